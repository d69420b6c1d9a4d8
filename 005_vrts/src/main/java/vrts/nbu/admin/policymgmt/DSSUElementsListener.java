/*
 * Receives parsed schedule elements: warnings are ignored, parse errors go to the message logger
 * and each element is added to the model under its parent node.
 */
package vrts.nbu.admin.policymgmt;

import vrts.nbu.admin.policymgmt.command.ClassElementsListener;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyEndNode;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyLeafNode;
import vrts.nbu.admin.policymgmt.common.policymodel.BackupPoliciesModel;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesMessageLogger;
import vrts.shared.admin.CommandOutputException;

class DSSUElementsListener implements ClassElementsListener {
    /**
     * Both fields start null and must be assigned before parseError or nextElement is called.
     */
    BackupPoliciesMessageLogger messageLogger;

    BackupPoliciesModel model;


    public void parseWarning(final CommandOutputException coe, final BackupPolicyLeafNode parentNode)
    {
        // need debug msg here
    }
    public void parseError(final CommandOutputException coe, final BackupPolicyLeafNode parentNode)
    {
        messageLogger.logThrowable( coe );
    }
    public void nextElement(final BackupPolicyEndNode element, final BackupPolicyLeafNode parentNode)
    {
        try
        {
            model.addNode( parentNode, element);
                }
        catch (final ClassCastException e)
        {
            // A ClassCastException from the model is printed to standard output and the element is
            // skipped.
            System.out.println( getClass().getName() + "  -> " + "addNodesToCollection(): "
                    + "error casting " + "node to BackupPolicyEndNode" );
        }
    }

}
