/*
 * Hosts a power consumption view for one MCU: build() creates a PowerInfo model and a split pane
 * with a JPowerParameterPanel on the left and a JPowerOutPanel on the right. The parameter panel
 * reports edits back through propertyChange, which writes them into PowerInfo and asks the output
 * panel to redraw or rebuild. Settings are read and written through the JMainPanel when the panel
 * was built with a frame (internalRunningMode), and through the Mcu singleton otherwise.
 * generatePdfReport turns the current model, sequence table, results and chart into an iText
 * chapter. Most methods need a successful build() first, and loadConfigStatus, set by loadConfig
 * and cleared by build, mutes part-number events and modified-flag handling while a configuration
 * is being loaded.
 */
package com.st.microxplorer.power.gui;

import com.lowagie.text.BadElementException;
import com.lowagie.text.Chapter;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Font;
import com.lowagie.text.FontFactory;
import com.lowagie.text.Image;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.Section;
import com.lowagie.text.Table;
import com.st.microxplorer.gui.About;
import com.st.microxplorer.mcu.Mcu;
import com.st.microxplorer.plugin.IPluginMainPanel;
import com.st.microxplorer.power.mcu.PowerInfo;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Rectangle;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Properties;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSplitPane;

import org.jfree.chart.ChartUtilities;
import org.jfree.chart.JFreeChart;

public class JPowerPanel extends JPanel implements PropertyChangeListener{


	private static final long serialVersionUID = -1626070819196480191L;
	private JPowerParameterPanel powerParameterPanel;
	private JPowerOutPanel powerOutPanel;
	private JSplitPane mainPanel;
	private PowerInfo powerInfo;
	/**
	 * Set from "Part Number Changed" events only while no configuration is loading, so it can
	 * differ from the part number build() copies into powerInfo from the stored properties.
	 */
	private String m_PartNumber;
	private String battery;
	/**
	 * Last Vdd received from the parameter panel, kept boxed as the event delivers it.
	 */
	private Double Vdd;
	/**
	 * Zero stands for "no temperature chosen": updatePowerinfoFromKeys clamps to it and the
	 * handlers skip rebuilding on it.
	 */
	private int temperature;
	private IPluginMainPanel parentMainPanel;
	private JMainPanel parentJMainPanel;
	private JMainFrame parentFrame;
	/**
	 * True only through the frame constructor; it picks the property store used by getProperty and
	 * saveConfig and turns off the modified-flag forwarding.
	 */
	private boolean internalRunningMode;
	/**
	 * Scratch values filled by generatePdfReport while writing the battery table.
	 */
	private float battery_capacity;
	private float battery_selfDis;
	private float battery_nomVol;
	private float battery_maxCont;
	private float battery_maxPulse;
	/**
	 * True from loadConfig until the next build(); while set, part-number changes are ignored,
	 * getNumberOfSteps reads the stored step count and the modified flag is neither set nor read.
	 */
	private boolean loadConfigStatus;

	public String getMXVersion(){
		return About.getVersion();
	}

	public void setLoadConfigStatus(boolean value){
		this.loadConfigStatus=value;
	}

	public boolean getLoadConfigStatus(){
		return this.loadConfigStatus;
	}

	/**
	 * Build the gui when the plugin mode is used
	 * @param parentMainPanel (in) the parent GUI panel
	 */
	public JPowerPanel(IPluginMainPanel parentMainPanel) {
		// Plugin mode: parentFrame and parentJMainPanel stay null, so setProperty does nothing and
		// getProperty goes to the Mcu singleton.
		this.parentMainPanel = parentMainPanel;
		internalRunningMode=false;
		loadConfigStatus=false;
	}

	/**
	 * Build the GUI when the plugin mode is not used
	 * @param frame(in) the main frame
	 */
	public JPowerPanel(JMainFrame frame, JMainPanel jMainPanel){
		// Standalone mode: properties go through the given JMainPanel, which getProperty uses
		// without a null check.
		this.parentFrame = frame;
		internalRunningMode=true;
		loadConfigStatus=false;
		this.parentJMainPanel=jMainPanel;
	}

	/**
	 * Get if the plugin is in standAlone mode
	 *
	 * */
	public boolean getInternalRunningMode(){
		return this.internalRunningMode;
	}

	public JSplitPane getMainPanel() {
		return mainPanel;
	}

