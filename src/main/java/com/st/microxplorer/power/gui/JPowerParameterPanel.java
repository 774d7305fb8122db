/*
 * Side panel of collapsible task panes where the user picks a part number, ambient temperature,
 * Vdd and battery for the power panel it is built for. The choices cascade through item listeners:
 * a part number refills the temperature and Vdd boxes, a Vdd value refills the battery box, and a
 * battery reads its figures from the shared PowerInfo and reports to the power panel. The fields
 * partNumber, vdd and battery hold the current choices and are read by the box-refilling methods.
 * fillBox puts a placeholder entry first whenever a list has more than one item, which shifts
 * every saved-index lookup by one. A battery that a step's current exceeds triggers a warning
 * dialog a short time later, run through a shared timer and then the event thread.
 */
package com.st.microxplorer.power.gui;

import com.st.microxplorer.power.mcu.PowerInfo;
import com.st.microxplorer.util.GuiUtils;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeSupport;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.FontUIResource;

import org.jdesktop.swingx.JXTaskPane;
import org.jdesktop.swingx.JXTaskPaneContainer;

/**
 *
 * Power option panel contains microcontroller selection
 * temperature, vdd and battery selection and some notes panel
 *
 */
public class JPowerParameterPanel extends JXTaskPaneContainer
{
    private static final long serialVersionUID = -7592412471828549148L;
    /**
     * Placeholder that fillBox inserts at index 0 when a list has more than one item; each
     * listener compares the selected item with it to mean "nothing chosen".
     */
    private final String nullString = "-------Choose--------";
    private JXTaskPane microSelectionPanel;
    private JXTaskPane temp_VddPanel;
    private JXTaskPane batteryPanel;
    private JXTaskPane notesPanel;
    private JXTaskPane helpPanel;

    /**
     * Copied from PowerInfo on every rebuild and shown as fixed labels in the selection pane.
     */
    private String family;
    private String subFamily;
    private String mcu;

    /**
     * Set by the part number listener: the chosen part, or "" when the placeholder is chosen; it
     * stays null until a part has been selected once.
     */
    private String partNumber;

    /**
     * Battery figures shown in the labels below; all are reset to 0.0f when no battery is
     * selected.
     */
    private float battery_capacity;
    private float battery_selfDis;
    private float battery_nomVol;
    private float battery_maxCont;
    private float battery_maxPulse;

    /**
     * 0 when the temperature placeholder is selected; any other value is passed to the power panel
     * unchanged.
     */
    private int temperature;
    /**
     * null while no Vdd is chosen; updateBatteryBox then empties the battery box.
     */
    private Double vdd;
    /**
     * null when no battery is selected; wrongBatterySelected reads it to look up the max
     * continuous current.
     */
    private String battery;

    private JComboBox partNumberBox;
    private JComboBox temperatureBox;
    private JComboBox vddBox;
    private JComboBox batteryBox;

    /**
     * Value labels, rewritten from the battery fields each time the battery selection changes.
     */
    private JLabel Lbattery_capacity;
    private JLabel Lbattery_selfDis;
    private JLabel Lbattery_nomVol;
    private JLabel Lbattery_maxCont;
    private JLabel Lbattery_maxPulse;

    private JLabel LdataSheetLabel;
    private JPowerPanel powerPanel;
    /**
     * The power panel is registered as its only listener in the constructor.
     */
    private PropertyChangeSupport boundSupport;

    /**
     * Icon passed to the error, save and warning dialogs opened from this panel.
     */
    private Image iconImage = IconsList.ProductIcon.getImage();
    // One daemon timer thread serves every over-current warning.
    private static final Timer batteryTimer = new Timer(true);

    /**
     * powerPanel must be stored before buildSubPanels, because every build step reads PowerInfo
     * through it.
     */
    public JPowerParameterPanel(JPowerPanel powerPanel)
    {
        this.powerPanel = powerPanel;
        boundSupport = new PropertyChangeSupport(this);
        boundSupport.addPropertyChangeListener(powerPanel);
        buildSubPanels();
    }

