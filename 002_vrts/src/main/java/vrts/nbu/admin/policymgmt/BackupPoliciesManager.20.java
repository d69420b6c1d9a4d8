package vrts.nbu.admin.policymgmt;

import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.util.EventListener;
import java.util.HashMap;
import java.util.Hashtable;

import javax.security.auth.Subject;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import vrts.common.swing.JVDeleteDialog;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.JobPriorityDefaultsProvider;
import vrts.nbu.NBUHelpConstants;
import vrts.nbu.admin.NBAttributes;
import vrts.nbu.admin.RetentionLevelList;
import vrts.nbu.admin.StorageUnitDataProvider;
import vrts.nbu.admin.StorageUnitSelectionProvider;
import vrts.nbu.admin.VolumePoolFilter;
import vrts.nbu.admin.VolumePoolListFactory;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.intf.IStorageUnitData;
import vrts.nbu.admin.icache.policy.adapter.IPolicyDelegate;
import vrts.nbu.admin.icache.policy.adapter.PolicyPortalFriend;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.icache.policy.dto.TemplatesList;
import vrts.nbu.admin.policymgmt.command.DummyConfCommand;
import vrts.nbu.admin.policymgmt.command.ListClassCommand;
import vrts.nbu.admin.policymgmt.command.ListClassElementsCommand;
import vrts.nbu.admin.policymgmt.command.ListClientsCommand;
import vrts.nbu.admin.policymgmt.command.ListIncludesCommand;
import vrts.nbu.admin.policymgmt.command.ListPolicySnapshotMethodsCommand;
import vrts.nbu.admin.policymgmt.command.ListSchedulesCommand;
import vrts.nbu.admin.policymgmt.common.AttributesEditor;
import vrts.nbu.admin.policymgmt.common.AttributesEditorAgent;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.common.PolicySnapshotMethodProvider;
import vrts.nbu.admin.policymgmt.common.UniqueClientListProvider;
import vrts.nbu.admin.policymgmt.common.VolumePoolListProvider;
import vrts.nbu.admin.policymgmt.common.node.AttributesNode;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyLeafNode;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyNode;
import vrts.nbu.admin.policymgmt.common.node.ClientCollection;
import vrts.nbu.admin.policymgmt.common.node.FileCollection;
import vrts.nbu.admin.policymgmt.common.node.OperationDelegate;
import vrts.nbu.admin.policymgmt.common.node.model.ClassNodeInfoModel;
import vrts.nbu.admin.policymgmt.dialogs.EditClassDialog;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesUtil;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.BackupPolicyDialogConstants;
import vrts.nbu.admin.policymgmt.util.ErrorDisplayUtil;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.util.VolumePoolListException;
import vrts.nbu.admin.policymgmt.wizard.WizardCommandProxy;
import vrts.shared.NBUCommandExecutionException;
import vrts.shared.NBUConstants;
import vrts.shared.admin.BackupPolicyObject;
import vrts.shared.admin.Command;
import vrts.shared.admin.HardwareOSList;
import vrts.shared.admin.NBUCommandOutputException;
import vrts.shared.server.ServerException;
import vrts.shared.server.ServerRequest;
import vrts.shared.server.ServerRequestPool;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;

