/*
 * Drives the add/change server group dialog. The constructor wires the dialog, the group portal
 * and a server-object listener. init loads a ServerGroupInfo into a sorted in-group list, fills
 * the view and asks the server portal for all servers without waiting. When the server objects
 * arrive, the not-in-group list is rebuilt without current members, NDMP servers are tracked
 * apart, and the dialog is shown. Add and Remove move entries between the lists and the info; Save
 * copies the view's fields into the info, validates them and submits an add or change, whose
 * success event hides and disposes the dialog.
 */
package vrts.nbu.admin.devicemgmt;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.common.DeviceMgmtInf;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.common.ServerObjectInfo;
import vrts.nbu.admin.icache.common.adapter.IServerObjectDelegate;
import vrts.nbu.admin.icache.common.adapter.ServerObjectModelAdapter;
import vrts.nbu.admin.icache.common.adapter.ServerObjectModelEvent;
import vrts.nbu.admin.icache.common.adapter.ServerObjectModelListener;
import vrts.nbu.admin.icache.devicemgmt.servergroups.adapter.IServerGroupDelegate;
import vrts.nbu.admin.icache.devicemgmt.servergroups.adapter.ServerGroupModelAdapter;
import vrts.nbu.admin.icache.devicemgmt.servergroups.adapter.ServerGroupModelEvent;
import vrts.nbu.admin.icache.devicemgmt.servergroups.dto.ServerGroupInfo;
import vrts.nbu.admin.icache.devicemgmt.servergroups.dto.ServerGroupServerInfo;
import vrts.nbu.admin.icache.devicemgmt.servergroups.dto.ServerGroupServerType;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.ListSorter;
import vrts.shared.utilities.SharedUtil;

public class ServerGroupPresenter implements LocalizedConstants {

    /**
     * Decides whether the server name field is editable and whether saving calls addServerGroup or
     * changeServerGroup.
     */
    private boolean m_IsNew = false;
    /**
     * The group being edited: Add and Remove change its server list directly, and
     * getServerGroupInfo writes the view's fields into it.
     */
    private ServerGroupInfo m_Info = null;
    /**
     * Order matters: the view's selected type index reads this array when saving, and index 1 (the
     * NOM entry) turns on NDMP filtering in serversNotInGroup.
     */
    String m_ServerGroupTypes[] = {
            TYPE_MEDIASHARING, TYPE_NOM, TYPE_AltServerRestore,TYPE_HAAPPLIANCE
    };
    /**
     * Read by the view's selected state index when saving.
     */
    String m_State[] = { STATE_ACTIVE, STATE_INACTIVE };
    /**
     * Kept sorted through ListSorter.insertSorted; the Add and Remove handlers mirror every move
     * into m_Info's server list.
     */
    private ArrayList<ServerGroupServerInfo> m_ServersInGroup = new ArrayList<ServerGroupServerInfo>();
    /**
     * Replaced by the list built in the server-object callback, which removes the group's current
     * members itself.
     */
    private ArrayList<ServerGroupServerInfo> m_ServersNotInGroup = new ArrayList<ServerGroupServerInfo>();
    /**
     * Those entries of the not-in-group list whose type display string is NDMP; used only to hide
     * them while the NOM type is selected.
     */
    private ArrayList<ServerGroupServerInfo> m_NDMPServers = new ArrayList<ServerGroupServerInfo>();

    private ServerGroupDialog m_View = null;
    private ServerGroupListener m_ServerGroupListener = null;
    private IServerGroupDelegate m_ServerGroupPortal = null;
    private DeviceMgmtInf m_DeviceMgmtInf = null;
    private IServerObjectDelegate m_ServerObjectPortal;
    private ServerObjectModelListener m_ServerObjectModelListener;

