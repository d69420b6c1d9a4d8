package vrts.nbu.admin.policymgmt.wizard.policywiz;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.swing.JVButton;
import vrts.common.swing.JVScrollPane;
import vrts.common.swing.JVTable;
import vrts.common.utilities.HelpTopicInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceGroupsInfo;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.common.OracleInstanceGroupsSelectionDialog;
import vrts.nbu.admin.policymgmt.common.OracleInstancesPreviewDialog;
import vrts.nbu.admin.policymgmt.common.node.OracleInstanceGroupCollection;
import vrts.nbu.admin.policymgmt.common.node.OracleInstanceGroupNode;
import vrts.nbu.admin.policymgmt.common.node.model.OracleInstanceGroupNodeInfoModel;
import vrts.nbu.admin.policymgmt.common.table.DefaultOracleInstanceGroupListColumnModel;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableModel;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableRowCollection;
import vrts.nbu.admin.policymgmt.util.table.RowCollectionSource;
import vrts.nbu.admin.policymgmt.util.widget.ButtonAdapter;
import vrts.shared.utilities.SharedUtil;

/**
 * This panel collects a list of Instance Groups from the user and displays the resulting list.
 * The user is allowed to add and delete items to the the table and to preview the instances
 * of a selected group.
 */
public class BPMWizOraInstanceGrpPage extends BackupPoliciesWizardPage implements RowCollectionSource {
    /**
     * Created on the first getHelpTopicInfo call and reused after that.
     */
    HelpTopicInfo helpTopicInfo = null;

    /**
     *  The dialog used to select a instance group
     */
    private OracleInstanceGroupsSelectionDialog addInstGrpDlg = null;

    /**
     *  The dialog used to preview selected instances
     */
    private OracleInstancesPreviewDialog previewDlg = null;

    // a private reference to the dialog's table model
    private PolicyTableModel tableModel;
    private JVTable table = null;           // UI list control
    private JVScrollPane tableScroller; // scroller for table
    /**
     * Null until initializePage or resetPage runs, and null again after cleanupPage. The table
     * model reads it through getSelectedRowCollection, and table row indexes are used directly as
     * child indexes of this collection.
     */
    private OracleInstanceGroupCollection instGrpList = null;       // the list of selected instance groups
    /**
     * The group last picked in the table. previewAction works on this node rather than on the
     * table's current selection.
     */
    private OracleInstanceGroupNode selectedGrpNode = null;

    private JVButton newButton;	//From createAddButton() in <code>BackupPoliciesWizardPage</code>
    private JVButton deleteButton; // From createDeleteButton() in <code>BackupPoliciesWizardPage</code>
    private JVButton previewButton;	//From createChangeButton() in <code>BackupPoliciesWizardPage</code>

