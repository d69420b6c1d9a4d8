package vrts.nbu.admin.devicemgmt.credentials.openstorage.wizard;

/**
 *  State machine which Verifies Finger Printing minor media servers Credentials
 * 
 */
public class VerifyFingerPrintingMediaServerCreds implements SSProgressHelperState,
        LocalizedConstants {

    //    Wizard helper, for create, setting operation description, and fail-rollback
    //    state changing
    private SSWizardHelper wizardHelper;

    //    Wizard such that this state knows about which objects to make for delegation
    private StorageServerWizard wizard;

    //    Listener to notify calling UI classes of state actions
    private IProgressStateListener listener;

    //    Index of the next minor media server to verify
    private  static int cnt = 1; 
    

    public VerifyFingerPrintingMediaServerCreds(SSWizardHelper wizardHelper,
            StorageServerWizard wizard, IProgressStateListener listener) {
        this.wizardHelper = wizardHelper;
        this.wizard = wizard;
        this.listener = listener;        
    }

    /**
     * cnt is static, so every instance shares one index. Index 0 is the primary server, verified
     * by an earlier state, and each instance verifies one server. With 3 servers, instances verify
     * [1] and [2], then the third finishes and resets cnt to 1.
     */
    public void beginState() {

        StorageServerWizardInfo wizardInfo = wizard.getStorageServerWizardInfo();
        String[] mediaServers = wizardInfo.getSelectedMediaServers();
        int cntServers = mediaServers.length;
        // With a single media server there are no minor media servers to verify.

        if (mediaServers.length == 1) {
            FinishState finishState = new FinishState(wizardHelper, true);
            wizardHelper.runStateLater(finishState);
        }
        else if (cnt  < cntServers  ) {
           	// call to verify Minor media servers Credentials

            VerifyMediaServerCredsState verifyState = new VerifyMediaServerCredsState(wizardHelper, wizard, listener, false, mediaServers[cnt]
            	);
        	// The index is advanced before the verify state runs, so the instance created after it
        	// picks the next server.
        	cnt=cnt+1;
            wizardHelper.runStateLater(verifyState);
        }
        
     
        else{
    		
            FinishState finishState = new FinishState(wizardHelper, true);
            wizardHelper.runStateLater(finishState);
    		// The reset lets a later pass through the wizard start again at index 1.
    		cnt=1;
        }
    }
    
    public void rollbackState() {
        cnt = 1;
    }
}
