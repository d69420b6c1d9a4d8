/*
 * Supports the client add and change dialogs of the policy editor, which all share the one enum
 * instance. It validates entered client names against the parent's existing clients, detects
 * whether entered name, hardware or OS differ from the selected nodes, and groups clients by
 * policy and back again. It reports change errors in one list dialog. It detects a client's
 * hardware and OS, or whether it is a cDOT NDMP client, through the server portal's host delegate.
 * During detection the shared busy animation shows progress text, and its previous text is
 * restored afterwards.
 */
package vrts.nbu.admin.policymgmt;

import java.awt.Cursor;
import java.text.ParsePosition;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import vrts.common.swing.BusyAnimation;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonDialog;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.common.adapter.HostDelegate;
import vrts.nbu.admin.icache.misc.dto.ClientInfo;
import vrts.nbu.admin.icache.policy.PolicyClientUpdateError;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.common.node.ClientCollection;
import vrts.nbu.admin.policymgmt.common.node.ClientNode;
import vrts.nbu.admin.policymgmt.dialogs.EditClientDialog;
import vrts.nbu.admin.policymgmt.dialogs.attributes.LocalizedConstants;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.ErrorDisplayUtil;
import vrts.nbu.admin.utils.ErrorMessageListDialog;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.HostnameValidator;
import vrts.shared.utilities.SharedUtil;

public enum PolicyClientHelper {


    /**
     * The single shared instance, so the busy animation below is one piece of state for every
     * caller of this helper.
     */
    INSTANCE;

    /**
     * Non-null only between showBusyAnimation(true) and showBusyAnimation(false); setBusyText and
     * getCurrentBusyText do nothing or return "" while it is null.
     */
    private BusyAnimation busyAnimation_ = null;
    
    private final Cursor WAIT_CURSOR    = Cursor.getPredefinedCursor (Cursor.WAIT_CURSOR);
    private final Cursor DEFAULT_CURSOR = Cursor.getPredefinedCursor (Cursor.DEFAULT_CURSOR);    

    /**
     * Validates the client name entered in the dialog and shows an error message if it is not valid.
     * @return true if the name is valid, false otherwise
     */
    boolean isClientNameValid(EditClientDialog editClientDialog, String clientName, ClientCollection parentNode,
            boolean bCheckForClientName) {

        HostnameValidator hostNameValidator = new HostnameValidator();
        if (clientName != null && clientName.trim().length() != 0) {
            // Only a space after the first character is caught here; the name was already known to
            // be non-blank after trimming.
            if (clientName.indexOf(" ") > 0)
            {
                ErrorDisplayUtil.showErrorMessage(editClientDialog, BackupPoliciesManager.SPACES_IN_CLIENT_NAME_MSG);
                return false;
            }
            ParsePosition parsePos = new ParsePosition(0);
            // On failure the validator leaves parsePos at the offending character, which is quoted
            // in the error message.
            if (!hostNameValidator.isValid(clientName, parsePos))
            {
                ErrorDisplayUtil.showErrorMessage(editClientDialog,
                        SharedUtil.format(BackupPoliciesManager.INVALID_CHAR_IN_CLIENT_NAME_MSG,
                        new Character(clientName.charAt(parsePos.getIndex()))));
                return false;
            }
            // The duplicate check is skipped when bCheckForClientName is false, so a client can be
            // re-saved under its own name.
            if (parentNode.findChildrenWithName(clientName).hasMoreElements() && bCheckForClientName)
            {
                ErrorDisplayUtil.showErrorMessage(editClientDialog, BackupPoliciesManager.DUPLICATE_CLIENT_NAME_MSG);
                return false;
            }
            return true;
        }
        // Reached for a null, empty or all-space name.
        ErrorDisplayUtil.showErrorMessage(editClientDialog, BackupPoliciesManager.BLANK_CLIENT_NAME_MSG);
        return false;
    }

    /**
     * Builds a ClientInfo from a client node.
     * @param clientNode client node
     * @return ClientInfo object to have hostname,hardware and operating system .
     */

    ClientInfo createClientInfo(ClientNode clientNode) {

        ClientInfo clientInfo = new ClientInfo();

        clientInfo.setClientName(clientNode.toString());

        clientInfo.setHardware(clientNode.getHardware());

        clientInfo.setOS(clientNode.getOS());

        return clientInfo;
    }


