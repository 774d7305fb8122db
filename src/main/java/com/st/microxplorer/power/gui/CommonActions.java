/*
 * Owns the application's file-level commands (save, load, report, help, exit and others) as
 * ActionView objects that all forward back to doAction, which dispatches on the action name. The
 * current configuration is tracked by strConfigFile and strPathFile, both starting at the
 * "Untitled" marker; successful loads and saves update them, refresh the frame caption and move
 * the path to the front of an in-memory recent list feeding an optional MRU menu. askToCancel
 * guards replacing or leaving a configuration by offering to save modifications. Nested filters
 * limit choosers to .ioc or .c files, and an HTML pane shows help.
 */
package com.st.microxplorer.power.gui;

import com.st.microxplorer.gui.About;

import java.awt.BorderLayout;
import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.filechooser.FileFilter;
import javax.swing.filechooser.FileNameExtensionFilter;

public class CommonActions  implements DoAction {

	/**
	 * Indices into tabOfActions; only these nine slots are filled, so the slots 5, 6 and 11 to 14
	 * stay null.
	 */
	public final int SAVE_ACTION = 0;
	public final int NEW_ACTION = 1;
	public final int SAVE_AS_ACTION = 2;
	public final int LOAD_ACTION = 3;
	public final int CLOSE_ACTION = 4;
	public final int ABOUT_ACTION = 7;
	public final int HELP_ACTION = 8;
	public final int EXIT_APPLI = 9;
	public final int GENERATE_REPORT = 10;

	private ActionView saveConfigAction;
	private ActionView newConfigAction;
	private ActionView saveConfigActionAs;
	private ActionView loadConfigAction;
	private ActionView closeConfigAction;
	private ActionView aboutAction;
	private ActionView helpAction;
	private ActionView generateReport;
	private ActionView exitApp;

	JMainFrame mFrame;
	
	/**
	 * Filled once by initCommonActions from the constructor, before any lookup through getAction.
	 */
	AbstractAction[] tabOfActions;
	
	private final int MAX_ACTIONS = 15;
	/**
	 * "Untitled" marks a configuration never saved or loaded; SaveConfig and the report branch
	 * compare strConfigFile against it to decide whether to prompt for a file.
	 */
	private String strDefaultConfig = "Untitled";
	private String strConfigFile = strDefaultConfig;
	/**
	 * Full path of the current configuration, also used to preselect the file in every chooser.
	 */
	private String strPathFile = strDefaultConfig;
	/**
	 * Most recent first, without duplicates and without a size limit; kept only in memory for this
	 * run.
	 */
	private final List<String> recentConfigs = new ArrayList<String>();
	private JMenu mruMenu;

	
	public String getConfigPath() {return strPathFile;}
	public String getConfigFile() {return strConfigFile;}
	/**
	 * Afterwards the name no longer equals the "Untitled" marker, so SaveConfig writes straight to
	 * strPathFile instead of opening the Save As dialog.
	 */
	public void resetConfigFile() {strConfigFile = "";}
	/**
	 * Indices of MAX_ACTIONS or more return null, as do the unfilled slots below it.
	 */
	public AbstractAction getAction(int iAction)
	{
		if (iAction < MAX_ACTIONS)
			return tabOfActions[iAction];
		else return null;
	}
	/**
	 * Load the configuration from the filename ConfigFile
	 * Return true if the file exists and successfully loaded.
	 * @param ConfigFile
	 * @return true if loaded, false otherwise.
	 */
	public boolean loadConfigurationFile(String ConfigFile)
	{
		// The main panel does the parsing; only on its success are name, path, caption, menus and
		// recent list updated, so a failed load leaves the previous configuration's state
		// untouched.
		JMainPanel mainPanel = mFrame.getMainPanel();
		boolean bLoaded = mainPanel.LoadConfig(ConfigFile);
		if (bLoaded)
		{
			File filePath = new File ( ConfigFile );
			strConfigFile = filePath.getName();
			strPathFile = ConfigFile;
			mFrame.UpdateCaption();
			enableConfigMenus(true);
			addRecentConfig(ConfigFile);
		}
		return bLoaded;
	}
	
