/*
 * Drives the calculator of the standalone window through the Calc and Gui helpers, as a user
 * would. Each test opens a fresh window, picks a part number, adds steps through the step dialog,
 * and then checks the table model, the result labels, the chart and the sequence files. Actions
 * that open a modal dialog are posted with later() and then answered with reply() or chooseFile(),
 * because an edt() call would block until the dialog closed. Cells are read from the model, so
 * their column indices stay the same when view columns are hidden or moved.
 */
package com.st.microxplorer.power.gui;

import static com.st.microxplorer.power.gui.Calc.*;
import static com.st.microxplorer.power.gui.Gui.*;
import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.axis.ValueAxis;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.st.microxplorer.power.mcu.PowerInfo;

/** The calculator in the standalone window: parameters, steps, results and sequence files. */
public class CalculatorTest {

	/**
	 * Current of a RUN step at 16.0 MHz with no peripheral and no extra consumption; the table and
	 * a loaded sequence are both expected to show it.
	 */
	static final String RUN_CURRENT = "3.5 mA";

	/**
	 * JUnit gives each test an empty folder and deletes it afterwards, so saved sequences and
	 * written files never carry over between tests.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	JMainFrame frame;
	JPowerPanel panel;

	@Before
	public void openWindow() {
		// start() returns the first showing main frame that did not exist before the call.
		frame = start();
		panel = panel(frame);
	}

	@After
	public void closeWindows() {
		// Disposing every window, including dialogs a failed test left open, stops them from
		// showing, so later window lookups by title cannot match them.
		closeAll();
	}

	void runStep(String duration) {
		// RUN in Range1 from flash on HSI at 16.0 MHz; the expected figures rest on these choices,
		// for example 3.5 mA for the step alone.
		addStep(panel, "RUN", "Range1", "FLASH", "HSI", "16.0 MHz", duration, "ms");
	}

	void stopStep(String duration) {
		// Null leaves range, memory, clock and frequency as the dialog fills them for STOP; the
		// tests expect 1.2 µA and the LSI clock.
		addStep(panel, "STOP", null, null, null, null, duration, "ms");
	}

	/**
	 * Reads one model column from top to bottom, each cell on the event thread; after a RUN step
	 * and a STOP step, column(1) gives [RUN, STOP].
	 */
	List<Object> column(int column) {
		List<Object> values = new ArrayList<Object>();
		for (int row = 0; row < table(panel).getRowCount(); row++)
			values.add(cell(panel, row, column));
		return values;
	}

	/**
	 * Each of the three part numbers must reach the power info with temperature 25 and Vdd 3.0 and
	 * must show the parameter panel; the placeholder entry clears the part and hides that panel
	 * again.
	 */
	@Test
	public void partNumberShowsTheParameterPanels() {
		JPowerParameterPanel parameters = parameters(panel);
		Component parameterPane = (Component) field(parameters, "temp_VddPanel");
		for (String part : new String[] { "STM32L151C6Tx", "STM32L151C8Tx", "STM32L151CBTx" }) {
			selectPart(panel, part);
			assertEquals(part, panel.getPowerInfo().getPartNumber());
			assertEquals(25, panel.getPowerInfo().getTemperature());
			assertEquals(Double.valueOf(3.0), panel.getPowerInfo().getVdd());
			assertTrue(edt(parameterPane::isVisible));
		}
		select(box(parameters, "partNumberBox"), "-------Choose--------");
		assertNull(panel.getPowerInfo().getPartNumber());
		assertFalse(edt(parameterPane::isVisible));
	}

