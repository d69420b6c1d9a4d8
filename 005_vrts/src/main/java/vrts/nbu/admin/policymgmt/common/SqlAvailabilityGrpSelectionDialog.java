/*
 * Dialog for picking SQL availability groups. It gives a new SqlAvailabilityGrpTree and
 * SqlAvailabilityGrpSelectableTable to TreeTableSelectableBaseDialog and attaches a help topic. It
 * reads and writes the selection through the base dialog's tree panel. Callers preset groups with
 * setSelectedAvailabilityGrps, then after the OK action read back the selected and deleted groups.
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

public class SqlAvailabilityGrpSelectionDialog extends TreeTableSelectableBaseDialog {

    public SqlAvailabilityGrpSelectionDialog(java.awt.Dialog parent, BackupPoliciesView activeView, String title, boolean modal,
            ActionListener listener) {
        super(parent, activeView, title, modal, listener, new SqlAvailabilityGrpTree(), new SqlAvailabilityGrpSelectableTable());
        // Both constructors attach the same help topic and differ only in whether the owner is a
        // Dialog or a Frame.
        HelpTopicInfo changeHelp = new HelpTopicInfo("Main", "HSIDD_POLICY_SQL_INSTANCE_SELECT_DLG");
        setHelpTopicInfo(changeHelp);
    }

    public SqlAvailabilityGrpSelectionDialog(java.awt.Frame parent, BackupPoliciesView activeView, String title, boolean modal,
            ActionListener listener) {
        super(parent, activeView, title, modal, listener, new SqlAvailabilityGrpTree(), new SqlAvailabilityGrpSelectableTable());
        HelpTopicInfo changeHelp = new HelpTopicInfo("Main", "HSIDD_POLICY_SQL_INSTANCE_SELECT_DLG");
        setHelpTopicInfo(changeHelp);
    }

    public void setSelectedAvailabilityGrps(java.util.ArrayList<SqlAvailabilityGroupInfo> selectedAg) {
        getTreePanel().setSelectedObjects(selectedAg);
    }

    public List<SqlAvailabilityGroupInfo> getDeletedAvailabilityGrps() {
        // The cast is unchecked, so a list holding anything other than SqlAvailabilityGroupInfo
        // fails only later, with ClassCastException, when an element is read.
        return (List<SqlAvailabilityGroupInfo>) getTreePanel().getDeletedObjects();
    }

    public List<SqlAvailabilityGroupInfo> getSelectedAvailabilityGrps() {
        return (List<SqlAvailabilityGroupInfo>) getTreePanel().getSelectedObjects();
    }

    /**
     * Only fires an action with command "OK"; reading the selected and deleted groups is left to
     * whoever handles that action.
     */
    protected void okButton_clicked() {

        fireActionPerformed("OK");
    }

}
