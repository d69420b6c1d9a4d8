/*
 * Runs a modal dialog that builds or edits a backup host pool, a named server group whose members
 * are shown in a BackupHostTablePane. The user names the pool and adds hosts, either by typing a
 * host name or, when feature toggle 1 is on for the server, by filtering the table by OS type
 * through a combo box. On OK the chosen hosts are checked for a known OS that suits any selected
 * NAS protocol and for a single common OS, then written into the shared ServerGroupInfo before an
 * "OK" action event is fired. The dialog disables itself and shows a wait cursor until reset() is
 * called.
 */
package vrts.nbu.admin.config.backuphostpool;

import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Dimension;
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

import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;

import vrts.common.swing.JVLabel;
import vrts.common.swing.JVRadioButton;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.FeatureToggle;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.config.HPConstants;
import vrts.nbu.admin.config.LocalizedConstants;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.client.HostDBInfo;
import vrts.nbu.admin.icache.client.adapter.IHostWebServiceDelegate;
import vrts.nbu.admin.icache.common.ServerObjectInfo;
import vrts.nbu.admin.icache.devicemgmt.servergroups.dto.IServerGroupServerType;
import vrts.nbu.admin.icache.devicemgmt.servergroups.dto.ServerGroupInfo;
import vrts.nbu.admin.icache.devicemgmt.servergroups.dto.ServerGroupServerInfo;
import vrts.nbu.admin.icache.devicemgmt.servergroups.dto.ServerGroupServerType;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;

/**
 * Implements HPConstants so the DG_Error_* message keys can be used unqualified.
 */
public class AddChangeDialog extends CommonBaseDialog implements HPConstants {
    
     UIArgumentSupplier m_argSupplier = null;
    
     private JPanel backupHostsPanel = null;
     
     /**
      * Pool being built or edited. okButton_clicked replaces its name and server list, and the
      * manual add button appends clients to it directly.
      */
     public ServerGroupInfo serverGroupInfo = null;
     
     CommonTextField backupHostPoolName = new CommonTextField();
     
     CommonTextField manualHostName = new CommonTextField();
     
     private CommonImageButton m_cmdAddToList;
     
     public JVLabel osTypeLabel;
     
     /**
      * Static, so one combo box is shared by every instance of this dialog; each call to
      * buildManualHostSelectionPanel replaces it.
      */
     public static JComboBox<String> osTypeComboBox = null;
     
     
     /**
      * Static list that the OS filter reads as the full, unfiltered set of hosts; the table is
      * reset from it when "All" is selected.
      */
     public static ArrayList<ServerObjectInfo> m_backupHostList = new ArrayList<ServerObjectInfo>();
     
     /**
      * NAS protocol buttons, which are only set by the Frame constructor; when they are null,
      * okButton_clicked skips the NFS and SMB compatibility checks.
      */
     private vrts.common.swing.JVRadioButton m_rdoNasNfs = null;
     
     private vrts.common.swing.JVRadioButton m_rdoNasSmb = null;
     
    
     /**
      * A value of 1 is change mode, which fills in and locks the pool name; any other value leaves
      * the name editable.
      */
     int mode;
     
     /**
      * Shared cursors: okButton_clicked shows the wait cursor and reset() restores the default
      * one.
      */
     public static final Cursor m_waitCursor = new Cursor(Cursor.WAIT_CURSOR);
     
     public static final Cursor m_defaultCursor = new Cursor(Cursor.DEFAULT_CURSOR);
     
      
     
     
     /**
      * Opened from another dialog; no NAS buttons are passed, so only the OS presence and same-OS
      * checks apply on OK.
      */
     public AddChangeDialog(final Dialog parent, final String dialogTitle, final int mode,final UIArgumentSupplier argSupplier,final ServerGroupInfo serverGroupInfo) {
          super(parent, dialogTitle, true,null);
          this.m_argSupplier = argSupplier;
          this.mode = mode;
          this.serverGroupInfo = serverGroupInfo;
          init();
     }

