/*
 * Builds and runs a modal dialog in which the user defines one power-consumption step: a power
 * mode, a consumption range, a memory fetch type, a clock configuration with its source and CPU
 * frequencies, a duration, an extra current and a set of peripherals. Each combo box listener
 * stores its choice in a field and fires a named event through a PropertyChangeSupport whose only
 * listener is the dialog itself. propertyChange then refills the boxes that depend on that choice,
 * so one selection cascades down the chain: mode, then range, then memory and clock, then the two
 * clock frequencies. After every event the OK button is enabled or disabled from the filled
 * fields, and the three consumption labels are recomputed from PowerInfo, the consumption API and
 * the checked peripheral tree. The full constructors block in setVisible until OK or Cancel hides
 * the dialog, after which the caller reads addFlag and the chosen values through the getters.
 */
package com.st.microxplorer.power.gui;

import com.st.microxplorer.power.api.APIConsumption_STM;
import com.st.microxplorer.power.mcu.PowerInfo;
import com.st.microxplorer.util.GuiUtils;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.WindowConstants;

/**
 * Modal dialog with a hand-placed layout whose sizes come from the Constants values, acting as its
 * own PropertyChangeListener so the whole box cascade stays inside one object. The m_ fields hold
 * the current choices: a null name or an empty frequency string means not chosen. Resetting a
 * higher box to its placeholder clears every lower field in its listener.
 */
