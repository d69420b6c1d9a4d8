/*
 * Edits the duplication part of a vault profile in one of two views that share a single grid cell.
 * The simple view builds a single duplication item from source and destination controls. The
 * advanced view keeps a table of items, each created or changed through a
 * BackupCopyDestinationDialog. The constructor builds both views, then initialize loads retention
 * levels and copy limits from VaultDataManager and fills the controls from the saved
 * ProfileDuplicationInfo. The shared Vector duplicationItems_ holds the items: table row i matches
 * element i, and the simple view uses only element 0. Callers are expected to run validateData
 * before getProfileDuplicationInfo, which turns the current controls into a new
 * ProfileDuplicationInfo.
 */
package vrts.nbu.admin.bpvault;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import vrts.common.swing.JVTable;
import vrts.common.utilities.AutoNumberSpinner;
import vrts.common.utilities.CommonCheckBox;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.MultilineCheckBox;
import vrts.common.utilities.StackLayout;
import vrts.common.utilities.TableLayout;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.JobPriorityDefaultsProvider;
import vrts.nbu.admin.BackupCopyDestinationDialog;
import vrts.nbu.admin.RetentionLevelList;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.devicemgmt.servergroups.adapter.IServerGroupDelegate;
import vrts.nbu.admin.icache.devicemgmt.servergroups.adapter.ServerGroupNameEvent;
import vrts.nbu.admin.icache.devicemgmt.servergroups.adapter.ServerGroupNameListener;
import vrts.nbu.admin.icache.vault.dto.CopyInfo;
import vrts.nbu.admin.icache.vault.dto.DuplicationItemInfo;
import vrts.nbu.admin.icache.vault.dto.ProfileDuplicationInfo;
import vrts.nbu.admin.utils.LocalizedStrings;
import vrts.shared.HostGenderInfoProvider;
import vrts.shared.admin.VaultConstants;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;

//=============================================================================
//===================== class DuplicationPanel ========================
//This panel is contained in the profile dialog
//=============================================================================

class DuplicationPanel extends JPanel implements LocalizedConstants, VaultConstants, PropertyChangeListener {
    //Properties
    JCheckBox skipDuplication_;
    /**
     * Chooses which view is shown; getAttributes, getDuplicationItemInfo, getMediaServers and
     * validateData all branch on it to decide which controls they read.
     */
    JCheckBox advancedConfiguration_;
    /**
     * Advanced-view twin of robotsSharedSimple_; the action handler keeps the two selected
     * together and mirrors their state into readServerState_.
     */
    MultilineCheckBox robotsShared_;
    /**
     * Single-selection table whose row indexes are used directly as indexes into
     * duplicationItems_, so both must always be changed together.
     */
    JVTable resourcesTable_ = null;
    /**
     * Non-editable model behind resourcesTable_ with six columns, from backup server to volume
     * pool.
     */
    MyTableModel tableModel_ = null;
    CommonImageButton newButton_;
    CommonImageButton deleteButton_;
    CommonImageButton changeButton_;
    /**
     * Label with an info icon shown above the multiplexing check box; it is enabled and disabled
     * together with mpxDuplication_.
     */
    CommonLabel mpxMsg_;
    JCheckBox mpxDuplication_;
    /**
     * When selected, the profile stores sort order 0; otherwise it stores 1.
     */
    JCheckBox sortOrder_;
    /**
     * Duplication job priority; on compatible hosts it is enabled only while the override check
     * box is selected.
     */
    AutoNumberSpinner dupPriority_;
    CommonLabel dupPriorityLabel_;
    CommonLabel dupPriorityInfoLabel_;
    JCheckBox deleteOriginals_;
    JCheckBox deleteOriginalsTape_;
    /**
     * Hours value saved only when deleteOriginals_ is selected; unchecking that box clears and
     * disables it.
     */
    CommonTextField hours_;
    /**
     * Hours value saved only when deleteOriginalsTape_ is selected; it behaves like hours_ for the
     * tape option.
     */
    CommonTextField hoursTape_;
    CommonLabel hoursLabel_;

    EventHandler eventHandler_ = null;
    DropdownLoader dropdownLoader_ = null;
    VaultBaseMgmt vaultBaseMgmt_ = null;
    ProfileDialog parentDialog_ = null;
    UIArgumentSupplier argumentSupplier_ = null;
    ProfileDuplicationInfo profileDuplicationInfo_ = null;
    /**
     * Action command compared in actionPerformed to recognize the confirm event sent by the
     * destination dialog.
     */
    String OK = "OK";
    /**
     * DuplicationItemInfo objects being edited; in the advanced view element i is shown as table
     * row i, in the simple view only element 0 is read or replaced.
     */
    Vector duplicationItems_ = null;
    /**
     * The dialog most recently opened by New, Change or Configure; its getters are read when its
     * OK event reaches actionPerformed.
     */
    BackupCopyDestinationDialog destinationDialog_ = null;
    /**
     * True while the robots-shared check boxes are selected; decides whether a read server is
     * copied into the items that are built.
     */
    boolean readServerState_ = false;
    /**
     * Set to "new", "change" or NEW_SIMPLE just before a destination dialog is shown, so the OK
     * handler knows whether to append, replace the selected row, or replace element 0.
     */
    private String mode_ = null;
    private final String NEW_SIMPLE = "NEW_SIMPLE";

    //Simple dialog.
    MultilineCheckBox robotsSharedSimple_;
    LightComboBox readServer_;
    JRadioButton diskOnlyRB_, removableMediaRB_;
    ButtonGroup buttonGroup_;
    CommonLabel numReadDrivesLabel_;
    CommonTextField numReadDrives_;
    JCheckBox multipleCopies_;
    CommonImageButton configure_;
    CommonLabel storageUnitLabel_;
    LightComboBox storageUnit_;
    CommonLabel writeDrivesLabel_;
    CommonTextField writeDrives_;
    CommonLabel volumePoolLabel_;
    LightComboBox volumePool_;
    CommonLabel retentionLevelLabel_;
    LightComboBox retentionLevel_;
    CommonLabel mediaOwnerLabel_;
    LightComboBox mediaOwner_;
    JCheckBox primaryCopy_;
    /**
     * Highest number of copies allowed by the server, or 2 when the server gives none; the
     * multiple copies check box is enabled only when it is greater than 2.
     */
    private long maxNumBackupCopies;
    /**
     * Names of disk storage units, filled on the first popup of the storage unit list; while it is
     * null, isDiskStuSelected returns false for every name.
     */
    private String[] diskStorageUnits_;
    /**
     * Names of disk staging storage units, loaded in the same popup as diskStorageUnits_ and with
     * the same null behaviour.
     */
    private String[] diskStageStorageUnits_;

    JPanel mainPanelSimple_ = null;
    JPanel mainPanelAdvance_ = null;
    /**
     * Single-copy storage unit saved by setToMultiple before the combo shows the multiple
     * placeholder; it seeds copy one in the copies dialog when no item exists yet.
     */
    String bufferStgUnit_ = null;
    /**
     * Single-copy volume pool saved by setToMultiple for the same use as bufferStgUnit_.
     */
    String bufferVolPool_ = null;
    /**
     * Retention level number (not a combo index) saved by setToMultiple and handed to the copies
     * dialog for the first copy.
     */
    int bufferRetLevel_ = 0;
    /**
     * Media owner combo index saved by setToMultiple.
     */
    int bufferMediaOwner_ = 0;
    /**
     * Value returned by isDataValid.
     */
    boolean bDataValid_ = true;
    /**
     * Maps each retention combo index to a retention level number: index 0 is -1 for the no-change
     * entry, and when mappings are enabled the last index is -2 for the use-mappings entry.
     */
    int[] retentionLevelArray_;
    int mediaOwnerArray_[];
    private JPanel jpHeaderGroup;
    private JPanel jpTable;
    private CommonLabel lbSource;
    private CommonLabel lbDestination;

    private VaultDataManager vdm_ = null;
    /**
     * True on a business server; shared robots saved in the profile are then ignored, and
     * enableAltReadServer keeps the read server controls disabled.
     */
    private boolean isBS_ = false;
    /**
     * Listener registered with the server group delegate; it stays non-null once created, so
     * refreshMediaOwnerCombo registers and requests names just once.
     */
    private MediaOwnerListner mediaOwnerListner;
    private IServerGroupDelegate m_ServerGroupDelegate;
    /**
     * Reference to this panel, used by inner classes to switch the cursor while lists load.
     */
    private DuplicationPanel myself_ = null;
    private CommonCheckBox overrideDefaultPriority;
    /**
     * Set in the constructor from the host version check; it decides whether the override check
     * box exists and whether a stored priority of -1 means the server default.
     */
    private boolean isCompatibleForOverridePriority = false;
    /**
     * Server default job priority, shown in the spinner when the profile stores -1 (no override).
     */
    private int defBPConfVaultPriority;

    //Constructor.
    //@param profileDuplicationInfo gives the data retrieved from the server.
    //@param parentDialog is the dialog containing this panel. This is required
    //to display any error messages.
    DuplicationPanel(ProfileDialog parentDialog, VaultBaseMgmt vaultBaseMgmt,
            ProfileDuplicationInfo profileDuplicationInfo) {
        // The order below matters: the compatibility flag and default priority must be known
        // before addComponents, which creates the override check box only on compatible hosts, and
        // parentDialog_ and the server group delegate must be set before initialize uses them.
        this.myself_ = this;
        eventHandler_ = new EventHandler();
        dropdownLoader_ = new DropdownLoader();
        vaultBaseMgmt_ = vaultBaseMgmt;
        vdm_ = vaultBaseMgmt_.getVaultDataManager();
        profileDuplicationInfo_ = profileDuplicationInfo;
        argumentSupplier_ = vaultBaseMgmt.getUIArgumentSupplier();
        // The host must accept the given version string for the override-priority controls to be
        // created.
        if (HostGenderInfoProvider.isHostVersionCompatible(argumentSupplier_.getSubject(),
                argumentSupplier_.getServerName(), "6.5.2")) {
            isCompatibleForOverridePriority = true;
        }
        if (isCompatibleForOverridePriority)
            populateDefaultJobPriority();
        // Builds both views and every control; nothing is filled from server data yet.
        addComponents();
        parentDialog_ = parentDialog;
        // The delegate supplies server group names for the media owner combo;
        // refreshMediaOwnerCombo, reached from initialize, registers with it.
        m_ServerGroupDelegate = PortalControl
                .getServerPortal(argumentSupplier_.getSubject(), argumentSupplier_.getServerName())
                .getServerGroupDelegate();
        // Loads lists and copies the saved profile into the controls; the parent dialog must
        // already be set because initialize reads and writes its skip flag.
        initialize();
    }

