/*
 * Builds the client backups report by running an image-list command for the query pane's time
 * window, optional client and server, then turning each "IMAGE " line of the reply into one table
 * row. The constructor registers a 25-column model in which only Client through Hold are shown by
 * default. getReportCommand supplies the command text, and processResults parses the returned
 * lines into the model's per-column vectors. Tokens are read strictly by position, so the sequence
 * of nextToken calls must match the reply's field order. Equal clients, policies, schedule labels,
 * keywords and retention levels reuse one cell object through the inherited hash tables.
 */
package vrts.nbu.admin.reports2;

import java.util.Date;
import java.util.StringTokenizer;
import java.util.Vector;

import vrts.shared.ClassTypeStrings;
import vrts.shared.admin.ScheduleTypeStrings;
import vrts.shared.server.ServerRequestPacket;
import vrts.shared.utilities.CollatableString;
import vrts.shared.utilities.SharedUtil;

/**
 * Expert GUI: Reports -> ClientBackups
 * 
 */
public class RepClientBackups extends TimeBasedReportTemplate implements ReportsConstants, LocalizedConstants {
    /**
     * Column vectors fetched from the data model after each clear. A fully parsed IMAGE line adds
     * exactly one value to each of the 25 vectors, which keeps a row's values at the same index in
     * every column.
     */
    private Vector[] columnVectors;

    /**
     * Position in this array is the column id. It must stay in step with the COL_ID_ constants and
     * with columnClasses.
     */
    private static final String[] columnNames = { CH_Client, CH_BackupTime, CH_Policy, CH_NumberOfFiles, CH_Kilobytes,
            CH_ScheduleLabel, CH_ScheduleType, CH_ElapsedTime, CH_Compressed, CH_Hold, CH_BackupID, CH_PolicyType,
            CH_Retention_Period, CH_Encrypted, CH_PrimaryCopy, CH_ImageType, CH_Keyword, CH_ExtSecurityInfo,
            CH_FileRestoreRaw, CH_ImageDumpLevel, CH_FileSystemOnly, CH_ObjectDescriptor, CH_Multiplexed,
            CH_TIRAvailable, CH_ExpirationTime };

    /**
     * Value class for each column, index for index with columnNames. Examples are Date for backup
     * and expiration time, TimeCell for elapsed time and RetPeriodCell for retention.
     */
    private static final Class[] columnClasses = { Object.class, // ColumnClient
            Date.class, // ColumnBackup Time
            Object.class, // ColumnPolicy
            Number.class, // ColumnFiles
            Number.class, // ColumnKilobytes
            Object.class, // Schedule Label
            Object.class, // ColumnSchedule
            TimeCell.class, // ColumnElapsed Time
            Object.class, // Comp
            Object.class, // Hold
            Object.class, // BackupId
            Object.class, // Policy Type
            RetPeriodCell.class, // Retention Period
            Object.class, // encrypted
            Number.class, // primary copy
            Object.class, // image type
            Object.class, // keyword
            Object.class, // ext security information
            Number.class, // file restore raw
            Object.class, // image dump level
            Object.class, // file system only
            Object.class, // object descriptor
            Object.class, // multiplex
            Object.class, // TIR
            Date.class // Expiration Time
    };

    /**
     * Column ids index columnNames, columnClasses and columnVectors alike. Id 12 is the retention
     * column, although its constant says level and its header says period.
     */
    private static final int COL_ID_CH_Client = 0;
    private static final int COL_ID_CH_BackupTime = 1;
    private static final int COL_ID_CH_Policy = 2;
    private static final int COL_ID_CH_NumberOfFiles = 3;
    private static final int COL_ID_CH_Kilobytes = 4;
    private static final int COL_ID_CH_ScheduleLabel = 5;
    private static final int COL_ID_CH_ScheduleType = 6;
    private static final int COL_ID_CH_ElapsedTime = 7;
    private static final int COL_ID_CH_Compressed = 8;
    private static final int COL_ID_CH_Hold = 9;
    private static final int COL_ID_CH_BackupID = 10;
    private static final int COL_ID_CH_PolicyType = 11;
    private static final int COL_ID_CH_RetentionLevel = 12;
    private static final int COL_ID_CH_Encrypted = 13;
    private static final int COL_ID_CH_PrimaryCopy = 14;
    private static final int COL_ID_CH_ImageType = 15;
    private static final int COL_ID_CH_Keyword = 16;
    private static final int COL_ID_CH_ExtSecurityInfo = 17;
    private static final int COL_ID_CH_FileRestoreRaw = 18;
    private static final int COL_ID_CH_ImageDumpLevel = 19;
    private static final int COL_ID_CH_FileSystemOnly = 20;
    private static final int COL_ID_CH_ObjectDescriptor = 21;
    private static final int COL_ID_CH_Multiplexed = 22;
    private static final int COL_ID_CH_TIRAvailable = 23;
    private static final int COL_ID_CH_ExpirationTime = 24;

