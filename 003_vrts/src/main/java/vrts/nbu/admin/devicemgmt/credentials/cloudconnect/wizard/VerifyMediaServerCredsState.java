/*
 * Runs one step of the cloud storage server wizard: it asks the storage server adapter to add
 * credentials for the storage server, then reacts when the adapter calls back. beginState sets the
 * progress text, takes a new operation id and passes the inner CredentialDefineListener to the
 * adapter. Each callback sends a CSOperationStatusEvent with that id to the progress listener and
 * then schedules the next state. A portal exception or a result with no success rolls back through
 * CreateStorageServerState. On success the wizard info decides between KMS key creation, KMS
 * configuration, setting properties, or finishing.
 */
package vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard;

import java.util.HashMap;
import java.util.Iterator;

import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.ISTSCredentialActionListener;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.STSCredentialActionEvent;
import vrts.shared.utilities.SharedUtil;

public class VerifyMediaServerCredsState implements CSProgressHelperState, LocalizedConstants {

    private CSWizardHelper wizardHelper;
    private CloudStorageServerWizard wizard;
    private IProgressStateListener listener;
    private CredentialDefineListener credListener;
    /**
     * The adapter reports success for a server with this exact string; the compare uses equals, so
     * case matters.
     */
    private static final String STS_CRUD_OP_SUCCESSFUL = "true";
    /**
     * Set in beginState and put on every status event the callbacks send; it stays 0 if a callback
     * arrives before beginState has run.
     */
    private int operationID;
    private String mediaServerName;


    public VerifyMediaServerCredsState(CSWizardHelper wizardHelper, CloudStorageServerWizard wizard_, IProgressStateListener listener_, String mediaServerName) {
        this.wizardHelper = wizardHelper;
        this.wizard = wizard_;
        this.listener = listener_;
        this.mediaServerName = mediaServerName;
        // Created once here so that beginState can hand the same listener to the adapter each time
        // it runs.
        credListener = new CredentialDefineListener();
    }


    public void beginState() {
        CloudStorageServerWizardInfo wizardInfo = wizard.getStorageServerWizardInfo();
        wizardHelper.setOperationDescription(SharedUtil.format(LB_STS_Wizard_VerifyingLoginCreds, mediaServerName));
        operationID = CSProgressReporterPanel.getNextOperationId();
        // The method returns nothing useful; the outcome comes back later through credListener's
        // callbacks.
        wizardInfo.getStorageServerAdapter().addStorageServerCredentials(wizardInfo.getStorageServerInfo(), wizardInfo.getCredentialInformation(), credListener);
    }


    public void rollbackState() {

    }



    class CredentialDefineListener implements ISTSCredentialActionListener {


        /**
         * Reports failure with the portal exception's localized message, schedules rollback to
         * CreateStorageServerState, and only then notifies the listener.
         */
        public void portalException(PortalExceptionEvent e) {
            CSOperationStatusEvent event = new CSOperationStatusEvent();
            event.setSuccess(false);
            event.setOperationId(operationID);
            event.setOperationDescription(SharedUtil.format(LB_STS_Wizard_LoginCredsNotVerified, mediaServerName));
            event.setErrorMessage(e.getPortalException().getLocalizedMessage());

            CreateStorageServerState nextState = new CreateStorageServerState(wizardHelper, wizard, listener);
            wizardHelper.rollBackStateLater(nextState);
            listener.credentialsVerificationOnMediaServerStatus(event);
        }


        /**
         * Fetch results are ignored, because this state only adds credentials.
         */
        public void stsCredentialFetched(STSCredentialActionEvent event) {
            // do nothing
        }


