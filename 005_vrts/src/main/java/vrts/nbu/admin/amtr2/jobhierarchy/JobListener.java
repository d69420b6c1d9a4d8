package vrts.nbu.admin.amtr2.jobhierarchy;

import java.util.EventListener;
import java.util.List;

import vrts.nbu.admin.amtr2.JobData;

/**
 * This is the listener for job data and triggered for job add/update and delete
 * job hierarchy
 */
public interface JobListener extends EventListener{
	
	/**
	 * Each event carries one job and whether it is new or an update.
	 */
	public void updateJob(List<JobListenerEvent> jobs);
	
	public void deleteJobs(JobData[] jobs);

}
