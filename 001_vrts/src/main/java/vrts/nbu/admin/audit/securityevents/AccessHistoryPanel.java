/*
 * Shows a server's login access history in a filterable Swing table. The constructor takes the
 * audit delegate from the server portal. The first call to getDisplayComponent builds the table
 * and starts an asynchronous fetch. The inner listener then receives either the history, which
 * fills the model and updates the title, or a portal error, which empties the table and shows a
 * dialog. A wait cursor marks the time between the request and the result, and both the success
 * and the error paths reset it. A selection listener keeps the title's row and selection counts
 * current.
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
import vrts.nbu.admin.icache.audit.adapter.AuditEventsModelEvent;
import vrts.nbu.admin.icache.audit.adapter.IAuditDelegate;
import vrts.nbu.admin.icache.audit.adapter.IAuditModelListener;
import vrts.nbu.admin.icache.audit.dto.AccessHistoryDetails;
import vrts.nbu.admin.icache.audit.dto.AccessHistoryInfo;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;

public class AccessHistoryPanel extends UIComponent 
implements LocalizedConstants, vrts.nbe.LocalizedConstants
{
	private static final long serialVersionUID = 1L;
	private AccessHistoryTableModel tableModel = null;
	private JVMultiViewPane tablePane = null;
	private JPanel panel = null;
	private IAuditDelegate auditDelegate;
    private IAuditModelListener listener = null ;
    private UIArgumentSupplier argumentSupplier = null;
    private JVTable table = null;
	
	/**
	 * Looks up the server portal for the supplier's subject and server name and keeps its audit
	 * delegate, which every fetch goes through. The supplier is also kept because it supplies the
	 * frame that error dialogs use.
	 */
	public AccessHistoryPanel(UIArgumentSupplier argumentSupplier)
	{
	    this.argumentSupplier = argumentSupplier;
		auditDelegate = PortalControl.getServerPortal(argumentSupplier.getSubject(), 
				argumentSupplier.getServerName()).getAuditDelegate();
	}
	
	/**
	 * Builds the panel and starts the fetch only on the first call, so the load runs once per
	 * panel. Later calls return the same panel without fetching again.
	 */
	public Component getDisplayComponent() 
	{
		if ( panel == null ) {
			panel = getAccessHistoryPanel();
            // populate table
            populateAccessHistoryTableData();
		}
		return panel;
	}
    
    /**
	 * fetch the access history data from server and update the table
	 * 
	 */
    public void populateAccessHistoryTableData()
    {
        // This method uses tablePane, so it may only run after getAccessHistoryPanel has built the
        // table, as getDisplayComponent arranges. A new listener receives each result. The wait
        // cursor set here is reset by that listener's callbacks, or by the catch below if the
        // request cannot be issued.
        listener = new AccessHistoryListener();
        try
        {
        	tablePane.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        	auditDelegate.fetchAccessHistory(listener);
        }
        catch (PortalException e) 
		{
			Debug.println("AccessHistoryPanel::populateAccessHistoryTableData "
					+ "Error in fetching access history data: " + e);
			tablePane.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
    }
    
    /**
	 * set the table header text with the current data rows
	 * count information
	 * 
	 */
    public void setTableHeaderText()
    {
        // Example: 120 loaded rows with 3 selected gives args {"120", "3"}, which fill the two
        // placeholders of the title template. The row count comes from the model and the selected
        // count from the table view.
        String[] args = { String.valueOf(tableModel.getRowCount()),
                String.valueOf(table.getSelectedDataModelRows().length) };
        tablePane.setTableTitleText(SharedUtil.format(Tabel_Title_Access_History,
                args));
    }
    
    private JPanel getAccessHistoryPanel() 
	{
    	JPanel panel = new JPanel(new BorderLayout());
        
        tableModel = new AccessHistoryTableModel();
        tablePane = new JVMultiViewPane(tableModel );
        tablePane.addFilterToTable();
        
        // The table comes from the pane, so selection events and the header count refer to the
        // same filtered view the user sees.
        table = getTablePane().getTable();

        //listener to track user selections and change header 
        //row count to reflect number of selected rows
        table.addListSelectionListener(new ListSelectionListener()
        {
            @Override
            public void valueChanged(ListSelectionEvent event)
            {
                AccessHistoryPanel.this.setTableHeaderText();
            }
        });

		panel.add(tablePane, "Center");
		
		return panel;
	}
    
    public JVMultiViewPane getTablePane() {
		return tablePane;
	}
    
    public void showHelpTopic(String helpSet, Window window)
    {
        Util.showHelpTopic(helpSet, "HEIDD_ACCESS_HISTORY", window);
    }
    
    private void updateTableData(ArrayList<AccessHistoryDetails> detailsList)
    {
        tableModel.setData(detailsList);
    }
    
    private void clearTableData()
    {
        tableModel.clearTableData();
    }
    
    /**
     * Handles the delegate's callbacks for the fetch started by populateAccessHistoryTableData.
     */
    private class AccessHistoryListener implements IAuditModelListener
    {
        @Override
        public void portalException(PortalExceptionEvent e)
        {
        	// The table is emptied first so that a failed fetch does not leave earlier rows on
        	// screen beside the error.
        	clearTableData();
        	tablePane.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            Debug.println("AccessHistoryListener#portalException "
                    + "Error in fetching login access history: " + e);

            // Status 9000 is shown as an information message. Status 57 is shown as a warning with
            // a help button for its own topic. Any other code is shown as a plain warning.
            if(e.getPortalException().getStatusCode() != 9000)
            {
            	if(e.getPortalException().getStatusCode() == 57)
                {
            		 AttentionDialog.showOkHelpDialog(
                         argumentSupplier.getFrame(),
                         e.getPortalException().getMessage(), LocalizedConstants.ACCESS_HISTORY,
                         JOptionPane.WARNING_MESSAGE,
                         JOptionPane.OK_OPTION, "HEIDD_NBWMC_IS_DOWN");
                }
            	else
            	{
            		AttentionDialog.showMessageDialog(
                             argumentSupplier.getFrame(),
                             e.getPortalException().getMessage(), LocalizedConstants.ACCESS_HISTORY,
                             JOptionPane.WARNING_MESSAGE);
            	}
            }
            else
            	AttentionDialog.showMessageDialog(
                        argumentSupplier.getFrame(),
                        e.getPortalException().getMessage(), LocalizedConstants.ACCESS_HISTORY,
                        JOptionPane.INFORMATION_MESSAGE);
        }

        @Override
        public void accessHistoryFetched(AccessHistoryModelEvent event)
        {
            AccessHistoryInfo loginHistory = event.getLoginHistory();
            // The details list is cast here, so the delegate must deliver it as an ArrayList at
            // runtime.
            updateTableData((ArrayList<AccessHistoryDetails>)loginHistory.getAccessHistoryDetails());
            // When the server flags the result as truncated, an icon and its message are added to
            // the table title.
            if(loginHistory.isDataTruncated())
            	tablePane.addIconToTableTitle(new ImageIcon(LocalizedConstants.URL_PNG_Data_Truncated),
            	                              LocalizedConstants.Data_Truncated_Msg);
            // The title is refreshed only after the model holds the new rows, so the count it
            // shows matches them.
            setTableHeaderText();
            tablePane.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }

        @Override
        public void auditEventsFetched(AuditEventsModelEvent arg0)
        {
            Debug.println("Control never comes here...");
        }
    }
    
	

}
