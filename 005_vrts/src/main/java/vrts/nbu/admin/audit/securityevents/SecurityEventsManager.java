/*
 * Builds the security events screen as a tabbed pane with three tabs (access history, certificate
 * alerts, token alerts). Menu, toolbar, help, refresh, print and export requests go to the panel
 * of the selected tab. getDisplayComponent must run first, because the other methods read the pane
 * and panel fields it sets. getAppMenuBar creates the refresh action that the toolbar and the
 * table popups share. The certificate and token tabs start as empty placeholders, and stateChanged
 * fills each one on its first selection with either the real panel or an access-denied message,
 * depending on the logged-in user's roles.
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

import vrts.common.swing.JVButton;
import vrts.common.utilities.CommonAbstractAction;
import vrts.common.utilities.CommonMenu;
import vrts.common.utilities.CommonTabbedPane;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbe.NBEMain;
import vrts.nbu.admin.audit.LocalizedConstants;
import vrts.shared.server.HostConnectionsMgr;

/**
 * This class contains the security events UI.
 */
public class SecurityEventsManager implements LocalizedConstants, ChangeListener {

	/**
	 * Tab indexes that must match the order of the addTab calls in getDisplayComponent, since
	 * every dispatch compares them with getSelectedIndex.
	 */
	private static int ACCESS_HISTORY_TAB = 0;
	private static int CERTIFICATE_ALERTS_TAB = 1;
	private static int TOKEN_ALERTS_TAB = 2;

    /**
     * Created by getAppMenuBar and shared by the Actions menu, the toolbar refresh button and each
     * table's popup menu, so one instance refreshes whichever tab is selected.
     */
    private RefreshAction refreshAction = null;

    /**
     * The tabbed pane to display the different audit events.
     */
    private CommonTabbedPane securityEventsTabs = null;
    private AccessHistoryPanel accessHistoryManager = null;
    private CertificateAlertsPanel certificateAlertsManager = null;
    private TokenAlertsPanel tokenAlertsManager = null;
    private final UIArgumentSupplier argumentSupplier;
      /**
       * The single clear-filter toolbar button. stateChanged swaps its action to the selected
       * tab's clear-filter action instead of rebuilding the toolbar.
       */
      private JVButton m_toolBarButton_CLEAR_FILTER = null;
 	/**
 	 * Set on the first selection of the certificate or token tab, so the placeholder is replaced
 	 * and the access check is made only once per manager.
 	 */
 	private boolean certAlertsInitialized = false;
 	private boolean tokenAlertsInitialized = false;

    /* Status code reported when no audit record is found. */
    public static final int NO_AUDIT_RECORD_FOUND = 9000;

    /**
     * Constructor
     * @param argumentSupplier
     */
    public SecurityEventsManager(final UIArgumentSupplier argumentSupplier) {
        this.argumentSupplier = argumentSupplier;
    }

    /**
     * Returns the display panel.
     * @return  Component
     */
    public Component getDisplayComponent() {
        // Built lazily on the first call; later calls return the same pane.
        if (securityEventsTabs == null) {
            securityEventsTabs = new CommonTabbedPane();
            securityEventsTabs.setTabPlacement(SwingConstants.BOTTOM);
            // The listener is added before the tabs, so stateChanged can already run while tabs
            // are added, before any toolbar button exists.
            securityEventsTabs.addChangeListener(this);
            accessHistoryManager = new AccessHistoryPanel(argumentSupplier);
            securityEventsTabs.addTab(ACCESS_HISTORY,
            		accessHistoryManager.getDisplayComponent());

            // The certificate and token panels are created here, but their components are not
            // requested yet. Plain JPanels stand in until stateChanged swaps the real components
            // in, which defers building the token table and its first fetch until that tab is
            // opened.
            certificateAlertsManager = new CertificateAlertsPanel(argumentSupplier);
            securityEventsTabs.addTab(CERTIFICATE_EVENTS, new JPanel());

            tokenAlertsManager = new TokenAlertsPanel(argumentSupplier);
            securityEventsTabs.addTab(TOKEN_EVENTS, new JPanel());
        }
        return securityEventsTabs;
    }
    /**
     * Returns the application menubar
     * @return JMenuBar
     */
    public JMenuBar getAppMenuBar() {
    	JMenuBar menuBar = new JMenuBar();

    	// Needs getDisplayComponent to have run, because the access history table pane receives
    	// this action as its popup menu entry.
    	refreshAction = new RefreshAction();
    	accessHistoryManager.getTablePane().setCustomPopupMenuObjects(new Object[] {refreshAction});

        CommonMenu menu_action = new
                CommonMenu(MN_Actions);
        menu_action.add(refreshAction);
        menuBar.add(menu_action);

        return menuBar;
    }
    /**
     * Returns the application toolbar
     * @return JToolBar
     */
    public JToolBar getAppToolBar() {
        JToolBar toolBar = new JToolBar();
        toolBar.setFloatable(false);

    	// The clear-filter button starts with the action of the tab selected now; later tab
    	// switches change only its action, in stateChanged.
    	if( securityEventsTabs.getSelectedIndex() == ACCESS_HISTORY_TAB ) {
    		m_toolBarButton_CLEAR_FILTER = JVButton.createToolBarButton(accessHistoryManager.getCleatFilterAction());
    	}else if( securityEventsTabs.getSelectedIndex() == CERTIFICATE_ALERTS_TAB ) {
    		m_toolBarButton_CLEAR_FILTER = JVButton.createToolBarButton(certificateAlertsManager.getCleatFilterAction());
    	} else if( securityEventsTabs.getSelectedIndex() == TOKEN_ALERTS_TAB ){
    		m_toolBarButton_CLEAR_FILTER = JVButton.createToolBarButton(tokenAlertsManager.getCleatFilterAction());
    	}
         toolBar.add(m_toolBarButton_CLEAR_FILTER);
         // The refresh button reuses the action created in getAppMenuBar, so that method is
         // expected to run before this one.
         toolBar.add(JVButton.createToolBarButton(refreshAction));
       return toolBar;
    }

