package vrts.nbu.admin.securitymgmt.hostmgmt;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.prefs.Preferences;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.table.AbstractTableModel;

import vrts.common.swing.VMultiViewIconModel;
import vrts.common.swing.VMultiViewModel;
import vrts.nbu.admin.icache.client.HostDBInfo;
import vrts.nbu.admin.icache.client.MappedHost;

/**
 * Table Model class for the HostMgmtWorkspace panel.
 */
public class HostDBTableModel extends AbstractTableModel
	implements VMultiViewModel, VMultiViewIconModel, vrts.nbu.admin.config.LocalizedConstants, HostMgmtConstants {

    /**
     * Bits 0 to 2 of bitSet form a value 0..7 that is used directly as a key into icons.
     */
    private static final long serialVersionUID = 1L;
    // Bit positions used to pick the host icon.
    private static final int BIT_HOST_SECURED = 0;
    private static final int BIT_HOST_SHARED = 1;
    private static final int BIT_AUTO_REISSUE = 2;
    /**
     * This is shared by every getSmallIcon call, so it must be cleared before each use.
     */
    private BitSet bitSet = new BitSet(3);
    
    // Map to hold the icons for different combinations of (secured, insecured, shared, unshared, auto-reissue enabled, auto-reissue disabled)
    private static Map<Long, ImageIcon> icons = new HashMap<Long, ImageIcon>();

    // Host db records.
    private List<HostDBInfo> hostDbList = null;

    // Column ids
    private int[] columnIDs = {
            0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17
    };

    /**
     * column header names
     */
    private static String[] columnNames;
    static {
	// The key is the bit value: secured adds 1, shared adds 2, auto-reissue adds 4. For example,
	// secured and shared gives 3, which is Secure_Shared.
	icons.put(0l, new ImageIcon(LocalizedConstants.URL_GF_InSecure_Single));
	icons.put(1l, new ImageIcon(LocalizedConstants.URL_GF_Secure_Single));
	icons.put(2l, new ImageIcon(LocalizedConstants.URL_GF_InSecure_Shared));
	icons.put(3l, new ImageIcon(LocalizedConstants.URL_GF_Secure_Shared));
	icons.put(4l, new ImageIcon(LocalizedConstants.URL_GF_InSecure_Single_AutoReissueCert));
	icons.put(5l, new ImageIcon(LocalizedConstants.URL_GF_Secure_Single_AutoReissueCert));
	icons.put(6l,  new ImageIcon(LocalizedConstants.URL_GF_InSecure_Shared_AutoReissueCert));
	icons.put(7l, new ImageIcon(LocalizedConstants.URL_GF_Secure_Shared_AutoReissueCert));

	// The entries are ordered by the COL_ID_* values 0..17. The array must stay the same length as
	// columnIDs and match the cases in getValueAt.
	columnNames = new String[] {
                CH_Host, LocalizedConstants.CH_Mapped_Hosts, CH_Version, CH_OperatingSystem, CH_OSType, CH_CPUArchitecture, LocalizedConstants.CH_Secured, 
                CH_Comment, CH_HardwareDescription, CH_UUID, CH_InstalledEEBs, CH_Servers, CH_Master_Server,
                LocalizedConstants.CH_ISSUED_ON, LocalizedConstants.CH_LAST_UPDATE_TIME, LocalizedConstants.CH_Allow_Reissue, CH_Installed_Packages, CH_VxUpdate_Platform
	};
    }

    /**
     * Default column order; -1 marks a column hidden by default
     */
    private int[] defaultColumns = {
            0, 1, 2, 3, 4, 5, 6, 7, 8, 9, -1, -1, -1, -1, -1, -1, -1, -1
    };

    /**
     * This is set the first time saveDefaultColumnOrderPreferences runs and reused after that.
     */
    private Preferences tableRootPrefs;

    private static final String EMPTY_STRING = "";
    private static final String COL_ORDER_DELIMITER = " ";

    /**
     * Constructor
     * 
     */
    public HostDBTableModel() {
	hostDbList = new ArrayList<HostDBInfo>();
        // This writes the default order to user preferences only if no order has been stored yet.
        saveDefaultColumnOrderPreferences(defaultColumns);
    }

    /**
     * Setter for the table model data
     * 
     * @param data
     *            The table model data
     */
    public void setData(ArrayList<HostDBInfo> data) {
	// A previous list other than the new one is emptied before being replaced. The new list is
	// kept by reference, not copied.
	if (hostDbList != null && hostDbList != data) {
	    hostDbList.clear();
	}
	hostDbList = data;
	fireTableDataChanged();
    }

    /**
     * Method to clear table data.
     */
    public void clearTableData() {
	// This empties the list in place, which also empties the list the caller passed to setData.
	if (hostDbList != null) {
	    hostDbList.clear();
	}
	fireTableDataChanged();
    }

    /**
     * Method to fulfill the VMultiViewModel interface requirements
     */
    public Object getRowKey(int row) {
        // The row key is the HostDBInfo record itself.
        return getRowObject(row);
    }

    /**
     * Method to fulfill the VMultiViewModel interface requirements
     */
    public Object getRowObject(int row) {
        return hostDbList.get(row);
    }

    /**
     * Method to fulfill the VMultiViewModel interface requirements
     * 
     * @return The table model identifier.
     */
    public String getModelIdentifier() {
	return HostDBTableModel.class.getName();
    }

    /**
     * Returns the header name of a column.
     * 
     * @param column The column index
     * @return The column header name
     */
    public String getColumnName(int column) {
	return columnNames[column];
    }

    /**
     * Method to fulfill the VMultiViewModel interface requirements
     */
    public String getColumnIdentifier(int columnIndex) {
        // The identifier is the column index as text, "0" to "17". These are the numbers stored in
        // columnOrders.
        return String.valueOf(columnIDs[columnIndex]);
    }

    /**
     * Method to fulfill the VMultiViewModel interface requirements
     */
    public Class<?> getColumnClass(int column) {
	// Columns 13 to 15 report Date so they render and sort as dates. Column 15 may return null.
	switch (column) {
	case COL_ID_ISSUED_ON:
	case COL_ID_UPDATED_ON:
	case COL_ID_ALLOW_REISSUE:
	    return Date.class;
	default:
	    return String.class;
	}
    }

    /**
     * Method to fulfill the VMultiViewModel interface requirements
     * 
     * @return The number of rows in the table
     */
    public int getRowCount() {
	return hostDbList != null ? hostDbList.size() : 0;
    }

    /**
     * Method to fulfill the VMultiViewModel interface requirements
     * 
     * @return The number of columns in the table
     */
    public int getColumnCount() {
	return columnIDs.length;
    }

    /**
     * Method to fulfill the VMultiViewModel interface requirements
     * 
     * @param rowIndex The row index
     * @param columnIndex The column index
     * @return The object that will be displayed as a label at that location
     *         inside the table
     */
    public Object getValueAt(int rowIndex, int columnIndex) {
        // rowIndex must be in the range 0 to getRowCount() - 1, or List.get throws.
        HostDBInfo host = hostDbList.get(rowIndex);
        switch (columnIndex) {
        case COL_ID_HOST:
	    return host.getHostName();
        case COL_ID_MAPPED_HOSTS:
	    return convertListToCommaSeparatedStr(host.getMappedHosts());
        case COL_ID_NBU_VERSION:
	    return host.getNbuVersion();
        case COL_ID_OS_NAME:
	    return host.getOsVersion();
        case COL_ID_OS_TYPE:
	    return host.getOsType();
        case COL_ID_CPU_ARCHITECTURE:
	    return host.getCpuArchitecture();
        case COL_ID_SECURED:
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
	    return convertServerListToCommaSeparatedStr(host.getServers());
        case COL_ID_MASTER_SERVER:
	    return host.getMasterServer();
        case COL_ID_ISSUED_ON:
	    // Date(long) reads the value as milliseconds since the epoch.
	    return new Date(host.getCreatedDateTime());
        case COL_ID_UPDATED_ON:
	    return new Date(host.getLastUpdatedDateTime());
        case COL_ID_ALLOW_REISSUE:
	    if (host.isAutoReissue())
		return new Date(host.getAutoReissueDuration());
	    // When auto-reissue is off the cell is null and shows empty.
	    return null;
        case COL_ID_INSTALLED_PACKAGES:
	    return host.getInstalledPackages();
	case COL_ID_VXUPDATE_PLATFORM :
		return host.getVxUpdatePlatform();
        default:
	    return null;
	}
    }

    /**
     * Method to fulfill the VMultiViewIconModel interface requirements
     * 
     * @param rowIndex The row index
     * @return The Icon to be displayed within the listView. If this method is
     *         not implemented in the model, then the ListView defaults to a
     *         generic icon.
     */
    public Icon getSmallIcon(int rowIndex) {
        HostDBInfo host = hostDbList.get(rowIndex);
        // This clears bits left over from the previous row.
        bitSet.clear();	
	if (this.hasSharedMapping(host))
	    bitSet.set(BIT_HOST_SHARED);
	if(host.isSecureEnabled())
	    bitSet.set(BIT_HOST_SECURED);
	if (host.isAutoReissue())
	    bitSet.set(BIT_AUTO_REISSUE);
	// If none of the bit set it means single insecure host with auto reissue not enabled.
	if (bitSet.cardinality() == 0)
	    return icons.get(0l);
	        
	// The first word holds all three bits. For example, secured with auto-reissue gives 1 + 4 = 5.
	// The zero check above is needed because an empty BitSet returns a zero-length array.
	return icons.get(bitSet.toLongArray()[0]);
    }
    
    /**
     * This is true if any mapping is shared, whether or not it is approved.
     */
    private boolean hasSharedMapping(HostDBInfo host) {
	List<MappedHost> hosts = host.getMappedHosts();
	if (hosts == null)
	    return false;
	for(MappedHost map : hosts) {
	    if (map.isShared())
		return true;
	}
	return false;
    }

    /**
     * Method to fulfill the VMultiViewIconModel interface requirements
     * 
     * @param rowIndex Thr row index
     * @return The Icon to be displayed within the listView. If this method is
     *         not implemented in the model, then the ListView defaults to a
     *         generic icon.
     */
    public Icon getLargeIcon(int rowIndex) {
	return null;
    }

    // returns the list of approved Mapped Hosts as a comma separated String
    private String convertListToCommaSeparatedStr(
            List<MappedHost> mappedHosts) {
	if (mappedHosts == null)
	    return EMPTY_STRING;
	StringBuilder commaSeparatedMappedHosts = null;
	// Only approved mappings are listed. For example, approved a, pending b and approved c give
	// "a,c" with no spaces.
	for (MappedHost mappedHost : mappedHosts) {
	    if (mappedHost.isApproved()) {
		if (commaSeparatedMappedHosts == null) {
		    commaSeparatedMappedHosts = new StringBuilder(mappedHost
			    .getMappedHostName());
		    continue;
		}
		commaSeparatedMappedHosts.append(",").append(mappedHost.getMappedHostName());
	    }
	}
	return  commaSeparatedMappedHosts == null ? EMPTY_STRING : commaSeparatedMappedHosts.toString();
    }

    // Returns the list of servers as a comma separated String
    private String convertServerListToCommaSeparatedStr(
            List<String> serversSet) {
	StringBuilder servers = null;
	// An empty list gives an empty string.
	for (String serverName : serversSet) {
	    if(servers == null) {
		servers = new StringBuilder(serverName);
		continue;
	    }
	    servers = servers.append(",").append(serverName);
	}
	return servers == null ? EMPTY_STRING : servers.toString();
    }

    // Saves the default column order if not already saved so that it can be recognised later.
    private void saveDefaultColumnOrderPreferences(int[] icolumns) {
        String value;

        // The node is looked up once per instance.
        if (tableRootPrefs == null) {
            tableRootPrefs = Preferences.userNodeForPackage(getClass());
            // userNodeForPackage builds the path from the package, here "/vrts/nbu/admin/...", so
            // this class passes the check.
            if (tableRootPrefs.absolutePath().startsWith(
                    "/vrts/common")) { //$NON-NLS-1$
                throw new IllegalArgumentException(
                        "JVTable VTableModel implementation defined " + //$NON-NLS-1$
                                "in /vrts/common or sub-directory, not allowed"); //$NON-NLS-1$
            }
            tableRootPrefs = tableRootPrefs.node("JVTable"); //$NON-NLS-1$
            // The final node is named by the full class name.
            tableRootPrefs = tableRootPrefs.node(getModelIdentifier());
        }

        value = tableRootPrefs.get("columnOrders", //$NON-NLS-1$
                EMPTY_STRING);
        // An order the user has already saved is never overwritten.
        if (value.equals(EMPTY_STRING)) {
            StringBuffer buffer;
            // The capacity is only a starting size, since "-1" takes three characters. For
            // example, {0, 1, -1} becomes "0 1 -1 " with a trailing delimiter.
            buffer = new StringBuffer(icolumns.length * 2);
            for (int i = 0; i < icolumns.length; i++) {
                buffer.append(icolumns[i]);
                buffer.append(COL_ORDER_DELIMITER);
            }
            tableRootPrefs.put("columnOrders", buffer.toString()); //$NON-NLS-1$
        }
    }
}