    /**
     * Checks whether the client parameters have changed.
     * @param nodes client nodes
     * @param editClassDialog dialog holding the edited values
     * @return true if any parameters changed, false otherwise
     */
    
    boolean haveClientParametersChangedNew(ClientNode[] nodes, EditClientDialog editClassDialog) {
        
        String hardware = editClassDialog.getHardware();
        String os = editClassDialog.getOS();
        String clientName = editClassDialog.getClientName();

        // The name is compared only with the first node, while hardware and OS are compared with
        // every node; the first mismatch ends the scan.
        if (!clientName.equals(nodes[0].toString())) {
			if (Debug.doDebug(8)) {
				Debug.println(8,"haveClientParametersChanged(): name changed");
			}
	        return true;
        }
        for (ClientNode node : nodes) {
            if (!hardware.equals(node.getHardware()))
            {
				debugPrintln("hardware");
                return true;
            }
            if (!os.equals(node.getOS()))
            {
				debugPrintln("Operating System");
                return true;
            }
        }
		debugPrintln("Nothing");
    	return false;
	}

    boolean getClientsWithParameterChanged(ClientNode[] nodes, EditClientDialog editClassDialog) {


        ArrayList<ClientNode> changedNodes = new ArrayList<>();
        
        String hardware = editClassDialog.getHardware();
        String os = editClassDialog.getOS();
        String clientName = editClassDialog.getClientName();
        boolean compareName = true;
        // With several nodes selected and the name field left empty, the name is not compared, so
        // a blank name means "keep each client's name".
        if(nodes.length >1 && clientName.isEmpty())
        	compareName = false;
        for (ClientNode node : nodes) {
        	boolean bChanged = false;
            if (compareName && !clientName.equals(node.toString())) {
    			if (Debug.doDebug(8)) {
    				Debug.println(8,"getClientsWithParameterChanged(): name changed");
    			}
    	        bChanged = true;
            }
        	// An empty hardware or OS field likewise means "leave unchanged" and never marks a
        	// node as changed.
        	if (!hardware.equals("")  && !hardware.equals(node.getHardware()))
        	{
        		bChanged = true;
        	}
        	if (!os.equals("") && !os.equals(node.getOS()))
        	{
        		bChanged = true;
        	}
        	// The list only gathers distinct changed nodes; the result is true when at least one
        	// node differs in some compared field.
        	if(bChanged && !changedNodes.contains(node))
        	{
        		changedNodes.add(node);
        	}
            
		
        }
    	return changedNodes.size() > 0;
    }


    /**
     * Checks whether the client parameters have changed.
     * @param nodes client nodes
     * @param editClassDialog dialog holding the edited values
     * @return true if any parameters changed, false otherwise
     */

    boolean haveClientParametersChanged(ClientNode[] nodes, EditClientDialog editClassDialog) {

        String hardware = editClassDialog.getHardware();
        String os = editClassDialog.getOS();
        String clientName = editClassDialog.getClientName();

        // Same rule as haveClientParametersChangedNew: a name mismatch with nodes[0] wins before
        // any hardware or OS check.
        if (!clientName.equals(nodes[0].toString())) {
			if (Debug.doDebug(8)) {
				Debug.println(8,"haveClientParametersChanged(): name changed");
			}
	        return true;
        }
        for (ClientNode node : nodes) {
            if (!hardware.equals(node.getHardware()))
            {
				debugPrintln("hardware");
                return true;
            }
            if (!os.equals(node.getOS()))
            {
				debugPrintln("Operating System");
                return true;
            }
        }
		debugPrintln("Nothing");
    	return false;
    }

    /**
     * Logs which field triggered a change, only at debug level 8.
     */
    private void debugPrintln(String changedFieldName) {

		if (Debug.doDebug(8)) {

			Debug.println(8, "haveClientParametersChanged(): " + changedFieldName + " changed.");
		}
    }
    
    public ArrayList<String> getValidNodesAndErrorMessages(HashMap<String, ArrayList<ClientNode>> mapClientNodes, BackupPoliciesView activeView){

		// Delegates the validation of the policy-to-clients map to BackupPolicyManagerHelper.
		return BackupPolicyManagerHelper.INSTANCE.validateChangeNode( mapClientNodes);
    }
    
