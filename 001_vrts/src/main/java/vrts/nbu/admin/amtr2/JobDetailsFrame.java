/*
 * Shows the details of one job from the activity monitor in a window with overview,
 * detailed-status, hierarchy and optional error-log tabs, and steps to the neighbouring job in the
 * monitor's flat or tree view. The constructor builds the header, tabs and footer in a fixed
 * order, then fills them through jobChanged and registers as the job's listener. Job events, the
 * refresh button and the try spinner all lead to update or setTryEntry, which parses a try's lines
 * in batches and keeps read counts and unmatched begin events in fields. Closing saves a
 * non-default size to user preferences and releases listeners, cached details and troubleshooters.
 */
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
import java.util.LinkedHashSet;
import java.util.StringTokenizer;
import vrts.shared.admin.DensityTypeProvider;
import vrts.shared.admin.RobotTypeProvider;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeMap;
import vrts.nbu.admin.LocalizedConstants;
import vrts.shared.utilities.SharedUtil;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import javax.swing.Box;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import vrts.nbu.admin.amtr2.jobhierarchy.JobDataHierarchyTreeTable;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import javax.swing.ImageIcon;
import vrts.common.utilities.Util;
import vrts.common.utilities.StackLayout;
/**
 * Implements JobDataListener so the job on display can push refresh, change and destroy events
 * into the frame, and ChangeListener so the try-number spinner can report a new value through
 * stateChanged. The two constant interfaces supply the TRY_FILE_KEY_* names,
 * FILES_FILE_KEY_TRUNCATED and the no-time message keys that setTryEntry and updateFileList use
 * without qualification.
 */
