package vrts.nbu.admin.policymgmt.common;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;

import vrts.common.swing.JVTable;
import vrts.common.utilities.SwingWorker;
import vrts.nbu.admin.policymgmt.common.node.ClientNode;
import vrts.nbu.admin.policymgmt.common.node.OperationDelegate;
import vrts.nbu.admin.policymgmt.dialogs.policy.EditClassClientsPanel;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;

/**
 * This class is to implement the interfaces to provide the
 * lazy loading functionality for the client resiliencies.
 */
public class ClientRowSelectionListner implements ItemListener , ListSelectionListener {

	/**
	 * selectedObjects is written on the event thread and read by the background worker in
	 * construct().
	 */
	private OperationDelegate manager = null;
	private BackupPoliciesView activeView = null;
	private Object[] selectedObjects = null;
	private int[] prevSelectedRows = null;
	private EditClassClientsPanel clientsPanel = null;
	/**
	 * Constructor taking the delegate used to fetch client resiliencies
	 * and the view used to show the busy state.
	 * @param manager
	 * @param view
	 */
	public ClientRowSelectionListner( OperationDelegate manager , BackupPoliciesView view )
	{
		this.manager = manager;
		this.activeView = view;
	}

	public ClientRowSelectionListner(OperationDelegate operation,
			BackupPoliciesView view, EditClassClientsPanel editClassClientsPanel) {
		this.manager = operation;
		this.activeView = view;
		this.clientsPanel = editClassClientsPanel;
	}

	/** Performs the operation for selected item changes; should only be called for
	    Native selected changes, which don't have a ListSelectionListener */
	@Override
        public void itemStateChanged(ItemEvent e)
	{
            // note: the ItemEvent object passed in here is the last 
            // item selected -- not necessarily the currently selected.
            // that is why we have to do our own list selection query.
            JVTable clientsTable = (JVTable) e.getItem();
            // The selection is read from the table at event time, since the event item need not be
            // the current selection.
            if (clientsTable != null) {
                this.selectedObjects = clientsTable.getSelectedRowObjects ();
            }
            // Only transitions to SELECTED trigger a fetch; deselection is ignored.
            if(e.getID() == ItemEvent.ITEM_STATE_CHANGED &&
                    e.getStateChange() == ItemEvent.SELECTED )
            {
                 this.performOperation();
            }
	}

    /** SwingWorker is used here to leave the heavy  get client 
    resiliency processing to a background thread 
    * so the ui can stay responsive. */
    @Override
	public void valueChanged(ListSelectionEvent e)
	{
          JVTable clientsTable = (JVTable) e.getSource();
          if (clientsTable != null) {
                this.selectedObjects = clientsTable.getSelectedRowObjects ();
          }
         
         performOperation();
    }
    
    private void performOperation(){
            SwingWorker worker = new SwingWorker()
            {
                @Override
	    		public Object construct()
	    	    {
	    	        
	    	        // Fetching happens only for 1 to 20 selected rows. A larger selection skips
	    	        // the fetch entirely.
	    	        if (selectedObjects != null && selectedObjects.length > 0 &&
	    	        		selectedObjects.length < 21 ) {
	    	        	// Only the first element's type is checked; every element is then cast to
	    	        	// ClientNode.
	    	        	if (selectedObjects[0] instanceof ClientNode) {
	    		        	activeView.showBusy(true);
	    		        	ArrayList<ClientNode> clients = new ArrayList<ClientNode> (selectedObjects.length);
	    		        
	    		        	ClientNode tClient = null;
	    		        	for (int i = 0; i < selectedObjects.length; i ++) {
	    		        		tClient = (ClientNode) selectedObjects[i];
	    		        		// A negative resiliency marks a client not yet loaded. Only those
	    		        		// are fetched, so already loaded rows cost nothing.
	    		        		if(tClient.getResiliency() < 0 ) {
	    		        			clients.add(tClient);
	    		        		}
	    		        	}
	    		        	if (clients.size() > 0) {
		    		        	manager.fetchClientResiliency (
		    		        			clients.toArray(new ClientNode[clients.size()]));
	    		        	}
	            			// The busy state is cleared even when no client needed fetching.
	            			activeView.showBusy(false);
	    		        }
	                }
	    	        return null;
	    	    }
                
                @Override
	    		public void finished()
	    	    {
                    if (clientsPanel != null) {
                        AbstractTableModel clientsData = clientsPanel.getTableModel();
                        JVTable clientsTable = clientsPanel.getTable();
                        if (clientsTable != null) {
                            int[] rows = clientsTable.getSelectedRows();
                            // Rows are repainted only when the selection differs from the last
                            // repainted one. prevSelectedRows starts null, so the first non-null
                            // selection always differs.
                            if (rows != null && !Arrays.equals (prevSelectedRows, rows)) {	 
                                for (int i = 0; i < rows.length; i ++) {
                                   clientsData.fireTableRowsUpdated(rows [i], rows [i]);
                                }
                                // if there are no rows that are selected then don't remove it.
                                if (rows.length > 0) prevSelectedRows = rows;
                                // Reapplies the selection after the row update events.
                                clientsTable.setSelectedViewRows (rows);
                            }
                        }
                    } 
                }
            };
            // construct() runs on a background thread, and finished() runs afterwards.
            worker.start ();
         }
}
