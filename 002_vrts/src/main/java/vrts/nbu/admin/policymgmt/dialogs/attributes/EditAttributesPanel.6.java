package vrts.nbu.admin.policymgmt.dialogs.attributes;

import java.awt.Component;
import java.awt.Cursor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import vrts.nbu.NBUHelpConstants;
import vrts.nbu.admin.IDataClassificationSelectionProvider;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.applications.sql.dto.SqlAvailabilityGroupInfo;
import vrts.nbu.admin.icache.applications.sql.dto.SqlInstanceInfo;
import vrts.nbu.admin.icache.applications.sql.dto.SqlInstgrpInfo;
import vrts.nbu.admin.icache.intf.IStorageUnitData;
import vrts.nbu.admin.icache.ism.dto.NASStorageInfo;
import vrts.nbu.admin.icache.misc.dto.BackupSelectionInfo;
import vrts.nbu.admin.icache.misc.dto.ClientInfo;
import vrts.nbu.admin.icache.policy.adapter.IPolicyDelegate;
import vrts.nbu.admin.icache.policy.adapter.PolicyPortalFriend;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.icache.policy.dto.ScheduleInfo;
import vrts.nbu.admin.policymgmt.BackupPolicyManagerHelper;
import vrts.nbu.admin.policymgmt.common.AttributesEditor;
import vrts.nbu.admin.policymgmt.common.ClassVariableEditPanel;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.common.EditClassTabPanel;
import vrts.nbu.admin.policymgmt.common.EditorInputException;
import vrts.nbu.admin.policymgmt.common.SnapshotParameterProvider;
import vrts.nbu.admin.policymgmt.common.VolumePoolComboBox;
import vrts.nbu.admin.policymgmt.common.node.AttributesNode;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyNode;
import vrts.nbu.admin.policymgmt.common.node.ClassNode;
import vrts.nbu.admin.policymgmt.common.node.ClientCollection;
import vrts.nbu.admin.policymgmt.common.node.ClientNode;
import vrts.nbu.admin.policymgmt.common.node.ScheduleCollection;
import vrts.nbu.admin.policymgmt.common.node.ScheduleNode;
import vrts.nbu.admin.policymgmt.common.node.SqlAvailabilityGrpCollection;
import vrts.nbu.admin.policymgmt.common.node.SqlAvailabilityGrpNode;
import vrts.nbu.admin.policymgmt.common.node.SqlInstanceCollection;
import vrts.nbu.admin.policymgmt.common.node.SqlInstanceGroupCollection;
import vrts.nbu.admin.policymgmt.common.node.SqlInstanceGroupNode;
import vrts.nbu.admin.policymgmt.common.node.SqlInstanceNode;
import vrts.nbu.admin.policymgmt.common.node.model.AttributesNodeInfoModel;
import vrts.nbu.admin.policymgmt.common.node.model.ClassNodeInfoModel;
import vrts.nbu.admin.policymgmt.common.node.model.ScheduleNodeInfoModel;
import vrts.nbu.admin.policymgmt.nas.common.node.NASStorageCollection;
import vrts.nbu.admin.policymgmt.nas.common.node.NASStorageNode;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesUtil;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.shared.admin.ClassAttributeRule;
import vrts.shared.admin.FrozenImageConstants;
import vrts.shared.utilities.framework.BackupPoliciesConstants;

/**
 * Panel for a policy's general attributes. validateInput() checks the fields in a fixed order, and
 * loadDefaultValues4ClassChange() rewrites the cached policy when the policy type changes.
 */
