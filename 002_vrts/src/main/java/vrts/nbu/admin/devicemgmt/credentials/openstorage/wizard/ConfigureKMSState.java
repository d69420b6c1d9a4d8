package vrts.nbu.admin.devicemgmt.credentials.openstorage.wizard;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.kms.adapter.KMSListener;
import vrts.nbu.admin.icache.kms.dto.KMSKeyInfo;
import vrts.shared.utilities.SharedUtil;

/**
 * The Class ConfigureKMSState used for calling the API calls from NBU for KMS configuration.
 */
public class ConfigureKMSState implements SSProgressHelperState, LocalizedConstants {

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
	 * Constructor of Configure KMS State used to setup database and create service
	 *
	 * @param wh
	 *            SSWizardHelper to help run the KMS configuration state
	 * @param wizard
	 *            StorageServerWizard object
	 * @param l
	 *            IProgressStateListener to update status
	 */
	public ConfigureKMSState(SSWizardHelper wh, StorageServerWizard wizard,
			IProgressStateListener l) {
		this.wizardHelper = wh;
		this.wizard = wizard;
		this.listener = l;
		// Wizard info is read once here; the callbacks read and update this same object.
		wizardInfo = wizard.getStorageServerWizardInfo();
		kmsListener = new MyKmsListener();

	}

	/**
	 * Begin state.
	 */
	public void beginState() {
		wizardHelper
				.setOperationDescription(SharedUtil.format(LB_STS_Wizard_ConfigKMS, wizardInfo.getKmsServerName()));

		// The id is taken when the state begins, and every status event from the callbacks carries
		// it.
		this.operationID = SSProgressReporterPanel.getNextOperationId();
		// Asynchronous chain: database created, then service info requested, then
		// kmsServiceStarted moves on to key creation.
		wizard.getServerPortal().getKMSPortal().createKMSdatabase(wizardInfo.getHmkPassphrase(),
				wizardInfo.getHostMasterKeyID(), wizardInfo.getKpkPassphrase(),
				wizardInfo.getKeyProtectionKeyID(), kmsListener);

	}

	/**
	 * Roll back state.
	 */
	public void rollbackState() {
	}

	/**
	 * Handles KMS portal callbacks for database creation and service start.
	 */
	private class MyKmsListener implements KMSListener {

		/**
		 * key added.
		 *
		 * @param keyInfoList
		 *            the key info list
		 */
		public void keyAdded(KMSKeyInfo[] keyInfoList) {
		}

		/**
		 * KMS database created.
		 */
		public void kmsDatabaseCreated() {
			// Passes this same listener so kmsServiceStarted arrives in this class.
			wizard.getServerPortal().getKMSPortal().getKMSServiceInfo(this,
					wizardInfo.isExternalKMSSupportedbyMedia());
		}

		/**
		 * KMS service started.
		 *
		 * @param kmsDetails
		 *            the kms details
		 */
		public void kmsServiceStarted(String[] kmsDetails) {
			SSOperationStatusEvent ssevent = new SSOperationStatusEvent();
			// The first element is taken as the KMS server name. An empty array is treated as
			// failure; a null array would throw here.
			if (kmsDetails.length > 0) {
				// Stored before formatting the description so the reported server name is shown.
				wizardInfo.setKmsServerName(kmsDetails[0]);
				ssevent.setSuccess(true);
				ssevent.setOperationId(operationID);
				ssevent.setOperationDescription(SharedUtil.format(LB_STS_Wizard_ConfigKMS, wizardInfo.getKmsServerName()));
				listener.setPropertiesStatus(ssevent);

				CreateKMSKeyState propertiesState = new CreateKMSKeyState(wizardHelper, wizard, listener);
				wizardHelper.runStateLater(propertiesState);
			} else {
				ssevent.setSuccess(false);
				ssevent.setOperationId(operationID);
				ssevent.setOperationDescription(SharedUtil.format(LB_STS_Wizard_ConfigKMS, wizardInfo.getKmsServerName()));
				ssevent.setErrorMessage(ERR_KMSConfig);
				// With no service details, rollback starts from CreateStorageServerState, as
				// for a portal error. Rollback is scheduled before the failure is reported.
				CreateStorageServerState nextState = new CreateStorageServerState(wizardHelper, wizard, listener);
				wizardHelper.rollBackStateLater(nextState);
				listener.setPropertiesStatus(ssevent);
			}

		}

		/**
		 * portal exception.
		 *
		 * @param e
		 *            the portal exception event
		 */
		public void portalException(PortalExceptionEvent e) {
			SSOperationStatusEvent event = new SSOperationStatusEvent();
			event.setSuccess(false);
			event.setOperationId(operationID);
			event.setOperationDescription(SharedUtil.format(LB_STS_Wizard_ConfigKMS,wizardInfo.getKmsServerName()));
			PortalException portalEx = e.getPortalException();
			// Status 1289 gets the generic failure text with the code; every other code shows the
			// exception's own message.
			if (portalEx.getStatusCode() == 1289)
				event.setErrorMessage(SharedUtil.format(ERR_KMS_CONFIG_FAILED,
						Integer.toString(portalEx.getStatusCode())));
			else
				event.setErrorMessage(portalEx.getLocalizedMessage());
			CreateStorageServerState nextState = new CreateStorageServerState(wizardHelper, wizard, listener);
			wizardHelper.rollBackStateLater(nextState);
			listener.setPropertiesStatus(event);
		}

	}

}
