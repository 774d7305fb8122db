// Stand-in for the host tool's plug-in API: the host's main panel that holds a view.
package com.st.microxplorer.plugin;

import java.awt.Frame;

public interface IPluginMainPanel
{
	Frame getFrame();

	/** Whether the host configuration has changes not saved yet. */
	boolean isModified();

	/** Marks the host configuration as changed. */
	void setModified();
}
