/*
 * Drives the standalone program's main window as a user would: through its menu bar, file choosers
 * and message dialogs, with windows opened by start, optionally given command-line options and a
 * configuration path. makeConfiguration builds a configuration in its own window, saves it into
 * the temporary folder and disposes that window, so later steps start from the file on disk.
 * Results are checked on the written files: configurations are read with java.util.Properties and
 * reports with the com.lowagie PDF text extractor. closeAll runs after each test.
 */
package com.st.microxplorer.power.gui;

import static com.st.microxplorer.power.gui.Calc.*;
import static com.st.microxplorer.power.gui.Gui.*;
import static org.junit.Assert.*;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;
import com.st.microxplorer.gui.About;

import java.awt.Window;
import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.security.Permission;
import java.util.Properties;

import javax.swing.JEditorPane;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The standalone program's window: start, configurations, report, help, about and exit. */
public class StandaloneWindowTest {

	/**
	 * Each test writes its .ioc, .pdf and .txt files here. JUnit gives every test a fresh folder
	 * and deletes it afterwards.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@After
	public void closeWindows() {
		closeAll();
	}

	/**
	 * Looks for the item by exact text, first in the menu bar itself and then in each top-level
	 * menu's popup, which holds the items of a closed menu. The click goes through later, and the
	 * callers then interact with the dialog it opens, so this call must return before that dialog
	 * is closed.
	 */
	static void menu(JMainFrame frame, String item) {
		JMenuItem entry = find(frame.getJMenuBar(), JMenuItem.class, m -> item.equals(m.getText()));
		if (entry == null)
			for (int i = 0; i < frame.getJMenuBar().getMenuCount() && entry == null; i++)
				entry = find(frame.getJMenuBar().getMenu(i).getPopupMenu(), JMenuItem.class, m -> item.equals(m.getText()));
		JMenuItem found = entry;
		later(found::doClick);
	}

	/** A configuration made in a new window: part number, battery and steps, saved under name. */
	File makeConfiguration(String name, String part, String battery, boolean twoSteps) {
		JMainFrame frame = start();
		JPowerPanel panel = panel(frame);
		selectPart(panel, part);
		selectBattery(panel, battery);
		addStep(panel, "RUN", "Range1", "FLASH", "HSI", "16.0 MHz", "2", "ms");
		// The STOP step lasts 8 ms and passes null for range, memory, oscillator and frequency.
		if (twoSteps)
			addStep(panel, "STOP", null, null, null, null, "8", "ms");
		menu(frame, "Save Config");
		// Choosing a full path puts the file in the temporary folder. The title must then show the
		// file name.
		File saved = new File(folder.getRoot(), name + ".ioc");
		chooseFile("Save Config As", saved);
		settle();
		assertTrue(saved.exists());
		assertEquals(title(saved.getName()), edt(frame::getTitle));
		// Disposing the window leaves only the saved file for the checks that follow.
		edt(frame::dispose);
		return saved;
	}

	/**
	 * Checks the part and battery both in the PowerInfo model and in the battery combo box, waits
	 * until the table has the given number of rows, and expects RUN as the first step's mode.
	 */
	static void assertConfiguration(JPowerPanel panel, String part, String battery, int steps) {
		settle();
		assertEquals(part, panel.getPowerInfo().getPartNumber());
		assertEquals(battery, panel.getPowerInfo().getBattery());
		assertEquals(battery, edt(() -> box(parameters(panel), "batteryBox").getSelectedItem()));
		waitRows(panel, steps);
		assertEquals("RUN", cell(panel, 0, 1));
	}

	@Test
	public void startsOnTheDefaultMcu() {
		JMainFrame frame = start();
		assertEquals(title("Untitled"), edt(frame::getTitle));
		// The Help menu sits at index 3 of the bar.
		JMenu[] menus = edt(() -> new JMenu[] { frame.getJMenuBar().getMenu(0), frame.getJMenuBar().getMenu(3) });
		assertEquals("File", menus[0].getText());
		assertEquals("Help", menus[1].getText());
		JPowerPanel panel = panel(frame);
		// With no arguments the panel starts on the MCU constant from Calc.
		assertEquals(MCU, panel.getPowerInfo().getMcu());
		assertNotNull(parameters(panel));
	}

	@Test
	public void startsWithAConfigurationFile() {
		File config = makeConfiguration("start", "STM32L151CBTx", "Li-MnO2(CR123A)", true);
		// With -i and a path, the configuration is loaded at start and the title shows its file
		// name.
		JMainFrame frame = start("-i", config.getPath());
		assertConfiguration(panel(frame), "STM32L151CBTx", "Li-MnO2(CR123A)", 2);
		assertEquals(title("start.ioc"), edt(frame::getTitle));
	}

