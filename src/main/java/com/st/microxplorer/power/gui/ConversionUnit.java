package com.st.microxplorer.power.gui;

import java.text.NumberFormat;
import java.util.Locale;
import java.util.Vector;

/**
 * This class handles the management of units 
 */
public class ConversionUnit {

	
	/***
	 * Convert a time in ns to a time in a string format
	 * 
	 * @param time
	 *            time in ns
	 * @return time in a string format
	 */

	
	public static String timeStringConversion(float time) {
		
		String result = "";

		if (time < (1000)) {
			result = time + " " + "ns";
		}

		else if (time < (1000 * 1000)) {
			// For example, 1500 ns gives "1.5 µS". The unit text here ("µS", "ms") is what
			// timeFloatConversion parses back case-insensitively.
			result = (time / 1000) + " " + "\u00B5" + "S";
		}

		else if (time < (1000 * 1000 * 1000)) {
			result = (time / (1000 * 1000)) + " " + "ms";
		}

		else {
			result = (time / (1000 * 1000 * 1000)) + " " + "s";
		}

		return result;
	}

	/***
	 * Convert the frequency in Hertz (Hz) to a frequency in a string format
	 * 
	 * @param frequency
	 *            frequency in Hertz
	 * @return frequency in a string format
	 */

	public static String frequencyStringConversion(int frequency) {
		
		String result = "";

		if (frequency < (1000)) {
			result = frequency + " " + "Hz";
		}

		else if (frequency < (1000 * 1000)) {
			result = (frequency / 1000f) + " " + "kHz";
		}

		else if (frequency < (1000 * 1000 * 1000)) {
			result = (frequency / (1000 * 1000f)) + " " + "MHz";
		}

		else {
			result = (frequency / ((1000 * 1000 * 1000f))) + " " + "GHz";
		}

		return result;
	}

/***
	 * Convert a consumption in nA to a consumption in a string format
	 * 
	 * @param consumption
	 *            consumption in nA
	 * @return consumption in a string format
	 */

	public static String consumptionStringConversion(float consumption) {
		
		String result = "";

		// Values under 1000 nA are still shown in µA. For example, 500 nA gives "0.5 µA".
		if (consumption < (1000 * 1000)) {
			result = (consumption / (1000f)) + " " + "\u00B5" + "A";
		}

		else if (consumption < (1000 * 1000 * 1000)) {
			result = (consumption / (1000 * 1000f)) + " " + "mA";
		}

		else {
			result = (consumption / (1000 * 1000 * 1000f)) + " " + "A";
		}

		return result;
	}
	
	public static String consumptionStringConversionTruncated(float consumption) {
		
		String result = "";
		String str;
		String unit;
		
		// Locale.US keeps the dot as the decimal separator regardless of the user's locale.
		NumberFormat Myformat = NumberFormat.getInstance(Locale.US);
		
		Myformat.setMinimumFractionDigits(1);
		
		// Only values strictly above 1,000,000 nA get three decimals. For example, 2,500,000 gives
		// "2.5 mA", 1234 gives "1.23 µA", and exactly 1,000,000 gives "1.0 mA".
		if(consumption>(1000*1000)) Myformat.setMaximumFractionDigits(3);
		else Myformat.setMaximumFractionDigits(2);

	

		if (consumption < (1000 * 1000)) {
			str=Myformat.format(consumption / (1000f));
					
			unit=" "+"\u00B5"+"A";
		
		}

		else if (consumption < (1000 * 1000 * 1000)) {
			str=Myformat.format(consumption / (1000 * 1000f));
					
			unit=" "+"mA";
		}

		else {
			str=Myformat.format(consumption / (1000 * 1000 * 1000f));
			
			unit=" "+"A";

		}
		
		result=str + unit;

		return result;
	}
	
	
	
	/***
	 * Convert a frequency in string to a float (in Hertz)
	 * 
	 * @param frequency
	 *            frequency in a string format
	 * 
	 * @return frequency in Hertz
	 */

	public static float frequencyFloatConversion(String frequency) {
		
		float frequencyValue = 0;

		if(!frequency.isEmpty()){
		
			// Input must be "<number> <unit>" separated by one space. With no space, mots[1]
			// throws ArrayIndexOutOfBoundsException. An unknown unit returns 0.
			String[] mots= frequency.split(" ");
		
		
	
		if(mots[1].equalsIgnoreCase("GHz")) frequencyValue = Float.parseFloat(mots[0]) * (1000*1000*1000f);
		if(mots[1].equalsIgnoreCase("MHz"))  frequencyValue = Float.parseFloat(mots[0]) * (1000*1000f);
		if(mots[1].equalsIgnoreCase("kHz")) frequencyValue = Float.parseFloat(mots[0]) * (1000f);
		if(mots[1].equalsIgnoreCase("Hz")) frequencyValue = Float.parseFloat(mots[0]) * (1f);
		
		}

		return frequencyValue;
	}
	