     /**
      * Opened from a frame with the NAS protocol radio buttons, whose selection decides which
      * backup host OS types are rejected on OK.
      */
     public AddChangeDialog(Frame parent, String dialogTitle, final int mode, final UIArgumentSupplier argSupplier, final ServerGroupInfo serverGroupInfo,JVRadioButton rdoNasNfs, JVRadioButton rdoNasSmb) {
          super(parent, dialogTitle, true,null);
          this.m_argSupplier = argSupplier;
          this.mode = mode;
          this.serverGroupInfo = serverGroupInfo;
          this.m_rdoNasNfs = rdoNasNfs;
          this.m_rdoNasSmb = rdoNasSmb;
          init();
     }
     
     /**
      * Initializes the Add/Change Backup Host Pool dialog Box for Backup Host
      * Pool Config.
      */
     public void init() {
          setResizable(true);
          setLayout(new GridBagLayout());

          // Grid row counter; each component takes the next row, so leaving out the optional
          // selection panel moves every later row up by one.
          int gridY = 0;

          
          // Built first because getIncreasedWidth and every listener below cast this field to
          // BackupHostTablePane to reach its table model.
          backupHostsPanel = new BackupHostTablePane(m_argSupplier,this,serverGroupInfo);

          final CommonLabel hostListName = new CommonLabel(LocalizedConstants.LB_BHP_LIST_NAME);

          final MultilineLabel bhpHelpText = new MultilineLabel(LocalizedConstants.BHP_HELP_TEXT);
          
          GUIHelper.addTo(this, buildInformationPanel(), 0, gridY++, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.BOTH, new Insets(0, 10, 0, 10), 0, 0);

          GUIHelper.addTo(this, new JSeparator(SwingConstants.HORIZONTAL), 0, gridY++, 1, 1, 1.0, 0.0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(10, 10, 0, 10), 0, 0);

          GUIHelper.addTo(this, buildManualHostPanel(), 0, gridY++, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.HORIZONTAL, new Insets(10, 10, 0, 10), 0, 0);

           GUIHelper.addTo(this, hostListName, 0, gridY++, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
                                   GridBagConstraints.BOTH, new Insets(0, 10, 0, 10), 0, 0);
          
         // The OS type filter row is only added when feature toggle 1 is enabled for the connected
         // server.
         if(FeatureToggle.isFeatureEnabled(1,m_argSupplier.getServerName())){ 
        	   GUIHelper.addTo(this, buildManualHostSelectionPanel(), 0, gridY++, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
                       GridBagConstraints.HORIZONTAL, new Insets(10, 10, 10, 10), 0, 0);
         }
          

          // Only this row has a vertical weight of 1.0, so the host table takes up any extra
          // height when the dialog is resized.
          GUIHelper.addTo(this, backupHostsPanel, 0, gridY++, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.BOTH, new Insets(5, 10, 0, 10), 1, 1);

          GUIHelper.addTo(this, bhpHelpText, 0, gridY++, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHEAST,
                    GridBagConstraints.HORIZONTAL, new Insets(5, 10, 10, 10), 0, 0);

          GUIHelper.addTo(this, createButtonPanel(true, false), 0, gridY++, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHEAST,
                    GridBagConstraints.HORIZONTAL, new Insets(10, 10, 10, 10), 0, 0);

          // Pressing Enter triggers okButton_clicked.
          setDefaultButton(okButton_);

          // setSize runs after pack and overrides the packed size; the height is fixed at 600 and
          // the width comes from getIncreasedWidth.
          pack();
          setSize(getIncreasedWidth(), 600);
     }
     
     /**
      * Widens the dialog to make room for the OS type column of the backup hosts table.
      * @return the table's preferred width plus the OS type column width
      */
	 private int  getIncreasedWidth(){
		// For example, a table pane with a preferred width of 500 gives a dialog width of 700.
		int OS_TYPE_COL_WIDTH = 200;
		return ( backupHostsPanel.getPreferredSize().width + OS_TYPE_COL_WIDTH);
	}
     
