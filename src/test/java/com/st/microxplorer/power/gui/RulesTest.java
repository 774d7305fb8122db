/*
 * Checks the calculator's rules without a database: ConversionUnit turning times, frequencies and
 * currents into strings and back, the Calculation averages and battery-life figures, and the
 * life-estimation text of JPowerOutPanel. It also exercises two Swing parts. The SequenceTable
 * test builds rows with add and reads them back with column to check how steps are numbered,
 * moved, copied, edited and removed, and how its header popup menu hides and shows columns.
 * PeripheralContainerTreeView groups peripheral names into tree nodes. One test changes the shared
 * Mcu configuration and resets it to an empty IP list in a finally block.
 */
package com.st.microxplorer.power.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;
import java.util.stream.Collectors;

import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.table.JTableHeader;

import com.st.microxplorer.mcu.IP;
import com.st.microxplorer.mcu.Mcu;
import com.st.microxplorer.power.mcu.PowerInfo;

import org.junit.Test;

/** The rules the calculator rests on: units, averages, battery life and step numbering. */
public class RulesTest {

	@Test
	public void unitsAreParsedAndFormatted() {
		// Times are in nanoseconds: 1500 formats as 1.5 µS and 2e9 as 2.0 s, and "3 ms" parses
		// back to 3e6.
		assertEquals("1.5 µS", ConversionUnit.timeStringConversion(1500));
		assertEquals("2.0 s", ConversionUnit.timeStringConversion(2e9f));
		assertEquals(3e6f, ConversionUnit.timeFloatConversion("3 ms"), 0);
		assertEquals(5e9f, ConversionUnit.timeFloatConversion("5 s"), 0);
		// Frequencies are in hertz: 37000 gives "37.0 kHz". The MHz variant turns "8 kHz" into
		// 0.008, and an empty string parses to 0.
		assertEquals("37.0 kHz", ConversionUnit.frequencyStringConversion(37000));
		assertEquals(16e6f, ConversionUnit.frequencyFloatConversion("16.0 MHz"), 0);
		assertEquals(0.008f, ConversionUnit.frequencyMHzFloatConversion("8 kHz"), 1e-9);
		assertEquals(0f, ConversionUnit.frequencyFloatConversion(""), 0);
		// Currents are in nanoamperes: 500 gives 0.5 µA and 2.5e6 gives 2.5 mA. The truncated form
		// keeps two decimals, so 1234 gives 1.23 µA, and an unparsable "x mA" reads as 0 rather
		// than throwing.
		assertEquals("0.5 µA", ConversionUnit.consumptionStringConversion(500));
		assertEquals("2.5 mA", ConversionUnit.consumptionStringConversion(2.5e6f));
		assertEquals("1.23 µA", ConversionUnit.consumptionStringConversionTruncated(1234));
		assertEquals(1.2e3f, ConversionUnit.consumptionFloatConversion("1.2 µA"), 1e-3);
		assertEquals(0f, ConversionUnit.consumptionFloatConversion("x mA"), 0);
		assertEquals(Arrays.asList(1, 1, 21, 15), ConversionUnit.getBatteryLifeEsimation(10000));
	}

	@Test
	public void averagesAndBatteryLife() {
		// The 100 µA string becomes 1e5 nA and is added to the step current: 3.5e6 + 1e5 = 3.6e6.
		assertEquals(3.6e6f, new Calculation().averageCurrentStepCalculation(3.5e6f, 0, "100 µA"), 0);
		// The average is weighted by the second vector: (10·2 + 40·1) / (2 + 1) = 20. With no
		// steps it is 0/0, which gives NaN.
		assertEquals(20f, Calculation.averageCurrentResult(new Vector<>(List.of(10, 40)), new Vector<>(List.of(2, 1))), 0);
		assertTrue(Float.isNaN(Calculation.averageCurrentResult(new Vector<>(), new Vector<>())));
		// steps without DMIPS do not count
		assertEquals(90f, Calculation.averageDMIPSResult(new Vector<>(List.of(1.25f, 0)), new Vector<>(List.of(2, 5)),
				new Vector<>(List.of(72, 32))), 1e-4);
		assertEquals(16851f, Calculation.getBatteryLifeEstimation(0.22f, 1f, 10f), 1f);
	}

	@Test
	public void lifeEstimationText() {
		JPowerOutPanel out = new JPowerOutPanel(new JPowerPanel(null));
		// Zero entries are left out of the text and the last two parts are joined by "&". A list
		// that is all zeros gives just "0".
		assertEquals("1 year ,  2 months & 5 hours", out.getLifeEstimation(new Vector<>(List.of(1, 2, 0, 5))));
		assertEquals("0", out.getLifeEstimation(new Vector<>(List.of(0, 0, 0, 0))));
	}

	/**
	 * Gives the new row the next step number (row count + 1) and the given mode, with the same
	 * fixed values in every other column.
	 */
	static void add(SequenceTable table, String mode) {
		table.addItem(table.getRowCount() + 1, mode, "Range1", "FLASH", "HSI", "16.0 MHz", "16.0 MHz", "NULL", "0 mA",
				"1 ms", "3.5 mA", "14.4");
	}

	/**
	 * Reads the column through getValueAt row by row, so the checks see the order after moves.
	 */
	static List<Object> column(SequenceTable table, int column) {
		List<Object> values = new ArrayList<Object>();
		for (int row = 0; row < table.getRowCount(); row++)
			values.add(table.getValueAt(row, column));
		return values;
	}

