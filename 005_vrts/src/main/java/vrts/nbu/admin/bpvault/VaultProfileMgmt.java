/*
 * Shows the profiles of one vault in a table pane and builds the menu bar, toolbar and popup menus
 * around it. The widgets are enabled or disabled by how many profile rows are selected. The
 * constructor creates the table model and pane, and setDisplayPane then builds the actions before
 * the menus and toolbar that use them. initializeView loads profiles from the portal only when it
 * reports the vault ready, and stamps each profile with the vault and robot names. Row selection
 * makes the first selected profile currentSelection_, while tree selection and doAction put the
 * vault back as the selection.
 */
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
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.common.utilities.framework.UIParentNode;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.vault.dto.ProfileInfo;
import vrts.nbu.admin.icache.vault.dto.VaultInfo;
import vrts.shared.admin.VaultConstants;
import vrts.shared.utilities.SharedUtil;

public class VaultProfileMgmt extends VaultBaseMgmt implements LocalizedConstants, VaultConstants, ListSelectionListener, ActionListener {
	
	/**
	 * The vault whose profiles are listed. getVaultInfo replaces it with each fetched copy;
	 * updateTableTitle, doAction and treeNodeSelected read it directly without refetching.
	 */
	private VaultInfo vaultInfo_ = null;
	
	private CopyAction copyAction_ = null;
	private StartSessionAction startSessionAction_ = null;
	
	/**
	 * The menu, table-popup and toolbar variants of each command are kept so
	 * resetMenuAndToolbarWidgets can toggle them together. All of them stay null until
	 * setDisplayPane has built the widgets.
	 */
	private CommonMenuItem deleteMenuItem_ = null;
	private CommonMenuItem deleteTablePopItem_ = null;
	private CommonImageButton deleteToolbarButton_ = null;
	
	private CommonMenuItem changeMenuItem_ = null;
	private CommonMenuItem changeTablePopItem_ = null;
	private CommonImageButton changeToolbarButton_ = null;
	
	private CommonMenuItem sessionMenuItem_ = null;
	private CommonMenuItem sessionTablePopItem_ = null;
	private CommonImageButton sessionToolbarButton_ = null;
	
	private CommonMenuItem copyProfileMenuItem_ = null;
	private CommonMenuItem copyProfileTablePopItem_ = null;
	private CommonImageButton copyProfileToolbarButton_ = null;
	
	/**
	 * Only the table-popup deferred-eject item is held. The deferred-eject entries in the menu bar
	 * and toolbar are never toggled.
	 */
	private CommonMenuItem deferredEjectTablePopItem_ = null;
	
	/**
	 * Created in createMenuBar and handed to the table pane in setDisplayPane, so these menu and
	 * toolbar entries act on the profile table.
	 */
	FindDelegatingAction findDelegatingAction_ = null;
	ColumnLayoutDelegatingAction columnLayoutDelegatingAction_ = null;
	SortDelegatingAction sortDelegatingAction_ = null;
	FilterDelegatingAction filterDelegatingAction_ = null;
	ClearFilterDelegatingAction clearFilterDelegatingAction_ = null;
	
	private ProfileInfoTableModel profileTableModel_ = null;
	private JVTable profileJVTable_ = null;
	private JVMultiViewPane profileJVTablePane_ = null;
	
	public VaultProfileMgmt(UIArgumentSupplier uiArgumentSupplier, VaultMgmtInfo vaultPortal, VaultInfo vaultInfo) {
		super(uiArgumentSupplier, vaultPortal);
		vaultInfo_ = vaultInfo;
		profileTableModel_ = new ProfileInfoTableModel();
		profileJVTablePane_ = new JVMultiViewPane(profileTableModel_);
		profileJVTable_ = profileJVTablePane_.getTable();
		// Publishes the profile table through the inherited jvTable_ field.
		jvTable_ = profileJVTable_;
		updateTableTitle();
		// Listeners, actions and every widget are set up only when the pane yields a table;
		// otherwise the widget fields stay null.
		if( profileJVTable_ != null ) {
			profileJVTable_.addListSelectionListener( this );
			profileJVTable_.addActionListener( this );
			setDisplayPane();
		}
	}
	