    /**
     * Builds the dialog over the management frame and gets the server-object delegate for the same
     * subject and server name as the group portal. It registers m_ServerGroupListener so add and
     * change results come back here. The server-object listener is only created here and is handed
     * over on the request in init.
     */
    public ServerGroupPresenter( final DeviceMgmtInf dm, IServerGroupDelegate sgp ) {
    	
        m_DeviceMgmtInf = dm;   // mgmt frame
        m_View = new ServerGroupDialog( m_DeviceMgmtInf.getFrame( ) ); // this is dialog. initialize
        m_ServerGroupPortal = sgp;
        m_ServerObjectPortal = PortalControl.getServerPortal( m_ServerGroupPortal.getSubject(),
        		m_ServerGroupPortal.getServerName( ) )
        		.getServerObjectDelegate( );
        m_ServerGroupListener = new ServerGroupListener( );
        m_ServerGroupPortal.addServerGroupModelListener( m_ServerGroupListener ); 
        m_ServerObjectModelListener = createServerObjectModelListener( );
        m_View.addActionListener( new SaveUpdate( ) );
    }

    /**
     * setNew comes first so the title and name field state are set before the data is loaded. The
     * server request goes last: the dialog is shown from its callback, not from init.
     */
    public void init( boolean isNew, ServerGroupInfo si ) {
    	
        setNew( isNew );
        setServerGroupInfo( si );
        initView( );
        // An existing group's stored type and state codes are mapped to display strings and
        // selected; a new group keeps the view's default selection.
        if ( isNew == false ) {
            m_View.setSelectedServerType( ServerGroupHelper.getGroupType( m_Info.getServerGroupType( ) ) );
            m_View.setSelectedState( ServerGroupHelper.getStateTypeStr( m_Info.getState( ) ) );
        }
        m_ServerObjectPortal.getServerObjects( m_ServerObjectModelListener);

    }

    // if new then server name text box enable
    // if change then disable server name text box
    public void setNew( boolean newServer ) {

        m_IsNew = newServer;
        m_View.enableServerName( newServer );
        // Only an edit changes the title; a new group keeps the dialog's default one.
        if ( m_IsNew == false ) {
            m_View.setTitle( FMT_Change_Server_Group );
        }
    }

    public boolean isNew( ) {

        return m_IsNew;
    }

    // initialize the add. delete the server. enable diable add/delete button.
    private void initView( ) {

        addAddButtonListener( );
        addRemoveButtonListener( );
        addServerInGroupListener( );
        addServerNotInGroupListener( );
        addServerGroupListener( );

        // set the data in the list
        refreshListData( );
    }

    /**
     * Fills the combo boxes, lists and text fields from the current data; both buttons start
     * disabled and an index of -1 clears each list's selection.
     */
    private void refreshListData( ) {

        m_View.setServerType( serverType( ) );
        m_View.setState( states( ) );
        m_View.setServerInGroup( serversInGroup( ) );
        m_View.setServerNotInGroup( serversNotInGroup( ) );
        m_View.setServerName( serverGroupName( ) );
        m_View.setDescription( serverGroupDescription( ) );
        m_View.setAddButtonEnable( false );
        m_View.setRemoveButtonEnable( false );
        m_View.setSelectedServerInGroup( new int[] { -1 } );
        m_View.setSelectedServerNotInGroup( new int[] { -1 } );
    }

    private void addAddButtonListener( ) {

        m_View.addAddButtonListener( new ActionListener( ) {

            public void actionPerformed(ActionEvent ae) {

                Object sel[] = m_View.getSelectedServerNotInGroupObject( );

                // Moves each selected entry from the not-in-group list into the sorted in-group
                // list and into m_Info.
                for(int i=sel.length-1; i>=0; i--) {

                	ServerGroupServerInfo si = (ServerGroupServerInfo)sel[i];
                    
                    // An entry is added only if it was really removed from the not-in-group list,
                    // so a stale selection cannot add a member twice.
                    if ( m_ServersNotInGroup.remove( sel[i] ) ) {
                    	
                        ListSorter.insertSorted( m_ServersInGroup, si, null );
                        m_Info.addServer( si );
                    }
                }
                // The moved entries are no longer selected, so the lists are pushed again and both
                // buttons disabled.
                updateServerList( );
            }
        } );
    }

    private void addRemoveButtonListener( ) {

        m_View.addRemoveButtonListener( new ActionListener( ) {
        	@Override
			public void actionPerformed( ActionEvent ae ) {

                Object sel[] = m_View.getSelectedServerInGroupObject( );

                for ( int i = sel.length - 1; i >= 0; i-- ) {

                    ServerGroupServerInfo si = (ServerGroupServerInfo)sel[i];

                    // Same as Add but in reverse: only entries actually removed from the in-group
                    // list go back to the not-in-group list and out of m_Info.
                    if ( m_ServersInGroup.remove( si ) ) {

                        ListSorter.insertSorted( m_ServersNotInGroup, si, null );
                        m_Info.removeServer( si );
                    }
                }
                updateServerList( );
            }
        } );
    }

