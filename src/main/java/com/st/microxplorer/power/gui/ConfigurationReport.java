package com.st.microxplorer.power.gui;

import com.lowagie.text.Chapter;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.FontFactory;
import com.lowagie.text.HeaderFooter;
import com.lowagie.text.Image;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.Section;
import com.lowagie.text.Table;
import com.lowagie.text.pdf.DefaultFontMapper;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfTemplate;
import com.lowagie.text.pdf.PdfWriter;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JOptionPane;

import org.jfree.chart.JFreeChart;

/**
 * 
 * Generates all Reports (configuration,consumption and Plot ) in a PDF or Text file.
 * 
 */
public class ConfigurationReport {

	String configFile;
	static String configPath;
	Document document;
	boolean isConfigModified = false;
	private boolean isConfigLoaded;
	private JMainPanel mainPanel;
	

	/**
	 * Constructor for class {@code ConfigurationReport}.
	 * 
	 * @param mainPanel
	 *            MainPanel
	 * 
	 * @param path
	 *            The Path directory to generate the Report
	 * 
	 * @param file
	 *            The filename
	 *            @param isDefinedProject
	 *            Returns whether the configuration is linked to a project or not
	 * 
	 */
	public ConfigurationReport(JMainPanel mainPanel, String path, String file, boolean isDefinedProject) {
		this.configFile = file;
		// configPath is static, so the most recently constructed report sets the path that
		// getConfigPath returns for all instances.
		ConfigurationReport.configPath = path;
		this.mainPanel=mainPanel;
		// The modified flag is read once, here. Edits made after construction do not change
		// whether the Caution section appears.
		isConfigModified = mainPanel.isModified();
		this.isConfigLoaded = isDefinedProject;
	
		

		// A4 with 50-point margins on every side. The document is closed at the end of
		// generatePDF, so each instance can produce only one PDF; create a new ConfigurationReport
		// for every report.
		document = new Document(PageSize.A4, 50, 50, 50, 50);

	}

	
	/**
	 * Get Configuration Directory
	 * 
	 * @return Path directory of the configuration
	 */
	static String getConfigPath() {
		return ConfigurationReport.configPath;
	}

	/**
	 * Change the name of the file with a new extension
	 *
	 * @param originalName
	 *            full name of the file to be changed
	 * @param newExtension
	 *            new extension name
	 *
	 * @return new file name with the new extension
	 */

	public static String changeExtension(String originalName,
			String newExtension) {
		int lastDot = originalName.lastIndexOf(".");
		if (lastDot != -1) {
			return originalName.substring(0, lastDot) + newExtension;
		} else {
			return originalName + newExtension;
		}
	}

	/**
	 * Generates simple text report
	 *
	 * @return generation success {@code true} or fail {@code false}
	 */

	// ---------------- Text Report ------------------- //

	public boolean generateText() {
		// generate text of the report using PrintWriter
		FileWriter fout = null;
		PrintWriter out = null;

		// The output name is derived from the full path, not from configFile. The last dot in the
		// whole path is replaced, so "C:/a.b/proj" gives "C:/a.txt".
		String textReport = changeExtension(configPath, ".txt");

		try {
			// FileWriter overwrites any existing file with the same name.
			fout = new FileWriter(textReport);
			out = new PrintWriter(fout);
			
			
			//print the Configuration name
			if(isConfigLoaded){
				out.println("Configuration" + "\t" + configFile);
			}
			else
				out.println("Configuration" + "\t" + "Undefined");
			
			//print the date of Generation of this report
			out.println("Date" + "\t" + getDateTime());
			out.println();
			out.println();
			out.println();

			// Close outputStream
			if (out != null)
				out.close();
			if (fout != null)
				fout.close();

			return true;

		}
		// catches an IOException if one occurs
		catch (IOException ex) {
			// display an error message to the screen
			JOptionPane.showMessageDialog(null, ex.getMessage(),
					"Error while Generating Text Report",
					JOptionPane.ERROR_MESSAGE);
			return false;
		}
	}

	// ---------------- PDF Report ------------------- //

	/**
	 * Generates the consumption Report in a pdf file
	 *
	 * @return true if the generation was successful false otherwise
	 */

