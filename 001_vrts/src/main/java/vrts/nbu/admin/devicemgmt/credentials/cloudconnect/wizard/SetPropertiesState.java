/*
 * Configures properties on a storage server that already exists: it builds a description of which
 * settings will be written, fetches the server's current properties through the storage server
 * adapter, edits or adds entries, and saves them back. The inner listener handles the adapter
 * callbacks. After a fetch it sends the update, after a save it reports success and schedules a
 * FinishState, and on an error it reports failure and schedules rollback with a
 * CreateStorageServerState. The append buffer and operationID are set in beginState and read by
 * all three callbacks, so beginState must run before any callback fires.
 */
package vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard;

import java.util.ArrayList;

import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.ISTSPropertiesActionListener;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.STSCredentialActionEvent;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerProperty;
import vrts.shared.NbjConfig;
import vrts.shared.utilities.SharedUtil;

/**
 * This state should be called to set the properties of a storage server.
 * Note that a storage server should already be present in the system
 * to set its properties
 * 
 * 
 */
public class SetPropertiesState implements CSProgressHelperState, LocalizedConstants {

    private CSWizardHelper wizardHelper;

    private CloudStorageServerWizard wizard;

    private IProgressStateListener listener;

    private StorageServerPropertyListener propertiesListener;

    private int operationID;

    private CloudStorageServerWizardInfo wizardInfo;
    
    /**
     * Holds the joined property labels for the progress text; the callbacks format it again so
     * their status events carry the same description as beginState.
     */
    private StringBuilder append = new StringBuilder();
    
    private static final String DELIMETER = ":";
    
    private static final String SLASH = "/";

    /**
     * constructor
     */
    public SetPropertiesState(CSWizardHelper wizardHelper_,
            CloudStorageServerWizard wizard_, IProgressStateListener listener_) {
        this.wizardHelper = wizardHelper_;
        this.wizard = wizard_;
        this.listener = listener_;

        this.wizardInfo = wizard.getStorageServerWizardInfo();
        this.propertiesListener = new StorageServerPropertyListener();
    }

    /**
     * begins this state
     */
    public void beginState() {
       
        // Cleared first so a second call to beginState on this instance does not keep labels from
        // the earlier call.
        append.setLength(0);
        if (this.wizardInfo.getStoragePoolName() != null) {
            append.append(LB_STS_Wizard_CloudStoragePool);
        }
        
        // The "and" separator goes in only when neither a deduplication server nor a KMS label
        // follows. For example, pool plus max connections gives "pool and max connections", but
        // adding a KMS server gives "pool, max connections and KMS".
        if (this.wizardInfo.getMaximumConnections() != null) {
            if (0 != append.length()) {
                if (wizardInfo.getKmsServerName() == null && wizardInfo.getDeduplicationServerName() == null) {
                    append.append(LB_STS_Wizard_And);
                } else {
                    append.append(", "); //NOI18N
                }
            }
                append.append(LB_STS_Wizard_MaxConnections);
        }
        
        // Uses a comma when a KMS label still follows and "and" otherwise, so only the last join
        // reads "and".
        if (wizardInfo.getDeduplicationServerName() != null) {
            if (0 != append.length()) {
                if (wizardInfo.getKmsServerName() != null) {
                    append.append(", "); //NOI18N
                } else {
                    append.append(LB_STS_Wizard_And);
                }
             }
            append.append(LB_CTS_Wizard_DeduplicationServerName_ProgressPanel);
        }
        
        // The KMS label is always the last of these four labels, so it is always joined with
        // "and".
        if (wizardInfo.getKmsServerName() != null) {
            if (0 != append.length()) {
                append.append(LB_STS_Wizard_And);
                }
            append.append(LB_STS_Wizard_KMSServer);
        }
        
        // With D2C enabled, two labels are added, the file system name and the local cache path,
        // joined by "and".
        if ("Yes".equals(wizardInfo.getD2CEnabled())) { //NOI18N
            if (0 != append.length()) {
                append.append(LB_STS_Wizard_And);
            }
            append.append(LB_STS_Wizard_ESFS_NAME); 
            append.append(LB_STS_Wizard_And);
            append.append(LB_STS_Wizard_LocalCachePath);
        }

        wizardHelper.setOperationDescription(SharedUtil.format(
                LB_STS_Wizard_ConfigProperties, new String[] {append.toString(), wizardInfo.getStorageServerName()}));
        
        // A single id is taken here and reused by both the success and the failure event, so the
        // progress panel reports them as one operation.
        operationID = CSProgressReporterPanel.getNextOperationId();
        this.wizardInfo.getStorageServerInfo().setStsType(wizardInfo.getStorageServerType());
        wizardInfo.getStorageServerInfo().setCloudEnabled(true);
        wizardInfo.getStorageServerInfo().setCloudProviderName(wizardInfo.getCloudProvider());
        // The wizard's one media server is wrapped in a one-element list and stored in both the
        // wizard info and the storage server info.
        String[] mediaServerList = new String[1];
        mediaServerList[0] = wizardInfo.getMediaServerName();
        wizardInfo.setMediaServerList(mediaServerList);
        wizardInfo.getStorageServerInfo().setMediaServerList(mediaServerList);
        // The fetch result, an error, and later the save result all come back through
        // propertiesListener rather than as a return value.
        this.wizardInfo.getStorageServerAdapter().fetchStorageServerProperties(wizardInfo.getStorageServerInfo(), propertiesListener);
    }

