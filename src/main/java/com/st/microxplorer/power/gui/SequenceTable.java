/*
 * Shows a power sequence as a table of steps over a ModeleTable with twelve fixed columns. Rows
 * are appended, edited by step number, removed, duplicated or moved, and sortRows then rewrites
 * the Step column to 1, 2, 3 in row order. A popup on the header lists the columns as check items:
 * unchecking one removes its TableColumn from view and keeps it in hiddenColumnMap, and checking
 * it re-adds the column beside its model neighbours. The menu is built once, in
 * addTableHeaderPopupMenu, so only columns removed or disabled before that call shape it.
 */
package com.st.microxplorer.power.gui;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.MenuElement;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

public class SequenceTable extends JTable {
    
    private String[] columnNames = { "Step", "Mode", "Range", "Memory", "Clock Config", "Src Freq", "CPU/Bus Freq",
	    "Peripherals", "Add. Current", "Step Current", "Duration", "DMIPS" };
    
    /**
     * These are model indices in the order of columnNames; hiding a column changes view indices
     * but not these.
     */
    public static final int STEP_COLUMN = 0;
    public static final int MODE_COLUMN = 1;
    public static final int VCORE_COLUMN = 2;
    public static final int MEMORY_COLUMN = 3;
    public static final int OSCILLATOR_COLUMN = 4;
    public static final int FREQUENCY_COLUMN = 5;
    public static final int CPU_FREQUENCY_COLUMN = 6;
    public static final int PERIPHERALS_COLUMN = 7;
    public static final int USERS_CONSO_COLUMN = 8;
    public static final int AVERAGE_CURRENT_COLUMN = 9;
    public static final int DURATION_COLUMN = 10;
    public static final int DMIPS_COLUMN = 11;
    
    private int column;
    private ModeleTable tableModel;
    /**
     * Holds hidden columns keyed by header text, so that showing a column restores the same
     * TableColumn object, with its width and renderer.
     */
    private Map<String, TableColumn> hiddenColumnMap = new HashMap<>();
    /**
     * Read when the menu is built; a column with no entry counts as enabled.
     */
    private Map<TableColumn, Boolean> enableColumnMap = new HashMap<>();
    /**
     * Lists each column ever removed from view, once each; the menu builder leaves these columns
     * out.
     */
    private List<TableColumn> removeList = new ArrayList<>();
    private JPopupMenu popupMenu = new JPopupMenu();
    
    public SequenceTable() {
	tableModel = new ModeleTable(columnNames);
	setModel(tableModel);
	// With no sorter, view and model row indices match, which removeItem, duplicateRow and
	// editItem rely on.
	setAutoCreateRowSorter(false);
	setAutoResizeMode(AUTO_RESIZE_NEXT_COLUMN);
    }
    