	/**
	 * Return the MCU Family in the Pcc plugin format
	 * */
	public String getFamily(){
		return powerInfo.getFamily();
	}


	/**
	 * Get the parent Frame JFrame if the plugin is in standAlone mode
	 *
	 * */
	public JMainFrame getParentFrame(){
		return parentFrame;
	}

	/**
	 * Get the part Number
	 *
	 * */
	public String getPartNumber(){
		return m_PartNumber;
	}

	/**
	 * Delegates to the output panel, so it needs a successful build().
	 */
	public JFreeChart getResultsChart () {
		return powerOutPanel.getResultsChart();
	}

	/**
	 * The rectangle is not used; the output panel resizes itself, and only once build() has
	 * created it.
	 */
	public void resize(Rectangle clRect)
	{
		if (powerOutPanel != null)
			powerOutPanel.resize();
	}

	public void resetBattery(){
		if (powerParameterPanel != null)
			powerParameterPanel.resetBattery();
	}
	/**
	 * Build the whole GUI and set after click, the parameters (family, subFamily, MCU)
	 * @param family (in)
	 * @param subFamily (in)
	 * @param mcu (in)
	 * @return true if the MCU could be loaded
	 */
	public boolean build(String family, String subFamily, String mcu) {
		// Reports failure through the return value instead of throwing; on failure the panel shows
		// an error label in place of the split pane.
		boolean returnCode=true;
		try{
			// Drops the previous split pane or error label so repeated builds replace the content
			// instead of stacking it.
			removeAll();
			powerInfo = new PowerInfo(family, subFamily, mcu);
			// Runs before the two panels are created, so they are handed this panel while
			// powerInfo already carries the stored part number and temperature; a non-numeric
			// stored temperature throws here and makes build() return false.
			updatePowerinfoFromKeys();
			powerOutPanel = new JPowerOutPanel(this);
			powerParameterPanel = new JPowerParameterPanel(this);
			// Clears a flag left on by an earlier loadConfig so that events on the new MCU are
			// handled normally.
			loadConfigStatus=false;
			mainPanel = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
			mainPanel.setLeftComponent(powerParameterPanel);
			mainPanel.setRightComponent(powerOutPanel);
			setLayout(new BorderLayout());
			add(mainPanel, BorderLayout.CENTER);
		}catch(Exception e){
			// With these nulled, the null-guarded methods (resize, resetBattery,
			// handleBatteryNotSelectedEvent, saveConfig, getCurrentMCU) skip their work; the
			// unguarded ones need a successful build().
			powerInfo = null;
			powerOutPanel=null;
			powerParameterPanel=null;
			JLabel error = new JLabel("The "+mcu+" MCU cannot be loaded from Power Consumption database ! ");
			add(error);
			System.out.println("Error caught when loading MCU: " + e.getMessage());
			returnCode=false;
		}
		return returnCode;

	}

	/**
	 * Take over the existing value of some properties from main tool property
	 * (like partnumber, temperature)
	 */
	private void updatePowerinfoFromKeys() {
		String partNumber = getProperty("PCC.PartNumber", "");
		powerInfo.setPartNumber(partNumber);
		// Example: a stored "25" gives 25, while "-10" or the default "0" give 0 because anything
		// not above zero is clamped to the "unset" value.
		int LocalTemperature = Integer.valueOf(getProperty("PCC.Temperature", "0"));
		if (LocalTemperature > 0) {
			temperature=LocalTemperature;
		}else{
			temperature= 0;
		}
		powerInfo.setTemperature(temperature);
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		// Only events fired by the parameter panel are handled; the property name picks the
		// handler, and the new value must be of the type cast below.
		if(evt.getSource() instanceof JPowerParameterPanel){
			if(evt.getPropertyName().equals("Part Number Changed")){
				// While a configuration is loading, part-number events are dropped entirely, so
				// neither m_PartNumber nor powerInfo changes.
				if (!loadConfigStatus) {
					m_PartNumber = (String) evt.getNewValue();
					handlePartNumberChangedEvent(m_PartNumber);
				}
			}else if(evt.getPropertyName().equals("Temperature Changed")){
				temperature = (Integer) evt.getNewValue();
				handleTemperatureChangedEvent(temperature);
			}
			else if(evt.getPropertyName().equals("Vdd Changed")){
				// The Double is unboxed when passed on to handleVddChangedEvent(double), so the
				// event must carry a non-null value.
				Vdd = (Double) evt.getNewValue();
				handleVddChangedEvent(Vdd);
			}
			else if(evt.getPropertyName().equals("Battery Changed")){
				battery = (String) evt.getNewValue();
				handleBatteryChangedEvent(battery);
			}
			else if(evt.getPropertyName().equals("Battery Not selected")){
				handleBatteryNotSelectedEvent();
			}
		}
	}

