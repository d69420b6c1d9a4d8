/*
 * A wizard page lets the user choose what a SQL Server backup policy backs up: the whole database,
 * file groups or files. It keeps the choices as FileNode children of a FileCollection, which the
 * table model reads as its rows. Three radio buttons set a numeric list type. Switching type
 * clears the list, and whole database puts in one fixed entry. The New, Browse, Change and Delete
 * buttons open dialogs whose result callbacks add, replace, rename or remove nodes and then
 * refresh the table. Each time the page is shown, the list is attached to a fresh class node built
 * from the wizard's snapshot or standard policy data, and the type and selections are written back
 * to that data.
 */
package vrts.nbu.admin.policymgmt.wizard.policywiz;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.ScrollPaneConstants;

import vrts.common.swing.JVButton;
import vrts.common.swing.JVLabel;
import vrts.common.swing.JVRadioButton;
import vrts.common.swing.JVScrollPane;
import vrts.common.swing.JVTable;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.Util;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.common.SqlBackupFilesSelectionDialog;
import vrts.nbu.admin.policymgmt.common.node.AttributesNode;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyNode;
import vrts.nbu.admin.policymgmt.common.node.ClassNode;
import vrts.nbu.admin.policymgmt.common.node.FileCollection;
import vrts.nbu.admin.policymgmt.common.node.FileNode;
import vrts.nbu.admin.policymgmt.common.node.SqlInstanceCollection;
import vrts.nbu.admin.policymgmt.common.node.SqlInstanceGroupCollection;
import vrts.nbu.admin.policymgmt.common.node.SqlInstanceGroupNode;
import vrts.nbu.admin.policymgmt.common.node.SqlInstanceNode;
import vrts.nbu.admin.policymgmt.common.table.DialogFileListColumnModel;
import vrts.nbu.admin.policymgmt.dialogs.EditFileDialog;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.ErrorDisplayUtil;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableModel;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableRowCollection;
import vrts.nbu.admin.policymgmt.util.table.RowCollectionSource;
import vrts.nbu.admin.policymgmt.util.widget.ButtonAdapter;
import vrts.nbu.admin.policymgmt.wizard.BPMWizAbstractFileSelector;
import vrts.shared.utilities.SharedUtil;

