package vrts.nbu.admin.amtr2;

import java.util.ArrayList;
import java.util.Map;

import javax.swing.table.TableModel;

/**
*	Interface for the job table model
*
*/
public interface JobTableModel
	extends TableModel
{
	/**
	* Reloads the table model with the given set of jobs.
	* @param jobDataMap jobs to reload the model with
	*/
	void reloadModel(Map<Integer, JobData> jobDataMap);

	/**
	 * Reloads the model in a "direct" way - does *not* use hashtable.
	 * jobDataList - list of JobData to reload the model with.
	 */
	public void reloadModelDirect(final ArrayList<JobData> jobDataList);

	/*
	 * Turn off flag previously set when reloading model in reloadModelDirect().
	 */
	public void reloadModelDirectDone();

	/**
	 * Toggle our first batch loaded flag. Instructs our internal job table
	 * update() functions not to update individual rows unless flag is on.
	 * @param state to set
	 */
	public void showFirstBatchLoaded(final int state);

	/**
	 * Update jobs with values from given jobArray
	 * @param jobArray list of jobs to update
	 */
	void update(Map<Integer, JobData> jobArray);

	/**
	 * Removes the given jobs from the table.
	 * @param jobs - array of jobs to remove from the table
	 */
	public void deleteJobs(final JobData[] jobs);

	/**
	 * Clear all jobs
	 */
	void reset();

	/**
	 * Returns the number of jobs in the QUEUED state
	 * @return number of jobs in the QUEUED state
	 */
	int getQueuedCount();

	/**
	 * Returns the number of jobs in the REQUEUED state
	 * @return number of jobs in the REQUEUED state
	 */
	int getRequeuedCount();

	/**
	 * Returns the number of jobs in the ACTIVE state
	 * @return number of jobs in the ACTIVE state
	 */
	int getActiveCount();

	/**
	 * Returns the number of jobs in the SUSPENDED state
	 * @return number of jobs in the SUSPENDED state
	 */
	int getSuspendedCount();

	/**
	 * Returns the number of jobs in the INCOMPLETE state
	 * @return number of jobs in the INCOMPLETE state
	 */
	int getIncompleteCount();

	/**
	 * Returns the number of jobs in the DONE state
	 * @return number of jobs in the DONE state
	 */
	int getDoneCount();

	/**
	 * Returns the total number of jobs in the job table.
	 * @return the number of jobs in the job table
	 */
	int getTotalCount();

	/**
	 * Returns true if the given job is in the model.
	 * @param job the JobData to check for
	 * @return true if it's in the model
	 */
	boolean jobInModel(JobData job);

	/**
	 * Returns the job for the given job id
	 * @param jobId the id of the job to find
	 * @return the job that matches the given job id, or null if not there
	 */
	JobData getJob(int jobId);

	/**
	 * Set the value of the initial load in progress flag
	 * Instructs our internal job table update() functions not to call fireTableChanged
	 * on every row if flag is on
	 * @param state to set flag to
	 */
	void setInitialLoadInProgress(boolean state);

	/**
	 * Update our postCount and our corresponding jobsTableTitle with values from JobData.
	 * @param postCount
	 */
	void updatePostCount(int postCount);

	/**
	 * Return our local instance variable for post count.
	 * @return int containing our locally held post count
	 */
	int getPostCount();

	/**
	* Return our local instance variable for initial load in progress
	* @return true if the initial load is in progress, false if not
	*/
	boolean initialLoadInProgress();

	/**
	* Set our local instance variable for initialLoadInProgress
	*/
	void setInitialJobsLoaded(int jobsCount);

	/**
	 * Set the title for our multiviewPane to the correct initially selected view.
	 * Used by the TabbedJobsPanel class to set our title initially in the
	 * Activity Monitor table.
	 *
	 */
	void setJobsTableTitle();

	/**
	 * Update our state counters for the specified row and views based on the specified add or
	 * deleted state.
	 * @param jobData - JobData row to be added or deleted
	 * @param bAdd - true if row has been added to view, false if deleted
	 */
	void updateStateCounters(JobData jobData, boolean bAdd);

	/**
	* Set row selection.
	* @param modelRowNum
	*/
	void setRowSelection(int modelRowNum);

	/**
	* Returns the first selected row of the table or -1 if there are none selected.
	* @return first selected row of the table or -1 if there are none selected.
	*/
	int getFirstSelectedRow();

	/**
	* Return JobData for given model row.
	* @param  modelRow - row number from tabm_jobs
	* @return JobData
	*/
	JobData getJobAtIndex(final int modelRow);

	/**
	 * Returns current JTable row given JobData model row.
	 * @param jobModelRow - JobData model row
	 * return int - JTable row.
	 */
	int  getTableRowIndex(final int jobModelRow);

	/**
	 *
	 * @param jobsTableRow - JTable row passed in
	 * @return int - JobData model row, or -1 if passed in row was not valid.
	 */
	int  getModelRowIndex(final int jobsTableRow);

	/**
	 * Maps the model row number of a selected row to its row index in the table view.
	 */
	int getViewRowIndex(int selectedRowModelNum);

	/**
	 * Get model row index for the given job data
	 * @param newData the JobData to find in the table
	 * @return the model row index for the given job data
	 */
	int getModelRowIndex(final JobData newData);

	/**
	 * set job parent/child map so that table can do indent for child jobs and
	 * filter.
	 * */
	public void setJobParentChildMap(JobParentChildMap jobParentChildMap);
}
