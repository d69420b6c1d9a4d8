package vrts.nbu.admin.policymgmt;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.EventListener;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import vrts.common.swing.BusyAnimation;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonDialog;
import vrts.nbu.NBUHelpConstants;
import vrts.nbu.admin.StorageUnitDataProvider;
import vrts.nbu.admin.common.AbstractValidationExecuter;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.policy.adapter.IPolicyDelegate;
import vrts.nbu.admin.icache.policy.dto.PolicyAttrInfo;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.policymgmt.common.AttributesEditorAgent;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.common.IDataClassificationListProvider;
import vrts.nbu.admin.policymgmt.common.IShareGroupListProvider;
import vrts.nbu.admin.policymgmt.common.PolicySnapshotMethodProvider;
import vrts.nbu.admin.policymgmt.common.UniqueClientListProvider;
import vrts.nbu.admin.policymgmt.common.VolumePoolListProvider;
import vrts.nbu.admin.policymgmt.common.node.AttributesNode;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyNode;
import vrts.nbu.admin.policymgmt.common.node.OperationDelegate;
import vrts.nbu.admin.policymgmt.common.node.model.AttributesNodeInfoModel;
import vrts.nbu.admin.policymgmt.common.node.model.ClassNodeInfoModel;
import vrts.nbu.admin.policymgmt.dialogs.AbstractAttributesEditorDialog;
import vrts.nbu.admin.policymgmt.dialogs.EditAttributesDialog;
import vrts.nbu.admin.policymgmt.dialogs.EditClassDialog;
import vrts.nbu.admin.policymgmt.dialogs.MultiEditAttributesDialog;
import vrts.nbu.admin.policymgmt.dialogs.attributes.EditVMWarePanel;
import vrts.nbu.admin.policymgmt.dialogs.attributes.LocalizedConstants;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.BackupPolicyDialogConstants;
import vrts.nbu.admin.policymgmt.util.ClassConfigurationValidatorListener;
import vrts.nbu.admin.policymgmt.util.ErrorDisplayUtil;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.util.PolicySLPValidator;
import vrts.nbu.admin.policymgmt.util.widget.ButtonAdapter;
import vrts.nbu.admin.policymgmt.wizard.WizardCommandProxy;
import vrts.nbu.admin.utils.ErrorMessageListDialog;
import vrts.shared.NBUConstants;
import vrts.shared.admin.BackupPolicyObject;
import vrts.shared.admin.ClassAttributeRule;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;
import vrts.shared.utilities.SwingWorker;

