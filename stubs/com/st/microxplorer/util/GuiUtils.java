// Stand-in for the host tool's dialog helpers: modal option dialogs with the given image as the
// dialog's icon. They return the index of the option chosen, or -1 when the dialog is closed.
package com.st.microxplorer.util;

import java.awt.Component;
import java.awt.Image;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

public class GuiUtils
{
	public static int showOptionDialog(Component parent, Object message, String title, int optionType,
			int messageType, Image icon)
	{
		return showOptionDialogWithCustomOptions(parent, message, title, optionType, messageType, icon, null, null);
	}

	public static int showOptionDialogWithCustomOptions(Component parent, Object message, String title,
			int optionType, int messageType, Image icon, Object[] options, Object initialValue)
	{
		JOptionPane pane = new JOptionPane(message, messageType, optionType, null, options, initialValue);
		JDialog dialog = pane.createDialog(parent, title);
		if (icon != null)
			dialog.setIconImage(icon);
		dialog.setVisible(true);
		dialog.dispose();

		Object value = pane.getValue();
		if (options == null)
			return value instanceof Integer ? (Integer) value : JOptionPane.CLOSED_OPTION;
		for (int i = 0; i < options.length; i++)
		{
			if (options[i].equals(value))
				return i;
		}
		return JOptionPane.CLOSED_OPTION;
	}
}
