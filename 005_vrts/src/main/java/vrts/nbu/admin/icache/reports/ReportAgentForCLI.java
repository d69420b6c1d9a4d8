/*
 * Runs report commands through the inherited Agent request machinery and turns their output into
 * report arrays. Each report method creates a helper for the server name, builds one command line
 * and sends it. On status 0 it parses the returned messages; any other status becomes a
 * PortalException carrying that status and those messages. srpException folds the raw request
 * packet and the agent's inherited exception state into the ServerPacket that every report method
 * checks.
 */
package vrts.nbu.admin.icache.reports;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.Agent;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.icache.reports.dto.ReportsLogsBaseInfo;
import vrts.nbu.admin.icache.reports.dto.ReportsLogsInfo;
import vrts.nbu.admin.icache.reports.dto.ReportsMediaDiskInfo;
import vrts.nbu.admin.icache.reports.dto.ReportsMediaInfo;
import vrts.nbu.admin.icache.reports.dto.ReportsMediaTapeInfo;
import vrts.shared.server.ServerRequestPacket;

public class ReportAgentForCLI extends Agent{
    private Subject m_subject;
    /**
     * Passed to each helper constructed here, which places it after -M in the command line.
     */
    private String  m_serverName;
    
    public ReportAgentForCLI(Subject subject, String serverName){
        super(subject, serverName);
	m_subject = subject;
	m_serverName = serverName; 
    }
		
    protected ReportsMediaInfo[] getImagesOnMediaReport(String _clientName)throws PortalException {
	ServerPacket srvPack = null;
	ReportsMediaInfo[] mediaInfo = null;
	ImagesOnMediaHelper cliParseMediaInfo = null;
	debugPrint("getImagesOnMediaReport: Call Construction of CLI Start");
	cliParseMediaInfo = new ImagesOnMediaHelper(m_serverName);
	String cmdLine = cliParseMediaInfo.getImagesOnMediaRptCmd(_clientName);
	String[] cmdlines = {cmdLine};	
	// false is forwarded as processOutput to the inherited request call.
	srvPack = sendToServer(false, cmdlines);
	if(srvPack.getStatusCode() == 0) {
	    debugPrint("getImagesOnMediaReport: Call Parsing Start");	    
	    mediaInfo = cliParseMediaInfo.parseImagesOnMedia((String[])srvPack.getMessages());
	}else{
	    debugPrint("getImagesOnMediaReport: Set Portal Exception");
	    throw new PortalException(srvPack.getStatusCode(), srvPack.getMessages());		
	}
	return mediaInfo;
    }
    
    protected ReportsMediaTapeInfo[] getImagesOnTapeReport(String _clientName, 
                                                           String _mediaID) throws PortalException {

	ServerPacket srvPack = null;
	ReportsMediaInfo[] mediaInfo = null;
	ReportsMediaTapeInfo[] repTapeInfo = null;
	Object[] tInfoObject = null;
	ImagesOnMediaHelper cliParseMediaInfo = null;
	debugPrint("getImagesOnTapeReport: Call Construction of CLI Start");
	cliParseMediaInfo = new ImagesOnMediaHelper(m_serverName);
	String cmdLine = cliParseMediaInfo.getImagesOnTapeRptCmd(_clientName, _mediaID);
        String[] cmdlines = {cmdLine};	
	srvPack = sendToServer(false, cmdlines);
	if(srvPack.getStatusCode() == 0) {
	    debugPrint("getImagesOnTapeReport: Call Parsing Start");	    
	    mediaInfo = cliParseMediaInfo.parseImagesOnMedia((String[])srvPack.getMessages());	    
	    // One empty tape object is created per parsed row before the helper calls, and those calls
	    // receive this array.
	    repTapeInfo = new ReportsMediaTapeInfo[mediaInfo.length];
	    for (int i=0; i<mediaInfo.length; i++){
		repTapeInfo[i] = new ReportsMediaTapeInfo();
	    }
	    tInfoObject = cliParseMediaInfo.commonFillInfoObject(repTapeInfo, mediaInfo);
	    // The Object[] returned by commonFillInfoObject is cast back, so at runtime it must be a
	    // ReportsMediaTapeInfo[] or the cast throws.
	    repTapeInfo = cliParseMediaInfo.fillInfoForTape((ReportsMediaTapeInfo[])(ReportsMediaTapeInfo[])tInfoObject,mediaInfo);

	}else{
	    debugPrint("getImagesOnTapeReport: Set Portal Exception");
	    throw new PortalException(srvPack.getStatusCode(), srvPack.getMessages());		
	}
	return repTapeInfo;
    }
    