	/**
	 * Add the Most Recent Used menu list: the configurations loaded or saved during this run, most
	 * recent first. Choosing one loads it.
	 */
	public void addMRUListMenu(JMenu menuMRU)
	{
		// Kept so addRecentConfig can rebuild the menu after each later load or save.
		mruMenu = menuMRU;
		// Rebuilt from scratch so the item order always mirrors recentConfigs.
		mruMenu.removeAll();
		for (final String configFile : recentConfigs) {
			JMenuItem item = new JMenuItem(configFile);
			item.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					// Loads directly, without the modified-configuration prompt that the Load
					// Config action runs first.
					loadConfigurationFile(configFile);
				}
			});
			mruMenu.add(item);
		}
	}
	
	private void addRecentConfig(String configFile)
	{
		// Removing before inserting at the front moves an existing path up instead of listing it
		// twice: [a, b] plus b gives [b, a].
		recentConfigs.remove(configFile);
		recentConfigs.add(0, configFile);
		// Before any menu is attached, only the list is updated.
		if (mruMenu != null)
			addMRUListMenu(mruMenu);
	}
	
	public void enableConfigMenus(boolean Enable)
	{
		// Only actions that need a current configuration are toggled; new, load, about, help and
		// exit keep their state.
		this.getAction(SAVE_ACTION).setEnabled(Enable);
		this.getAction(SAVE_AS_ACTION).setEnabled(Enable);
		this.getAction(CLOSE_ACTION).setEnabled(Enable);
		this.getAction(GENERATE_REPORT).setEnabled(Enable);
	}	
	
	public void doExit() {
		String strMessage = "Exit";
		// askToCancel returns true when the user cancels or a requested save fails, and the
		// application then keeps running.
		if (this.askToCancel(strMessage)) {
			return;
		}
		System.exit(0);
	}	
	
	/**
	 * Main Run rountie manage all the action
	 */
	public void doAction(String action, ActionEvent e) {
	
		// Branches match by identity against each action's NAME value, which works because
		// ActionView.actionPerformed passes that very object; an equal but separate string matches
		// no branch.
		if ( action == saveConfigAction.getValue(Action.NAME)) {
			SaveConfig();
		} else if ( action == newConfigAction.getValue(Action.NAME))
		{
			if (askToCancel(action))
				return ;
		} else if ( action == saveConfigActionAs.getValue(Action.NAME)) {

			saveConfigAs();
		} else if ( action == loadConfigAction.getValue(Action.NAME)) {
			
			// The modified-configuration check runs before the chooser, so cancelling it never
			// opens the dialog.
			if ( askToCancel(action))
				return ;
			
			JFileChooser fileChooser=new JFileChooser();
			fileChooser.setDialogTitle("Load Config ...");
			
			IoConfigExtension ioconfExt = new IoConfigExtension();
			fileChooser.addChoosableFileFilter(ioconfExt);
			
			// Preselects the current path; while untitled this is just the name "Untitled".
			fileChooser.setSelectedFile(new File(strPathFile));
			
			int test = 0;
			test=fileChooser.showOpenDialog(mFrame.getRootFrame());
			if (test==JFileChooser.APPROVE_OPTION){
				File file = fileChooser.getSelectedFile();
				// Going through loadConfigurationFile updates name, path, caption, menus and
				// recent list on success.
				loadConfigurationFile(file.getPath());
			}
		} else if ( action == closeConfigAction.getValue(Action.NAME)) {
		} else if ( action == generateReport.getValue(Action.NAME)) {
			
	 		// By default the report takes its name and path from the current configuration.
	 		String reportName = ConfigurationReport.changeExtension(strConfigFile, "");
	 		String reportPath = strPathFile;
	 		
	 		// An untitled configuration has no name to reuse, so the user chooses between saving
	 		// it first, picking a report file, or giving up.
	 		if (strConfigFile.compareTo(strDefaultConfig) == 0)
	 		{
	 			// ask for user on the way to proceed.
				int answer = JOptionPane.showOptionDialog(mFrame.getRootFrame(), 
						"The configuration name is generally used as report name, but no configuration " +
						"is currently saved.\n" +
				"If the configuration is not created now, you will be asked for a report file name\n\n" +
				"Would you like to create a configuration first ?", 
			       "Warning:", 
			       JOptionPane.YES_NO_CANCEL_OPTION, 
			       JOptionPane.WARNING_MESSAGE, 
			       null, 
			       null, 
			       null); 
				
				// Closing the dialog stops like Cancel.
				switch (answer)
				{
				case JOptionPane.YES_OPTION:
		 			// A declined or failed save aborts the report; otherwise name and path come
		 			// from the newly saved file.
		 			if (!saveConfigAs()) return;
		 			reportName = ConfigurationReport.changeExtension(strConfigFile, "");
	  				reportPath = strPathFile;
					break;
				case JOptionPane.NO_OPTION:
					// Now, ask for a report File Name
					// Choose where to store the report files
					JFileChooser fileChooser=new JFileChooser();
					fileChooser.addChoosableFileFilter(new FileNameExtensionFilter("PDF Report", "pdf"));
					fileChooser.setDialogTitle("Choose Report name"); 
					
					// Starts the report chooser at the configuration path.
					fileChooser.setSelectedFile(new File(strPathFile));
					
					int test = 0;
					test=fileChooser.showSaveDialog(mFrame.getRootFrame());
					if (test==JFileChooser.APPROVE_OPTION){
						File file = fileChooser.getSelectedFile();
						reportName = ConfigurationReport.changeExtension(file.getName(), "");
						reportPath = file.getPath();
					} else return;
					break;
				case JOptionPane.CLOSED_OPTION:
				case JOptionPane.CANCEL_OPTION:
					return;
				}
	 		}

	 		// True whenever the name differs from the "Untitled" marker, for example after the Yes
	 		// branch above; false after the No branch.
	 		boolean m_DefinedConfig = (strConfigFile.compareTo(strDefaultConfig) != 0);
	 		ConfigurationReport report = 	
	 				new ConfigurationReport(mFrame.getMainPanel(), reportPath, reportName,
	 													m_DefinedConfig);
	 		// The && short-circuits, so the text report is generated only when the PDF succeeds,
	 		// and the success message needs both.
	 		if (report.generatePDF() && report.generateText())
	 			JOptionPane.showMessageDialog(null,
	 					ConfigurationReport.changeExtension(reportPath, ".pdf") + 
	 					"(and .txt) configuration reports have been successfully generated", 
	 					"Report Generation",
	 					JOptionPane.PLAIN_MESSAGE);
		} else if ( action == aboutAction.getValue(Action.NAME)) {
			JOptionPane.showMessageDialog(mFrame.getRootFrame(),
					"Power Consumption Calculator (Unplugged edition)\nVersion " + About.getVersion(),
					"About", JOptionPane.INFORMATION_MESSAGE, IconsList.ProductIcon.getIcon());
		} else if ( action == helpAction.getValue(Action.NAME)) {
			 try {
				
				 	// A file: URL under the installation folder. A page that fails to load throws
				 	// from the HtmlEditor constructor, and the error is shown.
				 	String strhtmlFile = "file:" + InternalRunningMode.getApplicationInstallationPath()+
									"/help/PowerConsumptionCalculatorHelp_Pack-1.1.htm";
		 			HtmlEditor htmlPane = new HtmlEditor(strhtmlFile);
		 			

		            JScrollPane helpScrollPane = new JScrollPane(htmlPane);
		            // A modeless dialog owned by the main frame and centred on it; the scroll pane
		            // lets long pages scroll inside the fixed 600 by 400 window.
		            JDialog helpDialog = new JDialog(this.mFrame, "PCC Help");
		            helpDialog.setSize(600,400);
		            helpDialog.setLayout(new BorderLayout());
		            helpDialog.setLocationRelativeTo(this.mFrame);
		            helpDialog.add(helpScrollPane);
		            helpDialog.setVisible(true);
		        } catch (IOException e1) {
		            e1.printStackTrace();
		            JOptionPane.showMessageDialog(mFrame.getRootFrame(), "The help page cannot be loaded: " + e1.getMessage(),
		            		"PCC Help", JOptionPane.ERROR_MESSAGE);
		        }
		} else if ( action == exitApp.getValue(Action.NAME)) {
			// Exit passes through the same save prompt as loading.
			doExit();
		}
	}
	
	/**
	 * Actions are built here, so getAction, enableConfigMenus and doAction work as soon as
	 * construction returns.
	 */
	public CommonActions(JMainFrame mainFrame) {
		mFrame = mainFrame;
		initCommonActions();
	}

	private void initCommonActions() {
		tabOfActions = new AbstractAction[MAX_ACTIONS];
		
		// Each action receives this as its DoAction, so every activation comes back to doAction.
		saveConfigAction = new ActionView(this, "Save Config", 
					IconsList.Save.getIcon(15, 15), 
					"Save the current configuration", 'S', KeyEvent.CTRL_DOWN_MASK);
		tabOfActions[SAVE_ACTION] = saveConfigAction;

 		newConfigAction = new ActionView(this, "new Config ...",  
				IconsList.New.getIcon(15, 15), "Create a new configuration", 'N');
		tabOfActions[NEW_ACTION] = newConfigAction;

 		saveConfigActionAs = new ActionView(this, "Save Config As ...",  
				IconsList.SaveAs.getIcon(15, 15), "Save the configuration in a new file", 'A', KeyEvent.CTRL_DOWN_MASK);
		tabOfActions[SAVE_AS_ACTION] = saveConfigActionAs;

 		loadConfigAction = new ActionView(this, "Load Config ...",  
				IconsList.Open.getIcon(15, 15), "Load a configuration", 'L');
		tabOfActions[LOAD_ACTION] = loadConfigAction;

 		closeConfigAction = new ActionView(this, "Close Config", "Close current configuration", 'C', KeyEvent.CTRL_DOWN_MASK);
		tabOfActions[CLOSE_ACTION] = closeConfigAction;

 		// Save As uses Ctrl+A while About uses a plain typed 'A', so the two strokes differ.
 		aboutAction = new ActionView(this, "About ...",  
				IconsList.About.getIcon(15, 15), "About Micro Xplorer", 'A');
		tabOfActions[ABOUT_ACTION] = aboutAction;

 		// Help is bound to the named key F1 and, unlike the others, gets no tooltip.
 		helpAction = new ActionView(this, "Help Content", IconsList.Help.getIcon(15, 15), 
				KeyStroke.getKeyStroke("F1"));
		tabOfActions[HELP_ACTION] = helpAction;

		exitApp = new ActionView(this, "Exit", "Exit MicroXplorer", 'X', KeyEvent.CTRL_DOWN_MASK);
		tabOfActions[EXIT_APPLI] = exitApp;

		generateReport = new ActionView(this, "Generate Report", IconsList.ReportGeneration.getIcon(15, 15),
				"Generate the configuration report", 'R', KeyEvent.CTRL_DOWN_MASK);
		tabOfActions[GENERATE_REPORT] = generateReport;
	}

	/**
	 * An untitled configuration is routed to Save As; otherwise the panel saves to the known path
	 * and the recent list changes only on success. askToCancel treats a false result as a reason
	 * to cancel the pending action.
	 */
	private boolean SaveConfig()
					throws HeadlessException {
		if (strConfigFile.compareTo(strDefaultConfig) == 0) {
			// Untitled file intially, ask for file name:
			return saveConfigAs();
			
		} else {
			JMainPanel mainPanel = mFrame.getMainPanel();
			boolean result = mainPanel.saveConfig(strPathFile);
			if (result)
				addRecentConfig(strPathFile);
			return result;
		}
	}

	private boolean askToCancel(String caller) {
		
		// An unmodified configuration never prompts, so the caller always proceeds.
		if (mFrame.getMainPanel().isModified()) {
			int answer = JOptionPane.showOptionDialog(mFrame.getRootFrame(), 
					"Configuration " + getConfigFile() + " has been modified would you like to save the configuration ?", 
					"Warning:" + caller, 
					JOptionPane.YES_NO_CANCEL_OPTION, 
					JOptionPane.WARNING_MESSAGE, 
					null, 
					null, 
					null); 
			
			// Yes cancels only when the save fails. No continues without saving, and closing the
			// dialog cancels like Cancel.
			if (answer == JOptionPane.CANCEL_OPTION || answer == JOptionPane.CLOSED_OPTION) return true; // we cancel
			if (answer == JOptionPane.YES_OPTION) return !SaveConfig();
		}
 		return false;
	}
	/**runs a dialog allowing user to select a new file.
	
	@return true if user selected/created a new file, false if
	the save dialog was canceled.
	**/
	private boolean saveConfigAs()
					throws HeadlessException {
		// Returns true only when the panel confirms the save; a cancelled chooser or a refused
		// overwrite returns false with no state changed.
		JFileChooser fileChooser=new JFileChooser();
		fileChooser.setDialogTitle("Save Config As...");
		
		IoConfigExtension ioconfExt = new IoConfigExtension();
		fileChooser.addChoosableFileFilter(ioconfExt);
		
		fileChooser.setSelectedFile(new File(strPathFile));

		int test = 0;
		test=fileChooser.showSaveDialog(mFrame.getRootFrame());
		if (test==JFileChooser.APPROVE_OPTION){
			File file = fileChooser.getSelectedFile();
			
			String strFileName = file.getName();
			// lastIndexOf gives -1 only when the name has no dot at all.
			int i = strFileName.lastIndexOf('.');
			
			FileFilter ff = fileChooser.getFileFilter();
			
			String strExt ="";
			
			// The extension is added only when the name has no dot and the .ioc filter is
			// selected: "board.v2" is kept as typed, and "board" under another filter stays
			// "board".
			if ( (i == -1) && (ff instanceof IoConfigExtension) ) {
				strExt = "." + ioconfExt.getExtension();
			}
			// Rebuilds the File even when strExt is empty, so the checks below see the final name.
			file = new File(file.getPath() + strExt);
			
			// The overwrite question is asked about the name with any added extension, since that
			// is the file actually written.
			if (file.exists()) {
				
				int option=JOptionPane.showOptionDialog(mFrame.getRootFrame(), 					
						file.getPath()+"configuration already exists would you like to overwrite it ?",
                        "Warning:",
                        JOptionPane.YES_NO_OPTION,JOptionPane.WARNING_MESSAGE,
                        null,null,null); 
				
				// Only Yes overwrites; No or closing the dialog aborts.
				if(option!=JOptionPane.YES_OPTION) return false;				
			}
			
			
			JMainPanel mainPanel = mFrame.getMainPanel();
			// Name, path, caption and recent list change only after the panel confirms the save.
			boolean bSaved = mainPanel.saveConfig(file.getPath());
			if (bSaved)
			{
				// The name written, with any extension added above, so "board" is stored as board.ioc.
				strConfigFile = file.getName();
				strPathFile = file.getPath();
				mFrame.UpdateCaption();
				addRecentConfig(strPathFile);
			}
			return bSaved;
		}
		else return false;
	}

