package vrts.nbu.admin.policymgmt.dialogs.attributes;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import javax.swing.event.EventListenerList;
import vrts.common.utilities.DefaultVectorComboBoxModel;
import vrts.common.utilities.FeatureToggle;
import vrts.common.utilities.LightComboBox;
import vrts.nbu.NBUHelpConstants;
import vrts.nbu.admin.IDataClassificationSelectionProvider;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.hostproperties.FimMethodInfo;
import vrts.nbu.admin.icache.hostproperties.FimParamInfo;
import vrts.nbu.admin.icache.ism.adapter.CPServerHostEvent;
import vrts.nbu.admin.icache.ism.adapter.CPServerHostModelAdapter;
import vrts.nbu.admin.icache.ism.dto.CPHostInfo;
import vrts.nbu.admin.icache.misc.adapter.ISnapshotDelegate;
import vrts.nbu.admin.icache.misc.adapter.SnapshotModelListener;
import vrts.nbu.admin.icache.misc.dto.SnapshotInfo;
import vrts.nbu.admin.policymgmt.common.AttributesEditor;
import vrts.nbu.admin.policymgmt.common.ClassVariableEditPanel;
import vrts.nbu.admin.policymgmt.common.EditClassTabPanel;
import vrts.nbu.admin.policymgmt.common.PolicySnapshotMethodProvider;
import vrts.nbu.admin.policymgmt.common.SnapshotParameterEvent;
import vrts.nbu.admin.policymgmt.common.SnapshotParameterListener;
import vrts.nbu.admin.policymgmt.common.SnapshotParameterProvider;
import vrts.nbu.admin.policymgmt.common.SnapshotParametersException;
import vrts.nbu.admin.policymgmt.common.node.AttributesNode;
import vrts.nbu.admin.policymgmt.util.AttributeChangeListener;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesUtil;
import vrts.nbu.admin.policymgmt.util.ErrorDisplayUtil;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.shared.admin.ClassAttributeRule;
import vrts.shared.admin.FrozenImageConstants;
import vrts.shared.utilities.framework.BackupPoliciesConstants;

/**********************************************************
 * shows/edits attribute information for a policy and its criteria
 **********************************************************/
public class EditAttributesPanel extends ClassVariableEditPanel
        implements AttributesEditor, LocalizedString, BackupPoliciesConstants,
                IPreferredServerProvider,
                EditClassTabPanel,
                NBUHelpConstants, SnapshotParameterProvider,
                IDataClassificationSelectionProvider,
	        ClassAttributeRule.PolicyAttributes, FrozenImageConstants,
	        vrts.nbu.admin.LocalizedConstants, vrts.nbu.LocalizedConstants

