package vrts.nbu.admin.icache.applications.sql.delegate;

/**
 *  ISqlAppCB is Interface to Sql Application Discovery Callback
 */
public interface ISqlAppCB {
    /**
     * This event is called to input data to the caller when operation is
     * completed.
     * 
     * @param result
     *            Result of SQL app Operation Either a failure result with
     *            exception object or a success result
     *            SqlInstanceInfo[],SqlInstgrpInfo[]
     *            [],SqlResultRecord,String,Database[],Datafile[],Filegroup[]
     */
    void operationComplete(SqlAppCB result);
}
