/*
 * Builds the Swing panel that shows one disk group's advanced properties and collects the user's
 * edits to them. The constructor stores the disk group and delegate, lays out the components and
 * fills them from the disk group through setData. It then registers a listener on the delegate
 * that swaps in any updated disk group object with the same name. The Change button opens
 * AddChgDGStorageServersDialog, whose result becomes the modified storage server list that is both
 * displayed and sent back. isValidInput checks the water marks and stream limit, and
 * getNBDGEditableProperties packs the edited values into an NBDGEditableProperties keyed by the
 * disk group name.
 */
package vrts.nbu.admin.devicemgmt.diskgroup;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListModel;

import vrts.common.swing.JVCheckBox;
import vrts.common.swing.JVLabel;
import vrts.common.swing.JVList;
import vrts.common.swing.JVNumberSpinner;
import vrts.common.swing.JVScrollPane;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonTextArea;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.framework.BaseDialog;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.common.adapter.HostGenderDelegate;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.IDiskGroupDelegate;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.NBDGModelAdapter;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.NBDGModelEvent;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.NBDGEditableProperties;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.NBDiskGroupInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerInfo;
import vrts.shared.utilities.SharedUtil;

/**
 * Implements LocalizedConstants so that the label, message and format keys used below, such as
 * LBc_Name and FMT_STORAGE_SERVER_TYP, can be named without qualification; the info icon URL comes
 * from vrts.shared.LocalizedConstants, so that one is fully qualified.
 */
public class ChangeAdvancedDGPanel extends JPanel implements LocalizedConstants {
    /**
     * DEFINITIONS
     */

    // Spinner field parameters. Used only for Spinners with integer data.
    private static final int STEPSIZE = 1;

    /**
     * Column width passed to every spinner's setFieldWidth, and also used as the left and right
     * values of the insets field, so changing it both widens the spinners and changes their right
     * padding.
     */
    private static final int FIELD_WIDTH = 5;

    // A typical left and right side Inset.
    private static final int MARGIN_INSET = 10;

    // Top inset for labels so they line up with components when the label is
    // the first item in a column.
    private static final int LABEL_TOP_INSET = 2;

    // Component inset of the top edge of components.
    private static final int TOP_INSET = 2;

    // String displayed when a property value is not available for this Disk Group.
    private static final String NON_PUREDISK_VALUE = "---";

    /**
     * MEMBERS
     */

    private final Insets insets = new Insets(1, FIELD_WIDTH, 1, FIELD_WIDTH);

    // Disk Group Name
    private CommonTextField m_txtDiskGroupName;

    // StorageServer controls
    private JVList m_lstStorageServers; // Storage Servers connected to the Disk Group

    /**
     * Opens the storage server dialog; it is hidden for PureDisk, SureScale and cloud disk groups,
     * so their server lists can't be changed from here.
     */
    private CommonImageButton btnChange;

    // Maximum High Water Mark Spinner
    private JVNumberSpinner m_spnHWM;

    // Max IO Streams Spinner Panel
    private JVNumberSpinner spnMaxIOStreams;

    /**
     * When cleared, the disk group keeps its default stream limit and -1 is reported; when set,
     * the spinner's value is reported.
     */
    private JVCheckBox checkBoxMIOS;

    /**
     * First of the two explanatory text rows placed above the checkbox in the Max IO Streams
     * section.
     */
    private MultilineLabel mIOSText1;

    private MultilineLabel mIOSText2;

    // LWM Spinner
    private JVNumberSpinner m_spnLWM;

    // Storage Servers label
    private JVLabel lblStorageServers;

    /**
     * Free-text comment, capped at 256 characters through setMaximumLength and returned as typed
     * by getNBDGEditableProperties.
     */
    private CommonTextArea m_txtComments;

    // Read-only size and target replication fields
    private JVLabel m_lblTotalRawSize;

    /**
     * Shows the available space, or --- when the capacity is unknown.
     */
    private JVLabel m_lblTotalUsableSize;

    /**
     * Shows Yes or No for PureDisk disk groups only, and --- for every other kind.
     */
    private JVLabel m_lblTargetedReplication;

