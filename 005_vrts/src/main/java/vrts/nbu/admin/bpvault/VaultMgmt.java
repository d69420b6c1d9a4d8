package vrts.nbu.admin.bpvault;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.PageFormat;
import java.util.BitSet;

import javax.print.DocFlavor;
import javax.swing.JComponent;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JSeparator;
import javax.swing.JToolBar;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.swing.ClearFilterDelegatingAction;
import vrts.common.swing.ColumnLayoutDelegatingAction;
import vrts.common.swing.FilterDelegatingAction;
import vrts.common.swing.FindDelegatingAction;
import vrts.common.swing.JVButton;
import vrts.common.swing.JVMultiViewPane;
import vrts.common.swing.JVTable;
import vrts.common.swing.SortDelegatingAction;
import vrts.common.utilities.CommonAbstractAction;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonMenu;
import vrts.common.utilities.CommonMenuItem;
import vrts.common.utilities.CommonPopupMenu;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.common.utilities.framework.UIParentNode;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.vault.dto.VaultInfo;
import vrts.nbu.admin.icache.vault.dto.VaultRobotInfo;
import vrts.shared.admin.VaultConstants;
import vrts.shared.utilities.SharedUtil;

/**
 * The VaultMgmt class is a Management Object for the Vaults
 * under a Vault Robot.
 *
 * The VaultMgmt class supports the addition, deletion or change of
 * a vault under the Vault Robot.
 */
 
