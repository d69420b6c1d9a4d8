/*
 * Shows token alerts fetched from a server's audit delegate in a filterable, single-selection
 * table. getDisplayComponent builds the table once and starts the first fetch.
 * populateTokenAltersTableData starts each fetch with a new TokenAlertsListener, whose callbacks
 * fill or clear the table, update the title and restore the cursor. The clear-filter action exists
 * from construction but is linked to the table's own action only once the table is built, so
 * callers can hold it earlier. Activating a table row opens a detail dialog for the selected
 * alert.
 */
package vrts.nbu.admin.audit.securityevents;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.PageFormat;
import java.util.ArrayList;

import javax.print.DocFlavor;
import javax.swing.ImageIcon;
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
import vrts.nbu.admin.icache.audit.dto.CertificateAlertDetails;
import vrts.nbu.admin.icache.audit.dto.CertificateAlertsInfo;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;
import vrts.shared.utilities.framework.FrameworkConstants;

public class TokenAlertsPanel extends UIComponent implements LocalizedConstants,
        FrameworkConstants, ActionListener {

    private static final long serialVersionUID = 1L;
    private CertificateTokenAlertsTableModel tableModel;
	/**
	 * Null until getDisplayComponent builds the panel. SecurityEventsManager treats a null pane as
	 * nothing to print or export.
	 */
	private JVMultiViewPane tablePane;
	private JPanel panel = null;
	private IAuditDelegate auditDelegate;
	/**
	 * Replaced on every fetch, so it refers to the listener of the latest request.
	 */
	private IAuditModelListener listener = null;
    private final UIArgumentSupplier argumentSupplier;
    private JVTable table;
    private ClearFilterDelegatingAction clearFilterAction;

    /**
     * Constructor for TokenAlertsPanel.
     *
     * @param argumentSupplier
     */
    public TokenAlertsPanel(final UIArgumentSupplier argumentSupplier) {
        this.argumentSupplier = argumentSupplier;
        clearFilterAction = new ClearFilterDelegatingAction();
        // The delegate is bound to the subject and server name available at construction, and
        // every fetch from this panel goes through it.
        auditDelegate = PortalControl.getServerPortal(
        		argumentSupplier.getSubject(),
        		argumentSupplier.getServerName()).getAuditDelegate();
    }

    /**
     * Method getDisplayComponent.
     * @return JPanel
     */
    public JPanel getDisplayComponent() {
     	// Built and populated once. Later calls return the same panel without refetching, so new
     	// data comes only through populateTokenAltersTableData.
     	if (panel == null) {
    		panel =  getTokenAlertsPanel();
    		populateTokenAltersTableData();
     	}
        return panel;
    }

    /**
     * Method getTokenAlertsPanel.
     * @return JPanel
     */
    private JPanel getTokenAlertsPanel() {
    	JPanel panel = new JPanel(new BorderLayout());
    	tableModel = new CertificateTokenAlertsTableModel();
    	tablePane = new JVMultiViewPane(tableModel);
    	tablePane.addFilterToTable();
    	// The delegating action created in the constructor now forwards to the pane's own
    	// clear-filter action, so toolbar buttons built from it earlier start acting on this
    	// table.
    	clearFilterAction.setDelegate(
    				tablePane.getClearFilterAction());
    	table = tablePane.getTable();
    	table.addListSelectionListener(new ListSelectionListener() {

            /* (non-Javadoc)
             * @see javax.swing.event.ListSelectionListener#valueChanged(javax.swing.event.ListSelectionEvent)
             */
            public void valueChanged(ListSelectionEvent arg0) {
                // Keeps the selected-row count in the title current.
                setTableHeaderText();
            }
        });
    	// Single selection matches getSelectedRow, which reads only the first selected object.
    	table.setMultipleSelectionAllowed(false);
    	table.addActionListener(this);

    	panel.add(tablePane, BorderLayout.CENTER);

		return panel;
	}

    /**
     * Method getTablePane.
     * @return JVMultiViewPane
     */
    public JVMultiViewPane getTablePane() {
		return tablePane;
	}

    /**
     * Method getCleatFilterAction.
     * @return ClearFilterDelegatingAction
     */
	public ClearFilterDelegatingAction getCleatFilterAction() {
    	return clearFilterAction;
    }

	/**
     * Method showHelpTopic.
     * @param helpSet
     * @param window
     */
	public void showHelpTopic(String helpSet, Window window) {
    	Util.showHelpTopic(helpSet, "HEIDD_TOKEN_ALERTS", window);
    }


	/**
     * Method populateTokenAltersTableData.
     */
    public void populateTokenAltersTableData() {
    	// Uses the table pane, so this can only run after getDisplayComponent has built it.
    	listener = new TokenAlertsListener();
    	try {
    		// The wait cursor stays until a listener callback restores it. The catch block
    		// restores it when the request itself throws.
    		tablePane.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    		auditDelegate.fetchTokenAlerts(listener);

		} catch (PortalException e) {
			Debug.println("TokenAlertsPanel::populateTokenAltersTableData "+
									"Error in fetching audit data: "+e);
			tablePane.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
    }

    /**
     * Method setTableHeaderText.
     */
    public void setTableHeaderText() {
        // The title arguments are the model's row count and the number of selected rows. With 25
        // alerts and one selected, args is {"25", "1"} for the Table_Title_Token_Events pattern.
        String[] args = { String.valueOf(tableModel.getRowCount()),
                String.valueOf(table.getSelectedDataModelRows().length) };
        tablePane.setTableTitleText(SharedUtil.format(
                                Table_Title_Token_Events, args));
    }

    /**
     * Method getSelectedRow.
     * @return CertificateAlertDetails
     */
    private CertificateAlertDetails getSelectedRow() {
        final JVTable table = getTablePane().getTable();

        // If no row is selected
        if (table.getSelectedRowCount() <= 0) {
            return null;
        }
        final Object[] selectedObjs = table.getSelectedRowObjects();
        if (selectedObjs != null && selectedObjs.length > 0) {
            // Token alerts use the same CertificateAlertDetails row type as certificate alerts.
            return (CertificateAlertDetails) selectedObjs[0];
        }
        return null;
    }

    /**
     * Method getTarget.
     * @return Object
     */
    public Object getTarget() {
        return this;
    }

    /************** Print Functions **********************/
    /**
     * Method isPrintCapable.
     * @return boolean
     */
    public boolean isPrintCapable() {
        return true;
    }

    /**
     * Method getDocFlavor.
     * @return DocFlavor
     */
    public DocFlavor getDocFlavor() {
        return getTablePane().getDocFlavor();
    }

    /**
     * Method getPrintData.
     * @param userPageFormat
     * @return Object
     */
    public Object getPrintData(PageFormat userPageFormat) {
        return getTablePane().getPrintData(userPageFormat);
    }

    /** -----------------------------------------------------------
     *  Update the data in the table
     * ------------------------------------------------------------
     */

    /**
     * Method updateTableData.
     * @param detailsList
     */
    private void updateTableData(ArrayList <CertificateAlertDetails> detailsList) {
       // Replaces the model's rows with the fetched list.
       tableModel.setData(detailsList);
    }

    /**
     * Method clearTableData.
     */
    private void clearTableData() {
    	tableModel.clearTableData();
     }

    /* (non-Javadoc)
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    public void actionPerformed(ActionEvent e) {
        // Opens the certificate alert detail dialog for the selected token alert, parented to the
        // application frame.
        CertAlertsDetailDialog detailsDialog = new CertAlertsDetailDialog(
        										argumentSupplier.getFrame(),
        										getSelectedRow());
        detailsDialog.setVisible(true);
    }

    /**
     * Listener for the results of fetching token alerts.
     */
    private class TokenAlertsListener implements IAuditModelListener {

        /* (non-Javadoc)
         * @see vrts.nbu.admin.icache.audit.adapter.IAuditModelListener#portalException(vrts.nbu.admin.icache.PortalExceptionEvent)
         */
        public void portalException(PortalExceptionEvent e) {
        	// On failure the old rows are cleared first, so earlier results are not left in the
        	// table next to the error.
        	clearTableData();
        	tablePane.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    		Debug.println("TokenAlertsListener::portalException " +
    					"Error in fetching token events: " + e);
    		// NO_AUDIT_RECORD_FOUND means the fetch found nothing, and it is shown with a
    		// different dialog kind than other errors. Both cases show the exception's message
    		// under the token events title.
    		if(e.getPortalException().getStatusCode() != SecurityEventsManager.NO_AUDIT_RECORD_FOUND) {
	        	AttentionDialog.showMessageDialog(argumentSupplier.getFrame(),
								e.getPortalException().getMessage(),
							    LocalizedConstants.TOKEN_EVENTS,
						        2);
    		} else {
	        	AttentionDialog.showMessageDialog(argumentSupplier.getFrame(),
	        			e.getPortalException().getMessage(),
		                LocalizedConstants.TOKEN_EVENTS,
		                1);
    		}
        }

        /* (non-Javadoc)
         * @see vrts.nbu.admin.icache.audit.adapter.IAuditModelListener#certificateEventsFetched(vrts.nbu.admin.icache.audit.adapter.CertificateAlertsModelEvent)
         */
        public void certificateEventsFetched(CertificateAlertsModelEvent event) {
        	// Token results arrive through the certificate alerts event, so the list is read with
        	// getCertOrTokenAlerts and cast to ArrayList for the table model.
        	CertificateAlertsInfo tokenList = event.getCertOrTokenAlerts();

            updateTableData((ArrayList<CertificateAlertDetails>)tokenList.
    				getCertificateAlertsList());
    		// When the server returned only part of the data, an icon with the truncation message
    		// is added to the table title.
    		if( tokenList.isDataTruncated() ) {
    			tablePane.addIconToTableTitle(
    					new ImageIcon(LocalizedConstants.URL_PNG_Data_Truncated),
    					LocalizedConstants.Data_Truncated_Msg);
    		}
    		// Runs after setData so the title's row count reflects the new rows.
    		setTableHeaderText();
    		tablePane.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
        /* (non-Javadoc)
         * @see vrts.nbu.admin.icache.audit.adapter.IAuditModelListener#accessHistoryFetched(vrts.nbu.admin.icache.audit.adapter.AccessHistoryModelEvent)
         */
        public void accessHistoryFetched(AccessHistoryModelEvent event) {
            Debug.println("Control never comes here...");
        }
    }
}