	@Test
	public void batteryFiguresAndOverCurrentWarning() {
		selectPart(panel, "STM32L151C8Tx");
		JPowerParameterPanel parameters = parameters(panel);
		JComboBox<?> batteries = box(parameters, "batteryBox");
		List<Object> offered = new ArrayList<Object>();
		// The list is read after a part has been chosen, and the NiMH(AA) entry must be absent
		// from it.
		for (int i = 0; i < batteries.getItemCount(); i++)
			offered.add(batteries.getItemAt(i));
		assertFalse(offered.contains("NiMH(AA)"));
		selectBattery(panel, "Li-SOCL2(A3400)");
		assertEquals("3400.0 mAh", text(parameters, "Lbattery_capacity"));
		assertEquals("100.0 mA", text(parameters, "Lbattery_maxCont"));

		// The 3.5 mA step stays under this battery's 100.0 mA, so no warning appears yet.
		runStep("1");
		// 3.5 mA is above the CR2032's 3 mA: Yes keeps it with a warning, No deselects it
		later(() -> batteries.setSelectedItem("Li-MnO2(CR2032)"));
		// The switch was posted with later() because the warning is modal; reply() finds the
		// warning by its title and presses Yes.
		reply("Warning", "Yes");
		assertEquals("Li-MnO2(CR2032)", panel.getPowerInfo().getBattery());
		assertTrue(text(panel.getPowerOutPanel(), "m_LifeEstimationValueLabel").contains("compatibility not garanteed"));
		// Going back to a battery that fits restores the starting point, so the second switch
		// warns again; No then leaves no battery selected.
		selectBattery(panel, "Li-SOCL2(A3400)");
		later(() -> batteries.setSelectedItem("Li-MnO2(CR2032)"));
		reply("Warning", "No");
		assertNull(panel.getPowerInfo().getBattery());
	}

	@Test
	public void stepDialogComputesAndChecksTheStep() throws Exception {
		selectPart(panel, "STM32L151C8Tx");
		// Add must stay disabled until the boxes are filled; Active All and Disable All then
		// switch every peripheral on and off, and the label follows.
		JPowerStepDialog dialog = openAddDialog(panel);
		// nothing chosen: Add stays disabled
		assertFalse(edt(() -> button(dialog, "Add").isEnabled()));

		fill(dialog, "RUN", "Range1", "FLASH", "HSI", "16.0 MHz", "2", "ms");
		edt(() -> button(dialog, "Active All").doClick());
		// 3.5 mA + USART1 8 uA/MHz x 16 + DAC 350 uA + ADC1 450 uA + 2 uA/MHz x 16 + COMP2 Slow 0.5 uA
		assertEquals("Step consumption: 4.4605 mA", text(dialog, "averageStepConsumptionLabel"));
		edt(() -> button(dialog, "Disable All").doClick());
		assertEquals("Step consumption: " + RUN_CURRENT, text(dialog, "averageStepConsumptionLabel"));

		// A zero duration is refused with a warning and the field goes back to 1. The commit is
		// posted with later() because that warning is modal.
		JFormattedTextField duration = (JFormattedTextField) field(dialog, "m_StepDurationText");
		edt(() -> duration.setText("0"));
		later(() -> commit(duration));
		reply("Warning", "OK");
		assertEquals("1", edt(() -> duration.getText()));
		// Text that is not a number in the extra-consumption field also brings a warning, and the
		// field's value becomes 0.
		JFormattedTextField extra = (JFormattedTextField) field(dialog, "m_ExtraConsumptionText");
		edt(() -> extra.setText("abc"));
		later(() -> commit(extra));
		reply("Warning", "OK");
		assertEquals(0.0f, ((Number) edt(extra::getValue)).floatValue(), 0);
		select(box(dialog, "m_ConsumptionBox"), "µA");
		edt(() -> extra.setText("100"));
		// No warning is expected for a valid number, so this commit waits inside edt(). With the
		// peripherals off, 3.5 mA + 100 µA gives 3.6 mA.
		edt(() -> {
			commit(extra);
		});
		assertEquals("Step consumption: 3.6 mA", text(dialog, "averageStepConsumptionLabel"));

		edt(() -> button(dialog, "Active All").doClick());
		// a click on Add while the fields still hold unchecked text: their checks come first
		edt(() -> duration.setText(""));
		edt(() -> extra.setText("x"));
		// Add is posted with later() because two modal warnings come in turn, one for the empty
		// duration and one for the text x. Both must be answered before the row appears.
		later(() -> button(dialog, "Add").doClick());
		reply("Warning", "OK");
		reply("Warning", "OK");
		waitRows(panel, 1);
		// The row keeps the checked values: a duration of 1 ms, extra current of 100 µA, and
		// 4.4605 mA + 0.1 mA = 4.5605 mA as its current.
		assertEquals("4.5605 mA", cell(panel, 0, 9));
		assertEquals("100 µA", cell(panel, 0, 8));
		assertEquals("1 ms", cell(panel, 0, 10));
		assertTrue(cell(panel, 0, 7).toString().contains("COMP2_Slow"));

		// RUN from RAM, SLEEP (a bus frequency) and STOP (every box selects itself)
		addStep(panel, "RUN", "Range2", "RAM", "MSI", null, "3", "s");
		assertEquals("640.0 µA", cell(panel, 1, 9));
		JPowerStepDialog sleep = openAddDialog(panel);
		fill(sleep, "SLEEP", null, null, null, "8.0 MHz", "1", "ms");
		// For SLEEP the frequency box is labelled as a bus frequency; model column 11 of the added
		// step is expected to hold 0.0.
		assertEquals("Bus Frequency: ", text(sleep, "m_CpuFreqLabel"));
		edt(() -> button(sleep, "Add").doClick());
		waitRows(panel, 3);
		assertEquals("0.0", cell(panel, 2, 11));
		stopStep("5");
		assertEquals("1.2 µA", cell(panel, 3, 9));
		// Only mode and duration were chosen for STOP, so the dialog itself set the LSI clock in
		// column 4.
		assertEquals("LSI", cell(panel, 3, 4));

		// a step above the battery's max continuous current: the warning, No and then closing the
		// dialog adds nothing, Yes adds it
		selectBattery(panel, "Li-MnO2(CR2032)");
		// The table holds a 4.5605 mA step, which is above this battery's limit, so selecting the
		// battery warns first; Yes keeps it.
		reply("Warning", "Yes");
		JPowerStepDialog declined = openAddDialog(panel);
		fill(declined, "RUN", "Range1", "FLASH", "HSI", "16.0 MHz", "1", "ms");
		later(() -> button(declined, "Add").doClick());
		// No leaves the dialog open. Closing it from the title bar must add nothing, so the table
		// stays at four rows.
		reply("Warning", "No");
		closeWindow("New Step");
		assertEquals(4, table(panel).getRowCount());
		JPowerStepDialog over = openAddDialog(panel);
		fill(over, "RUN", "Range1", "FLASH", "HSI", "16.0 MHz", "1", "ms");
		later(() -> button(over, "Add").doClick());
		// Yes adds the over-limit step and marks the battery as not compatible.
		reply("Warning", "Yes");
		waitRows(panel, 5);
		assertEquals("No", panel.getPowerInfo().getBatteryCompatibility());
	}

