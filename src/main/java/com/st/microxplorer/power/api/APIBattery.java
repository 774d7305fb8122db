/*
 * Reads a battery database XML file into a class-wide document and answers lookups on it by
 * battery name. loadBattery builds the file path from the installation path, parses the file and
 * stores the result in a static field, so every instance sees the last loaded document. The query
 * methods need a loaded document. They walk the Description entries under the first Battery4
 * entry: the list methods collect names, and the per-battery getters match a name ignoring case
 * and cast the matched value to float. Failures reach the caller as DbException.
 */
package com.st.microxplorer.power.api;

import com.Battery.Battery2;
import com.Battery.Battery3;
import com.Battery.CapacityType;
import com.Battery.DescriptionType;
import com.Battery.MaxContinuousType;
import com.Battery.MaxPulseCurrentType;
import com.Battery.NominalVoltageType;
import com.Battery.SelfDischargeType;
import com.st.microxplorer.gui.IOConfigurator;

import java.util.Vector;


public class APIBattery {

	/**
	 * Static, so one parsed document is shared by all instances. It stays null until loadBattery
	 * or setBatteryDocument sets it, and while it is null every query fails with a DbException
	 * that wraps the resulting NullPointerException.
	 */
	private static Battery3		refBatteryXml;
	/**
	 * A new Vector is made on each call of getBatteryList or getBatteryAvailableList and handed to
	 * the caller. A later call replaces this field but leaves a list already returned unchanged.
	 */
	private Vector<String>		BatteryList;
	private String           	strBatteryList;
	
	/**
	 * Package-private, so only code in this package can replace the shared document, and the
	 * change is seen by every instance.
	 */
	void setBatteryDocument(Battery3 refBatteryDocument) {
		refBatteryXml = refBatteryDocument;
	}
	
	public Battery3 getBatteryDocument() {
		return refBatteryXml ;
	}
	
