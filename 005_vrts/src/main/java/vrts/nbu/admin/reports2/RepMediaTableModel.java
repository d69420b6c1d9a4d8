/*
 * Holds the rows of the images-on-media report as an array built once in the constructor from
 * ReportsMediaInfo records. Each record passes through convertToCollatableStrings, which fills an
 * IMediaHdr with display values, and then convertInfoToArray, which lays those values out in
 * column order. getValueAt serves cells straight from that array and wraps only the fragment
 * number column. A null record array gives a model with no rows.
 */
package vrts.nbu.admin.reports2;

import java.util.Date;

import vrts.common.swing.table.IntegerCell;
import vrts.nbu.admin.icache.reports.dto.ReportsMediaInfo;
import vrts.shared.ClassTypeStrings;
import vrts.shared.admin.ScheduleTypeStrings;
import vrts.shared.utilities.CollatableString;

//-----------------------------------------------------------------------------------------------------
/**
 * This is a TableModel for the images on media report.
 *
 */



public class RepMediaTableModel extends BaseReportTableModel  {
	/**
	 * Thirty column keys; convertInfoToArray must emit its values in this same order, and
	 * columnClasses and idefaultColumns hold one entry per position.
	 */
	private static final String[] columnNames = {	 CH_BackupID,
							 CH_Client,
							 CH_Policy,
							 CH_ScheduleType,
	                                                 CH_Retention_Period,
							 CH_NumberOfFiles,
							 CH_Expires,
							 CH_CopyNumber,
							 CH_FragmentNumber,
							 CH_Kilobytes,
							 CH_MediaType,
                        	         		 CH_Density,
							 CH_FNumber,
							 CH_MediaServer,
							 CH_MediaID,
							 CH_Hold,
							 CH_Multiplexed,
							 CH_Compressed,
							 CH_Encrypted,
							 CH_Offset,
							 CH_DeviceWrittenOn,
							 CH_PolicyType,
							 CH_Schedule,
							 CH_Remainder,
							 CH_BlockSize,
							 CH_MediaDateTime,
							 CH_Blockmap,
							 CH_DiskType,
							 CH_DiskPool,
							 CH_EncryptionKeyTag
                                         	};

