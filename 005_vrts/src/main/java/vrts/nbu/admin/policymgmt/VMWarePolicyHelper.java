/*
 * Checks the paths chosen in an edit-file dialog for a VMware backup policy. When the policy has
 * auto discovery off, class type 29, virtual machine use, snapshot method VMWare and a
 * Virtual_machine_backup argument of 1 or 2, every confirmed path must be ALL_LOCAL_DRIVES; in all
 * other cases the selection passes.
 */
package vrts.nbu.admin.policymgmt;

import javax.swing.JOptionPane;

import vrts.nbu.admin.policymgmt.common.node.AttributesNode;
import vrts.nbu.admin.policymgmt.common.node.ClassNode;
import vrts.nbu.admin.policymgmt.common.node.FileCollection;
import vrts.nbu.admin.policymgmt.dialogs.EditFileDialog;
import vrts.nbu.admin.policymgmt.util.ErrorDisplayUtil;

public enum VMWarePolicyHelper {

	INSTANCE;

	boolean validateVMWareBackupSelections(EditFileDialog editFileDialog, FileCollection parentNode) {
		// The -1 default keeps the 1-to-2 range test false when the snapshot arguments or the
		// property are absent.
		int fields = -1;
		ClassNode classNode = parentNode.getClassNode();
		AttributesNode attributesNode = classNode.getAttributes();
		if(attributesNode.getSnapshotMethodArgs() != null){
			String prop = attributesNode.getSnapshotMethodArgs().getProperty("Virtual_machine_backup");
			if(prop != null)
				fields = Integer.parseInt(prop);
		}
		if(!attributesNode.isAutoDiscoveryEnabled() && attributesNode.getClassType() == 29 &&   attributesNode.isUseVirtualMachine() 
				&& attributesNode.getSnapshotMethod().equalsIgnoreCase("VMWare") && (fields >= 1 && fields <= 2) )
		{
			int result = editFileDialog.getResult();
			// Only a confirmed dialog is checked; a cancelled one passes, and so does an empty
			// path list.
			if(result == JOptionPane.OK_OPTION )
			{
				String[] absolutePaths = editFileDialog.getAbsolutePaths();
				int cntFiles = absolutePaths.length;

				for(int cnt=0; cnt<cntFiles; cnt++)
				{
					if (!absolutePaths[cnt].equalsIgnoreCase("ALL_LOCAL_DRIVES"))
					{
						// The first path that is not ALL_LOCAL_DRIVES (any case) shows the error
						// and turns OK back on so the user can fix the selection.
						ErrorDisplayUtil.showErrorMessage(editFileDialog,BackupPoliciesManager.VMWARE_BACKUP_VALIDATION);
						editFileDialog.setOkButtonEnabled(true);
						return false;
					}
				}
			}
		}
		return true;
	}
}
