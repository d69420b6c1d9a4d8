/*
 * Builds the schedule edit dialog for a policy view, owned by the view's parent window, and hands
 * it back typed as EditScheduleDialog.
 */
package vrts.nbu.admin.policymgmt;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;

import vrts.nbu.admin.policymgmt.dialogs.EditScheduleDialog;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;

class ScheduleDialogLoader extends ExtendedDialogLoader
{

	private final BackupPoliciesManager backupPoliciesManager;
	private int dialogMode;

	ScheduleDialogLoader(BackupPoliciesManager backupPoliciesManager, int dialogMode, BackupPoliciesView view)
	{
		super(view);
		this.backupPoliciesManager = backupPoliciesManager;
		this.dialogMode = dialogMode;
	}

	public Dialog construct() 
	{
		Dialog dialog;
		Window parentWindow = view.getParentWindow();
		// Any parent that is not a Dialog is cast to Frame, so the view's parent window must be
		// one of the two.
		if (parentWindow instanceof Dialog)
		{
			dialog = new EditScheduleDialog((Dialog)parentWindow, dialogMode, view, backupPoliciesManager, BackupPoliciesManager.ssListProvider);
		} else
		{
			dialog = new EditScheduleDialog((Frame)parentWindow, dialogMode, view, backupPoliciesManager, BackupPoliciesManager.ssListProvider);
		}
		// Clears the view reference once the dialog is built, so the loader keeps no hold on the
		// view.
		view = null;
		return dialog;
	}

	EditScheduleDialog get()
	{
		return (EditScheduleDialog)getDialog();
	}


}