    /**
     *  Creates a new BPMWizOraInstanceGrpPage and does the initialization.
     *
     *  @param id the id of this panel
     *  @param wizard the owning wizard
     */
    public BPMWizOraInstanceGrpPage(int id, BackupPoliciesWizard wizard) {
        super(id, wizard);

        getPreferredTextWidth();

        int gridy = addHeader(SharedUtil.format(WIZ_CLIENT_HEADER,
                BPM_POLICY_WIZ_HEADER_PART_INSTANCE_GROUP),
                SharedUtil.format(WIZ_CLIENT_SUB_HEADER,
                        BPM_POLICY_WIZ_HEADER_PART_INSTANCE_GROUP));

        Insets insets = new Insets(10, 10, 20, 10);

        tableModel = new PolicyTableModel(this,
                new DefaultOracleInstanceGroupListColumnModel());
        table = new JVTable(tableModel);
        tableScroller = new JVScrollPane(table);
        // A zero preferred size keeps the table's content from driving the layout, so the fill and
        // weights passed to addTo decide its size.
        tableScroller.setPreferredSize(new Dimension(0, 0));

        table.autoAdjustColumnsToViewportSize();
        table.addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {
                // Skips the intermediate events fired while a selection is still changing, such as
                // during a drag, so the selected node is read once it settles.
                if (!e.getValueIsAdjusting())
                    processTableActionEvent();
            }
        });
        // The buttons must exist before addTo, which places them with the table.
        JVButton[] buttons = createButtons(table);

        addTo(this, tableScroller, table, buttons, 0, gridy++, 1, 1, 5.0, 5.0,
                GridBagConstraints.SOUTHWEST, GridBagConstraints.BOTH, insets);
    }
    /**
     * Create button panel for this panel.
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
        previewButton = createChangeButton(table,
                new ButtonAdapter() {

                    @Override
                    public void buttonClicked(ActionEvent e) {
                        previewAction();
                    } // end of -- previewAction --

                }, PREVIEW_INSTANCES_BUTTON);
        JVButton[] buttons = new JVButton[3];
        buttons[0] = newButton;
        buttons[1] = deleteButton;
        buttons[2] = previewButton;

        return buttons;

    }

    /**
     * Process the event raised on selecting a row
     */
    private void processTableActionEvent() {
        int selectedRow = table.getSelectedRow();
        // getSelectedRow returns -1 when nothing is selected, and in that case the previous
        // selectedGrpNode is kept. The row is read as a child index, which relies on rows
        // following the collection's child order.
        if (selectedRow >= 0) {
            selectedGrpNode = (OracleInstanceGroupNode) instGrpList.getChild(
                    selectedRow);
        }

    }

    /**
     * Process the event raised on clicking add button
     */
    private void addAction() {
        // Each click builds a new dialog. It is given the groups already in the list so it can
        // show them as selected.
        addInstGrpDlg = new OracleInstanceGroupsSelectionDialog(wizard,
                BROWSE_INSTANCE_GROUP_TITLE, true, null, wizard);
        addInstGrpDlg.setResizable(false);
        Cursor saveCursor = addInstGrpDlg.getCursor();
        // The wait cursor covers only the setup and refreshPanel, and the saved cursor is put back
        // before the dialog is shown.
        addInstGrpDlg.setCursor(waitCursor);

        addInstGrpDlg.addActionListener(new ButtonAdapter() {

            @Override
            public void buttonClicked(ActionEvent event) {
                processAddInstanceGrpResults(event);
            }
        });
        addInstGrpDlg.setSelectedInstanceGroups(instGrpList.getSelectedGroups());
        addInstGrpDlg.refreshPanel();
        addInstGrpDlg.setCursor(saveCursor);
        addInstGrpDlg.setVisible(true);
    }

    /**
     * Process the event raised on clicking Delete button
     *
     */
    private void deleteAction() {

        // Several rows may be selected. Each node detaches itself from its collection, and the
        // model is notified once, only if something was removed.
        final Object[] selection = table.getSelectedRowObjects();
        if (selection.length > 0) {
            OracleInstanceGroupNode node = null;
            for (int i = 0; i < selection.length; i++) {
                node = (OracleInstanceGroupNode) selection[i];
                node.removeFromParent();
            }

            tableModel.fireTableDataChanged();
        }
    }

    /**
     * Process the event raised on clicking Preview Instances button
     */
    private void previewAction() {
        OracleInstanceGroupsInfo grpInfo = null;
        // Does nothing until a row has been selected at least once.
        if (selectedGrpNode != null) {
            grpInfo = ((OracleInstanceGroupNodeInfoModel) selectedGrpNode.
                    getModel()).getInfo();
            previewDlg =
                    new OracleInstancesPreviewDialog(wizard, INSTANCES_SELECT, true, null, wizard, grpInfo);
            Cursor saveCursor = previewDlg.getCursor();
            previewDlg.setCursor(waitCursor);
            previewDlg.addActionListener(
                    new ButtonAdapter() {

                        @Override
                        public void buttonClicked(ActionEvent e) {
                            previewDlg.setVisible(false);
                        }
                    });
            previewDlg.refreshPanel();
            previewDlg.setCursor(saveCursor);
            previewDlg.setVisible(true);
            // For a modal dialog, setVisible(true) returns only after the dialog closes, so it can
            // be disposed and dropped here.
            if (previewDlg.isModal()) {
                previewDlg.dispose();
                previewDlg = null;
            }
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
     * Requires an initialized page, because instGrpList is null before initializePage and after
     * cleanupPage.
     */
    public OracleInstanceGroupNode[] getInstanceGroups() {

        OracleInstanceGroupNode[] instGroups
                = OracleInstanceGroupNode.castNodeArray(
                        instGrpList.getChildren());

        return instGroups;
    }

    private void doInitialization() {
        // Replaces any earlier list with an empty one. The model is notified so the table drops
        // the old rows.
        instGrpList = new OracleInstanceGroupCollection();
        tableModel.fireTableDataChanged();
    }

    /**
     * Initialize the page by starting with an empty instance group list.
     * @param destination
     */
    @Override
    protected void initializePage(String destination,
            DefaultPolicyResources rsrc) {
        doInitialization();
    }

    /**
     * Reset the page by starting with an empty instance group list.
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
        instGrpList = null;
        tableModel.fireTableDataChanged();
    }

    /**
     * Processes the select dialog's results.
     *
     */
    private void processAddInstanceGrpResults(
            ActionEvent event) {
        // Any command other than "OK" takes the cancel branch below.
        if (event.getActionCommand().equals("OK")) {
            // for visual queue to user give a wait state.
            Cursor oldCursor = addInstGrpDlg.getCursor();
            addInstGrpDlg.setCursor(Cursor.getPredefinedCursor(
                    Cursor.WAIT_CURSOR));

            OracleInstanceGroupsInfo[] selectedGroups = addInstGrpDlg.getSelectedInstanceGroups();

            OracleInstanceGroupNode instGrpNodeObj = null;
            // Every group returned by the dialog becomes a new node appended to the list.
            for (OracleInstanceGroupsInfo infoObj : selectedGroups) {
                instGrpNodeObj = new OracleInstanceGroupNode(infoObj);
                instGrpNodeObj.addToParent(instGrpList);
            }

            // The model already counts the added nodes, so this is the new last row. For example,
            // 2 existing and 3 added groups give row 4, and an empty list gives -1.
            int row = tableModel.getRowCount() - 1;
            tableModel.fireTableDataChanged();
            table.scrollRowToVisible(row);

            addInstGrpDlg.setVisible(false);
            addInstGrpDlg.dispose();
            addInstGrpDlg = null;
            table.repaint();

            //  Restore cursor only if still open
            if (addInstGrpDlg != null) {
                addInstGrpDlg.setCursor(oldCursor);
            }
        } else { // ABORT
            addInstGrpDlg.setVisible(false);
            addInstGrpDlg.dispose();
            addInstGrpDlg = null;
            table.repaint();
        }
    }

    /**
     *  Returns the identifier of the next panel to be displayed.
     *
     *  @return the identifier of the next panel to be displayed
     */
    public int getNextPanel() {
        // Always 36, whatever was entered on this page.
        int rval = 36;
        return rval;
    }

    /**
     *  Returns the PolicyTableRowCollection, i.e., a list of instance group nodes. The
     * <code> tableModel </code> which is a wrapper for the panels table
     * in <code> BPMWizOraInstanceGrpPage </code> instance object uses
     * this methods to get a row count and individual row objects.
     *
     * @return A PolicyTableRowCollection containing the list of instance group nodes added
     * by the select action. The user can then preview and delete
     * instance group nodes.
     *
     */
    @Override
    public PolicyTableRowCollection getSelectedRowCollection() {
        // return the instance group node list
        return instGrpList;
    }

    /** Gets info about this panel the help topic
     *  displayed for this panel.
     */
    @Override
    public HelpTopicInfo getHelpTopicInfo()
    {
        if (helpTopicInfo == null) {
            helpTopicInfo = new HelpTopicInfo("Wizard", "HJIDD_ORACLE_INSTANCE_GROUPS_PANEL");
        }
        return helpTopicInfo;
    }
}
