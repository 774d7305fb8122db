/*
 * Shows the peripherals of a power step as a checkbox tree and passes each toggle to the owning
 * JPowerStepDialog, which recomputes the average current. updatePeriphList asks PowerInfo for the
 * peripheral names of a mode, and optionally of a Vcore range. Unless the dialog runs in internal
 * mode, it also records the instance names of the IPs in use on the Mcu, then rebuilds the tree;
 * setSelectedIpsInMx can afterwards check the nodes whose names match that record. Names holding
 * an underscore become mode children under a per-peripheral group node, and other names become
 * plain checkbox nodes. One root node is kept for the panel's life and refilled on every rebuild,
 * and tooltips and consumption figures are read back from the dialog.
 */
package com.st.microxplorer.power.gui;

import com.st.microxplorer.mcu.IP;
import com.st.microxplorer.mcu.Mcu;
import com.st.microxplorer.power.mcu.PowerInfo;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.AbstractCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeCellEditor;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

public class PeripheralContainerTreeView extends JPanel implements ComponentListener {
	private static final long serialVersionUID = -6596105164148586984L;
	/**
	 * Null until a list update builds a tree, and reset to null by clearPeriph; componentResized
	 * relies on it being set whenever the panel listens to itself.
	 */
	private PeripheralTree m_tree = null;
	/**
	 * Kept across rebuilds: updatePeripheralTree empties it and the new PeripheralTree appends the
	 * peripheral nodes straight to it.
	 */
	private Treenode m_rootNode;
	private JPowerStepDialog m_stepDialog;
	final Color colorPeriphBackground = new Color(245, 245, 245);
	private PowerInfo m_powerInfo;
	/**
	 * The tree constructor sorts this vector in place, so after a rebuild it holds the names in
	 * sorted order.
	 */
	private Vector<String> m_peripherList;

	// Selected IPs in In MX
	private ArrayList<String> listSelectedIPs;

	public PeripheralContainerTreeView(final JPowerStepDialog stepDialog, final PowerInfo powerInfo) {
		m_stepDialog = stepDialog;
		m_powerInfo = powerInfo;
		this.m_rootNode = new Treenode("label", "Peripherals", this);

		listSelectedIPs = null;

		// Icons are requested here, the returned values are not kept
		IconsList.PeriphDisable.getIcon(16, 16);
		IconsList.Periph.getIcon(16, 16);
		IconsList.PeriphWarning.getIcon(16, 16);

		// The dismiss delay is set on the shared manager, so the 10-second value applies to every
		// component registered with it, not only this panel.
		ToolTipManager.sharedInstance().registerComponent(this);
		ToolTipManager.sharedInstance().setDismissDelay(10000);

		this.setBackground(colorPeriphBackground);
		// With no tree built yet this only empties the panel and revalidates it.
		clearPeriph();
	}

	/**
	 * The name is either a plain peripheral or a "group_mode" string such as "COMP2_Slow", as
	 * built by the tree's mouse listener.
	 */
	public void sendUpdateConso(boolean isSelected, String peripheralName) {
		this.m_stepDialog.updateAverageCurrentValue(isSelected, peripheralName);
	}

	public void sendUpdateConso() {
		this.m_stepDialog.updateAverageCurrentValue();
	}

	public void sendUpdateUI() {
		this.m_stepDialog.updateUI();
	}

	public float getPeripheralConso(String peripheralName) {
		return this.m_stepDialog.getPeripheralConso(peripheralName);
	}

	public float getPeripheralDigitalConso(String peripheralName) {
		return this.m_stepDialog.getPeripheralDigitalConsumption(peripheralName);
	}

	public float getPeripheralAnalogConso(String peripheralName) {
		return this.m_stepDialog.getPeripheralAnalogConsumption(peripheralName);
	}

	private String getPeripheralType(String peripheralName) {
		return this.m_stepDialog.getPeripheralType(peripheralName);
	}

