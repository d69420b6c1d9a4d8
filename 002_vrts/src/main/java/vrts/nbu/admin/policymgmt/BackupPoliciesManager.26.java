package vrts.nbu.admin.policymgmt;
import java.awt.event.ActionEvent;
import java.util.EventListener;
import vrts.common.utilities.AttentionDialog;
import vrts.nbu.NBUHelpConstants;
import vrts.nbu.admin.StorageUnitDataProvider;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ism.dto.NASStorageInfo;
import vrts.nbu.admin.icache.policy.adapter.IPolicyDelegate;
import vrts.nbu.admin.icache.policy.adapter.PolicyDelegate;
import vrts.nbu.admin.icache.policy.dto.PolicyAttrInfo;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.icache.policy.dto.ScheduleInfo;
import vrts.nbu.admin.icache.policy.dto.ScheduleWindowInfo;
import vrts.nbu.admin.icache.slp.dto.ImpactReportInfo;
import vrts.nbu.admin.policymgmt.command.AddScheduleCommand;
import vrts.nbu.admin.policymgmt.common.AttributesEditorAgent;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.common.IDataClassificationListProvider;
import vrts.nbu.admin.policymgmt.common.IShareGroupListProvider;
import vrts.nbu.admin.policymgmt.common.PolicySnapshotMethodProvider;
import vrts.nbu.admin.policymgmt.common.UniqueClientListProvider;
import vrts.nbu.admin.policymgmt.common.VolumePoolListProvider;
import vrts.nbu.admin.policymgmt.common.node.AttributesNode;
import vrts.nbu.admin.policymgmt.common.node.FileCollection;
import vrts.nbu.admin.policymgmt.common.node.FileNode;
import vrts.nbu.admin.policymgmt.common.node.OperationDelegate;
import vrts.nbu.admin.policymgmt.common.node.ScheduleCollection;
import vrts.nbu.admin.policymgmt.common.node.ScheduleNode;
import vrts.nbu.admin.policymgmt.common.node.model.ClassNodeInfoModel;
import vrts.nbu.admin.policymgmt.dialogs.EditAttributesDialog;
import vrts.nbu.admin.policymgmt.dialogs.EditClassDialog;
import vrts.nbu.admin.policymgmt.dialogs.ImpactReportDialog;
import vrts.nbu.admin.policymgmt.dialogs.attributes.LocalizedConstants;
import vrts.nbu.admin.policymgmt.nas.common.node.NASStorageCollection;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesMessageLogger;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesUtil;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.BackupPolicyDialogConstants;
import vrts.nbu.admin.policymgmt.util.ErrorDisplayUtil;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.util.widget.ButtonAdapter;
import vrts.nbu.admin.policymgmt.wizard.WizardCommandProxy;
import vrts.shared.NBUConstants;
import vrts.shared.admin.BackupPolicyObject;

