/*
 * Holds one power-estimation selection (family, subfamily, mcu, part number, temperature, Vdd,
 * battery) and passes lookups to four data loaders: a family catalogue, per-mcu consumption and
 * mcu data, and battery data. The constructor always loads the family catalogue, and loads the mcu
 * and battery loaders only when an mcu name is given. The list getters read the stored selection
 * fields, so the matching setters must run before the getters that depend on them. Most getters
 * catch DbException, print its trace and return a fallback: the last cached list, 0, false or a
 * default string. Peripheral current is built from a fixed part plus a per-MHz part scaled by CPU
 * frequency.
 */
package com.st.microxplorer.power.mcu;

import com.st.microxplorer.power.api.APIBattery;
import com.st.microxplorer.power.api.APIConsumption_STM;
import com.st.microxplorer.power.api.APIFamilies;
import com.st.microxplorer.power.api.APIMcu;
import com.st.microxplorer.power.api.DbException;

import java.util.Vector;

/**
 * Keeps no reference to callers; every query goes through the loader fields, so results follow
 * whichever mcu was loaded last.
 */
public class PowerInfo {

	//value in list
	private String family;
	private String subFamily;
	private String mcu;
	private String partNumber;
	private int temperature;
	private Double Vdd;
	private String m_batteryName;
	/**
	 * Filled by getBatteryInfo in fixed order: capacity, self-discharge, nominal voltage, max
	 * continuous, max pulse.
	 */
	private Vector<Float> m_batteryInfo;
	private float battery_capacity;
	private float battery_selfDis;
	private float battery_nomVol;
	private float battery_maxCont;
	private float battery_maxPulse;
	private String batteryCompatibility;

	/**
	 * These stay null until loadXMLFiles runs, except apiFamilies, which the constructor always
	 * sets.
	 */
	private APIMcu apiMcu;
	private APIFamilies apiFamilies;
	private APIBattery apiBattery;
	private APIConsumption_STM apiConsumption;

	//list of items
	private Vector<String> familyList;
	/**
	 * Each cache list holds the result of the last successful call to its getter and is returned
	 * again when a later call fails.
	 */
	private Vector<String> subFamilyList;
	private Vector<String> mcuNameList;
	private Vector<String> partNumberList;
	private Vector<Integer> temperatureList;
	private Vector<Double> vddList;
	private Vector<String> batteryList;

	private Vector<String> modeList;
	private Vector<String> vcoreRangeList;
	private Vector<String> memoryList;
	private Vector<String> flashModeList;
	private Vector<Integer> cpuFreqList;
	private Vector<String> oscillatorList;
	private Vector<Integer> oscillatorFreqList;
	private Vector<String> wakeUpList;
	private Vector<String> peripherList;

	private boolean loadConfigStatus;

	private boolean protectVdd;	

	/**
	 * Sets partNumber to null, so isIncomplete reports true until setPartNumber is called; loader
	 * exceptions pass to the caller unchanged.
	 */
	public PowerInfo(String family, String subFamily, String mcu) throws Exception
	{
		this.family = family;
		this.subFamily = subFamily;
		this.mcu = mcu;

		this.partNumber=null;

		loadConfigStatus=false;

		try 
		{
			loadFamilies();
			// With a null mcu only the catalogue is loaded, and any method that uses apiMcu,
			// apiBattery or apiConsumption would hit a null loader until loadXMLFiles is called.
			if(mcu!=null) //do we select Mcu
				loadXMLFiles();

		} 
		catch (Exception e) 
		{
			throw e;
		} 

	}

	public void loadFamilies() throws Exception
	{
		try
		{
			apiFamilies = new APIFamilies();
			apiFamilies.loadFamilies();
		}
		catch (Exception e) //if error in loading xml files
		{
			throw e;
		}
	}	