    public boolean displayChangeClientErrorMessages(String[] validationMessages, String[] exceptionMessages, BackupPoliciesView activeView) {
    	
    	boolean validationFailed = false;
    	Vector<Object> errors = new Vector<Object>();    	
    	
    	if(null!= validationMessages) {
    		for(String err : validationMessages) {
    			// Validation messages are tagged with code 1 and exception messages with code 2,
    			// so both kinds appear in one table.
    			errors.add(new PolicyClientUpdateError(1, err));
    		}
    		
    	}
    	
    	if(null!= exceptionMessages) {
    		for(String err : exceptionMessages) {
    			errors.add(new PolicyClientUpdateError(2, err));
    		}
    	}
    	
    	// Shows the dialog only when either array has entries; null or empty arrays give false and
    	// no dialog.
    	if(errors.size() > 0) {
    	
    		String title = LocalizedConstants.LBc_Change_Clients_Error;
        	String[] columnNameList = {LocalizedConstants.LBc_Client_name, LocalizedConstants.LBc_Change_Clients_Error_Message};
        	Class[] columnClassList = {String.class, String.class};
        	new ErrorMessageListDialog(title, columnNameList, columnClassList, errors, activeView.getFrame()).display();
        	
        	validationFailed = true;
    	
    	}

		return validationFailed;
    	
    }
    
    public HashMap<String, ArrayList<ClientNode>> getPolicyClientsMap(ClientNode[] nodesClient){
    	
    	/* Prepare co-relation between policy and Client List so that selected client can be distributed */
    	HashMap<String, ArrayList<ClientNode>> mapPolicyClients = new HashMap<String, ArrayList<ClientNode>>();
		/* Making Map of Client Nodes for each Policy, so that we can add those clients in List of selected Clients which belong to same policy*/
		ArrayList<ClientNode> clientsList = null;
		// Groups nodes by their policy name; e.g. A(p1), B(p2), C(p1) gives {p1=[A, C], p2=[B]},
		// keeping input order within each list.
		for(ClientNode client : nodesClient) {

			clientsList = mapPolicyClients.get(client.getClassName());
			if(clientsList != null) {
				clientsList.add(client);
			}else {
				ArrayList<ClientNode> list = new ArrayList<ClientNode>();
				list.add(client);
				mapPolicyClients.put(client.getClassName(), list);
			}	
		}
		return mapPolicyClients;
    }

    public ClientNode[] getAllClientsFromChangePolicyClientMap(HashMap<String, ArrayList<ClientNode>> mapPolicyClients) {
    	
    	
    	/* Collect the client nodes of all policies into one array */
    	ArrayList<ClientNode> nodes = new ArrayList<ClientNode> ();

    	Map.Entry<String, ArrayList<ClientNode>> pairs = null;
    	Iterator<Map.Entry<String, ArrayList<ClientNode>>> policyIterator= mapPolicyClients.entrySet().iterator();
		// Flattens the per-policy lists; the result follows HashMap iteration order, not the order
		// the nodes were grouped in.
		while (policyIterator.hasNext())
        {
			pairs = policyIterator.next();

			for ( ClientNode node :pairs.getValue() ) {
				nodes.add (node);
			}
        }

    	ClientNode[] nodesArray = null;
		// An empty map yields null rather than an empty array, so callers must check for null.
		if (nodes != null && nodes.size() > 0)
		{
			// When the sized array is smaller than the list, toArray allocates one of the full
			// size, so every node is returned.
			nodesArray = nodes.toArray (new ClientNode[pairs.getValue().size()]);
		}
		return nodesArray;
    }

	public void showBusyAnimation(CommonDialog parent, boolean bStatus) {
		if (bStatus) {
			// A second show request while one animation is active is ignored, so show and hide
			// calls do not nest.
			if (busyAnimation_ == null) {
				busyAnimation_ = new BusyAnimation();
				busyAnimation_.setText(LocalizedConstants.LBc_Updating_Clients);
				if (parent != null) {
					busyAnimation_.showPane(parent);
					parent.setCursor(WAIT_CURSOR);
					// Input stays blocked until showBusyAnimation(false) is called with the same
					// parent.
					parent.blockInput(true);

				}
			}
		} else if (busyAnimation_ != null) {
			busyAnimation_.hidePane();

			busyAnimation_ = null;
			if (parent != null) {
				parent.setCursor(DEFAULT_CURSOR);
				parent.allowInput();
			}
		}
	}
	