     /**
      * {@inheritDoc}
      */
     @Override
     protected void okButton_clicked() {
          // Host names currently in the table model; the two maps below are keyed by these names
          // and supply each host's server type and OS type.
          final List<String> servers = ((BackupHostTablePane)backupHostsPanel).backupHostTableModel.getbackupHostListInServerGroup();
          
          final HashMap<String, Integer> serverNameServerTypeMap = ((BackupHostTablePane)backupHostsPanel).backupHostTableModel.serverNameServerTypeMap;
          
          final HashMap<String, String> serverNameServerOSTypeMap = ((BackupHostTablePane)backupHostsPanel).backupHostTableModel.serverNameServerOSTypeMap;
          
          final List<ServerGroupServerInfo> serverList = new ArrayList<ServerGroupServerInfo>();
          String homogeneousNbuVersion = null;
          String homogeneousOS = null;
          
          // An empty list is rejected before any OS lookup is done.
          if (servers.isEmpty()) {
               displayNBUErrorMessage(AddChangeDialog.this, getTitle(), 0,
                         new String[] { DG_Error_Backup_Host_List_Empty });
               return;
          }
	 /* Check that each backup host's OS is known and compatible with the selected NAS protocol */
	  boolean inValidBHPConfiguration = false;
	  String errMessage = null;
	  
	  // Stops at the first host that fails a check, so only one error message is shown; OS types
	  // looked up here are cached in the model's map for the same-OS pass below.
	  for(String server : servers)
	  {
		  String bhpOSType = serverNameServerOSTypeMap.get(server);
		  // A host with no cached OS type is looked up through the host web service, and the
		  // result is stored even when it is null.
		  if(bhpOSType == null)
		  {
			  try
			  {
				  IHostWebServiceDelegate hostWebServiceDelegate	= ((BackupHostTablePane)backupHostsPanel).backupHostTableModel.getHostWebServiceDelegate();
				  HostDBInfo tmpHostInfo					= hostWebServiceDelegate.getHost(server);
				  bhpOSType									=tmpHostInfo.getOsType();
				  serverNameServerOSTypeMap.put(server, bhpOSType);
				  // The service returned a host record but no OS type, so the pool cannot be
				  // checked and is rejected.
				  if(bhpOSType == null)
				  {
					  errMessage=LocalizedString.BHP_OPERATING_SYSTEM_NOT_FOUND_MSG;
					  inValidBHPConfiguration = true;
					  break;
				  }
				  
			  }
			  catch (PortalException e)
			  {
				  // A lookup failure shows this warning and then also the error display below,
				  // with the same message.
				  AttentionDialog.showMessageDialog(getFrame(), LocalizedString.BHP_OPERATING_SYSTEM_NOT_FOUND_MSG,
		                    getTitle(), JOptionPane.WARNING_MESSAGE);
				  errMessage=LocalizedString.BHP_OPERATING_SYSTEM_NOT_FOUND_MSG;
				  inValidBHPConfiguration = true;
				  break;
			  }
		  
		  }
		  
		  // By this point bhpOSType is not null: either it was cached, or the lookup gave a
		  // non-null value. The comparison ignores case, so "Windows" and "WINDOWS" both count.
		  if (m_rdoNasNfs != null && m_rdoNasNfs.isSelected()
					&& (bhpOSType.equalsIgnoreCase("windows") )) {
			// NAS over NFS is incompatible with Windows backup hosts
			
				errMessage=LocalizedString.NAS_NFS_WIN_BHP_INCOMPATIBLE_MSG;
				inValidBHPConfiguration = true;
				break;
			}
		  else if(m_rdoNasSmb!=null && m_rdoNasSmb.isSelected()&& bhpOSType.equalsIgnoreCase("linux"))
		  {
			  errMessage=LocalizedString.NAS_SMB_LINUX_BHP_INCOMPATIBLE_MSG;
			  inValidBHPConfiguration = true;
			  break;
		  }
	  }
	  // errMessage is always set whenever this flag is true.
	  if(inValidBHPConfiguration)
	  {
		  CommonBaseDialog.displaySimpleErrorMessage(AddChangeDialog.this,errMessage, getTitle());
		  return;
	  }	
	  
	 	  
	  // Second pass: every host must have exactly the same OS string as the first host, compared
	  // with case-sensitive equals. For example, "linux" followed by "windows" stops the loop with
	  // DG_Error_Different_OS before anything is written to serverGroupInfo.
	  int index = 0;
		 for (index = 0; index < servers.size(); index++) {
			 if (homogeneousOS == null) {
				 homogeneousOS = serverNameServerOSTypeMap.get(servers.get(index));
			 } else if (!homogeneousOS.equals(serverNameServerOSTypeMap.get(servers.get(index)))) {
				 displayNBUErrorMessage(AddChangeDialog.this, getTitle(), 0,
						 new String[]{DG_Error_Different_OS});
				 return;
			 }
			 final ServerGroupServerInfo newServer = ServerGroupServerInfo.createEmpty();
			 newServer.setServerGroup(backupHostPoolName.getText());
			 newServer.setServerName(servers.get(index));
			 newServer.setServerGroupType("BackupHostPool");
			 // Hosts with no entry in the type map keep whatever default server type createEmpty
			 // gives them.
			 final Integer type = serverNameServerTypeMap.get(servers.get(index));
			 if (type != null) {
				 newServer.setServerType(ServerGroupServerType.from_ServerGroupType(type.intValue()));
			 }

			 serverList.add(newServer);
		 }
	  
		 // serverGroupInfo is changed before validation, so an invalid name still stays in the
		 // shared object after the error is shown.
		 serverGroupInfo.setServerGroupName(backupHostPoolName.getText());
		 serverGroupInfo.setOnlyServerList(serverList);
		 
		 // The dialog is disabled and shows the wait cursor only after validation passes; reset()
		 // reverses both.
		 if(isValidInput(serverGroupInfo))
		 {
		 
		 setEnabled(false);
		 setCursor(m_waitCursor);
		 fireActionPerformed("OK");
		 }
          
     }
     