    /**
     * Can run more than once (resetProperty calls it again): each call discards the old panes and
     * creates new boxes and listeners, so references to earlier boxes are no longer shown.
     */
    private void buildSubPanels()
    {
        PowerInfo powerInfo = powerPanel.getPowerInfo();
        // Clears the previous panes so a rebuild does not stack a second set under the first.
        removeAll();

        // These fields must be set before buildMCUSelectionPanel, which copies them into labels.
        this.family = powerInfo.getFamily();
        this.subFamily = powerInfo.getSubFamily();
        this.mcu = powerInfo.getMcu();

        /**
         * Centralize the font
         */
        UIManager.put("TaskPane.font", new FontUIResource(new Font("Verdana",
                Font.BOLD, 10)));
        // Look-and-feel defaults are set before the panes are created below so the new panes use
        // them.
        UIManager.put("TaskPane.titleBackgroundGradientStart", Color.white);
        UIManager.put("TaskPane.titleBackgroundGradientEnd", new Color(208, 223,
                245));

        /**
         * Panels list:
         * microSelectionPanel contains Microcontroller selection
         * temp_VddPanel contains Ambient Temperature and Vdd selection
         * batteryPanel contains battery selection
         * notesPanel contains information notes
         * helpPanel contains help information
         */
        buildMCUSelectionPanel();
        buildTemperatureVddPanel();
        buildBatteryPanel();
        buildNotesPanel();
        buildHelpPanel();

        // Panes are added in this order, which is the top-to-bottom order on screen.
        add(microSelectionPanel);
        add(temp_VddPanel);
        add(batteryPanel);
        add(notesPanel);
        add(helpPanel);

        // After the panes exist, updatePartNumberBox fills the part box; that fill fires the part
        // listener, which in turn shows or hides the other panes.
        setMinimumSize(new Dimension(100,100));

        /**
         * Update partNumber panel
         */
        updatePartNumberBox();
    }

    /**
     * Microcontroller selection
     */

