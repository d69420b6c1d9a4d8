/*
 * Single-instance enum holding a static helper that prepares an attributes editor to show a given
 * node.
 */
package vrts.nbu.admin.deploymentmgmt;

import vrts.nbu.admin.deploymentmgmt.common.AttributesEditor;
import vrts.nbu.admin.deploymentmgmt.common.node.AttributesNode;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;

public enum PolicyAttributeHelper {

	INSTANCE;
	
	static void initializeAttributesEditor(final AttributesEditor attributeEditor, final AttributesNode node,
			final BackupPoliciesView activeView) {
		// The editor is reset before the node's class variables are applied.
		attributeEditor.reset();
		attributeEditor.setClassVariables(node);
	}


}
