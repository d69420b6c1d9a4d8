/*
 * Serves as the table model for the backup host pool table. Rows are candidate hosts from a
 * server-object query, kept only when they pass a type, OS and version filter. A separate list
 * holds the names chosen for the pool, seeded from the ServerGroupInfo and flipped one name per
 * setValueAt call. The constructor also requests all host database names into hostList, which the
 * dialog uses to vet hand-typed hosts. The row list, host list and server-type map are
 * package-visible and are read and changed directly by the dialog.
 */
package vrts.nbu.admin.config.backuphostpool;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.table.AbstractTableModel;

import vrts.common.swing.VMultiViewIconModel;
import vrts.common.swing.VMultiViewModel;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.config.LocalizedConstants;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.client.HostDBInfo;
import vrts.nbu.admin.icache.client.adapter.HostWebServiceModelEvent;
import vrts.nbu.admin.icache.client.adapter.IHostWebServiceDelegate;
import vrts.nbu.admin.icache.client.adapter.IHostWebServiceModelListener;
import vrts.nbu.admin.icache.common.ServerObjectInfo;
import vrts.nbu.admin.icache.common.adapter.IServerObjectDelegate;
import vrts.nbu.admin.icache.common.adapter.ServerObjectModelAdapter;
import vrts.nbu.admin.icache.common.adapter.ServerObjectModelEvent;
import vrts.nbu.admin.icache.devicemgmt.servergroups.dto.ServerGroupInfo;
import vrts.nbu.admin.icache.devicemgmt.servergroups.dto.ServerGroupServerInfo;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.shared.utilities.Debug;

