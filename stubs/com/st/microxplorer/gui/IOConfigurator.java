// Stand-in for the host tool that loads this plug-in: finds its installation folder.
package com.st.microxplorer.gui;

public class IOConfigurator
{
	/** The PCC_DIR setting (environment, then system property), else the working folder. */
	public static String getApplicationInstallationPath()
	{
		String path = System.getenv("PCC_DIR");
		if (path == null)
			path = System.getProperty("PCC_DIR");
		return path != null ? path : System.getProperty("user.dir");
	}

	public static void main(String[] args)
	{
	}

	public static boolean registerViewForDebug(Class<?> viewClass)
	{
		return true;
	}
}
