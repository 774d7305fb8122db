/*
 * Reads a power-consumption database held as an XML document and answers lookups about it for a
 * given part number. loadMcu must run first: it loads the file into the static document that every
 * lookup reads through getMcuDocument, so all instances share whichever file was loaded last.
 * Apart from getDataSheet, each lookup walks RefName → Mode → Vcore → Peripheral, FetchType or
 * Oscillator → Fwu or CPU → CPUFrequency, matching names case-insensitively at each level without
 * stopping at the first hit. List lookups therefore gather values from every matching branch,
 * scalar lookups keep the last match, and a lookup that finds nothing returns its initial value.
 * Most lookups wrap any failure other than DbException into a DbException; a few first map
 * NullPointerException to a default, and getDataSheet does no wrapping.
 */
package com.st.microxplorer.power.api;

import com.mcu.CPUFrequencyType;
import com.mcu.CPUType;
import com.mcu.FetchTypeType;
import com.mcu.FetchwuType;
import com.mcu.FrequencyType;
import com.mcu.FwuType;
import com.mcu.IwuType;
import com.mcu.McuType;
import com.mcu.McuType2;
import com.mcu.ModeType;
import com.mcu.OscillatorType;
import com.mcu.PeripheralType;
import com.mcu.RefNameType;
import com.mcu.TemperatureType;
import com.mcu.TwuType;
import com.mcu.VcoreType;
import com.mcu.VddType;
import com.mcu.mcu2;
import com.st.microxplorer.gui.IOConfigurator;

import java.util.List;
import java.util.Vector;

public class APIMcu {
	/**
	 * Static, so one document is shared by every APIMcu instance, and a later loadMcu replaces it
	 * for all of them. Until a load succeeds it is null, and any lookup then fails at doc.Mcu3.
	 */
	private static mcu2 refMcuXml;
    private List<String> McuList;
    
    /**
     * Holds the datasheet reference last read by getDataSheet. It stays null until that method
     * runs and is overwritten on every call. Being protected, it is also readable by subclasses
     * and by package code.
     */
    protected String dataSheet = null;
	
	/**
	 * Package-private, so only code in this package, loadMcu included, can swap the shared
	 * document. Because the field is static, the assignment takes effect for every instance at
	 * once.
	 */
	void setMcuDocument(mcu2 refMcuDocument) {
		refMcuXml = refMcuDocument;
	}
	/**
	 * Returns the shared document as it stands, without loading anything. The result is null if no
	 * loadMcu call has succeeded yet.
	 */
	public mcu2 getMcuDocument() {
		return  refMcuXml;
	}

    /**
     * Resolves the database file for one part family and loads it into the shared document. The
     * path is the installation path plus "/db/Power/mcu_" + mcuName + ".xml", so mcuName "F4"
     * gives "<install>/db/Power/mcu_F4.xml". mcuName is concatenated as is, so a null becomes the
     * text "null" in the file name.
     */
    public void loadMcu(String mcuName) throws DbException {
        String fileName = null;
        String databaseFile = "/db/Power/mcu_" + mcuName + ".xml";
            
        // The DEBUGDIR environment variable or the DEBUGDIR system property, with any value,
        // switches to the layout under "/plugins/Power". For the same example that gives
        // "<install>/plugins/Power/db/Power/mcu_F4.xml".
        if (System.getenv("DEBUGDIR")!=null || System.getProperty("DEBUGDIR")!=null) {
            fileName = IOConfigurator.getApplicationInstallationPath() +"/plugins/Power" + databaseFile;
        } else {
            fileName = IOConfigurator.getApplicationInstallationPath() + databaseFile;
        }
        // Printed to standard output before loading is attempted, so the resolved path is logged
        // even when the load then fails.
        System.out.println("filename: "+fileName);
        try {
            // setMcuDocument runs only if loadFromFile returns normally. If loading throws, the
            // previously loaded document, if any, stays in place for all instances.
            setMcuDocument(mcu2.loadFromFile(fileName));
        } catch (Exception e) {
            // A DbException is rethrown unchanged. Any other exception is wrapped with the
            // resolved file name, so the caller sees which path failed.
            if(!(e instanceof DbException)) 
                throw new DbException(e,"Cannot open file : "+fileName);
            throw (DbException)e;
        }      
    }

    /**
     * Reads the Datasheet element of the first Mcu3 entry through the McuType2 view of the root,
     * caches it in dataSheet and logs it. Nothing is caught here, so calling it before loadMcu
     * surfaces as a NullPointerException rather than a DbException.
     */
    public String getDataSheet() {

        mcu2 doc = getMcuDocument();

        // Only the first Mcu3 entry is consulted. This method and every lookup below ignore any
        // further entries.
        McuType2 root = doc.Mcu3.first();
        dataSheet = root.Datasheet.getValue();

        System.out.println("datasheet reference: "+dataSheet);
        return dataSheet;
    } 

    /**
     * Confirms that a part number exists by scanning every RefName entry and returning the stored
     * Name as spelled in the XML. Matching ignores case, so input "abc1" against a stored "ABC1"
     * returns "ABC1". With no match the result is the empty string; if several entries match, the
     * last one is returned.
     */
    public String getRefName(String partNumber) throws DbException
	{
        // return only one Ref Name from MCU XML based on imput "partNumber"
        
        String strRefName = "";
		
		try {
			mcu2 doc = getMcuDocument();
			
		    // Every tree lookup below starts the same way: the first Mcu3 entry is the root, and
		    // its RefName children are scanned in document order.
		    McuType root = doc.Mcu3.first();
		    McuType.MemberElement_RefName.MemberElement_RefName_Iterator refNameIterator =
		        root.RefName.iterator();
		    while(refNameIterator.hasNext()) {
		    	RefNameType ref = refNameIterator.next();
                // The loop does not break after a hit, so a later RefName with the same name, even
                // differing in case, overrides an earlier one. A null partNumber never matches,
                // because equalsIgnoreCase returns false for null.
                if (ref.Name.getValue().equalsIgnoreCase(partNumber)) strRefName = ref.Name.getValue();
               
			}

		} 
		catch (Exception e) {
			// Any failure while walking the tree other than a DbException is wrapped into a
			// DbException, for example the NullPointerException thrown when no document is loaded.
			// An existing DbException passes through unchanged.
			if(!(e instanceof DbException)) 
				throw new DbException(e,"Cannot get the temperature list");
			throw (DbException)e;
		}
		return strRefName;
    }
    
    /***
     * 
     * Get temperature list
     * 
     *  */ 
    
	public Vector<Integer> getTemperature(String partNumber) throws DbException
	{
        // get temperature from MCU XML based on imput "partNumber"
        
		Vector temperatureVector = new Vector ();
		// Collects the Temperature Value2 entries of every RefName whose Name equals partNumber
		// ignoring case, in document order. If two RefName entries match, one with two
		// temperatures and one with three, the vector holds all five. An unknown part yields an
		// empty vector, not an exception. The vector is raw, so the declared Integer element type
		// is not checked when elements are added.
		try {
			mcu2 doc = getMcuDocument();
			
		    McuType root = doc.Mcu3.first();
		    McuType.MemberElement_RefName.MemberElement_RefName_Iterator refNameIterator =
		        root.RefName.iterator();
		    while(refNameIterator.hasNext()) {
		    	RefNameType ref = refNameIterator.next();
                // The inner loop runs only for matching RefName entries. Temperatures of other
                // parts are never read, even when their values would be identical.
                if (ref.Name.getValue().equalsIgnoreCase(partNumber)) {
                    RefNameType.MemberElement_Temperature.MemberElement_Temperature_Iterator temperatureIterator = 
                        ref.Temperature.iterator();
                    while (temperatureIterator.hasNext()) {
                        TemperatureType temperature = temperatureIterator.next();
					    // Only Value2 of each Temperature element is kept, appended after any
					    // values gathered from earlier matching RefName entries.
					    temperatureVector.addElement(temperature.Value2.getValue());
                    }
                }
			}

		} 
		catch (Exception e) {
			if(!(e instanceof DbException)) 
				throw new DbException(e,"Cannot get the temperature list");
			throw (DbException)e;
		}
		return temperatureVector;
    }


    public Vector<Double> getVdd(String partNumber) throws DbException
	{
        // get Vdd from MCU XML based on imput "partNumber"
        
		Vector vddVector = new Vector ();
		// Returns every Vdd Value2 of the matching RefName entries, in document order and with
		// duplicates kept, so a part listed twice contributes its Vdd values twice. An unknown
		// part gives an empty vector. As with temperatures, the raw Vector does not enforce the
		// declared Double element type.
		try {
			mcu2 doc = getMcuDocument();
			
		    McuType root = doc.Mcu3.first();
		    McuType.MemberElement_RefName.MemberElement_RefName_Iterator refNameIterator =
		        root.RefName.iterator();
		    while(refNameIterator.hasNext()) {
		    	RefNameType ref = refNameIterator.next();
                if (ref.Name.getValue().equalsIgnoreCase(partNumber)) {
                    RefNameType.MemberElement_Vdd.MemberElement_Vdd_Iterator vddIterator = 
                        ref.Vdd.iterator();
                    while (vddIterator.hasNext()) {
                        VddType vdd = vddIterator.next();
					
					    // Each Vdd element contributes exactly one entry, so the vector's size
					    // equals the number of Vdd elements under every matching part.
					    vddVector.addElement(vdd.Value2.getValue());
                    }
                }
			}

		} 
		catch (Exception e) {
			if(!(e instanceof DbException)) 
				throw new DbException(e,"Cannot get the Vdd list");
			throw (DbException)e;
		}
		return vddVector;
    }

