/*
 * Runs the power plug-in view inside the host window that PowerPluginView.main opens and checks
 * what the host gets. The checks cover the calculator or picture built for each family, the
 * unsaved mark in the title, and the configuration saved to and loaded from a Properties file.
 * They also cover the report chapter, the in-use peripherals passed as arguments, and the prompt
 * to save a sequence before a part change. Every host window shares the Mcu object, so resetHost
 * clears it around each test.
 */
package com.st.microxplorer.power.gui;

import static com.st.microxplorer.power.gui.Calc.*;
import static com.st.microxplorer.power.gui.Gui.*;
import static org.junit.Assert.*;

import com.lowagie.text.Document;
import com.st.microxplorer.mcu.Mcu;

import java.awt.Frame;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.File;
import java.io.FileInputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;

import javax.swing.JFrame;
import javax.swing.JMenuItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** PowerPluginView in the stand-in host. */
public class PluginHostTest {

	/**
	 * Every host title starts with this; a trailing " *" is expected while the configuration has
	 * unsaved changes.
	 */
	static final String HOST = "Host (stand-in)";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Before
	@After
	public void resetHost() {
		closeAll();
		// the host's MCU outlives a host window: drop the views of earlier windows
		PropertyChangeSupport listeners = (PropertyChangeSupport) field(Mcu.getMcu(), "listeners");
		for (PropertyChangeListener l : listeners.getPropertyChangeListeners())
			listeners.removePropertyChangeListener(l);
		Mcu.getMcu().getProperties().clear();
	}

	/** Starts the host as the README does and returns its window. */
	static JFrame host(String... args) {
		// The arguments are family, subfamily and MCU, then the names of the peripherals in use.
		// The new frame is matched by title after a single settle(), with no retry.
		Set<Frame> before = new HashSet<Frame>(Arrays.asList(Frame.getFrames()));
		PowerPluginView.main(args);
		settle();
		for (Frame f : Frame.getFrames())
			if (!before.contains(f) && f.getTitle().startsWith(HOST))
				return (JFrame) f;
		throw new AssertionError("the host did not open");
	}

	static JPowerPanel calculator(JFrame host) {
		return edt(() -> find(host.getContentPane(), JPowerPanel.class, x -> true));
	}

	static void menu(JFrame host, String item) {
		// Items are looked up by text in the first menu and clicked with later(), because each one
		// opens a modal file chooser.
		JMenuItem entry = edt(() -> find(host.getJMenuBar().getMenu(0).getPopupMenu(), JMenuItem.class,
				m -> item.equals(m.getText())));
		later(entry::doClick);
	}

	/** A host on the default MCU with a battery and two steps. */
	static JFrame hostWithSequence() {
		// USART1 and ADC1 become the MCU's in-use peripherals, which the pinout import and the
		// configuration load check later.
		JFrame host = host(L1, SUB, MCU, "USART1", "ADC1");
		JPowerPanel panel = calculator(host);
		selectPart(panel, "STM32L151C8Tx");
		selectBattery(panel, "Li-SOCL2(A3400)");
		addStep(panel, "RUN", "Range1", "FLASH", "HSI", "16.0 MHz", "2", "ms");
		addStep(panel, "STOP", null, null, null, null, "8", "ms");
		return host;
	}

	@Test
	public void buildsTheCalculatorOnAnL1() {
		JFrame host = hostWithSequence();
		JPowerPanel panel = calculator(host);
		assertFalse(panel.getInternalRunningMode());
		assertEquals(MCU, panel.getPowerInfo().getMcu());
		assertEquals(List.of("RUN", "STOP"), List.of(cell(panel, 0, 1), cell(panel, 1, 1)));
		// (3.5 mA x 2 ms + 1.2 µA x 8 ms) / 10 ms = (7000 + 9.6) / 10 µA = 700.96 µA.
		assertEquals("700.96 µA", text(panel.getPowerOutPanel(), "m_AverageCurrentValueLabel"));
		// the plug-in's dialogs go through the host's helpers
		press(panel, "m_DeleteSequenceButton");
		reply("Warning", "Cancel");
		assertEquals(2, table(panel).getRowCount());
	}

	@Test
	public void otherFamiliesShowTheirPictureOrNothing() {
		JPowerPanel f0 = calculator(host("STM32F0", "STM32F0x0", "STM32F030C6Tx"));
		assertNotNull(edt(() -> find(f0, ImagePanel.class, x -> true)));
		resetHost();
		JPowerPanel f4 = calculator(host("STM32F4", "STM32F407/417", "STM32F407VGTx"));
		assertNotNull(edt(() -> find(f4, ImagePanel.class, x -> true)));
		// the host's report gets no chapter from it
		PowerPluginView view = (PowerPluginView) ((PropertyChangeSupport) field(Mcu.getMcu(), "listeners"))
				.getPropertyChangeListeners()[0];
		// After resetHost, the view is the only listener on the MCU. Its report call returns the
		// chapter number it was given, 3, so it adds no chapter.
		assertEquals(3, (int) edt(() -> view.generatePdfReport(new Document(), 3)));
		resetHost();
		JPowerPanel other = calculator(host("STM32H7", "STM32H743", "STM32H743ZITx"));
		// A family with neither a calculator nor a picture leaves the panel with no components.
		assertEquals(0, (int) edt(other::getComponentCount));
		resetHost();
		// an MCU missing from the database cannot be loaded
		JPowerPanel missing = calculator(host(L1, SUB, "STM32L151NoSuchTx"));
		assertTrue(edt(() -> find(missing, javax.swing.JLabel.class, x -> true).getText()).contains("cannot be loaded"));
	}

