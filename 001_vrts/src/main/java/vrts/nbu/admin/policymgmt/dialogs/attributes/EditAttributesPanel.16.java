package vrts.nbu.admin.policymgmt.dialogs.attributes;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Properties;
import java.util.Vector;
import javax.swing.JOptionPane;
import javax.swing.event.EventListenerList;

import vrts.common.swing.JVButton;
import vrts.common.swing.JVRadioButton;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.DefaultVectorComboBoxModel;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.Util;
import vrts.nbu.NBUHelpConstants;
import vrts.nbu.admin.IDataClassificationSelectionProvider;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.hostproperties.FimMethodInfo;
import vrts.nbu.admin.icache.misc.FrozenImageAgent;
import vrts.nbu.admin.icache.misc.adapter.ISnapshotDelegate;
import vrts.nbu.admin.icache.misc.adapter.SnapshotModelListener;
import vrts.nbu.admin.icache.policy.dto.SecondarySnapshotMethod;
import vrts.nbu.admin.policymgmt.common.AttributesEditor;
import vrts.nbu.admin.policymgmt.common.ClassVariableEditPanel;
import vrts.nbu.admin.policymgmt.common.EditClassTabPanel;
import vrts.nbu.admin.policymgmt.common.PolicySnapshotMethodProvider;
import vrts.nbu.admin.policymgmt.common.SnapshotParameterEvent;
import vrts.nbu.admin.policymgmt.common.SnapshotParameterListener;
import vrts.nbu.admin.policymgmt.common.SnapshotParameterProvider;
import vrts.nbu.admin.policymgmt.common.SnapshotParametersException;
import vrts.nbu.admin.policymgmt.common.node.AttributesNode;
import vrts.nbu.admin.policymgmt.common.node.model.AttributesNodeInfoModel;
import vrts.nbu.admin.policymgmt.util.AttributeChangeListener;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesUtil;
import vrts.nbu.admin.policymgmt.util.ErrorDisplayUtil;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.shared.admin.ClassAttributeRule;
import vrts.shared.admin.FrozenImageConstants;
import vrts.shared.admin.FrozenImageLocalizedStrings;
import vrts.shared.utilities.SharedUtil;
import vrts.shared.utilities.framework.BackupPoliciesConstants;