    public Vector<String> getMode(String partNumber) throws DbException
	{
        // get Mode.Name from MCU XML based on imput "partNumber"
        
		Vector modeVector = new Vector ();
		// Lists the Mode names of the matching part in document order. The mode-level lookups
		// below compare against these names ignoring case, so any entry returned here can be
		// passed back as modeName.
		try {
			mcu2 doc = getMcuDocument();
			
		    McuType root = doc.Mcu3.first();
		    McuType.MemberElement_RefName.MemberElement_RefName_Iterator refNameIterator =
		        root.RefName.iterator();
		    while(refNameIterator.hasNext()) {
		    	RefNameType ref = refNameIterator.next();
                if (ref.Name.getValue().equalsIgnoreCase(partNumber)) {
                    RefNameType.MemberElement_Mode.MemberElement_Mode_Iterator modeIterator = 
                        ref.Mode.iterator();
                    while (modeIterator.hasNext()) {
                        ModeType mode = modeIterator.next();
					
					    // The name is added as stored, keeping the XML's own casing whatever the
					    // case of partNumber.
					    modeVector.addElement(mode.Name.getValue());
                    }
                }
			}

		} 
		catch (Exception e) {
			if(!(e instanceof DbException)) 
				throw new DbException(e,"Cannot get the mode list");
			throw (DbException)e;
		}
		return modeVector;
    }
    
    public boolean isModeLowPower(String partNumber,String modeName) throws DbException
	{
		// get mode.modelowpower from MCU XML based on imput "partNumber"
        
        boolean modeLowPower = false;
		// Looks up ModeLowPower of the mode named modeName within the part. Both names are
		// compared ignoring case. If more than one mode matches, the last one's flag wins. If none
		// matches, the answer is false, the same as for a mode explicitly marked not low power.
		try {
			mcu2 doc = getMcuDocument();
			
		    McuType root = doc.Mcu3.first();
		    McuType.MemberElement_RefName.MemberElement_RefName_Iterator refNameIterator =
		        root.RefName.iterator();
		    while(refNameIterator.hasNext()) {
		    	RefNameType ref = refNameIterator.next();
		    	if (ref.Name.getValue().equalsIgnoreCase(partNumber)) {
                    RefNameType.MemberElement_Mode.MemberElement_Mode_Iterator modeIterator = 
                        ref.Mode.iterator();
                    while (modeIterator.hasNext()) {
                        ModeType mode = modeIterator.next();
                        // Mode matching happens only inside a matching RefName, so a mode of the
                        // same name under another part is never read.
                        if (mode.Name.getValue().equalsIgnoreCase(modeName)) {
						    modeLowPower = mode.ModeLowPower.getValue();
					    }	
                    }	
		    	}
			}

		} 
		catch (Exception e) {
			if(!(e instanceof DbException)) 
				throw new DbException(e,"Cannot get the boolean modelowpower");
			throw (DbException)e;
		}
		return modeLowPower;
    }

    public boolean isWakeUpMode(String partNumber,String modeName) throws DbException
	{
		// get mode.wakeUpMode from MCU XML based on imput "partNumber"
        
        boolean wakeUpMode = false;
		// Same walk as isModeLowPower but reading WakeUpMode. Unlike that method, a
		// NullPointerException anywhere in the walk, for example because no document has been
		// loaded, yields false instead of a DbException.
		try {
			mcu2 doc = getMcuDocument();
			
		    McuType root = doc.Mcu3.first();
		    McuType.MemberElement_RefName.MemberElement_RefName_Iterator refNameIterator =
		        root.RefName.iterator();
		    while(refNameIterator.hasNext()) {
		    	RefNameType ref = refNameIterator.next();
		    	if (ref.Name.getValue().equalsIgnoreCase(partNumber)) {
                    RefNameType.MemberElement_Mode.MemberElement_Mode_Iterator modeIterator = 
                        ref.Mode.iterator();
					while (modeIterator.hasNext()) {
						ModeType mode = modeIterator.next();
						if (mode.Name.getValue().equalsIgnoreCase(modeName)) {
							wakeUpMode = mode.WakeUpMode.getValue();
						}
                    }
                }
            }
        }
        catch (NullPointerException eX) {
            // This handler sits before the general one, so it takes every NullPointerException. It
            // also discards a flag already found: a true read from one mode becomes false if a
            // later branch of the walk throws.
            wakeUpMode = false;
        }
		catch (Exception e) {
			if(!(e instanceof DbException)) 
				throw new DbException(e,"Cannot get the boolean WakeUpMode");
			throw (DbException)e;
		}
		return wakeUpMode;
	}
    public Vector<String> getVcoreRange(String partNumber, String modeName) throws DbException
	{
        // get Vcore.CoreRange from MCU XML based on imput "partNumber"
        
		Vector vcoreVector = new Vector ();
		// Lists the CoreRange of each Vcore under the matching mode of the matching part. The
		// lookups below that take a vcoreName compare against these strings ignoring case. An
		// unknown part or mode gives an empty vector.
		try {
			mcu2 doc = getMcuDocument();
			
		    McuType root = doc.Mcu3.first();
		    McuType.MemberElement_RefName.MemberElement_RefName_Iterator refNameIterator =
		        root.RefName.iterator();
		    while(refNameIterator.hasNext()) {
		    	RefNameType ref = refNameIterator.next();
                if (ref.Name.getValue().equalsIgnoreCase(partNumber)) {
                    RefNameType.MemberElement_Mode.MemberElement_Mode_Iterator modeIterator = 
                        ref.Mode.iterator();
                        while (modeIterator.hasNext()) {
							ModeType mode = modeIterator.next();
							// Vcores are read only under a mode whose name matches, so Vcores of
							// other modes of the same part are left out.
							if (mode.Name.getValue().equalsIgnoreCase(modeName)) {
								ModeType.MemberElement_Vcore.MemberElement_Vcore_Iterator vcoreIterator = 
									mode.Vcore.iterator();
									while (vcoreIterator.hasNext()) {
										VcoreType vcore = vcoreIterator.next();
										vcoreVector.addElement(vcore.CoreRange.getValue());
									}
							}		
                        }
                }
			}

		} 
		catch (Exception e) {
			if(!(e instanceof DbException)) 
				throw new DbException(e,"Cannot get the peripherals list");
			throw (DbException)e;
		}
		return vcoreVector;
    }

    public Vector<String> getPeripheral(String partNumber, String modeName, String vcoreName) throws DbException
	{
        // get peripheral list from MCU XML based on imput "partNumber"
        
		Vector peripheralVector = new Vector ();
		// Returns the Peripheral names under one Vcore, chosen by CoreRange, of one mode of one
		// part. All three keys are compared ignoring case, and every matching branch adds its
		// peripherals, so entries duplicated in the XML appear twice in the list.
		try {
			mcu2 doc = getMcuDocument();
			
		    McuType root = doc.Mcu3.first();
		    McuType.MemberElement_RefName.MemberElement_RefName_Iterator refNameIterator =
		        root.RefName.iterator();
		    while(refNameIterator.hasNext()) {
		    	RefNameType ref = refNameIterator.next();
                String currentRefname = ref.Name.getValue();
		    	// Calling equalsIgnoreCase on the stored name means a null Name throws
		    	// NullPointerException, which the handler below wraps into a DbException rather
		    	// than skipping the entry.
		    	if (currentRefname.equalsIgnoreCase(partNumber)) {
                    RefNameType.MemberElement_Mode.MemberElement_Mode_Iterator modeIterator = 
                        ref.Mode.iterator();
                    while (modeIterator.hasNext()) {
						ModeType mode = modeIterator.next();
						String currentMode = mode.Name.getValue();
						if (currentMode.equalsIgnoreCase(modeName)) {
							ModeType.MemberElement_Vcore.MemberElement_Vcore_Iterator vcoreIterator = 
								mode.Vcore.iterator();
								while (vcoreIterator.hasNext()) {
									VcoreType vcore = vcoreIterator.next();
									String currentVcore = vcore.CoreRange.getValue();
									// This third comparison is what separates the result per
									// Vcore. Peripherals of other CoreRange entries under the same
									// mode are never added.
									if (currentVcore.equalsIgnoreCase(vcoreName)) {
										VcoreType.MemberElement_Peripheral.MemberElement_Peripheral_Iterator peripheralIterator = 
											vcore.Peripheral.iterator();
										while (peripheralIterator.hasNext()) {
											PeripheralType peripheral = peripheralIterator.next();
											String peripheralName = peripheral.Name.getValue();
											peripheralVector.addElement(peripheralName);
										}
									}
								}
						}
                    }
		    	}
			}

		} 
		catch (Exception e) {
			if(!(e instanceof DbException)) 
				throw new DbException(e,"Cannot get the peripherals list");
			throw (DbException)e;
		}
		return peripheralVector;
    }

