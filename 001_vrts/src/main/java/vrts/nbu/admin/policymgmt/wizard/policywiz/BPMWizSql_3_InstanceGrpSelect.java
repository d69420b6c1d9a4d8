package vrts.nbu.admin.policymgmt.wizard.policywiz;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.swing.JVButton;
import vrts.common.swing.JVScrollPane;
import vrts.common.swing.JVTable;
import vrts.common.utilities.HelpTopicInfo;
import vrts.nbu.admin.icache.applications.sql.dto.SqlInstgrpInfo;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.common.SqlInstanceGroupsSelectionDialog;
import vrts.nbu.admin.policymgmt.common.SqlInstancesPreviewDialog;
import vrts.nbu.admin.policymgmt.common.node.SqlInstanceGroupCollection;
import vrts.nbu.admin.policymgmt.common.node.SqlInstanceGroupNode;
import vrts.nbu.admin.policymgmt.common.node.model.SqlInstanceGroupNodeInfoModel;
import vrts.nbu.admin.policymgmt.common.table.DefaultSqlInstanceGroupListColumnModel;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableModel;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableRowCollection;
import vrts.nbu.admin.policymgmt.util.table.RowCollectionSource;
import vrts.nbu.admin.policymgmt.util.widget.ButtonAdapter;
import vrts.shared.utilities.SharedUtil;

/**
 * Wizard page that lists the SQL instance groups chosen for the policy. As the RowCollectionSource
 * it hands instGrpList to the table model, so table rows are the collection's children.
 */
public class BPMWizSql_3_InstanceGrpSelect extends BackupPoliciesWizardPage implements RowCollectionSource {

	
	HelpTopicInfo helpTopicInfo;

    // Dialogs
    private SqlInstanceGroupsSelectionDialog addInstGrpDlg;
    private SqlInstancesPreviewDialog previewDlg;

    private PolicyTableModel tableModel;
    private JVTable table;
    private JVScrollPane tableScroller;
    private SqlInstanceGroupCollection instGrpList;
    private SqlInstanceGroupNode selectedGrpNode;


    private JVButton newButton;
    private JVButton deleteButton;
    private JVButton previewButton;

    
    /**
     * Constructor
     */
    public BPMWizSql_3_InstanceGrpSelect(final int panelId,
            final BackupPoliciesWizard wizard) {

        super(panelId, wizard);

        // Page header.
        int gridy = 0;
        gridy = addHeader(
        SharedUtil.format(
            WIZ_CLIENT_HEADER,
            BPM_POLICY_WIZ_HEADER_PART_INSTANCE_GROUP),
            SharedUtil.format(
            WIZ_CLIENT_SUB_HEADER,
            BPM_POLICY_WIZ_HEADER_PART_INSTANCE_GROUP));

        // Margins for the dialog fields.
        final Insets insets =
            new Insets(
            10,
            10,
            20,
            10);
        
            // Instance Group List Panel
            tableModel = new PolicyTableModel(this,
                new DefaultSqlInstanceGroupListColumnModel());

            table = new JVTable(tableModel);
            tableScroller = new JVScrollPane(table);
            // A zero preferred size lets the layout weights, not the table contents, decide the
            // scroller's size.
            tableScroller.setPreferredSize(new Dimension(0, 0));
            table.autoAdjustColumnsToViewportSize();

            // Add a selection listener to the table
            table.addListSelectionListener(new ListSelectionListener() {
                public void valueChanged(ListSelectionEvent event) {
                    // Intermediate events fire while a drag selection is still changing. Only the
                    // final selection updates selectedGrpNode.
                    if (!event.getValueIsAdjusting()) {
                        processTableActionEvent();
                    }
                }
            });

        final JVButton[] vxButtons = createButtons(table);
        addTo(this, tableScroller, table, vxButtons, 0, gridy++, 1, 1, 5D,
            5D, 16, 1,
            insets);
    } // constructor

