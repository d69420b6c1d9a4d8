/*
 * Collects the destination for restoring a full VM to another place: proxy, media server, a
 * vCenter or standalone ESX server, data centre, folder, VM display name, resource pool or vApp,
 * and datastore. On the first show, initialize fills the media server list and starts a chain of
 * asynchronous requests through the inner provider. The proxy list arrives first, then the vCenter
 * and ESX list, and once a server is chosen, the resource pools. While a callback fills a combo
 * box, its item listeners are removed, so afterwards it calls the selection handlers itself.
 * validatePage checks the fields in a fixed order, and getNextArgument copies the choices into the
 * shared wizard-info object. The showDefaultValues flag decides whether the backup's own settings
 * are filled in as defaults.
 */
package vrts.nbu.common.vsphereRestoreWizard;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import vrts.common.swing.JVButton;
import vrts.common.swing.JVCheckBox;
import vrts.common.swing.JVLabel;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.Util;
import vrts.nbu.Troubleshooter;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.bpVMReq.adapter.BpVMReqDelegate;
import vrts.nbu.admin.icache.bpVMReq.adapter.BpVMReqEvent;
import vrts.nbu.admin.icache.bpVMReq.adapter.IBpVMReqAdapter;
import vrts.nbu.admin.icache.bpVMReq.dto.DataStore;
import vrts.nbu.admin.icache.bpVMReq.dto.ESXServerInfo;
import vrts.nbu.admin.icache.bpVMReq.dto.ProxyInfo;
import vrts.nbu.admin.icache.bpVMReq.dto.ResourcePool;
import vrts.nbu.admin.icache.bpVMReq.dto.VCESxServer;
import vrts.shared.utilities.SharedUtil;

/*
 Wizard panel for restoring a full VM to a different location.
 */
