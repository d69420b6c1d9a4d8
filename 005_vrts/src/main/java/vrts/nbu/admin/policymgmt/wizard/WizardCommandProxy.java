/*
 * Declares the operations the policy wizard calls to apply its changes and to report or confirm
 * them. These cover adding a class node to a view, committing attributes, adding clients, adding
 * or changing schedules and schedule windows, refreshing the storage unit list, and showing
 * failure messages for classes, clients and files. Every method except execAddOrChangeSchedule
 * receives a BackupPoliciesView, a caller Dialog or both. As an interface it holds no state and
 * sets no call order, so any signature change must be matched in every implementation.
 */
package vrts.nbu.admin.policymgmt.wizard;

import java.awt.Dialog;

import vrts.nbu.admin.StorageUnitDataProvider;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.policymgmt.common.AttributesEditor;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.common.node.AttributesNode;
import vrts.nbu.admin.policymgmt.common.node.ClassCollection;
import vrts.nbu.admin.policymgmt.common.node.ClassNode;
import vrts.nbu.admin.policymgmt.common.node.ClientNode;
import vrts.nbu.admin.policymgmt.shared.ScheduleObject;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.shared.admin.CommandOutputException;
import vrts.shared.server.ServerException;

public interface WizardCommandProxy
{

    /**
     * The only method here declared to throw checked exceptions, so callers must handle
     * ServerException and CommandOutputException.
     */
    public ClassNode addClassToView (ClassCollection classes, String className,
        BackupPoliciesView policiesView) throws ServerException, CommandOutputException;

    void showAddClassFailedMessage (BackupPoliciesView policiesView,
        String className, String policyName, int adminCode, String message);

    boolean commitChangedAttributes (AttributesNode attrs_node,
        AttributesEditor attrComponent, Dialog callerDialog,
        BackupPoliciesView policiesView);

    boolean execAddClients (String policyName, String queryString,
        ClientNode []clients, BackupPoliciesView policiesView ,
        AttributesNode attributesNode);

    void showAddClientFailedMessage ( String policyName, Dialog callerDialog,
        String clientName, String message, int adminCode);

    /**
     * Unlike the other operations, it takes neither a view nor a caller dialog, only the schedule,
     * default resources and policy info.
     */
    boolean execAddOrChangeSchedule (ScheduleObject schedObject,
        DefaultPolicyResources defaultPolicyResources,
        PolicyInfo policyInfo);

    boolean confirmOperation (BackupPoliciesView currentView, String className, String message);

    boolean execChangeScheduleWindow ( String policyName,
        String windowName, String oldWindowName, long []startTimes,
        long []endTimes, BackupPoliciesView policiesView,
        AttributesNode node, PolicyInfo policy_info,
        DefaultPolicyResources defaultResources);

    StorageUnitDataProvider refreshStorageUnitList(boolean b, String string,BackupPoliciesView view);

    void showAddFileFailedMessage(String fileName, Dialog callerDialog,
                                     BackupPoliciesView policiesView, String filename,
                                     String message, int adminCmd);


}
