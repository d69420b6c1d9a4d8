package vrts.nbu.admin.amtr2.jobhierarchy;

import java.util.EventObject;

import vrts.nbu.admin.amtr2.JobData;

/**
 * This is the job event that included job data and isNew flag
 */
public class JobListenerEvent extends EventObject {
	
	private JobData jobData;
	
	private boolean isNew;
	
	/**
	 * Leaves the job null and the new flag false.
	 */
	public JobListenerEvent(Object source) {
		super(source);
	}

	public JobListenerEvent(Object source, JobData jobData, boolean isNew) {
		super(source);
		this.jobData = jobData;
		this.isNew = isNew;
	}
	
	public JobData getJob() {
		return jobData;
	}
	
	public boolean isNewJob() {
		return isNew;
	}
	
}
