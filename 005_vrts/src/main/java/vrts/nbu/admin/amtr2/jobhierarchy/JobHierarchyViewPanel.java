package vrts.nbu.admin.amtr2.jobhierarchy;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.event.ListSelectionEvent;

import vrts.common.swing.ClearFilterDelegatingAction;
import vrts.common.swing.ColumnLayoutDelegatingAction;
import vrts.common.swing.FilterDelegatingAction;
import vrts.common.swing.FindDelegatingAction;
import vrts.common.swing.SizetoDataDelegatingAction;
import vrts.common.swing.SortDelegatingAction;
import vrts.common.swing.table.treetable.DefaultMutablTreeTableNode;
import vrts.nbu.admin.amtr2.ActivityMonitor;
import vrts.nbu.admin.amtr2.DirectJobLoader;
import vrts.nbu.admin.amtr2.JobData;
import vrts.nbu.admin.amtr2.JobParentChildMap;
import vrts.nbu.admin.amtr2.JobTableModel;
import vrts.nbu.admin.amtr2.StringLocalizer;
import vrts.shared.utilities.SharedUtil;

/**
 * This is the swing panel used to show job group data for Job hierarchy.
 */
public class JobHierarchyViewPanel extends JobHierarchyPanel implements DirectJobLoader {

	/**
	 * Written by reloadJobDirect and read by the JobLoader thread; volatile so the loader sees a
	 * newly assigned list.
	 */
	private volatile List<JobData> dataVector;

	private JobLoader jobloader;
	
	private boolean isLoadedJobHierarchy;
	
	private JobDataMutablTreeTableNode dummyRoot;
	
	protected HashMap<Integer, JobDataMutablTreeTableNode> jobNodeMap;
	
    private String[] jobsTitleParams = new String[8];
    
    private static final String jobsTitleTemplate = StringLocalizer
            .localizeMiscellaneousText("jobs-title-template");

    private String jobsTitle = null;
    
    
    /**
     * The JobHierarchyViewPanel constructor.
     * 
     * @param activityMonitor
     *            ActivityMonitor
     * @param jobDataModel
     *            JobTableModel
     * @param showTransportCol
     *            boolean
     * @param b652AndAbove
     *            boolean
     * @param isPopupView
     *            boolean
     */
    public JobHierarchyViewPanel(ActivityMonitor activityMonitor,
    		JobTableModel jobDataModel,
            boolean showTransportCol, boolean b652AndAbove, boolean isPopupView) {
	
    	super(activityMonitor, jobDataModel, showTransportCol, b652AndAbove);
    	
        dummyRoot = new JobDataMutablTreeTableNode(null, true);
        // Both maps are keyed by job id; the loader fills them together so every key in jobNodeMap
        // also has a jobDataMap entry.
        jobDataMap = new HashMap<Integer, JobData>(5012);
        jobNodeMap = new HashMap<Integer, JobDataMutablTreeTableNode>(5012);
        // dummyRoot carries no job data; every job without a known parent is attached to it as a
        // top-level row.
        initializeComponents(dummyRoot, -1, jobNodeMap);
        
        jobloader = new JobLoader();
        addFilterToTable();       
    }
    

    /**
     * The previously assigned list is emptied before the reference is replaced. The loader reads
     * the new list from its first entry.
     */
    public void reloadJobDirect(List<JobData> newData) {
		if (dataVector == null) {		
			dataVector = newData;
		}else{
			dataVector.clear();
			dataVector = newData;
		}
	}

	private void expandTreeOneLevel() {
    	((JobDataHierarchyTreeTable) getTable()).expandNode(dummyRoot);
    	// If the children number is bigger than 500, only the first 500 children are expanded.
    	int count = dummyRoot.getChildCount() > 500 ? 500 : dummyRoot.getChildCount();
    	for (int idx = 0; idx < count; idx++) {
    		DefaultMutablTreeTableNode cNode = (DefaultMutablTreeTableNode) dummyRoot.getChildAt(idx);
    		((JobDataHierarchyTreeTable) getTable()).expandNode(cNode);
    	}
    }
    
