/*
 * Builds the backup status report. It runs the same bperror query as the problems report, but with
 * -backstat -s info, and applies the same optional client, media server and job ID filters.
 * processResults reads each returned line by fixed token position into eight parallel column
 * vectors. It skips the fields it does not show and interns hosts, policies, schedules, status
 * codes and descriptions through the shared hash maps. The last part of each line, taken up to the
 * newline, becomes the description after its first two characters and last character are cut off.
 */
package vrts.nbu.admin.reports2;

import java.util.Date;
import java.util.StringTokenizer;
import java.util.Vector;

import vrts.shared.server.ServerRequestPacket;
import vrts.shared.utilities.CollatableString;

public class RepStatusOfBackups
        extends TimeBasedReportTemplate
        implements ReportsConstants, LocalizedConstants {

    /**
     * Filled from the data model in processResults, one vector per column, indexed as in
     * columnNames.
     */
    private Vector[] columnVectors;

    /**
     * The job ID comes first and the status second, and the COL_ID_ constants follow this order.
     */
    private final static String[] columnNames = {
        CH_JobID,
        CH_Status,
        CH_DateTime,
        CH_MediaServer,
        CH_Client,
        CH_Policy,
        CH_Schedule,
        CH_Description};
    /**
     * Parallel to columnNames: Integer for job ID and status, Date for the time, and Object for
     * the rest.
     */
    private final static Class[] columnClasses = {
        Integer.class,
        Integer.class,
        java.util.Date.class,
        Object.class,
        Object.class,
        Object.class,
        Object.class,
        Object.class};

    /**
     * These indices match columnNames. COL_ID_CH_Server points at the CH_MediaServer header.
     */
    private static final int COL_ID_CH_JobID = 0;
    private static final int COL_ID_CH_Status = 1;
    private static final int COL_ID_CH_DateTime = 2;
    private static final int COL_ID_CH_Server = 3;
    private static final int COL_ID_CH_Client = 4;
    private static final int COL_ID_CH_Policy = 5;
    private static final int COL_ID_CH_Schedule = 6;
    private static final int COL_ID_CH_Description = 7;

    public RepStatusOfBackups(ReportsManager rm) {
        super(rm);
        who = "rpt2.RepStatusOfBackups -> ";
        // This model is built without a default-column list.
        setDataModel(new BasicReportModel(columnNames, columnClasses, "RepStatusOfBackups"));
    }

    protected String getReportTitle() {
        return LB_BackupStatus;
    }

    protected QueryPaneTemplate createQueryPane() {
        return new StdQueryPane(this, reportsManager, getReportID());
    }

    /**
     * The same ID is handed to the query pane by createQueryPane.
     */
    protected int getReportID() {
        return 1;
    }

    /**
     * Index 1 is the Status column, which is filled from the completion status token.
     */
    protected int getStatusCodeColumn() {
        return COL_ID_CH_Status;
    }

    protected String getReportCommand() {
        StringBuffer sbCmd = new StringBuffer();

        // -backstat -s info selects the backup status listing. The filters are then appended only
        // when set, and -M with the server name always comes last.
        sbCmd.append("\"").append(reportsManager.getAdminCmdPath()).append("bperror\" -l -backstat -s info")
                .append(" -X")
                .append(" -d "+((StdQueryPane)qp).getRunStartTime())
                .append(" -e "+((StdQueryPane)qp).getRunEndTime());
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
        // On an empty result, or when the first line is the no-report message, the model is left
        // unchanged and is not cleared.
        if (data.length > 0
                && !data[0].equals(
                LocalizedConstants.ERROR_No_Report_Available)) {
            dataModel.clearData();
            columnVectors = dataModel.getDataVector();
            debugPrint("Number of rows " + data.length);

            for (int row = 0; row < data.length; row++) {
                int col = 0;
                if (data[row].length() > 0) {
                    try {
                        // The fixed layout is: time in epoch seconds, three skipped fields,
                        // server, job ID, five skipped, client, one skipped, policy, one skipped,
                        // schedule, two skipped, completion status, and then the description for
                        // the rest of the line.
                        StringTokenizer st = new StringTokenizer(data[row]);
                        // Get Date
                        columnVectors[2].add(new Date(
                                Long.parseLong(st.nextToken()) * 1000L));
                        // Get nblog.log Type (not needed here)
                        st.nextToken();
                        // Get Job Type (not needed here)
                        st.nextToken();
                        // Get Job State (not needed here)
                        st.nextToken();
                        // Get Server
                        String str = st.nextToken();
                        CollatableString collStr = (CollatableString) hostsHash.get(str);
                        if (collStr == null) {
                            collStr = new CollatableString(str);
                            hostsHash.put(str, collStr);
                        }
                        columnVectors[3].add(collStr);
                        // Get Job ID
                        int iJobID = Integer.parseInt(st.nextToken());
                        // The job ID is parsed straight to int and is not cached. A non-numeric
                        // value throws NumberFormatException and the line goes to
                        // handleParseException.
                        columnVectors[0].add(new Integer(iJobID));
                        // Skip 5 fields (not needed here)
                        st.nextToken();
                        st.nextToken();
                        st.nextToken();
                        st.nextToken();
                        st.nextToken();
                        // Get Client
                        str = st.nextToken();
                        // Both ? and *NULL* become the empty client, which is cached once in
                        // hostsHash.
                        if (str.equals("?") || str.equals("*NULL*")) str = "";
                        collStr = (CollatableString) hostsHash.get(str);
                        if (collStr == null) {
                            collStr = new CollatableString(str);
                            hostsHash.put(str, collStr);
                        }
                        columnVectors[4].add(collStr);
                        // Skip next field (not needed here)
                        st.nextToken();
                        // Get Policy
                        str = st.nextToken();
                        // Policy and schedule share nbObjectHash, keyed by their raw text.
                        collStr = (CollatableString) nbObjectHash.get(str);
                        if (collStr == null) {
                            collStr = new CollatableString(str);
                            nbObjectHash.put(str, collStr);
                        }
                        columnVectors[5].add(collStr);
                        // Skip next field (not needed here)
                        st.nextToken();
                        // Get Schedule
                        str = st.nextToken();
                        collStr = (CollatableString) nbObjectHash.get(str);
                        if (collStr == null) {
                            collStr = new CollatableString(str);
                            nbObjectHash.put(str, collStr);
                        }
                        columnVectors[6].add(collStr);
                        // Skip 2 fields (not needed here)
                        st.nextToken();
                        st.nextToken();
                        // Get Completion Status
                        str = st.nextToken();
                        // The cache key is the raw token, but the number is parsed with its commas
                        // removed. For example, 1,234 is cached under "1,234" and stored as 1234.
                        Integer intObj = (Integer) statusHash.get(str);
                        if (intObj == null) {
                            intObj = new Integer(str.replaceAll(",", ""));
                            statusHash.put(str, intObj);
                        }
                        columnVectors[1].add(intObj);
                        // Get Description
                        str = st.nextToken("\n");
                        // nextToken("\n") returns the rest of the line, including the whitespace
                        // after the status token. substring(2, length-1) then drops the first two
                        // characters and the last one; for example, a six-character remainder
                        // space-quote-abc-quote gives abc. A remainder shorter than three
                        // characters throws, and so does a line with nothing after the status, so
                        // such a line goes to handleParseException.
                        str = str.substring(2, str.length() - 1);
                        collStr = (CollatableString) descHash.get(str);
                        if (collStr == null) {
                            collStr = new CollatableString(str);
                            descHash.put(str, collStr);
                        }
                        columnVectors[7].add(collStr);
                    }
                    catch (Exception e) {
                        // The raw line is reported. Any columns already filled for it keep their
                        // entries.
                        handleParseException(e, data[row]);
                    }
                }
            }
        }
    }
}
