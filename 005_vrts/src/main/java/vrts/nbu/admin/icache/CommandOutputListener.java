package vrts.nbu.admin.icache;

/**
    Receives the output of a finished command.
*/
public interface CommandOutputListener
{
    /**
     * Called with the output lines of a finished command.
     */
    void commandDone(String[] output);
}
