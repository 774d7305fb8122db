/*
 * Wraps a Swing action whose label, icon, accelerator and tooltip are set at construction and
 * whose only behaviour is to forward each activation to a DoAction handler. actionPerformed reads
 * the action's current NAME value and passes it, with the event, to doMgr.doAction, so the name
 * doubles as the command key the handler dispatches on.
 */
package com.st.microxplorer.power.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.KeyStroke;

/**
 * the general method for the all action of the project.
 * @see javax.swing.AbstractAction
 * @see  com.st.microxplorer.power.gui.DoAction
 */

@SuppressWarnings("serial")
public class ActionView extends AbstractAction {

	
	DoAction doMgr;
	
	public ActionView(DoAction mgr, String text, Icon icon, String description, char accelerator, int modifiers) {
		super(text, icon);
		doMgr = mgr;

		// The char widens to an int, so this picks KeyStroke's key-code-plus-modifiers overload;
		// the one-argument form in other constructors makes a typed-character stroke.
		putValue(ACCELERATOR_KEY,
				KeyStroke.getKeyStroke(accelerator, modifiers));
		putValue(SHORT_DESCRIPTION, description);
	}

	public ActionView(DoAction mgr, String text, Icon icon, String description, char accelerator) {
		super(text, icon);
		doMgr = mgr;
		putValue(ACCELERATOR_KEY, KeyStroke.getKeyStroke(accelerator));
		putValue(SHORT_DESCRIPTION, description );
	}
	
	public ActionView(DoAction mgr, String text, String description, char accelerator) {
		super(text);
		doMgr = mgr;
		putValue(ACCELERATOR_KEY, KeyStroke.getKeyStroke(accelerator));
		putValue(SHORT_DESCRIPTION, description );
	}

	public ActionView(DoAction mgr, String text, String description, char accelerator, int modifiers) {
		super(text);
		doMgr = mgr;
		
		putValue(ACCELERATOR_KEY,
				KeyStroke.getKeyStroke(accelerator, modifiers));
		putValue(SHORT_DESCRIPTION, description);
	}
	
	public ActionView(DoAction mgr, String text, Icon icon, KeyStroke keystroke) {
		super(text, icon);
		doMgr = mgr;
		putValue(ACCELERATOR_KEY, keystroke);
	}
	
	public void setIcon(Icon icon) {
		putValue(SMALL_ICON, icon);
	}
	
	/**
	 * Renaming changes the command string actionPerformed sends, so the handler must match the new
	 * name.
	 */
	public void setName(String name) {
		putValue(NAME, name);
	}
	
	
	/**
	 * All of the action in the software are managing via the Action event 
	 * @param e
	 */
	public void actionPerformed(ActionEvent e) {
		String action = (String)getValue(NAME);
		doMgr.doAction(action, e);
	}
}
