package vrts.nbu.admin.config;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.prefs.Preferences;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.nbu.admin.icache.client.HostDBInfo;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTClientInfo;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTClientIterator;
import vrts.shared.utilities.CollatableString;
import vrts.shared.utilities.HostnameValidator;

/**
 * The model.The default column order is saved into java preferences.
 */

public class ClientTableModel extends HostPropertiesTableModel
                              implements  LocalizedConstants,HPConstants
{

	/**
	 * Created on the first save and reused after that.
	 */
	private Preferences tableRootPrefs;

	//column order defs
	private static final String EMPTY_STRING = "";
	private static final String COL_ORDER_DELIMITER = " ";


    private static String[]	columnNames = { CH_Host, 
						    CH_HostType, 
						    CH_Version,                                                
						    CH_OperatingSystem,
                                                    CH_OSType,
						    CH_CPUArchitecture,
						    CH_HardwareDescription,
						    CH_InstalledEEBs,
						    CH_UUID,
                                                    CH_Servers,
						    CH_Master_Server,
						    CH_Status ,						      
						    CH_Resiliency
						};
    

    /**
     * There is one entry per entry of columnNames, in the same order. This is the order saved when
     * preferences hold none.
     */
    private int[] defaultColumns = {
	    0,	// Host 
            1,  // Host Type 	
            2,  // Version 	
            3,  // Operating System 	
            4,	// OS Type 	
            5,  // CPU Architecture  	
            6,	// hwDescription 	
            7, 	// Installed EEBs	
            8, 	// UUID 
	    -1, 	// Servers 		
	    -1,  	// Master Server 	
	    -1, 	// Status 		
	    -1 		// Resi. Net work Status

  	};

private HashMap ftClientInfoHash;

public ClientTableModel()
{
			// Runs at construction, so the default order is in preferences before the table first
			// reads it.
			saveDefaultColumnOrderPreferences(defaultColumns);
}

public void removeRow(int row)
{
        casVector.removeElementAt(row);
        fireTableRowsDeleted(row, row);
}

/**
 * Adds the hostDB clients to the model.
 * This method calls updateRow for each client: a client already in the
 * table is updated, any other client is added as a new row.
 */
 void addClientsFromHostDB(List<HostDBInfo> clientListFromDB) {

	for (HostDBInfo clientInfo : clientListFromDB) {
   		String servers = null;
		// Server names are joined with commas, so ["a","b"] gives "a,b". An empty list leaves
		// servers null.
		for (String serverName : clientInfo.getServers())
		{
		    if (servers == null) servers = serverName;
		    else servers = servers.concat(",").concat(serverName);
		}

    		ConfigArgsSupplier	client = new ConfigArgsSupplier(
					clientInfo.getHostName(),
					clientInfo.getMasterServer(),
					clientInfo.getOsType(),
					clientInfo.getOsVersion(),
					clientInfo.getCpuArchitecture(),
					clientInfo.getHwDescription(),
					servers,
					clientInfo.getUuid(),
					clientInfo.getInstalledEEBs(),
					clientInfo.getNbuVersion());

    			updateRow(client);
    	}
    }


/**
 * Used to update client rows in the table model. The NBVersion
 * will not get over-written with a zero length string if it is already
 * set. A client not found in the table is added as a new row.*/

 private void updateRow(ConfigArgsSupplier dbClient) {
	boolean found = false;
	int idx = 0;
	for (idx = 0;idx < casVector.size(); idx++) {
		ConfigArgsSupplier	hostClient = (ConfigArgsSupplier) casVector.elementAt(idx);
		// Hosts are matched with HostnameValidator.isSameHost on trimmed names, not plain string
		// equality. Only the first matching row is updated, because the loop breaks there.
		if (!HostnameValidator.isSameHost(hostClient.getHostName().toString().trim(), dbClient.getHostName().toString().trim())) continue;
		found = true;
		hostClient.setHostName(dbClient.getHostName().toString());
		hostClient.setOS(dbClient.getOS().toString());
		hostClient.setMachineType(dbClient.getMachineType().toString());
		hostClient.setCPUArchitecture(dbClient.getCPUArchitecture().toString());
		hostClient.setInstalledEEBs(dbClient.getInstalledEEBs().toString());
		hostClient.setHardwareDescription(dbClient.getHardwareDescription().toString());
       		hostClient.setMasterServer(dbClient.getMasterServer().toString());
       		hostClient.setServers(dbClient.getServers().toString());
       		hostClient.setUUID(dbClient.getUUID().toString());
       		// don't over write a known NB Version with an empty one
       		hostClient.setNBVersion((dbClient.getNBVersion().toString().equals("")) ? hostClient.getNBVersion().toString() : dbClient.getNBVersion().toString());
       		// Marking the row as a host DB entry makes getValueAt show its OS as stored rather
       		// than through HPDHelper.formatOStype.
       		hostClient.setHostDBEntry(true);
       		break;
	}
	// After the break, idx still holds the matched row, so only that row is reported as updated.
	if (!found) addRow(dbClient);
	else fireTableRowsUpdated(idx, idx);

 }
 private void addRow(ConfigArgsSupplier clientFromDB) {

	int     rowCount=getRowCount();
	casVector.addElement(clientFromDB);
	// the new row's index is the row count before the add
	fireTableRowsInserted(rowCount, rowCount);
 }


public Object getRowObject(int rowIndex)
{
        return 	casVector.elementAt(rowIndex);
}

public int getRowCount()
{
        return  casVector.size();
}

public Object getValueAt(int row, int col)
{

        ConfigArgsSupplier caS = (ConfigArgsSupplier) casVector.elementAt(row);

	// Column numbers here must match the order of columnNames, setValueAt and getColumnIdentifier.
	switch(col)
		{
	case 0:	
		return caS.getHostName();
	case 1:
		return caS.getHostType();

	case 2:	
		return caS.getNBVersion();

	case 3:	
		return (caS.isHostDBEntry()) ? caS.getOS() : HPDHelper.formatOStype(caS.getOS());

	case 4:	
		return caS.getMachineType();

	case 5:	
		return caS.getCPUArchitecture();

	case 6:	
		return caS.getHardwareDescription();

	case 7:	
		return caS.getInstalledEEBs();

	case 8:	
		return caS.getUUID();

	case 9:
		return caS.getServers();

	case 10:
		return caS.getMasterServer();

	case 11:
		return caS.getStatus();

	case 12:
		return caS.getResilentNetworkStatus();
	}
	return null;
}

public int getColumnCount()
{
        return  columnNames.length;
}

public String getColumnName(int columnIndex)
{
        return columnNames[columnIndex];
}

public Class getColumnClass()
{
	return CollatableString.class;
}


public void setValueAt(String val, int row, int col)
{
        ConfigArgsSupplier caS = (ConfigArgsSupplier) casVector.elementAt(row);
        switch (col)
       {
       case 0:
	      caS.setHostName(val);
	      // The FT flag is recomputed from ftClientInfoHash. It is false until prepareHash has
	      // filled the map.
	      caS.setFTEnabled(isFATEnabled(val));
	      break;

       case 1:
	      caS.setHostType(val);
	      break;

       case 2:
	      caS.setNBVersion(val);
	      break;

       case 3:
	      caS.setOS(val);
	      break;

       case 4:
	     caS.setMachineType(val);
	     break;

       case 5:
	      caS.setCPUArchitecture(val);
	      break;

       case 6:
	       caS.setHardwareDescription(val);
	       break;

       case 7:
	      caS.setInstalledEEBs(val);
	      break;

       case 8:
	      caS.setUUID(val);
	      break;

       case 9:
	     caS.setServers(val);
	     break;

	case 10:
	     caS.setMasterServer(val);
	     break;

       case 11:
	        caS.setStatus(val);
	        break;

       case 12:
	      // A non-numeric value throws NumberFormatException from Integer.parseInt.
	      caS.setResilentNetworkStatus(Integer.parseInt(val));
	      break;

	default:
		break;
        }
}

public boolean isCellEditable(int r, int c)
{
        return false;
}

/**
 * from interface VTable and from the source objects in the model.
 *
 * @return the icon for the connect state of the row's host.
 */
public Icon getSmallIcon(int rowIndex)
{
        ConfigArgsSupplier        caS = (ConfigArgsSupplier) getRowObject(rowIndex);
        // A connect state of 1 shows connected and 2 shows failure. Any other value shows
        // unconnected.
        if (caS.getConnectState() == 1)
                return  new ImageIcon(URL_GF_Connected);
        else if ( caS.getConnectState()  ==  2)
                return  new ImageIcon(URL_GF_ConnectFailure);
        else
                return  new ImageIcon(URL_GF_Unconnected);
}

/**
 * from interface VTable and from the source objects in the model.
 *
 * @return null, there is no large icon.
 */
public Icon getLargeIcon(int row)
{
        return null;
}

/**
 * from interface VTable and from the source objects in the model.
 *
 * @return the row object
 */
public Object getRowKey(int row)
{
        return getRowObject(row);
}


    public String getColumnIdentifier(int idx) {
	switch(idx) {
		case 0: return("ServerColumn");		
	        case 1:	return("HostsTypeColumn");
		case 2: return(" VersionColumn");
		case 3:	return("OSColumn");
		case 4:	return("MachineTypeColumn");
		case 5:	return("CPUArchitecture");
		case 6:	return("HardwareDescription");
		case 7:	return("InstalledEEBs");
		case 8:	return("UUID");
		case 9: return("Servers");
		case 10: return("MasterServer");
		case 11: return("StatusColumn");
		case 12: return("ResilentNetworkStatus");
	}
	return(null);
    }

/**
 * Maps the host name of each FT client to its FTClientInfo.
 */
    public HashMap prepareHash(FTClientIterator sanClients)
    {
    // A null iterator clears the map, so isFATEnabled returns false for every host afterwards.
    // Duplicate host names keep the last FTClientInfo put.
    if (sanClients == null )
	    ftClientInfoHash = null;
    else 
    {

    ftClientInfoHash = new HashMap();
    while (sanClients.hasNext())
    {
	FTClientInfo ftClient = sanClients.nextFTClientInfo();
    	ftClientInfoHash.put(ftClient.getHostName(),ftClient);
    }
    }
	return ftClientInfoHash;
    }	


    public boolean isFATEnabled(String hostName) {
	if(ftClientInfoHash == null) return false;
	// An exact lookup on the trimmed name is tried first. Only on a miss are all keys scanned with
	// isSameHost. Any match counts as FT enabled.
	FTClientInfo info = (FTClientInfo)ftClientInfoHash.get(hostName.trim());
	if (info == null)
	{
	  Set hostNames = ftClientInfoHash.keySet();
	  Iterator itr = hostNames.iterator();
	  String hostNameInTable;
	  while (itr.hasNext())
	  {
	     hostNameInTable = (String)itr.next();
	     if (HostnameValidator.isSameHost(hostName.trim(),hostNameInTable.trim()))
	     {
	       info = (FTClientInfo)ftClientInfoHash.get(hostNameInTable.trim());
	       break;
    	     }

	   }
		
	}
	if (info != null) 
		return true;
	else 
		return false;
	}

public String getModelIdentifier() {
        return "ClientTable";
    }

 private void saveDefaultColumnOrderPreferences(int[]icolumns) {
        //Get root prefs object and insure nothing starts with
        //unsupported root names
        if (tableRootPrefs == null) {
            //initialize the preferences node
            tableRootPrefs = Preferences.userNodeForPackage(this.getClass());
            // The package node path is checked before any child nodes are created. A path under
            // /vrts/common throws IllegalArgumentException.
            if (tableRootPrefs.absolutePath().startsWith("/vrts/common")) {
                throw new IllegalArgumentException("JVTable VTableModel implementation defined in /vrts/common or sub-directory, not allowed");
            }

            // Orders are stored under the package node, then JVTable, then the model identifier
            // "ClientTable".
            tableRootPrefs = tableRootPrefs.node("JVTable");
            tableRootPrefs = tableRootPrefs.node(getModelIdentifier());
        }
        String value = tableRootPrefs.get("columnOrders",EMPTY_STRING);
        // Preferences are written only when no order is stored, so an order saved earlier survives
        // construction. Each index is followed by a space, e.g. {0, 1, -1} is stored as "0 1 -1 ".
        if (value.equals(EMPTY_STRING)) {
            StringBuffer buffer = new StringBuffer(2 * icolumns.length);
            for (int i = 0; i < icolumns.length; i++) {
                buffer.append( icolumns[i] );
                buffer.append(COL_ORDER_DELIMITER);
            }
            tableRootPrefs.put("columnOrders",buffer.toString());
        }

    }
}