	public void setBusyText(String text) {
		if (busyAnimation_ != null) {
			busyAnimation_.setText(text);
		}
	}
	
	public String getCurrentBusyText() {
		if (busyAnimation_ != null) {
			return busyAnimation_.getText();
		}
		return "";
	}
	
	public boolean getHardwareAndOSFromClientNode(EditClientDialog editClientDialog)
	{	
    	boolean bStatus = false;
        // True only when both hardware and OS fields are empty strings, meaning they still have to
        // be filled in.
        if("".equals(editClientDialog.getHardware())  && "".equals(editClientDialog.getOS()))
        {
        	bStatus = true;
        }
    	return bStatus;
	}
	
	
	public boolean detectClientOS(EditClientDialog editClientDialog, String clientName, DefaultPolicyResources policyResources) {

		StringBuilder osBuilder = new StringBuilder();
		StringBuilder hardwareBuilder = new StringBuilder();
		boolean success = false;
		// Saved so the caller's busy message can be put back in the finally block whatever the
		// outcome.
		String previousText = getCurrentBusyText();
		HostDelegate hostDelegate = PortalControl.getServerPortal(policyResources.getSubject(), policyResources.getServerName()).getHostDelegate();
		try {
			setBusyText(LocalizedConstants.LBc_Detect_HWos);
			// An unreachable client is not an error: success stays false and the HW/OS checkbox is
			// cleared.
			if (hostDelegate.isClientPingable(clientName)) {
				getClientHWOS(clientName, hostDelegate, hardwareBuilder, osBuilder);
				editClientDialog.setSelectedHardwareOS(hardwareBuilder.toString(), osBuilder.toString());
				success = true;
			}
		} catch (PortalException e) {
			AttentionDialog.showMessageDialog(editClientDialog, e.getLocalizedMessage() + "\n"
					+ LocalizedConstants.User_Select_HWos, editClientDialog.getTitle(), 0);
		} finally {
			// Any failure, including a PortalException after the attention dialog, turns off the
			// auto-detect checkbox so the user picks hardware and OS by hand.
			if (!success) {
				editClientDialog.setHWOSCheckbox(false);
			}
			setBusyText(previousText);
		}
		return success;
	}
	
	public void getClientHWOS(String clientName, HostDelegate hostDelegate, StringBuilder hardware, StringBuilder os)
			throws PortalException {

		hostDelegate.getClientHWOS(clientName, hardware, os);
		String osStr = os.toString().toLowerCase();
		String hwStr = hardware.toString().toLowerCase();
		// A reply containing "unknown" in either field is turned into a detection error instead of
		// being put into the dialog.
		if (osStr.contains("unknown") || hwStr.contains("unknown"))
			throw new PortalException(0, LocalizedConstants.ERR_Detect_HWos);
		if (os.toString().toLowerCase().contains("windows")) {
			// Windows hardware is normalised by its digits, "64" checked first; e.g. "x86_64"
			// contains "64", so the result is OS "Windows", hardware "Windows-x64".
			if (hwStr.contains("64")) {
				os.delete(0, os.length());
				os.append("Windows");
				hardware.delete(0, hardware.length());
				hardware.append("Windows-x64");
			} else if (hwStr.contains("86")) {
				os.delete(0, os.length());
				os.append("Windows");
				hardware.delete(0, hardware.length());
				hardware.append("Windows-x86");
			}
		}
	}
	
	
	
	public boolean isClientNdmpCdot(String clientName, DefaultPolicyResources policyResources) throws PortalException
	{	
		boolean isCdot = false;
		String previousText = getCurrentBusyText();
		setBusyText(LocalizedConstants.LBc_Detect_Ndmp);
		HostDelegate hostDelegate = PortalControl.getServerPortal(policyResources.getSubject(), policyResources.getServerName()).getHostDelegate();
		try {
			isCdot = hostDelegate.isClientNdmpCdot(clientName);
		}catch (PortalException e) {
			// Any portal error is replaced by one localized detection error, so the original
			// message does not reach the caller.
			throw new PortalException(0, LocalizedConstants.ERR_Detect_Ndmp);			
		}finally {
			setBusyText(previousText);
		}		
    	return isCdot;
	}
}
