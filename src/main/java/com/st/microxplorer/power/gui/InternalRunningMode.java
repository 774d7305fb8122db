/*
 * Starts the standalone application: main strips an optional leading option, then on the Swing
 * event thread builds the main frame and loads the first remaining argument as a configuration.
 * getApplicationInstallationPath finds the install folder from the environment, a system property
 * or a default.
 */
package com.st.microxplorer.power.gui;

import java.util.Arrays;

import javax.swing.SwingUtilities;

public class InternalRunningMode 
{
	private static boolean standalone = false;
	private static JMainFrame powerMainFrame;	
	private static String[] arguments;

	public static void main(String[] args) 
	{
		arguments = args;

		// Drop a leading "-i" or "-c" option
		if (arguments.length > 0 && (arguments[0].equals("-i") || arguments[0].equals("-c"))) {
			// e.g. {"-c", "cfg"} becomes {"cfg"}, while {"-i"} alone becomes empty, so no
			// configuration is loaded.
			if (arguments.length > 1) {
				arguments = Arrays.copyOfRange(args, 1, args.length);
			}
			else {
				arguments = new String[0];
			}
		}

		SwingUtilities.invokeLater(new Runnable() 
		{
		    public void run() 
		    {
		    	standalone = true;

			    powerMainFrame = new JMainFrame("Power Consumption Calculator (Unplugged edition)");
			    powerMainFrame.setLocationRelativeTo(null);			    

			    if(arguments.length>0)
			    	powerMainFrame.LoadConfiguration(arguments[0]);

		    }
		});
	}
	
	public static String getApplicationInstallationPath()
	{
		String Install_PATH = System.getenv("PCC_DIR");
				
		// Fall back to the system property, then to a default directory
		if(Install_PATH == null) Install_PATH = System.getProperty("PCC_DIR");
		// The environment variable wins over the system property; each missing source falls
		// through to the next.
		if(Install_PATH == null) Install_PATH = "C://PCC_INSTALL_DIR";
	
		if (Install_PATH.length() > 0)	return Install_PATH;
		else return "";
	}
}
