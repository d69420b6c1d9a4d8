/*
 * Supplies a Swing table model over a list of HostDBInfo records, with one row per host and
 * sixteen fixed columns whose indices are the COL_ID_* constants. getValueAt turns each record
 * field into display text or a Date, and joins mapped hosts and servers into comma-separated
 * strings. getSmallIcon picks one of eight shared icons from three per-host flags. setData swaps
 * in the backing list and clearTableData empties it, and each fires a full data-changed event. The
 * constructor writes a default column order into user Preferences under a JVTable node named after
 * this class, but only when no order is stored there yet.
 */
package vrts.nbu.admin.securitymgmt.hostmgmt;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.prefs.Preferences;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.table.AbstractTableModel;

import vrts.common.swing.VMultiViewIconModel;
import vrts.common.swing.VMultiViewModel;
import vrts.nbu.admin.icache.client.HostDBInfo;
import vrts.nbu.admin.icache.client.MappedHost;

public class HostDBTableModel extends AbstractTableModel implements VMultiViewModel, VMultiViewIconModel, vrts.nbu.admin.config.LocalizedConstants, HostMgmtConstants {
    private static final long serialVersionUID = 1L;

    /**
     * Bit positions whose combined value is the key into icons: secured adds 1, shared adds 2 and
     * auto-reissue adds 4.
     */
    private static final int BIT_HOST_SECURED = 0;
    private static final int BIT_HOST_SHARED = 1;
    private static final int BIT_AUTO_REISSUE = 2; 
    
    /**
     * Scratch set reused by every getSmallIcon call and cleared at its start, so no flags carry
     * over from a previous row.
     */
    private BitSet bitSet = new BitSet(3);
    /**
     * Shared by all instances and filled once in the static block below, keyed 0 to 7 by the flag
     * bits.
     */
    private static Map<Long, ImageIcon> icons = new HashMap<Long, ImageIcon>();

    private List<HostDBInfo> hostDbList = null;
    // NOTE: COL_ID_* constants are actually 0 based
    private int columnIDs[] = { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15 };

    /**
     * Header texts in COL_ID_* order, so getColumnName(column) indexes this array directly; its
     * length must stay equal to the column count of sixteen.
     */
    private static String[] columnNames;
    /**
     * Ten visible columns followed by -1 padding to sixteen entries;
     * saveDefaultColumnOrderPreferences writes these values as the stored column order.
     */
    private int defaultColumns[] = { COL_ID_HOST, COL_ID_MAPPED_HOSTS, COL_ID_NBU_VERSION, COL_ID_OS_NAME, COL_ID_OS_TYPE, COL_ID_CPU_ARCHITECTURE, COL_ID_SECURED, COL_ID_COMMENT, COL_ID_HARDWARE_DESCRIPTION, COL_ID_UUID, -1, -1, -1, -1, -1, -1 };

    /**
     * Preferences node object for table model of this nbu server
     */
    private Preferences tableRootPrefs;

    private static final String EMPTY_STRING = "";// NOI18N
    private static final String COL_ORDER_DELIMITER = " ";

    static {
        // Keys 0 to 3 have the auto-reissue bit clear; for example key 3 means secured plus
        // shared.
        icons.put(Long.valueOf(0), new ImageIcon(LocalizedConstants.URL_GF_InSecure_Single)); // insecureSingle
        icons.put(Long.valueOf(1), new ImageIcon(LocalizedConstants.URL_GF_Secure_Single)); // secureSingle
        icons.put(Long.valueOf(2), new ImageIcon(LocalizedConstants.URL_GF_InSecure_Shared)); // insecureShared
        icons.put(Long.valueOf(3), new ImageIcon(LocalizedConstants.URL_GF_Secure_Shared)); // secureShared
        
        // Keys 4 to 7 repeat the first four with the auto-reissue bit added, so key 7 is secured,
        // shared and auto-reissue.
        icons.put(Long.valueOf(4), new ImageIcon(LocalizedConstants.URL_GF_InSecure_Single_AutoReissueCert));
        icons.put(Long.valueOf(5), new ImageIcon(LocalizedConstants.URL_GF_Secure_Single_AutoReissueCert));
        icons.put(Long.valueOf(6), new ImageIcon(LocalizedConstants.URL_GF_InSecure_Shared_AutoReissueCert));
        icons.put(Long.valueOf(7), new ImageIcon(LocalizedConstants.URL_GF_Secure_Shared_AutoReissueCert));
    }

