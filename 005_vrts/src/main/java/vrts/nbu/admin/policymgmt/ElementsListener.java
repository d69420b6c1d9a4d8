/*
 * Receives the elements parsed for a policy and copies each one into the policy portal cache under
 * the policy it belongs to. nextElement finds the policy through the parent node's class node and
 * picks the cache method by the child's node type. Where that method takes an array, the single
 * item is wrapped in a one-element array. Parse warnings are dropped and parse errors go to
 * messageLogger, so policyResources and messageLogger must be assigned before parsing starts.
 */
package vrts.nbu.admin.policymgmt;

import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceGroupsInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceInfo;
import vrts.nbu.admin.icache.applications.sql.dto.SqlAvailabilityGroupInfo;
import vrts.nbu.admin.icache.applications.sql.dto.SqlInstanceInfo;
import vrts.nbu.admin.icache.applications.sql.dto.SqlInstgrpInfo;
import vrts.nbu.admin.icache.misc.dto.BackupSelectionInfo;
import vrts.nbu.admin.icache.misc.dto.ClientInfo;
import vrts.nbu.admin.icache.policy.adapter.PolicyPortalFriend;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.icache.policy.dto.ScheduleInfo;
import vrts.nbu.admin.policymgmt.command.ClassElementsListener;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyEndNode;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyLeafNode;
import vrts.nbu.admin.policymgmt.common.node.ClientNode;
import vrts.nbu.admin.policymgmt.common.node.FileNode;
import vrts.nbu.admin.policymgmt.common.node.OracleInstanceGroupNode;
import vrts.nbu.admin.policymgmt.common.node.OracleInstanceNode;
import vrts.nbu.admin.policymgmt.common.node.ScheduleNode;
import vrts.nbu.admin.policymgmt.common.node.SqlAvailabilityGrpNode;
import vrts.nbu.admin.policymgmt.common.node.SqlInstanceGroupNode;
import vrts.nbu.admin.policymgmt.common.node.SqlInstanceNode;
import vrts.nbu.admin.policymgmt.common.node.model.ClassNodeInfoModel;
import vrts.nbu.admin.policymgmt.common.node.model.ClientNodeInfoModel;
import vrts.nbu.admin.policymgmt.common.node.model.FileNodeInfoModel;
import vrts.nbu.admin.policymgmt.common.node.model.OracleInstanceGroupNodeInfoModel;
import vrts.nbu.admin.policymgmt.common.node.model.OracleInstanceNodeInfoModel;
import vrts.nbu.admin.policymgmt.common.node.model.ScheduleNodeInfoModel;
import vrts.nbu.admin.policymgmt.common.node.model.SqlAvailabilityGrpNodeInfoModel;
import vrts.nbu.admin.policymgmt.common.node.model.SqlInstanceGroupNodeInfoModel;
import vrts.nbu.admin.policymgmt.common.node.model.SqlInstanceNodeInfoModel;
import vrts.nbu.admin.policymgmt.common.policymodel.BackupPoliciesModel;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesMessageLogger;
import vrts.shared.admin.CommandOutputException;

/**
 * ElementsListener
 *
 *
 */
class ElementsListener implements ClassElementsListener {

    /** The reference to Policy manager object */
    private final BackupPoliciesManager backupPoliciesManager;

    /**
     * Not set in this class; nextElement passes it to getPolicyFriend to choose which portal
     * friend receives the cached items.
     */
    DefaultPolicyResources policyResources;
    /**
     * Must be non-null before parseError is called.
     */
    BackupPoliciesMessageLogger messageLogger;
    BackupPoliciesModel model;

    ElementsListener(BackupPoliciesManager backupPoliciesManager) {
        this.backupPoliciesManager = backupPoliciesManager;
    }

    @Override
    public void parseWarning(CommandOutputException ex,
            BackupPolicyLeafNode parentNode) {
        // this is only a warning - ignore it
    }

