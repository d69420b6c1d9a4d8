/*
 * Opens the vault properties dialog, reusing the one already visible by bringing it to the front
 * rather than building another.
 */
package vrts.nbu.admin.bpvault;

import java.awt.Cursor;
import java.awt.event.ActionEvent;

import vrts.shared.admin.VaultConstants;

public class OptionsAction extends VaultBaseAction implements VaultConstants,
        LocalizedConstants {

    /**
     * Kept between invocations; once hidden, it is replaced by a new dialog on the next action.
     */
    private VaultPropertiesDialog vaultPropertiesDialog = null;

    public OptionsAction(VaultBaseMgmt vaultBaseMgmt, String actionSourceType) {
        super(vaultBaseMgmt, actionSourceType);
    }

    public void actionPerformed(ActionEvent event) {
        vaultBaseMgmt_.getSelectedObject();
        vaultBaseMgmt_.getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        if (null != vaultPropertiesDialog &&
            vaultPropertiesDialog.isVisible()) {
            vaultPropertiesDialog.toFront();
        }
        else {
            vaultPropertiesDialog = new VaultPropertiesDialog(
                                              ST_VAULT_PROPERTIES, vaultBaseMgmt_);
        }

        vaultBaseMgmt_.getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        vaultPropertiesDialog.setVisible(true);
    }
}
