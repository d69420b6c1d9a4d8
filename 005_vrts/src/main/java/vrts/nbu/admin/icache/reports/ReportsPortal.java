/*
 * Implements IReportsPortal by passing each call unchanged to one ReportAgentForCLI created in the
 * constructor. The agent's null results and PortalException failures reach the caller as they are.
 */
package vrts.nbu.admin.icache.reports;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.reports.dto.ReportsLogsBaseInfo;
import vrts.nbu.admin.icache.reports.dto.ReportsLogsInfo;
import vrts.nbu.admin.icache.reports.dto.ReportsMediaDiskInfo;
import vrts.nbu.admin.icache.reports.dto.ReportsMediaInfo;
import vrts.nbu.admin.icache.reports.dto.ReportsMediaTapeInfo;

public class ReportsPortal implements IReportsPortal{

    /**
     * Shared by every report call on this portal, so all reports use the same subject and server
     * name.
     */
    ReportAgentForCLI m_commonReportAgent = null;

    public ReportsPortal(Subject subject, String serverName){
	// The field initializer has already set null before this runs, so the check always passes and
	// an agent is always created.
	if(m_commonReportAgent == null){
	    m_commonReportAgent = new ReportAgentForCLI(subject, serverName);
	}
    }
    
    public ReportsMediaInfo[] getImagesOnMediaReport(String _clientName) 
                                            throws PortalException{
	return m_commonReportAgent.getImagesOnMediaReport(_clientName);
    }
    
    public ReportsMediaTapeInfo[] getImagesOnTapeReport(String _clientName, String _mediaID) 
                                           throws PortalException{
	return m_commonReportAgent.getImagesOnTapeReport(_clientName, _mediaID);
    }
    
    public ReportsMediaDiskInfo[] getImagesOnDiskReport(String _clientName, String _path, int _diskType) 
                                           throws PortalException{
	return m_commonReportAgent.getImagesOnDiskReport(_clientName, _path, _diskType);
    }
    
    public ReportsMediaDiskInfo[] getImagesOnDiskGroupReport(String _clientName, String _path, String _diskTypeString, String _diskGroupName, String _diskVolumeName) 
                                           throws PortalException{
	return m_commonReportAgent.getImagesOnDiskGroupReport(_clientName, _path, _diskTypeString, _diskGroupName,_diskVolumeName);
    }
    
    public ReportsLogsBaseInfo[] getMediaLogsReport(String _mediaServer, long _startTime, long _endTime) 
	                                    throws PortalException{
	// Media and disk log reports return the base type, while the tape log report below returns
	// ReportsLogsInfo[] directly.
	return	m_commonReportAgent.getMediaLogsReport(_mediaServer,_startTime,_endTime);
    }
    
    public ReportsLogsInfo[] getTapeLogsReport(String _mediaServer, long _startTime, long _endTime) 
	                                    throws PortalException{
	
	return	m_commonReportAgent.getTapeLogsReport(_mediaServer,_startTime,_endTime);
    }
    
    public ReportsLogsBaseInfo[] getDiskLogsReport(String _mediaServer, String _diskType, long _startTime, long _endTime) 
	                                    throws PortalException{
	return	m_commonReportAgent.getDiskLogsReport(_mediaServer, _diskType, _startTime, _endTime );
    }     
}
