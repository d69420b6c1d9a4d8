package vrts.nbu.admin.icache.slp.dto;

import Symantec.NetBackup.SL.StorageServiceMgmt.SLPValidationInfo;

/**
 * This class stores validation info to be shown to user.
 * 
 */
public class StorageServiceValidationInfo {
	
	/**
	 * Error Code for the error
	 */
	private int errorCode;
	
	/**
	 * Error message shown to user
	 */
	private String errorString;
	
	/**
	 * Index i of SLP i 
	 */
	private int slpIndex;
	
	/**
	 * Constructor for Storage Service Validation Info
	 * @param errorCode
	 * @param errorString
	 * @param slpIndex
	 */
	public StorageServiceValidationInfo(int errorCode,
			String errorString,
			int slpIndex){
		
		// Values are stored as given, with no range or null check.
		this.errorCode  = errorCode;
		this.errorString= errorString;
		this.slpIndex	= slpIndex;
	}
	
	/**
	 * Constructor for Storage Service Validation Info
	 * Takes IDL Validation Object as Parameter
	 * @param slpValidationInfo
	 */
	public StorageServiceValidationInfo(SLPValidationInfo slpValidationInfo){
		// Copies the three IDL fields once, so later changes to slpValidationInfo are not seen. A
		// null argument throws NullPointerException.
		this.errorCode		= slpValidationInfo.errorCode;
		this.errorString	= slpValidationInfo.errorString;
		this.slpIndex		= slpValidationInfo.slpIndex;
	}
	
	/**
	 * Gets Error Code for the error occurred
	 * @return
	 */
	public int getErrorCode() {
		return errorCode;
	}


	/**
	 * Sets Error Code for the occurred error
	 * @param errorCode
	 */
	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}


	/**
	 * Gets Error String the occurred error
	 * @return
	 */
	public String getErrorString() {
		return errorString;
	}

	/**
	 * Gets Index i for the  SLP i
	 * @return
	 */
	public int getSlpIndex() {
		// The index is taken as given from the constructor or the IDL object. Nothing here checks
		// it against a list of policies.
		return slpIndex;
	}

	/**
	 * Sets String of the occurred error
	 * @param errorString
	 */
	public void setErrorString(String errorString) {
		this.errorString = errorString;
	}

	/**
	 * Sets index of SLP
	 * @param slpIndex
	 */
	public void setSlpIndex(int slpIndex) {
		this.slpIndex = slpIndex;
	}

}