public class JobDetailsFrame extends CommonFrame
    implements JobDataListener,
        ChangeListener,
        ActivityMonitorConstants,
        JobConstants
{
    /**
     * Holds the suffix character for clashing sort keys; getNewKey appends the same "#" written as
     * a literal, so the two stay equal only by keeping them in step.
     */
    private static final String KEY_INCR = "#";
    
    
    /**
     * Pairs a label with the time its begin line carried, so that a later end line can show the
     * span between them. The label is a media ID for mounts and positioning, a localized operation
     * name for operations, and a running reader number for synthetic readers.
     */
    private class ElapsedTimeInfo{
		/**
		 * Text shown in the end message; for synthetic readers this is the reader number, not the
		 * backup ID the entry is filed under.
		 */
		public String id;
        public Long startTime;

        public ElapsedTimeInfo(String id, Long startTime) {
            this.id = id;
            this.startTime = startTime;
        }
    }

    /**
     * When Debug.printCmds is set, updateFileList and setTryEntry print to standard output which
     * job and try they are reading and every raw try line they parse.
     */
    private final static boolean debug = Debug.printCmds;
    /**
     * Scratch holder for getPreferredSize(), read while building panels so that scroll panes can
     * be sized as percentages of the window's preferred size.
     */
    private Dimension d = null;
    /**
     * Default window size before the frame insets are added; savePreviousDimentions compares
     * against the same 960 by 600 written as literals, so a change here has to be repeated there.
     */
    private final static int preferredWidth = 960;
    private final static int preferredHeight = 600;
    private final static Insets textAreaInsets = new Insets(3, 3, 3, 3);
    /**
     * Same object as this; the help listener uses it to find the owning window, where a bare this
     * would name the anonymous listener.
     */
    private Frame myFrame = null;
    /**
     * The job on display. fetchAndUpdate replaces it when the user steps up or down, moving this
     * frame's listener registration from the old job to the new one.
     */
    private JobData job;
    /**
     * Source of job details. dispose invalidates its cached details for the job, and
     * fetchAndUpdate asks it whether details are cached before starting a background fetch.
     */
    private JobDataChannel channel;
    /**
     * Jobs keyed by job ID, handed to the hierarchy panel each time it is initialized for a job.
     */
    private HashMap<Integer, JobData> jobDataMap;
    /**
     * Used when fetchAndUpdate reinitializes the hierarchy for a new job; the constructor passes
     * the channel's own parent-child map instead.
     */
    private final JobParentChildMap jobParentChildMap;
    /**
     * Stays null when the job has no master server name; updateOverviewStaticFields then shows an
     * empty retention value.
     */
    private RetentionMapper retentionMapper = null;
    /**
     * Turns the severity code of a LOG try line into display text.
     */
    private LogSeverityMapper logSeverityMapper = null;
    /**
     * Troubleshooter instance IDs keyed by try number, with key 0 used for a lookup that is not
     * tied to a try. Created on first use by showTroubleshooter, and emptied and set to null by
     * dispose.
     */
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
    /**
     * Replaced by the panel createDetailsPanel returns; the help listener compares the selected
     * tab with it by identity to pick the detailed-status topic.
     */
    private JPanel detailedStatusPanel = new JPanel();
    private CommonTabbedPane jobDetailsTabbedPane = null;
    // The fields.
    private JLabel jobId = new JLabel();
    /**
     * Header value showing the job state; updateOverview rewrites it on every update.
     */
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
    /**
     * Value labels of the overview tab; each sits beside its caption label declared above, and
     * updateOverviewStaticFields hides vault-only or non-vault pairs together.
     */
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
    /**
     * Job start time is written only by updateOverviewStaticFields, while elapsed and end times
     * change as the job runs and are rewritten by updateOverview.
     */
    private JLabel jobStarted = new JLabel();
    private JLabel jobElapsed = new JLabel();
    private JLabel jobEnded = new JLabel();
    private JLabel percentComplete = new JLabel();
    private JLabel pathName = new JLabel();
    private JLabel jobSubtypeLabel = new JLabel();
    /**
     * Scroll panes around the file list and the status list, sized in createOverviewPanel as
     * percentages of the window.
     */
    private JScrollPane fileListPanel = null;
    private JScrollPane statusListPanel = null;
    private JScrollPane tryStatusScrollPane = null;
    /**
     * Created in createOverviewPanel, so updateFileList and the waiting-message methods work only
     * after that panel exists, which the constructor's order guarantees.
     */
    private JTextArea fileList = null;    // for a scrollable text area
    /**
     * Per-try exit statuses with short descriptions, rebuilt from scratch by updateOverview on
     * every update.
     */
    private JTextArea statusList = new JTextArea();
    /**
     * Created in createFooterPanel with the range 0 to 100; updateOverview sets it from the job's
     * percent cell.
     */
    private JProgressBar percentCompleteProgressBar = null;
    /**
     * Try number whose lines were last parsed; -1 until setTryEntry has parsed any. A spinner
     * value different from it makes setTryEntry throw away the pane and start that try over.
     */
    int currentTryData = -1;    // suppose there is no data model for the data
    /**
     * For each try, at index try minus one, the number of try lines already shown. It is passed to
     * getTryStoreAdditions so that only later lines come back. Null forces a full reparse, and
     * fetchAndUpdate sets it null after switching jobs.
     */
    private int[] currentTryDataSizes = null;
    private JLabel tryLabel =
        new JLabel(StringLocalizer.localizeJobDetailsLabel("try-number-label"));
    /**
     * Created in createDetailsPanel; the constructor and updateDetails set its range to 1 up to
     * the recorded try count, with 1 as the upper bound when there are no tries yet.
     */
    private CommonNumberSpinner tryNumberSpinner = null;
    private JLabel tryJobPid = new JLabel();
    private JLabel tryStarted = new JLabel();
    private JLabel tryElapsed = new JLabel();
    private JLabel tryEnded = new JLabel();
    /**
     * Detailed-status text of the selected try, built up by appending across several setTryEntry
     * calls until the try changes.
     */
    private StatusPane tryStatusList = null;
    private JLabel tryKBytesWritten = new JLabel();
    private JLabel tryEstimateKBytesWritten = new JLabel();
    private JLabel tryEstimateFile = new JLabel();
    private JLabel tryCurrentFile = new JLabel();
    private JLabel tryKBytesPerSecond = new JLabel();
    private JLabel tryFilesWritten = new JLabel();
    /**
     * Shows either a single media server or the source-to-destination pair that setTryEntry builds
     * from two try lines.
     */
    private MultilineLabel tryMediaServer = new MultilineLabel();
    private JLabel trySourceStorageUnit = new JLabel();
    private JLabel tryDestinationStorageUnit = new JLabel();
    private JLabel trySessionId = new JLabel();
    private JLabel tryMediaToEject = new JLabel();
    /**
     * Filled from a TRANSPORT try line or, for the most recent try, from the job's own field;
     * stateChanged blanks it before switching tries so a value from the previous try does not
     * linger.
     */
    private JLabel m_transportTypeVal = new JLabel();


    /**
     * Used only inside the constructor to test for a synthetic backup and then set back to null.
     */
    private DataMovementCell dataMovementCell = null;
    /**
     * True when the job's data-movement cell has the value 3; setTryEntry then ignores the begin
     * and end reading and writing lines.
     */
    private boolean syntheticBackup = false;

    /**
     * Start times and media IDs of begin events still waiting for their end event. They live in
     * fields rather than locals because setTryEntry parses a try in several batches and an end
     * line can arrive in a later batch than its begin; setTryEntry clears all of them whenever it
     * starts a try over.
     */
    private Long connectStartTime = null; 
    private String eraseMediaId = null;
    private Long eraseStartTime = null;
    private String labelMediaId = null;
    private Long labelStartTime = null;
    /**
     * Open mounts keyed by media ID, so overlapping mounts of different media each keep their own
     * start; set back to null once the last one is matched.
     */
    private Hashtable mountHashtable = null;
    private Long mountStartTime = null;
    /**
     * Open operations in the order they began, newest last; an END_OPERATION line closes whichever
     * operation is newest.
     */
    private Vector operationStack = null;
    /**
     * Open positioning events keyed by media ID, handled the same way as mountHashtable.
     */
    private Hashtable positionHashtable = null;
    private Long positionStartTime = null;
    private Long readStartTime = null;
    private Long restoringFromImageStartTime = null;
    /**
     * Open synthetic readers keyed by backup ID; END_SYNTH_READER and EXTENTS lines look readers
     * up here.
     */
    private Hashtable synthReaderHashtable = null;
    /**
     * Number handed to the next synthetic reader of the try; it restarts at 1 whenever setTryEntry
     * starts a try over.
     */
    private int synthReaderIndex = 1;
    private Long synthWriterStartTime = null;
    private Long writeStartTime = null;
    /**
     * Flat-view table model. createFooterPanel overwrites the constructor's argument with
     * activityMonitor.getDataModel(), and the flat-view navigation methods read rows from it.
     */
    private JobTableModel dataModel;
    /**
     * Owner of the flat and tree views; isFlatView decides which navigation methods run.
     */
    private final ActivityMonitor activityMonitor;
    /**
     * The activity monitor's tree-view panel, fetched in createFooterPanel; the tree-view
     * navigation methods read row counts and selection from it, and it is a different panel from
     * jobHierarchyPanel.
     */
    private JobHierarchyViewPanel jobHierarchyViewPanel;

    /**
     * Row of the current job in the monitor's active view. A value of -1 is treated throughout as
     * no row: it disables both arrow buttons and stops any fetch.
     */
    private int key_;
    /**
     * Preference keys stored under a node named after this class; savePreviousDimentions writes
     * the same two strings as literals.
     */
    private static final String JOB_DETAILS_FRAME_HEIGHT = "JobDetailsFrame.height";
    private static final String JOB_DETAILS_FRAME_WIDTH = "JobDetailsFrame.width";
    /**
     * The hierarchy tab of this frame, rebuilt for each job the frame shows; dispose removes its
     * job listeners.
     */
    private JobHierarchyPanel jobHierarchyPanel;
    /**
     * Exists only when showSystemLogs is true, which is why update checks that flag before
     * touching it.
     */
    private NbDbJobLogsPanel jobLogsPanel;
    /**
     * Decides both whether the error-log tab is built and whether update refreshes it.
     */
    private boolean showSystemLogs=false; 

   
    /**
     * Builds the frame in an order the helper methods depend on: the header replaces the jobId
     * label before the overview writes to it, the overview creates tsButton and fileList before
     * the details panel places the button, the details panel creates the spinner that the
     * constructor then ranges, and the footer creates the progress bar and buttons that jobChanged
     * and the focus calls use.
     */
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
        // Kept before anything else because createFooterPanel and the navigation methods ask the
        // monitor for its view mode, model and tree panel.
        this.activityMonitor = activityMonitor;
        this.showSystemLogs=shwSystemLogs;
        
        // Lets the help listener, an anonymous class, reach this frame as the help window's owner.
        myFrame = this;
        
        // Save state.
        job = aJob;
        channel = aChannel;
        this.jobDataMap = jobDataMap;
        this.jobParentChildMap = jobParentChildMap;
        // Stored for now, though createFooterPanel later replaces it with the monitor's current
        // model.
        this.dataModel = dataModel;
        
        // Job ID text, used as the single parameter of the localized window title;
        // updateOverviewStaticFields builds the same title again after navigation.
        final String[] parameters = {job.getFieldValue(0)};

        // Add a window listener to handle initial window events.
        addWindowListener(
            new WindowAdapter()
            {
                // Saves the window size before disposing, the same two steps the close button
                // takes, so closing by the window frame also keeps a resized window's size.
                public void windowClosing(WindowEvent e)
                {
                   // Has to run before dispose, while the window still reports its real size and
                   // insets.
                   JobDetailsFrame.this.savePreviousDimentions();
                    dispose();
                }
            } );

        // Initialize the window properties.
        this.setTitle(
            StringLocalizer.localizeFrameTitleId("job-details-title", parameters));
        // set the preferred size with the defaults added in
        Preferences previousDimension = Preferences.userRoot().node(getClass().getName());
        // Window size is the saved width and height when present, each falling back on its own to
        // 960 by 600 plus the frame insets; for example with zero insets and nothing saved the
        // preferred size is 960 by 600, and with only a saved width of 1200 it is 1200 by 600.
        if (previousDimension != null) {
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
        // Without a master server name no retention mapper is fetched, and the overview then shows
        // an empty retention.
        if (server != null)
        {
            retentionMapper = RetentionMapperCache.getMap(server);
        }
        // Get the log severity mapper.
        logSeverityMapper = new LogSeverityMapper();

            
        // Determine if this was a synthetic copy job.
        dataMovementCell = (DataMovementCell) job.getFieldCell(58);
        // Only a data-movement value of exactly 3 marks the job as synthetic; a missing cell
        // counts as not synthetic.
        syntheticBackup =
               (dataMovementCell != null)
            && (dataMovementCell.getValue() == 3);
        // The cell is needed only for this test, so the reference is dropped straight away.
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
        // The constructor initializes the hierarchy with the channel's parent-child map, while
        // fetchAndUpdate later passes the map given to this constructor.
        jobHierarchyPanel.initJobHierarchy(jobDataMap,aChannel.getParentChildMap(),aJob);
        jobDetailsTabbedPane.add(StringLocalizer.localizeJobDetailsLabel("tab-name-job-hierarchy"),jobHierarchyPanel);
        // The error-log tab exists only when system logs are requested; update refreshes it under
        // the same flag and the help listener maps it to its own topic.
        if (shwSystemLogs) {
            // The log panel is keyed by the monitor's server name and this job's ID; update points
            // it at the current job ID again after navigation.
            jobLogsPanel=new NbDbJobLogsPanel(this, activityMonitor.getServerPortal().getServerName(), aJob.getJobId());
            jobDetailsTabbedPane.add(StringLocalizer.localizeJobDetailsLabel("tab-name-job-err-log"), jobLogsPanel);
        }
        // Create a footer panel.
        JPanel footerPanel = createFooterPanel();
        // Add the footer panel to the frame.
        add(footerPanel, BorderLayout.SOUTH);
               
        jobDetailsTabbedPane.setSelectedIndex(-1);
        jobDetailsTabbedPane.setSelectedComponent(overviewPanel);
        
        // With three recorded tries the spinner runs from 1 to 3 and starts at 3, so the most
        // recent try is shown first; with none it is pinned to 1.
        int tryCount = job.getRecordedTryCount();
        tryNumberSpinner.setMinimumValue(1);
        // The try count can be zero; use one as the maximum in that case.
        tryNumberSpinner.setMaximumValue(tryCount > 0 ? tryCount : 1);
        tryNumberSpinner.setCurrentValue(tryCount > 0 ? tryCount : 1);
        
        // Fills the file list and then every tab before the frame is shown; jobChanged's ID check
        // always passes here because it gets the frame's own job.
        updateFileList();
        // Runs update and button enablement through the same path later job events take, so the
        // first display matches later ones.
        jobChanged(job);
        
        // Add self as a job listener.
        job.addListener(this);

        // Sizes the window from the preferred size set above, which may come from saved
        // preferences.
        pack();
        closeButton.requestFocus();
        // Pressing Enter in the window then activates the close button.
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
    	// A running job has its time data refreshed and the whole frame redrawn, keeping elapsed
    	// values and try lines current.
    	if (!job.isDone()) {
    		job.updateTimeData();
    		update();
    	} else {
    		// A finished job needs no redraw, but key_ is still recomputed from the job's current
    		// row so the arrow buttons match the view.
    		if (this.activityMonitor.isFlatView()) {
    			this.getKeyForFlatView();
    		} else {
    			this.getKeyForTreeView();
    		}
    		this.updateButtons();
    	}
    }
    /**
     * The job going away closes this frame. The parameter shadows the field, but dispose works on
     * the field, which is the job on display.
     */
    public void jobDestroyed(vrts.nbu.admin.amtr2.JobData job)
    {
        dispose();
    }

    /**
     * Undoes what the constructor and navigation set up: the job listener, the job's own details
     * when the channel is a JobdInterface, the channel's cached details for the job, open
     * troubleshooter windows and the hierarchy panel's listeners, before the window itself is
     * disposed.
     */
    public void dispose()
    {
        if (job != null) {
            job.removeListener(this);
            // if the job channel belongs to jobd, remove the job details data from the job
            if (channel instanceof JobdInterface) {
            	// Drops the detail data held on the job object itself, so it is not kept for a job
            	// no frame is showing.
            	job.purgeJobDetails();	
            }
            // Clears the channel's cache entry, so a frame opened later for this job fetches its
            // details again.
            channel.invalidateDetails(job.getJobId());
        }
        // Only a frame that opened a troubleshooter has a table to clean up.
        if (troubleshooters != null)
            deleteTroubleshooters();
        // remove jobListeners
        if (jobHierarchyPanel!= null) {
        	// Without this the hierarchy panel would stay registered with jobs after the window is
        	// gone.
        	jobHierarchyPanel.removeJobListener();
        }
        super.dispose();
    }

    /**
     * Asks Troubleshooter to delete each recorded instance, then drops the table so a later
     * showTroubleshooter starts with an empty one.
     */
    private void deleteTroubleshooters()
    {
        // An empty table skips the enumeration; the table is set to null in both cases.
        if (troubleshooters.size() > 0)
        {
            Enumeration e = troubleshooters.elements();
            while (e.hasMoreElements())
            {
                Integer instance = (Integer) e.nextElement();
                Troubleshooter.deleteInstance(instance);
            }
        }
        troubleshooters = null;
    }

    /**
     * Only events for the job now on display are acted on. The ID check matters because
     * fetchAndUpdate can switch jobs, so events for a previously shown job are ignored. Time data
     * is refreshed for running jobs only.
     */
    public void jobChanged(JobData changedJob)
    {
        if (changedJob.getJobId() == job.getJobId()) {
            if (!changedJob.isDone()) {
            	changedJob.updateTimeData();        	
            }
            // Redraws every tab and then sets the troubleshooter and refresh buttons for the job's
            // new state.
            update();
            setButtonEnablement();
        }
    }

    /**
     * Because the new spinner value normally differs from currentTryData, setTryEntry starts that
     * try over and shows all of its lines. Nothing happens while the job has no recorded tries.
     */
    public void stateChanged(ChangeEvent changeEvent)
    {
        // The spinner's minimum is 1, so the value test guards only an unset spinner.
        int tryNumber = tryNumberSpinner.getCurrentValue();
        // Handle a change in the value in the spinner.
        if ( (tryNumber > 0)
            && (job.getRecordedTryCount() > 0))
        {
			// Blank the transport type before changing the try display.
			m_transportTypeVal.setText("");
            // Reads lines for the chosen try only; the summary labels for the most recent try are
            // refreshed by updateDetails on the next update.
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
        // Redraws every tab for the current job and then recomputes key_ so the arrow buttons
        // match the view. It is reached from job events, the refresh button, a finished background
        // fetch and navigation to a job whose details are cached.
        updateOverview();
        updateDetails();
        // Rebuilt from scratch on every update, so a growing file list is always shown complete.
        updateFileList();
        updateJobHierarchy();
        if (showSystemLogs) {
            // Points the log tab at the current job again, since navigation may have changed it,
            // then reloads the logs.
            jobLogsPanel.setJobId(job.getJobId());
            jobLogsPanel.refreshData();
        }
        // Update the enabled state of the buttons.
        if (this.activityMonitor.isFlatView()) {
            // key_ has to be current before updateButtons decides which arrows can be used.
            this.getKeyForFlatView();
        } else {
            this.getKeyForTreeView();
        }

        this.updateButtons();
    }

    /**
     * The hierarchy panel may still be null while the constructor runs, which is why it is tested
     * first.
     */
    private void updateJobHierarchy() {
        if (jobHierarchyPanel != null) {
        	jobHierarchyPanel.updateJobHierarchy();
        }
    }
    /**
     * Refreshes only the overview values that change while a job runs: state, elapsed and end
     * times, percent complete and the per-try status list; fields fixed for a job are handled by
     * updateOverviewStaticFields.
     */
    private void updateOverview()
    {
        // Formats the job state for the header label.
        jobState.setText(JobDataFormatter.getJobState((byte) 2, job));
        ElapsedTimeCell elapsedTimeCell
            = (ElapsedTimeCell)job.getFieldCell(10);
        // Elapsed and end times keep their previous text while the job has no such cell.
        if (elapsedTimeCell != null)
            jobElapsed.setText(elapsedTimeCell.toString());
        if (job.getFieldCell(11) != null)
            jobEnded.setText(job.getFieldValue(11));
        // Percent text and progress bar come from the same cell, so they stay in step.
        percentComplete.setText(job.getFieldValue(18));
        PercentCell percentCell = (PercentCell)job.getFieldCell(18);
        // The bar's range is 0 to 100, so a percent cell value is used as it is.
        if (percentCell != null)
            percentCompleteProgressBar.setValue(percentCell.getValue());
        
        // Update the status entries.
        if (statusList != null)
        {
            // The list is rebuilt from scratch on each call. Each try status is shown with its
            // one-based try number, code and short description: a first try with status "0"
            // becomes "1: (0) " followed by the description.
            statusList.setText("");
            for (int i = 0; i < job.getTryStatusCount(); i++)
            {
                // Statuses that are null or the text "null" are skipped but still use up a number,
                // so numbering keeps matching the try numbers.
                String status = job.getTryStatus(i);
                if (   (status != null)
                    && !(status.equals("null")) )
                {
                    // The status has to be numeric text, since new Integer converts it before the
                    // lookup.
                    String description = Troubleshooter.getShortDescription(new Integer(status));
                    statusList.append((i+1) + ": (" + status + ") " + description + "\n");
                }
            }
        }
    }

    /**
     * Sets the overview values that are fixed for a job, together with the window title and which
     * label pairs are visible. It runs when the overview is built and again whenever navigation
     * switches jobs.
     */
    private void updateOverviewStaticFields()
    {


        // Hide or show the different fields.
        boolean isVaultJob = job.isVault();
        boolean isBackupJob = job.isBackup();
        boolean isArchiveJob = job.isArchive();
        boolean isRestoreJob = job.isRestore();
        // Title is rebuilt because navigation may have changed the job since the constructor set
        // it.
        final String[] parameters = {job.getFieldValue(0)};
        this.setTitle(
            StringLocalizer.localizeFrameTitleId("job-details-title", parameters));

        // A backup or an erase job gets its subtype caption; other job types keep the previous
        // caption until the line below sets it.
        if (isBackupJob)
        jobSubtypeLabel.setText(
            StringLocalizer.localizeJobDetailsLabel("job-backup-subtype-label"));
        else if  (job.isErase())
        jobSubtypeLabel.setText(
            StringLocalizer.localizeJobDetailsLabel("job-erase-subtype-label"));

        // Vault jobs show device, vault and profile; all other jobs show client, priority, owner,
        // group, compression, off-host and retention instead.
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
        // Data movement shows only for non-vault backup, archive or restore jobs, so a vault
        // backup hides it even though it is a backup.
        dataMovementLabel.setVisible(
            !isVaultJob && (isBackupJob || isArchiveJob || isRestoreJob) );
        dataMovement.setVisible(
            !isVaultJob && (isBackupJob || isArchiveJob || isRestoreJob) );

        retentionLabel.setVisible(!isVaultJob);
        retention.setVisible(!isVaultJob);

        
        // Update the fields.
        jobId.setText(job.getFieldValue(0));
        jobType.setText(job.getFieldValue(1));
        // Text from getSubTypeLabel replaces whatever the backup or erase branch above chose.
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
        // Retention text needs the mapper for the job's master server; without one the value is
        // blank.
        if (retentionMapper != null)
            retention.setText(retentionMapper.getDisplayString(job));
        else
            retention.setText("");
        jobStarted.setText(job.getFieldValue(9));
        
    }
    
    /**
     * Fills the three text areas with a waiting message while details for a newly selected job
     * load. When the job has no status, or has one of three particular status codes, they are just
     * cleared instead.
     */
    private void updateSelectively()
    {
    	Integer status = null;
        // The status is read while holding the job's monitor.
        synchronized(job) {
		     if (job!= null){
			      status = job.getStatus();
		}
     }
   	// These three codes and a missing status get empty areas rather than the waiting message.
   	if (status == null ||
		status.intValue() == 240 ||
		status.intValue() == 237 ||
		status.intValue() == 247){
    		statusList.setText("");
     		fileList.setText("");
     		tryStatusList.setText("");
     	}
   	else {
		// setWaitingString looks for this exact text, so the two literals have to stay identical.
		String message = "Fetching job details. Please wait.";
		statusList.setText(message);
		fileList.setText(message);
		tryStatusList.setText(message);
	}
    }
    /**
     * Switches the frame to the job at key_. The view's row is selected first because in tree view
     * the new job is read back from that selection; then listeners, static fields, hierarchy and
     * waiting text are updated before the details are shown.
     */
    private void fetchAndUpdate(){
        // Flat view selects by row index in the model; tree view selects the single row key_ in
        // the hierarchy table.
        if ( this.activityMonitor.isFlatView() ) {
        		dataModel.setRowSelection(key_);
        }
        else {
        	jobHierarchyViewPanel.getTable().setRowSelectionInterval(key_, key_);
        }
        // The listener moves from the old job to the new one, so later events keep matching the
        // job on display.
        job.removeListener(this);
		if ( this.activityMonitor.isFlatView() )  {
        		job = dataModel.getJobAtIndex(key_);
		} else  {
			// Only the first selected job is used; it is looked up in the tree panel's job map by
			// its job ID.
			job = (JobData)jobHierarchyViewPanel.getJobDataMap().get(jobHierarchyViewPanel.getSelectedJobs()[0].getJobId());
		}
        job.addListener(this);
        updateOverviewStaticFields();
        // Rebuilds the hierarchy tab around the new job using the map given to the constructor.
        jobHierarchyPanel.initJobHierarchy(jobDataMap,jobParentChildMap,job);
        updateSelectively();
        // A null size array makes the next setTryEntry start the selected try over for the new job
        // instead of continuing the old one's counts.
        currentTryDataSizes = null;
        // Cached details are shown at once. Otherwise a worker fetches them with
        // channel.getDetails in its construct step, and its finished step calls update, replacing
        // the waiting text.
        if (channel.isJobInDetailsCache(job))
            update();
        else {
            SwingWorker worker = new SwingWorker()
            {
                public Object construct()
                {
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
    
    /**
     * Package-level hook: when any of the three text areas still shows the waiting message, all
     * three are set to it and the details for the current row are fetched again through
     * fetchJobDetailsForKey.
     */
    void setWaitingString() {
	/*
	 * if any text area still shows the waiting message, show it in all
	 * of them and fetch the job details again
	 */
	String message = "Fetching job details. Please wait.";
    	// Comparing with the message text is the only way this method tells that a fetch has not
    	// yet replaced the waiting text.
    	if (message.equals(fileList.getText()) || message.equals(statusList.getText()) ||
    		message.equals(tryStatusList.getText())) {
    		fileList.setText(message);
   	        statusList.setText(message);
    		tryStatusList.setText(message);
    		fetchJobDetailsForKey();
    	}
    }

    /**
     * Rebuilds the file list from the job's file entries. One entry can hold several lines; they
     * are split on newlines and deduplicated in first-seen order, so entries "a\nb" and "b\nc"
     * show as a, b and c.
     */
    private void updateFileList(){

        // Cleared first so a job with no file entries shows an empty list rather than the previous
        // job's files.
        fileList.setText("");
        int fileCount = job.getFileEntryCount();

        if(debug){
            if (fileCount > 0)
                System.out.println("JobDetailsFrame.updateFileList - reading file data for job " + job.getJobId());
            else
                System.out.println("JobDetailsFrame.updateFileList - empty file data for job " + job.getJobId());
        }

        if (fileCount > 0){
            fileList.setText("");

            LinkedHashSet<String> fileEntries = job.getFileEntries();

            // Split the entries into lines and drop duplicates, keeping their order.
            LinkedHashSet<String> fullSet = new LinkedHashSet<>();

            for (String e:fileEntries) {

                // A single entry whose first character is NUL, with a file count of 1, leaves the
                // list empty.
                if (fileEntries.size() == 1 && fileCount == 1 && e.charAt(0) == '\0') {
                    break;
                }

                // Splitting on newlines lets one entry add several files, each deduplicated on its
                // own.
                String[] tempEntry = e.toString().split("\n");

                for (int t = 0; t < tempEntry.length; t++) {
                    fullSet.add(tempEntry[t]);
                }
            }

            // Only the last line can be the truncation marker, since the set holds each line once;
            // when it is, the localized truncated note is written after it.
            for (String entry : fullSet) {
                if (entry.equals(fullSet.toArray()[(fullSet.size() - 1)]) && entry.equals(ActivityMonitorConstants.FILES_FILE_KEY_TRUNCATED ) ) {
                    fileList.append(entry + StringLocalizer.localizeMiscellaneousText("file-list-truncated") + "\n");
                } else {
                    // Empty lines are dropped. A line ending in NUL is written without that
                    // character and without a newline; every other line gets a newline.
                    if (entry.length() > 0) {
                        if (entry.charAt(entry.length() - 1) == '\0') {
                            fileList.append(entry.substring(0, entry.length() - 1));
                        } else {
                            fileList.append(entry + "\n");
                        }
                    }
                }
            }
        }
    }

    /**
     * Fills the detailed-status tab for the try chosen in the spinner: summary labels for the most
     * recent try come from the job's fields, then setTryEntry adds the try's new lines and the
     * spinner is widened to the current try count.
     */
    private void updateDetails(){

        int noEntries = job.getRecordedTryCount();
        int currentTryNumber = tryNumberSpinner.getCurrentValue();

        // Nothing is read while the job has no recorded tries; the tab keeps its labels and only
        // the spinner's enablement is set.
        if(noEntries > 0 && currentTryNumber > 0){

            // For the most recent try the labels are first filled from the job's own fields, so
            // they show current values even before try lines arrive; the try lines parsed below
            // can then overwrite the same labels.
            if(currentTryNumber == job.getRecordedTryCount()){

              tryJobPid.setText(
                  JobDataFormatter.getDisplayString(
                          19,job));

              tryDestinationStorageUnit.setText(
                  JobDataFormatter.getDisplayString(
                          12,job));

              tryMediaServer.setText(
                  JobDataFormatter.getDisplayString(
                          8,job));

              trySessionId.setText(
                  JobDataFormatter.getDisplayString(
                          52,job));


              tryMediaToEject.setText(
                  JobDataFormatter.getDisplayString(
                          53,job));

              tryKBytesPerSecond.setText(
                  JobDataFormatter.getDisplayString(
                            48,job));

                // Raw field text is used for these labels, while the ones above go through
                // JobDataFormatter.
                tryStarted.setText(
                  job.getFieldValue(38));

                tryElapsed.setText(
                  job.getFieldValue(39).toString());

                tryKBytesWritten.setText(
                  job.getFieldValue(15).toString());

                tryFilesWritten.setText(
                  job.getFieldValue(16).toString());

              m_transportTypeVal.setText(
                  JobDataFormatter.getDisplayString(
                          67, job));

                tryEstimateKBytesWritten.setText(
                  job.getFieldValue(30).toString());

                tryEstimateFile.setText(
                  job.getFieldValue(31).toString());

                tryCurrentFile.setText(
                  job.getFieldValue(17).toString());

                // The tooltip repeats the current file so a long path can be read in full.
                tryCurrentFile.setToolTipText(
                  job.getFieldValue(17).toString());
            }

            // Adds any try lines not yet shown, then widens the spinner to the new try count, for
            // example from 2 to 3 when a retry starts.
            setTryEntry(currentTryNumber);
            tryNumberSpinner.setMaximumValue(noEntries);
        }

        // Lays out the frame again so changed label widths take effect.
        validate();
        // The spinner can be used only when there is more than one try to choose from.
        tryNumberSpinner.setEnabled(noEntries > 1);
    }

    /**
     * Localizes the next token as an EMM error text and gives an empty string when there is no
     * translation. It consumes one token of the tokenizer shared with setTryEntry.
     */
    private String getEMMStatusString( StringTokenizer st){

        String returnval = null;
        returnval = StringLocalizer.localizeEmmErrorText((st.nextToken()));
        if (returnval == null )
            returnval = "";
        return returnval;
    }

    /**
     * Reads up to 12 tokens of an MDS retry reason into the localized retry line. Position 1 is
     * the reason, 3 a number, 4 a robot type, 10 is read and dropped, and the others are text; so
     * 12 tokens yield 11 parameters and the last array slot stays null. Tokens past the end of the
     * line come through as null.
     */
    private String getFullMDSRetryString( StringTokenizer st ){

        String returnval = null;
        String temp = null;

        final int TOKEN_MDS_RETRY_REASON = 1;
        final int TOKEN_ROBOT_TYPE_NUMBER = 3;
        final int TOKEN_ROBOT_TYPE = 4;
        final int TOKEN_VERSION = 10;
        final int MAX_TOKENS = 12;

        int index = 0;
        String reasonParams[] = new String[MAX_TOKENS];
        String robtype;

        // Loops a fixed 12 times so the parameter positions line up with the message even when the
        // line ends early.
        for(int tokenCount = 0; tokenCount < MAX_TOKENS; tokenCount++){
            temp = null;
            if ( st.hasMoreTokens() )
                temp = st.nextToken();

            // Positions are one-based so that they can be matched against the TOKEN_ constants
            // above.
            int indexToBeWritten = tokenCount + 1;
            switch (indexToBeWritten){

                // Reason text, or N/A when the reason has no translation.
                case TOKEN_MDS_RETRY_REASON  :
                    reasonParams[index++] = getMDSRetryReason(temp);
                    break;
                // Number passed through getMDSint, so a negative value shows as N/A.
                case TOKEN_ROBOT_TYPE_NUMBER :
                    reasonParams[index++] = getMDSint(temp);
                    break;
                // The robot type number is replaced by the provider's display name, or by N/A when
                // that name is empty.
                case TOKEN_ROBOT_TYPE :
                    reasonParams[index] = getMDSint(temp);
                        robtype = RobotTypeProvider.getDisplayName(
                                Integer.parseInt(reasonParams[index]));

                        if (robtype.equals("")) {
                            reasonParams[index] = StringLocalizer.localizeMiscellaneousText("text-N/A");
                        }
                        else {
                            reasonParams[index] = robtype;
                        }
                        index++;
                    break;
                case TOKEN_VERSION :
                    // the version token is skipped
                        break;
                // Text tokens go through getMDSString, which turns null or *NULL* into N/A.
                default :
                    reasonParams[index++] = getMDSString(temp);
            }
        }

        // The filled parameters are substituted into the localized MDS retry template.
        returnval = StringLocalizer.localizeJobDetailsStatusLine(
                              TRY_FILE_KEY_MDS_RETRY,reasonParams);
          reasonParams = null;
          return returnval;
    }

    /**
     * Builds the localized pending-action line from exactly 12 tokens read in order; fewer tokens
     * make nextToken throw NoSuchElementException. Two slots are decoded further: slot 3 through
     * the density provider and slot 4 into read or write text.
     */
    private String getFullMDSPendActString( StringTokenizer st){

        String returnval = null;
        String density;

        String[] reasonParams = new String[12];

        // 12 tokens here
        reasonParams[0] = getMDSPendingActionReason(st.nextToken());
        reasonParams[1] = getMDSString(st.nextToken());
        reasonParams[2] = getMDSString(st.nextToken());

        // Density number becomes its display name, or N/A when the provider returns an empty name.
        reasonParams[3] = getMDSint(st.nextToken());
        density = DensityTypeProvider.getDisplayName(Integer.parseInt(reasonParams[3]));

        if (density.equals("")) {
            reasonParams[3] = StringLocalizer.localizeMiscellaneousText("text-N/A");
        }
        else {
            reasonParams[3] = density;
        }

        // Slot 4 first goes through getMDSint and is then replaced by a word chosen from its
        // number.
        reasonParams[4] = getMDSint(st.nextToken());

        // 82 gives the read text, 87 the write text, and any other number N/A.
        if (Integer.parseInt(reasonParams[4]) == 82) {
            reasonParams[4] = StringLocalizer.localizeMiscellaneousText("text-read");
        }
        else if (Integer.parseInt(reasonParams[4]) == 87) {
            reasonParams[4] = StringLocalizer.localizeMiscellaneousText("text-write");
        }
        else {
            reasonParams[4] = StringLocalizer.localizeMiscellaneousText("text-N/A");
        }

        reasonParams[5] = getMDSString(st.nextToken());
        reasonParams[6] = getMDSString(st.nextToken());

        // Numeric slots: a negative value shows as N/A, any other value as its digits.
        reasonParams[7] = getMDSint(st.nextToken());
        reasonParams[8] = getMDSint(st.nextToken());

        reasonParams[9] = getMDSString(st.nextToken());
        reasonParams[10] = getMDSint(st.nextToken());
        reasonParams[11] = getMDSint(st.nextToken());

        // The filled parameters are substituted into the localized pending-action template.
        returnval = StringLocalizer.localizeJobDetailsStatusLine(
                            TRY_FILE_KEY_MDS_PEND_ACT,reasonParams);

        reasonParams = null;
        return returnval;
    }

    /**
     * Localized retry reason, or N/A when the value has no translation.
     */
    private String getMDSRetryReason(String value){

        String returnval = null;
        returnval = StringLocalizer.localizeMDSRetryReasonText(value);
        if (returnval == null) {
             returnval = StringLocalizer.localizeMiscellaneousText("text-N/A");
        }
        return returnval;
    }

    /**
     * Localized pending-action reason, or N/A when the value has no translation.
     */
    private String getMDSPendingActionReason(String value){

        String returnval = null;
        returnval = StringLocalizer.localizeMDSPendingReasonText(value);
        if (returnval == null)
            returnval = StringLocalizer.localizeMiscellaneousText("text-N/A");

        return returnval;
    }

    /**
     * Returns the number text unchanged unless it is negative: "5" stays "5" and "-1" becomes N/A.
     * Non-numeric text, null included, makes parseInt throw NumberFormatException.
     */
    private String getMDSint(String value){

        String returnval = null;
        int v = Integer.parseInt(value);

        if (v < 0 )
            returnval = StringLocalizer.localizeMiscellaneousText("text-N/A");
        else
            returnval = value;

        return returnval;
    }

    /**
     * Null and the placeholder *NULL* both become N/A; any other text passes through unchanged.
     */
    private String getMDSString(String value){

        if ((value == null) || (value.equals("*NULL*"))) {
            value = StringLocalizer.localizeMiscellaneousText("text-N/A");
        }
        return value;
    }

    /**
     * Parses the lines of one try that have not been shown yet and appends them in time order to
     * the detailed-status pane, also setting the try's summary labels. Each line is a key, a space
     * and a value; most values start with a time that becomes the sort key. Begin/end pairs split
     * across calls are joined through the state fields.
     */
    void setTryEntry(int tryEntry) {
        StringTokenizer st = null;
        String buffer = null;
        String key = null;
        String value = null;
        String[] params = null;
        String status = null;
        String hashKey = null;
        String remaining = null;
        int pos = 0;

        Long startTime = null;
        Long time = null;
        Iterator itr = null;

        String source = null;
        String destination = null;
        String mediaServer = null;

        ElapsedTimeInfo operationInfo = null;
        String operationKey = null;
        String operation = null;
        String snapshotOperation = null;

        ElapsedTimeInfo synthReaderInfo = null;
        String backupId = null;
        String synthReaderMediaId = null;
        String reader = null;

        ElapsedTimeInfo mountInfo = null;
        String mountMediaId = null;

        ElapsedTimeInfo positionInfo = null;
        String positionMediaId = null;
        String positionFileNumber = null;

        // Starting over happens when a different try is selected, when no counts exist yet, or
        // when the try count has outgrown the array; it clears the pane, every read count and
        // every open begin event, so the whole try is read again.
        if (currentTryData != tryNumberSpinner.getCurrentValue() || currentTryDataSizes == null
                || currentTryDataSizes.length < job.getRecordedTryCount()) {
            tryStatusList.setText("");

            currentTryDataSizes = new int[job.getRecordedTryCount()];
            for (int i = 0; i < currentTryDataSizes.length; i++) {
                currentTryDataSizes[i] = 0;
            }

            connectStartTime = null;
            eraseMediaId = null;
            eraseStartTime = null;
            labelMediaId = null;
            labelStartTime = null;
            mountHashtable = null;
            mountStartTime = null;
            operationStack = null;
            positionHashtable = null;
            positionStartTime = null;
            readStartTime = null;
            restoringFromImageStartTime = null;
            synthReaderHashtable = null;
            synthReaderIndex = 1;
            synthWriterStartTime = null;
            writeStartTime = null;
        }
        if (tryStatusList.getText().length() == 0) {
            tryStatusList.setText("");
        }

        // status lines keyed by time so that they are shown in time order
        TreeMap treeMap = new TreeMap();
        // Live key view of the map, which getNewKey checks to keep keys unique. Keys are strings
        // compared as text, so times of equal length sort as numbers do. Ordering covers only the
        // lines of this call; they are appended after what the pane already holds.
        Set keysOfMap = treeMap.keySet();

        Vector tryData = null;
        // Asks only for lines past the count already shown for this try: with 4 lines read, the
        // fifth onward come back. A try index beyond the array leaves tryData null.
        if (currentTryDataSizes.length > tryEntry - 1) {
            tryData = job.getTryStoreAdditions(tryEntry - 1, currentTryDataSizes[tryEntry - 1]);
        }

        // Nothing new to show: the counts and currentTryData stay as they were, so the next call
        // asks for the same lines again.
        if (tryData == null || tryData.size() == 0) {
            return;
        } else {
            // Recorded only once data has arrived, so a try with no lines keeps triggering a
            // restart when selected.
            currentTryData = tryNumberSpinner.getCurrentValue();

            if (debug) System.out.println("JobDetailsFrame.setTryEntry - parsing data for try " + tryEntry + " of job " + job.getJobId());
            for (int i = 0; i < tryData.size(); i++) {
                buffer = (String)tryData.elementAt(i);
                // The key runs up to the first space and the value is the rest; a line without a
                // space makes indexOf return -1 and substring throw.
                pos = buffer.indexOf(" ");
                key = buffer.substring(0, pos);
                value = buffer.substring(pos + 1);
                if (debug) System.out.println("    try data [" + i + "]: " + buffer);

                // Summary keys such as the PID, sizes and rate write straight into their labels
                // and add no line to the pane.
                if (key.equals(TRY_FILE_KEY_ACTIVE_PID)) {
                    tryJobPid.setText(((value != null) ? value : ""));
                } else if (key.equals(TRY_FILE_KEY_STARTED)) {
                    if (value != null) {
                        startTime = new Long(value);
                        time = startTime;
                        if (startTime.longValue() > 0) {
                            tryStarted.setText(JobDataFormatter.getTimeDateDisplayString(new Long(startTime.longValue())));
                        } else {
                            tryStarted.setText("");
                        }
                    } else {
                        tryStarted.setText("");
                    }
                } else if (key.equals(TRY_FILE_KEY_ENDED)) {
                    if (value != null) {
                        time = new Long(value);
                        if (startTime != null && startTime.longValue() > 0) {
                            tryElapsed.setText(JobDataFormatter.getTimeElapsedDisplayString(startTime, time));
                            tryEnded.setText(JobDataFormatter.getTimeDateDisplayString(new Long(time.longValue())));
                        } else {
                            tryElapsed.setText("");
                            tryEnded.setText("");
                        }
                        startTime = null;
                    } else {
                        tryElapsed.setText("");
                        tryEnded.setText("");
                    }
                } else if (key.equals(TRY_FILE_KEY_DESTINATION_MEDIA_SERVER)) {
                    destination = value;
                    mediaServer = destination;
                    if (source != null && destination != null) {
                        params = new String[2];
                        params[0] = source;
                        params[1] = destination;
                        mediaServer = SharedUtil.format(StringLocalizer.localizeMiscellaneousText("source-to-destination-template"), params);
                        params = null;
                    }
                    tryMediaServer.setText(mediaServer);
                    mediaServer = null;
                } else if (key.equals(TRY_FILE_KEY_SOURCE_MEDIA_SERVER)) {
                    source = value;
                    mediaServer = source;
                    if (source != null && destination != null) {
                        params = new String[2];
                        params[0] = source;
                        params[1] = destination;
                        mediaServer = SharedUtil.format(StringLocalizer.localizeMiscellaneousText("source-to-destination-template"), params);
                        params = null;
                    }
                    tryMediaServer.setText(mediaServer);
                    mediaServer = null;
                } else if (key.equals(TRY_FILE_KEY_SOURCE_STORAGE_UNIT)) {
                    trySourceStorageUnit.setText(value);
                } else if (key.equals(TRY_FILE_KEY_DESTINATION_STORAGE_UNIT)) {
                    tryDestinationStorageUnit.setText(value);
                } else if (key.equals(TRY_FILE_KEY_KILOBYTES)) {
                    tryKBytesWritten.setText(((value != null) ? value : ""));
                } else if (key.equals(TRY_FILE_KEY_FILES)) {
                    tryFilesWritten.setText(((value != null) ? value : ""));
                } else if (key.equals(TRY_FILE_KEY_KBYTES_PER_SECOND)) {
                    tryKBytesPerSecond.setText(((value != null) ? value : ""));
                } else if (key.equals(TRY_FILE_KEY_STATUS)) {
                    status = ((value != null) ? value : "");
                } else if (key.equals(TRY_FILE_KEY_NUMBER_OF_IMAGES_REQUIRED)) {
                    if (value != null) {
                        st = new StringTokenizer(value);
                        time = new Long(st.nextToken());
                        params = new String[2];
                        params[0] = JobDataFormatter.getTimeDateDisplayString(new Long(time.longValue()));
                        params[1] = st.nextToken();
                        // Two lines with the same time would overwrite each other in the map, so
                        // getNewKey appends # until the key is free.
                        hashKey = getNewKey(time + "", keysOfMap);
                        treeMap.put(hashKey, StringLocalizer.localizeJobDetailsStatusLine(TRY_FILE_KEY_NUMBER_OF_IMAGES_REQUIRED, params) + "\n");
                        st = null;
                        params = null;
                    }
                } else if (key.equals(TRY_FILE_KEY_MEDIA_ID_NEEDED)) {
                    if (value != null) {
                        st = new StringTokenizer(value);
                        time = new Long(st.nextToken());
                        params = new String[2];
                        params[0] = JobDataFormatter.getTimeDateDisplayString(new Long(time.longValue()));
                        params[1] = st.nextToken();
                        hashKey = getNewKey(time + "", keysOfMap);
                        treeMap.put(hashKey, StringLocalizer.localizeJobDetailsStatusLine(TRY_FILE_KEY_MEDIA_ID_NEEDED, params) + "\n");
                        st = null;
                        params = null;
                    }
                } else if (key.equals(TRY_FILE_KEY_CONNECTING)) {
                    if (value != null) {
                        connectStartTime = new Long(value);
                        time = connectStartTime;
                        params = new String[1];
                        params[0] = JobDataFormatter.getTimeDateDisplayString(new Long(connectStartTime.longValue()));
                        hashKey = getNewKey(time + "", keysOfMap);
                        treeMap.put(hashKey, StringLocalizer.localizeJobDetailsStatusLine(TRY_FILE_KEY_CONNECTING, params) + "\n");
                        params = null;
                    }
                } else if (key.equals(TRY_FILE_KEY_CONNECTED)) {
                    if (value != null && connectStartTime != null) {
                        time = new Long(value);
                        params = new String[2];
                        params[0] = JobDataFormatter.getTimeDateDisplayString(new Long(time.longValue()));
                        params[1] = JobDataFormatter.getTimeElapsedDisplayString(connectStartTime, time);
                        hashKey = getNewKey(time + "", keysOfMap);
                        treeMap.put(hashKey, StringLocalizer.localizeJobDetailsStatusLine(TRY_FILE_KEY_CONNECTED, params) + "\n");
                        params = null;
                    }
                } else if (key.equals(TRY_FILE_KEY_MOUNTING)) {
                    if (value != null) {
                        st = new StringTokenizer(value);
                        mountStartTime = new Long(st.nextToken());
                        time = mountStartTime;
                        mountMediaId = st.nextToken();
                        if (mountHashtable == null) {
                            mountHashtable = new Hashtable();
                        }
                        mountInfo = new ElapsedTimeInfo(mountMediaId, mountStartTime);
                        mountHashtable.put(mountMediaId, mountInfo);
                        params = new String[2];
                        params[0] = JobDataFormatter.getTimeDateDisplayString(new Long(mountStartTime.longValue()));
                        params[1] = mountMediaId;
                        hashKey = getNewKey(time + "", keysOfMap);
                        treeMap.put(hashKey, StringLocalizer.localizeJobDetailsStatusLine(TRY_FILE_KEY_MOUNTING, params) + "\n");
                        st = null;
                        params = null;
                    }
                } else if (key.equals(TRY_FILE_KEY_MOUNTED)) {
                    if (value != null) {
                        st = new StringTokenizer(value);
                        time = new Long(st.nextToken());
                        if (st.hasMoreElements()) {
                            mountMediaId = st.nextToken();
                            if (mountHashtable != null && mountHashtable.containsKey(mountMediaId)) {
                                mountInfo = (ElapsedTimeInfo)mountHashtable.get(mountMediaId);
                                if (mountInfo != null) {
                                    params = new String[3];
                                    params[0] = JobDataFormatter.getTimeDateDisplayString(new Long(time.longValue()));
                                    params[1] = mountMediaId;
                                    params[2] = JobDataFormatter.getTimeElapsedDisplayString(mountInfo.startTime, time);
                                    hashKey = getNewKey(time + "", keysOfMap);
                                    treeMap.put(hashKey, StringLocalizer.localizeJobDetailsStatusLine(TRY_FILE_KEY_MOUNTED, params) + "\n");
                                    mountHashtable.remove(mountMediaId);
                                    // The table is set back to null once empty, the same state as
                                    // before any mount.
                                    if (mountHashtable.size() == 0) {
                                        mountHashtable = null;
                                    }
                                } else {
                                    params = new String[2];
                                    params[0] = JobDataFormatter.getTimeDateDisplayString(new Long(time.longValue()));
                                    params[1] = mountMediaId;
                                    hashKey = getNewKey(time + "", keysOfMap);
                                    treeMap.put(hashKey, StringLocalizer.localizeJobDetailsStatusLine(MOUNTED_NO_TIME, params) + "\n");
                                }
                            } else {
                                params = new String[2];
                                params[0] = JobDataFormatter.getTimeDateDisplayString(new Long(time.longValue()));
                                params[1] = mountMediaId;
                                hashKey = getNewKey(time + "", keysOfMap);
                                treeMap.put(hashKey, StringLocalizer.localizeJobDetailsStatusLine(MOUNTED_NO_TIME, params) + "\n");
                            }
                        } else if (mountStartTime != null) {
                            params = new String[3];
                            params[0] = JobDataFormatter.getTimeDateDisplayString(new Long(time.longValue()));
                            if (mountMediaId != null) {
                                params[1] = mountMediaId;
                            } else {
                                params[1] = "";
                            }
                            params[2] = JobDataFormatter.getTimeElapsedDisplayString(mountStartTime, time);
                            hashKey = getNewKey(time + "", keysOfMap);
                            treeMap.put(hashKey, StringLocalizer.localizeJobDetailsStatusLine(TRY_FILE_KEY_MOUNTED, params) + "\n");
                        } else {
                            params = new String[2];
                            params[0] = JobDataFormatter.getTimeDateDisplayString(new Long(time.longValue()));
                            if (mountMediaId != null) {
                                params[1] = mountMediaId;
                            } else {
                                params[1] = "";
                            }
                            hashKey = getNewKey(time + "", keysOfMap);
                            treeMap.put(hashKey, StringLocalizer.localizeJobDetailsStatusLine(MOUNTED_NO_TIME, params) + "\n");
                        }
                        // The single-mount fields are cleared after any MOUNTED line, so a second
                        // ID-less MOUNTED falls to the no-time message.
                        mountInfo = null;
                        mountStartTime = null;
                        mountMediaId = null;
                        st = null;
                        params = null;
                    }
                } else if (key.equals(TRY_FILE_KEY_POSITIONING)) {
                    if (value != null) {
                        st = new StringTokenizer(value);
                        positionStartTime = new Long(st.nextToken());
                        time = positionStartTime;
                        if (st.hasMoreElements()) {
                            positionMediaId = st.nextToken();
                        } else {
                            positionMediaId = "";
                        }
                        if (st.hasMoreElements()) {
                            positionFileNumber = st.nextToken();
                        } else {
                            positionFileNumber = "";
                        }
                        if (positionHashtable == null) {
                            positionHashtable = new Hashtable();
                        }
                        positionInfo = new ElapsedTimeInfo(positionMediaId, positionStartTime);
                        positionHashtable.put(positionMediaId, positionInfo);
                        params = new String[3];
                        params[0] = JobDataFormatter.getTimeDateDisplayString(new Long(positionStartTime.longValue()));
                        params[1] = positionMediaId;
                        params[2] = positionFileNumber;
                        hashKey = getNewKey(time + "", keysOfMap);
                        treeMap.put(hashKey, StringLocalizer.localizeJobDetailsStatusLine(TRY_FILE_KEY_POSITIONING, params) + "\n");
                        st = null;
                        positionFileNumber = null;
                        params = null;
                    }
                } else if (key.equals(TRY_FILE_KEY_POSITIONED)) {
                    if (value != null) {
                        st = new StringTokenizer(value);
                        time = new Long(st.nextToken());
                        if (st.hasMoreElements()) {
                            positionMediaId = st.nextToken();
                            if (positionHashtable != null && positionHashtable.containsKey(positionMediaId)) {
                                positionInfo = (ElapsedTimeInfo)positionHashtable.get(positionMediaId);
                                if (positionInfo != null) {
                                    params = new String[3];
                                    params[0] = JobDataFormatter.getTimeDateDisplayString(new Long(time.longValue()));
                                    params[1] = positionMediaId;
                                    params[2] = JobDataFormatter.getTimeElapsedDisplayString(positionInfo.startTime, time);
                                    hashKey = getNewKey(time + "", keysOfMap);
                                    treeMap.put(hashKey, StringLocalizer.localizeJobDetailsStatusLine(TRY_FILE_KEY_POSITIONED, params) + "\n");
                                    positionHashtable.remove(positionMediaId);
                                    if (positionHashtable.size() == 0) {
                                        positionHashtable = null;
                                    }
                                } else {
                                    params = new String[2];
                                    params[0] = JobDataFormatter.getTimeDateDisplayString(new Long(time.longValue()));
                                    params[1] = positionMediaId;
                                    hashKey = getNewKey(time + "", keysOfMap);
                                    treeMap.put(hashKey, StringLocalizer.localizeJobDetailsStatusLine(POSITIONED_NO_TIME, params) + "\n");
                                }
                            } else {
                                params = new String[2];
                                params[0] = JobDataFormatter.getTimeDateDisplayString(new Long(time.longValue()));
                                params[1] = positionMediaId;
                                hashKey = getNewKey(time + "", keysOfMap);
                                treeMap.put(hashKey, StringLocalizer.localizeJobDetailsStatusLine(POSITIONED_NO_TIME, params) + "\n");
                            }
                        } else if (positionStartTime != null) {
                            params = new String[3];
                            params[0] = JobDataFormatter.getTimeDateDisplayString(new Long(time.longValue()));
                            if (positionMediaId != null) {
                                params[1] = positionMediaId;
                            } else {
                                params[1] = "";
                            }
                            params[2] = JobDataFormatter.getTimeElapsedDisplayString(positionStartTime, time);
                            hashKey = getNewKey(time + "", keysOfMap);
                            treeMap.put(hashKey, StringLocalizer.localizeJobDetailsStatusLine(TRY_FILE_KEY_POSITIONED, params) + "\n");
                        } else {
                            params = new String[2];
                            params[0] = JobDataFormatter.getTimeDateDisplayString(new Long(time.longValue()));
                            if (positionMediaId != null) {
                                params[1] = positionMediaId;
                            } else {
                                params[1] = "";
                            }
                            hashKey = getNewKey(time + "", keysOfMap);
                            treeMap.put(hashKey, StringLocalizer.localizeJobDetailsStatusLine(POSITIONED_NO_TIME, params) + "\n");
                        }
                        // Cleared after any POSITIONED line, so the next ID-less POSITIONED needs
                        // a new POSITIONING first.
                        positionInfo = null;
                        positionStartTime = null;
                        positionMediaId = null;
                        st = null;
                        params = null;
                    }
                } else if (key.equals(TRY_FILE_KEY_BEGIN_WRITING)) {
                    if (!syntheticBackup) {
                        if (value != null) {
                            writeStartTime = new Long(value);
                            time = writeStartTime;
                            params = new String[1];
                            params[0] = JobDataFormatter.getTimeDateDisplayString(new Long(writeStartTime.longValue()));
                            hashKey = getNewKey(time + "", keysOfMap);
                            treeMap.put(hashKey, StringLocalizer.localizeJobDetailsStatusLine(TRY_FILE_KEY_BEGIN_WRITING, params) + "\n");
                            params = null;
                        }
                    }
                } else if (key.equals(TRY_FILE_KEY_END_WRITING)) {
                    if (!syntheticBackup) {
                        if (value != null) {
                            time = new Long(value);
                            if (writeStartTime == null) {
                                params = new String[1];
                                params[0] = JobDataFormatter.getTimeDateDisplayString(new Long(time.longValue()));
                                hashKey = getNewKey(time + "", keysOfMap);
                                treeMap.put(hashKey, StringLocalizer.localizeJobDetailsStatusLine(END_WRITING_NO_TIME, params) + "\n");
                            } else {
                                params = new String[2];
                                params[0] = JobDataFormatter.getTimeDateDisplayString(new Long(time.longValue()));
                                params[1] = JobDataFormatter.getTimeElapsedDisplayString(writeStartTime, time);
                                hashKey = getNewKey(time + "", keysOfMap);
                                treeMap.put(hashKey, StringLocalizer.localizeJobDetailsStatusLine(TRY_FILE_KEY_END_WRITING, params) + "\n");
                                writeStartTime = null;
                            }
                            writeStartTime = null;
                            params = null;
                        }
                    }
                } else if (key.equals(TRY_FILE_KEY_BEGIN_READING)) {
                    if (!syntheticBackup) {
                        if (value != null) {
                            readStartTime = new Long(value);
                            time = readStartTime;
                            params = new String[1];
                            params[0] = JobDataFormatter.getTimeDateDisplayString(new Long(readStartTime.longValue()));
                            hashKey = getNewKey(time + "", keysOfMap);
                            treeMap.put(hashKey, StringLocalizer.localizeJobDetailsStatusLine(TRY_FILE_KEY_BEGIN_READING, params) + "\n");
                            params = null;
                        }
                    }
                } else if (key.equals(TRY_FILE_KEY_END_READING)) {
                    if (!syntheticBackup) {
                        if (value != null) {
                            if (readStartTime != null) {
                                time = new Long(value);
                                params = new String[2];
                                params[0] = JobDataFormatter.getTimeDateDisplayString(new Long(time.longValue()));
                                params[1] = JobDataFormatter.getTimeElapsedDisplayString(readStartTime, time);
                                hashKey = getNewKey(time + "", keysOfMap);
                                treeMap.put(hashKey, StringLocalizer.localizeJobDetailsStatusLine(TRY_FILE_KEY_END_READING, params) + "\n");
                                readStartTime = null;
                                params = null;
                            }
                        }
                    }
                } else if (key.equals(TRY_FILE_KEY_RESTORING_FROM_IMAGE)) {
                    if (value != null) {
                        st = new StringTokenizer(value);
                        restoringFromImageStartTime = new Long(st.nextToken());
                        time = restoringFromImageStartTime;
                        params = new String[2];
                        params[0] = JobDataFormatter.getTimeDateDisplayString(new Long(restoringFromImageStartTime.longValue()));
                        params[1] = st.nextToken();
                        hashKey = getNewKey(time + "", keysOfMap);
                        treeMap.put(hashKey, StringLocalizer.localizeJobDetailsStatusLine(TRY_FILE_KEY_RESTORING_FROM_IMAGE, params) + "\n");
                        st = null;
                        params = null;
                    }
                } else if (key.equals(TRY_FILE_KEY_RESTORED_FROM_IMAGE)) {
                    if (restoringFromImageStartTime != null && value != null) {
                        st = new StringTokenizer(value);
                        time = new Long(st.nextToken());
                        params = new String[3];
                        params[0] = JobDataFormatter.getTimeDateDisplayString(new Long(time.longValue()));
                        params[1] = st.nextToken();
                        params[2] = JobDataFormatter.getTimeElapsedDisplayString(restoringFromImageStartTime, time);
                        hashKey = getNewKey(time + "", keysOfMap);
                        treeMap.put(hashKey, StringLocalizer.localizeJobDetailsStatusLine(TRY_FILE_KEY_RESTORED_FROM_IMAGE, params) + "\n");
                        restoringFromImageStartTime = null;
                        st = null;
                        params = null;
                    }
                } else if (key.equals(TRY_FILE_KEY_ERASING)) {
                    if (value != null) {
                        st = new StringTokenizer(value);
                        eraseStartTime = new Long(st.nextToken());
                        time = eraseStartTime;
                        if (st.hasMoreElements()) {
                            eraseMediaId = st.nextToken();
                        } else {
                            eraseMediaId = "";
                        }
                        params = new String[2];
                        params[0] = JobDataFormatter.getTimeDateDisplayString(new Long(eraseStartTime.longValue()));
                        params[1] = eraseMediaId;
                        hashKey = getNewKey(time + "", keysOfMap);
                        treeMap.put(hashKey, StringLocalizer.localizeJobDetailsStatusLine(TRY_FILE_KEY_ERASING, params) + "\n");
                        st = null;
                        params = null;
                    }
                } else if (key.equals(TRY_FILE_KEY_ERASED)) {
                    if (eraseStartTime != null && value != null) {
                        params = new String[3];
                        time = new Long(value);
                        params[0] = JobDataFormatter.getTimeDateDisplayString(new Long(time.longValue()));
                        params[1] = eraseMediaId;
                        params[2] = JobDataFormatter.getTimeElapsedDisplayString(eraseStartTime, time);
                        hashKey = getNewKey(time + "", keysOfMap);
                        treeMap.put(hashKey, StringLocalizer.localizeJobDetailsStatusLine(TRY_FILE_KEY_ERASED, params) + "\n");
                        eraseStartTime = null;
                        eraseMediaId = null;
                        params = null;
                    }
                } else if (key.equals(TRY_FILE_KEY_LABELING)) {
                    if (value != null) {
                        st = new StringTokenizer(value);
                        labelStartTime = new Long(st.nextToken());
                        time = labelStartTime;
                        if (st.hasMoreElements()) {
                            labelMediaId = st.nextToken();
                        } else {
                            labelMediaId = "";
                        }
                        params = new String[2];
                        params[0] = JobDataFormatter.getTimeDateDisplayString(new Long(labelStartTime.longValue()));
                        params[1] = labelMediaId;
                        hashKey = getNewKey(time + "", keysOfMap);
                        treeMap.put(hashKey, StringLocalizer.localizeJobDetailsStatusLine(TRY_FILE_KEY_LABELING, params) + "\n");
                        st = null;
                        params = null;
                    }
                } else if (key.equals(TRY_FILE_KEY_LABELED)) {
                    if (labelStartTime != null && value != null) {
                        params = new String[3];
                        time = new Long(value);
                        params[0] = JobDataFormatter.getTimeDateDisplayString(new Long(time.longValue()));
                        params[1] = labelMediaId;
                        params[2] = JobDataFormatter.getTimeElapsedDisplayString(labelStartTime, time);
                        hashKey = getNewKey(time + "", keysOfMap);
                        treeMap.put(hashKey, StringLocalizer.localizeJobDetailsStatusLine(TRY_FILE_KEY_LABELED, params) + "\n");
                        labelStartTime = null;
                        labelMediaId = null;
                        params = null;
                    }
                } else if (key.equals(TRY_FILE_KEY_START_SYNTH_READER)) {
                    if (value != null) {
                        st = new StringTokenizer(value);
                        time = new Long(st.nextToken());
                        backupId = st.nextToken();
                        synthReaderMediaId = st.nextToken();
                        if (synthReaderHashtable == null) {
                            synthReaderHashtable = new Hashtable();
                        }
                        reader = (new Integer(synthReaderIndex++)).toString();
                        synthReaderInfo = new ElapsedTimeInfo(reader, time);
                        synthReaderHashtable.put(backupId, synthReaderInfo);
                        // Parameters are ordered time, reader number, fourth token, backup ID and
                        // media ID, which differs from the order of the tokens in the line.
                        params = new String[5];
                        params[0] = JobDataFormatter.getTimeDateDisplayString(new Long(time.longValue()));
                        params[1] = reader;
                        params[2] = st.nextToken();
                        params[3] = backupId;
                        params[4] = synthReaderMediaId;
                        hashKey = getNewKey(time + "", keysOfMap);
                        treeMap.put(hashKey, StringLocalizer.localizeJobDetailsStatusLine(TRY_FILE_KEY_START_SYNTH_READER, params) + "\n");
                        backupId = null;
                        synthReaderMediaId = null;
                        reader = null;
                        st = null;
                        params = null;
                    }
                } else if (key.equals(TRY_FILE_KEY_END_SYNTH_READER)) {
                    if (synthReaderHashtable != null) {
                        st = new StringTokenizer(value);
                        time = new Long(st.nextToken());
                        backupId = st.nextToken();
                        synthReaderInfo = (ElapsedTimeInfo)synthReaderHashtable.get(backupId);
                        if (synthReaderInfo != null) {
                            params = new String[3];
                            params[0] = JobDataFormatter.getTimeDateDisplayString(new Long(time.longValue()));
                            params[1] = synthReaderInfo.id;
                            params[2] = JobDataFormatter.getTimeElapsedDisplayString(synthReaderInfo.startTime, time);
                            hashKey = getNewKey(time + "", keysOfMap);
                            treeMap.put(hashKey, StringLocalizer.localizeJobDetailsStatusLine(TRY_FILE_KEY_END_SYNTH_READER, params) + "\n");
                            synthReaderHashtable.remove(backupId);
                            if (synthReaderHashtable.size() == 0) {
                                synthReaderHashtable = null;
                            }
                        }
                        backupId = null;
                        synthReaderInfo = null;
                        st = null;
                        params = null;
                    }
                } else if (key.equals(TRY_FILE_KEY_START_SYNTH_WRITER)) {
                    if (value != null) {
                        st = new StringTokenizer(value);
                        synthWriterStartTime = new Long(st.nextToken());
                        time = synthWriterStartTime;
                        params = new String[2];
                        params[0] = JobDataFormatter.getTimeDateDisplayString(synthWriterStartTime);
                        params[1] = st.nextToken();
                        hashKey = getNewKey(time + "", keysOfMap);
                        treeMap.put(hashKey, StringLocalizer.localizeJobDetailsStatusLine(TRY_FILE_KEY_START_SYNTH_WRITER, params) + "\n");
                        st = null;
                        params = null;
                    }
                } else if (key.equals(TRY_FILE_KEY_END_SYNTH_WRITER)) {
                    if (value != null) {
                        time = new Long(value);
                        params = new String[2];
                        params[0] = JobDataFormatter.getTimeDateDisplayString(time);
                        params[1] = JobDataFormatter.getTimeElapsedDisplayString(synthWriterStartTime, time);
                        hashKey = getNewKey(time + "", keysOfMap);
                        treeMap.put(hashKey, StringLocalizer.localizeJobDetailsStatusLine(TRY_FILE_KEY_END_SYNTH_WRITER, params) + "\n");
                        synthWriterStartTime = null;
                        params = null;
                    }
                } else if (key.equals(TRY_FILE_KEY_WAITING_FOR_TERMINATION)) {
                    if (value != null) {
                        time = new Long(value);
                        params = new String[1];
                        params[0] = JobDataFormatter.getTimeDateDisplayString(time);
                        hashKey = getNewKey(time + "", keysOfMap);
                        treeMap.put(hashKey, StringLocalizer.localizeJobDetailsStatusLine(TRY_FILE_KEY_WAITING_FOR_TERMINATION, params) + "\n");
                        params = null;
                    }
                } else if (key.equals(TRY_FILE_KEY_WRONG_MEDIA_FORMAT)) {
                    if (value != null) {
                        params = new String[3];
                        remaining = value;
                        pos = remaining.indexOf(" ");
                        if (pos >= 0) {
                            time = new Long(remaining.substring(0, pos).trim());
                            params[0] = JobDataFormatter.getTimeDateDisplayString(new Long(time.longValue()));
                            remaining = remaining.substring(pos + 1);
                            pos = remaining.indexOf(" ");
                            if (pos >= 0) {
                                params[1] = remaining.substring(0, pos).trim();
                                params[2] = remaining.substring(pos + 1);
                                hashKey = getNewKey(time + "", keysOfMap);
                                treeMap.put(hashKey, StringLocalizer.localizeJobDetailsStatusLine(TRY_FILE_KEY_WRONG_MEDIA_FORMAT, params) + "\n");
                                remaining = null;
                                params = null;
                            }
                        }
                    }
                } else if (key.equals(TRY_FILE_KEY_WRONG_MEDIA_ID)) {
                    if (value != null) {
                        st = new StringTokenizer(value);
                        time = new Long(st.nextToken());
                        params = new String[3];
                        params[0] = JobDataFormatter.getTimeDateDisplayString(new Long(time.longValue()));
                        params[1] = st.nextToken();
                        params[2] = st.nextToken();
                        hashKey = getNewKey(time + "", keysOfMap);
                        treeMap.put(hashKey, StringLocalizer.localizeJobDetailsStatusLine(TRY_FILE_KEY_WRONG_MEDIA_ID, params) + "\n");
                        st = null;
                        params = null;
                    }
                } else if (key.equals(TRY_FILE_KEY_RESTARTING)) {
                    if (value != null) {
                        st = new StringTokenizer(value);
                        time = new Long(st.nextToken());
                        params = new String[3];
                        params[0] = JobDataFormatter.getTimeDateDisplayString(new Long(time.longValue()));
                        params[1] = st.nextToken();
                        params[2] = st.nextToken();
                        hashKey = getNewKey(time + "", keysOfMap);
                        treeMap.put(hashKey, StringLocalizer.localizeJobDetailsStatusLine(TRY_FILE_KEY_RESTARTING, params) + "\n");
                        st = null;
                        params = null;
                    }
                } else if (key.equals(TRY_FILE_KEY_SKIPPING_BACKUP_ID)) {
                    if (value != null) {
                        st = new StringTokenizer(value);
                        time = new Long(st.nextToken());
                        params = new String[2];
                        params[0] = JobDataFormatter.getTimeDateDisplayString(new Long(time.longValue()));
                        params[1] = st.nextToken();
                        hashKey = getNewKey(time + "", keysOfMap);
                        treeMap.put(hashKey, StringLocalizer.localizeJobDetailsStatusLine(TRY_FILE_KEY_SKIPPING_BACKUP_ID, params) + "\n");
                        st = null;
                        params = null;
                    }
                } else if (key.equals(TRY_FILE_KEY_IMPORT_BID_SUCCESSFUL)) {
                    if (value != null) {
                        st = new StringTokenizer(value);
                        time = new Long(st.nextToken());
                        params = new String[2];
                        params[0] = JobDataFormatter.getTimeDateDisplayString(new Long(time.longValue()));
                        params[1] = st.nextToken();
                        hashKey = getNewKey(time + "", keysOfMap);
                        treeMap.put(hashKey, StringLocalizer.localizeJobDetailsStatusLine(TRY_FILE_KEY_IMPORT_BID_SUCCESSFUL, params) + "\n");
                        st = null;
                        params = null;
                    }
                } else if (key.equals(TRY_FILE_KEY_REPLICATE_BID_SUCCESSFUL)) {
                    if (value != null) {
                        st = new StringTokenizer(value);
                        time = new Long(st.nextToken());
                        params = new String[2];
                        params[0] = JobDataFormatter.getTimeDateDisplayString(new Long(time.longValue()));
                        params[1] = st.nextToken();
                        hashKey = getNewKey(time + "", keysOfMap);
                        treeMap.put(hashKey, StringLocalizer.localizeJobDetailsStatusLine(TRY_FILE_KEY_REPLICATE_BID_SUCCESSFUL, params) + "\n");
                        st = null;
                        params = null;
                    }
                } else if (key.equals(TRY_FILE_KEY_IMPORT_BID_FAILED)) {
                    if (value != null) {
                        st = new StringTokenizer(value);
                        time = new Long(st.nextToken());
                        params = new String[3];
                        params[0] = JobDataFormatter.getTimeDateDisplayString(new Long(time.longValue()));
                        params[1] = st.nextToken();
                        params[2] = st.nextToken();
                        hashKey = getNewKey(time + "", keysOfMap);
                        treeMap.put(hashKey, StringLocalizer.localizeJobDetailsStatusLine(TRY_FILE_KEY_IMPORT_BID_FAILED, params) + "\n");
                        st = null;
                        params = null;
                    }
                } else if (key.equals(TRY_FILE_KEY_REPLICATE_BID_FAILED)) {
                    if (value != null) {
                        st = new StringTokenizer(value);
                        time = new Long(st.nextToken());
                        params = new String[3];
                        params[0] = JobDataFormatter.getTimeDateDisplayString(new Long(time.longValue()));
                        params[1] = st.nextToken();
                        params[2] = st.nextToken();
                        hashKey = getNewKey(time + "", keysOfMap);
                        treeMap.put(hashKey, StringLocalizer.localizeJobDetailsStatusLine(TRY_FILE_KEY_REPLICATE_BID_FAILED, params) + "\n");
                        st = null;
                        params = null;
                    }
                } else if (key.equals(TRY_FILE_KEY_BEGIN_OPERATION)) {
                    if (value != null) {
                        st = new StringTokenizer(value);
                        time = new Long(st.nextToken());
                        params = new String[2];
                        params[0] = JobDataFormatter.getTimeDateDisplayString(new Long(time.longValue()));
                        operationKey = null;
                        operation = null;
                        if (st.hasMoreTokens()) {
                            operationKey = st.nextToken();
                            if (operationKey.equals("CREATE_SNAPSHOT") || operationKey.equals("DELETE_SNAPSHOT")) {
                                snapshotOperation = operationKey;
                            } else {
                                snapshotOperation = null;
                            }
                            operation = StringLocalizer.localizeOperationText(operationKey);
                            if (operation != null && operation.length() > 0) {
                                params[1] = operation;
                                hashKey = getNewKey(time + "", keysOfMap);
                                treeMap.put(hashKey, StringLocalizer.localizeJobDetailsStatusLine(TRY_FILE_KEY_BEGIN_OPERATION, params) + "\n");
                                operationInfo = new ElapsedTimeInfo(operation, time);
                                if (operationStack == null) {
                                    operationStack = new Vector();
                                }
                                // Inserting at the end keeps the newest operation last, where
                                // END_OPERATION takes it from.
                                operationStack.insertElementAt(operationInfo, operationStack.size());
                            }
                        }
                        operationKey = null;
                        operation = null;
                        st = null;
                        params = null;
                    }
                } else if (key.equals(TRY_FILE_KEY_END_OPERATION)) {
                    if (operationStack != null && operationStack.size() > 0) {
                        operationInfo = (ElapsedTimeInfo)operationStack.elementAt(operationStack.size() - 1);
                        if (operationInfo != null) {
                            time = new Long(value);
                            params = new String[3];
                            params[0] = JobDataFormatter.getTimeDateDisplayString(new Long(time.longValue()));
                            params[1] = operationInfo.id;
                            params[2] = JobDataFormatter.getTimeElapsedDisplayString(operationInfo.startTime, time);
                            hashKey = getNewKey(time + "", keysOfMap);
                            treeMap.put(hashKey, StringLocalizer.localizeJobDetailsStatusLine(TRY_FILE_KEY_END_OPERATION, params) + "\n");
                            operationInfo = null;
                            operationStack.removeElementAt(operationStack.size() - 1);
                            if (operationStack.size() == 0) {
                                operationStack = null;
                            }
                        }
                        params = null;
                    }
                } else if (key.equals(TRY_FILE_KEY_SESSION_ID)) {
                    trySessionId.setText(((value != null) ? value : ""));
                } else if (key.equals(TRY_FILE_KEY_NUMBER_OF_TAPES_TO_EJECT)) {
                    tryMediaToEject.setText(((value != null) ? value : ""));
                } else if (key.equals(TRY_FILE_KEY_LOG)) {
                    if (value != null) {
                        params = new String[5];
                        remaining = value;
                        pos = remaining.indexOf(" ");
                        if (pos >= 0) {
                            time = new Long(remaining.substring(0, pos).trim());
                            params[0] = JobDataFormatter.getTimeDateDisplayString(new Long(time.longValue()));
                            remaining = remaining.substring(pos + 1);
                            pos = remaining.indexOf(" ");
                            if (pos >= 0) {
                                Integer sevCode = new Integer(remaining.substring(0, pos).trim());
                                params[1] = logSeverityMapper.getDisplayString(sevCode);
                                remaining = remaining.substring(pos + 1);
                                pos = remaining.indexOf(" ");
                                if (pos >= 0) {
                                    params[2] = remaining.substring(0, pos).trim();
                                    remaining = remaining.substring(pos + 1);
                                    pos = remaining.indexOf(" ");
                                    if (pos >= 0) {
                                        params[3] = remaining.substring(0, pos).trim();
                                        params[4] = remaining.substring(pos + 1);
                                        hashKey = getNewKey(time + "", keysOfMap);
                                        StringBuffer sbl = new StringBuffer();
                                        // severe log lines are marked so that they are shown highlighted
                                        if (sevCode.intValue() >= 16) {
                                            sbl.append("<FONT COLOR='RED'>");
                                        }
                                        sbl.append(StringLocalizer.localizeJobDetailsStatusLine(TRY_FILE_KEY_LOG, params));
                                        sbl.append("\n");
                                        treeMap.put(hashKey, sbl.toString());
                                        remaining = null;
                                        params = null;
                                    }
                                }
                            }
                        }
                    }
                } else if (key.equals(TRY_FILE_KEY_PROCESS)) {
                    st = new StringTokenizer(value);
                    time = new Long(st.nextToken());
                    params = new String[3];
                    params[0] = JobDataFormatter.getTimeDateDisplayString(new Long(time.longValue()));
                    params[1] = st.nextToken();
                    params[2] = st.nextToken();
                    hashKey = getNewKey(time + "", keysOfMap);
                    treeMap.put(hashKey, StringLocalizer.localizeJobDetailsStatusLine(TRY_FILE_KEY_PROCESS, params) + "\n");
                    st = null;
                    params = null;
                } else if (key.equals(TRY_FILE_KEY_PROCESS_END)) {
                    st = new StringTokenizer(value);
                    time = new Long(st.nextToken());
                    params = new String[3];
                    params[0] = JobDataFormatter.getTimeDateDisplayString(new Long(time.longValue()));
                    params[1] = st.nextToken();
                    params[2] = st.nextToken();
                    hashKey = getNewKey(time + "", keysOfMap);
                    treeMap.put(hashKey, StringLocalizer.localizeJobDetailsStatusLine(TRY_FILE_KEY_PROCESS_END, params) + "\n");
                    st = null;
                    params = null;
                } else if (key.equals(TRY_FILE_KEY_EXTENTS)) {
                    st = new StringTokenizer(value);
                    time = new Long(st.nextToken());
                    params = new String[4];
                    params[0] = JobDataFormatter.getTimeDateDisplayString(new Long(time.longValue()));
                    params[1] = st.nextToken();
                    params[2] = st.nextToken();
                    backupId = null;
                    synthReaderInfo = null;
                    if (st.hasMoreElements()) {
                        backupId = st.nextToken();
                        if (synthReaderHashtable != null && backupId != null) {
                            synthReaderInfo = (ElapsedTimeInfo)synthReaderHashtable.get(backupId);
                        }
                    }
                    if (synthReaderInfo != null) {
                        params[3] = synthReaderInfo.id;
                    } else {
                        params[3] = "";
                    }
                    hashKey = getNewKey(time + "", keysOfMap);
                    treeMap.put(hashKey, StringLocalizer.localizeJobDetailsStatusLine(TRY_FILE_KEY_EXTENTS, params) + "\n");
                    backupId = null;
                    synthReaderInfo = null;
                    st = null;
                    params = null;
                } else if (key.equals(TRY_FILE_KEY_SNAPSHOT_ALT_CLIENT)) {
                    st = new StringTokenizer(value);
                    time = new Long(st.nextToken());
                    params = new String[2];
                    params[0] = JobDataFormatter.getTimeDateDisplayString(new Long(time.longValue()));
                    params[1] = st.nextToken();
                    hashKey = getNewKey(time + "", keysOfMap);
                    treeMap.put(hashKey, StringLocalizer.localizeJobDetailsStatusLine(TRY_FILE_KEY_SNAPSHOT_ALT_CLIENT, params) + "\n");
                    st = null;
                    params = null;
                } else if (key.equals(TRY_FILE_KEY_SNAPSHOT_CACHE)) {
                    st = new StringTokenizer(value);
                    time = new Long(st.nextToken());
                    params = new String[2];
                    params[0] = JobDataFormatter.getTimeDateDisplayString(new Long(time.longValue()));
                    params[1] = st.nextToken();
                    hashKey = getNewKey(time + "", keysOfMap);
                    treeMap.put(hashKey, StringLocalizer.localizeJobDetailsStatusLine(TRY_FILE_KEY_SNAPSHOT_CACHE, params) + "\n");
                    st = null;
                    params = null;
                } else if (key.equals(TRY_FILE_KEY_SNAPSHOT_ID)) {
                    st = new StringTokenizer(value);
                    time = new Long(st.nextToken());
                    params = new String[3];
                    params[0] = JobDataFormatter.getTimeDateDisplayString(new Long(time.longValue()));
                    params[1] = st.nextToken();
                    params[2] = "";
                    if (snapshotOperation != null) {
                        if (snapshotOperation.equals("CREATE_SNAPSHOT")) {
                            params[2] = StringLocalizer.localizeMiscellaneousText("text-created");
                        } else if (snapshotOperation.equals("DELETE_SNAPSHOT")) {
                            params[2] = StringLocalizer.localizeMiscellaneousText("text-deleted");
                        }
                    }
                    hashKey = getNewKey(time + "", keysOfMap);
                    treeMap.put(hashKey, StringLocalizer.localizeJobDetailsStatusLine(TRY_FILE_KEY_SNAPSHOT_ID, params) + "\n");
                    st = null;
                    params = null;
                } else if (key.equals(TRY_FILE_KEY_SNAPSHOT_METHOD)) {
                    st = new StringTokenizer(value);
                    time = new Long(st.nextToken());
                    params = new String[3];
                    params[0] = JobDataFormatter.getTimeDateDisplayString(new Long(time.longValue()));
                    params[1] = st.nextToken();
                    params[2] = st.nextToken();
                    hashKey = getNewKey(time + "", keysOfMap);
                    treeMap.put(hashKey, StringLocalizer.localizeJobDetailsStatusLine(TRY_FILE_KEY_SNAPSHOT_METHOD, params) + "\n");
                    st = null;
                    params = null;
                } else if (key.equals(TRY_FILE_KEY_COLLECTING_BMR_INFO)) {
                    st = new StringTokenizer(value);
                    time = new Long(st.nextToken());
                    params = new String[1];
                    params[0] = JobDataFormatter.getTimeDateDisplayString(new Long(time.longValue()));
                    hashKey = getNewKey(time + "", keysOfMap);
                    treeMap.put(hashKey, StringLocalizer.localizeJobDetailsStatusLine(TRY_FILE_KEY_COLLECTING_BMR_INFO, params) + "\n");
                    st = null;
                    params = null;
                } else if (key.equals(TRY_FILE_KEY_TRANSFERRING_BMR_INFO)) {
                    st = new StringTokenizer(value);
                    time = new Long(st.nextToken());
                    params = new String[1];
                    params[0] = JobDataFormatter.getTimeDateDisplayString(new Long(time.longValue()));
                    hashKey = getNewKey(time + "", keysOfMap);
                    treeMap.put(hashKey, StringLocalizer.localizeJobDetailsStatusLine(TRY_FILE_KEY_TRANSFERRING_BMR_INFO, params) + "\n");
                    st = null;
                    params = null;
                } else if (key.equals(TRY_FILE_KEY_TRANSFERRED_BMR_INFO)) {
                    st = new StringTokenizer(value);
                    time = new Long(st.nextToken());
                    params = new String[1];
                    params[0] = JobDataFormatter.getTimeDateDisplayString(new Long(time.longValue()));
                    hashKey = getNewKey(time + "", keysOfMap);
                    treeMap.put(hashKey, StringLocalizer.localizeJobDetailsStatusLine(TRY_FILE_KEY_TRANSFERRED_BMR_INFO, params) + "\n");
                    st = null;
                    params = null;
                } else if (key.equals(TRY_FILE_KEY_VAULT_GLOBAL_LOCK_ACQUIRED)) {
                    st = new StringTokenizer(value);
                    time = new Long(st.nextToken());
                    params = new String[1];
                    params[0] = JobDataFormatter.getTimeDateDisplayString(new Long(time.longValue()));
                    hashKey = getNewKey(time + "", keysOfMap);
                    treeMap.put(hashKey, StringLocalizer.localizeJobDetailsStatusLine(TRY_FILE_KEY_VAULT_GLOBAL_LOCK_ACQUIRED,
                                                                                      params) + "\n");
                    st = null;
                    params = null;
                } else if (key.equals(TRY_FILE_KEY_VAULT_GLOBAL_LOCK_RELEASED)) {
                    st = new StringTokenizer(value);
                    time = new Long(st.nextToken());
                    params = new String[1];
                    params[0] = JobDataFormatter.getTimeDateDisplayString(new Long(time.longValue()));
                    hashKey = getNewKey(time + "", keysOfMap);
                    treeMap.put(hashKey, StringLocalizer.localizeJobDetailsStatusLine(TRY_FILE_KEY_VAULT_GLOBAL_LOCK_RELEASED,
                                                                                      params) + "\n");
                    st = null;
                    params = null;
                } else if (key.equals(TRY_FILE_KEY_VAULT_SESSION_ID_LOCK_ACQUIRED)) {
                    st = new StringTokenizer(value);
                    time = new Long(st.nextToken());
                    params = new String[1];
                    params[0] = JobDataFormatter.getTimeDateDisplayString(new Long(time.longValue()));
                    hashKey = getNewKey(time + "", keysOfMap);
                    treeMap.put(hashKey, StringLocalizer.localizeJobDetailsStatusLine(TRY_FILE_KEY_VAULT_SESSION_ID_LOCK_ACQUIRED,
                                                                                      params) + "\n");
                    st = null;
                    params = null;
                } else if (key.equals(TRY_FILE_KEY_VAULT_SESSION_ID_LOCK_RELEASED)) {
                    st = new StringTokenizer(value);
                    time = new Long(st.nextToken());
                    params = new String[1];
                    params[0] = JobDataFormatter.getTimeDateDisplayString(new Long(time.longValue()));
                    hashKey = getNewKey(time + "", keysOfMap);
                    treeMap.put(hashKey, StringLocalizer.localizeJobDetailsStatusLine(TRY_FILE_KEY_VAULT_SESSION_ID_LOCK_RELEASED,
                                                                                      params) + "\n");
                    st = null;
                    params = null;
                } else if (key.equals(TRY_FILE_KEY_VAULT_DUPLICATION_LOCK_ACQUIRED)) {
                    st = new StringTokenizer(value);
                    time = new Long(st.nextToken());
                    params = new String[1];
                    params[0] = JobDataFormatter.getTimeDateDisplayString(new Long(time.longValue()));
                    hashKey = getNewKey(time + "", keysOfMap);
                    treeMap.put(hashKey, StringLocalizer.localizeJobDetailsStatusLine(TRY_FILE_KEY_VAULT_DUPLICATION_LOCK_ACQUIRED,
                                                                                      params) + "\n");
                    st = null;
                    params = null;
                } else if (key.equals(TRY_FILE_KEY_VAULT_DUPLICATION_LOCK_RELEASED)) {
                    st = new StringTokenizer(value);
                    time = new Long(st.nextToken());
                    params = new String[1];
                    params[0] = JobDataFormatter.getTimeDateDisplayString(new Long(time.longValue()));
                    hashKey = getNewKey(time + "", keysOfMap);
                    treeMap.put(hashKey, StringLocalizer.localizeJobDetailsStatusLine(TRY_FILE_KEY_VAULT_DUPLICATION_LOCK_RELEASED,
                                                                                      params) + "\n");
                    st = null;
                    params = null;
                } else if (key.equals(TRY_FILE_KEY_VAULT_ASSIGN_SLOT_LOCK_ACQUIRED)) {
                    st = new StringTokenizer(value);
                    time = new Long(st.nextToken());
                    params = new String[1];
                    params[0] = JobDataFormatter.getTimeDateDisplayString(new Long(time.longValue()));
                    hashKey = getNewKey(time + "", keysOfMap);
                    treeMap.put(hashKey, StringLocalizer.localizeJobDetailsStatusLine(TRY_FILE_KEY_VAULT_ASSIGN_SLOT_LOCK_ACQUIRED,
                                                                                      params) + "\n");
                    st = null;
                    params = null;
                } else if (key.equals(TRY_FILE_KEY_VAULT_ASSIGN_SLOT_LOCK_RELEASED)) {
                    st = new StringTokenizer(value);
                    time = new Long(st.nextToken());
                    params = new String[1];
                    params[0] = JobDataFormatter.getTimeDateDisplayString(new Long(time.longValue()));
                    hashKey = getNewKey(time + "", keysOfMap);
                    treeMap.put(hashKey, StringLocalizer.localizeJobDetailsStatusLine(TRY_FILE_KEY_VAULT_ASSIGN_SLOT_LOCK_RELEASED,
                                                                                      params) + "\n");
                    st = null;
                    params = null;
                } else if (key.equals(TRY_FILE_KEY_VAULT_EJECT_LOCK_ACQUIRED)) {
                    st = new StringTokenizer(value);
                    time = new Long(st.nextToken());
                    params = new String[1];
                    params[0] = JobDataFormatter.getTimeDateDisplayString(new Long(time.longValue()));
                    hashKey = getNewKey(time + "", keysOfMap);
                    treeMap.put(hashKey, StringLocalizer.localizeJobDetailsStatusLine(TRY_FILE_KEY_VAULT_EJECT_LOCK_ACQUIRED,
                                                                                      params) + "\n");
                    st = null;
                    params = null;
                } else if (key.equals(TRY_FILE_KEY_VAULT_EJECT_LOCK_RELEASED)) {
                    st = new StringTokenizer(value);
                    time = new Long(st.nextToken());
                    params = new String[1];
                    params[0] = JobDataFormatter.getTimeDateDisplayString(new Long(time.longValue()));
                    hashKey = getNewKey(time + "", keysOfMap);
                    treeMap.put(hashKey, StringLocalizer.localizeJobDetailsStatusLine(TRY_FILE_KEY_VAULT_EJECT_LOCK_RELEASED,
                                                                                      params) + "\n");
                    st = null;
                    params = null;
                } else if (key.equals(TRY_FILE_KEY_VAULT_WAITING_FOR_GLOBAL_LOCK)) {
                    st = new StringTokenizer(value);
                    time = new Long(st.nextToken());
                    params = new String[1];
                    params[0] = JobDataFormatter.getTimeDateDisplayString(new Long(time.longValue()));
                    hashKey = getNewKey(time + "", keysOfMap);
                    treeMap.put(hashKey, StringLocalizer.localizeJobDetailsStatusLine(TRY_FILE_KEY_VAULT_WAITING_FOR_GLOBAL_LOCK,
                                                                                      params) + "\n");
                    st = null;
                    params = null;
                } else if (key.equals(TRY_FILE_KEY_VAULT_WAITING_FOR_SESSION_ID_LOCK)) {
                    st = new StringTokenizer(value);
                    time = new Long(st.nextToken());
                    params = new String[1];
                    params[0] = JobDataFormatter.getTimeDateDisplayString(new Long(time.longValue()));
                    hashKey = getNewKey(time + "", keysOfMap);
                    treeMap.put(hashKey, StringLocalizer.localizeJobDetailsStatusLine(TRY_FILE_KEY_VAULT_WAITING_FOR_SESSION_ID_LOCK,
                                                                                      params) + "\n");
                    st = null;
                    params = null;
                } else if (key.equals(TRY_FILE_KEY_VAULT_WAITING_FOR_DUPLICATION_LOCK)) {
                    st = new StringTokenizer(value);
                    time = new Long(st.nextToken());
                    params = new String[1];
                    params[0] = JobDataFormatter.getTimeDateDisplayString(new Long(time.longValue()));
                    hashKey = getNewKey(time + "", keysOfMap);
                    treeMap.put(hashKey, StringLocalizer.localizeJobDetailsStatusLine(TRY_FILE_KEY_VAULT_WAITING_FOR_DUPLICATION_LOCK,
                                                                                      params) + "\n");
                    st = null;
                    params = null;
                } else if (key.equals(TRY_FILE_KEY_VAULT_WAITING_FOR_ASSIGN_SLOT_LOCK)) {
                    st = new StringTokenizer(value);
                    time = new Long(st.nextToken());
                    params = new String[1];
                    params[0] = JobDataFormatter.getTimeDateDisplayString(new Long(time.longValue()));
                    hashKey = getNewKey(time + "", keysOfMap);
                    treeMap.put(hashKey, StringLocalizer.localizeJobDetailsStatusLine(TRY_FILE_KEY_VAULT_WAITING_FOR_ASSIGN_SLOT_LOCK,
                                                                                      params) + "\n");
                    st = null;
                    params = null;
                } else if (key.equals(TRY_FILE_KEY_VAULT_WAITING_FOR_EJECT_LOCK)) {
                    st = new StringTokenizer(value);
                    time = new Long(st.nextToken());
                    params = new String[1];
                    params[0] = JobDataFormatter.getTimeDateDisplayString(new Long(time.longValue()));
                    hashKey = getNewKey(time + "", keysOfMap);
                    treeMap.put(hashKey, StringLocalizer.localizeJobDetailsStatusLine(TRY_FILE_KEY_VAULT_WAITING_FOR_EJECT_LOCK,
                                                                                      params) + "\n");
                    st = null;
                    params = null;
                } else if (key.equals(TRY_FILE_KEY_VAULT_LOCK_ACQUISITION_FAILED)) {
                    st = new StringTokenizer(value);
                    time = new Long(st.nextToken());
                    params = new String[1];
                    params[0] = JobDataFormatter.getTimeDateDisplayString(new Long(time.longValue()));
                    hashKey = getNewKey(time + "", keysOfMap);
                    treeMap.put(hashKey, StringLocalizer.localizeJobDetailsStatusLine(TRY_FILE_KEY_VAULT_LOCK_ACQUISITION_FAILED,
                                                                                      params) + "\n");
                    st = null;
                    params = null;
                } else if (key.equals(TRY_FILE_KEY_VAULT_LOCK_RELEASE_FAILED)) {
                    st = new StringTokenizer(value);
                    time = new Long(st.nextToken());
                    params = new String[1];
                    params[0] = JobDataFormatter.getTimeDateDisplayString(new Long(time.longValue()));
                    hashKey = getNewKey(time + "", keysOfMap);
                    treeMap.put(hashKey, StringLocalizer.localizeJobDetailsStatusLine(TRY_FILE_KEY_VAULT_LOCK_RELEASE_FAILED,
                                                                                      params) + "\n");
                    st = null;
                    params = null;
                } else if (key.equals(TRY_FILE_KEY_VLT_DPLCTN_BATCH_START)) {
                    if (value != null) {
                        st = new StringTokenizer(value);
                        time = new Long(st.nextToken());
                        params = new String[4];
                        params[0] = JobDataFormatter.getTimeDateDisplayString(new Long(time.longValue()));
                        params[1] = st.nextToken();
                        params[2] = st.nextToken();
                        params[3] = st.nextToken();
                        hashKey = getNewKey(time + "", keysOfMap);
                        treeMap.put(hashKey, StringLocalizer.localizeJobDetailsStatusLine(TRY_FILE_KEY_VLT_DPLCTN_BATCH_START,
                                                                                          params) + "\n");
                        st = null;
                        params = null;
                    }
                } else if (key.equals(TRY_FILE_KEY_VLT_DPLCTN_BATCH_END)) {
                    if (value != null) {
                        st = new StringTokenizer(value);
                        time = new Long(st.nextToken());
                        params = new String[5];
                        params[0] = JobDataFormatter.getTimeDateDisplayString(new Long(time.longValue()));
                        params[1] = st.nextToken();
                        params[2] = st.nextToken();
                        params[3] = st.nextToken();
                        params[4] = st.nextToken();
                        hashKey = getNewKey(time + "", keysOfMap);
                        treeMap.put(hashKey, StringLocalizer.localizeJobDetailsStatusLine(TRY_FILE_KEY_VLT_DPLCTN_BATCH_END,
                                                                                          params) + "\n");
                        st = null;
                        params = null;
                    }
                } else if (key.equals(TRY_FILE_KEY_VLT_CTLG_BKUP_START)) {
                    if (value != null) {
                        st = new StringTokenizer(value);
                        time = new Long(st.nextToken());
                        params = new String[3];
                        params[0] = JobDataFormatter.getTimeDateDisplayString(new Long(time.longValue()));
                        params[1] = st.nextToken();
                        params[2] = st.nextToken();
                        hashKey = getNewKey(time + "", keysOfMap);
                        treeMap.put(hashKey,
                                    StringLocalizer.localizeJobDetailsStatusLine(TRY_FILE_KEY_VLT_CTLG_BKUP_START, params) + "\n");
                        st = null;
                        params = null;
                    }
                } else if (key.equals(TRY_FILE_KEY_VLT_CTLG_BKUP_END)) {
                    // Value is only a time.
                    if (value != null) {
                        st = new StringTokenizer(value);
                        time = new Long(st.nextToken());
                        params = new String[1];
                        params[0] = JobDataFormatter.getTimeDateDisplayString(new Long(time.longValue()));
                        hashKey = getNewKey(time + "", keysOfMap);
                        treeMap.put(hashKey, StringLocalizer.localizeJobDetailsStatusLine(TRY_FILE_KEY_VLT_CTLG_BKUP_END,
                                                                                          params) + "\n");
                        st = null;
                        params = null;
                    }
                } else if (key.equals(TRY_FILE_KEY_VLT_EJECT_START)) {
                    if (value != null) {
                        st = new StringTokenizer(value);
                        time = new Long(st.nextToken());
                        params = new String[2];
                        params[0] = JobDataFormatter.getTimeDateDisplayString(new Long(time.longValue()));
                        params[1] = st.nextToken();
                        hashKey = getNewKey(time + "", keysOfMap);
                        treeMap.put(hashKey,
                                    StringLocalizer.localizeJobDetailsStatusLine(TRY_FILE_KEY_VLT_EJECT_START, params) + "\n");
                        st = null;
                        params = null;
                    }
                } else if (key.equals(TRY_FILE_KEY_VLT_EJECT_END)) {
                    if (value != null) {
                        st = new StringTokenizer(value);
                        time = new Long(st.nextToken());
                        params = new String[4];
                        params[0] = JobDataFormatter.getTimeDateDisplayString(new Long(time.longValue()));
                        params[1] = st.nextToken();
                        params[2] = st.nextToken();
                        params[3] = st.nextToken();
                        hashKey = getNewKey(time + "", keysOfMap);
                        treeMap.put(hashKey,
                                    StringLocalizer.localizeJobDetailsStatusLine(TRY_FILE_KEY_VLT_EJECT_END, params) + "\n");
                        st = null;
                        params = null;
                    }
                } else if (key.equals(TRY_FILE_KEY_VLT_RPTS_GEN_START)) {
                    if (value != null) {
                        st = new StringTokenizer(value);
                        time = new Long(st.nextToken());
                        params = new String[1];
                        params[0] = JobDataFormatter.getTimeDateDisplayString(new Long(time.longValue()));
                        hashKey = getNewKey(time + "", keysOfMap);
                        treeMap.put(hashKey, StringLocalizer.localizeJobDetailsStatusLine(TRY_FILE_KEY_VLT_RPTS_GEN_START,
                                                                                          params) + "\n");
                        st = null;
                        params = null;
                    }
                } else if (key.equals(TRY_FILE_KEY_VLT_RPTS_GEN_END)) {
                    if (value != null) {
                        st = new StringTokenizer(value);
                        time = new Long(st.nextToken());
                        params = new String[1];
                        params[0] = JobDataFormatter.getTimeDateDisplayString(new Long(time.longValue()));
                        hashKey = getNewKey(time + "", keysOfMap);
                        treeMap.put(hashKey,
                                    StringLocalizer.localizeJobDetailsStatusLine(TRY_FILE_KEY_VLT_RPTS_GEN_END, params) + "\n");
                        st = null;
                        params = null;
                    }
                } else if (key.equals(TRY_FILE_KEY_VLT_RPTS_DIST_START)) {
                    if (value != null) {
                        st = new StringTokenizer(value);
                        time = new Long(st.nextToken());
                        params = new String[1];
                        params[0] = JobDataFormatter.getTimeDateDisplayString(new Long(time.longValue()));
                        hashKey = getNewKey(time + "", keysOfMap);
                        treeMap.put(hashKey, StringLocalizer.localizeJobDetailsStatusLine(TRY_FILE_KEY_VLT_RPTS_DIST_START,
                                                                                          params) + "\n");
                        st = null;
                        params = null;
                    }
                } else if (key.equals(TRY_FILE_KEY_VLT_RPTS_DIST_END)) {
                    if (value != null) {
                        st = new StringTokenizer(value);
                        time = new Long(st.nextToken());
                        params = new String[1];
                        params[0] = JobDataFormatter.getTimeDateDisplayString(new Long(time.longValue()));
                        hashKey = getNewKey(time + "", keysOfMap);
                        treeMap.put(hashKey, StringLocalizer.localizeJobDetailsStatusLine(TRY_FILE_KEY_VLT_RPTS_DIST_END,
                                                                                          params) + "\n");
                        st = null;
                        params = null;
                    }
                } else if (key.equals(TRY_FILE_KEY_VLT_DPLCTN_SKIPPED)) {
                    if (value != null) {
                        st = new StringTokenizer(value);
                        time = new Long(st.nextToken());
                        params = new String[1];
                        params[0] = JobDataFormatter.getTimeDateDisplayString(new Long(time.longValue()));
                        hashKey = getNewKey(time + "", keysOfMap);
                        treeMap.put(hashKey, StringLocalizer.localizeJobDetailsStatusLine(TRY_FILE_KEY_VLT_DPLCTN_SKIPPED,
                                                                                          params) + "\n");
                        st = null;
                        params = null;
                    }
                } else if (key.equals(TRY_FILE_KEY_VLT_CTLG_BKUP_SKIPPED)) {
                    if (value != null) {
                        st = new StringTokenizer(value);
                        time = new Long(st.nextToken());
                        params = new String[1];
                        params[0] = JobDataFormatter.getTimeDateDisplayString(new Long(time.longValue()));
                        hashKey = getNewKey(time + "", keysOfMap);
                        treeMap.put(hashKey, StringLocalizer.localizeJobDetailsStatusLine(TRY_FILE_KEY_VLT_CTLG_BKUP_SKIPPED,
                                                                                          params) + "\n");
                        st = null;
                        params = null;
                    }
                } else if (key.equals(TRY_FILE_KEY_VLT_CTLG_BKUP_FAILED)) {
                    if (value != null) {
                        st = new StringTokenizer(value);
                        time = new Long(st.nextToken());
                        params = new String[1];
                        params[0] = JobDataFormatter.getTimeDateDisplayString(new Long(time.longValue()));
                        hashKey = getNewKey(time + "", keysOfMap);
                        treeMap.put(hashKey, StringLocalizer.localizeJobDetailsStatusLine(TRY_FILE_KEY_VLT_CTLG_BKUP_FAILED,
                                                                                          params) + "\n");
                        st = null;
                        params = null;
                    }
                } else if (key.equals(TRY_FILE_KEY_VLT_EJECT_SKIPPED)) {
                    if (value != null) {
                        st = new StringTokenizer(value);
                        time = new Long(st.nextToken());
                        params = new String[1];
                        params[0] = JobDataFormatter.getTimeDateDisplayString(new Long(time.longValue()));
                        hashKey = getNewKey(time + "", keysOfMap);
                        treeMap.put(hashKey, StringLocalizer.localizeJobDetailsStatusLine(TRY_FILE_KEY_VLT_EJECT_SKIPPED,
                                                                                          params) + "\n");
                        st = null;
                        params = null;
                    }
                } else if (key.equals(TRY_FILE_KEY_VLT_EJECT_DEFERRED)) {
                    if (value != null) {
                        st = new StringTokenizer(value);
                        time = new Long(st.nextToken());
                        params = new String[1];
                        params[0] = JobDataFormatter.getTimeDateDisplayString(new Long(time.longValue()));
                        hashKey = getNewKey(time + "", keysOfMap);
                        treeMap.put(hashKey, StringLocalizer.localizeJobDetailsStatusLine(TRY_FILE_KEY_VLT_EJECT_DEFERRED,
                                                                                          params) + "\n");
                        st = null;
                        params = null;
                    }
                } else if (key.equals(TRY_FILE_KEY_VLT_RPTS_DEFERRED)) {
                    if (value != null) {
                        st = new StringTokenizer(value);
                        time = new Long(st.nextToken());
                        params = new String[1];
                        params[0] = JobDataFormatter.getTimeDateDisplayString(new Long(time.longValue()));
                        hashKey = getNewKey(time + "", keysOfMap);
                        treeMap.put(hashKey, StringLocalizer.localizeJobDetailsStatusLine(TRY_FILE_KEY_VLT_RPTS_DEFERRED,
                                                                                          params) + "\n");
                        st = null;
                        params = null;
                    }
                } else if (key.equals(TRY_FILE_KEY_VLT_EJECT_EMPTY_MAP)) {
                    if (value != null) {
                        st = new StringTokenizer(value);
                        time = new Long(st.nextToken());
                        params = new String[1];
                        params[0] = JobDataFormatter.getTimeDateDisplayString(new Long(time.longValue()));
                        hashKey = getNewKey(time + "", keysOfMap);
                        treeMap.put(hashKey, StringLocalizer.localizeJobDetailsStatusLine(TRY_FILE_KEY_VLT_EJECT_EMPTY_MAP,
                                                                                          params) + "\n");
                        st = null;
                        params = null;
                    }
                } else if (key.equals(TRY_FILE_KEY_CLEANING)) {
                    if (value != null) {
                        st = new StringTokenizer(value);
                        time = new Long(st.nextToken());
                        params = new String[4];
                        params[0] = JobDataFormatter.getTimeDateDisplayString(new Long(time.longValue()));
                        params[1] = st.nextToken();
                        params[2] = st.nextToken();
                        params[3] = st.nextToken();
                        hashKey = getNewKey(time + "", keysOfMap);
                        treeMap.put(hashKey,
                                    StringLocalizer.localizeJobDetailsStatusLine(TRY_FILE_KEY_CLEANING, params) + "\n");
                        st = null;
                        params = null;
                    }
                } else if (key.equals(TRY_FILE_KEY_VLT_MDA_NOT_IN_ROBOT)) {
                    if (value != null) {
                        st = new StringTokenizer(value);
                        time = new Long(st.nextToken());
                        params = new String[2];
                        params[0] = JobDataFormatter.getTimeDateDisplayString(new Long(time.longValue()));
                        params[1] = st.nextToken();
                        hashKey = getNewKey(time + "", keysOfMap);
                        treeMap.put(hashKey, StringLocalizer.localizeJobDetailsStatusLine(TRY_FILE_KEY_VLT_MDA_NOT_IN_ROBOT,
                                                                                          params) + "\n");
                        st = null;
                        params = null;
                    }
                } else if (key.equals(TRY_FILE_KEY_REQUESTING_RESOURCE)) {
                    if (value != null) {
                        st = new StringTokenizer(value);
                        time = new Long(st.nextToken());
                        params = new String[2];
                        params[0] = JobDataFormatter.getTimeDateDisplayString(new Long(time.longValue()));
                        params[1] = st.nextToken("\n");
                        if (params[1].equals("__ANY__")) {
                            params[1] = StringLocalizer.localizeMiscellaneousText("text-any");
                        }
                        hashKey = getNewKey(time + "", keysOfMap);
                        treeMap.put(hashKey,
                                    StringLocalizer.localizeJobDetailsStatusLine(TRY_FILE_KEY_REQUESTING_RESOURCE, params) + "\n");
                        st = null;
                        params = null;
                    }
                } else if (key.equals(TRY_FILE_KEY_JOB_RESUME_FAILED)) {
                    if (value != null) {
                        st = new StringTokenizer(value);
                        time = new Long(st.nextToken());
                        params = new String[2];
                        params[0] = JobDataFormatter.getTimeDateDisplayString(new Long(time.longValue()));
                        params[1] = st.nextToken();
                        hashKey = getNewKey(time + "", keysOfMap);
                        treeMap.put(hashKey,
                                    StringLocalizer.localizeJobDetailsStatusLine(TRY_FILE_KEY_JOB_RESUME_FAILED, params) + "\n");
                        st = null;
                        params = null;
                    }
                } else if (key.equals(TRY_FILE_KEY_RESERVING_RESOURCE)) {
                    if (value != null) {
                        st = new StringTokenizer(value);
                        time = new Long(st.nextToken());
                        params = new String[2];
                        params[0] = JobDataFormatter.getTimeDateDisplayString(new Long(time.longValue()));
                        params[1] = st.nextToken();
                        if (params[1].equals("__ANY__")) {
                            params[1] = StringLocalizer.localizeMiscellaneousText("text-any");
                        }
                        hashKey = getNewKey(time + "", keysOfMap);
                        treeMap.put(hashKey,
                                    StringLocalizer.localizeJobDetailsStatusLine(TRY_FILE_KEY_RESERVING_RESOURCE, params) + "\n");
                        st = null;
                        params = null;
                    }
                } else if (key.equals(TRY_FILE_KEY_AWAITING_RESOURCE)) {
                    if (value != null) {
                        st = new StringTokenizer(value);
                        time = new Long(st.nextToken());
                        params = new String[3];
                        params[0] = JobDataFormatter.getTimeDateDisplayString(new Long(time.longValue()));
                        params[1] = st.nextToken();
                        if (params[1].equals("__ANY__")) {
                            params[1] = StringLocalizer.localizeMiscellaneousText("text-any");
                        }
                        String reasonKey = st.nextToken();
                        if (reasonKey.equals(TRY_FILE_KEY_RETRY_LOGICAL)) {
                            params[2] = StringLocalizer.localizeJobDetailsStatusLine(TRY_FILE_KEY_RETRY_LOGICAL, null);
                        } else if (reasonKey.equals(TRY_FILE_KEY_RETRY_PHYSICAL)) {
                            params[2] = StringLocalizer.localizeJobDetailsStatusLine(TRY_FILE_KEY_RETRY_PHYSICAL, null);
                        } else if (reasonKey.equals(TRY_FILE_KEY_MDS_RETRY)) {
                            params[2] = getFullMDSRetryString(st);
                        } else if (reasonKey.equals(TRY_FILE_KEY_MDS_PEND_ACT)) {
                            params[2] = getFullMDSPendActString(st);
                        } else if (reasonKey.equals(TRY_FILE_KEY_EMM_STATUS)) {
                            params[2] = getEMMStatusString(st);
                        } else {
                            params[2] = "";
                        }
                        hashKey = getNewKey(time + "", keysOfMap);
                        treeMap.put(hashKey,
                                    StringLocalizer.localizeJobDetailsStatusLine(TRY_FILE_KEY_AWAITING_RESOURCE, params) + "\n");
                        st = null;
                        params = null;
                    }
                } else if (key.equals(TRY_FILE_KEY_RESOURCE_GRANTED)) {
                    if (value != null) {
                        st = new StringTokenizer(value);
                        time = new Long(st.nextToken());
                        params = new String[2];
                        params[0] = JobDataFormatter.getTimeDateDisplayString(new Long(time.longValue()));
                        params[1] = st.nextToken("\n");
                        hashKey = getNewKey(time + "", keysOfMap);
                        treeMap.put(hashKey,
                                    StringLocalizer.localizeJobDetailsStatusLine(TRY_FILE_KEY_RESOURCE_GRANTED, params) + "\n");
                        st = null;
                        params = null;
                    }
                } else if (key.equals(TRY_FILE_KEY_RESOURCE_RESERVED)) {
                    if (value != null) {
                        st = new StringTokenizer(value);
                        time = new Long(st.nextToken());
                        params = new String[2];
                        params[0] = JobDataFormatter.getTimeDateDisplayString(new Long(time.longValue()));
                        params[1] = st.nextToken();
                        hashKey = getNewKey(time + "", keysOfMap);
                        treeMap.put(hashKey,
                                    StringLocalizer.localizeJobDetailsStatusLine(TRY_FILE_KEY_RESOURCE_RESERVED, params) + "\n");
                        st = null;
                        params = null;
                    }
                } else if (key.equals(TRY_FILE_KEY_REQUESTING_NEXT_MEDIA)) {
                    if (value != null) {
                        st = new StringTokenizer(value);
                        time = new Long(st.nextToken());
                        params = new String[3];
                        params[0] = JobDataFormatter.getTimeDateDisplayString(new Long(time.longValue()));
                        params[1] = st.nextToken();
                        if (params[1].equals("__ANY__")) {
                            params[1] = StringLocalizer.localizeMiscellaneousText("text-any");
                        }
                        params[2] = st.nextToken();
                        if (params[2].equals("__ANY__")) {
                            params[2] = StringLocalizer.localizeMiscellaneousText("text-any");
                        }
                        hashKey = getNewKey(time + "", keysOfMap);
                        treeMap.put(hashKey,
                                    StringLocalizer.localizeJobDetailsStatusLine(TRY_FILE_KEY_REQUESTING_NEXT_MEDIA, params) + "\n");
                        st = null;
                        params = null;
                    }
                } else if (key.equals(TRY_FILE_KEY_AWAITING_NEXT_MEDIA)) {
                    if (value != null) {
                        st = new StringTokenizer(value);
                        time = new Long(st.nextToken());
                        params = new String[4];
                        params[0] = JobDataFormatter.getTimeDateDisplayString(new Long(time.longValue()));
                        params[1] = st.nextToken();
                        if (params[1].equals("__ANY__")) {
                            params[1] = StringLocalizer.localizeMiscellaneousText("text-any");
                        }
                        params[2] = st.nextToken();
                        if (params[2].equals("__ANY__")) {
                            params[2] = StringLocalizer.localizeMiscellaneousText("text-any");
                        }
                        String reasonKey = st.nextToken();
                        if (reasonKey.equals(TRY_FILE_KEY_RETRY_LOGICAL)) {
                            params[3] = StringLocalizer.localizeJobDetailsStatusLine(TRY_FILE_KEY_RETRY_LOGICAL, null);
                        } else if (reasonKey.equals(TRY_FILE_KEY_RETRY_PHYSICAL)) {
                            params[3] = StringLocalizer.localizeJobDetailsStatusLine(TRY_FILE_KEY_RETRY_PHYSICAL, null);
                        } else if (reasonKey.equals(TRY_FILE_KEY_MDS_RETRY)) {
                            params[3] = getFullMDSRetryString(st);
                        } else if (reasonKey.equals(TRY_FILE_KEY_MDS_PEND_ACT)) {
                            params[3] = getFullMDSPendActString(st);
                        } else {
                            params[3] = "";
                        }
                        hashKey = getNewKey(time + "", keysOfMap);
                        treeMap.put(hashKey,
                                    StringLocalizer.localizeJobDetailsStatusLine(TRY_FILE_KEY_AWAITING_NEXT_MEDIA, params) + "\n");
                        st = null;
                        params = null;
                    }
                } else if (key.equals(TRY_FILE_KEY_OPERATION_STATUS)) {
                    if (value != null) {
                        st = new StringTokenizer(value);
                        params = new String[1];
                        params[0] = st.nextToken();
                        hashKey = getNewKey(time + "", keysOfMap);
                        treeMap.put(hashKey,
                                    StringLocalizer.localizeJobDetailsStatusLine(TRY_FILE_KEY_OPERATION_STATUS,
                                                                                 params) + "\n");
                        st = null;
                        params = null;
                    }
                } else if (key.equals(TRY_FILE_KEY_RB_WAITING_FOR_STOP_DRIVE_SCAN)) {
                    if (value != null) {
                        st = new StringTokenizer(value);
                        time = new Long(st.nextToken());
                        params = new String[3];
                        params[0] = JobDataFormatter.getTimeDateDisplayString(new Long(time.longValue()));
                        params[1] = st.nextToken();
                        params[2] = st.nextToken();
                        hashKey = getNewKey(time + "", keysOfMap);
                        treeMap.put(hashKey, StringLocalizer.localizeJobDetailsStatusLine(TRY_FILE_KEY_RB_WAITING_FOR_STOP_DRIVE_SCAN,
                                                                                          params) + "\n");
                        st = null;
                        params = null;
                    }
                } else if (key.equals(TRY_FILE_KEY_RB_MOUNTING_DISK_VOLUME)) {
                    if (value != null) {
                        st = new StringTokenizer(value);
                        time = new Long(st.nextToken());
                        params = new String[2];
                        params[0] = JobDataFormatter.getTimeDateDisplayString(new Long(time.longValue()));
                        params[1] = st.nextToken();
                        hashKey = getNewKey(time + "", keysOfMap);
                        treeMap.put(hashKey, StringLocalizer.localizeJobDetailsStatusLine(TRY_FILE_KEY_RB_MOUNTING_DISK_VOLUME,
                                                                                          params) + "\n");
                        st = null;
                        params = null;
                    }
                } else if (key.equals(TRY_FILE_KEY_FT_OPENED_PIPES)) {
                    if (value != null) {
                        st = new StringTokenizer(value);
                        time = new Long(st.nextToken());
                        params = new String[2];
                        params[0] = JobDataFormatter.getTimeDateDisplayString(new Long(time.longValue()));
                        params[1] = st.nextToken();
                        hashKey = getNewKey(time + "", keysOfMap);
                        treeMap.put(hashKey, StringLocalizer.localizeJobDetailsStatusLine(TRY_FILE_KEY_FT_OPENED_PIPES,
                                                                                          params) + "\n");
                        st = null;
                        params = null;
                    }
                } else if (key.equals(TRY_FILE_KEY_TRANSPORT)) {
                    final int TRANSPORT_FT = 1;
                    if (value != null) {
                        int transportVal = new Integer(value).intValue();
                        if (transportVal == TRANSPORT_FT) {
                            m_transportTypeVal.setText(LocalizedConstants.ST_FibreTransport);
                        } else {
                            m_transportTypeVal.setText(LocalizedConstants.ST_LAN);
                        }
                    }
                } else if (key.equals(TRY_FILE_KEY_VAULT_DPLCTN_ABORTED)) {
                    if (value != null) {
                        st = new StringTokenizer(value);
                        time = new Long(st.nextToken());
                        params = new String[1];
                        params[0] = JobDataFormatter.getTimeDateDisplayString(new Long(time.longValue()));
                        hashKey = getNewKey(time + "", keysOfMap);
                        treeMap.put(hashKey, StringLocalizer.localizeJobDetailsStatusLine(TRY_FILE_KEY_VAULT_DPLCTN_ABORTED,
                                                                                          params) + "\n");
                        st = null;
                        params = null;
                    }
                } else if (key.equals(TRY_FILE_KEY_VAULT_PRE_DUP_VALIDATION_FAILED)) {
                    if (value != null) {
                        st = new StringTokenizer(value);
                        time = new Long(st.nextToken());
                        params = new String[3];
                        params[0] = JobDataFormatter.getTimeDateDisplayString(new Long(time.longValue()));
                        params[1] = st.nextToken();
                        params[2] = st.nextToken();
                        hashKey = getNewKey(time + "", keysOfMap);
                        treeMap.put(hashKey,
                                    StringLocalizer.localizeJobDetailsStatusLine(TRY_FILE_KEY_VAULT_PRE_DUP_VALIDATION_FAILED,
                                                                                 params) + "\n");
                        st = null;
                        params = null;
                    }
                } else if (key.equals(TRY_FILE_KEY_VAULT_PDV_FAIL_NOT_ON_DISK)) {
                    if (value != null) {
                        st = new StringTokenizer(value);
                        time = new Long(st.nextToken());
                        params = new String[2];
                        params[0] = JobDataFormatter.getTimeDateDisplayString(new Long(time.longValue()));
                        params[1] = st.nextToken();
                        hashKey = getNewKey(time + "", keysOfMap);
                        treeMap.put(hashKey,
                                    StringLocalizer.localizeJobDetailsStatusLine(TRY_FILE_KEY_VAULT_PDV_FAIL_NOT_ON_DISK,
                                                                                 params) + "\n");
                        st = null;
                        params = null;
                    }
                } else if (key.equals(TRY_FILE_KEY_VAULT_PDV_FAIL_ALREADY_DUPED)) {
                    if (value != null) {
                        st = new StringTokenizer(value);
                        time = new Long(st.nextToken());
                        params = new String[2];
                        params[0] = JobDataFormatter.getTimeDateDisplayString(new Long(time.longValue()));
                        params[1] = st.nextToken();
                        hashKey = getNewKey(time + "", keysOfMap);
                        treeMap.put(hashKey,
                                    StringLocalizer.localizeJobDetailsStatusLine(TRY_FILE_KEY_VAULT_PDV_FAIL_ALREADY_DUPED,
                                                                                 params) + "\n");
                        st = null;
                        params = null;
                    }
                } else if (key.equals(TRY_FILE_KEY_VAULT_PDV_FAIL_NOT_IN_ROBOT)) {
                    if (value != null) {
                        st = new StringTokenizer(value);
                        time = new Long(st.nextToken());
                        params = new String[2];
                        params[0] = JobDataFormatter.getTimeDateDisplayString(new Long(time.longValue()));
                        params[1] = st.nextToken();
                        hashKey = getNewKey(time + "", keysOfMap);
                        treeMap.put(hashKey,
                                    StringLocalizer.localizeJobDetailsStatusLine(TRY_FILE_KEY_VAULT_PDV_FAIL_NOT_IN_ROBOT,
                                                                                 params) + "\n");
                        st = null;
                        params = null;
                    }
                } else if (key.equals(TRY_FILE_KEY_VAULT_PDV_FAIL_MAX_COPIES)) {
                    if (value != null) {
                        st = new StringTokenizer(value);
                        time = new Long(st.nextToken());
                        params = new String[2];
                        params[0] = JobDataFormatter.getTimeDateDisplayString(new Long(time.longValue()));
                        params[1] = st.nextToken();
                        hashKey = getNewKey(time + "", keysOfMap);
                        treeMap.put(hashKey,
                                    StringLocalizer.localizeJobDetailsStatusLine(TRY_FILE_KEY_VAULT_PDV_FAIL_MAX_COPIES,
                                                                                 params) + "\n");
                        st = null;
                        params = null;
                    }
                } else if (key.equals(TRY_FILE_KEY_VAULT_PDV_FAIL_HOT_CTLG_IMG)) {
                    if (value != null) {
                        st = new StringTokenizer(value);
                        time = new Long(st.nextToken());
                        params = new String[2];
                        params[0] = JobDataFormatter.getTimeDateDisplayString(new Long(time.longValue()));
                        params[1] = st.nextToken();
                        hashKey = getNewKey(time + "", keysOfMap);
                        treeMap.put(hashKey,
                                    StringLocalizer.localizeJobDetailsStatusLine(TRY_FILE_KEY_VAULT_PDV_FAIL_HOT_CTLG_IMG,
                                                                                 params) + "\n");
                        st = null;
                        params = null;
                    }
                } else if (key.equals(TRY_FILE_KEY_VAULT_DUP_NO_ADV_DUP_MS_RULE)) {
                    if (value != null) {
                        st = new StringTokenizer(value);
                        time = new Long(st.nextToken());
                        params = new String[3];
                        params[0] = JobDataFormatter.getTimeDateDisplayString(new Long(time.longValue()));
                        params[1] = st.nextToken();
                        params[2] = st.nextToken();
                        hashKey = getNewKey(time + "", keysOfMap);
                        treeMap.put(hashKey,
                                    StringLocalizer.localizeJobDetailsStatusLine(TRY_FILE_KEY_VAULT_DUP_NO_ADV_DUP_MS_RULE,
                                                                                 params) + "\n");
                        st = null;
                        params = null;
                    }
                } else if (key.equals(TRY_FILE_KEY_VAULT_SLEEP_PRIOR_EJECT)) {
                    if (value != null) {
                        st = new StringTokenizer(value);
                        time = new Long(st.nextToken());
                        params = new String[2];
                        params[0] = JobDataFormatter.getTimeDateDisplayString(new Long(time.longValue()));
                        params[1] = st.nextToken();
                        hashKey = getNewKey(time + "", keysOfMap);
                        treeMap.put(hashKey,
                                    StringLocalizer.localizeJobDetailsStatusLine(TRY_FILE_KEY_VAULT_SLEEP_PRIOR_EJECT,
                                                                                 params) + "\n");
                        st = null;
                        params = null;
                    }
                } else if (key.equals(TRY_FILE_KEY_VAULT_SUSPEND_FAIL_AFTER_DUP)) {
                    if (value != null) {
                        st = new StringTokenizer(value);
                        time = new Long(st.nextToken());
                        params = new String[3];
                        params[0] = JobDataFormatter.getTimeDateDisplayString(new Long(time.longValue()));
                        params[1] = st.nextToken();
                        params[2] = st.nextToken();
                        hashKey = getNewKey(time + "", keysOfMap);
                        treeMap.put(hashKey,
                                    StringLocalizer.localizeJobDetailsStatusLine(TRY_FILE_KEY_VAULT_SUSPEND_FAIL_AFTER_DUP,
                                                                                 params) + "\n");
                        st = null;
                        params = null;
                    }
                } else if (key.equals(TRY_FILE_KEY_VAULT_SUSPEND_FAIL_AFTER_CATALOG_BKUP)) {
                    if (value != null) {
                        st = new StringTokenizer(value);
                        time = new Long(st.nextToken());
                        params = new String[3];
                        params[0] = JobDataFormatter.getTimeDateDisplayString(new Long(time.longValue()));
                        params[1] = st.nextToken();
                        params[2] = st.nextToken();
                        hashKey = getNewKey(time + "", keysOfMap);
                        treeMap.put(hashKey,
                                    StringLocalizer.localizeJobDetailsStatusLine(TRY_FILE_KEY_VAULT_SUSPEND_FAIL_AFTER_CATALOG_BKUP,
                                                                                 params) + "\n");
                        st = null;
                        params = null;
                    }
                } else if (key.equals(TRY_FILE_KEY_VAULT_SUSPEND_FAIL)) {
                    if (value != null) {
                        st = new StringTokenizer(value);
                        time = new Long(st.nextToken());
                        params = new String[3];
                        params[0] = JobDataFormatter.getTimeDateDisplayString(new Long(time.longValue()));
                        params[1] = st.nextToken();
                        params[2] = st.nextToken();
                        hashKey = getNewKey(time + "", keysOfMap);
                        treeMap.put(hashKey,
                                    StringLocalizer.localizeJobDetailsStatusLine(TRY_FILE_KEY_VAULT_SUSPEND_FAIL,
                                                                                 params) + "\n");
                        st = null;
                        params = null;
                    }
                } else if (key.equals(TRY_FILE_KEY_VAULT_SUSPEND_FAIL_AT_EJECT_TIME)) {
                    if (value != null) {
                        st = new StringTokenizer(value);
                        time = new Long(st.nextToken());
                        params = new String[3];
                        params[0] = JobDataFormatter.getTimeDateDisplayString(new Long(time.longValue()));
                        params[1] = st.nextToken();
                        params[2] = st.nextToken();
                        hashKey = getNewKey(time + "", keysOfMap);
                        treeMap.put(hashKey,
                                    StringLocalizer.localizeJobDetailsStatusLine(TRY_FILE_KEY_VAULT_SUSPEND_FAIL_AT_EJECT_TIME,
                                                                                 params) + "\n");
                        st = null;
                        params = null;
                    }
                } else if (key.equals(TRY_FILE_KEY_VAULT_SUSPEND_FAIL_FOR_NEXT_SES)) {
                    if (value != null) {
                        st = new StringTokenizer(value);
                        time = new Long(st.nextToken());
                        params = new String[3];
                        params[0] = JobDataFormatter.getTimeDateDisplayString(new Long(time.longValue()));
                        params[1] = st.nextToken();
                        params[2] = st.nextToken();
                        hashKey = getNewKey(time + "", keysOfMap);
                        treeMap.put(hashKey,
                                    StringLocalizer.localizeJobDetailsStatusLine(TRY_FILE_KEY_VAULT_SUSPEND_FAIL_FOR_NEXT_SES,
                                                                                 params) + "\n");
                        st = null;
                        params = null;
                    }
                } else if (key.equals(TRY_FILE_KEY_VLT_NUMBER_OF_MEDIA_IN_DRIVE)) {
                    if (value != null) {
                        st = new StringTokenizer(value);
                        time = new Long(st.nextToken());
                        params = new String[2];
                        params[0] = JobDataFormatter.getTimeDateDisplayString(new Long(time.longValue()));
                        params[1] = st.nextToken();
                        hashKey = getNewKey(time + "", keysOfMap);
                        treeMap.put(hashKey,
                                    StringLocalizer.localizeJobDetailsStatusLine(TRY_FILE_KEY_VLT_NUMBER_OF_MEDIA_IN_DRIVE,
                                                                                 params) + "\n");
                        st = null;
                        params = null;
                    }
                } else if (key.equals(TRY_FILE_KEY_VAULT_SLEEP_AFTER_EJECT)) {
                    if (value != null) {
                        st = new StringTokenizer(value);
                        time = new Long(st.nextToken());
                        params = new String[1];
                        params[0] = JobDataFormatter.getTimeDateDisplayString(new Long(time.longValue()));
                        hashKey = getNewKey(time + "", keysOfMap);
                        treeMap.put(hashKey, StringLocalizer.localizeJobDetailsStatusLine(TRY_FILE_KEY_VAULT_SLEEP_AFTER_EJECT,
                                                                                          params) + "\n");
                        st = null;
                        params = null;
                    }
                } else if (key.equals(TRY_FILE_KEY_VAULT_WAITING_FOR_EMPTY_CAP)) {
                    if (value != null) {
                        st = new StringTokenizer(value);
                        time = new Long(st.nextToken());
                        params = new String[1];
                        params[0] = JobDataFormatter.getTimeDateDisplayString(new Long(time.longValue()));
                        hashKey = getNewKey(time + "", keysOfMap);
                        treeMap.put(hashKey,
                                    StringLocalizer.localizeJobDetailsStatusLine(TRY_FILE_KEY_VAULT_WAITING_FOR_EMPTY_CAP,
                                                                                 params) + "\n");
                        st = null;
                        params = null;
                    }
                } else if (key.equals(TRY_FILE_KEY_VAULT_DUP_BATCH_AND_JOBID)) {
                    if (value != null) {
                        st = new StringTokenizer(value);
                        time = new Long(st.nextToken());
                        params = new String[3];
                        params[0] = JobDataFormatter.getTimeDateDisplayString(new Long(time.longValue()));
                        params[1] = st.nextToken();
                        params[2] = st.nextToken();
                        hashKey = getNewKey(time + "", keysOfMap);
                        treeMap.put(hashKey, StringLocalizer.localizeJobDetailsStatusLine(TRY_FILE_KEY_VAULT_DUP_BATCH_AND_JOBID, params) + "\n");
                        st = null;
                        params = null;
                    }
                } else if (key.equals(TRY_FILE_KEY_ESTIMATED_KBYTES)) {
                    if (value != null) {
                        st = new StringTokenizer(value);
                        time = new Long(st.nextToken());
                        params = new String[2];
                        params[0] = JobDataFormatter.getTimeDateDisplayString(new Long(time.longValue()));
                        params[1] = st.nextToken();
                        hashKey = getNewKey(time + "", keysOfMap);
                        treeMap.put(hashKey, StringLocalizer.localizeJobDetailsStatusLine(TRY_FILE_KEY_ESTIMATED_KBYTES, params) + "\n");
                        st = null;
                        params = null;
                    }
                } else if (key.equals(TRY_FILE_KEY_RESILIENT_CONNECTIONS)) {
                    if (value != null) {
                        st = new StringTokenizer(value);
                        time = new Long(st.nextToken());
                        params = new String[1];
                        params[0] = JobDataFormatter.getTimeDateDisplayString(new Long(time.longValue()));
                        hashKey = getNewKey(time + "", keysOfMap);
                        treeMap.put(hashKey, StringLocalizer.localizeJobDetailsStatusLine(TRY_FILE_KEY_RESILIENT_CONNECTIONS, params) + "\n");
                        st = null;
                        // time is reset here, so an untimed line right after this one is keyed
                        // with the text "null" and sorts after the timed lines of the batch.
                        time = null;
                        params = null;
                    }
                } else if (key.startsWith("TEXT")) {
                    if (value != null) {
                        hashKey = getNewKey(time + "", keysOfMap);
                        treeMap.put(hashKey, value + "\n");
                    }
                }
            }

            // Walks the keys in sorted order and appends each message to the pane.
            itr = keysOfMap.iterator();
            while (itr.hasNext()) {
                hashKey = itr.next().toString();
                String str = treeMap.get(hashKey).toString();
                // Lines carrying the font tag lose it and are appended with the extra true
                // argument; all other lines are appended as they are.
                if (str.startsWith("<FONT COLOR='RED'>")) {
                    tryStatusList.appendText(str.replace("<FONT COLOR='RED'>", ""), true);
                } else {
                    tryStatusList.appendText(str);
                }
            }

            // The try status, if any, is written as its escaped description followed by the code
            // in parentheses; for a code above zero the code is wrapped in a link built from
            // NB_SUPPORT_LINK. The result goes to insertText with a flag that is true for any
            // status other than "0".
            StringBuffer description = new StringBuffer();
            if (status != null) {
                int statusCode = new Integer(status).intValue();
                String statusDesc = Troubleshooter.getShortDescription(statusCode);
                // A code without a description adds nothing.
                if (statusDesc != null) {
                    description.append(StatusPane.escapeSpecialCharacters(statusDesc));
                    description.append(" (");
                    // Status "0" is not above zero, so it shows as plain "(0)" without a link.
                    if (statusCode > 0) {
                        description.append("<A HREF='");
                        description.append(SharedUtil.format(vrts.shared.LocalizedConstants.NB_SUPPORT_LINK, status));
                        description.append("'><U><FONT COLOR='BLUE'>");
                    }
                    description.append(status);
                    if (statusCode > 0) {
                        description.append("</FONT></U></A>");
                    }
                    description.append(")");
                    description.append("\n");
                    tryStatusList.insertText(description.toString(), !(status.equals("0")));
                }
            }

            // Records how many lines were consumed so the next call asks only for newer ones: 12
            // lines now and 3 more later give a count of 15.
            currentTryDataSizes[tryEntry - 1] += tryData.size();
        }
    }


    // method to generate new key if key is duplicate is passed
    private String getNewKey(String time, Set keysOfMap) {
        // Appends # until the key is free: with "1000" and "1000#" taken, "1000" becomes "1000##".
        // A key sorts right after its shorter forms, so lines with the same time keep the order
        // they arrived in.
        String hashKey = time;
        if (keysOfMap.contains(hashKey)) {
            hashKey = hashKey + "#";
            return getNewKey(hashKey, keysOfMap);
        } else
            return hashKey;
    }

    /**
     * Enables or disables the buttons.
     */
    private void setButtonEnablement() {
        // Called after each job change; nothing is set while no job exists.
        if (job != null) {
            // only enable try status button if there is try data
            tsButton.setEnabled(job.getRecordedTryCount() > 0);

            // disable refresh button if job is done, and vice-versa
            refreshButton.setEnabled(!job.isDone());
        }
    }

    /**
     * Creates the panel that has the details.
     */
    private JPanel createDetailsPanel() {
        // Lays out the detailed-status tab: try number, PID and either session and eject count for
        // vault jobs or storage unit and media server otherwise on the left, times and rate on the
        // right, the status pane in the middle, and sizes with the troubleshooter button below. It
        // places tsButton, so createOverviewPanel has to run first.
        int gridy = 0;
        Insets labelInsets = new Insets(5, 0, 5, 0);
        Insets valueInsets = new Insets(5, 10, 5, 0);

        JPanel detailsPanel = new JPanel();
        detailsPanel.setLayout(new BorderLayout(2, 2));
        detailsPanel.setBorder(new EmptyBorder(5, 5, 5, 5));

        JPanel header = new JPanel();
        header.setLayout(new GridBagLayout());
        detailsPanel.add(header, BorderLayout.NORTH);

        JPanel headerLeftPanel = new JPanel();
        headerLeftPanel.setLayout(new GridBagLayout());
        Utilities.constrain(headerLeftPanel, header, 0, gridy,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(0, 0, 0, 0), 1.0, 0, 1, 1);
        Utilities.constrain(Box.createHorizontalGlue(), header, 1, gridy,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(0, 0, 0, 0), 1.0, 0, 1, 1);
        JPanel headerRightPanel = new JPanel();
        headerRightPanel.setLayout(new GridBagLayout());
        Utilities.constrain(headerRightPanel, header, 2, gridy,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(0, 0, 0, 0), 1.0, 0, 1, 1);

        // try number
        tryLabel.setHorizontalAlignment(SwingConstants.LEFT);
        Utilities.constrain(tryLabel, headerLeftPanel,
                0, gridy,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(15, 0, 5, 0),
                1.0, 0, 1, 1);

        // The constructor and updateDetails set the real range once the try count is known.
        tryNumberSpinner = new CommonNumberSpinner(1, 1, 3);
        tryNumberSpinner.setMinimumValue(1);
        // The frame itself reacts to spinner changes through stateChanged.
        tryNumberSpinner.addChangeListener(this);

        Utilities.constrain(tryNumberSpinner, headerLeftPanel,
                1, gridy++,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, valueInsets,
                1.0, 0, 1, 1);

        // job pid
        JLabel tryJobPidLabel = new JLabel(StringLocalizer.localizeJobDetailsLabel("try-job-pid-label"));
        tryJobPidLabel.setHorizontalAlignment(SwingConstants.LEFT);
        Utilities.constrain(tryJobPidLabel, headerLeftPanel,
                0, gridy,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, labelInsets,
                1.0, 0, 1, 1);
        Utilities.constrain(tryJobPid, headerLeftPanel,
                1, gridy++,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, valueInsets,
                1.0, 0, 1, 1);

        // The choice between vault and other rows is made once, from the job shown when the frame
        // is built; navigating to a job of the other kind keeps these rows.
        if (job.isVault()) {

            JLabel trySessionIdLabel = new JLabel(StringLocalizer.localizeJobDetailsLabel("try-session-id"));
            trySessionIdLabel.setHorizontalAlignment(SwingConstants.LEFT);
            Utilities.constrain(trySessionIdLabel, headerLeftPanel,
                    0, gridy,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, labelInsets,
                    1.0, 0, 1, 1);
            Utilities.constrain(trySessionId, headerLeftPanel,
                    1, gridy++,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, valueInsets,
                    1.0, 0, 1, 1);

        } else {
            JLabel tryStorageUnitLabel = new JLabel(StringLocalizer.localizeJobDetailsLabel("try-storage-unit-label"));
            tryStorageUnitLabel.setHorizontalAlignment(SwingConstants.LEFT);
            Utilities.constrain(tryStorageUnitLabel, headerLeftPanel,
                    0, gridy,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, labelInsets,
                    1.0, 0, 1, 1);
            Utilities.constrain(tryDestinationStorageUnit, headerLeftPanel,
                    1, gridy++,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, valueInsets,
                    1.0, 0, 1, 1);

        }

        if (job.isVault()) {

            JLabel tryMediaToEjectLabel = new JLabel(StringLocalizer.localizeJobDetailsLabel("try-media_to_eject"));
            tryMediaToEjectLabel.setHorizontalAlignment(SwingConstants.LEFT);
            Utilities.constrain(tryMediaToEjectLabel, headerLeftPanel,
                    0, gridy,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, labelInsets,
                    1.0, 0, 1, 1);
            Utilities.constrain(tryMediaToEject, headerLeftPanel,
                    1, gridy++,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, valueInsets,
                    1.0, 0, 1, 1);

        } else {
            JLabel tryMediaServerLabel = new JLabel(StringLocalizer.localizeJobDetailsLabel("try-media-server-label"));
            tryMediaServerLabel.setHorizontalAlignment(SwingConstants.LEFT);
            Utilities.constrain(tryMediaServerLabel, headerLeftPanel,
                    0, gridy,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, labelInsets,
                    1.0, 0, 1, 1);
            tryMediaServer.setColumns(37);
            Utilities.constrain(tryMediaServer, headerLeftPanel,
                    1, gridy++,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, valueInsets,
                    1.0, 0, 1, 1);

        }

        // job details field showing the transport type

        JLabel lblTransportType = new JLabel(StringLocalizer.localizeJobFieldLabel(67));
        // Caption for the transport type, taken from the job field labels.
        lblTransportType.setHorizontalAlignment(SwingConstants.LEFT);
        Utilities.constrain(lblTransportType, headerLeftPanel,
                0, gridy,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, labelInsets,
                1.0, 0, 1, 1);
        Utilities.constrain(m_transportTypeVal, headerLeftPanel,
                1, gridy++,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, valueInsets,
                1.0, 0, 1, 1);


        //reset the gridy
        gridy = 0;
        //try started

        JLabel tryStartedLabel = new JLabel(StringLocalizer.localizeJobDetailsLabel("try-started-label"));
        // The right-hand column starts again at row 0 next to the left one.
        tryStartedLabel.setHorizontalAlignment(SwingConstants.LEFT);
        Utilities.constrain(tryStartedLabel, headerRightPanel,
                0, gridy,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(15, 0, 5, 0),
                1.0, 0, 1, 1);
        Utilities.constrain(tryStarted, headerRightPanel,
                1, gridy++,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(15, 10, 5, 0),
                1.0, 0, 1, 1);

        //try elapsed
        JLabel tryElapsedLabel = new JLabel(StringLocalizer.localizeJobDetailsLabel("try-elapsed-label"));
        tryElapsedLabel.setHorizontalAlignment(SwingConstants.LEFT);
        Utilities.constrain(tryElapsedLabel, headerRightPanel,
                0, gridy,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, labelInsets,
                1.0, 0, 1, 1);
        Utilities.constrain(tryElapsed, headerRightPanel,
                1, gridy++,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, valueInsets,
                1.0, 0, 1, 1);

        //try ended
        JLabel tryEndedLabel = new JLabel(StringLocalizer.localizeJobDetailsLabel("try-ended-label"));
        tryEndedLabel.setHorizontalAlignment(SwingConstants.LEFT);
        Utilities.constrain(tryEndedLabel, headerRightPanel,
                0, gridy,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, labelInsets,
                1.0, 0, 1, 1);
        Utilities.constrain(tryEnded, headerRightPanel,
                1, gridy++,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, valueInsets,
                1.0, 0, 1, 1);

        //try kb-per-second
        JLabel tryKBytesPerSecondLabel = new JLabel(StringLocalizer.localizeJobDetailsLabel("try-kbytes-per-second-label"));
        tryKBytesPerSecondLabel.setHorizontalAlignment(SwingConstants.LEFT);
        Utilities.constrain(tryKBytesPerSecondLabel, headerRightPanel,
                0, gridy,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, labelInsets,
                1.0, 0, 1, 1);
        Utilities.constrain(tryKBytesPerSecond, headerRightPanel,
                1, gridy++,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, valueInsets,
                1.0, 0, 1, 1);

        // Size comes from the constructor's preferred size; a 600 pixel height gives the status
        // pane 240 pixels.
        d = getPreferredSize();

        JPanel statusPanel = new JPanel();
        statusPanel.setLayout(new BorderLayout(2, 2));
        statusPanel.setPreferredSize(new Dimension(d.width, d.height * 40 / 100));
        detailsPanel.add(statusPanel, BorderLayout.CENTER);

        // status messages
        JLabel statusListLabel = new JLabel(StringLocalizer.localizeJobFieldLabel(4));
        statusPanel.add(statusListLabel, BorderLayout.NORTH);

        // Created here, so setTryEntry and updateSelectively can only run after this panel exists.
        tryStatusList = new StatusPane();
        tryStatusList.setBorder(new EmptyBorder(textAreaInsets));
        tryStatusScrollPane = new JScrollPane(tryStatusList,
                ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
                ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        tryStatusScrollPane.setViewportView(tryStatusList);
        statusPanel.add(tryStatusScrollPane);

        JPanel bottomDetailsPanel = new JPanel();
        bottomDetailsPanel.setLayout(new BorderLayout(2, 2));
        bottomDetailsPanel.setBorder(new EmptyBorder(5, 0, 0, 0));
        detailsPanel.add(bottomDetailsPanel, BorderLayout.SOUTH);

        JPanel currentWrittenData = new JPanel();
        currentWrittenData.setLayout(new GridBagLayout());
        bottomDetailsPanel.add(currentWrittenData, BorderLayout.CENTER);

        JLabel tryKBytesWrittenLabel = new JLabel(StringLocalizer.localizeJobDetailsLabel("try-kbytes-written-label"));
        Utilities.constrain(tryKBytesWrittenLabel, currentWrittenData,
                0, 0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0),
                1.0, 0, 1, 1);
        Utilities.constrain(tryKBytesWritten, currentWrittenData,
                1, 0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0),
                1.0, 0, 1, 1);

        JLabel estimatedKBLabel = new JLabel(StringLocalizer.localizeJobDetailsLabel("try-kbytes-estimated-label"));
        Utilities.constrain(estimatedKBLabel, currentWrittenData,
                6, 0,
                GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0),
                1.0, 0, 1, 1);
        Utilities.constrain(tryEstimateKBytesWritten, currentWrittenData,
                7, 0,
                GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0),
                1.0, 0, 1, 1);
        // tsButton is created by createOverviewPanel and only placed here.
        Utilities.constrain(tsButton, currentWrittenData,
                7, 6,
                GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 0),
                1.0, 0, 1, 1);

        JLabel tryFilesWrittenLabel = new JLabel(StringLocalizer.localizeJobDetailsLabel("try-files-written-label"));
        tryFilesWrittenLabel.setHorizontalAlignment(SwingConstants.LEFT);
        Utilities.constrain(tryFilesWrittenLabel, currentWrittenData,
                0, 1,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0),
                1.0, 0, 1, 1);
        Utilities.constrain(tryFilesWritten, currentWrittenData,
                1, 1,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0),
                1.0, 0, 1, 1);

        JLabel estimatedFilesLabel = new JLabel(StringLocalizer.localizeJobDetailsLabel("try-files-estimated-label"));
        estimatedFilesLabel.setHorizontalAlignment(SwingConstants.LEFT);
        Utilities.constrain(estimatedFilesLabel, currentWrittenData,
                6, 1,
                GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0),
                1.0, 0, 1, 1);
        Utilities.constrain(tryEstimateFile, currentWrittenData,
                7, 1,
                GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0),
                1.0, 0, 1, 1);

        JLabel currentFileLabel = new JLabel(StringLocalizer.localizeJobDetailsLabel("try-current-file"));
        currentFileLabel.setHorizontalAlignment(SwingConstants.LEFT);
        Utilities.constrain(currentFileLabel, currentWrittenData,
                0, 2,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0),
                1.0, 0, 1, 1);
        // The current file spans seven columns so a long path has room.
        Utilities.constrain(tryCurrentFile, currentWrittenData,
                1, 2,
                GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0),
                1.0, 0, 7, 1);
        // The panel has not been laid out yet, so its width is still zero here and the preferred
        // size comes to 100 by 10.
        tryCurrentFile.setPreferredSize(new Dimension(currentWrittenData.getSize().width + 100, 10));

        return detailsPanel;
    }

    /**
     * Maps the job to its model row and then to the view row index.
     */
    private void getKeyForFlatView() {
        //getting key for flat view
        key_ = dataModel.getViewRowIndex(dataModel.getModelRowIndex(job));
    }

    /**
     * Moves key_ one row in the flat view and reports whether a new job has to be loaded. Down
     * moves only when the next row maps to a model row, up only when key_ is above 0; a key_ of -1
     * never moves.
     */
    private boolean updateKeyForFlatView(boolean move_down) {
        //updating the current key according to the view rows
        boolean fetch_needed = false;
        // Recomputed first, since the job's row may differ from the value stored before.
        getKeyForFlatView();
        if (key_ != -1) // move up or down
        {
            if (move_down) {
                // From key_ 4, moving down goes to 5 only if row 5 maps to a model row.
                if (dataModel.getModelRowIndex(key_ + 1) != -1) {
                    key_++;
                    fetch_needed = true;
                } else {
                    // already at the last row so moving down is
                    // not possible
                }
            } else // move up
            {
                if (key_ > 0)    // not at the first index
                {
                    key_--;
                    fetch_needed = true;
                } else {
                    // already at the first row so moving up is
                    // not possible
                }
            }
        } else {
            // do nothing
        }
        return fetch_needed;
    }

    /**
     * Finds the job's row in the tree table. When the table is filtered and getRowForJob finds
     * nothing, every row is scanned for a job with the same ID; if none matches, key_ stays -1.
     */
    private void getKeyForTreeView() {
        // get appropriate row based on selection in job list
        JobDataHierarchyTreeTable job_table =
                (JobDataHierarchyTreeTable) jobHierarchyViewPanel.getTable();
        int row_count = jobHierarchyViewPanel.getTable().getRowCount();
        key_ = job_table.getRowForJob(job.getJobId());
        if (job_table.isFiltered() && key_ == -1) {
            int index = 0;
            for (index = 0; index < row_count; index++) {
                JobData temp_job = job_table.getJobDataAt(index);
                if (temp_job != null && temp_job.getJobId() == job.getJobId()) {
                    key_ = index;
                    break;
                }
            }
        }
    }

    /**
     * Tree-view counterpart of updateKeyForFlatView: down moves only while key_ is before the last
     * row, up only while key_ is above 0.
     */
    private boolean updateKeyForTreeView(boolean move_down) {
        boolean fetch_needed = false;
        getKeyForTreeView();
        int row_count = jobHierarchyViewPanel.getTable().getRowCount();
        if (key_ != -1) // move up or down
        {
            if (move_down) {
                // With 10 rows, key_ 9 is the last row, so moving down does nothing and no fetch
                // is requested.
                if (key_ < row_count - 1) {
                    key_++;
                    fetch_needed = true;
                } else {
                    // already at the last row so moving down is
                    // not possible
                }
            } else //move up
            {
                if (key_ > 0) // not at the first index
                {
                    key_--;
                    fetch_needed = true;
                } else {
                    // already at the first row so moving up is
                    // not possible
                }
            }
        } else {
            //do nothing
        }
        return fetch_needed;
    }

    /**
     * Up is disabled on row 0 and both arrows when key_ is -1. Down is disabled on the last row:
     * in flat view when the next row has no model row, in tree view when key_ is the table's last
     * row index.
     */
    private void updateButtons() {
        if (key_ == -1) {
            upButton.setEnabled(false);
            downButton.setEnabled(false);
        } else {
            // first deal with where we are in the list
            if (key_ == 0) {
                upButton.setEnabled(false);
            } else {
                upButton.setEnabled(true);
            }

            // now deal with appropriate view (flat or tree based)
            if (activityMonitor.isFlatView()) {
                if (dataModel.getModelRowIndex(key_ + 1) == -1) {
                    downButton.setEnabled(false);
                } else {
                    downButton.setEnabled(true);
                }
            } else {
                if (key_ == jobHierarchyViewPanel.getTable().getRowCount() - 1) {
                    downButton.setEnabled(false);
                } else {
                    downButton.setEnabled(true);
                }
            }
        }
    }

    /**
     * Recomputes key_ for the active view and loads that row's job when a row was found; a key_ of
     * -1 does nothing.
     */
    public void fetchJobDetailsForKey() {
        boolean fetchNeeded = false;
        if (activityMonitor.isFlatView()) {
            getKeyForFlatView();
        } else {
            getKeyForTreeView();
        }

        if (key_ >= 0) {
            fetchAndUpdate();
        }
    }
    
    /**
     * Builds the footer: arrow, refresh, close and help buttons on the right, the progress bar on
     * the left, and the percent-complete text above. It also takes the monitor's model and tree
     * panel and computes the first key_, which updateButtons needs.
     */
    private JPanel createFooterPanel( )
    {
        JPanel jobDetailsFooterPanel = new JPanel();
        jobDetailsFooterPanel.setBorder(new EmptyBorder(5,15,5,5));
	add(jobDetailsFooterPanel, BorderLayout.SOUTH);
	jobDetailsFooterPanel.setLayout(new BorderLayout(2,2));	
	
	JPanel buttonOuterPanel = new JPanel();
	buttonOuterPanel.setLayout(new BorderLayout(2,2));		
	jobDetailsFooterPanel.add(buttonOuterPanel, BorderLayout.SOUTH);
	
	JPanel buttonPanel = new JPanel();
	buttonPanel.setLayout(new GridLayout(1,0,5,0));
	buttonOuterPanel.add(buttonPanel, BorderLayout.EAST);
	
	// The model and tree panel come from the monitor here, replacing the dataModel passed to the
	// constructor; the navigation methods read both.
	dataModel = activityMonitor.getDataModel();
	jobHierarchyViewPanel = activityMonitor.getJobHierarchyPanel();
	// The first key_ comes from the monitor's current selection, not from the job itself.
	if (activityMonitor.isFlatView()) {
	    key_ = dataModel.getTableRowIndex(dataModel.getFirstSelectedRow());
	} else {
	    key_ = jobHierarchyViewPanel.getTable().getSelectedRow();
	}
	//deal with the up button
        upButton = new CommonImageButton();
        upButton.setActionCommand("Up");
        upButton.setIcon(new ImageIcon(LocalizedConstants.URL_Gs_DaemonProc_Up_Arrow));
        // Moves key_ one row up; only a real move loads the new job, and the buttons are
        // recomputed in every case.
        ActionListener upPushed = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
		boolean fetchNeeded = false;
		if (activityMonitor.isFlatView()) {
		    fetchNeeded = updateKeyForFlatView(false); 
		} else {
		    fetchNeeded = updateKeyForTreeView(false);  
		}
		if (key_ >= 0 && fetchNeeded)
		    fetchAndUpdate();
		updateButtons();
	    }
        };
        upButton.addActionListener(upPushed);
        buttonPanel.add(upButton);
	
	//deal with the down button
        downButton = new CommonImageButton();
        downButton.setActionCommand("Down");
        downButton.setIcon(new ImageIcon(LocalizedConstants.URL_Gs_DaemonProc_Down_Arrow));
        // Moves key_ one row down; at the last row nothing is loaded and the buttons are still
        // recomputed.
        ActionListener downPushed = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
		boolean fetchNeeded = false;
		if (activityMonitor.isFlatView()) {
		    fetchNeeded = updateKeyForFlatView(true);
		} else {
		    fetchNeeded = updateKeyForTreeView(true);	    
		}
		if (key_ >= 0 && fetchNeeded)
		    fetchAndUpdate();
		updateButtons();
	    }
        };
        downButton.addActionListener(downPushed);
        buttonPanel.add(downButton);
	
	// Needs upButton, downButton, dataModel and jobHierarchyViewPanel, all set above.
	updateButtons();
	// Set up the "refresh" button
	refreshButton = new CommonImageButton(StringLocalizer.getButtonLabelMapping("refresh"));
	refreshButton.setActionCommand("refresh");
	// Redraws at once instead of waiting for a job event; setButtonEnablement disables this button
	// once the job is done.
	ActionListener actvityRefreshPushed = new ActionListener() {
	    public void actionPerformed(ActionEvent e) {
		job.updateTimeData();
	        update();
	    }
	};
	refreshButton.addActionListener(actvityRefreshPushed);
	buttonPanel.add(refreshButton);
	// Set up the "close" button
	closeButton = new CommonImageButton(StringLocalizer.getButtonLabelMapping("button-close"));
	closeButton.setActionCommand("button-close");
	// Saves a changed size before disposing, the same steps as closing the window frame.
	ActionListener closePushed = new ActionListener() {
	    public void actionPerformed(ActionEvent e) {
		savePreviousDimentions();
		dispose();
	    }
	};
	closeButton.addActionListener(closePushed);
	buttonPanel.add(closeButton);
	
	// Set up the "help" button
	helpButton = new CommonImageButton(StringLocalizer.getButtonLabelMapping("button-help"));
	helpButton.setActionCommand("button-help");
	// Picks the help topic from the selected tab and falls back to the general jobs topic when no
	// tab matches.
	ActionListener helpPushed = new ActionListener() {
	    public void actionPerformed(ActionEvent e) {		
		String helpTopicId = "AmtrJobsHelp";
		Component selectedTab = jobDetailsTabbedPane.getSelectedComponent();
		if (selectedTab != null) {
		    // The overview and hierarchy tabs are matched with equals, the details and log tabs by
		    // identity.
		    if (selectedTab.equals(jobOverviewPanel)) {
			helpTopicId = "AmtrJobsOverviewHelp";
		    } else if (selectedTab.equals(jobHierarchyPanel)) {  // jobHierarchy
			helpTopicId = "AmtrJobsHierarchyHelp";
		    } else if (selectedTab == detailedStatusPanel) {
			helpTopicId = "AmtrJobsDetailedStatusHelp";
		    } else if (selectedTab == jobLogsPanel) {
			helpTopicId = "AmtrJobsErrorLogsHelp";
		    }
		}
		Util.showHelpTopic("Main", helpTopicId, Util.getWindow(myFrame));
	    }
	};
	helpButton.addActionListener(helpPushed);
	buttonPanel.add(helpButton);
	
	int gridy = 0;
	//---- Percent complete panel -------------------------
        JPanel pathPanel = new JPanel();
        pathPanel.setLayout(new GridBagLayout());
	// Caption for percent complete, taken from the job field labels; its value label is updated by
	// updateOverview.
	JLabel percentCompleteLabel = new JLabel(StringLocalizer.localizeJobFieldLabel(18));
	percentCompleteLabel.setHorizontalAlignment(JLabel.LEFT);
	Utilities.constrain(
	    percentCompleteLabel, pathPanel,
            0, gridy, 18, 0,
            new Insets(5,0,0,0), 0.0, 1.0, 1, 1);
	Utilities.constrain(
	    percentComplete, pathPanel,
	    1, gridy++, 18, 0,
	    new Insets(5,5,0,0), 0.0, 1.0, 1, 1);
	
	JPanel pathOuterPanel = new JPanel();
	pathOuterPanel.setLayout(new BorderLayout());	
        pathOuterPanel.add(pathPanel, BorderLayout.WEST);
	
        jobDetailsFooterPanel.add(pathOuterPanel, BorderLayout.NORTH);
	
	try
	{
	    // The bar's range of 0 to 100 lets updateOverview pass the percent cell's value unchanged.
	    percentCompleteProgressBar = new JProgressBar();
	    percentCompleteProgressBar.setMinimum(0);
	    percentCompleteProgressBar.setMaximum(100);
	}
	catch(Exception progressBarException)
	{
	    progressBarException.printStackTrace();	    
	    
	    // Just print a message and continue.
	    System.err.println("JobDetailsFrame.jobChanged - " +
		"unable to create progress bar.");
	}
	
	JPanel progressPanel = new JPanel();
	progressPanel.setLayout(new GridBagLayout());
	
	Utilities.constrain(
	    percentCompleteProgressBar, progressPanel,
            0, 0, 18, 0,
            new Insets(0,0,0,0), 1.0, 0.0, 1, 1);	
	
	// The bar sits to the left of the buttons in the same row.
	buttonOuterPanel.add(progressPanel, BorderLayout.WEST);
		
	// Reset the tabbed pane selection so the overview tab is selected anew.
	jobDetailsTabbedPane.setSelectedIndex(-1);
	jobDetailsTabbedPane.setSelectedComponent(jobOverviewPanel);
	
	return jobDetailsFooterPanel;
    }


    /**
     * Builds the overview tab: label/value rows in a grid on the left, with a larger top inset
     * starting each group, and the file list and status list on the right. It also creates
     * tsButton for createDetailsPanel and ends by filling the static fields.
     */
    private JPanel createOverviewPanel() {
        int gridy = 0;

        Insets unspacedLabelInsets = new Insets(5, 0, 0, 0);
        Insets unspacedValueInsets = new Insets(5, 5, 0, 0);
        Insets spacedLabelInsets = new Insets(15, 0, 0, 0);
        Insets spacedValueInsets = new Insets(15, 5, 0, 0);

        // Kept in a field so the help listener can recognize the overview tab.
        jobOverviewPanel = new JPanel();
        jobOverviewPanel.setLayout(new BorderLayout(2, 2));

        JPanel jobOverviewLeftOuterPanel = new JPanel();
        jobOverviewPanel.add(jobOverviewLeftOuterPanel, "West");

        JPanel jobOverviewLeftPanel = new JPanel();
        jobOverviewLeftOuterPanel.add(jobOverviewLeftPanel, "North");
        jobOverviewLeftPanel.setLayout(new GridBagLayout());

        JLabel jobTypeLabel = new JLabel(StringLocalizer.localizeJobDetailsLabel("job-type-label"));
        jobTypeLabel.setHorizontalAlignment(SwingConstants.LEFT);
        Utilities.constrain(jobTypeLabel, jobOverviewLeftPanel, 0, gridy, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, unspacedLabelInsets, 1.0, 0.0, 1, 1);

        Utilities.constrain(jobType, jobOverviewLeftPanel, 1, gridy++, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, unspacedValueInsets, 1.0, 0.0, 1, 1);

        JLabel jobSubtypeLabel = new JLabel(StringLocalizer.localizeJobDetailsLabel("job-backup-subtype-label"));
        jobSubtypeLabel.setHorizontalAlignment(SwingConstants.LEFT);
        Utilities.constrain(jobSubtypeLabel, jobOverviewLeftPanel, 0, gridy, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, unspacedLabelInsets, 1.0, 0.0, 1, 1);
        Utilities.constrain(jobSubtype, jobOverviewLeftPanel, 1, gridy++, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, unspacedValueInsets, 1.0, 0.0, 1, 1);

        // Caption labels that updateOverviewStaticFields shows or hides are fields; the rest are
        // locals.
        deviceLabel.setText(StringLocalizer.localizeJobFieldLabel(49));
        deviceLabel.setHorizontalAlignment(SwingConstants.LEFT);
        Utilities.constrain(deviceLabel, jobOverviewLeftPanel, 0, gridy, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, spacedLabelInsets, 1.0, 0.0, 1, 1);
        Utilities.constrain(device, jobOverviewLeftPanel, 1, gridy++, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, spacedValueInsets, 1.0, 0.0, 1, 1);

        vaultLabel.setText(StringLocalizer.localizeJobFieldLabel(50));
        vaultLabel.setHorizontalAlignment(SwingConstants.LEFT);
        Utilities.constrain(vaultLabel, jobOverviewLeftPanel, 0, gridy, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, unspacedLabelInsets, 1.0, 0.0, 1, 1);
        Utilities.constrain(vault, jobOverviewLeftPanel, 1, gridy++, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, unspacedValueInsets, 1.0, 0.0, 1, 1);

        profileLabel.setText(StringLocalizer.localizeJobFieldLabel(51));
        profileLabel.setHorizontalAlignment(SwingConstants.LEFT);
        Utilities.constrain(profileLabel, jobOverviewLeftPanel, 0, gridy, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, unspacedLabelInsets, 1.0, 0.0, 1, 1);
        Utilities.constrain(profile, jobOverviewLeftPanel, 1, gridy++, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, unspacedValueInsets, 1.0, 0.0, 1, 1);

        clientLabel.setText(StringLocalizer.localizeJobFieldLabel(7));
        clientLabel.setHorizontalAlignment(SwingConstants.LEFT);
        Utilities.constrain(clientLabel, jobOverviewLeftPanel, 0, gridy, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, spacedLabelInsets, 1.0, 0.0, 1, 1);
        Utilities.constrain(client, jobOverviewLeftPanel, 1, gridy++, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, spacedValueInsets, 1.0, 0.0, 1, 1);

        JLabel masterServerLabel = new JLabel(StringLocalizer.localizeJobFieldLabel(26));
        masterServerLabel.setHorizontalAlignment(SwingConstants.LEFT);
        Utilities.constrain(masterServerLabel, jobOverviewLeftPanel, 0, gridy, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, spacedLabelInsets, 1.0, 0.0, 1, 1);
        Utilities.constrain(masterServer, jobOverviewLeftPanel, 1, gridy++, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, spacedValueInsets, 1.0, 0.0, 1, 1);

        JLabel policyLabel = new JLabel(StringLocalizer.localizeJobFieldLabel(5));
        policyLabel.setHorizontalAlignment(SwingConstants.LEFT);
        Utilities.constrain(policyLabel, jobOverviewLeftPanel, 0, gridy, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, spacedLabelInsets, 1.0, 0.0, 1, 1);
        Utilities.constrain(policy, jobOverviewLeftPanel, 1, gridy++, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, spacedValueInsets, 1.0, 0.0, 1, 1);

        JLabel policyTypeLabel = new JLabel(StringLocalizer.localizeJobFieldLabel(22));
        policyTypeLabel.setHorizontalAlignment(SwingConstants.LEFT);
        Utilities.constrain(policyTypeLabel, jobOverviewLeftPanel, 0, gridy, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, unspacedLabelInsets, 1.0, 0.0, 1, 1);
        Utilities.constrain(policyType, jobOverviewLeftPanel, 1, gridy++, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, unspacedValueInsets, 1.0, 0.0, 1, 1);

        JLabel scheduleLabel = new JLabel(StringLocalizer.localizeJobFieldLabel(6));
        scheduleLabel.setHorizontalAlignment(SwingConstants.LEFT);
        Utilities.constrain(scheduleLabel, jobOverviewLeftPanel, 0, gridy, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, unspacedLabelInsets, 1.0, 0.0, 1, 1);
        Utilities.constrain(schedule, jobOverviewLeftPanel, 1, gridy++, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, unspacedValueInsets, 1.0, 0.0, 1, 1);

        JLabel scheduleTypeLabel = new JLabel(StringLocalizer.localizeJobFieldLabel(23));
        scheduleTypeLabel.setHorizontalAlignment(SwingConstants.LEFT);
        Utilities.constrain(scheduleTypeLabel, jobOverviewLeftPanel, 0, gridy, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, unspacedLabelInsets, 1.0, 0.0, 1, 1);
        Utilities.constrain(scheduleType, jobOverviewLeftPanel, 1, gridy++, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, unspacedValueInsets, 1.0, 0.0, 1, 1);

        priorityLabel.setText(StringLocalizer.localizeJobFieldLabel(24));
        priorityLabel.setHorizontalAlignment(SwingConstants.LEFT);
        Utilities.constrain(priorityLabel, jobOverviewLeftPanel, 0, gridy, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, spacedLabelInsets, 1.0, 0.0, 1, 1);
        Utilities.constrain(priority, jobOverviewLeftPanel, 1, gridy++, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, spacedValueInsets, 1.0, 0.0, 1, 1);

        ownerLabel.setText(StringLocalizer.localizeJobFieldLabel(20));
        ownerLabel.setHorizontalAlignment(SwingConstants.LEFT);
        Utilities.constrain(ownerLabel, jobOverviewLeftPanel, 0, gridy, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, unspacedLabelInsets, 1.0, 0.0, 1, 1);
        Utilities.constrain(owner, jobOverviewLeftPanel, 1, gridy++, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, unspacedValueInsets, 1.0, 0.0, 1, 1);

        groupLabel.setText(StringLocalizer.localizeJobFieldLabel(25));
        groupLabel.setHorizontalAlignment(SwingConstants.LEFT);
        Utilities.constrain(groupLabel, jobOverviewLeftPanel, 0, gridy, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, unspacedLabelInsets, 1.0, 0.0, 1, 1);
        Utilities.constrain(group, jobOverviewLeftPanel, 1, gridy++, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, unspacedValueInsets, 1.0, 0.0, 1, 1);

        compressionLabel.setText(StringLocalizer.localizeJobFieldLabel(29));
        compressionLabel.setHorizontalAlignment(SwingConstants.LEFT);
        Utilities.constrain(compressionLabel, jobOverviewLeftPanel, 0, gridy, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, unspacedLabelInsets, 1.0, 0.0, 1, 1);
        Utilities.constrain(compression, jobOverviewLeftPanel, 1, gridy++, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, unspacedValueInsets, 1.0, 0.0, 1, 1);

        dataMovementLabel.setText(StringLocalizer.localizeJobFieldLabel(58));
        dataMovementLabel.setHorizontalAlignment(SwingConstants.LEFT);
        Utilities.constrain(dataMovementLabel, jobOverviewLeftPanel, 0, gridy, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, unspacedLabelInsets, 1.0, 0.0, 1, 1);
        Utilities.constrain(dataMovement, jobOverviewLeftPanel, 1, gridy++, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, unspacedValueInsets, 1.0, 0.0, 1, 1);

        offHostLabel.setText(StringLocalizer.localizeJobFieldLabel(63));
        offHostLabel.setHorizontalAlignment(SwingConstants.LEFT);
        Utilities.constrain(offHostLabel, jobOverviewLeftPanel, 0, gridy, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, unspacedLabelInsets, 1.0, 0.0, 1, 1);
        Utilities.constrain(offHost, jobOverviewLeftPanel, 1, gridy++, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, unspacedValueInsets, 1.0, 0.0, 1, 1);

        JLabel jobStartedLabel = new JLabel(StringLocalizer.localizeJobFieldLabel(9));
        jobStartedLabel.setHorizontalAlignment(SwingConstants.LEFT);
        Utilities.constrain(jobStartedLabel, jobOverviewLeftPanel, 0, gridy, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, spacedLabelInsets, 1.0, 0.0, 1, 1);
        Utilities.constrain(jobStarted, jobOverviewLeftPanel, 1, gridy++, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, spacedValueInsets, 1.0, 0.0, 1, 1);

        JLabel jobElapsedLabel = new JLabel(StringLocalizer.localizeJobFieldLabel(10));
        jobElapsedLabel.setHorizontalAlignment(SwingConstants.LEFT);
        Utilities.constrain(jobElapsedLabel, jobOverviewLeftPanel, 0, gridy, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, unspacedLabelInsets, 1.0, 0.0, 1, 1);
        Utilities.constrain(jobElapsed, jobOverviewLeftPanel, 1, gridy++, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, unspacedValueInsets, 1.0, 0.0, 1, 1);

        JLabel jobEndedLabel = new JLabel(StringLocalizer.localizeJobFieldLabel(11));
        jobEndedLabel.setHorizontalAlignment(SwingConstants.LEFT);
        Utilities.constrain(jobEndedLabel, jobOverviewLeftPanel, 0, gridy, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, unspacedLabelInsets, 1.0, 0.0, 1, 1);
        Utilities.constrain(jobEnded, jobOverviewLeftPanel, 1, gridy++, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, unspacedValueInsets, 1.0, 0.0, 1, 1);


        retentionLabel.setText(StringLocalizer.localizeJobDetailsLabel("retention-label"));
        retentionLabel.setHorizontalAlignment(SwingConstants.LEFT);
        Utilities.constrain(retentionLabel, jobOverviewLeftPanel, 0, gridy, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, unspacedLabelInsets, 1.0, 0.0, 1, 1);
        Utilities.constrain(retention, jobOverviewLeftPanel, 1, gridy++, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, unspacedValueInsets, 1.0, 0.0, 1, 1);

        // The right panel takes the centre of the overview's border layout.
        jobOverviewPanel.add(jobOverviewRightPanel);
        jobOverviewRightPanel.setLayout(new StackLayout(1, 0));


        JLabel jobInfoLabel = new JLabel(StringLocalizer.localizeJobDetailsLabel("file-list-label"));
        jobOverviewRightPanel.add(jobInfoLabel, "Left Bottom Fill*1 Flush");


        // Size comes from the constructor's preferred size, read before the window is packed.
        d = getPreferredSize();
        fileList = new JTextArea();
        fileList.setEditable(false);
        fileList.setFocusable(true);
        fileList.setBorder(new EmptyBorder(textAreaInsets));
        fileListPanel = new JScrollPane(fileList, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
                ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        // Both lists get 75% of the window width; the file list gets 30% of its height and the
        // status list 15%, so for 960 by 600 they come to 720 by 180 and 720 by 90.
        fileListPanel.setPreferredSize(new Dimension((d.width * 75) / 100, (d.height * 30) / 100));
        fileListPanel.setViewportView(fileList);
        jobOverviewRightPanel.add(fileListPanel, "Left Center Fill*7 Flush");

        JLabel statusListLabel = new JLabel(StringLocalizer.localizeJobFieldLabel(4));

        jobOverviewRightPanel.add(statusListLabel, "Left Bottom Fill*1 Flush");

        // Read-only but focusable, so text can still be selected and copied.
        statusList.setEditable(false);
        statusList.setFocusable(true);
        statusList.setBorder(new EmptyBorder(textAreaInsets));
        statusListPanel = new JScrollPane(statusList, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
                ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        statusListPanel.setPreferredSize(new Dimension((d.width * 75) / 100, (d.height * 15) / 100));
        statusListPanel.setViewportView(statusList);
        jobOverviewRightPanel.add(statusListPanel, "Left Center Fill*4 Flush");

        // Troubleshooter button
        tsButton = new CommonImageButton(
                StringLocalizer.getButtonLabelMapping("troubleshooter"));

        // The troubleshooter opens for the try selected in the spinner.
        tsButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                showTroubleshooter();
            }
        });

        tsButton.setActionCommand("troubleshooter");

        // Update the static fields when we first show the details panel
        updateOverviewStaticFields();

        // Static fields are already filled by this point, so the tab is complete when first shown.
        return jobOverviewPanel;
    }

    /**
     * Opens or raises a troubleshooter for the try in the spinner. A window already recorded for
     * that try is brought to front when Troubleshooter.toFront succeeds; otherwise a new lookup is
     * opened and recorded, replacing the old entry.
     */
    private void showTroubleshooter() {
        Integer troubleshooterInstance = null;
        String status = null;
        int statusInt = -1;
        int tryNumber = -1;

        // The try's status text is read only when the spinner holds a try and the job has recorded
        // tries.
        tryNumber = tryNumberSpinner.getCurrentValue();
        if (tryNumber > 0 && job.getRecordedTryCount() > 0) {
            status = job.getTryStatus(tryNumber - 1);
        }

        if (status != null) {
            Integer statusInteger = new Integer(status);
            statusInt = statusInteger.intValue();
        }

        // Key 0 is looked up only when the spinner holds no try number.
        if (troubleshooters != null) {
            if (tryNumber > 0) {
                troubleshooterInstance = troubleshooters.get(new Integer(tryNumber));
            } else {
                troubleshooterInstance = troubleshooters.get(new Integer(0));
            }
        }

        // When toFront fails, the stale instance is forgotten and a new window is opened below.
        if (troubleshooterInstance != null) {
            if (Troubleshooter.toFront(troubleshooterInstance.intValue()) == true) {
                return;
            }

            troubleshooterInstance = null;
        }

        if (troubleshooters == null) {
            troubleshooters = new Hashtable<>();
        }

        // A try with a known non-negative status gets a lookup on that status, titled with the job
        // ID and try number; for try 2 of job 15 the title parameters are "15" and "2", and the
        // window is filed under key 2.
        if (tryNumber > 0 && statusInt >= 0) {
            String[] titleParameters = { Integer.toString(job.getJobId()), new Integer(tryNumber).toString() };
            String title = StringLocalizer.localizeFrameTitleId("job-attempt-troubleshooter-title", titleParameters);
            troubleshooterInstance = Troubleshooter.showLookup(this, statusInt, title);
            troubleshooters.put(new Integer(tryNumber), troubleshooterInstance);
        } else {
            // Without a usable status a general lookup opens and is filed under key 0.
            troubleshooterInstance = Troubleshooter.showLookup(this);
            troubleshooters.put(new Integer(0), troubleshooterInstance);
        }


    }

    /**
     * Builds the header row: job ID caption and value, then state caption and value, with a wide
     * right inset after each value to space the pairs apart.
     */
    private JPanel createHeaderPanel() {
        int gridx = 0;

        JPanel jobDetailsHeaderPanel = new JPanel();
        jobDetailsHeaderPanel.setLayout(new GridBagLayout());
        jobDetailsHeaderPanel.setBorder(new EmptyBorder(5, 10, 0, 0));

        JLabel jobIdLabel = new JLabel(StringLocalizer.localizeJobFieldLabel(0));
        jobIdLabel.setHorizontalAlignment(SwingConstants.LEFT);
        Utilities.constrain(jobIdLabel, jobDetailsHeaderPanel, gridx++, 0, GridBagConstraints.SOUTHWEST,
                GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 1.0, 1.0, 1, 1);

        // Replaces the field's initial label with one holding the job ID;
        // updateOverviewStaticFields later writes into this new label.
        jobId = new JLabel(new Integer(job.getJobId()).toString());
        Utilities.constrain(jobId, jobDetailsHeaderPanel, gridx++, 0, GridBagConstraints.SOUTHWEST,
                GridBagConstraints.NONE, new Insets(2, 0, 0, 150), 1.0, 1.0, 1, 1);

        JLabel jobStateLabel = new JLabel(StringLocalizer.localizeJobFieldLabel(2));
        jobStateLabel.setHorizontalAlignment(SwingConstants.LEFT);
        Utilities.constrain(jobStateLabel, jobDetailsHeaderPanel, gridx++, 0, GridBagConstraints.SOUTHWEST,
                GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 1.0, 1.0, 1, 1);

        // jobState is the field updateOverview rewrites on every update.
        Utilities.constrain(jobState, jobDetailsHeaderPanel, gridx++, 0, GridBagConstraints.SOUTHWEST,
                GridBagConstraints.NONE, new Insets(2, 0, 0, 150), 1.0, 1.0, 1, 1);

        return jobDetailsHeaderPanel;
    }

    @Override
    public String toString()
    {
        // Delegates to the job, so the frame is described by the job it shows.
        return job.toString();
    }

    public void deleteJobs(JobData[] jobsToDelete)
    {
        // Deletes the given jobs from this frame's hierarchy tab, if it has been built.
        if (jobHierarchyPanel != null)
        {
            jobHierarchyPanel.deleteJobs(jobsToDelete);
        }
    }

    /**
     * Returns if the job Hierarchy table for this job is empty or not
     */

    public boolean isJobHierarchyTableEmplty()
    {
        // Reports false while no hierarchy panel exists.
        boolean empty = false;
        if (jobHierarchyPanel != null) {
            empty = jobHierarchyPanel.isJobHierarchyTableEmplty();
        }

        return empty;
    }

    /**
     * Stores the window height and width in the user preferences when they
     * differ from the default window size.
     */
    private void savePreviousDimentions() {
        Preferences previousDimension = Preferences.userRoot().node(this.getClass().getName());
        if (previousDimension != null) {
            // Each dimension is saved on its own, so a window that was only made wider stores only
            // the width. The literals 600 and 960 and the key strings have to match the
            // constructor's constants for the saved size to be read back.
            if (getInsets().top + getInsets().bottom + 600 != getSize().height) {
                previousDimension.putInt("JobDetailsFrame.height", getSize().height);
            }
            if (getInsets().left + getInsets().right + 960 != getSize().width) {
                previousDimension.putInt("JobDetailsFrame.width", getSize().width);
            }
        }
    }
}