    /**
     * Add a listener to the add, delete and preview buttons for the instance
     * group selection panel table.
     *
     * @param instGrpTable The table of the instance groups.
     * @return an array of buttons.
     */
    private JVButton[] createButtons(final JVTable instGrpTable) {

        // New button
        newButton = createAddButton(instGrpTable, new ButtonAdapter() {

            public void buttonClicked(final ActionEvent e) {

                // Display the dialog
                addAction();
            }
        }, NEW_ELLIPSE_BUTTON);

        // Delete button
        deleteButton = createDeleteButton(instGrpTable, new ButtonAdapter() {

            public void buttonClicked(final ActionEvent e) {

                // Remove the selected instance groups from this list
                deleteAction();
            }
        });

        // Preview instance button
        previewButton = createChangeButton(instGrpTable, new ButtonAdapter() {

            public void buttonClicked(final ActionEvent e) {

                // Display the preview dialog for the selected instance group
                previewAction();
            }
        }, PREVIEW_INSTANCES_BUTTON);

        // Return an array of JVButtons
        JVButton[] buttonList = new JVButton[3];
        buttonList[0] = newButton;
        buttonList[1] = deleteButton;
        buttonList[2] = previewButton;

        return buttonList;
        
    }

    /**
     * This method is to handle the events resulting from the mouse
     * selection for the instance group list.
     */
    private void processTableActionEvent() {
        final int selectedRowId = table.getSelectedRow();
        // getSelectedRow returns -1 when no row is selected. Only a real row replaces the stored
        // node.
        if (selectedRowId >= 0) {
            // The row index is used directly as a child index, so table rows must stay in
            // collection order.
            selectedGrpNode =
                (SqlInstanceGroupNode)instGrpList.getChild(selectedRowId);
        }
    }

    /**
     * Show the dialog to select instance groups to add to this list
     */
    private void addAction() {

        // Create the add instance groups dialog
        addInstGrpDlg =
            new SqlInstanceGroupsSelectionDialog(wizard,
                BROWSE_INSTANCE_GROUP_TITLE, true, null, wizard);

        addInstGrpDlg.setResizable(false);

        // A wait cursor is shown while refreshPanel loads the groups. The saved cursor is restored
        // before the dialog becomes visible.
        Cursor saveCursor = addInstGrpDlg.getCursor();
        addInstGrpDlg.setCursor(BPMWizSql_3_InstanceGrpSelect.this.waitCursor);
        addInstGrpDlg.addActionListener(new ButtonAdapter(){
            @Override
            public void buttonClicked(ActionEvent event) {
                processAddInstanceGrpResults(event);
            }
        } );
        // Preselecting the current groups lets the dialog report both newly chosen and deselected
        // groups.
        addInstGrpDlg.setSelectedInstanceGroups(instGrpList
            .getSelectedGroups());
        addInstGrpDlg.refreshPanel();
        addInstGrpDlg.setCursor(saveCursor);
        addInstGrpDlg.setVisible(true);

    }

    /**
     * Action method for handling the delete button. This removes the selected
     * rows in the table.
     */
    private void deleteAction() {
        final Object[] selection = table.getSelectedRowObjects();
        
        // Remove selections from the table's model.
        if (selection.length > 0) {
            // removeFromParent takes each node out of instGrpList. The table is notified once,
            // after all removals.
            SqlInstanceGroupNode node = null;
            for (int i = 0; i < selection.length; i++) {
                node = (SqlInstanceGroupNode)selection[i];
                node.removeFromParent();
            }
            tableModel.fireTableDataChanged();
        }
    }

    /**
     * This method shows a dialog containing information on the selected
     * instance group and the instances defined in that group
     */

    private void previewAction() {

        SqlInstgrpInfo grpInfo = null;
        if (selectedGrpNode != null) {
            grpInfo = ((SqlInstanceGroupNodeInfoModel)selectedGrpNode
                .getModel()).getInfo();

            previewDlg =
                new SqlInstancesPreviewDialog(wizard, INSTANCES_SELECT, true,
                    null, wizard, grpInfo);
            Cursor saveCursor = previewDlg.getCursor();
            previewDlg.setCursor(waitCursor);
            previewDlg.addActionListener(new ButtonAdapter() {
                @Override
                public void buttonClicked(ActionEvent e) {
                    previewDlg.setVisible(false);
                }
            });
            previewDlg.refreshPanel();
            previewDlg.setCursor(saveCursor);
            previewDlg.setVisible(true);
            // For a modal dialog, setVisible returns only after it closes, so it can be disposed
            // here. A non-modal one stays referenced.
            if (previewDlg.isModal()) {
                previewDlg.dispose();
                previewDlg = null;
            }
        }
    }