	/**
	 * Creates new loaders and reads the current mcu field, so call setMcu first when switching;
	 * the battery data is loaded without any mcu name.
	 */
	public void loadXMLFiles() throws Exception
	{
		try
		{
			apiConsumption = new APIConsumption_STM();
			apiBattery=new APIBattery();
			apiMcu = new APIMcu();
			apiConsumption.loadConsumption(mcu);
			apiMcu.loadMcu(mcu);
			apiBattery.loadBattery();
		}
		catch (Exception e) //if error in loading xml
		{
			throw e;
		} 

	}	


	/**
	 * Reuses the existing loaders, so loadXMLFiles must have run before. It neither updates the
	 * mcu field nor reloads battery data.
	 */
	public void reloadXMLFiles(String newMcu) throws Exception
	{
		try
		{
			apiConsumption.loadConsumption(newMcu);
			apiMcu.loadMcu(newMcu);
		}
		catch (Exception e) //if error in loading xml
		{	
			throw e;
		}			

	}	

	public APIConsumption_STM getApiConsumption() {
		return apiConsumption;
	}

	public String getFamily() {
		return family;
	}

	public void setFamily(String family) {
		this.family = family;
	}

	public String getSubFamily() {
		return subFamily;
	}

	public void setSubFamily(String subFamily) {
		this.subFamily = subFamily;
	}

	public String getMcu() {
		return mcu;
	}

	public void setMcu(String mcu) {
		this.mcu = mcu;
	}

	public String getPartNumber() {
		return partNumber;
	}

	public void setPartNumber(String PartNumber) {
		this.partNumber = PartNumber;
	}

	/**
	 * Any exception, not only DbException, is swallowed and gives false; false is also returned
	 * when no mcu data is loaded.
	 */
	public boolean getWakeUpMode(String PartNumber, String modeName) {
		boolean wakeUpMode = false;
		if (apiMcu != null) {
			try {
				wakeUpMode = apiMcu.isWakeUpMode(PartNumber, modeName);
			} catch (Exception e) {
			}
		}

		return wakeUpMode;
	}

	/**
	 * Returns "not found" when mcu data is missing or the lookup throws.
	 */
	public String getDatasheet() {
		String datasheet = "not found";
		if (apiMcu != null) {
			try {
				datasheet = apiMcu.getDataSheet();
			} catch (Exception e) {
			}
		}

		return datasheet;
	}

	/**
	 * If the first call fails, the cached field is still null and null is returned.
	 */
	public Vector<String> getFamilyList()
	{
		try
		{
			familyList=apiFamilies.getFamiliesList();

		}
		catch (DbException e)
		{e.printStackTrace();}
		return familyList;
	}

	public Vector<String> getSubFamilyList()
	{
		try
		{
			// Filters by the stored family field, so setFamily must be called beforehand.
			subFamilyList=apiFamilies.getSubFamiliesList(family);
		}
		catch (DbException e)
		{e.printStackTrace();}
		return subFamilyList;
	}

	public Vector<String> getMcuNameList()
	{

		try
		{
			mcuNameList= apiFamilies.getMcuList(family, subFamily);

		}
		catch (DbException e)
		{e.printStackTrace();}
		return mcuNameList;
	}

	public Vector<String> getPartNumberList()
	{

		try
		{
			// Uses all three stored fields family, subFamily and mcu.
			partNumberList = apiFamilies.getRefNameList(family, subFamily,mcu);
		}
		catch (DbException e)
		{e.printStackTrace();
		}
		return partNumberList;
	}

	public  Vector<Integer> getTemperatureList(String partNumber)
	{
		try
		{
			// Uses the partNumber argument rather than the stored field.
			temperatureList=apiMcu.getTemperature(partNumber);
		} 
		catch (DbException e)
		{e.printStackTrace();
		}
		return temperatureList;
	}

	public Vector<Double> getVddList(String partNumber)
	{
		try
		{
			vddList=apiMcu.getVdd(partNumber);
		} 
		catch (DbException e)
		{e.printStackTrace();
		}
		return vddList;
	}