    public Vector<String> getPeripheral(String partNumber, String modeName) throws DbException
	{
        // get peripheral list of the first Vcore of the mode from MCU XML based on imput "partNumber"
        
		Vector peripheralVector = new Vector ();
		// Overload without vcoreName. For each matching mode it takes only the first Vcore in
		// document order and returns that Vcore's peripherals. With Vcores "Range1" then "Range2",
		// only Range1's peripherals are listed, and a matching mode with no Vcore contributes
		// nothing.
		try {
			mcu2 doc = getMcuDocument();
			
		    McuType root = doc.Mcu3.first();
		    McuType.MemberElement_RefName.MemberElement_RefName_Iterator refNameIterator =
		        root.RefName.iterator();
		    while(refNameIterator.hasNext()) {
		    	RefNameType ref = refNameIterator.next();
                String currentRefname = ref.Name.getValue();
		    	if (currentRefname.equalsIgnoreCase(partNumber)) {
                    RefNameType.MemberElement_Mode.MemberElement_Mode_Iterator modeIterator = 
                        ref.Mode.iterator();
                    while (modeIterator.hasNext()) {
						ModeType mode = modeIterator.next();
						String currentMode = mode.Name.getValue();
						if (currentMode.equalsIgnoreCase(modeName)) {
							ModeType.MemberElement_Vcore.MemberElement_Vcore_Iterator vcoreIterator = 
								mode.Vcore.iterator();
							// Using if rather than while is what limits this overload to the first
							// Vcore of each matching mode.
							if (vcoreIterator.hasNext()) {
									VcoreType vcore = vcoreIterator.next();
									String currentVcore = vcore.CoreRange.getValue();
										VcoreType.MemberElement_Peripheral.MemberElement_Peripheral_Iterator peripheralIterator = 
											vcore.Peripheral.iterator();
										while (peripheralIterator.hasNext()) {
											PeripheralType peripheral = peripheralIterator.next();
											String peripheralName = peripheral.Name.getValue();
											peripheralVector.addElement(peripheralName);
										}
								}
						}
                    }
		    	}
			}

		} 
		catch (Exception e) {
			if(!(e instanceof DbException)) 
				throw new DbException(e,"Cannot get the peripherals list");
			throw (DbException)e;
		}
		return peripheralVector;
	}
	
	public String getPeripheralType(String partNumber, String modeName, String vcoreName, String peripheralName) throws DbException
	{
        // get Type of one peripheral from MCU XML based on imput "partNumber"
        
		String peripheralType = "";
		// Finds the Type of the peripheral named peripheralName under the selected part, mode and
		// Vcore. The result starts as the empty string, so a name unmatched at any level cannot be
		// told apart from a peripheral whose Type is empty. With duplicates the last match wins.
		try {
			mcu2 doc = getMcuDocument();
			
		    McuType root = doc.Mcu3.first();
		    McuType.MemberElement_RefName.MemberElement_RefName_Iterator refNameIterator =
		        root.RefName.iterator();
		    while(refNameIterator.hasNext()) {
		    	RefNameType ref = refNameIterator.next();
                if (ref.Name.getValue().equalsIgnoreCase(partNumber)) {
                    RefNameType.MemberElement_Mode.MemberElement_Mode_Iterator modeIterator = 
                        ref.Mode.iterator();
                    while (modeIterator.hasNext()) {
                        ModeType mode = modeIterator.next();
                        if (mode.Name.getValue().equalsIgnoreCase(modeName)) {
							ModeType.MemberElement_Vcore.MemberElement_Vcore_Iterator vcoreIterator = 
								mode.Vcore.iterator();
							while (vcoreIterator.hasNext()) {
								VcoreType vcore = vcoreIterator.next();
								if (vcore.CoreRange.getValue().equalsIgnoreCase(vcoreName)) {
									VcoreType.MemberElement_Peripheral.MemberElement_Peripheral_Iterator peripheralIterator = 
										vcore.Peripheral.iterator();
									while (peripheralIterator.hasNext()) {
										PeripheralType peripheral = peripheralIterator.next();
										
										// No break follows a match, so a second peripheral with
										// the same name, compared ignoring case, overwrites the
										// Type found first.
										if (peripheral.Name.getValue().equalsIgnoreCase(peripheralName)) {
											peripheralType = peripheral.Type.getValue();
										}
									}
								}
							}	
                        }
                    }
                }
			}

		} 
		catch (Exception e) {
			if(!(e instanceof DbException)) 
				throw new DbException(e,"Cannot get the peripheral type");
			throw (DbException)e;
		}
		return peripheralType;
	}

	public boolean isPeripheralActiv(String partNumber, String modeName, String vcoreName, String peripheralName) throws DbException
	{
        // get peripheral.Activ from MCU XML based on imput "partNumber"
    
        boolean peripheralState = false;        
		// Reads the Activ flag of one peripheral through the same four-level match. A failed match
		// at any level gives false, so false means either inactive or not found. getPeripheral
		// with the same keys shows whether the name exists.
		try {
			mcu2 doc = getMcuDocument();
			
		    McuType root = doc.Mcu3.first();
		    McuType.MemberElement_RefName.MemberElement_RefName_Iterator refNameIterator =
		        root.RefName.iterator();
		    while(refNameIterator.hasNext()) {
		    	RefNameType ref = refNameIterator.next();
                if (ref.Name.getValue().equalsIgnoreCase(partNumber)) {
                    RefNameType.MemberElement_Mode.MemberElement_Mode_Iterator modeIterator = 
                        ref.Mode.iterator();
                    while (modeIterator.hasNext()) {
                        ModeType mode = modeIterator.next();
                        if (mode.Name.getValue().equalsIgnoreCase(modeName)) {
							ModeType.MemberElement_Vcore.MemberElement_Vcore_Iterator vcoreIterator = 
								mode.Vcore.iterator();
							while (vcoreIterator.hasNext()) {
								VcoreType vcore = vcoreIterator.next();
								if (vcore.CoreRange.getValue().equalsIgnoreCase(vcoreName)) {
									VcoreType.MemberElement_Peripheral.MemberElement_Peripheral_Iterator peripheralIterator = 
										vcore.Peripheral.iterator();
									while (peripheralIterator.hasNext()) {
										PeripheralType peripheral = peripheralIterator.next();
										
                                        // The flag is assigned rather than combined, so only the
                                        // last matching peripheral decides. With entries true then
                                        // false, the result is false.
                                        if (peripheral.Name.getValue().equalsIgnoreCase(peripheralName)) {
											peripheralState = peripheral.Activ.getValue();
										}
									}
								}
							}	
                        }
                    }
                }
			}

		} 
		catch (Exception e) {
			if(!(e instanceof DbException)) 
				throw new DbException(e,"Cannot get the boolean peripheralActiv");
			throw (DbException)e;
		}
		return peripheralState;
	}
	
    public int howManyPeripheralIsAvailable(String partNumber, String modeName, String vcoreName, String peripheralname) throws DbException
			{
    	// get peripheral.MaxOccurs from MCU XML based on imput "partNumber"
    	
		int peripheralOccurs = 0;
		// Returns MaxOccurs of the named peripheral, or 0 when the part, mode, Vcore or peripheral
		// is not found. With two matching entries carrying 2 and 4 in that order, the result is 4
		// because the later assignment wins.
		try {
			mcu2 doc = getMcuDocument();
			
		    McuType root = doc.Mcu3.first();
		    McuType.MemberElement_RefName.MemberElement_RefName_Iterator refNameIterator =
		        root.RefName.iterator();
		    while(refNameIterator.hasNext()) {
		    	RefNameType ref = refNameIterator.next();
                if (ref.Name.getValue().equalsIgnoreCase(partNumber)) {
                    RefNameType.MemberElement_Mode.MemberElement_Mode_Iterator modeIterator = 
                        ref.Mode.iterator();
                    while (modeIterator.hasNext()) {
                        ModeType mode = modeIterator.next();
                        if (mode.Name.getValue().equalsIgnoreCase(modeName)) {
							ModeType.MemberElement_Vcore.MemberElement_Vcore_Iterator vcoreIterator = 
								mode.Vcore.iterator();
							while (vcoreIterator.hasNext()) {
								VcoreType vcore = vcoreIterator.next();
								if (vcore.CoreRange.getValue().equalsIgnoreCase(vcoreName)) {
									VcoreType.MemberElement_Peripheral.MemberElement_Peripheral_Iterator peripheralIterator = 
										vcore.Peripheral.iterator();
									while (peripheralIterator.hasNext()) {
										PeripheralType peripheral = peripheralIterator.next();
										
                                        // This lookup uses the same name comparison as
                                        // isPeripheralActiv, so the same keys address the same
                                        // peripheral entry in both methods.
                                        if (peripheral.Name.getValue().equalsIgnoreCase(peripheralname)) {
											peripheralOccurs = peripheral.MaxOccurs.getValue();
										}
									}
								}
							}	
                        }
                    }
                }
			}

		} 
		catch (Exception e) {
			if(!(e instanceof DbException)) 
				throw new DbException(e,"Cannot get the boolean peripheralActiv");
			throw (DbException)e;
		}
		return peripheralOccurs;
	}