	@Test
	public void aPartWithOneModeStartsTheStepWithIt() throws Exception {
		selectPart(panel, "STM32L151C8Tx");
		// Reflection swaps in a power info whose mode list holds only STOP and that carries the
		// panel's part, temperature and Vdd, so the next dialog meets a single mode.
		PowerInfo stopOnly = new PowerInfo(L1, SUB, MCU) {
			@Override
			public Vector<String> getModeList() {
				return new Vector<String>(List.of("STOP"));
			}
		};
		stopOnly.setPartNumber("STM32L151C8Tx");
		stopOnly.setTemperature(25);
		stopOnly.setVdd(3.0);
		Field info = JPowerPanel.class.getDeclaredField("powerInfo");
		info.setAccessible(true);
		info.set(panel, stopOnly);
		// the only mode selects itself and every box below follows
		JPowerStepDialog dialog = openAddDialog(panel);
		// Add is enabled as soon as the dialog opens, so no box needed a choice from the user.
		assertTrue(edt(() -> button(dialog, "Add").isEnabled()));
		edt(() -> button(dialog, "Cancel").doClick());
	}

	/**
	 * commitEdit throws a checked ParseException, which a Runnable lambda cannot pass on; wrapped
	 * in an IllegalStateException, it fails the test.
	 */
	static void commit(JFormattedTextField field) {
		try {
			field.commitEdit();
		} catch (java.text.ParseException e) {
			throw new IllegalStateException(e);
		}
	}

