package vrts.nbu.admin.policymgmt.common;

/**
 * Signals a failure while obtaining snapshot parameters.  The details of the
 * exception are in the message itself.
 */
public class SnapshotParametersException extends Exception
{
    /**
     * With this form getMessage() returns null, so no details are carried.
     */
    public SnapshotParametersException()
    {
        super();
    }

    public SnapshotParametersException(String error)
    {
        super(error);
    }
}
