/*
 * Supplies rows for a checkbox table of backup hosts that can join a server group. The constructor
 * records the group's current member names and asks the server portal for all server objects and
 * all client database hosts. The listener callbacks then filter the server objects down to
 * eligible hosts, swap them in as the row list and hand them to BackupHostTablePane.resetTable.
 * Checked state for each row lives in the pane's checkbox map, while setValueAt keeps a parallel
 * list of member names that the pane reseeds after each reset. Text for columns 3 and 4 is
 * formatted by capitalize and convertVersion.
 */
package vrts.nbu.admin.config.backuphostpool;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import javax.swing.Icon;
import javax.swing.table.AbstractTableModel;

import vrts.common.swing.VMultiViewIconModel;
import vrts.common.swing.VMultiViewModel;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.FeatureToggle;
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

public class BackupHostTableModel extends AbstractTableModel 
	implements VMultiViewIconModel, VMultiViewModel, LocalizedString 
{
    
    /**
     * Static, so every instance shares it; column 0 has an empty title because it holds the
     * selection checkbox.
     */
    private static String[] columnNames = {"",LocalizedConstants.CH_BACKUP_HOST_NAME, LocalizedConstants.CH_BACKUP_HOST_TYPE, 
                                     LocalizedConstants.CH_BACKUP_HOST_OPERATING_SYSTEM_TYPE, 
                                     LocalizedConstants.CH_BACKUP_HOST_VERSION}; 
    /**
     * Names of hosts chosen for the group: seeded from serverGroupInfo in the constructor, flipped
     * by setValueAt and rebuilt by the pane's resetTable.
     */
    private List<String> backupHostListInServerGroup = new LinkedList<>();
    private ServerGroupInfo serverGroupInfo;
	BackupHostTablePane parent;
	/**
	 * Row data, replaced wholesale by setBackupHostList, so row indexes refer to whichever list
	 * was set last.
	 */
	ArrayList<ServerObjectInfo> backupHostList = new ArrayList<>(); 
	/**
	 * Host names gathered from the client database request and filled in by
	 * HostWebServiceListener.
	 */
	ArrayList<String> hostList = new ArrayList<>(); 
	UIArgumentSupplier m_argSupplier;
	IServerObjectDelegate serverObjectDelegate;
	public IHostWebServiceDelegate hostWebServiceDelegate;
	ServerObjectListener serverObjectListener;
	HostWebServiceListener hostWebServiceListener;
	/**
	 * Type, version and OS of every host accepted in serverObjectRefreshed, keyed by server name;
	 * a repeated name overwrites the earlier entry.
	 */
	HashMap<String,Integer> serverNameServerTypeMap = new HashMap<>();
	HashMap<String,String> serverNameNbuVersionMap = new HashMap<>();
	HashMap<String,String> serverNameServerOSTypeMap = new HashMap<>();

	
	public BackupHostTableModel( BackupHostTablePane parent, UIArgumentSupplier argSupplier, ServerGroupInfo serverGroupInfo ) {

        this.parent = parent;
        m_argSupplier = argSupplier;
   		this.serverGroupInfo = serverGroupInfo;
 		List<ServerGroupServerInfo> serverList = serverGroupInfo.getServers();

        // Names go into this model's own list, so later toggles leave serverGroupInfo's server
        // list unchanged.
        int index = 0;
        for (index = 0; index < serverList.size(); index++)

          	{


                ServerGroupServerInfo serverInfo = serverList.get(index); 

                backupHostListInServerGroup.add(serverInfo.getServerName());

          	}
		
		// Results come back through the two listener objects rather than as return values; if any
		// call here throws, the remaining calls are skipped and the exception is only logged.
		try 
    	{            
    		
    		serverObjectDelegate = PortalControl.getServerPortal (m_argSupplier.getSubject(), m_argSupplier.getServerName()).getServerObjectDelegate();
    		
    		serverObjectListener = new ServerObjectListener();
    		
    		serverObjectDelegate.getServerObjects(serverObjectListener);
    		
    		hostWebServiceDelegate = PortalControl.getServerPortal(m_argSupplier.getSubject(), m_argSupplier.getServerName()).getClientDBDelegate();
   		
    		hostWebServiceListener = new HostWebServiceListener();
   		
   		    hostWebServiceDelegate.getAllHosts(hostWebServiceListener);

    	} catch (Exception exception) {
    		
    		Debug.println(8, "Unable to get Server object delegate - " + exception.getMessage(), true);
    	}		

    }

	/** 
	 * getColumnCount
     * Returns the number of columns defined for this table
     */
  	public int getColumnCount() {

		return columnNames.length;
		
	}

	/**
	 * getRowCount
     * Returns the total number of rows displayed in the table
     * This is equal to the number of backup hosts in the list.
     */
	public int getRowCount() {
			
		if(backupHostList != null)
		{
			return backupHostList.size();
		}
		
		return 0;
	}
    
    @Override
	public void setValueAt(final Object aValue, final int aRow, final int aColumn) {
    	// AbstractTableModel's version does nothing and aValue is not stored, so the call only
    	// toggles the row's host name in backupHostListInServerGroup: it removes the first match
    	// if there is one, otherwise it appends the name. Because every call flips membership,
    	// callers must make exactly one call per checkbox change to keep the list in step with the
    	// checked rows.
    	super.setValueAt(aValue, aRow, aColumn);
    	ServerObjectInfo currentServer = (ServerObjectInfo)getRowObject(aRow);
        int index = 0;
        boolean removed = false;
        for (index = 0; index < backupHostListInServerGroup.size(); index++)

        {

                String server = backupHostListInServerGroup.get(index);
                if (currentServer.getServerName().equals(server))

                {

                	backupHostListInServerGroup.remove(index);
                	removed = true;
                	break;
                        
                }

        }

        if (!removed)

        {

        	backupHostListInServerGroup.add(currentServer.getServerName());

        }
        
    }

	/** 
	 * getValueAt
	 * Returns the data to be displayed in the cells of the backup host table
	 */ 
  	public Object getValueAt(int rowIndex, int columnIndex) {
		
  		if(backupHostList != null)
		{
	 		// Column 0 returns an empty string because the pane installs a checkbox renderer and
	 		// editor on that column.
	 		switch (columnIndex) 
	    	{   
				case 0:
					return "";
		        	
	        	case 1:
	    			return backupHostList.get(rowIndex).getServerName();
					
	        	case 2:
	    			return backupHostList.get(rowIndex).getServerType();
	    			
	        	case 3:
	    			return capitalize(backupHostList.get(rowIndex).getOSType());
	    			
	        	case 4:
	        		// A null version shows as "-"; otherwise convertVersion turns a dotless digit
	        		// string such as "830000" into "8.3".
	        		return (backupHostList.get(rowIndex).getServerVersion() != null) ? convertVersion(backupHostList.get(rowIndex).getServerVersion()) : "-";
	    			
	        	default: 
	            		break; 
	        }
        }    
        return "";
	}
	/**
	 * Returns "-" for null; otherwise trims and title-cases only the first character, so " linux"
	 * becomes "Linux" and the rest is left as it is.
	 */
	private String capitalize(String input) 
	{
		if (input == null) {
			// resume with default
			return "-";
		}
		char[] ch = input.trim().toCharArray();
		ch[0] = Character.toTitleCase(ch[0]);
		return new String(ch);
	}
	
    public  Icon getLargeIcon(int rowIndex) {

    	return null;
    }

	
	/** 
	 * getColumnName
     * Returns the localized name of the column displayed 
     */
    public String getColumnName(int columnIndex)
    {
    	return columnNames[columnIndex];
    }
	public Icon getSmallIcon(final int rowIndex) {

		return null;
	}

	/**
	 * Both accessors copy the array, so callers never hold the static array itself; they are
	 * synchronized on the class because that array is static.
	 */
	public static synchronized String[] getColumnNames() 
	{

		return Arrays.copyOf(columnNames, columnNames.length);
	}

	public static synchronized void setColumnNames(final String[] columnNames) 
	{
		BackupHostTableModel.columnNames = Arrays.copyOf(columnNames, columnNames.length);
	}

	/**
	 * The row's ServerObjectInfo doubles as its key, so getRowKey and getRowObject return the same
	 * object.
	 */
	public Object getRowKey(final int row) 
	{
		return backupHostList.get(row);
	}

    
    public Object getRowObject(int row) 
    {
    	return backupHostList.get(row);
	}
    
    public String getColumnIdentifier(int columnIndex) 
    {

    	return columnNames[columnIndex];
	}

	public String getModelIdentifier() 
	{
    	return this.getClass().getName();
	}
	
	/**
	 * setDefaultColums()
	 * Sets the default columns to be displayed in the backup host table.
	 */
	public void setDefaultColums() 
	{
    	// Copies the current static names back onto the static field, so the column titles stay as
    	// they are.
    	setColumnNames(columnNames);
    }

	
	public ArrayList<ServerObjectInfo> getBackupHostList() {
		return backupHostList;
	}
	/**
	 * Only swaps the reference; callers must fire a table event afterwards for the view to pick up
	 * the new rows.
	 */
	public void setBackupHostList(ArrayList<ServerObjectInfo> backupHostList) {
		this.backupHostList = backupHostList;
	}
	public ServerGroupInfo getServerGroupInfo() {
		return serverGroupInfo;
	}
	public void setServerGroupInfo(ServerGroupInfo serverGroupInfo) {
		this.serverGroupInfo = serverGroupInfo;
	}
	
	/**
	 * Returns the live list, which the pane clears and refills directly.
	 */
	public List<String> getbackupHostListInServerGroup() {
		return backupHostListInServerGroup;
	}

	class ServerObjectListener extends ServerObjectModelAdapter
    {
		@Override
		public void serverObjectRefreshed(final ServerObjectModelEvent event) {

			Debug.println("Inside  serverObjectRefreshed event " + event);
			
			ServerObjectInfo[] serverObjectInfos = event.getCompleteServerObjectInfo();
			
			Debug.println("Inside serverObjectRefreshed serverObjectInfos " + Arrays.toString(serverObjectInfos));
			
			// A fresh list is built on each refresh, so the rows reflect only the latest complete
			// set of server objects.
			ArrayList<ServerObjectInfo> backupHostArrayList = new ArrayList<>();
			
			int type = -1;
			int version = Integer.MAX_VALUE;
			
			Set<String> osList = new HashSet<>();
			
			for (int i = 0; i < serverObjectInfos.length; i++)
			{			     					
				type = serverObjectInfos[i].getServerTypeAsInt();

				boolean valid = false;
				
				//masterServer, mediaServer and clients are treated as backup host.
                if (type == 1 || type == 8 || type==3 )
                {  
                	Debug.println("Backup Host:  " + serverObjectInfos[i].getServerName() + " Server Type: " + serverObjectInfos[i].getServerType() +" OS Type: " + serverObjectInfos[i].getOSType() + " Version: " + serverObjectInfos[i].getServerVersion());
                	
                	try
                    {
                		// A version that does not parse as an integer prints a stack trace and the
                		// host is skipped. The OS type must match "linux" or "windows" exactly.
                		// Because && binds tighter than ||, the test reads as (linux and version
                		// at least 830000) or (windows and version at least 910000 and the feature
                		// check passes). So a Linux host at 830000 is accepted whether or not the
                		// feature is enabled, but a Windows host at 920000 only when it is.
                		version = Integer.parseInt(serverObjectInfos[i].getServerVersion());
                				
                		if (("linux").equals(serverObjectInfos[i].getOSType()) && version >= 830000 || ("windows").equals(serverObjectInfos[i].getOSType())  && version >= 910000 && FeatureToggle.isFeatureEnabled(1, m_argSupplier.getServerName())) {
                			
                			valid = true;
                		}
                		
                    }catch(NumberFormatException ex) {
                    	ex.printStackTrace();
                    	continue;
                    }    
                	
    				if(valid)
    				{
    					if (FeatureToggle.isFeatureEnabled(1, m_argSupplier.getServerName()))
    					{
    						
    						// The HashSet keeps one entry per capitalized OS name, which feeds the
    						// dialog's OS combo box below.
    						osList.add(capitalize((serverObjectInfos[i].getOSType())));
    					}

    					backupHostArrayList.add(serverObjectInfos[i]);
    					serverNameServerTypeMap.put(serverObjectInfos[i].getServerName(), serverObjectInfos[i].getServerTypeAsInt());
    					serverNameNbuVersionMap.put(serverObjectInfos[i].getServerName(), serverObjectInfos[i].getServerVersion());
    					serverNameServerOSTypeMap.put(serverObjectInfos[i].getServerName(), serverObjectInfos[i].getOSType());
    				}
                }
			}
			
			// Publishes the accepted hosts and OS names to AddChangeDialog's static fields; combo
			// items are added to whatever the box already holds.
			if(FeatureToggle.isFeatureEnabled(1, m_argSupplier.getServerName())) {
				
				AddChangeDialog.m_backupHostList = backupHostArrayList;
				
				for (String os : osList) {
					AddChangeDialog.osTypeComboBox.addItem(os);
				}
			}
			
			// Replace the rows and notify listeners, then let the pane re-check group members and
			// reset the column layout.
			setBackupHostList(backupHostArrayList);
			fireTableDataChanged();
			parent.resetTable(backupHostList);
			
		}
		
		@Override
        public void portalException(PortalExceptionEvent e) 
        {
        	Debug.println("Error ServerObjectListener: - " + e.getPortalException());
        }
    
    }

	public IHostWebServiceDelegate getHostWebServiceDelegate() {
		return hostWebServiceDelegate;
	}

	public void setHostWebServiceDelegate(IHostWebServiceDelegate hostWebServiceDelegate) {
		this.hostWebServiceDelegate = hostWebServiceDelegate;
	}

	class HostWebServiceListener implements IHostWebServiceModelListener
	{

		@Override
		public void portalException(PortalExceptionEvent e) {
			Debug.println("BackupHostTableModel::portalException error in fetching hosts from clientDB: " + e );
			// Shows the failure over the pane, using the owning dialog's title.
			AttentionDialog.showMessageDialog(parent,LocalizedConstants.ERR_FAILED_TO_FETCH_HOST_LIST, 
					parent.parent.getTitle(),2);
		}

		@Override
		public void hostListUpdated(HostWebServiceModelEvent event) {
			
			// A null host list is ignored; otherwise names are appended to whatever hostList
			// already holds.
			if(event.getHostList()!= null ) 
			{
				for(HostDBInfo host : event.getHostList()) {
					hostList.add(host.getHostName());
				}
			}
			Debug.println("Host list: " + hostList );
			
		}
	}
	
	public ArrayList<String> getHostList() {
		return hostList;
	}

	public void setHostList(ArrayList<String> hostList) {
		this.hostList = hostList;
	}
	
	public static String convertVersion(String version) {
		
		int itr;
        StringBuilder formattedversion = new StringBuilder();
        
        if(version.indexOf(".") != -1 ) {
        	return version;
        }
        
        for( itr = version.length()-1; itr >=0 ; itr--) 
        {
        	if(version.charAt(itr) != '0' ) {
        		break;
        	}
        }
        StringBuilder res = new StringBuilder(version.substring(0, itr+1));
        
        if(res.length() == 1) {
        	res.insert(1, '0');
        }
        
    	int i = 0;
		int j = 0;
		
		// Even output positions take the next digit and odd positions take a dot, so the loop
		// stops right after the last digit and never leaves a trailing dot.
		while(i <res.length())
		{					
			
			if((j&1) == 1) {
				
				formattedversion.insert(j, '.');
			} else {
				formattedversion.insert(j, res.charAt(i++));
			}
			j++;
		}
	
		return formattedversion.toString();
	}
    
	

}
