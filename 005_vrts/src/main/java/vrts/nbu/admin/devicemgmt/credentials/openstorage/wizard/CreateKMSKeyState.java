/*
 * The step that follows ConfigureKMSState: it asks the KMS portal to create one key for the
 * storage server, using the key name and passphrase held in the wizard info. When keyAdded arrives
 * it reports success and queues SetPropertiesState. A portal error reports failure and stops the
 * chain.
 */
package vrts.nbu.admin.devicemgmt.credentials.openstorage.wizard;

import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.kms.adapter.KMSListener;
import vrts.shared.utilities.SecureString;
import vrts.shared.utilities.SharedUtil;

public class CreateKMSKeyState implements SSProgressHelperState,LocalizedConstants{
        private SSWizardHelper wizardHelper;
        private StorageServerWizard wizard;
        private IProgressStateListener listener;
        private MyKmsListener kmsListener;
        private int operationID;
        private StorageServerWizardInfo wizardInfo;
        
        public CreateKMSKeyState(SSWizardHelper wizardHelper_, StorageServerWizard wizard_,
                IProgressStateListener listener_) {
            wizardHelper = wizardHelper_;
            wizard = wizard_;
            listener = listener_;
            wizardInfo = wizard.getStorageServerWizardInfo();
            kmsListener = new MyKmsListener();
        }

        @Override
        public void beginState() {
            wizardHelper.setOperationDescription(SharedUtil.format(LB_STS_Wizard_CreateKMSKey, wizardInfo.getKmsServerName()));
            // A fresh id ties this step's status event to its own entry in the progress report.
            operationID = SSProgressReporterPanel.getNextOperationId();
            // The name and passphrase are wrapped in single-element arrays, so exactly one key is
            // requested per run.
            wizard.getServerPortal().getKMSPortal().createKey(wizardInfo.getStorageServerName(), new String[]{wizardInfo.getKeyName()}, new SecureString[]{wizardInfo.getKeyPassphrase()}, kmsListener);
        }

        /**
         * Nothing is undone; no rollback is ever queued from this step.
         */
        @Override
        public void rollbackState() {
        }
        
        private class MyKmsListener implements KMSListener {

        @Override
        public void keyAdded() {
            SSOperationStatusEvent ssevent = new SSOperationStatusEvent();
            ssevent.setSuccess(true);
            ssevent.setOperationId(operationID);
            ssevent.setOperationDescription(SharedUtil.format(LB_STS_Wizard_CreateKMSKey, wizardInfo.getKmsServerName()));
            listener.setPropertiesStatus(ssevent);
            SetPropertiesState propertiesState = new SetPropertiesState(wizardHelper, wizard, listener);
            wizardHelper.runStateLater(propertiesState);
        }

        /**
         * These callbacks belong to the database step and are ignored here.
         */
        @Override
        public void kmsDatabaseCreated() {
        }

        @Override
        public void kmsServiceStarted(String[] kmsDetails) {
        }

        /**
         * Unlike ConfigureKMSState, no rollback or next state is queued here; the failure event is
         * the last thing this step does.
         */
        @Override
        public void portalException(PortalExceptionEvent e) {
            SSOperationStatusEvent event = new SSOperationStatusEvent();
            event.setSuccess(false);
            event.setOperationId(operationID);
            event.setOperationDescription(SharedUtil.format(LB_STS_Wizard_CreateKMSKey, wizardInfo.getKmsServerName()));
            event.setErrorMessage(e.getPortalException().getLocalizedMessage());            
            listener.setPropertiesStatus(event);
        }
    }
}
