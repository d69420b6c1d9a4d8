/*
 * Builds bperror command lines for media, tape and disk log reports and parses that command's text
 * output into ReportsLogsInfo rows. Each command quotes the admin command path and adds a type
 * switch. It then adds a time window as -d start and -e end, an optional -server, and a final -M
 * carrying the server name given at construction. parseMediaLogs reads each output row as
 * whitespace-separated tokens. It takes fixed positions first, then keyword/value pairs, then free
 * text. The two private fill methods copy rows field by field into new objects.
 */
package vrts.nbu.admin.icache.reports;

import java.util.Date;
import java.util.StringTokenizer;

import vrts.nbu.admin.icache.reports.dto.ReportsLogsInfo;
import vrts.shared.server.ServerRequestPool;
import vrts.shared.utilities.Debug;

public class LogsHelper {
    /**
     * Set once by the constructor and appended after -M as the last argument of every command
     * built here.
     */
    String m_serverName = null;
    
    public LogsHelper(String _serverName){
	m_serverName = _serverName;
    }
    
    protected String getMediaLogsRptCmd(String _mediaServer, long _startTime, long _endTime) {
	Debug.println("getMediaLogsRptCmd: Construction of CLI Start");
	StringBuffer sbCmd = new StringBuffer();
        // The quotes wrap the path and "bperror" together, so a path containing spaces reaches the
        // shell as one argument.
        sbCmd.append("\"").append(ServerRequestPool.getNbAdminCmdPath()).append("bperror\"").append(" -l");
        //append media/server type 
	sbCmd.append(" -media");
        // Times go in as raw long values, so a start of 100 and an end of 200 give " -X -d 100 -e
        // 200".
        sbCmd.append(" -X").append(" -d " + _startTime).append(" -e " + _endTime);
        String strTmp = _mediaServer;
        // A null media server drops the -server option entirely; an empty string still appends "
        // -server " with nothing after it.
        if (strTmp != null) {
            sbCmd.append(" -server ").append(strTmp);
        }
        sbCmd.append(" -M ").append(m_serverName);
	Debug.println("getMediaLogsRptCmd: Construction of CLI End");
        return sbCmd.toString();
    }
    
    protected String getTapeLogsRptCmd(String _mediaServer, long _startTime, long _endTime) {
	Debug.println("getTapeLogsRptCmd: Construction of CLI Start");
	StringBuffer sbCmd = new StringBuffer();
        sbCmd.append("\"").append(ServerRequestPool.getNbAdminCmdPath()).append("bperror\"").append(" -l");
        //append media/server type 
	sbCmd.append(" -tape");
        sbCmd.append(" -X").append(" -d " + _startTime).append(" -e " + _endTime);
        String strTmp = _mediaServer;
        if (strTmp != null) {
            sbCmd.append(" -server ").append(strTmp);
        }
        sbCmd.append(" -M ").append(m_serverName);
	Debug.println("getTapeLogsRptCmd: Construction of CLI End");
        return sbCmd.toString();
    }
    
    protected String getDiskLogsRptCmd(String _mediaServer, String _diskType, long _startTime, long _endTime) {
	Debug.println("getDiskLogsRptCmd: Construction of CLI Start");
	StringBuffer sbCmd = new StringBuffer();
        sbCmd.append("\"").append(ServerRequestPool.getNbAdminCmdPath()).append("bperror\"").append(" -l");
        //append media/server type 
	sbCmd.append(" -").append("disk").append(" -dt ").append(_diskType);
        sbCmd.append(" -X").append(" -d " + _startTime).append(" -e " + _endTime);
        String strTmp = _mediaServer;
        if (strTmp != null) {
            sbCmd.append(" -server ").append(strTmp);
        }
        sbCmd.append(" -M ").append(m_serverName);
	Debug.println("getMediaLogsRptCmd: Construction of CLI End");
        return sbCmd.toString();
    }
    
