/*
 * Runs bpplclients for one class with -l and turns each output line into a node passed to a
 * ClassElementsListener. processResults splits each line into a nine-slot token array and requires
 * the first token to be CLIENT. It reads the client type from token 6 and picks the node kind from
 * that type and the parent's policy type. Lines it cannot use are reported through
 * listener.parseError, and the loop carries on. The output is cleared afterwards, so it is
 * processed once per run.
 */
package vrts.nbu.admin.policymgmt.command;

import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import vrts.common.utilities.Util;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyLeafNode;
import vrts.nbu.admin.policymgmt.common.node.ClientNode;
import vrts.nbu.admin.policymgmt.common.node.OracleInstanceGroupNode;
import vrts.nbu.admin.policymgmt.common.node.OracleInstanceNode;
import vrts.nbu.admin.policymgmt.common.node.SqlAvailabilityGrpNode;
import vrts.nbu.admin.policymgmt.common.node.SqlInstanceGroupNode;
import vrts.nbu.admin.policymgmt.common.node.SqlInstanceNode;
import vrts.shared.admin.CommandOutputException;
import vrts.shared.server.ServerRequest;

/**
 * This command interrogates a CyviRa master server to determine the
 * configured clients for a PolicyType
 *
 */

public class ListClientsCommand extends ListClassElementsCommand {


    /**
     * Also used in the error messages built by processResults.
     */
    public static String COMMAND = "bpplclients";

    // This is the number of expected tokens in the standard
    // output format for this command
    private static final int OUTPUT_TOKEN_LENGTH = 9;

    // This is the token index of the client type
    private static final int CLIENT_TYPE_INDEX = 6;



    public ListClientsCommand() {

        super(COMMAND);

    }

    public String buildactivateDeactivateBuilder(ServerRequest
	serverRequest) {

        // For example, class name P gives the qualified command followed by " P -l".
        return(getFullyQualifiedCommand(serverRequest) + " " + getClassName() +
            " -l");
    }


    @Override
    public void processResults(
        ClassElementsListener listener, BackupPolicyLeafNode parent) {

        // The policy type decides the node kind for instance and group lines; only 4 and 15 have
        // cases.
        int policyType = parent.getClassType();

        try {
            // result comes from a prior run and is set to null in the finally block, so one run's
            // output feeds one call.
            int count = result.length;
            ClientNode node = null;
            String tokensArray[];
            int clientType = 0;
            String string = null;
            StringTokenizer t = null;
            String temp = null;

            for (int i = 0; i < count; i++) {
                string = result[i];
                t = new StringTokenizer(string);
                // A fresh nine-slot array for each line. Slots past the last token stay null, so a
                // short line gives nulls rather than an error when fields are read.
                tokensArray = new String[OUTPUT_TOKEN_LENGTH];
                int k = 0;
                while (t.hasMoreTokens()) {
                    tokensArray[k] = t.nextToken();
                    k++;
                }

                try {

                    // If the first token isn't "CLIENT", then something is
                    // wrong.  Flag this output as an error to prevent the
                    // processing of bad data.
                    temp = tokensArray[0];
                    // An empty line leaves slot 0 null and falls to the error branch.
                    if ("CLIENT".equals(temp)) {

                        // A missing or non-numeric type parses to 0, so such a line is treated as
                        // a regular client.
                        clientType = convertString2Int(tokensArray[CLIENT_TYPE_INDEX]);

                        // 0: regular client
                        if (clientType == 0) {
                            node = new ClientNode(tokensArray[1]); //Client Name
                            node.setHardware(tokensArray[2]);  //Hardware
                            node.setOS(tokensArray[3]); //OS
                            listener.nextElement(node, parent);

                        } 
			// 1: instance (policy type 4: Oracle, 15: SQL Server)
			else if (clientType == 1) 
			{
                          // A policy type other than 4 or 15 matches no case, and the line is
                          // skipped with no node and no error. The same holds for type values
                          // outside 0 to 3.
                          switch (policyType) 
			  {
                            case 4:
                            {
                                OracleInstanceNode oInstNode =
                                    new OracleInstanceNode(tokensArray[2]);
                                oInstNode.setHost(tokensArray[1]);
                                listener.nextElement(oInstNode, parent);
                                break;
                            }				
			    case 15:
			    {
				// SQL Server names and databases are percent-decoded, while the Oracle fields
				// above are used as given.
				SqlInstanceNode sInstNode = new SqlInstanceNode(
				    Util.ncfPercentDecode(tokensArray[2]));
				sInstNode.setHost(
				    tokensArray[1]);
				sInstNode.setDatabase(
				    Util.ncfPercentDecode(tokensArray[3]));
				listener.nextElement(sInstNode, parent);
				break;
			    }       
			  }
			
			}
			// 3: availability group
			else if (clientType == 3)
			{
			    switch(policyType)
			    {
				case 15:
				{
				    SqlAvailabilityGrpNode sAgNode = new SqlAvailabilityGrpNode(
					Util.ncfPercentDecode(tokensArray[2]));
				    // Here token 1 holds the cluster name, where for instances it holds the host.
				    sAgNode.setClusterName(tokensArray[1]);
				    sAgNode.setDatabase(
					Util.ncfPercentDecode(tokensArray[3]));
				    listener.nextElement(sAgNode, parent);
				    break;
				}
			    } 
			}
			// 2: instance group
			else if (clientType == 2)
			{
			    switch(policyType)
			    {
				case 4:
				{
				    OracleInstanceGroupNode oInstGrpNode = new OracleInstanceGroupNode(
					tokensArray[2]); 
				    listener.nextElement(oInstGrpNode, parent);
				    break;
				}
                case 15:
			    {
				    SqlInstanceGroupNode sInstGrpNode = new SqlInstanceGroupNode(
					Util.ncfPercentDecode(tokensArray[2]));
				    listener.nextElement(sInstGrpNode, parent);
				    break;
			    }
			}
                    }

                    } else {
                        String errorString =
                            "Unexpected output from " + COMMAND + " command: " +
                            result[i];
                            errorPrintln("processResults(): " + errorString);
			    // The bad line is reported and the loop continues with the next line.
			    listener.parseError(new CommandOutputException(
                            errorString), parent);
                    }
                }
                catch (NoSuchElementException ex) {
                    String errorString = "Incorrect number of fields in output from " + COMMAND + " command: "
                        + result[i];
                    errorPrintln("processResults(): " + errorString);
                    listener.parseError(new CommandOutputException(errorString),
                        parent);
                }

            }
        }
        finally {
            // Remove our look at the data to allow the GC to reclaim it.
            result = null;
        }

    }

    /**
     * Utility method to convert a string to an int
     *
     */
   private int convertString2Int(String val) {

      int retValue = 0;

      try {
        // Integer.parseInt throws NumberFormatException for null as well as for non-numeric text,
        // so both give 0.
        retValue = Integer.parseInt(val);
      }
      catch(NumberFormatException e) {
        retValue = 0;
      }
      return retValue;
    }

    public static boolean isCommandOutputLine(String line) {

        // A prefix match, so any line beginning with CLIENT counts, e.g. CLIENTS as well as
        // CLIENT.
        if (line.startsWith("CLIENT")) {
            return true;
        } else {
            return false;
        }

    }

}
