/*
 * Writes and reads semicolon-separated files for the power calculator. writeCSVFile appends
 * one-value header records followed by the rows of a SequenceTable. readCSVFile reads such a file
 * back as a single flat list of fields with record boundaries lost, so a caller must know the
 * header and column counts to regroup them.
 */
package com.st.microxplorer.power.gui;

import com.csvreader.CsvWriter;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * read and write the information in the CSV file.   
 * 
 */
public class CSV {
   
    	private String[] nextLine;

    	/**
    	 * Appends to the file with ';' separators. The twelve header values go one per record,
    	 * then one record per table row, and every cell must be non-null. Returns true once the file
    	 * is written.
    	 */
    	public boolean writeCSVFile(String path,
    			  SequenceTable sT,
    			    String family,
    			    String subFamily,
    			    String mcu,
    			    String  refNAme,
    			    String temperature,
    			    String vdd,
    			    String batteryDescription,
    			    String batteryCapacity,
    			    String batterySelfDischarge,
    			    String batteryNominalVoltage, 
    			    String batteryMaxContinuous,
    			    String batteryMaxPulseCurrent
    							)
	{
		
		
		CsvWriter writer = null;
		try {
			
			int j=0;
			
			// The true flag opens the file for appending, so saving twice to one path stacks both
			// blocks; ';' matches the delimiter readCSVFile splits on.
			writer= new CsvWriter(new FileWriter(path,true),';');
			writer.write(family);
			writer.endRecord();
			writer.write(subFamily);
			writer.endRecord();
			writer.write(mcu);
			writer.endRecord();
			writer.write(refNAme);
			writer.endRecord();
			writer.write(temperature);
			writer.endRecord();
			writer.write(vdd);
			writer.endRecord();
			
			writer.write(batteryDescription);
			writer.endRecord();
			writer.write(batteryCapacity);
			writer.endRecord();
			writer.write(batterySelfDischarge);
			writer.endRecord();
			writer.write(batteryNominalVoltage);
			writer.endRecord();
			writer.write(batteryMaxContinuous);
			writer.endRecord();
			writer.write(batteryMaxPulseCurrent);
			writer.endRecord();
			
			
			// With no table only the twelve header records are written.
			if (sT != null){				
			for ( int i =0; i< sT.getRowCount();i++)
			{
				for ( j =0; j < sT.getColumnCount();j++)
				{
					writer.write(sT.getValueAt(i,j).toString());
				}
				writer.endRecord();
			}
			}
			return true;
			
		} catch (IOException e) {			
			// IO failures are printed and reported as false.
			e.printStackTrace();
			return false;
		} finally {
			// Closing in finally releases the file whether the write succeeded or failed.
			if (writer != null) writer.close();
		}
	}
	
		
	public Vector readCSVFile(String fileName)throws IOException
	{
		
		File file = new File(fileName);
		BufferedReader bufRdr  = new BufferedReader(new FileReader(file));
		String ligne1 = null ;
		Vector test = new Vector();
		try {
			while((ligne1 =  bufRdr.readLine()) != null){
				// StringTokenizer treats consecutive ';' as one separator, so empty fields are
				// dropped and later fields shift left: a line "a;;b" yields two tokens, not three.
				StringTokenizer st = new StringTokenizer(ligne1,";");
				
				while(st.hasMoreTokens()){
					test.addElement(st.nextToken().toString());
				}
			}
			
		}catch (FileNotFoundException e) { 
			e.printStackTrace();
		} finally {
			bufRdr.close();
		}
	
		// Holds every token of every line in file order, as strings.
		return test;
	}
	
	
	public static void main(String args[]) throws IOException {
		CSV cl = new CSV();
		// Reads a fixed path and discards the result.
		cl.readCSVFile("C:/pccTest.csv");

	}

}