	@Test
	public void savesTheConfiguration() throws Exception {
		File config = makeConfiguration("saved", "STM32L151C8Tx", "Li-SOCL2(A3400)", true);
		Properties saved = new Properties();
		try (FileInputStream in = new FileInputStream(config)) {
			saved.load(in);
		}
		assertEquals("STM32L151C8Tx", saved.getProperty("PCC.PartNumber"));
		assertEquals("Li-SOCL2(A3400)", saved.getProperty("PCC.Battery"));
		// PCC.Seq0 holds the step count, 2 here.
		assertEquals("2", saved.getProperty("PCC.Seq0"));
		assertEquals(About.getVersion(), saved.getProperty("PCC.MXVersion"));
		// keys in sorted order
		String text = new String(Files.readAllBytes(config.toPath()), "ISO-8859-1");
		// The keys Battery, MCU and Vdd must appear in alphabetical order.
		assertTrue(text.indexOf("PCC.Battery=") < text.indexOf("PCC.MCU=") && text.indexOf("PCC.MCU=") < text.indexOf("PCC.Vdd="));

		// once named, Save writes to the same file without asking
		JMainFrame frame = start("-c", config.getPath());
		selectBattery(panel(frame), "Li-MnO2(CR123A)");
		// with Range hidden and Mode moved, the steps are saved as before
		hideRangeAndMoveMode(table(panel(frame)));
		menu(frame, "Save Config");
		settle();
		assertFalse(showing("Save Config As"));
		try (FileInputStream in = new FileInputStream(config)) {
			saved.load(in);
		}
		assertEquals("Li-MnO2(CR123A)", saved.getProperty("PCC.Battery"));
		// Step values are stored under column names, not positions: Vcore still holds the hidden
		// Range column's value, and Mode is unaffected by its move.
		assertEquals("RUN", saved.getProperty("PCC.Seq0.Step0.Mode"));
		assertEquals("Range1", saved.getProperty("PCC.Seq0.Step0.Vcore"));

		// a new configuration saved onto it: closing the overwrite question keeps the file
		JMainFrame untitled = start();
		selectPart(panel(untitled), "STM32L151C6Tx");
		menu(untitled, "Save Config");
		chooseFile("Save Config As", config);
		// The part chosen in the untitled window, C6Tx, must not reach the file, which still reads
		// C8Tx.
		closeWindow("Warning:");
		try (FileInputStream in = new FileInputStream(config)) {
			saved.load(in);
		}
		assertEquals("STM32L151C8Tx", saved.getProperty("PCC.PartNumber"));
	}

	@Test
	public void loadsConfigurationsAndReopensRecentOnes() {
		// The first file has two steps and the second only one, so the row count shows which file
		// was loaded.
		File first = makeConfiguration("first", "STM32L151C8Tx", "Li-SOCL2(A3400)", true);
		File second = makeConfiguration("second", "STM32L151CBTx", "Li-MnO2(CR123A)", false);
		JMainFrame frame = start();
		JPowerPanel panel = panel(frame);
		menu(frame, "Load Config ...");
		chooseFile("Load Config", first);
		// Later loads are checked against this same panel object, so they must update it in place.
		panel = panel(frame);
		assertConfiguration(panel, "STM32L151C8Tx", "Li-SOCL2(A3400)", 2);
		menu(frame, "Load Config ...");
		chooseFile("Load Config", second);
		assertConfiguration(panel, "STM32L151CBTx", "Li-MnO2(CR123A)", 1);
		assertEquals(title("second.ioc"), edt(frame::getTitle));

		// Recent Config: most recent first; choosing one loads it
		JMenu recent = edt(() -> find(frame.getJMenuBar().getMenu(0).getPopupMenu(), JMenu.class,
				m -> "Recent Config".equals(m.getText())));
		// Entries are the full file paths, most recent at index 0.
		assertEquals(second.getPath(), edt(() -> recent.getItem(0).getText()));
		assertEquals(first.getPath(), edt(() -> recent.getItem(1).getText()));
		edt(() -> recent.getItem(1).doClick());
		assertConfiguration(panel, "STM32L151C8Tx", "Li-SOCL2(A3400)", 2);
		// Reopening an entry moves it back to the top.
		assertEquals(first.getPath(), edt(() -> recent.getItem(0).getText()));

		// a missing file changes nothing
		menu(frame, "Load Config ...");
		chooseFile("Load Config", new File(folder.getRoot(), "missing.ioc"));
		assertConfiguration(panel, "STM32L151C8Tx", "Li-SOCL2(A3400)", 2);
		assertEquals(title("first.ioc"), edt(frame::getTitle));
		// The missing path is not added to Recent Config, which still holds two entries.
		assertEquals(2, (int) edt(recent::getItemCount));
	}

