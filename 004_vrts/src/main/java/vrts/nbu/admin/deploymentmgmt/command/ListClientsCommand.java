package vrts.nbu.admin.deploymentmgmt.command;

import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import vrts.nbu.admin.deploymentmgmt.common.node.ClientNode;
import vrts.nbu.admin.deploymentmgmt.common.node.DeploymentPolicyLeafNode;
import vrts.shared.admin.CommandOutputException;
import vrts.shared.server.ServerRequest;
import vrts.shared.utilities.Debug;

/**
 * This class encapsulates the work needed to list out the selected policy's
 * clients using the following commands: "bpplclients <policy>"
 */

public class ListClientsCommand extends ListClassElementsCommand {

	/**
	 * Size of the token array for one CLIENT output line. [1] == clientName
	 * [2] == clientHW [3] == clientOS [6] == clientType
	 */
	private static final int OUTPUT_TOKEN_LENGTH = 9;

	private static final int CLIENT_TYPE_INDEX = 6;// client type field
	
	/**
	 * Constructor
	 */
	public ListClientsCommand() {
		super(DeploymentCommandConstants.BPPLCLIENTS);
	}

	/**
	 * Builds the command to be executed
	 * 
	 * @return the command
	 */
    public String buildactivateDeactivateBuilder(ServerRequest request) {
		StringBuffer cmdStr = new StringBuffer(getFullyQualifiedCommand(request));
		cmdStr.append(DeploymentCommandConstants.SPACE);
		cmdStr.append(getClassName());
        cmdStr.append(DeploymentCommandConstants.LIST);
		return cmdStr.toString();
	}

	/**
	 * Method to process output of the command
	 * 
	 * @param elementsHandler
	 * @param parentNode
	 *            the DeploymentPolicyLeafNode which gets the clients as its children.
	 * 
	 */
	public void processResults(ClassElementsListener elementsHandler,
			DeploymentPolicyLeafNode parentNode) {
		parentNode.getClassType();
		try {
			int cntTokens = -1;
			int resultLen = result == null ? 0 : result.length;
			ClientNode newClient = null;
			StringTokenizer tokenizer = null;
			String strRetLine = null;
			String[] strTokens = null;
			String temp = null;

			for (int cnt = 0; cnt < resultLen; cnt++) {
				strRetLine = result[cnt];
				tokenizer = new StringTokenizer(strRetLine);
				strTokens = new String[OUTPUT_TOKEN_LENGTH];
				cntTokens = 0;
				while (tokenizer.hasMoreTokens()) {
					strTokens[cntTokens] = tokenizer.nextToken();
					cntTokens++;
				}
				try {
					if ("CLIENT".equals((temp = strTokens[0]))) {
                        convertString2Int(strTokens[CLIENT_TYPE_INDEX]);

						newClient = new ClientNode(strTokens[1]);
						newClient.setHardware(strTokens[2]);
						newClient.setOS(strTokens[3]);

						elementsHandler.nextElement(newClient, parentNode);
					} else {
						String err = "Unexpected output from bpplclients "
								+ "command: " + result[cnt];
						errorPrintln("processResults(): " + err);
						elementsHandler.parseError(new CommandOutputException(
								err), parentNode);
					}
				} catch (NoSuchElementException ex) {
					Debug.println(ex.getLocalizedMessage());
					String msg = "Incorrect number of fields in output "
							+ "from bpplclients command: " + result[cnt];
					errorPrintln("processResults(): " + msg);
					elementsHandler.parseError(
							new CommandOutputException(msg), parentNode);
				}
			}
		} finally {
			result = null;
		}
	}

    /**
     * Method to convert the clientType to integer
     * 
     * @param val
     * @return the parsed value, or 0 if it is not a number
     */
    private static int convertString2Int(String val) {
        
		int retValue = 0;
		try {
			retValue = Integer.parseInt(val);
		} catch (NumberFormatException e) {
			Debug.println(e.getLocalizedMessage());
			retValue = 0;
		}
		return retValue;
	}
    
    public static boolean isCommandOutputLine(String line) {
        // All client lines start with "CLIENT"
        boolean rc = false;
        if (line.startsWith("CLIENT")) {
            rc = true;
        }
        return rc;
    }
}