	/**
	 * Needs a built tree: getComponent(0) expects the panel's first child, which only
	 * updatePeripheralTree adds. Only the checkboxes are set here; no consumption update is sent
	 * to the dialog.
	 */
	public void activeAll() {
		Component cp = this.getComponent(0);
		if (cp instanceof PeripheralTree) {
			PeripheralTree periphTree = (PeripheralTree) cp;
			for (int j = 0; j < this.m_rootNode.getChildCount(); j++) {
				Treenode treeNode = (Treenode) this.m_rootNode.getChildAt(j);
				if (treeNode.getType() == "peripher") {
					((JCheckBox) treeNode.getUserObject()).setSelected(true);
				} else if (treeNode.getType() == "peripher_withmodes") {
					// on active le premier mode
					// sauf pour COMP2 car il faut absolument
					// dans STOP # Slow mode
					if (treeNode.getElement().equalsIgnoreCase("COMP2")) {

						for (int k = 0; k < treeNode.getChildCount(); k++) {
							Treenode child = (Treenode) treeNode.getChildAt(k);
							if (child.getElement().equalsIgnoreCase("Slow")) {
								((JCheckBox) child.getUserObject()).setSelected(true);
							} else {
								((JCheckBox) child.getUserObject()).setSelected(false);
							}
						}
					} else {

						// A group node is only created together with its first mode, so it has at
						// least one child here.
						Treenode firstChild = (Treenode) treeNode.getChildAt(0);
						((JCheckBox) firstChild.getUserObject()).setSelected(true);
					}
				}
			}
			// The checkboxes are node payloads, so the tree is repainted to show their new states.
			periphTree.repaint();
		}
	}

	/**
	 * Same precondition as activeAll; it clears plain nodes and every mode child, leaving the
	 * group nodes' own payloads as they are, and sends no consumption update.
	 */
	public void disableAll() {
		Component cp = this.getComponent(0);
		if (cp instanceof PeripheralTree) {
			PeripheralTree periphTree = (PeripheralTree) cp;
			for (int j = 0; j < this.m_rootNode.getChildCount(); j++) {
				Treenode treeNode = (Treenode) this.m_rootNode.getChildAt(j);
				if (treeNode.getType() == "peripher") {
					((JCheckBox) treeNode.getUserObject()).setSelected(false);
				} else if (treeNode.getType() == "peripher_withmodes") {
					for (int k = 0; k < treeNode.getChildCount(); k++) {
						Treenode child = (Treenode) treeNode.getChildAt(k);
						((JCheckBox) child.getUserObject()).setSelected(false);
					}
				}
			}
			periphTree.repaint();
		}
	}

	/**
	 * Dropping the tree and removing the component listener together keeps componentResized from
	 * running while m_tree is null; cleanUp also detaches the old tree's expansion listener.
	 */
	public void clearPeriph() {
		this.removeAll();
		if (this.m_tree != null) {
			this.m_tree.cleanUp();
			this.m_tree = null;
			this.removeComponentListener(this);
		}

		updateUI();
		revalidate();
	}

	/**
	 * Same flow as the one-argument version, except that the list is requested for both mode and
	 * Vcore range. The selected-IP list is rebuilt before the tree, so a later setSelectedIpsInMx
	 * matches against the current update.
	 */
	public void updatePeriphList(final String modeName, final String vcoreRange) {
		clearPeriph();
		this.m_peripherList = m_powerInfo.getPeripherList(m_powerInfo.getPartNumber(), modeName, vcoreRange);

		listSelectedIPs = new ArrayList<String>();

		// Only outside internal running mode are the Mcu's in-use IPs recorded, by instance name.
		if (!this.m_stepDialog.getInternalRunningMode()) {
			List<IP> ips = Mcu.getMcu().getInUseIPs();
			Iterator<IP> periphIT = ips.iterator();

			while (periphIT.hasNext()) {
				IP tmpPeriph = periphIT.next();
				String IPname = tmpPeriph.getInstanceName();
				listSelectedIPs.add(IPname);
			}
			System.out.println("Selected Ips in Mx : " + listSelectedIPs);
		}

		updatePeripheralTree();
	}

	public void updatePeriphList(final String modeName) {
		clearPeriph();
		this.m_peripherList = m_powerInfo.getPeripherList(m_powerInfo.getPartNumber(), modeName);

		listSelectedIPs = new ArrayList<String>();

		if (!this.m_stepDialog.getInternalRunningMode()) {
			List<IP> ips = Mcu.getMcu().getInUseIPs();
			Iterator<IP> periphIT = ips.iterator();

			while (periphIT.hasNext()) {
				IP tmpPeriph = periphIT.next();
				String IPname = tmpPeriph.getInstanceName();
				listSelectedIPs.add(IPname);
			}
			System.out.println("Selected Ips in Mx : " + listSelectedIPs);
		}

		updatePeripheralTree();
	}