public class JPowerStepDialog extends JDialog 
									 implements Constants,PropertyChangeListener
{
	///////////////////////////////////////////////////////////////////////////
	//  Members
	///////////////////////////////////////////////////////////////////////////

	// Panels
	private JPanel m_ConfigurationPanel;
	private JPanel m_ProgramMemoryPanel;
	private JPanel m_CpuOscillatorPanel;
	/**
	 * Parent frame, also used as the owner of the warning and error option dialogs shown from this
	 * dialog.
	 */
	private Frame frame;
	/**
	 * Owning panel, which supplies powerInfo and the internal running mode.
	 */
	private JPowerPanel powerPanel;
	private JPanel m_StepDurationPanel;
	private JPanel m_ExtraConsumptionPanel;
	private JPanel m_ButtonPanel;
	private JPanel m_PeripheralsPanel;
	private JScrollPane m_PeripheralScrollPanel;

	//Buttons
	private JButton bOK;
	private JButton bCancel;
	/**
	 * Result read by the caller once the modal dialog returns: true after an accepted OK, false
	 * after Cancel, failed validation or a refused battery warning. It is null if the window is
	 * closed from its title bar before either button is used.
	 */
	private Boolean addFlag;

	// Self Variables
	private PowerInfo powerInfo;
	/**
	 * Placeholder shown at the top of boxes with several choices.
	 */
	private final String nullString = "--Choose--";

	// Variables Parameters by the user :
	private JComboBox m_PowerModeBox;
	private JComboBox m_RangBox;
	private JComboBox m_MemoryBox;
	private JComboBox m_CpuFreqBox;
	private JComboBox m_OscillatorBox;
	private JComboBox m_OscillatorFreqBox;
	private JFormattedTextField m_StepDurationText;
	private JFormattedTextField m_ExtraConsumptionText;

	// JLabels
	private JLabel m_PowerModeLabel;
	private JLabel m_VCoreLabel;
	private JLabel m_MemoryLabel;
	private JLabel m_OscillatorLabel;
	private JLabel m_OscillatorFreqLabel;
	private JLabel m_CpuFreqLabel;
	private JLabel averageStepConsumptionLabel;
	private JLabel StepConsumptionWithoutIPsLabel;
	
	//ComboBoxes
	private JComboBox m_DurationBox;
	private JComboBox m_ConsumptionBox;

	// JButtons
	private JButton m_PeripheralActiveAll;
	private JButton m_peripheralDisableAll;
	private JButton m_peripheralPinoutSelection;

	// Variables Parameters from Json
	private String m_modeName;
	private String m_vcoreRange;
	private String m_memoryName;
	private String flashMode;
	private String m_oscillatorName;
	/**
	 * Formatted frequency text chosen in its box, empty when unset; propertyChange tests
	 * emptiness, so these two fields are never set to null in this class.
	 */
	private String m_oscillatorFreq = "";
	private String m_cpuFreq = "";
	/**
	 * Units offered next to the duration text; the chosen unit is appended after a space, giving
	 * strings such as "10 ms".
	 */
	private final String [] durationItem = {"µs","ms", "s"};
	private final String [] consumptionItem = {"µA","mA"};

	// List of frequency
	private Vector<Integer> cpuFreqList;
	private Vector<Integer> oscillatorFreqList;

	// Values to be computed or to be imported in main Dialog
	private String m_SequenceDuration;
	/**
	 * Extra current as value and unit, for example "5 mA", rebuilt by updateUserConsumption before
	 * each computation.
	 */
	private String userConsumption ="0 mA";

	// Listener and incoming / outgoing variables
	private PropertyChangeSupport boundSupport;
	/**
	 * Empty list passed to fillBox to clear a box whose prerequisites are not chosen.
	 */
	private Vector nullVector;
	private ConversionUnit conversion;
	// Tree to support available peripherals
	private PeripheralContainerTreeView m_TreeView;
	
	/**
	 * Rebuilt on each getPeripherChecked call. It stays null until the first call, which the extra
	 * consumption field checks before refreshing the labels.
	 */
	private ArrayList<String> m_peripherChecked;
	private String buttonName;
	
	//JLabel
	private JLabel StepIPConsumptionLabel;
	
	//Strings
	private final String withoutIPsCte = "Without IPs: ";
	private final String toolTipStepDuration = "Values strictly greater than 0 are allowed";
	private final String toolTipExtraConsumption = "Positive or negative values are allowed";
	private final String toolTipPinoutIPs = "Enables the IPs selected in the Pinout tab";
	private final String toolTipBusFrequency = "Advanced High performance System Bus Frequency";
	private final String toolTipCPUFrequency = "CPU Frequency (FCLK)";
	/**
	 * Icon for the dialog and for every option dialog it opens.
	 */
	private Image iconImage = IconsList.ProductIcon.getImage();
	/**
	 * Static, so all step dialogs share the last committed duration value.
	 */
	private static float newVal = 1.0f;
	/**
	 * Last accepted extra current, starting at 0 to match the field's initial value; a rejected
	 * entry reverts to it.
	 */
	private float newConso = 0.0f;

	///////////////////////////////////////////////////////////////////////////
	// Methods
	///////////////////////////////////////////////////////////////////////////
	public JPowerStepDialog(JPowerPanel jPowerPanel) 
	{
		// Sets only powerInfo: no components are built and the dialog is not shown. Methods that
		// read the boxes, labels or tree need one of the other constructors, while
		// computeSelectedPeripheralConsumptionBis takes mode, range and CPU frequency as arguments
		// and reads only powerInfo.
		powerInfo=jPowerPanel.getPowerInfo();
	}
	
	/**
	 * Step dialog Constructor
	 * @param frame
	 * @param jPowerPanel
	 * @param WindowName
	 * @param ButtonName	 
	 */
	public JPowerStepDialog(Frame frame, JPowerPanel jPowerPanel, String WindowName, String ButtonName) 
	{
		// Modal, so the setVisible(true) call at the end blocks until close hides the dialog or it
		// is disposed.
		super(frame, WindowName, true);
		// Both buttonName and powerPanel must be set before buildSubPanels: the first becomes the
		// OK button's label, and the second is queried there.
		this.buttonName = ButtonName;
		this.powerPanel = jPowerPanel;
		this.frame=frame;
		
		powerInfo = jPowerPanel.getPowerInfo();
		conversion = new ConversionUnit();
		// Created before buildListenerAction, whose last step fills the mode box and already fires
		// events through this support.
		boundSupport = new PropertyChangeSupport(this);
		boundSupport.addPropertyChangeListener(this);
		nullVector = new Vector();
		
		setIconImage(iconImage);
		// Components must exist before listeners attach to them and before resize sets their
		// bounds.
		buildSubPanels();
		buildListenerAction();
		// A zero-size rectangle makes resize fall back to the default 780 by 500 layout area.
		resize(new Rectangle(0,0,0,0));
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		setResizable(false);
		// Null centres the dialog on the screen.
		setLocationRelativeTo(null);
		// Blocks here; the caller regains control with addFlag and the getters ready to read.
		this.setVisible(true);		
	}
	
	/**
	 * Duplicate Constructor 
	 * @param frame
	 * @param jPowerPanel
	 * @param rowValues
	 * @param WindowName
	 * @param ButtonName
	 */
	public JPowerStepDialog(Frame frame, JPowerPanel jPowerPanel, ArrayList<String> rowValues, String WindowName, String ButtonName) 
	{
		super(frame, WindowName, true);
		this.buttonName = ButtonName;
		this.powerPanel = jPowerPanel;
		this.frame=frame;
		
		powerInfo = jPowerPanel.getPowerInfo();
		conversion = new ConversionUnit();

		boundSupport = new PropertyChangeSupport(this);
		boundSupport.addPropertyChangeListener(this);
		nullVector = new Vector();

		setIconImage(iconImage);
		buildSubPanels();
		buildListenerAction();
		// Passes the parent's position but zero size, so the default size still applies.
		resize(new Rectangle(frame.getX(),frame.getY(),0,0));
		// Runs after buildListenerAction, so each preselected item fires its listener and fills
		// the next box before that box's own value is chosen.
		duplicateProperty(rowValues);
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		setResizable(false);
		// Centring here replaces the parent position given to resize, so the duplicate dialog also
		// opens in the screen centre.
		setLocationRelativeTo(null);
		this.setVisible(true);		
	}
	
	public boolean getInternalRunningMode()
	{
		return powerPanel.getInternalRunningMode();
	}


	/**
	 * Places every component by hand, since the dialog and all its panels use a null layout. A
	 * zero width or height in the argument is replaced by 780 by 500, and the argument object
	 * itself is resized. The configuration panel spans the top; memory, clock, duration and extra
	 * consumption panels stack below it on the left; the button panel is anchored at the bottom.
	 * The peripherals panel fills the space right of the memory panel down to the button panel, so
	 * it is placed last.
	 */
	public void resize(Rectangle clParentBound) 
	{
		// Initial Size
		int iWidth = 780;
		int iHeight = 500;
		if ((clParentBound.width==0)||(clParentBound.height==0))
			clParentBound.setSize(new Dimension(iWidth,iHeight));

		Rectangle clDialogBound = new Rectangle(clParentBound);
		// The dialog is 10 wider and 30 taller than the layout area; for example, the default 780
		// by 500 gives 790 by 530, used as both preferred and minimum size.
		clDialogBound.setSize(iWidth + 10, iHeight +30);
		setPreferredSize(new Dimension(clDialogBound.width, clDialogBound.height));
		setMinimumSize(new Dimension(clDialogBound.width, clDialogBound.height));
		setBounds(clDialogBound);
		
		// m_ConfigurationPanel
		int iXPanel = Border_HMarginCte;
		int iYPanel = Border_VMarginCte;
		// Full width minus 20, so 760 with the default area. The range box is right-aligned
		// against this width, and its label is placed to the left of it.
		int iWidthPanel = clParentBound.width - 20;
		int iHeightPanel;
		{			
			int iX = Border_HMarginCte;
			int iY = 20;
			m_PowerModeLabel.setBounds(iX, iY, Field_WidthCte, Field_HeightCte) ;			
			iX += Field_WidthCte + Border_HMarginCte;			
			m_PowerModeBox.setBounds(iX, iY, ComboMiddle_WidthCte, Combo_HeightCte);
			iX = iWidthPanel - Border_HMarginCte-ComboSmall_WidthCte;
			m_RangBox.setBounds(iX, iY, ComboSmall_WidthCte, Combo_HeightCte);			
			iX -= Field_WidthCte + Border_HMarginCte;
			m_VCoreLabel.setBounds(iX, iY, Field_WidthCte, Field_HeightCte);
			// Each panel's height is its content's bottom edge plus a margin, and the next panel
			// starts below it after another margin.
			iHeightPanel = iY + Combo_HeightCte + Border_VMarginCte;			
			m_ConfigurationPanel.setPreferredSize(new Dimension(iWidthPanel, iHeightPanel ));
			m_ConfigurationPanel.setBounds(iXPanel, iYPanel, iWidthPanel, iHeightPanel);					
		}
		
		// m_ProgramMemoryPanel
		iXPanel = Border_HMarginCte;
		iYPanel += iHeightPanel + Border_VMarginCte;
		// Left-column width shared by the memory, clock, duration and extra consumption panels; it
		// keeps this value until the button panel resets it.
		iWidthPanel = 410;
		{			
			int iX = Border_HMarginCte;
			int iY = 20;
			m_MemoryLabel.setBounds(iX, iY, Field_WidthCte, Field_HeightCte);
			iX += Field_WidthCte + Border_HMarginCte;
			m_MemoryBox.setBounds(iX, iY, ComboSmall_WidthCte, Combo_HeightCte);					
			
			iHeightPanel = iY + Combo_HeightCte + Border_VMarginCte;			
			m_ProgramMemoryPanel.setPreferredSize(new Dimension(iWidthPanel,iHeightPanel ));
			m_ProgramMemoryPanel.setBounds(iXPanel, iYPanel, iWidthPanel, iHeightPanel );					
		}			
		//m_CpuOscillatorPanel
		iXPanel = Border_HMarginCte;
		iYPanel += iHeightPanel + Border_VMarginCte;
		{		
			int iX = Border_HMarginCte;
			int iY = 20;
			m_OscillatorLabel.setBounds(iX, iY, Field_WidthCte, Field_HeightCte);
			iX += Field_WidthCte + Border_HMarginCte;			
			m_OscillatorBox.setBounds(iX, iY, ComboLong_WidthCte, Combo_HeightCte);

			iX = Border_HMarginCte;
			// The clock panel holds three rows, each one combo height lower than the last, so it
			// is taller than the single-row panels.
			iY += Combo_HeightCte;
			m_OscillatorFreqLabel.setBounds(iX, iY, Field_WidthCte, Field_HeightCte);
			iX += Field_WidthCte + Border_HMarginCte;			
			m_OscillatorFreqBox.setBounds(iX, iY, Combo_WidthCte, Combo_HeightCte);

			iX = Border_HMarginCte;
			iY += Combo_HeightCte;
			m_CpuFreqLabel.setBounds(iX, iY, Field_WidthCte, Field_HeightCte);
			iX += Field_WidthCte + Border_HMarginCte;			
			m_CpuFreqBox.setBounds(iX, iY, Combo_WidthCte, Combo_HeightCte);


			iHeightPanel = iY + Combo_HeightCte + Border_VMarginCte;			
			m_CpuOscillatorPanel.setPreferredSize(new Dimension(iWidthPanel,iHeightPanel ));
			m_CpuOscillatorPanel.setBounds(iXPanel, iYPanel, iWidthPanel, iHeightPanel );					
		}

		// m_StepDurationPanel
		iXPanel = Border_HMarginCte;
		iYPanel += iHeightPanel + Border_VMarginCte;
		{			
			int iX = Border_HMarginCte;
			int iY = 20;
			m_StepDurationText.setBounds(iX, iY, Field_WidthCte, Field_HeightCte);
			iX += Field_WidthCte + Border_HMarginCte;
			m_DurationBox.setBounds(iX, iY, Combo_ShortCte, Combo_HeightCte);
			
			iHeightPanel = iY + Combo_HeightCte + Border_VMarginCte;			
			m_StepDurationPanel.setPreferredSize(new Dimension(iWidthPanel, iHeightPanel ));
			m_StepDurationPanel.setBounds(iXPanel, iYPanel, iWidthPanel, iHeightPanel );					
		}
		
		// m_ExtraConsumptionPanel
		iXPanel = Border_HMarginCte;
		iYPanel += iHeightPanel + Border_VMarginCte;
		{			
			int iX = Border_HMarginCte;
			int iY = 20;
			m_ExtraConsumptionText.setBounds(iX, iY, Field_WidthCte, Field_HeightCte);
			iX += Field_WidthCte + Border_HMarginCte;
			m_ConsumptionBox.setBounds(iX, iY, Combo_ShortCte, Combo_HeightCte);
			
			iHeightPanel = iY + Combo_HeightCte + Border_VMarginCte;			
			m_ExtraConsumptionPanel.setPreferredSize(new Dimension(iWidthPanel, iHeightPanel ));
			m_ExtraConsumptionPanel.setBounds(iXPanel, iYPanel, iWidthPanel, iHeightPanel );					
		}		
				
		// m_ButtonPanel
		iXPanel = Border_HMarginCte;
		iWidthPanel = clParentBound.width - 20;
		{			
			int iX = Border_HMarginCte;
			int iY = Border_VMarginCte;
			averageStepConsumptionLabel.setBounds(iX, iY, iWidthPanel-130, Field_HeightCte);
			iY+=Field_HeightCte;
			StepConsumptionWithoutIPsLabel.setBounds(iX, iY, iWidthPanel-130, Field_HeightCte);
			iY+=Field_HeightCte;
			StepIPConsumptionLabel.setBounds(iX,iY,640,Field_HeightCte);
			// Buttons are right-aligned: Cancel sits 110 from the right edge, and OK one button
			// width plus a separator to its left.
			iX = iWidthPanel - 110;
			iY = 50;
			bCancel.setBounds(iX, iY, Button_WidthCte, Button_HeightCte);
			iX -= Button_WidthCte + Button_SeparatorCte;
			bOK.setBounds(iX, iY, Button_WidthCte, Button_HeightCte);			
			iHeightPanel = iY + Button_HeightCte + Border_VMarginCte;
			// Anchored to the bottom of the layout area rather than below the stacked panels.
			iYPanel = clParentBound.height - (iHeightPanel + Border_VMarginCte);
			m_ButtonPanel.setPreferredSize(new Dimension(iWidthPanel, iHeightPanel ));
			m_ButtonPanel.setBounds(iXPanel, iYPanel, iWidthPanel, iHeightPanel );					
		}					
		
		// m_PeripheralsPanel
		iXPanel = m_ProgramMemoryPanel.getX() + m_ProgramMemoryPanel.getWidth() + Border_HMarginCte; //410 + 10 + 10;
		iWidthPanel = clParentBound.width - (iXPanel + Border_HMarginCte);
		iYPanel = m_ProgramMemoryPanel.getY();//10;
		// Height runs from the memory panel's top down to a margin above the button panel, so both
		// panels must already have their bounds.
		iHeightPanel = m_ButtonPanel.getY() - (Border_VMarginCte+iYPanel);
		{			
			m_PeripheralsPanel.setPreferredSize(new Dimension(iWidthPanel, iHeightPanel ));
			m_PeripheralsPanel.setBounds(iXPanel, iYPanel, iWidthPanel, iHeightPanel );

			int iX = Border_HMarginCte;
			int iY = 20;
			m_PeripheralActiveAll.setBounds(iX, iY, Button_WidthCte, Button_HeightCte);
			iX += Button_WidthCte + Button_ShortSeparatorCte;
			m_peripheralDisableAll.setBounds(iX, iY, Button_WidthCte, Button_HeightCte);
			iX += Button_WidthCte + Button_ShortSeparatorCte;
			m_peripheralPinoutSelection.setBounds(iX, iY, 110, Button_HeightCte);
			
			iX = Border_HMarginCte;
			// Placed below the three buttons; the scroll pane takes the remaining panel height and
			// the panel width minus 20.
			iY += Button_HeightCte + Border_VMarginCte;			
			iWidth = iWidthPanel - 20;
			iHeight = iHeightPanel - (iY +Border_VMarginCte);
			m_PeripheralScrollPanel.setBounds(iX, iY, iWidth, iHeight);
		}			
	}


	/**
	 * Creates all panels, labels, boxes, fields and buttons and adds them without bounds, which
	 * resize sets later. The boxes start empty and are filled by the cascade started at the end of
	 * buildListenerAction. The three peripheral buttons and OK start disabled; the mode listener
	 * and propertyChange enable them.
	 */
	private void buildSubPanels() 
	{
		////////////////////////////////////////
		// Dialog Layout
		////////////////////////////////////////
		this.setLayout(null);

		////////////////////////////////////////////
		// m_ConfigurationPanel
		////////////////////////////////////////////
		m_ConfigurationPanel = new JPanel();
		m_ConfigurationPanel.setLayout(null);
		m_ConfigurationPanel.setBorder(BorderFactory.createTitledBorder("Configuration"));
		
		//Power Mode 
		m_PowerModeLabel = new javax.swing.JLabel("Power Mode:");
		m_ConfigurationPanel.add(m_PowerModeLabel);
		
		m_PowerModeBox = new javax.swing.JComboBox();	
		m_ConfigurationPanel.add(m_PowerModeBox); 
		
		//Range Box
		m_VCoreLabel = new javax.swing.JLabel("Power Consumption Range:");
		m_ConfigurationPanel.add(m_VCoreLabel);

		m_RangBox = new javax.swing.JComboBox();
		m_ConfigurationPanel.add(m_RangBox);		

		this.add(m_ConfigurationPanel);

		////////////////////////////////////////////
		//m_ProgramMemoryPanel		
		////////////////////////////////////////////
		m_ProgramMemoryPanel = new JPanel();
		m_ProgramMemoryPanel.setLayout(null);
		m_ProgramMemoryPanel.setBorder(BorderFactory.createTitledBorder(""));
		
		//Programme Memory Box
		m_MemoryLabel = new javax.swing.JLabel("Memory Fetch Type:");
		m_ProgramMemoryPanel.add(m_MemoryLabel);

		m_MemoryBox = new javax.swing.JComboBox();
		m_ProgramMemoryPanel.add(m_MemoryBox);
		
		this.add(m_ProgramMemoryPanel);

		////////////////////////////////////////////////
		//m_CpuOscillatorPanel
		////////////////////////////////////////////////
		m_CpuOscillatorPanel = new JPanel();
		m_CpuOscillatorPanel.setLayout(null);
		m_CpuOscillatorPanel.setBorder(BorderFactory.createTitledBorder("Clocks"));
		
		//Oscillator Box
		m_OscillatorLabel = new javax.swing.JLabel("Clock Configuration: ");
		m_CpuOscillatorPanel.add(m_OscillatorLabel);

		m_OscillatorBox= new javax.swing.JComboBox();
		m_CpuOscillatorPanel.add(m_OscillatorBox);
		
		//Oscillator Frequency Box 
		m_OscillatorFreqLabel = new javax.swing.JLabel("Clock Source Frequency: ");
		m_CpuOscillatorPanel.add(m_OscillatorFreqLabel);
		
		m_OscillatorFreqBox = new JComboBox();
		m_CpuOscillatorPanel.add(m_OscillatorFreqBox);
		m_CpuFreqLabel = new JLabel("CPU Frequency: ");
		m_CpuOscillatorPanel.add(m_CpuFreqLabel);
		
		
		
		//CPU Frequency Box 
		m_CpuFreqBox = new JComboBox();
		m_CpuOscillatorPanel.add(m_CpuFreqBox);

		this.add(m_CpuOscillatorPanel);		
		
		///////////////////////////////////////
		//m_StepDurationPanel
		///////////////////////////////////////
		m_StepDurationPanel = new JPanel();
		m_StepDurationPanel.setLayout(null);
		m_StepDurationPanel.setBorder(BorderFactory.createTitledBorder("Step Duration"));
		
		// US format uses a dot as the decimal separator, and grouping size 0 keeps thousands
		// separators out of the text.
		DecimalFormat f = (DecimalFormat)NumberFormat.getNumberInstance(Locale.US);
		f.setGroupingSize(0);
		m_StepDurationText = new FormattedStepDurationField(f);
		m_StepDurationText.setToolTipText(toolTipStepDuration);
		// COMMIT makes focus loss call commitEdit, which in this subclass runs the range check and
		// may revert the text.
		m_StepDurationText.setFocusLostBehavior(JFormattedTextField.COMMIT);
		// Default of 1, shown with ms selected below, which gives 1 ms.
		m_StepDurationText.setText("1");
		m_StepDurationPanel.add(m_StepDurationText);
		
		m_DurationBox = new JComboBox(durationItem);
		m_DurationBox.setSelectedIndex(1);//ms
		m_StepDurationPanel.add(m_DurationBox);

		this.add(m_StepDurationPanel);
		
		//////////////////////////////////////
		// m_ExtraConsumptionPanel
		//////////////////////////////////////
		m_ExtraConsumptionPanel = new JPanel();
		m_ExtraConsumptionPanel.setLayout(null);
		m_ExtraConsumptionPanel.setBorder(BorderFactory.createTitledBorder("Additional Consumption"));		
		
		DecimalFormat ff = (DecimalFormat)NumberFormat.getNumberInstance(Locale.US);
		ff.setGroupingSize(0);
		m_ExtraConsumptionText = new FormattedAdditionalConsumptionField(ff);
		m_ExtraConsumptionText.setToolTipText(toolTipExtraConsumption);
		m_ExtraConsumptionText.setFocusLostBehavior(JFormattedTextField.COMMIT);
		// Starts at 0 to match the initial newConso.
		m_ExtraConsumptionText.setValue(0);
		m_ExtraConsumptionPanel.add(m_ExtraConsumptionText);
		
		m_ConsumptionBox = new JComboBox(consumptionItem);
		m_ConsumptionBox.setSelectedIndex(1);//mA
		m_ExtraConsumptionPanel.add(m_ConsumptionBox);
		
		this.add(m_ExtraConsumptionPanel);		
		/////////////////////////////////////////////
		// m_PeripheralsPanel
		/////////////////////////////////////////////
		m_PeripheralsPanel = new JPanel();
		m_PeripheralsPanel.setLayout(null);
		m_PeripheralsPanel.setBorder(BorderFactory.createTitledBorder("Peripherals"));
		{
			m_PeripheralActiveAll = new JButton("Active All");
			m_PeripheralsPanel.add(m_PeripheralActiveAll);
			
			m_peripheralDisableAll = new JButton("Disable All");
			m_PeripheralsPanel.add(m_peripheralDisableAll);
			
			m_peripheralPinoutSelection = new JButton("Import pinout");
			m_peripheralPinoutSelection.setToolTipText(toolTipPinoutIPs);
			m_PeripheralsPanel.add(m_peripheralPinoutSelection);
			m_PeripheralActiveAll.setEnabled(false);
			m_peripheralDisableAll.setEnabled(false);
			m_peripheralPinoutSelection.setEnabled(false);
			if (powerPanel.getInternalRunningMode()){
				
			}
			
			// Add TreeView
			m_TreeView = new PeripheralContainerTreeView(this, powerInfo);
			m_PeripheralScrollPanel = new JScrollPane(m_TreeView);
			m_PeripheralScrollPanel.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
			m_PeripheralsPanel.add(m_PeripheralScrollPanel);
		}
		this.add(m_PeripheralsPanel);
		
		//////////////////////////////////////
		// m_ButtonPanel
		//////////////////////////////////////
		m_ButtonPanel = new JPanel();
		m_ButtonPanel.setLayout(null);
		
		averageStepConsumptionLabel = new JLabel("Step consumption: 0.0 µA");
		m_ButtonPanel.add(averageStepConsumptionLabel);
		
		StepConsumptionWithoutIPsLabel = new JLabel(withoutIPsCte+"0.0 µA");
		m_ButtonPanel.add(StepConsumptionWithoutIPsLabel);
		StepIPConsumptionLabel = new JLabel("IPs part: 0.0 µA");
		m_ButtonPanel.add(StepIPConsumptionLabel);
		
		bOK = new JButton(buttonName);
		m_ButtonPanel.add(bOK);
		bOK.setEnabled(false);
		bCancel = new JButton("Cancel");
		m_ButtonPanel.add(bCancel);
		
		this.add(m_ButtonPanel);
	}

	////////////////////////////////////////////////////////////////////////////////////////

		/**
		 * Add All listeners associated to the different boxes
		 */
		private void buildListenerAction() 
		{			
			////////////////////////////////////////////////
			// Power Mode Listener 
			///////////////////////////////////////////////
			m_PowerModeBox.addItemListener(new ItemListener() 
				{
					public void itemStateChanged(ItemEvent arg0)
					{
						// Acts only on SELECTED, so the DESELECTED event from the previous item is
						// ignored. A real mode enables the three peripheral buttons; the
						// placeholder clears every field below the mode and disables them.
						if (arg0.getStateChange() == ItemEvent.SELECTED)
						{
							if(!(arg0.getItem().equals(nullString)))
							{
								m_modeName = (String)m_PowerModeBox.getSelectedItem();
								m_PeripheralActiveAll.setEnabled(true);
								m_peripheralDisableAll.setEnabled(true);
								m_peripheralPinoutSelection.setEnabled(true);
								
							}
							else
							{
								m_modeName = null;
								m_vcoreRange=null;
								m_memoryName=null;
								m_oscillatorName=null;
								m_oscillatorFreq="";
								m_cpuFreq="";
								m_PeripheralActiveAll.setEnabled(false);
								m_peripheralDisableAll.setEnabled(false);
								m_peripheralPinoutSelection.setEnabled(false);
							}
							// Fired inside the SELECTED branch, unlike the other box listeners,
							// which fire on DESELECTED events too with the field's current value.
							boundSupport.firePropertyChange("Mode Changed", "", m_modeName);
						}	
					}			
				}
			);
			////////////////////////////////////////
			// RangBox Listener
			///////////////////////////////////////
			m_RangBox.addItemListener(new ItemListener() 
				{
					public void itemStateChanged(ItemEvent arg0)
					{
						if (arg0.getStateChange() == ItemEvent.SELECTED)
						{
							if(!(arg0.getItem().equals(nullString)))
							{
								m_vcoreRange = (String)m_RangBox.getSelectedItem();
							}
							else
							{
								m_vcoreRange=null;
								m_memoryName=null;
								m_oscillatorName=null;
								m_oscillatorFreq="";
								m_cpuFreq="";
							}
						}		
						// Runs on DESELECTED as well. Changing the range therefore fires twice:
						// once with the old value still stored, which refills the memory and clock
						// boxes for it, then again with the new value.
						boundSupport.firePropertyChange("Range Changed", "", m_vcoreRange);
					}
				}
			);
			
			//////////////////////////////////
			// Memory Listener
			/////////////////////////////////
			m_MemoryBox.addItemListener( new ItemListener()
				{
					public void itemStateChanged(ItemEvent arg0)
					{	
						if (arg0.getStateChange() == ItemEvent.SELECTED)
						{	
							if(!(arg0.getItem().equals(nullString)))
							{
								m_memoryName = (String)m_MemoryBox.getSelectedItem();
							}
							else
							{
								m_memoryName = null;	
								bOK.setEnabled(false);
							}
						}
						boundSupport.firePropertyChange("Memory Changed", "", m_memoryName);
					}
				}				
			);

			///////////////////////////////////////
			// Oscillator Listener
			//////////////////////////////////////
			m_OscillatorBox.addItemListener( new ItemListener()
				{
					public void itemStateChanged(ItemEvent arg0)
					{	
						if (arg0.getStateChange() == ItemEvent.SELECTED)
						{

							if(!(arg0.getItem().equals(nullString)))
							{
								m_oscillatorName = (String) m_OscillatorBox.getSelectedItem();
							}
							else
							{
								m_oscillatorName = null;
								m_oscillatorFreq="";
								m_cpuFreq="";
							}
						}	
						boundSupport.firePropertyChange("Oscillator Changed", "", m_oscillatorName);
					}
				}

			);
			/////////////////////////////////////////
			//Oscillator Frequency Listener 
			/////////////////////////////////////////
			m_OscillatorFreqBox.addItemListener( new ItemListener()
				{
					public void itemStateChanged(ItemEvent arg0)
					{	
						if (arg0.getStateChange() == ItemEvent.SELECTED)
						{
							if(!(arg0.getItem().equals(nullString)))
							{
								m_oscillatorFreq = (String) m_OscillatorFreqBox.getSelectedItem();
							}
							else
							{
								m_oscillatorFreq = "";
								// Disabled directly because the empty value fired below equals the
								// old value "", and PropertyChangeSupport sends no event when old
								// and new are equal and non-null, so propertyChange would not run.
								bOK.setEnabled(false);
							}
						}
						boundSupport.firePropertyChange("Oscillator Frequency Changed", "", m_oscillatorFreq);
					}
				}
			 );
			
			////////////////////////////////////
			// CPU Frequency Listener
			///////////////////////////////////
			m_CpuFreqBox.addItemListener( new ItemListener()
			{	
				public void itemStateChanged(ItemEvent arg0)
				{
					if (arg0.getStateChange() == ItemEvent.SELECTED)
					{
						if(!(arg0.getItem().equals(nullString)))
						{
							m_cpuFreq = (String) m_CpuFreqBox.getSelectedItem();
						}
						else
						{
							m_cpuFreq = "";
							// Same reason as for the clock source frequency: an empty value fires
							// no event.
							bOK.setEnabled(false);
						}	
					}
					boundSupport.firePropertyChange("CPU Frequency Changed", "", m_cpuFreq);
				}
			}
		 );
			
			// Listener of Additional Consumption
			m_ConsumptionBox.addItemListener( new ItemListener()
					{
						public void itemStateChanged(ItemEvent arg0)
						{
							if (arg0.getStateChange() == ItemEvent.SELECTED)
							{
								// Rebuilds the value and unit string, so a change of unit alone,
								// such as 5 mA to 5 µA, takes effect; the event below then
								// refreshes the labels.
								updateUserConsumption();
							}
							boundSupport.firePropertyChange("User Consumption Changed", "", userConsumption);
						}
					}
			);
			
			/////////////////////////////////////////
			// Buttons Listener
			/////////////////////////////////////////
			// Active All peripherals
			m_PeripheralActiveAll.addActionListener(new ActionListener()
			{
				@Override
				public void actionPerformed(ActionEvent arg0) {
					// Each of the three peripheral buttons lets the tree change its checks first,
					// then recomputes the labels from the new checked set.
					m_TreeView.activeAll();
					updateAverageCurrentValue();
				}
			});
			
			
			// Disable All peripherals
			m_peripheralDisableAll.addActionListener(new ActionListener()
			{
				@Override
				public void actionPerformed(ActionEvent arg0) {		
					m_TreeView.disableAll();
					updateAverageCurrentValue();
				}
			});
			
			//Enable Pinout IPs peripherals 
			m_peripheralPinoutSelection.addActionListener(new ActionListener()
			{	
				@Override
				public void actionPerformed(ActionEvent arg0) {
					m_TreeView.setSelectedIpsInMx();
					updateAverageCurrentValue();
				}
			});
			
			////////////////////////////////////////////////////////////////////////////
			// OK Button Listener
			///////////////////////////////////////////////////////////////////////////
			 bOK.addActionListener(new ActionListener()
			 	{				 		
				@Override
				public void actionPerformed(ActionEvent arg0) {
 					
					// Validation commits both text fields and sets m_SequenceDuration and
					// userConsumption, so the current computed next uses what the user typed.
					if (inputValidation()){
						addFlag = true;
						float averageCurrent = computeStepAverageCurrent();
						String batteryName = powerInfo.getBattery();
						float batteryMaxContinuous = powerInfo.getBatteryMaxContinuous(batteryName);
						// Scaled by 1e6 to compare with averageCurrent. Example: a rating of
						// 0.0002 gives 200, so an average of 350 shows the warning; a rating of 0
						// or less never warns.
						float batteryMaxValue = batteryMaxContinuous * 1.E6f;
						// Reset for every accepted step; only a Yes to the warning changes it to
						// No.
						powerInfo.setBatteryCompatibility("Yes");
						// Battery warning show-up
						if (averageCurrent > batteryMaxValue && batteryMaxValue > 0){
							// About to send an optional message dialog depending on the parameters
							String averageCurrentString = ConversionUnit.consumptionStringConversion(averageCurrent);
							String batteryContCurrentString = ConversionUnit.consumptionStringConversion(batteryMaxValue);
							String warningMessage = "The average current ("+averageCurrentString+") "
									+"of this step is higher than"
									+" the max continuous current ("+batteryContCurrentString+")"
									+"\n"+"of the "+batteryName+" battery."
									+"\n"+"\n"+"Do you want to add this step with the selected battery?";
							int answer = GuiUtils.showOptionDialogWithCustomOptions(frame, warningMessage, "Warning", 
																JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE, iconImage, null, null);
							// Yes keeps the step, marks the battery incompatible and closes.
							// Any other answer leaves the dialog open and clears addFlag, so
							// closing the dialog then adds nothing.
							switch (answer){
								case JOptionPane.YES_OPTION: // the user keeps the step with the selected battery
									powerInfo.setBatteryCompatibility("No");
									close();
									break;
								default:
									addFlag = false;
									break;
							}
						}
						else {
							close();
						}
					}
					else {
						// Failed validation keeps the dialog open, and its error popup has already
						// been shown.
						addFlag = false;
					}
				}			 	
			 });
			 
			 bCancel.addActionListener(new ActionListener() 
			 {
				@Override
				public void actionPerformed(ActionEvent e) 
				{
					// Hides the dialog with addFlag false, which tells the caller to add nothing.
					addFlag = false;
					close();
				}
			});		 
			// Filled once the listeners exist, so a single mode, selected as it is added, starts
			// the cascade.
			this.updateModeBox();
		}
		
		/////////////////////////////////////////////////////////////////////////////////////
		
		/**
		 * Computes all the data to update the value of the average step current
		 */

		@Override
		public void propertyChange(PropertyChangeEvent evt) 
		{	
			// Handles only events fired through boundSupport. Each branch refills the boxes that
			// depend on the changed one; fillBox then selects their first item, whose listener
			// fires a nested event. One mode choice can therefore run this method recursively down
			// to the frequency boxes before the outer call reaches the OK check below, and every
			// call, nested or not, recomputes the labels.
			if (evt.getSource()instanceof JPowerStepDialog)
			{
				if (evt.getPropertyName().equals("Mode Changed"))
				{
					if (m_modeName !=null){
						// Sleep modes show the bus frequency label and tooltip in place of the CPU
						// frequency ones; the box and field behind them stay the same.
						if (m_modeName.equals("SLEEP")||m_modeName.equals("LOWPOWER_SLEEP")){
							m_CpuFreqLabel.setText("Bus Frequency: ");
							m_CpuFreqLabel.setToolTipText(toolTipBusFrequency);
						}
						else{
							m_CpuFreqLabel.setText("CPU Frequency: ");
							m_CpuFreqLabel.setToolTipText(toolTipCPUFrequency);
						}
					}
					updateVcoreRange();
					// The tree depends on the mode only, not on the range.
					updatePeripherTreeWithoutVcoreRange();
				}
				else if (evt.getPropertyName().equals("Range Changed"))
				{
					// The memory and clock boxes both depend on mode and range.
					updateMemoryBox();
					updateOscillatorBox();
				}
				else if (evt.getPropertyName().equals("Memory Changed")) 
				{
				}
				else if (evt.getPropertyName().equals("Oscillator Changed")) 
				{
					// Both frequency lists depend on mode, range and clock configuration.
					updateCPUFreqBox();
					updateOscillatorFreqBox();	
				}
				else if ((evt.getPropertyName().equals("User Consumption Changed"))){
				}
				else if (evt.getPropertyName().equals("Oscillator Frequency Changed")){				
				}				
				else if (evt.getPropertyName().equals("CPU Frequency Changed")){}

				// Enable bOK button when all the required properties are filled
				if (bOK.isEnabled() == false) 
				{
					// OK needs both frequencies and a memory type. Mode, range and clock name are
					// implied, since clearing any of them also clears the frequencies in its
					// listener.
					if (!m_oscillatorFreq.isEmpty() && 
						!m_cpuFreq.isEmpty() && m_memoryName!=null) 
					{
						bOK.setEnabled(true);
					}
				}
				else if (m_oscillatorFreq.isEmpty() || m_cpuFreq.isEmpty() || m_memoryName==null)
				{
					bOK.setEnabled(false);
				}

				// update the values shown at the bottom
				updateAverageCurrentValue();				
			}
		}

		////////////////////////////////////////////////////////////////////////////////////////////////////////////
		// private methods used internally
		////////////////////////////////////////////////////////////////////////////////////////////////////////////
		
		/**
		 * Validation of all inputs entered by the user and filled with Json energy datas
		 * @return if a parameter is empty set the Red color to the Label nested this parameter
		 * and returns false, otherwise returns true.		
		 */
		private boolean inputValidation() 
		{
			// About to verify that all property are filled correctly : 
			boolean displayPopUp = false;
			
			// A direct click on OK can come before the fields lose focus, so their own checks
			// run here before their text is read.
			try
			{
				m_StepDurationText.commitEdit();
				m_ExtraConsumptionText.commitEdit();
			}
			catch (ParseException e)
			{
				// neither field throws it
			}
			// Read after commitEdit, so a duration reverted to 1 is what gets recorded. Example:
			// text 2.5 with ms selected gives "2.5 ms".
			String stepDuration = m_StepDurationText.getText();
			m_SequenceDuration = stepDuration+" "+m_DurationBox.getSelectedItem().toString();
			updateUserConsumption();

			// Every check runs, so all missing choices are marked red at once.
			if (m_modeName == null)
			{
				displayPopUp = true;
				m_PowerModeLabel.setForeground(Color.red);
			}
			if (m_vcoreRange ==null)
			{
				displayPopUp = true;
				m_VCoreLabel.setForeground(Color.red);				
			}
			if (m_memoryName == null)
			{
				displayPopUp = true;
				m_MemoryLabel.setForeground(Color.red);
			}
			if (m_oscillatorName == null)
			{
				displayPopUp = true;
				m_OscillatorLabel.setForeground(Color.red);	
			}
			if (m_oscillatorFreq == "")
			{
				displayPopUp = true;
				m_OscillatorFreqLabel.setForeground(Color.red);
			}
			if (m_cpuFreq == "")
			{
				displayPopUp = true;
				m_CpuFreqLabel.setForeground(Color.red);	
			}
			
			// Final step :  Set the message displayed in the pop up to inform the user
			// several parameters are not set

			if(displayPopUp)
			{			
				String textToDisplay = "The parameter(s) in red must not be empty.";
				// The labels go back to black right after this call returns, so the red marking
				// lasts only as long as this call.
				GuiUtils.showOptionDialog(frame,textToDisplay, "Error",
									JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE, iconImage);
				
				m_PowerModeBox.setBackground(Color.white);
				m_PowerModeLabel.setForeground(Color.black);
				m_RangBox.setBackground(Color.white);
				m_VCoreLabel.setForeground(Color.black);
				m_MemoryBox.setBackground(Color.white);
				m_MemoryLabel.setForeground(Color.black);
				m_OscillatorBox.setBackground(Color.white);
				m_OscillatorLabel.setForeground(Color.black);
				m_OscillatorFreqBox.setBackground(Color.white);
				m_OscillatorFreqLabel.setForeground(Color.black);
				m_CpuFreqBox.setBackground(Color.white);
				m_CpuFreqLabel.setForeground(Color.black);
				return false;
			}
			
			else							
				return true;
		}


	///////////////////////////////////////////////////////////////////
	// updateBox Methods
	//////////////////////////////////////////////////////////////////
		
		private void fillBox(JComboBox cb, List itemList)
		{
		    // Empties the box, then adds the placeholder only when there are two or more items, so
		    // a single item sits alone at index 0. In an empty DefaultComboBoxModel, the first
		    // added element becomes the selection, which fires the box's listener and drives the
		    // cascade. An empty list leaves the box empty with nothing selected.
		    DefaultComboBoxModel model = (DefaultComboBoxModel) cb.getModel();
		    cb.removeAllItems();
		    model.removeAllElements();
	    	if (itemList.size()>1) model.addElement(nullString);
		    for (Iterator iterItem = itemList.iterator(); iterItem.hasNext();) 
		    {
		        model.addElement(iterItem.next());
		    }
		}

		/**
		 * With several modes the placeholder ends up selected; with a single mode, that mode is
		 * selected.
		 */
		private void updateModeBox() 
		{
			fillBox(m_PowerModeBox, powerInfo.getModeList());
			// Index 0 is the placeholder, or the only mode if there is just one. This runs at the
			// end of buildListenerAction, so filling the box fires the mode listener.
			m_PowerModeBox.setSelectedIndex(0);
		}
		
		/**
		 * Fills the range box for the chosen mode, or clears it when no mode is chosen. A single
		 * range is selected and greyed to show there is no choice; several ranges start at the
		 * placeholder in black.
		 */
		private void updateVcoreRange()
		{	
			if (m_modeName != null)
			{
				fillBox(m_RangBox, powerInfo.getVcoreRangeList(m_modeName));
				m_RangBox.setForeground(Color.black);
				if (m_RangBox.getItemCount()==1) 
				{
					m_RangBox.setSelectedIndex(0);
					m_RangBox.setForeground(Color.gray);
				}
			}
			else fillBox(m_RangBox,nullVector);
		}
		
		/**
		 * Lists memory types for the chosen mode and range, with the same single-item selection
		 * and grey marking as the range box.
		 */
		private void updateMemoryBox()
		{
			if ((m_modeName != null)&(m_vcoreRange !=null))
			{
				fillBox(m_MemoryBox, powerInfo.getMemoryList(m_modeName, m_vcoreRange));
				m_MemoryBox.setForeground(Color.black);
				if (m_MemoryBox.getItemCount()==1) 
				{
					m_MemoryBox.setSelectedIndex(0);
					m_MemoryBox.setForeground(Color.gray);
				}
			}
			else fillBox(m_MemoryBox,nullVector);
		}			
		
		/**
		 * Converts each integer frequency to display text in place before filling the box, so the
		 * box holds the strings that the CPU frequency listener casts to String. The Vector field
		 * is left holding those strings.
		 */
		private void updateCPUFreqBox()
		{
			if ((m_modeName != null)&(m_vcoreRange !=null)&(m_oscillatorName!= null))
			{
				cpuFreqList = powerInfo.getCpuFreqList(m_modeName, m_vcoreRange, m_oscillatorName);
				for(ListIterator iterItem = cpuFreqList.listIterator(); iterItem.hasNext();) 
				{
					String it = ConversionUnit.frequencyStringConversion((Integer)iterItem.next());			
					iterItem.set(it);
				}
				
				fillBox(m_CpuFreqBox, cpuFreqList);
				m_CpuFreqBox.setForeground(Color.black);
				if (m_CpuFreqBox.getItemCount()==1) 
				{
					m_CpuFreqBox.setSelectedIndex(0);
					m_CpuFreqBox.setForeground(Color.gray);
				}
			}
			else fillBox(m_CpuFreqBox,nullVector);
		}	
		
		/**
		 * Lists clock configurations for the chosen mode and range, selecting and greying a single
		 * entry.
		 */
		private void updateOscillatorBox()
		{
			if ((m_modeName != null)&(m_vcoreRange !=null))
			{
				fillBox(m_OscillatorBox, powerInfo.getOscillatorList(m_modeName, m_vcoreRange));
				m_OscillatorBox.setForeground(Color.black);
				if (m_OscillatorBox.getItemCount()==1) 
				{
					m_OscillatorBox.setSelectedIndex(0);
					m_OscillatorBox.setForeground(Color.gray);

				}
			}
			else fillBox(m_OscillatorBox,nullVector);
		}
		
		/**
		 * Same conversion as updateCPUFreqBox, applied to the clock source frequencies.
		 */
		private void updateOscillatorFreqBox()
		{
			if ((m_modeName != null)&(m_vcoreRange !=null)&(m_oscillatorName!= null))
			{
				oscillatorFreqList = powerInfo.getOscillatorFreqList(m_modeName, m_vcoreRange, m_oscillatorName);
				for(ListIterator iterItem = oscillatorFreqList.listIterator(); iterItem.hasNext();) 
				{
					String it = ConversionUnit.frequencyStringConversion((Integer)iterItem.next());			
					iterItem.set(it);
				}
				fillBox(m_OscillatorFreqBox, oscillatorFreqList);
				m_OscillatorFreqBox.setForeground(Color.black);
				if (m_OscillatorFreqBox.getItemCount()==1) 
				{
					m_OscillatorFreqBox.setSelectedIndex(0);
					m_OscillatorFreqBox.setForeground(Color.gray);
				}
			}
			else fillBox(m_OscillatorFreqBox, nullVector);
		}
		
		/**
		 * Lists the peripherals for the mode alone, or clears the tree when no mode is chosen.
		 */
		private void updatePeripherTreeWithoutVcoreRange()
		{
			if (m_modeName != null)
			{
					m_TreeView.updatePeriphList(m_modeName);
			}
			else m_TreeView.clearPeriph();
		}
		
		/**
		 * Variant that filters the tree by both mode and range.
		 */
		private void updatePeripherTree()
		{
			if ((m_modeName != null)&(m_vcoreRange !=null))
			{
					m_TreeView.updatePeriphList(m_modeName, m_vcoreRange);
			}
			else m_TreeView.clearPeriph();
		}
		
		private void close()
		{
			// Hiding a modal dialog returns control to the setVisible(true) call in the
			// constructor; the dialog is not disposed here.
			this.setVisible(false);
		}
	
	//////////////////////////////////////////////////////////
	// Getter
	//////////////////////////////////////////////////////////
	public Boolean getAddFlag() 
	{
		// Null until OK or Cancel sets it.
		return addFlag;
	}
	
	public String getModeName()
	{
		return m_modeName;
	}
	
	public String getVcoreRange()
	{
		return m_vcoreRange;
	}
	
	public String getMemoryName() 
	{
		return m_memoryName;
	}
	
	public String getFlashMode()
	{
		return flashMode;
	}
	
	public String getOscillatorName()
	{
		return m_oscillatorName;
	}
	
	public String getOscillatorFreq()
	{
		return m_oscillatorFreq;
	}
	
	public String getCpuFreq()
	{
		return m_cpuFreq;
	}
	
	public String getSequenceDuration()
	{
		// Null until OK is pressed or the duration field reverts.
		return m_SequenceDuration;
	}
	
	public String getUserConsumption()
	{
		return userConsumption;
	}
	
	/**
	 * Get the list of peripherals checked in the treeView
	 * @return
	 */
	public ArrayList<String> getPeripherChecked()
	{			
		// Rebuilds the list on every call from the tree's root nodes. A node with modes
		// contributes each checked child as parent_child, so parent P with child M gives "P_M". A
		// plain node contributes its own name when checked, and other node types are skipped.
		m_peripherChecked = new ArrayList<String>();
		
		ArrayList<Treenode> rootNodesList = m_TreeView.getRootNodes();
		
		Iterator<Treenode> iterPeriph = rootNodesList.iterator();
		while (iterPeriph.hasNext()) 
		{
			Treenode periphNode = iterPeriph.next();
			if (periphNode.getType() == "peripher_withmodes")
			{
				for (int j=0;j<periphNode.getChildCount();j++)
				{
					Treenode treeNode = (Treenode) periphNode.getChildAt(j);
					if(treeNode.isSelected())
					{
						String modeName = treeNode.getElement();
						String parentName = periphNode.getElement();
						m_peripherChecked.add(parentName+"_"+modeName);
					}
				}
			}
			else if((periphNode.getType() == "peripher"))
			{	
				if (periphNode.isSelected())
				{
					String peripheral = periphNode.getElement();
					m_peripherChecked.add(peripheral);
				}	
			}
		}
		
		// An empty selection is returned as the single entry "NULL", never as an empty list.
		if (m_peripherChecked.isEmpty()) m_peripherChecked.add("NULL");
		
		return m_peripherChecked;
	}
	
	/**
	 * Duplicate Sequence Property
	 * @param rowValues 
	 */
	private void duplicateProperty(ArrayList<String> rowValues) 
	{
		// fill the 6 boxes with the rowValue at the good index in the row
		m_PowerModeBox.setSelectedItem(rowValues.get(0));
		// Expected row layout: 0 mode, 1 range, 2 memory, 3 clock, 4 clock source frequency, 5 CPU
		// frequency, 6 space-separated peripherals, 7 extra consumption, 9 duration; index 8 is
		// not read. Each setSelectedItem fires its listener, which fills the following boxes
		// before they are set, so this order must follow the cascade.
		m_RangBox.setSelectedItem(rowValues.get(1));
		m_MemoryBox.setSelectedItem(rowValues.get(2));
		m_OscillatorBox.setSelectedItem(rowValues.get(3));
		m_OscillatorFreqBox.setSelectedItem(rowValues.get(4));
		m_CpuFreqBox.setSelectedItem(rowValues.get(5));
		
		// Set selected all the peripherals that are present in the row value input by the user
		String [] peripherals = (rowValues.get(6).split(" "));
		// Iterate over the peripherals list
		for (int i =0; i<peripherals.length;i++)
		{
			// Each name is matched against every root node; names that match nothing are ignored.
			Iterator<Treenode> iterator = m_TreeView.getRootNodes().iterator();
			while(iterator.hasNext())
			{
				Treenode node = iterator.next();
				
				// case of peripheral with modes
				if(node.getType()=="peripher_withmodes")
				{
					for (int j=0;j<node.getChildCount();j++)
					{
						Treenode child = (Treenode) node.getChildAt(j);
						String completeChildName = node.getElement()+"_"+child.getElement();
						if(completeChildName.equals(peripherals[i]) ) 
						{						
							// Checks the peripheral by selecting the check box held as the child
							// node's user object.
							JCheckBox select = (JCheckBox) child.getUserObject();
							select.setSelected(true);
						}
					}
				}
				// case of peripheral without modes
				else if(node.getType()=="peripher")
				{
					if (node.getElement().equals(peripherals[i])){
						//set the peripheral selected
						JCheckBox select = (JCheckBox) node.getUserObject();
						select.setSelected(true);
					}
				}
			}
		}
	
		// Put the extra consumption values in the dedicated box
		String [] extra = (rowValues.get(7).split(" "));
		// Both stored values are value, space, unit. For example, "5 mA" puts 5 in the text field
		// and selects mA, and "10 ms" below gives a duration of 10 in ms.
		m_ExtraConsumptionText.setText(extra[0]);
		m_ConsumptionBox.setSelectedItem(extra[1]);
				
		// Put the step duration values in the dedicated box
		String [] duration = (rowValues.get(9).split(" "));
		m_StepDurationText.setText(duration[0]);
		m_DurationBox.setSelectedItem(duration[1]);
		
		// Sets the three labels for the restored values, computed the same way as in
		// updateAverageCurrentValue.
		float computeConso = computeStepAverageCurrent();
		float cpuMhzFrequency = ConversionUnit.frequencyMHzFloatConversion(rowValues.get(5));
		float peripheralConsumption = computeSelectedPeripheralConsumption(getPeripherChecked(), getModeName(), getVcoreRange());
		averageStepConsumptionLabel.setText("Step consumption: "+ConversionUnit.consumptionStringConversion(computeConso));
		StepConsumptionWithoutIPsLabel.setText(withoutIPsCte
				+ ConversionUnit.consumptionStringConversion(computeConso-peripheralConsumption));
		StepIPConsumptionLabel.setText("IPs part: "
				+ ConversionUnit.consumptionStringConversion(peripheralConsumption));
	}

	/**
	 * Recomputes all three labels. The total already includes the checked peripherals, so the
	 * without-IPs line is the difference: a total of 1200 with peripherals summing to 300 shows
	 * 900.
	 */
	public void updateAverageCurrentValue()
	{
		float averageCurrent = computeStepAverageCurrent();
		//get the average current consumption for the peripherals selected
		float peripheralConsumption = computeSelectedPeripheralConsumption(getPeripherChecked(), getModeName(), getVcoreRange());
		float averageWithoutIPs = averageCurrent-peripheralConsumption;
		
		// Put the total consumption in a line (Mode consumption + IPs part consumption)
		averageStepConsumptionLabel.setText("Step consumption: "
				+ConversionUnit.consumptionStringConversion(averageCurrent));
		
		//Put the total consumption in a second line (Mode consumption without IPs part consumption)
		StepConsumptionWithoutIPsLabel.setText(withoutIPsCte
				+ ConversionUnit.consumptionStringConversion(averageWithoutIPs));
		// Put the IPs part consumption in a third line 
		StepIPConsumptionLabel.setText("IPs part: "
				+ ConversionUnit.consumptionStringConversion(peripheralConsumption));
	}
	
	// Returns the conso of the peripheral selected
	public float getPeripheralConso(String peripheralName)
	{
		// Total consumption of one peripheral at the chosen CPU frequency converted to MHz, with
		// mode and range taken from the current fields.
		float cpuMhzFrequency = ConversionUnit.frequencyMHzFloatConversion(getCpuFreq());
		float peripheralConsumption = powerInfo.getPeripheralTotalConsumption(
				powerInfo.getPartNumber(),
				getModeName(), getVcoreRange(), peripheralName, cpuMhzFrequency);
		return peripheralConsumption;
	}
	
	public float getPeripheralDigitalConsumption(String peripheralName)
	{
		// Per-MHz digital part of one peripheral, looked up with the same frequency, mode and
		// range.
		float cpuMhzFrequency = ConversionUnit.frequencyMHzFloatConversion(getCpuFreq());
		//get the digital conso per Mhz
		float peripheralConsumption = powerInfo.getPeripheralConsumptionByMHz(
				powerInfo.getPartNumber(),
				getModeName(), getVcoreRange(), peripheralName, cpuMhzFrequency);
		return peripheralConsumption;
	}
	
	public float getPeripheralAnalogConsumption(String peripheralName)
	{
		// The analog part is looked up without any frequency.
		float peripheralConsumption = powerInfo.getPeripheralAnalogConsumption(
				powerInfo.getPartNumber(),
				getModeName(), getVcoreRange(), peripheralName);
		return peripheralConsumption;
	}
	
	public String getPeripheralType(String peripheralName)
	{
		String peripheralType = powerInfo.getPeripheralType(
				powerInfo.getPartNumber(),
				getModeName(), getVcoreRange(), peripheralName);
		return peripheralType;
	}


	/**
	 * Adds or subtracts one toggled peripheral's consumption on top of the values computed from
	 * the currently checked set. Example: a total of 1000 with 200 from peripherals and a toggled
	 * peripheral worth 50 shows 1050 and 250 when selected, and 950 and 150 when not. The
	 * without-IPs line is not changed here.
	 */
	public void updateAverageCurrentValue(boolean isSelected, String peripheralName) 
	{
		//get the average current
		float averageCurrent = computeStepAverageCurrent();
		//get the cpu frequency selected by the user
		float cpuMhzFrequency = ConversionUnit.frequencyMHzFloatConversion(getCpuFreq());
		//get the average current consumption for the selected peripherals
		float IPConso = computeSelectedPeripheralConsumption(getPeripherChecked(), getModeName(), getVcoreRange());
		//get the peripheral select consumption
		float peripheralConso = powerInfo.getPeripheralTotalConsumption(powerInfo.getPartNumber(),
				getModeName(), getVcoreRange(), peripheralName, cpuMhzFrequency);
		//in case we select an IP we have to add the consumption to the average current
		//and in case we deselect we have to subtract the consumption
		if (isSelected)
		{
			averageCurrent+=peripheralConso;
			IPConso+=peripheralConso;
		}
		else 
		{
			averageCurrent-=peripheralConso;
			IPConso-=peripheralConso;
		}
		//We update the panel with the new step consumption, with the new IP part consumption 
		averageStepConsumptionLabel.setText("Step consumption: "
				+ConversionUnit.consumptionStringConversion(averageCurrent));
		//We update the panel : IPs part
		StepIPConsumptionLabel.setText("IPs part: "
				+ ConversionUnit.consumptionStringConversion(IPConso));
	}

	/**
	 * Puts the three labels back to the zero text they get in buildSubPanels.
	 */
	private void resetAverageCurrentValue() 
	{	
		averageStepConsumptionLabel.setText("Step consumption: 0.0 µA");
		StepConsumptionWithoutIPsLabel.setText("Without IPs: 0.0 µA");
		StepIPConsumptionLabel.setText("IPs part: 0.0 µA");
	}
	
	
	/**
	 * Asks the consumption API for the configuration current from powerInfo's MCU, Vdd and
	 * temperature and the six choices, with both frequencies parsed from their text and truncated
	 * to int. Any exception is printed and leaves the configuration part at 0, so the result then
	 * holds only the peripherals and the extra current. Calculation combines the three parts.
	 */
	public float computeStepAverageCurrent()
	{
		float stepAverageCurrent;
		Calculation calculation = new Calculation();
		float oscillatorFreqValue = ConversionUnit.frequencyFloatConversion(getOscillatorFreq());
		float cpuFreqValue = ConversionUnit.frequencyFloatConversion(getCpuFreq());
		APIConsumption_STM apiConsumption = powerInfo.getApiConsumption();
		float configConsumption = 0;
		try {
			configConsumption = apiConsumption.getConfigConsumption(
					powerInfo.getMcu(), powerInfo.getVdd(), powerInfo.getTemperature(),this.getMemoryName(), this.getVcoreRange(), 
					this.getModeName(), this.getOscillatorName(),(int)oscillatorFreqValue, (int)cpuFreqValue);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		//Consumption of the peripherals selected
		float IPConso = computeSelectedPeripheralConsumption(getPeripherChecked(), getModeName(), getVcoreRange());
		// Refreshes userConsumption so the extra current matches the text field and the unit box.
		updateUserConsumption();
		stepAverageCurrent = calculation.averageCurrentStepCalculation(configConsumption,IPConso, userConsumption);	

		return stepAverageCurrent;
	}
	
	private void updateUserConsumption()
	{		
		// Joins the field text and the unit with a space; an empty field counts as 0, giving for
		// example "0 mA".
		if (m_ExtraConsumptionText.getText().isEmpty()) userConsumption="0 "+m_ConsumptionBox.getSelectedItem().toString();
		else userConsumption = m_ExtraConsumptionText.getText()+" "+m_ConsumptionBox.getSelectedItem().toString();
	}
	
	/**
	 * Sum of the IPs consumption selected 
	 * @return the value of the consumption IPs selected
	 */
	int computeSelectedPeripheralConsumption(ArrayList<String> listOfPeripherals, 
			String modeName, String vcoreRange)    
	{
		// Sums each listed peripheral's total at the current CPU frequency as an int. The "NULL"
		// entry from an empty selection is passed to PowerInfo like any other name. Callers widen
		// the int result to float.
		int peripheralConso;
		int peripheralTotalConsumption = 0;
		String partNumber = powerInfo.getPartNumber();
		//we have to parse through the list of peripherals selected
		Iterator<String> iterPeriph = listOfPeripherals.iterator();
		while (iterPeriph.hasNext()) 
		{
			String peripheral = iterPeriph.next();
			float cpuMhzFrequency = ConversionUnit.frequencyMHzFloatConversion(getCpuFreq());
			peripheralConso = powerInfo.getPeripheralTotalConsumption(partNumber, modeName, vcoreRange, peripheral, cpuMhzFrequency);
			peripheralTotalConsumption += peripheralConso;
		}
		return peripheralTotalConsumption;
	}
	
	/**
	 * Same sum, but the CPU frequency comes from the argument rather than the box, so no dialog
	 * field other than powerInfo is read.
	 */
	public float computeSelectedPeripheralConsumptionBis(ArrayList<String> listOfPeripherals, 
			String modeName, String vcoreRange, String cpuFreq)    
	{
		int peripheralConso;
		int peripheralTotalConsumption = 0;
		String partNumber = powerInfo.getPartNumber();
		//we have to parse through the list of peripherals selected
		Iterator<String> iterPeriph = listOfPeripherals.iterator();
		while (iterPeriph.hasNext()) 
		{
			String peripheral = iterPeriph.next();
			float cpuMhzFrequency = ConversionUnit.frequencyMHzFloatConversion(cpuFreq);
			peripheralConso = powerInfo.getPeripheralTotalConsumption(partNumber, modeName, vcoreRange, peripheral, cpuMhzFrequency);
			peripheralTotalConsumption += peripheralConso;
		}
		return peripheralTotalConsumption;
	}
	
	//////////////////////////////////////////////////////////////////////////////////////////////////////////

	//Formatted class for the entry of the step duration
	class FormattedStepDurationField extends JFormattedTextField
	{
		private static final long serialVersionUID = 1L;

		public FormattedStepDurationField(DecimalFormat f)
		{
			super(f);
		}
		
		/**
		 * Parses with Float.valueOf. Zero, negative or non-numeric input reverts the field to 1 and
		 * shows a warning. m_SequenceDuration is set here only on that revert; otherwise
		 * inputValidation builds it. The revert comes first, so the check that losing focus runs
		 * again while the warning shows finds the reverted value.
		 */
		public void commitEdit() throws ParseException
		{
			String newValue = getText();
			System.out.println("Step duration entered: " + newValue);
			
			float oldVal = 1; //here is the default value seen by the user
			try
			{
				// Examples: "2.5" is kept as 2.5; "0" or "-1" warns and reverts; "abc" throws
				// NumberFormatException and reverts the same way.
				newVal = Float.valueOf(newValue);
				if (newVal<= 0)
				{								
					String textToDisplay = "Incorrect step duration value : " + newVal 
																+ "\nOnly values strictly greater than 0 are allowed!"
																+ "\nRevert to the value: 1";
					newVal = oldVal;	
					setText("1");
					m_SequenceDuration = "1"+" "+m_DurationBox.getSelectedItem().toString();
					GuiUtils.showOptionDialog(frame,textToDisplay, "Warning",JOptionPane.DEFAULT_OPTION, JOptionPane.WARNING_MESSAGE, iconImage);
				}
			}
			catch (NumberFormatException e)
			{								
				String textToDisplay = "Incorrect step duration value : " + newValue
																		+ "\nPlease enter a valid numeric value !" 
																		+ "\nRevert to the value: 1";	
				newVal = oldVal;		
				setText("1");
				m_SequenceDuration = "1"+" "+m_DurationBox.getSelectedItem().toString();
				GuiUtils.showOptionDialog(frame,textToDisplay, "Warning",JOptionPane.DEFAULT_OPTION, JOptionPane.WARNING_MESSAGE, iconImage);
			}
			// The stored value is a Float: either the parsed number or the reverted 1.
			setValue(newVal);
		}
	}


	//Formatted class for the entry of the additional consumption
	class FormattedAdditionalConsumptionField extends JFormattedTextField
	{
		private static final long serialVersionUID = -3498508635573236905L;
		
		public FormattedAdditionalConsumptionField(DecimalFormat f)
		{
			super(f);
		}
		
		public void commitEdit() throws ParseException
		{
			String newValue = getText();
			System.out.println("Additional consumption entered: " + newValue);
			// Negative values are accepted. Only a non-numeric entry is rejected, and it reverts
			// to the last value committed before the warning shows, as the step duration does.
			float oldConso = newConso;
			try
			{
				// Example: after 2 was accepted, "-3" is kept as -3, while "x" reverts to 2.0 with
				// a warning.
				newConso = Float.valueOf(newValue);
			}
			catch (NumberFormatException e)
			{								
				String textToDisplay = "Incorrect additional consumption value : " + newValue
																							+ "\nPlease enter a valid numeric value !" 
																							+ "\nRevert to the previous value: " + oldConso;	
				newConso = oldConso;		
				setValue(newConso);
				GuiUtils.showOptionDialog(frame,textToDisplay, "Warning",JOptionPane.DEFAULT_OPTION, JOptionPane.WARNING_MESSAGE, iconImage);
			}
			setValue(newConso);
			// m_peripherChecked is null until the first getPeripherChecked call, so a commit
			// before any label computation leaves the labels alone.
			if (m_peripherChecked!=null)
			{
				updateAverageCurrentValue();
			}
		}
	}
	
	public void updateUI()
	{
		// Requests focus for the power mode label, then asks the peripheral tree to update its own
		// UI.
		this.m_PowerModeLabel.requestFocusInWindow();
		
		this.m_TreeView.updateUI();
		
	}
}
