/*
 * Wraps an EditAttributesPanel in the shared attributes-editor dialog so callers can read a
 * deployment policy's edited attributes, such as package, media server, simultaneous upgrades and
 * the Windows and UNIX external CA certificate settings. The constructor builds one panel and
 * hands it to the base class as both editor and displayed panel. After that, almost every public
 * method just forwards to that same panel. The dialog adds its own fixed minimum size, logged at
 * debug level 16.
 */
package vrts.nbu.admin.deploymentmgmt.dialogs;

import java.awt.Frame;

import vrts.nbu.admin.deploymentmgmt.dialogs.attributes.EditAttributesPanel;
import vrts.nbu.admin.icache.deploymentmgmt.dto.DeploymentPolicyInfo;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.shared.utilities.Debug;

public class EditAttributesDialog extends AbstractAttributesEditorDialog {
	
	/**
	 * Minimum size is shared by every instance because these fields are static; the dialog reports
	 * 485 by 400.
	 */
	private static final long serialVersionUID = 1L;
	public static final int DEBUG_LEVEL = 16;
	private static int minimumWidth = 485;
	private static int minimumHeight = 400;
	
	private EditAttributesPanel editAttributesPanel;
	/**
	 * The panel is created after super() because it needs this dialog as an argument. It gets a
	 * fresh lock object for its data fetch, so each dialog instance has its own lock.
	 */
	public EditAttributesDialog(Frame parent,
			BackupPoliciesView backupPoliciesView) {
		super(parent, backupPoliciesView, true, 1);
		editAttributesPanel = new EditAttributesPanel(backupPoliciesView,this);
		editAttributesPanel.setAttributeDataFetchLock(new Object());
		// The same panel is registered twice, so the base class edits and displays one component.
		setEditor(editAttributesPanel);	
		setPanel(editAttributesPanel);
	}

	/** Returns the minimum width of the dialog. 
	 * @return int minimumWidth
	 */
	public int getMinimumWidth(){
            // The doDebug guard skips building the message string when level 16 is off.
            if (Debug.doDebug(DEBUG_LEVEL)) {
                debugPrintln(DEBUG_LEVEL, "getMinimumWidth(): returning "
                        + minimumWidth);
            }		
            return minimumWidth;
	}

	public int getMinimumHeight(){
		if (Debug.doDebug(DEBUG_LEVEL)) {
			debugPrintln(DEBUG_LEVEL, "getMinimumHeight(): returning "
					+ minimumHeight);
		}		
		return minimumHeight;
	}
	
	public String getHelpID(){
		return editAttributesPanel.getHelpID();
	}
	public boolean getActive() {
	        return editAttributesPanel.getActive();
	}

	public String getPackageName(){
		return editAttributesPanel.getPackageName();
	}

	public int getNumberOfSimultaneousUpgrades() {
	        return editAttributesPanel.getNumberOfSimultaneousUpgrades();
	}

	public String getMediaServerName(){
		return editAttributesPanel.getMediaServerName();
	}

	/**
	 * Delegates to the panel's loadAttributesData; the lock object set in the constructor belongs
	 * to that panel.
	 */
	public void loadAttributeDialogDataInBackground() {
		editAttributesPanel.loadAttributesData();
	}	

	/**
	 * @return Returns the oldPolicyInfo.
	 */
	public DeploymentPolicyInfo getOldPolicyInfo() {
		// Returns what the panel holds as the policy's earlier state, for comparison with the
		// edited values.
		return editAttributesPanel.getOldPolicyInfo();
	}
	public String getUnixEcaCertPath() {
		return editAttributesPanel.getUnixEcaCertPath();
	}

    public String getUnixEcaTrustStorePath() {
		return editAttributesPanel.getUnixEcaTrustStorePath();
	}
   
    public String getUnixEcaPrivateKeyPath() {
		return editAttributesPanel.getUnixEcaPrivateKeyPath();
	}
    
    public String getUnixEcaKeyPassphrasefile() {
		return editAttributesPanel.getUnixEcaKeyPassphrasefile();
	}

	public String getUnixEcaCrlPath() {
		return editAttributesPanel.getUnixEcaCrlPath();
	}

	public String getWinEcaCertPath() {
		return editAttributesPanel.getWinEcaCertPath();
	}

	public String getWinEcaTrustStorePath() {
		return editAttributesPanel.getWinEcaTrustStorePath();
	}

	public String getWinEcaPrivateKeyPath() {
		return editAttributesPanel.getWinEcaPrivateKeyPath();
	}

	public String getWinEcaKeyPassphrasefile() {
		return editAttributesPanel.getWinEcaKeyPassphrasefile();
	}

	public String getWinEcaCrlPath() {
		return editAttributesPanel.getWinEcaCrlPath();
	}

	public boolean isDeploymentUseExistingCerts() {
		return editAttributesPanel.isDeploymentUseExistingCerts();
	}

	public String getDeploymentCertSource() {
		return editAttributesPanel.getDeploymentCertSource();
	}

	public String getWinEcaCrlCheckLevel() {
		return editAttributesPanel.getWinEcaCrlCheckLevel();
	}

	public String getUnixEcaCrlCheckLevel() {
		return editAttributesPanel.getUnixEcaCrlCheckLevel();
	}

    public String getWinEcaCertStore() {
        return editAttributesPanel.getWinEcaCertStore();
    }


    /**
     * Tells the panel to refresh after the external CA usage changes.
     */
    public void notifyExternalCaUsageChange() {
	    editAttributesPanel.notifyExternalCaUsageChange();	
	}

    public String getDeploymentOptions() {
	    return editAttributesPanel.getDeploymentOptions();
	}

}
