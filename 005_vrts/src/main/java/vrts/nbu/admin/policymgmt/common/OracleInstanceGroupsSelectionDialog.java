/*
 * Dialog that places the instance group table above a button panel and passes selection calls
 * through to the table. A caller sets the preselected groups, calls refreshPanel so the table
 * loads once, and can then read the newly chosen and the removed groups. The OK button only fires
 * an "OK" action event; reading the results is left to whoever handles it.
 */
package vrts.nbu.admin.policymgmt.common;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JPanel;

import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.Util;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceGroupsInfo;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;

public class OracleInstanceGroupsSelectionDialog extends CommonBaseDialog {
    
    private OracleInstanceGroupsSelectableTable tablePanel;
    private BackupPoliciesView activeView_;
    
    public OracleInstanceGroupsSelectionDialog(Dialog parent, String title, boolean modal,
            ActionListener listener, BackupPoliciesView activeView) {
        super(parent, title, modal, listener);
        this.activeView_ = activeView;
        initComponents();
    }
    
    public OracleInstanceGroupsSelectionDialog(Frame parent, String title, boolean modal,
            ActionListener listener, BackupPoliciesView activeView) {
        super(parent, title, modal, listener);
        this.activeView_ = activeView;
        initComponents();
    }
    
    private void initComponents() {
        // The table gets this dialog as its parent, so its wait cursor and error dialogs belong to
        // this window.
        tablePanel = new OracleInstanceGroupsSelectableTable(activeView_, this);
        this.setLayout(new GridBagLayout());
        GUIHelper.addTo(this, tablePanel, 0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, 
                GridBagConstraints.BOTH, new Insets(0, 5, 0, 5), 0, 0);
        GUIHelper.addTo(this, buildControlButtonPanel(), 0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, 
                GridBagConstraints.BOTH, new Insets(10, 10, 10, 10), 0, 0);
        
        this.setHelpTopicInfo("HSIDD_POLICY_ORACLE_INSTANCE_GROUP_SELECT_DLG");
        this.pack();
    }
    
    private JPanel buildControlButtonPanel() {
        return createButtonPanel("OK", "CANCEL", "help", "none", "none", 0);
    }
    
    /**
     * Loads the table only while its loaded flag is false. The cursor is cleared as soon as
     * initTable returns, and the table's refresh callback or exception handler also clears it.
     */
    public void refreshPanel() {
        setWaitCursor(true);
        if (!tablePanel.isTableLoaded()) {
            tablePanel.initTable();
        }
        setWaitCursor(false);
    }
    
    public BackupPoliciesView getActiveView() {
        return activeView_;
    }
    
    /**
     * Call this before refreshPanel for the groups to start at state 2. A later call only changes
     * what the two getters compare against.
     */
    public void setSelectedInstanceGroups(ArrayList<OracleInstanceGroupsInfo> selectedInst) {
        tablePanel.setSelectedObjects(selectedInst);
    }
    
    /**
     * Returns groups at state 2 now that were not preselected.
     */
    public OracleInstanceGroupsInfo[] getSelectedInstanceGroups() {
        return tablePanel.getSelectedObjects();
    }
    
    /**
     * Returns preselected groups whose rows are now at state 0.
     */
    public OracleInstanceGroupsInfo[] getDeletedInstanceGroups () {
        return tablePanel.getDeletedObjects();
    }
    
    /****************************************************************************
     * Method invoked if OK button is hit.
     *****************************************************************************/
    protected void okButton_clicked() {
        fireActionPerformed("OK");
    }
    
    
    protected void helpButton_clicked() {
        // Does nothing when no help topic is set.
        if (helpTopicInfo != null) {
            Util.showHelpTopic(helpTopicInfo.helpSet, helpTopicInfo.helpTopic, Util
                    .getWindow(this));
        }
    }
}
