/*
 * Builds a two-tab panel, with the tabs along the bottom, that shows access history and audit
 * events. Menu, toolbar, popup, help, print and export requests all go to whichever tab is
 * selected. getDisplayComponent must run first, because the other methods dereference the tab pane
 * and panels it creates. getAppMenuBar creates the shared delegating actions and the refresh
 * action that getAppToolBar later wraps in buttons. stateChanged ties the refresh action's enabled
 * state to the selected tab and the logged-in user's authority, and fills the audit tab lazily on
 * its first selection.
 */
package vrts.nbu.admin.audit.securityevents;

import java.awt.Component;
import java.awt.GridBagLayout;
import java.awt.Window;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.print.PageFormat;

import javax.print.DocFlavor;
import javax.swing.ImageIcon;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import vrts.common.swing.ClearFilterDelegatingAction;
import vrts.common.swing.ColumnLayoutDelegatingAction;
import vrts.common.swing.FilterDelegatingAction;
import vrts.common.swing.FindDelegatingAction;
import vrts.common.swing.JVButton;
import vrts.common.swing.SizetoDataDelegatingAction;
import vrts.common.swing.SortDelegatingAction;
import vrts.common.utilities.CommonAbstractAction;
import vrts.common.utilities.CommonMenu;
import vrts.common.utilities.CommonTabbedPane;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbe.NBEMain;
import vrts.nbu.admin.AbstractParentNodeManager;
import vrts.nbu.admin.audit.LocalizedConstants;
import vrts.shared.server.HostConnectionsMgr;

/**
 * The Security Events main panel.
 *
 */

public class SecurityEventsManager implements LocalizedConstants, ChangeListener
{
	/*
	 * Indices for access history tab.
	 */
	private static int ACCESS_HISTORY_TAB                = 0;
	/*
	 * Indices for audit events tab.
	 */
	private static int AUDIT_EVENTS_TAB                  = 1;
	 
	 
	// Popup Components
    private RefreshAction refreshAction = null;
    
	/**
	 * Created lazily by getDisplayComponent; it stays null until then, so every method that reads
	 * the selected index depends on that call having happened.
	 */
	private CommonTabbedPane securityEventsTabs = null;
	private AccessHistoryPanel accessHistoryManager = null;
	private AuditEvents auditEvents = null;
	
	private UIArgumentSupplier argumentSupplier;
	
	private ColumnLayoutDelegatingAction columnLayoutDelegatingAction;
    private SortDelegatingAction sortDelegatingAction;
    private FindDelegatingAction findDelegatingAction;
    private FilterDelegatingAction filterDelegatingAction;
    private ClearFilterDelegatingAction clearFilterDelegatingAction;
    private SizetoDataDelegatingAction sizedataDelegatingAction;
    /**
     * Becomes true once the audit tab's placeholder has been replaced, so the replacement happens
     * a single time per manager.
     */
    private boolean auditEventsInitialized = false;
    
    public static final int NO_AUDIT_RECORD_FOUND = 9000;
    
	/**
	 * Constructor.
	 */
	public SecurityEventsManager(UIArgumentSupplier argumentSupplier)
	{
		this.argumentSupplier = argumentSupplier;
	}
	
	/**
	 * Get the display component.
	 */
	public Component getDisplayComponent()
	{
		// The null check makes repeated calls return the same pane, so the panels and the change
		// listener are created and registered only once.
		if( securityEventsTabs == null)
		{
			securityEventsTabs = new CommonTabbedPane();
			securityEventsTabs.setTabPlacement(SwingConstants.BOTTOM);
			securityEventsTabs.addChangeListener(this);
			
			accessHistoryManager = new AccessHistoryPanel(argumentSupplier);
			securityEventsTabs.addTab(ACCESS_HISTORY, accessHistoryManager.getDisplayComponent());
			// The tab index constants must match the order of the addTab calls: access history is
			// added first (0) and audit events second (1).
			securityEventsTabs.setIconAt(ACCESS_HISTORY_TAB, new ImageIcon(URL_GF_AccessHistoryTab));
			
			/*
			 *  The Audit events display component is put in place only when its tab
			 *  is first selected; until then an empty panel stands in.
			 */
			auditEvents = new AuditEvents(argumentSupplier);
			securityEventsTabs.addTab(AUDIT_EVENTS, new JPanel());
			securityEventsTabs.setIconAt(AUDIT_EVENTS_TAB, new ImageIcon(URL_GF_AuditEventsTab));
		}
		
		return securityEventsTabs;
	}
	
	public JMenuBar getAppMenuBar()
    {
        JMenuBar menuBar = new JMenuBar();
        // Every call rebuilds all delegating actions and re-registers them with both table panes,
        // replacing the previous instances. getAppToolBar must therefore be called after this so
        // its buttons wrap the current actions.
        configurePopupMenus();
        CommonMenu menu_View = new CommonMenu(MN_View);
        menu_View.add(refreshAction);
        menu_View.addSeparator();
        menu_View.add(AbstractParentNodeManager.createColumnMenu(columnLayoutDelegatingAction, sizedataDelegatingAction));
        menu_View.add(sortDelegatingAction);
        
        menu_View.addSeparator();
        menu_View.add(filterDelegatingAction);
        menu_View.add(clearFilterDelegatingAction);
        menuBar.add(menu_View);

        return menuBar;
    }