{

    private AttributesNode attributesNode = null;

    private LightComboBox cmbOffHostBackupOptions;

    private SnapshotOptionsDlg snapshotOptionsDialog = null;

    private PolicySnapshotMethodProvider policySnapshotMethodProvider;

    /**
     * Get the policy snapshot methods from the snapshot method provider.
     * @return list of policy snapshot methods
     */
    public String[] getPolicySnapshotMethods() {

        return policySnapshotMethodProvider.getPolicySnapshotMethods(attributesNode, this, 
	                                                             getView());
    }

    private Hashtable frozenImageAttributesHash = null;
    private FimMethodInfo[] fimMethods=null;
	
	/**
	 * Header name given to the appended snapshot host list node.
	 */
	private String DEFAULT_SNAPSHOT_KEY="snapshot_host_for_cloudpoint_list";
	private String[] cp_hostnames = null;
	 
	 /**
	  * Collects the reported host names into cp_hostnames for the snapshot host list node.
	  */
	 private class CPServerHostListener extends CPServerHostModelAdapter {
        public void modelUpdated(CPServerHostEvent event) {
            List<CPHostInfo> m_cpServerHostInfo = event.getCPServerHostModel();
            // Each update replaces the array with one sized to the model. An empty model gives a
            // zero-length array, which turns the VSO option off in setFimNodes.
            cp_hostnames= new String[m_cpServerHostInfo.size()];
            for(int i=0; i < m_cpServerHostInfo.size(); i++) {
                cp_hostnames[i] = m_cpServerHostInfo.get(i).getHostName();
            }
        }
    }

    /**
     * A combo box entry pairing a numeric key with its display name; toString supplies the shown
     * text, and the key stays -1 only if set so.
     */
    class SnapshotTypes {
        int  key= -1;
        String name = "";

        public SnapshotTypes (int key, String name) {
            this.key = key;
            this.name = name;
        }

        public String toString() {
            return name;
        }

        public int getKey()
        {
            return key;
        }

    }

    private String cacheDevicesClient = null;

    private Vector cacheDevicesVector = null;


	private EventListenerList snapshotParamListeners_ =
			new EventListenerList();

	private boolean isSTUwithSLPSnapshot;

    /**
     * OffhostBackupButtonGroupEditor class binds the off-host backup
     * options combo box to an attribute key.
     */
    class OffhostBackupButtonGroupEditor extends Object
            implements AttributePropertyEditor, ItemListener {
        private AttributeKey key;
        private String attributeChangeMethod;
        private EventListenerList attributeListeners = new EventListenerList();

        OffhostBackupButtonGroupEditor(LightComboBox cmbOffHostBackupOptions,
                                    AttributeKey key_,
                                    String attributeChangeMethod_) {
            key = key_;
            attributeChangeMethod = attributeChangeMethod_;
            cmbOffHostBackupOptions.addItemListener(this);
        }

        public void addAttributeChangeListener(AttributeChangeListener
                listener) {
            attributeListeners.add(AttributeChangeListener.class, listener);
        }

        private void fireAttributeChanged() {
            BackupPoliciesUtil.fireAttributeChanged(attributeListeners);
        }

        public void itemStateChanged(ItemEvent e) {
            // A combo box selection change fires DESELECTED for the old item and SELECTED for the
            // new one. Reacting only to SELECTED reports each change once.
            if (e.getStateChange() == ItemEvent.SELECTED) {
                fireAttributeChanged();
            }
        }

        public AttributeKey getKey() {
    return key;
		}

        public String getAttributeChangeMethod() {
    return attributeChangeMethod;
		}

        /**
         * Matches by SnapshotTypes key, not by list position, using the panel's combo box field.
         * With no matching key the selection stays as it was.
         */
        void setOptionToSelect(int index)
        {
            DefaultVectorComboBoxModel model = (DefaultVectorComboBoxModel)cmbOffHostBackupOptions.getModel();
            for(int i=0 ; i < model.getSize() ; i++)
            {
                SnapshotTypes snapType = (SnapshotTypes)model.getElementAt(i);
                if(snapType.getKey() == index)
                {
                    cmbOffHostBackupOptions.setSelectedIndex(i);
                }

            }
        }

        String getSelectedOption()
        {
            String option = null;
            if((SnapshotTypes)cmbOffHostBackupOptions.getSelectedItem() != null) {
                option = ((SnapshotTypes)cmbOffHostBackupOptions.getSelectedItem()).toString();
            }
            // An entry with an empty name counts as no selection.
            if(option != null && option.equals("")) {
                option = null;
            }
            return option;
        }
    }

    /**
     * Loads the FIM method nodes, then supplies the named method's parameters to the registered
     * listeners, either from the cache or from a server request.
     */
    public void getSnapshotParameters(String method) {
        setFimNodes(method);
        if (frozenImageAttributesHash == null) {
            frozenImageAttributesHash = new Hashtable(19);
        }
        // The hash is one cache for all methods. The server is queried only while it is empty;
        // once any reply has filled it, every method is looked up in the hash.
        if (frozenImageAttributesHash.size() == 0) {
            ServerPortal portal = PortalControl.getServerPortal(getView().getUIArgumentSupplier());
            if (portal != null) {
                ISnapshotDelegate iSnapshotDelegate = portal.getSnapshotPortal();
                // Drops listeners from earlier requests so that only this request's listener,
                // tagged with this method, handles the next snapshot info update.
                removeSnapshotInfoPortalListeners(iSnapshotDelegate);
                SnapshotPortalModelAdapter listener = new SnapshotPortalModelAdapter(SnapshotParameterEvent.TYPE_GET_METHOD);
                listener.setMethod(method);
                iSnapshotDelegate.addSnapInfoListModelListener(listener);
                iSnapshotDelegate.getServerSnapshotMethods(listener);
                updateValueList(method);
            } else {
                fireUnsupportedMethodException(method);
            }
        } else {
            getSnapshotParamFromHashAndNotifyListeners(method);
        }
    }

    /**
     * Fills the given FIM method node with one parameter per entry of data,
     * using the entry index as value and the entry as display text.
     */
    private void addIntoFimNode(FimMethodInfo fimMethodInfo, String key, String[] data) {
        // Null or empty data leaves the node unchanged.
        if (data != null && data.length != 0) {
            FimParamInfo[] fimParamInfo = new FimParamInfo[data.length];
            for (int i = 0; i < data.length; i++) {
                Map param = new HashMap();
                fimParamInfo[i] = new FimParamInfo();
                // Value is the entry's index as text and Display is the entry itself. For example,
                // {"h1","h2"} gives Value "0" for h1 and "1" for h2.
                param.put("Value", new String(i + ""));
                param.put("Display", data[i]);
                fimParamInfo[i].setParamValues(param);
            }
            if (fimMethodInfo == null) {
                fimMethodInfo = new FimMethodInfo();
            }
            fimMethodInfo.setHeaderName(key);
            // The default is the first entry's display text, not its index value.
            fimMethodInfo.setDefaultValue(data[0]);
            fimMethodInfo.setFimParamInfos(fimParamInfo);
        }
    }

    public void setFimNodes(String method) {
        // The fetched methods are cached: the server is asked again only while the array is null
        // or empty, so the host list node is appended at most once per successful fetch.
        if (fimMethods != null && fimMethods.length != 0) {
            if (snapshotOptionsDialog != null) {
                snapshotOptionsDialog.setFimMethodInfos(fimMethods);
            }
        } else {
            ServerPortal portal = PortalControl.getServerPortal(getView().getUIArgumentSupplier());
            try {
                fimMethods = portal.getHostPropertiesDelegate().fetchFIMMethods();
                if (FeatureToggle.isFeatureEnabled(1, argumentSupplier.getServerName())) {
                    // append the snapshot host list as an extra FIM method node
                    FimMethodInfo snap_host = new FimMethodInfo();
                    ServerPortal m_serverPortal = PortalControl.getServerPortal(getView().getUIArgumentSupplier());
                    CPServerHostListener m_cpServerHostListener = new CPServerHostListener();
                    m_serverPortal.getCPServerHostDelegate().getCPServerHostList(m_cpServerHostListener);
                    // The host names are whatever cp_hostnames holds when this line runs. When it
                    // is null or empty, addIntoFimNode leaves snap_host untouched and the check
                    // below skips the append.
                    addIntoFimNode(snap_host, DEFAULT_SNAPSHOT_KEY, cp_hostnames);
                    if (snap_host.getFimParamInfos() != null) {
                        // Grows the fetched array by one slot and puts the host list last. For
                        // example, 4 fetched methods become 5, with snap_host at index 4.
                        FimMethodInfo[] newTmp = Arrays.copyOf(fimMethods, fimMethods.length + 1);
                        newTmp[newTmp.length - 1] = snap_host;
                        fimMethods = newTmp;
                    }
                }
                if (snapshotOptionsDialog != null) {
                    snapshotOptionsDialog.setFimMethodInfos(fimMethods);
                }
            } catch (PortalException e) {
                // A failed fetch leaves fimMethods as it was, so a still-empty array is fetched
                // again on the next call.
                ErrorDisplayUtil.showErrorMessage(getParentDialog(),
                        format(SNAPSHOT_PARAMETERS_EXCEPTION_MSG, new String[] {method}));
            }
        }
        if (snapshotOptionsDialog != null) {
            // This runs on both branches, so the VSO option follows the current host list even
            // when the methods came from the cache.
            snapshotOptionsDialog.setVSOEnable(cp_hostnames != null && cp_hostnames.length > 0);
        }
    }

    public void getCacheDevices(String client) {
        if (cacheDevicesClient == null) {
            cacheDevicesClient = client;
        }
        // a different client invalidates the cached device list
        if (!client.equals(cacheDevicesClient)) {
            cacheDevicesClient = client;
            if (cacheDevicesVector != null) {
                cacheDevicesVector.removeAllElements();
            }
        }
        if (cacheDevicesVector == null) {
            cacheDevicesVector = new Vector();
        }
        // An empty list also triggers a query, so a client that reported no devices is asked again
        // on every call.
        if (cacheDevicesVector.size() == 0) {
            ServerPortal portal = PortalControl.getServerPortal(getView().getUIArgumentSupplier());
            if (portal != null) {
                ISnapshotDelegate iSnapshotDelegate = portal.getSnapshotPortal();
                // Only the newest request's listener stays attached, as with snapshot methods.
                removeCacheDevicePortalListeners(iSnapshotDelegate);
                SnapshotPortalModelAdapter listener = new SnapshotPortalModelAdapter(SnapshotParameterEvent.TYPE_GET_CACHE_DEVICES);
                listener.setClient(client);
                iSnapshotDelegate.addSnapshotCacheDeviceModelListener(listener);
                iSnapshotDelegate.getClientCacheDevices(client, listener);
            } else {
                fireCacheDeviceFailureException(client);
            }
        } else {
            getCacheDevicesFromVectorAndNotifyListeners(client);
        }
    }

    public void validateClientCacheDevice(String client, String cacheDevice) {
        ServerPortal portal = PortalControl.getServerPortal(getView().getUIArgumentSupplier());
        if (portal != null) {
            ISnapshotDelegate iSnapshotDelegate = portal.getSnapshotPortal();
            // Validation is never cached; each call goes to the server with a fresh listener.
            removeValidateCacheDevicePortalListeners(iSnapshotDelegate);
            SnapshotPortalModelAdapter listener = new SnapshotPortalModelAdapter(SnapshotParameterEvent.TYPE_VALIDATE_CACHE_DEVICE);
            listener.setClient(client);
            listener.setCacheDevice(cacheDevice);
            iSnapshotDelegate.addValidateClientCacheDeviceModelListener(listener);
            iSnapshotDelegate.validateClientCacheDevice(client, cacheDevice, listener);
        } else {
            fireValidateCacheDeviceFailureException(client, cacheDevice);
        }
    }

    private void removeSnapshotInfoPortalListeners(ISnapshotDelegate iSnapshotDelegate) {
        SnapshotModelListener[] listeners = iSnapshotDelegate.getSnapInfoListModelListeners();
        if (listeners != null) {
            for (int i = 0; i < listeners.length; i++) {
                iSnapshotDelegate.removeSnapInfoListModelListener(listeners[i]);
            }
        }
    }

    private void removeCacheDevicePortalListeners(ISnapshotDelegate iSnapshotDelegate) {
        SnapshotModelListener[] listeners = iSnapshotDelegate.getSnapshotCacheDeviceModelListeners();
        if (listeners != null) {
            for (int i = 0; i < listeners.length; i++) {
                iSnapshotDelegate.removeSnapshotCacheDeviceModelListener(listeners[i]);
            }
        }
    }

    private void removeValidateCacheDevicePortalListeners(ISnapshotDelegate iSnapshotDelegate) {
        SnapshotModelListener[] listeners = iSnapshotDelegate.getValidateClientCacheDeviceModelListeners();
        if (listeners != null) {
            for (int i = 0; i < listeners.length; i++) {
                iSnapshotDelegate.removeValidateClientCacheDeviceModelListener(listeners[i]);
            }
        }
    }

    public void addSnapshotParameterListener(SnapshotParameterListener listener) {
        if (listener != null) {
            snapshotParamListeners_.add(SnapshotParameterListener.class, listener);
        }
    }

    public void removeAllSnapshotParameterListeners() {
        SnapshotParameterListener[] listeners = snapshotParamListeners_.getListeners(SnapshotParameterListener.class);
        if (listeners != null) {
            for (int i = 0; i < listeners.length; i++) {
                // getListeners returns a new array, so removing entries during the loop does not
                // disturb it.
                snapshotParamListeners_.remove(SnapshotParameterListener.class, listeners[i]);
            }
        }
    }

    public void fireSnapshotParameterEvent(SnapshotParameterEvent event) {
        Object[] listeners = snapshotParamListeners_.getListenerList();
        // EventListenerList stores (class, listener) pairs in one array, so the walk steps by two
        // from the end and notifies the most recently added listener first.
        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == SnapshotParameterListener.class) {
                // Exception events go to snapshotParameterException; every other type goes to
                // snapshotParameterProvided.
                if (event.getType() == SnapshotParameterEvent.TYPE_EXCEPTION) {
                    ((SnapshotParameterListener) listeners[i + 1]).snapshotParameterException(event.getException());
                } else {
                    ((SnapshotParameterListener) listeners[i + 1]).snapshotParameterProvided(event);
                }
            }
        }
    }

    private  void finishGetSnapshotParameters(SnapshotInfo[] snapshotInfos, String method) {
        // A null or empty reply is reported as an unsupported method and nothing is cached, so the
        // next request queries the server again.
        if (snapshotInfos == null || snapshotInfos.length < 1) {
            fireUnsupportedMethodException(method);
            return;
        }
        for (int i = 0; i < snapshotInfos.length; i++) {
            // Entries are keyed by method name, so a later entry with the same name replaces an
            // earlier one. This relies on getSnapshotParameters having created the hash.
            frozenImageAttributesHash.put(snapshotInfos[i].getMethod(), snapshotInfos[i]);
        }
        getSnapshotParamFromHashAndNotifyListeners(method);
    }

    private void finishGetCacheDevices(String [] deviceNames, String client) {
    int i;
        // The list is cleared before refilling, so a null or empty reply gives listeners an empty
        // list. This relies on getCacheDevices having created the vector.
        cacheDevicesVector.removeAllElements();
        if (deviceNames != null && 
                        deviceNames.length > 0) {
            for (i = 0; i < deviceNames.length; i++) {
                cacheDevicesVector.add(deviceNames[i]);
            }
        }

        getCacheDevicesFromVectorAndNotifyListeners(client);
    }

    private void finishValidateClientCacheDevice(String[] results, String client, String cacheDevice) {
        int state = -1;
        if (results != null && results.length > 0) {
            // Only the first result is read, after trimming, so " available" maps to AVAILABLE.
            // Any other text, or no results at all, leaves the state at -1.
            String s = results[0].trim();
            if (s.equals("available")) {
                state = SnapshotParameterEvent.CACHE_DEVICE_STATE_AVAILABLE;
            } else if (s.equals("not_available")) {
                state = SnapshotParameterEvent.CACHE_DEVICE_STATE_NOT_AVAILABLE;
            } else if (s.equals("notfound")) {
                state = SnapshotParameterEvent.CACHE_DEVICE_STATE_NOT_FOUND;
            }
        }
        SnapshotParameterEvent snapshotEvent = new SnapshotParameterEvent(client, SnapshotParameterEvent.TYPE_VALIDATE_CACHE_DEVICE);
        snapshotEvent.setValidateCacheDeviceInfo(client, cacheDevice);
        snapshotEvent.setCacheDeviceState(state);
        fireSnapshotParameterEvent(snapshotEvent);
    }

    private void fireUnsupportedMethodException(String method) {
        SnapshotParameterEvent snapshotEvent = new SnapshotParameterEvent(method, SnapshotParameterEvent.TYPE_EXCEPTION);
        snapshotEvent.setException(new SnapshotParametersException(
                format(UNSUPPORTED_SNAPSHOT_METHOD_MSG, new String[] {method})));
        fireSnapshotParameterEvent(snapshotEvent);
    }
    
    private void fireCacheDeviceFailureException(String client) {
        SnapshotParameterEvent snapshotEvent = new SnapshotParameterEvent(client, SnapshotParameterEvent.TYPE_EXCEPTION);
        snapshotEvent.setException(new SnapshotParametersException(
                format(ERRORMSG_SNAPSHOT_CACHE_FAILURE_MSG, new String[] {client})));
        fireSnapshotParameterEvent(snapshotEvent);
    }

    private void fireValidateCacheDeviceFailureException(String client, String cacheDevice) {
        SnapshotParameterEvent snapshotEvent = new SnapshotParameterEvent(client, SnapshotParameterEvent.TYPE_EXCEPTION);
        snapshotEvent.setException(new SnapshotParametersException(
                format(ERRORMSG_SNAPSHOT_VALIDATE_CACHE_FAILURE_MSG, new String[] {client, cacheDevice})));
        fireSnapshotParameterEvent(snapshotEvent);
    }
}
