// Stand-in for the host tool's plug-in API: the host's one current MCU, its configuration
// properties and the peripherals in use. The host fires "changeConfig" when the MCU changes;
// standalone, nothing is set and the getters give empty values and no peripherals.
package com.st.microxplorer.mcu;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class Mcu
{
	private static final Mcu current = new Mcu();

	private final PropertyChangeSupport listeners = new PropertyChangeSupport(this);
	private final Properties properties = new Properties();
	private String family = "";
	private String subFamily = "";
	private String name = "";
	private List<IP> inUseIPs = new ArrayList<IP>();

	public static Mcu getMcu()
	{
		return current;
	}

	/** Called by the host: selects an MCU and its peripherals in use, then fires "changeConfig". */
	public void changeConfig(String family, String subFamily, String name, List<IP> inUseIPs)
	{
		this.family = family;
		this.subFamily = subFamily;
		this.name = name;
		this.inUseIPs = new ArrayList<IP>(inUseIPs);
		listeners.firePropertyChange("changeConfig", null, this);
	}

	public String getName()
	{
		return name;
	}

	public String getMcuName()
	{
		return name;
	}

	public String getFamily()
	{
		return family;
	}

	public String getMcuSubFamily()
	{
		return subFamily;
	}

	public List<IP> getInUseIPs()
	{
		return inUseIPs;
	}

	public String getProperty(String key, String defaultValue)
	{
		return properties.getProperty(key, defaultValue);
	}

	public void setProperty(String key, String value)
	{
		properties.setProperty(key, value);
	}

	/** The host configuration's properties, which the host saves and loads. */
	public Properties getProperties()
	{
		return properties;
	}

	public void addPropertyChangeListener(PropertyChangeListener listener)
	{
		listeners.addPropertyChangeListener(listener);
	}
}
