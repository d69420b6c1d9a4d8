/*
 * Runs the wizard step that writes the new cloud storage server's properties. beginState composes
 * a progress description, puts the server type, cloud flags and single media server on the shared
 * wizard info, and asks the storage server adapter to fetch the current properties. The inner
 * listener receives that fetch, patches the storage pool and KMS entries, adds deduplication
 * server and maximum connection entries when they were entered, and sends the update with itself
 * as listener again. A save reports success and schedules FinishState; a portal exception from
 * either call reports failure and schedules CreateStorageServerState as rollback. All status
 * events share the operationID and description fixed in beginState.
 */
package vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard;

import java.util.ArrayList;

import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.ISTSPropertiesActionListener;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.STSCredentialActionEvent;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerProperty;
import vrts.shared.NbjConfig;
import vrts.shared.utilities.SharedUtil;

/***************************************************************************
 * SetPropertiesState is used to set the properties of the Storage Server created
 * in NBU  
 ***************************************************************************/
public class SetPropertiesState implements CSProgressHelperState, LocalizedConstants {

    private CSWizardHelper wizardHelper;
    private CloudStorageServerWizard wizard;
    private IProgressStateListener listener;
    private StorageServerPropertyListener propertiesListener;
    /**
     * Assigned in beginState and reused by every status event, so the success and failure reports
     * of this step carry one id.
     */
    private int operationID;
    private CloudStorageServerWizardInfo wizardInfo;
    /**
     * Comma- and "and"-joined list of the property groups being set. It is built in beginState and
     * reused in every status description.
     */
    private String append = "";
    /**
     * Separates the deduplication host from the port in that property's value.
     */
    private static final String DELIMETER = ":";
    /**
     * Separates the deduplication key from the storage server name in that property's name.
     */
    private static final String SLASH = "/";

    public SetPropertiesState(CSWizardHelper wizardHelper, CloudStorageServerWizard wizard_,
            IProgressStateListener listener_) {
        this.wizardHelper = wizardHelper;
        this.wizard = wizard_;
        this.listener = listener_;
        wizardInfo = wizard.getStorageServerWizardInfo();	
        // One listener instance receives both the fetch and the later save results; this is what
        // chains the fetch to the update.
        propertiesListener = new StorageServerPropertyListener();
    }

    @Override
    public void beginState() {
        // Builds the list in the order pool, maximum connections, deduplication server, KMS
        // server, with LB_STS_Wizard_And before the last item and commas before the others. With
        // all four set it reads "pool, max, dedup" plus And plus KMS; with pool and KMS only it
        // reads pool And KMS.
        if (wizardInfo.getStoragePoolName() != null) {
            append = LB_STS_Wizard_CloudStoragePool;
        }
        if (wizardInfo.getMaximumConnections() != null) {
            if (!"".equals(append)) {
                // Uses a comma when a deduplication or KMS item will follow; otherwise this is the
                // last item and takes And. For example, pool and maximum connections alone give
                // pool And max connections.
                if (wizardInfo.getKmsServerName() == null && wizardInfo.getDeduplicationServerName() == null) {
                    append = append + LB_STS_Wizard_And;
                } else {
                    append = append + ", ";
                }
            }
            append = append + LB_STS_Wizard_MaxConnections;
        }
        if (wizardInfo.getDeduplicationServerName() != null) {
            if (!"".equals(append)) {
                // KMS, when set, is always last, so the deduplication item takes a comma only when
                // KMS follows.
                if (wizardInfo.getKmsServerName() != null) {
                    append = append + ", ";
                } else {
                    append = append + LB_STS_Wizard_And;

                }
            }
            append = append + LocalizedConstants.LB_CTS_Wizard_DeduplicationServerName_ProgressPanel;
        }
        if (wizardInfo.getKmsServerName() != null) {
            if (!"".equals(append)) {
                append = append + LB_STS_Wizard_And;
            }
            append = append + LB_STS_Wizard_KMSServer;
        }

        wizardHelper.setOperationDescription(SharedUtil.format(LB_STS_Wizard_ConfigProperties,
                new String[] { append, wizardInfo.getStorageServerName() }));

        // Taken once per run of this state; the listener's events reuse this id instead of asking
        // for a new one.
        operationID = CSProgressReporterPanel.getNextOperationId();
        
        //Set the STS type and cloudEnabled and cloudProviderName of new STS
        wizardInfo.getStorageServerInfo().setStsType(wizardInfo.getStorageServerType());
        wizardInfo.getStorageServerInfo().setCloudEnabled(true);
        wizardInfo.getStorageServerInfo().setCloudProviderName(wizardInfo.getCloudProvider());
        
       //Set the Media server associated with new CSS
        String[] mediaServerList = new String[1];
        // The wizard's single media server becomes a one-element list. It is stored both on the
        // wizard info and on the storage server info passed to the adapter.
        mediaServerList[0] = wizardInfo.getMediaServerName();
        wizardInfo.setMediaServerList(mediaServerList);
        wizardInfo.getStorageServerInfo().setMediaServerList(mediaServerList);
 
        // Fetch the current properties of the storage server.
        wizardInfo.getStorageServerAdapter().fetchStorageServerProperties(wizardInfo.getStorageServerInfo(),
                propertiesListener);
 
    }

    @Override
    public void rollbackState() {
    }

    /**
     * The listener which receives the results of fetching and saving the storage server properties.
     * 
     */
    class StorageServerPropertyListener implements ISTSPropertiesActionListener {