    /**
     * The first JobData seen for an id stays in jobDataMap; later calls do not replace it. A new
     * job whose children already appear in jobParentChildMap is inserted first, then its children
     * are moved under it.
     */
    protected void processJob(int parentId, JobData job, boolean newjob) {
    	setTitle();
    	Integer jobId = job.getJobIdInt();
    	if (!jobDataMap.containsKey(jobId)) {
    		jobDataMap.put(jobId, job);    		
    	}
    	if (newjob) {
    		Integer[] childIds = jobParentChildMap.getChildIds(jobId);
    		if (null != childIds && childIds.length > 0) {
				// The children are deleted and reinserted rather than moved, so any child with no
				// jobDataMap entry is dropped from the tree.
				System.out.println("Receive new parent job " + jobId + " for children " + Arrays.toString(childIds));
				((JobDataHierarchyTreeTable) getTable()).deleteJobs(childIds);
				((JobDataHierarchyTreeTable) getTable()).insertJob(job, parentId, true);
				// The parent must already be inserted, because each child is inserted with jobId
				// as its parent.
				for (Integer childId : childIds) {
					JobData childJob = jobDataMap.get(childId);
					// A job listed as its own child is skipped so it is never inserted under
					// itself.
					if (null != childJob && !childId.equals(jobId)) {
						((JobDataHierarchyTreeTable) getTable()).insertJob(
								childJob, jobId, true);
					}
				}
			} else {
				((JobDataHierarchyTreeTable) getTable()).insertJob(job, parentId, true);
			}
        	activityMonitor.refreshJobsFromJobDetailsFrame();
		} else {
			((JobDataHierarchyTreeTable) getTable()).updateJob(job);
		}
    }
    
	/**
	 * This method is used to delete the selected jobs
	 * 
	 * @param selectedJobs
	 */
	public void deleteJobs(JobData[] selectedJobs) {
        // Delete from Job Details frame, hierarchy dialog and from the tree
		this.activityMonitor.deleteJobsFromJobDetailsFrame(selectedJobs);
		// A null array is passed on to these calls; only the map cleanup below guards against
		// null.
		this.activityMonitor.deleteJobsFromHierarchyDialog(selectedJobs);
		((JobDataHierarchyTreeTable) getTable()).deleteJobs(selectedJobs);
    	setTitle();
    	if (selectedJobs != null) {
    		for (JobData job : selectedJobs){
    			jobDataMap.remove(job.getJobIdInt());
    			jobNodeMap.remove(job.getJobIdInt());
    		}
    	}
    	activityMonitor.refreshJobsFromJobDetailsFrame();
	}
	
	/**
	 * This method is used to return whether or not job hierarchy is loaded
	 * 
	 * @return
	 */
	public boolean isLoadedJobHierarchy() {
		return isLoadedJobHierarchy;
	}
	
	/**
	 * This method is used to process raw job hierarchy data into tree map
	 * 
	 * @param jobParentChildMap
	 */
	public void processJobHierarchy(final JobParentChildMap jobParentChildMap) {
		// A Thread can be started only once. On a later call, start throws and the exception is
		// only printed, so the new map is stored but nothing is loaded again.
		this.jobParentChildMap = jobParentChildMap;
        try {
        	jobloader.start();
        } catch (IllegalThreadStateException ex) {
            System.out.println(ex);
        }
    }
	
	/**
	 * Polls dataVector without sleeping. It turns each entry into a node and, once the monitor
	 * reports all jobs loaded and every entry is consumed, builds the tree and ends.
	 */
	private class JobLoader extends Thread {
        public void run() {
        	int idx = 0;
        	List<JobData> list = null;
        	while(true) {
        		// A list handed over by reloadJobDirect is read from its start.
        		if (list != dataVector) {
        			list = dataVector;
        			idx = 0;
        		}
        		if (list != null) {
        			int count = list.size();
        			if (activityMonitor.allJobsLoaded()) {
        				// The tree is linked only after every entry has been consumed, so a
        				// parent's node exists before its children are attached.
        				if (idx >= count) {
        					for (Map.Entry<Integer, JobDataMutablTreeTableNode> e: jobNodeMap.entrySet()) {
        						Integer jobId = e.getKey();
        						JobDataMutablTreeTableNode node = e.getValue();
        						JobData job = jobDataMap.get(jobId);
        						Integer parentId = job.getParentJobId();
        						// A missing parent id or a self-parent makes the job a top-level
        						// row.
        						if (null != parentId && !parentId.equals(jobId)) {
        							JobDataMutablTreeTableNode parentNode = jobNodeMap.get(parentId);
        							// If there is no a node for parentId, we will add child node as a root node
        							if (null == parentNode) {
        								dummyRoot.add(node);
        							} else {
        								parentNode.add(node);
        							}
        						} else {
        							dummyRoot.add(node);
        						}
        					}
        							
        					// The sort runs before the one-level expansion; passing true sorts
        					// every level, not just the top.
        					getSortNodeControllerClient().sortData(true);
        					expandTreeOneLevel();
        					setTitle();
        					isLoadedJobHierarchy = true;
        					activityMonitor.jobViewToggleToolBarAction(true);
        					if (dataVector != null) {
            					dataVector.clear();
            				}
            				break;
            			}
        			} else {
        				// Waits for more entries while loading is still in progress.
        				if (idx >= count) {
        					continue;
        				}
					}
        			// Null entries still advance the index, so they are skipped rather than
        			// retried.
        			JobData job =  list.get(idx++);
        			if (null != job) {
        				Integer jobId = job.getJobIdInt();
        				jobNodeMap.put(jobId, new JobDataMutablTreeTableNode(job, true));
        				jobDataMap.put(jobId, job);
        			}
        		}
        	}
        }
	}
	
