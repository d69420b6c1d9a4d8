/*
 * Runs one step of the storage server wizard's progress sequence: it asks the storage server
 * adapter to add the wizard's credentials on one media server, then chooses the next step when the
 * reply arrives. beginState takes a fresh operation id and sends the request with the inner
 * listener as its callback. That listener sends the progress listener a status event carrying the
 * id, then has the wizard helper schedule either the next state or a rollback. Whether the server
 * is the primary one decides both how the credentials are sent and what follows.
 */
package vrts.nbu.admin.devicemgmt.credentials.openstorage.wizard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.StorageServerCredentialInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.ISTSCredentialActionListener;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.STSCredentialActionEvent;
import vrts.nbu.admin.icache.kms.dto.KMSTypeEnum;
import vrts.shared.utilities.SharedUtil;

public class VerifyMediaServerCredsState implements SSProgressHelperState, LocalizedConstants
{
	
	private SSWizardHelper wizardHelper;
	private StorageServerWizard wizard;
	private IProgressStateListener listener;
	private CredentialDefineListener credListener;
	private boolean isPrimaryMediaServer;
	/**
	 * The value a media server's entry in the result map holds when adding credentials there
	 * worked; any other value is used as the error message.
	 */
	private static final String STS_CRUD_OP_SUCCESSFUL = "true";
	/**
	 * Operation Id for the add credentials request on the media server.
	 */
	private int operationID;
	private String mediaServerName;

	public VerifyMediaServerCredsState(SSWizardHelper wizardHelper, StorageServerWizard wizard_,
			IProgressStateListener listener_, boolean isPrimaryMediaServer, String mediaServerName)
	{
		this.wizardHelper = wizardHelper;
		this.wizard = wizard_;
		this.listener = listener_;
		this.isPrimaryMediaServer = isPrimaryMediaServer;
		this.mediaServerName = mediaServerName;
		this.credListener = new CredentialDefineListener();
	}

	public void beginState()
	{
		StorageServerWizardInfo wizardInfo = this.wizard.getStorageServerWizardInfo();

		// Both branches send the wizard info's single credential object in a one-element list. The
		// primary branch sends it as it is, while the other branch first writes this media
		// server's name into it, which also changes the object that later steps see.
		if (this.isPrimaryMediaServer == true)
		{
			this.wizardHelper.setOperationDescription(SharedUtil.format(LB_STS_Wizard_VerifyingLoginCreds, mediaServerName));

			// Taken before the request is sent, so that either callback can tag its status event
			// with this id.
			this.operationID = SSProgressReporterPanel.getNextOperationId();
			ArrayList arrCreds = new ArrayList(1);
			arrCreds.add(wizardInfo.getCredentialInformation());
			wizardInfo.getStorageServerAdapter().addStorageServerCredentials(wizardInfo.getStorageServerInfo(), arrCreds, credListener);
		}
		else
		{
			this.wizardHelper.setOperationDescription(SharedUtil.format(LB_STS_Wizard_VerifyingLoginCreds, mediaServerName));
			this.operationID = SSProgressReporterPanel.getNextOperationId();
			ArrayList arrCreds = new ArrayList(1);
			StorageServerCredentialInfo ssInfo = wizardInfo.getCredentialInformation();
			ssInfo.setMediaServerName(mediaServerName);
			arrCreds.add(ssInfo);
			wizardInfo.getStorageServerAdapter().addStorageServerCredentials(wizardInfo.getStorageServerInfo(), arrCreds, credListener);
		}

	}

	/**
	 * Does nothing. On failure for the primary server, the listener asks the helper to roll back a
	 * CreateStorageServerState instead.
	 */
	public void rollbackState()
	{
	}

	class CredentialDefineListener implements ISTSCredentialActionListener
	{

		/**
		 * Called when the request fails as a whole. It reports failure with the portal's localized
		 * message, and for the primary server only, it schedules the rollback before reporting.
		 * For any other server no next state is scheduled here.
		 */
		public void portalException(PortalExceptionEvent e)
		{
			SSOperationStatusEvent event = new SSOperationStatusEvent();
			event.setSuccess(false);
			event.setOperationId(VerifyMediaServerCredsState.this.operationID);
			event.setOperationDescription(SharedUtil.format(LB_STS_Wizard_LoginCredsNotVerified, VerifyMediaServerCredsState.this.mediaServerName));
			event.setErrorMessage(e.getPortalException().getLocalizedMessage());

			if (VerifyMediaServerCredsState.this.isPrimaryMediaServer == true)
			{
				CreateStorageServerState nextState = new CreateStorageServerState(VerifyMediaServerCredsState.this.wizardHelper,
						VerifyMediaServerCredsState.this.wizard, VerifyMediaServerCredsState.this.listener);
				VerifyMediaServerCredsState.this.wizardHelper.rollBackStateLater(nextState);
			}
			
			VerifyMediaServerCredsState.this.listener.credentialsVerificationOnMediaServerStatus(event);

		}

