/*
 * Collects the options for restoring a virtual machine: one of three destination modes, a table of
 * files with a check state per row, keep flags, a job-priority override and a media server. The
 * constructor loads the restore objects into the inner table model, builds the widgets, then
 * selects the original-machine mode, whose handler checks every row. Each mode handler stores 1, 2
 * or 3 in selectedRestoreOption, which the model's setValueAt reads to decide which rows may be
 * toggled. getAltPaths turns checked rows into source/destination pairs placed under the staging
 * directory by file extension, and static helpers convert between Windows and slash-form paths.
 */
package vrts.nbu.client.JBP;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.CompoundBorder;
import javax.swing.border.TitledBorder;
import javax.swing.table.TableColumn;

import vrts.common.swing.JVButton;
import vrts.common.swing.JVCheckBox;
import vrts.common.swing.JVLabel;
import vrts.common.swing.JVMultiViewPane;
import vrts.common.swing.JVNumberSpinner;
import vrts.common.swing.JVRadioButton;
import vrts.common.swing.JVTable;
import vrts.common.swing.VMultiViewIconModel;
import vrts.common.swing.VMultiViewModel;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.Util;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;
import vrts.shared.utilities.VectorSorter;

/**
 * Panel with the HyperV-M restore options.
 * 
 * @see LocalizedConstants
 */
