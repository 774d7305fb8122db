/*
 * Hosts the power calculator panel inside the plugin framework. getUI creates the panel once and
 * subscribes to the Mcu singleton. Each later "changeConfig" event either builds the calculator or
 * swaps in a family picture, and records the outcome in buildOk. Save and the PDF report act only
 * while that flag is true. The other methods use the panel directly, so getUI has to run before
 * resize, save, load or any MCU event.
 */
package com.st.microxplorer.power.gui;

import com.lowagie.text.Document;
import com.st.microxplorer.gui.IOConfigurator;
import com.st.microxplorer.mcu.Mcu;
import com.st.microxplorer.plugin.IPluginMenuBar;
import com.st.microxplorer.plugin.IPluginToolBar;
import com.st.microxplorer.plugin.PluginView;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class PowerPluginView extends PluginView implements PropertyChangeListener{
	JPowerPanel powerPanel;
	/**
	 * Starts true and is overwritten on each changeConfig: it takes the result of build for
	 * STM32L1 and is false for every other family.
	 */
	boolean buildOk = true;
	@Override
	public void updateToolBars(IPluginToolBar toolbar) {

	}


	@Override
	public void updateMenuBar(IPluginMenuBar menu) {

	}


	@Override
	public void updateOutputTab(JTabbedPane outputTab) {

	}


	@Override
	public String getName() {
		return "Power Consumption Calculator"; //$NON-NLS-1$
	}

	@Override
	public Component getUI() {
		// Later calls return the same panel, so the listener is added only once.
		if (powerPanel != null)
			return powerPanel;
		powerPanel = new JPowerPanel(parentPanel);
		Mcu.getMcu().addPropertyChangeListener(this);
		return powerPanel;
	}

	@Override
	public boolean isVisible() {
		return true;
	}

	@Override
	public void resize() {
		powerPanel.resize(((JPanel) parentPanel).getBounds());
	}

	@Override
	public int generatePdfReport(Document document, int chapterNb) {

		if (buildOk) {
			// The panel writes chapter chapterNb+1, and that number is returned so the next view
			// numbers its chapter after it. For example, 3 gives chapter 4 and returns 4, while a
			// panel that was not built returns 3 unchanged.
			powerPanel.generatePdfReport(document, chapterNb+1);
			return chapterNb+1;
		}
			
		else
			return chapterNb;
	}

	@Override
	public boolean generateTextReport(PrintWriter out) {

		// Nothing is written here, yet success is reported.
		return true;
	}

	@Override
	public void saveConfig(String path) {

		if (buildOk)
		powerPanel.saveConfig();
	}

	@Override
	public void loadConfig(String path) {

		// Whatever family the host showed, the build that follows the load reads the stored values.
		powerPanel.loadConfig(path);
	}


	@Override
	public void skipToError(String error) {

	}


	@Override
	public List<String> generateCode(String strPathFile) {
		// The list is empty, so this view generates no files.
		return new ArrayList<>();
	}
	@Override
	public void propertyChange(PropertyChangeEvent event) {
		if (event.getSource() instanceof Mcu) {
			if (event.getPropertyName().equals("changeConfig")) {//$NON-NLS-1$
				System.out.println("[PowerPluginView got changeConfig event] MCU name: " + Mcu.getMcu().getName());
				String family = Mcu.getMcu().getFamily();
				BufferedImage pict = null;
				// Only STM32L1 builds the calculator. Other families clear the panel, so save and
				// report skip it, and get a picture; unlisted families leave it empty.
				if (family.equalsIgnoreCase("STM32L1")) { 
					buildOk = powerPanel.build(family, Mcu.getMcu().getMcuSubFamily(),Mcu.getMcu().getName());
				} else {
					buildOk = false;
					powerPanel.removeAll();
					
					if (family.equalsIgnoreCase("STM32F0")) {
						pict = IconsList.F0Image.getImage();
					} else if (family.equalsIgnoreCase("STM32F1")) {
						pict = IconsList.F1Image.getImage();
					} else if (family.equalsIgnoreCase("STM32F2")) {
						pict = IconsList.F2Image.getImage();
					} else if (family.equalsIgnoreCase("STM32F3")) {
						pict = IconsList.F3Image.getImage();
					} else if (family.equalsIgnoreCase("STM32F4")) {
						pict = IconsList.F4Image.getImage();
					}
					
					if (pict!=null) {
					// The picture is drawn at 600 by 350 and fills the center of the cleared
					// panel.
					ImagePanel imagePanel = new ImagePanel(pict,600,350); 
					powerPanel.setLayout(new BorderLayout());
					powerPanel.add(imagePanel,BorderLayout.CENTER);
					}
				}
				// Needed after removeAll and add so the swapped content is laid out and shows.
				powerPanel.revalidate();
				powerPanel.repaint();
			} else if (event.getPropertyName().equals("CloseConfig")) {//$NON-NLS-1$
				// Closing a configuration only logs a message; nothing is saved here.
				System.out.println("CloseConfig caught in PCC: something to save?");//$NON-NLS-1$
			}

		}
	}

	public static void main(String[] args) {
		IOConfigurator.main(args);

		// Starts the host application, then loops until the host accepts this view class for
		// debugging.
		Class clazz = PowerPluginView.class;

		while(!IOConfigurator.registerViewForDebug(clazz)){};


	}

	
}