/**
 * Chooser filter for C sources; as a non-static inner class it needs an enclosing CommonActions
 * instance.
 */
class SourceExtension extends FileFilter {

	private String strSrcExt = "c";

	private String strSrcdescr = "Sources Files (." + strSrcExt + ")";

	//Accept all directories and .c files.
	public boolean accept(File f) {
		// Directories pass so the user can navigate into them.
		if (f.isDirectory()) {
			return true;
		}
		
		String extensions = null;
		String s = f.getName();
		int i = s.lastIndexOf('.');
		
		// i > 0 rejects a name whose only dot leads, and i < length - 1 rejects a trailing dot, so
		// "main.C" matches but ".c" and "main." do not.
		if (i > 0 &&  i < s.length() - 1) {
			extensions = s.substring(i+1).toLowerCase();
		}
		
		return ((extensions != null) && (extensions.compareToIgnoreCase(strSrcExt) == 0));
	}
	
	//The description of this filter
	public String getDescription() {
		return strSrcdescr;
	}
}

/**
 * Filter for configuration files, and the source of the extension saveConfigAs appends.
 */
class IoConfigExtension extends FileFilter {

	private String strIoConfExt = "ioc";
	private String strIoConfdescr = "Configuration Files (." + strIoConfExt + ")";
	
