/*
 * Modal dialog that lets the user pick an ESX server, a VM folder or a datastore (or datastore
 * cluster) for a vSphere restore, with dialogType choosing which. init stacks rows in one
 * GridBagLayout column, with an ESXTreePane that is given this dialog at construction. The setters
 * hold the current pick, and the two update label methods show details about it. On OK,
 * validateSelection checks that pick against the dialog type, and okButton_clicked then writes it
 * into the current panel of the parent wizard and closes the dialog.
 */
package vrts.nbu.common.vsphereRestoreWizard;

import java.awt.Dialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;
import javax.swing.JSeparator;

import vrts.common.swing.JVLabel;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.icache.bpVMReq.dto.ESXServerInfo;
import vrts.shared.utilities.SharedUtil;

public class SelectESXServerDlg extends CommonBaseDialog implements
        LocalizedConstants {
    private UIArgumentSupplier m_argSupplier = null;
    private String m_vmProxyServer = null;
    private String virtualCenter = null;
    private String dataCenter = null;
    private String esxServer = null;
    boolean m_useHyperV = false;
    private JPanel treePanel = null;
    private CommonImageButton searchButton = null;
    private CommonTextField txtESXServerName = null;
    private JVLabel lblSearchLabel = null;
    private JVLabel additionalInfoLabel;
    private JVLabel availableSpaceLabel;
    /**
     * Kept because okButton_clicked casts it to VsphereRestoreWizard, so OK only works when the
     * dialog is opened from that wizard.
     */
    private Dialog parent = null;
    private String selectedEsxServer = null;
    private String selectedDataCenter = null;
    private String selectedFolder = null;
    private String selectedFolderPath = null;
    /**
     * Holds either a datastore or a datastore cluster node; validateSelection tells them apart
     * only through selectedNodetype being 6 or 7.
     */
    private ESXServerInfo.ChildNode selectedDataStore = null;
    private String selectedMasterServer;

    /** dialog type. it decides whether this is an ESX server, folder or datastore dialog */
    private int dialogType = 1;

    /**
     * Starts at 0, so no ESX or datastore pick passes validation until a setter stores 3 (ESX
     * dialog) or 6/7 (datastore dialog); the folder dialog ignores it.
     */
    private int selectedNodetype;
    /**
     * These three values choose the rows that init builds, the help topic, the validation rule and
     * where okButton_clicked sends the result.
     */
    public final static int selectEsxServerDialog = 1;
    public final static int selectFolderDialog = 2;
    public final static int selectDataStoreDialog = 3;

    public SelectESXServerDlg(Dialog parent, String dialogTitle,
            int dialogType, UIArgumentSupplier argSupplier,
            String vmProxyServer, String VirtualCenter, String DataCenter,
            String esxServer, String selectedMasterServer) {
        super(parent, dialogTitle, true, null);
        this.m_argSupplier = argSupplier;
        this.m_vmProxyServer = vmProxyServer;
        this.virtualCenter = VirtualCenter;
        this.dataCenter = DataCenter;
        this.esxServer = esxServer;
        this.parent = parent;
        this.dialogType = dialogType;
        this.selectedMasterServer = selectedMasterServer;
        // init runs only after every field is assigned, because it passes those fields to the
        // ESXTreePane; pack then sizes the window to the rows init added.
        init();
        pack();
    }

    public void init() {
        setResizable(true);
        setLayout(new GridBagLayout());
        treePanel = new ESXTreePane(m_argSupplier, this, m_vmProxyServer,
                virtualCenter, dialogType, dataCenter, esxServer,
                selectedMasterServer);
        txtESXServerName = new CommonTextField(25);
        if(dialogType == selectDataStoreDialog){
        	lblSearchLabel = new JVLabel(
                 Vsphere_specifyDataStoreLabel);
        }else{
            lblSearchLabel = new JVLabel(
                    Vsphere_specifyEsxServerLabel);
        }
        searchButton = new CommonImageButton(
                Vsphere_searchEsxServerLabel);

        // Each row takes gridY++, so rows stack in the order added. A datastore dialog uses rows
        // 0–7: search, two labels, tree, two info labels, separator, buttons. The folder and ESX
        // dialogs each use rows 0–3.
        int gridY = 0;

        // The folder dialog gets no search panel, so no search can be started from it.
        if (dialogType == selectEsxServerDialog || dialogType == selectDataStoreDialog) {
            GUIHelper.addTo(this, buildSearchPanel(), 0, gridY++, 1, 1, 1.0, 0.0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(10, 5,
                            0, 5), 0, 0);
        }
        if(dialogType  == selectDataStoreDialog){
            GUIHelper.addTo(this, new CommonLabel(Vsphere_SelectDataStoreLabel), 0,
                    gridY++, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                    new Insets(10, 5, 0, 5), 0, 0);
            GUIHelper.addTo(this, new CommonLabel(Vsphere_SelectDataStoreLabelNote), 0,
                    gridY++, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                    new Insets(5, 5, 10, 5), 0, 0);
        }
        // The datacenter name is put into the localized heading, so this row shows which
        // datacenter the folder tree belongs to.
        if (dialogType == selectFolderDialog) {
        	 String foldersInDatacenterLabel = SharedUtil.format(
                     Vsphere_foldersInDatacenterLabel, dataCenter);
            GUIHelper.addTo(this, new CommonLabel(foldersInDatacenterLabel), 0,
                    gridY++, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                    new Insets(5, 5, 0, 5), 0, 0);
        }
        // The tree is the only row with a vertical weight of 1.0, so it takes all extra height
        // when the dialog is resized.
        GUIHelper.addTo(this, treePanel, 0, gridY++, 1, 1, 1.0, 1.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(5, 5, 2, 5), 0, 0);
        // These labels exist only in the datastore dialog. updateDataStoreLabels and
        // updateDataStoreClusterLabels must be called only for that type, because the labels are
        // null otherwise.
        if(dialogType  == selectDataStoreDialog){
            additionalInfoLabel = new JVLabel();
            availableSpaceLabel = new JVLabel();
            GUIHelper.addTo(this,  additionalInfoLabel, 0,
                    gridY++, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                    new Insets(15, 5, 0, 5), 0, 0);
            GUIHelper.addTo(this,  availableSpaceLabel, 0,
                    gridY++, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                    new Insets(5, 5, 5, 5), 0, 0);
        }
        GUIHelper.addTo(this, new JSeparator(), 0, gridY++, 1, 1, 1.0, 0, GridBagConstraints.SOUTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0);
        GUIHelper.addTo(this,
                buildButtonsPanel(),0, gridY++, 1, 1, 1.0, 0.0, GridBagConstraints.SOUTHWEST, GridBagConstraints.HORIZONTAL,  new Insets(5, 5, 5, 5), 0, 0);
    }

    public JPanel buildSearchPanel() {
        JPanel searchPanel = new JPanel(); /* panel for search */
        searchPanel.setLayout(new GridBagLayout());
        GUIHelper.addTo(searchPanel, lblSearchLabel, 0, 0, 1, 1,
                0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.VERTICAL,
                new Insets(5, 5, 5, 5), 0, 0);
        GUIHelper.addTo(searchPanel, txtESXServerName, 1, 0, 1, 1,
                1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(5, 5, 5,
                        5), 0, 0);
        GUIHelper.addTo(searchPanel, searchButton, 2, 0, 1, 1,
                0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(5, 5, 5,
                        5), 0, 0);
        // A listener is added each time buildSearchPanel runs; init calls it once, so one click
        // runs one search.
        searchButton.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent event){
                executeSearch(txtESXServerName.getText());
            }
        });
        return searchPanel;
    }
    private void executeSearch(String text){
        // Blank or whitespace-only text is ignored. The cast relies on init having built treePanel
        // as an ESXTreePane.
        if(SharedUtil.isBlank(text)) return;
        ((ESXTreePane)treePanel).executeSearch(text);
    }
    public JPanel buildButtonsPanel() {
        JPanel panel1 = createButtonPanel(true, false);
        return panel1;
    }

    /**
     * Each dialog type opens its own help topic in the "Client" help set; any other type value
     * opens nothing.
     */
    protected void helpButton_clicked() {
        if (dialogType == selectEsxServerDialog)
            Util.showHelpTopic("Client", "IDD_VSPHERE_BROWSE_ESX_DLG",
                    Util.getWindow(this));
        else if (dialogType == selectFolderDialog)
            Util.showHelpTopic("Client",
                    "IDD_VSPHERE_BROWSE_FOLDER_DLG", Util.getWindow(this));
        else if (dialogType == selectDataStoreDialog)
            Util.showHelpTopic("Client", "IDD_VSPHERE_DATASTORE_PAGE", Util.getWindow(this));
    }

    /**
     * Also reached after a successful OK, so closing the dialog always goes through dispose here.
     */
    protected void cancelButton_clicked() {
        super.cancelButton_clicked();
        dispose();
    }

    protected void okButton_clicked() {
        if (validateSelection()) {
            // Picking a new ESX server clears the datastore name, resets the folder to "None",
            // refills the resource pool, enables folder browsing, sets the datacenter and then
            // calls showDefaultValues(false) on the full-VM panel.
            if (dialogType == selectEsxServerDialog) {
                VsphereRestoreWizard v = (VsphereRestoreWizard) parent;

                VsphereRestoreFullVMDifferentPanel panel = (VsphereRestoreFullVMDifferentPanel) v
                        .getCurrentPanel();
                panel.setEsxServerName(selectedEsxServer);
                panel.setDataStoreName("");
                panel.populateResourcePool();
                panel.enableBrowseFolderButton(true);
                panel.setFolder("None");
                panel.setDataCenterName(selectedDataCenter);
                panel.showDefaultValues(false);
            } else if (dialogType == selectFolderDialog) {
                VsphereRestoreWizard v = (VsphereRestoreWizard) parent;

                VsphereRestoreFullVMDifferentPanel panel = (VsphereRestoreFullVMDifferentPanel) v
                        .getCurrentPanel();
                panel.setFolder(getSelectedFolderPath());
            } else if (dialogType == selectDataStoreDialog) {
                VsphereRestoreWizard v = (VsphereRestoreWizard) parent;
                // The datastore dialog can be opened from the full-VM panel or from the VMDK
                // datastore mapping panel; instanceof picks which one receives the node.
                if(v.getCurrentPanel() instanceof VsphereRestoreFullVMDifferentPanel){
                    VsphereRestoreFullVMDifferentPanel panel = (VsphereRestoreFullVMDifferentPanel) v.getCurrentPanel();
                    panel.setDataStoreObject(getSelectedDataStoreOrCluster());
                    panel.setDataStoreName(getSelectedDataStoreOrCluster().getNodeName());
                } else { 
                    VmdkDataStoreMappingPanel panel = (VmdkDataStoreMappingPanel) v.getCurrentPanel();
                    panel.setSelectedDataStore(getSelectedDataStoreOrCluster());
                }
            }
            // Runs only when validation passes; on failure the error dialog has already been shown
            // and this dialog stays open.
            cancelButton_clicked();
        }
    }

    /**
     * validates the selection. it will show an error message if it fails,
     * otherwise it returns true.
     */
    public boolean validateSelection() {
        String errorMessage = null;
        if (dialogType == selectEsxServerDialog) {
            // Example: "esx01" with node type 3 passes. "esx01" with type 2 fails, and so does "
            // " with type 3, since it trims to empty.
            if (selectedEsxServer != null
                    && !selectedEsxServer.trim().equals("") && getSelectedNodetype() == 3)
                return true;
            else
                errorMessage = LB_Wizard_EMPTY_ESXMsg;
        } else if (dialogType == selectFolderDialog) {
            if (getSelectedFolderPath() != null
                    && !getSelectedFolderPath().trim().equals(""))
                return true;
            else
                errorMessage = LB_Wizard_EMPTY_FOLDER_Msg;
        } else if (dialogType == selectDataStoreDialog) {
            // The null check comes first, so a missing node fails without calling getNodeName. The
            // name must not be blank, and the node type must be 6 or 7.
            if (getSelectedDataStoreOrCluster() != null && !getSelectedDataStoreOrCluster().getNodeName().trim().equals("")
                    && (getSelectedNodetype() == 6 || getSelectedNodetype() == 7)) {
                return true;
            } else {
                errorMessage = LB_Wizard_EMPTY_DATASTORE_Msg;
            }
        }
        // Shows the message chosen above in a one-button dialog, starting at 230 by 115 and then
        // resized by resizeDialog. Returning false keeps the selection dialog open.
        String buttonLabel[] = { BT_OK };
        AttentionDialog dialog = new AttentionDialog(Util
                .getFrame(this), errorMessage, buttonLabel, 230, 115,
                false);
        dialog.setTitle(Vsphere_popupDialogTitle);
        AttentionDialog.resizeDialog(dialog);
        dialog.setVisible(true);
        return false;
    }

    /**
     * Sets the heading from the node name and builds a one-row HTML table with three cells: the
     * type (or "-" when null), the available space as formatted by sizeToString, and the block
     * size. For example, a blockSize of 8 shows as "8" followed by ST_MB.
     */
    public void  updateDataStoreLabels(String selectedNode, long availableSpace,  String type,  long blockSize){
        additionalInfoLabel.setText(SharedUtil.format(Vsphere_DataStoreLabelAdditionalLabel, new String[]{selectedNode}));
        StringBuffer buff = new StringBuffer();
        buff.append("<html><body><table><tr><td width='100'>");
        buff.append(Vsphere_DataStoreClusterType);
        buff.append(type ==  null ? "-" : type);
        buff.append("</td><td width='200'>");
        buff.append(Vsphere_DataStoreClusterAdditionalAvailiableSpace);
        buff.append(SharedUtil.sizeToString(availableSpace));
        buff.append("</td><td width='200'>");
        buff.append(Vsphere_DataStoreClusterAdditionalBlkSize);
        buff.append(blockSize + ST_MB);
        buff.append("</td></tr></body></html>");
        availableSpaceLabel.setText(buff.toString());
    }
    /**
     * Cluster variant: a two-cell table with the available space and LB_Yes or LB_No, chosen by
     * drsEnabled, placed after the block size caption; it has no type cell.
     */
    public void updateDataStoreClusterLabels(String selectedNode, long availableSpace,  boolean drsEnabled){
        additionalInfoLabel.setText(SharedUtil.format(Vsphere_DataStoreLabelAdditionalLabel, new String[]{selectedNode}));
        StringBuffer buff = new StringBuffer();
        buff.append("<html><body><table><tr><td width='200'>");
        buff.append(Vsphere_DataStoreClusterAdditionalAvailiableSpace);
        buff.append(SharedUtil.sizeToString(availableSpace));
        buff.append("</td><td width='200'>");
        buff.append(Vsphere_DataStoreClusterAdditionalBlkSize);
        buff.append(drsEnabled ? LB_Yes : LB_No);
        buff.append("</td></tr></body></html>");
        availableSpaceLabel.setText(buff.toString());
    }
    public void setSelectedEsxServer(String selectedEsxServer) {
        this.selectedEsxServer = selectedEsxServer;
    }

    public void setSelectedDataCenter(String selectedDataCenter) {
        this.selectedDataCenter = selectedDataCenter;
    }

    public String getSelectedFolder() {
        return selectedFolder;
    }

    public void setSelectedFolder(String selectedFolder) {
        this.selectedFolder = selectedFolder;
    }
    public String getSelectedFolderPath() {
        return selectedFolderPath;
    }
    public void setSelectedFolderPath(String selectedFolderPath) {
        this.selectedFolderPath = selectedFolderPath;
    }

    /**
     * Only stores the node. The node type used by validateSelection has to be set separately
     * through setSelectedNodetype.
     */
    public void setSelectedDataStoreOrCluster(ESXServerInfo.ChildNode abstractNbuResNode){
        this.selectedDataStore = abstractNbuResNode;
    }
    public ESXServerInfo.ChildNode getSelectedDataStoreOrCluster(){
        return selectedDataStore;
    }
    public int getSelectedNodetype() {
        return selectedNodetype;
    }
    public void setSelectedNodetype(int selectedNodetype) {
        this.selectedNodetype = selectedNodetype;
    }
}