    /**
     * This method is used to delegate a delegating action with column layout
     * delegator
     * 
     * @param columnLayoutDelegator
     *            ColumnLayoutDelegatingAction
     */
    public void delegateColumnLayoutAction(
            ColumnLayoutDelegatingAction columnLayoutDelegator) {
        if (columnLayoutDelegator != null) {

            columnLayoutDelegator.addDelegate(getColumnLayoutAction(),
                    getTable());
        }
    }

    /**
     * This method is used to delegate a delegating action with size to data
     * delegator
     * 
     * @param sizeDataDelegator
     *            SizetoDataDelegatingAction
     */
    public void delegateSizeToDataAction(
            SizetoDataDelegatingAction sizeDataDelegator) {
        if (sizeDataDelegator != null) {

            sizeDataDelegator.addDelegate(getSizedataAction(), getTable());
        }
    }

    /**
     * This method is used to delegate a delegating action with the sort
     * delegator
     * 
     * @param sortDelegator
     *            SortDelegatingAction
     */
    public void delegateSortAction(SortDelegatingAction sortDelegator) {
        if (sortDelegator != null) {

            sortDelegator.addDelegate(getSortAction(), getTable());
        }
    }

    /**
     * This method is used to delegate find delegator
     * 
     * @param findDelegator
     *            FindDelegatingAction
     */
    public void delegateFindAction(FindDelegatingAction findDelegator) {
        if (findDelegator != null) {

            findDelegator.addDelegate(getFindAction(), getTable());
        }
    }

    /**
     * This method is used to delegate a delegating action with the filter
     * delegator
     * 
     * @param filterDelegator
     *            FilterDelegatingAction
     */
    public void delegateFilterAction(FilterDelegatingAction filterDelegator) {
        if (filterDelegator != null) {

            filterDelegator.addDelegate(getFilterAction(), getTable());
        }
    }

    /**
     * This method is used to delegate a delegating action with the clear
     * filter delegator
     * 
     * @param clearFilterDelegator
     *            ClearFilterDelegatingAction
     */
    public void delegateClearFilterAction(
            ClearFilterDelegatingAction clearFilterDelegator) {
        if (clearFilterDelegator != null) {

            clearFilterDelegator.addDelegate(getClearFilterAction(), getTable());
        }
    }
    
	/*
     * Sets the title of the dialog to display Total jobs, Queued jobs, etc and
     * the selected rows.
     */
    public void setTitle() {
            // The slot order must match the placeholders in jobsTitleTemplate: 0 selected rows, 1
            // total, then queued, active, requeued, suspended, incomplete and done.
            jobsTitleParams[0] = Integer.toString(getTable()
                    .getSelectedRows().length);
            jobsTitleParams[1] = Integer.toString(jobDataModel.getTotalCount());
            jobsTitleParams[2] = Integer.toString(jobDataModel
                    .getQueuedCount());
            jobsTitleParams[3] = Integer.toString(jobDataModel
                    .getActiveCount());
            jobsTitleParams[4] = Integer.toString(jobDataModel
                    .getRequeuedCount());
            jobsTitleParams[5] = Integer.toString(jobDataModel
                    .getSuspendedCount());
            jobsTitleParams[6] = Integer.toString(jobDataModel
                    .getIncompleteCount());
            jobsTitleParams[7] = Integer.toString(jobDataModel.getDoneCount());
            jobsTitle = SharedUtil.format(jobsTitleTemplate, jobsTitleParams);
   
        getTitleBarPane().setTitleText(jobsTitle);
    }

    /**
     * Refreshes the title so the selected-row count follows the selection.
     */
    public void valueChanged(ListSelectionEvent e) {
    	super.valueChanged(e);
        setTitle();
    }

}