    // Disk Group object
    private NBDiskGroupInfo m_diskGroupObj;

    /**
     * Delegate shared with DiskVolumePanel and the storage server dialog; a model listener
     * registered on it lets later disk group updates reach m_diskGroupObj.
     */
    private IDiskGroupDelegate m_dgPortal;

    /**
     * Storage servers chosen in the dialog; null until the dialog returns or the setter is called,
     * and while null the list shows the disk group's own servers and no list is sent in the
     * properties.
     */
    private ArrayList m_modifiedStorageServerList;

    /**
     * Kept so that ChangeActionReturned can read the updated list from the dialog instance that
     * called it; replaced each time openDialog runs.
     */
    private AddChgDGStorageServersDialog addRemoveStorageServerDialog;

    /**
     * Disk volume table, built from the same disk group, delegate and parent dialog; setData fills
     * it with the group's volume list.
     */
    private DiskVolumePanel diskVolumePanel = null;

    /**
     * Passed through to DiskVolumePanel, so it must be assigned before initialize runs.
     */
    private UIArgumentSupplier m_uiArgSup;

    private JPanel maxIOStreamsPanel;

    private JPanel waterMarksPanel;

    /**
     * Owning dialog; its title is used for every error dialog raised by isValidInput, and it is
     * handed to DiskVolumePanel.
     */
    private BaseDialog parent;

    /**
     * Parent frame for the storage server dialog that openDialog creates.
     */
    private Frame parentFrame;

    private MultilineLabel mIOSTextForHLWM;

    /**
     * Info row under the water mark spinners; it is hidden when built and made visible by setData
     * only for an unknown capacity, the same case in which the spinners are disabled.
     */
    private JPanel jHLWMInfoPanel;

    /**
     * Holds the Change button; getNBDGEditableProperties checks its visibility before sending the
     * storage server list.
     */
    private JPanel changePanel;

    /**
     * CONSTRUCTOR
     */

    public ChangeAdvancedDGPanel(UIArgumentSupplier uiArgSup, Frame parentFrame, HostGenderDelegate hostGenderDelegate,
            IDiskGroupDelegate dgPortal, NBDiskGroupInfo dgObj, BaseDialog parent) {
        // The fields are assigned before initialize because initialize builds DiskVolumePanel and
        // the storage server panel from m_uiArgSup, m_diskGroupObj, m_dgPortal and parent. setData
        // needs the components that initialize created, and the model listener is added last.
        this.parent = parent;
        this.parentFrame = parentFrame;
        m_dgPortal = dgPortal;
        m_diskGroupObj = dgObj;
        m_uiArgSup = uiArgSup;
        initialize();
        setData(dgObj);
        registerListeners();
    }

    /**
     * PRIVATE METHODS
     */

