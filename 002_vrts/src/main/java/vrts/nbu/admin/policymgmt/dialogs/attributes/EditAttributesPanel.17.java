package vrts.nbu.admin.policymgmt.dialogs.attributes;

import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;
import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.event.EventListenerList;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import vrts.common.utilities.DefaultArrayComboBoxModel;
import vrts.common.utilities.DefaultVectorComboBoxModel;
import vrts.common.utilities.LightComboBox;
import vrts.nbu.NBUHelpConstants;
import vrts.nbu.admin.IDataClassificationSelectionProvider;
import vrts.nbu.admin.StorageServiceFilter;
import vrts.nbu.admin.StorageServiceFilterCommonPolicies;
import vrts.nbu.admin.StorageUnitComboBox;
import vrts.nbu.admin.StorageUnitDataEnumeration;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.common.adapter.IServerObjectDelegate;
import vrts.nbu.admin.icache.common.adapter.ServerObjectModelAdapter;
import vrts.nbu.admin.icache.common.adapter.VMProxyListFetchedEvent;
import vrts.nbu.admin.icache.devicemgmt.servergroups.adapter.IServerGroupDelegate;
import vrts.nbu.admin.icache.devicemgmt.servergroups.adapter.ServerGroupModelAdapter;
import vrts.nbu.admin.icache.devicemgmt.servergroups.adapter.ServerGroupModelEvent;
import vrts.nbu.admin.icache.devicemgmt.servergroups.dto.ServerGroupInfo;
import vrts.nbu.admin.icache.intf.IStorageUnitData;
import vrts.nbu.admin.icache.slp.dto.StorageServiceInfo;
import vrts.nbu.admin.policymgmt.common.AttributesEditor;
import vrts.nbu.admin.policymgmt.common.ClassVariableEditPanel;
import vrts.nbu.admin.policymgmt.common.EditClassTabPanel;
import vrts.nbu.admin.policymgmt.common.IDataClassificationListProvider;
import vrts.nbu.admin.policymgmt.common.SnapshotParameterProvider;
import vrts.nbu.admin.policymgmt.common.node.AttributesNode;
import vrts.nbu.admin.policymgmt.common.node.ClassCollection;
import vrts.nbu.admin.policymgmt.util.AttributeChangeListener;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesUtil;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.sumgmt2.StorageServiceData;
import vrts.shared.admin.ClassAttributeRule;
import vrts.shared.admin.FrozenImageConstants;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.framework.BackupPoliciesConstants;

/**
 * The "Attributes" panel for Edit Class dialog. This panel allows the main
 * policy parameters (or "Attributes" as they are called) to be set.
 */

