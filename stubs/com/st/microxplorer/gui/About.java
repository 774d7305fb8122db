// Stand-in for the host tool's About box: the version written into saved files (PCC.MXVersion).
package com.st.microxplorer.gui;

public class About
{
	public static String getVersion()
	{
		return "1.0.0";
	}
}
