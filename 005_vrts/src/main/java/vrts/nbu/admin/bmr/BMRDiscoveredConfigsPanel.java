package vrts.nbu.admin.bmr;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.BitSet;

import javax.swing.ImageIcon;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JToolBar;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.swing.JVMultiViewPane;
import vrts.common.swing.JVTable;
import vrts.common.utilities.ActionImageButton;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonMenu;
import vrts.common.utilities.framework.BaseMgmt;
import vrts.common.utilities.framework.ExportAction;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIComponent;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.Config;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.bmr.adapter.BMRDiscoveredConfigModelEvent;
import vrts.nbu.admin.icache.bmr.adapter.BMRDiscoveredConfigModelListener;
import vrts.nbu.admin.icache.bmr.adapter.IBMRClientConfigurationDelegate;
import vrts.shared.utilities.SharedUtil;

/**
* <B>UI class to display BMR Discovered Configurations. </B>
*
*/
public class BMRDiscoveredConfigsPanel extends BMRBasePanel  {
	private JVMultiViewPane m_mvpDiscoveredConfig;
	private DiscoveredConfigsTableModel m_discoveredConfigTableModel;
    private Config m_discoveredConfigs[] = null;
    private vrts.nbu.admin.bmr.db.System m_sysArray[] = null;
	private IBMRClientConfigurationDelegate m_bmrConfigPortal;
	private MyBMRDiscoveredConfigModelAdapter m_BMRDiscoveredConfigModelAdapter = null;

	private DeleteDiscoveredConfigAction m_deleteDiscoveredConfigAction = null;
	private SelectPtRAction    m_prepToRestoreAction = null;
	private PtDAction          m_prepDiscoverAction = null;
	private ShowPropertiesAction   m_showPropertiesAction = null;
	private ExportAction  m_exportAction = null;
	
	private ActionImageButton m_delConfBtn = null;
	
	/**
     * 
     * @param argSup common services 
     * @param parent parent UIObject
     */
    public BMRDiscoveredConfigsPanel(UIArgumentSupplier argSup, UIObject parent) {
		super(argSup, parent);
		debugHeader_ = "bmr.BMRDiscoveredConfigsPanel->" ;
		m_bmrConfigPortal = m_serverPortal.getBMRClientConfigurationPortal();
		m_BMRDiscoveredConfigModelAdapter = new MyBMRDiscoveredConfigModelAdapter();
		// The same adapter is passed to every refresh and delete request, so all portal results
		// for this panel arrive through it.
		m_bmrConfigPortal.addDiscoveredConfigModelListener(m_BMRDiscoveredConfigModelAdapter);
	}
    /*----------------------------------------
	 * methods to get the UI to be drawn.
	 *---------------------------------------*/
    /**
     * create the actual UI for the object. implementation of the abstract
     * function in parent. Returns a UIComponent containing a JComponent
     * ready for rendering. called by getUI in parent.
     * 
     * @return UIComponent containing a JComponent
     */
    protected UIComponent createUIComp() {
		JPanel jp = new JPanel(new BorderLayout());
		jp.add(m_mvpDiscoveredConfig ,BorderLayout.CENTER);

		m_uicComp = new UIComponent();
		m_uicComp.setContent(jp);

		return m_uicComp;
    }