	/**
	 * A non-null part number is only stored; a null one also clears temperature and Vdd and
	 * repaints the output, without rebuilding it.
	 */
	public void handlePartNumberChangedEvent(String partNumber){
		if (!loadConfigStatus) {
			powerInfo.setPartNumber(partNumber);
			if (partNumber == null) {
				powerInfo.setTemperature(0);
				powerInfo.setVdd(null);
				powerOutPanel.repaint();
			}
		}
	}

	/**
	 * Null-guarded so it can run before build(); clears the battery in the model and lets the
	 * output panel update its battery display.
	 */
	public void handleBatteryNotSelectedEvent(){
		if(powerInfo != null){
			powerInfo.setBattery(null);
		}
		if(powerOutPanel!=null){
			powerOutPanel.updateBattery();
		}
		revalidate();

	}

	public void handleBatteryChangedEvent(String battery){
		// A null battery is ignored here; clearing goes through the "Battery Not selected" event
		// instead.
		if(battery != null){
			powerInfo.setBattery(battery);
			powerOutPanel.updateBattery();
			revalidate();
		}
	}

	public void handleTemperatureChangedEvent(int temperature){
		powerInfo.setTemperature(temperature);
		// Temperature 0 is stored in the model but does not rebuild the output panel.
		if (temperature != 0) {
			powerOutPanel.construct();
			revalidate();
		}
	}

	public void handleVddChangedEvent(double Vdd){
		// Unlike temperature, every Vdd change rebuilds the output panel.
		powerInfo.setVdd(Vdd);
		powerOutPanel.construct();
		revalidate();
	}

	/**
	 * @return the powerInfo
	 */
	public PowerInfo getPowerInfo() {
		return powerInfo;
	}


	/**
	 * Get the parent Mainpanel JPanel if the plugin is driver by an external tool
	 *
	 * */
	public IPluginMainPanel getParentMainPanel(){
		return this.parentMainPanel;
	}

	/**
	 * Get the parent Mainpanel JMainPanel
	 *
	 * */
	public JMainPanel getParentJMainPanel(){
		return this.parentJMainPanel;
	}

	/**
	 * Temperature and Vdd arrive as text and are parsed here (NumberFormatException on bad input);
	 * they reach the model only through the parameter panel's resetProperty, while the other
	 * values are written into powerInfo directly.
	 */
	public void resetParameterPanel(String Family, String subFamily,String Mcu, String partNumber, String Temperature, String Vdd, String Battery){
		powerInfo.setFamily(Family);
		powerInfo.setSubFamily(subFamily);
		powerInfo.setMcu(Mcu);
		powerInfo.setPartNumber(partNumber);
		powerInfo.setBattery(Battery);
		powerParameterPanel.resetProperty(partNumber, Integer.parseInt(Temperature), Double.parseDouble(Vdd), Battery);
	}	
	

