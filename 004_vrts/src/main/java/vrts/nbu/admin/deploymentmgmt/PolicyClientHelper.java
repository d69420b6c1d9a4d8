package vrts.nbu.admin.deploymentmgmt;

import java.awt.Cursor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import vrts.common.swing.BusyAnimation;
import vrts.common.utilities.CommonDialog;
import vrts.nbu.admin.deploymentmgmt.common.node.ClientNode;
import vrts.nbu.admin.icache.misc.dto.ClientInfo;
import vrts.nbu.admin.icache.policy.PolicyClientUpdateError;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.utils.ErrorMessageListDialog;

/**
 * A single shared instance, so only one busy animation exists at a time for all callers.
 */
public enum PolicyClientHelper {
	INSTANCE;

	private BusyAnimation busyAnimation_ = null;
	private final Cursor WAIT_CURSOR = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
	private final Cursor DEFAULT_CURSOR = Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR);
	
	
	/**
	 * The client name is the node's display string.
	 */
	public ClientInfo createClientInfo(ClientNode clientNode) {
		ClientInfo clientInfo = new ClientInfo();
		clientInfo.setClientName(clientNode.toString());
		clientInfo.setHardware(clientNode.getHardware());
		clientInfo.setOS(clientNode.getOS());
		return clientInfo;
	}
	
	
	
	/**
	 * Displays the error for each policy client.
	 * @param sValidationErrors
	 * @param sExceptionErrors
	 * @param activeView - parent view for the dialog.
	 * @return true if there is an errors.
	 */
    public static boolean displayChangeClientErrorMessages( String[] sValidationErrors, String[] sExceptionErrors,
    		BackupPoliciesView activeView) {
        Vector<Object> vecErrors = new Vector<Object>();
        boolean bErrorsDisplayed = false;

        // Create the vector to store error data to be displayed.
    	if( sValidationErrors != null ) {
    		for( String sErr : sValidationErrors ) {
    			vecErrors.add(
    				new PolicyClientUpdateError(
    					1,
                    	sErr ) );
    		}
        }

    	if( sExceptionErrors != null ) {
    		for( String sErr : sExceptionErrors ) {
    			vecErrors.add(
    				new PolicyClientUpdateError(
    					2,
                    	sErr ) );
    		}
        }

        // Display the error messages.
        if( vecErrors.size() > 0 ) {
            String sTitle   = LocalizedConstants.CHANGE_CLIENT_ERRORS_LABEL;
            String[] colNames   = { vrts.nbu.LocalizedConstants.LBc_Client_name,
            		LocalizedConstants.WARNING_ERROR_LABEL };
            Class[] colClasses  = { String.class, String.class };

            ErrorMessageListDialog errDialog =
            	new ErrorMessageListDialog( sTitle, colNames, colClasses,
            		vecErrors, activeView.getFrame() );
            errDialog.display();
	    bErrorsDisplayed = true;
        }

        return bErrorsDisplayed;
    }

    
    
	/**
	 * Groups clients by their getClassName value, keeping selection order within each list. Policy
	 * order is not preserved because the result is a HashMap. The array must not be null.
	 */
	public static HashMap<String, ArrayList<ClientNode>> getPolicyClientsMap(ClientNode[] nodesClient) {
		HashMap<String, ArrayList<ClientNode>> mapPolicyClients = new HashMap<String, ArrayList<ClientNode>>();

		// For all selected clients, that are related to specific policies,
		// group those clients into one policy and a selected list of nodes in
		// that policy
		for (ClientNode client : nodesClient) {
			ArrayList<ClientNode> clientsList = mapPolicyClients.get(client.getClassName());
			// if this is the same Policy and we have added some nodes, then
			// merge all of them into this one list
			if (clientsList != null) {
				clientsList.add(client);
			} else {

				// make a new list of nodes and set this callback parameter
				// again into that list
				ArrayList<ClientNode> list = new ArrayList<ClientNode>();
				list.add(client);

				mapPolicyClients.put(client.getClassName(), list);
			}
		}
		return mapPolicyClients;
	}
	
	
	/**
	 * If multiple clients belongs to single policy then all clients will be in
	 * ArrayList in map entry, so going through all entries and clients for each
	 * entry
	 * 
	 * @param mapPolicyClients
	 * @return ClientNode
	 */
	public static ClientNode[] getAllClientsFromChangePolicyClientMap(
			HashMap<String, ArrayList<ClientNode>> mapPolicyClients) {
		ArrayList<ClientNode> nodes = new ArrayList<ClientNode>();
		Map.Entry<String, ArrayList<ClientNode>> pairs = null;
		Iterator<Map.Entry<String, ArrayList<ClientNode>>> policyIterator = mapPolicyClients.entrySet().iterator();
		while (policyIterator.hasNext()) {

			pairs = policyIterator.next();

			for (ClientNode node : pairs.getValue()) {
				nodes.add(node);
			}
		}

		ClientNode[] nodesArray = null;
		if (nodes.size() > 0 && pairs != null) {
			// The size hint is the last list's length and can never exceed the total, so toArray
			// grows the array as needed and the result always holds every node.
			nodesArray = nodes.toArray(new ClientNode[pairs.getValue().size()]);
		}
		return nodesArray;
	}

	
	/**
	 * Displays/Closes the busy animation.
	 * @param parent the parent container of the animation.
	 * @param bStatus true to display the animation, false to hide it.
	 */
	public void showBusyAnimation( CommonDialog parent, boolean bStatus ) {
		if( bStatus ) {
			// Show the busy animation.
			if( busyAnimation_ == null ) {
				busyAnimation_ = new BusyAnimation();
				busyAnimation_.setText( LocalizedConstants.UPDATING_CLIENTS_LABEL );
				if( parent != null ) {
					busyAnimation_.showPane( parent );
					// The wait cursor and blocked input are undone only by a later hide call that
					// passes the same parent.
					parent.setCursor( WAIT_CURSOR );
					parent.blockInput( true );
				}
			}
		} else {
			// Hide the busy animation.
			if( busyAnimation_ != null ) {
				busyAnimation_.hidePane();
				// Clearing the field lets the next show call create a fresh animation.
				busyAnimation_ = null;
				if( parent != null ) {
					parent.setCursor( DEFAULT_CURSOR );
					parent.allowInput();
				}
			}
		}
	}
    
	
	public void setBusyText( String sText ) {
		if( busyAnimation_ != null ) busyAnimation_.setText( sText );
	}
	
	
	/**
	 * Returns an empty string, not null, when no animation is active.
	 */
	public String getCurrentBusyText() {
		if( busyAnimation_ != null ) {
			return busyAnimation_.getText();
		} else {
			return "";
		}
	}
    
}