	/**
	 * Method to initialize the tables ie. the data models, the objects, the
	 * actions etc
	 * required by the UI.
	 */
    protected void initTables() {
	
        // Double click goes straight to the properties action, just as choosing Properties would.
        ActionListener       al = new ActionListener()      { public void actionPerformed(ActionEvent e)           { processDoubleClick(e); } };
        ListSelectionListener ls= new ListSelectionListener(){ public void valueChanged(ListSelectionEvent e) { 
								      		   // Selection events fire repeatedly while a drag is
								      		   // still adjusting; only the settled selection is
								      		   // processed and the title refreshed.
								      		   if(!e.getValueIsAdjusting()){
										            processSelectionChanged(e);
										      		Utilities.setTableTitleString(m_mvpDiscoveredConfig,
										      							LocalizedConstants.TA_BMRDiscoveredConfigs);
										       }
    							             }};

		m_discoveredConfigTableModel     = new DiscoveredConfigsTableModel();

	    m_mvpDiscoveredConfig          = new JVMultiViewPane(m_discoveredConfigTableModel);
        JVTable discoveredConfigTable  = m_mvpDiscoveredConfig.getTable();

        // Single selection only, because delete and properties each act on the one object from
        // getSelectedObject.
        discoveredConfigTable.setMultipleSelectionAllowed(false);
        discoveredConfigTable.addActionListener(al);

        ListSelectionModel lsm = discoveredConfigTable.getSelectionModel();
        lsm.addListSelectionListener(ls);

        discoveredConfigTable.setRowSelectionAllowed(true);
        discoveredConfigTable.setColumnSelectionAllowed(false);
        discoveredConfigTable.setShowGrid(false);
    }

    /**
     * Process the event as double click by opening the properties.
     * ie. simulates a click on show properties
     * @param ae : The source Action Event can be discarded
     */
    public void processDoubleClick(ActionEvent ae) {
	  // Calls the action directly, so its enabled state is not consulted; m_showPropertiesAction
	  // exists only after createMenuBar has run.
	  m_showPropertiesAction.actionPerformed(null);
    }

	/**
	 * Causes a refresh of the discovered configuration info from the remote server.
	 */
	protected void getResourcesFromServer(boolean refreshInfoFromServer){
        // The busy animation is hidden again in discoveredConfigsRefreshed or portalException,
        // whichever the portal calls.
        m_uicComp.showBusyAnimation();
		m_bmrConfigPortal.refreshDiscoveredConfigInfo(m_BMRDiscoveredConfigModelAdapter);
	}

	/**
     * Called when the main panel becomes active. Builds the menu and tool bars
     * and starts fetching the resources from the server.
     * @return the display panel
     */
    public JPanel getDisplayPane() {
		JPanel jpReturn = new JPanel();
        // The UI is built once and reused on later activations; createUIComp needs
        // m_mvpDiscoveredConfig, so initTables must already have run.
        if (m_uicComp == null) {
	    	m_uicComp = createUIComp();
		}
		jpReturn = m_uicComp;
		// Order matters: createMenuBar makes fresh actions, createToolBar reuses those instances
		// and creates m_delConfBtn, and setMenuState needs both the actions and the button.
		createMenuBar();
		createToolBar();
		this.setMenuState(this.shouldEnable());
		// Every activation refetches the discovered configurations.
		this.fireGetResourcesFromServer(true, false);
		return jpReturn;
	}

	/**
	 * Gets the currently active pane, see BMRBasePanel.
	 */
	protected JVMultiViewPane getCurrentPane(){
	    return m_mvpDiscoveredConfig;
	}