	public String getVaultName() {
		return getVaultInfo().getVaultName();
	}
	
	/**
	 * Each call refetches the vault from the portal. On a PortalException (the vault was deleted,
	 * as when the tree drops it after a delete) the last fetched copy is returned.
	 */
	public VaultInfo getVaultInfo() {
		try {
			vaultInfo_ = vaultPortal_.fetchVault(vaultInfo_);
		} catch (PortalException ex) {
		}
		
		return vaultInfo_;
	}
	
	public ProfileInfo[] getProfileInfo() {
		ProfileInfo profileInfo[] = null;
		try {
	    	VaultInfo vaultInfo = getVaultInfo();
	    	
			// If the fetch throws, profileInfo is still null; the error is shown and null is
			// returned.
			profileInfo = vaultPortal_.fetchProfilesByVaultName(vaultInfo.getVaultName());
			
			// The fetched profiles get the robot name of the vault's parent and the vault name,
			// taken from the freshly refetched vault.
			for( int i = 0; i < profileInfo.length; i ++ ) {
				profileInfo[i].setRobotName( vaultInfo.getParent().getRobotName() );
				profileInfo[i].setVaultName( vaultInfo.getVaultName() );
			}
		} catch (PortalException ex) {
			showMessage(JOptionPane.ERROR_MESSAGE, ex.getMessage() + ST_GENERAL_ERROR);
		}
		
		return profileInfo;
	}
	
	/**
	 * The tf argument is not read. The selected row count alone decides the state.
	 */
	@Override
	protected void resetMenuAndToolbarWidgets(boolean tf){
    	
    	// With one selected profile every command is enabled. With several, only delete stays
    	// enabled. For example, two selected rows enable the delete popup item, menu item and
    	// toolbar button and disable the rest. With none, everything is disabled.
    	if( currentSelection_ instanceof ProfileInfo ) {
    		int selCount = profileJVTable_.getSelectedRowCount();
    		if( selCount == 0 ) {
    			changeTablePopItem_.setEnabled(false);
				changeMenuItem_.setEnabled(false);
				changeToolbarButton_.setEnabled(false);
				deleteTablePopItem_.setEnabled(false);
				deleteMenuItem_.setEnabled(false);
				deleteToolbarButton_.setEnabled(false);
				sessionTablePopItem_.setEnabled(false);
				sessionMenuItem_.setEnabled(false);
				sessionToolbarButton_.setEnabled(false);
				copyProfileTablePopItem_.setEnabled(false);
				copyProfileMenuItem_.setEnabled(false);
				copyProfileToolbarButton_.setEnabled(false);
				deferredEjectTablePopItem_.setEnabled(false);
    		} else if( selCount == 1 ) {
    			changeTablePopItem_.setEnabled(true);
				changeMenuItem_.setEnabled(true);
				changeToolbarButton_.setEnabled(true);
				deleteTablePopItem_.setEnabled(true);
				deleteMenuItem_.setEnabled(true);
				deleteToolbarButton_.setEnabled(true);
				sessionTablePopItem_.setEnabled(true);
				sessionMenuItem_.setEnabled(true);
				sessionToolbarButton_.setEnabled(true);
				copyProfileTablePopItem_.setEnabled(true);
				copyProfileMenuItem_.setEnabled(true);
				copyProfileToolbarButton_.setEnabled(true);
				deferredEjectTablePopItem_.setEnabled(true);
    		} else if( selCount > 1 ) {
    			changeTablePopItem_.setEnabled(false);
				changeMenuItem_.setEnabled(false);
				changeToolbarButton_.setEnabled(false);
				deleteTablePopItem_.setEnabled(true);
				deleteMenuItem_.setEnabled(true);
				deleteToolbarButton_.setEnabled(true);
				sessionTablePopItem_.setEnabled(false);
				sessionMenuItem_.setEnabled(false);
				sessionToolbarButton_.setEnabled(false);
				copyProfileTablePopItem_.setEnabled(false);
				copyProfileMenuItem_.setEnabled(false);
				copyProfileToolbarButton_.setEnabled(false);
				deferredEjectTablePopItem_.setEnabled(false);
    		}
    	} else {
    		deleteTablePopItem_.setEnabled(false);
			changeTablePopItem_.setEnabled(false);
			sessionTablePopItem_.setEnabled(false);
			sessionMenuItem_.setEnabled(false);
			sessionToolbarButton_.setEnabled(false);
			copyProfileTablePopItem_.setEnabled(false);
			copyProfileMenuItem_.setEnabled(false);
			copyProfileToolbarButton_.setEnabled(false);
    	}
    }
    
