/*
 * Prepares a shared attributes editor to show a policy's attributes node. It resets the editor,
 * attaches the storage unit, data classification and share group providers, then loads the node's
 * rules, values and list types.
 */
package vrts.nbu.admin.policymgmt;

import vrts.nbu.admin.StorageUnitDataProvider;
import vrts.nbu.admin.policymgmt.common.AttributesEditor;
import vrts.nbu.admin.policymgmt.common.IDataClassificationListProvider;
import vrts.nbu.admin.policymgmt.common.IShareGroupListProvider;
import vrts.nbu.admin.policymgmt.common.node.AttributesNode;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;

/**
 * Singleton holding policy attribute editor logic.
 *
 */
public enum PolicyAttributeHelper {
	INSTANCE;
	void initializeAttributesEditor(AttributesEditor attributeEditor, AttributesNode node, StorageUnitDataProvider
			listStorageUnits, BackupPoliciesView activeView, IDataClassificationListProvider dcListProvider,
			IShareGroupListProvider shareGroupListProvider) {
		// reset runs before the setters, so whatever it clears is then refilled from this node.
		attributeEditor.reset();
		attributeEditor.setRules(node.getRules());
		attributeEditor.setStorageUnitProvider(listStorageUnits);
		attributeEditor.setDataClassificationProvider(dcListProvider);
		attributeEditor.setShareGroupListProvider(shareGroupListProvider);
		attributeEditor.setClassVariables(node);
		attributeEditor.setClientListType(node.getClientListType());
		attributeEditor.setFileListType(node.getBackupSelectionListType());
	}

}
