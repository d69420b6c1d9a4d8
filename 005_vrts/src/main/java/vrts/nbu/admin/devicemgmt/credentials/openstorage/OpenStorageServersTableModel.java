package vrts.nbu.admin.devicemgmt.credentials.openstorage;

import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.utilities.framework.BaseInfoTableModel;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerInfo;
import vrts.shared.utilities.SharedUtil;

/*******************************************************************************
 * This Class defines the Table model for the OpenStorage server table
 ******************************************************************************/
public class OpenStorageServersTableModel extends BaseInfoTableModel {
    /** Specifies the storage server name col */
    private static final int COL_ID_CH_SERVER_NAME = 0;

    /** Specifies the disk type col */
    private static final int COL_ID_CH_DISK_TYPE = 1;

    /** Specifies the snapshot enabled col */
    private static final int COL_ID_CH_SNAPSHOT_ENABLED = 2;

    /** Specifies the storage server num of media servers col */
    private static final int COL_ID_CH_NUM_MEDIA_SERVERS = 3;

    /**
     * The IDs must equal their positions here (0 to 3), because getValueAt switches on the column
     * index using these same constants. Entries line up one-to-one with columnHeaders.
     */
    private int[] columnIDs = new int[] {
            COL_ID_CH_SERVER_NAME,
            COL_ID_CH_DISK_TYPE,
            COL_ID_CH_SNAPSHOT_ENABLED,
            COL_ID_CH_NUM_MEDIA_SERVERS };

    private String[] columnHeaders = new String[] {
            LocalizedConstants.CH_Name,
            LocalizedConstants.CH_Disk_Type,
            LocalizedConstants.CH_Configured_For_Snapshots,
            LocalizedConstants.CH_Media_Servers };

    /** The list of storage Servers stored in table */
    private ArrayList m_storageServers = null;
    
    /** The Image Icon */
    public static final ImageIcon m_ImageIcon = new ImageIcon(SharedUtil
            .getImage(SharedUtil.getURL(LocalizedConstants.GFs_OpenStorage_Servers)));
    
    /** The Cloud Image Icon */
    public static final ImageIcon m_CloudImageIcon = new ImageIcon(SharedUtil
            .getImage(SharedUtil.getURL("vrts/nbu/images/cloud-storage-server.gif")));

    /***************************************************************************
     * The constructor for this class
     **************************************************************************/
    public OpenStorageServersTableModel() {
        super();
        m_storageServers = new ArrayList();
    }

    /***************************************************************************
     * This function is used to delete all the storage servers whose
     * information is passed to it
     * 
     * @param ssInfo The array of storage servers to be deleted
     **************************************************************************/
    public void deleteStorageServers(StorageServerInfo[] ssInfo) {
        // A null array throws NullPointerException. Each requested server removes at most one row:
        // the first whose name and type both match, ignoring case. Requests with no match change
        // nothing.
        int cntArr = ssInfo.length;
        for (int cnt = 0; cnt < cntArr; cnt++) {
            int cntTableSS = m_storageServers.size();
            StorageServerInfo deletedSS = ssInfo[cnt];
            for (int innercnt = 0; innercnt < cntTableSS; innercnt++) {
                StorageServerInfo tableSS = (StorageServerInfo) m_storageServers
                        .get(innercnt);
                if (tableSS.getName().equalsIgnoreCase(deletedSS.getName())
                        && tableSS.getStsType().equalsIgnoreCase(
                                deletedSS.getStsType())) {
                    // The break is required: removal shifts later rows down and leaves cntTableSS
                    // one too large, so continuing would skip a row and could index past the end.
                    m_storageServers.remove(innercnt);
                    break;
                }
            }
        }
        // A single change event covers all removals, and it fires even when nothing matched.
        fireTableDataChanged();
    }

    /***************************************************************************
     * This function is used to add a Storage Server to the table definition
     * 
     * @param server The Storage Server to be added to the table
     **************************************************************************/
    public void addStorageServer(StorageServerInfo server) {
        m_storageServers.add(server);
        fireTableDataChanged();
    }