	/**
	 * For each top-level node this tries the full name and derived aliases; a match only ever
	 * checks boxes, so several aliases matching is harmless. Trace "SPI1/I2S2": tries "SPI1",
	 * "I2S2", then the SPI alias "I2S1/I2S2", then "SPI1/I2S2". Trace "SPI2": tries "I2S2", then
	 * "SPI2".
	 */
	public void setSelectedIpsInMx() {
		Iterator<Treenode> iterator = this.getRootNodes().iterator();
		while (iterator.hasNext()) {
			Treenode PCC_TreeNode = iterator.next();
			String PCC_FullIPName = PCC_TreeNode.getElement();

			String IPName = PCC_FullIPName;

			// Check if it is something like SPI1/I2S2 for micro6 for example
			if (PCC_FullIPName.contains("/")) {
				// Get Index
				int index = PCC_FullIPName.indexOf('/');

				// Get like SPI1 (System to check)
				IPName = PCC_FullIPName.substring(0, index);

				selectIPInPCCTree(IPName, PCC_TreeNode);

				// Get like I2S2 (System to check), tried before the SPI alias below replaces it
				IPName = PCC_FullIPName.substring(index + 1, PCC_FullIPName.length());
				selectIPInPCCTree(IPName, PCC_TreeNode);
			}

			// FSMC is a problem in PCC tree, we must do twice
			if (PCC_FullIPName.contains("FSMC")) {
				// For a name such as "FSMC" the tries are "FSMC_NOR_MUX" here, "FSMC_NOR_RAM" at
				// the differing-name check below, then "FSMC" itself.
				IPName = PCC_FullIPName.replace("FSMC", "FSMC_NOR_MUX");
				// first case
				selectIPInPCCTree(IPName, PCC_TreeNode);

				IPName = PCC_FullIPName.replace("FSMC", "FSMC_NOR_RAM");
				// second case will be done at the end !
			}

			// In case of SPI
			if (PCC_FullIPName.contains("SPI")) {
				IPName = PCC_FullIPName.replace("SPI", "I2S");
			}

			// Check with active "Instance"
			if (!PCC_FullIPName.equals(IPName)) {
				selectIPInPCCTree(IPName, PCC_TreeNode);
			}

			selectIPInPCCTree(PCC_FullIPName, PCC_TreeNode);
		}
		repaint();
	}

	/**
	 * Acts only when IPName is in the recorded list, and sets checkboxes without notifying the
	 * dialog. For the COMP2 group its "Slow" mode is checked and its other modes cleared, as in
	 * activeAll; any other node gets its own payload checked.
	 */
	public void selectIPInPCCTree(String IPName, Treenode node) {
		if (listSelectedIPs.contains(IPName)) {
			if (node.getType() == "peripher_withmodes" && node.getElement().equalsIgnoreCase("COMP2")) {
				for (int i = 0; i < node.getChildCount(); i++) {
					Treenode child = (Treenode) node.getChildAt(i);
					if (child.getElement().equalsIgnoreCase("Slow")) {
						System.out.println(
								"If IP " + IPName + " in MX tree is ACTIVATED, " + "Check in PCC tree IP "
										+ node.getElement() + " on PCC node:");
						((JCheckBox) child.getUserObject()).setSelected(true);
					} else {
						((JCheckBox) child.getUserObject()).setSelected(false);
					}
				}
			} else {
				System.out.println("If IP " + IPName + " in MX tree is ACTIVATED, " + "Check in PCC tree IP "
						+ node.getElement() + " on PCC node:");
				((JCheckBox) node.getUserObject()).setSelected(true);
			}
		}
	}

	/**
	 * Root children are cleared first because the PeripheralTree constructor appends to
	 * m_rootNode.
	 */
	private void updatePeripheralTree() {
		if (this.m_rootNode != null) {
			this.m_rootNode.removeAllChildren();
		}
		this.m_tree = new PeripheralTree(this, m_peripherList);
		this.setLayout(new BorderLayout());
		add(this.m_tree, BorderLayout.WEST);

		Container comp = this.getParent();
		// Inside a viewport, its preferred size is widened to the panel's preferred width when the
		// visible area is narrower; for example a visible 200x300 with preferred width 250 gives
		// 250x300, while a visible 300x300 stays 300x300.
		if (comp instanceof JViewport) {
			Dimension dim = this.getPreferredSize();
			final JViewport vp = (JViewport) comp;
			Rectangle rect = vp.getVisibleRect();
			if (rect.width < dim.width) {
				vp.setPreferredSize(new Dimension(dim.width, rect.height));
			} else {
				vp.setPreferredSize(new Dimension(rect.width, rect.height));
			}
		}
		// Paired with the removal in clearPeriph, which runs at the start of every update.
		this.addComponentListener(this);
	}

