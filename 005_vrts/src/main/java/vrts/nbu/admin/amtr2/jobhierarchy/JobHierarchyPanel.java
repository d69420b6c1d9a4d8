/*
 * Shows one job's family of related jobs as an expandable tree table, and lets the user act on the
 * selected jobs through a right-click menu and key shortcuts. After construction a caller runs
 * initJobHierarchy. It climbs parent links in the shared job map to the topmost ancestor, builds
 * the tree downward from the parent-child map, creates the table, expands every node and selects
 * the requested job. Renderers draw that job's row bold by comparing the job id in model column 0
 * with targetJobid. Job events from the data model then insert or update rows, selection changes
 * re-enable actions by job state, and most actions pass the selected jobs to the activity monitor.
 */
package vrts.nbu.admin.amtr2.jobhierarchy;

import java.awt.Component;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;

import vrts.common.swing.table.DefaultVTableCellRenderer;
import vrts.common.swing.table.DefaultVTableNumberRenderer;
import vrts.common.swing.table.treetable.CustomFilterAction;
import vrts.common.swing.table.treetable.DefaultMutablTreeTableNode;
import vrts.common.swing.table.treetable.FilterSearchClient;
import vrts.common.swing.table.treetable.FindSearchClient;
import vrts.common.swing.table.treetable.HierarchyColumnResizeAction;
import vrts.common.swing.table.treetable.HierarchyViewPanel;
import vrts.common.swing.table.treetable.JVTreeTable;
import vrts.common.swing.table.treetable.SortNodeControllerClient;
import vrts.common.utilities.ActionMenuItem;
import vrts.common.utilities.CommonAbstractAction;
import vrts.nbu.LocalizedConstants;
import vrts.nbu.admin.amtr2.ActivityMonitor;
import vrts.nbu.admin.amtr2.ActivityMonitorConstants;
import vrts.nbu.admin.amtr2.ChangeJobPriorityDialog;
import vrts.nbu.admin.amtr2.JobConstants;
import vrts.nbu.admin.amtr2.JobData;
import vrts.nbu.admin.amtr2.JobDataModel;
import vrts.nbu.admin.amtr2.JobParentChildMap;
import vrts.nbu.admin.amtr2.JobTableModel;
import vrts.nbu.admin.amtr2.KiloBytesCellRenderer;
import vrts.nbu.admin.amtr2.StringLocalizer;

/**
 * This class represents the panel that JobHierarchy tree get's displayed.
 * <P>
 */

