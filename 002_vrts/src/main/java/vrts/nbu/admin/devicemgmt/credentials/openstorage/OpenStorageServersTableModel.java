/*
 * Holds the storage servers shown as table rows and maps each column index to one property of a
 * row. The list is replaced by setData, grown by addStorageServer or shrunk by
 * deleteStorageServers, and each of these fires a full table-data-changed event afterwards. The
 * COL_ID constants serve at once as header positions, switch cases in getValueAt and column
 * identifiers. Each row is read back by index and cast to StorageServerInfo; its name plus type
 * forms the row key and its cloud flag picks the icon.
 */
package vrts.nbu.admin.devicemgmt.credentials.openstorage;

import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.utilities.framework.BaseInfoTableModel;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerInfo;
import vrts.shared.utilities.SharedUtil;

/**
 * The Table model to handle the information based on the Row - Column based
 * Representation of the Table
 */
public class OpenStorageServersTableModel extends BaseInfoTableModel {

    /**
     * Each value is a header index, a getValueAt case and a column identifier all at once, so
     * reordering columns means changing all three together.
     */
    private static final int COL_ID_CH_SERVER_NAME        = 0;
    private static final int COL_ID_CH_DISK_TYPE          = 1;
    private static final int COL_ID_CH_SNAPSHOT_ENABLED   = 2;
    private static final int COL_ID_CH_NUM_MEDIA_SERVERS  = 3;
    private static final int COL_ID_CH_WORM_CAPABLE       = 4;

    /**
     * column IDs
     */
    private int[]    columnIDs = {
                         COL_ID_CH_SERVER_NAME,
                         COL_ID_CH_DISK_TYPE ,
                         COL_ID_CH_SNAPSHOT_ENABLED,
                         COL_ID_CH_NUM_MEDIA_SERVERS,
                         COL_ID_CH_WORM_CAPABLE,
                         };

    /**
     * Indexed by the same column index as columnIDs; getColumnCount uses columnIDs.length, so both
     * arrays must stay the same length.
     */
    private String[]    columnHeaders = {
                         LocalizedConstants.CH_Name,
                         LocalizedConstants.CH_Disk_Type,
                         LocalizedConstants.CH_Configured_For_Snapshots,
                         LocalizedConstants.CH_Media_Servers,
                         LocalizedConstants.CH_Worm_Capable
                         }; 

    /**
     * Raw list whose elements are cast to StorageServerInfo on every read, so any other element
     * type fails with a ClassCastException when the row is rendered.
     */
    private ArrayList m_storageServers = null;   
   
    /**
     * Static icons are loaded once, when the class is initialized, and shared by every instance
     * and row.
     */
    public static final ImageIcon m_ImageIcon = 
        new ImageIcon(SharedUtil.getImage(SharedUtil.getURL(
            LocalizedConstants.GFs_OpenStorage_Servers)));
    public static final ImageIcon m_CloudImageIcon = 
        new ImageIcon(SharedUtil.getImage(SharedUtil.getURL(
            "vrts/nbu/images/cloud-storage-server.gif")));
    /**
     * Constructor, creates an empty server list
     */
    public OpenStorageServersTableModel() {
        m_storageServers = new ArrayList();
    }

    /**
     * For each server passed in, removes the first row whose name and type match ignoring case;
     * servers with no matching row are skipped. Only one change event is fired, after all
     * removals.
     */
    public void deleteStorageServers(StorageServerInfo[] ssInfo) {
        int cntArr = ssInfo.length;
        
        StorageServerInfo deletedSS;
        
        for (int cnt=0; cnt<cntArr; cnt++) {
            
            // Read again on each outer pass because earlier removals have shortened the list.
            int cntTableSS = m_storageServers.size();
            
            deletedSS = ssInfo[cnt];
            
            for (int innercnt=0; innercnt<cntTableSS; innercnt++) {
                StorageServerInfo tableSS =
                    (StorageServerInfo) m_storageServers.get(innercnt);
                if (tableSS.getName().equalsIgnoreCase(deletedSS.getName())
                    && (tableSS.getStsType()
                        .equalsIgnoreCase(
                            deletedSS.getStsType()))) {
                    m_storageServers.remove(innercnt);
                    // Stops after one removal: later indices have shifted and the loop bound was
                    // taken before the removal, so continuing could skip a row or read past the
                    // end.
                    break;
                }
            }
        }    
        fireTableDataChanged();
    }

