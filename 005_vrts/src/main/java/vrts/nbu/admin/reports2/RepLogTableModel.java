/*
 * Turns an array of ReportsLogsInfo records into a 12-column log table. The constructor converts
 * each record through convertToCollatableStrings into an ILogHdr, then through convertInfoToArray
 * into a row stored in m_rowColInfo. getValueAt and getRowCount only read those stored rows. The
 * caller passes in the report key as rptStrings, and a null input array yields an empty table.
 */
package vrts.nbu.admin.reports2;

import java.util.Date;

import vrts.nbu.admin.icache.reports.dto.ReportsLogsInfo;
import vrts.shared.utilities.CollatableString;

public class RepLogTableModel extends BaseReportTableModel 
{
					
	/**
	 * Headers in row order; these must stay parallel to columnClasses and to the array built in
	 * convertInfoToArray.
	 */
	private static final String[] columnNames =
					{
						CH_DateTime,
						CH_MediaServer,
						CH_Client,
						CH_JobID,
						CH_Severity,
						CH_Description,
						CH_Policy,
						CH_Schedule,
						CH_Status,
						CH_Process,
						CH_Type,
						CH_DiskType,
					};
						
	/**
	 * Column 0 holds a Date, while JobID and Status are Number columns filled with Integer values
	 * when present.
	 */
	private static final Class[] columnClasses = 
					{
						Date.class,
						Object.class,
						Object.class,
						Number.class,
						Object.class,
						Object.class,
						Object.class,
						Object.class,
						Number.class,
						Object.class,
						Object.class,
						Object.class,
					};

	/**
	 * Stays null when the constructor gets a null array; getRowCount then reports 0.
	 */
	private Object[][] m_rowColInfo = (Object[][])null;
	/**
	 * The first six columns, up to CH_Description, are listed by index; the rest are -1.
	 */
	static int[] idefaultColumns = {0,1,2,3,4,5,-1,-1,-1,-1,-1,-1};	

    public RepLogTableModel(ReportsLogsInfo[] _repInfo, 
    						ReportsManager _reportsManager,
    						String rptStrings)
    {
		// rptStrings is passed where RepDiskTableModel passes its fixed report key.
		super(idefaultColumns, columnNames, columnClasses, rptStrings);
		
		if(_repInfo != null)
        {
			// Each preallocated row is replaced by the array from convertInfoToArray.
			m_rowColInfo = new Object[_repInfo.length][getColumnCount()];
			for(int i=0; i<_repInfo.length; i++)
			{
				m_rowColInfo[i] = convertInfoToArray(_repInfo[i], _reportsManager);
			}			
		}		
    }    
     
	//Section Begin - Model implementation
    @Override
    public Object getValueAt(int row, int col) 
    {
		if(m_rowColInfo != null)
		{
			// Cells are returned as stored, with no per-column wrapping.
			return m_rowColInfo[row][col]; 
		} 
		return "";
    }
    @Override
    public int getRowCount() 
    {
		if(m_rowColInfo != null)
		{
			return m_rowColInfo.length;
		} 
		return 0;
    }    
	//Section End - Model implementation
	
	//Converter starts here
	private Object[] convertInfoToArray(ReportsLogsInfo _repInfo, ReportsManager _rm)
	{
		ILogHdr logHdrInfo = null;
		logHdrInfo = convertToCollatableStrings(_repInfo, _rm);
		
		// Order matches columnNames: date at 0, host under CH_MediaServer, and disktype at 11.
		Object[] rowInfo = {logHdrInfo.date, logHdrInfo.host, logHdrInfo.client, 
							logHdrInfo.jobID, logHdrInfo.severity, logHdrInfo.desc, 
							logHdrInfo.policy, logHdrInfo.schedule, logHdrInfo.status, 
							logHdrInfo.process, logHdrInfo.type, logHdrInfo.disktype };

		return rowInfo;
	}
	
	private ILogHdr convertToCollatableStrings(ReportsLogsInfo _logsInfo, 
															ReportsManager _reportsManager)
	{
		ILogHdr hdrInfo = new ILogHdr();

		// type and disktype are not assigned below, so those columns keep what clear() sets.
		hdrInfo.clear();
		hdrInfo.date 	= _logsInfo.getDateTime();
		hdrInfo.severity = ReportsManager.getSeverity(_logsInfo.getSeverity());		
		hdrInfo.host 	= new CollatableString(_logsInfo.getMediaServer());
		// Job ID and status arrive as strings: null or empty leaves the cell unset, any other
		// value is parsed (for example "42" becomes Integer 42), and a non-numeric value throws
		// NumberFormatException.
		if( _logsInfo.getJobID() != null && !_logsInfo.getJobID().equals("") ) {
			hdrInfo.jobID 	= new Integer(_logsInfo.getJobID());
		}	
		hdrInfo.client 	= new CollatableString(_logsInfo.getClientName() );
		hdrInfo.process =  new CollatableString(_logsInfo.getProcess());
		hdrInfo.policy 	= new CollatableString(_logsInfo.getPolicy());
		hdrInfo.schedule = new CollatableString(_logsInfo.getSchedule());
		if( _logsInfo.getStatus() != null && !_logsInfo.getStatus().equals("") ) {
			hdrInfo.status 	= new Integer(_logsInfo.getStatus());
		}
		// The description is stored as a plain string, not a CollatableString.
		hdrInfo.desc 	= _logsInfo.getDescription();		
			
		return hdrInfo;
	}
	//Converter ends here
	

}
