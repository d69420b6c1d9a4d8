/*
 * Contract for committing the changed attributes from an editor to a policy node; the call returns
 * a boolean.
 */
package vrts.nbu.admin.policymgmt.common;

import java.awt.Dialog;

import vrts.nbu.admin.policymgmt.common.node.AttributesNode;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;

public interface AttributesEditorAgent {
    
    public boolean commitChangedAttributes(AttributesNode node, 
        AttributesEditor attrPanel, Dialog dialog, BackupPoliciesView bpView);
}
