/*
 * Runs the all-log-entries report. getReportCommand builds a bperror command line from the query
 * pane's time range and its optional client, media server and job ID filters. processResults then
 * parses each returned line into the eleven column vectors of the report's BasicReportModel. Each
 * line is read as fixed leading fields followed by keyword tokens for policy, schedule, exit
 * status and description. Repeated text is reused through per-kind caches, and a line that throws
 * while parsing is passed to handleParseException.
 */
package vrts.nbu.admin.reports2;

import java.util.Date;
import java.util.StringTokenizer;
import java.util.Vector;

import vrts.shared.server.ServerRequestPacket;
import vrts.shared.utilities.CollatableString;

public class RepAllLogEntries extends TimeBasedReportTemplate
	implements ReportsConstants, LocalizedConstants {

    /**
     * One vector per column, indexed by the COL_ID constants; parsing appends to them in place, so
     * the columns stay aligned only if every parsed row adds one entry to each.
     */
    private Vector columnVectors[];
    // Common among the constructor and more
    private static final String[] columnNames = {
	CH_DateTime, CH_Server, CH_Client, CH_Severity, CH_JobID, CH_Type,
	CH_Description, CH_Policy, CH_Schedule, CH_Status, CH_Process
    };
    /**
     * Parallel to columnNames: job ID and status are Integer and the date is Date, so those
     * columns compare by value rather than as text.
     */
    private static final Class[] columnClasses = {
	Date.class, Object.class, Object.class, Object.class, Integer.class, Object.class,
	Object.class, Object.class, Object.class, Integer.class, Object.class
    };
    private static final int
	    COL_ID_CH_DateTime = 0,
	    COL_ID_CH_Server = 1,
	    COL_ID_CH_Client = 2,
	    COL_ID_CH_Severity = 3,
	    COL_ID_CH_JobID = 4,
	    COL_ID_CH_Type = 5,
	    COL_ID_CH_Description = 6,
	    COL_ID_CH_Policy = 7,
	    COL_ID_CH_Schedule = 8,
	    COL_ID_CH_Status = 9,
	    COL_ID_CH_Process = 10;

    public RepAllLogEntries(ReportsManager rm) {
	super(rm);
	who = "rpt2.RepAllLogEntries -> ";
	// Only columns 0 through 6 are shown by default; -1 marks policy, schedule, status and process
	// as hidden.
	int[] idefaultColumns = {0, 1, 2, 3, 4, 5, 6, -1, -1, -1, -1};
	setDataModel(new BasicReportModel(columnNames,
		columnClasses,
		"RepAllLogEntries",
		idefaultColumns));
    }

    protected String getReportTitle() {
	return LB_AllLogEntries;
    }

    protected QueryPaneTemplate createQueryPane() {
	return new StdQueryPane(this, reportsManager, getReportID());
    }

    protected int getReportID() {
	return 4;
    }

    /**
     * Points at COL_ID_CH_Status, which holds the parsed exit status.
     */
    protected int getStatusCodeColumn() {
	return 9;
    }

    protected String getReportCommand() {
	StringBuffer sbCmd = new StringBuffer();
	// Yields bperror -l -all -X -d start -e end with the run times taken from the query pane; the
	// executable path is quoted so that an admin path containing spaces stays one argument.
	sbCmd.append("\"").append(reportsManager.getAdminCmdPath()).
		append("bperror\" -l -all").
		append(" -X").append(" -d " + ((StdQueryPane) qp).getRunStartTime()).
		append(" -e " + ((StdQueryPane) qp).getRunEndTime());
	String strTmp = ((StdQueryPane) qp).getRunClient();
	// Each filter is added only when the query pane returns a non-null value, so an unset client,
	// media server or job ID leaves that option off the command.
	if (strTmp != null) {
	    sbCmd.append(" -client ").append(strTmp);
	}
	// Media servers
	strTmp = ((StdQueryPane) qp).getRunMediaServer();
	if (strTmp != null) {
	    sbCmd.append(" -server ").append(strTmp);
	}
	// JobID
	strTmp = ((StdQueryPane) qp).getRunJobID();
	if (strTmp != null) {
	    sbCmd.append(" -jobid ").append(strTmp);
	}
	// handle the M option
	sbCmd.append(" -M ").append(reportsManager.getServerName());

	return sbCmd.toString();
    }

    protected void processResults(ServerRequestPacket srp) {
	String[] data = srp.dataFromServer;
	// A reply whose first line is the no-report-available message leaves the existing model data
	// untouched; any other reply clears the model before filling it.
	if (data.length > 0 && !data[0].equals(LocalizedConstants.ERROR_No_Report_Available)) {
		dataModel.clearData();
	    columnVectors = dataModel.getDataVector();
	    debugPrint("Number of rows " + data.length);
	    for (int row = 0; row < data.length; row++) {
		int col = 0;
		// Blank lines are skipped without adding any cells.
		if (data[row].length() > 0) {
		    try {
			// Parsing support
			CollatableString collStr;
			Integer intObj;
			String str;
			StringTokenizer st = new StringTokenizer(data[row]);
			// The first field is in seconds and Date expects milliseconds; for example, 1000
			// becomes 1,000,000 ms.
			columnVectors[COL_ID_CH_DateTime].add(new Date(Long.parseLong(st.nextToken()) * 1000));
			st.nextToken();
			columnVectors[COL_ID_CH_Type].add(ReportsManager.getType(st.nextToken()));
			columnVectors[COL_ID_CH_Severity].add(ReportsManager.getSeverity(st.nextToken()));
			str = st.nextToken();
			// Host names share one cache, so the same server and client text maps to a single
			// CollatableString object.
			collStr = (CollatableString) hostsHash.get(str);
			if (collStr == null) {
			    collStr = new CollatableString(str);
			    hostsHash.put(str, collStr);
			}
			columnVectors[COL_ID_CH_Server].add(collStr);
			str = st.nextToken();
			intObj = (Integer) jobHash.get(str);
			if (intObj == null) {
			    // A non-numeric job ID throws NumberFormatException here, which the catch below
			    // hands to handleParseException.
			    intObj = new Integer(str);
			    jobHash.put(str, intObj);
			}
			columnVectors[COL_ID_CH_JobID].add(intObj);
			st.nextToken(); // Skip program
			st.nextToken();	// Skip doNum
			str = st.nextToken();   // Client
			// A client given as "?" or "*NULL*" is stored as an empty string.
			if (str.equals("?") || str.equals("*NULL*")) {
			    str = "";
			}
			collStr = (CollatableString) hostsHash.get(str);
			if (collStr == null) {
			    collStr = new CollatableString(str);
			    hostsHash.put(str, collStr);
			}
			columnVectors[COL_ID_CH_Client].add(collStr);
			str = st.nextToken();
			collStr = (CollatableString) processHash.get(str);
			if (collStr == null) {
			    collStr = new CollatableString(str);
			    processHash.put(str, collStr);
			}
			columnVectors[COL_ID_CH_Process].add(collStr);
			// Do the per entry parsing of the remainder
			boolean policyMissing = true;
			boolean schedMissing = true;
			boolean statusMissing = true;
			// The rest of the line is scanned for keyword tokens; POLICY, SCHED and EXIT each
			// consume the value tokens that follow them.
			while (st.hasMoreTokens()) {
			    str = st.nextToken();
			    if (str.equals("CLIENT")) {
				// Don't bother with the client name.
				st.nextToken();
			    } else if (str.equals("POLICY")) {
				str = st.nextToken();
				collStr = (CollatableString) nbObjectHash.get(str);
				if (collStr == null) {
				    collStr = new CollatableString(str);
				    nbObjectHash.put(str, collStr);
				}
				columnVectors[COL_ID_CH_Policy].add(collStr);
				policyMissing = false;
			    } else if (str.equals("SCHED")) {
				str = st.nextToken();
				collStr = (CollatableString) nbObjectHash.get(str);
				if (collStr == null) {
				    collStr = new CollatableString(str);
				    nbObjectHash.put(str, collStr);
				}
				columnVectors[COL_ID_CH_Schedule].add(collStr);
				schedMissing = false;
			    } else if (str.equals("EXIT")) {
				// The token right after EXIT is skipped, and the one after that is parsed as the
				// status number.
				st.nextToken(); // Skip status
				str = st.nextToken();
				intObj = (Integer) statusHash.get(str);
				if (intObj == null) {
				    intObj = new Integer(str);
				    statusHash.put(str, intObj);
				}
				columnVectors[COL_ID_CH_Status].add(intObj);
				statusMissing = false;
			    } else if (str.equals("*NULL*")) {
				columnVectors[COL_ID_CH_Description].add(null);
			    } else {
				// Description
				if (st.hasMoreTokens()) {
				    // nextToken("\n") switches the delimiter to newline, so the remaining words on
				    // the line are joined into the description, including any that match a
				    // keyword, and the loop then ends.
				    str = str + " " + st.nextToken("\n");
				}
				collStr = (CollatableString) descHash.get(str);
				if (collStr == null) {
				    collStr = new CollatableString(str);
				    descHash.put(str, collStr);
				}
				columnVectors[COL_ID_CH_Description].add(collStr);
			    }
			}
			// Policy, schedule and status get placeholders when their keyword is absent, so those
			// vectors still gain one entry for this row.
			if (policyMissing) {
			    columnVectors[COL_ID_CH_Policy].add(EMPTY_COLLATABLE_STRING);
			}
			if (schedMissing) {
			    columnVectors[COL_ID_CH_Schedule].add(EMPTY_COLLATABLE_STRING);
			}
			if (statusMissing) {
			    columnVectors[COL_ID_CH_Status].add(null);
			}
		    } catch (Exception e) {
			// Receives the exception and the raw line; cells already appended for this row are not
			// removed.
			handleParseException(e, data[row]);
		    }
		}
	    }
	}
    }
}
