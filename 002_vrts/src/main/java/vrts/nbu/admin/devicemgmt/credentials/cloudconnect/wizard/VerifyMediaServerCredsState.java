/*
 * Registers the wizard's login credentials with the storage server, reports whether they were
 * verified and chooses the next wizard state. beginState sets the operation id and starts the
 * asynchronous credential call, and CredentialDefineListener handles the reply. If any media
 * server reports success, the next state depends on the key name, the KMS setup and the pending
 * properties. A failed result or a portal exception rolls back to CreateStorageServerState.
 */
package vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard;

import java.util.HashMap;
import java.util.Iterator;

import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.ISTSCredentialActionListener;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.STSCredentialActionEvent;
import vrts.nbu.admin.icache.kms.dto.KMSTypeEnum;
import vrts.shared.utilities.SharedUtil;

public class VerifyMediaServerCredsState implements CSProgressHelperState,
		LocalizedConstants {
	private CSWizardHelper wizardHelper;
	private CloudStorageServerWizard wizard;
	private IProgressStateListener listener;
	private CredentialDefineListener credListener;
	private final static String STS_CRUD_OP_SUCCESSFUL = "true";
	private int operationID;
	/**
	 * Used for the description in beginState and portalException. The success callback uses its
	 * own local name, taken from the result map.
	 */
	private String mediaServerName;

	public VerifyMediaServerCredsState(CSWizardHelper wizardHelper,
			CloudStorageServerWizard wizard, IProgressStateListener listener,
			String mediaServerName) {
		this.wizardHelper = wizardHelper;
		this.wizard = wizard;
		this.listener = listener;
		this.mediaServerName = mediaServerName;
		credListener = new CredentialDefineListener();
	}

	@Override
	public void beginState() {
		CloudStorageServerWizardInfo wizardInfo = wizard
				.getStorageServerWizardInfo();
		wizardHelper.setOperationDescription(SharedUtil.format(
				LB_STS_Wizard_VerifyingLoginCreds, mediaServerName));
		// Stored so that events from the listener carry the same id as this progress entry.
		operationID = CSProgressReporterPanel.getNextOperationId();
		// Asynchronous call: the reply arrives at stsCredentialActionPerformed, and errors arrive
		// at portalException.
		wizardInfo
				.getStorageServerAdapter()
				.addStorageServerCredentials(
						wizardInfo.getStorageServerInfo(), wizardInfo.getCredentialInformation(),
								credListener);
	}

	@Override
	public void rollbackState() {
	}

	class CredentialDefineListener implements ISTSCredentialActionListener {

		@Override
		public void portalException(PortalExceptionEvent e) {
			// The failure is reported after the rollback to server creation is scheduled.
			CSOperationStatusEvent event = new CSOperationStatusEvent();
			event.setSuccess(false);
			event.setOperationId(operationID);
			event.setOperationDescription(SharedUtil.format(
					LocalizedConstants.LB_STS_Wizard_LoginCredsNotVerified,
					mediaServerName));
			event.setErrorMessage(e.getPortalException().getLocalizedMessage());
			CreateStorageServerState nextState = new CreateStorageServerState(
					wizardHelper, wizard, listener);
			wizardHelper.rollBackStateLater(nextState);
			listener.credentialsVerificationOnMediaServerStatus(event);
		}

		@Override
		public void stsCredentialActionPerformed(STSCredentialActionEvent event) {
			CSOperationStatusEvent ssevent = new CSOperationStatusEvent();
			CloudStorageServerWizardInfo wizardInfo = wizard
					.getStorageServerWizardInfo();
			ssevent.setOperationId(operationID);
			// The map links each media server name to a result string. The loop overwrites the
			// event for each entry, so its status reflects the last entry visited. The flag stays
			// true if any entry matched "true". A null map leaves the flag false, which leads to a
			// rollback.
			HashMap results = (HashMap) event.getData();
			String mediaServerName = null;
			boolean isCredsOperationSuccess = false; 
			if (results != null) {
				Iterator resultsIterator = results.keySet().iterator();
				while (resultsIterator.hasNext()) {
					mediaServerName = (String) resultsIterator.next();
					String result = (String) results.get(mediaServerName);
					if (result.equals(STS_CRUD_OP_SUCCESSFUL)) {
						isCredsOperationSuccess = true;
						ssevent.setSuccess(true);
						ssevent.setOperationDescription(SharedUtil.format(
								LocalizedConstants.LB_STS_Wizard_VerifyingLoginCreds,
								mediaServerName));
					} else {
						ssevent.setSuccess(false);
						ssevent.setOperationDescription(SharedUtil.format(
								LocalizedConstants.LB_STS_Wizard_LoginCredsNotVerified,
								mediaServerName));
						ssevent.setErrorMessage(SharedUtil.format(
								LocalizedConstants.LB_STS_Wizard_LoginCredsNotVerified,
								mediaServerName));
					}
				}
			}
			// The status is reported before the next state is scheduled.
			listener.credentialsVerificationOnMediaServerStatus(ssevent);
			if (isCredsOperationSuccess) {
				// With a key name set: a configured non-KMIP KMS goes on to create the key, a
				// configured KMIP KMS goes straight to setting properties, and an unconfigured KMS
				// is configured first.
				if (wizardInfo.isKeyNameSet()) {
					if (wizardInfo.isKMSAlreadyConfigured()) {
						if (wizardInfo.getKmsType() != KMSTypeEnum.KMIP) {
							CreateKMSKeyState nextState = new CreateKMSKeyState(
									wizardHelper, wizard, listener);
							wizardHelper.runStateLater(nextState);
						} else {
							SetPropertiesState propertiesState = new SetPropertiesState(
									wizardHelper, wizard, listener);
							wizardHelper.runStateLater(propertiesState);
						}
					} else {
						ConfigureKMSState nextState = new ConfigureKMSState(
								wizardHelper, wizard, listener);
						wizardHelper.runStateLater(nextState);
					}
				} else if (!"No".equals(wizardInfo.getEncryptionEnabled())
						&& !wizardInfo.isKMSAlreadyConfigured()) {
					ConfigureKMSState configureKMSState = new ConfigureKMSState(
							wizardHelper, wizard, listener);
					wizardHelper.runStateLater(configureKMSState);
				} else if ("Yes".equals(wizardInfo.getD2CEnabled())
						|| wizardInfo.getStoragePoolName() != null
						|| wizardInfo.getMaximumConnections() != null
						|| wizardInfo.getKmsServerName() != null) {
					SetPropertiesState propertiesState = new SetPropertiesState(
							wizardHelper, wizard, listener);
					wizardHelper.runStateLater(propertiesState);
				}

				else {
					FinishState finishState = new FinishState(wizardHelper,
							true);
					wizardHelper.runStateLater(finishState);
				}
			} else {
				// No media server reported success, so the wizard returns to the storage server
				// creation state.
				CreateStorageServerState nextState = new CreateStorageServerState(
						wizardHelper, wizard, listener);
				wizardHelper.rollBackStateLater(nextState);
			}
		}

		@Override
		public void stsCredentialFetched(STSCredentialActionEvent evt) {

		}

	}
}