    /**
     * Returns null for an empty input or when the first row is "no entity was found". Otherwise it
     * returns an array exactly as long as the input. Empty rows leave null slots, and rows that
     * throw while parsing keep a partly filled object. A null input throws NullPointerException at
     * the length check.
     */
    public ReportsLogsInfo[] parseMediaLogs(String[] _srp){
	Debug.println("parseMediaLogs: parsing for Media Logs Start");	
	String[] data = _srp;
	if (data.length <= 0 || data[0].equals("no entity was found")) {
            return null;
        }
	Debug.println("Number of rows " + data.length);
	ReportsLogsInfo[] logInfo = new ReportsLogsInfo[data.length];	
	for(int row=0; row<data.length; row++){
	    if(data[row].length()<=0)
		continue;
	    try{
		logInfo[row] = new ReportsLogsInfo();
		StringTokenizer st = new StringTokenizer(data[row]);
		// The first token is seconds, scaled to the milliseconds Date expects; a token of 100
		// becomes 100000 ms.
		logInfo[row].setDateTime(new Date(Long.parseLong(st.nextToken())*1000));
		// Tokens two and three are read only to move past them; tokens four to six are severity,
		// media server and job ID.
		st.nextToken();
		st.nextToken();
		logInfo[row].setSeverity(st.nextToken());
		logInfo[row].setMediaServer(st.nextToken());
		logInfo[row].setJobID(st.nextToken());
		// Tokens seven and eight are skipped, token nine is the client, and token ten is the
		// process.
		st.nextToken();
		st.nextToken();
		String str = st.nextToken();
		// A "?" or "*NULL*" client is stored as an empty string rather than as the marker text.
		if(str.equals("?") || str.equals("*NULL*")) {
		    str="";
		}
		logInfo[row].setClientName(str);
		logInfo[row].setProcess(st.nextToken());
		// define some variables to keep track of which policy, sched,
		// etc. keywords have been found
		boolean policyMissing = true;
		boolean schedMissing = true;
		boolean statusMissing = true;
		// CLIENT consumes and discards its value. POLICY and SCHED store the next token, and EXIT
		// skips one token and stores the following one as status. Any other word takes the rest of
		// the row through nextToken("\n"), which also switches the delimiter to newline and so
		// ends the loop.
		while(st.hasMoreTokens()){
		    str = st.nextToken();
		    if(str.equals("CLIENT"))
			st.nextToken(); 
		    else if(str.equals("POLICY")){
			logInfo[row].setPolicy(st.nextToken());
			policyMissing = false;
		    }else if(str.equals("SCHED")){
			logInfo[row].setSchedule(st.nextToken());
			schedMissing = false;
		    }else if(str.equals("EXIT")){
			st.nextToken();
			logInfo[row].setStatus(st.nextToken());
			statusMissing = false;
		    }else if(str.equals("*NULL*")){
			logInfo[row].setDescription(null); 
		    }else{
			if(st.hasMoreTokens()) {
			// Because the delimiter is now only newline, the returned text starts with the space
			// after the word, so "done ok" is stored as "done" plus two spaces plus "ok".
			str += " " + st.nextToken("\n");
			}
		    }
		    // This runs after every branch, so the description ends as the str of the last pass: a
		    // keyword such as "POLICY", or the joined free text.
		    logInfo[row].setDescription(str);
		}
		// Fields never seen as keywords default to a single space for policy and schedule, and to
		// null for status.
		if (policyMissing) {
		    logInfo[row].setPolicy(" ");
		}
		if (schedMissing) {
		    logInfo[row].setSchedule(" ");
		}
		if (statusMissing) {
		    logInfo[row].setStatus(null);
		}
	    }catch(Exception e){}
	}
	Debug.println("parseMediaLogs: parsing for Media End");
	return logInfo;
    }

    /**
     * The input must really be a ReportsLogsInfo[], or the cast throws ClassCastException. A null
     * element throws NullPointerException when its getters are called.
     */
    private Object[] fillInfoForTapeLogs( Object[] _tapeInfo){
        ReportsLogsInfo[] tapeInfo = (ReportsLogsInfo[]) (ReportsLogsInfo[])_tapeInfo;
        ReportsLogsInfo[] repTapeInfo = new ReportsLogsInfo[tapeInfo.length];
        for (int idx=0; idx< tapeInfo.length; idx++){
	    repTapeInfo[idx] = new ReportsLogsInfo();
        }
        for(int row=0; row<tapeInfo.length; row++){
	    repTapeInfo[row].setDateTime(tapeInfo[row].getDateTime());
	    repTapeInfo[row].setMediaServer(tapeInfo[row].getMediaServer());
	    repTapeInfo[row].setClientName(tapeInfo[row].getClientName());
	    repTapeInfo[row].setJobID(tapeInfo[row].getJobID());
	    repTapeInfo[row].setSeverity(tapeInfo[row].getSeverity());
            repTapeInfo[row].setDescription(tapeInfo[row].getDescription());
	    repTapeInfo[row].setPolicy(tapeInfo[row].getPolicy());
	    repTapeInfo[row].setSchedule(tapeInfo[row].getSchedule());
	    repTapeInfo[row].setStatus(tapeInfo[row].getStatus());
	    repTapeInfo[row].setProcess(tapeInfo[row].getProcess());
	    repTapeInfo[row].setType(tapeInfo[row].getType());
        }
        return repTapeInfo;
    }
    
    /**
     * Works the same way as the tape copy, field for field, including its cast and null-row
     * behaviour.
     */
    private Object[] fillInfoForDiskLogs( Object[] _tapeInfo){
        ReportsLogsInfo[] tapeInfo = (ReportsLogsInfo[]) (ReportsLogsInfo[])_tapeInfo;
        ReportsLogsInfo[] repTapeInfo = new ReportsLogsInfo[tapeInfo.length];
        for (int idx=0; idx< tapeInfo.length; idx++){
	    repTapeInfo[idx] = new ReportsLogsInfo();
        }
        for(int row=0; row<tapeInfo.length; row++){
	    repTapeInfo[row].setDateTime(tapeInfo[row].getDateTime());
	    repTapeInfo[row].setMediaServer(tapeInfo[row].getMediaServer());
	    repTapeInfo[row].setClientName(tapeInfo[row].getClientName());
	    repTapeInfo[row].setJobID(tapeInfo[row].getJobID());
	    repTapeInfo[row].setSeverity(tapeInfo[row].getSeverity());
            repTapeInfo[row].setDescription(tapeInfo[row].getDescription());
	    repTapeInfo[row].setPolicy(tapeInfo[row].getPolicy());
	    repTapeInfo[row].setSchedule(tapeInfo[row].getSchedule());
	    repTapeInfo[row].setStatus(tapeInfo[row].getStatus());
	    repTapeInfo[row].setProcess(tapeInfo[row].getProcess());
	    repTapeInfo[row].setType(tapeInfo[row].getType());
        }
        return repTapeInfo;
    }
}
