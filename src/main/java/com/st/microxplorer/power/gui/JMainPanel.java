/*
 * Holds the JPowerPanel and a sorted property set used to load and save configurations. The
 * constructor builds the panel for a default family, sub-family and MCU. LoadConfig reads a file's
 * properties and rebuilds the panel from them, while saveConfig asks the panel to collect its
 * settings and writes the property set out. setProperty and getProperty give other code access to
 * that set, which is emptied around each load and save.
 */
package com.st.microxplorer.power.gui;

import java.awt.BorderLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.swing.JPanel;

public class JMainPanel extends JPanel implements PropertyChangeListener {

	private JPowerPanel powerPanel;
	
	private static final long serialVersionUID = 6496922871313797646L;
	
    SortedProperties confProperties; // Configuration file properties

	public JMainPanel(JMainFrame parentFrame) {
		setLayout(new BorderLayout());
		powerPanel=new JPowerPanel(parentFrame ,this);
		confProperties = new SortedProperties();
		
		// At the top of a BorderLayout, the panel keeps its preferred height instead of stretching
		// vertically.
		add(powerPanel,BorderLayout.NORTH);
		
		powerPanel.build("STM32L1", "STM32L151x6/8/B", "STM32L151C(6-8-B)Tx");
		
		powerPanel.repaint();

	}
	
	public JPowerPanel getPowerPanel()
	{
		return powerPanel;
	}
	
	////////////////////////////////////////////////////////////////////////////////
	//
	// Property change
	//
	/////////////////////////////////////////////////////////////////////////////////
	@Override
	public void propertyChange(PropertyChangeEvent arg0) {
		
	}
	
	public boolean isModified()
	{
		return false; //To BE implemented 
	}

	
	////////////////////////////////////////////////////////////////////////////////
	//
	// Load & Save configuration
	//
	////////////////////////////////////////////////////////////////////////////////
	
	public boolean LoadConfig(String configFileName)
	{
		FileInputStream in = null;

	    try{
	    	in = new FileInputStream(configFileName);} catch (FileNotFoundException e) {
	    	e.printStackTrace();
	    	return false;
		}

		// Cleared before loading, so keys from an earlier file do not carry over.
		if (this.confProperties != null)
		confProperties.clear();
		else
		confProperties = new SortedProperties();
		
		// A missing file returns false above, and a read error returns false here, both leaving
		// the view as it was.
		if (in != null) 
		{
			try (FileInputStream stream = in) {
				confProperties.load(stream);
			} catch (IOException e) {
				e.printStackTrace();
				return false;
			}
		}
		
		////// Get data
		String family = confProperties.getProperty("PCC.Family","STM32L1");
		String subFamily = confProperties.getProperty("PCC.SubFamily","STM32L151x6/8/B");
		String mcuName = confProperties.getProperty("PCC.MCU","STM32L151C(6-8-B)Tx");
		
        ////// Build the view
        powerPanel.setLoadConfigStatus(true);
        powerPanel.build(family,subFamily,mcuName);
        powerPanel.repaint();
        
        // Cleared only after build, so getProperty sees the file's values while build runs and
        // returns its fallback afterwards; the load flag likewise stays set just for that span.
        confProperties.clear();
        powerPanel.setLoadConfigStatus(false);
        return true;
	}


	public boolean saveConfig(String strPathFile)
	{
		FileOutputStream out = null;
		
		// Emptied first, so the stored file holds only properties set after this point; the
		// panel's settings are collected even if the file then fails to open.
		if (confProperties != null)
			confProperties.clear();
			else
			confProperties = new SortedProperties();
			
			try{
				out = new FileOutputStream(strPathFile);} catch (FileNotFoundException e) {
				e.printStackTrace();
				}
		
				////// Collect the panel settings
			    powerPanel.saveConfig();
			    
				
				// If the file could not be opened, the panel settings are still collected but
				// nothing is written, and false is returned.
				if (out != null) 
				{
					try (FileOutputStream stream = out) {
						////// Save the configuration
						confProperties.store(stream, "PCC Configuration settings - do not modify");
						return true;
					} catch (IOException e) {
						e.printStackTrace();
						}
				}
				
				return false;
	}

	public void setProperty(String property, String value)
	{
		
		confProperties.setProperty(property, value);
		
	}
	public String getProperty(String property,String oldValue)
	{

		// Returns the fallback when the set is null or the key is absent.
		if (confProperties != null)
			return confProperties.getProperty(property, oldValue);
		else
			return oldValue;


	}

}