    /**
     * Builds the simple view: a Source group with the disk-only or removable-media choice, read
     * drive count, robots-shared check box and read server list, and a Destination group with
     * multiple copies and Configure, storage unit, write drives, volume pool, retention, media
     * owner and primary copy.
     */
    private JPanel createSimplePanel() {
        //Top-left panel.
        robotsSharedSimple_ = new MultilineCheckBox(CB_ROBOTS_SHARED);
        robotsSharedSimple_.addActionListener(eventHandler_);
        robotsSharedSimple_.setSize(280, 1);

        readServer_ = new LightComboBox();
        // The dropdown loader fills the read server list the first time its popup opens, so no
        // server call happens while the panel is built.
        readServer_.addPopupMenuListener(dropdownLoader_);
        readServer_.setUsingSteppedPopup(true);
        diskOnlyRB_ = new JRadioButton(RB_Disk_only);
        diskOnlyRB_.addActionListener(eventHandler_);
        // Removable media is selected from the start, so a new profile starts with the read drive
        // field active.
        removableMediaRB_ = new JRadioButton(RB_Removable_media, true);
        removableMediaRB_.addActionListener(eventHandler_);
        buttonGroup_ = new ButtonGroup();
        buttonGroup_.add(diskOnlyRB_);
        buttonGroup_.add(removableMediaRB_);
        numReadDrivesLabel_ = new CommonLabel(LBc_Read_drives);
        numReadDrives_ = new CommonTextField(6);
        numReadDrives_.allowNumericOnly(true);
        numReadDrives_.setText(ST_NUM_READ_DRIVES_DEFAULT);
        numReadDrives_.setHorizontalAlignment(SwingConstants.RIGHT);
        numReadDrives_.setMargin(new Insets(2, 3, 2, 3));
        // Each edit of the read drive count is copied into writeDrives_ by textValueChanged,
        // multiplied by the number of copies when multiple copies is on.
        numReadDrives_.addTextListener(eventHandler_);

        //Embed in a panel called readDrivePanel.
        JPanel readDrivePanel = new JPanel(new GridBagLayout());
        TitledBorder border1 = new TitledBorder(new EtchedBorder(), LBc_Source_backups);
        readDrivePanel.setBorder(border1);
        Insets insets = new Insets(0, 5, 2, 0);
        GUIHelper.addTo(readDrivePanel, diskOnlyRB_, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                insets, 0.0, 0.0);
        GUIHelper.addTo(readDrivePanel, removableMediaRB_, 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                insets, 0.0, 0.0);
        JPanel temppanel = new JPanel(new GridBagLayout());
        insets = new Insets(0, 20, 0, 0);
        GUIHelper.addTo(temppanel, numReadDrivesLabel_, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                insets, 0.0, 0.0);
        insets = new Insets(0, 2, 0, 0);
        GUIHelper.addTo(temppanel, numReadDrives_, 1, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, insets,
                0.0, 0.0);

        insets = new Insets(0, 5, 5, 0);
        GUIHelper.addTo(readDrivePanel, temppanel, 0, 2, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, insets,
                0.0, 0.0);

        //Multiple checkbox, Read Server label and read server combo box panel.
        JPanel readServerPanel = new JPanel();
        readServerPanel.setLayout(new StackLayout(1));
        readServerPanel.add(robotsSharedSimple_, "Top Wide");
        readServerPanel.add(readServer_, "Top Wide");

        //Add the two panels into one topPanel.
        JPanel topPanel = new JPanel(new GridLayout(0, 2, 5, 0));
        TitledBorder border = new TitledBorder(new EtchedBorder(), LBc_Source);
        topPanel.setBorder(border);
        topPanel.add(readDrivePanel);
        topPanel.add(readServerPanel);

        //Bottom-left panel.
        multipleCopies_ = new JCheckBox(CB_MULTIPLE_COPIES);
        multipleCopies_.addActionListener(eventHandler_);
        configure_ = new CommonImageButton(BTe_Configure);
        configure_.setDefaultCapable(false);
        configure_.addActionListener(eventHandler_);
        JPanel mupanel = new JPanel();
        mupanel.setLayout(new StackLayout(0));
        mupanel.add(multipleCopies_, "Left");
        mupanel.add(configure_, "Left");
        storageUnitLabel_ = new CommonLabel(LocalizedStrings.LBc_Storage_unit);
        storageUnit_ = new LightComboBox();
        // Storage units are loaded on first popup; the action listener refreshes volume pools
        // whenever a real unit is chosen.
        storageUnit_.addPopupMenuListener(dropdownLoader_);
        storageUnit_.addActionListener(eventHandler_);
        storageUnit_.setUsingSteppedPopup(true);
        writeDrivesLabel_ = new CommonLabel(LBc_Write_drives);
        writeDrives_ = new CommonTextField(9);
        writeDrives_.setMargin(new Insets(2, 3, 2, 3));
        writeDrives_.setHorizontalAlignment(SwingConstants.RIGHT);
        // Starts at the same default as the read drive count, because with removable media the
        // write drive count follows the read drive field.
        writeDrives_.allowNumericOnly(true);
        writeDrives_.setText(ST_NUM_READ_DRIVES_DEFAULT);
        // Fixing the minimum at the preferred size keeps the grid from shrinking the field to
        // nothing when space is short.
        writeDrives_.setMinimumSize(writeDrives_.getPreferredSize());
        // The field is often disabled while it shows a derived total, so its text is kept black to
        // stay readable.
        writeDrives_.setDisabledTextColor(Color.BLACK);

        volumePoolLabel_ = new CommonLabel(LocalizedStrings.LBc_Volume_pool);
        volumePool_ = new LightComboBox();
        // Volume pools are fetched from the selected storage unit each time this popup opens.
        volumePool_.addPopupMenuListener(dropdownLoader_);
        volumePool_.setUsingSteppedPopup(true);
        retentionLevelLabel_ = new CommonLabel(LBc_RETENTION_LEVEL);
        mediaOwnerLabel_ = new CommonLabel(LBc_Media_Owner);
        retentionLevel_ = new LightComboBox();
        retentionLevel_.setUsingSteppedPopup(true);
        // The media owner combo maps the stored tokens "*ANY*" and "*NONE*", and null, to their
        // localized labels when an item is selected.
        mediaOwner_ = new ShareGroupComboBox();
        JPanel tppanel = new JPanel(new GridBagLayout());
        insets = new Insets(0, 0, 0, 0);
        // Labels sit in row 0 and the matching controls in row 1 of this grid, one column per
        // field, from storage unit (column 0) to media owner (column 4).
        GUIHelper.addTo(tppanel, storageUnitLabel_, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, insets,
                0.0, 0.0);
        GUIHelper.addTo(tppanel, storageUnit_, 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                insets, 3, 0.0);
        insets = new Insets(0, 3, 0, 3);
        GUIHelper.addTo(tppanel, writeDrivesLabel_, 1, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, insets,
                0.0, 0.0);
        GUIHelper.addTo(tppanel, writeDrives_, 1, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, insets, 0.0,
                0.0);
        insets = new Insets(0, 0, 0, 0);
        GUIHelper.addTo(tppanel, volumePoolLabel_, 2, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, insets,
                0.0, 0.0);
        GUIHelper.addTo(tppanel, volumePool_, 2, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insets,
                3, 0.0);
        GUIHelper.addTo(tppanel, retentionLevelLabel_, 3, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                insets, 0.0, 0.0);
        GUIHelper.addTo(tppanel, mediaOwnerLabel_, 4, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, insets,
                0.0, 0.0);
        GUIHelper.addTo(tppanel, retentionLevel_, 3, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                insets, 3, 0.0);
        GUIHelper.addTo(tppanel, mediaOwner_, 4, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insets,
                3, 0.0);
        primaryCopy_ = new JCheckBox(CB_COPY_PRIMARY);

        JPanel panel = new JPanel(new GridBagLayout());
        TitledBorder border2 = new TitledBorder(new EtchedBorder(), LBc_Destination);
        panel.setBorder(border2);

        insets = new Insets(0, 0, 0, 0);
        GUIHelper.addTo(panel, mupanel, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insets, 1,
                0.0);
        GUIHelper.addTo(panel, tppanel, 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insets, 1,
                0.0);
        GUIHelper.addTo(panel, primaryCopy_, 0, 2, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, insets, 1,
                0.0);

        // Source group above Destination group, both stretched across the width.
        JPanel mainpanel = new JPanel(new GridBagLayout());
        GUIHelper.addTo(mainpanel, topPanel, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insets,
                5, 0.0);
        GUIHelper.addTo(mainpanel, panel, 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insets, 5,
                0.0);

        return mainpanel;
    }

    /**
     * Builds the advanced view: a robots-shared check box, a six-column table of duplication items
     * under a two-part Source/Destination header, and New, Delete and Change buttons.
     */
    private JPanel createAdvancedPanel() {
        robotsShared_ = new MultilineCheckBox(CB_ROBOTS_SHARED);
        robotsShared_.addActionListener(eventHandler_);
        newButton_ = new CommonImageButton(BTe_New);
        newButton_.setDefaultCapable(false);
        newButton_.addActionListener(eventHandler_);
        deleteButton_ = new CommonImageButton(BT_Delete);
        deleteButton_.setDefaultCapable(false);
        deleteButton_.addActionListener(eventHandler_);
        changeButton_ = new CommonImageButton(BTe_ChangeA);
        changeButton_.setDefaultCapable(false);
        changeButton_.addActionListener(eventHandler_);
        String[] columnHeaders = new String[6];
        columnHeaders[0] = CH_Backup_Server;
        columnHeaders[1] = CH_Read_Server;
        columnHeaders[2] = CH_Read_Drives;
        columnHeaders[3] = CH_Storage_Unit;
        columnHeaders[4] = CH_Write_Drives;
        columnHeaders[5] = CH_Volume_Pool;
        // Starts with zero rows; initialize or setSimpleToAdvance add one row per element of
        // duplicationItems_.
        tableModel_ = new MyTableModel(columnHeaders, 0);
        resourcesTable_ = new JVTable(tableModel_);
        // One selected row at a time, because Change and Delete act on a single index into
        // duplicationItems_.
        resourcesTable_.setMultipleSelectionAllowed(false);
        resourcesTable_.getTableHeader().setReorderingAllowed(false);
        resourcesTable_.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);

        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
        buttonPanel.add(Box.createHorizontalGlue());
        buttonPanel.add(newButton_);
        buttonPanel.add(Box.createRigidArea(new Dimension(10, 0)));
        buttonPanel.add(deleteButton_);
        buttonPanel.add(Box.createRigidArea(new Dimension(10, 0)));
        buttonPanel.add(changeButton_);

        // The Source and Destination labels sit side by side above the table header; adjustWidths
        // sizes each one to span its three columns.
        jpHeaderGroup = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        lbSource = new CommonLabel(CH_Source);
        lbSource.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        lbSource.setBorder(BorderFactory.createEtchedBorder());
        lbDestination = new CommonLabel(CH_Destination);
        lbDestination.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        lbDestination.setBorder(BorderFactory.createEtchedBorder());
        jpHeaderGroup.add(lbSource);
        jpHeaderGroup.add(lbDestination);

        JScrollPane tableScroller = new JScrollPane(resourcesTable_);
        // Make the table able to draw a border when it is inside
        // a scroll pane and it is focused.
        FocusedLineBorder focusedBorder = new FocusedLineBorder(getBackground(), resourcesTable_, tableScroller);
        tableScroller.setBorder(new CompoundBorder(focusedBorder, tableScroller.getBorder()));

        Dimension dim = resourcesTable_.getPreferredSize();
        // Only the height is fixed at 250 pixels; the width still comes from the table's preferred
        // size.
        dim.height = 250;
        tableScroller.setPreferredSize(dim);

        jpTable = new JPanel(new BorderLayout(0, 0));
        jpTable.add(jpHeaderGroup, BorderLayout.NORTH);
        jpTable.add(tableScroller, BorderLayout.CENTER);

        JPanel mainpanel = new JPanel(new GridBagLayout());
        Insets insets = new Insets(0, 0, 0, 0);
        Insets insets1 = new Insets(5, 0, 0, 0);
        GUIHelper.addTo(mainpanel, robotsShared_, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, insets,
                0.0, 0.0);
        GUIHelper.addTo(mainpanel, jpTable, 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, insets, 1.0,
                1.0);
        GUIHelper.addTo(mainpanel, buttonPanel, 0, 2, GridBagConstraints.NORTHEAST, GridBagConstraints.NONE, insets1,
                0.0, 0.0);

        // Each column reports width changes to propertyChange, which resizes the
        // Source/Destination header labels so they stay aligned with the columns under them.
        TableColumnModel colModel = resourcesTable_.getColumnModel();
        for (int idx = 0; idx < resourcesTable_.getColumnCount(); idx++) {
            TableColumn column = colModel.getColumn(idx);
            column.addPropertyChangeListener(this);
        }

        // Delete and Change stay disabled until valueChanged sees a selected row.
        deleteButton_.setEnabled(false);
        changeButton_.setEnabled(false);
        resourcesTable_.addListSelectionListener(eventHandler_);

