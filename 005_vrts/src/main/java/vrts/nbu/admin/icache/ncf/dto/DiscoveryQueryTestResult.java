package vrts.nbu.admin.icache.ncf.dto;

import Symantec.NetBackup.SL.NCFMgmt.VMState;

/**
 * The Class DiscoveryQueryTestResult.
 */
public class DiscoveryQueryTestResult
{

	/** The host name. */
	private String					hostName;

	/** The error message. */
	private String					errorMessage;

	/** Whether discovery is done. */
	private boolean					isDiscoveryDone;
	
	/** The test id. */
	private int						testID;
	
	/** The is vm excluded from discovery. */
	private boolean                 isVMExcludedFromDiscovery = false;
	
	/** The state. */
	private VMState         		state;

	/**
	 * Instantiates a new discovery query test result.
	 */
	public DiscoveryQueryTestResult()
	{
	}
	
	/**
	 * Instantiates a new discovery query test result.
	 *
	 * @param hostName the host name
	 * @param errorMessage the error message
	 * @param isDiscoveryDone whether discovery is done
	 * @param testID the test id
	 * @param isVMExcludedFromDiscovery the is vm excluded from discovery
	 */
	public DiscoveryQueryTestResult(String hostName, String errorMessage, boolean isDiscoveryDone, int testID, boolean isVMExcludedFromDiscovery)
	{
		// Sets every field except state, which stays null until setState is called. The
		// no-argument constructor leaves isVMExcludedFromDiscovery false and the other fields at
		// their defaults.
		this.hostName = hostName;
		this.errorMessage = errorMessage;
		this.isDiscoveryDone = isDiscoveryDone;
		this.testID = testID;
		this.isVMExcludedFromDiscovery = isVMExcludedFromDiscovery;
	}
	
	/**
	 * Checks if discovery is done.
	 *
	 * @return true, if discovery is done
	 */
	public boolean isDiscoveryDone()
	{
		return isDiscoveryDone;
	}

	/**
	 * Sets whether discovery is done.
	 *
	 * @param isDiscoveryDone whether discovery is done
	 */
	public void setDiscoveryDone(boolean isDiscoveryDone)
	{
		this.isDiscoveryDone = isDiscoveryDone;
	}


	/**
	 * Checks if is VM excluded from discovery.
	 *
	 * @return true, if is VM excluded from discovery
	 */
	public boolean isVMExcludedFromDiscovery() 
	{
		return isVMExcludedFromDiscovery;
	}

	/**
	 * Sets the VM excluded from discovery.
	 *
	 * @param isVMExcludedFromDiscovery the is VM excluded from discovery
	 */
	public void setVMExcludedFromDiscovery(boolean isVMExcludedFromDiscovery) 
	{
		this.isVMExcludedFromDiscovery = isVMExcludedFromDiscovery;
	}

	/**
	 * Gets the vm host name.
	 *
	 * @return the vm host name
	 */
	public String getVmHostName()
	{
		// Reads the hostName field passed to the constructor. setVmHostName writes the same field.
		return hostName;
	}

	/**
	 * Gets the error message.
	 *
	 * @return the error message
	 */
	public String getErrorMessage()
	{
		return errorMessage;
	}

	/**
	 * Sets the error message.
	 *
	 * @param errorMessage the new error message
	 */
	public void setErrorMessage(String errorMessage)
	{
		this.errorMessage = errorMessage;
	}

	/**
	 * Sets the vm host name.
	 *
	 * @param vmHostName the new vm host name
	 */
	public void setVmHostName(String vmHostName)
	{
		this.hostName = vmHostName;
	}

	/**
	 * Gets the test id.
	 *
	 * @return the test id
	 */
	public int getTestID() 
	{
		return testID;
	}

	/**
	 * Sets the test id.
	 *
	 * @param testID the new test id
	 */
	public void setTestID(int testID) 
	{
		this.testID = testID;
	}

	/**
	 * Gets the state.
	 *
	 * @return the state
	 */
	public VMState getState() 
	{
		// Null unless setState has been called, because neither constructor assigns it.
		return state;
	}

	/**
	 * Sets the state.
	 *
	 * @param state the new state
	 */
	public void setState(VMState state) 
	{
		// Stored as given, so null is accepted and clears any earlier state.
		this.state = state;
	}
}
