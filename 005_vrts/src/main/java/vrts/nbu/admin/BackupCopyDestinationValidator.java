package vrts.nbu.admin;

/**
 * Checks a value chosen in a copy destination row: parameter 0 is the
 * storage unit, 1 the volume pool, index the copy. When a value is not valid,
 * getConfigurationError gives the message to show.
 */
public interface BackupCopyDestinationValidator
{
    public boolean isParameterValid(int parameterID, int index);

    public String getConfigurationError();
}
