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
 * This class contains operation context for pop(right click) menu enablement/disablement.
 */
public class DefaultOperationContext implements OperationContext {

    /**
     * Stays null when the single-node constructor gets null. Every query treats null like an empty
     * selection and returns false, except selectionContainsUnchangeableBackupSelection, which
     * returns true.
     */
    private BackupPolicyNode[] selectedNodes_ = null;

    /**
     * This is the selected tree node.  It may be different than the first selected node.
     */
    private BackupPolicyNode selectedTreeNode_ = null;

    /**
     * Create an operation context from the given currently selected node.
     */
    public DefaultOperationContext( BackupPolicyNode selectedNode, BackupPolicyNode selectedTreeNode ) {
        // A null node leaves the array null rather than holding a null element, so methods that
        // call into selectedNodes_[0] are never handed null.
        if( selectedNode != null ) {
            selectedNodes_ = new BackupPolicyNode[] { selectedNode };
        }
        selectedTreeNode_ = selectedTreeNode;
    }

    /**
     * Create an operation context from the given currently selected nodes.
     *
     */
    public DefaultOperationContext( BackupPolicyNode[] selectedNodes, BackupPolicyNode selectedTreeNode ) {
        // The caller's array is kept as given, so later changes to it change what this context
        // reports. A null or empty array makes every query behave as if nothing were selected.
        selectedNodes_ = selectedNodes;
        selectedTreeNode_ = selectedTreeNode;
    }

    /**
     * Returns the parent operation for the specified operation key.
     */
    public Operation getParentOperation( OperationKey key ) {
        // Looked up by the runtime class of the selected tree node, not of the selected nodes.
        // Null when there is no tree node or no operation set for that class.
        Operation op = null;

        if( selectedTreeNode_ != null ) {
            // get the operation set for the selected tree node class
            OperationSetMap opSetMap = OperationFactory.getSharedOperationSetMap();
            OperationSet opSet = opSetMap.get( selectedTreeNode_.getClass() );
            if( opSet != null ) {
                op = opSet.getOperation( key );
            } // end if( opSet != null )
        } // end if( selectedTreeNode_ != null )

        return op;
    }

    /**
     * Return true if only the parent node is currently selected.
     */
    public boolean isNoSelection() {
        // Exactly one node, and it must be a BackupPolicyParentNode. A null array gives false, not
        // true.
        return (( selectedNodes_ != null ) &&
                ( selectedNodes_.length == 1 ) &&
                ( selectedNodes_[0] instanceof BackupPolicyParentNode ));
    }

    /**
     * Return true if only a single item is currently selected.
     */
    public boolean isSingleSelection() {
        // Only these three node kinds count. One selected node of any other kind gives false here.
        return (( selectedNodes_ != null ) &&
                ( selectedNodes_.length == 1 ) &&
                    (( selectedNodes_[0] instanceof AttributesNode )               ||
                     ( selectedNodes_[0] instanceof ClassNode )                    ||
                     ( selectedNodes_[0] instanceof BackupPolicyEndNode )));
    }

    /**
     * Return true if multiple items are currently selected.
     */
    public boolean isMultipleSelection() {
        // The node types are not checked; any two or more nodes count.
        return (( selectedNodes_ != null ) &&
                ( selectedNodes_.length > 1 ));
    }

    /**
     * Return true if multiple client nodes are currently selected.
     */
    public boolean isClientsNodeSelection() {
        boolean bRetVal = false;

        // Needs at least two nodes, unlike isClientsNodeSelected. Only the first node's type is
        // tested.
        if(( selectedNodes_ != null ) &&
           ( selectedNodes_.length > 1 ) &&
           ( selectedNodes_[0] instanceof ClientNode )) {
            bRetVal = true;
        }
        
        return bRetVal;
    }

    /**
     * Return true if at least one client node is currently selected.
     */
    public boolean isClientsNodeSelected() {
        boolean bRetVal = false;

        // One or more nodes, decided by the first node's type alone.
        if(( selectedNodes_ != null ) &&
           ( selectedNodes_.length > 0 ) &&
           ( selectedNodes_[0] instanceof ClientNode )) {
            bRetVal = true;
        }
        
        return bRetVal;
    }

    /**
     * Return true if data has been loaded.
     */
    public boolean isDataLoaded() {
        boolean b = false;

        // Both ClassCollection and ClassNode report loaded state here, but isDataLoadFailure
        // accepts only ClassCollection. The cast requires the node's resources to be a
        // DefaultPolicyResources.
        if(( selectedNodes_ != null ) &&
           ( selectedNodes_.length > 0 ) &&
           (( selectedNodes_[0] instanceof ClassCollection ) ||
            ( selectedNodes_[0] instanceof ClassNode ))) {
            DefaultPolicyResources policyResources = (DefaultPolicyResources)selectedNodes_[0].getPolicyResources();
            if( policyResources != null ) {
                b = policyResources.isModelLoaded();
            }
        }

        return b;
    }

