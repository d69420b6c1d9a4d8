/*
 * Wizard page that collects where and how a backed-up VM is restored into a vCloud destination,
 * then writes those choices back into the shared VsphereRestoreWizardInfo. On each initialize the
 * page shows the vCloud server, organization, org vDC and vApp already held in the wizard info.
 * When the vCloud server is new or has changed, it asks BpVMReqDelegate asynchronously for a node
 * tree. The callback stores that tree in esxServerInfo and walks it to fill the vCenter,
 * datacenter, ESX server and resource pool fields and the datastore list. The showValue flag, set
 * from the vCenter node's status during that walk, decides whether the datacenter, resource pool
 * and datastore values are shown at all. createMainPanel must run before initialize, because
 * initialize and the callbacks use the components it builds.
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
import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import vrts.common.swing.JVLabel;
import vrts.common.swing.JVRadioButton;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.Util;
import vrts.nbu.Troubleshooter;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.bpVMReq.adapter.BpVMReqDelegate;
import vrts.nbu.admin.icache.bpVMReq.adapter.BpVMReqEvent;
import vrts.nbu.admin.icache.bpVMReq.adapter.IBpVMReqAdapter;
import vrts.nbu.admin.icache.bpVMReq.dto.DataStore;
import vrts.nbu.admin.icache.bpVMReq.dto.ESXServerInfo;
import vrts.nbu.client.JBP.RestoreInfoObject;
import vrts.shared.VmdkTableRowData;
import vrts.shared.utilities.AlphaNumericComparator;
import vrts.shared.utilities.SharedUtil;

/**
 * This class the implementation of options panel for alternate VM restore for
 * VCloud.
 *
 */
public class VCloudAlternateOptionsPanel extends VsphereWizardPanel implements vrts.nbu.client.JBP.LocalizedConstants, VshpereWizardConstants {
    
    /**
     * Shared wizard state; replaced by the object passed to each initialize call, and filled in by
     * getNextArgument before the next page runs.
     */
    private VsphereRestoreWizardInfo vSphereRestoreWizardInfo = null;
    /**
     * Built once in the constructor from the UI args' subject and server name, so every fetch from
     * this page uses those values as they were at construction.
     */
    private BpVMReqDelegate bpVMReqDelegate;
    /**
     * Created lazily on the first fetch and reused afterwards; it is both the request sender and
     * the callback target for results.
     */
    private BpVMReqProvider bpVMReqProvider;

    private JVLabel vCloudServerLabel;
    private JVLabel vCloudServerValueLabel;
    private JVLabel organizationLabel;
    private JVLabel organisationValueLabel;
    private JVLabel orgvDCLabel;
    private JVLabel orgVDCValueLabel;
    private JVLabel vAppLabel;
    private JVLabel vAppValueLabel;
    private JVLabel vCenterServerLabel;
    private JVLabel vCenterServerValueLabel;
    private JVLabel esxServerLabel;
    private JVLabel datacenterLabel;
    private JVLabel datacenterValueLabel;
    private JVLabel vmNameLabel;
    private JVLabel resourcePoolLabel;
    private JVLabel resourcePoolValueLabel;
    private JVLabel datastoreLabel;
    private MultilineLabel vcStatusMsgLabel;
    
    private LightComboBox esxServerComboBox;
    private LightComboBox datastoreComboBox;
    private CommonTextField vmNameTextField;
    private JVRadioButton specifyManuallyButton;
    private JVRadioButton pickLargestButton;
    private ButtonGroup datastoreOptionsRdGroup;
    private RadioButtonListener rdBtnListener;
    /**
     * Node tree returned by the last successful fetch; stays null until
     * vCloudvCenterServerInfoUpdated runs, and setFieldValues does nothing with the tree while it
     * is null.
     */
    private ESXServerInfo esxServerInfo;
    /**
     * Server, organization and org vDC seen on the last load; initialize compares them with the
     * wizard info to choose between a full refetch, a rebuild from the cached tree, or no reload
     * at all.
     */
    private String oldvCloudServer;
    private String oldOrg;
    private String oldOrgVDC;
    private JPanel vCStatusMsgPanel;
    /**
     * False while the vCenter status shows a message; the datacenter and resource pool labels are
     * then blanked and no datastores are listed.
     */
    private boolean showValue = true;
    private DataStoreCompare dataStoreCompare;