	/**
	 * Index of CH_FragmentNumber, the column declared as IntegerCell and converted in getValueAt.
	 */
	private static final int  COL_FRAGMENT_NUMBER = 8;
	private static final Class[] columnClasses =	{
		     						  Object.class,
	    	                                      		  Object.class,
								  Object.class,
								  Object.class,
	                                                          RetPeriodCell.class,
                                                         	  Number.class,
								  java.util.Date.class,
								  Number.class,
								  IntegerCell.class,
								  Number.class,
								  Object.class,
								  Object.class,
								  Number.class,
								  Object.class,
								  Object.class,
								  String.class,
								  Object.class,
								  Object.class,
								  Object.class,
								  Number.class,
								  Number.class,
								  Object.class,
								  Object.class,
								  Number.class,
								  Number.class,
								  java.util.Date.class,
								  Object.class,
								  Object.class,
								  Object.class,
								  Object.class
	                                         	 };
       /**
        * Stays null unless the constructor receives a non-null record array; getValueAt and
        * getRowCount test for that null.
        */
       private Object[][] m_rowColInfo = null;
//-----------------------------------------------------------------------------------------------------
    	static int[] idefaultColumns = { 
							 0,
							 1,
							 2,
							 3,
							 4,
							 5,
							 6,
							 7,
							 8,
							 9,
							 10,
							 11,
							 12,
							 13,
							 14,
							 15,
							 16,
							 17,
							-1,
							-1,
							-1,
							-1,
							-1,
							-1,
							-1,
							-1,
							-1,
							-1,
							-1,											
							-1,
	                                      	 };


//-----------------------------------------------------------------------------------------------------
	public RepMediaTableModel(ReportsMediaInfo[] _repInfo,ReportsManager _reportsManager) {	
	    super(idefaultColumns,columnNames,  columnClasses,"RepImagesOnMedia");
	    if ( _repInfo != null )
	    {
	    	 // Rows are sized by getColumnCount, then each slot is replaced by the array built for
	    	 // the record at the same index, so row order follows input order.
	    	 m_rowColInfo = new Object[_repInfo.length][getColumnCount()];
		 for ( int i = 0 ; i < _repInfo.length ; i++)
	             m_rowColInfo[i] = convertInfoToArray(_repInfo[i],_reportsManager);
	     }
	}
//-----------------------------------------------------------------------------------------------------
        public Object getValueAt(int row, int col) {
            if ( m_rowColInfo != null )
            {
 		
		if ( col == COL_FRAGMENT_NUMBER )
		{	
		    // Fragment numbers are stored as Integer and wrapped in a new IntegerCell on each
		    // call; -1 gets the LB_TIR label, while 3 becomes a plain IntegerCell of 3.
		    if ( ((Integer)m_rowColInfo[row][col]).intValue() == -1 )
                    	return  new IntegerCell(-1,LB_TIR);		        
		    else
                   	return  new  IntegerCell(((Integer)m_rowColInfo[row][col]).intValue());		        
		}
		else
        	    return m_rowColInfo[row][col];
            }
            // Without data every cell request yields an empty string, and getRowCount reports zero
            // rows.
            return "";
        }
       

	
//-----------------------------------------------------------------------------------------------------
        public int getRowCount () {
             if ( m_rowColInfo != null )
        	    return m_rowColInfo.length;
             return 0;
        }
//-----------------------------------------------------------------------------------------------------
    	private Object[] convertInfoToArray(ReportsMediaInfo _repInfo,ReportsManager _rm) {
    		IMediaHdr mediaHdrInfo = null;

		mediaHdrInfo = convertToCollatableStrings(_repInfo,_rm);
		
		// Positions must line up with columnNames: fragNumSize fills the Kilobytes column,
		// fileNumber the FNumber column and diskGroup the DiskPool column.
		Object[] rowInfo = {
						mediaHdrInfo.backupID,
						mediaHdrInfo.client,
						mediaHdrInfo.policy,
						mediaHdrInfo.scheduleType,
						mediaHdrInfo.retentionCell,
						mediaHdrInfo.numFiles,
						mediaHdrInfo.expiration,
						mediaHdrInfo.copyNumber,
						mediaHdrInfo.fragNum,
						mediaHdrInfo.fragNumSize,
						mediaHdrInfo.mediaType,
                        	         		mediaHdrInfo.density,
						mediaHdrInfo.fileNumber,
						mediaHdrInfo.mediaServer,
						mediaHdrInfo.mediaID,
						mediaHdrInfo.hold,
						mediaHdrInfo.MPX,
						mediaHdrInfo.compression,
						mediaHdrInfo.encryption,
						mediaHdrInfo.offSet,
						mediaHdrInfo.deviceWritten,
						mediaHdrInfo.policyType,
						mediaHdrInfo.schedule,
						mediaHdrInfo.remainder,
						mediaHdrInfo.blkSize,
						mediaHdrInfo.mediaDate,
						mediaHdrInfo.blockMap,
						mediaHdrInfo.diskType,
						mediaHdrInfo.diskGroup,
						mediaHdrInfo.encryptionKeyTag
		};

    		return rowInfo;
        }
 //-----------------------------------------------------------------------------------------------------
       private IMediaHdr convertToCollatableStrings(ReportsMediaInfo _repInfo,ReportsManager _reportsManager) {
	
		IMediaHdr hdrInfo = new IMediaHdr();
		int code = 0;		
		RetPeriodCell retCell = null;
		// Row code of this table, columns 1 and 2, builds the RetPeriodCell for first fragments.
		int[][] rlArr = _reportsManager.getRDM().getRetenionLevels(false);

		// Fields not assigned below keep whatever clear() leaves in them.
		hdrInfo.clear();

		hdrInfo.client = new CollatableString(_repInfo.getClientName());	
		hdrInfo.backupID = new CollatableString(_repInfo.getBackupID());
		hdrInfo.policy = new CollatableString(_repInfo.getPolicy());

		int classType = _repInfo.getPolicyType();
		hdrInfo.policyType = ClassTypeStrings.getClassTypeCollatableString(classType);

		hdrInfo.schedule = new CollatableString(_repInfo.getSchedule());
		int schedType = _repInfo.getScheduleType();
		// Schedule type text depends on both the schedule type and the policy type.
		hdrInfo.scheduleType = ScheduleTypeStrings.getScheduleTypeCollatableString(schedType, classType);

		hdrInfo.numFiles =  new Integer (_repInfo.getNumberOfFiles());

		// Compression, block map and multiplexing show Yes for any positive code and No otherwise;
		// encryption shows Yes if the image flag is positive or the device reports encryption.
		code =_repInfo.IsCompressed();
		hdrInfo.compression =  ( code > 0 ? COLL_STR_YES : COLL_STR_NO);

		code = _repInfo.IsEncrypted(); 
		hdrInfo.encryption =  ((code > 0 || _repInfo.isDeviceEncripted()) ? COLL_STR_YES : COLL_STR_NO);

		boolean hold = _repInfo.isHold();
		hdrInfo.hold =  (hold ? COLL_STR_YES : COLL_STR_NO);

		hdrInfo.copyNumber = new Integer(_repInfo.getCopyNumber());
		hdrInfo.fragNum =  new Integer(_repInfo.getFragmentNumber());		
		hdrInfo.fragNumSize =  _repInfo.getFragmentSize();


		hdrInfo.remainder = new Integer(_repInfo.getRemainder());

		code = _repInfo.getMediaType();
		hdrInfo.mediaType =  ReportsManager.getMediaType(_repInfo.getMediaType());

		// Density, file number, offset and device are kept only for media types 2 and 3
		boolean bClearDFOD = true;
		if ( (code == 2) || (code == 3 ))
			bClearDFOD = false;

		hdrInfo.density = ( bClearDFOD ? (CollatableString) null: 
			ReportsManager.getDensity(_repInfo.getDensity()) );    
		hdrInfo.fileNumber = (bClearDFOD ? (Integer)null : new Integer (_repInfo.getfileNumber()) );
		hdrInfo.mediaID = new CollatableString(_repInfo.getMediaID());
		hdrInfo.host = new CollatableString(_repInfo.getHost());
		hdrInfo.mediaServer = new CollatableString(_repInfo.getMediaServer());
		hdrInfo.blkSize = new Integer(_repInfo.getBlockSize());

		hdrInfo.offSet = (bClearDFOD ? (Integer)null : new Integer(_repInfo.getOffSet()));

		hdrInfo.mediaDate = _repInfo.getMediaDateTime();

		_repInfo.getDeviceWrittenOn();

		hdrInfo.deviceWritten = (bClearDFOD ? (Integer)null : new Integer(_repInfo.getDeviceWrittenOn()) );
	
		code =  _repInfo.getBlockMap();
		hdrInfo.blockMap = ( code > 0 ? COLL_STR_YES : COLL_STR_NO);

		// Only fragment 1 supplies expiration, multiplexing and retention; a row for fragment 2
		// leaves those three fields as clear() set them.
		if ( _repInfo.getFragmentNumber() == 1 )
               	{//This is the first piece of the image, so you can use its values for 
		 //expiration date and multiplexing status.
			hdrInfo.expiration = _repInfo.getExpireDateTime();
			code =  _repInfo.IsMultiplexed();
			hdrInfo.MPX =  ( code > 0 ? COLL_STR_YES : COLL_STR_NO);

			code = _repInfo.getRetentionLevel();
			retCell = new RetPeriodCell(rlArr[code][1], rlArr[code][2]);
			hdrInfo.retentionCell = retCell;	
		}

		// A negative fragment number nulls the same three fields; when it is -1 the fragment cell
		// shows the LB_TIR label.
		if (_repInfo.getFragmentNumber() < 0)
		{
			hdrInfo.expiration = null;
			hdrInfo.MPX =  null;
			hdrInfo.retentionCell = null;
		}

		// Disk pool, disk type and encryption key tag fall back to LB_Dash when the record has
		// none, so these three cells are never null.
		if (_repInfo.getDiskGroup() != null) {
			hdrInfo.diskGroup = new CollatableString(_repInfo.getDiskGroup());
		} else {
			hdrInfo.diskGroup = new CollatableString(LB_Dash);
		}

		if (_repInfo.getDiskType() != null) {
			// Disk type is shown through the reports manager's display-value lookup, not as its
			// raw number.
			String diskType = ReportsManager.getTableDisplayValue(new Integer(_repInfo.getDiskType()));
			hdrInfo.diskType = new CollatableString(diskType);
		} else {
			hdrInfo.diskType = new CollatableString(LB_Dash);
		}

		if (_repInfo.getEncryptionKeyTag() != null) {
			hdrInfo.encryptionKeyTag = new CollatableString(_repInfo.getEncryptionKeyTag());
		} else {
			hdrInfo.encryptionKeyTag = new CollatableString(LB_Dash);
		}
	    
		return hdrInfo;
       }

}