    static {
        columnNames = new String[] { 
               CH_Host,    
            LocalizedConstants.CH_Mapped_Hosts, 
            CH_Version, 
            CH_OperatingSystem, 
            CH_OSType, 
            CH_CPUArchitecture, 
               LocalizedConstants.CH_Secured, 
               CH_Comment,
            CH_HardwareDescription,
            CH_UUID, 
            CH_InstalledEEBs,
            CH_Servers, 
            CH_Master_Server,
            LocalizedConstants.CH_ISSUED_ON,
            LocalizedConstants.CH_LAST_UPDATE_TIME,
            LocalizedConstants.CH_Allow_Reissue
        };
    }

    public HostDBTableModel() {
        hostDbList = new ArrayList<HostDBInfo>();
        // Runs on every construction, but an order already stored in Preferences is left as it is.
        saveDefaultColumnOrderPreferences(defaultColumns);
    }

    /**
     * The caller's list becomes the backing list without being copied. A previous list other
     * than the new one is emptied first, and a later clearTableData empties the caller's list.
     */
    public void setData(ArrayList<HostDBInfo> data) {
        if (hostDbList != data) {
            hostDbList.clear();
        }
        hostDbList = data;
        fireTableDataChanged();
    }

    public void clearTableData() {
        hostDbList.clear();
        fireTableDataChanged();
    }

    public Object getRowKey(int row) {
        return getRowObject(row);
    }

    public Object getRowObject(int row) {
        return hostDbList.get(row);
    }

    public String getModelIdentifier() {
        return HostDBTableModel.class.getName();
    }

    public String getColumnName(int column) {
        return columnNames[column];
    }

    public String getColumnIdentifier(int columnIndex) {
        return String.valueOf(columnIDs[columnIndex]);
    }

    public Class<?> getColumnClass(int column) {
        // Column indices equal the COL_ID_* values because identifiers and indices coincide; the
        // last three columns report Date, and getValueAt returns a Date or null for them.
        switch (column) {
            case COL_ID_ISSUED_ON:
            case COL_ID_UPDATED_ON:
            case COL_ID_ALLOW_REISSUE:
                return Date.class;
        default:
            return String.class;
        }
    }

    public int getRowCount() {
        // A null backing list, as left by setData(null), counts as zero rows.
        return (hostDbList != null) ? hostDbList.size() : 0;
    }

    public int getColumnCount() {
        return columnIDs.length;
    }

    public Object getValueAt(int rowIndex, int columnIndex) {
        // The row index is a model index into the backing list; an out-of-range index throws from
        // List.get.
        HostDBInfo host = (HostDBInfo) hostDbList.get(rowIndex);

        switch (columnIndex) {
        case COL_ID_HOST:
            return host.getHostName();
        case COL_ID_MAPPED_HOSTS:
             // Only approved mappings are listed, in list order.
             return convertListToCommaSeparatedStr(host.getMappedHosts()) ;
        case COL_ID_NBU_VERSION:
            return host.getNbuVersion();
        case COL_ID_OS_NAME:
            return host.getOsVersion();
        case COL_ID_OS_TYPE:
            return host.getOsType();
        case COL_ID_CPU_ARCHITECTURE:
            return host.getCpuArchitecture();
        case COL_ID_SECURED:
            // The secured flag is shown as the localized yes or no label rather than as a boolean.
            return host.isSecureEnabled() ? LB_Yes : LB_No;
        case COL_ID_COMMENT:
            return host.getComment();
        case COL_ID_HARDWARE_DESCRIPTION:
            return host.getHwDescription();
        case COL_ID_UUID:
            return host.getUuid();
        case COL_ID_EEBS_INSTALLED:
            return host.getInstalledEEBs();
        case COL_ID_SERVERS:
            return convertListToCommaSeparatedStr(host.getServers());
        case COL_ID_MASTER_SERVER:
            return host.getMasterServer();
        case COL_ID_ISSUED_ON:
            // Timestamps are read as epoch milliseconds and wrapped in Date for display.
            return new Date(host.getCreatedDateTime());
        case COL_ID_UPDATED_ON:
            return new Date(host.getLastUpdatedDateTime());
        case COL_ID_ALLOW_REISSUE:
            // Hosts without auto-reissue fall through to the null return at the end.
            if (host.isAutoReissue()) {
                return new Date(host.getAutoReissueDuration());
            }
            break;
        default:
            // returns null too if none of the above is true
        }
        return null;
    }

