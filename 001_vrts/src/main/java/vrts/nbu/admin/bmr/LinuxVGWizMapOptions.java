/*
 * Builds the wizard page where the user picks one of three ways to recreate a Linux volume group,
 * and records the choice as a number (1, 2 or 3) in m_selectedMapOption. A shared item listener on
 * the three radio buttons sets that number and toggles the Finish button. The disk selection panel
 * reads it through wizard.getPanel(1): it passes it on when fetching disks, and checks the new
 * group's size only for option 2. The field stays 0 until a button-selected event reaches the
 * listener.
 */
package vrts.nbu.admin.bmr;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;

import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.MultilineRadioButton;
import vrts.nbu.admin.bmr.db.LinuxVolumeGroup;

public class LinuxVGWizMapOptions extends BMRBaseFormattedWizardPanel
    implements LocalizedConstants {
    
    private ButtonGroup m_buttonGroupLayout;
    private Insets m_zeroInsets = new Insets(0, 0, 10, 5);
    private Insets m_labelInsets = new Insets(5, 0, 10, 20);
    /**
     * One listener instance serves all three radio buttons and tells them apart by event source.
     */
    private RadioButtonListener radioButtonListener;

    private MultilineRadioButton m_rbRecreateOriginal;
    private MultilineRadioButton m_rbRecreateAndMap;
    private MultilineRadioButton m_rbRecreateOnly;

    // option selected
    private int m_selectedMapOption = 0;

    public LinuxVGWizMapOptions(DefaultWizardPanelArgSupplier argSupplier){
        super(1, null, argSupplier, WIZ_VolumeGroupMappingUtility, 
            WIZ_SelectVGMappingOption, null, null, 2);
        // The panel layout is built once, here, while initialize only adjusts which button is
        // selected, so reopening the page keeps the same buttons.
        constructPane();
    }
    
    /**
     * Selects the default option on initialization.
     */
    public void initialize(Object obj) {
        super.initialize(obj);
        setDefaultOption();
    }

    /**
     * Build the panel contents
     */
    private void constructPane() {
        JPanel jp = new JPanel(new GridBagLayout());

        int gridy = 0;
        
        CommonLabel m_lblVolumeGroup = new CommonLabel(LBc_Volume_Group);
        radioButtonListener = new RadioButtonListener();
        // The name label and value share row 0 without advancing gridy, so the radio buttons below
        // start at row 0 of their own panel.
        Utilities.constrain(m_lblVolumeGroup, jp, 0, gridy, GridBagConstraints.WEST,
                GridBagConstraints.NONE, m_zeroInsets, 0.0, 0.0, 1, 1);
 
        CommonLabel m_lblVGName = new CommonLabel((
            (LinuxVolumeGroup) getWizardArgSupp().getSourceObject()).getName());
        Utilities.constrain(m_lblVGName, jp, 1, gridy, GridBagConstraints.WEST,
                    GridBagConstraints.NONE, m_zeroInsets, 0.0, 0.0, 1, 1);

        //New Panel for Radio Buttons
        JPanel cbP = new JPanel(new GridBagLayout());
         
        // The ButtonGroup keeps the three options mutually exclusive, so each new selection also
        // fires a DESELECTED event on the old one.
        m_buttonGroupLayout = new ButtonGroup();        
        
        m_rbRecreateOriginal = new MultilineRadioButton(RB_RecreateVGPVOriginal);
        m_buttonGroupLayout.add(m_rbRecreateOriginal);
        m_rbRecreateOriginal.addItemListener(radioButtonListener);
        Utilities.constrain(m_rbRecreateOriginal, cbP, 0, gridy++,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                m_labelInsets, 1.0, 0.0, 1, 1);

        m_rbRecreateAndMap = new MultilineRadioButton(RB_RecreateVGPVMap);
        m_buttonGroupLayout.add(m_rbRecreateAndMap);
        m_rbRecreateAndMap.addItemListener(radioButtonListener);
        Utilities.constrain(m_rbRecreateAndMap, cbP, 0, gridy++,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                m_labelInsets, 1.0, 0.0, 1, 1);

        m_rbRecreateOnly = new MultilineRadioButton(RB_RecreateVGPVOnly);
        m_buttonGroupLayout.add(m_rbRecreateOnly);
        m_rbRecreateOnly.addItemListener(radioButtonListener);
        Utilities.constrain(m_rbRecreateOnly, cbP, 0, gridy++,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                m_labelInsets, 1.0, 0.0, 1, 1);
        
        // The radio panel goes in row 1 and spans three columns, below the label and name row.
        Utilities.constrain(cbP, jp, 0, 1, GridBagConstraints.WEST,
            GridBagConstraints.HORIZONTAL, new Insets(0, 20, 20, 10), 1.0, 0.0, 3, 1);

        setBody(jp);
    }    
    /**
     * Get selected option 
     * @return the selected map option.
     */
    public int getSelectedMapOption() {
        return m_selectedMapOption;
    }
    
    /**
     * Get the Dialog 
     */
    private LinuxVGWizMapOptions getDialog(){
        return this;
    }

    /**
     * Default option selected is m_rbRecreateOriginal,
     * unless another option is already selected.
     */
    private void setDefaultOption() {
        // On a later visit an earlier choice of option 2 or 3 is kept. Otherwise the first option
        // is selected, which fires the listener and sets option 1. Finish is shown directly as
        // well, because selecting an already selected button fires no event.
        if( !m_rbRecreateAndMap.isSelected() && !m_rbRecreateOnly.isSelected() ) {
            m_rbRecreateOriginal.setSelected(true);
            showFinishButton(true);
        }
    }
    
    /**
     * Overriding abstract inherited method to set help topic info object
     */
    public HelpTopicInfo getHelpTopicInfo() {
        return new HelpTopicInfo(getBmrHelpSetId(),
                                "BMRDDRWizardLinuxVGMapOptionsPage");
    }

    /**
     * Inner Class Listener to handle radio button selection
     */
    class RadioButtonListener implements ItemListener {

        public void itemStateChanged(ItemEvent ie) {
            // DESELECTED events are ignored, so only the newly chosen button updates the option.
            if(ie.getStateChange() == ItemEvent.SELECTED) {
                if (ie.getSource() == m_rbRecreateOriginal) {
                    showFinishButton(true);
                    m_selectedMapOption = 1;
                } else {
                    showFinishButton(false);
                    // Options 2 and 3 hide Finish, so the user must go on to the disk selection
                    // page.
                    if(ie.getSource() == m_rbRecreateAndMap) {
                        m_selectedMapOption = 2;
                    } 
                    if(ie.getSource() == m_rbRecreateOnly) {
                        m_selectedMapOption = 3;
                    }
                }
            }
        }
    }
    
}