    protected ReportsMediaDiskInfo[] getImagesOnDiskReport(String _clientName, String _path, int _diskType ) throws PortalException {
	ServerPacket srvPack = null;
	ReportsMediaInfo[] mediaInfo = null;
	ReportsMediaDiskInfo[] repDiskInfo  = null;
	Object[] tInfoObject = null;
	ImagesOnMediaHelper cliParseMediaInfo = null;
	debugPrint("getImagesOnDiskReport: Call Construction of CLI Start");
	cliParseMediaInfo = new ImagesOnMediaHelper(m_serverName);
	String cmdLine = cliParseMediaInfo.getImagesOnDiskRptCmd(_clientName, _path, _diskType);
        String[] cmdlines = {cmdLine};	
	srvPack = sendToServer(false, cmdlines);
	if(srvPack.getStatusCode() == 0) {
	    debugPrint("getImagesOnDiskReport: Call Parsing Start");	    
	    mediaInfo = cliParseMediaInfo.parseImagesOnMedia((String[])srvPack.getMessages());
	    // A null parse result is returned as null with no exception, unlike the nonzero-status
	    // path.
	    if(mediaInfo==null)
		return repDiskInfo;
	    repDiskInfo = new ReportsMediaDiskInfo[mediaInfo.length];
	    for (int i=0; i<mediaInfo.length; i++){
		repDiskInfo[i] = new ReportsMediaDiskInfo();
	    }
	    tInfoObject = cliParseMediaInfo.commonFillInfoObject(repDiskInfo, mediaInfo);
	    repDiskInfo = cliParseMediaInfo.fillInfoForDisk((ReportsMediaDiskInfo[])(ReportsMediaDiskInfo[])tInfoObject,mediaInfo);
	}else{
	    debugPrint("getImagesOnDiskReport: Set Portal Exception");
	    throw new PortalException(srvPack.getStatusCode(), srvPack.getMessages());		
	}
	return repDiskInfo ;
    }
    
    protected ReportsMediaDiskInfo[] getImagesOnDiskGroupReport(String _clientName, String _path, String _diskTypeString, String _diskGroupName, String _diskVolumeName ) throws PortalException {
	ServerPacket srvPack = null;
	ReportsMediaInfo[] mediaInfo = null;
	ReportsMediaDiskInfo[] repDiskInfo  = null;
	Object[] tInfoObject = null;
	ImagesOnMediaHelper cliParseMediaInfo = null;
	debugPrint("getImagesOnDiskGroupReport: Call Construction of CLI Start");
	cliParseMediaInfo = new ImagesOnMediaHelper(m_serverName);
	String cmdLine = cliParseMediaInfo.getImagesOnDiskGroupRptCmd(_clientName, _path, _diskTypeString, _diskGroupName,_diskVolumeName );
        String[] cmdlines = {cmdLine};	
	srvPack = sendToServer(false, cmdlines);
	if(srvPack.getStatusCode() == 0) {
	    debugPrint("getImagesOnDiskGroupReport: Call Parsing Start");	    
	    // Unlike getImagesOnDiskReport, this uses the disk group parser; the copy steps that
	    // follow are the same.
	    mediaInfo = cliParseMediaInfo.parseImagesOnDiskGroup((String[])srvPack.getMessages());
	    if(mediaInfo==null)
		return repDiskInfo;
	    repDiskInfo = new ReportsMediaDiskInfo[mediaInfo.length];
	    for (int i=0; i<mediaInfo.length; i++){
		repDiskInfo[i] = new ReportsMediaDiskInfo();
	    }
	    tInfoObject = cliParseMediaInfo.commonFillInfoObject(repDiskInfo, mediaInfo);
	    repDiskInfo = cliParseMediaInfo.fillInfoForDisk((ReportsMediaDiskInfo[])(ReportsMediaDiskInfo[])tInfoObject,mediaInfo);
	}else{
	    debugPrint("getImagesOnDiskGroupReport: Set Portal Exception");
	    throw new PortalException(srvPack.getStatusCode(), srvPack.getMessages());		
	}
	return repDiskInfo ;
    }
	
    /**
     * This compiles only because ReportsLogsInfo[] is assignable to ReportsLogsBaseInfo[], so the
     * rows are ReportsLogsInfo objects seen through the base type.
     */
    protected ReportsLogsBaseInfo[] getMediaLogsReport(String _mediaServer, long _startTime, long _endTime ) throws PortalException{
     	ServerPacket srvPack = null;
	ReportsLogsBaseInfo[] logsInfo = null;
	LogsHelper cliParseLogInfo = null;
	debugPrint("getMediaLogsReport: Call Construction of CLI Start");
	cliParseLogInfo = new LogsHelper(m_serverName);
	String cmdLine = cliParseLogInfo.getMediaLogsRptCmd(_mediaServer,_startTime,_endTime);
        String[] cmdlines = {cmdLine};	
	srvPack = sendToServer(false, cmdlines);
	if(srvPack.getStatusCode() == 0) {
	    debugPrint("getMediaLogsReport: Call Parsing Start");	    
	    logsInfo = cliParseLogInfo.parseMediaLogs((String[])srvPack.getMessages());
	}else{
	    debugPrint("getMediaLogsReport: Set Portal Exception");
	    throw new PortalException(srvPack.getStatusCode(), srvPack.getMessages());
	}
	return logsInfo;
    }
    