	/**
	 * PdfReader numbers pages from 1. The text of every page is concatenated.
	 */
	static String pdfText(File pdf) throws Exception {
		PdfReader reader = new PdfReader(pdf.getPath());
		StringBuilder text = new StringBuilder();
		for (int page = 1; page <= reader.getNumberOfPages(); page++)
			text.append(new PdfTextExtractor(reader).getTextFromPage(page));
		return text.toString();
	}

	@Test
	public void generatesReports() throws Exception {
		File config = makeConfiguration("report", "STM32L151C8Tx", "Li-SOCL2(A3400)", true);
		JMainFrame frame = start("-c", config.getPath());
		settle();
		menu(frame, "Generate Report");
		reply("Report Generation", "OK");
		// The report takes the configuration's name and folder, giving report.pdf and report.txt.
		File pdf = new File(folder.getRoot(), "report.pdf");
		String text = pdfText(pdf);
		for (String expected : new String[] { "report Project", "Microcontroller Selection", "STM32L151C8Tx",
				"Parameter Selection", "Battery Selection", "Li-SOCL2(A3400)", "Sequence", "Results", "Chart" })
			assertTrue(expected, text.contains(expected));
		// The text report starts with a tab-separated line holding the configuration name.
		assertTrue(new String(Files.readAllBytes(new File(folder.getRoot(), "report.txt").toPath()))
				.startsWith("Configuration\treport"));

		// no configuration saved: Cancel stops, No asks for a report name, Yes saves one first
		JMainFrame untitled = start();
		selectPart(panel(untitled), "STM32L151C6Tx");
		addStep(panel(untitled), "STOP", null, null, null, null, "1", "s");
		menu(untitled, "Generate Report");
		reply("Warning:", "Cancel");
		// After Cancel no report file exists yet.
		assertEquals(0, folder.getRoot().list((d, n) -> n.startsWith("named")).length);
		menu(untitled, "Generate Report");
		reply("Warning:", "No");
		chooseFile("Choose Report name", new File(folder.getRoot(), "named"));
		reply("Report Generation", "OK");
		// A report made without a saved configuration is titled Undefined Project.
		assertTrue(pdfText(new File(folder.getRoot(), "named.pdf")).contains("Undefined Project"));
		assertTrue(new File(folder.getRoot(), "named.txt").exists());
		menu(untitled, "Generate Report");
		reply("Warning:", "Yes");
		chooseFile("Save Config As", new File(folder.getRoot(), "first-save.ioc"));
		reply("Report Generation", "OK");
		assertTrue(new File(folder.getRoot(), "first-save.ioc").exists());
		// Saving first gives the report the new configuration's name, first-save.
		assertTrue(pdfText(new File(folder.getRoot(), "first-save.pdf")).contains("first-save Project"));
	}

	@Test
	public void showsHelpAndAbout() {
		JMainFrame frame = start();
		menu(frame, "Help Content");
		Window help = window("PCC Help");
		// The predicate that accepts everything takes the first JEditorPane in the help window.
		String page = edt(() -> find(help, JEditorPane.class, x -> true).getText());
		assertTrue(page.contains("Power Consumption Calculator"));
		menu(frame, "About ...");
		Window about = window("About");
		String message = edt(() -> (String) find(about, JOptionPane.class, x -> true).getMessage());
		assertTrue(message.contains(About.getVersion()));
		reply("About", "OK");
	}

	@SuppressWarnings("removal")
	@Test
	public void exitEndsTheProgram() {
		JMainFrame frame = start();
		SecurityManager previous = System.getSecurityManager();
		// The manager allows every permission but turns System.exit into a SecurityException
		// carrying the status, so the JVM running the tests keeps going.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			// Reaching fail means the exit action returned without calling System.exit.
			edt(() -> frame.getActionList().getAction(frame.getActionList().EXIT_APPLI).actionPerformed(null));
			fail("Exit did not end the program");
		} catch (IllegalStateException e) {
			// The test expects edt to rethrow the failure as an IllegalStateException whose cause
			// is the SecurityException, carrying status 0.
			assertEquals("exit 0", e.getCause().getMessage());
		} finally {
			// Restored in finally so later tests run under the previous manager.
			System.setSecurityManager(previous);
		}
	}
}
