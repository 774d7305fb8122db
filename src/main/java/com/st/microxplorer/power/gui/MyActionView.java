/*
 * Swing action that is given a name, icon, tooltip and key accelerator when built, and on firing
 * passes its current name and the event to the DoAction object it was given; renaming it with
 * setName therefore changes the command string that is sent.
 */
package com.st.microxplorer.power.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.KeyStroke;

class MyActionView extends AbstractAction {

	// Attribut
	DoAction doMgr;

	// Constructor
	public MyActionView(DoAction mgr, String name, Icon icon, String ToolTipTxt, char activFor, int activeMask) {

		super(name, icon);

		// Init Attribut
		doMgr = mgr;

		// Accelerator
		this.putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(activFor, activeMask));

		// Add Tool tip text
		this.putValue(Action.SHORT_DESCRIPTION, ToolTipTxt);
	}

	public void setIcon(Icon icon) {
		this.putValue(Action.SMALL_ICON, icon);
	}

	public void setName(String name) {

		this.putValue(Action.NAME, name);
	}

	public void actionPerformed(ActionEvent event) {

		String action = (String) this.getValue(Action.NAME);
		doMgr.doAction(action, event);
	}
}