	@Test
	public void sequenceTableKeepsStepsNumbered() {
		SequenceTable table = new SequenceTable();
		add(table, "RUN");
		add(table, "SLEEP");
		add(table, "STOP");
		table.upRows(0); // the first row cannot move up
		table.downRows(2); // nor the last one down
		assertEquals(List.of("RUN", "SLEEP", "STOP"), column(table, 1));
		// upRows(2) swaps the last two rows, then downRows(0) swaps the first two. Column 0 still
		// reads 1, 2, 3, because step numbers follow position and do not travel with the row that
		// moved.
		table.upRows(2);
		assertEquals(List.of("RUN", "STOP", "SLEEP"), column(table, 1));
		table.downRows(0);
		assertEquals(List.of("STOP", "RUN", "SLEEP"), column(table, 1));
		assertEquals(List.of(1, 2, 3), column(table, 0));
		// The copy is appended at the end, not beside its source, and it is numbered 4.
		table.duplicateRow(1);
		assertEquals(List.of("STOP", "RUN", "SLEEP", "RUN"), column(table, 1));
		assertEquals(4, table.getValueAt(3, 0));
		// Removing the first row renumbers the other three as 1 to 3.
		table.removeItem(0);
		table.removeItem(7); // out of range: ignored
		assertEquals(List.of(1, 2, 3), column(table, 0));
		// The first argument counts rows from 1, so 2 edits the second row, turning SLEEP into
		// STOP. Its duration, 5 ms, is expected in column 10.
		table.editItem(2, "STOP", "NoRange", "RAM", "LSI", "37.0 kHz", "37.0 kHz", "NULL", "0 mA", "5 ms", "1.2 µA", "0.0");
		assertEquals(List.of("RUN", "STOP", "RUN"), column(table, 1));
		assertEquals("5 ms", table.getValueAt(1, 10));
		table.removeAlItems();
		assertEquals(0, table.getRowCount());
		// a column removed before the header menu is built is left out of it
		table.removeColumn(table.getColumn("DMIPS"));
		table.addTableHeaderPopupMenu();
		JPopupMenu menu = (JPopupMenu) Gui.field(table, "popupMenu");
		// Eleven items match the columns left once DMIPS is removed: hiding Mode below brings the
		// count to ten.
		assertEquals(11, menu.getComponentCount());
		// a popup trigger on the press opens it; Mode is hidden, then shown again in its place
		JFrame window = new JFrame();
		window.add(new JScrollPane(table));
		Gui.edt(() -> {
			window.pack();
			window.setVisible(true);
		});
		try {
			JTableHeader header = table.getTableHeader();
			// A right-button press flagged as a popup trigger (the true argument) must show the
			// menu without any release event.
			Gui.edt(() -> header.dispatchEvent(new MouseEvent(header, MouseEvent.MOUSE_PRESSED, 0, 0, 5, 5, 1, true,
					MouseEvent.BUTTON3)));
			assertTrue(Gui.edt(menu::isVisible));
			// Item 1 stands for column 1, Mode. The first click hides it, and the second puts it
			// back at index 1 rather than at the end.
			JMenuItem mode = (JMenuItem) menu.getComponent(1);
			Gui.edt(() -> mode.doClick());
			assertEquals(10, table.getColumnCount());
			Gui.edt(() -> mode.doClick());
			assertEquals("Mode", table.getColumnName(1));
		} finally {
			// Disposed in finally so a failed assertion does not leave the window open for later
			// tests.
			Gui.edt(window::dispose);
		}
	}

	@Test
	public void peripheralTreeGroupsModesAndTicksTheIpsInUse() throws Exception {
		// The subclass fixes the peripheral list, whatever the mode, so the grouping does not
		// depend on database contents.
		PowerInfo info = new PowerInfo(Calc.L1, Calc.SUB, Calc.MCU) {
			@Override
			public Vector<String> getPeripherList(String partNumber, String mode) {
				return new Vector<String>(List.of("SPI1/I2S2", "COMP2_Slow", "COMP1_Fast", "COMP2_Fast"));
			}
		};
		JPowerStepDialog plugin = new JPowerStepDialog(new JPowerPanel(null)) {
			@Override
			public boolean getInternalRunningMode() {
				return false;
			}
		};
		PeripheralContainerTreeView tree = new PeripheralContainerTreeView(plugin, info);
		// Marks I2S2 as the only IP in use in the shared Mcu. The finally block clears the list
		// again so other tests see no IPs.
		Mcu.getMcu().changeConfig("", "", "", List.of(new IP("I2S2")));
		try {
			tree.updatePeriphList("STOP");
			List<Treenode> nodes = tree.getRootNodes();
			// Names are grouped by the part before the underscore and sorted. COMP2_Slow and
			// COMP2_Fast become the two children of COMP2, and SPI1/I2S2 stays a single node.
			assertEquals(List.of("COMP1", "COMP2", "SPI1/I2S2"), nodes.stream().map(Treenode::getElement).collect(Collectors.toList()));
			assertEquals(2, nodes.get(1).getChildCount());
			// the part after the slash is in use
			tree.setSelectedIpsInMx();
			assertTrue(nodes.get(2).isSelected());
		} finally {
			Mcu.getMcu().changeConfig("", "", "", List.of());
		}
	}
}
