package vrts.nbu.admin.deploymentmgmt;

import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.EventListener;
import vrts.common.utilities.SwingWorker;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.InputTextDialog;
import vrts.nbu.NBUHelpConstants;
import vrts.nbu.admin.deploymentmgmt.common.AttributesEditor;
import vrts.nbu.admin.deploymentmgmt.common.AttributesEditorAgent;
import vrts.nbu.admin.deploymentmgmt.common.ClassNameValidator;
import vrts.nbu.admin.deploymentmgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.deploymentmgmt.common.NodeNameException;
import vrts.nbu.admin.deploymentmgmt.common.ScheduleEditor;
import vrts.nbu.admin.deploymentmgmt.common.node.AttributesNode;
import vrts.nbu.admin.deploymentmgmt.common.node.ClassCollection;
import vrts.nbu.admin.deploymentmgmt.common.node.ClassNode;
import vrts.nbu.admin.deploymentmgmt.common.node.ClientNode;
import vrts.nbu.admin.deploymentmgmt.common.node.DeploymentPolicyNode;
import vrts.nbu.admin.deploymentmgmt.common.node.OperationDelegate;
import vrts.nbu.admin.deploymentmgmt.common.node.ScheduleCollection;
import vrts.nbu.admin.deploymentmgmt.common.node.ScheduleNode;
import vrts.nbu.admin.deploymentmgmt.common.node.model.AttributesNodeInfoModel;
import vrts.nbu.admin.deploymentmgmt.common.node.model.ClassNodeInfoModel;
import vrts.nbu.admin.deploymentmgmt.common.policymodel.DeploymentPolicyModelPortalListener;
import vrts.nbu.admin.deploymentmgmt.dialogs.AbstractAttributesEditorDialog;
import vrts.nbu.admin.deploymentmgmt.dialogs.EditClassDialog;
import vrts.nbu.admin.deploymentmgmt.dialogs.EditScheduleDialog;
import vrts.nbu.admin.deploymentmgmt.util.DeploymentPoliciesUtil;
import vrts.nbu.admin.deploymentmgmt.util.ErrorDisplayUtil;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.deploymentmgmt.adapter.DeploymentPolicyPortalFriend;
import vrts.nbu.admin.icache.deploymentmgmt.adapter.IDeploymentPolicyDelegate;
import vrts.nbu.admin.icache.deploymentmgmt.dto.DeploymentPolicyInfo;
import vrts.nbu.admin.icache.deploymentmgmt.dto.PolicyAttrInfo;
import vrts.nbu.admin.policymgmt.command.ChangeClassAttributesCommand;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.BackupPolicyDialogConstants;
import vrts.nbu.admin.policymgmt.util.widget.ButtonAdapter;
import vrts.shared.NBUConstants;
import vrts.shared.admin.BackupPolicyObject;
import vrts.shared.admin.Command;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;

