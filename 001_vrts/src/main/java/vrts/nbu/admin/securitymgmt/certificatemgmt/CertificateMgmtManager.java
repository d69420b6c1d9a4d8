/*
 * Builds the certificate management view: a filterable, single-selection certificate table with an
 * actions menu, a popup menu and a toolbar that all share the same action objects. Certificates
 * are loaded asynchronously: populateData clears the table and asks the certificate delegate to
 * fetch, and the inner CertificateMgmtAdapter callback either fills the table or reports the
 * error. Table selection and model changes drive the table title and the enabled state of the
 * revoke and reissue actions. Revoking re-fetches the list afterwards. Reissuing opens a token
 * dialog whose ReissueTokenModelListener shows the token and can copy it to the clipboard.
 */
package vrts.nbu.admin.securitymgmt.certificatemgmt;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.print.PageFormat;
import java.util.ArrayList;

import javax.print.DocFlavor;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import org.springframework.web.client.RestClientException;

import vrts.common.swing.BusyAnimation;
import vrts.common.swing.ClearFilterDelegatingAction;
import vrts.common.swing.JVButton;
import vrts.common.swing.JVMultiViewPane;
import vrts.common.swing.JVTable;
import vrts.common.swing.table.DefaultVTableCellRenderer;
import vrts.common.utilities.ActionImageButton;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonAbstractAction;
import vrts.common.utilities.CommonMenu;
import vrts.common.utilities.framework.BaseMgmt;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.certificatemgmt.adapter.CertificateMgmtEvent;
import vrts.nbu.admin.icache.certificatemgmt.dto.CertificateInfo;
import vrts.nbu.admin.icache.certificatemgmt.dto.CertificateStateEnum;
import vrts.nbu.admin.icache.certificatemgmt.listener.ICertificateMgmtModelListener;
import vrts.nbu.admin.icache.intf.ICertificateMgmtDelegate;
import vrts.nbu.admin.icache.token.adapter.ITokenModelListener;
import vrts.nbu.admin.icache.token.adapter.TokenEvent;
import vrts.nbu.admin.icache.token.dto.TokenInfo;
import vrts.nbu.admin.tokenmgmt.CreateReissueTokenDialog;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;
import vrts.shared.utilities.framework.FrameworkConstants;

/**
 * One instance owns one table pane, and the menu bar, popup menu and toolbar it builds all point
 * at that pane and at the same five actions, so enabling an action changes every control bound to
 * it.
 */
public class CertificateMgmtManager implements LocalizedConstants, FrameworkConstants
{

    /**
     * The single pane that getCurrentPane returns; printing, export, selection checks and the
     * selected-row lookup all go through it.
     */
    private JVMultiViewPane tablePane;
    private CertificateMgmtTableModel tableModel;
    private JVTable table;
    private JPanel panel;
    /**
     * Fetched once in the constructor from the server portal; every fetch and revoke call goes
     * through it.
     */
    private ICertificateMgmtDelegate certDelegate;
    /**
     * Replaced with a fresh adapter on each populateData call before the fetch starts.
     */
    private ICertificateMgmtModelListener listener;
    private UIArgumentSupplier argumentSupplier;
	private RefreshAction refreshAction;
	private ConfigSecuritySettingsAction configSecuritySettingsAction;
	private CertificateAuthorityAction certificateAuthorityAction;
	private RevokeCertificateAction revokeAction; 
	private CertificateReissueAction reissueAction;

    private ActionImageButton refresh; 
    private ActionImageButton configSettings;
    private ActionImageButton certAuthority;
    private ActionImageButton revokeCertificateToolBarImage; 
    private ActionImageButton reissueTokenToolBarImage; 

    private JMenuBar menuBar;
	private CommonMenu menu_action;

    /**
     * Shown when a fetch starts and hidden either when the fetch throws or by the adapter callback
     * that ends the fetch.
     */
    private BusyAnimation busyAnimation_ = null;

    /**
     * Created in createMenuBar, which initializeAll calls, so both cursors exist before any action
     * can run.
     */
    private Cursor waitCursor;
	private Cursor defaultCursor;

