package vrts.nbu.admin.policymgmt.wizard.policywiz;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import vrts.common.swing.JVButton;
import vrts.common.swing.JVScrollPane;
import vrts.common.swing.JVTable;
import vrts.common.utilities.HelpTopicInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceInfo;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.common.OracleInstancesSelectionDialog;
import vrts.nbu.admin.policymgmt.common.node.OracleInstanceCollection;
import vrts.nbu.admin.policymgmt.common.node.OracleInstanceNode;
import vrts.nbu.admin.policymgmt.common.table.OracleInstanceAndDatabaseListColumnModel;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableModel;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableRowCollection;
import vrts.nbu.admin.policymgmt.util.table.RowCollectionSource;
import vrts.nbu.admin.policymgmt.util.widget.ButtonAdapter;
import vrts.shared.utilities.SharedUtil;

/**
 * This panel collects a list of Oracle Instances and Databases from the user and displays the
 * resulting list. The user is allowed to add and delete items to the table.
 */
public class BPMWizOraInstancePage extends BackupPoliciesWizardPage implements RowCollectionSource {
    /**
     * Created on the first getHelpTopicInfo call and reused after that.
     */
    HelpTopicInfo helpTopicInfo = null;

    /**
     *  The dialog used to select a instance
     */
    private OracleInstancesSelectionDialog addInstDlg = null;

    // a private reference to the dialog's table model
    private PolicyTableModel tableModel;
    private JVTable table = null;           // UI list control
    private JVScrollPane tableScroller; // scroller for table
    /**
     * Null until initializePage or resetPage runs, and null again after cleanupPage. The table
     * model reads it through getSelectedRowCollection.
     */
    private OracleInstanceCollection instList = null;       // the list of selected instances

    private JVButton newButton;		//From createAddButton() in <code>BackupPoliciesWizardPage</code>
    private JVButton deleteButton;         // From createDeleteButton() in <code>BackupPoliciesWizardPage</code>