    public int getPeripheralConsumptionByMHz(String partNumber, String modeName, String vcoreName, String peripheralname) throws DbException
	{
		// get peripheral.ConsumptionByMHz from MCU XML based on imput "partNumber"
        
        int peripheralConsumption = 0;
		// Returns ConsumptionByMHz of the named peripheral under the selected Vcore, or 0 when
		// nothing matches. A NullPointerException during the walk, such as when no document is
		// loaded, also returns 0 and replaces any value already found. Other failures are printed
		// to standard error before being wrapped or rethrown.
		try {
			mcu2 doc = getMcuDocument();
			
		    McuType root = doc.Mcu3.first();
		    McuType.MemberElement_RefName.MemberElement_RefName_Iterator refNameIterator =
		        root.RefName.iterator();
		    while(refNameIterator.hasNext()) {
		    	RefNameType ref = refNameIterator.next();
                if (ref.Name.getValue().equalsIgnoreCase(partNumber)) {
                    RefNameType.MemberElement_Mode.MemberElement_Mode_Iterator modeIterator = 
                        ref.Mode.iterator();
                    while (modeIterator.hasNext()) {
                        ModeType mode = modeIterator.next();
                        if (mode.Name.getValue().equalsIgnoreCase(modeName)) {
							ModeType.MemberElement_Vcore.MemberElement_Vcore_Iterator vcoreIterator = 
								mode.Vcore.iterator();
							while (vcoreIterator.hasNext()) {
								VcoreType vcore = vcoreIterator.next();
								if (vcore.CoreRange.getValue().equalsIgnoreCase(vcoreName)) {
									VcoreType.MemberElement_Peripheral.MemberElement_Peripheral_Iterator peripheralIterator = 
										vcore.Peripheral.iterator();
									while (peripheralIterator.hasNext()) {
										PeripheralType peripheral = peripheralIterator.next();
										
										if (peripheral.Name.getValue().equalsIgnoreCase(peripheralname)) {
											// An int assignment, so each later match replaces the
											// earlier value; values are never summed across
											// duplicate entries.
											peripheralConsumption = peripheral.ConsumptionByMHz.getValue();
											
										}
									}
								}
							}	
                        }
                    }
                }
			}

		} 
		catch (NullPointerException eX){
			peripheralConsumption = 0;
		 }
		 catch (Exception e) {
			 // The stack trace is printed before the type test, so even an existing DbException is
			 // reported here before being rethrown.
			 e.printStackTrace();
			if(!(e instanceof DbException)) 
				throw new DbException(e,"Cannot get the value ConsumptionByMHz");
			throw (DbException)e;
		}
		return peripheralConsumption;
	}
	
	public int getPeripheralGlobalConsumption(String partNumber, String modeName, String vcoreName, String peripheralname) throws DbException
	{
		// get peripheral.GlobalConsumption from MCU XML based on imput "partNumber"
        
        int peripheralConsumption = 0;
		// Same walk and error handling as getPeripheralConsumptionByMHz, reading GlobalConsumption
		// instead. 0 stands for a stored zero, for any failed match and for a NullPointerException
		// during the walk alike.
		try {
			mcu2 doc = getMcuDocument();
			
		    McuType root = doc.Mcu3.first();
		    McuType.MemberElement_RefName.MemberElement_RefName_Iterator refNameIterator =
		        root.RefName.iterator();
		    while(refNameIterator.hasNext()) {
		    	RefNameType ref = refNameIterator.next();
                if (ref.Name.getValue().equalsIgnoreCase(partNumber)) {
                    RefNameType.MemberElement_Mode.MemberElement_Mode_Iterator modeIterator = 
                        ref.Mode.iterator();
                    while (modeIterator.hasNext()) {
                        ModeType mode = modeIterator.next();
                        if (mode.Name.getValue().equalsIgnoreCase(modeName)) {
							ModeType.MemberElement_Vcore.MemberElement_Vcore_Iterator vcoreIterator = 
								mode.Vcore.iterator();
							while (vcoreIterator.hasNext()) {
								VcoreType vcore = vcoreIterator.next();
								if (vcore.CoreRange.getValue().equalsIgnoreCase(vcoreName)) {
									VcoreType.MemberElement_Peripheral.MemberElement_Peripheral_Iterator peripheralIterator = 
										vcore.Peripheral.iterator();
									while (peripheralIterator.hasNext()) {
										PeripheralType peripheral = peripheralIterator.next();
										
										if (peripheral.Name.getValue().equalsIgnoreCase(peripheralname)) {
											// With the same keys, this reads the same peripheral
											// entry as getPeripheralConsumptionByMHz, so the two
											// figures always come from one element.
											peripheralConsumption = peripheral.GlobalConsumption.getValue();
											
										}
									}
								}
							}	
                        }
                    }
                }
			}

		} 
		catch (NullPointerException eX){
			peripheralConsumption = 0;
		 }
		 catch (Exception e) {
			 e.printStackTrace();
			if(!(e instanceof DbException)) 
				throw new DbException(e,"Cannot get the value GlobalConsumption");
			throw (DbException)e;
		}
		return peripheralConsumption;
	}
	
	public Vector getFetch(String partNumber, String modeName, String vcoreName) throws DbException
	{
		//  get fetch list from MCU XML based on imput "partNumber"
        
        Vector fetchVector = new Vector ();
        
		// Lists FetchType names under the selected Vcore in document order. The raw vector holds
		// whatever Name.getValue() returns. For the same arguments it is index-aligned with
		// getFlashMode, because both walk the same FetchType elements in the same order and add
		// one entry each.
		try {
			mcu2 doc = getMcuDocument();
			
		    McuType root = doc.Mcu3.first();
		    McuType.MemberElement_RefName.MemberElement_RefName_Iterator refNameIterator =
		        root.RefName.iterator();
		    while(refNameIterator.hasNext()) {
		    	RefNameType ref = refNameIterator.next();
                if (ref.Name.getValue().equalsIgnoreCase(partNumber)) {
                    RefNameType.MemberElement_Mode.MemberElement_Mode_Iterator modeIterator = 
                        ref.Mode.iterator();
                    while (modeIterator.hasNext()) {
                        ModeType mode = modeIterator.next();
                        if(mode.Name.getValue().equalsIgnoreCase(modeName)) {
                            ModeType.MemberElement_Vcore.MemberElement_Vcore_Iterator vcoreIterator = 
								mode.Vcore.iterator();
							while (vcoreIterator.hasNext()) {
								VcoreType vcore = vcoreIterator.next();
								if (vcore.CoreRange.getValue().equalsIgnoreCase(vcoreName)) {
									VcoreType.MemberElement_FetchType.MemberElement_FetchType_Iterator fetchTypeIterator = 
										vcore.FetchType.iterator();
									while (fetchTypeIterator.hasNext()) {
										FetchTypeType fetch = fetchTypeIterator.next();
                                        // FetchType entries are not filtered by name; every entry
                                        // under the matching Vcore is listed.
                                        fetchVector.addElement(fetch.Name.getValue());
									}
								}
							}
                        }
                    }
                }
			}

		} 
		catch (Exception e) {
			if(!(e instanceof DbException)) 
				throw new DbException(e,"Cannot get the boolean peripheralActiv");
			throw (DbException)e;
		}
		return fetchVector;
	}

	public Vector getFlashMode(String partNumber, String modeName, String vcoreName) throws DbException
	{
		//  get flash mode list from MCU XML based on imput "partNumber"
		
		Vector flashModeVector = new Vector ();
		
		// Lists the FlashMode value of each FetchType under the selected Vcore, one per entry, and
		// prints each to standard output as it goes. Entry i corresponds to entry i of getFetch
		// with the same arguments.
		try {
			mcu2 doc = getMcuDocument();
			
			McuType root = doc.Mcu3.first();
			McuType.MemberElement_RefName.MemberElement_RefName_Iterator refNameIterator =
				root.RefName.iterator();
			while(refNameIterator.hasNext()) {
				RefNameType ref = refNameIterator.next();
				if (ref.Name.getValue().equalsIgnoreCase(partNumber)) {
					RefNameType.MemberElement_Mode.MemberElement_Mode_Iterator modeIterator = 
						ref.Mode.iterator();
					while (modeIterator.hasNext()) {
						ModeType mode = modeIterator.next();
						if(mode.Name.getValue().equalsIgnoreCase(modeName)) {
							ModeType.MemberElement_Vcore.MemberElement_Vcore_Iterator vcoreIterator = 
								mode.Vcore.iterator();
							while (vcoreIterator.hasNext()) {
								VcoreType vcore = vcoreIterator.next();
								if (vcore.CoreRange.getValue().equalsIgnoreCase(vcoreName)) {
									VcoreType.MemberElement_FetchType.MemberElement_FetchType_Iterator fetchTypeIterator = 
										vcore.FetchType.iterator();
									while (fetchTypeIterator.hasNext()) {
										FetchTypeType fetch = fetchTypeIterator.next();
										// Printing happens inside the loop, so a Vcore with many
										// fetch types produces one console line per entry on every
										// call.
										flashModeVector.addElement(fetch.FlashMode.getValue());
										System.out.println(fetch.FlashMode.getValue());
									}
								}
							}
						}
					}
				}
			}

		} 
		catch (Exception e) {
			if(!(e instanceof DbException)) 
				throw new DbException(e,"Cannot get the boolean peripheralActiv");
			throw (DbException)e;
		}
		return flashModeVector;
	}