    /***************************************************************************
     * This function returns an array of storage servers corresponding to the
     * model
     * 
     * @return The array of storage servers
     **************************************************************************/
    public StorageServerInfo[] getData() {
        return (StorageServerInfo[]) (StorageServerInfo[]) m_storageServers
                .toArray(new StorageServerInfo[0]);
    }

    /***************************************************************************
     * This function is used to set the array of storage servers to the model
     * 
     * @param serverList The array of storage servers to be set
     **************************************************************************/
    public void setData(StorageServerInfo[] serverList) {
        m_storageServers.clear();
        // Arrays.asList is fixed-size, so it is copied into an ArrayList to keep add and remove
        // working. Later changes to the caller's array do not reach the model. A null array throws
        // NullPointerException.
        m_storageServers = new ArrayList(Arrays.asList(serverList));
        fireTableDataChanged();
    }

    /***************************************************************************
     * Returns the small Icon
     * 
     * @return Icon The Icon for the row.
     **************************************************************************/
    public Icon getSmallIcon(int rowIndex) {
    		// Cloud-enabled servers get the cloud icon and all others the generic one. A row index
    		// out of range throws IndexOutOfBoundsException.
    		StorageServerInfo storageServerInfo = (StorageServerInfo) m_storageServers.get(rowIndex);
    		if(storageServerInfo.isCloudEnabled()) {
    			return m_CloudImageIcon;
    		}
        return m_ImageIcon;
    }

    /***************************************************************************
     * Returns the large Icon
     * 
     * @return Icon The Icon for the row.
     **************************************************************************/
    public Icon getLargeIcon(int rowIndex) {
        return getSmallIcon(rowIndex);
    }

    /**
     * The key is the name followed directly by the type, e.g. "ss1" and "X" give "ss1X". It is
     * case-sensitive, unlike the match in deleteStorageServers.
     */
    public Object getRowKey(int row) {
        return ((StorageServerInfo) m_storageServers.get(row)).getName()
                + ((StorageServerInfo) m_storageServers.get(row)).getStsType();
    }

    @Override
    public Object getRowObject(int row) {
        return (StorageServerInfo) m_storageServers.get(row);
    }

    public String getColumnIdentifier(int columnIndex) {
        // The column ID as text, e.g. "2" for the snapshot column.
        return String.valueOf(columnIDs[columnIndex]);
    }

    public String getModelIdentifier() {
        return OpenStorageServersTableModel.class.getName();
    }

    @Override
    public int getColumnCount() {
        return columnIDs.length;
    }

    @Override
    public int getRowCount() {
        if (m_storageServers == null)
            return 0;
        else
            return m_storageServers.size();
    }

    @Override
    public Object getValueAt(int row, int col) {
        switch (col) {
        case COL_ID_CH_SERVER_NAME:
            return ((StorageServerInfo) m_storageServers.get(row)).getName();
        case COL_ID_CH_DISK_TYPE:
            return ((StorageServerInfo) m_storageServers.get(row)).getStsType();
        case COL_ID_CH_SNAPSHOT_ENABLED:
            // Shows localized Yes/No text rather than a Boolean.
            return ((StorageServerInfo) m_storageServers.get(row))
                    .isSnapshotEnabled() ? vrts.shared.LocalizedConstants.LB_Yes
                    : vrts.shared.LocalizedConstants.LB_No;
        case COL_ID_CH_NUM_MEDIA_SERVERS:
            // A null media server list is shown as a count of 0.
            if (((StorageServerInfo) m_storageServers.get(row))
                    .getMediaServerList() != null)
                return new Integer(((StorageServerInfo) m_storageServers
                        .get(row)).getMediaServerList().length);
            else
                return new Integer(0);
        }
        // Any column outside 0 to 3 yields null.
        return null;
    }

    @Override
    public String getColumnName(int col) {
        return columnHeaders[col];
    }
}
