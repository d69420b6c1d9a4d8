/*
 * Shows a modal dialog for naming a backup host pool and choosing its hosts, which are shown in a
 * BackupHostTablePane table. The caller's ServerGroupInfo and the table's BackupHostTableModel are
 * shared state: the Add to list button writes into both, and OK reads the model's chosen names and
 * server-type map to rebuild the group's server list. OK then validates the result; on success it
 * disables the dialog, shows the wait cursor and fires an "OK" action, and the dialog stays
 * disabled until reset() is called.
 */
package vrts.nbu.admin.config.backuphostpool;

import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JSeparator;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.config.HPConstants;
import vrts.nbu.admin.config.LocalizedConstants;
import vrts.nbu.admin.icache.common.ServerObjectInfo;
import vrts.nbu.admin.icache.devicemgmt.servergroups.dto.IServerGroupServerType;
import vrts.nbu.admin.icache.devicemgmt.servergroups.dto.ServerGroupInfo;
import vrts.nbu.admin.icache.devicemgmt.servergroups.dto.ServerGroupServerInfo;
import vrts.nbu.admin.icache.devicemgmt.servergroups.dto.ServerGroupServerType;
import vrts.shared.utilities.SharedUtil;

public class AddChangeDialog extends CommonBaseDialog implements HPConstants {
   UIArgumentSupplier m_argSupplier = null;
   private JPanel backupHostsPanel = null;
   /**
    * The caller's object, changed in place: Add to list adds servers to it, and OK sets its name
    * and server list before firing "OK".
    */
   public ServerGroupInfo serverGroupInfo = null;
   CommonTextField backupHostPoolName = new CommonTextField();
   CommonTextField manualHostName = new CommonTextField();
   private CommonImageButton m_cmdAddToList;
   /**
    * A value of 1 makes buildInformationPanel prefill the pool name from serverGroupInfo and lock
    * it; any other value leaves the field empty and editable.
    */
   int mode;
   public static final Cursor m_waitCursor = new Cursor(3);
   public static final Cursor m_defaultCursor = new Cursor(0);
   
   /**
    * The fields are assigned before init() because init builds the table and the name panel from
    * serverGroupInfo and mode.
    */
   public AddChangeDialog(Dialog parent,
          String dialogTitle,
          int mode,
          UIArgumentSupplier argSupplier,
          ServerGroupInfo serverGroupInfo)
   {
      super( parent, dialogTitle, true, null);
      m_argSupplier = argSupplier;
      this.mode = mode;
      this.serverGroupInfo = serverGroupInfo;
      init();
   }
   
   /**
    * Sets up the dialog the same way as the Dialog-owned constructor, but for a Frame owner.
    */
   public AddChangeDialog(Frame parent,
           String dialogTitle,
           int mode,
           UIArgumentSupplier argSupplier,
           ServerGroupInfo serverGroupInfo)
   {
     super( parent, dialogTitle, true, null);
     m_argSupplier = argSupplier;
     this.mode = mode;
     this.serverGroupInfo = serverGroupInfo;
     init();
   }
   
   public void init()
   {
      setResizable(true);
      setLayout(new GridBagLayout());
      int gridY = 0;
      
      // Created before the other panels, because the Add to list listener and OK cast this field
      // to BackupHostTablePane and read its model.
      backupHostsPanel = new BackupHostTablePane( m_argSupplier,this, serverGroupInfo );
      CommonLabel hostListName = new CommonLabel( LocalizedConstants.LB_BHP_LIST_NAME);

      GUIHelper.addTo( this, buildInformationPanel(), 0, gridY++, 1, 1, 1.0, 0d, 
         GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
         new Insets( 0, 10, 0, 10 ), 0, 0 );
      GUIHelper.addTo( this, new JSeparator( JSeparator.HORIZONTAL ), 0, gridY++, 1, 1, 1.0, 0d, 
              GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, 
              new Insets( 10, 10, 0, 10 ), 0, 0 );
      GUIHelper.addTo( this, buildManualHostPanel(), 0, gridY++, 1, 1, 1.0, 0d, 
              GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, 
              new Insets( 10, 10, 0, 10 ), 0, 0 );
      GUIHelper.addTo( this, hostListName, 0, gridY++, 1, 1, 1.0, 0d,
              GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, 
              new Insets( 0, 10, 0, 10 ), 0, 0 );			
      // Only the table row has a vertical weight of 1.0, so it takes all extra height when the
      // dialog is resized.
      GUIHelper.addTo( this, backupHostsPanel, 0, gridY++, 1, 1, 1.0, 1.0, 
         GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
         new Insets( 5, 10, 0, 10 ), 1, 1 );
      GUIHelper.addTo( this, createButtonPanel( true, false ), 0, gridY++,
             1, 1, 1.0, 0.0,
             GridBagConstraints.NORTHEAST, 
             GridBagConstraints.HORIZONTAL,
             new Insets( 10, 10, 10, 10 ), 0, 0 );
      
      
      setDefaultButton(okButton_);
      pack();
      // The width follows the packed preferred width, but the height is fixed at 500 pixels
      // whatever the content needs.
      setSize((int)(getPreferredSize().getWidth()),500);
   }
    
