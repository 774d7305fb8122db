/*
 * A tree node that carries its own Swing component as user object, chosen by type: a bold check
 * box for "peripher", a bold label prefixed "--- " for "peripher_withmodes", and a bold label for
 * "label". Other types set none. The tree renderer displays that component directly, and for
 * check-box nodes the box itself holds the selection state. setParentNode links a node through a
 * separate parent reference and marks it as a mode.
 */
package com.st.microxplorer.power.gui;

import java.awt.Font;
import java.awt.Image;

import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeSelectionModel;

public class Treenode extends DefaultMutableTreeNode {

    private static final long serialVersionUID = -6078369208190747671L;
    String element;
    String type;

    boolean selected;
    protected int selectionMode;
    int selectedEmementIndex;
    boolean editable = false;
    private boolean isCheckNode, isMode;
    /**
     * This field is separate from the parent that DefaultMutableTreeNode maintains. Inserting or
     * removing the node does not change getParentNode, and setParentNode does not change
     * getParent.
     */
    private Treenode parent = null;
    private PeripheralContainerTreeView _treeViewPanel;
    private Image iconImage = IconsList.ProductIcon.getImage();

    private Icon dlgIcon = IconsList.ProductIcon.getIcon();

    public Treenode(String type, String element, PeripheralContainerTreeView treeViewPanel) {

	this.type = type;
	this.element = element;
	_treeViewPanel = treeViewPanel;

	isMode = false;

	if ("peripher".equals(type)) {

	    JCheckBox checkBox = new JCheckBox(element);
	    Font peripheralFont = new Font(checkBox.getFont().getName(), Font.BOLD, checkBox.getFont().getSize());
	    checkBox.setFont(peripheralFont);
	    setUserObject(checkBox);
	} else if ("peripher_withmodes".equals(type)) {
	    JLabel label = new JLabel("--- " + element);
	    Font peripheralLabelFont = new Font(label.getFont().getName(), Font.BOLD, label.getFont().getSize());
	    label.setToolTipText(element);
	    label.setFont(peripheralLabelFont);
	    setUserObject(label);
	} else if ("label".equals(type)) {
	    JLabel label = new JLabel(element);
	    Font peripheralLabelFont = new Font(label.getFont().getName(), Font.BOLD, label.getFont().getSize());
	    label.setToolTipText(element);
	    label.setFont(peripheralLabelFont);
	    setUserObject(label);
	}

	allowsChildren = true;
	// The mode is only stored on this node; nothing here applies it to a tree.
	setSelectionMode(TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);

	isCheckNode = false;
    }

    public void setParentNode(Treenode parent) {
	this.parent = parent;
	// Setting a parent node is what marks this node as a mode, and no method clears the mark.
	isMode = true;
    }

    public Treenode getParentNode() {
	return parent;
    }

    public boolean isMode() {
	return isMode;
    }

    public boolean isEditable() {
	return editable;
    }

    public void setEditable(boolean editable) {
	this.editable = editable;
	// Only check boxes are enabled or disabled; for label nodes the flag alone changes.
	if (getUserObject() instanceof JCheckBox) {
	    ((JCheckBox) getUserObject()).setEnabled(editable);
	}

    }

    public boolean isCheckBoxNode() {
	return isCheckNode;
    }

    public boolean isSelected() {

	// If the user object is a check box, read its selection state
	if (getUserObject() instanceof JCheckBox) {

	    JCheckBox box = (JCheckBox) getUserObject();

	    selected = box.isSelected();
	} else {
	    // A node without a check box always reports false, even after setSelected(true), because
	    // the field is overwritten here.
	    selected = false;

	}
	return selected;
    }

    public void setSelected(boolean selected) {

	// If the user object is a check box, select it as well

	if (getUserObject() instanceof JCheckBox) {
	    JCheckBox box = (JCheckBox) getUserObject();
	    box.setSelected(selected);
	}

	this.selected = selected;
    }

    public int getSelectedEmementIndex() {
	return selectedEmementIndex;
    }

    public void setSelectedEmementIndex(int selectedEmementIndex) {
	this.selectedEmementIndex = selectedEmementIndex;
    }

    public int getSelectionMode() {
	return selectionMode;
    }

    public void setSelectionMode(int selectionMode) {
	this.selectionMode = selectionMode;
    }

    public String getType() {
	return type;
    }

    public void setType(String type) {
	this.type = type;
    }

    public String getElement() {
	return element;
    }
}
