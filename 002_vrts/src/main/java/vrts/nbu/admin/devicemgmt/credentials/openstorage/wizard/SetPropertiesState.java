/*
 * Runs one step of the wizard's progress sequence: it reads the storage server's current
 * properties, overwrites those it recognises with values from the wizard, and writes them back.
 * beginState records a new operation ID and starts the fetch with the single
 * StorageServerPropertyListener. That listener receives the fetched properties, issues the update
 * and then receives the save result. The operation ID set in beginState is shared by every status
 * event, so beginState must run before any callback. Success reports to the listener and schedules
 * VerifyFingerPrintingMediaServerCreds; a portal error reports failure and schedules a rollback
 * through CreateStorageServerState.
 */
package vrts.nbu.admin.devicemgmt.credentials.openstorage.wizard;

import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.ISTSPropertiesActionListener;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.STSCredentialActionEvent;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerProperty;
import vrts.nbu.admin.icache.kms.dto.KMSTypeEnum;
import vrts.shared.utilities.SharedUtil;

public class SetPropertiesState implements SSProgressHelperState,
        LocalizedConstants {

    private SSWizardHelper wizardHelper;

    private StorageServerWizard wizard;

    private IProgressStateListener listener;

    /**
     * One instance is passed to both the fetch and the update calls, so its callbacks handle the
     * results of both.
     */
    private StorageServerPropertyListener propertiesListener;

    /**
     * Assigned in beginState and reused by every status event from this step, so success and
     * failure carry the same ID.
     */
    private int operationID;

    private StorageServerWizardInfo wizardInfo;

    public SetPropertiesState(SSWizardHelper wizardHelper,
            StorageServerWizard wizard, IProgressStateListener listener) {

        this.wizardHelper = wizardHelper;
        this.wizard = wizard;
        this.listener = listener;
        wizardInfo = this.wizard.getStorageServerWizardInfo();
        propertiesListener = new StorageServerPropertyListener();

    }

    /**
     * The description set here is the same text sent later with the success or failure event.
     */
    public void beginState() {

        wizardHelper.setOperationDescription(SharedUtil.format(
                LB_STS_Wizard_ConfigProperties,
                wizardInfo.getStorageServerName()));

        operationID = SSProgressReporterPanel.getNextOperationId();
        wizardInfo.getStorageServerAdapter().fetchStorageServerProperties(
                wizardInfo.getStorageServerInfo(), propertiesListener);
    }

    public void rollbackState() {

    }

    /**
     * Property names are matched ignoring case, so "DBPath" and "dbpath" both match DBPATH.
     */
    class StorageServerPropertyListener implements
            ISTSPropertiesActionListener {

        private static final String DBPATH = "dbpath";
        private static final String STORAGEPATH = "storagepath";
        private static final String SPAPASSWD = "spapasswd";
        private static final String SPALOGIN = "spalogin";
        private static final String REQUIRED_INTERFACE = "required_interface";
        private static final String ENCRYPTION = "encryption";
        private static final String KMS_ENABLED = "kmsenabled";
        private static final String KMS_SERVER_TYPE_2 = "kmsservertype";
        private static final String KMS_SERVER_NAME = "kmsservername";
        private static final String KMS_KEY_GROUP_NAME = "keygroupname";
        private static final String KMS_KEY_NAME = "keyname";
        private static final String AWS_REGION = "awsregion";
        private static final String AWS_ACCESS_ID = "awskeyid";
        private static final String AWS_ACCESS_KEY = "awskeytoken";
        private static final String PROXY_SERVER = "proxyserver";

        /**
         * Handles portal errors delivered to this listener, which serves both the fetch and the
         * update. It schedules the rollback state before reporting the failed event.
         */
        public void portalException(PortalExceptionEvent e) {

            SSOperationStatusEvent event = new SSOperationStatusEvent();
            event.setSuccess(false);
            event.setOperationId(operationID);
            event.setOperationDescription(SharedUtil.format(
                    LB_STS_Wizard_ConfigProperties,
                    wizardInfo.getStorageServerName()));
            event.setErrorMessage(e.getPortalException().getLocalizedMessage());

            CreateStorageServerState nextState = new CreateStorageServerState(
                    wizardHelper, wizard, listener);
            wizardHelper.rollBackStateLater(nextState);
            listener.setPropertiesStatus(event);

        }

        /**
         * Changes only the properties whose names it recognises and leaves all others at their
         * fetched values. It then sends the whole array back through
         * updateStorageServerProperties.
         */
        public void stsPropertiesFetched(STSCredentialActionEvent event) {
            StorageServerWizardInfo wizardInfo = wizard
                    .getStorageServerWizardInfo();

            StorageServerProperty storageServerPropertyList[] = (StorageServerProperty[]) event
                    .getData();

            int cntProps = storageServerPropertyList.length;

            for (int cnt = 0; cnt < cntProps; cnt++) {
                StorageServerProperty prop = storageServerPropertyList[cnt];

                if (prop.getName().equalsIgnoreCase(SPALOGIN)) {
                    prop.setValue(wizardInfo.getSpausername());
                }

                if (prop.getName().equalsIgnoreCase(SPAPASSWD)) {
                    // The password is copied into a String first and only then cleared in the
                    // wizard info. Swapping these two steps would send the cleared value.
                    prop.setValue(new StringBuilder(wizardInfo.getSpaPasswd())
                            .toString());
                    wizardInfo.getSpaPasswd().clear();
                }

                if (prop.getName().equalsIgnoreCase(STORAGEPATH)) {
                    prop.setValue(wizardInfo.getStoragePath());
                }

                // Database path and required interface are written only when non-blank, so a blank
                // wizard entry keeps the server's fetched value.
                if (prop.getName().equalsIgnoreCase(DBPATH)
                        && (wizardInfo.getDbPath().trim().length() > 0)) {
                    prop.setValue(wizardInfo.getDbPath());
                }

                if (prop.getName().equalsIgnoreCase(REQUIRED_INTERFACE)
                        && (wizardInfo.getNetworkInterface().trim().length() > 0)) {
                    prop.setValue(wizardInfo.getNetworkInterface());
                }
                
                // Without KMS support, none of the encryption or key properties are touched.
                if (wizardInfo.isKMSSupported()) {
                    if (prop.getName().equalsIgnoreCase(ENCRYPTION)) {
                        // The wizard holds "Yes" or other text, while the property receives "true"
                        // or "false". Anything other than exactly "Yes" becomes "false".
                        String encryption = "Yes".equals(wizardInfo.getEncryption()) ? "true" : "false";
                        prop.setValue(encryption);
                    }

                    if (prop.getName().equalsIgnoreCase(KMS_ENABLED)) {
                        String kmsEnabled = "Yes".equals(wizardInfo.getKMSEnabled()) ? "true" : "false";
                        prop.setValue(kmsEnabled);
                    }

                    if (prop.getName().equalsIgnoreCase(KMS_SERVER_TYPE_2)) {
                        // Sent as the enum's ordinal in decimal, so reordering the KMS_SERVER_TYPE
                        // constants changes the value written.
                        prop.setValue("" + wizardInfo.getKMSServerType().ordinal());
                    }

                    if (wizardInfo.getKMSServerType() == WizardConfigConstants.KMS_SERVER_TYPE.NBU_KMS) {
                        if (prop.getName().equalsIgnoreCase(KMS_SERVER_NAME)) {
                            // For this and the other KMS and AWS fields, a null or blank wizard
                            // value is written as a single space rather than an empty string.
                            if (wizardInfo.getKmsServerName() != null && wizardInfo.getKmsServerName().trim().length() > 0) {
                                prop.setValue(wizardInfo.getKmsServerName());
                            } else {
                                prop.setValue(" ");
                            }
                        }

                        if (prop.getName().equalsIgnoreCase(KMS_KEY_GROUP_NAME)) {
                            if (wizardInfo.getKeyName() != null && wizardInfo.getKeyName().trim().length() > 0) {
                                // Under KMIP the key name is used as the group name as it stands.
                                // Otherwise the group is prefixed with the storage server name;
                                // for example, server "sts1" and key "k1" give "sts1:k1".
                                if (wizardInfo.getKmsType() == KMSTypeEnum.KMIP) {
                                    prop.setValue(wizardInfo.getKeyName());
                                } else {
                                    prop.setValue(wizardInfo.getStorageServerName() + ":" + wizardInfo.getKeyName());
                                }
                            } else {
                                prop.setValue(" ");
                            }
                        }

                        if (prop.getName().equalsIgnoreCase(KMS_KEY_NAME)) {
                            if (wizardInfo.getKeyName() != null && wizardInfo.getKeyName().trim().length() > 0) {
                                // Under KMIP the stored key name holds group and key together, so
                                // only the part after the first colon is sent.
                                if (wizardInfo.getKmsType() == KMSTypeEnum.KMIP) {
                                    prop.setValue(getKeyName(wizardInfo.getKeyName()));
                                } else {
                                    prop.setValue(wizardInfo.getKeyName());
                                }
                            } else {
                                prop.setValue(" ");
                            }
                        }
                    }

                    if (wizardInfo.getKMSServerType() == WizardConfigConstants.KMS_SERVER_TYPE.AWS_KMS) {
                        if (prop.getName().equalsIgnoreCase(AWS_REGION)) {
                            if (wizardInfo.getAWSRegion() != null && wizardInfo.getAWSRegion().trim().length() > 0) {
                                prop.setValue(wizardInfo.getAWSRegion());
                            } else {
                                prop.setValue(" ");
                            }
                        }

                        if (prop.getName().equalsIgnoreCase(AWS_ACCESS_ID)) {
                            if (wizardInfo.getAWSAccessID() != null && wizardInfo.getAWSAccessID().trim().length() > 0) {
                                prop.setValue(wizardInfo.getAWSAccessID());
                            } else {
                                prop.setValue(" ");
                            }
                        }

                        if (prop.getName().equalsIgnoreCase(AWS_ACCESS_KEY)) {
                            if (wizardInfo.getAWSAccessKey() != null && wizardInfo.getAWSAccessKey().trim().length() > 0) {
                                // Copied into a new String through StringBuilder. Unlike the SPA
                                // password, the wizard's access key is left in place.
                                prop.setValue(new StringBuilder(wizardInfo.getAWSAccessKey()).toString());
                            } else {
                                prop.setValue(" ");
                            }
                        }

                        if (prop.getName().equalsIgnoreCase(PROXY_SERVER)) {
                            if (wizardInfo.getProxyServerJson() != null && wizardInfo.getProxyServerJson().trim().length() > 0) {
                                prop.setValue(wizardInfo.getProxyServerJson());
                            } else {
                                prop.setValue(" ");
                            }
                        }
                    }
                }
            }

            wizardInfo.getStorageServerAdapter()
                    .updateStorageServerProperties(storageServerPropertyList,
                            wizardInfo.getStorageServerInfo(),
                            propertiesListener);

        }

        /**
         * Reports success under the same operation ID, then schedules
         * VerifyFingerPrintingMediaServerCreds with the same helper, wizard and listener.
         */
        public void stsPropertiesSaved(STSCredentialActionEvent event) {
            SSOperationStatusEvent ssevent = new SSOperationStatusEvent();
            ssevent.setSuccess(true);
            ssevent.setOperationId(operationID);
            ssevent.setOperationDescription(SharedUtil.format(
                    LB_STS_Wizard_ConfigProperties,
                    wizardInfo.getStorageServerName()));
            listener.setPropertiesStatus(ssevent);

            VerifyFingerPrintingMediaServerCreds nextState = new VerifyFingerPrintingMediaServerCreds(
                    wizardHelper, wizard, listener);
            wizardHelper.runStateLater(nextState);

        }
        
        /**
         * Returns the text after the first colon. Example: "grp1:k1" gives "k1" and "a:b:c" gives
         * "b:c". Null, or a string without a colon, gives a single space, matching the blank
         * placeholder used for the other fields.
         */
        private String getKeyName(String keyGroupName) {
            String keyName = " ";
            if (keyGroupName != null) {
                int index = keyGroupName.indexOf(":");
                if (index != -1) {
                    keyName = keyGroupName.substring(index + ":".length());
                }
            }
            return keyName;
        }

    }

}