public class BackupPoliciesManager extends BackupPolicyObject implements BackupPolicyDialogConstants,
                NBUConstants, LocalizedString, VolumePoolListProvider, AttributesEditorAgent, UniqueClientListProvider, EventListener,
                NBUHelpConstants,PolicySnapshotMethodProvider, OperationDelegate, WizardCommandProxy {

	static IDataClassificationListProvider dcListProvider = new DataClassificationProvider();
	static IShareGroupListProvider shareGroupListProvider = new ShareGroupListProvider();

    static final Cursor WAIT_CURSOR = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);

    private EditAttributesDialog changeAttributesDialog = null;
	private MultiEditAttributesDialog multiChangeAttributesDialog = null;
	private final BusyAnimation busyAnimtion = new BusyAnimation(true);

	/**
     * 改变指定属性节点
     */
    @Override
    public void changeNode(AttributesNode node, BackupPoliciesView activeView) {

    	if (Debug.doDebug(16)) {
        	debugPrintln(16, "changeNode(AttributesNode)"); //$NON-NLS-1$
        }


        // The field is non-null only while a dialog is being built and shown, so a call arriving
        // in that window does nothing. Clearing it afterwards makes the next call build a fresh
        // dialog rather than reuse this one.
        if (changeAttributesDialog == null) {
        	AttributesDialogLoader changeAttributesDialogLoader = new AttributesDialogLoader(this, activeView, false);
        	// The loader is cued before the storage-unit refresh and read only after it. The
        	// dialog load is therefore requested before the refresh runs.
        	changeAttributesDialogLoader.cue();

        	DefaultPolicyResources policyResources = (DefaultPolicyResources)node.getPolicyResources();
        	String serverName = policyResources.getServerName();

        	 //刷新可用的存储单位列表
        	StorageUnitDataProvider listStorageUnits = refreshStorageUnitList(serverName, activeView);
        	changeAttributesDialog = (EditAttributesDialog)changeAttributesDialogLoader.get();
        	changeAttributesDialogLoader = null;

        	final EditAttributesDialog editAttributeDialog = changeAttributesDialog;

        	//初始化对话框
        	PolicyAttributeHelper.INSTANCE.initializeAttributesEditor(editAttributeDialog, node, listStorageUnits, activeView, dcListProvider, shareGroupListProvider);
            String[] args = new String[] { node.getClassName() };

            editAttributeDialog.setTitle(format(CHANGE_ATTRIBUTES_TITLE, args));
            editAttributeDialog.setServerName(serverName);

            editAttributeDialog.addActionListener(new ButtonAdapter() {

                @Override
                public void buttonClicked(ActionEvent event) {

        			try {
						performChangeAttributesActions(editAttributeDialog, node, event, this, activeView);
					} catch (PortalException exception) {
						ErrorDisplayUtil.showErrorMessage(activeView, exception.getLocalizedMessage());
						exception.printStackTrace();
					}

        			PolicyInfo policyInfo = ((ClassNodeInfoModel)node.getClassNode().getModel()).getInfo();
        			// Whatever the button and outcome, the OK flag is cleared afterwards, so it
        			// stays true only while the click is being handled.
        			BackupPolicyManagerHelper.INSTANCE.setIsOkPressed(policyInfo.getPolicyName(), false);
        		}
            });

            editAttributeDialog.setVisible(true);

            changeAttributesDialog = null;
        }
    }

    //判断是否点击OK按钮，没有点击，就代表取消
    public boolean isOkPressed(String policyName){
    	return BackupPolicyManagerHelper.INSTANCE.isOkPressed(policyName);
    }

    /**
     * 改变多个属性节点。
     */
    @Override
    public void changeNodes(BackupPolicyNode[] nodes, BackupPoliciesView activeView) {

        if (Debug.doDebug(16)) {
        	debugPrintln(16, "changeNodes(AttributesNode[])"); //$NON-NLS-1$
        }

        //显示等待状态
        Cursor saveCursor = setWaitCursor(activeView);
        try {
			PolicyAttrInfo commonInfo = BackupPolicyManagerHelper.INSTANCE.mergeAttributeInfos(nodes);

			AttributesNode commonAttrNode = new AttributesNode(commonInfo);
			commonAttrNode.setMultiEdit(true);

			//手工设上第一个节点的rules
			commonAttrNode.setRules(nodes[0].getAttributes().getRules());
			ClassAttributeRule mergedRule = BackupPolicyManagerHelper.INSTANCE.mergeAttributeRule();

			// A second call while a multi-edit dialog is open skips building one, but the merge
			// above has still run.
			if (multiChangeAttributesDialog == null) {

				AttributesDialogLoader changeAttributesDialogLoader = new AttributesDialogLoader(this, activeView, true);
				changeAttributesDialogLoader.cue();

				String serverName = activeView.getUIArgumentSupplier().getServerName();

				StorageUnitDataProvider listStorageUnits = refreshStorageUnitList(serverName, activeView);
				multiChangeAttributesDialog = (MultiEditAttributesDialog)changeAttributesDialogLoader.get();

				changeAttributesDialogLoader = null;

				//初始化对话框
				final MultiEditAttributesDialog multiEditAttributeDialog = multiChangeAttributesDialog;

				PolicyAttributeHelper.INSTANCE.initializeAttributesEditor(multiEditAttributeDialog, commonAttrNode, listStorageUnits, activeView, dcListProvider, shareGroupListProvider);
				// The title shows the number of selected policies, for example 4 when four are
				// selected.
				multiEditAttributeDialog.setTitle(format(CHANGE_MULTIPLE_POLICY_TITLE, nodes.length));
				multiEditAttributeDialog.setServerName(serverName);
				multiEditAttributeDialog.setRule(mergedRule);
				multiEditAttributeDialog.initializePanel();

				multiEditAttributeDialog.addActionListener(new ButtonAdapter() {

					@Override
					public void buttonClicked(ActionEvent event) {
						//判断用户点击是OK、HELP还是其他按钮
						if(multiEditAttributeDialog.getResult()==0) {
							performOkAction(nodes, activeView, multiEditAttributeDialog);

						} else if(multiEditAttributeDialog.getResult()==2) {
							BackupPoliciesManager.this.showHelp(multiEditAttributeDialog.getHelpID(), multiEditAttributeDialog);
						} else{
							multiEditAttributeDialog.setVisible(false);
						}
					}
				});

				multiEditAttributeDialog.setVisible(true);

				multiChangeAttributesDialog = null;
			}

        	//重设路标
        	setCursor(activeView, saveCursor);

		} catch (PortalException ex) {
			ErrorDisplayUtil.showErrorMessage(activeView, ex.getLocalizedMessage());
			ex.printStackTrace();
		} catch (IllegalArgumentException e) {
			ErrorDisplayUtil.showErrorMessage(activeView, e.getLocalizedMessage());
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			ErrorDisplayUtil.showErrorMessage(activeView, e.getLocalizedMessage());
			e.printStackTrace();
		}
    }

	/**
	 * Here we update the policies selected, if there is any update.
	 *
	 * @param nodes  Selected Policies
	 * @param activeView
	 */
	private void performOkAction(final BackupPolicyNode[] nodes, final BackupPoliciesView activeView,
			final MultiEditAttributesDialog multiEditAttributeDialog) {
		//设置等待路标
		final Cursor saveDialogCursor = multiEditAttributeDialog.getCursor();
		multiEditAttributeDialog.setCursor(WAIT_CURSOR);
		busyAnimtion.showPane(multiEditAttributeDialog);

		//启动Shared SwingWorker逐个更新Policy
		SwingWorker worker = new SwingWorker() {
			public Object construct() {
				try {
					Vector<Object> errors = new Vector<Object>();

					// Every selected policy is saved through the delegate of the first node's
					// server and subject, so all nodes are assumed to share that server.
					DefaultPolicyResources policyResources = (DefaultPolicyResources)nodes[0].getPolicyResources();
					IPolicyDelegate policyDelegate = PortalControl.getServerPortal(policyResources.getSubject(), policyResources.getServerName()).getPolicyDelegate();

					HashMap<String, Object> modifiedAttributes = multiEditAttributeDialog.getModifiedProperties();
					// If no property was changed, nothing is saved and an empty error list is
					// returned.
					if(modifiedAttributes.size() > 0) {
						List<String> propertyList = new ArrayList<String>();
						propertyList.addAll(modifiedAttributes.keySet());

						// Only fields declared directly on PolicyAttrInfo are matched, by exact
						// name against the modified-property keys. A key that names no such field
						// is silently skipped, and inherited fields are never written.
						ArrayList<Field> fields = filterProperties(PolicyAttrInfo.class.getDeclaredFields(), propertyList);
						int nodeCnt = 1;
						for(BackupPolicyNode node: nodes) {
							// The counter is one-based. With 3 nodes the message shows 1 of 3, 2
							// of 3, then 3 of 3.
							showBusyMessage(BackupPoliciesManager.format(MULTIPLE_POLICY_UPDATE_MESSAGE,
							                        new Object[] { nodeCnt, nodes.length }));
							//获取到Policy信息
							PolicyAttrInfo attributes = ((AttributesNodeInfoModel)node.getAttributes().getModel()).getInfo();
							for( Field field : fields) {
								//给指定的对象的字段赋值
								field.set(attributes, modifiedAttributes.get(field.getName()));
								// This runs after the field has been assigned, so it sees the new
								// value on this policy.
								UpdateDependentFields(multiEditAttributeDialog, attributes, field.getName());
							}
							// A save failure on one policy is collected and the loop goes on to
							// the next. An IllegalArgumentException or IllegalAccessException from
							// field.set instead ends the whole loop, and null is returned.
							try {
								//保存Policy
							    BackupPolicyManagerHelper.INSTANCE.savePoliciesToDB(node,policyResources, policyDelegate);
							} catch(PortalException e1) {
								String errMsg = node.getClassName() + ": " + e1.getLocalizedMessage();
								errors.add(new PolicyAttributeUpdateError(2, errMsg));
							}
							nodeCnt++;
						}
					}
		          return errors;
				} catch (IllegalArgumentException e) {
					ErrorDisplayUtil.showErrorMessage(activeView, e.getLocalizedMessage());
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					ErrorDisplayUtil.showErrorMessage(activeView, e.getLocalizedMessage());
					e.printStackTrace();
				}

				return null;
			}

			private void UpdateDependentFields(MultiEditAttributesDialog multiEditAttributeDialog,
					PolicyAttrInfo attributes, String fieldName) {
				// The dialog's storage-unit choice also decides m_isResSS, so each policy's flag
				// is set to match whenever that field is copied. The name is compared ignoring
				// case. The inner test is true exactly when the two values differ.
				if ( 0 == fieldName.compareToIgnoreCase("storageUnits_")) {
					boolean isSLP = multiEditAttributeDialog.isResidenceSS();
					boolean isSLPFlagSet = attributes.m_isResSS;
					//使m_isResSS与对话框中的选择保持一致
					if ( ( true==isSLP && isSLPFlagSet==false ) || (false==isSLP && isSLPFlagSet==true)) {
						attributes.m_isResSS = isSLP;
					}
				}
			}

			public void finished() {
				multiEditAttributeDialog.setCursor(saveDialogCursor);
				busyAnimtion.hidePane();
				// Null means the loop was aborted and empty means every save succeeded; in both
				// cases no error list is shown. The dialog is hidden either way.
				Vector errors = (Vector)getValue();
				if(errors!=null && errors.size()>0) {
					String title = LocalizedConstants.LBc_Change_Policy_Error;
				    String[] columnNameList = {LocalizedConstants.LBc_Policy_Name, LocalizedConstants.LBc_Warning_Error};
				    Class[] columnClassList = {java.lang.String.class, java.lang.String.class};
					new ErrorMessageListDialog(title, columnNameList,columnClassList, (Vector)errors,
												activeView.getFrame()).display();
				}
				multiEditAttributeDialog.setVisible(false);
			}
		};
		worker.start();
	}

	private ArrayList<Field> filterProperties(Field[] fields, List<String> propertyList) {

		ArrayList<Field> filteredList = new ArrayList<Field>();
		// The result follows the declared field order, not the property list order. Repeated names
		// in the list add nothing.
		for( Field field : fields ) {
			if( propertyList.contains(field.getName()) ) {
				filteredList.add(field);
			}
		}

		return filteredList;
	}

	private void performChangeAttributesActions(AbstractAttributesEditorDialog abstractAtttributeDialog, AttributesNode node, ActionEvent event, ActionListener listener, BackupPoliciesView activeView) throws PortalException {

        int result = abstractAtttributeDialog.getResult();

		PolicyInfo policyInfo = ((ClassNodeInfoModel) node.getClassNode().getModel()).getInfo();
		// The flag is recorded before dispatching, so the cancel and OK paths below can read it.
		// The button listener clears it again once this method returns.
		BackupPolicyManagerHelper.INSTANCE.setIsOkPressed(policyInfo.getPolicyName(), (result == 0) ? true : false);

        if (result == 2) {
            showHelp(abstractAtttributeDialog.getHelpID(), abstractAtttributeDialog);
        } else if (result == 1) {
        	performCancelAction(abstractAtttributeDialog, node, listener, activeView);
        } else if (result != 1) {
        	if(result == 0 || BackupPolicyManagerHelper.INSTANCE.isAttributeChanged(policyInfo.getPolicyName())){
        		// The busy text is set before the save starts so the processing message is shown
        		// during it.
        		busyAnimtion.setText(POLICY_ATTRIBUTE_PROCESSING);
        	    performOkAction(abstractAtttributeDialog, node, listener, activeView);
        	}
        }
	}

	/**
	 * 处理点击取消按钮事件,校验属性是否有改变
	 * @param abstractAtttributeDialog
	 * @param node
	 * @param listener
	 * @param activeView
	 * @throws PortalException
	 */
	private void performCancelAction(AbstractAttributesEditorDialog abstractAtttributeDialog, AttributesNode node, ActionListener listener, BackupPoliciesView activeView) throws PortalException{
		//属性是否有改变
		boolean isAttributeChanged = BackupPolicyManagerHelper.INSTANCE.isAttributeChanged(node.getClassName());
		// If the user declines the confirmation, nothing is cleaned and the dialog stays open.
		if(isAttributeChanged){
			boolean isCancel = showCancleConfirmation(abstractAtttributeDialog);
			if(isCancel){
				//清除缓存，属性和Rule
				cleanAndDismiss(abstractAtttributeDialog, node, listener, true);
			}
		} else{
			cleanAndDismiss(abstractAtttributeDialog, node, listener, true);
		}
	}

	/**
	 * 调用公共方法清除缓存并关闭属性面板
	 * @param abstractAtttributeDialog
	 * @param node
	 * @param listener
	 * @param bIsCancel
	 * @throws PortalException
	 */
	private void cleanAndDismiss(AbstractAttributesEditorDialog abstractAtttributeDialog, AttributesNode node, ActionListener listener, boolean bIsCancel) throws PortalException{
		// The second argument is always true here, and bIsCancel is passed through unchanged.
		clean(node, true, bIsCancel);
		dismissDialog(abstractAtttributeDialog, listener);
	}

	/**
	 * 如果从属性面板点击Ok按钮，就开始进行属性的修改。
	 * @param abstractAtttributeDialog 属性面板
	 * @param node 当前节点
	 * @param listener ActionListener
	 * @throws PortalException
	 */
	private void performOkAction(final AbstractAttributesEditorDialog abstractAtttributeDialog,
                 final AttributesNode node, final ActionListener listener, final BackupPoliciesView activeView) throws PortalException {
        final int classType = node.getClassType();
       // A policy whose local generation is behind the server's is not saved at all. Defaults are
       // restored and neither the check below nor validation is run.
       if( ! isPolicyConsistent(abstractAtttributeDialog, node)){
        	setToDefault();
    		return;
    	}

		//EV策略需要先校验
       if(classType == 39){
    	   // A PortalException from this check propagates to the caller, so the input validation
    	   // below never starts.
    	   validateEVPolicy(node, activeView);
       }

		//校验backup configuration是否可用
	   ClassConfigurationValidatorListener validationListener = new PreSaveClassDialogValidationListener(this,
			   abstractAtttributeDialog, node, listener, activeView);
	   abstractAtttributeDialog.validateInput(validationListener);
	}

    private boolean isPolicyConsistent(BackupPoliciesView activeView , BackupPolicyNode nodes) {

    	if(nodes == null || activeView == null){
    		return false;
    	}

    	PolicyInfo policyInfo = ((ClassNodeInfoModel)nodes.getClassNode().getModel()).getInfo();
    	int newGenNumber = policyInfo.getAttributes().getGeneration();
        PolicyInfo []oldPolinfo = null;
        try {
        	// On failure the error is shown and oldPolinfo stays null, so the null check below
        	// returns false.
        	oldPolinfo = BackupPolicyManagerHelper.INSTANCE.getPolicy(policyInfo.getPolicyName(), nodes);
		} catch (PortalException ex) {
			ErrorDisplayUtil.showErrorMessage(activeView, ex.getLocalizedMessage());
			ex.printStackTrace();
		}

    	if( null == oldPolinfo ){
    		return false;
    	}
    	int oldGenNumber = oldPolinfo[0].getAttributes().getGeneration();
        // This rejects a local copy older than the server copy. Example: editing generation 5 when
        // the server holds 6 is refused, while 6 against 6 passes. Only the first returned policy
        // is compared.
        if( newGenNumber < oldGenNumber){
        	String policyName = policyInfo.getPolicyName();
        	String title = format(CHANGE_CLASS_TITLE, policyName);
    		AttentionDialog.showMessageDialog(
                    activeView.getFrame(),
                    SharedUtil.format(INCONSISTENT_POLCIY_ERROR_MSG, policyName),
                    title, 2);
        	return false;
        }
        return true;
    }

    private boolean isPolicyConsistent(CommonDialog backupPolicyEditDialog , BackupPolicyNode nodes) {

    	if(nodes == null || backupPolicyEditDialog == null){
    		return false;
    	}

    	PolicyInfo policyInfo = ((ClassNodeInfoModel)nodes.getClassNode().getModel()).getInfo();
    	int newGenNumber = policyInfo.getAttributes().getGeneration();
        PolicyInfo []oldPolinfo = null;
        try {
        	oldPolinfo = BackupPolicyManagerHelper.INSTANCE.getPolicy(policyInfo.getPolicyName(), nodes);
		} catch (PortalException ex) {
			ErrorDisplayUtil.showErrorMessage(backupPolicyEditDialog, ex.getLocalizedMessage());
			ex.printStackTrace();
			// Unlike the view overload, this one returns at once after reporting the error.
			return false;
		}

    	if( null == oldPolinfo ){
    		return false;
    	}
    	int oldGenNumber = oldPolinfo[0].getAttributes().getGeneration();
        if( newGenNumber < oldGenNumber){
        	String policyName = policyInfo.getPolicyName();
        	String title = format(CHANGE_CLASS_TITLE, policyName);
    		AttentionDialog.showMessageDialog(
    								backupPolicyEditDialog,
                                    SharedUtil.format(INCONSISTENT_POLCIY_ERROR_MSG, policyName),
                                    title, 2);
        	return false;
        }
        return true;
    }
   /**
   *修改备份策略属性后，如果点击了取消按钮，程序会弹出确定取消的对话框。
   */
   private boolean showCancleConfirmation(AbstractAttributesEditorDialog abstractAttributeEditorDialog) {
	   return AttentionDialog.showYesNoDialogEX(abstractAttributeEditorDialog,
			   							WARNING_CORRECTION_POLICY,
			   							abstractAttributeEditorDialog.getTitle(),
					                     0,
                                         0);
   }

   /**
    * 如果策略的策略类型为EV策略，那么在修改之前需要校验策略信息是否合法
    * @param node
    * @param activeView
    * @throws PortalException
    */
   private void validateEVPolicy(AttributesNode node, BackupPoliciesView activeView) throws PortalException{
	   ServerPortal serverPortal = PortalControl.getServerPortal(activeView.getUIArgumentSupplier());

	   //获取当前策略
   	   PolicyInfo evPolicy = getPolicy((DefaultPolicyResources)node.getPolicyResources(), node.getPolicyNameCollatableString().toString());

   	   //校验当前EV策略
   	   serverPortal.getPolicyDelegate().validateEVPolicy(evPolicy);
   }
   private boolean saveAttributesNodeChangesSuccess = false;

   boolean saveAttributesNodeChanges(final AbstractAttributesEditorDialog abstractAttributesEditorDialog,
		   final AttributesNode node, final ActionListener listener, final BackupPoliciesView activeView){
	   // The result is captured before validation starts, so the save listener sees the button
	   // that began this save.
	   final int result = abstractAttributesEditorDialog.getResult();
	   // This is reset first so a success from an earlier call cannot leak into this one. It is
	   // read only after executeAndWait returns, and only OnSuccess sets it.
	   saveAttributesNodeChangesSuccess = false;
		AbstractValidationExecuter executor = new AbstractValidationExecuter() {
			@Override
			protected void OnSuccess(){

				SavePolicyDataListener saveListener = new BackgroundSaveListener(BackupPoliciesManager.this, abstractAttributesEditorDialog, listener, result);

				// Success is recorded only when changeAttributes reports true. A validation
				// failure or a PortalException leaves the flag false.
				if(changeAttributes(node, abstractAttributesEditorDialog, abstractAttributesEditorDialog , saveListener, activeView)){
					 showConfigChangeDialog(abstractAttributesEditorDialog);
					saveAttributesNodeChangesSuccess = true;
				}
			}

			@Override
			protected void OnCompletion(){

			}
		};

		// 添加SLP验证
		PolicySLPValidator slpValidator = new PolicySLPValidator(abstractAttributesEditorDialog, node);
    	executor.addValidator(slpValidator);
	    try
	    {
	    	executor.executeAndWait();
	    }
	    catch (PortalException exception)
	    {
	        exception.printStackTrace();
	        AttentionDialog.showMessageDialog(abstractAttributesEditorDialog,
	                exception.getLocalizedMessage(), ST_Backup_Policy_Management,
	                1);
	    }

	    // A failed save clears the OK flag so isOkPressed reports this edit as cancelled.
	    if(false == saveAttributesNodeChangesSuccess){
			PolicyInfo policyInfo = ((ClassNodeInfoModel) node.getClassNode().getModel()).getInfo();
			BackupPolicyManagerHelper.INSTANCE.setIsOkPressed(policyInfo.getPolicyName(), false);
		}
		return saveAttributesNodeChangesSuccess;
   }
   public void showConfigChangeDialog(AbstractAttributesEditorDialog parent) {
	   //VMware面板需要配置SharePoint主机时给出提示
	   if (parent instanceof EditClassDialog) {
		   EditVMWarePanel editVMPanel = ((EditClassDialog)parent).getVMPanel();
		   if (editVMPanel != null && editVMPanel.isVisible() && editVMPanel.showSharePointConfigDialog())
			   AttentionDialog.showMessageDialog(parent, CONFIGURE_SHAREPOINT_HOST_MESSAGE,
						ST_Backup_Policy_Management, 1);
	   }

	}
}
