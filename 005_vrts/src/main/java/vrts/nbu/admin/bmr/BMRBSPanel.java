/*
 * Shows BMR boot servers from the BMR portal in a multi-selection table, with actions to view
 * properties, delete, refresh, export and prepare for restore or discovery. getResourcesFromServer
 * and DeleteBSAction send requests to the portal with the inner adapter as the callback. The
 * adapter's refresh callback replaces the cached m_bootServers array, reloads the table model and
 * recomputes the enabled actions through shouldEnable and setMenuState. A double-click opens the
 * properties action, which keeps one dialog per server and boot-server name through
 * BootServerPropertiesDialogManager. setMenuState and processDoubleClick depend on objects built
 * in createToolBar and createMenuBar, and initTables must run before createUIComp and
 * configurePopupMenus.
 */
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
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.swing.JVMultiViewPane;
import vrts.common.swing.JVTable;
import vrts.common.swing.VMultiViewModel;
import vrts.common.utilities.ActionImageButton;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonMenu;
import vrts.common.utilities.framework.BaseMgmt;
import vrts.common.utilities.framework.ExportAction;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIComponent;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.admin.bmr.db.BootServer;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.bmr.adapter.BMRBSModelEvent;
import vrts.nbu.admin.icache.bmr.adapter.BMRBSModelListener;
import vrts.nbu.admin.icache.bmr.adapter.IBMRDelegate;
import vrts.shared.utilities.SharedUtil;

public class BMRBSPanel extends BMRBasePanel
{
	private JVMultiViewPane m_mvpBS;
	protected BootTableModel m_bsTableModel;
    private BootServer [] m_bootServers;
	private IBMRDelegate m_bmrHostsPortal;	
    private MyBMRBSModelAdapter m_BMRBSModelAdapter = null;	

	private ShowPropertyAction m_showPropertyAction;	
	private DeleteBSAction m_delBSAction;	
	private ExportAction m_exportAction;	
	private SelectPtRAction m_prepToRestoreAction = null;
	private PtDAction m_prepDiscoverAction = null;
	
	private ActionImageButton m_delBSbtn;	

	public BMRBSPanel( UIArgumentSupplier argSup, UIObject uiParent )
	{
		super( argSup, uiParent );
		debugHeader_ = "bmr.BMRBSPanel->";

		m_bmrHostsPortal = m_serverPortal.getBMRPortal();
		m_BMRBSModelAdapter = new MyBMRBSModelAdapter();
		// This adapter is registered as a standing listener and is also passed as the callback for
		// each refresh and delete request.
		m_bmrHostsPortal.addBSModelListener( m_BMRBSModelAdapter );		
	}

	protected UIComponent createUIComp()
	{
		JPanel jp = new JPanel( new BorderLayout() );
		jp.add( m_mvpBS, BorderLayout.CENTER );
		
		m_uicComp = new UIComponent();
		m_uicComp.setContent( jp );
		return( m_uicComp );		
	}
	
	 /**
     * initialize tables
     */
    protected void initTables()
    {	
		// create listener for key selection: double click
        ActionListener al = new ActionListener()
		{			
            public void actionPerformed( ActionEvent e )
            {
                processDoubleClick( e );
            }
        };

		// create listener for selection change
        ListSelectionListener lsl = new ListSelectionListener()
        {
            public void valueChanged( ListSelectionEvent e )
            {				
				// Ignores selection events that are still adjusting, so the handler and title
				// update run once per finished selection change.
				if( !e.getValueIsAdjusting() )
				{
					processSelectionChanged( e );
					Utilities.setTableTitleString( m_mvpBS, LocalizedConstants.TA_BMRBootServers );
				}
            }      
        };
					

        // BOOT SERVER panel.
        m_bsTableModel = new BootTableModel();
        m_mvpBS = new JVMultiViewPane( m_bsTableModel );
		JVTable bsTable = m_mvpBS.getTable();
		// Several rows may be selected, so delete works through getSelectedBootServers, while
		// properties are enabled only for a single row.
		bsTable.setMultipleSelectionAllowed( true );
        bsTable.addActionListener( al );
		bsTable.getSelectionModel().addListSelectionListener( lsl );
		bsTable.setRowSelectionAllowed( true );
		bsTable.setColumnSelectionAllowed( false );		
		bsTable.setShowGrid( false );
    }
	
	public void processDoubleClick( ActionEvent ae )
	{
		// Calls the properties action directly with a null event. m_showPropertyAction is assigned
		// only in createMenuBar, so that must have run before a double-click arrives.
		m_showPropertyAction.actionPerformed( null );
	}
	
    protected void getResourcesFromServer( boolean firstAttempt )
    {
		// The busy animation is hidden by bootServerRefreshed or portalException.
		m_uicComp.showBusyAnimation();
		m_bmrHostsPortal.refreshBSInfo( m_BMRBSModelAdapter );
    }	