     /**
      * {@inheritDoc}
      */
     @Override
     protected void cancelButton_clicked() {
               // Only hides the dialog; the typed name and any hosts added to serverGroupInfo are
               // kept.
               setVisible(false);
     }
     
    
     
     /**
      * Builds the pool name label, hint and text field as three stacked rows.
      */
     public JPanel buildInformationPanel() {
          final JPanel infoPanel = new JPanel();
          infoPanel.setLayout(new GridBagLayout());
          final CommonLabel backupHostPoolNameLbl = new CommonLabel(LocalizedConstants.LB_BHP_NAME);
          final CommonLabel backupHostPoolNameHint = new CommonLabel(LocalizedConstants.LB_BHP_NAME_HINT);
          
          // in change mode the pool name is fixed
          if (mode == 1) {
               if(serverGroupInfo != null)
               {
                     backupHostPoolName.setText(serverGroupInfo.getServerGroupName());
               }
               // In change mode the name is the key of an existing pool, so it cannot be edited.
               backupHostPoolName.setEditable(false);
          } 

          GUIHelper.addTo(infoPanel, backupHostPoolNameLbl, 0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.WEST,
                    GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 0, 0);
          GUIHelper.addTo(infoPanel, backupHostPoolNameHint, 0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.WEST,
                 GridBagConstraints.NONE, new Insets(5, 0, 0, 0), 0, 0);

          GUIHelper.addTo(infoPanel, backupHostPoolName, 0, 2, 1, 1, 1.0, 1.0, GridBagConstraints.WEST,
                              GridBagConstraints.HORIZONTAL, new Insets(5, 0, 0, 0), 0, 0);
          
        
          return infoPanel;
        		  
     }
     