	public Boolean IsFlashActiv(String partNumber, String modeName, String vcoreName) throws DbException
	{
		//  get fetch.FlashActiv from MCU XML based on imput "partNumber"
		
		Boolean flashActiv = false;
		
		// Walks the FetchType list but compares no name at that level, so it returns the
		// FlashActiv of the last FetchType under the matching Vcore. With FetchTypes A (true) then
		// B (false), the result is false; with no match anywhere it is false.
		try {
			mcu2 doc = getMcuDocument();
			
			McuType root = doc.Mcu3.first();
			McuType.MemberElement_RefName.MemberElement_RefName_Iterator refNameIterator =
				root.RefName.iterator();
			while(refNameIterator.hasNext()) {
				RefNameType ref = refNameIterator.next();
				if (ref.Name.getValue().equalsIgnoreCase(partNumber)) {
					RefNameType.MemberElement_Mode.MemberElement_Mode_Iterator modeIterator = 
						ref.Mode.iterator();
					while (modeIterator.hasNext()) {
						ModeType mode = modeIterator.next();
						if(mode.Name.getValue().equalsIgnoreCase(modeName)) {
							ModeType.MemberElement_Vcore.MemberElement_Vcore_Iterator vcoreIterator = 
								mode.Vcore.iterator();
							while (vcoreIterator.hasNext()) {
								VcoreType vcore = vcoreIterator.next();
								if (vcore.CoreRange.getValue().equalsIgnoreCase(vcoreName)) {
									VcoreType.MemberElement_FetchType.MemberElement_FetchType_Iterator fetchTypeIterator = 
										vcore.FetchType.iterator();
									while (fetchTypeIterator.hasNext()) {
										FetchTypeType fetch = fetchTypeIterator.next();
										flashActiv = fetch.FlashActiv.getValue();
									}
								}
							}
						}
					}
				}
			}

		} 
		catch (Exception e) {
			if(!(e instanceof DbException)) 
				throw new DbException(e,"Cannot get the boolean peripheralActiv");
			throw (DbException)e;
		}
		return flashActiv;
	}

	public Vector getOscillator(String partNumber, String modeName, String vcoreName) throws DbException
	{
        // get Oscillator name list from MCU XML based on imput "partNumber"
        
		Vector oscillatorVector = new Vector ();
		// Lists Oscillator names under the selected Vcore. The oscillator and CPU lookups below
		// compare against these names as their oscillatorName key, ignoring case.
		try {
			mcu2 doc = getMcuDocument();
			
		    McuType root = doc.Mcu3.first();
		    McuType.MemberElement_RefName.MemberElement_RefName_Iterator refNameIterator =
		        root.RefName.iterator();
		    while(refNameIterator.hasNext()) {
		    	RefNameType ref = refNameIterator.next();
                if (ref.Name.getValue().equalsIgnoreCase(partNumber)) {
                    RefNameType.MemberElement_Mode.MemberElement_Mode_Iterator modeIterator = 
                        ref.Mode.iterator();
                    while (modeIterator.hasNext()) {
                        ModeType mode = modeIterator.next();
                        if (mode.Name.getValue().equalsIgnoreCase(modeName)) {
							ModeType.MemberElement_Vcore.MemberElement_Vcore_Iterator vcoreIterator = 
								mode.Vcore.iterator();
							while (vcoreIterator.hasNext()) {
								VcoreType vcore = vcoreIterator.next();
								if (vcore.CoreRange.getValue().equalsIgnoreCase(vcoreName)) {
									VcoreType.MemberElement_Oscillator.MemberElement_Oscillator_Iterator oscillatorIterator = 
										vcore.Oscillator.iterator();
									while (oscillatorIterator.hasNext()) {
										OscillatorType oscillator = oscillatorIterator.next();
										
										// Names keep the XML casing, so they can be shown as
										// stored and still match when passed back, since
										// comparison ignores case.
										oscillatorVector.addElement(oscillator.Name.getValue());
									}
								}
							}	
                        }
                    }
                }
			}

		} 
		catch (Exception e) {
			if(!(e instanceof DbException)) 
				throw new DbException(e,"Cannot get the string Name");
			throw (DbException)e;
		}
		return oscillatorVector;
    }

    public Vector getOscillatorFrequency(String partNumber, String modeName, String vcoreName, String oscillatorName) throws DbException
	{
        // get Frequency of one Oscillator from MCU XML based on imput "partNumber"
        
		Vector oscillatorFrequencyVector = new Vector ();
		int frequencyValue = 0;
		// Returns every Frequency Value2 of the named oscillator as a list, in document order.
		// Each value passes through the int frequencyValue before being added, so the vector holds
		// boxed Integer objects. An unknown oscillator gives an empty vector.
		try {
			mcu2 doc = getMcuDocument();
			
		    McuType root = doc.Mcu3.first();
		    McuType.MemberElement_RefName.MemberElement_RefName_Iterator refNameIterator =
		        root.RefName.iterator();
		    while(refNameIterator.hasNext()) {
		    	RefNameType ref = refNameIterator.next();
                if (ref.Name.getValue().equalsIgnoreCase(partNumber)) {
                    RefNameType.MemberElement_Mode.MemberElement_Mode_Iterator modeIterator = 
                        ref.Mode.iterator();
                    while (modeIterator.hasNext()) {
                        ModeType mode = modeIterator.next();
                        if (mode.Name.getValue().equalsIgnoreCase(modeName)) {
							ModeType.MemberElement_Vcore.MemberElement_Vcore_Iterator vcoreIterator = 
								mode.Vcore.iterator();
							while (vcoreIterator.hasNext()) {
								VcoreType vcore = vcoreIterator.next();
								if (vcore.CoreRange.getValue().equalsIgnoreCase(vcoreName)) {
									VcoreType.MemberElement_Oscillator.MemberElement_Oscillator_Iterator oscillatorIterator = 
										vcore.Oscillator.iterator();
									while (oscillatorIterator.hasNext()) {
										OscillatorType oscillator = oscillatorIterator.next();
										// Frequencies are gathered only from oscillators whose
										// name matches, but from all of them, so an oscillator
										// listed twice contributes both frequency lists.
										if (oscillator.Name.getValue().equalsIgnoreCase(oscillatorName)) {
											OscillatorType.MemberElement_Frequency.MemberElement_Frequency_Iterator frequencyIterator = 
												oscillator.Frequency.iterator();
											while (frequencyIterator.hasNext()) {
												FrequencyType frequency = frequencyIterator.next();
												frequencyValue = frequency.Value2.getValue();
												
												oscillatorFrequencyVector.addElement(frequencyValue);
											}
										}
									}
								}
							}	
                        }
                    }
                }
			}

		} 
		catch (Exception e) {
			if(!(e instanceof DbException)) 
				throw new DbException(e,"Cannot get the integer Value2");
			throw (DbException)e;
		}
		return oscillatorFrequencyVector;
    }

    public Boolean isOscillatorActiv(String partNumber, String modeName, String vcoreName, String oscillatorName) throws DbException
	{
        // get oscillator.Activ from MCU XML based on imput "partNumber"
    
        Boolean oscillatorState = false;
		
		// Reads the oscillator's Activ flag. false covers both an inactive oscillator and a name
		// not found at any of the four levels. If the oscillator appears more than once, the last
		// match wins.
		try {
			mcu2 doc = getMcuDocument();
			
		    McuType root = doc.Mcu3.first();
		    McuType.MemberElement_RefName.MemberElement_RefName_Iterator refNameIterator =
		        root.RefName.iterator();
		    while(refNameIterator.hasNext()) {
		    	RefNameType ref = refNameIterator.next();
                if (ref.Name.getValue().equalsIgnoreCase(partNumber)) {
                    RefNameType.MemberElement_Mode.MemberElement_Mode_Iterator modeIterator = 
                        ref.Mode.iterator();
                    while (modeIterator.hasNext()) {
                        ModeType mode = modeIterator.next();
                        if (mode.Name.getValue().equalsIgnoreCase(modeName)) {
							ModeType.MemberElement_Vcore.MemberElement_Vcore_Iterator vcoreIterator = 
								mode.Vcore.iterator();
							while (vcoreIterator.hasNext()) {
								VcoreType vcore = vcoreIterator.next();
								if (vcore.CoreRange.getValue().equalsIgnoreCase(vcoreName)) {
									VcoreType.MemberElement_Oscillator.MemberElement_Oscillator_Iterator oscillatorIterator = 
										vcore.Oscillator.iterator();
									while (oscillatorIterator.hasNext()) {
										OscillatorType oscillator = oscillatorIterator.next();
                                        
                                        if (oscillator.Name.getValue().equalsIgnoreCase(oscillatorName)) {
											oscillatorState = oscillator.Activ.getValue();
										}
									}
								}
							}	
                        }
                    }
                }
			}

		} 
		catch (Exception e) {
			if(!(e instanceof DbException)) 
				throw new DbException(e,"Cannot get the boolean Activ");
			throw (DbException)e;
		}
		return oscillatorState;
    }

