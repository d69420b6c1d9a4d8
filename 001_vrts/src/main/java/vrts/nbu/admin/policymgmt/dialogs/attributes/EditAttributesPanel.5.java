package vrts.nbu.admin.policymgmt.dialogs.attributes;

import java.awt.Component;
import java.awt.Cursor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;
import vrts.common.swing.JVLabel;
import vrts.common.utilities.LightComboBox;
import vrts.nbu.NBUHelpConstants;
import vrts.nbu.admin.IDataClassificationSelectionProvider;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.applications.sql.dto.SqlAvailabilityGroupInfo;
import vrts.nbu.admin.icache.applications.sql.dto.SqlInstanceInfo;
import vrts.nbu.admin.icache.applications.sql.dto.SqlInstgrpInfo;
import vrts.nbu.admin.icache.intf.IStorageUnitData;
import vrts.nbu.admin.icache.policy.adapter.IPolicyDelegate;
import vrts.nbu.admin.icache.policy.adapter.PolicyPortalFriend;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.policymgmt.BackupPolicyManagerHelper;
import vrts.nbu.admin.policymgmt.common.AttributesEditor;
import vrts.nbu.admin.policymgmt.common.ClassVariableEditPanel;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.common.EditClassTabPanel;
import vrts.nbu.admin.policymgmt.common.EditorInputException;
import vrts.nbu.admin.policymgmt.common.ShareGroupComboBox;
import vrts.nbu.admin.policymgmt.common.SnapshotParameterProvider;
import vrts.nbu.admin.policymgmt.common.VMWareHyperVPropertiesPanel;
import vrts.nbu.admin.policymgmt.common.VolumePoolComboBox;
import vrts.nbu.admin.policymgmt.common.node.AttributesNode;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyNode;
import vrts.nbu.admin.policymgmt.common.node.ClassNode;
import vrts.nbu.admin.policymgmt.common.node.SqlAvailabilityGrpCollection;
import vrts.nbu.admin.policymgmt.common.node.SqlAvailabilityGrpNode;
import vrts.nbu.admin.policymgmt.common.node.SqlInstanceCollection;
import vrts.nbu.admin.policymgmt.common.node.SqlInstanceGroupCollection;
import vrts.nbu.admin.policymgmt.common.node.SqlInstanceGroupNode;
import vrts.nbu.admin.policymgmt.common.node.SqlInstanceNode;
import vrts.nbu.admin.policymgmt.common.node.model.AttributesNodeInfoModel;
import vrts.nbu.admin.policymgmt.common.node.model.ClassNodeInfoModel;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesUtil;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.shared.admin.ClassAttributeRule;
import vrts.shared.admin.FrozenImageConstants;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.framework.BackupPoliciesConstants;

/**
 * Attributes tab of the policy editor. It keeps the attributes node alongside the parent class
 * node held by the superclass. It sets the enabled state of dependent controls and validates the
 * tab's input before it is applied.
 */
public class EditAttributesPanel extends ClassVariableEditPanel implements AttributesEditor, LocalizedString, BackupPoliciesConstants, IPreferredServerProvider, EditClassTabPanel, NBUHelpConstants, SnapshotParameterProvider, IDataClassificationSelectionProvider, ClassAttributeRule.PolicyAttributes, FrozenImageConstants, vrts.nbu.admin.LocalizedConstants, vrts.nbu.LocalizedConstants {

    private AttributesNode attributesNode = null;
    private int selectedClassType = -1;
    /**
     * This is the restore value for the volume pool combo. It stays null until
     * setEnabledVolumePool disables the combo, and a restore before that passes the null on.
     */
    private String saveVolumePool = null;
    private boolean classNodeChangeInProgress = false;
    private Vector dataMoverTypeList = null;

    private InnerStorageUnitComboBox classStorageUnitComboBox;

    private JVLabel classVolumePoolLabel;
    private VolumePoolComboBox classVolumePoolComboBox;

