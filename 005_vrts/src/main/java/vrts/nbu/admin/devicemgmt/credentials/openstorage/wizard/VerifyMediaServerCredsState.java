package vrts.nbu.admin.devicemgmt.credentials.openstorage.wizard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.StorageServerCredentialInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.ISTSCredentialActionListener;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.STSCredentialActionEvent;
import vrts.shared.utilities.SharedUtil;

//    State which verifies the storage server credentials on a media server
public class VerifyMediaServerCredsState implements SSProgressHelperState,
        LocalizedConstants {

    //    Wizard helper, for create, setting operation description, and fail-rollback
    //    state changing
    private SSWizardHelper wizardHelper;

    //    Wizard such that this state knows about which objects to make for delegation
    private StorageServerWizard wizard;

    //    Listener to notify calling UI classes of state actions
    private IProgressStateListener listener;

    //    Listener to Add Storage server credentials results from portal object
    private CredentialDefineListener credListener;

    //    indicates if we are verifying the primary media server, if not we will
    //    verify the minor media servers
    private boolean isPrimaryMediaServer;

    /**
     * The adapter reports each server's result as a string. Only this exact value counts as
     * success; any other value is used as that server's error message.
     */
    private static final String STS_CRUD_OP_SUCCESSFUL = "true";

    private int operationID;

    private String mediaServerName;

    public VerifyMediaServerCredsState(SSWizardHelper wizardHelper,
            StorageServerWizard wizard, IProgressStateListener listener, boolean isPrimaryMediaServer, String mediaServerName) {
        this.wizardHelper = wizardHelper;
        this.wizard = wizard;
        this.listener = listener;
        this.isPrimaryMediaServer = isPrimaryMediaServer;
        this.mediaServerName=mediaServerName;
        credListener = new CredentialDefineListener();
    }

    public void beginState() {

    	StorageServerWizardInfo wizardInfo = wizard.getStorageServerWizardInfo();
    	

    		if (isPrimaryMediaServer) {
    			wizardHelper.setOperationDescription(SharedUtil.format(LB_STS_Wizard_VerifyingLoginCreds, mediaServerName ));
    			// A fresh id is taken per verification so the listener can tell this row's events
    			// apart from others.
    			operationID = SSProgressReporterPanel.getNextOperationId();

    			ArrayList arrCreds = new ArrayList(1);
    			arrCreds.add(wizardInfo.getCredentialInformation());
    			wizardInfo.getStorageServerAdapter()
    			.addStorageServerCredentials(
    					wizardInfo.getStorageServerInfo(), arrCreds,
    					credListener);
    		} else {
    			wizardHelper.setOperationDescription(SharedUtil.format(LB_STS_Wizard_VerifyingLoginCreds, mediaServerName ));
    			operationID = SSProgressReporterPanel.getNextOperationId();

    			ArrayList arrCreds = new ArrayList(1);
    			// The server name is set on the object that getCredentialInformation returns
    			// before it is sent.
    			StorageServerCredentialInfo ssInfo = wizardInfo.getCredentialInformation();
    			// sets the new media server to be used.
    			ssInfo.setMediaServerName(mediaServerName);
    			arrCreds.add(ssInfo);
    			wizardInfo.getStorageServerAdapter()
    			.addStorageServerCredentials(
    					wizardInfo.getStorageServerInfo(), arrCreds,
    					credListener);
    		}
    	// results and errors are handled by credListener

    }

    public void rollbackState() {
    }

    //    Listener which receives callbacks from the adapter on the
    //    STS portal object
    class CredentialDefineListener implements ISTSCredentialActionListener {

        public void portalException(PortalExceptionEvent e) {
            //    Called with event e if that exception happened, create
            //    operation status, notify listener, and rollback for the
            //    primary media server

            SSOperationStatusEvent event = new SSOperationStatusEvent();
            event.setSuccess(false);
            event.setOperationId(operationID);
            event.setOperationDescription(SharedUtil.format(LB_STS_Wizard_LoginCredsNotVerified, mediaServerName));
            event
                    .setErrorMessage(e.getPortalException().getLocalizedMessage());
            // Only a primary server failure rolls back to CreateStorageServerState. For a minor
            // server the error is reported, and the wizard moves on to the next one.
            if (isPrimaryMediaServer == true){
            	CreateStorageServerState nextState = new CreateStorageServerState(wizardHelper,
            			wizard, listener);
            	wizardHelper.rollBackStateLater(nextState);
            } else {
            	VerifyFingerPrintingMediaServerCreds nextState = new VerifyFingerPrintingMediaServerCreds(wizardHelper,
            			wizard, listener);
            	wizardHelper.runStateLater(nextState);
            }
            // pass the error message to the listener
            listener.credentialsVerificationOnMediaServerStatus(event);
        }

        /**
         * The event carries one outcome per media server, but only one status event is sent to the
         * listener.
         */
        public void stsCredentialActionPerformed(STSCredentialActionEvent event) {
            //    Called with the results per media server, notify calling
            //    class of this individual state, and move to next state.
            boolean isCredsOperationSuccess=false;
            
            SSOperationStatusEvent ssevent = new SSOperationStatusEvent();
            StorageServerWizardInfo wizardInfo = wizard.getStorageServerWizardInfo();

            ssevent.setOperationId(operationID);

            HashMap results=(HashMap)event.getData();
            String mediaServerName=null;
            
            // With null results, success is never set on ssevent and isCredsOperationSuccess stays
            // false, so a primary server rolls back.
            if(results!=null){
            	
            	// Any "true" entry makes the whole operation succeed, but ssevent keeps the
            	// description and success flag of the last entry iterated. HashMap order is
            	// unspecified, so for {a="true", b="err"} either outcome may be the one reported.
            	for (Iterator resultsIterator=results.keySet().iterator();resultsIterator.hasNext();)
            	{
            		mediaServerName=(String)resultsIterator.next();
            		String result=(String)results.get(mediaServerName);

            		if (result.equals(STS_CRUD_OP_SUCCESSFUL) == true) {
            			//Set success to true,if any success occurs in loop we are good.
            			isCredsOperationSuccess = true;

            			ssevent.setSuccess(true);
            			ssevent.setOperationDescription(SharedUtil.format(LB_STS_Wizard_VerifyingLoginCreds, mediaServerName ));                
            		} else {
            			ssevent.setSuccess(false);
            			ssevent.setOperationDescription(SharedUtil.format(LB_STS_Wizard_LoginCredsNotVerified, mediaServerName));
            			
            			//Check if Data object is of type HashMap
            			if(event.getData() instanceof HashMap){
            				// The failing entry's value is itself the error text.
            				ssevent.setErrorMessage((String)((HashMap)event.getData()).get(mediaServerName));            				
            			}
            			else{
                ssevent.setErrorMessage(SharedUtil.format(LB_STS_Wizard_LoginCredsNotVerified, mediaServerName)); 
            			}
            		}
            	}
            }
            
            

            // pass the result to the listener
            listener.credentialsVerificationOnMediaServerStatus(ssevent);

            if (isPrimaryMediaServer == true) {
                // Media server operation    
            	//    Media server credentials added successfully.
                if (isCredsOperationSuccess) {
                	//Go the next wizard page in case of single media server.
                	if (wizardInfo.getStorageTypeOption() == 1){
                		wizardInfo.setMediaServerList(new String[]{mediaServerName});
                		SetPropertiesState propertiesState = 
                			new SetPropertiesState(wizardHelper, wizard, listener);
                		wizardHelper.runStateLater(propertiesState);
                	}
                	else{
                		// Go to Verify Minor Media Server Creds using Finger Printing
                		VerifyFingerPrintingMediaServerCreds nextState = new VerifyFingerPrintingMediaServerCreds(wizardHelper,
                				wizard, listener);
                		wizardHelper.runStateLater(nextState);
                	}
                } else {
                	//Clean up transaction (if one or more fails).
                	CreateStorageServerState nextState = new CreateStorageServerState(wizardHelper,
            			wizard, listener);
                	wizardHelper.rollBackStateLater(nextState);
                }
            } else {
            	// Call method that uses Finger Printing to verify minor media servers Credentials 
            	VerifyFingerPrintingMediaServerCreds nextState = new VerifyFingerPrintingMediaServerCreds(wizardHelper,
                        wizard, listener);
                // A minor server moves on to the next one whether or not its verification
                // succeeded.
                wizardHelper.runStateLater(nextState);
            }

        }

        public void stsCredentialFetched(STSCredentialActionEvent event) {
        }

    }
}