public class DeploymentPoliciesManager
	extends BackupPolicyObject
	implements BackupPolicyDialogConstants, NBUConstants, LocalizedConstants,
			   AttributesEditorAgent, EventListener, NBUHelpConstants,
			   OperationDelegate {
	
	private ClassNameValidator		classNameValidator = new ClassNameValidator();
	
	static final Cursor WAIT_CURSOR = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
	private static final Cursor DEFAULT_CURSOR = Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR);
	
	/*
	 * Saves all the changes to attributes node on OK button of AttributesEditor.
	 */
	private boolean			saveAttributesNodeChangesSuccess	= false;

    boolean saveAttributesNodeChanges(
        AbstractAttributesEditorDialog abstractAttributesEditorDialog,
        AttributesNode node,
        ActionListener listener,
        BackupPoliciesView activeView) {
        // The flag is reset on every call, so a success from an earlier save cannot be reported
        // for this one.
        saveAttributesNodeChangesSuccess = false;
        if (changeAttributes(
            node,
            abstractAttributesEditorDialog,
            (Dialog) abstractAttributesEditorDialog,
            activeView)) {
            saveAttributesNodeChangesSuccess = true;
        }
        // On failure the OK-pressed state for this policy name is cleared, so later checks do not
        // treat the failed save as confirmed.
        if (false == saveAttributesNodeChangesSuccess) {
            DeploymentPolicyInfo info =
                ((ClassNodeInfoModel) node.getClassNode().getModel()).getInfo();
            DeploymentPolicyManagerHelper.INSTANCE.setIsOkPressed(
                info.getPolicyName(),
                false);
        }
        return saveAttributesNodeChangesSuccess;
    }

    /*
    * Applies the changes made in the AttributesEditor to the attributes node
    * and saves them to the server and the cache.
    */
    @Override
    public boolean commitChangedAttributes(
        AttributesNode node,
        AttributesEditor e,
        Dialog parentDialog,
        BackupPoliciesView activeView) {
        return changeAttributes(node, e, parentDialog, activeView);
    }

    private boolean changeAttributes(
        AttributesNode node,
        AttributesEditor editClassDialog,
        Dialog parentDialog,
        BackupPoliciesView activeView) {
        boolean success = false;

        DeploymentPolicyInfo info =
            ((ClassNodeInfoModel) node.getClassNode().getModel()).getInfo();
        // The attribute-changed state is recorded by policy name before the server update is
        // tried, so it is set even when the update fails.
        DeploymentPolicyManagerHelper.INSTANCE.setIsAttributeChanged(
            info.getPolicyName(),
            haveAttributesChanged(node, editClassDialog));

        ChangeClassAttributesCommand changeClassAttributesCommand =
            new ChangeClassAttributesCommand();
        changeClassAttributesCommand.className = info.getPolicyName();

        if (updatePolicyChangedAttributes(
            changeClassAttributesCommand,
            node,
            editClassDialog,
            activeView)) {

            PolicyAttrInfo policyAttrInfo = info.getAttributes();
            updateNodeProperties(node, editClassDialog, policyAttrInfo);
            // The tree is refreshed only after an explicit OK, not on tab switches.
            if (DeploymentPolicyManagerHelper.INSTANCE.isOkPressed(info.getPolicyName())) {
                refreshNode(node, activeView);
            }
            DefaultPolicyResources policyResources = (DefaultPolicyResources) node.getPolicyResources();

            DeploymentPolicyPortalFriend friend = getPolicyFriend(policyResources);
            // The cache is written only after the server update succeeded. On failure the cache
            // and node properties are left as they were.
            friend.changePolicyAttributesToCache(
                info,
                ((AttributesNodeInfoModel) node.getModel()).getInfo());
            success = true;
        } else {
            //Handle changeAttributesError message
            changeClassAttributesError(parentDialog, changeClassAttributesCommand);
        }

        return success;
    }

    /**
     * Copies every attribute, including the Unix and Windows ECA settings and the generation, from
     * the policy info onto the node. An attribute missing here stays stale on the node after a
     * save.
     */
    private static void updateNodeProperties(
        AttributesNode node,
        AttributesEditor editClassDialog,
        PolicyAttrInfo policyAttrInfo) {
        // class type
        node.setClassType(policyAttrInfo.getPolicyType());

        // package name

        node.setPackageName(policyAttrInfo.getPackageName());

        // set media server name
        node.setMediaServer(policyAttrInfo.getMediaServer());

        // limit number of upgrades
        node.setLimitNumberOfUpgrades(policyAttrInfo.getLimitNumberOfUpgrades());

        // deployment options
        node.setDeploymentOptions(policyAttrInfo.getDeploymentOptions());

        // isActive
        node.setActive(policyAttrInfo.isActive());

        //deployment use existing certs
        node.setDeploymentUseExistingCerts(
            policyAttrInfo.isDeploymentUseExistingCerts());

        // Ensure all new ECA prop moved over to policy node
        node.setDeploymentCertSource(policyAttrInfo.getDeploymentCertSource());

        node.setUnixEcaCertPath(policyAttrInfo.getUnixEcaCertPath());
        node.setUnixEcaTrustStorePath(policyAttrInfo.getUnixEcaTrustStorePath());
        node.setUnixEcaPrivateKeyPath(policyAttrInfo.getUnixEcaPrivateKeyPath());
        node.setUnixEcaKeyPassphrasefile(policyAttrInfo.getUnixEcaKeyPassphrasefile());
        node.setUnixEcaCrlCheckLevel(policyAttrInfo.getUnixEcaCrlCheckLevel());
        node.setUnixEcaCrlPath(policyAttrInfo.getUnixEcaCrlPath());

        node.setWinEcaCertPath(policyAttrInfo.getWinEcaCertPath());
        node.setWinEcaTrustStorePath(policyAttrInfo.getWinEcaTrustStorePath());
        node.setWinEcaPrivateKeyPath(policyAttrInfo.getWinEcaPrivateKeyPath());
        node.setWinEcaKeyPassphrasefile(policyAttrInfo.getWinEcaKeyPassphrasefile());
        node.setWinEcaCrlCheckLevel(policyAttrInfo.getWinEcaCrlCheckLevel());
        node.setWinEcaCrlPath(policyAttrInfo.getWinEcaCrlPath());
        node.setWinEcaCertStore(policyAttrInfo.getWinEcaCertStore());

        // Set generation of the policy attribute
        node.setGeneration(policyAttrInfo.getGeneration());

    }

    /**
     * determines if the editor attributes are different from node attributes
     * 
     * @param node the AttributesNode to compare the attrib info
     * @param editor the AttributesEditor
     * @return true if the info has changed
     */
    private static boolean haveAttributesChanged(
        AttributesNode node,
        AttributesEditor editor) {
        return editor.haveAttributesChanged(node);
    }

    /**
     * Sends the edited policy attributes to the server.
     */
    private static boolean updatePolicyChangedAttributes(
        ChangeClassAttributesCommand changeClassAttributesCommand,
        AttributesNode node,
        AttributesEditor editClassDialog,
        BackupPoliciesView activeView) {

        // Both the view cursor and the editor cursor are saved so the finally block can restore
        // them on every path.
        Cursor saveCursor = setWaitCursor(activeView);

        Cursor saveDialogCursor = editClassDialog.getCursor();
        editClassDialog.setCursor(WAIT_CURSOR);

        try {
            boolean success = true;

            DeploymentPolicyInfo newInfo =
                DeploymentPoliciesUtil.populatePolicyInfo(node, editClassDialog);
            
            // Only for EditClassDialog: isTabSwitch is cleared, and when OK has not been pressed
            // for this policy the method returns true without contacting the server. The caller
            // then still copies node properties and writes the cache, but skips refreshNode. The
            // finally block still restores both cursors on this early return.
            if(editClassDialog instanceof EditClassDialog) {
            	EditClassDialog editDialog = (EditClassDialog) editClassDialog;
            	editDialog.isTabSwitch = false;
            	if (!DeploymentPolicyManagerHelper.INSTANCE.isOkPressed(newInfo.getPolicyName())) {
	                return true;
	            }
            }
            DefaultPolicyResources policyResources =
                (DefaultPolicyResources) node.getPolicyResources();

            IDeploymentPolicyDelegate policyDelegate =
                PortalControl
                    .getServerPortal(
                        policyResources.getSubject(),
                        policyResources.getServerName())
                    .getDeploymentPolicyDelegate();

            try {
                policyDelegate.updatePolicyAttributes(
                    newInfo,
                    policyResources.getServerName(),
                    false);
            } catch (PortalException e1) {
                // The command may be null. Error text and status code are only recorded when a
                // command is given, but success becomes false either way.
                if (changeClassAttributesCommand != null) {
                    changeClassAttributesCommand.commandErrorMessage =
                        e1.getLocalizedMessage();
                    changeClassAttributesCommand.returnCode =
                        e1.getStatusCode();
                }
                success = false;
            }

            return success;
        } finally {
            editClassDialog.setCursor(saveDialogCursor);
            setCursor(activeView, saveCursor);
        }
    }

	
	private static void changeClassAttributesError(Dialog parentDialog, ChangeClassAttributesCommand command) {
		// The argument order is policy name, return code, message, and it must match
		// CHANGE_CLASS_ATTRIBUTES_FAILED_MSG.
		String[] args = { command.className, String.valueOf(command.returnCode),
							command.commandErrorMessage };

		changeClassAttributesError(parentDialog, CHANGE_CLASS_ATTRIBUTES_FAILED_MSG, args);
	}
	
	
	private static void changeClassAttributesError(Dialog parentDialog, String format, String[] args) {
		ErrorDisplayUtil.showErrorMessage(parentDialog, format(format, args));
	}
	
	
	private EditScheduleDialog		changeScheduleDialog = null;
	
	/**
	 * Changes Schedule nodes.
	 *
	 * @param nodes	the nodes to be changed
	 * @param activeView  the view that wants the nodes changed
	 */
	 @Override
	public void changeNode(ScheduleNode[] nodes, BackupPoliciesView activeView) {
		if (Debug.doDebug(16))
			debugPrintln(16, "changeNode(ScheduleNode)");
		
		// Guards against building a second dialog while one is showing. The field is cleared after
		// setVisible returns, so the next call builds a fresh dialog.
		if(changeScheduleDialog == null) {
			Window parentWindow = activeView.getParentWindow();
			
			Cursor saveCursor = parentWindow.getCursor();
		    parentWindow.setCursor(WAIT_CURSOR);
			
		    ScheduleDialogLoader changeScheduleDialogLoader =
		        new ScheduleDialogLoader(1, activeView);
		    changeScheduleDialogLoader.cue();
			
			// nodes must be non-empty. The server name, the class settings and the title all come
			// from the first node only.
			DefaultPolicyResources policyResources =
			    (DefaultPolicyResources) nodes[0].getPolicyResources();
			String serverName = policyResources.getServerName();
			
			changeScheduleDialog = changeScheduleDialogLoader.get();
			EditScheduleDialog editScheduleDialog = changeScheduleDialog;
			 
			// init the dialog;
			initializeScheduleEditor(editScheduleDialog, nodes);
			if(nodes.length > 1) {
				editScheduleDialog.setTitle(format(CHANGE_MULTIPLE_TITLE,
					    new String[] { String.valueOf(nodes.length), TB_Schedules }));
			} else {
				editScheduleDialog.setTitle(format(CHANGE_SCHEDULE_TITLE,
					    nodes[0].getClassName()));
			}
			editScheduleDialog.setServerName(serverName);
			
			// add action listener on the dialog
			editScheduleDialog.addActionListener(new ButtonAdapter() {
				public void buttonClicked(ActionEvent e)
				{
					processChangeScheduleNodeResults(editScheduleDialog, nodes, this, activeView);
				}
			});
			
			parentWindow.setCursor(saveCursor);
			
			editScheduleDialog.setVisible(true);
			
			changeScheduleDialog = null;
		}
	}
	
	 
	/**
	 * Initializes the schedule editor from the given schedule nodes.
	*/
	private static void initializeScheduleEditor(ScheduleEditor e,
			ScheduleNode[] nodes) {
		// The editor first gets the policy-level settings of the first node's class, then either
		// the single schedule or the combined set of schedules.
		PolicyScheduleHelper.initializeScheduleEditor(e, nodes[0]
				.getClassNode());
		if (nodes.length == 1) {
			PolicyScheduleHelper.initializeScheduleEditor(e, nodes[0]);
		} else {
			PolicyScheduleHelper.initializeScheduleEditor(e, nodes);
		}
	}
	
	
	/* initializes the schedule editor for the policy of the schedule collection and resets it */
	private static void initializeScheduleEditor(ScheduleEditor e, ScheduleCollection parentNode) {
		PolicyScheduleHelper.initializeScheduleEditor(e, parentNode.getClassNode());
		PolicyScheduleHelper.resetScheduleEditor(e, parentNode);
	}
	
	
	void processChangeScheduleNodeResults(EditScheduleDialog editScheduleDialog, ScheduleNode[] scheduleNode, ActionListener listener, BackupPoliciesView activeView) {
		// Result 0 is OK, 2 is Help, and any other value is treated as Cancel.
		int result = editScheduleDialog.getResult();
		
		if (Debug.doDebug(16))
			debugPrintln(16, "processChangeScheduleNodeResults(): result = " + result);
		
		if (result == 0) {
			String scheduleName = editScheduleDialog.getScheduleName();
			
			// A null name returns without dismissing, so the dialog stays open.
			if (scheduleName == null) {
				return;
			}
			
			scheduleName = scheduleName.trim();
			boolean success = true;
			
			// If the policy check fails, the method returns and the dialog stays open for
			// correction.
			if (!isPolicyConsistent(editScheduleDialog, scheduleNode[0])) {
				return;
			}
			success = editScheduleDialog.validateInput();
			
			// check for duplicate schedule name
			if (!scheduleName.equals(scheduleNode[0].toString())) {
			if (scheduleNode[0].getParent().findChildrenWithName(
			    scheduleName).hasMoreElements()) {
			    success = false;
			    invalidScheduleNameError(editScheduleDialog,
						     DUPLICATE_SCHEDULE_NAME_MSG);
			}
			}
			
			if (success) {
				ArrayList<String> exceptionMessages = new ArrayList<String>();
				
				// Each schedule is changed on its own. A failure does not stop the remaining ones,
				// and schedules already changed are not undone. Each message is prefixed with its
				// schedule name.
				for(ScheduleNode node : scheduleNode) {
					// change the schedule
					try {
						changeSchedule(node, editScheduleDialog, activeView);
					} catch (PortalException e) {
						String[] args = {String.valueOf(e.getStatusCode()), e.getLocalizedMessage()};
						editScheduleDialog.setCursor(DEFAULT_CURSOR);
						exceptionMessages.add(node.getScheduleName() + ": " + SharedUtil.format(ERR_CHANGE_SCHEDULE_FAILED_MSG, args));
					}
				}
				
				// If any change failed, the dialog stays open and all collected errors are shown
				// together. It is dismissed only when every schedule succeeded.
				if(exceptionMessages.size() > 0) {
					// show the collected error messages
					PolicyScheduleHelper.displayChangeScheduleErrorMessages(null, exceptionMessages.toArray(new String[exceptionMessages.size()]), activeView);
				} else {
					dismissDialog(editScheduleDialog, listener);
					
					editScheduleDialog.dispose();
				}
			}
		}
		else if (result == 2)
			showHelp(editScheduleDialog.getHelpID(), editScheduleDialog);
		else { // Canceled
			dismissDialog(editScheduleDialog, listener);
			
			editScheduleDialog.dispose();
			
			// Only the cancel path resets the view cursor here.
			setCursor(activeView, DEFAULT_CURSOR);
		}
	}
	
	
	/**
	 * Returns the DeploymentPolicyPortalFriend for the server being administered. 
	 */
	static DeploymentPolicyPortalFriend getPolicyFriend(DefaultPolicyResources policyResources) {
		
		IDeploymentPolicyDelegate policyDelegate = PortalControl.getServerPortal(policyResources.getSubject(), policyResources.getServerName()).getDeploymentPolicyDelegate();
		DeploymentPolicyPortalFriend friend = policyDelegate.getDeploymentPolicyPortalFriend();
		
		
		return friend;
	}
	

	private static void changeScheduleError(Dialog parentDialog, String messageFormat,
					     Command command) {
		// The argument order is return code, then message.
		String[] args = { String.valueOf(command.returnCode),
							command.commandErrorMessage };
		
		changeScheduleError(parentDialog, messageFormat, args);
	}
	
	
	private static void changeScheduleError(Dialog parentDialog, String messageFormat, Object[] args) {
		ErrorDisplayUtil.showErrorMessage(parentDialog, format(messageFormat, (Object[])args));
	}
	
	
	private static void setNodeInfoProperties(ClientNode clientNode, String hardware, String os) {
		clientNode.setHardware(hardware);
		clientNode.setOS(os);
	}
	
	
	/* no copy for this node */
	@Override
	public void copyNode(DeploymentPolicyNode node, BackupPoliciesView activeView) {
		// Copying is only supported for class nodes. For other node types this only logs.
		debugPrintln(16, "copyNode() called. "
				+ "Node copy not supported: " + node.getClass().getName());
	}
	

	/**
	 * Copies a Class node.
	 *
	 * @param node	the node to be copied
	 * @param activeView	the view that wants the node copied
	 */
	@Override
	public void copyNode(ClassNode node, BackupPoliciesView activeView) {
		if (Debug.doDebug(16))
			debugPrintln(16, "copyNode(ClassNode): " + node);

		copyClass(node.toString(), node.getClassCollection(), activeView);
	}

    private void copyClass(
        String copiedClassName,
        final ClassCollection parentNode,
        final BackupPoliciesView activeView) {
        DefaultPolicyResources policyResources =
            (DefaultPolicyResources) parentNode.getPolicyResources();
        String serverName = policyResources.getServerName();
        String[] labels =
            new String[] { LBc_Class_to_copy, LBc_New_class, LBc_Server };
        final InputTextDialog inputTextDialog =
            new InputTextDialog(
                activeView.getFrame(),
                COPY_CLASS_TITLE,
                labels,
                true) {
            private static final long serialVersionUID = 1L;
            
            @Override
            public void okButton_clicked() {
                try {
                    // The new name in field 1 is checked against the collection before the dialog
                    // may close. On NodeNameException the dialog stays open with the offending
                    // characters selected.
                    classNameValidator.validate(getInputText(1), parentNode);
                    super.okButton_clicked();
                } catch (NodeNameException e) {
                    ErrorDisplayUtil.showErrorMessage(this, e.getMessage());

                    CommonTextField classTextField = getTextField(1);
                    classTextField.select(
                        e.getInvalidCharStart(),
                        e.getInvalidCharEnd());
                    classTextField.requestFocus();
                }
            }
        };

        // Field 0 holds the source policy, field 1 the new name (empty and focused), and field 2
        // the server, which is read-only.
        inputTextDialog.setInputText(copiedClassName, 0);
        inputTextDialog.setInputText(serverName, 2);
        inputTextDialog.getTextField(2).setEditable(false);
        inputTextDialog.setInputText("", 1);
        inputTextDialog.setFocusIndex(1);

        inputTextDialog.setSize(new Dimension(350, 250));

        inputTextDialog.setVisible(true);

        if (inputTextDialog.getResult() == 0) {
            final String copiedClass = inputTextDialog.getInputText(0).trim();
            if (Debug.doDebug(16)) {
                debugPrintln(16, "copy class: " + copiedClass);
            }

            final String newClassName = inputTextDialog.getInputText(1).trim();
            if (Debug.doDebug(16)) {
                debugPrintln(
                    16,
                    "new class name: " + newClassName);
            }

            // The source must exist and the new name must not already exist in the local tree
            // before the server is asked to copy.
            ClassNode node = parentNode.findClass(copiedClass);
            if (node == null) {
                String[] args = new String[] { copiedClass };

                ErrorDisplayUtil.showErrorMessage(
                    activeView,
                    format(CLASS_NOT_FOUND_MSG, args));
            } else {
                node = parentNode.findClass(newClassName);

                if (node != null) {
                    String[] args = new String[] { newClassName };
                    ErrorDisplayUtil.showErrorMessage(
                        activeView,
                        format(CLASS_ALREADY_EXISTS_MSG, args));
                } else {
                    final Window parentWindow = activeView.getParentWindow();
                    final Cursor saveCursor = parentWindow.getCursor();

                    final IDeploymentPolicyDelegate policyDelegate =
                        PortalControl
                            .getServerPortal(
                                activeView.getUIArgumentSupplier().getSubject(),
                                activeView.getUIArgumentSupplier().getServerName())
                            .getDeploymentPolicyDelegate();
                    final DeploymentPolicyModelPortalListener portalListener =
                        ((DefaultPolicyResources) parentNode.getPolicyResources())
                            .getPolicyModel()
                            .getPortalListener();
                    // The wait cursor set here is restored at the end of finished(), whatever the
                    // outcome.
                    parentWindow.setCursor(WAIT_CURSOR);

                    SwingWorker worker = new SwingWorker() {
                        /*
                         * Compute the value to be returned by the get method.
                         * it could be an array of DeploymentPolicyInfo; or
                         * an Exception
                         */
                        public Object construct() {
                            try {
                                // The model listener is detached while the copy runs, so the
                                // copy's own model events do not reach it. The new policies are
                                // added explicitly in finished(), and the listener is reattached
                                // there on every outcome, including failure.
                                policyDelegate
                                    .removePolicyModelListener(portalListener);
                                return policyDelegate
                                    .copyToNewDeploymentPolicy(
                                        copiedClass,
                                        newClassName);
                            } catch (PortalException e) {
                                return e;
                            }
                        }

                        public void finished() {
                            // A null result shows no message, and only the cursor is restored.
                            Object returnValue = this.getValue();

                            policyDelegate.addPolicyModelListener(portalListener);

                            // construct() only returns a PortalException as an Exception, so the
                            // cast below holds.
                            if (returnValue instanceof Exception) {
                                ErrorDisplayUtil.showErrorMessage(
                                    activeView,
                                    format(
                                        COPY_CLASS_SERVER_EXCEPTION_MSG,
                                        new String[] {
                                            copiedClass,
                                            newClassName,
                                            ((PortalException) returnValue)
                                                .getLocalizedMessage()}));
                            } else if (returnValue != null) {
                                // The copy returns the resulting policy infos. After they are
                                // added, the new policy is looked up by name, then selected,
                                // expanded and opened for editing.
                                DeploymentPolicyInfo[] policyInfo =
                                    (DeploymentPolicyInfo[]) returnValue;
                                DeploymentPoliciesManager.this
                                    .addAllPolicies(
                                        parentNode,
                                        ((DefaultPolicyResources) parentNode
                                            .getPolicyResources())
                                            .getPolicyModel(),
                                        policyInfo);

                                ClassNode node =
                                    ((DefaultPolicyResources) parentNode
                                        .getPolicyResources())
                                        .getPolicyModel()
                                        .getRootNode()
                                        .findClass(newClassName);

                                if (node != null) {
                                    activeView.selectNode(node);
                                    activeView.expandNode(node);
                                    DeploymentPoliciesManager.this.changeNode(
                                        node,
                                        activeView);
                                }
                            }
                            parentWindow.setCursor(saveCursor);
                        }
                    };
                    worker.start();
                } 
            }
        }

        // This runs right after the worker starts, not after it finishes. The worker only uses the
        // final copies of the two names, so disposing the dialog here does not affect it.
        inputTextDialog.dispose();
        }
}