    private CheckpointRestartSelector checkpointRestartSelector;

    private LightComboBox cmbOffHostBackupOptions;

    private AttributeCheckBoxEditor tirMoveDetectionCheckbox;

    protected AttributeCheckBoxEditor enableAcceleratorCheckbox;

    private AttributeCheckBoxEditor concurrentDSCheckbox;
    private KeywordPhraseEditor keywordPhraseField;
    private JVLabel m_ShareGroupLabel;
    private ShareGroupComboBox m_ShareGroupCombo;

    private AttributeCheckBoxEditor snapshotBackupCheckbox;
    private HyperVMachineTextField m_hyperViewMachineName;
    private AttributeCheckBoxEditor optimizedBkpCheckBox;
    private AttributeCheckBoxEditor retainSnapshotsCheckbox;
    private AttributeCheckBoxEditor offhostBackupCheckbox;
    private AlternateClientComboBox alternateClientComboBox;
    private AttributeComboBox dataMoverComboBox;
    private VMProxyServerComboBox vmProxyServerComboBox;

    /**
     * This is the restore value for the share group combo. If setEnabledShareGroup enables the
     * combo without having disabled it first, "*ANY*" is selected.
     */
    private String saveSharegroup = "*ANY*";

    /**
     * Respond to changes in checkbox or combobox.  We just propagate
     * the state change to our change listeners - except when we are triggered
     * from a programmatic change.
     */
    private void processAttributeChanged() {
        if (!classNodeChangeInProgress) {
            fireStateChanged();
        }
    }

    /**
     * Determine whether volume/share group is editable.
     */
    private boolean isVolumeShareGroupEditable() {
        String storageUnit = getStorageUnit();
        return !isResidenceSS() && !storageUnitIsDisk(storageUnit);
    } // isVolumeShareGroupEditable

    /**
     * Set the enabled state of the volume pool combo.
     */
    @Override
    protected void setEnabledVolumePool() {
        setEnabledVolumePool(isVolumeShareGroupEditable());
    }

    /**
     * Set the enabled state of the 'concurrent dataStreams'.
     */
    protected void setEnabledConcurrentDataStreams() {

        boolean enable = rule.isMultipleDataStreamsEditable(this);

        concurrentDSCheckbox.setEnabled(enable);

        String storageUnit = getStorageUnit();
        // When the rule already disables the box, or no storage unit is chosen, nothing more is
        // checked. Property 24 can only switch the box off, never on against the rule.
        if (!enable || storageUnit == null) return;

        IStorageUnitData stuData = getStorageUnit(storageUnit);

        // Only storage units with a positive data type ID are consulted. All others keep the
        // result from the rule.
        if (stuData != null && stuData.getSUDataTypeID() > 0) {
            // Property 24 of the storage unit decides whether concurrent data streams are disabled
            Boolean supported = (Boolean) stuData.getPropertyValue (24);
            // The property value must be a non-null Boolean. True leaves the checkbox disabled.
            concurrentDSCheckbox.setEnabled(!supported.booleanValue());

            // reset if now disabled
            if (!concurrentDSCheckbox.isEnabled()) {
                // Clearing the box keeps it from staying selected while the user can no longer
                // change it.
                concurrentDSCheckbox.setSelected(false);
            }
        }

    } // setEnabledConcurrentDataStreams