public class BPMWizSql_4_BackupSelect extends BackupPoliciesWizardPage implements BPMWizAbstractFileSelector, LocalizedConstants,
    RowCollectionSource {
    /**
     * Created lazily on the first getHelpTopicInfo call and reused after that.
     */
    private HelpTopicInfo helpTopicInfo;
    private PolicyTableModel tableModel;
    private JVTable table = null;
    private JVScrollPane tableScroller;
    /**
     * Backing rows for the table. It is replaced on each initialize or reset and is null after
     * cleanupPage, so the page must be initialized before any button action runs.
     */
    private FileCollection fileList = null;
    /**
     * Only set while the browse dialog is alive. processAddResults disposes it and clears this
     * field.
     */
    private SqlBackupFilesSelectionDialog bkpSelectionDlg = null;

    /**
     * This is the button that will bring up the dialog for adding a instance
     */
    private JVButton newButton;

    /**
     * The button used to allow the user to change selected instances
     */
    private JVButton changeButton;

    /**
     * The button used to allow the user to browse and add instances
     */
    private JVButton browseButton;

    /**
     * The button used to allow the user to remove selected instances
     */
    private JVButton deleteButton;
    private JRadioButton rdoWholeDB;
    private JRadioButton rdoFileGroups;
    private JRadioButton rdoFiles;
    /**
     * Type codes set by the radio listener: 1 for whole database, 7 for file groups, 3 for files.
     * initializeBkpSelection sets 0 so that the next click on the whole database button counts as
     * a change.
     */
    private int bkpListType = 1;
    /**
     * Read by browseAddAction. 1 fills SQL instances and 2 fills instance groups. It is synced
     * from the wizard's policy data in pageShown.
     */
    private int clientListType = 1;
    private RadioButtonActionListener actionListner;
    /**
     * Kept in a field because the dialog's result callback and help call reach the dialog through
     * it, not through a local variable.
     */
    private EditFileDialog newFileDialog = null;

    public BPMWizSql_4_BackupSelect(final int id, final BackupPoliciesWizard wizard) {
        super(id, wizard);

        int gridy = 0;
        gridy = addHeader(SNAPSHOT_WIZ_FILE_HEADER, WIZ_SQL_WIZARD_BACKUP_OBJECTS_SUB_HEADER);

        // The bottom inset of 20 leaves room under the table and button block.
        final Insets tableInsets = new Insets(10, 10, 20, 10);
        final Insets controlInsets = new Insets(10, 10, 0, 0);
        int y = 0;

        JVLabel clientSelectionLabel = new JVLabel(LocalizedString.BPM_POLICY_WIZ_SELECTION_HEADER);
        rdoWholeDB = new JVRadioButton(LABEL_BACKUP_WHOLE_DATABASE);
        rdoFileGroups = new JVRadioButton(LABEL_BACKUP_FILEGROUPS);
        rdoFiles = new JVRadioButton(LABEL_BACKUP_FILES);
        ButtonGroup rdoBtnGroup = new ButtonGroup();
        rdoBtnGroup.add(rdoWholeDB);
        rdoBtnGroup.add(rdoFileGroups);
        rdoBtnGroup.add(rdoFiles);

        JPanel contentPanel = new JPanel(new GridBagLayout());

        addTo(contentPanel, clientSelectionLabel, 0, y, 1, 1, 1, 0.0, GridBagConstraints.NORTHWEST,
            GridBagConstraints.HORIZONTAL, controlInsets, 0);
        Insets indentedInsets = new Insets(0, 20, 0, 0);
        addTo(contentPanel, rdoWholeDB, 0, ++y, 1, 1, 1, 0.0, GridBagConstraints.NORTHWEST,
            GridBagConstraints.HORIZONTAL, indentedInsets, 0);
        addTo(contentPanel, rdoFileGroups, 0, ++y, 1, 1, 1, 0.0, GridBagConstraints.NORTHWEST,
            GridBagConstraints.HORIZONTAL, indentedInsets, 0);
        addTo(contentPanel, rdoFiles, 0, ++y, 1, 1, 1, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
            indentedInsets, 0);
        // gridy++ puts the radio panel on the row after the header and moves the counter on for
        // the table row below.
        addTo(this, contentPanel, 0, gridy++, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
            new Insets(0, 0, 0, 0), 0);

        tableModel = new PolicyTableModel(this, new DialogFileListColumnModel());

        table = new JVTable(tableModel);
        table.getColumnModel().getColumn(0).setPreferredWidth(500);
        tableScroller = new JVScrollPane(table);
        // A zero preferred size lets the GridBag weights of 5.0, not the table's row count, decide
        // how much room the scroller takes.
        tableScroller.setPreferredSize(new Dimension(0, 0));
        tableScroller.setViewportView(table);
        tableScroller.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        table.addActionListener(new ActionListener() {
            public void actionPerformed(final ActionEvent e) {
            }
        }); // no-op listener

        JVButton[] buttons = createButtons(table);

        // The table, scroller and button column share one grid row. The 5.0 weights let that row
        // take most of the extra space.
        addTo(this, tableScroller, table, buttons, 0, gridy++, 1, 1, 5.0, 5.0, GridBagConstraints.SOUTHWEST,
            GridBagConstraints.BOTH, tableInsets);

        // Registered after all buttons exist, because the listener enables and disables them.
        addActionListner();

    }

    private void addActionListner() {
        // Creates the listener only once, so the same instance is also handed to the browse
        // dialog.
        if (actionListner == null) {
            actionListner = new RadioButtonActionListener();
        }
        rdoWholeDB.addActionListener(actionListner);
        rdoFileGroups.addActionListener(actionListner);
        rdoFiles.addActionListener(actionListner);

    }

    /**
     * Builds the four buttons in the order New, Browse, Change, Delete. Each button's click is
     * routed to the matching private action method.
     */
    private JVButton[] createButtons(final JVTable table) {
        //newButton
        newButton = createAddButton(table, new ButtonAdapter() {
            public void buttonClicked(final ActionEvent e) {
                newAction();
            }
        }, NEW_ELLIPSE_BUTTON);

        //browseButton
        browseButton = createAddButton(table, new ButtonAdapter() {
            public void buttonClicked(final ActionEvent e) {
                browseAddAction();
            }
        }, BROWSE_N_ADD_BUTTON);

        //changeButton
        changeButton = createChangeButton(table, new ButtonAdapter() {
            public void buttonClicked(final ActionEvent e) {
                changeAction();
            }
        }, CHANGE_ELLIPSE_BUTTON);

        //deleteButton
        deleteButton = createDeleteButton(table, new ButtonAdapter() {
            public void buttonClicked(final ActionEvent e) {
                deleteAction();
            }
        });

        JVButton[] buttons = new JVButton[4];
        buttons[0] = newButton;
        buttons[1] = browseButton;
        buttons[2] = changeButton;
        buttons[3] = deleteButton;
        return buttons;
    }

    /**
     * Returns false while the whole database type (1) is active. Otherwise it returns true when at
     * least one row is selected. For example, type 3 with two selected rows gives true, and type 3
     * with none gives false.
     */
    protected boolean shouldEnableChangeButton(JVTable table) {
        boolean retValue = false;
        if (bkpListType == 1) {
            retValue = false;
        } else {
            int[] selectedRows = table.getSelectedRows();
            retValue = selectedRows.length >= 1;
        }
        return retValue;
    }

    /**
     * Uses the same rule as shouldEnableChangeButton: deleting is blocked for whole database and
     * otherwise needs one or more selected rows.
     */
    protected boolean shouldEnableDeleteButton(JVTable table) {
        boolean retValue = false;
        if (bkpListType == 1) {
            retValue = false;
        } else {
            int[] selectedRows = table.getSelectedRows();
            retValue = selectedRows.length >= 1;
        }
        return retValue;
    }

    /**
     * Opens the add dialog against fileList, using the policy type, granular restore flag and list
     * type from the attached class node. It needs pageShown to have attached fileList to a class
     * node first.
     */
    private void newAction() {
        ClassNode classNode = fileList.getClassNode();

        String title = SharedUtil.format(ADD_BACKUP_SELECTION_TITLE, classNode.getPolicyName());
        newFileDialog = new EditFileDialog(wizard, title, classNode.getAttributes().getClassType(),
            classNode.getAttributes().isGranularRestore(), 0, "", // $NON-NLS-1$
            classNode.getAttributes().getBackupSelectionListType(), wizard.getUIArgumentSupplier(),
            classNode.getClients());
        newFileDialog.initialize(fileList, wizard.getUIArgumentSupplier().getServerName(), null);
        newFileDialog.addActionListener(new ButtonAdapter() {
            public void buttonClicked(final ActionEvent event) {
                processAddFileNodeResults(newFileDialog, fileList, event, wizard);
            }
        });
        newFileDialog.setVisible(true);
        // release window resources
        if (newFileDialog.isModal()) {
            newFileDialog.dispose();
            newFileDialog = null;
        }
    }

    /**
     * Handles the add dialog's callback by result code. Codes 0, 3 and 4 add the entered paths: 0
     * then closes the dialog, while 3 and 4 keep it open with a cleared path. Code 2 shows help,
     * and any other code hides the dialog. New nodes always go into fileList, and parentNode is
     * only used to filter out duplicates.
     */
    void processAddFileNodeResults(final EditFileDialog d, final FileCollection parentNode, final ActionEvent event,
        final BackupPoliciesView activeView) {
        int result = d.getResult();
        if (result == 0 || result == 3 || result == 4) {
            String paths[] = d.getAbsolutePaths();
            // Example: the dialog returns {"a","b"} and "a" is already listed, so only {"b"}
            // remains. If every path is already listed, the array is empty, and the blank-path
            // branch below simply hides the dialog.
            paths = getUniqueFilePathList(paths, parentNode);

            String absolutePath = ""; // $NON-NLS-1$
            if (paths.length > 0) {
                absolutePath = paths[0];
            }
            // Only the first remaining path is checked for blankness. If it has text, every
            // remaining path is added as given.
            if (absolutePath == null || absolutePath.trim().length() == 0) {
                d.setVisible(false);
            } else {
                absolutePath = absolutePath.trim();
                FileNode node = null;
                for (int i = 0; i < paths.length; i++) {
                    node = new FileNode(paths[i]);
                    node.addToParent(fileList);
                }
                if (result == 0) {
                    d.setVisible(false);
                } else {
                    // keep the dialog open and clear the path so the user can add another selection
                    d.setAbsolutePath(""); // $NON-NLS-1$
                }

            }
            // Runs for all of codes 0, 3 and 4, even when nothing was added, so the table always
            // matches fileList.
            tableModel.fireTableDataChanged();
        } else if (result == 2) {
            Util.showHelpTopic("Main", "HJIDD_SQL_BACKUP_SEL_LIST_PAGE", newFileDialog);

        } else {
            d.setVisible(false);

        }
    }

    /**
     * Keeps input order and drops only paths that already name a child of parentNode. Paths are
     * not compared with each other, so a path given twice in one call appears twice in the result.
     */
    private String[] getUniqueFilePathList(String[] paths, final FileCollection parentNode) {
        ArrayList<String> pathList = new ArrayList<String>(paths.length);
        for (int i = 0; i < paths.length; i++) {
            if (!parentNode.findChildrenWithName(paths[i]).hasMoreElements()) {
                pathList.add(paths[i]);
            }
        }
        paths = (String[]) pathList.toArray(new String[pathList.size()]);
        return paths;
    }

    /**
     * Writes the current list type into the wizard before building the class node's instance tree,
     * so the dialog sees the right type. With clientListType 1 the wizard's SQL instances are
     * attached, with 2 its instance groups, and with any other value neither.
     */
    private void browseAddAction() {
        ClassNode classNode = fileList.getClassNode();

        this.resetWizardSelectionListType();
        // fill the SQL instances (or instance groups) from the wizard into classNode
        SqlInstanceNode[] array;
        switch (clientListType) {
            case 1:
                array = wizard.getSqlInstances();
                SqlInstanceCollection collection = new SqlInstanceCollection();

                for (SqlInstanceNode node : array) {
                    node.addToParent(collection);
                }
                collection.addToParent(classNode);
                break;
            case 2:
                SqlInstanceGroupNode[] array1 = wizard.getSqlInstanceGroups();
                SqlInstanceGroupCollection collection1 = new SqlInstanceGroupCollection();

                for (SqlInstanceGroupNode node : array1) {
                    node.addToParent(collection1);
                }
                collection1.addToParent(classNode);
                break;
        }

        // The dialog starts from the files already listed and shares the radio listener, so the
        // page's state and the dialog's state stay in step.
        bkpSelectionDlg = new SqlBackupFilesSelectionDialog(this.wizard, this.wizard, SharedUtil.format(
            ADD_BACKUP_SELECTION_TITLE, classNode.getPolicyName()), true, actionListner, classNode, fileList
            .getSelectedFiles());

        bkpSelectionDlg.setResizable(false);
        // The wait cursor stays on only while refreshPanel fills the dialog, and the saved cursor
        // is restored before the dialog is shown.
        final Cursor saveCursor = bkpSelectionDlg.getCursor();
        bkpSelectionDlg.setCursor(waitCursor);
        bkpSelectionDlg.addActionListener(new ButtonAdapter() {
            public void buttonClicked(final ActionEvent event) {
                processAddResults(event);
            }
        });

        bkpSelectionDlg.refreshPanel();
        bkpSelectionDlg.setCursor(saveCursor);
        bkpSelectionDlg.setVisible(true);
    }

    /**
     * Edits only the first selected row, so at least one row must be selected.
     * shouldEnableChangeButton reports false when none is.
     */
    private void changeAction() {
        ClassNode clNode = fileList.getClassNode();
        String title = SharedUtil.format(CHANGE_BACKUP_SELECTION_TITLE, clNode.getPolicyName());

        int classType = clNode.getClassType();
        int selListType = clNode.getAttributes().getBackupSelectionListType();

        newFileDialog = new EditFileDialog(wizard, title, classType, clNode.getAttributes().isGranularRestore(),
            1, "", // $NON-NLS-1$
            selListType, wizard.getUIArgumentSupplier(), clNode.getClients());

        Object[] selection = table.getSelectedRowObjects();
        final FileNode node = (FileNode) selection[0];
        newFileDialog.initialize(node, wizard.getUIArgumentSupplier().getServerName());
        newFileDialog.addActionListener(new ButtonAdapter() {
            public void buttonClicked(final ActionEvent event) {
                processChangeFileNode(newFileDialog, node, event, wizard, fileList);
            }
        });
        newFileDialog.setVisible(true);
        // release window resources
        if (newFileDialog.isModal()) {
            newFileDialog.dispose();
            newFileDialog = null;
        }
    }

    /**
     * On result 0, a blank path shows an error and leaves the dialog open. An unchanged path just
     * closes it. A new path that already names another entry also closes it, but leaves the node
     * unchanged. Only a new, unused path renames the node. Result 2 shows help, and any other
     * result hides the dialog. The table is refreshed in every case.
     */
    private void processChangeFileNode(final EditFileDialog d, final FileNode node, final ActionEvent event,
        BackupPoliciesView activeView, FileCollection parentNode) {

        int result = d.getResult();
        if (result == 0) {
            String absolutePath = d.getAbsolutePath();
            if (absolutePath == null || absolutePath.trim().length() == 0) {
                ErrorDisplayUtil.showErrorMessage(d, BLANK_PATH_NAME_MSG);
            } else {
                boolean exists = false;
                absolutePath = absolutePath.trim();
                if (!absolutePath.equals(node.toString())) {
                    // Duplicates are looked up in the fileList field, not in the parentNode
                    // argument. Both refer to the same collection when called from changeAction.
                    exists = fileList.findChildrenWithName(absolutePath).hasMoreElements();
                    if (!exists) {
                        node.setNodeString(absolutePath);
                    }
                }
                d.setVisible(false);
            }
        } else if (result == 2) {
            Util.showHelpTopic("Main", "HJIDD_SQL_BACKUP_SEL_LIST_PAGE", newFileDialog);
        } else {
            d.setVisible(false);
        }
        tableModel.fireTableDataChanged();
    }

    /**
     * Deletes backup selections
     */
    private void deleteAction() {
        // Each selected node detaches itself from its parent. The refresh happens once after the
        // loop, not once per node.
        Object[] selection = table.getSelectedRowObjects();
        if (selection.length > 0) {
            FileNode node = null;
            for (int i = 0; i < selection.length; i++) {
                node = (FileNode) selection[i];
                node.removeFromParent();
            }
            //enforce instance table to refresh
            tableModel.fireTableDataChanged();
        }
    }

    public void addNotify() {
        super.addNotify();
    }

    /**
     * Returns the backup selections
     */
    public FileNode[] getBkpSelections() {
        // Returns the current children in list order. This includes the single whole database
        // entry when that type is active.
        FileNode[] files = FileNode.castToFileNodeArray(fileList.getChildren());
        return files;

    }

    /**
     * Starts with a new, empty list that is not attached to any class node until pageShown
     * attaches it.
     */
    private void doInitialization() {
        fileList = new FileCollection();
        tableModel.fireTableDataChanged();
    }

    protected void initializePage(final String className, final DefaultPolicyResources policyResources) {
        doInitialization();
        initializeBkpSelection();

    }

    protected void resetPage(final String className) {
        doInitialization();

        initializeBkpSelection();
        // initializeBkpSelection has just set the type to 0, so this click counts as a change. It
        // clears the list and adds the whole database entry.
        rdoWholeDB.doClick();
    }

    protected void cleanupPage() {
        // Leaves the page with no rows. Any later action needs initializePage or resetPage to
        // create a new list first.
        fileList = null;
        tableModel.fireTableDataChanged();
    }

    private void initializeBkpSelection() {

        // setSelected does not fire an ActionEvent, so the listener is not run here. The type is
        // set to 0 so that a later doClick on whole database is seen as a change.
        rdoWholeDB.setSelected(true);
        bkpListType = 0;

    }

    /**
     * On "OK", the whole list is replaced by the dialog's selected files, in the dialog's order.
     * Any other command just closes the dialog. In both cases the dialog is hidden, disposed and
     * released.
     */
    private void processAddResults(final ActionEvent event) {
        if (event.getActionCommand().equals("OK")) { // $NON-NLS-1$
            final Cursor oldCursor = bkpSelectionDlg.getCursor();
            bkpSelectionDlg.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

            ArrayList<String> selInstances = bkpSelectionDlg.getSelectedFiles();
            fileList.removeAllChildren();

            FileNode instanceNodeObj = null;
            Iterator<String> selInstancesIter = selInstances.iterator();
            for (; selInstancesIter.hasNext();) {

                final String infoObj = selInstancesIter.next();

                instanceNodeObj = new FileNode(infoObj);
                instanceNodeObj.addToParent(fileList);
            }

            // The last row index is computed after the new nodes are added, so the scroll shows
            // the final added entry. An empty selection gives -1.
            int row = tableModel.getRowCount() - 1;
            tableModel.fireTableDataChanged();
            table.scrollRowToVisible(row);

            bkpSelectionDlg.setVisible(false);
            bkpSelectionDlg.dispose();
            bkpSelectionDlg = null;
            table.repaint();
            if (bkpSelectionDlg != null) {
                bkpSelectionDlg.setCursor(oldCursor);
            }
        } else {
            bkpSelectionDlg.setVisible(false);
            bkpSelectionDlg.dispose();
            bkpSelectionDlg = null;
            table.repaint();
        }

    }

    /**
     * Builds a new class node from snapshot or standard policy data and attaches fileList to it.
     * It then syncs clientListType from that data and clicks whole database. The click changes the
     * list only if a different type was active before.
     */
    public void pageShown() {
        if (wizard.getSelectedOption() == BackupPoliciesWizard.POLICY_CONFIGURED.SNAPSHOT) {
            fileListInit4Snapshot();
            if (wizard.policyInfo.clientListType != clientListType) {
                clientListType = wizard.policyInfo.clientListType;
            }
        } else {
            fileListInit4Standard();
            if (wizard.polInfo.getAttributes().clientListType != clientListType) {
                clientListType = wizard.polInfo.getAttributes().clientListType;
            }
        }
        rdoWholeDB.doClick();
    }

    private void fileListInit4Standard() {
        // Copies the standard policy's attributes, stamps in the current list type, and attaches
        // fileList under the new class node.
        ClassNode classNode = new ClassNode(wizard.polInfo);
        AttributesNode attrNode = new AttributesNode(wizard.polInfo.getAttributes());
        attrNode.setBackupSelectionListType(bkpListType);
        attrNode.addToParent(classNode);
        fileList.addToParent(classNode);
    }

    private void fileListInit4Snapshot() {
        // The snapshot path has only a policy name, so it starts from default attributes plus the
        // current list type.
        ClassNode classNode = new ClassNode(wizard.policyInfo.policyName);
        AttributesNode attrNode = new AttributesNode();
        attrNode.setBackupSelectionListType(bkpListType);
        attrNode.addToParent(classNode);
        fileList.addToParent(classNode);
    }

    /**
     * Returns 43 for a standard policy. For a snapshot policy it returns 16 when instant recovery
     * is available, else 17 when off-host backup is available, else 18.
     */
    public int getNextPanel() {
        int retValue = 43;
        if (wizard.getSelectedOption() == BackupPoliciesWizard.POLICY_CONFIGURED.SNAPSHOT) {
            if (wizard.instantRecoveryAvailable()) {
                retValue = 16;
            } else if (wizard.offHostAvailable()) {
                retValue = 17;
            } else {
                retValue = 18;
            }
        }
        return retValue;
    }

    /**
     * This interface method was implemented to support handeling basic row level operations on the table, such as get,
     * add, or remove.
     *
     * @return the collection of all the rows currently in the table
     */
    public PolicyTableRowCollection getSelectedRowCollection() {
        // The table model reads its rows from the collection returned here. It is null after
        // cleanupPage.
        return fileList;
    }

    public HelpTopicInfo getHelpTopicInfo() {
        if (helpTopicInfo == null) {
            helpTopicInfo = new HelpTopicInfo("Wizard", "HJIDD_SQL_BACKUP_SEL_LIST_PAGE");
        }
        return helpTopicInfo;
    }

    /**
     * Snapshot policies store the type both in policyInfo and in the attached class node's
     * attributes, if one is attached. Standard policies store it only in the polInfo attributes.
     */
    private void resetWizardSelectionListType() {
        if (wizard.getSelectedOption() == BackupPoliciesWizard.POLICY_CONFIGURED.SNAPSHOT) {
            wizard.policyInfo.bkpSelectionListType = bkpListType;
            if (fileList.getClassNode() != null) {
                fileList.getClassNode().getAttributes().setBackupSelectionListType(bkpListType);
            }
        } else {
            wizard.polInfo.getAttributes().selectionListType = bkpListType;
        }
    }

    /**
     * Action listner class to handle Radio button value change.
     */
    private class RadioButtonActionListener implements ActionListener {
        /**
         * Maps the clicked button to 1, 3 or 7. If the type did not change, nothing is cleared or
         * written back.
         */
        public void actionPerformed(ActionEvent arg) {
            Object obj = arg.getSource();
            int previousSelection = bkpListType;
            if (obj == rdoWholeDB) {
                bkpListType = 1;
            } else if (obj == rdoFiles) {
                bkpListType = 3;
            } else if (obj == rdoFileGroups) {
                bkpListType = 7;
            }

            if (previousSelection != bkpListType) {
                removeAllExistingSelections();
                // Whole database is stored as one fixed entry, and editing buttons are disabled.
                // File groups or files start with an empty list that the user fills.
                if (bkpListType == 1) {
                    FileNode instanceNodeObj = new FileNode("WHOLE_DATABASE");
                    instanceNodeObj.addToParent(fileList);
                    tableModel.fireTableDataChanged();
                    enableButtons(false);
                } else {
                    enableButtons(true);
                }
                // Writes the new type into the wizard's policy data after the list has been
                // rebuilt.
                resetWizardSelectionListType();

            }

        }

        /**
         * Enable/Disable the New, Browse, Change and Delete buttons.
         */
        private void enableButtons(boolean value) {
            // New and Browse follow the flag directly. Change and Delete also need a selected row.
            // For example, switching to files clears the list, so nothing is selected and both
            // stay disabled.
            newButton.setEnabled(value);
            browseButton.setEnabled(value);
            changeButton.setEnabled(value && shouldEnableChangeButton(table));
            deleteButton.setEnabled(value && shouldEnableDeleteButton(table));
        }

        /**
         * Remove all the existing FileNodes from the FileCollection.
         */
        private void removeAllExistingSelections() {
            // Handles a null or empty list but still refreshes the table, so stale rows are never
            // shown.
            if (fileList != null && fileList.hasChildren()) {
                fileList.removeAllChildren();
            }
            tableModel.fireTableDataChanged();
        }
    }

    /**
     * For snapshot policies, the current paths are copied into policyInfo before the base class
     * decides whether Next is allowed.
     */
    protected boolean canShowNext() {

        if (wizard.getSelectedOption() == BackupPoliciesWizard.POLICY_CONFIGURED.SNAPSHOT) {
            wizard.policyInfo.backupSelections = getAbsolutePaths();
        }
        return super.canShowNext();
    }

    public String[] getAbsolutePaths() {
        // The array is sized from the table's row count and filled in child order. When fileList
        // is null or has no children, every slot stays null.
        String[] paths = new String[tableModel.getRowCount()];
        if (fileList != null && fileList.hasChildren()) {
            BackupPolicyNode nextNode;
            Enumeration<BackupPolicyNode> fileEnum = fileList.children();
            for (int i = 0; fileEnum.hasMoreElements(); i++) {
                nextNode = fileEnum.nextElement();
                paths[i] = nextNode.getNodeString();
            }
        }

        return paths;
    }

}
