/*
 * Dialog for choosing SQL instances, built on the tree-plus-table base dialog with an instance
 * tree on the left and the instance/database selectable table on the right. Both constructors
 * attach the same help topic. Selected and removed instances are read from, or preset on, the tree
 * panel, and OK is reported to the listener as an "OK" action.
 */
package vrts.nbu.admin.policymgmt.common;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import vrts.common.utilities.HelpTopicInfo;
import vrts.nbu.admin.icache.applications.sql.dto.SqlInstanceInfo;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;

public class SqlInstancesSelectionDialog extends TreeTableSelectableBaseDialog {
    
    public SqlInstancesSelectionDialog(Dialog parent, BackupPoliciesView activeView, String title, boolean modal, ActionListener listener) {
        super(parent, activeView, title, modal, listener,
             new SqlInstanceTree(), new SqlInstancesSelectableTable());

        // Help topic under the "Main" help set; the base dialog's button panel includes a help
        // button.
        HelpTopicInfo changeHelp = new HelpTopicInfo("Main",
                "HSIDD_POLICY_SQL_INSTANCE_SELECT_DLG");
        setHelpTopicInfo( changeHelp );
    }
    
    public SqlInstancesSelectionDialog(Frame parent, BackupPoliciesView activeView, String title, boolean modal, ActionListener listener) {
        super(parent, activeView, title, modal, listener,
             new SqlInstanceTree(), new SqlInstancesSelectableTable());

        HelpTopicInfo changeHelp = new HelpTopicInfo("Main",
                "HSIDD_POLICY_SQL_INSTANCE_SELECT_DLG");
        setHelpTopicInfo( changeHelp );
    }
    
    
    /**
     * Preselects the given instances in the tree panel, which should be done before the user edits
     * the selection.
     */
    public void setSelectedInstances(ArrayList<SqlInstanceInfo> selectedInst) {
        getTreePanel().setSelectedObjects(selectedInst);
    }
    /**
     * Unchecked cast: the tree panel's list is assumed to hold only SqlInstanceInfo objects.
     */
    public List<SqlInstanceInfo> getDeletedInstances() {
        return (List<SqlInstanceInfo>)getTreePanel().getDeletedObjects();
    }    
    
    public List<SqlInstanceInfo> getSelectedInstances() {
        return (List<SqlInstanceInfo>)getTreePanel().getSelectedObjects();
    }
    
    protected void okButton_clicked() {
        fireActionPerformed("OK");
    }

}