    @Override
    protected void setEnabledShareGroup()
    {
        // The non-short-circuit & always calls isVolumeShareGroupEditable. A null rule disables
        // the share group.
        boolean enabled = isVolumeShareGroupEditable() & (rule != null && rule.classShareGroupEditable);

        if (Debug.doDebug(DEBUG_LEVEL)) {
            debugPrintln(DEBUG_LEVEL, "setEnabledShareGroups(): " + enabled);
        }
        // First set the enabled state of the label.
        if (m_ShareGroupLabel.isEnabled() != enabled)
        {
            if (Debug.doDebug(DEBUG_LEVEL)) {
                debugPrintln(DEBUG_LEVEL, "setEnabledShareGroups(): set label = " + enabled);
            }
            m_ShareGroupLabel.setEnabled(enabled);
        }

        // Then set the enabled state of the combo.
        if (m_ShareGroupCombo.isEnabled() != enabled) {
            if (Debug.doDebug(DEBUG_LEVEL)) {
                debugPrintln(DEBUG_LEVEL, "setEnabledShareGroups(): set combo box = " + enabled);
            }
            if (!enabled) {
                // Save the value, so it can be restored.
                if (Debug.doDebug(DEBUG_LEVEL)) {
                    debugPrintln(DEBUG_LEVEL, "setEnabledShareGroups(): set selected item blank");
                }
                saveSharegroup = (String) m_ShareGroupCombo.getSelectedItem();
            } else {
                m_ShareGroupCombo.setSelectedItem(saveSharegroup);
            }
            m_ShareGroupCombo.setEnabled(enabled);
        }

        // This runs on every call, not only when the enabled state changes, so a disabled combo
        // always shows ANY_STRING. The user's value is saved above before this overwrites it.
        // Moving the save after this line would store ANY_STRING instead.
        if (!m_ShareGroupCombo.isEnabled())
            m_ShareGroupCombo.setSelectedItem(ANY_STRING);
    } // setEnabledShareGroup

    /**
     * Set the enabled state of the volume pool combo.
     */
    void setEnabledVolumePool(boolean enabled) {
        // A null rule, or a rule that does not allow editing, forces the combo off whatever the
        // caller passed in.
        enabled &= (rule != null && rule.classVolPoolEditable);
        if (Debug.doDebug(DEBUG_LEVEL)) {
            debugPrintln(DEBUG_LEVEL, "setEnabledVolumePool(): " + enabled);
        }
        // First set the enabled state of the label.
        if (classVolumePoolLabel.isEnabled() != enabled) {
            if (Debug.doDebug(DEBUG_LEVEL)) {
                debugPrintln(DEBUG_LEVEL, "setEnabledVolumePool(): set label = " + enabled);
            }
            classVolumePoolLabel.setEnabled(enabled);
        }

        // Then set the enabled state of the combo.
        if (classVolumePoolComboBox.isEnabled() != enabled) {
            if (Debug.doDebug(DEBUG_LEVEL)) {
                debugPrintln(DEBUG_LEVEL, "setEnabledVolumePool(): set combo box = " + enabled);
            }
            if (!enabled) {
                // Save the value, so it can be restored.
                if (Debug.doDebug(DEBUG_LEVEL)) {
                    debugPrintln(DEBUG_LEVEL, "setEnabledVolumePool(): set selected item blank");
                }
                saveVolumePool = (String) classVolumePoolComboBox.getSelectedItem();
            } else {
                classVolumePoolComboBox.setSelectedItem(saveVolumePool);
            }
            classVolumePoolComboBox.setEnabled(enabled);
        }

        if (!classVolumePoolComboBox.isEnabled()) {
            // The rule is the same as for the share group: a disabled combo always shows
            // "CyviRa". The user's pool was saved above before it is replaced here.
            classVolumePoolComboBox.setSelectedItem("CyviRa");
        }
    }

    /**
     * Set the class node.  This method is overridden to set the
     * attributes node as well.
     */
    @Override
    public void setClassVariables(AttributesNode node) {
        // A null node clears the attributes node here and passes a null class node to the
        // superclass.
        attributesNode = node;
        ClassNode parentClassNode = null;
        if (node != null)
            parentClassNode = node.getClassNode();
        super.setClassVariables(parentClassNode);
    }

    /**
     * Get the attributes node.
     */
    @Override
    public AttributesNode getAttributesNode() { return attributesNode; }

    /**
     * Determine whether the apply button should be enabled.
     */
    @Override
    public boolean isApplyButtonAllowed() { return true; }