	/**
	 * Creates the toolbar
	 * @return JToolBar created.
	 */
    protected JToolBar createToolBar() {
	    // The actions are created here only if createMenuBar has not made them, so toolbar buttons
	    // and menu items share the same action instances.
	    toolbar_ = new JToolBar();
        ActionImageButton b1;
        
        Insets buttonInsets = new Insets(0,0,0,0);

        toolbar_.setFloatable(false); 
		BaseMgmt.addToolBarSpacer(toolbar_);

		// using BMRBasePanel static variables for URLs and tips

 		if(m_prepToRestoreAction == null){
	       	m_prepToRestoreAction = new SelectPtRAction(argumentSupplier_);
	    }
        b1 = BaseMgmt.createImageButton(URL_GF_PrepareToRestore, m_prepToRestoreAction, TT_PrepareToRestore);
        toolbar_.add(b1);
        b1.setMargin(buttonInsets);

        if (m_prepDiscoverAction == null) {
	        m_prepDiscoverAction = new PtDAction(argumentSupplier_);
		}
        b1 = BaseMgmt.createImageButton(URL_GF_PrepareToDiscover, m_prepDiscoverAction, TT_PrepareToDiscover);
        toolbar_.add(b1);
        b1.setMargin(buttonInsets);        
        
        if (m_deleteDiscoveredConfigAction == null ) {
        	m_deleteDiscoveredConfigAction = new DeleteDiscoveredConfigAction();
		}
        // Kept in a field so setMenuState can enable and disable the delete button directly.
        m_delConfBtn = BaseMgmt.createImageButton(URL_Gs_Delete, m_deleteDiscoveredConfigAction, TT_Delete);
        toolbar_.add(m_delConfBtn);
        m_delConfBtn.setMargin(buttonInsets);
        
        // Toolbar button for Refresh
        if (m_refreshAction == null) {
			m_refreshAction = new RefreshAction();
		}
        b1 = BaseMgmt.createImageButton(URL_Gs_Refresh, m_refreshAction, TT_Refresh);
        toolbar_.add(b1);
        b1.setMargin(buttonInsets);

	    return toolbar_;
    }

	/**
	 * The menu bar Actions.
	 * Creates the actions necessary for this UI unconditionally, and then
	 * calls configurePopupMenus so the actions can be associated with the
	 * popups.
	 * @return JMenuBar created.
	 */
    protected JMenuBar createMenuBar()
    {
      	// Actions are replaced on every call, so the toolbar and the popup menu must be set up
      	// after this to pick up the new instances.
      	m_refreshAction = new RefreshAction();
      	
        m_showPropertiesAction          = new ShowPropertiesAction();
        m_deleteDiscoveredConfigAction = new DeleteDiscoveredConfigAction();
         m_prepToRestoreAction = new SelectPtRAction(argumentSupplier_);
        m_prepDiscoverAction = new PtDAction(argumentSupplier_);
        // The export action is created only here; configurePopupMenus and setMenuState both depend
        // on it.
        m_exportAction = new ExportAction(this, this.getFrame());
		configurePopupMenus();

	    m_menuEdit = new CommonMenu( MN_Edit);
	    m_menuAction = new CommonMenu( MN_Actions);
	    m_menuView = new CommonMenu( MN_View);

	    m_menuEdit.add(m_deleteDiscoveredConfigAction);
	   
	    m_menuAction.add(m_showPropertiesAction);
        m_menuAction.addSeparator();
        
	    m_menuAction.add(m_prepToRestoreAction);
	    m_menuAction.add(m_prepDiscoverAction);
	   	    
        m_menuView.add(m_refreshAction);

	    // assemble the menu bar
	    menubar_ = new JMenuBar();
	    menubar_.add(m_menuEdit);
	    menubar_.add(m_menuAction);
	    menubar_.add(m_menuView);

	    return menubar_;
    }

	/*
	 * The popup menu Actions
	 */
    protected void configurePopupMenus()
    {
		// The array length must equal the number of entries filled in below, six here; prepare to
		// restore is left out of the popup.
		Object arr[] = new Object[6];
		int i = 0; 

		arr[i++] = m_showPropertiesAction;
		arr[i++] = m_deleteDiscoveredConfigAction;
		arr[i++] = new JPopupMenu.Separator();
		arr[i++] = m_prepDiscoverAction;
		arr[i++] = new JPopupMenu.Separator();
		arr[i++] = m_exportAction;

		m_mvpDiscoveredConfig.setCustomPopupMenuObjects(arr);
    }

