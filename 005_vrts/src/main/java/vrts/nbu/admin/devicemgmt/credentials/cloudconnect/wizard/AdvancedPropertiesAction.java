/*
 * Opens the advanced properties dialog in response to an action event. The first event builds one
 * AdvancedPropertiesDialog from the stored wizard info and parent, and later events reuse that
 * instance. The dialog is initialized and shown only when it is not already visible.
 */
package vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

public class AdvancedPropertiesAction
        implements ActionListener
{
    private JDialog                   parent_ = null;
    private AdvancedPropertiesDialog advancedPropertiesDialog_ = null;
    private CloudStorageServerWizardInfo          storageServerInfo_ = null;

    public AdvancedPropertiesAction(JDialog parent) {
        parent_ = parent;
    }

    /**
     * Create an Action that opens the advanced properties dialog for the given storage server.
     *
     */
    public AdvancedPropertiesAction(CloudStorageServerWizardInfo storageServerInfo, JDialog parent) {
        storageServerInfo_ = storageServerInfo;
        parent_ = parent;
    }

    /**
     * Initialize the advanced properties dialog and display it.
     */
    public void actionPerformed(ActionEvent e) {
        // Lazy creation builds the dialog on first use and then keeps it for the life of this
        // action.
        if( advancedPropertiesDialog_ == null )
            advancedPropertiesDialog_ = new AdvancedPropertiesDialog(storageServerInfo_, parent_);

        // A visible dialog is left alone, so a second click does not reinitialize it while it is
        // open.
        if (!advancedPropertiesDialog_.isVisible()) {
            advancedPropertiesDialog_.initialize();
            advancedPropertiesDialog_.setVisible(true);
        }
    }
}