    /**
     * Inherited interface method from CSProgressHelperState
     * adapter calls don't need explicit rollback
     */
    public void rollbackState() {
    }

    /**
     * Receives the adapter callbacks for the fetch and update calls and moves the state machine
     * forward from them.
     */
    class StorageServerPropertyListener implements ISTSPropertiesActionListener {

        /*
         * (non-Javadoc)
         * @see
         * vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.ISTSPropertiesActionListener
         * #portalException(vrts.nbu.admin.icache.PortalExceptionEvent)
         */
        public void portalException(PortalExceptionEvent portalException) {
            // Builds a failed status event with the same id and description as beginState, using
            // the exception's localized message.
            CSOperationStatusEvent stsProgress = new CSOperationStatusEvent();
            stsProgress.setSuccess(false);
            stsProgress.setOperationId(operationID);
            stsProgress.setOperationDescription( SharedUtil.format(
                    LocalizedConstants.LB_STS_Wizard_ConfigProperties, new String[] {append.toString(), wizardInfo.getStorageServerName()}));
            stsProgress.setErrorMessage(portalException.getPortalException()
                    .getLocalizedMessage());

            // Rollback is scheduled with a CreateStorageServerState before the failure status is
            // passed to the listener.
            CreateStorageServerState nextState = new CreateStorageServerState(wizardHelper, wizard, listener);
            wizardHelper.rollBackStateLater(nextState);
            listener.setPropertiesStatus(stsProgress);
        }