    /**
     * Our tab is being shown.  Store the current editor values in the attributes node.
     */
    @Override
    public void showTab() {
        if (attributesNode != null) {

            // For type 4 these controls are reloaded from the attributes node every time the tab
            // is shown.
            if (attributesNode.getClassType() == 4)
            {
                setEnableAccelerator (attributesNode);
                setBlockLevelIncr(attributesNode);
                setSnapshotBackup(attributesNode);
                setRetainSnapshots(attributesNode);
                setOffhostBackup(attributesNode);
                initializeReplicationDirectorOption(attributesNode);
                setCompression(attributesNode);
                setEncryption (attributesNode);
                setFollowNFS(attributesNode);
            }
            // For type 41 with the faster Hyper-V feature on, the off-host backup controls are
            // disabled each time the tab is shown.
            if (attributesNode.getClassType() == 41 &&
                    VMWareHyperVPropertiesPanel.isFasterHyperVBackupFeatureON())
            {
                offhostBackupCheckbox.setEnabled(false);
                cmbOffHostBackupOptions.setEnabled(false);
                alternateClientComboBox.setEnabled(false);
            }
        }
    }

    /**
     * Our tab is being hidden.  Clean up any temporaries.
     */
    @Override
    public void cleanupTab() {
        // The list is dropped when the tab is hidden, so code that reads it must accept null
        // afterwards.
        dataMoverTypeList = null;
    }

    /**
     * Return the help ID
     */
    @Override
    public String getHelpID() {
        return "BPMAttributesHelp";
    }

