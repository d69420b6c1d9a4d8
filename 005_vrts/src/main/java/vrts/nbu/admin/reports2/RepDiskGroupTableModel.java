/*
 * Table model for the disk group report. It turns each ReportsMediaDiskInfo into a 13-value row up
 * front, using an IMediaHdr holder to collect collatable strings, Integers and a Date. getValueAt
 * returns stored values directly, except in the fragment number column, where it wraps the Integer
 * in an IntegerCell and shows -1 with the TIR label. A null input array leaves no rows, and
 * getValueAt then returns an empty string.
 */
package vrts.nbu.admin.reports2;

import java.util.Date;

import vrts.common.swing.table.IntegerCell;
import vrts.nbu.admin.icache.reports.dto.ReportsMediaDiskInfo;
import vrts.shared.ClassTypeStrings;
import vrts.shared.admin.ScheduleTypeStrings;
import vrts.shared.utilities.CollatableString;

/**
 * A table model for the expert GUI's disk group report table.
 * 
 */
public class RepDiskGroupTableModel extends BaseReportTableModel {
    /**
     * The column order must match the order of the rowInfo array built in convertInfoToArray.
     */
    private static final String[] columnNames = { CH_BackupID, CH_Client, CH_Policy, CH_ScheduleType, CH_DiskType,
            CH_Path, CH_DiskGroup, CH_Expires, CH_CopyNumber, CH_FragmentNumber, CH_MediaServer, CH_PolicyType, CH_Hold };
    private static final Class[] columnClasses = { Object.class, // Backup ID
            Object.class, // Client
            Object.class, // Policy
            Object.class, // Schedule Type
            Object.class, // Disk Type
            Object.class, // Path
            Object.class, // Disk Group
            Date.class, // Expires
            Number.class, // Copy Number
            IntegerCell.class, // Fragment Number
            Object.class, // Media Server
            Object.class, // Policy Type
            Object.class // Hold
    };

    /**
     * Index of the fragment number column, the one column getValueAt formats specially.
     */
    private final static int COL_FRAGMENT_NUMBER = 9;

    /**
     * Stays null when the constructor gets a null array. getRowCount then returns 0.
     */
    private Object m_rowColInfo[][] = null;
    /**
     * Every one of the 13 columns is in the default set.
     */
    static int idefaultColumns[] = { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12 };

    public RepDiskGroupTableModel(ReportsMediaDiskInfo[] _repInfo, ReportsManager _reportsManager) {
        super(idefaultColumns, columnNames, columnClasses, "RepImagesOnDisk");

        if (_repInfo != null) {
            // Each row first gets width getColumnCount() and is then replaced by the 13-element
            // array from convertInfoToArray.
            m_rowColInfo = new Object[_repInfo.length][getColumnCount()];
            for (int i = 0; i < _repInfo.length; i++) {
                m_rowColInfo[i] = convertInfoToArray(_repInfo[i], _reportsManager);
            }
        }
    }

    /**
     * A fresh IntegerCell is made for column 9 on each call. A stored -1 gives IntegerCell(-1,
     * LB_TIR), and a stored 3 gives IntegerCell(3).
     */
    public Object getValueAt(int row, int col) {
        if (m_rowColInfo != null) {
            if (col == 9) {
                if (((Integer) m_rowColInfo[row][col]).intValue() == -1)
                    return new IntegerCell(-1, LB_TIR);
                else
                    return new IntegerCell(((Integer) m_rowColInfo[row][col]).intValue());
            } else
                return m_rowColInfo[row][col];
        } else
            return "";
    }

    public int getRowCount() {
        if (m_rowColInfo != null)
            return m_rowColInfo.length;
        else
            return 0;
    }

    private Object[] convertInfoToArray(ReportsMediaDiskInfo _repInfo, ReportsManager _rm) {
        IMediaHdr mediaHdrInfo = null;
        mediaHdrInfo = convertToCollatableStrings(_repInfo, _rm);
        // Field order here defines the column order and must follow columnNames.
        Object rowInfo[] = { mediaHdrInfo.backupID, mediaHdrInfo.client, mediaHdrInfo.policy, mediaHdrInfo.scheduleType,
                mediaHdrInfo.diskType, mediaHdrInfo.path, mediaHdrInfo.diskGroup, mediaHdrInfo.expiration,
                mediaHdrInfo.copyNumber, mediaHdrInfo.fragNum, mediaHdrInfo.mediaServer, mediaHdrInfo.policyType,
                mediaHdrInfo.hold };
        return rowInfo;
    }

    /**
     * Fills a cleared IMediaHdr from one record. Fields whose source is null, or whose rule below
     * does not apply, keep the value clear() left.
     */
    private IMediaHdr convertToCollatableStrings(ReportsMediaDiskInfo _repInfo, ReportsManager _reportsManager) {
        IMediaHdr hdrInfo = new IMediaHdr();
        _reportsManager.getRDM().getRetenionLevels(false);
        hdrInfo.clear();
        hdrInfo.client = new CollatableString(_repInfo.getClientName());
        hdrInfo.backupID = new CollatableString(_repInfo.getBackupID());
        hdrInfo.policy = new CollatableString(_repInfo.getPolicy());
        int classTp = _repInfo.getPolicyType();
        hdrInfo.policyType = ClassTypeStrings.getClassTypeCollatableString(classTp);
        int schedTp = _repInfo.getScheduleType();
        hdrInfo.scheduleType = ScheduleTypeStrings.getScheduleTypeCollatableString(schedTp, classTp);
        hdrInfo.copyNumber = new Integer(_repInfo.getCopyNumber());
        hdrInfo.fragNum = new Integer(_repInfo.getFragmentNumber());
        hdrInfo.host = new CollatableString(_repInfo.getHost());
        hdrInfo.mediaServer = new CollatableString(_repInfo.getMediaServer());
        // Expiration is taken only for fragment 1 and set to null for negative fragments. Other
        // fragment numbers, such as 2, keep the cleared value.
        if (_repInfo.getFragmentNumber() == 1)
            hdrInfo.expiration = _repInfo.getExpireDateTime();
        if (_repInfo.getFragmentNumber() < 0)
            hdrInfo.expiration = null;
        hdrInfo.hold = _repInfo.isHold() ? COLL_STR_YES : COLL_STR_NO;
        if (_repInfo.getPath() != null)
            hdrInfo.path = new CollatableString(_repInfo.getPath());

        if (_repInfo.getDiskGroup() != null) {
            hdrInfo.diskGroup = new CollatableString(_repInfo.getDiskGroup());
        }

        if (_repInfo.getDiskType() != null) {
            // The disk type is turned into display text by ReportsManager.getTableDisplayValue
            // before it is wrapped.
            String diskType = ReportsManager.getTableDisplayValue(new Integer(_repInfo.getDiskType()));
            hdrInfo.diskType = new CollatableString(diskType);
        }
        return hdrInfo;
    }
}
