// Stand-in for the host tool's plug-in API: a view that the host places in its main panel.
package com.st.microxplorer.plugin;

import com.lowagie.text.Document;

import java.awt.Component;
import java.io.PrintWriter;
import java.util.List;

import javax.swing.JTabbedPane;

public abstract class PluginView
{
	/** Set by the host before it asks for the view's UI. */
	public IPluginMainPanel parentPanel;

	public abstract void updateToolBars(IPluginToolBar toolbar);

	public abstract void updateMenuBar(IPluginMenuBar menu);

	public abstract void updateOutputTab(JTabbedPane outputTab);

	public abstract String getName();

	public abstract Component getUI();

	public abstract boolean isVisible();

	public abstract void resize();

	/** Writes the view's chapter into the host's report; returns the last chapter number used. */
	public abstract int generatePdfReport(Document document, int chapterNb);

	public abstract boolean generateTextReport(PrintWriter out);

	public abstract void saveConfig(String path);

	public abstract void loadConfig(String path);

	public abstract void skipToError(String error);

	public abstract List<String> generateCode(String strPathFile);
}
