// Stand-in for the host tool's plug-in API: the host's menu bar handed to a view.
package com.st.microxplorer.plugin;

public interface IPluginMenuBar
{
}