     /**
      * Builds the host name field and the add button. The button's listener checks a typed host
      * against the known host list and adds it to both the table and serverGroupInfo.
      */
     public JPanel buildManualHostPanel() {
          final JPanel panel = new JPanel();
          panel.setLayout(new GridBagLayout());
          final CommonLabel backupHostPoolNameLbl = new CommonLabel(LocalizedConstants.LB_ENTER_HOST_NAME);
          m_cmdAddToList = new CommonImageButton(LocalizedConstants.BT_ADD_TO_LIST);
          // Order of checks: the host must resolve to an address, must not share that address with
          // a host already listed, and must be in the model's host list; only then are its details
          // fetched.
          m_cmdAddToList.addActionListener(new ActionListener() {
               @Override
               public void actionPerformed(final ActionEvent e) {
                    final String hostname = manualHostName.getText();
                    final ArrayList<ServerObjectInfo> backupHostList = ((BackupHostTablePane)backupHostsPanel).backupHostTableModel.getBackupHostList();
                    boolean found = false;
                    // The text listener keeps the button disabled while the field is empty, and
                    // this check guards the same case.
                    if (hostname != null && !hostname.isEmpty()) {
                         final ServerObjectInfo hostNameServerObjInfo = ServerObjectInfo.createEmptyServerObjectInfo();
                         hostNameServerObjInfo.setServerName(hostname);
                         
                         // A name with no resolvable address is rejected and the field is cleared
                         // for new input.
                         if(hostNameServerObjInfo.getInetAddress() == null)
                         {
                              AttentionDialog.showMessageDialog(getFrame(), LocalizedConstants.ERR_HOST_DOES_NOT_EXIST_OR_NOT_CONNECTED_TO_MASTER,
                                        getTitle(), JOptionPane.WARNING_MESSAGE);
                              manualHostName.setText("");
                              manualHostName.requestFocus();
                              return;
                         }
                         
                         // Duplicates are found by comparing addresses rather than names, so an
                         // alias of a listed host counts as already present.
                         for (int i = 0; i < backupHostList.size(); i++) {
                              if ((hostNameServerObjInfo.getInetAddress()).equals(backupHostList.get(i)
                                        .getInetAddress())) {
                                   found = true;
                                   break;
                              }
                         }
                         if (!found) {
                              final ArrayList<String> hostList = ((BackupHostTablePane)backupHostsPanel).backupHostTableModel.getHostList();
                              // A host that resolves but is missing from the model's host list
                              // gets the same "does not exist or not connected" warning.
                              if (!hostList.contains(hostname)) {
                                   
                                   AttentionDialog.showMessageDialog(getFrame(), LocalizedConstants.ERR_HOST_DOES_NOT_EXIST_OR_NOT_CONNECTED_TO_MASTER,
                                             getTitle(), JOptionPane.WARNING_MESSAGE);
                                   manualHostName.setText("");
                                   manualHostName.requestFocus();
                                   
                              }
                              else {
                                   final HashMap<String, Integer> serverNameServerTypeMap = ((BackupHostTablePane)backupHostsPanel).backupHostTableModel.serverNameServerTypeMap;
                                   final ServerObjectInfo hostInfo = ServerObjectInfo.createEmptyServerObjectInfo();
                                   hostInfo.setServerName(hostname);
                                   hostInfo.setServerType(vrts.nbu.admin.LocalizedConstants.SERVER_TYPE_CLIENT);
                                   hostInfo.setServerTypeAsInt(IServerGroupServerType.CLIENT.getId());
                                   try {
                                        // Entry 2 of the bpgetconfig output is used as the version
                                        // and entry 1 as the OS text. Output shorter than three
                                        // entries throws, which the catch turns into the "failed
                                        // to get host details" warning.
                                        final List<String> bpGetConfigOutput = PortalControl.getServerPortal(m_argSupplier).getServerObjectDelegate().getBpGetConfigOutput(hostname);
                                        hostInfo.setServerVersion(bpGetConfigOutput.get(2));
                                        // Any text containing "windows" in any case becomes
                                        // "windows", and everything else becomes "linux". For
                                        // example, "Windows2019" gives "windows" and "Solaris"
                                        // gives "linux".
                                        hostInfo.setOSType(bpGetConfigOutput.get(1).toLowerCase().indexOf("windows") !=-1 ? "windows" : "linux");
                                        // The map, the list and serverGroupInfo are only updated
                                        // after the remote call succeeds, so a failed fetch leaves
                                        // them all unchanged.
                                        serverNameServerTypeMap.put(hostname, IServerGroupServerType.CLIENT.getId());
                                        backupHostList.add(hostInfo);
                                        final ServerGroupServerInfo client = ServerGroupServerInfo.createEmpty();
                                        client.setServerGroup(backupHostPoolName.getText());
                                        client.setServerName(hostname);
                                        client.setServerGroupType("BackupHostPool");
                                        // The literal 8 is the server type given to the new
                                        // member; the map entry above uses
                                        // IServerGroupServerType.CLIENT instead.
                                        final int type = 8;
                                        client.setServerType(ServerGroupServerType.from_ServerGroupType(type));
                                        serverGroupInfo.addServer(client);
                                        ((BackupHostTablePane)backupHostsPanel).resetTable(backupHostList);
                                        ((BackupHostTablePane)backupHostsPanel).backupHostTableModel.fireTableDataChanged();
                                        manualHostName.setText("");
                                        manualHostName.requestFocus();
                                   } catch (Exception e1) {
                                        // The exception goes only to the debug log; the user sees
                                        // a generic warning.
                                        Debug.println(e1);
                                        AttentionDialog.showMessageDialog(getFrame(), LocalizedConstants.ERR_FAILED_TO_GET_HOST_DETAILS,
                                                  getTitle(), JOptionPane.WARNING_MESSAGE);
                                   }
                              }
                         } else {
                              // Reached when a listed host already has the same address.
                              AttentionDialog.showMessageDialog(getFrame(), LocalizedConstants.ERR_HOST_ALREADY_EXISTS,
                                        getTitle(), JOptionPane.WARNING_MESSAGE);
                         }
                         return;
                    }
               }
          });
          // The button is enabled exactly when the field holds at least one character.
          manualHostName.addTextListener(new TextListener() {
               @Override
               public void textValueChanged(final TextEvent e) {
                    m_cmdAddToList.setEnabled(manualHostName.getText().length() != 0);
               }
          });
          // Starts disabled because the field starts empty.
          m_cmdAddToList.setEnabled(false);
          GUIHelper.addTo(panel, backupHostPoolNameLbl, 0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, 
                              GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0);
          GUIHelper.addTo(panel, manualHostName, 0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
                              GridBagConstraints.HORIZONTAL, new Insets(5, 0, 0, 0), 0, 0);
          GUIHelper.addTo(panel, m_cmdAddToList, 0, 2, 1, 1, 1.0, 0.0, GridBagConstraints.EAST,
                              GridBagConstraints.NONE, new Insets(5, 0, 10, 0), 0, 0);
          return panel;
     }
     
