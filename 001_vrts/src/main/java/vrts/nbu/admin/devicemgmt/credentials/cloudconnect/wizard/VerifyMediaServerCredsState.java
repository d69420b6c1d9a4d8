package vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard;

import java.util.HashMap;
import java.util.Iterator;

import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.ISTSCredentialActionListener;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.STSCredentialActionEvent;
import vrts.shared.utilities.SharedUtil;

/**
 * This state is used to carry out the operation of verifying credentials with
 * the media server.
 */

public class VerifyMediaServerCredsState implements CSProgressHelperState,
        LocalizedConstants {

    private CSWizardHelper wizardHelper;

    private CloudStorageServerWizard wizard;

    private IProgressStateListener listener;

    private CredentialDefineListener credListener;

    private static final String STS_CRUD_OP_SUCCESSFUL = "true";

    private int operationID;

    private String mediaServerName;

    private final String NO = "No";

    /**
     * constructor for the Verify Media Server Creds state
     * 
     * @param wizardHelper
     * @param wizard
     * @param listener
     * @param mediaServerName
     */
    public VerifyMediaServerCredsState(CSWizardHelper wizardHelper,
            CloudStorageServerWizard wizard, IProgressStateListener listener,
            String mediaServerName) {
        this.wizardHelper = wizardHelper;
        this.wizard = wizard;
        this.listener = listener;
        this.mediaServerName = mediaServerName;
        credListener = new CredentialDefineListener();
    }

    /**
     * method to kick off the progress of verifying Credentials
     */
    public void beginState() {
        CloudStorageServerWizardInfo wizardInfo = wizard
                .getStorageServerWizardInfo();
        wizardHelper
                .setOperationDescription(SharedUtil
                        .format(
                                LocalizedConstants.LB_STS_Wizard_VerifyingLoginCreds,
                                mediaServerName));

        // get the operation id for the credential definition operation
        operationID = CSProgressReporterPanel.getNextOperationId();

        // ask the back end to carry out the operation.
        wizardInfo.getStorageServerAdapter().addStorageServerCredentials(
                wizardInfo.getStorageServerInfo(),
                wizardInfo.getCredentialInformation(), credListener);
    }

    /**
     * method to rollback the task registered in this state when the user does a
     * back. Note that the implementation is a no-op.
     */
    public void rollbackState() {
    }

    /**
     * Listener class to listen to the events from the backend involved in
     * Credentials addition to storage servers operation
     */
    class CredentialDefineListener implements ISTSCredentialActionListener {
        /**
         * method to process the error condition when carrying out the
         * operation.
         * 
         * @param e
         *            the PortalExceptionEvent representing the error.
         */
        public void portalException(PortalExceptionEvent e) {
            CSOperationStatusEvent event = new CSOperationStatusEvent();
            event.setSuccess(false);
            event.setOperationId(operationID);
            event
                    .setOperationDescription(SharedUtil
                            .format(
                                    LocalizedConstants.LB_STS_Wizard_LoginCredsNotVerified,
                                    mediaServerName));

            event.setErrorMessage(e.getPortalException().getLocalizedMessage());
            CreateStorageServerState nextState = new CreateStorageServerState(
                    wizardHelper, wizard, listener);
            // The rollback to CreateStorageServerState is scheduled before the failure is reported
            // to the listener.
            wizardHelper.rollBackStateLater(nextState);
            listener.credentialsVerificationOnMediaServerStatus(event);
        }

        /**
         * method invoked when the reply from the action goes back to the
         * client.
         * 
         * @param event
         *            the STSCredentialActionEvent for the completion of the
         *            operation.
         */
        public void stsCredentialActionPerformed(STSCredentialActionEvent event) {
            CSOperationStatusEvent ssevent = new CSOperationStatusEvent();
            CloudStorageServerWizardInfo wizardInfo = wizard
                    .getStorageServerWizardInfo();
            ssevent.setOperationId(operationID);
            HashMap results = (HashMap) event.getData();
            // This local shadows the field. Event descriptions use the server name taken from the
            // result keys, not the one given to the constructor.
            String mediaServerName = null;
            boolean isCredsOperationSuccess = false;
            // With null results, success is never set on the event and the flag stays false, so
            // the state is rolled back.
            if (results != null) {
                Iterator resultsIterator = results.keySet().iterator();
                while (resultsIterator.hasNext()) {
                    // the key of the results hash is the media server name
                    mediaServerName = (String) (resultsIterator.next());
                    // the result of the operation will be the value
                    String result = (String) (results.get(mediaServerName));
                    // The value is compared as the string "true". Once any entry matches, the flag
                    // stays true, while the event fields reflect the last entry processed.
                    if (result.equals(STS_CRUD_OP_SUCCESSFUL)) {
                        isCredsOperationSuccess = true;
                        ssevent.setSuccess(true);
                        ssevent
                                .setOperationDescription(SharedUtil
                                        .format(
                                                LocalizedConstants.LB_STS_Wizard_VerifyingLoginCreds,
                                                mediaServerName));
                    } else {
                        ssevent.setSuccess(false);
                        ssevent
                                .setOperationDescription(SharedUtil
                                        .format(
                                                LocalizedConstants.LB_STS_Wizard_LoginCredsNotVerified,
                                                mediaServerName));

                        ssevent.setErrorMessage(SharedUtil
                                .format(
                                        LocalizedConstants.LB_STS_Wizard_LoginCredsNotVerified,
                                        mediaServerName));
                    }
                }
            }
            // Status is reported before the next state is scheduled.
            listener.credentialsVerificationOnMediaServerStatus(ssevent);
            // Assuming that we get only one result
            if (isCredsOperationSuccess) {
                // KMS configuration runs only when encryption is not "No" and KMS is not already
                // configured. A null encryption value does not equal "No".
                if (NO.equals(wizardInfo.getEncryptionEnabled())
                        || wizardInfo.isKMSAlreadyConfigured()) {
                    // The wizard finishes directly only when D2C is "No" and the pool name,
                    // maximum connections and KMS server name are all null. Any other combination
                    // goes through SetPropertiesState.
                    if (NO.equals(wizardInfo.getD2CEnabled())
                            && wizardInfo.getStoragePoolName() == null
                            && wizardInfo.getMaximumConnections() == null
                            && wizardInfo.getKmsServerName() == null) {
                        FinishState finishState = new FinishState(
                                wizardHelper, true);
                        wizardHelper.runStateLater(finishState);
                    } else {
                        SetPropertiesState propertiesState = new SetPropertiesState(
                                wizardHelper, wizard, listener);
                        wizardHelper.runStateLater(propertiesState);
                    }
                } else {
                    ConfigureKMSState configureKMSState = new ConfigureKMSState(
                            wizardHelper, wizard, listener);
                    wizardHelper.runStateLater(configureKMSState);
                }
            } else {
                // roll back the state if the operation fails.
                CreateStorageServerState nextState = new CreateStorageServerState(
                        wizardHelper, wizard, listener);
                wizardHelper.rollBackStateLater(nextState);
            }

        }

        /**
         * Fetch replies are not expected for this operation and are ignored.
         */
        public void stsCredentialFetched(STSCredentialActionEvent event) {
        }
    }
}