	/**
	 * Generate at the end of the tool the chapter and section for the pdf report
	 *
	 * @param document the pdf document the chapter is added to
	 * @param chapterNb the number of the generated chapter
	 * @return always 0
	 */
	public int generatePdfReport(Document document, int chapterNb) {
		Paragraph titlePCC = new Paragraph("Power Plugin report",FontFactory.getFont(FontFactory.HELVETICA, 18,Font.BOLDITALIC, new Color(0, 0,255)));
		// The caller supplies the chapter number; the sections below are added to this chapter,
		// which is appended to the document at the end.
		Chapter chapterPCC = new Chapter(titlePCC, chapterNb);
		chapterPCC.setNumberDepth(1);

		/** Get needed information for generating PDF file**/
		String partNumber = powerInfo.getPartNumber();
		int Temperature = powerInfo.getTemperature();
		Double Vdd = powerInfo.getVdd();
		String BatteryName = powerInfo.getBattery();
		SequenceTable sequenceTable = powerOutPanel.getSequenceTable();
		Image pict = null;

		int nbRows;
		// Without a sequence table nbRows is 0, which skips the sequence, results and chart
		// sections.
		if(sequenceTable != null){
			nbRows = sequenceTable.getModel().getRowCount();
		} else{
			nbRows = 0;
		}

		/** Fill Microcontroller informations in the first table **/
		if(partNumber != null){
			Section section1 = chapterPCC.addSection("Microcontroller Selection");
			try {
				Table selectionTable = new Table(2, 4);
				selectionTable.setBorderColor(Color.BLACK);
				selectionTable.setPadding(1);
				selectionTable.setSpacing(0);
				selectionTable.setBorderWidth(1);

				selectionTable.addCell("Family");
				selectionTable.addCell(powerInfo.getFamily());
				selectionTable.addCell("Subfamily");
				selectionTable.addCell(powerInfo.getSubFamily());
				selectionTable.addCell("MCU");
				selectionTable.addCell(powerInfo.getMcu());
				selectionTable.addCell("Datasheet");
				selectionTable.addCell(powerInfo.getDatasheet());
				selectionTable.addCell("Part number");
				selectionTable.addCell(powerInfo.getPartNumber());

				section1.add(selectionTable);
				// Extra blank lines when no battery section follows, to space the next content.
				if(BatteryName == null){
					section1.add(new Phrase("\n\n\n"));
				}
				else{
					section1.add(new Phrase("\n"));
				}

			} catch (BadElementException e1) {
				e1.printStackTrace();
			}
		}

		/** Fill temperature and vdd in the second table **/
		if(Temperature != 0 || Vdd != null){
			Section section2 = chapterPCC.addSection("Parameter Selection");
			try {
				Table selectionTable = new Table(2, 1);
				selectionTable.setBorderColor(Color.BLACK);
				selectionTable.setPadding(1);
				selectionTable.setSpacing(0);
				selectionTable.setBorderWidth(1);

				selectionTable.addCell("Temperature");
				selectionTable.addCell(""+ Temperature);
				selectionTable.addCell("Vdd");
				selectionTable.addCell( "" + Vdd);

				section2.add(selectionTable);
				section2.add(new Phrase("\n"));
				if(BatteryName == null)
					section2.add(new Phrase("\n\n\n\n\n\n\n"));
			} catch (BadElementException e1) {
				e1.printStackTrace();
			}
		}

		/** Fill Battery information in the third table **/
		if(BatteryName != null){
			Section section3 = chapterPCC.addSection("Battery Selection");
			try {
				Table selectionTable = new Table(2,5);
				selectionTable.setBorderColor(Color.BLACK);
				selectionTable.setPadding(1);
				selectionTable.setSpacing(0);
				selectionTable.setBorderWidth(1);

				selectionTable.addCell("Battery");
				selectionTable.addCell(BatteryName);
				// Battery characteristics are looked up by name in PowerInfo and kept in the
				// scratch fields for the cells below.
				battery_capacity = powerInfo.getBatteryCapacity(BatteryName);
				battery_selfDis = powerInfo.getBatterySelfDischarge(BatteryName);
				battery_nomVol = powerInfo.getBatteryNominalVoltage(BatteryName);
				battery_maxCont = powerInfo.getBatteryMaxContinuous(BatteryName);
				battery_maxPulse = powerInfo.getBatteryMaxPulseCurrent(BatteryName);

				selectionTable.addCell("Capacity");
				selectionTable.addCell(Float.toString(battery_capacity) + " mAh");
				selectionTable.addCell("Self discharge");
				selectionTable.addCell(Float.toString(battery_selfDis)+ " %/month");
				selectionTable.addCell("Nominal voltage");
				selectionTable.addCell(Float.toString(battery_nomVol) + " V");
				selectionTable.addCell("Max Cont Current");
				selectionTable.addCell(Float.toString(battery_maxCont) + " mA");
				selectionTable.addCell("Max Pulse Current");
				selectionTable.addCell(Float.toString(battery_maxPulse)+ " mA");

				section3.add(selectionTable);
				section3.add(new Phrase("\n"));
				if(nbRows != 0){
					section3.add(new Phrase("\n"));
				}
			} catch (BadElementException e1) {
				e1.printStackTrace();
			}
		}

		/**Fill table of results for Step 1,... Step6 ****/

		/**In each table set 6 steps**/
		int end;
		int start = 0;
		// Steps are printed at most six per table. Example with 14 rows: tables cover steps 1-6,
		// 7-12 and 13-14; end becomes 12, then 14, then 15, which ends the loop.
		if(nbRows <6){
			 end = nbRows;
		}else {
		  end = 6;
		}
		if(nbRows > 0){
			Section section4 = chapterPCC.addSection("Sequence");

			while (end <= nbRows) {
				try {
					// One label column plus one column per step in the current chunk [start, end).
					Table selectionTable2 = new Table(end-start+1, 6);
					selectionTable2.setBorderColor(Color.BLACK);
					selectionTable2.setPadding(0.6f);
					selectionTable2.setSpacing(0);
					selectionTable2.setBorderWidth(0.5f);
					int i;
					String mode;
					String vcore_range;
					String fetch_type;
					String oscillator;
					String oscillatorFrequency;
					String cpuFrequency;
					String peripherals;
					String usersConsumption;
					String averageCurrent;
					String duration;
					String dmips;
					selectionTable2.addCell("Step");
					for (i=start;i<end;i++){
						int j= i+1;
						// Step labels are 1-based while i is the 0-based table row.
						selectionTable2.addCell("STEP"+j);
					}
					selectionTable2.addCell("Mode");
					for (i=start;i<end;i++){
						int column=SequenceTable.MODE_COLUMN;
						mode =  sequenceTable.getModel().getValueAt(i, column).toString();
						selectionTable2.addCell(mode);
					}
					selectionTable2.addCell("Range");
					for (i=start;i<end;i++){
						int column=SequenceTable.VCORE_COLUMN;
						vcore_range =  sequenceTable.getModel().getValueAt(i, column).toString();
						selectionTable2.addCell(vcore_range);
					}
					selectionTable2.addCell("Fetch type");
					for (i=start;i<end;i++){
						int column=SequenceTable.MEMORY_COLUMN;
						fetch_type =  sequenceTable.getModel().getValueAt(i, column).toString();
						selectionTable2.addCell(fetch_type);
					}
					selectionTable2.addCell("Clock Config.");
					for (i=start;i<end;i++){
						int column=SequenceTable.OSCILLATOR_COLUMN;
						oscillator =  sequenceTable.getModel().getValueAt(i, column).toString();
						selectionTable2.addCell(oscillator);
					}
					selectionTable2.addCell("Clock Source Freq.");
					for (i=start;i<end;i++){
						int column=SequenceTable.FREQUENCY_COLUMN;
						oscillatorFrequency =  sequenceTable.getModel().getValueAt(i, column).toString();
						selectionTable2.addCell(oscillatorFrequency);
					}
					selectionTable2.addCell("CPU Freq.");
					for (i=start;i<end;i++){
						int column=SequenceTable.CPU_FREQUENCY_COLUMN;
						cpuFrequency =  sequenceTable.getModel().getValueAt(i, column).toString();
						selectionTable2.addCell(cpuFrequency);
					}
					selectionTable2.addCell("Periph.");
					for (i=start;i<end;i++){
						int column=SequenceTable.PERIPHERALS_COLUMN;
						peripherals =  sequenceTable.getModel().getValueAt(i, column).toString();
						selectionTable2.addCell(peripherals);
					}
					selectionTable2.addCell("Additional Cons.");
					for (i=start;i<end;i++){
						int column=SequenceTable.USERS_CONSO_COLUMN;
						usersConsumption =  sequenceTable.getModel().getValueAt(i, column).toString();
						selectionTable2.addCell(usersConsumption);
					}
					selectionTable2.addCell("Average Current");
					for (i=start;i<end;i++){
						int column=SequenceTable.AVERAGE_CURRENT_COLUMN;
						averageCurrent =  sequenceTable.getModel().getValueAt(i, column).toString();
						selectionTable2.addCell(averageCurrent);
					}
					selectionTable2.addCell("Duration");
					for (i=start;i<end;i++){
						int column=SequenceTable.DURATION_COLUMN;
						duration =  sequenceTable.getModel().getValueAt(i, column).toString();
						selectionTable2.addCell(duration);
					}
					selectionTable2.addCell("DMIPS");
					for (i=start;i<end;i++){
						int column=SequenceTable.DMIPS_COLUMN;
						dmips =  sequenceTable.getModel().getValueAt(i, column).toString();
						selectionTable2.addCell(dmips);
					}
					section4.add(selectionTable2);

					// Moves end to the next chunk boundary, or to the last row when fewer than six
					// remain; once the final chunk has been written (end == nbRows) it sets nbRows
					// + 1 so the loop condition fails. Example with 6 rows: end goes from 6 to 7
					// after the only table.
					if ((end+6) < nbRows) {
						end = end +6;
					}else if (end == nbRows){
						end = nbRows + 1;
					}else{
						end = nbRows;
					}
					start = start + 6;

				} catch (BadElementException e) {
					e.printStackTrace();
				}

			}

			/**Fill Results information in the fifth table **/
			Section section5 = chapterPCC.addSection("Results");
			try {
				// Four label/value pairs laid out two pairs per row across four columns.
				Table selectionTable = new Table(4,2);
				selectionTable.setBorderColor(Color.BLACK);
				selectionTable.setPadding(0.8f);
				selectionTable.setSpacing(0);
				selectionTable.setBorderWidth(0.5f);

				float sequenceTotalTimeValue = powerOutPanel.getSequenceTime(sequenceTable);
				String totalTimeValue = ConversionUnit.timeStringConversion(sequenceTotalTimeValue);

				selectionTable.addCell("Sequence time");
				selectionTable.addCell(totalTimeValue);
				selectionTable.addCell("Average current");
				selectionTable.addCell(powerOutPanel.getAverageCurrentTotal());
				selectionTable.addCell("Battery Life");
				float batteryLifeEstimation = powerOutPanel.getBatteryLifeEstimation();
				// The raw estimate goes through ConversionUnit before the output panel formats it
				// as text.
				String lifeEstimation= powerOutPanel.getLifeEstimation(ConversionUnit.getBatteryLifeEsimation(batteryLifeEstimation));
			 	selectionTable.addCell(lifeEstimation);
			 	selectionTable.addCell("Average DMIPS");
				selectionTable.addCell(""+ powerOutPanel.getAverageDMipsResult() + " DMIPS");

				section5.add(selectionTable);

				/**Results chart**/
				Section section6 = chapterPCC.addSection("Chart");

				org.jfree.chart.JFreeChart resultsChart =getResultsChart();
				if(resultsChart!= null){

					// The chart is rendered as a 500x300 PNG under the user's home directory,
					// named by ConfigurationReport.changeExtension with a .png extension, read
					// back as an iText image and then deleted.
					String configPath = System.getProperty("user.home") + File.separator + "Untitled";

					System.out.println("Config path before generating chart in a file: "+ configPath);
					String tmpFile = ConfigurationReport.changeExtension(configPath,".png");

					System.out.println("Tmp file for pict chart: "+ tmpFile);
					ChartUtilities.saveChartAsPNG(new File(tmpFile), resultsChart,500, 300);

					pict = com.lowagie.text.Image.getInstance((tmpFile));

					section6.add(pict);
					//delete png file used to fill the pdf file
					new File(tmpFile).delete();
				}

			} catch (BadElementException e1) {
				e1.printStackTrace();
			} catch (IOException e) {
				// pict is still null here when saving or reading the PNG failed.
				System.out.println("pict for chart not found: "+pict);
				e.printStackTrace();
			}


		}

		/** Add the current written section**/
		try {
			// The chapter is added even when none of its sections were written.
			document.add(chapterPCC);
		} catch (DocumentException e) {
			e.printStackTrace();
		}

		return 0;
	}
	/**
	 * This function is called when saving a configuration file
	 *
	 * */
	public void saveConfig(){
		try{

			if(powerOutPanel!=null){
				// The output panel first writes its state into its internal Properties, then each
				// key is copied into the store for the current mode: the JMainPanel in standalone
				// mode, the Mcu singleton otherwise.
				powerOutPanel.saveInternalConfig();
				Properties props = powerOutPanel.getinternalConfProperties();
				Enumeration<?> e = props.propertyNames();
				while (e.hasMoreElements()) {
					String key = (String) e.nextElement();
					String property = props.getProperty(key);
					if(internalRunningMode){
						setProperty(key,property);
					}else{
						Mcu.getMcu().setProperty(key,property);
					}
				}
			}
		}catch(Exception e){
			// Errors are printed, not rethrown, so keys copied before the failure stay written.
			e.printStackTrace();
		}
	}
	
