package vrts.nbu.admin.reports2;

import java.util.Date;

import vrts.nbu.admin.icache.reports.dto.ReportsLogsBaseInfo;
import vrts.shared.utilities.CollatableString;

/**
 * The class contains information about the column headers and the data
 * TapeLogs report.
 * This class contains additional information about which columns should be
 * visible by default.
 */

public class RepTapeLogTableModel extends BaseReportTableModel
{
	/**
	 * Column order here must match columnClasses and the row built in convertInfoToArray, because
	 * a cell is looked up by the same index in all three.
	 */
	private static final String[] columnNames = {
		CH_DateTime,
		CH_MediaServer,
		CH_Client,
		CH_JobID,
		CH_Severity,
		CH_Description,
		CH_Policy,
		CH_Schedule,
		CH_Status,
		CH_Process
	};

	private static final Class[] columnClasses = {
		Date.class,
		Object.class,
		Object.class,
		Number.class,
		Object.class,
		Object.class,
		Object.class,
		Object.class,
		Number.class,
		Object.class
	};
       

	private Object[][] m_rowColInfo = null;
	
	//define the columns that are going to be used in that report
	static int[] idefaultColumns = { 0,1,2,3,4,5,-1,-1,-1,-1};

        

	/**
	 * Constructor. Sets the table name and the column visible
	 * information, and converts the logs into table rows.
	 * @param _repInfo - the data
	 * @param _reportsManager - the reports manager
	 */
	public RepTapeLogTableModel(ReportsLogsBaseInfo[] _repInfo, ReportsManager _reportsManager)
	{
		super(idefaultColumns, columnNames, columnClasses,"RepTapeLogs");
		// A null array leaves m_rowColInfo null, which makes an empty table with zero rows.
		if (_repInfo != null) {

			m_rowColInfo = new Object[_repInfo.length][getColumnCount()];

			for (int i = 0; i < _repInfo.length; i++) {
				m_rowColInfo[i] = convertInfoToArray(_repInfo[i],
					_reportsManager);
			}
		}
	}

	public Object getValueAt(int row, int col)
	{
		// With no data, every cell reads as "" rather than null.
		if (m_rowColInfo != null) {
			return m_rowColInfo[row][col];
		}
		return "";
	}

	public int getRowCount()
	{
		if (m_rowColInfo != null) {
			return m_rowColInfo.length;
		}
		return 0;
	}

	private Object[] convertInfoToArray(ReportsLogsBaseInfo _repInfo,
		ReportsManager _rm)
	{
		ILogHdr logHdrInfo = null;

		logHdrInfo = convertToCollatableStrings(_repInfo, _rm);

		// Keep this order in step with columnNames; jobID and status are Integers so they sort as
		// numbers.
		Object[] rowInfo = { 
			logHdrInfo.date,
			logHdrInfo.host,
			logHdrInfo.client,
			logHdrInfo.jobID,
            logHdrInfo.severity,
            logHdrInfo.desc,
            logHdrInfo.policy,
            logHdrInfo.schedule,
            logHdrInfo.status,
            logHdrInfo.process
        };

            
		return rowInfo;
	}

	private ILogHdr convertToCollatableStrings(ReportsLogsBaseInfo _logsInfo,
		ReportsManager _reportsManager)
	{
		ILogHdr hdrInfo = new ILogHdr();

		hdrInfo.clear();

		hdrInfo.date = _logsInfo.getDateTime();
		hdrInfo.severity = ReportsManager.getSeverity(_logsInfo.getSeverity());
		hdrInfo.host = new CollatableString(_logsInfo.getMediaServer());
		// An empty or null job ID leaves jobID as set by clear(); a non-numeric one throws
		// NumberFormatException.
		if (_logsInfo.getJobID()!=null && !_logsInfo.getJobID().equals(""))
			hdrInfo.jobID = new Integer(_logsInfo.getJobID());
		hdrInfo.client = new CollatableString(_logsInfo.getClientName());
		hdrInfo.process = new CollatableString(_logsInfo.getProcess());
        hdrInfo.policy = new CollatableString(_logsInfo.getPolicy());
        hdrInfo.schedule = new CollatableString(_logsInfo.getSchedule());
        // Status follows the same rule as job ID: empty or null is skipped, non-numeric throws.
        if (_logsInfo.getStatus()!=null && !_logsInfo.getStatus().equals(""))
        	hdrInfo.status = new Integer(_logsInfo.getStatus());
        hdrInfo.desc = _logsInfo.getDescription();

		return hdrInfo;
	}

}