public class BackupPoliciesManager extends BackupPolicyObject implements BackupPolicyDialogConstants, NBUConstants,
        LocalizedString, VolumePoolListProvider, AttributesEditorAgent, UniqueClientListProvider, EventListener,
        NBUHelpConstants, PolicySnapshotMethodProvider, OperationDelegate, WizardCommandProxy {
    //
    // Default job priorities keyed by job type.
    //
    HashMap<String, String> defPrioritiesMap = new HashMap<>();
    //
    // wait cursor...
    //
    public static final Cursor WAIT_CURSOR = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);

    //
    // Refreshes a ClientCollection node.
    //
    // @param parentNode
    // The ClientCollection node whose children to refresh.
    // @param activeView
    // BackupPoliciesView to use a parent window, and to set our wait cursor.
    //
    @Override
    public void refreshNode(ClientCollection parentNode, BackupPoliciesView activeView) {
        // Assumes the node's resources are DefaultPolicyResources and its class node's model is a
        // ClassNodeInfoModel; anything else fails the cast.
        DefaultPolicyResources policyResources = (DefaultPolicyResources) parentNode.getPolicyResources();
        PolicyInfo policy = ((ClassNodeInfoModel) parentNode.getClassNode().getModel()).getInfo();
        PolicyPortalFriend portalFriend = getPolicyFriend(policyResources);
        // The cached clients for this policy are cleared first, so the list fetched below starts
        // from an empty cache.
        portalFriend.removeAllClients(policy);

        //
        // Note: synchronously fetches list of clients for this class.
        //
        refreshNode(parentNode, new ListClientsCommand(), activeView);
    }

    //
    // Refreshes a FileCollection node
    //
    // @param parentNode
    // The FileCollection node whose children to refresh.
    //
    @Override
    public void refreshNode(FileCollection parentNode, BackupPoliciesView activeView) {
        DefaultPolicyResources policyResources = (DefaultPolicyResources) parentNode.getPolicyResources();
        PolicyInfo policy = ((ClassNodeInfoModel) parentNode.getClassNode().getModel()).getInfo();
        PolicyPortalFriend portalFriend = getPolicyFriend(policyResources);
        portalFriend.removeAllBackupSelectionsFromCache(policy);
        // Inside an EditClassDialog the include list is fetched again only once OK has been
        // pressed for this policy; every other view always fetches it. The cached selections above
        // are cleared either way.
        if (BackupPolicyManagerHelper.INSTANCE.isOkPressed(policy.getPolicyName())
                || !(activeView instanceof EditClassDialog)) {

            //
            // Note: synchronously fetches list of files for this class.
            //
            refreshNode(parentNode, new ListIncludesCommand(), activeView);
        }
    }

    //
    // Refreshes a collection node we've reached via a List-Elements call
    // which can be a FileCollection or a ClientCollection.
    //
    // @param parentNode
    // The Collection node whose children to refresh.
    // @param command
    // The ListClassElementsCommand to use while refreshing.
    // @param activeView
    // BackupPoliciesView to use a parent window, and to set our wait cursor.
    //
    private void refreshNode(BackupPolicyLeafNode parentNode, ListClassElementsCommand command,
            BackupPoliciesView activeView) {
        //
        // need the parent window for the wait cursor.
        //
        Window parentWindow = activeView.getParentWindow();
        // Saved so the view's cursor can be put back once the blocking command returns.
        Cursor saveCursor = parentWindow.getCursor();

        //
        // We're a little slow. Use a wait cursor.
        //
        parentWindow.setCursor(WAIT_CURSOR);

        DefaultPolicyResources policyResources = (DefaultPolicyResources) parentNode.getPolicyResources();
        String className = parentNode.getClassName();
        // The names are written onto the command before it runs, so each refresh needs its own
        // command object, as both callers supply.
        command.serverName = policyResources.getServerName();
        command.className = className;

        //
        // Exec the command. We'll block on this.
        //
        execCommand(command, activeView);

        //
        // If the command finished ok, add the updated list to the collection.
        //
        if (command.returnCode == 0) {
            // New nodes are added only on return code 0. Every other code except 227 is logged
            // with the class name, code and error text.
            addNodesToCollection(command, parentNode, activeView.getMessageLogger());
        } else if (command.returnCode != 227) {
            //
            // status 227 is not reported as an error.
            //
            activeView.getMessageLogger().logMessage(0, format(READ_CLASS_CONFIG_FAILED_MSG,
                    new String[] { className, String.valueOf(command.returnCode), command.commandErrorMessage }));
        }

        //
        // Back to the normal cursor...
        //
        parentWindow.setCursor(saveCursor);
    }

    //
    // Allow user to confirm delete.
    //
    // @return true if they answered Yes, false otherwise.
    //
    private boolean deleteConfirmed(BackupPolicyNode[] nodes, BackupPoliciesView activeView) {
        // DIALOG_TITLE titles both the auto-managed prompt and the delete dialog.
        return confirmDeleteOperation(activeView, nodes, DIALOG_TITLE);
    }

    //
    // Allow user to confirm delete.
    //
    // @return true if they answered Yes, false otherwise.
    //
    private boolean confirmDeleteOperation(BackupPoliciesView activeView, BackupPolicyNode[] nodes, String title) {
        boolean confirmed = false;

        Window parentWindow = activeView.getParentWindow();
        if (parentWindow == null) {
            //
            // no parent window, so fall back to the application frame.
            //
            parentWindow = activeView.getFrame();
        }

        // With neither a parent window nor a frame, no dialog is shown and false is returned, so
        // the delete counts as declined.
        if (parentWindow != null) {
            confirmed = confirmDeleteOperationImpl(parentWindow, nodes, title);
        }

        return confirmed;
    }

    //
    // Asks the user to confirm an operation, using the view's parent window
    // or its frame as the owner of the dialog.
    //
    // @return true if the user said 'yes' to the question, false otherwise.
    //
    @Override
    public boolean confirmOperation(BackupPoliciesView activeView, String message, String title) {
        boolean confirmed = false;

        Window parentWindow = activeView.getParentWindow();
        if (parentWindow == null) {
            //
            // no parent window, so fall back to the application frame.
            //
            parentWindow = activeView.getFrame();
        }

        // With no window to own the dialog, the operation counts as not confirmed.
        if (parentWindow != null) {
            confirmed = confirmOperationImpl(parentWindow, message, title);
        }

        return confirmed;
    }

    //
    // Prompts the user with standard "Yes" and "No" buttons, allowing the
    // caller to change the specific message content.
    //
    // @return true if the user selected the first button ("Yes"), or false if
    // the second button is chosen ("No").
    //
    private boolean confirmOperationImpl(Window parent, String message, String title) {
        String[] labels = { YES_BUTTON, NO_BUTTON };

        JComponent repaintComponent = null;

        AttentionDialog attentionDialog;
        // Any Window that is not a Dialog is cast to Frame, so the owner must be one or the other.
        if (parent instanceof Dialog) {
            attentionDialog = new AttentionDialog((Dialog) parent, message, labels, title);
            if (parent instanceof JDialog) {
                // Only Swing owners get a repaint; plain AWT dialogs and frames are left alone.
                repaintComponent = (JComponent) ((JDialog) parent).getContentPane();
            }
        } else {
            attentionDialog = new AttentionDialog((Frame) parent, message, labels, title);
            if (parent instanceof JFrame) {
                repaintComponent = (JComponent) ((JFrame) parent).getContentPane();
            }
        }

        AttentionDialog.resizeDialog(attentionDialog);
        attentionDialog.setVisible(true);

        // Index 0 is YES_BUTTON by the order of labels; any other index counts as No.
        boolean confirmed = (attentionDialog.getSelectedButtonIndex() == 0);

        //
        // the choice has been read, so the dialog can be disposed of.
        //
        attentionDialog.dispose();

        if (repaintComponent != null) {
            // Repaints the owner's content at once instead of waiting for a queued repaint.
            repaintComponent.paintImmediately(repaintComponent.getBounds());
        }
        return confirmed;
    }

    //
    // The implementation of the confirmation method for when a window is
    // available. Presents the user with a JVDeleteDialog.
    //
    // @return true if the user said 'yes' to the question, false otherwise.
    //
    private boolean confirmDeleteOperationImpl(Window parent, BackupPolicyNode[] nodes, String title) {
        boolean confirmed = false;

        JComponent repaintComponent = null;

        DeleteObjectNameProvider deleteObjectNameProvider = new DeleteObjectNameProvider(nodes);
        JVDeleteDialog deleteDialog;
        if (parent instanceof Dialog) {
            deleteDialog = new JVDeleteDialog((JDialog) parent, deleteObjectNameProvider);
            if (parent instanceof JDialog) {
                repaintComponent = (JComponent) ((JDialog) parent).getContentPane();
            }
        } else {
            deleteDialog = new JVDeleteDialog((Frame) parent, deleteObjectNameProvider);
            if (parent instanceof JFrame) {
                repaintComponent = (JComponent) ((JFrame) parent).getContentPane();
            }
        }
        // Starts true, so with an empty node array no auto-managed prompt is shown and the delete
        // dialog still appears.
        boolean doChange = true;

        //
        // are we deleting any nodes that have the auto_manage flag set?
        // If so prompt the user allowing them to cancel the operation.
        //
        for (BackupPolicyNode node : nodes) {
            // The first auto-managed node the user declines stops the loop; the nodes after it are
            // not asked about.
            doChange = confirmModifyAutoManaged(parent, title, node.getAttributes());
            if (!doChange) {
                break;
            }
        }

        //
        // only put up the delete dialog if the user did not cancel above.
        //
        if (doChange) {
            deleteDialog.setTitle(title);
            deleteDialog.setVisible(true);
            // confirmed stays false when an auto-managed prompt was declined, because the delete
            // dialog is then never shown.
            confirmed = deleteDialog.getDeleteChoice();

            //
            // the choice has been read, so the dialog can be disposed of.
            //
            deleteDialog.dispose();
        }

        if (repaintComponent != null) {
            repaintComponent.paintImmediately(repaintComponent.getBounds());
        }
        return confirmed;
    }

    //
    // Creates the DefaultPolicyResources object for a policy.
    //
    // @param serverName
    // The name of the server for which these resources will be
    // created.
    // @param subject
    // The credentials needed to interact with the server.
    // @return a DefaultPolicyResource containing all or the policy resources.
    //
    public DefaultPolicyResources createPolicyResources(String serverName, Subject subject, Window parent)
            throws NBUCommandOutputException, InterruptedException, ServerException {
        DefaultPolicyResources policyResources = new DefaultPolicyResources();
        policyResources.setServerName(serverName);
        policyResources.setSubject(subject);

        //
        // Set the NB attributes.
        //
        try {
            // Each resource is fetched on its own. A failure leaves that one unset, the steps
            // after it still run, and the object is returned anyway. Errors are shown only when a
            // parent is given.
            policyResources.setServerAttributes(getNBAttributes(serverName, subject));
        } catch (NBUCommandOutputException e) {
            e.printStackTrace();
            if (parent != null) {
                ErrorDisplayUtil.showErrorMessage(parent, e.getMessage());
            }
        }

        //
        // Set the hardware list.
        //
        try {
            policyResources.setHardwareOSList(getHardwareOSList(serverName, subject));
        } catch (NBUCommandOutputException e) {
            e.printStackTrace();
            if (parent != null) {
                ErrorDisplayUtil.showErrorMessage(parent, e.getMessage());
            }
        }

        //
        // Templates list.
        //
        try {
            policyResources.setTemplatesList(getTemplates(serverName, subject));
        } catch (ServerException e) {
            e.printStackTrace();
            if (parent != null) {
                ErrorDisplayUtil.showErrorMessage(parent, e.getErrorMsg());
            }
        }

        // An InterruptedException from these calls is not caught and aborts creation of the
        // resources.
        try {
            // The returned list is not kept; the call is made only for its effect on
            // RetentionLevelList.
            RetentionLevelList.getInstance(subject, serverName, false);
        } catch (NBUCommandExecutionException e) {
            e.printStackTrace();
            ErrorDisplayUtil.showErrorMessage(parent, e.errorMessage);
        }

        return policyResources;
    }

    //
    // Gets the global and class attributes definitions for the Backup Policy
    // paradigm.
    //
    // @return The global and class attributes definitions for the Backup Policy
    // paradigm.
    // @exception vrts.shared.admin.NBUCommandOutputException
    // Exception thrown on error getting the definitions.
    //
    NBAttributes getNBAttributes(String serverName, Subject subject)
            throws InterruptedException, NBUCommandOutputException {
        //
        // We get these attribute definitions from the server in order
        // to find global values such as "skip_all_in_directory_tree".
        //
        NBAttributes attributes = null;
        try {
            attributes = NBAttributes.getInstance(subject, serverName);
        } catch (NBUCommandOutputException e1) {
            // All three failure kinds become an NBUCommandOutputException carrying the server
            // name, so callers handle a single type. A parse failure uses
            // CANT_PARSE_CLASS_ATT_DEFS_MSG as its reason.
            String text = SharedUtil.format(CANT_GET_CLASS_ATT_DEFS_INFO_MSG,
                    new String[] { CANT_PARSE_CLASS_ATT_DEFS_MSG, serverName });
            throw new NBUCommandOutputException(text);
        } catch (NBUCommandExecutionException e2) {
            //
            // If the error message from the exception is null or zero
            // length and the status code is 25 (cannot connect on socket),
            // then supply the error message ourselves.
            //
            if ((e2.errorMessage == null || e2.errorMessage.length() == 0) && e2.statusCode == 25) {
                // The message is written into the caught exception itself before it is formatted
                // below.
                e2.errorMessage = CANNOT_CONNECT_ON_SOCKET_MSG;
            }
            String text = SharedUtil.format(CANT_GET_CLASS_ATT_DEFS_INFO_MSG,
                    new String[] { e2.errorMessage, serverName });
            throw new NBUCommandOutputException(text);
        } catch (ServerException e3) {
            errorPrintln(
                    "getNBAttributes(): ServerException while getting Class_att_defs info: " + e3.getErrorMsg(true));
            String text = SharedUtil.format(CANT_GET_CLASS_ATT_DEFS_INFO_MSG,
                    new String[] { e3.getErrorMsg(), serverName });
            throw new NBUCommandOutputException(text);
        }

        return attributes;
    }

    //
    // Templates List
    //
    Hashtable templatesHash = new Hashtable();

    TemplatesList getTemplates(String serverName, Subject subject) throws ServerException {
        TemplatesList templates = null;

        // The lock covers only the lookup and the store, not the fetch. Two threads that both miss
        // may therefore both fetch, and the later put wins.
        synchronized (templatesHash) {
            templates = (TemplatesList) templatesHash.get(serverName);
        }

        if (templates == null) {
            try {
                // A PortalException is only logged. templates stays null, null is returned and
                // nothing is cached, so the next call for this server tries again.
                templates = getPolicyDelegate(subject, serverName).fetchTemplates();
            } catch (PortalException e) {
                errorPrintln("getTemplates(): error executing command: " + e.getLocalizedMessage());
            }
            if (Debug.doDebug(0x10)) {
                debugPrintln(0x10, "result of listing templates: ");
            }
            //
            // Cache the template info per server.
            //
            if (templates != null) {
                synchronized (templatesHash) {
                    templatesHash.put(serverName, templates);
                }
            }
        }

        return templates;
    }

    //
    // Get HardwareOSList.
    //
    HardwareOSList getHardwareOSList(String serverName, Subject subject)
            throws NBUCommandOutputException, InterruptedException {
        HardwareOSList hardwareOSList = null;

        //
        // Get hardware/OS list from the portal
        //
        try {
            hardwareOSList = HardwareOSList.getInstance(subject, serverName);
        } catch (PortalException e) {
            // The interrupted flag decides how a portal failure is reported. A cancelled thread
            // gets an InterruptedException instead of an error message.
            if (!Thread.currentThread().isInterrupted()) {
                errorPrintln("getHardwareOSList(): PortalException while building hardware/OS list: "
                        + e.getLocalizedMessage());
                // The server name fills two slots of CANT_GET_HARDWARE_LIST_MSG.
                String[] args = { serverName, e.getLocalizedMessage(), serverName };
                String text = SharedUtil.format(CANT_GET_HARDWARE_LIST_MSG, args);
                throw new NBUCommandOutputException(text);
            } else {
                throw new InterruptedException();
            }
        }
        return hardwareOSList;
    }

    //
    // Fetches the default priorities for job types "0" and "1".
    //
    private void getDefaultJobPriorities(UIArgumentSupplier uiArgs) {
        // The priority at index i of the result belongs to jobTypes[i]. The map keys are the same
        // strings, so at least two entries must come back.
        String[] jobTypes = new String[] { "0", "1" };
        String[] defPriorities = JobPriorityDefaultsProvider.getPriorityForJobTypes(uiArgs.getSubject(),
                uiArgs.getServerName(), jobTypes);
        defPrioritiesMap.put("0", defPriorities[0]);
        defPrioritiesMap.put("1", defPriorities[1]);
    }

    //
    // Used to get the up-to-date list of storage units.
    //
    StorageUnitDataProvider refreshStorageUnitList(String serverName, BackupPoliciesView activeView) {
        // This overload always shows error messages.
        return refreshStorageUnitList(true, serverName, activeView);
    }

    //
    // Used to get the up-to-date list of storage units.
    //
    @Override
    public StorageUnitDataProvider refreshStorageUnitList(boolean showErrorMessage, String serverName,
            BackupPoliciesView activeView) {
        return BackupPolicyManagerHelper.INSTANCE.refreshStorageUnitList(showErrorMessage, serverName, activeView);
    }

    //
    // Get the list of volume pools for the storage unit selected in
    // suInfoProvider.
    //
    @Override
    public String[] getVolumePoolList(StorageUnitSelectionProvider suInfoProvider, BackupPoliciesView activeView,
            VolumePoolFilter volumePoolFilter) {
        // Never null: the result is empty when nothing is selected or the lookup fails.
        String[] volumePool = new String[0];
        IStorageUnitData info = suInfoProvider.getSelectedStorageUnit();
        if (info != null) {
            StringBuffer errors = null;
            try {
                volumePool = getVolumePoolListImpl(info, activeView, volumePoolFilter);
            } catch (VolumePoolListException ex) {
                errors = new StringBuffer();
                errors.append(ex.getMessage());
            }
            if (errors != null) {
                // A lookup failure is only printed to standard output, never shown to the user.
                System.out.println(errors.toString());
            }
        }
        return volumePool;
    }

    //
    // Returns an array containing results based on the storage unit type.
    //
    private String[] getVolumePoolListImpl(IStorageUnitData storageUnit, BackupPoliciesView activeView,
            VolumePoolFilter volumePoolFilter) throws VolumePoolListException {
        String[] results = new String[0];
        String storageUnitName = storageUnit.getLabel();
        // The type 0 shortcut applies only to a labelled storage unit; an unlabelled one is still
        // queried.
        if (storageUnitName != null) {
            int storageUnitType = storageUnit.getSUDataTypeID();
            //
            // A storage unit of type 0 gets the empty results
            //
            if (storageUnitType == 0) {
                return results;
            }
        }
        VolumePoolListFactory factory = VolumePoolListFactory.getInstance();
        // Pools come from the storage unit's own master server, with the subject taken from the
        // view.
        results = factory.createVolumePoolList(activeView.getUIArgumentSupplier().getSubject(),
                storageUnit.getMasterServerName(), volumePoolFilter, true);
        return results;
    }

    //
    // Gets the applicable list of policy snapshot methods.
    //
    // @param node
    // this should be a policy node.
    //
    @Override
    public String[] getPolicySnapshotMethods(AttributesNode node, AttributesEditor editor, BackupPoliciesView view) {
        String[] results = null;

        // Both the frame and the editor show the wait cursor; both are restored below in reverse
        // order.
        Cursor saveCursor = this.setWaitCursor(view);
        Cursor saveDialogCursor = editor.getCursor();
        editor.setCursor(WAIT_CURSOR);
        ListPolicySnapshotMethodsCommand listPolicySnapshotMethods = new ListPolicySnapshotMethodsCommand();
        PolicyInfo policyInfo = BackupPoliciesUtil.populatePolicyInfo(node, editor, editor.getClassType());
        // The class name is used only in the warning text below.
        listPolicySnapshotMethods.className = policyInfo.getPolicyName();

        UIArgumentSupplier argumentSupplier = view.getUIArgumentSupplier();
        Subject subject = argumentSupplier.getSubject();
        IPolicyDelegate policyDelegate = PortalControl.getServerPortal(subject, argumentSupplier.getServerName())
                .getPolicyDelegate();

        try {
            results = policyDelegate.fetchSnapshotMethodList(policyInfo);
        } catch (PortalException e) {
            ErrorDisplayUtil.showErrorMessage(view,
                    format(SNAPSHOT_METHODS_UNAVAILABLE_MSG,
                            new String[] { listPolicySnapshotMethods.className,
                                    String.valueOf(listPolicySnapshotMethods.returnCode),
                                    listPolicySnapshotMethods.commandErrorMessage }),
                    WARNING_TITLE);
        }
        editor.setCursor(saveDialogCursor);
        this.setCursor(view, saveCursor);

        // null when the snapshot method list could not be fetched, after the warning has been
        // shown.
        return results;
    }

    //
    // Runs a DummyConfCommand for the given server and returns it.
    //
    DummyConfCommand getCyviRaConfiguration(String serverName, UIArgumentSupplier argumentSupplier)
            throws PortalException, InterruptedException, Exception {
        DummyConfCommand dummyConfCommand = new DummyConfCommand(serverName);
        // Any exception from the command propagates to the caller unchanged.
        dummyConfCommand.execCommand(argumentSupplier);
        return dummyConfCommand;
    }

    //
    // Execute a command where we're calling ListSchedules, ListClientList,
    // and ListIncludes together.
    //
    // @param activeView
    // BackupPoliciesView to exec command from
    // @param listClass
    // The BackupPolicyCommand to execute
    // @param serverName
    // The name of the server to execute it on
    // @param className
    // The name of the class to exec it on
    // @param listSchedules
    // The command object to use for listing schedules
    // @param listIncludes
    // The command object to use for listing includes
    // @param listClients
    // The command object to use for listing clients
    //
    private void execCommand(BackupPoliciesView activeView, ListClassCommand listClass, String serverName,
            String className, ListSchedulesCommand listSchedules, ListIncludesCommand listIncludes,
            ListClientsCommand listClients) throws ServerException {
        //
        // setup the structure for the schedule, includes and class clients
        //
        listSchedules.serverName = serverName;
        listSchedules.className = className;

        listIncludes.serverName = serverName;
        listIncludes.className = className;

        listClients.serverName = serverName;
        listClients.className = className;

        //
        // configure the class command.
        //
        listClass.serverName = serverName;
        listClass.className = className;
        // Only the class listing is actually run, with results fetched and a ServerException
        // passed on to the caller. The schedule, include and client commands are never executed
        // here; they only get the names and the shared return code, so all four report the outcome
        // of this one call.
        execCommand(listClass, activeView, true, true);

        //
        // copy the return code to all the commands.
        //
        listSchedules.returnCode = listClass.returnCode;
        listIncludes.returnCode = listClass.returnCode;
        listClients.returnCode = listClass.returnCode;
    }

    //
    // Executes a command and gets its results.
    //
    // @param activeView
    // BackupPoliciesView to get parent window to put up wait cursors on.
    //
    private void execCommand(Command command, BackupPoliciesView activeView) {
        // Defaults: results are fetched and a ServerException is shown, not thrown.
        execCommand(command, activeView, true);
    }

    //
    // Executes a command without passing on a ServerException.
    //
    private void execCommand(Command command, BackupPoliciesView activeView, boolean getResults) {
        //
        // A ServerException is only printed as a stack trace here.
        //
        try {
            // With throwServerException false, the inner call reports a ServerException itself and
            // returns normally.
            execCommand(command, activeView, getResults, false);
        } catch (ServerException exception) {
            exception.printStackTrace();
        }
    }

    //
    // Executes a command, showing the wait cursor.
    //
    private void execCommand(Command command, BackupPoliciesView activeView, boolean getResults,
            boolean throwServerException) throws ServerException {
        // Defaults to showing the wait cursor on the view's frame.
        execCommand(command, activeView, getResults, throwServerException, true);
    }

    //
    // Executes a command on a pooled server request.
    //
    // activeView
    // BackupPoliciesView to use as parent window for error messages,
    // and to set cursor
    //
    private void execCommand(Command command, BackupPoliciesView activeView, boolean getResults,
            boolean throwServerException, boolean showWaitCursor) throws ServerException {
        if (Debug.doDebug(8)) {
            debugPrintln(8, "executing command: " + command);
        }
        Cursor saveCursor = null;
        if (showWaitCursor) {
            saveCursor = setWaitCursor(activeView);
        }
        ServerRequestPool pool = ServerRequestPool.getInstance();
        ServerRequest sr = null;
        try {
            // Each command borrows a request from the pool for the current subject. finally
            // returns it whether or not the command succeeds.
            sr = pool.popServerRequest(activeView.getUIArgumentSupplier().getSubject());
            command.execCommand(sr, getResults);
        } catch (ServerException e) {
            debugPrintln(8, "execCommand(): received ServerException " + e);
            if (throwServerException) {
                debugPrintln(8, "execCommand(): throwing ServerException");
                // The cursor is restored before the rethrow and again in finally. Setting the same
                // saved cursor twice has no further effect.
                if (showWaitCursor) {
                    setCursor(activeView, saveCursor);
                }
                throw e;
            }
            //
            // otherwise show the error and return.
            //
            ErrorDisplayUtil.showErrorMessage(activeView, e.getErrorMsg());
            // Returning from the catch still runs finally, so the cursor is restored and the
            // request is pushed back to the pool.
            return;
        } finally {
            if (showWaitCursor) {
                setCursor(activeView, saveCursor);
            }
            pool.pushServerRequest(sr);
        }
    }

    //
    // Sets the wait cursor on the view's frame.
    //
    // @return the frame's previous cursor, or null if there is no frame.
    //
    private Cursor setWaitCursor(BackupPoliciesView activeView) {
        // Only the frame's cursor is changed. A view without a frame gets null back, and setCursor
        // then does nothing.
        Frame parentFrame = activeView.getFrame();
        Cursor oldCursor = null;
        if (parentFrame != null) {
            oldCursor = parentFrame.getCursor();
            parentFrame.setCursor(WAIT_CURSOR);
        }
        return oldCursor;
    }

    //
    // Restores a cursor on the view's frame.
    //
    private void setCursor(BackupPoliciesView activeView, Cursor cursor) {
        Frame parentFrame = activeView.getFrame();
        // A null cursor means nothing was saved, so the current cursor is left in place.
        if (cursor != null && parentFrame != null) {
            parentFrame.setCursor(cursor);
        }
    }

    /**
     * Uses the view's parent window as the owner of the auto-managed prompt.
     */
    private boolean confirmModifyAutoManaged(BackupPoliciesView activeView, String title, AttributesNode attributes) {
        return confirmModifyAutoManaged(activeView.getParentWindow(), title, attributes);
    }
}