/**
 * Drives policy edits and pastes in the policy tree. Each paste checks policy consistency and asks
 * the user to confirm before touching auto-managed policies. It then applies the change through
 * the server's policy delegate and keeps the attributes node generation in step with the server.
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

  //instances of commands
  private AddScheduleCommand               addSchedule;

  /**
   * Static, so every instance hands the same providers to the attributes editor.
   */
  static IDataClassificationListProvider dcListProvider   = new DataClassificationProvider();

  static IShareGroupListProvider shareGroupListProvider = new ShareGroupListProvider();


  private EditAttributesDialog   changeAttributesDialog;

  private static BackupPoliciesManager sharedInstance;


  /**
   * Edit state for the policy currently in the dialog. policyValidationSucceeded acts only when
   * all five are non-null.
   */
  private AttributesNode currentPolicyAttributeNode = null;
  private EditClassDialog currentEditClassDialog_ = null;
  private ActionEvent currentEvent_ = null;
  private ButtonAdapter buttonActionListener_ = null;
  private BackupPoliciesView activeView_ = null;

  /*
   * Do any post-validation processing here. After this call returns BP validate is complete.
   */
  public void policyValidationSucceeded(boolean state){

    // Post-processing runs only when validation passed and all five pieces of edit state are set.
    // Otherwise the method goes straight to setToDefault.
    if (state && currentPolicyAttributeNode != null && currentEditClassDialog_ != null && currentEvent_ != null
        && buttonActionListener_ != null && activeView_ != null) {
      try {

        //process schedule tab within modal dialog to enable validate editing
        //schedule attributes.
        currentEditClassDialog_.processTabSelectionEvent(1);

        //schedule processing if any
        showBusyMessage(POLICY_SCHEDULE_PROCESSING);
        BackupPolicyManagerHelper.INSTANCE.scheduleProcessing(currentPolicyAttributeNode);

        //client processing if any
        showBusyMessage(POLICY_CLIENT_PROCESSING);
        BackupPolicyManagerHelper.INSTANCE.clientProcessing(currentPolicyAttributeNode);

        //backup selection processing if any
        showBusyMessage(POLICY_BACKUP_SELECTION_PROCESSING);
        BackupPolicyManagerHelper.INSTANCE.backupSelectionProcessing(currentPolicyAttributeNode);

        //file exclude processing if any
        if (currentPolicyAttributeNode.getClassType() == 49) {
          showBusyMessage(POLICY_EXCLUDE_SELECTION_PROCESSING);
          BackupPolicyManagerHelper.INSTANCE.excludeSelectionProcessing(currentPolicyAttributeNode);
        }

        showBusyMessage(POLICY_NAS_DATA_PROTECTION_PROCESSING);
        BackupPolicyManagerHelper.INSTANCE.nasStorageProcessing(currentPolicyAttributeNode);

        // If advanced class is supported, a special post-processing needs to be done by the dialog 
        // so we call this function upon successful validation of a policy.
        doPostValidation(currentEditClassDialog_,buttonActionListener_,currentEditClassDialog_.getResult());

        showBusyMessage(POLICY_CATALOG_DISASTER_RECOVERY_PROCESSING);
        BackupPolicyManagerHelper.INSTANCE.catalogDisasterRecoveryProcessing(currentPolicyAttributeNode);

        showBusyMessage(POLICY_ORACLE_PROCESSING);
        BackupPolicyManagerHelper.INSTANCE.oracleInstanceProcessing(currentPolicyAttributeNode);

        showBusyMessage(POLICY_SQL_PROCESSING);
        BackupPolicyManagerHelper.INSTANCE.sqlInstanceProcessing(currentPolicyAttributeNode);

        clean(currentPolicyAttributeNode, false, false);

      } catch (PortalException ex) {

        //
        // refresh the generation from the server, or bump it if that fails
        //
        DefaultPolicyResources policyResources = (DefaultPolicyResources) currentPolicyAttributeNode.getPolicyResources();

        IPolicyDelegate policyDelegate = PortalControl.getServerPortal(policyResources.getSubject(),
            policyResources.getServerName()).getPolicyDelegate();
        try {
          PolicyInfo[] policyInfoArray = policyDelegate.fetchPolicy(currentPolicyAttributeNode.getClassName(), false);
          // Only the first entry returned for this policy name is used.
          PolicyInfo policyInfo = policyInfoArray[0];
          currentPolicyAttributeNode.setGeneration(policyInfo.getAttributes().getGeneration());
        } catch (PortalException e) {
          currentPolicyAttributeNode.setGeneration(currentPolicyAttributeNode.getGeneration() + 1);
        }
        ErrorDisplayUtil.showErrorMessage(activeView_, ex.getLocalizedMessage());
        ex.printStackTrace();
      }
    }
    // This runs on every path: after successful processing, after an error, and when validation
    // failed or state was missing.
    setToDefault();
  }

  /**
   * Paste an Attributes node inside this parent Attributes node.
   * @param parentNode - the parent that this attribute is being pasted into.
   * @param node - the attribute node getting pasted.
   * @return a boolean indicating if paste operation was successful or not.
   */
  @Override
  public boolean processPasteAttributesNode(AttributesNode parentNode,
                                            AttributesNode node,
                                            BackupPoliciesView activeView) {

    boolean success = false;
    activeView.showBusy(true);
    PolicyInfo policyInfo = ((ClassNodeInfoModel) parentNode.getClassNode().getModel()).getInfo();

    int oldClassType = parentNode.getClassType();
    int newClassType = node.getClassType();

    // A negative type is only logged here. The paste then continues to the type comparison, which
    // rejects it unless the parent is negative as well.
    if (newClassType < 0) {
      errorPrintln("changeAttributes(): invalid class type returned for node "
                   + parentNode
                   + ", resetting class type to " + newClassType);
    }

    //if the classes don't match don't change them let the paste operation fail.
    if (oldClassType != newClassType) {
      activeView.showBusy(false);
      AttentionDialog.showMessageDialog(activeView.getFrame(),
                                        POLICY_PASTE_ERROR,
                                        DIALOG_TITLE,
                                        2);
      return false;
    }

    if (!isPolicyConsistent(activeView, parentNode)) {
      activeView.showBusy(false);
      return false;
    }

    String[] args = {parentNode.getClassName()};
    String confirmTitle = format(CHANGE_CLASS_TITLE, args);
    // Nothing is changed unless the user confirms. If the user declines, success stays false and
    // only the busy state is cleared.
    if (confirmModifyAutoManaged(activeView, confirmTitle, parentNode)) {

      DefaultPolicyResources policyResources = (DefaultPolicyResources) parentNode.getPolicyResources();

      // The dialog loader is cued before the storage unit list is fetched, and its dialog is taken
      // after that fetch.
      AttributesDialogLoader changeAttributesDialogLoader = new AttributesDialogLoader(this, activeView, false);
      changeAttributesDialogLoader.cue();

      //fetch the storage unit list
      String serverName = policyResources.getServerName();
      StorageUnitDataProvider listStorageUnits = refreshStorageUnitList(serverName, activeView);

      //retrieve the dialog
      changeAttributesDialog = (EditAttributesDialog) changeAttributesDialogLoader.get();
      changeAttributesDialogLoader = null;

      // The pasted attributes take the target policy's generation before they replace its
      // attributes. This way the update is sent with the target's generation, not the source's.
      node.getInfo().setGeneration(parentNode.getGeneration());
      // policyInfo belongs to the target node's model. Its whole attribute set is replaced by the
      // pasted one before the consistency check.
      policyInfo.setAttributes(node.getInfo());

      //initialize dialog with loaded data.
      PolicyAttributeHelper.INSTANCE.initializeAttributesEditor(changeAttributesDialog,
                                parentNode,
                                listStorageUnits,
                                activeView,
                                BackupPoliciesManager.dcListProvider,
                                shareGroupListProvider);
      PolicyDelegate policyDelegate = (PolicyDelegate) PortalControl.getServerPortal(policyResources.getSubject(),
          policyResources.getServerName()).getPolicyDelegate();


      ImpactReportInfo[] impactReportInfos = null;
      try {
        impactReportInfos = policyDelegate.checkConsistencyWithOnePolicy(policyInfo, null, null);
      } catch (PortalException e) {
        activeView.getMessageLogger().logMessage(
                                                 0,
                                                 format(CHANGE_CLASS_ATTRIBUTES_SERVER_EXCEPTION_MSG,
                                                        new String[] {parentNode.getClassName(), e.getLocalizedMessage()}));
      }

      if (BackupPoliciesUtil.isImpactValid(impactReportInfos)) {
          success = true;
      } else {
          success = false;
      }

      // A non-empty impact report is shown instead of applying the change. In that case success
      // keeps the isImpactValid result and the node type is left unchanged.
      if (impactReportInfos != null && impactReportInfos.length > 0) {

        String title =
          LocalizedConstants.LB_Impact_Report_Title;
        String textMsg =
          LocalizedConstants.LB_Impact_Report_Note;
        ImpactReportDialog impactDialog = new ImpactReportDialog(
                                                                activeView.getFrame(),
                                                                title,
                                                                textMsg,
                                                                impactReportInfos);
        impactDialog.show();
      } else {

        try {
          policyDelegate.updatePolicyAttributes(policyInfo, policyResources.getServerName(), false);
          PolicyAttrInfo policyAttrInfo = policyInfo.getAttributes();
          // The node's class type changes only after the server accepted the update. Node
          // properties and the cache are then brought in line with it.
          parentNode.setClassType(newClassType);

          //necessary to update properties so that the client node
          //displays the correct properties.
          updateNodeProperties(parentNode,
                               changeAttributesDialog,
                               newClassType,
                               policyAttrInfo);
          //necessary to update properties so that the exchange cluster
          //node displays the correct properties.
          updateExchangeNodeProperties(parentNode,
                                       null,
                                       activeView,
                                       oldClassType,
                                       newClassType);
          //necessary to upedate advance class properties so that additional nodes can be created and displayed properly.
          updateAdvanceClassNodeProperties(parentNode,
                                           changeAttributesDialog,
                                           null,
                                           activeView,
                                           oldClassType,
                                           newClassType);
          //update cache.
          getPolicyFriend(policyResources).changePolicyAttributesToCache(policyInfo, policyAttrInfo);
          success = true;
        } catch (PortalException e1) {
          activeView.getMessageLogger().logMessage(
                                                   0,
                                                   format(CHANGE_CLASS_ATTRIBUTES_SERVER_EXCEPTION_MSG,
                                                          new String[] {parentNode.getClassName(), e1.getLocalizedMessage()}));
          // The update failed, so the local generation is bumped by one rather than fetched again.
          parentNode.setGeneration(parentNode.getGeneration() + 1);
          success = false;
        }

      }
      // The node is refreshed after either branch, whether the change was applied or only
      // reported.
      refreshNode(parentNode, activeView);
    }
    activeView.showBusy(false);
    return success;
  }

  /**
   * Paste a schedule nodes inside this parent schedule node.
   * @param parentNode - the parent that these schedule are being pasted into.
   * @param nodes- the schedule node objects getting pasted.
   * @return - an array with each entry indicating if paste operation was successful for each of the schedule nodes supplied
   *          as argument, or null if nothing was pasted.
   */
  @Override
  public boolean[] processPasteScheduleNodes(ScheduleCollection parentNode,
                                             ScheduleNode[] nodes,
                                             BackupPoliciesView activeView) {
    // null is returned when the policy is inconsistent or the user declines. Otherwise one result
    // per node is returned.
    boolean[] retVal = null;
    activeView.showBusy(true);
    DefaultPolicyResources policyResources = (DefaultPolicyResources) parentNode.getPolicyResources();

    AttributesNode attributesNode = parentNode.getClassNode().getAttributes();

    if (!isPolicyConsistent(activeView, parentNode)) {
      activeView.showBusy(false);
      return retVal;
    }

    String[] args = {parentNode.getClassName()};
    String title = format(CHANGE_CLASS_TITLE, args);
    // Schedules are added only after confirmation, and the node is refreshed only in that case.
    if (confirmModifyAutoManaged(activeView, title, attributesNode)) {

      retVal = execAddSchedules(policyResources,
                                parentNode.getClassName(),
                                nodes,
                                activeView,
                                activeView.getMessageLogger(),
                                attributesNode);
      refreshNode(parentNode, activeView);
    }
    activeView.showBusy(false);
    return retVal;
  }

  /**
   * Paste a file nodes inside this parent file node.
   * @param parentNode - the parent that these files are being pasted into.
   * @param nodes- the file node objects getting pasted.
   * @return - false if the policy is not consistent, true otherwise.
   */
  @Override
  public boolean processPasteFileNodes(FileCollection parentNode,
                                       FileNode[] nodes,
                                       BackupPoliciesView activeView) {

    activeView.showBusy(true);
    if (!isPolicyConsistent(activeView, parentNode)) {
      activeView.showBusy(false);
      return false;
    }

    AttributesNode attributesNode = parentNode.getClassNode().getAttributes();
    String[] args = {parentNode.getClassName()};
    String title = format(CHANGE_CLASS_TITLE, args);
    if (confirmModifyAutoManaged(activeView, title, attributesNode)) {

      boolean success = addFiles(parentNode,
                                 nodes,
                                 null,
                                 null,
                                 activeView);
      if (!success) {
        // When adding files fails, the generation is bumped by one so later edits do not reuse the
        // old value.
        attributesNode.setGeneration(attributesNode.getGeneration() + 1);
      }
    }

    activeView.showBusy(false);
    // This is true whenever the policy was consistent, even if the user declined or adding files
    // failed.
    return true;
  }

  /**
   * Executes commands to add new schedules.
   *
   * @param policyResource PolicyResouces
   * @param className String
   * @param nodes ScheduleNode[]
   * @param activeView BackupPoliciesView
   * @param messageLogger BackupPoliciesMessageLogger
   * @param attributesNode AttributesNode
   * @return boolean[]
   */
  private boolean[] execAddSchedules(DefaultPolicyResources policyResource,
                                     String className,
                                     ScheduleNode[] nodes,
                                     BackupPoliciesView activeView,
                                     BackupPoliciesMessageLogger messageLogger,
                                     AttributesNode attributesNode) {

    // There is one result per pasted node, indexed like nodes. Every path through the loop assigns
    // its entry.
    boolean success[] = new boolean[nodes.length];
    ScheduleCollection schedules = attributesNode.getClassNode().getSchedules();
    PolicyInfo policyInfo = ((ClassNodeInfoModel) attributesNode.getClassNode().getModel()).getInfo();

    for (int i = 0; i < nodes.length; i++) {

      // The delegate is looked up again for each node from the same subject and server.
      PolicyDelegate policyDelegate = (PolicyDelegate) PortalControl.getServerPortal(policyResource.getSubject(),
          policyResource.getServerName()).getPolicyDelegate();
      ImpactReportInfo[] impactReportInfos = null;
      try {
        impactReportInfos = policyDelegate.checkConsistencyWithOnePolicy(policyInfo, null, nodes[i].getScheduleInfo());
      } catch (PortalException e) {
        String[] args = new String[4];
        args[0] = SCHEDULE_LOWERCASE_STRING;
        args[1] = nodes[i].toString();
        args[2] = String.valueOf(e.getStatusCode());
        args[3] = e.getLocalizedMessage();
        messageLogger.logMessage(0,
                                 format(PASTE_ERROR, args));
      }
      // A failed consistency check leaves impactReportInfos null. isImpactValid decides what null
      // means for this entry.
      if (BackupPoliciesUtil.isImpactValid(impactReportInfos)) {
          success[i] = true;
      } else {
          success[i] = false;
      }

      // When the report has entries, it is shown and this schedule is not sent to the server.
      // success[i] then keeps the value isImpactValid gave it.
      if (impactReportInfos != null && impactReportInfos.length > 0) {
        //show up impact report in any case.
        String title =
          LocalizedConstants.LB_Impact_Report_Title;
        String textMsg =
          LocalizedConstants.LB_Impact_Report_Note;
        ImpactReportDialog impactDialog = new ImpactReportDialog(
                                                                activeView.getFrame(),
                                                                title,
                                                                textMsg,
                                                                impactReportInfos);
        impactDialog.show();
      } else {
        ((AddScheduleCommand) addSchedule).serverName = policyResource.getServerName();
        addSchedule.className = className;
        addSchedule.setInternal(true); //Be silent

        addSchedule.setGeneration(attributesNode.getGeneration());

        addSchedule.setScheduleInfo(nodes[i].getScheduleInfo());

        //convert the include/exclude dates from milliseconds to seconds.
        long[] excludeDatesMilliSecs = addSchedule.getScheduleInfo().getExcludeDates();

        if (excludeDatesMilliSecs != null) {
          for (int index = 0; index < excludeDatesMilliSecs.length; index++) {
            // Each entry is divided by 1000 in place to turn milliseconds into seconds. Integer
            // division drops the remainder, so 1700000000999 ms becomes 1700000000.
            excludeDatesMilliSecs[index] /= 1000;
          }
        }
        addSchedule.getScheduleInfo().setExcludeDates(excludeDatesMilliSecs);
        long[] includeDatesMilliSecs = addSchedule.getScheduleInfo().getIncludeDates();
        if (includeDatesMilliSecs != null) {
          for (int index = 0; index < includeDatesMilliSecs.length; index++) {
            includeDatesMilliSecs[index] /= 1000;
          }
        }
        addSchedule.getScheduleInfo().setIncludeDates(includeDatesMilliSecs);

        if (!schedules.findChildrenWithName(nodes[i].getScheduleName()).hasMoreElements()) {
          //no schedule with this name in the policy yet, so add it.
          execCommand(addSchedule, activeView);

          // A nonzero return code marks this schedule failed and logs it. The generation is still
          // bumped below, whatever the outcome.
          if (addSchedule.returnCode != 0) {
            success[i] = false;
            String[] args = new String[4];
            args[0] = SCHEDULE_LOWERCASE_STRING;
            args[1] = nodes[i].toString();
            args[2] = String.valueOf(addSchedule.returnCode);
            args[3] = addSchedule.commandErrorMessage;
            messageLogger.logMessage(0,
                                     format(PASTE_ERROR, args));
          } else {
            success[i] = true;
          }
          // done directly w/the command
          // so better up it
          attributesNode.setGeneration(attributesNode.getGeneration() + 1);
        } else {
          //a schedule with this name already exists, so overwrite it.
          try {
            sharedInstance().getPolicyPortal(
                                             policyResource).updateScheduleForInternalPolicy(
                                                                                             policyInfo,
                                                                                             nodes[i].getScheduleInfo());
            success[i] = true;
          } catch (PortalException e) {
            success[i] = false;
            String[] args = new String[4];
            args[0] = SCHEDULE_LOWERCASE_STRING;
            args[1] = nodes[i].toString();
            args[2] = String.valueOf(e.getStatusCode());
            args[3] = e.getLocalizedMessage();
            messageLogger.logMessage(0,
                                     format(PASTE_ERROR, args));
          } finally {
            // In both outcomes the node's generation is taken from policyInfo rather than
            // incremented, so the next command carries the value the portal left in the policy
            // attributes.
            attributesNode.setGeneration(policyInfo.getAttributes().getGeneration());
          }
        }

        // Start windows are sent in a separate server call, only after the schedule itself was
        // added or overwritten. If that call fails, this entry turns back to false.
        if (success[i]) {
          ScheduleInfo.StartWindow startWindows[] = nodes[i].getScheduleInfo().getStartWindows();
          if (startWindows != null) {
            // These are parallel arrays. startTimes[j] and durations[j] come from the same window,
            // and both have the window count as their length.
            long startTimes[] = new long[startWindows.length];
            long durations[] = new long[startWindows.length];
            for (int j = 0; j < startWindows.length; j++) {
              startTimes[j] = startWindows[j].getStartTime();
              durations[j] = startWindows[j].getDuration();
            }

            ScheduleWindowInfo scheduleWindowInfo = new ScheduleWindowInfo(
                                                                           policyResource.getServerName(),
                                                                           policyInfo.getPolicyName(),
                                                                           nodes[i].getScheduleInfo().getScheduleName(),
                                                                           startTimes,
                                                                           durations,
                                                                           false);
            try {
              sharedInstance().getPolicyPortal(
                                               policyResource).changeScheduleWindow(
                                                                                            policyInfo,
                                                                                            scheduleWindowInfo);
              success[i] = true;
            } catch (PortalException e) {
              success[i] = false;
              String[] args = new String[4];
              args[0] = SCHEDULE_LOWERCASE_STRING;
              args[1] = nodes[i].toString();
              args[2] = String.valueOf(e.getStatusCode());
              args[3] = e.getLocalizedMessage();
              messageLogger.logMessage(0,
                                       format(PASTE_ERROR, args));
            } finally {
              attributesNode.setGeneration(policyInfo.getAttributes().getGeneration());
            }
          }
        }
      }
    }
    return success;
  }

  /**
   * Paste NAS array nodes inside this parent NAS storage node.
   * @param parentNode - the parent that these NAS array are being pasted into.
   * @param nodesInfo - the NAS array node objects getting pasted.
   * @return - an array with each entry indicating if paste operation was successful for each of the NAS arrays supplied
   *          as argument, or null if the policy is not consistent.
   */
  @Override
  public boolean[] processPasteNASArrayNodes(NASStorageCollection parentNode,
                                             NASStorageInfo[] nodesInfo,
                                             BackupPoliciesView activeView) {
    // The result array is allocated before the consistency check. An inconsistent policy still
    // returns null, and a declined replacement leaves its entry false.
    boolean success[] = new boolean[nodesInfo.length];
    activeView.showBusy(true);
    DefaultPolicyResources policyResources = (DefaultPolicyResources) parentNode.getPolicyResources();
    PolicyInfo policyInfo = ((ClassNodeInfoModel) parentNode.getClassNode().getModel()).getInfo();
    if (!isPolicyConsistent(activeView, parentNode)) {
      activeView.showBusy(false);
      return null;
    }
    // One delegate serves every array in this paste.
    IPolicyDelegate policyDelegate = PortalControl.getServerPortal(policyResources.getSubject(),
        policyResources.getServerName()).getPolicyDelegate();

    for (int i = 0; i < nodesInfo.length; i++) {
      //check to see if node with the same name already exists.
      if (parentNode.findChildrenWithName(nodesInfo[i].getNasArrayName()).hasMoreElements()) {
        // Declining the replacement skips this array without changing it or logging anything.
        if (!AttentionDialog.showYesNoDialogEX(
                                               activeView.getParentWindow(),
                                               format(
                                                      PASTE_OPTIONS_DIALOG_REPLACE_MESSAGE,
                                                      new String[] {nodesInfo[i].getNasArrayName(), ARRAY_LOWERCASE_STRING}),
                                               format(
                                                      PASTE_OPTIONS_DIALOG_TITLE,
                                                      nodesInfo[i].getNasArrayName()),
                                               1,
                                               0)) {
          continue;
        }
        try {
          // The existing array is deleted before the new one is created. If the delete fails,
          // creation is skipped for this entry.
          policyDelegate.deleteNASArrays(policyInfo, new NASStorageInfo[] {nodesInfo[i]});
          // The cache is updated only after the matching server call succeeded.
          policyDelegate.getPolicyPortalFriend().removeNASArrayFromCache(policyInfo,
                                                                         new NASStorageInfo[] {nodesInfo[i]});
        } catch (PortalException e) {
          String[] args = new String[4];
          args[0] = ARRAY_LOWERCASE_STRING;
          args[1] = nodesInfo[i].getNasArrayName();
          args[2] = String.valueOf(e.getStatusCode());
          args[3] = e.getLocalizedMessage();
          activeView.getMessageLogger().logMessage(0,
                                                   format(PASTE_ERROR, args));
          success[i] = false;
          continue;
        }
      }

      try {
        // This runs for new names and for replaced ones after a successful delete.
        policyDelegate.createNASArray(policyInfo, new NASStorageInfo[] {nodesInfo[i]});
        policyDelegate.getPolicyPortalFriend().addNASArrayToCache(policyInfo,
                                                                  new NASStorageInfo[] {nodesInfo[i]});
        success[i] = true;
      } catch (PortalException e) {
        String[] args = new String[4];
        args[0] = ARRAY_LOWERCASE_STRING;
        args[1] = nodesInfo[i].getNasArrayName();
        args[2] = String.valueOf(e.getStatusCode());
        args[3] = e.getLocalizedMessage();
        activeView.getMessageLogger().logMessage(0,
                                                 format(PASTE_ERROR, args));
        success[i] = false;
      }
    }

    activeView.showBusy(false);
    return success;
  }

}