    /**
     * Return true if there was a failure in loading data.
     */
    public boolean isDataLoadFailure() {
        boolean b = false;

        // A selected ClassNode always gives false here, even after a failed load.
        if(( selectedNodes_ != null ) &&
           ( selectedNodes_.length > 0 ) &&
           ( selectedNodes_[0] instanceof ClassCollection )) {
            DefaultPolicyResources policyResources = (DefaultPolicyResources)selectedNodes_[0].getPolicyResources();
            if( policyResources != null ) {
                b = policyResources.isModelLoadFailure();
            }
        }

        return b;
    }

    /**
     * Is the server supporting software install.
     */
    public boolean isSoftwareInstallSupportedOnServer() {
        boolean b = false;

        if(( selectedNodes_ != null ) &&
            ( selectedNodes_.length > 0 )) {

			// Resources are taken from the owning ClassCollection, so any node under a collection
			// works. A node with no collection gives false.
			ClassCollection node = selectedNodes_[0].getClassCollection();
			if(node != null){
				//if policy is vm policy return false
            	if( selectedNodes_[0].getAttributes() != null && (selectedNodes_[0].getAttributes().isUseVirtualMachine() || selectedNodes_[0].getAttributes().isUseHyperVMachine() )){
                	b = false;
					return b;
            	}
            	DefaultPolicyResources policyResources = (DefaultPolicyResources) node.getPolicyResources();
            	// The flag is seeded with FALSE, so this throws only if the entry was later
            	// removed or replaced with a non-Boolean.
            	if (policyResources != null) {
            		b = policyResources.isSoftwareInstallSupportedOnServer();
            	}
			}
        }
        
        return b;
    }

    /**
     * Is client addition allowed.
     */
    public boolean isClientAdditionAllowed() {
        boolean b = false;

        if(( selectedNodes_ != null ) &&
           ( selectedNodes_.length > 0 )) {
            AttributesNode attributes = selectedNodes_[0].getAttributes();
            if( attributes != null ) {
                // Both conditions are needed: clients allowed and client list type 0. Any other
                // list type disables addition.
                b = ( attributes.areClientsAllowed() &&
                      ( attributes.getClientListType() == 0 ));
            }
        }

        return b;
    }

    /**
     * Is the frozen image (advanced client) option enabled.
     */
    public boolean isAdvancedClientEnabled() {
        boolean b = false;

        if(( selectedNodes_ != null ) &&
                ( selectedNodes_.length > 0 )) {
            AttributesNode attributes = selectedNodes_[0].getAttributes();
            if( attributes != null ) {
                b = attributes.getFrozenImage();
            }
        }

        return b;
    }

    /**
     * Is automatic discovery allowed.
     */
    public boolean isAutomaticDiscoverySelected() {
        boolean isAutomatic = false;

        if(( selectedNodes_ != null ) &&
           ( selectedNodes_.length > 0 )) {
            // Precondition: the first node has a class node whose model is a ClassNodeInfoModel.
            // Only a null PolicyInfo is tolerated.
            PolicyInfo policyInfo = ((ClassNodeInfoModel)selectedNodes_[0].getClassNode().getModel()).getInfo();
            if( policyInfo != null ) {
                isAutomatic = policyInfo.getAttributes().isDiscoverySupported();
            }
        }

        return isAutomatic;
    }

    /**
     * Is summary node selected.
     */
    public boolean isSummaryNodeSelected() {
        boolean b = false;

        // A set tree node decides on its own. The first selected node's parent is consulted only
        // when there is no tree node.
        if( selectedTreeNode_ != null ) {
            b = ( selectedTreeNode_ instanceof CompositeNode );
        } else if(( selectedNodes_ != null ) && ( selectedNodes_.length > 0 )) {
            BackupPolicyNode node = selectedNodes_[0].getParent();
            if( node != null ) {
                b = ( node instanceof CompositeNode );
            }
        }

        return b;
    }

    /**
     * Does the current selection contain an active policy.
     */
    public boolean selectionContainsActivePolicy() {
        boolean b = false;

        if(( selectedNodes_ != null ) &&
           ( selectedNodes_.length > 0 )) {
            // Stops at the first active policy. For example, [inactive, active, inactive] returns
            // true at index 1. Nodes without attributes leave the result unchanged.
            for( int i = 0; ( ! b && ( i < selectedNodes_.length )); i++ ) {
                AttributesNode attributes = selectedNodes_[i].getAttributes();
                if( attributes != null ) {
                    b = attributes.getActive();
                }
            } // end for i
        }

        return b;
    }

