// Stand-in for the host tool's plug-in API: a peripheral in use in the host configuration.
package com.st.microxplorer.mcu;

public class IP
{
	private final String instanceName;

	public IP(String instanceName)
	{
		this.instanceName = instanceName;
	}

	public String getInstanceName()
	{
		return instanceName;
	}
}
