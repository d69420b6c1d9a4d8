/*
 * Runs the wizard step that creates one KMS key for the storage server and reports it as a single
 * progress operation. beginState calls createKey with one-element name and passphrase arrays and
 * passes its own listener. keyAdded reports success and passes SetPropertiesState to the helper.
 * portalException reports failure and schedules a rollback through CreateStorageServerState. The
 * other two listener callbacks do nothing.
 */
package vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard;

import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.kms.adapter.KMSListener;
import vrts.nbu.admin.icache.kms.dto.KMSKeyInfo;
import vrts.shared.utilities.SecureString;
import vrts.shared.utilities.SharedUtil;

public class CreateKMSKeyState implements CSProgressHelperState, LocalizedConstants {

    private CSWizardHelper wizardHelper;

    private CloudStorageServerWizard wizard;

    private IProgressStateListener listener;

    private MyKmsListener kmsListener;

    /**
     * Obtained in beginState; both the success event and the failure event carry it.
     */
    private int operationID;

    private CloudStorageServerWizardInfo wizardInfo;

    public CreateKMSKeyState(CSWizardHelper wizardHelper,
            CloudStorageServerWizard wizard, IProgressStateListener listener) {

        this.wizardHelper = wizardHelper;
        this.wizard = wizard;
        this.listener = listener;
        wizardInfo = wizard.getStorageServerWizardInfo();
        kmsListener = new MyKmsListener();
    }

    public void beginState() {
        wizardHelper.setOperationDescription(SharedUtil
                .format(LB_CTS_Wizard_CreateKMSKey, wizardInfo.getKmsServerName()));
        operationID = CSProgressReporterPanel.getNextOperationId();

        // The key name and passphrase are wrapped in one-element arrays, so exactly one key is
        // requested. It is created under the storage server name, not the KMS server name used in
        // the description.
        wizard.getServerPortal()
                .getKMSPortal()
                .createKey(
                        wizardInfo.getStorageServerName(),
                        new String[] {wizardInfo.getKeyName()},
                        new SecureString[] {wizardInfo.getKeyPassphrase()},
                        kmsListener);
    }

    /**
     * Nothing to undo here; a failed key creation rolls back from CreateStorageServerState
     * instead.
     */
    public void rollbackState() {
        // Nothing to rollback
    }

    /**
     * Class to implement KMSPortal Listener for CSProgreesDialog.
     * It sets the success failure status of the KMS Operation.
     *
     */
    private class MyKmsListener implements KMSListener {
        public MyKmsListener() {
            super();
        }

        /**
         * The returned key list is not inspected, so any keyAdded call counts as success. Success
         * is reported first, and then the wizard proceeds to setting properties.
         */
        public void keyAdded(KMSKeyInfo[] keyInfoList) {

            CSOperationStatusEvent ssevent = new CSOperationStatusEvent();
            ssevent.setSuccess(true);
            ssevent.setOperationId(operationID);
            ssevent.setOperationDescription(SharedUtil
                    .format(LB_CTS_Wizard_CreateKMSKey,
                            wizardInfo.getKmsServerName()));
            listener.setPropertiesStatus(ssevent);

            SetPropertiesState propertiesState = new SetPropertiesState(
                    wizardHelper, wizard, listener);
            wizardHelper.runStateLater(propertiesState);

        }

        public void kmsDatabaseCreated() {
            // Nothing to do here
        }

        public void kmsServiceStarted(String[] kmsDetails) {
            // Nothing to do here
        }

        public void portalException(PortalExceptionEvent e) {
            CSOperationStatusEvent event = new CSOperationStatusEvent();
            event.setSuccess(false);
            event.setOperationId(operationID);
            event.setOperationDescription(SharedUtil
                    .format(LB_CTS_Wizard_CreateKMSKey,
                            wizardInfo.getKmsServerName()));
            // No status code is singled out here: the exception's localized message is shown for
            // every failure.
            event.setErrorMessage(e.getPortalException().getLocalizedMessage());
            CreateStorageServerState nextState = new CreateStorageServerState(wizardHelper,
                    wizard, listener);
            wizardHelper.rollBackStateLater(nextState);
            listener.setPropertiesStatus(event);
        }
    }

}
