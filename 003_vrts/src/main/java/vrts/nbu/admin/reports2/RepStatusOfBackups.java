/*
 * Builds a bperror backup-status command from the filters in the standard query pane, then turns
 * each line of the server's reply into one row of an eight-column table model. Each line is split
 * on whitespace, and tokens are picked by fixed position. Repeated host names, policy and schedule
 * names, status codes and descriptions are looked up in hash maps the class inherits, so equal
 * text reuses one object. Those objects go into the matching column list.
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
     * Column lists taken from dataModel after it is cleared; indexed by the COL_ID constants and
     * filled one row at a time.
     */
    private Vector[] columnVectors;

    /**
     * The order here must match columnClasses and the COL_ID indices below.
     */
    private static final String[] columnNames = {
      CH_JobID,            // 0
      CH_Status,           // 1
      CH_DateTime,         // 2
      CH_MediaServer,      // 3
      CH_Client,           // 4
      CH_Policy,           // 5
      CH_Schedule,         // 6
      CH_Description       // 7
    };

    /**
     * Job ID and status are parsed to Integer and the time to Date; the other columns hold
     * CollatableString values.
     */
    private static final Class[] columnClasses = {
      Integer.class,    // 0
      Integer.class,    // 1
      Date.class,       // 2
      Object.class,     // 3
      Object.class,     // 4
      Object.class,     // 5
      Object.class,     // 6
      Object.class      // 7
    };

    /**
     * processResults fills the columns out of index order, so each add must use its own constant
     * rather than position.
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
        setDataModel(new BasicReportModel(columnNames,
                                          columnClasses, "RepStatusOfBackups"));
    }

    @Override
    protected String getReportTitle() {
	return(LB_BackupStatus);
    }

    @Override
    protected QueryPaneTemplate createQueryPane() {
        return(new StdQueryPane(this, reportsManager, getReportID()));
    }

    @Override
    protected int getReportID()    {    return(1); }
    /**
     * Must stay equal to COL_ID_CH_Status.
     */
    @Override
    protected int getStatusCodeColumn() { return(1);}

    @Override
    protected String getReportCommand() {
        StringBuffer sbCmd = new StringBuffer();
        // The admin path and executable name share one pair of quotes so a path with spaces stays
        // a single argument; the time range always comes from the query pane.
        sbCmd.append("\"").append(reportsManager.getAdminCmdPath()).append("bperror\" -l -backstat -s info")
             .append(" -X").append(" -d " + ((StdQueryPane)qp).getRunStartTime())
                           .append(" -e " + ((StdQueryPane)qp).getRunEndTime());
        String strTmp;
        strTmp = ((StdQueryPane)qp).getRunClient();
        // A null filter leaves its option out of the command.
        if (strTmp != null) {
            if (!reportsManager.isPC()) {
                sbCmd.append(" -client ").append(strTmp);
            } else {
                // On PC the percent sign is doubled, so "a%20b" is passed as "a%%20b".
                String newStrTmp = strTmp.replaceAll("%20","%%20");
                sbCmd.append(" -client ").append(newStrTmp);
            }
        }
        strTmp = ((StdQueryPane)qp).getRunMediaServer();
        if (strTmp != null) 
            sbCmd.append(" -server ").append(strTmp);
        strTmp = ((StdQueryPane)qp).getRunJobID();
        if (strTmp != null) 
            sbCmd.append(" -jobid ").append(strTmp);
        sbCmd.append(" -M ").append(reportsManager.getServerName());
        return(sbCmd.toString());
    }

    // Override from super class
    @Override
    protected void processResults(ServerRequestPacket srp) {
        String[] data = srp.dataFromServer;

        // With no lines, or only the no-report message, the model is not cleared and its earlier
        // rows remain.
        if (data.length > 0 && !data[0].equals(LocalizedConstants.ERROR_No_Report_Available)) {
            int row, col;
            String str;
            // Clearing first makes getDataVector return empty column lists for this run.
            dataModel.clearData();
            columnVectors = dataModel.getDataVector();
            debugPrint("Number of rows " + data.length);
            for (row = 0; row < data.length; row++) {
                col = 0;
                // Blank lines add no row.
                if (data[row].length() > 0) {
                    try {
                        StringTokenizer st = new StringTokenizer(data[row]);
                        // Token 1 is seconds since the epoch; 1000000000 becomes a Date of
                        // 1000000000000 ms.
                        columnVectors[COL_ID_CH_DateTime].add(new Date((long)Long.parseLong((String)st.nextToken())*1000));
                        // Tokens 2 to 4 are skipped, and token 5 is the media server.
                        st.nextToken();
                        st.nextToken();
                        st.nextToken();
                        str = st.nextToken();
                        // hostsHash is shared with the client column, so the same host name maps
                        // to one object in both columns.
                        CollatableString collStr = (CollatableString)hostsHash.get(str);
                        if (collStr == null) {
                            collStr = new CollatableString(str);
                            hostsHash.put(str, collStr);
                        }
                        columnVectors[COL_ID_CH_Server].add(collStr);
                        // Token 6 is the job ID.
                        columnVectors[COL_ID_CH_JobID].add(new Integer((String)st.nextToken()));
                        st.nextToken();
                        st.nextToken();
                        st.nextToken();
                        st.nextToken();
                        st.nextToken();
                        // Tokens 7 to 11 are skipped; token 12 is the client, and "?" or "*NULL*"
                        // become an empty name.
                        str = st.nextToken();                        
                        if (str.equals("?") || str.equals("*NULL*"))
                            str = "";

                        collStr = (CollatableString)hostsHash.get(str);
                        if (collStr == null) {
                            collStr = new CollatableString(str);
                            hostsHash.put(str, collStr);
                        }
                        columnVectors[COL_ID_CH_Client].add(collStr);
                        st.nextToken();
                        // Token 13 is skipped; token 14 is the policy, interned in nbObjectHash
                        // together with schedules.
                        str = st.nextToken();
                        collStr = (CollatableString)nbObjectHash.get(str);
                        if (collStr == null) {
                            collStr = new CollatableString(str);
                            nbObjectHash.put(str, collStr);
                        }
                        columnVectors[COL_ID_CH_Policy].add(collStr);
                        st.nextToken();
                        // Token 15 is skipped; token 16 is the schedule.
                        str = st.nextToken();
                        collStr = (CollatableString)nbObjectHash.get(str);
                        if (collStr == null) {
                            collStr = new CollatableString(str);
                            nbObjectHash.put(str, collStr);
                        }
                        columnVectors[COL_ID_CH_Schedule].add(collStr);
                        st.nextToken();
                        st.nextToken();
                        // Tokens 17 and 18 are skipped; token 19 is the status, and commas are
                        // removed before parsing, so "1,234" gives 1234.
                        str = st.nextToken();            
                        Integer intObj = (Integer)statusHash.get(str);
                        if (intObj == null) {
                            intObj = new Integer(str.replaceAll(",",""));
                            statusHash.put(str, intObj);
                        }
                        columnVectors[COL_ID_CH_Status].add(intObj);
                        // Switching the delimiter to newline returns the rest of the line,
                        // starting just after the status token.
                        str = st.nextToken("\n");
                        // Drops the first two characters and the last one, so " [abc]" yields
                        // "abc"; a remainder shorter than three characters throws and is handled
                        // below.
                        str = str.substring(2, str.length()-1);

                        collStr = (CollatableString)descHash.get(str);
                        if (collStr == null) {
                            collStr = new CollatableString(str);
                            descHash.put(str, collStr);
                        }
                        columnVectors[COL_ID_CH_Description].add(collStr);
                    } catch(Exception e) {
                        // A missing token or a bad number stops this row at the failing column and
                        // hands the raw line to the handler.
                        handleParseException(e, data[row]);
                    }
                } 
            }
        } 
    }

}
