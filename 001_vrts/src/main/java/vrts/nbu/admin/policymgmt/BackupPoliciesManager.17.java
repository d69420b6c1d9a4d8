package vrts.nbu.admin.policymgmt;

import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.util.Enumeration;
import java.util.EventListener;
import javax.swing.JDialog;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.InputTextDialog;
import vrts.common.utilities.SwingWorker;
import vrts.nbu.NBUHelpConstants;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.misc.dto.BackupSelectionInfo;
import vrts.nbu.admin.icache.policy.adapter.IPolicyDelegate;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.policymgmt.command.DeleteIncludesCommand;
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
import vrts.nbu.admin.policymgmt.common.node.FileCollection;
import vrts.nbu.admin.policymgmt.common.node.FileNode;
import vrts.nbu.admin.policymgmt.common.node.OperationDelegate;
import vrts.nbu.admin.policymgmt.common.node.ScheduleCollection;
import vrts.nbu.admin.policymgmt.common.node.ScheduleNode;
import vrts.nbu.admin.policymgmt.common.node.model.ClassNodeInfoModel;
import vrts.nbu.admin.policymgmt.common.policymodel.PolicyModelPortalListener;
import vrts.nbu.admin.policymgmt.dialogs.CopyScheduleDialog;
import vrts.nbu.admin.policymgmt.dialogs.EditClassDialog;
import vrts.nbu.admin.policymgmt.dialogs.EditFileDialog;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.BackupPolicyDialogConstants;
import vrts.nbu.admin.policymgmt.util.ErrorDisplayUtil;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.util.widget.ButtonAdapter;
import vrts.nbu.admin.policymgmt.wizard.WizardCommandProxy;
import vrts.shared.NBUConstants;
import vrts.shared.admin.BackupPolicyObject;
import vrts.shared.utilities.Debug;