   /**
    * Turns the model's chosen host names into ServerGroupServerInfo entries for the pool, stores
    * them and the typed name in serverGroupInfo, and fires "OK" only if isValidInput accepts the
    * result.
    */
   protected void okButton_clicked()  {
	   List<String> servers = ((BackupHostTablePane)backupHostsPanel).backupHostTableModel.getbackupHostListInServerGroup();
	   HashMap<String,Integer> serverNameServerTypeMap = ((BackupHostTablePane)backupHostsPanel).backupHostTableModel.serverNameServerTypeMap;
	   List<ServerGroupServerInfo> serverList = new ArrayList<ServerGroupServerInfo>();
	   // Rejects an empty selection before building anything, so serverGroupInfo is left unchanged
	   // in that case.
	   if(servers.isEmpty()) {
		   CommonBaseDialog.displayNBUErrorMessage(
                   this,
                   this.getTitle(),
                   0,
                   new String[] { DG_Error_Backup_Host_List_Empty });
		   return;
		   }
	   int index = 0;
	   // Entries keep the order of the chosen-names list. For example, with names [hostA, hostB]
	   // and a type map holding only hostA, hostA gets a type from from_ServerGroupType and hostB
	   // gets no server type set.
	   for(index = 0; index < servers.size(); index++) {
		   ServerGroupServerInfo newServer = ServerGroupServerInfo.createEmpty();
		   newServer.setServerGroup(backupHostPoolName.getText());
		   newServer.setServerName(servers.get(index));
		   newServer.setServerGroupType("BackupHostPool");
		   Integer type = serverNameServerTypeMap.get(servers.get(index));
		   if(type != null) {
			   newServer.setServerType(ServerGroupServerType.from_ServerGroupType(type));
		   }
		   serverList.add(newServer);
	   }
	   // The name must be stored first because isValidInput reads it from serverGroupInfo, trims
	   // it and writes it back.
	   serverGroupInfo.setServerGroupName(backupHostPoolName.getText());
	   serverGroupInfo.setOnlyServerList(serverList);
       if(isValidInput(serverGroupInfo))
	   {
           // While the caller handles "OK", the dialog stays disabled with the wait cursor;
           // reset() undoes both.
           setEnabled(false);
           setCursor(m_waitCursor);
           fireActionPerformed("OK");
	   }
   }
     
   /**
    * Only hides the dialog; servers already added to serverGroupInfo by Add to list stay there.
    */
   protected void cancelButton_clicked()  {
       setVisible(false);
   }
    