public class EditAttributesPanel extends ClassVariableEditPanel implements AttributesEditor,
                                                      LocalizedString,
                                                      BackupPoliciesConstants,
                                                      IPreferredServerProvider,
                                                      EditClassTabPanel,
                                                      NBUHelpConstants,
                                                      SnapshotParameterProvider,
                                                      IDataClassificationSelectionProvider,
                                                      ClassAttributeRule.PolicyAttributes,
                                                      FrozenImageConstants,vrts.nbu.admin.LocalizedConstants,vrts.nbu.LocalizedConstants {

  private AttributesNode attributesNode = null;

   // This variable is used to check whether the class type has been changed or not
  private int selectedClassType = -1;

  private InnerStorageUnitComboBox classStorageUnitComboBox;

  private VolumePoolComboBox classVolumePoolComboBox;

  private CheckpointRestartSelector checkpointRestartSelector;

  private AttributeCheckBoxEditor tirMoveDetectionCheckbox;

  protected AttributeCheckBoxEditor enableAcceleratorCheckbox;

  private KeywordPhraseEditor keywordPhraseField;

  private  AttributeCheckBoxEditor snapshotBackupCheckbox;

  private HyperVMachineTextField m_hyperViewMachineName;

  private AttributeCheckBoxEditor optimizedBkpCheckBox;

  private AttributeCheckBoxEditor retainSnapshotsCheckbox;

  private AlternateClientComboBox alternateClientComboBox;

  private BackupHostPoolComboBox backupHostPoolComboBox;

  private AttributeComboBox dataMoverComboBox;

  private VMProxyServerComboBox vmProxyServerComboBox;

        /**
     * Method to validate input on the General Attributes panel. Return false
     * if the user has not specified valid input.
     *
     * @return boolean is input valid?
     * @exception EditorInputException
     */
    @Override
    public boolean validateInput() throws EditorInputException {
        // instance variable to hold return error string
        String errorMessage = null;
        // show error message for DataMover
        if(getUseDataMover()){
            // A data mover must be chosen when the data mover option is on. A null selection is
            // the only case rejected here.
            Object dataMover = dataMoverComboBox.getSelectedItem();
            if(dataMover == null)
                errorMessage = BLANK_DATA_MOVER_MSG;
        }
        // Only the first failing check is reported. lastErrorComponent names the field that
        // failed, and each later check runs only while errorMessage is still null.
        if (errorMessage != null) {
            lastErrorComponent = dataMoverComboBox;
        }else{
            IStorageUnitData storageData = (IStorageUnitData)
                    classStorageUnitComboBox.getSelectedItem();
            errorMessage = validateStorageUnit(storageData);
          //if storage unit is selected, validate it for fast backup
          if(errorMessage==null){
            // The candidate policy is built from clone(), not from the model's own info. Its type,
            // accelerator flag and storage unit are then set from the values currently in the
            // panel.
            PolicyInfo policyInfo = (PolicyInfo)
                   ((ClassNodeInfoModel)getClassNode().getModel()).getInfo().clone();
            policyInfo.attributes_.setPolicyType(getClassType());
            policyInfo.attributes_.setEnableAccelerator(isEnableAccelerator());
            policyInfo.attributes_.storageUnits_ = new String[]{storageData.getLabel()};
            // Types 4 and 15 skip the server-side accelerator residence check, even when the
            // accelerator is enabled.
            if (isEnableAccelerator() &&
                        selectedClassType != 4 && selectedClassType != 15) {
                // The portal is looked up only when the accelerator check runs. It comes from the
                // view's subject and server name.
                IPolicyDelegate policyDelegate = PortalControl.getServerPortal(getView().getUIArgumentSupplier().getSubject(),
                        getView().getUIArgumentSupplier().getServerName()).getPolicyDelegate();
                try {
                    // A PortalException here means the chosen storage unit was rejected for
                    // accelerator backups. The catch block turns it into a message that lists the
                    // supported storage types.
                    policyDelegate.validateFastBackupResidence(policyInfo,false);
                } catch (PortalException e) {
                  HashMap<String, ArrayList<String>> supportedStorageTypes = null;
                  String fetchSTUTypesErrMsg = "";
                  // If fetching the supported types also fails, supportedStorageTypes stays null.
                  // That error text is then passed on for the message instead.
                  try {
                    supportedStorageTypes = policyDelegate.fetchValidSTSTypeForAccBackup();
                  } catch (PortalException exp) {
                    fetchSTUTypesErrMsg = exp.getLocalizedMessage();
                  }
      
                  errorMessage = BackupPoliciesUtil.
                          composeFastBackupInvalidSTUMessage(
                                  true,
                                  supportedStorageTypes,
                                  e,
                                  fetchSTUTypesErrMsg);
                }
            }
          }//if errMsg==null
            if(errorMessage != null){
                lastErrorComponent = classStorageUnitComboBox;
            }else{
                // The volume pool is checked against the chosen storage unit, so the storage unit
                // must already be valid.
                errorMessage = validateVolumePool(getVolumePool(), storageData);                
                                                  
              if(errorMessage != null){
                  lastErrorComponent = classVolumePoolComboBox;
              } else {
                // A NumberFormatException from any call in this block stops all the checks after
                // it. Its message becomes the error.
                try {
                  // getMaxJobsPerClass and getPriority throw if their values are not numeric.
                  getMaxJobsPerClass();
                  getPriority();

                  errorMessage = validateAlternateClient();
                  if(errorMessage != null){
                      // Focus goes to the combo box's editor component, not to the combo box
                      // itself.
                      lastErrorComponent = alternateClientComboBox.getEditor().getEditorComponent();
                  }
                  else{
                    // The checkpoint restart settings are checked only after the alternate client
                    // passes.
                    errorMessage = checkpointRestartSelector.validateInput();
                    if (errorMessage != null) {
                      lastErrorComponent = checkpointRestartSelector.getFocusComponent();
                    }
                  }

                  if(errorMessage == null){
                    errorMessage = validateBackupHostPool();
                    if(errorMessage != null){
                      lastErrorComponent = backupHostPoolComboBox.getEditor()
                              .getEditorComponent();
                    }
                  }
                  if(errorMessage == null){
                    errorMessage = validateVMProxyServer();
                    if(errorMessage != null){
                      lastErrorComponent = vmProxyServerComboBox;
                    }
                  }
                  if(errorMessage == null){
                    errorMessage = validateKeywordPhrase();
                    if(errorMessage != null){
                      lastErrorComponent = keywordPhraseField;
                    }
                  }
                  if (errorMessage == null) {
                      // Check snapshot method
                      errorMessage = validateSnapshotMethod();
                      if(errorMessage != null){
                        lastErrorComponent = snapshotBackupCheckbox;
                      }
                    }
                    // validate Hyper-V machine name
                    if (errorMessage == null) {
                      errorMessage = validateHyperVName();
                      if (errorMessage != null) {
                          lastErrorComponent = m_hyperViewMachineName;
                      }
                    }
                  // Check DAG Image Selected
                  if (errorMessage == null) {
                      errorMessage = validateDAGFrozenImage();
                      if(errorMessage != null){
                          lastErrorComponent = snapshotBackupCheckbox;
                      }
                  }

                  // Check DAG retain SnapshotsSelected
                  if (errorMessage == null) {
                      errorMessage = validateRetainSnapShotsDAG();
                      if(errorMessage != null){
                          lastErrorComponent = retainSnapshotsCheckbox ;
                      }
                  }

                  //Check TIR selection
                  if (errorMessage == null) {
                      errorMessage = validateTIRSelection();
                      if(errorMessage != null){
                          lastErrorComponent = tirMoveDetectionCheckbox;
                      }
                  }

                  //Check Accelerator selection
                  if (errorMessage == null) {
                    errorMessage = validateEnableAcceleratorSelection();
                    if(errorMessage != null){
                      lastErrorComponent = enableAcceleratorCheckbox;
                    }
                  }

                  //Check Accelerator selection again, reporting on the optimized backup checkbox
                  if (errorMessage == null) {
                    errorMessage = validateEnableAcceleratorSelection();
                    if(errorMessage != null){
                      lastErrorComponent = optimizedBkpCheckBox;
                    }
                  }
                  if (errorMessage == null) {
                      errorMessage = validateBackupSelectionsForVMWare();
                      if(errorMessage != null){
                          lastErrorComponent = snapshotBackupCheckbox;
                      }
                    }
                    // Types 40 and 4 get the extra checks below. These checks do not set
                    // lastErrorComponent.
                    if (errorMessage == null &&
                                selectedClassType == 40) {
                    errorMessage = validateSnapShotMethodsForVMPanel();
                    }

                  if (errorMessage == null &&
                          selectedClassType == 40) {
                      errorMessage = validateBackupExcludeSettings();
                  }

                  if (errorMessage == null &&
                          selectedClassType == 4) {
                      errorMessage = validateBackupSelectionForOIP();
                  }

                } catch (NumberFormatException exception) {
                    errorMessage = exception.getMessage();
                }
              }
            }
        }

        // throw EditorInputException if there was an error
        if (errorMessage != null) {
            // Invalid input is reported by throwing, so this method never returns false.
            throw new EditorInputException(errorMessage);
        }
        // return true for the case where we have valid input
        return true;
    }
  
  // method to load default values in case of class change
  private void loadDefaultValues4ClassChange(){
    // Set cursor to wait cursor.
    java.awt.Component parent = getParent();
    // The old cursor is kept so it can be put back once the class change has been applied.
    java.awt.Cursor oldCursor = parent.getCursor();
    parent.setCursor(java.awt.Cursor.getPredefinedCursor(
              java.awt.Cursor.WAIT_CURSOR));
    ClassNode currentClassNode = getClassNode();
    DefaultPolicyResources policyResources = (DefaultPolicyResources)currentClassNode.getPolicyResources();
    PolicyInfo policy = ((ClassNodeInfoModel)currentClassNode.getModel()).getInfo();
    ServerPortal serverPortal = PortalControl.
            getServerPortal(policyResources.getSubject(), policyResources.getServerName());
    IPolicyDelegate policyDelegate = serverPortal.getPolicyDelegate();
    PolicyPortalFriend portalFriend = policyDelegate.getPolicyPortalFriend();
    // Nothing happens unless the selected type differs from the node's type.
    if(attributesNode.getClassType() != selectedClassType){
      // For types 4 and 15, the node takes the new type and default backup nodes are added.
      // Clients, schedules and selections are left as they are.
      if( (selectedClassType == 4) || 
          (selectedClassType == 15) ) {
        attributesNode.setClassType(selectedClassType);
        attributesNode.setClientListType(getClientListType());
        attributesNode.setBackupSelectionListType(getFileListType());
        addDefaultBackupNodes(getFileListType());
      }
      else{
        // This branch does not set the node's class type, so getClassType() still returns the type
        // being changed from. The checks below, and the one in removeSqlIPClients, rely on that.
        if(attributesNode.getClassType() == 44 
            && selectedClassType == 47){
          // Changing from 44 to 47 renames the "Application_Type" key of the backup selections to
          // "Hypervisor_Type". Changing from 47 to 44 reverses it.
          BackupSelectionInfo[] backupSelections = policy.getBackupSelections();
          policy.setBackupSelections(replaceBackupSelectionEntryKey(
                  backupSelections,
                  "Application_Type",
                  "Hypervisor_Type"));      
        }
        else if(attributesNode.getClassType() == 47 
            && selectedClassType == 44){
          BackupSelectionInfo[] backupSelections = policy.getBackupSelections();
          policy.setBackupSelections(replaceBackupSelectionEntryKey(
                  backupSelections,
                  "Hypervisor_Type",
                  "Application_Type"));
          // Mark all clients as Nutanix virtual machines
          ClientInfo[] client = policy.getClients();
          for(int i = 0; i < client.length; i++) {
            client[i].hardware_ = "Nutanix";
            client[i].os_ = "Virtual_Machine";
          }
          policy.setClients(client);
         }
         else if(attributesNode.getClassType() == 49 //changing FROM NAS
                 || selectedClassType == 49)          //changing TO to NAS        
         {  
           // Clients, NAS arrays and the schedules of types 2 and 3 are dropped when changing into
           // type 49 and also when changing out of it.
           removeUnsupportedClientsForNAS(policy, portalFriend, currentClassNode);
           removeUnsupportedSchedulesForNAS(policy, portalFriend, currentClassNode);
         }
        attributesNode.setClientListType(getClientListType());
        attributesNode.setBackupSelectionListType(getFileListType());
        // The node keeps a single volume pool: the one currently selected in the combo box.
        attributesNode.setVolumePools(new
                String[]{(String)classVolumePoolComboBox.getSelectedItem()});
        // Auto-discovery is always switched off when changing to any type other than 4 and 15.
        if (attributesNode.isAutoDiscoveryEnabled()) {
           attributesNode.setAutoDiscoveryEnabled(false);
        }
        // removeBackupSelection() decides whether every backup selection is dropped.
        if(removeBackupSelection()){
          removeAllBackupSelections(
                  policy,
                  policy.getBackupSelections(),
                  serverPortal);
        }
        // This removes SQL instances, instance groups and availability groups only when the type
        // being left is 15.
        removeSqlIPClients(policy, portalFriend, currentClassNode);
      }
      // The changed attributes reach the cache only through this call, for both branches.
      portalFriend.changePolicyAttributesToCache(
              policy,
              ((AttributesNodeInfoModel)attributesNode.getModel()).getInfo());  
    }
    //reset cursor
    parent.setCursor(oldCursor);
  }
  
  /**
   * Queues every client and every NAS array of the policy for deletion, then removes them from the
   * cache. An absent collection is skipped, and an empty one yields an empty array.
   */
  private void removeUnsupportedClientsForNAS(PolicyInfo policy, 
          PolicyPortalFriend portalFriend, ClassNode currentClassNode)
  {
            ClientCollection clientCollection = currentClassNode.getClients();
            if( clientCollection != null ) {
              BackupPolicyNode[] nodes = clientCollection.getChildren();
              ClientInfo[] clientInfos = new ClientInfo[nodes.length];
              for(int i=0; i<nodes.length; i++) {
                clientInfos[i] = new ClientInfo();
                // Only the client name is copied. That is the only field the delete list and the
                // cache removal receive for each client.
                clientInfos[i].setClientName(((ClientNode)nodes[i]).getClientName());
                // Each client goes onto the delete list one at a time. The whole set is then
                // removed from the cache in one call.
                BackupPolicyManagerHelper.INSTANCE.addClientToDeleteList( 
                        policy.getPolicyName(), clientInfos[i]);
              }
              List<ClientInfo> clientInfoList = new ArrayList<ClientInfo>();
              Collections.addAll(clientInfoList, clientInfos);  
              portalFriend.removeClientFromCache(policy, clientInfoList.toArray(new ClientInfo[clientInfoList.size()]));
            }
            
            NASStorageCollection nasCollection = currentClassNode.getNASArrays();
            if( nasCollection != null ) {
              BackupPolicyNode[] nodes = nasCollection.getChildren();
              NASStorageInfo[] nasInfos = new NASStorageInfo[nodes.length];
              for(int i=0; i<nodes.length; i++) {
                nasInfos[i] = new NASStorageInfo();
                nasInfos[i].setNasArrayName(((NASStorageNode)nodes[i]).getArrayName());
                nasInfos[i].setNasArrayHeadName(((NASStorageNode)nodes[i]).getArrayHeadName());
              }
              List<NASStorageInfo> nasInfoList = new ArrayList<NASStorageInfo>();
              Collections.addAll(nasInfoList, nasInfos); 
              // NAS arrays are identified by array name plus array head name. They are queued as
              // one list before being removed from the cache.
              BackupPolicyManagerHelper.INSTANCE.addNASArrayToDeleteList( 
                      policy.getPolicyName(), nasInfoList);
              portalFriend.removeNASArrayFromCache(policy, nasInfoList.toArray(new NASStorageInfo[nasInfoList.size()]));
            }
  } 
  
  /**
   * Removes schedules of types 2 and 3 from the policy. Each one is queued for deletion and
   * removed from the cache separately, and other schedule types are kept.
   */
  private void removeUnsupportedSchedulesForNAS(PolicyInfo policy, 
          PolicyPortalFriend portalFriend, ClassNode currentClassNode)
  {
            ScheduleCollection schedCollection = currentClassNode.getSchedules();
            if( schedCollection != null ) {
              ScheduleNode[] nodes = ScheduleNode.castToScheduleNodeArray(schedCollection.getChildren());
              for(int i=0; i<nodes.length; i++) {
                ScheduleInfo sched = ((ScheduleNodeInfoModel)(nodes[i].getModel())).getInfo();
                if(sched.getScheduleType() == 3 
                    || sched.getScheduleType() == 2)
                {
                  DefaultPolicyResources policyResources = (DefaultPolicyResources)currentClassNode.getPolicyResources();
                  BackupPolicyManagerHelper.INSTANCE.addScheduleToDeleteList(policyResources, policy, sched);
                  portalFriend.removeScheduleFromCache(
                          policy,
                          new ScheduleInfo[]{sched});
                }  
              }
            }    
  }  
  
  // replace the key of "key=value" backup selections
  private static BackupSelectionInfo[] replaceBackupSelectionEntryKey(
          BackupSelectionInfo[] backupSelections,
          String keyCheck,
          String keyReplace)
  {
    // Renames the key of "key=value" selections, matching it case-insensitively and splitting at
    // the first '='. For example, "application_type=a=b" with keyCheck "Application_Type" and
    // keyReplace "Hypervisor_Type" becomes "Hypervisor_Type=a=b".
    if (backupSelections != null) {
      for (int i = 0; i < backupSelections.length; i++) {
        String selectionString = backupSelections[i].getSelectionName();
        int splitPosition = selectionString.indexOf('=');
        // Selections without '=' are left unchanged.
        if (splitPosition > -1) {
          String backupSelectionKey = selectionString.substring(0,
                  splitPosition);
          if (  backupSelectionKey != null && 
                backupSelectionKey.equalsIgnoreCase(keyCheck))
          {
            String newSelectionString = keyReplace + "=" +
                    selectionString.substring(splitPosition + 1);
            // The array is changed in place. The same array, or null when given null, is returned.
            backupSelections[i].setSelectionName(newSelectionString);
          }
        }
      }
    }
    return backupSelections;
  }
  
  private void removeSqlIPClients(PolicyInfo policy, PolicyPortalFriend portalFriend, ClassNode currentClassNode        
          ){
    // Runs only when the node's type is still 15 and all three arguments are non-null.
    if( attributesNode.getClassType() == 15 &&
            policy != null && portalFriend != null && currentClassNode != null )
    {
      // Instance, instance group and availability group entries are each rebuilt from their nodes.
      // They are queued for deletion by policy name and then removed from the cache.
      SqlInstanceCollection instCollection = currentClassNode.getSqlInstances();
      if(instCollection != null ) {
        BackupPolicyNode[] nodes = instCollection.getChildren();
        SqlInstanceInfo[] instInfos = new SqlInstanceInfo[nodes.length];
        for(int i=0; i<nodes.length; i++) {                
          instInfos[i] = new SqlInstanceInfo();
          // An instance is identified by name, host and database.
          instInfos[i].setName(((SqlInstanceNode)nodes[i]).getInstanceName());
          instInfos[i].setClient(((SqlInstanceNode)nodes[i]).getHost());
          instInfos[i].setDatabase(((SqlInstanceNode)nodes[i]).getDatabase());
        }
        List<SqlInstanceInfo> sqlInstanceInfos =  new ArrayList<SqlInstanceInfo>();
        Collections.addAll(sqlInstanceInfos, instInfos);                
        BackupPolicyManagerHelper.INSTANCE.addSqlInstanceToDeleteList(policy.getPolicyName(), sqlInstanceInfos);
        portalFriend.removeInstanceFromCache(policy, sqlInstanceInfos.toArray( new SqlInstanceInfo[sqlInstanceInfos.size()]) );
      }

      SqlInstanceGroupCollection instgrpCollection = currentClassNode.getSqlInstanceGroups();
      if( instgrpCollection != null ) {
        BackupPolicyNode[] nodes = instgrpCollection.getChildren();
        SqlInstgrpInfo[] instgrpInfos = new SqlInstgrpInfo[nodes.length];
        for(int i=0; i<nodes.length; i++) {                
          instgrpInfos[i] = new SqlInstgrpInfo();
          instgrpInfos[i].setGroupName(((SqlInstanceGroupNode)nodes[i]).getGroupName());
        }
        List<SqlInstgrpInfo> sqlInstanceGroupsInfos =  new ArrayList<SqlInstgrpInfo>();
        Collections.addAll(sqlInstanceGroupsInfos, instgrpInfos); 
        BackupPolicyManagerHelper.INSTANCE.addSqlInstanceGroupToDeleteList(policy.getPolicyName(), sqlInstanceGroupsInfos);
        portalFriend.removeInstanceGroupsFromCache(policy, sqlInstanceGroupsInfos.toArray( new SqlInstgrpInfo[sqlInstanceGroupsInfos.size()]) );
      }
      
      SqlAvailabilityGrpCollection agCollection  = currentClassNode.getSqlAvailabilityGrps();
      if( agCollection != null ) {
        BackupPolicyNode[] nodes = agCollection.getChildren();
        SqlAvailabilityGroupInfo[] agInfos = new SqlAvailabilityGroupInfo[nodes.length];
        for(int i=0; i<nodes.length; i++) {                
          agInfos[i] = new SqlAvailabilityGroupInfo();
          // An availability group is identified by name, cluster and database.
          agInfos[i].setName(((SqlAvailabilityGrpNode)nodes[i]).getAvailabilityGrpName());
          agInfos[i].setCluster(((SqlAvailabilityGrpNode)nodes[i]).getClusterName());
          agInfos[i].setDatabase(((SqlAvailabilityGrpNode)nodes[i]).getDatabase());
        }
        List<SqlAvailabilityGroupInfo> sqlagInfos =  new ArrayList<SqlAvailabilityGroupInfo>();
        Collections.addAll(sqlagInfos, agInfos); 
        BackupPolicyManagerHelper.INSTANCE.addSqlAvailabilityGrpToDeleteList(policy.getPolicyName(), sqlagInfos);
        portalFriend.removeAvailabilityGrpFromCache(policy, sqlagInfos.toArray(new SqlAvailabilityGroupInfo[sqlagInfos.size()]) );
      }
    }    
  }
    
}