	private ClearFilterDelegatingAction clearFilterAction;
	/**
	 * Kept in a field because ReissueTokenModelListener has to reach the dialog that the reissue
	 * action opened, to reset its cursor and dispose it.
	 */
	private CreateReissueTokenDialog createReissueTokenDialog=null;
	
	/**
	 * Column 6 cells whose integer value is this number or less are drawn in red, so the value 10
	 * itself is red and 11 is not.
	 */
	private static final int THRESHOLD=10;
	
    public CertificateMgmtManager(UIArgumentSupplier argumentSupplier) 
    {
        // Assigned before initializeAll, because the actions and fetches it triggers use the
        // supplier's frame.
        this.argumentSupplier = argumentSupplier;
        busyAnimation_ = new BusyAnimation();
        // The delegate must be set before anything calls populateData, which happens later through
        // getDisplayComponent or a refresh.
        certDelegate = PortalControl.getServerPortal(argumentSupplier).getCertificateMgmtDelegate();
        // Actions are built before the table and menus so that the listeners, menu bar and popup
        // can refer to them.
        initializeAll();
    }

	/*
	 * Creates the actions, the certificate table, the menu and the popup menu.
	 */
	private void initializeAll() 
	{
		//Create the actions
		revokeAction = new RevokeCertificateAction();
		reissueAction = new CertificateReissueAction();
		configSecuritySettingsAction = new ConfigSecuritySettingsAction();
		certificateAuthorityAction = new CertificateAuthorityAction();
		refreshAction = new RefreshAction();

		// observer for certificate table 
    	ListSelectionListener selectionListener = new ListSelectionListener() 
		{				
        	public void valueChanged(ListSelectionEvent e) 
			{
        		// Waits until the selection has settled, so one drag or click updates the title
        		// and menus once and not for every intermediate step.
        		if (!e.getValueIsAdjusting()) 
				{

					processSelectionChanged (e);
        		}
        	}

			private void processSelectionChanged (ListSelectionEvent e) 
			{
				setCertMgmtTableTitle ();
				setMenuState ();

			} //end of processSelectionChanged
        };
		//tableListener 
        TableModelListener tableListener = new TableModelListener() 
		{
            public void tableChanged(TableModelEvent e) 
			{
                setCertMgmtTableTitle ();
            }
        };

    	//create the tablemodel for the certificate table
		tableModel = new CertificateMgmtTableModel();	
		// The pane wraps the model; the table it returns is the view whose indices may differ from
		// model rows once filtering applies.
		tablePane = new JVMultiViewPane(tableModel);
        table = tablePane.getTable();
		// Single selection is relied on by getSelectedCase, which reads only the one selected row.
		table.setMultipleSelectionAllowed(false);
        table.setPreferredScrollableViewportSize(table.getPreferredSize());

		//add filterlisteners to table pane
		tablePane.addFilterToTable();

		//add listeners to the table
        table.getSelectionModel().addListSelectionListener(selectionListener);
        // Any model change, including the full reload from updateTableData, refreshes the row
        // counts in the title.
        table.getModel().addTableModelListener(tableListener);

		//CERTIFICATES MEETING EXPIRY DEADLINES SHOULD BE REFLECTED IN RED.
        table.setColumnCellRenderer(6, new CellColorRenderer());        

		// No row is selected yet, so this leaves reissue and revoke disabled until the user
		// selects a certificate.
		setMenuState();

		//create MenuBar ,and add menuItems.
		createMenuBar();			

		//create PopUpMenu and add menuItems.
		configurePopupMenus();
    }

	/**
	 * Builds the panel lazily, so the first call starts the only automatic fetch and later calls
	 * reuse the same panel without fetching again.
	 */
	public Component getDisplayComponent()
    {
		if (panel == null)
		{
			panel = getCertificateMgmtPanel();
			populateData();
		}
        return panel;
    }

