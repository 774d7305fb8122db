/*
 * Loads a per-MCU consumption XML file with JDOM and reads one consumption figure from it through
 * an XPath built from the operating conditions. loadConsumption must run first, because it stores
 * the parsed document in an instance field that getConfigConsumption queries. Before that, the
 * query throws a NullPointerException.
 */
package com.st.microxplorer.power.api;

import com.st.microxplorer.gui.IOConfigurator;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.xpath.XPath;

public class APIConsumption_STM {

	Document document;
	File _FilePath = null;

	public APIConsumption_STM() {
		document = null;
	}

	public void loadConsumption(String mcuName) throws Exception {
	
		String fileName = null ;
		// The MCU name becomes part of the file name: mcuName X gives db/Power/consumption_X.xml.
		// The same DEBUGDIR rule as in APIBattery chooses the base folder.
		String databaseFile = "/db/Power/consumption_" + mcuName + ".xml";
		
		if ( (System.getenv("DEBUGDIR") == null) && (System.getProperty("DEBUGDIR") == null) )
		{
			fileName = IOConfigurator.getApplicationInstallationPath() + databaseFile;
		}
		else
		{
			fileName = IOConfigurator.getApplicationInstallationPath() + "/plugins/Power" + databaseFile;
		}
		System.out.println("filename: "+ fileName);
		try {
			_FilePath=new File(fileName);

			SAXBuilder sxb = new SAXBuilder();
			// external entities are not resolved
			sxb.setFeature("http://xml.org/sax/features/external-general-entities", false);
			sxb.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

			// The field is assigned only when parsing succeeds, so after a failure it still holds
			// any previously loaded document.
			document = sxb.build(_FilePath);
			
		} catch (IOException e) {
			System.out.println("error while reading file: " + e.getMessage());
			throw new Exception("error while reading "+fileName);
		} catch (JDOMException e) {
			System.out.println("Error while building JDOM data : " + e.getMessage());
			throw new Exception("error while building JDOM data from "+fileName);
		}
	}

	public float getConfigConsumption(String mcuName, double Vdd, float temperatureValue, String fetchType,
			String Vcore, String modeName, String oscillator, int oscillatorFrequencyValue, int cpuFrequencyValue) throws Exception {
	
		int consumption = 0;
		
		try {
			Element racine = document.getRootElement();
			


  
			// Vdd and Temperature are compared as unquoted numbers, so an attribute written as
			// 3.30 still matches Vdd 3.3. Every other condition is a quoted string and must match
			// the attribute text exactly. Java formats the float temperature 25 as 25.0.
			XPath xpa = XPath.newInstance("//Vdd[@Value="+Vdd+"]/Temperature[@Value="+temperatureValue+"]/Fetch[@FetchType="+"\""+fetchType+"\""+"]/Vcore[@Range="+"\""+Vcore+"\""+"]/Mode[@Name="+"\""+modeName+"\""+"]/Oscillator[@Value="+"\""+oscillator+"\""+"]/Foscillator[@Value="+"\""+oscillatorFrequencyValue+"\""+"]/FCPU[@Value="+"\""+cpuFrequencyValue+"\""+"  ]/Consumption");

    		List results = xpa.selectNodes(racine);
    		Iterator iter = results.iterator();

    		Element noeudCourant=null;
    		String consumptionText = null;

    		// With no match the loop never runs and 0 is returned.
    		while(iter.hasNext()) {
    			noeudCourant = (Element)iter.next();
    			// The expression starts with //, so valueOf evaluates it from the document root
    			// whatever node is passed. It returns the text of the first match in document
    			// order.
    			consumptionText = xpa.valueOf(noeudCourant);
    			// The text must parse as an integer. A value like 12.5 throws a
    			// NumberFormatException, which is not caught here and reaches the caller.
    			consumption=new Integer(consumptionText);
    		}
		   
    	} catch(JDOMException e){
    	    // Only JDOM errors are converted here; other exceptions propagate unchanged.
    	    System.out.println("JDOM error: " + e.getMessage());
    	    e.printStackTrace();
    	    throw new Exception("Error while getting configuration consumption");
    	}

    return consumption;
}	

}
