package vrts.nbu.admin.devicemgmt;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Hashtable;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.TableDialog;
import vrts.nbe.ConsoleStateEvent;
import vrts.nbe.ConsoleStateHandler;
import vrts.nbe.ConsoleStateListener;
import vrts.nbe.ConsoleStateOptionalVetoException;
import vrts.nbe.ConsoleStateVetoException;
import vrts.nbu.admin.common.DeviceMgmtInf;
import vrts.nbu.admin.icache.PortalConstants;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.devicemgmt.servergroups.adapter.IServerGroupDelegate;
import vrts.nbu.admin.icache.devicemgmt.servergroups.dto.ServerGroupInfo;
import vrts.nbu.admin.icache.misc.adapter.DeviceModelListener;
import vrts.shared.utilities.Debug;

/**
 * This class handles creation of new server group , changing properties 
 * of existing server group and deleting server group.
 *
 */

public class ServerGroupAction extends DeviceMgmtAction implements PortalConstants, LocalizedConstants {

    
	private IServerGroupDelegate m_ServerGroupDelegate = null;
	private DeviceMgmt.ServerGroupListener m_ServerGroupListener = null;
	/**
	 * Static, so it is shared by every instance. It holds one change presenter per group name.
	 * Entries are replaced here but never removed.
	 */
	static private Hashtable m_serverGroupDialogs = new Hashtable();
	
	/**
     * Constructor
     * @param deviceMgmtInf       => Root object's implementation object ,
     * @param deviceModelListener => data
     * @param serverPortal        => portal
     * @param serverGroupListener_
     * 
     * Constructor sets variables and registers a console state listener.
     */
    public ServerGroupAction(DeviceMgmtInf deviceMgmtInf,DeviceModelListener deviceModelListener,
    				ServerPortal serverPortal,DeviceMgmt.ServerGroupListener serverGroupListener_){
        super(deviceMgmtInf,serverPortal);
       
        m_ServerGroupListener = serverGroupListener_;
        m_ServerGroupDelegate = serverPortal.getServerGroupDelegate();
        // Each instance registers its own listener, which checks the shared table of open dialogs.
        ConsoleStateHandler.addConsoleStateListener(new HandleConsoleState()) ;
    }
    
    
    /**
     * Button listener
     */
    public void actionPerformed( ActionEvent event){
    	// if its action is a new server group
        if ( event.getActionCommand().equals( "new-server-group" ) || event.getActionCommand().equals( "new" ) ){
            //Understand that a request to show Add Server Group Settings dialog has been made.
            ((DeviceMgmt)deviceMgmtInf_).setWaitCursor(true);
            handleNew();
            
        // if it's action is to  change
        } else if ( event.getActionCommand().equals( "change-server-group" ) || event.getActionCommand().equals( "change" ) ){
            //Understand that a request to show Change Server Group Settings dialog has been made.
            ((DeviceMgmt)deviceMgmtInf_).setWaitCursor(true);
            handleChange();
            
        } else if ( event.getActionCommand().equals( "delete-server-group" ) || event.getActionCommand().equals( "delete" ) ){
            //Understand that a request to delete Server Group  has been made.
            ServerGroupInfo[] serverGroupInfo = ( ServerGroupInfo[] ) deviceMgmtInf_.getSelectedObjects();
            // If any selected group is an HAAppliance group, the whole deletion is refused and no
            // group is deleted.
            boolean flag_SureScale= false;
            for(int i=0;i<serverGroupInfo.length;i++){
            	String[] row = new String[]{serverGroupInfo[i].getServerGroupName(),serverGroupInfo[i].getServerGroupType()};
            	if("HAAppliance".equals(serverGroupInfo[i].getServerGroupType())){
            		flag_SureScale = true;
            		break;
            	}
            }
            if(flag_SureScale){
            	AttentionDialog.showMessageDialog(deviceMgmtInf_.getFrame(),ERRORMSG_CONFIRM_HA_SERVER_GROUP_DELETION,DG_DELETE_SERVER_GROUP,0);
            	return;
            }
            
            ConfirmDialog confirm = new ConfirmDialog(serverGroupInfo);
            confirm.show();
        }
    }
    
	/**
     * Pop up dialog for New Server Group.
     */
    private void handleNew()
    {
    	ServerGroupInfo info = m_ServerGroupDelegate.createEmptyServerGroup();
        ServerGroupPresenter presenter_ = new ServerGroupPresenter(deviceMgmtInf_,m_ServerGroupDelegate);
        presenter_.init(true,info);
    }
    
