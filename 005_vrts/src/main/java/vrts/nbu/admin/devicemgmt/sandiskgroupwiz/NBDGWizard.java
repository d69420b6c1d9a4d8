/*
 * Builds the disk pool wizard dialog and keeps one instance in a static cache, reused only while
 * the same argument supplier and the same launch mode are requested. The one-argument factory
 * builds an independent wizard. The storage-server factory builds one tied to a given storage
 * server, allows a single storage server and loads the master server's release data. Both
 * constructors fill one NBDGWizardInfo that every panel shares, add the panels in a fixed order
 * and size the dialog. Next and Cancel clicks pass through the current panel's checks before the
 * superclass acts on them.
 */
package vrts.nbu.admin.devicemgmt.sandiskgroupwiz;

import java.awt.Image;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonFormattedWizard;
import vrts.common.utilities.CommonFormattedWizardPanel;
import vrts.common.utilities.IExecuteWizardPanel;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.common.dto.HostGenderInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerInfo;
import vrts.shared.utilities.Debug;

public class NBDGWizard extends CommonFormattedWizard implements LocalizedConstants {

    /**
     * Cached wizard returned by both factories. It is replaced whenever the requested supplier or
     * launch mode differs from the cached one.
     */
    private static NBDGWizard m_nbdgWizard;
    private static UIArgumentSupplier s_uiArgumentSupplier;
    private NBDGWizardInfo m_nbdgWizardInfo;
    /**
     * True only for wizards built by the one-argument constructor. It picks the first shown panel,
     * and its inverse is passed to every panel except the welcome panel.
     */
    private boolean isLaunchedIndependent;

    public static NBDGWizard getNBDGWizard(UIArgumentSupplier _uargs) {
        if (_uargs == null) {
            throw new IllegalArgumentException("null argSupplier not allowed");
        }
        // Compares suppliers by reference. A cached wizard that was built for a storage server
        // (flag false) is discarded here, so the independent factory always returns an independent
        // wizard.
        if (m_nbdgWizard == null || _uargs != s_uiArgumentSupplier || m_nbdgWizard.isLaunchedIndependent == false) {
            m_nbdgWizard = null;
            s_uiArgumentSupplier = _uargs;
            m_nbdgWizard = new NBDGWizard(_uargs);
        }
        return m_nbdgWizard;
    }

    public static NBDGWizard getNBDGWizard(UIArgumentSupplier _uargs, StorageServerInfo storageServerInfo) {
        if (_uargs == null) {
            throw new IllegalArgumentException("null argSupplier not allowed");
        }
        // Mirror of the other factory: a cached independent wizard is replaced, so this factory
        // always returns a wizard tied to a storage server.
        if (m_nbdgWizard == null || _uargs != s_uiArgumentSupplier || m_nbdgWizard.isLaunchedIndependent == true) {
            m_nbdgWizard = null;
            s_uiArgumentSupplier = _uargs;
            m_nbdgWizard = new NBDGWizard(_uargs, storageServerInfo);
        }
        // These run even when the cached wizard is reused, so a second call with another storage
        // server updates its type and selection without rebuilding the panels.
        m_nbdgWizard.m_nbdgWizardInfo.setStorageServerType(storageServerInfo.getStsType());
        m_nbdgWizard.m_nbdgWizardInfo.setSelectedOpenStorageServer(storageServerInfo);
        return m_nbdgWizard;
    }

    private NBDGWizard(UIArgumentSupplier _uargs) {
        super(_uargs, (Image) null, 16, 470, 550, DG_NBDG_wizard);
        m_nbdgWizardInfo = new NBDGWizardInfo(_uargs, getServerPortal());
        m_nbdgWizardInfo.setWizard(this);
        // Must be set before addPanels, which reads this flag when it builds each panel.
        isLaunchedIndependent = true;
        addPanels();
        pack();
        setLocationRelativeTo(getParent());
        setResizable(false);
    }