	/*
	 * Enables and disables actions on the menu and toolbar at the right times.
	 * Bits: 0 properties, 1 refresh, 5 rows exist, 11 delete configuration.
	 */
	protected void setMenuState(BitSet bitset){
		
		// Bit meanings must match those set in shouldEnable; bit 6 is set there but read nowhere
		// here.
		m_showPropertiesAction.setEnabled(bitset.get(0));
        m_deleteDiscoveredConfigAction.setEnabled(bitset.get(11));
        // The button is enabled together with the delete action so both always agree.
        m_delConfBtn.setEnabled(bitset.get(11));
        m_refreshAction.setEnabled(bitset.get(1));
        m_exportAction.setEnabled(bitset.get(5));
		
	}

	/*
	* Sets up a BitSet to be passed to setMenuState to enable/disable
	* items for the discovered configurations panel.
	*/
	protected BitSet shouldEnable(){

		// The size is only an initial hint; BitSet grows as needed to hold bit 11.
		BitSet bitset = new BitSet(5);
	    JVTable table = getCurrentPane().getTable();
	    // Example: 3 rows and no selection gives bits 1, 5 and 6, so refresh and export are
	    // enabled while properties and delete stay disabled.
	    if(table.getRowCount() > 0){
			bitset.set(5);
        }
		if(table.getSelectedRowCount() > 0){
			bitset.set(0);
			bitset.set(11);
		}
		// Refresh is always enabled, even on an empty table.
		bitset.set(6);
		bitset.set(1);
		return bitset;
	}

	/**
	* Delete Configuration action defined here.
	* Deletes the Discovered configurations for a single client only.
	*/
	class DeleteDiscoveredConfigAction extends BMRBasePanelAction {
	
		public DeleteDiscoveredConfigAction() {
			super(vrts.shared.LocalizedConstants.MN_Delete, new ImageIcon(
				vrts.nbu.LocalizedConstants.URL_Gs_Delete));
			// Starts disabled until a selection enables it through setMenuState.
			setEnabled(false);
		}

		public void actionPerformed(ActionEvent e) {
			// Relies on exactly one selected row; the action is enabled only while a row is
			// selected.
			Config conf = (Config)getSelectedObject();
		
			boolean deleteconfig = AttentionDialog.showYesNoDialog(getFrame(),
												  SharedUtil.format(
													LocalizedConstants.FMTq_DeleteDiscoveredConfiguration,
													conf.getName()),
												  LocalizedConstants.DG_BMRMgt,
												  0, 1);
		
			if(!deleteconfig) {
				return;
			}
			// The portal takes an array, so the single selected config is wrapped in a one-element
			// array.
			Config[] configArr =  new Config[1];
			configArr[0] = conf;
			// The wait cursor is reset in discoveredConfigsDeleted or portalException.
			getFrame().setCursor(waitCursor_);
			m_bmrConfigPortal.deleteDiscoveredConfig(configArr, m_BMRDiscoveredConfigModelAdapter);
		}
	}

	/**
     * Display the properties of a discovered configuration selected by the user.
     */
    class ShowPropertiesAction extends BMRBasePanelAction {
		public ShowPropertiesAction() {
			super( LocalizedConstants.MNe_Properties, new ImageIcon(
				LocalizedConstants.URL_GF_Properties));
			setEnabled(false);
		}