    private void buildMCUSelectionPanel()
    {

        // Read here only for the datasheet name placed next to the link label.
        PowerInfo powerInfo = powerPanel.getPowerInfo();

        /**
         * Microcontroller Selection panel
         */

        microSelectionPanel = new JXTaskPane();

        /**
         * Headline
         */
        microSelectionPanel.setTitle("Microcontroller Selection");

        /**
         * Layout definition - 5 rows and 2 columns
         */

        microSelectionPanel.setLayout(new GridLayout(5, 2));

        /**
         * State labels with family, sub-family and microcontroller (not
         * editable)
         */

        microSelectionPanel.add(new JLabel("Family:"));
        // The 5x2 grid is filled row by row with exactly ten cells: three label/value pairs, the
        // datasheet link and name, then the part number label and box.
        microSelectionPanel.add(new JLabel(this.family));
        microSelectionPanel.add(new JLabel("SubFamily:"));
        microSelectionPanel.add(new JLabel(this.subFamily));

        microSelectionPanel.add(new JLabel("MCU:"));
        microSelectionPanel.add(new JLabel(this.mcu));


        // HTML text makes the label look like a blue underlined link; a successful click recolours
        // it purple.
        LdataSheetLabel = new JLabel();
        LdataSheetLabel
                .setText(String.format(
                        "<HTML><FONT color = \"#0000FF\"><U>%s</U></FONT></HTML>",
                        "Datasheet:"));
        // No tooltip until the pointer enters; mouseEntered sets it and mouseExited clears it
        // again.
        LdataSheetLabel.setToolTipText(null);
        LdataSheetLabel.addMouseListener(new MouseAdapter()
        {

            // Set again on every click before it is opened.
            URI STLink;
            String tooltip = "Go to STM32 L1 datasheets: http://www.datasheets.example/resourceSelector/app?page=fullResourceSelector&doctype=datasheet&SeriesID=1295";

            // Hand cursor and tooltip make the label behave like a hyperlink while hovered.
            @Override
            public void mouseEntered(MouseEvent event)
            {
                System.out.println("mouse enters in dataSheet label");
                LdataSheetLabel.setCursor(new Cursor(Cursor.HAND_CURSOR));
                LdataSheetLabel.setToolTipText(tooltip);
            }

            // Restores the default cursor and tooltip and repaints so the hover state does not
            // stay on screen.
            @Override
            public void mouseExited(MouseEvent event)
            {
                System.out.println("mouse exits from dataSheet label");
                LdataSheetLabel.setToolTipText(null);
                LdataSheetLabel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                LdataSheetLabel.repaint();
            }

            // Opens the datasheet page in the system browser through Desktop; if Desktop is not
            // supported nothing happens, a browse failure shows an error dialog, and a malformed
            // URI is only printed.
            @Override
            public void mouseClicked(MouseEvent mouseEvent)
            {
                String warningMessage = null;
                System.out.println("mouse click on dataSheet label");
                try
                {
                    STLink = new URI(
                            "http://www.datasheets.example/resourceSelector/app?page=fullResourceSelector&doctype=datasheet&SeriesID=1295");
                    System.out
                            .println("Now, try to open the link in vendor web site on STM32L1 datasheets: "
                                    + STLink);
                    if (mouseEvent.getClickCount() > 0)
                    {
                        if (Desktop.isDesktopSupported())
                        {
                            try
                            {
                                Desktop.getDesktop().browse(STLink);
                                LdataSheetLabel
                                        .setText(String
                                                .format(
                                                        "<HTML><FONT color = \"#800080\"><U>%s</U></FONT></HTML>",
                                                        "Datasheet:"));
                            }
                            catch (Exception ex)
                            {
                                System.out.println("Link " + STLink
                                        + " cannot ne opened!");
                                // The dialog is parented to the main panel's frame so it appears
                                // over the application window.
                                Frame frame = powerPanel.getParentMainPanel()
                                        .getFrame();
                                    warningMessage = "The URI \"" + STLink + "\" cannot be opened.";
                                    GuiUtils.showOptionDialog(frame, warningMessage, "Error",
                                            JOptionPane.DEFAULT_OPTION,
                                               JOptionPane.ERROR_MESSAGE, iconImage);
                            }
                        }
                    }
                } catch (URISyntaxException e)
                {
                    e.printStackTrace();
                }
            }
        });

        // Datasheet name from PowerInfo, shown beside the link label.
        microSelectionPanel.add(LdataSheetLabel);
        microSelectionPanel.add(new JLabel(powerInfo.getDatasheet()));
        // Last row: the part number label and its combo box.
        microSelectionPanel.add(new JLabel("Part Number:"));

        /**
         * Part Number Combo box
         */
        partNumberBox = new JComboBox();
        microSelectionPanel.add(partNumberBox);
        // Each selection change sends DESELECTED for the old item and SELECTED for the new one;
        // only SELECTED is handled so the work runs once. Filling the box also fires it, because
        // DefaultComboBoxModel selects the first element added to an empty model.
        partNumberBox.addItemListener(new ItemListener()
        {
            @Override
            public void itemStateChanged(ItemEvent event)
            {
                if (event.getStateChange() == ItemEvent.SELECTED)
                {
                    // A non-empty, modified sequence is about to be replaced, so the user may save
                    // it first; the part change goes ahead whatever the answer.
                    SequenceTable table = powerPanel.getSequenceTable();

                    if (table.getRowCount() > 0
                            && powerPanel.isConfigModified())
                    {
                        String TextToDisplay = "The current sequence will be lost if not already saved before \n"
                                + "changing the part number. Save the current sequence first?";

                        int answer = GuiUtils.showOptionDialog(null,
                                TextToDisplay, "Save sequence?",
                                JOptionPane.YES_NO_OPTION,
                                JOptionPane.WARNING_MESSAGE, iconImage);
                        // Only a Yes answer saves, through the output panel; No or closing the
                        // dialog continues without saving.
                        if (answer == JOptionPane.YES_OPTION)
                        {
                            System.out.println("Save sequence first");
                            JPowerOutPanel powerOutPanel = powerPanel
                                    .getPowerOutPanel();
                            powerOutPanel.saveSequence();
                        }
                    }
                    // A real part shows the dependent panes and refills their boxes; the
                    // placeholder hides them and clears the sequence.
                    if (!event.getItem().equals(nullString))
                    {

                        partNumber = (String) partNumberBox.getSelectedItem();
                        // The power panel learns of the new part before the temperature and Vdd
                        // boxes are refilled, so the events those refills fire apply to this part.
                        powerPanel.handlePartNumberChangedEvent(partNumber);
                        /**
                         * When partNumber was correctly found then make the
                         * temperatureVddPanel, batteryPanel, notesPanel and
                         * helpPanel be visible for the further parameter selection.
                         */
                        temp_VddPanel.setVisible(true);
                        batteryPanel.setVisible(true);
                        notesPanel.setVisible(true);
                        helpPanel.setVisible(true);

                        // Each refill selects an entry and fires that box's listener, which
                        // reports the new temperature or Vdd; the Vdd listener then refills the
                        // battery box.
                        updateTemperatureBox();
                        updateVddBox();
                    }
                    else
                    {
                        // Empty rather than null, so the field records that the placeholder was
                        // chosen.
                        partNumber = "";
                        powerPanel.handlePartNumberChangedEvent(null);
                        /**
                         * When partNumber was not found then make the
                         * temperatureVddPanel, batteryPanel, notesPanel and
                         * helpPanel be not visible. These panels will be set
                         * visible again once the partNumber will be found.
                         */
                        temp_VddPanel.setVisible(false);
                        batteryPanel.setVisible(false);
                        notesPanel.setVisible(false);
                        helpPanel.setVisible(false);
                        // With no part selected the sequence table is emptied.
                        powerPanel.cleanSequenceTable();
                    }

                    // Both branches mark the configuration as modified.
                    setConfigToModified();
                }
            }
        });

    }

