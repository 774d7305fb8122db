/*
 * Maps each constant to an image resource in one package folder and loads it on demand as a
 * BufferedImage, an Icon, or a scaled copy of either. The static appletInterface flag, set through
 * setAppletInterface, picks the lookup: an absolute path through Class.getResource when true,
 * otherwise the class loader with a system class loader fallback. Each call reads the resource
 * again; nothing is cached.
 */
package com.st.microxplorer.power.gui;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;
import javax.swing.Icon;
import javax.swing.ImageIcon;

import org.jdesktop.swingx.graphics.GraphicsUtilities;

public enum IconsList {

	Save("save.png"),
	SaveAs("save_as.png"),
	New ("new.gif"),
	Open("open_config.png"),
	MultipleScan("multiplescan.png"),
	CodeGeneration("generatecode.gif"),
	About("about.gif"),
	Help("help.gif"),
	ReportGeneration("report.png"),
	
	ProductIcon("MicroXplorer Logo.png"),
	Periph ("periph.png"),
	PeriphWarning ("windows-warning.png"),
	PeriphDisable ("disable.png"),

	
	MainImage ("imageAccueilPCC.jpg"),
	STM8Image ("STM8.jpg"),
	STM32Image ("STM32.jpg"),
	
	F0Image ("F0 not supported.bmp"),
	F1Image ("F1 not supported.bmp"),
	F2Image ("F2 not supported.bmp"),
	F3Image ("F3 not supported.bmp"),
	F4Image ("F4 not supported.bmp");


	
	/**
	 * Put in front of every constructor argument, so each name is relative to the classpath root,
	 * e.g. Save resolves to this folder plus save.png.
	 */
	private String imagePath ="com/st/microxplorer/power/image/";
	String imagefilename;	
	/**
	 * Static, so one setting applies to every constant; JMainFrame sets it to false before
	 * building its window.
	 */
	static boolean appletInterface = false;
	
	IconsList(String imageName) 
	{
		imagefilename= imagePath+imageName;	
	}

	public String getimageFileName() 
	{
		return imagefilename;
	}
	
	public BufferedImage getImage()
	{
		try 
		{
			if(appletInterface)
			{
				// Class.getResource treats a leading slash as a path from the classpath root;
				// without it the name would resolve relative to this class's package.
				String localName = "/" + imagefilename;	
				return ImageIO.read(getClass().getResource(localName));
			}
			else
			{
				try
				{
					// ClassLoader paths take no leading slash. A missing resource gives a null
					// URL, which ImageIO.read rejects with an exception, and the lookup falls
					// back to the system class loader. If that fails too, the exception is not
					// caught here.
					return ImageIO.read(getClass().getClassLoader().getResource(imagefilename));		
				}
				catch (Exception e) 
				{
					return ImageIO.read(ClassLoader.getSystemResource(imagefilename));
				}
			}
		} catch (IOException ex) 
		{
			// A read failure is logged, and the method then falls through to return null.
			Logger.getLogger(IconsList.class.getName()).log(Level.SEVERE, null, ex);
		}
		
		return null;	
	}
	
	public Icon getIcon()
	{
		return new ImageIcon(getImage());
	}
	
	public BufferedImage getImage(int iWidth,int iHeight)
	{
		
		// Loads the image afresh and scales it to the requested width and height.
		return GraphicsUtilities.createThumbnail(getImage(),iWidth,iHeight);
	}
	
	public 	Icon getIcon(int iWidth,int iHeight)
	{
		return new ImageIcon(getImage(iWidth,iHeight));
	}
	
	public static void setAppletInterface(boolean value)
	{	
		appletInterface = value ;
	}
}
