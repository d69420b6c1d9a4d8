/*
 * Shows a filterable table of login access history for one server and fills it asynchronously. The
 * first getDisplayComponent call builds the table pane and model. It then asks the server's audit
 * delegate to fetch the history, passing a listener that later either loads the rows or clears
 * them and shows a dialog. The wait cursor set before the fetch is reset on every path: in either
 * listener callback, or when the fetch call throws. The title, with its row and selection counts,
 * is recomputed after each load and on each selection change.
 */
package vrts.nbu.admin.audit.securityevents;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Window;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.swing.ClearFilterDelegatingAction;
import vrts.common.swing.JVMultiViewPane;
import vrts.common.swing.JVTable;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIComponent;
import vrts.nbu.admin.audit.LocalizedConstants;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.audit.adapter.AccessHistoryModelEvent;
import vrts.nbu.admin.icache.audit.adapter.CertificateAlertsModelEvent;
import vrts.nbu.admin.icache.audit.adapter.IAuditDelegate;
import vrts.nbu.admin.icache.audit.adapter.IAuditModelListener;
import vrts.nbu.admin.icache.audit.dto.AccessHistoryDetails;
import vrts.nbu.admin.icache.audit.dto.AccessHistoryInfo;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;

public class AccessHistoryPanel extends UIComponent implements
	 	LocalizedConstants, vrts.nbe.LocalizedConstants  {
    
	private static final long serialVersionUID = 1L;
	private AccessHistoryTableModel tableModel = null;
    private JVMultiViewPane tablePane = null;
    private JPanel panel = null;
    private IAuditDelegate auditDelegate;
    private IAuditModelListener listener = null;
    private UIArgumentSupplier argumentSupplier = null;
    private ClearFilterDelegatingAction clearFilterAction;
    private JVTable table = null;

    /**
     * Only resolves the audit delegate for the supplier's subject and server. No Swing components
     * exist until getDisplayComponent runs, and the clear-filter action created here has no
     * delegate yet.
     */
    public AccessHistoryPanel(UIArgumentSupplier p_argumentSupplier) {
    		
			argumentSupplier = p_argumentSupplier;
			clearFilterAction = new ClearFilterDelegatingAction();
			auditDelegate = PortalControl.getServerPortal(argumentSupplier
					.getSubject(), argumentSupplier.getServerName())
					.getAuditDelegate();
		}
    
	/**
	 * Builds the panel and starts the fetch only on the first call; later calls return the same
	 * panel without fetching again.
	 */
	public Component getDisplayComponent() {
	if (panel == null) {
	    panel = getAccessHistoryPanel();
	    populateAccessHistoryTableData();
	}
	return panel;
    }

    /**
     * Needs tablePane and tableModel, which getAccessHistoryPanel creates, so it must run after
     * the panel is built. Each call installs a fresh listener. The wait cursor is reset here only
     * when fetchAccessHistory throws; otherwise the listener resets it.
     */
    public void populateAccessHistoryTableData() {

	listener = new AccessHistoryListener();
	try {
	    tablePane.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	    auditDelegate.fetchAccessHistory(listener);

	} catch (PortalException e) {
	    Debug.println("AccessHistoryPanel::populateAccessHistoryTableData"
		    + " Error in fetching access history data: " + e);	    
	    tablePane.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}
    }

    /**
     * Uses the model's full row count and the number of selected model rows; for example, 40 rows
     * with 3 selected give the title "40 Login Detail(s) (3 selected)".
     */
    public void setTableHeaderText() {
	String[] args = { String.valueOf(tableModel.getRowCount()),
		String.valueOf(table.getSelectedDataModelRows().length) };
	tablePane.setTableTitleText(SharedUtil.format(Tabel_Title_Access_History,args));
    }

    private JPanel getAccessHistoryPanel() {
	JPanel panel = new JPanel(new BorderLayout());
	tableModel = new AccessHistoryTableModel();
	tablePane = new JVMultiViewPane(tableModel);
	tablePane.addFilterToTable();
	// Points the action created in the constructor at this pane's clear-filter action, so callers
	// that got it earlier from getCleatFilterAction now act on this table.
	clearFilterAction.setDelegate(tablePane.getClearFilterAction());
	table = getTablePane().getTable();
	// Keeps the selected count in the title current as the user selects rows.
	table.addListSelectionListener(new ListSelectionListener() {
            	@Override
            	public void valueChanged(ListSelectionEvent arg0) {
		    setTableHeaderText();
		}
	});
	panel.add(tablePane, BorderLayout.CENTER);
	return panel;
    }

    public ClearFilterDelegatingAction getCleatFilterAction() {
	return clearFilterAction;
    }

    public JVMultiViewPane getTablePane() {
	return tablePane;
    }

	public void showHelpTopic(String helpSet, Window window) {
	Util.showHelpTopic(helpSet, "HEIDD_ACCESS_HISTORY", window);
    }

    /**
     * Receives the delegate's callbacks for the fetch started in populateAccessHistoryTableData
     * and updates the table, cursor and title from them.
     */
    private class AccessHistoryListener implements IAuditModelListener {

	@Override
	public void portalException(PortalExceptionEvent e) {
	    // Empties the table before the dialog opens, so older rows are not left showing beside the
	    // error.
	    clearTableData();
	    tablePane.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	    Debug.println("AccessHistoryListener#portalException Error in " +
			"fetching login access history: " + e);
	    // Status code 9000 gets an information dialog and 57 gets an OK dialog with a help topic;
	    // any other code gets a warning. Each dialog shows the exception's own message.
	    if ( e.getPortalException().getStatusCode() != 9000) {
		 if ( e.getPortalException().getStatusCode() == 57) {
			AttentionDialog.showOkHelpDialog(argumentSupplier.getFrame(), e
				.getPortalException().getMessage(), 
				LocalizedConstants.ACCESS_HISTORY, 
				2,
				0, 
				"HEIDD_NBWMC_IS_DOWN");
		 } else {
	    AttentionDialog.showMessageDialog(argumentSupplier.getFrame(), e
		    .getPortalException().getMessage(), 
		 			LocalizedConstants.ACCESS_HISTORY,
		    JOptionPane.WARNING_MESSAGE);
		 }
	    } else {
	    	AttentionDialog.showMessageDialog(argumentSupplier.getFrame(), e
	    		    .getPortalException().getMessage(), 
	    		 			LocalizedConstants.ACCESS_HISTORY,
	    		    JOptionPane.INFORMATION_MESSAGE);
	     }
	}
	
	@Override
	public void accessHistoryFetched(AccessHistoryModelEvent event) {
	    AccessHistoryInfo loginHistory = event.getLoginHistory();
	    // The cast requires the details list to be an ArrayList; any other list type throws a
	    // ClassCastException.
	    updateTableData((ArrayList<AccessHistoryDetails>) loginHistory
		    .getAccessHistoryDetails());
	    // The truncation icon and its message are added only when the server reports that it
	    // returned a limited set of records.
	    if (loginHistory.isDataTruncated())
	    	tablePane.addIconToTableTitle(new ImageIcon(
			    LocalizedConstants.URL_PNG_Data_Truncated),
		    		LocalizedConstants.Data_Truncated_Msg);
	    // Runs after the data is set, so the title counts the new rows.
	    setTableHeaderText();
	    tablePane.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}

	@Override
	public void certificateEventsFetched(CertificateAlertsModelEvent event) {
	    // This listener serves only the access history fetch, so this callback does nothing but
	    // log.
	    Debug.println("Control never comes here...");
	}
    }

    private void updateTableData(ArrayList<AccessHistoryDetails> detailsList) {
	tableModel.setData(detailsList);
    }

    private void clearTableData() {
	tableModel.clearTableData();
    }
}
