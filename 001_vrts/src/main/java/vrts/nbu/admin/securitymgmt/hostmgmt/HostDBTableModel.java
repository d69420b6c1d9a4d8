/*
 * Supplies a Swing table model over a list of host database records, turning each record into
 * fifteen columns of strings or dates plus a small status icon. The caller hands in the list
 * through setData, after which getRowCount, getValueAt and getSmallIcon read it by row index.
 * Mapped hosts and server sets are flattened into comma-joined text, and the secured and shared
 * flags pick one of four shared icons. Construction also writes a default column order into the
 * user preference tree, but only when none is stored yet.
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

public class HostDBTableModel extends AbstractTableModel implements VMultiViewModel, VMultiViewIconModel,
        vrts.nbu.admin.config.LocalizedConstants, HostMgmtConstants
{
    private static final long serialVersionUID = 1L;
    
    /**
     * Bit positions whose combined value is the icon key: secured only gives 1, shared only gives
     * 2, both give 3.
     */
    private static final int BIT_HOST_SECURED = 0;
    private static final int BIT_HOST_SHARED = 1;
    
    /**
     * One instance reused by getSmallIcon; it is cleared at the start of each call so no flags
     * carry over from the previous row.
     */
    private BitSet bitSet = new BitSet(2);
    private static Map<Long, ImageIcon> icons = new HashMap<>();
    private List<HostDBInfo> hostDbList = null;
    private int[] columnIDs = new int[] { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14 };
    private static String[] columnNames;
    /**
     * Lists the first ten column indices, then five -1 slots; the array is written as-is into the
     * stored column order.
     */
    private int defaultColumns[] = new int[] { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, -1, -1, -1, -1, -1};
    private Preferences tableRootPrefs;
    private static final String EMPTY_STRING = "";
    private static final String COL_ORDER_DELIMITER = " ";
    
    static {
        // Keys match the bit pattern built in getSmallIcon, so key 0 is neither secured nor
        // shared.
        icons.put(0L, new ImageIcon(LocalizedConstants.URL_GF_InSecure_Single));
    	icons.put(1L, new ImageIcon(LocalizedConstants.URL_GF_Secure_Single)); 
    	icons.put(2L, new ImageIcon(LocalizedConstants.URL_GF_InSecure_Shared)); 
    	icons.put(3L, new ImageIcon(LocalizedConstants.URL_GF_Secure_Shared)); 

        // Name order must match the column indices used by getValueAt and getColumnClass, where 13
        // and 14 are the date columns.
        columnNames = new String[] { CH_Host, LocalizedConstants.CH_Mapped_Hosts, CH_Version,
                CH_OperatingSystem, CH_OSType, CH_CPUArchitecture, LocalizedConstants.CH_Secured,
                CH_Comment, CH_HardwareDescription, CH_UUID, CH_InstalledEEBs,
                CH_Servers, CH_Master_Server, LocalizedConstants.CH_ISSUED_ON,
                LocalizedConstants.CH_LAST_UPDATE_TIME };
    }
    
    public HostDBTableModel()
    {
        hostDbList = new ArrayList<>();
        // Runs on every construction but writes only when no column order is already stored, so an
        // existing stored order is kept.
        saveDefaultColumnOrderPreferences(defaultColumns);
    }
    
    public void setData(ArrayList<HostDBInfo> data)
    {
        // The previous list object is emptied unless it is the very list passed in; a null
        // argument leaves the model reporting zero rows.
        if (hostDbList != null && hostDbList != data) {
            hostDbList.clear();
        }
        hostDbList = data;
        this.fireTableDataChanged();
    }

    public void clearTableData() {
    	if (hostDbList != null) {
    		hostDbList.clear();
    	}
        this.fireTableDataChanged();
    }
    
    public Object getRowKey(int row)
    {
        return getRowObject(row);
    }

    @Override
    public Object getRowObject(int row)
    {
        return hostDbList.get(row);
    }

    public String getModelIdentifier()
    {
        return HostDBTableModel.class.getName();
    }

    @Override
    public String getColumnName(int column)
    {
    	return columnNames[column];
    }

    public String getColumnIdentifier(int columnIndex)
    {
        // The identifier is the column index as text, for example "13".
        return String.valueOf(columnIDs[columnIndex]);
    }

    @Override
    public Class<?> getColumnClass(int column)
    {
        // Columns 13 and 14 report Date to match the Date objects getValueAt builds for them; all
        // others are text.
        switch (column)
        {
            case 13 :
            case 14 :
                return Date.class;
            default :
                return String.class;
        }
    }

    @Override
    public int getRowCount()
    {
        return hostDbList != null ? hostDbList.size() : 0;
    }

    @Override
    public int getColumnCount()
    {
        return columnIDs.length;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex)
    {
    	HostDBInfo host = hostDbList.get(rowIndex);
    	
    	switch (columnIndex)
        {
        case 0:
            return host.getHostName();

        case 1:
            return convertListToCommaSeparatedStr(host.getMappedHosts());
            
        case 2:
            return host.getNbuVersion();

        case 3:
            return host.getOsVersion();

        case 4:
            return host.getOsType();

        case 5:
        	return host.getCpuArchitecture();

        case 6:
            // Localized yes or no text is returned rather than a boolean, consistent with the
            // String class reported for this column.
            return host.isSecureEnabled() ? LB_Yes:LB_No;

        case 7:
            return host.getComment();
        
        case 8:
        	return host.getHwDescription();
        
        case 9:
            return host.getUuid();

        case 10:
            return host.getInstalledEEBs();

        case 11:
            return convertListToCommaSeparatedStr(host.getServers());
        
        case 12:
        	return host.getMasterServer();
        
        case 13:
            // The Date constructor treats the stored value as milliseconds since the epoch.
            return new Date(host.getCreatedDateTime());

        case 14:
            return new Date(host.getLastUpdatedDateTime());

        default:
            return null;
        }
    }

	public Icon getSmallIcon(int rowIndex) {
		HostDBInfo host = hostDbList.get(rowIndex);
		bitSet.clear();
		
		if(hasSharedMapping(host)) {
			bitSet.set(BIT_HOST_SHARED);
		}
		
		if(host.isSecureEnabled()) {
			bitSet.set(BIT_HOST_SECURED);
		}
		
		// With no bits set, toLongArray returns an empty array, so indexing it would fail; key 0
		// is returned directly instead.
		if(bitSet.cardinality() == 0) {
			return icons.get(0L);
		}
		
		// The bit pattern (secured = bit 0, shared = bit 1) is the icon key
		return icons.get(bitSet.toLongArray()[0]);
	}

	/**
	 * Any shared mapping counts, whether or not it is approved.
	 */
	private boolean hasSharedMapping(HostDBInfo host) {
		List<MappedHost> mappedHosts = host.getMappedHosts();
		if (mappedHosts == null) {
			return false;
		}
		for (MappedHost map : mappedHosts) {
			if(map.isShared()) {
				return true;
			}
		}
		return false;
	}

	public Icon getLargeIcon(int rowIndex) {
		return null;
	}
	
    /**
     * Only approved mappings are joined; approved a, unapproved b and approved c give "a,c", and a
     * null list or no approved entries give an empty string.
     */
    private String convertListToCommaSeparatedStr(List<MappedHost> mappedHosts) {
    	if (mappedHosts == null) {
    		return EMPTY_STRING;
    	}
    	StringBuilder commaSeparatedMappedHosts = null;
    	
    	for (MappedHost mappedHost : mappedHosts) {
			if(mappedHost.isApproved()) {				
				if(commaSeparatedMappedHosts == null) {
	    			commaSeparatedMappedHosts = new StringBuilder(mappedHost.getMappedHostName());
	    		}else {
	    			commaSeparatedMappedHosts.append(",").append(mappedHost.getMappedHostName());
	    		}
			}
		}
    	
    	return commaSeparatedMappedHosts == null ? EMPTY_STRING : commaSeparatedMappedHosts.toString();
    }
    
    /**
     * Names are joined in the set's own iteration order; an empty set gives an empty string.
     */
    private String convertListToCommaSeparatedStr(Set<String> serversSet) {
    	StringBuilder servers = null;    	
    	
    	for (String serverName : serversSet) {
    		if(servers == null) {
    			servers = new StringBuilder(serverName);
    		}else{
    			servers = servers.append(",").append(serverName);
    		}
		}
    	
    	return servers == null ? EMPTY_STRING : servers.toString();
    }
    
    private void saveDefaultColumnOrderPreferences(int columns[]) {
        if (tableRootPrefs == null)
        {
            // The node starts from this class's package path, is rejected if it falls under
            // /vrts/common, and then descends into JVTable and this model's identifier.
            tableRootPrefs = Preferences
                    .userNodeForPackage(this.getClass());

            // Ensure that the Flex Table and View Manager class will be able to
            // store its information
            // Hence, we don't expect whatever under /vrts/common
            if (tableRootPrefs.absolutePath().startsWith("/vrts" + "/common"))
                throw new IllegalArgumentException(
                        "JVTable VTableModel implementation defined in /vrts/common or sub-directory, not allowed");

            // The private Preference node used by Flex Table and View Manager
            tableRootPrefs = tableRootPrefs.node("JVTable");

            // The private Preference node used by a particular model
            tableRootPrefs = tableRootPrefs.node(getModelIdentifier());
        }

        // An empty result means no order is stored yet, which is the only case that triggers a
        // write.
        String value = tableRootPrefs.get("columnOrders", EMPTY_STRING);

        if (value.equals(EMPTY_STRING)) {
            // Store default column orders
            StringBuffer buffer = new StringBuffer(columns.length * 2);

            // Each index is followed by a space, so the default array is stored as "0 1 2 3 4 5 6
            // 7 8 9 -1 -1 -1 -1 -1 " with a trailing space.
            for (int i = 0; i < columns.length; ++i) {
                buffer.append(columns[i]);
                buffer.append(COL_ORDER_DELIMITER);
            }
            tableRootPrefs.put("columnOrders", buffer.toString());
        }
    }
}