	@Override
	public void componentResized(ComponentEvent e) {
		this.m_tree.updateUI();
	}

	public void componentMoved(ComponentEvent e) {
	}

	public void componentShown(ComponentEvent e) {
	}

	public void componentHidden(ComponentEvent e) {
	}

	/*
	 * Action management
	 */
	/**
	 * enable or disable the right active buttons
	 * 
	 * @param bSet
	 */
	public void enableActions(final boolean bSet) {
		if (m_tree != null) {
			m_tree.enableActions(bSet);
		}
	}

	/**
	 * PeripheralTree View class
	 */
	public class PeripheralTree extends JTree implements MouseMotionListener {
		private static final long serialVersionUID = 5373336088293862762L;

		private PeripheralContainerTreeView _treeViewPanel;

		// Listener to call on node expend
		private TreeviewNodeExpend treeExpansionListener = new TreeviewNodeExpend();

		public PeripheralTree(TreeNode arg0) {
			super(arg0);
		}

		public PeripheralTree(PeripheralContainerTreeView parent, Vector<String> peripherList) {

			this._treeViewPanel = parent;
			/* Add the root Node to the Tree */

			int idx;
			Treenode peripheralNode = null, childNode = null;
			String currentPeripheral, nameWithoutMode;
			String modeName = "";
			boolean firstMode = true;

			// Sorting brings a peripheral's mode entries next to each other, so consecutive
			// entries can share one group node.
			Collections.sort(peripherList);
			Iterator iterPeriph = peripherList.iterator();
			while (iterPeriph.hasNext()) {
				currentPeripheral = (String) iterPeriph.next();
				this.setBackground(colorPeriphBackground);

				// Names split at the first underscore. Trace sorted ["ADC", "COMP2_Fast",
				// "COMP2_Slow", "DAC"]: ADC becomes a plain node, COMP2_Fast opens group COMP2
				// with mode Fast, COMP2_Slow adds Slow to the same group, and DAC becomes a plain
				// node.
				idx = currentPeripheral.indexOf('_');
				if (idx > -1) {
					nameWithoutMode = currentPeripheral.substring(0, idx);
					modeName = currentPeripheral.substring(idx + 1, currentPeripheral.length());
					System.out.println("IP with modes: " + nameWithoutMode + "(mode: " + modeName + ")");
					// A mode of another peripheral than the current group starts a new group.
					firstMode = firstMode || !peripheralNode.getElement().equals(nameWithoutMode);
					if (firstMode) {
						peripheralNode = new Treenode("peripher_withmodes", nameWithoutMode, parent);
					}
					childNode = new Treenode("peripher", modeName, parent);
					childNode.setParentNode(peripheralNode);
					peripheralNode.add(childNode);
					if (firstMode) {
						// The group is added to the root once, after its first mode, and firstMode
						// is cleared so later modes of the same peripheral join it.
						m_rootNode.add(peripheralNode);
						firstMode = false;
					}
				} else {
					// A plain peripheral ends any open group, so the next mode entry starts a new
					// one.
					firstMode = true;
					peripheralNode = new Treenode("peripher", currentPeripheral, parent);
					m_rootNode.add(peripheralNode);
				}
			}

			/* Create a tree that allows one selection at a time. */
			this.setModel(new DefaultTreeModel(m_rootNode));
			// The renderer must be set before the editor, whose constructor reads it back through
			// getCellRenderer.
			this.setCellRenderer(new PeripheralTreeRender());
			this.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);

			this.setCellEditor(this.new PeripherNodeEditor(this));
			this.setEditable(true);

			this.putClientProperty("JTree.lineStyle", "Angled");

			/* Custom behaviour */
			addMouseListener(this.new NodeSelectionListener(this));
			addMouseMotionListener(this);