    /**
     * Two Box selections from the three of the parameter panel
     */

    private void buildTemperatureVddPanel()
    {

        /**
         * Task panel to top container
         */

        temp_VddPanel = new JXTaskPane();

        /**
         * Headline
         */

        temp_VddPanel.setTitle("Parameter Selection");

        /**
         * Layout definition - 2 rows and 2 columns
         */

        temp_VddPanel.setLayout(new GridLayout(2, 2));

        /**
         * Temperature Label
         */

        temp_VddPanel.add(new JLabel("Ambient Temperature (\u2103):"));
        /**
         * Temperature Combo box
         */
        temperatureBox = new JComboBox();
        // Forwards every selection to the power panel, with the placeholder sent as temperature 0.
        temperatureBox.addItemListener(new ItemListener()
        {
            @Override
            public void itemStateChanged(ItemEvent event)
            {
                if (event.getStateChange() == ItemEvent.SELECTED)
                {
                    if (!event.getItem().equals(nullString))
                    {
                        // Entries come from PowerInfo's temperature list and are cast to Integer.
                        temperature = (Integer) temperatureBox
                                .getSelectedItem();
                    }
                    else
                    {
                        temperature = 0;
                    }

                    powerPanel.handleTemperatureChangedEvent(temperature);
                }
            }
        });

        temp_VddPanel.add(temperatureBox);

        /**
         * Power supply voltage Label
         */
        temp_VddPanel.add(new JLabel("Vdd Power Supply (V):"));

        /**
         * Power supply voltage Combo box
         */
        vddBox = new JComboBox();
        // Only a real Vdd value is forwarded; choosing the placeholder sets vdd to null, forwards
        // nothing and leaves the battery box as it was.
        vddBox.addItemListener(new ItemListener()
        {
            @Override
            public void itemStateChanged(ItemEvent event)
            {
                if (event.getStateChange() == ItemEvent.SELECTED)
                {
                    if (!event.getItem().equals(nullString))
                    {
                        // Entries come from PowerInfo's Vdd list and are cast to Double.
                        vdd = (Double) vddBox.getSelectedItem();
                    }
                    else
                    {
                        vdd = null;
                    }

                    if (vdd != null)
                    {
                        powerPanel.handleVddChangedEvent(vdd);

                        // Runs after the power panel has the new Vdd; the battery list depends on
                        // the chosen Vdd.
                        updateBatteryBox();
                    }
                }
            }

        });

        temp_VddPanel.add(vddBox);
    }