    private void addServerInGroupListener( ) {

        m_View.addServerInGroupListener( new ListSelectionListener( ) {
        	@Override
			public void valueChanged( ListSelectionEvent e ) {

                // A selection in the in-group list allows only Remove and clears the other list,
                // so at most one list keeps a selection.
                m_View.setAddButtonEnable( false );
                m_View.setRemoveButtonEnable( true );
                m_View.setSelectedServerNotInGroup( new int[] { -1 } );
            }
        } );
    }

    private void addServerNotInGroupListener( ) {

        m_View.addServerNotInGroupListener( new ListSelectionListener( ) {
        	@Override
			public void valueChanged( ListSelectionEvent e ) {

                // The mirror case: a selection in the not-in-group list allows only Add.
                m_View.setAddButtonEnable( true );
                m_View.setRemoveButtonEnable( false );
                m_View.setSelectedServerInGroup( new int[] { -1 } );
            }
        } );
    }

    private void addServerGroupListener( ) {

        m_View.addServerGroupListener( new ActionListener( ) {
        	@Override
			public void actionPerformed( ActionEvent e ) {

                // The not-in-group list is computed again on this action, because its contents
                // depend on the type selected at that moment.
                m_View.setServerNotInGroup( serversNotInGroup( ) );
            }
        } );
    }

    /**
     * Run after each move: shows both lists again and disables both buttons until a new selection
     * is made.
     */
    private void updateServerList( ) {

        m_View.setServerInGroup( serversInGroup( ) );
        m_View.setServerNotInGroup( serversNotInGroup( ) );
        m_View.setAddButtonEnable( false );
        m_View.setRemoveButtonEnable( false );
    }

    private Object[] serverType( ) {

        return m_ServerGroupTypes;
    }

    private Object[] states( ) {

        return m_State;
    }

    private ServerGroupServerInfo[] serversInGroup( ) {

        return m_ServersInGroup.toArray( new ServerGroupServerInfo[0] );
    }

    private String serverGroupName( ) {

        return m_Info.getServerGroupName( );
    }

    private String serverGroupDescription( ) {

        return m_Info.getDescription( );
    }

    private ServerGroupServerInfo[] serversNotInGroup( ) {
    	
	 	// With the NOM entry (index 1) selected, a copy of the list without the NDMP servers is
	 	// returned and the backing list stays whole, so choosing another type brings them back.
	 	// Example: not-in-group {a, b(NDMP), c} with NOM selected shows {a, c}.
	 	if ( m_ServerGroupTypes[m_View.getSelectedServerType()] == m_ServerGroupTypes[1] ) { // NOM group: NDMP servers are not offered
	 		ArrayList<ServerGroupServerInfo> tempList = new ArrayList<ServerGroupServerInfo>( m_ServersNotInGroup );
	 		tempList.removeAll ( m_NDMPServers );
	 		return tempList.toArray( new ServerGroupServerInfo[0] );	 		
	 	} else {	 
        return m_ServersNotInGroup.toArray( new ServerGroupServerInfo[0] );
	 	}	 	
   }

    /**
     * Not a plain getter: each call copies name, description, type and state from the view into
     * m_Info. It runs for validation, for saving and in the server-object callback.
     */
    public ServerGroupInfo getServerGroupInfo( ) {

        m_Info.setServerGroupName( m_View.getServerName( ) );
        m_Info.setDescription( m_View.getDescription( ) );
        // The selected index gives a display string, and ServerGroupHelper turns it into the
        // stored type code; the state is handled the same way below.
        m_Info.setServerGroupType( ServerGroupHelper.getServerGroupType( m_ServerGroupTypes[m_View.getSelectedServerType( )] ) );
        m_Info.setState( ServerGroupHelper.getState( m_State[m_View.getSelectedState( )] ) );
        return m_Info;
    }