			int x;
			// getRowCount grows as rows expand, so this loop also reaches the mode rows under
			// expanded groups. The expansion listener is attached only afterwards, so this initial
			// expansion queues no updateUI.
			for (x = 0; x < this.getRowCount(); x++) {
				this.expandRow(x);
			}
			/* Listen for node expand on label node */
			setExpandListener(true);
			this.setRowHeight(20);
		}

		public void propagateUpdateConso(boolean isSelected, String peripheralName) {
			_treeViewPanel.sendUpdateConso(isSelected, peripheralName);
		}

		public void propagateUpdateConso() {
			_treeViewPanel.sendUpdateConso();
		}

		public void propagateUpdateUI() {
			_treeViewPanel.sendUpdateUI();
		}

		/**
		 * Detaches the expansion listener so that a discarded tree no longer reacts to expansions.
		 */
		public void cleanUp() {
			final Treenode rootnode = (Treenode) this.getModel().getRoot();

			if (rootnode.getChildCount() > 0) {
				Enumeration e = rootnode.children();
				while (e.hasMoreElements()) {
					e.nextElement();
				}
			}
			setExpandListener(false);
		}

		/***
		 * enable or disable actions (check box)
		 * 
		 * @param bSet
		 */
		public void enableActions(final boolean bSet) {
			final Treenode rootnode = (Treenode) this.getModel().getRoot();

			if (rootnode.getChildCount() > 0) {
				Enumeration e = rootnode.children();
				while (e.hasMoreElements()) {
					e.nextElement();
				}
			}
		}

		/**
		 * activate / desactive the listener for tree node expansion
		 * 
		 * @param status
		 */
		private void setExpandListener(boolean status) {
			if (!status) {
				removeTreeExpansionListener(treeExpansionListener);
			} else {
				addTreeExpansionListener(treeExpansionListener);
			}
		}

		/*****************************************************
		 * Tree node selection listener
		 */
		class NodeSelectionListener extends MouseAdapter {
			PeripheralTree tree;

			NodeSelectionListener(PeripheralTree tree) {
				this.tree = tree;
			}

			/**
			 * A release outside any row gives row -1 and no path, so it is ignored.
			 */
			public void mouseReleased(MouseEvent e) {
				int x = e.getX();
				int y = e.getY();
				int row = tree.getRowForLocation(x, y);
				TreePath path = tree.getPathForRow(row);
				if (path != null) {
					Treenode node = (Treenode) path.getLastPathComponent();

					// New State = ! Current State
					boolean stateBefore = node.isSelected();
					// The new state is the inverse of the one read here, before anything changes;
					// this method does not set the clicked box itself.
					boolean isSelected = !stateBefore;
					String parentName = "";
					if (node.isMode()) {
						Treenode parentNode = node.getParentNode();
						parentName = parentNode.getElement();
					}
					// If we select a mode, we must unselect others
					if (isSelected && node.isMode()) {
						Treenode parentNode = node.getParentNode();
						for (int j = 0; j < parentNode.getChildCount(); j++) {
							Treenode child = (Treenode) parentNode.getChildAt(j);
							if (child != node) {
								((JCheckBox) child.getUserObject()).setSelected(false);
							}

						}
					}
					/**
					 * Launch Average consumption computing
					 */
					updateUI();
					// Plain nodes are reported by their own name and modes as "group_mode", such
					// as "COMP2_Slow", the same form as the list entry they came from.
					if (parentName.isEmpty()) {
						tree.propagateUpdateConso(isSelected, node.getElement());
					} else {
						tree.propagateUpdateConso(isSelected, parentName + "_" + node.getElement());
					}
				}
			}
		}

		/**********************************************************************
		 * TreeExpansion Listener implement on Peripheral view
		 **********************************************************************/
		class TreeviewNodeExpend implements TreeExpansionListener {
			public void treeCollapsed(TreeExpansionEvent arg0) {
			}

