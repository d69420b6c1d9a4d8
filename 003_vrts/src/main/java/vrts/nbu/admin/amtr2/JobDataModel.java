package vrts.nbu.admin.amtr2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EventListener;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;

import vrts.common.swing.JVMultiViewPane;
import vrts.common.swing.JVTable;
import vrts.common.swing.VCellMultiViewIconModel;
import vrts.common.swing.VMultiViewModel;
import vrts.common.swing.table.TableModelData;
import vrts.common.swing.table.TimeCell;
import vrts.nbu.admin.amtr2.jobhierarchy.JobListener;
import vrts.nbu.admin.amtr2.jobhierarchy.JobListenerEvent;

/**
 * JobDataModel is a TableModel that contains the Job data for the Activity Monitor.
 */

public class JobDataModel extends AbstractTableModel implements JobConstants, 
    JobTableModel, 
    ActivityMonitorConstants, 
    VMultiViewModel,
    VCellMultiViewIconModel,
    TableModelData
{
    private ArrayList<String> columnNames = null;
    private ArrayList<String> columnIdentifiers = null;
    private JVTable jTable = null;
    private JobsTable jobsTable = null;
    private JVMultiViewPane multiViewPane = null;
    private ArrayList<JobData> dataVector = null;
    private int[] selectedRows = null;
    private HashMap selectedRowsHash = null;
    private int batchUpdate = 0;
    private boolean initialLoad = true;
    private int initialJobsLoaded = -1;
    private int postCount = 0;
    private int doneCount = 0, queuedCount = 0, activeCount = 0, requeuedCount = 0, suspendedCount = 0, incompleteCount = 0;
    private int firstBatchSize = 0;
    private boolean isLoadModelDirect_ = false;
    private final boolean m_bShowTransportCol;
    private JobParentChildMap jobParentChildMap;

    private boolean m_b652AndAbove = false;


    /**
     * Construct an instance of this class.
     */
    public JobDataModel(ArrayList<String> columnNames, boolean bShowTransportCol) {
        // The caller's list is changed here: index 36 is removed from it before it is copied. The
        // identifiers are the view positions as strings ("0", "1", ...), so they are built after
        // the removal.
        m_bShowTransportCol = bShowTransportCol;
        if (!m_bShowTransportCol) {
            // drop the transport files column
            columnNames.remove(36);
        }

        columnIdentifiers = new ArrayList<>(columnNames.size());
        for (int i = 0; i < columnNames.size(); i++)
            columnIdentifiers.add(Integer.valueOf(i).toString());
        this.columnNames = new ArrayList<>(columnNames.size());
        for (int i = 0; i < columnNames.size(); i++)
            this.columnNames.add(columnNames.get(i));
        fireTableStructureChanged();
    }

    /**
     * setTable
     * @param jTable JVTable
     * @param jobsTable JobsTable
     */
    public void setTable(JVTable jTable, JobsTable jobsTable) {
        this.jTable = jTable;
        this.jobsTable = jobsTable;
    }

    /**
     * setMultiViewPane
     * @param multiViewPane JVMultiViewPane
     */
    public void setMultiViewPane(JVMultiViewPane multiViewPane) { this.multiViewPane = multiViewPane; }

    /**
     * Set the JobParentChildMap used to tell parent jobs from child jobs.
     *
     * @param jobParentChildMap
     */
     @Override
     public void setJobParentChildMap(JobParentChildMap jobParentChildMap) {
        this.jobParentChildMap = jobParentChildMap;
    }

    /**
     * Get the small icon for this row; based upon JobState, status and whether
     * the job is a parent job.
     *
     * @param rowIndex - the position (row) to get the icon
     *
     * @return  Icon
     */
    public Icon getSmallIcon(int rowIndex) {
        return getIcon(rowIndex);
    }

    /**
     * Get the large icon for this row; based upon JobState, status and whether
     * the job is a parent job.
     *
     * @param rowIndex - the position (row) to get the icon
     *
     * @return  Icon
     */
    public Icon getLargeIcon(int rowIndex) {
        return getIcon(rowIndex);
    }

    private Icon getIcon(int rowIndex) {
        ImageIcon icon = null;

        if (rowIndex >= 0) {
            JobData job = getJob(rowIndex);
            if (job != null) {
                // The third argument is true for jobs that are not parents. jobParentChildMap must
                // be set before any icon is requested.
                icon = CellVendor.vendJobStateIcon(job.getJobState(), job.getStatus(),  !jobParentChildMap.isParentJob(job.getJobIdInt()));
            }
        }

        return icon;
    }

    /**
     * getRowCount
     * @return int
     */
    @Override
    public int getRowCount() {
        // During a direct load only the first batch is reported as rows. The table shows just that
        // batch until reloadModelDirectDone ends the initial load.
        if (isLoadModelDirect_) {
            if (initialLoadInProgress()) {
                return firstBatchSize;
            } else {
                return dataVector == null ? 0 : dataVector.size();
            }
        } else {
            return dataVector == null ? 0 : dataVector.size();
        }
    }

    /**
     * Invert the index of the passed in rowIndex so we can show reverse order
     *
     * @param rowIndex
     * @return
     */
    public int invertRowIndex(int rowIndex) {
        // Rows are shown in reverse. The list is kept in JobData's natural order, and table row r
        // maps to list index size - 1 - r. With 10 jobs, row 0 reads index 9 and row 9 reads index
        // 0. With no list this returns 0.
        int val = 0;

        if (dataVector != null) {
            val = dataVector.size() - 1 - rowIndex;
       }

        return val;
    }

    /**
     * reset the model to its initial state
     */
    @Override
    public synchronized void reset() {
        // Any open batch is discarded and the initial load restarts, so inserts, updates and cell
        // events stay silent until it ends again. Deleted rows are announced before the list is
        // cleared, while getRowCount still reports them.
        batchUpdate = 0;
        postCount = 0;
        initialLoad = true;
        initialJobsLoaded = -1;
        firstBatchSize = 0;

        if (getRowCount() > 0) {
            fireTableRowsDeleted(0, getRowCount() - 1);
        }

        if (dataVector != null) {
            dataVector.clear();
        }

        updateJobCounts();
        super.fireTableChanged(new TableModelEvent(this));
    }

    /**
     * This uses the list index directly, not the inverted table row.
     */
    public String getDataFromModelAsString(int rowIndex) {
        if (dataVector != null && dataVector.size() > 0) {
            return (dataVector.get(rowIndex)).toString();
        } else {
            return "";
        }
    }

    /**
     * Method updateJobCounts
     */
    private synchronized void updateJobCounts() {
        doneCount = 0;
        queuedCount = 0;
        activeCount = 0;
        requeuedCount = 0;
        suspendedCount = 0;
        incompleteCount = 0;

        if (dataVector != null) {
            for (JobData job : dataVector) {
                updateStateCounters(job, true);
            }
        }

        setJobsTableTitle();
    } // updateJobCount()

    /**
     * Reload the model.
     */
    @Override
        public synchronized void reloadModel(Map<Integer, JobData> newData) {
        // Map values come in no particular order, so the list is sorted after they are added. The
        // batch keeps per-row events silent, and the single insert event below covers every row.
        if (newData != null) {
            if (dataVector == null) {
                dataVector = new ArrayList<>(newData.size() * 2); // use an initial capacity in order to avoid expensive growth
            } else {
                dataVector.clear();
                dataVector.ensureCapacity(newData.size() * 2);
            }

            setBatchUpdate(true);  // turn off Table Listener and update counts once at end
            dataVector.addAll(newData.values());
    	    // This can end the initial load, which resumes sort and filter and fires an insert
    	    // event for all rows even though a batch is open.
    	    updatePostCount(-newData.size());
            Collections.sort(dataVector);

            if (dataVector.size() > 0) {

                // Tell listeners about ALL the rows at once; don't bother with CellUpdated
                // events since tablemodel has data for all rows.
                super.fireTableChanged(new TableModelEvent(this, 0, dataVector.size() - 1, TableModelEvent.ALL_COLUMNS, TableModelEvent.INSERT));

                // Re-sync counts based on model data
                updateJobCounts();
            }

            setBatchUpdate(false); // reenable TableListener; fire event if there were updates during batchupdate
        }

        // This wakes any thread waiting on this model's monitor, even when newData is null.
        this.notifyAll();
    } // reloadModel()

    @Override
    public synchronized void reloadModelDirect(ArrayList<JobData> newData) {
        // The caller's list becomes the model's storage as it is, and it is sorted only in
        // reloadModelDirectDone. Starting the initial load pauses sort and filter and silences
        // insert, update and cell events.
        isLoadModelDirect_ = true;
        setInitialLoadInProgress(true);

        if (dataVector == null) {
            dataVector = newData;
        } else {
            dataVector.clear();
            dataVector = newData;
        }
    } // reloadModelDirect()
    
    @Override
    public void showFirstBatchLoaded(int bSize) {
    	// This only sets the row count reported during the direct load and repaints all rows.
    	// Unlike the other loaders, it is not synchronized.
    	firstBatchSize = bSize;
    	// update table to show data on display
    	super.fireTableChanged(new TableModelEvent(this, 0, dataVector.size() - 1, TableModelEvent.ALL_COLUMNS, TableModelEvent.INSERT));
    }
    
    @Override
    public synchronized void reloadModelDirectDone() {
        // The sort must happen before the initial load ends. Ending it fires an insert event for
        // every row, and later binary searches need the sorted order.
        Collections.sort(dataVector);
        setInitialLoadInProgress(false);
    }

    /**
     * Update the passed in jobs in our table; or insert if they aren't found.
     */
    @Override
        public synchronized void update(Map<Integer, JobData> newData) {
        boolean tableUpdated = false;
        if (dataVector == null) {
            dataVector = new ArrayList<>(newData.size() * 2); // use an initial capacity in order to avoid expensive growth
        }

        if (newData != null) {
            setBatchUpdate(true);  // turn off Table Listener and update counts once at end

            int row;
            Iterator<JobData> updates = newData.values().iterator();
            List<JobListenerEvent> jobEventList = new ArrayList<>();
            // Iterate over the updates
            while (updates.hasNext()) {
                JobData newJob = updates.next();

                // Find the job to update in our model
                row = Collections.binarySearch(dataVector, newJob);
                if (row >=0) {
                    updateJob(newJob, row);
                    tableUpdated = true;
                } else {
                    insertJob(newJob, row);
	            tableUpdated = true;
                }

                // The third argument is true when the job was new to the model.
                JobListenerEvent event = new JobListenerEvent(this, newJob, row < 0);
                jobEventList.add(event);
            }

            // Guarantee event listeners are notified
            Object[] listeners = listenerList.getListenerList();
            // EventListenerList stores pairs of listener class and listener. The loop therefore
            // steps by two from the end, which notifies the most recently added listener first.
            for (int i = listeners.length - 2; i >= 0; i -= 2) {
                if (listeners[i] == JobListener.class) {
                    ((JobListener) listeners[i + 1]).updateJob(jobEventList);
                }
            }

            // Since we didn't send CellUpdated events, send TableUpdate
            if (tableUpdated) {
                fireTableDataChanged();
            }

	    // Each job received counts against the post count. During the initial load, reaching zero
	    // here ends it.
	    updatePostCount(-(newData.size()));
            // The caller's map is emptied once its jobs have been applied.
            newData.clear();
            setBatchUpdate(false); // reenable TableListener; fire event if there were updates during batchupdate
        }
    } // update()

    /**
     * Delete the passed in jobs from our table. If any don't exist in our model its OK
     *
     * @param jobs
     */
    @Override
    public synchronized void deleteJobs(JobData[] jobs) {
	if (jobs != null) {

            JobData deletedJob = null;
            int row = 0;

            // Find each job to be deleted in the model
            for (int i = 0; i < jobs.length; i++) {
                // Jobs not found in the model are skipped, but listeners still receive the whole
                // array. A removed job is also dropped from the parent/child map, which must be
                // set beforehand.
                row = Collections.binarySearch(dataVector, jobs[i]);
                if (row >= 0) {
                    deletedJob = dataVector.get(row);
                    if (deletedJob != null) {
                        // Remove it from the model
                        dataVector.remove(deletedJob);
                        jobParentChildMap.remove(deletedJob.getParentJobId(), deletedJob.getJobIdInt());

                        // Update table job status counts
                        updateStateCounters(deletedJob, false);
                    }
                }
            }

 	    // Guarantee event listeners are notified
            Object[] listeners = listenerList.getListenerList();
            for (int i = listeners.length - 2; i >= 0; i -= 2) {
                if (listeners[i] == JobListener.class) {
                    ((JobListener) listeners[i + 1]).deleteJobs(jobs);
                }
            }

            // Since we didn't send individual deletes, tell tables data has changed.
            super.fireTableDataChanged();
            setJobsTableTitle();
	}
    } // deleteJobs()


    /**
     * Get the current count of jobs that are queued
     */
    @Override
    public int getQueuedCount() {
        // A negative count can only come from more removals than additions, so the counts are
        // rebuilt from the list.
        if (queuedCount < 0)
            recountJobs();

        return queuedCount;
    }

    /**
     * Get the current count of jobs that are requeued
     */
    @Override
    public int getRequeuedCount() {
        if (requeuedCount < 0)
            recountJobs();

        return requeuedCount;
    }

    /**
     * Get the current count of jobs that are active
     */
    @Override
    public int getActiveCount() {
        if (activeCount < 0)
            recountJobs();

        return activeCount;
    }

    /**
     * Get the current count of jobs that are suspended
     */
    @Override
    public int getSuspendedCount() {
        if (suspendedCount < 0)
            recountJobs();

        return suspendedCount;
    }

    /**
     * Get the current count of jobs that are incomplete
     */
    @Override
    public int getIncompleteCount() {
        if (incompleteCount < 0)
            recountJobs();

        return incompleteCount;
    }

    /**
     * Get the current count of jobs that are done
     */
    @Override
    public int getDoneCount() {
        if (doneCount < 0)
            recountJobs();

        return doneCount;
    }

    /**
     * Get the current total count of jobs tracked in the model.
     *
     * @return int
     */
    @Override
    public synchronized int getTotalCount() {
        // Jobs whose state is outside 0-5 fall into no bucket, so the bucket sum can be below the
        // list size. Any mismatch triggers a full recount on each call.
        int totCount = queuedCount + activeCount + requeuedCount + suspendedCount + incompleteCount + doneCount;

        if (dataVector == null) {
            // Make sure our job buckets are all zero
            if (totCount != 0) {
                recountJobs();
            }

            totCount = 0;
        } else if (dataVector.size() != totCount) {
            recountJobs();
            totCount = queuedCount + activeCount + requeuedCount + suspendedCount + incompleteCount + doneCount;
        }

        return totCount;
    }

    /**
     * Recounts all jobs being monitored, segregated by job state
     *
     */
    public synchronized void recountJobs() {
        doneCount = 0;
        queuedCount = 0;
        activeCount = 0;
        requeuedCount = 0;
        suspendedCount = 0;
        incompleteCount = 0;

        if (dataVector != null) {
            for (JobData job: dataVector) {
                updateStateCounters(job, true);
            }
        }
    }

   @Override
    public synchronized boolean jobInModel(JobData job) {
        boolean result = false;
        if (dataVector != null) {
            result = (Collections.binarySearch(dataVector, job)) >= 0;
        }

        return result;
    }

    /**
     * Update the specified job with the new job data.
     *
     * @param job
     * @param row
     */
    private void updateJob(JobData job, int row) {
        JobData updateJob = (JobData) dataVector.get(row);
        boolean stateChanged = false;

	if (job.getJobId() == updateJob.getJobId()) {

            // Have updated state and old state not the same?
            if ((job.getJobState() != -1) && (job.getJobState() != updateJob.getJobState())) {
                stateChanged = true;
                // The old state must be uncounted before updateData overwrites it. The new state
                // is counted only afterwards.
                updateStateCounters(updateJob, false);
            }

            // Copy all the new data into the job to keep current
            updateJob.updateData(job);

            // Count the new state and refresh the title if state changed.
            if (stateChanged) {
                updateStateCounters(job, true);
                setJobsTableTitle();
            }

	}
    } // updateJob()

    /**
     * Insert the job at the correct position in our model.
     *
     * @param newJob
     * @param insertPosition
     */
    private void insertJob(JobData newJob, int insertPosition) {
        if (insertPosition < 0) {
            // For a missing job, binarySearch returns -(insertion point) - 1, and ~ turns that
            // back into the insertion point: -3 becomes 2. Inserting there keeps the list sorted,
            // which every binarySearch in this class depends on.
            insertPosition = ~insertPosition;
            dataVector.add(insertPosition, newJob);

            // Only count jobs with a known state (not state -1)
            if (newJob.getJobState() != -1) {
                updateStateCounters(newJob, true);

                // Refresh the title unless the initial load is running.
                if (!initialLoadInProgress()) {
                    setJobsTableTitle();
                }
            }
        }
        else {
            System.out.println("JobDataModel.insertJob - ignoring attempt to insert duplicate job: " + newJob.getJobId());
        }
    } // insertJob()

    /**
     * Return the column name for the column index passed in.
     * @param columnIndex int
     * @return String
     */
    @Override
    public String getColumnName(int columnIndex) {
        if ((columnIndex >= 0) && (columnIndex < columnNames.size()))
            return (String)columnNames.get(columnIndex);
        else
            return "";
    }

    /**
     * Return the column identifier for the column index passed in.
     * @param columnIndex int
     * @return String
     */
    public String getColumnIdentifier(int columnIndex) {
        return (String)columnIdentifiers.get(columnIndex);
    }

    /**
     * getColumnCount
     * @return int
     */
    @Override
    public int getColumnCount() {
        return columnNames.size();
    }

    @Override
    public Class<?> getColumnClass(int column) {
        // skip the removed transport files column
        if (column >= COL_JOB_TRANSPORT && !m_bShowTransportCol) {
            column += 1;
        }
        switch(column) {
            case 0:
            case 4:
            case 13:
            case 16:
            case 19:
            case 21:
            case 22:
            case 29:
            case 30:
            case 34:
                return Integer.class;
            case 9:
            case 11:
                return TimeCell.class;
            case 10:
            case 25:
                return ElapsedTimeCell.class;
            case 15:
            case 23:
                return Long.class;
            case 18:
                return PercentCell.class;
            case 24:
                return MutableTimeCell.class;
            case 35:
                return FloatPercentCell.class;
            case 37:
                return PercentCell.class;
            default:
                return Object.class;
        }
    } // getColumnClass()

    /**
     * Given a table row, get the JobData at that position.
     *
     * @param rowIndex Table row
     * @return The JobData at the specified row, otherwise null
     */
    @Override
    public JobData getJob(int rowIndex) {
        int row;
        JobData job = null;

        if (dataVector != null) {
            row = invertRowIndex(rowIndex);
            if (row >= 0) {
                job = (JobData) dataVector.get(row);
            }
        }

        return job;
    } // getJob()

    /**
     * getValueAt
     * @param rowIndex int
     * @param col int
     * @return Object
     */
    @Override
    public Object getValueAt(int rowIndex, int col) {
        Object rowObject = null;
        int row = invertRowIndex(rowIndex);

        if (row >= 0) {
            int colToRead = col;
            // skip the removed transport files column
            if (col >= 36 && !m_bShowTransportCol) {
                colToRead += 1;
            }
            rowObject = (dataVector.get(row)).getColumnValue(colToRead);
        }

        return rowObject;
    } // getValueAt()

    /**
     * Return the JobID for the passed in rowIndex.
     *
     * @param rowIndex - the table row (index)
     *
     * @return the JobID, otherwise null
     */
    public Object getRowKey(int rowIndex) {
        JobData job;
        int row;

        if (dataVector != null) {
            row = invertRowIndex(rowIndex);
            if (row >= 0) {
                job = (JobData) dataVector.get(row);

                if (job != null) {
                    return job.getJobId();
                }
            }
        }

        return null;
    }

    @Override
    public Object getRowObject(int rowIndex) {
         JobData job;
         int row;

         if (dataVector != null) {
             row = invertRowIndex(rowIndex);
             if (row >= 0) {
                 job = (JobData) dataVector.get(row);
                 return job;
             }
         }

         return null;
     }

    /**
     * fireTableRowsInserted()
     *
     * Override TableModel method so we can first save, and then restore any and
     * all temporarily saved row selections.
     */
    @Override
    public void fireTableRowsInserted(int firstRow, int lastRow) {
        // If NOT deferring Cell Update Events
        if (firstRow >= 0 && lastRow >= 0 && !initialLoadInProgress()) {
            // Selections are held by row object, so they are saved before the event and restored
            // after it. Inside a batch this work is left to pause and resume. Insert, update and
            // cell events are dropped while the initial load runs.
            if (!batchUpdateInProgress()) {
              saveRowSelections();
            }
            super.fireTableChanged(new TableModelEvent(this, firstRow, lastRow, TableModelEvent.ALL_COLUMNS, TableModelEvent.INSERT));
            if (!batchUpdateInProgress()) {
              restoreRowSelections();
            }
        }
    }

    /**
     * fireTableRowsUpdated()
     *
     * Override TableModel method so we can first save, and then restore any and
     * all temporarily saved row selections.
     */
    @Override
    public void fireTableRowsUpdated(int firstRow, int lastRow) {
        // If NOT deferring Cell Update Events
        if (firstRow >= 0 && lastRow >= 0 && !initialLoadInProgress()) {
            if (!batchUpdateInProgress()) {
              saveRowSelections();
            }
            super.fireTableChanged(new TableModelEvent(this, firstRow, lastRow, TableModelEvent.ALL_COLUMNS, TableModelEvent.UPDATE));
            if (!batchUpdateInProgress()) {
              restoreRowSelections();
            }
        }
    }

    /**
     * fireTableRowsDeleted()
     *
     * Override TableModel method so we can first save, and then restore any and
     * all temporarily saved row selections.
     */
    @Override
    public void fireTableRowsDeleted(int firstRow, int lastRow) {
        // Unlike the other overrides, deletes are fired even during the initial load.
        if (firstRow >= 0 && lastRow >= 0) {
            if (!batchUpdateInProgress()) {
              saveRowSelections();
	    }
            super.fireTableChanged(new TableModelEvent(this, firstRow, lastRow, TableModelEvent.ALL_COLUMNS, TableModelEvent.DELETE));
	    
	    if (!batchUpdateInProgress()) {
              restoreRowSelections();
            }
        }
    }

    /**
     * fireTableCellUpdated()
     */
     @Override
    public void fireTableCellUpdated(int row, int column) {
         // If NOT deferring Cell Update Events
         if (row >= 0 && !initialLoadInProgress()) {
             if (!batchUpdateInProgress()) {
                 saveRowSelections();
             }
             super.fireTableChanged(new TableModelEvent(this, row, row, column));
             if (!batchUpdateInProgress()) {
                 restoreRowSelections();
             }
          }
    }

    // Update job status counters
    @Override
    public void updateStateCounters(JobData job, boolean flag) {
        // A flag of true counts the job in its state bucket and false removes it. States outside
        // 0-5 are not counted.
        int increment = flag ? 1 : -1;

        switch(job.getJobState()) {
            case 0: // queued
                queuedCount += increment;
                break;
            case 2: // requeued
                requeuedCount += increment;
                break;
            case 1: // active
                activeCount += increment;
                break;
            case 3: // done
                doneCount += increment;
                break;
            case 4: // suspended
                suspendedCount += increment;
                break;
            case 5: // incomplete
                incompleteCount += increment;
                break;
            default:
                break;
        }
    }


    /**
     * Pause or Resume filtering, sorting, and listening to table events
     * <p>
     * This facility is used to batch changes to the JobDataModel which
     * normally would be rendered one at time. Setting true will turnoff
     * TableModels events, as well as suspending any sort or filtering tasks.
     * Setting false will resume everything and update table once.
     * <p>
     * Note: If using the batchUpdate functionality, make sure every
     * setBatchUpdate(true) is matched by a setBatchUpdate(false).
     */
    public void setBatchUpdate(boolean flag) {
    	// batchUpdate is a nesting depth. Only the call that brings it back to 0 fires the
    	// whole-table event, refreshes the title and resumes. Sort and filter are not paused here
    	// during the initial load because setInitialLoadInProgress has already paused them.
    	if (flag) {
    	    batchUpdate++;
            if (!initialLoadInProgress()) {
    	        pause(true);
    	    }
    	} else {
            batchUpdate--;
            if (batchUpdate == 0) {
                super.fireTableChanged(new TableModelEvent(this, 0, dataVector.size() - 1, TableModelEvent.ALL_COLUMNS, TableModelEvent.INSERT));
                setJobsTableTitle();
                if (!initialLoadInProgress()) {
                    resume(true);
                }
            }
        }
    }

    public boolean batchUpdateInProgress() {
        return (batchUpdate > 0);
    }

    private void pause(boolean saveSelections) {
        // Without a multi-view pane nothing is paused and no selections are saved.
        if (multiViewPane != null) {
            if (saveSelections) {
                saveRowSelections();
            }

            multiViewPane.pauseSort();
            multiViewPane.pauseFilter();
        }
    }

    private void resume(boolean restoreSelections) {
        if (multiViewPane != null) {
            multiViewPane.resumeSort();
            multiViewPane.resumeFilter();

            if (restoreSelections) {
                restoreRowSelections();
            }
       }
    }


    /**
     * Method setInitialLoadInProgress.  Toggle the status of initialLoad.
     * Turning on initial load will do a pause, and turning it off will do a
     * resume followed by a table changed event for all rows.
     *
     * @param flag
     */
    @Override
    public synchronized void setInitialLoadInProgress(boolean flag) {
         initialLoad = flag;

         if (initialLoad) {
             pause(true);
         } else {
             // Sort and filter resume first, and then one insert event covers every row in the
             // list.
             resume(true);
             super.fireTableChanged(new TableModelEvent(this, 0, dataVector.size() - 1, TableModelEvent.ALL_COLUMNS, TableModelEvent.INSERT));
         }
    }

    /**
     * Mostly this should get used for decrementing the postCount, but if initial load is currently in progress
     * and the postCount reaches zero, this will set initial load false.
     */
    @Override
    public synchronized void updatePostCount(int count) {
        postCount += count;

        // End the initial load once the post count drops to zero
        if (initialLoadInProgress() && postCount == 0) {
            setInitialLoadInProgress(false);
        }
    }

     @Override
     public int getPostCount() {
        return postCount;
    }

    /**
     * Method initialLoadInProgress.  Return value of initialLoad.
     * @return boolean
     */
    @Override
    public boolean initialLoadInProgress() {return initialLoad;}

    /**
     * Register the number of initial jobs loaded at startup.  If no jobs
     * were returned then the initial load is turned off.
     */
    @Override
    public void setInitialJobsLoaded(int count) {
        // -1 means no count has been registered yet. A count of 0 ends the initial load at once,
        // since no jobs were returned.
        initialJobsLoaded = count;
        if (initialJobsLoaded == 0) {
            setInitialLoadInProgress(false);
        }

        if (initialJobsLoaded >= 0) {
            // Do a blanket update
            super.fireTableDataChanged();
        }
    }

    /**
     * Return an identifier for this particular type of job model.
     * @return String
     */
    public String getModelIdentifier()
    {
         // Both column-layout flags are appended, so each layout gets its own identifier, for
         // example "Activity Monitor Jobs Tabletruefalse".
         return "Activity Monitor Jobs Table" + m_bShowTransportCol + m_b652AndAbove;
    }
    
    /**
     * Save the current row selections so we can restore them after a Table update.
     */
    private void saveRowSelections() {
        if (jTable != null) {
            selectedRows = jTable.getSelectedRows();

            // The hash is cleared when nothing is selected, so a later restore does nothing.
            if ((selectedRows != null) && (selectedRows.length > 0)) {
              // Save the row selections
              selectedRowsHash = jTable.getSelectedRowObjectHash();
            }
            else {
              selectedRowsHash = null;
            }
        }
    }

    @Override
    public int getFirstSelectedRow() {
        if (jTable != null) {
            selectedRows = jTable.getSelectedRows();
            if ((selectedRows != null) && (selectedRows.length > 0)) {
                return selectedRows[0];
            }
        }
        // This returns 0 when there is no table, when nothing is selected, and when row 0 is the
        // first selection.
        return 0;
    }

    /**
     * Restore row selections that have been previously saved with a save (saveRowSelections)
     */
    private void restoreRowSelections() {
        if ((jTable != null) && (selectedRowsHash != null)) {
            jTable.setSelectedRowsFromHash(selectedRowsHash);
            selectedRowsHash = null; // zero out so we don't remember row selections on multiple sort/filters
         }
     }

     /**
      * Set the table title
      *
      */
     @Override
     public void setJobsTableTitle() {
         // setTable must have been called first. Counter updates, deletes and reset all reach this
         // method.
         jobsTable.setTitle();
     }

    /**
     * Get the small cell icon for this row, column position; based upon JobState or Job Type.
     *
     * @param rowIndex - the position (row) to get the icon
     * @param columnIndex - the position (column) to get the icon
     *
     * @return  Icon
     */
    public Icon getSmallIcon(int rowIndex, int columnIndex) {
        return getIcon(rowIndex, columnIndex);
    }

    /**
     * Get the large cell icon for this row, column position; based upon JobState or Job Type.
     *
     * @param rowIndex - the position (row) to get the icon
     * @param columnIndex - the position (column) to get the icon
     *
     * @return  Icon
     */
    public Icon getLargeIcon(int rowIndex, int columnIndex) {
        return getIcon(rowIndex, columnIndex);
    }

    private Icon getIcon(int rowIndex, int columnIndex) {
        ImageIcon icon = null;

        if (rowIndex >= 0) {
            JobData job = getJob(rowIndex);

            if (job != null) {
                switch (columnIndex) {
                   //Note: this switch only handles based upon ColumnIndex,
                   //      to manage Icons for a particular column.
                   case 0: // status column
                       icon = CellVendor.vendJobStateIcon(job.getJobState(), job.getStatus());
                       break;

                   case 1: // type column
                       icon = CellVendor.vendJobTypeIcon(jobParentChildMap.isParentJob(job.getJobIdInt()));
                       break;

                   default:
                       break;
                } // switch
            } // if job not null
        } // if rowIndex

        return icon;
   }

     /**
      * Returns true if this job is a parent job; and false otherwise.
      * @param rowIndex
      * @return - True if this job is a parent job.
      */
     private boolean isParentJob(Integer rowIndex)
     {
          JobData job = getJob(rowIndex);
          return jobParentChildMap.isParentJob(job.getJobIdInt());
     }

    public void addJobListener(JobListener jobListener) {
        EventListener[] listeners = listenerList.getListeners(JobListener.class);

        // Make sure listener not added more than once
        if (listeners.length > 0) {
            // Duplicates are detected with equals, so a listener equal to one already registered
            // is not added again.
            for (EventListener listener : listeners) {
                if (listener.equals(jobListener)) {
                    return;
                }
            }
        }

        listenerList.add(JobListener.class, jobListener);
    }

    public void removeJobListener(JobListener jobListener) {
        listenerList.remove(JobListener.class, jobListener);
    }    
    
    @Override
    public void setRowSelection( int index )
    {
    	jTable.setRowSelectionInterval(index, index);
    }

    /*
     * Returns the job at the given view row, or null if it can't be found.
     */
    @Override
    public JobData getJobAtIndex(int index) {
    	JobData selectedJob = null;
    	int modelIndex = -1;

        // A negative view index leaves modelIndex at -1, so null is returned.
        if (index >=0) {
        	modelIndex = jTable.convertRowIndexToTableModel(index);
        }

        // Figure out the Job of the selected row (if any)
        if (modelIndex >= 0) {
        	try {
        		selectedJob = this.getJob(modelIndex);
        	}
        	catch ( Exception e ) {
        		System.out.println("Unable to get a job at specified index: " + modelIndex + " exception " + e.toString() );
        		e.printStackTrace();
        		return null;
        	}
        }

        return selectedJob;
    }

    @Override
    public int getTableRowIndex(int modelRowIndex) {
        // The row is scrolled into view as a side effect before its index is converted.
        jTable.scrollRowToVisible(modelRowIndex);
        return jTable.convertRowIndexToView(modelRowIndex);
    }

    @Override
    public int getModelRowIndex(int viewRowIndex) {
        return jTable.convertRowIndexToTableModel(viewRowIndex);
    }

    @Override
    public int getViewRowIndex(int modelRowIndex) {
        return jTable.convertRowIndexToTableView(modelRowIndex);
    }

    @Override
    public int getModelRowIndex(JobData job) {
        // indexOf matches by equals and scans the whole list. The list index is then inverted into
        // table row order.
        int listIndex = dataVector.indexOf(job);
        return listIndex < 0 ? -1 : invertRowIndex(listIndex);
    }

    public boolean isTableModelReversed() {
        // This matches invertRowIndex: table row 0 is the last job in the list.
        return true;
    }
}