    /*
     * Get the data to populate the table.
     */
    private void populateData()
    {
        // Checking first avoids showing the busy pane a second time when a refresh starts while
        // one is already visible.
        if (!busyAnimation_.isShowing())
            busyAnimation_.showPane(argumentSupplier.getFrame());
        // Old rows are cleared before the fetch, so the table stays empty until the adapter
        // receives the new list.
        tableModel.clearTableData();
        // The fetch reports back through this adapter, which hides the busy pane and either loads
        // the rows or shows an error.
        listener = new CertificateMgmtAdapter();
        try
        {
            certDelegate.fetchCertificates(listener);
        }
        catch (PortalException e)
        {
            Debug.println("populateData::portalException Error in fetching data :" + e);
            busyAnimation_.hidePane();
            // Status code 57 gets the OK/Help dialog linked to its help ID; every other code gets
            // a plain error message.
            if (e.getStatusCode() == 57)
            {
                AttentionDialog.showOkHelpDialog(argumentSupplier.getFrame(), LB_Error_Fetching_Certificates, DG_Cert_Mgmt, 2, 0, "HEIDD_NBWMC_IS_DOWN");
            }
            else
            {
                AttentionDialog.showMessageDialog(argumentSupplier.getFrame(), LB_Error_Fetching_Certificates, DG_Cert_Mgmt, 2);
            }
        }
    }

    /**
     *  This function delegates the Refresh feature.
     */
    public void doRefreshAction() 
	{
		// Refresh is the same as the initial load: clear, show busy pane, fetch again.
		populateData();
    }

	/*
     * This function returns if certificates have been selected.
     */
    private boolean isCertificateSelected()
    {
		boolean recordSelected=false;
        // Reads through getCurrentPane, so it checks the same table that the pane displays.
        JVTable table  = getCurrentPane().getTable();
        if (table != null) 
		{
            int selectedRowCount = table.getSelectedRowCount();
            if (selectedRowCount > 0)
            {
                recordSelected = true;
            }
        }
        return recordSelected;
    }

    /**
     * Set the state of menuItems.
     */
    private void setMenuState()
    {
        setMenuState(isCertificateSelected());
    }

    /**
     * Only valid while a row is selected, because getSelectedCase reads the selected row;
     * setMenuState calls it only in that case.
     */
    private boolean isCertificateRevoked()
    {
        CertificateInfo selectedCert = getSelectedCase();
        // Compares the certificate's state value with REVOKED's value; any other state returns
        // false.
        return (selectedCert.getState() == CertificateStateEnum.REVOKED.getValue())?true:false;
    }
    
    /**
     * Reissue is enabled whenever a row is selected, revoke only when the selected certificate is
     * not already revoked.
     */
    private void setMenuState(boolean certificateSelected)
    {
         reissueAction.setEnabled(certificateSelected);
         // With nothing selected the ternary yields false without calling isCertificateRevoked,
         // which avoids reading a row that does not exist.
         revokeAction.setEnabled(certificateSelected?!isCertificateRevoked():false);
    }


	/**
     * Construct the panel for managing certificates.
     *
     * @result
     *      JPanel, the panel used to manage certificates.
     */
	private JPanel getCertificateMgmtPanel()
	{
		// The table pane fills the whole centre area; the panel has no other children.
		JPanel certificateMgmtPanel = new JPanel(new BorderLayout());
        // Display the UI Panel
        certificateMgmtPanel.add(tablePane, BorderLayout.CENTER);

        return certificateMgmtPanel;
	}	

	/**  
    * CUSTOM POPUP MENU CREATION 
    *
    **/ 
	/*
	 * PopUpMenu
	 */
	private void configurePopupMenus() 
	{
		// The array holds exactly the seven entries added below: two certificate actions, a
		// separator, two settings actions, a separator and refresh.
		Object[] popupObjects=new Object[7] ;

		int index=0 ;
		popupObjects[index++]=revokeAction ;
		popupObjects[index++]=reissueAction ;
		popupObjects[index++]=new JPopupMenu.Separator() ;  
		
		popupObjects[index++]=configSecuritySettingsAction ;
		popupObjects[index++]=certificateAuthorityAction ;
		popupObjects[index++]=new JPopupMenu.Separator();
		popupObjects[index++]=refreshAction ;
		// The popup offers the same action objects as the menu bar, so their enabled state
		// matches.
		tablePane.setCustomPopupMenuObjects(popupObjects);

	}
	