public class BackupPoliciesManager
        extends BackupPolicyObject
        implements BackupPolicyDialogConstants, NBUConstants, LocalizedString,
                   VolumePoolListProvider, AttributesEditorAgent,
                   UniqueClientListProvider, EventListener,
                   NBUHelpConstants, PolicySnapshotMethodProvider,
                   OperationDelegate , WizardCommandProxy {

    private DeleteIncludesCommand deleteIncludes = null;
    private ClassNameValidator classNameValidator = new ClassNameValidator();
    private EditFileDialog changeFileDialog = null;

    static final Cursor WAIT_CURSOR = Cursor
        .getPredefinedCursor(Cursor.WAIT_CURSOR);

    ////////////////////////////////////////////////////////////////////
    //////////// NODE INVOKED METHODS
    ////////////////////////////////////////////////////////////////////

    @Override
    public void changeNode(FileNode node, BackupPoliciesView activeView) {

		if (Debug.doDebug(16)) {
			debugPrintln(16, "changeNode(FileNode)");
		}

        FileCollection parentNode = (FileCollection) node.getParent();
        ClassNode classNode = parentNode.getClassNode();
        AttributesNode attributes = classNode.getAttributes();
		PolicyInfo policyInfo = ((ClassNodeInfoModel) parentNode.getClassNode().getModel()).getInfo();

        int selectionListType = policyInfo.getAttributes().getSelectionListType();

        if ( policyInfo.getAttributes().isUseVirtualMachine() &&
			            policyInfo.getAttributes().isDiscoverySupported()  ) {

            buildQueryDialog(classNode, activeView, attributes, policyInfo);
        }
        else if (parentNode.useExchangeFileDialog()) {
            addNewChildNode(parentNode, activeView);
        }
        else if (changeFileDialog == null) {

            String[] args = new String[]{node.getClassName()};
            String title = format(CHANGE_BACKUP_SELECTION_TITLE, args);

            Window parentWindow = activeView.getParentWindow();

            int classType = attributes.getClassType();

            // The parent window must be a Frame or a Dialog; any other Window type fails the cast
            // on the else branch.
            if (parentWindow instanceof Frame) {
                changeFileDialog = new EditFileDialog((Frame) parentWindow,
                title, classType, attributes.isGranularRestore(),
                1,
                selectionListType,
                activeView.getUIArgumentSupplier(),
                classNode.getClients());

            }
            else {
                changeFileDialog = new EditFileDialog((Dialog) parentWindow,
                title, classType, attributes.isGranularRestore(),
                1,
                selectionListType,
                activeView.getUIArgumentSupplier(),
                classNode.getClients());
            }

            changeFileDialog.initialize(node);
            changeFileDialog.addActionListener(new ButtonAdapter() {
                @Override
                public void buttonClicked(ActionEvent event) {
					processChangeFileNodeResults(changeFileDialog, node, event, activeView, parentNode);
                }
            });

            // For a modal dialog this call blocks until the dialog is closed. The field is then
            // cleared so the next request builds a fresh dialog.
            changeFileDialog.setVisible(true);

            if (changeFileDialog.isModal()) {
                changeFileDialog.dispose();
                changeFileDialog = null;
            }
        }

    }

	void processChangeFileNodeResults(EditFileDialog editFileDialog, FileNode node, ActionEvent event, BackupPoliciesView activeView, FileCollection parentNode) {
		// the button that was hit was the OK button - update the files
		int result = editFileDialog.getResult();
		// Result codes: 0 is OK, 2 is Help, and anything else closes the dialog without changes.
		if (result == 0) {
			// check if the policy is consistent
			if (!isPolicyConsistent(editFileDialog, parentNode)) {
				return;
			}

			if (!ExchangePolicyHelper.INSTANCE.validateExchangeDAGSelections(editFileDialog, activeView, parentNode)) {
				return;
			}

			if (!VMWarePolicyHelper.INSTANCE.validateVMWareBackupSelections(editFileDialog, parentNode)) {
				return;
			}

			String[] absolutePath = editFileDialog.getAbsolutePaths();
			if (absolutePath == null || absolutePath.length == 0) {
				ErrorDisplayUtil.showErrorMessage(editFileDialog,
				BLANK_PATH_NAME_MSG);
				return;
			}

			// Nothing is written when the first path equals the node's current text, but the
			// dialog still closes.
			if (absolutePath != null && absolutePath.length > 0 && !absolutePath[0].equals(node.toString())) {
				if (Debug.doDebug(16)) {
					debugPrintln(16, "processChangeFileNodeResults(): node value(s) changed: " + absolutePath[0]);
				}
				changeFile(node, absolutePath, editFileDialog, activeView);
			}
			editFileDialog.setVisible(false);
		}
		else if (result == 2) {
			showHelp("BPMFilesChangeHelp", editFileDialog);
		}
		else {
			editFileDialog.setVisible(false);
		}

	}

	/**
	* Change a backup selection.
	*/
    private void changeFile(FileNode fileNode, String[] changedPath,
        EditFileDialog editFileDialog, BackupPoliciesView activeView) {

		// STEP1: Delete all existing backup selections
        Cursor saveDialogCursor = editFileDialog.getCursor();
        editFileDialog.setCursor(WAIT_CURSOR);
        // Changing one selection rewrites the whole list: every current selection is deleted, then
        // the full new list is added back.
        FileCollection fileCollectionParentNode = (FileCollection) fileNode.getParent();
        PolicyInfo policy = ((ClassNodeInfoModel) fileCollectionParentNode.getClassNode().getModel()).getInfo();
        BackupPolicyManagerHelper.INSTANCE.setFileCollectionParentNode(policy.getPolicyName(), fileCollectionParentNode);
		DefaultPolicyResources policyResources = (DefaultPolicyResources) fileCollectionParentNode.getPolicyResources();
		AttributesNode attributesNode = fileCollectionParentNode.getClassNode().getAttributes();
        // This snapshot is taken before setNodeString, so it holds the old path of the edited
        // node.
        BackupSelectionInfo[] backupSelectionInfos = getBackupSelectionsToBeDeleted(fileCollectionParentNode);

		boolean success = deleteBackupSelections(backupSelectionInfos, editFileDialog, activeView, fileCollectionParentNode, policy, policyResources,
		attributesNode);

        // The cursor is restored before the result is checked, so a failed delete does not leave
        // the wait cursor showing.
        editFileDialog.setCursor(saveDialogCursor);

		if (!success) {
			return;
		}

		//STEP2: Add all the new backup selections
        saveDialogCursor = editFileDialog.getCursor();
        editFileDialog.setCursor(WAIT_CURSOR);
        // The tree node is renamed in place, so getNamesOfChildren below already returns the new
        // path in the old position.
        fileNode.setNodeString(changedPath[0]);
        String[] fileNames = fileCollectionParentNode.getNamesOfChildren();
        FileNode[] nodes = populateFileNodes(fileNames);
		backupSelectionInfos = populateBackupSelectionInfo(nodes);

		success = addBackupSelections(backupSelectionInfos, editFileDialog, activeView, fileCollectionParentNode, policy, policyResources,
		attributesNode);

		editFileDialog.setCursor(saveDialogCursor);

		if (!success) {
			// At this point the old selections may be gone and the node text already changed.
			// Refreshing resyncs the tree with the stored policy.
			refreshNode(fileCollectionParentNode, activeView);
			return;
		}

        //Update GUI
		if (changedPath.length > 1) {
			insertFiles(fileCollectionParentNode, changedPath, fileNode, editFileDialog, activeView, true);
		}

    }

	/**
	* Add the backup selections passed in to the database.
	* @param backupSelectionInfoArray the backup selections to be added
	*/
	private boolean addBackupSelections(BackupSelectionInfo[] backupSelectionInfoArray, JDialog parentDialog, BackupPoliciesView activeView,
	FileCollection fileCollectionParentNode, PolicyInfo policy, DefaultPolicyResources policyResources, AttributesNode attributesNode) {

		boolean success = true;

		try {
				// Inside the policy editor before OK was pressed, all selections of the policy are replaced
				if (BackupPolicyManagerHelper.INSTANCE.isOkPressed(policy.getPolicyName())==false &&
					activeView instanceof EditClassDialog) {

					// The replace call swaps the whole selection list in one step, which is why
					// the delete step skips this case.
					getPolicyFriend(policyResources).replaceAllBackupSelection(policy, backupSelectionInfoArray);

				} else {

					BackupPolicyManagerHelper.INSTANCE.addBackupSelectionInfoToDB(backupSelectionInfoArray, policyResources,
					policy, attributesNode);

				}

		} catch (PortalException e) {
            success = false;

            String[] args = new String[] { String.valueOf(e.getStatusCode()),
                e.getLocalizedMessage() };

            ErrorDisplayUtil.showErrorMessage(parentDialog, format(ADD_FILE_FAILED_MSG, args));

		}

		return success;
	}

	/**
	* Delete the backup selections passed in from the database.
	* @param backupSelectionInfosArray the backup selections to be deleted
	*/
	private boolean deleteBackupSelections(
	BackupSelectionInfo[] backupSelectionInfosArray, JDialog editFileDialog, BackupPoliciesView activeView, FileCollection fileCollectionParentNode,
	PolicyInfo policy, DefaultPolicyResources policyResources, AttributesNode attributesNode) {

		boolean success = true;
		try {

			// Inside the policy editor before OK was pressed, nothing is deleted here
			if (BackupPolicyManagerHelper.INSTANCE.isOkPressed(policy.getPolicyName())==false &&
				activeView instanceof EditClassDialog) {

			} else {

				BackupPolicyManagerHelper.INSTANCE.deleteBackupSelectionInfoToDB(backupSelectionInfosArray, policyResources, policy, attributesNode);
			}
		} catch (PortalException e1) {
			success = false;
			e1.printStackTrace();
			showErrorWhileDeletingBackupSelections(editFileDialog, e1);
		}
		return success;
	}

	private void showErrorWhileDeletingBackupSelections(JDialog editFileDialog, PortalException e1) {
		if (Debug.doDebug(8)) {
			debugPrintln(8,
				"changeFile(): return code = " + deleteIncludes.returnCode +
				", error message = " + deleteIncludes.commandErrorMessage);
		}

		String[] args = new String[] { String.valueOf(e1.getStatusCode()),
		e1.getMessage() };

		ErrorDisplayUtil.showErrorMessage(editFileDialog, format(
		DELETE_FILE_FAILED_MSG, args));
	}

	private BackupSelectionInfo[] getBackupSelectionsToBeDeleted(FileCollection fileCollectionParentNode) {
		// all current children of the file collection node
		BackupPolicyNode[] children = fileCollectionParentNode.getChildren();
		BackupSelectionInfo[] backupSelectionInfos = null;
		// System.arraycopy throws ArrayStoreException if any child is not a FileNode, so a file
		// collection must hold only FileNodes.
		FileNode[] nodesToDelete = new FileNode[children.length];
		System.arraycopy(children, 0, nodesToDelete, 0, children.length);
		backupSelectionInfos = populateBackupSelectionInfo(nodesToDelete);
		return backupSelectionInfos;
	}

    /////////////////////////////////////////////////////////////////////
    ////////////////// COPY NODE METHODS
    /////////////////////////////////////////////////////////////////////
    @Override
    public void copyNode(BackupPolicyNode node, BackupPoliciesView activeView) {
        debugPrintln(
                16,
                "copyNode() called. Node copy not supported: "
                        + node.getClass()
                                .getName());
    }

    @Override
    public void copyNode(ClassNode node, BackupPoliciesView activeView) {

		if (Debug.doDebug(16)) {
			debugPrintln(16, "copyNode(ClassNode): " + node);
		}

        // The node's display string is used as the policy name to copy.
        copyClass(node.toString(), node.getClassCollection(), activeView);
    }

    private void copyClass(String copiedClassName,
            final ClassCollection parentNode, final BackupPoliciesView activeView) {

        DefaultPolicyResources policyResources = (DefaultPolicyResources)parentNode.getPolicyResources();
		String serverName = policyResources.getServerName();

        // Field indices: 0 is the source policy, 1 is the new name, and 2 is the server
        // (read-only).
        String[] labels = { CLASS_TO_COPY_LABEL, NEW_CLASS_LABEL,
            SERVER_LABEL };

        // Use an overridden Input Text Dialog that performs input validation
        // prior to generating results
        InputTextDialog inputTextDialog = new InputTextDialog(activeView.getFrame(), // parent
                COPY_CLASS_TITLE, // title
                labels, // labels
                true) // editables
		{

            // override button handlers here
            @Override
            public void okButton_clicked() {

                try {
                    // Only the new name is validated. On a NodeNameException the dialog stays open
                    // with the invalid characters selected.
                    classNameValidator.validate(getInputText(1), parentNode);
                    super.okButton_clicked();
                }
                catch (NodeNameException ex) {
                    // Show error message
                    ErrorDisplayUtil.showErrorMessage(this, ex
                            .getMessage());

                    // select offending string and request focus
                    CommonTextField field = getTextField(1);
                    field.select(ex.getInvalidCharStart(), ex.getInvalidCharEnd());
                    field.requestFocus();
                }
            } // end of overridden okButton_clicked()
        };

        inputTextDialog.setInputText(copiedClassName, 0);
        inputTextDialog.setInputText(serverName, 2);
        inputTextDialog.getTextField(2).setEditable(false);
        inputTextDialog.setInputText("", 1);
        inputTextDialog.setFocusIndex(1);

        // The dialog is disposed on every path after this returns, including Cancel.
        inputTextDialog.setVisible(true);

        if (inputTextDialog.getResult() == 0) {

            final String copiedClass = inputTextDialog.getInputText(0).trim();

			if (Debug.doDebug(16)) {
				debugPrintln(16, "copy class: " + copiedClass);
			}

            final String newClassName = inputTextDialog.getInputText(1).trim();

			if (Debug.doDebug(16)) {
				debugPrintln(16, "new class name: " + newClassName);
			}

            // The source is looked up again because field 0 is editable and may no longer match
            // the selected node.
            ClassNode node = parentNode.findClass(copiedClass);

            if (node != null) {

                // A copy is only started when the source exists and the new name is not already
                // taken.
                node = parentNode.findClass(newClassName);
                if (node == null) {

                    final Window parentWindow = activeView.getParentWindow();
                    final Cursor saveCursor = parentWindow.getCursor();

                    final IPolicyDelegate policyDelegate = PortalControl
	                    .getServerPortal(activeView.getUIArgumentSupplier().getSubject(),
	                                        activeView.getUIArgumentSupplier().getServerName()).
			                    getPolicyDelegate();

                    final PolicyModelPortalListener portalListener = ((DefaultPolicyResources) parentNode.getPolicyResources())
                            .getPolicyModel().getPortalListener();

                    parentWindow.setCursor(WAIT_CURSOR);

                    SwingWorker worker = new SwingWorker() {

                        public Object construct() {
                            try {
                                // The model listener is detached for the duration of the copy. The
                                // copied policies are added to the tree by addAllPolicies in
                                // finished().
                                policyDelegate
                                        .removePolicyModelListener(
                                                portalListener);
                                return policyDelegate
                                        .copyToNewPolicy(copiedClass,
                                                newClassName);
                            }
                            catch (PortalException e) {
                                // The exception is returned rather than thrown so that finished()
                                // can report it through getValue().
                                return e;
                            }
                        }

                        public void finished() {
                            final Object returnValue = getValue();

                            // The listener is re-added on every outcome, including failure and a
                            // null result, so it is never left detached.
                            policyDelegate
                                    .addPolicyModelListener(
                                            portalListener);

                            if (returnValue instanceof Exception) {

                                ErrorDisplayUtil.showErrorMessage(activeView, BackupPoliciesManager.format(
                                    COPY_CLASS_SERVER_EXCEPTION_MSG,
                                    new String[] { copiedClass, newClassName,
                                        ((PortalException) returnValue)
                                                .getLocalizedMessage() }));
                            }
                            else if (returnValue != null) {

                                PolicyInfo[] policyInfo = (PolicyInfo[]) returnValue;

                                addAllPolicies(parentNode, ((DefaultPolicyResources) parentNode
                                        .getPolicyResources())
                                        .getPolicyModel(), policyInfo,
                                        (DefaultPolicyResources) parentNode
                                                .getPolicyResources(),
                                        activeView.getMessageLogger());

                                // The new policy is looked up from the model's root node after it
                                // has been added, so it can be selected and opened for editing.
                                ClassNode node = ((DefaultPolicyResources) parentNode
                                        .getPolicyResources())
                                        .getPolicyModel().getRootNode()
                                        .findClass(newClassName);

                                if (node != null) {
                                    activeView
                                            .selectNode(node);
                                    activeView.expandNode(node);

                                    changeNode(node, activeView);
                                }
                            }

                            parentWindow.setCursor(saveCursor);
                        }
                    };
                    worker.start();
                }
                else {
                    String[] args = new String[] { newClassName };
                    ErrorDisplayUtil.showErrorMessage(activeView, format(
                        CLASS_ALREADY_EXISTS_MSG, args));
                }
            }
            else {
                String[] args = new String[] { copiedClass };

                ErrorDisplayUtil.showErrorMessage(activeView, format(
                    CLASS_NOT_FOUND_MSG, args));
            }

        }

        inputTextDialog.dispose();

    }

    CopyScheduleDialog copyScheduleDialog = null;

    @Override
    public void copyNode(final ScheduleNode node, final BackupPoliciesView activeView) {

		if (Debug.doDebug(16)) {
			debugPrintln(16, "copyNode(ScheduleNode): " + node);
		}

        // Same reuse rule as changeFileDialog: while a non-modal copy dialog is open, further copy
        // requests are ignored.
        if (copyScheduleDialog == null) {

            String[] args = new String[] { node.toString()};
            copyScheduleDialog = new CopyScheduleDialog(activeView.getFrame(),
                format(COPY_SCHEDULE_TITLE, args));

            copyScheduleDialog.initialize(node);
            copyScheduleDialog.addActionListener(new ButtonAdapter() {
                @Override
                public void buttonClicked(ActionEvent event) {
					try {
						// A PortalException from the copy is shown over the dialog, and the dialog
						// stays open.
						processCopyScheduleNodeResults(copyScheduleDialog,node,activeView);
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

	void processCopyScheduleNodeResults(CopyScheduleDialog copyScheduleDialog, ScheduleNode node, BackupPoliciesView activeView) throws PortalException {
		int result = copyScheduleDialog.getResult();

		if (result == 0) {


			String newScheduleName = copyScheduleDialog.getNewScheduleName();
			if (Debug.doDebug(16)) {
				debugPrintln(16,
				"new schedule name: " +
				newScheduleName);
			}

            // The name is logged before validation and trimmed after it, so the duplicate check
            // and the copy use the trimmed name.
            if (copyScheduleDialog.validateInput() == false) {
                return;
            }

			newScheduleName = newScheduleName.trim();
			String className = copyScheduleDialog.getClassChoice();
			// The target policy comes from the dialog's choice and may differ from the schedule's
			// own policy.
			ClassNode classNode = node.getClassCollection()
			.findClass(className);

			ScheduleCollection schedules = classNode.getSchedules();

			Enumeration<?> schedulesWithSameName = schedules
			.findChildrenWithName(newScheduleName);

			// Names are compared against the target policy's schedules only; the same name in
			// another policy is allowed.
			if (schedulesWithSameName.hasMoreElements()) {

				String[] args = new String[] { newScheduleName };
				String errorString = format(
				DUPLICATE_SCHEDULE_NAME_MSG, args);

				invalidScheduleNameError(copyScheduleDialog,
				errorString);
				return;
			}


			ScheduleNode newNode = new ScheduleNode(newScheduleName);

			if (Debug.doDebug(8)) {
				debugPrintln(8,
				"processCopyScheduleNodeResults(): newNode = " +
				newNode);
			}

			Cursor saveDialogCursor = copyScheduleDialog.getCursor();
			copyScheduleDialog.setCursor(WAIT_CURSOR);

			boolean success = copySchedule(copyScheduleDialog,
			node, newNode, schedules, className,
			newScheduleName, activeView);

			// The new schedule is fetched again by name after the copy, and that node is opened
			// for editing. If no schedule with that name exists, nothing is opened.
			newNode = (ScheduleNode)
			schedules.findFirstChildWithName(newScheduleName);

			copyScheduleDialog.setCursor(saveDialogCursor);

			if (success) {
				copyScheduleDialog.setVisible(false);

				if (newNode != null) {
					changeNode(newNode, activeView);
				}
			}
		}
		else if (result != 2) {
			copyScheduleDialog.setVisible(false);
		}

	}

    private void invalidScheduleNameError(CopyScheduleDialog
		copyScheduleDialog, String errorString) {
        ErrorDisplayUtil.showErrorMessage(copyScheduleDialog, errorString);
        // Focus returns to the new-name field so the user can correct the duplicate name.
        copyScheduleDialog.requestNewScheduleFieldFocus();
    }
}
