package vrts.nbu.admin.policymgmt;

import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.util.EventListener;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.InputTextDialog;
import vrts.nbu.NBUHelpConstants;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.policy.adapter.IPolicyDelegate;
import vrts.nbu.admin.icache.policy.adapter.PolicyPortalFriend;
import vrts.nbu.admin.icache.policy.dto.PolicyAttrInfo;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.icache.policy.dto.ScheduleInfo;
import vrts.nbu.admin.policymgmt.command.AddScheduleCommand;
import vrts.nbu.admin.policymgmt.command.CatalogDisasterRecoveryInfoCommand;
import vrts.nbu.admin.policymgmt.command.ChangeScheduleWindowCommand;
import vrts.nbu.admin.policymgmt.command.ClassAttributesCommand;
import vrts.nbu.admin.policymgmt.command.ListClassCommand;
import vrts.nbu.admin.policymgmt.command.ListClientsCommand;
import vrts.nbu.admin.policymgmt.command.ListIncludesCommand;
import vrts.nbu.admin.policymgmt.command.ListSchedulesCommand;
import vrts.nbu.admin.policymgmt.common.AttributesEditorAgent;
import vrts.nbu.admin.policymgmt.common.ClassNameValidator;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.common.NodeNameException;
import vrts.nbu.admin.policymgmt.common.PolicySnapshotMethodProvider;
import vrts.nbu.admin.policymgmt.common.UniqueClientListProvider;
import vrts.nbu.admin.policymgmt.common.VolumePoolListProvider;
import vrts.nbu.admin.policymgmt.common.node.AttributesNode;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyNode;
import vrts.nbu.admin.policymgmt.common.node.ClassCollection;
import vrts.nbu.admin.policymgmt.common.node.ClassNode;
import vrts.nbu.admin.policymgmt.common.node.OperationDelegate;
import vrts.nbu.admin.policymgmt.common.node.ScheduleCollection;
import vrts.nbu.admin.policymgmt.common.node.ScheduleNode;
import vrts.nbu.admin.policymgmt.common.node.model.AttributesNodeInfoModel;
import vrts.nbu.admin.policymgmt.common.node.model.ClassNodeInfoModel;
import vrts.nbu.admin.policymgmt.common.node.model.ScheduleNodeInfoModel;
import vrts.nbu.admin.policymgmt.common.policymodel.PolicyModelPortalListener;
import vrts.nbu.admin.policymgmt.dialogs.CopyScheduleDialog;
import vrts.nbu.admin.policymgmt.dialogs.EditClassDialog;
import vrts.nbu.admin.policymgmt.shared.ScheduleObject;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.BackupPolicyDialogConstants;
import vrts.nbu.admin.policymgmt.util.ErrorDisplayUtil;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.util.widget.ButtonAdapter;
import vrts.nbu.admin.policymgmt.wizard.WizardCommandProxy;
import vrts.shared.NBUConstants;
import vrts.shared.admin.BackupPolicyObject;
import vrts.shared.admin.CommandOutputException;
import vrts.shared.utilities.Debug;

/**
 * The policy model controller and resource provider
 */