	/***
	 * Convert a consumption in string to a float (in nA)
	 * 
	 * @param consumption
	 *            consumption in a string format
	 * 
	 * @return consumption in nA
	 */

	public static float consumptionFloatConversion(String consumption) {
		
		float consumptionValue = 0;

		

		// Only NumberFormatException is caught. A string without a space still throws
		// ArrayIndexOutOfBoundsException here.
		String[] mots= consumption.split(" ");
		
	
		try {
			

		
			
			if(mots[1].equalsIgnoreCase("A")) consumptionValue = Float.parseFloat(mots[0]) * (1000*1000*1000f);
			if(mots[1].equalsIgnoreCase("mA")) consumptionValue = Float.parseFloat(mots[0]) * (1000*1000f);
			if(mots[1].equalsIgnoreCase("\u00B5A")) consumptionValue = Float.parseFloat(mots[0]) * (1000f);
		}
		catch (NumberFormatException e) {
			consumptionValue=0;
		}
		
		return consumptionValue;
	}
	
	/***
	 * Convert a time in string to a float (in ns)
	 * 
	 * @param time
	 *            time in the string format
	 * 
	 * @return time in ns
	 */

	public static float timeFloatConversion(String time) {
		
		float timeValue=0;
		
		// An empty string is not guarded here, unlike the frequency parsers.
		String[] mots= time.split(" ");
	
	
		if(mots[1].equalsIgnoreCase("S")) timeValue = Float.parseFloat(mots[0]) * (1000*1000*1000f);
		if(mots[1].equalsIgnoreCase("mS"))  timeValue = Float.parseFloat(mots[0]) * (1000*1000f);
		if(mots[1].equalsIgnoreCase("\u00B5S")) timeValue = Float.parseFloat(mots[0]) * (1000f);
		if(mots[1].equalsIgnoreCase("nS")) timeValue = Float.parseFloat(mots[0]) * (1f);
		
	
		
		return timeValue;
	}
	
	/***
	 * Convert a frequency in string to a float (in MHz)
	 * 
	 * @param frequency
	 *            frequency in a string format
	 * 
	 * @return frequency in MHz
	 */

	public static float frequencyMHzFloatConversion(String frequency){
	
float frequencyValue = 0;
		
		if(!frequency.isEmpty()){
		
			String[] mots= frequency.split(" ");
		
		
	
		// The result is in MHz. For example, "8 kHz" gives 0.008 and "2 GHz" gives 2000.
		if(mots[1].equalsIgnoreCase("GHz")) frequencyValue = Float.parseFloat(mots[0]) * (1000f);
		if(mots[1].equalsIgnoreCase("MHz"))  frequencyValue = Float.parseFloat(mots[0]) * (1f);
		if(mots[1].equalsIgnoreCase("kHz")) frequencyValue = Float.parseFloat(mots[0]) / (1000f);
		if(mots[1].equalsIgnoreCase("Hz")) frequencyValue = Float.parseFloat(mots[0]) / (1000000f);
		
		}

		return frequencyValue;
		
	}
	
	/**
	 * The input is in hours. The result is years, months, days and hours as Integers, in that
	 * order, using 365-day years and 30-day months.
	 */
	public static Vector getBatteryLifeEsimation(double batteryLifeEstimation){
		Vector batteryLife;
		batteryLife=new Vector();
		
		int years=0;
		float yearsRest=0;
		
		int month=0;
		float monthRest=0;
		
		int days=0;
		float daysRest=0;
		
		int hours=0;
		
		// For example, 10000 h gives 1 year, 1 month, 21 days and about 16 hours. Each step
		// truncates and passes on the float remainder.
		years=(int) ((batteryLifeEstimation/24)/365);
		batteryLife.addElement(years);
		yearsRest = (float) ((batteryLifeEstimation/24)/365 - years);
		month=(int) ((yearsRest * 365f)/30f);
		batteryLife.addElement(month);
		
		monthRest=(yearsRest * 365f)/30f - month;
		days=(int) (monthRest * 30f);
		batteryLife.addElement(days);
		
		daysRest=(monthRest * 30f)-days;
		hours=(int) (daysRest * 24f);
		batteryLife.addElement(hours);
		
		return batteryLife;
	}
	
	public static float getBatteryCapacityValue(String strBatteryCapacity){
		float value=0;
		
		String[] mots= strBatteryCapacity.split(" ");
		
		
		// Only "<number> mAh" is accepted; any other unit yields 0.
		if(mots[1].equalsIgnoreCase("mAh")) value= Float.parseFloat(mots[0]);
		
		return value;
	}
	
	public static float getBatterySelfDischargeCoefficient(String strBatterySelfDischarge){
		float value=0;
		
		String[] mots= strBatterySelfDischarge.split(" ");
		
		
		if(mots[1].equalsIgnoreCase("%")) value= Float.parseFloat(mots[0]);
		
		return value;
	}

}