	public Vector<String> getBatteryList(Double vdd)
	{
		
			try {
				// The chosen Vdd is passed to the battery loader; a failure returns the previous
				// list.
				batteryList = apiBattery.getBatteryAvailableList(vdd);
			} catch (DbException e) {
				e.printStackTrace();
			}
			
		
		return batteryList;
	}

	/**
	 * All five values are read before any is added, so a DbException gives an empty, newly created
	 * vector. Some battery_* fields may already hold new values when that happens.
	 */
	public Vector<Float> getBatteryInfo(String batterydescription) {
		try {
			m_batteryInfo = new  Vector<Float>();

			battery_capacity = apiBattery.getBatteryCapacity(batterydescription);
			battery_selfDis= apiBattery.getBatterySelfDischarge(batterydescription);
			battery_nomVol= apiBattery.getBatteryNominalVoltage(batterydescription);
			battery_maxCont= apiBattery.getBatteryMaxContinuous(batterydescription);
			battery_maxPulse= apiBattery.getBatteryMaxPulseCurrent(batterydescription);
			
			m_batteryInfo.add(battery_capacity);
			m_batteryInfo.add(battery_selfDis);
			m_batteryInfo.add(battery_nomVol);
			m_batteryInfo.add(battery_maxCont);
			m_batteryInfo.add(battery_maxPulse);
			
		}
		catch (DbException e) 
		{
			e.printStackTrace();
		}

		return m_batteryInfo;
	}

	public float getBatteryCapacity(String batterydescription){
		// The local variable hides the field, so the stored battery_capacity is not changed; the
		// same applies to the four getters that follow. Each returns 0 on failure.
		float battery_capacity=0;
		try {

			battery_capacity = apiBattery.getBatteryCapacity(batterydescription);
		} 
		catch (DbException e) 
		{
			e.printStackTrace();
		}
		return battery_capacity;
	}

	public float getBatterySelfDischarge(String batterydescription){
		float battery_selfDis=0;
		try {
			battery_selfDis= apiBattery.getBatterySelfDischarge(batterydescription);
		}
		catch (DbException e) 
		{
			e.printStackTrace();
		}
		return battery_selfDis;
	}

	public float getBatteryNominalVoltage(String batterydescription){
		float battery_nomVol=0;
		try {
			battery_nomVol= apiBattery.getBatteryNominalVoltage(batterydescription);
		}
		catch (DbException e) 
		{
			e.printStackTrace();
		}
		return battery_nomVol;
	}

	public float getBatteryMaxContinuous(String batterydescription){
		float battery_maxCont=0;
		try {
			battery_maxCont= apiBattery.getBatteryMaxContinuous(batterydescription);
		}
		catch (DbException e) 
		{
			e.printStackTrace();
		}
		return battery_maxCont;
	}

	public float getBatteryMaxPulseCurrent(String batterydescription){
		float battery_maxPulse=0;
		try {
			battery_maxPulse= apiBattery.getBatteryMaxPulseCurrent(batterydescription);
		}
		catch (DbException e) 
		{
			e.printStackTrace();
		}
		return battery_maxPulse;
	}

	public Vector<String> getModeList()
	{
		try
		{
			// The mode list depends on the stored partNumber. Choices then narrow in order: mode,
			// then vcore range, then memory, flash mode or oscillator, then CPU or oscillator
			// frequency.
			modeList = apiMcu.getMode(partNumber);

		}
		catch (DbException e)
		{e.printStackTrace();}
		return modeList;
	}

	public Vector<String> getVcoreRangeList(String modeName)
	{		
		try
		{
			vcoreRangeList = apiMcu.getVcoreRange(partNumber,modeName);
		}
		catch (DbException e)
		{e.printStackTrace();}

		return vcoreRangeList;
	}

