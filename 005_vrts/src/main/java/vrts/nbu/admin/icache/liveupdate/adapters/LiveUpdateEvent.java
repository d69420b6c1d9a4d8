package vrts.nbu.admin.icache.liveupdate.adapters;

import Symantec.NetBackup.SL.ErrorRecord;

import java.util.ArrayList;

import vrts.nbu.admin.icache.liveupdate.FailedLUPolicyInfo;

/**
 * Class that holds the status information returned by NBSL
 * for Live Update jobs submitted using <code>runLiveUpdate()</code> call.
 * <p>
 * {@link Symantec.NetBackup.SL.ErrorRecord} is returned by NBSL layer
 * in case of jobs that get submitted in part some failed and some did not.
 * <code>recIndex</code> in ErrorRecord points to index in the policy
 * input array.
 * 
 *
 */
public class LiveUpdateEvent {

	/**
	 * Constructor for <code>LiveUpdateEvent</code> that takes ErrorRecord[] and policy
	 * array for setting up the object.
	 * 
	 * @param jobSubmissionStatus ErrorRecord[] that is returned by NBSL.
	 * @param policyName String[] that contains policies on which Live Update jobs were tried.
	 */
	public LiveUpdateEvent(ErrorRecord[] jobSubmissionStatus, String policyName[])
	{
		// Kept as given and may be null.
		this.jobSubmissionStatus = jobSubmissionStatus;
		fullJobSubmission = true;
		failedJobs = new ArrayList();
		
		// A null array means NBSL reported no failures, so every policy counts as submitted. An
		// empty array gives the same counts, because the loop never runs.
		if (jobSubmissionStatus != null)
		{
			for(int i=0; i < jobSubmissionStatus.length; i++)
			{
				// A single record is enough to mark the submission as partial.
				fullJobSubmission = false;
				FailedLUPolicyInfo failedPolicyInfo = new FailedLUPolicyInfo();
				// recIndex indexes the policy array that was passed to runLiveUpdate. The records
				// must therefore come from a call made with this same array.
				failedPolicyInfo.policyName = policyName[jobSubmissionStatus[i].recIndex];
				failedPolicyInfo.errorCode = String.valueOf(jobSubmissionStatus[i].errorCode);
				failedPolicyInfo.errorDescription = jobSubmissionStatus[i].localizedMsg;
				failedJobs.add(failedPolicyInfo);
			}			
			// This assumes one record per failed policy. For example, 5 policies with 2 records
			// give 3 successful jobs.
			successJobCount = policyName.length - jobSubmissionStatus.length;
		} else
		{
			successJobCount = policyName.length;
		}
		// Always the inverse of fullJobSubmission.
		partialJobSubmission = !fullJobSubmission;

	}
		
	/**
	 * This gets the ErrorRecord[] returned by NBSL
	 * 
	 * @return ErrorRecord[] return NBSL
	 */	
	public ErrorRecord[] getJobSubmissionStatus()
	{
		return jobSubmissionStatus;
	}
	
	/** 
	 * Method returns true if all the submitted policy names were submitted
	 * successfully.
	 */
	public boolean isFullJobSubmission()
	{
		return fullJobSubmission;
	}	

	/** 
	 * Method returns true if ErrorRecord[] is non-null.
	 * This indicates successful job submission for only some policies.
	 */
	public boolean isPartialJobSubmission()
	{
		return partialJobSubmission;
	}
	
	/** 
	 * Returns the number of successful jobs that were submitted.
	 * @return the number of successfully submitted jobs.
	 */
	public int getSuccessJobCount()
	{
	    return successJobCount;
	}
	
	/** 
	 * Returns the array of failed Live Update policies.
	 * @return the array of failed policy information objects.
	 */	
	public FailedLUPolicyInfo[] getFailedJobs()
	{
		// Builds a new array on each call. The array is empty when nothing failed.
		FailedLUPolicyInfo failedArray[] = new FailedLUPolicyInfo[failedJobs.size()];
		failedArray = (FailedLUPolicyInfo[])failedJobs.toArray(failedArray);
		return failedArray;
	}

	private ErrorRecord jobSubmissionStatus[];
	private boolean fullJobSubmission;
	private boolean partialJobSubmission;
	private int successJobCount = 0;
	
	private ArrayList failedJobs;
}
