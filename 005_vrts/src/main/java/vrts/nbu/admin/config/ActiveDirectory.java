package vrts.nbu.admin.config;

import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.TriStateMultilineCheckBox;

/**
 * Configuration node for two host properties, PERFORM_CONSISTENCY_CHECK and
 * CONTINUE_BACKUP_ON_FAILURE, each shown as a check box that turns tri-state when the selected
 * hosts disagree.
 */
public class ActiveDirectory extends ConfigObject
    implements LocalizedConstants, HPConstants {

    private String title = SS_ActiveDirectory;

    private TriStateMultilineCheckBox consistencyCheckCB_;
    private TriStateMultilineCheckBox continueBackupCB_;
    private JPanel panel;
    private String hName_, hNameDot_;

    ActiveDirectory(HPD hpdInstance) {
        super(hpdInstance);
    }

    protected JPanel getMyDisplayComponent() {
        panel = new JPanel(new GridBagLayout());
        
        consistencyCheckCB_ = 
            new TriStateMultilineCheckBox(CB_ConsistencyCheck,
                                          0, 500);
        consistencyCheckCB_.setTriStateBehavior(false);
        
        continueBackupCB_ = 
            new TriStateMultilineCheckBox(CB_ContinueBackup,
                                          0, 500);
        continueBackupCB_.setTriStateBehavior(false);
        // The continue-backup box depends on the consistency-check box, so this listener keeps the
        // pair in step whenever the first box changes.
        consistencyCheckCB_.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent itemEvent) {
                if (itemEvent.getSource() == consistencyCheckCB_) {
                    // states 0 and 1 clear and disable the dependent
                    // check box, state 2 enables it
                    if (itemEvent.getStateChange() == 0 ||
                        itemEvent.getStateChange() == 1) {
                        continueBackupCB_.setState(0);
                        continueBackupCB_.setEnabled(false);
                    } else if (itemEvent.getStateChange() == 2) {
                        continueBackupCB_.setEnabled(true);
                    }
                }
            }
        });
        
        Insets insetConsistencyCheckCB = new Insets(25, 10, 0, 0);

        Insets insetsContinueBackupCB = new Insets(10, 25, 0, 0);
        GUIHelper.addTo(panel, consistencyCheckCB_,
                               0, 0, 1, 1,
                               1.0, 0.0,
                               18,
                               0,
                               insetConsistencyCheckCB,
                               0, 0);
        
        GUIHelper.addTo(panel, continueBackupCB_,
                               0, 1, 1, 1,
                               1.0, 1.0,
                               18,
                               0,
                               insetsContinueBackupCB,
                               0, 0);
        
        // The listener only reacts to later changes, so the dependent box's starting enabled state
        // is copied here.
        continueBackupCB_.setEnabled(consistencyCheckCB_.isSelected());
        return panel;
    }

    /**
     * Gets the NodeID attribute of the ActiveDirectory object
     *
     * @return The NodeID value
     */
    protected int getNodeID() {
        return 52;
    }

    /**
     * Gets the DisplayName attribute of the ActiveDirectory object
     *
     * @return The DisplayName value
     */
    String getDisplayName() {
        return title;
    }

    /**
     * Gets the icon of this node
     *
     * @return The ImageIcon of this node
     */
    public ImageIcon getImageIcon() {
        return new ImageIcon(URL_GF_ActiveDirectory);
    }

    /**
     * Initializes and displays the right pane of the  UI based on which specific   
     * configuration setting is  selected in the left pane
     *
     * @param refreshAll parameter
     */
    protected void refreshPanel( boolean refreshAll ) {

        // Property keys are host-qualified, e.g. host "alpha" gives
        // "alpha.PERFORM_CONSISTENCY_CHECK". Only the first host's value is read, and only after
        // isPropertySame reports agreement.
        hName_  = pm.getFirstHostName();
        hNameDot_ = hName_ + ".";

        // With refreshAll false, only the box that last had focus is refreshed, and the method
        // then returns.
        if( refreshAll || lastFocus == continueBackupCB_ ) {
            if( pm.isPropertySame("CONTINUE_BACKUP_ON_FAILURE") ) {

                // The button is NOT in tri-state mode right now, so
                // this is the correct method to set the value of the
                // button...

                continueBackupCB_.setTriStateBehavior(false);
                // "1", or "TRUE" or "YES" in any case, means checked; any other stored value means
                // unchecked.
                continueBackupCB_.setSelected(pm.getProperty(hNameDot_ +
                                              "CONTINUE_BACKUP_ON_FAILURE")
                                              .equals("1") ||
                                              pm.getProperty(hNameDot_ +
                                              "CONTINUE_BACKUP_ON_FAILURE")
                                              .equalsIgnoreCase("TRUE") ||
                                              pm.getProperty(hNameDot_ +
                                              "CONTINUE_BACKUP_ON_FAILURE")
                                              .equalsIgnoreCase("YES"));
            } else { // Property is not same across all hosts
                // Hosts disagree, so the box shows state 1, used here for values that differ
                // between hosts.
                continueBackupCB_.setTriStateBehavior(true);
                continueBackupCB_.setState(1);
            }

            if(!refreshAll)
                return;
        }

        if( refreshAll || lastFocus == consistencyCheckCB_ ) {

            if( pm.isPropertySame("PERFORM_CONSISTENCY_CHECK") ) {

                // The button is NOT in tri-state mode right now, so
                // this is the correct method to set the value of the
                // button...
                consistencyCheckCB_.setTriStateBehavior(false);
                consistencyCheckCB_.setSelected(pm.getProperty(hNameDot_ +
                                                "PERFORM_CONSISTENCY_CHECK")
                                                .equals("1") ||
                                                pm.getProperty(hNameDot_ +
                                                "PERFORM_CONSISTENCY_CHECK")
                                                .equalsIgnoreCase("TRUE") ||
                                                pm.getProperty(hNameDot_ +
                                                "PERFORM_CONSISTENCY_CHECK")
                                                .equalsIgnoreCase("YES") );
            } else {
                consistencyCheckCB_.setTriStateBehavior(true);
                consistencyCheckCB_.setState(1);
            }
            if(!refreshAll) 
                return;
        }
    }

    /**
     * Stores the values of the check boxes for all hosts
     *
     * @return  always null
     */
    String updateChangedProperties() {
        int intVal = 0;
        // State 1 means the hosts still differ and the user left the value alone, so nothing is
        // written. Returning here also skips writing the continue-backup value.
        if(consistencyCheckCB_.getState() != 1
            ) {
            if(super.getYesNo(consistencyCheckCB_.isSelected()) == "YES")
                intVal = 1;
            else
                intVal = 0;
            // The property is stored as "1" or "0" on every host; refreshPanel reads "1" back as
            // checked.
            pm.setPropertyForAllHosts("PERFORM_CONSISTENCY_CHECK", intVal + "");
        }else {
            return null;
        }
        if(continueBackupCB_.getState() != 1
            ) {
            if(super.getYesNo(continueBackupCB_.isSelected()) == "YES") 
                intVal = 1;
            else
                intVal = 0;
            pm.setPropertyForAllHosts("CONTINUE_BACKUP_ON_FAILURE", intVal + "");
        }else {
            return null;
        }
        return null;
    }

    /**
     * Set all the dataobjects for this node to its default values
     */
    protected void resetToDefaults() {
        // Resets both properties on every host, not only the first one.
        pm.resetToDefaultForAllHosts("PERFORM_CONSISTENCY_CHECK");
        pm.resetToDefaultForAllHosts("CONTINUE_BACKUP_ON_FAILURE");

    }
}