	public Vector<String> getMemoryList(String modeName, String vcoreName)
	{		
		try
		{
			// Memory choices come from the loader's fetch data for the stored part, mode and
			// vcore.
			memoryList=apiMcu.getFetch(partNumber, modeName, vcoreName);
		}
		catch(DbException e)
		{e.printStackTrace();}
		return memoryList;
	}	

	public Vector<String> getFlashModeList(String modeName, String vcoreName)
	{		
		try
		{
			flashModeList = apiMcu.getFlashMode(partNumber, modeName, vcoreName);
		}
		catch(DbException e)
		{e.printStackTrace();}
		return flashModeList;
	}



	public Vector<Integer> getCpuFreqList(String modeName, String vcoreName, String oscillatorName)
	{

		try
		{
			// CPU frequencies also depend on the chosen oscillator, so getOscillatorList is the
			// earlier step.
			cpuFreqList=apiMcu.getCPUFrequency(partNumber, modeName, vcoreName, oscillatorName);
		}
		catch(DbException e)
		{e.printStackTrace();}
		return cpuFreqList;

	}	

	public Vector<String> getOscillatorList(String modeName, String vcoreName)
	{
		try
		{
			oscillatorList= apiMcu.getOscillator(partNumber,modeName, vcoreName);
		}
		catch(DbException e)
		{e.printStackTrace();}
		return oscillatorList;
	}


	public  Vector<Integer> getOscillatorFreqList(String modeName, String vcoreName, String oscillatorName)
	{
		try
		{
			// Uses the same four keys as getCpuFreqList.
			oscillatorFreqList = apiMcu.getOscillatorFrequency(partNumber, modeName, vcoreName, oscillatorName);
		}
		catch(DbException e)
		{e.printStackTrace();}
		return oscillatorFreqList; 
	}

	public Vector<String> getWakeUpList()
	{
		return wakeUpList; 
	}


	public int getTemperature() {
		return temperature;
	}

	public void setTemperature(int temperature) {
		this.temperature = temperature;
	}

	public Double getVdd() {
		return Vdd;
	}

	public void setVdd(Double vdd) {
		this.Vdd = vdd;
	}

	public String getBattery() {
		return m_batteryName;
	}

	public void setBattery(String battery) {
		this.m_batteryName = battery;
	}

	public String getBatteryCompatibility()
	{
		return batteryCompatibility;
	}

	public void setBatteryCompatibility(String batteryCompatibilityValue)
	{
		this.batteryCompatibility=batteryCompatibilityValue;
	}

	public boolean isIncomplete(){

		// A temperature of exactly 0 counts as not chosen, since the int field starts at 0.
		if(partNumber == null || temperature ==0 || Vdd ==null)
			return true;
		else
			return false;
	}

	/**
	 * Any DbException makes the method return false.
	 */
	public boolean isCPUActiv(String refName, String modeName, String vcoreName, String OscillatorName)
	{
		try
		{
			return apiMcu.isCPUActiv(refName, modeName, vcoreName, OscillatorName);
		}
		catch(DbException e)
		{
			e.printStackTrace();
			return false;
		}
	}



	/**
	 * Returns 0 when the lookup fails, and the same is true for the FLASH variant below.
	 */
	public float getCPURAMDMIPS(String refName, String modeName, String vcoreName, String oscillatorName, int cpuFrequencyValue)
	{
		try
		{
			return apiMcu.getCPURAMDMIPS(refName, modeName, vcoreName, oscillatorName,cpuFrequencyValue);
		}
		catch(DbException e)
		{e.printStackTrace();
		}

		return 0;
	}


	public float getCPUFLASHDMIPS(String refName, String modeName, String vcoreName, String oscillatorName, int cpuFrequencyValue)
	{
		try
		{
			return apiMcu.getCPUFLASHDMIPS(refName, modeName, vcoreName, oscillatorName,cpuFrequencyValue);
		}
		catch(DbException e)
		{e.printStackTrace();}

		return 0;
	}