    /**
     * Displays the help topic based on selected tab.
     * @param helpSet
     * @param window
     */
    public void showHelpTopic(String helpSet, Window window) {
    	if(securityEventsTabs.getSelectedIndex() == ACCESS_HISTORY_TAB ) {
        	accessHistoryManager.showHelpTopic(helpSet, window);
    	} else if(securityEventsTabs.getSelectedIndex() == CERTIFICATE_ALERTS_TAB) {
        	certificateAlertsManager.showHelpTopic(helpSet, window);
    	} else if(securityEventsTabs.getSelectedIndex() == TOKEN_ALERTS_TAB) {
        	tokenAlertsManager.showHelpTopic(helpSet, window);
    	}
    }

    /**
     * Updates specific button Toolbar.
     */
    public void stateChanged(ChangeEvent e) {
    	// Runs on every tab change. The main window's export, print and preview actions are
    	// re-evaluated first, since isPrintCapable and isExportable depend on the selected tab.
    	updateToolBarActions();
    	if( securityEventsTabs.getSelectedIndex() == CERTIFICATE_ALERTS_TAB) {
    		// On the first visit only, users without authority get a message panel in place of the
    		// table. The popup refresh entry is attached only when the real table exists.
    		if (!certAlertsInitialized) {
				if(hasAccessAuthority()) {
					securityEventsTabs.setComponentAt(CERTIFICATE_ALERTS_TAB, certificateAlertsManager.getDisplayComponent());
					certificateAlertsManager.getTablePane().setCustomPopupMenuObjects(new Object[] {refreshAction});
				} else {
					securityEventsTabs.setComponentAt(CERTIFICATE_ALERTS_TAB, getNoAccessMsgPanel());
				}
    		}
    		// Set even when access was denied, so the message panel stays and the role check is
    		// not repeated on later visits.
    		certAlertsInitialized = true;


			if( certificateAlertsManager.getCleatFilterAction() != null  ) {
				m_toolBarButton_CLEAR_FILTER.
					setAction(certificateAlertsManager.getCleatFilterAction());
			}
    	}else if( securityEventsTabs.getSelectedIndex() == TOKEN_ALERTS_TAB) {
    		if (!tokenAlertsInitialized ) {
				if(hasAccessAuthority()) {
					securityEventsTabs.setComponentAt(TOKEN_ALERTS_TAB, tokenAlertsManager.getDisplayComponent());
					tokenAlertsManager.getTablePane().setCustomPopupMenuObjects(new Object[] {refreshAction});
				}
				else {
					securityEventsTabs.setComponentAt(TOKEN_ALERTS_TAB, getNoAccessMsgPanel());
				}
			}
    		tokenAlertsInitialized = true;

			if( tokenAlertsManager.getCleatFilterAction() != null  ) {
			m_toolBarButton_CLEAR_FILTER.
					setAction(tokenAlertsManager.getCleatFilterAction());
			}
    	}
    	else if( m_toolBarButton_CLEAR_FILTER != null ){
    		m_toolBarButton_CLEAR_FILTER.
				setAction(accessHistoryManager.getCleatFilterAction());
       }
    }

    /**
     * Reset the actions on the toolbar based on the state of the app.
     */
    private void updateToolBarActions() {
        ((NBEMain)argumentSupplier).updateExportAction();
        ((NBEMain)argumentSupplier).updatePrintAction();
        ((NBEMain)argumentSupplier).updatePrintPreviewAction();
    }

    public Object getTarget() {
        return this;
    }

    /**************** Print Functions **************************/
    public boolean isPrintCapable() {
        return isPrintableOrExportable();
    }

