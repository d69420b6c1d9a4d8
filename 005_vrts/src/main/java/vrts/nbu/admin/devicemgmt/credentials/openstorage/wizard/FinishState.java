/*
 * Final wizard state that re-enables the wizard with the success flag given at construction;
 * rolling it back does nothing.
 */
package vrts.nbu.admin.devicemgmt.credentials.openstorage.wizard;

public class FinishState implements SSProgressHelperState {
    private SSWizardHelper wizardHelper_;
    private boolean isSuccess;
    
    public FinishState(SSWizardHelper wizardHelper, boolean isSuccess) {
        wizardHelper_ = wizardHelper;
        this.isSuccess = isSuccess;
    }
    
    public void beginState() {
        wizardHelper_.reenableWizard(isSuccess);
    }

    public void rollbackState() {
        
    }
}