    /**
     * Creates a new BPMWizOraInstancePage and does the initialization.
     *
     * @param id the id of this panel
     * @param wizard the owning wizard
     */
    public BPMWizOraInstancePage(int id, BackupPoliciesWizard wizard) {
        super(id, wizard);

        getPreferredTextWidth();

        int gridy = addHeader(SharedUtil.format(WIZ_CLIENT_HEADER, BPM_POLICY_WIZ_HEADER_PART_INSTANCES_AND_DATABASES),
                SharedUtil.format(WIZ_CLIENT_SUB_HEADER, BPM_POLICY_WIZ_HEADER_PART_INSTANCES_AND_DATABASES_LC));

        tableModel = new PolicyTableModel(this, new OracleInstanceAndDatabaseListColumnModel());

        Insets insets = new Insets(10, 10, 20, 10);

        table = new JVTable(tableModel);
        tableScroller = new JVScrollPane(table);
        // A zero preferred size leaves sizing to the fill and weights passed to addTo.
        tableScroller.setPreferredSize(new Dimension(0, 0));

        // Table actions are only logged to standard output. This page keeps no selected node.
        table.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                processTableActionEvent();
            }
        });

        // The buttons must exist before addTo, which places them with the table.
        JVButton[] buttons = createButtons(table);
        addTo(this, tableScroller, table, buttons, 0, gridy++, 1, 1, 5.0, 5.0,
                GridBagConstraints.SOUTHWEST, GridBagConstraints.BOTH, insets);
    }

    /**
     * Creates button panel for this panel.
     *
     * @param table
     */
    private JVButton[] createButtons(JVTable table) {

        newButton = createAddButton(table,
                new ButtonAdapter() {

                    @Override
                    public void buttonClicked(ActionEvent e) {
                        addAction();
                    } // end of --- addAction ---
                }, NEW_ELLIPSE_BUTTON);
        deleteButton = createDeleteButton(table,
                new ButtonAdapter() {

                    @Override
                    public void buttonClicked(ActionEvent e) {
                        deleteAction();
                    } // end of --- deleteAction ---
                });

        JVButton[] buttons = new JVButton[2];
        buttons[0] = newButton;
        buttons[1] = deleteButton;

        return buttons;

    }

    private void processTableActionEvent() {
        System.out.println("Table is clicked");
    }

    /**
     * Process the event raised on clicking add button
     */
    private void addAction() {
        // The argument order differs from the instance group dialog: the wizard comes first,
        // twice, and the title follows.
        addInstDlg = new OracleInstancesSelectionDialog(wizard,
                wizard,
                ORACLE_BROWSE_INSTANCE_AND_DATABASE_TITLE, true, null);
        // The wait cursor covers only the setup and refreshPanel, and the saved cursor is put back
        // before the dialog is shown.
        Cursor saveCursor = addInstDlg.getCursor();
        addInstDlg.setCursor(waitCursor);
        addInstDlg.addActionListener(new ButtonAdapter() {

            @Override
            public void buttonClicked(ActionEvent event) {
                processAddInstanceResults(event);
            }
        });
        addInstDlg.setResizable(false);
        // Seeds the dialog with the instances already listed so it can show them as selected.
        addInstDlg.setSelectedInstances(instList.getSelectedInstances());
        addInstDlg.refreshPanel();
        addInstDlg.setCursor(saveCursor);
        addInstDlg.setVisible(true);
    }

    /**
     * Process the event raised on clicking Delete button
     */
    private void deleteAction() {

        // Several rows may be selected. Each node detaches itself, and the model is notified once,
        // only if something was removed.
        final Object[] selection = table.getSelectedRowObjects();
        if (selection.length > 0) {
            OracleInstanceNode node = null;
            for (int i = 0; i < selection.length; i++) {
                node = (OracleInstanceNode) selection[i];
                node.removeFromParent();
            }
            tableModel.fireTableDataChanged();
        }
    }

    /*
     * Causes this Container to be displayed and laid out.
     */
    @Override
    public void addNotify() {
        super.addNotify();
    }

    /**
     * Requires an initialized page, because instList is null before initializePage and after
     * cleanupPage.
     */
    public OracleInstanceNode[] getInstances() {

        OracleInstanceNode[] instances
                = OracleInstanceNode.castNodeArray(instList.getChildren());

        return instances;
    }

    private void doInitialization() {
        // Replaces any earlier list with an empty one and tells the table to drop the old rows.
        instList = new OracleInstanceCollection();
        tableModel.fireTableDataChanged();
    }

    /**
     * Initialize the page by starting with an empty instance list.
     *
     * @param destination
     * @param policyResources for Policy Management UI resources
     */
    @Override
    protected void initializePage(String destination, DefaultPolicyResources policyResources) {
        doInitialization();
    }

    /**
     * Reset the page by starting with an empty instance list.
     *
     * @param source
     */
    @Override
    protected void resetPage(String source) {
        doInitialization();
    }

    /**
     * Cleanup the page before the wizard closes.
     */
    @Override
    protected void cleanupPage() {
        // After this, the row source returns null until the page is initialized again.
        instList = null;
        tableModel.fireTableDataChanged();
    }

    /**
     * Processes the select dialog's results.
     *
     */
    private void processAddInstanceResults(ActionEvent event) {
        // Any command other than "OK" takes the cancel branch below.
        if (event.getActionCommand().equals("OK")) {
            // for visual queue to user give a wait state.
            Cursor oldCursor = addInstDlg.getCursor();
            addInstDlg.setCursor(Cursor.getPredefinedCursor(
                    Cursor.WAIT_CURSOR));

            // Every instance returned by the dialog is appended as a new node.
            List<OracleInstanceInfo> selInstances = addInstDlg.getSelectedInstances();

            OracleInstanceNode instanceNodeObj = null;
            for (OracleInstanceInfo infoObj : selInstances) {
                instanceNodeObj = new OracleInstanceNode(infoObj);
                instanceNodeObj.addToParent(instList);
            }

            // The dialog may also report instances to take out of the list. A null result means
            // none, and removals are applied after the additions.
            List<OracleInstanceInfo> delInstances = addInstDlg.getDeletedInstances();
            if (delInstances != null) {
                for (OracleInstanceInfo infoObj : delInstances) {
                    instList.removeInstance(infoObj);
                }
            }

            // Read after additions and removals, so this is the new last row. For example, 3 rows
            // plus 2 added minus 1 removed gives row 3.
            int row = tableModel.getRowCount() - 1;
            tableModel.fireTableDataChanged();
            table.scrollRowToVisible(row);

            // The dialog is closed and dropped once its results have been copied into the list.
            addInstDlg.setVisible(false);
            addInstDlg.dispose();
            addInstDlg = null;
            table.repaint();

            //  Restore cursor only if still open
            if (addInstDlg != null) {
                addInstDlg.setCursor(oldCursor);
            }
        } else { // ABORT
            addInstDlg.setVisible(false);
            addInstDlg.dispose();
            addInstDlg = null;
            table.repaint();
        }
    }

    /**
     *  Returns the identifier of the next panel to be displayed.
     *
     *  @return the identifier of the next panel to be displayed
     */
    public int getNextPanel() {
        // Always 36, whatever was selected on this page.
        int rval = 36;
        return rval;
    }

    /**
     *  Returns the PolicyTableRowCollection, i.e., a list of instance node information. The
     * <code> tableModel </code> which is a wrapper for the panels table
     * in <code> BPMWizOraInstancePage </code> instance object uses
     * this methods to get a row count and individual row objects.
     *
     * @return A PolicyTableRowCollection containing the list of instance nodes added
     * by the select action.
     */
    @Override
    public PolicyTableRowCollection getSelectedRowCollection() {
        // return the instance node list
        return instList;
    }

    /**
     * Gets info about this panel the help topic
     * displayed for this panel.
     */
    @Override
    public HelpTopicInfo getHelpTopicInfo() {
        if (helpTopicInfo == null) {
            helpTopicInfo = new HelpTopicInfo("Wizard", "HJIDD_ORACLE_INSTANCES_PANEL");
        }
        return helpTopicInfo;
    }
}
