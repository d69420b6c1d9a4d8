package vrts.nbu.admin.deploymentmgmt.common;

import java.awt.Dialog;

import vrts.nbu.admin.deploymentmgmt.common.node.AttributesNode;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;

/**
 * An interface for working with AttributesEditor. 
 */
public interface AttributesEditorAgent {
    /**
        Commit the changed attributes to the model.
        @param node the attributes node from the view
        @param editor the attributes editor from the dialog
        @param attributesEditorDialog the dialog containing the editor
        @param view the view containing the node
        @return true if successful, false otherwise.
    */
    boolean commitChangedAttributes(AttributesNode node,
                                    AttributesEditor editor,
                                    Dialog attributesEditorDialog,
                                    BackupPoliciesView view);
}