    /**
     * Battery selection panel
     */
    private void buildBatteryPanel()
    {

        /**
         * Task panel to top container
         */

        batteryPanel = new JXTaskPane();

        /**
         * Headline
         */
        batteryPanel.setTitle("Battery Selection");

        /**
         * Layout definition - 6 rows and 2 columns
         */
        batteryPanel.setLayout(new GridLayout(6, 2));

        /**
         * This state labels are not editable
         */
        batteryPanel.add(new JLabel("Battery:"));

        /**
         * Battery Combo Box
         */
        batteryBox = new JComboBox();
        // The 6x2 grid holds twelve cells: the battery label and box, then five label/value pairs
        // for the battery figures.
        batteryPanel.add(batteryBox);

        // Built from the current field values, so a first build shows "0.0 mAh" and so on, and a
        // rebuild shows the last battery's figures.
        Lbattery_capacity = new JLabel(battery_capacity + " mAh");
        Lbattery_selfDis = new JLabel(battery_selfDis + " %/month");
        Lbattery_nomVol = new JLabel(battery_nomVol + " V");
        Lbattery_maxCont = new JLabel(battery_maxCont + " mA");
        Lbattery_maxPulse = new JLabel(battery_maxPulse + " mA");

        /**
         * Add battery_capacity to the label
         */
        batteryPanel.add(new JLabel("Capacity:"));
        batteryPanel.add(Lbattery_capacity);

        /**
         * Add Self Discharge to the label
         */
        batteryPanel.add(new JLabel("Self Discharge:"));
        batteryPanel.add(Lbattery_selfDis);

        /**
         * Add Vnom to the label
         */
        batteryPanel.add(new JLabel("Nominal Voltage:"));
        batteryPanel.add(Lbattery_nomVol);

        /**
         * Add ContMax to the label
         */
        batteryPanel.add(new JLabel("Max Cont Current:"));
        batteryPanel.add(Lbattery_maxCont);

        /**
         * Add pulseMax to the label
         */
        batteryPanel.add(new JLabel("Max Pulse Current:"));
        batteryPanel.add(Lbattery_maxPulse);


        // Updates the battery figures and labels, notifies the power panel, and when a step is
        // reported incompatible schedules the warning dialog.
        batteryBox.addItemListener(new ItemListener()
        {
            @Override
            public void itemStateChanged(ItemEvent event)
            {
                if (event.getStateChange() == ItemEvent.SELECTED)
                {

                    // Stays 0 for the placeholder, so no warning is scheduled.
                    int stepNb = 0;
                    if (event.getItem().equals(nullString))
                    {
                        battery = null;
                        battery_capacity = 0.0f;
                        battery_selfDis = 0.0f;
                        battery_nomVol = 0.0f;
                        battery_maxCont = 0.0f;
                        battery_maxPulse = 0.0f;
                    }
                    else
                    {
                        battery = (String) batteryBox.getSelectedItem();

                        // A nonzero result is the step number named in the delayed warning dialog.
                        stepNb = powerPanel.checkBatteryCompatibilityWithSteps(battery);

                        PowerInfo powerInfo = powerPanel.getPowerInfo();
                        battery_capacity = powerInfo
                                .getBatteryCapacity(battery);
                        battery_selfDis = powerInfo
                                .getBatterySelfDischarge(battery);
                        battery_nomVol = powerInfo
                                .getBatteryNominalVoltage(battery);
                        battery_maxCont = powerInfo
                                .getBatteryMaxContinuous(battery);
                        battery_maxPulse = powerInfo
                                .getBatteryMaxPulseCurrent(battery);
                    }

                    // Labels are rewritten after the fields, so they show zeros for the
                    // placeholder or the figures just read from PowerInfo.
                    setConfigToModified();
                    Lbattery_capacity.setText(battery_capacity + " mAh");
                    Lbattery_selfDis.setText(battery_selfDis + " %/month");
                    Lbattery_nomVol.setText(battery_nomVol + " V");
                    Lbattery_maxCont.setText(battery_maxCont + " mA");
                    Lbattery_maxPulse.setText(battery_maxPulse + " mA");

                    // Lays the pane out again because the label texts, and so their widths, have
                    // changed.
                    batteryPanel.validate();

                    if (battery == null)
                    {
                        powerPanel.handleBatteryNotSelectedEvent();
                    }
                    else
                    {
                        PowerInfo powerInfo = powerPanel.getPowerInfo();
                        // Compatibility is first set to "Yes"; if the user accepts an incompatible
                        // battery in the later warning, wrongBatterySelected changes it to "No".
                        powerInfo.setBatteryCompatibility("Yes");
                        powerPanel.handleBatteryChangedEvent(battery);
                    }

                    // The dialog is not shown from inside this listener; it is run later through
                    // the shared timer.
                    if (stepNb != 0)
                    {
                        TimerTaskForBattery timerTask = new TimerTaskForBattery(
                                stepNb);
                        // The warning is scheduled about 100 ms later and runs on the event thread,
                        // after this handler has returned. Because the timer is a daemon, a pending
                        // task does not keep the JVM alive.
                        batteryTimer.schedule(timerTask, 100);
                    }
                }
            }
        });
    }