    /**
    * get current pane
    */
	protected JVMultiViewPane getCurrentPane()
    {
        return( m_mvpBS );
    }
	/**
    * create tool bar
    */
    protected JToolBar createToolBar()
    {
        toolbar_ = new JToolBar();

        ActionImageButton b1;
        Insets margin = new Insets( 0, 0, 0, 0 );

        toolbar_.setFloatable( false );
        BaseMgmt.addToolBarSpacer(toolbar_);
		
		// Actions are built here only if createMenuBar has not already built them; otherwise the
		// existing instance backs the button.
		if( m_prepToRestoreAction == null )
            m_prepToRestoreAction = new SelectPtRAction( argumentSupplier_ );
        b1 = BaseMgmt.createImageButton( URL_GF_PrepareToRestore, m_prepToRestoreAction, TT_PrepareToRestore );
        toolbar_.add( b1 );
        b1.setMargin( margin );
		
		if( m_prepDiscoverAction == null )
            m_prepDiscoverAction = new PtDAction( argumentSupplier_ );
        b1 = BaseMgmt.createImageButton( URL_GF_PrepareToDiscover, m_prepDiscoverAction, TT_PrepareToDiscover );
        toolbar_.add( b1 );
        b1.setMargin( margin );
		
		if( m_delBSAction == null )
            m_delBSAction = new DeleteBSAction();

        // The delete button is stored so setMenuState can toggle it along with m_delBSAction.
        m_delBSbtn = BaseMgmt.createImageButton( URL_Gs_Delete, m_delBSAction, TT_Delete );
        toolbar_.add( m_delBSbtn );
        m_delBSbtn.setMargin( margin );
		
        if( m_refreshAction == null )
            m_refreshAction = new RefreshAction();
        b1 = BaseMgmt.createImageButton( URL_Gs_Refresh, m_refreshAction, TT_Refresh );
        toolbar_.add( b1 );
        b1.setMargin( margin );

        return( toolbar_ );
    }
	
	/**
    * create menu bar
    */
    protected JMenuBar createMenuBar()
    {
        m_refreshAction = new RefreshAction();
        m_showPropertyAction = new ShowPropertyAction();
        m_prepToRestoreAction = new SelectPtRAction( argumentSupplier_ );
        m_prepDiscoverAction = new PtDAction( argumentSupplier_ );
		m_delBSAction = new DeleteBSAction();	
		m_exportAction = new ExportAction(this, getFrame() );
        
		configurePopupMenus();
        
		m_menuEdit = new CommonMenu( MN_Edit );
        m_menuAction = new CommonMenu( MN_Actions );		
        m_menuView = new CommonMenu( MN_View );

		m_menuEdit.add( m_delBSAction );		
        m_menuAction.add( m_showPropertyAction );
		m_menuAction.addSeparator();
        m_menuAction.add( m_prepToRestoreAction );
        m_menuAction.add( m_prepDiscoverAction );
        m_menuView.add( m_refreshAction );        
        
        menubar_ = new JMenuBar();
        menubar_.add( m_menuEdit );
        menubar_.add( m_menuAction );
        menubar_.add( m_menuView );
        return( menubar_ );
	}
	
	/**
	* Define JPopupMenu items
	*/
	protected void configurePopupMenus()
	{
		// Four slots for the four entries below: properties, delete, a separator and export.
		Object[] popupObjects = new Object[4];
		int i = 0;
		popupObjects[i++] = m_showPropertyAction;
		popupObjects[i++] = m_delBSAction;
		popupObjects[i++] = new JPopupMenu.Separator();
		popupObjects[i++] = m_exportAction;
		
		m_mvpBS.setCustomPopupMenuObjects( popupObjects );
	}	
	
	/**
	* Set state of buttons and menu items
	*/
	protected void setMenuState( BitSet menuState )
	{	
		// Bit 0 means exactly one row is selected, bit 15 means at least one, bit 5 means the
		// table has rows, and bit 1 is always set. For example, three selected rows give bits 1, 5
		// and 15, so delete is enabled and properties are not.
		m_showPropertyAction.setEnabled( menuState.get( 0 ) );
		m_delBSAction.setEnabled( menuState.get( 15 ) );
		m_delBSbtn.setEnabled( menuState.get( 15 ) );		
		m_refreshAction.setEnabled( menuState.get( 1 ) );
		m_exportAction.setEnabled( menuState.get( 5 ) );
	}
	
	/**
	* determine which menu items apply to the current rows and selection
	*/
	protected BitSet shouldEnable()
	{						
		BitSet menuState = new BitSet();     

        JVTable table = getCurrentPane().getTable();
		if( table.getRowCount() > 0 )
			menuState.set( 5 );

		if( table.getSelectedRowCount() > 0 )
		{
			// properties only for exactly one selected row
			if( table.getSelectedRowCount() == 1 )
				menuState.set( 0 );
				
			menuState.set( 15 );
		}
		
        menuState.set( 1 );

		return( menuState );
	}	
	
