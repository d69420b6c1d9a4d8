/*
 * A wizard progress state that adds a storage server and, when rolled back, removes it, reporting
 * each outcome to an IProgressStateListener as an SSOperationStatusEvent. beginState and
 * rollbackState each take a new operation id and hand the same inner listener to the storage
 * server adapter. Its callbacks therefore stamp events with whichever id was taken last. A
 * successful add either re-enables the wizard or schedules a media server credential check. A
 * failure, or a completed removal, schedules a FinishState that re-enables the wizard with a false
 * result.
 */
package vrts.nbu.admin.devicemgmt.credentials.openstorage.wizard;

import java.util.ArrayList;

import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.IStorageServerListener;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.StorageServerEvent;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerInfo;
import vrts.shared.utilities.SharedUtil;

public class CreateStorageServerState implements SSProgressHelperState, 
                                                 LocalizedConstants {
    private SSWizardHelper wizardHelper;
    private StorageServerWizard wizard;
    private IProgressStateListener listener;
    private StorageServerListenerImpl listener1;
    /**
     * Set by beginState and rollbackState and read by the callbacks.
     */
    private int operationID;
    
    /**
     * @param wizardHelper Wizard helper
     * @param wizard_ Storage Server wizard
     * @param listener_ Listener
     */
    public CreateStorageServerState(SSWizardHelper wizardHelper, 
            StorageServerWizard wizard_,
            IProgressStateListener listener_) {

        this.wizardHelper = wizardHelper;
        this.wizard = wizard_;
        this.listener = listener_;
        listener1 = new StorageServerListenerImpl();
    }

    /**
     * StorageServer Creation state. 
     */
    public void beginState() {
        StorageServerWizardInfo wizardInfo = wizard.getStorageServerWizardInfo();
        wizardHelper.setOperationDescription(
                SharedUtil.format(
                 LocalizedConstants.LB_Adding_Storage_Server,
                 wizardInfo.getStorageServerName()));
        operationID = SSProgressReporterPanel.getNextOperationId();

        // For storage type options 1 and 2 the type is forced to "PureDisk" before the request;
        // other options keep the type already set.
        if (wizardInfo.getStorageTypeOption() == 2 
                || wizardInfo.getStorageTypeOption() == 1) {
            wizardInfo.getStorageServerInfo().setStsType("PureDisk");
        }

        // The selected media servers become the media server list just before the create request
        // goes out.
        wizardInfo.setMediaServerList(wizardInfo.getSelectedMediaServers());
        wizardInfo.getStorageServerAdapter().createStorageServer(
                wizardInfo.getStorageServerInfo(),
                listener1); 
    }
    
    class StorageServerListenerImpl implements IStorageServerListener {
        
        /**
         * Any failure reports through storageServerCreationStatus; an ADD_SS code picks the add
         * description and every other code the delete description.
         */
        public void portalException(PortalExceptionEvent e) {            
            SSOperationStatusEvent event = new SSOperationStatusEvent();
            event.setSuccess(false);
            event.setOperationId(operationID);
            if (e.getOperation() == StorageServerEvent.ADD_SS) {
                event.setOperationDescription(
                        SharedUtil.format(LocalizedConstants.LB_Adding_Storage_Server,
                        wizard.getStorageServerWizardInfo().getStorageServerName()));
                // Show message to user
                event.setErrorMessage(
                        e.getPortalException().getLocalizedMessage());
            } else {
                event.setOperationDescription(
                        SharedUtil.format(LocalizedConstants.LB_STS_Wizard_DeleteSS,
                        wizard.getStorageServerWizardInfo().getStorageServerName()));
                event.setErrorMessage(
                        e.getPortalException().getLocalizedMessage());
            }
            // The finish state is queued before the listener hears of the failure.
            FinishState nextState = new FinishState(wizardHelper, false);
            wizardHelper.runStateLater(nextState);
            listener.storageServerCreationStatus(event);
        }

        public void storageServerAdded(StorageServerInfo ssInfo) {
            SSOperationStatusEvent event = new SSOperationStatusEvent();
            event.setSuccess(true);
            event.setInformation(ssInfo);
            event.setOperationId(operationID);
            event.setOperationDescription(
                    SharedUtil.format(LocalizedConstants.LB_Adding_Storage_Server,
                     wizard.getStorageServerWizardInfo().getStorageServerName()));           
            
            // Option 0 ends the wizard here with success; any other option continues with
            // VerifyMediaServerCredsState for the wizard's media server.
            if (wizard.getStorageServerWizardInfo().getStorageTypeOption() 
                    == 0) {
                wizardHelper.reenableWizard(true);
            } else {
                VerifyMediaServerCredsState nextState = new
                    VerifyMediaServerCredsState(wizardHelper,
                            wizard,
                            listener, 
                            true,
                            wizard.getStorageServerWizardInfo().getMediaServer()); 
            wizardHelper.runStateLater(nextState);

            }
            listener.storageServerCreationStatus(event);
        }

        public void storageServerDeleted() {
            SSOperationStatusEvent event = new SSOperationStatusEvent();
            event.setSuccess(true);
            event.setOperationId(operationID);
            event.setOperationDescription(
                    SharedUtil.format(LocalizedConstants.LB_STS_Wizard_DeleteSS,
                     wizard.getStorageServerWizardInfo().getStorageServerName()));

            // Removal here comes from rollbackState, so the wizard finishes with a false result
            // although the deletion succeeded.
            FinishState nextState = new FinishState(wizardHelper, false);
            wizardHelper.runStateLater(nextState);
            listener.storageServerDeletionStatus(event);
            
        }

        /**
         * Updates and model refreshes need no action from this state.
         */
        public void storageServerUpdated() {
        }

        public void refreshDataModel(StorageServerEvent storageServerEvent) {
        }
    }

    public void rollbackState() {
        StorageServerWizardInfo wizardInfo = wizard.getStorageServerWizardInfo();
        wizardHelper.setOperationDescription(
                SharedUtil.format(LocalizedConstants.LB_STS_Wizard_DeleteSS, 
                wizardInfo.getStorageServerName()));  
        operationID = SSProgressReporterPanel.getNextOperationId();
        // The adapter takes a list, here holding only the server from the wizard info.
        ArrayList arrList = new ArrayList();
        arrList.add(wizardInfo.getStorageServerInfo());
        wizardInfo.getStorageServerAdapter().removeStorageServer(arrList, listener1);
    }
}