     /**
      * Builds the hint, label and OS type combo box for filtering the table; it is only called
      * when the feature toggle is on.
      */
     public JPanel buildManualHostSelectionPanel() {
    	 	 final JPanel panel = new JPanel();
    	 	 panel.setLayout(new GridBagLayout());
    	 	 
    	 	 MultilineLabel backupHostSelectionHint =  new MultilineLabel(LocalizedConstants.LB_BHP_SECTION_HINT);
    	 
    	 	 osTypeLabel = new JVLabel(LocalizedConstants.CH_BACKUP_HOST_OPERATING_SYSTEM_TYPE);
    	 // Replaces the static combo box shared by all instances.
    	 osTypeComboBox = new JComboBox<String>();
        osTypeLabel.setLabelFor(osTypeComboBox);
        osTypeComboBox.setPreferredSize(new Dimension(200, 20));
        
       
        // Only the SS_All entry is added here; the action listener filters by whatever item is
        // selected.
        osTypeComboBox.addItem(LocalizedConstants.SS_All);
        osTypeComboBox.setVisible(true);
        osTypeComboBox.addActionListener(new BackupHostPoolComboAction());
        
        GUIHelper.addTo(panel, backupHostSelectionHint, 0, 0, 2, 1, 1.0, 0.0,
                  GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0);
        GUIHelper.addTo(panel, osTypeLabel, 0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
                  GridBagConstraints.HORIZONTAL, new Insets(10, 0, 0, 0), 0, 0);
        GUIHelper.addTo(panel, osTypeComboBox, 0, 2, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
                  GridBagConstraints.HORIZONTAL, new Insets(5, 0, 0, 10), 0, 0);
    	 
    	 return panel;
     }
     