    protected ReportsLogsInfo[] getTapeLogsReport(String _mediaServer, long _startTime, long _endTime) throws PortalException{
	ServerPacket srvPack = null;
	ReportsLogsInfo[] logsInfo = null;
	LogsHelper cliParseLogInfo = null;
	debugPrint("getTapeLogsReport: Call Construction of CLI Start");
	cliParseLogInfo = new LogsHelper(m_serverName);
	String cmdLine = cliParseLogInfo.getTapeLogsRptCmd(_mediaServer,_startTime,_endTime);
        String[] cmdlines = {cmdLine};	
	srvPack = sendToServer(false, cmdlines);
	if(srvPack.getStatusCode() == 0) {
	    debugPrint("getTapeLogsReport: Call Parsing Start");	    
	    // Tape logs reuse the media log parser, so tape output must follow the same token layout.
	    logsInfo = cliParseLogInfo.parseMediaLogs((String[])srvPack.getMessages());
	}else{
	    debugPrint("getTapeLogsReport: Set Portal Exception");
	    throw new PortalException(srvPack.getStatusCode(), srvPack.getMessages());
	}
	return logsInfo;
    }
    
    protected ReportsLogsBaseInfo[] getDiskLogsReport(String _mediaServer, String _diskType, long _startTime, long _endTime) throws PortalException{
	ServerPacket srvPack = null;
	ReportsLogsBaseInfo[] logsInfo = null;
	LogsHelper cliParseLogInfo = null;
	debugPrint("getDiskLogsReport: Call Construction of CLI Start");
	cliParseLogInfo = new LogsHelper(m_serverName);
	String cmdLine = cliParseLogInfo.getDiskLogsRptCmd(_mediaServer, _diskType, _startTime, _endTime);
        String[] cmdlines = {cmdLine};	
	srvPack = sendToServer(false, cmdlines);
	if(srvPack.getStatusCode() == 0) {
	    debugPrint("getDiskLogsReport: Call Parsing Start");	    
	    // Disk logs also go through parseMediaLogs; the disk type only changes the command, not
	    // the parsing.
	    logsInfo = cliParseLogInfo.parseMediaLogs((String[])srvPack.getMessages());
	}else{
	    debugPrint("getDiskLogsReport: Set Portal Exception");
	    throw new PortalException(srvPack.getStatusCode(), srvPack.getMessages());
	}
	return logsInfo;
    }
    
    /**
     * The inner call resolves to the inherited overload taking the array first, because Java
     * chooses between overloads by parameter types.
     */
    private ServerPacket sendToServer(boolean processOutput, String[] cmdlines) 
    {
	ServerRequestPacket srp = null ;

	debugPrint("ReportAgentForCLI: sendToServer");
	srp = sendToServer( cmdlines , processOutput);
	debugPrint("ReportAgentForCLI: Creation of Server Packet");

	return srpException(srp,cmdlines);	
    }

    /**
     * A null packet sets status -1 and logs the first command, which needs a non-empty cmdlines,
     * and leaves the messages as they were. A pending exception sets status -1 and clears the
     * messages. Otherwise status 0 takes the server data, and any other status wraps the error
     * message in a one-element array.
     */
    private ServerPacket srpException(ServerRequestPacket _srp, String[] cmdlines) 
    {
	ServerPacket packet = null;

	if (_srp == null) {
	    setStatusCode( -1 );

	    errorPrint("sendToServer(): ERROR - Null packet; cmdlines[0] = " +
		       cmdlines[0]);
	}
	else if( getException() != null )
	{
	    setStatusCode( -1 );
	    setMessages( null );
	}
	else 
	{
	    setStatusCode( _srp.statusCode );
	    if( getStatusCode()== 0 ) {
		setMessages( _srp.dataFromServer );
	    }
	    else {
		setMessages( new String[] { _srp.errorMessage } );
	    }
	} 

	// The packet is built from the agent's state after the updates above, not directly from _srp.
	packet = new ServerPacket(getStatusCode(), getException(), getMessages(), null);

	return packet;
    }
    
    /**
     * Empty, so a reconnect request on this agent has no effect.
     */
    @Override
    public void reconnect(){
    }
}