    @Override
    public void parseError(CommandOutputException ex,
            BackupPolicyLeafNode parentNode) {
        // The error is only logged; nothing here stops the parse, so the caller decides what
        // happens next.
        messageLogger.logThrowable(ex);
    }

    @Override
    public void nextElement(BackupPolicyEndNode child,
            BackupPolicyLeafNode parentNode) {
        try {
            // The policy is taken from the parent's class node, so children of any collection
            // under the same policy land in that policy's cache.
            PolicyInfo policy = ((ClassNodeInfoModel) parentNode.getClassNode().getModel()).getInfo();
            // Both lookups run before the type checks, even for child types that none of the
            // branches below handle.
            PolicyPortalFriend portalFriend = backupPoliciesManager.getPolicyFriend(policyResources);

            // Each branch reads the info object from the child's model. A child whose type matches
            // none of the branches is left out of the cache.
            if (child instanceof ScheduleNode) {
                // Schedules and clients are passed to the cache one at a time, unlike the
                // array-based cases below.
                ScheduleInfo schedule = ((ScheduleNodeInfoModel) ((ScheduleNode) child).getModel()).getInfo();
                portalFriend.addScheduleToCache(policy, schedule);
            } else if (child instanceof ClientNode) {
                ClientInfo client = ((ClientNodeInfoModel) ((ClientNode) child).getModel()).getInfo();
                portalFriend.addClientToCache(policy, client);
             } else if (child instanceof FileNode) {
                BackupSelectionInfo backupSelection = ((FileNodeInfoModel) ((FileNode) child).getModel()).getInfo();
                // Backup selections, instance groups, instances and availability groups go to
                // methods that take arrays, so the single item is wrapped in a one-element array.
                portalFriend.addBackupSelectionToCache(policy,
                        new BackupSelectionInfo[]{backupSelection});
             } else if (child instanceof OracleInstanceGroupNode) {
                OracleInstanceGroupsInfo client = ((OracleInstanceGroupNodeInfoModel) ((OracleInstanceGroupNode) child).getModel()).getInfo();
                // The Oracle and SQL Server instance-group branches call the same method name with
                // different array types, so the info class selects the overload.
                portalFriend.addInstanceGroupsToCache(policy,
                        new OracleInstanceGroupsInfo[]{client});
             } else if (child instanceof OracleInstanceNode) {
                OracleInstanceInfo client = ((OracleInstanceNodeInfoModel) ((OracleInstanceNode) child).getModel()).getInfo();
                portalFriend.addInstancesToCache(policy,
                        new OracleInstanceInfo[]{client});
             }
             /*
             * MSSQL: get instance groups and instances for one policy.
             */
            else if (child instanceof SqlInstanceGroupNode) {
                SqlInstgrpInfo client = ((SqlInstanceGroupNodeInfoModel) ((SqlInstanceGroupNode) child).getModel()).getInfo();
                portalFriend.addInstanceGroupsToCache(policy,
                        new SqlInstgrpInfo[]{client});
             } else if (child instanceof SqlInstanceNode) {
                SqlInstanceInfo client = ((SqlInstanceNodeInfoModel) ((SqlInstanceNode) child).getModel()).getInfo();
                portalFriend.addInstancesToCache(policy,
                        new SqlInstanceInfo[]{client});
             } else if (child instanceof SqlAvailabilityGrpNode) {
                SqlAvailabilityGroupInfo client = ((SqlAvailabilityGrpNodeInfoModel)
                        ((SqlAvailabilityGrpNode) child).getModel()).getInfo();
                portalFriend.addAvailabilityGrpToCache(policy,
                        new SqlAvailabilityGroupInfo[]{client});
             }

        } catch (ClassCastException ex) {
            // A model of an unexpected type raises ClassCastException. It is reported on standard
            // output, the element is skipped, and the method returns normally.
            System.out.println(
                    getClass().getName() + "-> "
                    + "addNodesToCollection(): error casting " + "node to BackupPolicyEndNode");
        }
    }

}
