/*
 * Collects the outcome of an Oracle operation over several entities. It keeps three counters, for
 * total, failed and succeeded entities, and an array of OracleResultSequence entries, one per
 * reported entity. Each entry pairs an error code and two messages with the info object it
 * concerns: an instance, an instance group, a RAC or a RAC instance. The counters and the array
 * are set separately and nothing here keeps them in step, so readers should not assume the array
 * length matches any counter.
 */
package vrts.nbu.admin.icache.applications.oracle.dto;

public class OracleResultRecord {
	
	private long totalInstances;
	
	private long noFailedEntities;
	
	private long noSuccessEntities;
	
	/**
	 * Stored and returned as the same array reference, so changes a caller makes through either
	 * accessor show in this record.
	 */
	private OracleResultSequence[] oracleResult;
	
	/**
	 * Declared as a non-static inner class, so creating an entry needs an enclosing record, as in
	 * record.new OracleResultSequence().
	 */
	public class OracleResultSequence {
		private String additionalErrMsg;
		
		private String localizedErrMsg;
		
		private long errorCode;
		
		private OracleInstanceInfo oracleInstanceInfo;
		
		private OracleInstanceGroupsInfo oracleInstanceGroupInfo;
		
		private OracleRacInfo oracleRacInfo;
		
		private OracleRacInstanceInfo oracleRacInstanceInfo;

		public String getAdditionalErrMsg() {
			return additionalErrMsg;
		}

		public void setAdditionalErrMsg(String additionalErrMsg) {
			this.additionalErrMsg = additionalErrMsg;
		}

		public String getLocalizedErrMsg() {
			return localizedErrMsg;
		}

		public void setLocalizedErrMsg(String localizedErrMsg) {
			this.localizedErrMsg = localizedErrMsg;
		}

		public long getErrorCode() {
			return errorCode;
		}

		public void setErrorCode(long errorCode) {
			this.errorCode = errorCode;
		}

		public OracleInstanceInfo getOracleInstanceInfo() {
			return oracleInstanceInfo;
		}

		public void setOracleInstanceInfo(OracleInstanceInfo oracleInstanceInfo) {
			this.oracleInstanceInfo = oracleInstanceInfo;
		}
		
		/**
		 * The setter is named GroupInfo and the getter GroupsInfo; both work on the same field.
		 */
		public void setOracleInstanceGroupInfo(OracleInstanceGroupsInfo oracleInstanceGroupsInfo) {
			this.oracleInstanceGroupInfo = oracleInstanceGroupsInfo;
		}
		
		public OracleInstanceGroupsInfo getOracleInstanceGroupsInfo() {
			return this.oracleInstanceGroupInfo;
		}
		
		public void setOracleRacInfo(OracleRacInfo oracleRacInfo) {
			this.oracleRacInfo=oracleRacInfo;
		}
		
		public OracleRacInfo getOracleRacInfo() {
			return this.oracleRacInfo;
		}
		
		public void setOracleRacInstanceInfo(OracleRacInstanceInfo oracleRacInstanceInfo) {
			this.oracleRacInstanceInfo=oracleRacInstanceInfo;
		}
		
		public OracleRacInstanceInfo getOracleRacInstanceInfo() {
			return this.oracleRacInstanceInfo;
		}
	}

	public long getNoFailedEntities() {
		return noFailedEntities;
	}

	public void setNoFailedEntities(long noFailedEntities) {
		this.noFailedEntities = noFailedEntities;
	}

	public long getNoSuccessEntities() {
		return noSuccessEntities;
	}

	public void setNoSuccessEntities(long noSuccessEntities) {
		this.noSuccessEntities = noSuccessEntities;
	}

	public OracleResultSequence[] getOracleResult() {
		return oracleResult;
	}

	public void setOracleResult(OracleResultSequence[] oracleResult) {
		this.oracleResult = oracleResult;
	}

	public long getTotalInstances() {
		return totalInstances;
	}

	public void setTotalInstances(long totalInstances) {
		this.totalInstances = totalInstances;
	}
}
