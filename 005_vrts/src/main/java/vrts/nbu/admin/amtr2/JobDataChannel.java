package vrts.nbu.admin.amtr2;

/**
 * The activity monitor's connection to the job daemon of a server: it is
 * initialized for a server and started, then keeps the job table up to
 * date and carries out the operations on jobs (delete, kill, suspend,
 * resume, restart, priority) and the loading of job details.
 */
public interface JobDataChannel
{
    /** Connects to the server; false when that failed. */
    public boolean initialize(MonitoredServer server);

    /** Starts receiving the jobs after a successful initialize. */
    public void start();

    public void shutdown();

    public void setAutoRefresh(boolean state);

    public void setRefreshInterval(int interval);

    public JobParentChildMap getParentChildMap();

    public int getIncompleteDeletionsCount();

    public void getDetails(JobData job);

    public boolean isJobInDetailsCache(JobData job);

    public void invalidateDetails(int jobid);

    public void deleteJobs(JobData[] jobs);

    public void killJobs(JobData[] jobs);

    public void killAllJobs();

    public void suspendJobs(JobData[] jobs);

    public void resumeJobs(JobData[] jobs);

    public void restartJobs(JobData[] jobs);

    public void changeJobPriority(JobData[] jobs, int changePriority);

    public void setJobPriority(JobData[] jobs, int newPriority);
}
