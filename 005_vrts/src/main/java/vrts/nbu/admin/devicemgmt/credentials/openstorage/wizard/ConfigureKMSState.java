/*
 * One step in the wizard's progress chain: it asks the KMS portal to create the KMS database, then
 * requests the service details, and reports the outcome to the progress listener. Results arrive
 * asynchronously through MyKmsListener in the order kmsDatabaseCreated, then kmsServiceStarted. On
 * success it records the returned server name and queues CreateKMSKeyState. On an empty reply or a
 * portal error it reports failure and queues a rollback with a fresh ConfigureKMSState.
 */
package vrts.nbu.admin.devicemgmt.credentials.openstorage.wizard;

import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.kms.adapter.KMSListener;
import vrts.shared.utilities.SharedUtil;

public class ConfigureKMSState implements SSProgressHelperState, LocalizedConstants{
    
    private SSWizardHelper wizardHelper;
    private StorageServerWizard wizard;
    private IProgressStateListener listener;
    private MyKmsListener kmsListener;
    private int operationID;
    private StorageServerWizardInfo wizardInfo;
    
    public ConfigureKMSState (SSWizardHelper wizardHelper_, StorageServerWizard wizard_, IProgressStateListener listener_){
        wizardHelper = wizardHelper_;
        wizard = wizard_;
        listener = listener_;
        wizardInfo = wizard.getStorageServerWizardInfo();
        kmsListener = new MyKmsListener();
    }
    
    @Override
    public void beginState() {
        
        wizardHelper.setOperationDescription(SharedUtil.format(LB_STS_Wizard_ConfigKMS, wizardInfo.getKmsServerName()));
        // The id is taken when the step starts, so every status event from this run shares it.
        operationID = SSProgressReporterPanel.getNextOperationId();
        // Returns without waiting; the outcome arrives later as callbacks on kmsListener.
        wizard.getServerPortal().getKMSPortal().createKMSdatabase(wizardInfo.getHmkPassphrase(), wizardInfo.getHostMasterKeyID(),
                wizardInfo.getKpkPassphrase(), wizardInfo.getKeyProtectionKeyID(), kmsListener);
    }
    
    /**
     * Nothing is undone here; this step keeps no state that needs reverting.
     */
    @Override
    public void rollbackState(){
    }    

    private class MyKmsListener implements KMSListener{
        
        @Override
        public void keyAdded() {
            // ignore
        }

        @Override
        public void kmsDatabaseCreated() {
            // The same listener is passed on, so the service-info reply comes back to
            // kmsServiceStarted.
            wizard.getServerPortal().getKMSPortal().getKMSServiceInfo(this);
        }

        @Override
        public void kmsServiceStarted(String[] kmsDetails) {
            SSOperationStatusEvent ssevent = new SSOperationStatusEvent();
            // The first element is taken as the KMS server name; an empty array counts as a
            // failure and is reported with ERR_KMSConfig.
            if(kmsDetails.length > 0) {
                wizardInfo.setKmsServerName(kmsDetails[0]);
                ssevent.setSuccess(true);
                ssevent.setOperationId(operationID);
                // Formatted after setKmsServerName, so the description shows the name the service
                // returned.
                ssevent.setOperationDescription(SharedUtil.format(LB_STS_Wizard_ConfigKMS, wizardInfo.getKmsServerName()));
                listener.setPropertiesStatus(ssevent);
                CreateKMSKeyState propertiesState = new CreateKMSKeyState(wizardHelper, wizard, listener);
                wizardHelper.runStateLater(propertiesState);
            } else {
                ssevent.setSuccess(false);
                ssevent.setOperationId(operationID);
                ssevent.setOperationDescription(SharedUtil.format(LB_STS_Wizard_ConfigKMS, wizardInfo.getKmsServerName()));
                ssevent.setErrorMessage(ERR_KMSConfig);
                // The rollback is scheduled before the failure event is sent, while on success the
                // event is sent before the next state is queued.
                ConfigureKMSState nextState = new ConfigureKMSState(wizardHelper, wizard, listener);
                wizardHelper.rollBackStateLater(nextState);
                listener.setPropertiesStatus(ssevent);
            }            
        }

        @Override
        public void portalException(PortalExceptionEvent e) {
            SSOperationStatusEvent event = new SSOperationStatusEvent();
            event.setSuccess(false);
            event.setOperationId(operationID);
            event.setOperationDescription(SharedUtil.format(LB_STS_Wizard_ConfigKMS, wizardInfo.getKmsServerName()));
            event.setErrorMessage(e.getPortalException().getLocalizedMessage());
            ConfigureKMSState nextState = new ConfigureKMSState(wizardHelper, wizard, listener);
            wizardHelper.rollBackStateLater(nextState);
            listener.setPropertiesStatus(event);
        }
    }
}