	@Test
	public void editStepByDoubleClick() {
		selectPart(panel, "STM32L151C8Tx");
		runStep("1");
		// Editing by double-click must still hand the dialog every value of the step while Range
		// and DMIPS are hidden; the result is checked on the model columns for frequency, current
		// and duration.
		selectRows(panel, 0, 0);
		SequenceTable table = table(panel);
		// with two columns hidden, the dialog still gets every value of the step
		edt(() -> {
			table.removeColumn(table.getColumn("Range"));
			table.removeColumn(table.getColumn("DMIPS"));
		});
		// The click is built by hand with a click count of 2 inside view column 1. It is posted
		// with later() because the Edit Step dialog it opens is modal.
		later(() -> {
			Rectangle r = table.getCellRect(0, 1, true);
			table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0,
					r.x + 2, r.y + 2, 2, false, MouseEvent.BUTTON1));
		});
		Window edit = window("Edit Step");
		select(box(edit, "m_CpuFreqBox"), "8.0 MHz");
		edt(() -> ((JTextField) field(edit, "m_StepDurationText")).setText("7"));
		edt(() -> button(edit, "OK").doClick());
		settle();
		assertEquals("8.0 MHz", cell(panel, 0, 6));
		assertEquals("1.9 mA", cell(panel, 0, 9));
		assertEquals("7 ms", cell(panel, 0, 10));
	}

	@Test
	public void duplicateDeleteAndMoveSteps() {
		selectPart(panel, "STM32L151C8Tx");
		runStep("1");
		// duplicate: confirm, then the prefilled dialog adds the copy
		press(panel, "m_DuplicateStepButton");
		// Duplicate asks for confirmation, then opens a New Step dialog filled from the selected
		// step, so only Add is needed.
		reply("Duplicate step warning", "OK");
		edt(() -> button(window("New Step"), "Add").doClick());
		waitRows(panel, 2);
		assertEquals(column(1), List.of("RUN", "RUN"));
		assertEquals(column(0), List.of(1, 2));

		stopStep("3");
		// up and down move the selected step and renumber
		selectRows(panel, 2, 2);
		// Up swaps the third step with the second one. Down, pressed without a new selection,
		// brings it back, which shows that the selection followed the step.
		press(panel, "m_UpButton");
		settle();
		assertEquals(List.of("RUN", "STOP", "RUN"), column(1));
		assertEquals(List.of(1, 2, 3), column(0));
		press(panel, "m_DownButton");
		settle();
		assertEquals(List.of("RUN", "RUN", "STOP"), column(1));

		// delete one, then two selected together
		selectRows(panel, 0, 0);
		// Each delete asks for confirmation; with rows 0 and 1 both selected, one confirmation
		// removes them both.
		press(panel, "m_DeleteStepButton");
		reply("Delete step warning", "OK");
		assertEquals(List.of("RUN", "STOP"), column(1));
		assertEquals(List.of(1, 2), column(0));
		selectRows(panel, 0, 1);
		press(panel, "m_DeleteStepButton");
		reply("Delete step warning", "OK");
		assertEquals(0, table(panel).getRowCount());
	}

	@Test
	public void resultsFollowTheSteps() {
		// A 2 ms RUN step and a 98 ms STOP step on the 3400 mAh battery give a 100 ms sequence
		// whose totals, life estimate and chart are checked.
		selectPart(panel, "STM32L151C8Tx");
		selectBattery(panel, "Li-SOCL2(A3400)");
		runStep("2");
		// a hidden or moved column changes only what is shown
		hideRangeAndMoveMode(table(panel));
		// Hiding Range and moving Mode must not stop the new step from filling every model column,
		// so the sums below include both steps.
		stopStep("98");
		JPowerOutPanel out = panel.getPowerOutPanel();
		// The average works out to 71.176 µA and is shown rounded to two decimals.
		assertEquals("100.0 ms", text(out, "m_SequenceTotalTimeValueLabel"));
		// (3.5 mA x 2 ms + 1.2 uA x 98 ms) / 100 ms
		assertEquals("71.18 µA", text(out, "m_AverageCurrentValueLabel"));
		// only the RUN step counts: 0.9 DMIPS/MHz at 16 MHz
		assertEquals("14.4 DMIPS", text(out, "m_AverageDMipsValueLabel"));
		// 3400 mAh / (71.176 uA + 3400 mAh x 0.08 % / 720 h)
		assertEquals(45361f, out.getBatteryLifeEstimation(), 2f);
		// The self-discharge term is 2.72 mAh / 720 h ≈ 3.78 µA, so 3400 mAh / 74.95 µA ≈ 45361 h.
		// That is about 5.18 years of 8760 h, and 0.18 of a year is about 2 months.
		assertTrue(text(out, "m_LifeEstimationValueLabel").startsWith("5 years ,  2 months"));
		assertNotNull(out.getResultsChart());
		// zooming in halves the time axis
		GraphBuilderV2 graph = (GraphBuilderV2) field(out, "m_GraphBuilder");
		ValueAxis time = out.getResultsChart().getXYPlot().getDomainAxis();
		// The axis length is read before and after the zoom action, which is called directly on
		// the event thread with a null event.
		double length = edt(() -> time.getRange().getLength());
		edt(() -> graph.actionZoomIn.actionPerformed(null));
		assertEquals(length / 2, edt(() -> time.getRange().getLength()), 1e-9);
	}

	@Test
	public void saveLoadAndDeleteTheSequence() throws Exception {
		selectPart(panel, "STM32L151C8Tx");
		runStep("2");
		stopStep("8");
		// A two-step sequence is saved, deleted and loaded back, including the prompt about
		// existing steps and the list of changes made for a file of another MCU.
		File sequence = new File(folder.getRoot(), "seq.pcs");
		press(panel, "m_SaveSequenceButton");
		// The name is given without an extension, and the file is expected as seq.pcs.
		chooseFile("Save Sequence", new File(folder.getRoot(), "seq"));
		reply("Power Consumption Sequence", "OK");
		assertTrue(sequence.exists());
		// a folder that does not exist: the failure is reported
		press(panel, "m_SaveSequenceButton");
		// A path under a folder that does not exist makes the save fail; the message is read from
		// the dialog's JOptionPane.
		chooseFile("Save Sequence", new File(folder.getRoot(), "missing/seq.pcs"));
		Window failed = window("Power Consumption Sequence");
		assertTrue(edt(() -> (String) find(failed, JOptionPane.class, x -> true).getMessage()).endsWith("could not be written"));
		reply("Power Consumption Sequence", "OK");

		press(panel, "m_DeleteSequenceButton");
		reply("Warning", "OK");
		assertEquals(0, table(panel).getRowCount());

		// loaded back as saved, with no "another MCU" prompt
		press(panel, "m_LoadSequenceButton");
		// The table is empty, so loading asks nothing about existing steps.
		chooseFile("Load Sequence", sequence);
		waitRows(panel, 2);
		assertEquals(List.of("RUN", "STOP"), column(1));
		assertEquals(List.of(RUN_CURRENT, "1.2 µA"), column(9));
		// with steps present: keep, then remove
		press(panel, "m_LoadSequenceButton");
		chooseFile("Load Sequence", sequence);
		// Keep steps appends the two loaded steps as numbers 3 and 4; Remove steps replaces the
		// whole table.
		reply("existing steps", "Keep steps");
		waitRows(panel, 4);
		assertEquals(List.of(1, 2, 3, 4), column(0));
		press(panel, "m_LoadSequenceButton");
		chooseFile("Load Sequence", sequence);
		reply("existing steps", "Remove steps");
		waitRows(panel, 2);

		// a sequence of another MCU, with a peripheral this part lacks, is updated
		String other = new String(Files.readAllBytes(sequence.toPath()), "ISO-8859-1")
				.replace("PCC.MCU=STM32L151C(6-8-B)Tx", "PCC.MCU=STM32L152RBTx")
				.replaceAll("Step0.Peripherals=.*", "Step0.Peripherals=USART1 LCD")
				.replaceAll("Step0.Average_Current=.*", "Step0.Average_Current=1.0 mA");
		// The text was read as ISO-8859-1, the encoding of Properties files; it now names another
		// MCU, lists a peripheral this part lacks and gives step 0 a current of 1.0 mA.
		File otherFile = folder.newFile("other.pcs");
		try (FileWriter w = new FileWriter(otherFile)) {
			w.write(other);
		}
		press(panel, "m_LoadSequenceButton");
		chooseFile("Load Sequence", otherFile);
		// Loading warns about the other MCU, asks about the existing steps, and lists its changes:
		// LCD is dropped and the current is recomputed as 3.5 mA + 8 µA/MHz x 16 MHz = 3.628 mA.
		reply("Warning", "OK");
		reply("existing steps", "Remove steps");
		Window changes = window("Updates during the load sequence");
		String listed = edt(() -> find(changes, javax.swing.JTextArea.class, x -> true).getText());
		assertTrue(listed.contains("Step 1: IP LCD removed !"));
		assertTrue(listed.contains("after update: 3.628 mA"));
		assertEquals("USART1", cell(panel, 0, 7));
		File changesFile = new File(folder.getRoot(), "changes.txt");
		// Save in a file opens a modal chooser, hence later(); the written file must hold exactly
		// the listed text.
		later(() -> button(changes, "Save in a file").doClick());
		chooseFile("Save Changes", changesFile);
		reply("Save changes", "OK");
		assertEquals(listed, new String(Files.readAllBytes(changesFile.toPath())));
	}

	@Test
	public void displayASequenceInItsOwnWindow() {
		// A one-step sequence is saved and then shown in its own window, while the main table
		// keeps both of its steps, 2 ms and 5 ms, for a 7 ms sequence.
		selectPart(panel, "STM32L151C8Tx");
		runStep("2");
		File sequence = new File(folder.getRoot(), "shown.pcs");
		press(panel, "m_SaveSequenceButton");
		chooseFile("Save Sequence", sequence);
		reply("Power Consumption Sequence", "OK");
		runStep("5");
		press(panel, "m_DisplaySequenceButton");
		chooseFile("Display Sequence", sequence);
		Window shown = window("Display sequence: ");
		SequenceTable copy = edt(() -> find(shown, SequenceTable.class, x -> true));
		assertEquals(1, (int) edt(copy::getRowCount));
		assertEquals(RUN_CURRENT, edt(() -> copy.getValueAt(0, 9)));
		assertEquals(2, table(panel).getRowCount());
		// the chart ends with the file's 2 ms step, not the main 7 ms sequence
		ChartPanel chart = edt(() -> find(shown, ChartPanel.class, x -> true));
		assertEquals(2.0, edt(() -> chart.getChart().getXYPlot().getDataset().getXValue(1, 1)), 1e-6);
	}

	@Test
	public void loadALegacyCsvSequence() throws Exception {
		selectPart(panel, "STM32L151C8Tx");
		File csv = folder.newFile("legacy.csv");
		try (FileWriter w = new FileWriter(csv)) {
			// Twelve header lines come before the steps, which take one semicolon-separated line
			// each; the steps last 2 ms and 8 ms, so the total is 10.0 ms.
			w.write("STM32L1\nSTM32L151x6/8/B\nSTM32L151C(6-8-B)Tx\nSTM32L151C8Tx\n25\n3.0\n"
					+ "Li-SOCL2(A3400)\n3400\n0.08\n3.6\n100\n200\n"
					+ "1;Standard;RUN;Range1;FLASH;Normal;HSI;16.0 MHz;16.0 MHz;USART1;0 mA;3.628 mA;2 ms\n"
					+ "2;Standard;STOP;NoRange;RAM;Off;LSI;37.0 kHz;37.0 kHz;NULL;0 mA;1.2 µA;8 ms\n");
		}
		press(panel, "m_LoadCSVButton");
		chooseFile("Open", csv);
		waitRows(panel, 2);
		assertEquals(List.of("RUN", "STOP"), column(1));
		assertEquals(List.of("3.628 mA", "1.2 µA"), column(9));
		assertEquals("10.0 ms", text(panel.getPowerOutPanel(), "m_SequenceTotalTimeValueLabel"));
	}
}
