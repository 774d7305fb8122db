package com.st.microxplorer.power.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JPanel;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.annotations.XYPointerAnnotation;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.labels.StandardXYToolTipGenerator;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;
import org.jfree.ui.ApplicationFrame;
import org.jfree.ui.TextAnchor;

/**
 * Builds the step chart of a consumption sequence with JFreeChart: one flat segment per step, plus
 * a horizontal average-current line.
 */
public class GraphBuilderV2 extends ApplicationFrame {
	
	private static final long serialVersionUID = 1333287298264406339L;
	private ChartPanel chartPanel;
	// Chooses the axes the zoom listeners act on; it starts on both axes.
	private JComboBox mZoomTypeComboBox = new JComboBox(new String[] { "Both axes", "Time axis", "Consumption axis" });
	private XYPointerAnnotation annotation1 ;
	private JFreeChart resultsChart;
	

public GraphBuilderV2(String title) {
   super(title);
   
}

/**
 * Returns null until buildGraph has run.
 */
public JFreeChart getChart(){
	
	return resultsChart;
}

/**
 * Both vectors must be null together, or both non-null with the same length. table needs at least
 * that many rows, with the step number in column 0 and the mode in column 1. Raw values are
 * divided by 1,000,000 to match the mA and ms axis labels.
 */
public JPanel buildGraph(
		String cpu,
		Vector sequenceTimeVector,
		Vector sequenceConsumptionVector,
		SequenceTable table,
		String familyName)
	{
	
	int row =0;
	
	XYSeries series = new XYSeries("Sequence");
	XYSeries series2 = new XYSeries("Average Current");

	float time0=(float) 0.0;
	float time1= (float) 0.0; 
	float consumption = (float) 0.0;
	String element = "";
	Calculation data1 = new Calculation() ;
	float averageCurrent = (float) 0.0;
	
	//Default value in case of absence of sequence
	float consoDivider =1000000;
	float timeDivider = 1000000;
	
	//Calculate the average consumption
	if (sequenceConsumptionVector != null && sequenceTimeVector != null) {
		averageCurrent= data1.averageCurrentResult(sequenceConsumptionVector, sequenceTimeVector);
	}
	else
		averageCurrent =0;

	
	// Brought to the same scale as the plotted consumption. With no sequence the average line sits
	// at zero.
	averageCurrent= averageCurrent/1000000;
	
	XYSeriesCollection data = new XYSeriesCollection();
// create the chart...
    resultsChart = ChartFactory.createXYLineChart("", 
    		"Time (ms)",          // domain axis label  
    		"Consumption (mA)",        // range axis label
    		data,         			   // data
            PlotOrientation.VERTICAL, // orientation
            true,                     // include legend
            true,                     // tooltips
            false);                   // urls
    
	//Get the object XYPlot in order to personalize the graph.
	XYPlot plot = (XYPlot) resultsChart.getPlot();
	plot.setDomainPannable(true);
	plot.setRangePannable(true);
	
	//Get the range axis in order to force this one
	NumberAxis axis1 = (NumberAxis) plot.getRangeAxis();
	axis1.setAutoRangeIncludesZero(true);
	
	//Set the tooltips shown on mouse hover
	XYLineAndShapeRenderer renderer = (XYLineAndShapeRenderer) plot.getRenderer();
	renderer.setBaseToolTipGenerator(new StandardXYToolTipGenerator());

/*----------------------------------------------------------------------------------------------------------------------*/	
//Calculation for the minimum and maximum time after all data pre-processing	
//We have to show contiguous consumption
	System.out.println("time0 vaut:"+time0);
	float maxConsumption=0;
	// Label arrow angles in radians: -π/5, about -36°, used for every step but the last.
	double angle1=-Math.PI/5;
	double angle2=-Math.PI/5;
	if(sequenceTimeVector!=null){
		//Calculate the consumption max of all consumption to be set as consumption max on each sequence
	int vectorSize = sequenceTimeVector.size(); 
	// The peak has to be known before plotting, since it sets both the arrow direction and the y
	// cap for every step.
	for(row=0;row<vectorSize; row++){
		element = sequenceConsumptionVector.get(row).toString();
		consumption = Float.parseFloat(element)/consoDivider;
		if (consumption > maxConsumption)
		{
			maxConsumption = consumption;
		}
	}
		
	for(row=0;row<vectorSize; row++){	
		

		//Put the "correct" consumption value in series1
		element = sequenceConsumptionVector.get(row).toString();
		consumption= Float.parseFloat(element);
		consumption = consumption/consoDivider;
		System.out.println("consumption equals to:"+consumption);	
		String stepNumber,stepMode,stepDisplay;
		int rotate=0;
		//Define the rotation that will be applied to the angle
		//If consumption is within 10% of the maximum consumption, the label points the other way
		if(vectorSize >1)
		{	
			stepNumber = table.getModel().getValueAt(row, SequenceTable.STEP_COLUMN).toString(); 
			stepMode =table.getModel().getValueAt(row, SequenceTable.MODE_COLUMN).toString();
			stepDisplay = stepNumber+":"+stepMode;

			// Steps above max/1.1, about 91% of the peak, get the flipped arrow. Example: with a
			// 10 mA peak, 9.5 mA flips and 9 mA does not.
			if(consumption*1.1>maxConsumption)
			{
				rotate=-1;
			}
			else
			{
				rotate=+1;
			}
			//Incrementing only for the first of each sequence ( because time1 will be equal to time0)
		if(row ==0)
			{	
			
			//Set the future mode duration
			
			
			element=sequenceTimeVector.elementAt(row).toString();
			// Step 0 computes its own end time. Later steps get theirs from the advance at the end
			// of the previous iteration.
			time1= time0+Float.parseFloat(element)/timeDivider;
			
				// Starts just right of x = 0, which is left for the y-cap points added below.
				series.add(0.00001, consumption);
				series.add(time1,consumption);
			if(familyName.equalsIgnoreCase("STM32L1")){
				 // The label sits at the horizontal middle of the step, at its consumption level.
				 annotation1= new XYPointerAnnotation(stepDisplay, (time0+time1)/2, consumption, rotate*angle1);
				 annotation1.setTextAnchor(TextAnchor.BOTTOM_LEFT);
					annotation1.setPaint(Color.black);
					annotation1.setArrowPaint(Color.black);
				if(annotation1.getY()>=6.5)
				{
					 annotation1.setAngle(rotate*angle2);					 
				
					renderer.addAnnotation(annotation1);	
				}
				else{
					renderer.addAnnotation(annotation1);	
				}
			}			
			else{
				 annotation1= new XYPointerAnnotation(stepDisplay, (time0+time1)/2, consumption, rotate*angle1);
				 annotation1.setTextAnchor(TextAnchor.BOTTOM_CENTER);
					annotation1.setPaint(Color.black);
					annotation1.setArrowPaint(Color.black);
				if(annotation1.getY()>=1.5)
				{
					 annotation1.setAngle(rotate*angle2);						 
				
				renderer.addAnnotation(annotation1);	
				}
				else
					{
					renderer.addAnnotation(annotation1);		
					}
			}
				
			}
		
			else
			
			{
				
				if(row == vectorSize-1 )
				{
					// 4π/3 radians, about 240°, turns the last step's arrow toward the other side.
					angle1=4*Math.PI/3;
					angle2=4*Math.PI/3;
					
				}
				
				// Starting 0.005 ms after the previous step's end draws the change of level as a
				// near-vertical edge rather than two points at the same x.
				series.add(time0+0.005, consumption);
				series.add(time1,consumption);	
				if(familyName.equalsIgnoreCase("STM32L1")){
					 annotation1= new XYPointerAnnotation(stepDisplay, (time0+time1)/2, consumption, rotate*angle1);
					 annotation1.setTextAnchor(TextAnchor.BOTTOM_LEFT);
						annotation1.setPaint(Color.black);
						annotation1.setArrowPaint(Color.black);
					if(annotation1.getY()>=6.5)
					{
						 annotation1.setAngle(rotate*angle2);						 
					
						renderer.addAnnotation(annotation1);	
					}
					else{
						renderer.addAnnotation(annotation1);	
					}
				}			
				else{
					 annotation1= new XYPointerAnnotation(stepDisplay, (time0+time1)/2, consumption, rotate*angle1);
					 annotation1.setTextAnchor(TextAnchor.BOTTOM_LEFT);
						annotation1.setPaint(Color.black);
						annotation1.setArrowPaint(Color.black);
					if(annotation1.getY()>=1.5)
					{
						 annotation1.setAngle(rotate*angle2);						 
					
					renderer.addAnnotation(annotation1);	
					}
					else
						{
						renderer.addAnnotation(annotation1);		
						}
				}							
			}	
			
		 // The y cap is the smaller of 125% of the peak and the peak plus 1.75. A 4 mA peak gives
		 // 5 and a 10 mA peak gives 11.75; the two formulas agree at 7 mA.
		 double val1=1.25*maxConsumption;
		 double val2= maxConsumption+1.75;
		 //We have to fix a maximum y value for the graph in order to avoid shifting between successive sequences 
		 if(val1 < val2)
		 series.add(0, val1);
		else
			series.add(0, val2);	
			
		//Move on to the next step's time span, except after the last step
			if(row <= vectorSize-2){
			// This step's end becomes the next step's start, and the next duration is added to it.
			// Skipped on the last row so that time1 stays at the end of the sequence.
			time0=time1;	
			System.out.println("time0 vaut:"+time0);
			element=sequenceTimeVector.elementAt(row+1).toString();
			time1= Float.parseFloat(element)/timeDivider+time0;
			System.out.println("time1 vaut:"+time1);		
			}

			}
		else
		{
			//Set the future mode duration
			element=sequenceTimeVector.elementAt(row).toString();
			// A lone step gets no label. A point at x = 0 adds 10% headroom above its level.
			time1= Float.parseFloat(element)/timeDivider;
			System.out.println("time1 vaut:"+time1);		
			System.out.println("la consumption add est : "+consumption);
			series.add(0, consumption*1.10);
			series.add(0.00001, consumption);
			series.add(time1,consumption);
		}
	}
 }
// Runs from 0 to the end of the last step. With no sequence, time1 is 0 and the line has no
// length.
series2.add((float)0.0, averageCurrent);
series2.add(time1,averageCurrent);	

data.addSeries(series);
data.addSeries(series2);

	JPanel graphPanel= new JPanel();
	// With a null layout the chart has no size until resize sets its bounds.
	graphPanel.setLayout(null);
	
	chartPanel = buildChartPanel(resultsChart);
	
	this.setContentPane(chartPanel);	
	// A Swing component has only one parent, so this takes chartPanel out of the frame's content
	// pane set just above.
	graphPanel.add(chartPanel) ;
	return graphPanel;

}
public static ChartPanel buildChartPanel(JFreeChart resultsChart) {
    ChartPanel chartPanel = new ChartPanel(resultsChart);
    chartPanel.setLayout(new BorderLayout());
    chartPanel.setBackground(Color.gray);
    chartPanel.setDomainZoomable(true);
    chartPanel.setRangeZoomable(true);
    chartPanel.setFillZoomRectangle(true);
    return chartPanel;
}

public void resize(Rectangle clRect) 
{
	// chartPanel is null before buildGraph, so calling this first throws.
	chartPanel.setBounds(clRect);
}

/**
 * Combo index 0 zooms both axes, 1 the time axis and 2 the consumption axis; any other index does
 * nothing. Zooming is about the panel point (2, 2), near its top-left corner.
 */
ActionListener actionZoomOut = new ActionListener() { 
   public void actionPerformed(ActionEvent event) { 
		switch (mZoomTypeComboBox.getSelectedIndex()) 
		{
			case 0 : 
				chartPanel.zoomOutBoth(2, 2);
				break;
			case 1 : 
				chartPanel.zoomOutDomain(2, 2);
				break;
			case 2 : 
				chartPanel.zoomOutRange(2, 2);  
				break;
		}
   } 
}; 

ActionListener actionZoomIn = new ActionListener() { 
   public void actionPerformed(ActionEvent event) { 
		switch (mZoomTypeComboBox.getSelectedIndex()) 
		{
			case 0 : 
				chartPanel.zoomInBoth(2, 2);
				break;
			case 1 : 
				chartPanel.zoomInDomain(2, 2);
				break;
			case 2 : 
				chartPanel.zoomInRange(2, 2);  
				break;
		}
   } 
}; 

ActionListener actionZoomReset = new ActionListener() { 
   public void actionPerformed(ActionEvent event) { 
	   // Refits both axes to all the data.
	   chartPanel.restoreAutoBounds();
	} 
}; 
}