	/**
	 * Creates the Menu of certificate management.
	 */
	public JMenuBar createMenuBar()
	{
		// The cursors are made here, not in the constructor, so the actions that switch the frame
		// cursor depend on this method having run.
		waitCursor = new Cursor(Cursor.WAIT_CURSOR);
        defaultCursor = new Cursor(Cursor.DEFAULT_CURSOR);
		
        menuBar = new JMenuBar();
        menu_action = new CommonMenu(MN_Actions);
		menu_action.add(revokeAction);
		menu_action.add(reissueAction);
		menu_action.addSeparator();
		menu_action.add(configSecuritySettingsAction);
		menu_action.add(certificateAuthorityAction);
		menu_action.addSeparator();
		menu_action.add(refreshAction);
		menuBar.add(menu_action);

		return menuBar;
	}

	
	/*
	 * Creates toolBar.
	 */
	public JToolBar createToolBar()
	{
		//Create ToolBar
		JToolBar toolBar = new JToolBar();
		toolBar.setFloatable(false);

		//tool bar buttons
		//CLEAR_FILTER BUTTON
		clearFilterAction = new ClearFilterDelegatingAction();
		// The clear-filter button starts disabled; the pane is handed the delegating action below
		// so it can act on the current filter.
		JVButton m_toolBarButton_CLEAR_FILTER = JVButton.createToolBarButton(clearFilterAction);
		m_toolBarButton_CLEAR_FILTER.setEnabled(false);
		tablePane.delegateClearFilterAction(clearFilterAction);

		configSettings = BaseMgmt.createImageButton( SharedUtil.getURL(PNG_Configure_Security_Settings), 
						configSecuritySettingsAction ,TT_Configure_Security_Settings);
		
		certAuthority = BaseMgmt.createImageButton( SharedUtil.getURL(PNG_Certificate_Authority_Details), 
						certificateAuthorityAction ,TT_Certificate_Authority);
		
		refresh = BaseMgmt.createImageButton( LocalizedConstants.URL_Gs_Refresh, 
						refreshAction ,TT_Refresh);
		
		revokeCertificateToolBarImage  = BaseMgmt.createImageButton( 
						SharedUtil.getURL(LocalizedConstants.PNG_Revoke_Certificate_Action), 
						revokeAction ,TT_Revoke_Cert_State);
		// At toolbar creation time the button state follows whether a row is already selected;
		// after that the shared action's state applies.
		revokeCertificateToolBarImage.setEnabled(isCertificateSelected());
		
		reissueTokenToolBarImage  = BaseMgmt.createImageButton( 
						SharedUtil.getURL(LocalizedConstants.PNG_Generate_Reissue_Token), 
						reissueAction ,TT_Generate_Reissue_Token);
		reissueTokenToolBarImage.setEnabled(isCertificateSelected());
		

		//add buttons to tool bar
		toolBar.add(m_toolBarButton_CLEAR_FILTER);
		toolBar.add(reissueTokenToolBarImage);
		toolBar.add(revokeCertificateToolBarImage);
		
		toolBar.add(configSettings);
		toolBar.add(certAuthority);
		toolBar.add(refresh);

		return toolBar;
	}	

    /**
     * Set the title of certificate table from the total and selected row counts.
     */
    private void setCertMgmtTableTitle()
    {
        // The format receives the total row count and the selected count, for example {"12", "1"}
        // when one of twelve certificates is selected.
        String[] args = { String.valueOf(tableModel.getRowCount()), String.valueOf(table.getSelectedDataModelRows().length) };
        tablePane.setTableTitleText(SharedUtil.format(CERTIFICATE_MGMT, args));
    }