    /**
     * refresh passes an empty BitSet. "help" and "help-topics" both open the same topic, and
     * unknown commands do nothing here.
     */
    protected void doAction(String command) {
    	if( command.equals("refresh")) {
    		refreshDisplay(new BitSet(), false, true);
    	} else if(command.equals("help")) {
			showHelp();
    	} else if(command.equals("help-topics")) {
    		showHelp();
    	}
    	
    	// Runs for every command, so after any action the vault becomes the current selection
    	// again.
    	currentSelection_ = vaultInfo_;
    }
    
    /**
     * Maps each command name used by this class's menus and toolbar to its action. Names not
     * listed here, such as "refresh" or "help", yield null. The match is case-sensitive, so
     * "PROPERTIES" must stay upper case.
     */
    public CommonAbstractAction getActionObject(String actionName)
    {
	 	if(actionName.equals("new")){
	    	return newAction_;
	    }else if(actionName.equals("change")){
	    	return changeAction_;
	    }else if(actionName.equals("delete")){
	    	return deleteAction_;
	    }else if(actionName.equals("PROPERTIES")){
	    	return optionsAction_;
	    }else if(actionName.equals("copy")){
	    	return copyAction_;
	    }else if(actionName.equals("START_SESSION")){
	    	return startSessionAction_;
	    }else if(actionName.equals("DEFERRED_EJECT")){
	    	return deferredEjectAction_;
	    } else {
	    	return null;
		}
	}
	
    /**
     * The order matters. Actions are created before the menus that use them. createMenuBar creates
     * the filter delegating actions that createToolBar wraps in buttons. The delegate calls need
     * those actions to exist already.
     */
    private void setDisplayPane() {
    	addPaneToMainPanel(profileJVTablePane_);
    	createActions();
    	createMenuBar();
    	createPopupMenu();
    	createToolBar();
    	
    	profileJVTablePane_.delegateFindAction( findDelegatingAction_ );
		profileJVTablePane_.delegateColumnLayoutAction( columnLayoutDelegatingAction_ );
		profileJVTablePane_.delegateSortAction( sortDelegatingAction_ );
		profileJVTablePane_.delegateFilterAction( filterDelegatingAction_ );
		profileJVTablePane_.delegateClearFilterAction( clearFilterDelegatingAction_ );
		
		// The table gets its own popup components, separate from popup_, and those are the items
		// resetMenuAndToolbarWidgets toggles.
		profileJVTablePane_.setCustomPopupMenuComponents( createTablePopupMenu() );
    }
	
	@Override
	public Object getPrintData(PageFormat pageFormat) {
		return profileJVTable_.getPrintData(pageFormat);
	}
	
	@Override
	public DocFlavor getDocFlavor() {
		return profileJVTable_.getDocFlavor();
	}
	
	@Override
	protected boolean doRefresh() {
		try {
			vaultPortal_.fetchVault( vaultInfo_ );
			return true;
		} catch( PortalException ex ) {
			UIParentNode parent = (UIParentNode) getUIObject().getParent();
			argumentSupplier_.getUIContext().select( parent );
			parent.updateChildren();
		}
		return false;
	}

