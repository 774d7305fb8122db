package com.st.microxplorer.power.gui;

import java.util.Vector;

/**
 * Perform all statistics consumption calculation
 * 
 */
public class Calculation
{
	private static ConversionUnit conversion;
	
	/**
	 * Compute the average current for a state.
	 * @param configCurrent float
	 * @param iPStateConfigCurrent float
	 * @param userCurrent String
	 * @return
	 */
	public float averageCurrentStepCalculation(float configCurrent, float iPStateConfigCurrent, String userCurrent) {
		
		conversion = new ConversionUnit();
		float averageCurrent=0;
		float userValue = 0;
		
			userValue=conversion.consumptionFloatConversion(userCurrent);
		averageCurrent=	configCurrent+iPStateConfigCurrent+userValue;
		return averageCurrent;
	}

	
	/** 
	* Compute the average current for a sequence	
	* @param Vector
	* @param Vector
	* @return float 
	*/
	public static float averageCurrentResult(Vector current,Vector time){
		// Time-weighted mean sum(I*t)/sum(t), with current and time paired by index. For example,
		// 10 for 2 and 40 for 1 give 60/3 = 20. Empty input or a zero total time yields NaN.
		double averageCurrent=0.0;
		double result=0.0;
		String valeur="";
		int cpt=0;
		String timeValeur="";
		double timeResult=0.0;
		double timeTotal=0.0;
		for(cpt=0;cpt<current.size();cpt++){
			valeur=current.elementAt(cpt).toString();
			timeValeur=time.elementAt(cpt).toString();
			timeResult=Double.parseDouble(timeValeur);
			timeTotal+=Double.parseDouble(timeValeur);
			
			result+=Double.parseDouble(valeur)*timeResult;
		}
		averageCurrent=result/timeTotal;
		System.out.println("[Calculation] Le courant moyen sur la sequence est:"+averageCurrent);
		return (float)averageCurrent;
	}
	public static float averageDMIPSResult(Vector DMIPSVector, Vector timeVector, Vector cpuFrequencyMHzVector) {
		
		float averageDmips=0.0f;
		float result=0.0f;
		float value=0.0f;
		int cpt=0;
		String timeValue="";
		float timeResult=0.0f;
		float timeTotal=0.0f;
				
		// Only steps with DMIPS above zero count, weighted by frequency and time. For example,
		// (1.25, 72 MHz, 2) and (0, 32, 5) give 180/2 = 90. The result is 0 when no step counts.
		for(cpt=0;cpt<DMIPSVector.size();cpt++){
			value=Float.parseFloat(DMIPSVector.elementAt(cpt).toString());
			if (value>0.0f) {
				timeValue=timeVector.elementAt(cpt).toString();
				timeResult=Float.parseFloat(timeValue);
				timeTotal+=Float.parseFloat(timeValue);
			
				result+=value*Float.parseFloat(cpuFrequencyMHzVector.elementAt(cpt).toString())*timeResult;		
			}
		}
		if (timeTotal>0.0f) {
			averageDmips = result/timeTotal;
		}
		return averageDmips;
	}
	
	
	/**
	 * Compute the battery life estimation
	 * @param batteryCapacity float (in Ah)
	 * @param batterySelfDischargeCoefficient float (percentage value)
	 * @param sequenceAverageCurrent float (in uA)
	 * @return
	 */
	public static float getBatteryLifeEstimation(float batteryCapacity, float batterySelfDischargeCoefficient, float sequenceAverageCurrent)
	{
		float batteryLifeEstimation=0;
		float batteryCapacitynAh;
		
		//conversion from Ah in uAH
		batteryCapacitynAh = batteryCapacity * 1E6f;
		
		// Capacity in uAh divided by the total current in uA gives hours. The uAh value is passed
		// on, so the self-discharge term is in uA too. For example, 0.22 Ah, 1 % and 10 uA give
		// about 16851 h.
		batteryLifeEstimation = batteryCapacitynAh / (Calculation.getCurrentSunkPerHourForSelfDischarge(batteryCapacitynAh, batterySelfDischargeCoefficient) + sequenceAverageCurrent);
		
		return batteryLifeEstimation;
	}
	
	/**
	 * get the current sunk per hour due to the battery self discharge
	 * the self discharge is manage on a Month average basis
	 * @param batteryCapacity float (in Ah)
	 * @param batterySelfDischargeCoefficient float (percentage value)
	 * @return
	 */
	public static float getCurrentSunkPerHourForSelfDischarge(float batteryCapacity, float batterySelfDischargeCoefficient)
	{
		float currentSunkPerHour=0;
		
		// The monthly percentage is spread over 720 hours, a 30-day month. For example, 220000 uAh
		// at 1 % gives about 3.06.
		currentSunkPerHour = (batteryCapacity * batterySelfDischargeCoefficient/100f)/ (360f * 2f);
		return currentSunkPerHour;
	}
}
