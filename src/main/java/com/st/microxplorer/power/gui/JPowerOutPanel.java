/*
 * Drives the Swing panel where a user builds a power-consumption sequence of steps for the
 * selected microcontroller. It shows total time, average current, average DMIPS, a battery life
 * estimate and a chart for that sequence. Steps live in a SequenceTable. Each edit action (add,
 * edit, duplicate, delete, move, load) changes that table and then calls updateResult, which
 * recomputes the result labels from the table's columns, rebuilds the chart through GraphBuilderV2
 * and marks the owning JPowerPanel's configuration as modified. Sequences are read from the owning
 * panel's configuration in construct, or saved and loaded as .pcs property files through
 * internalConfProperties under "PCC.Seq0.StepN.*" keys. Layout is absolute: components are created
 * once in the constructor, only when a parent frame is found, and are positioned by resize from
 * the panel's current size.
 */
package com.st.microxplorer.power.gui;

import com.st.microxplorer.plugin.IPluginMainPanel;
import com.st.microxplorer.power.api.APIConsumption_STM;
import com.st.microxplorer.power.mcu.PowerInfo;
import com.st.microxplorer.util.GuiUtils;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.Properties;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.filechooser.FileNameExtensionFilter;

import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;

/*-------------------------------------------------------------*/
/** Class defining the main window
 
 */
public class JPowerOutPanel extends JPanel  implements Constants
{
   
	private static final long serialVersionUID = 7631957832858404060L;

	private final String PanelTitle_ButtonSequenceCte   = "Sequence";
	private final String PanelTitle_ButtonStepCte       = "Step";
	private final String PanelTitle_SequenceTableCte    = "Sequence Table";
	private final String PanelTitle_SequenceCurveCte    = "Sequence Chart";
	private final String PanelTitle_ResultsCte          = "Results";
	/**
	 * Description text for the "pcs" extension filter shared by the load, display and save file
	 * choosers.
	 */
	private final String m_SequenceFileNameDescriptionString     = "Power Consumption Sequence (*.pcs)";

	/**
	 * Source selector passed to getProperty and the load methods: 0 reads keys from the owning
	 * power panel's configuration, and 1 reads keys from internalConfProperties as filled from a
	 * .pcs file.
	 */
	private final int FROM_CONFIG_FILE = 0;
	private final int FROM_SEQUENCE_FILE = 1;
	
	/**
	 * Re-read from the power panel in construct and on every paint, so it always reflects the
	 * panel's current MCU, battery, peripheral and DMIPS data.
	 */
	private PowerInfo m_clPowerInfo;
	/**
	 * Each row is one step; the SequenceTable column constants pick mode, vcore, memory,
	 * oscillator, frequencies, peripherals, user consumption, duration, average current and DMIPS.
	 * The row count decides whether results are visible and which step buttons are enabled.
	 */
	public SequenceTable m_SequenceTable;
	private ImagePanel m_clImagePanel;
	private JPowerPanel m_clPowerPanel;
	/**
	 * Holds the step dialog during an add, edit or duplicate, and is reset to null afterwards.
	 * getDMIPSValue reads from it, so it must be set before that call; the sequence loader also
	 * assigns a dialog here for peripheral consumption.
	 */
	private JPowerStepDialog m_clDialogWindows;

	private JPanel m_ButtonSequencePanel;
	private JPanel m_ButtonStepPanel;
	private JPanel m_ResultPanel;
	private JPanel m_CurvePanel;
	/**
	 * Chart component currently placed inside the curve panel; it stays null until the first
	 * updateResult with at least one step, and is replaced on every later update.
	 */
	private JPanel m_GraphPanel;

	private JButton m_AddStepButton; 
	private JButton m_DeleteStepButton;
	private JButton m_DuplicateStepButton;
	private JButton m_UpButton; 
	private JButton m_DownButton;
	private JButton m_LoadSequenceButton; 
	private JButton m_SaveSequenceButton; 
	private JButton m_DeleteSequenceButton;
	private JButton m_LoadCSVButton;
	private JButton m_DisplaySequenceButton;
	
	private JLabel m_HelpLabel;
	private JLabel m_SequenceTotalTimeLabel; 
	private JLabel m_SequenceTotalTimeValueLabel; 
	private JLabel m_AverageCurrentLabel; 
	private JLabel m_AverageCurrentValueLabel; 
	private JLabel m_AverageDMipsLabel; 
	private JLabel m_AverageDMipsValueLabel;
	private JLabel m_LifeEstimationLabel;
	private JLabel m_LifeEstimationValueLabel;

	private JScrollPane m_SequenceScroll;

	private GraphBuilderV2 m_GraphBuilder;

	/**
	 * Owner of every dialog and file chooser. It comes from the JMainFrame in internal running
	 * mode, or from the plugin main panel otherwise; if neither yields a frame it stays null and
	 * no child components are built.
	 */
	private Frame m_clFrame;
	
	/**
	 * Read only by construct when PowerInfo is incomplete, to decide whether to repaint.
	 */
	private Boolean m_bAskRefresh;
	/**
	 * False until resize has run with a non-zero size; paintComponent calls resize while it is
	 * false, so the layout is retried until the panel has real dimensions.
	 */
	private Boolean m_bFirstResize;
	private int     m_iFrameWidth;
	private int     m_iFrameHeight;

	/**
	 * Sum of the Duration column, refreshed by updatedResultPanel and exposed through
	 * getSequenceTotalTimeValue.
	 */
	private float m_fSequenceTotalTimeValue;
	/**
	 * Scratch value holding one step's average current from the dialog, before it is formatted
	 * into the row being added or edited.
	 */
	private float m_fAverageCurrent;
	private float m_fBatteryCapacity;
	private float m_fBatterySelfDischarge;
	private float m_fBatteryMaxPulseCurrent;
	private float m_fBatteryNominalVoltage;
	private float m_fBatteryMaxContinuous;
	/**
	 * Maximum continuous current scaled by 1E6. Only its sign is tested: a positive value means a
	 * battery with a continuous rating is selected and enables the life estimate.
	 */
	private float m_fBatteryContCurrent;
	private String m_BatteryNameString;
	/**
	 * Formatted average current of a single step, written into the table row;
	 * m_AverageCurrentTotalString holds the formatted average of the whole sequence.
	 */
	private String m_AverageCurrentString;
	private String m_AverageCurrentTotalString;
	private float m_fAverageDMipsResult;
	private float m_fBatteryLifeEstimation;
	/**
	 * One DMIPS factor per row and one CPU frequency in MHz per row, rebuilt together in
	 * updateDMIPSValue and passed to Calculation.averageDMIPSResult.
	 */
	private Vector m_DMipsVector;
	private Vector m_CpuFrequencyMHzVector;

	
	/**
	 * Shared key/value buffer. Loads replace its content through FillInProperties;
	 * saveSequenceFile and saveInternalConfig clear it and rebuild it from the table and
	 * PowerInfo.
	 */
	private SortedProperties     internalConfProperties;
	private String strDefaultConfig = "Untitled";
	/**
	 * Path of the last .pcs file loaded with steps or saved successfully, used as the preselected
	 * file in the choosers; it starts as "Untitled".
	 */
	private String strPathFile = strDefaultConfig;
	private Image iconImage = IconsList.ProductIcon.getImage();
	private Icon  dlgIcon = IconsList.ProductIcon.getIcon();
	JDialog m_DisplayDialog;

	public String getPathFile()
	{
		return strPathFile;
	}
	/*-------------------------------------------------------------*/
	/** 
	 * 
	 * param powerPanel
	 */
	public JPowerOutPanel(JPowerPanel powerPanel)
	{
		// Results are refreshed on the first construct, and the layout is not yet done, so
		// paintComponent will attempt it.
		m_bAskRefresh = true ;
		m_bFirstResize = false ;

		m_clPowerPanel = powerPanel;
		internalConfProperties = new SortedProperties();

		// Internal running mode takes the frame from the standalone main frame; otherwise the host
		// plugin panel supplies it.
		if(m_clPowerPanel.getInternalRunningMode()) {
			JMainFrame parentFrame = m_clPowerPanel.getParentFrame();
			if(parentFrame != null) {
				m_clFrame = parentFrame;
			}
		}else {
			IPluginMainPanel parentMainPanel = m_clPowerPanel.getParentMainPanel();
			if(parentMainPanel != null) {
				m_clFrame = parentMainPanel.getFrame();
			}
		}

		// Without a frame nothing is created, and every later method that touches the buttons,
		// labels or table needs these components.
		if(m_clFrame != null) {
			defineWindowsFields();
		}

	} /* End of JPowerOutPanel() */

	/**
	 * The builder is created in defineWindowsFields, so this returns null when the panel was built
	 * without a frame.
	 */
	public JFreeChart getResultsChart() {
		if(m_GraphBuilder != null) {
			return m_GraphBuilder.getChart();
		}
		return null;
	}

	public Properties getinternalConfProperties() {
		return internalConfProperties;
	}
	
	public float getAverageDMipsResult() {
		return m_fAverageDMipsResult;
	}
	
	public float getBatteryLifeEstimation() {
		return m_fBatteryLifeEstimation;
	}
	
	public String getAverageCurrentTotal() {
		return m_AverageCurrentTotalString;
	}
	
	public float getSequenceTotalTimeValue() {
		return m_fSequenceTotalTimeValue;
	}
	
	
	public SequenceTable getSequenceTable() {
		return m_SequenceTable;
	}

