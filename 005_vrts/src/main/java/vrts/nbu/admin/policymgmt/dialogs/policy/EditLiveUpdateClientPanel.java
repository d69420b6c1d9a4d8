/*
 * Shows the clients of a live-update policy in a three-column table (name, hardware, OS) and lets
 * the user add, change, delete and import them. The New, Change and Delete buttons and the
 * matching popup menu items share one listener that dispatches on action command strings, and a
 * table selection listener enables Change for exactly one selected row and Delete for one or more.
 * OK handling in the add and change dialogs runs on a SwingWorker thread, which then posts the
 * actual table and list updates back to the event thread with invokeLater. Besides the table
 * model, two lists are kept: clientsList follows loads, adds, renames, imports and deletes, and
 * updateClientList collects clients whose hardware or OS changed under the same name. Callers read
 * both lists through getters and reset them with clearLists.
 */
package vrts.nbu.admin.policymgmt.dialogs.policy;

import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.BevelBorder;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;

import vrts.common.swing.BusyAnimation;
import vrts.common.swing.JVButton;
import vrts.common.swing.JVDeleteDialog;
import vrts.common.swing.JVMenuItem;
import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.swing.VMultiViewIconModel;
import vrts.common.swing.VMultiViewModel;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.ObjectNameProvider;
import vrts.common.utilities.SwingWorker;
import vrts.common.utilities.Util;
import vrts.nbu.admin.icache.misc.dto.ClientInfo;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.liveupdate.ImportClientStatusDialog;
import vrts.nbu.admin.liveupdate.ImportClientsBaseDlg;
import vrts.nbu.admin.policymgmt.PolicyClientHelper;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.common.EditClassTabPanel;
import vrts.nbu.admin.policymgmt.common.table.ClientListColumnHeaders;
import vrts.nbu.admin.policymgmt.common.table.ClientListModelConstants;
import vrts.nbu.admin.policymgmt.dialogs.EditClientDialog;
import vrts.nbu.admin.policymgmt.dialogs.EditLiveUpdateClassDialog;
import vrts.nbu.admin.policymgmt.util.ErrorDisplayUtil;
import vrts.nbu.admin.policymgmt.util.Icons;
import vrts.nbu.admin.policymgmt.util.ImportClientsFromPolicyDlg;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.util.widget.ButtonAdapter;
import vrts.shared.LocalizedConstants;
import vrts.shared.admin.HardwareOSList;
import vrts.shared.utilities.CollatableString;
import vrts.shared.utilities.SharedUtil;
import vrts.shared.utilities.framework.BackupPoliciesConstants;

/**
 * Acts as a tab through EditClassTabPanel; showTab and cleanupTab do nothing here, so all state
 * comes from the constructor and from later calls into the public methods.
 */
public class EditLiveUpdateClientPanel extends javax.swing.JPanel implements EditClassTabPanel, BackupPoliciesConstants {

