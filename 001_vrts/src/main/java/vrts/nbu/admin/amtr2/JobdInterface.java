package vrts.nbu.admin.amtr2;

import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Vector;

import javax.swing.Timer;

import vrts.common.swing.table.TimeCell;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonAnimateImageButton;
import vrts.common.utilities.SwingWorker;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIComponent;
import vrts.nbu.admin.RetentionLevelList;
import vrts.nbu.admin.RetentionLevelListItem;
import vrts.nbu.admin.icache.telemetry.TeleTimer;
import vrts.nbu.admin.icache.telemetry.Telemetry;
import vrts.shared.ClassTypeStrings;
import vrts.shared.NBUConstants;
import vrts.shared.server.LocalizedConstants;
import vrts.shared.server.VxATSocket;
import vrts.shared.utilities.CollatableString;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;

/**
 * JobdInterface provides the data channel between a CyviRa job database and
 * the Activity Monitor's job view.
 *
 * Initialization of this resource includes connecting to the bpjobd of the
 * master server identified by the server parameter and negotiating the time
 * differential.  Data is collected in the construct method: an initial load
 * followed by continuous monitoring of updates.
 */
public class JobdInterface extends SwingWorker implements ActionListener,
        NBUConstants, JobDataChannel, ActivityMonitorConstants, LocalizedConstants,
        vrts.nbu.admin.common.LocalizedConstants
{

    private boolean debug = vrts.shared.utilities.Debug.printCmds;
    private byte inbuf[] = null;
    // throttling value used for large job counts
    private static final int POST_BATCH_SIZE = 1000;
    /**
     * Raised once per delete request when NBAC is not configured, and lowered for each deletion of
     * a job not in the model.
     */
    private int incompleteDeletions = 0;

    // connectors
    private Socket socket = null;
    private DataOutputStream writeStream = null;
    private DataInputStream readStream = null;

    // data collection intervals
    private Timer timer = null;
    private int collectInterval = 0;

    // async data collection model
    private int updatesReceived = 0;
    private int deletionsReceived = 0;
    private boolean interrupted = false;
    private boolean initialized = false;
    private int exceptionCount = 0;
    /**
     * These fields are scratch state reused across fields and frames. They are not per-job, so a
     * value can carry over from an earlier job.
     */
    private String params[] = null;
    private Map<Integer, JobData> jobCache = null;
    private Object jobCacheLock = new Object();
    private Map<Integer, JobData>detailsCache = null;
    private Object detailsCacheLock = new Object();

    //both these objects should be used for inter-threads synchronization purpose
    private Object readTryDataLock_ = new Object();
    private Object readFileDataLock_ = new Object();

    /** A convenient data structure to lookup parent-child mappings **/
    private final JobParentChildMap jobParentChildMap = new JobParentChildMap();

    private static final int JOBALL = 1;
    private static final String TRY_FILE_KEY_STATUS = new String("Status");

    /**
     * Initial capacity shared by the job cache and the load lists.
     */
    private static final int INITIAL_JOB_CACHE_SIZE = 5012;
    private static final int MIN_VIEW_UPDATE_DELAY = 3000;
    private static final int MAX_VIEW_UPDATE_DELAY = 20000;

    private String serverName = null;
    private long timeDifferential = 0;
    private MonitoredServer server = null;
    // deletion support
    private Vector<JobData> deletionCache = null;
    private Object deletionCacheLock = new Object();
    // JobData fields
    private String source = null;
    private String destination = null;
    private String mediaServer = null;
    private int classType = -1;
    private int scheduleType = -1;
    private int fieldNumber = 0;
    private int fieldSize = 0;
    private int value = 0;
    // UI fields
    private UIComponent uiComponent = null;
    private JobTableModel jobModel = null;
    private CommonAnimateImageButton animationImage = null;

    // optional loader that also receives the initially loaded jobs
    private DirectJobLoader directJobLoader ;

    //to print bpjobd logs
    private static final boolean printTryLogs = Debug.doPrintTryLogs();

    /**
     * Constructor.
     *
     * @param uiComponent required by invokable interface
     * @param jobModel reference to the data model for Activity Monitor
     * @param animationImage reference to an animated button for feedback
     * @param directJobLoader loader that receives the initially loaded jobs
     */
    public JobdInterface
            (UIComponent uiComponent,
             JobTableModel jobModel,
             CommonAnimateImageButton animationImage,
             DirectJobLoader directJobLoader) {

        this(uiComponent, jobModel, animationImage);
        this.directJobLoader = directJobLoader;
    }


    /**
     * The timer and cache are created later by initialize and update; here only the UI references
     * are stored.
     */
    public JobdInterface(
            UIComponent uiComponent,
            JobTableModel jobModel,
            CommonAnimateImageButton animationImage)
    {
        super("bpjobd-reader", true);
        this.uiComponent = uiComponent;
        this.jobModel = jobModel;
        this.animationImage = animationImage;
    }

    /**
     * Initializes this data channel with runtime parameters specific to the
     * given master server.
     *
     * @param newServer a specific master server in the server list
     * @return true if the data channel was initialized for operation
     */
    public boolean initialize(
            MonitoredServer newServer) {

        // The deletion counter is reset on every call, even when the channel is already
        // initialized.
        incompleteDeletions = 0;
        if (initialized == false) {
            server = newServer;
            serverName = new String(server.getServerName());
            try {
                // The handshake runs only when a new socket is opened. Calling again with an open
                // socket neither repeats it nor changes initialized.
                if (socket == null) {
                    socket = server.connectToBpjobd();
                    if (socket == null)
                        return false;
                    writeStream = new DataOutputStream(
                            new BufferedOutputStream(socket.getOutputStream()));
                    readStream = new DataInputStream(
                            new BufferedInputStream(socket.getInputStream()));
                    if (writeStream == null || readStream == null)
                        return false;
                
                // The time request is sent before JCOM_MONCONNECT, so the reply int is the only
                // data waiting on the stream. The channel counts as initialized only after both
                // steps succeed.
                if (setJobTimeDifferential()) {
                    if (debug)
                        System.out.println("JobdInterface.initialize - sending JCOM_MONCONNECT to server " + serverName);
                    
                    // JCOM_MONCONNECT
                    writeInt(new int[] { 11, 0 });
                    
                    initialized = true;
                    }
                }

                // The cache is replaced here even when the handshake fails, because this runs
                // after the socket block whatever its outcome.
                jobCache = new HashMap<>(INITIAL_JOB_CACHE_SIZE);

            } catch (Exception e) {
                System.out.println("JobdInterface.initialize - exception connecting to server " + serverName);
                reportException(e);
            }
        }
        // interrupted and exceptionCount are reset only on success, so a failed call leaves the
        // earlier shutdown state in place.
        if (initialized == true){
            interrupted = false;
            exceptionCount = 0;
        }
        return initialized;
    }

    /**
     * Requests the server time and stores the difference between the
     * client clock and the server clock.
     *
     * @return true if the time differential was set
     */
    private boolean setJobTimeDifferential () {
        boolean result = false;
        try {
            System.out.println("JobdInterface.setJobTimeDifferential - sending JCOM_TIME_76");
            writeInt(new int[] {71});
            // The server answers with seconds since the epoch as a signed int.
            long serverUTS = readInt();
            Date     local = new Date ();
            Date     server = new Date ((long) serverUTS * 1000L);
            // A positive differential means the client clock is ahead. For example, a local time
            // of 1,004,500 ms and a server time of 1,000 s give a differential of 4,500 ms.
            timeDifferential = local.getTime() - server.getTime();
            result = true;
        }
        catch (Exception e) {
            System.out.println("JobdInterface.setJobTimeDifferential - caught exception");
            reportException(e);
        }
        return result;
    }


    /**
     * @return the difference in milliseconds between the client machine and the
     * server time
     */
    public long getJobTimeDifferential() {
        return timeDifferential;
    }

    /**
     * Executes a method that will be invoked only once at the start of the
     * data monitor channel.  Fetches data then calls update to check for
     * additional changes.
     */
    public Object construct() {

        // Without a connection there is nothing to read, so the channel is shut down and the
        // worker ends at once.
        if (initialized == false) {
            System.out.println("JobdInterface.construct - called before initialization");
	    shutdown();
        }
        else {
            // update blocks for the life of the connection, so the initial load must finish first;
            // postReload then sends frame 2 updates that arrived during the load.
            loadDirect();
            update();
        }
        return null;
    }

    /**
     * Interrupt the thread
     */
    public void interrupt() {
        // interrupted is set before shutdown, so shutdown skips the JCOM_MONDISCONNECT message and
        // only tears down the local state.
        interrupted = true;          
        shutdown();
    }

    /**
     * Loads the job model directly for the initial load.  The table
     * title is updated every 1000 jobs and the first batch is shown
     * once 1000 jobs have been read.
     */

    public void loadDirect(){
	TeleTimer loadTiming=new TeleTimer();
	
	updatesReceived = 0;
        if (initialized == false) {
            System.out.println("JobdInterface.load - called before initialization");
	    shutdown();
            return;
        }
        int frameType = 0;
        int frameSize = 0;
        int jobid = 0;
        int jobsRead = 0;
        boolean authError = false;
        try {
            // load retention map
            RetentionMapperCache.putMap(serverName, getRetentionMapper());

            if (debug){
                System.out.println("JobdInterface.loadDirect: " + Thread.currentThread());
            }
            // send request for all jobs
            if (debug)
                System.out.println("JobdInterface.loadDirect - sending JCOM_SREQUESTUPD");
            // Requests a summary of all jobs. The payload is 4 bytes holding JOBALL.
            writeInt(new int[] {9,
                    4, JOBALL});

            ArrayList<JobData> newJobs = new ArrayList<>(INITIAL_JOB_CACHE_SIZE);
            ArrayList<JobData> newHierarchyJobs = new ArrayList<>(INITIAL_JOB_CACHE_SIZE);

            // clear the jobModel of stale data that can result from reloads
            jobModel.reloadModelDirect(newJobs);
            // The same list objects passed here are the ones filled below; newJobs is not handed
            // over again after the loop.
            if(directJobLoader != null)
                directJobLoader.reloadJobDirect(newHierarchyJobs);

            // frame type 5 is JCOM_ENDOFSUMMARY
            while (frameType != 5 && !interrupted) {
                // An auth error ends the load on the next pass by setting interrupted. This also
                // keeps update from entering its read loop.
                if (authError) {
                    if (debug)
                        System.out.println("JobdInterface.loadDirect - received Authorization Error");
                    interrupted = true;
                } else {
                    frameType = readInt();
                    frameSize = readInt();
                    if (frameType == 5) {
                        if (debug)
                            System.out.println("JobdInterface.loadDirect - received JCOM_ENDOFSUMMARY");
                        }
                    else {
                        // The job ID field is placed directly in the frame
                        jobid = readInt();
			if(printTryLogs)
			    print(0, Integer.toString(jobid));
                        frameSize -= 4;
                        switch (frameType) {
                            case 1:
                                // A loaded job is built outside jobCache and added to both lists,
                                // while frame 2 changes during the load go to jobCache and are
                                // posted when update starts.
                                JobData jobData = new JobData(jobid);
                                jobData.setTimeDifferential(timeDifferential);
                                jobData.setFieldValue(26, new CollatableString(serverName));
                                jobData = readJobData(jobData, frameSize);
                                newJobs.add(jobData);
                                newHierarchyJobs.add(jobData);
                                jobsRead++;
                                jobModel.updateStateCounters(jobData, true);
                                // With 2500 jobs the title is refreshed at 1000 and 2000, and the
                                // first batch is shown only at 1000. Loads under 1000 jobs never
                                // show a first batch and rely on the title update after the loop.
                                if (jobsRead % POST_BATCH_SIZE == 0) {
                                    jobModel.setJobsTableTitle();
                                    if (jobsRead == POST_BATCH_SIZE)
                                        jobModel.showFirstBatchLoaded(POST_BATCH_SIZE);
                                }
                                break;
                            case 2:
                                jobData = fetchFromCache(jobid);
                                if (jobData != null && frameSize > 0) {
                                    updatesReceived++;
                                    // read in only the changed data to update
                                    // an existing JobData object
                                    readJobData(jobData, frameSize);
                                }
                                break;
                            case 52:
                                // JCOM_AUTHERROR: the dialog is shown after the load completes
                                for (int bytesRead = 0;
                                bytesRead < frameSize;
                                         bytesRead += 8) {
                                    if (frameSize > 0) {
                                        inbuf = readBytes(frameSize);
                                    }
                                }
                                // The dialog is deferred until after reloadModelDirectDone is
                                // queued, so the table finishes loading before the message
                                // appears.
                                authError = true;
                                break;
                            default:
                                if (debug)
                                    System.out.println("JobdInterface.loadDirect: Unknown frame type: " + frameType);
                                if (frameSize > 0) {
                                    inbuf = readBytes(frameSize);
                                }
                        }
                    }
                }
            }

            System.out.println("JobdInterface.loadDirect - no. of jobs read: " + jobsRead);

            // this insures that the title is updated if the job count
            // never reached a batch boundary
            jobModel.setJobsTableTitle();

            Runnable doLoadDirectDone = new Runnable() {
                public void run(){
                    jobModel.reloadModelDirectDone();
                }
            };
            EventQueue.invokeLater(doLoadDirectDone);
            doLoadDirectDone = null;

            if (authError) {
                String errorString = ERRMSG_OBJSVC_ACCESS_DENIED +
                                     ERRMSG_OBJSVC_ACCESS_DENIED_STATUSCODE; 
                AttentionDialog.showMessageDialog(null,
                                                  errorString,
                                                  ERRMSG_OBJSVC_ACESS_DENIED_TITLE);
            }
        } catch (Exception e) {
            // After an interrupt the streams are torn down and read failures are expected, so they
            // are not reported.
            if (!interrupted) {
                System.out.println("JobdInterface.loadDirect - caught exception");
                reportException(e);
            }
        }

	//timing calculation
	Telemetry.recordTime("Activity_monitor_node", "initial_load", loadTiming.getDiff());
	System.out.println("Activity_Monitor-> Time taken to load initial Activity Monitor data in milliseconds: " + loadTiming.getDiff() );

    }

    /**
     * Monitors the job database for changes and posts updates to the
     * table model.  The socket communication is closed when monitoring
     * ends or an exception is encountered.
     */
    public void update() {

        if (initialized == false) {
            System.out.println("JobdInterface.update - called before initialization");
            return;
        }

        // post anything that was updated during the initial load
        if (updatesReceived > 0) postReload();
        updatesReceived = 0;
        deletionsReceived = 0;

        // start timer to process job data updates on increasing intervals
        collectInterval = getViewUpdateDelay();
        timer = new Timer(collectInterval, this);
        timer.setDelay(collectInterval);
        timer.start();

        int frameType = 0;
        int frameSize = 0;
        int jobid = 0;
        try {
            while (socket != null && !interrupted) {
		 // When the connection drops, the old streams are closed and initialize is run again on
		 // the same server. If reconnection fails, the socket stays null, readInt returns -1 for
		 // the rest of this pass, and the loop condition then ends monitoring.
		 if( !((VxATSocket)socket).isSocketConnected()) {
                      if(debug)
                            System.out.println("JobdInterface.update - VxAT Socket connection is ended. Closing socket communication.");
			   
			    //we have to close socket here, and attempt to re-initialize again.
			    closeSocketCommunications();
			    // initialize does nothing while initialized is true, so it must be cleared first
			    // for the reconnect to happen.
			    initialized = false;
			    initialize(server);
	         }
                // Every frame starts with type, size and job id. The size includes the 4-byte job
                // id, which is why 4 is taken off below before the payload is read.
                frameType = readInt();
                frameSize = readInt();
                // The job ID field is placed directly in the frame
                jobid = readInt();
		if(printTryLogs)
		    print(0, Integer.toString(jobid));

                frameSize -= 4;

                JobData jobData = null;
                switch (frameType) {
                    // New jobs and changed jobs are handled the same way during monitoring. Both
                    // are read into the current jobCache entry, which the timer later hands to the
                    // model.
                    case 1:
                    case 2:
                        jobData = fetchFromCache(jobid);
                        if (jobData != null && frameSize > 0) {
                            updatesReceived++;
                            // read in only the changed data to build
                            // a new JobData object for model update
                            readJobData(jobData, frameSize);
                        }
                        break;
                    case 3:
                        synchronized (detailsCacheLock) {
                            // Try and file frames are parsed only after getDetails has created the
                            // details map. Otherwise their bytes are skipped so the stream stays
                            // aligned.
                            if (detailsCache != null) {
                                jobData = detailsCache.get(jobid);
                                // A job that is not registered still gets parsed into a temporary
                                // JobData so its bytes are consumed. That object is not kept.
                                if (jobData == null)
                                    jobData = new JobData(jobid);

                                if (frameSize > 0) {
                                    readTryData(jobData, frameSize);
                                }
                            } else {
                                // no details requested, skip the frame
                                if (frameSize > 0) {
                                    inbuf = readBytes(frameSize);
                                }
                            }
                        }
                        break;
                    case 4:
                        synchronized (detailsCacheLock) {
                            if (detailsCache != null) {
                                jobData = detailsCache.get(jobid);
                                if (jobData == null)
                                    jobData = new JobData(jobid);

                                if (frameSize > 0) {
                                    readFileData(jobData, frameSize);
                                }
                            } else {
                                // no details requested, skip the frame
                                if (frameSize > 0) {
                                    inbuf = readBytes(frameSize);
                                }
                            }
                        }
                        break;
                    case 7:
                        // JCOM_LOGDELETED
                        if (debug)
                            System.out.println("JobdInterface.update - received JCOM_LOGDELETED for job " + Integer.toString(jobid));

                        jobData = new JobData(jobid);
                        // A deletion for a job in the model is queued and shown at the next timer
                        // tick. A deletion for a job not in the model only lowers
                        // incompleteDeletions, which deleteJobs raises once per request when NBAC
                        // is not configured.
                        if (jobModel.jobInModel(jobData)) {
                            // remove all jobs with the same job id
                            cacheJobDeletion(jobData);
                            deletionsReceived++;
                            removeFromDetailsCache(jobid);
                        } else {
                            // accounts for a deletion that is received from another
                            // client before the array has been completely loaded
                            incompleteDeletions--;
                        }
                        break;
                    // This frame carries two ints after the job id, and they are read as the error
                    // detail arguments.
                    case 52:
                        // JCOM_AUTHERROR
                        if (debug)
                            System.out.println("JobdInterface.update - received JCOM_AUTHERROR for job " + Integer.toString(jobid));

                        // two more ints follow the jobid in the frame to
                        // describe the error details
                        Utilities.showAuthError(uiComponent,
                                jobid,
                                readInt(),
                                readInt());
                        break;
                    default:
                        // clear frame for future parsing
                        if (frameSize > 0) {
                            inbuf = readBytes(frameSize);
                        }
                }
            }
        } catch (Exception e) {
            if (!interrupted) {
                System.out.println("JobdInterface.update - caught exception");
                reportException(e);
            }
        }
        if (debug)
            System.out.println("JobdInterface.update - shutdown or unexpected failure");
        closeSocketCommunications();
    }

    /**
     * Both streams are closed under their own locks. The socket is set to null even after a close
     * fails, so the update loop stops and readInt returns -1.
     */
    private void closeSocketCommunications() {
        try {
            if (null != socket) {
                if (debug)
                    System.out.println("JobdInterface.closeSocketCommunications - closing socket");
                // synchronized access to the streams
                synchronized (readStream) {
                    readStream.close();
                }
                synchronized (writeStream) {
                    writeStream.close();
                }
                socket.close();
            }
        } catch (Exception e) {
            System.out.println("JobdInterface.closeSocketCommunications - caught exception");
            reportException(e);
        }
        socket = null;
    }

    /**
     * Returns the number of delete messages missed for a job array
     * that was partially populated, or 0 once an exception has been
     * reported.
     *
     * @return deletecount
     */
    public int getIncompleteDeletionsCount() {
        int deletecount = 0;
        // The count is reported as 0 once any exception has been seen, because frames may have
        // been lost after that point.
        if (exceptionCount == 0)
            deletecount = incompleteDeletions;
        return deletecount;
    }

    /**
     * Terminates the socket connect to bpjobd. Also used internally
     * if the reader catches an exception.
     */
    public synchronized void shutdown() {
        try {
            // The disconnect message is sent at most once, because interrupted is set right after
            // it. shutdown does not close the socket; the update loop sees interrupted after its
            // current read returns and closes the socket itself.
            if (!interrupted && socket != null ) {
                if (debug)
                    System.out.println("JobdInterface.shutdown - sending JCOM_MONDISCONNECT");

                // This writes directly rather than through writeInt, so it does not take the write
                // stream lock.
                writeStream.writeInt(12);
                writeStream.writeInt(0);
                writeStream.flush();

                interrupted = true;
            }
        } catch (Exception e) {
                System.out.println("JobdInterface.shutdown - caught exception");
        }
        // Clearing the cache and posting a model reset drop any updates not yet handed to the
        // model.
        synchronized (jobCacheLock) {
            if (jobCache != null) {
                jobCache.clear();
                jobCache = null;
            }
        }
	resetModel();
        initialized = false;
        if (timer != null) timer.stop();
        animationImage.stop();
    }

    /**
     * Required by the JobDataChannel interface, but not used by this class.
     */
    public void setAutoRefresh(boolean state) { }

    /**
     * Required by the JobDataChannel interface, but not used by this class.
     */
    public void setRefreshInterval(int i){ }

    /**
     * Returns a JobData cache entry, creating and caching a new data
     * container if the requested job is not cached.  This method is
     * synchronized on jobCacheLock.
     */
    private JobData fetchFromCache(int jobid) {

        JobData job = null;
        // ensure JobData found for reuse is the same instance that
        // gets updated when the cache is cleared
        synchronized (jobCacheLock) {
            // The cache is null after a hand-off or a shutdown, so it is created on demand.
            if (jobCache == null)
                jobCache = new HashMap<>(INITIAL_JOB_CACHE_SIZE);

            job = jobCache.get(jobid);
            if (job == null) {
                job = new JobData(jobid);
                // New entries get the time differential and server name before any field is read,
                // because readJobData only fills in what the frame carries.
                job.setTimeDifferential(timeDifferential);
                job.setFieldValue(26, new CollatableString(serverName));
                jobCache.put(jobid, job);
            }
        }
        return job;
    }

    /**
     * Adds a job to the deletion cache. This method is synchronized on
     * deletionCacheLock.
     */
    private void cacheJobDeletion(JobData job) {
        synchronized (deletionCacheLock) {
            if (deletionCache == null)
                deletionCache = new Vector<>();
            // set flag used in model for comparator
            job.setDeleted(true);
            deletionCache.add(job);
        }
    }

    /**
     * Creates a retention level mapper that can be used by the JobData
     * class to convert retention level integers into calendar dates.
     */
    private RetentionMapper getRetentionMapper() {
        RetentionLevelList retLevelList = null;
        RetentionLevelListItem item = null;
        int levelCount = 0;
        int periodUnitMap[][] = (int[][])null;
        try {
            retLevelList = RetentionLevelList.refreshRetentionLevelList(
                 server.getUIArgumentSupplier().getSubject(),server.getServerName());
            Enumeration<RetentionLevelListItem> listenum = retLevelList.listRetentionLevelItems();
            levelCount = retLevelList.getRetentionListSize();
            // The table is indexed by retention level, so every retLevel must be below the list
            // size. Each row holds the period and then the units.
            periodUnitMap = new int[levelCount][2];
            item = null;
            while (listenum.hasMoreElements()) {
                item = listenum.nextElement();
                periodUnitMap[item.retLevel][0] = item.period;
                periodUnitMap[item.retLevel][1] = item.units;
            }
            return new RetentionMapper(periodUnitMap);
        } catch (Exception e) {
            if (!interrupted) {
                System.out.println("JobdInterface.getRetentionMapper - caught exception");
                reportException(e);
            }
            // A failure returns null, and that null is what the initial load stores for this
            // server.
            return null;
        }
    }

    /**
     * Reads job data fields from the connected socket.  This method may be used
     * for both construction of new JobData objects or updates by reading into an
     * existing JobData instance.
     */
    private JobData readJobData(JobData jobData, int frameSize) {

        // The stream lock is held for the whole frame, so no other reader can take bytes from the
        // middle of it. readInt, readFully and readBytes lock the same object again, which is
        // allowed because Java monitors are reentrant.
        synchronized (readStream) {

        int bytesRead = 0;

	if(printTryLogs){
	    System.out.println("JobdInterface.readJobData for job " + jobData.getJobId());
	}

        try {
            // A frame is a run of fields, each with an 8-byte header (field number, field size)
            // followed by exactly fieldSize payload bytes. Every case must consume exactly
            // fieldSize bytes, or every later field in this frame and every later frame is read
            // out of step.
            while (bytesRead < frameSize) {

                fieldNumber = readStream.readInt();
                fieldSize = readStream.readInt();
                bytesRead += 8;
                // A negative size would turn the byte count around and make readBytes fail later.
                // It is rejected here so the catch below reports it with the job id.
                if (fieldSize < 0)
                    throw new IOException("Invalid field size from bpjobd: " + fieldSize);

                switch (fieldNumber) {
                    case 2:
                        jobData.setFieldValue(19, readStream.readInt());
                        break;
                    case 5:
                        value = readStream.readInt();
                        if (value !=  0)
	                    jobData.setParentJobId(value, jobParentChildMap);
	                displayDebugData(fieldNumber, jobData, 47);
	                break;
                    case 7: {
                        int jobType = readStream.readInt();
                        if(jobData.isFrozenImage() && jobType == 0)
                            jobData.setFieldValue(1, CellVendor.vendTypeCell(28));
                         else
                            jobData.setFieldValue(1, CellVendor.vendTypeCell(jobType));
                         displayDebugData(fieldNumber, jobData, 1);
                         break;
                    }
                    case 8:
                            jobData.setFieldValue(21, CellVendor.vendBackupTypeCell(readStream.readInt()));
                            displayDebugData(fieldNumber, jobData, 21);
                            break;
                    case 9:
                        jobData.setFieldValue(4, readStream.readInt());
                        displayDebugData(fieldNumber, jobData, 4);
                        break;
                    case 10:
                        // String fields arrive with one trailing terminator byte, so fieldSize - 1
                        // characters are kept. A field of size 0 gives a length of -1, which
                        // throws and ends this frame through the catch below.
                        inbuf = readBytes(fieldSize);
                        jobData.setFieldValue(
                                5,
                                CellVendor.vendTextCell(new String(inbuf, 0, fieldSize-1)));
                        displayDebugData(fieldNumber, jobData, 5);
                        break;
                    case 11:
                            classType = readStream.readInt();
                            jobData.setFieldValue(22, CellVendor.vendClassTypeCell(classType));
                            displayDebugData(fieldNumber, jobData, 22);
                            break;
                    case 13:
                        inbuf = readBytes(fieldSize);
                        jobData.setFieldValue(
                                6,
                                CellVendor.vendTextCell(new String(inbuf, 0, fieldSize-1)));
                        displayDebugData(fieldNumber, jobData, 6);
                        break;
                    case 14:
                            // classType is the value stored by the last field 11 read through this
                            // instance. If this frame has no field 11, the schedule cell is built
                            // with the policy type of whatever job was read before.
                            scheduleType = readStream.readInt();
                            jobData.setFieldValue(23, CellVendor.vendScheduleTypeCell(classType, scheduleType));
                            displayDebugData(fieldNumber, jobData, 23);
                            break;
                    case 15:
                        inbuf = readBytes(fieldSize);
                        jobData.setFieldValue(
                                7,
                                CellVendor.vendTextCell(new String(inbuf, 0, fieldSize-1).replaceAll("%20", " ")));
                        displayDebugData(fieldNumber, jobData, 7);
                        break;
                    case 16:
                        jobData.setFieldValue(24, readStream.readInt());
                        displayDebugData(fieldNumber, jobData, 24);
                        break;
                    case 17:
                        inbuf = readBytes(fieldSize);
                        jobData.setFieldValue(
                                20,
                                CellVendor.vendTextCell(new String(inbuf, 0, fieldSize-1)));
                        displayDebugData(fieldNumber, jobData, 20);
                        break;
                    case 18:
                        inbuf = readBytes(fieldSize);
                        jobData.setFieldValue(
                                25,
                                CellVendor.vendTextCell(new String(inbuf, 0, fieldSize-1)));
                        displayDebugData(fieldNumber, jobData, 25);
                        break;
                    case 19:
                        jobData.setFieldValue(28, readStream.readInt());
                        displayDebugData(fieldNumber, jobData, 28);
                        break;
                    case 20:
                            // Only a value above zero counts as true; zero and negative values
                            // both give false.
                            value = readStream.readInt();
                            jobData.setFieldValue(29, CellVendor.vendBooleanCell(
                                                        value > 0));
                            displayDebugData(fieldNumber, jobData, 29);
                            break;
                    case 22:
                        jobData.setFieldValue(2, CellVendor.vendStateCell(readStream.readInt()));
                        displayDebugData(fieldNumber, jobData, 2);
                        // Field 5 with value 0 means no parent, and the parent-child map is left
                        // unchanged.
                        break;
                    case 23:
                        jobData.setFieldValue(14, CellVendor.vendOperationCell(readStream.readInt()));
                        displayDebugData(fieldNumber, jobData, 14);
                        break;
                    case 25:
                        inbuf = readBytes(fieldSize);
                        jobData.setFieldValue(26, new String(inbuf, 0, fieldSize-1));
                        displayDebugData(fieldNumber, jobData, 26);
                        break;
                    case 29:
                        inbuf = readBytes(fieldSize);
                            // The bytes are read before the vault check so the stream stays
                            // aligned even though vault jobs ignore the value and show an empty
                            // media server. Fields 29 and 32 each look up the other from jobData,
                            // so the combined source-to-destination text is built whichever of
                            // them arrives second.
                            if(jobData.isVault())
                                mediaServer = "";
                            else{
                                source = new String(inbuf, 0, fieldSize - 1);
                                jobData.setSourceMediaServer(source);
                                destination = jobData.getDestinationMediaServer();
                                mediaServer = source;
                                if (source != null && destination != null) {
                                    if (params == null)
                                        params = new String[2];
                                    params[0] = source;
                                    params[1] = destination;
                                    mediaServer = SharedUtil.format(
                                        StringLocalizer.localizeMiscellaneousText(
                                        "source-to-destination-template"),
                                        params);
                                }
                           }
                            jobData.setFieldValue(8, CellVendor.vendTextCell(mediaServer));
                            displayDebugData(fieldNumber, jobData, 8);
                        break;
                    case 31:
                        inbuf = readBytes(fieldSize);
                        jobData.setFieldValue(12, CellVendor.vendTextCell(new String(inbuf, 0, fieldSize-1)));
                        displayDebugData(fieldNumber, jobData, 12);
                        break;
                    case 32:
                        inbuf = readBytes(fieldSize);
                        if(jobData.isVault())
                            mediaServer = "";
                        else{
                            destination = new String(inbuf, 0, fieldSize-1);
                            jobData.setDestinationMediaServer(destination);
                            source = jobData.getSourceMediaServer();
                            mediaServer = destination;
                            if (source != null && destination != null) {
                                if (params == null)
                                    params = new String[2];
                                params[0] = source;
                                params[1] = destination;
                                mediaServer = SharedUtil.format(
                                        StringLocalizer.localizeMiscellaneousText(
                                        "source-to-destination-template"),
                                        params);
                            }
                        }
                        jobData.setFieldValue(8, CellVendor.vendTextCell(mediaServer));
                        displayDebugData(fieldNumber, jobData, 8);
                        break;
                    case 34:
                            jobData.setFieldValue(9, CellVendor.vendTimeCell(readStream.readInt()));
                            displayDebugData(fieldNumber, jobData, 9);
                            break;
                    case 35: {
                            // The end time is stored only when no start time cell exists yet or
                            // the end is not earlier than the start. Otherwise the previous end
                            // time cell is kept. This depends on field 34 having been read earlier
                            // in this frame or in a previous one.
                            int endTime=readStream.readInt();
                            TimeCell startTime = (TimeCell)jobData.getFieldCell(9);
                            if((startTime==null) || (endTime>=startTime.getValue()))
                            jobData.setFieldValue(11, CellVendor.vendTimeCell(endTime));
                            displayDebugData(fieldNumber, jobData, 11);
                            break;
                    }
                    case 36:
                        jobData.setFieldValue(
                                13,
                                readStream.readInt());
                        displayDebugData(fieldNumber, jobData, 13);
                        break;
                    case 37: {
                        long longValue = 0;
                        // A size above 4 means the server sent an 8-byte value. Otherwise a 4-byte
                        // value is zero-extended, so -1 on the wire becomes 4294967295 rather than
                        // -1.
                        if (fieldSize > 4) {
                            longValue = readLongData();
                        } else {
                            longValue = readStream.readInt();
                            // keep only the unsigned 32-bit value
                            longValue <<= 32;
                            longValue = (longValue >>> 32);
                        }
                        jobData.setFieldValue(
                                15,
                                new Long(longValue));
                        displayDebugData(fieldNumber, jobData, 15);
                        break;
                    }
                    case 38:
                        jobData.setFieldValue(
                                16,
                                readStream.readInt());
                        displayDebugData(fieldNumber, jobData, 16);
                        break;
                    case 43:
                        jobData.setFieldValue(48, readStream.readInt());
                        displayDebugData(fieldNumber, jobData, 48);
                        break;
                    // On Windows the path is decoded as UTF-8 only when the bytes test as UTF-8,
                    // and with the platform default charset otherwise. Other platforms always use
                    // the default charset.
                    case 44: {
                        inbuf = readBytes(fieldSize);
                        String pathName = null;
                        if(Util.isWindowsPlatform()) {
                            if (Util.isUtf8(inbuf))
                                pathName = new String(inbuf, 0, fieldSize-1, "UTF-8");
                            else
                                pathName = new String(inbuf, 0, fieldSize-1);
                        }
                        else
                            pathName = new String(inbuf, 0, fieldSize-1);
                        jobData.setFieldValue(
                                17,
                                new CollatableString(pathName));
                        displayDebugData(fieldNumber, jobData, 17);
                        break;
                    }
                    case 45:
                        jobData.setPercentComplete(readStream.readInt());
                        displayDebugData(fieldNumber, jobData, 18);
                        break;
                    case 46: {
                        long longValue = 0;
                        if (fieldSize > 4) {
                            longValue = readLongData();
                        } else {
                            longValue = readStream.readInt();
                            // keep only the unsigned 32-bit value
                            longValue <<= 32;
                            longValue = (longValue >>> 32);
                        }
                        jobData.setFieldValue(
                                30,
                                new Long(longValue));
                        displayDebugData(fieldNumber, jobData, 30);
                        break;
                    }
                    case 47:
                        jobData.setFieldValue(
                                31,
                                readStream.readInt());
                        displayDebugData(fieldNumber, jobData, 31);
                        break;
                    case 49:
                        inbuf = readBytes(fieldSize);
                        if(printTryLogs)
                            print(fieldNumber, null);
                        break;
                    case 50:
                            jobData.setFieldValue(46, readStream.readInt());
                            displayDebugData(fieldNumber, jobData, 46);
                            break;
                    case 51:
                            inbuf = readBytes(fieldSize);
                            jobData.setFieldValue(49,   CellVendor.vendTextCell(new String(inbuf, 0, fieldSize -1)));
                            displayDebugData(fieldNumber, jobData, 49);
                            break;
                    case 52:
                            inbuf = readBytes(fieldSize);
                            jobData.setFieldValue(50,   CellVendor.vendTextCell(new String(inbuf, 0, fieldSize -1)));
                            displayDebugData(fieldNumber, jobData, 50);
                            break;
                    case 53:
                            inbuf = readBytes(fieldSize);
                            jobData.setFieldValue(51,   CellVendor.vendTextCell(new String(inbuf, 0, fieldSize -1)));
                            displayDebugData(fieldNumber, jobData, 51);
                            break;
                    case 54:
                            jobData.setFieldValue(52,   readStream.readInt());
                            displayDebugData(fieldNumber, jobData, 52);
                            break;
                    case 55:
                            jobData.setFieldValue(53,   readStream.readInt());
                            displayDebugData(fieldNumber, jobData, 53);
                            break;
                    case 56:
                            jobData.setTryStart(readStream.readInt());
                            displayDebugData(fieldNumber, jobData, 38);
                            break;
                    case 57:
                            jobData.setFieldValue(54,   readStream.readInt());
                            displayDebugData(fieldNumber, jobData, 54);
                            break;
                    case 58:
                            jobData.setFieldValue(56,   readStream.readInt());
                            displayDebugData(fieldNumber, jobData, 56);
                            break;
                    case 59:
                            jobData.setFieldValue(57,   readStream.readInt());
                            displayDebugData(fieldNumber, jobData, 57);
                            break;
                    case 60:
                        jobData.setFieldValue(
                            58,
                            CellVendor.vendDataMovementCell(readStream.readInt()));
                        displayDebugData(fieldNumber, jobData, 58);
                        break;
                    case 61:
                        jobData.setFieldValue(59, readStream.readInt());
                        if (jobData.isFrozenImage() && jobData.isBackup())
                            jobData.setFieldValue(1, CellVendor.vendTypeCell(28));
                        displayDebugData(fieldNumber, jobData, 59);
                        break;
                    case 62:
                        inbuf = readBytes(fieldSize);
                        jobData.setFieldValue(60,   new CollatableString(new String(inbuf, 0, fieldSize -1)));
            		displayDebugData(fieldNumber, jobData, 60);
                	break;
                    case 63:
                	inbuf = readBytes(fieldSize);
                        jobData.setFieldValue(61,   new CollatableString(new String(inbuf, 0, fieldSize -1)));
            		displayDebugData(fieldNumber, jobData, 61);
                	break;
                    case 64:
                        jobData.setFieldValue(62,   readStream.readInt());
            		displayDebugData(fieldNumber, jobData, 62);
                        break;
                    case 65:
                        jobData.setFieldValue(63, CellVendor.vendOffHostTypeCell(readStream.readInt()));
                        displayDebugData(fieldNumber, jobData, 63);
                        break;
                    case 66:
                        value = readStream.readInt();
                        jobData.setFieldValue(67, CellVendor.vendTransportCell(value));
            		displayDebugData(fieldNumber, jobData, 67);
                        break;
                    case 67:
                        jobData.setFieldValue(64,   readStream.readInt());
            		displayDebugData(fieldNumber, jobData, 64);
                	break;
                    case 68:
                    		inbuf = readBytes(fieldSize);
                 	       jobData.setFieldValue(65, new CollatableString(new String(inbuf, 0, fieldSize -1)));
                 	       displayDebugData(fieldNumber, jobData, 65);
                 	       break;
                    case 69:
                    	// readFloat consumes 4 bytes, so this field is expected to have a size of
                    	// 4 for the frame to stay aligned.
                    	jobData.setPDDEDeDupRatePercentage(readStream.readFloat());
                    	displayDebugData(fieldNumber, jobData, 66);
                    	break;
                    case 75:
                        jobData.setFieldValue(68,   CellVendor.vendPercentCell(readStream.readInt()));
            		displayDebugData(fieldNumber, jobData, 68);
                        break;
                    case 76:
                	inbuf = readBytes(fieldSize);
                        jobData.setFieldValue(69,   CellVendor.vendTextCell(new String(inbuf, 0, fieldSize -1)));
            		displayDebugData(fieldNumber, jobData, 69);
                	break;
                    case 77:
                	inbuf = readBytes(fieldSize);
                        jobData.setFieldValue(70,   CellVendor.vendTextCell(new String(inbuf, 0, fieldSize -1)));
                	break;
                    default:
                        // Unknown 4-byte fields are read as an int only so they can be logged.
                        // Unknown fields of any other size are skipped as raw bytes, so new fields
                        // added by the server do not break parsing.
                        if(fieldSize != 4) {
                           inbuf = readBytes(fieldSize);
			   if(printTryLogs)
			    print(fieldNumber, "(ignored) " + new String(inbuf, 0, fieldSize - 1));
                        } else {
                           value = readStream.readInt();
                           if(printTryLogs)
			    print(fieldNumber, "(ignored) " + Integer.toString(value));
                        }
                        break;
                }
                // The header was counted above, so only the payload is added here. For example, an
                // int field adds 8 + 4 = 12 bytes to bytesRead.
                bytesRead += fieldSize;
            }
            // The job type cell set by field 7 is replaced for RMAN catalog restores, after all
            // fields are in, because it depends on more than one field.
            if(jobData.isRestore()) {
                if(jobData.isRMANCatalog()) {
                    jobData.setFieldValue(1, CellVendor.vendTypeCell(35));
                 }
            }
            // The elapsed times and the server cell are derived only when the frame did not supply
            // them, so update frames that lack these fields still leave the cells filled in.
            if (jobData.getFieldCell(10)==null)
                jobData.calculateElapsedTime();
            if (jobData.getFieldCell(39)== null)
                jobData.calculateTryElapsedTime();
            if (jobData.getFieldCell(26) == null)
                jobData.setFieldValue(26, CellVendor.vendTextCell(serverName));
        } catch (Exception e) {
            if (!interrupted) {
                System.out.println("JobdInterface.readJobData - caught exception: " +
                                e.getMessage() + " while reading data for job " +
                                jobData.getJobId());
                reportException(e);
            }
        }
        }
        return jobData;

    }

    /**
     * Reads the socket input stream for data sent if the server value
     * required a long type (8 bytes). Returns 0 if reading fails.
     */
    private long readLongData() {
        long value = 0;
        try {

            // read signed values then convert to 32 bit unsigned
            // be sure to use the >>> operator, not >> for conversions
            long secondsNegative = readStream.readInt();
            // The first int is the low 32 bits and the second the high 32 bits. Each is taken as
            // unsigned before combining: a low word of -2 becomes 4294967294 and a high word of 1
            // becomes 4294967296, giving 8589934590.
            if (secondsNegative < 0) {
                secondsNegative = secondsNegative << 32;
                secondsNegative = (secondsNegative >>> 32);
            }

            // The high word is widened the same way as the low word. After the shift by 32 only
            // its low 32 bits count, so the sign handling here does not change the combined
            // result.
            long secondsPositive = readStream.readInt();
            if (secondsPositive < 0) {
                secondsPositive = secondsPositive << 32;
                secondsPositive = (secondsPositive >>> 32);
            }

            // create a 64 bit signed value
            value = ((secondsPositive << 32) + secondsNegative);

	    // discard 64bit value if it is illegal
            if (value<0) {
                // A combined value with the top bit set would come out negative. A fixed positive
                // value replaces it, so the result returned here is never negative; 0 is returned
                // only when the read throws.
                long maxIntValue=2147483647L;
                long maxUnitValue=(long)0xFFFFFFFF;
                value = ((maxIntValue << 32) + maxUnitValue);	// populate with largest possible value
            } 

        } catch (Exception e) {
            if (!interrupted) {
                System.out.println("JobdInterface.readLongData - caught exception");
                reportException(e);
            }
        }
        return value;
    }

    /**
     * Read a try_summary data fragment from bpjobd. The
     * data is sent in a character represented (non-integer)
     * form. Each tuple is delimited by a new line and consists
     * of a key and a value separated by a space.
     * Method uses inter-threads synchronization logic.
     */
    private void readTryData(JobData jobData, int frameSize) {

        synchronized (readTryDataLock_) {

        String buffer = null;

        try {
            if (debug)
                System.out.println("JobdInterface.readTryData - reading try data for job " + jobData.getJobId());

            inbuf = readBytes(frameSize);

            String policyType = jobData.getFieldValue(22);
            if(Util.isWindowsPlatform()) {
                // On Windows, UTF-8 detection is used only for policy types matching entries 40
                // and 41 of classTypeOptionStrings, and the default charset is used for all other
                // types. Other platforms always decode as UTF-8.
                if ((policyType.compareTo(ClassTypeStrings.classTypeOptionStrings[40]) != 0) &&
                    (policyType.compareTo(ClassTypeStrings.classTypeOptionStrings[41]) != 0)) {
                    buffer = new String(inbuf, 0, frameSize);
                }
                else {
                    if (Util.isUtf8(inbuf))
                        buffer = new String(inbuf, 0, frameSize, Charset.forName("UTF-8"));

                    else
                        buffer = new String(inbuf, 0, frameSize);
                }
            }
            else
                buffer = new String(inbuf, 0, frameSize, Charset.forName("UTF-8"));
            String work = null;

            int tryIndex = jobData.getTryIndex();
            int start = 0;
            int split = 0;

            int end = 0;
            end = buffer.indexOf('\n', start);
            String key = null;
            String value = null;
            // Only lines ending in a newline are parsed, and any text after the last newline is
            // ignored. Lines with no space, or with a space in the first position, are skipped.
            while (end >= 0) {
                work = buffer.substring(start, end);
                if (debug)
                    System.out.println("    " + work);
                split = work.indexOf(' ');
                if (split > 0) {
                    key = work.substring(0, split);
                    value = work.substring(split + 1);
                    if (key.equals("Try")) {
                        // Try numbers on the wire start at 1, and the store index starts at 0:
                        // "Try 2" selects index 1. Lines before any Try line go to the index
                        // already stored on the job.
                        tryIndex = Integer.parseInt(value) - 1;
                        jobData.setTryIndex(tryIndex);
                    } else {
                        // The whole "key value" line is kept in the try store. A Status line with
                        // a non-empty value also sets the status of that try.
                        jobData.getTryStore(tryIndex).addElement(work);
                        if (key.equals(TRY_FILE_KEY_STATUS)) {
                            if (value != null && value.length() != 0)
                                jobData.setTryStatus(tryIndex, value);
                        }
                    }
                }
                start = end + 1;
                end = buffer.indexOf('\n', start);
            }
            jobData.setTryDetailsRead();
        } catch (Exception e) {
            if (!interrupted) {
                System.out.println("JobdInterface.readTryData - caught exception");
                reportException(e);
            }
        }

        }// end synchronized block

    }

    /**
     * Read a file_summary data fragment from bpjobd and add it
     * to the file entries of the job.
     *
     * Method uses inter-threads synchronization logic.
     */
    private void readFileData(JobData jobData, int frameSize) {

        synchronized (readFileDataLock_) {

        try {
            if (debug)
                System.out.println("JobdInterface.readFileData - reading file data for job: " + jobData.getJobId());

            inbuf = readBytes(frameSize);
            String buffer = null;
            if(Util.isWindowsPlatform()) {
                if (Util.isUtf8(inbuf))
	            buffer = new String(inbuf, 0, frameSize, "UTF-8");
	        else
                    buffer = new String(inbuf, 0, frameSize);
            }
            else
                buffer = new String(inbuf, 0, frameSize);
            // The whole frame is passed as one string, and addJobFileEntry takes care of splitting
            // it into entries.
            jobData.addJobFileEntry(buffer);

            jobData.setFileDetailsRead();

            if (debug) {
                int jobFilesCount = jobData.getFileEntryCount();
                if (jobFilesCount > 0) {
                    LinkedHashSet<String> jobFiles = jobData.getFileEntries();
                    for (String f : jobFiles) {
                        System.out.println("    " + f.toString());
                    }
                    jobFiles = null;
                }
            }
        } catch (Exception e) {
            if (!interrupted) {
                System.out.println("JobdInterface.readFileData - caught exception");
                reportException(e);
            }
        }

        }// end synchronized block

    }

    /**
     * Updates the job model with the contents of the job cache then
     * clears the global reference so that a new cache gets started.
     */
    private void postReload() {

        synchronized (jobCacheLock) {

        if (jobCache != null) {

            // hand over the current map so the current thread resets
            // the global ref to continue collecting data
            final Map<Integer, JobData> newResults = jobCache;
            // Setting the reference to null makes the next fetchFromCache start a fresh map. The
            // Runnable keeps the old map through the final local, so frames read after this point
            // never change what the model is posting.
            jobCache = null;

            Runnable doUpdate = new Runnable() {
                public void run() {
                    if (!jobModel.initialLoadInProgress())
                        jobModel.updatePostCount(newResults.size());
                    jobModel.update(newResults);
                }
            };
            EventQueue.invokeLater(doUpdate);
        }

        } // end synchronized block

    }

    /**
     * Updates the job model with the contents of the job cache then
     * clears the global reference so that a new cache gets started.
     */
    private void postUpdates() {

        synchronized (jobCacheLock) {

        if (jobCache != null) {

            final Map<Integer, JobData> newResults = jobCache;
            // The same hand-off as postReload: after this point, jobs updated by later frames are
            // new JobData objects in the new map.
            jobCache = null;

            Runnable doUpdate = new Runnable() {
                public void run() {
                    if (!jobModel.initialLoadInProgress())
                        jobModel.updatePostCount(newResults.size());
                    jobModel.update(newResults);
                }
            };
            EventQueue.invokeLater(doUpdate);
        }

        } // end synchronized block
    }

    /**
     * Delete jobs in the JobTableModel using explicit objects ref's
     * collected in the deletion cache.
     */
    private void postDeletions() {

        synchronized (deletionCacheLock) {

            // The pending deletions are copied and cleared under the lock, so deletions queued
            // while the Runnable waits go to the next post.
            final JobData[] jobDeletions =
                    (JobData[])deletionCache.toArray(new JobData[deletionCache.size()]);
            deletionCache.clear();

            Runnable doUpdate = new Runnable() {
                public void run() {
                    jobModel.deleteJobs(jobDeletions);
                }
            };
            EventQueue.invokeLater(doUpdate);
        }
    }

    /**
     * Posts a reset to the job table model.
     */
    private void resetModel() {
        Runnable doReset = new Runnable() {
            public void run() {
                jobModel.reset();
            }
        };
        EventQueue.invokeLater(doReset);
    }

    /**
     * Registers the specified JobData for detail updates.  The job is
     * stored in the details map, which the update thread uses to decide
     * whether try and file data should populate the object.
     */
    public void getDetails(
            JobData job) {
        synchronized (detailsCacheLock) {
            if (detailsCache == null)
                detailsCache = new HashMap<Integer,JobData>();
            // The job is put in the map before JCOM_IDREGISTERUPD is sent. This way try and file
            // frames that arrive right after registration find the map and are parsed instead of
            // skipped.
            detailsCache.put(job.getJobId(), job);
        try {
            if (debug)
                System.out.println("JobdInterface.getDetails - sending JCOM_IDREGISTERUPD for job " + job.getJobId());

            writeInt(new int[] {14, 4, job.getJobId()});
        } catch (Exception e) {
            if (!interrupted) {
                System.out.println("JobdInterface.getDetails - caught exception");
                reportException(e);
            }
        }
        } // end synchronized block
    }

    /**
     * Check for the presence of the JobData object in the detailsCache
     * map using a unique lock "detailsCacheLock".
     */
    public boolean isJobInDetailsCache(
            JobData job){

        synchronized(detailsCacheLock){
            if(detailsCache != null)
                return detailsCache.containsKey(job.getJobId());
            else
                return false;
        }
    }


    /**
     * Invalidate details for the specified job: the registration for
     * updates is removed and the job is dropped from the details cache.
     */
    public void invalidateDetails(
            int jobid) {
        try {
            if (debug)
                System.out.println("JobdInterface.invalidateDetails - sending JCOM_IDDEREGISTER for job " + jobid);
            // Deregistration is sent before the job leaves the map, so frames still in transit are
            // parsed into the job rather than skipped. The map entry is removed even if the send
            // fails.
            writeInt(new int[] {15, 4, jobid});
        } catch (Exception e) {
            if (!interrupted) {
                System.out.println("JobdInterface.invalidateDetails - caught exception");
                reportException(e);
            }
        }
        removeFromDetailsCache(jobid);
    }

    /**
     * Remove a JobData object from the details cache map associated
     * with the jobid key. Synchronized on detailsCacheLock.
     */
    private void removeFromDetailsCache(
            Integer jobid) {
        synchronized (detailsCacheLock) {
            if (detailsCache != null)
                detailsCache.remove(jobid);
        }
    }

    /**
     * Delete the job(s) from the database.
     * This method returns to the caller after sending a JCOM_CLEAN
     * message over the socket. The job in the model will get added
     * to an internal cache and removed in step with the next post
     * model update.
     */
    public void deleteJobs(
            JobData[] jobs) {

        if (jobs == null) return;

        for (int i = 0; i < jobs.length; i++) {

            // The job is marked deleted and queued before the request is sent. postDeletions runs
            // only while deletionsReceived is nonzero, and only JCOM_LOGDELETED frames raise that
            // count.
            cacheJobDeletion(jobs[i]);
            try {
                if (server.isNbacConfigured() == false)
                    incompleteDeletions++;
                if (debug)
                    System.out.println("JobdInterface.deleteJob - sending JCOM_CLEAN for job " + jobs[i].getJobId());
                writeInt(new int[] {18, 4, jobs[i].getJobId()});
            } catch (Exception e) {
                if (!interrupted) {
                    System.out.println("JobdInterface.deleteJob - caught exception");
                    reportException(e);
                }
                // Sending stops at the first failure. Jobs already queued, including the one that
                // failed, stay in the deletion cache.
                break;
            }
        }
    }

    /**
     * Sends a kill request for the job with the given id.
     */
    public void killJob(int jobid) {
        try {
            if (debug)
                System.out.println("JobdInterface.killJob - sending JCOM_KILL for job " + jobid);
                writeInt(new int[] {20, 4, jobid});
        } catch (Exception e) {
            if (!interrupted) {
                System.out.println("JobdInterface.killJob - caught exception");
                reportException(e);
            }
        }
    }

    /**
     * Kills a specific group of jobs. This method loops through the
     * array and calls killJob for each object that is not done.
     */
    public void killJobs(
            JobData[] jobs) {
        for (int i=0; i<jobs.length; i++) {
                // Jobs that are already done are skipped, and only the others get a kill request.
                if (!jobs[i].isDone()) killJob(jobs[i].getJobId());
        }
    }

    /**
     * Kills all activities for all jobs in the job database.
     */
    public void killAllJobs() {
        try {
            if (debug)
                System.out.println("JobdInterface.killAllJobs - sending JCOM_KILLALL");
            writeInt(new int[] {21, 0});
        } catch (Exception e) {
            if (!interrupted) {
                System.out.println("JobdInterface.killAllJob - caught exception");
                reportException(e);
            }
        }
    }

    /**
     * Suspends an array of jobs.  The method only sends suspend messages
     * for jobs that are actually suspendable.
     */
    public void suspendJobs(
            JobData[] jobs) {
        for (int i=0; i<jobs.length; i++) {
            if (jobs[i].isSuspendable()) {
                try {
                    if (debug)
                        System.out.println("JobdInterface.suspendJob - sending JCOM_SUSPEND for job " + jobs[i].getJobId());
                        writeInt(new int[] {46, 4, jobs[i].getJobId()});
                } catch (Exception e) {
                    if (!interrupted) {
                        System.out.println("JobdInterface.suspendJob - caught exception");
                        reportException(e);
                        // The loop stops on a failure only when not interrupted. When interrupted,
                        // the remaining jobs are still tried and each one fails quietly.
                        break;
                    }
                }
            }
        }
    }

    /**
     * Resumes a suspended array of jobs.  The method only sends resume messages
     * for jobs that are actually able to be resumed.
     */
    public void resumeJobs(
            JobData[] jobs) {
        for (int i=0; i<jobs.length; i++) {
            if (jobs[i].isResumable()) {
                try {
                    if (debug)
                        System.out.println("JobdInterface.resumeJob - sending JCOM_RESUME for job " + jobs[i].getJobId());
                        writeInt(new int[] {47, 4, jobs[i].getJobId()});
                } catch (Exception e) {
                    if (!interrupted) {
                        System.out.println("JobdInterface.resumeJob - caught exception");
                        reportException(e);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Restarts a restartable array of jobs.  The method only sends restart
     * messages for jobs that are actually able to be restarted.
     */
    public void restartJobs(JobData[] jobs) {
        for (int i=0; i<jobs.length; i++) {
            if (jobs[i].isRestartable()) {
                try {
                    if (debug)
                        System.out.println("JobdInterface.restartJob - sending JCOM_RESTART for job " + jobs[i].getJobId());
                        writeInt(new int[] {17, 4, jobs[i].getJobId()});
                } catch (Exception e) {
                    if (!interrupted) {
                        System.out.println("JobdInterface.restartJob - caught exception");
                        reportException(e);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Change the priority of a selection of jobs. The request is sent
     * only for jobs that are either active or queued.
     *
     * @param jobs set of job objects to change
     * @param changePriority integer signed value for priority change
     */
    public void changeJobPriority(JobData[] jobs, int changePriority) {
        for (int i=0; i<jobs.length; i++) {
            if (jobs[i].isQueued() || jobs[i].isActive()) {
                try {
                    if(debug)
                        System.out.println("JobdInterface.ChangeJobPriority - sending JCOM_CHANGEPRIORITY  for job " + jobs[i].getJobId());

                    // The payload is 8 bytes: the job id and then the signed priority change.
                    writeInt(new int[] {60, 8, jobs[i].getJobId(), changePriority});
                } catch (Exception e) {
                    if (!interrupted) {
                        System.out.println("JobdInterface.changeJobPriority - caught exception");
                        e.printStackTrace();
                        reportException(e);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Set the priority of a selection of jobs. The request is sent
     * only for jobs that are either active or queued.
     *
     * @param jobs set of job objects to change
     * @param newPriority integer value for new priority
     */
    public void setJobPriority(JobData[] jobs, int newPriority) {
        for (int i=0; i<jobs.length; i++) {
            if (jobs[i].isQueued() || jobs[i].isActive()) {
                try {
                    if(debug)
                        System.out.println("JobdInterface.setJobPriority - sending JCOM_SETPRIORITY  for job " + jobs[i].getJobId());

                    writeInt(new int[] {61, 8, jobs[i].getJobId(), newPriority});
                } catch (Exception e) {
                    if (!interrupted) {
                        System.out.println("JobdInterface.setJobPriority - caught exception");
                        e.printStackTrace();
                        reportException(e);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Shows a failure message for the first exception caught during data
     * retrieval and shuts the channel down.
     */
    private void reportException(Exception e) {
        // Only the first exception shows a message and shuts the channel down. Later exceptions
        // are only counted until a successful initialize resets the count.
        if (exceptionCount == 0) {
            // prevents a window barrage on recurrent connection failures
            String message = null;
            String parameters[] = null;
            if (null != (Object) e.getMessage()) {
                parameters = new String[]{serverName, e.getMessage()};
                message = StringLocalizer.localizeMessageText(
                    "bpjobd-connection-lost-error-message", parameters);
            } else {
                parameters = new String[]{serverName};
                message = StringLocalizer.localizeMessageText(
                    "bpjobd-connection-failed-message", parameters);
            }
            Utilities.showFailureMessage(uiComponent, message, e);
            shutdown();

        }
        exceptionCount++;
    }

    /**
     * To avoid repeating the same code, this method takes the field value
     * out of jobData and display it with the proper descriptor.
     */
    private void displayDebugData(int index, JobData job, int JobDataFieldNumber){
	if(printTryLogs)
	    print(index, job.getFieldValue(JobDataFieldNumber));
    }

    /**
     * A util method to display job data with its descriptor and index.
     */
    private void print(int index, String value){
	final String displayValue = value != null ? value : "";
	// Indexes outside the mapping table are logged as invalid rather than looked up.
	if(index>=0 && (index<JobConstants.JOB_DAEMON_CODE_MAPPING.length))
	   System.out.println("    " + JobConstants.JOB_DAEMON_CODE_MAPPING[index] + " (" + index + "): " +
	       displayValue);
	else
	    System.out.println("Invalid data from bpjobd - index: " + Integer.toString(index));
    }

    /** ActionListener interface method **/
    public void actionPerformed(ActionEvent e) {
        if (updatesReceived > 0) {
            postUpdates();
            updatesReceived = 0;
        }
        if (deletionsReceived > 0) {
            postDeletions();
            deletionsReceived = 0;
        }
        // adjust update interval according to the size of the view
        collectInterval = getViewUpdateDelay();
        // The timer runs on the event thread, and the delay is recomputed on every tick as the
        // table grows or shrinks.
        timer.setDelay(collectInterval);
    }

    /**
     * Data throttling logic that limits the number of redundant updates
     * to the view model according to the number of rows.
     */
    private int getViewUpdateDelay() {
	if (null==jobModel)
	    return MIN_VIEW_UPDATE_DELAY;
        // One second of delay for every 15,000 rows, kept between 3 and 20 seconds. For example,
        // 20,000 rows give 1333 ms, which is raised to 3000; 90,000 rows give 6000 ms; 600,000
        // rows give 40,000 ms, which is capped at 20,000.
        int collectInterval = jobModel.getRowCount() / 15;
        if (collectInterval < MIN_VIEW_UPDATE_DELAY)
            collectInterval = MIN_VIEW_UPDATE_DELAY;
        else if (collectInterval > MAX_VIEW_UPDATE_DELAY)
            collectInterval = MAX_VIEW_UPDATE_DELAY;
        return collectInterval;
    }

    public JobParentChildMap getParentChildMap() {
        return jobParentChildMap;
    }

    /**
     * Takes the read lock so a raw byte read never splits another thread's read on the same
     * stream.
     */
    private void readFully(byte inbuf[], int off, int fieldSize) throws IOException {
        synchronized (readStream) {
            readStream.readFully(inbuf, off, fieldSize);
        }
    }

    /**
     * Reads the given number of bytes from the socket in chunks, so that
     * memory grows only with the data actually received.
     */
    private byte[] readBytes(int size) throws IOException {
        // Reading in chunks of at most 8192 bytes means a bad size from the server only allocates
        // as much memory as has actually arrived. For example, 20000 bytes are read as 8192 + 8192
        // + 3616. A size of 0 returns an empty array without reading.
        if (size < 0)
            throw new IOException("Invalid data size from bpjobd: " + size);
        ByteArrayOutputStream data = new ByteArrayOutputStream(Math.min(size, 8192));
        byte[] chunk = new byte[Math.min(size, 8192)];
        int remaining = size;
        while (remaining > 0) {
            int count = Math.min(remaining, chunk.length);
            readFully(chunk, 0, count);
            data.write(chunk, 0, count);
            remaining -= count;
        }
        return data.toByteArray();
    }

    /**
     * Returns -1 without touching the stream once the channel is interrupted, has no socket, or
     * the socket reports that it is disconnected, so a caller never blocks on a dead connection.
     * Callers see -1 as an ordinary frame type or size.
     */
    private int readInt() throws IOException {
        synchronized (readStream) {
           if (!interrupted && (socket!=null) && ((VxATSocket)socket).isSocketConnected())
                return readStream.readInt();
            else
               return -1;
        }
    }

    /**
     * Each command is written as consecutive ints and flushed under the write lock, so commands
     * sent from UI threads do not interleave with each other. Most commands are {command, payload
     * bytes, payload...}: {14, 4, jobId} carries 4 bytes and {60, 8, jobId, delta} carries 8.
     */
    private void writeInt (int[] intArray) throws IOException {
        synchronized (writeStream) {
            for (int intValue : intArray) {
                writeStream.writeInt(intValue);
            }
            writeStream.flush();
        }
    }
}