public class BackupPoliciesManager extends BackupPolicyObject
        implements BackupPolicyDialogConstants,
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
     * copySchedule passes addSchedule into the ScheduleObject and calls doCleanup on both this
     * field and changeScheduleWindow after each attempt. Both must refer to commands before a
     * schedule is copied.
     */
    private AddScheduleCommand addSchedule = null;
    private ChangeScheduleWindowCommand changeScheduleWindow = null;
    private ClassNameValidator classNameValidator = new ClassNameValidator();

    // Use this cursor while the UI appears frozen due to protracted
    // communications with the CyviRa master server
    public static final Cursor WAIT_CURSOR = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);

    /**
     * @param node      the node to copy
     * @param activeView Window that properties dialog should be centered above.
     */
    @Override
    public void copyNode(final ClassNode node, final BackupPoliciesView activeView) {

        if (Debug.doDebug(16)) {
            debugPrintln(16, "copyNode(ClassNode): " + node);
        }

        // NUTANIX is deprecated policy !!!
        if (node.getAttributes().getClassType() == 44) {
            // Only class type 44 costs a server fetch here. The copy is refused only when the
            // fetched backup selections also pass isApplicationTypeNutanix.
            DefaultPolicyResources policyResources = (DefaultPolicyResources) node.getPolicyResources();
            IPolicyDelegate policyDelegate = PortalControl.getServerPortal(
                    policyResources.getSubject(), policyResources.getServerName()).getPolicyDelegate();
            try {
                // Only the first returned policy is examined. If the fetch fails, or the array is
                // empty, the exception is caught below and only logged, so the copy goes ahead as
                // for any other policy.
                PolicyInfo policyInfoFromDB[] = policyDelegate.fetchPolicy(node.toString(), false);
                PolicyInfo policyInfo = policyInfoFromDB[0];
                if (isApplicationTypeNutanix(policyInfo.getBackupSelections())) {
                    ErrorDisplayUtil.showErrorMessage(activeView, BIGDATA_NUTANIX_POLICY_DEPRECATE_COPY_ERROR_MSG, "COPY TO NEW", 2);
                    return;
                }
            } catch (Exception e) {
                debugPrintln(16, e.toString());
            }
        }

        // If the class is auto-managed, confirm the copy.
        AttributesNode attributesNode = node.getAttributes();
        // The copy dialog opens only when confirmModifyAutoManaged returns true. Declining the
        // confirmation leaves the policy untouched.
        if (confirmModifyAutoManaged(activeView, COPY_CLASS_TITLE, attributesNode)) {
            copyClass(node.toString(), node.getClassCollection(), activeView);
        }
    }

    private void copyClass(String copiedClassName, final ClassCollection parentNode,
                           final BackupPoliciesView activeView) {

        // Get the server whose class is being copied. The copy
        // only occurs within a server.
        DefaultPolicyResources policyResources = (DefaultPolicyResources) parentNode.getPolicyResources();
        String serverName = policyResources.getServerName();

        // Field positions are fixed: 0 is the policy being copied, 1 is the new name, 2 is the
        // server. getInputText and getTextField below rely on these indexes.
        String inputText[] = {CLASS_TO_COPY_LABEL, NEW_CLASS_LABEL, SERVER_LABEL};

        InputTextDialog inputTextDialog = new InputTextDialog(activeView.getFrame(),
                COPY_CLASS_TITLE,
                inputText,
                true) {

            @Override
            public void okButton_clicked() {

                // Validation runs before super.okButton_clicked(), so an invalid name never
                // reaches the normal OK handling. The dialog stays open, and the offending
                // characters are selected in field 1 for correction.
                try {
                    // Validates node name.
                    classNameValidator.validate(getInputText(1), parentNode);

                    // don't lose functional of super class
                    super.okButton_clicked();
                } catch (NodeNameException nodeNameException) {
                    ErrorDisplayUtil.showErrorMessage(this, nodeNameException.getMessage());

                    CommonTextField textField = getTextField(1);
                    textField.select(nodeNameException.getInvalidCharStart(),
                            nodeNameException.getInvalidCharEnd());
                    textField.requestFocus();
                }
            }
        };

        // Set the text fields for the buttons
        inputTextDialog.setInputText(copiedClassName, 0);
        // The server field is shown but made read-only, because the copy stays within the server
        // that owns parentNode.
        inputTextDialog.setInputText(serverName, 2);
        inputTextDialog.getTextField(2).setEditable(false);
        inputTextDialog.setInputText("", 1);
        inputTextDialog.setFocusIndex(1);

        inputTextDialog.setVisible(true);
        // Only a result of 0 goes on to copy. Any other result just falls through to dispose. Both
        // names are trimmed before lookup.
        if (inputTextDialog.getResult() == 0) {
            String copiedClass = inputTextDialog.getInputText(0).trim();
            if (Debug.doDebug(16)) {
                debugPrintln(16,
                        "copy class: " + copiedClass);
            }

            String newClassName = inputTextDialog.getInputText(1).trim();

            if (Debug.doDebug(16)) {
                debugPrintln(16,
                        "new class name: " + newClassName);
            }

            // The source must still exist and the new name must be unused in this collection.
            // copiedNode is reused for the second lookup, so null at line 178 means the new name
            // is free.
            ClassNode copiedNode = parentNode.findClass(copiedClass);
            if (copiedNode != null) {
                copiedNode = parentNode.findClass(newClassName);
                if (copiedNode == null) {
                    final Window parentWindow = activeView.getParentWindow();
                    final Cursor saveCursor = parentWindow.getCursor();
                    // This delegate is obtained from the view's argument supplier. It must be the
                    // same delegate the portal listener is detached from and reattached to.
                    final IPolicyDelegate policyDelegate =
                            PortalControl.getServerPortal(
                                    activeView.getUIArgumentSupplier().getSubject(),
                                    activeView.getUIArgumentSupplier().getServerName()).getPolicyDelegate();

                    final PolicyModelPortalListener portalListener =
                            ((DefaultPolicyResources) parentNode.getPolicyResources())
                            .getPolicyModel().getPortalListener();

                    // Set the cursor to a busy cursor
                    parentWindow.setCursor(WAIT_CURSOR);

                    // Start up thread that does the copy
                    vrts.common.utilities.SwingWorker worker =
                            new vrts.common.utilities.SwingWorker() {
                        // The returned value is what finished reads through getValue. A
                        // PortalException is returned rather than thrown so that finished can
                        // report it.
                        public Object construct() {
                            try {
                                // Tell the underlying portal layers not to
                                // update the UI since we're going to do it
                                policyDelegate.removePolicyModelListener(portalListener);
                                // The listener is removed before the copy so the cached model does
                                // not react on its own. finished adds the new policy to the tree
                                // itself.
                                return policyDelegate.copyToNewPolicy(copiedClass, newClassName);
                            } catch (PortalException pe) {
                                return pe;
                            }
                        }

                        // The listener is reattached first and on every path, so a failed or empty
                        // copy still restores normal model updates.
                        public void finished() {
                            Object returnValue = getValue();

                            // Re-enable UI update of the cached policy information
                            policyDelegate.addPolicyModelListener(portalListener);

                            // construct only ever returns a PortalException as its exception
                            // value, which makes this cast hold.
                            if (returnValue instanceof Exception) {
                                ErrorDisplayUtil.showErrorMessage(activeView,
                                        BackupPoliciesManager.format(COPY_CLASS_SERVER_EXCEPTION_MSG,
                                                new String[]{copiedClass,
                                                        newClassName,
                                                        ((PortalException) returnValue).getLocalizedMessage()
                                                }));
                            } else {
                                // copy class successful
                                if (returnValue != null) {
                                    // Cast the value to the proper type and add the copied class.
                                    PolicyInfo[] policyInfo = (PolicyInfo[]) (PolicyInfo[]) returnValue;
                                    // A null result adds nothing, and the cursor is still restored
                                    // below. A non-null result is inserted by hand because the
                                    // listener was detached during the copy.
                                    BackupPoliciesManager.this.addAllPolicies(parentNode,
                                            ((DefaultPolicyResources) parentNode.getPolicyResources()).getPolicyModel(),
                                            policyInfo,
                                            (DefaultPolicyResources) parentNode.getPolicyResources(),
                                            activeView.getMessageLogger());

                                    // The new policy is looked up again from the model's root node
                                    // after insertion. It is opened for editing only if that
                                    // lookup finds it.
                                    ClassNode copiedClassNode = (((DefaultPolicyResources) parentNode.getPolicyResources()).getPolicyModel()).getRootNode().findClass(newClassName);
                                    if (copiedClassNode != null) {
                                        activeView.selectNode(copiedClassNode);
                                        activeView.expandNode(copiedClassNode);
                                        BackupPoliciesManager.this.changeNode(copiedClassNode, activeView);
                                    }
                                }
                            }
                            // The saved cursor is restored in every outcome of the background
                            // copy, including errors.
                            parentWindow.setCursor(saveCursor);
                        }
                    };
                    worker.start();
                } else {
                    String args[] = {newClassName};
                    ErrorDisplayUtil.showErrorMessage(activeView, format(CLASS_ALREADY_EXISTS_MSG, args));
                }
            } else {
                String args[] = {copiedClass};
                ErrorDisplayUtil.showErrorMessage(activeView, format(CLASS_NOT_FOUND_MSG, args));
            }
        }
        // The dialog is disposed as soon as the worker is started. The copy itself finishes later
        // in finished.
        inputTextDialog.dispose();
    }

    /**
     * While this field is set, further schedule copy requests are ignored. It is cleared only when
     * the dialog turns out to be modal after setVisible returns. A non-modal dialog stays
     * referenced.
     */
    CopyScheduleDialog copyScheduleDialog = null;

    /**
     * @param node       the schedule to copy
     * @param activeView Window that properties dialog should be centered above.
     */
    @Override
    public void copyNode(final ScheduleNode node, final BackupPoliciesView activeView) {

        if (Debug.doDebug(16)) {
            debugPrintln(16, "copyNode(ScheduleNode): " + node);
        }

        if (copyScheduleDialog == null) {
            // Set up the title bar customized for this policy
            String args[] = {node.toString()};
            String title = format(COPY_SCHEDULE_TITLE, args);

            // If the class is auto-managed, confirm the copy.
            AttributesNode attributesNode = node.getClassNode().getAttributes();
            if (confirmModifyAutoManaged(activeView, title, attributesNode)) {
                copyScheduleDialog = new CopyScheduleDialog(activeView.getFrame(), title);
                copyScheduleDialog.initialize(node);
                // Button clicks are processed while the dialog is up. A PortalException from the
                // copy is shown over the dialog, which stays open.
                copyScheduleDialog.addActionListener(new ButtonAdapter() {
                    @Override
                    public void buttonClicked(ActionEvent evt) {
                        try {
                            processCopyScheduleNodeResults(copyScheduleDialog, node, activeView);
                        } catch (PortalException pException) {
                            ErrorDisplayUtil.showErrorMessage(copyScheduleDialog, pException.getLocalizedMessage());
                            pException.printStackTrace();
                        }
                    }
                });

                copyScheduleDialog.setVisible(true);
                if (copyScheduleDialog.isModal()) {
                    copyScheduleDialog.dispose();
                    copyScheduleDialog = null;
                }
            }
        }
    }

    /**
     * A result of 0 attempts the copy. A result of 2 leaves the dialog as it is. Every other
     * result hides it.
     */
    void processCopyScheduleNodeResults(CopyScheduleDialog copyScheduleDialog, ScheduleNode node, BackupPoliciesView activeView) throws PortalException {
        boolean success;
        int result = copyScheduleDialog.getResult();
        if (result == 0) {
            String newScheduleName = copyScheduleDialog.getNewScheduleName();
            if (Debug.doDebug(16)) {
                debugPrintln(16, "new schedule name: " + newScheduleName);
            }

            // If validateInput fails, nothing further happens and the dialog stays open for
            // correction. The name is trimmed only after validation, so the debug line above shows
            // the raw input.
            if (copyScheduleDialog.validateInput()) {
                newScheduleName = newScheduleName.trim();
                String className = copyScheduleDialog.getClassChoice();
                // The target policy is the one chosen in the dialog, which may differ from the
                // schedule's own policy. The duplicate check and the copy use that policy's
                // schedules.
                ClassNode classNode = node.getClassCollection().findClass(className);
                ScheduleCollection schedules = classNode.getSchedules();
                // Names are compared against the trimmed value. A duplicate shows an error and
                // moves focus back to the name field.
                if (!schedules.findChildrenWithName(newScheduleName).hasMoreElements()) {

                    ScheduleNode newNode = new ScheduleNode(newScheduleName);

                    if (Debug.doDebug(8)) {
                        debugPrintln(8,
                                "processCopyScheduleNodeResults(): newNode = " + newNode);
                    }

                    Cursor saveDialogCursor = copyScheduleDialog.getCursor();

                    // Set the cursor to a busy cursor.
                    copyScheduleDialog.setCursor(WAIT_CURSOR);

                    // copy the schedule node
                    success = copySchedule(copyScheduleDialog, node, newNode, schedules, className, newScheduleName, activeView);

                    // Find the copied schedule node
                    ScheduleNode copiedNode = (ScheduleNode) schedules.findFirstChildWithName(newScheduleName);

                    // Reset the cursor to the save cursor.
                    copyScheduleDialog.setCursor(saveDialogCursor);

                    // On failure the dialog remains visible so the user can retry or cancel.
                    // copySchedule has already reported the error.
                    if (success) {
                        // hide the copy schedule dialog
                        copyScheduleDialog.setVisible(false);

                        // process the copied node
                        if (null != copiedNode) {
                            changeNode(copiedNode, activeView);
                        }
                    }
                } else {
                    String args[] = {newScheduleName};
                    invalidScheduleNameError(copyScheduleDialog, format(DUPLICATE_SCHEDULE_NAME_MSG, args));
                }
            }
        } else {
            if (result != 2) {
                copyScheduleDialog.setVisible(false);
            }
        }
    }

    private void invalidScheduleNameError(CopyScheduleDialog copyScheduleDialog, String errorString) {
        ErrorDisplayUtil.showErrorMessage(copyScheduleDialog, errorString);
        copyScheduleDialog.requestNewScheduleFieldFocus();
    }

    /**
     * The copy takes two server steps: first add the schedule with the old attributes, then set
     * its start times and durations. The policy rule comes from the target policy, not from the
     * old schedule.
     */
    private boolean copySchedule(Dialog parentDialog,
                                 ScheduleNode oldSchedule, ScheduleNode newSchedule, ScheduleCollection newParentNode,
                                 String className, String newScheduleName,
                                 BackupPoliciesView activeView)
            throws PortalException {

        if (Debug.doDebug(8)) {
            debugPrintln(8, "copySchedule(): " + oldSchedule + " to " + newSchedule);
        }

        /**
         * If copying works, copy any uncached information. Also, update the
         * cache information to refer to the new object.
         */
        boolean success = false;

        DefaultPolicyResources policyResources =
                (DefaultPolicyResources) newParentNode.getPolicyResources();
        String serverName = policyResources.getServerName();
        ClassNode classNode = newParentNode.getClassNode();
        AttributesNode attributesNode = classNode.getAttributes();

        if (execAddOrChangeSchedule(
                new ScheduleObject(
                        addSchedule,
                        null,
                        serverName,
                        className,
                        newScheduleName,
                        oldSchedule.getScheduleType(),
                        oldSchedule.isSyntheticBackup(),
                        oldSchedule.isChecksumValidation(),
                        oldSchedule.isDiskOnlyBackup(),
                        oldSchedule.getRetentions(),
                        oldSchedule.getFrequency(),
                        oldSchedule.getStorageUnits(),
                        oldSchedule.getVolumePools(),
                        oldSchedule.getCopyCount(),
                        oldSchedule.getFailOnError(),
                        oldSchedule.getMaxMPX(),
                        newParentNode.getClassNode().getRule(),
                        oldSchedule.isCalendarSelected(),
                        oldSchedule.getExcludeDates(),
                        oldSchedule.getIncludeDates(),
                        oldSchedule.getDaysOfMonth((short) 1),
                        oldSchedule.getDaysOfMonth((short) 2),
                        oldSchedule.getDaysOfWeek((short) 1),
                        oldSchedule.getDaysOfWeek((short) 2),
                        oldSchedule.isRetryAfterRundayAllowed(),
                        oldSchedule.isAfterEachBackupSessionSelected(),
                        oldSchedule.isResidenceSS(),
                        oldSchedule.getShareGroups(),
                        activeView,
                        attributesNode
                ),
                policyResources,
                true,
                false)
        ) {
            // Copy the schedule's start times and durations
            if (execChangeScheduleWindow(
                    serverName,
                    className,
                    newScheduleName,
                    oldSchedule.getStartTimes(),
                    oldSchedule.getDurations(),
                    activeView,
                    attributesNode)) {

                // Success requires both server steps. Only then is the local node filled from
                // oldSchedule and registered in the policy's cache.
                success = true;
                /**
                 * If copying is successful, copy everything we know about
                 * oldSchedule to newSchedule. Then update PolicyModel
                 * attribute information to refer to the new information.
                 */
                oldSchedule.copySchedule(newSchedule);

                PolicyInfo policyInfo = ((ClassNodeInfoModel)
                        newParentNode.getClassNode().getModel()).getInfo();

                ScheduleInfo scheduleInfo = ((ScheduleNodeInfoModel)
                        newSchedule.getModel()).getInfo();

                // Add the schedule to the PolicyModel's attribute cache
                getPolicyFriend(policyResources).
                        addScheduleToCache(policyInfo, scheduleInfo);
            } else {
                // Since the command failed, remove the partly added schedule.
                try {
                    // The window step failed after the schedule was created, so the half-made
                    // schedule is deleted. A failure here is only logged, and the window error is
                    // still reported.
                    execDeleteSchedule(serverName,
                            className,
                            newScheduleName,
                            activeView,
                            newSchedule.getClassNode().getAttributes());
                } catch (PortalException pe) {
                    logThrowable(activeView, pe);
                }
                // This error text is taken from the window command, because that was the step that
                // failed.
                changeScheduleError(parentDialog, ADD_SCHEDULE_FAILED_MSG, changeScheduleWindow);
            }
        } else {
            // The add step failed, so nothing was created and there is nothing to delete.
            changeScheduleError(parentDialog, ADD_SCHEDULE_FAILED_MSG, addSchedule);
        }

        // Cleanup runs after both success and failure. A PortalException thrown by either server
        // step propagates before reaching it.
        addSchedule.doCleanup();
        changeScheduleWindow.doCleanup();

        return success;
    }

    /**
     * Nodes of other types don't support refresh.
     */
    @Override
    public void refreshNode(BackupPolicyNode node, BackupPoliciesView activeView) {
        // this default case needs no action
        String message = "refreshNode() called. Node doesn't support refresh: " +
                node.getClass().getName();
        // Refreshing other node types only writes a debug line. The tree is left unchanged.
        debugPrintln(16, message);
    }

    /**
     * Reload all the policies in the class
     */
    @Override
    public void refreshNode(ClassCollection node, BackupPoliciesView activeView, boolean isInitialLoad) {

        // Remove all the old classes
        DefaultPolicyResources policyResources = (DefaultPolicyResources)
                node.getPolicyResources();
        // Old children are removed before loadData repopulates them. Without this, a reload would
        // list every policy twice.
        policyResources.getPolicyModel().removeNodeChildren(node);
        loadData(node, activeView, isInitialLoad);

    }

    @Override
    public void refreshNode(ClassNode node, BackupPoliciesView activeView) {
        DefaultPolicyResources policyResources =
                (DefaultPolicyResources) node.getPolicyResources();
        String className = node.toString();
        String serverName = policyResources.getServerName();
        final Window parentWindow = activeView.getParentWindow();
        Cursor saveCursor = parentWindow.getCursor();

        // Set the cursor to a busy cursor
        parentWindow.setCursor(WAIT_CURSOR);

        // get the class info from the cache in the properties model.
        PolicyInfo policyInfo = ((ClassNodeInfoModel) node.getModel()).getInfo();

        // Remove all info for policy from cache
        PolicyPortalFriend portalFriend = getPolicyFriend(policyResources);
        // Everything cached for this policy is cleared before reloading. Schedules, clients or
        // selections deleted on the server therefore do not linger in the cache.
        portalFriend.removeAll(policyInfo);

        ListClassCommand listClass = new ListClassCommand();
        ListSchedulesCommand listSchedules = new ListSchedulesCommand();
        ListIncludesCommand listIncludes = new ListIncludesCommand();
        ListClientsCommand listClients = new ListClientsCommand();
        CatalogDisasterRecoveryInfoCommand catalogDisasterRecoveryInfoCommand =
                new CatalogDisasterRecoveryInfoCommand();

        // Cache the retention types from the server for use by the dialog
        // boxes.
        BackupPolicyManagerHelper.INSTANCE.getRetentionLevelList(serverName,
                activeView.getUIArgumentSupplier(),
                activeView.getMessageLogger(),
                true); // Force update.

        // Load the class data
        try {

            //Load Class Configuration
            AttributesNode attributesNode = loadClassConfiguration(
                    activeView,
                    serverName,
                    className,
                    listClass,
                    listSchedules,
                    listIncludes,
                    listClients,
                    catalogDisasterRecoveryInfoCommand);

            // Sync up the node attributes information with the
            // information in the PolicyModel attribute store.
            if (attributesNode != null) {
                // The freshly read attributes replace those in the cached PolicyInfo, so the node
                // and the model store agree.
                PolicyAttrInfo policyAttrInfo =
                        ((AttributesNodeInfoModel) attributesNode.getModel()).getInfo();
                policyInfo.setAttributes(policyAttrInfo);
            }

            // A return code of 0 means the configuration was read and the children can be rebuilt.
            // Any other code is logged with its value and message, and the node is marked changed
            // without its children.
            if (listClass.returnCode == 0) {
                // Add the class children to the class node
                addClassChildrenToView(className,
                        node,
                        attributesNode,
                        listSchedules,
                        listIncludes,
                        listClients,
                        catalogDisasterRecoveryInfoCommand,
                        activeView.getMessageLogger());
            } else {    // Problem reading class configuration
                activeView.getMessageLogger().
                        logMessage(0,
                                format(READ_CLASS_CONFIG_FAILED_MSG, new String[]{
                                        className,
                                        String.valueOf(listClass.returnCode),
                                        listClass.commandErrorMessage}));
                // Notify the policy model that the node changed
                policyResources.getPolicyModel().changeNode(node);
            }
        } catch (CommandOutputException cmdException) {
            ErrorDisplayUtil.handleException(cmdException, activeView);
        } catch (Exception e) {
            e.printStackTrace();
            ErrorDisplayUtil.handleException(e, activeView);
        } finally {
            // Turn off the busy cursor
            if (saveCursor != null) {
                parentWindow.setCursor(saveCursor);
            }
        }
    }

    /**
     * Get the attributes for the selected class from the master server
     */
    @Override
    public void refreshNode(final AttributesNode node, BackupPoliciesView activeView) {

        // Set up the parameters for the command
        ClassAttributesCommand classAttributesCmd =
                new ClassAttributesCommand();
        DefaultPolicyResources policyResources =
                (DefaultPolicyResources) node.getPolicyResources();
        classAttributesCmd.serverName = policyResources.getServerName();
        classAttributesCmd.className = node.getClassName();

        // Call the server, bring back the attributes and set the new attributes in the node
        final Window parentWindow = activeView.getParentWindow();
        Cursor saveCursor = parentWindow.getCursor();

        // Set the cursor to a busy cursor
        parentWindow.setCursor(WAIT_CURSOR);
        // The repaint lets the wait cursor show before the server call blocks this thread.
        parentWindow.repaint();

        try {
            // update the cache with the latest attributes information
            getPolicyPortal(policyResources).getPolicy(node.getClassName(), false);
            // Notify the policy model that the class node changed
            ClassNode classNode = node.getClassNode();
            if (classNode != null) {
                // The change is announced only when the attributes node is still attached to a
                // policy node.
                policyResources.getPolicyModel().changeNode(classNode);
            }
        } catch (PortalException e) {
            logMessage(activeView, 0,
                    format(READ_CLASS_SERVER_ERROR_MSG,
                            new String[]{
                                    classAttributesCmd.className,
                                    e.getLocalizedMessage()
                            }));
        }

        // Turn off the busy cursor
        parentWindow.setCursor(saveCursor);
    }

    /**
     * Delete existing schedules and retrieve them from the master again
     */
    @Override
    public void refreshNode(ScheduleCollection parentNode, BackupPoliciesView activeView) {
        DefaultPolicyResources policyResources = (DefaultPolicyResources) parentNode.getPolicyResources();

        // Cache the retention types from the server for use by the dialog boxes.
        BackupPolicyManagerHelper.INSTANCE.getRetentionLevelList(policyResources.getServerName(),
                activeView.getUIArgumentSupplier(),
                activeView.getMessageLogger(),
                true); // Force update.

        // get the policy info from the cache in the properties model.
        PolicyInfo policyInfo = ((ClassNodeInfoModel) parentNode.getClassNode().getModel()).getInfo();

        PolicyPortalFriend portalFriend = getPolicyFriend(policyResources);

        // Save the old schedule information so that it can be deleted from
        // the server after the new one is loaded.
        if (parentNode.getSize() != 0) {
            ScheduleInfo scheduleInfo[] = policyInfo.getSchedules();
            for (ScheduleInfo info : scheduleInfo) {
                BackupPolicyManagerHelper.INSTANCE.addScheduleToDeleteList(policyResources, policyInfo, info);
            }

            // Remove all schedules from the property
            // model's attribute cache corresponding to the schedule nodes
            portalFriend.removeAllSchedules(policyInfo);
        }

        // The reload is skipped inside an EditClassDialog unless isOkPressed reports OK for this
        // policy. Any other view always reloads.
        if (BackupPolicyManagerHelper.INSTANCE.isOkPressed(policyInfo.getPolicyName()) || (!(activeView instanceof EditClassDialog))) { //not cancelled
            refreshNode(parentNode, new ListSchedulesCommand(), activeView);
        }
    }
}
