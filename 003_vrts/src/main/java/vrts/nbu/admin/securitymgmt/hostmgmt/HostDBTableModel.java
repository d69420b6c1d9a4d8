/*
 * Supplies rows of HostDBInfo records to a multi-view table, as sixteen text or date columns plus
 * a small icon for each row. Rows come from the list passed to setData. getValueAt maps each
 * column index to one host field and joins list fields into comma-separated text. getSmallIcon
 * packs three host flags into a three-bit number that picks one of eight shared icons.
 * Construction also stores a default column order in user preferences under this model's
 * identifier, but only when none is stored yet.
 */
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

public class HostDBTableModel extends AbstractTableModel
        implements VMultiViewModel, VMultiViewIconModel,
        vrts.nbu.admin.config.LocalizedConstants, HostMgmtConstants {
	
	private static final long serialVersionUID = 1L;
	/**
	 * Bit positions for the icon key: secured adds 1, shared adds 2 and auto reissue adds 4.
	 */
	private static final int BIT_HOST_SECURED = 0; 
	private static final int BIT_HOST_SHARED = 1;	
	private static final int BIT_AUTO_REISSUE = 2;
	
	/**
	 * Scratch state that each getSmallIcon call clears and refills, shared by all calls on one
	 * instance.
	 */
	private BitSet bitSet =  new BitSet(3);

    /**
     * Keyed by the sum of the bit values; for example, key 3 means secured and shared without auto
     * reissue.
     */
    private static Map<Long, ImageIcon> icons = new HashMap<>();
	
	static {
    	icons.put(0L, new ImageIcon(LocalizedConstants.URL_GF_InSecure_Single));
		icons.put(1L, new ImageIcon(LocalizedConstants.URL_GF_Secure_Single));
		icons.put(2L, new ImageIcon(LocalizedConstants.URL_GF_InSecure_Shared));
		icons.put(3L, new ImageIcon(LocalizedConstants.URL_GF_Secure_Shared));
		icons.put(4L, new ImageIcon(LocalizedConstants.URL_GF_InSecure_Single_AutoReissueCert));
		icons.put(5L, new ImageIcon(LocalizedConstants.URL_GF_Secure_Single_AutoReissueCert));
		icons.put(6L, new ImageIcon(LocalizedConstants.URL_GF_InSecure_Shared_AutoReissueCert));
		icons.put(7L, new ImageIcon(LocalizedConstants.URL_GF_Secure_Shared_AutoReissueCert));
   }
	
	private List<HostDBInfo> hostDbList = null;
	
	/**
	 * Its length sets the column count, so columnNames, getColumnClass and getValueAt must all
	 * cover the same sixteen indices.
	 */
	private int[] columnIDs = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12,13,14,15};
	
	private static String[] columnNames = {CH_Host, LocalizedConstants.CH_Mapped_Hosts, CH_Version, CH_OperatingSystem, CH_OSType, CH_CPUArchitecture,
        LocalizedConstants.CH_Secured, CH_Comment, CH_HardwareDescription, CH_UUID, CH_InstalledEEBs, CH_Servers,
        CH_Master_Server, LocalizedConstants.CH_ISSUED_ON, LocalizedConstants.CH_LAST_UPDATE_TIME, LocalizedConstants.CH_Allow_Reissue};
	
	/**
	 * Stored as the default order; positions for columns 10 to 15 hold -1 instead of their ids.
	 */
	private int[] defaultColumns = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, -1,-1,-1,-1,-1,-1 };
	
	private Preferences tableRootPrefs;
	private static final String  EMPTY_STRING = "";
	private static final String  COL_ORDER_DELIMITER = " ";
	
    public HostDBTableModel() {
        hostDbList = new ArrayList<>();
        saveDefaultColumnOrderPreferences(defaultColumns);
    }
    
    /**
     * An old list other than the new one is cleared before the reference is replaced, so a caller
     * still holding it sees it emptied.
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

    /**
     * The row key is the HostDBInfo object itself.
     */
    public Object getRowKey(int row) {
        return getRowObject(row);
    }

    @Override
    public Object getRowObject(int row) {
        return hostDbList.get(row);
    }

    /**
     * Also names the preferences node under which the column order is stored.
     */
    public String getModelIdentifier() {
        return HostDBTableModel.class.getName();
    }

    @Override
    public String getColumnName(int column) {
       return columnNames[column];
    }

    public String getColumnIdentifier(int columnIndex) {
        return String.valueOf(columnIDs[columnIndex]);
    }
    @Override
    public Class<?> getColumnClass(int column) {
        switch (column) {
            case 13:
            case 14:
            case 15:
                // These three indices match the Date values that getValueAt returns for them.
                return Date.class;
            default:
                return String.class;
        }
    }

    @Override
    public int getRowCount() {
        // Returns 0 rows if setData was given null.
        return hostDbList != null ? hostDbList.size() : 0;
    }

    @Override
    public int getColumnCount() {
       return columnIDs.length;
    }
    
    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        HostDBInfo host = hostDbList.get(rowIndex);
        switch (columnIndex) {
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
            return host.isSecureEnabled() ? LB_Yes : LB_No;
        case 7:
            return host.getComment();
        case 8:
            return host.getHwDescription();
        case 9:
            return host.getUuid();
        case 10:
            return host.getInstalledEEBs();
        case 11:
            return convertServerListToCommaSeparatedStr(host.getServers());
        case 12:
            return host.getMasterServer();
        case 13:
            // Date(long) reads the stored value as milliseconds since the epoch.
            return new Date(host.getCreatedDateTime());
        case 14:
            return new Date(host.getLastUpdatedDateTime());
        case 15://allowreissueCol
        	// Hosts without auto reissue fall through to the null return, as does any index above
        	// 15.
        	if (host.isAutoReissue()){
        		return new Date(host.getAutoReissueDuration());
        	}
        }
        return null;
    }

	public Icon getSmallIcon(int rowIndex) {
		HostDBInfo host = hostDbList.get(rowIndex);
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
		
		// toLongArray returns an empty array when no bit is set, so indexing it would throw; the
		// no-flag case is answered here with key 0.
		if (bitSet.cardinality() == 0) {
			return icons.get(0L);
		} 
		
		// For example, a secured host with auto reissue sets bits 0 and 2, so the word is 1 + 4 =
		// 5, which selects the secure single auto-reissue icon.
		return icons.get(bitSet.toLongArray()[0]);
		
	}

	/**
	 * Returns true if any mapped host is shared, whether or not that mapping is approved. A null
	 * list gives false.
	 */
	private boolean hasSharedMapping(HostDBInfo host) {
		if (host.getMappedHosts() == null) {
			return false;
		}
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
     * Only approved mappings are joined; for approved a, unapproved b and approved c, the result
     * is "a,c". A null list, or one with no approved mapping, gives the empty string.
     */
    private String convertListToCommaSeparatedStr(List<MappedHost> mappedHosts){
    	if(mappedHosts == null){
		    return EMPTY_STRING;
	    }
    	StringBuilder commaSeparatedMappedHosts = null;

	    for(MappedHost mappedHost:mappedHosts){

		    if(mappedHost.isApproved()){
			    if(commaSeparatedMappedHosts==null){
				    commaSeparatedMappedHosts =  new StringBuilder(mappedHost.getMappedHostName());
			    }else{
				    commaSeparatedMappedHosts.append(",").append(mappedHost.getMappedHostName());
			    }
		    }
	    }
	    return commaSeparatedMappedHosts == null ? EMPTY_STRING :commaSeparatedMappedHosts.toString() ;
    }
    
    /**
     * For example, ["m1", "m2"] gives "m1,m2", and an empty list gives the empty string.
     */
    private String convertServerListToCommaSeparatedStr(List<String> serversSet){
    	StringBuilder servers = null;

		for (String serverName : serversSet) {
			if (servers == null) {
				servers = new StringBuilder(serverName);
			} else {
				servers = servers.append(",").append(serverName);
			}
		}
		return servers == null? EMPTY_STRING: servers.toString();
    }
    
	private void saveDefaultColumnOrderPreferences(int[] icolumns) {

		if (tableRootPrefs == null) {
			// Preferences.userNodeForPackage derives the path from the package, here
			// /vrts/nbu/admin/securitymgmt/hostmgmt.
			tableRootPrefs = Preferences.userNodeForPackage(getClass());

			// throw exception if the table model implementation is present
			// in vrts.common.... or a sub-directory. Table related
			// information exists under the root node /vrts/common, so a
			// model with the same package structure could cause conflicts.

			if (tableRootPrefs.absolutePath().startsWith("/vrts/common")) {
				throw new IllegalArgumentException("JVTable VTableModel "
						+ "implementation defined in /vrts/common or sub-directory, "
						+ "not allowed");
			}

			// The final node is JVTable/<fully qualified class name>, so each model class keeps
			// its own column order.
			tableRootPrefs = tableRootPrefs.node("JVTable");
			tableRootPrefs = tableRootPrefs.node(getModelIdentifier());
		}
		// if the preference does not exist as yet
		// write down the default column order
		String value = tableRootPrefs.get("columnOrders", EMPTY_STRING);
		// The order is written only when the key is missing or empty, so an order that is already
		// stored is never overwritten.
		if (value.equals(EMPTY_STRING)) {
			// The capacity is only a starting size; the buffer grows if the ids need more room.
			StringBuffer buffer = new StringBuffer(
					(int) (((double) icolumns.length) * 2.0D));
			for (int i = 0; i < icolumns.length; i++) {
				// Each id is followed by a space, giving "0 1 2 ... 9 -1 -1 -1 -1 -1 -1 " with a
				// trailing space.
				buffer.append(icolumns[i]);
				buffer.append(COL_ORDER_DELIMITER);
			}
			tableRootPrefs.put("columnOrders", buffer.toString());
		}
	}
}
