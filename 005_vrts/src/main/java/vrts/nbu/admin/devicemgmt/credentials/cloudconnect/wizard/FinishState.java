package vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard;

/*
 * Final state: re-enables the wizard and reports whether the operation succeeded.
 */
public class FinishState implements CSProgressHelperState {

	private CSWizardHelper wizardHelper_;
	
	private boolean isSuccess;
	
	public FinishState(CSWizardHelper wizardHelper, boolean isSuccess) {
		wizardHelper_ = wizardHelper;
		this.isSuccess = isSuccess;
	}
	
	/**
	 * Hands the success flag fixed at construction to the helper, which re-enables the wizard.
	 */
	public void beginState() {
		wizardHelper_.reenableWizard(isSuccess);
	}

	public void rollbackState() {
		
	}

}