    // ================================================================
    // LOCAL METHOD: initialize
    // Intializes the disk group panel
    // ================================================================
    protected void initialize() {
        // Single-column grid in which each component takes the next row, since gridy is
        // incremented on every add, so the order of the addTo calls below is the top-to-bottom
        // order on screen.
        setLayout(new GridBagLayout());

        // Disk Group Name
        JVLabel lblName = new JVLabel(LBc_Name);

        m_txtDiskGroupName = new CommonTextField();
        m_txtDiskGroupName.setEditable(false);

        // Storage Servers
        lblStorageServers = new JVLabel(LBc_StorageServers);

        m_lstStorageServers = new JVList();
        m_lstStorageServers.setEnabled(false);

        // Comments
        JVLabel lblComments = new JVLabel(LBc_Comments);
        // Three rows by twenty columns with word wrap and no horizontal scroll bar, so long
        // comments grow downward inside the scroll pane.
        m_txtComments = new CommonTextArea(3, 20);
        m_txtComments.setMaximumLength(256);
        m_txtComments.setLineWrap(true);
        m_txtComments.setWrapStyleWord(true);
        JScrollPane commentsScrollPane = new JScrollPane(m_txtComments, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

        // Built here before setData supplies its table data; the false argument is passed on to
        // DiskVolumePanel unchanged.
        diskVolumePanel = new DiskVolumePanel(m_uiArgSup, m_diskGroupObj, m_dgPortal, parent, false);

        // ========================================================
        // Add the components to the panel
        // ========================================================

        int gridy = 0;

        GUIHelper.addTo(this, lblName, 0, gridy++, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, 
                new Insets(0, 10, 0, 0), 0.0, 0.0, GridBagConstraints.NONE, 1);
        GUIHelper.addTo(this, m_txtDiskGroupName, 0, gridy++, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(TOP_INSET, MARGIN_INSET, 0, MARGIN_INSET), 1.0, 0.0, GridBagConstraints.NONE, 1);

        GUIHelper.addTo(this, lblStorageServers, 0, gridy++, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, 
                new Insets(TOP_INSET, 10, 0, 0), 0.0, 0.0, GridBagConstraints.NONE, 1);
        // Building this panel assigns a new list to m_lstStorageServers, so the list that setData
        // later fills is the one inside this panel's scroll pane.
        GUIHelper.addTo(this, createStorageServersPanel(), 0, gridy++, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, 
                new Insets(TOP_INSET, MARGIN_INSET, 0, MARGIN_INSET), 1.0, 0.2, GridBagConstraints.NONE, 1);

        GUIHelper.addTo(this, diskVolumePanel, 0, gridy++, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 1, 1.0, GridBagConstraints.NONE, 1);
        GUIHelper.addTo(this, getTotalSizePanel(), 0, gridy++, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, 
                new Insets(0, 10, 0, 0), 0.0, 0.0, GridBagConstraints.NONE, 1);

        GUIHelper.addTo(this, lblComments, 0, gridy++, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, 
                new Insets(LABEL_TOP_INSET + 3, 10, 0, 0), 0.0, 0.0, GridBagConstraints.NONE, 1);
        GUIHelper.addTo(this, commentsScrollPane, 0, gridy++, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, 
                new Insets(TOP_INSET, MARGIN_INSET, 0, MARGIN_INSET), 1.0, 0.2, GridBagConstraints.NONE, 1);

        GUIHelper.addTo(this, createWaterMarksPanel(), 0, gridy++, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(TOP_INSET, MARGIN_INSET, 0, MARGIN_INSET), 0.0, 0.0,
                1, 1);

        // Kept in the maxIOStreamsPanel field and then added as the last row, below the water
        // marks section.
        maxIOStreamsPanel = createMaxIOStreamsPanel();
        GUIHelper.addTo(this, maxIOStreamsPanel, 0, gridy++, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, 
                new Insets(0, MARGIN_INSET, 0, MARGIN_INSET), 0.0, 0.0, 1, 1);

    } // end initialize

    // ================================================================
    // LOCAL METHOD: getTotalSizePanel
    // Create panel that shows the total sizes and target replication
    // ================================================================
    private JPanel getTotalSizePanel() {
        // Three caption and value rows, for raw size, available space and target replication; the
        // value labels start empty and are filled by setData.
        JPanel panel = new JPanel(new GridBagLayout());
        JVLabel lblTotalRawSize = new JVLabel(LBc_TotalRawSize);
        JVLabel lblTotalUsabableSize = new JVLabel(LBc_Total_Available_Space);
        JVLabel lblTargetReplication = new JVLabel(LBc_Target_Replication);

        m_lblTotalRawSize = new JVLabel();
        m_lblTotalUsableSize = new JVLabel();
        m_lblTargetedReplication = new JVLabel();
        GUIHelper.addTo(panel, lblTotalRawSize, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, 
                new Insets(TOP_INSET, 0, 0, 20), 0.0, 0.0, 1, 1);
        GUIHelper.addTo(panel, m_lblTotalRawSize, 1, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, 
                new Insets(TOP_INSET, MARGIN_INSET, 0, 20), 1.0, 0.0, 1, 1);

        GUIHelper.addTo(panel, lblTotalUsabableSize, 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, 
                new Insets(TOP_INSET, 0, 0, 20), 0.0, 0.0, 1, 1);
        GUIHelper.addTo(panel, m_lblTotalUsableSize, 1, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, 
                 new Insets(TOP_INSET, MARGIN_INSET, 0, 20), 1.0, 0.0, 1, 1);

        GUIHelper.addTo(panel, lblTargetReplication, 0, 2, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, 
                new Insets(TOP_INSET, 0, 0, 20), 0.0, 0.0, 1, 1);
        GUIHelper.addTo(panel, m_lblTargetedReplication, 1, 2, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, 
                new Insets(TOP_INSET, MARGIN_INSET, 0, 20), 1.0, 0.0, 1, 1);

        return panel;
    }

    // ================================================================
    // LOCAL METHOD: createWaterMarksPanel
    // Create panel has the Water Marks values
    // ================================================================
    private JPanel createWaterMarksPanel() {
        // Four columns: the HWM spinner and its percent sign in columns 0 and 1, the LWM spinner
        // and its percent sign in columns 2 and 3. Each caption spans two columns above its pair,
        // and the info row below spans the full width.
        waterMarksPanel = new JPanel(new GridBagLayout());
        waterMarksPanel.setBorder(BorderFactory.createTitledBorder(LB_Disk_Volume_Settings));

        // Maximum High Water Mark
        JVLabel lblHWM = new JVLabel(LB_HWMark);

        JVLabel lblLWM = new JVLabel(LB_LWMark);

        // The defaults of 98 and 80 within 0..100 show only until setData loads the disk group's
        // marks; blank entries are refused.
        m_spnHWM = new JVNumberSpinner(98, 0, 100, STEPSIZE);
        m_spnHWM.setFieldWidth(FIELD_WIDTH);
        m_spnHWM.setAllowblank(false);

        m_spnLWM = new JVNumberSpinner(80, 0, 100, STEPSIZE);
        m_spnLWM.setFieldWidth(FIELD_WIDTH);
        m_spnLWM.setAllowblank(false);

        m_spnLWM = new JVNumberSpinner(80, 0, 100, STEPSIZE);
        m_spnLWM.setFieldWidth(FIELD_WIDTH);
        m_spnLWM.setAllowblank(false);

        // Set up label associations.
        lblHWM.setLabelFor(m_spnHWM);
        lblLWM.setLabelFor(m_spnLWM);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 10, 0, 10);
        waterMarksPanel.add(lblHWM, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 20, 0, 10);
        waterMarksPanel.add(lblLWM, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(2, 10, 5, insets.right);
        waterMarksPanel.add(m_spnHWM, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(2, 20, 5, insets.right);
        waterMarksPanel.add(m_spnLWM, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(2, 0, 0, 0);
        // The percent signs sit in columns 1 and 3, directly after their spinners.
        waterMarksPanel.add(new JVLabel(LB_Percent_sign), gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        // Only the rightmost column takes extra width here, so the spinners stay packed at the
        // left as the panel widens.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(2, 0, 0, 0);
        waterMarksPanel.add(new JVLabel(LB_Percent_sign), gridBagConstraints);

        mIOSTextForHLWM = new MultilineLabel(LB_NBDG_HLWMINFO);

        jHLWMInfoPanel = new JPanel(new GridBagLayout());
        JVLabel infoIconLbl = new JVLabel();
        infoIconLbl
                .setIcon(new ImageIcon(SharedUtil.getImage(vrts.shared.LocalizedConstants.URL_GF_info)));
        GUIHelper.addTo(jHLWMInfoPanel, infoIconLbl, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, 
                new Insets(0, 6, 5, 5), 1.0, 0.0);

        GUIHelper.addTo(jHLWMInfoPanel, mIOSTextForHLWM, 1, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, 
                new Insets(0, 6, 5, 5), 1.0, 0.0, 1, 0);

        GUIHelper.addTo(waterMarksPanel, jHLWMInfoPanel, 0, 2, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, 
                new Insets(0, 6, 5, 5), 1.0, 0.0, 4, 0);
        // Hidden by default; setData shows it only for disk groups with unknown capacity, whose
        // marks can't be edited.
        jHLWMInfoPanel.setVisible(false);

        return waterMarksPanel;
    }

    // ================================================================
    // LOCAL METHOD: createMaxIOStreamsPanel
    // Create panel has the Max IO Streams values
    // ================================================================
    private JPanel createMaxIOStreamsPanel() {
        // Three columns: two full-width text rows, then a row holding the checkbox, the spinner
        // and a per-volume label, with the label taking the spare width.
        JPanel maxIOStreamsPanel = new JPanel(new GridBagLayout());
        maxIOStreamsPanel.setBorder(BorderFactory.createTitledBorder(LB_MIOS_PANEL));

        // Default 2 within 2..65535, the same bounds that isValidInput checks when the checkbox is
        // selected.
        spnMaxIOStreams = new JVNumberSpinner(2, 2, 65535, STEPSIZE);
        spnMaxIOStreams.setFieldWidth(FIELD_WIDTH);
        spnMaxIOStreams.setAllowblank(false);

        checkBoxMIOS = new JVCheckBox(LB_MIOS);
        // making the max IO stream checkbox unselected by default
        checkBoxMIOS.setSelected(false);

        // Keeps the spinner's enabled state tied to the checkbox; setData also sets the enabled
        // state directly next to each of its setSelected calls.
        checkBoxMIOS.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                m_checkBoxItemStateChanged();
            }
        });

        mIOSText1 = new MultilineLabel(LB_MIOSINFO1);
        mIOSText2 = new MultilineLabel(LB_MIOSINFO2);

        GridBagConstraints gridBagConstraints = null;

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(2, 10, 5, 10);
        maxIOStreamsPanel.add(mIOSText1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 10, 5, insets.right);
        maxIOStreamsPanel.add(mIOSText2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 6, 5, insets.right);
        maxIOStreamsPanel.add(checkBoxMIOS, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 10, 5, insets.right);

        maxIOStreamsPanel.add(spnMaxIOStreams, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        maxIOStreamsPanel.add(new JVLabel(LB_MIOSPERVOL), gridBagConstraints);

        return maxIOStreamsPanel;
    }

    // ================================================================================
    // LOCAL METHOD: m_checkBoxItemStateChanged
    // To handle checkBoxMIOS item states
    // ================================================================================
    private void m_checkBoxItemStateChanged() {
        // The spinner can be used only while the override is selected; when it is disabled its
        // value is kept but ignored by getMaxIOStreamsValue.
        if (checkBoxMIOS.isSelected()) {
            spnMaxIOStreams.setEnabled(true);
        } else {
            spnMaxIOStreams.setEnabled(false);
        }
    }

    // ================================================================
    // LOCAL METHOD: registerListeners
    // To initialize all the listeners
    // ================================================================
    private void registerListeners() {
        // Register a listener for disk volume modifications
        m_dgPortal.addNBDGModelListener(new DiskVolumeUpdateListener());
    } // end registerListeners

    // ================================================================
    // LOCAL METHOD: setData
    // Set the panel to display the given disk group object
    // ================================================================
    private void setData(NBDiskGroupInfo dgObj) {
        // Set the disk group name
        m_txtDiskGroupName.setText(dgObj.getName());

        // Set the list of Storage Servers connected to disk group
        m_lstStorageServers.setModel(getListModel(dgObj));

        // The volume table gets the disk group's volume list here, after initialize built
        // DiskVolumePanel with the same disk group.
        diskVolumePanel.setTableModelData(dgObj.getDiskVolumeInfoList());

        // Set the Total Size
        m_lblTotalUsableSize.setText(dgObj.isUnKnownCapacity() ? NON_PUREDISK_VALUE : SharedUtil
                .sizeToString(dgObj.getAvailableSpace()));

        // Both size labels show --- when the capacity is unknown; otherwise the raw size is
        // written in the unit that getSizeUnit picks for the usable size, while the available
        // space uses the unit that sizeToString picks.
        m_lblTotalRawSize
                .setText(dgObj.isUnKnownCapacity() ? NON_PUREDISK_VALUE : SharedUtil.sizeToStringInReqUnit(
                        dgObj.getRawSize(), SharedUtil.getSizeUnit(dgObj.getUsableSize())));

        // set the target replication
        if (dgObj.isPureDisk()) {
            // Target replication applies to PureDisk groups only; every other kind shows ---
            // instead of Yes or No.
            m_lblTargetedReplication.setText(dgObj.isTargetedReplication() ? LB_Yes : LB_No);
        } else
            m_lblTargetedReplication.setText(NON_PUREDISK_VALUE);

        // Set the Maximum High Water Mark
        m_spnHWM.setValue(new Integer(dgObj.getHighWaterMark()));

        // Set the Max IO Streams
        if (dgObj.getMaxIOStreams() == -1) {
            // A max IO streams value of -1 means no override, so the box is cleared and the
            // spinner disabled at its default of 2. Any other value checks the box and loads the
            // spinner: a value of 8 shows as a checked box with 8, and getMaxIOStreamsValue then
            // returns 8 unless the user clears the box.
            checkBoxMIOS.setSelected(false);
            spnMaxIOStreams.setEnabled(false);
        } else {
            checkBoxMIOS.setSelected(true);
            spnMaxIOStreams.setEnabled(true);
            spnMaxIOStreams.setValue(new Integer(dgObj.getMaxIOStreams()));

        }

        // Set the Low Water Mark
        m_spnLWM.setValue(new Integer(dgObj.getLowWaterMark()));

        // Set the Comments
        m_txtComments.setText(dgObj.getComment());

        // With unknown capacity the marks can't be edited, but the spinners keep the loaded
        // values, so getNBDGEditableProperties still sends them; the info row explains why they
        // are disabled.
        if (dgObj.isUnKnownCapacity()) {
            m_spnHWM.setEnabled(false);
            m_spnLWM.setEnabled(false);
            jHLWMInfoPanel.setVisible(true);
        }

    } // end setData

    // ================================================================
    // LOCAL METHOD: getListModel
    // Returns list model for storage servers list in the Disk Group.
    // The list is formatted as Storage Server Type: Storage Server Name
    // ================================================================
    private ListModel getListModel(NBDiskGroupInfo dgObj) {

        // Each entry is FMT_STORAGE_SERVER_TYP formatted with the server type and then its name.
        // Once a modified list exists it takes precedence over the disk group's own servers, so
        // after the dialog returns the list shows the user's choices even though dgObj is still
        // passed in.
        StorageServerInfo serverObj = null;
        DefaultListModel model = new DefaultListModel();

        if (m_modifiedStorageServerList != null) {
            for (int index = 0; index < m_modifiedStorageServerList.size(); index++) {
                serverObj = (StorageServerInfo) m_modifiedStorageServerList.get(index);
                model.addElement(SharedUtil.format(FMT_STORAGE_SERVER_TYP,
                        new String[] { serverObj.getStsType(), serverObj.getName() }));
            }
        } else {

            // A disk group with no server array produces an empty model.
            if (dgObj.getStorageServerList() != null) {
                StorageServerInfo[] stsList = dgObj.getStorageServerList();
                ArrayList origList = new ArrayList();
                for (int index = 0; index < stsList.length; index++) {
                    model.addElement(SharedUtil.format(FMT_STORAGE_SERVER_TYP,
                            new String[] { stsList[index].getStsType(), stsList[index].getName() }));
                    origList.add(new String(stsList[index].getName()));
                }

            }
        }

        return model;

    } // end getListModel

    /**
     * The list created here sits inside the scroll pane, and it is this instance that setData and
     * ChangeActionReturned fill through setModel.
     */
    private JPanel createStorageServersPanel() {
        m_lstStorageServers = new JVList();
        m_lstStorageServers.setEnabled(false);

        btnChange = new CommonImageButton(BTg_Change);
        btnChange.setAlignment(2);
        btnChange.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                openDialog();
            }
        });

