/*
 * Builds the read-only summary page of the configuration editor: a client panel, a configuration
 * panel and, unless auto-initialize is set, an installed-software table with buttons to add,
 * change and remove license keys. getMainDisplayComponent lays out the panels, and
 * getInstalledSoftwarePanel creates the table model and fills it from the dialog's key vector
 * through updateCurrentView. Row selection enables the change and remove buttons, and
 * actionPerformed routes button presses and table double-clicks. A removal records the selected
 * key in m_selConfigKey, registers the inner adapter on the configuration portal and starts the
 * delete operation. The adapter's callbacks then drop the row and flag a refresh, or report the
 * failure, and unregister themselves.
 */
package vrts.nbu.admin.bmr;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.DefaultTextField;
import vrts.common.utilities.Util;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.ConfigKey;
import vrts.nbu.admin.bmr.db.VolumeInfo;
import vrts.nbu.admin.bmr.db.WindowsSystem;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.bmr.adapter.BMRClientConfigurationModelAdapter;
import vrts.nbu.admin.icache.bmr.adapter.BMRConfigChangeModelEvent;
import vrts.nbu.admin.icache.bmr.adapter.IBMRClientConfigurationDelegate;
import vrts.shared.utilities.ResourceTranslator;

/**
 * Serves as the action listener for its own three buttons and the software table, and as the
 * selection listener for that table's rows.
 */
