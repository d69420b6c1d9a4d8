/*
 * Answers yes/no questions about the current policy-tree selection, so that operations can decide
 * whether they apply. A constructor sets two things once: the selected nodes, as an array that may
 * be null, and the tree node in focus. Most queries inspect only the first selected node and read
 * the attributes, policy resources or class node model that can be reached from it.
 * getParentOperation instead looks up an operation set in the shared operation map, using the tree
 * node's runtime class as the key.
 */
package vrts.nbu.admin.policymgmt.common;

import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.policymgmt.common.node.AttributesNode;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyEndNode;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyNode;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyParentNode;
import vrts.nbu.admin.policymgmt.common.node.ClassCollection;
import vrts.nbu.admin.policymgmt.common.node.ClassNode;
import vrts.nbu.admin.policymgmt.common.node.ClientNode;
import vrts.nbu.admin.policymgmt.common.node.CompositeNode;
import vrts.nbu.admin.policymgmt.common.node.FileCollection;
import vrts.nbu.admin.policymgmt.common.node.model.ClassNodeInfoModel;
import vrts.nbu.admin.policymgmt.util.operation.Operation;
import vrts.nbu.admin.policymgmt.util.operation.OperationContext;
import vrts.nbu.admin.policymgmt.util.operation.OperationKey;
import vrts.nbu.admin.policymgmt.util.operation.OperationSet;
import vrts.nbu.admin.policymgmt.util.operation.OperationSetMap;

/**
 * DefaultOperationContext
 *
 */
public class DefaultOperationContext implements OperationContext {

    /**
     * Null when the single-node constructor receives null. Every query checks for null before
     * indexing, and most look only at element 0.
     */
    private BackupPolicyNode[] selectedNodes_ = null;
    /**
     * Node in focus in the tree. It drives getParentOperation, and in isSummaryNodeSelected it
     * takes precedence over the selected nodes.
     */
    private BackupPolicyNode selectedTreeNode_ = null;

    /**
     * constructor
     */
    public DefaultOperationContext(BackupPolicyNode selectedNode,
                                   BackupPolicyNode selectedTreeNode) {

        // A null node leaves the array null rather than holding a null element, so the length
        // checks never meet a null entry from this constructor.
        if (selectedNode != null) {
            selectedNodes_ = new BackupPolicyNode[] { selectedNode };
        }

        selectedTreeNode_ = selectedTreeNode;
    }

    /**
     * constructor
     */
    public DefaultOperationContext(BackupPolicyNode[] selectedNodes,
                                   BackupPolicyNode selectedTreeNode) {

        // The array is stored as given, so later changes a caller makes to it are seen by every
        // query.
        selectedNodes_ = selectedNodes;
        selectedTreeNode_ = selectedTreeNode;
    }

    /**
     * getParentOperation
     *
     * get the parent operation object
     * @return Operation
     */
    public Operation getParentOperation(OperationKey okey) {
        // Stays null when no tree node is set, when no set is registered for its class, or when
        // the set lacks the key.
        Operation op = null;
        
        if (selectedTreeNode_ != null) {
            OperationSetMap opSetMap = OperationFactory.getSharedOperationSetMap();
            // The lookup key is the tree node's runtime class, not its declared type.
            OperationSet opSet = (OperationSet)opSetMap.get(selectedTreeNode_.getClass());
            if (opSet != null) {
                op = opSet.getOperation(okey);
            }
        }
        
        return op;
    }

    /**
     * isNoSelection
     */
    public boolean isNoSelection() {
        // True only for exactly one selected node that is a BackupPolicyParentNode. A null or
        // empty selection gives false.
        return (selectedNodes_ != null) &&
               (selectedNodes_.length == 1) &&
               (selectedNodes_[0] instanceof BackupPolicyParentNode);
    }

    /**
     * isSingleSelection
     */
    public boolean isSingleSelection() {
        // True only for exactly one selected node of type AttributesNode, ClassNode or
        // BackupPolicyEndNode. A single ClientNode, for example, is false both here and in
        // isNoSelection.
        return (selectedNodes_ != null) &&
               (selectedNodes_.length == 1) &&
               (
                   (selectedNodes_[0] instanceof AttributesNode) ||
                   (selectedNodes_[0] instanceof ClassNode) ||
                   (selectedNodes_[0] instanceof BackupPolicyEndNode)
               );
    }

    /**
     * isMultipleSelection
     */
    public boolean isMultipleSelection() {
        // Looks only at the count, so any two nodes, of any types, count as multiple.
        return (selectedNodes_ != null) &&
               (selectedNodes_.length > 1);
    }

    /**
     * isClientsNodeSelection
     */
    public boolean isClientsNodeSelection() {
        boolean bRetVal = false;

        // Needs at least two nodes and checks only the first one's type. isClientsNodeSelected,
        // below, accepts a single client.
        if (selectedNodes_ != null &&
            selectedNodes_.length > 1 &&
            selectedNodes_[0] instanceof ClientNode) {
            bRetVal = true;
        }

        return bRetVal;
    }