    /**
     * Reverses the disabled state and wait cursor that okButton_clicked sets before firing "OK",
     * then rebuilds the table.
     */
    public void reset()
    {
         this.setEnabled(true);
         this.setCursor(m_defaultCursor);
         resetTable();
         
    }
     
     
     
     /**
      * Restores the default columns, then redisplays the model's current host list.
      */
     public void resetTable()
     {
          ((BackupHostTablePane)backupHostsPanel).backupHostTableModel.setDefaultColums();
          ((BackupHostTablePane)backupHostsPanel).resetTable(((BackupHostTablePane)backupHostsPanel).backupHostTableModel.getBackupHostList());
     }
     
   
     
     /**
      * Runs the checks in order and reports only the first failure, because each later check
      * requires isValid to still be true. The trimmed name is written back into the object.
      */
     private boolean isValidInput(ServerGroupInfo serverGroupInfo_)
	{
		 ArrayList<String> errMsg = new ArrayList<String>();
		boolean isValid = true;
		// matches() must fit this pattern to the whole trimmed name, and its first character class
		// admits only a letter.
		String VALID_SERVER_GROUP_NAME = "[a-zA-Z][a-zA-Z_0-9]*{1,50}$";
		
		// Trimming first means a name of only spaces fails the blank check below.
		serverGroupInfo_.setServerGroupName(serverGroupInfo_.getServerGroupName().trim());
		
		
		if(SharedUtil.isBlank(serverGroupInfo_.getServerGroupName()))
		{
			errMsg.add(DG_Error_Backup_Host_Pool_Empty_Name);
			isValid = false;
		}
		if(isValid && (!serverGroupInfo_.getServerGroupName().matches(VALID_SERVER_GROUP_NAME)))
		{
			errMsg.add(DG_Error_Invalid_Backup_Host_Pool_Name);
			isValid = false;
		}
		// Checks the list that okButton_clicked just set through setOnlyServerList.
		if(isValid && serverGroupInfo_.getServers().isEmpty())
		{
			errMsg.add(DG_Error_Backup_Host_List_Empty);
            isValid = false;
		}
		
		// At most one message is collected, because each later check is skipped once isValid is
		// false.
		String errors[] = errMsg.toArray(new String[errMsg.size()]);
		
		if(!isValid)
		{
			CommonBaseDialog.displayNBUErrorMessage(this, this.getTitle(), 0, errors);
			return isValid;
		}
				
		
		return isValid;
	}

    /**
     * Filters the table by the OS type chosen in the combo box, using m_backupHostList as the full
     * source list.
     */
    private class BackupHostPoolComboAction  implements ActionListener
     {
          
          @Override
          public void actionPerformed(final ActionEvent event) 
          {
               ArrayList<ServerObjectInfo>  printBackupHostList =  new ArrayList<ServerObjectInfo>();
               
               // SS_All shows the full shared list; any other item shows only the hosts whose OS
               // type matches it.
               if (osTypeComboBox.getSelectedItem().equals(LocalizedConstants.SS_All))
               {
                    ((BackupHostTablePane)backupHostsPanel).backupHostTableModel.setBackupHostList(m_backupHostList);
                    
                    ((BackupHostTablePane)backupHostsPanel).backupHostTableModel.fireTableDataChanged();
                    
                    ((BackupHostTablePane)backupHostsPanel).resetTable(m_backupHostList);
               }
              	else
         		{
              		for(int i = 0; i <  m_backupHostList.size(); i++)
              		{
              			// The match ignores case, so selecting "Windows" keeps hosts whose OS type
              			// is "windows"; a host with a null OS type would throw here.
              			if(m_backupHostList.get(i).getOSType().equalsIgnoreCase(osTypeComboBox.getSelectedItem().toString()))
              			{
              				printBackupHostList.add(m_backupHostList.get(i));
              			}
              		}
              		((BackupHostTablePane)backupHostsPanel).backupHostTableModel.setBackupHostList(printBackupHostList);
              		((BackupHostTablePane)backupHostsPanel).backupHostTableModel.fireTableDataChanged();
              		
              		((BackupHostTablePane)backupHostsPanel).resetTable(printBackupHostList);
         		}
         }
          
     }
     
     
}
