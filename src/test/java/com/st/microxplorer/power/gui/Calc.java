package com.st.microxplorer.power.gui;

import static com.st.microxplorer.power.gui.Gui.answer;
import static com.st.microxplorer.power.gui.Gui.button;
import static com.st.microxplorer.power.gui.Gui.edt;
import static com.st.microxplorer.power.gui.Gui.field;
import static com.st.microxplorer.power.gui.Gui.later;
import static com.st.microxplorer.power.gui.Gui.settle;
import static com.st.microxplorer.power.gui.Gui.window;

import java.awt.Frame;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

/** Test helper: uses the calculator of a power panel as a user would. */
final class Calc {

	static final String L1 = "STM32L1";
	static final String SUB = "STM32L151x6/8/B";
	static final String MCU = "STM32L151C(6-8-B)Tx";
	static final String TITLE = "Power Consumption Calculator (Unplugged edition)";

	/** The window title: the caption, the configuration's name and the MCU. */
	static String title(String config) {
		return TITLE + " " + config + ": " + MCU;
	}

	private Calc() {
	}

	/** Starts the standalone program with the given arguments and returns its new window. */
	static JMainFrame start(String... args) {
		Set<Frame> before = new HashSet<Frame>(Arrays.asList(Frame.getFrames()));
		InternalRunningMode.main(args);
		for (int i = 0; i < 200; i++) {
			settle();
			for (Frame f : Frame.getFrames())
				if (f instanceof JMainFrame && !before.contains(f) && f.isShowing())
					return (JMainFrame) f;
		}
		throw new AssertionError("the window did not open");
	}

	static JPowerPanel panel(JMainFrame frame) {
		return frame.getMainPanel().getPowerPanel();
	}

	static JPowerParameterPanel parameters(JPowerPanel panel) {
		return (JPowerParameterPanel) field(panel, "powerParameterPanel");
	}

	static JComboBox<?> box(Object owner, String name) {
		return (JComboBox<?>) field(owner, name);
	}

	static String text(Object owner, String labelField) {
		return edt(() -> ((JLabel) field(owner, labelField)).getText());
	}

	static void select(JComboBox<?> box, Object item) {
		edt(() -> box.setSelectedItem(item));
		settle();
	}

	static void selectPart(JPowerPanel panel, String part) {
		select(box(parameters(panel), "partNumberBox"), part);
	}

	static void selectBattery(JPowerPanel panel, String battery) {
		select(box(parameters(panel), "batteryBox"), battery);
	}

	static SequenceTable table(JPowerPanel panel) {
		return panel.getSequenceTable();
	}

	/** Hides the Range column and moves Mode last, as the header menu and a drag would. */
	static void hideRangeAndMoveMode(SequenceTable table) {
		edt(() -> {
			table.removeColumn(table.getColumn("Range"));
			table.moveColumn(SequenceTable.MODE_COLUMN, table.getColumnCount() - 1);
		});
	}

	static Object cell(JPowerPanel panel, int row, int column) {
		return edt(() -> table(panel).getModel().getValueAt(row, column));
	}

	/** Presses a button of the output panel without waiting, since it may open a modal dialog. */
	static void press(JPowerPanel panel, String buttonField) {
		AbstractButton b = (AbstractButton) field(panel.getPowerOutPanel(), buttonField);
		later(b::doClick);
	}

	static void selectRows(JPowerPanel panel, int first, int last) {
		edt(() -> table(panel).getSelectionModel().setSelectionInterval(first, last));
	}

	/** Opens the step dialog with Add and returns it. */
	static JPowerStepDialog openAddDialog(JPowerPanel panel) {
		press(panel, "m_AddStepButton");
		return (JPowerStepDialog) window("New Step");
	}

	/** Fills the step dialog; a null value leaves its box as the dialog set it. */
	static void fill(JPowerStepDialog dialog, String mode, String range, String memory, String clock,
			String cpuFrequency, String duration, String durationUnit) {
		Object[][] choices = { { "m_PowerModeBox", mode }, { "m_RangBox", range }, { "m_MemoryBox", memory },
				{ "m_OscillatorBox", clock }, { "m_CpuFreqBox", cpuFrequency }, { "m_DurationBox", durationUnit } };
		for (Object[] choice : choices)
			if (choice[1] != null)
				select(box(dialog, (String) choice[0]), choice[1]);
		edt(() -> ((JTextField) field(dialog, "m_StepDurationText")).setText(duration));
	}

	/** Adds a step through the step dialog. */
	static void addStep(JPowerPanel panel, String mode, String range, String memory, String clock,
			String cpuFrequency, String duration, String durationUnit) {
		int rows = table(panel).getRowCount();
		JPowerStepDialog dialog = openAddDialog(panel);
		fill(dialog, mode, range, memory, clock, cpuFrequency, duration, durationUnit);
		edt(() -> button(dialog, "Add").doClick());
		waitRows(panel, rows + 1);
	}

	static void waitRows(JPowerPanel panel, int rows) {
		for (int i = 0; i < 100 && edt(() -> table(panel).getRowCount()) != rows; i++)
			settle();
		if (edt(() -> table(panel).getRowCount()) != rows)
			throw new AssertionError("expected " + rows + " steps");
	}

	/** Answers the next option dialog with the given title. */
	static void reply(String title, String buttonText) {
		answer(title, buttonText);
		settle();
	}
}