	/**
	 * This function is called when loading a configuration file
	 *
	 * */
	public  void loadConfig(String configFileName){
		// Only raises the flag; it stays set until the next build().
		loadConfigStatus=true;
	}
	
	/**
	 * Set a property values using the selected storage type
	*/
	public void setProperty(String key, @SuppressWarnings("hiding") String value){
		// In plugin mode parentJMainPanel is null, so this does nothing; saveConfig writes to the
		// Mcu singleton directly there.
		if(parentJMainPanel!=null){
			parentJMainPanel.setProperty(key, value);
		}
	}
	
	/**
	 * Get a property values using the selected storage type
	*/
	public String getProperty(String key, String defaultValue){
		if(internalRunningMode){
			return parentJMainPanel.getProperty(key, defaultValue);
		}else{
			return Mcu.getMcu().getProperty(key, defaultValue);
		}
	}

	/**
	 * Get the number of steps
	 * @return number of steps
	 */
	public String getNumberOfSteps(){
		String nbSteps;
		// Example: after loadConfig with PCC.Seq0 stored as "4" this returns "4"; outside loading
		// it returns "0" whatever the current sequence holds.
		if (loadConfigStatus)
			nbSteps = getProperty("PCC.Seq0", "0");
		else
			nbSteps = "0";
		return  nbSteps;
	}


