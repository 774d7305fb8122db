/*
 * Main application window: it wires the shared CommonActions, the menu bar and a JMainPanel whose
 * JPowerPanel becomes the content pane, then sizes, shows and centres itself. The title joins the
 * bare caption saved at construction with the configuration file name, a modified marker and the
 * current MCU; UpdateCaption rebuilds it and ResetCaption returns to the bare caption. Closing the
 * window exits the application.
 */
package com.st.microxplorer.power.gui;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowStateListener;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.UIManager;

class JMainFrame extends JFrame implements ComponentListener, WindowStateListener
{	
	private static final long serialVersionUID = -79839571155374016L;
	private MenuBar menu ;	
	private JPowerPanel mainPanel ;
	private JMainPanel theMainPanel;
	private CommonActions genericActions;
	private String strInitialCaption;

	// Used when the form is created
	public JMainFrame(String title) 
	{
		super(title);				
		////////////////STYLE////////////////
		try {
			// If setting the look and feel fails, the error is printed, the default look and feel
			// stays, and the English button texts in the same try are skipped too.
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
			// Change the langage of some strings of the option panel
			setEnglishAsOptionPaneLangage();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Makes IconsList load images through the class loader rather than by absolute
		// Class.getResource paths.
		IconsList.setAppletInterface(false);

		// Save the frame caption
		// Kept so UpdateCaption and ResetCaption can rebuild the title from the bare caption.
		strInitialCaption=getTitle();
		
		// Create the actions
		genericActions = new CommonActions(this);

		// Create the menu 
		menu= new MenuBar(this);
		setJMenuBar(menu);
		
		//set theMainPanel
		theMainPanel=new JMainPanel(this);
		//set mainPanel
		mainPanel=theMainPanel.getPowerPanel();
		// The content pane is the JPowerPanel itself, not the JMainPanel that owns it.
		setContentPane(mainPanel);
		
		// Runs only after genericActions and mainPanel are set, since it reads both.
		UpdateCaption();
		
		Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
		// Three quarters of the screen each way, e.g. 1920x1080 gives 1440x810; pack then sizes
		// the frame around it.
		theMainPanel.getPowerPanel().setPreferredSize(new Dimension(dim.width-dim.width/4,dim.height-dim.height/4));
		pack();
		addComponentListener(this);
		addWindowStateListener(this);
		setExtendedState(JFrame.NORMAL);
		setDefaultCloseOperation(EXIT_ON_CLOSE);
		setVisible(true);
		setResizable(true);
		// Comes after pack, so the frame's final size is used when it is centred on the screen.
		setLocationRelativeTo(null);
		prepareForExit();

	}
	public JMainPanel getMainPanel()
	{
		return theMainPanel;
	}
	
	public JPowerPanel getPowerPanel()
	{
	return mainPanel;
	}
	
	public void prepareForExit() {
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
			}
		});
	}
	
	//////////////////////////////////////////////////////////////
	//
	// Component listener
	//
	/////////////////////////////////////////////////////////////
	@Override
	public void componentResized(ComponentEvent e) {
	}

	@Override
	public void componentMoved(ComponentEvent e) {
	}

	@Override
	public void componentShown(ComponentEvent e) {
	}

	@Override
	public void componentHidden(ComponentEvent e) {
	}

	//////////////////////////////////////////////////////////////
	//
	// Window state listener
	//
	/////////////////////////////////////////////////////////////
	@Override
	public void windowStateChanged(WindowEvent e) {
		if ((e.getNewState() == Frame.NORMAL) && (e.getOldState() == Frame.MAXIMIZED_BOTH)) {
		}
		else if (e.getNewState() == Frame.MAXIMIZED_BOTH && e.getOldState() !=Frame.NORMAL )
		{
		}
	}

	public void callpack()
	{
		pack();
	}
	
	// In order to position correctly dialogs, frames relatively to the root frame
	public void centerDialog(JDialog dlg)
	{
		// Uses the dialog's current size, so the dialog should be sized before this call.
		dlg.setLocationRelativeTo(this);
	}
	
	public Frame getRootFrame()
	{
		return this;
	}
	
	public CommonActions getActionList()
	{
		return genericActions;
	}
	
	public void LoadConfiguration(String source)
	{
		// Loading is handed to CommonActions; the frame adds no handling of its own.
		genericActions.loadConfigurationFile(source);
	}
	
    private void setEnglishAsOptionPaneLangage() {
        UIManager.put("OptionPane.cancelButtonText", "Cancel");
        UIManager.put("OptionPane.noButtonText", "No");
        UIManager.put("OptionPane.yesButtonText", "Yes");
        UIManager.put("OptionPane.okButtonText", "OK");
    }
    
	public void UpdateCaption()
	{
		// Worked: caption C, config file f, a modified panel and MCU M give "C f*: M"; with no MCU
		// yet it is "C f*", and with no panel the file name is appended with no space.
		String strFrameTitle;

		if (mainPanel == null) // Before MCU selection
			strFrameTitle=strInitialCaption+genericActions.getConfigFile();
		else if (mainPanel.getCurrentMCU().isEmpty()) // Before MCU selection
			strFrameTitle=String.format("%s %s%s",strInitialCaption,genericActions.getConfigFile(),mainPanel.isModified()?"*":"");
		else // After MCU selection
			strFrameTitle=String.format("%s %s%s: %s",strInitialCaption,genericActions.getConfigFile(),mainPanel.isModified()?"*":"",mainPanel.getCurrentMCU());
		setTitle(strFrameTitle);
	}
	
	public void ResetCaption()
	{
		// Clears the configuration file held by CommonActions as well as the title suffix.
		genericActions.resetConfigFile();
		setTitle(strInitialCaption);
	}
}
