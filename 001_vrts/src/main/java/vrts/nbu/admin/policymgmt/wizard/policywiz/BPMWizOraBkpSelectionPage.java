/*
 * Drives a wizard page where the user chooses what an Oracle policy backs up: six radio buttons
 * pick a selection-list type, and a table with New, Browse, Change and Delete buttons edits the
 * list of entries. The entries live in a FileCollection that the table model reads through
 * getSelectedRowCollection. initializePage or resetPage create that collection empty, and
 * pageShown then attaches it to a freshly built ClassNode, so the dialogs opened by the buttons
 * can read the policy name, attributes and clients. Picking a different radio button clears the
 * list, inserts a single directive entry for whole database, FRA and dump area, and pushes the new
 * type back into the wizard's policy info. Dialog results come back through button listeners that
 * add, rename or replace FileNodes and then refresh the table; canShowNext and getAbsolutePaths
 * turn the list into path strings for the wizard.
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
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;

import vrts.common.swing.JVButton;
import vrts.common.swing.JVLabel;
import vrts.common.swing.JVRadioButton;
import vrts.common.swing.JVScrollPane;
import vrts.common.swing.JVTable;
import vrts.common.utilities.HelpTopicInfo;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.common.OracleBackupFilesSelectionDialog;
import vrts.nbu.admin.policymgmt.common.node.AttributesNode;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyNode;
import vrts.nbu.admin.policymgmt.common.node.ClassNode;
import vrts.nbu.admin.policymgmt.common.node.FileCollection;
import vrts.nbu.admin.policymgmt.common.node.FileNode;
import vrts.nbu.admin.policymgmt.common.node.OracleInstanceCollection;
import vrts.nbu.admin.policymgmt.common.node.OracleInstanceGroupCollection;
import vrts.nbu.admin.policymgmt.common.node.OracleInstanceGroupNode;
import vrts.nbu.admin.policymgmt.common.node.OracleInstanceNode;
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

/**
 * Acts as its own RowCollectionSource, so the table model built in the constructor reads whatever
 * fileList currently holds; replacing or nulling fileList changes what the table shows after the
 * next data-changed event.
 */
public class BPMWizOraBkpSelectionPage extends BackupPoliciesWizardPage implements BPMWizAbstractFileSelector, LocalizedConstants, RowCollectionSource {
    
    /**
     * Help topic information.
     */
    private HelpTopicInfo helpTopicInfo = null;
    
    /**
     * Table model of the file list
     */
    private PolicyTableModel tableModel;
    
    /**
     * list table
     */
    private JVTable table = null;
    
    /**
     * scroller
     */
    private JVScrollPane tableScroller;
    
    /**
     * List of files in this policy
     */
    private FileCollection  fileList = null;
    
    /**
     * Data Selection dialog
     */
    private OracleBackupFilesSelectionDialog bkpSelectionDlg = null;
    
    /**
     * "New..." button
     */
    private JVButton newButton;
    
    /**
     * "Change..." button
     */
    private JVButton changeButton;
    
    /**
     * "Browse..." button
     */
    private JVButton browseButton;
    
    /**
     * "Delete" button
     */
    private JVButton deleteButton;
    
    /**
     * specify tablespaces
     */
    private JRadioButton     rdoTablespaceDB;
    
    /**
     * specify files
     */
    private JRadioButton     rdoDatafileDB;
    
    /**
     * entire database
     */
    private JRadioButton     rdoWholeDB;
    
    /**
     * FRA
     */
    private JRadioButton     rdoFRADB;
    
    /**
     * Dump area
     */
    private JRadioButton     rdoDumpArea;
    
    /**
     * DuplicateFromCopy area
     */
    private JRadioButton     rdoDFCopyArea;
    
    /**
     * variable that says what is 
     * current backup selection list type
     */
    private int bkpListType = 0;
    
    /**
     * Client list type that was in the wizard when pageShown last reset the selection; it starts
     * at 0 and is compared with the wizard's value each time the page is shown. browseAddAction
     * uses 1 to load Oracle instances and 2 to load instance groups.
     */
    private int clientListType = 0;
    
    /**
     * Action listner for determining the status of selection 
     */
    private RadioButtonActionListener actionListner;
    
    /*
     * Edit file dialog to add file nodes
     */
    private EditFileDialog   newFileDialog = null;
    