    public Icon getSmallIcon(int rowIndex) {
        HostDBInfo host = (HostDBInfo) hostDbList.get(rowIndex);

        // Clearing first matters because the set is a shared field; without it a secured host
        // would mark every later row as secured too.
        bitSet.clear();
        if (hasSharedMapping(host)) {
            bitSet.set(BIT_HOST_SHARED);
        }

        if (host.isSecureEnabled()) {
            bitSet.set(BIT_HOST_SECURED);
        }
        
        if (host.isAutoReissue()) {
            bitSet.set(BIT_AUTO_REISSUE);
        }
        
        // An empty BitSet returns a zero-length array from toLongArray, so indexing [0] would
        // throw; this branch returns key 0 instead.
        if (0 == bitSet.cardinality()) {
            return icons.get(Long.valueOf(0));
        }

        // The first long holds all three bits, giving a key from 1 to 7; for example a shared,
        // auto-reissue host sets bits 1 and 2 and gets key 6.
        return icons.get(Long.valueOf(bitSet.toLongArray()[0]));
    }

    /**
     * Returns true at the first mapping flagged shared, so one shared mapping is enough to show a
     * shared icon.
     */
    private boolean hasSharedMapping(HostDBInfo host) {
        for (MappedHost map : host.getMappedHosts()) {
            if (map.isShared()) {
                return true;
            }
        }
        return false;
    }

    public Icon getLargeIcon(int rowIndex) {
        return null;
    }
    
    /**
     * Creates the builder only on the first approved name so the result has no leading comma; for
     * approved a, unapproved b and approved c it yields "a,c", and null or all-unapproved input
     * yields the empty string.
     */
    private String convertListToCommaSeparatedStr(List<MappedHost> mappedHosts) {
        if (mappedHosts == null) {
            return EMPTY_STRING;
        }
        StringBuilder commaSeparatedMappedHosts = null;
        for (MappedHost mappedHost : mappedHosts) {
            if (mappedHost.isApproved()) {
                if (commaSeparatedMappedHosts == null) {
                    commaSeparatedMappedHosts = new StringBuilder(mappedHost.getMappedHostName());
                } else {
                    commaSeparatedMappedHosts.append(",").append(mappedHost.getMappedHostName());
                }
            }
        }
        return (commaSeparatedMappedHosts == null) ? EMPTY_STRING : commaSeparatedMappedHosts.toString();
    }

    /**
     * Joins every server name in the set's iteration order; an empty set yields the empty string.
     */
    private String convertListToCommaSeparatedStr(Set<String> serversSet) {
        StringBuilder servers = null;
        for (String serverName : serversSet) {
            if (servers == null) {
                servers = new StringBuilder(serverName);
            } else {
                servers = servers.append(",").append(serverName);
            }
        }
        return (servers == null) ? EMPTY_STRING : servers.toString();
    }

    private void saveDefaultColumnOrderPreferences(final int[] columns) {
        // The node lookup is done once per instance and cached in tableRootPrefs.
        if (tableRootPrefs == null) {
            tableRootPrefs = Preferences.userNodeForPackage(this.getClass());
            // A model whose package node lies under /vrts/common is refused; this class's package
            // node starts with /vrts/nbu, so the check passes here.
            if (tableRootPrefs.absolutePath().startsWith("/vrts/common")) {
                throw new IllegalArgumentException("JVTable VTableModel implementation defined in /vrts/common or sub-directory, not allowed");
            }
            // The final node path is the package node, then JVTable, then the fully qualified
            // class name from getModelIdentifier.
            tableRootPrefs = tableRootPrefs.node("JVTable");
            tableRootPrefs = tableRootPrefs.node(getModelIdentifier());
        }
        String value = tableRootPrefs.get("columnOrders", EMPTY_STRING); // empty means no preference
        // Writes only when nothing is stored, so a user's saved order survives later
        // constructions.
        if (value.equals(EMPTY_STRING)) {
            // Each id is followed by a space, so the default array produces "0 1 2 3 4 5 6 7 8 9
            // -1 -1 -1 -1 -1 -1 " with a trailing delimiter.
            StringBuffer buffer = new StringBuffer(columns.length * 2);
            for (int i = 0; i < columns.length; i++) {
                buffer.append(columns[i]);
                buffer.append(COL_ORDER_DELIMITER);
            }
            tableRootPrefs.put("columnOrders", buffer.toString());// NOI18N
        }
    }
}