	/**
	 * Get the selected boot servers.
	 * @return the selected boot servers, or null if none are selected
	 */
	public BootServer[] getSelectedBootServers()
	{
        // Reads the selected rows as data-model indices and maps each one to its row object, so
        // the result follows the model rather than the on-screen row order. With nothing selected
        // it returns null, not an empty array.
        JVTable table = getCurrentPane().getTable();
        VMultiViewModel model = ( VMultiViewModel ) table.getDataModel();
        int rows[] = table.getSelectedDataModelRows();
        BootServer[] returnInfo = null;
        if( rows.length > 0 )
		{
            returnInfo = new BootServer[rows.length];
            for( int r = 0; r < rows.length; r++ )
                returnInfo[r] = ( ( BootServer ) model.getRowObject( rows[r] ) );
        }
        
		return( returnInfo );
	}
	
	//--------------------------inner classes-------------------------	
	
	class ShowPropertyAction extends BMRBasePanel.BMRBasePanelAction
	{
		public ShowPropertyAction()
		{
			super( LocalizedConstants.MNe_Properties, new ImageIcon( LocalizedConstants.URL_GF_Properties ) );	            
			setEnabled( false );
		}

		public void actionPerformed( ActionEvent e )
		{
			// Open dialogs are keyed by the admin server name joined directly to the boot server
			// name, so the same boot server reached through different servers gets a separate
			// dialog.
			BootServer bs = (BootServer ) getSelectedObject();
			BootServerPropertiesDialog bootServerPropertiesDialog =
			BootServerPropertiesDialogManager.getBootServerPropertiesDialog( argumentSupplier_.getServerName() + bs.getName() );
			
			if( bootServerPropertiesDialog != null )
			{
				// A dialog already open for this key is hidden and shown again, then the method
				// returns, so no second dialog is created.
				bootServerPropertiesDialog.hide();
				bootServerPropertiesDialog.show();
				return;
			}

			// The wait cursor covers building the new dialog and is restored at the end of this
			// method.
			getFrame().setCursor( waitCursor_ );					
			bootServerPropertiesDialog = new BootServerPropertiesDialog( argumentSupplier_, false, bs );
	        bootServerPropertiesDialog.setTitle( SharedUtil.format( LocalizedConstants.DG_BootServerProperties, bs.getName() ) );
			bootServerPropertiesDialog.setLocationRelativeTo( getFrame() );	
			bootServerPropertiesDialog.setVisible( true );
			bootServerPropertiesDialog.toFront();
			// Registers the new dialog under the same key used for the lookup above, so a later
			// request reuses it.
			BootServerPropertiesDialogManager.addBootServerPropertiesDialog( argumentSupplier_.getServerName() +
					bs.getName(), bootServerPropertiesDialog );
			getFrame().setCursor( defaultCursor_ );
		}
	}

	class DeleteBSAction extends BMRBasePanel.BMRBasePanelAction
	{
		public DeleteBSAction()
		{
			super( vrts.shared.LocalizedConstants.MN_Delete,
				   new ImageIcon( vrts.nbu.LocalizedConstants.URL_Gs_Delete ) );
			setEnabled( false );
		}

		public void actionPerformed( ActionEvent e )
		{									
			// A null result means nothing is selected, and the action quietly does nothing.
			BootServer[] bsToDel = getSelectedBootServers();
            if( bsToDel == null )
                return;

            // A single server gets a prompt naming it and several servers get a generic prompt; in
            // both cases a "no" answer returns before any request is sent.
            if( bsToDel.length == 1 )
            {
                if( !AttentionDialog.showYesNoDialog( getFrame(), SharedUtil.format( LocalizedConstants.FMTq_DeleteBS, bsToDel[0].getName() ),
                                LocalizedConstants.DG_BMRMgt,
                                0,
                                1 ) )

                    return;
            }
            else if( bsToDel.length > 1 )
            {
                if( !AttentionDialog.showYesNoDialog( getFrame(), LocalizedConstants.FMTq_DeleteSelectedBS,
                                LocalizedConstants.DG_BMRMgt,
                                0,
                                1 ) )
                    return;
            }
            
			// The wait cursor is restored by the adapter's bootServerRefreshed or portalException.
			getFrame().setCursor( waitCursor_ );			
			m_bmrHostsPortal.deleteBootServers( bsToDel, m_BMRBSModelAdapter );
		}
	}
	
	
	class MyBMRBSModelAdapter implements BMRBSModelListener
	{
		public void bootServerRefreshed( BMRBSModelEvent event )
		{									
			// The event holds the complete list, so the cache and the model are replaced outright,
			// and the selection is reset first, before the menu state is recomputed.
			m_bootServers = event.getCompleteBSInfo();
			m_mvpBS.getTable().setSelectedDataModelRows( null );
			m_bsTableModel.updateModel( m_bootServers );		
			setMenuState( shouldEnable() );
            Utilities.setTableTitleString( m_mvpBS, 
                                           LocalizedConstants.TA_BMRBootServers );                                          
			// This adapter has only this one success callback, and it resets both the cursor set
			// by delete and the busy animation set by refresh.
			getFrame().setCursor( defaultCursor_ );
			m_uicComp.hideBusyAnimation();
		}
				
		public void portalException( PortalExceptionEvent event )
		{
			// Resets the cursor and the busy animation, since the failed request may have been
			// either a refresh or a delete.
			Utilities.handlePortalException( event, m_uicComp );
			getFrame().setCursor( defaultCursor_ );
			m_uicComp.hideBusyAnimation();
		}
	}
}
