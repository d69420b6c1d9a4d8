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
import vrts.nbu.admin.icache.audit.dto.CertificateAlertDetails;
import vrts.nbu.admin.icache.audit.dto.CertificateAlertsInfo;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;
import vrts.shared.utilities.framework.FrameworkConstants;

/**
 * Container panel for the certificate alerts table.
 */
public class CertificateAlertsPanel
    extends UIComponent
    implements LocalizedConstants, FrameworkConstants, ActionListener {

    private static final long serialVersionUID = 1L;

    private CertificateTokenAlertsTableModel tableModel;

    private JVMultiViewPane tablePane;

    private JPanel panel = null;
    
    private IAuditDelegate auditDelegate;
    
    private IAuditModelListener listener = null;
    
    private final UIArgumentSupplier argumentSupplier;
    
    private JVTable table;
    
    private ClearFilterDelegatingAction clearFilterAction;


    
    /**
     * Constructs a new panel for the certificate alerts table
     */
    public CertificateAlertsPanel(UIArgumentSupplier argumentSupplier) {
    	this.argumentSupplier = argumentSupplier;
    	clearFilterAction = new ClearFilterDelegatingAction();
    	// The delegate is bound to the subject and server name supplied at construction. Later
    	// changes in the supplier are not read again.
    	this.auditDelegate = PortalControl.getServerPortal(argumentSupplier.getSubject(), argumentSupplier.getServerName())
        .getAuditDelegate();
    	
    }


	/**
     * Gets the display component for this UIComponent.
     *
     * @return the Swing visual component
     */
    public JPanel getDisplayComponent() {
        // The panel is built once. The first call creates the table and starts the only fetch;
        // later calls return the same panel without fetching again.
        if (panel == null) {
        		panel = getCertificateAlertsPanel();
        		// Must follow getCertificateAlertsPanel, which creates the tablePane and
        		// tableModel that the fetch and its listener use.
        		populateCertificateAltersTableData();
        }
        return panel;
    }

    	/**
     * Creates the Panel for the main table
     * <p>
     * This panel contains the main JVTable used for displaying
     * the certificate alerts
     * </p>     
     */
    private JPanel getCertificateAlertsPanel() {
    	JPanel panel = new JPanel(new BorderLayout());
		
    	tableModel = new CertificateTokenAlertsTableModel();
		tablePane = new JVMultiViewPane(tableModel);
		tablePane.addFilterToTable();
		// The clear-filter action can be handed out before the pane exists. From here on it
		// forwards to the pane's own clear-filter action.
		clearFilterAction.setDelegate(tablePane.getClearFilterAction());
		
		table = tablePane.getTable();
		
		table.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent arg0) {
            	// Keeps the title's selected-row count in step with the selection.
            	setTableHeaderText();
            }
        });
		// With single selection, getSelectedRow's use of the first selected object covers the
		// whole selection.
		table.setMultipleSelectionAllowed(false);
		// Table action events open the detail dialog through actionPerformed.
		table.addActionListener(this);
		panel.add(tablePane, BorderLayout.CENTER);
    
    	return panel;
    }
    
    
    /**
     * Returns the multi-view pane that is being displayed with the table
     *
     * @return the multi-view pane used in displaying the table
     */
    public JVMultiViewPane getTablePane() {
        return tablePane;
    }
    
    /**
     * Gets action that can be used to clear the current filter
     *
     * @return the action that clears the current filter
     */
    public ClearFilterDelegatingAction getCleatFilterAction() {
        return clearFilterAction;
    }
    
    /** 
     * This method provides UIComponents with the ability to display their own
     * help without relying on the 'default' anchor mechanism provided by 
     * the top level help.
     * 
     * To go into help, a UIComponent must provide a helpSet (file containing the
     * table of contents and mapping to help topics) and a window (used to load
     * the help and set its location relative to that window). The following is an
     * example of how this method could be implemented in the UIComponent's 
     * implementation.
     *
     * <pre>
     * <code>
     * UIComponent implements showHelpTopic(Window w)
     * {
     *      Util.showHelpTopic(helpSetName, topic, w);
     * }
     * </code>
     * </pre>
     * 
     * <b> Note: <b> A UIComponent need not implement this method. If it provides
     *               the help itself, then help will no longer be provided by the
     *               main help system.
     *
     * @param helpSet the help set to show the topic from
     * @param window the window that is requesting us to load the help. This is 
     *        the current, active window.
     */
    
    public void showHelpTopic(String helpSet, Window window) {
    		Util.showHelpTopic(
    				helpSet, 
    				"HEIDD_CERT_ALERTS", 
    				window);
    }
    
    public void populateCertificateAltersTableData() {
    		// A new listener is created on each call. The wait cursor set next is reset either
    		// below, on an immediate PortalException, or in the listener once the fetch reports
    		// back.
    		listener = new CertificateAlertsListener();
		try {
			tablePane.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			auditDelegate.fetchCertificateAlerts(listener);
		} catch (PortalException e) {
			Debug.println("CertificateAlertsPanel::populateCertificateAltersTableData Error in fetching audit data: " + e);
			tablePane.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
    }
    
    public void setTableHeaderText() {
    		// Arguments go in this order: {row count, selected row count}. For example, 120 rows
    		// with one selected gives {"120", "1"}.
    		String[] args = { String.valueOf(tableModel.getRowCount()),
    				String.valueOf(
    						table.getSelectedDataModelRows().length)};
 		
    	tablePane.setTableTitleText(SharedUtil.format(Table_Title_Cert_Events,
    			args)); 		
    }
    
    /**
	 * Returns the selected record in the certificate alerts table.
	 * 
	 * @return the selected alert details, or null if nothing is selected
	 */
    	private CertificateAlertDetails getSelectedRow()
	{
		JVTable table = getTablePane().getTable();
		// Returns null when nothing is selected or when no row objects come back.
		if (table.getSelectedRowCount() <= 0)
		{
			return null;
		}
		Object[] selectedObjs = table.getSelectedRowObjects();
		if (selectedObjs != null && selectedObjs.length > 0) {
			return (CertificateAlertDetails)selectedObjs[0];
		}
		else return null;
	}
    
    public Object getTarget() {
        return this;
    } // getTarget
    
    
    public boolean isPrintCapable() {
        return true;
    } // isPrintCapable
    
    
    public DocFlavor getDocFlavor() {
        return getTablePane().getDocFlavor();
    } // getDocFlavor
    
    
    public Object getPrintData(PageFormat userPageFormat) {
        Object retVal = getTablePane().getPrintData(userPageFormat);
        
        return retVal;
    } // getPrintData
    
    private void updateTableData(ArrayList<CertificateAlertDetails> detailsList){
    	tableModel.setData(detailsList);
    }
    
    private void clearTableData() {
    	tableModel.clearTableData();
    }
    
	/**
	 * Displays the details dialog for the selected certificate alert
	 * 
	 * @param e
	 *            the action event from the table
	 */
	@Override
    public void actionPerformed(ActionEvent e)
	{
		// Builds the dialog from the currently selected alert; the dialog reads all its data while
		// it is constructed.
		CertAlertsDetailDialog detailsDialog = new CertAlertsDetailDialog(argumentSupplier.getFrame(), getSelectedRow());
		detailsDialog.setVisible(true);
        
	}
    
    private class CertificateAlertsListener implements IAuditModelListener {

    		public void portalException(PortalExceptionEvent e) {
        			// An error empties the table so no earlier results stay on screen, and
        			// restores the cursor set before the fetch.
        			clearTableData();
    			tablePane.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    			Debug.println("CertificateAlertsListener::portalException Error in fetching certificates and token events: " + e);
    			// Status code 9000 is shown as information and any other code as a warning. Either
    			// way the text is the exception's own message.
    			if (e.getPortalException().getStatusCode() != 9000) {
    				AttentionDialog.showMessageDialog(CertificateAlertsPanel.this.argumentSupplier.getFrame(), e.getPortalException().getMessage(), 
    					LocalizedConstants.CERTIFICATE_EVENTS, JOptionPane.WARNING_MESSAGE);
    			} else {
    				AttentionDialog.showMessageDialog(CertificateAlertsPanel.this.argumentSupplier.getFrame(), e.getPortalException().getMessage(), 
    					LocalizedConstants.CERTIFICATE_EVENTS, JOptionPane.INFORMATION_MESSAGE);
    			}
        }

        public void certificateEventsFetched(CertificateAlertsModelEvent event) {
            CertificateAlertsInfo certList = event.getCertOrTokenAlerts();
            // The cast requires the returned list to be an ArrayList at run time; any other List
            // type throws ClassCastException here.
            updateTableData((ArrayList<CertificateAlertDetails>) certList.getCertificateAlertsList());
            
            if(certList.isDataTruncated()) {
            	// The truncation icon is added to the title only when the result is marked as
            	// truncated.
            	tablePane.addIconToTableTitle(new ImageIcon(URL_PNG_Data_Truncated), Data_Truncated_Msg);
            }
            // The title is refreshed after the data, so its row count reflects the new list.
            setTableHeaderText();
            tablePane.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
        
        public void accessHistoryFetched(AccessHistoryModelEvent event) {
        		// Only logs, because this listener is passed only to fetchCertificateAlerts.
        		Debug.println("Control never comes here...");
        }

    }
    
} // CertificateAlertsPanel