    private void setServerGroupInfo( ServerGroupInfo si ) {

        m_Info = si;
        m_ServersInGroup.clear( );

        List<ServerGroupServerInfo> list = si.getServers( );

        // Each member of the group is inserted in sorted order and taken out of the not-in-group
        // list, so no server is in both lists.
        for ( int i = 0; i < list.size( ); i++ ) {

            ServerGroupServerInfo info = (ServerGroupServerInfo)list.get( i );
            ListSorter.insertSorted( m_ServersInGroup, info, null );
            m_ServersNotInGroup.remove( info );
        }
    }

    /**
     * Takes the given list as the not-in-group list (it is not copied) and rebuilds m_NDMPServers
     * from it.
     */
    private void setServerNotInGroup( ArrayList<ServerGroupServerInfo> servers ) {

        m_ServersNotInGroup = servers;

        m_NDMPServers.clear();
        
        for( int i = 0; i < m_ServersNotInGroup.size(); i++ ) {
        	
        	ServerGroupServerInfo info =  m_ServersNotInGroup.get(i);
        	
        	// Matches on the type's display string, while getSelectedNDMPServers matches getName
        	// without regard to case.
        	if (info.getServerType().getServerGroupDisplayString().equals( SERVER_TYPE_NDMP ) ) {
        		
        		m_NDMPServers.add( info );
        	}
        }
    }

    public ServerGroupDialog getView( ) {

        return m_View;
    }

    /**
     * Checks every rule instead of stopping at the first failure: a name that is not blank, a
     * description that is not blank, at least one server, and no NDMP servers in NOM or
     * HAAppliance groups. All messages appear in one error dialog with status 0, and false is
     * returned if any rule failed.
     */
    private boolean isValidInput( ServerGroupInfo serverGroupInfo_ ) {
        boolean isValid = true;
        ArrayList<String /*message*/> errMsg = new ArrayList<String>( );
        String errors[] = {};
        if ( SharedUtil.isBlank( serverGroupInfo_.getServerGroupName( ))){
        	errMsg.add(ERROR_Invalid_Server_Group_name);
            isValid = false;
        }
        if ( SharedUtil.isBlank( serverGroupInfo_.getDescription( ))){
        	errMsg.add(ERROR_Invalid_Server_Group_desc);
            isValid = false;
        }
        if (serverGroupInfo_.getServers().size()== 0) {
        	errMsg.add(ERROR_Servers_Not_Selected_Server_Group_name);
            isValid = false;
        }
        
        // NDMP servers are not allowed in NOM or HA appliance groups
        if ( serverGroupInfo_.getServerGroupType( ).equals( TYPE_NOM ) || "HAAppliance".equals( serverGroupInfo_.getServerGroupType( ) ) ) {
        	// a[0] holds the group type and a[1] the NDMP names, both put into the
        	// ERROR_Invalid_Servers_Selected text.
        	String a[] = new String[2];
    		a[0] = serverGroupInfo_.getServerGroupType( );
        	String str = getSelectedNDMPServers( serverGroupInfo_.getServers( ) );
        	// An empty string means no NDMP server was selected.
        	if ( str.length() > 0 ) {
        		a[1] = str;
        		errMsg.add( SharedUtil.format( ERROR_Invalid_Servers_Selected, a ));
                isValid = false;        		
        	}
        }
        
        
        // Because errors has length zero, toArray returns a new array sized to errMsg.
        errors = errMsg.toArray(errors);
        if (!isValid) {
			CommonBaseDialog.displayNBUErrorMessage( m_View,  m_View.getTitle(), 0, errors );
		}
        
        return isValid;
    }
    
    /**
     * Puts a newline before each NDMP server name. Example: ndmp1, media1, ndmp2 gives
     * "\nndmp1\nndmp2"; with no NDMP server the result is "".
     */
    private String getSelectedNDMPServers( List list ) {
    	StringBuffer servers = new StringBuffer();
    	
        ServerGroupServerInfo []info = new ServerGroupServerInfo[0];
        info = (ServerGroupServerInfo[]) list.toArray(info);
    	for ( int i = 0; i < info.length; i++ ) {
    		if ( SERVER_TYPE_NDMP.equalsIgnoreCase( info[i].getServerType().getName( ) ) ) {
    			servers.append("\n");
                servers.append(info[i].getServerName()); 
    		}
    	}
    	return servers.toString();
    }
        
