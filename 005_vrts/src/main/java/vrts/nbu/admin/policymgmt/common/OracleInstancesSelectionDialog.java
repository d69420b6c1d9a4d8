/*
 * Dialog for choosing Oracle instances, combining an OracleInstanceGroupTree with the three-view
 * OracleInstancesSelectableTable inside the base tree-table selection dialog. Callers preload the
 * current choice with setSelectedInstances and, after OK, read back getSelectedInstances and
 * getDeletedInstances. All three methods delegate to the tree panel. Both constructors attach the
 * same help topic.
 */
package vrts.nbu.admin.policymgmt.common;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import vrts.common.utilities.HelpTopicInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceInfo;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;

public class OracleInstancesSelectionDialog extends TreeTableSelectableBaseDialog {
    
    public OracleInstancesSelectionDialog(Dialog parent,
            BackupPoliciesView activeView, String title, boolean modal,
            ActionListener listener) {

        super(parent, activeView, title, modal, listener,
                new OracleInstanceGroupTree(false),
                new OracleInstancesSelectableTable());

        HelpTopicInfo changeHelp = new HelpTopicInfo("Main",
                "HSIDD_POLICY_ORACLE_INSTANCE_SELECT_DLG");
        setHelpTopicInfo(changeHelp);
    }

    public OracleInstancesSelectionDialog(Frame parent,
            BackupPoliciesView activeView, String title, boolean modal,
            ActionListener listener) {

        super(parent, activeView, title, modal, listener,
                new OracleInstanceGroupTree(false),
                new OracleInstancesSelectableTable());

        HelpTopicInfo changeHelp = new HelpTopicInfo("Main",
                "HSIDD_POLICY_ORACLE_INSTANCE_SELECT_DLG");
        setHelpTopicInfo(changeHelp);
    }

    public void setSelectedInstances(ArrayList<OracleInstanceInfo> selectedInst) {
        getTreePanel().setSelectedObjects(selectedInst);
    }

    public List<OracleInstanceInfo> getDeletedInstances() {
        // The cast is unchecked. If the tree panel holds objects other than OracleInstanceInfo,
        // the error appears only when an element is read as that type, not here.
        return (List<OracleInstanceInfo>)getTreePanel().getDeletedObjects();
    }
    
    public List<OracleInstanceInfo> getSelectedInstances() {
        return (List<OracleInstanceInfo>)getTreePanel().getSelectedObjects();
    }
    
    /**
     * Fires "OK" to the listener; reading the selection is left to whoever handles the event.
     */
    @Override
    protected void okButton_clicked() {
        fireActionPerformed("OK");
    }
}
