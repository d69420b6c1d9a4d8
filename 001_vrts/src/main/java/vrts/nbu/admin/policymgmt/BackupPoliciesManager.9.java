package vrts.nbu.admin.policymgmt;

import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.EventListener;
import java.util.Vector;
import vrts.common.utilities.CommonDialog;
import vrts.nbu.NBUHelpConstants;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.misc.dto.BackupSelectionInfo;
import vrts.nbu.admin.icache.policy.adapter.IPolicyDelegate;
import vrts.nbu.admin.icache.policy.adapter.PolicyPortalFriend;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.policymgmt.command.AddIncludesCommand;
import vrts.nbu.admin.policymgmt.common.AttributesEditorAgent;
import vrts.nbu.admin.policymgmt.common.BrowseDialog;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.common.PolicySnapshotMethodProvider;
import vrts.nbu.admin.policymgmt.common.UniqueClientListProvider;
import vrts.nbu.admin.policymgmt.common.VolumePoolListProvider;
import vrts.nbu.admin.policymgmt.common.node.AttributesNode;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyNode;
import vrts.nbu.admin.policymgmt.common.node.ClassNode;
import vrts.nbu.admin.policymgmt.common.node.ClientCollection;
import vrts.nbu.admin.policymgmt.common.node.FileCollection;
import vrts.nbu.admin.policymgmt.common.node.FileNode;
import vrts.nbu.admin.policymgmt.common.node.OperationDelegate;
import vrts.nbu.admin.policymgmt.common.node.model.ClassNodeInfoModel;
import vrts.nbu.admin.policymgmt.common.node.model.FileNodeInfoModel;
import vrts.nbu.admin.policymgmt.common.querybuilder.QueryBuilderDialog;
import vrts.nbu.admin.policymgmt.common.querybuilder.QueryObject;
import vrts.nbu.admin.policymgmt.dialogs.EditClassDialog;
import vrts.nbu.admin.policymgmt.dialogs.EditClientDialog;
import vrts.nbu.admin.policymgmt.dialogs.EditFileDialog;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.BackupPolicyDialogConstants;
import vrts.nbu.admin.policymgmt.util.BackupPolicyEditDialog;
import vrts.nbu.admin.policymgmt.util.ErrorDisplayUtil;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.util.widget.ButtonAdapter;
import vrts.nbu.admin.policymgmt.wizard.WizardCommandProxy;
import vrts.shared.NBUConstants;
import vrts.shared.admin.BackupPolicyObject;
import vrts.shared.admin.HardwareOSList;
import vrts.shared.utilities.Debug;

/**
 * Carries out the edits made in the backup policy views. It adds and inserts backup selections,
 * keeping the server, the cache and the node tree in step, and it opens the dialogs used to add
 * clients.
 */