	public String getExtension() { return strIoConfExt;}

	//Accept all directories and .ioc files.
	public boolean accept(File f) {
		if (f.isDirectory()) {
			return true;
		}
		
		String extensions = null;
		String s = f.getName();
		int i = s.lastIndexOf('.');
		
		// Same rules as the .c filter: "Board.IOC" matches, while ".ioc" and "board." do not.
		if (i > 0 &&  i < s.length() - 1) {
			extensions = s.substring(i+1).toLowerCase();
		}
		
		return ((extensions != null) && (extensions.compareToIgnoreCase(strIoConfExt) == 0));
	}
	
	//The description of this filter
	public String getDescription() {
		return strIoConfdescr;
	}
}

// Class to manage to online help:
class HtmlEditor extends JEditorPane implements HyperlinkListener {
    private static final long serialVersionUID = -4559818182198855563L;
	/**
	 * The page given at construction; setHtmlPage builds anchors on it, not on the page currently
	 * shown.
	 */
	private String initialLink;
    
    HtmlEditor(String initialURL)
        throws IOException {
    	// JEditorPane loads the URL here and throws IOException if it cannot, so no pane exists
    	// for a page that failed.
    	super(initialURL);
        initialLink = initialURL;
        // JEditorPane fires hyperlink events only when not editable, so this lets link clicks
        // reach hyperlinkUpdate.
        setEditable(false);
        addHyperlinkListener(this);
    }

