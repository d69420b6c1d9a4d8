package vrts.nbu.admin.policymgmt.dialogs.attributes;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;
import vrts.common.utilities.SwingWorker;
import vrts.nbu.NBUHelpConstants;
import vrts.nbu.admin.IDataClassificationSelectionProvider;
import vrts.nbu.admin.icache.FrozenImageParameter;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.misc.FrozenImageAgent;
import vrts.nbu.admin.icache.misc.adapter.IPreferredServerListener;
import vrts.nbu.admin.icache.misc.adapter.SnapshotModelAdapter;
import vrts.nbu.admin.icache.misc.adapter.SnapshotModelEvent;
import vrts.nbu.admin.icache.misc.dto.SnapshotInfo;
import vrts.nbu.admin.icache.policy.adapter.IPolicyDelegate;
import vrts.nbu.admin.policymgmt.common.AttributesEditor;
import vrts.nbu.admin.policymgmt.common.ClassVariableEditPanel;
import vrts.nbu.admin.policymgmt.common.EditClassTabPanel;
import vrts.nbu.admin.policymgmt.common.SnapshotParameterEvent;
import vrts.nbu.admin.policymgmt.common.SnapshotParameterProvider;
import vrts.nbu.admin.policymgmt.common.SnapshotParametersException;
import vrts.nbu.admin.policymgmt.common.node.AttributesNode;
import vrts.nbu.admin.policymgmt.common.node.ClientCollection;
import vrts.nbu.admin.policymgmt.dialogs.EditClassDialog;
import vrts.nbu.admin.policymgmt.dialogs.policy.EditClassClientsPanel;
import vrts.nbu.admin.policymgmt.util.ErrorDisplayUtil;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.shared.admin.ClassAttributeRule;
import vrts.shared.admin.FrozenImageConstants;
import vrts.shared.admin.FrozenImageLocalizedStrings;
import vrts.shared.utilities.framework.BackupPoliciesConstants;

