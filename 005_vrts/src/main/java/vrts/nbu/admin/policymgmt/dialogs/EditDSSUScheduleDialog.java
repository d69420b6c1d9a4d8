package vrts.nbu.admin.policymgmt.dialogs;

import java.awt.Dialog;
import java.awt.Window;

import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.policymgmt.common.IStorageServiceListProvider;
import vrts.nbu.admin.policymgmt.common.VolumePoolListProvider;
import vrts.nbu.admin.policymgmt.dialogs.schedule.EditDSSUSchedulePanel;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesMessageLogger;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.ViewTreeNode;

/**
 * Modal dialog that edits a disk staging storage unit (DSSU) schedule: a schedule editor
 * dialog holding an EditDSSUSchedulePanel. It is also the view its storage unit and storage
 * service lists are read for, so it shows their messages and busy state itself.
 */
public class EditDSSUScheduleDialog extends EditScheduleDialog implements BackupPoliciesView {

	private final UIArgumentSupplier argumentSupplier;

	/**
	 * @param parent the owner dialog
	 * @param argumentSupplier gives the server and user
	 * @param volumePoolProvider supplies the volume pools
	 * @param ssListProvider supplies the storage lifecycle policies
	 */
	public EditDSSUScheduleDialog(Dialog parent, UIArgumentSupplier argumentSupplier,
			VolumePoolListProvider volumePoolProvider, IStorageServiceListProvider ssListProvider) {
		super(parent, true, CHANGE_MODE);
		this.argumentSupplier = argumentSupplier;
		commonConstructor(new EditDSSUSchedulePanel(CHANGE_MODE, this, volumePoolProvider, ssListProvider));
	}

	// BackupPoliciesView: the dialog has no policy tree, so selecting and expanding nodes
	// does nothing.

	public Window getParentWindow() {
		return this;
	}

	public void selectNode(ViewTreeNode node) {
	}

	public void expandNode(ViewTreeNode node) {
	}

	public UIArgumentSupplier getUIArgumentSupplier() {
		return argumentSupplier;
	}

	public BackupPoliciesMessageLogger getMessageLogger() {
		return this;
	}

	public void showBusy(boolean busy) {
		setWaitCursor(busy);
	}
}