    /**
     * Configure the popup menus - Delegating actions.
     */
    private void configurePopupMenus()
    {
        // The same action instances go to both table panes through delegateActions, so a single
        // View menu item serves whichever table is showing.
        columnLayoutDelegatingAction = new ColumnLayoutDelegatingAction();

        sortDelegatingAction = new SortDelegatingAction();
        findDelegatingAction = new FindDelegatingAction();
        filterDelegatingAction = new FilterDelegatingAction();
        clearFilterDelegatingAction = new ClearFilterDelegatingAction();

        sizedataDelegatingAction = new SizetoDataDelegatingAction();
        
        refreshAction = new RefreshAction();
        // Access history can always be refreshed, but the audit tab is refreshable only for users
        // who pass hasAccessAuthority; stateChanged applies the same rule on each tab switch.
        if(securityEventsTabs.getSelectedIndex() == ACCESS_HISTORY_TAB)
        {
        	refreshAction.setEnabled(true);
        }
        else
        {
        	refreshAction.setEnabled(hasAccessAuthority());
        }
        
        // Both popups, the View menu and the toolbar button share this one refreshAction, so
        // enabling or disabling it affects all of them at once.
        accessHistoryManager.getTablePane().setCustomPopupMenuObjects(new Object[]
            {
                refreshAction
            });
        
        accessHistoryManager.getTablePane().delegateActions(findDelegatingAction,
        		columnLayoutDelegatingAction, sizedataDelegatingAction,
        		sortDelegatingAction, filterDelegatingAction, clearFilterDelegatingAction);
        
        auditEvents.getTablePane().setCustomPopupMenuObjects(new Object[]
                                                        {
                                                            refreshAction
                                                        });
        
        auditEvents.getTablePane().delegateActions(findDelegatingAction,
        		columnLayoutDelegatingAction, sizedataDelegatingAction,
        		sortDelegatingAction, filterDelegatingAction, clearFilterDelegatingAction);
        
    }

    public JToolBar getAppToolBar()
    {
        JToolBar toolBar = new JToolBar();
        toolBar.setFloatable(false);

        final JVButton m_toolBarButton_FILTER = JVButton.createToolBarButton(filterDelegatingAction);
        final JVButton m_toolBarButton_CLEAR_FILTER = JVButton.createToolBarButton(clearFilterDelegatingAction);
        m_toolBarButton_CLEAR_FILTER.setEnabled(false);
        toolBar.add(m_toolBarButton_FILTER);
        toolBar.add(m_toolBarButton_CLEAR_FILTER);

        toolBar.add(JVButton.createToolBarButton(refreshAction));

        return toolBar;
    }

	/**
	 * Show help for the displayed panel.
	 */
	public void showHelpTopic(String helpSet, Window window)
	{
		// Any other index, such as -1 when no tab is selected, shows no help.
		if(securityEventsTabs.getSelectedIndex() == ACCESS_HISTORY_TAB)
		{
			accessHistoryManager.showHelpTopic(helpSet, window);
		}
		else if(securityEventsTabs.getSelectedIndex() == AUDIT_EVENTS_TAB)
		{
			auditEvents.showHelpTopic(helpSet, window);
		}
	}
	
	/**
	 * called from ChangeListener interface.
	 */
	
	public void stateChanged(ChangeEvent e)
	{
		// refreshAction stays null until getAppMenuBar runs, so tab changes before that skip this
		// block and only update the toolbar actions and the lazy audit tab.
		if(refreshAction != null)
		{
			if(securityEventsTabs.getSelectedIndex() == ACCESS_HISTORY_TAB)
			{
				refreshAction.setEnabled(true);
			}
			else
			{
				refreshAction.setEnabled(hasAccessAuthority());
			}
		}
		// Runs on every tab change because print and export capability depends on the selected
		// tab; the casts require argumentSupplier to be an NBEMain.
		updateToolBarActions();
		// Authority is checked only on the first selection of the audit tab. For example, a user
		// without the admin, auth-alias or auth-admin-all role gets the message panel, the flag
		// becomes true, and later selections leave that panel in place.
		if(securityEventsTabs.getSelectedIndex() == AUDIT_EVENTS_TAB && !auditEventsInitialized)
		{
			if(hasAccessAuthority())
			{
				securityEventsTabs.setComponentAt(AUDIT_EVENTS_TAB, auditEvents.getDisplayComponent());
			}
			else
			{
				securityEventsTabs.setComponentAt(AUDIT_EVENTS_TAB, getNoAccessMsgPanel());
			}
			auditEventsInitialized = true;
		}
	}
	