        @Override
        public void portalException(PortalExceptionEvent e) {
            // Reached on a failure of either the fetch or the update, because both calls use this
            // listener.
            CSOperationStatusEvent event = new CSOperationStatusEvent();

            event.setSuccess(false);
            event.setOperationId(operationID);
            event.setOperationDescription(SharedUtil.format(LB_STS_Wizard_ConfigProperties,
                    new String[] { append, wizardInfo.getStorageServerName() }));
            event.setErrorMessage(e.getPortalException().getLocalizedMessage());

            CreateStorageServerState nextState = new CreateStorageServerState(wizardHelper,
                    wizard, listener);

            // The rollback is scheduled before the failure is reported to the progress listener.
            wizardHelper.rollBackStateLater(nextState);
            listener.setPropertiesStatus(event);

        }

        /**
         * Overrides the fetched storage pool and KMS server properties with the values entered in the wizard,
         * adds the deduplication server and maximum connections properties when set, and saves the properties.
         */
        @Override
        public void stsPropertiesFetched(STSCredentialActionEvent event) {
            // Reads the wizard info again from the wizard; this local shadows the field of the
            // same name.
            CloudStorageServerWizardInfo wizardInfo = wizard.getStorageServerWizardInfo();
            // The event data must be a StorageServerProperty array, or the cast throws
            // ClassCastException.
            StorageServerProperty[] storageServerPropertyList = (StorageServerProperty[]) ((StorageServerProperty[]) event
                    .getData());
            int cntProps = storageServerPropertyList.length;
 
            ArrayList<StorageServerProperty> newStorageServerPropertyList = new ArrayList<StorageServerProperty>();
            for (int cnt = 0; cnt < cntProps; cnt++) {
                StorageServerProperty prop = storageServerPropertyList[cnt];
 
                // Matching is by substring. A name containing the trimmed provider prefix followed
                // by STORAGE_POOL_NAME gets the pool name, and one containing CRYPT:KMS_SERVER
                // gets the KMS server, each only when the wizard holds a value; other properties
                // pass through unchanged.
                if (prop.getName().indexOf(wizardInfo.getCloudProviderPrefix().trim() + "STORAGE_POOL_NAME") >= 0) {
                    if (wizardInfo.getStoragePoolName() != null) {
                        // The property object is changed in place, so both the original array and
                        // the new list see the new value.
                        prop.setValue(wizardInfo.getStoragePoolName());
                        storageServerPropertyList[cnt] = prop;
                    }
                } else if (prop.getName().indexOf("CRYPT:KMS_SERVER") >= 0) {
                    if (wizardInfo.getKmsServerName() != null) {
                        prop.setValue(wizardInfo.getKmsServerName());
                        storageServerPropertyList[cnt] = prop;
                    }
                }
                // Each fetched property is added whether or not it changed, so the new list begins
                // as the full fetched list.
                newStorageServerPropertyList.add(storageServerPropertyList[cnt]);

            }
            if (wizardInfo.getDeduplicationServerName() != null) {
                StorageServerProperty prop = new StorageServerProperty(); 
                // The name is the dedup key, a slash and the trimmed server name. The value is
                // host, colon and the configured NBSDS port, so host dd1 with port P becomes
                // dd1:P.
                prop.setName(LocalizedConstants.KEY_DEDUP_SERVER + SLASH + wizardInfo.getStorageServerName().trim());
                prop.setValue(wizardInfo.getDeduplicationServerName() + DELIMETER + NbjConfig.getInstance().getNbsdsPort());                 
                prop.setIntDataType(StorageServerProperty.CDT_STRING);  
                prop.setReadOnly(false);
                newStorageServerPropertyList.add(prop);
            }
            if (wizardInfo.getMaximumConnections() != null) {
                StorageServerProperty prop = new StorageServerProperty();
                // Per-server connection limit, keyed THR: plus the trimmed server name and typed
                // as an integer.
                prop.setName("THR:" + wizardInfo.getStorageServerName().trim());
                prop.setValue(wizardInfo.getMaximumConnections());
                prop.setIntDataType(StorageServerProperty.CDT_INTEGER);  
                prop.setReadOnly(false);
                prop.setDescription(LocalizedConstants.LB_MaxConnectionDesc + wizardInfo.getStorageServerName().trim());
                newStorageServerPropertyList.add(prop);
                
            }
            // When nothing was appended, the original array already carries the in-place pool and
            // KMS changes and is sent as it is; otherwise the longer list is sent.
            if (wizardInfo.getDeduplicationServerName() == null && wizardInfo.getMaximumConnections() == null) {
                wizardInfo.getStorageServerAdapter().updateStorageServerProperties(storageServerPropertyList,
                        wizardInfo.getStorageServerInfo(), propertiesListener);
            } else {
                wizardInfo.getStorageServerAdapter().updateStorageServerProperties(
                        newStorageServerPropertyList.toArray(new StorageServerProperty[0]),
                        wizardInfo.getStorageServerInfo(), propertiesListener);

            }             
        }

        @Override
        public void stsPropertiesSaved(STSCredentialActionEvent event) {
            // Uses the same id and description as the failure path, so either outcome is reported
            // under one operation.
            CSOperationStatusEvent ssevent = new CSOperationStatusEvent();
            ssevent.setSuccess(true);
            ssevent.setOperationId(operationID);
            ssevent.setOperationDescription(SharedUtil.format(LB_STS_Wizard_ConfigProperties,
                    new String[] { append, wizardInfo.getStorageServerName() }));
            listener.setPropertiesStatus(ssevent);
 
            // Only a successful save moves the wizard on, to a FinishState built with true.
            FinishState finishState = new FinishState(wizardHelper, true);
            wizardHelper.runStateLater(finishState);
 
        }
    }
}
