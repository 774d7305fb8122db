/*
 * Shows one image scaled to 90% of a given frame width, with the height following the image's
 * aspect ratio, centred in the frame. resize computes the scaled copy and its position, and
 * paintComponent draws that copy. The one-argument constructor leaves the panel hidden and
 * computes nothing until resize is called with non-zero sizes.
 */
package com.st.microxplorer.power.gui;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

public class ImagePanel extends JPanel 
{
	// Widget graphic attributes
	private Image clOriginalImage;
	private Image clNewImage;
	private int iX;
	private int iY;
	private int iWidth;
	private int iHeight;

	// Initial image sizes
	private int iImageWidthInit;
	private int iImageHeightInit;
	
	// Resize image parameters
	private int iImageWidth;
	private int iImageHeight;
	private int iImageX;
	private int iImageY;
	private double dImageRatio;
	
	
    private double dFrameRatio;
	///////////////////////////////////////////////////////////////////////////////
	//
	// Constructor
	//
	///////////////////////////////////////////////////////////////////////////////
	public ImagePanel(BufferedImage clImage)
	{
		this.clOriginalImage = clImage;
		// Fraction of the frame width the scaled image takes.
		this.dFrameRatio = 0.9;
		
		// Keep the panel hidden
		setVisible(false);
	}
	
	public ImagePanel(BufferedImage clImage,int iFrameWidth,int iFrameHeight)
	{
		this.clOriginalImage = clImage;
		this.dFrameRatio = 0.9;

		resize(iFrameWidth,iFrameHeight);
		
		setVisible(true);
	}
	
	public void resize(int iFrameWidth,int iFrameHeight)
	{
		// A zero width or height leaves the previous scaled image and position unchanged.
		if ((iFrameWidth != 0) && (iFrameHeight != 0))
		{
			iImageWidthInit = clOriginalImage.getWidth(null);
			iImageHeightInit = clOriginalImage.getHeight(null);
				
			iImageWidth = (int)Math.round(iFrameWidth*dFrameRatio);
			dImageRatio=(double)iImageWidth/(double)iImageWidthInit;
			iImageHeight =  (int)Math.round(dImageRatio*iImageHeightInit);
	
			iImageX = Math.max(Math.round((iFrameWidth-iImageWidth)/2),0);
			// Worked: frame 800x600 and image 1000x500 give width 720, ratio 0.72, height 360, X
			// 40, Y 120. Y is not clamped at zero, so an image taller than the frame is centred
			// with its top and bottom cut off.
			iImageY = Math.round((iFrameHeight-iImageHeight)/2);
			
			iX = iImageX;
			iY = iImageY;
			iWidth = iImageWidth;
			iHeight = iImageHeight;
			
			// Compute the new image from the original one
			clNewImage = clOriginalImage.getScaledInstance(iWidth,iHeight,Image.SCALE_SMOOTH);  
		}
	}	

	public void paintComponent(Graphics clGraphics) 
	{
		super.paintComponent(clGraphics);
		clGraphics.drawImage(clNewImage,iX,iY,iWidth,iHeight,null);
	}	
}
