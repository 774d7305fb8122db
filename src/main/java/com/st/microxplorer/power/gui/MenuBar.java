/*
 * Builds the main frame's menu bar: File, Tools, Windows and Help menus whose items come from the
 * frame's shared CommonActions list, plus a report-generation item built here. The constructor
 * fetches the action list, fills the menus from it, then enables the config menus through it, so
 * the list must already exist on the frame when the bar is created.
 */
package com.st.microxplorer.power.gui;

import java.awt.event.InputEvent;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JSeparator;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

public class MenuBar extends JMenuBar {

	private static final long serialVersionUID = -8292545003123658021L;

	/* Menu Options */
	private JMenu menuFile;
	private JMenu menuTools;
	private JMenu menuHelp;
	private JMenu menuWindows;

	/* MRU listMenu */
	private JMenu mrulistMenu;

	private JMainFrame mFrame;

	private CommonActions actionsList;

	public MenuBar(JMainFrame mainFrame) {

		// Get GUI manager
		mFrame = mainFrame;

		// Must be read before setStandardMenu, because every menu item except the report one is
		// looked up in this list.
		actionsList = mFrame.getActionList();

		// Setup Menus
		setStandardMenu();

		// Activate Config configs actions
		actionsList.enableConfigMenus(true);
	}

	private void setStandardMenu() {

		// The order of the add calls fixes the left-to-right order of the bar: File, Tools,
		// Windows, Help.
		this.menuFile = new JMenu("File");
		this.add(menuFile);
		menuTools = new JMenu("Tools");
		this.add(menuTools);

		menuWindows = new JMenu("Windows");
		menuWindows.addMenuListener(new MenuListener() {

			@Override
			public void menuSelected(MenuEvent arg0) {
			}

			@Override
			public void menuDeselected(MenuEvent e) {
			}

			@Override
			public void menuCanceled(MenuEvent e) {
			}
		});

		this.add(menuWindows);

		menuHelp = new JMenu("Help");
		this.add(menuHelp);

		// File Menu
		menuFile.add(actionsList.getAction(actionsList.LOAD_ACTION));
		menuFile.add(actionsList.getAction(actionsList.SAVE_ACTION));

		menuFile.add(new JSeparator());
		mrulistMenu = new JMenu("Recent Config");
		actionsList.addMRUListMenu(mrulistMenu);
		menuFile.add(mrulistMenu);

		if (mFrame instanceof JMainFrame) {
			menuFile.add(new JSeparator());
			menuFile.add(actionsList.getAction(actionsList.EXIT_APPLI));
		}

		// Ctrl+R triggers this item; when fired it passes its name "Generate Report" and the event
		// to actionsList.doAction, which decides what runs.
		MyActionView myActionGenerateReport = new MyActionView(actionsList, "Generate Report",
				IconsList.ReportGeneration.getIcon(15, 15), "Generate the configuration report", 'R',
				InputEvent.CTRL_DOWN_MASK);
		menuTools.add(myActionGenerateReport);

		// Help menu items
		menuHelp.add(actionsList.getAction(actionsList.HELP_ACTION));
		menuHelp.add(actionsList.getAction(actionsList.ABOUT_ACTION));

	}
}