	private void updateToolBarActions()
	{
		((NBEMain)argumentSupplier).updateExportAction();
		((NBEMain)argumentSupplier).updatePrintAction();
		((NBEMain)argumentSupplier).updatePrintPreviewAction();
	}
	
	/**
	 * Export related methods.
	 * 
	 */
	public Object getTarget()
	{
		// Returns this manager itself, as getExportSelection does, so print and export callers
		// come back to the methods below.
		return this;
	}
	/**
	 * Print related methods
	 */
	public boolean isPrintCapable()
	{
		return isPrintableOrExportable();
	}

	public DocFlavor getDocFlavor()
	{
		// The selected tab's table pane supplies the flavor; the result is null when no tab is
		// selected or the selected tab has no table pane.
		if(isAccessHistoryAccessible())
		{
			return accessHistoryManager.getTablePane().getDocFlavor();
		}
		else if(isAuditEventsAccessible())
		{
			return auditEvents.getTablePane().getDocFlavor();
		}
		
		return null;
	}

	public Object getPrintData(PageFormat userPageFormat)
	{
		if(isAccessHistoryAccessible())
		{
			return accessHistoryManager.getTablePane().getPrintData(userPageFormat);
		}
		else if(isAuditEventsAccessible())
		{
			return auditEvents.getTablePane().getPrintData(userPageFormat);
		}
		
		return null;
	}
	
    public boolean isExportable()
    {
    	return isPrintableOrExportable(); 
    }

    public Transferable getTransferable()
    {
		// The same selection rule as getDocFlavor applies, so only the visible table is exported.
		if(isAccessHistoryAccessible())
		{
			return accessHistoryManager.getTablePane().getTable().getTransferable();
		}
		else if(isAuditEventsAccessible())
		{
			return auditEvents.getTablePane().getTable().getTransferable();
		}
		
		return null;
    }

    public Object getExportSelection()
    {
        return this;
    }
    
	/**
	 * Check if the active panel is printable/exportable
	 */
	private boolean isPrintableOrExportable()
	{
		// True only when the selected tab is one of the two known tabs and that tab's table pane
		// is non-null.
		if(isAccessHistoryAccessible() || isAuditEventsAccessible())
		{
			return true;
		}
		
		return false;
	}

	/**
	 * Check if Access History panel is accessible
	 */
	private boolean isAccessHistoryAccessible()
	{
		// Because of short-circuiting, the table pane is queried only when its tab is the selected
		// one.
		return (securityEventsTabs.getSelectedIndex() == ACCESS_HISTORY_TAB
				&&  accessHistoryManager.getTablePane() != null);
	}
	
	/**
	 * Check if Audit Events panel is accessible
	 */
	private boolean isAuditEventsAccessible()
	{
		return (securityEventsTabs.getSelectedIndex() == AUDIT_EVENTS_TAB
				&& auditEvents.getTablePane() != null);
	}
	/*
	 * Only admin, auth alias or auth admin-all users may view audit records.
	 */
	private boolean hasAccessAuthority(){
		// True if the logged-in host connection reports any one of the three roles; the connection
		// is fetched again for each check.
		return HostConnectionsMgr.getInstance().getLoggedInHostConnection().isAdminUser() || HostConnectionsMgr.getInstance().getLoggedInHostConnection().isAuthAliasUser() || HostConnectionsMgr.getInstance().getLoggedInHostConnection().isAuthAdminAllUser();
	}
	/*
	 * this is to display the no access message to the user who doesn't have access rights
	 */
	private JPanel getNoAccessMsgPanel()
	{
	    // GridBagLayout with a single child and default constraints centers the label in the tab.
	    JPanel msgPanel = new JPanel( new GridBagLayout());
	    MultilineLabel mll = new MultilineLabel(LB_Access_Denied_Audit_Events,3,30);
	    msgPanel.add(mll);
	    return msgPanel;
	}
	// Popup Actions
    class RefreshAction extends CommonAbstractAction
    {
        public RefreshAction()
        {
            // The action starts enabled; configurePopupMenus and stateChanged then set its state
            // from the selected tab.
            super(vrts.shared.LocalizedConstants.MN_Refresh,new ImageIcon(vrts.nbu.LocalizedConstants.URL_Gs_Refresh));
            this.putValue(SHORT_DESCRIPTION,vrts.shared.LocalizedConstants.TT_Refresh);
            setEnabled( true);
        }

        public void actionPerformed(ActionEvent ae)
        {
        	// Reloads only the table of the selected tab; any other index does nothing.
        	if(securityEventsTabs.getSelectedIndex() == ACCESS_HISTORY_TAB)
        	{
        		accessHistoryManager.populateAccessHistoryTableData();
        	}
        	else if(securityEventsTabs.getSelectedIndex() == AUDIT_EVENTS_TAB)
        	{
        		auditEvents.populateAuditEventsTableData();
        	}
        }
    }
}