	/**
	 * Null check covers a panel built without a frame, where the table was never created.
	 */
	public void cleanSequenceTable() {
		if(m_SequenceTable != null) {
			m_SequenceTable.removeAlItems();
		}
	}
	
	
	/*-------------------------------------------------------------*/
	/** Function that displays the output window
	 * 
	 */
	public void construct(){
		// Re-fetched on each call because the power panel may hold a new PowerInfo after the user
		// changes the MCU.
		m_clPowerInfo = m_clPowerPanel.getPowerInfo();

		// The sequence is rebuilt only once the MCU description is complete; otherwise the panel
		// keeps showing the background image.
		if(! m_clPowerInfo.isIncomplete()) {
			m_iFrameWidth = getWidth();
			m_iFrameHeight = getHeight();
			
			m_bAskRefresh = true;

			// The battery fields must be loaded before updateResult, because the life estimate
			// reads them.
			initBattery();
			
			// The step count comes from the owning panel's configuration as a string; a
			// non-numeric value throws NumberFormatException out of construct, since it is outside
			// the try below.
			int nbSteps = Integer.valueOf(m_clPowerPanel.getNumberOfSteps());
			if(nbSteps > 0) {
				// we call this method only if there is at least one step
				try {
					// When the table already has rows, loadStepsinSequenceTable asks whether to
					// keep or remove them before appending the configured steps.
					loadStepsFromFile(FROM_CONFIG_FILE, nbSteps);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}else {
				// A configuration with zero steps empties the table, so steps from an earlier MCU
				// do not remain.
				cleanSequenceTable();
			}
			
			updateResult();

			// Layout is redone after the results are rebuilt so the new chart panel gets its
			// bounds inside the curve panel.
			resize();
			repaint();
		}else {
			// Incomplete data: nothing is rebuilt, and the repaint lets paintComponent hide the
			// result widgets and show the image.
			if (m_bAskRefresh) {
				repaint();
			}
		}
	} /* End of construct() */
	
	public void initBattery() {
		m_BatteryNameString = m_clPowerInfo.getBattery();
		// No battery selected: every rating is zero, so m_fBatteryContCurrent is 0 and
		// updateBatteryLifeEstimation shows "No battery selected !".
		if(m_BatteryNameString == null) {
			m_fBatteryCapacity          = (float) 0.0;
			m_fBatterySelfDischarge     = (float) 0.0;
			m_fBatteryNominalVoltage    = (float) 0.0;
			m_fBatteryMaxContinuous     = (float) 0.0;
			m_fBatteryMaxPulseCurrent   = (float) 0.0;
			m_fBatteryContCurrent       = (float) 0.0;
		}else{
			m_fBatteryCapacity          = m_clPowerInfo.getBatteryCapacity(m_BatteryNameString);
			m_fBatterySelfDischarge     = m_clPowerInfo.getBatterySelfDischarge(m_BatteryNameString);
			m_fBatteryNominalVoltage    = m_clPowerInfo.getBatteryNominalVoltage(m_BatteryNameString);
			m_fBatteryMaxContinuous     = m_clPowerInfo.getBatteryMaxContinuous(m_BatteryNameString);
			m_fBatteryMaxPulseCurrent   = m_clPowerInfo.getBatteryMaxPulseCurrent(m_BatteryNameString);
			// Example: a maximum continuous rating of 0.002 gives 2000.0; only whether the result
			// is above zero matters downstream.
			m_fBatteryContCurrent       = m_fBatteryMaxContinuous * 1E6F;
		}
	}

	/**
	 * Entry point after the battery selection changes: it reloads the ratings and then recomputes
	 * the labels and chart.
	 */
	public void updateBattery() {
		initBattery();
		updateResult();		
	}

	public void resize() {

		m_iFrameWidth = getWidth();
		m_iFrameHeight = getHeight();

		// A zero width or height means the panel is not laid out yet; clearing the flag makes the
		// next paintComponent call try again.
		if(m_iFrameWidth == 0 || m_iFrameHeight == 0) {
			m_bFirstResize = false ;
			return;
		}

		int iX = Border_HMarginCte;
		int iY = Border_VMarginCte;
		// Content width shared by the table, result and curve panels: the full width minus the
		// horizontal margin on each side.
		int iWidth = m_iFrameWidth - 2*iX;
        m_bFirstResize = true ;
		
		int iX2 = Border_HMarginCte;
		int iY2 = 15;
		// Buttons sit in a row 15 pixels down, leaving room for the titled border, and each one
		// advances x by its width plus the short separator.
		m_LoadSequenceButton.setBounds(iX2,iY2,Button_SmallCte,Button_HeightCte);        			iX2 += Button_SmallCte+Button_ShortSeparatorCte;
		m_SaveSequenceButton.setBounds(iX2,iY2,Button_SmallCte,Button_HeightCte);        			iX2 += Button_SmallCte+Button_ShortSeparatorCte;
		m_DeleteSequenceButton.setBounds(iX2,iY2,Button_SmallCte,Button_HeightCte);
		// The CSV and Display buttons exist only in internal running mode, so this condition must
		// match the one in defineWindowsFields or setBounds would hit null fields.
		if(m_clPowerPanel.getInternalRunningMode()) {
			iX2 += Button_SmallCte+Button_ShortSeparatorCte;
			m_LoadCSVButton.setBounds(iX2,iY2,Button_SmallCte,Button_HeightCte);        			iX2 += Button_SmallCte+Button_ShortSeparatorCte;
			m_DisplaySequenceButton.setBounds(iX2,iY2,Button_SmallCte,Button_HeightCte);
		}
		// Panel width is the last button's x plus its width plus a margin; with three buttons the
		// last x is margin + 2*(button width + separator).
		int iWidth2   = iX2 + Button_SmallCte + Border_HMarginCte;
		int iHeigth = iY2 + Button_HeightCte + Border_VMarginCte;
		m_ButtonSequencePanel.setBounds(iX,iY,iWidth2,iHeigth);

		iX = Border_HMarginCte;
		iY += iHeigth + Border_VMarginCte;
		// The step table takes a quarter of the panel height, for example 200 pixels of an
		// 800-pixel panel.
		iHeigth = m_iFrameHeight/4;
		m_SequenceScroll.setBounds(iX,iY,iWidth,iHeigth); 
		
		iX = Border_HMarginCte;
		iY += iHeigth + Border_VMarginCte;
		iX2 = Border_HMarginCte;
		iY2 = 15;
		m_AddStepButton.setBounds(iX2,iY2,Button_SmallCte,Button_HeightCte); 						iX2 += Button_SmallCte+Button_ShortSeparatorCte;
		m_DeleteStepButton.setBounds(iX2,iY2,Button_SmallCte,Button_HeightCte);					iX2 += Button_SmallCte+Button_ShortSeparatorCte;
		m_DuplicateStepButton.setBounds(iX2,iY2,Button_SmallCte,Button_HeightCte);					iX2 += Button_SmallCte+Button_ShortSeparatorCte;
		m_UpButton.setBounds(iX2,iY2,Button_SmallCte,Button_HeightCte);                            iX2 += Button_SmallCte+Button_ShortSeparatorCte;
		m_DownButton.setBounds(iX2,iY2,Button_SmallCte,Button_HeightCte) ;
		iWidth2 = iX2 + Button_SmallCte + Border_HMarginCte;
		iHeigth = iY2 + Button_HeightCte + Border_VMarginCte;
		m_ButtonStepPanel.setBounds(iX,iY,iWidth2,iHeigth);
		
		// The average current and DMIPS labels form a right-hand column starting 250 pixels left
		// of the content width.
		iX2 = iWidth - 250;
		iY2 = 15;
		m_AverageCurrentLabel.setBounds(iX2,iY2,Label_WidthCte,Field_HeightCte);				
		m_AverageCurrentValueLabel.setBounds(iX2+Label_WidthCte,iY2,Label_ShortWidthCte,Field_HeightCte); 	iY2 += Field_HeightCte;
		m_AverageDMipsLabel.setBounds(iX2,iY2,Label_WidthCte,Field_HeightCte);
		// After this line iHeigth is the result panel height: two label rows plus the top offset
		// and a margin.
		m_AverageDMipsValueLabel.setBounds(iX2+Label_WidthCte,iY2,Label_ShortWidthCte,Field_HeightCte); 	iHeigth = iY2 + Field_HeightCte + Border_VMarginCte;
		iWidth2 = iX2 - Border_HMarginCte;
		
		iX2 = Border_HMarginCte;
		iY2 = 15;
		// The left value labels get the width between the end of their caption and the right-hand
		// column, so long time or life strings do not overlap it.
		iWidth2 = iWidth2 - iX2 - Label_WidthCte;		
		m_SequenceTotalTimeLabel.setBounds(iX2,iY2,Label_WidthCte,Field_HeightCte);
		m_SequenceTotalTimeValueLabel.setBounds(iX2+Label_WidthCte,iY2,iWidth2,Field_HeightCte); 	iY2 += Field_HeightCte;
		m_LifeEstimationLabel.setBounds(iX2,iY2,Label_WidthCte,Field_HeightCte);
		m_LifeEstimationValueLabel.setBounds(iX2+Label_WidthCte,iY2,iWidth2,Field_HeightCte);
		
		iX = Border_HMarginCte;
		// The result panel is pinned to the bottom edge of the panel.
		iY = m_iFrameHeight - (Border_VMarginCte+iHeigth);
		m_ResultPanel.setBounds(iX,iY,iWidth,iHeigth);

		// The curve panel fills the space between the bottom of the step button panel and the top
		// of the result panel, so it has to be placed after both.
		iY = m_ButtonStepPanel.getY() + m_ButtonStepPanel.getHeight() + Border_VMarginCte;
		iHeigth = m_ResultPanel.getY() - Border_VMarginCte -iY;
		m_CurvePanel.setBounds(iX,iY,iWidth,iHeigth); 		
		// The chart is sized after the curve panel has its final bounds, because resizeGraphPanel
		// reads them.
		resizeGraphPanel();
		
		// The 32x32 help icon sits just above the curve panel's top-right corner.
		iX2 = m_CurvePanel.getX() + m_CurvePanel.getWidth() - 32;
		iY2 = m_CurvePanel.getY() - 32;
		m_HelpLabel.setBounds(iX2,iY2,32,32); 

		/** resize background image **/
		m_clImagePanel.resize(m_iFrameWidth, m_iFrameHeight);
		
	} /* End of resize() */

	public void setAskRefresh(Boolean askRefresh) {
		m_bAskRefresh = askRefresh ;
	}
	
 
	private void defineWindowsFields()
	{
		// Null layout: every child is placed only by explicit setBounds calls in resize and
		// resizeGraphPanel.
		setLayout(null);
		TitledBorder clBorderTemp;
		Border clBorderLine = BorderFactory.createLineBorder(Color.gray);

        // Sequence button panel //
		m_ButtonSequencePanel = new JPanel();
		m_ButtonSequencePanel.setLayout(null);
		clBorderTemp = BorderFactory.createTitledBorder(clBorderLine, PanelTitle_ButtonSequenceCte);
		clBorderTemp.setTitleColor(Color.black);
		m_ButtonSequencePanel.setBorder(clBorderTemp);
		m_LoadSequenceButton = new JButton("Load");
		m_LoadSequenceButton.addActionListener(actionLoadSequenceButton);
		m_ButtonSequencePanel.add(m_LoadSequenceButton);
		m_SaveSequenceButton = new JButton("Save");
		m_SaveSequenceButton.addActionListener(actionSaveSequenceButton);
		m_ButtonSequencePanel.add(m_SaveSequenceButton);
		m_DeleteSequenceButton = new JButton("Delete");
		m_DeleteSequenceButton.addActionListener(actionDeleteSequenceButton);
		m_ButtonSequencePanel.add(m_DeleteSequenceButton);
		// The legacy CSV loader and the Display window are offered only in internal running mode.
		if(m_clPowerPanel.getInternalRunningMode()) {
			m_LoadCSVButton = new JButton("Load CSV (legacy)");
			m_LoadCSVButton.addActionListener(actionLoadCSVButton);
			m_ButtonSequencePanel.add(m_LoadCSVButton);
			m_DisplaySequenceButton = new JButton("Display");
			m_DisplaySequenceButton.addActionListener(actionDisplayButton);
			m_ButtonSequencePanel.add(m_DisplaySequenceButton);
		}
		
		add(m_ButtonSequencePanel);
	
		// Step button panel //
		m_ButtonStepPanel = new JPanel();
		m_ButtonStepPanel.setLayout(null);
		clBorderTemp = BorderFactory.createTitledBorder(clBorderLine, PanelTitle_ButtonStepCte);
		m_ButtonStepPanel.setBorder(clBorderTemp);
		m_AddStepButton = new JButton("Add");
		m_AddStepButton.addActionListener(actionAddStepButton);
		m_ButtonStepPanel.add(m_AddStepButton);
		m_DeleteStepButton = new JButton("Delete");
		m_DeleteStepButton.addActionListener(actionDeleteStepButton);
		m_ButtonStepPanel.add(m_DeleteStepButton);
		m_DuplicateStepButton = new JButton("Duplicate");
		m_DuplicateStepButton.addActionListener(actionDuplicateStepButton);
		m_ButtonStepPanel.add(m_DuplicateStepButton);
		m_UpButton = new JButton("Up");
		m_UpButton.addActionListener(actionStepUpButton);
		m_ButtonStepPanel.add(m_UpButton);
		m_DownButton = new JButton("Down");
		m_DownButton.addActionListener(actionStepDownButton);
		m_ButtonStepPanel.add(m_DownButton);
		add(m_ButtonStepPanel);

	    // sequence table
		m_SequenceTable = new SequenceTable();
		m_SequenceTable.setDefaultRenderer(Object.class, new CustomTableCellRenderer());
		m_SequenceTable.setPreferredScrollableViewportSize(this.getMaximumSize());
		m_SequenceTable.setOpaque(true);

		// Add a popup menu on column headers for show/hide columns//
		m_SequenceTable.addTableHeaderPopupMenu();
		m_SequenceTable.setTableHeaderEnable(m_SequenceTable.getColumn("Step"),false);
		// Double-clicking a row opens the step dialog to edit that step.
		m_SequenceTable.addMouseListener(actionMouseListener);

		m_SequenceScroll = new JScrollPane(m_SequenceTable);
		clBorderTemp = BorderFactory.createTitledBorder(clBorderLine, PanelTitle_SequenceTableCte);
		m_SequenceScroll.setBorder(clBorderTemp);
		add(m_SequenceScroll);

		// Result panel //
		m_ResultPanel = new JPanel();
		m_ResultPanel.setLayout(null);
		clBorderTemp = BorderFactory.createTitledBorder(clBorderLine, PanelTitle_ResultsCte);
		m_ResultPanel.setBorder(clBorderTemp);

		// sequence total time 			
		Font clFont = new Font("Arial",Font.BOLD,12);
		m_SequenceTotalTimeLabel = new JLabel("Total Sequence Time");
		m_SequenceTotalTimeLabel.setFont(clFont);
		m_ResultPanel.add(m_SequenceTotalTimeLabel);
		m_SequenceTotalTimeValueLabel = new JLabel();
		m_SequenceTotalTimeValueLabel.setFont(clFont);
		m_ResultPanel.add(m_SequenceTotalTimeValueLabel);
		// Average current
		m_AverageCurrentLabel = new JLabel("Average Consumption");
		m_AverageCurrentLabel.setFont(clFont);
		m_ResultPanel.add(m_AverageCurrentLabel);
		m_AverageCurrentValueLabel = new JLabel();
		m_AverageCurrentValueLabel.setFont(clFont);
		m_ResultPanel.add(m_AverageCurrentValueLabel);
		// average DMips value
		m_AverageDMipsLabel = new JLabel("Average DMIPS");
		m_AverageDMipsLabel.setFont(clFont);
		m_ResultPanel.add(m_AverageDMipsLabel);
		m_AverageDMipsValueLabel = new JLabel();
		m_AverageDMipsValueLabel.setFont(clFont);
		m_ResultPanel.add(m_AverageDMipsValueLabel);
		// life estimation
		m_LifeEstimationLabel = new JLabel("Battery Life Estimation");
		m_LifeEstimationLabel.setFont(clFont);
		m_ResultPanel.add(m_LifeEstimationLabel);
		// Placeholder text until updateBatteryLifeEstimation first runs.
		m_LifeEstimationValueLabel = new JLabel("no estimation");
		m_LifeEstimationValueLabel.setFont(clFont);		
		m_ResultPanel.add(m_LifeEstimationValueLabel);
		add(m_ResultPanel);


		// Curve panel //
		m_CurvePanel = new JPanel();
		m_CurvePanel.setLayout(null);
		clBorderTemp = BorderFactory.createTitledBorder(clBorderLine, PanelTitle_SequenceCurveCte);
		m_CurvePanel.setBorder(clBorderTemp);
		// One builder is reused for the main chart; each updateResult asks it for a fresh chart
		// panel.
		m_GraphBuilder = new GraphBuilderV2("Step");
		m_GraphPanel = null;

		add(m_CurvePanel);

		//  Help Label  //
		m_HelpLabel = new JLabel(IconsList.Help.getIcon());
		m_HelpLabel.setToolTipText("<html>Note1: Right-click on the graph to get a contextual menu (<b>Copy</b>/<b>Save As</b>/<b>Zoom</b>/<b>Print</b>)"
				+ "<BR>Note2: Click on the graph and drag the mouse below on the right, then release the mouse button to <b>Zoom In</b><BR>"
				+"Note3: Click on the graph and move the cursor left to come back to <b>Initial Display</b> after a zoom"
				+"</html>");
		add(m_HelpLabel);

		//  STM image  //
		m_clImagePanel = new ImagePanel(IconsList.MainImage.getImage());
		add(m_clImagePanel);

	} /* End of defineWindowsFields() */

	private void resizeGraphPanel()
	{
		// Before the first chart has been built there is nothing to size.
		if(m_GraphPanel != null) {
			int iX2 = Border_HMarginCte;
			int iY2 = 15;
			int iWidth   = m_CurvePanel.getWidth() - 2*iX2;
			int iHeight = m_CurvePanel.getHeight() - iY2 - Border_VMarginCte;
			m_GraphPanel.setBounds(iX2,iY2,iWidth,iHeight);
			// The builder gets a rectangle at origin 0,0 because it draws in the chart panel's own
			// coordinates.
			m_GraphBuilder.resize(new Rectangle(0, 0, iWidth, iHeight)) ;
		}
	}

	
  ActionListener actionLoadSequenceButton = new ActionListener(){
		public void actionPerformed(ActionEvent arg0){
			int    test;
			JFileChooser  fileChooser ;
			fileChooser = new JFileChooser();
			fileChooser.setDialogTitle("Load Sequence ...");
			fileChooser.addChoosableFileFilter(new FileNameExtensionFilter(m_SequenceFileNameDescriptionString,"pcs"));
			// Preselects the last loaded or saved path, or "Untitled" at first.
			fileChooser.setSelectedFile(new File(strPathFile));
			test = fileChooser.showOpenDialog(m_clFrame) ;
			if(test == JFileChooser.APPROVE_OPTION) {
				File file = fileChooser.getSelectedFile() ;
				String   strFileName = file.getName() ;
				// ".pcs" is appended only when the name has no dot: "seq" becomes "seq.pcs", while
				// "seq.txt" is opened as typed.
				int i = strFileName.lastIndexOf('.');
				String  strExt = "";
				if (i == -1) {strExt =".pcs";}
				try {
					// Errors from loading are printed only; LoadSequenceFile itself reports a
					// missing file or an empty sequence to the user.
					LoadSequenceFile(file.getPath()+strExt);
				}catch(Exception e) {
					e.printStackTrace();
				}
			}	
		}
	};
	
	ActionListener actionSaveSequenceButton = new ActionListener(){
		public void actionPerformed(ActionEvent arg0){
			saveSequence();		
		}
	};
	
	ActionListener actionDeleteSequenceButton = new ActionListener(){
		public void actionPerformed(ActionEvent arg0){
			deleteSequence();
		}
	};
	
	ActionListener actionDisplayButton = new ActionListener(){
		public void actionPerformed(ActionEvent arg0){
			int    test;
			JFileChooser  fileChooser ;
			fileChooser = new JFileChooser();
			fileChooser.setDialogTitle("Display Sequence ...");
			fileChooser.addChoosableFileFilter(new FileNameExtensionFilter(m_SequenceFileNameDescriptionString,"pcs"));
			fileChooser.setSelectedFile(new File(strPathFile));
			test = fileChooser.showOpenDialog(m_clFrame) ;
			if(test == JFileChooser.APPROVE_OPTION) {
				File file = fileChooser.getSelectedFile() ;
				String   strFileName = file.getName() ;
				int i = strFileName.lastIndexOf('.');
				String  strExt = "";
				if (i == -1) {strExt =".pcs";}
				try {
					// Same file choice and extension rule as the Load button, but the steps go to
					// a separate window and not into the main table.
					DisplaySequenceFile(file.getPath()+strExt);
				}catch(Exception e) {
					e.printStackTrace();
				}
			}	
		}
	};

	/**
	 * Loads into a new table shown in its own window, so the main sequence stays untouched. The
	 * file still replaces internalConfProperties, and the load still updates the shared battery
	 * compatibility flag. The chart shown is built from the displayed steps.
	 */
	protected void DisplaySequenceFile(String sequenceFileName) {
		FileInputStream in = openInputStream(sequenceFileName);
		if(in != null) {
			FillInProperties(in);
			// "PCC.Seq0" holds the step count; a missing key gives "0", so nothing is displayed,
			// and a non-numeric value throws NumberFormatException.
			String nbSteps = internalConfProperties.getProperty("PCC.Seq0","0");
			int steps = Integer.valueOf(nbSteps);
			if(steps > 0) {
				SequenceTable cloneTable;
				cloneTable = new SequenceTable();
				
				try {
					// checkLoading is false, so stored values are shown without recalculation; the
					// fresh table has no rows, so no keep-or-remove prompt appears.
					loadStepsinSequenceTable(false, FROM_SEQUENCE_FILE, steps, cloneTable);
					
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				JFrame frame = new JFrame("Display sequence: "+sequenceFileName);
				JScrollPane seqScroll = new JScrollPane(cloneTable);
				seqScroll.setBackground(Color.white);
				seqScroll.setBorder(BorderFactory.createTitledBorder("Sequence"));
				
				JPanel contentPane = new JPanel(new GridLayout(2,1));
				contentPane.add(seqScroll);
				
				GraphBuilderV2 graphBuilder = new GraphBuilderV2("Step");
				// The chart is built from the cloned table's durations and currents, using the
				// current MCU family.
				graphBuilder.buildGraph("Sequence", getSequenceTimeVector(cloneTable), getCurrentVector(cloneTable),
						cloneTable, m_clPowerInfo.getFamily());
				JFreeChart resultsChart = graphBuilder.getChart();
				ChartPanel chartPanel = GraphBuilderV2.buildChartPanel(resultsChart);
				contentPane.add(chartPanel);
				
				frame.setContentPane(contentPane);
				frame.setLocationRelativeTo(null);
				frame.setSize(800, 500);
				frame.setVisible(true);
			}
		}
		
	}
	
	/**
	 * Builds a new table row by row from the string form of each of the eleven data columns,
	 * passing the zero-based row index as the step argument; every cell must be non-null, because
	 * toString is called on it.
	 */
	protected SequenceTable cloneSequenceTable(SequenceTable sequenceTable) {
		SequenceTable table = new SequenceTable();
		int nbRows = sequenceTable.getRowCount();
		for(int row = 0; row < nbRows; row++) {
			table.addItem(row, 
					sequenceTable.getModel().getValueAt(row, SequenceTable.MODE_COLUMN).toString(),
					sequenceTable.getModel().getValueAt(row, SequenceTable.VCORE_COLUMN).toString(),
					sequenceTable.getModel().getValueAt(row, SequenceTable.MEMORY_COLUMN).toString(),
					sequenceTable.getModel().getValueAt(row, SequenceTable.OSCILLATOR_COLUMN).toString(),
					sequenceTable.getModel().getValueAt(row, SequenceTable.FREQUENCY_COLUMN).toString(),
					sequenceTable.getModel().getValueAt(row, SequenceTable.CPU_FREQUENCY_COLUMN).toString(),
					sequenceTable.getModel().getValueAt(row, SequenceTable.PERIPHERALS_COLUMN).toString(),
					sequenceTable.getModel().getValueAt(row, SequenceTable.USERS_CONSO_COLUMN).toString(),
					sequenceTable.getModel().getValueAt(row, SequenceTable.DURATION_COLUMN).toString(),
					sequenceTable.getModel().getValueAt(row, SequenceTable.AVERAGE_CURRENT_COLUMN).toString(),
					sequenceTable.getModel().getValueAt(row, SequenceTable.DMIPS_COLUMN).toString()
					);
		}
		return table;
	}
	
   MouseAdapter actionMouseListener = new MouseAdapter() { 
	   public void mouseClicked(MouseEvent e) {
			// Only a left-button double click acts, and only while a row is selected.
			if(e.getButton() == MouseEvent.BUTTON1) {
				if(e.getClickCount() == 2) {
					if(m_SequenceTable.getSelectedRow() >= 0) {
						ArrayList<String> rowValues = new ArrayList<String>();
						// Starts at column 1 to skip column 0, so the dialog receives the step's
						// remaining values in column order.
						for(int i=1;i<m_SequenceTable.getModel().getColumnCount();i++)
						{
							// The cast requires every cell to hold a String; any other value type
							// throws ClassCastException, which is not caught here.
							rowValues.add((String) m_SequenceTable.getModel().getValueAt(m_SequenceTable.getSelectedRow(),i));
						}
						// The dialog's outcome is read right after construction through
						// getAddFlag; no table change happens unless it reports confirmation.
						m_clDialogWindows = new JPowerStepDialog(m_clFrame, m_clPowerPanel, rowValues, "Edit Step", "OK");
						
						// check the updated average current
						try                                 	
						{        
							if(m_clDialogWindows.getAddFlag())
							{
								m_fAverageCurrent = m_clDialogWindows.computeStepAverageCurrent();
								m_AverageCurrentString = ConversionUnit.consumptionStringConversion(m_fAverageCurrent);
								// Must run while m_clDialogWindows still holds this dialog, since
								// getDMIPSValue reads mode, range, oscillator, memory and CPU
								// frequency from it.
								float DMIPSValue = getDMIPSValue();
							    // editItem gets the selected row plus one, matching the one-based
							    // step numbers used when rows are added.
							    m_SequenceTable.editItem(m_SequenceTable.getSelectedRow()+1 ,
										m_clDialogWindows.getModeName() ,
										m_clDialogWindows.getVcoreRange() ,
										m_clDialogWindows.getMemoryName() ,
										m_clDialogWindows.getOscillatorName() ,
										m_clDialogWindows.getOscillatorFreq() ,
										m_clDialogWindows.getCpuFreq() ,
										peripherListToString(m_clDialogWindows.getPeripherChecked()),
										m_clDialogWindows.getUserConsumption() ,
										m_clDialogWindows.getSequenceDuration() ,
										m_AverageCurrentString,
										DMIPSValue+"");
							    m_SequenceTable.revalidate();
							    updateResult();
							    
							    setConfigToModified();
							}
							m_clDialogWindows = null;
						}
						catch(Throwable exc)                                
						{   
							System.out.println("Exception due to the closing of the window");
						}
					}
				}
			}
		}
	};
	
	ActionListener actionAddStepButton = new ActionListener(){
		public void actionPerformed(ActionEvent arg0){
			m_clDialogWindows = new JPowerStepDialog(m_clFrame, m_clPowerPanel, "New Step", "Add");
			// check the updated average current
			try                                //this statement encapsulate the process of adding 																   
			{
				if(m_clDialogWindows.getAddFlag())
				{
					m_fAverageCurrent = m_clDialogWindows.computeStepAverageCurrent();
					m_AverageCurrentString = ConversionUnit.consumptionStringConversion(m_fAverageCurrent);
					float DMIPSValue = getDMIPSValue();
				    // The new step is numbered one past the current row count and appended at the
				    // end.
				    m_SequenceTable.addItem(m_SequenceTable.getRowCount()+1 ,
										m_clDialogWindows.getModeName() ,
										m_clDialogWindows.getVcoreRange() ,
										m_clDialogWindows.getMemoryName() ,
										m_clDialogWindows.getOscillatorName() ,
										m_clDialogWindows.getOscillatorFreq() ,
										m_clDialogWindows.getCpuFreq() ,
										peripherListToString(m_clDialogWindows.getPeripherChecked()),
										m_clDialogWindows.getUserConsumption() ,
										m_clDialogWindows.getSequenceDuration() ,
										m_AverageCurrentString,
										DMIPSValue+"");
					m_SequenceTable.revalidate();
				    updateResult();
				    setConfigToModified();
				}
				m_clDialogWindows = null;
			}
			catch(Throwable exc)                                
			{   
				System.out.println("Exception due to the closing of the window");
			}
		}
	};
 
	ActionListener actionDeleteStepButton = new ActionListener()
	{
		public void actionPerformed(ActionEvent arg0)
		{
			int[] rowsToDelete = null;
			int length = 0;
			String textToDisplay = null;
			
			String title = "Delete step warning: ";
			rowsToDelete = m_SequenceTable.getSelectedRows();
			length = rowsToDelete.length;
			// With nothing selected and exactly one row, that row becomes the target; with nothing
			// selected and several rows, the length stays 0 and the user is asked to select first.
			if(length == 0)
			{
				if(m_SequenceTable.getModel().getRowCount() == 1)
				{
					rowsToDelete = new int[1];
					rowsToDelete[0] = 0;
					length = 1;
					textToDisplay = "The step will be deleted! ";
				}
				
			}
			else if(length == 1)
			{
				textToDisplay = "The selected step will be deleted! ";
			}
			else
			{
				textToDisplay ="The " + length + " selected steps will be deleted! ";
			}
			if(length == 0)
			{
				textToDisplay = "Please select the step(s) to delete first! ";
				GuiUtils.showOptionDialog(m_clFrame ,textToDisplay, title,JOptionPane.DEFAULT_OPTION,JOptionPane.WARNING_MESSAGE, iconImage);
			}		
			else
			{
				
				int answer = GuiUtils.showOptionDialog(m_clFrame, textToDisplay, title , JOptionPane.OK_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE,iconImage);
				// Cancel or closing the dialog deletes nothing.
				if (answer == JOptionPane.OK_OPTION){
				  int i=0;
				  int j =0;
				  // Each removal shifts later rows up by one, so the i-th index is reduced by the
				  // number already removed. Example: selected rows {1, 3} remove row 1, then row
				  // 3-1=2. This relies on getSelectedRows returning ascending indices, as JTable
				  // does.
				  while(i < rowsToDelete.length)
				  {
					   m_SequenceTable.removeItem(rowsToDelete[i]-j);					  
					   i++;
					   j++;					  
				  }				   
				   m_SequenceTable.revalidate();
				   // May be we have no more steps so battery compatibility may be garantee
					int step_nb = m_clPowerPanel.checkBatteryCompatibilityWithSteps(m_clPowerInfo.getBattery());
					if(step_nb == 0) {
						// force the reset
						m_clPowerInfo.setBatteryCompatibility("Yes");
					}
				   updateResult();
				   setConfigToModified();
				}
			}
		}
	};
	
	ActionListener actionDuplicateStepButton = new ActionListener()
	{
		public void actionPerformed(ActionEvent arg0)
		{
			int[] selectedRows = null;
			int length = 0;
			String textToDisplay = null;
			
			String title = "Duplicate step warning: ";
			selectedRows = m_SequenceTable.getSelectedRows();
			length = selectedRows.length;
			if(length == 0)
			{
				if(m_SequenceTable.getModel().getRowCount() == 1)
				{
					// Same single-row fallback as delete: with nothing selected and one row, that
					// row is duplicated.
					selectedRows = new int[1];
					selectedRows[0] = 0;
					length = 1;
					textToDisplay = "The step will be duplicated! ";
				}
			}
			else if (length == 1)
			{
				textToDisplay = "The selected step will be duplicated! ";
			}
			else
			{
				// Several selected rows are refused outright, because only one step can seed the
				// dialog.
				textToDisplay = "Duplicate step does not work with multiple "
						+ "selection! Please select only one step first.";
				GuiUtils.showOptionDialog(m_clFrame ,textToDisplay, title,JOptionPane.DEFAULT_OPTION,JOptionPane.WARNING_MESSAGE, iconImage);
				return;
			}
	
			if(length == 0)
			{
				textToDisplay = "Please select the step to duplicate first! ";
				GuiUtils.showOptionDialog(m_clFrame ,textToDisplay, title,JOptionPane.DEFAULT_OPTION,JOptionPane.WARNING_MESSAGE,iconImage);
			}		
			else
			{
				
				int answer = GuiUtils.showOptionDialog(m_clFrame, textToDisplay, title , JOptionPane.OK_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE,iconImage);
				if (answer == JOptionPane.OK_OPTION){			   
					ArrayList<String> rowValues = new ArrayList<String>();
					for(int i=1;i<m_SequenceTable.getModel().getColumnCount();i++)
					{
						// The selected row's values, without the step-number column, prefill a
						// "New Step" dialog; the confirmed result is appended at the end of the
						// table, not next to the source row.
						rowValues.add((String) m_SequenceTable.getModel().getValueAt(selectedRows[0],i));
					}
					m_clDialogWindows = new JPowerStepDialog(m_clFrame, m_clPowerPanel, rowValues, "New Step", "Add");					
					// check the updated average current
					try                                 	
					{        
						if(m_clDialogWindows.getAddFlag())
						{
							m_fAverageCurrent = m_clDialogWindows.computeStepAverageCurrent();
							m_AverageCurrentString = ConversionUnit.consumptionStringConversion(m_fAverageCurrent);
							float DMIPSValue = getDMIPSValue();
						    m_SequenceTable.addItem(m_SequenceTable.getRowCount()+1 ,
											m_clDialogWindows.getModeName() ,
											m_clDialogWindows.getVcoreRange() ,
											m_clDialogWindows.getMemoryName() ,
											m_clDialogWindows.getOscillatorName() ,
											m_clDialogWindows.getOscillatorFreq() ,
											m_clDialogWindows.getCpuFreq() ,
											peripherListToString(m_clDialogWindows.getPeripherChecked()),
											m_clDialogWindows.getUserConsumption() ,
											m_clDialogWindows.getSequenceDuration() ,
											m_AverageCurrentString,
											DMIPSValue+"");
						    m_SequenceTable.revalidate();
						    updateResult();
						    setConfigToModified();
						}
						m_clDialogWindows = null;
					}
					catch(Throwable exc)                                
					{   
						System.out.println("Exception due to the closing of the window");
					}
				}
			}
		}
	};
	
	ActionListener actionStepUpButton = new ActionListener()
	{
		public void actionPerformed(ActionEvent arg0)
		{
			int[] selectedRows = null;
			int length = 0;
			String textToDisplay = null;
			
			String title = "Step up warning: ";
			selectedRows = m_SequenceTable.getSelectedRows();
			
			length = selectedRows.length;
			// Moving needs exactly one selected row; zero or several selections only show a
			// warning.
			if (length > 1)
			{
				textToDisplay = "Step up does not work with multiple selection! Please select only one step first.";
				GuiUtils.showOptionDialog(m_clFrame ,textToDisplay, title,JOptionPane.DEFAULT_OPTION,JOptionPane.WARNING_MESSAGE, iconImage);
			}
			else if(length == 0)
			{
				textToDisplay = "Please select the step to move up first! ";
				GuiUtils.showOptionDialog(m_clFrame ,textToDisplay, title,JOptionPane.DEFAULT_OPTION,JOptionPane.WARNING_MESSAGE,iconImage);
			} else 
			{
				// Reordering changes the chart's time axis, so updateResult rebuilds it right
				// after.
				m_SequenceTable.upRows(m_SequenceTable.getSelectedRow());
			    m_SequenceTable.revalidate();		
			    updateResult();
			    setConfigToModified();
			}
		}
	};
	
	ActionListener actionStepDownButton = new ActionListener()
	{
		public void actionPerformed(ActionEvent arg0)
		{
			int[] selectedRows = null;
			int length = 0;
			String textToDisplay = null;
			
			String title = "Step down warning: ";
			selectedRows = m_SequenceTable.getSelectedRows();
			length = selectedRows.length;
			if (length > 1)
			{
				textToDisplay = "Step down does not work with multiple "
						+ "selection! Please select only one step first.";
				GuiUtils.showOptionDialog(m_clFrame ,textToDisplay, title,JOptionPane.DEFAULT_OPTION,JOptionPane.WARNING_MESSAGE, iconImage);
			}
			else if(length == 0)
			{
				textToDisplay = "Please select the step to move down first! ";
				GuiUtils.showOptionDialog(m_clFrame ,textToDisplay, title,JOptionPane.DEFAULT_OPTION,JOptionPane.WARNING_MESSAGE,iconImage);
			} else 
			{
				m_SequenceTable.downRows(m_SequenceTable.getSelectedRow());
			    m_SequenceTable.revalidate();		
			    updateResult();
			    setConfigToModified();
			}
		}
	};
	
	ActionListener actionLoadCSVButton = new ActionListener(){
		public void actionPerformed(ActionEvent event){
			// Invisible frame used only as the parent of the file chooser.
			JFrame frame = new JFrame();
			JTextArea log = new JTextArea(5,20);
			log.setEditable(false);
			String newline = "\n";
			Vector contenuFileCsv = new Vector();
			CSV csv = new CSV();
			int cpt=0;
			int eltTable = 0;
			String family ="";
			String subFamily ="";
			String mcu="";
			String ref="";
			String temperature ="";
			String vdd ="";
			String batteryName ="";
			String batteryCapacity ="";
			String batterySelfDischarge ="";
			String batteryNominalVoltage ="";
			String batteryMaxPulseCurrent ="";
			String batteryMaxContinuous ="";
			String type ="";
			String index ="";
			int indexvalue =0; 
			String mode ="";
			String vcore ="";
			String memory ="";
			String flashMode ="";
			String oscillator ="";
			String frequency ="";
			String cpuFreq ="";
			String periph ="";
			String user ="";
			String average ="";
			String duration ="";

			try 
			{  
				if (event.getSource() == m_LoadCSVButton) 
                { 
                	JFileChooser chooser = new JFileChooser();
                	// The chooser starts in a relative "Configuration\\" directory, resolved
                	// against the process working directory.
                	chooser.setCurrentDirectory(new File("Configuration\\"));
                	int returnVal = chooser.showOpenDialog(frame); 
                	if( returnVal == JFileChooser.APPROVE_OPTION) 
                	{ 
                		File file = chooser.getSelectedFile();
                		System.out.println("le nom du fichier est "+file.getAbsolutePath().toString());
                		log.append("Opening: " + file.getName() + "." + newline); 
                		System.out.println("Opening: " + file.getName() + "." + newline);
                		System.out.println("file.getName() "+file.getName());
                		
	                	// Only a name matching this pattern is parsed as CSV; any other file shows
	                	// an error dialog.
	                	if (file.getName().matches(".*.csv") 	) 							{ //Load .csv
	                			System.out.println("fichier .csv ouvert");	                		
	                			// readCSVFile returns every field of the file as one flat Vector;
	                			// the position of a field decides its meaning.
	                			contenuFileCsv = csv.readCSVFile(chooser.getSelectedFile().getAbsolutePath().toString());
	                			System.out.println(contenuFileCsv);	                  
	                			
	                			for (cpt = 0; cpt < contenuFileCsv.size(); cpt++ ){

	                				// Positions 0 to 11 are header fields: family, sub-family,
	                				// MCU, reference, temperature, Vdd and the six battery values.
	                				// They are only printed and never applied to PowerInfo.
	                				if (cpt == 0) 
	                				{
	                					family        = contenuFileCsv.elementAt(cpt).toString();
	                					System.out.println("family"+family);    
	                				} 
	                				else if (cpt == 1) 
	                				{
	                					subFamily     = contenuFileCsv.elementAt(cpt).toString();
	                					System.out.println("subfamily"+subFamily);	                					                					
	                				} 
	                				else if (cpt == 2) 
	                				{
	                					mcu           = contenuFileCsv.elementAt(cpt).toString();
	                					System.out.println("mcu"+mcu);
	                				} 
	                				else if (cpt == 3) 
	                				{
	                					ref           = contenuFileCsv.elementAt(cpt).toString();
	                					System.out.println("refname"+ref);
	                				} 
	                				else if (cpt == 4) 
	                				{
	                					temperature   = contenuFileCsv.elementAt(cpt).toString();
	                					System.out.println("temp"+temperature);
	                				} 
	                				else if (cpt == 5) 
	                				{
	                					vdd           = contenuFileCsv.elementAt(cpt).toString();
	                					System.out.println("vdd"+vdd);
	                				} 
	                				else if (cpt == 6) 
	                				{
	                					batteryName   = contenuFileCsv.elementAt(cpt).toString();
	                					System.out.println("battery"+batteryName);
	                				} 
	                				else if (cpt == 7) 
	                				{
	                					batteryCapacity= contenuFileCsv.elementAt(cpt).toString();
	                					System.out.println("capacity"+batteryCapacity);
	                				} 
	                				else if (cpt == 8) 
	                				{
	                					batterySelfDischarge = contenuFileCsv.elementAt(cpt).toString();
	                					System.out.println("self Discharge"+batterySelfDischarge);
	                				} 
	                				else if (cpt == 9) 
	                				{
	                					batteryNominalVoltage = contenuFileCsv.elementAt(cpt).toString();
	                					System.out.println("nominal V"+batteryNominalVoltage);
	                				} 
	                				else if (cpt == 10) 
	                				{
	                					batteryMaxContinuous = contenuFileCsv.elementAt(cpt).toString();
	                					System.out.println("MaxContinuous"+batteryMaxContinuous);
	                				} 
	                				else if (cpt == 11) 
	                				{
	                					batteryMaxPulseCurrent = contenuFileCsv.elementAt(cpt).toString();
	                					System.out.println("MaxPulse"+batteryMaxPulseCurrent);
	                				} 
	                				else if (cpt >= 12) 
	                				{
	                					if (eltTable == 0)
	                					{
	                						index     = contenuFileCsv.elementAt(cpt).toString();
	                						// A non-numeric index throws NumberFormatException,
	                						// which the outer catch prints; rows added before it
	                						// remain in the table.
	                						indexvalue = Integer.parseInt(index);
	                						System.out.println("index"+indexvalue);
	                					}
	                					if (eltTable == 1)
	                					{
	    	                				type      = contenuFileCsv.elementAt(cpt).toString();
	    	                				System.out.println("type"+type);	    	                				
	    	                			}
	    	                			if (eltTable == 2) 
	    	                			{	                					
	    	                				mode      = contenuFileCsv.elementAt(cpt).toString();
	    	                				System.out.println("mode"+mode);
	    	                			}
	    	                			if (eltTable == 3) 
	    	                			{
	    	                				vcore     = contenuFileCsv.elementAt(cpt).toString();	    	                				
	    	                				System.out.println("vcore"+vcore);
	    	                			} 
	    	                			if (eltTable == 4) 
	    	                			{
	    	                				memory    = contenuFileCsv.elementAt(cpt).toString();
	    	                				System.out.println("memory"+memory);
	    	                			} 
	    	                			if (eltTable == 5) 
	    	                			{
	    	                				flashMode = contenuFileCsv.elementAt(cpt).toString();
	    	                				System.out.println("flashmode"+flashMode);	                					
	    	                			} 
	    	                			if (eltTable == 6) 
	    	                			{
	    	                				oscillator= contenuFileCsv.elementAt(cpt).toString();
	    	                				System.out.println("osc"+oscillator);
	    	                			} 
	    	                			if (eltTable == 7) 
	    	                			{
	    	                				frequency = contenuFileCsv.elementAt(cpt).toString();
	    	                				System.out.println("freq"+frequency);
	    	                			} 
	    	                			if (eltTable == 8) 
	    	                			{
	    	                				cpuFreq   = contenuFileCsv.elementAt(cpt).toString();
	    	                				System.out.println("cpufreq"+cpuFreq);
	    	                			} 
	    	                			if (eltTable == 9) 
	    	                			{
	    	                				periph    = contenuFileCsv.elementAt(cpt).toString();
	    	                				System.out.println("periph"+periph);
	    	                			} 
	    	                			if (eltTable == 10) 
	    	                			{
	    	                				user      = contenuFileCsv.elementAt(cpt).toString();
	    	                				System.out.println("conso user"+user);
	    	                			} 
	    	                			if (eltTable == 11) 
	    	                			{
	    	                				average   = contenuFileCsv.elementAt(cpt).toString();
	    	                				System.out.println("average current"+average);
	    	                			} 
	    	                			if (eltTable == 12) 
	    	                			{
	    	                				duration  = contenuFileCsv.elementAt(cpt).toString();
	    	                				System.out.println("duree"+duration);
	    	                				// A row is added only when the 13th field of a group
	    	                				// is read; type and flash mode are dropped and DMIPS
	    	                				// is left empty. An incomplete trailing group adds
	    	                				// nothing.
	    	                				m_SequenceTable.addItem(indexvalue ,mode, vcore ,memory ,oscillator ,frequency ,cpuFreq, periph, user,duration , average, "");
	    	                			}  
	    	                			// eltTable cycles 0 to 12 and then wraps to 0 for the next
	    	                			// step.
	    	                			if (eltTable < 12) 
	    	                			{
	    	                				eltTable++;                					
	    	                			} 
	    	                			else{
	    	                				eltTable = 0;
	    	                			}
	                				}                				
	                			}	                		
	                		// Results are refreshed once after all rows are added; this path does
	                		// not mark the configuration as modified.
	                		updateResult();	
	                	}
	                	else
	                	{
	                		JFrame frame2 = new JFrame();
	                		JOptionPane.showMessageDialog(frame2,"This is not a configuration file","Error", JOptionPane.ERROR_MESSAGE);
	                	} 
                	}
                	else 
                	{ 
                		log.append("Open command cancelled by user." + newline); 
                	}
                	log.setCaretPosition(log.getDocument().getLength());
    		    }
			}
			catch (Exception e) 
			{
				System.out.println("Should not come here");
				e.printStackTrace();
			}
		}	
	};
	
	
	
	/*-------------------------------------------------------------*/
	/**  update the panel under the curve
	*/
	private void updatedResultPanel()
	{
		// The total duration is both displayed and used as the emptiness test: each updater below
		// shows "Sequence is empty !" when it is 0.
		m_fSequenceTotalTimeValue = getSequenceTime(m_SequenceTable);
		updateSequenceTotalTime(m_fSequenceTotalTimeValue);
		updateAverageCurrentTotal(getSequenceTime(m_SequenceTable));
		updateDMIPSValue(getSequenceTime(m_SequenceTable)) ;
		updateBatteryLifeEstimation();

	}
	
	private void updateSequenceTotalTime(float sequenceTotalTimeValue)
	{
		if(sequenceTotalTimeValue > 0.0) {
			String totalTimeValue = ConversionUnit.timeStringConversion(sequenceTotalTimeValue);
			m_SequenceTotalTimeValueLabel.setText(totalTimeValue);
		}
		else {
			m_SequenceTotalTimeValueLabel.setText("Sequence is empty !");
		}
		m_SequenceTotalTimeValueLabel.setForeground(Color.blue);
		
	} // end updateSequenceTotalTime
	
	private void updateAverageCurrentTotal(float sequenceTotalTimeValue)
	{
		if(sequenceTotalTimeValue > 0.0) {
			// The average combines the per-row current and duration vectors, which have one entry
			// per row in the same order. When the sequence is empty, m_AverageCurrentTotalString
			// keeps its previous value.
			float averageCurrent = Calculation.averageCurrentResult(getCurrentVector(m_SequenceTable),getSequenceTimeVector(m_SequenceTable));
			m_AverageCurrentTotalString = ConversionUnit.consumptionStringConversionTruncated(averageCurrent);
			m_AverageCurrentValueLabel.setText(m_AverageCurrentTotalString) ;
		}
		else {
			m_AverageCurrentValueLabel.setText("Sequence is empty !") ;
		}
		m_AverageCurrentValueLabel.setForeground(Color.blue);
		
	} // end updateAverageCurrentTotal
	
	private void updateResult()
	{
		// The row count alone decides between showing the results and chart and hiding them with
		// the step buttons disabled.
		int stepsNumber = m_SequenceTable.getRowCount() ;				
		if(stepsNumber  > 0) {
			m_ResultPanel.setVisible(true);
			m_CurvePanel.setVisible(true);

			updatedResultPanel();
			m_ResultPanel.revalidate();

			// The previous chart is removed first so the curve panel never holds two charts.
			if(m_GraphPanel != null) {
				m_CurvePanel.remove(m_GraphPanel);
			}
			// update m_CurvePanel
			m_GraphPanel = m_GraphBuilder.buildGraph("Sequence",
					getSequenceTimeVector(m_SequenceTable),
					getCurrentVector(m_SequenceTable),
					m_SequenceTable,
					m_clPowerInfo.getFamily());
			// The new chart is added and then sized from the curve panel's current bounds.
			m_CurvePanel.add(m_GraphPanel);
			resizeGraphPanel();		
			
			m_SaveSequenceButton.setEnabled(true) ;
			m_DeleteSequenceButton.setEnabled(true) ;
			m_DeleteStepButton.setEnabled(true) ;
			m_DuplicateStepButton.setEnabled(true) ;
			
			// Up and Down need at least two rows to have anything to swap with.
			if(stepsNumber  > 1) {
				m_UpButton.setEnabled(true);
				m_DownButton.setEnabled(true);		    		    	
			}
			else {
				m_UpButton.setEnabled(false);
				m_DownButton.setEnabled(false);	
			}
		}
		else {
			m_ResultPanel.setVisible(false);
			m_CurvePanel.setVisible(false);
			
			m_SaveSequenceButton.setEnabled(false);
			m_DeleteSequenceButton.setEnabled(false);
			m_DeleteStepButton.setEnabled(false);
			m_DuplicateStepButton.setEnabled(false);
			
			m_UpButton.setEnabled(false);
			m_DownButton.setEnabled(false);			
		}

	}
	
	private void updateBatteryLifeEstimation()
	{
		String batteryCompatibility = "";
		String batteryWarning = "";
		Font WarningFont = new Font("Arial",Font.ITALIC,12);
		Font DefaultFont = new Font("Arial",Font.BOLD,12);
		m_LifeEstimationValueLabel.setFont(DefaultFont);
		
		// An estimate is made only with a battery whose continuous rating is above zero (see
		// m_fBatteryContCurrent).
		if (m_fBatteryContCurrent > 0.0) {  
			// The life estimate uses battery capacity, self-discharge and the sequence's average
			// current, recomputed here from the table.
			m_fBatteryLifeEstimation = Calculation.getBatteryLifeEstimation(m_fBatteryCapacity,
					m_fBatterySelfDischarge,
					Calculation.averageCurrentResult(getCurrentVector(m_SequenceTable),
							getSequenceTimeVector(m_SequenceTable)));
			/* check the steps with the battery compatibility */
			batteryCompatibility = m_clPowerInfo.getBatteryCompatibility();
			if(batteryCompatibility != null) {
				if(batteryCompatibility.equals("No")) {
					batteryWarning = "  (Battery compatibility not garanteed with defined step(s))";
					m_LifeEstimationValueLabel.setFont(WarningFont);
				}
				if(batteryCompatibility.equals("Yes") || batteryCompatibility.equals("NoBatterySelected")) {
					batteryWarning = "";
				}
			}
			// getBatteryLifeEsimation yields a vector of years, months, days and hours, which
			// getLifeEstimation turns into text.
			m_LifeEstimationValueLabel.setText(getLifeEstimation(ConversionUnit.getBatteryLifeEsimation(m_fBatteryLifeEstimation))+ batteryWarning);
		}
		else {

			m_LifeEstimationValueLabel.setText("No battery selected !");
			// Records that no battery is selected, which the next compatible-battery check can
			// rely on.
			m_clPowerInfo.setBatteryCompatibility("NoBatterySelected");
		}     

		m_LifeEstimationValueLabel.setForeground(Color.blue);
	}
	
/*-------------------------------------------------------------*/
/**  when click on Load button, update the sequence table
 
 												*/
	private void loadStepsFromFile( int fromExternalFile, int nbSteps) throws Exception{

		boolean checkLoading = false;
		String mcuFromFile = "";
		String currentMcu = "";

		// For a .pcs file the stored MCU is compared case-insensitively with the current one; only
		// a mismatch triggers a full recalculation of each step.
		if(fromExternalFile == FROM_SEQUENCE_FILE) {
			mcuFromFile = getProperty(fromExternalFile, "PCC", "MCU", "");
			currentMcu = m_clPowerInfo.getMcu();
			System.out.println("Mcu selected: " + currentMcu + "Mcu from file " + mcuFromFile );
			if(mcuFromFile.equalsIgnoreCase(currentMcu)){
				System.out.println("Mcu from file identical to the current one, nothing to check ");
				checkLoading = false;
			} else{
				String textToDisplay = "That sequence is for " + mcuFromFile + " while the current mcu is "
						+ currentMcu + ".\n"
						+ "Loading it may require to update data such as the average current "
						+ "and the peripherals for each step. \n"
						+"Ready for the update?";
				int answer;
				// Internal running mode uses a plain JOptionPane; plugin mode uses GuiUtils with
				// the product icon. Both report OK through OK_OPTION.
				if(m_clPowerPanel.getInternalRunningMode()) {
					answer = JOptionPane.showOptionDialog(m_clFrame, textToDisplay,  // component, message
							"Warning: ",                                          // title
							JOptionPane.OK_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE,  // options and type
							null, null, null                                            // lend default
							);					
				}else {
					answer = GuiUtils.showOptionDialog(m_clFrame, textToDisplay, "Warning: " ,  // title
							JOptionPane.OK_CANCEL_OPTION,             // options
							JOptionPane.WARNING_MESSAGE,              // type
							iconImage                                   // image
							);
				}
				// OK loads with recalculation; Cancel or closing the dialog returns, and nothing
				// is added.
				if (answer == JOptionPane.OK_OPTION){
					checkLoading = true;
				} else{
					return;
				}
			}
		} else {
			// The configuration source loads without recalculation; any other selector value loads
			// nothing.
			if(fromExternalFile != FROM_CONFIG_FILE) return;
		}

		loadStepsinSequenceTable(checkLoading, fromExternalFile, nbSteps, m_SequenceTable);
	} //END loadStepsFromFile()


	/*-------------------------------------------------------------*/
	/**  when click on Load button, update the sequence table
    
	 					*/
	private void loadStepsinSequenceTable(boolean checkLoading, int fromExternalFile, int nbSteps, SequenceTable sequenceTable) throws Exception
	{		
		String  type 		= "";
		String  mode 		= "";
		String  vcore 		= "";
		String  memory 		= "";
		String  oscillator 	= "";
		String  frequency 	= "";
		String  cpuFreq		= "";
		String  periph 		= "";
		String  user 		= "";
		String  average 	= "";
		String  duration 	= "";
		String  dmips 		= "";
		
		int stepIdx = 0;
		int offset = 0;

		// Existing rows trigger a three-way prompt: keep them and append, remove them first, or
		// cancel.
		int nbCurrentSteps = sequenceTable.getRowCount() ;
		if(nbCurrentSteps > 0) {
			Object[] options = {"Keep steps", "Remove steps", "Cancel"};
			String textToDisplay =  "Before loading new steps, should the existing ones be kept or removed?";
			String title = "Warning: load sequence with existing steps !";

			int ret;
			if(m_clPowerPanel.getInternalRunningMode()) {
				ret = JOptionPane.showOptionDialog(m_clFrame, textToDisplay, title,
						JOptionPane.DEFAULT_OPTION, JOptionPane.WARNING_MESSAGE,
						null, options, options[0]);
			}else {
				ret = GuiUtils.showOptionDialogWithCustomOptions(
						m_clFrame, 
						textToDisplay,
						title,
						JOptionPane.DEFAULT_OPTION, 
						JOptionPane.WARNING_MESSAGE, 
						iconImage,
						options, 
						options[0]);
			}
			System.out.println("Returned : " + ret);
			// The returned value is the chosen option's index: 0 keeps, 1 removes, 2 cancels, and
			// CLOSED_OPTION (-1, from closing the box) also cancels.
			switch (ret){
			case JOptionPane.CLOSED_OPTION: //closed via the cross on the dialog box
			case 2: //cancel
				return;
			case 0: 
				//add steps from file in addition to the current ones
				offset = nbCurrentSteps;
				break;
			case 1: 
				//remove current sequence and load from file
				offset = 0;
				// cleanSequenceTable clears m_SequenceTable, the main table, whichever table was
				// passed in.
				cleanSequenceTable();
				break;
			}
			// The configuration is marked modified only when rows existed and the user did not
			// cancel.
			setConfigToModified();
		}else {
			offset = 0;
		}
		
		// The offset is re-read after the prompt so new step numbers continue after whatever
		// remains: keeping 3 rows numbers the loaded steps from 4, while removing them numbers
		// from 1.
		offset = sequenceTable.getRowCount();

		// Used only in the header line of the change report.
		String mcuFromFile = getProperty(fromExternalFile,"PCC", "MCU", "");
		ArrayList<String> listOfChanges = new ArrayList<String>();
		
		for( stepIdx = 0; stepIdx < nbSteps; stepIdx++) {
			// Keys look like "PCC.Seq0.Step0.Mode"; the index starts at 0 here, while the table's
			// step numbers start at 1.
			String prefix = "PCC.Seq0.Step" + stepIdx;
			type = getProperty(fromExternalFile,prefix, "Type","");
			// A missing Type becomes "Standard", but type is not passed to the table.
			if(type.isEmpty()) type = "Standard";
			mode = getProperty(fromExternalFile,prefix, "Mode","");
			vcore = getProperty(fromExternalFile,prefix, "Vcore","");
			memory = getProperty(fromExternalFile,prefix,"Memory", "");
			oscillator = getProperty(fromExternalFile,prefix, "Oscillator","");
			frequency = getProperty(fromExternalFile,prefix, "Frequency","");
			cpuFreq = getProperty(fromExternalFile,prefix, "CPU_Frequency","");
			periph = getProperty(fromExternalFile,prefix, "Peripherals","");
			user = getProperty(fromExternalFile,prefix, "User's_Consumption","");
			average = getProperty(fromExternalFile,prefix, "Average_Current","");
			duration = getProperty(fromExternalFile,prefix, "Duration","");
			dmips = getProperty(fromExternalFile,prefix, "DMIPS","");
			// Recalculation mode: peripherals are filtered against the current MCU and the average
			// current is recomputed from this MCU's data.
			if(checkLoading) {
				Calculation calculation = new Calculation();
				APIConsumption_STM apiConsumption = m_clPowerInfo.getApiConsumption();

				// Frequencies are parsed to floats and later truncated to int for the consumption
				// API.
				float oscillatorFreqValue = ConversionUnit.frequencyFloatConversion(frequency);
				float cpuFreqValue = ConversionUnit.frequencyFloatConversion(cpuFreq);
				
				// Peripherals that the current MCU lacks in this mode are dropped, and a line for
				// each is added to listOfChanges.
				ArrayList<String> listAfterCheck = checkPeriphList(
						stepIdx+1,
						mode,
						periph,
						listOfChanges
						);

				periph = peripherListToString(listAfterCheck);
				float stepConsumption = (float) 0.0;
				try {
					// The base consumption uses the current MCU, Vdd and temperature with the
					// step's memory, vcore, mode, oscillator and frequencies.
					stepConsumption = apiConsumption.getConfigConsumption(
							m_clPowerInfo.getMcu(),
							m_clPowerInfo.getVdd(),
							m_clPowerInfo.getTemperature(),
							memory,
							vcore,
							mode,
							oscillator,
							(int) oscillatorFreqValue,
							(int) cpuFreqValue
							);
				} catch (Exception e) {
					e.printStackTrace();
					// Any API failure aborts the whole load with a generic exception; rows added
					// for earlier steps stay in the table.
					throw new Exception("Error while getting configuration consumption");
				}

				
				// A dialog built from the power panel alone is used only for its
				// peripheral-consumption calculation.
				m_clDialogWindows = new JPowerStepDialog(m_clPowerPanel);
				float iPConso = m_clDialogWindows.computeSelectedPeripheralConsumptionBis(listAfterCheck, mode, vcore, cpuFreq);
				// Step average from the base consumption, the selected peripherals' consumption
				// and the user-entered consumption.
				float stepAverageCurrent = calculation.averageCurrentStepCalculation(stepConsumption,iPConso,user);
				
				float consumptionFromFile = ConversionUnit.consumptionFloatConversion(average);

				// Exact float comparison: any difference replaces the stored average with the
				// recomputed one and records both values, formatted, in the change list.
				if(stepAverageCurrent != consumptionFromFile){
					int index = stepIdx + 1;
					average = ConversionUnit.consumptionStringConversion(stepAverageCurrent);
					String consoFromFile = ConversionUnit.consumptionStringConversion(consumptionFromFile);
					listOfChanges.add("Step " + index +": Average consumption ( read: " + consoFromFile + "; after update: " + average + " )");
				}

			}

			// Step number is the one-based index plus the offset of rows kept in the table.
			sequenceTable.addItem(stepIdx + 1 + offset , mode, vcore , memory, oscillator, frequency, cpuFreq, periph, user, duration, average, dmips);
		} // loop for each step
		
		// Check battery if in the list of compatible for the set of step
		m_BatteryNameString = m_clPowerInfo.getBattery();
		// Compatibility is checked once after all steps are in; a non-zero result sets the flag to
		// "No" and adds a warning that includes that number.
		if(m_BatteryNameString != null) {
			int check = m_clPowerPanel.checkBatteryCompatibilityWithSteps(m_BatteryNameString);
			
			if(check != 0) {
				System.out.println("Battery not compatible. Must reset it !!!!");
				m_clPowerInfo.setBatteryCompatibility("No");
				listOfChanges.add("Warning: the battery selected ( " + m_BatteryNameString + " ) seems not compatible with loaded step(" + check + ")");
			}else {
				m_clPowerInfo.setBatteryCompatibility("Yes");
			}
		}
		
		// Any change puts a header line first, naming the source and current MCU, then shows every
		// line in a separate window.
		if(! listOfChanges.isEmpty()) {
			listOfChanges.add(0,"Data updated (sequence saved on a " + mcuFromFile + " and loaded on a " + m_clPowerInfo.getMcu() + " ) ");
			displayChanges(listOfChanges);
		}else if((! m_clPowerPanel.getLoadConfigStatus()) && checkLoading){
			String textToDisplay = "No data update needed (no differences found)";
			String title = "Load sequence";
			if(m_clPowerPanel.getInternalRunningMode()) {
				JOptionPane.showMessageDialog(null, textToDisplay, title, JOptionPane.INFORMATION_MESSAGE);			
			}else {
				GuiUtils.showOptionDialog(null, textToDisplay, title,
						JOptionPane.DEFAULT_OPTION,JOptionPane.INFORMATION_MESSAGE,
						iconImage);
			}

		}
	} // END loadStepsinSequenceTable 
	

	private void displayChanges(ArrayList<String> listOfChanges) {

		// Lines are joined with a trailing newline each, so the text both fills the window and is
		// what "Save in a file" writes.
		String listOfChangesToDisplay = "";

		System.out.println("listOfChanges: ");
		for (int i = 0; i < listOfChanges.size(); i++){
			String oneChange = listOfChanges.get(i);
			System.out.println(oneChange);
			listOfChangesToDisplay = listOfChangesToDisplay + oneChange +"\n";
		}
		
		String textToDisplay = "Updates during the load sequence";
		JFrame loadSeqChangesFrame = new MyFrame(textToDisplay, listOfChangesToDisplay);
		loadSeqChangesFrame.setIconImage(iconImage);
		loadSeqChangesFrame.setSize(800,500);
		loadSeqChangesFrame.setLocationRelativeTo(null);
		loadSeqChangesFrame.setVisible(true);
	}
	
	/**
	 * Window listing load-time changes, with a Close button and a "Save in a file" button; the
	 * frame is its own listener for both.
	 */
	class MyFrame extends JFrame implements ActionListener{
		private JButton m_closeButton;
		private JButton m_saveButton;
		private String  m_listOfChangesToDisplay;
		
		public MyFrame(String windowName, String listOfChangesToDisplay) {
		  super(windowName);
				

		  // Closing through the title bar disposes the window, the same as the Close button.
		  setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		  m_listOfChangesToDisplay = listOfChangesToDisplay;
		  Font clFont = new Font("Arial", Font.PLAIN , 15);
		  JTextArea textPane = new JTextArea();
		  textPane.setText(m_listOfChangesToDisplay);
		  textPane.setEditable(false);
		  textPane.setFont(clFont);
		  JScrollPane scrollpane = new JScrollPane(textPane);
		  m_closeButton = new JButton("Close");
          m_saveButton = new JButton("Save in a file");
          
          m_closeButton.addActionListener(this);
          m_saveButton.addActionListener(this);

          JPanel contentPane = new JPanel();
		  contentPane.setLayout(new BoxLayout(contentPane, BoxLayout.Y_AXIS));
		  contentPane.add(scrollpane);
		  
		  JPanel buttonPanel = new JPanel();
		  // Three grid cells: Close, a one-pixel strut and Save, with the row's width capped by
		  // the maximum size below.
		  buttonPanel.setLayout(new GridLayout(1,3));
		  buttonPanel.add(m_closeButton);
		  buttonPanel.add(Box.createHorizontalStrut(1));
		  buttonPanel.add(m_saveButton);
		  buttonPanel.setAlignmentX(Component.CENTER_ALIGNMENT);
		  buttonPanel.setMaximumSize(new Dimension(350,200));
		  
		  contentPane.add(buttonPanel);
		  this.setContentPane(contentPane);
		}

		public void actionPerformed(ActionEvent evt) {

			if( evt.getSource() == m_closeButton) {
				this.setVisible(false);
				this.dispose();
			}else if ( evt.getSource() == m_saveButton){ 
				saveChanges();
			}
		}
		
		
		private void saveChanges(){
			JFileChooser  fileChooser ;
			fileChooser = new JFileChooser();
			fileChooser.setDialogTitle("Save Changes ...");
			
			
			fileChooser.addChoosableFileFilter(new FileNameExtensionFilter("Text files (*.txt)","txt"));
			fileChooser.setSelectedFile(new File("Untitled"));
			int test = fileChooser.showSaveDialog(JPowerOutPanel.this.m_clFrame) ;
			if( test == JFileChooser.APPROVE_OPTION) {
				File file = fileChooser.getSelectedFile() ;
				String  strFileName = file.getName() ;
				int i = strFileName.lastIndexOf('.');
				String strExt = "";
				// Same extension rule as the sequence files, with ".txt" appended only when the
				// name has no dot.
				if (i == -1) {strExt =".txt";}
				file = new File (file.getPath()+strExt);
				if ( file.exists()){
					
					String textToDisplay = file.getPath() + " file already exists. Would you like to overwrite it ?";
					String title = "Warning: Save Changes";
					
					int answer;
					if(JPowerOutPanel.this.m_clPowerPanel.getInternalRunningMode()) {
						answer = JOptionPane.showOptionDialog(JPowerOutPanel.this.m_clFrame, textToDisplay,  // component, message
								title,                                         // title
								JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE,  // options and type
								null, null, null                                            // lend default
								);
					}else {
						answer = GuiUtils.showOptionDialog(JPowerOutPanel.this.m_clFrame, textToDisplay, title,
								JOptionPane.YES_NO_OPTION,
								JOptionPane.WARNING_MESSAGE,
								JPowerOutPanel.this.iconImage
								);
					}
					// YES_OPTION and OK_OPTION are both 0 in JOptionPane, so only Yes continues;
					// No or closing the box abandons the save.
					if (answer != JOptionPane.OK_OPTION) return;					
				}
					
				// The result message reports success or failure and uses the dialog style of the
				// current running mode.
				boolean saved = SaveChangesInFile(file.getPath());

				String textToDisplay = file.getPath() + (saved ? " file has been successfully saved" : " file could not be written");
				String windowTitle = "Save changes";
				if(JPowerOutPanel.this.m_clPowerPanel.getInternalRunningMode()) {
					JOptionPane.showMessageDialog(null, textToDisplay, windowTitle, saved ? JOptionPane.PLAIN_MESSAGE : JOptionPane.ERROR_MESSAGE);				
				}else {
					GuiUtils.showOptionDialog(null, textToDisplay, windowTitle,  JOptionPane.DEFAULT_OPTION,
							saved ? JOptionPane.INFORMATION_MESSAGE : JOptionPane.ERROR_MESSAGE,JPowerOutPanel.this.iconImage);
				}
			}
		}

		// Returns true once the file is written.
		private boolean SaveChangesInFile(String filename){
			FileOutputStream out  = null ; 
			try {
				out = new FileOutputStream(filename);
			}
			catch (FileNotFoundException e)
			{
				e.printStackTrace();
			}
			if (out != null){
				try (FileOutputStream stream = out) {
					byte arrayOfBytes[];
					// getBytes uses the platform default charset.
					arrayOfBytes = m_listOfChangesToDisplay.getBytes();
					stream.write(arrayOfBytes,0,arrayOfBytes.length);
					return true;
				} catch (IOException e) {
					e.printStackTrace();
				}
		  }
			return false;
		}
	}

 
	ActionListener actionCloseChangesFrame = new ActionListener(){
		public void actionPerformed(ActionEvent arg0){

		}
	};
	
	/**
	 * Splits the space-separated peripheral string and keeps only tokens that are available for
	 * the current part number in the given mode. Example: "ADC FOO" with only ADC available
	 * returns ["ADC"] and adds "Step 2: IP FOO removed !" for step 2.
	 */
	private ArrayList<String> checkPeriphList(
			int stepIdx,
			String mode,
			String periph,
			ArrayList<String> listOfChanges
			){
		ArrayList<String> listOfIps = stringToPeriphList(periph);
		ArrayList<String> listAfterCheck = new ArrayList<String>();
		Vector<String> availableIps = m_clPowerInfo.getPeripherList(m_clPowerInfo.getPartNumber() , mode);
		
		System.out.println("List of periph from MCU: " +m_clPowerInfo.getPartNumber() + " " + availableIps );
		for(int i = 0; i < listOfIps.size(); i++){
			String currentIp = listOfIps.get(i);
			// "NULL" is kept as is, because it stands for no peripheral rather than for a real
			// peripheral name.
			if(currentIp.equalsIgnoreCase("NULL")){
				listAfterCheck.add(currentIp);
			}else if (availableIps.contains(currentIp)){
				listAfterCheck.add(currentIp);
			}else if (! currentIp.isEmpty()){
				listOfChanges.add("Step " + stepIdx + ": IP " + currentIp + " removed !");
			}
		}
		// An empty result becomes ["NULL"], so peripherListToString never yields an empty string
		// on this path.
		if(listAfterCheck.isEmpty()) {
			listAfterCheck.add("NULL");
		}
		return listAfterCheck;
	}
	
	private String getProperty(int fromExternalFile, String prefix, String key, String defaultValue) {
		String value;
		// The full key is prefix + "." + key, for example "PCC" and "MCU" give "PCC.MCU"; any
		// selector other than the two constants returns the default.
		if(fromExternalFile == FROM_CONFIG_FILE) {
			value = m_clPowerPanel.getProperty(prefix + "." + key, defaultValue);
		}else if (fromExternalFile == FROM_SEQUENCE_FILE) {
			value = internalConfProperties.getProperty(prefix + "." + key, defaultValue);
		}else {
			value = defaultValue;
		}
		
		return value;
	}

	
	/**
	 * Rounds through text: the value is formatted in US locale with one or two fraction digits and
	 * parsed back, so 3.14159 becomes 3.14 and 2 becomes 2.0.
	 */
	private float reformat(float value){
		NumberFormat Myformat = NumberFormat.getInstance(Locale.US);
		Myformat.setMinimumFractionDigits(1);
		Myformat.setMaximumFractionDigits(2);
		String str = Myformat.format(value);
		float result = Float.parseFloat(str);
		
		return result;
	}

	/*-------------------------------------------------------------*/
	/**  update the average DMIPS value
	*/
	private void updateDMIPSValue(float sequenceTotalTimeValue) 
	{

		try {

			if(sequenceTotalTimeValue > 0) {

				/* get the dmips factor  */
				m_DMipsVector = getDMIPSVector(m_SequenceTable);
				m_CpuFrequencyMHzVector = getCpuFrequencyMHzVector(m_SequenceTable);
				float value = Calculation.averageDMIPSResult(m_DMipsVector,getSequenceTimeVector(m_SequenceTable),m_CpuFrequencyMHzVector);
				NumberFormat Myformat = NumberFormat.getInstance(Locale.US);	
				Myformat.setMinimumFractionDigits(1);
				Myformat.setMaximumFractionDigits(2);
				String str = Myformat.format(value);
				// Formats in US locale with one or two fraction digits and parses the text back,
				// so 41.666 becomes 41.67.
				m_fAverageDMipsResult = Float.parseFloat(str);

				m_AverageDMipsValueLabel.setText(m_fAverageDMipsResult+""+" DMIPS") ;
			}
			else {
				m_AverageDMipsValueLabel.setText("Sequence is empty !") ;
			}
			m_AverageDMipsValueLabel.setForeground(Color.blue);
		}
		catch (Exception e) {
			e.printStackTrace();
		}

	}// end updateDMIPSValue
	
 
	/*-------------------------------------------------------------*/
	/**  Function that is used to repaint the window
	 * 
	 * param aGraphics : Graphics - java Graphics object
	 */
	protected void paintComponent(Graphics aGraphics)
	{
		super.paintComponent(aGraphics);
		
		// Every paint re-reads PowerInfo and redoes visibility, so the result widgets follow the
		// MCU data becoming complete or incomplete.
		m_clPowerInfo = m_clPowerPanel.getPowerInfo();
		boolean bResultVisible = !m_clPowerInfo.isIncomplete() ;
		
        // Layout is attempted lazily until resize succeeds with a non-zero size.
        if(!m_bFirstResize) {
        	resize();
        }
                
		// Display Flag				
        m_ButtonSequencePanel.setVisible(bResultVisible);
        m_ButtonStepPanel.setVisible(bResultVisible);
        m_SequenceScroll.setVisible(bResultVisible);
        m_CurvePanel.setVisible(bResultVisible);
        m_HelpLabel.setVisible(bResultVisible);
        m_ResultPanel.setVisible(bResultVisible);
        // The background image is visible exactly when the sequence widgets are hidden.
        m_clImagePanel.setVisible(! bResultVisible);		
        // Even with complete data, an empty table hides the result panel, chart and help icon,
        // leaving only the buttons and the empty table.
        if(bResultVisible && (m_SequenceTable != null) && (m_SequenceTable.getRowCount() == 0)) {
        	m_ResultPanel.setVisible(false);
        	m_CurvePanel.setVisible(false);
        	m_HelpLabel.setVisible(false);
        }

		
	} /* End of paintComponent() */

	
	/**
	 * Joins the entries with single spaces, for example ["ADC","SPI1"] gives "ADC SPI1"; an empty
	 * list gives "". This is the format stringToPeriphList splits again.
	 */
	private String peripherListToString(ArrayList<String> peripherList)
	{
		String  peripherString    = "" ;
		Iterator<String> iterator = peripherList.iterator();
		while(iterator.hasNext())
		{
			if(peripherString.isEmpty()) {
				peripherString = iterator.next();
			}
			else {
				peripherString +=  " " + iterator.next();
			}
		}
		System.out.println("peripherString:" + peripherString);
		return peripherString;
	}

	private ArrayList<String>  stringToPeriphList(String peripherals)
	{
		ArrayList<String>  listOfIPs = new ArrayList<String>();
		// String.split on an empty string returns one empty element, so "" gives [""];
		// checkPeriphList drops that token.
		String[] ips = peripherals.split(" ");
		for(int i=0; i < ips.length; i++){
			listOfIPs.add(ips[i]);
		}
		System.out.println("List Of Ips: " + listOfIPs);
		return listOfIPs;
	}
	
	/**
	 * One Float per row from the Average Current column, in row order, so it pairs index by index
	 * with getSequenceTimeVector.
	 */
	private Vector getCurrentVector(SequenceTable table)
	{
		Vector currentVector  = new Vector();
		int row    	    = 0;
		float current   = 0;
		int column        = SequenceTable.AVERAGE_CURRENT_COLUMN;

		for(row = 0; row < table.getRowCount(); row ++)
		{
			String currentFromTable = (table.getModel().getValueAt(row,column)).toString();
			current = ConversionUnit.consumptionFloatConversion(currentFromTable);
			currentVector.addElement(current); 
		}
		return currentVector;
	} /* End of getCurrentVector() */

	/**
	 * Sums the Duration column parsed by ConversionUnit.timeFloatConversion; an empty table gives
	 * 0, which the result updaters treat as an empty sequence.
	 */
	float getSequenceTime(SequenceTable table)
	{
		float sequenceTime = 0;
		int row    	      = 0;
		int column          = SequenceTable.DURATION_COLUMN;

		for(row = 0; row < table.getRowCount(); row ++)
		{
			String durationFromTable = (table.getModel().getValueAt(row,column)).toString();
			sequenceTime += ConversionUnit.timeFloatConversion(durationFromTable); 
		}
		return sequenceTime;	
	} /* End of getSequenceTime() */
	
	private Vector getSequenceTimeVector(SequenceTable table)
	{
		Vector sequenceTimeVector = new Vector();
		int row             = 0;
		int column          = SequenceTable.DURATION_COLUMN;

		for(row = 0; row < table.getRowCount(); row ++)
		{
			String durationFromTable = (table.getModel().getValueAt(row,column)).toString(); ;
			sequenceTimeVector.addElement(ConversionUnit.timeFloatConversion(durationFromTable)); 
		}
		return sequenceTimeVector;
	} /* End of getSequenceTimeVector() */
		
	
	private float getDMIPSValue()
	{
		String mode         = "";  
		String powerRange   = "";  
		String oscillator   = "";  
		String memory       = "";  
		float cpuFrequency = 0;
		int cpuFrequencyValue = 0;
		float DMIPSFactor = 0;

		// Reads the step from m_clDialogWindows, so the dialog must still be set when this is
		// called.
		mode         = m_clDialogWindows.getModeName(); 
		powerRange   = m_clDialogWindows.getVcoreRange();
		oscillator   = m_clDialogWindows.getOscillatorName();
		memory       = m_clDialogWindows.getMemoryName();
		cpuFrequency = ConversionUnit.frequencyFloatConversion(m_clDialogWindows.getCpuFreq());
		cpuFrequencyValue = (int)cpuFrequency;

		/* get the dmips factor  */
		if(memory.equalsIgnoreCase("RAM"))
			DMIPSFactor = m_clPowerInfo.getCPURAMDMIPS(m_clPowerInfo.getPartNumber(), mode, powerRange,oscillator,cpuFrequencyValue);
		if(memory.equalsIgnoreCase("FLASH"))
			DMIPSFactor = m_clPowerInfo.getCPUFLASHDMIPS(m_clPowerInfo.getPartNumber(), mode, powerRange,oscillator,cpuFrequencyValue);

		// In millions of Dhrystone instruction per seconds
		float res = DMIPSFactor * cpuFrequencyValue / (float)1e6;
		return res;
	}// end getDMIPSValue
	
	/**
	 * Per-row DMIPS factors, not yet multiplied by frequency; averageDMIPSResult combines them
	 * with the MHz vector and the durations.
	 */
	private Vector getDMIPSVector(SequenceTable table)
	{
		Vector DMIPSVector = new Vector();
		int row             = 0;
		String mode         = "";  
		String powerRange   = "";  
		String oscillator   = "";  
		String memory       = "";  
		float cpuFrequency = 0;
		int cpuFrequencyValue = 0;
		float DMIPSValue = 0;


		for(row = 0; row < table.getRowCount(); row ++)
		{
			mode         = (table.getModel().getValueAt(row,SequenceTable.MODE_COLUMN)).toString(); 
			powerRange   = (table.getModel().getValueAt(row,SequenceTable.VCORE_COLUMN)).toString();
			oscillator   = (table.getModel().getValueAt(row,SequenceTable.OSCILLATOR_COLUMN)).toString();
			cpuFrequency = ConversionUnit.frequencyFloatConversion((table.getModel().getValueAt(row,SequenceTable.CPU_FREQUENCY_COLUMN)).toString());
			cpuFrequencyValue = (int)cpuFrequency;
			memory       = (table.getModel().getValueAt(row,SequenceTable.MEMORY_COLUMN)).toString();

			/* get the dmips factor  */
			if(m_clPowerInfo.isCPUActiv(m_clPowerInfo.getPartNumber(), mode, powerRange,oscillator))
			{
				if(memory.equalsIgnoreCase("RAM"))
				{
					DMIPSValue = m_clPowerInfo.getCPURAMDMIPS(m_clPowerInfo.getPartNumber(), mode, powerRange,oscillator,cpuFrequencyValue);
					DMIPSVector.addElement(DMIPSValue);
				}
					
				if(memory.equalsIgnoreCase("FLASH"))
				{
					DMIPSValue = m_clPowerInfo.getCPUFLASHDMIPS(m_clPowerInfo.getPartNumber(), mode, powerRange,oscillator,cpuFrequencyValue);
					DMIPSVector.addElement(DMIPSValue);
				}
			}// if CPU disactiv mode => DMIPS = 0;
			else {
				// Modes where isCPUActiv is false contribute a factor of 0.
				DMIPSVector.addElement(0);
			}
				
		}
		return DMIPSVector;
	} /* End of getDMIPSVector() */
	
	/**
	 * Per-row CPU frequency converted to MHz, aligned with the DMIPS and duration vectors.
	 */
	private Vector getCpuFrequencyMHzVector(SequenceTable table)
	{
		Vector cpuFrequencyMHzVector = new Vector();
		float cpuFrequency  = 0;
		int row             = 0;
		int column          = SequenceTable.CPU_FREQUENCY_COLUMN;

		for(row = 0; row < table.getRowCount(); row ++)
		{
			String cpuFromTable = (table.getModel().getValueAt(row,column)).toString(); ;
			cpuFrequency = ConversionUnit.frequencyMHzFloatConversion(cpuFromTable);
			cpuFrequencyMHzVector.addElement(cpuFrequency); 
		}
		return cpuFrequencyMHzVector;
	} /* End of getCpuFrequencyMHzVector() */
	
	public String  getLifeEstimation(Vector batteryLife)
	{
		String lifeEstimation = "";
		int cpt = 0;

		// Elements 0 to 3 are read as Integer years, months, days and hours, and later elements
		// are ignored. Example: [1, 2, 0, 5] gives "1 year ,  2 months & 5 hours"; all zeros give
		// "0".
		for (cpt =0;cpt < batteryLife.size(); cpt++){
			if (cpt == 0){  //year
				int m_year = (Integer)batteryLife.elementAt(cpt);
				if(m_year > 0){
					lifeEstimation = m_year + " year";
					if(m_year  > 1) {
						lifeEstimation += "s";
					}
				}   
			}    
			if (cpt == 1){ //month
				int m_month =(Integer)batteryLife.elementAt(cpt);
				if(m_month > 0 ) {
					if(! lifeEstimation.isEmpty()) {
						lifeEstimation += " ,  ";
					}   
					lifeEstimation += m_month + " month";
					if(m_month  > 1) {
						lifeEstimation += "s";
					}
				}
			}
			if (cpt == 2){    //day
				int m_day =(Integer)batteryLife.elementAt(cpt);
				if(m_day > 0) {
					if(! lifeEstimation.isEmpty()) {
						lifeEstimation += " ,  ";
					}   
					lifeEstimation += m_day + " day";
					if(m_day  > 1) {
						lifeEstimation += "s";
					}
				}
			}
			if (cpt == 3){    //hour
				int m_hour = (Integer)batteryLife.elementAt(cpt);
				if(m_hour > 0) {
					if(! lifeEstimation.isEmpty()) {
						lifeEstimation += " & ";
					}   
					lifeEstimation += m_hour + " hour";
				}
				if(m_hour  > 1) {
					lifeEstimation += "s";
				}
			}
		}    
		if(lifeEstimation.isEmpty()){
			lifeEstimation = "0";
		}
		
		return lifeEstimation;
	} //end getLifeEstimation
	
	private void setProperty(String Key, String Value) {
		// Properties is a Hashtable and rejects null values, so null is stored as "EMPTY".
		if(Value == null) {
			internalConfProperties.setProperty(Key, "EMPTY");
		}else {
			internalConfProperties.setProperty(Key,Value);
		}
	}
	
	/**
	 * Rebuilds internalConfProperties from scratch with version, MCU data, battery ratings when a
	 * battery is set, and the steps; it also refreshes the battery fields, but writes no file
	 * itself.
	 */
	public void saveInternalConfig() {
		// Fill in the internal properties
		internalConfProperties.clear();
		if(m_clPowerInfo != null) {
			setProperty("PCC.MXVersion", m_clPowerPanel.getMXVersion());
			saveMCUProperties();
			m_BatteryNameString = m_clPowerInfo.getBattery();
			if(m_BatteryNameString != null) {
				m_fBatteryCapacity          = m_clPowerInfo.getBatteryCapacity(m_BatteryNameString);
				m_fBatterySelfDischarge     = m_clPowerInfo.getBatterySelfDischarge(m_BatteryNameString);
				m_fBatteryNominalVoltage    = m_clPowerInfo.getBatteryNominalVoltage(m_BatteryNameString);
				m_fBatteryMaxContinuous     = m_clPowerInfo.getBatteryMaxContinuous(m_BatteryNameString);
				m_fBatteryMaxPulseCurrent   = m_clPowerInfo.getBatteryMaxPulseCurrent(m_BatteryNameString);
	
				setProperty("PCC.Battery",m_BatteryNameString);
				setProperty("PCC.Battery.Capacity", ""+ m_fBatteryCapacity);
				setProperty("PCC.Battery.SelfDischarge", ""+ m_fBatterySelfDischarge);
				setProperty("PCC.Battery.NominalVoltage", ""+ m_fBatteryNominalVoltage);
				setProperty("PCC.Battery.MaxContinuous", ""+ m_fBatteryMaxContinuous);
				setProperty("PCC.Battery.MaxPulseCurrent", ""+ m_fBatteryMaxPulseCurrent);
			}
			
			saveSequenceProperties();
		} // if(m_clPowerInfo != null)
	}
	
	private void saveMCUProperties() {
		if(m_clPowerInfo != null) {
			// Writes the MCU identity and operating conditions under "PCC.*" keys;
			// loadStepsFromFile later compares "PCC.MCU" with the current MCU.
			setProperty("PCC.Family",m_clPowerInfo.getFamily());
			setProperty("PCC.SubFamily",m_clPowerInfo.getSubFamily());
			setProperty("PCC.MCU",m_clPowerInfo.getMcu());
			setProperty("PCC.PartNumber",m_clPowerInfo.getPartNumber());
			setProperty("PCC.Temperature", "" + m_clPowerInfo.getTemperature());
			setProperty("PCC.Vdd", "" + m_clPowerInfo.getVdd());
		}
	}
	
	protected void deleteSequence(){
		int answer;
		if(m_clPowerPanel.getInternalRunningMode()) {
			answer = JOptionPane.showOptionDialog(m_clFrame, "The current sequence will be deleted! ", "Warning: ",
					JOptionPane.OK_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE, null, null, null);
		}else {
			answer = GuiUtils.showOptionDialog(m_clFrame, "The current sequence will be deleted! ", "Warning: ",
					JOptionPane.OK_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE, iconImage);
		}

		// Only OK clears the table; Cancel or closing the dialog changes nothing.
		if (answer == JOptionPane.OK_OPTION){
			m_SequenceTable.removeAlItems();
			updateResult();
			setConfigToModified();
			
		}
	}
	
	protected void LoadSequenceFile(String sequenceFileName){
		// A null stream means the file was not found, and openInputStream has already shown that
		// error.
		FileInputStream in = openInputStream(sequenceFileName);
		if(in != null) {
			// Replaces the buffer even when the file then turns out to hold no steps.
			FillInProperties(in);
			
			String nbSteps = internalConfProperties.getProperty("PCC.Seq0","0");
			int steps = Integer.valueOf(nbSteps);
			if(steps > 0) {
				try {
					loadStepsFromFile(FROM_SEQUENCE_FILE, steps);
				} catch (Exception e) {
					e.printStackTrace();
					String textToDisplay = "Error when loading sequence file";
					if(m_clPowerPanel.getInternalRunningMode()) {
						JOptionPane.showMessageDialog(m_clFrame, textToDisplay, "Error", JOptionPane.ERROR_MESSAGE);				
					}else {
						GuiUtils.showOptionDialog(m_clFrame, textToDisplay, "Error",
								JOptionPane.DEFAULT_OPTION,JOptionPane.ERROR_MESSAGE,
								iconImage);
					}
				}
				
				// Runs even when the load threw, so the table's current rows are displayed, and
				// the path is remembered either way.
				updateResult();
				strPathFile = sequenceFileName;
			}else {
				String textToDisplay = "No steps found in " + sequenceFileName;
				String title = "Error : Load sequence";
				if(m_clPowerPanel.getInternalRunningMode()) {
					JOptionPane.showMessageDialog(m_clFrame, textToDisplay, title, JOptionPane.ERROR_MESSAGE);				
				}else {
					GuiUtils.showOptionDialog(m_clFrame, textToDisplay, title,
							JOptionPane.DEFAULT_OPTION,JOptionPane.ERROR_MESSAGE,
							iconImage);
				}
			}
			
		}
	}
	private void FillInProperties(FileInputStream in) {
		// The buffer is cleared rather than replaced, so callers holding it through
		// getinternalConfProperties see the new content.
		if( internalConfProperties != null) 
		{
			internalConfProperties.clear();
		}
		else 
		{
			internalConfProperties = new SortedProperties();
		}
		// try-with-resources closes the stream opened by openInputStream once loading ends.
		try (FileInputStream stream = in)
		{ 
			// Properties.load reads the key=value text format; on error the message is printed and
			// keys read before the failure stay.
			internalConfProperties.load(stream); 
		} 
		catch (Exception e) 
		{ 
			System.out.println("Probably wrong file format"); 
			e.printStackTrace();
		}
	}
	
	private FileInputStream openInputStream(String sequenceFileName) {
		
		// Returns null after reporting a missing file; otherwise the caller owns the open stream
		// and must close it, as FillInProperties does.
		FileInputStream in = null;
		try 
		{ 
			in = new FileInputStream(sequenceFileName); 
		} 
		catch (FileNotFoundException e) 
		{ 
			System.out.println("File not found: " + sequenceFileName); 
			if(m_clPowerPanel.getInternalRunningMode()) {
				JOptionPane.showMessageDialog(m_clFrame, "The file " + sequenceFileName + " was not found! ", "Error when opening file", JOptionPane.ERROR_MESSAGE);				
			}else {
				GuiUtils.showOptionDialog(m_clFrame, "The file " + sequenceFileName + " was not found! ", 
						"Error when opening file", 
						JOptionPane.DEFAULT_OPTION,
						JOptionPane.ERROR_MESSAGE,
						iconImage);
			}
		}
		return in;
		
	}
	
	private void saveSequenceProperties() {
		if(m_SequenceTable != null) {
			int row = 0;
			int column = 0;
			String prefix = "" ;

			// One key per column for each row, plus "PCC.Seq0" holding the count; two rows give
			// Step0.* and Step1.* with PCC.Seq0=2, the layout the loaders read back.
			for(row = 0; row < m_SequenceTable.getRowCount(); row ++) {
				prefix = "PCC.Seq0.Step" + row;
				column  = SequenceTable.MODE_COLUMN;
				setProperty( prefix+".Mode", (m_SequenceTable.getModel().getValueAt(row,column)).toString());
				column  = SequenceTable.VCORE_COLUMN;
				setProperty( prefix+".Vcore", (m_SequenceTable.getModel().getValueAt(row,column)).toString());
				column    = SequenceTable.MEMORY_COLUMN;
				setProperty( prefix+".Memory", (m_SequenceTable.getModel().getValueAt(row,column)).toString());
											
				column   = SequenceTable.OSCILLATOR_COLUMN;
				setProperty( prefix+".Oscillator", (m_SequenceTable.getModel().getValueAt(row,column)).toString());

				column   = SequenceTable.FREQUENCY_COLUMN;
				setProperty( prefix+".Frequency", (m_SequenceTable.getModel().getValueAt(row,column)).toString());
				column   = SequenceTable.CPU_FREQUENCY_COLUMN;
				setProperty( prefix+".CPU_Frequency", (m_SequenceTable.getModel().getValueAt(row,column)).toString());
				column   = SequenceTable.PERIPHERALS_COLUMN;
				setProperty( prefix+".Peripherals", (m_SequenceTable.getModel().getValueAt(row,column)).toString());

				column   = SequenceTable.USERS_CONSO_COLUMN;				
				setProperty( prefix+".User's_Consumption", (m_SequenceTable.getModel().getValueAt(row,column)).toString());

				column   = SequenceTable.AVERAGE_CURRENT_COLUMN;
				setProperty( prefix+".Average_Current", (m_SequenceTable.getModel().getValueAt(row,column)).toString());
				column   = SequenceTable.DURATION_COLUMN;
				setProperty( prefix+".Duration", (m_SequenceTable.getModel().getValueAt(row,column)).toString());
				column   = SequenceTable.DMIPS_COLUMN;
				setProperty( prefix+".DMIPS", (m_SequenceTable.getModel().getValueAt(row,column)).toString());
			}
			setProperty("PCC.Seq0",m_SequenceTable.getRowCount() + "");
		}
		
	}
	
	public void saveSequence() {
		JFileChooser  fileChooser ;
		fileChooser = new JFileChooser();
		fileChooser.setDialogTitle("Save Sequence ...");
		// Removes the chooser's default filter so only the .pcs filter is offered.
		fileChooser.removeChoosableFileFilter( fileChooser.getFileFilter() );
		fileChooser.addChoosableFileFilter(new FileNameExtensionFilter(m_SequenceFileNameDescriptionString,"pcs"));
		fileChooser.setSelectedFile(new File(strPathFile));
		int test = fileChooser.showSaveDialog(m_clFrame) ;
		if( test == JFileChooser.APPROVE_OPTION) {
			File file = fileChooser.getSelectedFile() ;
			String  strFileName = file.getName() ;
			int i = strFileName.lastIndexOf('.');
			String strExt = "";
			if (i == -1) {strExt =".pcs";}
			file = new File (file.getPath()+strExt);
			// Overwrite confirmation always uses GuiUtils, whatever the running mode.
			if ( file.exists()) 
			{

				String textToDisplay = file.getPath() + " sequence file already exists. Would you like to overwrite it ?";
				String windowTitle = "Warning: Save Sequence";
				int answer = GuiUtils.showOptionDialog(m_clFrame, textToDisplay, 
						windowTitle, 
						JOptionPane.YES_NO_OPTION, 
						JOptionPane.WARNING_MESSAGE, 
						iconImage);
				
				// YES_OPTION equals OK_OPTION, so only Yes proceeds; No or closing the box keeps
				// the existing file.
				if (answer != JOptionPane.OK_OPTION) {
					return;
				}
			}
			boolean saved = saveSequenceFile(file.getPath());
			
			String textToDisplay = file.getPath() + (saved ? " sequence file has been successfully generated" : " sequence file could not be written");
			String windowTitle = "Power Consumption Sequence";
			GuiUtils.showOptionDialog(null, 	
					textToDisplay, 
					windowTitle, 
					JOptionPane.DEFAULT_OPTION, 
					saved ? JOptionPane.INFORMATION_MESSAGE : JOptionPane.ERROR_MESSAGE,
					iconImage);
			// The path is kept only when the file was written.
			if (saved) strPathFile = file.getPath();
		}
	} // end saveSequence
	
	/**
	 * Rebuilds the property set from scratch, so keys from a previously loaded file are dropped.
	 * Unlike saveInternalConfig, it writes no battery keys. The parameter shadows the field of the
	 * same name; saveSequence updates the field after this returns. Returns true once the file is
	 * written.
	 */
	private boolean saveSequenceFile(String strPathFile) {
		
		FileOutputStream out  = null ; 
		
		internalConfProperties.clear();
		setProperty("PCC.MXVersion", m_clPowerPanel.getMXVersion());
		saveMCUProperties();
		saveSequenceProperties();
		
		try 
		{ 
			out = new FileOutputStream(strPathFile); 
		} 
		catch (FileNotFoundException e) 
		{ 
			e.printStackTrace();
		}
		if(out != null) {
			try (FileOutputStream stream = out) {
				// store writes the header text as a comment line above the keys;
				// try-with-resources closes the file.
				internalConfProperties.store(stream, "PCC Sequence - do not modify");
				return true;
			}
			catch (IOException e) {
				e.printStackTrace();
			}
		}
	   	return false;
	}
	private void setConfigToModified() {
		// Marks the owning panel's configuration as modified; the step actions call this after
		// every change to the table.
		m_clPowerPanel.setConfigToModified();
	}

}
/*-------------------------------------------------------------*/
/*  END OF FILE : JPowerOutPanel.java                          */
/*-------------------------------------------------------------*/
