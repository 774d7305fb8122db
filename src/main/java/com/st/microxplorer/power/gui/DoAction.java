package com.st.microxplorer.power.gui;

import java.awt.event.ActionEvent;

/**
 * The DoAction interface must be implements in panel with several elements
 * (Button for example) calling the same actionlistener function
 */

public interface DoAction {

	/**
	 * Handle the action event.
	 * 
	 * @param command
	 *            Action command.
	 * @param source
	 *            Event object.
	 */
	public void doAction(String command, ActionEvent source);
}
