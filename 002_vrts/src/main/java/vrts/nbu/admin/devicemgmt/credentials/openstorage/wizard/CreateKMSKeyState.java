package vrts.nbu.admin.devicemgmt.credentials.openstorage.wizard;

import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.kms.adapter.KMSListener;
import vrts.nbu.admin.icache.kms.dto.KMSKeyInfo;
import vrts.shared.utilities.SecureString;
import vrts.shared.utilities.SharedUtil;

/**
 * The Class CreateKMSKeyState used for calling the API calls from NBU for key
 * creation.
 */
public class CreateKMSKeyState implements SSProgressHelperState,LocalizedConstants{

	/** The wizard helper. */
	private SSWizardHelper wizardHelper;
	
	/** The wizard. */
	private StorageServerWizard wizard;
	
	/** The listener. */
	private IProgressStateListener listener;
	
	/** The kms listener. */
	private MyKmsListener kmsListener;
	/** The task id. */
	private int operationID;
	/** The task info **/
	private StorageServerWizardInfo wizardInfo;
	
	/**
	 * Constructor of CreateKMSKeyState used for creation of KMS key
	 * 
	 * @param wizardHelper
	 *            SSWizardHelper to help run the KMS configuration state
	 * @param wizard
	 *            StorageServerWizard object
	 * @param listener
	 *            IProgressStateListener to update status
	 */
	public CreateKMSKeyState(SSWizardHelper wizardHelper, StorageServerWizard wizard,
			IProgressStateListener listener) {
		this.wizardHelper = wizardHelper;
		this.wizard = wizard;
		this.listener = listener;
		wizardInfo =  wizard.getStorageServerWizardInfo();
		kmsListener = new MyKmsListener();
	}

	/**
	 * Begin state.
	 */
	public void beginState() {
		wizardHelper.setOperationDescription(SharedUtil.format(LB_STS_Wizard_CreateKMSKey,
				wizardInfo.getKmsServerName()));

		// The id is taken when the state begins and tags both the success and the failure event.
		this.operationID = SSProgressReporterPanel.getNextOperationId();
		// Creates exactly one key under the storage server name. The name and passphrase arrays
		// are parallel, one element each.
		wizard.getServerPortal().getKMSPortal().createKey(wizardInfo.getStorageServerName(),
				new String[] { wizardInfo.getKeyName() },
				new SecureString[] { wizardInfo.getKeyPassphrase() }, kmsListener);
	
	}

	/**
	 * Roll back state.
	 */
	public void rollbackState() {
		
	}

	/**
	 * Handles KMS portal callbacks for key creation.
	 * 
	 */
	private class MyKmsListener implements KMSListener {

		/**
		 * key added.
		 *
		 * @param keyInfoList the key info list
		 */
		public void keyAdded(KMSKeyInfo[] keyInfoList) {
			// The returned key list is not inspected; any keyAdded callback counts as success and
			// chains to SetPropertiesState.
			SSOperationStatusEvent ssevent = new SSOperationStatusEvent();
			ssevent.setSuccess(true);
			ssevent.setOperationId(operationID);
			ssevent.setOperationDescription(SharedUtil.format(LB_STS_Wizard_CreateKMSKey,
					wizardInfo.getKmsServerName()));
			listener.setPropertiesStatus(ssevent);
			
			SetPropertiesState propertiesState = new SetPropertiesState(
					wizardHelper, wizard, listener);
			wizardHelper.runStateLater(propertiesState);
			

		}

		/**
		 * KMS database created.
		 */
		public void kmsDatabaseCreated() {

		}

		/**
		 * KMS service started.
		 *
		 * @param kmsDetails the kms details
		 */
		public void kmsServiceStarted(String[] kmsDetails) {

		}

		/**
		 * Portal exception.
		 *
		 * @param e the portal exception event
		 */
		public void portalException(PortalExceptionEvent e) {
			SSOperationStatusEvent event = new SSOperationStatusEvent();
			event.setSuccess(false);
			event.setOperationId(operationID);
			event.setOperationDescription(SharedUtil.format(LB_STS_Wizard_CreateKMSKey,
					wizardInfo.getKmsServerName()));
			
			event.setErrorMessage(e.getPortalException().getLocalizedMessage());
			// Failure rolls back from CreateStorageServerState, as portal errors do in
			// ConfigureKMSState. Rollback is scheduled before the failure is reported.
			CreateStorageServerState nextState = new CreateStorageServerState(
					wizardHelper, wizard, listener);
			wizardHelper.rollBackStateLater(nextState);
			listener.setPropertiesStatus(event);

		}

	}

}
