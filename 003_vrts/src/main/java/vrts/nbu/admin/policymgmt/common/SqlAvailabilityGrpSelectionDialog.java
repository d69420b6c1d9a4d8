/*
 * Dialog for choosing the AlwaysOn availability groups of an SQL policy, built on the base
 * tree-table dialog with a group tree and a selectable table. A caller seeds the current choice
 * with setSelectedAvailabilityGrps, and pressing OK fires an "OK" action to the listener. The
 * listener then reads the selected and the removed groups back from the tree panel.
 */
package vrts.nbu.admin.policymgmt.common;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import vrts.common.utilities.HelpTopicInfo;
import vrts.nbu.admin.icache.applications.sql.dto.SqlAvailabilityGroupInfo;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;

/**
 * This class implements the UI for the selection/deselection of AlwaysOn
 * Availability group for an SQL policy.
 *
 */
public class SqlAvailabilityGrpSelectionDialog extends TreeTableSelectableBaseDialog {
	private static final long serialVersionUID = 6652953605034893958L;

	/**
	 * The two constructors differ only in whether the parent is a Dialog or a Frame, and each
	 * builds its own fresh tree and table.
	 */
	public SqlAvailabilityGrpSelectionDialog(Dialog parent, BackupPoliciesView activeView,
			String title, boolean modal, ActionListener listener) {
		super(parent, activeView, title, modal, listener, new SqlAvailabilityGrpTree(),
				new SqlAvailabilityGrpSelectableTable());

		HelpTopicInfo changeHelp = new HelpTopicInfo("Main",
				"HSIDD_POLICY_SQL_AVAILABILITYGROUP_SELECT_DLG");
		this.setHelpTopicInfo(changeHelp);
	}

	public SqlAvailabilityGrpSelectionDialog(Frame parent, BackupPoliciesView activeView,
			String title, boolean modal, ActionListener listener) {
		super(parent, activeView, title, modal, listener, new SqlAvailabilityGrpTree(),
				new SqlAvailabilityGrpSelectableTable());

		HelpTopicInfo changeHelp = new HelpTopicInfo("Main",
				"HSIDD_POLICY_SQL_AVAILABILITYGROUP_SELECT_DLG");
		this.setHelpTopicInfo(changeHelp);
	}

	/**
	 * Call this before showing the dialog so the tree starts with these groups marked.
	 */
	public void setSelectedAvailabilityGrps(ArrayList<SqlAvailabilityGroupInfo> selectedAg) {
		getTreePanel().setSelectedObjects(selectedAg);
	}

	/**
	 * The cast relies on the tree panel holding only the group objects it was given, so a listener
	 * can read them directly.
	 */
	public List<SqlAvailabilityGroupInfo> getDeletedAvailabilityGrps() {
		return (List<SqlAvailabilityGroupInfo>) getTreePanel().getDeletedObjects();
	}

	public List<SqlAvailabilityGroupInfo> getSelectedAvailabilityGrps() {
		return (List<SqlAvailabilityGroupInfo>) getTreePanel().getSelectedObjects();
	}

	/**
	 * Fires the "OK" action and does nothing more, leaving the listener to read the selected and
	 * deleted groups through the getters above.
	 */
	@Override
	protected void okButton_clicked() {
		this.fireActionPerformed("OK");
	}

}
