/*
 * Table model for a host list where each row is a ConfigArgsSupplier held in the inherited
 * casVector, shown read-only. getValueAt and setValueAt map column indices to that row object's
 * getters and setters, and getSmallIcon picks an icon from the row's connect state. The two
 * updateMediaTableModel overloads merge outside server lists into the same vector: they append
 * rows for hosts that findHost does not return and flag the rows it does. Those merges fire no
 * table events, unlike removeRow.
 */
package vrts.nbu.admin.config;

import java.util.List;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTServerInfo;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTServerIterator;
import vrts.nbu.admin.icache.devicemgmt.servergroups.dto.ServerGroupInfo;
import vrts.nbu.admin.icache.devicemgmt.servergroups.dto.ServerGroupServerInfo;
import vrts.shared.utilities.CollatableString;

public class MediaTableModel extends HostPropertiesTableModel implements LocalizedConstants, HPConstants {

    /**
     * Six headers, so getColumnCount reports six columns and the table asks only for indices 0 to
     * 5; cases 6 and 7 in getValueAt answer only callers that pass those indices directly.
     */
    private static String[] columnNames = { CH_Host,CH_OperatingSystem, CH_OSType, CH_HostType, CH_Version, CH_Status };	
	/**
	 * ACTIVE and ACTIVE_INTEGER are the two group states treated as not undergoing upgrade; any
	 * other state, including null, sets the upgrade flag.
	 */
	public static final String ACTIVE = "ACTIVE";
	public static final String ACTIVE_INTEGER = "1";
	/**
	 * Group type value that marks an appliance group in the ServerGroupInfo overload of
	 * updateMediaTableModel, checked alongside the literal HAAppliance.
	 */
	public static final String APPLIANCE = "5";
    
	/**
      * removeRow --removes the row at row
      * @param row
      */
    public void removeRow(int row) {
        casVector.removeElementAt(row);
        // Fired after the removal so listeners see a row count one smaller, matching getRowCount.
        fireTableRowsDeleted(row, row);
    }

    public Object getRowObject(int rowIndex) {
        return casVector.elementAt(rowIndex);
    }
    
    public int getRowCount() {
        return casVector.size();
    }
    
    public Object getValueAt(int row, int col) {
        ConfigArgsSupplier caS = (ConfigArgsSupplier) casVector.elementAt(row);
        switch(col) {
            case 0:
                return caS.getHostName();
            case 1:
            	    // Host database entries show the OS text as stored; other rows pass it through
            	    // HPDHelper.formatOStype first.
            	    return caS.isHostDBEntry() ? caS.getOS() : HPDHelper.formatOStype(caS.getOS());
            case 2:
            	    return caS.getMachineType();
            case 3:
                return caS.getHostType();
            case 4:
                return caS.getNBVersion();
            case 5:
                return caS.getStatus();
            case 6:
				return caS.getResilentNetworkStatus();
            case 7:
                return caS.getApplianceGroupName();
        }
        return null;
    }	

    public int getColumnCount() {
        return columnNames.length;
    }
    
    public String getColumnName(int columnIndex) {
        return columnNames[columnIndex];
    }
    
    public Class getColumnClass() {
            return CollatableString.class;
    }
    
    /**
     * Column 7 has no setter here and falls to the default no-op; column 6 parses val with
     * Integer.parseInt, so non-numeric text throws NumberFormatException.
     */
    public void setValueAt(String val, int row, int col) {
        ConfigArgsSupplier caS = (ConfigArgsSupplier) casVector.elementAt(row);
        switch(col) {
            case 0:
                caS.setHostName(val);
                break;
            case 1:
                caS.setOS(val);
                break;
            case 2:
            	    caS.setMachineType(val);
                break;
            case 3:
                caS.setHostType(val);
                break;
            case 4:
                caS.setNBVersion(val);
                break;
            case 5:	
                caS.setStatus(val);
                break;
            case 6:
			caS.setResilentNetworkStatus(Integer.parseInt(val));
                break;
            default:
                break;
        }
    }	

    public boolean isCellEditable(int r, int c) {
        // no editing in the media hosts table
        return false;
    }

	
	public Icon getLargeIcon(int row) {
		return null;
	}

	/**
	 * getRowKey -- overrides the default implementation to return the object itself
	 *				( instead of a string value )
	 */
	public Object getRowKey(int row) {
		return getRowObject(row);
	}
	
