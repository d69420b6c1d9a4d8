package vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard;

/**
 * Final state of the cloud providers and cloud instances fetches: hands the outcome to the
 * helper, which re-enables the wizard. There is nothing to roll back.
 */
public class CloudWizardFinishState implements CSProgressHelperState {

	private ICloudHelper wizardHelper_;

	private boolean isSuccess;

	public CloudWizardFinishState(ICloudHelper wizardHelper, boolean isSuccess) {
		wizardHelper_ = wizardHelper;
		this.isSuccess = isSuccess;
	}

	public void beginState() {
		wizardHelper_.reenableWizard(isSuccess);
	}

	public void rollbackState() {
	}
}
