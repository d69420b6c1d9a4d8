package vrts.nbu.admin.amtr2;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.TreeMap;
import java.util.Vector;
import javax.swing.JLabel;
import javax.swing.event.ChangeListener;

import vrts.common.utilities.CommonFrame;
import vrts.common.utilities.CommonNumberSpinner;
import vrts.common.utilities.MultilineLabel;
import vrts.nbu.Troubleshooter;
import vrts.nbu.admin.LocalizedConstants;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;

/**
 * Frame showing the details of one job. setTryEntry fills the per-try labels and the time-ordered
 * status pane from the job's try-file lines.
 */
public class JobDetailsFrame extends CommonFrame implements JobDataListener, ChangeListener, ActivityMonitorConstants, JobConstants {

    private static final boolean debug = Debug.printCmds;

    private JobData job;
    private LogSeverityMapper logSeverityMapper = null;

    /**
     * Spinner value whose lines were parsed last. It stays -1 until the first parse, which forces
     * a reset.
     */
    int currentTryData = -1;
    /**
     * Per try, with index 0 for try 1, the number of try-file lines already parsed. Null until the
     * first call.
     */
    private int[] currentTryDataSizes = null;
    private CommonNumberSpinner tryNumberSpinner = null;

    private JLabel tryJobPid = new JLabel();
    private JLabel tryStarted = new JLabel();
    private JLabel tryElapsed = new JLabel();
    private JLabel tryEnded = new JLabel();
    private StatusPane tryStatusList = null;
    private JLabel tryKBytesWritten = new JLabel();
    private JLabel tryKBytesPerSecond = new JLabel();
    private JLabel tryFilesWritten = new JLabel();
    private MultilineLabel tryMediaServer = new MultilineLabel();
    private JLabel trySourceStorageUnit = new JLabel();
    private JLabel tryDestinationStorageUnit = new JLabel();
    private JLabel trySessionId = new JLabel();
    private JLabel tryMediaToEject = new JLabel();
    private JLabel m_transportTypeVal = new JLabel();

    /**
     * While set, BEGIN_WRITING, END_WRITING, BEGIN_READING and END_READING lines are ignored.
     */
    private boolean syntheticBackup = false;

    /**
     * Start times and ids of begin events still waiting for their end line. They persist across
     * calls because a begin line and its end line can arrive in different batches. All of them are
     * cleared when the shown try changes.
     */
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
    /**
     * Number the next synthetic reader gets. It starts at 1 and is reset to 1 whenever the shown
     * try changes.
     */
    private int synthReaderIndex = 1;
    private Long synthWriterStartTime = null;
    private Long writeStartTime = null;