	@Test
	public void savesAndLoadsTheHostConfiguration() throws Exception {
		JFrame host = hostWithSequence();
		// Building the sequence marks the title, and saving the configuration clears the mark.
		assertEquals(HOST + " *", edt(host::getTitle));
		File config = new File(folder.getRoot(), "host.cfg");
		menu(host, "Save Config...");
		chooseFile("Save Config...", config);
		settle();
		assertEquals(HOST, edt(host::getTitle));
		Properties saved = new Properties();
		try (FileInputStream in = new FileInputStream(config)) {
			saved.load(in);
		}
		// PCC.Seq0 holds 2 for the two steps, and step keys count from Step0, so the STOP step is
		// Step1.
		assertEquals("STM32L151C8Tx", saved.getProperty("PCC.PartNumber"));
		assertEquals("Li-SOCL2(A3400)", saved.getProperty("PCC.Battery"));
		assertEquals("2", saved.getProperty("PCC.Seq0"));
		assertEquals("STOP", saved.getProperty("PCC.Seq0.Step1.Mode"));

		resetHost();
		// a host showing another family
		JFrame other = host("STM32F4", "STM32F407/417", "STM32F407VGTx");
		// Loading restores the part, the battery, the steps and the in-use peripherals, even in a
		// host started on another family with none; the title stays unmarked after the load.
		menu(other, "Load Config...");
		chooseFile("Load Config...", config);
		settle();
		JPowerPanel panel = calculator(other);
		assertEquals("STM32L151C8Tx", panel.getPowerInfo().getPartNumber());
		assertEquals("Li-SOCL2(A3400)", panel.getPowerInfo().getBattery());
		waitRows(panel, 2);
		assertEquals("STOP", cell(panel, 1, 1));
		assertEquals(List.of("USART1", "ADC1"), List.of(Mcu.getMcu().getInUseIPs().get(0).getInstanceName(),
				Mcu.getMcu().getInUseIPs().get(1).getInstanceName()));
		assertEquals(HOST, edt(other::getTitle));

		// a file that cannot be read changes nothing: a change still marks the configuration
		menu(other, "Load Config...");
		// A file that does not exist must leave the loaded configuration as it was; the battery
		// change that follows marks the title again.
		chooseFile("Load Config...", new File(folder.getRoot(), "missing.cfg"));
		settle();
		selectBattery(panel, "Li-MnO2(CR123A)");
		assertEquals(HOST + " *", edt(other::getTitle));
	}

	@Test
	public void writesItsChapterInTheHostReport() throws Exception {
		JFrame host = hostWithSequence();
		File pdf = new File(folder.getRoot(), "host.pdf");
		menu(host, "Generate Report...");
		chooseFile("Generate Report...", pdf);
		settle();
		String text = StandaloneWindowTest.pdfText(pdf);
		for (String expected : new String[] { "Power Plugin report", "Microcontroller Selection", "STM32L151C8Tx",
				"Battery Selection", "Sequence", "STEP2", "Results", "Chart" })
			assertTrue(expected, text.contains(expected));
	}

	@Test
	public void importPinoutTicksThePeripheralsInUse() {
		JFrame host = host(L1, SUB, MCU, "USART1", "ADC1");
		JPowerPanel panel = calculator(host);
		selectPart(panel, "STM32L151C8Tx");
		JPowerStepDialog dialog = openAddDialog(panel);
		fill(dialog, "RUN", "Range1", "FLASH", "HSI", "16.0 MHz", "1", "ms");
		edt(() -> button(dialog, "Import pinout").doClick());
		// Import pinout ticks the peripherals given to the host, returned here as ADC1 then
		// USART1.
		assertEquals(List.of("ADC1", "USART1"), edt(() -> dialog.getPeripherChecked()));
		edt(() -> button(dialog, "Cancel").doClick());
	}

	@Test
	public void changingThePartNumberOffersToSaveTheSequence() {
		JFrame host = host(L1, SUB, MCU);
		JPowerPanel panel = calculator(host);
		selectPart(panel, "STM32L151C8Tx");
		assertEquals(HOST + " *", edt(host::getTitle));
		menu(host, "Save Config...");
		chooseFile("Save Config...", new File(folder.getRoot(), "clean.cfg"));
		settle();
		assertEquals(HOST, edt(host::getTitle));
		addStep(panel, "RUN", "Range1", "FLASH", "HSI", "16.0 MHz", "2", "ms");
		assertEquals(HOST + " *", edt(host::getTitle));

		// Changing the part with a step in the table asks whether to save the sequence. Yes opens
		// the Save Sequence chooser, and the part changes once the file is written.
		later(() -> box(parameters(panel), "partNumberBox").setSelectedItem("STM32L151CBTx"));
		reply("Save sequence?", "Yes");
		File sequence = new File(folder.getRoot(), "kept.pcs");
		chooseFile("Save Sequence", sequence);
		reply("Power Consumption Sequence", "OK");
		assertTrue(sequence.exists());
		assertEquals("STM32L151CBTx", panel.getPowerInfo().getPartNumber());
	}
}