        return mainpanel;
    }

    /**
     * Sizes the two group header labels to span their columns. Source gets the sum of the backup
     * server, read server and read drives widths plus 1; Destination gets the sum of the other
     * three plus 1. Columns 100, 80 and 60 wide give a Source label of 241 pixels.
     */
    private void adjustWidths() {
        int wSrc, wDest;
        try {
            wSrc = resourcesTable_.getColumn(CH_Backup_Server).getWidth()
                    + resourcesTable_.getColumn(CH_Read_Server).getWidth()
                    + resourcesTable_.getColumn(CH_Read_Drives).getWidth() + 1;
            wDest = resourcesTable_.getColumn(CH_Storage_Unit).getWidth()
                    + resourcesTable_.getColumn(CH_Write_Drives).getWidth()
                    + resourcesTable_.getColumn(CH_Volume_Pool).getWidth() + 1;
        } catch (IllegalArgumentException irce) {
            wDest = 0;
            wSrc = 0;
        }
        Dimension d = lbSource.getPreferredSize();
        d.width = wSrc;
        lbSource.setPreferredSize(d);
        lbSource.setSize(d);
        d = lbDestination.getPreferredSize();
        d.width = wDest;
        lbDestination.setPreferredSize(d);
        lbDestination.setSize(d);

        // The labels change preferred size outside a normal layout pass, so the panel is laid out
        // and painted again.
        revalidate();
        repaint();
    }

    /**
     * Builds the panel: the skip and advanced check boxes on top, then one bordered area holding
     * both views in the same cell, the multiplexing box, the delete-original options, the sort
     * order box and the job priority group.
     */
    void addComponents() {
        double smallborder = 5.0;
        double pref = -2.0; // preferred size in TableLayout
        //Create components.
        skipDuplication_ = new JCheckBox(CB_SKIP_DUPLICATION);
        skipDuplication_.addActionListener(eventHandler_);
        advancedConfiguration_ = new JCheckBox(CB_ADVANCED_CONFIGURATION);
        advancedConfiguration_.addActionListener(eventHandler_);

        //Embed skipDuplication_ and advancedConfiguration_ in the topPanel.
        JPanel topPanel = new JPanel(new GridBagLayout());
        Insets insets = new Insets(0, 0, 0, 0);
        GUIHelper.addTo(topPanel, skipDuplication_, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, insets, 0.5,
                0.0);
        GUIHelper.addTo(topPanel, advancedConfiguration_, 1, 0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                insets, 0.5, 0.0);

        //mainPanelSimple and mainPanelAdvance.
        mainPanelSimple_ = createSimplePanel();
        mainPanelAdvance_ = createAdvancedPanel();

        //Separate panel containing MPX stuff.
        Icon icon = new ImageIcon(URL_GF_info);
        mpxMsg_ = new CommonLabel(LB_MPX_MSG);
        mpxMsg_.setIcon(icon);
        mpxDuplication_ = new JCheckBox(CB_MPX_DUPLICATION);
        sortOrder_ = new JCheckBox(CB_SORT_ORDER);
        dupPriority_ = new AutoNumberSpinner(6, 99999, 0, 99999);
        dupPriorityLabel_ = new CommonLabel(LBc_DUPLICATION_PRIORITY);
        dupPriorityInfoLabel_ = new CommonLabel(LB_DUPLICATION_PRIORITY_INFO);
        deleteOriginals_ = new JCheckBox(CB_DELETE_ORIGINALS);
        // Toggling delete originals enables the hours field, or clears and disables it, in
        // actionPerformed.
        deleteOriginals_.addActionListener(eventHandler_);
        hours_ = new CommonTextField(5);
        hours_.allowNumericOnly(true);
        hours_.setHorizontalAlignment(SwingConstants.RIGHT);
        hoursLabel_ = new CommonLabel(LB_HOURS);
        deleteOriginalsTape_ = new JCheckBox(CB_DELETE_ORIGINALS_TAPE);
        deleteOriginalsTape_.addActionListener(eventHandler_);
        hoursTape_ = new CommonTextField(5);
        hoursTape_.allowNumericOnly(true);
        hoursTape_.setHorizontalAlignment(SwingConstants.RIGHT);

        JPanel mpxPanel = new JPanel();
        mpxPanel.setLayout(new StackLayout(1));
        mpxMsg_.setBorder(BorderFactory.createEmptyBorder(3, 3, 0, 0));
        mpxPanel.add(mpxMsg_, "Top Left");
        mpxPanel.add(mpxDuplication_, "Top Left");
        CompoundBorder compoundBorder = BorderFactory.createCompoundBorder(
                BorderFactory.createEmptyBorder(5, 2, 2, 2),
                BorderFactory.createEtchedBorder());
        mpxPanel.setBorder(compoundBorder);

        //Bottom panel containing delete original stuff.
        JPanel deletePanel = new JPanel(new GridBagLayout());
        insets = new Insets(0, 0, 5, 0);
        Insets insets1 = new Insets(0, 2, 5, 0);
        GUIHelper.addTo(deletePanel, deleteOriginals_, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                insets, 0.0, 0.0);
        GUIHelper.addTo(deletePanel, hours_, 1, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, insets1, 0.0,
                0.0);
        GUIHelper.addTo(deletePanel, hoursLabel_, 2, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                insets1, 0.0, 0.0);
        GUIHelper.addTo(deletePanel, deleteOriginalsTape_, 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                insets, 0.0, 0.0);
        GUIHelper.addTo(deletePanel, hoursTape_, 1, 1, GridBagConstraints.WEST, GridBagConstraints.NONE, insets1, 0.0,
                0.0);
        GUIHelper.addTo(deletePanel, new CommonLabel(LB_HOURS), 2, 1, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, insets1, 1.0, 0.0);
        // Job priority Panel
        JPanel duppriorityPanel = new JPanel();
        duppriorityPanel.setBorder(BorderFactory.createEtchedBorder());
        // On compatible hosts the priority group starts with an override check box; selecting it
        // enables the spinner and its labels through setJobPriorityState, clearing it disables
        // them.
        if (isCompatibleForOverridePriority) {
            overrideDefaultPriority = new CommonCheckBox(LAB_JOB_PRIORITY_OVERRIDE);
            overrideDefaultPriority.addItemListener(new ItemListener() {
                public void itemStateChanged(ItemEvent ie) {
                    if (ie.getSource() == overrideDefaultPriority) {
                        if (overrideDefaultPriority.isSelected()) {
                            setJobPriorityState(true);
                        } else {
                            setJobPriorityState(false);
                        }
                    }
                }
            });
            duppriorityPanel.setLayout(new GridBagLayout());
            insets = new Insets(0, 0, 5, 0);
            GUIHelper.addTo(duppriorityPanel, overrideDefaultPriority, 0, 0, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.NONE, insets, 0.0, 0.0);
            GUIHelper.addTo(duppriorityPanel, dupPriorityLabel_, 0, 1, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.NONE, new Insets(5, 20, 5, 5), 0.0, 0.0);
            GUIHelper.addTo(duppriorityPanel, dupPriority_, 1, 1, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0.0, 0.0);
            GUIHelper.addTo(duppriorityPanel, dupPriorityInfoLabel_, 2, 1, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0.0, 0.0);
        } else {
            // Columns alternate preferred-size cells with 5-pixel gaps, so label, spinner and info
            // text land in columns 0, 2 and 4 of a single row.
            double size1[][] = { { pref, smallborder, pref, smallborder, pref },
                    { pref } }; // Rows
            TableLayout tableLayout1 = new TableLayout(size1);
            duppriorityPanel.setLayout(tableLayout1);
            duppriorityPanel.add(dupPriorityLabel_, "0, 0, 0, 0");
            duppriorityPanel.add(dupPriority_, "2, 0, 2, 0");
            duppriorityPanel.add(dupPriorityInfoLabel_, "4, 0, 4, 0");
        }
        //RtbPanel will contain mainPanelSimple_, mainPanelAdvance__ and mpxPanel.
        JPanel rtbPanel_ = new JPanel(new GridBagLayout());
        insets = new Insets(0, 0, 0, 0);
        // Both views go into cell (0,0); showSimpleView keeps just one of them visible, so they
        // take turns using the same space.
        GUIHelper.addTo(rtbPanel_, mainPanelSimple_, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                insets, 1, 1.0);
        GUIHelper.addTo(rtbPanel_, mainPanelAdvance_, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                insets, 1, 1.0);
        GUIHelper.addTo(rtbPanel_, mpxPanel, 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insets,
                0.0, 0.0);
        GUIHelper.addTo(rtbPanel_, deletePanel, 0, 2, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                insets, 0.0, 0.0);
        GUIHelper.addTo(rtbPanel_, sortOrder_, 0, 3, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                insets, 0.0, 0.0);
        GUIHelper.addTo(rtbPanel_, duppriorityPanel, 0, 4, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, insets, 0.0, 0.0);
        rtbPanel_.setBorder(BorderFactory.createEtchedBorder());

        //Now add everything to this panel.
        setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        setLayout(new GridBagLayout());
        GUIHelper.addTo(this, topPanel, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insets, 1.0,
                0.0);
        // The bordered area takes all extra height and width, while the top check boxes only
        // stretch across.
        GUIHelper.addTo(this, rtbPanel_, 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, insets, 1, 1.0);
    }

    /**
     * Enables or disables the priority spinner and both of its labels together; used by the
     * override check box, by enablePanel and by view changes.
     */
    private void setJobPriorityState(boolean flag) {
        dupPriority_.setEnabled(flag);
        dupPriorityLabel_.setEnabled(flag);
        dupPriorityInfoLabel_.setEnabled(flag);
    }

    /**
     * Sets the starting control state, loads server lists, then fills controls for one of three
     * cases: no saved profile, a profile marked skip, or a profile with items. Returns early,
     * leaving defaults, when the data manager reports an interrupted load.
     */
    private void initialize() {
        //Initial state of some components.
        hours_.setText("");
        hours_.setEnabled(false);
        hoursTape_.setText("");
        hoursTape_.setEnabled(false);
        // Called for symmetry with the robots-shared handlers; its body is empty.
        hideColumn(true);
        readServer_.setEnabled(false);
        configure_.setEnabled(false);

        //Run the initilization code for the simple dialog.
        duplicationItems_ = new Vector();
        initalizeSimple();
        if (vdm_.getLoadInterrupted()) {
            return;
        }

        // With a limit of 2 copies or fewer (the default when the server gives none), multiple
        // copies cannot be chosen.
        if (maxNumBackupCopies <= 2) {
            multipleCopies_.setEnabled(false);
            configure_.setEnabled(false);
        }

        if (profileDuplicationInfo_ == null) {
            //No saved data: take the skip setting from the parent dialog.
            showSimpleView(true);
            if (parentDialog_.getSkipDuplication()) {
                skipDuplication_.setSelected(true);
                enablePanel(false);
            } else {
                skipDuplication_.setSelected(false);
                enablePanel(true);
            }
            // Removable media is the default source, and with it the write drive count follows the
            // read drive field, so the field is not directly editable.
            writeDrives_.setEnabled(false);
        } else if (profileDuplicationInfo_.getSkip()) {
            //If this is true then skip all data.
            showSimpleView(true);
            skipDuplication_.setSelected(true);
            enablePanel(false);
            // The parent dialog keeps its own skip flag, which must match the loaded profile.
            parentDialog_.setSkipDuplication(true);
        } else {
            parentDialog_.setSkipDuplication(false);

            //Add the primary information.
            if (!isBS_ && profileDuplicationInfo_.getSharedRobots()) {
                robotsShared_.setSelected(true);
                robotsSharedSimple_.setSelected(true);
                hideColumn(false);
                readServer_.setEnabled(true);
                readServerState_ = true;
            } else {
                robotsShared_.setSelected(false);
                robotsSharedSimple_.setSelected(false);
                hideColumn(true);
                readServer_.setEnabled(false);
                readServerState_ = false;
            }

            // A non-empty hours string means delete originals was on when the profile was saved;
            // null or empty leaves the option off.
            String val = profileDuplicationInfo_.getDeleteHours();
            if (val != null && !("".equals(val))) {
                deleteOriginals_.setSelected(true);
                hours_.setEnabled(true);
                hours_.setText(profileDuplicationInfo_.getDeleteHours());
            }
            String valTape = profileDuplicationInfo_.getDeleteTapeHours();
            if (valTape != null && !("".equals(valTape))) {
                deleteOriginalsTape_.setSelected(true);
                hoursTape_.setEnabled(true);
                hoursTape_.setText(valTape);
            }
            if (profileDuplicationInfo_.getMultiplex()) {
                mpxDuplication_.setSelected(true);
            }
            // Sort order is stored as 0 when the check box was selected, matching
            // getProfileDuplicationInfo.
            if (profileDuplicationInfo_.getSortOrder() == 0) {
                sortOrder_.setSelected(true);
            }
            if (isCompatibleForOverridePriority) {
                int profilePriority = profileDuplicationInfo_.getDupPriority();
                // A stored priority of -1 means no override: the spinner shows the server default
                // and stays disabled with the override box cleared. Any other value is shown and
                // enables the override.
                if (profilePriority == -1) {
                    dupPriority_.setCurrentValue(defBPConfVaultPriority);
                    setJobPriorityState(false);
                    overrideDefaultPriority.setSelected(false);
                } else {
                    dupPriority_.setCurrentValue(profilePriority);
                    setJobPriorityState(true);
                    overrideDefaultPriority.setSelected(true);
                }
            } else {
                dupPriority_.setCurrentValue(profileDuplicationInfo_.getDupPriority());
            }
            //Add the duplication items to the GUI as well as to the Vector.
            DuplicationItemInfo[] dulpicationItemInfo = profileDuplicationInfo_.getDuplicationItemInfo();

            // For an advanced profile every item is appended to duplicationItems_ and to the table
            // in the same order, keeping row i paired with element i.
            if (profileDuplicationInfo_.isSimple() == false) {
                //Then set advanced configuration. In this case, if any of the
                //duplication items contain shared read drive alternate server,
                //then the robotsShared settings would have already been set.
                String[] values = new String[7];

                for (int i = 0; i < dulpicationItemInfo.length; i++) {
                    //Add the duplication item to the list.
                    duplicationItems_.addElement(dulpicationItemInfo[i]);

                    values[0] = dulpicationItemInfo[i].getBackupServer();
                    values[1] = dulpicationItemInfo[i].getReadServer();
                    values[2] = dulpicationItemInfo[i].getReadDrives();
                    values[3] = dulpicationItemInfo[i].getStgUnit();
                    // The table shows total write drives, per-copy drives times copies: 2 drives
                    // for 3 copies shows 6.
                    values[4] = getWriteDrivesToShow(dulpicationItemInfo[i]);
                    values[5] = dulpicationItemInfo[i].getVolPool();
                    values[6] = dulpicationItemInfo[i].getShareGroup();
                    tableModel_.addRow(values);
                }

                advancedConfiguration_.setSelected(true);
                showSimpleView(false);
            } else {
                //We need to retrive the data into the simple GUI.
                //There must be only one duplication item in this case.

                duplicationItems_.addElement(dulpicationItemInfo[0]);
                //Putting values
                String temp = dulpicationItemInfo[0].getReadServer();
                // An empty read server leaves the combo on its blank selection; any other name is
                // selected, and added to the list first if missing.
                if (!temp.equals("")) {
                    setComboBoxItem(readServer_, temp);
                }
                temp = dulpicationItemInfo[0].getReadDrives();
                // An empty read drive count marks a disk-only source: the radio is switched, and
                // the read drive field, multiplexing, sort order and priority controls are
                // disabled as they are for the disk-only radio.
                if (temp.equals("")) {
                    diskOnlyRB_.setSelected(true);
                    removableMediaRB_.setSelected(false);
                    numReadDrives_.setText("");
                    numReadDrives_.setEnabled(false);
                    mpxMsg_.setEnabled(false);
                    mpxDuplication_.setEnabled(false);
                    sortOrder_.setEnabled(false);
                    if (isCompatibleForOverridePriority)
                        overrideDefaultPriority.setEnabled(false);
                    setJobPriorityState(false);
                } else {
                    diskOnlyRB_.setSelected(false);
                    removableMediaRB_.setSelected(true);
                    numReadDrives_.setText(temp);
                    // With removable media the write drive field keeps following the read drive
                    // count, so it stays disabled.
                    writeDrives_.setEnabled(false);
                }

                temp = dulpicationItemInfo[0].getWriteDrives();
                writeDrives_.setText(temp);
                temp = dulpicationItemInfo[0].getStgUnit();
                // A storage unit equal to ST_MULTIPLE marks an item with several copies; the
                // combos then show that placeholder and the write drive field shows the total over
                // all copies.
                if (temp.equals(ST_MULTIPLE)) {
                    setToMultiple();
                    writeDrives_.setText(getWriteDrivesToShow(dulpicationItemInfo[0]));
                } else {
                    setComboBoxItem(storageUnit_, temp);
                    temp = dulpicationItemInfo[0].getVolPool();
                    if (!temp.equals("")) {
                        setComboBoxItem(volumePool_, temp);
                    } else {
                        volumePool_.setEnabled(false);
                    }
                    temp = dulpicationItemInfo[0].getRetention();

                    // The stored retention must parse as an int; a level not found in
                    // retentionLevelArray_ leaves the combo selection unchanged.
                    int index = Integer.parseInt(temp);
                    setRetentionLevelComboBox(index);
                    temp = dulpicationItemInfo[0].getPrimary();
                    // A primary value of "1" marks the duplicated copy as primary.
                    if (Integer.parseInt(temp) == 1) {
                        primaryCopy_.setSelected(true);
                    }

                    temp = dulpicationItemInfo[0].getShareGroup();
                    setComboBoxItem(mediaOwner_, temp);
                }
                showSimpleView(true);
            }
        }
    }

    /**
     * Switches the simple destination controls to multiple copies. The current single-copy choices
     * are saved in the buffer fields first, then ST_MULTIPLE is inserted at index 0 of the storage
     * unit, pool, retention and owner combos, selected and disabled.
     */
    private void setToMultiple() {
        bufferStgUnit_ = (String) (storageUnit_.getSelectedItem());
        bufferVolPool_ = (String) (volumePool_.getSelectedItem());
        int index = retentionLevel_.getSelectedIndex();
        // The buffer keeps the retention level number, not the combo index: combo index 2 stores
        // retentionLevelArray_[2].
        int retention = retentionLevelArray_[index];
        int mediaOwner = mediaOwner_.getSelectedIndex();
        bufferRetLevel_ = retention;
        bufferMediaOwner_ = mediaOwner;

        //Add for Storage unit.
        storageUnit_.insertItemAt(ST_MULTIPLE, 0);
        storageUnit_.setSelectedIndex(0);
        storageUnit_.setEnabled(false);
        writeDrives_.setEnabled(false);

        //Add for volume pool.
        volumePool_.insertItemAt(ST_MULTIPLE, 0);
        volumePool_.setSelectedIndex(0);
        volumePool_.setEnabled(false);

        //Add for retention level.
        retentionLevel_.insertItemAt(ST_MULTIPLE, 0);
        retentionLevel_.setSelectedIndex(0);
        retentionLevel_.setEnabled(false);

        //Add for media owner.
        mediaOwner_.insertItemAt(ST_MULTIPLE, 0);
        mediaOwner_.setSelectedIndex(0);
        mediaOwner_.setEnabled(false);

        //Set and disable Primary Copy
        primaryCopy_.setEnabled(false);
        primaryCopy_.setSelected(false);

        //Select Multiple Copies and enable the configure button.
        if (maxNumBackupCopies > 2) {
            multipleCopies_.setEnabled(true);
            multipleCopies_.setSelected(true);
            configure_.setEnabled(true);
        } else {
            multipleCopies_.setEnabled(false);
            multipleCopies_.setSelected(false);
            configure_.setEnabled(false);
        }
    }

    /**
     * Leaves multiple-copies mode: removes the placeholder from each combo, enables the
     * single-copy fields again, then reloads them from element 0 when one exists. A one-copy item
     * supplies its own fields; otherwise the first CopyInfo supplies storage unit, pool, retention
     * and owner.
     */
    private void unSetFromMultiple() {
        //Remove Multiple from all the fields.
        storageUnit_.removeItem(ST_MULTIPLE);
        storageUnit_.setEnabled(true);
        // Write drives are editable only with a disk-only source; with removable media they keep
        // following the read drive count.
        if (diskOnlyRB_.isSelected()) {
            writeDrives_.setEnabled(true);
        }
        volumePool_.removeItem(ST_MULTIPLE);
        volumePool_.setEnabled(true);
        retentionLevel_.removeItem(ST_MULTIPLE);
        retentionLevel_.setEnabled(true);
        mediaOwner_.removeItem(ST_MULTIPLE);
        mediaOwner_.setEnabled(true);
        primaryCopy_.setEnabled(true);
        configure_.setEnabled(false);
        multipleCopies_.setSelected(false);
        //Setting to single.
        if (duplicationItems_.size() > 0) {
            DuplicationItemInfo dulpicationItemInfo = (DuplicationItemInfo) duplicationItems_.get(0);
            String temp = dulpicationItemInfo.getWriteDrives();
            writeDrives_.setText(temp);
            if (dulpicationItemInfo.getNumCopies() == 1) {
                temp = dulpicationItemInfo.getStgUnit();
                setComboBoxItem(storageUnit_, temp);
                temp = dulpicationItemInfo.getVolPool();
                // An empty or null pool, as stored for disk storage units, disables the pool list
                // instead of selecting a value.
                if (temp != null && !temp.equals("")) {
                    setComboBoxItem(volumePool_, temp);
                } else {
                    volumePool_.setEnabled(false);
                }
                temp = dulpicationItemInfo.getRetention();

                int index = Integer.parseInt(temp);
                setRetentionLevelComboBox(index);
                // A blank media owner leaves the combo with no selection.
                if (!SharedUtil.isBlank(dulpicationItemInfo.getShareGroup()))
                    setComboBoxItem(mediaOwner_, dulpicationItemInfo.getShareGroup());
                else
                    mediaOwner_.setSelectedIndex(-1);
            } else {
                CopyInfo copyInfo[] = dulpicationItemInfo.getCopyInfo();
                temp = copyInfo[0].getStgUnit();
                setComboBoxItem(storageUnit_, temp);
                temp = copyInfo[0].getVolPool();
                if (temp != null && !temp.equals("")) {
                    setComboBoxItem(volumePool_, temp);
                } else {
                    volumePool_.setEnabled(false);
                }
                temp = copyInfo[0].getRetention();
                int index = Integer.parseInt(temp);
                setRetentionLevelComboBox(index);
                if (!SharedUtil.isBlank(copyInfo[0].getShareGroup()))
                    setComboBoxItem(mediaOwner_, copyInfo[0].getShareGroup());
                else
                    mediaOwner_.setSelectedIndex(-1);
            }
            temp = dulpicationItemInfo.getPrimary();
            if (Integer.parseInt(temp) == 1) {
                primaryCopy_.setSelected(true);
            }
        }
    }

    /**
     * Loads the data the simple view needs: the business server flag, the retention level list
     * with its index map, and the copy limit, then starts the media owner name request. Each
     * server call may report an interrupted load, which stops the method early.
     */
    private void initalizeSimple() {
        isBS_ = vdm_.isBusinessServer();
        //Load all the storage unit details.
        storageUnit_.setEditable(true);
        storageUnit_.setSelectedItem("");
        storageUnit_.setEditable(false);
        if (!isBS_) {
            readServer_.setEditable(true);
            readServer_.setSelectedItem("");
            readServer_.setEditable(false);
        } else {
            // On a business server the alternate read server controls are disabled instead of
            // being given a blank selection.
            enableAltReadServer(false);
        }

        RetentionLevelList retentionList = vdm_.getRetentionLevelList(false);
        if (vdm_.getLoadInterrupted()) {
            return;
        }

        if (retentionList != null) {
            int numRetentionLevels = retentionList.getNumberOfRetentionLevels();
            // Combo index 0 is the no-change entry, stored as -1 in the index map.
            retentionLevel_.addItem(LB_no_change);
            if (vaultBaseMgmt_.isUseMappingsEnabled()) {
                // The map gets one slot per level plus the no-change slot, and one more for
                // use-mappings when enabled: 3 levels with mappings give length 5, holding -1,
                // three levels, then -2.
                retentionLevelArray_ = new int[numRetentionLevels + 2];
            } else {
                retentionLevelArray_ = new int[numRetentionLevels + 1];
            }
            retentionLevelArray_[0] = -1;

            for (int i = 0; i < numRetentionLevels; i++) {
                // Slot i+1 holds the level number of list entry i, so combo index and array index
                // stay equal.
                retentionLevelArray_[i + 1] = retentionList.getRetentionLevelFromList(i);

                String retLevel = Integer.toString(retentionLevelArray_[i + 1]);
                retentionLevel_.addItem(retentionList.getRetentionLevelStringFromList(i)
                        + SharedUtil.format(FMT_RETENTION_LEVEL, retLevel));
            }
            if (vaultBaseMgmt_.isUseMappingsEnabled()) {
                retentionLevel_.addItem(LB_use_mappings);
                retentionLevelArray_[numRetentionLevels + 1] = -2;
            }
        } else {
            // Without a list the map is empty, and setRetentionLevelComboBox finds no match for
            // any level.
            retentionLevelArray_ = new int[0];
        }

        if (vdm_.getLoadInterrupted()) {
            return;
        }
        //Get the max number of copies.
        Integer maxCopies = vdm_.getMaxCopies(false);
        if (maxCopies != null) {
            maxNumBackupCopies = maxCopies.intValue();
        } else {
            // Falls back to 2 copies when the server gives no limit, which keeps multiple copies
            // disabled.
            maxNumBackupCopies = 2;
        }

        refreshMediaOwnerCombo();
    }

    /**
     * Registers for server group name changes and asks for the current names; the answers arrive
     * through MediaOwnerListner, which rebuilds the media owner combo.
     */
    private void refreshMediaOwnerCombo() {
        if (null == mediaOwnerListner) {
            mediaOwnerListner = new MediaOwnerListner();
            m_ServerGroupDelegate.addServerGroupNamesModelListener(mediaOwnerListner);
            m_ServerGroupDelegate.getServerGroupNames(mediaOwnerListner);
        }
    }

    /**
     * Detaches the listener added by refreshMediaOwnerCombo; nothing happens if it was never
     * created.
     */
    protected void unsetMediaOwnerListener() {
        if (null != mediaOwnerListner) {
            m_ServerGroupDelegate.removeServerGroupNamesModelListener(mediaOwnerListner);
        }
    }

    /**
     * Moves from the simple to the advanced view. The simple single-copy form is stored as element
     * 0; with multiple copies, element 0 already holds the dialog result. The table is then
     * rebuilt from every element, with the simple read drives and read server applied to each
     * item.
     */
    private void setSimpleToAdvance() {
        mpxMsg_.setEnabled(true);
        mpxDuplication_.setEnabled(true);
        sortOrder_.setEnabled(true);
        // On compatible hosts the spinner stays disabled until the override check box is selected.
        if (isCompatibleForOverridePriority)
            dupPriority_.setEnabled(false);
        else
            dupPriority_.setEnabled(true);
        dupPriorityLabel_.setEnabled(true);
        dupPriorityInfoLabel_.setEnabled(true);

        int size = duplicationItems_.size();

        // The form is stored only when a storage unit is chosen; an empty simple form adds nothing
        // to the list.
        if (!multipleCopies_.isSelected() && isSimpleConfigured()) {
            DuplicationItemInfo duplicationItemInfo = getDupItemInfoForSimpleNSingle();

            if (size == 0) {
                duplicationItems_.addElement(duplicationItemInfo);
            } else {
                duplicationItems_.setElementAt(duplicationItemInfo, 0);
            }
        }

        String[] values = new String[6];
        tableModel_.removeAllRows();
        // The placeholder is removed from the storage unit, pool and retention combos before the
        // table rows are built.
        storageUnit_.removeItem(ST_MULTIPLE);
        volumePool_.removeItem(ST_MULTIPLE);
        retentionLevel_.removeItem(ST_MULTIPLE);
        for (int i = 0; i < duplicationItems_.size(); i++) {
            DuplicationItemInfo duplicationItemInfo = (DuplicationItemInfo) duplicationItems_.get(i);
            // A disk-only source clears read drives; removable media copies the read drive text
            // into both read and write drives of each item.
            if (diskOnlyRB_.isSelected()) {
                duplicationItemInfo.setReadDrives("");
            } else {
                duplicationItemInfo.setReadDrives(numReadDrives_.getText());
                duplicationItemInfo.setWriteDrives(numReadDrives_.getText());
            }
            String str = duplicationItemInfo.getBackupServer();
            // An item without a backup server takes the media server of its first copy's storage
            // unit.
            if (str == null || str.equals("")) {
                CopyInfo copyInfo[] = duplicationItemInfo.getCopyInfo();
                String tp = vdm_.getSUMediaServer(false, copyInfo[0].getStgUnit());
                duplicationItemInfo.setBackupServer(tp);
            }
            if (robotsSharedSimple_.isSelected()) {
                duplicationItemInfo.setReadServer((String) (readServer_.getSelectedItem()));
            } else {
                duplicationItemInfo.setReadServer("");
            }
            values[0] = duplicationItemInfo.getBackupServer();
            values[1] = duplicationItemInfo.getReadServer();
            values[2] = duplicationItemInfo.getReadDrives();
            values[3] = duplicationItemInfo.getStgUnit();
            values[4] = getWriteDrivesToShow(duplicationItemInfo);
            values[5] = duplicationItemInfo.getVolPool();
            tableModel_.addRow(values);
        }

        showSimpleView(false);
    }

    /**
     * Moves from the advanced to the simple view using element 0 only; other elements stay in
     * duplicationItems_ but are not shown. With no elements the simple controls keep their current
     * values.
     */
    private void setAdvanceToSimple() {
        if (duplicationItems_.size() > 0) {
            DuplicationItemInfo dulpicationItemInfo = (DuplicationItemInfo) duplicationItems_.get(0);
            //Putting values for Read Server.
            String temp = dulpicationItemInfo.getReadServer();
            if (!temp.equals("")) {
                setComboBoxItem(readServer_, temp);
            }
            //Putting values for Removable Media.
            temp = dulpicationItemInfo.getReadDrives();
            if (temp.equals("")) {
                diskOnlyRB_.setSelected(true);
                removableMediaRB_.setSelected(false);
                numReadDrives_.setText("");
                // Matches the disk-only radio handler: write drives become editable, while the
                // read drive field, multiplexing, sort order and priority controls are disabled.
                writeDrives_.setEnabled(true);
                numReadDrives_.setEnabled(false);
                mpxMsg_.setEnabled(false);
                mpxDuplication_.setEnabled(false);
                sortOrder_.setEnabled(false);
                setJobPriorityState(false);
            } else {
                diskOnlyRB_.setSelected(false);
                removableMediaRB_.setSelected(true);
                numReadDrives_.setText(temp);
                writeDrives_.setEnabled(false);
                numReadDrives_.setEnabled(true);
                mpxMsg_.setEnabled(true);
                mpxDuplication_.setEnabled(true);
                sortOrder_.setEnabled(true);
                // On compatible hosts the priority controls stay off until the override check box
                // is selected.
                if (isCompatibleForOverridePriority)
                    setJobPriorityState(false);
                else
                    setJobPriorityState(true);
            }

            //Putting values for Write Drives.
            temp = dulpicationItemInfo.getWriteDrives();
            writeDrives_.setText(temp);
            temp = dulpicationItemInfo.getStgUnit();
            // A multiple-copies item puts the combos into placeholder mode and shows the total
            // write drives over all copies.
            if (temp.equals(ST_MULTIPLE)) {
                setToMultiple();
                writeDrives_.setText(getWriteDrivesToShow(dulpicationItemInfo));
            } else {
                setComboBoxItem(storageUnit_, temp);
                temp = dulpicationItemInfo.getVolPool();
                if (temp != null && !temp.equals("")) {
                    setComboBoxItem(volumePool_, temp);
                } else {
                    volumePool_.setEnabled(false);
                }
                temp = dulpicationItemInfo.getRetention();
                int index = Integer.parseInt(temp);
                setRetentionLevelComboBox(index);
                temp = dulpicationItemInfo.getPrimary();
                if (Integer.parseInt(temp) == 1) {
                    primaryCopy_.setSelected(true);
                } else {
                    primaryCopy_.setSelected(false);
                }

                // unSetFromMultiple clears any leftover placeholders and loads the single-copy
                // fields again from element 0.
                unSetFromMultiple();
            }
        }
        showSimpleView(true);
    }

    /**
     * Tests the storage unit currently selected in the simple view.
     */
    private boolean isDiskStuSelected() {
        String stu = (String) storageUnit_.getSelectedItem();
        return isDiskStuSelected(stu);
    }

    /**
     * Linear search in the disk storage unit list; false when the list has not been loaded yet or
     * the name is null.
     */
    private boolean isDiskStuSelected(String stuUnit) {
        if (diskStorageUnits_ != null && stuUnit != null) {
            for (int i = 0; i < diskStorageUnits_.length; i++) {
                if (stuUnit.equals(diskStorageUnits_[i])) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Tests the storage unit currently selected in the simple view against the disk staging list.
     */
    private boolean isDiskStageStuSelected() {
        String stu = (String) storageUnit_.getSelectedItem();
        return isDiskStageStuSelected(stu);
    }

    /**
     * Same search as isDiskStuSelected, over the disk staging storage unit list.
     */
    private boolean isDiskStageStuSelected(String stuUnit) {
        if (diskStageStorageUnits_ != null && stuUnit != null) {
            for (int i = 0; i < diskStageStorageUnits_.length; i++) {
                if (stuUnit.equals(diskStageStorageUnits_[i])) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The simple form counts as filled in once a non-empty storage unit is selected.
     */
    private boolean isSimpleConfigured() {
        String stu = (String) storageUnit_.getSelectedItem();
        if (stu == null || stu.equals("")) {
            return false;
        }
        return true;
    }

    //Change the contents of the volume pool in the advanced panel as per the
    //selected storage unit.
    private void setVolumePools() {
        // For a non-disk unit the old pools are dropped and a blank entry is selected, so the next
        // popup of the pool list loads the pools of the new unit. Disk and disk staging units get
        // an empty, disabled pool list.
        if (!isDiskStuSelected() && !isDiskStageStuSelected()) {
            //Since this is not a disk storage unit so get volume pools.
            volumePool_.setEnabled(true);
            volumePool_.removeAllItems();
            volumePool_.setEditable(true);
            volumePool_.setSelectedItem("");
            volumePool_.setEditable(false);
        } else {
            //This is a disk storage unit.
            volumePool_.removeAllItems();
            volumePool_.setEnabled(false);
        }
    }

    /**
     * Replaces the pool list with the pools of the given storage unit. The old selection is kept
     * when it is still in the new list; otherwise the blank selection is forced with the same
     * editable trick used elsewhere.
     */
    private void getVolumePools(String storageUnitName) {
        VaultDataManager vdm_ = vaultBaseMgmt_.getVaultDataManager();
        String[] poolArr = vdm_.getVMPoolsFromSU(true, storageUnitName);
        if (vdm_.getLoadInterrupted()) {
            return;
        }

        // Read before the list is emptied, because removeAllItems also clears the selection.
        String oldVolumePool = (String) volumePool_.getSelectedItem();
        volumePool_.removeAllItems();
        if (poolArr != null) {
            for (int idx = 0; idx < poolArr.length; idx++) {
                volumePool_.addItem(poolArr[idx]);
            }
        }
        if (oldVolumePool != null && poolArr != null && isVolumePoolPresent(oldVolumePool, poolArr)) {
            volumePool_.setSelectedItem(oldVolumePool);
        } else {
            volumePool_.setEditable(true);
            volumePool_.setSelectedItem("");
            volumePool_.setEditable(false);
        }
    }

    /**
     * Exact, case-sensitive match against each pool name.
     */
    private boolean isVolumePoolPresent(String volPool, String[] arr) {
        for (int i = 0; i < arr.length; i++) {
            if (volPool.equals(arr[i])) {
                return true;
            }
        }
        return false;
    }

    /**
     * Selects the first combo index whose mapped level equals retLevel. With a map of -1, 0, 1 and
     * 3, level 3 selects index 3; a level not in the map leaves the selection unchanged.
     */
    private void setRetentionLevelComboBox(int retLevel) {
        for (int i = 0; i < retentionLevelArray_.length; i++) {
            if (retentionLevelArray_[i] == retLevel) {
                retentionLevel_.setSelectedIndex(i);
                return;
            }
        }
    }

    /**
     * Shows one view and hides the other in the shared cell; the view being left is hidden before
     * the new one is shown.
     */
    private void showSimpleView(boolean state) {
        if (state) {
            mainPanelAdvance_.setVisible(!state);
            mainPanelSimple_.setVisible(state);
        } else {
            mainPanelSimple_.setVisible(state);
            mainPanelAdvance_.setVisible(!state);
        }
    }

    private void hideColumn(boolean hide) {
        //Intentionally does nothing; columns are no longer hidden or shown.
    }

    //Enable and disable the simple / advance panel or not.
    private void enablePanel(boolean state) {
        // This turns the duplication controls on or off. On compatible hosts the priority spinner
        // goes off here and later follows the override checkbox. Delete and change are
        // only disabled here, and valueChanged enables them when a row is selected.
        resourcesTable_.setEnabled(state);
        newButton_.setEnabled(state);
        deleteOriginals_.setEnabled(state);
        deleteOriginalsTape_.setEnabled(state);
        advancedConfiguration_.setEnabled(state);
        //Simple panel components.
        diskOnlyRB_.setEnabled(state);
        removableMediaRB_.setEnabled(state);
        // Enabling turns multiple copies on only when the server allows more than 2 copies.
        if (state == true) {
            if (maxNumBackupCopies > 2) {
                multipleCopies_.setEnabled(state);
            }
        } else {
            multipleCopies_.setEnabled(state);
            deleteButton_.setEnabled(state);
            changeButton_.setEnabled(state);
        }
        hoursLabel_.setEnabled(state);
        numReadDrivesLabel_.setEnabled(state);
        storageUnitLabel_.setEnabled(state);
        writeDrivesLabel_.setEnabled(state);
        volumePoolLabel_.setEnabled(state);
        retentionLevelLabel_.setEnabled(state);
        mediaOwnerLabel_.setEnabled(state);

        // The remaining fields depend on the current radio and check box choices, so
        // setComponentsState decides them one by one.
        setComponentsState(state);
        enableAltReadServer(state);
        if (isCompatibleForOverridePriority) {
            setJobPriorityState(false);
            overrideDefaultPriority.setEnabled(state);
        }
    }

    //This method is a helper method for enablePanel()
    private void setComponentsState(boolean state) {
        if (state) {
            if (removableMediaRB_.isSelected()) {
                if (!advancedConfiguration_.isSelected()) {
                    mpxMsg_.setEnabled(state);
                    mpxDuplication_.setEnabled(state);
                    sortOrder_.setEnabled(state);
                    if (!isCompatibleForOverridePriority)
                        setJobPriorityState(state);
                }
                numReadDrives_.setEnabled(state);
            }
            // In multiple-copies mode the per-copy values come from the Configure dialog, so the
            // single-copy destination fields are disabled.
            if (multipleCopies_.isSelected()) {
                configure_.setEnabled(state);
                storageUnit_.setEnabled(!state);
                writeDrives_.setEnabled(!state);
                volumePool_.setEnabled(!state);
                retentionLevel_.setEnabled(!state);
                primaryCopy_.setEnabled(!state);
            } else {
                storageUnit_.setEnabled(state);
                if (diskOnlyRB_.isSelected()) {
                    writeDrives_.setEnabled(state);
                }
                volumePool_.setEnabled(state);
                retentionLevel_.setEnabled(state);
                primaryCopy_.setEnabled(state);
            }
            if (deleteOriginals_.isSelected()) {
                hours_.setEnabled(state);
            }
            if (deleteOriginalsTape_.isSelected()) {
                hoursTape_.setEnabled(state);
            }
        } else {
            numReadDrives_.setEnabled(state);
            configure_.setEnabled(state);
            storageUnit_.setEnabled(state);
            writeDrives_.setEnabled(state);
            volumePool_.setEnabled(state);
            retentionLevel_.setEnabled(state);
            primaryCopy_.setEnabled(state);
            hours_.setEnabled(state);
            mpxMsg_.setEnabled(state);
            mpxDuplication_.setEnabled(state);
            sortOrder_.setEnabled(state);
            if (!isCompatibleForOverridePriority)
                setJobPriorityState(state);
        }
    }

    /**
     * Enabling turns on both robots-shared check boxes, except on a business server; the read
     * server list also needs the shared box selected. Disabling turns all three off.
     */
    private void enableAltReadServer(boolean state) {
        if (state && !isBS_) {
            robotsShared_.setEnabled(state);
            robotsSharedSimple_.setEnabled(state);
            if (robotsSharedSimple_.isSelected()) {
                readServer_.setEnabled(state);
            }
        } else {
            robotsShared_.setEnabled(false);
            robotsSharedSimple_.setEnabled(false);
            readServer_.setEnabled(false);
        }
    }

    /**
     * Returns the items to save: none when duplication is skipped, every element in advanced mode,
     * or one item built from the simple form. With multiple copies that item is rebuilt from
     * element 0; otherwise it comes from the single-copy fields.
     */
    private DuplicationItemInfo[] getDuplicationItemInfo() {
        DuplicationItemInfo[] duplicationItemInfo;
        if (skipDuplication_.isSelected()) {
            duplicationItemInfo = new DuplicationItemInfo[0];
        } else if (advancedConfiguration_.isSelected()) {
            int size = duplicationItems_.size();
            duplicationItemInfo = new DuplicationItemInfo[size];
            for (int i = 0; i < size; i++) {
                duplicationItemInfo[i] = (DuplicationItemInfo) duplicationItems_.get(i);
            }
        } else {
            duplicationItemInfo = new DuplicationItemInfo[1];
            if (multipleCopies_.isSelected()) {
                duplicationItemInfo[0] = getDupItemInfoForSimpleNMultiple();
            } else {
                duplicationItemInfo[0] = getDupItemInfoForSimpleNSingle();
            }
        }
        return duplicationItemInfo;
    }

    /**
     * Builds a new ProfileDuplicationInfo from the controls and keeps it as the current profile
     * data. validateData rewrites the hours fields as parsed integers, so calling it first saves
     * "007" as "7".
     */
    ProfileDuplicationInfo getProfileDuplicationInfo() {
        boolean[] attributes = getAttributes();
        String hours, hoursTape;
        if (deleteOriginals_.isSelected()) {
            hours = hours_.getText();
        } else {
            // An unchecked delete option is saved as null hours, which initialize reads back as
            // the option being off.
            hours = null;
        }
        hoursTape = null;
        if (deleteOriginalsTape_.isSelected()) {
            hoursTape = hoursTape_.getText();
        }

        int sort;
        if (sortOrder_.isSelected()) {
            sort = 0;
        } else {
            sort = 1;
        }
        int duppriority = 0;
        // On compatible hosts -1 is saved when the override box is clear, so the server default
        // applies; initialize turns -1 back into the default value.
        if (isCompatibleForOverridePriority) {
            if (overrideDefaultPriority.isSelected())
                duppriority = dupPriority_.getCurrentValue();
            else
                duppriority = -1;
        } else {
            duppriority = dupPriority_.getCurrentValue();
        }
        DuplicationItemInfo[] duplicationItemInfo = getDuplicationItemInfo();

        profileDuplicationInfo_ = new ProfileDuplicationInfo(attributes, hours, hoursTape, duplicationItemInfo, sort,
                duppriority);
        return profileDuplicationInfo_;
    }

    /**
     * Returns three flags: skip, shared robots and multiplexing. Skip forces the other two false.
     * In the simple view multiplexing counts only with removable media, so disk-only with the box
     * checked saves false.
     */
    private boolean[] getAttributes() {
        boolean[] attributes = new boolean[3];
        if (skipDuplication_.isSelected()) {
            attributes[0] = true;
            attributes[1] = false;
            attributes[2] = false;
        } else {
            attributes[0] = false;
            if (advancedConfiguration_.isSelected()) {
                // Each view has its own robots-shared check box; the one in the active view
                // supplies the flag.
                if (robotsShared_.isSelected()) {
                    attributes[1] = true;
                } else {
                    attributes[1] = false;
                }
                //Multiplexing checkbox
                if (mpxDuplication_.isSelected()) {
                    attributes[2] = true;
                } else {
                    attributes[2] = false;
                }
            } else {
                if (robotsSharedSimple_.isSelected()) {
                    attributes[1] = true;
                } else {
                    attributes[1] = false;
                }
                //Multiplexing checkbox
                if (removableMediaRB_.isSelected()) {
                    if (mpxDuplication_.isSelected()) {
                        attributes[2] = true;
                    } else {
                        attributes[2] = false;
                    }
                } else {
                    attributes[2] = false;
                }
            }
        }
        return attributes;
    }

    /**
     * Errors are shown by the parent dialog.
     */
    private void showerrormessage(String msg) {
        parentDialog_.displayErrorMessage(msg);
    }

    //Create a DuplicationItemInfo for the simple case when user sets Multiple
    //copies to false.
    private DuplicationItemInfo getDupItemInfoForSimpleNSingle() {
        String selectedStgUnit = (String) storageUnit_.getSelectedItem();
        // The displayed owner is turned into its stored form before it goes into the copy.
        String mediaOwner = getSelectedMediaOwner((String) mediaOwner_.getSelectedItem());
        String selectedVolPool = "";
        if (isDiskStuSelected() || isDiskStageStuSelected()) {
            selectedVolPool = "";
        } else {
            selectedVolPool = (String) volumePool_.getSelectedItem();
        }
        if (selectedVolPool == null) {
            selectedVolPool = "";
        }
        int index = retentionLevel_.getSelectedIndex();
        // Maps the combo index to the level number: index 0 gives -1 for no change.
        int retention = retentionLevelArray_[index];
        String selectedRetention = Integer.toString(retention);
        boolean primary;
        boolean fail = true;
        if (primaryCopy_.isSelected()) {
            primary = true;
        } else {
            primary = false;
        }
        CopyInfo[] copyInfo = new CopyInfo[1];
        copyInfo[0] = new CopyInfo(primary, selectedStgUnit, selectedVolPool, selectedRetention, fail, mediaOwner);

        String backupServer, readServer;
        if (advancedConfiguration_.isSelected()) {
            backupServer = vdm_.getSUMediaServer(false, selectedStgUnit);
        } else {
            backupServer = "";
        }
        if (readServerState_) {
            readServer = (String) (readServer_.getSelectedItem());
        } else {
            readServer = "";
        }

        //Fill the read and write drives.
        String readDrives = numReadDrives_.getText();
        String writeDrives = writeDrives_.getText();

        //Create the Duplication item.
        DuplicationItemInfo dulpicationItemInfo = new DuplicationItemInfo(backupServer, readServer, readDrives,
                writeDrives, copyInfo);

        return dulpicationItemInfo;
    }

    /**
     * Converts a displayed media owner to the stored form: the localized any and none labels
     * become "*ANY*" and "*NONE*", a blank becomes "*ANY*", and other names pass through.
     * ShareGroupComboBox does the reverse when displaying.
     */
    private String getSelectedMediaOwner(String mediaOwner) {
        if (!SharedUtil.isBlank(mediaOwner)) {
            if (mediaOwner.equals(NONE_STRING)) {
                return "*NONE*";
            } else if (mediaOwner.equals(ANY_STRING)) {
                return "*ANY*";
            }
            return mediaOwner;
        } else {
            return "*ANY*";
        }
    }

    //Create a DuplicationItemInfo for the simple case when user sets Multiple
    //copies to true, from the stored duplication item.
    private DuplicationItemInfo getDupItemInfoForSimpleNMultiple() {
        DuplicationItemInfo duplicationItemInfo = (DuplicationItemInfo) duplicationItems_.get(0);

        //Create the new CopyInfo meta data.
        CopyInfo oldcopyInfo[] = duplicationItemInfo.getCopyInfo();
        int size = oldcopyInfo.length;
        CopyInfo[] newcopyInfo = new CopyInfo[size];

        for (int i = 0; i < size; i++) {
            newcopyInfo[i] = new CopyInfo(oldcopyInfo[i].isPCopy(), oldcopyInfo[i].getStgUnit(),
                    oldcopyInfo[i].getVolPool(), oldcopyInfo[i].getRetention(), oldcopyInfo[i].getFail(),
                    oldcopyInfo[i].getShareGroup());
        }

        //Retrive the backup server.
        String backupServer, readServer;
        if (advancedConfiguration_.isSelected()) {
            backupServer = vdm_.getSUMediaServer(false, newcopyInfo[0].getStgUnit());
        } else {
            backupServer = "";
        }

        //Retrive the read server.
        if (readServerState_) {
            readServer = (String) (readServer_.getSelectedItem());
        } else {
            readServer = "";
        }

        //Fill the read and write drives.
        String readDrives = numReadDrives_.getText();
        // Per-copy write drives come from the displayed total divided by the copy count.
        String writeDrives = getWriteDirvesToSave(duplicationItemInfo);

        //Create the Duplication item.
        DuplicationItemInfo newDulpicationItemInfo = new DuplicationItemInfo(backupServer, readServer, readDrives,
                writeDrives, newcopyInfo);
        return newDulpicationItemInfo;
    }

    //Create a DuplicationItemInfo for the simple case when user sets Multiple
    //copies to true.
    private DuplicationItemInfo getDupItemInfoFromDialogSimple() {
        //Retrive all the information from the dialog.
        int numCopies = destinationDialog_.getNumberOfCopies();
        if (numCopies > maxNumBackupCopies) {
            numCopies = (int) maxNumBackupCopies;
        }

        //Fill the copy info.
        String selectedStgUnits[];
        selectedStgUnits = destinationDialog_.getSelectedStorageUnits();
        String selectedVolPools[];
        selectedVolPools = destinationDialog_.getSelectedVolumePools();
        String selectedMediaOwners[];
        selectedMediaOwners = destinationDialog_.getSelectedMediaOwners();
        // Disk and disk staging units, and null pools, are stored as empty pool names.
        for (int i = 0; i < selectedVolPools.length; i++) {
            if (isDiskStuSelected(selectedStgUnits[i]) || isDiskStageStuSelected(selectedStgUnits[i])
                    || selectedVolPools[i] == null) {
                selectedVolPools[i] = "";
            }
        }
        int[] selectedRetentions = destinationDialog_.getSelectedRetentionLevels();
        boolean[] continueOnFailure = destinationDialog_.getContinueOnFailure();
        int primary = destinationDialog_.getPrimaryCopy();
        CopyInfo[] copyInfo = new CopyInfo[numCopies];
        for (int i = 0; i < numCopies; i++) {
            String retention = Integer.toString(selectedRetentions[i]);
            boolean fail;
            // The dialog asks whether to continue on failure; the item stores the opposite as its
            // fail flag.
            if (continueOnFailure[i]) {
                fail = false;
            } else {
                fail = true;
            }
            boolean isPCP;
            // The dialog numbers the primary copy from 1, so copy index 0 is primary when
            // getPrimaryCopy returns 1.
            if (primary == i + 1) {
                isPCP = true;
            } else {
                isPCP = false;
            }
            copyInfo[i] = new CopyInfo(isPCP, selectedStgUnits[i], selectedVolPools[i], retention, fail,
                    selectedMediaOwners[i]);
        }

        //Fill the read Server.
        String readServer;
        if (readServerState_) {
            readServer = (String) (readServer_.getSelectedItem());
        } else {
            readServer = "";
        }

        //Fill the read drives.
        String readDrives = numReadDrives_.getText();

        //Fill the write drives.
        int[] temp = destinationDialog_.getNumberOfWriteDrives();
        // Each copy gets the write drive count of the first copy in the dialog.
        String writeDrives = Integer.toString(temp[0]);

        // The field shows the total over all copies: 3 copies with 2 drives each shows 6.
        writeDrives_.setText(Integer.toString(numCopies * temp[0]));

        DuplicationItemInfo dulpicationItemInfo = new DuplicationItemInfo("", readServer, readDrives, writeDrives,
                copyInfo);

        return dulpicationItemInfo;

    }

    /**
     * Builds an advanced-view item from the New or Change dialog. Copies are handled as in the
     * simple case, but the backup server, read server and read drive count come from the dialog.
     */
    private DuplicationItemInfo getDuplicationItemInfoFromDialog() {
        //Retrive all the information from the dialog.
        int numCopies = destinationDialog_.getNumberOfCopies();
        if (numCopies > maxNumBackupCopies) {
            numCopies = (int) maxNumBackupCopies;
        }

        //Fill the copy info.
        String selectedStgUnits[];
        selectedStgUnits = destinationDialog_.getSelectedStorageUnits();
        String selectedVolPools[];
        selectedVolPools = destinationDialog_.getSelectedVolumePools();
        String selectedMediaOwners[];
        selectedMediaOwners = destinationDialog_.getSelectedMediaOwners();
        for (int i = 0; i < selectedVolPools.length; i++) {
            if (isDiskStuSelected(selectedStgUnits[i]) || isDiskStageStuSelected(selectedStgUnits[i])
                    || selectedVolPools[i] == null) {
                selectedVolPools[i] = "";
            }
        }
        int[] selectedRetentions = destinationDialog_.getSelectedRetentionLevels();
        boolean[] continueOnFailure = destinationDialog_.getContinueOnFailure();
        int primary = destinationDialog_.getPrimaryCopy();
        CopyInfo[] copyInfo = new CopyInfo[numCopies];
        for (int i = 0; i < numCopies; i++) {
            String retention = Integer.toString(selectedRetentions[i]);
            boolean fail;
            if (continueOnFailure[i]) {
                fail = false;
            } else {
                fail = true;
            }
            boolean isPCP;
            if (primary == i + 1) {
                isPCP = true;
            } else {
                isPCP = false;
            }
            copyInfo[i] = new CopyInfo(isPCP, selectedStgUnits[i], selectedVolPools[i], retention, fail,
                    selectedMediaOwners[i]);
        }

        //Fill the media server.
        String backupServer = destinationDialog_.getBackupServer();

        //Fill the read Server.
        String readServer;
        // The dialog's read server is used only while shared robots is on; a null answer becomes
        // empty.
        if (readServerState_) {
            readServer = destinationDialog_.getReadServer();
            if (readServer == null) {
                readServer = "";
            }
        } else {
            readServer = "";
        }

        //Fill the read drives.
        int tempx = destinationDialog_.getNumberOfReadDrives();
        String readDrives;
        // A read drive count of 0 from the dialog is stored as an empty string, the same form
        // initialize reads as disk-only.
        if (tempx != 0) {
            readDrives = Integer.toString(tempx);
        } else {
            readDrives = "";
        }

        //Fill the write drives.
        int[] temp = destinationDialog_.getNumberOfWriteDrives();
        String writeDrives = Integer.toString(temp[0]);

        DuplicationItemInfo dulpicationItemInfo = new DuplicationItemInfo(backupServer, readServer, readDrives,
                writeDrives, copyInfo);

        return dulpicationItemInfo;

    }

    /**
     * Fills the Configure dialog before it opens. With no item yet, it proposes 2 copies, with
     * copy one taken from the values saved by setToMultiple and continue on failure off for both
     * copies. Otherwise the copies of element 0 are loaded, capped at the server limit. Write
     * drives are editable only with a disk-only source.
     */
    private void setDestinationDialogSimple() {
        int size = duplicationItems_.size();

        if (size == 0) {
            destinationDialog_.setNumberOfCopies(2);
            int primary = 0;
            if (primaryCopy_.isSelected()) {
                primary = 1;
            }
            String stgUnit = bufferStgUnit_;
            String temp = writeDrives_.getText();

            // An empty write drive field falls back to the default drive count.
            int writeDrive = Integer.parseInt(ST_NUM_READ_DRIVES_DEFAULT);
            if (!temp.equals("")) {
                writeDrive = Integer.parseInt(writeDrives_.getText());
            }
            String volPools = bufferVolPool_;
            int retention = bufferRetLevel_;
            destinationDialog_.setPrimaryCopy(primary);
            destinationDialog_.setSelectedStorageUnit(stgUnit, 0);
            destinationDialog_.setNumberOfWriteDrives(writeDrive, 0);
            destinationDialog_.setSelectedVolumePool(volPools, 0);
            destinationDialog_.setSelectedRetentionLevel(retention, 0);
            destinationDialog_.setContinueOnFailure(false, 0);
            destinationDialog_.setContinueOnFailure(false, 1);
        } else {
            DuplicationItemInfo dulpicationItemInfo = (DuplicationItemInfo) duplicationItems_.get(0);

            CopyInfo copyInfo[] = dulpicationItemInfo.getCopyInfo(); //Number of copies.
            int numCopies = copyInfo.length;
            if (numCopies > maxNumBackupCopies) {
                numCopies = (int) maxNumBackupCopies;
            }
            String stgUnits[] = new String[numCopies];
            String volPools[] = new String[numCopies];
            String mediaOwners[] = new String[numCopies];
            int retentions[] = new int[numCopies];
            // The continue-on-failure array has at least two slots even for a single copy.
            boolean continueOnFailure[] = new boolean[numCopies > 2 ? numCopies : 2];
            // Splits the displayed total evenly: 7 drives over 3 copies gives each copy 2, since
            // integer division truncates.
            int temp = Integer.parseInt(writeDrives_.getText()) / numCopies;
            int writeDrives[] = new int[numCopies];
            for (int i = 0; i < numCopies; i++) {
                stgUnits[i] = copyInfo[i].getStgUnit();
                volPools[i] = copyInfo[i].getVolPool();
                mediaOwners[i] = copyInfo[i].getShareGroup();
                retentions[i] = Integer.parseInt(copyInfo[i].getRetention());
                // The stored fail flag is inverted back into the dialog's continue-on-failure
                // choice.
                if (copyInfo[i].getFail() == true) {
                    continueOnFailure[i] = false;
                } else {
                    continueOnFailure[i] = true;
                }
                writeDrives[i] = temp;
            }

            String primaryString = dulpicationItemInfo.getPrimary();
            int primary = Integer.parseInt(primaryString);

            if (numCopies < 2) {
                numCopies = 2;
            }
            destinationDialog_.setNumberOfCopies((int) Math.min(numCopies, (maxNumBackupCopies - 1)));
            destinationDialog_.setPrimaryCopy(primary);
            destinationDialog_.setSelectedStorageUnits(stgUnits);
            destinationDialog_.setNumberOfWriteDrives(writeDrives);
            // The pool lists must be refreshed for the chosen storage units before the stored
            // pools can be selected.
            destinationDialog_.refreshVolumePoolcombos();
            destinationDialog_.setSelectedVolumePools(volPools);
            destinationDialog_.setSelectedRetentionLevels(retentions);
            destinationDialog_.setContinueOnFailure(continueOnFailure);

            // Media owners are loaded into the dialog before the stored ones are selected.
            destinationDialog_.refreshMediaOwnerCombo();
            destinationDialog_.setSelectedMediaOwners(mediaOwners);
        }
        destinationDialog_.setWriteDrivesEditable(diskOnlyRB_.isSelected());
    } //End of setDestinationDialogSimple

    /**
     * Selects the entry equal to item; a value not in the list is appended and selected, so saved
     * values still show before the list is loaded from the server.
     */
    private void setComboBoxItem(LightComboBox combobox, String item) {
        for (int i = 0; i < combobox.getItemCount(); i++) {
            if (item.equals((String) combobox.getItemAt(i))) {
                combobox.setSelectedIndex(i);
                return;
            }
        }
        combobox.addItem(item);
        combobox.setSelectedItem(item);
    }

    /**
     * Per-copy write drives for saving: total in the field divided by the copy count, truncated,
     * so 6 over 3 copies gives "2" and 7 gives "2".
     */
    private String getWriteDirvesToSave(DuplicationItemInfo duplicationItemInfo) {
        int totalWriteDrives = Integer.parseInt(writeDrives_.getText());
        int numCopies = duplicationItemInfo.getNumCopies();
        int numWriteDrives = totalWriteDrives / numCopies;
        return Integer.toString(numWriteDrives);
    }

    /**
     * Total write drives for display: per-copy count times copies, so "2" with 3 copies gives "6".
     * The stored value must parse as an int.
     */
    private String getWriteDrivesToShow(DuplicationItemInfo duplicationItemInfo) {
        int writeDrives = Integer.parseInt(duplicationItemInfo.getWriteDrives());
        int numCopies = duplicationItemInfo.getNumCopies();
        int totalWriteDrives = writeDrives * numCopies;
        return Integer.toString(totalWriteDrives);
    }

    //Collect the media servers of the duplication items, leaving out the given one.
    private String[] getMediaServersForChange(String serverToRemove) {
        String array[] = getMediaServers();

        String[] arr = null;
        if (array != null) {
            int size = array.length;
            int j = 0;
            arr = new String[size - 1];
            for (int i = 0; i < size; i++) {
                if (serverToRemove != null) {
                    if (!serverToRemove.equals(array[i])) {
                        arr[j++] = array[i];
                    }
                }
            }
        }
        return arr;
    }

    /**
     * Asks the vault portal for the media server aliases in the vault preferences; on a
     * PortalException the error is shown and null is returned.
     */
    private String[] getMediaServersAliases() {
        String[] array = null;
        try {
            array = vaultBaseMgmt_.getVaultPortal().fetchVaultPreferences().getAliases();
        } catch (PortalException e) {
            showerrormessage(e.toString());
        }
        return array;
    }

    //Collect all media servers in all the elements of duplicationItems_ vector and return.
    public String[] getMediaServers() {
        // Outside the advanced view there is no list and null is returned.
        String[] array = null;
        if (advancedConfiguration_.isSelected()) {
            int size = duplicationItems_.size();
            array = new String[size];
            DuplicationItemInfo temp;
            for (int i = 0; i < size; i++) {
                temp = (DuplicationItemInfo) duplicationItems_.get(i);
                array[i] = temp.getBackupServer();
            }
        }
        return array;
    }

    //Validates the user input, showing an error message on the first problem.
    public boolean validateData() {
        // A skipped duplication accepts any state of the other controls.
        if (skipDuplication_.isSelected()) {
            return true;
        }
        if (advancedConfiguration_.isSelected()) {
            //Check if the duplication items vector has any element in it.
            if (duplicationItems_.size() == 0) {
                showerrormessage(ST_SPECIFY_DUPLICATION_ITEM);
                return false;
            }
            // With shared robots every item needs a non-blank read server; the first item without
            // one stops validation.
            if (robotsShared_.isSelected()) {
                for (int idx = 0; idx < duplicationItems_.size(); idx++) {
                    String svr = ((DuplicationItemInfo) duplicationItems_.elementAt(idx)).getReadServer();
                    if (svr == null || svr.trim().length() == 0) {
                        showerrormessage(ST_ERROR_READ_SERVER_NOT_SPECIFIED);
                        return false;
                    }
                }
            }
        } else {
            if (removableMediaRB_.isSelected()) {
                //Check that number of read drives is non zero.
                String readDrives = numReadDrives_.getText();
                if ("".equals(readDrives)) {
                    showerrormessage(ST_SELECT_READ_DRIVES);
                    return false;
                } else {
                    int tmp1;
                    try {
                        tmp1 = Integer.parseInt(readDrives);
                    } catch (NumberFormatException nfe) {
                        showerrormessage(ERR_negative_value_read_drives);
                        return false;
                    }
                    if (tmp1 <= 0) {
                        showerrormessage(ERR_negative_value_read_drives);
                        return false;
                    }
                }
            }
            if (robotsSharedSimple_.isSelected()) {
                String altrdsrv = (String) readServer_.getSelectedItem();
                if ("".equals(altrdsrv)) {
                    showerrormessage(ST_SELECT_ALT_READ_SERVER);
                    return false;
                }
            }
            // A single copy needs positive write drives, a storage unit, and for non-disk units a
            // selected pool while the pool list is enabled.
            if (!multipleCopies_.isSelected()) {
                //Check that number of write drives is non zero.
                String writeDrives = writeDrives_.getText();
                if ("".equals(writeDrives)) {
                    showerrormessage(ST_SELECT_WRITE_DRIVES);
                    return false;
                } else {
                    int tmp1;
                    try {
                        tmp1 = Integer.parseInt(writeDrives);
                    } catch (NumberFormatException nfe) {
                        showerrormessage(ERR_negative_value_write_drives);
                        return false;
                    }
                    if (tmp1 <= 0) {
                        showerrormessage(ERR_negative_value_write_drives);
                        return false;
                    }
                }

                //Check that storage unit is selected.
                String stu = (String) storageUnit_.getSelectedItem();
                if (stu == null || "".equals(stu)) {
                    showerrormessage(ST_SELECT_STU_FOR_DUP);
                    return false;
                }
                //Check that the volume pool is selected that the storage unit is
                //not a disk storage unit.
                else {
                    if (!isDiskStuSelected() && !isDiskStageStuSelected()) {
                        if (volumePool_.isEnabled()) {
                            //Get the volume pool.
                            String temp = (String) volumePool_.getSelectedItem();
                            if (temp == null) {
                                showerrormessage(ST_SELECT_VOLUME_POOL);
                                return false;
                            } else if (temp.equals("")) {
                                showerrormessage(ST_SELECT_VOLUME_POOL);
                                return false;
                            }
                        }
                    }
                }
            } else { //multipleCopies_.isSelected() is true.
                // Multiple copies needs an item in element 0 holding at least 2 copies.
                if (duplicationItems_.size() == 0) {
                    showerrormessage(ST_SPECIFY_DUPLICATION_ITEM);
                    return false;
                }
                DuplicationItemInfo duplicationItemInfo = (DuplicationItemInfo) duplicationItems_.get(0);
                if (duplicationItemInfo.getNumCopies() < 2) {
                    showerrormessage(ST_MULTIPLE_COPIES_ERROR);
                    return false;
                }
            }
        }

        //The option for deleting originals after expiration.
        if (deleteOriginals_.isSelected()) {
            String tmp = hours_.getText();
            if ("".equals(tmp)) {
                showerrormessage(ST_SPECIFY_HOURS);
                return false;
            } else {
                int hours;
                try {
                    hours = Integer.parseInt(tmp);
                } catch (NumberFormatException nfe) {
                    showerrormessage(ST_ERROR_NEGATIVE_VALUES_EXPIRE_HOURS);
                    return false;
                }
                if (hours < 0) {
                    showerrormessage(ST_ERROR_NEGATIVE_VALUES_EXPIRE_HOURS);
                    return false;
                }
                hours_.setText(Integer.toString(hours));
            }
        }
        // The tape hours follow the same rule as the disk hours, with their own messages.
        if (deleteOriginalsTape_.isSelected()) {
            String tmp = hoursTape_.getText();
            if ("".equals(tmp)) {
                showerrormessage(ST_SPECIFY_HOURS_TAPE);
                return false;
            } else {
                int hours;
                try {
                    hours = Integer.parseInt(tmp);
                } catch (NumberFormatException nfe) {
                    showerrormessage(ST_ERROR_NEGATIVE_VALUES_EXPIRE_HOURS_TAPE);
                    return false;
                }
                if (hours < 0) {
                    showerrormessage(ST_ERROR_NEGATIVE_VALUES_EXPIRE_HOURS_TAPE);
                    return false;
                }
                hoursTape_.setText(Integer.toString(hours));
            }
        }

        return true;
    }

    /**
     * True when the skip duplication box is selected.
     */
    public boolean isSkiped() {
        return skipDuplication_.isSelected();
    }

    //=====================================================================
    //===================== class EventHandler for this panel =============
    //=====================================================================
    class EventHandler implements ActionListener, TextListener, ListSelectionListener {
        //Constructor.
        EventHandler() {
        }

        /**
         * Copies the read drive count into the write drive field whenever it changes. With
         * multiple copies and an item present the count is multiplied by that item's copy count: 2
         * read drives with 3 copies shows 6. An emptied field leaves write drives unchanged.
         */
        public void textValueChanged(TextEvent e) {
            Object source = e.getSource();
            String tmp = numReadDrives_.getText();
            if (source == numReadDrives_ && !tmp.equals("")) {
                if ((multipleCopies_.isSelected() && duplicationItems_.size() > 0)) {
                    //Code added for multiple copies.
                    DuplicationItemInfo dulpicationItemInfo = (DuplicationItemInfo) duplicationItems_.get(0);
                    int numCopies = dulpicationItemInfo.getNumCopies();
                    int numReadDrives = Integer.parseInt(tmp);
                    int numWriteDrives = numCopies * numReadDrives;
                    tmp = Integer.toString(numWriteDrives);
                }
                writeDrives_.setText(tmp);
            }
        }

        //The event handler when the source is either simple dialog or advanced.
        public void actionPerformed(ActionEvent e) {
            Object source = e.getSource();
            if (source == newButton_) {
                // Opens an empty dialog for a new rule. The media servers already used and their
                // aliases are passed in for the dialog's validation; the result is handled in the
                // OK block.
                destinationDialog_ = new BackupCopyDestinationDialog(parentDialog_, ST_NEW_DUPLICATION_RULE, true, 3);
                String serverName = argumentSupplier_.getServerName();
                destinationDialog_.init(serverName, argumentSupplier_);
                destinationDialog_.addActionListener(this);
                destinationDialog_.showReadServer(readServerState_);
                destinationDialog_.setWriteDrivesEditable(false);
                destinationDialog_.setContinueOnFailure(false, 0);
                //Now we will send all media servers for validation purposes.
                destinationDialog_.setMediaServersForValidation(getMediaServers(), getMediaServersAliases());
                destinationDialog_.setShowUseMappingsRetentionLevel(vaultBaseMgmt_.isUseMappingsEnabled());
                mode_ = "new";
                destinationDialog_.setVisible(true);
            }
            // The selected row index is used directly as the index into duplicationItems_. The
            // current item's own backup server is left out of the servers passed for validation.
            if (source == changeButton_) {
                int index = resourcesTable_.getSelectedRow();
                if (index != -1) {
                    DuplicationItemInfo dulpicationItemInfo = (DuplicationItemInfo) duplicationItems_.get(index);
                    destinationDialog_ = new BackupCopyDestinationDialog(parentDialog_, ST_CHANGE_DUPLICATION_RULE,
                            true, 3);
                    String serverName = argumentSupplier_.getServerName();
                    destinationDialog_.initInChangeMode(serverName, argumentSupplier_, dulpicationItemInfo,
                            maxNumBackupCopies, readServerState_);
                    destinationDialog_.addActionListener(this);
                    destinationDialog_.showReadServer(readServerState_);
                    destinationDialog_.setMediaServersForValidation(
                            getMediaServersForChange(dulpicationItemInfo.getBackupServer()), getMediaServersAliases());
                    destinationDialog_.setShowUseMappingsRetentionLevel(vaultBaseMgmt_.isUseMappingsEnabled());
                    mode_ = "change";
                    destinationDialog_.setVisible(true);
                }

            }
            // The item and its row are removed at the same index, keeping the two aligned.
            if (source == deleteButton_) {
                int index = resourcesTable_.getSelectedRow();
                if (index != -1) {
                    duplicationItems_.removeElementAt(index);
                    try {
                        tableModel_.removeRow(index);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
            }

            //Handle events for the 2nd panel of the configuration.
            if (source == configure_) {
                destinationDialog_ = new BackupCopyDestinationDialog(parentDialog_, ST_TWINNING_DIALOG_TITLE, true, 4);
                String serverName = argumentSupplier_.getServerName();
                destinationDialog_.init(serverName, argumentSupplier_);
                destinationDialog_.addActionListener(this);
                destinationDialog_.setShowUseMappingsRetentionLevel(vaultBaseMgmt_.isUseMappingsEnabled());
                setDestinationDialogSimple();
                mode_ = NEW_SIMPLE;
                destinationDialog_.setVisible(true);
            }

            //Handle events for the configuration dialog.
            if (OK.equals(e.getActionCommand())) {
                DuplicationItemInfo dulpicationItemInfo;
                if (mode_.equals(NEW_SIMPLE)) {
                    dulpicationItemInfo = getDupItemInfoFromDialogSimple();
                    int size = duplicationItems_.size();
                    if (size == 0) {
                        duplicationItems_.addElement(dulpicationItemInfo);
                    } else {
                        duplicationItems_.setElementAt(dulpicationItemInfo, 0);
                    }
                    if (dulpicationItemInfo.getNumCopies() == 1) {
                        unSetFromMultiple();
                    }
                } else {
                    dulpicationItemInfo = getDuplicationItemInfoFromDialog();
                }
                String[] values = new String[6];
                values[0] = dulpicationItemInfo.getBackupServer();
                values[1] = dulpicationItemInfo.getReadServer();
                values[2] = dulpicationItemInfo.getReadDrives();
                values[3] = dulpicationItemInfo.getStgUnit();
                values[4] = getWriteDrivesToShow(dulpicationItemInfo);
                values[5] = dulpicationItemInfo.getVolPool();
                if (mode_.equals("new")) {
                    duplicationItems_.addElement(dulpicationItemInfo);
                    tableModel_.addRow(values);
                }
                if (mode_.equals("change")) {
                    int index = resourcesTable_.getSelectedRow();
                    if (index != -1) {
                        duplicationItems_.setElementAt(dulpicationItemInfo, index);
                        try {
                            tableModel_.setValueAt(values, index);
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }
                }
            }

            //Event handling of all the pure check box and radio buttons components.
            if (source == skipDuplication_) {
                // The parent dialog's skip flag is kept equal to the check box.
                if (skipDuplication_.isSelected()) {
                    enablePanel(false);
                    parentDialog_.setSkipDuplication(true);
                } else {
                    enablePanel(true);
                    parentDialog_.setSkipDuplication(false);
                }
            }
            if (source == advancedConfiguration_) {
                // Converts data between the views before switching, so each view shows the data of
                // the other.
                if (advancedConfiguration_.isSelected()) {
                    setSimpleToAdvance();
                } else {
                    setAdvanceToSimple();
                }
            }
            if (source == deleteOriginals_) {
                if (deleteOriginals_.isSelected()) {
                    hours_.setEnabled(true);
                } else {
                    // Unchecking clears the hours, so nothing is saved for the option.
                    hours_.setText("");
                    hours_.setEnabled(false);
                }
            }
            if (source == deleteOriginalsTape_) {
                if (deleteOriginalsTape_.isSelected())
                    hoursTape_.setEnabled(true);
                else {
                    hoursTape_.setText("");
                    hoursTape_.setEnabled(false);
                }
            }
            if (source == robotsShared_) {
                // Both robots-shared check boxes and readServerState_ are kept in step, whichever
                // view the change came from.
                if (robotsShared_.isSelected()) {
                    hideColumn(false);
                    readServerState_ = true;
                    robotsSharedSimple_.setSelected(true);
                    readServer_.setEnabled(true);
                } else {
                    hideColumn(true);
                    readServerState_ = false;
                    robotsSharedSimple_.setSelected(false);
                    readServer_.setEnabled(false);
                }
            }
            if (source == robotsSharedSimple_) {
                if (robotsSharedSimple_.isSelected()) {
                    hideColumn(false);
                    readServerState_ = true;
                    robotsShared_.setSelected(true);
                    readServer_.setEnabled(true);
                } else {
                    hideColumn(true);
                    readServerState_ = false;
                    robotsShared_.setSelected(false);
                    readServer_.setEnabled(false);
                }
            }

            //Handle the radio buttons.
            if (source == diskOnlyRB_) {
                numReadDrives_.setEnabled(false);
                if (!multipleCopies_.isSelected()) {
                    writeDrives_.setEnabled(true);
                }
                numReadDrives_.setText("");
                mpxMsg_.setEnabled(false);
                mpxDuplication_.setEnabled(false);
            }
            // Switching to removable media takes the read drive count from the write drive field,
            // divided by the copy count with multiple copies: 6 write drives over 3 copies gives
            // 2. The text then flows back into write drives through textValueChanged.
            if (source == removableMediaRB_) {
                numReadDrives_.setEnabled(true);
                writeDrives_.setEnabled(false);
                String tmp = writeDrives_.getText();
                if ((multipleCopies_.isSelected() && duplicationItems_.size() > 0)) {
                    //Code added for multiple copies.
                    DuplicationItemInfo dulpicationItemInfo = (DuplicationItemInfo) duplicationItems_.get(0);
                    int numCopies = dulpicationItemInfo.getNumCopies();
                    int numWriteDrives = Integer.parseInt(tmp);
                    int numReadDrives = numWriteDrives / numCopies;
                    tmp = Integer.toString(numReadDrives);
                }
                numReadDrives_.setText(tmp);
                mpxMsg_.setEnabled(true);
                mpxDuplication_.setEnabled(true);
            }

            //Handle combo validation.
            if (source == storageUnit_) {
                // Pools are refreshed only for a real unit; the blank entry and the multiple
                // placeholder are ignored.
                String stuName = (String) storageUnit_.getSelectedItem();
                if ((stuName != null) && (!stuName.equals(""))
                        && (!stuName.equals(vrts.nbu.admin.LocalizedConstants.ST_MULTIPLE))) {
                    setVolumePools();
                }
            }

            //Add the case when multiple Copies is checked (on simple dialog).
            if (source == multipleCopies_) {
                // Entering multiple-copies mode shows the total write drives of an existing item;
                // leaving it reloads the single-copy fields from element 0.
                if (multipleCopies_.isSelected()) {
                    setToMultiple();
                    if (duplicationItems_.size() > 0) {
                        DuplicationItemInfo dulpicationItemInfo = (DuplicationItemInfo) duplicationItems_.get(0);
                        writeDrives_.setText(getWriteDrivesToShow(dulpicationItemInfo));
                    }
                } else {
                    unSetFromMultiple();
                    //Reset the values in the simple dialog.
                }
            }
        } //End of actionPerformed

        /**
         * Delete and Change are usable exactly while some row is selected.
         */
        public void valueChanged(ListSelectionEvent e) {
            int[] selectedRows = resourcesTable_.getSelectedDataModelRows();
            if (selectedRows.length > 0) {
                deleteButton_.setEnabled(true);
                changeButton_.setEnabled(true);
            } else {
                deleteButton_.setEnabled(false);
                changeButton_.setEnabled(false);
            }
        }
    } // End of the event handler class.

    public boolean isDataValid() {
        return bDataValid_;
    }

    // Stores the server's default job priority for this job type.
    private void populateDefaultJobPriority() {
        String defPriority = JobPriorityDefaultsProvider.getPriorityForJobType(argumentSupplier_.getSubject(),
                argumentSupplier_.getServerName(), "5");
        defBPConfVaultPriority = Integer.parseInt(defPriority);
    }

    /**
     * Table model with six read-only columns and helpers to replace or clear rows.
     */
    class MyTableModel extends DefaultTableModel {
        public MyTableModel(Object[] columnNames, int row) {
            super(columnNames, row);
        }

        /**
         * Writes the first six values of value into the given row, one column each.
         */
        public void setValueAt(String[] value, int row) {
            for (int i = 0; i < 6; i++) {
                setValueAt(value[i], row, i);
            }
        }

        /**
         * Removes rows from the last one down, so the indexes still to be removed do not shift.
         */
        private void removeAllRows() {
            int rowCount = getRowCount();
            for (int i = rowCount - 1; i >= 0; i--) {
                removeRow(i);
            }
        }

        public boolean isCellEditable(int row, int column) {
            return false;
        }
    }

    //--------------------------------------------------------------------
    //Inner class dropdown contents loader class.
    //--------------------------------------------------------------------
    class DropdownLoader implements PopupMenuListener {
        /**
         * Set once the read server list has been filled, so later popups do not fetch again.
         */
        boolean readServerLoadedFlag = false;
        /**
         * Set after the first storage unit load, even when the server returns nothing, so the load
         * is not repeated.
         */
        boolean storageUnitLoadedFlag = false;

        public void popupMenuCanceled(PopupMenuEvent pme) {
        }

        public void popupMenuWillBecomeInvisible(PopupMenuEvent pme) {
        }

        public void popupMenuWillBecomeVisible(PopupMenuEvent pme) {
            Object source = pme.getSource();
            // The read servers are fetched on a new thread, so the popup opens before they arrive;
            // the flag is set only after the items are added.
            if (source == readServer_) {
                try {
                    Runnable r = new Runnable() {
                        public void run() {
                            if (!readServerLoadedFlag) {
                                myself_.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                                String[] readServers = vdm_.getMediaServers(false);
                                if (vdm_.getLoadInterrupted())
                                    return;
                                if (readServers != null) {
                                    // Relies on a selected item being present, which
                                    // initalizeSimple provides by selecting the empty string.
                                    Object obj = readServer_.getSelectedItem();
                                    for (int idx = 0; idx < readServers.length; idx++) {
                                        readServer_.addItem(readServers[idx]);
                                        // if we have set value to readserver and then open the
                                        // drop down ,the value would be added twice.
                                        // so to avoid duplicates remove the added value
                                        // set the selected item back.
                                        if (obj.equals(readServers[idx])) {
                                            // A saved read server may already be in the list from
                                            // setComboBoxItem; the copy is removed and the name
                                            // selected again, so it appears once.
                                            readServer_.removeItem(obj);
                                            readServer_.setSelectedItem(readServers[idx]);
                                        }
                                    }
                                }
                                readServerLoadedFlag = true;
                                myself_.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                            }
                        }
                    };
                    new Thread(r).start();
                } catch (Exception ie) {
                    Debug.println("Exception in popupMenuWillBecomeVisible:" + ie.getMessage());
                }
            }

            // Storage units are loaded on the calling thread. Each non-null row is added except
            // the currently selected name, which is already present.
            if (source == storageUnit_) {
                if (!storageUnitLoadedFlag) {
                    myself_.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                    String[][] allStoragUnits = vdm_.getAllStorageUnits(false);
                    if (vdm_.getLoadInterrupted())
                        return;
                    if (allStoragUnits != null) {
                        Object selectedObj = storageUnit_.getSelectedItem();
                        DefaultComboBoxModel comboModel = (DefaultComboBoxModel) storageUnit_.getModel();
                        for (int i = 0; i < allStoragUnits.length; i++) {
                            if (null != allStoragUnits[i]) {
                                for (int j = 0; j < allStoragUnits[i].length; j++) {
                                    if (!selectedObj.equals(allStoragUnits[i][j])) {
                                        comboModel.addElement(allStoragUnits[i][j]);
                                    }
                                    storageUnitLoadedFlag = true;
                                }
                            }
                        }
                        // Rows 1 and 2 of the result are kept as the disk and disk staging unit
                        // lists used by isDiskStuSelected and isDiskStageStuSelected.
                        diskStorageUnits_ = allStoragUnits[1];
                        diskStageStorageUnits_ = allStoragUnits[2];
                    }
                    storageUnitLoadedFlag = true;
                    myself_.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                }
            }

            // Pools depend on the storage unit, so they are fetched again on every popup; with no
            // unit selected the list is left as it is.
            if (source == volumePool_) {
                myself_.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                String stuName = (String) storageUnit_.getSelectedItem();
                if ((stuName != null) && (!stuName.equals(""))) {
                    getVolumePools(stuName);
                }
                myself_.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                if (vdm_.getLoadInterrupted())
                    return;
            }
        }

    }

    //Take care of the column width information
    public void propertyChange(PropertyChangeEvent pce) {
        if (!pce.getPropertyName().equals("width")) {
            return;
        }
        adjustWidths();
    }

    /**
     * Receives server group names from the delegate and rebuilds the media owner combo; a fetch
     * error leaves only the any and none entries.
     */
    private class MediaOwnerListner implements ServerGroupNameListener {

        public void serverGroupNamesFetched(ServerGroupNameEvent event) {
            String[] serverGroupNames = event.getServerGroupNames();
            fillMediaOwnerCombos(serverGroupNames);
        }

        /**
         * An update is handled like a first fetch, rebuilding the whole list.
         */
        public void serverGroupNamesUpdated(ServerGroupNameEvent event) {
            serverGroupNamesFetched(event);
        }

        public void portalException(PortalExceptionEvent e) {
            Debug.print("Error while fetching Server Groups names............");
            fillMediaOwnerCombos(new String[0]);
        }

        /**
         * Builds a new model with the localized any and none entries first, then the group names
         * in server order. The previous selection is selected again, so a name chosen before the
         * list arrived is kept.
         */
        private void fillMediaOwnerCombos(String[] serverGroupNames) {
            Vector vector = new Vector();
            vector.add(vrts.nbu.LocalizedConstants.ANY_STRING);
            vector.add(vrts.nbu.LocalizedConstants.NONE_STRING);

            for (int i = 0; i < serverGroupNames.length; i++) {
                vector.add(serverGroupNames[i]);
            }

            ComboBoxModel model = new DefaultComboBoxModel(vector);
            Object str = mediaOwner_.getSelectedItem();
            mediaOwner_.setModel(model);
            mediaOwner_.setSelectedItem(str);

        }

    }

    /**
     * Media owner combo that shows stored owner tokens under their localized labels.
     */
    private class ShareGroupComboBox extends LightComboBox {
        ShareGroupComboBox() {
            super(new DefaultComboBoxModel());
            setEditable(false);
        }

        /**
         * null and "*ANY*" become the localized any label and "*NONE*" the localized none label
         * before selection; getSelectedMediaOwner reverses this when saving.
         */
        public void setSelectedItem(Object item) {
            if (item == null || item.equals("*ANY*"))
                item = LocalizedConstants.ANY_STRING;
            else if (item.equals("*NONE*"))
                item = LocalizedConstants.NONE_STRING;
            super.setSelectedItem(item);
        }
    }

}
