/*
 * Extends the base restore-tasks panel with a "prepare to restore" action on both the toolbar and
 * the Action menu, and opens a properties dialog for a selected restore task or task log. Dialogs
 * are kept per key in P2VPropertiesDialogManager, so a second request for the same row brings the
 * open dialog forward instead of building a new one. Cancel, delete and refresh are passed to the
 * portal together with the panel's restore-task model adapter.
 */
package vrts.nbu.admin.bmr;

import java.awt.Insets;

import javax.swing.JMenuBar;
import javax.swing.JToolBar;

import vrts.common.utilities.ActionImageButton;
import vrts.common.utilities.framework.BaseMgmt;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.P2VRestoreTask;
import vrts.nbu.admin.bmr.db.P2VRestoreTaskLog;
import vrts.nbu.admin.bmr.db.VmwareProfileOptions;
import vrts.shared.utilities.SharedUtil;

public class B2VRestoreTaskPanel extends BaseRestoreTasksPanel {

	private SelectPtRAction m_prepToRestoreAction = null;

	public B2VRestoreTaskPanel(UIArgumentSupplier argumentSupplier, UIObject uiObject) {
		super(argumentSupplier, uiObject);

		debugHeader_ = "bmr.B2VRestoreTasksPanel-> ";
	}

	protected void initTables() {
		// The model has to be assigned before super.initTables() runs, so that the base setup
		// works with this B2V model rather than an empty field.
		this.m_restoreTasksTableModel = new B2VRestoreTaskTableModel();
		super.initTables();
	}

	protected JToolBar createToolBar() {
		super.createToolBar();

		// The action is created here only if the field is still null; createMenuBar always assigns
		// a fresh instance, so which one the toolbar button holds depends on whether the toolbar
		// or the menu is built first.
		if (m_prepToRestoreAction == null)
			m_prepToRestoreAction = new SelectPtRAction(argumentSupplier_);

		ActionImageButton b1 = BaseMgmt.createImageButton(URL_GF_PrepareToRestore, m_prepToRestoreAction, TT_PrepareToRestore);
		toolbar_.add(b1);
		b1.setMargin(new Insets(0, 0, 0, 0));
		return toolbar_;
	}

	protected JMenuBar createMenuBar() {
		super.createMenuBar();

		this.m_prepToRestoreAction = new SelectPtRAction(argumentSupplier_);

		m_menuAction.addSeparator();
		m_menuAction.add(this.m_prepToRestoreAction);

		return menubar_;
	}

	protected void showTaskPropertiesDlg(Object restoreTask) {
		String dlgId = null;
		// The dialog key joins the server name, a fixed table tag and either the client name (live
		// task) or the log id; for any other row type the key stays null.
		if (restoreTask instanceof P2VRestoreTask) {
			dlgId = argumentSupplier_.getServerName() + "BmrDba.BMR_P2VRestoreTask" + ((P2VRestoreTask) restoreTask).getClientName();
		} else if (restoreTask instanceof P2VRestoreTaskLog) {
			dlgId = argumentSupplier_.getServerName() + "BmrDba.BMR_P2VRestoreTaskLog" + ((P2VRestoreTaskLog) restoreTask).getId();
		}

		P2VTaskPropertiesDialog p2vPropertiesDialog = P2VPropertiesDialogManager.getP2VPropertiesDialog(dlgId);
		if (p2vPropertiesDialog != null) {
			// Hiding and then showing the existing dialog brings it back to the front, and the
			// early return skips building a duplicate.
			p2vPropertiesDialog.hide();
			p2vPropertiesDialog.show();
			return;
		}

		getFrame().setCursor(waitCursor_);

		VmwareProfileOptions obj = null;
		// Searches the profile options for the one whose name matches the task's profile; a
		// failure such as a null profile name is swallowed and the search continues. With no
		// match, obj is left as the last element, or null when the list is empty.
		for (int i = 0; i < m_bmr.m_vVmwareProfileOptions.size(); i++) {
			obj = (VmwareProfileOptions) m_bmr.m_vVmwareProfileOptions.get(i);

			try {
				String profileName = null;
				if (restoreTask instanceof P2VRestoreTask) {
					profileName = ((P2VRestoreTask) restoreTask).getProfileName();
				} else if (restoreTask instanceof P2VRestoreTaskLog) {
					profileName = ((P2VRestoreTaskLog) restoreTask).getProfileName();
				}
				String str = (String) obj.getProfileName();
				if (((String) obj.getProfileName()).equals((String) profileName))
					break;
			} catch (Exception e) {
			}
		}

		p2vPropertiesDialog = new P2VTaskPropertiesDialog(argumentSupplier_, false, restoreTask, obj);

		if (restoreTask instanceof P2VRestoreTask) {
			p2vPropertiesDialog.setTitle(SharedUtil.format(DG_RTProperties, ((P2VRestoreTask) restoreTask).getClientName()));
		} else if (restoreTask instanceof P2VRestoreTaskLog) {
			p2vPropertiesDialog.setTitle(SharedUtil.format(DG_RTProperties, ((P2VRestoreTaskLog) restoreTask).getClientName()));
		}

		p2vPropertiesDialog.setLocationRelativeTo(getFrame());
		p2vPropertiesDialog.setVisible(true);
		p2vPropertiesDialog.toFront();

		// Registering under the same key lets the lookup above find this dialog the next time the
		// same row is opened.
		P2VPropertiesDialogManager.addP2VPropertiesDialog(dlgId, p2vPropertiesDialog);

		getFrame().setCursor(defaultCursor_);

	}

	protected void updateModel(Bmr bmr) {
		((B2VRestoreTaskTableModel) this.m_restoreTasksTableModel).updateModel(bmr);
	}

	protected void setTableTitleString() {
		Utilities.setTableTitleString(m_mvpRestoreTasks, TA_B2VTasks);
	}

	protected void cancelTasks(Object[] selectedObjects) {
		m_bmrPortal.cancelTasks(selectedObjects, m_RestoreTaskModelAdapter, true);
	}

	protected void deleteTaskLogs(Object[] selectedObjects) {
		m_bmrPortal.deleteTaskLogs(selectedObjects, m_RestoreTaskModelAdapter, true);
	}

	protected void refreshTasks() {
		m_bmrPortal.refreshTasks(0, m_RestoreTaskModelAdapter, true);
	}

}
