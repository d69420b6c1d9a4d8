/*
 * Turns an array of ReportsMediaDiskInfo records into a 25-column table for the images-on-disk
 * report. The constructor converts each record once and stores the results in m_rowColInfo. Each
 * record goes through convertToCollatableStrings into an IMediaHdr, then through
 * convertInfoToArray into an Object row. After that, getValueAt and getRowCount only read the
 * stored rows. The row layout, columnNames and columnClasses are parallel, so moving or adding a
 * column means changing all three and COL_FRAGMENT_NUMBER. A null input array gives an empty
 * table.
 */
package vrts.nbu.admin.reports2;

import java.util.Date;

import vrts.common.swing.table.IntegerCell;
import vrts.nbu.admin.icache.reports.dto.ReportsMediaDiskInfo;
import vrts.shared.ClassTypeStrings;
import vrts.shared.admin.ScheduleTypeStrings;
import vrts.shared.utilities.CollatableString;

public class RepDiskTableModel extends BaseReportTableModel 
{
					
	/**
	 * Column headers in display order; the header at index i names the value at index i of every
	 * row built by convertInfoToArray.
	 */
	private static final String[] columnNames =
					{
						CH_BackupID,
						CH_Client,
						CH_Policy,
						CH_ScheduleType,
						CH_Retention_Period,
						CH_DiskType,
						vrts.nbu.admin.LocalizedConstants.CH_Path,
						CH_DiskGroup,
						CH_NumberOfFiles,
						CH_Expires,
						CH_CopyNumber,
						CH_FragmentNumber,
						CH_Kilobytes,
						CH_FNumber,
						CH_MediaServer,
						CH_Multiplexed,
						CH_Hold,
						CH_Compressed,
						CH_Encrypted,
						CH_Offset,
						CH_PolicyType,
						CH_Schedule,
						CH_Remainder,
						CH_BlockSize,
						CH_Blockmap
					};
						
	/**
	 * Column classes parallel to columnNames: column 4 holds a RetPeriodCell, and column 11 is
	 * declared as IntegerCell because getValueAt returns that type there.
	 */
	private static final Class[] columnClasses = 
					{
						Object.class,
						Object.class,
						Object.class,
						Object.class,
						RetPeriodCell.class,
						Object.class,
						Object.class,
						Object.class,
						Number.class,
						Date.class,
						Number.class,
						IntegerCell.class,
						Number.class,
						Number.class,
						Object.class,
						Object.class,
						Object.class,
						Object.class,
						Object.class,
						Number.class,
						Object.class,
						Object.class,
						Number.class,
						Number.class,
						Object.class
					};

	/**
	 * Converted rows, one Object[] per input record; it stays null when the constructor gets a
	 * null array, and getValueAt and getRowCount treat that as an empty table.
	 */
	private Object[][] m_rowColInfo = (Object[][])null;
	/**
	 * Default column list handed to the base class: indexes 0 to 16 name the first seventeen
	 * columns, followed by -1 entries.
	 */
	static int[] idefaultColumns = {0,1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,-1,-1,-1,-1,-1,-1,-1,-1,-1};	
	/**
	 * Index of CH_FragmentNumber in columnNames and of fragNum in each row; getValueAt treats it
	 * specially.
	 */
	private static final int COL_FRAGMENT_NUMBER = 11;

