package com.st.microxplorer.power.gui;

import javax.swing.table.DefaultTableCellRenderer;

/**
 * Default renderer of the sequence table cells.
 */
public class CustomTableCellRenderer extends DefaultTableCellRenderer {

	private static final long serialVersionUID = 1L;
}