    /**
     * Constructor for this class.
     *
     * @param _nbdgWizardInfo
     */
    public VCloudAlternateOptionsPanel(VsphereRestoreWizardInfo _nbdgWizardInfo) {
        super(12, _nbdgWizardInfo,
                vCloud_Alternate_RestoreWizard_PageTitile, vCloud_RestoreWizardMainPanel_SubTitile);
        this.vSphereRestoreWizardInfo = _nbdgWizardInfo;        
        // The delegate is bound here to the subject and server name from the wizard's UI args,
        // before any panel is built.
        this.bpVMReqDelegate = new BpVMReqDelegate(this.vSphereRestoreWizardInfo.getUIargs().getSubject(), this.vSphereRestoreWizardInfo.getUIargs().getServerName());
        dataStoreCompare = new DataStoreCompare();
    }

    /**
     * @return next wizard panel
     */
    @Override
    public int getNextPanel() {
        // Returned unconditionally, whichever datastore option is chosen.
        return 2;
    }

    /**
     * @return previous wizard panel
     */
    @Override
    public int getPreviousPanel() {
        return 11;
    }

    /**
     * Return wizard info to next panel
     *
     */
    @Override
    public Object getNextArgument() {

        // for alternate relocation .... set the values for vCenter, esx server,
        // dataCenter, resourcePool and dataStore
        this.vSphereRestoreWizardInfo.setDestinationVC(vCenterServerValueLabel.getText());
        // These values come straight from the labels filled by initializeFields and
        // setResourcePoolAndDataStoreValues, so they are blank when the vCenter status hid them.
        this.vSphereRestoreWizardInfo.setDestinationResourcePool(resourcePoolValueLabel.getText());
        this.vSphereRestoreWizardInfo.setDestinationDataCentre(datacenterValueLabel.getText());
        // doValidation rejects a null ESX selection, so this line relies on validation having
        // passed first.
        this.vSphereRestoreWizardInfo.setDestinationEsxServer(esxServerComboBox.getSelectedItem().toString());
        this.vSphereRestoreWizardInfo.setDestinationVirtualMachineName(vmNameTextField.getText().trim());

        // In manual mode the chosen datastore is stored, then read back as the default for every
        // VMDK row so that each disk starts on that datastore.
        if (specifyManuallyButton.isSelected()) {
            this.vSphereRestoreWizardInfo.setLargestAvailableSpaceDataStore(false);
            this.vSphereRestoreWizardInfo.setDestinationDataStore((ESXServerInfo.ChildNode) datastoreComboBox.getSelectedItem());

            int length = 0;
            Vector rios = this.vSphereRestoreWizardInfo.getFileRios();
            ESXServerInfo.ChildNode defaultDS = this.vSphereRestoreWizardInfo.getDestinationDataStore();

            // Rebuilds the row list from scratch on every call, so repeated Next presses never
            // duplicate rows.
            length = rios.size();
            ArrayList fileDataStoreArray = new ArrayList();

            for (int i = 0; i < length; i++) {
                RestoreInfoObject RIO = (RestoreInfoObject) rios.elementAt(i);
                //  Filtering in order to display only VMDK files
                if (isVMDKfile(RIO)) {
                    // Each row carries the file name, its display size as text, its path and the
                    // default datastore; files that fail isVMDKfile get no row.
                    VmdkTableRowData vmdkTableRowdata = new VmdkTableRowData(
                            RIO.m_fileName, RIO.m_displayFileSize.toString(),
                            RIO.m_path, defaultDS);

                    fileDataStoreArray.add(vmdkTableRowdata);
                }
            }

            this.vSphereRestoreWizardInfo.setFileDataStoreArray(fileDataStoreArray);

        } else {
            // With the largest-space option, each VMDK row points at one shared placeholder node
            // instead of a real datastore from the combo box.
            this.vSphereRestoreWizardInfo.setLargestAvailableSpaceDataStore(true);
            int length = 0;
            Vector rios = this.vSphereRestoreWizardInfo.getFileRios();

            length = rios.size();

            ESXServerInfo.ChildNode defaultDS = new ESXServerInfo.ChildNode();
            // placeholder datastore meaning the one with the largest free space
            defaultDS.setNodeName("LargestFree");

            ArrayList fileDataStoreArray = new ArrayList();
            for (int i = 0; i < length; i++) {
                RestoreInfoObject RIO = (RestoreInfoObject) rios.elementAt(i);
                //  Filtering in order to display only VMDK files
                if (isVMDKfile(RIO)) {
                    VmdkTableRowData vmdkTableRowdata = new VmdkTableRowData(
                            RIO.m_fileName, RIO.m_displayFileSize.toString(),
                            RIO.m_path, defaultDS);

                    fileDataStoreArray.add(vmdkTableRowdata);
                }
            }

            this.vSphereRestoreWizardInfo.setFileDataStoreArray(fileDataStoreArray);

        }

        // Reset first so that an overwrite flag set on an earlier pass does not survive after the
        // VM name has been changed.
        this.vSphereRestoreWizardInfo.setEnableOverWriteVM(false);
        // Handle the overwrite option when the VM name already exists in the vApp
        if (!vSphereRestoreWizardInfo.isCreatevAppAsTemplate() || vSphereRestoreWizardInfo.isRestoreIntoExistingvApp()) {
            // Checked unless a new vApp is being created as a template; restoring into an existing
            // vApp forces the check even when the template flag is set.
            ArrayList<String> vmList = this.vSphereRestoreWizardInfo.getVAppVMList();
            if (vmList != null && vmList.size() > 0) {
                for (String vm : vmList) {
                    // Exact, case-sensitive match against the trimmed name: "vm1" matches a listed
                    // "vm1" but not "VM1"; the first match sets the flag and ends the loop.
                    if (vm.equals(vmNameTextField.getText().trim())) {
                        this.vSphereRestoreWizardInfo.setEnableOverWriteVM(true);
                        break;
                    }
                }
            }
        }

        return this.vSphereRestoreWizardInfo;
    }