	/**
	 * Builds the label, hint and pool-name field stacked in one column, and applies the mode rule
	 * to the name field.
	 */
	public JPanel buildInformationPanel(){
		JPanel infoPanel = new JPanel();
		infoPanel.setLayout( new GridBagLayout() );
		CommonLabel backupHostPoolNameLbl = new CommonLabel(LocalizedConstants.LB_BHP_NAME);
		CommonLabel backupHostPoolNameHint = new CommonLabel(LocalizedConstants.LB_BHP_NAME_HINT);
		
		// In edit mode the pool name is fixed
		if(mode == 1) {
			if( serverGroupInfo != null){
				backupHostPoolName.setText(serverGroupInfo.getServerGroupName());
			}
			backupHostPoolName.setEditable(false);
		}
		
		GUIHelper.addTo( infoPanel, backupHostPoolNameLbl, 0, 0,   
	             1,  1, 1.0, 1.0,
	             GridBagConstraints.WEST, GridBagConstraints.NONE,
	             new Insets( 10, 0, 0, 0 ), 0, 0 );
		GUIHelper.addTo( infoPanel, backupHostPoolNameHint, 0, 1,   
	             1,  1, 1.0, 1.0, 
	             GridBagConstraints.WEST, GridBagConstraints.NONE,
	             new Insets( 5, 0, 0, 0 ), 0, 0 );
		GUIHelper.addTo( infoPanel, backupHostPoolName, 0, 2,   
	             1,  1, 1.0, 1.0, 
	             GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
	             new Insets( 5, 0, 0, 0 ), 0, 0 );
		return infoPanel;
	}
	
	/**
	 * Builds the manual host entry row: a text field whose Add to list button adds a named host to
	 * the table once it passes two checks.
	 */
	public JPanel buildManualHostPanel(){
		JPanel panel = new JPanel();
		panel.setLayout( new GridBagLayout() );
		CommonLabel backupHostPoolNameLbl = new CommonLabel(LocalizedConstants.LB_ENTER_HOST_NAME);
		m_cmdAddToList = new CommonImageButton( LocalizedConstants.BT_ADD_TO_LIST);
		m_cmdAddToList.addActionListener(new ActionListener() {
	        public void actionPerformed(ActionEvent e) {
	        	// A host already among the table rows gets an "already exists" message. A host
	        	// missing from the model's host database list gets a "does not exist" message and
	        	// the field is cleared. Otherwise the host is added as a client.
	        	String hostname = manualHostName.getText();
	        	ArrayList<ServerObjectInfo> backupHostList = ((BackupHostTablePane)backupHostsPanel).backupHostTableModel.getBackupHostList();
	        	boolean found = false;
	        	if(hostname != null && !hostname.isEmpty()) {
	        		for (int i=0; i < backupHostList.size(); i++) {
	                    // The comparison is exact and case-sensitive, and the text is not trimmed,
	                    // so " hostA" and "HOSTA" both count as different from "hostA".
	                    if (hostname.equals(backupHostList.get(i).getServerName())) {
	                    	found = true;
	                    	break;
	                    }
	                }
	        		if(!found) {
	        			ArrayList<String> hostList = ((BackupHostTablePane)backupHostsPanel).backupHostTableModel.getHostList();
	        			if(!hostList.contains(hostname)) {
	        				AttentionDialog.showMessageDialog(
	        						getFrame(),
	        						LocalizedConstants.ERR_HOST_DOES_NOT_EXIST_OR_NOT_CONNECTED_TO_MASTER,
	        						AddChangeDialog.this.getTitle(),
	        						2);
	        				manualHostName.setText("");
	        				manualHostName.requestFocus();
	        			} else {
	        				HashMap<String,Integer> serverNameServerTypeMap = ((BackupHostTablePane)backupHostsPanel).backupHostTableModel.serverNameServerTypeMap;
	        				// The new row is always typed as a client, whatever type the host
	        				// really has, and the same client id goes into the shared type map
	        				// that OK reads.
	        				ServerObjectInfo hostInfo = ServerObjectInfo.createEmptyServerObjectInfo();
	        				hostInfo.setServerName(hostname);
	        				hostInfo.setServerType(vrts.nbu.admin.LocalizedConstants.SERVER_TYPE_CLIENT);
	        				hostInfo.setServerTypeAsInt(IServerGroupServerType.CLIENT.getId());
	        				serverNameServerTypeMap.put(hostname, IServerGroupServerType.CLIENT.getId());
	        				// This appends to the model's live row list, so the row appears
	        				// without calling setBackupHostList.
	        				backupHostList.add(hostInfo);
	        				
	        				// The host is also added to serverGroupInfo directly, but its name is
	        				// not added to the model's chosen-names list that OK reads.
	        				ServerGroupServerInfo client = ServerGroupServerInfo.createEmpty();
	        				client.setServerGroup(backupHostPoolName.getText());
	        				client.setServerName(hostname);
	        				client.setServerGroupType("BackupHostPool");
	        				int type = 8;
	        				client.setServerType(ServerGroupServerType.from_ServerGroupType(type));
	        				serverGroupInfo.addServer(client);
	        				
	        				((BackupHostTablePane)backupHostsPanel).resetTable(backupHostList);
	        				((BackupHostTablePane)backupHostsPanel).backupHostTableModel.fireTableDataChanged();
	        				manualHostName.setText("");
	        				manualHostName.requestFocus();
	        			}
	        		} else {
	        			AttentionDialog.showMessageDialog(AddChangeDialog.this.getFrame(),
		        				LocalizedConstants.ERR_HOST_ALREADY_EXISTS,
		        				AddChangeDialog.this.getTitle(),
		        				2);
	        		}
	        	}
	        }
	       });
		
		manualHostName.addTextListener(new TextListener() {
		    public void textValueChanged(TextEvent e) {
		        // Keeps the button enabled only while the field holds at least one character, so
		        // the listener's empty-name check is reached only by other calls.
		        m_cmdAddToList.setEnabled(manualHostName.getText().length()!=0);
		    }
		});
		
		// Starts disabled because the field starts empty.
		m_cmdAddToList.setEnabled(false);
		
		GUIHelper.addTo( panel, backupHostPoolNameLbl, 0, 0,   
	             1,  1, 1.0, 0.0,
	             GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
	             new Insets( 0, 0, 0, 0 ), 0, 0 );
		GUIHelper.addTo( panel, manualHostName, 0, 1,   
	             1,  1, 1.0, 0.0, 
	             GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
	             new Insets( 5, 0, 0, 0 ), 0, 0 );
		GUIHelper.addTo( panel, m_cmdAddToList, 0, 2,   
	             1,  1, 1.0, 0.0, 
	             GridBagConstraints.EAST, GridBagConstraints.NONE,
	             new Insets( 5, 0, 10, 0 ), 0, 0 );
		return panel;
		
	}
    