	@Override
	public void initializeView() {
		try {
			// Nothing is loaded or reset until the portal reports the vault ready. A
			// PortalException from either call is shown as an error.
			if( vaultPortal_.isVaultReadyToRun() ) {
				profileTableModel_.setData( getProfileInfo() );
				updateTableTitle();
				// The UI object refreshes its children once the table holds the new profiles.
				getUIObject().updateChildren();
				
				resetMenuAndToolbarWidgets(true);
			}
		} catch (PortalException ex) {
			showMessage(JOptionPane.ERROR_MESSAGE, ex.getLocalizedMessage() + ST_GENERAL_ERROR);
		}
	}
	
	/**
	 * Every action is built with this panel as owner and the same "VAULT" argument. createActions
	 * must run before anything reads these fields through getActionObject.
	 */
	private void createActions() {
		newAction_ = new NewAction(this, "VAULT");
		changeAction_ = new ChangeAction(this, "VAULT");
		deleteAction_ = new DeleteAction(this, "VAULT");
		optionsAction_ = new OptionsAction(this, "VAULT");
		copyAction_ = new CopyAction(this, "VAULT");
		startSessionAction_ = new StartSessionAction(this, "VAULT");
		deferredEjectAction_ = new DeferredEjectAction(this, "VAULT");
	}
	
	private void createMenuBar() {
		menubar_ = new JMenuBar();
		
		// The Edit menu holds change, delete and the table's find action.
		CommonMenu menu = new CommonMenu(MN_Edit);
		
		changeMenuItem_ = createMenuItem("change",MNe_Change,URL_Gs_Change); 
		menu.add(changeMenuItem_);
		
		deleteMenuItem_ = createMenuItem("delete",MN_Delete,URL_Gs_Delete);
		menu.add(deleteMenuItem_);
		
		menu.addSeparator();
		
		findDelegatingAction_ = new FindDelegatingAction();
		menu.add( findDelegatingAction_ );
		
		menubar_.add(menu);
		
		menu = new CommonMenu(MN_Actions);
		
		// create "new" submenu
		CommonMenu newSubmenu = new CommonMenu(MN_New);
		// In the New submenu, the robot and vault entries are always disabled here; only the
		// new-profile entry stays active.
		CommonMenuItem temp = createMenuItem("new",MNe_Robot, URL_GF_Vlt_NRbt);
		newSubmenu.add(temp);
		temp.setEnabled(false);
		
		temp = createMenuItem("new",MNe_Vault,URL_GF_Vlt_NVlt);
		newSubmenu.add(temp);
		temp.setEnabled(false);
		
		newSubmenu.add(createMenuItem("new",MNe_Profile,URL_GF_Vlt_NPfl));
		menu.add(newSubmenu);
		
		menu.add(createMenuItem("PROPERTIES",MNe_VltProperties, URL_GF_Vlt_Mgr));
		
		// Copy and start-session start disabled. resetMenuAndToolbarWidgets enables them once
		// exactly one profile is selected.
		copyProfileMenuItem_ = createMenuItem("copy",MNe_CopyProfile, URL_GF_Vlt_CPfl);
		menu.add(copyProfileMenuItem_);
		copyProfileMenuItem_.setEnabled(false);
		
		menu.addSeparator();
		
		sessionMenuItem_ = createMenuItem("START_SESSION",MN_StartSession, URL_GF_Vlt_SS);
		menu.add(sessionMenuItem_);
		sessionMenuItem_.setEnabled(false);
		
		// This item is not kept in a field, so selection changes never disable it.
		CommonMenuItem deferredEjectMenuItem = createMenuItem("DEFERRED_EJECT",MNe_DeferredEject, URL_GF_Vlt_DEjt);
		menu.add(deferredEjectMenuItem);
		
		menubar_.add(menu);
		
		menu = new CommonMenu(MN_View);
		
		menu.add(createMenuItem("refresh",MN_Refresh,URL_Gs_Refresh));
		menu.addSeparator();
		
		// The view actions are created here, before createToolBar uses the filter pair.
		columnLayoutDelegatingAction_ = new ColumnLayoutDelegatingAction();
		sortDelegatingAction_ = new SortDelegatingAction();
		filterDelegatingAction_ = new FilterDelegatingAction();
		clearFilterDelegatingAction_ = new ClearFilterDelegatingAction();
		
		menu.add( columnLayoutDelegatingAction_ );
		menu.add( sortDelegatingAction_ );
		menu.addSeparator();
		menu.add( filterDelegatingAction_ );
		menu.add( clearFilterDelegatingAction_ );
		
		menubar_.add(menu);
		
		menu = new CommonMenu(MN_Help);
		
		menu.add(createMenuItem("help-topics",MN_Help_Topics,URL_Gs_Help));
		menubar_.add(menu);
    }
	