			public void treeExpanded(TreeExpansionEvent arg0) {
				// Deferred with invokeLater so the refresh runs after the expansion event has been
				// handled; it refreshes the panel's current m_tree.
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						m_tree.updateUI();
					}
				});
			}
		}

		/**********************************************************************
		 * Tree edition management class
		 **********************************************************************/
		class PeripherNodeEditor extends AbstractCellEditor implements TreeCellEditor {
			private static final long serialVersionUID = -6900861219389477971L;

			PeripheralTreeRender renderer;
			PeripheralTree tree;

			public PeripherNodeEditor(PeripheralTree tree) {
				this.tree = tree;
				renderer = (PeripheralTreeRender) tree.getCellRenderer();
			}

			public Object getCellEditorValue() {
				// Only the root is created with type "label" here, so only it yields the
				// renderer's label; every other node yields the editor itself.
				if (renderer.getNode().getType().compareTo("label") == 0) {
					JLabel node = renderer.getLabel();
					return node;
				}
				return this;
			}

			public Component getTreeCellEditorComponent(JTree tree, Object value, boolean selected, boolean expanded,
					boolean leaf, int row) {
				// The renderer's own component is returned with focus set, so a cell being edited
				// looks like a rendered one.
				Component editor = renderer.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, true);
				return editor;
			}
		}

		@Override
		public void mouseDragged(MouseEvent arg0) {
		}

		@Override
		public void mouseMoved(MouseEvent e) {
			int x = e.getX();
			int y = e.getY();
			int row = getRowForLocation(x, y);
			if (row != -1) {
				TreePath path = getPathForRow(row);
				Treenode node = (Treenode) path.getLastPathComponent();
				// Only plain and mode nodes, both typed "peripher", get a tooltip; over a group
				// node or the root the previous tooltip text stays.
				if (node.getType().compareTo("peripher") == 0) {
					String nodeName = node.getElement();
					String toolTip = "";
					if (node.isMode()) {
						String parentName = (node.getParentNode()).getElement();

						// Mode nodes are looked up as "group_mode", the same key the dialog uses
						// for consumption updates.
						toolTip = buildToolTip(parentName + "_" + nodeName);
					} else {
						toolTip = buildToolTip(nodeName);
					}

					// A peripheral with no consumption gives an empty tooltip, which clears it.
					setToolTipText(toolTip.isEmpty() ? null : toolTip);

					updateUI();
				}
			} else {
				setToolTipText(null);
			}
		}
	}

	/**
	 * Returns an empty string when the total consumption is not positive; otherwise "name : total"
	 * with a unit, followed by a tag that depends on the analog and digital parts.
	 */
	private String buildToolTip(String peripheralName) {

		String toolTip = "";
		float conso = this.getPeripheralConso(peripheralName);

		if (conso > 0) {
			String peripheralType = this.getPeripheralType(peripheralName);
			float globalConsumption = getPeripheralAnalogConso(peripheralName);
			float consuptionByMHz = getPeripheralDigitalConso(peripheralName);

			String globalConsumptionWithUnit;
			String consuptionByMHzWithUnit;

			globalConsumptionWithUnit = ConversionUnit.consumptionStringConversion(globalConsumption);
			consuptionByMHzWithUnit = ConversionUnit.consumptionStringConversion(consuptionByMHz);
			String consoWithUnit = ConversionUnit.consumptionStringConversion(conso);
			toolTip = peripheralName + " : " + consoWithUnit;

			// Tags: only the analog part positive gives "Digital" or "Analog" from the peripheral
			// type; only the digital part gives "Digital"; both give both values; for example
			// analog 2 and digital 0 on an analog type gives " ( Analog ) ". When both parts are
			// zero, no tag is added.
			if (globalConsumption > 0 && consuptionByMHz == 0) {
				if (peripheralType.equalsIgnoreCase("digital"))
					toolTip = toolTip + " ( Digital ) ";
				else
					toolTip = toolTip + " ( Analog ) ";

			} else if (globalConsumption == 0 && consuptionByMHz > 0) {
				toolTip = toolTip + " ( Digital ) ";
			} else if (globalConsumption > 0 && consuptionByMHz > 0) {
				toolTip = toolTip + " ( Analog: " + globalConsumptionWithUnit + " , Digital: "
						+ consuptionByMHzWithUnit + " ) ";
			}
		}
		return toolTip;
	}

	/**
	 * Returns a new list of the root's direct children, the root itself excluded; the list is
	 * empty before the first rebuild.
	 */
	public ArrayList<Treenode> getRootNodes() {
		ArrayList<Treenode> rootNodes = new ArrayList<Treenode>();
		if (m_rootNode != null) {
			for (int i = 0; i < m_rootNode.getChildCount(); i++) {
				rootNodes.add((Treenode) m_rootNode.getChildAt(i));
			}
		}

		return rootNodes;
	}
}