    private NBDGWizard(UIArgumentSupplier _uargs, StorageServerInfo storageServerInfo) {
        super(_uargs, (Image) null, 16, 470, 550, DG_NBDG_wizard);
        m_nbdgWizardInfo = new NBDGWizardInfo(_uargs, getServerPortal());
        m_nbdgWizardInfo.setStorageServerType(storageServerInfo.getStsType());
        // In this mode the wizard works with exactly the one storage server it was given.
        m_nbdgWizardInfo.setMultipleStorageServersAllowed(false);
        m_nbdgWizardInfo.setSelectedOpenStorageServer(storageServerInfo);
        // If the lookup throws PortalException, the failure is only logged and the release string
        // and number keep their defaults (null and 0).
        try {
            HostGenderInfo serverInfo = getServerPortal().getHostGenderPortal().getHostGenderInfo(
                    m_nbdgWizardInfo.getMasterServer(), false);
            m_nbdgWizardInfo.setMasterServerReleaseString(serverInfo.getReleaseString());
            m_nbdgWizardInfo.setMasterServerReleaseNum(serverInfo.getReleaseNumber());
        } catch (PortalException e) {
            Debug.println("Disk PoolWizard Info Error! Could not retrive master server name");
        }
        m_nbdgWizardInfo.setWizard(this);
        isLaunchedIndependent = false;
        addPanels();
        pack();
        setLocationRelativeTo(getParent());
        setResizable(false);
    }

    public void startChildOperation() {
        // The -1 is never used, because both branches assign a panel id.
        int panelId = -1;
        if (this.isLaunchedIndependent == true)
            panelId = NBDGWizardConstants.PANEL_STU_OPTION;
        else
            panelId = NBDGWizardConstants.PANEL_STU_CREATE;
        setVisible(panelId, null);
    }

    /**
     * Ignores both arguments and starts the wizard the same way as the no-argument form.
     */
    public void startChildOperation(Object object, int callerID) {
        startChildOperation();
    }

    public void showWizardPanel(int id, Object initObject) {
        super.showWizardPanel(id, initObject);
    }

    /**
     * The order matters. The page is validated, its values are copied into the shared info, and
     * only then may an IExecuteWizardPanel veto the move. A vetoed step therefore still leaves the
     * populated values in the info.
     */
    public void nextButton_clicked() {
        CommonFormattedWizardPanel panel = (CommonFormattedWizardPanel) this.getCurrentPanel();
        if (!panel.validatePage()) {
            return;
        }
        panel.populateInformation();
        // If this panel is an IExecuteWizardPanel, let it veto moving on.
        if (panel instanceof IExecuteWizardPanel) {
            IExecuteWizardPanel ep = (IExecuteWizardPanel) panel;
            if (!ep.nextClicked()) {
                return;
            }
        }
        super.nextButton_clicked();
    }

    public void cancelButton_clicked() {
        CommonFormattedWizardPanel panel = (CommonFormattedWizardPanel) this.getCurrentPanel();

        // The current panel can block cancelling; after that the user must also confirm the cancel
        // dialog before anything is closed.
        if (!panel.isReadyToCancel()) {
            return;
        }
        if (!AttentionDialog.showYesNoDialog(this, LB_Wizard_ConfirmCancelMsg, DG_Warning, 0, 1)) {
            return;
        }

        super.cancelButton_clicked();
        // Disposes the dialog after the superclass has handled the cancel.
        this.dispose();
    }

    protected void addPanels() {
        // add panels to the wizard
        addWizardPanel(new WelcomePanel(this, m_nbdgWizardInfo));
        addWizardPanel(new SelectStorageServerPanel(this, m_nbdgWizardInfo, !isLaunchedIndependent));
        addWizardPanel(new SelectStorageServersPanel(this, m_nbdgWizardInfo, !isLaunchedIndependent));
        addWizardPanel(new SelectVolumesPanel(this, m_nbdgWizardInfo, !isLaunchedIndependent));
        addWizardPanel(new SelectDiskVolumesPanel(this, m_nbdgWizardInfo, !isLaunchedIndependent));
        addWizardPanel(new DiskPoolPropertiesPanel(this, m_nbdgWizardInfo, !isLaunchedIndependent));
        addWizardPanel(new SummaryPanel(this, m_nbdgWizardInfo, !isLaunchedIndependent));
        addWizardPanel(new ProgressPanel(this, m_nbdgWizardInfo, !isLaunchedIndependent));
        addWizardPanel(new STUCreationPanel(this, m_nbdgWizardInfo, !isLaunchedIndependent));
        addWizardPanel(new FinishPanel(this, m_nbdgWizardInfo, !isLaunchedIndependent));
    }
}