public class VaultMgmt
    extends VaultBaseMgmt
    implements LocalizedConstants, VaultConstants,
    ListSelectionListener, ActionListener
{
    private VaultRobotInfo robotInfo_ = null;

    private CommonMenuItem deleteMenuItem_ = null;
    private CommonMenuItem deleteTablePopItem_ = null;
    private CommonImageButton deleteToolbarButton_ = null;
    
    private CommonMenuItem changeMenuItem_ = null;
    private CommonMenuItem changeTablePopItem_ = null;
    private CommonImageButton changeToolbarButton_ = null;

    private CommonMenuItem deferredEjectMenuItem_ = null;
    private CommonMenuItem deferredEjectTablePopItem_ = null;
    private CommonImageButton deferredEjectToolbarButton_ = null;
    
    FindDelegatingAction findDelegatingAction_ = null; 
    ColumnLayoutDelegatingAction columnLayoutDelegatingAction_ = null; 
    SortDelegatingAction sortDelegatingAction_ = null; 
    FilterDelegatingAction filterDelegatingAction_ = null; 
    ClearFilterDelegatingAction clearFilterDelegatingAction_ = null; 
    
    private VaultInfoTableModel vaultTableModel_ = null;
    private JVTable vaultJVTable_ = null;
    private JVMultiViewPane vaultJVTablePane_ = null;

    /**
     * Construct the management object for the vaults of a robot.
     *
     * @param  args            UIArgumentSupplier used by this object
     * @param  vaultInfoAgent  VaultMgmtInfo shared by the vault management objects
     * @param  robotInfo       vault robot owning the vaults
     */

    public VaultMgmt( UIArgumentSupplier args, VaultMgmtInfo vaultInfoAgent, VaultRobotInfo robotInfo )
    {
    	super( args, vaultInfoAgent );
    	
    	robotInfo_ = robotInfo;

    	// Since all vaults belong to one vaultrobot in it entirety,
		// we may construct the titles, columns, etc once.
		vaultTableModel_ = new VaultInfoTableModel();
        vaultJVTablePane_ = new JVMultiViewPane( vaultTableModel_ );
        vaultJVTable_ = vaultJVTablePane_.getTable();
        // The inherited jvTable_ field is pointed at the same table instance as vaultJVTable_.
        jvTable_ = vaultJVTable_;
        updateTableTitle();
    	// Listeners, the display pane and all menu, popup and toolbar widgets are set up only when
    	// the pane supplied a table.
    	if( vaultJVTable_ != null )
    	{
    		vaultJVTable_.addListSelectionListener( this );
    		vaultJVTable_.addActionListener( this );
    		setDisplayPane();
    	}
    }

    /**
     * Return the robot name this object is associated with.
     *
     * @return  robotName   name of robot that owns this object
     */

    public String getRobotName( )
    {
        return robotInfo_.getRobotName();
    }

    /**
     * Return associated VaultRobotInfo object.
     *
     * @return  VaultRobotInfo    associated vault robot info
     */

    public VaultRobotInfo getRobotInfo( )
    {
        return robotInfo_;
    }
    
    /**
	 * Return array of VaultInfo objects for this MgmtObject.
	 *
	 * @return  Array of VaultInfo objects
	 */

	public VaultInfo[] getVaultInfo( )
	{
		// Query the icache vault portal for an array of vaultInfo objects.
		VaultInfo[] vaultInfo = null;
		try {
			// On a portal failure the error is shown and null is returned instead of an array.
			vaultInfo = vaultPortal_.fetchVaultsByRobot( robotInfo_.getRobotNumber() );
	    } catch( PortalException e ) {
            showMessage( JOptionPane.ERROR_MESSAGE,
                         e.getMessage() + this.ST_GENERAL_ERROR );
	    }
		return vaultInfo;
	}

    /**
     * Enable/Disable MenuBar and ToolBar items.
     *
     * @param  tf   not used
     */

    protected void resetMenuAndToolbarWidgets( boolean tf )
    {
    	// The tf argument is ignored; which widgets are enabled depends on the type of
    	// currentSelection_ and the table's selected row count.
    	if( currentSelection_ instanceof VaultInfo )
    	{	
	    	int selCount = vaultJVTable_.getSelectedRowCount();
	    	if (selCount == 0) { // Nothing selected
				changeTablePopItem_.setEnabled( false );
				changeMenuItem_.setEnabled( false );
				changeToolbarButton_.setEnabled( false );

				deleteTablePopItem_.setEnabled( false );
				deleteMenuItem_.setEnabled( false );
				deleteToolbarButton_.setEnabled( false );

				deferredEjectMenuItem_.setEnabled( false );
				deferredEjectToolbarButton_.setEnabled( false );
				deferredEjectTablePopItem_.setEnabled( false );
            } else if(selCount == 1) { // One selected
				changeTablePopItem_.setEnabled( true );
				changeMenuItem_.setEnabled( true );
				changeToolbarButton_.setEnabled( true );

				deleteTablePopItem_.setEnabled( true );
				deleteMenuItem_.setEnabled( true);
				deleteToolbarButton_.setEnabled( true );
				
				deferredEjectMenuItem_.setEnabled( true );
				deferredEjectToolbarButton_.setEnabled( true );
				deferredEjectTablePopItem_.setEnabled( true );
            } else if (selCount > 1) { /// More than one selected
				changeTablePopItem_.setEnabled( false );
				changeMenuItem_.setEnabled( false );
				changeToolbarButton_.setEnabled( false );

				deleteTablePopItem_.setEnabled( true );
				deleteMenuItem_.setEnabled( true );
				deleteToolbarButton_.setEnabled( true );		
				
				deferredEjectMenuItem_.setEnabled( false );
				deferredEjectToolbarButton_.setEnabled( false );
				deferredEjectTablePopItem_.setEnabled( false );
            } 
    	}
    	else // non-vault selected
        {
			// When anything other than a vault is selected, only these popup items and the
			// deferred-eject widgets are disabled; the menu bar and toolbar change and delete
			// widgets keep their previous state.
			deleteTablePopItem_.setEnabled( false );
			changeTablePopItem_.setEnabled( false );
			deferredEjectMenuItem_.setEnabled( false );
			deferredEjectToolbarButton_.setEnabled( false );
			deferredEjectTablePopItem_.setEnabled( false );
        }
    }

    /**
     * Handle actions other than New, Change and Delete.
     *
     * @param  action_command   name of action to be performed
     */

    protected void doAction( String action_command )
    {
    	if( action_command.equals( "refresh" ) )
    		refreshDisplay( new BitSet(), false, true );
    	else if( action_command.equals( "help" ) )
    		showHelp();
    	else if( action_command.equals( "help-topics" ) )
    		showHelp();
    	
    	// After any command, including unknown ones, the selection reverts to the robot, so the
    	// next widget reset takes the non-vault branch.
    	currentSelection_ = robotInfo_;
    }

    /**
     * Return the CommonAbstractAction object for the command specified.
     *
     * @param  action_command   CommonAbstractAction object to retrieve
     */

    public CommonAbstractAction getActionObject( String action_command )
    {
    	// Commands not listed here, such as "copy", "START_SESSION", "refresh" or "help-topics",
    	// yield null; matching is case-sensitive.
    	CommonAbstractAction action = null;
    	
    	if( action_command.equals( "new" ) )
    		action = newAction_;
    	else if( action_command.equals( "change" ) )
    		action = changeAction_;
    	else if( action_command.equals( "delete" ) )
    		action = deleteAction_;
    	else if( action_command.equals( "PROPERTIES" ) )
    		action = optionsAction_;
    	else if( action_command.equals( "DEFERRED_EJECT" ) )
    		action = deferredEjectAction_;
    	return action;
    }

    /**
     * Add the vault table to the main panel and create the actions,
     * menus, popup menus and toolbar for it.
     */

    private void setDisplayPane()
    {
        // The order matters: createMenuBar builds the find, column, sort, filter and clear-filter
        // delegating actions, which createToolBar and the delegate calls below use; calling them
        // earlier would pass null.
        addPaneToMainPanel( vaultJVTablePane_ );
        createActions();
    	createMenuBar();
    	createPopupMenu();
    	createToolBar();
    	vaultJVTablePane_.delegateFindAction( findDelegatingAction_ );
    	vaultJVTablePane_.delegateColumnLayoutAction( columnLayoutDelegatingAction_ );
    	vaultJVTablePane_.delegateSortAction( sortDelegatingAction_ );
    	vaultJVTablePane_.delegateFilterAction( filterDelegatingAction_ );
    	vaultJVTablePane_.delegateClearFilterAction( clearFilterDelegatingAction_ );
        // This creates the change, delete and deferred-eject table popup items that
        // resetMenuAndToolbarWidgets enables and disables.
        vaultJVTablePane_.setCustomPopupMenuComponents( createTablePopupMenu() );
    }

    /**
     * Return the printable data from the JVTable.
     *
     * @param  pFormat  page Format
     * @return printable data of the table
     */

    public Object getPrintData( PageFormat pFormat )
    {
        return vaultJVTable_.getPrintData( pFormat );
    }

    /**
     * Return the DocFlavor of the object.
     *
     * @return DocFlavor of vaultJVTable_ object
     */

    public DocFlavor getDocFlavor( )
    {
        return vaultJVTable_.getDocFlavor();
    }

    /**
     * Refresh the data associated with this MgmtObject only.
     */

    protected boolean doRefresh(  )
    {
    	try {
			// On failure the tree selection moves to the parent node and its children are rebuilt;
			// false tells the caller that this refresh did not succeed.
			vaultPortal_.fetchVaultRobot(robotInfo_);
			return true;
		} catch( PortalException e ) {
			// The cast assumes the node's parent is a UIParentNode.
			UIParentNode parent = (UIParentNode)getUIObject().getParent();
			argumentSupplier_.getUIContext().select( parent );
			parent.updateChildren();
			return false;
		}
    }
    
    /**
     * Initialize the passed View as a result of selection of it from
     * the VaultServer Tree.
     */

    public void initializeView( )
    {
		// Load the vaults of this robot into the table.
		try {
			if( vaultPortal_.isVaultReadyToRun() )
			{
				// setData receives null when the fetch failed. When the portal reports it is not
				// ready, the table is left as it was.
				vaultTableModel_.setData( getVaultInfo() );
				// This relies on uiObject_ having been set, e.g. through setUIObject, before the
				// view is initialized.
				uiObject_.updateChildren();
				updateTableTitle();
				resetMenuAndToolbarWidgets( true );
			}
		} catch(PortalException e) {
            showMessage( JOptionPane.ERROR_MESSAGE, 
                         e.getLocalizedMessage() + this.ST_GENERAL_ERROR );
		}
    }

    /**
     * Create action objects for this object.
     */

    private void createActions( )
    {
    	// Every action is created with this object as owner and the same "ROBOT" argument.
    	newAction_ = new NewAction( this, "ROBOT" );
    	changeAction_ = new ChangeAction( this, "ROBOT" );
		deleteAction_ = new DeleteAction( this, "ROBOT" );
		optionsAction_ = new OptionsAction( this, "ROBOT" );
		deferredEjectAction_ = new DeferredEjectAction( this, "ROBOT" );
    }

    /**
     * Create MenuBar for this object.
     */

    private void createMenuBar( )
    {
        menubar_ = new JMenuBar();
        CommonMenu menu;
        CommonMenuItem temp;
        
        // Edit Menu
        menu = new CommonMenu( MN_Edit );
        changeMenuItem_ = createMenuItem( "change", MNe_Change, URL_Gs_Change ); 
        menu.add( changeMenuItem_ );
        
        deleteMenuItem_ = createMenuItem( "delete", MN_Delete, URL_Gs_Delete ); 
        menu.add( deleteMenuItem_ );

        menu.addSeparator();

        // Find
    	findDelegatingAction_ = new FindDelegatingAction();
        menu.add( findDelegatingAction_ );
        
        menubar_.add( menu );

        // Actions Menu
        menu = new CommonMenu( MN_Actions );
        CommonMenu newSubmenu = new CommonMenu( MN_New );
        
        // All three "new" entries share one command and differ only in label and help URL; only
        // the vault entry stays enabled.
        temp = createMenuItem( "new", MNe_Robot, URL_GF_Vlt_NRbt );
        newSubmenu.add( temp );
        temp.setEnabled( false );
        
        newSubmenu.add( createMenuItem( "new", MNe_Vault, URL_GF_Vlt_NVlt ) );
        
        temp = createMenuItem( "new", MNe_Profile, URL_GF_Vlt_NPfl ); 
        newSubmenu.add( temp );
        temp.setEnabled( false );
        
        menu.add( newSubmenu );
    
        menu.add( createMenuItem( "PROPERTIES", MNe_VltProperties, URL_GF_Vlt_Mgr ) );
        
        CommonMenuItem copyProfileMenuItem = createMenuItem( "copy", MNe_CopyProfile, URL_GF_Vlt_CPfl );
		menu.add( copyProfileMenuItem );
		// Copy profile and start session are added but always disabled here.
		copyProfileMenuItem.setEnabled( false );

        menu.addSeparator();
        
        CommonMenuItem sessionMenuItem = createMenuItem( "START_SESSION", MN_StartSession, URL_GF_Vlt_SS );
		menu.add( sessionMenuItem );
		sessionMenuItem.setEnabled( false );

        // This item is kept in a field so that resetMenuAndToolbarWidgets can toggle it.
        deferredEjectMenuItem_ = createMenuItem( "DEFERRED_EJECT", MNe_DeferredEject, URL_GF_Vlt_DEjt );
        menu.add( deferredEjectMenuItem_ );

        menubar_.add( menu );

        // View Menu
        menu = new CommonMenu( MN_View );
        menu.add( createMenuItem( "refresh", MN_Refresh, URL_Gs_Refresh ) );
        
        menu.addSeparator();
        
        columnLayoutDelegatingAction_ = new ColumnLayoutDelegatingAction();
        sortDelegatingAction_ = new SortDelegatingAction();
        filterDelegatingAction_ = new FilterDelegatingAction();
        clearFilterDelegatingAction_ = new ClearFilterDelegatingAction();
        menu.add( columnLayoutDelegatingAction_ );
        menu.add( sortDelegatingAction_ );
        menu.addSeparator();
        menu.add( filterDelegatingAction_ );
        menu.add( clearFilterDelegatingAction_ );
        
        menubar_.add( menu );
        
        // Help Menu
        menu = new CommonMenu( MN_Help );
        menu.add( createMenuItem( "help-topics", MN_Help_Topics, URL_Gs_Help ) );
        
        menubar_.add( menu );
    }

    /**
     * Create toolbars for this object.
     */

    private void createToolBar( )
    {
        toolbar_ = new JToolBar();
        CommonImageButton temp;
        
        JVButton m_toolBarButton_FILTER = JVButton.createToolBarButton( filterDelegatingAction_ );
        JVButton m_toolBarButton_CLEAR_FILTER = JVButton.createToolBarButton( clearFilterDelegatingAction_ );
        // The clear-filter button starts disabled; nothing in this class enables it again.
        m_toolBarButton_CLEAR_FILTER.setEnabled( false );

        toolbar_.add( m_toolBarButton_FILTER );
        toolbar_.add( m_toolBarButton_CLEAR_FILTER );
        addToolBarSpacer( toolbar_ );
        
        // As in the menu bar, only the "new vault" button is left enabled.
        temp = createImageButton( "new", TT_New_Robot, URL_GF_Vlt_NRbt );
        toolbar_.add( temp );
        temp.setEnabled( false );
        
        toolbar_.add( createImageButton( "new", TT_New_Vault, URL_GF_Vlt_NVlt ) );
        
        temp = createImageButton( "new", TT_New_Profile, URL_GF_Vlt_NPfl );
        toolbar_.add( temp );
        temp.setEnabled( false );
        
        changeToolbarButton_ = 
        	createImageButton( "change", TT_Change, URL_Gs_Change );
        toolbar_.add( changeToolbarButton_ );

        deleteToolbarButton_= 
        	createImageButton( "delete", TT_Delete, URL_Gs_Delete ); 
        toolbar_.add( deleteToolbarButton_ );
        
        addToolBarSpacer( toolbar_ );

        temp = createImageButton( "copy", TT_Copy_Profile, URL_GF_Vlt_CPfl );
        toolbar_.add( temp );
        temp.setEnabled( false );
        
        temp = createImageButton( "START_SESSION", TT_Start_Session, URL_GF_Vlt_SS );
        toolbar_.add( temp );
        temp.setEnabled( false );
             
        deferredEjectToolbarButton_ = 
        	createImageButton( "DEFERRED_EJECT", TT_Deferred_Eject, URL_GF_Vlt_DEjt );
        toolbar_.add( deferredEjectToolbarButton_ );

        addToolBarSpacer( toolbar_ );
        toolbar_.add( createImageButton( "refresh", TT_Refresh_Display, URL_Gs_Refresh ) );
    }

    /**
     * Create right mouse PopupMenu for this object.
     */

    private void createPopupMenu( )
    {
		// These items are not stored in fields, so selection changes never enable or disable them.
		popup_ = new CommonPopupMenu();
		popup_.add( createMenuItem( "new", MNe_NewVault, URL_GF_Vlt_NVlt ) );
		popup_.add( createMenuItem( "change", MNe_Change, URL_Gs_Change ) ); 
		popup_.add( createMenuItem( "delete", MN_Delete, URL_Gs_Delete ) );
    }
    
    /**
     * Create a right mouse PopupMenu for this JVTable.
     */

    private JComponent[] createTablePopupMenu( )
    {
    	// The array size must match the five slots filled below.
    	JComponent[] popup = new JComponent[5];
    	popup[0] = createMenuItem( "new", MNe_NewVault, URL_GF_Vlt_NVlt );
    	changeTablePopItem_ = createMenuItem( "change", MNe_Change, URL_Gs_Change );
	    popup[1] = changeTablePopItem_;
        deleteTablePopItem_ = createMenuItem( "delete", MN_Delete, URL_Gs_Delete );
	    popup[2] = deleteTablePopItem_;
	    popup[3] = new JSeparator();
        deferredEjectTablePopItem_ = createMenuItem( "DEFERRED_EJECT", MNe_DeferredEject, URL_GF_Vlt_DEjt );
	    popup[4] = deferredEjectTablePopItem_;
	    return popup;
    }

    /**
	 * ListSelectionListener interface implementation.
	 *
	 * @param  e  	Selection event
	 */

	public void valueChanged( ListSelectionEvent e ) 
	{
    	// This enables the appropriate toolbar/menubar buttons.
    	int[] selectedRows = vaultJVTable_.getSelectedDataModelRows();
    	// An empty selection leaves currentSelection_ and the widgets unchanged; only the title is
    	// refreshed.
    	if( selectedRows.length > 0)
    	{
			// Only the first selected row becomes the current selection; the data-model index is
			// used because getRowObject reads the model.
			VaultInfo vaultInfo = (VaultInfo)vaultTableModel_.getRowObject( selectedRows[0] );
			currentSelection_ = vaultInfo;
			resetMenuAndToolbarWidgets( true );
    	}
        
        updateTableTitle();
    }

    /**
     * ActionListener interface implementation.  Action events coming from
     * the table run the change action; all others go to the superclass.
     * 
     * @param e  The ActionEvent that we are listening for.
     */

    public void actionPerformed( ActionEvent e ) 
    {
		// Any action event raised by the table is turned into a "change" command whose source is
		// the vault table.
		if( e.getSource() instanceof JVTable )
		{
			ActionEvent	event = new ActionEvent( vaultJVTable_, ActionEvent.ACTION_PERFORMED, 
															"change" );
			changeAction_.actionPerformed( event );
		}
    	else
    		super.actionPerformed( e );
    }
    
    /**
     * When the robot group node selected, we must set the current selection
     * to the robot's data object (set to the vault's data object when a vault
     * is selected). Also buttons need updating.
     */

    public void treeNodeSelected( )
    {
		// The selection is cleared first; the resulting empty-selection event does not touch
		// currentSelection_, so the robot set on the next line stays current.
		vaultJVTable_.clearSelection();
    	currentSelection_ = robotInfo_;
    	resetMenuAndToolbarWidgets( true );
    	updateTableTitle();
    }

    /**
     * Update the JVTable title.
     */

    private void updateTableTitle()
    {
        int selectedRows = vaultJVTable_.getSelectedRowCount();
        int totalRows = vaultJVTable_.getRowCount();
        
        // The order of the format arguments is total rows, robot name, selected rows; for 4 rows
        // with 1 selected this gives {"4", name, "1"}.
        String select_Args[] = { ""+totalRows, robotInfo_.getRobotName(), ""+selectedRows };
        vaultJVTablePane_.setTableTitleText( SharedUtil.format( FMT_VAULT_TABLE_TITLE, select_Args ) );
    }

    /**
     * Help for this node; currently does nothing.
     */

    private void showHelp( )
    {
    }
    
    /**
     * Set the uiObject_ for this MgmtObject.
     */

    public void setUIObject( UIObject uiObject )
    {
    	uiObject_ = uiObject;
    }
    
}