	/**
	 * Both overloads write the same peripherList cache, so a failure in either returns whatever
	 * the other stored last.
	 */
	public Vector<String> getPeripherList(String refName,String modeName, String vcoreName)
	{

		try
		{
			peripherList=apiMcu.getPeripheral(refName, modeName, vcoreName);
		}
		catch(DbException e)
		{e.printStackTrace();}

		return peripherList;
	}


	public Vector<String> getPeripherList(String refName,String modeName)
	{

		try
		{
			peripherList=apiMcu.getPeripheral(refName, modeName);
		}
		catch(DbException e)
		{e.printStackTrace();}

		return peripherList;
	}



	/**
	 * Total = fixed part + per-MHz part × frequency, computed in float and then truncated. For
	 * example, a fixed part of 100 and 5 per MHz at 2.5 MHz gives 100 + 12.5 = 112.5, which
	 * becomes 112.
	 */
	public int getPeripheralTotalConsumption(String refName,String modeName, String vcoreName, String peripheralname,float cpuMhzFrequency )
	{
		int peripheralConsumptionByMHz = 0;
		int peripheralAnalogConsumption = 0;
		int peripheralConsumption = 0;
		try
		{
			peripheralConsumptionByMHz= apiMcu.getPeripheralConsumptionByMHz(refName, modeName, vcoreName, peripheralname);
			peripheralAnalogConsumption= apiMcu.getPeripheralGlobalConsumption(refName, modeName, vcoreName, peripheralname);

			// This assignment runs only after both lookups succeed, so if the second lookup throws
			// the result is 0 and the first value is dropped.
			peripheralConsumption =(int) (peripheralAnalogConsumption + (peripheralConsumptionByMHz*cpuMhzFrequency));
		}
		catch(DbException e)
		{e.printStackTrace();}

		return peripheralConsumption;
	}

	public int getPeripheralConsumptionByMHz(String refName,String modeName, String vcoreName, String peripheralname,float cpuMhzFrequency )
	{
		int peripheralConsumptionByMHz = 0;
		int peripheralConsumption = 0;
		try
		{
			peripheralConsumptionByMHz= apiMcu.getPeripheralConsumptionByMHz(refName, modeName, vcoreName, peripheralname);
			// Only the frequency-scaled part, truncated toward zero. For example, 3 per MHz at 1.5
			// MHz gives 4.5, which becomes 4.
			peripheralConsumption =(int)(peripheralConsumptionByMHz*cpuMhzFrequency);
		}
		catch(DbException e)
		{e.printStackTrace();}

		return peripheralConsumption;
	}


	public int getPeripheralAnalogConsumption(String refName,String modeName, String vcoreName, String peripheralname )
	{
		int peripheralAnalogConsumption = 0;
		int peripheralConsumption = 0;
		try
		{			
			// Returns the fixed, frequency-independent part by itself, or 0 on failure.
			peripheralAnalogConsumption= apiMcu.getPeripheralGlobalConsumption(refName, modeName, vcoreName, peripheralname);
			peripheralConsumption =peripheralAnalogConsumption;
		}
		catch(DbException e)
		{e.printStackTrace();}

		return peripheralConsumption;
	}


	/**
	 * The partNumber argument hides the field, and an empty string is returned when the lookup
	 * fails.
	 */
	public String getPeripheralType(String partNumber, String modeName, String vcoreRange, String peripheralName) {
		String peripheralType = "";
		try
		{
			peripheralType = apiMcu.getPeripheralType(partNumber,modeName,vcoreRange,peripheralName);			
		}
		catch (DbException e)
		{
			e.printStackTrace();
			
		}
		return peripheralType;
	}

	public void setProtectedVdd (boolean b)
	{
		this.protectVdd=b;
	}

	public boolean getProtectedVdd() 
	{	
		return this.protectVdd; 
	}
}
