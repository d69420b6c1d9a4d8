package vrts.nbu.admin.icache.policy.dto;

/**
 * The time windows of one schedule of a policy: server, policy and schedule
 * names, the window start times and durations, and whether the schedule is
 * an internal one.
 */
public class ScheduleWindowInfo {

    private String serverName;
    private String className;
    private String scheduleName;
    private long[] startTimes;
    private long[] durations;
    private boolean internal;

    public ScheduleWindowInfo(String serverName, String className, String scheduleName, long[] startTimes, long[] durations, boolean internal) {
        this.serverName = serverName;
        this.className = className;
        this.scheduleName = scheduleName;
        this.startTimes = startTimes;
        this.durations = durations;
        this.internal = internal;
    }

    public String getServerName() {
        return serverName;
    }

    public String getClassName() {
        return className;
    }

    public String getScheduleName() {
        return scheduleName;
    }

    public long[] getStartTimes() {
        return startTimes;
    }

    public long[] getDurations() {
        return durations;
    }

    public boolean isInternal() {
        return internal;
    }

} // ScheduleWindowInfo