        public void stsCredentialActionPerformed(STSCredentialActionEvent event) {
            CSOperationStatusEvent ssevent = new CSOperationStatusEvent();
            CloudStorageServerWizardInfo wizardInfo = wizard.getStorageServerWizardInfo();

            ssevent.setOperationId(operationID);
            // The adapter's data is read as a map from media server name to a result string.
            HashMap results = (HashMap<String, String>) event.getData();
            String mediaServerName = null;
            // Stays false when results is null or empty, which sends control to the rollback
            // branch with no success flag set on the event.
            boolean isCredsOperationSuccess = false;

            if (results != null) {
                Iterator<String> resultsIterator = results.keySet().iterator();
                // isCredsOperationSuccess turns true if any entry is "true", but the event's flag
                // and text are overwritten on each pass. For example, with
                // {"ms1":"true","ms2":"false"}, HashMap order decides which entry is seen last.
                while (resultsIterator.hasNext()) {
                    mediaServerName = (String) resultsIterator.next();
                    String result = (String) results.get(mediaServerName);
                    if (result.equals(STS_CRUD_OP_SUCCESSFUL)) {
                        isCredsOperationSuccess = true;
                        ssevent.setSuccess(true);
                        ssevent.setOperationDescription(SharedUtil.format(LB_STS_Wizard_VerifyingLoginCreds, mediaServerName));
                    } else {
                        ssevent.setSuccess(false);
                        ssevent.setOperationDescription(SharedUtil.format(LB_STS_Wizard_LoginCredsNotVerified, mediaServerName));
                        ssevent.setErrorMessage(SharedUtil.format(LB_STS_Wizard_LoginCredsNotVerified, mediaServerName));
                    }
                }
            }

            // The status is reported before the next state is scheduled.
            listener.credentialsVerificationOnMediaServerStatus(ssevent);
            if (isCredsOperationSuccess) {
                // With a key name set, an existing KMS leads straight to key creation; otherwise
                // KMS is configured first.
                if (wizardInfo.isKeyNameSet()) {
                    if (wizardInfo.isKMSAlreadyConfigured()) {
                        CreateKMSKeyState nextState = new CreateKMSKeyState(wizardHelper, wizard, listener);
                        wizardHelper.runStateLater(nextState);
                    } else {
                        ConfigureKMSState nextState = new ConfigureKMSState(wizardHelper, wizard, listener);
                        wizardHelper.runStateLater(nextState);
                    }
                } else {
                    // Any encryption value except "No", including null, counts as enabled.
                    if (!"No".equals(wizardInfo.getEncryptionEnabled())) {
                        if (!wizardInfo.isKMSAlreadyConfigured()) {
                            ConfigureKMSState configureKMSState = new ConfigureKMSState(wizardHelper, wizard, listener);
                            wizardHelper.runStateLater(configureKMSState);
                        } else {
                            // Finish only when D2C is not "Yes" and the storage pool, maximum
                            // connections and KMS server name are all null. For example, D2C null
                            // with pool "p1" goes to SetPropertiesState.
                            if (!"Yes".equals(wizardInfo.getD2CEnabled()) && wizardInfo.getStoragePoolName() == null && wizardInfo.getMaximumConnections() == null && wizardInfo.getKmsServerName() == null) {
                                FinishState finishState = new FinishState(wizardHelper,true);
                                wizardHelper.runStateLater(finishState);
                            } else {
                                SetPropertiesState propertiesState = new SetPropertiesState(wizardHelper, wizard, listener);
                                wizardHelper.runStateLater(propertiesState);
                            }
                        }
                    } else {
                        // Same test as in the encryption-enabled branch, applied when encryption
                        // is "No".
                        if (!"Yes".equals(wizardInfo.getD2CEnabled()) && wizardInfo.getStoragePoolName() == null && wizardInfo.getMaximumConnections() == null && wizardInfo.getKmsServerName() == null) {
                            FinishState finishState = new FinishState(wizardHelper, true);
                            wizardHelper.runStateLater(finishState);
                        } else {
                            SetPropertiesState propertiesState = new SetPropertiesState(wizardHelper, wizard, listener);
                            wizardHelper.runStateLater(propertiesState);
                        }
                    }
                }
            } else {
                // Failure, or an empty or null result map, undoes the storage server creation.
                CreateStorageServerState nextState = new CreateStorageServerState(wizardHelper, wizard, listener);
                wizardHelper.rollBackStateLater(nextState);
            }
        }
    }

}
