/*
 * Builds the network-interfaces page of a BMR configuration editor with two tables: interfaces
 * from the read-only (original) BMR object and interfaces from the editable one. A toolbar offers
 * import and unmap-all. Each finished selection change in either table recomputes which popup
 * actions (map, unmap, change) are enabled. Map needs a source selection and at least one unused
 * interface, a list recomputed only when m_refreshItfNeeded is set. Map and change open
 * MapOrChangeNetItfDialog; unmap and unmap-all go through the client configuration delegate,
 * report back through the editor's config listener, and mark the unused list stale.
 */
package vrts.nbu.admin.bmr;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.BitSet;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.swing.JVMultiViewPane;
import vrts.common.swing.JVTable;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonAbstractAction;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.Util;
import vrts.nbu.admin.bmr.db.NetworkIdentity;
import vrts.nbu.admin.icache.bmr.adapter.IBMRClientConfigurationDelegate;

class ECNetworkInterfaces extends BaseConfigObject 
	implements LocalizedConstants, ActionListener {
	
	/**
	 * Returned unchanged by getDisplayName as the page's label.
	 */
	private String m_title = TR_NetworkInterfaces;

    
    // Multi view panes to show the information of the Network Interface Table.
    private JVMultiViewPane m_mvpNet = null;
	private JVMultiViewPane m_mvpNetDest = null;
    
	/**
	 * The source model shows the read-only BMR object and the destination model the editable one;
	 * both are created in getMainPanel, so they stay null until the main display component is
	 * built.
	 */
	private NetworkInterfaceTableModel m_sourceNetItfModel = null;
	private NetworkInterfaceTableModel m_destNetItfModel = null;

    // ToolBar buttons
	private CommonImageButton m_cmdImport = null;
    private CommonImageButton m_cmdAutoMap = null;
    private CommonImageButton m_cmdUnmapAll = null;

    // Menu Actions
    private MapAction m_mapAction=null;
    private UnmapAction m_unmapAction=null;
    private ChangeAction m_changeAction=null;
    
    // Bit indices of the menu action states calculated in shouldEnable().
    private static final int BIT_MAP =0;
    private static final int BIT_UNMAP =1;
    private static final int BIT_CHANGE = 2;
    
    // A Dialog is shown to show unused network interfaces and allow the user
    // to select an interface from this list. The list of unused interfaces
    // is refreshed when the selection changes and a refresh is pending.
    // This flag is used to mark when a refresh should be performed.
    private Vector m_unusedInterfaces;
    /**
     * Starts true so the first source selection computes the list. Map, change, unmap and
     * unmap-all set it true again because each may alter mappings; only refreshUnusedInterfaces
     * clears it.
     */
    private boolean m_refreshItfNeeded=true;
    
    /**
     * The actions must exist before getMainPanel runs, because that method places them into the
     * tables' popup menus.
     */
    ECNetworkInterfaces(EditConfigurationDialog editConf){
        super(editConf);
        m_mapAction=new MapAction();
        m_unmapAction=new UnmapAction();
        m_changeAction=new ChangeAction();
    }
    
	protected int getNodeID() {
		return 1;
	}
    
	String getDisplayName() {
		return m_title;
	}

    /**
     * getMainPanel runs first as an argument and creates both table models; updateTableModels can
     * only fill them after that, or it would dereference null models.
     */
    protected JPanel getMainDisplayComponent() {
    	JPanel mainPanel=new JPanel(new GridBagLayout());
        Utilities.constrain(getMainPanel(),mainPanel, 0,0,
					11,
					1,
					new Insets(0,0,0,0),
					1.0,1.0,
					1,
					1);
		// Refresh the table models.
		updateTableModels();
		return mainPanel;
    }
    
    /**
     * Re-reads both BMR objects from the editor so the two tables match its current state.
     */
    protected void updateCurrentView() {
		updateTableModels();
    }
    
    /**
     * Updates the data in the table models with the source
     * and destination BMR objects.
     */
    private void updateTableModels() {
		// Refresh the table models.
		m_sourceNetItfModel.updateModel(m_editConf.getReadOnlyBmrObject());
		m_destNetItfModel.updateModel(m_editConf.getBmrObject());
    }

	//Toolbar for Network Interfaces table 
    private JPanel getToolBar(){
		// Button grid placed on the west side of the bordered panel that getToolBar returns.
		JPanel jp=new JPanel(new GridLayout(1,3,3,3));
		JPanel bottomButtonPanel=new JPanel(new BorderLayout(3,3));
		bottomButtonPanel.setBorder(new EmptyBorder(3,2,3,5));
		// For a B2V client node no buttons are created, so the returned panel is empty and the
		// three button fields stay null; no event source can then match them in actionPerformed.
		if(!m_editConf.isB2VClientNode) { 
			Border rolloverBorder = Utilities.getRolloverBorder();
			m_cmdImport = new CommonImageButton(BT_Initialize,new ImageIcon(URL_GF_Initialize));	
			m_cmdImport.setRolloverEnabled(true);
			m_cmdImport.setBorder(rolloverBorder);
			m_cmdImport.setToolTipText(TT_Initialize);
	
			m_cmdAutoMap = new CommonImageButton(BT_AutoMap,new ImageIcon(URL_GF_AutoMap));
			m_cmdAutoMap.setToolTipText(TT_AutoMap);
			m_cmdAutoMap.setRolloverEnabled(true);
			m_cmdAutoMap.setBorder(rolloverBorder);			
			m_cmdUnmapAll = new CommonImageButton(BT_UnmapAll,new ImageIcon(URL_GF_UnmapAll));
			m_cmdUnmapAll.setToolTipText(TT_UnmapAll);
			m_cmdUnmapAll.setRolloverEnabled(true);
			m_cmdUnmapAll.setBorder(rolloverBorder);		
	
			m_cmdImport.addActionListener(this);
			m_cmdAutoMap.addActionListener(this);
			m_cmdUnmapAll.addActionListener(this);
			   jp.add(m_cmdImport);
			   // The auto map button is not added to the toolbar.
			   jp.add(m_cmdUnmapAll); 
			 				   
			bottomButtonPanel.add(jp,BorderLayout.WEST);
		}

		return bottomButtonPanel;
	}
    
    private JPanel getMainPanel(){
		// Both tables share this listener; processDoubleClick acts only when the source is the
		// destination table.
		ActionListener al=new ActionListener(){
			public void actionPerformed(ActionEvent e){
				processDoubleClick(e);
			}
		};
		
		ListSelectionListener lsl=new ListSelectionListener(){
			public void valueChanged(ListSelectionEvent e){
			    // Intermediate events during a drag are skipped, so menu state is recomputed once
			    // per finished selection.
			    if(!e.getValueIsAdjusting()){
		    	    processSelectionChanged(e);
			    }
			}
		};
		// Rows in this grid: toolbar at 0, original table at 1, new table at 2.
		JPanel bottomPanel=new JPanel(new GridBagLayout());
		Utilities.constrain(getToolBar(), bottomPanel, 
									0, 0,
									17,
									0, 
									new Insets(0, 20, 0, 0),
									0.0, 
									0.0, 
									1,
									1);
		// Original network information table.
		m_sourceNetItfModel=new NetworkInterfaceTableModel(m_editConf.getClient().getOs());
    	m_mvpNet=new JVMultiViewPane(m_sourceNetItfModel);
		JVTable netTable=m_mvpNet.getTable();
		// Single selection, so Utilities.getSelectedObject yields at most one row for the actions.
		netTable.setMultipleSelectionAllowed(false);
		netTable.addActionListener(al);
		netTable.getSelectionModel().addListSelectionListener(lsl);
	    netTable.setRowSelectionAllowed( true );
		netTable.setColumnSelectionAllowed( false );	    
		netTable.setShowGrid(false);
		netTable.autoAdjustColumnsToViewportSize();
	    	   
		// The original table's popup offers only Map.
		Object[] popupMenuObjects=new Object[1];
		int i=0;
	    popupMenuObjects[i++]=m_mapAction;
	    m_mvpNet.setCustomPopupMenuObjects(popupMenuObjects);
    	
	    m_mvpNet.setTableTitleText(TA_OriginalNetworkInformation);
		Utilities.constrain(m_mvpNet, bottomPanel, 
								0, 1,
								17,
								1, 
								new Insets(0, 20, 10, 20),
								1.0, 
								1.0, 
								1,
								1);
    	
		// New network information table.
    	m_destNetItfModel=new NetworkInterfaceTableModel(m_editConf.getClient().getOs());
		m_mvpNetDest=new JVMultiViewPane(m_destNetItfModel);
		JVTable netTableDest= m_mvpNetDest.getTable();
		netTableDest.setMultipleSelectionAllowed(false);
		netTableDest.addActionListener(al);
		netTableDest.getSelectionModel().addListSelectionListener(lsl);
        netTableDest.setRowSelectionAllowed( true );
		netTableDest.setColumnSelectionAllowed( false );	    
		netTableDest.setShowGrid(false);
		netTableDest.autoAdjustColumnsToViewportSize();
        
	    // The new table's popup offers Unmap and Change, both depending on a destination
	    // selection.
	    Object[] destPopupMenuObjects=new Object[2];
	    i=0;
	    destPopupMenuObjects[i++]=m_unmapAction;
	    destPopupMenuObjects[i++]=m_changeAction;
	    m_mvpNetDest.setCustomPopupMenuObjects(destPopupMenuObjects);
    	
	    m_mvpNetDest.setTableTitleText(TA_NewNetworkInformation);
		Utilities.constrain(m_mvpNetDest, bottomPanel, 
							0, 2,
							17,
							1, 
							new Insets(10, 20, 20, 20),
							1.0, 
							1.0, 
							1,
							1);
		return bottomPanel;
    }


    /**
     * A double-click on the new table behaves like Change; a double-click on the original table
     * does nothing.
     */
    private void processDoubleClick(ActionEvent e){
		if(e.getSource()==m_mvpNetDest.getTable()){
		    // Call "Change" action...
		    doChangeAction();
		}
    }

    /**
     * The event itself is unused: because both tables share this listener, state is rebuilt from
     * both tables' current selections.
     */
    private void processSelectionChanged(ListSelectionEvent l){
	    setMenuState(shouldEnable());	
    }
    
    private void setMenuState(BitSet bitset)
    {
        m_mapAction.setEnabled( bitset.get( BIT_MAP ) );
        m_unmapAction.setEnabled( bitset.get( BIT_UNMAP ) );
        m_changeAction.setEnabled(bitset.get( BIT_CHANGE ) );
    }
    
    private BitSet shouldEnable()
    {
	// Example: a source row is selected and two interfaces are unused, giving {0}; with no unused
	// interfaces bit 0 is cleared; also selecting a destination row adds bits 1 and 2.
	BitSet bitset = new BitSet( 3 );
	if ( m_mvpNet.getTable().getSelectedRowCount() > 0 )
	{
	    bitset.set( BIT_MAP );
	    // Verify there are unused interfaces that can be mapped.
	    if ( m_refreshItfNeeded ) {
		// A refresh is needed.
		refreshUnusedInterfaces();
	    }
	    // When no refresh is pending this is the list from the last refresh.
	    if ( m_unusedInterfaces.size() == 0 ) {
		// Remove the bit. Disable the map action.
		bitset.clear( BIT_MAP );
	    }
	}
	if ( m_mvpNetDest.getTable().getSelectedRowCount() > 0 )
	{
	    bitset.set( BIT_CHANGE );
	    bitset.set( BIT_UNMAP );
	}
	return bitset;
    }
    
    /**
     * Returns the changed properties panel data.
     * @return The warning message associated with this panel.
     */
    String updateChangedProperties() {
        // Returns null, so this page reports no warning message.
        return null;
    }
    
    /**
     * Shows a progress status and asks the delegate to reload the configuration's details by id;
     * the results come back through the editor's config listener.
     */
    protected void refreshData(){
		IBMRClientConfigurationDelegate portal=getClientConfigPortal();
		m_editConf.startProgressStatus(LB_Refreshing_Data);
        portal.refreshConfigDetails(getConfig().getId(), 
                                      m_editConf.getConfigListener(), true);
	}

    /**
     * The toolbar buttons are told apart by object identity of the event source.
     */
    public void actionPerformed(ActionEvent e){
		if(e.getSource()==m_cmdImport){
		    //Import Action
		    ImportFromConfigDialog importDialog=
				new ImportFromConfigDialog(m_editConf, 
										   1);
		    importDialog.setLocationRelativeTo(m_editConf);
		    importDialog.setVisible(true);
		    importDialog.toFront();
		}else if(e.getSource()==m_cmdAutoMap){		    
			System.out.println("auto map");
	
		}else if(e.getSource()==m_cmdUnmapAll) {
			// Confirm that all previous mappings will be lost.
			if ( !AttentionDialog.showYesNoDialog(
														m_editConf, 
														FMTq_UnmapAllNetwork,
														DG_BMRMgt,0,1) ) {
				return;
			}
	
			// They want to unmap all the entries. Let the server do
			// the work.
			m_refreshItfNeeded = true;
			m_editConf.startProgressStatus(LB_Saving_Changes);
			getClientConfigPortal().unmapAllNetworkIInterfaces( m_editConf.getConfig(),
																m_editConf.getBmrObject().m_vNetworkInterface,
															  	m_editConf.getConfigListener());
	    }
	}

    protected void okClicked(){}
    
	protected void helpClicked() {
		Util.showHelpTopic("Bmr","BMRChangeConfig_NetworkInterfacesSelected",
						   Util.getWindow( m_editConf ));
	}
	
	/**
	 * Returns quietly when nothing is selected in the original table. The wait cursor covers
	 * dialog construction, and the dialog gets the current unused list together with both BMR
	 * objects.
	 */
	private void doMapAction(){
	    // User wants to map interfaces!!!
	
	    // Retrieve the selected item from the source Interfaces table.
	    Object selObj=Utilities.getSelectedObject(m_mvpNet);
	    
	    if(selObj==null){
			return;
	    }
	
	    m_editConf.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	    NetworkInterfaceTableRow itfRow=(NetworkInterfaceTableRow)selObj;
   
	    // Show the MapOrChangeNetItf dialog.
	    MapOrChangeNetItfDialog mapNetItfDialog=
			new MapOrChangeNetItfDialog(m_editConf,
							 			this,
							 			m_editConf.getArgSup().getServerName(),
							 			itfRow.getNetItf(),
							 			m_unusedInterfaces,
							 			m_editConf.getReadOnlyBmrObject(),
							 			m_editConf.getBmrObject(),
							 			0
							 			);
	    // The dialog may map an interface, so the unused list is marked stale.
	    m_refreshItfNeeded = true;
	    mapNetItfDialog.setLocationRelativeTo(m_editConf);
	    mapNetItfDialog.setVisible(true);
	    mapNetItfDialog.toFront();
	    m_editConf.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }
    
    /**
     * Same flow as doMapAction but starts from the new table's selection and passes 1 where map
     * passes 0.
     */
    private void doChangeAction(){
	    // User wants to change an interface.
	
		 // Retrieve the selected item from the destination
	    // Interfaces table.
	    Object selObj=Utilities.getSelectedObject(m_mvpNetDest);
	    
	    if(selObj==null){
			return;
	    }
	    
	    m_editConf.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	    NetworkInterfaceTableRow itfRow=(NetworkInterfaceTableRow)selObj;
	
	    // Retrieve the network IDs for the selected
	    // interface.
	    Vector vec=new Vector();
	    // Collects every network identity in the editable object whose interface id equals the
	    // selected row's interface id.
	    for(int i=0;i<m_editConf.getBmrObject().m_vNetworkIdentity.size();i++){
			NetworkIdentity netId=(NetworkIdentity)
							m_editConf.getBmrObject().m_vNetworkIdentity.get(i);
			if(netId.getNetworkInterfaceId()==
					itfRow.getNetItf().getId()){
			    vec.add(netId);
			}
	    }
	    NetworkIdentity[] netIds=new NetworkIdentity[vec.size()];
	    vec.copyInto(netIds);
	    // Show the MapOrChangeNetItf dialog.
	    MapOrChangeNetItfDialog mapNetItfDialog=
			new MapOrChangeNetItfDialog(m_editConf,
							 			this,
							 			m_editConf.getArgSup().getServerName(),
							 			itfRow.getNetItf(),
							 			m_unusedInterfaces,
							 			m_editConf.getReadOnlyBmrObject(),
							 			m_editConf.getBmrObject(),
							 			1
							 			);
	    // A change may free or take an interface, so the unused list is marked stale.
	    m_refreshItfNeeded = true;
	    mapNetItfDialog.setLocationRelativeTo(m_editConf);
	    mapNetItfDialog.setVisible(true);
	    mapNetItfDialog.toFront();
	    m_editConf.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }
    
    /**
     * Recomputes the unused interfaces from the editable BMR object and clears the pending flag;
     * shouldEnable calls it only while that flag is set.
     */
    private void refreshUnusedInterfaces()
    {
	// Check for unused interfaces...
	m_unusedInterfaces = VolFind.findUnusedInterfaces(
	    		m_editConf.getBmrObject() );
	m_refreshItfNeeded = false;
    }
    
    /**
     * Popup action for the original table; enabled only when shouldEnable sets BIT_MAP.
     */
    class MapAction extends CommonAbstractAction {
		
		public MapAction() {
		    super(MNe_Map,new ImageIcon(URL_GF_Map));
		    setEnabled(false);
		}
		public void actionPerformed(ActionEvent e){
		    doMapAction();
		}
    }

    /**
     * Gets the ClientConfiguration Delegate used by this ECNetworkInterfaces.
     */
    IBMRClientConfigurationDelegate getClientConfigPortal(){
    	// The delegate is owned by the editor dialog; every server request on this page goes
    	// through it.
    	return m_editConf.getConfigPortal();
    }
    
    /**
     * Popup action for the new table that removes every network identity of the selected interface
     * on the server.
     */
    class UnmapAction extends CommonAbstractAction {
		public UnmapAction() {
		    super(MN_Unmap,new ImageIcon(URL_GF_Unmap));
		    setEnabled(false);
		}
		public void actionPerformed(ActionEvent e){
		    // It is enabled only while a destination row is selected, which is where the selected
		    // row is read from.
		    m_editConf.startProgressStatus(LB_Saving_Changes);
	        
	        NetworkInterfaceTableRow itfRow=(NetworkInterfaceTableRow)
	            Utilities.getSelectedObject(m_mvpNetDest);
	        
	        // Removing identities can make the interface unused again, so the list is marked
	        // stale.
	        m_refreshItfNeeded = true;
	        
	        getClientConfigPortal().removeAllNetworkIdsOfInterface(m_editConf.getConfig(),
										itfRow.getNetItf(),
										m_editConf.getConfigListener());
		}
    }

    class ChangeAction extends CommonAbstractAction {

		public ChangeAction() {
		    // The constants are qualified by package explicitly instead of coming from the
		    // implemented LocalizedConstants.
		    super(vrts.shared.LocalizedConstants.MNe_Change,
			  new ImageIcon(vrts.nbu.LocalizedConstants.URL_Gs_Change));
		    setEnabled(false);
		}
		public void actionPerformed(ActionEvent e){
		    doChangeAction();
		}
    }


}