	/**
	 * Get the first step not compatible with the battery selection
	 * @param  battery the selected battery
	 * @return the incompatible step ID
	 */
	public int checkBatteryCompatibilityWithSteps(String battery){
		int nbRows;
		int i;
		String averageCurrent;
		String stepNbString;
		float averageCurrentValue;
		float battery_maxCont;
		int stepNb;
		// Zero means every step fits, which assumes the step numbers in STEP_COLUMN are never 0.
		int result = 0; // Means no incompatible steps
		SequenceTable sequenceTable = powerOutPanel.getSequenceTable();
		if(sequenceTable != null){
			nbRows = sequenceTable.getModel().getRowCount();
			// The battery limit is scaled by 1,000,000 before it is compared with the converted
			// average currents, e.g. 0.5 becomes 500000.
			battery_maxCont = 1000000 * powerInfo.getBatteryMaxContinuous(battery);
			for (i=0;i<nbRows;i++){
				int column=SequenceTable.AVERAGE_CURRENT_COLUMN;
				averageCurrent =  sequenceTable.getModel().getValueAt(i, column).toString();
				averageCurrentValue =  ConversionUnit.consumptionFloatConversion(averageCurrent);
				column=SequenceTable.STEP_COLUMN;
				stepNbString =  sequenceTable.getModel().getValueAt(i, column).toString();
				stepNb = Integer.parseInt(stepNbString);
				// Strictly greater: a step drawing exactly the limit passes; the first offending
				// row in table order decides the result.
				if (averageCurrentValue > battery_maxCont){
					result = stepNb;
					break;
				}
			}
		}
		return result;
	}


