/*
 * Dialog wizard that creates a storage server and then continues into disk pool setup in the same
 * window. The constructor builds two shared state objects on one server portal:
 * StorageServerWizardInfo for the storage server panels and NBDGWizardInfo for the disk pool
 * panels. SSProgressReporterPanel receives both and links the two halves. Next and Cancel are
 * overridden so the current panel can stop the move. Next needs a page that validates and, for
 * execute panels, a true nextClicked. Cancel needs a panel that is ready to cancel and the user's
 * confirmation.
 */
package vrts.nbu.admin.devicemgmt.credentials.openstorage.wizard;

import java.awt.Image;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonFormattedWizard;
import vrts.common.utilities.CommonFormattedWizardPanel;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.devicemgmt.sandiskgroupwiz.DiskPoolPropertiesPanel;
import vrts.nbu.admin.devicemgmt.sandiskgroupwiz.FinishPanel;
import vrts.nbu.admin.devicemgmt.sandiskgroupwiz.NBDGWizardInfo;
import vrts.nbu.admin.devicemgmt.sandiskgroupwiz.ProgressPanel;
import vrts.nbu.admin.devicemgmt.sandiskgroupwiz.STUCreationPanel;
import vrts.nbu.admin.devicemgmt.sandiskgroupwiz.SelectDiskVolumesPanel;
import vrts.nbu.admin.devicemgmt.sandiskgroupwiz.SelectStorageServerPanel;
import vrts.nbu.admin.devicemgmt.sandiskgroupwiz.SelectStorageServersPanel;
import vrts.nbu.admin.devicemgmt.sandiskgroupwiz.SelectVolumesPanel;
import vrts.nbu.admin.devicemgmt.sandiskgroupwiz.SummaryPanel;

public class StorageServerWizard extends CommonFormattedWizard {

	private StorageServerWizardInfo m_storageWizardInfo;
	private NBDGWizardInfo m_nbdgWizardInfo;

	public StorageServerWizard(UIArgumentSupplier uiargs) {
		// image id 16, width 470, height 550
		super(uiargs, (Image) null,
				16,
				470, 550,
				LocalizedConstants.StorageServer_Wizard_Title);
		// Both info objects are built and linked to this wizard before addPanels, because each
		// panel constructor receives them.
		m_storageWizardInfo = new StorageServerWizardInfo(uiargs,
				getServerPortal());
		m_nbdgWizardInfo = new NBDGWizardInfo(uiargs,
				getServerPortal());
		m_storageWizardInfo.setWizard(this);
		m_nbdgWizardInfo.setWizard(this);
		addPanels();
		// pack sizes the dialog after all panels exist, and the dialog is centred afterwards so
		// placement uses the packed size.
		pack();
		this.setLocationRelativeTo(getParent());
		this.setResizable(false);

	}

	public void startChildOperation() {
		// Shows the wizard using the base class setVisible overload with 0 and null.
		this.setVisible(0, null);
	}

	@Override
	public void nextButton_clicked() {
		CommonFormattedWizardPanel panel = (CommonFormattedWizardPanel) getCurrentPanel();
		if (!panel.validatePage()) {
			return;
		}
		// Copies the page's input into the shared info after it validates and before nextClicked,
		// so an execute step works on the current input.
		panel.populateInformation();
		if (panel instanceof vrts.common.utilities.IExecuteWizardPanel) {
			vrts.common.utilities.IExecuteWizardPanel ep = (vrts.common.utilities.IExecuteWizardPanel) panel;
			// A false result leaves the current panel showing. Such a panel can move the wizard
			// itself later, as StorageServerPropertiesPanel does.
			if (!ep.nextClicked()) {
				return;
			}
		}
		super.nextButton_clicked();
	}

	@Override
	public void cancelButton_clicked() {
		CommonFormattedWizardPanel panel = (CommonFormattedWizardPanel) getCurrentPanel();

		if (!panel.isReadyToCancel()) {
			return;
		}
		// If the user declines, the wizard stays open. If the user confirms, the base handling
		// runs and then the dialog is disposed.
		if (!AttentionDialog.showYesNoDialog(this,
				LB_Wizard_ConfirmCancelMsg,
				LocalizedConstants.DG_Warning, 0, 1)) {
			return;
		}
		super.cancelButton_clicked();
		this.dispose();
	}

	/**
	 * Order here is display order. The storage server panels come first, then the disk pool
	 * panels, each built on m_nbdgWizardInfo with true.
	 */
	protected void addPanels() {
		// Add the wizard panels in the order that they should appear here.
		addWizardPanel(new SSWelcomePanel(this, m_storageWizardInfo));
		addWizardPanel(new AddStorageServerPanel(this, m_storageWizardInfo));
		addWizardPanel(new SSSummaryPanel(this, m_storageWizardInfo));
		addWizardPanel(new SSProgressReporterPanel(this, m_storageWizardInfo,m_nbdgWizardInfo));
		addWizardPanel(new SSMediaServerConfigPanel(this, m_storageWizardInfo));
		addWizardPanel(new SSPropertiesPanel(this, m_storageWizardInfo));
		addWizardPanel(new SelectStorageServerPanel(this,m_nbdgWizardInfo,true));
		addWizardPanel(new SelectStorageServersPanel(this,	m_nbdgWizardInfo, true));
		addWizardPanel(new SelectVolumesPanel(this, m_nbdgWizardInfo, true));
		addWizardPanel(new SelectDiskVolumesPanel(this, m_nbdgWizardInfo, true));
		addWizardPanel(new DiskPoolPropertiesPanel(this, m_nbdgWizardInfo, true));
		addWizardPanel(new SummaryPanel(this, m_nbdgWizardInfo, true));
		addWizardPanel(new ProgressPanel(this, m_nbdgWizardInfo, true));
		addWizardPanel(new STUCreationPanel(this, m_nbdgWizardInfo, true));
		addWizardPanel(new FinishPanel(this, m_nbdgWizardInfo, true));
	}

	public StorageServerWizardInfo getStorageServerWizardInfo() {
		return m_storageWizardInfo;
	}
	
	public NBDGWizardInfo getNBDGWizardInfo() {
		return m_nbdgWizardInfo;
	}
}