    public RepDiskTableModel(ReportsMediaDiskInfo[] _repInfo, ReportsManager _reportsManager)
    {
		// getColumnCount is called only after this constructor call, to size the row array.
		super(idefaultColumns, columnNames, columnClasses, "RepImagesOnDisk");	
		
		if(_repInfo != null)
        {
			m_rowColInfo = new Object[_repInfo.length][getColumnCount()];
			for(int i=0; i<_repInfo.length; i++)
			{
				// Each preallocated row slot is replaced by the array convertInfoToArray returns,
				// so the stored row width comes from that array.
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
			// Fragment numbers are stored as Integer and wrapped on every call: -1 becomes an
			// IntegerCell built with the LB_TIR label, and any other value, such as 3, becomes a
			// plain IntegerCell of 3.
			if (col==COL_FRAGMENT_NUMBER) 
			{
				if ( ((Integer)m_rowColInfo[row][col]).intValue() == -1 )
					return new IntegerCell( -1, LB_TIR );
				else
					return new IntegerCell( ((Integer)m_rowColInfo[row][col]).intValue() );
			} else 
				return m_rowColInfo[row][col]; 
		} 
		// With no converted data every cell reads as an empty string.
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
	private Object[] convertInfoToArray(ReportsMediaDiskInfo _repInfo, ReportsManager _rm)
	{
		IMediaHdr mediaHdrInfo = null;
		mediaHdrInfo = convertToCollatableStrings(_repInfo, _rm);
		
		// Order must match columnNames: for example, fragNum lands at index 11
		// (COL_FRAGMENT_NUMBER) and fragNumSize at 12, under CH_Kilobytes.
		Object[] rowInfo = {mediaHdrInfo.backupID, mediaHdrInfo.client, mediaHdrInfo.policy, 
							mediaHdrInfo.scheduleType, mediaHdrInfo.retentionCell, 
							mediaHdrInfo.diskType, mediaHdrInfo.path, mediaHdrInfo.diskGroup,
							mediaHdrInfo.numFiles, mediaHdrInfo.expiration, 
							mediaHdrInfo.copyNumber, mediaHdrInfo.fragNum, mediaHdrInfo.fragNumSize,
							mediaHdrInfo.fileNumber, mediaHdrInfo.mediaServer, mediaHdrInfo.MPX,
							mediaHdrInfo.hold, mediaHdrInfo.compression, mediaHdrInfo.encryption, 
							mediaHdrInfo.offSet, mediaHdrInfo.policyType, mediaHdrInfo.schedule, 
							mediaHdrInfo.remainder, mediaHdrInfo.blkSize, mediaHdrInfo.blockMap};

		return rowInfo;
	}
	
	private IMediaHdr convertToCollatableStrings(ReportsMediaDiskInfo _repInfo, 
															ReportsManager _reportsManager)
	{
		IMediaHdr hdrInfo = new IMediaHdr();
		// The retention table is fetched for each record; the row picked by retention level
		// supplies the two values for RetPeriodCell below.
		int[][] rlArr = _reportsManager.getRDM().getRetenionLevels( false );
		
		// Fields assigned only on some paths below keep whatever clear() sets.
		hdrInfo.clear();
		hdrInfo.client = new CollatableString(_repInfo.getClientName());
		hdrInfo.backupID = new CollatableString(_repInfo.getBackupID());
		hdrInfo.policy = new CollatableString(_repInfo.getPolicy());
		
		//class type
        int classTp = _repInfo.getPolicyType();
        hdrInfo.policyType = ClassTypeStrings.getClassTypeCollatableString(
        														classTp);
		//schedule name
		hdrInfo.schedule = new CollatableString(_repInfo.getSchedule());

		//schedule type
        int schedTp = _repInfo.getScheduleType();
        // The schedule type text depends on the policy type too, so classTp read above is passed
        // along.
        hdrInfo.scheduleType= ScheduleTypeStrings.getScheduleTypeCollatableString(
        															schedTp,classTp);
        //No of files
		hdrInfo.numFiles = new Integer(_repInfo.getNumberOfFiles());	
		
		//compression	
		int decision = _repInfo.IsCompressed();
		// Any positive flag counts as Yes and zero or negative as No; block map and multiplexed
		// use the same rule.
		hdrInfo.compression = 
			( decision > 0 ) ?  
			                 COLL_STR_YES : //equate true > 0 to 1
			                 COLL_STR_NO;
			                 
		//Encryption: image or device encryption
		decision = _repInfo.IsEncrypted();
		// Encrypted is Yes when the image flag is positive or the device reports encryption;
		// decision still holds the image flag after this.
		hdrInfo.encryption = 
			 ( 	decision > 0 || 
			 	_repInfo.isDeviceEncripted() ) ?  
			                 COLL_STR_YES : 
			                 COLL_STR_NO;
			                 	           
		
		hdrInfo.copyNumber = new Integer(_repInfo.getCopyNumber());
		hdrInfo.fragNum = new Integer(_repInfo.getFragmentNumber());
		// Fragment size is stored as returned and shown in the Kilobytes column.
		hdrInfo.fragNumSize = _repInfo.getFragmentSize();
		hdrInfo.remainder = new Integer(_repInfo.getRemainder());
		
		
		// decision still holds IsEncrypted() here, so file number and offset are kept only when
		// that value is 2 or 3; for 0 or 1 both cells are null.
		boolean bClearDFOD = true; //DiskFileOffSet
		if( decision == 2 || 
	 	    decision == 3
	 	  ) {
	 	  	bClearDFOD = false;
		}	
		
		//file number
		hdrInfo.fileNumber = bClearDFOD ? null : 
									new Integer(_repInfo.getfileNumber());
		hdrInfo.host = new CollatableString(_repInfo.getHost());

		//media Server
		hdrInfo.mediaServer = new CollatableString(_repInfo.getMediaServer());		 

		//block size	
		hdrInfo.blkSize = 
			new Integer(_repInfo.getBlockSize());

		//offset
		hdrInfo.offSet = bClearDFOD ? null : 
									new Integer(_repInfo.getOffSet());
		                  
		//block map	
		decision = _repInfo.getBlockMap();
		hdrInfo.blockMap = 
			 ( decision   > 0 ) ?  
			               COLL_STR_YES : //equate true > 0 to 1
			               COLL_STR_NO;     
			               
		//hold
		boolean ishold = _repInfo.isHold();
		hdrInfo.hold = 
			 ( ishold   ) ?  
			               COLL_STR_YES : 
			               COLL_STR_NO;   
			               	               

		// Expiration, multiplexed and retention are filled only for fragment 1; a fragment such as
		// 2 leaves them as clear() set them.
		if ( _repInfo.getFragmentNumber() == 1) {
			//expiration date, retenion period and multiplexed for first fragment
			hdrInfo.expiration =_repInfo.getExpireDateTime();
			
			//Multiplexed
			decision = _repInfo.IsMultiplexed();
			hdrInfo.MPX = 
				( decision > 0 ) ?  
				                 COLL_STR_YES : 
				                 COLL_STR_NO;
			
			//retention period
			decision = _repInfo.getRetentionLevel();
			
			// The retention level is used as a row index into rlArr, taking columns 1 and 2; a
			// level outside the table throws ArrayIndexOutOfBoundsException.
			RetPeriodCell retCell = new RetPeriodCell(
												rlArr[decision][1], 
												rlArr[decision][2]  );
			hdrInfo.retentionCell = retCell;
		}
		
		/*negative fragment number is treated as NA for
		expdate, retn period and multiplexed*/
		if ( _repInfo.getFragmentNumber() < 0) {
			hdrInfo.expiration =null;
			
			//Multiplexed
			hdrInfo.MPX = null;
			
			//retention period
			hdrInfo.retentionCell = null;
		}
		
		
		// Path, disk group and disk type are optional in the record; when null, the cell keeps its
		// cleared value.
		if(_repInfo.getPath() != null)
		{
			hdrInfo.path = new CollatableString(_repInfo.getPath());
		}
		
		if(_repInfo.getDiskGroup()!= null)
		{
			hdrInfo.diskGroup = new CollatableString(_repInfo.getDiskGroup());
		}

		if(_repInfo.getDiskType()!= null)
		{
			// The disk type is boxed as Integer and translated to display text by ReportsManager
			// before it is made collatable.
			String diskType = ReportsManager.getTableDisplayValue(new Integer(_repInfo.getDiskType()));
			hdrInfo.diskType = new CollatableString(diskType);
		}		
		
		return hdrInfo;
	}
	//Converter ends here
	

}