	/**
	 * Replaces all rows with the fetched list; the event fired afterwards makes the view redraw
	 * and the title listener recount.
	 */
	private void updateTableData(ArrayList<CertificateInfo> certInfo)
	{
		tableModel.setData(certInfo);
        // Without this event the table would not redraw the new rows and the title would keep the
        // old counts.
        tableModel.fireTableDataChanged();

	}

    /**
     * Returns the target object associated with this print format.
     * @return an object
     */
    public Object getTarget()
    {
        // The manager itself is the print target; the flavor and data come from the pane.
        return this;
    }

    /**
     * Allow the management to do its own printing.
     */
    public boolean isPrintCapable()
    {
        return true;
    }

    /**
     * The printer flavor for this manager.
     * @return the <code>DocFlavor</code>.
     */
    public DocFlavor getDocFlavor()
    {
        // Printing is delegated to the table pane, which supplies both the flavor and the data.
        return (getCurrentPane()).getDocFlavor();
    }

    /**
     * The data for this print format.
     * @return The data associated to this print format.
     */
    public Object getPrintData(PageFormat userPageFormat)
    {
        return (getCurrentPane()).getPrintData(userPageFormat);
    }

    /**
     * Allow the management to do its own exporting.
     * 
     * @return true
     */
    public boolean isExportable()
    {
        return true;
    }

    /**
     * The transferable object of the table.
     */
    public Transferable getTransferable()
    {
    	// Export takes its content from the table, while getExportSelection names this manager.
    	return table.getTransferable();  
    }

    /**
     * The export selection which is the target for this export
     * format.
     * @return The selection associated with this export format.
     */
    public Object getExportSelection()
    {
        return this;
    }

	/**
	 * Each fetch ends in one of the first two callbacks; both hide the busy pane before updating
	 * the table or showing a dialog.
	 */
	private class CertificateMgmtAdapter implements ICertificateMgmtModelListener 
	{
		public CertificateMgmtAdapter() 
		{
		}

	    /*
	     * Process the event sent by delegate
	     */
	    public void portalException(PortalExceptionEvent e) 
	    {
	        Debug.println("CertificateMgmtAdapter::portalException Error in fetching data : " + e);
	        // The busy pane is hidden before the dialog, so the dialog is not shown behind it.
	        busyAnimation_.hidePane();
	        if (e.getPortalException().getStatusCode() == 57)
	        {
	            AttentionDialog.showOkHelpDialog(argumentSupplier.getFrame(), e.getPortalException().getLocalizedMessage(), DG_Cert_Mgmt, 2, 0, "HEIDD_NBWMC_IS_DOWN");
	        }
	        else
	        {
	            AttentionDialog.showMessageDialog(argumentSupplier.getFrame(), e.getPortalException().getLocalizedMessage(), DG_Cert_Mgmt, 2);
	        }
	    }

	    /**
	     * Loads the fetched list through updateTableData; the model event then refreshes the
	     * title.
	     */
	    public void notifyCertificatesFetched(CertificateMgmtEvent event)
	    {
	        busyAnimation_.hidePane();
	        updateTableData(event.getCertificateList());
	    }

        /**
         * Logs a message only; this manager never requests CA details through this listener.
         */
        public void notifyCaCertDetailsFetched(CertificateMgmtEvent mgmEvent) 
        {
            Debug.println("Control never comes here...");
        }

        public void notifySecuritySettingsUpdated(CertificateMgmtEvent mgmtEvent) 
        {
            // Security settings are not saved from this view, so this callback is not used.
        }
	}// End CertificateMgmtAdapter 

	/**
	 * Clears the selection of all rows in the table.
	 */
    public void deSelectAllRows() 
	{
        // A table without rows is skipped, because the interval 0 to getRowCount() - 1 would be 0
        // to -1.
        if (table != null) 
		{
            if (table.getRowCount() > 0)
            {
                table.removeRowSelectionInterval(0, table.getRowCount() - 1);
            }
        }
    }

