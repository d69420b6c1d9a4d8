/*
 * One step of the setup chain: it fetches the new server's properties, fills in values from the
 * wizard info, and saves them back. Both calls answer through one StorageServerPropertyListener,
 * so a fetch result starts the save, and a save result reports success and queues
 * VerifyFingerPrintingMediaServerCreds. A portal error from either call reports failure and queues
 * a rollback of CreateStorageServerState.
 */
package vrts.nbu.admin.devicemgmt.credentials.openstorage.wizard;

import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.ISTSPropertiesActionListener;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.STSCredentialActionEvent;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerProperty;
import vrts.shared.utilities.SharedUtil;

public class SetPropertiesState implements SSProgressHelperState, LocalizedConstants {

	private SSWizardHelper wizardHelper;

	private StorageServerWizard wizard;
	
	private IProgressStateListener listener;
	
	private StorageServerPropertyListener propertiesListener;

	/**
	 * A new value is drawn on each beginState and placed on every status event that run reports.
	 */
	private int operationID;
	
	private StorageServerWizardInfo wizardInfo;
	
	public SetPropertiesState(SSWizardHelper wizardHelper, StorageServerWizard wizard, IProgressStateListener listener) {
		this.wizardHelper = wizardHelper;
		this.wizard = wizard;
		this.listener = listener;
		this.wizardInfo = wizard.getStorageServerWizardInfo();
		this.propertiesListener = new StorageServerPropertyListener();
	}

	@Override
	public void beginState() {
		wizardHelper.setOperationDescription(SharedUtil.format(LB_STS_Wizard_ConfigProperties, wizardInfo.getStorageServerName()));
		
		operationID = SSProgressReporterPanel.getNextOperationId();
		wizardInfo.getStorageServerAdapter().fetchStorageServerProperties(
				wizardInfo.getStorageServerInfo(), propertiesListener);
	}

	/**
	 * Failure in this step rolls back the server creation step instead, from portalException.
	 */
	@Override
	public void rollbackState() {
		// Nothing is done for rollback
	}

	
	class StorageServerPropertyListener implements ISTSPropertiesActionListener {

		/**
		 * Property names are compared with these keys ignoring case.
		 */
		private static final String DBPATH = "dbpath";
		private static final String STORAGEPATH = "storagepath";
		private static final String SPAPASSWD = "spapasswd";
		private static final String SPALOGIN = "spalogin";
		private static final String REQUIRED_INTERFACE = "required_interface";

		@Override
		public void portalException(PortalExceptionEvent e) {
			SSOperationStatusEvent event = new SSOperationStatusEvent();
			event.setSuccess(false);
			event.setOperationId(operationID);
			event.setOperationDescription(SharedUtil.format(LocalizedConstants.LB_STS_Wizard_ConfigProperties, wizardInfo.getStorageServerName()));
			event.setErrorMessage(e.getPortalException().getLocalizedMessage());
			SSProgressHelperState nextState = new CreateStorageServerState(wizardHelper, wizard, listener);
			wizardHelper.rollBackStateLater(nextState);
			listener.setPropertiesStatus(event);
		}

		@Override
		public void stsPropertiesFetched(STSCredentialActionEvent event) {
			StorageServerWizardInfo wizardInfo = wizard.getStorageServerWizardInfo();
			
			StorageServerProperty[] storageServerPropertyList = (StorageServerProperty[]) 
						(StorageServerProperty[]) event.getData();
			// Every property is scanned and only names that match are changed; the rest go back as
			// fetched. dbpath and required_interface are replaced only when the wizard value is
			// non-blank after trimming, e.g. a dbpath of "  " keeps the server's value.
			int cntProps = storageServerPropertyList.length;
			for(int cnt = 0; cnt < cntProps; cnt++)
			{
				StorageServerProperty prop = storageServerPropertyList[cnt];
				if(prop.getName().equalsIgnoreCase(SPALOGIN))
				{
					prop.setValue(wizardInfo.getSpausername());
				}
				if(prop.getName().equalsIgnoreCase(SPAPASSWD))
				{
					prop.setValue(wizardInfo.getSpaPasswd());
				}
				if(prop.getName().equalsIgnoreCase(STORAGEPATH))
				{
					prop.setValue(wizardInfo.getStoragePath());
				}
				if(prop.getName().equalsIgnoreCase(DBPATH) && wizardInfo.getDbPath().trim().length()>0)
				{
					prop.setValue(wizardInfo.getDbPath());
				}
				if(prop.getName().equalsIgnoreCase(REQUIRED_INTERFACE) && wizardInfo.getNetworkInterface().trim().length()>0)
				{
					prop.setValue(wizardInfo.getNetworkInterface());
				}
			}
			// The same array, edited in place, is saved; the answer comes to stsPropertiesSaved or
			// portalException.
			wizardInfo.getStorageServerAdapter().updateStorageServerProperties(storageServerPropertyList, 
					wizardInfo.getStorageServerInfo(), propertiesListener);
		}

		@Override
		public void stsPropertiesSaved(STSCredentialActionEvent event) {
			// Success is reported before the next state is queued, and that state runs only after
			// this handler returns.
			SSOperationStatusEvent ssevent = new SSOperationStatusEvent();
			ssevent.setSuccess(true);
			ssevent.setOperationId(operationID);
			ssevent.setOperationDescription(SharedUtil.format(LocalizedConstants.LB_STS_Wizard_ConfigProperties, wizardInfo.getStorageServerName()));
			listener.setPropertiesStatus(ssevent);
			
			SSProgressHelperState nextState = new VerifyFingerPrintingMediaServerCreds(wizardHelper, wizard,
					listener);
			wizardHelper.runStateLater(nextState);
		}
	}

}