public class EditAttributesPanel extends ClassVariableEditPanel implements AttributesEditor, LocalizedString,
        BackupPoliciesConstants, IPreferredServerProvider, EditClassTabPanel, NBUHelpConstants,
        SnapshotParameterProvider, IDataClassificationSelectionProvider, ClassAttributeRule.PolicyAttributes,
        FrozenImageConstants, vrts.nbu.admin.LocalizedConstants, vrts.nbu.LocalizedConstants {
    private int selectedClassType = -1;
    private boolean classNodeChangeInProgress = false;
    private AttributeCheckBoxEditor clientDirectCheckbox;
    private AttributeCheckBoxEditor hypervBackupCheckBox;
    private HyperVMachineTextField m_hyperViewMachineName;
    private AttributeCheckBoxEditor optimizedBkpCheckBox;
    private PreferredServerEditor preferredServerEditor;
    private PreferredServerPresenter preferredServerListPresenter = null;
    private SnapshotOptionsDlg snapshotOptionsDialog = null;
    private Hashtable frozenImageAttributesHash = null;
    private Vector cacheDevicesVector = null;

    /**
     * Hands the snapshot parameters for one method to listeners. The cached entry is cloned so
     * that the setParameters calls below replace the array on the copy, while the entry in
     * frozenImageAttributesHash keeps its own array reference. A method with no cached entry is
     * reported as unsupported instead.
     */
    private void getSnapshotParamFromHashAndNotifyListeners(String method) {
        SnapshotInfo cachedInfo = (SnapshotInfo) frozenImageAttributesHash.get(method);
        SnapshotInfo snapshotInfo = cachedInfo != null ? (SnapshotInfo) cachedInfo.clone() : null;
        HashMap defaultMap = new HashMap<>();
        if (snapshotInfo != null) {
            // OST_FIM matches in any case, but VSO only in exact case. In every other case an
            // existing application-consistent parameter is stripped.
            if (selectedClassType == 40 && (method.equalsIgnoreCase("OST_FIM") || method.equals("VSO"))
                    && (getSnapshotBackupSelection() || isUseRD())) {
                snapshotInfo.setParameters(addRemoveApplicationConsistentParam(snapshotInfo, true));
            } else {
                snapshotInfo.setParameters(addRemoveApplicationConsistentParam(snapshotInfo, false));
            }
            // Runs after the application-consistent step, so the RD trimming sees the list that
            // step produced.
            if (isUseRD()) {
                snapshotInfo.setParameters(removeRedundantParamsForRD(snapshotInfo));
            }
            if ("VSO".equals(method)) {
                snapshotInfo.setParameters(replaceMaxSnapshotParam(snapshotInfo));
                if (selectedClassType == 49) {
                    snapshotInfo.setParameters(addAccessProtocolParam(snapshotInfo));
                }
            }
            // Reads the cached entry again rather than this edited copy, and pushes combo defaults
            // before the event fires.
            updateValueList(method);
            SnapshotParameterEvent snapshotEvent = new SnapshotParameterEvent(method,
                    SnapshotParameterEvent.TYPE_GET_METHOD);
            snapshotEvent.setSnapshotInfo(snapshotInfo);
            fireSnapshotParameterEvent(snapshotEvent);
            firePropertyChange("loadDefaultArgs", false, true);
            FrozenImageParameter[] params = snapshotInfo.getParameters();
            if (params != null && params.length > 0) {
                for (int i = 0; i < params.length; i++) {
                    // Only the first cache-typed parameter is handled. The break also stops the
                    // combo-default collection below for any parameters after it. Cache devices
                    // are looked up only when the client list type is 0.
                    if (params[i].type.equals(FrozenImageLocalizedStrings.FI_DATA_TYPE_CACHE)) {
                        if (classNode != null) {
                            ClientCollection clientCollection = classNode.getClients();
                            if (clientCollection != null && classNode.getAttributes().getClientListType() == 0) {
                                String[] clientNames = clientCollection.getClientNames();
                                String client = null;
                                if (clientNames != null && clientNames.length > 0) {
                                    client = clientNames[0];
                                } else {
                                    // With no clients, the dialog shows only the default cache
                                    // device and client stays null for the call below.
                                    String[] cacheDevices = {FrozenImageLocalizedStrings.DEFAULT_CACHE_DEVICE};
                                    snapshotOptionsDialog.setCacheDeviceList(cacheDevices);
                                }
                                try {
                                    snapshotOptionsDialog.setCacheDevicesClient(client);
                                } catch (SnapshotParametersException spe) {
                                    ErrorDisplayUtil.showErrorMessage(getParentDialog(), spe.getMessage());
                                }
                            }
                        }
                        break;
                    }
                    if (params[i].type.equals(FrozenImageLocalizedStrings.FI_DATA_TYPE_COMBO)
                            || params[i].type.equals(FrozenImageLocalizedStrings.FI_DATA_TYPE_ETITABLE_COMBO)) {
                        // The map grows across iterations, and the dialog is given the whole map
                        // each time. A later alias overwrites an earlier one.
                        defaultMap.put(params[i].alias, params[i].value);
                        if (snapshotOptionsDialog != null) {
                            snapshotOptionsDialog.setDefaultCombo(defaultMap);
                        }
                    }
                }
            }
            // Deregisters this panel from "loadDefaultArgs" after each load.
            removePropertyChangeListener("loadDefaultArgs", this);
        } else {
            fireUnsupportedMethodException(method);
        }
    }

    /**
     * The scan always runs to the end, so index equals the original length and an insert appends.
     * Example: [A, B] with insertFlag true gives [A, B, APP]. [A, APP, B] with insertFlag false
     * gives [A, B]. If the key is already present and insertFlag is true, or absent and insertFlag
     * is false, the list is returned unchanged. appIndex holds the last match. getParameters()
     * must not be null, because Arrays.asList fails on a null array.
     */
    private FrozenImageParameter[] addRemoveApplicationConsistentParam(SnapshotInfo snapshotInfo, boolean insertFlag) {
        ArrayList<FrozenImageParameter> params = new ArrayList<>();
        params.addAll(Arrays.asList(snapshotInfo.getParameters()));
        boolean putFlag = true;
        if (params != null) {
            int index = 0;
            int appIndex = -1;
            for (; index < snapshotInfo.getParameters().length; index++) {
                if (snapshotInfo.getParameters()[index].key
                        .equalsIgnoreCase(FrozenImageAgent.KEY_APPLICATION_CONSISTENT)) {
                    putFlag = false;
                    appIndex = index;
                }
            }
            if (putFlag && insertFlag) {
                params.add(index, OST_APP_CONSISTENT_PARAM);
            } else if (!putFlag && !insertFlag) {
                params.remove(appIndex);
            }
        }
        return params.toArray(new FrozenImageParameter[params.size()]);
    }

    /**
     * Removes the first max-snapshots entry, matching the key in any case. For class types other
     * than 49 the VMware or plain variant is then inserted at position 2. Example: [A, B, MAX, C]
     * becomes [A, B, MAX', C]. The insert needs at least two parameters to remain, or add throws
     * IndexOutOfBoundsException. For type 49 the entry is only removed.
     */
    private FrozenImageParameter[] replaceMaxSnapshotParam(SnapshotInfo snapshotInfo) {
        ArrayList<FrozenImageParameter> params = new ArrayList<>();
        params.addAll(Arrays.asList(snapshotInfo.getParameters()));
        for (int index = 0; index < snapshotInfo.getParameters().length; index++) {
            if (FrozenImageAgent.KEY_MAX_SNAPSHOTS.equalsIgnoreCase(snapshotInfo.getParameters()[index].key)) {
                params.remove(index);
                break;
            }
        }
        if (selectedClassType != 49) {
            params.add(2, isVMwareFrozenImageSelected() ? VSO_MAX_SNAPSHOT_PARAM_VMWARE : VSO_MAX_SNAPSHOT_PARAM);
        }
        return params.toArray(new FrozenImageParameter[params.size()]);
    }

    /**
     * Appends the NAS access-protocol parameter at the end, but only if no existing key matches in
     * any case. Calling this twice adds it once.
     */
    private FrozenImageParameter[] addAccessProtocolParam(SnapshotInfo snapshotInfo) {
        ArrayList<FrozenImageParameter> params = new ArrayList<>();
        params.addAll(Arrays.asList(snapshotInfo.getParameters()));
        boolean found = false;
        for (int index = 0; index < snapshotInfo.getParameters().length; index++) {
            if (FrozenImageAgent.KEY_ACCESS_PROTOCOL.equalsIgnoreCase(snapshotInfo.getParameters()[index].key)) {
                found = true;
                break;
            }
        }
        if (!found) {
            params.add(NAS_ACCESS_PROTOCOL_PARAM);
        }
        return params.toArray(new FrozenImageParameter[params.size()]);
    }

    /**
     * Works on copies made with the copy constructor, so the removals never touch the cached
     * parameter objects.
     */
    private FrozenImageParameter[] removeRedundantParamsForRD(SnapshotInfo snapshotInfo) {
        ArrayList<FrozenImageParameter> params = new ArrayList<>();
        FrozenImageParameter[] originalParams = snapshotInfo.getParameters();
        if (originalParams != null) {
            for (int i = 0; i < originalParams.length; i++) {
                params.add(new FrozenImageParameter(originalParams[i]));
            }
        }
        if (params != null) {
            for (int index = 0; index < snapshotInfo.getParameters().length; index++) {
                // Snap-type is dropped only for class type 40, while mask-device is dropped for
                // every class type. Each original is located among the copies with indexOf, so
                // this depends on FrozenImageParameter equality matching a copy to its source. A
                // result of -1 would make remove throw.
                if (snapshotInfo.getParameters()[index].key.equalsIgnoreCase(FrozenImageAgent.KEY_SNAP_TYPE)
                        && selectedClassType == 40) {
                    params.remove(params.indexOf(snapshotInfo.getParameters()[index]));
                } else if (snapshotInfo.getParameters()[index].key.equalsIgnoreCase(FrozenImageAgent.KEY_MASK_DEVICE)) {
                    params.remove(params.indexOf(snapshotInfo.getParameters()[index]));
                }
            }
        }
        return params.toArray(new FrozenImageParameter[params.size()]);
    }

    /**
     * Collects combo defaults from a clone of the cached entry, extended the same way the list
     * shown to listeners can be. Parameters added here therefore contribute their own defaults.
     * The application-consistent parameter is appended for type 40 whatever the backup selection
     * is.
     */
    private void updateValueList(String method) {
        HashMap defaultValue = new HashMap<>();
        SnapshotInfo snapshotInfo = (SnapshotInfo) frozenImageAttributesHash.get(method);
        if (snapshotInfo != null && ("OST_FIM".equals(method) || "VSO".equals(method)) && selectedClassType == 40) {
            snapshotInfo = (SnapshotInfo) snapshotInfo.clone();
            List<FrozenImageParameter> params = new LinkedList<>(Arrays.asList(snapshotInfo.getParameters()));
            if ("VSO".equals(method) && selectedClassType != 49) {
                params.add(2, isVMwareFrozenImageSelected() ? VSO_MAX_SNAPSHOT_PARAM_VMWARE : VSO_MAX_SNAPSHOT_PARAM);
            }
            params.add(OST_APP_CONSISTENT_PARAM);
            snapshotInfo.setParameters(params.stream().toArray(n -> new FrozenImageParameter[n]));
        }
        if (snapshotInfo != null && "VSO".equals(method) && selectedClassType == 49) {
            snapshotInfo = (SnapshotInfo) snapshotInfo.clone();
            List<FrozenImageParameter> params = new LinkedList<>(Arrays.asList(snapshotInfo.getParameters()));
            params.add(NAS_ACCESS_PROTOCOL_PARAM);
            snapshotInfo.setParameters(params.stream().toArray(n -> new FrozenImageParameter[n]));
        }
        if (snapshotInfo != null) {
            FrozenImageParameter[] params = snapshotInfo.getParameters();
            if (params != null && params.length > 0) {
                for (int i = 0; i < params.length; i++) {
                    if (params[i].type.equals(FrozenImageLocalizedStrings.FI_DATA_TYPE_COMBO)
                            || params[i].type.equals(FrozenImageLocalizedStrings.FI_DATA_TYPE_ETITABLE_COMBO)) {
                        defaultValue.put(params[i].alias, params[i].value);
                        if (snapshotOptionsDialog != null) {
                            snapshotOptionsDialog.setDefaultCombo(defaultValue);
                        }
                    }
                }
            }
        }
    }

    /**
     * Fires only when at least one cache device is known; an empty or null vector fires nothing.
     * Every element must be a String or the cast throws.
     */
    private void getCacheDevicesFromVectorAndNotifyListeners(String client) {
        String[] cacheDevices = null;
        if (cacheDevicesVector != null && cacheDevicesVector.size() > 0) {
            cacheDevices = new String[cacheDevicesVector.size()];
            for (int i = 0; i < cacheDevices.length; i++) {
                cacheDevices[i] = (String) cacheDevicesVector.elementAt(i);
            }
            SnapshotParameterEvent snapshotEvent = new SnapshotParameterEvent(client,
                    SnapshotParameterEvent.TYPE_GET_CACHE_DEVICES);
            snapshotEvent.setCacheDevices(cacheDevices);
            fireSnapshotParameterEvent(snapshotEvent);
        }
    }

    /**
     * One adapter serves one request kind, given by type_. The setters record the method, client
     * and cache device that the callbacks later read back for messages and completion calls.
     */
    class SnapshotPortalModelAdapter extends SnapshotModelAdapter {
        int type_ = -1;
        String method_ = null;
        String client_ = null;
        String cacheDevice_ = null;

        SnapshotPortalModelAdapter(int type) {
            type_ = type;
        }

        public void setMethod(String method) {
            method_ = method;
        }

        public void setClient(String client) {
            client_ = client;
        }

        public void setCacheDevice(String cacheDevice) {
            cacheDevice_ = cacheDevice;
        }

        @Override
        public void portalException(PortalExceptionEvent event) {
            if (type_ == SnapshotParameterEvent.TYPE_GET_METHOD) {
                buildFireSnapshotParameterEvent(method_, SnapshotParameterEvent.TYPE_EXCEPTION,
                        LocalizedString.SNAPSHOT_METHOD_INFO_FAILURE_MSG, new String[]{method_});
            } else if (type_ == SnapshotParameterEvent.TYPE_GET_CACHE_DEVICES) {
                buildFireSnapshotParameterEvent(client_, SnapshotParameterEvent.TYPE_EXCEPTION,
                        vrts.nbu.admin.LocalizedConstants.ERRORMSG_SNAPSHOT_CACHE_FAILURE_MSG, new String[]{client_});
            } else if (type_ == SnapshotParameterEvent.TYPE_VALIDATE_CACHE_DEVICE) {
                // The message arguments go in the order cache device, then client.
                buildFireSnapshotParameterEvent(client_, SnapshotParameterEvent.TYPE_EXCEPTION,
                        vrts.nbu.admin.LocalizedConstants.ERRORMSG_SNAPSHOT_VALIDATE_CACHE_FAILURE_MSG,
                        new String[]{cacheDevice_, client_});
            } else if (type_ == SnapshotParameterEvent.TYPE_VALIDATE_CACHE_DEVICE) {}
        }

        private void buildFireSnapshotParameterEvent(String source, int type, String msg, String[] msgArgs) {
            SnapshotParameterEvent snapshotEvent = new SnapshotParameterEvent(source, type);
            snapshotEvent.setException(new SnapshotParametersException(EditAttributesPanel.this.format(msg, msgArgs)));
            EditAttributesPanel.this.fireSnapshotParameterEvent(snapshotEvent);
        }

        @Override
        public void modelChanged(SnapshotModelEvent event) {
            // Both get and refresh of server snapshot methods finish as a parameters fetch for
            // method_. Other event types are dispatched on cache-device events, and any remaining
            // type is ignored.
            if (event.getEventType() != SnapshotModelEvent.GET_SERVER_SNAPSHOT_METHODS
                    && event.getEventType() != SnapshotModelEvent.REFRESH_SERVER_SNAPSHOT_METHODS) {
                if (event.getEventType() == SnapshotModelEvent.GET_CLIENT_CACHE_DEVICES) {
                    EditAttributesPanel.this.finishGetCacheDevices(event.getCompleteSnapconfigInfo(), client_);
                } else if (event.getEventType() == SnapshotModelEvent.VALIDATE_CLIENT_CACHE_DEVICE) {
                    EditAttributesPanel.this.finishValidateClientCacheDevice(event.getCacheDeviceValidationInfo(),
                            client_, cacheDevice_);
                }
            } else {
                EditAttributesPanel.this.finishGetSnapshotParameters(event.getCompleteFrozenImageInfo(), method_);
            }
        }
    }

    @Override
    public boolean isUseHyperVMachine() {
        // Class type 41 always counts as using a Hyper-V machine, whatever the checkbox shows.
        if (selectedClassType == 41) {
            return true;
        }
        return hypervBackupCheckBox.isSelected();
    }

    @Override
    public String getHyperVMachineName() {
        // For type 41 the server chosen on the clients panel wins. Otherwise the node's stored
        // name is used, and "" when that is null. view must be an EditClassDialog here.
        if (selectedClassType == 41) {
            EditClassClientsPanel clientPanel = ((EditClassDialog) view).getClientsPanel();
            AttributesNode attrib = getAttributesNode();
            String serverName = attrib.getHyperVMachineName();
            if (serverName == null) {
                serverName = "";
            }
            if (clientPanel.getHyperVserver() == null) {
                return serverName;
            }
            return clientPanel.getHyperVserver();
        }
        return m_hyperViewMachineName.getText().trim();
    }

    @Override
    public void savePreferredServersForPolicy(int generationNo, IPreferredServerListener listener) {
        // construct() returns a PortalException as its value instead of throwing it, and
        // finished() tells failure from success by that value's type. On success the listener gets
        // the presenter's list as read when finished() runs.
        SwingWorker worker = new SwingWorker() {
            public Object construct() {
                ServerPortal serverPortal = PortalControl.getServerPortal(EditAttributesPanel.this.getView()
                        .getUIArgumentSupplier());
                IPolicyDelegate policyDelegate = serverPortal.getPolicyDelegate();
                try {
                    policyDelegate.updatePreferredServersList(EditAttributesPanel.this.getAttributesNode()
                            .getClassName(), generationNo,
                            EditAttributesPanel.this.preferredServerListPresenter.getPolicyPreferredServersList());
                    return null;
                } catch (PortalException excp) {
                    return excp;
                }
            }

            public void finished() {
                Object retValue = getValue();
                if (retValue instanceof PortalException) {
                    listener.portalException(new PortalExceptionEvent(this, (PortalException) retValue));
                } else {
                    listener.updatePreferredServersSucceeded(EditAttributesPanel.this.preferredServerListPresenter.getPolicyPreferredServersList());
                }
            }
        };
        worker.start();
    }

    @Override
    public void fetchPreferredServersForPolicy(IPreferredServerListener listener) {}

    @Override
    public boolean getIgnoreClientDirect() {
        boolean fieldDefault = false;
        // With no rule, the default is false.
        if (rule != null) {
            fieldDefault = rule.getIgnoreClientDirectDefault(this);
        }
        return getCheckboxState(clientDirectCheckbox, fieldDefault);
    }

    private void enableIgnoreClientDirect() {
        // Suppressed while a class node is being loaded, so class-type defaults do not overwrite
        // the node's stored value.
        if (!classNodeChangeInProgress) {
            setIgnoreClientDirect(selectedClassType);
        }
    }

    private void setIgnoreClientDirect(AttributesNode node) {
        if (node != null && rule != null) {
            initializeCheckbox(clientDirectCheckbox, rule.isIgnoreClientDirectEditable(node),
                    node.getIgnoreClientDirect());
        } else {
            disableCheckbox(clientDirectCheckbox);
        }
    }

    /**
     * A negative class type, such as the initial -1, disables the checkbox. Otherwise the rule's
     * default is applied together with the current selection, not a node value.
     */
    private void setIgnoreClientDirect(int classType) {
        if (classType >= 0 && rule != null) {
            initializeCheckbox(clientDirectCheckbox, rule.isIgnoreClientDirectEditable(this),
                    rule.getIgnoreClientDirectDefault(this), clientDirectCheckbox.isSelected());
        } else {
            disableCheckbox(clientDirectCheckbox);
        }
    }

    /**
     * Follows the same negative-type rule as setIgnoreClientDirect(int).
     */
    private void setOptimizedBackup(int classType) {
        if (classType >= 0 && rule != null) {
            initializeCheckbox(optimizedBkpCheckBox, rule.isOptimizedBackupEditable(this),
                    rule.enableOptimizedBackupDefault, optimizedBkpCheckBox.isSelected());
        } else {
            disableCheckbox(optimizedBkpCheckBox);
        }
    }

    @Override
    public String[] getExchangePreferredServers() {
        return (String[]) preferredServerEditor.getPreferredServers().toArray(new String[0]);
    }

    /**
     * toString yields only the name, and the key is read through getKey.
     */
    class SnapshotTypes {
        int key = -1;
        String name = "";

        public SnapshotTypes(int keyValue, String nameValue) {
            key = keyValue;
            name = nameValue;
        }

        @Override
        public String toString() {
            return name;
        }

        public int getKey() {
            return key;
        }
    }
}
