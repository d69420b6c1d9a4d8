package vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard;

/*
Interface contract for the wizard helper class
*/

public interface ICloudHelper {
	// initiate the operation 
	public void initiateOperations();
	//Run the next state
	public void runStateLater(CSProgressHelperState nextState);
	//call the previous state
	public void rollBackStateLater(CSProgressHelperState previousState);
	//set the operation description
	public void setOperationDescription(String description);
	
	// flag the user on success/failed. 
	public void reenableWizard(boolean	isSuccess);
	
	
}
