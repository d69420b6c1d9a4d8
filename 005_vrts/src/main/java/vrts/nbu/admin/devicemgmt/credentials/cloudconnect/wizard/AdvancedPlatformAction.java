/*
 * Opens the advanced platform dialog in response to an action event. The first event builds one
 * AdvancedPlatformDialog from the stored wizard info and parent, and later events reuse it. Each
 * time the dialog is hidden, the next event runs its initialize, which reloads the
 * maximum-connections value, and then shows it.
 */
package vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

public class AdvancedPlatformAction implements ActionListener
{
    private JDialog                   parent_ = null;
    private AdvancedPlatformDialog advancedPropertiesDialog_ = null;
    private CloudStorageServerWizardInfo          storageServerInfo_ = null;
    

    public AdvancedPlatformAction(JDialog parent) {
        parent_ = parent;
    }
    

    /**
     * Create an Action that opens the advanced platform dialog for the given storage server.
     *
     */
    public AdvancedPlatformAction(CloudStorageServerWizardInfo storageServerInfo, JDialog parent) {
        storageServerInfo_ = storageServerInfo;
        parent_ = parent;
    }
    

    /**
     * Initialize the advanced platform dialog and display it.
     */
    public void actionPerformed(ActionEvent e) {
        // Creating the dialog lazily keeps one instance per action, so its fetch listener and
        // fields persist between openings.
        if( advancedPropertiesDialog_ == null ) { 
        	advancedPropertiesDialog_ = new AdvancedPlatformDialog(storageServerInfo_, parent_);
        }
            
        // An already visible dialog is skipped, so a repeat click does not reset the field or
        // restart the busy animation.
        if (!advancedPropertiesDialog_.isVisible()) {
            advancedPropertiesDialog_.initialize();
            advancedPropertiesDialog_.setVisible(true);
        }
    }
}