    /**
     * Notes selection panel
     */
    private void buildNotesPanel()
    {

        /**
         * Task panel to top container
         */
        notesPanel = new JXTaskPane();

        /**
         * Headline
         */
        notesPanel.setTitle("Information notes");

        /**
         * Text for notes to add to the panel
         */
        notesPanel
                .add(new JLabel("* PCC measurements are done in typical conditions,"));
        notesPanel
                .add(new JLabel("  compatible with a battery nominal voltage at 3.0 V"));
        notesPanel.add(new JLabel("* No load on I/O pins."));
        notesPanel.add(new JLabel("* Run consumption measurements are performed"));
        notesPanel.add(new JLabel("  with Dhrystone 2.1 code."));
        notesPanel
                .add(new JLabel("* For IPs measurements, IPs are just clocked on."));
        notesPanel
                .add(new JLabel("* Voltage Regulator is in Low Power mode for STOP, "));
        notesPanel
                .add(new JLabel("  LOWPOWER_SLEEP and LOWPOWER_RUN modes"));
        notesPanel.add(new JLabel("  "));
        notesPanel.add(new JLabel("Limitations:"));
        notesPanel
                .add(new JLabel("  * IPs measurements are done for Vdd = 3.0 V"));
        notesPanel.add(new JLabel("  * Stop and Standby: "));
        notesPanel
                .add(new JLabel("      - consumption measurements are done for Vdd = 3.0 V"));
        notesPanel
                .add(new JLabel("      - better results would be obtained with Vdd = 1.8 V"));

        /**
         * Make appear a vertical scroll bar if necessary
         */
        notesPanel.setScrollOnExpand(true);

        /**
         * Switch off the animation effects when the task pane is expanded or
         * collapsed.
         */
        notesPanel.setAnimated(false);
        // Starts collapsed, so only the pane's title is shown until the user expands it.
        notesPanel.setCollapsed(true);
    }

    /**
     * Help selection panel
     */
    private void buildHelpPanel()
    {

        /**
         * Task panel to top container
         */
        helpPanel = new JXTaskPane();

        /**
         * Headline
         */
        helpPanel.setTitle("Help");

        /**
         * Text for help to add to the panel
         */
        helpPanel.add(new JLabel("Press F1 or use 'Help Content' menu:"));
        helpPanel
                .add(new JLabel(
                        "- Chapter 5: \"Power Consumption Calculator plugin\""));

        /**
         * Switch off the animation effects when the task pane is expanded or
         * collapsed.
         */
        helpPanel.setAnimated(false);
        // Starts collapsed like the notes pane.
        helpPanel.setCollapsed(true);
    }

    /**
     * Update Part Number box content from the part number list of the
     * power information and select the current part number.
     */
    private void updatePartNumberBox()
    {
        // With several parts the placeholder sits at index 0, so a part at list index i is at box
        // index i+1; for example a saved part at list index 2 of 3 is selected as box index 3. A
        // saved part missing from the list gives indexOf -1, which selects box index 0, the
        // placeholder.
        PowerInfo powerInfo = powerPanel.getPowerInfo();
        Vector<String> PartNumberList = powerInfo.getPartNumberList();
        fillBox(partNumberBox, PartNumberList);
        System.out.println("Nb of element of partNumberBox: "
                + partNumberBox.getItemCount());
        /**
         * Only one element in Box
         */
        if (partNumberBox.getItemCount() == 1)
        {
            // A single part is selected at once and greyed because there is nothing to choose.
            partNumberBox.setSelectedIndex(0);
            partNumberBox.setForeground(Color.gray);
        }
        else
        {
            partNumberBox.setForeground(Color.black);
            /**
             * From the preference file the part number should have a proper
             * value
             */
            String partNumber = powerInfo.getPartNumber();
            if (partNumber != null)
            {
                int index = PartNumberList.indexOf(partNumber);
                partNumberBox.setSelectedIndex(index + 1);
            }
        }
    }

