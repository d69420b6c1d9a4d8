/*
 * Builds the problems report. getReportCommand turns the standard query pane's time range and its
 * optional client, media server and job ID filters into one bperror command line. processResults
 * parses each line the server returns into eleven parallel column vectors taken from the data
 * model, so row r is element r of every vector. Repeated hosts, job IDs, processes, policies,
 * schedules, descriptions and status codes are looked up in the hostsHash, jobHash, processHash,
 * nbObjectHash, statusHash and descHash maps, so equal text in different rows shares one cell
 * object. When a row has no policy, schedule, status or description, processResults adds a
 * placeholder so those vectors still gain an entry for that row.
 */
package vrts.nbu.admin.reports2;

import java.util.Date;
import java.util.StringTokenizer;
import java.util.Vector;

import vrts.shared.server.ServerRequestPacket;
import vrts.shared.utilities.CollatableString;

public class RepProblems
        extends TimeBasedReportTemplate
        implements ReportsConstants, LocalizedConstants {

    /**
     * One Vector per column, fetched from the data model in processResults. Column i's values live
     * at index i, in the order of columnNames.
     */
    private Vector[] columnVectors;

    /**
     * The order of these names fixes the COL_ID_ indices below and the literal vector indices used
     * in processResults.
     */
    private final static String[] columnNames = {
        CH_DateTime,
        CH_Server,
        CH_Client,
        CH_Severity,
        CH_JobID,
        CH_Type,
        CH_Description,
        CH_Policy,
        CH_Schedule,
        CH_Status,
        CH_Process};

    /**
     * Parallel to columnNames, one class per column: Date for the time column, Integer for job ID
     * and status, and Object for the text columns.
     */
    private final static Class[] columnClasses = {
        java.util.Date.class,
        Object.class,
        Object.class,
        Object.class,
        Integer.class,
        Object.class,
        Object.class,
        Object.class,
        Object.class,
        Integer.class,
        Object.class};

    /**
     * Each constant equals the position of its header in columnNames, for example Status is 9 and
     * Process is 10.
     */
    private static final int COL_ID_CH_DateTime = 0;
    private static final int COL_ID_CH_Server = 1;
    private static final int COL_ID_CH_Client = 2;
    private static final int COL_ID_CH_Severity = 3;
    private static final int COL_ID_CH_JobID = 4;
    private static final int COL_ID_CH_Type = 5;
    private static final int COL_ID_CH_Description = 6;
    private static final int COL_ID_CH_Policy = 7;
    private static final int COL_ID_CH_Schedule = 8;
    private static final int COL_ID_CH_Status = 9;
    private static final int COL_ID_CH_Process = 10;

    public RepProblems(ReportsManager rm) {
        super(rm);
        who = "rpt2.RepProblems -> ";
        // Set default columns for model
        int[] idefaultColumns = {
            COL_ID_CH_DateTime,
            COL_ID_CH_Server,
            COL_ID_CH_Client,
            COL_ID_CH_Severity,
            COL_ID_CH_JobID,
            COL_ID_CH_Type,
            COL_ID_CH_Description,
            -1, -1, -1, -1};
        // The default-column array lists seven column indices and pads with four -1 entries to the
        // full width of eleven, so Policy, Schedule, Status and Process are not among the listed
        // indices.
        setDataModel(new BasicReportModel(columnNames, columnClasses, "RepProblems", idefaultColumns));
    }

    protected String getReportTitle() {
        return LB_ProblemsWithBackups;
    }

    protected QueryPaneTemplate createQueryPane() {
        return new StdQueryPane(this, reportsManager, getReportID());
    }

    /**
     * The same ID is handed to the query pane by createQueryPane.
     */
    protected int getReportID() {
        return 3;
    }

    /**
     * Index 9 is the Status column, which processResults fills from the token after the EXIT
     * keyword.
     */
    protected int getStatusCodeColumn() {
        return COL_ID_CH_Status;
    }

    protected String getReportCommand() {
        StringBuffer sbCmd = new StringBuffer();

        // The closing quote follows the executable name, so the admin path and the command form
        // one quoted token even if the path contains spaces. Example: with start S, end E, only a
        // client c1 set and admin path P, the result is "Pbperror" -l -problems -X -d S -e E
        // -client c1 -M followed by the server name.
        sbCmd.append("\"").append(reportsManager.getAdminCmdPath()).append("bperror\" -l -problems")
                .append(" -X")
                .append(" -d "+((StdQueryPane)qp).getRunStartTime())
                .append(" -e "+((StdQueryPane)qp).getRunEndTime());
        // Each filter is appended only when the pane returns a non-null value for it; the -M
        // server option is always appended last.
        String strTmp = ((StdQueryPane)qp).getRunClient();
        if (strTmp != null)
            sbCmd.append(" -client ").append(strTmp);

            strTmp = ((StdQueryPane)qp).getRunMediaServer();
        if (strTmp != null)
            sbCmd.append(" -server ").append(strTmp);

        strTmp = ((StdQueryPane)qp).getRunJobID();
        if (strTmp != null)
            sbCmd.append(" -jobid ").append(strTmp);

        sbCmd.append(" -M ").append(reportsManager.getServerName());

        return sbCmd.toString();
    }

    protected void processResults(ServerRequestPacket srp) {

        // Results are not null and error message is not set
        String[] data = srp.dataFromServer;
        // On an empty result, or when the first line is the no-report message, nothing is cleared,
        // so the model keeps the rows it already holds.
        if (data.length > 0
                && !data[0].equals(
                LocalizedConstants.ERROR_No_Report_Available)) {
            // The model is cleared before its vectors are fetched, so new rows start from an empty
            // table instead of being appended to an earlier run.
            dataModel.clearData();
            columnVectors = dataModel.getDataVector();
            debugPrint("Number of rows " + data.length);

            // Empty lines are skipped. Each other line is parsed inside its own try, so one bad
            // line goes to handleParseException and the loop moves on to the next.
            for (int row = 0; row < data.length; row++) {
                int col = 0;
                if (data[row].length() > 0) {
                    try {
                        // Tokens are split on whitespace in a fixed order: epoch seconds, a
                        // skipped field, type, severity, server, job ID, two skipped fields,
                        // client, process, and then keyword-tagged values. The seconds are
                        // multiplied by 1000 for Date, so 60 becomes one minute after the epoch.
                        StringTokenizer st = new StringTokenizer(data[row]);
                        // Get Date
                        columnVectors[0].add(new Date(
                                Long.parseLong(st.nextToken()) * 1000L));
                        // Get nblog.log Type (not needed here)
                        st.nextToken();
                        // Get Type
                        columnVectors[5].add(ReportsManager.getType(st.nextToken()));
                        // Get Severity
                        columnVectors[3].add(ReportsManager.getSeverity(st.nextToken()));
                        // Get Server
                        String str = st.nextToken();
                        // The first sighting of a host name creates its CollatableString, and
                        // later rows reuse that instance. The client column below shares the same
                        // map.
                        CollatableString collStr = (CollatableString) hostsHash.get(str);
                        if (collStr == null) {
                            collStr = new CollatableString(str);
                            hostsHash.put(str, collStr);
                        }
                        columnVectors[1].add(collStr);
                        // Get Job ID
                        str = st.nextToken();
                        // new Integer(str) throws NumberFormatException for a non-numeric job ID,
                        // which sends the whole line to handleParseException.
                        Integer intObj = (Integer) jobHash.get(str);
                        if (intObj == null) {
                            intObj = new Integer(str);
                            jobHash.put(str, intObj);
                        }
                        columnVectors[4].add(intObj);
                        // Get Client nblog.log Type (not needed here)
                        st.nextToken();
                        // Get client ID (not needed here)
                        st.nextToken();
                        // Get Client
                        str = st.nextToken();
                        // Both ? and *NULL* become the empty string, so rows without a client
                        // share one cached cell.
                        if (str.equals("?") || str.equals("*NULL*")) str = "";
                        collStr = (CollatableString) hostsHash.get(str);
                        if (collStr == null) {
                            collStr = new CollatableString(str);
                            hostsHash.put(str, collStr);
                        }
                        columnVectors[2].add(collStr);
                        // Get Process
                        str = st.nextToken();
                        // Process names are cached in their own map, separate from hosts.
                        collStr = (CollatableString) processHash.get(str);
                        if (collStr == null) {
                            collStr = new CollatableString(str);
                            processHash.put(str, collStr);
                        }
                        columnVectors[10].add(collStr);

                        // Set flags
                        boolean policyMissing = true;
                        // Each flag stays true until its keyword (for the description, its text or
                        // *NULL*) is seen; after the loop, placeholders keep the policy, schedule,
                        // status and description columns at one entry for such a row.
                        boolean schedMissing = true;
                        boolean statusMissing = true;
                        boolean descMissing = true;

                        // Get Description
                        while (st.hasMoreTokens()) {
                            // A keyword token consumes the token after it as its value. Any other
                            // token starts the free-text description.
                            str = st.nextToken();
                            // The value after CLIENT is discarded, because the client column was
                            // already filled from its fixed position.
                            if (str.equals("CLIENT")) { // Not needed
                                st.nextToken();
                            } else if (str.equals("POLICY")) {
                                // Policy and schedule names share nbObjectHash, so a policy and a
                                // schedule with the same text map to one cell.
                                str = st.nextToken();
                                collStr = (CollatableString) nbObjectHash.get(str);
                                if (collStr == null) {
                                    collStr = new CollatableString(str);
                                    nbObjectHash.put(str, collStr);
                                }
                                columnVectors[7].add(collStr);
                                policyMissing = false;
                            } else if (str.equals("SCHED")) {
                                str = st.nextToken();
                                collStr = (CollatableString) nbObjectHash.get(str);
                                if (collStr == null) {
                                    collStr = new CollatableString(str);
                                    nbObjectHash.put(str, collStr);
                                }
                                columnVectors[8].add(collStr);
                                schedMissing = false;
                            } else if (str.equals("EXIT")) {
                                // The first token after EXIT is dropped and the second is the
                                // status code. For example, the tokens EXIT x 58 store 58 in
                                // column 9.
                                str = st.nextToken();
                                str = st.nextToken();
                                intObj = (Integer) statusHash.get(str);
                                if (intObj == null) {
                                    intObj = new Integer(str);
                                    statusHash.put(str, intObj);
                                }
                                columnVectors[9].add(intObj);
                                statusMissing = false;
                            } else if (str.equals("*NULL*")) {
                                // A *NULL* description is stored as null rather than as an empty
                                // cell.
                                columnVectors[6].add(null);
                                descMissing = false;
                            } else {
                                // nextToken("\n") switches the tokenizer to newline delimiters, so
                                // the rest of the line, spaces included, is joined to the first
                                // word. Keyword-like words later in that text are not treated as
                                // keywords, and the loop normally ends after this branch.
                                if (st.hasMoreTokens())
                                    str = str + " " + st.nextToken("\n");

                                // Identical descriptions across rows share one cached cell.
                                collStr = (CollatableString) descHash.get(str);
                                if (collStr == null) {
                                    collStr = new CollatableString(str);
                                    descHash.put(str, collStr);
                                }
                                columnVectors[6].add(collStr);
                                descMissing = false;
                            }
                        } // end while

                        // Add placeholder entries for missing values
                        if (policyMissing) columnVectors[7].add(EMPTY_COLLATABLE_STRING);
                        if (schedMissing) columnVectors[8].add(EMPTY_COLLATABLE_STRING);
                        // Status and description placeholders are null, while policy and schedule
                        // use the shared empty cell.
                        if (statusMissing) columnVectors[9].add(null);
                        if (descMissing) columnVectors[6].add(null);
                    }
                    catch (Exception e) {
                        // The raw line is passed along with the exception. Vectors that were
                        // already filled for this line keep their entries.
                        handleParseException(e, data[row]);
                    }
                }
            }
        }
    }
}