	private void createToolBar() {
		toolbar_ = new JToolBar();
		
		// Requires createMenuBar to have run, since both buttons wrap delegating actions created
		// there.
		JVButton m_toolBarButton_FILTER = JVButton.createToolBarButton( filterDelegatingAction_ );
		JVButton m_toolBarButton_CLEAR_FILTER = JVButton.createToolBarButton( clearFilterDelegatingAction_ );
		// Clear-filter starts disabled.
		m_toolBarButton_CLEAR_FILTER.setEnabled( false );
		
		toolbar_.add( m_toolBarButton_FILTER );
		toolbar_.add( m_toolBarButton_CLEAR_FILTER );
		addToolBarSpacer(toolbar_);
		
		// As in the menu, the new-robot and new-vault buttons are disabled, and new-profile stays
		// active.
		CommonImageButton temp = createImageButton("new",TT_New_Robot, URL_GF_Vlt_NRbt);
		toolbar_.add(temp);
		temp.setEnabled(false);
		
		temp = createImageButton("new",TT_New_Vault,URL_GF_Vlt_NVlt);
		toolbar_.add(temp);
		temp.setEnabled(false);
		
		toolbar_.add(createImageButton("new",TT_New_Profile, URL_GF_Vlt_NPfl));
		
		// Change and delete buttons start enabled and are only adjusted by
		// resetMenuAndToolbarWidgets.
		changeToolbarButton_ = createImageButton("change",TT_Change,URL_Gs_Change);
		toolbar_.add(changeToolbarButton_);

		deleteToolbarButton_ = createImageButton("delete",TT_Delete,URL_Gs_Delete);
		toolbar_.add(deleteToolbarButton_);
		
		addToolBarSpacer(toolbar_);
		
		copyProfileToolbarButton_ = createImageButton( "copy", TT_Copy_Profile, URL_GF_Vlt_CPfl );
		toolbar_.add( copyProfileToolbarButton_ );
		
		sessionToolbarButton_ = createImageButton( "START_SESSION", TT_Start_Session, URL_GF_Vlt_SS );
		toolbar_.add( sessionToolbarButton_ );

		// The deferred-eject button is not kept in a field, so it is never toggled.
		toolbar_.add(createImageButton("DEFERRED_EJECT",TT_Deferred_Eject, URL_GF_Vlt_DEjt));
		
		addToolBarSpacer(toolbar_);
		
		toolbar_.add(createImageButton("refresh",TT_Refresh_Display, URL_Gs_Refresh));
    }
	
	private void createPopupMenu() {
		// None of these popup_ items are stored, so selection changes never enable or disable
		// them.
		popup_ = new CommonPopupMenu();
		popup_.add(createMenuItem("new",MNe_NewProfile, URL_GF_Vlt_NPfl));
		popup_.add(createMenuItem("change",MNe_Change,URL_Gs_Change));
		popup_.add(createMenuItem("delete",MN_Delete,URL_Gs_Delete));
		popup_.addSeparator();
		popup_.add(createMenuItem("DEFERRED_EJECT",MNe_DeferredEject, URL_GF_Vlt_DEjt));
	}
	