    public void addNotify() {
        super.addNotify();
    }

    /**
     * Returns copies of the instance groups in this list.
     */
    public SqlInstanceGroupNode[] getInstanceGroups() {

        // Callers get clones, so changing the returned nodes does not alter the rows shown in the
        // table.
        SqlInstanceGroupNode[] instGroups = SqlInstanceGroupNode.castNodeArray(
            instGrpList.getChildren());

        // Clone array
        SqlInstanceGroupNode[] tmpArray = new SqlInstanceGroupNode[instGroups.length];
        for (int i = 0; i < instGroups.length; i++) {
            tmpArray[i] = (SqlInstanceGroupNode)instGroups[i].clone();
        }
        return tmpArray;
    }

    /**
     * Initialize the instance group list of this panel.
     * 
     */
    private void doInitialization() {

        // Each initialize or reset starts from an empty collection and discards earlier
        // selections.
        instGrpList = new SqlInstanceGroupCollection();
        
        // Initialize the table model.
        tableModel.fireTableDataChanged();
    }

    /**
     * Initialize this panel.
     */
    protected void initializePage(final String bpClientName,
            final DefaultPolicyResources policyResources) {
        doInitialization();
    }

    /**
     * Reset panel  state.
     * 
     * @param bpClientName
     */
    protected void resetPage(final String bpClientName) {
        doInitialization();
    }

    /**
     * Clean entire panel state.
     * 
     */
    protected void cleanupPage() {
        // instGrpList stays null until the next initializePage or resetPage. Until then
        // getSelectedRowCollection returns null.
        instGrpList = null;
  
        tableModel.fireTableDataChanged();
    }

    /**
     * Adds a selected instance group to the instance lists.
     * 
     * @param event Action event describing the result of the user
     *            selections on the add dialog.
     */
    private void processAddInstanceGrpResults(final ActionEvent event) {

        // Any command other than "OK" is treated as cancel. Both paths hide, dispose and drop the
        // dialog, so the next add builds a fresh one.
        if (event.getActionCommand().equals("OK")) {
            final SqlInstgrpInfo[] selectedGroups =
                addInstGrpDlg.getSelectedInstanceGroups();
            // Additions are applied before removals.
            for (SqlInstgrpInfo infoObj : selectedGroups) {
            	SqlInstanceGroupNode instGrpNodeObj = 
                    new SqlInstanceGroupNode(infoObj);
                instGrpNodeObj.addToParent(instGrpList);
            }
            final SqlInstgrpInfo[] removedGroups =
                    addInstGrpDlg.getDeletedInstanceGroups();
            for (SqlInstgrpInfo infoObj : removedGroups) {
                instGrpList.removeInstanceGroup(infoObj);
            }
            // scroll to the newly added row
            int row = tableModel.getRowCount() - 1;
            tableModel.fireTableDataChanged();
            table.scrollRowToVisible(row);
            addInstGrpDlg.setVisible(false);
            addInstGrpDlg.dispose();
            addInstGrpDlg = null;
            table.repaint();
        } else {
            addInstGrpDlg.setVisible(false);
            addInstGrpDlg.dispose();
            addInstGrpDlg = null;
            table.repaint();
        }
    }

    public int getNextPanel() {
        return 42;
    }

    /* (non-Javadoc)
     * @see vrts.nbu.admin.policymgmt.util.table.RowCollectionSource#getSelectedRowCollection()
     */
    @Override
    public PolicyTableRowCollection getSelectedRowCollection() {
        return this.instGrpList;
    }

    /** 
     * Gets the help topic information for this class
     * @return HelpToplicInfo  
     */
    public HelpTopicInfo getHelpTopicInfo() {
        // Created once on first request and cached afterwards.
        if (helpTopicInfo == null) {
            helpTopicInfo = new HelpTopicInfo("Wizard", "HJIDD_SQL_INSTANCE_GROUPS_PANEL");
        }
        return helpTopicInfo;
    }
} // BPMWizSql_3_InstanceGrpSelect
