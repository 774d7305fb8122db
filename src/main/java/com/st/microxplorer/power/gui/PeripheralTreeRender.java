/*
 * Paints each tree row with the component that its Treenode holds as user object, so the tree
 * shows the node's own label or check box. A row whose type is none of the three known strings
 * falls back to this empty panel.
 */
package com.st.microxplorer.power.gui;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.tree.TreeCellRenderer;

public class PeripheralTreeRender extends JPanel implements TreeCellRenderer {

	private static final long serialVersionUID = 1L;
	Treenode node;
	 JLabel label;
	JCheckBox checkBox;
	 JComboBox comboBox;
	 
	@Override
	public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded,
			boolean leaf, int row, boolean hasFocus) {

		// Every value is cast to Treenode, so the tree may hold only such nodes, and each branch
		// re-enables its component before returning it.
		node = (Treenode)value;
		
		if(node.getType().compareTo("label")==0) {
			
			label = (JLabel)node.getUserObject();
			label.setEnabled(true);
			return label;
		
		} else if(node.getType().compareTo("peripher")==0) {
			
			checkBox = (JCheckBox)node.getUserObject();
			checkBox.setEnabled(true);
			return checkBox;
			
		} else if(node.getType().compareTo("peripher_withmodes")==0) {
			
			label = (JLabel)node.getUserObject();
			label.setEnabled(true);
			return label;
		}
		
		return this;
		
	}
	
	public Treenode getNode() {
		return node;
	}
	public JLabel getLabel() {
		return label;
	}

}