        /*
         * (non-Javadoc)
         * @see
         * vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.ISTSPropertiesActionListener
         * #stsPropertiesFetched(vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter
         * .STSCredentialActionEvent)
         */
        public void stsPropertiesFetched(STSCredentialActionEvent selectedItem) {
            final CloudStorageServerWizardInfo wizardInfo = wizard.getStorageServerWizardInfo();

            // The event data is read as an array of properties; an empty array skips the edit
            // loop, and only the added properties, if any, are sent.
            StorageServerProperty[] storageServerPropertyList = (StorageServerProperty[]) selectedItem
                    .getData();
            
            int cntProps = storageServerPropertyList.length;

            ArrayList<StorageServerProperty> newStorageServerPropertyList = new ArrayList<StorageServerProperty>();

            for (int cnt = 0; cnt < cntProps; cnt++) {
                StorageServerProperty prop = storageServerPropertyList[cnt];

                // Matches by substring on the provider prefix plus STORAGE_POOL_NAME. The value is
                // replaced only when a pool name was entered; otherwise the fetched value is kept.
                if (prop.getName().indexOf(wizardInfo.getCloudProviderPrefix().trim() + "STORAGE_POOL_NAME") >= 0) {  //NOI18N
                    if (wizardInfo.getStoragePoolName() != null) {
                        // This will set the storage pool name.
                        prop.setValue(wizardInfo.getStoragePoolName());
                        storageServerPropertyList[cnt] = prop;
                    }
                } else if (prop.getName().indexOf("CRYPT:KMS_SERVER") >= 0) {   //NOI18N
                    if (wizardInfo.getKmsServerName() != null) {
                        prop.setValue(wizardInfo.getKmsServerName());
                        storageServerPropertyList[cnt] = prop;
                    }
                }

                // This D2C check runs apart from the if/else above, so it is applied to every
                // property, including one already edited there.
                if ("Yes".equals(wizardInfo.getD2CEnabled())) {
                    if (prop.getName().indexOf("MSDPCLD:FS_NAME") >= 0) {
                        // The file system name is set to a fixed value, while the cache directory
                        // comes from the wizard.
                        prop.setValue("ESFS1"); //NOI18N
                        storageServerPropertyList[cnt] = prop;
                    } else if (prop.getName().indexOf("MSDPCLD:CACHE_DIR") >= 0) {
                        prop.setValue(wizardInfo.getLocalCachePath());
                        storageServerPropertyList[cnt] = prop;
                    }
                }
                // Every fetched property, edited or not, is copied in order into the new list,
                // ahead of any added properties.
                newStorageServerPropertyList.add(storageServerPropertyList[cnt]);
            }
            
            // Create a new property for Deduplication Server.
            if (wizardInfo.getDeduplicationServerName() != null) {
                StorageServerProperty prop = new StorageServerProperty();
                
                // The name is the dedup key, a slash and the trimmed server name. The value is the
                // dedup server name, a colon and the configured NBSDS port, for example
                // "dd1:port".
                prop.setName(LocalizedConstants.KEY_DEDUP_SERVER + SLASH
                        + wizardInfo.getStorageServerName().trim());
                prop.setValue(wizardInfo.getDeduplicationServerName() + DELIMETER
                        + NbjConfig.getInstance().getNbsdsPort());
                prop.setIntDataType(StorageServerProperty.CDT_STRING);
                prop.setReadOnly(false);
                newStorageServerPropertyList.add(prop);
            }

            // Setting max concurrent connections.
            // The property name is not localized.
            if (wizardInfo.getMaximumConnections() != null) {
                StorageServerProperty prop = new StorageServerProperty();
                // The name is "THR:" plus the trimmed server name, for example a server " ss1 "
                // gives "THR:ss1".
                prop.setName("THR:" + wizardInfo.getStorageServerName().trim()); //NOI18N
                prop.setValue(wizardInfo.getMaximumConnections());
                prop.setIntDataType(StorageServerProperty.CDT_INTEGER); // this property takes integer values
                prop.setReadOnly(false);
                prop.setDescription(LocalizedConstants.LB_MaxConnectionDesc + wizardInfo
                        .getStorageServerName().trim());
                newStorageServerPropertyList.add(prop);
            }

            // The extended list is sent only when new properties were added to it
            if ((wizardInfo.getDeduplicationServerName() != null)
                    || (wizardInfo.getMaximumConnections() != null)) {
                // The extended list is sent only when a deduplication or connection property was
                // added; the else branch sends the edited fetched array, which has the same
                // entries as the new list in that case.
                wizardInfo.getStorageServerAdapter().updateStorageServerProperties(
                        (StorageServerProperty[]) newStorageServerPropertyList
                                .toArray(new StorageServerProperty[0]), wizardInfo
                                .getStorageServerInfo(), propertiesListener);
            } else {
                wizardInfo.getStorageServerAdapter().updateStorageServerProperties(
                        storageServerPropertyList, wizardInfo.getStorageServerInfo(),
                        propertiesListener);
            }

        }

        /*
         * (non-Javadoc)
         * @see
         * vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.ISTSPropertiesActionListener
         * #stsPropertiesSaved(vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter
         * .STSCredentialActionEvent)
         */
        public void stsPropertiesSaved(STSCredentialActionEvent selectedItem) { 
            // The success event reuses the id and description from beginState so it matches the
            // operation shown at start.
            CSOperationStatusEvent ssevent = new CSOperationStatusEvent();
            ssevent.setSuccess(true);
            ssevent.setOperationId(operationID);
            ssevent.setOperationDescription(SharedUtil.format(
                    LocalizedConstants.LB_STS_Wizard_ConfigProperties, new String[] {append.toString(), wizardInfo.getStorageServerName()}));
            
            listener.setPropertiesStatus(ssevent);
            // FinishState is scheduled only after the success status has been passed to the
            // listener.
            FinishState finishState = new FinishState(wizardHelper, true);
            wizardHelper.runStateLater(finishState);
        }
    }
}