    /**
     * Pop up dialog for Change Server Group.
     */
    private void handleChange()
    {
    	ServerGroupInfo info = (ServerGroupInfo)deviceMgmtInf_.getSelectedObject();
    	// Works on a copy so edits in the dialog do not change the selected object until saved.
    	info = (ServerGroupInfo)info.clone();
        if("HAAppliance".equals(info.getServerGroupType())){
        	((DeviceMgmt)deviceMgmtInf_).setWaitCursor(false);
        	AttentionDialog.showMessageDialog(frame,ERRORMSG_CONFIRM_HA_SERVER_GROUP_CHANGE,FMT_Change_Server_Group,0);
        	return;
        }
         
        ServerGroupPresenter presenter_ = (ServerGroupPresenter)m_serverGroupDialogs.get(info.getServerGroupName());
        // Reuses the open dialog for the same group name. A hidden one is replaced by a new
        // presenter.
        if(presenter_ != null && presenter_.getView().isVisible()) {
        	presenter_.getView().toFront();
        	((DeviceMgmt)deviceMgmtInf_).setWaitCursor(false);
        }else{
            presenter_ = new ServerGroupPresenter(deviceMgmtInf_,m_ServerGroupDelegate);
            m_serverGroupDialogs.put(info.getServerGroupName(),presenter_);
            presenter_.init(false,info);
        }
    }
    
    /**
     * Class for a dialog window which appears when user asks for 
     * deleting server groups.
     * 
     * It displays names of server groups and respective server group types.
     * User has to confirm to delete all the server groups at a time.
     */
    class ConfirmDialog implements ActionListener
	{
	    private ServerGroupInfo[] serverGroupInfo;
		private TableDialog comfirmDialog = null;
		
		ConfirmDialog(ServerGroupInfo[] serverGroupInfo )
		{
		    this.serverGroupInfo = serverGroupInfo;
		}
		
		public void actionPerformed( ActionEvent ae )
		{			
			// user confirms the deletion.
            ((DeviceMgmt)deviceMgmtInf_).showBusyAnimation();
            for(int i=0;i<serverGroupInfo.length;i++){                
                // Requests go out one group at a time, in selection order. Each result is reported
                // through m_ServerGroupListener.
                m_ServerGroupDelegate.deleteServerGroup(serverGroupInfo[i], m_ServerGroupListener);
            }
			
			// The dialog is hidden only after every delete request has been issued.
			comfirmDialog.setVisible(false);
		}
		
		public void show(){
		    
			String[] headers ={ vrts.nbu.LocalizedConstants.CH_Sever_Group, vrts.nbu.LocalizedConstants.CH_Server_Group_Type} ;
		    comfirmDialog  =  new TableDialog( deviceMgmtInf_.getFrame(),
			                        DG_DELETE_SERVER_GROUP,
			                        TableDialog.DEFAULT_IMAGE,
			                        ST_Deleting_following_server_groups,
									headers,
								    false,
									this,
									true,
									ST_Are_you_sure_to_delete_following_server_groups,
									false )
		    {
		        /**
		         * selects the first row in the 'dialogTable_'.
		         */
		        public void selectAllRows()
		        {
		            // Overridden to select only the first row, so the table never starts with all
		            // rows selected.
		            if( (null != dialogTable_) &&
		                dialogTable_.getRowCount() > 0 )
		            {
		                dialogTable_.setSelectedViewRows(new int[] {0});
		            }
		        }
		    };

			// Cleared first so rows from an earlier show are not listed twice.
			comfirmDialog.removeRows();
			for(int i=0;i<serverGroupInfo.length;i++){                
			    String[] row = new String[]{serverGroupInfo[i].getServerGroupName(),serverGroupInfo[i].getServerGroupType()};
			    comfirmDialog.addRow(row);
			}
			comfirmDialog.selectAllRows();
			comfirmDialog.setVisible(true);
		}	
	}
    
    /**
     * Offers an optional veto on a console state change while any change dialog is visible, so
     * open edits are not silently dropped.
     */
    class HandleConsoleState implements ConsoleStateListener
    {

        public void consoleStateChangeRequested(ConsoleStateEvent e) throws ConsoleStateVetoException, ConsoleStateOptionalVetoException
        {
           Debug.println("consoleStateChangeRequested.....");
           Enumeration enum_ = m_serverGroupDialogs.keys();
           while ( enum_.hasMoreElements() )
           {
           	ServerGroupPresenter presenter = (ServerGroupPresenter) m_serverGroupDialogs.get( enum_.nextElement());
           	if(presenter.getView()!= null && presenter.getView().isVisible())
           	{
           	    	throw new ConsoleStateOptionalVetoException( ERROR_Server_Group_dialog_open );
           	}
           }
        }

        public void consoleStateChangeWillOccur(ConsoleStateEvent e)
        {
            Debug.println("consoleStateChangeWillOccur.....");
        }

        public void consoleStateChangeCancelled(ConsoleStateEvent e)
        {
            Debug.println("consoleStateChangeCancelled.....");
        }        
        
    }

   }
