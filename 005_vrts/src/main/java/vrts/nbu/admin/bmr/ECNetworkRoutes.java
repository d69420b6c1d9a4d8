/*
 * Builds and runs the network-routes page of a client configuration editor. The page has a
 * default-gateway field and a host-route table with Add, Change and Remove buttons. Route edits go
 * to the configuration portal as soon as they are confirmed. Each edit registers a
 * RouteChangeListener that updates the table rows locally, then closes the route dialog or the
 * main progress status. The default gateway is only compared against the value loaded by
 * updateCurrentView. It is sent through saveSettings, with a MyBMRClientConfigModelAdapter that
 * clears the pending flag on success and unregisters itself after either outcome.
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
import java.util.Objects;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.swing.ipcomponent.IPTextField;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.DefaultVectorComboBoxModel;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.Util;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.Gateway;
import vrts.nbu.admin.bmr.db.Network;
import vrts.nbu.admin.bmr.db.NetworkInterface;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.bmr.adapter.BMRClientConfigurationModelAdapter;
import vrts.nbu.admin.icache.bmr.adapter.BMRConfigChangeModelEvent;
import vrts.nbu.admin.icache.bmr.adapter.IBMRClientConfigurationDelegate;

/**
 * The page holds the widgets, the open add/change dialogs and the listener for each operation in
 * fields. The inner listener classes read and write these fields once the portal answers.
 */
class ECNetworkRoutes extends BaseConfigObject implements LocalizedConstants, ActionListener {

    private String m_title =  TR_NetworkRoutes;
    private JVTablePane m_jtpHostRoutes = null;
    private HostRoutesTableModel m_hostRoutesTableModel = null;
    private IPTextField m_jctxtDefaultGatewayValue = null;
    private CommonImageButton    m_cmdAdd = null;
    private CommonImageButton    m_cmdChange = null;
    private CommonImageButton    m_cmdRemove = null;

    /**
     * The ADD and CHANGE listeners read these fields when they are built and again when they
     * receive a result. So the matching dialog must be assigned before addGateway or changeGateway
     * runs.
     */
    private AddOrChangeHostRouteTable changeGatewayDialog;
    private AddOrChangeHostRouteTable addGatewayDialog;
 
    /**
     * These are kept in fields so that dialog dispose, and the REMOVE result paths, can unregister
     * the same instance that was registered.
     */
    private RouteChangeListener addGatewayListener;
    private RouteChangeListener changeGatewayListener;
    private RouteChangeListener removeGatewayListener;
    
    /** Original value */
    private String orgDefaultGateway = "";

    /**
     * Holds the decimal text of the edited route's previous gateway long, built in the change
     * dialog's OK handler.
     */
    private String oldGatewayName ="";
    
    /**
     * A latch. It turns true once the field differs from orgDefaultGateway, and only a successful
     * save result in MyBMRClientConfigModelAdapter resets it.
     */
    private boolean m_updateNeededForGatewayForOtherSettings = false;
    /**
     * Set true after any route operation succeeds. From then on updateCurrentView keeps the
     * locally edited rows instead of reloading them from the Bmr object, and a failed
     * default-gateway save triggers refreshData.
     */
    private boolean m_refreshDataNeeded = false;
    
    /**
     * Operation codes that tell RouteChangeListener which branch to run on success or failure.
     */
    public static final int ADD = 1;
    public static final int CHANGE = 2;
	public static final int REMOVE = 3;
    
    private MyBMRClientConfigModelAdapter m_bmrConfigModelAdapter;
    private IBMRClientConfigurationDelegate m_bmrConfigPortal;
	private Gateway oldGateway;
    private Gateway newGateway;
    
    ECNetworkRoutes(EditConfigurationDialog editConf) {
    	super(editConf);
    }
    
    /**
     * The same 4 is passed to setSelectedNode when the gateway field loses focus with an invalid
     * value.
     */
    protected int getNodeID() {
    	return 4;
    }
    
    String getDisplayName() {
    	return m_title;
    }
    
    /**
     * Returns exactly what isValidIP reports. Unlike isValidGateway in the route dialog, there is
     * no separate acceptance of an empty field here.
     */
    private boolean isValidDefaultGateway(IPTextField textfield) {
    	if (!textfield.isValidIP()) {
            return false;
        }
    	
    	return true;
    }
    
    protected void setRefreshNeeded(boolean update) {
    	m_refreshDataNeeded = update;
    }
    
    /**
     * While a default-gateway change is pending this answers false, whatever m_refreshDataNeeded
     * holds. Calling it can also set the pending latch as a side effect.
     */
    protected boolean isRefreshNeeded() {
    	if (isUpdateNeededForOtherSettings()) {
    		return false;
    	}
    	
    	return m_refreshDataNeeded;
    }

