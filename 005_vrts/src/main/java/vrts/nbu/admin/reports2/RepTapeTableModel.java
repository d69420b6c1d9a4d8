/*
 * Table model for the images-on-tape report. The constructor turns each ReportsMediaTapeInfo into
 * one row. convertToCollatableStrings first fills an IMediaHdr with display values, and
 * convertInfoToArray then lays those values out in columnNames order. columnNames, columnClasses
 * and the row arrays are parallel by index, each with 28 entries, so adding a column means
 * changing all three together. getValueAt returns the stored values, except the fragment number,
 * which it wraps in an IntegerCell on every call.
 */
package vrts.nbu.admin.reports2;

import java.util.Date;

import vrts.common.swing.table.IntegerCell;
import vrts.nbu.admin.icache.reports.dto.ReportsMediaTapeInfo;
import vrts.shared.ClassTypeStrings;
import vrts.shared.admin.ScheduleTypeStrings;
import vrts.shared.utilities.CollatableString;

/**
 * The class contains informations about the column headers and the data itself
 * inside ImagesOnTape(MediaContent) report.
 * This class contains additional informations about which columns should be
 * visible by default.
 */

public class RepTapeTableModel extends BaseReportTableModel
{
	private static final String[] columnNames = {
		CH_BackupID,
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
                
                CH_EncryptionKeyTag
	};

	private static final Class[] columnClasses = {
		Object.class,
		Object.class,
		Object.class,
		Object.class,
		RetPeriodCell.class,
		Number.class,
		Date.class,
		Number.class,
		IntegerCell.class,
		Number.class,
		Object.class,
		Object.class,
		Number.class,
		Object.class,
		Object.class,
		Object.class,
		Object.class,
		Object.class,
		Object.class,
		Number.class,
		Number.class,
		Object.class,
		Object.class,
		Number.class,
		Number.class,
		Date.class,
		Object.class,
                Object.class
	};

	private Object[][] m_rowColInfo = null;
	
	//define the columns that are going to be used in that report
        //CH_DeviceWrittenOn column is removede from the default column order
	static int[] idefaultColumns = { 0,1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1};

	/**
	 * Index of CH_FragmentNumber in columnNames, which matches the IntegerCell entry in
	 * columnClasses.
	 */
	private static final int COL_FRAGMENT_NUMBER = 8;

	/**
	 * Constructor. Sets the table name and the column visible
	 * information, and converts the images into table rows.
	 * @param _repInfo - the data
	 * @param _reportsManager - the reports manager
	 */
	public RepTapeTableModel(ReportsMediaTapeInfo[] _repInfo, ReportsManager _reportsManager)
	{
		super(idefaultColumns, columnNames, columnClasses,"RepImagesOnTape");
		if (_repInfo != null) {

			// Each row slot allocated here is replaced by the array from convertInfoToArray, so a
			// row's length comes from that array.
			m_rowColInfo = new Object[_repInfo.length][getColumnCount()];

			for (int i = 0; i < _repInfo.length; i++) {
				m_rowColInfo[i] = convertInfoToArray(_repInfo[i],
					_reportsManager);
			}
		}
	}

	public Object getValueAt(int row, int col)
	{
		if (m_rowColInfo != null) {
			if (col == COL_FRAGMENT_NUMBER) {
				// The cast relies on column 8 always holding the Integer set from
				// getFragmentNumber. A fragment number of -1 is shown with the LB_TIR label
				// instead of as a plain number.
				if ((((Integer)m_rowColInfo[row][col]).intValue() == -1)) {
					return new IntegerCell(-1, LB_TIR);
				} else {
					return new IntegerCell(((Integer)m_rowColInfo[row][col]).intValue());
				}
			} else {
				return m_rowColInfo[row][col];
			}
		}
		// With no data this is not normally reached, because getRowCount returns 0.
		return "";
	}

	public int getRowCount()
	{
		if (m_rowColInfo != null) {
			return m_rowColInfo.length;
		}
		return 0;
	}

	private Object[] convertInfoToArray(ReportsMediaTapeInfo _repInfo,
		ReportsManager _rm)
	{
		IMediaHdr mediaHdrInfo = null;

		mediaHdrInfo = convertToCollatableStrings(_repInfo, _rm);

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
                        
                        mediaHdrInfo.encryptionKeyTag
		};

