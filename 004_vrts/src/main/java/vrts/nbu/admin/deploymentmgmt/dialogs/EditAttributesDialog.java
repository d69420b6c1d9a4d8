package vrts.nbu.admin.deploymentmgmt.dialogs;

import java.awt.Frame;

import vrts.nbu.admin.deploymentmgmt.dialogs.attributes.EditAttributesPanel;
import vrts.nbu.admin.icache.deploymentmgmt.dto.DeploymentPolicyInfo;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.shared.utilities.Debug;

/**
 * EditAttributesDialog
 */

public
class EditAttributesDialog extends AbstractAttributesEditorDialog {

    /** Serial version UID. */
    private static final long serialVersionUID = 1L;

    /**
     * Debug logging level
     */
    public static final int DEBUG_LEVEL = 16;

    /**
     * Set some constants for the preferred minimum dialog size.
     */
    private static int minimumWidth = 485;
    private static int minimumHeight = 400;

    private EditAttributesPanel editAttributesPanel = null;


    /**
     * Constructor
     *
     * @param parent - the Frame that is the parent of this dialog.
     */
    public EditAttributesDialog ( Frame parent, BackupPoliciesView bpView ) {

		// invoke parent constructor
		super(parent, bpView, true, 1);

		// The panel receives both the view and this dialog. Its fetch lock is a fresh Object, so
		// it is not shared with any other dialog instance.
		editAttributesPanel = new EditAttributesPanel ( bpView, this );
		editAttributesPanel.setAttributeDataFetchLock(new Object());
		// Must precede any use of the inherited delegating methods, which all go through the
		// editor field.
		setEditor(editAttributesPanel);
		setPanel(editAttributesPanel);

    }

    /**
     * <code>getMinimumWidth</code> -- report the min width of the dialog.
     */
    public int getMinimumWidth() {
        // The debug string is built only when this level is enabled.
        if ( Debug.doDebug(DEBUG_LEVEL) ) {
    	    debugPrintln(DEBUG_LEVEL, "getMinimumWidth(): returning " + minimumWidth);
    	}
        return minimumWidth;
    }

    /**
     * <code>getMinimumHeight</code> -- report the min height of the dialog.
     */
    public int getMinimumHeight() {
        if ( Debug.doDebug(DEBUG_LEVEL) ) {
    	    debugPrintln(DEBUG_LEVEL, "getMinimumHeight(): returning " + minimumHeight);
    	}
        return minimumHeight;
    }

    /**
     * Fulfils the parent's abstract getHelpID by passing through the panel's help ID.
     */
    public String getHelpID() {
	return editAttributesPanel.getHelpID();
    }

    public boolean getActive() {
	return editAttributesPanel.getActive();
    }

    public String getPackageName() {
	return editAttributesPanel.getPackageName();
    }

    public int getNumberOfSimultaneousUpgrades() {
	return editAttributesPanel.getNumberOfSimultaneousUpgrades();
    }

    public String getMediaServerName() {
	return editAttributesPanel.getMediaServerName();
    }

    /**
     * Data loading is entirely the panel's job. This dialog keeps no copy of the loaded
     * attributes.
     */
    public void loadAttributeDialogDataInBackground() {
        this.editAttributesPanel.loadAttributesData();
    }


    public DeploymentPolicyInfo getOldPolicyInfo() {
	return this.editAttributesPanel.getOldPolicyInfo();
    }//end getOldPolicyInfo()
}