        // Hide the change button for PureDisk, SureScale and cloud Disk Groups
        if (m_diskGroupObj.isPureDisk() || m_diskGroupObj.isSureScale() || m_diskGroupObj.isCloudEnabled()) {
            // With the button hidden the dialog can't be opened, so m_modifiedStorageServerList
            // stays null unless the setter is used.
            btnChange.setVisible(false);
        }

        JVScrollPane serverListScroll = new JVScrollPane();
        serverListScroll.setViewportView(m_lstStorageServers);
        serverListScroll.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        serverListScroll.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
        // The preferred size of 500 by 80 pixels sets the list's starting height; a vertical
        // scroll bar appears only when the entries don't fit.
        serverListScroll.setPreferredSize(new Dimension(500, 80));

        JPanel pane = new JPanel(new GridBagLayout());

        GUIHelper.addTo(pane, serverListScroll, 0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0);

        // FlowLayout.RIGHT places the Change button at the right edge, under the list.
        changePanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        changePanel.add(btnChange);
        GUIHelper.addTo(pane, changePanel, 0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.EAST,
                GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0);

        return pane;
    }

    private void openDialog() {
        // The title is DG_Change_Disk_Group_1 filled with the disk group's toString. The dialog
        // receives the current modified list, which is null before any earlier change, and a
        // ChangeActionReturned to call with the result.
        String title = SharedUtil.format(DG_Change_Disk_Group_1, m_diskGroupObj.toString());
        addRemoveStorageServerDialog = new AddChgDGStorageServersDialog(parentFrame, title, m_diskGroupObj, m_dgPortal,
                m_modifiedStorageServerList, new ChangeActionReturned(), false);
        addRemoveStorageServerDialog.setVisible(true);
    }

    // ===========================================================
    // METHOD: isValidInput
    // Returns true if all user input is valid.
    // ===========================================================
    boolean isValidInput() {
        // Both checks run even when the first one fails, so a single call can show two error
        // dialogs; the result is false if either check fails.
        boolean isValid = true;

        // Valid values for HWM and LWM are integers [0...100]
        // and LWM < HWM
        if (m_spnLWM.getCurrentValue() >= m_spnHWM.getCurrentValue()) {
            // Equal marks are rejected as well: LWM 80 with HWM 80 fails, while LWM 79 with HWM 80
            // passes.
            isValid = false;
            AttentionDialog.showMessageDialog(this, LocalizedConstants.ERROR_Invalid_HighWaterMark_Value, parent.getTitle(), 
                    JOptionPane.ERROR_MESSAGE);
        }

        // Valid values for checkbox MaxIOStreams and spinner MaxIOStreams value
        if (checkBoxMIOS.isSelected()) {
            // Checked only when the override is on, because an unchecked box reports -1 whatever
            // the spinner holds. The bounds 2 and 65535 match the spinner's construction range and
            // are formatted into the message as its two arguments.
            if (spnMaxIOStreams.getCurrentValue() < 2 || spnMaxIOStreams.getCurrentValue() > 65535) {
                isValid = false;
                String maxIOStream_min = new Integer(2).toString();
                String maxIOStream_max = new Integer(65535).toString();
                String[] arguments = { maxIOStream_min, maxIOStream_max };
                AttentionDialog.showMessageDialog(this, SharedUtil.format(
                        LocalizedConstants.ERROR_Invalid_MaxIOStreams_Value, arguments), parent.getTitle(), 
                        JOptionPane.ERROR_MESSAGE);
            }
        }

        return isValid;
    } // end isValidInput

    // ============================================================
    // METHOD: havePropertiesChanged
    // Always reports the properties of the disk group as changed.
    // ============================================================
    boolean havePropertiesChanged() {
        boolean changed = true;

        return changed;
    } // end havePropertiesChanged

    // ============================================================
    // METHOD: getNBDGEditableProperties
    // returns a NBDGEditableProperties representing changes made to panel.
    // ============================================================
    public NBDGEditableProperties getNBDGEditableProperties() {
        // Keyed by the disk group name; every edited value is copied in, not only those that
        // differ from the disk group.
        NBDGEditableProperties properties = new NBDGEditableProperties(m_diskGroupObj.getName());

        properties.setHighWaterMark(m_spnHWM.getCurrentValue());

        // maxIOS value is set to -1 if the MIOS checkbox
        // is false
        properties.setMaxIOStreams(getMaxIOStreamsValue());

        properties.setLowWaterMark(m_spnLWM.getCurrentValue());

        properties.setComment(m_txtComments.getText());

        // The storage server list is included only when the Change panel is visible and a modified
        // list exists. It is copied into a new array, so later adds or removes on the ArrayList
        // don't change what was sent.
        if (changePanel.isVisible() && m_modifiedStorageServerList != null) {
            StorageServerInfo[] strArr = new StorageServerInfo[m_modifiedStorageServerList.size()];
            strArr = (StorageServerInfo[]) m_modifiedStorageServerList.toArray(strArr);
            properties.setStorageServerList(strArr);
        }

        return properties;

    } // end getNBDGEditableProperties

    /**
     * Compares the modified list with the disk group's original servers without regard to order.
     * No modified list means unchanged and a different length means changed; with equal lengths
     * the result is unchanged only if every original server is contained in the modified list by
     * StorageServerInfo equals. For example, original [A, B] against modified [B, A] is unchanged,
     * and against [A, C] it is changed.
     */
    private boolean isStorageServerListChanged() {
        boolean changed = true;
        if (m_modifiedStorageServerList != null) {
            boolean equal = true;
            StorageServerInfo[] origStorageServers = m_diskGroupObj.getStorageServerList();

            if (m_modifiedStorageServerList.size() == origStorageServers.length) {
                for (int i = 0; i < origStorageServers.length; i++) {
                    if (!m_modifiedStorageServerList.contains(origStorageServers[i])) {
                        equal = false;
                        break;
                    } else
                        equal = true;
                }

                if (equal)
                    changed = false;

            }

        } else
            changed = false;

        return changed;
    }

    // ============================================================
    // METHOD: getMaxIOStreamsValue
    // Converts the checkbox and spinner values in MaxIOStreams.
    // ============================================================

    // Returns -1 if the user keeps the default option, otherwise
    // the spinner value chosen to override the default for the
    // disk group
    private int getMaxIOStreamsValue() {
        // -1 is the no-override value, the same value that setData reads as an unchecked box, so
        // an untouched unchecked panel sends back -1.
        int maxIOStreams = -1;
        if (checkBoxMIOS.isSelected())
            maxIOStreams = spnMaxIOStreams.getCurrentValue();
        return maxIOStreams;
    }

    /**
     * INNER CLASSES
     */

    // ================================================================
    // INNER CLASS: ChangeActionReturned
    // To handle the result from AddChgDGStorageServersDialog dialog
    // ================================================================
    class ChangeActionReturned implements ActionListener {
        /**
         * Runs when the dialog reports its result: the updated list becomes the modified list, and
         * the rebuilt model now takes that list in place of the disk group's own servers.
         */
        public void actionPerformed(ActionEvent event) {
            m_modifiedStorageServerList = addRemoveStorageServerDialog.getUpdatedStorageServersList();
            m_lstStorageServers.setModel(getListModel(m_diskGroupObj));
        }
    }

    // =============================================================
    // INNER CLASS: DiskVolumeUpdateListener
    //
    // The DiskVolumeUpdateListener is registered to listen for
    // disk group modifications. When this listener catches an
    // update event it keeps the changed NBDiskGroupInfo object
    // with this panel's disk group name as the current disk group.
    // =============================================================
    class DiskVolumeUpdateListener extends NBDGModelAdapter {
        public void diskGroupUpdated(NBDGModelEvent event) {
            // Only a changed disk group with the same name is kept; others are ignored. The
            // displayed values are not refreshed; only later reads of m_diskGroupObj see the new
            // object.
            NBDiskGroupInfo[] changedDGs = event.getChangedDGs();
            // Null entries are skipped, and the loop stops at the first name match, so any later
            // entry with the same name is ignored.
            for (int i = 0; i < changedDGs.length; i++) {
                if (changedDGs[i] != null && m_diskGroupObj.getName().equals(changedDGs[i].getName())) {
                    m_diskGroupObj = changedDGs[i];
                    break;
                }
            }
        }

        /**
         * Portal exceptions are not handled by this panel.
         */
        public void portalException(PortalExceptionEvent e) {
        }
    } // end DiskVolumeUpdateListener

    /**
     * Returns the list itself, not a copy, so callers share it with this panel.
     */
    public ArrayList getModifiedStorageServerList() {
        return m_modifiedStorageServerList;
    }

    /**
     * Replaces the modified list used by getNBDGEditableProperties and by the next model rebuild;
     * this call does not refresh the list already on screen.
     */
    public void setModifiedStorageServerList(ArrayList storageServerList) {
        m_modifiedStorageServerList = storageServerList;
    }
} // end class ChangeAdvancedDGPanel