    /**
     * isClientsNodeSelected
     */
    public boolean isClientsNodeSelected() {
        boolean bRetVal = false;

        if (selectedNodes_ != null &&
            selectedNodes_.length > 0 &&
            selectedNodes_[0] instanceof ClientNode) {
            bRetVal = true;
        }

        return bRetVal;
    }

    /**
     * isDataLoaded
     *
     * @return boolean
     */
    public boolean isDataLoaded() {
        boolean b = false;

        // Both policy collections and single policy nodes qualify. The resources are cast to
        // DefaultPolicyResources, and no resources means false.
        if ((selectedNodes_ != null) && (selectedNodes_.length > 0)
                && ((selectedNodes_[0] instanceof ClassCollection) 
                        || (selectedNodes_[0] instanceof ClassNode))) {
            DefaultPolicyResources policyResources = (DefaultPolicyResources)selectedNodes_[0]
                    .getPolicyResources();
            if (policyResources != null) {
                b = policyResources.isModelLoaded();
            }
        }

        return b;
    }

    /**
     * isDataLoadFailure
     *
     * @return boolean
     */
    public boolean isDataLoadFailure() {
        boolean b = false;

        // Unlike isDataLoaded, a failure is reported only when the first node is a
        // ClassCollection. A ClassNode always yields false here.
        if ((selectedNodes_ != null) && (selectedNodes_.length > 0)
                && (selectedNodes_[0] instanceof ClassCollection)) {
            DefaultPolicyResources policyResources = (DefaultPolicyResources)selectedNodes_[0]
                    .getPolicyResources();
            if (policyResources != null) {
                b = policyResources.isModelLoadFailure();
            }
        }

        return b;
    }

    /**
     * isSoftwareInstallSupportedOnServer
     *
     * @return boolean
     */
    public boolean isSoftwareInstallSupportedOnServer() {
        boolean b = false;

        // The policy resources come from the first node's ClassCollection, not from the node
        // itself, so any node type that can reach a collection qualifies.
        if ((selectedNodes_ != null) && (selectedNodes_.length > 0)) {
            ClassCollection node = selectedNodes_[0].getClassCollection();
            if (node != null) {
                // Policies that use virtual or Hyper-V machines return false before the server
                // capability is consulted.
                if (selectedNodes_[0].getAttributes() != null && 
                    (selectedNodes_[0].getAttributes().isUseVirtualMachine() || selectedNodes_[0].getAttributes().isUseHyperVMachine())) {
                    return false;
                }

                DefaultPolicyResources policyResources = (DefaultPolicyResources)node
                        .getPolicyResources();
                if (policyResources != null) {
                    b = policyResources.isSoftwareInstallSupportedOnServer();
                }

            }
        }

        return b;
    }

    /**
     * isClientAdditionAllowed
     *
     * @return boolean
     */
    public boolean isClientAdditionAllowed() {
        boolean b = false;

        if ((selectedNodes_ != null) && (selectedNodes_.length > 0)) {
            AttributesNode attributes = selectedNodes_[0].getAttributes();

            if (attributes != null) {
                // Both conditions must hold. For example, clients allowed with client list type 1
                // gives false, and only list type 0 passes.
                b = attributes.areClientsAllowed()
                        && (attributes.getClientListType() == 0);
            }
        }

        return b;
    }

    /**
     * isAdvancedClientEnabled
     *
     * @return boolean
     */
    public boolean isAdvancedClientEnabled() {
        boolean b = false;

        if ((selectedNodes_ != null) && (selectedNodes_.length > 0)) {
            AttributesNode attributes = selectedNodes_[0].getAttributes();
            if (attributes != null) {
                // The answer is the frozen-image flag of the first node's attributes.
                b = attributes.getFrozenImage();
            }
        }

        return b;
    }

    /**
     * isAutomaticDiscoverySelected
     *
     * @return boolean
     */
    public boolean isAutomaticDiscoverySelected() {
        boolean isAutomatic = false;

        if ((selectedNodes_ != null) && (selectedNodes_.length > 0)) {
            // The first node must have a ClassNode whose model is a ClassNodeInfoModel. Otherwise
            // this throws rather than returning false.
            PolicyInfo policyInfo = ((ClassNodeInfoModel)selectedNodes_[0].getClassNode()
                    .getModel()).getInfo();
            if (policyInfo != null) {
                isAutomatic = policyInfo.getAttributes().isDiscoverySupported();
            }
        }

        return isAutomatic;
    }

    /**
     * isSummaryNodeSelected
     *
     * @return boolean
     */
    public boolean isSummaryNodeSelected() {
        boolean b = false;

        // When a tree node is set, it decides on its own, even if nodes are selected. Only without
        // one is the first selected node's parent examined.
        if (selectedTreeNode_ != null) {
              b = selectedTreeNode_ instanceof CompositeNode;
        } else if ((selectedNodes_ != null) && (selectedNodes_.length > 0)) {
            BackupPolicyNode node = selectedNodes_[0].getParent();
            if (node != null) {
                b = (node instanceof CompositeNode);
            }
        }

        return b;
    }

