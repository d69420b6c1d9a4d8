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
import vrts.common.swing.table.TimeCell;
import vrts.common.swing.table.ToolTipProvider;
import vrts.nbu.admin.amtr2.jobhierarchy.JobListener;
import vrts.nbu.admin.amtr2.jobhierarchy.JobListenerEvent;

/**
 * Rows are kept in dataVector in JobData's natural order so binarySearch can find jobs. The view
 * shows that list reversed, so view row 0 is the last element.
 */
public class JobDataModel
    extends AbstractTableModel
    implements JobConstants, JobTableModel, ActivityMonitorConstants, VMultiViewModel, VCellMultiViewIconModel, ToolTipProvider {


    private ArrayList<String>     columnNames           = null;
    private ArrayList<String>     columnIdentifiers     = null;
    private JVTable jTable                              = null;
    private JobsTable jobsTable                         = null;
    private JVMultiViewPane multiViewPane   = null;
    /**
     * Must stay sorted by JobData's natural ordering whenever update, deleteJobs or jobInModel
     * run, since all of them use binarySearch.
     */
    private ArrayList<JobData>    dataVector            = null;
    private int[]                 selectedRows          = null;

    private HashMap    selectedRowsHash       = null;
    /**
     * Nesting depth of setBatchUpdate calls. Only the call that brings it back to 0 fires the
     * table event and resumes sort and filter.
     */
    private int        batchUpdate            = 0;

    private boolean    initialLoad            = true;  //set to false when the initial load is done.

    private int        initialJobsLoaded      = -1;    //a negative value == no rows have been set yet.

    /**
     * update and reloadModel subtract the number of jobs they consumed. Reaching exactly 0 during
     * the initial load ends it.
     */
    private int        postCount              = 0;
    private int        doneCount              = 0;
    private int        queuedCount            = 0;
    private int        activeCount            = 0;
    private int        requeuedCount          = 0;
    private int        suspendedCount         = 0;
    private int        incompleteCount        = 0;
    /**
     * Rows reported by getRowCount while a direct load is still in progress.
     */
    private int        firstBatchSize         = 0;

    private boolean    isLoadModelDirect_     = false;

    private final boolean m_bShowTransportCol;
    
    private JobParentChildMap jobParentChildMap;    
    private boolean m_b652AndAbove = false;

    public JobDataModel(ArrayList<String> newColumnNames, boolean bShowTransportCol) {
    	m_bShowTransportCol = bShowTransportCol;

        //column 36 is the transport column
        if (!m_bShowTransportCol) {
            // This changes the caller's list. Names after index 36 shift down by one, and
            // getValueAt adds the one back when reading data.
            newColumnNames.remove(36);
        }

        columnIdentifiers = new ArrayList<>(newColumnNames.size());

        for (int i=0; i<newColumnNames.size(); i++) {
            // Identifiers are the positions as strings, "0" to "n-1", counted after the removal.
            columnIdentifiers.add(new Integer(i).toString());
        }

        columnNames = new ArrayList<>(newColumnNames.size());		
        for (int i=0; i<newColumnNames.size(); i++) {
            columnNames.add(newColumnNames.get(i));
        }
        fireTableStructureChanged();
    }


    public void setTable(JVTable table,JobsTable jobsTable) {
        this.jTable = table;
        this.jobsTable = jobsTable;
    }

    public void setMultiViewPane(JVMultiViewPane multiViewPane) {
        this.multiViewPane = multiViewPane;
    }
    
    public void setJobParentChildMap(JobParentChildMap jobParentChildMap){
    	this.jobParentChildMap = jobParentChildMap;
    }

    /**
     * implements small icon as part of VCellMultiViewIconModel interface.
     * Does not use column index.
     *
     * @param rowIndex
     * @return small icon based on rowIndex if jobs state and status are in vector.
     */
    public Icon getSmallIcon(int rowIndex) {
        return getIcon(rowIndex);
    }

    /**
     * implements large icon as part of VCellMultiViewIconModel interface.
     * Does not use column index.
     *
     * @param rowIndex
     * @return large icon based on rowIndex if jobs state and status are in vector.
     */
    public Icon getLargeIcon(int rowIndex) {
        return getIcon(rowIndex);
    }


    private Icon getIcon(int rowIndex) {
        ImageIcon icon = null;

        if (rowIndex < 0) {
            return null;
        }

        JobData job = (JobData) getJob(rowIndex);

        if (job == null) {
            return null;
        }

        // jobParentChildMap must be set before icons are asked for. The last argument is true for
        // jobs that have no children.
        icon = CellVendor.vendJobStateIcon(job.getJobState(),
            job.getStatus(), !jobParentChildMap.isParentJob(job.getJobIdInt()));


        return icon;
    }

    @Override
	public int getRowCount() {
        if (isLoadModelDirect_) {
            // During a direct load only the first batch is exposed, even though dataVector may
            // already hold more.
            if (initialLoadInProgress()) { 
                return firstBatchSize;
            } 
            return dataVector == null ? 0 : dataVector.size();
        } 

        return (dataVector == null) ? 0 : dataVector.size();

    }

    /**
     * inverts the row index, so the last element of the job data vector is shown in the first row.
     */
    public int invertRowIndex(int rowIndex) {
        // Example: with 10 jobs, row 0 maps to index 9 and row 9 to index 0. Row 10 maps to -1,
        // which callers treat as no job. With no vector every row maps to 0.
        if (dataVector != null)
            return dataVector.size()-1 - rowIndex;
        return 0;
    }


    /** 
     * clears the dataVector, removes all rows and resets batchUpdate count
     * and postCount.
     */

    synchronized public void reset() {
        batchUpdate = 0; 
        postCount = 0;
            
        initialLoad = true;
        initialJobsLoaded = -1;
        firstBatchSize = 0;
        // The delete event is fired before clear() so getRowCount still reports the old rows.
        if (getRowCount() > 0)
            fireTableRowsDeleted(0,getRowCount() - 1);               
        if (dataVector != null)
            dataVector.clear();
          
        updateJobCounts(); 
        super.fireTableChanged(new TableModelEvent(this));
            
    }

      
    private synchronized void updateJobCounts() {
        this.doneCount = 0;
        this.queuedCount = 0;
        this.activeCount = 0;
        this.requeuedCount = 0;
        this.suspendedCount = 0;
        this.incompleteCount = 0;
      
        if (this.dataVector != null) {
            for (JobData job : dataVector) {
                updateStateCounters(job,true);
            }
        }
    
        setJobsTableTitle();           
      
   	}

  
    //replace the model and reset the title
    synchronized public void reloadModel(Map<Integer, JobData> jobMap) {
        if (jobMap != null) {
            if (dataVector == null) {
                dataVector = new ArrayList<>(jobMap.size() * 2);
            } else {
                dataVector.clear();
                dataVector.ensureCapacity(jobMap.size() * 2);
            }
            
            // Pauses sort and filter so the bulk insert does not re-sort per row.
            // setBatchUpdate(false) below fires one insert event and resumes.
            this.setBatchUpdate(true);
        
            dataVector.addAll(jobMap.values());
        
            //decrement postCount.
            updatePostCount(-jobMap.size());
        
            // Sorted before any event so later binarySearch calls see the natural order.
            Collections.sort(dataVector);
            //now compute counts and update the title.
            if (dataVector.size() > 0) {
                super.fireTableChanged(new TableModelEvent(this, 0, dataVector.size()-1, TableModelEvent.ALL_COLUMNS, TableModelEvent.INSERT));
                this.updateJobCounts(); 
            }

            this.setBatchUpdate(false);

        }
        // Wakes any thread waiting on this model's monitor, whether or not jobMap was null.
        this.notifyAll();  
  	}

    synchronized public void reloadModelDirect(ArrayList<JobData> newVec) {
        isLoadModelDirect_ = true;
        // Pauses sort and filter. Rows beyond firstBatchSize stay hidden until
        // reloadModelDirectDone.
        setInitialLoadInProgress(true);
        if (dataVector == null) 
            dataVector = newVec;
        else {
            dataVector.clear();
            // From here dataVector is newVec itself, and the old list has been emptied. Sorting
            // waits for reloadModelDirectDone, so binarySearch must not run before then.
            dataVector = newVec;
        } 
    }

    public void showFirstBatchLoaded(int bSize) {
        firstBatchSize = bSize;
        // Not synchronized, and needs dataVector to be set by reloadModelDirect first.
        super.fireTableChanged(new TableModelEvent(this, 0, dataVector.size()-1, TableModelEvent.ALL_COLUMNS, TableModelEvent.INSERT));
    }

    synchronized public void reloadModelDirectDone() {
        // Sorts before ending the load, because ending it fires an insert event over the whole
        // vector and resumes sort and filter.
        Collections.sort(dataVector);
        setInitialLoadInProgress(false);
    }
  
    /*
     *update the model with new jobs from the job map. 
     *if job id is in dataVector, then the job is updated
     *otherwise, a new row inserted.
     *when done, all jobs are removed from the input map.
     */

    synchronized public void update(Map<Integer, JobData> updateJobMap) {

        int position = 0;
        
        if (updateJobMap != null) {
            if (dataVector == null) {
                dataVector = new ArrayList<>(updateJobMap.size() * 2);
            }

            this.setBatchUpdate(true);
          
            Iterator<JobData> updates = updateJobMap.values().iterator();
            List<JobListenerEvent> jobEventList = new ArrayList<>();            
            
            while(updates.hasNext()) {
                JobData newJob = (JobData)updates.next();
                
                // A negative result is the encoded insertion point and is passed on to insertJob
                // unchanged.
                position = Collections.binarySearch(dataVector, newJob);
                if (position >= 0) 
                    this.updateJob(newJob, position);
                else  
                    this.insertJob(newJob, position);
                
                //add the information to list
                JobListenerEvent event = new JobListenerEvent(this, newJob, (position >= 0 ? false:true));
                jobEventList.add(event);
            } //while

            //notify registered listeners.
            Object[] listeners = listenerList.getListenerList();
            // EventListenerList stores class and listener in pairs, so the scan steps by two from
            // the end. Every JobListener gets the whole batch once.
            for (int i = listeners.length - 2; i >= 0; i -=2) { 
                if (listeners[i] == JobListener.class) {
                    ((JobListener)listeners[i+1]).updateJob(jobEventList);
                }
            }
            
            //decrement postCount.
            updatePostCount(-updateJobMap.size());
            
            // The input is consumed, so callers see an empty map afterwards.
            updateJobMap.clear();  //clear input map.
            this.setBatchUpdate(false);
        }
  } //synchronized update

    /**
     * removes the jobs specified in the jobs array.
     * the jobs are searched for in the dataVector before removing them.
     */
    synchronized public void deleteJobs(JobData[] jobs) {
        if (jobs == null) {
            return;
        }
        JobData job = null;
        int rowIndex = -1;
        int i;
        for (i=0;i<jobs.length;i++) {
            // dataVector must be non-null here, since Collections.binarySearch throws on a null
            // list.
            rowIndex = Collections.binarySearch(dataVector, jobs[i]);
            if (rowIndex >= 0) {
                job = dataVector.get(rowIndex);
                
                if (job != null) {

                    // remove(Object) drops the first element equal to job.
                    dataVector.remove(job);
                    // Remove job from the jobParentChildMap
                    jobParentChildMap.remove(job.getParentJobId(), job.getJobIdInt());
                    updateStateCounters(job, false);
                }
            }
        }

        
        //Notify  registered listeners
        Object[] listeners = listenerList.getListenerList();
        // Listeners receive the full input array, including jobs that were not found.
        for (i = listeners.length - 2; i >= 0; i -=2) { 
            if (listeners[i] == JobListener.class) {
                ((JobListener)listeners[i+1]).deleteJobs(jobs);
            }
        }
      
        super.fireTableDataChanged();
      
        //jobs have been deleted or not found, update the jobs table title. 
        setJobsTableTitle();
    } 
    
    /**
     * return the queued count. does full recount if necessary
     */
    public int getQueuedCount() {
        // A negative counter is taken as out of sync and triggers a full recount. These getters
        // are not synchronized.
        if (queuedCount < 0) 
            recountJobs();
        
        return queuedCount;
    }

    public int getRequeuedCount() {
        if (requeuedCount < 0) 
            recountJobs();
        return requeuedCount;
    }

    public int getActiveCount() {
        if (activeCount < 0) 
            recountJobs();
        return activeCount;
    }
    
    public int getSuspendedCount() {
        if (suspendedCount < 0) 
            recountJobs();
        return suspendedCount;
    }

    public int getIncompleteCount() {
        if (incompleteCount < 0)
            recountJobs();
        return incompleteCount;
    }
    
    public int getDoneCount() {
        if (doneCount < 0) 
            recountJobs();
        return doneCount;
    }
    
    synchronized public int getTotalCount() {
        
        // Jobs whose state is outside 0 to 5 fall in no counter. While any are present the sizes
        // differ, so each call recounts.
        int totCount = queuedCount + activeCount + requeuedCount + suspendedCount + incompleteCount + doneCount;
        
        //recount if the counters are out of sync with the dataVector.
        
        if (dataVector == null) {
            if (totCount != 0){
                recountJobs();
            }
            totCount = 0;
            
        } else {
            if (dataVector.size() != totCount) {
                recountJobs();
                totCount = queuedCount + activeCount + requeuedCount + suspendedCount + incompleteCount + doneCount;
            }
        }
        
        return totCount;
    }

    synchronized public void recountJobs() {

        this.doneCount = 0;
        this.queuedCount = 0;
        this.activeCount = 0;
        this.requeuedCount = 0;
        this.suspendedCount = 0;
        this.incompleteCount = 0;
        if (this.dataVector != null) {
            for (JobData job : dataVector) {
                updateStateCounters(job,true);
            }
        }
    }

    synchronized public boolean jobInModel(JobData job) {
        boolean result = false;

        if (this.dataVector != null) {
            result = (Collections.binarySearch(dataVector, job) >= 0);
        }
        return result;
    }
  
  
    /*Private routine to update job in dataVector. 
      position is absolute reference - it is not inverted wrt dataVector size.
    */
  
  
    private void updateJob(JobData newJob, int position) {
        JobData updateJob = (JobData) dataVector.get(position);
        boolean jobStateChanged = false;
        
        if (newJob.getJobId() != updateJob.getJobId()) {
            return; //Note: this shouldn't happen.
        }
        
        // A state of -1 in newJob leaves the counters alone. The old job is decremented before
        // updateData changes its state, and the new state is counted afterwards.
        if (newJob.getJobState() != -1 && newJob.getJobState() != updateJob.getJobState()) {
            jobStateChanged = true;
            updateStateCounters(updateJob, false);  //decrement the updateJob state counter
        } 
          
        updateJob.updateData(newJob);
        if (jobStateChanged) {
            updateStateCounters(newJob, true);
            setJobsTableTitle();
        }

        //update the table with the position
        fireTableRowsUpdated(position, position);
  	}
  
  
  /* Private routine to insert job in dataVector. 
     position is the binary search result for the job; a negative value
     encodes the insert position in the dataVector.
  */
    
      
    private void insertJob(JobData newJob, int position) {
        int insertPosition = 0;
        
        if (position < 0) {
            // XOR with all ones is bitwise NOT, giving -(position) - 1. For example, a search
            // result of -3 inserts at index 2.
            insertPosition = position ^ 0xFFFFFFFF;  //translate binary search result to insertion point
            dataVector.add(insertPosition, newJob);  //newJob is inserted before element indexed by position.
            
            // Jobs with state -1 are inserted but counted in no state.
            if (newJob.getJobState() != -1) {
                updateStateCounters(newJob, true);
                // Title refreshes are skipped during the initial load. The enclosing batch in
                // update refreshes the title when it ends.
                if (!this.initialLoadInProgress()) {
                    setJobsTableTitle();
                }
            }
            fireTableRowsInserted(insertPosition, insertPosition);

        } else { 
            //the job already exists in the dataVector.
            System.out.println("JobDataModel.insertJob - ignoring attempt to insert duplicate job: " + newJob.getJobId());
        }
	}

    
    /**
     * returns the column name.
     */
    public String getColumnName(int columnIndex) {
        // Out-of-range indexes give an empty name rather than throwing.
        if (columnIndex >= 0 && columnIndex < columnNames.size()) 
            return (String)columnNames.get(columnIndex);
        return "";
  	}
    
    /**
      returns the column identifier for a column index
    */
    public String getColumnIdentifier(int columnIndex) {
        return (String)columnIdentifiers.get(columnIndex);
    }
    
    /** 
        returns the column count. Called by the JTable.
    */
    public int getColumnCount() {
        return columnNames.size();
    }
    
    /** 
      returns the class based of the column index.
    */
    public Class<?> getColumnClass(int column) {
      
        // Cases are column indexes as given. Unlisted columns, including 36, fall back to Object.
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
            case 18:
                return PercentCell.class;
            case 10:
            case 25:
                return ElapsedTimeCell.class;
            case 15:
            case 23:
                return Long.class;
            case 9:
            case 11:
                return TimeCell.class;
            case 24:
                return MutableTimeCell.class;

            case 35:
                return FloatPercentCell.class;
            case 37:
            		return PercentCell.class;
        }
        return Object.class;
    }
    
    /**
     * returns the job object in the given row.
     */
    public JobData getJob(int rowIndex) {
        JobData job = null;
        
        if (dataVector != null) {
            // A negative result from the inversion means a row past the end and yields null.
            int index = invertRowIndex(rowIndex);
            if (index >= 0) { 
                job = (JobData)dataVector.get(index);
            }
        }
        return job;
    }
    
    
    /** 
      returns the data in the cell (rowIndex, colIndex)
    */
    public Object getValueAt(int rowIndex, int col) {
        int row = invertRowIndex(rowIndex);
        if (row >= 0) {
            int colToRead = col;
            
            //skip the hidden transport column
            if (col >= 36 && !m_bShowTransportCol){
            	colToRead++;
            }            
            return ((JobData)dataVector.get(row)).getColumnValue(colToRead);
        } 
        
        return null;
    }
    
    //
    //interface JobTableModel routines
    //

    
    /**
     * Gets the unique key for that row.
     * this should be the jobid.
     */
    public Object getRowKey(int rowIndex) {
        if(dataVector!=null) {
            int index = invertRowIndex(rowIndex);
            if (index >= 0) { 
                JobData job = (JobData)dataVector.get(index);
                
                if (job != null) {
                    return job.getJobId();
                }
            }
        }
        return null;
    }
    
    public Object getRowObject(int rowIndex) {
        Object obj = null;
        
        if (dataVector!=null) {
            int index = invertRowIndex(rowIndex);
            if(index >= 0) {
                obj = dataVector.get(index);
            } 
        }
        return obj;
    }
    
    /**
     * this will be called when rows are added to the model.
     * 
     * This overides the modelevent fire routine, but table-title and counters are already updated
     * by the update routine.
     */
    
    public void fireTableRowsInserted(int firstRow, int lastRow) {
        // Row events are dropped while the initial load runs. setInitialLoadInProgress(false)
        // later fires one insert over every row.
        if ((firstRow < 0 || lastRow < 0) || initialLoadInProgress() ) {
            return;
        }
        
        // Inside a batch, selections were saved by pause() and are restored by resume(), so they
        // are not saved again per row.
        if (!this.batchUpdateInProgress()) {
            saveRowSelections();
        }
        
        super.fireTableChanged(new TableModelEvent(this, firstRow, lastRow, TableModelEvent.ALL_COLUMNS, TableModelEvent.INSERT)); 
  
        if (!this.batchUpdateInProgress()) {
            restoreRowSelections();
        }
    }
    
    
    public void fireTableRowsUpdated(int firstRow, int lastRow) {
        if ((firstRow < 0 || lastRow < 0) || initialLoadInProgress() ) {
            return;
        }
        
        if (!this.batchUpdateInProgress()) {
            saveRowSelections();
        }
        
        super.fireTableChanged(new TableModelEvent(this, firstRow, lastRow, TableModelEvent.ALL_COLUMNS, TableModelEvent.UPDATE)); 
        
        if (!this.batchUpdateInProgress()) {
            restoreRowSelections();
        }
    }
    
    
    public void fireTableRowsDeleted(int firstRow, int lastRow) {
        // Unlike the insert and update events, deletes are fired even during the initial load.
        if (firstRow < 0 || lastRow < 0) {
            return;
        }
        
        if (!this.batchUpdateInProgress()) {
            saveRowSelections();
        }
        
        super.fireTableChanged(new TableModelEvent(this, firstRow, lastRow, TableModelEvent.ALL_COLUMNS, TableModelEvent.DELETE)); 
        
        if (!this.batchUpdateInProgress()) {
            restoreRowSelections();
        }
    }
    
    
    public void fireTableCellUpdated(int row, int column) {
        if (row < 0 || initialLoadInProgress()) {
            return;
        }
        
        if (!this.batchUpdateInProgress()) {
            saveRowSelections();
        }
        
        super.fireTableChanged(new TableModelEvent(this, row, row, column)); 
        
        if (!batchUpdateInProgress()) {
            restoreRowSelections();
        }
        
    }
        
        
   
    
    /** adds or removes the job from the counter of its job state.
     *
     */
    public void updateStateCounters(JobData job, boolean add) {
        // States outside 0 to 5 change no counter. This method is not synchronized, but its
        // callers in this class hold the monitor.
        int increment = (add ? 1 : -1);
        
        switch (job.getJobState()) {
            case 0:
                this.queuedCount += increment;
                break;
            case 1:
                this.activeCount += increment;
                break;
            case 2:
                this.requeuedCount += increment;
                break;
            case 3:
                this.doneCount += increment;
                break;
            case 4:
                this.suspendedCount += increment;
                break;
            case 5:
                this.incompleteCount += increment;
          	
        }
        
    }
    
    
    public void setBatchUpdate(boolean on) {
        if (on) {
            // Every "on" call pauses sort and filter. Only the call that returns the depth to 0
            // resumes them.
            batchUpdate++;
            if (!initialLoadInProgress()) {
                pause(true);
            }
        } else {
            batchUpdate--;
            if (batchUpdate == 0) {
                // Fired straight to super, so it reaches listeners even during the initial load.
                // With an empty vector the last row is -1.
                super.fireTableChanged(new TableModelEvent(this, 0, dataVector.size()-1, TableModelEvent.ALL_COLUMNS, TableModelEvent.INSERT));
                this.setJobsTableTitle();
                if (!initialLoadInProgress()) {
                    resume(true);
                }
            }
            
        }
    }
    
    
    public boolean batchUpdateInProgress() {
        return batchUpdate > 0;
    }
    
    
    private void pause(boolean storeSelections) {
        if (multiViewPane != null) {
            if (storeSelections) {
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
    
    
    synchronized public void setInitialLoadInProgress(boolean flag) {
        this.initialLoad = flag;
        if (this.initialLoad) {
            pause(true);
        } else {
            resume(true);
            // Needs dataVector to be non-null when ending the load.
            super.fireTableChanged(new TableModelEvent(this, 0, dataVector.size()-1, TableModelEvent.ALL_COLUMNS, TableModelEvent.INSERT));
        }
    }
    
    
    synchronized public void updatePostCount(int count) {
        postCount += count;
        // Ends the initial load only on an exact return to 0 while the load is in progress.
        if (this.initialLoadInProgress() && postCount == 0) {
            //tell the table that we are done with initial load
            this.setInitialLoadInProgress(false);
        } 
    }
    
    
    public int getPostCount() {
        return postCount;
    }
    
    public boolean initialLoadInProgress() {
        return initialLoad;
    }
    
    public void setInitialJobsLoaded(int count) {
        initialJobsLoaded = count;
        // A count of 0 means no jobs will be posted, so the initial load ends at once. Any
        // non-negative count forces a full data refresh.
        if (initialJobsLoaded == 0) {
            this.setInitialLoadInProgress(false);
        }
        if (initialJobsLoaded >= 0) {
            super.fireTableDataChanged();  //complete reset
        }
    }
    
    
   	public String getModelIdentifier() { 
   		
    	// The identifier changes with the transport-column flag and m_b652AndAbove, so each
    	// combination is a distinct model identity.
    	return("Activity Monitor Jobs Table"+ m_bShowTransportCol + m_b652AndAbove); 
   	}
    
    //
    //private routines
    //
    private void saveRowSelections() {
        if (jTable != null) {
            selectedRows = jTable.getSelectedRows();
            if (selectedRows != null && selectedRows.length > 0) {
                // Selections are kept as row objects rather than indexes, since inserts and
                // deletes shift row indexes.
                selectedRowsHash = jTable.getSelectedRowObjectHash();
            } else {
                selectedRowsHash = null;
            }
        }
    }
    
    /*
     * Returns the view index of the first selected row, or 0 if no rows are selected. */
    
    public int getFirstSelectedRow() {
        int firstRow = 0;
        if (jTable != null) {
            selectedRows = jTable.getSelectedRows();
            if (selectedRows != null && selectedRows.length > 0) {
                firstRow = selectedRows[0];
            }
        }
        return firstRow;
    }
    
    
    private void restoreRowSelections() {
        if (jTable != null && selectedRowsHash != null) {
            //lets set the table selected rows from the map.
            jTable.setSelectedRowsFromHash(selectedRowsHash);
            // Cleared so a selection is restored only once per save.
            selectedRowsHash = null;
        }
    }
    
    public void setJobsTableTitle() {
        // setTable must be called before any title refresh.
        jobsTable.setTitle();
    }

    // Returns the job state icon for the first column and the parent/child icon for the job type column
    public javax.swing.Icon getSmallIcon(int rowIndex, int colIndex) { 
        return getIcon(rowIndex, colIndex); 
    }
    
    public javax.swing.Icon getLargeIcon(int rowIndex, int colIndex) { 
        return getIcon(rowIndex, colIndex); 
    }
    
    private javax.swing.Icon getIcon(int rowIndex, int colIndex) { 

        ImageIcon icon = null;
        
        if (rowIndex < 0) {
            return null;
        }
        
        JobData job = getJob(rowIndex);
        
        if (job == null) {
            return null;
        }

        // Only columns 0 and 1 carry icons. Other columns get null.
        switch(colIndex) {
            case 0:
                icon = CellVendor.vendJobStateIcon(job.getJobState(), job.getStatus());
                break;
            case 1:
                icon = CellVendor.vendJobTypeIcon(jobParentChildMap.isParentJob(job.getJobIdInt()));
                break;
        }
        
        return icon;
    }
    
    
    private boolean isParentJob(Integer rowIndex) {
        // Callers must pass a row that holds a job, because its id is used directly without a null
        // check.
        JobData job = getJob(rowIndex);
        return jobParentChildMap.isParentJob(job.getJobIdInt());
    }
    
    // An instance of JobListener can be added to this model
    // so that it gets act upon each job that gets updated in this model
    public void addJobListener(JobListener jobListener) {
        EventListener[] listeners = listenerList.getListeners(JobListener.class);
        // Duplicates by equals are ignored, so a listener is registered only once.
        if (listeners.length > 0) {
            for (EventListener tmpLstener:listeners) {
                if (tmpLstener.equals(jobListener)) {
                    return;
                }
            }
        }
        listenerList.add(JobListener.class, jobListener);
    }

    // Unregister the jobListener from listening to this model
    public void removeJobListener(JobListener jobListener) {
        listenerList.remove(JobListener.class, jobListener);
    }

    // Implementation of method getToolTip()
    // <<interface ToolTipProvider>>
    public String getToolTip(int rowIndex, int colIndex) {
        if (rowIndex >= 0) {
            return CellVendor.vendParentJobToolTip(isParentJob(rowIndex));
        } else {
            return null;
        }

    }

    // <<interface JobTableModel>
    public void setRowSelection(int index) {
        jTable.setRowSelectionInterval(index, index);
    }

    public JobData getJobAtIndex(int index) {
        JobData selectedJob = null;
        int modelIndex = 0;

        // Get the model index
        if (index >= 0) {
            // A negative index skips conversion and reads model row 0.
            modelIndex = jTable.convertRowIndexToTableModel(index);
        }

        if (modelIndex >= 0) {
            try {
                selectedJob = this.getJob(modelIndex);
            }
            catch (Exception e) {
                System.out.println("Unable to get a job at specified index: " + modelIndex + " exception " + e.toString());
                e.printStackTrace();
                return null;
            }
        }
        return selectedJob;
    }

    public int getTableRowIndex(int modelIndex) {
        // Scrolls the table to the row as a side effect.
        jTable.scrollRowToVisible(modelIndex);
        return jTable.convertRowIndexToView(modelIndex);
    }

    // <<interface JobTableModel>
    // Delegate this to the JVTable instance to handle sorted indexes
    public int getModelRowIndex(int tableRowIndex) {
        return jTable.convertRowIndexToTableModel(tableRowIndex);
    }

    // <<interface JobTableModel>  
    // Delegate this to the JVTable instance to handle sorted indexes
    public int getViewRowIndex(int modelRowIndex) {
        return jTable.convertRowIndexToTableView(modelRowIndex);
    }

    public int getModelRowIndex(JobData zeusJob) {
        // A job not in the vector gives indexOf -1, which inverts to dataVector.size().
        return invertRowIndex(dataVector.indexOf(zeusJob));
    }
    
} //class JobDataModel