    /**
     * Builds the layout top to bottom: the header, then a panel with the selection label and the
     * six indented radio buttons, then the file table with its four buttons. The radio listener is
     * attached last, after every button it touches exists. fileList stays null until
     * initializePage or resetPage runs.
     */
    public BPMWizOraBkpSelectionPage( int id, BackupPoliciesWizard wizard ) {
        
        super( id, wizard );
        
        getPreferredTextWidth();
        
        int gridy = addHeader(SNAPSHOT_WIZ_FILE_HEADER , SNAPSHOT_WIZ_FILE_SUB_HEADER  );
        
        Insets tableInsets = new Insets( 10, 10, 20, 10 );
        Insets controlInsets = new Insets( 10, 10, 0, 0 );
        
        
        JVLabel clientSelectionLabel = new JVLabel(LocalizedString.BPM_POLICY_WIZ_SELECTION_HEADER);
        
        
        rdoWholeDB       = new JVRadioButton(LABEL_BACKUP_WHOLE_DATABASE);
        rdoTablespaceDB  = new JVRadioButton(LABEL_BACKUP_PARTIAL_DB_TABLE);
        rdoDatafileDB    = new JVRadioButton(LABEL_BACKUP_PARTIAL_DB_FILES);
        rdoFRADB         = new JVRadioButton(LABEL_BACKUP_FRA);
        rdoDumpArea      = new JVRadioButton(LABEL_BACKUP_DUMP_AREA);
        rdoDFCopyArea    = new JVRadioButton(LABEL_BACKUP_DF_COPY_AREA);
        
        
        // The group makes the six buttons mutually exclusive, so at most one selection-list type
        // is marked at a time.
        ButtonGroup rdoBtnGroup = new ButtonGroup();
        rdoBtnGroup.add(rdoWholeDB);
        rdoBtnGroup.add(rdoTablespaceDB);
        rdoBtnGroup.add(rdoDatafileDB);
        rdoBtnGroup.add(rdoFRADB);
        rdoBtnGroup.add(rdoDumpArea);
        rdoBtnGroup.add(rdoDFCopyArea);
        
        
        // Add radio buttons to a panel.
        JPanel contentPanel = new JPanel(new GridBagLayout());
        addTo(contentPanel, clientSelectionLabel, 0, 0, 1, 1, 1.0, 0.0, 
        		GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, controlInsets, 0);
        
        Insets indentedInsets = new Insets( 0, 20, 0, 0 );
        
        addTo(contentPanel, rdoWholeDB, 0, 1, 1, 1, 1.0, 0.0, 
        		GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, indentedInsets, 0);
        addTo(contentPanel, rdoTablespaceDB, 0, 2, 1, 1, 1.0, 0.0, 
        		GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, indentedInsets, 0);
        addTo(contentPanel, rdoDatafileDB, 0, 3, 1, 1, 1.0, 0.0, 
        		GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, indentedInsets, 0);
        addTo(contentPanel, rdoFRADB, 0, 4, 1, 1, 1.0, 0.0, 
        		GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, indentedInsets, 0);
        addTo(contentPanel, rdoDumpArea, 0, 5, 1, 1, 1.0, 0.0, 
        		GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, indentedInsets, 0);
        addTo(contentPanel, rdoDFCopyArea, 0, 6, 1, 1, 1.0, 0.0, 
        		GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, indentedInsets, 0);
        
        // gridy++ hands the next row to the table, so the radio panel sits directly below the
        // header.
        addTo(this, contentPanel, 0, gridy++, 1, 1, 1.0, 0.0, 
        		GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets( 0, 0, 0, 0 ), 0);
        
        
        tableModel = new PolicyTableModel( this, new DialogFileListColumnModel());
        table = new JVTable( tableModel );
        table.getColumnModel().getColumn(0).setPreferredWidth(500);
        tableScroller = new JVScrollPane(table);
        
        // A zero preferred size leaves the scroller's size to the GridBag weights given below, so
        // it takes the leftover space instead of asking for room for every row.
        tableScroller.setPreferredSize(new Dimension(0,0));
        tableScroller.setViewportView(table);
        tableScroller.setHorizontalScrollBarPolicy(
        		JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        
        table.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // table actions are not handled on this page
            }
        } );
        
        // Creating the buttons also stores them in the fields that the radio listener enables and
        // disables.
        JVButton[] buttons = createButtons( table );
        
        addTo(this, tableScroller, table, buttons, 
        		0, gridy++, 1, 1, 5.0, 5.0,
        		GridBagConstraints.SOUTHWEST, GridBagConstraints.BOTH, tableInsets);
        addActionListner();
    }
    
    /**
     * Method to add action listner to all the radio buttons
     */
    private void addActionListner() {
     
        // The listener is created once and shared by all six buttons; it tells them apart by event
        // source.
        if(actionListner == null)
            actionListner = new RadioButtonActionListener();
     
        rdoWholeDB.addActionListener(actionListner);
        rdoDatafileDB.addActionListener(actionListner);
        rdoTablespaceDB.addActionListener(actionListner);
        rdoFRADB.addActionListener(actionListner);
        rdoDumpArea.addActionListener(actionListner);
        rdoDFCopyArea.addActionListener(actionListner);
    }
    
    /*
     * Creates buttons for the table. 
     */
    private JVButton[] createButtons( JVTable table ) {
        
        newButton = createAddButton( table,
                                     new ButtonAdapter() {
            public void buttonClicked( ActionEvent e) {
                newAction();
            }
        }, NEW_ELLIPSE_BUTTON );
        
        browseButton = createAddButton( table,
                                        new ButtonAdapter() {
            public void buttonClicked( ActionEvent e ) {
                browseAddAction();
            }
        }, BROWSE_N_ADD_BUTTON );
        
        changeButton = createChangeButton( table,
                                          new ButtonAdapter() {
            public void buttonClicked( ActionEvent e) {
                changeAction();
            }
        }, CHANGE_ELLIPSE_BUTTON );
        
        deleteButton = createDeleteButton( table,
                                           new ButtonAdapter() {
            public void buttonClicked( ActionEvent e) {
                deleteAction();
            }
        } );
        
        // The order here is the order in which the buttons are passed to the layout call in the
        // constructor.
        JVButton[] buttons = new JVButton[4];
        
        buttons[0] = newButton;
        buttons[1] = browseButton;
        buttons[2] = changeButton;
        buttons[3] = deleteButton;
        
        return buttons;
    }
    
    /**
     * Overridden to handle enable/disable of change button
     */
    protected boolean shouldEnableChangeButton(JVTable table) {
        boolean retValue = false;
        
        // Types 1 (whole database) and 4 (FRA) hold only a directive entry, so Change stays off
        // for them whatever is selected. For any other type, including 0 before a radio button has
        // been clicked, one or more selected rows enable it.
        if(bkpListType == 1 || bkpListType == 4) {
            //don't allow to change anything for whole DB or FRA
            retValue = false;
        } else {
            int[] selectedRows = table.getSelectedRows();
            
            retValue = (selectedRows.length >= 1);
        }
        
        return retValue;
    }
    
    /**
     * Overridden to handle enable/disable of delete button
     */
    protected boolean shouldEnableDeleteButton(JVTable table) {
        boolean retValue = false;
        
        // Same rule as for Change: no deletes under types 1 and 4, and otherwise at least one
        // selected row is needed. Type 5 is not blocked, so the user can delete the dump-area
        // directive; deleteAction puts it back when the list ends up empty.
        if(bkpListType == 1 || bkpListType == 4) {
            //don't allow to delete anything for whole DB or FRA
            retValue = false;
        } else {
            int[] selectedRows = table.getSelectedRows();
            
            retValue = (selectedRows.length >= 1);
        }
        
        return retValue;
    }
    
    /**
     * New button handler
     *
     */
    private void newAction(){
        
        // getClassNode only answers once pageShown has attached fileList to a class node, so this
        // handler relies on the page having been shown first.
        ClassNode classNode = fileList.getClassNode();
        String title =
                SharedUtil.format(ADD_BACKUP_SELECTION_TITLE,
                classNode.getPolicyName());
        
        // Opens the dialog in mode 0 with an empty path. It uses the policy type, the
        // granular-restore flag and the selection-list type from the attributes node built in
        // pageShown.
        newFileDialog = new EditFileDialog(
                wizard,
                title,
                classNode.getAttributes().getClassType(),
                classNode.getAttributes().isGranularRestore(),
                0,
                "",
                classNode.getAttributes().getBackupSelectionListType(),
                wizard.getUIArgumentSupplier(),
                classNode.getClients());
        
        newFileDialog.initialize(fileList, wizard.getUIArgumentSupplier()
        .getServerName(), null);
        
        // The listener reads the newFileDialog field rather than a local, so the field has to stay
        // set while the dialog is open; it is cleared below only after the dialog closes.
        newFileDialog.addActionListener(
                new ButtonAdapter() {
            /**
             * Event handler for the edit file dialog
             * @param event the action event
             */
            public void buttonClicked(ActionEvent event) {
                processAddFileNodeResults(
                        newFileDialog,
                        fileList,
                        event,
                        wizard);
            }
        });
        
        newFileDialog.setVisible(true);
        
        // For a modal dialog, setVisible blocks until the dialog is hidden, so by this point the
        // result has been handled and the dialog can be disposed. A modeless dialog is left for
        // its listener to hide.
        if(newFileDialog.isModal()) {
            newFileDialog.dispose();
            newFileDialog = null;
        }
        
    }
    
    /**
     * Process results when adding new FileNodes (new and browse buttons)
     *
     * @param d the edit file dialog
     * @param parentNode the parent of the files to add
     * @param event the action event
     * @param activeView the active view
     */
    void processAddFileNodeResults(
            EditFileDialog d,
            FileCollection parentNode,
            ActionEvent event,
            BackupPoliciesView activeView) {
        // Results 0, 3 and 4 carry paths to add. Result 2 leaves the dialog as it is, and any
        // other result just hides it.
        int result = d.getResult();
        
        if((result == 0) ||
                (result == 3) ||
                (result == 4)) {
            String absolutePath;
            FileNode node;
            
            String[] paths = d.getAbsolutePaths();
            
            // Paths already in the list are dropped first, so the blank check below looks only at
            // the first new path. Example: with /a already listed, {"/a","/b"} becomes {"/b"}, and
            // only /b is added.
            paths = getUniqueFilePathList(paths, parentNode);
            
            absolutePath = "";
            
            if(paths.length > 0) {
                absolutePath = paths[0];
            }
            
            // If the first remaining path is null or blank, nothing is added and the dialog is
            // hidden. Otherwise every remaining path becomes a FileNode added to this page's
            // fileList.
            if(absolutePath != null &&
                    absolutePath.trim().length() != 0) {
                absolutePath = absolutePath.trim();
                
                for(int i = 0; i < paths.length; i++) {
                    node = new FileNode(paths[i]);
                    
                    node.addToParent(fileList);
                }
                
                // Result 0 closes the dialog; results 3 and 4 keep it open and clear its path
                // field so another entry can be typed.
                if(result == 0) {
                    d.setVisible(false);
                } else {
                    d.setAbsolutePath("");
                }
            } else {
                d.setVisible(false);
            }
            
            // The refresh runs for all three add results, even when nothing was added.
            tableModel.fireTableDataChanged();
        } else if (result != 2) {
            d.setVisible(false);
        }
    }
    
    /**
     * Keeps, in input order, each path that has no existing child of the same name in parentNode.
     * The check is made only against existing children, so two equal paths in the input both
     * survive. Empty input gives an empty array.
     */
    private String[] getUniqueFilePathList(String paths[],
            FileCollection parentNode) {
        ArrayList<String> pathList = new ArrayList<String>(paths.length);
        
        for(int i = 0; i < paths.length; i++) {
            //if no node is found with the path then we can add
            if(!(parentNode.findChildrenWithName(paths[i]).hasMoreElements())) {
                pathList.add(paths[i]);
            }
        }
        
        paths = (String[])pathList.toArray(new String[pathList.size()]);
        
        return paths;
    }
    
    /**
     * Browse Add button handler
     *
     */
    private void browseAddAction() {
        
    	ClassNode classNode = fileList.getClassNode();
    	//Update the selectionListType to wizard.
    	resetWizardSelectionListType();
    	
        // For client list types 1 and 2, the wizard's instances or instance groups are copied into
        // a new collection hung under the class node; any other type adds nothing.
        switch(clientListType) {
        	case 1:	//Instances
        		OracleInstanceNode[] array  = (OracleInstanceNode[])
        		wizard.getOracleInstances();
        		OracleInstanceCollection collection = new OracleInstanceCollection();
        		
        		for(OracleInstanceNode node: array) {
        			node.addToParent(collection);
        		}
        		
        		collection.addToParent(classNode);
        		break;
        	case 2: //Instance group
        		OracleInstanceGroupNode[] arrayg  = (OracleInstanceGroupNode[])
        		wizard.getOracleInstanceGroups();
        		OracleInstanceGroupCollection collectionDB = new OracleInstanceGroupCollection();
        		
        		for(OracleInstanceGroupNode node: arrayg) {
        			node.addToParent(collectionDB);
        		}
        		
        		collectionDB.addToParent(classNode);
        		break;
        	default:
        }
        
        // Built with the class node, which now carries the attributes, this file list and any
        // instance collection added above.
        bkpSelectionDlg = new OracleBackupFilesSelectionDialog(
        		wizard, 
        		wizard,
                SharedUtil.format(ADD_BACKUP_SELECTION_TITLE,
                classNode.getPolicyName()),
                true,
                null,
                classNode);
        
        bkpSelectionDlg.setResizable(false);
        
        // The wait cursor covers loading the current selections and refreshing the panel, and it
        // is restored before the dialog is shown.
        Cursor saveCursor = bkpSelectionDlg.getCursor();
        bkpSelectionDlg.setCursor(waitCursor);
        
        bkpSelectionDlg.addActionListener(
                new ButtonAdapter() {
            /**
             * Event handler for the add files dialog
             * @param event the action event
             */
            public void buttonClicked(ActionEvent event) {
                processAddResults(event);
            }
        });
        
        // Passing the current entries lets the dialog start from what the list already holds;
        // processAddResults later replaces the whole list with the dialog's result.
        bkpSelectionDlg.setSelectedFiles(fileList.getSelectedFiles());
        bkpSelectionDlg.refreshPanel();
        bkpSelectionDlg.setCursor(saveCursor);
        bkpSelectionDlg.setVisible(true);
    }
    
    /**
     * Change button handler
     */
    private void changeAction() {
        
        ClassNode clNode = fileList.getClassNode();
        String title =
                SharedUtil.format(CHANGE_BACKUP_SELECTION_TITLE,
                clNode.getPolicyName());
        
        int classType = clNode.getClassType();
        int selListType = clNode.getAttributes().getBackupSelectionListType();
        
        // Opens the dialog in mode 1 with the current selection-list type, whereas newAction uses
        // mode 0 with an empty path.
        newFileDialog = new EditFileDialog(
                wizard,
                title,
                classType,
                clNode.getAttributes().isGranularRestore(),
                1,
                selListType,
                wizard.getUIArgumentSupplier(),
                clNode.getClients());
        
        // Works on the first selected row only. The Change button is enabled only with at least
        // one selected row, and on an empty selection selection[0] would throw.
        Object[] selection = table.getSelectedRowObjects();
        // Declared final so the anonymous listener below can still use the chosen node after this
        // method returns.
        final FileNode node = (FileNode)selection[0];
        
        newFileDialog.initialize(node, wizard.getUIArgumentSupplier().getServerName());
        newFileDialog.addActionListener(
                new ButtonAdapter() {
            /**
             * Event handler for the edit file dialog
             * @param event the action event
             */
            public void buttonClicked(ActionEvent event) {
                processChangeFileNode(
                        newFileDialog,
                        node,
                        event,
                        wizard,
                        fileList );
            }
        });
        
        newFileDialog.setVisible(true);
        
        if(newFileDialog.isModal()) {
            newFileDialog.dispose();
            newFileDialog = null;
        }
    }
    
    /**
     * Process results from the change file node dialog.
     *
     * @param d the edit file dialog
     * @param node the file node to change
     * @param event the action event
     * @param activeView the active view
     */
    private void processChangeFileNode(
            EditFileDialog d,
            FileNode node,
            ActionEvent event,
            BackupPoliciesView activeView,
            FileCollection parentNode ) {
        int result = d.getResult();
        
        // Only result 0 applies a change; any other result hides the dialog and leaves the node
        // unchanged.
        if(result == 0) {
            String absolutePath = d.getAbsolutePath();
            
            if(absolutePath == null ||
                    absolutePath.trim().length() == 0) {
                // A blank path shows an error and leaves the dialog open for correction.
                ErrorDisplayUtil.showErrorMessage(d, BLANK_PATH_NAME_MSG);
            } else {
                boolean exists = false;
                absolutePath = absolutePath.trim();
                
                // Renaming to the same text does nothing, and a new name that already exists in
                // fileList is silently ignored, so this dialog never creates two entries with one
                // name. In both cases the dialog closes.
                if(!absolutePath.equals(
                        node.toString())) {
                    
                    exists = fileList.findChildrenWithName(
                            absolutePath).hasMoreElements();
                    
                    if(!exists)
                        node.setNodeString(absolutePath);
                }
                
                d.setVisible(false);
            }
        } else {
            d.setVisible(false);
        }
        
        // The refresh runs for every result, including the blank-path case where nothing changed.
        tableModel.fireTableDataChanged();
    }
    
    
    /**
     * Delete button handler
     */
    private void deleteAction() {
        // The selected rows are the FileNodes they display, so the loop below removes each
        // selected node from its parent.
        Object[] selection = table.getSelectedRowObjects();
        
        if(selection.length > 0) {
            //if all selections of the dump area are deleted, add the backup shares directive back
            int fileCountBeforeDelete = fileList.getChildCount();
            
            FileNode node = null;
            
            for(int i = 0; i < selection.length; i++) {
                node = (FileNode)selection[i];
                
                node.removeFromParent();
            }
            
            // The count is taken before removal so that an all-rows delete can be detected. With
            // two entries and both selected, 2 equals 2, and under type 5 the
            // ALL_DATABASE_BACKUP_SHARES directive is added back, so a delete does not leave the
            // dump-area list empty.
            if(fileCountBeforeDelete == selection.length && bkpListType == 5) {
                FileNode instanceNodeObj = new FileNode("ALL_DATABASE_BACKUP_SHARES");
                
                instanceNodeObj.addToParent(fileList);
            }
            
            tableModel.fireTableDataChanged();
        }
    }
    
    
    /**
     * Only delegates to the superclass.
     */
    public void addNotify() {
        super.addNotify();
    }
    
    /**
     * Get the Oracle backup selections.
     *
     * @return the backup selections for the policy
     */
    public FileNode[] getBkpSelections() {
        // Converts the current children of fileList into a FileNode array. fileList has to be
        // non-null here, which holds between initialization and cleanupPage.
        FileNode[] files;
        
        files = FileNode.castToFileNodeArray(
                fileList.getChildren());
        
        return files;
    }
    
    /**
     * Replaces the list with a new, empty collection that is not yet attached to any class node;
     * pageShown attaches it. The refresh makes the table show zero rows.
     */
    private void doInitialization() {
        fileList = new FileCollection();
        
        tableModel.fireTableDataChanged();
    }
    
    /**
     * Called specifically for this panel.
     *
     * @param policyResources the policyResources
     */
    protected void initializePage(String className, DefaultPolicyResources policyResources) {
        // Both initialization paths start with an empty list and type 0; only resetPage then
        // clicks Whole database to insert the directive.
        doInitialization();
        
        initializeBkpSelection();
    }
    
    /**
     * Reset this page.
     */
    protected void resetPage(String className) {
        
        doInitialization();
        
        initializeBkpSelection();
        
        // doClick fires the radio listener. Because the type was just set to 0, the move to 1
        // counts as a change: the list is cleared, WHOLE_DATABASE is added and the wizard gets the
        // new type. setSelected alone fires no action event.
        rdoWholeDB.doClick();
    }
    
    /**
     * Clean up this page.
     */
    protected void cleanupPage() {
        
        // After this, the table model's row source returns null until the page is initialized
        // again.
        fileList = null;
        
        tableModel.fireTableDataChanged();
    }
    
    private void initializeBkpSelection() {
        // Marks the Whole database button without firing its listener, and sets the type to 0 so
        // that the next click on any radio button counts as a change.
        rdoWholeDB.setSelected(true);
        bkpListType = 0;
    }
    
    /**
     * Handle results coming from the OracleBackupFilesSelectionDialog.
     *
     * @param event the action event
     */
    private void processAddResults(
            ActionEvent event) {
        Cursor oldCursor = null;
        
        // Any command other than OK discards the dialog's choices and leaves the list as it was.
        if(event.getActionCommand().equals("OK")) {
            oldCursor = bkpSelectionDlg.getCursor();
            
            bkpSelectionDlg.setCursor(
                    Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            
            
            List<String> selInstances = bkpSelectionDlg.getSelectedFiles();
            
            // OK replaces the whole list with the dialog's selections, so entries the dialog does
            // not return are dropped, including any directive entry.
            fileList.removeAllChildren();
            
            FileNode instanceNodeObj = null;
            
            for(String infoObj : selInstances) {
                instanceNodeObj = new FileNode(infoObj);
                
                instanceNodeObj.addToParent(fileList);
            }
            
            // The last-row index is computed from the model's row count after the new nodes were
            // added, so the table scrolls to the final entry; with an empty result the index is
            // -1.
            int row = tableModel.getRowCount() - 1;
            
            tableModel.fireTableDataChanged();
            table.scrollRowToVisible(row);
            
            // The dialog is disposed and the field cleared on both branches, so browseAddAction
            // always builds a new dialog.
            bkpSelectionDlg.setVisible(false);
            bkpSelectionDlg.dispose();
            bkpSelectionDlg = null;
            
            table.repaint();
            
            if ( bkpSelectionDlg != null ) {
                bkpSelectionDlg.setCursor( oldCursor );
            }
        } else {
            bkpSelectionDlg.setVisible(false);
            bkpSelectionDlg.dispose();
            bkpSelectionDlg = null;
            
            table.repaint();
        }
    }
    
    /**
     * Action to take when this page is navigated to.
     */
    public void pageShown() {
        // Each time the page is shown, fileList is hung under a new ClassNode built from the
        // wizard's current policy data, so the dialogs see the latest policy name and settings.
        if(wizard.getSelectedOption() ==
                BackupPoliciesWizard.POLICY_CONFIGURED.SNAPSHOT) {
        	fileListInit4Snapshot();
        	// When the client list type differs from the one last seen, the selection is reset to
        	// Whole database before the new type is stored. The click rebuilds the list only if
        	// the type was not already 1, because the radio listener acts only on a change.
        	if(wizard.policyInfo.clientListType != clientListType) {
        		rdoWholeDB.doClick();
        		clientListType = wizard.policyInfo.clientListType;
        	}
        } else {
        	fileListInit4Standard();
        	if(wizard.polInfo.getAttributes().clientListType != clientListType) {
        		rdoWholeDB.doClick();
        		clientListType = wizard.polInfo.getAttributes().clientListType;
        	}
        }
    }
    
    /**
     * Attaches the file list to a class node built from the standard policy info.
     */
    private void fileListInit4Standard() {
        // The attributes node copies the wizard's attributes, takes the page's current type and is
        // added under the class node beside the file list.
        ClassNode     classNode = new ClassNode(wizard.polInfo);
        
        AttributesNode attrNode =
                new AttributesNode(wizard.polInfo.getAttributes());
        
        attrNode.setBackupSelectionListType(bkpListType);
        
        attrNode.addToParent(classNode);
        
        fileList.addToParent(classNode);
    }
    
    /**
     * Snapshot variant: the class node is built from the policy name alone and gets default
     * attributes that carry only the current selection-list type.
     */
    private void fileListInit4Snapshot() {
        ClassNode     classNode = new ClassNode(wizard.policyInfo.policyName);
        
        AttributesNode attrNode =
                new AttributesNode();
        
        attrNode.setBackupSelectionListType(bkpListType);
        
        attrNode.addToParent(classNode);
        
        fileList.addToParent(classNode);
    }
    
    public int getNextPanel() {
        // Standard policies go to panel 5. Snapshot policies go to 16, 17 or 18, with
        // instant-recovery availability checked before off-host availability.
        int retValue = 5;
        
        if(wizard.getSelectedOption() ==
                BackupPoliciesWizard.POLICY_CONFIGURED.SNAPSHOT) {
            
            if(wizard.instantRecoveryAvailable()) {
                retValue = 16;
            } else if(wizard.offHostAvailable()) {
                retValue = 17;
            } else {
                retValue = 18;
            }
        }
        
        return retValue;
    }
    
    /**
     * Get HelpTopicInfo for this class.
     * @return the HelpTopicInfo for the policy panel.
     */
    public HelpTopicInfo getHelpTopicInfo() {
        // Created on first request and reused afterwards.
        if(helpTopicInfo == null) {
            helpTopicInfo = new HelpTopicInfo(
                    "Wizard",
                    "HJIDD_ORA_BACKUP_SEL_LIST_PAGE");
        }
        
        return helpTopicInfo;
    }
    
    
    public PolicyTableRowCollection getSelectedRowCollection() {
        // Row source for the table model; it returns null after cleanupPage.
        return fileList;
    }
    
    private void resetWizardSelectionListType() {
    	
    	// Snapshot policies store the type in policyInfo and, once the class node exists, in its
    	// attributes as well; standard policies store it in the attributes of polInfo.
    	if(wizard.getSelectedOption() ==
                BackupPoliciesWizard.POLICY_CONFIGURED.SNAPSHOT) {
    		wizard.policyInfo.bkpSelectionListType = bkpListType;
    		if(fileList.getClassNode() != null) {
    			fileList.getClassNode().getAttributes().setBackupSelectionListType(bkpListType);
    		}
    	} else {
    		wizard.polInfo.getAttributes().selectionListType =
                    bkpListType;
    	}
    	
    }
    
    private class RadioButtonActionListener implements ActionListener{
        
        public void actionPerformed(ActionEvent arg) {
            Object obj = arg.getSource();
            
            // Maps the clicked button to a type: whole database 1, tablespaces 2, data files 3,
            // FRA 4, dump area 5, duplicate-from-copy area 6. A click on the type that is already
            // active does nothing, so the list survives it.
            int previousSelection = bkpListType;
            if(obj == rdoWholeDB) {
                bkpListType = 1;
            } else if(obj == rdoDatafileDB) {
                bkpListType = 3;
            } else if(obj == rdoTablespaceDB) {
                bkpListType = 2;
            } else if(obj == rdoFRADB) {
                bkpListType = 4;
            } else if(obj == rdoDumpArea) {
                bkpListType = 5;
            } else if(obj == rdoDFCopyArea) {
                bkpListType = 6;
            }
            // On a change the list is cleared first. Types 2, 3 and 6 enable the buttons for lists
            // the user builds; types 1, 4 and 5 get a directive entry instead. Example: going from
            // tablespaces to FRA moves the type from 2 to 4, empties the list, adds FRA and
            // disables the buttons.
            if(previousSelection != bkpListType) {
                removeAllExistingSelections();
                if(bkpListType != 1 &&
                        bkpListType != 4 &&
                        bkpListType != 5) {
                    enableButtons(true);
                } else {
                    addDirectiveString(bkpListType);
                }
                resetWizardSelectionListType();
            }
        }
        
        private void addDirectiveString(int listType) {
            // Any type other than 1, 4 or 5 falls back to WHOLE_DATABASE, though the listener
            // calls this only for those three types.
            String nodeString = "WHOLE_DATABASE";
            
            switch(listType) {
                case 1:
                    nodeString = "WHOLE_DATABASE";
                    break;
                case 4:
                    nodeString = "FRA";
                    break;
                case 5:
                    nodeString = "ALL_DATABASE_BACKUP_SHARES";
                    break;
                default:
                    break;
            }
            
            FileNode instanceNodeObj = new FileNode(nodeString);
            
            instanceNodeObj.addToParent(fileList);
            
            tableModel.fireTableDataChanged();
            
            // Only the dump-area type keeps the buttons on, so its directive can be replaced by
            // specific entries; the whole-database and FRA directives stay fixed.
            if (listType == 5)
                enableButtons(true);
            else
                enableButtons(false);
        }
        
        private void enableButtons(boolean value) {
            // New and Browse follow the flag directly; Change and Delete also need the type and
            // row-selection rules of the should-enable methods.
            newButton.setEnabled(value);
            browseButton.setEnabled(value);
            changeButton.setEnabled(value && shouldEnableChangeButton(table));
            deleteButton.setEnabled(value && shouldEnableDeleteButton(table));
        }
        
        private void removeAllExistingSelections() {
            // Tolerates a null list, as after cleanupPage, but still fires the refresh.
            if(fileList != null && fileList.hasChildren()) {
                fileList.removeAllChildren();
            }
            tableModel.fireTableDataChanged();
            
        }
    }
    
    /**
     * Can we show the next button?
     
     * @return true if the Next button can be enabled
     */
    protected boolean canShowNext() {
        boolean isValidBackupSelection = true;
        
        // For snapshot policies, the current entries are copied into the wizard each time Next is
        // checked.
        if(wizard.getSelectedOption() ==
                BackupPoliciesWizard.POLICY_CONFIGURED.SNAPSHOT) {
            wizard.policyInfo.backupSelections =
                    getAbsolutePaths();
        }
        
        // FRA with client list type 1 is accepted only when every Oracle instance from the wizard
        // has the literal database name $INSTANCE. The first other name shows an error and blocks
        // Next; a null instance array passes.
        if(bkpListType == 4
                && clientListType == 1) {
            
            OracleInstanceNode[] array  = (OracleInstanceNode[])
            wizard.getOracleInstances();
            if(array != null) {
            	for(OracleInstanceNode node: array) {
            		if(!"$INSTANCE".equals(node.getDatabaseName())) {
            			isValidBackupSelection = false;
            			break;
            		}
            	}
            }
            
            if(isValidBackupSelection == false) {
                wizard.showErrorMessage(ORACLE_INVALID_FRA_SELECTION_WITH_PDB,
                        BPM_WIZARD_TITLE);
                return false;
            }
        }
        
        
        // All other cases defer to the superclass check.
        return super.canShowNext();
    }
    
    /**
     * Get the backup selections for this collection
     *
     * @return the backup selections for the policy
     */
    public String[] getAbsolutePaths() {
        // The array is sized by the table's row count and filled in order from fileList's
        // children, so the two counts are expected to match. If fileList is null or has no
        // children, nothing is filled in and any slots stay null.
        String[] paths = new String[tableModel.getRowCount()];
        
        if(fileList != null && fileList.hasChildren()) {
            Enumeration<BackupPolicyNode> fileEnum = fileList.children();
            
            int i = 0;
            
            while(fileEnum.hasMoreElements()) {
                paths[i++] = fileEnum.nextElement().getNodeString();
            }
        }
        
        return paths;
    }
}
