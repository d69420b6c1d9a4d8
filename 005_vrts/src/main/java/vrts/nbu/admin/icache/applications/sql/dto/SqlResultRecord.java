package vrts.nbu.admin.icache.applications.sql.dto;

import java.util.ArrayList;

/**
 * The bulk SQL result record.
 */
public class SqlResultRecord {
	
	/**
	 * Represents the result of an individual SQL object operation.
	 */
	public class SqlResult {
		
		/**
		 * The error details.
		 */
		private String              additionalErrMsg;
		private String              localizedErrMsg;
		/**
		 * Stays 0 unless setErrorCode is called.
		 */
		private long                errorCode;
		
		/**
		 * Optional parameters.
		 */
		private SqlInstanceInfo        sqlInstanceInfo;
		/**
		 * Any of these may remain null. A result usually carries only the object it reports on.
		 */
		private SqlInstgrpInfo         sqlInstgrpInfo;
		private SqlAvailabilityGroupInfo  sqlAvailabilityGroupInfo;
		
		/**
		 * Set the additional error message.
		 * @param additionalErrMsg - The error to inject.
		 */
		public void setAdditionalErrMsg (String additionalErrMsg) {
			this.additionalErrMsg = additionalErrMsg;
		}
		/**
		 * Set the localized error message.
		 * @param localizedErrMsg - The error to inject.
		 */
		public void setLocalizedErrMsg (String localizedErrMsg) {
			this.localizedErrMsg = localizedErrMsg;
		}
		
		/**
		 * Set the error code.
		 * @param errorCode - The error code to inject.
		 */
		public void setErrorCode (long errorCode) {
			this.errorCode = errorCode;
		}
		
		/**
		 * Set the SQL Instance object.
		 * @param iinfo - The object to inject. 
		 */
		public void setSqlInstanceInfo (SqlInstanceInfo iinfo) {
			sqlInstanceInfo = iinfo;
		}
		
		/**
		 * Set the SQL Instance Group object.
		 * @param iginfo - The object to inject.
		 */
		public void setSqlInstgrpInfo (SqlInstgrpInfo iginfo) {
			sqlInstgrpInfo = iginfo;
		}
		
		/**
		 * Set the SQL Availability Group object.
		 * @param aginfo - The object to inject. 
		 */
		public void setSqlAvailabilityGroupInfo(SqlAvailabilityGroupInfo aginfo) {
			sqlAvailabilityGroupInfo = aginfo;
		}
		
		/**
		 * Returns the individual additional error message.
		 * @return String - The additional error message.
		 */
		public String getAdditionalErrMsg() {
			return additionalErrMsg;
		}
		
		/**
		 * Returns the individual localized error message.
		 * @return String - The localized error message.
		 */
		public String getLocalizedErrMsg() {
			return localizedErrMsg;
		}
		
		/**
		 * Returns the individual error code.
		 * @return long  - The error code for the object.
		 */
		public long getErrorCode() {
			return errorCode;
		}
		
		/**
		 * Returns the SQL instance object.
		 * @return SqlInstanceInfo - The object representing the SQL instance.
		 */
		public SqlInstanceInfo getSqlInstanceInfo() {
			return sqlInstanceInfo;
		}
			
		/**
		 * Returns the SQL Instance Group object.
		 * @return SqlInstgrpInfo - The object representing the SQL Instance Group.
		 */
		public SqlInstgrpInfo getSqlInstgrpInfo() {
			return sqlInstgrpInfo;
		}
		
		/**
		 * Returns the SQL Availability Group object.
		 * @return SqlAvailabilityGroupInfo - The object representing the SQL Availability Group.
		 */
		public SqlAvailabilityGroupInfo getSqlAvailabilityGroupInfo() {
			return sqlAvailabilityGroupInfo;
		}
		
		/**
		 * Return a readable string.
		 * @return String - The object converted to a readable form.
		 */
		@Override
		public String toString() {
			StringBuilder sb = new StringBuilder();
			sb.append("SqlResult {");
			sb.append(" ec=").append(errorCode);
			// The error code is always printed. Messages appear only when non-null.
			if( localizedErrMsg != null) {
				sb.append(" msg={").append(localizedErrMsg).append("}");
			}
			if ( additionalErrMsg != null ) {
				sb.append(" xmsg={").append(additionalErrMsg).append("}");
			}
			if ( sqlInstanceInfo != null ) {
				sb.append(" ").append(sqlInstanceInfo.toString());
			}
			if ( sqlInstgrpInfo != null ) {
				sb.append(" ").append(sqlInstgrpInfo.toString());
			}
			// The availability group object is never included in this text.
			sb.append(" }");
			return sb.toString();
		}
	}
	
	/**
	 * The result counts and the individual results.
	 */
	private long              failedCnt;
	/**
	 * These counts are set independently of the result array. Nothing here keeps failed plus
	 * success equal to its length.
	 */
	private long              successCnt;
	private SqlResult[]       sqlResult;
	
	/**
	 * Default constructor.
	 */
	public SqlResultRecord() {
	}
	
	/**
	 * Set the number of failed entities.
	 * @param noFailedEntities - The count to inject. 
	 */
	public void setFailedCnt(long noFailedEntities) {
		failedCnt = noFailedEntities;
	}
	
	/**
	 * Set the number of successful entities.
	 * @param noSuccessEntities - The count to inject. 
	 */
	public void setSuccessCnt(long noSuccessEntities) {
		successCnt = noSuccessEntities;
	}
	
	/**
	 * Set the result array for this result record.
	 * @param result - The value to inject.
	 */
	public void setSqlResult(SqlResult [] result) {
		// The array reference is stored as given, and getSqlResult returns that same array.
		// SqlResult is a non-static inner class, so each element is created through a record, as
		// record.new SqlResult().
		sqlResult = result;
	}
	
	/**
	 * Returns the number of failed entities.
	 * @return long  - The failed entities count.
	 */
	public long getFailedCnt() {
		return failedCnt;
	}
	
	/**
	 * Returns the number of successful entities.
	 * @return long  - The successful entities count.
	 */
	public long getSuccessCnt() {
		return successCnt;
	}
	
	/**
	 * Returns the individual result set for this result record.
	 * @return SqlResult [] - The result value for this object.
	 */
	public SqlResult [] getSqlResult() {
		return sqlResult;
	}
	
	/**
	 * Return a readable string.
	 * @return String - The object converted to a readable form.
	 */
	@Override
	public String toString() {
		return new StringBuilder()
			.append("SqlResultRecord {")
			.append(" failed=").append(failedCnt)
			.append(" success=").append(successCnt)
			.append(" } RESCNT=").append((sqlResult == null) ? -1 : sqlResult.length)
			.toString();
	}
	
	/**
	 * Return a array of strings to convert to a string.
	 * @param prefix - The prefix to add to each array entry.
	 * @return String [] - The array of strings. 
	 */
	public String [] toStringArray(String prefix) {
		ArrayList<String> result = new ArrayList<String>();
		result.add(prefix + toString());
		// With prefix ">" the lines read ">SqlResultRecord {...}", then ">   [0] SqlResult {...}"
		// and so on, one per element.
		String indent = prefix + "   ";
		if ( sqlResult != null ) {
			// One builder is cleared and reused for every line. Each element must be non-null, or
			// its toString call throws.
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < sqlResult.length; i += 1)
				result.add(sb.delete(0, sb.length())
					.append(indent).append("[").append(i).append("] ")
					.append(sqlResult[i].toString())
					.toString());
		}
		return result.toArray(new String [result.size()]);
	}
}
