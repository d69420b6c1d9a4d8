package vrts.nbu.admin.devicemgmt;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.Util;
import vrts.nbu.admin.AppOptionsPanel;
import vrts.nbu.admin.icache.ServerPortal;

/**
 * This class implements the application preference panels for the device
 * management domain.
 * 
 */
public class DeviceAppOptionsPanel extends AppOptionsPanel implements
 LocalizedConstants {
    /**
     * This is a reference pointer to the <CODE>DeviceAppOptions</CODE> class.
     * This is used as the holder of all the options available for this
     * application.
     * 
     */
    private DeviceAppOptions deviceAppOptions = null;
    /**
     * Stores the reference of the "Fit in window" checkbox
     */ 
    JCheckBox fitInWindowBox = null;
    /**
     * Stores the reference of the radio button containing the "Show All
     * Connections" option.
     */
    JRadioButton showAllRadioButton = null;
    /**
     * Stores the reference of the radio button containing the "Show Highlight
     * Only" option.
     */
    JRadioButton showConRadioButton = null;

    /**
     * Constructor
     * 
     * @param dAppOptions
     *            currently support class for preference at application level
     * @param sPortal
     * @param hostname
     */
    public DeviceAppOptionsPanel(DeviceAppOptions dAppOptions,
     ServerPortal sPortal, String hostname) {
        // Assign the preferences reference to this panel
        deviceAppOptions = dAppOptions;

        // Sets the layout
        setLayout(new BorderLayout(0, 2));
        setBorder(new EmptyBorder(2, 2, 2, 2));

        // Adds the options panel
        add(createOptionsPanel(), BorderLayout.NORTH);
        setSize(400, 400);
    }

    /**
     * This method releases the reference to the preferences held by this
     * class.
     */
    public void dispose() {

        // Only the back reference is dropped. The controls stay in place and can still be read.
        deviceAppOptions = null;
    }

    /**
     * This method builds the section for the applications properties: a
     * checkbox to fit the topology in the device management tool to the
     * window, and the radio buttons choosing which topology connections are
     * shown.
     * 
     * @return a panel holding all the options in this tab pane
     */
    JPanel createOptionsPanel() {
        JPanel optionPanel;

        // The controls are created here, and the getters and setters below rely on this having
        // run, which the constructor ensures.
        fitInWindowBox = new JCheckBox(ST_Fit_to_Window);
        optionPanel = new JPanel();
        optionPanel.setLayout(new GridBagLayout());
        // The checkbox goes in row 0 and the radio panel in row 1. A weightx of 1 and a weighty of
        // 0 keep both at the top left instead of spreading them vertically.
        GUIHelper.addTo(optionPanel, fitInWindowBox, 0, 0, // ( 0 , 0 )
         GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(10, // top
         10, // left
         0, // bottom
         0), // right
         1D, // weightx
         0D, // weighty
         1, // width
         1 // height
        );
        GUIHelper.addTo(optionPanel, createRadioButtonPanel(), 0, 1, // ( 0 , 1 )
         GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(10, // top
         10, // left
         0, // bottom
         0), // right
         1D, // weightx
         0D, // weighty
         1, // width
         1 // height
        );
        return optionPanel;
    }

    private JPanel createRadioButtonPanel() {
        JPanel radioPanel = new JPanel(new GridBagLayout());
        showAllRadioButton = new JRadioButton(ST_Show_All_Connections);
        showConRadioButton = new JRadioButton(ST_Show_Hilite_Only);
        // Show All starts selected so the group always has exactly one choice.
        showAllRadioButton.setSelected(true);
        // The ButtonGroup makes the two buttons exclusive, so when isShowHiLiteOnly is false, Show
        // All is selected.
        ButtonGroup buttonGroup = new ButtonGroup();
        buttonGroup.add(showAllRadioButton);
        buttonGroup.add(showConRadioButton);
        TitledBorder titledBorder = new TitledBorder(ST_Topology_Connections);
        radioPanel.setBorder(titledBorder);
        GUIHelper.addTo(radioPanel, showAllRadioButton, 0, 0, // ( 0 , 0 )
         GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, // top
                0, // left
                0, // bottom
                0), // right
                1D, // weightx
                1D);

        GUIHelper.addTo(radioPanel, showConRadioButton, 0, 1, // ( 0 , 1 )
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, // top
                        0, // left
                        0, // bottom
                        0), // right
                        1D, // weightx
                        1D);
        return radioPanel;
    }

    /**
     * Return the current state for the "Fit in window" property.
     * 
     * @return <CODE>true</CODE> indicates that the option is selected;
     *         <CODE>false</CODE> indicating otherwise.
     */
    public boolean isFitInWindow() {
        return fitInWindowBox.isSelected();
    }

    /**
     * Returns the status for the "Show Highlight Only" property.
     * 
     * @return <CODE>true</CODE> indicates that the option is selected;
     *         <CODE>false</CODE> indicating otherwise.
     */
    public boolean isShowHiLiteOnly() {
        return showConRadioButton.isSelected();
    }

    /**
     * Sets the status for the "Fit in window" property.
     * 
     * @param fit
     *            <CODE>true</CODE> indicates that the option is selected;
     *            <CODE>false</CODE> indicating otherwise.
     */
    public void setFitInWindow(boolean fit) {
        fitInWindowBox.setSelected(fit);
    }

    /**
     * Sets the status for the "Show Highlight Only" property.
     * 
     * @param hiLite
     *            <CODE>true</CODE> indicates that the option is selected;
     *            <CODE>false</CODE> indicating otherwise.
     */
    public void setShowHiLiteOnly(boolean hiLite) {
        // Deselecting a grouped button has no effect, so false is set by selecting Show All, which
        // clears the other button.
        if (hiLite) {
            showConRadioButton.setSelected(true);
        } else {
            showAllRadioButton.setSelected(true);
        }
    }

    /**
     * Brings up the documentation for this context sensitive page.
     */
    void showHelp() {
        String helpSet = "Main";
        Util.showHelpTopic(helpSet, "DPreferencesHelp", Util.getWindow(this));
    }
}
