package vrts.nbu.admin.amtr2;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;
import java.util.prefs.Preferences;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import vrts.common.utilities.CommonFrame;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonNumberSpinner;
import vrts.common.utilities.CommonTabbedPane;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.SwingWorker;
import vrts.nbu.Troubleshooter;
import vrts.nbu.admin.amtr2.jobhierarchy.JobHierarchyPanel;
import vrts.nbu.admin.amtr2.jobhierarchy.JobHierarchyViewPanel;
import vrts.nbu.admin.amtr2.nbdblogs.NbDbJobLogsPanel;
import vrts.shared.utilities.Debug;

public class JobDetailsFrame extends CommonFrame
    implements JobDataListener,
        ChangeListener,
        ActivityMonitorConstants,
        JobConstants
{
    private static final String KEY_INCR = "#";
    
    
    private class ElapsedTimeInfo{
		public String id;
        public Long startTime;

        public ElapsedTimeInfo(String id, Long startTime) {
            this.id = id;
            this.startTime = startTime;
        }
    }

    private final static boolean debug = Debug.printCmds;
    private Dimension d = null;
    private final static int preferredWidth = 960;
    private final static int preferredHeight = 600;
    private final static Insets textAreaInsets = new Insets(3, 3, 3, 3);
    private Frame myFrame = null;
    private JobData job;
    private JobDataChannel channel;
    private HashMap<Integer, JobData> jobDataMap;
    private final JobParentChildMap jobParentChildMap;
    private RetentionMapper retentionMapper = null;
    private LogSeverityMapper logSeverityMapper = null;
    private Hashtable<Integer, Integer> troubleshooters = null;
    private CommonImageButton refreshButton;
    private CommonImageButton tsButton;
    private CommonImageButton closeButton;
    private CommonImageButton helpButton;
    private CommonImageButton upButton;
    private CommonImageButton downButton;
    // The panels.
    private JPanel jobOverviewPanel = null;
    private JPanel jobOverviewRightPanel = new JPanel();
    private JPanel detailedStatusPanel = new JPanel();
    private CommonTabbedPane jobDetailsTabbedPane = null;
    // The fields.
    private JLabel jobId = new JLabel();
    private JLabel jobState = new JLabel();
    private JLabel jobType = new JLabel();
    private JLabel jobSubtype = new JLabel();
    private JLabel deviceLabel = new JLabel();
    private JLabel vaultLabel = new JLabel();
    private JLabel profileLabel = new JLabel();
    private JLabel clientLabel = new JLabel();
    private JLabel priorityLabel = new JLabel();
    private JLabel ownerLabel = new JLabel();
    private JLabel groupLabel = new JLabel();
    private JLabel compressionLabel = new JLabel();
    private JLabel offHostLabel = new JLabel();
    private JLabel dataMovementLabel = new JLabel();
    private JLabel retentionLabel = new JLabel();
    private JLabel device = new JLabel();
    private JLabel vault = new JLabel();
    private JLabel client = new JLabel();
    private JLabel profile = new JLabel();
    private JLabel masterServer = new JLabel();
    private JLabel policy = new JLabel();
    private JLabel policyType = new JLabel();
    private JLabel schedule = new JLabel();
    private JLabel scheduleType = new JLabel();
    private JLabel priority = new JLabel();
    private JLabel owner = new JLabel();
    private JLabel group = new JLabel();
    private JLabel compression = new JLabel();
    private JLabel dataMovement = new JLabel();
    private JLabel offHost = new JLabel();
    private JLabel retention = new JLabel();
    private JLabel jobStarted = new JLabel();
    private JLabel jobElapsed = new JLabel();
    private JLabel jobEnded = new JLabel();
    private JLabel percentComplete = new JLabel();
    private JLabel pathName = new JLabel();
    private JLabel jobSubtypeLabel = new JLabel();
    private JScrollPane fileListPanel = null;
    private JScrollPane statusListPanel = null;
    private JScrollPane tryStatusScrollPane = null;
    private JTextArea fileList = null;    // for a scrollable text area
    private JTextArea statusList = new JTextArea();
    private JProgressBar percentCompleteProgressBar = null;
    int currentTryData = -1;    // suppose there is no data model for the data
    private int[] currentTryDataSizes = null;
    private JLabel tryLabel =
        new JLabel(StringLocalizer.localizeJobDetailsLabel("try-number-label"));
    private CommonNumberSpinner tryNumberSpinner = null;
    private JLabel tryJobPid = new JLabel();
    private JLabel tryStarted = new JLabel();
    private JLabel tryElapsed = new JLabel();
    private JLabel tryEnded = new JLabel();
    private StatusPane tryStatusList = null;
    private JLabel tryKBytesWritten = new JLabel();
    private JLabel tryEstimateKBytesWritten = new JLabel();
    private JLabel tryEstimateFile = new JLabel();
    private JLabel tryCurrentFile = new JLabel();
    private JLabel tryKBytesPerSecond = new JLabel();
    private JLabel tryFilesWritten = new JLabel();
    private MultilineLabel tryMediaServer = new MultilineLabel();
    private JLabel trySourceStorageUnit = new JLabel();
    private JLabel tryDestinationStorageUnit = new JLabel();
    private JLabel trySessionId = new JLabel();
    private JLabel tryMediaToEject = new JLabel();
    private JLabel m_transportTypeVal = new JLabel();


    private DataMovementCell dataMovementCell = null;
    private boolean syntheticBackup = false;

    private Long connectStartTime = null; 
    private String eraseMediaId = null;
    private Long eraseStartTime = null;
    private String labelMediaId = null;
    private Long labelStartTime = null;
    private Hashtable mountHashtable = null;
    private Long mountStartTime = null;
    private Vector operationStack = null;
    private Hashtable positionHashtable = null;
    private Long positionStartTime = null;
    private Long readStartTime = null;
    private Long restoringFromImageStartTime = null;
    private Hashtable synthReaderHashtable = null;
    private int synthReaderIndex = 1;
    private Long synthWriterStartTime = null;
    private Long writeStartTime = null;
    private JobTableModel dataModel;
    private final ActivityMonitor activityMonitor;
    private JobHierarchyViewPanel jobHierarchyViewPanel;

    private int key_;
    private static final String JOB_DETAILS_FRAME_HEIGHT = "JobDetailsFrame.height";
    private static final String JOB_DETAILS_FRAME_WIDTH = "JobDetailsFrame.width";
    private JobHierarchyPanel jobHierarchyPanel;
    private NbDbJobLogsPanel jobLogsPanel;
    private boolean showSystemLogs=false; 

   
    public JobDetailsFrame(
        ActivityMonitor activityMonitor,
        JobDataChannel aChannel,
        JobData aJob,
        JobTableModel dataModel,
        boolean showTransportCol,
        boolean b652AndAbove,
        HashMap<Integer, JobData> jobDataMap,
        JobParentChildMap jobParentChildMap,
        boolean shwSystemLogs)
    {
        this.activityMonitor = activityMonitor;
        this.showSystemLogs=shwSystemLogs;
        
        myFrame = this;
        
        // Save state.
        job = aJob;
        channel = aChannel;
        this.jobDataMap = jobDataMap;
        this.jobParentChildMap = jobParentChildMap;
        this.dataModel = dataModel;
        
        // The job's first field value fills the title placeholder here and again in
        // updateOverviewStaticFields, so the title follows whichever job is shown.
        final String[] parameters = {job.getFieldValue(0)};

        // Add a window listener to handle initial window events.
        addWindowListener(
            new WindowAdapter()
            {
                public void windowClosing(WindowEvent e)
                {
                   // Stores the current size before disposing so that the next frame opens at the
                   // same size.
                   JobDetailsFrame.this.savePreviousDimentions();
                    dispose();
                }
            } );

        // Initialize the window properties.
        this.setTitle(
            StringLocalizer.localizeFrameTitleId("job-details-title", parameters));
        // set the preferred size with the defaults added in
        Preferences previousDimension = Preferences.userRoot().node(getClass().getName());
        if (previousDimension != null) {
            // A size stored under these keys wins; otherwise the default is the frame insets plus
            // 960 by 600, e.g. insets of 4 on every side give 968 by 608.
            this.setPreferredSize(
            new Dimension(previousDimension.getInt(JOB_DETAILS_FRAME_WIDTH, 
                    (this.getInsets().left + this.getInsets().right + preferredWidth)),
                    previousDimension.getInt(JOB_DETAILS_FRAME_HEIGHT,
                    (this.getInsets().top + this.getInsets().bottom + preferredHeight))));            
        }else{
            this.setPreferredSize(
            new Dimension(
                (this.getInsets().left + this.getInsets().right + preferredWidth),
                (this.getInsets().top + this.getInsets().bottom + preferredHeight)));
        }

        // Fit the components into the window.
        setLayout(new BorderLayout(2, 2));





        // Get the required mappers.
        String server = job.getMasterServerName();
        if (server != null)
        {
            retentionMapper = RetentionMapperCache.getMap(server);
        }
        // Get the log severity mapper.
        logSeverityMapper = new LogSeverityMapper();

            
        // Determine if this was a synthetic copy job.
        dataMovementCell = (DataMovementCell) job.getFieldCell(58);
        // Only a data movement cell whose value is 3 marks the job as synthetic; a missing cell
        // means not synthetic.
        syntheticBackup =
               (dataMovementCell != null)
            && (dataMovementCell.getValue() == 3);
        // The cell is needed only for this check, so the field is cleared again.
        dataMovementCell = null;

        // Create the header panel.
        JPanel headerPanel = createHeaderPanel();
        // Add the header panel to the frame.
        add(headerPanel, BorderLayout.NORTH);

        // Create a tabbed pane in which the tabs will get added.
        jobDetailsTabbedPane = new CommonTabbedPane();
        jobDetailsTabbedPane.setBorder(new EmptyBorder(2, 2, 2, 2));
        // Add the tabbed pane to the frame.
        add(jobDetailsTabbedPane, BorderLayout.CENTER);

        // Create the overview panel.
        JPanel overviewPanel = createOverviewPanel();
        // Add the overview panel to the tabbed pane.
        jobDetailsTabbedPane.add(
            StringLocalizer.localizeJobDetailsLabel("tab_name-job-overview"),
            overviewPanel);

        // Create the details panel.
        detailedStatusPanel = createDetailsPanel();
        // Add the details panel to the tabbed pane.
        jobDetailsTabbedPane.add(
                StringLocalizer.localizeJobDetailsLabel("tab-name-detailed-status"),
            detailedStatusPanel);
        
        // Job Hierarchy panel is added here
        jobHierarchyPanel = new JobHierarchyPanel(activityMonitor, dataModel, showTransportCol, b652AndAbove);
        jobHierarchyPanel.initJobHierarchy(jobDataMap,aChannel.getParentChildMap(),aJob);
        jobDetailsTabbedPane.add(StringLocalizer.localizeJobDetailsLabel("tab-name-job-hierarchy"),jobHierarchyPanel);
        if (shwSystemLogs) {
            jobLogsPanel=new NbDbJobLogsPanel(this, activityMonitor.getServerPortal().getServerName(), aJob.getJobId());
            jobDetailsTabbedPane.add(StringLocalizer.localizeJobDetailsLabel("tab-name-job-err-log"), jobLogsPanel);
        }
        // Create a footer panel.
        JPanel footerPanel = createFooterPanel();
        // Add the footer panel to the frame.
        add(footerPanel, BorderLayout.SOUTH);
               
        // Clearing the selection first makes selecting the overview tab a real change even if it
        // was already selected.
        jobDetailsTabbedPane.setSelectedIndex(-1);
        jobDetailsTabbedPane.setSelectedComponent(overviewPanel);
        
        int tryCount = job.getRecordedTryCount();
        tryNumberSpinner.setMinimumValue(1);
        // The try count can be zero; use one as the maximum in that case.
        tryNumberSpinner.setMaximumValue(tryCount > 0 ? tryCount : 1);
        // The spinner opens on the latest try, e.g. 3 recorded tries give a range of 1 to 3
        // starting at 3.
        tryNumberSpinner.setCurrentValue(tryCount > 0 ? tryCount : 1);
        
        // Fills the view once from the data already held, before this frame starts receiving job
        // events.
        updateFileList();
        jobChanged(job);
        
        // Add self as a job listener.
        job.addListener(this);

        // Packing happens after every panel is added so the preferred size set above is applied to
        // the full layout.
        pack();
        closeButton.requestFocus();
        setDefaultButton(closeButton); 
    }


    /////////////////////////////
    //
    // JobDataListener interface
    //
    /////////////////////////////
    /*
     * A running job gets its time data refreshed and the whole view updated;
     * for a finished job only the navigation buttons are updated.
     */
    public void refresh()
    {
    	if (!job.isDone()) {
    		job.updateTimeData();
    		update();
    	} else {
    		if (this.activityMonitor.isFlatView()) {
    			this.getKeyForFlatView();
    		} else {
    			this.getKeyForTreeView();
    		}
    		this.updateButtons();
    	}
    }
    public void jobDestroyed(vrts.nbu.admin.amtr2.JobData job)
    {
        dispose();
    }

    public void dispose()
    {
        // The listener is removed first so no job event reaches this frame while it is being torn
        // down.
        if (job != null) {
            job.removeListener(this);
            // if the job channel belongs to jobd, remove the job details data from the job
            if (channel instanceof JobdInterface) {
            	// Cached details are purged from the job only for a jobd channel, but every
            	// channel is told to drop its details for this job id.
            	job.purgeJobDetails();	
            }
            channel.invalidateDetails(job.getJobId());
        }
        if (troubleshooters != null)
            deleteTroubleshooters();
        // remove jobListeners
        if (jobHierarchyPanel!= null) {
        	jobHierarchyPanel.removeJobListener();
        }
        super.dispose();
    }

    private void deleteTroubleshooters()
    {
        // Each stored value is a troubleshooter instance id that must be deleted on its own.
        if (troubleshooters.size() > 0)
        {
            Enumeration e = troubleshooters.elements();
            while (e.hasMoreElements())
            {
                Integer instance = (Integer) e.nextElement();
                Troubleshooter.deleteInstance(instance);
            }
        }
        // Cleared so that a later dispose skips this step.
        troubleshooters = null;
    }

    public void jobChanged(JobData changedJob)
    {
        // Events for any other job are ignored; only the job shown here is redrawn.
        if (changedJob.getJobId() == job.getJobId()) {
            // Time data is recomputed only while the job runs, since a finished job's times no
            // longer change.
            if (!changedJob.isDone()) {
            	changedJob.updateTimeData();        	
            }
            update();
            setButtonEnablement();
        }
    }

    public void stateChanged(ChangeEvent changeEvent)
    {
        int tryNumber = tryNumberSpinner.getCurrentValue();
        // Handle a change in the value in the spinner.
        if ( (tryNumber > 0)
            && (job.getRecordedTryCount() > 0))
        {
			// Blank the transport type before changing the try display.
			m_transportTypeVal.setText("");
            setTryEntry(tryNumber);
        }
    }
    /////////////////////////////
    //
    // JobDetailsFrame interface.
    //
    /////////////////////////////

    private void update()
    {
        // The views are refreshed before the row key is looked up, and the buttons are updated
        // from that key last.
        updateOverview();
        updateDetails();
        updateFileList();
        updateJobHierarchy();
        // The logs panel exists only when system logs were requested at construction, so this must
        // keep the same check.
        if (showSystemLogs) {
            jobLogsPanel.setJobId(job.getJobId());
            jobLogsPanel.refreshData();
        }
        // Update the enabled state of the buttons.
        if (this.activityMonitor.isFlatView()) {
            this.getKeyForFlatView();
        } else {
            this.getKeyForTreeView();
        }

        this.updateButtons();
    }

    private void updateJobHierarchy() {
        if (jobHierarchyPanel != null) {
        	jobHierarchyPanel.updateJobHierarchy();
        }
    }
    private void updateOverview()
    {
        jobState.setText(JobDataFormatter.getJobState((byte) 2, job));
        ElapsedTimeCell elapsedTimeCell
            = (ElapsedTimeCell)job.getFieldCell(10);
        if (elapsedTimeCell != null)
            jobElapsed.setText(elapsedTimeCell.toString());
        // When the end time or elapsed cell is missing, the label keeps its previous text rather
        // than being cleared.
        if (job.getFieldCell(11) != null)
            jobEnded.setText(job.getFieldValue(11));
        percentComplete.setText(job.getFieldValue(18));
        PercentCell percentCell = (PercentCell)job.getFieldCell(18);
        if (percentCell != null)
            percentCompleteProgressBar.setValue(percentCell.getValue());
        
        // Update the status entries.
        if (statusList != null)
        {
            statusList.setText("");
            // Try statuses are listed from 1, e.g. status "13" at index 1 is shown as "2: (13) "
            // followed by its short description.
            for (int i = 0; i < job.getTryStatusCount(); i++)
            {
                String status = job.getTryStatus(i);
                // Entries that are null or the literal text "null" are skipped; any other value
                // must parse as an integer or the Integer constructor throws.
                if (   (status != null)
                    && !(status.equals("null")) )
                {
                    String description = Troubleshooter.getShortDescription(new Integer(status));
                    statusList.append((i+1) + ": (" + status + ") " + description + "\n");
                }
            }
        }
    }

    private void updateOverviewStaticFields()
    {


        // Hide or show the different fields.
        boolean isVaultJob = job.isVault();
        boolean isBackupJob = job.isBackup();
        boolean isArchiveJob = job.isArchive();
        boolean isRestoreJob = job.isRestore();
        final String[] parameters = {job.getFieldValue(0)};
        this.setTitle(
            StringLocalizer.localizeFrameTitleId("job-details-title", parameters));

        if (isBackupJob)
        jobSubtypeLabel.setText(
            StringLocalizer.localizeJobDetailsLabel("job-backup-subtype-label"));
        else if  (job.isErase())
        jobSubtypeLabel.setText(
            StringLocalizer.localizeJobDetailsLabel("job-erase-subtype-label"));

        // Device, vault and profile are shown only for vault jobs; the client, priority, owner,
        // group, compression, off-host and retention fields only for other jobs.
        deviceLabel.setVisible(isVaultJob);
        device.setVisible(isVaultJob);
        vaultLabel.setVisible(isVaultJob);
        vault.setVisible(isVaultJob);
        profileLabel.setVisible(isVaultJob);
        profile.setVisible(isVaultJob);
        clientLabel.setVisible(!isVaultJob);
        client.setVisible(!isVaultJob);
        priorityLabel.setVisible(!isVaultJob);
        priority.setVisible(!isVaultJob);
        ownerLabel.setVisible(!isVaultJob);
        owner.setVisible(!isVaultJob);
        groupLabel.setVisible(!isVaultJob);
        group.setVisible(!isVaultJob);
        compressionLabel.setVisible(!isVaultJob);
        compression.setVisible(!isVaultJob);
        offHostLabel.setVisible(!isVaultJob);
        offHost.setVisible(!isVaultJob);
        // Data movement applies only to backup, archive and restore jobs outside vault.
        dataMovementLabel.setVisible(
            !isVaultJob && (isBackupJob || isArchiveJob || isRestoreJob) );
        dataMovement.setVisible(
            !isVaultJob && (isBackupJob || isArchiveJob || isRestoreJob) );

        retentionLabel.setVisible(!isVaultJob);
        retention.setVisible(!isVaultJob);

        
        // Update the fields.
        jobId.setText(job.getFieldValue(0));
        jobType.setText(job.getFieldValue(1));
        jobSubtypeLabel.setText(JobDataFormatter.getSubTypeLabel(job));
        jobSubtype.setText(job.getFieldValue(21));
        client.setText(job.getFieldValue(7));
        masterServer.setText(job.getFieldValue(26));
        policy.setText(job.getFieldValue(5));
        policyType.setText(job.getFieldValue(22));
        schedule.setText(job.getFieldValue(6));
        scheduleType.setText(job.getFieldValue(23));
        priority.setText(job.getFieldValue(24));
        owner.setText(job.getFieldValue(20));
        group.setText(job.getFieldValue(25));
        device.setText(job.getFieldValue(49));
        vault.setText(job.getFieldValue(50));
        profile.setText(job.getFieldValue(51));
        compression.setText(job.getFieldValue(29));
        dataMovement.setText(job.getFieldValue(58));
        offHost.setText(job.getFieldValue(63));
        // Without a retention mapper, which needs a master server name, retention is left blank.
        if (retentionMapper != null)
            retention.setText(retentionMapper.getDisplayString(job));
        else
            retention.setText("");
        jobStarted.setText(job.getFieldValue(9));
        
    }
    
    private void updateSelectively()
    {
    	Integer status = null;
        synchronized(job) {
		     if (job!= null){
			      status = job.getStatus();
		}
     }
   	// No status, or status 240, 237 or 247, blanks the text areas; any other status shows the
   	// waiting message until details arrive.
   	if (status == null ||
		status.intValue() == 240 ||
		status.intValue() == 237 ||
		status.intValue() == 247){
    		statusList.setText("");
     		fileList.setText("");
     		tryStatusList.setText("");
     	}
   	else {
		// This text must match the message in setWaitingString exactly, because that method
		// detects the waiting state with equals.
		String message = "Fetching job details. Please wait.";
		statusList.setText(message);
		fileList.setText(message);
		tryStatusList.setText(message);
	}
    }
    private void fetchAndUpdate(){
        // The row at key_ is selected in whichever view is active, and the job shown is then read
        // back from that same view.
        if ( this.activityMonitor.isFlatView() ) {
        		dataModel.setRowSelection(key_);
        }
        else {
        	jobHierarchyViewPanel.getTable().setRowSelectionInterval(key_, key_);
        }
		if ( this.activityMonitor.isFlatView() )  {
        		job = dataModel.getJobAtIndex(key_);
		} else  {
			// In the tree view the job is looked up in the hierarchy's map by the id of the first
			// selected job.
			job = (JobData)jobHierarchyViewPanel.getJobDataMap().get(jobHierarchyViewPanel.getSelectedJobs()[0].getJobId());
		}
        job.addListener(this);
        // The fields that do not change while a job runs are refreshed only when a different job
        // is shown.
        updateOverviewStaticFields();
        jobHierarchyPanel.initJobHierarchy(jobDataMap,jobParentChildMap,job);
        updateSelectively();
        // Resetting the try sizes makes the try data be rebuilt for the new job.
        currentTryDataSizes = null;
        // Details already cached are shown at once; otherwise they are fetched by a worker and the
        // view is updated when it finishes.
        if (channel.isJobInDetailsCache(job))
            update();
        else {
            SwingWorker worker = new SwingWorker()
            {
                public Object construct()
                {
                	// The fetch runs in construct so the frame is not blocked while the channel
                	// retrieves the details.
                	channel.getDetails(job);
                	return null;
                } 
                public void finished()
                {
                    update();
                }
                
            };
            worker.start();        	        	
        }
    }
    
    void setWaitingString() {
	/*
	 * if any text area still shows the waiting message, show it in all
	 * of them and fetch the job details again
	 */
	String message = "Fetching job details. Please wait.";
    	// If any one area still shows the waiting text, all three are set to it and the details
    	// are requested again for the current key.
    	if (message.equals(fileList.getText()) || message.equals(statusList.getText()) ||
    		message.equals(tryStatusList.getText())) {
    		fileList.setText(message);
   	        statusList.setText(message);
    		tryStatusList.setText(message);
    		fetchJobDetailsForKey();
    	}
    }
}
