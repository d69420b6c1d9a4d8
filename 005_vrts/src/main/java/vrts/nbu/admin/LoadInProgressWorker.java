package vrts.nbu.admin;

/**
 * The work behind a LoadInProgressMessage: loadData runs off the event
 * thread once for each server, finished runs when all are loaded, and
 * interrupted when the user stops the load.
 */
public interface LoadInProgressWorker
{
    public void loadData(String serverName, Object object);

    public void interrupted();

    public void finished();
}