    public void addStorageServer(StorageServerInfo server) {
        m_storageServers.add(server);
        fireTableDataChanged();
    }
    /**
     * Returns the data
     * 
     * @return StorageServerInfo[]
     */
    public StorageServerInfo[] getData() {
        // The zero-length array only supplies the element type; toArray returns a new array sized
        // to the list.
        return ((StorageServerInfo[]) (StorageServerInfo[]) m_storageServers.toArray(new StorageServerInfo[0]));
    }
    /**
     * Replaces the data
     * @param serverList
     */
    public void setData(StorageServerInfo[] serverList) {
        m_storageServers.clear();
        // The rows are copied into a new list, so later writes to the caller's array do not change
        // the model.
        m_storageServers = new ArrayList(Arrays.asList(serverList));
        fireTableDataChanged();
    }

    /**
     * getSmallIcon
     * 
     * @param rowIndex int
     * @return Icon
     */
    public Icon getSmallIcon(int rowIndex) { 
        // Cloud-enabled servers get the cloud icon; getLargeIcon returns this same choice.
        if (((StorageServerInfo)m_storageServers.get(rowIndex)).isCloudEnabled()) {
            return m_CloudImageIcon;
        } else {
            return m_ImageIcon;
        }
    }

    /**
     * getLargeIcon
     * 
     * @param rowIndex int
     * @return Icon
     */
    public Icon getLargeIcon(int rowIndex) { 
        return getSmallIcon(rowIndex);
    }

    /**
     * Return a unique Key to identify this Row.
     * 
     * @param row
     * @return key
     */
    public Object getRowKey(int row) {
        // Name and type are joined with no separator, e.g. name "srv1" and type "AdvancedDisk"
        // give the key "srv1AdvancedDisk".
        return ((StorageServerInfo)m_storageServers.get(row)).getName()
            + ((StorageServerInfo)m_storageServers.get(row)).getStsType();
    }

    public Object getRowObject(int row) {
        return ((StorageServerInfo)m_storageServers.get(row));
    }

    /**
     * Return a unique identifier for the given column.
     * 
     * @param columnIndex
     * @return identifier
     */
    public String getColumnIdentifier(int columnIndex) {
        // The identifier is the column constant as text, e.g. index 3 gives "3".
        return String.valueOf(columnIDs[columnIndex]);
    }

    /**
     * Return a unique identifier for this table
     * 
     * @return identifier
     */
    public String getModelIdentifier() {
        return OpenStorageServersTableModel.class.getName();
    }

    /**
     * Returns the number of columns
     */
    public int getColumnCount() {
        return columnIDs.length;
    }

    /**
     * Returns the number of rows
     */
    public int getRowCount() {
        if (m_storageServers == null) {
            return 0;
        } else {
            return m_storageServers.size();
        }
    }

    /**
     * Returns Value at the row, column specified
     */
    public Object getValueAt(int row, int col) {
        switch (col) {

        case COL_ID_CH_SERVER_NAME:
            return ((StorageServerInfo)m_storageServers.get(row)).getName();
        case COL_ID_CH_DISK_TYPE:
            return ((StorageServerInfo)m_storageServers.get(row)).getStsType();
        case COL_ID_CH_SNAPSHOT_ENABLED:
            return ((StorageServerInfo)m_storageServers.get(row)).isSnapshotEnabled() ?
                vrts.shared.LocalizedConstants.LB_Yes : vrts.shared.LocalizedConstants.LB_No;
        case COL_ID_CH_NUM_MEDIA_SERVERS:
            // A server with a null media server list is shown with a count of 0.
            if (((StorageServerInfo)m_storageServers.get(row)).getMediaServerList() != null) {
                return new Integer(((StorageServerInfo)m_storageServers.get(row)).getMediaServerList().length);
            } else {
                return new Integer(0);
            }
        case COL_ID_CH_WORM_CAPABLE:
            return ((StorageServerInfo)m_storageServers.get(row)).isWormCapable() ?
                vrts.shared.LocalizedConstants.LB_Yes : vrts.shared.LocalizedConstants.LB_No;
        default:
            return null;
        }
    }

    /**
     * Returns Column name for the column specified
     */
    public String getColumnName(int col) {
        return columnHeaders[col];
    }
}