    /**
     * Get current multi view pane.
     *
     * @result
     *     Current multi view pane.
     */
    private JVMultiViewPane getCurrentPane()
    {
        // The only pane this manager has; kept as a method so every caller reaches the table the
        // same way.
        return tablePane;
    }

    
    /**
     * Get the selected row.
     *
     * @result
     *     Current selcted row.
     */
    private int getSelectedRow()
    {
        // Converts the view row to the model row, so the right certificate is found even when
        // filtering changes which rows are shown.
        return table.convertRowIndexToTableModel(table.getSelectedRow());
    }

    /**
     * Returns the model object behind the single selected row; callers only use it while a row is
     * selected.
     */
    private CertificateInfo getSelectedCase()
    {
        // Reads the model through the pane's table, then indexes it with the model row from
        // getSelectedRow.
        CertificateMgmtTableModel tableModel = (CertificateMgmtTableModel) getCurrentPane().getTable().getDataModel();
        return (CertificateInfo) tableModel.getRowObject(getSelectedRow());
    }

	/*
    * Refresh Menu ()
    */
	/**
	* Refresh Action class and its method.
	**/
	private class RefreshAction extends CommonAbstractAction
	{
		/**
		 * Enabled from the start, because refreshing does not need a selection.
		 */
		public RefreshAction()
		{
			super(vrts.shared.LocalizedConstants.MN_Refresh,new ImageIcon(vrts.nbu.LocalizedConstants.URL_Gs_Refresh));
            putValue(Action.SHORT_DESCRIPTION, vrts.shared.LocalizedConstants.TT_Refresh);
			setEnabled(true);
		}

		/**
		 * Reloads the whole list, with the same busy pane and error handling as the first load.
		 */
		public void actionPerformed(ActionEvent ae)     {
			
			populateData();

		}
	}

	/*
    * Configure Security Setting Menu ()
    */
	/**
	* Configure Security Setting Action class and its method.
	**/
	private class ConfigSecuritySettingsAction extends CommonAbstractAction
	{
		public ConfigSecuritySettingsAction()
		{
    		super(LocalizedConstants.Mne_Configure_Security_Settings,new ImageIcon(SharedUtil.getURL(LocalizedConstants.PNG_Configure_Security_Settings)));
            putValue(Action.SHORT_DESCRIPTION, LocalizedConstants.TT_Configure_Security_Settings);
			setEnabled(true);
		}

		/**
		 * Creates a new settings object each time, so every dialog starts from a fresh instance.
		 */
		public void actionPerformed(ActionEvent ae)
		{
			SecurityConfigurationSetting scs = new SecurityConfigurationSetting(argumentSupplier);
			
			scs.showConfigureSecuritySettingsDialog();

		}
	}

	/*
    * Certificate Authority Menu ()
    */
	/**
	* Certificate Authority Setting Action class and its method.
	**/
	private class CertificateAuthorityAction extends CommonAbstractAction
	{
		public CertificateAuthorityAction()
		{
    		super(LocalizedConstants.Mne_Certificate_Authority_Details,new ImageIcon(SharedUtil.getURL(LocalizedConstants.PNG_Certificate_Authority_Details)));
            putValue(Action.SHORT_DESCRIPTION, LocalizedConstants.TT_Certificate_Authority);
			setEnabled(true);
		}

		public void actionPerformed(ActionEvent ae)
		{
			// The wait cursor covers the construction of the authority dialog; the default cursor
			// comes back once the constructor returns.
			argumentSupplier.getFrame().setCursor(waitCursor);
			
			new CertificateAuthorityDialog(argumentSupplier);		
			
			// Restored without a finally block, so it runs only when the dialog constructor
			// returns normally.
			argumentSupplier.getFrame().setCursor(defaultCursor);
		}
	}
	