    protected boolean isUpdateNeeded() {
    	return isUpdateNeededForOtherSettings();
    }
    
    private boolean isUpdateNeededForOtherSettings() {
    	if (!Objects.equals(m_jctxtDefaultGatewayValue.getIPValue(), orgDefaultGateway)) {
    		m_updateNeededForGatewayForOtherSettings = true;
    	}
    	
    	return m_updateNeededForGatewayForOtherSettings;
    }
    
    protected void saveSettings() {
    	if (isUpdateNeededForOtherSettings()) {
    		saveChangedProperties();
    	}
    }
    
	/**
	 * The listener is registered before the portal call so the result event has a receiver. The
	 * dotted text is converted to a long for the portal. Progress started here is stopped by the
	 * adapter on either outcome.
	 */
	private void saveChangedProperties() {
		createClientConfigPortalAndAddListener();
		long newGatewayIP = Utilities.getIPLong(m_jctxtDefaultGatewayValue.getIPValue());
		
		((EditConfigurationDialog) getDialog()).startProgressStatus(LB_Saving_Changes);
		m_bmrConfigPortal.changeDefaultGateway(getConfig(), newGatewayIP,
				m_bmrConfigModelAdapter);
		
	}
	
    /**
     * Removes the adapter created by the last createClientConfigPortalAndAddListener call. Both
     * adapter callbacks call it once they finish.
     */
    protected void removePortalListener() {
        m_bmrConfigPortal.removeClientConfigurationModelListener(m_bmrConfigModelAdapter);
    }
    
    /**
     * Each call makes a new adapter. getClientConfigPortal must run first because it fills
     * m_bmrConfigPortal, which the next lines use directly.
     */
    void createClientConfigPortalAndAddListener() {    	
    	getClientConfigPortal();
        
        m_bmrConfigModelAdapter = new MyBMRClientConfigModelAdapter(); 
        m_bmrConfigPortal.addClientConfigurationModelListener(m_bmrConfigModelAdapter);
    }
    
    /**
     * Fetched lazily from the edit dialog on first use and cached. Every portal-using method calls
     * this first.
     */
    IBMRClientConfigurationDelegate getClientConfigPortal() {
    	if (m_bmrConfigPortal == null) {
			m_bmrConfigPortal = m_editConf.getConfigPortal();
    	}
    	return m_bmrConfigPortal;
    }
	
	/**
	 * getTablePanel must run before updateCurrentView, because the latter only loads rows when
	 * m_hostRoutesTableModel is non-null.
	 */
	protected JPanel getMainDisplayComponent() {
		JPanel mainPanel = new JPanel();
		mainPanel.setLayout(new GridBagLayout());
		        
        CommonLabel lblDefaultGateway = new CommonLabel(LBc_DefaultGateway);
		Utilities.constrain(lblDefaultGateway, mainPanel, 0, 0, GridBagConstraints.WEST,
            GridBagConstraints.NONE, new Insets(75, 40, 3, 20), 0, 0, 1, 1);
        m_jctxtDefaultGatewayValue = new IPTextField();
        // On an invalid entry the handler shows an error, reselects this page's node and restores
        // the address from the Bmr data. It then puts focus back in the field, so the user cannot
        // leave it with a bad value.
        m_jctxtDefaultGatewayValue.addFocusListener(new FocusListener() {
        	public void focusLost(FocusEvent e) {
        		if (!isValidDefaultGateway(m_jctxtDefaultGatewayValue)) {
        			AttentionDialog.showMessageDialog(m_editConf, 
        					ERROR_InvalidValueForGateway, DG_BMRMgt, JOptionPane.ERROR_MESSAGE);
        			m_editConf.setSelectedNode(4);
        			m_jctxtDefaultGatewayValue.setValue(getDefaultGatewayAddress());
        			m_jctxtDefaultGatewayValue.requestFocus();
        			return;
        		}	
        	}
        	public void focusGained(FocusEvent e) {
        	}
        });
        // Copies the preferred size so the field keeps its natural height but is fixed at 120
        // pixels wide.
        Dimension prefSize = new Dimension(m_jctxtDefaultGatewayValue.getPreferredSize());
        prefSize.width = 120;
        m_jctxtDefaultGatewayValue.setPreferredSize(prefSize);
        lblDefaultGateway.setLabelFor(m_jctxtDefaultGatewayValue);

		Utilities.constrain(m_jctxtDefaultGatewayValue, mainPanel, 0, 1,
    		GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 40, 75, 20),
    		0, 0, 1, 1);	
    		