public class EditAttributesPanel extends ClassVariableEditPanel implements AttributesEditor, LocalizedString,
        BackupPoliciesConstants, IPreferredServerProvider, EditClassTabPanel, NBUHelpConstants,
        SnapshotParameterProvider, IDataClassificationSelectionProvider, ClassAttributeRule.PolicyAttributes,
        FrozenImageConstants, vrts.nbu.admin.LocalizedConstants, vrts.nbu.LocalizedConstants {

    /**
     * -1 never equals 40, so until a class type is set, the plain VM proxy list is fetched.
     */
    private int selectedClassType = -1;

    private BackupHostPoolComboBox backupHostPoolComboBox;

    private PreferredServerEditor preferredServerEditor;
    private IDataClassificationListProvider dcListProvider;

    private String saveDataClassification = "";

    private static int ALTERNATE_CLIENT = 0;

    private static int BACKUP_HOST_POOL = 3;

    private class ExchangeBackSourceComboBox extends AttributeComboBox {

        ExchangeBackSourceComboBox(String attributeChangeMethod) {
            super(AttributeKey.EXCH_2007_2010_BACKUP_SRC, attributeChangeMethod, new DefaultVectorComboBoxModel());
            setEditable(false);
            setUsingSteppedPopup(true);
        }

        public void addAttributeChangeListener(AttributeChangeListener listener) {
            super.addAttributeChangeListener(listener);
        }
    }

    /**
     * Removes the action listener from the combobox Then removes all elements
     * from combobox Then adds back the action listeners to the combobox
     * Parameters : JComboBox cmBox : Combobox from which all the elements needs
     * to be removed Return Value : void
     */
    private void removeAllComboboxElements(JComboBox cmBox) {
        // Listeners are detached first because removeAllItems changes the selection, which fires
        // action events. Here that would run the storage unit listener and report an attribute
        // change for a list that is only being rebuilt. They are re-added in the order
        // getActionListeners returned them.
        ActionListener[] actionListeners = cmBox.getActionListeners();
        for (ActionListener listener : actionListeners) {
            cmBox.removeActionListener(listener);
        }

        cmBox.removeAllItems();

        for (ActionListener listener : actionListeners) {
            cmBox.addActionListener(listener);
        }

    }

    private class InnerStorageUnitComboBox extends StorageUnitComboBox implements AttributePropertyEditor {

        EventListenerList attributeListeners = new EventListenerList();
        Window parent = null;
        boolean userChangedSelection = false;

        public InnerStorageUnitComboBox() {
            super(EditAttributesPanel.this);
            addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    IStorageUnitData stuData = (IStorageUnitData) getSelectedItem();
                    EditAttributesPanel.this.setSelectedStorageUnit(stuData);
                    BackupPoliciesUtil.fireAttributeChanged(attributeListeners);
                }
            });
        }

        public void addAttributeChangeListener(AttributeChangeListener listener) {
            attributeListeners.add(AttributeChangeListener.class, listener);
        }

        public AttributeKey getKey() {
            return AttributeKey.STORAGE_UNIT;
        }

        public String getAttributeChangeMethod() {
            return null;
        }

        public void initializeStorageUnitList() {
            setStorageServiceList();
        }

        void setStorageServiceList() {
            // Requires addNotify to have found a Dialog or Frame ancestor, since parent is used
            // here without a null check. The wait cursor is put back from oldCursor once the list
            // is filled.
            final Cursor oldCursor = parent.getCursor();
            parent.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

            EditAttributesPanel.this.removeAllComboboxElements(this);
            // The "any available" entry is added first, so it always sits at index 0 ahead of
            // storage units and storage services.
            addItem(EditAttributesPanel.ANY_AVAILABLE_DATA);

            if (EditAttributesPanel.this.storageUnitProvider != null) {
                StorageUnitDataEnumeration e = EditAttributesPanel.this.storageUnitProvider.enumerateStorageUnits();
                while (e.hasMoreElements()) {
                    IStorageUnitData next = e.nextElement();
                    // Snapshot-enabled storage units are left out of this list.
                    if (!next.isSnapshotEnabled())
                        addItem(next);
                }
            }

            if (EditAttributesPanel.this.isStorageServiceAllowed()) {
                Vector storageService = fetchStorageServiceList();
                StorageServiceInfo[] allSLPs = new StorageServiceInfo[storageService.size()];
                storageService.toArray(allSLPs);

                StorageServiceFilter slpFilter = new StorageServiceFilterCommonPolicies();
                // Only storage services accepted by the common-policies filter are offered.
                StorageServiceInfo[] filteredSLPs = slpFilter.select(allSLPs);
                for (int i = 0; i < filteredSLPs.length; i++) {
                    StorageServiceInfo info = filteredSLPs[i];
                    // Each storage service is wrapped with the server name taken from the view.
                    IStorageUnitData data = new StorageServiceData(info, EditAttributesPanel.this.getView()
                            .getUIArgumentSupplier().getServerName());
                    addItem(data);
                }
            }

            parent.setCursor(oldCursor);
            // Clearing the immediate container's cursor to null makes it inherit its own parent's
            // cursor again.
            getParent().setCursor(null);
        }

        public void addNotify() {
            super.addNotify();
            Component c = getParent();
            // Walks up to the nearest Dialog or Frame. Other kinds of Window are passed over, and
            // if no match is found, parent keeps its earlier value.
            while (c != null && !(c instanceof Dialog) && !(c instanceof Frame))
                c = c.getParent();
            if (c != null)
                parent = (Window) c;
        }

        /**
         * This gets called when the attribute panel is updated by new class
         * data. We're going to set the selected stu but not flag it as a user
         * change
         * 
         * @param newStorageUnit
         */
        void setSelectedStorageUnit(IStorageUnitData newStorageUnit) {
            // Goes through super.setSelectedItem so the overriding setSelectedItem below does not
            // mark this as a user change.
            userChangedSelection = false;
            super.setSelectedItem(newStorageUnit);
        }

        /**
         * This method gets called when the user changes the stu selection. We
         * need to flag it.
         */
        public void setSelectedItem(Object item) {
            // Every selection that reaches this override, including ones made by Swing from the
            // popup, sets the flag. Only setSelectedStorageUnit clears it.
            userChangedSelection = true;
            super.setSelectedItem(item);
        }

        boolean userChangedSelection() {
            return userChangedSelection;
        }

        public Vector fetchStorageServiceList() {
            // The list comes from the panel's provider for this view, with the panel itself passed
            // in as the second argument.
            return EditAttributesPanel.this.m_StorageServiceListProvider.fetchStorageServiceList(
                    EditAttributesPanel.this.view, EditAttributesPanel.this);
        }
    }

    /**
     * Combo box bound to a policy attribute key. Registers attribute change
     * listeners as action listeners.
     */

    private class AttributeComboBox extends LightComboBox implements AttributePropertyEditor {
        private AttributeKey key;
        private String attributeChangeMethod;

        EventListenerList attributeListeners = new EventListenerList();

        public AttributeComboBox(AttributeKey key, String attributeChangeMethod, ComboBoxModel model) {
            super(model);
            setUsingSteppedPopup(true);
            this.key = key;
            this.attributeChangeMethod = attributeChangeMethod;
        }

        public void addAttributeChangeListener(AttributeChangeListener listener) {
            // Attribute change listeners are attached directly as action listeners, so they are
            // notified on every action event of the box.
            addActionListener(listener);
        }

        public AttributeKey getKey() {
            return key;
        }

        public String getAttributeChangeMethod() {
            return attributeChangeMethod;
        }
    }

    /**
     * Combo box class for selecting the proxy server name.It clears the content
     * and fills it again everytime we pop up the menu
     */
    private class VMProxyServerComboBox extends AttributeComboBox implements PopupMenuListener {
        String[] vmProxyServers = null;
        Cursor oldCursor = null;

        VMProxyServerComboBox(String attributeChangeMethod) {
            super(AttributeKey.VM_PROXY, attributeChangeMethod, new DefaultArrayComboBoxModel());
            setEditable(false);
            // Shows at most 4 rows before the popup scrolls.
            setMaximumRowCount(4);
            this.addPopupMenuListener(this);
        }

        public void addAttributeChangeListener(AttributeChangeListener listener) {
            super.addAttributeChangeListener(listener);
        }

        public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
            updateVMProxyServerNames();
        }

        public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
        }

        public void popupMenuCanceled(PopupMenuEvent e) {
        }

        public void updateVMProxyServerNames() {
            // The wait cursor is set only when there is a parent. The restore steps call
            // getParent() without a check, so the box must still be in a container when the fetch
            // answers.
            Container parent = getParent();
            if (parent != null) {
                oldCursor = parent.getCursor();
                parent.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            }
            // policy type 40 lists the media servers together with the VM servers
            if (selectedClassType == 40) {
                // A null list means nothing has been fetched yet. After the first successful
                // fetch, every later popup reuses the cached names.
                if (vmProxyServers == null) {

                    ServerPortal serverPortal = PortalControl.getServerPortal(EditAttributesPanel.this.getView()
                            .getUIArgumentSupplier());
                    IServerObjectDelegate serverObjectDelegate = serverPortal.getServerObjectDelegate();

                    serverObjectDelegate.getVMAndMediaServers(new ServerObjectModelAdapter() {
                        String[] vmServers;

                        public void vmProxyServerListFetched(VMProxyListFetchedEvent event) {
                            vmServers = event.getVMProxyServerList();
                            // One slot is reserved for the "Backup Media Server" entry at index 0.
                            // For example, 3 VM servers give an array of 4 with the servers at
                            // indexes 1 to 3.
                            vmProxyServers = new String[vmServers.length + 1];
                            vmProxyServers[0] = "Backup Media Server";
                            System.arraycopy(vmServers, 0, vmProxyServers, 1, vmServers.length);
                            setVMPRoxySelection();
                        }

                        public void portalException(PortalExceptionEvent e) {
                            if (Debug.doDebug(EditAttributesPanel.DEBUG_LEVEL))
                                EditAttributesPanel.this.debugPrintln(EditAttributesPanel.DEBUG_LEVEL,
                                        e.getPortalException().getMessage());
                            // On failure vmProxyServers stays null, so the next popup tries the
                            // fetch again.
                            VMProxyServerComboBox.this.getParent().setCursor(oldCursor);
                        }
                    });
                } else {
                    setVMPRoxySelection();
                }
            } else {
                if (vmProxyServers == null) {

                    ServerPortal serverPortal = PortalControl.getServerPortal(EditAttributesPanel.this.getView()
                            .getUIArgumentSupplier());
                    IServerObjectDelegate serverObjectDelegate = serverPortal.getServerObjectDelegate();

                    serverObjectDelegate.getVMProxyServerName(new ServerObjectModelAdapter() {

                        public void vmProxyServerListFetched(VMProxyListFetchedEvent event) {
                            vmProxyServers = event.getVMProxyServerList();
                            setVMPRoxySelection();
                        }

                        public void portalException(PortalExceptionEvent e) {
                            if (Debug.doDebug(EditAttributesPanel.DEBUG_LEVEL))
                                EditAttributesPanel.this.debugPrintln(EditAttributesPanel.DEBUG_LEVEL,
                                        e.getPortalException().getMessage());
                            VMProxyServerComboBox.this.getParent().setCursor(oldCursor);
                        }

                    });
                } else {
                    setVMPRoxySelection();
                }
            }
        }

        /**
         * retrieve the existing VM Proxy server selection, and set it with
         * possibly refreshed model
         */
        private void setVMPRoxySelection() {
            Object selection = getSelectedItem();

            DefaultArrayComboBoxModel model = (DefaultArrayComboBoxModel) getModel();
            model.changeModel(vmProxyServers);
            getParent().setCursor(oldCursor);

            // A current non-empty selection wins over the stored policy value, so a user's pick
            // survives the model refresh.
            if (selection != null && !selection.equals("")) {
                setSelectedItem(selection);
            } else {
                AttributesNode node = EditAttributesPanel.this.getAttributesNode();
                if (node.getVMProxyServerName() == null) {
                    // With no stored VM proxy, the first list entry is chosen. For policy type 40
                    // that is "Backup Media Server".
                    Object firstElement = model.getElementAt(0);
                    setSelectedItem(firstElement);
                } else {
                    String vmServer = node.getVMProxyServerName();
                    // The stored value "MEDIA_SERVER" is shown under the display label used at
                    // index 0 of the type 40 list.
                    if (vmServer.equalsIgnoreCase("MEDIA_SERVER"))
                        vmServer = "Backup Media Server";
                    setSelectedItem(vmServer);
                }
            }
        }

    }

    // Editable combo box offering the unique client names of the policy collection
    public class AlternateClientComboBox extends AttributeComboBox implements PopupMenuListener {

        AlternateClientComboBox(String attributeChangeMethod) {
            super(AttributeKey.ALTERNATE_CLIENT, attributeChangeMethod, new DefaultArrayComboBoxModel());
            setEditable(true);
            setMaximumRowCount(4);
            this.addPopupMenuListener(this);

        }

        public void addAttributeChangeListener(AttributeChangeListener listener) {
            super.addAttributeChangeListener(listener);
            // Also listening to the editor's document makes typing report a change before the edit
            // is committed. The cast assumes the editor component is a JTextField.
            JTextField textField = (JTextField) getEditor().getEditorComponent();
            textField.getDocument().addDocumentListener(listener);
        }

        public void popupMenuWillBecomeVisible(PopupMenuEvent e) {

            // Without a class node the list is neither refreshed nor reselected.
            if (classNode != null) {
                Object selection = getSelectedItem();

                // The box is editable, so typed text may differ from the selected item. The
                // comparison is by reference, and the editor value is preferred, so typed text is
                // kept across the model swap.
                Object editValue = getEditor().getItem();
                if (editValue != selection) {
                    selection = editValue;
                }
                updateClientNames();

                setSelectedItem(selection);
            }
        }

        public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
        }

        public void popupMenuCanceled(PopupMenuEvent e) {
        }

        public void updateClientNames() {
            if (classNode != null) {
                ClassCollection classCollection = classNode.getClassCollection();
                String[] clientNames = classCollection.getUniqueClientNames();
                DefaultArrayComboBoxModel model = (DefaultArrayComboBoxModel) getModel();
                model.changeModel(clientNames);
            }

        }
    }

    public class BackupHostPoolComboBox extends AttributeComboBox implements PopupMenuListener {

        BackupHostPoolComboBox(String attributeChangeMethod) {
            super(AttributeKey.BACKUP_HOST_POOL, attributeChangeMethod, new DefaultArrayComboBoxModel());
            setEditable(false);
            setMaximumRowCount(5);
            addPopupMenuListener(this);
        }

        public void addAttributeChangeListener(AttributeChangeListener listener) {
            super.addAttributeChangeListener(listener);
        }

        public void popupMenuWillBecomeVisible(PopupMenuEvent e) {

        }

        public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
            Object selection = getSelectedItem();
            // Copies the chosen pool into the editor when the popup closes.
            getEditor().setItem(selection);
        }

        public void popupMenuCanceled(PopupMenuEvent e) {
        }

        public void updateBackupHostPools() {
            // Pools are fetched only while the list is empty. They arrive later through
            // ServerGroupListener, so a non-empty list is never refreshed here.
            if (getItemCount() == 0) {

                ServerPortal portal = PortalControl.getServerPortal(EditAttributesPanel.this.getView()
                        .getUIArgumentSupplier());
                if (portal != null) {
                    // The listener is registered and also passed to the refresh. It removes itself
                    // on the first refreshed event, so each fetch is handled once.
                    ServerGroupListener slistener = new ServerGroupListener();
                    IServerGroupDelegate serverGroupDelegate = portal.getServerGroupDelegate();
                    serverGroupDelegate.addServerGroupModelListener(slistener);
                    serverGroupDelegate.refreshServerGroups(slistener);
                }
            }
        }

    }

    class ServerGroupListener extends ServerGroupModelAdapter {

        public void serverGroupRefreshed(ServerGroupModelEvent event) {

            ServerPortal portal = PortalControl.getServerPortal(EditAttributesPanel.this.getView()
                    .getUIArgumentSupplier());
            IServerGroupDelegate serverGroupDelegate = portal.getServerGroupDelegate();
            serverGroupDelegate.removeServerGroupModelListener(this);

            ServerGroupInfo[] sgInfo = event.getCompleteServerGroupInfo();
            int size = sgInfo.length;
            // One name per server group, in the order returned. For example, 2 groups give a
            // 2-element array.
            String[] backupHostPools = new String[sgInfo.length];
            for (int idx = 0; idx < size; idx++) {
                backupHostPools[idx] = sgInfo[idx].getServerGroupName();
            }

            DefaultArrayComboBoxModel model = new DefaultArrayComboBoxModel();
            model.changeModel(backupHostPools);
            // A fresh model replaces the old one rather than changing it.
            backupHostPoolComboBox.setModel(model);

            // Selects the pool stored in the policy. A name not in the list is not added, because
            // the box is not editable.
            backupHostPoolComboBox.setSelectedItem(EditAttributesPanel.this.getAttributesNode().getBackupHostPool());

        }

    }

    private class DataClassificationComboBox extends LightComboBox implements PopupMenuListener {
        EventListenerList attributeListeners = new EventListenerList();
        boolean userChangedSelection = false;

        DataClassificationComboBox() {
            super(new DefaultVectorComboBoxModel());
            setEditable(false);
            addPopupMenuListener(this);

            addItemListener(new ItemListener() {
                public void itemStateChanged(ItemEvent e) {
                    // Only SELECTED events are handled, so a selection change, which also fires
                    // DESELECTED, reports a single attribute change.
                    if (e.getStateChange() == ItemEvent.SELECTED) {
                        EditAttributesPanel.this.setSelectedDataClassification(EditAttributesPanel.this
                                .getDataClassification());
                        BackupPoliciesUtil.fireAttributeChanged(attributeListeners);
                    }
                }
            });
        }

        public void addAttributeChangeListener(AttributeChangeListener listener) {
            attributeListeners.add(AttributeChangeListener.class, listener);
        }

        public AttributeKey getKey() {
            return AttributeKey.DATA_CLASS;
        }

        public String getAttributeChangeMethod() {
            return null;
        }

        public void popupMenuWillBecomeVisible(PopupMenuEvent e) {

            // remember the user's old selection.
            Object selection = getSelectedItem();

            // The selection is read before the list is refreshed, because changing the model can
            // replace it.
            updateDataClassificationList();

            if (selection != null) {
                // saveDataClassification keeps the last non-null selection across popups. When
                // nothing is selected, the value saved earlier is restored instead.
                saveDataClassification = selection.toString();
            }

            // restore the remembered selection after the list was refreshed
            setSelectedItem(saveDataClassification);
        }

        public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {

        }

        public void popupMenuCanceled(PopupMenuEvent e) {

        }

        public void updateDataClassificationList() {
            DefaultVectorComboBoxModel model = (DefaultVectorComboBoxModel) getModel();
            // With no provider the existing list is left as it is.
            if (dcListProvider != null) {
                model.changeModel(dcListProvider.provideDataClassificationList());
            }
        }

        /**
         * This gets called when the attribute panel is updated by new class
         * data. We're going to set the selected data classification but not
         * flag it as a user change
         * 
         * @param dataClass
         */
        void setSelectedDataClass(String dataClass) {
            // Uses super.setSelectedItem so loading policy data is not flagged as a user change.
            userChangedSelection = false;
            super.setSelectedItem(dataClass);
        }

        /**
         * This method gets called when the user changes the data
         * classification selection. We need to flag it.
         */
        public void setSelectedItem(Object item) {
            userChangedSelection = true;
            super.setSelectedItem(item);
        }

        boolean userChangedSelection() {
            return userChangedSelection;
        }
    }

    class EffectiveDateAttributeImpl implements AttributePropertyEditor {
        /**
         * Listeners are never registered here, so this editor never reports changes itself.
         */
        public void addAttributeChangeListener(AttributeChangeListener listener) {
        }

        public AttributeKey getKey() {
            return AttributeKey.EFFECTIVE_DATE;
        }

        public String getAttributeChangeMethod() {
            // Names the method used for this attribute change.
            return "enableEffectiveDate";
        }
    }

    public void setPreferredServers(Vector preferredServers) {
        // Passes the changed preferred servers on to the preferred server editor.
        preferredServerEditor.setChangedServers(preferredServers);
    }

};
