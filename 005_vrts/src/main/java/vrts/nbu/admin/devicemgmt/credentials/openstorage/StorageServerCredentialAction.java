/*
 * Opens the change-credentials dialog for the selected storage server, and keeps at most one
 * presenter registered per server name. actionPerformed reacts only to the manager's change
 * command. showChangeDialog looks up a presenter under the server name in ChangeSTSDialogManager
 * and, if its view is visible, brings it to the front. Otherwise it builds a new dialog and
 * presenter, registers the presenter under that name and starts it with init.
 */
package vrts.nbu.admin.devicemgmt.credentials.openstorage;

import java.awt.event.ActionEvent;

import vrts.common.utilities.CommonAbstractAction;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.devicemgmt.credentials.openstorage.dialog.ChangeStorageServerDialog;
import vrts.nbu.admin.devicemgmt.credentials.openstorage.dialog.ChangeStorageServerPresenter;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerInfo;
import vrts.shared.utilities.Debug;

/*******************************************************************************
 * This class is responsible for calling respective actions performed by the
 * user on storage server credentials
 ******************************************************************************/
public class StorageServerCredentialAction extends CommonAbstractAction implements
        LocalizedConstants {
    private OpenStorageServersManager openStorageServerManager;
    private UIArgumentSupplier m_uiArgSup = null;

    public StorageServerCredentialAction(
            OpenStorageServersManager manager, UIArgumentSupplier uiArgSup) {
        openStorageServerManager = manager;
        m_uiArgSup = uiArgSup;
    }

    public void actionPerformed(ActionEvent event) {

        Debug.println(16, "StorageServerAction : event.getActionCommand(): "
                + event.getActionCommand());
        if (event.getActionCommand().equals(
                openStorageServerManager.CHANGE_STORAGE_SERVER)) {
            doChangeAction();
        }

    }

    public void doChangeAction() {
        // The selected object is cast without a check, so the selection must be a
        // StorageServerInfo.
        Object obj = openStorageServerManager.getSelectedObject();
        showChangeDialog((StorageServerInfo) obj);
    }

    private void showChangeDialog(StorageServerInfo stsInfo) {
        ChangeStorageServerPresenter presenter = ChangeSTSDialogManager
                .getChangeStorageServerPresenter(stsInfo.getName());
        // A presenter that is found but whose view is missing or hidden is replaced by a new one
        // under the same name.
        if (presenter != null && presenter.getView() != null
                && presenter.getView().isVisible()) {
            presenter.getView().toFront();
            // The wait cursor is cleared here because no new dialog is opened on this path.
            openStorageServerManager.setWaitCursor(false);
        } else {
            ChangeStorageServerDialog changeSTSDialog = new ChangeStorageServerDialog(
                    openStorageServerManager.getFrame(), stsInfo, m_uiArgSup);
            presenter = new ChangeStorageServerPresenter(changeSTSDialog,
                    m_uiArgSup, stsInfo);
            // The presenter is registered before init runs.
            ChangeSTSDialogManager.addChangeSTSPresenter(stsInfo.getName(),
                    presenter);
            presenter.init();
        }
    }

}