    /**
     * Validate the input for the attributes.
     * It queries each component for the appropriate field.
     *
     * @throws EditorInputException    if any field is invalid.
     */
    @Override
    public boolean validateInput() throws EditorInputException {
        // Validate the input
        String errorMessage = null;
        // Each check below runs only when every check before it passed. The first failure records
        // the control to focus in lastErrorComponent, and its message is thrown as an
        // EditorInputException at the end. The data mover is checked only when data movers are in
        // use, and a null selection is its only failure.
        if (getUseDataMover()) {
            // Validate data mover
            Object dataMover = dataMoverComboBox.getSelectedItem();

            if (dataMover == null) {
                errorMessage = BLANK_DATA_MOVER_MSG;
            }
        }

        if (errorMessage != null) {
            lastErrorComponent = dataMoverComboBox;
        } else {

            // validate SU and values
            IStorageUnitData selected = (IStorageUnitData)classStorageUnitComboBox.getSelectedItem();
            errorMessage = validateStorageUnit (selected);
            if (errorMessage == null) {
                // Validation works on a clone of the class node's policy info. The pending type,
                // accelerator flag and single storage unit are written into the clone rather than
                // into the node's info.
                PolicyInfo policyInfo = (PolicyInfo) ((ClassNodeInfoModel)getClassNode().getModel()).getInfo().clone();
                policyInfo.attributes_.setPolicyType(getClassType());
                policyInfo.attributes_.setEnableAccelerator(isEnableAccelerator());
                // selected is dereferenced only after validateStorageUnit has returned null for
                // it.
                policyInfo.attributes_.storageUnits_ = new String []{selected.getLabel()};
                // The server-side accelerator residence check is made only when the accelerator is
                // on and the type is neither 4 nor 15.
                if(isEnableAccelerator() && (selectedClassType != 4) && (selectedClassType != 15)){

                    ServerPortal serverPortal = PortalControl.getServerPortal(getView().getUIArgumentSupplier().getSubject(),
                            getView().getUIArgumentSupplier().getServerName());
                    IPolicyDelegate policyDelegate = serverPortal.getPolicyDelegate();
                    try
                    {
                        policyDelegate.validateFastBackupResidence(policyInfo, false);
                    }
                    catch (PortalException e) {
                        // If fetching the supported storage types also fails, the map stays null.
                        // That failure's message is passed, together with the first exception, to
                        // the composed error.
                        String fetchSTUTypesErrMsg = "";
                        HashMap<String, ArrayList<String>> supportedStorageTypes = null;
                        try{
                            supportedStorageTypes = policyDelegate.fetchValidSTSTypeForAccBackup();
                        }
                        catch(PortalException exp){
                            fetchSTUTypesErrMsg = exp.getLocalizedMessage();
                        }
                        errorMessage = BackupPoliciesUtil.composeFastBackupInvalidSTUMessage(true, supportedStorageTypes, e, fetchSTUTypesErrMsg);
                    }
                }
            }

            if (errorMessage != null) {

                lastErrorComponent = classStorageUnitComboBox;
            } else {
                // now make sure volume pool is right
                errorMessage = validateVolumePool (getVolumePool(), selected);

                if (errorMessage != null) {
                    lastErrorComponent = classVolumePoolComboBox;
                } else {
                    try {

                        // These throw NumberFormatException on invalid input
                        getMaxJobsPerClass();
                        getPriority();

                        // now make sure the alternate client and checkpoint restart are correct
                        errorMessage = validateAlternateClient();
                        if (errorMessage != null) {
                            // Focus goes to the editable combo's editor component rather than to
                            // the combo itself.
                            lastErrorComponent = alternateClientComboBox.getEditor().getEditorComponent();
                        } else {
                            errorMessage = checkpointRestartSelector.validateInput();
                            if (errorMessage != null) {
                                lastErrorComponent = checkpointRestartSelector.getFocusComponent();
                            }
                        }

                        // now make sure VM proxy name is correct
                        if (errorMessage == null) {
                            errorMessage = validateVMProxyServer();
                            if (errorMessage != null) {
                                lastErrorComponent = vmProxyServerComboBox;
                            }
                        }

                        // now make sure keyword phrase is OK
                        if (errorMessage == null) {
                            errorMessage = validateKeywordPhrase();
                            if (errorMessage != null) {
                                lastErrorComponent = keywordPhraseField;
                            }
                        }
                        // Now make sure there are no snapshot error.
                        if (errorMessage == null) {
                            errorMessage = validateSnapshotMethod();
                            if (errorMessage != null) {
                                lastErrorComponent = snapshotBackupCheckbox;
                            }
                        }
                        // Now make sure there is no Hyper V Validation error.
                        if (errorMessage == null) {
                            errorMessage = validateHyperVName();
                            if (errorMessage != null) {
                                lastErrorComponent = m_hyperViewMachineName;
                            }
                        }
                        if (errorMessage == null) {
                            errorMessage = validateDAGFrozenImage();
                            if (errorMessage != null) {
                                lastErrorComponent = snapshotBackupCheckbox;
                            }
                        }
                        if (errorMessage == null) {
                            errorMessage = validateRetainSnapShotsDAG();
                            if (errorMessage != null) {
                                lastErrorComponent = retainSnapshotsCheckbox;
                            }
                        }
                        // Now make sure there is no TIR error.
                        if (errorMessage == null) {
                            errorMessage = validateTIRSelection();
                            if (errorMessage != null) {
                                lastErrorComponent = tirMoveDetectionCheckbox;
                            }
                        }
                        if (errorMessage == null) {
                            errorMessage = validateEnableAcceleratorSelection();
                            if (errorMessage != null) {
                                lastErrorComponent = enableAcceleratorCheckbox;
                            }
                        }
                        if (errorMessage == null) {
                            errorMessage = validateEnableAcceleratorSelection();
                            if (errorMessage != null) {
                                lastErrorComponent = optimizedBkpCheckBox;
                            }
                        }
                        // Now make sure the backup selections are valid for VMWare
                        if (errorMessage == null) {
                            errorMessage = validateBackupSelectionsForVMWare();
                            if (errorMessage != null) {
                                lastErrorComponent = snapshotBackupCheckbox;
                            }
                        }
                        // Snapshot methods and exclude settings are only checked for class type 40
                        if (errorMessage == null && selectedClassType == 40) {
                            errorMessage = validateSnapShotMethodsForVMPanel();
                        }
                        if (errorMessage == null && selectedClassType == 40) {
                            errorMessage = validateBackupExcludeSettings();
                        }
                        // Now make sure the backup selections are valid for OIP
                        if (errorMessage == null && selectedClassType == 4) {
                            errorMessage = validateBackupSelectionForOIP();
                        }
                    } catch (NumberFormatException ex) {
                        errorMessage = ex.getMessage();
                    }
                }
            }
        }
        if (errorMessage != null) {
            throw new EditorInputException(errorMessage);
        }
        return true;
    }