public class JobHierarchyPanel extends HierarchyViewPanel
	implements ListSelectionListener, JobListener, JobConstants,
	ActivityMonitorConstants, LocalizedConstants {

	/**
	 * Menu action handlers stay null until createCustomMenu calls inintializeActionHandlers.
	 * changeMenuItemState dereferences them through setActionItemEnabled, so it cannot run before
	 * the menu is built.
	 */
	private DeleteAction deleteAction = null;
	private SelectAllAction selectAllAction = null;
	private CancelJobAction cancelJobAction = null;
	private CancelAllJobsAction cancelAllJobsAction = null;
	private SuspendJobAction suspendJobAction = null;
	private ResumeJobAction resumeJobAction = null;
	private RestartJobAction restartJobAction = null;
	private ChangeJobPriorityAction changeJobPriorityAction = null;
	private DisplayDetailsAction displayDetailsAction = null;
	private ShowTroubleShooterAction showTroubleShooterAction = null;	
	/**
	 * Chooses the renderer set for the trailing columns and is passed on to the tree table model.
	 */
	private boolean showTransportColumn ;

	protected JobTableModel jobDataModel;
	protected ActivityMonitor activityMonitor;
	private ChangeJobPriorityDialog changeJobPriorityDialog;
	/**
	 * When false, the change-priority action is forced off whatever jobs are selected.
	 */
	private boolean b652AndAbove;
	/**
	 * Set by initJobHierarchy and used to climb parent links and fetch child jobs while the tree
	 * is built; the caller's map is stored by reference.
	 */
	protected HashMap<Integer, JobData> jobDataMap;
	protected JobParentChildMap jobParentChildMap;
	/**
	 * Id of the job the panel was opened for, which the renderers draw in bold; it stays -1 until
	 * initJobHierarchy runs.
	 */
	private int targetJobid = -1;

	private CustomFilterAction customFilterAction;
	private CustomFilterAction editCustomFilterAction;
	private CustomFilterAction importCustomFilterAction;
	private CustomFilterAction exportCustomFilterAction;
	private CustomFilterAction deleteCustomFilterAction;

	private CustomFilterAction viewAllFilterAction;

	/**
	 * Only stores its arguments and turns on the base panel's column, sort, search and filter
	 * features; the job tree and its table are built later by initJobHierarchy.
	 */
	public JobHierarchyPanel(ActivityMonitor activityMonitor,
		JobTableModel jobDataModel, boolean showTransportCol, boolean b652AndAbove) {

		super();
		this.activityMonitor = activityMonitor;
		showTransportColumn = showTransportCol;
		this.b652AndAbove = b652AndAbove;
		this.jobDataModel = jobDataModel;

		//Important: to enable sorting, searching and filtering
		this.setColumnCustomizable(true);
		this.setSortable(true);
		this.setSearchable(true);
		this.setFilterable(true);
	}

	/**
	 * Each factory builds its client over whatever table getTable returns at the moment it is
	 * called.
	 */
	protected SortNodeControllerClient createSortNodeControllerClient() {
		return new SortJobNodeControllerClient(getTable());
	}

	protected FilterSearchClient createFilterSearchClient () {
		return new FilterJobDataSearchClient(getTable());
	}

	protected FindSearchClient createFindSearchClient() {
		return new FindJobDataSearchClient(getTable());
	}
	
	/**
	 * Climbs parent links through jobDataMap. The walk stops when a job's parent equals its own
	 * id, or when its parent is null (that job's id is used). It returns -1 if the starting job
	 * has no parent or an ancestor is missing from the map. Example: 30 with parent 20, 20 with
	 * parent 10, and 10 with parent 10 yields 10; a job whose parent is its own id yields that id
	 * at once.
	 */
	private int getMasterRootParent(JobData jobData) {        
        Integer jobId = jobData.getJobIdInt();
        Integer parentId =  jobData.getParentJobId();        
        JobData job = null;        
        while (parentId != null && !jobId.equals(parentId)) {
            jobId = parentId;
            job = jobDataMap.get(jobId);
            // A missing ancestor ends the walk with null, hence -1. A null parent is replaced by
            // the job's own id, so the loop condition fails and that id is returned.
            parentId = (null == job)? null : 
                (job.getParentJobId() == null) ? jobId :  job.getParentJobId();                                
        }
        return (parentId == null) ? -1 : parentId;
	}

	/**
	 * The maps are stored first because getJobHierarchy and getMasterRootParent read them. The
	 * table exists only after initializeComponents, so expanding nodes and selecting the opened
	 * job's row must come after it.
	 */
	public void initJobHierarchy(HashMap<Integer, JobData> jobDataMap,
		JobParentChildMap jobParentChildMap, JobData jobdata) {
	    
	    
	    
		this.jobDataMap = jobDataMap;
		this.jobParentChildMap = jobParentChildMap;
		targetJobid = jobdata.getJobId();
		// Filled during the tree build with one node per job id, then handed to the tree table in
		// initializeComponents.
		HashMap<Integer, JobDataMutablTreeTableNode> jobNodeMap = new HashMap<Integer,JobDataMutablTreeTableNode>();
		DefaultMutablTreeTableNode node = getJobHierarchy(jobdata, jobNodeMap );
		// The topmost ancestor id is worked out again here for the tree table; -1 means no
		// ancestor was found.
		initializeComponents(node, getMasterRootParent(jobdata) ,jobNodeMap);
		// Expands every node so the whole family is visible; afterwards the opened job's row is
		// selected.
		expandTree(node);

		((JobDataHierarchyTreeTable)getTable()).setSelectedDataModelRows(jobdata.getJobId());
	}

	/**
	 * Builds the tree table over rootNode and wires it into the panel. Renderers and key bindings
	 * are registered only after initializeHierarchyPanel, because they act on the initialized
	 * table through getTable. createCustomMenu creates the actions that changeMenuItemState then
	 * enables or disables. The panel listens for job updates only when the model is a
	 * JobDataModel.
	 */
	protected void initializeComponents(DefaultMutablTreeTableNode rootNode,
	    int rootParentJobId, HashMap<Integer, JobDataMutablTreeTableNode> jobNodeMap) {

		// Copies the localized column titles into a list for the tree table model.
		String [] columnNamesArr = StringLocalizer.getActivityColumnNames();
		ArrayList<String> columnNames = new ArrayList<>(columnNamesArr.length);

		for(int i=0;  i<columnNamesArr.length; i++){
			columnNames.add(columnNamesArr[i]);
		}

	    JobDataTreeTableModel treeTableModel = new JobDataTreeTableModel(rootNode,columnNames,showTransportColumn);
	    JVTreeTable treeTable =  new JobDataHierarchyTreeTable(
		    		treeTableModel,jobNodeMap,rootParentJobId);
		treeTable.getTree().setLargeModel(true);
		treeTable.addListSelectionListener(this);
		// A double-click opens details for the selected jobs. A single click re-applies the
		// selected rows to the data model, and may first toggle the clicked row's expansion.
		treeTable.addMouseListener(new MouseAdapter() {

			@Override
			public void mouseClicked(MouseEvent e) {

			if(e.getClickCount() == 2) {
			        displaySelectedJobs();

			//for handling the folder expansions.
			} else if(e.getClickCount() == 1) {
				int [] rows = getTable().getSelectedRows();

					// The toggle needs exactly one selected row and a click inside that row's tree
					// bounds. A collapsed non-leaf expands, anything else collapses, and the
					// activity monitor then refreshes jobs from the details frame.
					if(rows != null && rows.length == 1 &&
					   getTable().getTree().getRowBounds(rows[0]).contains(e.getPoint()))
				 {
						boolean expanded = treeTable.getTree().isExpanded(rows[0]);

						if(!expanded && !treeTable.getNodeForRow(rows[0]).isLeaf())
						     treeTable.getTree().expandRow(rows[0]);
						else
						     treeTable.getTree().collapseRow(rows[0]);

						activityMonitor.refreshJobsFromJobDetailsFrame();
					}

					treeTable.setSelectedDataModelRows(rows);
            }
		  }
		});

		treeTable.setRowSelectionAllowed(true);

		initializeHierarchyPanel(treeTable);

		addKeyBindings();

		registerTableCellRenderer();

	    //get popup menu on right click
	    setCustomPopupMenu(createCustomMenu());

		//update the menu items.
		changeMenuItemState();

		//register JobHierarchy panel with JobDataModel to get Job updates
		if (jobDataModel instanceof  JobDataModel)
			((JobDataModel)jobDataModel).addJobListener(this);

		// Sorts once at start so the first view follows the current sort order.
		if (getSortNodeControllerClient() != null && this.isSortable()) 
		    getSortNodeControllerClient().sortData(true);
	}    


	/**
	 * While the matching field is null, each of these getters returns a new CustomFilterAction
	 * over the filter client with its own mode code, so two calls give two distinct objects.
	 */
	public CustomFilterAction getCustomFilterAction() {
	    if(customFilterAction == null)
		return new CustomFilterAction(getFilterClient(), 1);
	    return customFilterAction;
	}

	public CustomFilterAction getEditCustomFilterAction() {
	    if(editCustomFilterAction == null)
		return new CustomFilterAction(getFilterClient(), 2);
	    return editCustomFilterAction;
	}


	public CustomFilterAction getImportCustomFilterAction() {
	    if(importCustomFilterAction == null)
		return new CustomFilterAction(getFilterClient(), 4);
	    return importCustomFilterAction;
	}

	public CustomFilterAction getExportCustomFilterAction() {
	    if(exportCustomFilterAction == null)
		return new CustomFilterAction(getFilterClient(), 5);
	    return exportCustomFilterAction;
	}


	public CustomFilterAction getDeleteCustomFilterAction() {
	    if(deleteCustomFilterAction == null)
		return new CustomFilterAction(getFilterClient(), 3);
	    return deleteCustomFilterAction;
	}

	public CustomFilterAction getViewAllCustomFilterAction() {
	    if(viewAllFilterAction == null)
		return new CustomFilterAction(getFilterClient(), 6);
	    return viewAllFilterAction;
	}

	/**
	 * Expands depth-first, starting from the dummy root, down to every leaf.
	 */
	private void expandTree(DefaultMutablTreeTableNode root) {

		((JobDataHierarchyTreeTable)getTable()).expandNode(root);

		Enumeration<DefaultMutablTreeTableNode> e = root.children();

		while(e.hasMoreElements())
			expandTree(e.nextElement());
	}


	/**
	 * Returns a new resize action bound to the current table on each call.
	 */
	public HierarchyColumnResizeAction getSizedataAction() {
	    return new HierarchyColumnResizeAction(getTable());
    }

        /**
	 * When we want to register custom TableCellRenderer it has to
	 * be done after the table is initialized.
	 */
	private void registerTableCellRenderer() {

		//to render the background image.
		this.getTable().setTreeNodeRenderer(new BoldDataTreeTableTreeNodeBackgroundRenderer());

		// Column 1 also draws the row icon. Every renderer below bolds the target job's row, and
		// the renderer class picks text, number or kilobyte formatting for its column.
		BoldDataVTableCellRenderer defaultRenderer = new BoldDataVTableCellRenderer();
		defaultRenderer.setIconColumnIndex(1);
		this.getTable().setColumnCellRenderer(1, defaultRenderer );
		this.getTable().setColumnCellRenderer(2, new BoldDataVTableCellRenderer());
		this.getTable().setColumnCellRenderer(3, new BoldDataVTableCellRenderer());
		this.getTable().setColumnCellRenderer(4, new BoldDataVTableNumberRenderer());
		this.getTable().setColumnCellRenderer(5, new BoldDataVTableCellRenderer());
		this.getTable().setColumnCellRenderer(6, new BoldDataVTableCellRenderer());
		this.getTable().setColumnCellRenderer(7, new BoldDataVTableCellRenderer());
		this.getTable().setColumnCellRenderer(8, new BoldDataVTableCellRenderer());
		this.getTable().setColumnCellRenderer(9, new BoldDataVTableCellRenderer());
		this.getTable().setColumnCellRenderer(10, new BoldDataVTableCellRenderer());
		this.getTable().setColumnCellRenderer(11, new BoldDataVTableCellRenderer());
		this.getTable().setColumnCellRenderer(12, new BoldDataVTableCellRenderer());
		this.getTable().setColumnCellRenderer(13, new BoldDataVTableNumberRenderer());
		this.getTable().setColumnCellRenderer(14, new BoldDataVTableCellRenderer());
		this.getTable().setColumnCellRenderer(15, new BoldDataKiloBytesCellRenderer());
		this.getTable().setColumnCellRenderer(16, new BoldDataVTableNumberRenderer());
		this.getTable().setColumnCellRenderer(17, new BoldDataVTableCellRenderer());
		this.getTable().setColumnCellRenderer(18, new BoldDataVTableCellRenderer());
		this.getTable().setColumnCellRenderer(19, new BoldDataVTableNumberRenderer());
		this.getTable().setColumnCellRenderer(20, new BoldDataVTableCellRenderer());
		this.getTable().setColumnCellRenderer(21, new BoldDataVTableNumberRenderer());
		this.getTable().setColumnCellRenderer(22, new BoldDataVTableNumberRenderer());
		this.getTable().setColumnCellRenderer(23, new BoldDataKiloBytesCellRenderer());
		this.getTable().setColumnCellRenderer(24, new BoldDataVTableCellRenderer());
		this.getTable().setColumnCellRenderer(25, new BoldDataVTableCellRenderer());
		this.getTable().setColumnCellRenderer(26, new BoldDataVTableCellRenderer());
		this.getTable().setColumnCellRenderer(27, new BoldDataVTableCellRenderer());
		this.getTable().setColumnCellRenderer(28, new BoldDataVTableCellRenderer());
		this.getTable().setColumnCellRenderer(29, new BoldDataVTableNumberRenderer());
		this.getTable().setColumnCellRenderer(30, new BoldDataVTableNumberRenderer());
		this.getTable().setColumnCellRenderer(33, new BoldDataVTableCellRenderer());
		this.getTable().setColumnCellRenderer(32, new BoldDataVTableCellRenderer());
		this.getTable().setColumnCellRenderer(34, new BoldDataVTableNumberRenderer());
		this.getTable().setColumnCellRenderer(35, new BoldDataVTableCellRenderer());
		// Cells typed as Object get the same bolding text renderer.
		this.getTable().setDefaultRenderer(Object.class, new BoldDataVTableCellRenderer());

		// the transport column adds one more column at the end.
		if (showTransportColumn) {
		// With the transport column there is one more trailing column, index 38, to cover.
		this.getTable().setColumnCellRenderer(36, new BoldDataVTableCellRenderer());
		this.getTable().setColumnCellRenderer(37, new BoldDataVTableCellRenderer());
		this.getTable().setColumnCellRenderer(38, new BoldDataVTableCellRenderer());
		} else {
		this.getTable().setColumnCellRenderer(36, new BoldDataVTableCellRenderer());
		this.getTable().setColumnCellRenderer(37, new BoldDataVTableCellRenderer());
		}
	}

	/**
	 * Undoes the listener registration made in initializeComponents; does nothing unless the model
	 * is a JobDataModel.
	 */
	public void removeJobListener() {
		if(jobDataModel instanceof JobDataModel)
			 ((JobDataModel)jobDataModel).removeJobListener(this);
	}

	/**
	 * Returns an empty dummy root whose only child is the topmost ancestor, or the job itself when
	 * none was found; buildJobHierarchy fills in the rest. Example: opening job 30 in the chain
	 * 10, 20, 30 gives dummy root, then 10, 20 and 30, plus any other descendants of 10.
	 */
	private DefaultMutablTreeTableNode getJobHierarchy(JobData jobData,
	    HashMap<Integer, JobDataMutablTreeTableNode> jobNodeMap) {

		// The dummy root carries no job; the tree renderer leaves nodes with a null user object
		// unbolded.
		JobDataMutablTreeTableNode dummyRoot = new JobDataMutablTreeTableNode(null, true);
		int parentId = getMasterRootParent(jobData) ;
		
		if (parentId == -1)
		    parentId = jobData.getJobId();

		JobDataMutablTreeTableNode parentNode = new JobDataMutablTreeTableNode(jobDataMap.get(parentId), true);
		jobNodeMap.put(parentId, parentNode);
		dummyRoot.add(parentNode);
		buildJobHierarchy(parentNode, parentId, jobNodeMap);
		return dummyRoot;
	}

	/**
	 * Adds children depth-first from jobParentChildMap. Ids that are null, zero, negative or
	 * missing from jobDataMap are skipped together with their subtrees. Each added node is
	 * recorded in jobNodeMap by id, and a repeated id replaces the earlier entry.
	 */
	private void buildJobHierarchy(DefaultMutablTreeTableNode parentNode, Integer parentId,
	    HashMap<Integer, JobDataMutablTreeTableNode> jobNodeMap) {

		Integer[] childIds = jobParentChildMap.getChildIds(parentId);

		if (childIds != null) {
			for (Integer childId : childIds) {
				if ( childId !=null && childId > 0) {
					JobData childJob = jobDataMap.get(childId);
					if (null != childJob) {
						JobDataMutablTreeTableNode childNode = new JobDataMutablTreeTableNode(
					    	childJob,true);
						parentNode.add(childNode);
						jobNodeMap.put(childId, childNode);
						buildJobHierarchy(childNode, childId, jobNodeMap);
					}
				}
			}
		}
	}

	public HashMap<Integer, JobData> getJobDataMap() {
        return jobDataMap;
    }

	/**
	 * Update the menu state based on the selected job state.
	 */
	private void changeMenuItemState() {
		// Each flag becomes true if at least one selected job allows the action. Example:
		// selecting one done job and one active job enables both delete and cancel.
		boolean canShowJobDetails = false;

		boolean canTroubleShoot = false;
		boolean canCancelJob = false;
		boolean canSuspendJob = false;
		boolean canResumeJob = false;
		boolean canRestartJob = false;
		boolean canDeleteJob = false;
		boolean canChangePriority = false;

		//get the checked ones
		JobData[] selectedJobs = getSelectedJobs();

		if(selectedJobs != null) {
			for(int i = 0; i<selectedJobs.length; i++) {
				//only selected jobs will be returned
				JobData job = selectedJobs[i];
				if(job != null) {
					canShowJobDetails = true;
					canDeleteJob = canDeleteJob || job.isDone();
					canCancelJob = canCancelJob || job.isActive() || job.isQueued() ||
							   job.isRequeued()||job.isSuspended() || job.isIncomplete();
					canSuspendJob = canSuspendJob || job.isSuspendable();
					canResumeJob = canResumeJob || job.isResumable();
					canRestartJob = canRestartJob || job.isRestartable();
					canTroubleShoot = canTroubleShoot || (job.getStatus() != null);
					canChangePriority = canChangePriority ||
							    job.isActive()||job.isQueued();
				}
			}
		}

		// Select-all needs at least one row. Cancel-all looks at counts across the whole job data
		// model, not only this tree.
		setActionItemEnabled(selectAllAction, new Boolean(getTable().getRowCount()>0));
		setActionItemEnabled(cancelAllJobsAction, new Boolean(areJobsActive()));
		setActionItemEnabled(cancelJobAction,new Boolean(canCancelJob));
		setActionItemEnabled(suspendJobAction,new Boolean(canSuspendJob));
		setActionItemEnabled(resumeJobAction,new Boolean(canResumeJob));
		setActionItemEnabled(restartJobAction,new Boolean(canRestartJob));
		setActionItemEnabled(deleteAction,new Boolean(canDeleteJob));
		setActionItemEnabled(displayDetailsAction, new Boolean(canShowJobDetails));

		// A priority change also needs b652AndAbove; otherwise the action is forced off.
		if(b652AndAbove)
			setActionItemEnabled(changeJobPriorityAction,new Boolean(canChangePriority));
		else
			setActionItemEnabled(changeJobPriorityAction,BOOLEAN_FALSE);

	}


	/**
	 * Adds the model's queued, requeued, active, suspended and incomplete counts. Example: 0
	 * queued, 0 requeued and 2 active gives 2, so true. The counts cover the whole model, not just
	 * this hierarchy.
	 */
	public boolean areJobsActive() {

		 int count = jobDataModel.getQueuedCount() + jobDataModel.getRequeuedCount() +
		 			  jobDataModel.getActiveCount() + jobDataModel.getSuspendedCount() +
		 			  jobDataModel.getIncompleteCount();
		 return count > 0;
	}


	/**
	 * Creates the action objects that the menu items and changeMenuItemState refer to; called from
	 * createCustomMenu.
	 */
	private void inintializeActionHandlers() {
		deleteAction = new DeleteAction();
		selectAllAction = new SelectAllAction();
		cancelJobAction = new CancelJobAction();
		cancelAllJobsAction = new CancelAllJobsAction();
		suspendJobAction = new SuspendJobAction();
		resumeJobAction = new ResumeJobAction();
		restartJobAction = new RestartJobAction();
		displayDetailsAction = new DisplayDetailsAction();
		showTroubleShooterAction = new ShowTroubleShooterAction();
		changeJobPriorityAction = new ChangeJobPriorityAction();
	}

	/**
	 * Builds the right-click entries in display order. The array size of 11 must match the index++
	 * steps: nine items and two separators. Cancel-all has an action but no entry here.
	 */
	private JComponent[] createCustomMenu() {
		inintializeActionHandlers();

		JComponent[] customComponent = new JComponent[11];

		int index = 0;
		customComponent[index++] = new ActionMenuItem(
		    					StringLocalizer.localizeMenu("delete"),URL_Gs_Delete,deleteAction);

		customComponent[index++] = new ActionMenuItem(StringLocalizer.localizeMenu("select-all"),
		    					selectAllAction);
		customComponent[index++] = new JPopupMenu.Separator();
		
		customComponent[index++] = new ActionMenuItem(StringLocalizer.localizeMenu("details"),
		    					URL_GF_info,displayDetailsAction);

		customComponent[index++] = new ActionMenuItem(StringLocalizer.localizeMenu("cancel-job")
										,URL_Gs_CancelMenuIcon,cancelJobAction);

		customComponent[index++] = new ActionMenuItem(StringLocalizer.localizeMenu("suspend-job"),
		    					URL_Gs_SuspendMenuIcon,suspendJobAction);

		customComponent[index++] = new ActionMenuItem(StringLocalizer.localizeMenu("resume-job"),
		    					URL_Gs_ResumeMenuIcon,resumeJobAction);

		customComponent[index++] = new ActionMenuItem(StringLocalizer.localizeMenu("restart-job"),
		    					URL_Gs_RestartMenuIcon,restartJobAction);
		
		customComponent[index++] = new ActionMenuItem(StringLocalizer.localizeMenu("Change-Job-Priority"),
		    					URL_Gs_ChangeJobPriorityMenuIcon,changeJobPriorityAction);
		
		customComponent[index++] = new JPopupMenu.Separator();
        
		customComponent[index++] = new ActionMenuItem(StringLocalizer.localizeMenu("troubleshooter"),
			URL_Gs_TroubleshooterMenuIcon,showTroubleShooterAction);

		return customComponent;

	}


	/**
	 * Ignores a null Boolean and calls setEnabled only when the state would actually change.
	 */
	private void setActionItemEnabled(CommonAbstractAction action, Boolean enabled){
		if(enabled != null) {
			if(enabled.booleanValue()) {
				if(!action.isEnabled())
				   action.setEnabled(true);
			} else {
				if(action.isEnabled())
				   action.setEnabled(false);
			}
		}
	}

	/**
	 * Each selection change recomputes which actions apply and asks the activity monitor to update
	 * its own job items.
	 */
	@Override
	public void valueChanged(ListSelectionEvent listSelectionEvent){
		changeMenuItemState();
		activityMonitor.setJobMonitorItemsEnabled();
	}


	/**
	 * Applies a batch of model events. Each job goes under its parent, with a missing parent
	 * passed as -1, either as a new row or as an update. Afterwards an active filter is re-run
	 * with its current options so changed rows obey it. Without a filter, the tree is re-sorted
	 * only when the batch held a new job.
	 */
	@Override
	public void updateJob(List<JobListenerEvent> jobEventList) {
		boolean anyNewJobs = false;
		for(JobListenerEvent event: jobEventList) {

			JobData job = event.getJob();
			Integer parentId = job.getParentJobId();
			if(null == parentId)
			    parentId = -1;
			
			processJob(parentId, job, event.isNewJob());

			if(event.isNewJob() && ! anyNewJobs) {
				anyNewJobs = true;
			}
		}

		if (((JobDataHierarchyTreeTable) getTable()).isFiltered()) {
			getFilterAction().getSearchClient().search(getFilterAction().getSearchClient().getSearchOptions(), true);
		} 

		if(isSortable() && anyNewJobs && !((JobDataHierarchyTreeTable) getTable()).isFiltered())
		    getSortNodeControllerClient().sortData(anyNewJobs);
	}

	/**
	 * New jobs are inserted under parentId; other jobs update their existing row.
	 */
	protected void processJob(int parentId, JobData job, boolean newjob) {
		if (newjob)
			((JobDataHierarchyTreeTable)getTable()).insertJob(job, parentId,false);
		else
			((JobDataHierarchyTreeTable)getTable()).updateJob(job);
	}

	/**
	 * Fires a whole-table change event so every row is redrawn from the model.
	 */
	public void updateJobHierarchy() {
		this.getTable().tableChanged(new TableModelEvent(this.getTable().getModel()));
	}

	public boolean isJobHierarchyTableEmplty() {
		return ((JobDataHierarchyTreeTable)getTable()).isJobTableEmplty();
	}

	/**
	 * Selects every row from first to last; an empty table is left untouched.
	 */
	public void selectAllJobs() {
		int rowCount = getTable().getRowCount();

		if(rowCount > 0)
			getTable().setRowSelectionInterval(0,rowCount - 1);
	}

	/**
	 * Maps selected rows to their jobs, dropping rows whose value is not a JobData. Returns null
	 * rather than an empty array when nothing is selected or no row held a job. Example: three
	 * selected rows, one without a job, give an array of two.
	 */
	public JobData[] getSelectedJobs(){
		JobData[] selectedJobs = null;
		//get the selected rows and then find their jobs
		int[] selectedRows = getTable().getSelectedRows();

		int jobCount = (selectedRows == null)?0:selectedRows.length;
		if(jobCount > 0) {
			ArrayList<JobData> selectedJobList = new ArrayList<JobData>();
			Object obj;

			for(int idx = 0; idx < jobCount; idx++) {
				obj = ((JobDataHierarchyTreeTable)getTable()).getJobDataAt(selectedRows[idx]);
				if(obj instanceof JobData)
					selectedJobList.add((JobData)obj);
			}

			// With one job, the given one-slot array is filled; with more, toArray allocates an
			// array of the right size.
			selectedJobs = (selectedJobList.size() == 0)?null:selectedJobList.toArray(new JobData[1]);
		}
		return selectedJobs;
	}


	private void displaySelectedJobs(){
		JobData[] selectedJobs = getSelectedJobs();
		activityMonitor.displaySelectedJobs(selectedJobs);
	}


	/**
	 * Only done jobs are passed on; other jobs in the selection are dropped. If any kept job is a
	 * parent, the confirmation prompt is told so. The confirmation manager is reset whether or not
	 * the user agreed.
	 */
	private void deleteSelectedJobs(){
		JobData[] jobs = getSelectedJobs();
		// remove not-done jobs
		ArrayList<JobData> doneJobs = new ArrayList<JobData>();
		boolean containsParentJob = false;
		for(int i=0;i<jobs.length;i++){
		    if (jobs[i].isDone()){
		        doneJobs.add( jobs[i] );
				//see if we have parent job.
				if(!containsParentJob && jobParentChildMap.isParentJob(jobs[i].getJobIdInt() ) ) {
					containsParentJob = true;
				}
		    }
		}
     	JobData[] jobsToDelete = new JobData[doneJobs.size()];
       	doneJobs.toArray(jobsToDelete);

       	if(activityMonitor.getConfirmationManager().confirmsJobDeletion(activityMonitor.getParentFrame(),containsParentJob)) {
        	activityMonitor.deleteSelectedJobs(jobsToDelete);
       	}
  		activityMonitor.resetConfirmationManager();
	}

	/**
	 * Job listener callback that removes the given jobs' rows; a null array is ignored.
	 */
	@Override
	public void deleteJobs(JobData[] selectedJods) {
	    if(selectedJods != null)
	        ((JobDataHierarchyTreeTable)getTable()).deleteJobs(selectedJods);
	}
	/**
	 * Restart selected jobs.
	 */
	private void restartSelectedJobs(){

		JobData[] jobstoRestart = getSelectedJobs();
		activityMonitor.restartSelectedJobs(jobstoRestart);
	}

	/**
	 * Asks for confirmation before reading the selection; the confirmation manager is reset
	 * afterwards either way.
	 */
	private void cancelSelectedJobs(){
		if(activityMonitor.getConfirmationManager().confirmsJobCancellation(activityMonitor.getParentFrame())) {	
			JobData[] jobsToCancel = getSelectedJobs();
			activityMonitor.cancelSelectedJobs(jobsToCancel);
		}
		activityMonitor.resetConfirmationManager();
	}

	/**
	 * Same confirm-then-reset pattern as cancelSelectedJobs, but for all of the monitor's jobs
	 * rather than the selection.
	 */
	private void cancelAllJobs(){

		if(activityMonitor.getConfirmationManager().confirmsCancelAllJobs(activityMonitor.getParentFrame())) {
			activityMonitor.cancelAllJobs();
		}
		activityMonitor.resetConfirmationManager();
	}

	private void suspendSelectedJobs(){
		JobData[] jobsToSuspend = getSelectedJobs();
		activityMonitor.suspendSelectedJobs(jobsToSuspend);

	}

	private void resumeSelectedJobs(){
		JobData[] jobsToResume = getSelectedJobs();
		activityMonitor.resumeSelectedJobs(jobsToResume);
	}

	/**
	 * Action handlers.
	 */

	private class CancelAllJobsAction extends CommonAbstractAction {

		/**
		 * Each action class below forwards to a panel method, which reads the current selection at
		 * the moment the action fires.
		 */
		public void actionPerformed(ActionEvent e) {
			cancelAllJobs();
		}
	}
	private class DeleteAction extends CommonAbstractAction {

		public void actionPerformed(ActionEvent e) {
			deleteSelectedJobs();
		}
	}

	private class SelectAllAction extends CommonAbstractAction {

		public void actionPerformed(ActionEvent e) {
			selectAllJobs();
		}
	}

	private class CancelJobAction extends CommonAbstractAction {

		public void actionPerformed(ActionEvent e) {
			cancelSelectedJobs();
		}
	}


	private class SuspendJobAction extends CommonAbstractAction {

		public void actionPerformed(ActionEvent e) {
			suspendSelectedJobs();
		}
	}

	private class ShowTroubleShooterAction extends CommonAbstractAction {

	     /**
	      * Passes the current selection, which may be null, to the activity monitor's
	      * troubleshooter.
	      */
	     public void actionPerformed(ActionEvent e) {
		    JobData[] troubleShooterJobs = getSelectedJobs();
		    activityMonitor.showTroubleshooter(troubleShooterJobs);
	     }
	}


	private class ResumeJobAction extends CommonAbstractAction {

		public void actionPerformed(ActionEvent e) {
			resumeSelectedJobs();
		}
	}



	private class RestartJobAction extends CommonAbstractAction {

		public void actionPerformed(ActionEvent e) {
			restartSelectedJobs();
		}
	}


	private class DisplayDetailsAction extends CommonAbstractAction {

		public void actionPerformed(ActionEvent e) {
			displaySelectedJobs();
		}
	}

	private class ChangeJobPriorityAction extends CommonAbstractAction {

		/**
		 * Creates a new dialog on each use and keeps it in changeJobPriorityDialog so that the
		 * return listener can read the user's choice.
		 */
		public void actionPerformed(ActionEvent e) {
		   changeJobPriorityDialog = new ChangeJobPriorityDialog(null,new ChangePriorityActionReturnListener(),true);
		   changeJobPriorityDialog.setVisible(true);
		}
	}


	private class ChangePriorityActionReturnListener implements ActionListener{
		public void actionPerformed(ActionEvent ae) {

			// Takes the option and value from the dialog's map entries. With several entries the
			// last one iterated wins; an empty map leaves option 1 and value 0. Example: a map
			// holding 2 mapped to 5 sends option 2 with value 5 for the selected jobs.
			HashMap map = changeJobPriorityDialog.getOptionSelected();
			Set keyset = map.entrySet();
				Iterator i = keyset.iterator();
				int option = 1;
				int value = 0;
				while(i.hasNext()) {
					Map.Entry me = (Map.Entry) i.next();
					option = ((Integer)me.getKey()).intValue() ;
					value = ((Integer) me.getValue()).intValue() ;
				}

			JobData[] jobs = getSelectedJobs();

			activityMonitor.changeJobPriority(jobs,option,value);

		}
	}


	/**
	 * class to render the treetable with font Bold.
	 */
	private class BoldDataTreeTableTreeNodeBackgroundRenderer extends TreeTableTreeNodeBackgroundRenderer {
		public BoldDataTreeTableTreeNodeBackgroundRenderer(){
			super();
		}
		/**
		 * Bolds the tree label of the target job's node. The dummy root and nodes without a job
		 * keep the font the base renderer returned.
		 */
		public Component getTreeCellRendererComponent(JTree tree,
			Object value, boolean isSelected, boolean isExpanded,
			    boolean isLeaf, int row, boolean hasFocus){

		     Component c = super.getTreeCellRendererComponent(tree,value,isSelected,isExpanded,isLeaf,row,hasFocus);

		     if((value instanceof JobDataMutablTreeTableNode) &&
			((JobDataMutablTreeTableNode)value).getUserObject() != null) {

			JobData jobData = (JobData)((JobDataMutablTreeTableNode)value).getUserObject();
			updateFontToBold(c, (targetJobid == jobData.getJobId()) );
		    }

		    return c;
		}
	}
	/**
	 * class to render the treetable with font Bold.
	 */
	private class BoldDataVTableCellRenderer extends DefaultVTableCellRenderer {

		@Override
		public Component getTableCellRendererComponent(JTable table, Object value,
	                                            boolean isSelected, boolean hasFocus, int row, int column) {

			Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
			// The job id read from column 0 of the row decides bolding; the number and kilobyte
			// renderers below repeat this check.
			int jobid = (Integer)table.getModel().getValueAt(row,0);
			updateFontToBold(c, (targetJobid == jobid) );
			return c;
		}
	}

	/**
	 * class to render the treetable with font Bold.
	 */
	private class BoldDataVTableNumberRenderer extends DefaultVTableNumberRenderer {

		@Override
		public Component getTableCellRendererComponent(JTable table, Object value,
	                                            boolean isSelected, boolean hasFocus, int row, int column) {

			Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
			int jobid = (Integer)table.getModel().getValueAt(row,0);
			updateFontToBold(c, (targetJobid == jobid) );
			return c;
		}
	}

	/**
	 * class to render the treetable KB/sec cell with font Bold.
	 */
	private class BoldDataKiloBytesCellRenderer extends KiloBytesCellRenderer{

		@Override
		public Component getTableCellRendererComponent(JTable table, Object value,
	                                            boolean isSelected, boolean hasFocus, int row, int column) {

			Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
			int jobid = (Integer)table.getModel().getValueAt(row,0);
			updateFontToBold(c, (targetJobid == jobid) );
			return c;
		}
	}

 	/**
 	 * Derives the new face from the component's current font. Setting PLAIN explicitly clears any
 	 * bold left over from an earlier row if the same component is handed back again.
 	 */
 	private void updateFontToBold(Component c, boolean bold) {
 		Font font = c.getFont();
		if(bold)
 		    font = font.deriveFont( Font.BOLD );
 		else
 		    font = font.deriveFont( Font.PLAIN );
 		c.setFont( font );
 	}

	protected void addKeyBindings(){
		// CTRL T - Filter
		// CTRL U - Clear filter

		int MASK = Toolkit.getDefaultToolkit().getMenuShortcutKeyMask();
		// The shortcut uses the platform's menu shortcut key, and the bindings apply while focus
		// is anywhere inside the table.
		InputMap im = getTable().getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
		ActionMap am = getTable().getActionMap();

		// The localized filter labels double as the action map keys that link each keystroke to
		// its action.
		im.put(KeyStroke.getKeyStroke(KeyEvent.VK_T, MASK), vrts.common.swing.LocalizedConstants.LBc_Filter);
		am.put(vrts.common.swing.LocalizedConstants.LBc_Filter, getFilterAction());

		im.put(KeyStroke.getKeyStroke(KeyEvent.VK_U, MASK), vrts.common.swing.LocalizedConstants.LBc_Clear_Filter);
		am.put(vrts.common.swing.LocalizedConstants.LBc_Clear_Filter, getClearFilterAction());
	}

}
