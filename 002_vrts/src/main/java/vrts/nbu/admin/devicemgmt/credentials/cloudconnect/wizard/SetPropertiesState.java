/*
 * Configures the cloud storage server's properties and reports the outcome to the wizard's
 * progress display. beginState builds a text naming the settings to be configured, fills in the
 * storage server info and starts an asynchronous property fetch. The inner listener gets the
 * fetched properties, overwrites the matching ones from the wizard info, may add
 * deduplication-server and connection-limit entries, and saves the list. The save reports back to
 * the same listener. Success schedules FinishState, and a portal exception rolls back to
 * CreateStorageServerState. The listener depends on beginState having already set operationID and
 * the description text.
 */
package vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard;

import java.util.ArrayList;

import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.ISTSPropertiesActionListener;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.STSCredentialActionEvent;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerProperty;
import vrts.nbu.admin.icache.kms.dto.KMSTypeEnum;
import vrts.shared.NbjConfig;
import vrts.shared.utilities.SharedUtil;

public class SetPropertiesState implements CSProgressHelperState,
		LocalizedConstants {
	private CSWizardHelper wizardHelper;
	private CloudStorageServerWizard wizard;
	private IProgressStateListener listener;
	private StorageServerPropertyListener propertiesListener;
	private int operationID;
	private CloudStorageServerWizardInfo wizardInfo;
	/**
	 * Description text shared by beginState and every listener callback, so success and failure
	 * events show the same wording as the start of the operation.
	 */
	private StringBuilder append = new StringBuilder();
	
     
    /**
     * DELIMETER joins the deduplication server name and port in the property value; SLASH joins
     * the key and the server name in the property name.
     */
    private static final String DELIMETER = ":";
    private static final String SLASH = "/";

	public SetPropertiesState(CSWizardHelper wizardHelper,
			CloudStorageServerWizard wizard, IProgressStateListener listener) {
		this.wizardHelper = wizardHelper;
		this.wizard = wizard;
		this.listener = listener;
		this.wizardInfo = this.wizard.getStorageServerWizardInfo();
		propertiesListener = new StorageServerPropertyListener();
	}

	@Override
	public void beginState() {
		// Cleared first so that running the state again does not add to the earlier text.
		append.setLength(0);
		if (wizardInfo.getStoragePoolName() != null) {
			append.append(LB_STS_Wizard_CloudStoragePool);
		}
		if (wizardInfo.getMaximumConnections() != null) {
			// The joiner depends on what follows: with only a pool and a connection limit the text
			// is pool + And + limit, but if a deduplication server or KMS name is set, a comma is
			// used and the later item supplies the And. The KMS test here checks only the name,
			// not the KMS type.
			if(0 != append.length()){
				if(wizardInfo.getKmsServerName() == null && wizardInfo.getDeduplicationServerName() == null)
					append.append(LB_STS_Wizard_And);
				else
					append.append(", ");
			}
			append.append(LB_STS_Wizard_MaxConnections);
		}
		
		if (wizardInfo.getDeduplicationServerName() != null) {
			if(0 != append.length()){
				if(wizardInfo.getKmsServerName() != null)
					append.append(", ");
				else
					append.append(LB_STS_Wizard_And);
			}
			
			append.append(LB_CTS_Wizard_DeduplicationServerName_ProgressPanel);
		}
		
		// A KMIP-type KMS is left out of the description, even though its name is still used in
		// the fetched properties.
		if (wizardInfo.getKmsServerName() != null && wizardInfo.getKmsType() != KMSTypeEnum.KMIP) {
			if (0 != append.length()) {
				append.append(LB_STS_Wizard_And);
			}
			append.append(LB_STS_Wizard_KMSServer);
		}
		// D2C adds two items, the ESFS name and the local cache path, always joined by And.
		if ("Yes".equals(wizardInfo.getD2CEnabled())) {
			if (0 != append.length()) {
				append.append(LB_STS_Wizard_And);
			}
			append.append(LB_STS_Wizard_ESFS_NAME);
			append.append(LB_STS_Wizard_And);
			append.append(LB_STS_Wizard_LocalCachePath);

		}
		// The joined text fills the first placeholder and the storage server name fills the
		// second.
		wizardHelper
				.setOperationDescription(SharedUtil.format(
						LB_STS_Wizard_ConfigProperties,
						new String[] { append.toString(),
								wizardInfo.getStorageServerName() }));
		// The listener reuses this id in every status event, so the progress panel can match the
		// result to this operation.
		operationID = CSProgressReporterPanel.getNextOperationId();
		// The server info must be complete before the fetch: type, cloud flag, provider and a
		// one-element media server list stored on both the wizard info and the server info.
		wizardInfo.getStorageServerInfo().setStsType(
				wizardInfo.getStorageServerType());
		wizardInfo.getStorageServerInfo().setCloudEnabled(true);
		wizardInfo.getStorageServerInfo().setCloudProviderName(
				wizardInfo.getCloudProvider());
		String[] mediaServerList = new String[1];
		mediaServerList[0] = wizardInfo.getMediaServerName();
		wizardInfo.setMediaServerList(mediaServerList);
		wizardInfo.getStorageServerInfo().setMediaServerList(mediaServerList);
		// Asynchronous call: results arrive at stsPropertiesFetched, and errors arrive at
		// portalException.
		wizardInfo.getStorageServerAdapter()
				.fetchStorageServerProperties(
						wizardInfo.getStorageServerInfo(), propertiesListener);
	}

	@Override
	public void rollbackState() {

	}

	class StorageServerPropertyListener implements ISTSPropertiesActionListener {

		@Override
		public void portalException(PortalExceptionEvent e) {
			// Uses the same description as beginState, schedules the rollback and then reports the
			// failure.
			CSOperationStatusEvent event = new CSOperationStatusEvent();
			event.setSuccess(false);
			event.setOperationId(operationID);
			event.setOperationDescription(SharedUtil.format(
					LocalizedConstants.LB_STS_Wizard_ConfigProperties,
					new String[] { append.toString(),
							wizardInfo.getStorageServerName() }));
			event.setErrorMessage(e.getPortalException()
					.getLocalizedMessage());
			CreateStorageServerState nextState = new CreateStorageServerState(
					wizardHelper, wizard, listener);
			wizardHelper.rollBackStateLater(nextState);
			listener.setPropertiesStatus(event);
		}

		@Override
		public void stsPropertiesFetched(STSCredentialActionEvent evt) {
			CloudStorageServerWizardInfo wizardInfo = wizard
					.getStorageServerWizardInfo();
			// Each fetched property is matched by substring of its name and edited in place, so
			// the array and the new list hold the same objects.
			StorageServerProperty[] storageServerPropertyList = (StorageServerProperty[]) evt
					.getData();
			int cntProps = storageServerPropertyList.length;
			ArrayList<StorageServerProperty> newStorageServerPropertyList = new ArrayList<StorageServerProperty>();
			for (int cnt = 0; cnt < cntProps; cnt++) {
				StorageServerProperty prop = storageServerPropertyList[cnt];
				if (prop.getName().indexOf(
						wizardInfo.getCloudProviderPrefix().trim()
								+ "STORAGE_POOL_NAME") >= 0) {
					// The pool and KMS values are replaced only when the wizard has them, so
					// otherwise the fetched value is kept.
					if (wizardInfo.getStoragePoolName() != null) {
						prop.setValue(wizardInfo.getStoragePoolName());
						storageServerPropertyList[cnt] = prop;
					}
					
				} else if (prop.getName().indexOf("CRYPT:KMS_SERVER") >= 0) {
					if (wizardInfo.getKmsServerName() != null){
						prop.setValue(wizardInfo.getKmsServerName());
						storageServerPropertyList[cnt] = prop;
					}
					
				}
				// This chain runs separately from the pool/KMS check above, so only D2C setups get
				// the MSDPCLD values.
				if ("Yes".equals(wizardInfo.getD2CEnabled())) {
					if (prop.getName().indexOf("MSDPCLD:FS_NAME") >= 0) {
						prop.setValue("ESFS1");
						storageServerPropertyList[cnt] = prop;
					}
					else if (prop.getName().indexOf("MSDPCLD:CACHE_DIR") >= 0) {
						prop.setValue(wizardInfo.getLocalCachePath());
						storageServerPropertyList[cnt] = prop;
					}
					else if (prop.getName().indexOf("MSDPCLD:encryption") >= 0) {
						// Encryption and KMS-enabled are both "1" when a key name is set and "0"
						// otherwise, and the server type is always "0".
						if (wizardInfo.isKeyNameSet()) {
							prop.setValue("1");
						} else {
							prop.setValue("0");
						}
						storageServerPropertyList[cnt] = prop;
					}
					else if (prop.getName().indexOf("MSDPCLD:kmsenabled") >= 0) {
						if (wizardInfo.isKeyNameSet()) {
							prop.setValue("1");
						} else {
							prop.setValue("0");
						}
						storageServerPropertyList[cnt] = prop;
					}
					else if (prop.getName().indexOf("MSDPCLD:kmsservertype") >= 0) {
						prop.setValue("0");
						storageServerPropertyList[cnt] = prop;
					}
					else if (prop.getName().indexOf("MSDPCLD:kmsservername") >= 0) {
						if (wizardInfo.isKeyNameSet()) {
							prop.setValue(wizardInfo.getKmsServerName());
						} else {
							prop.setValue("");
						}
						storageServerPropertyList[cnt] = prop;
					}
					else if (prop.getName().indexOf("MSDPCLD:keygroupname") >= 0) {
						if (wizardInfo.isKeyNameSet()) {
							// For a non-KMIP KMS the value is the trimmed server name, a colon and
							// the key name: server " sts1 " with key "k1" gives "sts1:k1". For
							// KMIP the key name is used as is.
							if (wizardInfo.getKmsType() != KMSTypeEnum.KMIP) {
								prop.setValue(wizardInfo
										.getStorageServerName().trim()
										+ ":" + wizardInfo.getKeyName());
							} else {
								prop.setValue(wizardInfo.getKeyName());
							}
						} else {
							prop.setValue("");
						}
						storageServerPropertyList[cnt] = prop;
					}
					else if (prop.getName().indexOf("MSDPCLD:keyname") >= 0) {
						if (wizardInfo.isKeyNameSet()) {
							if (wizardInfo.getKmsType() != KMSTypeEnum.KMIP) {
								prop.setValue(wizardInfo.getKeyName());
							} else {
								// For KMIP only the part after the first colon is used: "grp:k1"
								// gives "k1".
								prop.setValue(getKeyName(wizardInfo
										.getKeyName()));
							}
						} else {
							prop.setValue("");
						}
						storageServerPropertyList[cnt] = prop;
					}
				}
				// Every fetched property goes into the new list, whether it was changed or not.
				newStorageServerPropertyList.add(storageServerPropertyList[cnt]);
			}
			// new properties added to list
			if (wizardInfo.getDeduplicationServerName() != null) {
				StorageServerProperty prop = new StorageServerProperty();				
				
				// The name is KEY_DEDUP_SERVER/server and the value is server:port, where the port
				// is read from NbjConfig.
				prop.setName(KEY_DEDUP_SERVER + SLASH + wizardInfo.getStorageServerName().trim());				
				
				prop.setValue(wizardInfo.getDeduplicationServerName() + DELIMETER + NbjConfig.getInstance().getNbsdsPort());
				
				prop.setIntDataType(StorageServerProperty.CDT_STRING);
				prop.setReadOnly(false);		
								
				newStorageServerPropertyList.add(prop);
			}
			if(wizardInfo.getMaximumConnections() != null){
				StorageServerProperty prop = new StorageServerProperty();
				// The connection limit is keyed by "THR:" plus the trimmed server name and sent as
				// an integer.
				prop.setName("THR:"
						+ wizardInfo.getStorageServerName().trim());
				prop.setValue(wizardInfo.getMaximumConnections());
				prop.setIntDataType(StorageServerProperty.CDT_INTEGER);
				prop.setReadOnly(false);	
				prop.setDescription(LB_MaxConnectionDesc + wizardInfo.getStorageServerName().trim());
				newStorageServerPropertyList.add(prop);
			}
			// The expanded list is sent only when an extra entry was added. Otherwise the original
			// array holds the same elements. The save result comes back to this listener.
			if (wizardInfo.getDeduplicationServerName() != null || wizardInfo.getMaximumConnections()!=null) {
				wizardInfo.getStorageServerAdapter()
						.updateStorageServerProperties(
								newStorageServerPropertyList
										.toArray(new StorageServerProperty[0]),
								wizardInfo.getStorageServerInfo(),
								propertiesListener);
			} else {
				wizardInfo.getStorageServerAdapter()
						.updateStorageServerProperties(
								storageServerPropertyList,
								wizardInfo.getStorageServerInfo(),
								propertiesListener);
			}
		}

		@Override
		public void stsPropertiesSaved(STSCredentialActionEvent event) {
			// Success is reported before FinishState is scheduled, so the progress display is
			// updated first.
			CSOperationStatusEvent ssevent = new CSOperationStatusEvent();
			ssevent.setSuccess(true);
			ssevent.setOperationId(operationID);
			ssevent.setOperationDescription(SharedUtil.format(
					LB_STS_Wizard_ConfigProperties,
					new String[] { append.toString(),
							wizardInfo.getStorageServerName() }));
			listener.setPropertiesStatus(ssevent);
			FinishState finishState = new FinishState(wizardHelper, true);
			wizardHelper.runStateLater(finishState);
		}
		
		// Returns the part after the first ':', or a blank if there is none.
		private String getKeyName(String keyGroupName) {
			
			String keyName = " ";
			if (keyGroupName != null) {
				int index = keyGroupName.indexOf(":");
				if (index != -1) {
					// ":".length() is 1, so the substring starts just after the first colon:
					// "a:b:c" gives "b:c".
					keyName = keyGroupName.substring(index + ":".length());
				}
			}
			return keyName;
		}
	}

}