    class SaveUpdate implements ActionListener {
        public void actionPerformed( ActionEvent event ) {

            // The group is submitted only after validation passes; on failure the dialog stays
            // open with its errors shown.
            if(isValidInput(getServerGroupInfo())) {
            	
    			saveUpdate( );
            }
        }

        private void saveUpdate( ) {

            ServerGroupInfo si = getServerGroupInfo( );
            
        	// The wait cursor stays on until m_ServerGroupListener's success or exception callback
        	// turns it off.
        	m_View.setWaitCursor( true );

            if ( isNew( ) ) {

                m_ServerGroupPortal.addServerGroup( si, m_ServerGroupListener );
            } else {

                m_ServerGroupPortal.changeServerGroup( si, m_ServerGroupListener );
            }
        }
    }

    /**
     * On success it hides and disposes the dialog and unregisters itself. On an exception it only
     * clears the cursor and shows the portal's status and messages, leaving the dialog open and
     * the listener registered so the user can retry.
     */
    class ServerGroupListener extends ServerGroupModelAdapter {
        public void serverGroupAdded( ServerGroupModelEvent event ) {
            finishThread( );
        }

        public void serverGroupChanged( ServerGroupModelEvent event ) {
            finishThread( );
        }
        public void portalException( PortalExceptionEvent event ) {
            m_View.setWaitCursor( false );
			CommonBaseDialog.displayNBUErrorMessage( m_View, m_View.getTitle(), event.getPortalException().getStatusCode(), event
					.getPortalException().getMessages());
        }
        
        /**
         * Unregistering here stops later group-model events from reaching this disposed dialog.
         */
        private void finishThread() {
        	getView( ).setVisible( false );
			getView( ).dispose( );
			m_ServerGroupPortal.removeServerGroupModelListener( m_ServerGroupListener );
			m_View.setWaitCursor( false );        	
        }
    }
    
        /**
         * The returned listener turns each server object into a ServerGroupServerInfo (name, and a
         * type mapped from the int code). It removes servers already in the group, stores the rest
         * as the not-in-group list, shows the dialog and clears the frame's wait cursor. On a
         * portal exception it only logs and clears the cursor, so the dialog is not shown.
         */
        private ServerObjectModelListener createServerObjectModelListener() {
				return new ServerObjectModelAdapter() {
					@Override
					public void serverObjectRefreshed( ServerObjectModelEvent event_ ) {
						Debug.println("Inside  serverObjectRefreshed event " + event_);
						ServerObjectInfo[] serverObjectInfos = event_.getCompleteServerObjectInfo( );
						Debug.println("Inside  serverObjectRefreshed serverObjectInfos " +Arrays.toString(serverObjectInfos));
						ArrayList<ServerGroupServerInfo> serverList = new ArrayList<ServerGroupServerInfo>();
						for(int i=0; i < serverObjectInfos.length;i++){
							ServerGroupServerInfo info = m_ServerGroupPortal.createEmptyServerGroupServer();
							info.setServerName(serverObjectInfos[i].getServerName());
							info.setServerType(ServerGroupServerType.from_ServerGroupType(serverObjectInfos[i].getServerTypeAsInt()));
							serverList.add(info);
						}

						ServerGroupServerInfo serverGroupServerInfos[] = new ServerGroupServerInfo[0];
						serverGroupServerInfos = serverList.toArray(serverGroupServerInfos);
						ArrayList<ServerGroupServerInfo> servers = new ArrayList<ServerGroupServerInfo>();
						// Copies the built entries into a new list that becomes the not-in-group
						// list.
						for(int i =0; i < serverGroupServerInfos.length; i++) servers.add(serverGroupServerInfos[i]);
						// Remove the servers that are already in the server group
						servers.removeAll(getServerGroupInfo().getServers());
						// Update the Server Not In Group list
						setServerNotInGroup(servers);
						// Filtered by the type selected now, as on any type change.
						m_View.setServerNotInGroup( serversNotInGroup( ) );
						// The dialog is first shown here, once the server list is known.
						m_View.packAndShow();
						((DeviceMgmt)m_DeviceMgmtInf).setWaitCursor( false );
					}

					@Override
					public void portalException( PortalExceptionEvent e ) {
						Debug.println("Error " + e.getPortalException());
						((DeviceMgmt)m_DeviceMgmtInf).setWaitCursor( false );
					}
				};
		
        }
}