    /**
     * With several temperatures index 0 is the placeholder, so the user must choose; with one,
     * index 0 is that value and the box is greyed.
     */
    private void updateTemperatureBox()
    {
        if (partNumber == null)
        {
            fillBox(temperatureBox, new Vector());
        }
        else
        {
            PowerInfo powerInfo = powerPanel.getPowerInfo();
            // The list is looked up for the part stored by the part number listener.
            fillBox(temperatureBox, powerInfo.getTemperatureList(partNumber));
            temperatureBox.setForeground(Color.black);

            /**
             * Show the first element of the list
             **/
            temperatureBox.setSelectedIndex(0);

            /**
             * Only one element in Box
             */
            if (temperatureBox.getItemCount() == 1)
            {
                System.out.println("Nb of element of temperatureBox: "
                        + temperatureBox.getItemCount());
                temperatureBox.setForeground(Color.gray);
            }
        }
    }

    /**
     * Same index rule as the part number box: the Vdd stored in PowerInfo is found with
     * Double.equals in the list and selected at index+1; a value not in the list selects the
     * placeholder.
     */
    private void updateVddBox()
    {
        if (partNumber == null)
        {
            fillBox(vddBox, new Vector());
        }
        else
        {
            PowerInfo powerInfo = powerPanel.getPowerInfo();
            Vector<Double> VddList = powerInfo.getVddList(partNumber);

            fillBox(vddBox, VddList);

            /**
             * Only one element in Box
             */
            if (vddBox.getItemCount() == 1)
            {
                vddBox.setSelectedIndex(0);
                System.out.println("Nb of element of vddBox: "
                        + vddBox.getItemCount());
                vddBox.setForeground(Color.gray);
            }
            else
            {
                vddBox.setForeground(Color.black);
                Double vdd = powerInfo.getVdd();
                if (vdd != null)
                {
                    int index = VddList.indexOf(vdd);
                    // For example with Vdd list [1.8, 3.0, 3.3] and a stored 3.0, indexOf gives 1
                    // and box index 2 is selected.
                    vddBox.setSelectedIndex(index + 1);
                }
            }
        }
    }

    /**
     * Fills the battery box for the chosen Vdd and then selects the battery named by the
     * configuration property, if any.
     */
    private void updateBatteryBox()
    {
        if (vdd == null)
        {
            fillBox(batteryBox, new Vector());
        }
        else
        {
            PowerInfo powerInfo = powerPanel.getPowerInfo();
            // The battery list depends on the Vdd, so this runs again after every real Vdd
            // selection.
            Vector<String> BatteryNameList = powerInfo.getBatteryList(vdd);

            fillBox(batteryBox, BatteryNameList);

            // The preferred battery comes from the configuration property "PCC.Battery". An empty
            // default means there is no preference, and the box is left as fillBox set it.
            String LocalBatteryName = powerPanel.getProperty(
                    "PCC.Battery", "");
            // With list [A, B] and preference B, indexOf gives 1 and box index 2 is selected; a
            // missing preference gives -1, which selects the placeholder at index 0.
            if (!LocalBatteryName.isEmpty())
            {
                int index = BatteryNameList.indexOf(LocalBatteryName);
                // the "Choose" entry is only present when there are several batteries
                if (BatteryNameList.size() > 1)
                {
                    batteryBox.setSelectedIndex(index + 1);
                }
                else if (index >= 0)
                {
                    batteryBox.setSelectedIndex(index);
                }
            }
        }
    }

    /**
     * Clears the box and refills it. For [3.0, 3.3] the box holds the placeholder, 3.0 and 3.3; a
     * one-item list is added without placeholder, and an empty list leaves the box empty.
     */
    private void fillBox(JComboBox cb, List itemList)
    {
        // The cast holds for the boxes here because the no-argument JComboBox constructor creates
        // a DefaultComboBoxModel.
        DefaultComboBoxModel model = (DefaultComboBoxModel) cb.getModel();
        model.removeAllElements();
        /**
         * Display the list of items only if there are many elements not only
         * one.
         */
        if (itemList.size() > 1)
        {
            // Inserted first so the first element auto-selected by the model is the placeholder,
            // not a real value.
            model.addElement(nullString);
        }
        Iterator iterItem = itemList.iterator();
        while (iterItem.hasNext())
        {
            model.addElement(iterItem.next());
        }
    }

    /**
     * Rebuilds the panels and selects the given values.
     */

    public void resetProperty(String partNumber, int Temperature, double Vdd,
                              String Battery)
    {
        // Values are selected in dependency order: the part fills the temperature and Vdd boxes,
        // and the Vdd fills the battery box, so each later value is already in its box. A value
        // absent from a non-editable box leaves that selection unchanged.
        buildSubPanels();
        partNumberBox.setSelectedItem(partNumber);
        // The int and double arguments are boxed to Integer and Double, so they match the box
        // entries with equals.
        temperatureBox.setSelectedItem(Temperature);
        vddBox.setSelectedItem(Vdd);
        batteryBox.setSelectedItem(Battery);

    }

