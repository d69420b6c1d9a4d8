package vrts.nbu.admin.amtr2;

import java.util.EventListener;

/**
 * Told when a job of the activity monitor changes, and when it is deleted.
 */
public interface JobDataListener extends EventListener
{
    public void jobChanged(JobData job);

    public void jobDestroyed(JobData job);
}