    public Boolean isWakeUpOscillator(String partNumber, String modeName, String vcoreName, String oscillatorName) throws DbException
	{
        // get wakeUpOscillator from MCU XML based on imput "partNumber"
        
        Boolean oscillatorState = false;
		// Reads the wakeUpOscillator flag of the named oscillator under the selected part, mode
		// and Vcore. A missing match at any level returns false. Unlike isWakeUpMode, no
		// NullPointerException is absorbed here, so a missing document ends in DbException.
		try {
			mcu2 doc = getMcuDocument();
			
		    McuType root = doc.Mcu3.first();
		    McuType.MemberElement_RefName.MemberElement_RefName_Iterator refNameIterator =
		        root.RefName.iterator();
		    while(refNameIterator.hasNext()) {
		    	RefNameType ref = refNameIterator.next();
                if (ref.Name.getValue().equalsIgnoreCase(partNumber)) {
                    RefNameType.MemberElement_Mode.MemberElement_Mode_Iterator modeIterator = 
                        ref.Mode.iterator();
                    while (modeIterator.hasNext()) {
                        ModeType mode = modeIterator.next();
                        if (mode.Name.getValue().equalsIgnoreCase(modeName)) {
							ModeType.MemberElement_Vcore.MemberElement_Vcore_Iterator vcoreIterator = 
								mode.Vcore.iterator();
							while (vcoreIterator.hasNext()) {
								VcoreType vcore = vcoreIterator.next();
                                if (vcore.CoreRange.getValue().equalsIgnoreCase(vcoreName)) {
                                    VcoreType.MemberElement_Oscillator.MemberElement_Oscillator_Iterator oscillatorIterator = 
                                        vcore.Oscillator.iterator();
                                    while (oscillatorIterator.hasNext()) {
										OscillatorType oscillator = oscillatorIterator.next();
                                        if (oscillator.Name.getValue().equalsIgnoreCase(oscillatorName)) {
											oscillatorState = oscillator.wakeUpOscillator.getValue();
										}
                                    }
                                }
                            }		
                        }
                    }
                }
			}

		} 
		catch (Exception e) {
			if(!(e instanceof DbException)) 
				throw new DbException(e,"Cannot get the boolean wakeUpOscillator");
			throw (DbException)e;
		}
		return oscillatorState;
    }

    public int getOscillatorWakeUpFrequency(String partNumber, String modeName, String vcoreName, String oscillatorName) throws DbException
	{
        // get wakeUp Oscillator.Fwu Frequency from MCU XML based on imput "partNumber"
        
        int oscillatorFrequency = 0;        
		// Returns the Value2 of the last Fwu entry of the named oscillator, so with Fwu entries 32
		// and 64 in that order the result is 64. The frequencyWU lookups below need a value equal
		// to one of these entries, and this method only exposes the last one.
		try {
			mcu2 doc = getMcuDocument();
			
		    McuType root = doc.Mcu3.first();
		    McuType.MemberElement_RefName.MemberElement_RefName_Iterator refNameIterator =
		        root.RefName.iterator();
		    while(refNameIterator.hasNext()) {
		    	RefNameType ref = refNameIterator.next();
                if (ref.Name.getValue().equalsIgnoreCase(partNumber)) {
                    RefNameType.MemberElement_Mode.MemberElement_Mode_Iterator modeIterator = 
                        ref.Mode.iterator();
                    while (modeIterator.hasNext()) {
                        ModeType mode = modeIterator.next();
                        if (mode.Name.getValue().equalsIgnoreCase(modeName)) {
							ModeType.MemberElement_Vcore.MemberElement_Vcore_Iterator vcoreIterator = 
								mode.Vcore.iterator();
							while (vcoreIterator.hasNext()) {
								VcoreType vcore = vcoreIterator.next();
                                if (vcore.CoreRange.getValue().equalsIgnoreCase(vcoreName)) {
                                    VcoreType.MemberElement_Oscillator.MemberElement_Oscillator_Iterator oscillatorIterator = 
                                        vcore.Oscillator.iterator();
                                    while (oscillatorIterator.hasNext()) {
										OscillatorType oscillator = oscillatorIterator.next();
                                        if (oscillator.Name.getValue().equalsIgnoreCase(oscillatorName)) {
											OscillatorType.MemberElement_Fwu.MemberElement_Fwu_Iterator fwuIterator = 
                                                oscillator.Fwu.iterator();
											while (fwuIterator.hasNext()) {
												FwuType fwu = fwuIterator.next();
												oscillatorFrequency = fwu.Value2.getValue();
												
												// last value updated gives a single value as result
											}
                                        }
                                    }
                                }
                            }

                        }
                    }
                }
			}

		} 
		catch (Exception e) {
			if(!(e instanceof DbException)) 
				throw new DbException(e,"Cannot get the integer Value2");
			throw (DbException)e;
		}
		return oscillatorFrequency;
    }

	public String getOscillatorWakeUpFetch(String partNumber, String modeName, String vcoreName, String oscillatorName, int frequencyWU) throws DbException
	{
        // get wakeUp Oscillator.Fwu.Fetchwu from MCU XML based on imput "partNumber"
        
        String oscillatorFetch = "";
		// Finds the Fwu entry of the named oscillator whose Value2 equals frequencyWU, and returns
		// the last Fetchwu value under it as text. With frequencyWU 64 and Fwu entries 32 and 64,
		// only the 64 entry is read. If no Fwu matches, the result is the empty string.
		try {
			mcu2 doc = getMcuDocument();
			
		    McuType root = doc.Mcu3.first();
		    McuType.MemberElement_RefName.MemberElement_RefName_Iterator refNameIterator =
		        root.RefName.iterator();
		    while(refNameIterator.hasNext()) {
		    	RefNameType ref = refNameIterator.next();
                if (ref.Name.getValue().equalsIgnoreCase(partNumber)) {
                    RefNameType.MemberElement_Mode.MemberElement_Mode_Iterator modeIterator = 
                        ref.Mode.iterator();
                    while (modeIterator.hasNext()) {
                        ModeType mode = modeIterator.next();
                        if (mode.Name.getValue().equalsIgnoreCase(modeName)) {
							ModeType.MemberElement_Vcore.MemberElement_Vcore_Iterator vcoreIterator = 
								mode.Vcore.iterator();
							while (vcoreIterator.hasNext()) {
								VcoreType vcore = vcoreIterator.next();
                                if (vcore.CoreRange.getValue().equalsIgnoreCase(vcoreName)) {
                                    VcoreType.MemberElement_Oscillator.MemberElement_Oscillator_Iterator oscillatorIterator = 
                                        vcore.Oscillator.iterator();
                                    while (oscillatorIterator.hasNext()) {
										OscillatorType oscillator = oscillatorIterator.next();
                                        if (oscillator.Name.getValue().equalsIgnoreCase(oscillatorName)) {
											OscillatorType.MemberElement_Fwu.MemberElement_Fwu_Iterator fwuIterator = 
                                                oscillator.Fwu.iterator();
											while (fwuIterator.hasNext()) {
												FwuType fwu = fwuIterator.next();
												// select if FWU XML have a match with the requested wake-up frequency
												if (fwu.Value2.getValue() == frequencyWU) {
													FwuType.MemberElement_Fetchwu.MemberElement_Fetchwu_Iterator fetchwuIterator =
														fwu.Fetchwu.iterator();
													while (fetchwuIterator.hasNext()) {
                                                        FetchwuType fetchwu = fetchwuIterator.next();

                                                        // toString turns whatever type Value2 holds into
                                                        // text. A null value would throw
                                                        // NullPointerException here, which the handler below
                                                        // wraps into a DbException.
                                                        oscillatorFetch = fetchwu.Value2.getValue().toString();
													}
												}// last value updated gives a single value as result
                                                                                           
											}
                                        }
                                    }
                                }
                            }

                        }
                    }
                }
			}

		} 
		catch (Exception e) {
			if(!(e instanceof DbException)) 
				throw new DbException(e,"Cannot get the string Value2");
			throw (DbException)e;
		}
		return oscillatorFetch;
    }

	public int getOscillatorWakeUpConsumption(String partNumber, String modeName, String vcoreName, String oscillatorName, int frequencyWU) throws DbException
	{
        // get wakeUp Oscillator.Fwu.Iwu from MCU XML based on imput "partNumber"
        
        int oscillatorConsumption = 0;
		// Same selection as getOscillatorWakeUpFetch, but returns the last Iwu Value2 of the Fwu
		// entry whose value equals frequencyWU, or 0 when none matches. Because the result is a
		// plain int, a stored zero consumption looks the same as a failed match.
		try {
			mcu2 doc = getMcuDocument();
			
		    McuType root = doc.Mcu3.first();
		    McuType.MemberElement_RefName.MemberElement_RefName_Iterator refNameIterator =
		        root.RefName.iterator();
		    while(refNameIterator.hasNext()) {
		    	RefNameType ref = refNameIterator.next();
                if (ref.Name.getValue().equalsIgnoreCase(partNumber)) {
                    RefNameType.MemberElement_Mode.MemberElement_Mode_Iterator modeIterator = 
                        ref.Mode.iterator();
                    while (modeIterator.hasNext()) {
                        ModeType mode = modeIterator.next();
                        if (mode.Name.getValue().equalsIgnoreCase(modeName)) {
							ModeType.MemberElement_Vcore.MemberElement_Vcore_Iterator vcoreIterator = 
								mode.Vcore.iterator();
							while (vcoreIterator.hasNext()) {
								VcoreType vcore = vcoreIterator.next();
                                if (vcore.CoreRange.getValue().equalsIgnoreCase(vcoreName)) {
                                    VcoreType.MemberElement_Oscillator.MemberElement_Oscillator_Iterator oscillatorIterator = 
                                        vcore.Oscillator.iterator();
                                    while (oscillatorIterator.hasNext()) {
										OscillatorType oscillator = oscillatorIterator.next();
                                        if (oscillator.Name.getValue().equalsIgnoreCase(oscillatorName)) {
											OscillatorType.MemberElement_Fwu.MemberElement_Fwu_Iterator fwuIterator = 
                                                oscillator.Fwu.iterator();
											while (fwuIterator.hasNext()) {
												FwuType fwu = fwuIterator.next();
												// select if FWU XML have a match with the requested wake-up frequency
												if (fwu.Value2.getValue() == frequencyWU) {
													FwuType.MemberElement_Iwu.MemberElement_Iwu_Iterator iwuIterator =
														fwu.Iwu.iterator();
													while (iwuIterator.hasNext()) {
                                                        IwuType iwu = iwuIterator.next();
                                                        // Each Iwu under a matching Fwu overwrites the
                                                        // result; if two Fwu entries carry the same
                                                        // frequency, the later entry's Iwu is returned.
                                                        oscillatorConsumption = iwu.Value2.getValue();
                                                        
													}
												}// last value updated gives a single value as result
                                                                                           
											}
                                        }
                                    }
                                }
                            }

                        }
                    }
                }
			}

		} 
		catch (Exception e) {
			if(!(e instanceof DbException)) 
				throw new DbException(e,"Cannot get the boolean peripheralActiv");
			throw (DbException)e;
		}
		return oscillatorConsumption;
    }

