package vrts.nbu.admin.policymgmt;

import java.awt.Cursor;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

import vrts.common.utilities.AttentionDialog;
import vrts.nbu.admin.policymgmt.dialogs.EditClassDialog;
import vrts.nbu.admin.policymgmt.dialogs.attributes.EditVMWarePanel;
import vrts.nbu.admin.policymgmt.util.BackupPolicyEditDialog;
import vrts.nbu.admin.policymgmt.util.ClassConfigurationValidatorListener;

/**
 * Listener for the class configuration validation. When the validation succeeds,
 * the edit dialog is dismissed.
 */
class ClassConfigurationValidationListener implements ClassConfigurationValidatorListener
{
    private final BackupPoliciesManager backupPoliciesManager;

    /**
     * Both references are cleared after either callback, so each listener is meant for a single
     * validation result.
     */
    ActionListener listener = null;
    BackupPolicyEditDialog dialog = null;

    public ClassConfigurationValidationListener(BackupPoliciesManager backupPoliciesManager,
            BackupPolicyEditDialog dialog, ActionListener listener)
    {
        this.backupPoliciesManager = backupPoliciesManager;
        this.dialog = dialog;
        this.listener = listener;
    }

    /**
     * Callback when the validation is successful. it will dismiss the editing class
     * dialog.
     */
    public void validationSucceeded()
    {
        if (dialog instanceof EditClassDialog)
        {
            EditClassDialog editClassDialog = (EditClassDialog) dialog;
            EditVMWarePanel editVMPanel = editClassDialog.getVMPanel();

            if (editVMPanel != null && editVMPanel.isVisible())
            {
                // The information message is shown while the dialog still exists, since the dialog
                // is its parent.
                if (editVMPanel.showSharePointConfigDialog())
                {
                    AttentionDialog.showMessageDialog(dialog, BackupPoliciesManager.CONFIGURE_SHAREPOINT_HOST_MESSAGE,
                            BackupPoliciesManager.ST_Backup_Policy_Management, JOptionPane.INFORMATION_MESSAGE);

                }
            }
        }
        // The dialog is dismissed through the manager before it is disposed and the reference is
        // cleared.
        backupPoliciesManager.dismissDialog(dialog, listener);

        // This line is to free up resources
        dialog.dispose();

        dialog = null;
        listener = null;
    }

    /**
     * Callback when the validation fails. the cursor and glassPane is set to the
     * original state
     */
    public void validationFailed()
    {
        // Only an EditClassDialog has its cursor and glass pane restored. Other dialog types are
        // left unchanged.
        if (dialog instanceof EditClassDialog)
        {
            EditClassDialog editClassDialog = (EditClassDialog) dialog;

            // Stop the hourglass.
            editClassDialog.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            editClassDialog.getGlassPane().setVisible(false);
        }

        // On failure the dialog is neither dismissed nor disposed. Only this listener's references
        // are released.
        dialog = null;
        listener = null;
    }
}