	/*
    * Revoke Certificate Menu ()
    */
	/**
	* Revoke Certificate Action class and its method.
	**/
	private class RevokeCertificateAction extends CommonAbstractAction
	{
		/**
		 * Starts disabled; setMenuState enables it only when the selected certificate is not
		 * revoked.
		 */
		public RevokeCertificateAction()
		{
    		super(LocalizedConstants.Mne_Revoke_Cert_State,new ImageIcon(SharedUtil.getURL(LocalizedConstants.PNG_Revoke_Certificate_Action)));
            putValue(Action.SHORT_DESCRIPTION, LocalizedConstants.TT_Revoke_Cert_State);
			setEnabled(false);
		}

		public void actionPerformed(ActionEvent ae)
		{
            CertificateInfo selectedCert = getSelectedCase();
            String hostName = selectedCert.getHostName();

            // A null or empty host name skips confirmation and shows the revocation error, since
            // the message needs a host.
            if(hostName != null && !hostName.equals(""))
            {
                String message = SharedUtil.format(LocalizedConstants.LB_Confirm_Revoke_Certificate, hostName);
                boolean revokeConfirm = AttentionDialog.showYesNoDialog(argumentSupplier.getFrame(), message, LocalizedConstants.DG_Revoke_Certificate, 1, 1);

                if(revokeConfirm)
                {
                    RevocationReasonDialog revocationReasonDialog = new RevocationReasonDialog(argumentSupplier);
                    // A value of -1 from the reason dialog means no reason was chosen, and the
                    // revoke is abandoned before anything is changed.
                    int revocatonReason = revocationReasonDialog.getRevocationReason();
                    if(revocatonReason == -1)
                    {
                        return;
                    }
                    // The reason is stored on the selected certificate object before it is sent to
                    // the delegate.
                    selectedCert.setRevocationReason(revocatonReason);
                    argumentSupplier.getFrame().setCursor(waitCursor);
                    
                    // With no delegate the call is skipped, but the cursor is still restored and
                    // the list reloaded.
                    if (certDelegate != null)
                    {
                        try
                        {
                             certDelegate.revokeCertificate(selectedCert);
                        }
                        catch (PortalException ex)
                        {
                            Debug.println("RevokeCertificatesAction: Error while revoking certificate: " + ex);
                            showRevocationError();
                        }
                        catch (RestClientException ex)
                        {
                            Debug.println("RevokeCertificatesAction: Error while revoking certificate: " + ex);
                            showRevocationError();
                        }
                    } 
                    // Both failure paths fall through to here after their error dialog, so the
                    // cursor is restored and the list re-fetched whether or not the revoke worked.
                    argumentSupplier.getFrame().setCursor(defaultCursor);
                    // Re-fetching updates the state of the certificate, which in turn decides
                    // whether revoke stays enabled.
                    populateData();
                }
            }
            else
            {
                showRevocationError();
            } 
        }
        
        /**
         * Shared by the empty host-name path and both exception paths, so all three show the same
         * message.
         */
        public void showRevocationError()
        {
            AttentionDialog.showMessageDialog(argumentSupplier.getFrame(),LocalizedConstants.ERROR_Revoke_Certificate, LocalizedConstants.DG_Revoke_Certificate, 2);
        }
	}

	/*
    * Certificate Reissue Menu ()
    */
	/**
	* Certificate Reisue Action class and its method.
	**/
	private class CertificateReissueAction extends CommonAbstractAction
	{
        public CertificateReissueAction()
		{
    		super(LocalizedConstants.Mne_Generate_Certificate_Reissue_Token, new ImageIcon(SharedUtil.getURL(LocalizedConstants.PNG_Generate_Reissue_Token)));
            putValue(Action.SHORT_DESCRIPTION, LocalizedConstants.TT_Generate_Reissue_Token);
			// Starts disabled; any selected certificate enables it.
			setEnabled(false);
		}

		public void actionPerformed(ActionEvent ae)
		{
            // Read at the time of the action; the action is enabled only while a row is selected.
            CertificateInfo selectedCertificate = getSelectedCase();
            // The dialog receives the selected certificate and a new ReissueTokenModelListener,
            // which reports the outcome of token creation back to this manager.
            createReissueTokenDialog = new CreateReissueTokenDialog(argumentSupplier, 
            PortalControl.getServerPortal(argumentSupplier), LocalizedConstants.DG_REISSUE_TOKEN, selectedCertificate, new ReissueTokenModelListener(), 1);
            // Stored in the field before showing, so the listener callbacks can reset its cursor
            // and dispose it.
            createReissueTokenDialog.setVisible(true);
		}
	}