	private JComponent[] createTablePopupMenu() {
		// Eight fixed slots set the popup order. Adding an entry means resizing the array and
		// shifting the indices.
		JComponent popup[] = new JComponent[8];
		
		popup[0] = createMenuItem( "new", MNe_NewProfile, URL_GF_Vlt_NPfl );
		
		changeTablePopItem_ = createMenuItem( "change", MNe_Change, URL_Gs_Change );
		popup[1] = changeTablePopItem_;
		
		deleteTablePopItem_ = createMenuItem( "delete", MN_Delete, URL_Gs_Delete );
		popup[2] = deleteTablePopItem_;
		
		popup[3] = new JSeparator();
		
		copyProfileTablePopItem_ = createMenuItem( "copy", MNe_CopyProfile, URL_GF_Vlt_CPfl );
		popup[4] = copyProfileTablePopItem_;
		
		popup[5] = new JSeparator();
		
		sessionTablePopItem_ = createMenuItem( "START_SESSION", MN_StartSession, URL_GF_Vlt_SS );
		popup[6] = sessionTablePopItem_;

		deferredEjectTablePopItem_ = createMenuItem( "DEFERRED_EJECT", MNe_DeferredEject, URL_GF_Vlt_DEjt );
		popup[7] = deferredEjectTablePopItem_;
		
		return popup;
	}

	@Override
	public void valueChanged( ListSelectionEvent e ) {
		// Data-model row indices are used so that sorting or filtering the view still resolves the
		// right ProfileInfo.
		int []selectedRows = profileJVTable_.getSelectedDataModelRows();
		// Only the first selected profile becomes currentSelection_. An empty selection leaves the
		// previous selection and widget state unchanged; only the title is refreshed.
		if( selectedRows.length > 0 ) {
			ProfileInfo profileInfo = (ProfileInfo) profileTableModel_.getRowObject( selectedRows[0] );
			
			currentSelection_ = profileInfo;
		
			resetMenuAndToolbarWidgets(true);
		}
		
		updateTableTitle();
	}
	
	@Override
	public void actionPerformed( ActionEvent e ){
		// Any action event from a JVTable is turned into a "change" command on changeAction_, with
		// the profile table as the source. Other events go to the base class.
		if( e.getSource() instanceof JVTable ) {
			ActionEvent event = new ActionEvent( profileJVTable_, ActionEvent.ACTION_FIRST, "change" );
			changeAction_.actionPerformed( event );
		} else {
			super.actionPerformed( e );
		}
	}
	
	@Override
	public void treeNodeSelected() {
		// Clearing the selection fires valueChanged with no rows, which only updates the title.
		// The vault is then made the selection, so the reset takes the non-profile branch.
		profileJVTable_.clearSelection();
		
		currentSelection_ = vaultInfo_;

		resetMenuAndToolbarWidgets(true);
		
		updateTableTitle();
	}
	
	private void updateTableTitle() {
		int selectedRows = profileJVTable_.getSelectedRowCount();
		int totalRows = profileJVTable_.getRowCount();
		// The arguments are, in order, the total row count, the vault name and the selected count.
		// For example, 5 rows with 2 selected in vault V gives {"5", "V", "2"} for
		// FMT_PROFILE_TABLE_TITLE.
		String []select_Args = {
						"" + totalRows,
						vaultInfo_.getVaultName(), 
						"" + selectedRows};
		profileJVTablePane_.setTableTitleText( SharedUtil.format( FMT_PROFILE_TABLE_TITLE, select_Args) );
	}

	private void showHelp(){
		// Opens the profile-selection topic of the Vault help, parented to the supplier's frame.
		Util.showHelpTopic( "Vault", "HVIDD_PROFILE_SELECTION", argumentSupplier_.getFrame() );
	}

	/**
	 * Replaces the UI object that initializeView and doRefresh use for children updates and parent
	 * lookup.
	 */
	public void setUIObject(UIObject uiObject) {
		uiObject_ = uiObject;
	}
}
