/*
 * Drives the wizard step that creates the key management database and then reads back the KMS
 * service details, reporting the outcome as one progress operation. beginState starts the
 * asynchronous createKMSdatabase call with the inner listener. That listener reacts to
 * kmsDatabaseCreated by requesting the service info. In kmsServiceStarted it either records the
 * server name and passes the next state to the helper, or schedules a rollback through
 * CreateStorageServerState. The callbacks read the outer operationID and wizardInfo, so beginState
 * must run before any callback arrives for the events to carry the right id.
 */
package vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.kms.adapter.KMSListener;
import vrts.nbu.admin.icache.kms.dto.KMSKeyInfo;
import vrts.shared.utilities.SharedUtil;

public class ConfigureKMSState implements CSProgressHelperState,
        vrts.nbu.admin.devicemgmt.credentials.openstorage.wizard.LocalizedConstants {

    private CSWizardHelper wizardHelper;

    private CloudStorageServerWizard wizard;

    private IProgressStateListener listener;

    private MyKmsListener kmsListener;

    /**
     * Assigned in beginState so that every success or failure event sent by the listener carries
     * the same id that was obtained there.
     */
    private int operationID;

    /**
     * Captured once in the constructor. kmsServiceStarted writes the server name into it, so later
     * reads of getKmsServerName, including the event descriptions, see the name returned by the
     * service.
     */
    private CloudStorageServerWizardInfo wizardInfo;

    public ConfigureKMSState(CSWizardHelper wizardHelper,
            CloudStorageServerWizard wizard, IProgressStateListener listener) {
        this.wizardHelper = wizardHelper;
        this.wizard = wizard;
        this.listener = listener;
        wizardInfo = wizard.getStorageServerWizardInfo();
        kmsListener = new MyKmsListener();
    }

    /**
     * Method is called when last state is completed
     */
    public void beginState() {

        wizardHelper.setOperationDescription(SharedUtil.format(
                LB_STS_Wizard_ConfigKMS, wizardInfo.getKmsServerName()));
        operationID = CSProgressReporterPanel.getNextOperationId();
        // The one listener instance passed here later receives both the database-created and the
        // service-info callbacks. That is how the chain continues without further calls from
        // beginState.
        wizard.getServerPortal()
                .getKMSPortal()
                .createKMSdatabase(wizardInfo.getHmkPassphrase(),
                        wizardInfo.getHostMasterKeyID(),
                        wizardInfo.getKpkPassphrase(),
                        wizardInfo.getKeyProtectionKeyID(), kmsListener);
    }

    /**
     * Rollback is a no-op for this step. On failure it schedules CreateStorageServerState for
     * rollback instead.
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

        @Override
        public void keyAdded(KMSKeyInfo[] keyInfoList) {
            // Nothing to do here.
        }

        @Override
        public void kmsDatabaseCreated() {

            // Passing this listener again makes the service details arrive in kmsServiceStarted
            // below. The external-KMS flag from wizardInfo is forwarded unchanged.
            wizard.getServerPortal()
                    .getKMSPortal()
                    .getKMSServiceInfo(this,
                            wizardInfo.isExternalKMSSupportedbyMedia());
        }

        @Override
        public void kmsServiceStarted(String[] kmsDetails) {

            CSOperationStatusEvent ssevent = new CSOperationStatusEvent();
            // An empty details array is treated as failure. With details such as {"kms1"}, the
            // first element becomes the KMS server name and the step succeeds.
            if (kmsDetails.length > 0) {

                wizardInfo.setKmsServerName(kmsDetails[0]);
                ssevent.setSuccess(true);
                ssevent.setOperationId(operationID);
                // The description is formatted after the name was updated, so it can name a
                // different server than the one shown when beginState ran.
                ssevent.setOperationDescription(SharedUtil
                        .format(LB_STS_Wizard_ConfigKMS,
                                wizardInfo.getKmsServerName()));
                listener.setPropertiesStatus(ssevent);

                // When a key name was entered, the wizard first creates that key, and
                // CreateKMSKeyState then moves on to SetPropertiesState itself. Otherwise it goes
                // straight to SetPropertiesState.
                if (wizardInfo.isKeyNameSet()) {

                    CreateKMSKeyState nextState = new CreateKMSKeyState(
                            wizardHelper, wizard, listener);
                    wizardHelper.runStateLater(nextState);
                } else {
                    SetPropertiesState propertiesState = new SetPropertiesState(
                            wizardHelper, wizard, listener);
                    wizardHelper.runStateLater(propertiesState);

                }
            } else {
                ssevent.setSuccess(false);
                ssevent.setOperationId(operationID);
                ssevent.setOperationDescription(SharedUtil
                        .format(LB_STS_Wizard_ConfigKMS,
                                wizardInfo.getKmsServerName()));
                ssevent.setErrorMessage(ERR_KMSConfig);

                // On the failure path, the rollback starting from CreateStorageServerState is
                // scheduled before the failed status is reported.
                CreateStorageServerState nextState = new CreateStorageServerState(
                        wizardHelper, wizard, listener);
                wizardHelper.rollBackStateLater(nextState);
                listener.setPropertiesStatus(ssevent);
            }
        }

        @Override
        public void portalException(PortalExceptionEvent e) {
            CSOperationStatusEvent event = new CSOperationStatusEvent();
            event.setSuccess(false);
            event.setOperationId(operationID);
            event.setOperationDescription(SharedUtil
                    .format(LB_STS_Wizard_ConfigKMS,
                            wizardInfo.getKmsServerName()));
            PortalException portalEx = e.getPortalException();
            // Status code 1289 gets ERR_KMS_CONFIG_FAILED formatted with the code as text. Any
            // other code shows the exception's own localized message. Both cases roll back as in
            // the empty-details case.
            if (portalEx.getStatusCode() == 1289) {
                event.setErrorMessage(SharedUtil.format(
                        ERR_KMS_CONFIG_FAILED,
                        Integer.toString(portalEx.getStatusCode())));
            } else {
                event.setErrorMessage(portalEx
                        .getLocalizedMessage());
            }
            CreateStorageServerState nextState = new CreateStorageServerState(
                    wizardHelper, wizard, listener);
            wizardHelper.rollBackStateLater(nextState);
            listener.setPropertiesStatus(event);
        }

    }

}
