package vrts.nbu.admin.icache.liveupdate;

/**
 * Class that holds information about Live Update failed policies.
 * 
 *
 */
public class FailedLUPolicyInfo {

    /**
     * Returns the error code set by NBSL.
     * 
     * @return	error code of failed Live Update jobs.
     */
	public String getErrorCode() {
		return errorCode;
	}

	/**
	 * Returns description for the failure.
	 * 
	 * @return description for the failure.
	 */
	public String getErrorDescription() {
		return errorDescription;
	}

	/**
	 * Returns policy name.
	 * 
	 * @return policy name.
	 */
	public String getPolicyName() {
		return policyName;
	}

	/**
	 * Public fields, filled directly by LiveUpdateEvent because there are no setters. Each
	 * instance describes one policy whose job was not submitted.
	 */
	public String policyName;
	public String errorCode;
	public String errorDescription;
}