	public void loadBattery() throws DbException {
		String fileName = null ;
		String databaseFile = "/db/Power/Battery.xml";
		
		// The database sits directly under the installation path only when DEBUGDIR is unset both
		// as an environment variable and as a system property. If either is set, the plugins/Power
		// folder is inserted. Example: with install path /opt/app and no DEBUGDIR, the file is
		// /opt/app/db/Power/Battery.xml.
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
			setBatteryDocument(Battery3.loadFromFile(fileName));
		} catch (DbException e) {
			throw e;
		} catch (Exception e) {
			throw new DbException(e,"Cannot open file : " + fileName);
		}
	}

	/**
	 * Returns the Name of every Description in document order, duplicates included, or an empty
	 * Vector when there are none.
	 */
	public Vector getBatteryList() throws DbException {
		
		BatteryList = new Vector<String>();
		
		try{
			Battery3 doc = getBatteryDocument();
			
			Battery2 root = doc.Battery4.first(); 		
			
			Battery2.MemberElement_Description .MemberElement_Description_Iterator iterator2;
			iterator2 = root.Description.iterator();

			DescriptionType  batteryDescription;

			while (iterator2.hasNext()) {
				batteryDescription = iterator2.next();
				
				strBatteryList=batteryDescription.Name.getValue();
				BatteryList.addElement(strBatteryList);
			}
			
		} catch (Exception e) {
			// Any failure, including a document that was never loaded, reaches the caller as a
			// DbException with this message.
			throw new DbException(e,"Cannot get the battery description");
		}
		return BatteryList;
	}
	
	
	/**
	 * Runs the same walk as getBatteryList but keeps only batteries whose nominal voltage is at
	 * least 3.0. Example: an entry at 1.5 is dropped, one at 3.6 is kept. Each name triggers a
	 * second full walk through getBatteryNominalVoltage.
	 */
	public Vector<String> getBatteryAvailableList(Double vdd) throws DbException {
		
		BatteryList = new Vector<String>();
		try{
			Battery3 doc = getBatteryDocument();
			
			Battery2 root = doc.Battery4.first(); 		
			
			Battery2.MemberElement_Description .MemberElement_Description_Iterator iterator2;
			iterator2 = root.Description.iterator();

			DescriptionType  batteryDescription;

			while (iterator2.hasNext()) {
				batteryDescription = iterator2.next();
				
				strBatteryList=batteryDescription.Name.getValue();
				if (this.getBatteryNominalVoltage(strBatteryList) >= 3.0) {
					BatteryList.addElement(strBatteryList);
				}
			}
		} catch (DbException e) {
			// A DbException from the voltage lookup is rethrown as is, so its own message is kept.
			throw e;
		} catch (Exception e) {
			throw new DbException(e,"Cannot get the battery description");
		}
		return BatteryList;
	}
	
	/**
	 * Checks every Description whose Name equals the argument ignoring case and reads each of its
	 * Capacity values in turn. The last value read wins, so with duplicate names or several
	 * Capacity elements the last one in document order is returned. Returns 0 when nothing
	 * matches.
	 */
	public float getBatteryCapacity(String batterydescription) throws DbException {
		float batteryCapacity = 0;
		try {
			Battery3 doc = getBatteryDocument();
			
			Battery2 root = doc.Battery4.first(); 		
	
			Battery2.MemberElement_Description .MemberElement_Description_Iterator iterator2;
			iterator2 = root.Description.iterator();
			DescriptionType  batteryDescription;
	
			while (iterator2.hasNext()) {
				batteryDescription = iterator2.next();
				
				if(batteryDescription.Name.getValue().equalsIgnoreCase(batterydescription)){
					DescriptionType.MemberElement_Capacity.MemberElement_Capacity_Iterator iterator3;
					iterator3=batteryDescription.Capacity.iterator();
					CapacityType  capacity;
					while(iterator3.hasNext()){
						capacity= iterator3.next();
						// Value2 is cast to float whatever its declared type.
						batteryCapacity=(float)capacity.Value2.getValue();
					}
				}
			}
		} catch (Exception e) {
			throw new DbException(e,"Cannot get Capacity from battery");
		}
		return batteryCapacity;
	}
	
	/**
	 * Uses the same lookup and the same last-match-wins rule as getBatteryCapacity, applied to
	 * SelfDischarge. Returns 0 when the name is unknown.
	 */
	public float getBatterySelfDischarge(String batterydescription) throws DbException {
		float batterySelfDischarge=0;
		try {
			Battery3 doc = getBatteryDocument();
			
			Battery2 root = doc.Battery4.first(); 		
	
			Battery2.MemberElement_Description .MemberElement_Description_Iterator iterator2;
			iterator2 = root.Description.iterator();
			DescriptionType  batteryDescription;
	
			while (iterator2.hasNext()) {
				batteryDescription = iterator2.next();
				
				if(batteryDescription.Name.getValue().equalsIgnoreCase(batterydescription)){
					DescriptionType.MemberElement_SelfDischarge.MemberElement_SelfDischarge_Iterator iterator3;
					iterator3=batteryDescription.SelfDischarge.iterator();
					SelfDischargeType  selfDischarge;
					while(iterator3.hasNext()){
						selfDischarge= iterator3.next();
						batterySelfDischarge=(float)selfDischarge.Value2.getValue();
					}
				}
			}
		} catch (Exception e) {
			throw new DbException(e,"Cannot get SelfDischarge from battery");
		}
		return batterySelfDischarge;
	}
	
	/**
	 * Uses the same lookup and the same last-match-wins rule as getBatteryCapacity, applied to
	 * NominalVoltage. getBatteryAvailableList relies on this method for its filter, so an unknown
	 * name returns 0 and is filtered out there.
	 */
	public float getBatteryNominalVoltage(String batterydescription) throws DbException {
		float batteryNominalVoltage=0;
		try {
			Battery3 doc = getBatteryDocument();
			
			Battery2 root = doc.Battery4.first(); 		
	
			Battery2.MemberElement_Description .MemberElement_Description_Iterator iterator2;
			iterator2=root.Description.iterator();
			DescriptionType  batteryDescription;
	
			while (iterator2.hasNext()) {
				batteryDescription = iterator2.next();
				
				if(batteryDescription.Name.getValue().equalsIgnoreCase(batterydescription)){
					DescriptionType.MemberElement_NominalVoltage.MemberElement_NominalVoltage_Iterator iterator3;
					iterator3=batteryDescription.NominalVoltage.iterator();
					NominalVoltageType  nominalVoltage;
					while(iterator3.hasNext()){
						nominalVoltage= iterator3.next();
						batteryNominalVoltage=(float)nominalVoltage.Value2.getValue();
					}
				}
			}
		} catch (Exception e) {
			throw new DbException(e,"Cannot get NominalVoltage from battery");
		}
		return batteryNominalVoltage;
	}
	
	/**
	 * Uses the same lookup and the same last-match-wins rule as getBatteryCapacity, applied to
	 * MaxContinuous. Returns 0 when nothing matches.
	 */
	public float getBatteryMaxContinuous(String batterydescription) throws DbException {
		float batteryMaxContinuous=0;
		try {
			Battery3 doc = getBatteryDocument();
			
			Battery2 root = doc.Battery4.first(); 		
	
			Battery2.MemberElement_Description .MemberElement_Description_Iterator iterator2;
			iterator2=root.Description.iterator();
			DescriptionType  batteryDescription;
	
			while (iterator2.hasNext()) {
				batteryDescription = iterator2.next();
				
				if(batteryDescription.Name.getValue().equalsIgnoreCase(batterydescription)){
					DescriptionType.MemberElement_MaxContinuous.MemberElement_MaxContinuous_Iterator iterator3;
					iterator3=batteryDescription.MaxContinuous.iterator();
					MaxContinuousType  maxContinuous;
					while(iterator3.hasNext()){
						maxContinuous= iterator3.next();
						batteryMaxContinuous=(float)maxContinuous.Value2.getValue();
					}
				}
			}
		} catch (Exception e) {
			throw new DbException(e,"Cannot get MaxContinuous from battery");
		}
		return batteryMaxContinuous;
	}
	
	/**
	 * Uses the same lookup and the same last-match-wins rule as getBatteryCapacity, applied to
	 * MaxPulseCurrent. Returns 0 when nothing matches.
	 */
	public float getBatteryMaxPulseCurrent(String batterydescription) throws DbException {
		float batteryMaxPulseCurrent=0;
		try {
			Battery3 doc = getBatteryDocument();
			
			Battery2 root = doc.Battery4.first(); 		
	
			Battery2.MemberElement_Description .MemberElement_Description_Iterator iterator2;
			iterator2=root.Description.iterator();
			DescriptionType  batteryDescription;
	
			while (iterator2.hasNext()) {
				batteryDescription = iterator2.next();
				
				if(batteryDescription.Name.getValue().equalsIgnoreCase(batterydescription)){
					DescriptionType.MemberElement_MaxPulseCurrent.MemberElement_MaxPulseCurrent_Iterator iterator3;
					iterator3=batteryDescription.MaxPulseCurrent.iterator();
					MaxPulseCurrentType  maxPulseCurrent;
					while(iterator3.hasNext()){
						maxPulseCurrent= iterator3.next();
						batteryMaxPulseCurrent=(float)maxPulseCurrent.Value2.getValue();
					}
				}
			}
		} catch (Exception e) {
			throw new DbException(e,"Cannot get MaxPulseCurrent from battery");
		}
		return batteryMaxPulseCurrent;
	}
}