class ConfigSummary extends BaseConfigObject implements LocalizedConstants, 
            ActionListener,
            ListSelectionListener{ 

    JPanel    		    displayComponent ;            
    String    		    title    		= LB_ConfigurationSummary;

    private JVTablePane  m_jtpSoftware   = null;
    private ConfigSoftwareTableModel   m_instSoftwareModel   = null;
    private CommonImageButton    m_cmdAddKey             = null;
    private CommonImageButton    m_cmdChangeKey          = null;
    private CommonImageButton    m_cmdRemoveKey          = null;    
    /**
     * A service pack equal to this value is shown as the "none" label rather than as the raw text.
     */
    private final static String NO_SP                  = "SP0" ;
    /**
     * The key chosen for removal. removeLicenseKey sets it before the portal call, and both the
     * argument supplier and the adapter read it, the adapter to match the change event.
     */
    private ConfigKey           m_selConfigKey         = null;
    /**
     * Set to true only after a license key row has been removed, and exposed through
     * isRefreshNeeded.
     */
    private boolean             m_refreshDataNeeded    = false;
    /**
     * Created together with the portal on the first removal and then reused, so removing the
     * listener takes out this same instance.
     */
    private MyBMRClientConfigModelAdapter m_bmrConfigModelAdapter = null;
    private IBMRClientConfigurationDelegate m_bmrConfigPortal = null;

 
    ConfigSummary(EditConfigurationDialog editConf) {
	super(editConf);
    }

    protected int getNodeID() {
	return 0;
    }

    String getDisplayName() {
	return title;
    }

    /**
     * Returns null until getInstalledSoftwarePanel has run, which happens only when the dialog is
     * not auto-initializing.
     */
    public ConfigSoftwareTableModel getLicKeyTableModel(){
        return m_instSoftwareModel;
    }
    protected void setRefreshNeeded(boolean update) {
        m_refreshDataNeeded = update;
    }
    protected boolean isRefreshNeeded() {
        return m_refreshDataNeeded;
    }
    protected JPanel getMainDisplayComponent() {


	// Labels get a 10-pixel top gap that separates each label/value pair, and values get none so
	// each value sits directly under its label.
	Insets labelInsets = new Insets(10, 20, 0, 10);
	Insets valueInsets = new Insets(0, 20, 0, 20);

	////////////////////////////////////////////////
	// Client Panel
	JPanel clientPanel = new JPanel();
	clientPanel.setLayout(new GridBagLayout());
	// gridy is incremented after every placement, so each label and each value takes its own row
	// in a single column.
	int  gridy = 0;
	CommonLabel lblName = new CommonLabel(LBc_Name);
	Utilities.constrain(lblName, clientPanel, 0, gridy++, 
			GridBagConstraints.WEST, GridBagConstraints.NONE,
			labelInsets, 1.0, 1.0, 1, 1);
	
	DefaultTextField txtClientNameValue = new DefaultTextField(m_editConf.getClient().getHostName());
	txtClientNameValue.setEditable(false);
	Utilities.constrain(txtClientNameValue, clientPanel, 0, gridy++, 
			GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
			valueInsets, 1.0, 1.0, 1, 1);
	

	CommonLabel lblOS = new CommonLabel(LBc_OperatingSystem);
	Utilities.constrain(lblOS, clientPanel, 0, gridy++, 
			GridBagConstraints.WEST, GridBagConstraints.NONE,
			labelInsets, 1.0, 1.0, 1, 1);


	String os = BMRConstants.getDisplayableOSValue(
                  m_editConf.getClient().getOs(), 
                  m_editConf.getClient().getOsLevel(),
                  m_editConf.getClient().getOsQualifier());

	DefaultTextField txtOSValue = new DefaultTextField(os);
	txtOSValue.setEditable(false);
	Utilities.constrain(txtOSValue, clientPanel, 0, gridy++, 
			GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
			valueInsets, 1.0, 1.0, 1, 1);

	Bmr bmrObject = m_editConf.getReadOnlyBmrObject();
	Client presentClient	= m_editConf.getClient();
	

    CommonLabel        lblSPorArchitecture    = new CommonLabel();
	DefaultTextField   txtSPorArchitecture    = new DefaultTextField();

	// Windows clients show the service pack, all others the architecture
	if (presentClient.getOs() == 1) {
	    
		lblSPorArchitecture.setText(LBc_ServicePack);
		// Only the first WindowsSystem entry is consulted. When there is none, the field reads
		// unknown.
		Object obj = Utilities.findFirstinVector(bmrObject.m_vWindowsSystem);
		if (obj != null) { 
			WindowsSystem sys = (WindowsSystem)obj;
			// For example, "SP0" is displayed as the none label and "SP2" is displayed as is.
			if(sys.getServicePack().equals(NO_SP)){
				txtSPorArchitecture.setText(LB_None);    
			}
			else{
				txtSPorArchitecture.setText(sys.getServicePack());
			}
		}
		else {
			txtSPorArchitecture.setText(ST_Unknown);
		}
    }
    else {
		lblSPorArchitecture.setText(LBc_Architecture);
		Object obj = 
                Utilities.findFirstinVector(bmrObject.m_vSystem);
		if (obj != null) { 
			vrts.nbu.admin.bmr.db.System sys = 
                      (vrts.nbu.admin.bmr.db.System)obj;
			txtSPorArchitecture.setText(sys.getArchitecture());
		}
		else {
			txtSPorArchitecture.setText(ST_Unknown);
		}
    }
	txtSPorArchitecture.setEditable(false);
	Utilities.constrain(lblSPorArchitecture, clientPanel, 0, gridy++, 
			GridBagConstraints.WEST, GridBagConstraints.NONE,
			labelInsets, 1.0, 1.0, 2, 1);
	
	Utilities.constrain(txtSPorArchitecture, clientPanel, 0, gridy++, 
			GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
			valueInsets, 1.0, 1.0, 1, 1);


	CommonLabel lblBMRVersion = new CommonLabel(LBc_CyviRaVersion);
	Utilities.constrain(lblBMRVersion, clientPanel, 0, gridy++, 
	                GridBagConstraints.WEST, GridBagConstraints.NONE,
	                labelInsets, 1.0, 1.0, 2, 1);

        /**
         * Show the VxVM version only when VxVM volumes are configured
         */
        boolean isVxvm = false;
        // Only the first VolumeInfo is checked. Its manager value is a bit mask, and either bit 2
        // or bit 0x20 turns the VxVM row on. For example, 0x22 gives true and 0x01 gives false.
        Object  volInfo = Utilities.findFirstinVector(m_editConf.getReadOnlyBmrObject().m_vVolumeInfo);
        if (volInfo != null) {
            if (((((VolumeInfo)volInfo).getManagers() & 2L) != 0) ||
                ((((VolumeInfo)volInfo).getManagers() & 0x20L) != 0)) 
                isVxvm = true;
        }

	DefaultTextField txtBMRVersionValue = new DefaultTextField(m_editConf.getClient().getVersion());
	txtBMRVersionValue.setEditable(false);
	// Whichever field ends the panel takes the 10-pixel bottom inset. If a VxVM row follows, this
	// field keeps the plain value insets and the bottom gap moves to the VxVM field.
	Utilities.constrain(txtBMRVersionValue, clientPanel, 0, gridy++, 
	                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
	                isVxvm?valueInsets:new Insets(0, 20, 10, 20), 1.0, 1.0, 1, 1);
	
        if (isVxvm) {
            CommonLabel lblVxvmVersion = new CommonLabel(LBc_VxvmVersion);
            Utilities.constrain(lblVxvmVersion, clientPanel, 0, gridy++, 
                            GridBagConstraints.WEST, GridBagConstraints.NONE,
                            labelInsets, 1.0, 1.0, 1, 1);



            DefaultTextField txtVxvmVersionValue = new DefaultTextField();
            // A null VxVM version leaves the field empty rather than showing text.
            if((volInfo != null) && (((VolumeInfo)volInfo).getVxvmVersion() != null)) 
                txtVxvmVersionValue.setText(((VolumeInfo)volInfo).getVxvmVersion());

            txtVxvmVersionValue.setEditable(false);
            Utilities.constrain(txtVxvmVersionValue, clientPanel, 0, gridy++, 
                            GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                            new Insets(0, 20, 10, 20), 1.0, 1.0, 1, 1);
        }

	// The outer empty border spaces the panel from its neighbours, and the inner etched, titled
	// border draws the frame.
	clientPanel.setBorder(BorderFactory.createCompoundBorder(
			BorderFactory.createEmptyBorder(10, 20, 10, 30),
			BorderFactory.createTitledBorder(
					BorderFactory.createEtchedBorder(),
					LB_Client)));


	////////////////////////////////////////////////////////////////////
	// Configuration Panel
	JPanel confPanel = new JPanel();
	confPanel.setLayout(new GridBagLayout());
	// The row counter is reset because the configuration panel is a separate grid that starts at
	// row 0.
	gridy = 0;

	CommonLabel lblConfName = new CommonLabel(LBc_Name);
	Utilities.constrain(lblConfName, confPanel, 0, gridy++, 
			GridBagConstraints.WEST, GridBagConstraints.NONE,
			labelInsets, 1.0, 1.0, 1, 1);
	

	DefaultTextField txtConfNameValue = new DefaultTextField(m_editConf.getConfig().getName());
	txtConfNameValue.setEditable(false);

	Utilities.constrain(txtConfNameValue, confPanel, 0, gridy++, 
			GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
			valueInsets, 1.0, 1.0, 1, 1);

	CommonLabel lblState = new CommonLabel(LBc_State);
	Utilities.constrain(lblState, confPanel, 0, gridy++, 
			GridBagConstraints.WEST, GridBagConstraints.NONE,
			labelInsets, 1.0, 1.0, 1, 1);

	DefaultTextField txtStateValue = new DefaultTextField(BMRConstants.getConfigTypeString(m_editConf.getConfig().getType()));
	txtStateValue.setEditable(false);

	Utilities.constrain(txtStateValue, confPanel, 0, gridy++, 
			GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
			valueInsets, 1.0, 1.0, 1, 1);


	CommonLabel lblLastModification = new CommonLabel(LBc_LastModification);
	Utilities.constrain(lblLastModification, confPanel, 0, gridy++, 
			GridBagConstraints.WEST, GridBagConstraints.NONE,
			labelInsets, 1.0, 1.0, 1, 1);

	long  time = 0;
	// Type 5 uses the retrieval time and every other type uses the creation time.
	if(m_editConf.getConfig().getType() == 5){
	    time = m_editConf.getConfig().getRetrievalTime();
    } else {
	    time = m_editConf.getConfig().getCreateTime();
	}
	// The stored time is in seconds and Date expects milliseconds. For example, 1,000,000 s
	// becomes 1,000,000,000 ms.
	Date	date	= new Date(time * 1000L);

	DefaultTextField txtLastModificValue = new DefaultTextField(ResourceTranslator.formatDateTime(date));
	txtLastModificValue.setEditable(false);

	Utilities.constrain(txtLastModificValue, confPanel, 0, gridy++, 
			GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
			valueInsets, 1.0, 1.0, 1, 1);

	CommonLabel lblVersion = new CommonLabel(LBc_Version);
	Utilities.constrain(lblVersion, confPanel, 0, gridy++, 
			GridBagConstraints.WEST, GridBagConstraints.NONE,
			labelInsets, 1.0, 1.0, 1, 1);
	DefaultTextField txtVersionValue = new DefaultTextField(m_editConf.getConfig().getBmrVersion());
	txtVersionValue.setEditable(false);

	// As the last field in this panel, it gets the 10-pixel bottom inset.
	Utilities.constrain(txtVersionValue, confPanel, 0, gridy++, 
			GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
			new Insets(0, 20, 10, 20), 1.0, 1.0, 1, 1);

	confPanel.setBorder(BorderFactory.createCompoundBorder(
			BorderFactory.createEmptyBorder(10, 20, 5, 30),
			BorderFactory.createTitledBorder(
					BorderFactory.createEtchedBorder(),
					LB_Configuration)));

	///////////////////////////////////////////////////////////////////////
	// main panel
    JPanel southPanel = null;
    //The installed software table is not shown when auto-initialize is set
    if(!m_editConf.isAutoInitialize()){
        // Skipping this call also leaves the table model and buttons null. updateCurrentView
        // tolerates that, and getLicKeyTableModel then returns null.
        southPanel =  getInstalledSoftwarePanel();
    }
	JPanel mainPanel = new JPanel();
	mainPanel.setLayout(new GridBagLayout());

	// The client and configuration panels share row 0 side by side in columns 0 and 1.
	Utilities.constrain(clientPanel, mainPanel, 0, 0, 
			GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
			new Insets(0, 0, 0, 0), 1.0, 1.0, 1, 1);
	Utilities.constrain(confPanel, mainPanel, 1, 0, 
			GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
			new Insets(0, 0, 0, 0), 1.0, 1.0, 1, 1);

       //installed software table
    if(southPanel != null){
    	// The software panel spans both columns in row 1 and fills in both directions, so it takes
    	// any extra space.
    	Utilities.constrain(southPanel, mainPanel, 0, 1, 
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 1.0, 1.0, 2, 1);
       }

	return mainPanel;
    } 
    
    /**
     * Assigns the pane, model and button fields that the listener methods later read, so it must
     * run before any selection or action event can arrive.
     */
    private JPanel getInstalledSoftwarePanel() {
        int  gridy = 0;

        
        JPanel southPanel = new JPanel(new GridBagLayout());
        //Installed Software Table View component
        m_instSoftwareModel = new ConfigSoftwareTableModel();
        m_jtpSoftware = new JVTablePane(m_instSoftwareModel);
        JVTable softwareTable = m_jtpSoftware.getTable();
        // Single selection ensures that getSelectedObject refers to exactly one key for change and
        // remove.
        softwareTable.setMultipleSelectionAllowed(false);
        softwareTable.setRowSelectionAllowed(true);
        softwareTable.setColumnSelectionAllowed(false);
        softwareTable.setShowGrid(false);
        softwareTable.autoAdjustColumnsToViewportSize();
        m_jtpSoftware.setTableTitleText(TA_InstalledSoftware);
        // The listeners are attached before the model is filled. updateCurrentView works here
        // because m_instSoftwareModel has just become non-null.
        softwareTable.getSelectionModel().addListSelectionListener(this);
        softwareTable.addActionListener(this);
        this.updateCurrentView();
        Utilities.constrain(m_jtpSoftware, southPanel, 0, gridy, 
                GridBagConstraints.WEST, GridBagConstraints.BOTH,
                new Insets(0, 20, 20, 10), 1.0, 1.0, 1, 1);

        // A three-row grid stacks the three buttons at equal size with 3-pixel gaps.
        JPanel jp = new JPanel(new GridLayout(3, 1, 3, 3));
        JPanel rightButtonPanel = new JPanel(new BorderLayout(3, 3));
        rightButtonPanel.setBorder(new EmptyBorder(3, 2, 3, 5));
        m_cmdAddKey = new CommonImageButton(BTe_AddLicenseKey);
        m_cmdAddKey.setActionCommand(BTe_AddLicenseKey);
        m_cmdAddKey.addActionListener(this);
        jp.add(m_cmdAddKey);
        m_cmdChangeKey = new CommonImageButton(BTe_ChangeLicenseKey);
        m_cmdChangeKey.setActionCommand(BTe_ChangeLicenseKey);
        m_cmdChangeKey.addActionListener(this);
        // valueChanged enables this button once a row is selected.
        m_cmdChangeKey.setEnabled(false);        //by default should be disabled
        jp.add(m_cmdChangeKey);
        m_cmdRemoveKey = new CommonImageButton(BT_RemoveLicenseKey);
        m_cmdRemoveKey.setActionCommand(BT_RemoveLicenseKey);
        m_cmdRemoveKey.setEnabled(false);   //Disable this button;
        m_cmdRemoveKey.addActionListener(this);
        jp.add(m_cmdRemoveKey);
        rightButtonPanel.add(jp, BorderLayout.CENTER);
        // Zero weights keep the button column at its preferred width, while the table's weights
        // let it absorb resizing.
        Utilities.constrain(rightButtonPanel, southPanel, 1, gridy++, 
                GridBagConstraints.CENTER, GridBagConstraints.NONE,
                new Insets(0, 0, 0, 20), 0.0, 0.0, 1, 1);
        return southPanel;

    }

    protected void okClicked() {
    }

    protected void helpClicked() {
	Util.showHelpTopic("Bmr", "BMRChangeConfigDialog_ConfigNodeSelected", 
                                        Util.getWindow(m_editConf));
    }

    /**
     * Copies the current key vector into an array and hands it to the model to replace the table
     * contents. It does nothing if the dialog has no Bmr object or the table was never built.
     */
    public void updateCurrentView(){  
    
        if ((m_editConf.getBmrObject() != null) && (m_instSoftwareModel != null)){

           ConfigKey [] keys = new ConfigKey[m_editConf.getBmrObject().m_vConfigKey.size() ];
           m_editConf.getBmrObject().m_vConfigKey.copyInto(keys);
           m_instSoftwareModel.updateModel(keys);
        }
    }

    /**
     * A null key opens the dialog to add a new key, and a non-null key opens it to change that
     * key. The wait cursor is reset to the default once setVisible returns.
     */
    private void doAddOrChangeLicenseKeyAction(ConfigKey configKey){
        m_editConf.setCursor (Cursor.getPredefinedCursor (Cursor.WAIT_CURSOR));
        ChangeLicenseKeyDialog dialog = new ChangeLicenseKeyDialog(m_editConf, configKey);
        dialog.setLocationRelativeTo(m_editConf);
        dialog.setVisible(true);
        dialog.toFront();
        m_editConf.setCursor (Cursor.getPredefinedCursor (Cursor.DEFAULT_CURSOR));        

    }
    public void actionPerformed(ActionEvent e){

        // Commands are matched by string equality against the constants set on the buttons.
        // Anything else coming from the table is handled as a row activation.
        if(e.getActionCommand().equals(BTe_AddLicenseKey)){
            doAddOrChangeLicenseKeyAction(null);
        }else if(e.getActionCommand().equals(BTe_ChangeLicenseKey)){
            doAddOrChangeLicenseKeyAction((ConfigKey)Utilities.getSelectedObject(m_jtpSoftware));

        }else if(e.getActionCommand().equals(BT_RemoveLicenseKey)){
            removeLicenseKey();
        }else{
            //double click on row in Installed Software Table
            if(e.getSource() == m_jtpSoftware.getTable()){
                doAddOrChangeLicenseKeyAction((ConfigKey)Utilities.getSelectedObject(m_jtpSoftware));
            }
        }
    }    

    /**
     * Describes a "delete" of m_selConfigKey, so that field must already be set, which
     * removeLicenseKey does. When a product string is found, it becomes one attribute such as `
     * "product=X" `, with the spaces and quotes included. Otherwise the attribute list stays
     * empty.
     */
    protected DDRChangePropertiesArgSupplier getDDRChangePropertiesArgSupplier(){
        DDRChangePropertiesArgSupplier changePropArgSupplier = new DDRChangePropertiesArgSupplier();
        changePropArgSupplier.setEditableConfig(m_editConf.getConfig());
        changePropArgSupplier.setOperation("delete"); //$NON-NLS-1$
        changePropArgSupplier.setResource(m_selConfigKey);
        changePropArgSupplier.setResourceName(m_selConfigKey.getKeyValue());
        changePropArgSupplier.setResourceType(VolFind.getResourceLabel(m_selConfigKey, null));        

        Vector vecAttributes = new Vector();
        String strProduct = DDRWizardHelper.getProductString(BMRConstants.getProductTypeString(m_selConfigKey.getProduct()));
        if(strProduct != null){
            vecAttributes.add(new String(" \"product=" + strProduct + "\" ")); //$NON-NLS-1$ //$NON-NLS-2$
        }
        changePropArgSupplier.setAttributes(vecAttributes);
        return changePropArgSupplier;
	}
	/**
	 * The order matters. The selected key is recorded first because the supplier and the adapter
	 * both read it, and the listener is registered before the operation starts so its result
	 * reaches the adapter.
	 */
	private void removeLicenseKey(){

        m_selConfigKey = (ConfigKey)Utilities.getSelectedObject(m_jtpSoftware);
        ((EditConfigurationDialog)getDialog()).startProgressStatus(LB_RemovingLicenseKey);
        createClientConfigPortalAndAddListener();
        m_bmrConfigPortal.operationOnLicenseKey(getDDRChangePropertiesArgSupplier(), 
                                            false, 
                                            m_bmrConfigModelAdapter);

	}
    /*
     *  This method will create the portal and add listener to it
     */
    public void createClientConfigPortalAndAddListener(){

        // The portal and adapter are fetched or created only on the first call. The listener is
        // added on every call, and each removal's callback or exception path removes it again.
        if(m_bmrConfigPortal == null){
             m_bmrConfigPortal = m_editConf.getConfigPortal() ;
             m_bmrConfigModelAdapter = new MyBMRClientConfigModelAdapter();
		}
       	m_bmrConfigPortal.addClientConfigurationModelListener(m_bmrConfigModelAdapter);

    }

    
    protected void removePortalListener(){
		// Does nothing before the first removal, when no adapter exists yet.
		if(m_bmrConfigModelAdapter != null){
    		    m_bmrConfigPortal.removeClientConfigurationModelListener(m_bmrConfigModelAdapter);
		}
    }

    public void valueChanged(ListSelectionEvent e) {
    	
    	// Intermediate events during a drag are ignored. Change and remove are enabled exactly
    	// when at least one row is selected.
    	if (!e.getValueIsAdjusting()) {
		    if (m_jtpSoftware.getTable().getSelectedRowCount() > 0) {
                m_cmdChangeKey.setEnabled(true);
                m_cmdRemoveKey.setEnabled(true);
		    } else {
                m_cmdChangeKey.setEnabled(false);
                m_cmdRemoveKey.setEnabled(false);
		    }
		}
    }

    /**
     * Receives the portal's results for a license key removal and resets the dialog's progress
     * state whether the removal succeeds or fails.
     */
    class MyBMRClientConfigModelAdapter extends BMRClientConfigurationModelAdapter {

        public void clientConfigChanged(BMRConfigChangeModelEvent event) {
        
            // Reacts only when the event's trigger is the very same object as the selected key,
            // compared by reference. Other change events are ignored, and the listener stays
            // registered.
            if(m_selConfigKey != null && event.getTrigger() == m_selConfigKey) {
            
                    // The listener is unregistered first. Then the row is dropped from the model,
                    // the refresh flag is set, and progress display and cursor are reset.
                    removePortalListener();
                    m_instSoftwareModel.removeRow(m_selConfigKey);
                    setRefreshNeeded(true);
                    ((EditConfigurationDialog)getDialog()).stopProgressStatus();
                    getDialog().setCursor(Cursor.getPredefinedCursor (Cursor.DEFAULT_CURSOR));
            }
        }
        
       
        /**
         * On failure, progress stops and the error is shown against the dialog. The row stays in
         * the table, and the listener is removed so the next removal registers it again.
         */
        public void portalException(PortalExceptionEvent event) {
            ((EditConfigurationDialog)getDialog()).stopProgressStatus();
            Utilities.handlePortalException(event, getDialog());
            getDialog().setCursor(Cursor.getPredefinedCursor (Cursor.DEFAULT_CURSOR));
            removePortalListener();

        }
    }
    



}