public class BackupPoliciesManager
    extends BackupPolicyObject
    implements
    BackupPolicyDialogConstants,
    NBUConstants,
    LocalizedString,
    VolumePoolListProvider,
    AttributesEditorAgent,
    UniqueClientListProvider,
    EventListener,
    NBUHelpConstants,
    PolicySnapshotMethodProvider,
    OperationDelegate,
    WizardCommandProxy {

    /**
     * Shared wait cursor set on views and dialogs while server calls run.
     */
    static final Cursor WAIT_CURSOR = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);

    /**
     * Holds the add-client dialog while it is shown. A non-null value blocks opening a second one.
     */
    private EditClientDialog newClientDialog = null;

    /**
     * Cleared after a modal browse dialog closes.
     */
    private BrowseDialog browseDialog = null;

    /*
     * Query builder dialog, used to add clients when the policy
     * supports virtual machine discovery.
     */
    private QueryBuilderDialog queryBuilderDialog = null;

    /**
     * Handles the result of the file dialog used to add or insert
     * backup selections.
     *
     *@param editFileDialog The dialog holding the entered paths.
     *@param parentNode The FileCollection that receives the files.
     *@param sibling The FileNode before which the files are inserted, or null to append them.
     *@param activeView Parent BackupPoliciesView.
     */
    void processAddInsertFileNodeResults(
        EditFileDialog editFileDialog,
        FileCollection parentNode,
        FileNode sibling,
        ActionEvent event,
        BackupPoliciesView activeView) {

        int result = editFileDialog.getResult();
        if (Debug.doDebug(16)) {
            debugPrintln(16, "processAddInsertFileNodeResults(): result = " + result);
        }

        // Results 0, 3 and 4 take the add path. Result 2 opens help and leaves the dialog up. Any
        // other result hides the dialog without adding.
        if (result != 0 && result != 3 && result != 4) {
            if (result == 2) {
                showHelp("BPMFilesHelp", editFileDialog);
            } else {
                editFileDialog.setVisible(false);
            }
        } else {
            if (!isPolicyConsistent(editFileDialog, parentNode)) {
                // The dialog stays open with OK enabled again, so the entry can be corrected and
                // resubmitted.
                editFileDialog.setOkButtonEnabled(true);
                return;
            }
            if (!ExchangePolicyHelper.INSTANCE.validateExchangeDAGSelections(editFileDialog, activeView, parentNode)) {
                return;
            }
            if (!VMWarePolicyHelper.INSTANCE.validateVMWareBackupSelections(editFileDialog, parentNode)) {
                return;
            }

            String[] paths = editFileDialog.getAbsolutePaths();
            AttributesNode tAttrNode = parentNode.getAttributes();
            // for these policy types with a client list, skip paths already in the list
            if ((tAttrNode.getClassType() == 4 || tAttrNode.getClassType() == 15) && tAttrNode.getClientListType() != 0) {
                // Filtering can empty the array. The blank-path check below then hides the dialog
                // without adding anything.
                paths = getUniqueFilePathList(paths, parentNode);
            }

            String absolutePath = "";
            if (paths.length > 0) {
                absolutePath = paths[0];
            }

            // Only the first path is tested for blank; the remaining paths are passed on
            // unchanged. For example, {"", "/a"} adds nothing.
            if (absolutePath != null && absolutePath.trim().length() != 0) {
                absolutePath = absolutePath.trim();
                if (Debug.doDebug(16)) {
                    debugPrintln(16, "processAddFileNodeResults(ClientNode): new node value: " + absolutePath);
                }
                if (sibling != null) {
                    insertFiles(parentNode, paths, sibling, editFileDialog, activeView, true);
                } else {
                    addFiles(parentNode, paths, editFileDialog, activeView);
                }
                // Result 0 adds and closes. Results 3 and 4 clear the path field and keep the
                // dialog open for further entries.
                if (result == 0) {
                    editFileDialog.setVisible(false);
                } else {
                    editFileDialog.setAbsolutePath("");
                }
            } else {
                editFileDialog.setVisible(false);
            }
        }
    }

    /**
     * Returns the paths that are not yet children of the FileCollection.
     */
    private String[] getUniqueFilePathList(String[] paths, FileCollection parentNode) {
        // Input order is kept. A path is dropped when the collection already has a child with that
        // name. Repeats inside the input itself are not removed: {"/a", "/a"} stays two entries if
        // "/a" is not a child yet.
        ArrayList<String> pathList = new ArrayList<String>(paths.length);
        for (int i = 0; i < paths.length; i++) {
            if (!parentNode.findChildrenWithName(paths[i], false).hasMoreElements()) {
                pathList.add(paths[i]);
            }
        }
        paths = pathList.toArray(new String[pathList.size()]);
        return paths;
    }

    /**
     * This method inserts files in the FileCollection before the FileNode passed
     * in.
     *
     *@param parentNode The FileCollection that the nodes are being inserted into.
     *@param paths The files being inserted into the FileCollection.
     *@param sibling The FileNode in FileCollection that the files are inserted
     *               before.
     *@param activeView Parent BackupPoliciesView.
     */
    private void insertFiles(
        FileCollection parentNode,
        String[] paths,
        FileNode sibling,
        CommonDialog commonDialog,
        BackupPoliciesView activeView,
        boolean addOld) {

        Cursor saveCursor = setWaitCursor(activeView);
        Cursor saveDialogCursor = null;
        BackupSelectionInfo[] backupSelectionInfos = null;

        if (commonDialog != null) {
            saveDialogCursor = commonDialog.getCursor();
            commonDialog.setCursor(WAIT_CURSOR);
        }

        PolicyInfo policy = ((ClassNodeInfoModel)(parentNode.getClassNode()).getModel()).getInfo();

        BackupPolicyManagerHelper.INSTANCE.setFileCollectionParentNode(policy.getPolicyName(), parentNode);

        DefaultPolicyResources policyResources = (DefaultPolicyResources)parentNode.getPolicyResources();
        AttributesNode attributesNode = parentNode.getClassNode().getAttributes();

        // delete all
        BackupPolicyNode[] children = parentNode.getChildren();
        FileNode[] nodesToDelete = FileNode.castToFileNodeArray(children);

        backupSelectionInfos = populateBackupSelectionInfo(nodesToDelete);
        // The view's cursor is restored before the server calls, while the dialog keeps the wait
        // cursor until the end of the method.
        setCursor(activeView, saveCursor);

        // Inserting works by deleting every existing selection of the policy and then adding the
        // whole rebuilt list back in order. When the delete fails, nothing is added and the cache
        // is left as it was.
        boolean success = deleteBackupSelections(backupSelectionInfos, commonDialog, activeView, parentNode, policy, policyResources, attributesNode);
        if (success){
            //insert paths into the tree, at the appropriate location
            Vector<FileNode> vector = new Vector<FileNode>();
            if(addOld){
                vector = parentNode.getChildVector();
                for(int i = 0; i < paths.length; i++){
                    // indexOf(sibling) is looked up again on every pass, so each path lands
                    // directly before the sibling and the paths keep their given order. For
                    // example, children [A, S] with paths [p, q] become [A, p, q, S]. The sibling
                    // must be in the vector; otherwise indexOf returns -1 and insertElementAt
                    // throws ArrayIndexOutOfBoundsException.
                    vector.insertElementAt(new FileNode(paths[i]), vector.indexOf(sibling));
                }
            }else{
                // With addOld false the vector starts empty, so the deleted selections are not
                // re-added and only the new paths remain.
                for(int i = 0; i < paths.length; i++){
                    vector.addElement(new FileNode(paths[i]));
                }
            }

            String[] fileNames = new String[vector.size()];

            // An empty list leaves nothing to add after the delete, which counts as success. The
            // cache and tree are then cleared below.
            if (fileNames.length > 0){

                for(int i = 0; i < fileNames.length; i++){
                    fileNames[i] = vector.elementAt(i).toString();
                }

                backupSelectionInfos = populateBackupSelectionInfo(populateFileNodes(fileNames));
                success = addBackupSelections(backupSelectionInfos, commonDialog, activeView, parentNode, policy, policyResources, attributesNode);
            }else{
                success = true;
            }

            if (success){
                // update the cache/data model
                policy = ((ClassNodeInfoModel)(parentNode.getClassNode()).getModel()).getInfo();
                BackupSelectionInfo[] backupSelections = new BackupSelectionInfo[vector.size()];
                for (int i=0; i<backupSelections.length; i++){
                    backupSelections[i] = ((FileNodeInfoModel) vector.elementAt(i).getModel()).getInfo();
                }
                PolicyPortalFriend portalFriend = getPolicyFriend(policyResources);
                // A non-empty list replaces every cached selection at once, keeping the new order.
                // An empty list instead removes the deleted entries from the cache and their nodes
                // from the policy model.
                if (backupSelections.length > 0){
                    portalFriend.replaceAllBackupSelection(policy, backupSelections);
                }else{
                    portalFriend.removeBackupSelectionFromCache(policy, backupSelectionInfos);
                    policyResources.getPolicyModel().removeNodes(nodesToDelete);
                }
            }
        }

        // The dialog cursor is restored on every path, including a failed delete or add.
        if (commonDialog != null) {
            commonDialog.setCursor(saveDialogCursor);
        }
    }

    /**
     * Add a new File to this policy's File list.
     * @param parentNode The FileCollection receiving this file selection
     * @param node The File object to be added to the list.
     *@param activeView The caller of this method.
     */
    private void addFile(FileCollection parentNode, FileNode node, BackupPoliciesView activeView) {
        addFile(parentNode, node, null, activeView);
    }

    /**
     * Add a new File to this policy's File list.
     * @param parentNode The FileCollection receiving this file selection
     * @param node The File object to be added to the list.
     *@param d Parent dialog, may be null.
     *@param activeView The caller of this method.
     */
    private void addFile(FileCollection parentNode, FileNode node, BackupPolicyEditDialog d, BackupPoliciesView activeView) {
        FileNode[] nodes = {node};
        String[] paths = {node.toString()};

        addFiles (parentNode, nodes, paths, d, activeView);

    }

    /**
     * Add one or more Files to this policy's File list.
     *@param parentNode The FileCollection object to which the files belong.
     *@param paths The paths to be added to this policy list.
     *@param d Parent dialog, may be null.
     *@param activeView The caller of this method.
     */
    private void addFiles(
        FileCollection parentNode,
        String[] paths,
        BackupPolicyEditDialog d,
        BackupPoliciesView activeView
    ) {
        addFiles( parentNode,  null, paths,  d, activeView);
    }

    /**
     * Add one or more Files to this policy's File list, storing them
     * and updating the cache.
     *@param parentNode The FileCollection object to which the files belong.
     *@param nodes The nodes containing the files to be added; built from paths when null.
     *@param paths The paths to be added.
     *@param backupPolicyDialog Parent dialog, may be null.
     *@param activeView The caller of this method.
     *@return true if the files were added.
     */
    private boolean addFiles(
        FileCollection parentNode,
        FileNode[] nodes,
        String[] paths,
        BackupPolicyEditDialog backupPolicyDialog,
        BackupPoliciesView activeView
    ) {
        Cursor saveDialogCursor = null;
        boolean success = true;

        if (backupPolicyDialog != null){
            saveDialogCursor = backupPolicyDialog.getCursor();
            backupPolicyDialog.setCursor(WAIT_CURSOR);
        }

        // When nodes is null they are built from paths; when both are null the method returns
        // false.
        if(nodes == null && paths != null){
            nodes = populateFileNodes(paths);
        }

        if (nodes == null) {
            return false;
        }

        PolicyInfo policy = ((ClassNodeInfoModel)(parentNode.getClassNode()).getModel()).getInfo();
        BackupPolicyManagerHelper.INSTANCE.setFileCollectionParentNode(policy.getPolicyName(), parentNode);
        FileNode[] nodesToAdd = new FileNode[nodes.length];
        // populateBackupSelectionInfo builds one BackupSelectionInfo per node from its node
        // string.
        System.arraycopy(nodes, 0, nodesToAdd, 0, nodes.length);
        BackupSelectionInfo[] backupSelections = populateBackupSelectionInfo(nodesToAdd);

        DefaultPolicyResources policyResources = (DefaultPolicyResources)parentNode.getPolicyResources();
        AttributesNode attributesNode = parentNode.getClassNode().getAttributes();

        try {
            // The selections are written to the server only after OK was pressed for this policy,
            // or when the view is not an EditClassDialog. Otherwise success stays true and only
            // the cache is updated.
            if (BackupPolicyManagerHelper.INSTANCE.isOkPressed(policy.getPolicyName()) || !(activeView instanceof EditClassDialog)) {
                BackupPolicyManagerHelper.INSTANCE.addBackupSelectionInfoToDB(backupSelections, policyResources, policy, attributesNode);
            }
        } catch (PortalException portalExcetpion) {
            success = false;
            ErrorDisplayUtil.showErrorMessage(activeView, portalExcetpion.getMessage());
        }

        if (backupPolicyDialog != null){
            backupPolicyDialog.setCursor(saveDialogCursor);
        }

        if (success) {
            // update cache
            addBackupSelectionToCache(backupSelections, policy, policyResources);
        }

        return success;
    }

    private void addBackupSelectionToCache(
        BackupSelectionInfo[] backupSelections,
        PolicyInfo policy, 
        DefaultPolicyResources policyResources){

        PolicyPortalFriend portalFriend = getPolicyFriend(policyResources);
        portalFriend.addBackupSelectionToCache(policy, backupSelections);
    }

    private FileNode[] populateFileNodes (String[] paths) {
        FileNode[] nodes = new FileNode[paths.length];
        for (int i = 0; i < nodes.length; i++) {
            nodes[i] = new FileNode(paths[i]);
        }
        return nodes;
    }

    /**
     * One BackupSelectionInfo per node, in the same order. An empty array gives an empty result.
     */
    private BackupSelectionInfo[] populateBackupSelectionInfo (FileNode[] nodes) {
        BackupSelectionInfo[] backupSelections = new BackupSelectionInfo[nodes.length];
        for (int i = 0; i < nodes.length; i++) {
            backupSelections[i] = new BackupSelectionInfo(nodes[i].getNodeString());
        }
        return  backupSelections ;

    }

    /**
     * This method puts up a msg box when
     * add backup file selection has failed
     */

    void showAddFileFailedMessage(AddIncludesCommand command, Dialog parentDialog, BackupPoliciesView activeView){
        showAddFileFailedMessage(null, command, parentDialog, activeView);
    }

    /**
     * This method puts up a msg box when
     * add backup file selection has failed
     *
     *@param command The AddIncludesCommand that took place.
     */
    void showAddFileFailedMessage(String message, AddIncludesCommand command, Dialog parentDialog, BackupPoliciesView activeView){
        showAddFileFailedMessage(message, command, parentDialog, activeView, DIALOG_TITLE);
    }

    /**
     * The message is a format pattern with the code as argument 0 and the error text as argument
     * 1. A null message falls back to ADD_FILE_FAILED_MSG.
     */
    @Override
    public void showAddFileFailedMessage(String message, Dialog parentDialog, BackupPoliciesView activeView, String title, String errMsg, int code){
        String[] args = new String[2];

        args[0] = String.valueOf(code);
        args[1] = errMsg;
        if(message == null){
            message = ADD_FILE_FAILED_MSG;
        }

        message = format(message, args);

        // The parent dialog, when given, owns the error box; otherwise the view does.
        if (parentDialog != null){
            ErrorDisplayUtil.showErrorMessage(parentDialog, message, title);
        }else{
            ErrorDisplayUtil.showErrorMessage(activeView, message, title);
        }
    }

    public void showAddFileFailedMessage(String message, AddIncludesCommand command, Dialog parentDialog, BackupPoliciesView activeView, String title){

        String[] args = new String[2];

        args[0] = String.valueOf(command.returnCode);
        args[1] = command.commandErrorMessage;
        if(message == null){
            message = ADD_FILE_FAILED_MSG;
        }

        message = format(message, args);

        if (parentDialog != null){
            ErrorDisplayUtil.showErrorMessage(parentDialog, message, title);
        }else{
            ErrorDisplayUtil.showErrorMessage(activeView, message, title);

        }
    }

    /**
     * Add a new Client to the policy's Client list.
     * Depending on the policy attributes this puts up the query builder,
     * the client dialog or the browse dialog.
     *@param parentNode The ClientCollection object which is using this policy
     *@param activeView The caller of this method, used to identify the parent window
     * of the dialog.
     */
    @Override
    public void addNewChildNode(ClientCollection parentNode, BackupPoliciesView activeView) {
        if(Debug.doDebug(16))
            debugPrintln(16, "addNewChildNode(ClientCollection)");

        AttributesNode attributes = parentNode.getAttributes();
        PolicyInfo policyInfo =
                ((ClassNodeInfoModel)(parentNode.getClassNode()).getModel()).getInfo();

        // With VM or Hyper-V use and discovery supported, clients are picked through the query
        // builder. With neither, the plain client dialog is used. With VM or Hyper-V use but no
        // discovery, the browse dialog is used.
        if ((attributes.isUseVirtualMachine() && policyInfo.getAttributes().isDiscoverySupported())
                || attributes.isUseHyperVMachine() && policyInfo.getAttributes().isDiscoverySupported()) {
            buildQueryDialog(parentNode.getClassNode(), activeView, attributes, policyInfo);
        } else {
            if (!attributes.isUseVirtualMachine() && !attributes.isUseHyperVMachine()) { 
                // Only one add-client dialog exists at a time. While a non-modal one is still held
                // in the field, this call does nothing.
                if (newClientDialog == null){
                    createEditClientDialog(parentNode, activeView);
                }
            } else {
                String machineName = null;
                // Hyper-V takes precedence when both flags are set. Its machine name is trimmed,
                // while the proxy server name is passed as is. Either may be null.
                if (attributes.isUseHyperVMachine()) {
                    machineName = attributes.getHyperVMachineName();
                    if (machineName != null)
                        machineName = machineName.trim();
                } else {
                    machineName = attributes.getVMProxyServerName();
                }
                createBrowseDialog(parentNode, activeView, machineName);
            }
        }
    }

    private void createBrowseDialog(final ClientCollection parentNode, final BackupPoliciesView activeView, String machineName) {
        Window parentWindow = activeView.getParentWindow();
        String[] clientNames = parentNode.getClientNames();
        AttributesNode attributes = parentNode.getAttributes();

        // A parent window that is not a Frame is cast to Dialog, so any other Window type throws
        // ClassCastException.
        if (parentWindow instanceof Frame){
            browseDialog = new BrowseDialog((Frame)parentWindow, true, activeView.getUIArgumentSupplier(), machineName,
                    attributes.isUseHyperVMachine(), attributes.getSnapshotMethodArgs(), clientNames);
        }else{
            browseDialog = new BrowseDialog((Dialog)parentWindow, true, activeView.getUIArgumentSupplier(), machineName,
                    attributes.isUseHyperVMachine(), attributes.getSnapshotMethodArgs(), clientNames);
        }

        browseDialog.addActionListener( new ButtonAdapter() {
                public void buttonClicked(ActionEvent event) {
                    try {
                        processAddClientNode(browseDialog, parentNode, event, activeView);
                    } catch (PortalException exception) {
                        ErrorDisplayUtil.showErrorMessage(activeView, exception.getLocalizedMessage());
                        exception.printStackTrace();
                    }
                }
            });

        browseDialog.setVisible(true);
        // For a modal dialog, setVisible blocks until it closes, so it can be disposed and the
        // field cleared right after. A non-modal dialog stays referenced.
        if (browseDialog.isModal()){
            browseDialog.dispose();
            browseDialog = null;
        }
    }

    private void createEditClientDialog(final ClientCollection parentNode, final BackupPoliciesView activeView) {
        DefaultPolicyResources policyResources = (DefaultPolicyResources) parentNode.getPolicyResources();

        String[] args = { parentNode.getClassName() };
        String title = format(ADD_CLIENT_TITLE, args);

        Window parentWindow = activeView.getParentWindow();
        HardwareOSList hardwareOSList = policyResources.getHardwareOSList();
        PolicyInfo policyInfo =
                ((ClassNodeInfoModel)(parentNode.getClassNode()).getModel()).getInfo();

        if (parentWindow instanceof Frame){
            newClientDialog = new EditClientDialog((Frame)parentWindow, title, "",
                    "",
                    "",
                    hardwareOSList, 0,
                    activeView.getUIArgumentSupplier(), 
                    policyInfo.getAttributes().getPolicyType());
        }else{
            newClientDialog = new EditClientDialog((Dialog)parentWindow, title, "",
                    "",
                    "",
                    hardwareOSList, 0, 
                    activeView.getUIArgumentSupplier(),
                    policyInfo.getAttributes().getPolicyType());
        }
        newClientDialog.setServerName(policyResources.getServerName());
        newClientDialog.addActionListener(new ButtonAdapter() {
            public void buttonClicked(ActionEvent event) {
                // process the result off the event thread while showing a busy animation
                vrts.common.utilities.SwingWorker worker = new vrts.common.utilities.SwingWorker() {
                    public Object construct() {
                        // The busy animation is switched on inside construct and switched off in
                        // finished, so it covers the whole processAddClientNodeResults call.
                        PolicyClientHelper.INSTANCE.showBusyAnimation(newClientDialog, true);
                        try {
                            processAddClientNodeResults(newClientDialog, parentNode);
                        } catch (PortalException exception) {
                            ErrorDisplayUtil.showErrorMessage(activeView, exception.getLocalizedMessage());
                            exception.printStackTrace();
                        }
                        return null;
                    }

                    public void finished() {
                        PolicyClientHelper.INSTANCE.showBusyAnimation(newClientDialog, false);
                    }
                };
                worker.start();
            }
        });
        newClientDialog.setVisible(true);
        // Clearing the field after a modal close lets the next addNewChildNode call create a fresh
        // dialog.
        if (newClientDialog.isModal()){
            newClientDialog.dispose();
            newClientDialog = null;
        }
    }

    /**
     * Shows the query builder dialog and replaces the policy's backup
     * selections with the queries built there.
     * @param parentNode The policy node
     * @param activeView The caller of this method
     * @param attributes The policy attributes
     * @param policyInfo The policy data
     */
    private void buildQueryDialog(
                                        ClassNode parentNode,
                                    final BackupPoliciesView activeView,
                                    final AttributesNode attributes,
                                    final PolicyInfo policyInfo) {
        String schemeName = "vmware";
        // Policy type 41 selects the "hyperv" scheme; every other type uses "vmware".
        if (policyInfo.getAttributes().getPolicyType() == 41) {
            schemeName = "hyperv";
        }
        Window parentWindow = activeView.getParentWindow();
        if (parentWindow instanceof Frame){
            queryBuilderDialog = new QueryBuilderDialog((Frame)parentWindow, true, activeView.getUIArgumentSupplier(),
                    policyInfo, schemeName);
        }else{
            queryBuilderDialog = new QueryBuilderDialog((Dialog)parentWindow, activeView.getUIArgumentSupplier(),
                    policyInfo, schemeName);
        }

        queryBuilderDialog.addActionListener(
            new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    QueryObject queryObj = queryBuilderDialog.getQueryURI();

                    BackupSelectionInfo[] existingSelection = policyInfo.getBackupSelections();
                    // If the built query equals the first existing selection, nothing is changed
                    // and the dialog is closed. Only the first selection is compared.
                    if (existingSelection != null && existingSelection.length > 0 &&
                            queryObj.getQueryURI().equals(existingSelection[0].getSelectionName())) {
                        queryBuilderDialog.dispose();
                        return;
                    }

                    // An invalid query leaves the selections untouched and the dialog open.
                    if (queryObj.isValidURI()) {
                        // Each line of the query becomes its own selection, so "a\nb" gives two
                        // selections.
                        String[] queries = queryObj.getQueryURI().split("\n");
                        BackupSelectionInfo[] backup = new BackupSelectionInfo[queries.length];
                        for (int i = 0; i < backup.length; i++) {
                            backup[i] = new BackupSelectionInfo();
                            backup[i].setSelectionName(queries[i]);
                        }

                        try {
                            FileCollection files = parentNode.getFiles();

                            // delete all
                            BackupPolicyNode[] childNodes = files.getChildren();

                            // Existing selections are deleted before the new ones are written, so
                            // the queries replace rather than extend the list. A PortalException
                            // from any step skips the remaining steps, but the dialog is still
                            // disposed.
                            if (childNodes.length > 0) {
                                FileNode[] fileNodes = new FileNode[childNodes.length];
                                System.arraycopy(childNodes, 0, fileNodes, 0, fileNodes.length);
                                deleteFiles(fileNodes, queryBuilderDialog, activeView);
                            }


                            DefaultPolicyResources policyResources = (DefaultPolicyResources)parentNode.getPolicyResources();
                            BackupPolicyManagerHelper.INSTANCE.addBackupSelectionInfoToDB(backup, policyResources, policyInfo, attributes);

                            // The cache is updated through the portal for this view's subject and
                            // server name.
                            IPolicyDelegate policyDelegate = PortalControl.getServerPortal(activeView.getUIArgumentSupplier().getSubject(), activeView.getUIArgumentSupplier().getServerName()).getPolicyDelegate();

                            PolicyPortalFriend portalFriend = policyDelegate.getPolicyPortalFriend();
                            portalFriend.addBackupSelectionToCache(policyInfo, backup);

                        } catch (PortalException e1) {
                            ErrorDisplayUtil.showErrorMessage(activeView, e1.getMessage());
                        }
                        queryBuilderDialog.dispose();
                    }
                }
            });
        queryBuilderDialog.setVisible(true);
    }
}