		return rowInfo;
	}

	private IMediaHdr convertToCollatableStrings(ReportsMediaTapeInfo _repInfo,
		ReportsManager _reportsManager)
	{

		IMediaHdr hdrInfo = new IMediaHdr();
		// Retention level table, indexed by the image's retention level. Entries 1 and 2 of the
		// selected row are passed to RetPeriodCell below.
		int[][] rlArr = _reportsManager.getRDM().getRetenionLevels(false);

		hdrInfo.clear();

		hdrInfo.client = new CollatableString(_repInfo.getClientName());
		hdrInfo.backupID = new CollatableString(_repInfo.getBackupID());
		hdrInfo.policy = new CollatableString(_repInfo.getPolicy());

		int classTp = _repInfo.getPolicyType();
		hdrInfo.policyType = ClassTypeStrings.getClassTypeCollatableString( classTp );
		hdrInfo.schedule = new CollatableString(_repInfo.getSchedule());
		int schedTp = _repInfo.getScheduleType();
		hdrInfo.scheduleType = ScheduleTypeStrings.getScheduleTypeCollatableString( schedTp, classTp );
		hdrInfo.numFiles = new Integer(_repInfo.getNumberOfFiles());

		int decision = _repInfo.IsCompressed();
		hdrInfo.compression = (decision > 0) ? COLL_STR_YES : COLL_STR_NO;

		decision = _repInfo.IsEncrypted();
		// Encryption shows yes if the image flag is positive or if the device reports encryption.
		hdrInfo.encryption = (decision > 0 || _repInfo.isDeviceEncripted()) ? COLL_STR_YES : COLL_STR_NO;

		hdrInfo.copyNumber = new Integer(_repInfo.getCopyNumber());
		hdrInfo.fragNum = new Integer(_repInfo.getFragmentNumber());

		hdrInfo.fragNumSize = _repInfo.getFragmentSize();
		hdrInfo.remainder = new Integer(_repInfo.getRemainder());

		// decision is reused for the media type code. Only codes 2 and 3 keep density, file
		// number, offset and device-written values; any other type sets these four to null, so
		// those cells are empty.
		decision = _repInfo.getMediaType();
		hdrInfo.mediaType = ReportsManager.getMediaType(_repInfo.getMediaType());

		boolean bClearDFOD = true;

		if ((decision == 2) || (decision == 3)) {
			bClearDFOD = false;
		}

		hdrInfo.density = (bClearDFOD) ? null : ReportsManager.getDensity(_repInfo.getDensity());

		hdrInfo.fileNumber = (bClearDFOD) ? null : new Integer(_repInfo.getfileNumber());
		hdrInfo.mediaID = new CollatableString(_repInfo.getMediaID());
		hdrInfo.host = new CollatableString(_repInfo.getHost());
		hdrInfo.mediaServer = new CollatableString(_repInfo.getMediaServer());
		hdrInfo.blkSize = new Integer(_repInfo.getBlockSize());

		hdrInfo.offSet = (bClearDFOD) ? null : new Integer(_repInfo.getOffSet());
		hdrInfo.mediaDate = _repInfo.getMediaDateTime();
		_repInfo.getDeviceWrittenOn();

		hdrInfo.deviceWritten = (bClearDFOD) ? null : new Integer(_repInfo.getDeviceWrittenOn());

		decision = _repInfo.getBlockMap();
		hdrInfo.blockMap = (decision > 0) ? COLL_STR_YES : COLL_STR_NO;

		// Expiration, multiplex and retention are filled only for fragment 1. Rows for other
		// non-negative fragments keep whatever clear() left in those fields.
		if (_repInfo.getFragmentNumber() == 1) {
			hdrInfo.expiration = _repInfo.getExpireDateTime();

			decision = _repInfo.IsMultiplexed();
			hdrInfo.MPX = (decision > 0) ? COLL_STR_YES : COLL_STR_NO;

			decision = _repInfo.getRetentionLevel();

			RetPeriodCell retCell = new RetPeriodCell(rlArr[decision][1],
				rlArr[decision][2]);

			hdrInfo.retentionCell = retCell;
		}

		// Negative fragment numbers cannot reach the fragment 1 branch, so this step explicitly
		// nulls the three fields for them.
		if (_repInfo.getFragmentNumber() < 0) {
			hdrInfo.expiration = null;
			hdrInfo.MPX = null;
			hdrInfo.retentionCell = null;
		}

                // A missing key tag is shown as LB_Dash, so the column always holds a
                // CollatableString.
                if(_repInfo.getEncryptionKeyTag() != null) {
                    hdrInfo.encryptionKeyTag = new CollatableString(_repInfo.getEncryptionKeyTag());
                }
                else {
                    hdrInfo.encryptionKeyTag = new CollatableString(LB_Dash);
                }

		boolean ishold = _repInfo.isHold();
		hdrInfo.hold = ishold ? COLL_STR_YES : COLL_STR_NO;

		return hdrInfo;
	}

}