    public RepClientBackups(ReportsManager rm) {
        super(rm);
        who = "rpt2.RepClientBackups -> ";
        // The first ten slots list the ids of Client through Hold. The remaining fifteen hold -1
        // rather than an id, which leaves those columns out of the default set.
        int idefaultColumns[] = { COL_ID_CH_Client, COL_ID_CH_BackupTime, COL_ID_CH_Policy, COL_ID_CH_NumberOfFiles,
                COL_ID_CH_Kilobytes, COL_ID_CH_ScheduleLabel, COL_ID_CH_ScheduleType, COL_ID_CH_ElapsedTime,
                COL_ID_CH_Compressed, COL_ID_CH_Hold, -1, // Backup Id
                -1, // Policy Type
                -1, // Retention Level
                -1, // Encrypted
                -1, // Primary Copy
                -1, // Image Type
                -1, // Keyword
                -1, // External Security Information
                -1, // File Restore Raw
                -1, // Image Dump Level
                -1, // File System Only
                -1, // Object Descriptor
                -1, // Multiplexed
                -1, // Tir Available
                -1 // Expiration time
        };
        // The data model receives names, classes, the "RepClientBackups" key and the default
        // column list together, so all four must describe the same 25 columns.
        setDataModel(new BasicReportModel(columnNames, columnClasses, "RepClientBackups", idefaultColumns));
    }

    protected String getReportTitle() {
        return LB_ClientBackups;
    }

    protected QueryPaneTemplate createQueryPane() {
        return new StdQueryPane(this, reportsManager, getReportID());
    }

    /**
     * createQueryPane passes this id to the shared StdQueryPane so the pane knows which report it
     * is serving.
     */
    protected int getReportID() {
        return 2;
    }

    /**
     * Builds the command line from query pane values. For example, admin path A, start S, end E,
     * no client and server M give "\"Abpimagelist\" -l -g -X -d S -e E -M M". A client c adds "
     * -client c" just before -M.
     */
    protected String getReportCommand() {
        StringBuffer sbCmd = new StringBuffer();
        // The opening quote comes before the admin path and the closing quote after the command
        // name, so a path with spaces stays one argument.
        sbCmd.append("\"").append(reportsManager.getAdminCmdPath()).append("bpimagelist\"").append(" -l -g")
                .append(" -X").append(" -d " + ((StdQueryPane) qp).getRunStartTime()).append(" -e "
                        + ((StdQueryPane) qp).getRunEndTime());

        String strTmp = ((StdQueryPane) qp).getRunClient();
        if (strTmp != null) { // null is *ALL* which is the default
            // Percent characters in the client name are encoded by SharedUtil, in a form that
            // depends on reportsManager.isPC().
            strTmp = SharedUtil.encodePercentageChar(strTmp, reportsManager.isPC());
            sbCmd.append(" -client ").append(strTmp);
        }

        // -M and the server name are appended on every call, whether or not a client was chosen.
        sbCmd.append(" -M ").append(reportsManager.getServerName());

        return sbCmd.toString();
    }