	/**
	 * Renders column 6 and turns cells whose integer value is at or below THRESHOLD red.
	 */
	private class CellColorRenderer extends DefaultVTableCellRenderer
    {
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int col)
        {
            // The base renderer sets up the component first; this class only changes the
            // foreground colour afterwards.
            Component comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, col);
            //values at or below the threshold are shown in red
            if(value != null && Integer.parseInt(value.toString()) <= THRESHOLD)
            {
              // For example, a cell holding "7" parses to 7, which is no more than 10, so it is
              // drawn in red; "11" keeps the colour the base renderer set. The column's text must
              // parse as an int.
              comp.setForeground(Color.RED);
            }
            return comp;
        }
    }

    /**
     * Receives the result of the reissue request started by the dialog and works on the dialog
     * stored in createReissueTokenDialog.
     */
    private class ReissueTokenModelListener  implements ITokenModelListener
    {

        /**
         * On failure the token dialog stays open with its cursor reset; status code 57 gets the
         * OK/Help dialog, other codes a plain message.
         */
        public void portalException(PortalExceptionEvent e)
        {
            Debug.println("ReissueTokenModelListener::portalException Error in creating reissue token: " + e);
            //set the cursor to deafult cursor.
            createReissueTokenDialog.setDefaultCursor();

            // Uses the same status-code split as the certificate fetch, but with the exception's
            // own localized message.
            if (e.getPortalException().getStatusCode() == 57)
            {
                AttentionDialog.showOkHelpDialog(argumentSupplier.getFrame(), e.getPortalException().getLocalizedMessage(), DG_REISSUE_TOKEN, 2, 0, "HEIDD_NBWMC_IS_DOWN");
            }
            else
            {
                AttentionDialog.showMessageDialog(argumentSupplier.getFrame(), e.getPortalException().getLocalizedMessage(), DG_REISSUE_TOKEN, 2);
            }
        }

        /**
         * Shows the token's name and value in an info dialog that offers Copy and Close buttons.
         */
        public void notifyTokenValueFetched(TokenEvent tokenEvent)
        {
            TokenInfo token = tokenEvent.getToken();
            //set the cursor to deafult cursor.
            createReissueTokenDialog.setDefaultCursor();

            Image infoIcon = SharedUtil.getImage(vrts.shared.LocalizedConstants.URL_GF_infobubble);  
            String text = SharedUtil.format(LocalizedConstants.LB_ReIssue_Token, new String[]
            {
                token.getTokenName(), token.getTokenValue() 
            });
            // Button order matters: index 0 is Copy, and that index is checked after the dialog
            // closes.
            String[] buttonsLable =
            {
                vrts.shared.LocalizedConstants.BT_COPY, vrts.shared.LocalizedConstants.BT_CLOSE_TOKEN 
            };
            AttentionDialog dlg = new AttentionDialog(argumentSupplier.getFrame(), text, infoIcon, buttonsLable, LocalizedConstants.DG_REISSUE_TOKEN_SUCCESS);
            AttentionDialog.resizeDialog(dlg);
        
            dlg.setVisible(true);
            // Only the Copy button puts the token value on the system clipboard; Close leaves the
            // clipboard unchanged.
            if (dlg.getSelectedButtonIndex() == 0)
            {
                Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
                StringSelection strSel = new StringSelection(token.getTokenValue());
                clipboard.setContents(strSel, null);
            }
            // The token dialog is disposed whichever button was pressed, which ends the reissue
            // flow.
            createReissueTokenDialog.dispose();
        }

        /**
         * Logs a message only; token lists are never requested through this listener.
         */
        public void notifyTokensFetched(TokenEvent tokenEvent)
        {
            Debug.println("Control never comes here...");

        }
    }
}// End CertificateMgmtManager