    /**
     * Applies a class type change to the attributes node and to the policy cache. It needs a
     * non-null parent component and a non-null attributes node. The wait cursor is shown while it
     * runs.
     */
    private void loadDefaultValues4ClassChange()
    {
        // Set wait cursor.
        Component parent = getParent();
        Cursor oldCursor = parent.getCursor();
        parent.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        ClassNode currentClassNode = getClassNode();
        DefaultPolicyResources policyResources = (DefaultPolicyResources) currentClassNode.getPolicyResources();
        PolicyInfo policy = ((ClassNodeInfoModel) currentClassNode.getModel()).getInfo();
        ServerPortal serverPortal = PortalControl.getServerPortal(policyResources.getSubject(), policyResources.getServerName());
        IPolicyDelegate policyDelegate = serverPortal.getPolicyDelegate();
        PolicyPortalFriend portalFriend = policyDelegate.getPolicyPortalFriend();

        // Only make updates if the selected class type really changed.
        if (attributesNode.getClassType() != selectedClassType) {
            if (selectedClassType != 4 && selectedClassType != 15)
            {
                attributesNode.setClientListType(getClientListType());
                attributesNode.setBackupSelectionListType( getFileListType());
                // The node gets a single volume pool: the one currently selected in the combo.
                attributesNode.setVolumePools( new String[] { (String)classVolumePoolComboBox.getSelectedItem() } );
                // Turn off automatic discovery of the backup selection list.
                if (attributesNode.isAutoDiscoveryEnabled()) attributesNode.setAutoDiscoveryEnabled(false);
                if (removeBackupSelection()) {
                    removeAllBackupSelections(policy, policy.getBackupSelections(), serverPortal);
                }
                // This must run while the node still holds its old class type. removeSqlIPClients
                // acts only when the node reports type 15, and this branch never calls
                // setClassType, so the old type is still in place here.
                removeSqlIPClients(policy, portalFriend, currentClassNode);
            }
            else
            {
                // For types 4 and 15 the node takes the new type and receives default backup
                // selection nodes for the new list type.
                attributesNode.setClassType(selectedClassType);
                attributesNode.setClientListType(getClientListType());
                attributesNode.setBackupSelectionListType( getFileListType());
                addDefaultBackupNodes( getFileListType());
            }
            // Both branches end by writing the node's attributes info to the cache for this
            // policy.
            portalFriend.changePolicyAttributesToCache(policy, ((AttributesNodeInfoModel) attributesNode.getModel()).getInfo());
        }
        // Set cursor back.
        parent.setCursor(oldCursor);
    }