public class BackupHostTableModel extends AbstractTableModel implements
		VMultiViewIconModel, VMultiViewModel, LocalizedString {

	/**
	 * Static, so every model instance shares one set of column titles. The order gives the columns
	 * name, type, version, which getValueAt relies on.
	 */
	private static String[] columnNames = { 
			LocalizedConstants.CH_BACKUP_HOST_NAME,
			LocalizedConstants.CH_BACKUP_HOST_TYPE,
			LocalizedConstants.CH_BACKUP_HOST_VERSION
			};
	/**
	 * Names chosen for the pool. OK reads it, and setValueAt adds or removes one name per edit.
	 */
	private List<String> backupHostListInServerGroup = new LinkedList<String>();
	private ServerGroupInfo serverGroupInfo;
	BackupHostTablePane parent;
	/**
	 * Table rows. The server-object listener replaces this reference, while the dialog appends to
	 * it in place.
	 */
	ArrayList<ServerObjectInfo> backupHostList = new ArrayList<ServerObjectInfo>();
	/**
	 * Host names from the host database, filled by HostWebServiceListener; a manual entry must
	 * appear here to be accepted.
	 */
	ArrayList<String> hostList = new ArrayList<String>();
	UIArgumentSupplier m_argSupplier;
	IServerObjectDelegate serverObjectDelegate;
	IHostWebServiceDelegate hostWebServiceDelegate;
	ServerObjectListener serverObjectListener;
	HostWebServiceListener hostWebServiceListener;
	/**
	 * Maps a host name to its integer server type. It is filled by the refresh filter and by
	 * manual adds, and OK reads it to type each server.
	 */
	HashMap<String,Integer> serverNameServerTypeMap = new HashMap<String,Integer>();

	/**
	 * serverGroupInfo must be non-null, since its server list is read at once. The two delegate
	 * requests follow, with listeners that fill the rows and hostList when results arrive.
	 */
	public BackupHostTableModel(BackupHostTablePane parent,UIArgumentSupplier m_argSupplier, ServerGroupInfo serverGroupInfo) {
		this.parent = parent;
		this.m_argSupplier = m_argSupplier;
		this.serverGroupInfo = serverGroupInfo;
		List<ServerGroupServerInfo> serverList = serverGroupInfo.getServers();
		int index = 0;
   	    for(index = 0; index < serverList.size();index++) {
   		   ServerGroupServerInfo serverInfo = serverList.get(index);
   		   backupHostListInServerGroup.add(serverInfo.getServerName());
   	   	}
		
		try {
			serverObjectDelegate = PortalControl.getServerPortal(
					m_argSupplier.getSubject(), m_argSupplier.getServerName())
					.getServerObjectDelegate();
			serverObjectListener = new ServerObjectListener();
			serverObjectDelegate.getServerObjects(serverObjectListener);
			
			hostWebServiceDelegate = PortalControl.getServerPortal(
					m_argSupplier.getSubject(), m_argSupplier.getServerName())
					.getClientDBDelegate();
			hostWebServiceListener = new HostWebServiceListener();
			hostWebServiceDelegate.getAllHosts(hostWebServiceListener);
			
		} catch (Exception exception) {
			Debug.println(8, "Unable to get Server object delegate - "+ exception.getMessage(), true);
		}
	}

	@Override
	public int getColumnCount() {
		return columnNames.length;
	}

	@Override
	public int getRowCount() {
		if (backupHostList != null) {
			return backupHostList.size();
		}
		return 0;
	}

	/**
	 * Ignores aValue and toggles the row's host name. For example, with chosen [h1, h2], an edit
	 * on row h2 leaves [h1], and a second edit appends h2 again. Only the first matching name is
	 * removed.
	 */
	public void setValueAt(Object aValue, int aRow, int aColumn) {
		super.setValueAt(aValue, aRow, aColumn);
		ServerObjectInfo currentServer = (ServerObjectInfo )this.getRowObject(aRow);
		int index = 0;
		boolean removed = false;
		// Toggle the row's host in or out of the server group
		for(index = 0; index < backupHostListInServerGroup.size(); index++) {
			String server = backupHostListInServerGroup.get(index);
			if(currentServer.getServerName().equals(server)) {
				backupHostListInServerGroup.remove(index);
				removed = true;
				break;
			}
		}
		
		if(!removed) {
			backupHostListInServerGroup.add(currentServer.getServerName());
		}
	}

	/**
	 * Column 1 gives the type and column 2 the version, or "-" when the version is null; any other
	 * column index gives the host name.
	 */
	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		if (backupHostList != null) {
			switch (columnIndex) {
			case 1:
				return backupHostList.get(rowIndex).getServerType();
			case 2:
				return backupHostList.get(rowIndex).getServerVersion() != null ? backupHostList.get(rowIndex).getServerVersion() : "-";
			default:
				return backupHostList.get(rowIndex).getServerName();
			}
		}
		return "";
	}

	public Icon getLargeIcon(int rowIndex) {
		return null;
	}

	@Override
	public String getColumnName(int columnIndex) {
		return columnNames[columnIndex];
	}

	public Icon getSmallIcon(int rowIndex) {
		return null;
	}

	/**
	 * Both accessors copy the array, so callers never share it with the model.
	 */
	public static synchronized String[] getColumnNames() {
		return Arrays.copyOf(columnNames, columnNames.length);
	}

	public static synchronized void setColumnNames(String[] columnNames) {
		BackupHostTableModel.columnNames = Arrays.copyOf(columnNames,
				columnNames.length);
	}

	public Object getRowKey(int row) {
		return backupHostList.get(row);
	}

	@Override
	public Object getRowObject(int row) {
		return backupHostList.get(row);
	}

	public String getColumnIdentifier(int columnIndex) {
		return columnNames[columnIndex];
	}

	public String getModelIdentifier() {
		return this.getClass().getName();
	}

	/**
	 * Passes the current static array back in, so the titles are replaced by a copy of themselves.
	 */
	public void setDefaultColums() {
		this.setColumnNames(columnNames);
	}

	/**
	 * Returns the live list, not a copy; the dialog adds rows through it.
	 */
	public ArrayList<ServerObjectInfo> getBackupHostList() {
		return backupHostList;
	}

	public void setBackupHostList(
			ArrayList<ServerObjectInfo> backupHostList) {
		this.backupHostList = backupHostList;
	}

	public ServerGroupInfo getServerGroupInfo() {
		return serverGroupInfo;
	}

	public void setServerGroupInfo(ServerGroupInfo serverGroupInfo) {
		this.serverGroupInfo = serverGroupInfo;
	}
	
	public List<String> getbackupHostListInServerGroup() {
		return backupHostListInServerGroup;
	}

	public ArrayList<String> getHostList() {
		return hostList;
	}

	public void setHostList(ArrayList<String> hostList) {
		this.hostList = hostList;
	}

	class ServerObjectListener extends ServerObjectModelAdapter {

		/**
		 * Rebuilds the rows from the full server-object result, keeping only hosts that pass the
		 * filter below, then notifies the table and redraws the parent pane.
		 */
		public void serverObjectRefreshed(ServerObjectModelEvent event) {
			Debug.println("Inside  serverObjectRefreshed event " + event);
			ServerObjectInfo[] serverObjectInfos = event
					.getCompleteServerObjectInfo();
			Debug.println("Inside serverObjectRefreshed serverObjectInfos "
					+ Arrays.toString(serverObjectInfos));
			ArrayList<ServerObjectInfo> backupHostArrayList = new ArrayList<ServerObjectInfo>();
			boolean valid = false;
			int type = -1;
			int version = Integer.MAX_VALUE;
			for (int i = 0; i < serverObjectInfos.length; i++) {
				type = serverObjectInfos[i].getServerTypeAsInt();
				valid = false;
				// The type must be one of three ids. Then the OS must be exactly "linux" and the
				// version string must parse to an integer of at least 821000.
				if (type == 1
						|| type == 8
						|| type == 3) {
					Debug.println("Backup Host:  "
							+ serverObjectInfos[i].getServerName()
							+ " Server Type: "
							+ serverObjectInfos[i].getServerType()
							+ " OS Type: "
							+ serverObjectInfos[i].getOSType()
							+ " Version: "
							+ serverObjectInfos[i].getServerVersion());
					try {
						// For example, "821000" on linux is kept, "900000" on windows is dropped,
						// and a non-numeric version such as "8.2" throws and is skipped.
						version = Integer.parseInt(serverObjectInfos[i].getServerVersion());
						// Only Linux hosts at or above the minimum version qualify
						if("linux".equals(serverObjectInfos[i].getOSType()) && version >= 821000) {
							valid = true;
						}
					}catch (NumberFormatException ex) {
						ex.printStackTrace();
						continue;
				    }
					
					if(valid) {
						backupHostArrayList.add(serverObjectInfos[i]);
						// Entries are only added here, never cleared, so types from earlier
						// refreshes stay in the map.
						serverNameServerTypeMap.put(serverObjectInfos[i].getServerName(), serverObjectInfos[i].getServerTypeAsInt());
					}
					
				}
			}
			// Replaces the list reference, so rows the dialog added to the old list are no longer
			// shown.
			setBackupHostList(backupHostArrayList);
			fireTableDataChanged();
			parent.resetTable(backupHostList);

		}


		@Override
		public void portalException(PortalExceptionEvent e) {
			Debug.println("Error ServerObjectListener: - " + e.getPortalException());

		}
	}
	
	class HostWebServiceListener implements IHostWebServiceModelListener {
		@Override
        public void portalException(PortalExceptionEvent e) {
			Debug.println("BackupHostTableModel::portalException error in fetching hosts from clientDB: " + e);
			AttentionDialog.showMessageDialog(
   				parent,
   				LocalizedConstants.ERR_FAILED_TO_FETCH_HOST_LIST,
   				parent.parent.getTitle(),
   				2);
        }
		
		@Override
		public void hostListUpdated(HostWebServiceModelEvent event) {
			if(event.getHostList() != null) {
				for(HostDBInfo host : event.getHostList()) {
					hostList.add(host.getHostName());
				}
			}
			Debug.println("Host list: "+hostList);
		}
	}

}