		public void stsCredentialActionPerformed(STSCredentialActionEvent event)
		{
			SSOperationStatusEvent ssevent = new SSOperationStatusEvent();
			StorageServerWizardInfo wizardInfo = VerifyMediaServerCredsState.this.wizard.getStorageServerWizardInfo();
			ssevent.setOperationId(VerifyMediaServerCredsState.this.operationID);
			// The result map is keyed by media server name. A null or empty map leaves the success
			// flag false and sets neither success nor a description on the event, so the primary
			// server path then rolls back.
			HashMap results = (HashMap)event.getData();

			String mediaServerName = null;
			boolean isCredsOperationSuccess = false; 
			if (results != null && results.size() > 0)
			{
				// Each entry maps a media server to "true" or to an error message
				Iterator resultsIterator = results.keySet().iterator();
				// isCredsOperationSuccess becomes true if any entry succeeded and is never
				// cleared, but each entry in turn overwrites the event fields and mediaServerName.
				// With {A=true, B=error}, for example, the flag is true while the event reports
				// whichever entry HashMap order visits last.
				while (resultsIterator.hasNext())
				{
					mediaServerName = (String)resultsIterator.next();
					String result = (String)results.get(mediaServerName);
					if(result.equals(STS_CRUD_OP_SUCCESSFUL)) {
						isCredsOperationSuccess = true;
						ssevent.setSuccess(true);
						ssevent.setOperationDescription(SharedUtil.format(LB_STS_Wizard_VerifyingLoginCreds, mediaServerName));
					} else {
						ssevent.setSuccess(false);
						ssevent.setOperationDescription(SharedUtil.format(LB_STS_Wizard_LoginCredsNotVerified, mediaServerName));
						if (event.getData() instanceof HashMap)
						{
							ssevent.setErrorMessage((String)((HashMap)event.getData()).get(mediaServerName));
						}
						else
						{
							ssevent.setErrorMessage(SharedUtil.format(LB_STS_Wizard_LoginCredsNotVerified, mediaServerName));
						}
					}
				}
			}

			/**
			 * Report the status whether the operation succeeded or failed.
			 */
			VerifyMediaServerCredsState.this.listener.credentialsVerificationOnMediaServerStatus(ssevent);

			/**
			 * Decide the next state:
			 * 1) If the operation fails for the primary media server, roll back.
			 * 2) If it succeeds for the primary media server of a media server
			 * deduplication pool, continue with KMS configuration or properties.
			 * 3) Otherwise continue with fingerprinting media server verification.
			 */
			if (isPrimaryMediaServer == true)
			{
				// handle failure of operation for Primary Media Server
				if (isCredsOperationSuccess == false)
				{
					CreateStorageServerState nextState = new CreateStorageServerState(VerifyMediaServerCredsState.this.wizardHelper,
							VerifyMediaServerCredsState.this.wizard, VerifyMediaServerCredsState.this.listener);
					wizardHelper.rollBackStateLater(nextState);
				}
				/**
				 * Handle success for Primary Media Server.
				 */
				else
				{
					// Option 1 is DEDUPLICATION_MEDIA_SERVER. For that type the storage server's
					// media server list becomes just the last server name read from the results.
					if(wizardInfo.getStorageTypeOption() == 1)
					{
						wizardInfo.setMediaServerList(new String[]{mediaServerName});
						// The KMS path needs all four conditions: KMS support, encryption and KMS
						// both exactly "Yes", and the NBU KMS server type. Otherwise the
						// properties are set directly.
						if(wizardInfo.isKMSSupported()&&
								"Yes".equals(wizardInfo.getEncryption()) &&
								"Yes".equals(wizardInfo.getKMSEnabled()) &&
								 WizardConfigConstants.KMS_SERVER_TYPE.NBU_KMS == wizardInfo.getKMSServerType()) {
							// A KMS that is not yet configured gets configured first. Once it is
							// configured, a KMIP type skips key creation and goes to the
							// properties step, while any other type creates a key.
							if(!wizardInfo.isNBUKMSAlreadyConfigured()) {
								//NBU KMS is not configured
								ConfigureKMSState nextState = new ConfigureKMSState(wizardHelper, wizard, listener);
								wizardHelper.runStateLater(nextState);
							} else if(wizardInfo.getKmsType() == KMSTypeEnum.KMIP){
								//KMIP configuration
								SetPropertiesState propertiesState  = new SetPropertiesState(wizardHelper, wizard, listener);
		    					wizardHelper.runStateLater(propertiesState);
							} else {
								//NBU KMS is already configured
								CreateKMSKeyState nextState = new CreateKMSKeyState(wizardHelper, wizard, listener);
								wizardHelper.runStateLater(nextState);
							}
						} else {
							SetPropertiesState propertiesState  = new SetPropertiesState(wizardHelper, wizard, listener);
							wizardHelper.runStateLater(propertiesState);
						}
					}
					else{
						VerifyFingerPrintingMediaServerCreds nextState = new VerifyFingerPrintingMediaServerCreds(wizardHelper, wizard,
								listener);
						wizardHelper.runStateLater(nextState);	
					}
				}
			}
			/**
			 * Not the primary media server: continue with fingerprinting media
			 * server verification.
			 */
			else
			{
				VerifyFingerPrintingMediaServerCreds nextState = new VerifyFingerPrintingMediaServerCreds(VerifyMediaServerCredsState.this.wizardHelper,
						VerifyMediaServerCredsState.this.wizard, VerifyMediaServerCredsState.this.listener);
				wizardHelper.runStateLater(nextState);
			}			
		}

		public void stsCredentialFetched(STSCredentialActionEvent event)
		{
		}
	}

}