		public void actionPerformed(ActionEvent e) {
			Config pack = (Config)getSelectedObject();
			vrts.nbu.admin.bmr.db.System system = null;
	
			DiscoveredConfigPropertiesDialog discConfigPropertiesDialog =  null;
			// Open dialogs are cached under the server name followed by the config name, for
			// example "srv" and "cfg" give the key "srvcfg".
			discConfigPropertiesDialog = DiscConfigPropertiesDialogManager.
				getDiscoveredConfigPropertiesDialog(argumentSupplier_.getServerName() +
				pack.getName());
	
			if (discConfigPropertiesDialog != null) {
				// Hiding and then showing the cached dialog brings it to the front.
				discConfigPropertiesDialog.hide();
				discConfigPropertiesDialog.show();
			}
			else {
				getFrame().setCursor(waitCursor_);
				
				// m_sysArray is filled only by reflectDiscConfigs, so a refresh must have finished
				// first; if no system has a matching config id, system stays null and the dialog
				// receives null.
				for(int i = 0; i < m_sysArray.length; i++) {
					if(m_sysArray[i].getConfigId() == pack.getId()) {
						system = m_sysArray[i];
						break;
					}
				}
				
				discConfigPropertiesDialog = new DiscoveredConfigPropertiesDialog(argumentSupplier_, pack, system ,false);
				discConfigPropertiesDialog.setTitle(SharedUtil.format(LocalizedConstants.DG_DiscoveredConfigProperties, pack.getName()));
				discConfigPropertiesDialog.setLocationRelativeTo(getFrame());
				discConfigPropertiesDialog.setVisible(true);
				discConfigPropertiesDialog.toFront();	
				
	
				// Registered under the same key so the next request for this config reuses the
				// dialog.
				DiscConfigPropertiesDialogManager.addDiscoveredConfigPropertiesDialog(argumentSupplier_.getServerName() +
					pack.getName() , discConfigPropertiesDialog);
				// The cursor is reset only in this branch, since the reuse branch never sets the
				// wait cursor.
				getFrame().setCursor(defaultCursor_);
			}
		}
    }

	/**
     * MyBMRDiscoveredConfigModelAdapter class to be called by client config portal
     * whenever the portal calls any of the event handler methods of type of
     * BMRDiscoveredConfigModelListener interface handler method.
     */
   class MyBMRDiscoveredConfigModelAdapter implements BMRDiscoveredConfigModelListener {
		/** called by the portal when discovered configurations are deleted. */
		public void discoveredConfigsDeleted(vrts.nbu.admin.icache.bmr.adapter.BMRDiscoveredConfigModelEvent event) {
			reflectDiscConfigs(event);
			getFrame().setCursor(defaultCursor_);
		}

		/** called by the portal when discovered configurations are refreshed. */
		public void discoveredConfigsRefreshed(vrts.nbu.admin.icache.bmr.adapter.BMRDiscoveredConfigModelEvent event) {
			reflectDiscConfigs(event);
			m_uicComp.hideBusyAnimation();
		}

		/** called by the portal when prepare to discover succeeds. */
		public void prepareToDiscoverSuccessful(vrts.nbu.admin.icache.bmr.adapter.BMRDiscoveredConfigModelEvent event) {
	
		}

		/** Updates the table from the discovered configuration info of the event. */
		private void reflectDiscConfigs(BMRDiscoveredConfigModelEvent event) {
			// Both arrays are replaced on every event, never merged, so they always mirror the
			// latest full snapshot from the portal.
			Bmr bmr =
				event.getCompleteDiscoveredConfigInfo();

			m_discoveredConfigs = new Config[bmr.m_vConfig.size()];
			m_sysArray = new vrts.nbu.admin.bmr.db.System[bmr.m_vSystem.size()];
			bmr.m_vConfig.copyInto(m_discoveredConfigs);
			bmr.m_vSystem.copyInto(m_sysArray);

			// The selection is cleared before the model changes so that no stale row stays
			// selected across the update.
			m_mvpDiscoveredConfig.getTable().setSelectedDataModelRows(null);
			m_discoveredConfigTableModel.updateModel(m_discoveredConfigs, m_sysArray);
			Utilities.setTableTitleString( (m_mvpDiscoveredConfig), LocalizedConstants.TA_BMRDiscoveredConfigs);
			// With the selection now cleared, properties and delete become disabled until the user
			// selects again.
			setMenuState(shouldEnable());
		}

		/** Handles portal errors. */
		public void portalException(PortalExceptionEvent event) {
			// Both the cursor and the busy animation are reset, since either a delete or a refresh
			// may have been pending.
			Utilities.handlePortalException(event, m_uicComp);
			getFrame().setCursor(defaultCursor_);
			m_uicComp.hideBusyAnimation();
		}
    }
}
