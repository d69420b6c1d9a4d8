/*
 * Shows and edits the hosts that a BMR configuration uses, together with the NetBackup client name
 * and IP address for that configuration. getMainDisplayComponent builds a host table with Add,
 * Change and Remove buttons above a client panel, then fills both from the dialog's BMR object.
 * Every edit is sent asynchronously through the configuration portal delegate. A listener is
 * registered before each request, and the result callback updates local state and then removes
 * that listener. Shared fields hold the open add or change dialog, one listener per pending
 * operation, the saved name and address used as change baselines, and two flags that control
 * saving and refreshing.
 */
package vrts.nbu.admin.bmr;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.swing.JVMultiViewPane;
import vrts.common.swing.JVTable;
import vrts.common.swing.ipcomponent.IPTextField;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.DefaultTextField;
import vrts.common.utilities.DefaultVectorComboBoxModel;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.Util;
import vrts.nbu.admin.bmr.db.Esm;
import vrts.nbu.admin.bmr.db.HostList;
import vrts.nbu.admin.bmr.db.NetworkIdentity;
import vrts.nbu.admin.bmr.db.NetworkInterface;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.bmr.adapter.BMRClientConfigurationModelAdapter;
import vrts.nbu.admin.icache.bmr.adapter.BMRConfigChangeModelEvent;
import vrts.nbu.admin.icache.bmr.adapter.IBMRClientConfigurationDelegate;
import vrts.shared.utilities.SharedUtil;

/**
 * One node of the edit-configuration dialog. It reports its node id and display name, builds its
 * panel and saves changes to the client name and address. Host edits are sent as soon as the user
 * confirms the add or change dialog, or presses Remove.
 */
