/*
 * Shows the arch boot floppy records held by the BMR resource portal in a single-selection table,
 * with toolbar, menu and popup actions to delete, refresh, export and prepare for restore or
 * discovery. getResourcesFromServer and DeleteABFAction both send a request to the portal and pass
 * the inner adapter as the callback, and each adapter callback reloads the table and recomputes
 * which actions are enabled. The shared state is the cached m_abfs array, the table pane and
 * m_uicComp. Order matters: initTables must build m_mvpABF before createUIComp and
 * configurePopupMenus use it, and setMenuState needs the delete button from createToolBar and the
 * export action from createMenuBar.
 */
package vrts.nbu.admin.bmr;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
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
import vrts.common.utilities.ActionImageButton;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonMenu;
import vrts.common.utilities.framework.BaseMgmt;
import vrts.common.utilities.framework.ExportAction;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIComponent;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.bmr.adapter.BMRABFModelEvent;
import vrts.nbu.admin.icache.bmr.adapter.BMRABFModelListener;
import vrts.nbu.admin.icache.bmr.adapter.IBMRResourceDelegate;
import vrts.nbu.admin.icache.bmr.dto.ArchBootFloppiesInfo;
import vrts.shared.utilities.SharedUtil;

public class BMRArchBootFloppiesPanel extends BMRBasePanel
{
	
	private JVMultiViewPane m_mvpABF;
	private ArchBootFloppiesTableModel m_ABFTableModel;
    private ArchBootFloppiesInfo [] m_abfs;
	private IBMRResourceDelegate m_bmrResourcePortal;	
    private MyBMRABFModelAdapter m_BMRABFModelAdapter;

	private DeleteABFAction m_delABFAction = null;
	private ExportAction m_exportAction = null;	
	private SelectPtRAction m_prepToRestoreAction = null;
	private PtDAction m_prepDiscoverAction = null;
	
	private ActionImageButton m_delABFButton;

	public BMRArchBootFloppiesPanel( UIArgumentSupplier argSup, UIObject uiParent )
	{
		super( argSup, uiParent );
		debugHeader_ = "bmr.BMRArchBootFloppiesPanel-> ";

		m_bmrResourcePortal = m_serverPortal.getBMRResourcePortal();
		m_BMRABFModelAdapter = new MyBMRABFModelAdapter();
		// The same adapter instance is registered as a standing listener here and is also handed
		// to every refresh and delete request below.
		m_bmrResourcePortal.addArchBootFloppiesModelListener( m_BMRABFModelAdapter );		
	}

	protected UIComponent createUIComp()
	{
		JPanel jp = new JPanel( new BorderLayout() );
		jp.add( m_mvpABF, BorderLayout.CENTER );
		
		m_uicComp = new UIComponent();
		m_uicComp.setContent( jp );
		return( m_uicComp );		
	}
	
	 /**
     * initialize tables
     */
    protected void initTables()
    {	
		// create listener for selection change
        ListSelectionListener lsl = new ListSelectionListener()
        {
            public void valueChanged( ListSelectionEvent e )
            {
				// Skips intermediate events while a selection is still being dragged, so selection
				// handling and the title update run once per settled change.
				if( !e.getValueIsAdjusting() )
				{
					processSelectionChanged( e );
					Utilities.setTableTitleString( m_mvpABF, LocalizedConstants.TA_BMRArchBootFloppies );
				}			
            }      
        };		

        // ARCH BOOT FLOPPIES panel.
        m_ABFTableModel = new ArchBootFloppiesTableModel( );
        m_mvpABF = new JVMultiViewPane( m_ABFTableModel );
		JVTable abfTable = m_mvpABF.getTable();
		// Only one row can be selected, which lets DeleteABFAction treat getSelectedObject as a
		// single ArchBootFloppiesInfo.
		abfTable.setMultipleSelectionAllowed( false );		
		abfTable.getSelectionModel().addListSelectionListener( lsl );
		abfTable.setRowSelectionAllowed( true );
		abfTable.setColumnSelectionAllowed( false );
		abfTable.setShowGrid( false );
    }	
	
    protected void getResourcesFromServer( boolean firstAttempt )
    {
		// The busy animation started here is stopped in archBootFloppiesRefreshed or in
		// portalException.
		m_uicComp.showBusyAnimation();
		m_bmrResourcePortal.refreshABFInfo( m_BMRABFModelAdapter );
    }
	