    /**
     * Does the current selection contain an inactive policy.
     */
    public boolean selectionContainsInactivePolicy() {
        boolean b = false;

        if(( selectedNodes_ != null ) &&
           ( selectedNodes_.length > 0 )) {
            // A mixed selection makes both this and selectionContainsActivePolicy return true.
            for( int i = 0; ( ! b && ( i < selectedNodes_.length )); i++ ) {
                AttributesNode attributes = selectedNodes_[i].getAttributes();
                if( attributes != null ) {
                    b = ( ! attributes.getActive());
                }
            } // end for i
        }

        return b;
    }

    /**
     * Does the current selection contain a client that supports software install.
     */
    public boolean selectionContainsClientSupportingSoftwareInstall() {
        boolean b = false;

        // Only the first node's type is tested, yet every node is cast to ClientNode. So the whole
        // selection must consist of client nodes.
        if(( selectedNodes_ != null ) &&
           ( selectedNodes_.length > 0 ) &&
           ( selectedNodes_[0] instanceof ClientNode )){
            for( int i = 0; ( ! b && ( i < selectedNodes_.length )); i++ ) {
                b = (( ClientNode )selectedNodes_[i]).isSoftwareInstallSupported();
            } // end for i
        }

        return b;
    }

    /**
     * Is it allowed to add a new backup selection item to the current selection.
     */
    public boolean isNewBackupSelectionAllowed() {
        boolean isNewBackupSelectionAllowed = false;

        if(( selectedNodes_ != null ) &&
           ( selectedNodes_.length > 0 )) {
            // Precondition: the first node has attributes. They are dereferenced without a null
            // check.
            AttributesNode attributes = selectedNodes_[0].getAttributes();
            
            // Virtual machine and Hyper-V policies never allow a new backup selection.
            if(attributes.isUseVirtualMachine() || attributes.isUseHyperVMachine() ){
                isNewBackupSelectionAllowed = false;
            }else{
	            int listType = attributes.getBackupSelectionListType();
	            int classType = attributes.getClassType();
	            // With class type 4 and list type 6, adding is allowed only while the file list is
	            // empty. This action can therefore create one entry at most. Every other
	            // combination allows adding.
	            if(( classType == 4 ) &&
	               ( listType == 6 )){
	                FileCollection files = attributes.getClassNode().getFiles();
	                if( files.getSize() == 0 ) {
	                    isNewBackupSelectionAllowed = true;
	                }
	            } else {
	                isNewBackupSelectionAllowed = true;
	            }
            }
        }

        return isNewBackupSelectionAllowed;
    }
    
    /**
     * Returns false if the current selection contains a backup selection type that cannot be changed.
     */
    public boolean selectionContainsUnchangeableBackupSelection() {
        // Returns true when changing is allowed. It is false only for class type 4 or 15 with list
        // type 4 or 1. An empty selection gives true.
        boolean isChangingAllowed = true;

        if(( selectedNodes_ != null ) &&
           ( selectedNodes_.length > 0 )) {
            AttributesNode attributes = selectedNodes_[0].getAttributes();
            int listType = attributes.getBackupSelectionListType();
            int classType = attributes.getClassType();
            if((( classType == 4 ) || ( classType == 15 )) &&
                (( listType == 4 ) ||
                 ( listType == 1 ))) {
                isChangingAllowed = false;
            }
        }

        return isChangingAllowed;
    }

    /**
     * Is browsing of backup selection allowed.
     */
    public boolean isBrowseSelectionAllowed() {
        // Allowed only for class type 4 with list type 2, 3, 5 or 6, or for class type 15 with
        // list type 7 or 3. Everything else, including an empty selection, gives false.
        boolean isBrowsingAllowed = false;

        if(( selectedNodes_ != null ) &&
           ( selectedNodes_.length > 0 )) {
            AttributesNode attributes = selectedNodes_[0].getAttributes();
            int listType = attributes.getBackupSelectionListType();
            int classType = attributes.getClassType();
            if(( classType == 4 ) &&
               (( listType == 2 ) ||
                ( listType == 3 ) ||
                ( listType == 5 ) ||
                ( listType == 6 ))) {
                isBrowsingAllowed = true;
            } else if(( classType == 15 ) &&
                      (( listType == 7 ) ||
                       ( listType == 3 ))) {
                isBrowsingAllowed = true;
            }
        }

        return isBrowsingAllowed;
    }

}
