package vrts.nbu.admin.config;

import java.util.List;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTServerInfo;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTServerIterator;
import vrts.nbu.admin.icache.devicemgmt.servergroups.dto.ServerGroupInfo;
import vrts.nbu.admin.icache.devicemgmt.servergroups.dto.ServerGroupServerInfo;
import vrts.shared.utilities.CollatableString;

/**
 * <code>MediaTableModel</code> provides the data model for the Media server
 * table.
 */
public class MediaTableModel extends HostPropertiesTableModel implements
		LocalizedConstants, HPConstants {
	/**
	 * This order fixes column indexes 0 to 5 for getValueAt, setValueAt and getColumnIdentifier.
	 * getColumnCount reports this array's length, so reordering names means changing all three
	 * switches together.
	 */
	private static String[] columnNames = { CH_Host, CH_OperatingSystem,
			CH_OSType, CH_HostType, CH_Version, CH_Status };
	/** Server group state ACTIVE */
	public static final String ACTIVE = "ACTIVE";
	/** Server group state as integer */
	public static final String ACTIVE_INTEGER = "1";
	/** Server group type Appliance */
	public static final String APPLIANCE = "5";

	/**
	 * Remove the given row and notify the listeners.
	 * 
	 * @param row
	 *            row to remove
	 */
	public void removeRow(int row) {
		// The row leaves the vector before the deletion event fires, so listeners that ask
		// getRowCount during the event already see the smaller count. An index outside 0..size-1
		// throws ArrayIndexOutOfBoundsException before any event is sent.
		casVector.removeElementAt(row);
		fireTableRowsDeleted(row, row);
	}

	/**
	 * Get the config args of the specified row
	 * 
	 * @param rowIndex
	 *            row that we want properties for
	 * @return config args supplier for a specific row
	 */
	public Object getRowObject(int rowIndex) {
		return casVector.elementAt(rowIndex);
	}// getRowObject

	/**
	 * count the number of rows in the model
	 * 
	 * @return row count
	 */
	public int getRowCount() {
		return casVector.size();
	}// getRowCount

	/**
	 * Get the value for a specific row, col index
	 * 
	 * @param row
	 *            table row
	 * @param col
	 *            column
	 * 
	 */
	public Object getValueAt(int row, int col) {
		// Every row must be a ConfigArgsSupplier; any other element throws ClassCastException
		// here. A column with no case below yields null.
		ConfigArgsSupplier caS = (ConfigArgsSupplier) casVector.elementAt(row);

		switch (col) {
		case 0:
			return caS.getHostName();
		case 1:
			return HPDHelper.formatOStype(caS.getOS());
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
		}// switch
		return null;
	}// getValueAt

	/**
	 * get the number of columns
	 * 
	 * @return number of columns
	 */
	public int getColumnCount() {
		return columnNames.length;
	}// getColumnCount

	/**
	 * get the name of the specified column
	 * 
	 * @param columnIndex
	 *            int column index
	 * @return String, name of the column
	 */
	public String getColumnName(int columnIndex) {
		return columnNames[columnIndex];
	}// getColumnNames

	/**
	 * Return the class used for the column values
	 * 
	 * @return Class of the column values
	 */
	public Class getColumnClass() {
		return CollatableString.class;
	}// getColumnClass

	/**
	 * JTable modifier
	 * 
	 * @param row
	 *            row offset
	 * @param col
	 *            column offset
	 * @return boolean is cell editable?
	 */
	public boolean isCellEditable(int row, int col) {
		return false;
	}// isEditable

	/**
	 * JTable Modifier
	 * 
	 * @param val
	 *            the new value
	 * @param row
	 *            row offset
	 * @param col
	 *            column offset
	 */
	public void setValueAt(String val, int row, int col) {
		ConfigArgsSupplier caS = (ConfigArgsSupplier) casVector.elementAt(row);

		switch (col) {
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
			// This column holds an integer, so the text must parse. Null or non-numeric text
			// throws NumberFormatException and leaves the row unchanged.
			caS.setResilentNetworkStatus(Integer.parseInt(val));
			break;
		}// switch
	}// setValueAt

	/*
	 * A media server entry does not have a large icon.
	 */
	public Icon getLargeIcon(int row) {
		return null;
	}// getLargeIcon

	public Object getRowKey(int row) {
		// The row object itself is the key, so two rows share a key only when they hold the same
		// supplier instance.
		return getRowObject(row);
	}// getRowKey

	/*
	 * Icon reflecting the connect state: 1 connected, 2 connect failure,
	 * otherwise unconnected.
	 */
	public Icon getSmallIcon(int rowIndex) {
		ConfigArgsSupplier caS = (ConfigArgsSupplier) getRowObject(rowIndex);
		// A new ImageIcon is built on every call. Any connect state other than 1 or 2, including
		// 0, shows the unconnected icon.
		if (caS.getConnectState() == 1)
			return new ImageIcon(URL_GF_Connected);
		else if (caS.getConnectState() == 2)
			return new ImageIcon(URL_GF_ConnectFailure);
		else
			return new ImageIcon(URL_GF_Unconnected);

	}// getSmallIcon

	/**
	 * this get the column identifier for a single column location
	 * 
	 * @param idx
	 *            column location
	 * @return the identifiers at the column location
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
		}// switch
	}// getColumnIdentifier

	/**
	 * Marks the given FT servers as FT enabled, adding rows for hosts that
	 * are not yet in the table.
	 * 
	 * @param ftServers
	 *            FTServerIterator handle to retrieve the FT servers
	 */

	public void updateMediaTableModel(FTServerIterator ftServers) {
		if (ftServers == null)
			return;
		// Rewinds first so every FT server is visited even if the caller has already walked this
		// iterator.
		ftServers.reset();
		String host;
		FTServerInfo ftServer;
		ConfigArgsSupplier caS;

		while (ftServers.hasNext()) {
			ftServer = ftServers.nextFTServerInfo();
			host = ftServer.getHostName();
			caS = findHost(host);

			// New rows are appended to the end of the vector, and no table event is fired here.
			if (caS == null)// if we do not have it in the table, then we need
				// to add a new row
				casVector.add(new ConfigArgsSupplier(host, null, null, true));
			else
				// we have this host name in our table so enabled the FT flag.
				caS.setFTEnabled(true);

		}
	}// updateMediaTableModel

	/**
	 * Updates the appliance group information of the table entries
	 * 
	 * @param serverGroupInfos
	 *            server groups to retrieve information related to
	 *            appliance servers
	 */
	public void updateMediaTableModel(ServerGroupInfo[] serverGroupInfos) {

		// Clears the group name and upgrade flag on every row first, so a host that has left all
		// appliance groups shows neither afterwards. A null array throws NullPointerException only
		// after this clearing has run.
		for (int casIndex = 0; casIndex < casVector.size(); casIndex++) {
			((ConfigArgsSupplier) casVector.get(casIndex))
					.setApplianceGroupName(null);
			((ConfigArgsSupplier) casVector.get(casIndex))
					.setUndergoingUpgrade(false);
		}// for

		// creating the entries for appliance in mediatable model.
		for (int i = 0; i < serverGroupInfos.length; i++) {
			// Two type values count as appliance: the code "5" and the name "HAAppliance". Both
			// comparisons accept a null type without throwing.
			if (  APPLIANCE.equals(serverGroupInfos[i]
							.getServerGroupType())
					|| "HAAppliance"
							.equals(serverGroupInfos[i].getServerGroupType())) {

				List serverList = serverGroupInfos[i].getServers();
				ServerGroupServerInfo serverInfo;
				for (int j = 0; j < serverList.size(); j++) {
					serverInfo = (ServerGroupServerInfo) serverList.get(j);
					ConfigArgsSupplier caS = findHost(serverInfo
							.getServerName());
					// Set the appliance group name to the group key and the
					// upgrade status from the server group state.
					if (caS == null) {
						caS = new ConfigArgsSupplier(serverInfo.getServerName(), null,null);
						caS.setApplianceGroupName(serverGroupInfos[i].getKey());
						// Any state other than "ACTIVE" or "1", including null, marks the host as
						// undergoing upgrade.
						if (!ACTIVE.equals(serverGroupInfos[i].getState())
									&& !ACTIVE_INTEGER.equals(serverGroupInfos[i]
											.getState())) {
								caS.setUndergoingUpgrade(true);
						} else {
								caS.setUndergoingUpgrade(false);
						}
						
						casVector.add(caS);
					} else {
						if (!ACTIVE.equals(serverGroupInfos[i].getState())
								&& !ACTIVE_INTEGER.equals(serverGroupInfos[i]
										.getState())) {
							caS.setUndergoingUpgrade(true);
						} else {
							caS.setUndergoingUpgrade(false);
						}
						// When a host appears in more than one appliance group, the group
						// processed last supplies its name and upgrade flag.
						caS.setApplianceGroupName(serverGroupInfos[i].getKey());
					}

				}
			}
		}

	}

	public String getModelIdentifier() {
		return "MediaTable";
	}

}// MediaTableModel