    /**
     * Clears the stored battery and selects index 0, the placeholder when several batteries are
     * listed.
     */
    public void resetBattery()
    {
        battery = null;
        battery_capacity = 0.0f;
        battery_selfDis = 0.0f;
        battery_nomVol = 0.0f;
        battery_maxCont = 0.0f;
        battery_maxPulse = 0.0f;
        // The battery listener runs only if this changes the selection; it then zeros the labels
        // and reports that no battery is selected.
        batteryBox.setSelectedIndex(0);
    }

    /**
     * Delegates to the power panel, which holds the modified flag also checked by the part number
     * listener.
     */
    private void setConfigToModified()
    {
        powerPanel.setConfigToModified();
    }

    /**
     * Runs on the event thread through TimerTaskForBattery. Asks whether to keep a battery whose
     * max continuous current a step exceeds: keeping it sets compatibility "No", and any other
     * answer clears the battery.
     */
    public void wrongBatterySelected(int stepNb)
    {
        String warningMessage;
        PowerInfo powerInfo = powerPanel.getPowerInfo();
        powerInfo.setBatteryCompatibility("Yes");
        Frame frame;
        if (powerPanel.getInternalRunningMode())
        {
            frame = powerPanel.getParentFrame();
        }
        else
        {
            frame = powerPanel.getParentMainPanel().getFrame();
        }
        // Read for the battery stored by the battery listener; it is multiplied by 1,000,000
        // before ConversionUnit formats it, so 0.5 becomes 500000 before formatting.
        float batteryMaxContinuous = powerInfo
                .getBatteryMaxContinuous(battery);
        float batteryMaxContCurrent = batteryMaxContinuous * 1000000f;
        String batteryMaxContCurrentString = ConversionUnit
                .consumptionStringConversion(batteryMaxContCurrent);

        // The name in the message and in the keep event comes from PowerInfo, not from the battery
        // field.
        String batteryName = powerInfo.getBattery();

        warningMessage = "The average current of step(" + stepNb + ")"
                + " is higher than the max continuous current (" + batteryMaxContCurrentString
                + ") of the " + batteryName + " battery !\n"
                + "\nDo you want to continue?";
        int answer;

        // Internal running mode uses a plain JOptionPane dialog without the product icon;
        // otherwise the GuiUtils dialog with the icon is used.
        if (powerPanel.getInternalRunningMode())
        {
            answer = JOptionPane.showOptionDialog(frame, warningMessage,
                    "Warning", JOptionPane.YES_NO_OPTION,
                    JOptionPane.WARNING_MESSAGE, null, null, null);
        }
        else
        {
            answer = GuiUtils.showOptionDialogWithCustomOptions(frame,
                    warningMessage, "Warning", JOptionPane.YES_NO_OPTION,
                    JOptionPane.WARNING_MESSAGE, iconImage, null, null);
        }
        // OK_OPTION and YES_OPTION are both 0, so this case is the Yes answer.
        switch (answer)
        {
            case JOptionPane.OK_OPTION:
                powerInfo.setBatteryCompatibility("No");
                powerPanel.handleBatteryChangedEvent(batteryName);
                break;

            // No, and closing the dialog (CLOSED_OPTION), both fall here and undo the battery
            // choice.
            default:
                powerPanel.handleBatteryNotSelectedEvent();
                resetBattery();
                break;
        }
    }

    /**
     * Runs once on the daemon timer thread after the delay given in the battery listener.
     */
    class TimerTaskForBattery extends TimerTask
    {
        private int stepNb;

        /**
         * The step number is kept for the warning text.
         */
        public TimerTaskForBattery(int stepNb)
        {
            this.stepNb = stepNb;
        }

        @Override
        public void run()
        {
            System.out.println("Start time:" + new Date());
            // The dialog and the battery box belong to the event thread.
            SwingUtilities.invokeLater(new Runnable()
            {
                public void run()
                {
                    // Shows the warning dialog on the event thread, passing the stored step
                    // number.
                    wrongBatterySelected(stepNb);
                }
            });

            System.out.println("End time:" + new Date());

        }
    }
}