	public float getOscillatorWakeUpTime(String partNumber, String modeName, String vcoreName, String oscillatorName, int frequencyWU) throws DbException
	{
        // get wakeUp Oscillator.Fwu.Twu from MCU XML based on imput "partNumber"
        
        float oscillatorTime = 0;
		// Returns the last Twu Value2 of the Fwu entry matching frequencyWU, cast to float. 0
		// means that no part, mode, Vcore, oscillator or Fwu matched, or that a zero is stored.
		try {
			mcu2 doc = getMcuDocument();
			
		    McuType root = doc.Mcu3.first();
		    McuType.MemberElement_RefName.MemberElement_RefName_Iterator refNameIterator =
		        root.RefName.iterator();
		    while(refNameIterator.hasNext()) {
		    	RefNameType ref = refNameIterator.next();
                if (ref.Name.getValue().equalsIgnoreCase(partNumber)) {
                    RefNameType.MemberElement_Mode.MemberElement_Mode_Iterator modeIterator = 
                        ref.Mode.iterator();
                    while (modeIterator.hasNext()) {
                        ModeType mode = modeIterator.next();
                        if (mode.Name.getValue().equalsIgnoreCase(modeName)) {
							ModeType.MemberElement_Vcore.MemberElement_Vcore_Iterator vcoreIterator = 
								mode.Vcore.iterator();
							while (vcoreIterator.hasNext()) {
								VcoreType vcore = vcoreIterator.next();
                                if (vcore.CoreRange.getValue().equalsIgnoreCase(vcoreName)) {
                                    VcoreType.MemberElement_Oscillator.MemberElement_Oscillator_Iterator oscillatorIterator = 
                                        vcore.Oscillator.iterator();
                                    while (oscillatorIterator.hasNext()) {
										OscillatorType oscillator = oscillatorIterator.next();
                                        if (oscillator.Name.getValue().equalsIgnoreCase(oscillatorName)) {
											OscillatorType.MemberElement_Fwu.MemberElement_Fwu_Iterator fwuIterator = 
                                                oscillator.Fwu.iterator();
											while (fwuIterator.hasNext()) {
												FwuType fwu = fwuIterator.next();
												// select if FWU XML have a match with the requested wake-up frequency
												if (fwu.Value2.getValue() == frequencyWU) {
													FwuType.MemberElement_Twu.MemberElement_Twu_Iterator twuIterator =
														fwu.Twu.iterator();
													while (twuIterator.hasNext()) {
                                                        TwuType twu = twuIterator.next();
                                                        // The explicit cast converts the stored value to
                                                        // float, so this method returns float whatever type
                                                        // Value2 holds.
                                                        oscillatorTime = (float) twu.Value2.getValue();
                                                        
													}
												}// last value updated gives a single value as result
                                                                                           
											}
                                        }
                                    }
                                }
                            }

                        }
                    }
                }
			}

		} 
		catch (Exception e) {
			if(!(e instanceof DbException)) 
				throw new DbException(e,"Cannot get the boolean peripheralActiv");
			throw (DbException)e;
		}
		return oscillatorTime;
    }

    public Boolean isCPUActiv(String partNumber, String modeName, String vcoreName, String OscillatorName) throws DbException
	{
        // get CPU.Activ of one Oscillator from MCU XML based on imput "partNumber"
    
        Boolean cpuState = false;
		
		// Reads Activ from the CPU elements of the named oscillator. If the oscillator has several
		// CPU entries, the last one decides, and a failed match at any level gives false.
		try {
			mcu2 doc = getMcuDocument();
			
		    McuType root = doc.Mcu3.first();
		    McuType.MemberElement_RefName.MemberElement_RefName_Iterator refNameIterator =
		        root.RefName.iterator();
		    while(refNameIterator.hasNext()) {
		    	RefNameType ref = refNameIterator.next();
                if (ref.Name.getValue().equalsIgnoreCase(partNumber)) {
                    RefNameType.MemberElement_Mode.MemberElement_Mode_Iterator modeIterator = 
                        ref.Mode.iterator();
                    while (modeIterator.hasNext()) {
                        ModeType mode = modeIterator.next();
                        if (mode.Name.getValue().equalsIgnoreCase(modeName)) {
							ModeType.MemberElement_Vcore.MemberElement_Vcore_Iterator vcoreIterator = 
								mode.Vcore.iterator();
							while (vcoreIterator.hasNext()) {
								VcoreType vcore = vcoreIterator.next();
								if (vcore.CoreRange.getValue().equalsIgnoreCase(vcoreName)) {
									VcoreType.MemberElement_Oscillator.MemberElement_Oscillator_Iterator oscillatorIterator = 
										vcore.Oscillator.iterator();
									while (oscillatorIterator.hasNext()) {
                                    OscillatorType oscillator = oscillatorIterator.next();
                                    
                                        if (oscillator.Name.getValue().equalsIgnoreCase(OscillatorName)) {
                                            OscillatorType.MemberElement_CPU.MemberElement_CPU_Iterator cpuIterator = 
                                                oscillator.CPU.iterator();
                                            while (cpuIterator.hasNext()) {
												CPUType cpu = cpuIterator.next();
                                                // CPU entries are not filtered, so every one under
                                                // the matching oscillator overwrites cpuState in
                                                // document order.
                                                cpuState = cpu.Activ.getValue();
											}
										}
									}
								}
                            }		
                        }
                    }
                }
			}

		} 
		catch (Exception e) {
			if(!(e instanceof DbException)) 
				throw new DbException(e,"Cannot get the boolean Activ");
			throw (DbException)e;
		}
		return cpuState;
    }  
    
    public Boolean isFrequencyCpuSynchronised(String partNumber, String modeName, String vcoreName, String oscillatorName) throws DbException
	{
        // get FrequencySynchronisation from MCU XML based on imput "partNumber"
        
        Boolean cpuFrequencySynchronised = false;
		// Reads FrequencySynchronisation of the CPU entries of the named oscillator, with the same
		// rule that the last entry wins. false covers both an unsynchronised CPU and any failed
		// match.
		try {
			mcu2 doc = getMcuDocument();
			
		    McuType root = doc.Mcu3.first();
		    McuType.MemberElement_RefName.MemberElement_RefName_Iterator refNameIterator =
		        root.RefName.iterator();
		    while(refNameIterator.hasNext()) {
		    	RefNameType ref = refNameIterator.next();
                if (ref.Name.getValue().equalsIgnoreCase(partNumber)) {
                    RefNameType.MemberElement_Mode.MemberElement_Mode_Iterator modeIterator = 
                        ref.Mode.iterator();
                    while (modeIterator.hasNext()) {
                        ModeType mode = modeIterator.next();
                        if (mode.Name.getValue().equalsIgnoreCase(modeName)) {
							ModeType.MemberElement_Vcore.MemberElement_Vcore_Iterator vcoreIterator = 
								mode.Vcore.iterator();
							while (vcoreIterator.hasNext()) {
								VcoreType vcore = vcoreIterator.next();
								if (vcore.CoreRange.getValue().equalsIgnoreCase(vcoreName)) {
									VcoreType.MemberElement_Oscillator.MemberElement_Oscillator_Iterator oscillatorIterator = 
										vcore.Oscillator.iterator();
									while (oscillatorIterator.hasNext()) {
                                        OscillatorType oscillator = oscillatorIterator.next();
                                     
                                        if (oscillator.Name.getValue().equalsIgnoreCase(oscillatorName)) {
                                            OscillatorType.MemberElement_CPU.MemberElement_CPU_Iterator cpuIterator = 
                                                oscillator.CPU.iterator();
                                            while (cpuIterator.hasNext()) {
												CPUType cpu = cpuIterator.next();
                                                cpuFrequencySynchronised = cpu.FrequencySynchronisation.getValue();
                                                         
											}
										}
									}
								}
							}	
                        }
                    }
                }
			}

		} 
		catch (Exception e) {
			if(!(e instanceof DbException)) 
				throw new DbException(e,"Cannot get the value FrequencySynchronisation");
			throw (DbException)e;
		}
		return cpuFrequencySynchronised;
    }

