package vrts.nbu.admin.policymgmt.dialogs.policy;

import vrts.nbu.NBUHelpConstants;
import vrts.nbu.admin.policymgmt.common.adapter.ChangeAdapter;
import vrts.nbu.admin.policymgmt.common.adapter.DeleteAdapter;
import vrts.nbu.admin.policymgmt.common.adapter.NewAdapter;
import vrts.nbu.admin.policymgmt.common.adapter.OperationAdapter;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyLeafNode;
import vrts.nbu.admin.policymgmt.common.node.OperationDelegate;
import vrts.nbu.admin.policymgmt.common.table.DialogScheduleListColumnModel;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;

/**
 * Schedules tab of the policy dialog: the policy's schedules in a table, with New, Delete and
 * Change buttons; a double click changes the schedule.
 */
public class EditClassSchedulesPanel extends EditClassElementsPanel implements NBUHelpConstants {

	private static final long serialVersionUID = 1L;

	/**
	 * @param opDelegate does the schedule operations
	 * @param view the view of the dialog
	 * @param classNodeProvider supplies the policy node being edited
	 */
	public EditClassSchedulesPanel(OperationDelegate opDelegate, BackupPoliciesView view,
			ClassNodeProvider classNodeProvider) {
		super(opDelegate, view, classNodeProvider, new DialogScheduleListColumnModel());

		OperationAdapter changeAction = new ChangeAdapter(this);
		OperationAdapter[] actions = new OperationAdapter[] { new NewAdapter(this), new DeleteAdapter(this),
				changeAction };
		setActions(actions);
		registerDoubleClickAction(changeAction);

		addTablePanel();
		addMainPanel(0);
	}

	public boolean isApplyButtonAllowed() {
		return true;
	}

	public String getHelpID() {
		return BPM_SCHEDULES_TAB_HELP;
	}

	/**
	 * @return the schedules node of the policy being edited, or null
	 */
	public BackupPolicyLeafNode getParentNode() {
		if (getClassNode() != null) {
			return getClassNode().getSchedules();
		}
		return null;
	}
}
