/*
 * Opens the creation dialog that matches where the action was triggered: a new robot from the
 * vault manager, a new vault from a robot, or a new profile from a vault. Each branch shows a wait
 * cursor on the main frame while the dialog is constructed. It restores the default cursor before
 * the dialog is shown.
 */
package vrts.nbu.admin.bpvault;

import java.awt.Cursor;
import java.awt.event.ActionEvent;

import vrts.shared.admin.VaultConstants;

public class NewAction extends VaultBaseAction implements VaultConstants,
        LocalizedConstants {
    public NewAction(VaultBaseMgmt vaultBaseMgmt, String actionSourceType) {
        super(vaultBaseMgmt, actionSourceType);
    }

    public void actionPerformed(ActionEvent event) {
        // The three source types are distinct strings, so at most one branch runs, and any other
        // type does nothing.
        if (actionSourceType_.equals("VLT_MGR")) {

            vaultBaseMgmt_.getSelectedObject();
            vaultBaseMgmt_.getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

            RobotDialog robotDialog = new RobotDialog(ST_NEW_ROBOT,
                                                    vaultBaseMgmt_,"new");
            vaultBaseMgmt_.getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            // The dialog is built even when the data load was interrupted, but it is shown only if
            // the load completed.
            if (!vaultBaseMgmt_.getVaultDataManager().getLoadInterrupted()) {
                robotDialog.setVisible(true);
            }
        }

        if (actionSourceType_.equals("ROBOT")) {

            vaultBaseMgmt_.getSelectedObject();
            vaultBaseMgmt_.getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

            VaultDialog vaultDialog = new VaultDialog(ST_NEW_VAULT,
                                                     vaultBaseMgmt_,
                                                     "new");
            vaultBaseMgmt_.getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            if (!vaultBaseMgmt_.getVaultDataManager().getLoadInterrupted()) {
                vaultDialog.setVisible(true);
            }
        }


        if ( actionSourceType_.equals("VAULT") ) {

            vaultBaseMgmt_.getSelectedObject();
            vaultBaseMgmt_.getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            ProfileNameDialog profileNameDialog = new ProfileNameDialog(ST_NEW_PROFILE,
                                                        vaultBaseMgmt_, "new");
            vaultBaseMgmt_.getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            // Unlike the robot and vault branches, this dialog is shown without checking for an
            // interrupted load.
            profileNameDialog.setVisible(true);
        }

    }
}