	// class members
    private ClientInfoTableModel        m_clientTableModel        = null;
    /**
     * Created in createTablePanel; the table below is taken from this pane, and the pane also
     * carries the popup menu items.
     */
    private JVTablePane                 m_ClientTablePane;
    private JVTable                     m_ClientTable;
    private JVButton                    m_newButton               = null;
    private JVButton                    m_deleteButton            = null;
    private JVButton                    m_changeButton            = null;
    private PolicyInfo					m_policyInfo              = null;
    private DefaultPolicyResources		m_policyResources		  = null;
    /**
     * Shared by the three buttons and the three popup menu items; it is assigned in
     * createButtonPanel before getClientPopupMenu runs, because createMenuItem attaches whatever
     * value this field holds at that moment.
     */
    private ActionListener              actionListener            = null;
    private CommonDialog                editLiveUpdateClassDialog = null;
    /**
     * Shown by processDeleteClient while rows are removed; the previous cursor is saved and
     * restored around it.
     */
    private static Cursor               WAIT_CURSOR               = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);  
    /**
     * Positions matter: index 0 is New, 1 is Change and 2 is Delete, and setMenuEnable addresses
     * items 1 and 2 by index.
     */
    private JComponent[]                m_menuItems               = null;
    private ImportClientsBaseDlg        importClientsBaseDlg      = null;
    /**
     * Non-null only while the busy pane is shown; showBusyAnimation creates it once and sets it
     * back to null on hide.
     */
    private BusyAnimation               busyAnimation_            = null;
    ImportClientsFromPolicyDlg          selectionPolicyDialog     = null;
    
    /**
     * These command strings are set on both the buttons and the menu items, and
     * performButtonProcessing compares against them to choose the operation.
     */
    public static final String          REMOVE_CMD                = "REMOVE";
    public static final String          CHANGE_CMD                = "CHANGE";
    public static final String          ADD_CMD                   = "ADD";
    
    private JVButton                    importClients             = null;
    /**
     * Set to the number of clients in the last import and added to the error count in
     * displayErrorDialog to form the total shown to the user.
     */
    private int                         addedClientCount          = 0;
    
    /**
     * Starts with the policy's clients from initializeData; adds and imports append to it, renames
     * swap the old entry for the new one, and deletes remove entries.
     */
    private List<ClientInfo>            clientsList               = new ArrayList<ClientInfo>();
    /**
     * Receives the new ClientInfo when a change keeps the client name but alters hardware or OS;
     * renamed clients go to clientsList instead.
     */
    private List<ClientInfo>            updateClientList          = new ArrayList<ClientInfo>();
    
    /**
     * addComponents must run before initializeData, which writes into the table model and table
     * created during layout; policyInfo must be non-null because initializeData calls getClients
     * on it.
     */
    public EditLiveUpdateClientPanel (EditLiveUpdateClassDialog dialog,
                           			  DefaultPolicyResources resources,
                           			  PolicyInfo policyInfo) {
    	
    	editLiveUpdateClassDialog = dialog;
    	m_policyInfo = policyInfo;
    	m_policyResources = resources;
    	addComponents();
        initializeData();
    } 
    
    /**
     * Each click builds a fresh ImportClientsBaseDlg titled with the policy name, calls init
     * before showing it, and replaces the instance held in importClientsBaseDlg.
     */
    public JButton createImportButton(){
    	
    	importClients = new JVButton(LocalizedConstants.IMPORT_CLIENT_BT);
    	importClients.addActionListener(new ActionListener(){
    		public void actionPerformed(ActionEvent evt){
    			Object source = evt.getSource();           
    	            if (source == importClients){
    	              
    	                importClientsBaseDlg = new ImportClientsBaseDlg(editLiveUpdateClassDialog,SharedUtil.format(LocalizedString.Import_CLIENT_TITLE,
                                                                          new Object[] { m_policyInfo.getPolicyName() }), true, 
                                                                          m_policyInfo, m_policyResources);
    	                importClientsBaseDlg.init();
    	                importClientsBaseDlg.setVisible(true);
    	                
    	                
    	            } 
    	        }

    	});
    	
    	return importClients;
    }
    
    private void addComponents() {
    	
    	// The table panel takes gridy 0 and stretches both ways with weight 1.0, while the button
    	// row sits at gridy 2 with weight 0 so extra space goes to the table.
    	setLayout(new GridBagLayout());
        

        // create table panel and add it to this panel and add it
        JPanel tablePanel = createTablePanel();                
        GUIHelper.addTo(this, tablePanel,
                        0, 0,
                        1, 1,
                        1.0, 1.0,
                        GridBagConstraints.NORTHEAST, GridBagConstraints.BOTH,
                        new Insets(5, 5, 5, 5),
                        0, 0);

        // create buttons panel and add it to this and add it
       
        JPanel buttonPanel = createButtonPanel();

        GUIHelper.addTo(this, buttonPanel,
                        0, 2,
                        1, 1,
                        0.0, 0.0,
                        GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                        new Insets(5, 5, 5, 5),
                        0, 0);

    } 
    
    /**
     * Creates m_clientTableModel, m_ClientTablePane and m_ClientTable; addComponents calls it
     * before createButtonPanel, which needs m_ClientTablePane to attach the popup menu.
     */
    private JPanel createTablePanel() {
    	
    	// create the panel, layout, border
        JPanel tablePanel = new JPanel();
        tablePanel.setLayout(new GridBagLayout());

        EmptyBorder    emptyBorder = new EmptyBorder(5, 5, 5, 5);
        BevelBorder    bevelBorder = new BevelBorder(BevelBorder.LOWERED);
        // The empty border is the outer layer giving 5 pixels of padding, and the lowered bevel is
        // drawn inside it around the table pane.
        CompoundBorder cb         = new CompoundBorder(emptyBorder, bevelBorder);
        tablePanel.setBorder(cb);
        
        // create table model and table pane and set it's border
        m_clientTableModel   = new ClientInfoTableModel();
        m_ClientTablePane    = new JVTablePane(m_clientTableModel);
        m_ClientTable        = m_ClientTablePane.getTable();
        // The focus border is combined with the pane's existing border instead of replacing it, so
        // the original border stays inside the focus line.
        FocusedLineBorder focusBorder = new FocusedLineBorder(getBackground(), 1, m_ClientTable, m_ClientTablePane);
        m_ClientTablePane.setBorder(new CompoundBorder(focusBorder, m_ClientTablePane.getBorder()));
        
        // allowing auto resizing of columns to fit view port
        m_ClientTable.autoAdjustColumnsToViewportSize();
        // list selection listener updating the buttons and menu items
        // for the selected client rows
        ListSelectionListener listSelectionListener = new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
				// Intermediate events during a drag are skipped, so buttons and menu items are
				// recomputed once per finished selection change.
				if (!e.getValueIsAdjusting()) {
    	            processTableSelectionEvent(e);
    			}
            }
        };        
        
        m_ClientTable.addListSelectionListener(listSelectionListener);
        // action events on the table open the change client dialog
        m_ClientTable.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent event) {
            	changeClients();
            }
        });
        
        GUIHelper.addTo(tablePanel, m_ClientTablePane,
                        0, 0,
                        1, 1,
                        1.0, 1.0,
                        GridBagConstraints.NORTHEAST, GridBagConstraints.BOTH,
                        new Insets(5, 5, 5, 5),
                        0, 0);
        
        return tablePanel;
        
    }

    private JPanel createButtonPanel() {
        // All three edit buttons start with an icon and are laid out in one row with equal
        // horizontal weight.
        m_newButton    = new JVButton(LocalizedConstants.BTe_New, Icons.NEWS_ICON);
        m_changeButton = new JVButton(LocalizedConstants.BTg_Change, Icons.CHANGES_ICON);
        m_deleteButton = new JVButton(LocalizedConstants.BT_Delete, Icons.DELETES_ICON);
    
    	JPanel buttonPanel = new JPanel(new GridBagLayout());
    	buttonPanel.setBorder(new EmptyBorder(0,0,10,10));
    	
        GUIHelper.addTo(buttonPanel, m_newButton,
                        0, 0,
                        1, 1,
                        0.5, 0.0,
                        GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                        new Insets(5, 5, 5, 5),
                        0, 0);
        
        GUIHelper.addTo(buttonPanel, m_changeButton,
                        1, 0,
                        1, 1,
                        0.5, 0.0,
                        GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                        new Insets(5, 5, 5, 5),
                        0, 0);

        GUIHelper.addTo(buttonPanel, m_deleteButton,
                        2, 0,
                        1, 1,
                        0.5, 0.0,
                        GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                        new Insets(5, 5, 5, 5),
                        0, 0);

        // The import button goes in column 3 with a 100-pixel left inset, separating it from the
        // New, Change and Delete buttons.
        GUIHelper.addTo(buttonPanel, createImportButton(),
                3, 0,
                1, 1,
                0.5, 0.0,
                GridBagConstraints.NORTHEAST, GridBagConstraints.HORIZONTAL,
                new Insets(5, 100, 5, 5),
                0, 0);
        
        // assign the action commands of the buttons
        m_newButton.setActionCommand(ADD_CMD);
        // Change and Delete carry the same command strings as their menu items, so both routes
        // reach the same branch in performButtonProcessing.
        m_changeButton.setActionCommand(CHANGE_CMD);
        m_deleteButton.setActionCommand(REMOVE_CMD);
        
        // turn off the change and remove button; initially
        m_newButton.setEnabled(true);
        // With nothing selected yet, only New is usable; processTableSelectionEvent turns the
        // others on once rows are selected.
        m_changeButton.setEnabled(false);
        m_deleteButton.setEnabled(false);
        
        // Must be assigned before the next statement, because getClientPopupMenu builds menu items
        // that attach this listener.
        actionListener = new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent event) {
                performButtonProcessing(event);
            }
        };
        
        // The popup items replace the pane's custom popup components and reuse the button
        // commands.
        m_ClientTablePane.setCustomPopupMenuComponents(getClientPopupMenu());
        
        m_newButton.addActionListener(actionListener);
        m_changeButton.addActionListener(actionListener);
        m_deleteButton.addActionListener(actionListener);
        
        return buttonPanel;        
    }
    
    /**
     * Recreates the three menu items each time it is called and stores them in m_menuItems; only
     * New starts enabled, mirroring the initial button state.
     */
    private JComponent[] getClientPopupMenu() {
    	m_menuItems = new JComponent[3];
        m_menuItems[0] = createMenuItem(ADD_CMD,    LocalizedConstants.BTe_New,    Icons.NEWS_ICON);
        m_menuItems[1] = createMenuItem(CHANGE_CMD, LocalizedConstants.BTe_Change, Icons.CHANGES_ICON);
        m_menuItems[2] = createMenuItem(REMOVE_CMD, LocalizedConstants.BT_Delete,  Icons.DELETES_ICON);
        
        m_menuItems[0].setEnabled(true);
        m_menuItems[1].setEnabled(false);
        m_menuItems[2].setEnabled(false);
        
        return m_menuItems;
    }
    
    /**
     * Both items are first turned off and then re-enabled by count: 0 rows leaves both off, 1 row
     * enables Change and Delete, 3 rows enable only Delete.
     */
    public void setMenuEnable() {
        int selectIndex = m_ClientTable.getSelectedRowCount();
    	           
        m_menuItems[1].setEnabled(false);
        m_menuItems[2].setEnabled(false);
      	
        if (selectIndex == 1) {
        	m_menuItems[1].setEnabled(true);
       	}
        if (selectIndex > 0 ) {
        	m_menuItems[2].setEnabled(true);
        }
        
    }
    
    /**
     * The listener attached is the actionListener field as it stands at call time, so items built
     * before that field is set get no listener.
     */
    protected JVMenuItem createMenuItem(String cmd,String text, ImageIcon icon)
    {
        JVMenuItem menuItem = new JVMenuItem(text,icon);
        menuItem.setActionCommand(cmd);
        menuItem.addActionListener(actionListener);
        return menuItem;
    }
    
    /**
     * Only replaces the policy used for titles and duplicate checks; the table is not reloaded.
     */
    public void setPolicyInfo(PolicyInfo policyInfo) {
        m_policyInfo = policyInfo;
    }
    
    // table row selection change processing
    // changes these buttons and selection controller
    // - remove
    // - edit
    private void processTableSelectionEvent(ListSelectionEvent event) {
                    	 
    	// Menu items and buttons follow the same rule: Change needs exactly one selected row,
    	// Delete needs at least one.
    	setMenuEnable();
    	
    	// set enabled/disabled state of buttons
    	int selectIndex = m_ClientTable.getSelectedRowCount();
    	// getSelectedRowCount counts selected rows, so a multi-row selection disables Change but
    	// keeps Delete.
    	m_changeButton.setEnabled(selectIndex == 1);
        m_deleteButton.setEnabled(selectIndex > 0);
        
    }
    
    /**
     * Action commands other than the three constants fall through all branches and do nothing.
     */
    private void performButtonProcessing(ActionEvent event) {
    	if (event.getActionCommand().equals(ADD_CMD)) {
            createNewClients();
        }
        else if (event.getActionCommand().equals(CHANGE_CMD)) {
            changeClients();
        }
        else if (event.getActionCommand().equals(REMOVE_CMD)) {
            deleteClients();
        }
    }

    /*
     * get the help ID for help purpose
     */
    public String getHelpID() {
        // Fixed help identifier for this tab.
        return "HLU_LIVEUPDATE_POLICY_CLIENTS";
    }

    /** INTERFACE : EditClassTabPanel */
    public void showTab() { };
    
    //to show Clients
    public void initializeData() {
    	// The new list is handed to the model as its backing list, so later addRow and removeRows
    	// calls modify this same list.
    	ArrayList clientInfo=new ArrayList();
    	// A null client array leaves the table empty; each policy client is both shown and
    	// appended to clientsList, without clearing clientsList first.
    	ClientInfo[] infos=m_policyInfo.getClients();
    	if(infos!=null){
			for (int i = 0; i < infos.length; i++) {
				clientInfo.add(infos[i]);
				addclientToList(infos[i]);
			}
    	}
		m_clientTableModel.setData(clientInfo);
    	// Selecting the first row fires the selection listener, which enables Change and Delete
    	// when a row exists.
    	m_ClientTable.setSelectedDataModelRows(new int[] {0 });
    };

    /** INTERFACE : EditClassTabPanel */
    public void cleanupTab() { }
    
	// create new client
	private void createNewClients() {

		// The dialog title includes the policy name through SharedUtil.format.
		final String args[] = { m_policyInfo.getPolicyName() };
        final String title  = SharedUtil.format(LocalizedString.ADD_CLIENT_TITLE, args);

        HardwareOSList hardwareOSList          = m_policyResources.getHardwareOSList();
        // Opens with empty name, hardware and OS; the final argument is 0 here, while
        // changeClients passes 1.
        final EditClientDialog newClientDialog = new EditClientDialog(editLiveUpdateClassDialog, title, "", "", "", hardwareOSList, 0);
        newClientDialog.setServerName(m_policyResources.getServerName());

		// create action listener to receive button action events
		ButtonAdapter buttonAdapter = new ButtonAdapter() {
			public void buttonClicked(final ActionEvent event) {
				SwingWorker worker = new SwingWorker() {
					public Object construct() {
						PolicyClientHelper.INSTANCE.showBusyAnimation(newClientDialog, true);
						processAddClient(newClientDialog, event);
						return null;
					}
					public void finished() {
					  PolicyClientHelper.INSTANCE.showBusyAnimation(newClientDialog, false);
					}
				};
				worker.start();
			}
		};
		newClientDialog.addActionListener(buttonAdapter);

		// show the dialog to create a new client
		newClientDialog.setVisible(true);

		// Once a modal dialog closes, setVisible has returned and the dialog is disposed here; a
		// non-modal dialog is left for its own handlers to close.
		if (newClientDialog.isModal()) {
			newClientDialog.dispose();
		}

	}
    
    //change clients
    private void changeClients() {
    	
    	// Only the first selected row supplies the initial name, hardware and OS; the full
    	// selection is passed on to processChangeClient.
    	int selectedItems[] = m_ClientTable.getSelectedDataModelRows();
    	ClientInfo oldClientInfo = null;
    	
      if (selectedItems.length > 0) {
        // The row object is read from the model by data-model index, so it is the ClientInfo
        // stored in the model's backing list.
        oldClientInfo = (ClientInfo) m_clientTableModel.getRowObject(selectedItems[0]);

        // get dialog title
        final String args[] = { m_policyInfo.getPolicyName() };
        final String title  = SharedUtil.format(LocalizedString.CHANGE_CLIENT_TITLE, args);

        final HardwareOSList hardwareOSList = m_policyResources.getHardwareOSList();
        final String clientName = oldClientInfo.getClientName();
        final String hardware   = oldClientInfo.getHardware();
        final String os         = oldClientInfo.getOS();
        
        // Create Change Client Dialog;
        final EditClientDialog changeClientDialog = new EditClientDialog(editLiveUpdateClassDialog, title, clientName, hardware, os, hardwareOSList, 1);
        changeClientDialog.setServerName(m_policyResources.getServerName());

        // disable name field if multiple rows are selected
        changeClientDialog.setEnabledClientNameField(selectedItems.length == 1);

        // create the action listener to handle OK, Cancel and Help events for the change client dialog
        ButtonAdapter buttonAdapter = new ButtonAdapter() {
          public void buttonClicked(final ActionEvent event) {
            SwingWorker worker = new SwingWorker() {
				public Object construct() {
					PolicyClientHelper.INSTANCE.showBusyAnimation(changeClientDialog, true);
					// The selection captured when the dialog opened is used, not the current table
					// selection.
					processChangeClient(changeClientDialog, event, selectedItems);
					return null;
				}
				public void finished() {
				  PolicyClientHelper.INSTANCE.showBusyAnimation(changeClientDialog, false);
				}
            };
            worker.start();
          }
        };
        changeClientDialog.addActionListener(buttonAdapter);
        
        
        // show the change client dialog
        changeClientDialog.setVisible(true);

        // dispose the dialog once a modal one has been closed
        if (changeClientDialog.isModal()) {
	      changeClientDialog.dispose();
        }
      }
    }
    
    /**
     * Appends without checking for duplicates.
     */
    private void addclientToList(ClientInfo clientInfo){
    	this.clientsList.add(clientInfo);
    }

    /**
     * Appends without checking for duplicates; repeated changes of one client add one entry each.
     */
    private void addclientToUpdateList(ClientInfo clientInfo){
    	this.updateClientList.add(clientInfo);
    }
    
    /**
     * Removes the first element equal to clientInfo by ClientInfo.equals; an absent entry is
     * ignored.
     */
    private void deleteclientFromList(ClientInfo clientInfo){
    	if(this.clientsList.contains(clientInfo)){
    		this.clientsList.remove(clientInfo);
    	}
    }
    
    /**
     * Returns the live list, so callers see later changes and their changes affect this panel.
     */
    public List<ClientInfo> getClientsList(){
    	return this.clientsList;
    }
    
    public List<ClientInfo> getUpdatedClientsList(){
    	return this.updateClientList;
    }
    
    /**
     * Empties both tracking lists; the table rows are not touched.
     */
    public void clearLists(){
    	this.clientsList.clear();
    	this.updateClientList.clear();
    }
	//Delete Client
    private void deleteClients() {
    	
    	boolean delete                 = false;
        ArrayList clientInfoToDelete   = null;
    	
    	int[] selectedRows = m_ClientTable.getSelectedDataModelRows();
        if (selectedRows.length > 0)
        {
        	clientInfoToDelete = new ArrayList();
            for(int i=0; i<selectedRows.length; i++)
            {
            	// Row objects are collected before the confirmation dialog, so the deletion works
            	// on these objects rather than on indices that could shift.
            	clientInfoToDelete.add(m_clientTableModel.getRowObject(selectedRows[i]));
            }
        }
    
        if (clientInfoToDelete != null)
        {
        	// show delete confirmation if the return value is delete, then do delete operation
            ObjectNameProvider onp = new ClientInfoONP(clientInfoToDelete);            
            // The name provider gives the delete dialog the count and client names of the rows
            // being removed.
            JVDeleteDialog jvDialog = new JVDeleteDialog(editLiveUpdateClassDialog,onp);
            jvDialog.setLocationRelativeTo(editLiveUpdateClassDialog.getParent());
            jvDialog.setVisible(true);
            jvDialog.setTitle(LocalizedString.LIVE_UPDATE_DIALOG_TITLE);
            // Deletion goes ahead only when the dialog reports a delete choice; any other close
            // leaves the rows in place.
            delete = jvDialog.getDeleteChoice();
            jvDialog.dispose();
            if (delete) {
            	// The list is copied into an array in selection order for processDeleteClient.
            	ClientInfo[] clientInfo = new ClientInfo[clientInfoToDelete.size()];
            	   
                Iterator it = clientInfoToDelete.iterator();
                int i = 0;
                while(it.hasNext()) {
                    clientInfo[i++] =  (ClientInfo)it.next();
                }
                processDeleteClient(clientInfo);
            }
        } 
    }
    
    /**
    	* Process imported clients list
    	* 
    	* @param clientInfos
    	*/
    	public void processImportedClients(ArrayList clientInfos) {
    		// Each element is cast to ClientInfo, so a list holding any other type fails with
    		// ClassCastException; the array is then handed to the private overload.
    		ClientInfo[] clInfos     = new ClientInfo[clientInfos.size()];
    		for(int i=0; i<clientInfos.size(); i++){
    			clInfos[i] = new ClientInfo();
    			clInfos[i] = (ClientInfo)clientInfos.get(i);
    		}
    		processImportedClients(clInfos);
    	
    		
    	}
    	
    // result 0 = OK, 2 = Help, 3 = Add
    private void processAddClient(EditClientDialog editClientDialog, ActionEvent event) {
		// Result 0 is OK and 3 is Add (adds and keeps the dialog open for another entry); 2 opens
		// help, and any other value hides the dialog.
		int result = editClientDialog.getResult();
		if (result == 3 || result == 0) {
		  String clientName = editClientDialog.getClientName();

		  // The old name is empty, so the duplicate check depends only on isDuplicate; entering a
		  // name the policy already holds, such as "hostA", is rejected.
		  if (isValidData(clientName, "", editClientDialog)) {

			// If OS detection is requested and fails, the dialog is shown again and nothing is
			// added.
			if (editClientDialog.isDetectOSChecked()) {
			  if (!PolicyClientHelper.INSTANCE.detectClientOS(editClientDialog, clientName, m_policyResources)) {

				editClientDialog.setVisible(true);
				return;
			  }
			}
			String hardware = editClientDialog.getHardware();
			String os = editClientDialog.getOS();
			// This method runs on the worker thread, so the table and list changes are posted to
			// the event thread.
			SwingUtilities.invokeLater(new Runnable() {
			  public void run() {
				processAddOrOk(editClientDialog, result, hardware, os,
					clientName);
			  }
			});
		  }
		}
		else if (result == 2) {
		  Util.showHelpTopic("Main", "BPMClientsHelp", editClientDialog);
		}
		else {
		  editClientDialog.setVisible(false);
		}
	  }
    
    /**
     * Builds a new ClientInfo from the dialog values, records it in clientsList and appends it as
     * the last table row.
     */
    private void processAddOrOk(EditClientDialog editClientDialog, int result,
    		String hardware, String os, String clientName) {
    		
    		ClientInfo clientInfo = new ClientInfo(clientName, hardware, os);
    		addclientToList(clientInfo);
    		m_clientTableModel.addRow(clientInfo);
    		
    	    // Selects the new row: with 4 rows after the add, row index 3 is selected.
    	    m_ClientTable.setSelectedDataModelRows(new int[] {m_clientTableModel.getRowCount() - 1});

    	    // OK closes the dialog; Add clears the name field so the next client can be entered in
    	    // the same dialog.
    	    if (result == 0) {
    	      editClientDialog.setVisible(false);
    	    }
    	    else {
    	      editClientDialog.setClientName("");
    	    }
   }
    
    /**
     * Blocks input on the owning dialog and shows the busy pane while rows are appended, then
     * selects the last row and unblocks; the busy text reads 0 of N and is not updated inside the
     * loop.
     */
    private void processImportedClients(ClientInfo[] clientInfos) {   
        // Freeze up client panel
    	editLiveUpdateClassDialog.blockInput(true);

        // enable busy pane & update operation status text
        showBusyAnimation(true);
        setAnimationText(0, clientInfos.length);
        // Recorded before the loop so displayErrorDialog can add it to the failure count.
        addedClientCount = clientInfos.length;
        for (int i = 0; i < clientInfos.length; i++) {
          m_clientTableModel.addRow(clientInfos[i]);   
          addclientToList(clientInfos[i]);
        }
        m_ClientTable.setSelectedDataModelRows(new int[] { m_clientTableModel.getRowCount() - 1});
        showBusyAnimation(false);
        // Un-freeze clients panel
        editLiveUpdateClassDialog.allowInput();
    }
    
    public void displayErrorDialog(String errorMsg, String policyName){
    	// errorMsg is split on commas, with each token becoming one entry in the status dialog's
    	// list.
    	StringTokenizer  errorTokens = new StringTokenizer(errorMsg, ",");
    	 Vector data = new Vector();
         while (errorTokens.hasMoreTokens() )
         {
             data.add(errorTokens.nextToken());
         }
       
        String title = SharedUtil.format(LocalizedString.Import_CLIENT_TITLE, new Object[] { policyName });
        // The first value is failures plus the last import size: with "a,b" and addedClientCount 5
        // it formats 7 and 2.
        String textMsg = SharedUtil.format(LocalizedString.ADD_CLIENT_ERROR_MSG, new Object[] {new Integer(data.size()+addedClientCount), new Integer(data.size()) });
    	
    	ImportClientStatusDialog dlg = new ImportClientStatusDialog(editLiveUpdateClassDialog,
                title,
                textMsg,
                true,
                data);
        dlg.show();
    	
    }
    
    /**
     * Creating the pane only when none exists prevents stacking panes; disabling the panel while
     * busy and re-enabling it afterward happens in both directions.
     */
    private void showBusyAnimation(boolean b) {
        if (b) {
            if (busyAnimation_ == null) {
                busyAnimation_ = new BusyAnimation();
                // Initial text of 0 of 0; processImportedClients overwrites it with the real total
                // right after.
                setAnimationText(0, 0);
                busyAnimation_.showPane(this);
            }
        }
        else {
            if (busyAnimation_ != null) {
                busyAnimation_.hidePane();
                busyAnimation_ = null;
            }
        }
        setEnabled(!b);
    }
    
    /**
     * Does nothing when no busy pane is shown.
     */
    private void setAnimationText(int affectedClients, int totalClients) {
        if (busyAnimation_ != null) {
            busyAnimation_.setText(SharedUtil.format(LocalizedString.ADD_CLIENTS_BUSY_MSG,
                									 new Integer[] { Integer.valueOf(affectedClients), Integer.valueOf(totalClients) }));
        }
    }
    
    /**
     * Checks run in order and stop at the first failure, each showing its error over the edit
     * dialog: blank or null name, duplicate name, then embedded space.
     */
    private boolean isValidData(String newClientName, String oldClientName, EditClientDialog editClientDialog) {
        if ((newClientName == null) || (newClientName.trim().length() == 0)) { 
            ErrorDisplayUtil.showErrorMessage(editClientDialog, LocalizedString.BLANK_CLIENT_NAME_MSG);
            return false;
        } else if (isDuplicate(newClientName) && !newClientName.equals(oldClientName)) {
            ErrorDisplayUtil.showErrorMessage(editClientDialog, LocalizedString.DUPLICATE_CLIENT_NAME_MSG);
            return false;
        } else if (newClientName.indexOf(" ") > 0) {
            ErrorDisplayUtil.showErrorMessage(editClientDialog, LocalizedString.SPACES_IN_CLIENT_NAME_MSG);
            return false;
        }
        return true;
    }
    
    // result 0 = OK, 2 = Help
    private void processChangeClient(EditClientDialog editClientDialog, ActionEvent event, int[] selectedItems) {

    	ClientInfo oldClientInfo;
        // Result 0 is OK and 2 is help; any other value hides the dialog.
        int result = editClientDialog.getResult();
        if (result == 0) {
            // Only the first selected row is changed, even when several rows were selected.
            oldClientInfo = (ClientInfo) m_clientTableModel.getRowObject(selectedItems[0]);
            String clientName = editClientDialog.getClientName();

        	if (isValidData(clientName, oldClientInfo.getClientName(), editClientDialog)) {
                
        		if (editClientDialog.isDetectOSChecked()) {
    			    if (!PolicyClientHelper.INSTANCE.detectClientOS(editClientDialog, clientName, m_policyResources)) {
    				  editClientDialog.setVisible(true);
                      return;
    			    }
    		    }
        		
        		// If name, hardware and OS all match the dialog, the dialog just closes and
        		// nothing is recorded.
        		if (haveClientParametersChanged(oldClientInfo, editClientDialog)) {
	                // A new object is built instead of editing the old one, so modifyRows can
	                // still locate the old one by indexOf.
	                ClientInfo newClientInfo = new ClientInfo(editClientDialog.getClientName(), editClientDialog.getHardware(), editClientDialog.getOS());
	                SwingUtilities.invokeLater(new Runnable() {
	                  public void run() {
	                // Same name means a hardware or OS edit, which goes to updateClientList; a
	                // rename such as "hostA" to "hostB" swaps the entries in clientsList instead.
	                if(oldClientInfo.getClientName().equals(newClientInfo.getClientName())){
	                	addclientToUpdateList(newClientInfo);
	                }else{
	                	deleteclientFromList(oldClientInfo);
	                	addclientToList(newClientInfo);
	                }
	                m_clientTableModel.modifyRows(oldClientInfo, newClientInfo);
	                // Reselects the same data-model rows, as the replacement keeps the row at its
	                // old index.
	                m_ClientTable.setSelectedDataModelRows(selectedItems);
                    editClientDialog.setVisible(false);
	                  }
	                });
                }
        		else {
                    editClientDialog.setVisible(false);
        		}
            }
        }
        else if (result == 2) { 
            Util.showHelpTopic("Main", "BPMClientsChangeHelp", editClientDialog);
        } 
        else {
            editClientDialog.setVisible(false);
        }
    }
    
    /**
     * Runs on the calling thread under a wait cursor: removes each client from clientsList and the
     * model, selects the first remaining row, then restores the saved cursor.
     */
    private void processDeleteClient(ClientInfo[] clientInfoToDelete) {
        
        Cursor saveCursor = getCursor();
        setCursor(WAIT_CURSOR);

        ArrayList<ClientInfo> infos=new ArrayList<ClientInfo>();
        if (clientInfoToDelete != null) {
        	for (int i = 0; i < clientInfoToDelete.length; i++) {
				infos.add(clientInfoToDelete[i]);
				deleteclientFromList(clientInfoToDelete[i]);
			}
        }
        // Removes one matching entry from the model per element of infos, then fires a full data
        // change.
        m_clientTableModel.removeRows(infos);
        // Skipped when the table is now empty, so no selection is set on a model with no rows.
        if (m_clientTableModel.getRowCount() > 0) {
        	m_ClientTable.setSelectedDataModelRows(new int[] { 0 });
        }      
        
        setCursor(saveCursor);
    }
    
    // check if name or hardware or OS type have changed
	private boolean haveClientParametersChanged(ClientInfo info, EditClientDialog d) {
	    // Returns true as soon as one of name, hardware or OS differs; the dialog values must be
	    // non-null since equals is called on them.
	    String hardware   = d.getHardware();
	    String os         = d.getOS();
	    String clientName = d.getClientName(); // dlg name may have been edited
	 
	    if (!clientName.equals(info.getClientName()))
	        return true;
	    if (!hardware.equals(info.getHardware()))
	        return true;
	    if (!os.equals(info.getOS()))
	        return true;
	    return false;
	}
	
	/**
	 * Compares against the clients held in m_policyInfo via getClients; a null array yields false,
	 * and the loop stops at the first exact, case-sensitive match.
	 */
	private boolean isDuplicate(String clientName) {
		boolean      isDuplicate   = false;
		ClientInfo[] clientInfos   = m_policyInfo.getClients();
		if(clientInfos!=null){
			for(int i=0; i<clientInfos.length; i++) {
				if(clientName.equals(clientInfos[i].getClientName())) {
					isDuplicate = true;
					break;
				}
			}
		}
	    return isDuplicate;
	}
	
	
    /**
     * Stores ClientInfo rows in a list and exposes three string columns, with column IDs and a row
     * key and icon for the multi-view table.
     */
    private class ClientInfoTableModel extends AbstractTableModel implements VMultiViewModel, VMultiViewIconModel, ClientListModelConstants {

        private ImageIcon imageIcon = null;
        private Image     image     = null;
         
         // empty dashes string for empty strings  
        private final CollatableString COLLATABLE_DASHES = new CollatableString(vrts.nbu.LocalizedConstants.LB_DashDash);
        
        /**
         * Sizes the ID and header arrays; getColumnCount reads columnIDs.length, so both must
         * match this count.
         */
        private int    NUMBER_OF_COLUMNS = 3;
        private ArrayList m_ClientInfos  = null;
        private String[]  columnIDs      = new String[NUMBER_OF_COLUMNS];
        private String[]  columnHeaders  = new String[NUMBER_OF_COLUMNS];
        
        public ClientInfoTableModel() {
           
            // initialize the column IDs; used by VMultiViewModels
        	columnIDs[0] = "CH_Name";
        	columnIDs[1] = "CH_Hardware";
        	columnIDs[2] = "CH_OS";
        	
        	columnHeaders[0] = ClientListColumnHeaders.array[0];
        	columnHeaders[1] = ClientListColumnHeaders.array[1];
        	columnHeaders[2] = ClientListColumnHeaders.array[2];
        	
        	m_ClientInfos  = new ArrayList(10);
        }
        
        /**
         * Stores the given list itself, not a copy, and refreshes the whole table.
         */
        public void setData(ArrayList clientInfos) {
            m_ClientInfos = clientInfos;
            fireTableDataChanged();
        }
        
        /** INTERFACE : VMultiViewIconModel */
        public Icon getSmallIcon(int rowIndex) {
            // The image and icon are loaded once on first request and the same icon is returned
            // for every row.
            if (imageIcon == null) {
                if (image == null) {
                    image = SharedUtil.getImage(vrts.nbu.LocalizedConstants.URL_Gs_Clients);
                }
                imageIcon = new ImageIcon(image);
            }
            return imageIcon;
        }
        
        /** INTERFACE : VMultiViewIconModel */
        public Icon getLargeIcon(int i) { return getSmallIcon(i); }
        
        /** INTERFACE : VMultiViewModel */
        public Object getRowKey(int row) {
            // The row key comes from ClientInfo.getKey.
            return ((ClientInfo)m_ClientInfos.get(row)).getKey();
        }
        
        /** INTERFACE : VMultiViewModel */
        // Returns the Object that is rendered by the Table.
        public Object getRowObject(int row) {
            return m_ClientInfos.get(row);
        }
        
        
        /* add/remove/modify rows from table model */
        public void addRow(Object newRow) {
            // Appends at the end and fires a full data change instead of a row insert event.
            m_ClientInfos.add(newRow);
            fireTableDataChanged();
        }
        
        /**
         * Removes by equality, one occurrence per element of removeRows; entries not present are
         * ignored.
         */
        public void removeRows(ArrayList removeRows) {
            for (int i = 0; i < removeRows.size(); i++) {
            	m_ClientInfos.remove(removeRows.get(i));
            }
            fireTableDataChanged();
        }
        public String getModelIdentifier() {
            return "ClientInfoTableModel";
        }
        
        /** INTERFACE : VMultiViewModel */
        // Returns the String identifier for the column with the given index.
        public String getColumnIdentifier(int column) {
            return columnIDs[column];
        }
        
        /** INTERFACE : VMultiViewModel */
        /**
         * Returns the Class for all cell values in the given column.
         */
        public Class getColumnClass(int column) {
            return String.class;
        }
        
        /**
         * Replaces the old object at its own index so row order is preserved; if it is not found
         * nothing is replaced, but a change event is still fired.
         */
        public void modifyRows(Object oldObject, Object newObject) {
    		int oldIndex = m_ClientInfos.indexOf(oldObject);
    		if(oldIndex != -1 ) {
    			m_ClientInfos.remove(oldIndex);
    			m_ClientInfos.add(oldIndex, newObject);
    		}    		
    		fireTableDataChanged();
    	}
        
        /* table model APIs */
        public int getColumnCount() {
           return columnIDs.length;
        }
        
        public int getRowCount() {
            return m_ClientInfos.size();
        }
        
        public String getColumnName(int column) {
           return columnHeaders[column];
        }
        
        // Sets the object value for the cell at columnIndex and rowIndex.
        public void setValueAt(Object value, int row, int col) {
        	// Edits the stored ClientInfo in place; a column outside 0 to 2 changes nothing but
        	// still fires a cell update.
        	ClientInfo clientInfo = (ClientInfo)m_ClientInfos.get(row);
        	switch(col) {
        	case 0: clientInfo.setClientName(value.toString()); break;
        	case 1: clientInfo.setHardware(value.toString()); break;
        	case 2: clientInfo.setOS(value.toString()); break;
        	}
            fireTableCellUpdated(row,col);
        }
        
        /* returns the display value of the attribute object; either text or icon */
        public Object getValueAt(int rowIndex, int columnIndex) {

        	// Each call wraps the field in a new CollatableString for the column.
        	ClientInfo clientInfo = (ClientInfo) m_ClientInfos.get(rowIndex);
            switch (columnIndex) {
            case 0: return new CollatableString(clientInfo.getClientName());
            case 1: return new CollatableString(clientInfo.getHardware());
            case 2: return new CollatableString(clientInfo.getOS());
            default: return COLLATABLE_DASHES;
            }
        }
    }
    
  //
  // Object Name Provider for the clients to delete
  //
  private class ClientInfoONP implements ObjectNameProvider 
  {
    /**
     * Keeps a reference to the list of clients chosen for deletion.
     */
    private ArrayList clientinfo_ = null;

    public ClientInfoONP(ArrayList clientinfo) 
    {
      clientinfo_ = clientinfo;
    }

    public int getCount() 
    {
      return clientinfo_.size();
    }

    public String getNameAt(int index) 
    {
      // Names are given in the same order as the rows were collected from the selection.
      return ((ClientInfo)clientinfo_.get(index)).getClientName();
    }
  }

}