    @Override
    public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
	Component comp = super.prepareRenderer(renderer, row, column);
	if (comp instanceof JComponent) {
	    JComponent jcomp = (JComponent) comp;
	    // For example, a 300-pixel peripherals list in a 120-pixel cell gets its full text as a
	    // tooltip, while text that fits gets none.
	    if (comp.getPreferredSize().width > getCellRect(row, column, false).width) {
		jcomp.setToolTipText((String) getValueAt(row, column));
	    } else {
		jcomp.setToolTipText(null);
	    }
	}
	return comp;
    }
    
    public void addItem(int step, String mode, String vcore, String memory, String oscillator, String frequency,
	    String CPUFrequency, String peripherals, String userConsumption, String duration, String averageCurrent,
	    String dmips) {
	
	// Each value goes to its named column, so duration lands in column 10 and averageCurrent in
	// column 9, although the parameters come in the other order.
	ArrayList<Object> newRow = tableModel.createRow();
	newRow.set(STEP_COLUMN, step);
	newRow.set(MODE_COLUMN, mode);
	newRow.set(VCORE_COLUMN, vcore);
	newRow.set(MEMORY_COLUMN, memory);
	newRow.set(OSCILLATOR_COLUMN, oscillator);
	newRow.set(FREQUENCY_COLUMN, frequency);
	newRow.set(CPU_FREQUENCY_COLUMN, CPUFrequency);
	newRow.set(PERIPHERALS_COLUMN, peripherals);
	newRow.set(USERS_CONSO_COLUMN, userConsumption);
	newRow.set(AVERAGE_CURRENT_COLUMN, averageCurrent);
	newRow.set(DURATION_COLUMN, duration);
	newRow.set(DMIPS_COLUMN, dmips);
	
	tableModel.addRow(newRow);
	
    }
    
    public void removeItem(int idx) {
	// An out-of-range index removes nothing, but the steps are renumbered anyway. Removing index 0
	// from steps 1, 2, 3 leaves 1, 2.
	if (idx >= 0 && idx <= tableModel.getRowCount() - 1) {
	    tableModel.removeRow(idx);
	}
	sortRows();
    }
    
    public void duplicateRow(int idx) {
	if (idx >= 0) {
	    column = getModel().getColumnCount();
	    ArrayList<Object> newRow = tableModel.createRow();
	    // The copy is appended with the next step number, e.g. 4 when three rows exist. Columns 1
	    // onward are copied from row idx as text.
	    newRow.set(STEP_COLUMN, getRowCount() + 1);
	    for (int i = 1; i < column; i++) {
		String content = (String) getModel().getValueAt(idx, i);
		newRow.set(i, content);
	    }
	    tableModel.addRow(newRow);
	}
    }
    
    public void sortRows() {
	for (int i = 0; i < getRowCount(); i++) {
	    tableModel.setValueAt(i + 1, i, STEP_COLUMN);
	}
    }
    
    public void upRows(int idx) {
	// The first row cannot move up. After the move the steps are renumbered and the selection
	// follows the row to idx-1.
	if (idx > 0) {
	    tableModel.upRow(idx);
	    sortRows();
	    this.getSelectionModel().setSelectionInterval(idx - 1, idx - 1);
	}
    }
    
    public void downRows(int idx) {
	// The last row cannot move down, and neither can the only row; the selection follows the row
	// to idx+1.
	if (idx < getRowCount() - 1 && getRowCount() > 1) {
	    tableModel.downRow(idx);
	    sortRows();
	    this.getSelectionModel().setSelectionInterval(idx + 1, idx + 1);
	}
    }
    
    public void editItem(int step, String mode, String vcore, String memory, String oscillator, String frequency,
	    String CPUFrequency, String peripherals, String userConsumption, String duration, String averageCurrent,
	    String dmips) {
	
	ArrayList<Object> newRow = tableModel.createRow();
	newRow.set(STEP_COLUMN, step);
	newRow.set(MODE_COLUMN, mode);
	newRow.set(VCORE_COLUMN, vcore);
	newRow.set(MEMORY_COLUMN, memory);
	newRow.set(OSCILLATOR_COLUMN, oscillator);
	newRow.set(FREQUENCY_COLUMN, frequency);
	newRow.set(CPU_FREQUENCY_COLUMN, CPUFrequency);
	newRow.set(PERIPHERALS_COLUMN, peripherals);
	newRow.set(USERS_CONSO_COLUMN, userConsumption);
	newRow.set(AVERAGE_CURRENT_COLUMN, averageCurrent);
	newRow.set(DURATION_COLUMN, duration);
	newRow.set(DMIPS_COLUMN, dmips);
	
	// Steps count from 1 while model rows count from 0, so step 3 replaces row 2.
	tableModel.editRow((step - 1), newRow);
    }
    
    public void removeAlItems() {
	tableModel.removeAll();
    }
    
    @Override
    public void removeColumn(TableColumn tableColumn) {
	super.removeColumn(tableColumn);
	// Each removal, including a hide from the popup, is recorded once; the list is read only when
	// the menu is built.
	if (!removeList.contains(tableColumn)) {
	    removeList.add(tableColumn);
	}
    }
    
    public void setTableHeaderEnable(TableColumn tc, boolean enable) {
	if (tc == null) {
	    return;
	}
	// Stores the state, then makes the menu item with the same header text checked and enabled, or
	// unchecked and greyed out. A null column is ignored.
	MenuElement[] menus = popupMenu.getSubElements();
	enableColumnMap.put(tc, enable);
	for (int i = 0; i < menus.length; i++) {
	    Component c = menus[i].getComponent();
	    if (c instanceof JCheckBoxMenuItem) {
		JCheckBoxMenuItem menu = (JCheckBoxMenuItem) c;
		if (menu.getText().equals(tc.getHeaderValue())) {
		    menu.setSelected(enable);
		    menu.setEnabled(enable);
		}
	    }
	}
    }
    
    public void addTableHeaderPopupMenu() {
	setTableHeaderPopumMenu();
	getTableHeader().addMouseListener(new MouseAdapter() {
	    // The platform's popup trigger comes with the press on some systems, the release on others.
	    @Override
	    public void mousePressed(MouseEvent e) {
		mouseReleased(e);
	    }

	    @Override
	    public void mouseReleased(MouseEvent e) {
		if (e.isPopupTrigger()) {
		    // The menu is placed relative to the table, 25 pixels above the click point.
		    popupMenu.show(SequenceTable.this, e.getX(), e.getY() - 25);
		}
	    }
	});
    }
    
    private void setTableHeaderPopumMenu() {
	int columns = getModel().getColumnCount();
	TableColumn tc = null;
	for (int i = 0; i < columns; i++) {
	    String columnName = getModel().getColumnName(i);
	    // Removed columns are recorded as TableColumn objects, so they are matched by header.
	    if (removeList.stream().noneMatch(removed -> columnName.equals(removed.getHeaderValue()))) {
		tc = getColumn(columnName);
		if (tc == null) {
		    continue;
		}
		final JCheckBoxMenuItem menu = new JCheckBoxMenuItem(columnName);
		popupMenu.add(menu);
		Boolean enable = enableColumnMap.get(tc);
		// An item starts checked unless setTableHeaderEnable stored false for its column; toggling
		// it hides or shows the column named by its text.
		menu.setSelected((enable == null ? true : enable.booleanValue()));
		menu.addActionListener(new ActionListener() {
		    @Override
		    public void actionPerformed(ActionEvent event) {
			setColumnMenuShow(menu.getText(), menu.isSelected());
		    }
		});
	    }
	}
    }
    
    private void setColumnMenuShow(String columnName, boolean enable) {
	TableColumn tc = null;
	// Hiding stores the column by name before removing it, and showing needs that stored column,
	// so a name that was never hidden is ignored. addColumn appends the column last, hence the
	// move that follows.
	if (enable == false) {
	    tc = getColumn(columnName);
	    if (tc == null) {
		return;
	    }
	    hiddenColumnMap.put(columnName, tc);
	    removeColumn(tc);
	}
	else {
	    tc = hiddenColumnMap.get(columnName);
	    if (tc == null) {
		return;
	    }
	    addColumn(tc);
	    moveColumn(tc);
	}
    }
    
    // Moves a re-added column (appended last) back before the first view column that follows it in the model
    private void moveColumn(TableColumn tc) {
	int columns = getModel().getColumnCount(); 
	boolean isExist = false;
	int curColumnIndex = 0;
	for (int i = 0; i < columns; i ++) {
	    String columnName = getModel().getColumnName(i);
	    if (tc.getHeaderValue().equals(columnName)) {
		isExist = true;
		curColumnIndex = i;
		break;
	    }
	}
	if (!isExist) {
	    return;
	}
	// Having found the model index by header name, this scans the view from left to right and
	// moves the last column, the re-added one, before the first column with a higher model index.
	// With model column 4 hidden, the view order 0,1,2,3,5,…,11,4 puts it back at view index 4. A
	// column with no higher neighbour stays last.
	for (int j = 0; j < getColumnCount(); j++) {
	    int modelColumn = convertColumnIndexToModel(j);
	    if (modelColumn > curColumnIndex) {
		moveColumn(getColumnCount() - 1, j);
		return;
	    } 
	}
    }
    
}
