package vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard;

import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.StorageServerEvent;

/*
*this class fetches the cloud instances from the server
*/
public class FetchCloudInstancesState implements CSProgressHelperState, LocalizedConstants {

	private ICloudHelper wizardHelper;
	private CloudStorageServerWizard wizard;
	private ICloudWizardProgressStateListener listener;
	private CloudInstanceListener cloudInstanceListener;
	private int operationID;
	
	public FetchCloudInstancesState(ICloudHelper wizardHelper, CloudStorageServerWizard cloudWizard, ICloudWizardProgressStateListener stateListener) {
		this.wizardHelper = wizardHelper;
		this.wizard = cloudWizard;
		this.listener = stateListener;
		cloudInstanceListener = new CloudInstanceListenerImpl();
	}
	
	/**
	 * The fetch result is not returned here. It arrives later through the cloudInstanceListener
	 * callbacks.
	 */
	public void beginState() { 
		CloudStorageServerWizardInfo wizardInfo = wizard.getStorageServerWizardInfo();
		String serviceProviderIdentifier = wizardInfo.getServiceProvider().getIdentifier();
		wizardInfo.getStorageServerAdapter().fetchCloudInstances(cloudInstanceListener, serviceProviderIdentifier);
	}


	/*
	Callback class for fetching the cloud instances.
	Each callback reports the result to the progress state listener
	and schedules the finish state.
	*/
	class CloudInstanceListenerImpl implements CloudInstanceListener{
		/*
		This method will be called when any error happens during 
		the fetch of the cloud instances
		*/
		public void portalException(PortalExceptionEvent e) {
				 
			CSOperationStatusEvent event = new CSOperationStatusEvent();
			event.setSuccess(false);
			event.setOperationId(operationID);
			// The description and error text are set only for FETCH_CLOUD_INSTANCES; any other
			// operation is reported as a failure with no message.
			if(e.getOperation() == StorageServerEvent.FETCH_CLOUD_INSTANCES){
				event.setOperationDescription(LocalizedConstants.LB_Fetching_Cloud_Instances);			
				event.setErrorMessage(e.getPortalException().getLocalizedMessage());
			}
			// The finish state is queued before the listener gets the event. It receives false so
			// the wizard is re-enabled as failed.
			CloudWizardFinishState nextState = new CloudWizardFinishState(wizardHelper, false);
			wizardHelper.runStateLater(nextState);
			listener.perform(event);
			
		}

		/*
		This method will be called when the cloud instances are successfully fetched
		*/
		public void cloudInstancesFetched(String credentialId) {
	 	
			CSOperationStatusEvent event = new CSOperationStatusEvent();
			event.setInformation(credentialId);
			event.setSuccess(true);
			CloudWizardFinishState finishState = new CloudWizardFinishState(wizardHelper, true);
			wizardHelper.runStateLater(finishState);
			listener.perform(event);
		}

		/**
		 * Adding an instance is reported just like a completed fetch: success, the credential id
		 * and a queued finish state.
		 */
		public void addCloudInstance(String credentialId) {
			 
			CSOperationStatusEvent event = new CSOperationStatusEvent();
			event.setInformation(credentialId);
			event.setSuccess(true);
			CloudWizardFinishState finishState = new CloudWizardFinishState(wizardHelper, true);
			wizardHelper.runStateLater(finishState);
			listener.perform(event);			
		}

		/**
		 * Updates are ignored. No event is sent and no finish state is queued.
		 */
		public void updateCloudInstance(String credentialId) {
			 
			
		}
	}

	/**
	 * Nothing to undo.
	 */
	public void rollbackState() {
		
	}

}