    public void hyperlinkUpdate(HyperlinkEvent event) {
	    // Only clicks are followed; hover enter and exit events are ignored.
	    if (event.getEventType() ==
	        HyperlinkEvent.EventType.ACTIVATED) {
	        try {
	            setPage(event.getURL());
	        } catch(IOException ioe) {
	            warnUser("Can't follow link to " +
	                event.getURL().toExternalForm() + ": " + ioe);
	        }
	    }
	}

    /**
     * The tag must be non-null; an empty tag reloads the initial page, and "usage" gives
     * initialLink#usage.
     */
    public void setHtmlPage(String AdditionalTag)
    {
    	String htmlLink = this.initialLink;  
    	if (AdditionalTag.length() != 0)
    	{
    		htmlLink += "#" + AdditionalTag;
    	}
        try {
			setPage(htmlLink);
		} catch (IOException ex) {
			// The failure is both logged and shown in a dialog owned by this pane.
			Logger.getLogger(HtmlEditor.class.getName()).log(Level.
            		SEVERE, null, ex);
            warnUser("Can't follow link to " +
            		htmlLink);
		}
    }
    private void warnUser(String message) {
        JOptionPane.showMessageDialog(this, message, "Error",
            JOptionPane.ERROR_MESSAGE);
    }
}
}
