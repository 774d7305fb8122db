package com.st.microxplorer.power.gui;

import java.util.ArrayList;
import java.util.Collections;

import javax.swing.table.AbstractTableModel;

/**
 * Model of the sequence table: one list of cell values per row. Cells are not editable; a step is
 * changed through the step dialog.
 */
public class ModeleTable extends AbstractTableModel {

	private static final long serialVersionUID = 1L;
	private final String[] columnNames;
	private final ArrayList<ArrayList<Object>> rows = new ArrayList<ArrayList<Object>>();

	public ModeleTable(String[] columnNames) {
		this.columnNames = columnNames;
	}

	/** A new row with one empty cell per column. */
	public ArrayList<Object> createRow() {
		return new ArrayList<Object>(Collections.nCopies(columnNames.length, (Object) null));
	}

	public void addRow(ArrayList<Object> row) {
		rows.add(row);
		fireTableRowsInserted(rows.size() - 1, rows.size() - 1);
	}

	public void removeRow(int row) {
		rows.remove(row);
		fireTableRowsDeleted(row, row);
	}

	public void editRow(int row, ArrayList<Object> newRow) {
		rows.set(row, newRow);
		fireTableRowsUpdated(row, row);
	}

	/** Swaps the row with the one above it. */
	public void upRow(int row) {
		Collections.swap(rows, row, row - 1);
		fireTableRowsUpdated(row - 1, row);
	}

	/** Swaps the row with the one below it. */
	public void downRow(int row) {
		Collections.swap(rows, row, row + 1);
		fireTableRowsUpdated(row, row + 1);
	}

	public void removeAll() {
		rows.clear();
		fireTableDataChanged();
	}

	@Override
	public int getRowCount() {
		return rows.size();
	}

	@Override
	public int getColumnCount() {
		return columnNames.length;
	}

	@Override
	public String getColumnName(int column) {
		return columnNames[column];
	}

	@Override
	public Object getValueAt(int row, int column) {
		return rows.get(row).get(column);
	}

	@Override
	public void setValueAt(Object value, int row, int column) {
		rows.get(row).set(column, value);
		fireTableCellUpdated(row, column);
	}

	@Override
	public boolean isCellEditable(int row, int column) {
		return false;
	}
}