    /**
     * Undoes the disabled state and wait cursor set by OK, then redraws the table so the dialog
     * can be used again.
     */
    public void reset()  {
        setEnabled(true);
        setCursor(m_defaultCursor);
        resetTable();
    }

    /**
     * Reapplies the static column names to the model and redraws the pane from the model's current
     * row list.
     */
    public void resetTable() {
    	((BackupHostTablePane)backupHostsPanel).backupHostTableModel.setDefaultColums();	
		((BackupHostTablePane)backupHostsPanel).resetTable(((BackupHostTablePane)backupHostsPanel).backupHostTableModel.getBackupHostList());
    }
    
    /**
     * Checks the pool name, then the server list, stopping at the first problem, so at most one
     * message is shown. Returns false and shows that message if input is rejected.
     */
    private boolean isValidInput(ServerGroupInfo info)
    {
       ArrayList<String> errMsg = new ArrayList<String>();
       boolean isValid = true;
       final String VALID_SERVER_GROUP_NAME = "[a-zA-Z][a-zA-Z_0-9]*{1,50}$";
       
       //Trim the groupName
	   info.setServerGroupName(info.getServerGroupName().trim());
	   
	   if(SharedUtil.isBlank(info.getServerGroupName()))
	   {
		   errMsg.add(DG_Error_Backup_Host_Pool_Empty_Name); 
		   isValid = false;
	   }else if (isValid && !info.getServerGroupName().matches(VALID_SERVER_GROUP_NAME)) {
		   errMsg.add(DG_Error_Invalid_Backup_Host_Pool_Name);
		   isValid = false;
		}
	   
	   // Checked only when the name passed, and repeats the empty-list check in okButton_clicked,
	   // here on the built list.
	   if(isValid && info.getServers().isEmpty())
	   {
		   errMsg.add(DG_Error_Backup_Host_List_Empty);
		   isValid = false;
	   } 
       
       String errors[] = new String[errMsg.size()];
       errors = (String[])errMsg.toArray(errors);
       
       if(!isValid)
       {
		   CommonBaseDialog.displayNBUErrorMessage(
			   this,
	           this.getTitle(),
	           0,
	           errors);
	   }
	   
       return isValid;
    }
}
