/*
 * Turns the results of storage server credential operations into updates for the additional media
 * servers view and its presenter. An add or delete result arrives as a map from media server name
 * to a result string. Failed entries are gathered into one message, and the selected list is
 * rolled back for them. The presenter is then told the busy period and the operation are over.
 * Portal exceptions show their message and reset the checked state, and fetch events pass the
 * returned credential arrays on to the presenter.
 */
package vrts.nbu.admin.devicemgmt.credentials.openstorage.dialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import vrts.common.utilities.AttentionDialog;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.StorageServerCredentialInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.ISTSCredentialActionListener;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.STSCredentialActionEvent;

public class MediaServerCredentialListener implements
        ISTSCredentialActionListener {

    /**
     * Any result value other than this exact string counts as a failure, and its text is shown to
     * the user.
     */
    private static final String STS_CRUD_OP_SUCCESSFUL = "true";
    private AdditionalMediaServersPanel view = null;
    private STSCredentialPanelPresenter stsCredentialPanelPresenter = null; 

    public MediaServerCredentialListener(
            AdditionalMediaServersPanel stsCredentialPanel, 
            STSCredentialPanelPresenter credentialPanelPresenter) {
        this.view = stsCredentialPanel;
        this.stsCredentialPanelPresenter = credentialPanelPresenter;
    }

    @Override
    public void portalException(PortalExceptionEvent e) {
        // Passing true, unlike the other paths, tells the presenter that the busy period ended in
        // an error.
        showNotBusy(true);
        AttentionDialog.showMessageDialog(view.getParent(), e
                .getPortalException().getLocalizedMessage(),
                LocalizedConstants.DG_Change_Storage_Server,
                0);
        // The operation did not complete, so the check marks the user changed are put back to
        // where they started.
        stsCredentialPanelPresenter.resetToOriginalCheckedState();
    }

    /*
     * Collects every media server whose result is not successful into an
     * error message, updates the media server list and shows the message
     * if any operation failed.
     */     
    @Override
    public void stsCredentialActionPerformed(STSCredentialActionEvent e) {

        // If the map is null, no message is shown and the list is left alone, but the busy state
        // is still cleared and completion is still reported below.
        HashMap results = (HashMap) e.getData();
        if (results != null) {
            Iterator it = results.keySet().iterator();
            StringBuffer failedMediaServerName = new StringBuffer();
            // Operation 1 gets the add failure header; any other code gets the delete header.
            if (e.getOperation() == 1) {
                failedMediaServerName.append(LocalizedConstants.StsCredAddOperationFailed);
            } else {
                failedMediaServerName.append(LocalizedConstants.StsCredDeleteOperationFailed);
            }
            failedMediaServerName.append("\n");
            boolean addUpdateDeleteFailure = false;
            while (it.hasNext()) {
                String mediaServerName = (String) it.next();
                String outputResult = (String) results.get(mediaServerName);
                // For example, a:"true" and b:"timeout" give the header, then "b: timeout", and
                // set the failure flag.
                if (!outputResult.equals(STS_CRUD_OP_SUCCESSFUL)) {
                    addUpdateDeleteFailure = true;
                    failedMediaServerName.append(mediaServerName);
                    failedMediaServerName.append(": ");
                    failedMediaServerName.append(outputResult);
                    failedMediaServerName.append("\n");                
                }
            }
            // The list is rolled back before the message is shown, whether or not anything failed.
            updateCredentialsPanel(results, e.getOperation());
            if (addUpdateDeleteFailure) {
                AttentionDialog.showMessageDialog(view.getParent(),
                        failedMediaServerName.toString(),
                        LocalizedConstants.DG_Change_Storage_Server,
                        0);                
            }
        }
        showNotBusy(false);
        // Notify the presenter that the add/delete operation has finished
        if (e.getOperation() == 1) {
            stsCredentialPanelPresenter.addOperationComplete();
        } else if(e.getOperation() == 3) {    
            stsCredentialPanelPresenter.deleteOperationComplete();
        }
}

    /**
     * Restores the selected media server list for media servers whose
     * operation failed: failed adds are removed from the list and failed
     * deletes are added back to it.
     */
    private void updateCredentialsPanel(HashMap results,int operation) {
        // The list returned by the view is edited in place and then handed to the presenter.
        ArrayList<String> mediaServers = view.getSelectedMediaServers();
        Iterator it = results.keySet().iterator();
        while (it.hasNext()) {
            String mediaServer = (String) it.next();
            String outputResult = (String) results.get(mediaServer);
            // Only failed entries change the list; successful ones keep the selection the user
            // made.
            if (!outputResult.equals(STS_CRUD_OP_SUCCESSFUL)) {
                switch (operation) {
                case 1:
                    // add failed, remove the media server from the list
                    mediaServers.remove(mediaServer);
                    break;
                case 3:
                    // delete failed, add the media server back to the list
                    mediaServers.add(mediaServer);
                    break;
                default:
                    break;

                }
            }
        }
        stsCredentialPanelPresenter.updateMediaServerCredsDefinedList(mediaServers);
    }

    private void showNotBusy(boolean error) {
        stsCredentialPanelPresenter.showNotBusy(error);      
    }

    @Override
    public void stsCredentialFetched(STSCredentialActionEvent e) {
        showNotBusy(false);
        StorageServerCredentialInfo[] stsCredInfoArray = (StorageServerCredentialInfo[]) e
                .getData();
        // The fetched array is handed to the presenter's panel update, with the fixed argument 2.
        stsCredentialPanelPresenter.updateCredentialsPanel(stsCredInfoArray, 2);

    }
    
    /**
     * Unlike stsCredentialFetched, this sends the fetched array to fetchCredentialMediaServer
     * instead of the panel update.
     */
    public void stsCredentialFetchedVS(STSCredentialActionEvent e) {
    	showNotBusy(false);
    	StorageServerCredentialInfo[] stsCredInfoArray = (StorageServerCredentialInfo[]) e
    	.getData();
    	stsCredentialPanelPresenter.fetchCredentialMediaServer(stsCredInfoArray);
    }

}