public class RestoreHyperVMOptionsPanel extends JPanel
        implements LocalizedConstants, ClientConstants, JBPTableModelConsumer {

    /** Label for GUID */
    private JVLabel guidLabel;
    /**
     * Shown only in WMI mode, where refreshComponents hides the top GUID row and reveals this
     * label and guidTextFieldAlt inside guidPanel instead.
     */
    private JVLabel guidLabelAlt;

    /** HyperVM GUID details */
    private String hyperVGuid = new String("");
    /**
     * Starts empty and changes only through setHyperVDisplayName; in WMI mode every mode handler
     * copies it back into displayNameTextField, replacing whatever the user typed.
     */
    private String hyperVDisplayName = new String("");
    private JVLabel displayNameLabel;
    /**
     * Editable text whose current value, read by getDisplayName and by getDestinationPathWMI at
     * call time, becomes the folder name inserted under the staging directory for WMI
     * destinations; hidden unless refreshComponents runs in WMI mode.
     */
    private CommonTextField displayNameTextField;

    /** HyperVM GUID details in Editable Text field */
    private CommonTextField guidTextField;
    /**
     * Read-only copy of hyperVGuid kept in step by setHyperVGuid, shown in WMI mode in place of
     * guidTextField.
     */
    private CommonTextField guidTextFieldAlt;
    /** Reference to restore dialog */
    private RestoreDialog restoreDialog;

    /** Panel for the restore options */
    private JPanel restoreOptionsPanel;

    /* Line Panel */
    private JPanel linePanel;

    /* Flag Panel */
    private JPanel flagPanel;

    /**
     * Holds the alternate GUID row and the display-name row; it sits at row 10 of the options
     * panel, below the keep-flag boxes.
     */
    private JPanel guidPanel;
    
    /**
     * Hidden at start and by each mode handler in WMI mode; the model's setValueAt shows it once a
     * row is unchecked in mode 1 or 2 and hides it when the deselection count returns to zero.
     */
    private JPanel warnPanel;

    private JVButton hyperv_Warn;
    /**
     * Icon-only button carrying the warning image beside the warning text; content area, border
     * and focus painting are switched off so only the icon shows.
     */
    private JVButton hyperv_img;

    /* Radio buttons and Button Group for the Destination choice options */
    private JVRadioButton restoreToHyperVMRadio;
    /**
     * All three mode buttons share restoreRadioGroup, so choosing one deselects the others; each
     * listener acts only on the selected state, so one switch runs exactly one handler.
     */
    private JVRadioButton restoreToStagingLocationRadio;
    private JVRadioButton restoreToDiffLocationRadio;

    private ButtonGroup restoreRadioGroup;

    /** Panel for HyperV-M restore Destination Path */
    private JPanel restoreDestinationPanel;

    /**
     * HyperVMachine Name Label for staging location or HyperVM Machine
     * location on client
     */
    private JVLabel hyperv_stagingMachineNameLabel;

    /** Label for HyperV-M staging location / dir name on client */
    private JVLabel hyperv_stagingDirName;

    /**
     * Text fields for HyperV-M Machine Name in staging location or HyperV-M
     * location on client
     */
    private CommonTextField hyperVOrStagingMachineNameTextField;

    /** Editable Text field for the HyperV-M staging location */
    private CommonTextField stagingDirTextField;

    /**
     * Heading above the file table; its text is fixed and does not follow the mode.
     */
    private JVLabel virtualMachinePathLabel;

    /** check box - Keep flag set to TRUE */
    private JVCheckBox keepFlagCheckBox;

    /** check box - Keep GUID flag set to TRUE */
    private JVCheckBox keepGUIDFlagCheckBox;

    /**
     * Model behind table_, one HyperVRestoreSelectionsEntry per restore object, with column 0
     * holding the entry and column 1 its new destination; loadTable fills it before initComponents
     * builds the table pane on it.
     */
    private RestoreSelectionsTableModel restoreSelectionsTableModel_;

    /** Pane with the restore files table */
    private JVMultiViewPane tablePane_;

    /** Multi View table with Object selection check box */
    private JVTable table_;

    /** Table update-deselection button. */
    private JVButton updateButton;

    /** Descriptive text */
    private MultilineLabel restoreToHyperVMRadioInfo;

    /** Descriptive text */
    private MultilineLabel restoreToDiffLocationRadioInfo;

    /** Hold previous Destination Path  */
    private String prevUsedStagingDir = "";

    /* Option Flags for Replace, Replace all and Add to list */
    public static final int REPLACE = 0;
    public static final int REPLACE_ALL = 1;
    public static final int ADD_TO_LIST = 2;
    /**
     * Opened by showRenameDlg; the constructor sets its restoreDlg field to this panel. The rename
     * types 0, 1 and other that showRenameDlg tests have the same values as REPLACE, REPLACE_ALL
     * and ADD_TO_LIST.
     */
    HyperVMRenameDialog hyperVRenameDialog;

    /* Path Types  */
    public static final int VALID_PATH = 0;
    /**
     * Error codes that validatePath returns instead of VALID_PATH; showPathErrDlg maps each to its
     * message, and selectBadText uses three of them to choose which path component to highlight.
     */
    private static final int INVALID_CLIENT_NAME = 1; // -
                                                      // ERR_CLIENT_NAME_REQUIRED
    private static final int INVALID_VICEP = 2; // - ERR_INVALID_VICEP
    private static final int INVALID_VOLUME = 3; // - ERR_INVALID_VOLUME
    private static final int DEST_REQUIRED_VICEP_STAR = 4;// -
                                                          // ERR_VICEP_DEST_REQUIRED
    private static final int INVALID_SRC = 5; // - ERR_INV_SRC_PATH
    private static final int INVALID_DEST = 6; // - ERR_INV_DEST_PATH
    /**
     * validatePath never returns this code or DEST_REQUIRED_VICEP_STAR, so showPathErrDlg shows
     * their messages only when a caller passes them in directly.
     */
    public static final int NO_DEST_CHANGED = 7; // - ERR_NO_DEST_CHANGED

    /** Dialog to display path problems */
    AttentionDialog pathErrDlg = null;
    /**
     * Longest volume-name token that validatePath accepts for client type 22; a 23-character
     * volume fails with INVALID_VOLUME.
     */
    private int m_maxAFSLength = 22;
    String m_AFSBasePath = null;
    private JPanel jobPriorityPanel;

    /**
     * While unchecked, getJobPrioritySpinnerValue returns -1 whatever the spinner holds; its
     * listener enables or disables the spinner and both labels.
     */
    JVCheckBox overrideDefaultPriority;
    private JVLabel jobLabel;
    private JVLabel jobInfoLabel;
    private JVNumberSpinner jobPrioritySpinner;
    /**
     * Created by creatMediaServerPanel; setMediaServerList always puts LAB_DEFAULT first, and
     * getSelectedMediaServer maps that entry to an empty string.
     */
    private LightComboBox mediaServerCombo;

    /**
     * Rebuilt from scratch on every getFilePathList call, so a vector returned earlier is not
     * touched by later calls.
     */
    Vector filePathlist = null;
    /**
     * Set from outside through setIsHyperV and setIsWMI. isWMI switches refreshComponents, the
     * mode handlers and getAltPaths to the display-name folder layout and the keep-GUID box;
     * isHyperV is only stored and returned in this class.
     */
    boolean isHyperV = false;
    boolean isWMI = false;
    /**
     * Mode number: 1 original machine, 2 different location, 3 staging location, as set by the
     * radio handlers. It is -1 only until setDefaultHyperVMOption runs in the constructor;
     * setValueAt and getAltPaths branch on it.
     */
    int selectedRestoreOption = -1;
    /**
     * Set by loadTable when a client type 22 path contains vicep*; each load clears it first.
     */
    private boolean m_vicepStar = false;
    /**
     * Client type number read from the configuration; 22 selects the vicep path handling in
     * loadTable, validatePath and showRenameDlg, and the constructor also derives m_PCFormat from
     * it.
     */
    int m_clientType = 0;
    int m_restoreType = 0;
    /**
     * Paths in the model are kept in slash form; every tokenizer in this class splits on this
     * separator, and getCommonPath rebuilds its result with it.
     */
    String m_fileSeparator = "/";
    /**
     * When true, loadTable converts each original path with FileUtil.getPCPath, and getDestPath
     * and getSourcePath convert back with FileUtil.getUnixPath before comparing.
     */
    private boolean m_PCFormat = false;

    /**
     * Marker that loadTable looks for in a path to switch on the client-name prefix and the
     * placeholder destination.
     */
    private static final String VICEP_STAR_STR = "vicep*";
    private static final String OPEN_BRACKET = "<";
    private static final String CLOSE_BRACKET = ">";
    /**
     * Prefixed, after the separator, to the original and source paths of rows whose path contains
     * vicep* in loadTable.
     */
    String m_clientName = null;

    // BAR date restriction information
    private boolean m_bDoingTIR = false;
    /**
     * With m_bDoingTIR set, loadTable copies this start time into each restore object's
     * m_startDate, except for client type 22.
     */
    private long m_tirStartDate = 0;

    /**
     * Common source directory of all loaded rows, stored by loadTable before any drive-letter
     * conversion.
     */
    String m_restoreFromPath;
    /**
     * Both hold the common source directory in display form; getSourcePath and getDestPath return
     * them for a global change when no table row is selected.
     */
    String m_defaultSrc = null;
    String m_defaultDest = null;
    /**
     * The restore objects passed to the constructor, kept as given.
     */
    Vector rios;
    /**
     * Server name recorded by setHyperVOrStagingMachineNameTextField; each mode handler writes it
     * back into the name field, so switching mode discards a typed name.
     */
    private String originalMachineName;
    boolean isWindows = false;

    /**
     * Extensions, compared without regard to case, that decide which folder getDestinationPath and
     * getDestinationPathWMI place a file in and which rows validateDestinationPath numbers as
     * duplicates.
     */
    private static final String FILETYPE_XML = "xml";
    private static final String FILETYPE_BIN = "bin";
    private static final String FILETYPE_VSV = "vsv";
    private static final String FILETYPE_VMCX = "vmcx";
    private static final String FILETYPE_VMRS = "vmrs";
    private static final String FILETYPE_VHD = "vhd";
    private static final String FILETYPE_VHDX = "vhdx";
    private static final String FILETYPE_AVHD = "avhd";
    private static final String FILETYPE_AVHDX = "avhdx";
    /**
     * Folder names searched for in source paths, and in WMI mode appended below the display-name
     * folder.
     */
    private static final String DIR_VIRTUAL_MACHINE = "Virtual Machines";
    private static final String DIR_SNAPSHOT = "Snapshots";
    private static final String DIR_VIRTUAL_HARD_DISK = "Virtual Hard Disks";

    // Instance variable to hold the restore destination path list to detrmine
    // avhd duplicate
    private ArrayList<RestoreDestinationPath> m_restoreDestinationPathList;

    /**
     * Constructs a new <B>RestoreHyperVMOptionsPanel</B> object.
     */
    public RestoreHyperVMOptionsPanel(RestoreDialog restoreDialogReference,
            RestoreTreeNodeArgSupplier argSup, Vector rios) {
        super();
        restoreDialog = restoreDialogReference;
        // The config is read twice through the same supplier; isWindows and the first value of
        // m_PCFormat both come from its PC flag.
        JBPConfig jbpConfig = (JBPConfig) argSup.getJBPConfig();
        isWindows = ((JBPConfig) argSup.getJBPConfig()).getPC();
        m_clientType = jbpConfig.getTypeOfClient();
        RestorePanel restorePanel = (RestorePanel) argSup.getPanel();
        m_restoreType = restorePanel.getBackupType();
        m_PCFormat = jbpConfig.getPC();

        this.rios = rios;
        // m_PCFormat is taken from a fixed list of client types; the config's PC flag matters only
        // for type 25, which uses drive-letter paths only when the config says PC.
        boolean m_bOnAPC = false;
        m_bOnAPC = jbpConfig.getPC();
        // Client types that use PC path format
        m_PCFormat = (m_clientType == 16
                || m_clientType == 13
                || m_clientType == 10
                || m_clientType == 14
                || m_clientType == 41
                || m_clientType == 8
                || (m_clientType == 25 && m_bOnAPC));

        /**
         * initialize RestoreSelectionsTableModel with the restore objects
         */
        restoreSelectionsTableModel_ = new RestoreSelectionsTableModel();
        restoreSelectionsTableModel_.setConsumer(this);
        // loadTable reads m_clientType, m_restoreType, m_PCFormat and m_fileSeparator, so it must
        // run after they are set above; it leaves every row unchecked.
        loadTable(rios);
        isHyperV = false;
        isWMI = false;
        // Renaming dialog
        hyperVRenameDialog = new HyperVMRenameDialog(Util.getFrame(restorePanel));
        // After this back-reference, initComponents has to run before setDefaultHyperVMOption:
        // selecting the default radio fires its listener, whose handler uses the table, labels and
        // fields built there. The job-priority spinner and labels then start disabled.
        hyperVRenameDialog.restoreDlg = this;

        // Initialize components
        initComponents();
        // Set HyperV-M default options
        setDefaultHyperVMOption();

        // Disable
        setJobPriorityState(false);
    }

    /**
     * Initialize the components on the restore dialog
     */
    private void initComponents() {
        // Centres the panel's current size on the screen, using half the screen size minus half
        // the panel size on each axis.
        Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
        setLocation((dim.width / 2) - ((getSize()).width / 2),
                (dim.height / 2) - ((getSize()).height / 2));

        // Outer grid: rows 0 and 1 hold the source GUID label and field, row 2 the options panel,
        // row 3 the destination panel, and row 4 the job-priority panel with weight 0.3 beside the
        // media-server panel with weight 0.7; the first four span both columns.
        setLayout(new GridBagLayout());
        GridBagConstraints gridBagConstraints;

        // GUID Label
        guidLabel = new JVLabel();
        guidLabel.setText(LAB_RESTORE_HYPER_GUID);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new Insets(5, 20, 10, 10);
        add(guidLabel, gridBagConstraints);

        // GUID text field
        guidTextField = new CommonTextField();
        // hyperVGuid is still empty at this point; setHyperVGuid fills both GUID fields later.
        guidTextField.setText(hyperVGuid);
        guidTextField.setEditable(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new Insets(5, 20, 10, 10);
        add(guidTextField, gridBagConstraints);

        // Restore Options Panel
        restoreOptionsPanel = new JPanel();
        restoreOptionsPanel.setLayout(new GridBagLayout());
        // Restore options Label
        restoreOptionsPanel.setBorder(BorderFactory
                .createTitledBorder(LAB_HYPERVRESTORE_OPTIONS));

        // Line Panel
        linePanel = new JPanel();
        linePanel.setLayout(new GridBagLayout());
        // Empty bordered panel placed at row 7 of the options panel, drawing a grey rule between
        // the mode choices and the keep flags.
        linePanel.setBorder(BorderFactory.createLineBorder(Color.gray));

        // Radio button: Restore to the HyperV-M Machine
        restoreToHyperVMRadio = new JVRadioButton();
        restoreToHyperVMRadio.setText(LAB_RESTORE_TO_HYPERVM);
        // An ItemListener fires on both selection and deselection; testing isSelected lets only
        // the handler of the newly chosen mode run.
        restoreToHyperVMRadio.addItemListener(new ItemListener() {
            // Notice a change in the RadioButtoon state,
            // Set this as source and enable/disable components accordingly

            public void itemStateChanged(ItemEvent evt) {
                if (restoreToHyperVMRadio.isSelected()) {
                    restoreToHyperVMRadioItemStateChanged(evt);
                }
            }
        });

        // Radio button: Restore to a different Location
        restoreToDiffLocationRadio = new JVRadioButton();
        restoreToDiffLocationRadio.setText(LAB_RESTORE_TO_HYPERDIFFVM);
        restoreToDiffLocationRadio.addItemListener(new ItemListener() {
            // Notice a change in the RadioButtoon state,
            // Set this as source and enable/disable components accordingly
            // (fields = "staging dir name" field)

            public void itemStateChanged(ItemEvent evt) {
                if (restoreToDiffLocationRadio.isSelected()) {
                    restoreToDiffLocationRadioItemStateChanged(evt);
                }
            }
        });
        
     // Radio button: Restore to the staging Location
        restoreToStagingLocationRadio = new JVRadioButton();
        restoreToStagingLocationRadio.setText(LAB_RESTORE_TO_STAGINGLOC);
        restoreToStagingLocationRadio.addItemListener(new ItemListener() {
            // Notice a change in the RadioButtoon state,
            // Set this as source and enable/disable components accordingly
            // (fields = "staging dir name" field)

            public void itemStateChanged(ItemEvent evt) {
                if (restoreToStagingLocationRadio.isSelected()) {
                    restoreToStagingLocationRadioItemStateChanged(evt);
                }
            }
        });

        // The visual order is original, different location, staging, in rows 0 to 5 below, which
        // differs from the order of adding to the group; the group only enforces that one is
        // selected.
        restoreRadioGroup = new ButtonGroup();
        restoreRadioGroup.add(restoreToHyperVMRadio);
        restoreRadioGroup.add(restoreToStagingLocationRadio);
        restoreRadioGroup.add(restoreToDiffLocationRadio);

        // Add Chooice option: Restore to HyperV-M Machine
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(10, 5, 5, 0);
        restoreOptionsPanel.add(restoreToHyperVMRadio, gridBagConstraints);

        // Restore to the HyperV-M Machine Radiobutton details
        restoreToHyperVMRadioInfo = new MultilineLabel(
                LAB_RESTORE_TO_HYPERVM_ADDINFO);
        // Use Font metrics accordingly in MultilineLabel if look and feel is
        // changed
        restoreToHyperVMRadioInfo.setFont(
                new Font("Label.font", java.awt.Font.PLAIN, 12));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 25, 5, 0);
        restoreOptionsPanel.add(restoreToHyperVMRadioInfo, gridBagConstraints);

        // Add Chooice option: Restore to the Differential New HyperV-M Machine
        // Location
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(10, 5, 5, 0);
        restoreOptionsPanel.add(restoreToDiffLocationRadio, gridBagConstraints);

        // Restore to the Differential NewHyperV-M Machine Location Radiobutton
        // details
        restoreToDiffLocationRadioInfo = new MultilineLabel(
                LAB_RESTORE_TO_HYPERDIFFVM_ADDINFO);
        // Use Font metrics accordingly in MultilineLabel if look and feel is
        // changed
        restoreToDiffLocationRadioInfo.setFont(
                new Font("Label.font", java.awt.Font.PLAIN, 12));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 25, 5, 0);
        restoreOptionsPanel.add(restoreToDiffLocationRadioInfo, gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(10, 5, 5, 0);
        restoreOptionsPanel.add(restoreToStagingLocationRadio, gridBagConstraints);
        

        // Restore to the Staging Location Radiobutton details
        MultilineLabel restoreToStagingLocationRadioInfo = new MultilineLabel(
                LAB_RESTORE_TO_STAGINGLOC_ADDINFO);
        // Use Font metrics accordingly in MultilineLabel if look and feel is
        // changed
        restoreToStagingLocationRadioInfo.setFont(
                new Font("Label.font", java.awt.Font.PLAIN, 12));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 25, 5, 0);

        restoreOptionsPanel
                .add(restoreToStagingLocationRadioInfo, gridBagConstraints);

        // Line Panel
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(10, 5, 5, 0);
        restoreOptionsPanel.add(linePanel, gridBagConstraints);

        // check box Panel
        flagPanel = new JPanel();
        flagPanel.setLayout(new GridBagLayout());
        flagPanel.setAlignmentY(TOP_ALIGNMENT);

        // Keep Flag for the Virtual Machine Title
        keepFlagCheckBox = new JVCheckBox(LAB_RESTORE_KEEPFLAG_VIRTUALMACHINE);

        // Keep Flag for the GUID info
        keepGUIDFlagCheckBox = new JVCheckBox(LAB_RESTORE_KEEPFLAG_VMGUID);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.weightx = (double) 0.5;
        gridBagConstraints.weighty = (double) 1.0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.fill = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 10);
        // Holds the two keep-flag boxes side by side at row 9 of the options panel.
        restoreOptionsPanel.add(flagPanel, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(5, 5, 0, 10);
        flagPanel.add(keepFlagCheckBox, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 10);
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        // Hidden at start; in WMI mode refreshComponents and the mode 1 and 2 handlers show it,
        // and the staging handler hides it again.
        keepGUIDFlagCheckBox.setVisible(false);
        flagPanel.add(keepGUIDFlagCheckBox, gridBagConstraints);

        // GUID of the Source WMI/Hyper-V-M
        guidPanel = new JPanel();
        guidPanel.setLayout(new GridBagLayout());

        guidLabelAlt = new JVLabel("", SwingConstants.LEFT);
        guidLabelAlt.setText(LAB_RESTORE_HYPER_WMI_GUID);
        // This label, the alternate GUID field and the display-name label and field all start
        // hidden; refreshComponents shows them in WMI mode.
        guidLabelAlt.setVisible(false);
        guidLabelAlt.setPreferredSize(new Dimension(10, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 10);
        guidPanel.add(guidLabelAlt, gridBagConstraints);

        // Text field for the correcponding field for guid
        guidTextFieldAlt = new CommonTextField();
        guidTextFieldAlt.setText(hyperVGuid);
        guidTextFieldAlt.setEditable(false);
        guidTextFieldAlt.setVisible(false);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 10);
        guidPanel.add(guidTextFieldAlt, gridBagConstraints);

        // DisplayName of the HyperV-M(guest)
        displayNameLabel = new JVLabel("", SwingConstants.LEFT);
        displayNameLabel.setText(LAB_RESTORE_HYPER_DISPLAY_NAME);
        displayNameLabel.setVisible(false);
        displayNameLabel.setPreferredSize(new Dimension(10, 20));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 10);
        guidPanel.add(displayNameLabel, gridBagConstraints);

        displayNameTextField = new CommonTextField();
        displayNameTextField.setText(hyperVDisplayName);
        // Editable at start; in WMI mode the staging handler makes it read-only and the other two
        // handlers make it editable again.
        displayNameTextField.setEditable(true);
        displayNameTextField.setVisible(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 10);
        guidPanel.add(displayNameTextField, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(5, 5, 0, 10);
        restoreOptionsPanel.add(guidPanel, gridBagConstraints);

        // Restore Option Panel
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new Insets(5, 20, 10, 10);
        add(restoreOptionsPanel, gridBagConstraints);

        // Restore Destination Panel
        restoreDestinationPanel = new JPanel();
        restoreDestinationPanel.setLayout(new GridBagLayout());
        // Label for the restore destination choices
        restoreDestinationPanel.setBorder(BorderFactory
                .createTitledBorder(LAB_HYPERV_RESTORE_DESTINATION_CHOICES));

        // HyperV-M Machine name detail
        hyperv_stagingMachineNameLabel = new JVLabel();
        hyperv_stagingMachineNameLabel.setText(LAB_RESTORE_HYPERV_NAME);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        restoreDestinationPanel.add(hyperv_stagingMachineNameLabel,
                gridBagConstraints);

        // HyperV-M Machine name detail TextField
        hyperVOrStagingMachineNameTextField = new CommonTextField();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 5, 5);
        restoreDestinationPanel.add(hyperVOrStagingMachineNameTextField,
                gridBagConstraints);

        // Virtual Machine Path
        virtualMachinePathLabel = new JVLabel();
        virtualMachinePathLabel.setText(LAB_RESTORE_VIRTUAL_PATH);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        restoreDestinationPanel.add(virtualMachinePathLabel,
                gridBagConstraints);

        // The table with the restore contents
        tablePane_ = new JVMultiViewPane(restoreSelectionsTableModel_);
        tablePane_.setTableTitleText(" ", false);
        tablePane_.setSize(new Dimension(150, 500));
        table_ = tablePane_.getTable();
        // Removes column 1, the new-destination column, from the view only; the model still stores
        // destinations there, and every write to column 1 in this class goes through the model.
        TableColumn categoryColumn = table_.getColumn(table_.getColumnName(1));
        table_.removeColumn(categoryColumn);
        table_.setAutoResizeMode(JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS);

        // Focus border around the table.
        FocusedLineBorder focusBorder = new FocusedLineBorder(this.getBackground(), table_, tablePane_);
        // Wraps the pane's existing border inside the focus border rather than replacing it.
        CompoundBorder border = new CompoundBorder(focusBorder, tablePane_.getBorder());
        tablePane_.setBorder(border);

        // Tri-state check box editor for the first column
        HyperVTriStateCellEditToolkit toolkit = new HyperVTriStateCellEditToolkit();
        // Installs the tri-state check-box editor on view column 0, with this panel passed as its
        // consumer.
        toolkit.install(table_, 0, this);

        gridBagConstraints = new GridBagConstraints();
        // ipady adds 40 pixels to the table pane's minimum height inside the destination panel.
        gridBagConstraints.ipady = 40;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 5, 5);
        restoreDestinationPanel.add(tablePane_, gridBagConstraints);
        
     //Warning Panel to display if all disks of Vm are not selected
        
        warnPanel = new JPanel();
        warnPanel.setLayout(new GridBagLayout());
        warnPanel.setVisible(false);
       
      //Add Note image
        hyperv_img = new JVButton();
        hyperv_img.setIcon(new ImageIcon(SharedUtil.getImage(URL_GF_warning)));
        hyperv_img.setContentAreaFilled(false);
        hyperv_img.setBorderPainted(false);
        hyperv_img.setFocusPainted(false);
        hyperv_img.setOpaque(true);
        
        hyperv_img.setMargin(new Insets(0, 0, 5, 0));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.BASELINE_LEADING;
        warnPanel.add(hyperv_img,gridBagConstraints);
        
        MultilineLabel hyperv_Warn = new MultilineLabel(NOT_ALL_DISK_SELECTED);
        hyperv_Warn.setFont(
                new Font("Label.font", java.awt.Font.PLAIN, 12));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 5, 0);
        warnPanel.add(hyperv_Warn,gridBagConstraints);
       
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 0);
        restoreDestinationPanel.add(warnPanel, gridBagConstraints);
        
        // Staging Location Dest; Label
        hyperv_stagingDirName = new JVLabel();
        // Its text switches to the different-location wording in mode 2, and it is disabled in
        // mode 1.
        hyperv_stagingDirName.setText(LAB_RESTORE_STAGING_DIR_NAME);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        restoreDestinationPanel.add(hyperv_stagingDirName, gridBagConstraints);

        JPanel panel = new JPanel();
        panel.setLayout(new GridBagLayout());

        // Staging Location textfield
        stagingDirTextField = new CommonTextField();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 5, 5);
        panel.add(stagingDirTextField, gridBagConstraints);

        // Update Button
        updateButton = new JVButton(BT_UPDATE);
        // Update checks the staging text and then opens the staging-location dialog with the
        // computed destination pairs; mode 1 disables it.
        updateButton.addActionListener(new UpdateButtonActionHandler());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 5, 5);
        panel.add(updateButton, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 5, 5);
        restoreDestinationPanel.add(panel, gridBagConstraints);

        // Restore Destination Panel
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new Insets(5, 20, 10, 10);

        add(restoreDestinationPanel, gridBagConstraints);

        // Add job priority panel
        jobPriorityPanel = new JPanel();
        jobPriorityPanel.setBorder(new TitledBorder(""));
        jobPriorityPanel.setLayout(new GridBagLayout());
        // job Priority override checkbox
        overrideDefaultPriority = new JVCheckBox(
                LAB_RESTORE_HYPERV_JOB_PRIORITY_OVERRIDE);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.weightx = 0;
        gridBagConstraints.weighty = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.fill = GridBagConstraints.NONE;
        gridBagConstraints.insets = new Insets(0, 0, 0, 0);
        ((GridBagLayout) jobPriorityPanel.getLayout()).setConstraints(
                overrideDefaultPriority, gridBagConstraints);
        jobPriorityPanel.add(overrideDefaultPriority);
        // The override box drives the enabled state of the spinner and both labels, and
        // getJobPrioritySpinnerValue reads it.
        overrideDefaultPriority.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                setJobPriorityState(overrideDefaultPriority.isSelected());
            }
        });
        // job Priority Spinner
        jobLabel = new JVLabel(LAB_RESTORE_HYPERV_SET_JOB_PRIORITY);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.weightx = 0;
        gridBagConstraints.weighty = 0.0;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(0, 10, 10, 10);
        ((GridBagLayout) jobPriorityPanel.getLayout()).setConstraints(jobLabel,
                gridBagConstraints);
        jobPriorityPanel.add(jobLabel);
        jobLabel.setLabelFor(jobPrioritySpinner);
        // The spinner accepts 0 to 99999 in steps of 1 and is given 90000 below as its starting
        // value.
        jobPrioritySpinner = new JVNumberSpinner(0, 0, 99999, 1);
        jobPrioritySpinner.setFieldWidth(5);
        jobPrioritySpinner.setEmulateCommonNumberSpinner(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.weightx = 0.0;
        gridBagConstraints.weighty = 0.0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.fill = GridBagConstraints.NONE;
        gridBagConstraints.insets = new Insets(0, 30, 10, 0);
        ((GridBagLayout) jobPriorityPanel.getLayout()).setConstraints(
                jobPrioritySpinner, gridBagConstraints);
        jobPriorityPanel.add(jobPrioritySpinner);
        jobPrioritySpinner.setValue(new Long(90000));
        // job Priority info label
        jobInfoLabel = new JVLabel(LAB_RESTORE_HYPERV_JOB_PRIORITY_INFO);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.weightx = 1;
        gridBagConstraints.weighty = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.fill = GridBagConstraints.NONE;
        gridBagConstraints.insets = new Insets(0, 10, 10, 10);
        ((GridBagLayout) jobPriorityPanel.getLayout()).setConstraints(jobInfoLabel,
                gridBagConstraints);
        jobPriorityPanel.add(jobInfoLabel);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = (double) 0.3;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.insets = new Insets(5, 20, 10, 10);
        add(jobPriorityPanel, gridBagConstraints);

        // media server panel
        gridBagConstraints = new GridBagConstraints();

        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = (double) 0.7;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.insets = new Insets(0, 0, 10, 10);

        // creatMediaServerPanel also assigns mediaServerCombo, so setMediaServerList and
        // getSelectedMediaServer work only after this point.
        add(creatMediaServerPanel(), gridBagConstraints);

    }

    public void refreshComponents() {
        // Switches the panel to WMI wording and layout: the top GUID row is hidden, the alternate
        // GUID and display-name rows shown, and the keep-GUID box checked and locked. Nothing
        // happens when isWMI is false, and nothing here reverts the WMI layout, so setIsWMI(true)
        // has to come first. The mode handlers set the keep boxes again on each later switch.
        if (isWMI) {
            restoreOptionsPanel.setBorder(BorderFactory
                    .createTitledBorder(LAB_HYPERVRESTORE_OPTIONS_WMI));
            restoreToHyperVMRadioInfo
                    .setText(LAB_RESTORE_TO_HYPERVM_ADDINFO_WMI);
            restoreToDiffLocationRadioInfo
                    .setText(LAB_RESTORE_TO_HYPERDIFFVM_ADDINFO_WMI);
            // Hide guid text field from source machine
            guidTextField.setVisible(false);
            guidLabel.setVisible(false);
            keepGUIDFlagCheckBox.setVisible(true);
            keepGUIDFlagCheckBox.setSelected(true);
            keepGUIDFlagCheckBox.setEnabled(false);
            keepFlagCheckBox.setSelected(false);
            guidTextFieldAlt.setVisible(true);
            guidLabelAlt.setVisible(true);
            displayNameLabel.setVisible(true);
            displayNameTextField.setVisible(true);
        }
    }

    /**
     * RestoreHyperVMOptionsPanel- creatMediaServerPanel();
     *
     * @return the media server panel
     */
    public JPanel creatMediaServerPanel() {

        // Every call makes a new combo and stores it in mediaServerCombo, so the accessors act on
        // the most recently built panel; initComponents calls it once.
        JPanel panel = new JPanel();
        panel.setLayout(new GridBagLayout());
        GridBagConstraints gbc;

        panel.setBorder(new TitledBorder(LAB_MEDIA_SERVER));

        mediaServerCombo = new LightComboBox();

        gbc = new GridBagConstraints();

        gbc.gridx = 1;
        gbc.gridy = 0;
        gbc.weightx = 1;
        gbc.weighty = 1;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets(0, 10, 10, 10);
        ((GridBagLayout) panel.getLayout()).setConstraints(mediaServerCombo,
                gbc);
        panel.add(mediaServerCombo);

        return panel;
    }

    /**
     * Set the Default HyperV-M restore options.
     */
    private void setDefaultHyperVMOption() {
        // Default option set to select Restore to HyperV-M Machine
        restoreToHyperVMRadio.setSelected(true);
        // Selecting the radio fires its handler, which also stores 1; setting it here keeps the
        // value right when no event fires because the radio was already selected.
        selectedRestoreOption = 1;
    }

    /**
     * Updates the UI for restore to the original HyperV-M machine.
     */
    final void restoreToHyperVMRadioItemStateChanged(ItemEvent evt) {

        // Update UI
        hyperv_stagingMachineNameLabel.setText(LAB_RESTORE_HYPERV_NAME);

        // Original-machine mode: both destination fields and Update are disabled, every row is
        // checked again and the name field gets back the original server. This helper only stores
        // 1, as the assignment further down does too.
        restoreToExisingLocationRadioItemStateChanged();

        stagingDirTextField.setEnabled(false);
        hyperVOrStagingMachineNameTextField.setEnabled(false);

        table_.setEnabled(true);
        int rowCount = restoreSelectionsTableModel_.getRowCount();
        // setRowSelectionState changes the entry in place; copyValueAt on column 0 only copies the
        // same original path back, so its effect is the cell-updated event that repaints the row.
        for (int i = 0; i < rowCount; i++) {
            HyperVRestoreSelectionsEntry hyperVRestoreSelectionsEntry = (HyperVRestoreSelectionsEntry) restoreSelectionsTableModel_
                    .getValueAt(i, 0);
            hyperVRestoreSelectionsEntry.setRowSelectionState(1);
            restoreSelectionsTableModel_
                    .copyValueAt(hyperVRestoreSelectionsEntry, i, 0);

        }
        updateButton.setEnabled(false);

        // Update UI
        hyperv_stagingDirName.setText(LAB_RESTORE_STAGING_DIR_NAME);
        hyperv_stagingDirName.setEnabled(false);
        selectedRestoreOption = 1;
        keepFlagCheckBox.setText(LAB_RESTORE_KEEPFLAG_VIRTUALMACHINE);
        stagingDirTextField.setText("");
        hyperVOrStagingMachineNameTextField.setText(getOriginalHyperVServer());
        keepFlagCheckBox.setSelected(false);
        // In WMI mode the GUID is always kept in this mode: the box is checked and disabled. Since
        // every row was just checked, the deselection count is reset to 0 and the warning hidden.
        if (isWMI) {
            keepGUIDFlagCheckBox.setVisible(true);
            keepGUIDFlagCheckBox.setText(LAB_RESTORE_KEEPFLAG_VMGUID);
            keepGUIDFlagCheckBox.setEnabled(false);
            keepGUIDFlagCheckBox.setSelected(true);
            displayNameTextField.setEditable(true);
            displayNameTextField.setText(hyperVDisplayName);
            warnPanel.setVisible(false);
            restoreSelectionsTableModel_.setTotalDeselections(0);
        }
        // Clear stored paths
        clearAllDestinationPaths();
    }

    /**
     * Only records mode 1; restoreToHyperVMRadioItemStateChanged calls it and then stores 1 itself
     * as well.
     */
    private void restoreToExisingLocationRadioItemStateChanged() {
        selectedRestoreOption = 1;
    }

    /**
     * Updates the UI for restore to a different location.
     */
    final void restoreToDiffLocationRadioItemStateChanged(ItemEvent evt) {
        // Different-location mode: the name and staging fields and Update are enabled, every row
        // is checked, the staging label takes the different-location text and the mode becomes 2.
        // In WMI mode the keep-GUID box is shown, enabled and cleared.
        stagingDirTextField.setEnabled(true);
        hyperVOrStagingMachineNameTextField.setEnabled(true);

        int rowCount = restoreSelectionsTableModel_.getRowCount();
        for (int i = 0; i < rowCount; i++) {
            HyperVRestoreSelectionsEntry hyperVRestoreSelectionsEntry = (HyperVRestoreSelectionsEntry) restoreSelectionsTableModel_
                    .getValueAt(i, 0);
            hyperVRestoreSelectionsEntry.setRowSelectionState(1);
            restoreSelectionsTableModel_
                    .copyValueAt(hyperVRestoreSelectionsEntry, i, 0);
        }
        updateButton.setEnabled(true);
        hyperv_stagingMachineNameLabel.setText(LAB_RESTORE_HYPERV_NAME);
        hyperv_stagingDirName.setText(LAB_RESTORE_STAGING_DIFF_DIR_NAME);
        hyperv_stagingDirName.setEnabled(true);
        selectedRestoreOption = 2;
        keepFlagCheckBox.setText(LAB_RESTORE_KEEPFLAG_VIRTUALMACHINE);
        stagingDirTextField.setText("");
        hyperVOrStagingMachineNameTextField.setText(getOriginalHyperVServer());
        keepFlagCheckBox.setSelected(false);
        if (isWMI) {
            keepGUIDFlagCheckBox.setVisible(true);
            keepGUIDFlagCheckBox.setText(LAB_RESTORE_KEEPFLAG_VMGUID);
            keepGUIDFlagCheckBox.setEnabled(true);
            keepGUIDFlagCheckBox.setSelected(false);
            displayNameTextField.setEditable(true);
            displayNameTextField.setText(hyperVDisplayName);
            warnPanel.setVisible(false);
            restoreSelectionsTableModel_.setTotalDeselections(0);
        }
        /*
         * Change staging dir from previous path clear all destintion paths
         */
        if (!prevUsedStagingDir.equals(stagingDirTextField.getText())) {
            clearAllDestinationPaths();
        }
    }

    final void restoreToStagingLocationRadioItemStateChanged(ItemEvent evt) {
        // Staging mode: the fields and Update are enabled, every row is checked and any row may
        // later be unchecked, the name label reads as the staging machine and the keep box becomes
        // the overwrite option; the mode becomes 3.
        stagingDirTextField.setEnabled(true);
        hyperVOrStagingMachineNameTextField.setEnabled(true);
        table_.setEnabled(true);
        int rowCount = restoreSelectionsTableModel_.getRowCount();
        for (int i = 0; i < rowCount; i++) {
            HyperVRestoreSelectionsEntry hyperVRestoreSelectionsEntry = (HyperVRestoreSelectionsEntry) restoreSelectionsTableModel_
                    .getValueAt(i, 0);
            hyperVRestoreSelectionsEntry.setRowSelectionState(1);
            restoreSelectionsTableModel_
                    .copyValueAt(hyperVRestoreSelectionsEntry, i, 0);
        }
        hyperv_stagingMachineNameLabel.setText(LAB_RESTORE_STAGING_NAME);
        hyperv_stagingDirName.setText(LAB_RESTORE_STAGING_DIR_NAME);
        updateButton.setEnabled(true);
        hyperv_stagingDirName.setEnabled(true);
        selectedRestoreOption = 3;
        keepFlagCheckBox.setText(LAB_RESTORE_KEEPFLAG_OVERWRITE);
        stagingDirTextField.setText("");
        hyperVOrStagingMachineNameTextField.setText(getOriginalHyperVServer());
        keepFlagCheckBox.setSelected(false);
        // In WMI mode the keep-GUID box is cleared, disabled and hidden, and the display name is
        // reset to the stored value and made read-only.
        if (isWMI) {
            keepGUIDFlagCheckBox.setText(LAB_RESTORE_KEEPFLAG_VMGUID);
            keepGUIDFlagCheckBox.setSelected(false);
            keepGUIDFlagCheckBox.setEnabled(false);
            keepGUIDFlagCheckBox.setVisible(false);
            displayNameTextField.setText(hyperVDisplayName);
            displayNameTextField.setEditable(false);
            warnPanel.setVisible(false);
            
        }
        /*
         * Change staging dir from previous path clear all destintion paths
         */
        if (!prevUsedStagingDir.equals(stagingDirTextField.getText())) {
            clearAllDestinationPaths();
        }
    }

    /**
     * RestoreHyperVMOptionsPanel- getSelectedMediaServer();
     *
     * @return the selected media server, or "" for the default
     */
    public String getSelectedMediaServer() {
        // A null selection and the LAB_DEFAULT entry both yield an empty string; any other entry
        // is returned through toString.
        return mediaServerCombo.getSelectedItem() == null
                || LAB_DEFAULT.equals(mediaServerCombo.getSelectedItem()) ? ""
                        : mediaServerCombo.getSelectedItem().toString();
    }

    /**
     * RestoreHyperVMOptionsPanel- setMediaServerList();
     * 
     * @param mediaServersList
     */
    public void setMediaServerList(final List<String> mediaServersList) {
        // The list is rebuilt with LAB_DEFAULT always first; with a null or empty list the combo
        // is disabled and holds only that entry.
        mediaServerCombo.removeAllItems();
        mediaServerCombo.addItem(LAB_DEFAULT);
        if (mediaServersList != null && mediaServersList.size() > 0) {
            mediaServerCombo.setEnabled(true);
            for (int index = 0; index < mediaServersList.size(); index++) {
                mediaServerCombo.addItem(mediaServersList.get(index));
            }
        } else {
            mediaServerCombo.setEnabled(false);
        }
    }

    /**
     * Clear the destination children
     */
    private void clearAllDestinationPaths() {
        // clear only destiantion path and preserve selections
        int rowCount = restoreSelectionsTableModel_.getRowCount();
        // Writes an empty string into column 1 of every row through copyValueAt, leaving each
        // row's check state alone.
        for (int i = 0; i < rowCount; i++) {
            // Clear  destination path column entires
            restoreSelectionsTableModel_.copyValueAt("", i, 1);
        }
    }

    final void setJobPriorityState(boolean bState) {
        // The override check box itself stays enabled so the state can be switched back.
        jobPrioritySpinner.setEnabled(bState);
        jobLabel.setEnabled(bState);
        jobInfoLabel.setEnabled(bState);
    }

    /** Return the vector contains the file names to be restored */
    public Vector getFilePathList() {
        // Lists the original path of every row, checked or not, in model order.
        filePathlist = new Vector();
        for (int i = 0; i < restoreSelectionsTableModel_.getRowCount(); i++) {
            filePathlist.add(((HyperVRestoreSelectionsEntry) restoreSelectionsTableModel_
                    .getValueAt(i, 0)).getOriginalFilePath());
        }
        return filePathlist;
    }

    /**
     * Return server name
     */
    public String getServerName() {
        return hyperVOrStagingMachineNameTextField.getText();
    }

    public void setServerName(String servername) {
        hyperVOrStagingMachineNameTextField.setText(servername);
    }

    /**
     * Set the GUID for the hyper-v
     */
    public void setHyperVGuid(String hyperVGuid) {
        // Keeps the field and both GUID text fields in step.
        this.hyperVGuid = hyperVGuid;
        guidTextField.setText(hyperVGuid);
        guidTextFieldAlt.setText(hyperVGuid);
    }

    /**
     * Get the GUID for the hyper-v
     */
    public String getHyperVGuid() {
        return hyperVGuid;
    }

    /**
     * Set the Name for the hyper-v
     */
    public void setHyperVDisplayName(String hyperVDisplayName) {
        // Updates the stored name and the field; in WMI mode the mode handlers copy this stored
        // value back on each switch.
        this.hyperVDisplayName = hyperVDisplayName;
        displayNameTextField.setText(hyperVDisplayName);
    }

    /**
     * Get the Name for the hyper-v
     */
    public String getHyperVDisplayName() {
        return hyperVDisplayName;
    }

    public void setHyperVOrStagingMachineNameTextField(String machineName) {
        // Unlike setServerName, this also records the value returned by getOriginalHyperVServer,
        // which each mode handler restores into the field.
        originalMachineName = machineName;
        this.hyperVOrStagingMachineNameTextField.setText(machineName);
    }

    public String getOriginalHyperVServer() {
        return originalMachineName;
    }

    public void setIsHyperV(boolean isHyperV) {
        this.isHyperV = isHyperV;
    }

    public boolean getIsHyperV() {
        return this.isHyperV;
    }

    public void setIsWMI(boolean isWMI) {
        this.isWMI = isWMI;
    }

    public boolean getIsWMI() {
        return this.isWMI;
    }

    public int getJobPrioritySpinnerValue() {
        // -1 means no override; otherwise the spinner's current value, between 0 and 99999.
        if (overrideDefaultPriority.isSelected()) {
            return jobPrioritySpinner.getCurrentValue();
        }
        return -1;
    }

    public int getRestoreOption() {
        // Returns 1, 2 or 3 for the chosen mode, or -1 if read before the constructor selects the
        // default.
        return selectedRestoreOption;
    }

    public String getStagingDirPath() {
        // Returns the trimmed text; getAltPaths reads the field text without trimming.
        return stagingDirTextField.getText().trim();
    }

    public boolean isRestoreToStatingSelected() {

        return restoreToStagingLocationRadio.isSelected();
    }

    public boolean isRestoreToDiffLocationRadio() {
        return restoreToDiffLocationRadio.isSelected();
    }

    public boolean isKeepFlagCheckBoxSelected() {

        return keepFlagCheckBox.isSelected();
    }

    public boolean isKeepGUIDFlagCheckBoxSelected() {

        return keepGUIDFlagCheckBox.isSelected();
    }

    public String getDisplayName() {

        // Current, possibly edited text of the display-name field, whereas getHyperVDisplayName
        // returns the value last passed to its setter.
        return displayNameTextField.getText();
    }

    /*****************************************************************************
     *                 ---------------------------------                         *
     *                         Table  Methods                                    *
     *                 ---------------------------------                         *
     ****************************************************************************/

    /**
     * This is the model for the Multi View restore selections table
     */
    class RestoreSelectionsTableModel extends BaseTableModel
            implements VMultiViewModel, VMultiViewIconModel, LocalizedConstants {
        /**
         * Rows as HyperVRestoreSelectionsEntry objects; setData replaces this vector with the
         * caller's own vector rather than copying it.
         */
        private Vector data_ = new Vector();

        /**
         * Header order matches the COL_ indices below; getColumnName and getColumnIdentifier both
         * read it.
         */
        private String[] columnHeaders = { LAB_ORIGINAL, LAB_NEWDEST,
                LAB_BDATE_C, LAB_MOD_C, LAB_SIZE_C };

        /**
         * Number of rows unchecked while in mode 1 or 2; it drives warnPanel and is reset to 0 by
         * the mode 1 and 2 handlers in WMI mode.
         */
        private int totalDeselections = 0;

        protected static final int COL_ORIGINAL = 0;
        protected static final int COL_NEWDEST = 1;
        protected static final int COL_BDATE = 2;
        protected static final int COL_MOD = 3;
        protected static final int COL_SIZE = 4;
        protected static final int NUM_COLS = 5;

        /**
         * Filled by the constructor so the table can pick a renderer per column: entry, text, two
         * dates and size.
         */
        private Class[] columnClasses = new Class[NUM_COLS];

        public RestoreSelectionsTableModel() {
            columnClasses[COL_ORIGINAL] = HyperVRestoreSelectionsEntry.class;
            columnClasses[COL_NEWDEST] = String.class;
            columnClasses[COL_BDATE] = Date.class;
            columnClasses[COL_MOD] = Date.class;
            columnClasses[COL_SIZE] = FileSize.class;

        }

        public int getTotalDeselections() {
            return totalDeselections;
        }

        public void setTotalDeselections(int totalDeselections) {
            this.totalDeselections = totalDeselections;
        }

        /** Gets the number of columns in the table model. */
        public int getColumnCount() {
            return NUM_COLS;
        }

        /** Gets the number of rows in the table model. */
        public int getRowCount() {
            return data_.size();
        }

        /** Gets the identifying text for the header of each column */
        public String getColumnName(int column) {
            return columnHeaders[column];
        }

        /** Gets the value at the provided column and row positions. */
        public Object getValueAt(int row, int column) {
            // Column 0 returns the entry object itself, so callers that change it, as the mode
            // handlers do, change the model directly; other columns return one field, and an
            // unknown column yields an empty string.
            HyperVRestoreSelectionsEntry rse = (HyperVRestoreSelectionsEntry) data_
                    .elementAt(row);
            switch (column) {
            case COL_ORIGINAL:
                return rse;
            case COL_NEWDEST:
                return rse.getNewDestination();
            case COL_BDATE:
                return rse.getBackupDate();
            case COL_MOD:
                return rse.getModifiedDate();
            case COL_SIZE:
                return rse.getSize();
            }
            return "";

        }

        /**
         * Copies all fields from the object into the the supplied value at the
         * location supplied.
         */
        public void copyValueAt(Object value, int row, int col) {
            // Programmatic write that this panel uses instead of setValueAt, so it skips the
            // toggle logic. Column 0 copies only the original path from the given entry, the other
            // columns expect a String, Date or FileSize, and a value of the wrong type fails the
            // cast. A cell-updated event always follows.
            HyperVRestoreSelectionsEntry rse = (HyperVRestoreSelectionsEntry) data_
                    .elementAt(row);
            switch (col) {
            case COL_ORIGINAL:
                rse.setOriginalFilePath(
                        ((HyperVRestoreSelectionsEntry) value).getOriginalFilePath());
                break;
            case COL_NEWDEST:
                rse.setNewDestination((String) value);
                break;
            case COL_BDATE:
                rse.setBackupDate((Date) value);
                break;
            case COL_MOD:
                rse.setModifiedDate((Date) value);
                break;
            case COL_SIZE:
                rse.setSize((FileSize) value);
                break;
            }

            fireTableCellUpdated(row, col);
        }

        /** Sets the value at the row and column supplied to this value. */
        public void setValueAt(Object value, int row, int col) {
            // Table edits land here; the passed value is ignored and the row's check state flips
            // between 0 and 1 when the mode allows. In mode 1, clicking a checked d.vhdx row
            // unchecks it, raises totalDeselections from 0 to 1 and shows the warning; clicking
            // again rechecks it, lowers the count to 0 and hides the warning. Clicking a .xml row
            // changes nothing.
            HyperVRestoreSelectionsEntry rse = (HyperVRestoreSelectionsEntry) data_
                    .elementAt(row);

            boolean changeSelection = false;
            // In modes 1 and 2 only rows ending in .vhd or .vhdx, in any case, may be toggled; in
            // mode 3 any row may; with any other mode value, such as -1, nothing toggles.
            if (RestoreHyperVMOptionsPanel.this.getRestoreOption() == 1
                    || RestoreHyperVMOptionsPanel.this.getRestoreOption() == 2) {
                // When restoring to a HyperV-M location only the virtual disk
                // selections can be changed
                if (rse.getOriginalFilePath().toLowerCase().endsWith(".vhd")
                        || rse.getOriginalFilePath().toLowerCase().endsWith(".vhdx")) {
                    changeSelection = true;
                }

            } else if (RestoreHyperVMOptionsPanel.this.getRestoreOption() == 3) {
                changeSelection = true;
            }
            if (changeSelection) {
                if (rse.getRowSelectionState() == 0) {
                    rse.setRowSelectionState(1);
                    if (RestoreHyperVMOptionsPanel.this.getRestoreOption() == 1
                            || RestoreHyperVMOptionsPanel.this.getRestoreOption() == 2) {
                        // The guard keeps the count from going below zero.
                        if (totalDeselections > 0) {
                            totalDeselections--;
                        }
                        if (totalDeselections == 0) {
                            warnPanel.setVisible(false);
                        }
                    }
                } else {
                    rse.setRowSelectionState(0);
                    if (RestoreHyperVMOptionsPanel.this.getRestoreOption() == 1
                            || RestoreHyperVMOptionsPanel.this.getRestoreOption() == 2) {
                        totalDeselections++;
                        if (totalDeselections>0) {
                        	warnPanel.setVisible(true);
                        }
                    }
                }

            }
            // The event fires even when nothing changed, so the edited cell is repainted with its
            // current state.
            fireTableCellUpdated(row, col);

        }

        /** Sets the data vector for this model. */
        public void setData(Vector data) {
            // A full data-change event follows, so all rows are redrawn.
            data_ = data;
            fireTableDataChanged();
        }

        public void add(HyperVRestoreSelectionsEntry entry) {
            // Appends one row and fires a full data-change event; with no data vector the entry is
            // dropped.
            if (data_ != null) {
                data_.addElement(entry);
                fireTableDataChanged();
            }
        }

        /** Sets the icon at the row and column supplied to this value. */
        public void setIconAt(Icon icon, int row) {
            // this method doesn't have to be filled in, this is just the table
            // model use of events when value is changing
        }

        /**
         * Gets the class of the values in the column.
         */
        public Class getColumnClass(int column) {
            return columnClasses[column];
        }

        /**
         * Returns the restore object stored in the model.
         */
        public Object getRowObject(int row) {
            return data_.elementAt(row);
        }

        public void removeRow(int row) {
            // Removes by model index and fires a full data-change event.
            data_.remove(row);
            fireTableDataChanged();
        }

        public String getColumnIdentifier(int column) {
            return columnHeaders[column];
        }

        public String getModelIdentifier() {
            return "RestoreSelectionsTableModel";
        }

        public int getRestoreSelectionsEntryState(int row) {
            HyperVRestoreSelectionsEntry rse = (HyperVRestoreSelectionsEntry) data_
                    .elementAt(row);
            return rse.getRowSelectionState();
        }

        public void setRestoreSelectionsEntryState(int row, int state) {
            HyperVRestoreSelectionsEntry rse = (HyperVRestoreSelectionsEntry) data_
                    .elementAt(row);
            rse.setRowSelectionState(state);
        }

    }

    //////////////////////////////////////////////////////////////////////////////////////////////////////////////
    /**
     * load the JVTableModel with the original file selections made in the
     * Restore Manger
     */
    public void loadTable(Vector selVector) {
        // Rebuilds the model from restore objects: each becomes one unchecked row with its
        // original path, empty destination, size and dates, while its directory goes into
        // pathVector so the common source directory can be worked out at the end.
        m_vicepStar = false;
        Vector pathVector = new Vector(selVector.size());
        Vector selectionsVector = // of RestoreSelectionsEntry
                new Vector();
        boolean enableRow = (m_clientType == 22);
        for (int i = 0; i < selVector.size(); i++) {
            HyperVRestoreSelectionsEntry entry = new HyperVRestoreSelectionsEntry();
            RestoreInfoObject rio = (RestoreInfoObject) selVector.elementAt(i);

            // For a DirectoryDateObject m_path is used as it is; for every other object the file
            // name is appended to the directory.
            String path = rio.m_path;
            if (!(rio instanceof DirectoryDateObject)) {
                path += rio.m_fileName;
            }
            // Directories get a trailing separator, so "/data/vm1" becomes "/data/vm1/", except
            // when the backup type is 4.
            if (rio instanceof RestoreDirectoryObject
                    && !path.endsWith(m_fileSeparator)
                    && m_restoreType != 4) {
                path = path + m_fileSeparator;
            }
            if (m_PCFormat) {
                path = FileUtil.getPCPath(path);
            }
            entry.setOriginalFilePath(path);
            entry.setNewDestination("");
            // Rows start unchecked here; the constructor's default mode selection then checks
            // every row through the mode 1 handler.
            entry.setRowSelectionState(0);
            // For containers the size is marked as not displayed; this marks the FileSize held by
            // the restore object, since the same instance goes into the entry.
            if (rio.isContainer()) {
                FileSize fileSize = rio.m_displayFileSize;
                fileSize.setNoDisplayValue();
                entry.setSize(fileSize);
            } else {
                entry.setSize(rio.m_displayFileSize);
            }

            String srcPath = rio.m_path;
            if (m_clientType == 22) {
                String defaultAFSVolume = getDefaultAFSRenameFile(
                        rio.m_fileName);
                entry.setNewDestination(rio.m_path + defaultAFSVolume);
                if (path.indexOf(VICEP_STAR_STR) != -1) {
                    m_vicepStar = true;
                    entry.setOriginalFilePath(
                            m_fileSeparator + m_clientName + path);
                    entry.setNewDestination(m_fileSeparator + OPEN_BRACKET
                            + LAB_CLIENT_NAME + CLOSE_BRACKET + m_fileSeparator
                            + OPEN_BRACKET + "vicep" + CLOSE_BRACKET
                            + m_fileSeparator + defaultAFSVolume);
                    srcPath = m_fileSeparator + m_clientName + srcPath;
                }
            } else if (m_bDoingTIR) {
                rio.m_startDate = m_tirStartDate;
            }

            // Raw times are in seconds and are multiplied by 1000 for Date's milliseconds, so
            // 1,000 seconds becomes 1,000,000 milliseconds.
            entry.setBackupDate(
                    new java.util.Date(rio.m_rawBackedUp.longValue() * 1000));
            entry.setModifiedDate(
                    new java.util.Date(rio.m_rawModified.longValue() * 1000));

            // A trailing separator makes getCommonPath compare whole directories; a file directly
            // in "/a/b" contributes "/a/b/".
            if (!srcPath.endsWith(m_fileSeparator)) {
                srcPath += m_fileSeparator;
            }
            // Two exceptions: in PC format a name starting with two backslashes, a dot and a
            // backslash uses directory plus name with no trailing separator, and the names Shadow
            // Copy Components and System State become directories with a trailing separator.
            if (m_PCFormat && rio.m_fileName != null
                    && rio.m_fileName.startsWith("\\\\.\\")) {
                srcPath = rio.m_path + rio.m_fileName;
            } else if (isShadowCopyOrSystemState(rio.m_fileName)) {
                srcPath = rio.m_path + rio.m_fileName + m_fileSeparator;
            }

            pathVector.addElement(srcPath);
            selectionsVector.addElement(entry);
        }

        // The common directory of all source entries becomes m_restoreFromPath as is and, after
        // drive-letter conversion when m_PCFormat is set, the default source and destination for
        // global changes.
        String altPath = getCommonPath(pathVector);

        m_restoreFromPath = altPath;
        if (m_clientType == 22
                && !altPath.startsWith("/vicep")) {

        }

        if (m_PCFormat) {
            altPath = FileUtil.getPCPath(altPath);
        }

        m_defaultSrc = altPath;
        m_defaultDest = altPath;

        if (m_restoreType == 4) {

        }

        restoreSelectionsTableModel_.setData(selectionsVector);

    }

    private String getDefaultAFSRenameFile(String srcFile) {
        // Prefixes R to a volume name. Names shorter than 22 characters grow by one; longer ones
        // first lose their first character, so their length stays the same: a 22-character name
        // gives R plus its last 21 characters, still 22 long.
        String renameFile = "R";
        if (srcFile.length() < 22) {
            renameFile += srcFile;
        } else {
            renameFile += srcFile.substring(1);
        }
        return renameFile;
    }

    private boolean isShadowCopyOrSystemState(String fileName) {
        // Exact, case-sensitive comparison against the two special names.
        return (fileName.equals("Shadow Copy Components")
                || fileName.equals("System State"));
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////////////////
    /**
     * determine the common path amongst the paths contained in a vector
     */
    String getCommonPath(Vector vector) {
        // Returns the deepest directory shared by all paths, rebuilt with a leading and trailing
        // separator. Example: "/a/b/c/" and "/a/b/d/" share the tokens a and b, giving "/a/b/";
        // paths whose first tokens differ give just the separator, and an empty vector gives an
        // empty string.
        String commonPath = "";

        if (vector.size() == 0) {
            return commonPath;
        }

        String firstPath = (String) vector.elementAt(0);
        // A single path is returned exactly as given, without being rebuilt.
        if (vector.size() == 1) {
            return firstPath;
        }

        // StringTokenizer drops empty tokens, so doubled separators do not count as an extra
        // level.
        StringTokenizer st1 = new StringTokenizer(firstPath, m_fileSeparator);
        int matchingTokens = st1.countTokens();
        String[] pathTokens = new String[matchingTokens];
        for (int i = 0; i < matchingTokens; i++) {
            pathTokens[i] = st1.nextToken();
        }

        for (int i = 1; i < vector.size(); i++) {
            String newPath = (String) vector.elementAt(i);
            // Paths equal to the first are skipped, since they cannot shorten the match.
            if (!firstPath.equals(newPath)) {
                StringTokenizer st2 = new StringTokenizer(newPath,
                        m_fileSeparator);
                int count = 0;
                boolean tokensMatch = true;
                while (tokensMatch && count < matchingTokens
                        && st2.hasMoreTokens()) {
                    // The assignment inside the test stores each comparison in tokensMatch, so the
                    // loop stops at the first differing token or when either path runs out of
                    // tokens.
                    if (tokensMatch = pathTokens[count].equals(st2.nextToken())) {
                        count++;
                    }
                }

                // count never exceeds the previous matchingTokens, so the match length only
                // shrinks as paths are compared.
                matchingTokens = count;
                // With nothing in common no later path can change the result, so the scan stops
                // early.
                if (count == 0) {
                    break;
                }
            }
        }

        commonPath = m_fileSeparator;
        for (int i = 0; i < matchingTokens; i++) {
            commonPath += pathTokens[i];
            commonPath += m_fileSeparator;
        }

        return commonPath;
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////////////////
    /**
     * Show the rename dialog to change destination paths.
     */
    void showRenameDlg(String srcPath, String destPath, int rnType) {
        // The source path is editable for every rename type except 0.
        boolean enableSrcPath = (rnType != 0);

        hyperVRenameDialog.doingAFS = (m_clientType == 22);

        // For client type 22 a source that neither starts with /vicep nor contains vicep* is
        // replaced by "/vicep" and made editable; the destination is reset the same way when it
        // lacks a /vicep start and the source has no vicep*.
        if (hyperVRenameDialog.doingAFS) {
            if (!srcPath.startsWith("/vicep")
                    && srcPath.indexOf(VICEP_STAR_STR) == -1) {
                srcPath = "/vicep";
                enableSrcPath = true;
            }
            if (!destPath.startsWith("/vicep")
                    && srcPath.indexOf(VICEP_STAR_STR) == -1) {
                destPath = "/vicep";
            }
        }

        hyperVRenameDialog.setSourcePath(srcPath);
        hyperVRenameDialog.setSourceEnabled(enableSrcPath);
        hyperVRenameDialog.setDestinationPath(destPath);
        hyperVRenameDialog.setRenameType(rnType);
        // The title follows the rename type: 0 change, 1 global change, anything else add.
        if (rnType == 0) {
            hyperVRenameDialog.setTitle(Change_Dest_Title);
        } else if (rnType == 1) {
            hyperVRenameDialog.setTitle(Global_Change_Dest_Title);
        } else {
            hyperVRenameDialog.setTitle(Add_Dest_Title);
        }
        hyperVRenameDialog.setVisible(true);
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////////////////
    /**
     * Validate the path provided by the user. Since the restore selection list
     * could contain Netware, NT, AFS, MPE, and Unix pathnames we need to try to
     * sort out what we have without the help of the file selection dialog
     * methods (which do the following in the File class methods.)
     */
    public int validatePath(String path, boolean dirOnly, boolean src,
            boolean bVicepStar) {
        // Returns VALID_PATH or an error code for the trimmed path. Client type 22 paths are
        // walked token by token, drive-letter paths need a colon-backslash and no later colon or
        // else a UNC start, and all other paths must start with the separator. A failure with no
        // more specific code becomes INVALID_SRC or INVALID_DEST according to src.
        boolean bVal = false;
        path = path.trim();
        int bRet = VALID_PATH;

        // The tokenizer also returns separators as tokens, so "/vicepab/vol" yields /, vicepab, /,
        // vol and each step checks one of them in turn; with bVicepStar a client-name token and a
        // separator come before the vicep token.
        if (22 == m_clientType)// AFS
        {
            /*
             * Valid paths include: /vicepXY/volume and, for vicep*,
             * /<client name>/vicepXY/volume
             */
            StringTokenizer st = new StringTokenizer(path, m_fileSeparator,
                    true);
            String token = null;
            // check for initial separator
            bVal = foundSeparator(st);
            if (bVal) {
                bVal = false;
                // client name or vicepXX -- depends on vicep* or not
                if (st.hasMoreTokens()) {
                    token = st.nextToken();
                    // check if client name or not
                    if (bVicepStar) {
                        // A bad client name returns at once with its own code, before any vicep
                        // check.
                        if (!validateClientName(token)) {
                            return (INVALID_CLIENT_NAME);
                        }
                        if (foundSeparator(st) && st.hasMoreTokens()) {
                            token = st.nextToken();
                            bVal = true;
                        }
                    } else {
                        bVal = true; // no problem
                    }
                }
            }
            // validate vicepXX
            if (bVal) {
                bVal = validVicep(token, src);
            }
            if (!bVal) {
                return (INVALID_VICEP);
            }

            // check for separator and volume name existence
            bVal = foundSeparator(st);
            if (bVal) {
                if (st.hasMoreTokens()) {
                    token = st.nextToken();
                    if (token.equals(m_fileSeparator)) {
                        bVal = false; // not allowed multiple separators
                    } else {
                        // The volume token may be at most 22 characters and must be the last
                        // token, so "/vicepab/vol/x" fails with INVALID_VOLUME.
                        bVal = (token.length() <= m_maxAFSLength);
                        if (bVal) {
                            bVal = !st.hasMoreTokens();
                        }
                    }
                } else {
                    // A trailing separator with no volume, as in "/vicepab/", passes only when
                    // dirOnly is set. With no separator after the vicep token, as in "/vicepab",
                    // bRet stays VALID_PATH and the final check turns it into INVALID_SRC or
                    // INVALID_DEST.
                    bVal = dirOnly;
                }
                if (!bVal) {
                    bRet = INVALID_VOLUME;
                }
            }

        } else if (m_PCFormat) // PC (NT) path
        {
            // Examples: C:\data passes, C:\a:b fails for its second colon, data\x fails, and a
            // path starting with two backslashes, or a slash and two backslashes, passes as UNC.
            int colonFS = path.indexOf(":\\");
            boolean isUNC = path.startsWith("\\\\")
                    || path.startsWith("/\\\\");
            if (colonFS > 0) {
                bVal = true;
                if (bVal) {
                    int moreColons = path.indexOf(":", colonFS + 1);
                    bVal = (moreColons == -1);
                }
            } else if (isUNC) {
                bVal = true;
            }
        } else {
            bVal = path.startsWith(m_fileSeparator);
        }
        if (!bVal && VALID_PATH == bRet) {
            if (src) {
                bRet = INVALID_SRC;
            } else {
                bRet = INVALID_DEST;
            }
        }
        return (bRet);
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////////////////
    /**
     * Show an error dialog about path problems
     */
    public void showPathErrDlg(int errCode) {
        // Unknown codes, VALID_PATH among them, return without showing anything. The dialog is
        // created once and later only gets new text, then is resized to fit before being shown.
        String errMsg = null;
        switch (errCode) {
        case INVALID_CLIENT_NAME:
            errMsg = ERR_CLIENT_NAME_REQUIRED;
            break;
        case INVALID_VICEP:
            errMsg = ERR_INVALID_VICEP;
            break;
        case INVALID_VOLUME:
            errMsg = ERR_INVALID_VOLUME;
            break;
        case DEST_REQUIRED_VICEP_STAR:
            errMsg = ERR_VICEP_DEST_REQUIRED;
            break;
        case INVALID_SRC:
            errMsg = ERR_INV_SRC_PATH;
            break;
        case INVALID_DEST:
            errMsg = ERR_INV_DEST_PATH;
            break;
        case NO_DEST_CHANGED:
            errMsg = ERR_NO_DEST_CHANGED;
            break;
        default:
            return;
        }

        if (pathErrDlg == null) {
            pathErrDlg = new AttentionDialog(Util.getFrame(this), errMsg,
                    PATH_PROBLEM_TITLE);
        } else {
            pathErrDlg.setText(errMsg);
        }
        AttentionDialog.resizeDialog(pathErrDlg);

        pathErrDlg.setVisible(true);
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////////////////
    /**
     * return a string for the destination directory based on what the user has
     * chosen to restore (could be individual files)
     */
    String getDestPath(boolean global) {
        // For a global change with no table selection this returns m_defaultDest. Otherwise it
        // returns the common directory of the selected rows' destinations, converted with
        // FileUtil.getUnixPath in PC format, or an empty string when any selected row has no
        // destination or nothing is selected.
        String destPath = "";
        int[] selectedRows = table_.getSelectedRows();
        if (global && selectedRows.length == 0) {
            return m_defaultDest;
        }

        boolean nullFound = false;
        Vector pathVector = new Vector(selectedRows.length);
        for (int i = 0; i < selectedRows.length; i++) {
            String dest = (String) restoreSelectionsTableModel_
                    .getValueAt(selectedRows[i], 1);
            if (dest != null && dest.trim().length() > 0) {
                if (m_PCFormat) {
                    dest = FileUtil.getUnixPath(dest);
                }
                pathVector.addElement(dest);
            } else {
                nullFound = true;
                break;
            }
        }

        if (!nullFound) {
            destPath = getCommonPath(pathVector);
        }

        return destPath;

    }

    //////////////////////////////////////////////////////////////////////////////////////////////////////////////
    /**
     * return a string for the source directory based on what the user has
     * chosen to restore (could be individual files)
     */
    String getSourcePath(boolean global) {
        // Like getDestPath but over the selected rows' original paths, so no empty-row check is
        // made; returns m_defaultSrc for a global change with no selection.
        String srcPath = "";
        int[] selectedRows = table_.getSelectedRows();
        if (global && selectedRows.length == 0) {
            return m_defaultSrc;
        }

        Vector pathVector = new Vector(selectedRows.length);
        for (int i = 0; i < selectedRows.length; i++) {
            String path = ((HyperVRestoreSelectionsEntry) restoreSelectionsTableModel_
                    .getValueAt(selectedRows[i], 0)).getOriginalFilePath();
            if (m_PCFormat) {
                path = FileUtil.getUnixPath(path);
            }
            pathVector.addElement(path);
        }

        srcPath = getCommonPath(pathVector);

        return srcPath;

    }

    //////////////////////////////////////////////////////////////////////////////////////////////////////////////
    /**
     * method determines if the next token is the separator used
     *
     * @param st
     *            the tokenizer to check for a separator
     * @return true if the next token is the separator
     */
    private boolean foundSeparator(StringTokenizer st) {
        // Consumes one token whether or not it is the separator, so a caller cannot re-read a
        // non-separator token after a false result.
        boolean bRet = false;

        if (st.hasMoreTokens()) {
            String token = st.nextToken();
            bRet = token.equals(m_fileSeparator);
        }
        return (bRet);

    }

    //////////////////////////////////////////////////////////////////////////////////////////////////////////////
    /**
     * Method validates the client name portion given in <client
     * name>/vicepXY/volume name
     *
     * @param clientName
     *            the string to be validated
     */
    private boolean validateClientName(String clientName) {
        // Rejects a bare separator and names with angle brackets, spaces or a vicep start, so both
        // the placeholder destination and a path with no client name before its vicep token fail.
        boolean bRet = !clientName.equals(m_fileSeparator)
                && clientName.indexOf(OPEN_BRACKET) == -1
                && clientName.indexOf(CLOSE_BRACKET) == -1
                && clientName.indexOf(" ") == -1
                && !clientName.startsWith("vicep");

        return (bRet);
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////////////////
    /**
     * method validates the vicepXY portion of a path
     */
    private boolean validVicep(String path, boolean src) {
        // For a destination the accepted names are exactly vicep plus one lowercase letter, or two
        // letters where a first letter from a to h allows any second letter and i allows a to v,
        // giving 26 + 208 + 22 = 256 names. A source may also use * as the sixth character. Names
        // not starting with vicep, shorter than six or longer than seven characters fail.
        boolean bVal = false;

        bVal = path.startsWith("vicep");
        int charPos = 5;
        int pathLength = path.length();
        if (bVal) {
            if (charPos >= pathLength || pathLength > 7) {
                bVal = false;
            } else {
                // get 6th character and verify that it is between 'a' and 'z'
                char chr1 = path.charAt(charPos++);
                bVal = (chr1 >= 'a' && chr1 <= 'z');

                /* check for other character after first letter */
                if (bVal) {
                    /* if we still have characters, then check the last one */
                    if (charPos < pathLength) {
                        char chr2 = path.charAt(charPos++);
                        // The second-letter range depends on the first: vicepiv passes, while
                        // vicepiw and vicepja fail.
                        if (chr1 < 'j') {
                            if (chr1 < 'i') {
                                bVal = (chr2 >= 'a' && chr2 <= 'z');
                            } else {
                                bVal = (chr2 >= 'a' && chr2 <= 'v');
                            }
                        } else {
                            bVal = false;
                        }
                    }

                } else if (src) {
                    bVal = chr1 == '*';
                }

                if (bVal) {
                    /* verify that we don't have any other characters */
                    bVal = (charPos >= pathLength - 1);
                }
            }
        }
        return (bVal);
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////////////////
    /**
     * Select the affected text.
     */
    public void selectBadText(
            JTextField textField,
            int errCode,
            boolean vicepStar) {
        // Highlights the path component an error code points at: it collects separator positions,
        // adding 0 when the text does not start with a separator and the last index when it does
        // not end with one, then selects between two of them.
        String text = textField.getText();
        // if text length is zero. do nothing
        if (text.length() == 0) {
            return;
        }
        Vector vector = new Vector();
        int index = 0;
        if (!text.startsWith(m_fileSeparator)) {
            vector.addElement(new Integer(0));
        }

        while ((index = text.indexOf(m_fileSeparator, index)) != -1) {
            vector.addElement(new Integer(index));
            index++;
        }

        if (!text.endsWith(m_fileSeparator)) {
            vector.addElement(new Integer(text.length() - 1));
        }
        vector.trimToSize();

        Integer[] sepArr = new Integer[vector.size()];
        vector.copyInto(sepArr);
        int firstPos = 0;
        int lastPos = 1;

        // Positions per code: a client-name error selects the first component, a vicep error the
        // first or, with vicep*, the second, a volume error runs from the second or, with vicep*,
        // the third recorded position to the last, and other codes from the first to the last.
        switch (errCode) {
        case INVALID_CLIENT_NAME:
            break;
        case INVALID_VICEP:
            if (vicepStar) {
                firstPos = 1;
                lastPos = 2;
            }
            break;
        case INVALID_VOLUME:
            if (vicepStar) {
                firstPos = 2;
                lastPos = sepArr.length - 1;
            } else {
                firstPos = 1;
                lastPos = sepArr.length - 1;
            }
            break;
        default:
            lastPos = sepArr.length - 1;
        }

        int start = 0;
        int end = text.length();

        // Example for INVALID_VICEP with vicep*: "/c1/vicepzz/vol" gives positions 0, 3, 11 and
        // 14; positions 1 and 2 select 3 to 11, and skipping the separator below moves the start
        // to 4, covering vicepzz.
        if (firstPos <= lastPos && firstPos < sepArr.length
                && lastPos < sepArr.length) {
            start = sepArr[firstPos].intValue();
            end = sepArr[lastPos].intValue();
        }

        // Adjust if underlying string starts with separator or ends with
        // separator.
        if (text.charAt(start) == (m_fileSeparator.charAt(0))) {
            start++;
        }

        if (end == text.length()) {
            end++;
        }

        // The caret is placed at start and, when end lies past it, moved to end so the span is
        // selected.
        textField.setCaretPosition(start);
        if (end > start) {
            textField.moveCaretPosition(end);
        }
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////////////////
    /**
     * Change the destination path
     */
    public boolean changeDestination(String src, String dest, boolean global) {
        // Replaces the src prefix of each matching original path with dest and stores the result
        // in column 1: with src "/C/VMs/" and dest "/D/new/", "/C/VMs/a/d.vhd" becomes
        // "/D/new/a/d.vhd". A global change looks at every row, otherwise only the selected rows;
        // rows not starting with src stay as they are. Returns true if any row changed.
        boolean bReturn = false;
        if (global) {
            for (int i = 0; i < table_.getRowCount(); i++) {
                String srcPath = ((HyperVRestoreSelectionsEntry) restoreSelectionsTableModel_
                        .getValueAt(i, 0)).getOriginalFilePath();
                if (srcPath.startsWith(src)) {
                    bReturn = true;
                    String destPath = dest + srcPath.substring(src.length());
                    restoreSelectionsTableModel_.copyValueAt(destPath, i, 1);
                }
            }
        } else {

            int[] selectedRows = table_.getSelectedRows();
            for (int i = 0; i < selectedRows.length; i++) {
                String srcPath = ((HyperVRestoreSelectionsEntry) restoreSelectionsTableModel_
                        .getValueAt(selectedRows[i], 0)).getOriginalFilePath();
                if (srcPath.startsWith(src)) {
                    bReturn = true;
                    String destPath = dest + srcPath.substring(src.length());
                    restoreSelectionsTableModel_.copyValueAt(destPath,
                            selectedRows[i], 1);
                }
            }
        }
        return bReturn;
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////////////////
    /**
     * Add a original source/ new destination pair
     */
    public void addAltPath(String src, String dest) {
        // Appends a row built from the pair without setting its check state or dates here; a full
        // table refresh follows.
        HyperVRestoreSelectionsEntry entry = new HyperVRestoreSelectionsEntry();
        entry.setOriginalFilePath(src);
        entry.setNewDestination(dest);
        restoreSelectionsTableModel_.add(entry);
    }

    /**
     * Indices of rows in check state 1, in model order, or null rather than an empty array when
     * none are checked.
     */
    public int[] getSelectedIndices() {
        Vector selectedIndicesVector = new Vector();
        int[] selectedIndices = null;
        int rowCount = restoreSelectionsTableModel_.getRowCount();
        for (int i = 0; i < rowCount; i++) {
            HyperVRestoreSelectionsEntry hyperVRestoreSelectionsEntry = (HyperVRestoreSelectionsEntry) restoreSelectionsTableModel_
                    .getValueAt(i, 0);
            if (hyperVRestoreSelectionsEntry.getRowSelectionState() == 1) {
                selectedIndicesVector.add(new Integer(i));
            }

        }

        if (selectedIndicesVector.size() > 0) {
            selectedIndices = new int[selectedIndicesVector.size()];
            for (int i = 0; i < selectedIndicesVector.size(); i++) {
                selectedIndices[i] = (Integer) selectedIndicesVector
                        .elementAt(i);
            }
        }
        return selectedIndices;
    }

    /**
     * getAltPaths -- gather entries from the grid and construct an AltPaths
     * array.
     * 
     * @return AltPaths[] the validated list of source/destination data.
     */
    public AltPaths[] getAltPaths(boolean pathInWindowsFormat) {
        // Builds one pair per checked row and returns them as an array, or null when no row is
        // checked. Mode 1 maps each original path to itself in slash form. Modes 2 and 3 place
        // files under the staging directory, through getDestinationPathWMI plus duplicate
        // numbering in WMI mode and through getDestinationPath otherwise; with pathInWindowsFormat
        // their source stays as stored and the destination is converted to drive-letter form.
        AltPaths[] altPaths = null;

        Vector vector = new Vector(20);
        String tempDestPath = null;
        String destPath = stagingDirTextField.getText();
        // The staging text is converted once to slash form, so E:\stage becomes /E/stage; it is
        // not trimmed.
        destPath = getUnixPath(destPath);
        String srcPath;
        AltPaths tmpAltPath = null;
        int length = 0;
        int[] selectedIndices = null;
        // A fresh duplicate list on each call, so numbering of same-named disks starts over each
        // time.
        m_restoreDestinationPathList = new ArrayList<RestoreDestinationPath>();

        int rowCount = restoreSelectionsTableModel_.getRowCount();
        for (int i = 0; i < rowCount; i++) {
            HyperVRestoreSelectionsEntry hyperVRestoreSelectionsEntry = (HyperVRestoreSelectionsEntry) restoreSelectionsTableModel_
                    .getValueAt(i, 0);
            if (hyperVRestoreSelectionsEntry.getRowSelectionState() == 1) {
                srcPath = hyperVRestoreSelectionsEntry.getOriginalFilePath();

                if (getRestoreOption() == 1) {
                    srcPath = getUnixPath(srcPath);
                    destPath = srcPath;
                    tmpAltPath = new AltPaths(srcPath, destPath);

                } else {
                    // Check if its Restore to Different Hyper-V Machine (Use
                    // metadata to ralocate source to destination)
                    tempDestPath = null;
                    if (isWMI) {

                        tempDestPath = getDestinationPathWMI(srcPath, destPath);
                        // Example: source C:\VMs\vm1\Virtual Hard Disks\d.vhdx, staging /E/stage
                        // and display name vm1 give /E/stage/vm1/Virtual Hard Disks/d.vhdx, so the
                        // file name is d.vhdx, the source location C:\VMs\vm1\Virtual Hard Disks
                        // and the destination location /E/stage/vm1/Virtual Hard Disks.
                        int fileNameIndx = srcPath.lastIndexOf('/');
                        if (fileNameIndx == -1) {
                            fileNameIndx = srcPath.lastIndexOf('\\');
                        }
                        String fileName = srcPath.substring(fileNameIndx + 1,
                                srcPath.length());
                        String srcLocation = srcPath.substring(0, fileNameIndx);
                        fileNameIndx = tempDestPath.lastIndexOf('/');
                        String destLocation = tempDestPath.substring(0,
                                fileNameIndx);
                        // Handle duplicate file names
                        RestoreDestinationPath tempRestoreDestinationObj = new RestoreDestinationPath(
                                fileName, srcLocation, destLocation);
                        // validateDestinationPath may move this file into a numbered subfolder
                        // when another disk has the same name, and may also move entries it
                        // recorded earlier.
                        tempDestPath = validateDestinationPath(
                                tempRestoreDestinationObj);

                    } else {
                        tempDestPath = getDestinationPath(getUnixPath(srcPath),
                                destPath);
                    }

                    if (pathInWindowsFormat) {
                        tmpAltPath = new AltPaths(srcPath,
                                getWindowsPath(tempDestPath));
                    } else {
                        srcPath = getUnixPath(srcPath);
                        tmpAltPath = new AltPaths(srcPath, tempDestPath);

                    }
                }
                // Pairs are inserted through VectorSorter.addSortedElementByKey rather than
                // appended.
                VectorSorter.addSortedElementByKey(vector, tmpAltPath, false,
                        false);
            }

        }

        vector.trimToSize();
        if (vector.size() > 0) {
            altPaths = new AltPaths[vector.size()];
            vector.copyInto(altPaths);

            // Earlier pairs may have been built before a later duplicate renumbered their entry in
            // the list, so updateAltPaths rewrites their destinations from the list's final state.
            if (isWMI) {

                updateAltPaths(altPaths, pathInWindowsFormat);
            }

        }
        return altPaths;
    }

    /**
     * Updates the restore destinations of the given AltPaths from the
     * restore destination path list.
     */
    public void updateAltPaths(AltPaths[] altPaths,
            boolean pathInWindowsFormat) {
        // For each pair, scans the duplicate list and rebuilds each entry's full source and
        // destination in the requested form. When an entry's source matches the pair's source,
        // ignoring case, the pair takes that destination, and the scan stops at a matching entry
        // whose destination already agrees. Pairs with no entry in the list, which includes every
        // non-disk file, keep their destinations.
        for (int i = 0; i < altPaths.length; i++) {
            // Reconstruct paths from child objects
            String actualDestPath = null;
            String actualSrcPath = null;
            Iterator<RestoreDestinationPath> restoreDestinationPathIterator = m_restoreDestinationPathList
                    .iterator();
            RestoreDestinationPath tempRestoreDestinationObj;

            while (restoreDestinationPathIterator.hasNext()) {
                tempRestoreDestinationObj = restoreDestinationPathIterator
                        .next();
                // In Windows form the source location is used as stored and joined with a
                // backslash; in slash form it is converted first, while the destination location
                // is already in slash form.
                if (pathInWindowsFormat) {
                    actualDestPath = getWindowsPath(tempRestoreDestinationObj
                            .getDestLocation()) + "\\"
                            + tempRestoreDestinationObj.getFileName();
                    actualSrcPath = tempRestoreDestinationObj.getSrcLocation()
                            + "\\" + tempRestoreDestinationObj.getFileName();
                } else {
                    actualDestPath = tempRestoreDestinationObj
                            .getDestLocation() + "/"
                            + tempRestoreDestinationObj.getFileName();
                    actualSrcPath = getUnixPath(
                            tempRestoreDestinationObj.getSrcLocation()) + "/"
                            + tempRestoreDestinationObj.getFileName();
                }

                if (actualSrcPath.equalsIgnoreCase(altPaths[i].m_restoreFrom)) {
                    if (actualDestPath
                            .equalsIgnoreCase(altPaths[i].m_restoreTo)) {
                        break;
                    }
                    altPaths[i].m_restoreTo = actualDestPath;
                }
            }

        }
    }

    /**
     * get the selected restore entries for restore validation against the
     * NBU master server
     */
    public Vector getRedirectedRestoreElements() {
        // Returns the checked entries themselves, in model order.
        Vector redirectElements = new Vector();
        int rowCount = restoreSelectionsTableModel_.getRowCount();
        for (int i = 0; i < rowCount; i++) {
            HyperVRestoreSelectionsEntry hyperVRestoreSelectionsEntry = (HyperVRestoreSelectionsEntry) restoreSelectionsTableModel_
                    .getValueAt(i, 0);
            if (hyperVRestoreSelectionsEntry.getRowSelectionState() == 1) {
                redirectElements.add(hyperVRestoreSelectionsEntry);
            }

        }
        redirectElements.trimToSize();

        return redirectElements;
    }

    /**
     * validate & correct the destination path for the restore elements path
     * tree
     * 
     * @param srcPath
     *            -- path as supplied from the original catalog tree.
     * @param destPath
     *            -- path as supplied in the restore Replace dialog (either as
     *            a change destination dialog or as a global replacement.)
     * @return destPath -- the new path name for the restore elemetn tree or ""
     */
    private String getDestinationPath(String srcPath, String destPath) {
        // Non-WMI mapping of one source file under destPath; it records destPath as
        // prevUsedStagingDir, which the mode handlers compare to decide whether to clear
        // destinations. A path with no dot returns destPath unchanged, and an extension not listed
        // below returns the directory with a trailing slash.
        prevUsedStagingDir = destPath;
        int vmORsnIndex;
        String fileName;
        int extentionIndex = srcPath.lastIndexOf('.');

        if (extentionIndex > -1) {
            String fileExtension = srcPath.substring(extentionIndex + 1,
                    srcPath.length());
            if ((destPath.lastIndexOf('/') + 1) != destPath.length()) {
                destPath = destPath + "/";
            }
            // With staging /E/stage, "/C/VMs/Snapshots/x.avhdx" becomes
            // "/E/stage/Snapshots/x.avhdx", and without a Snapshots folder "/C/disks/x.avhd"
            // becomes "/E/stage/C/disks/x.avhd" once the leading slash is dropped.
            if (fileExtension.equalsIgnoreCase(FILETYPE_AVHD)
                    || fileExtension.equalsIgnoreCase(FILETYPE_AVHDX)) {
                vmORsnIndex = srcPath.indexOf(DIR_SNAPSHOT);
                if (vmORsnIndex == -1) {
                    // Handle case for default Hyper-v location
                    if (srcPath.indexOf("/\\\\") == 0) {
                        // Drops the slash and two backslashes that start a slash-form UNC path, or
                        // else a single leading slash, so the rest nests below the staging
                        // directory.
                        srcPath = srcPath.substring(3, srcPath.length());
                    } else if (srcPath.indexOf('/') == 0) {
                        srcPath = srcPath.substring(1, srcPath.length());
                    }
                    destPath = destPath + srcPath;
                } else if (vmORsnIndex > -1) {
                    destPath = destPath
                            + srcPath.substring(vmORsnIndex, srcPath.length());
                }
            } else if (fileExtension.equalsIgnoreCase(FILETYPE_XML)
                    || fileExtension.equalsIgnoreCase(FILETYPE_BIN)
                    || fileExtension.equalsIgnoreCase(FILETYPE_VSV)) {
                // Configuration files keep the path from the Virtual Machines folder, or failing
                // that from Snapshots; with neither, only a debug line is written and the file
                // maps to the bare staging directory.
                vmORsnIndex = srcPath.indexOf(DIR_VIRTUAL_MACHINE);
                if (vmORsnIndex < 0) {
                    vmORsnIndex = srcPath.indexOf(DIR_SNAPSHOT);
                }
                if (vmORsnIndex > -1) {
                    destPath = destPath
                            + srcPath.substring(vmORsnIndex, srcPath.length());
                } else {
                    Debug.println(
                            "Error : vmORsnIndex is negative RestoreHyperVMOptionPanel getDestinationPath srcPath="
                                    + srcPath + "  destPath=" + destPath);
                }
            } else if (fileExtension.equalsIgnoreCase(FILETYPE_VHD)
                    || fileExtension.equalsIgnoreCase(FILETYPE_VHDX)
                    || fileExtension.equalsIgnoreCase(FILETYPE_VMCX)
                    || fileExtension.equalsIgnoreCase(FILETYPE_VMRS)) {
                // Handle case for default Hyper-v location
                if (srcPath.indexOf("/\\\\") == 0) {
                    srcPath = srcPath.substring(3, srcPath.length());
                } else if (srcPath.indexOf('/') == 0) {
                    srcPath = srcPath.substring(1, srcPath.length());
                }
                // Disk and vmcx or vmrs files keep their whole source path below the staging
                // directory: /C/VMs/d.vhdx becomes /E/stage/C/VMs/d.vhdx.
                fileName = srcPath;
                destPath = destPath + fileName;
            }
        }

        return destPath;
    }

    private String getDestinationPathWMI(String srcPath, String destPath) {
        // WMI mapping: the file goes to destPath, then the display name, then a folder chosen by
        // extension, then the file name. It records destPath as prevUsedStagingDir first; a file
        // with no dot returns destPath unchanged, and an unlisted extension ends at the
        // display-name folder.
        prevUsedStagingDir = destPath;
        // A staging directory of exactly a slash returns the source path itself in slash form.
        if (destPath.compareToIgnoreCase("/") == 0) {
            return getUnixPath(srcPath);
        }

        int fileNameIndx = srcPath.lastIndexOf('/');
        if (fileNameIndx == -1) {
            fileNameIndx = srcPath.lastIndexOf('\\');
        }

        // The pre-increment skips the separator; with no separator, -1 becomes 0 and the whole
        // path is the file name.
        String fileName = srcPath.substring(++fileNameIndx, srcPath.length());
        int vmORsnIndex;
        String tempFilePath = null;

        int extentionIndex = srcPath.lastIndexOf('.');

        if (extentionIndex > -1) {
            String fileExtension = srcPath.substring(extentionIndex + 1,
                    srcPath.length());
            if ((destPath.lastIndexOf('/') + 1) != destPath.length()) {
                destPath = destPath + "/";
            }
            destPath = destPath + displayNameTextField.getText();
            destPath = destPath + "/";
            // avhd and avhdx go to Snapshots when the source path contains that folder, otherwise
            // to Virtual Hard Disks; vhd and vhdx always go to Virtual Hard Disks, and vmcx and
            // vmrs to Virtual Machines.
            if (fileExtension.equalsIgnoreCase(FILETYPE_AVHD)
                    || fileExtension.equalsIgnoreCase(FILETYPE_AVHDX)) {
                vmORsnIndex = srcPath.lastIndexOf(DIR_SNAPSHOT);
                if (vmORsnIndex == -1) {
                    tempFilePath = DIR_VIRTUAL_HARD_DISK + "/" + fileName; // for
                                                                           // avhdx
                                                                           // diff
                                                                           // in
                                                                           // "Virtual
                                                                           // Hard
                                                                           // Disks"
                    destPath = destPath + tempFilePath;
                } else if (vmORsnIndex > -1) {
                    tempFilePath = DIR_SNAPSHOT + "/" + fileName;// for avhdx
                                                                 // diff in
                                                                 // snapshot
                    destPath = destPath + tempFilePath;
                }
            } else if (fileExtension.equalsIgnoreCase(FILETYPE_XML)
                    || fileExtension.equalsIgnoreCase(FILETYPE_BIN)
                    || fileExtension.equalsIgnoreCase(FILETYPE_VSV)) {
                // xml, bin and vsv go to Virtual Machines when the source has that folder, else to
                // Snapshots when it has that one; with neither, only a debug line is written and
                // destPath ends at the display-name folder.
                vmORsnIndex = srcPath.lastIndexOf(DIR_VIRTUAL_MACHINE);
                if (vmORsnIndex < 0) {
                    vmORsnIndex = srcPath.lastIndexOf(DIR_SNAPSHOT);
                    tempFilePath = DIR_SNAPSHOT + "/" + fileName;// for xml &
                                                                 // vsv
                } else {
                    tempFilePath = DIR_VIRTUAL_MACHINE + "/" + fileName;// for
                                                                        // xml &
                                                                        // vsv
                }
                if (vmORsnIndex > -1) {
                    destPath = destPath + tempFilePath;
                } else {
                    Debug.println(
                            "Error : vmORsnIndex is negative RestoreHyperVMOptionPanel getDestinationPath srcPath="
                                    + srcPath + "  destPath=" + destPath);
                }
            } else if (fileExtension.equalsIgnoreCase(FILETYPE_VHD)
                    || fileExtension.equalsIgnoreCase(FILETYPE_VHDX)) {
                tempFilePath = DIR_VIRTUAL_HARD_DISK + "/" + fileName;
                destPath = destPath + tempFilePath;
            } else if (fileExtension.equalsIgnoreCase(FILETYPE_VMCX)
                    || fileExtension.equalsIgnoreCase(FILETYPE_VMRS)) {
                tempFilePath = DIR_VIRTUAL_MACHINE + "/" + fileName;
                destPath = destPath + tempFilePath;
            }
        }

        return destPath;
    }

    /**
     * Convert unix type path to windows type path.
     * 
     * @param PCPath
     *            -- unix path as input.
     * @return windowsPath -- the converted Windows path
     */
    static synchronized String getWindowsPath(String PCPath) {

        // Converts a slash-form path to UNC or drive-letter form. A path starting with a slash and
        // two backslashes is UNC: the prefix becomes two backslashes, slashes become backslashes
        // and colons are dropped, so /\\srv/share/d.vhd becomes \\srv\share\d.vhd.
        if (PCPath.startsWith("/\\\\")) {
            StringBuffer strBuf = new StringBuffer(256);
            strBuf.append("\\\\");
            String s = PCPath.substring(3);
            StringTokenizer st = new StringTokenizer(s, ":/\\", true);
            while (st.hasMoreTokens()) {
                String token = st.nextToken();
                if (token.equals("/")) {
                    strBuf.append("\\");
                } else if (token.equals(":")) {
                } else {
                    strBuf.append(token);
                }
            }
            return strBuf.toString();
        } else {
            // handle case where the user has appended /\ characters.
            boolean colonFound = false;
            boolean slashFound = false;

            // Any slash-backslash pair is first reduced to a slash. The first slash is dropped,
            // the first name becomes the drive followed by a colon, later colons are skipped and
            // later slashes become backslashes, so /E/stage/vm1 becomes E:\stage\vm1.
            if (PCPath.contains("/\\")) {
                PCPath = PCPath.replace("/\\", "/");
            }

            StringBuffer strBuf = new StringBuffer(256);
            StringTokenizer st = new StringTokenizer(PCPath, ":\\/", true);
            while (st.hasMoreTokens()) {
                String token = st.nextToken();
                if (token.equals(":")) {
                    if (colonFound) {
                        continue;
                    } else {
                        strBuf.append(token);
                        colonFound = true;
                    }
                } else if (token.equals("/")) {
                    if (!slashFound) {
                        slashFound = true;
                    } else {
                        strBuf.append("\\");
                    }
                } else if (!colonFound) {
                    strBuf.append(token);
                    strBuf.append(":");
                    colonFound = true;
                } else {
                    strBuf.append(token);
                }

            }

            return strBuf.toString();
        }
    }

    static synchronized String getUnixPath(String PCPath) {

        // Converts a drive-letter, device or UNC path to the slash form used in the table. A drive
        // path is rebuilt behind a leading slash with the colon dropped and the two slash kinds
        // swapped, so C:\a\b becomes /C/a/b; a second colon makes it return null.
        if (PCPath.indexOf(":\\") > 0) {
            boolean colonFound = false;
            StringBuffer strBuf = new StringBuffer(256);
            StringTokenizer st = new StringTokenizer(PCPath, ":\\/", true);
            strBuf.append("/");
            while (st.hasMoreTokens()) {
                String token = st.nextToken();
                if (token.equals(":")) {
                    if (colonFound) {
                        return null;
                    } else {
                        colonFound = true;
                    }
                } else if (token.equals("/")) {
                    strBuf.append("\\");
                } else if (token.equals("\\")) {
                    strBuf.append("/");
                } else {
                    strBuf.append(token);
                }
            }

            return strBuf.toString();
        } else if (PCPath.startsWith("\\\\.\\")) {
            StringBuffer strBuf = new StringBuffer(256);
            strBuf.append("/");
            strBuf.append(PCPath);
            return strBuf.toString();
        } else if (PCPath.startsWith("\\\\")) {
            StringBuffer strBuf = new StringBuffer(256);
            strBuf.append("/\\\\");
            String s = PCPath.substring(2);
            StringTokenizer st = new StringTokenizer(s, "/\\", true);
            while (st.hasMoreTokens()) {
                String token = st.nextToken();
                if (token.equals("/")) {
                    strBuf.append("\\");
                } else if (token.equals("\\")) {
                    strBuf.append("/");
                } else {
                    strBuf.append(token);
                }
            }

            return strBuf.toString();
        } else {
            // Anything else, including a path already in slash form, is returned unchanged, so
            // converting twice gives the same result.
            return PCPath;
        }

    }

    /**
     * Handles Update: an invalid staging path gets one of two error messages, for empty or
     * malformed text; a valid one opens the staging-location dialog, kept in the field below, with
     * the destination pairs and the checked entries.
     */
    private class UpdateButtonActionHandler implements ActionListener {
        StagingLocationDialog dialog;

        /**
         * Handler for the Update button
         */
        public void actionPerformed(ActionEvent e) {
            // Validate the staging path
            if (!(isHyperStagingPathValid())) {
                String path = stagingDirTextField.getText().trim();
                if (path == null || "".equals(path)) {
                    CommonBaseDialog.displaySimpleErrorMessage(restoreDialog,
                            LAB_RESTORE_HYPER_SS_EMPTY, restoreDialog.getTitle());
                } else {
                    CommonBaseDialog.displaySimpleErrorMessage(restoreDialog,
                            LAB_RESTORE_HYPER_SS_ERROR, restoreDialog.getTitle());
                }
            } else {
                // The first call tests that some row is checked and, in modes 2 and 3, records the
                // staging directory; the pairs handed to the dialog come from a second call in
                // Windows form, which rebuilds the duplicate list itself.
                if (getAltPaths(false) != null) {
                    m_restoreDestinationPathList = new ArrayList<RestoreDestinationPath>();
                    dialog = new StagingLocationDialog(restoreDialog,
                            getAltPaths(true),
                            getRedirectedRestoreElements());
                }

            }
        }

    }

    public boolean isHyperStagingPathValid() {
        // Rejects empty text and text with a backslash after the first character unless the colon
        // is at index 1 or the text starts with two backslashes: E:\stage and \\srv\share pass,
        // stage\dir fails, and /E/stage or a plain name pass since they hold no backslash.
        String path = stagingDirTextField.getText().trim();
        if (path == null || "".equals(path)
                || (path.indexOf('\\') > 0 && path.indexOf(':') != 1
                && path.indexOf("\\\\") != 0)) {
            return false;
        }

        return true;
    }

    public void updateDestination(AltPaths[] altPaths) {
        // Converts both sides of each pair to Unix form in place. It then writes each target into
        // model column 1 of every row whose original path, in Unix form, equals the source,
        // ignoring case.
        for (int i = 0; i < altPaths.length; i++) {
            altPaths[i].m_restoreTo = getUnixPath(altPaths[i].m_restoreTo);
            altPaths[i].m_restoreFrom = getUnixPath(altPaths[i].m_restoreFrom);
        }
        for (int i = 0; i < restoreSelectionsTableModel_
                .getRowCount(); i++) {
            String restoreFrom = ((HyperVRestoreSelectionsEntry) restoreSelectionsTableModel_
                    .getValueAt(i, 0)).getOriginalFilePath();
            // A row matching several pairs keeps the target of the last one; rows matching none
            // keep their current destination.
            for (int j = 0; j < altPaths.length; j++) {
                if (altPaths[j].m_restoreFrom.equalsIgnoreCase(getUnixPath(restoreFrom))) {
                    restoreSelectionsTableModel_.copyValueAt(
                            altPaths[j].m_restoreTo, i, 1);
                }
            }
        }
    }

    @Override
    public void doRowClicked(int row, Object value) {

    }

    @Override
    public JVTable getTable() {
        return table_;
    }

    /**
     * Returns the full destination for one file, numbering same-named disk files (vhd, vhdx, avhd,
     * avhdx, any case) into subfolders and recording disk files in m_restoreDestinationPathList.
     * Example with three d.vhdx: the first keeps .../Virtual Hard Disks/d.vhdx; the second moves
     * the first entry to .../1 and itself to .../2; the third reads count 2 from the last match
     * and goes to .../3.
     */
    public synchronized String validateDestinationPath(RestoreDestinationPath restoreDestinationObj) {
        int extentionIndex = restoreDestinationObj.getFileName().lastIndexOf('.');
        String fileExtension = null;
        if (extentionIndex > -1) {
            fileExtension = restoreDestinationObj.getFileName().substring(extentionIndex + 1,
                    restoreDestinationObj.getFileName().length());
            if (fileExtension.equalsIgnoreCase(FILETYPE_AVHD) || fileExtension.equalsIgnoreCase(FILETYPE_AVHDX)
                    || fileExtension.equalsIgnoreCase(FILETYPE_VHD) || fileExtension.equalsIgnoreCase(FILETYPE_VHDX)) {
                boolean foundDuplicate = false;
                RestoreDestinationPath tempRestoreDestinationObj = null;
                int noOfDuplicates = 0;
                Iterator<RestoreDestinationPath> restoreDestinationPathIterator = m_restoreDestinationPathList.iterator();
                while (restoreDestinationPathIterator.hasNext()) {
                    tempRestoreDestinationObj = restoreDestinationPathIterator.next();
                    if (tempRestoreDestinationObj.getFileName().equalsIgnoreCase(restoreDestinationObj.getFileName())) {
                        foundDuplicate = true;
                        break;
                    }
                }
                // The first file with a given name is stored and its path returned unchanged,
                // though a later duplicate can still move this stored entry.
                if (!foundDuplicate) {
                    m_restoreDestinationPathList.add(restoreDestinationObj);
                    return restoreDestinationObj.getDestLocation() + "/" + restoreDestinationObj.getFileName();
                } else {
                    // Every earlier entry with the same name is visited: one with count 0 gets /1
                    // added to its location, and the count of the last one visited decides the new
                    // entry's number.
                    restoreDestinationPathIterator = m_restoreDestinationPathList.iterator();
                    while (restoreDestinationPathIterator.hasNext()) {
                        tempRestoreDestinationObj = restoreDestinationPathIterator.next();
                        if (tempRestoreDestinationObj.getFileName().equalsIgnoreCase(restoreDestinationObj.getFileName())) {
                            noOfDuplicates = tempRestoreDestinationObj.getNumberOfDuplicates();
                            if (noOfDuplicates == 0) {
                                noOfDuplicates = 1;
                                String tempdestLocation = tempRestoreDestinationObj.getDestLocation();
                                tempdestLocation = tempdestLocation + "/" + Integer.toString(noOfDuplicates);
                                tempRestoreDestinationObj.setDestLocation(tempdestLocation);
                                tempRestoreDestinationObj.setNumberOfDuplicates(noOfDuplicates);
                            } else {
                                noOfDuplicates = tempRestoreDestinationObj.getNumberOfDuplicates();
                            }
                        }
                    }
                    String tempdestLocation = restoreDestinationObj.getDestLocation();
                    tempdestLocation = tempdestLocation + "/" + Integer.toString(noOfDuplicates + 1);
                    restoreDestinationObj.setDestLocation(tempdestLocation);
                    restoreDestinationObj.setNumberOfDuplicates(noOfDuplicates + 1);
                    m_restoreDestinationPathList.add(restoreDestinationObj);
                    // After a duplicate, every avhd or avhdx entry whose source location equals,
                    // ignoring case, that of a vhd or vhdx entry takes that entry's destination
                    // location and count, so it lands in the same numbered folder as the disk from
                    // its source directory.
                    for (int cnt = 0; cnt < m_restoreDestinationPathList.size(); cnt++) {
                        extentionIndex = m_restoreDestinationPathList.get(cnt).getFileName().lastIndexOf('.');
                        fileExtension = null;
                        if (extentionIndex > -1) {
                            fileExtension = m_restoreDestinationPathList.get(cnt).getFileName().substring(extentionIndex + 1,
                                    m_restoreDestinationPathList.get(cnt).getFileName().length());
                            if (fileExtension.equalsIgnoreCase(FILETYPE_VHD) || fileExtension.equalsIgnoreCase(FILETYPE_VHDX)) {
                                for (int i = 0; i < m_restoreDestinationPathList.size(); i++) {
                                    if (i != cnt) {
                                        extentionIndex = m_restoreDestinationPathList.get(i).getFileName().lastIndexOf('.');
                                        fileExtension = null;
                                        if (extentionIndex > -1) {
                                            fileExtension = m_restoreDestinationPathList.get(i).getFileName().substring(extentionIndex + 1,
                                                    m_restoreDestinationPathList.get(i).getFileName().length());
                                            if (fileExtension.equalsIgnoreCase(FILETYPE_AVHD) || fileExtension.equalsIgnoreCase(FILETYPE_AVHDX)) {
                                                if (m_restoreDestinationPathList.get(i).getSrcLocation().equalsIgnoreCase(m_restoreDestinationPathList.get(cnt).getSrcLocation())) {
                                                    m_restoreDestinationPathList.get(i).setDestLocation(m_restoreDestinationPathList.get(cnt).getDestLocation());
                                                    m_restoreDestinationPathList.get(i).setNumberOfDuplicates(m_restoreDestinationPathList.get(cnt).getNumberOfDuplicates());
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    return tempdestLocation + "/" + restoreDestinationObj.getFileName();
                }
            }
        }
        // Files with no dot or a non-disk extension are not recorded and go to their location and
        // file name as given.
        return restoreDestinationObj.getDestLocation() + "/" + restoreDestinationObj.getFileName();
    }

}