    /**
     * selectionContainsActivePolicy
     *
     * @return boolean
     */
    public boolean selectionContainsActivePolicy() {
        boolean b = false;

        if ((selectedNodes_ != null) && (selectedNodes_.length > 0)) {
            // Stops at the first active policy. Nodes without attributes are skipped, so a
            // selection made only of such nodes yields false.
            for(int i = 0; !b && (i < selectedNodes_.length); i++) {
                AttributesNode attributes = selectedNodes_[i].getAttributes();

                if (attributes != null) {
                    b = attributes.getActive();
                }
            }
        }

        return b;
    }

    /**
     * selectionContainsInactivePolicy
     *
     * @return boolean
     */
    public boolean selectionContainsInactivePolicy() {
        boolean b = false;

        if ((selectedNodes_ != null) && (selectedNodes_.length > 0)) {
            // Stops at the first node whose attributes say inactive. For example, [active,
            // inactive] stops at index 1 and returns true.
            for(int i = 0; !b && (i < selectedNodes_.length); i++) {
                AttributesNode attributes = selectedNodes_[i].getAttributes();

                if (attributes != null) {
                    b = !attributes.getActive();
                }
            }
        }

        return b;
    }

    /**
     * selectionContainsClientSupportingSoftwareInstall
     *
     * @return boolean
     */
    public boolean selectionContainsClientSupportingSoftwareInstall() {
        boolean b = false;

        // Only the first node's type is checked before every element is cast to ClientNode, so the
        // whole selection must consist of clients.
        if ((selectedNodes_ != null) && (selectedNodes_.length > 0) &&
                (selectedNodes_[0] instanceof ClientNode)) {
            for(int i = 0; !b && (i < selectedNodes_.length); i++) {
                // Stops as soon as one client supports software install.
                b = ((ClientNode)selectedNodes_[i]).isSoftwareInstallSupported();
            }
        }

        return b;
    }

    /**
     * isNewBackupSelectionAllowed
     *
     * @return boolean
     */
    public boolean isNewBackupSelectionAllowed() {
        boolean isNewBackupSelectionAllowed = false;

        if ((selectedNodes_ != null) && (selectedNodes_.length > 0)) {
            AttributesNode attributes = selectedNodes_[0].getAttributes();

            if (attributes != null) {
                // Virtual and Hyper-V machine policies never allow a new backup selection,
                // whatever their list type.
                if (attributes.isUseVirtualMachine()
                        || attributes.isUseHyperVMachine()) {
                    isNewBackupSelectionAllowed = false;
                } else {
                    int listType = attributes
                            .getBackupSelectionListType();
                    int classType = attributes.getClassType();
                    FileCollection files = null;
                    // Example: class type 4 with list type 6 allows a new selection only while the
                    // class node's file collection has size 0. Class type 4 with list type 2
                    // always allows it.
                    if ((classType == 4)
                            && (listType == 6)) {

                        files = attributes.getClassNode()
                                .getFiles();
                        if (files.getSize() == 0)
                            isNewBackupSelectionAllowed = true;
                    } else {
                        isNewBackupSelectionAllowed = true;
                    }
                }
            }
        }

        return isNewBackupSelectionAllowed;
    }

    /**
     * selectionContainsUnchangeableBackupSelection
     *
     * @return boolean
     */
    public boolean selectionContainsUnchangeableBackupSelection() {
        // Starts true and turns false only for class type 4 or 15 combined with list type 1 or 4.
        // A true result therefore means changing is allowed, and a null or empty selection returns
        // true.
        boolean isChangingAllowed = true;
        int classType;
        int listType;
        AttributesNode attributes;

        if ((selectedNodes_ != null) && (selectedNodes_.length > 0)) {
            // The attributes are used without a null check, so the first node must have
            // attributes.
            attributes = selectedNodes_[0].getAttributes();
            listType = attributes.getBackupSelectionListType();
            classType = attributes.getClassType();

            if (((classType == 4) ||
                  (classType == 15)
                 ) &&
                ((listType == 4) ||
                 (listType == 1)
                )
               ) {
                isChangingAllowed = false;
            }
        }

        return isChangingAllowed;
    }

    /**
     * isBrowseSelectionAllowed
     *
     * @return boolean
     */
    public boolean isBrowseSelectionAllowed() {
        boolean isBrowsingAllowed = false;
        int classType;
        int listType;
        AttributesNode attributes;

        if ((selectedNodes_ != null) && (selectedNodes_.length > 0)) {
            // As above, the first selected node must have attributes.
            attributes = selectedNodes_[0].getAttributes();
            listType = attributes.getBackupSelectionListType();
            classType = attributes.getClassType();

            // Browsing is allowed for class type 4 with list types 2, 3, 5 or 6, and for class
            // type 15 with list types 3 or 7. For example, class type 15 with list type 5 gives
            // false, and every other class type gives false.
            if (classType == 4) {
                if ((listType == 2)
                        || (listType == 3)
                        || (listType == 5)
                        || (listType == 6)) {
                    isBrowsingAllowed = true;
                }
            } else if (classType == 15) {
                if ((listType == 7)
                        || (listType == 3)) {
                    isBrowsingAllowed = true;
                }
            }
        }

        return isBrowsingAllowed;
    }
}