    /**
     * Queues every SQL instance, instance group and availability group of the class node for
     * deletion under the policy name, then removes them from the cache. It does nothing unless the
     * node's type is 15 and all arguments are non-null. A null collection is skipped. An empty one
     * still makes both calls, with empty lists.
     */
    private void removeSqlIPClients(final PolicyInfo policy,
                                    final PolicyPortalFriend portalFriend,
                                    final ClassNode currentClassNode) {
        // When the current class type is 15, remove its SQL instances, instance groups
        // and availability groups from the cache and queue them for deletion.
        if (attributesNode.getClassType() == 15 &&
                policy != null &&
                portalFriend != null &&
                currentClassNode != null) {
            List<SqlInstanceInfo> sqlInstanceInfos;

            SqlInstanceCollection instCollection = currentClassNode.getSqlInstances();
            if (instCollection != null) {
                BackupPolicyNode[] nodes = instCollection.getChildren();
                // Each child must be a SqlInstanceNode. Only name, host and database are copied
                // into the new info.
                SqlInstanceInfo[] instInfos = new SqlInstanceInfo[nodes.length];
                for (int i = 0; i < nodes.length; i++) {
                    instInfos[i] = new SqlInstanceInfo();
                    instInfos[i].setName(((SqlInstanceNode) nodes[i]).getInstanceName());
                    instInfos[i].setClient(((SqlInstanceNode) nodes[i]).getHost());
                    instInfos[i].setDatabase(((SqlInstanceNode) nodes[i]).getDatabase());
                }

                sqlInstanceInfos = new ArrayList<SqlInstanceInfo>();
                Collections.addAll(sqlInstanceInfos, instInfos);

                BackupPolicyManagerHelper.INSTANCE.addSqlInstanceToDeleteList(policy.getPolicyName(), sqlInstanceInfos);
                portalFriend.removeInstanceFromCache(policy, sqlInstanceInfos.toArray(new SqlInstanceInfo[sqlInstanceInfos.size()]));
            }

            SqlInstanceGroupCollection instgrpCollection = currentClassNode.getSqlInstanceGroups();
            if (instgrpCollection != null) {
                BackupPolicyNode[] nodes = instgrpCollection.getChildren();
                // Each child must be a SqlInstanceGroupNode. Only the group name is copied.
                SqlInstgrpInfo[] instgrpInfos = new SqlInstgrpInfo[nodes.length];
                for (int i = 0; i < nodes.length; i++) {
                    instgrpInfos[i] = new SqlInstgrpInfo();
                    instgrpInfos[i].setGroupName(((SqlInstanceGroupNode) nodes[i]).getGroupName());
                }

                List<SqlInstgrpInfo> sqlInstanceGroupsInfos = new ArrayList<SqlInstgrpInfo>();
                Collections.addAll(sqlInstanceGroupsInfos, instgrpInfos);
                BackupPolicyManagerHelper.INSTANCE.addSqlInstanceGroupToDeleteList(policy.getPolicyName(), sqlInstanceGroupsInfos);
                portalFriend.removeInstanceGroupsFromCache(policy, sqlInstanceGroupsInfos.toArray(new SqlInstgrpInfo[sqlInstanceGroupsInfos.size()]));
            }

            SqlAvailabilityGrpCollection agCollection = currentClassNode.getSqlAvailabilityGrps();
            if (agCollection != null) {
                BackupPolicyNode[] nodes = agCollection.getChildren();
                // Each child must be a SqlAvailabilityGrpNode. Only name, cluster and database are
                // copied.
                SqlAvailabilityGroupInfo[] agInfos = new SqlAvailabilityGroupInfo[nodes.length];
                for (int i = 0; i < nodes.length; i++) {
                    agInfos[i] = new SqlAvailabilityGroupInfo();
                    agInfos[i].setName(((SqlAvailabilityGrpNode) nodes[i]).getAvailabilityGrpName());
                    agInfos[i].setCluster(((SqlAvailabilityGrpNode) nodes[i]).getClusterName());
                    agInfos[i].setDatabase(((SqlAvailabilityGrpNode) nodes[i]).getDatabase());
                }

                List<SqlAvailabilityGroupInfo> sqlagInfos = new ArrayList<SqlAvailabilityGroupInfo>();
                Collections.addAll(sqlagInfos, agInfos);
                BackupPolicyManagerHelper.INSTANCE.addSqlAvailabilityGrpToDeleteList(policy.getPolicyName(), sqlagInfos);
                portalFriend.removeAvailabilityGrpFromCache(policy, sqlagInfos.toArray(new SqlAvailabilityGroupInfo[sqlagInfos.size()]));
            }
        }
    }
}