	/**
	 * Get the icon associated with the datatype for the row.
	 * The icon corresponds to the connect state of the machine
	 * (1: connected, 2: connect failed).
	 */
	public Icon getSmallIcon(int rowIndex) {

		ConfigArgsSupplier caS = (ConfigArgsSupplier) getRowObject(rowIndex);
		
		// Connect state 1 gives the connected icon, 2 the failure icon, and any other value, such
		// as 0, the unconnected icon; a new ImageIcon is built on each call.
		if(caS.getConnectState() == 1) {
			return(new ImageIcon(URL_GF_Connected));
		}
		else if (caS.getConnectState() == 2) {
			return(new ImageIcon(URL_GF_ConnectFailure));
		}

		return(new ImageIcon(URL_GF_Unconnected));
				
	}


	/**
	 * Returns the identifier of the column at idx
	 */
	public String getColumnIdentifier(int idx) {
		switch (idx) {
		case 0:
			return "ServerColumn";
		case 1:
			return "OSColumn";
		case 2:
			return "MachineTypeColumn";
		case 3:
			return "HostsTypeColumn";
		case 4:
			return " VersionColumn";
		case 5:
			return "StatusColumn";
		case 6:
			return "ResilentNetworkStatus";
		default:
			return null;
		}
	}
	public void updateMediaTableModel(FTServerIterator ftServers) {
		if (ftServers == null)
			return;
		// Rewinds the iterator so one that was already walked is read again from its first entry.
		ftServers.reset();
		
		while (ftServers.hasNext()) {
			FTServerInfo ftServer = ftServers.nextFTServerInfo();
			String host = ftServer.getHostName();
			
			// A null from findHost means no row exists for this host, so a new row is appended
			// with the fourth constructor argument true. An existing row is only marked
			// FT-enabled, so repeated calls add no duplicates.
			ConfigArgsSupplier caS = findHost(host);
			if (caS == null) {
				casVector.add(new ConfigArgsSupplier(host,null,null, true));
			} else {
				caS.setFTEnabled(true);
			}
		}
	}
	
	/**
	 * Updates the model so that it shows the appliance groups. When we 
	 * display appliance groups, we show the member servers only and not
	 * the group itself.
	 * @param serverGroups
	 */
	public void updateMediaTableModel(ServerGroupInfo[] serverGroups) {
		// Clears group name and upgrade flag on every row first, so a host that has left all
		// appliance groups loses stale values. serverGroups must be non-null because its length is
		// read unchecked.
		for(int casIndex=0;casIndex<casVector.size();casIndex++) {
			((ConfigArgsSupplier)casVector.get(casIndex)).setApplianceGroupName( null );
			((ConfigArgsSupplier)casVector.get(casIndex)).setUndergoingUpgrade(false);
		}
		for(int i=0;i<serverGroups.length;i++) {
			// Only groups of type APPLIANCE or HAAppliance contribute; the servers of any other
			// group keep the cleared values from the loop above.
			if((APPLIANCE.equals(serverGroups[i].getServerGroupType()) || "HAAppliance".equals(serverGroups[i].getServerGroupType()))) {
				List serverList = serverGroups[i].getServers();
				for(int j=0;j<serverList.size();j++) {
					ServerGroupServerInfo serverInfo =(ServerGroupServerInfo)serverList.get(j);
					ConfigArgsSupplier caS = findHost(serverInfo.getServerName());
					if(caS == null) {
						caS = new ConfigArgsSupplier(serverInfo.getServerName(),null, null);
						caS.setApplianceGroupName( serverGroups[i].getKey() );
						// Example: a state of ACTIVE or 1 gives undergoing-upgrade false, and any
						// other state, null included, gives true.
						if(ACTIVE.equals(serverGroups[i].getState()) || ACTIVE_INTEGER.equals(serverGroups[i].getState())) {
							caS.setUndergoingUpgrade(false);
						}else{
							caS.setUndergoingUpgrade(true);
						}	
						casVector.add(caS);
					}else{
						if(ACTIVE.equals(serverGroups[i].getState()) || ACTIVE_INTEGER.equals(serverGroups[i].getState())) {
							caS.setUndergoingUpgrade(false);
						}else{
							caS.setUndergoingUpgrade(true);
						}	
						// A server listed in several appliance groups ends up with the key and
						// state of the last such group in the array.
						caS.setApplianceGroupName( serverGroups[i].getKey() );
					}
				}
			}
		}	
	}
	public String getModelIdentifier() {
		return "MediaTable";
	}
}