    public Vector getCPUFrequency(String partNumber, String modeName, String vcoreName, String oscillatorName) throws DbException
	{
        // get frequency list from MCU XML based on imput "partNumber"
        
        Vector cpuFrequencyVector = new Vector ();
        
		// Lists every CPUFrequency Value2 across all CPU entries of the named oscillator, in
		// document order. These values are the cpuFrequencyValue keys for getCPURAMDMIPS and
		// getCPUFLASHDMIPS, which compare them with == against an int.
		try {
			mcu2 doc = getMcuDocument();
			
		    McuType root = doc.Mcu3.first();
		    McuType.MemberElement_RefName.MemberElement_RefName_Iterator refNameIterator =
		        root.RefName.iterator();
		    while(refNameIterator.hasNext()) {
		    	RefNameType ref = refNameIterator.next();
                if (ref.Name.getValue().equalsIgnoreCase(partNumber)) {
                    RefNameType.MemberElement_Mode.MemberElement_Mode_Iterator modeIterator = 
                        ref.Mode.iterator();
                    while (modeIterator.hasNext()) {
                        ModeType mode = modeIterator.next();
                        if(mode.Name.getValue().equalsIgnoreCase(modeName)) {
                            ModeType.MemberElement_Vcore.MemberElement_Vcore_Iterator vcoreIterator = 
								mode.Vcore.iterator();
							while (vcoreIterator.hasNext()) {
								VcoreType vcore = vcoreIterator.next();
								if (vcore.CoreRange.getValue().equalsIgnoreCase(vcoreName)) {
									VcoreType.MemberElement_Oscillator.MemberElement_Oscillator_Iterator oscillatorIterator = 
										vcore.Oscillator.iterator();
									while (oscillatorIterator.hasNext()) {
                                        OscillatorType oscillator = oscillatorIterator.next();
                                    
                                        if (oscillator.Name.getValue().equalsIgnoreCase(oscillatorName)) {
                                            OscillatorType.MemberElement_CPU.MemberElement_CPU_Iterator cpuIterator = 
                                                oscillator.CPU.iterator();
                                            while (cpuIterator.hasNext()) {
                                                CPUType cpu = cpuIterator.next();
                                                
                                                CPUType.MemberElement_CPUFrequency.MemberElement_CPUFrequency_Iterator cpuFrequencyIterator = 
                                                    cpu.CPUFrequency.iterator();
                                                while (cpuFrequencyIterator.hasNext()) {
                                                    CPUFrequencyType cpuFrequency = cpuFrequencyIterator.next();

                                                    // Frequencies from several CPU entries are
                                                    // concatenated, so the same frequency may appear
                                                    // more than once in the result.
                                                    cpuFrequencyVector.addElement(cpuFrequency.Value2.getValue());
                                                }
                                            }
                                        }
                                    }	
                                }
                            }
                            
                        }
                    }
                }
			}

		} 
		catch (Exception e) {
			if(!(e instanceof DbException)) 
				throw new DbException(e,"Cannot get the value Value2");
			throw (DbException)e;
		}
		return cpuFrequencyVector;
    }

    public float getCPURAMDMIPS(String partNumber, String modeName, String vcoreName, String oscillatorName, int cpuFrequencyValue) throws DbException
	{
        // get RAM DMIPS Value from MCU XML based on imput "partNumber"
               
        float RAMDMIPSValue = 0;
        
		// Finds the CPUFrequency whose Value2 equals cpuFrequencyValue under the named oscillator
		// and returns its DMIPSRAMValue as a float. The match is exact, so 80 finds an entry
		// stored as 80, while 79 finds nothing and returns 0. If several CPU entries list the same
		// frequency, the last one wins.
		try {
			mcu2 doc = getMcuDocument();
			
		    McuType root = doc.Mcu3.first();
		    McuType.MemberElement_RefName.MemberElement_RefName_Iterator refNameIterator =
		        root.RefName.iterator();
		    while(refNameIterator.hasNext()) {
		    	RefNameType ref = refNameIterator.next();
                if (ref.Name.getValue().equalsIgnoreCase(partNumber)) {
                    RefNameType.MemberElement_Mode.MemberElement_Mode_Iterator modeIterator = 
                        ref.Mode.iterator();
                    while (modeIterator.hasNext()) {
                        ModeType mode = modeIterator.next();
                        if (mode.Name.getValue().equalsIgnoreCase(modeName)) {
							ModeType.MemberElement_Vcore.MemberElement_Vcore_Iterator vcoreIterator = 
								mode.Vcore.iterator();
							while (vcoreIterator.hasNext()) {
								VcoreType vcore = vcoreIterator.next();
								if (vcore.CoreRange.getValue().equalsIgnoreCase(vcoreName)) {
									VcoreType.MemberElement_Oscillator.MemberElement_Oscillator_Iterator oscillatorIterator = 
										vcore.Oscillator.iterator();
									while (oscillatorIterator.hasNext()) {
                                        OscillatorType oscillator = oscillatorIterator.next();
                                    
                                        if (oscillator.Name.getValue().equalsIgnoreCase(oscillatorName)) {
                                            OscillatorType.MemberElement_CPU.MemberElement_CPU_Iterator cpuIterator = 
                                                oscillator.CPU.iterator();
                                            while (cpuIterator.hasNext()) {
                                                CPUType cpu = cpuIterator.next();
                                              
                                                CPUType.MemberElement_CPUFrequency.MemberElement_CPUFrequency_Iterator cpuFrequencyIterator = 
                                                    cpu.CPUFrequency.iterator();
                                                while (cpuFrequencyIterator.hasNext()) {
                                                    CPUFrequencyType cpuFrequency = cpuFrequencyIterator.next();
                                                    // Only an exact equality with the requested
                                                    // frequency selects an entry; no nearest value or
                                                    // interpolation is attempted.
                                                    if (cpuFrequency.Value2.getValue() == cpuFrequencyValue){
                                                        RAMDMIPSValue = (float)cpuFrequency.DMIPSRAMValue.getValue();

                                                    }
                                                    
                                                }
                                            }
                                        }
                                    }	
                                }
                            }
                            
                        }
                    }
                }
			}

		} 
		catch (Exception e) {
			if(!(e instanceof DbException)) 
				throw new DbException(e,"Cannot get the value DMIPSRAMValue");
			throw (DbException)e;
		}
		return RAMDMIPSValue;
    }    

    public float getCPUFLASHDMIPS(String partNumber, String modeName, String vcoreName, String oscillatorName, int cpuFrequencyValue) throws DbException
	{
        // get FLASHDMIPS Value from MCU XML based on imput "partNumber"
               
        float FLASHDMIPSValue = 0;
        
		// Same exact-frequency match as getCPURAMDMIPS, but returns DMIPSFLASHValue. With one
		// CPUFrequency entry per frequency, the two calls read the RAM and flash figures of the
		// same entry, and 0 again means no match.
		try {
			mcu2 doc = getMcuDocument();
			
		    McuType root = doc.Mcu3.first();
		    McuType.MemberElement_RefName.MemberElement_RefName_Iterator refNameIterator =
		        root.RefName.iterator();
		    while(refNameIterator.hasNext()) {
		    	RefNameType ref = refNameIterator.next();
                if (ref.Name.getValue().equalsIgnoreCase(partNumber)) {
                    RefNameType.MemberElement_Mode.MemberElement_Mode_Iterator modeIterator = 
                        ref.Mode.iterator();
                    while (modeIterator.hasNext()) {
                        ModeType mode = modeIterator.next();
                        if (mode.Name.getValue().equalsIgnoreCase(modeName)) {
							ModeType.MemberElement_Vcore.MemberElement_Vcore_Iterator vcoreIterator = 
								mode.Vcore.iterator();
							while (vcoreIterator.hasNext()) {
								VcoreType vcore = vcoreIterator.next();
								if (vcore.CoreRange.getValue().equalsIgnoreCase(vcoreName)) {
									VcoreType.MemberElement_Oscillator.MemberElement_Oscillator_Iterator oscillatorIterator = 
										vcore.Oscillator.iterator();
									while (oscillatorIterator.hasNext()) {
                                        OscillatorType oscillator = oscillatorIterator.next();
                                    
                                        if (oscillator.Name.getValue().equalsIgnoreCase(oscillatorName)) {
                                            OscillatorType.MemberElement_CPU.MemberElement_CPU_Iterator cpuIterator = 
                                                oscillator.CPU.iterator();
                                            while (cpuIterator.hasNext()) {
                                                CPUType cpu = cpuIterator.next();
                                              
                                                CPUType.MemberElement_CPUFrequency.MemberElement_CPUFrequency_Iterator cpuFrequencyIterator = 
                                                    cpu.CPUFrequency.iterator();
                                                while (cpuFrequencyIterator.hasNext()) {
                                                    CPUFrequencyType cpuFrequency = cpuFrequencyIterator.next();
                                                    // The comparison matches the one in getCPURAMDMIPS,
                                                    // so any frequency listed by getCPUFrequency selects
                                                    // an entry in both methods.
                                                    if (cpuFrequency.Value2.getValue() == cpuFrequencyValue){
                                                        FLASHDMIPSValue = (float)cpuFrequency.DMIPSFLASHValue.getValue();

                                                    }
                                                    
                                                }
                                            }
                                        }
                                    }	
                                }
                            }
                            
                        }
                    }
                }
			}

		} 
		catch (Exception e) {
			if(!(e instanceof DbException)) 
				throw new DbException(e,"Cannot get the value DMIPSFLASHValue");
			throw (DbException)e;
		}
		return FLASHDMIPSValue;
    }

}//public class APIMcu