class ECHostsToUse
	extends BaseConfigObject
    implements LocalizedConstants, ActionListener
{
	private JPanel m_displayComponent;
	/**
	 * Localized title that getDisplayName returns.
	 */
	private String m_title = TR_Hosts;
	
	/**
	 * Labels get a larger top inset than the value fields placed below them, which use
	 * m_midValInsets.
	 */
	private Insets m_labelInsets = new Insets(10, 20, 2, 10);
	private Insets m_midValInsets = new Insets(0,20,0,20);
	
	/**
	 * Both the pane and its model are created in getTopPanel and stay null until then;
	 * updateCurrentView returns early while the model is null.
	 */
	private JVMultiViewPane m_mvpHosts = null;
	private HostsToUseTableModel m_hostsToUseTableModel = null;
	
	private CommonTextField m_txtClientNameVal = null;
	private DefaultVectorComboBoxModel m_ipAddrModel = null;
	private LightComboBox m_cmbIPAddr = null;
	
	private CommonImageButton m_cmdAdd = null;
	private CommonImageButton m_cmdChange = null;
	private CommonImageButton m_cmdRemove = null;
	
	/**
	 * The add or change dialog that is currently open. HostChangeListener reads these fields both
	 * when it is constructed and when a result arrives.
	 */
	private AddOrChangeHostList addHostDialog;
	private AddOrChangeHostList changeHostDialog;
	
	/**
	 * One listener per kind of pending request. Each is kept so it can later be removed from the
	 * portal, either by the dialog's dispose or by the listener's own callbacks.
	 */
	private HostChangeListener addHostListener;
	private HostChangeListener changeHostListener;
	private HostChangeListener removeHostListener;
	
	/**
	 * Baselines for detecting edits to the client name and address. Both are replaced after a save
	 * succeeds.
	 */
	private String orgClientName = "";
	private String orgIPAddress = "";
	
	/**
	 * Sticky flag. Once isUpdateNeededForClientProperties sets it, it stays true even if the user
	 * types the original values back, until clientConfigChanged clears it.
	 */
	private boolean m_updateNeededForEsmChange = false;
	/**
	 * Set after any successful portal change. isRefreshNeeded reports it only when no
	 * client-property edits are pending.
	 */
	private boolean m_refreshDataNeeded = false;
	
	/**
	 * Operation codes that tell a HostChangeListener which table update to apply.
	 */
	public static final int ADD = 1;
	public static final int CHANGE = 2;
	public static final int REMOVE = 3;

	/**
	 * Recreated for every save of client properties, and removed again by its own callbacks.
	 */
	private MyBMRClientConfigModelAdapter m_bmrConfigModelAdapter;
	/**
	 * Fetched lazily by getClientConfigPortal. Every method that starts a request calls
	 * getClientConfigPortal before using this field.
	 */
	private IBMRClientConfigurationDelegate m_bmrConfigPortal;
    
    /**
     * orgEsm is the Esm as loaded and is passed as the old values when saving; newEsm holds the
     * values being saved; esmObj caches the first Esm of the BMR object.
     */
    private Esm orgEsm;
    private Esm newEsm;
    private Esm esmObj;
    
    /**
     * Text that an IPTextField holds when no address has been typed. checkGatewayIfEntered
     * compares against it to treat the gateway as left blank.
     */
    private static final String NO_IP_ENTERED = "   .   .   .   ";

	ECHostsToUse(EditConfigurationDialog editConf)
	{
		super(editConf);
	}

     protected int getNodeID( )
     {
          return 3;
	 }

	 String getDisplayName()
	 {
         return m_title;
	 }

	protected void setRefreshNeeded(boolean update)
	{
		m_refreshDataNeeded = update;
	}

	/**
	 * Answers false whenever name or address edits are pending, otherwise the refresh flag.
	 * Calling it may set the sticky update flag as a side effect.
	 */
	protected boolean isRefreshNeeded()
	{
		if (isUpdateNeededForClientProperties())
            return false;
		else
            return m_refreshDataNeeded;
	}
    
    protected boolean isUpdateNeeded()
    {
        return isUpdateNeededForClientProperties(); 
    }
    
    
    /**
     * Marks an update as needed when the name text or the selected address differs from its
     * baseline. Example: with baseline "hostA" and the field at "hostB", it returns true, and it
     * keeps returning true after the field goes back to "hostA". The fields must already have been
     * built by getMainDisplayComponent.
     */
    private boolean isUpdateNeededForClientProperties()
    {
        if ( ! m_txtClientNameVal.getText().equals( orgClientName ) ||
               ! (getCurrentIPAddress().equals( orgIPAddress )  ) )
            m_updateNeededForEsmChange = true;
        
        return m_updateNeededForEsmChange;
    }

    /**
     * Only starts the asynchronous save; the outcome arrives later in
     * MyBMRClientConfigModelAdapter.
     */
    protected void saveSettings()
    {
        if ( isUpdateNeededForClientProperties( ) )
            saveChangedProperties();
    } 
    
    private void saveChangedProperties()
    {
        // Registers a fresh adapter for this save before the request is sent, so the callback
        // cannot be missed.
        createClientConfigPortalAndAddListener();
        
        // A new object carries the new name and address, so orgEsm keeps the saved values until
        // clientConfigChanged reports success.
        newEsm = new Esm();
        
        newEsm.setNodeName( m_txtClientNameVal.getText() );
        // The selected address string is converted to its numeric form before it is sent.
        newEsm.setNodeIpAddress( Utilities.getIPLong( getCurrentIPAddress() ) );

        ((EditConfigurationDialog) getDialog()).startProgressStatus( LB_Saving_Changes );
        
        // orgEsm carries the old values and newEsm the new ones; the adapter receives the result.
        m_bmrConfigPortal.changeNBUClientProperties( getConfig(), 
        											orgEsm, newEsm, m_bmrConfigModelAdapter );
    }
    
     /**
      * Relies on the portal field having been set earlier by
      * createClientConfigPortalAndAddListener.
      */
     protected void removePortalListener( )
     {
     	m_bmrConfigPortal.removeClientConfigurationModelListener(m_bmrConfigModelAdapter);
     }
    
    void createClientConfigPortalAndAddListener()
    {
    	getClientConfigPortal( );
    	m_bmrConfigModelAdapter = new MyBMRClientConfigModelAdapter( );
		m_bmrConfigPortal.addClientConfigurationModelListener(m_bmrConfigModelAdapter);
    }
	
     /**
      * Fetches the delegate from the dialog on first use and reuses it afterwards.
      */
     IBMRClientConfigurationDelegate getClientConfigPortal( )
     {
     	if (m_bmrConfigPortal == null) {
            m_bmrConfigPortal = m_editConf.getConfigPortal();
     	}
     	return(m_bmrConfigPortal);
     }
	 
    /**
     * Order matters here. The top panel creates the table model and the bottom panel creates the
     * name field and address combo, and updateCurrentView needs both. The address baseline is read
     * only after setIPs has chosen the initial selection, so nothing counts as changed at start.
     */
    protected JPanel getMainDisplayComponent()
	{
		JPanel mainPanel = new JPanel();
		      mainPanel.setLayout(new GridBagLayout());
		Utilities.constrain( getTopPanel(), mainPanel,
									0, 0, 
									GridBagConstraints.CENTER, GridBagConstraints.BOTH, 
									new Insets(20,0,0,0),
		                            1.0, 1.0, 
									1, 
									1 );
		Utilities.constrain(getBottomPanel(), mainPanel,
                                    0, 1, 
                                    GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                                    new Insets(0,20,0,20),
                                    1.0, 1.0,
                                    1,
                                    1 );
		updateCurrentView();
		orgIPAddress = getCurrentIPAddress();
		return mainPanel;
	}
	
	/**
	 * Builds the host table with a single-selection model, plus the Add, Change and Remove buttons
	 * in a column to its right.
	 */
	private JPanel getTopPanel()
	{
		JPanel topPanel = new JPanel(new GridBagLayout());
		m_hostsToUseTableModel = new HostsToUseTableModel();
		m_mvpHosts = new JVMultiViewPane( m_hostsToUseTableModel );
		JVTable hoststable = m_mvpHosts.getTable();
		// With only one row selectable, Utilities.getSelectedObject names exactly the host to
		// change or remove.
		hoststable.setMultipleSelectionAllowed(false);
		// Change and Remove are enabled only while a row is selected. Adjusting events are skipped
		// so the buttons change only once the selection has settled.
		hoststable.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
		    public void valueChanged(ListSelectionEvent e) {
		        if (!e.getValueIsAdjusting()){
					if (m_mvpHosts.getTable().getSelectedRowCount() > 0){
						m_cmdRemove.setEnabled(true);
						m_cmdChange.setEnabled(true);
					} else{
						m_cmdRemove.setEnabled(false);
						m_cmdChange.setEnabled(false);
					}
		        }
		    }
		});
		// An action event from the table opens the change dialog, the same path the Change button
		// takes.
		hoststable.addActionListener(new ActionListener() {
		    public void actionPerformed(ActionEvent e) {
		        	doChangeAction();        	
		    }
		});
		hoststable.setRowSelectionAllowed( true );
		hoststable.setColumnSelectionAllowed( false );
		hoststable.setShowGrid( false );
		// The title is filled with the configuration name and the client name.
		m_mvpHosts.setTableTitleText(SharedUtil.format(TA_HostsForConfig,
            new String[]
            { m_editConf.getConfig().getName(), m_editConf.getConfig().getClientName()}));

		Utilities.constrain( m_mvpHosts, topPanel,
                                0, 0,
                                GridBagConstraints.WEST, GridBagConstraints.BOTH,
                                new Insets(0,20,0,20),
                                1.0, 1.0,
                                1,
                                3);
        
        // Three equal rows, one for each button.
        JPanel jp = new JPanel(new GridLayout(3,1,3,3) );
        JPanel rightButtonPanel = new JPanel( new BorderLayout(3,3));
		rightButtonPanel.setBorder(new EmptyBorder(3, 2, 3, 5));    
        // The action command is set to the label constant so that actionPerformed can dispatch by
        // comparing against the same constant.
        m_cmdAdd = new CommonImageButton(BTe_Add);
        m_cmdAdd.setActionCommand(BTe_Add );
        m_cmdAdd.addActionListener(this);
		jp.add(m_cmdAdd);

		m_cmdChange = new CommonImageButton(BTe_Change);
		m_cmdChange.setActionCommand(BTe_Change );
		// Change and Remove start disabled because no row is selected yet.
		m_cmdChange.setEnabled(false);
		m_cmdChange.addActionListener(this);
		jp.add(m_cmdChange);
        
        m_cmdRemove = new CommonImageButton(BT_Remove);
		m_cmdRemove.setActionCommand(BT_Remove);
		m_cmdRemove.setEnabled(false);
		m_cmdRemove.addActionListener(this);
		jp.add(m_cmdRemove);
		rightButtonPanel.add( jp, BorderLayout.CENTER);
		
                Utilities.constrain(rightButtonPanel, topPanel, 
                                1, 0, 
                                GridBagConstraints.CENTER, GridBagConstraints.NONE, 
                                new Insets(0,0,0,20),
                                0.0, 0.0 , 
                                1, 
                                1);
		
		return topPanel;
		
    }
    
	/**
	 * Builds the titled client panel with the client name field, the address combo and a read-only
	 * version field, stacked in one column.
	 */
	private JPanel getBottomPanel()
	{
		JPanel bottomPanel = new JPanel();
		bottomPanel.setLayout( new GridBagLayout() );
		int gridy=0;

		CommonLabel lblClientName = new CommonLabel(LBc_ClientNameE);
		Utilities.constrain(lblClientName, bottomPanel,
                                0, gridy,
                                GridBagConstraints.WEST, GridBagConstraints.NONE,
                                new Insets(0,20,2,10),
                                1.0, 1.0,
                                1,
                                1 );
                    
        // Capturing orgEsm here also fills the esmObj cache. If there is no Esm, orgClientName
        // stays empty.
        orgEsm = getCurrentEsmObject();
        if (getCurrentEsmObject() != null) {
        	// esmObj can be read directly because the preceding getCurrentEsmObject call has
        	// filled it.
        	orgClientName = esmObj.getNodeName();
        } 
        m_txtClientNameVal = new CommonTextField(orgClientName);
        m_txtClientNameVal.addValidator(new DefaultValidator());
        // When focus leaves a blank name, a message is shown and focus is sent back to the field.
        // This check does not itself stop a save.
        m_txtClientNameVal.addFocusListener( new FocusListener()
                            {
                                public void focusLost( FocusEvent e )
                                {
                                    String clientName = m_txtClientNameVal.getText().trim();
                                    if( clientName.length() == 0 )
                                    {
                                        AttentionDialog.showMessageDialog( getDialog(),
                                                ERROR_EnterClientName,
                                                DG_BMRMgt, JOptionPane.OK_OPTION );
                                        m_txtClientNameVal.requestFocus();
                                        return;
                                    }										
                                }
                                
                                public void focusGained( FocusEvent e ) {}
                            });
        lblClientName.setLabelFor(m_txtClientNameVal);
        Utilities.constrain(m_txtClientNameVal, bottomPanel,
                                0, ++gridy,
                                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                                m_midValInsets,
                                1.0, 1.0,
                                1,
                                1);

        CommonLabel lblIPAddress = new CommonLabel( LBc_IPAddressI );
        Utilities.constrain(lblIPAddress, bottomPanel,
                                0, ++gridy,
                                GridBagConstraints.WEST, GridBagConstraints.NONE,
                                m_labelInsets,
                                1.0, 1.0,
                                1,
                                1);
                                
		// The combo stays empty until setIPs fills it from the network identities.
		m_ipAddrModel = new DefaultVectorComboBoxModel();
        m_cmbIPAddr = new LightComboBox( m_ipAddrModel );
		m_cmbIPAddr.setMaximumRowCount( 4 );
        m_cmbIPAddr.setUsingSteppedPopup(true);
        lblIPAddress.setLabelFor(m_cmbIPAddr);
        Utilities.constrain(m_cmbIPAddr, bottomPanel,
                                    0, ++gridy,
                                    GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                                    m_midValInsets,
                                    1.0, 1.0,
                                    1,
                                    1);
                                
                    
		
		
		CommonLabel lblNbuVersion = new CommonLabel( LBc_CyviRaVersion );
        Utilities.constrain(lblNbuVersion, bottomPanel,
                                0, ++gridy,
                                GridBagConstraints.WEST, GridBagConstraints.NONE,
                                m_labelInsets,
                                1.0, 1.0,
                                1,
                                1);
                                
		// Shows the client's reported version for reference only; it is not editable and is not
		// saved.
		DefaultTextField txtNbuVersionVal = new DefaultTextField( m_editConf.getClient().getVersion() );
                txtNbuVersionVal.setEditable( false);
        Utilities.constrain(txtNbuVersionVal, bottomPanel,
                                    0, ++gridy,
                                    GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                                    new Insets(0,20,10,20),
                                    1.0, 1.0,
                                    1,
                                    1);
                                
                    
		
		
		
		
		
	   bottomPanel.setBorder(BorderFactory.createTitledBorder( BorderFactory.createEtchedBorder(), LB_NetBackupclient )
                         );
		
		
		return bottomPanel;

	}
	/**
	 * Caches the first Esm of the BMR object. Once the cache is non-null it is never reloaded;
	 * while the vector gives nothing, each call looks it up again.
	 */
	private Esm getCurrentEsmObject()
	{
		if( esmObj == null )
			esmObj = (Esm) Utilities.findFirstinVector( m_editConf.getBmrObject().m_vEsm );
		return( esmObj );
	}

	/**
	 * Reloads the host table, the client name and the address list from the dialog's BMR object.
	 * Nothing happens before the panel is built or when there is no BMR object.
	 */
	public void updateCurrentView()
	{
		if( m_editConf.getBmrObject() == null || m_hostsToUseTableModel == null )
			return;

		m_hostsToUseTableModel.updateModel( m_editConf.getBmrObject() );

		// The name field is overwritten only when an Esm exists; otherwise it keeps whatever text
		// it has.
		if( getCurrentEsmObject() != null )
			m_txtClientNameVal.setText( getCurrentEsmObject().getNodeName() );

		setIPs( m_editConf.getBmrObject().m_vNetworkIdentity );

	}

	/**
	 * Lists the dotted form of every non-zero identity address and selects the one matching the
	 * Esm's node address, or the first entry if none matches. Example: identities with addresses
	 * 0, A and B and an Esm address of B give the list [A, B] with index 1 selected. A non-empty
	 * list requires an Esm to be present.
	 */
	private void setIPs(Vector netIds)
	{
		Vector vec = new Vector();
		for (int i=0;i<netIds.size(); i++)
		{
			long ip = ( (NetworkIdentity)netIds.get(i) ).getIPAddress();
			if (ip != 0)
				vec.add( Utilities.getIPString(ip) );
		}
		// Replaces the whole combo content, so addresses from an earlier call do not remain.
		m_ipAddrModel.changeModel(vec);
			
		if (vec.size() > 0)
		{
			int esmIpIndex = vec.indexOf( Utilities.getIPString( getCurrentEsmObject().getNodeIpAddress() ) );
			if (esmIpIndex == -1 )
				esmIpIndex = 0;
			m_cmbIPAddr.setSelectedIndex( esmIpIndex );
		}
    }
	/**
	 * Returns an empty string when the combo is empty or the selection is not a String, so callers
	 * can compare it with equals without a null check.
	 */
	private String getCurrentIPAddress()
	{
		String currentIPAddress = "";
		
		if ( m_cmbIPAddr.getItemCount() > 0 )
        {
            Object obj = m_cmbIPAddr.getSelectedItem();
			if (obj instanceof String)
                currentIPAddress = (String) obj; 
        }
		return( currentIPAddress );
	}
    /**
     * Opens the modal change dialog for the selected host. Because the dialog is modal, setVisible
     * blocks until it closes, and only then is the wait cursor reset.
     */
    private void doChangeAction()
    {
        getDialog().setCursor( Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR) );
        // The selected host is passed in so the dialog opens in change mode with its fields
        // filled.
        HostList host = (HostList) Utilities.getSelectedObject( m_mvpHosts );
        changeHostDialog  = new AddOrChangeHostList(m_editConf, host);
        changeHostDialog.setLocationRelativeTo( m_editConf );
        changeHostDialog.setVisible(true);
        changeHostDialog.toFront();
        getDialog().setCursor( Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR) );
    }
    /**
     * Dispatches the three buttons by comparing the action command with the constants that
     * getTopPanel assigned to them.
     */
    public void actionPerformed(ActionEvent e)
    {
        if ( e.getActionCommand().equals(BTe_Add) )
        {
            m_editConf.setCursor( Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR) );
            // Passing a null host puts the dialog in add mode, with a blank form and the add
            // title.
            addHostDialog  = new AddOrChangeHostList(m_editConf, null);
            addHostDialog.setLocationRelativeTo( m_editConf );
            addHostDialog.setVisible(true);
            addHostDialog.toFront();
            m_editConf.setCursor( Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR) );
        }
        else
        if ( e.getActionCommand().equals(BTe_Change) )
        {
            doChangeAction();
            
        }
        else
        if ( e.getActionCommand().equals(BT_Remove) )
        {
            // The removal request for the selected host is sent at once.
            HostList hL = (HostList) Utilities.getSelectedObject( m_mvpHosts );
            removeHost( hL );
        }
    }
    
    /**
     * The action that takes place when the OK button is clicked in
     * the Edit Configuration dialog.
	 * This method does not do anything in this class.
     */
    protected void okClicked( )
    {
    }

    /**
     * The action that takes place when the Help button is clicked in
     * the Edit Configuration dialog.
     */
    protected void helpClicked( )
    {
	    // Opens the help topic for this node in the window that holds the dialog.
	    Util.showHelpTopic( "Bmr", "BMRChangeConfig_HostsNodeSelected", Util.getWindow( m_editConf ) );
    }	
	
	
	/**
	 * Receives the outcome of a client name and address save started by saveChangedProperties.
	 */
	class MyBMRClientConfigModelAdapter extends BMRClientConfigurationModelAdapter
	{
        /**
          * Change process of the current editable configuration successfully 
          *  completed.
          */
         public void clientConfigChanged(BMRConfigChangeModelEvent event)
         {
 			// The listener removes itself first, so later portal events do not reach this save's
 			// handler.
 			removePortalListener();
 			// Clearing the sticky flag makes isUpdateNeeded false again, and setting the refresh
 			// flag lets isRefreshNeeded report true.
 			m_updateNeededForEsmChange=false;
 			m_refreshDataNeeded = true;
 			((EditConfigurationDialog) getDialog()).stopProgressStatus( );

			// The current values become the new baselines. orgEsm is updated in place so that the
			// next save passes these values as the old ones.
			orgClientName = m_txtClientNameVal.getText();
			orgIPAddress = getCurrentIPAddress();
			orgEsm.setNodeName( newEsm.getNodeName() );
			orgEsm.setNodeIpAddress( newEsm.getNodeIpAddress() );
			
			// refresh the central part of the dialog
			refreshData( );
         }

		/**
		  * Exception occurred during the change process on the portal level.
		  */
         public void portalException(PortalExceptionEvent event)
         {
             // The flags are left as they were, so the edits stay pending and a later save retries
             // them. Data is refreshed only if an earlier change already set the refresh flag.
             Utilities.handlePortalException(event, (CommonDialog)getDialog());
 			((EditConfigurationDialog) getDialog()).stopProgressStatus( );
			removePortalListener();
            
			if( m_refreshDataNeeded )
			{
				// reset the stuff
				refreshData( );
			}
            
         }			
	}
	
	/**
	 * One instance per add, change or remove request. It records the operation and the hosts
	 * involved so the table can be updated locally once the portal succeeds.
	 */
	class HostChangeListener extends BMRClientConfigurationModelAdapter
	{
		int op = -1;
		HostList oldHost;
		HostList newHost;
		AddOrChangeHostList addChangeHostDlg;
		
		public HostChangeListener(int operation, HostList oldHostList, HostList newHostList)
		{
			op = operation;
			oldHost = oldHostList;
			newHost = newHostList;
			// Binds to the dialog that is open at construction time. addHost and changeHost are
			// called from inside that dialog, so the matching field is already set.
			if (op == ADD)
				addChangeHostDlg = addHostDialog;
			else
			if (op == CHANGE)
				addChangeHostDlg = changeHostDialog;
		}
		
		/**
		 * Updates the table rows directly instead of reloading. Add and change also close their
		 * dialog, and its dispose removes this listener; remove unregisters itself here.
		 */
		public void clientConfigChanged(BMRConfigChangeModelEvent event)
		{
			// reset the current view with host
			if ( op == ADD)
			{
				// The new host is appended at the end of the table.
				addRow(newHost);
				addHostDialog.stopProgressStatus();
				addHostDialog.dispose();
			}
			else
			if(op == CHANGE)
			{
				// The old row is found by name and role and replaced by the new host.
				changeRow(oldHost,newHost);
				changeHostDialog.stopProgressStatus();
				changeHostDialog.dispose();
			}
			else
			if(op == REMOVE)
			{
				// The row is removed by object identity; the host came from the table's own
				// selection.
				removeRow(oldHost);
				m_bmrConfigPortal.removeClientConfigurationModelListener(removeHostListener);
				((EditConfigurationDialog) getDialog()).stopProgressStatus( );
			}
			// Any successful host edit marks the view for refresh.
			m_refreshDataNeeded = true;
		}

		/**
		 * For add and change, the error is reported on the open dialog, which stays open so the
		 * user can correct the input. For remove, it is reported on the main dialog.
		 */
		public void portalException(PortalExceptionEvent event)
		{
			CommonDialog parentDlg;
			
			if( op == ADD || op == CHANGE )
				parentDlg = addChangeHostDlg;
			else
				parentDlg = getDialog( );
			
			if( op == ADD || op == CHANGE )
				addChangeHostDlg.stopProgressStatus( );
			else
				((EditConfigurationDialog)parentDlg).stopProgressStatus( );
				
			// The cursor is reset on the dialog that showed the error.
			Utilities.handlePortalException(event, parentDlg);
			parentDlg.setCursor( Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR) );
			
			/* Unreg the listener on the portal*/
			if(op == REMOVE && m_bmrConfigPortal != null )
				m_bmrConfigPortal.removeClientConfigurationModelListener(removeHostListener);						
		}				
	}
	/**
	 * Modal dialog for adding a host when constructed with null, or changing the given host
	 * otherwise. On OK it validates the input, starts a progress animation and sends the request;
	 * it closes when the request succeeds.
	 */
	class AddOrChangeHostList
		extends CommonDialog
		implements ActionListener
	{
		private HostList m_host = null;
		
		private CommonTextField m_txtHostName = null;
		private IPTextField m_jctxtIPAddrValue = null ;
		private IPTextField m_jctxtGatewayValue = null ;
	    private LightComboBox m_cmbRole = null;
		private LightComboBox m_cmbNetItfs = null;
		/**
		 * The interface found for the host being changed, or null. actionPerformed compares
		 * against it to detect an interface change and passes it on as the old interface.
		 */
		private NetworkInterface selectedNic = null;
		private DefaultVectorComboBoxModel m_netItfModel = null;
		private AnimationStatusButtonPanel southPanel;
		
		
		/**
		 * The fields are filled only after constructDialog, because that method creates them.
		 */
		AddOrChangeHostList(CommonDialog owner, HostList host)
		{
			super(owner, true);
			
			m_host = host;

			// Closing the window goes through dispose so that the listener cleanup runs.
			addWindowListener( new WindowAdapter()
			{
				public void windowClosing( WindowEvent e )
				{
					dispose();
				}
			});
			constructDialog();
			pack();
			
			if (host != null)
			{
				m_txtHostName.setText( host.getName() );
				// The address and gateway fields are filled only when the stored value converts to
				// a string.
				if( Utilities.getIPString( host.getIPAddress() ) != null )
					m_jctxtIPAddrValue.setValue( Utilities.getIPString( host.getIPAddress() ) );
				if( Utilities.getIPString( host.getGateway() ) != null )
					m_jctxtGatewayValue.setValue( Utilities.getIPString( host.getGateway() ) );

			}
		}
			
		/**
		  *  Fills the network interface combo with the names of the given
		  *  interfaces and selects the first one.
		  */
		 public void setNicCombo(Vector nics)
		 {
		     // Fills the combo with interface names rather than the objects, and selects the first
		     // name. An empty vector leaves no selection.
		     Vector vec = new Vector();
		     for( int i = 0; i < nics.size(); i++ )
		     {
		         vec.add( ( (NetworkInterface) nics.get(
		                          i ) ).getName() );
		     }
		     m_netItfModel.changeModel( vec );
		     if( vec.size() != 0 )
	             m_netItfModel.setSelectedItem(vec.elementAt(
	                     0 ) );        
		 }
		
	    /**
	     * Removes the listener for this dialog's mode (add when m_host is null, change otherwise),
	     * then returns focus to the host table.
	     */
	    public void dispose()
	    {
	    	if(m_bmrConfigPortal!=null)
    		{
	    		HostChangeListener hostChangeListener = null;
	    	
	    		if(m_host == null)
	    			hostChangeListener = addHostListener;
	    		else
	    			hostChangeListener = changeHostListener;
	    		
	    		m_bmrConfigPortal.removeClientConfigurationModelListener(
	    												hostChangeListener);
    		}
	    	
			// invokeLater runs the focus request after the dialog has been torn down.
			SwingUtilities.invokeLater( new Runnable( )
				{ public void run( ){ m_mvpHosts.getTable().requestFocus( ); } } );
			super.dispose( );
	    }
	    
		
		/**
		 * Builds the name, role, address, gateway and interface rows above the OK, Cancel and Help
		 * button panel.
		 */
		private void constructDialog()
		{
			if (m_host == null)
				setTitle( LocalizedConstants.DG_AddHost);
			else
				setTitle( LocalizedConstants.DG_ChangeHost);
			setLayout( new GridBagLayout() );
			int gridy = 0;
			
            Insets labelInsets = new Insets(10, 20, 2, 20);
            Insets valueInsets = new Insets(0, 20, 0, 20);
            
            JPanel northPanel = new JPanel( new GridBagLayout() );
            
			CommonLabel lblName = new CommonLabel( LBc_NameN);
            Utilities.constrain(lblName, northPanel,
                                    0, gridy,
                                    GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                                    labelInsets,
                                    1.0, 1.0,
                                    1,
                                    1);
            
            m_txtHostName = new CommonTextField();
            m_txtHostName.addValidator(new DefaultValidator());
            lblName.setLabelFor(m_txtHostName);
            Utilities.constrain(m_txtHostName, northPanel,
                                    0, ++gridy, 
                                    GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                                    valueInsets,
                                    1.0, 1.0,
                                    1,
                                    1);
                                    
			CommonLabel lblRole = new CommonLabel( LBc_Role );
            Utilities.constrain(lblRole, northPanel,
                                    0, ++gridy,
                                    GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                                    labelInsets,
                                    1.0, 1.0,
                                    1,
                                    1);
                                    
            DefaultVectorComboBoxModel roleModel = new DefaultVectorComboBoxModel();
            
            m_cmbRole = new LightComboBox(roleModel); 
		    // Keeps the combo's preferred height but fixes its width at 250.
		    Dimension prefSize = new Dimension( m_cmbRole.getPreferredSize() );
		    prefSize.width = 250;
            lblRole.setLabelFor(m_cmbRole);
            m_cmbRole.setMaximumRowCount( 4 );
            m_cmbRole.setPreferredSize( prefSize );
            m_cmbRole.setUsingSteppedPopup(true);
	    	// Role names are taken from the hash's values, in the order the hash's enumeration
	    	// gives them.
	    	Enumeration roles = BMRConstants.getHostRolesHash().elements( );
	    	Vector vec = new Vector();
	        
	    	while( roles.hasMoreElements() )
	    	    vec.add(roles.nextElement() );
	    	roleModel.changeModel(vec);
	        // In add mode the entry at index 1 is preselected, which requires at least two roles.
	        // In change mode the host's own role is selected.
	        if (m_host == null)
               roleModel.setSelectedItem(roleModel.getElementAt(1) );
            else
               roleModel.setSelectedItem( BMRConstants.getHostRoleString( m_host.getRole() ) );				
               

		    // Whenever the role changes, the interface combo is enabled only for the DNS server
		    // role. This listener does not repeat the system check that is made when the dialog is
		    // built.
		    m_cmbRole.addActionListener( new ActionListener( )
                {
                    public void actionPerformed(ActionEvent e)
                    {
                        if( !ST_DNSServer.equals( m_cmbRole.getSelectedItem() ) )
                            m_cmbNetItfs.setEnabled(false);
                        else
                            m_cmbNetItfs.setEnabled(true);		
                    }
    	        }
		    );                               
            Utilities.constrain(m_cmbRole, northPanel,
                                    0, ++gridy,
                                    GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                                    valueInsets,
                                    1.0, 1.0,
                                    1,
                                    1);
            
			
			CommonLabel lblIP = new CommonLabel( LBc_IPAddressI );
            Utilities.constrain(lblIP, northPanel,
                                    0, ++gridy,
                                    GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                                    labelInsets,
                                    1.0, 1.0,
                                    1,
                                    1);

			
			m_jctxtIPAddrValue = new IPTextField();
			
            lblIP.setLabelFor(m_jctxtIPAddrValue);
            Utilities.constrain(m_jctxtIPAddrValue, northPanel,
                                    0, ++gridy,
                                    GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                                    valueInsets,
                                    1.0, 1.0,
                                    1,
                                    1);

								
			
			CommonLabel lblGateway = new CommonLabel( LBc_GatewayG );
            Utilities.constrain(lblGateway, northPanel,
                                    0, ++gridy,
                                    GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                                    labelInsets,
                                    1.0, 1.0,
                                    1,
                                    1);
			
			m_jctxtGatewayValue = new IPTextField();
			
            lblGateway.setLabelFor(m_jctxtGatewayValue);
			    Utilities.constrain(m_jctxtGatewayValue, northPanel,
                                    0, ++gridy,
                                    GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                                    valueInsets,
                                    1.0, 1.0,
                                    1,
                                    1);
								

			CommonLabel lblNic = new CommonLabel( LBc_NetworkInterface  );
            Utilities.constrain(lblNic, northPanel,
                                    0, ++gridy,
                                    GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                                    labelInsets,
                                    1.0, 1.0,
                                    1,
                                    1);

			
			m_netItfModel = new DefaultVectorComboBoxModel();
			m_cmbNetItfs = new LightComboBox(m_netItfModel);
			
			// The first system of the read-only BMR object is used. When its OS code is 1, the
			// interface combo starts disabled even for the DNS server role.
			vrts.nbu.admin.bmr.db.System system = ( vrts.nbu.admin.bmr.db.System ) Utilities.findFirstinVector(
											m_editConf.getReadOnlyBmrObject().m_vSystem );
			if (!ST_DNSServer.equals( m_cmbRole.getSelectedItem() ) ||	( system != null &&
								   system.getOs() == 1))
				m_cmbNetItfs.setEnabled(false);
			else
				m_cmbNetItfs.setEnabled(true);	
			
            lblNic.setLabelFor(m_cmbNetItfs);
			
				    Dimension prefSizeNetItfs = new Dimension( m_cmbNetItfs.getPreferredSize() );
				    prefSizeNetItfs.width=250;
				    m_cmbNetItfs.setMaximumRowCount(4);
				    m_cmbNetItfs.setPreferredSize( prefSizeNetItfs );
				    m_cmbNetItfs.setUsingSteppedPopup(true);
	
			// The model holds NetworkInterface objects, so getSelectedItem returns one;
			// actionPerformed casts it on that basis.
			Vector vecNetItfc = m_editConf.getBmrObject().m_vNetworkInterface;
			m_netItfModel.changeModel(vecNetItfc);
			if (m_host == null)
			   m_netItfModel.setSelectedItem( vecNetItfc.firstElement());
			else
			{
			   // In change mode the interface linked to this host's id is preselected and
			   // remembered as selectedNic. The first interface is used when none is found.
			   NetworkInterface nic = 
			   	VolFind.findNetworkInterfaceForWindowsDNSHost( m_editConf.getBmrObject(), m_host.getId());
			   if (nic == null)
			   		m_netItfModel.setSelectedItem(vecNetItfc.firstElement());
			   else
			   {
			   	selectedNic = nic;
			   	m_netItfModel.setSelectedItem( selectedNic );
			   }
			}
            
            Utilities.constrain(m_cmbNetItfs, northPanel,
                                    0, ++gridy,
                                    GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                                    valueInsets,
                                    1.0, 1.0,
                                    1,
                                    1);
                                    
	       // OK, Cancel and Help all come back to this dialog's actionPerformed, and OK is the
	       // default button.
	       southPanel = new AnimationStatusButtonPanel();
	       southPanel.addActionListener( this );
	       setDefaultButton( southPanel.getButtonReference(
	               AnimationStatusButtonPanel.OK_BUTTON ) );
	
	       Utilities.constrain( northPanel, this,
                                0, 0, 
                                GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, 
                                new Insets( 0, 0, 20, 0 ),
                                1.0, 1.0,
                                1, 
                                1);
                            
           Utilities.constrain(  southPanel, this,
                                0, 1,
                                GridBagConstraints.SOUTHEAST, GridBagConstraints.NONE, 
                                new Insets( 0, 20, 0, 0), 
                                1.0, 1.0,
                                1, 
                                1);
		}
        
        /**
         *  Shows the message and focuses the field if it does not hold
         *  a valid IP address.
         */
        private boolean validateAndShowMessageDialog(IPTextField textfield, String message )
        {
            // Shows the message and returns focus to the field when the address is not valid;
            // returns true otherwise.
            if ( ! (textfield.isValidIP()) )
            {
                AttentionDialog.showMessageDialog( this , message, 
                                                   DG_BMRMgt, JOptionPane.OK_OPTION);
                textfield.requestFocus();
                return false;
            } 
            return true;
        }
        
        private boolean validateHostName_ShowMessage()
        {
            if( m_txtHostName.getText().trim().length() == 0 )
            {
                AttentionDialog.showMessageDialog( this, ERROR_EnterHostName,
                                DG_BMRMgt, JOptionPane.OK_OPTION );
                m_txtHostName.requestFocus();
                return false;
            }
            return true;
        }
        
        /**
         *  @return true if there is no need to continue processing
         */
        private boolean checkGatewayIfEntered()
        {
            // A gateway left blank passes. A non-blank but invalid gateway shows the message and
            // returns true, which tells the caller to stop.
            if ( ! m_jctxtGatewayValue.getText().equals( NO_IP_ENTERED ) &&
                      !validateAndShowMessageDialog( m_jctxtGatewayValue, ERROR_InvalidValueForGateway) )
                return( true );
            return false;
        }
		/**
		 * OK validates and sends an add or change request, Cancel closes the dialog, and Help
		 * opens its topic.
		 */
		public void actionPerformed(ActionEvent e)
		{
			
			if ( e.getActionCommand().equals( vrts.shared.LocalizedConstants.BT_OK) )
            {
                if (m_host == null)
                {
                    // Checks run in order: name, then address, then gateway. The first failure
                    // shows its own message and stops processing.
                    if ( ! validateHostName_ShowMessage() ||
						 ! validateAndShowMessageDialog(m_jctxtIPAddrValue, ERROR_InvalidValueForIPAddress) ||
						 checkGatewayIfEntered() 
                        )
                        return;
				 
				   HostList[] arr = new HostList[1];
					arr[0] = new HostList();
					arr[0].setName( m_txtHostName.getText() );
					arr[0].setIPAddress( Utilities.getIPLong( m_jctxtIPAddrValue.getIPValue() ) );
					// A gateway with no value is stored as 0.
					if( m_jctxtGatewayValue.getIPValue() == null )
					    arr[0].setGateway( 0 );
					else
					    arr[0].setGateway( Utilities.getIPLong( m_jctxtGatewayValue.getIPValue() ) );
					// The role text from the combo is converted to its numeric code.
					arr[0].setRole( BMRConstants.getHostRoleInt( m_cmbRole.getSelectedItem().toString() ) );

                   // Input stays blocked until the listener's callback stops the progress.
                   startProgressStatus( );
					// An interface name is sent only while the interface combo is enabled;
					// otherwise null is sent.
					if (m_cmbNetItfs.isEnabled())
						addHost(arr[0], ((NetworkInterface)m_cmbNetItfs.getSelectedItem()).getName());
					else
                   	addHost(arr[0], null);
					
			   }
                else
                {
                    // In change mode only the fields that differ from the stored host are
                    // validated, and the request is skipped when nothing has changed.
                    boolean boolChangedHostName = false;
                    boolean boolChangedIPAddress = false;
					boolean boolChangedGateway = false;
					boolean boolChangedNic = false;
                    if ( ! m_txtHostName.getText().equals(m_host.getName() ))
                    {
                        if ( ! validateHostName_ShowMessage() )
                            return;
                        boolChangedHostName = true;
                    }
                    // A missing address value counts as a change, so that validation reports it.
                    if ( m_jctxtIPAddrValue.getIPValue() == null ||
                            Utilities.getIPLong(m_jctxtIPAddrValue.getIPValue().toString()) !=  
                                m_host.getIPAddress() )
                    {
                        if ( ! validateAndShowMessageDialog(m_jctxtIPAddrValue, ERROR_InvalidValueForIPAddress) )
                            return;
                        boolChangedIPAddress = true;
                    }
                     
                    // A typed gateway that differs from the stored one is validated before it
                    // counts as changed.
                    if (m_jctxtGatewayValue.getIPValue() != null)
					{
						if ( Utilities.getIPLong(m_jctxtGatewayValue.getIPValue().toString()) !=
								m_host.getGateway() )
						{
							if ( checkGatewayIfEntered() ) 
                            	return;
							boolChangedGateway = true;
						}
                    }
					else
					{
						// A cleared gateway counts as a change only when the stored gateway
						// converts to a string.
						if(Utilities.getIPString(m_host.getGateway()) != null)
							boolChangedGateway = true;
					}
					
					// When selectedNic is null and the combo is enabled, any selection counts as
					// changed.
					if( m_cmbNetItfs.isEnabled() && !m_cmbNetItfs.getSelectedItem().equals(selectedNic))
						boolChangedNic = true;
						
                    // When no field and not the role has changed, the dialog simply closes without
                    // contacting the portal.
                    if( !boolChangedHostName && !boolChangedIPAddress && 
						!boolChangedGateway && !boolChangedNic &&  
						m_host.getRole() ==  BMRConstants.getHostRoleInt(m_cmbRole.getSelectedItem().toString()))
                        dispose();
                    else
					{
						// The old host is taken from the table's current selection, which is also
						// what opened this dialog.
						HostList oldHost = (HostList)Utilities.getSelectedObject( m_mvpHosts ); 
						HostList newHost = new HostList();
						newHost.setName( m_txtHostName.getText() );
						newHost.setIPAddress( Utilities.getIPLong( m_jctxtIPAddrValue.getIPValue().toString() ) );
						newHost. setRole( BMRConstants.getHostRoleInt( m_cmbRole.getSelectedItem().toString() ) );

						// With an empty gateway field, a gateway is set to 0 only when the old one
						// existed; otherwise it is not set here.
						if (m_jctxtGatewayValue.getIPValue() == null )
						{
							if(boolChangedGateway)
								newHost.setGateway( 0 );
						}
						else
							newHost.setGateway( Utilities.getIPLong(m_jctxtGatewayValue.getIPValue().toString())  );

						startProgressStatus( );
						// Both the old and the newly selected interface are passed so the portal
						// can move the link; null is passed as the new interface when the combo is
						// disabled.
						if (m_cmbNetItfs.isEnabled())
							changeHost(oldHost, newHost, selectedNic, 
										(NetworkInterface)m_cmbNetItfs.getSelectedItem());
						else
							changeHost(oldHost, newHost, selectedNic, null);						  
					
					}
                }
            } 
            else if ( e.getActionCommand().equals( vrts.shared.LocalizedConstants.BT_Cancel))
            {
                this.dispose();
            } 
            else if( e.getActionCommand().equals( vrts.shared.LocalizedConstants.BT_Help ) )
            {
                Util.showHelpTopic( "Bmr", "BMRDialogUsedToAdd_ChangeAHost",
                		Util.getWindow( this ) );
            }	
		}
		
        /**
          * Start the progress indicator and block input
          */
         private void startProgressStatus( )
         {
             // Starts the button panel animation and blocks input until stopProgressStatus is
             // called.
             southPanel.start();
             blockInput( true );
         }
	
		/**
		  *  Stop the progress indicator and allow input again
		  */
		private void stopProgressStatus()
		{
			// Called from HostChangeListener when the request succeeds or fails.
			southPanel.stop();
            allowInput( );			
		}
	}
	/**
	 * Wraps the single host in an array because the table model adds rows from arrays.
	 */
	private void addRow(HostList hostList)
	{
		HostList[] arr = new HostList[1];
		arr[0] = hostList;
		m_hostsToUseTableModel.addRows(arr);

	}
	/**
	 * Finds the first row with the same name and role as the old host, removes it and appends the
	 * new host at the end. If no row matches, the new host is still appended.
	 */
	private void changeRow(HostList oldHost, HostList newHost)
	{
		for (int i=0; i<m_hostsToUseTableModel.getRowCount(); i++)
		{
			if( ((HostList)m_hostsToUseTableModel.getRowObject(i)).getName().equals(oldHost.getName()) && 
				((HostList)m_hostsToUseTableModel.getRowObject(i)).getRole() == oldHost.getRole() )
			{
				m_hostsToUseTableModel.removeRow(i);
				break;
			}
		}
		HostList[] arr = new HostList[1];
		arr[0] = newHost;
		m_hostsToUseTableModel.addRows(arr);
	}
	
	/**
	 * Matches by reference, not by name, so the host must be the same object the table holds.
	 */
	private void removeRow(HostList host)
	{
		for (int i=0; i<m_hostsToUseTableModel.getRowCount(); i++)
		{
			if( host == m_hostsToUseTableModel.getRowObject(i) )
			{
				m_hostsToUseTableModel.removeRow(i);
				break;
			}
		}
	}
	

    /**
     * Registers the add listener before sending the request and also hands it to the call. The
     * listener field is kept so the dialog's dispose can remove it.
     */
    private void addHost(HostList hostList, String nicname)
    {
		getClientConfigPortal( );
		addHostListener = new HostChangeListener(ADD, null, hostList); 
		m_bmrConfigPortal.addClientConfigurationModelListener(addHostListener);
		m_bmrConfigPortal.addHost(hostList, nicname, getConfig(), addHostListener);
    }
	
	private void changeHost(HostList oldHost, HostList newHost, 
							NetworkInterface nic, NetworkInterface newNic)
	{
		getClientConfigPortal( );
		changeHostListener = new HostChangeListener(CHANGE, oldHost, newHost); 
		m_bmrConfigPortal.addClientConfigurationModelListener(changeHostListener);
		// A null interface is sent as a null name.
		String newNicName = newNic == null ? null : newNic.getName();
		String nicName = nic == null ? null : nic.getName();
		// The host to change is identified by its old name and old role, matching how changeRow
		// later finds the table row.
		m_bmrConfigPortal.changeHost(newHost, oldHost.getName(), nicName, 
                        newNicName, oldHost.getRole(), 
                        getConfig(), changeHostListener);
	}
	
	/**
	 * Sends a removal request for the host. It is described by its label, its name and attributes
	 * holding its role, plus its interface name when a linked interface is found.
	 */
	private void removeHost(HostList hostList)
	{
		getClientConfigPortal( );
		removeHostListener = new HostChangeListener(REMOVE, hostList, null); 
		m_bmrConfigPortal.addClientConfigurationModelListener(removeHostListener);
																	
		DDRRemoveActionArgSup removeArgSup = new DDRRemoveActionArgSup();
		removeArgSup.setEditableConfigObj(getConfig());
		removeArgSup.setResource( (hostList) );
		removeArgSup.setResourceLabel( VolFind.getResourceLabel(hostList, null) );
		removeArgSup.setResourceName( hostList.getName() );
		
		Vector attributes = new Vector(1);
		// The role is sent as a "role = " attribute in its command-line form.
		String roleAttr = "role = " + VolFind.getHostRoleStringForCmdline(hostList.getRole());
		attributes.add(roleAttr);

		NetworkInterface nic= VolFind.findNetworkInterfaceForWindowsDNSHost( m_editConf.getBmrObject(), 
																		 	hostList.getId());
		// The "nicname = " attribute is added only when the host has a linked interface.
		if (nic != null)
		{
			String nicAttr = "nicname = " + nic.getName();
			attributes.add(nicAttr);
		}
		removeArgSup.setAttributes(attributes);
		
                ((EditConfigurationDialog) getDialog()).startProgressStatus( LB_Saving_Changes );
		// The removal listener stops the dialog's progress status when the result arrives.
		m_bmrConfigPortal.removeResource(removeArgSup, removeHostListener);
	}
	
	
}