public class VsphereRestoreFullVMDifferentPanel
        extends VsphereWizardPanel
        implements LocalizedConstants, VshpereWizardConstants {
    /**
     * Server-type codes. They are compared with VCESxServer.getServerType(), and as strings ("1",
     * "2") with the wizard info's getVmServerType(). They are also the selector argument of
     * getEsxServerOrVCenter.
     */
    private static final int VCENTER = 1;
    private static final int ESXSERVER = 2;

    /**
     * Preferred size shared by the data centre and folder value labels, so that long names do not
     * widen the grid column.
     */
    private static final Dimension prefferedTextSize = new Dimension(200, 15);
    /**
     * Wizard state shared with the other pages; initialize replaces it with the object handed to
     * this page.
     */
    private VsphereRestoreWizardInfo vSphereRestoreWizardInfo = null;

    private JVLabel virtualMachineProxyServerLabel;
    private LightComboBox virtualMachineProxyServerComboBox;

    private JVLabel mediaServerLabel;
    private LightComboBox mediaServerComboBox;

    private JVLabel vCentreLabel;
    private JVLabel dcLabel;
    private JVLabel dcValueLabel;
    private LightComboBox vCentreComboBox;
    private LightComboBox standaloneEsxServerComboBox;
    private JVLabel folderLabel;
    private JVLabel folderValueLabel;
    private JVButton browseFolderButton;
    private JVLabel esxServerNote;

    private JVLabel esxServerLabel;
    private CommonTextField esxServerTextField;
    private JVLabel isoPathLabel;
    private CommonTextField isoPathTextField;
    private JVButton browseButton;

    private JVLabel vmLabel;

    private CommonTextField vmTextField;
    private JVLabel vmDataStoreLabel;
    private CommonTextField dataStoreField;
    private JVButton changeDataStoreButton;
    private JVCheckBox useDataStoreForAll;
    private JVLabel vmResourcePoolComboBoxLabel;
    /**
     * Holds Holder items built by populateResourcePoolCombo, whose names carry leading spaces for
     * indentation. validatePage and getNextArgument read the selection, and a Holder of type
     * "vApp" changes how the folder is handled.
     */
    public JComboBox vmResourcePoolComboBox;

    private JPanel linePanel1;
    private JPanel linePanel2;
    private JPanel linePanel3;

    /**
     * Most recently opened selection dialog; each browse or change-datastore click replaces it
     * with a new instance.
     */
    private SelectESXServerDlg selectESXServerDlg = null;

    private JPanel panel;
    private JPanel esxPanel;

    /**
     * Delegate for the proxy, vCenter/ESX and resource-pool requests, built in the constructor
     * from the UI arguments' subject and server name.
     */
    private BpVMReqDelegate bpVMReqDelegate;
    /**
     * Created lazily in loadData. populateResourcePoolBG calls it directly, so loadData must have
     * run before any resource pool fetch.
     */
    private BpVMReqProvider bpVMReqProvider;
    /**
     * Backs getFolder and is changed only through setFolder. setSelection and the handlers can
     * write folderValueLabel directly, so the label and this field can differ.
     */
    private String selectedFolder = "";

    /**
     * When true, the backup's own data centre, folder, ESX server, datastore and resource pool are
     * offered as defaults. It is set true when the panel is built and when a real vCenter is
     * picked, and false once validatePage runs.
     */
    private boolean showDefaultValues = true;

    /**
     * Datastore or cluster node set through setDataStoreObject. getNextArgument uses it when the
     * datastore field no longer names the backup's datastore.
     */
    private ESXServerInfo.ChildNode dataStore;
    /**
     * Transfer-type sub-panel created in createMainPanel; it is hidden and ignored for BMR
     * conversion.
     */
    private VSphereRestoreVMTransferTypePanel vsphereRestoreTransferTypePanel;

    /**
     * Registers as page 3 and builds the delegate used by the provider. When a BMR configuration
     * is present, the page headers switch to the convert-to-VM texts.
     */
    public VsphereRestoreFullVMDifferentPanel(VsphereRestoreWizardInfo wizardInfo) {
        super(3,
                wizardInfo, Vsphere_RestoreToDifferentLocation_PageTitile,
                Vsphere_RestoreToDifferentLocation_PageSubTitile);
        vSphereRestoreWizardInfo = wizardInfo;
        bpVMReqDelegate =
                new BpVMReqDelegate(vSphereRestoreWizardInfo.getUIargs().getSubject(),
                        vSphereRestoreWizardInfo.getUIargs().getServerName());
        if (vSphereRestoreWizardInfo.bmrConfig != null) {
            setMainHeader(Vsphere_ConvertToVM_summaryLabel);
            setSubHeader(
                    Vsphere_ConvertToVM_Settings_PageSubTitile);
        }
    }

    public int getNextPanel() {
        // This page always moves on to page index 2.
        return 2;
    }

    public int getPreviousPanel() {
        // The previous page depends on whether a vCloud server is set
        if (vSphereRestoreWizardInfo.getVCloudServer() != null &&
                vSphereRestoreWizardInfo.getVCloudServer().length() > 0) {
            // Page index 8 when a non-empty vCloud server is set, otherwise page 0.
            return 8;
        } else {
            return 0;
        }
    }

    /**
     * Validate user input before proceeding to the next panel.
     */
    public boolean validatePage() {
        // user cannot navigate away from wizard panel
        // until VM name is provided
        showDefaultValues = false;
        AttentionDialog dialog;
        // Checks run one at a time in this order: ISO path, ESX server, datastore, VM name, then
        // folder. Only the first failing check shows its message. The page is blocked when the
        // dialog reports button 0, its only OK button. A blank or whitespace-only ISO path counts
        // as empty, but only while the field is visible, which is for BMR.
        if (isoPathTextField.isVisible() &&
                (isoPathTextField.getText() == null || isoPathTextField.getText().trim().length() <= 0)) {
            dialog = showAttentionDialog(LB_Wizard_EMPTY_ISOPathMsg);
            if (dialog.getSelectedButtonIndex() == 0) {
                return false;
            }
        } else if (vCentreComboBox.getSelectedIndex() == -1 && esxServerTextField.getText().equals("")) {
            dialog = showAttentionDialog(LB_Wizard_EMPTY_ESXMsg);
            if (dialog.getSelectedButtonIndex() == 0) {
                return false;
            }
        } else if (!(((String) vCentreComboBox.getSelectedItem()).equalsIgnoreCase(LocalizedConstants.Vsphere_novCentreLabel)) &&
                esxServerTextField.getText().equals("") ||
                ((vCentreComboBox.getSelectedIndex() == -1) && (esxServerTextField.getText().equals("")))) {
            dialog = showAttentionDialog(LB_Wizard_EMPTY_ESXMsg);
            if (dialog.getSelectedButtonIndex() == 0) {
                return false;
            }
        } else if (dataStoreField.getText().equals("")) {
            dialog = showAttentionDialog(LB_Wizard_EMPTY_DATASTORE_ESXMsg);
            if (dialog.getSelectedButtonIndex() == 0) {
                return false;
            }
        } else if (vmTextField.getText().equals("")) {
            dialog = showAttentionDialog(LB_Wizard_EMPTY_DISPLAYNAME_ESXMsg);
            if (dialog.getSelectedButtonIndex() == 0) {
                return false;
            }
        } else {
            // Standalone ESX mode, or a folder other than "None", goes to doVMExistValidation.
            // That check blocks only when no proxy is selected.
            if (((String) vCentreComboBox.getSelectedItem()).equalsIgnoreCase(LocalizedConstants.Vsphere_novCentreLabel) ||
                    !folderValueLabel.getText().equals("None")) {
                return doVMExistValidation();
            }
            // In vCenter mode with the folder still "None", a real resource pool needs a folder to
            // be chosen. A vApp selection, or no selection at all, passes without a folder.
            Holder value = (Holder) this.vmResourcePoolComboBox.getSelectedItem();
            if (value != null && !value.getType().equals("vApp")) {
                dialog = showAttentionDialog(LB_Wizard_EMPTY_FOLDER_Msg);
                if (dialog.getSelectedButtonIndex() == 0) {
                    return false;
                }
            }
        }
        return true;
    }

    private AttentionDialog showAttentionDialog(String message) {
        // One OK button, an initial size of 230 by 115 that resizeDialog then adjusts, and the
        // common vSphere popup title.
        String[] buttonLabel = {BT_OK};
        AttentionDialog dialog = new AttentionDialog(Util.getFrame(this), message, buttonLabel,
                230, 115, false);
        dialog.setTitle(LocalizedConstants.Vsphere_popupDialogTitle);
        AttentionDialog.resizeDialog(dialog);
        dialog.setVisible(true);
        return dialog;
    }

    /**
     * Works out the destination server: the standalone ESX combo selection when "no vCentre" is
     * chosen, otherwise the vCenter name. It returns false when the proxy combo has no selection,
     * or when the standalone ESX combo has nothing selected, since only that path can leave the
     * server null.
     */
    private boolean doVMExistValidation() {
        String destinationESXServer = "";
        String destinationVC = "";
        if (((String) vCentreComboBox.getSelectedItem()).equalsIgnoreCase(LocalizedConstants.Vsphere_novCentreLabel)) {
            destinationESXServer = (String) standaloneEsxServerComboBox.getSelectedItem();
        } else {
            destinationESXServer = (String) esxServerTextField.getText();
        }
        if (((String) vCentreComboBox.getSelectedItem()).equalsIgnoreCase(LocalizedConstants.Vsphere_novCentreLabel)) {
            destinationVC = "";
        } else {
            destinationVC = (String) vCentreComboBox.getSelectedItem();
        }
        String vmServer = null;
        if (destinationVC.equals("")) {
            vmServer = destinationESXServer;
        } else {
            vmServer = destinationVC;
        }
        if ((virtualMachineProxyServerComboBox.getSelectedItem() == null) ||
                (vmServer == null)) {
            return false;
        } else {
            return true;
        }

    }

    /**
     * Asks asynchronously for the datastore list of the current proxy and server, only to surface
     * errors. ValidateRecoveryHostListener overrides only portalException, which shows the error
     * and disables control 8102 again. The wait cursor is restored as soon as getDataStoreList
     * returns.
     */
    private void doDatastoreAccessValidation() {
        setWaitCursor(true);
        setEnabled(8102, true);
        BpVMReqDelegate delegate =
                new BpVMReqDelegate(vSphereRestoreWizardInfo.getUIargs().getSubject(),
                        vSphereRestoreWizardInfo.getUIargs().getServerName());
        String vmProxy = (String) this.virtualMachineProxyServerComboBox.getSelectedItem();
        delegate.getDataStoreList(vSphereRestoreWizardInfo.getServerName(),
                new ValidateRecoveryHostListener(), vmProxy, getEsxServerOrVCenter(VCENTER),
                getEsxServerOrVCenter(ESXSERVER));
        setWaitCursor(false);
    }

    @Override
    public Object getNextArgument() {
        // The name is trimmed to drop the indentation added in populateResourcePoolCombo. For
        // example, a pool at depth 2 shown as four spaces plus "Pool1" is stored as "Pool1".
        if ((vmResourcePoolComboBox.getSelectedItem() != null) &&
                (vmResourcePoolComboBox.getSelectedItem() instanceof Holder)) {
            vSphereRestoreWizardInfo.setDestinationResourcePool(
                    ((Holder) vmResourcePoolComboBox.getSelectedItem()).getName().trim());
        }
        // The path is stored only once a resource pool list has arrived.
        if (vSphereRestoreWizardInfo.getResourcePoolList() != null) {
            setDestinationResourcePoolPath();
        }
        // In standalone mode the ESX server comes from the combo box and the vCenter is stored as
        // an empty string. In vCenter mode the ESX server comes from the read-only text field.
        if (((String) vCentreComboBox.getSelectedItem()).equalsIgnoreCase(LocalizedConstants.Vsphere_novCentreLabel)) {
            vSphereRestoreWizardInfo.setDestinationEsxServer(
                    (String) standaloneEsxServerComboBox.getSelectedItem());
        } else {
            vSphereRestoreWizardInfo.setDestinationEsxServer(esxServerTextField.getText());
        }
        if (((String) vCentreComboBox.getSelectedItem()).equalsIgnoreCase(LocalizedConstants.Vsphere_novCentreLabel)) {
            vSphereRestoreWizardInfo.setDestinationVC("");
        } else {
            vSphereRestoreWizardInfo.setDestinationVC((String) vCentreComboBox.getSelectedItem());
        }
        vSphereRestoreWizardInfo
                .setDestinationProxyServer((String) virtualMachineProxyServerComboBox.getSelectedItem());
        // The ISO path is stored only while the field is visible, which initialize limits to BMR.
        if (isoPathTextField.isVisible()) {
            vSphereRestoreWizardInfo.setIsoPath(isoPathTextField.getText().trim());
        }
        //TransferType is not visible for BMR restore and hence should not be set
        if (vSphereRestoreWizardInfo.bmrConfig == null) {
            vSphereRestoreWizardInfo.setDestinationTransferType(
                    vsphereRestoreTransferTypePanel.getDestinationTransferTypeLabel());
            vSphereRestoreWizardInfo.setDestinationTransferTypeValue(vsphereRestoreTransferTypePanel.findTransferType());
        }
        // Nothing selected, or the LAB_DEFAULT entry, is stored as an empty string; any other
        // entry is stored by its text.
        String selectedMediaServer = mediaServerComboBox.getSelectedItem() == null
                || LAB_DEFAULT.equals(mediaServerComboBox.getSelectedItem()) ? ""
                : mediaServerComboBox.getSelectedItem().toString();
        vSphereRestoreWizardInfo.setSelectedMediaServer(selectedMediaServer);

        // Stored as shown, so an unset data centre is stored as "None".
        vSphereRestoreWizardInfo.setDestinationDataCentre(dcValueLabel.getText());
        // Standalone mode stores the label, which handleNonVCSelected sets to "None". A vCenter
        // with a real resource pool stores selectedFolder from setFolder. A vApp, or no pool
        // selection, stores the label, which setSelection sets to NONE_STRING for a vApp.
        if (((String) vCentreComboBox.getSelectedItem()).equalsIgnoreCase(LocalizedConstants.Vsphere_novCentreLabel)) {
            vSphereRestoreWizardInfo.setDestinationFolder(folderValueLabel.getText());
        } else {
            Holder value = (Holder) this.vmResourcePoolComboBox.getSelectedItem();
            if (value != null && !value.getType().equals("vApp")) {
                vSphereRestoreWizardInfo.setDestinationFolder(getFolder());
            } else {
                vSphereRestoreWizardInfo.setDestinationFolder(folderValueLabel.getText());
            }

        }
        vSphereRestoreWizardInfo.setDestinationVirtualMachineName(vmTextField.getText());
        if (dataStoreField.getText() != null) {
            // When the field still names the backup's datastore (compared ignoring case), the
            // DataStore object is looked up by name on the server. Any other name was picked in
            // the dialog, and the node it supplied is used as is.
            if (dataStoreField.getText().equalsIgnoreCase(vSphereRestoreWizardInfo.getDataStore())) {
                BpVMReqDelegate delegate =
                        new BpVMReqDelegate(vSphereRestoreWizardInfo.getUIargs().getSubject(),
                                vSphereRestoreWizardInfo.getUIargs().getServerName());
                String vmProxy = (String) this.virtualMachineProxyServerComboBox.getSelectedItem();

                // Starts the asynchronous accessibility check before the synchronous lookup below,
                // so an error dialog can follow.
                doDatastoreAccessValidation();

                try {
                    // Synchronous overload: it returns the list directly, and the first entry
                    // whose name matches ignoring case becomes the destination.
                    ArrayList<DataStore> arrDataStoresList =
                            delegate.getDataStoreList(vSphereRestoreWizardInfo.getServerName(), vmProxy,
                                    getEsxServerOrVCenter(VCENTER), getEsxServerOrVCenter(ESXSERVER));

                    for (DataStore ds : arrDataStoresList) {
                        if (ds.getName().equalsIgnoreCase(dataStoreField.getText())) {
                            vSphereRestoreWizardInfo.setDestinationDataStore(ds);
                            break;
                        }
                    }
                    // This tests the wizard info's current value, so a datastore stored on an
                    // earlier pass is kept. Otherwise a DataStore of node type 6 is built from the
                    // field text after SharedUtil.handleSpecialCharacters.
                    if (vSphereRestoreWizardInfo.getDestinationDataStore() == null) {
                        DataStore dataStore = new DataStore();
                        String dataStoreName = SharedUtil.handleSpecialCharacters(dataStoreField.getText());
                        dataStore.setName(dataStoreName);
                        dataStore.setNodeName(dataStoreName);
                        dataStore.setNodeType(6);
                        vSphereRestoreWizardInfo.setDestinationDataStore(dataStore);
                    }
                } catch (PortalException e) {
                    //do nothing, since this is just a background processsing
                }
            } else {
                vSphereRestoreWizardInfo.setDestinationDataStore(dataStore);
            }
        }
        vSphereRestoreWizardInfo.setUseDataStoreForAllVMDK(useDataStoreForAll.isSelected());
        // Returns the same shared object it was handed, now updated.
        return this.vSphereRestoreWizardInfo;
    }

    /**
     * Listener to listen to the events regarding accessibility of the selected datastore
     */
    private class ValidateRecoveryHostListener extends IBpVMReqAdapter {

        public void portalException(PortalExceptionEvent e) {
            // Text is the exception message, then the short description for its status code, then
            // the code in parentheses; status 5 ends in "(5)".
            String tmpStr = e.getPortalException().getMessage()
                    + Troubleshooter.getShortDescription(
                    e.getPortalException().getStatusCode()) + "(" + e.getPortalException().getStatusCode()
                    + ")";
            VsphereRestoreFullVMDifferentPanel.this.showAttentionDialog(tmpStr);
            VsphereRestoreFullVMDifferentPanel.this.setEnabled(8102, false);
        }
    }

    /**
     * Unlike the name, the path is copied untrimmed from the Holder.
     */
    private void setDestinationResourcePoolPath() {
        if ((vmResourcePoolComboBox.getSelectedItem() != null) &&
                (vmResourcePoolComboBox.getSelectedItem() instanceof Holder)) {
            vSphereRestoreWizardInfo.setDestinationResourcePoolPath(
                    ((Holder) vmResourcePoolComboBox.getSelectedItem()).getPath());
        }
    }

    /**
     * Builds a three-column grid with labels in column 0, inputs in column 1 and buttons in column
     * 2. Each GridY++ starts a new row, and bordered empty panels spanning three columns act as
     * separator lines. Only the proxy, vCentre and standalone ESX combos, and the three buttons,
     * get listeners here. The resource pool combo gets its listener when a list arrives.
     */
    @Override
    protected Component createMainPanel() {

        // Currently on loading,the default values are set.So the value is true.

        showDefaultValues = true;

        panel = new JPanel(new GridBagLayout());
        /* Proxy */
        this.virtualMachineProxyServerLabel =
                new JVLabel(LocalizedConstants.Vsphere_proxyServerLabel, JLabel.RIGHT);
        virtualMachineProxyServerComboBox = new LightComboBox();
        virtualMachineProxyServerComboBox.setPreferredSize(new Dimension(200, 25));
        virtualMachineProxyServerComboBox.setUsingSteppedPopup(true);
        // On a SELECTED event after the first show, it refreshes the transfer types. On any event,
        // including deselection, it rechecks datastore access, but only once a resource pool is
        // selected.
        virtualMachineProxyServerComboBox.addItemListener(new ItemListener() {

            @Override
            public void itemStateChanged(ItemEvent e) {
                if (e.getStateChange() == ItemEvent.SELECTED && !firstTimeShown) {
                    VsphereRestoreFullVMDifferentPanel.this.getApplicableTransferTypes();
                }
                if (vmResourcePoolComboBox.getSelectedItem() != null) {
                    doDatastoreAccessValidation();
                }
            }
        });

        virtualMachineProxyServerLabel.setLabelFor(this.virtualMachineProxyServerComboBox);

        /* Media Server */
        this.mediaServerLabel =
                new JVLabel(LocalizedConstants.LAB_MEDIA_SERVER_RESTORE, JLabel.RIGHT);
        mediaServerComboBox = new LightComboBox();
        mediaServerComboBox.setPreferredSize(new Dimension(200, 25));
        mediaServerComboBox.setUsingSteppedPopup(true);

        mediaServerLabel.setLabelFor(this.mediaServerComboBox);

        /* vCentre */
        this.vCentreLabel =
                new JVLabel(LocalizedConstants.Vsphere_vCentreRadioLabel, JLabel.RIGHT);
        vCentreComboBox = new LightComboBox();
        vCentreComboBox.setPreferredSize(new Dimension(200, 25));
        vCentreComboBox.setUsingSteppedPopup(true);

        vCentreLabel.setLabelFor(this.vCentreComboBox);

        // Both server combos feed the same handler, which tells them apart by the event source.
        vCentreComboBox.addItemListener(new ItemListener() {

            public void itemStateChanged(final ItemEvent evt) {
                handleVCentreRadioSelection(evt);
            }
        });
        /* Standalone ESX Server */
        standaloneEsxServerComboBox = new LightComboBox();
        standaloneEsxServerComboBox.setPreferredSize(new Dimension(200, 25));
        standaloneEsxServerComboBox.setUsingSteppedPopup(true);

        standaloneEsxServerComboBox.addItemListener(new ItemListener() {

            public void itemStateChanged(final ItemEvent evt) {
                handleVCentreRadioSelection(evt);
            }

        });

        // Data Centre:
        this.dcLabel =
                new JVLabel(LocalizedConstants.Vsphere_datacentreFolderLabel, JLabel.RIGHT);
        dcValueLabel = new JVLabel();
        dcValueLabel.setPreferredSize(prefferedTextSize);

        // Folder:
        this.folderLabel =
                new JVLabel(LocalizedConstants.Vsphere_folderLabel, JLabel.RIGHT);
        folderValueLabel = new JVLabel();
        folderValueLabel.setPreferredSize(prefferedTextSize);

        esxServerNote =
                new JVLabel(LocalizedConstants.Vsphere_esxServerServerNoteLabel);

        /* ESX server */
        this.esxServerLabel =
                new JVLabel(LocalizedConstants.Vsphere_esxServerNLabel, JLabel.RIGHT);
        esxServerTextField = new CommonTextField();
        esxServerTextField.setPreferredSize(new Dimension(200, 25));
        // Read-only; it is filled by setEsxServerName or from the backup defaults, and cleared
        // when a vCenter is picked.
        esxServerTextField.setEditable(false);

        // The caption is tied to the standalone combo box, even though the text field shares its
        // cell.
        esxServerLabel.setLabelFor(this.standaloneEsxServerComboBox);

        /*ISO Path is applicable only for BMR so making it visible only for BMR*/

        this.isoPathLabel = new JVLabel(LocalizedConstants.Vsphere_ISOPathNLabel, JLabel.RIGHT);
        // initialize shows this field only for BMR, which is when validatePage and getNextArgument
        // use it.
        isoPathTextField = new CommonTextField();
        isoPathTextField.setPreferredSize(new Dimension(200, 20));

        isoPathLabel.setLabelFor(isoPathTextField);

        //Browse Button:
        browseButton =
                new JVButton(LocalizedConstants.Vsphere_browseLabel);
        // Opens the selection dialog in mode 1 for the current proxy and vCenter.
        browseButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent event) {
                String dialogTitle = VM_BROWSE_DIALOG_TITLE;

                selectESXServerDlg =
                        new SelectESXServerDlg(VsphereRestoreFullVMDifferentPanel.this
                                .vSphereRestoreWizardInfo.getDefaultWizardArgSupplier().getParentDialog(),
                                dialogTitle, 1, vSphereRestoreWizardInfo.getUIargs(),
                                (String) virtualMachineProxyServerComboBox.getSelectedItem(),
                                (String) vCentreComboBox.getSelectedItem(),
                                dcLabel.getText(), "", vSphereRestoreWizardInfo.getServerName());
                selectESXServerDlg.setVisible(true);
            }
        });
        // Pinning the preferred size to the minimum keeps the button at its natural width.
        browseButton.setPreferredSize(browseButton.getMinimumSize());

        //Browse Folder button
        browseFolderButton =
                new JVButton(LocalizedConstants.Vsphere_browseFolderLabel);
        // Opens the selection dialog in mode 2, scoped by proxy, vCenter and the shown data centre
        // name.
        browseFolderButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent event) {
                String dialogTitle = VM_BROWSE_FOLDER_DIALOG_TITLE;

                selectESXServerDlg =
                        new SelectESXServerDlg(VsphereRestoreFullVMDifferentPanel.this
                                .vSphereRestoreWizardInfo.getDefaultWizardArgSupplier().getParentDialog(),
                                dialogTitle, 2, vSphereRestoreWizardInfo.getUIargs(),
                                (String) virtualMachineProxyServerComboBox.getSelectedItem(),
                                (String) vCentreComboBox.getSelectedItem(),
                                dcValueLabel.getText(), "", vSphereRestoreWizardInfo.getServerName());
                selectESXServerDlg.setVisible(true);
            }
        });

        browseFolderButton.setPreferredSize(browseFolderButton.getMinimumSize());

        // Default VM Name:
        this.vmLabel =
                new JVLabel(LocalizedConstants.Vsphere_displayNameNLabel, JLabel.RIGHT);

        vmTextField = new CommonTextField();
        vmTextField.setPreferredSize(new Dimension(200, 25));

        vmLabel.setLabelFor(this.vmTextField);

        //Change DateStore Button:
        changeDataStoreButton =
                new JVButton(LocalizedConstants.Vsphere_changeDataStoreLabel);
        // Mode 3 of the same dialog, through invokeChangeDialog.
        changeDataStoreButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent event) {
                invokeChangeDialog();
            }

        });
        changeDataStoreButton.setPreferredSize(changeDataStoreButton.getMinimumSize());

        // Data Store Label:
        this.vmDataStoreLabel =
                new JVLabel(LocalizedConstants.Vsphere_dataStoreNLabel, JLabel.RIGHT);
        dataStoreField = new CommonTextField();
        dataStoreField.setPreferredSize(new Dimension(200, 25));
        // Read-only; setDataStoreName and the handlers are the only writers.
        dataStoreField.setEditable(false);

        //vApp Folder Name:
        this.vmResourcePoolComboBoxLabel =
                new JVLabel(LocalizedConstants.Vsphere_resourcePoolNLabel, JLabel.RIGHT);

        // Plain JComboBox whose action listener and icon renderer are attached each time
        // resourcePoolListUpdated runs.
        vmResourcePoolComboBox = new JComboBox();
        vmResourcePoolComboBox.setPreferredSize(new Dimension(200, 25));

        vmResourcePoolComboBoxLabel.setLabelFor(this.vmResourcePoolComboBox);

        //Check Box:
        useDataStoreForAll = new JVCheckBox(
                LocalizedConstants.Vsphere_UseDataStoreForAll);

        // Start Adding components
        int GridY = 0;

        GridBagConstraints gridBagConstraints;
        /**
         * Add line
         */
        GridY++;
        this.linePanel1 = new JPanel();
        linePanel1.setLayout(new GridBagLayout());
        linePanel1.setBorder(BorderFactory.createLineBorder(Color.gray));

        // Row order: separator, proxy, ISO path, media server, transfer type, separator, vCentre,
        // ESX note, ESX server, data centre, folder, separator, VM name, resource pool, datastore,
        // then the check box.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = GridY;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        panel.add(linePanel1, gridBagConstraints);

        /**
         * Add virtual machine poxy server label
         */
        GridY++;
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = GridY;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        panel.add(this.virtualMachineProxyServerLabel, gridBagConstraints);

        /**
         * Add virtual machine proxy server combo box
         */
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = GridY;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(10, 5, 0, 0);
        panel.add(virtualMachineProxyServerComboBox, gridBagConstraints);

        //Add ISO Path
        GridY++;
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = GridY;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        panel.add(isoPathLabel, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = GridY;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(10, 5, 0, 0);
        panel.add(isoPathTextField, gridBagConstraints);

        /**
         * Add media server label
         */
        GridY++;
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = GridY;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        panel.add(this.mediaServerLabel, gridBagConstraints);
        /**
         * Add media server combo box
         */
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = GridY;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(10, 5, 0, 0);
        panel.add(mediaServerComboBox, gridBagConstraints);

        /**
         * Add Transfer Type
         */
        GridY++;

        // Create target panel
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = GridY;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weighty = 0.0;
        gridBagConstraints.gridwidth = 3;
        // ipady 20 gives the transfer-type sub-panel extra height.
        gridBagConstraints.ipady = 20;
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        vsphereRestoreTransferTypePanel = new VSphereRestoreVMTransferTypePanel();
        panel.add(vsphereRestoreTransferTypePanel.getTransferTypePanel(), gridBagConstraints);

        /**
         *  Add line
         */
        GridY++;
        this.linePanel2 = new JPanel();
        linePanel2.setLayout(new GridBagLayout());
        linePanel2.setBorder(BorderFactory.createLineBorder(Color.gray));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = GridY;
        gridBagConstraints.ipady = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        panel.add(linePanel2, gridBagConstraints);
        /**
         * Add vCentre label
         */
        GridY++;
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = GridY;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        panel.add(this.vCentreLabel, gridBagConstraints);

        /**
         * Add vCentre combo box
         */

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = GridY;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(10, 5, 0, 0);
        panel.add(vCentreComboBox, gridBagConstraints);

        /**
         * Add esx server note
         */
        GridY++;

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridy = GridY;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(10, 5, 0, 0);
        panel.add(esxServerNote, gridBagConstraints);

        /**
         * Add ESX server label
         */
        GridY++;
        // Creating a new panel only for ESX server textfield and standalone ESX server
        // combo box
        esxPanel = new JPanel();

        // esxPanel occupies column 1 of this row. It holds either the ESX text field or the
        // standalone combo, and the selection handlers swap them.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = GridY;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        panel.add(this.esxServerLabel, gridBagConstraints);
        /**
         * Add ESX server text field
         */
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 0);
        // esxPanel keeps JPanel's default FlowLayout, so these constraints have no effect; it
        // starts with the text field.
        esxPanel.add(this.esxServerTextField, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = GridY;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.NONE;
        gridBagConstraints.weightx = 0.0;
        gridBagConstraints.insets = new Insets(15, 5, 0, 0);
        panel.add(this.browseButton, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = GridY;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.0;
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        // Weight 0 keeps this cell from taking extra width, unlike the separators.
        panel.add(this.esxPanel, gridBagConstraints);

        /**
         * Add Data Centre Label
         */
        GridY++;

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = GridY;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        panel.add(this.dcLabel, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = GridY;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(10, 5, 0, 0);
        panel.add(dcValueLabel, gridBagConstraints);

        /**
         * Add Folder label
         */
        GridY++;

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = GridY;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        panel.add(this.folderLabel, gridBagConstraints);
        /**
         * Add Folder Name label
         */
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = GridY;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.0;
        gridBagConstraints.insets = new Insets(10, 5, 0, 0);
        panel.add(folderValueLabel, gridBagConstraints);
        /**
         * Add Browse button
         */
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = GridY;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.NONE;
        gridBagConstraints.weightx = 0.0;
        gridBagConstraints.insets = new Insets(10, 5, 0, 0);
        panel.add(this.browseFolderButton, gridBagConstraints);

        /**
         * Add line
         */
        GridY++;
        this.linePanel3 = new JPanel();
        linePanel3.setLayout(new GridBagLayout());
        linePanel3.setBorder(BorderFactory.createLineBorder(Color.gray));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = GridY;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        panel.add(linePanel3, gridBagConstraints);

        /**
         * Add virtualMachineName.
         */
        GridY++;
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = GridY;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        panel.add(this.vmLabel, gridBagConstraints);
        /**
         * Add virtualMachineName text field
         */
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = GridY;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(10, 5, 0, 0);
        panel.add(vmTextField, gridBagConstraints);

        // Add Resource Pool label
        GridY++;
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = GridY;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        panel.add(this.vmResourcePoolComboBoxLabel, gridBagConstraints);
        // Add Resource Pool ComboBox
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = GridY;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(10, 5, 0, 0);
        panel.add(vmResourcePoolComboBox, gridBagConstraints);

        // Add DataStore Label
        GridY++;
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = GridY;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weighty = 0.0;
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        panel.add(vmDataStoreLabel, gridBagConstraints);
        // AddDatastore Text field
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = GridY;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(10, 5, 0, 0);
        panel.add(dataStoreField, gridBagConstraints);

        // Add Change Datastore Button
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = GridY;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.NONE;
        gridBagConstraints.weightx = 0.0;
        gridBagConstraints.insets = new Insets(10, 5, 0, 0);
        panel.add(this.changeDataStoreButton, gridBagConstraints);

        // Add Use Datastore For All check box
        GridY++;
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = GridY;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(0, 0, 0, 0);
        // weighty 1 on the last row pushes spare height below it, so the rows stay at the top.
        gridBagConstraints.weighty = 1.0;
        panel.add(useDataStoreForAll, gridBagConstraints);

        return panel;
    }

    private void handleVCentreRadioSelection(final ItemEvent evt) {
        // Only SELECTED events act. A real vCenter chosen in the vCentre combo turns defaults back
        // on and runs handleVCSelected. Anything else, including any pick in the standalone ESX
        // combo, runs handleNonVCSelected.
        if (evt.getStateChange() == ItemEvent.SELECTED) {
            if ((evt.getSource() == vCentreComboBox) && (vCentreComboBox.getSelectedItem() != null)
                    && !((String) vCentreComboBox.getSelectedItem())
                    .equalsIgnoreCase(LocalizedConstants.Vsphere_novCentreLabel)) {
                showDefaultValues = true;
                handleVCSelected();
            } else {
                handleNonVCSelected();
            }
        }

    }

    /**
     * Switches to standalone mode. Removing a component that esxPanel does not hold does nothing,
     * so repeated calls leave one combo box in place.
     */
    private void handleNonVCSelected() {
        // Remove ESX server text field and add ESX server combo box
        esxPanel.remove(esxServerTextField);
        esxPanel.add(standaloneEsxServerComboBox);
        esxPanel.validate();
        esxPanel.repaint();

        dcValueLabel.setText("None");
        folderValueLabel.setText("None");
        // For example, if the backup came from esxA and esxA is chosen, the backup's datastore is
        // filled in; choosing esxB leaves it blank.
        if (null != standaloneEsxServerComboBox.getSelectedItem() &&
                ((String) standaloneEsxServerComboBox.getSelectedItem())
                        .equalsIgnoreCase(vSphereRestoreWizardInfo.getEsxServer())) {
            // Pre populate the datastore only when the backed up
            // and the restore to information is same
            setDataStoreName(vSphereRestoreWizardInfo.getDataStore());
        } else {
            setDataStoreName("");
        }
        esxServerTextField.setEditable(false);
        browseButton.setEnabled(false);
        standaloneEsxServerComboBox.setEnabled(true);
        // Starts a resource pool fetch when a proxy and an ESX server are selected.
        populateResourcePool();
    }

    /**
     * This method will handle the actions when a VMware VC is either selected in the vCentre combo box or
     * when the window is being initialized with already selected vCentre value in the vCentre combo box
     */
    private void handleVCSelected() {
        // Remove ESX server combo box and add ESX server text field
        esxPanel.remove(standaloneEsxServerComboBox);
        esxPanel.add(esxServerTextField);
        esxPanel.validate();
        esxPanel.repaint();
        standaloneEsxServerComboBox.setEnabled(false);
        esxServerTextField.setEditable(false);
        // Every destination field is cleared first, so a different vCenter starts blank.
        esxServerTextField.setText("");
        browseButton.setEnabled(true);
        vmResourcePoolComboBox.removeAllItems();
        dcValueLabel.setText("None");
        folderValueLabel.setText("None");
        // The button ends disabled here because the ESX text was just cleared.
        enableBrowseFolderButton(false);
        setDataStoreObject(null);
        setDataStoreName("");
        // Defaults are restored only when the backup's server type is vCenter ("1") and the chosen
        // vCenter is the backup's. For example, if the backup came from vc1 and vc1 is picked, the
        // data centre, folder, ESX server and datastore return. Picking vc2 leaves them blank and
        // fetches no pools.
        if (String.valueOf(VCENTER)
                .equalsIgnoreCase(vSphereRestoreWizardInfo.getVmServerType()) &&
                ((String) vCentreComboBox.getSelectedItem())
                        .equals(vSphereRestoreWizardInfo.getVmServer())) {
            if (showDefaultValues) {
                dcValueLabel.setText(vSphereRestoreWizardInfo.getDataCentre());
                setFolder(vSphereRestoreWizardInfo.getFolder());
                esxServerTextField.setText(vSphereRestoreWizardInfo.getEsxServer());
                setDataStoreName(vSphereRestoreWizardInfo.getDataStore());
            }
            // This follows the ESX text set above, so the folder button stays disabled when
            // showDefaultValues was false.
            enableBrowseFolderButton(true);
            populateResourcePool();
        }
    }

    /**
     * Sets the sub-panel's defaults from the backup's transport type, but only outside BMR and
     * when that type is known.
     */
    private void getApplicableTransferTypes() {
        //TransferType is not visible for BMR restore and hence should not be set
        if (vSphereRestoreWizardInfo.bmrConfig == null) {
            if (vSphereRestoreWizardInfo.getDefaultBackupTransportType() != null) {
                vsphereRestoreTransferTypePanel
                        .setDefaultTransferTypesForRestore(
                                vSphereRestoreWizardInfo.getDefaultBackupTransportType());
            }
        }
    }

    /**
     * Mode 3 takes both server names from getEsxServerOrVCenter, so in standalone mode both
     * arguments are the ESX server name.
     */
    public void invokeChangeDialog() {
        String vmProxy = (String) virtualMachineProxyServerComboBox.getSelectedItem();
        String dialogTitle = VM_CHANGE_DATASTORE_DIALOG_TITLE;
        selectESXServerDlg =
                new SelectESXServerDlg(vSphereRestoreWizardInfo.getDefaultWizardArgSupplier().getParentDialog(),
                        dialogTitle, 3, vSphereRestoreWizardInfo.getUIargs(), vmProxy,
                        getEsxServerOrVCenter(VCENTER), dcValueLabel.getText(), getEsxServerOrVCenter(ESXSERVER),
                        vSphereRestoreWizardInfo.getServerName());
        selectESXServerDlg.setVisible(true);
    }

    /**
     * Returns null when the proxy or the needed server selection is missing. In standalone mode
     * with "esx1", both selectors give "esx1". With vCenter "vc1" and ESX text "h1", VCENTER gives
     * "vc1" and ESXSERVER gives "h1".
     */
    private String getEsxServerOrVCenter(int val) {
        String vCenter = null;
        String esxServer = null;

        if (((String) vCentreComboBox.getSelectedItem()) == null ||
                ((String) vCentreComboBox.getSelectedItem())
                        .equalsIgnoreCase(LocalizedConstants.Vsphere_novCentreLabel)) {
            if ((virtualMachineProxyServerComboBox.getSelectedItem() != null) &&
                    (standaloneEsxServerComboBox.getSelectedItem() != null)) {
                esxServer = (String) standaloneEsxServerComboBox.getSelectedItem();
                vCenter = esxServer;
            }
        } else {
            if ((virtualMachineProxyServerComboBox.getSelectedItem() != null) &&
                    (vCentreComboBox.getSelectedItem() != null) && (esxServerTextField.getText() != null)) {
                vCenter = (String) vCentreComboBox.getSelectedItem();
                esxServer = (String) esxServerTextField.getText();
            }
        }
        if (val == VCENTER) {
            return vCenter;
        } else {
            return esxServer;
        }

    }

    /**
     * Fetches pools only when the inputs are complete. Standalone mode needs a proxy and an ESX
     * selection. vCenter mode needs a proxy, non-blank ESX text and a non-blank vCenter name.
     * Otherwise nothing is requested and the combo keeps what it had.
     */
    public void populateResourcePool() {
        if (((String) vCentreComboBox.getSelectedItem()) == null ||
                ((String) vCentreComboBox.getSelectedItem())
                        .equalsIgnoreCase(LocalizedConstants.Vsphere_novCentreLabel)) {
            if ((virtualMachineProxyServerComboBox.getSelectedItem() != null) &&
                    (standaloneEsxServerComboBox.getSelectedItem() != null)) {
                String vmProxy = (String) virtualMachineProxyServerComboBox.getSelectedItem();
                String esxServer = (String) standaloneEsxServerComboBox.getSelectedItem();
                populateResourcePoolBG(vmProxy, esxServer, esxServer);
            }
        } else {
            if ((virtualMachineProxyServerComboBox.getSelectedItem() != null) &&
                    (esxServerTextField.getText() != null) &&
                    (esxServerTextField.getText().trim().length() != 0) &&
                    (vCentreComboBox.getSelectedItem().toString().trim().length() != 0)) {
                String vmProxy = (String) virtualMachineProxyServerComboBox.getSelectedItem();
                String vCenter = (String) vCentreComboBox.getSelectedItem();
                String esxServer = (String) esxServerTextField.getText();
                populateResourcePoolBG(vmProxy, esxServer, vCenter);
            }
        }
    }

    /**
     * In standalone mode the ESX name is passed twice. The results arrive asynchronously in
     * resourcePoolListUpdated.
     */
    private void populateResourcePoolBG(String vmProxy, String esxServer, String vcOrEsxServer) {

        bpVMReqProvider.fetchResourcePoolList(vmProxy, esxServer, vcOrEsxServer);
    }

    /**
     Control internal logic on the panel.
     */
    @Override
    public void initialize(Object obj) {
        // Re-enabled on every show, since earlier request errors may have changed button states.
        cancelButton.setText(LocalizedConstants.BT_Cancel);
        cancelButton.setEnabled(true);

        vSphereRestoreWizardInfo = (VsphereRestoreWizardInfo) obj;

        // Prefilling and loading happen only on the first show. Later visits keep the user's edits
        // and do not add duplicate list entries.
        if (firstTimeShown) {
            vmTextField.setText(vSphereRestoreWizardInfo.getVirtualMachine());
            dcValueLabel.setText("None");
            folderValueLabel.setText("None");
            enableBrowseFolderButton(false);
            dataStoreField.setText(vSphereRestoreWizardInfo.getDataStore());
            initializeMediaServerList();
            loadData();
        }
        // For an RD snapshot the proxy cannot be changed.
        if (vSphereRestoreWizardInfo.isRDSnapshot()) {
            virtualMachineProxyServerComboBox.setEnabled(false);
        }
        if (vSphereRestoreWizardInfo.bmrConfig == null) {
            isoPathLabel.setVisible(false);
            isoPathTextField.setVisible(false);
        } else {
            vsphereRestoreTransferTypePanel.getTransferTypePanel().setVisible(false);
            isoPathLabel.setVisible(true);
            isoPathTextField.setVisible(true);
        }
        // Cleared last, so from now on proxy selections also refresh the transfer types.
        setFirstTimeShown(false);
    }

    private void loadData() {
        // Reuses one provider, whose request counter drives the wizard animation, then starts the
        // request chain with the proxy list.
        if (bpVMReqProvider == null) {
            bpVMReqProvider = new BpVMReqProvider();
        }
        bpVMReqProvider.fetchProxyServerList();
    }

    public void initializeMediaServerList() {
        // LAB_DEFAULT is always the first entry. With no media servers the combo is disabled,
        // leaving only that entry, which getNextArgument stores as an empty string.
        List<String> mediaServers = vSphereRestoreWizardInfo.getMadiaServerList();
        mediaServerComboBox.addItem(LAB_DEFAULT);
        if (mediaServers != null && mediaServers.size() > 0) {
            mediaServerComboBox.setEnabled(true);
            for (int i = 0; i < mediaServers.size(); i++) {
                mediaServerComboBox.addItem(mediaServers.get(i));
            }
        } else {
            mediaServerComboBox.setEnabled(false);

        }
    }

    public HelpTopicInfo getHelpTopicInfo() {
        // Do lazy contruction.
        if (m_helpTopicInfo == null) {
            m_helpTopicInfo = new HelpTopicInfo("Client",
                    null);
            if (vSphereRestoreWizardInfo.bmrConfig == null) {
                m_helpTopicInfo.helpTopic = "IDD_VSPHERE_ALTERNATE_CONF";
            } else {
                m_helpTopicInfo.helpTopic = "IDD_VM_CONVERSION_WIZARD_CONF";
            }
        }

        return m_helpTopicInfo;
    }

    public void setEsxServerName(String name) {
        esxServerTextField.setText(name);
    }

    public String getEsxServerName() {
        return esxServerTextField.getText();
    }

    public void setDataCenterName(String name) {
        dcValueLabel.setText(name);
    }

    public void showDefaultValues(boolean value) {
        showDefaultValues = value;
    }

    /**
     * Sets the shown label, its tooltip and the value getFolder returns, all together.
     */
    public void setFolder(String folderName) {
        folderValueLabel.setText(folderName);

        folderValueLabel.setToolTipText(folderName);
        selectedFolder = folderName;
    }

    public String getFolder() {
        return selectedFolder;
    }

    public void enableBrowseFolderButton(boolean enable) {
        // The state depends on the vCentre selection and the ESX text: the button is enabled only
        // when a real vCenter is selected and the ESX text is not blank.
        if ((vCentreComboBox.getSelectedItem() == null) ||
                (((String) vCentreComboBox.getSelectedItem()).trim().equalsIgnoreCase(
                        LocalizedConstants.Vsphere_novCentreLabel)) ||
                esxServerTextField.getText().trim().equals("")) {
            browseFolderButton.setEnabled(false);
        } else {
            browseFolderButton.setEnabled(true);
        }
    }

    private void setStatusBlank() {
        setFooterText("");
    }

    /**
     * Callback adapter for the delegate's asynchronous requests. Each fetch increments
     * requestsCount, and the matching callback or portalException decrements it, so the wizard
     * animation runs while any request is pending. The proxy callback starts the vCenter/ESX
     * request, so the proxy combo is filled before server selection triggers resource pool
     * fetches.
     */
    private class BpVMReqProvider extends IBpVMReqAdapter {
        private static final String VAPP = "vApp";
        private static final String RESOURCE_POOL = "ResourcePool";
        /** used for managing the wizard animation */
        int requestsCount;
        Boolean requestCountLocked;

        public BpVMReqProvider() {
            requestsCount = 0;
            requestCountLocked = new Boolean(false);
        }

        /**
         * Synchronized on the provider, so callbacks from several requests keep the count
         * consistent; each call starts the animation.
         */
        public synchronized int incrementRequestsCount() {
            requestsCount++;
            vSphereRestoreWizardInfo.getWizard().startAnimation(true);
            return requestsCount;
        }

        public synchronized int decrementRequestsCount() {
            requestsCount--;
            // The animation stops only when the last pending request completes.
            if (requestsCount == 0) {
                vSphereRestoreWizardInfo.getWizard().stopAnimation();
            }
            return requestsCount;
        }

        public void fetchProxyServerList() {
            setFooterText(LB_Loading_proxyServers);

            incrementRequestsCount();
            // The second argument 0 is passed as is to the delegate; the results arrive in
            // proxyServerListUpdated.
            bpVMReqDelegate.getProxyServerList(vSphereRestoreWizardInfo.getServerName(), 0, this);
        }

        @Override
        public void proxyServerListUpdated(BpVMReqEvent event) {
            vSphereRestoreWizardInfo.setProxyServerList((List) event.getReturnValue());
            // Masking item listener while populating proxy server combo box,
            // we need the get transport types call only if user selects an option from UI other than
            // automatically happening while populating combo box.
            ItemListener[] proxyServerListeners = virtualMachineProxyServerComboBox.getItemListeners();
            // Listeners are taken off first, so adding items does not trigger transfer-type or
            // datastore calls.
            removeProxyServerItemListeners(proxyServerListeners);
            ProxyInfo proxyInfo;
            String selectedProxyServer = null;
            // The stored proxy is matched exactly, ignoring case.
            for (Object proxy : vSphereRestoreWizardInfo.getProxyServerList()) {
                proxyInfo = (ProxyInfo) proxy;
                virtualMachineProxyServerComboBox.addItem(proxyInfo.name);
                if ((vSphereRestoreWizardInfo.getVmProxy() != null) &&
                        vSphereRestoreWizardInfo.getVmProxy().equalsIgnoreCase(proxyInfo.name)) {
                    selectedProxyServer = proxyInfo.name;
                }
            }
            // Fallback for a qualified stored name: "host1.lab" is cut at the first dot to
            // "host1", and the first list entry equal to that, ignoring case, is selected. A name
            // without a dot gets no fallback.
            if ((vSphereRestoreWizardInfo.getVmProxy() != null) && (selectedProxyServer == null)) {
                // The stored proxy server name may be fully qualified,
                // so compare using the host name part only
                String hostName = vSphereRestoreWizardInfo.getVmProxy();
                int index = vSphereRestoreWizardInfo.getVmProxy().indexOf(".");
                if (index != -1) {
                    hostName = vSphereRestoreWizardInfo.getVmProxy().substring(0, index);
                    for (Object proxy : vSphereRestoreWizardInfo.getProxyServerList()) {
                        proxyInfo = (ProxyInfo) proxy;
                        if (proxyInfo.name.equalsIgnoreCase(hostName)) {
                            selectedProxyServer = hostName;
                            break;
                        }
                    }
                }
            }
            // Listeners go back on before selecting, so the selection below fires them.
            addProxyServerItemListeners(proxyServerListeners);
            if (selectedProxyServer != null) {
                // If the wanted proxy is already selected, setSelectedItem fires nothing, so the
                // transfer types are loaded directly.
                if ((virtualMachineProxyServerComboBox.getSelectedItem() != null) && virtualMachineProxyServerComboBox
                        .getSelectedItem().equals(selectedProxyServer)) {
                    // not calling getApplicableTransferTypes by selecting an item since the selection event is not
                    // always fired by selecting proxy server name
                    // but call is required to get and populate transfer types every time.
                    getApplicableTransferTypes();
                } else {
                    virtualMachineProxyServerComboBox.setSelectedItem(selectedProxyServer);
                }
            } else {
                // With no match, the first proxy is selected and the transfer types are loaded
                // directly.
                if (virtualMachineProxyServerComboBox.getItemCount() > 0) {
                    virtualMachineProxyServerComboBox.setSelectedIndex(0);
                }
                getApplicableTransferTypes();
            }

            decrementRequestsCount();
            // The vCenter and ESX list is requested only after the proxy list is in place.
            bpVMReqProvider.fetchEsxServerList();
        }

        private void addProxyServerItemListeners(ItemListener[] proxyServerListeners) {
            if ((proxyServerListeners != null) &&
                    ((vSphereRestoreWizardInfo.bmrConfig == null) || !vSphereRestoreWizardInfo.isRDSnapshot())) {
                for (int i = 0; i < proxyServerListeners.length; i++) {
                    if (proxyServerListeners[i] != null) {
                        virtualMachineProxyServerComboBox.addItemListener(proxyServerListeners[i]);
                    }
                }
            }
        }

        private void removeProxyServerItemListeners(ItemListener[] proxyServerListeners) {
            if (proxyServerListeners != null) {
                for (int i = 0; i < proxyServerListeners.length; i++) {
                    if (proxyServerListeners[i] != null) {
                        virtualMachineProxyServerComboBox.removeItemListener(proxyServerListeners[i]);
                    }
                }
            }
        }

        @Override
        public void portalException(PortalExceptionEvent e) {
            decrementRequestsCount();
            setStatusBlank();
            String tmpStr = e.getPortalException().getMessage()
                    + Troubleshooter.getShortDescription(
                    e.getPortalException().getStatusCode()) + "(" + e.getPortalException().getStatusCode()
                    + ")";
            showAttentionDialog(tmpStr);
            VsphereRestoreFullVMDifferentPanel.this.setEnabled(8102, false);
        }

        /**
         * Method to initiate the request for the list of vCenter and ESX servers.
         */
        public void fetchEsxServerList() {
            setFooterText(LB_Loading_vcs);
            incrementRequestsCount();
            // The results arrive in esxServerListUpdated.
            VsphereRestoreFullVMDifferentPanel.this.bpVMReqDelegate.getVCEsxList(vSphereRestoreWizardInfo.getServerName(),
                    this);
        }

        @Override
        public void esxServerListUpdated(BpVMReqEvent event) {
            ArrayList vcEsxServerList = (ArrayList) event.getReturnValue();
            int standAloneSelectedIndex = -1;
            int vcSelectedIndex = -1;
            String standAloneSelectedItem = "";
            String vcSelectedItem = "";
            int standAloneESXorRestoreESX;
            boolean isDefaultStandAloneESX;
            // This is done to handle the presistence of ESX Server and VC
            // radio button.
            if (vSphereRestoreWizardInfo.getVmServerType() != null) {
                if (String.valueOf(VCENTER)
                        .equalsIgnoreCase(vSphereRestoreWizardInfo.getVmServerType())) {
                    isDefaultStandAloneESX = false;
                    vcSelectedItem = vSphereRestoreWizardInfo.getVmServer();
                } else {
                    isDefaultStandAloneESX = true;
                    standAloneSelectedItem = vSphereRestoreWizardInfo.getEsxServer();
                }
            } else {
                isDefaultStandAloneESX = false;
            }
            // Listeners are removed while the combo boxes are populated
            // and added back afterwards.
            ItemListener[] vCentreComboBoxListeners = vCentreComboBox.getItemListeners();
            this.removeVcEsxItemListeners(vCentreComboBox, vCentreComboBoxListeners);
            ItemListener[] standaloneEsxServerComboBoxListeners = standaloneEsxServerComboBox.getItemListeners();
            this.removeVcEsxItemListeners(standaloneEsxServerComboBox, standaloneEsxServerComboBoxListeners);

            // The standalone ESX server and VCenter might be retrieved in any
            // order, so different counters are kept for iterating through the
            // items in vcEsxServerList

            standAloneESXorRestoreESX = 0;
            // Separate counters give each server's index within its own combo box; the indices
            // assume both combos started empty.
            int vcInfoCounter = 0;
            int standAloneESXInfoCounter = 0;
            for (Iterator i = vcEsxServerList.listIterator(); i.hasNext(); ) {
                VCESxServer vcESxServer = (VCESxServer) i.next();
                if (vcESxServer.getServerType() == VCENTER) {
                    vCentreComboBox.addItem(vcESxServer.getServerName());
                    if (vcESxServer.getServerName().equals(vcSelectedItem)) {
                        vcSelectedIndex = vcInfoCounter;
                    }
                    vcInfoCounter++;
                } else if (vcESxServer.getServerType() == ESXSERVER) {
                    standaloneEsxServerComboBox.addItem(vcESxServer.getServerName());
                    if (vcESxServer.getServerName().equals(standAloneSelectedItem)) {
                        standAloneSelectedIndex = standAloneESXInfoCounter;
                    }
                    standAloneESXInfoCounter++;
                    standAloneESXorRestoreESX++;
                }
            }

            // The "no vCentre" entry is appended after the vCenters, and the note shown, only when
            // at least one standalone ESX server exists.
            if (standAloneESXorRestoreESX > 0) {
                vCentreComboBox.addItem(vrts.nbu.client.JBP.LocalizedConstants.Vsphere_novCentreLabel);
                esxServerNote.setVisible(true);
            } else {
                esxServerNote.setVisible(false);
            }

            // A standalone preselection wins, and it also switches the vCentre combo to "no
            // vCentre".
            if (standAloneSelectedIndex != -1) {
                // For Standalone ESX server or restore backed ESX server
                standaloneEsxServerComboBox.setSelectedIndex(standAloneSelectedIndex);
                vCentreComboBox.setSelectedItem(vrts.nbu.client.JBP.LocalizedConstants.Vsphere_novCentreLabel);
            } else if (vcSelectedIndex != -1) {
                vCentreComboBox.setSelectedIndex(vcSelectedIndex);
            }

            this.addVcEsxItemListeners(vCentreComboBox, vCentreComboBoxListeners);
            this.addVcEsxItemListeners(standaloneEsxServerComboBox, standaloneEsxServerComboBoxListeners);

            // The listeners were masked while selecting, so update the
            // dependent fields for the current selection here.
            if (vCentreComboBox.getSelectedItem() != null) {
                // Runs the handler the masked listeners would have run. vCenter mode applies when
                // a vCenter is selected, or when defaults are not standalone and at least one
                // vCenter exists; otherwise standalone mode.
                if ((!isDefaultStandAloneESX && (vcInfoCounter != 0)) || !vCentreComboBox.getSelectedItem()
                        .equals(vrts.nbu.client.JBP.LocalizedConstants.Vsphere_novCentreLabel)) {
                    handleVCSelected();
                } else {
                    handleNonVCSelected();
                }
            }
            decrementRequestsCount();
            setStatusBlank();
        }

        private void addVcEsxItemListeners(LightComboBox vCEsxComboBox, ItemListener[] vCEsxListeners) {
            if (vCEsxListeners != null) {
                for (int i = 0; i < vCEsxListeners.length; i++) {
                    if (vCEsxListeners[i] != null) {
                        vCEsxComboBox.addItemListener(vCEsxListeners[i]);
                    }
                }
            }

        }

        private void removeVcEsxItemListeners(LightComboBox vCEsxComboBox, ItemListener[] vCEsxListeners) {
            if (vCEsxListeners != null) {
                for (int i = 0; i < vCEsxListeners.length; i++) {
                    if (vCEsxListeners[i] != null) {
                        vCEsxComboBox.removeItemListener(vCEsxListeners[i]);
                    }
                }
            }
        }

        /**
         * Method to initiate a request to fetch Resource Pool and vApp list
         */
        public void fetchResourcePoolList(String proxy, String esxServer, String vcOrEsxServer) {
            setFooterText(LB_Loading_resourcePools);
            incrementRequestsCount();
            bpVMReqDelegate
                    .getResourcePoolList(vSphereRestoreWizardInfo.getServerName(), this, proxy, esxServer,
                            vcOrEsxServer);
        }

        /**
         * Maps each entry's indented name to its icon for IconListRenderer, so two entries with
         * the same indented name share the later icon.
         */
        HashMap dataMap = new HashMap();

        @Override
        public void resourcePoolListUpdated(BpVMReqEvent event) {
            // Each arrival replaces the stored list and the combo contents. It then attaches a new
            // ResourcePoolAction and a renderer over dataMap.
            ArrayList resourcePoolList = (ArrayList) event.getReturnValue();
            vSphereRestoreWizardInfo.setResourcePoolList(resourcePoolList);
            vmResourcePoolComboBox.removeAllItems();
            dataMap.clear();

            populateResourcePoolCombo(resourcePoolList);

            vmResourcePoolComboBox.addActionListener(new ResourcePoolAction());
            vmResourcePoolComboBox.setRenderer(new IconListRenderer(dataMap));

            decrementRequestsCount();
            setStatusBlank();
        }

        /**
         * Adds entries depth-first, each pool followed by its children. Children must be a
         * non-null list, possibly empty, because the recursion iterates it. The icon starts as the
         * data centre image for each call; an entry whose type is neither a resource pool nor a
         * vApp keeps the previous entry's icon.
         */
        private void populateResourcePoolCombo(ArrayList resourcePoolList) {
            String resourcePoolName;
            ResourcePool resourcePool;
            ImageIcon icon = new ImageIcon(SharedUtil.getImage(SharedUtil.getURL(GF_DATA_CENTER)));
            Holder value;
            for (Iterator i = resourcePoolList.listIterator(); i.hasNext(); ) {
                resourcePool = (ResourcePool) i.next();
                resourcePoolName = "";
                // To maintain the indentation of the resource pool and vApp, we are
                // adding spaces before the actual name.
                for (int j = 0; j < (2 * resourcePool.getDepth()); j++) {
                    resourcePoolName += " ";
                }

                if ((resourcePool.getType() != null) &&
                        resourcePool.getType().equals(RESOURCE_POOL)) {
                    icon = new ImageIcon(SharedUtil.getImage(SharedUtil.getURL(VM_RESOURCEPOOL)));
                } else if ((resourcePool.getType() != null) &&
                        resourcePool.getType().equals(VAPP)) {
                    icon = new ImageIcon(SharedUtil.getImage(SharedUtil.getURL(VM_VAPPS)));
                }
                resourcePoolName += resourcePool.getName();
                //Holder with resource pool Name and Path(for UI)
                value = new Holder(resourcePoolName, resourcePool.getType(), resourcePool.getPath());

                dataMap.put(value.getName(), icon);
                vmResourcePoolComboBox.addItem(value);
                // Parsed as (showDefaultValues and path equals the backup pool) or (path equals
                // the backup vApp), so a vApp match selects even when defaults are off. If the
                // backup has a resource pool, the entry is marked RESOURCE_POOL before it is
                // selected. Otherwise, if it has a vApp, it is selected as is.
                if (showDefaultValues && resourcePool.getPath().equals(vSphereRestoreWizardInfo.getResourcePool())
                        || resourcePool.getPath().equals(vSphereRestoreWizardInfo.getVApp())) {
                    if ((vSphereRestoreWizardInfo.getResourcePool() != null) && !vSphereRestoreWizardInfo
                            .getResourcePool().equals("")) {
                        // Treat the matching entry as a resource pool so the
                        // restore is placed in the resource pool's folder
                        value.setType(RESOURCE_POOL);
                        vmResourcePoolComboBox.setSelectedItem(value);
                        setSelection(value);
                    } else if ((vSphereRestoreWizardInfo.getVApp() != null) && !vSphereRestoreWizardInfo.getVApp()
                            .equals("")) {
                        vmResourcePoolComboBox.setSelectedItem(value);
                        setSelection(value);
                    }
                }
                populateResourcePoolCombo(resourcePool.getResourcePoolChildrens());
            }
        }

        /**
         * Runs for every action event of the combo, including programmatic selection and item
         * changes.
         */
        class ResourcePoolAction implements ActionListener {

            public void actionPerformed(ActionEvent e) {
                Holder value;
                if (vmResourcePoolComboBox.getSelectedItem() instanceof Holder) {
                    value = (Holder) vmResourcePoolComboBox.getSelectedItem();
                    setSelection(value);
                }
            }
        }

        /**
         * A vApp disables folder browsing and shows NONE_STRING. Any other type re-evaluates the
         * folder button. The backup's folder is shown again when a top-level list entry has this
         * Holder's name, the RESOURCE_POOL type and the backup's pool path. The comparison uses
         * the raw name against the Holder's name, which carries the indentation spaces.
         */
        public void setSelection(Holder value) {
            if (value.getType().equals(VAPP)) {
                browseFolderButton.setEnabled(false);
                folderValueLabel.setText(vrts.nbu.LocalizedConstants.NONE_STRING);
            } else {
                enableBrowseFolderButton(true);
                ArrayList resourcePoolList =
                        vSphereRestoreWizardInfo.getResourcePoolList();
                ResourcePool resourcePool;
                if (resourcePoolList != null) {
                    for (Iterator i = resourcePoolList.listIterator(); i.hasNext(); ) {
                        resourcePool = (ResourcePool) i.next();
                        if (resourcePool.getName().equals(value.getName()) &&
                                resourcePool.getType().equals(RESOURCE_POOL) &&
                                resourcePool.getPath().equals(vSphereRestoreWizardInfo.getResourcePool())) {
                            // The original resource pool is selected, so show the original folder
                            setFolder(vSphereRestoreWizardInfo.getFolder());
                            break;
                        }
                    }
                }
            }
        }

    }

    /**
     * handleVCSelected resets this to null. getNextArgument stores it when the datastore field
     * differs from the backup's datastore.
     */
    public void setDataStoreObject(ESXServerInfo.ChildNode selectedDataStoreOrCluster) {
        this.dataStore = selectedDataStoreOrCluster;
    }

    public String getDataStoreName() {
        return dataStoreField.getText();
    }

    /**
     * Only changes the shown text; the node used for restore is set separately through
     * setDataStoreObject.
     */
    public void setDataStoreName(String dsName) {
        dataStoreField.setText(dsName);
    }
}