    /**
     * Reads the try-file lines of try number tryEntry (1-based) that have not been read yet and
     * adds them to the panel. Calls are incremental. currentTryDataSizes remembers how many lines
     * of each try were already consumed. The start-time fields keep begin events open across
     * calls, so an end line that arrives in a later batch can still show an elapsed time. Each
     * line is "KEY value", and timed values start with a time token parsed as a long. A missing
     * token throws NoSuchElementException and a non-numeric time throws NumberFormatException;
     * either one leaves the consumed count unchanged.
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

        // Start over when the spinner shows a different try than the one parsed last, on the first
        // call, or when more tries are recorded than the counter array holds. Starting over clears
        // the pane and every counter, so all lines of the requested try are read again from the
        // first one. It also drops every open begin event, so none of them pairs with a line from
        // another try.
        if (currentTryData != tryNumberSpinner.getCurrentValue() || currentTryDataSizes == null
                || currentTryDataSizes.length < job.getRecordedTryCount()) {
            tryStatusList.setText("");

            // The new array is sized to the tries recorded now. A later call finds it too short
            // once another try is recorded, and resets again. Java already zero-fills the array;
            // the loop only makes the zero offsets explicit.
            currentTryDataSizes = new int[job.getRecordedTryCount()];
            for (int i = 0; i < currentTryDataSizes.length; i++) {
                currentTryDataSizes[i] = 0;
            }

            // These fields pair begin and end lines across calls. Leaving them set would measure
            // an elapsed time from an event of the previously shown try.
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
        // The key set is a live view of treeMap, so getNewKey sees the keys already added in this
        // pass, and the final loop walks the lines in ascending key order. Keys are strings built
        // from the time, so they compare as text. Times with the same number of digits still sort
        // as numbers, for example "1000000005" before "1000000010".
        Set keysOfMap = treeMap.keySet();

        Vector tryData = null;
        // tryEntry is 1-based. For a try beyond the array, tryData stays null and nothing is read.
        if (currentTryDataSizes.length > tryEntry - 1) {
            // The offset passed is the number of lines of this try already parsed by earlier
            // calls. It grows by the batch size at the end of each successful call.
            tryData = job.getTryStoreAdditions(tryEntry - 1, currentTryDataSizes[tryEntry - 1]);
        }

        if (tryData == null || tryData.size() == 0) {
            // With nothing new, the pane and currentTryData are left as they are. Because
            // currentTryData is only updated below, a try that has no lines yet triggers a reset
            // on every call.
            return;
        } else {
            // Recorded only once there are lines to parse, as described above.
            currentTryData = tryNumberSpinner.getCurrentValue();

            if (debug) System.out.println("JobDetailsFrame.setTryEntry - parsing data for try " + tryEntry + " of job " + job.getJobId());
            for (int i = 0; i < tryData.size(); i++) {
                buffer = (String)tryData.elementAt(i);
                // Key and value are split at the first space, and the value keeps any further
                // spaces. Every line must contain a space: indexOf returns -1 otherwise, and
                // substring(0, -1) throws. A key followed only by a space yields an empty value.
                pos = buffer.indexOf(" ");
                key = buffer.substring(0, pos);
                value = buffer.substring(pos + 1);
                if (debug) System.out.println("    try data [" + i + "]: " + buffer);

                // Keys that match no branch are ignored. Some keys only set a label; the rest add
                // a status line to treeMap, keyed by their time.
                if (key.equals(TRY_FILE_KEY_ACTIVE_PID)) {
                    tryJobPid.setText(((value != null) ? value : ""));
                } else if (key.equals(TRY_FILE_KEY_STARTED)) {
                    // startTime is local, so ENDED shows an elapsed time only when STARTED was
                    // parsed earlier in the same call. time is set as well, so a later TEXT line
                    // in this batch sorts with it. A start of 0 or less leaves the label blank.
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
                        // Without a STARTED line in this batch, both the elapsed and ended labels
                        // are blanked, even though the end time is known. startTime is then
                        // cleared so a second ENDED does not reuse it.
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
                    // source and destination are locals, so the combined source-to-destination
                    // text appears only when both lines come in the same call. Otherwise the label
                    // shows the server from whichever line came last.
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
                    // Counters are shown as the raw text of the value, and each new line of the
                    // same key overwrites the label.
                    tryKBytesWritten.setText(((value != null) ? value : ""));
                } else if (key.equals(TRY_FILE_KEY_FILES)) {
                    tryFilesWritten.setText(((value != null) ? value : ""));
                } else if (key.equals(TRY_FILE_KEY_KBYTES_PER_SECOND)) {
                    tryKBytesPerSecond.setText(((value != null) ? value : ""));
                } else if (key.equals(TRY_FILE_KEY_STATUS)) {
                    // Applied only after all lines are sorted. If several STATUS lines arrive in
                    // one call, the last one wins.
                    status = ((value != null) ? value : "");
                } else if (key.equals(TRY_FILE_KEY_NUMBER_OF_IMAGES_REQUIRED)) {
                    // Value is "time count", and both tokens are required.
                    if (value != null) {
                        st = new StringTokenizer(value);
                        time = new Long(st.nextToken());
                        params = new String[2];
                        params[0] = JobDataFormatter.getTimeDateDisplayString(new Long(time.longValue()));
                        params[1] = st.nextToken();
                        // The text built from the time is the sort key; every timed line below
                        // follows the same pattern.
                        hashKey = getNewKey(time + "", keysOfMap);
                        treeMap.put(hashKey, StringLocalizer.localizeJobDetailsStatusLine(TRY_FILE_KEY_NUMBER_OF_IMAGES_REQUIRED, params) + "\n");
                        st = null;
                        params = null;
                    }
                } else if (key.equals(TRY_FILE_KEY_MEDIA_ID_NEEDED)) {
                    if (value != null) {
                        // Value is "time mediaId", and both tokens are required.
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
                        // Kept in a field so a CONNECTED line from a later call still gets its
                        // elapsed time. It is not cleared by CONNECTED, so a second CONNECTED
                        // measures from the same start.
                        connectStartTime = new Long(value);
                        time = connectStartTime;
                        params = new String[1];
                        params[0] = JobDataFormatter.getTimeDateDisplayString(new Long(connectStartTime.longValue()));
                        hashKey = getNewKey(time + "", keysOfMap);
                        treeMap.put(hashKey, StringLocalizer.localizeJobDetailsStatusLine(TRY_FILE_KEY_CONNECTING, params) + "\n");
                        params = null;
                    }
                } else if (key.equals(TRY_FILE_KEY_CONNECTED)) {
                    // A CONNECTED line without an earlier CONNECTING for this try is dropped
                    // rather than shown without a time.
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
                        // Value is "time mediaId", and both tokens are required. Open mounts are
                        // kept per media id so several mounts can overlap, and a repeated MOUNTING
                        // for the same id replaces its start. mountStartTime also remembers the
                        // last start, for MOUNTED lines that carry no media id.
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
                    // Three cases. A media id with an open mount shows the elapsed time and closes
                    // that mount. A media id without an open mount uses the no-time text. No media
                    // id falls back to the last MOUNTING start. The media id is filled in only if
                    // that MOUNTING was parsed in this same call, since mountMediaId is local.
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
                                    // An emptied table is set back to null, so the null checks
                                    // also mean "no open mounts".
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
                        // The fallback start is cleared after any MOUNTED line, so one MOUNTING
                        // start serves at most one MOUNTED without a media id. Entries still in
                        // mountHashtable stay open.
                        mountInfo = null;
                        mountStartTime = null;
                        mountMediaId = null;
                        st = null;
                        params = null;
                    }
                } else if (key.equals(TRY_FILE_KEY_POSITIONING)) {
                    if (value != null) {
                        // Value is "time [mediaId [fileNumber]]". Missing tokens become empty
                        // strings, and an empty media id is still stored as a table key.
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
                    // Same three cases as MOUNTED. positionMediaId is local in the same way, so
                    // the fallback shows a media id only from a POSITIONING in this call.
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
                                    // An emptied table is set back to null, so the null checks
                                    // also mean "no open positioning".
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
                            // Without an open write start, the end is still shown, using the
                            // no-time text.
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
                            // Unlike END_WRITING, an END_READING without an open start is dropped.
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
                        // Value is "time name", and the second token is required.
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
                    // A RESTORED line without an open RESTORING start is dropped. Its value also
                    // carries the name as the second token, which is required.
                    if (restoringFromImageStartTime != null && value != null) {
                        st = new StringTokenizer(value);
                        time = new Long(st.nextToken());
                        params = new String[3];
                        params[0] = JobDataFormatter.getTimeDateDisplayString(new Long(time.longValue()));
                        params[1] = st.nextToken();
                        params[2] = JobDataFormatter.getTimeElapsedDisplayString(restoringFromImageStartTime, time);
                        hashKey = getNewKey(time + "", keysOfMap);
                        treeMap.put(hashKey, StringLocalizer.localizeJobDetailsStatusLine(TRY_FILE_KEY_RESTORED_FROM_IMAGE, params) + "\n");
                        // Cleared so each RESTORING pairs with at most one RESTORED.
                        restoringFromImageStartTime = null;
                        st = null;
                        params = null;
                    }
                } else if (key.equals(TRY_FILE_KEY_ERASING)) {
                    if (value != null) {
                        // Value is "time [mediaId]", and a missing id becomes an empty string.
                        // ERASED carries only its time and takes the media id from here.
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
                    // Dropped without an open ERASING start. The start and the id are cleared
                    // afterwards, so each ERASING pairs with one ERASED.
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
                        // Value is "time [mediaId]", and a missing id becomes an empty string.
                        // LABELED carries only its time and takes the media id from here.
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
                    // Dropped without an open LABELING start. The start and the id are cleared
                    // afterwards, so each LABELING pairs with one LABELED.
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
                        // Value is "time backupId mediaId extra", and all four tokens are
                        // required; the fourth appears between the reader number and the backup id
                        // in the text. Readers are numbered from synthReaderIndex in the order
                        // their start lines arrive: the first is "1", the next "2". The table is
                        // keyed by backup id so END_SYNTH_READER and EXTENTS can find the reader
                        // number. A second start for the same backup id replaces the entry but
                        // still takes a new number.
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
                    // Ignored while no reader is open. The value is "time backupId"; an unknown
                    // backup id shows nothing and leaves the table unchanged.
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
                            // An emptied table goes back to null, so EXTENTS then finds no reader
                            // number.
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
                        // Value is "time extra", and both tokens are required.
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
                        // Elapsed is measured from the start recorded by the last
                        // START_SYNTH_WRITER, and that start is cleared afterwards.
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
                    // Split by hand instead of with a tokenizer so the third field keeps its
                    // spaces. For example, "1000 x y z" gives time 1000, "x" and "y z". A value
                    // with fewer than three fields adds nothing.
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
                        // Value is "time a b", and each token is required. RESTARTING and the
                        // IMPORT/REPLICATE_BID_FAILED lines use the same layout.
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
                        // Value is "time id", and both tokens are required. The IMPORT and
                        // REPLICATE_BID_SUCCESSFUL lines use the same layout.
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
                        // Value is "time [operationKey]". Only CREATE_SNAPSHOT and DELETE_SNAPSHOT
                        // are remembered, for SNAPSHOT_ID lines later in the same call; any other
                        // operation key clears the remembered one.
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
                            // An operation whose localized text is null or empty adds no line and
                            // is not pushed onto the stack.
                            if (operation != null && operation.length() > 0) {
                                params[1] = operation;
                                hashKey = getNewKey(time + "", keysOfMap);
                                treeMap.put(hashKey, StringLocalizer.localizeJobDetailsStatusLine(TRY_FILE_KEY_BEGIN_OPERATION, params) + "\n");
                                operationInfo = new ElapsedTimeInfo(operation, time);
                                if (operationStack == null) {
                                    operationStack = new Vector();
                                }
                                // Inserting at size() appends, so the last element is always the
                                // innermost open operation.
                                operationStack.insertElementAt(operationInfo, operationStack.size());
                            }
                        }
                        operationKey = null;
                        operation = null;
                        st = null;
                        params = null;
                    }
                } else if (key.equals(TRY_FILE_KEY_END_OPERATION)) {
                    // Closes the most recently begun operation, so nested operations pair last-in
                    // first-out. Example: begin A at 100, begin B at 120, end at 130, end at 160.
                    // The first end reports B measured from 120, the second reports A measured
                    // from 100. An END_OPERATION is ignored while no operation is open, and the
                    // stack goes back to null once it is emptied.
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
                        // Value is "time severity f3 f4 rest". The first four fields are split at
                        // single spaces and the rest keeps its spaces. The severity must be an
                        // integer, and logSeverityMapper must be set before a LOG line arrives. A
                        // value with fewer than five fields adds nothing.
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
                    // Value is "time a b", and each token is required. PROCESS_END uses the same
                    // layout.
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
                    // Value is "time a b [backupId]". The optional backup id is looked up among
                    // open synthetic readers to add the reader number; without a match the field
                    // is empty.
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
                    // Value is "time name", and both tokens are required. SNAPSHOT_CACHE uses the
                    // same layout.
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
                    // The third field reads as created or deleted only when a snapshot operation
                    // was begun earlier in this same call; otherwise it stays empty.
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
                    // Value is "time a b", and each token is required.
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
                    // BMR lines and vault lock lines carry only a time; any further tokens are
                    // ignored.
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
                        // Value is "time a b c", and all three fields after the time are required.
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
                        // Value is "time a b c d", and all four fields after the time are
                        // required.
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
                        // Value is "time a b", and each token is required.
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
                        // Value is "time a b c", and each token is required.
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
                        // Report, skip, defer and empty-map lines carry only a time.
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
                        // Value is "time a b c", and each token is required.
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
                        // Switching the delimiter to newline returns the rest of the value up to a
                        // newline, so a resource name containing spaces stays whole. The tokenizer
                        // keeps the newline delimiter from here on.
                        params[1] = st.nextToken("\n");
                        // "__ANY__" is shown as the localized word for any.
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
                        // Unlike REQUESTING_RESOURCE, only the next single word is taken.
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
                        // The reason key selects the third field. The MDS and EMM helpers receive
                        // the tokenizer and read whatever tokens follow it. An unknown reason
                        // leaves the field empty. Both the resource token and the reason token are
                        // required.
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
                        // As with REQUESTING_RESOURCE, the rest of the value up to a newline is
                        // taken, spaces included.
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
                        // Value is "time a b", and each field is replaced on its own when it reads
                        // "__ANY__".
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
                        // Value is "time a b reason". Both fields are checked for "__ANY__"
                        // separately, and the reason token is required.
                        params[1] = st.nextToken();
                        if (params[1].equals("__ANY__")) {
                            params[1] = StringLocalizer.localizeMiscellaneousText("text-any");
                        }
                        params[2] = st.nextToken();
                        if (params[2].equals("__ANY__")) {
                            params[2] = StringLocalizer.localizeMiscellaneousText("text-any");
                        }
                        // Same as for AWAITING_RESOURCE, but only the two retry reasons and the
                        // two MDS reasons are recognized here. Any other reason gives an empty
                        // field.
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
                    // Carries no time of its own, so it is keyed by the time of the latest timed
                    // line parsed in this call. If no timed line came before it, time is null and
                    // the key is built from the text "null".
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
                        // Value is "time a b", and each token is required.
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
                    // 1 means fibre transport, and any other integer is shown as LAN. A
                    // non-numeric value throws NumberFormatException.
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
                        // Value is "time a b", and each token is required. The suspend-failure
                        // lines below use the same layout.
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
                        // Value is "time id", and both tokens are required. The other PDV_FAIL
                        // lines use the same layout.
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
                        // Value is "time batch jobId", and each token is required.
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
                        // Value is "time kilobytes"; the estimate is shown as text, not applied to
                        // the written-kilobytes label.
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
                        // Clearing time makes a following TEXT or OPERATION_STATUS line in this
                        // call build its key from null rather than from this line's time.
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

            // Lines are appended in key order only after the whole batch is parsed, so the lines
            // of one batch appear in time order among themselves. Lines from a later call are
            // appended after them, because treeMap is local to each call.
            itr = keysOfMap.iterator();
            while (itr.hasNext()) {
                hashKey = itr.next().toString();
                String str = treeMap.get(hashKey).toString();
                // The red marker set for LOG lines of severity 16 or more is kept with the text so
                // it survives sorting. Here it is stripped and passed on as the true flag of
                // appendText instead.
                if (str.startsWith("<FONT COLOR='RED'>")) {
                    tryStatusList.appendText(str.replace("<FONT COLOR='RED'>", ""), true);
                } else {
                    tryStatusList.appendText(str);
                }
            }

            StringBuffer description = new StringBuffer();
            // The description is built only when this batch had a STATUS line. status must be an
            // integer, or new Integer throws. If Troubleshooter returns null for the code, nothing
            // is added.
            if (status != null) {
                int statusCode = new Integer(status).intValue();
                String statusDesc = Troubleshooter.getShortDescription(statusCode);
                if (statusDesc != null) {
                    description.append(StatusPane.escapeSpecialCharacters(statusDesc));
                    description.append(" (");
                    // Only positive codes are wrapped in a link, and the support link template is
                    // filled with the status code. Zero and negative codes show the number as
                    // plain text.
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
                    // Inserted rather than appended. The flag is true for every status other than
                    // "0".
                    tryStatusList.insertText(description.toString(), !(status.equals("0")));
                }
            }

            // Advanced only after the whole batch has been parsed. If parsing throws, the count
            // stays where it was and the same lines are fetched again on the next call. Example:
            // 12 lines consumed plus 5 new ones gives 17, and the next call passes 17 as the
            // offset.
            currentTryDataSizes[tryEntry - 1] += tryData.size();
        }
    }

    /**
     * Start time of an open begin event, plus the id shown when it ends. The id is a media id for
     * mounts and positioning, the reader number for synthetic readers, or the localized operation
     * text for operations.
     */
    private class ElapsedTimeInfo {
        public String id;
        public Long startTime;

        public ElapsedTimeInfo(String id, Long startTime) {
            this.id = id;
            this.startTime = startTime;
        }
    }
}