    /**
     * Expects dataFromServer to be a String[] of reply lines. Each line is handled on its own, so
     * one bad line does not stop the others.
     */
    protected void processResults(ServerRequestPacket srp) {
        String[] data = (String[]) srp.dataFromServer;
        // An empty reply or the no-report message returns before clearData, so the table keeps its
        // previous rows. The length test comes first, so data[0] is never read on an empty array.
        if (data.length <= 0 || (data[0].equals(LocalizedConstants.ERROR_No_Report_Available))) {
            return;
        }

        dataModel.clearData();
        // The vectors are fetched after clearData, so new rows are appended to the emptied
        // columns.
        columnVectors = dataModel.getDataVector();

        debugPrint("Number of rows " + data.length);

        // Retention table indexed by retention level. Columns 1 and 2 of a level's entry build its
        // RetPeriodCell below.
        int[][] rlArr = reportsManager.getRDM().getRetenionLevels(false);

        for (int row = 0; row < data.length; row++) {
            // Empty lines are skipped before startsWith and tokenizing.
            if (data[row].length() <= 0)
                continue; // check sending null string
            try {
                // FRAG and HISTO lines are dropped silently. Any other line that is not an IMAGE
                // line is added to sbMessages.
                if (!data[row].startsWith("IMAGE ")) {
                    if (data[row].startsWith("FRAG ") || data[row].startsWith("HISTO ")) {
                        // ignore these
                        continue;
                    }
                    sbMessages.append(data[row]).append("\n");
                } else {
                    // Default whitespace delimiters apply up to the keyword length. The token
                    // order is IMAGE, client, three skipped, backup id, policy, policy type, two
                    // skipped, schedule label, schedule type, retention, backup time, elapsed,
                    // expiration, compressed, encrypted, kilobytes, files, and so on.
                    StringTokenizer st = new StringTokenizer(data[row]);
                    st.nextToken(); // whichToken

                    String str = st.nextToken(); // token -> client
                    // hostsHash holds one CollatableString per client name, so every row for the
                    // same client shares one object.
                    CollatableString collStr = (CollatableString) hostsHash.get(str);
                    if (collStr == null) {
                        collStr = new CollatableString(str);
                        hostsHash.put(str, collStr);
                    }
                    columnVectors[COL_ID_CH_Client].add(collStr); // 0

                    // skip 3
                    st.nextToken();
                    st.nextToken();
                    st.nextToken();

                    // The backup id is the sixth token and is stored as the raw string.
                    columnVectors[COL_ID_CH_BackupID].add(st.nextToken()); // 10
                    str = st.nextToken(); // token -> Policy

                    // Policy names and schedule labels share nbObjectHash, so equal text in either
                    // column maps to one object.
                    collStr = (CollatableString) nbObjectHash.get(str);
                    if (collStr == null) {
                        collStr = new CollatableString(str);
                        nbObjectHash.put(str, collStr);
                    }
                    columnVectors[COL_ID_CH_Policy].add(collStr); // 2
                    // A non-numeric type makes parseInt throw. The catch below then hands the line
                    // to handleParseException.
                    int classTp = Integer.parseInt(st.nextToken()); // token -> policy type
                    columnVectors[COL_ID_CH_PolicyType].add(ClassTypeStrings.getClassTypeCollatableString(classTp)); // 11

                    // skip 2

                    st.nextToken();
                    st.nextToken();

                    str = st.nextToken(); // token -> ScheduleLabel
                    collStr = (CollatableString) nbObjectHash.get(str);
                    if (collStr == null) {
                        collStr = new CollatableString(str);
                        nbObjectHash.put(str, collStr);
                    }
                    columnVectors[COL_ID_CH_ScheduleLabel].add(collStr); // 5
                    int schedTp = Integer.parseInt(st.nextToken());

                    // policy type 7 is looked up as type 35 for the schedule type string
                    columnVectors[COL_ID_CH_ScheduleType].add(ScheduleTypeStrings.getScheduleTypeCollatableString(
                            schedTp, (classTp == 7) ? 35 : classTp)); // 6

                    // The retention level indexes rlArr directly. A level outside the table
                    // throws, and the catch below handles it.
                    int ii = Integer.parseInt(st.nextToken()); // retention
                    Integer iiObj = new Integer(ii);
                    // Cells are cached per level. For example, the first row with level 3 creates
                    // RetPeriodCell(rlArr[3][1], rlArr[3][2]), and later level-3 rows reuse that
                    // cell.
                    RetPeriodCell retCell = (RetPeriodCell) retCellHash.get(iiObj);
                    if (retCell == null) {
                        retCell = new RetPeriodCell(rlArr[ii][1], rlArr[ii][2]);
                        retCellHash.put(iiObj, retCell);
                    }
                    columnVectors[COL_ID_CH_RetentionLevel].add(retCell); // 12

                    // The token counts seconds and is multiplied by 1000 for Date. A token of 60
                    // becomes 60000 ms after the epoch.
                    columnVectors[COL_ID_CH_BackupTime].add(new Date(Long.parseLong(st.nextToken()) * 1000)); // 1

                    // Elapsed time goes to TimeCell unscaled, unlike the two timestamps beside it.
                    columnVectors[COL_ID_CH_ElapsedTime].add(new TimeCell(Long.parseLong(st.nextToken()))); // 7
                    columnVectors[COL_ID_CH_ExpirationTime].add(new Date(Long.parseLong(st.nextToken()) * 1000)); // 24

                    ii = Integer.parseInt(st.nextToken()); // token -> compressed
                    // Any value above 0 shows yes. Zero or a negative value shows no, and the same
                    // rule holds for the other flag columns below.
                    columnVectors[COL_ID_CH_Compressed].add((ii > 0) ? COLL_STR_YES : COLL_STR_NO); // 8

                    ii = Integer.parseInt(st.nextToken()); // token -> encrypted
                    columnVectors[COL_ID_CH_Encrypted].add((ii > 0) ? COLL_STR_YES : COLL_STR_NO); // 13

                    // Kilobytes come before the file count in the reply, even though their column
                    // ids are 4 and 3.
                    columnVectors[COL_ID_CH_Kilobytes].add(new Long(st.nextToken())); // 4
                    columnVectors[COL_ID_CH_NumberOfFiles].add(new Integer(st.nextToken())); // 3

                    // skip 7
                    st.nextToken();
                    st.nextToken();
                    st.nextToken();
                    st.nextToken();

                    st.nextToken();
                    st.nextToken();

                    st.nextToken();

                    columnVectors[COL_ID_CH_PrimaryCopy].add(new Integer(st.nextToken())); // 14,

                    // Image type and TIR availability are mapped from their raw tokens by static
                    // ReportsManager helpers.
                    columnVectors[COL_ID_CH_ImageType].add(ReportsManager.getImageType(st.nextToken())); // 15,

                    columnVectors[COL_ID_CH_TIRAvailable].add(ReportsManager.getTIRInfo(st.nextToken())); // 23,
                                                                                                           // Tir

                    st.nextToken(); // skip

                    ii = Integer.parseInt(st.nextToken()); // token -> multiplexed
                    columnVectors[COL_ID_CH_Multiplexed].add((ii > 0) ? COLL_STR_YES : COLL_STR_NO); // 22

                    ii = Integer.parseInt(st.nextToken()); // token -> ext security info
                    columnVectors[COL_ID_CH_ExtSecurityInfo].add((ii > 0) ? COLL_STR_YES : COLL_STR_NO); // 17

                    ii = Integer.parseInt(st.nextToken()); // token -> file restore raw

                    columnVectors[COL_ID_CH_FileRestoreRaw].add((ii > 0) ? COLL_STR_YES : COLL_STR_NO); // 18

                    columnVectors[COL_ID_CH_ImageDumpLevel].add(new Integer(st.nextToken())); // 19

                    ii = Integer.parseInt(st.nextToken()); // token -> FS Only
                    columnVectors[COL_ID_CH_FileSystemOnly].add((ii > 0) ? COLL_STR_YES : COLL_STR_NO); // 20

                    // skip 2
                    st.nextToken();

                    st.nextToken();

                    str = st.nextToken(); // token -> object descriptor
                    // The literal "*NULL*" means no descriptor and maps to the shared empty
                    // string. Other descriptors get a new, uncached object per row.
                    if (str.equals("*NULL*")) {
                        collStr = EMPTY_COLLATABLE_STRING;
                    } else {
                        collStr = new CollatableString(str);
                    }

                    columnVectors[COL_ID_CH_ObjectDescriptor].add(collStr); // 21

                    // skip 3
                    st.nextToken();
                    st.nextToken();
                    st.nextToken();

                    // Length of the keyword in characters. It lets a keyword that contains spaces
                    // be cut out exactly.
                    ii = Integer.parseInt(st.nextToken()); // string len
                    // We always need to get the raw string here, because
                    // there maybe spaces in the keyword
                    String remainingStr = st.nextToken("\n"); // keyword and
                                                              // remaining fields
                    str = remainingStr.substring((1), (ii + 1)); // ignore
                                                                    // delimiters
                    String remainingTokens = remainingStr.substring((ii + 2)); // after
                                                                               // the
                                                                               // keyword
                    if (str.equals("*NULL*")) {
                        collStr = EMPTY_COLLATABLE_STRING;
                    } else {
                        // miscHash caches keyword objects, so repeated keywords share one
                        // CollatableString.
                        collStr = (CollatableString) miscHash.get(str);
                        if (collStr == null) {
                            collStr = new CollatableString(str);
                            miscHash.put(str, collStr);
                        }
                    }

                    columnVectors[COL_ID_CH_Keyword].add(collStr); // 16
                    // After the keyword, fields are split on single spaces and the hold flag is
                    // the 15th; when there are fewer than 15 fields, the Hold value is empty for
                    // this row.
                    final String[] tokens = remainingTokens.split(" ");
                    if (tokens.length >= 15) {
                        // split(" ") makes an empty token for each extra space, so doubled spaces
                        // shift which field lands at index 14.
                        final boolean onHold = ReportsManager.parseBoolean(tokens[14]);

                        columnVectors[COL_ID_CH_Hold].add(onHold ? COLL_STR_YES : COLL_STR_NO); // 9
                    } else {
                        columnVectors[COL_ID_CH_Hold].add(EMPTY_COLLATABLE_STRING); // 9
                    }

                }
            } catch (Exception e) {
                // Any exception while parsing the line is passed to handleParseException with the
                // raw line, and the loop goes on to the next row.
                handleParseException(e, data[row]);
            } // end try

        } // end for loop
    }
}