	public String getCurrentMCU() {
		// Empty when no MCU could be loaded.
		return powerInfo == null ? "" : powerInfo.getMcu();
	}

	/**
	 * Always false; the real modified state is read through isConfigModified.
	 */
	public boolean isModified(){
		return false;
	}

	/**
	 * Clean Sequence Table
	 */
	public void cleanSequenceTable(){
		// Needs a successful build(), as powerOutPanel is used without a null check.
		powerOutPanel.cleanSequenceTable();
	}
	/**
	 * Get Sequence Table
	 */
	public SequenceTable getSequenceTable(){
		return powerOutPanel.getSequenceTable();
	}

	public JPowerOutPanel getPowerOutPanel(){
		return powerOutPanel;
	}
	
	/* Set the config to modified */
	public void setConfigToModified(){
		// Forwarded to the plugin host only in plugin mode and only while no configuration is
		// loading.
		if(!this.getInternalRunningMode() && !this.getLoadConfigStatus()){
			this.getParentMainPanel().setModified();
		}
	}
	/*
	 * Check if the config is modified
	 * */
	public boolean isConfigModified(){
		boolean result=false;
		// False in standalone mode or while loading; otherwise the plugin host's own flag is
		// returned.
		if(!this.getInternalRunningMode() && !this.getLoadConfigStatus()){
			result =this.getParentMainPanel().isModified();
		}
		return result;
	}
}