    /**
     * Print and export follow one rule: use the selected tab's table pane, but only if that pane
     * exists. For example, with the token tab selected for a user without authority, the token
     * panel was never built, its pane is null, and this returns null.
     */
    public DocFlavor getDocFlavor() {
        if (isAccessHistoryAccessible()) {
            return accessHistoryManager.getTablePane().getDocFlavor();
        } else if(isCertEventsAccessible()) {
            return certificateAlertsManager.getTablePane().getDocFlavor();
        } else if(isTokenEventsAccessible()) {
            return tokenAlertsManager.getTablePane().getDocFlavor();
        }
        return null;
    }

    public Object getPrintData(PageFormat userPageFormat) {
        if (isAccessHistoryAccessible()) {
            return accessHistoryManager.getTablePane().getPrintData(userPageFormat);
        } else if(isCertEventsAccessible()) {
            return certificateAlertsManager.getTablePane().getPrintData(userPageFormat);
        } else if(isTokenEventsAccessible()) {
            return tokenAlertsManager.getTablePane().getPrintData(userPageFormat);
        }
        return null;
    }

    /*************** Export/Import Functions *********************/
    public boolean isExportable() {
        return isPrintableOrExportable();
    }

    public Transferable getTransferable() {
        if (isAccessHistoryAccessible()) {
            return accessHistoryManager.getTablePane().getTable().getTransferable();
        } else if (isCertEventsAccessible()) {
            return certificateAlertsManager.getTablePane().getTable().getTransferable();
        } else if (isTokenEventsAccessible()) {
            return tokenAlertsManager.getTablePane().getTable().getTransferable();
        }

        return null;
    }

    public Object getExportSelection() {
        return this;
    }

    /**
     * The tabbed pane and the respective table has to be populated to support
     * print and export
     */
    private boolean isPrintableOrExportable() {

        // True exactly when the selected tab has a table pane. Backs both isPrintCapable and
        // isExportable.
        if (isAccessHistoryAccessible() || isCertEventsAccessible() || isTokenEventsAccessible()) {
            return true;
        } else {
            return false;
        }
    }
    
    private boolean isAccessHistoryAccessible() {
    	return (securityEventsTabs.getSelectedIndex() == ACCESS_HISTORY_TAB)
				&& (accessHistoryManager.getTablePane() != null);
   }
    
    private boolean isCertEventsAccessible() {
    	return (securityEventsTabs.getSelectedIndex() == CERTIFICATE_ALERTS_TAB)
				&& (certificateAlertsManager.getTablePane() != null);
    }
    
    private boolean isTokenEventsAccessible() {
    	return (securityEventsTabs.getSelectedIndex()== TOKEN_ALERTS_TAB)
				&& (tokenAlertsManager.getTablePane() != null);
    }

    /**
     * Checks if the logged-in user is an admin, auth alias or
     * auth admin-all user.
     */
    private boolean hasAccessAuthority() {
    	// Any one of the three roles on the logged-in host connection is enough; the connection is
    	// looked up again for each role.
    	return (HostConnectionsMgr.getInstance().getLoggedInHostConnection().isAdminUser()
    			|| HostConnectionsMgr.getInstance().getLoggedInHostConnection().isAuthAliasUser()
    			|| HostConnectionsMgr.getInstance().getLoggedInHostConnection().isAuthAdminAllUser());
	}

    private JPanel getNoAccessMsgPanel() {
    	JPanel msgPanel_ = new JPanel(new GridBagLayout());

    	// Only called from the certificate and token branches of stateChanged, so any index other
    	// than the certificate tab means the token tab.
    	String msg = (securityEventsTabs.getSelectedIndex() == CERTIFICATE_ALERTS_TAB)
							? LB_Access_Denied_Cert : LB_Access_Denied_Token;

    	MultilineLabel mll = new MultilineLabel(msg,
				3, 30);
		msgPanel_.add(mll);

		return msgPanel_;
    }

    /**
     * RefreshAction class
     */
    class RefreshAction extends CommonAbstractAction {

        public RefreshAction() {
            super(vrts.shared.LocalizedConstants.MN_Refresh,
            		new ImageIcon(vrts.nbu.LocalizedConstants.URL_Gs_Refresh));
            putValue(SHORT_DESCRIPTION, vrts.shared.LocalizedConstants.TT_Refresh);
            setEnabled(true);
        }

        public void actionPerformed(ActionEvent ae) {
            // Refreshing access history needs no role check. The certificate and token tabs
            // refetch only for users with authority, matching the message panel they got on first
            // selection.
            if (securityEventsTabs.getSelectedIndex() == ACCESS_HISTORY_TAB) {
            	accessHistoryManager.populateAccessHistoryTableData();
            } else if (securityEventsTabs.getSelectedIndex() == CERTIFICATE_ALERTS_TAB) {
            	if(hasAccessAuthority()) {
            		certificateAlertsManager.populateCertificateAltersTableData();
            	}
            } else if (securityEventsTabs.getSelectedIndex() == TOKEN_ALERTS_TAB) {
            	if(hasAccessAuthority()) {
            		tokenAlertsManager.populateTokenAltersTableData();
            	}
            }
        }
    }
}