    // Creates the initial layout of the panel
    @Override
    protected Component createMainPanel() {

        // Two-column grid: captions in column 0 with weightx 0, values in column 1 with weightx 1,
        // so extra width goes to the values.
        JPanel mainPanel = new JPanel(new GridBagLayout());

        vCloudServerLabel = new JVLabel(vCloud_ServerLabel, SwingConstants.RIGHT);
        vCloudServerValueLabel = new JVLabel();

        organizationLabel = new JVLabel(vCloud_OrganizationLabel, SwingConstants.RIGHT);
        organisationValueLabel = new JVLabel();

        orgvDCLabel = new JVLabel(vCloud_OrgDCLabel, SwingConstants.RIGHT);
        orgVDCValueLabel = new JVLabel();

        vAppLabel = new JVLabel(vCloud_vAppName, SwingConstants.RIGHT);
        vAppValueLabel = new JVLabel();

        vCenterServerLabel = new JVLabel(Vsphere_vcLabel, SwingConstants.RIGHT);
        vCenterServerValueLabel = new JVLabel();

        esxServerLabel = new JVLabel(Vsphere_esxServerLabel, SwingConstants.RIGHT);

        datacenterLabel = new JVLabel(Vsphere_datacentreFolderLabel, SwingConstants.RIGHT);
        datacenterValueLabel = new JVLabel();

        esxServerComboBox = new LightComboBox();
        esxServerComboBox.setPreferredSize(new Dimension(250, 25));
        esxServerComboBox.setUsingSteppedPopup(true);

        // Only SELECTED events refresh the resource pool and datastores; the DESELECTED event for
        // the previous item is ignored, so each switch triggers one refresh.
        esxServerComboBox.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                if (evt.getStateChange() == ItemEvent.SELECTED) {
                    setResourcePoolAndDataStoreValues();
                }
            }
        });

        vmNameLabel = new JVLabel(vCloud_VMNameLabel, SwingConstants.RIGHT);

        resourcePoolLabel = new JVLabel(Vsphere_resourcePoolLabel, SwingConstants.RIGHT);

        resourcePoolValueLabel = new JVLabel();

        datastoreLabel = new JVLabel(Vsphere_dataStoreLabel, SwingConstants.RIGHT);

        this.vmNameTextField = new CommonTextField();
        this.vmNameTextField.setPreferredSize(new Dimension(250, 25));
        this.vmNameTextField.setMinimumSize(new Dimension(250, 25));

        this.datastoreComboBox = new LightComboBox();
        this.datastoreComboBox.setPreferredSize(new Dimension(250, 25));
        this.datastoreComboBox.setUsingSteppedPopup(true);

        // One listener is shared by both radio buttons; it enables the datastore combo only while
        // manual selection is on.
        this.rdBtnListener = new RadioButtonListener();
        this.specifyManuallyButton = new JVRadioButton(specifyManuallyLabel);
        this.specifyManuallyButton.addActionListener(rdBtnListener);
        this.pickLargestButton = new JVRadioButton(useLargestSpaceLabel);
        this.pickLargestButton.addActionListener(rdBtnListener);

        // The button group keeps the two datastore options mutually exclusive.
        datastoreOptionsRdGroup = new ButtonGroup();
        datastoreOptionsRdGroup.add(specifyManuallyButton);
        datastoreOptionsRdGroup.add(pickLargestButton);

        // A single constraints object is reused for every cell, so each cell sets every field it
        // relies on; gridwidth and weighty are reset explicitly after the rows that change them.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();

        Insets insets = new Insets(5, 20, 5, 5);
        int gridY = 0;

        //Row Zero - Add vCloudServerLabel and vCloudServerValueLabel
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = gridY;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.0;
        // Only the first row gets a top inset of 20, which spaces the grid from the page header;
        // later rows share the 5-pixel insets object.
        gridBagConstraints.insets = new Insets(20, 20, 5, 5);
        mainPanel.add(vCloudServerLabel, gridBagConstraints);

        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = gridY;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(20, 20, 5, 5);
        mainPanel.add(vCloudServerValueLabel, gridBagConstraints);

        //Row one - Add organizationLabel and organisationValueLabel
        gridY++;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = gridY;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.0;
        gridBagConstraints.insets = insets;
        mainPanel.add(organizationLabel, gridBagConstraints);

        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = gridY;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = insets;
        mainPanel.add(organisationValueLabel, gridBagConstraints);

        //Row Two - Add orgvDCLabel and orgVDCValueLabel
        gridY++;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = gridY;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.0;
        gridBagConstraints.insets = insets;
        mainPanel.add(orgvDCLabel, gridBagConstraints);

        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = gridY;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = insets;
        mainPanel.add(orgVDCValueLabel, gridBagConstraints);

        //Row Three - Add vAppLabel and vAppValueLabel
        gridY++;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = gridY;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.0;
        gridBagConstraints.insets = insets;
        mainPanel.add(vAppLabel, gridBagConstraints);

        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = gridY;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = insets;
        mainPanel.add(vAppValueLabel, gridBagConstraints);

        // add line panel
        gridY++;
        // An empty panel with a gray line border, spanning both columns, is used as a horizontal
        // separator between groups of rows.
        JPanel linePanel1 = new JPanel();
        linePanel1.setLayout(new GridBagLayout());
        linePanel1.setBorder(BorderFactory.createLineBorder(Color.gray));

        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = gridY;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new Insets(15, 5, 15, 5);
        mainPanel.add(linePanel1, gridBagConstraints);

        //Row Four - Add vCenterServerLabel and vCenterServerValueLabel
        gridY++;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = gridY;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.0;
        // gridwidth must return to 1 here, or this caption would still span both columns after the
        // separator row.
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.insets = insets;
        mainPanel.add(vCenterServerLabel, gridBagConstraints);

        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = gridY;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = insets;
        mainPanel.add(vCenterServerValueLabel, gridBagConstraints);

        //Row Five - Add datacenterLabel and datacenterValueLabel
        gridY++;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = gridY;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.0;
        gridBagConstraints.insets = insets;
        mainPanel.add(datacenterLabel, gridBagConstraints);

        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = gridY;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = insets;
        mainPanel.add(datacenterValueLabel, gridBagConstraints);

        //Row Six - Add esxServerLabel and esxServerComboBox
        gridY++;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = gridY;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.0;
        gridBagConstraints.insets = insets;
        mainPanel.add(esxServerLabel, gridBagConstraints);

        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = gridY;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // fill NONE keeps the combo at its 250-pixel preferred width instead of stretching across
        // the column.
        gridBagConstraints.fill = GridBagConstraints.NONE;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = insets;
        mainPanel.add(esxServerComboBox, gridBagConstraints);

        //Row Seven - Add resourcePoolLabel and resourcePoolValueLabel
        gridY++;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = gridY;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.0;
        gridBagConstraints.insets = insets;
        mainPanel.add(resourcePoolLabel, gridBagConstraints);

        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = gridY;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.0;
        gridBagConstraints.insets = insets;
        mainPanel.add(resourcePoolValueLabel, gridBagConstraints);

        // add line panel
        gridY++;
        JPanel linePanel2 = new JPanel();
        linePanel2.setLayout(new GridBagLayout());
        linePanel2.setBorder(BorderFactory.createLineBorder(Color.gray));

        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = gridY;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new Insets(15, 5, 15, 5);
        mainPanel.add(linePanel2, gridBagConstraints);

        //Row Eight - Add vmNameLabel and vmNameTextField
        gridY++;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = gridY;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.0;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.insets = insets;
        mainPanel.add(vmNameLabel, gridBagConstraints);

        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = gridY;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.NONE;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = insets;
        mainPanel.add(vmNameTextField, gridBagConstraints);

        //Row Nine - Add datastoreLabel and radio buttons
        gridY++;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = gridY;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.0;
        gridBagConstraints.insets = insets;
        mainPanel.add(datastoreLabel, gridBagConstraints);

        // Nested grid with its own row indices 0 to 2, independent of gridY: manual option, then
        // the combo box indented by 25 pixels beneath it, then the largest-space option.
        JPanel datastorePanel = new JPanel(new GridBagLayout());
        Insets panelInsets = new Insets(0, 0, 0, 0);

        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.NONE;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = panelInsets;
        datastorePanel.add(specifyManuallyButton, gridBagConstraints);

        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.NONE;
        gridBagConstraints.weightx = 0.0;
        gridBagConstraints.insets = new Insets(5, 25, 5, 0);
        datastorePanel.add(datastoreComboBox, gridBagConstraints);

        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.NONE;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = panelInsets;
        datastorePanel.add(pickLargestButton, gridBagConstraints);

        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = gridY;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        // weighty 1 gives this row all the spare vertical height, which keeps the rows above it
        // packed at the top.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 15, 5, 5);
        mainPanel.add(datastorePanel, gridBagConstraints);

        gridY++;
        // Add panel for vCenter status
        vCStatusMsgPanel = createVCStatusMsgPanel();

        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = gridY;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.0;
        // weighty is set back to 0 so the status row does not also claim spare height.
        gridBagConstraints.weighty = 0.0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new Insets(5, 15, 5, 5);
        mainPanel.add(vCStatusMsgPanel, gridBagConstraints);
        
        return mainPanel;
    }
    
    /**
     * Also assigns vcStatusMsgLabel, so this must run (through createMainPanel) before
     * showvCenterStatusMessage can set text on it.
     */
    public JPanel createVCStatusMsgPanel() {
        JPanel panel = new JPanel(new GridBagLayout());
        vcStatusMsgLabel = new MultilineLabel("");

        // Icon and message sit in one row: the icon keeps its natural width, and the label takes
        // the rest through weightx 1.
        ImageIcon warnIcon = new ImageIcon(URL_GF_Error_Small);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 0);
        panel.add(new JVLabel(warnIcon), gridBagConstraints);

        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.CENTER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);

        panel.add(vcStatusMsgLabel, gridBagConstraints);
        return panel;
    }
    
    @Override
    public void initialize(Object _obj) {
        // The cancel button is relabelled and enabled each time the page is shown.
        cancelButton.setText(BT_Cancel);
        cancelButton.setEnabled(true);

        this.vSphereRestoreWizardInfo = (VsphereRestoreWizardInfo) _obj;
        // Hidden on every entry; the vCenter status check shows it again only when the fetched
        // tree reports a problem status.
        vCStatusMsgPanel.setVisible(false);
        initializePanel();

        boolean loadData = false;

        // A full reload happens on the first show (oldvCloudServer is still null) or whenever the
        // destination vCloud server differs from the last one loaded.
        if (oldvCloudServer == null) {
            loadData = true;
        } else if (!oldvCloudServer.equals(vSphereRestoreWizardInfo.getDestinationvCloudServer())) {
            loadData = true;
        }
        if (loadData) {
            oldvCloudServer = vSphereRestoreWizardInfo.getDestinationvCloudServer();
            oldOrg = vSphereRestoreWizardInfo.getDestinationvCloudOrganization();
            oldOrgVDC = vSphereRestoreWizardInfo.getDestinationvCloudOrgVDC();
            if (bpVMReqProvider == null) {
                this.bpVMReqProvider = new BpVMReqProvider();
            }
            // The request is asynchronous; the fields are filled later in
            // vCloudvCenterServerInfoUpdated, or portalException runs on failure.
            this.bpVMReqProvider.fetchvCenterServerInfo(vSphereRestoreWizardInfo.getDestinationProxyServer(), vSphereRestoreWizardInfo.getDestinationvCloudServer());
        } else if (!oldOrg.equals(vSphereRestoreWizardInfo.getDestinationvCloudOrganization()) || !oldOrgVDC.equals(vSphereRestoreWizardInfo.getDestinationvCloudOrgVDC())) {
            setFieldValues();          
            oldOrg = vSphereRestoreWizardInfo.getDestinationvCloudOrganization();
            oldOrgVDC = vSphereRestoreWizardInfo.getDestinationvCloudOrgVDC();
        }
        // Cleared after initializePanel has run, so the VM name prefill in initializePanel happens
        // only on the page's first display.
        setFirstTimeShown(false);
    }

    /**
     * Initialize the panel.
     */
    public void initializePanel() {
        this.vCloudServerValueLabel.setText(this.vSphereRestoreWizardInfo.getDestinationvCloudServer());
        this.organisationValueLabel.setText(this.vSphereRestoreWizardInfo.getDestinationvCloudOrganization());
        // Tooltips repeat the values so that long names cut off by the label width can still be
        // read.
        this.organisationValueLabel.setToolTipText(vSphereRestoreWizardInfo.getDestinationvCloudOrganization());
        this.orgVDCValueLabel.setText(this.vSphereRestoreWizardInfo.getDestinationvCloudOrgVDC());
        this.orgVDCValueLabel.setToolTipText(vSphereRestoreWizardInfo.getDestinationvCloudOrgVDC());
        this.vAppValueLabel.setText(this.vSphereRestoreWizardInfo.getDestinationvCloudVApp());
        this.vAppValueLabel.setToolTipText(vSphereRestoreWizardInfo.getDestinationvCloudVApp());
        // Prefilled only on first display, so a name typed by the user survives when the user
        // leaves the page and returns.
        if (firstTimeShown) {
            this.vmNameTextField.setText(this.vSphereRestoreWizardInfo.getVCloudVMName());
        }
        // Every entry resets the datastore choice to manual with the combo enabled; a previous
        // largest-space choice is not restored.
        this.specifyManuallyButton.setSelected(true);
        this.datastoreComboBox.setEnabled(true);
    }

    /**
     * Load values in the panel.
     */
    public void setFieldValues() {
        setFooterText(LB_Initializing_Panel);
        String orgName = vSphereRestoreWizardInfo.getDestinationvCloudOrganization();
        String orgvDC = vSphereRestoreWizardInfo.getDestinationvCloudOrgVDC();
        // Both lists are cleared before the walk, so a second walk with a new organization or vDC
        // never mixes in old entries.
        esxServerComboBox.removeAllItems();
        datastoreComboBox.removeAllItems();
        if (esxServerInfo != null) {
            ArrayList organizationList = esxServerInfo.getRootNode().getChildren();
            if (organizationList != null) {
                // Each top-level child whose name equals the organization exactly is walked;
                // organizations with other names contribute nothing.
                for (Object organization : organizationList) {
                    ESXServerInfo.ChildNode orgInfo = (ESXServerInfo.ChildNode) organization;
                    if (orgInfo.getNodeName().equals(orgName)) {
                        initializeFields(orgInfo, orgvDC);
                    }
                }
            }
            // Called once the ESX list is filled, so the datastore list matches whatever ESX
            // server ended up selected.
            setResourcePoolAndDataStoreValues();
        }
        // Reselects a datastore stored earlier by name; for example, with items [ds1, ds2] and
        // stored name "ds2", the loop stops at i = 1 and selects it. With no match, the selection
        // is left as it is.
        if (vSphereRestoreWizardInfo.getDataStore() != null && datastoreComboBox.getItemCount() > 0) {
            int i = 0;
            boolean isPresent = false;
            for (i = 0; i < datastoreComboBox.getItemCount(); i++) {
                DataStore dataSt = (DataStore) datastoreComboBox.getItemAt(i);
                if (dataSt.getName().equals(vSphereRestoreWizardInfo.getDataStore())) {
                    isPresent = true;
                    break;
                }
            }
            if (isPresent) {
                datastoreComboBox.setSelectedIndex(i);
            }
        }
        setFooterText("");
    }

    /**
     * Initialize combo boxes.
     *
     * @param parentNode
     * @param orgVDc
     */
    public void initializeFields(ESXServerInfo.ChildNode parentNode, String orgVDc) {
        // Recursive walk: it descends only into matching org vDC nodes and into vCenter nodes, and
        // collects datacenter and ESX nodes found at each level it visits.
        ArrayList childList = parentNode.getChildren();
        if (childList == null) {
            return;
        }
        for (Object childNode : childList) {
            ESXServerInfo.ChildNode node = (ESXServerInfo.ChildNode) childNode;
            // 11: organization vDC
            if (node.getNodeType() == 11 && node.getNodeName().equals(orgVDc)) {
                initializeFields(node, orgVDc);
            }
            // 0: vCenter
            if (node.getNodeType() == 0) {
                //sets vcenter status : connected or not
                this.vCenterServerValueLabel.setText(node.getNodeName());
                // The status check runs before the recursion, so showValue is already set when
                // this vCenter's datacenter children are reached.
                showvCenterStatusMessage(node);
                initializeFields(node, orgVDc);
                
            }
            // 8: datacenter
            if (node.getNodeType() == 8) {
                // When showValue is false, the label is blanked instead of showing a datacenter
                // under a vCenter that reported a problem status.
                if (showValue) {
                    this.datacenterValueLabel.setText(node.getNodeName());
                    this.datacenterValueLabel.setToolTipText(node.getNodeName());
                } else{
                    this.datacenterValueLabel.setText("");
                    this.datacenterValueLabel.setToolTipText("");
                }
            }
            // 3: ESX server
            if (node.getNodeType() == 3) {
                // Every ESX node is listed; the one whose name matches the stored ESX server,
                // ignoring case, becomes the selection.
                esxServerComboBox.addItem(node);
                if (node.getNodeName().equalsIgnoreCase(vSphereRestoreWizardInfo.getEsxServer())) {
                    esxServerComboBox.setSelectedItem(node);
                }
                
            }
        }
    }
    
    public void showvCenterStatusMessage(ESXServerInfo.ChildNode node) {
        // Assumes any node of the vCenter type is a VCenterChildNode; the cast fails otherwise.
        ESXServerInfo.VCenterChildNode vcNode = (ESXServerInfo.VCenterChildNode)node;
        String message = null;
        // Status 1 selects a fixed message, while 2 and 3 select messages formatted with the
        // vCenter name; any other value leaves message null and clears the warning.
        if(vcNode.getVCStatus() == 1) {            
            message = LB_Wizard_VcloudUndiscoveredvCenterMsg;
        }
        if(vcNode.getVCStatus() == 2) {
            message = SharedUtil.format(LB_Wizard_VcloudNonConfiguredvCenterMsg, new Object[]{vcNode.getNodeName()});
        }
        if(vcNode.getVCStatus() == 3) {
            message = SharedUtil.format(LB_Wizard_VcloudFailedvCenterMsg, new Object[]{vcNode.getNodeName()});
        }
        
        // A message shows the warning panel, calls setEnabled(8102, false) and clears showValue,
        // which blanks the datacenter and resource pool and leaves the datastore list empty. When
        // several vCenter nodes are walked, the last one decides.
        if (message != null) {
            vcStatusMsgLabel.setText(message);
            vCStatusMsgPanel.setVisible(true);
            setEnabled(8102, false);
            showValue = false;
        } else {
            vcStatusMsgLabel.setText("");
            vCStatusMsgPanel.setVisible(false);
            setEnabled(8102, true);
            showValue = true;
        }
    }

    /**
     * RadioButtonListener : ActionListener listeners to enable/disable the
     * combo box
     */
    private class RadioButtonListener implements ActionListener {

        /**
         * Enable or disables combo box according to selection of radio button
         *
         * @param e
         */
        @Override
        public void actionPerformed(ActionEvent e) {
            // Runs for either button, so the combo is enabled exactly when manual selection is on.
            datastoreComboBox.setEnabled(specifyManuallyButton.isSelected());
        }
    }

    /**
     * @return HelpTopicInfo for this panel
     */
    @Override
    public HelpTopicInfo getHelpTopicInfo() {
        String helpSet = "Client";

        // Created on first request and cached in m_helpTopicInfo for later calls.
        if (m_helpTopicInfo == null) {
            m_helpTopicInfo = new HelpTopicInfo(helpSet, "VCLOUD_ALTERNATE_RESTORE_OPTIONS_PANEL");
        }
        return m_helpTopicInfo;
    }

    /**
     * Validate contents of the panel
     */
    @Override
    protected boolean validatePage() {
        if (!doValidation()) {
            return false;
        }
        return true;
    }

    /**
     * Validate if ESX server, VM name and Datastore are set.
     *
     * @return true if ESX server, VM name and data store are set otherwise false.
     */
    public boolean doValidation() {

        // Checks run in order and only the first failure is reported: ESX server, then VM name,
        // then the datastore.
        String message = null;

        if (esxServerComboBox.getSelectedItem() == null) {
            message = LB_Wizard_EMPTY_ESXMsg;
        } else if (vmNameTextField.getText().trim().isEmpty()) {
            message = vCloud_emptyVMNameFieldWarningMsg;
        } else if (specifyManuallyButton.isSelected() && (datastoreComboBox.getSelectedItem() == null)) {
            message = LB_Wizard_EMPTY_DATASTORE_ESXMsg;
        }
        if (message != null) {
            // On failure a dialog shows the message and the page is not accepted.
            AttentionDialog.showMessageDialog(Util.getFrame(this), message, Vsphere_popupDialogTitle, 0);
            return false;
        }
        return true;
    }

    /**
     * inner class for VM Provider
     */
    private class BpVMReqProvider extends IBpVMReqAdapter {
        /**
         * Sends request to fetch vCenter server details for a given vCloud server.
         */
        public void fetchvCenterServerInfo(String proxy, String vCloudServer) {
            // Sets the loading footer and starts the wizard animation before sending; both
            // callbacks below stop the animation.
            setFooterText(vrts.nbu.client.JBP.LocalizedConstants.LB_Loading_vCloudServerInfo);
            vSphereRestoreWizardInfo.getWizard().startAnimation(true);
            bpVMReqDelegate.fetchVCloudVCenterServerInfo(vSphereRestoreWizardInfo.getServerName(), this, proxy, vCloudServer);
        }
        
        @Override
        public void portalException(PortalExceptionEvent e) {
            vSphereRestoreWizardInfo.getWizard().stopAnimation();
            setFooterText("");
            // Joins the exception text, the troubleshooter's short description and the status code
            // in parentheses; for example, text "X", description "Y" and code 5 give "XY(5)".
            String message = e.getPortalException().getMessage() + Troubleshooter.getShortDescription(e.getPortalException().getStatusCode()) + "(" + e.getPortalException().getStatusCode() + ")";
            showAttentionDialog(message);
            // After a failed fetch the fields stay empty, and setEnabled(8102, false) is called.
            setEnabled(8102, false);
        }
        
        @Override
        public void vCloudvCenterServerInfoUpdated(BpVMReqEvent event) {
            // The tree is stored before setFieldValues runs, because setFieldValues reads
            // esxServerInfo.
            esxServerInfo = (ESXServerInfo) event.getReturnValue();
            setFieldValues();
            vSphereRestoreWizardInfo.getWizard().stopAnimation();
            // Runs after setFieldValues so that it uses the showValue set by the vCenter status
            // check during that walk.
            setEnabled(8102, showValue);
            setFooterText("");
        }
    }
    
    public void setResourcePoolAndDataStoreValues() {
        // The list is always cleared first, so a switch to another ESX server never keeps the old
        // server's datastores.
        datastoreComboBox.removeAllItems();
        ESXServerInfo.ChildNode esxServerNode = (ESXServerInfo.ChildNode) esxServerComboBox.getSelectedItem();
        if (esxServerNode != null) {
            ArrayList childNodes = esxServerNode.getChildren();
            if (childNodes != null && childNodes.size() > 0) {

                ArrayList<DataStore> dsList = new ArrayList<DataStore>();
                for (Object childObj : childNodes) {
                    // 15: resource pool
                    if ((((ESXServerInfo.ChildNode) childObj).getNodeType()) == 15) {
                        if (showValue) {
                            this.resourcePoolValueLabel.setText(((ESXServerInfo.ChildNode) childObj).getNodeName());
                            this.resourcePoolValueLabel.setToolTipText(((ESXServerInfo.ChildNode) childObj).getNodeName());
                        } else{
                            this.resourcePoolValueLabel.setText("");
                            this.resourcePoolValueLabel.setToolTipText("");
                        }
                    }
                    // 6: datastore
                    if ((((ESXServerInfo.ChildNode) childObj).getNodeType()) == 6 && showValue) {
                        dsList.add((DataStore)childObj);
                    }                   
                }
                if(showValue) {
                    // Sorted with dataStoreCompare before being added, so the combo order does not
                    // depend on the order of nodes in the tree.
                    Collections.sort(dsList, dataStoreCompare);
                    for(DataStore ds : dsList ) {
                        datastoreComboBox.addItem(ds);
                    }
                }
            }
        }
    }
    /**
     * Display an error message
     *
     * @param message
     */
    private AttentionDialog showAttentionDialog(String message) {
        // Single OK button, initial size 230 by 115, then resizeDialog adjusts it to the message.
        String[] buttonLabel = {BT_OK};
        AttentionDialog dialog = new AttentionDialog(Util.getFrame(this), message, buttonLabel, 230, 115, false);
        dialog.setTitle(Vsphere_popupDialogTitle);
        AttentionDialog.resizeDialog(dialog);
        dialog.setVisible(true);
        return dialog;
    }

    /**
     * Adapts AlphaNumericComparator.INSTANCE to Comparator<DataStore> and leaves the entire
     * ordering to it.
     */
    private class DataStoreCompare implements Comparator<DataStore> {
        @Override
        public int compare(DataStore ds1, DataStore ds2) {
            return AlphaNumericComparator.INSTANCE.compare(ds1,ds2);                     
        }
    }
}
