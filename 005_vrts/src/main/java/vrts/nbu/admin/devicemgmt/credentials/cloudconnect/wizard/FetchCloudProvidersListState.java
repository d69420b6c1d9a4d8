package vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard;

import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.StorageServerEvent;

/**
 * Progress state that asks the storage server adapter for the cloud providers list and reports the
 * outcome to the state listener.
 */
public class FetchCloudProvidersListState implements CSProgressHelperState, LocalizedConstants {

	private CSCloudProvidersHelper wizardHelper;
	private CloudStorageServerWizard wizard;
	private ICloudWizardProgressStateListener listener;
	private CloudProvidersListener cloudProvidersListener;
	private int operationID;
	
	public FetchCloudProvidersListState(CSCloudProvidersHelper wizardHelper, CloudStorageServerWizard cloudWizard, ICloudWizardProgressStateListener stateListener) {
		initialize(wizardHelper, cloudWizard, stateListener);
	}
	
	private void initialize(CSCloudProvidersHelper wizardHelper, CloudStorageServerWizard cloudWizard, ICloudWizardProgressStateListener stateListener){ 
		this.wizardHelper = wizardHelper;
		this.wizard = cloudWizard;
		this.listener = stateListener;
		cloudProvidersListener = new CloudProviderListenerImpl();
	} 
	
	/**
	 * The list is not returned here. It arrives later through the cloudProvidersListener
	 * callbacks.
	 */
	public void beginState() { 
		CloudStorageServerWizardInfo wizardInfo = wizard.getStorageServerWizardInfo();
		wizardInfo.getStorageServerAdapter().fetchCloudProvidersList(cloudProvidersListener);
	}


	/*
	Callback class for fetching the cloud providers list.
	Each callback reports the result to the progress state listener
	and schedules the finish state.
	*/
	class CloudProviderListenerImpl implements CloudProvidersListener{
		/*
		This method will be called when any error happens during 
		the fetch of the cloud providers list
		*/
		public void portalException(PortalExceptionEvent e) {
				 
			CSOperationStatusEvent event = new CSOperationStatusEvent();
			event.setSuccess(false);
			event.setOperationId(operationID);
			// The description and error text are set only for FETCH_CLOUD_PROVIDERS; any other
			// operation is reported as a failure with no message.
			if(e.getOperation() == StorageServerEvent.FETCH_CLOUD_PROVIDERS){
				event.setOperationDescription(LocalizedConstants.LB_Fetching_Cloud_Providers);			
				event.setErrorMessage(e.getPortalException().getLocalizedMessage());
			}
			// The finish state is queued before the listener is notified.
			CloudWizardFinishState nextState = new CloudWizardFinishState(wizardHelper, false);
			wizardHelper.runStateLater(nextState);
			listener.perform(event);
			
		}

		/*
		This method will be called when the cloud providers list is successfully fetched
		*/
		public void cloudProvidersListFetched(String returnValue) {
	 	
			CSOperationStatusEvent event = new CSOperationStatusEvent();
			// The adapter's return value is passed on as the event information without being
			// parsed.
			event.setInformation(returnValue);
			event.setSuccess(true);
			CloudWizardFinishState finishState = new CloudWizardFinishState(wizardHelper, true);
			wizardHelper.runStateLater(finishState);
			listener.perform(event);
		}
	}

	/**
	 * Nothing to undo.
	 */
	public void rollbackState() {
		
	}
}