    /**
    * get current pane
    */
	protected JVMultiViewPane getCurrentPane()
    {
        return( m_mvpABF );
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
        BaseMgmt.addToolBarSpacer( toolbar_ );
		
		// Each action is created only if it is still null, so an instance already built by
		// createMenuBar is reused for the toolbar button.
		if( m_prepToRestoreAction == null )
            m_prepToRestoreAction = new SelectPtRAction( argumentSupplier_ );
        b1 = BaseMgmt.createImageButton( URL_GF_PrepareToRestore, m_prepToRestoreAction, TT_PrepareToRestore );
        toolbar_.add( b1 );
        b1.setMargin(margin);
		
		if( m_prepDiscoverAction == null )
            m_prepDiscoverAction = new PtDAction( argumentSupplier_ ); 
			
        b1 = BaseMgmt.createImageButton( URL_GF_PrepareToDiscover, m_prepDiscoverAction, TT_PrepareToDiscover );
        toolbar_.add( b1 );
        b1.setMargin( margin );
				
		if( m_delABFAction == null )
            m_delABFAction = new DeleteABFAction();

        // The delete button is kept in a field, unlike the other buttons, because setMenuState
        // enables and disables it together with its action.
        m_delABFButton = BaseMgmt.createImageButton( URL_Gs_Delete, m_delABFAction, TT_Delete );
        toolbar_.add( m_delABFButton );
        m_delABFButton.setMargin( margin );
		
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
		m_delABFAction = new DeleteABFAction();			
        m_prepToRestoreAction = new SelectPtRAction( argumentSupplier_ );
        m_prepDiscoverAction = new PtDAction( argumentSupplier_ );
        m_exportAction = new ExportAction( this, getFrame() );
        
		configurePopupMenus();
        
		m_menuEdit = new CommonMenu( MN_Edit );
        m_menuAction = new CommonMenu( MN_Actions );		
        m_menuView = new CommonMenu( MN_View );

		m_menuEdit.add( m_delABFAction );		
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
		// The array size of three matches the three entries filled below.
		Object[] popupObjects = new Object[3];
		int i = 0;
		popupObjects[i++] = m_delABFAction;
		popupObjects[i++] = new JPopupMenu.Separator();
		popupObjects[i++] = m_exportAction;
		
		m_mvpABF.setCustomPopupMenuObjects( popupObjects );
	}
	
	/**
	* Set state of buttons and menu items
	*/
	protected void setMenuState( BitSet menuState )
	{	
		// Bit 14 means a row is selected, bit 1 is always set, and bit 5 means the table has rows.
		// For example, an empty table yields only bit 1, so refresh stays enabled while delete and
		// export are disabled.
		m_delABFAction.setEnabled( menuState.get( 14 ) );
		m_delABFButton.setEnabled( menuState.get( 14 ) );		
		m_refreshAction.setEnabled( menuState.get( 1 ) );
		m_exportAction.setEnabled( menuState.get( 5 ) );
	}
	
	/**
	* determine which menu items apply to the current rows and selection
	*/
	protected BitSet shouldEnable()
	{						
		// The 16 is only an initial capacity; the bits used are 1, 5 and 14.
		BitSet menuState = new BitSet( 16 );     

        JVTable table = getCurrentPane().getTable();
		if( table.getRowCount() > 0 )
			menuState.set( 5 );

		if( table.getSelectedRowCount() > 0 )			
			menuState.set( 14 );
			
        menuState.set( 1 );

		return( menuState );
	}	
	
	//--------------------------inner classes-------------------------
	
	class DeleteABFAction extends BMRBasePanel.BMRBasePanelAction
	{
		public DeleteABFAction()
		{
			super( vrts.shared.LocalizedConstants.MN_Delete,
				   new ImageIcon( vrts.nbu.LocalizedConstants.URL_Gs_Delete ) );
			setEnabled( false );
		}

		public void actionPerformed( ActionEvent e )
		{									
		    // With single selection this is the one chosen record; its client and configuration
		    // names fill the confirmation text, and a "no" answer returns before anything is
		    // changed.
		    ArchBootFloppiesInfo abf = (ArchBootFloppiesInfo ) BMRArchBootFloppiesPanel.this.getSelectedObject();
		    if( !AttentionDialog.showYesNoDialog( getFrame(),
		        SharedUtil.format( LocalizedConstants.FMTq_DeleteABF, new String[]{ abf.getCustomFloppyFileObject().getClientName(),
		                                                                            abf.getCustomFloppyFileObject().getConfigName() } ),
		                                            LocalizedConstants.DG_BMRMgt,
		                                            0,
		                                            1 ) )
                return;
                
			// The wait cursor set here is restored by archBootFloppiesDeleted or portalException
			// once the portal replies.
			getFrame().setCursor( waitCursor_ );			
			// The portal's delete call takes an array, so the single selected record is wrapped in
			// a one-element array.
			ArchBootFloppiesInfo [] abfsToDelete = new ArchBootFloppiesInfo[1];
			abfsToDelete[0] = abf;		
			m_bmrResourcePortal.deleteABF( abfsToDelete, m_BMRABFModelAdapter );
		}
	}
	
	
	class MyBMRABFModelAdapter implements BMRABFModelListener
	{
		public void archBootFloppiesDeleted( BMRABFModelEvent event )
		{			
			reflectABFs( event );
            getFrame().setCursor( defaultCursor_ );
		}

		public void archBootFloppiesRefreshed( BMRABFModelEvent event )
		{
			reflectABFs( event );
			m_uicComp.hideBusyAnimation();
		}	
		
		/**
		 * The event carries the complete current list rather than a change list, so the cache and
		 * the model are replaced as a whole. The selection is reset before the model is swapped,
		 * and then shouldEnable recomputes the action states for the reloaded rows.
		 */
		private void reflectABFs( BMRABFModelEvent event )
		{
			m_abfs = event.getCompleteABFInfo();
			m_mvpABF.getTable().setSelectedDataModelRows( null );
			m_ABFTableModel.updateModel( m_abfs );
            Utilities.setTableTitleString( m_mvpABF, 
                                           LocalizedConstants.TA_BMRArchBootFloppies );                                          
			setMenuState( shouldEnable() );
		}
		
		/**
		 * A failure can end either a refresh or a delete, so both the cursor and the busy
		 * animation are reset here.
		 */
		public void portalException( PortalExceptionEvent event )
		{		
			Utilities.handlePortalException( event, m_uicComp );
            getFrame().setCursor( defaultCursor_ );
			m_uicComp.hideBusyAnimation();
		}

	}
}