	public boolean generatePDF() {
		String reportFile;
		String filename;
		int chapterNb;

		boolean beingGenerated = false;

		try {
			reportFile = changeExtension(configPath, ".pdf");
			// Strips only the extension for display. For example, "demo.pcs" becomes "demo".
			String config = changeExtension(configFile, "");
			
			PdfWriter.getInstance(document, new FileOutputStream(reportFile));
			document.addSubject("Configuration report generated by the Power COnsumption Calculator (Example Vendor)");

			// header
			HeaderFooter header;
			if(isConfigLoaded)
				header = new HeaderFooter(new Phrase(config
						+ " Project"), false);
			else header = new HeaderFooter(new Phrase(
						"Undefined Project"), false);
			

			// footer
			HeaderFooter footer = new HeaderFooter(new Phrase("Page "),
					new Phrase(""));
			footer.setAlignment(Element.ALIGN_CENTER);
			header.setAlignment(Element.ALIGN_CENTER);

			// create and add header and footer
			document.setHeader(header);
			document.setFooter(footer);

			document.addTitle("Configuration Report");

			// The header and footer must be set before open() so they apply from the first page
			// onward.
			document.open();

			Paragraph title1 = new Paragraph("Description", FontFactory.getFont(
					FontFactory.HELVETICA, 18, Font.BOLDITALIC, new Color(0, 0, 255)));
			Chapter chapter1 = new Chapter(title1, 1);

		

			// Limits section titles to a single level of numbering.
			chapter1.setNumberDepth(1);

			Section section1 = chapter1.addSection("Project");
			

			// Adding information to the first table

			Table projectTable;

			// Two columns and three rows. The six addCell calls below fill it row by row as
			// label/value pairs.
			projectTable = new Table(2, 3);
			projectTable.setBorderColor(Color.BLACK);
			projectTable.setPadding(1);
			projectTable.setSpacing(0);
			projectTable.setBorderWidth(1);
			
			//Add Project Name
			projectTable.addCell("Project Name");
			if (isConfigLoaded) {
				//Add the name of the project
				projectTable.addCell(config);
			}
			else 
				projectTable.addCell("Undefined");
			projectTable.addCell("Generated with:");
			projectTable.addCell("PCC (unplugged edition)");
			projectTable.addCell("Date");
			projectTable.addCell(getDateTime());

			section1.add(projectTable);
			section1.add(new Phrase("\n"));
			
			//if the configuration is modified, a caution will appear on the report
			if(isConfigModified){
				Section section3 = chapter1.addSection("Caution");
				section3.setIndentation(20);
				section3.add(new Phrase(
						"\nThe report was generated although the configuration was in a modified state. It may be not accurate"));
			}


			document.add(chapter1);
			
			JPowerPanel powerPanel=mainPanel.getPowerPanel();
			String family=powerPanel.getFamily();
			// Any family other than STM8, in any letter case, gets the STM32 image. getFamily must
			// not return null.
			if(family.equalsIgnoreCase("STM8")){
				filename=IconsList.STM8Image.getimageFileName();
			}
			else filename=IconsList.STM32Image.getimageFileName();
			
			// The picture is a class-path resource.
			Image jpg = Image.getInstance(getClass().getClassLoader().getResource(filename));
			jpg.scalePercent(60f);
			jpg.setAlignment(Image.MIDDLE);
			document.add(jpg);
			
			//Generates the mode details
			chapterNb=2;
			 powerPanel.generatePdfReport(document,chapterNb);
			// Set only after the power panel has written its chapters. Any exception leaves this
			// false.
			beingGenerated = true;
		}
		catch (DocumentException ex) {
			JOptionPane.showMessageDialog(null, ex.getMessage(),
					"Generate PDF Report", JOptionPane.ERROR_MESSAGE);
			beingGenerated = false;
		} 
		catch (Exception docex) {
			JOptionPane.showMessageDialog(null, docex.getMessage(),
					"Generate PDF Report", JOptionPane.ERROR_MESSAGE);
			beingGenerated = false;
		}
		finally {
			// Runs on success and on failure, so the partly written file is still closed.
			document.close();
		}

		return beingGenerated;
	}


	/**
	 * Draws a chart onto the direct content of the PDF writer.
	 */
	private void writeChartToPDF(PdfWriter writer, Document document,
			JFreeChart chart, int width, int height, String fileName) {
		
		
		
		PdfTemplate template;
		try {
			PdfContentByte contentByte = writer.getDirectContent();
			// The chart is placed at the page origin (bottom-left in PDF coordinates) at width by
			// height points.
			template = contentByte.createTemplate(width, height);
			Graphics2D graphics2d = template.createGraphics(width, height,
					new DefaultFontMapper());
			Rectangle2D rectangle2d = new Rectangle2D.Double(0, 0, width,
					height);

			chart.draw(graphics2d, rectangle2d);

			graphics2d.dispose();
			contentByte.addTemplate(template, 0, 0);
		} catch (Exception e) {
			// Failures are printed and not propagated, so the caller cannot detect a missing
			// chart.
			e.printStackTrace();
		}

	}
	
	private String getDateTime() {
		// Month first with a four-digit year, in the default time zone.
		DateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
		Date date = new Date();
		return dateFormat.format(date);
	}


}