public class EditAttributesPanel extends ClassVariableEditPanel
        implements AttributesEditor, LocalizedString, BackupPoliciesConstants,
        IPreferredServerProvider, EditClassTabPanel, NBUHelpConstants,
        SnapshotParameterProvider, IDataClassificationSelectionProvider,
        ClassAttributeRule.PolicyAttributes,
        FrozenImageConstants,
        vrts.nbu.admin.LocalizedConstants, vrts.nbu.LocalizedConstants {
    private AttributesNode attributesNode = null;
    private int selectedClassType = -1;
    private int appConsistant = 1;
    private int autoDiscovery;
    private LightComboBox cmbOffHostBackupOptions;
    private List<SecondarySnapshotMethod> secondarySnapshotMethods;
    private SnapshotOptionsDlg snapshotOptionsDialog = null;
    private PolicySnapshotMethodProvider policySnapshotMethodProvider;

    /**
     * Entry of the off-host backup option combo box: a key with its display name.
     */
    class SnapshotTypes {
        int key = -1;
        String name = "";

        public SnapshotTypes(int keyValue, String nameValue) {
            key = keyValue;
            name = nameValue;
        }

        public String toString() {
            return name;
        }

        public int getKey() {
            return key;
        }
    }

    /**
     * Editor used to alter the "Advanced snapshot options..." for the Snapshot
     * backup type.
     */
    class AdvancedSnapshotOptionsEditor implements AttributePropertyEditor,
            ActionListener {
        private EventListenerList attributeListeners =
            new EventListenerList();
        private String attributeChangeMethod = null;

        /**
         * Button that launches the dialog making the changes.
         */
        private JVButton advancedSnapshotButton = new JVButton(
                LocalizedString.ADVANCED_SNAPSHOT_OPTIONS_LABEL);

        AdvancedSnapshotOptionsEditor(String attributeChangeMethod) {
            advancedSnapshotButton.setEnabled(false);
            this.attributeChangeMethod = attributeChangeMethod;

            advancedSnapshotButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    processButtonAction();
                }
            });
        }

        /**
         * Builds the dialog only when none is open. The RD mode, title and retention flags are
         * decided at that point only. The dialog is set to null after Cancel or a successful OK,
         * so the next press rebuilds it with current values.
         */
        private void processButtonAction() {
            String snapshotDialogLabel = LocalizedString.SNAPSHOT_OPTIONS_TITLE;
            int slpSnapshotRetention = 0;
            if (snapshotOptionsDialog == null) {
                // To display only the OST_FIM method in case of RD, set the
                // flag
                // to true and get the appropriate title
                boolean fixMethod = false;
                if (isReplicationDirectorEditable(selectedClassType, argumentSupplier)
                        && isUseRD()) {
                    fixMethod = true;
                    snapshotDialogLabel = LocalizedString.RD_SNAPSHOT_OPTIONS_TITLE;
                }

                // bit 1: fixed retention, bit 2: expire after copy
                if (isFixedRetentionSetForSnapshotSLP()) {
                    // Both retention kinds set gives 3; neither gives 0, and the dialog is then
                    // built with 0.
                    slpSnapshotRetention |= 1;
                }
                if (isEACRetentionSetForSnapshotSLP()) {
                    slpSnapshotRetention |= 2;
                }

                snapshotOptionsDialog = new SnapshotOptionsDlg(
                        getParentDialog(), EditAttributesPanel.this, SharedUtil.format(
                                snapshotDialogLabel, getAttributesNode()
                                        .getClassName()), true, fixMethod,
                        slpSnapshotRetention);

                snapshotOptionsDialog.addActionListener(this);
                snapshotOptionsDialog.setShowAppConsistentWarning(true);
                snapshotOptionsDialog
                        .setPolicyClientListType(((AttributesNodeInfoModel)
                            attributesNode.getModel())
                        .getInfo().getClientListType());
            } else {
                // A reused dialog only has its title reset; its method list and selection are
                // refreshed below.
                snapshotOptionsDialog.setTitle(SharedUtil.format(
                        LocalizedString.SNAPSHOT_OPTIONS_TITLE, getAttributesNode()
                                .getClassName()));
            }

            String[] methods = new String[0];

            // In RD mode the list is fixed to OST_FIM. Otherwise the policy's methods are offered
            // with OST_FIM and VSS_OST taken out.
            if (isUseRD()) {
                // Display only the OST_FIM method in case of RD
                methods = new String[]{"OST_FIM" };
            } else {
                String[] allSnapshotMethods = getPolicySnapshotMethods();
                methods = updateValidSnapshotMethods(allSnapshotMethods);
            }

            // If no method is left, pressing the button shows nothing.
            if (methods != null && methods.length > 0) {
                snapshotOptionsDialog.setSnapshotList(methods);

                try {
                    // In this branch the selection comes from the secondary snapshot methods, not
                    // from the policy's snapshot method.
                    if (isReplicationDirectorEditable(selectedClassType, argumentSupplier)
                            && isUseRD() && selectedClassType == 40) {
                        if (secondarySnapshotMethods != null && secondarySnapshotMethods.size() > 0) {
                            List<SecondarySnapshotMethod> tempMethods = secondarySnapshotMethods;
                            String vmMethodname = null;
                            Properties vmMethodArgs = null;
                            SecondarySnapshotMethod tsMethod = null;
                            if (tempMethods != null || tempMethods.size() > 0) {
                                // The first OST_FIM entry with non-null arguments is taken, and
                                // the current application-consistent value is written into those
                                // arguments. If no entry matches, the name and arguments passed on
                                // stay null.
                                for (int i = 0; i < tempMethods.size(); i++) {
                                    tsMethod = (SecondarySnapshotMethod) tempMethods.get(i);
                                    if (tsMethod.getMethodName().equalsIgnoreCase("OST_FIM")) {
                                        vmMethodArgs = tsMethod.getMethodArgs();
                                        if (vmMethodArgs != null) {
                                            vmMethodArgs.setProperty(FrozenImageAgent.KEY_APPLICATION_CONSISTENT, String.valueOf(getApplicationConsistent()));
                                            vmMethodname = tsMethod.getMethodName();
                                            break;
                                        }
                                    }
                                }
                            }
                            snapshotOptionsDialog.setSelectedSnapshot(vmMethodname, vmMethodArgs);
                        } else {
                            snapshotOptionsDialog.setSelectedSnapshot("OST_FIM");
                        }
                        // The method combo is locked so the RD selection cannot be switched away
                        // from OST_FIM.
                        snapshotOptionsDialog.disableFimCombo();
                    } else {
                        snapshotOptionsDialog.setSelectedSnapshot(getSnapshotMethod(), getSnapshotMethodArgs());
                    }
                } catch (SnapshotParametersException spe) {
                    ErrorDisplayUtil.showErrorMessage(getParentDialog(), spe
                            .getMessage());
                }

                snapshotOptionsDialog.setVisible(true);
            }
        }

        /**
         * Drops exact, case-sensitive matches of OST_FIM and VSS_OST and keeps the remaining
         * order. An empty input gives an empty array.
         */
        private String[] updateValidSnapshotMethods(String[] methods) {
            List<String> snapshotMethods = new ArrayList<String>();
            for (String method : methods) {
                if(!(method.equals("OST_FIM") || (method.equals("VSS_OST")))) {
                    snapshotMethods.add(method);
                }
            }
            return snapshotMethods.toArray(new String[] {});
        }

        void setEnabled(boolean enabled) {
            advancedSnapshotButton.setEnabled(enabled);
        }

        JVButton getButton() {
            return advancedSnapshotButton;
        }

        public void addAttributeChangeListener(AttributeChangeListener listener) {
            attributeListeners.add(AttributeChangeListener.class, listener);
        }

        void fireAttributeChanged() {
            BackupPoliciesUtil.fireAttributeChanged(attributeListeners);
        }

        public AttributeKey getKey() {
            return AttributeKey.SNAPSHOT_OPTIONS;
        }

        public String getAttributeChangeMethod() {
            return attributeChangeMethod;
        }

        /**
         * Result 0 may leave the dialog open when validation fails. Result 1 throws the dialog
         * away. Result 2 only shows help. Any other result is ignored.
         */
        public void actionPerformed(ActionEvent ae) {
            switch (snapshotOptionsDialog.getResult()) {
            case 0:
                okClickedOnSnapshotOptionsDlg();
                break; // go on

            case 1:
                snapshotOptionsDialog.setVisible(false);
                snapshotOptionsDialog.dispose();
                snapshotOptionsDialog = null;
                break; // done here

            case 2:
                Util.showHelpTopic("AdvancedClient", "SnapshotOptionshelp",
                        snapshotOptionsDialog);
                break; // just display help
            }
        }

        /**
         * Save the new snapshot settings if they are valid.
         */
        private void okClickedOnSnapshotOptionsDlg() {
            // A validation message keeps the dialog open and saves nothing.
            String errMsg = snapshotOptionsDialog.validateParameterValues();
            if (errMsg != null) {
                // show an error message
                AttentionDialog.showMessageDialog(getParentDialog(), errMsg,
                        vrts.nbu.LocalizedConstants.ST_Backup_Policy_Management, JOptionPane.ERROR_MESSAGE);
            } else {
                Properties properties = snapshotOptionsDialog.getSelectedSnapshot();

                // For class type 13 with virtual machine backup, Virtual_machine_backup must be 0.
                // A missing property counts as 1 and is rejected, and the dialog stays open for
                // correction.
                if (isUseVirtualMachine() && getClassType() == 13) {
                    int virtualBackupType = 1;
                    if (properties != null) {
                        String prop = properties.getProperty("Virtual_machine_backup");
                        if (prop != null) {
                            virtualBackupType = Integer.parseInt(prop);
                        }
                    }
                    if (virtualBackupType != 0) {
                        AttentionDialog.showMessageDialog(getParentDialog(), FrozenImageLocalizedStrings.INVALID_VIRTUAL_BACKUP_TYPE, vrts.nbu.LocalizedConstants.ST_Backup_Policy_Management, JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                }

                // Class type 40 replaces the whole secondary method list with this single method.
                // The "method" key is removed so that only the method arguments are stored as
                // args. The application-consistent value is copied into the panel, and auto
                // discovery is set to 1.
                if (getClassType() == 40) {
                    SecondarySnapshotMethod snpMethod = new SecondarySnapshotMethod();
                    snpMethod.setMethodName(properties.getProperty("method"));
                    properties.remove("method");
                    snpMethod.setMethodArgs(properties);
                    String value = (String) properties.get(FrozenImageAgent.KEY_APPLICATION_CONSISTENT);
                    int testInt = Integer.parseInt(value);
                    appConsistant = testInt;
                    autoDiscovery = 1;

                    List<SecondarySnapshotMethod> aList =
                        new ArrayList<SecondarySnapshotMethod>();
                    aList.add(snpMethod);
                    setSecondarySnapshotMethods(aList);

                } else {
                    // Other class types keep the full properties as args, including the "method"
                    // key.
                    setSnapshotMethod(properties.getProperty("method"));
                    setSnapshotMethodArgs(properties);
                }

                // Disposal comes before notification, so listeners never see a half-saved state,
                // and the next press builds a fresh dialog.
                snapshotOptionsDialog.setVisible(false);
                snapshotOptionsDialog.dispose();
                snapshotOptionsDialog = null;
                fireAttributeChanged();
            } // if
        }
    } // end - [class] AdvancedSnapshotOptionsEditor

    /**
     * Editor for the off-host backup option combo box; fires an attribute
     * change when a new option is selected.
     */
    class OffhostBackupButtonGroupEditor implements AttributePropertyEditor, ItemListener {
        private AttributeKey key;
        private String attributeChangeMethod;
        private EventListenerList attributeListeners =
            new EventListenerList();
        private JVRadioButton hiddenButton;

        OffhostBackupButtonGroupEditor(LightComboBox cmbOffHostBackupOptions, AttributeKey key,
                String attributeChangeMethod) {
            this.key = key;
            this.attributeChangeMethod = attributeChangeMethod;
            cmbOffHostBackupOptions.addItemListener(this);
        }

        public void addAttributeChangeListener(AttributeChangeListener listener) {
            attributeListeners.add(AttributeChangeListener.class, listener);
        }

        private void fireAttributeChanged() {
            BackupPoliciesUtil.fireAttributeChanged(attributeListeners);
        }

        /**
         * Only SELECTED events fire, so one selection change notifies once instead of also firing
         * for the deselected item.
         */
        public void itemStateChanged(ItemEvent e) {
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
         * Matches entries by their key, not by combo position. If no entry has the key, the
         * selection is left as it is. If several match, the last one wins.
         */
        void setOptionToSelect(int index) {
            DefaultVectorComboBoxModel model = (DefaultVectorComboBoxModel) cmbOffHostBackupOptions.getModel();
            for (int i = 0; i < model.getSize(); i++) {
                SnapshotTypes snapType = (SnapshotTypes) model.getElementAt(i);
                if (snapType.getKey() == index) {
                    cmbOffHostBackupOptions.setSelectedIndex(i);
                }
            }
        }

        /**
         * Returns the display name of the selection. An empty name is treated the same as no
         * selection and gives null.
         */
        String getSelectedOption() {
            String option = null;
            if ((EditAttributesPanel.SnapshotTypes)cmbOffHostBackupOptions.getSelectedItem() != null) {
                option = ((EditAttributesPanel.SnapshotTypes)cmbOffHostBackupOptions.getSelectedItem()).toString();
            }
            if (option != null && option.equals("")) {
                option = null;
            }
            return option;
        }

    }

    public String[] getPolicySnapshotMethods() {
        return policySnapshotMethodProvider.getPolicySnapshotMethods(this
                .attributesNode, this, this.getView());
    }

    /**
     * Holds all of the mapped frozen image attribute information for this policy
     */
    private Hashtable frozenImageAttributesHash = null;
    private FimMethodInfo[] fimMethods = null;

    /**
     * Get the parameters for the snapshot method passed in and notify listeners
     * when the parameters come back (or if there is an error fetching the
     * parameters).
     */
    public void getSnapshotParameters(String method) {
        setFimNodes(method);
        if (frozenImageAttributesHash == null) {
            frozenImageAttributesHash = new Hashtable(19);
        }

        if (frozenImageAttributesHash.size() == 0) {
            ServerPortal portal = PortalControl
            .getServerPortal(getView().getUIArgumentSupplier());
            if (portal != null) {
                ISnapshotDelegate iSnapshotDelegate =
                    portal.getSnapshotPortal();

                // Clears every earlier snapshot info listener so only this request's adapter
                // handles the reply.
                removeSnapshotInfoPortalListeners(iSnapshotDelegate);
                SnapshotPortalModelAdapter listener = new SnapshotPortalModelAdapter(
                        SnapshotParameterEvent.TYPE_GET_METHOD);

                listener.setMethod(method);
                iSnapshotDelegate.addSnapInfoListModelListener(listener);
                iSnapshotDelegate.getServerSnapshotMethods(listener);

                // Update the value list to display to user.
                updateValueList(method);
            } else {
                // fire some error event
                fireUnsupportedMethodException(method);
            }
        } else {
            // notify listeners snapshot params fetched
            getSnapshotParamFromHashAndNotifyListeners(method);
        }
    }

    /**
     * The FIM method infos are fetched once and reused, and an empty result is fetched again on
     * the next call. On a PortalException an error is shown and the cached array stays unchanged.
     * The method name is used only in that message.
     */
    public void setFimNodes(String method) {
        if (fimMethods == null || fimMethods.length == 0) {
            // Fetch the FIM method infos from the server and keep them
            final ServerPortal portal = PortalControl.getServerPortal(getView().getUIArgumentSupplier());

            try {
                fimMethods = portal.getHostPropertiesDelegate().fetchFIMMethods();
                if (snapshotOptionsDialog != null) {
                    snapshotOptionsDialog.setFimMethodInfos(fimMethods);
                }
            } catch (PortalException e) {
                ErrorDisplayUtil.showErrorMessage(getParentDialog(), format(
                        SNAPSHOT_PARAMETERS_EXCEPTION_MSG,
                        new String[] {method }));
            }

        } else {
            if (snapshotOptionsDialog != null) {
                snapshotOptionsDialog.setFimMethodInfos(fimMethods);
            }
        }

    }

    /**
     * Holds all of the mapped cache devices
     */
    private String cacheDevicesClient = null;
    private Vector cacheDevicesVector = null;

    /**
     * Find the possible cache devices for a client and notify listeners when
     * they are found.
     *
     * @param client client to find devices for.
     */
    public void getCacheDevices(String client) {
        if (cacheDevicesClient == null) {
            cacheDevicesClient = client;
        }

        // Must run after the first-call assignment above; otherwise the first client would always
        // look like a change.
        if (!client.equals(cacheDevicesClient)) {
            cacheDevicesClient = client;
            if (cacheDevicesVector != null) {
                cacheDevicesVector.removeAllElements();
            }
        }

        if (cacheDevicesVector == null) {
            cacheDevicesVector = new Vector();
        }

        if (cacheDevicesVector.size() == 0) {
            ServerPortal portal = PortalControl.getServerPortal(getView()
                    .getUIArgumentSupplier());
            if (portal != null) {
                ISnapshotDelegate iSnapshotDelegate =
                    portal.getSnapshotPortal();

                // Removes every earlier cache device listener on the delegate, not only the ones
                // this panel added.
                removeCacheDevicePortalListeners(iSnapshotDelegate);
                SnapshotPortalModelAdapter listener = new SnapshotPortalModelAdapter(
                        SnapshotParameterEvent.TYPE_GET_CACHE_DEVICES);

                listener.setClient(client);
                iSnapshotDelegate.addSnapshotCacheDeviceModelListener(listener);
                iSnapshotDelegate.getClientCacheDevices(client, listener);
            } else {
                // fire some error event
                fireCacheDeviceFailureException(client);
            }
        } else {
            // notify listeners cache device found
            getCacheDevicesFromVectorAndNotifyListeners(client);
        }
    }

    /**
     * Validate that the cache device passed in is valid for the client passed
     * in and notify the listeners if it is not.
     */
    public void validateClientCacheDevice(String client, String cacheDevice) {
        ServerPortal portal = PortalControl.getServerPortal(getView()
                .getUIArgumentSupplier());
        if (portal != null) {
            ISnapshotDelegate iSnapshotDelegate =
                portal.getSnapshotPortal();

            removeValidateCacheDevicePortalListeners(iSnapshotDelegate);
            SnapshotPortalModelAdapter listener = new SnapshotPortalModelAdapter(
                    SnapshotParameterEvent.TYPE_VALIDATE_CACHE_DEVICE);

            listener.setClient(client);
            listener.setCacheDevice(cacheDevice);
            iSnapshotDelegate.
                addValidateClientCacheDeviceModelListener(listener);
            iSnapshotDelegate.validateClientCacheDevice(client, cacheDevice,
                    listener);
        } else {
            // fire some error event
            fireValidateCacheDeviceFailureException(client, cacheDevice);
        }
    }

    /**
     * Remove the all the old snapshot action listeners
     */
    private void removeSnapshotInfoPortalListeners(
                                ISnapshotDelegate iSnapshotDelegate) {
        SnapshotModelListener[] listeners =
            iSnapshotDelegate.getSnapInfoListModelListeners();
        if (listeners != null) {
            for (int i = 0; i < listeners.length; i++) {
                iSnapshotDelegate.removeSnapInfoListModelListener(listeners[i]);
            }
        }
    }

    /**
     * Remove the all the old cache device action listeners
     */
    private void removeCacheDevicePortalListeners(
                    ISnapshotDelegate iSnapshotDelegate) {
        SnapshotModelListener[] listeners =
            iSnapshotDelegate.getSnapshotCacheDeviceModelListeners();
        if (listeners != null) {
            for (int i = 0; i < listeners.length; i++) {
                iSnapshotDelegate.removeSnapshotCacheDeviceModelListener(
                    listeners[i]);
            }
        }
    }

    /**
     * Remove the all the old validate cache device action listeners
     */
    private void removeValidateCacheDevicePortalListeners(
                    ISnapshotDelegate iSnapshotDelegate) {
        SnapshotModelListener[] listeners =
            iSnapshotDelegate.getValidateClientCacheDeviceModelListeners();
        if (listeners != null) {
            for (int i = 0; i < listeners.length; i++) {
                iSnapshotDelegate.removeValidateClientCacheDeviceModelListener(
                    listeners[i]);
            }
        }
    }

    /**
     * Listeners for snapshot parameter information, added through the
     * SnapshotParameterProvider interface.
     */
    private EventListenerList snapshotParamListeners_ = new EventListenerList();
    private boolean isSTUwithSLPSnapshot;

    /**
     * Null listeners are ignored, so firing never has to check for them.
     */
    public void addSnapshotParameterListener(SnapshotParameterListener listener) {
        if (listener != null) {
            snapshotParamListeners_.add(SnapshotParameterListener.class,
                    listener);
        }
    }
}
