/*
 * Holds an error code, an error text and an slpName, either passed in directly or copied field by
 * field from an SLPCompatibilityInfo. The getters and toString return these values unchanged.
 */
package vrts.nbu.admin.icache.policy.dto;

import Symantec.NetBackup.SL.PolicyMgmt.SLPCompatibilityInfo;

public class SLPCompInfo {
	
	public int errorCode;
	public String errorString;
	public String slpName;
	
	
	public SLPCompInfo(int errorCode, String errorString, String slpName) {
		super();
		this.errorCode = errorCode;
		this.errorString = errorString;
		this.slpName = slpName;
	}
	
	/**
	 * Copies the three public fields of the given object, so a null argument throws
	 * NullPointerException on the first read.
	 */
	public SLPCompInfo(SLPCompatibilityInfo slpCompatibilityInfo) {
		this.errorCode = slpCompatibilityInfo.errorCode;
		this.errorString = slpCompatibilityInfo.errorString;
		this.slpName = slpCompatibilityInfo.slpName;
	}

	public int getErrorCode() {
		return errorCode;
	}
	public String getErrorString() {
		return errorString;
	}
	public String getSlpName() {
		return slpName;
	}
	@Override
	public String toString() {
		return "SLPCompInfo [errorCode=" + errorCode + ", errorString=" + errorString + ", slpName=" + slpName + "]";
	}

}