		Utilities.constrain(getTablePanel(), mainPanel, 0, 2,
    		GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 20, 75, 20),
    		1, 1, 3, 1);
		
		updateCurrentView();
		return mainPanel;
	}
	
	/**
	 * Creates the table model that updateCurrentView, addRow, changeRow and removeRow all work on,
	 * and the button column beside the table.
	 */
	private JPanel getTablePanel() {
	    JPanel topPanel = new JPanel( new GridBagLayout() );

	    m_hostRoutesTableModel = new HostRoutesTableModel();
	    m_jtpHostRoutes = new JVTablePane( m_hostRoutesTableModel);
	    
    	JVTable hostroutetable = m_jtpHostRoutes.getTable();
    	hostroutetable.setMultipleSelectionAllowed(false);
    	// Adjusting events are skipped so the buttons change only once a selection settles. Change
    	// and Remove are enabled exactly when a row is selected.
    	hostroutetable.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
				public void valueChanged(ListSelectionEvent e) {
					if (e.getValueIsAdjusting()) {
						return;
					}
					
					if (m_jtpHostRoutes.getTable().getSelectedRowCount() > 0) {
						m_cmdRemove.setEnabled(true);
						m_cmdChange.setEnabled(true);
					} else {
						m_cmdRemove.setEnabled(false);
						m_cmdChange.setEnabled(false);
					}
				}				    
			});
    
    	// An action event from the table opens the change dialog, the same path as the Change
    	// button.
    	hostroutetable.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					doChangeAction();
				}
			});
    	hostroutetable.setCellSelectionEnabled(false);
    	hostroutetable.setRowSelectionAllowed(true);
    	hostroutetable.setColumnSelectionAllowed(false);
    	hostroutetable.setShowGrid(false);
        m_jtpHostRoutes.setTableTitleText(TA_HostRoutes);
		Utilities.constrain( m_jtpHostRoutes, topPanel, 0, 0,
    		GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 20, 0, 20),
    		1, 1, 1, 1 );
           
        JPanel jp = new JPanel( new GridLayout(3,1,3,3) );
        JPanel rightButtonPanel = new JPanel( new BorderLayout(3,3) );
        rightButtonPanel.setBorder(new EmptyBorder(3, 2, 3,5));
        m_cmdAdd = new CommonImageButton(BTe_Add);
        m_cmdAdd.setActionCommand(BTe_Add);
        m_cmdAdd.addActionListener(this);
        jp.add( m_cmdAdd );
    
        m_cmdChange = new CommonImageButton(BTe_Change);
        m_cmdChange.setActionCommand(BTe_Change);
        // Change starts disabled, as does Remove below, until the selection listener sees a
        // selected row.
        m_cmdChange.setEnabled(false);
        m_cmdChange.addActionListener(this);
        jp.add( m_cmdChange );
    
        m_cmdRemove = new CommonImageButton(BT_Remove);
        m_cmdRemove.setActionCommand(BT_Remove);
        m_cmdRemove.setEnabled(false);
        m_cmdRemove.addActionListener(this);
        jp.add( m_cmdRemove );
        
        rightButtonPanel.add(jp, BorderLayout.CENTER);
        
        Utilities.constrain( rightButtonPanel, topPanel, 1, 0,
                GridBagConstraints.CENTER,GridBagConstraints.NONE, new Insets(0, 0, 0, 20),
                0, 0, 1, 1 );
        // Keeps the computed preferred height but fixes the width at 250.
        Dimension prefSize = new Dimension(topPanel.getPreferredSize());
		prefSize.width = 250;
        topPanel.setPreferredSize(prefSize);
		return topPanel;
	}

	/**
	 * Reads only the first Network of the Bmr object and formats its long gateway as dotted text.
	 * It returns null when the list is empty or the first element is null.
	 */
	public String getDefaultGatewayAddress() {
		if( ! m_editConf.getBmrObject().m_vNetwork.isEmpty() ) {
			Network network = ( Network )m_editConf.getBmrObject().m_vNetwork.firstElement();
			if( null != network ) {
				return Utilities.getIPString( network.getDefaultGateway() );
			}
		}
		return null;
	}

	/**
	 * Maps every selected view row to its data-model row object, then returns only the first.
	 * Single selection is set on the table, so normally there is at most one. Returns null with
	 * nothing selected.
	 */
	public Object getSelectedObject(JVTablePane jvtp) {
		JVTable			table	= jvtp.getTable();
		HostRoutesTableModel model	= (HostRoutesTableModel) table.getDataModel();
		int[]			rowI	= table.getSelectedDataModelRows();
		Object[]		returnInfo = null;
		
		if( rowI.length > 0 ) {
		    returnInfo = new Object[ rowI.length ];

		    for(int i = 0; i < rowI.length; i++)
		    	returnInfo[i] = model.getRowObject( rowI[i] );
		}
		
		if ( returnInfo != null && returnInfo.length > 0) {
			return returnInfo[0];
		}
		
		return null;
	}
	   
	/**
     * do change 
     */
    private void doChangeAction() {
		Gateway gateway = (Gateway)getSelectedObject(m_jtpHostRoutes);
		
		// The dialog's OK handler copies this field, not its own m_gateway.
		oldGateway = gateway;
		changeGatewayDialog = new AddOrChangeHostRouteTable(m_editConf, gateway);
		changeGatewayDialog.setLocationRelativeTo(m_editConf);
		changeGatewayDialog.setVisible(true);
		changeGatewayDialog.toFront();
    }
	
	/**
	 * The wait cursor covers the whole dispatch. Remove goes straight to the portal with no
	 * dialog, while Add and Change open the route dialog.
	 */
	public void actionPerformed(ActionEvent e) {
		m_editConf.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		
		if (e.getActionCommand().equals(BTe_Add)) {
			addGatewayDialog = new AddOrChangeHostRouteTable(m_editConf, null);
			addGatewayDialog.setLocationRelativeTo(m_editConf);
			addGatewayDialog.setVisible(true);
			addGatewayDialog.toFront();
		} else if (e.getActionCommand().equals(BTe_Change)) {
			doChangeAction();
		} else if (e.getActionCommand().equals(BT_Remove)) {
			Gateway gateway = (Gateway)getSelectedObject(m_jtpHostRoutes);
			
			removeGateway(gateway);
		}
		
		m_editConf.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}
	
	/**
	 * orgDefaultGateway is read back from the field rather than from the raw address, so later
	 * comparisons use the field's own text form. The table reload is skipped once routes were
	 * edited here, because the rows were already updated locally.
	 */
	public void updateCurrentView() {
		m_jctxtDefaultGatewayValue.setValue(getDefaultGatewayAddress());
		orgDefaultGateway = m_jctxtDefaultGatewayValue.getIPValue();
		if (m_editConf.getBmrObject() != null && m_hostRoutesTableModel != null){
			if (!m_refreshDataNeeded) {
				m_hostRoutesTableModel.updateModel(m_editConf.getBmrObject());
			}
		}		
	}

	protected void okClicked() {

	}
	
	protected void helpClicked() {
		Util.showHelpTopic( "Bmr", "BMRHelpIDForTheChangeConfiguration_RoutesSection",
                Util.getWindow(m_editConf));
	}
	
	/**
	 * A dialog for one route. Add mode is when the gateway is null, and change mode is when it is
	 * the selected row. On OK it validates the fields and calls the outer addGateway or
	 * changeGateway, then waits for the RouteChangeListener to stop its progress and dispose it.
	 */
	class AddOrChangeHostRouteTable extends CommonDialog implements ActionListener {
	    private Gateway m_gateway = null;
	    private LightComboBox m_cmbNetItfs = null;
	    private IPTextField  m_jctxtDestinationIPValue = null;
	    private IPTextField  m_jctxtGatewayValue = null;
	    private IPTextField  m_jctxtNetmaskValue = null;
		private DefaultVectorComboBoxModel m_netItfModel = null;
		private AnimationStatusButtonPanel southPanel;
		
	    AddOrChangeHostRouteTable(CommonDialog owner, Gateway gateway) {
	        super(owner, true);
	        m_gateway = gateway;
	        // Closing the window goes through the overridden dispose so this mode's route listener
	        // is unregistered.
	        this.addWindowListener(new WindowAdapter(){
	    		public void windowClosing(WindowEvent e) {
	    			dispose();
	    		}
	    	});
	    	// Fields must exist before values are filled in. A zero destination, gateway or
	    	// netmask is left blank; for example, a route saved with gateway 0 shows an empty
	    	// gateway field.
	    	constructDialog();
	    	pack();
	    	if (m_gateway != null) {
	    		if(m_gateway.getDestNetwork() != 0l) {
	    			m_jctxtDestinationIPValue.setValue(Utilities.getIPString(m_gateway.getDestNetwork()));
	    		}
	    		if( m_gateway.getIpAddress() != 0l) {
	    			m_jctxtGatewayValue.setValue(Utilities.getIPString(m_gateway.getIpAddress()));
	    		}
	    		if( m_gateway.getDestNetmask() != 0l) {
	    			m_jctxtNetmaskValue.setValue(Utilities.getIPString(m_gateway.getDestNetmask()));
	    		}
	    	}
		}

	    /**
	     * Replaces the combo items with interface names and preselects the first. constructDialog
	     * instead loads the NetworkInterface objects themselves.
	     */
	    public void setNicCombo(java.util.Vector nics) {
	    	Vector vec = new Vector();
	    	for (int i=0; i<nics.size(); i++ ) {
	    		vec.add(((NetworkInterface)nics.get(i)).getName());
	    	}
	        	
	        m_netItfModel.changeModel( vec );
	        if ( vec.size() != 0) {
	           m_netItfModel.setSelectedItem(vec.elementAt(0));
	        }	
	    }

	    /**
	     * The title follows the mode. Rows start at 1 because gridy is pre-incremented before each
	     * use.
	     */
	    private void constructDialog() {
	    	if (m_gateway == null) {
	    		setTitle(LocalizedConstants.DG_AddNetworkRoute);
	    	} else {
	    		setTitle(LocalizedConstants.DG_ChangeNetworkRoute);
	    	}
	    	
	        setLayout(new GridBagLayout());
            
            int gridy = 0;
            Insets labelInsets = new Insets(10,20,2,20);
            Insets valueInsets = new Insets(  0,20,0,20);
            JPanel northPanel = new JPanel(new GridBagLayout()); 

	    	CommonLabel lblNic = new CommonLabel(LocalizedConstants.LBc_NetworkInterface);
	        Utilities.constrain( lblNic, northPanel, 0, ++gridy, GridBagConstraints.WEST,
            	GridBagConstraints.HORIZONTAL, labelInsets, 1,1, 1, 1 );
	        
	        m_netItfModel = new DefaultVectorComboBoxModel();
	        m_cmbNetItfs = new LightComboBox(m_netItfModel);
	        lblNic.setLabelFor(m_cmbNetItfs);
	        Dimension prefSize = new Dimension(m_cmbNetItfs.getPreferredSize());
		    prefSize.width = 250;
		    // vector will contain the list of NICs
		    m_cmbNetItfs.setMaximumRowCount(4);
		    m_cmbNetItfs.setPreferredSize(prefSize);
		    m_cmbNetItfs.setUsingSteppedPopup(true);
		    // If the Bmr object has no interfaces the combo stays empty and nothing is
		    // preselected.
		    Vector vecNetItfc = m_editConf.getBmrObject().m_vNetworkInterface;
		    if (vecNetItfc != null && vecNetItfc.size()>0 ) {
		    	m_netItfModel.changeModel(vecNetItfc);
		    	m_netItfModel.setSelectedItem(vecNetItfc.firstElement());
		    }	        
	        Utilities.constrain(m_cmbNetItfs, northPanel, 0, ++gridy, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,  
		    	valueInsets, 1,1, 1, 1);
		    	
	        CommonLabel lblDestinationIP = new CommonLabel(LocalizedConstants.LBc_DestinationIP);
	        Utilities.constrain( lblDestinationIP, northPanel, 0, ++gridy, GridBagConstraints.WEST,
            	GridBagConstraints.HORIZONTAL, labelInsets, 1,1, 1, 1 );
	            
	        m_jctxtDestinationIPValue = new IPTextField();
	        lblDestinationIP.setLabelFor(m_jctxtDestinationIPValue);
	        Utilities.constrain(m_jctxtDestinationIPValue, northPanel, 0, ++gridy,
	            GridBagConstraints.WEST,GridBagConstraints.HORIZONTAL, valueInsets, 
	            1,1,1,1);

	        CommonLabel lblGateway = new CommonLabel(LocalizedConstants.LBc_GatewayG);
	        Utilities.constrain( lblGateway, northPanel, 0, ++gridy, GridBagConstraints.WEST,
            	GridBagConstraints.HORIZONTAL, labelInsets, 1,1, 1, 1 );
	            
	        m_jctxtGatewayValue = new IPTextField();
	        lblGateway.setLabelFor(m_jctxtGatewayValue);
	        Utilities.constrain(m_jctxtGatewayValue, northPanel, 0, ++gridy,
	        	GridBagConstraints.WEST,GridBagConstraints.HORIZONTAL, valueInsets, 
	        	1,1,1,1);
	        	
	        CommonLabel lblNetmask = new CommonLabel(LocalizedConstants.LBc_Netmask);
	        Utilities.constrain( lblNetmask, northPanel, 0, ++gridy, GridBagConstraints.WEST,
            	GridBagConstraints.HORIZONTAL, labelInsets, 1,1, 1, 1 );
	            
	        m_jctxtNetmaskValue = new IPTextField();
	        lblNetmask.setLabelFor(m_jctxtNetmaskValue);
	        Utilities.constrain(m_jctxtNetmaskValue, northPanel, 0, ++gridy,
	        	GridBagConstraints.WEST,GridBagConstraints.HORIZONTAL, valueInsets, 
	        	1,1,1,1);
	        	       	
	    	Utilities.constrain( northPanel, this, 0, 0, GridBagConstraints.NORTH,
	    		GridBagConstraints.HORIZONTAL,new Insets( 0, 0, 20, 0 ),
                1,1, 1, 1 );
            southPanel = new AnimationStatusButtonPanel();
            southPanel.addActionListener(this);
            // Making OK the default button lets Enter submit the form through actionPerformed.
            setDefaultButton(southPanel.getButtonReference(AnimationStatusButtonPanel.OK_BUTTON));
            Utilities.constrain( southPanel, this, 0, 1, GridBagConstraints.SOUTHEAST,
                        GridBagConstraints.NONE,
                        new Insets(0, 20, 0, 0),
                        1,1, 1, 1);
	    }
	    
		/**
		 * The gateway is optional, so an empty field counts as valid and only a non-empty entry
		 * must be a valid IP.
		 */
		private boolean isValidGateway() {
			if (m_jctxtGatewayValue.getIPValue() == null) {
				return true;
			}
			
			if (!m_jctxtGatewayValue.isValidIP()) {
	            return false;
	        }
	    	
	    	return true;
	    }

	    /**
	     * Fields are checked in order: destination, then gateway if non-empty, then netmask. The
	     * first failure shows its message, focuses that field and returns with the dialog still
	     * open.
	     */
	    public void actionPerformed(ActionEvent e) {
	        if (e.getActionCommand().equals(vrts.shared.LocalizedConstants.BT_OK)) {
				if (!m_jctxtDestinationIPValue.isValidIP()) {
					AttentionDialog.showMessageDialog(
						this,ERROR_InvalidValueForIPAddress, DG_BMRMgt, JOptionPane.ERROR_MESSAGE);
					m_jctxtDestinationIPValue.requestFocus();
					return;
				}
				
				if (m_jctxtGatewayValue.getIPValue() != null) {
					if (!isValidGateway()) {
					AttentionDialog.showMessageDialog(
							this,ERROR_InvalidValueForGateway, DG_BMRMgt, JOptionPane.ERROR_MESSAGE);
						m_jctxtGatewayValue.requestFocus();
						return;
					}
				}
				
				if (!m_jctxtNetmaskValue.isValidIP()) {
					AttentionDialog.showMessageDialog(
						this,ERROR_InvalidValueForNetworkMask,
						DG_BMRMgt, JOptionPane.ERROR_MESSAGE);
					m_jctxtNetmaskValue.requestFocus();
					return;
				}
				// A route needs an interface; with none listed nothing is sent.
				if (m_cmbNetItfs.getSelectedItem() == null)
					return;
				
                /* Update the necessary table on here */
                if (m_gateway == null) {  // Add new route    
                	// If the gateway field is empty the IP address is left unset. The interface is
                	// looked up by the selected item's toString(); if no match is found the id
                	// stays unset and a null nic is still passed on.
                	Gateway[] arr = new Gateway[1];
                	arr[0] = new Gateway();
                	arr[0].setDestNetwork(Utilities.getIPLong(m_jctxtDestinationIPValue.getIPValue()));
                	if (m_jctxtGatewayValue.getIPValue() != null) {
                		arr[0].setIpAddress(Utilities.getIPLong(m_jctxtGatewayValue.getIPValue()));
                	}
                	arr[0].setDestNetmask(Utilities.getIPLong(m_jctxtNetmaskValue.getIPValue()));
                    Bmr bmr = m_editConf.getBmrObject();
                    NetworkInterface nic = (NetworkInterface) Bmr.getObjectByName(bmr.m_vNetworkInterface, m_cmbNetItfs.getSelectedItem().toString());
                    if(nic != null ){
                		arr[0].setNetworkInterfaceId(nic.getId());
                    }
					// Progress starts before the request so input is blocked until
					// RouteChangeListener answers.
					startProgressStatus();
					addGateway(arr[0], nic);
                } else { // Modify existing route 
					NetworkInterface nic;

					// The change is made on a copy, so the object shown in the table and held in
					// the config data keeps its saved values until changeRow swaps the copy in on
					// success. changeRow matches rows by reference, so it finds the old object.
					newGateway = new Gateway();
					// Id, metric and interface id come from the old route so the portal can
					// identify it. The interface id may be overwritten below by the chosen
					// interface.
					newGateway.setId(oldGateway.getId());
					newGateway.setMetric(oldGateway.getMetric());
					newGateway.setNetworkInterfaceId(oldGateway.getNetworkInterfaceId());
					// The previous gateway IP, as the decimal text of its long value. It is passed
					// to the portal as oldGatewayName.
					oldGatewayName = oldGateway.getIpAddress() +"";
					newGateway.setDestNetwork(Utilities.getIPLong(m_jctxtDestinationIPValue.getIPValue()));
						if (m_jctxtGatewayValue.getIPValue() != null) {
							newGateway.setIpAddress(Utilities.getIPLong(m_jctxtGatewayValue.getIPValue()));
						} else {
							// An empty gateway field is stored as 0, which the constructor shows
							// as blank when the route is reopened.
							newGateway.setIpAddress(0);
						}
						newGateway.setDestNetmask(Utilities.getIPLong(m_jctxtNetmaskValue.getIPValue()));
						Bmr bmr = m_editConf.getBmrObject();
						nic = (NetworkInterface)Bmr.getObjectByName(bmr.m_vNetworkInterface, m_cmbNetItfs.getSelectedItem().toString());
						if(nic != null ){
							newGateway.setNetworkInterfaceId(nic.getId());
						}
						startProgressStatus();
						changeGateway(oldGateway, newGateway, nic, oldGatewayName);
				 }
			} else if (e.getActionCommand().equals(vrts.shared.LocalizedConstants.BT_Cancel)) {
	            dispose();
	        } else if (e.getActionCommand().equals(vrts.shared.LocalizedConstants.BT_Help)) {
				Util.showHelpTopic( "Bmr", "BMRDialogUsedToModifyARoute",  Util.getWindow(this));
		    }
	    }
	    
	    /**
	     * The portal is only created once an operation has started, hence the null check. The
	     * listener removed is the one for this dialog's mode. Focus is returned to the table
	     * later, after the dialog is gone.
	     */
	    public void dispose() {
			if (m_bmrConfigPortal != null) {
				RouteChangeListener routeChangeListener = null;
				if (m_gateway == null) {
					routeChangeListener = addGatewayListener;
				} else {
					routeChangeListener = changeGatewayListener;
				}
				m_bmrConfigPortal.removeClientConfigurationModelListener(
					routeChangeListener);
			}
		    
	    	SwingUtilities.invokeLater(new Runnable(){
	    		public void run(){
					m_jtpHostRoutes.getTable().requestFocus();
	    		}});
	        super.dispose();
	    }
	    
        /**
	     * Toggles to animation status
	     */
	    private void startProgressStatus() {
	        // Paired with stopProgressStatus, which RouteChangeListener calls on success and on
	        // failure.
	        southPanel.start();
	        blockInput(true);
	    }
	    
	    /**
	     * Toggles off the animation status
	     */
	    private void stopProgressStatus() {
	        southPanel.stop();
	        allowInput();
	    }
	}
		
	/**
	 * Appends the route at the end of the table model.
	 */
	private void addRow(Gateway gateway) {
		Gateway[] arr = new Gateway[1];
		arr[0] = gateway;
		m_hostRoutesTableModel.addRows(arr);	
	}
	
	/**
	 * Rows are compared with ==, not equals. The old row is removed and the changed copy is
	 * appended, so the changed route moves to the bottom of the table.
	 */
	private void changeRow(Gateway oldHost, Gateway newHost) {
		// If oldHost is not found nothing is removed, but newHost is still appended.
		for (int i = 0; i < m_hostRoutesTableModel.getRowCount(); i++) {
			if (m_hostRoutesTableModel.getRowObject(i) == oldHost) {
				m_hostRoutesTableModel.removeRow(i);
				break;
			}
		}
		
		Gateway[] arr = new Gateway[1];
		arr[0] = newHost;
		m_hostRoutesTableModel.addRows(arr);
	}
	
	/**
	 * Removes only the first row holding this exact reference. An absent route leaves the table
	 * unchanged.
	 */
	private void removeRow(Gateway host) {
		for (int i = 0; i < m_hostRoutesTableModel.getRowCount(); i++) {
			if (host == m_hostRoutesTableModel.getRowObject(i)) {
				m_hostRoutesTableModel.removeRow(i);
				break;
			}
		}
	}
	
	/**
	 * Building the listener reads addGatewayDialog, so this must follow the dialog's creation. The
	 * listener is registered as a model listener and also passed as the call's callback.
	 */
	private void addGateway(Gateway gateway, NetworkInterface nic) {
			getClientConfigPortal();
			addGatewayListener = new RouteChangeListener(ADD, null, gateway);
			m_bmrConfigPortal.addClientConfigurationModelListener(
				addGatewayListener);

			m_bmrConfigPortal.addGateway(gateway, nic, getConfig(), addGatewayListener);
	}
	
	/**
	 * Building the listener reads changeGatewayDialog, set by doChangeAction. The portal receives
	 * the new route and the old gateway text, while the listener keeps both objects so changeRow
	 * can find the old row by reference.
	 */
	private void changeGateway(Gateway oldGateway, Gateway newGateway, NetworkInterface newNic, String oldGatewayName) {
			getClientConfigPortal();
			changeGatewayListener = new RouteChangeListener(CHANGE, oldGateway, newGateway);
			
			m_bmrConfigPortal.addClientConfigurationModelListener(
					changeGatewayListener);

			m_bmrConfigPortal.changeGateway(newGateway, newNic, oldGatewayName, getConfig(),
				changeGatewayListener);
	}
	
	/**
	 * Removal has no dialog, so progress runs on the main dialog. The request carries the config,
	 * the route object, its resource label and its gateway as dotted text.
	 */
	private void removeGateway(Gateway gateway) {
		getClientConfigPortal();
		removeGatewayListener = new RouteChangeListener(REMOVE, gateway, null);
		m_bmrConfigPortal.addClientConfigurationModelListener(removeGatewayListener);
		
		DDRRemoveActionArgSup removeArgSup = new DDRRemoveActionArgSup();
		removeArgSup.setEditableConfigObj(getConfig());
		removeArgSup.setResource(gateway);
		removeArgSup.setResourceLabel(VolFind.getResourceLabel(gateway, null));
		removeArgSup.setResourceName(Utilities.getIPString(gateway.getIpAddress()));

		((EditConfigurationDialog) getDialog()).startProgressStatus(LB_Saving_Changes);
		m_bmrConfigPortal.removeResource(removeArgSup, removeGatewayListener);
	}
	
	/**
	 * Receives the result of a default-gateway save. Success clears the pending latch before
	 * reloading. Failure reloads only if route edits made the local rows differ from the last
	 * load, and both paths unregister the adapter.
	 */
	class MyBMRClientConfigModelAdapter extends BMRClientConfigurationModelAdapter {
		
		public void clientConfigChanged(BMRConfigChangeModelEvent event) {
			m_updateNeededForGatewayForOtherSettings = false;
			refreshData();
			
			((EditConfigurationDialog) getDialog()).stopProgressStatus();
			removePortalListener();
		}
		
		public void portalException(PortalExceptionEvent event) {
			Utilities.handlePortalException(event, getDialog());
			
			((EditConfigurationDialog) getDialog()).stopProgressStatus();
			if (m_refreshDataNeeded) {
				refreshData();
			}
			
			removePortalListener();
		}
	}
	
	/**
	 * One instance per route operation. op picks the branch. For ADD and CHANGE the success path
	 * uses the current dialog fields, while the failure path uses the dialog captured at
	 * construction.
	 */
	class RouteChangeListener extends BMRClientConfigurationModelAdapter {
		int op = -1;
		Gateway oldGateway;
		Gateway newGateway;
	    AddOrChangeHostRouteTable addChangeGatewayDlg;
		
		public RouteChangeListener(int operation, Gateway oGateway, Gateway nGateway) {
			op = operation;
			oldGateway = oGateway;
			newGateway = nGateway;
			
			if (op == ADD) {
				addChangeGatewayDlg = addGatewayDialog;
			} else if (op == CHANGE) {
				addChangeGatewayDlg = changeGatewayDialog;
			}
		}
		
		public void clientConfigChanged(BMRConfigChangeModelEvent event) {
			// Marks the table as edited locally so later updateCurrentView calls keep these rows.
			m_refreshDataNeeded = true;
			
			// Disposing the dialog also unregisters this listener, through the dialog's mode
			// check.
			if (op == ADD) {
				addRow(newGateway);
				addGatewayDialog.stopProgressStatus();
				addGatewayDialog.dispose();
			} else if (op == CHANGE) {
					changeRow(oldGateway, newGateway);
					changeGatewayDialog.stopProgressStatus();
					changeGatewayDialog.dispose();
			} else if (op == REMOVE) {
				// There is no dialog for removal, so the listener is unregistered here directly.
				removeRow(oldGateway);
				m_bmrConfigPortal.removeClientConfigurationModelListener(
						removeGatewayListener);
				((EditConfigurationDialog) getDialog()).stopProgressStatus();
			}
		}
		
		/**
		 * For ADD and CHANGE the error is shown over the still-open route dialog, and its listener
		 * stays registered until that dialog is disposed. For REMOVE the error appears over the
		 * main dialog and the listener is dropped.
		 */
		public void portalException(PortalExceptionEvent event) {
			CommonDialog parentDlg;
			if (op == ADD || op == CHANGE) {
				parentDlg = addChangeGatewayDlg;
				addChangeGatewayDlg.stopProgressStatus();
			} else {
				parentDlg = getDialog();
				((EditConfigurationDialog) parentDlg).stopProgressStatus();	
			}
			
			Utilities.handlePortalException(event, parentDlg);
			
			if (op == REMOVE && m_bmrConfigPortal != null){
				m_bmrConfigPortal.
					removeClientConfigurationModelListener(
						removeGatewayListener
					);

				}				
		}
	}
	
}
