/*
 * Builds a Swing panel where the user picks how many copies of a backup image to make and, for
 * each copy row, a storage unit, volume pool, retention level, write-drive count, failure
 * behaviour and media owner. The constructor's mode sets flags that decide which columns exist and
 * whether the source panel is built. After construction, init or initInChangeMode must run to
 * connect to the server, cap the copy spinner, clear caches and reset the rows. Every spinner
 * change goes through fireNumCopiesChanged and updateDestinationRows, which enable the rows below
 * the count, blank the rest and restore earlier selections. Getters read only rows below
 * numCopies, and isConfigurationValid checks them locally and, for two or more copies, by running
 * a check command on the server.
 */
package vrts.nbu.admin;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import vrts.common.swing.JVLabel;
import vrts.common.swing.JVNumberSpinner;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.DefaultVectorComboBoxModel;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.LightImageCanvas;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.StackLayout;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.common.adapter.ServerObjectModelAdapter;
import vrts.nbu.admin.icache.common.adapter.ServerObjectModelEvent;
import vrts.nbu.admin.icache.common.adapter.ServerObjectModelListener;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.NBDiskGroupInfo;
import vrts.nbu.admin.icache.devicemgmt.servergroups.adapter.IServerGroupDelegate;
import vrts.nbu.admin.icache.devicemgmt.servergroups.adapter.ServerGroupNameEvent;
import vrts.nbu.admin.icache.devicemgmt.servergroups.adapter.ServerGroupNameListener;
import vrts.nbu.admin.icache.intf.IStorageUnitData;
import vrts.nbu.admin.icache.misc.dto.GlobalAttrInfo;
import vrts.nbu.admin.icache.storageunit.adapter.StorageUnitDelegate;
import vrts.nbu.admin.icache.storageunit.dto.StorageUnitGroup;
import vrts.nbu.admin.icache.storageunit.dto.StorageUnitInfo;
import vrts.nbu.admin.icache.vault.adapter.ConfigDelegate;
import vrts.nbu.admin.icache.vault.dto.ConfigInfo;
import vrts.nbu.admin.icache.vault.dto.CopyInfo;
import vrts.nbu.admin.icache.vault.dto.DuplicationItemInfo;
import vrts.nbu.admin.utils.LocalizedStrings;
import vrts.shared.HostGenderInfoProvider;
import vrts.shared.NBUCommandExecutionException;
import vrts.shared.NBUConstants;
import vrts.shared.admin.StorageUnitConstants;
import vrts.shared.server.ServerException;
import vrts.shared.server.ServerRequest;
import vrts.shared.server.ServerRequestPacket;
import vrts.shared.server.ServerRequestPool;
import vrts.shared.utilities.AlphaNumericComparator;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;

/**
 * Each per-copy array (storage unit, write drive, volume pool, retention, failure and media owner
 * combos) has maxCopies slots, and slot i of each belongs to copy row i. Storage unit combo items
 * are kept in the same order as storageUnitList, so a combo's selected index is used directly as
 * an index into that array.
 */
public class BackupCopyDestinationPanel extends JPanel implements
		BackupCopyDestinationInterface, LocalizedConstants,
		TextListener, ActionListener, NBUConstants {

    /**
     * Mode values passed to the constructor; setBackupMode turns each one into a set of show
     * flags, a minimum copy count and a default volume pool.
     */
    public static final int INLINE_DUPLICATION_POLICY = 0;
    public static final int INLINE_DUPLICATION_SCHEDULE = 1;
    public static final int EXISTING_IMAGE_DUPLICATION = 2;
    public static final int VAULT_DUPLICATION = 3;
	public static final int SIMPLE_VAULT_DUPLICATION = 4;
	public static final int INLINE_DUPLICATION_DSSU = 5;

	/**
	 * Negative retention sentinels that InnerRetentionLevelComboBox adds as extra entries;
	 * NO_CHANGE is also the default level in the existing-image and both vault modes.
	 */
	public static final int NO_CHANGE_RETENTION_LEVEL = -1;
	public static final int USE_MAPPINGS_RETENTION_LEVEL = -2;

    /**
     * Results of isConfigurationValid; the vetoable result comes only from a failed server check
     * whose status is not 16, 37 or 227.
     */
    public static final int CONFIG_VALID = 0;
    public static final int CONFIG_INVALID = 1;
    public static final int CONFIG_INVALID_VETOABLE = 2;

	/**
	 * Used as a placeholder item in rows beyond the copy count; getSelectedVolumePool turns it
	 * back into null.
	 */
	public static final String BLANK_STRING = "";

    private static final int DEFAULT_NUM_WRITE_DRIVES = 1;
    private static final int DEFAULT_NUM_READ_DRIVES = 1;

    /**
     * Number of copy rows built; the spinner maximum can be lowered below this value, but never
     * raised above it, because every row array has exactly this size.
     */
    private static final int DEFAULT_MAX_COPIES = 4;

	/**
	 * Start value and bounds of the duplication priority spinner, which allows 0 to 99999.
	 */
	private static final int DEFAULT_PRIORITY_DUP = 99999; 
	private static final int PRIORITY_MAX_VALUE = 99999;
	private static final int PRIORITY_MIN_VALUE = 0;

    /**
     * Static, so it is shared by every panel instance; findMaxCopies writes it and
     * initializeMaxCopiesSpinner overwrites it with findMaxCopies' return value.
     */
    private static int CONFIGURED_MAX_COPIES = 0;

    /**
     * Starts empty and is replaced by the server's configuration in initializePAFObjects;
     * findMaxCopies reads its maximum backup copy count.
     */
    private ConfigInfo configInfo = new ConfigInfo();
    private ConfigDelegate configDelegate;
    private int maxCopies = DEFAULT_MAX_COPIES;

    private int dupJobsMaxValue = PRIORITY_MAX_VALUE;  
    private int dupJobsMinValue = PRIORITY_MIN_VALUE; 
	
	// NO_TRANSLATE
    private static final String NULL_POINTER = "*NULL*";
    
    // NO_TRANSLATE
    private String saveShareGroup = "*ANY*";

	/**
	 * mode and policyType are fixed at construction; numCopies follows the spinner, and
	 * oldNumCopies holds the count from before the latest spinner change.
	 */
	private int mode = INLINE_DUPLICATION_POLICY;
	private int policyType = 0;
	private int minCopies = 2;
	private int numCopies = minCopies;
	private int oldNumCopies = numCopies;

	/**
	 * Level that updateRetentionLevelCombos and resetInputFields apply to rows that are newly
	 * enabled or reset.
	 */
	private int defaultRetentionLevel;

	/**
	 * Layout and behaviour flags set once by setBackupMode; createGUI reads them to decide which
	 * components exist, so later components may be null when a flag is false.
	 */
	private boolean filterAnyAvailableSU = false;
	private boolean showPreserveMultiplexing = false;
	private boolean showRetentionLevelCombos = false;
	private boolean showNoChangeRetentionLevel = false;
	private boolean showUseMappingsRetentionLevel = false;
	private boolean showSourcePanel = false;
	private boolean showWriteDriveFields = false;
	private boolean showPrimaryCopyCheckBoxes = false;
	private boolean showReadOnlyPrimaryCopyIndicator = false;

	private String serverName;
	private UIArgumentSupplier argumentSupplier;
	/**
	 * storageUnitCache holds the fetched units plus the optional any-available entry at index 0
	 * and is kept until cleared; storageUnitList is its filtered and sorted copy, whose order
	 * matches the storage unit combo items.
	 */
	private IStorageUnitData[] storageUnitCache = null;
	private HashMap volumePoolCache = null;
	private RetentionLevelList retentionList = null;
	private IStorageUnitData[] storageUnitList = null;
	/**
	 * Type IDs removed by filterStorageUnitList; updateStorageUnitFilter rebuilds it from the
	 * current copy count.
	 */
	private ArrayList storageUnitFilter;

	/**
	 * Holds the text of the last failure found by isConfigurationValid; getConfigurationError
	 * returns it.
	 */
	private String configurationErrorString = "";

	/**
	 * The item order matters: index 0 means continue and index 1 means fail the entire job, and
	 * setContinueOnFailure and getContinueOnFailure map booleans to these indexes.
	 */
	private String[] continueOnFailureStrings = { LB_continue,
			LB_fail_entire_job };

	private BackupCopyDestinationValidator validator = new ValidateCopyDestination();

	private StorageUnitDataProvider
			externalStorageUnitDataProvider;

	/**
	 * Per-row selections saved by the spinner listener and applied again when rows are rebuilt;
	 * the pool array starts filled with the mode's default pool.
	 */
	private String[] oldSelectedVolumePools = new String[maxCopies];
	private String[] oldSelectedStorageUnits = new String[maxCopies];

	private static final int SOURCE_FIELD_COLUMNS = 6;

	private static final int STORAGE_UNIT_COMBO_WIDTH = 160;
	private static final int VOLUME_POOL_COMBO_WIDTH = 160;
	private static final int RETENTION_COMBO_WIDTH = 150;

	private static final Cursor WAIT_CURSOR = Cursor
			.getPredefinedCursor(Cursor.WAIT_CURSOR);

	// GUI components
	
	private JLabel duplabel;
	/**
	 * The copy count spinner drives all row updates through CopySpinnerChangeListener; the
	 * priority spinner is only read and written directly.
	 */
	private JVNumberSpinner numCopiesSpinner;
	private JVNumberSpinner dupJobPriority;

    private JLabel[] copyNumberLabels;
    private StorageUnitComboBox[] storageUnitCombos;
    private CommonTextField[] writeDriveFields;
    private VolumePoolComboBox[] volumePoolCombos;
    private InnerRetentionLevelComboBox[] retentionCombos;
    private LightComboBox[] continueOnFailureCombos;
    private ShareGroupComboBox[] mediaOwnerCombos;
    private JCheckBox multiplexCheckBox;
    /**
     * In primary-check-box mode the row boxes share a ButtonGroup with invisibleCheckBox.
     * Selecting the invisible box is how every visible box gets cleared, and checkboxsStateArray
     * records which row was primary so a second click can toggle it off.
     */
    private JCheckBox[] copyNumberCheckBoxs;
    private JCheckBox invisibleCheckBox;
    private ButtonGroup buttonGroup;
    private boolean[] checkboxsStateArray;

    /**
     * The source-panel components exist only when showSourcePanel is true, which only
     * VAULT_DUPLICATION sets; in other modes they stay null.
     */
    private LightComboBox backupServerField;
    private LightComboBox readServerField;
    private CommonTextField readDrivesField;
    private ActionListener actionListener = null;
    private JRadioButton diskOnlyRadioButton;
    private JRadioButton removableMediaRadioButton;
    private ButtonGroup radioButtonGroup;
    private EventHandler eventHandler;
    private JLabel backupServerLabel;
    private JVLabel readServerLabel;

    /**
     * Set only in VAULT_DUPLICATION by setMediaServersForValidation and read by
     * performMediaServerValidation.
     */
    private String[] configuredMediaServers = null;
    private String[] mediaServerAliasList = null;

    private StorageUnitDelegate storageUnitDelegate = null;
    private ServerPortal serverPortal_ = null;
    private String volPoolDefault_= "";
	private ShareGroupListProvider shareGroupListProvider = null;
	private String[] selectedMediaOwners = null;

	/**
	 * Cleared while rows are filled programmatically so that StorageUnitActionListener does not
	 * show the storage unit group warning for those selections.
	 */
	private boolean shouldExecuteAction = true;
	
	// Whether the optimized duplication message panel may be shown
	private boolean showOptDupMsgPanel = false;
     /**
      * Disk group details given to showOptDupMsgPanel; checkForSureScale matches row selections
      * against these entries.
      */
     private NBDiskGroupInfo[] diskGroupInfoList = null;
	
	private JPanel optDupMsgPanel;
	
	/**
	 * Card names inside optDupMsgPanel: the first shows the help text, and the second is an empty
	 * panel used to hide it.
	 */
	static final String OPTIMIZED_DUPLICATION_PANEL = "optimizedDuplicationPanel";
    static final String TEMP_PANEL = "temp";
    /**
     * External listener set by registerListeners; code that selects items programmatically
     * detaches it first so it is not notified of those changes.
     */
    private ActionListener scheduleChangeActionlistener;

	/**
	 * Ctor.
	 * 
	 * @param mode
	 *            The mode which we're acting in (be sure to use one of the
	 *            constants defined in this class)
	 * @param policyType
	 *            The policy type of the policy that's using us.
	 */
	public BackupCopyDestinationPanel(int mode, int policyType) {

		// policyType must be stored before setBackupMode, which reads it to choose the default
		// pool in schedule mode. createGUI must run after both, because the flags decide which
		// components are built.
		this.policyType = policyType;
		setBackupMode(mode);
		volumePoolCache = new HashMap();

		createGUI();
	}

	/**
	 * Sets the show flags, minimum copies, default retention and default pool for the mode. Flags
	 * a case does not assign keep their field defaults, for example showSourcePanel stays false
	 * outside VAULT_DUPLICATION.
	 */
	private void setBackupMode(int mode) {

		this.mode = mode;

		switch (mode) {
		case INLINE_DUPLICATION_POLICY:

			showPreserveMultiplexing = false;
			showRetentionLevelCombos = false;
			minCopies = 2;
			volPoolDefault_= ("CyviRa");
			showOptDupMsgPanel = false;
			break;

		case INLINE_DUPLICATION_SCHEDULE:

			showPreserveMultiplexing = false;
			showRetentionLevelCombos = true;
			showNoChangeRetentionLevel = false;
			showUseMappingsRetentionLevel = false;
			defaultRetentionLevel = 1;
			showReadOnlyPrimaryCopyIndicator = true;
			minCopies = 2;

            // Catalog backup policies default to the CatalogBackup pool.
			if (policyType != 35) {
				volPoolDefault_= ("CyviRa");
			} else {
				volPoolDefault_= ("CatalogBackup");
			}
			showOptDupMsgPanel = false;
			
			break;

		case EXISTING_IMAGE_DUPLICATION:

 			showPreserveMultiplexing = true;
			showRetentionLevelCombos = true;
			showNoChangeRetentionLevel = true;
			showUseMappingsRetentionLevel = false;
			defaultRetentionLevel = NO_CHANGE_RETENTION_LEVEL;
			showPrimaryCopyCheckBoxes = true;
			minCopies = 1;
			volPoolDefault_= "";
			showOptDupMsgPanel = false;
	
			break;

		case VAULT_DUPLICATION:

			showPreserveMultiplexing = false;
			showRetentionLevelCombos = true;
			showNoChangeRetentionLevel = true;
			showUseMappingsRetentionLevel = true;
			defaultRetentionLevel = NO_CHANGE_RETENTION_LEVEL;
			showSourcePanel = true;
			showWriteDriveFields = true;
			showPrimaryCopyCheckBoxes = true;
			minCopies = 1;
			volPoolDefault_= "NB_duplicates";
			showOptDupMsgPanel = false;
			
			break;

		case SIMPLE_VAULT_DUPLICATION:

			showPreserveMultiplexing = false;
			showRetentionLevelCombos = true;
			showNoChangeRetentionLevel = true;
			showUseMappingsRetentionLevel = true;
			defaultRetentionLevel = NO_CHANGE_RETENTION_LEVEL;
			showSourcePanel = false;
			showWriteDriveFields = true;
			showPrimaryCopyCheckBoxes = true;
			minCopies = 2;
			volPoolDefault_ = "NB_duplicates";
			showOptDupMsgPanel = false;

			break;
		case INLINE_DUPLICATION_DSSU :
				showPreserveMultiplexing = false;
				showRetentionLevelCombos = false;
				showNoChangeRetentionLevel = false;
				showUseMappingsRetentionLevel = false;
				defaultRetentionLevel = 1;
				showReadOnlyPrimaryCopyIndicator = true;
				minCopies = 2;
				volPoolDefault_= "CyviRa";
				showOptDupMsgPanel = false;

				break;

		}
		// The count is reset before updateStorageUnitFilter because the filter depends on
		// numCopies; with minCopies 2 the NDMP type is excluded from the start.
		numCopies = minCopies;
		updateStorageUnitFilter();
		oldNumCopies = numCopies;
		// Every saved pool slot, including those of rows not yet enabled, starts at the mode's
		// default pool, so rows enabled later by the spinner get that pool.
		for(int i = 0; i < oldSelectedVolumePools.length; i++) {
			oldSelectedVolumePools[i] = volPoolDefault_;
		}
	}

	private void createGUI() {

		setLayout(new BorderLayout());

		eventHandler = new EventHandler();

		// The source panel, which holds the server combos and the read-drive controls, is added
		// only in VAULT_DUPLICATION mode.
		if (showSourcePanel) {
			//
			// Set up the panels
			//
			JPanel sourcePanel = createSourcePanel();
			add(sourcePanel, "North");
		}

		JPanel destinationPanel = createDestinationPanel();
		add(destinationPanel, "Center");
		// Runs after both panels are added, since it only walks the components that already exist.
		doGridBagWorkAround(this);
	}

	/*
	 * Works around GridBagLayout sizing problems: traverses all the components
	 * in this panel and adds a component listener to each of them, which sets
	 * the minimum size to the preferred size when a resize event is fired.
	 */
	private void doGridBagWorkAround(Container parent) {

		// Recurses through the whole tree, so nested panels are covered as well. A JComponent is
		// also a Container, so it gets a listener in the first loop and is descended into in the
		// second.
		Component[] childComponents = parent.getComponents();
		if (childComponents == null) {
			return;
		}
		// First add the resize listener
		for (int i = 0; i < childComponents.length; i++) {
			if (childComponents[i] instanceof JComponent) {
				JComponent jComponent = (JComponent) childComponents[i];
				jComponent.addComponentListener(new ComponentResizedListener());
			}
		}
		// Now traverse the container components
		for (int i = 0; i < childComponents.length; i++) {
			if (childComponents[i] instanceof Container) {
				Container container = (Container) childComponents[i];
				doGridBagWorkAround(container);
			}
		}
	}

	private JPanel createSourcePanel() {

		JPanel panel = new JPanel();
		GridBagLayout gbl = new GridBagLayout();
		panel.setLayout(gbl);
		GridBagConstraints gbc = new GridBagConstraints();
		// Left column stacks the backup and read server combos; the right column holds the
		// disk-only and removable-media buttons above the read drives field.
		TitledBorder border = new TitledBorder(new EtchedBorder(), LBc_Source);
		panel.setBorder(border);

		//
		// Create the left subpanel with the backup server and read server
		// combos.
		//
		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.weightx = 0.4;
		gbc.insets.bottom = 5;
		gbc.insets.left = 5;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		JPanel leftPanel = new JPanel();
		leftPanel.setLayout(new StackLayout(1));
        backupServerLabel = new JLabel(LBc_Backup_server);
        leftPanel.add(backupServerLabel, "Top Left");
		backupServerField = new LightComboBox();
		leftPanel.add(backupServerField, "Top Wide");

		leftPanel.add(Box.createRigidArea(new Dimension(1, 3)));

        readServerLabel = new JVLabel(LBc_Read_server);
		leftPanel.add(readServerLabel, "Top Left");
		readServerField = new LightComboBox();
		leftPanel.add(readServerField, "Top Wide");

        gbl.setConstraints(leftPanel, gbc);
		panel.add(leftPanel);

		//
		// Create the right subpanel with the Disk Only / Removable Media strip,
		// plus
		// the Read Drives field.
		//
		JPanel rightPanel = new JPanel();
		GridBagLayout rightGbl = new GridBagLayout();
		rightPanel.setLayout(rightGbl);
		GridBagConstraints rightGbc = new GridBagConstraints();
		TitledBorder rightBorder = new TitledBorder(new EtchedBorder(),
				LBc_Source_backups);
		rightPanel.setBorder(rightBorder);

		// Disk only / Removable media strip
		rightGbc.anchor = GridBagConstraints.NORTHWEST;
		rightGbc.gridx = 0;
		rightGbc.gridy = 0;
		rightGbc.fill = GridBagConstraints.NONE;
		rightGbc.insets.bottom = 2;
		rightGbc.insets.left = 5;

		diskOnlyRadioButton = new JRadioButton(RB_Disk_only);
		rightGbl.setConstraints(diskOnlyRadioButton, rightGbc);
		diskOnlyRadioButton.addActionListener(eventHandler);
		rightPanel.add(diskOnlyRadioButton);

		rightGbc.gridy++;
		// Removable media starts selected, which matches the read drives field being enabled and
		// filled with the default count.
		removableMediaRadioButton = new JRadioButton(RB_Removable_media, true);
		rightGbl.setConstraints(removableMediaRadioButton, rightGbc);
		removableMediaRadioButton.addActionListener(eventHandler);
		rightPanel.add(removableMediaRadioButton);

		radioButtonGroup = new ButtonGroup();
		radioButtonGroup.add(diskOnlyRadioButton);
		radioButtonGroup.add(removableMediaRadioButton);

		JPanel temppanel = new JPanel();
		GridBagLayout drivesGbl = new GridBagLayout();
		temppanel.setLayout(drivesGbl);
		GridBagConstraints drivesGbc = new GridBagConstraints();
		drivesGbc.anchor = GridBagConstraints.WEST;
		drivesGbc.gridx = 0;
		drivesGbc.gridy = 0;
		drivesGbc.insets.bottom = 0;
		drivesGbc.insets.left = 20;
		JLabel readDrivesLabel = new JLabel(LBc_Read_drives);
		drivesGbl.setConstraints(readDrivesLabel, drivesGbc);
		temppanel.add(readDrivesLabel);

		drivesGbc.gridx++;
		drivesGbc.insets.left = 2;
		readDrivesField = new CommonTextField(6);
		readDrivesField.allowNumericOnly(true);
		readDrivesField.setText(Integer.toString(DEFAULT_NUM_READ_DRIVES));
		readDrivesField.setHorizontalAlignment(SwingConstants.RIGHT);
		readDrivesField.setMargin(new Insets(2, 3, 2, 3));
		// Text changes here reach textValueChanged, which copies any non-blank, non-zero value
		// into write drive field 0.
		readDrivesField.addTextListener(BackupCopyDestinationPanel.this);
		drivesGbl.setConstraints(readDrivesField, drivesGbc);
		temppanel.add(readDrivesField);

		rightGbc.gridy++;
		rightGbc.insets.bottom = 5;
		rightGbl.setConstraints(temppanel, rightGbc);
		rightPanel.add(temppanel);


		// Now do the right panel, the whole panel, not just the Disk only/Removable Media strip
		gbc.gridx++;
		gbc.gridy = 0;
		gbc.weighty = 0.6;
		gbl.setConstraints(rightPanel, gbc);
		panel.add(rightPanel);

		return panel;
	}

	/**
	 * Lays out four grid rows: row 0 holds the copy and priority spinners beside the info bubble,
	 * row 1 holds the per-copy rows, row 2 holds the multiplexing box and row 3 holds the
	 * optimized duplication card panel. Rows 2 and 3 exist only in EXISTING_IMAGE_DUPLICATION
	 * mode.
	 */
	private JPanel createDestinationPanel() {

		JPanel panel = new JPanel();

		// The Destination title appears only in VAULT_DUPLICATION mode, where the panel sits below
		// the titled source panel.
		if (showSourcePanel) {
			TitledBorder border = new TitledBorder(new EtchedBorder(),
					LBc_Destination);
			panel.setBorder(border);
		}
		GridBagLayout gbl = new GridBagLayout();
		panel.setLayout(gbl);
		GridBagConstraints gbc = new GridBagConstraints();

		//
		// Add num copies panel first...
		//
		JPanel numCopiesPanel = createNumCopiesPriorityPanel();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.insets.top = 10;
		gbc.insets.left = 10;
		gbc.insets.bottom = 10;
		gbc.insets.right = 10;
		gbc.anchor = GridBagConstraints.WEST;
		gbl.setConstraints(numCopiesPanel, gbc);
		panel.add(numCopiesPanel);

		//
		// And the panel with the information bubble...
		//
		JPanel infoPanel = createInfoPanel();
		gbc.gridx = 1;
		gbc.gridy = 0;
		gbc.insets.left = 0;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbl.setConstraints(infoPanel, gbc);
		panel.add(infoPanel);

		//
		// And the panel that has the Storage unit combos etc.
		//
		JPanel destinationInputPanel = createDestinationInputPanel();
		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.insets.top = 0;
		gbc.insets.left = 15;
		gbc.insets.bottom = 5;
		gbc.insets.right = 10;
		gbc.weightx = 1.0;
		gbc.gridwidth = 2;
		gbl.setConstraints(destinationInputPanel, gbc);
		panel.add(destinationInputPanel);

		//
		// And finally the preserve multiplexing check box at the bottom...
		//
		if (showPreserveMultiplexing) {
			multiplexCheckBox = new JCheckBox(LB_Preserve_multiplexing);
			gbc.gridx = 0;
			gbc.gridy = 2;
			gbc.insets.top = 0;
			gbc.insets.left = 10;
			gbc.insets.bottom = 2;
			gbc.insets.right = 10;
			gbc.weightx = 0.0;
			gbc.fill = GridBagConstraints.NONE;
			gbc.anchor = GridBagConstraints.WEST;
			gbl.setConstraints(multiplexCheckBox, gbc);
			panel.add(multiplexCheckBox);
		}
		// optDupMsgPanel is created only in this mode and stays null otherwise, which is why
		// StorageUnitActionListener and showOptDupMsgPanel check it for null.
		if(mode == EXISTING_IMAGE_DUPLICATION) {

			optDupMsgPanel = createOptDupMsgPanel();
			gbc.gridx = 0;
			gbc.gridy = 3;
			gbc.insets.top = 0;
			gbc.insets.left = 15;
			gbc.insets.bottom = 5;
			gbc.insets.right = 10;
			gbc.weightx = 1.0;
			gbc.gridwidth = GridBagConstraints.REMAINDER;
			gbc.fill = GridBagConstraints.HORIZONTAL;
			gbc.anchor = GridBagConstraints.WEST;
			gbl.setConstraints(optDupMsgPanel, gbc);
			panel.add(optDupMsgPanel);
		}

		return panel;
	}

	/**
	 * The copy spinner starts at minCopies with bounds minCopies to maxCopies;
	 * initializeMaxCopiesSpinner later lowers the maximum from the server settings. Field widths
	 * are in digits: 2 for the copy count and 5 to fit the priority maximum of 99999.
	 */
	private JPanel createNumCopiesPriorityPanel() {
		JPanel panel = new JPanel();
		GridBagLayout gbl = new GridBagLayout();
		panel.setLayout(gbl);
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.anchor = GridBagConstraints.WEST;
		
		JLabel label = new JLabel(LBc_Copies);
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbl.setConstraints(label, gbc);
		panel.add(label);

		int startNumberOfCopies = minCopies;
		int maxNumberOfCopiesValue = 2;
		
		numCopiesSpinner = new JVNumberSpinner(startNumberOfCopies, minCopies,
				maxCopies, 1);
		numCopiesSpinner.setFieldWidth(maxNumberOfCopiesValue);
		numCopiesSpinner.setEmulateCommonNumberSpinner(true);
		
		// Every spinner change refreshes all copy rows through this listener.
		numCopiesSpinner.addChangeListener(new CopySpinnerChangeListener());
		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.insets.top = 2;
		gbl.setConstraints(numCopiesSpinner, gbc);
		panel.add(numCopiesSpinner);
       
		// add dup job priority panel
		duplabel = new JLabel(LBc_DupJobPriority);
		gbc.gridx = 1;
		gbc.gridy = 0;
		gbc.insets.left = 10; 
		gbl.setConstraints(duplabel, gbc);
		panel.add(duplabel);
		startNumberOfCopies = DEFAULT_PRIORITY_DUP;
		maxNumberOfCopiesValue = 5;
		
		dupJobPriority = new JVNumberSpinner(startNumberOfCopies, dupJobsMinValue, dupJobsMaxValue,1);		
			dupJobPriority.setFieldWidth(maxNumberOfCopiesValue);
			dupJobPriority.setEmulateCommonNumberSpinner(true);
			gbc.gridx = 1;
			gbc.gridy = 1;
			gbc.insets.top = 2;
			gbc.insets.left = 10;
			gbl.setConstraints(dupJobPriority, gbc);
			panel.add(dupJobPriority);
		
		return panel;
	}

	/**
	 * Builds a bordered box with an info bubble icon beside a text label.
	 */
	private JPanel createInfoPanel() {
		JPanel panel = new JPanel();
		GridBagLayout gbl = new GridBagLayout();
		panel.setLayout(gbl);
		GridBagConstraints gbc = new GridBagConstraints();

		panel.setBorder(new EtchedBorder(EtchedBorder.LOWERED));

		//
		// Add the image canvas...
		//
		Image infoBubbleImage = SharedUtil.getImage(vrts.shared.LocalizedConstants.URL_GF_infobubble);
		LightImageCanvas infoBubbleCanvas = new LightImageCanvas(
				infoBubbleImage, this);
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.insets.top = 5;
		gbc.insets.left = 5;
		gbc.insets.right = 10;
		gbc.insets.bottom = 5;
		gbc.weightx = 0.0;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbl.setConstraints(infoBubbleCanvas, gbc);
		panel.add(infoBubbleCanvas);

		//
		// ...and the info text
		//
		String message;
		// Policy mode adds a second paragraph with a retention tip to the same bubble.
		if (mode == INLINE_DUPLICATION_POLICY) {
			message = SharedUtil.format(INFO_TWO_PARAGRAPH_FMT,
					new String[] { LB_BackupCopiesInfo,
							LB_PolicyRetentionConfigTip });
		} else {
			message = LB_BackupCopiesInfo;
		}
		MultilineLabel label = new MultilineLabel(message);
		gbc.gridx = 1;
		gbc.insets.right = 10;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.weightx = 1.0;
		gbc.anchor = GridBagConstraints.WEST;
		gbl.setConstraints(label, gbc);
		panel.add(label);

		return panel;
	}

	/**
	 * Builds a grid with headings in row 0 and copy rows in grid rows 1 to maxCopies. Column 0
	 * holds row labels or primary check boxes, followed by the optional checkmark, storage unit,
	 * optional write drives, volume pool, optional retention, failure and media owner columns.
	 * Each column loop resets gridy to 1 and advances gridx once, so the headings and the combos
	 * must skip the same optional columns.
	 */
	private JPanel createDestinationInputPanel() {
		JPanel panel = new JPanel();
		GridBagLayout gbl = new GridBagLayout();
		panel.setLayout(gbl);
		GridBagConstraints gbc = new GridBagConstraints();

		gbc.insets.bottom = 5;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		String[] copyStrings = { LBc_Copy_1, LBc_Copy_2, LBc_Copy_3,
				LBc_Copy_4 };

		//
		// First add the copy number labels/check boxes
		//
		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.insets.right = 10;
		gbc.anchor = GridBagConstraints.WEST;

		// Modes without primary check boxes use plain labels, which fireNumCopiesChanged enables
		// or disables to match the count.
		if (!showPrimaryCopyCheckBoxes) {
			//
			// Use labels with enabling and disabling done when num copies changes
			//
            copyNumberLabels = new JLabel[maxCopies];
			for (int i = 0; i < maxCopies; i++) {
				copyNumberLabels[i] = new JLabel(copyStrings[i]);
				copyNumberLabels[i].setHorizontalAlignment(SwingConstants.RIGHT);
				gbl.setConstraints(copyNumberLabels[i], gbc);
				panel.add(copyNumberLabels[i]);
				gbc.gridy++;
			}

			//
			// Now, add the column headings
			// The 'if's are to add the appropriate heading if the column is
			// being shown.
			//
			String[] columnLabelStrings = {
					LocalizedStrings.LBc_Storage_unit,
					LBc_Write_drives,
					LocalizedStrings.LBc_Volume_pool,
					vrts.nbu.LocalizedConstants.LBc_Retention, };

			gbc.gridx = 1;
			gbc.gridy = 0;
			gbc.fill = GridBagConstraints.HORIZONTAL;
			gbc.anchor = GridBagConstraints.SOUTHWEST;
			gbc.insets.right = 20;
			gbc.gridwidth = 1;

			// Schedule and DSSU modes add a read-only Primary column before the storage unit
			// heading, which shifts every later heading one column right.
			if (showReadOnlyPrimaryCopyIndicator) {
				//
				// Add the primary copy column heading.
				//
				JLabel label = new JLabel(LBc_Primary);
				gbc.anchor = GridBagConstraints.SOUTH;
				gbl.setConstraints(label, gbc);
				panel.add(label);
				gbc.gridx++;
				gbc.anchor = GridBagConstraints.SOUTHWEST;
			}

			// Heading 1 (write drives) and heading 3 (retention) are skipped when their columns
			// are not built, so the headings stay aligned with the combo columns.
			for (int i = 0; i < columnLabelStrings.length; i++) {
				if ((i == 1 && !showWriteDriveFields)
						|| (i == 3 && !showRetentionLevelCombos)) {
					continue;
				}
				JLabel label = new JLabel(columnLabelStrings[i]);
				gbl.setConstraints(label, gbc);
				panel.add(label);
				gbc.gridx++;
			}
			MultilineLabel copyFailLabel = new MultilineLabel(LBc_If_copy_fails);
			copyFailLabel.setSize(101,1);
			gbl.setConstraints(copyFailLabel, gbc);
			panel.add(copyFailLabel);
			
			gbc.gridx++; 
           //Add Media_Owner label here
			JVLabel mediaOwnerLabel = new JVLabel(LBc_Media_Owner);
			gbl.setConstraints(mediaOwnerLabel, gbc);
			panel.add(mediaOwnerLabel);
			
		} else {
			//
			// Use check boxes
			//
			copyNumberCheckBoxs = new JCheckBox[maxCopies];
			checkboxsStateArray = new boolean[maxCopies];
			buttonGroup = new ButtonGroup();

			// The hidden box is in the group but never added to the panel; selecting it deselects
			// every visible row box.
			invisibleCheckBox = new JCheckBox();
			buttonGroup.add(invisibleCheckBox);

			for (int i = 0; i < maxCopies; i++) {
				copyNumberCheckBoxs[i] = new JCheckBox(copyStrings[i]);
				copyNumberCheckBoxs[i]
						.setHorizontalTextPosition(SwingConstants.LEFT);
				buttonGroup.add(copyNumberCheckBoxs[i]);
				gbl.setConstraints(copyNumberCheckBoxs[i], gbc);
				panel.add(copyNumberCheckBoxs[i]);
				gbc.gridy++;

				copyNumberCheckBoxs[i].addActionListener(eventHandler);
				checkboxsStateArray[i] = false;
			}

			//
			// Now, add the column headings
			// The 'if's are to add the appropriate heading if the column is
			// being shown.
			//
			String[] columnLabelStrings = {
					LBc_Primary,
					LocalizedStrings.LBc_Storage_unit,
					LBc_Write_drives,
					LocalizedStrings.LBc_Volume_pool,
					vrts.nbu.LocalizedConstants.LBc_Retention, };

			gbc.gridx = 0;
			gbc.gridy = 0;
			gbc.fill = GridBagConstraints.HORIZONTAL;
			gbc.anchor = GridBagConstraints.SOUTHWEST;
			gbc.insets.right = 20;
			gbc.gridwidth = 1;

			for (int i = 0; i < columnLabelStrings.length; i++) {
				if ((i == 2 && !showWriteDriveFields)
						|| (i == 3 && !showRetentionLevelCombos)) {
					continue;
				}
				JLabel label = new JLabel(columnLabelStrings[i]);
				gbl.setConstraints(label, gbc);
				panel.add(label);
				gbc.gridx++;
			}
			
			MultilineLabel copyFailLabel = new MultilineLabel(LBc_If_copy_fails);
			copyFailLabel.setSize(101,1);
			gbl.setConstraints(copyFailLabel, gbc);
			panel.add(copyFailLabel);
			
			//Add 'Media owner' label
			gbc.gridx++; 
			
			JVLabel mediaOwnerLabel = new JVLabel(LBc_Media_Owner);
			gbl.setConstraints(mediaOwnerLabel, gbc);
			panel.add(mediaOwnerLabel);

		}

		//
		// Add the combo boxes
		//
		gbc.gridx = 1;
		gbc.gridy = 1;

		if (showReadOnlyPrimaryCopyIndicator) {
			//
			// Add the primary copy indicator (a checkmark)
			//
			gbc.insets.right = 20;
			gbc.fill = GridBagConstraints.NONE;
			gbc.anchor = GridBagConstraints.CENTER;
			// A single checkmark goes in the first copy row only, showing that copy 1 is the
			// primary in these modes.
			JLabel primaryCheckMark = new JLabel(new ImageIcon(URL_GF_Checkmark));
			gbl.setConstraints(primaryCheckMark, gbc);
			panel.add(primaryCheckMark);

			gbc.gridx++;
		}

		//
		// Add the storage unit combo boxes
		//
		storageUnitCombos = new StorageUnitComboBox[maxCopies];
		gbc.insets.right = 0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.anchor = GridBagConstraints.SOUTHWEST;

        // Row i's provider is shared by the storage unit combo and the volume pool combo of that
        // row, so the pool list follows that row's storage unit selection.
        InnerStorageUnitDataProvider[] storageProvider = new InnerStorageUnitDataProvider[maxCopies];
        for (int i = 0; i < maxCopies; i++) {
			storageProvider[i] = new InnerStorageUnitDataProvider(i);
			storageUnitCombos[i] = new StorageUnitComboBox(storageProvider[i]);
			storageUnitCombos[i].setUsingSteppedPopup(true);
			Dimension prefSize = new Dimension(storageUnitCombos[i]
					.getPreferredSize());
			prefSize.width = Math.max(prefSize.width, STORAGE_UNIT_COMBO_WIDTH);
			storageUnitCombos[i].setPreferredSize(prefSize);
			storageUnitCombos[i].addActionListener(new StorageUnitActionListener(i));

			gbl.setConstraints(storageUnitCombos[i], gbc);
			panel.add(storageUnitCombos[i]);
			gbc.gridy++;
		}

		//
		// Now the Write Drives fields
		//
		if (showWriteDriveFields) {
			gbc.gridx++;
			gbc.gridy = 1;
			gbc.fill = GridBagConstraints.BOTH;

			writeDriveFields = new CommonTextField[maxCopies];
			for (int i = 0; i < maxCopies; i++) {
				writeDriveFields[i] = new CommonTextField(8);
				writeDriveFields[i].setText(Integer
						.toString(DEFAULT_NUM_WRITE_DRIVES));
				writeDriveFields[i].allowNumericOnly(true);
				/* Right-align the write-drives boxes */
				writeDriveFields[i].setHorizontalAlignment(SwingConstants.RIGHT);
				// Only field 0 is listened to; textValueChanged copies its text into the other
				// enabled rows, and updateWriteDriveFields makes those rows read-only.
				if (i == 0) {
					writeDriveFields[i].addTextListener(this);
				}
				gbl.setConstraints(writeDriveFields[i], gbc);
				panel.add(writeDriveFields[i]);
				gbc.gridy++;
			}
			gbc.fill = GridBagConstraints.HORIZONTAL;
		}

		//
		// Now the media pool fields
		//
		volumePoolCombos = new VolumePoolComboBox[maxCopies];
		gbc.gridx++;
		gbc.gridy = 1;
		for (int i = 0; i < maxCopies; i++) {
			volumePoolCombos[i] = new VolumePoolComboBox(
					new InnerVolumePoolListProvider(), storageProvider[i]);
			Dimension prefSize = new Dimension(volumePoolCombos[i]
					.getPreferredSize());
			prefSize.width = Math.max(prefSize.width, VOLUME_POOL_COMBO_WIDTH);
			volumePoolCombos[i].setPreferredSize(prefSize);

			gbl.setConstraints(volumePoolCombos[i], gbc);
			panel.add(volumePoolCombos[i]);
			gbc.gridy++;

			//For twinning workflow,  do not allow user to edit or create
	        //new pool names , only select from the provided list.
			if (mode == VAULT_DUPLICATION || mode == SIMPLE_VAULT_DUPLICATION) {
			       volumePoolCombos[i].setEditable(false);
			}
			// Rows start on the mode's default pool; rows beyond the count are blanked later by
			// updateVolumePoolCombos.
			setSelectedVolumePool(volPoolDefault_, i);
		}

		//
		// Now the retention level fields (if needed)
		//
		if (showRetentionLevelCombos) {
			retentionCombos = new InnerRetentionLevelComboBox[maxCopies];
			gbc.gridx++;
			gbc.gridy = 1;

			for (int i = 0; i < maxCopies; i++) {
				retentionCombos[i] = new InnerRetentionLevelComboBox();
				retentionCombos[i].setUsingSteppedPopup(true);
				Dimension prefSize = new Dimension(retentionCombos[i]
						.getPreferredSize());
				prefSize.width = Math.max(prefSize.width, RETENTION_COMBO_WIDTH);
				retentionCombos[i].setPreferredSize(prefSize);

				gbl.setConstraints(retentionCombos[i], gbc);
				panel.add(retentionCombos[i]);
				gbc.gridy++;
			}
		}

		// Now the 'If copy fails' columns
		//
		continueOnFailureCombos = new LightComboBox[maxCopies];
		gbc.gridx++;
		gbc.gridy = 1;

		for (int i = 0; i < maxCopies; i++) {
			//
			// Use a private/isolated copy of the default model so
			// things don't get silly if someone else decides to start
			// adding / removing things from this one.
			//
			continueOnFailureCombos[i] = new LightComboBox(
					new DefaultComboBoxModel(continueOnFailureStrings));

			// Vault modes default each row to failing the entire job, and the other modes default
			// to continuing.
			if(mode == VAULT_DUPLICATION || mode == SIMPLE_VAULT_DUPLICATION) {
				continueOnFailureCombos[i].setSelectedItem(LB_fail_entire_job);
        	} else {
        		continueOnFailureCombos[i].setSelectedItem(LB_continue);
			}
			gbl.setConstraints(continueOnFailureCombos[i], gbc);
			panel.add(continueOnFailureCombos[i]);

			gbc.gridy++;
		}

		// Media owner combos start empty; their items arrive when ShareGroupListener fills them
		// after a share group fetch.
		mediaOwnerCombos = new ShareGroupComboBox[maxCopies];
		gbc.gridx++;
		gbc.gridy = 1;

		for (int i = 0; i < maxCopies; i++) {
		
			mediaOwnerCombos[i] = new ShareGroupComboBox();
			mediaOwnerCombos[i].setUsingSteppedPopup(true);
			
			gbl.setConstraints(mediaOwnerCombos[i], gbc);
			panel.add(mediaOwnerCombos[i]);
			gbc.gridy++;		
		}



		return panel;
	}

	/**
	 * Returns null if the server or command call fails; updateRetentionLevelCombos then passes
	 * that null on to the combos.
	 */
	private RetentionLevelList getRetentionLevelList() {
		RetentionLevelList retLevelList = null;
		try {
			retLevelList = RetentionLevelList.getInstance(argumentSupplier
					.getSubject(), serverName, false);
		} catch (ServerException se) {
			// Do nothing, just return null
		} catch (NBUCommandExecutionException nbcee) {
			// Do nothing, just return null
		}
		return retLevelList;
	}

	/**
	 * Keeps entries whose type ID is not in the filter and that are not snapshot-enabled, in their
	 * original order. It returns null instead of an empty array when nothing is left; for example,
	 * a list holding only MTypeNDMP_I units with filter [MTypeNDMP_I] yields null.
	 */
	private IStorageUnitData[] filterStorageUnitList(
			IStorageUnitData[] storageList, ArrayList filter) {
		Vector newList = new Vector();

		for (int i = 0; i < storageList.length; i++) {
			Integer storageUnitType = new Integer(storageList[i]
					.getSUDataTypeID());
			if ((filter.indexOf(storageUnitType) < 0)
					&& !storageList[i].isSnapshotEnabled())
				newList.add(storageList[i]);
		}
		int numElementsLeft = newList.size();
		if (numElementsLeft == 0)
			return null;
		IStorageUnitData[] newArray = new IStorageUnitData[numElementsLeft];
		for (int i = 0; i < numElementsLeft; i++)
			newArray[i] = (IStorageUnitData) newList.elementAt(i);
		return newArray;
	}
	
	/**
	 * Copies the input, takes every entry of type -2 out into a second list, sorts both lists by
	 * label and appends the -2 entries after the others. For example, labels b, grpA (type -2) and
	 * a come out as a, b, grpA; the caller's list is not modified.
	 */
	private  IStorageUnitData[] sortStorageUnitListinAlphabeticalOrder(final List<IStorageUnitData> storageUnitDataList) {
	
		List<IStorageUnitData> tempStorageUnitData = new ArrayList<IStorageUnitData>(
				storageUnitDataList);
		List<IStorageUnitData> storageUnitGroupList = new ArrayList<IStorageUnitData>();
		Iterator<IStorageUnitData> iterator = tempStorageUnitData.iterator();

		// Storage unit groups are sorted separately and placed at the end
		while (iterator.hasNext()) {
			IStorageUnitData stuData = (IStorageUnitData) iterator.next();
			if (stuData.getSUDataType() != null
					&& stuData.getSUDataType()
							.getIntID() == -2) {
				storageUnitGroupList.add(stuData);
				iterator.remove();
			}
		}

		sortIStorageUnitDataByName(storageUnitGroupList);
		sortIStorageUnitDataByName(tempStorageUnitData);
		tempStorageUnitData.addAll(storageUnitGroupList);
		int numOfItems = tempStorageUnitData.size();
		IStorageUnitData[] sortedStorageUnitData = new IStorageUnitData[numOfItems];
		for (int i = 0; i < numOfItems; i++)
			sortedStorageUnitData[i] = (IStorageUnitData) tempStorageUnitData
					.get(i);
		return sortedStorageUnitData;
	}
  
	/**
	 * Sorts the given list in place by label using AlphaNumericComparator.
	 */
	@SuppressWarnings("unchecked")
	private void sortIStorageUnitDataByName(List<IStorageUnitData> storageUnitList) {

		Collections.sort(storageUnitList, new Comparator<IStorageUnitData>() {

			public int compare(IStorageUnitData o1, IStorageUnitData o2) {
				return AlphaNumericComparator.INSTANCE.compare(o1.getLabel(),
						o2.getLabel());
			}
		});
		
	}

	/**
	 * The provider is created only once, and each call starts a fetch. The names arrive through
	 * ShareGroupListener, which fills the combos.
	 */
	public void refreshMediaOwnerCombo() {
		if (null == shareGroupListProvider) {
			shareGroupListProvider = new ShareGroupListProvider();
		}
		shareGroupListProvider.fetchShareGroupList();
	}

	private void updateMediaOwnerCombos() {
		refreshMediaOwnerCombo();
	}
	
		/**
		 * The first call after clearCache fetches units, either from the external provider or from
		 * the delegate, whose vault modes use getStorageUnitList and whose other modes use
		 * fetchStorageUnitDataList. If the fetch fails, a dialog is shown and the method returns
		 * with the cache still null, so the next call tries again. Each call then rebuilds the
		 * filter and the sorted list and refills every enabled row's combo.
		 */
		private void updateStorageUnitCombos() {

		if (storageUnitCache == null) {

			//
			// Get the list of storage units
			//
			IStorageUnitData[] originalStorageUnitList;
			if (externalStorageUnitDataProvider != null) {

				originalStorageUnitList = new IStorageUnitData[externalStorageUnitDataProvider
						.getStorageUnitCount()];
				StorageUnitDataEnumeration e = externalStorageUnitDataProvider
						.enumerateStorageUnits();
				int index = 0;
				while (e.hasMoreElements()) {
					originalStorageUnitList[index] = e.nextElement();
					index++;
				}
			} else {
                // Timing traces are printed only when debug level 8192 is on.
                boolean timingDebug = Debug.doDebug(8192);
                if (timingDebug)
                    Debug.println(this, 8192,
                            "updateStorageUnitCombos(): start getStorageUnitList from agent");
				if (mode == VAULT_DUPLICATION
						|| mode == SIMPLE_VAULT_DUPLICATION) {
					try {
						originalStorageUnitList = storageUnitDelegate
								.getStorageUnitList(false);
					} catch (PortalException portalException) {
						AttentionDialog.showMessageDialog(new Frame(),
								portalException.getMessage(),
								ST_Warning_exclamation, 0);
						return;
					}
				} else {
					IStorageUnitData[] storageUnitDataI = null;
					try {
						storageUnitDataI = storageUnitDelegate
								.fetchStorageUnitDataList(false);
						originalStorageUnitList = storageUnitDataI;
					} catch (PortalException portalException) {
						AttentionDialog.showMessageDialog(new Frame(),
								portalException.getMessages()[0],
								ST_Warning_exclamation, 0);
						return;
					} finally {
						originalStorageUnitList = storageUnitDataI;
					}
				}
                if (timingDebug)
                    Debug.println(this, 8192,
                            "updateStorageUnitCombos(): end getStorageUnitList from agent");
			}
			// Insert a new unit for the "Any available" entry and put it at 0
			int numUnits = 0;
			if (originalStorageUnitList != null)
				numUnits = originalStorageUnitList.length;

			// Not to enable the 'Any available' option for Image Duplication
			// and vault duplication
			boolean dontAddAnyAvailableSU = (mode == EXISTING_IMAGE_DUPLICATION)
					|| (mode == VAULT_DUPLICATION)
					|| (mode == SIMPLE_VAULT_DUPLICATION)
					|| filterAnyAvailableSU;
			if (!dontAddAnyAvailableSU)
				numUnits++;

			storageUnitCache = new IStorageUnitData[numUnits];
			if (!dontAddAnyAvailableSU)
				storageUnitCache[0] = new StorageUnitInfo(serverName);
			// The fetched units are copied to the end of the cache. With 5 fetched units and the
			// any-available slot, the cache length is 6 and the copy starts at index 1; without
			// the slot it starts at index 0.
			System.arraycopy(originalStorageUnitList, 0, storageUnitCache,
					(storageUnitCache.length - originalStorageUnitList.length),
					originalStorageUnitList.length);
		}
		if (storageUnitCache == null || storageUnitCache.length == 0)
			return;

		//
		// Now update all the copies fields
		//
		updateStorageUnitFilter();
		storageUnitList = filterStorageUnitList(storageUnitCache,
				storageUnitFilter);
		
		storageUnitList = sortStorageUnitListinAlphabeticalOrder(Arrays.asList(storageUnitList));

		// Removing the items clears the selection, so the previous item is read first; rows at or
		// beyond the count are left empty and disabled.
		for (int i = 0; i < maxCopies; i++) {
			String selectedItem = (String) storageUnitCombos[i]
					.getSelectedItem();
			storageUnitCombos[i].removeAllItems();

			if (i >= numCopies) {
				storageUnitCombos[i].setEnabled(false);
				continue;
			}
			storageUnitCombos[i].setEnabled(true);

			int numItems = storageUnitList.length;
			for (int j = 0; j < numItems; j++) {
				String unitName = (storageUnitList[j]).getLabel();
				// The any-available entry has a null label, so the localized any-available text is
				// shown in its place.
				if (unitName == null) {
					unitName = (vrts.nbu.LocalizedConstants.ANY_AVAILABLE_STRING);
				}

				if (unitName != null) {
					storageUnitCombos[i].addItem(unitName);
				}
			}
		
			
		// Restores each row's saved unit. Rows that existed before get their saved unit back, new
		// rows in non-vault modes get the saved unit or any-available, and new rows in vault modes
		// are left unselected. When the old count was 1 in a vault mode, the saved value, possibly
		// null, is applied.
		if (oldSelectedStorageUnits != null) {
				String unitName = (String) oldSelectedStorageUnits[i];
				if (unitName == null 
						&&(mode != VAULT_DUPLICATION && mode != SIMPLE_VAULT_DUPLICATION)){
					unitName = (vrts.nbu.LocalizedConstants.ANY_AVAILABLE_STRING);
				}
				if (oldNumCopies == 1 && (mode == VAULT_DUPLICATION || mode == SIMPLE_VAULT_DUPLICATION)) {
					if (unitName != null)
						storageUnitCombos[i].setSelectedItem(unitName);
					else
						storageUnitCombos[i].setSelectedItem(null);

				} else if (i < oldNumCopies) {
					storageUnitCombos[i].setSelectedItem(unitName);
				} else if ((i >= oldNumCopies && (mode != VAULT_DUPLICATION && mode != SIMPLE_VAULT_DUPLICATION))) {
					storageUnitCombos[i].setSelectedItem(unitName);
				} else if ((mode == VAULT_DUPLICATION || mode == SIMPLE_VAULT_DUPLICATION)) {
					storageUnitCombos[i].setSelectedItem(null);
				}

			} else {
				if (selectedItem != null) {
					storageUnitCombos[i].setSelectedItem(selectedItem);
				} else if (mode == VAULT_DUPLICATION || mode == SIMPLE_VAULT_DUPLICATION) {
					storageUnitCombos[i].setSelectedItem(null);
				}
			}
				
		}

	}

	/**
	 * Rows beyond the count are blanked and disabled. The other rows copy field 0 and cannot be
	 * edited. Field 0 gets the default of 1 again when empty and read drives are editable or,
	 * as in simple vault mode, have no field.
	 */
	private void updateWriteDriveFields() {

		if (writeDriveFields == null)
			return;

		for (int i = 0; i < maxCopies; i++) {

			if (i >= numCopies) {
				writeDriveFields[i].setText(BLANK_STRING);
				writeDriveFields[i].setEnabled(false);
			} else {
				//
				// Set the value of this field to the same as the first one
				//
				if (writeDriveFields[0].getText().length() == 0) {
					if (readDrivesField == null || readDrivesField.isEditable()) {
						writeDriveFields[0].setText(Integer
								.toString(DEFAULT_NUM_WRITE_DRIVES));
					}
				}
				if (i > 0) {
					writeDriveFields[i].setEnabled(true);
					writeDriveFields[i].setEditable(false);
					writeDriveFields[i]
							.setText(writeDriveFields[0].getText());
				}
			}
		}
	}

	/**
	 * Rows beyond the count get a blank first item, selected and disabled, so they show empty.
	 * When a row comes back, the blank is removed so that index 0 is again the continue entry. If
	 * the blank was selected, a vault mode selects fail entire job; in other modes the model moves
	 * the selection from the removed first item to the next one, which is continue.
	 */
	private void updateContinueOnFailureCombos() {
		
		for (int i = 0; i < maxCopies; i++) {

			//
			// Get current selection
			//
			DefaultComboBoxModel model = (DefaultComboBoxModel) continueOnFailureCombos[i]
					.getModel();
			String topItem = (String) model.getElementAt(0);

			if (i >= numCopies) {

				//
				// Set invisible entry
				//
				if (!BLANK_STRING.equals(topItem))
					model.insertElementAt(BLANK_STRING, 0);
				model.setSelectedItem(BLANK_STRING);
				continueOnFailureCombos[i].setEnabled(false);
				continueOnFailureCombos[i].invalidate();
				// The panel is validated again so the disabled combos repaint with the blank
				// selection.
				validate();
			} else {

				//
				// Reset real entry
				//
				String selectedItem = (String) model.getSelectedItem();
				if (BLANK_STRING.equals(topItem)) {
					model.removeElementAt(0);
				}
				if (!BLANK_STRING.equals(selectedItem)) {
					model.setSelectedItem(selectedItem);
				} else if(mode == VAULT_DUPLICATION || mode == SIMPLE_VAULT_DUPLICATION){
					model.setSelectedItem(LB_fail_entire_job);
				}
				continueOnFailureCombos[i].setEnabled(true);
			}
		}
	}

	/**
	 * Rows beyond the count are blanked and disabled. An enabled row's pool combo is disabled when
	 * its storage unit has type 0, 6 or -2 and a non-null label, so the any-available entry (null
	 * label) always keeps the pool enabled.
	 */
	private void updateVolumePoolCombos() {

		for (int i = 0; i < maxCopies; i++) {

			if (i >= numCopies) {
				volumePoolCombos[i].setEnabled(false);
				volumePoolCombos[i].setSelectedItem(BLANK_STRING);
			} else {
				boolean enabled = true;
				//
				// Enable or disable based on selected item in
				// corresponding
				// storage unit list
				//
				int selectedIndex = storageUnitCombos[i].getSelectedIndex();
				if( selectedIndex >=0 ) {
					IStorageUnitData info = storageUnitList[selectedIndex];
					int storageUnitType = info.getSUDataTypeID();
					if (storageUnitType == 0
							|| storageUnitType == 6
							|| (storageUnitType == -2)) {

						if (info.getLabel() != null) {
							enabled = false;
						}
					}
				}
				volumePoolCombos[i].setEnabled(enabled);
			}
		}
	}

	/**
	 * Refreshes the volume pool lists of all enabled volume pool combos.
	 */
	public void refreshVolumePoolcombos() {

		for (int i = 0; i < maxCopies; i++) {

			if (!volumePoolCombos[i].isEnabled()) {
				continue;
			}
			volumePoolCombos[i].initializeVolumePoolList();
		}
	}

	/**
	 * Runs only when retention combos exist. The first call after clearCache fetches the levels
	 * and forces the default on every enabled row. Later calls keep each enabled row's level and
	 * apply the default only to rows that were disabled before.
	 */
	private void updateRetentionLevelCombos() {

		if (showRetentionLevelCombos) {
			boolean justRefreshedCache = false;

			if (retentionList == null) {
				retentionList = getRetentionLevelList();
				justRefreshedCache = true;
			}

			for (int i = 0; i < maxCopies; i++) {

				if (i >= numCopies) {
					retentionCombos[i].setEnabled(false);
					// A disabled row gets an empty list and no selection, so it shows nothing.
					retentionCombos[i].changeRetentionLevelList(null, false,
							false);
					retentionCombos[i].setSelectedItem(null);
				} else {
					int selectedLevel = retentionCombos[i]
							.getSelectedRetentionLevel();
					retentionCombos[i].changeRetentionLevelList(retentionList,
							showNoChangeRetentionLevel,
							showUseMappingsRetentionLevel);
					if (!retentionCombos[i].isEnabled() || justRefreshedCache) {
						selectedLevel = defaultRetentionLevel;
					}
					retentionCombos[i].setRetentionLevel(selectedLevel);
					retentionCombos[i].setEnabled(true);
				}
			}
		}
	}

	/**
	 * Refreshes all destination rows after the number of copies changed,
	 * keeping the selected volume pools.
	 */
	private void updateDestinationRows() {

		// Pools are captured before the storage unit combos are refilled, because refilling fires
		// StorageUnitActionListener, which can blank or reload the pool combos.
		String[] volumePoolNames = getSelectedVolumePools();

		// Programmatic storage unit selections must not raise the group warning, so the flag is
		// cleared only around the refill.
		shouldExecuteAction = false;
		updateStorageUnitCombos();
		shouldExecuteAction = true;

		if (showWriteDriveFields) {
			updateWriteDriveFields();
		}
		updateVolumePoolCombos();

		// This local count equals the field, because getSelectedVolumePools sized its array by the
		// current numCopies.
		int numCopies = volumePoolNames.length;
		for (int i = 0; i < numCopies; i++) {
			
			String volumePoolName = volumePoolNames[i];
			// A blank pool in a vault mode becomes NB_duplicates; in other modes only null becomes
			// the mode's default pool, so a blank string stays blank.
			if ((volumePoolName ==null || volumePoolName.trim().length() == 0) && (mode ==VAULT_DUPLICATION ||
					mode==SIMPLE_VAULT_DUPLICATION)) {
				volumePoolName="NB_duplicates";
			} else { 
			   if (volumePoolName == null) {
				volumePoolName =volPoolDefault_;
			    }
			}
			setSelectedVolumePool(volumePoolName, i);
		}

		if (showRetentionLevelCombos) {
			updateRetentionLevelCombos();
		}
	
		updateContinueOnFailureCombos();
		
		// Media owner selections are applied later, when the share group names arrive, not before
		// this method returns.
		updateMediaOwnerCombos();

	}

	/* Interface methods */

	public void init(String serverHostName, UIArgumentSupplier argSupplier) {
		// Sets up the server connection and caches first, then asks for the media servers that
		// fill the source panel.
		initControls(serverHostName, argSupplier);
		initializeSourcePanel();
	}
	
	public void initInChangeMode(String serverHostName,UIArgumentSupplier argSupplier, DuplicationItemInfo _duplicationItemInfo, long maxNumBackupCopies, boolean readServerState){
		// Same setup as init, but the source panel callback also loads the given duplication item
		// into the rows once the server names are known.
		initControls(serverHostName, argSupplier);
		initializeSourcePanelInChangeMode(_duplicationItemInfo, maxNumBackupCopies, readServerState);
	}
	
	/**
	 * Stores the server name and argument supplier that the later server calls use. A failed
	 * configuration fetch is ignored and leaves configInfo at its previous value, which
	 * findMaxCopies then reads.
	 */
	private void initializePAFObjects(String serverHostName,UIArgumentSupplier argSupplier){
		//
		// Save server name and argument supplier for later use.
		//
		serverName = serverHostName;
		argumentSupplier = argSupplier;

		serverPortal_ = PortalControl.getServerPortal(argSupplier.getSubject(), argSupplier
				.getServerName());
		configDelegate = serverPortal_.getConfigPortal();

		try {
			configInfo = configDelegate.fetchConfigList(serverHostName, true);
		} catch (PortalException portException) {
		}

		storageUnitDelegate = serverPortal_.getStorageUnitAdapter();		
	}
	
	/**
	 * Returns null on any failure after printing the stack trace; initializeMaxCopiesSpinner then
	 * caps the spinner at 1.
	 */
	private GlobalAttrInfo getGlobalAttributes(String serverHostName,UIArgumentSupplier argSupplier){
		GlobalAttrInfo globalAttributes = null;
		try {
		NBAttributes attributes = NBAttributes.getInstance(argSupplier.getSubject(), serverHostName);
		globalAttributes = attributes.getGlobals();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return globalAttributes;
	}
	
	/**
	 * Takes the smallest of the global simultaneous-copy limit, findMaxCopies and maxCopies, or 1
	 * when inline cloning is off or the globals are null. For example, a global limit of 5,
	 * findMaxCopies returning 3 and maxCopies of 4 give a spinner maximum of 3.
	 */
	private void initializeMaxCopiesSpinner(GlobalAttrInfo globalAttributes){
		int maxCopiesInSpinner =1;
		if (globalAttributes != null) {
			int maxCopiesFromGlobals = (int) globalAttributes.maxSimultaneousCopies;			
			CONFIGURED_MAX_COPIES = findMaxCopies();
			if (maxCopiesFromGlobals > CONFIGURED_MAX_COPIES) {
				maxCopiesFromGlobals = CONFIGURED_MAX_COPIES;
			}
			if (!globalAttributes.allowInlineCloning) {
				maxCopiesFromGlobals = 1;
			}
			if (maxCopiesFromGlobals < maxCopies) {
				maxCopiesInSpinner = maxCopiesFromGlobals;
			} else {
				maxCopiesInSpinner = maxCopies;
			}
		}
		numCopiesSpinner.setMaximumValue(maxCopiesInSpinner);
	}
    
    /**
     * After this, the next row refresh fetches storage units and retention levels again;
     * resetInputFields triggers that refresh through setNumberOfCopies.
     */
    private void clearCache() {
    	volumePoolCache.clear();
		storageUnitCache = null;
		retentionList = null;
		// Reset these to their defaults
		resetInputFields();
    }

	/**
	 * Shows a wait cursor on the parent of this panel's window during the server calls; failures
	 * to find that window are ignored, and the cursor is restored only if it was saved.
	 */
	private void initControls(String serverHostName, UIArgumentSupplier argSupplier) {
		Cursor saveCursor = null;
		Window parentWindow = null;

		try {
			parentWindow = (Window) (Util.getWindow(this)).getParent();
			saveCursor = parentWindow.getCursor();
			parentWindow.setCursor(WAIT_CURSOR);
		} catch (Exception squashed) {
		} 
		
		initializePAFObjects(serverHostName,  argSupplier);	
		GlobalAttrInfo globalAttributes = getGlobalAttributes(serverHostName, argSupplier);
		initializeMaxCopiesSpinner(globalAttributes);
		clearCache();
		if (parentWindow != null && saveCursor != null) {
			parentWindow.setCursor(saveCursor);
		}
		// In existing-image mode the priority spinner is hidden when the host passes the
		// compatibility check for the given version string and shown otherwise; vault and schedule
		// modes always hide it.
		if (mode == EXISTING_IMAGE_DUPLICATION) {
			if (HostGenderInfoProvider.isHostVersionCompatible(argumentSupplier
					.getSubject(), serverName,
					"6.5.2")) {
				showDupJobPriorityParams(false);
			} else {
				showDupJobPriorityParams(true);
			}
		}
		if (mode == VAULT_DUPLICATION || mode == INLINE_DUPLICATION_SCHEDULE) {
			showDupJobPriorityParams(false);
		}
		

	}

	private void showDupJobPriorityParams(boolean isVisible) {

		dupJobPriority.setVisible(isVisible);
		duplabel.setVisible(isVisible);

	}

	// Resets everything (used when Duplicating to make clean for next run)
	 public void resetToDefaults() {
         // Detaches the external listener from every combo before resetting, so the reset does not
         // notify it. The field still holds the listener, and only fillComboBoxes adds it back, to
         // the media owner combos alone, so registerListeners has to run again for the other
         // combos.
         if (scheduleChangeActionlistener != null) 
             for (int i = 0; i < maxCopies; i++) {
             storageUnitCombos[i].removeActionListener(scheduleChangeActionlistener);
             volumePoolCombos[i].removeActionListener(scheduleChangeActionlistener);
             retentionCombos[i].removeActionListener(scheduleChangeActionlistener);
             continueOnFailureCombos[i].removeActionListener(scheduleChangeActionlistener);
             mediaOwnerCombos[i].removeActionListener(scheduleChangeActionlistener);
         }
         resetInputFields();
  }

	/**
	 * The server names arrive asynchronously through the listener and are added to both server
	 * combos; failures are shown in a warning dialog.
	 */
	private void initializeSourcePanel() {
		//
		// Fill the source panel with the media servers
		//
		if (showSourcePanel) {
			
	        ServerObjectModelListener listener = new ServerObjectModelAdapter() {
				public void portalException(PortalExceptionEvent event) {
					Debug.print(event.getPortalException());
					
					AttentionDialog.showMessageDialog(new Frame(), event
							.getPortalException().getMessage(),
							vrts.shared.LocalizedConstants.ST_Warning_exclamation, 0);
				}
				   
				public void serverObjectRefreshed(ServerObjectModelEvent event) {
				    String[] serverNames =event.getVltMediaServers();

				    if (serverNames != null) {
				        for (int i = 0; i < serverNames.length; i++) {
				        	backupServerField.addItem(serverNames[i]);
					    	readServerField.addItem(serverNames[i]);
				        }
				    }
				}
	        };
			PortalControl.getServerPortal(argumentSupplier)
					.getServerObjectDelegate().getVltMediaServerObjects(listener);

			// A non-editable combo ignores an item that is not in its list, so editing is turned
			// on briefly to let the blank entry be selected.
			readServerField.setEditable(true);
			readServerField.setSelectedItem(BLANK_STRING);
			readServerField.setEditable(false);
		}
	}
	
	/*
	 * Fills the source panel with the media servers and, once they are known,
	 * sets the destination panel from the given duplication item (change mode).
	 */
	private void initializeSourcePanelInChangeMode(final DuplicationItemInfo _duplicationItemInfo, final long maxNumBackupCopies, final boolean readServerState) {
		//
		// Fill the source panel with the media servers
		//
		if (showSourcePanel) {
			
	        // setDestinationPanel runs inside this callback so that setBackupServer and
	        // setReadServer can match names that have already been added; it runs again after each
	        // name, and the last pass sees the full list.
	        ServerObjectModelListener listener = new ServerObjectModelAdapter() {
				public void portalException(PortalExceptionEvent event) {
					Debug.print(event.getPortalException());
					
					AttentionDialog.showMessageDialog(new Frame(), event
							.getPortalException().getMessage(),
							vrts.shared.LocalizedConstants.ST_Warning_exclamation, 0);
				}
				   
				public void serverObjectRefreshed(ServerObjectModelEvent event) {
				    String[] serverNames =event.getVltMediaServers();

				    if (serverNames != null) {
				    for (int i = 0; i < serverNames.length; i++) {
				            backupServerField.addItem(serverNames[i]);
					    	readServerField.addItem(serverNames[i]);
				            setDestinationPanel(_duplicationItemInfo, maxNumBackupCopies, readServerState);
				        }
				    }
				}
	        };
			PortalControl.getServerPortal(argumentSupplier)
					.getServerObjectDelegate().getVltMediaServerObjects(listener);

			readServerField.setEditable(true);
			readServerField.setSelectedItem(BLANK_STRING);
			readServerField.setEditable(false);
		}
	}	
    /*
     * 
     * This method is for setting the destinationPanel in ChangeMode
     * 
     */
	private void setDestinationPanel(
			DuplicationItemInfo duplicationItemInfo,
			long maxNumBackupCopies, boolean readServerState_) {
		
		// Copies each CopyInfo into parallel arrays, capped at maxNumBackupCopies, then applies
		// them through the public setters. The count goes first so the rows are enabled before
		// their selections are set, and the pools are refreshed before they are selected. Numeric
		// fields are parsed with Integer.parseInt, so non-numeric text throws
		// NumberFormatException.
		CopyInfo[] copyInfo =  duplicationItemInfo.getCopyInfo(); 

		int numCopies = copyInfo.length;
		
		if(numCopies > maxNumBackupCopies) {
			numCopies = (int)maxNumBackupCopies;
		}

		String[] stgUnits = new String[numCopies];
		String[] volPools = new String[numCopies];
		String[] mediaOwners = new String[numCopies];
		int[] retentions = new int[numCopies];
		boolean[] continueOnFailure = new boolean[numCopies];
		int temp = Integer.parseInt(duplicationItemInfo
				.getWriteDrives());
		int[] writeDrives = new int[numCopies];

		for (int i = 0; i < numCopies; i++) {

			stgUnits[i] = copyInfo[i].getStgUnit();
			volPools[i] = copyInfo[i].getVolPool();
			mediaOwners[i] = copyInfo[i].getShareGroup();
			retentions[i] = Integer.parseInt(copyInfo[i].getRetention());
			// The stored flag means failure, so it is inverted: a copy marked to fail becomes
			// continueOnFailure false.
			if (copyInfo[i].getFail()) {
				continueOnFailure[i] = false;
			} else {
				continueOnFailure[i] = true;
			}
			writeDrives[i] = temp;
		}
		String backupServer = duplicationItemInfo.getBackupServer();
        String readDrivesText = duplicationItemInfo.getReadDrives();
        int readDrives;
        // An empty read-drive string becomes 0, which setNumberOfReadDrives treats as disk-only.
        if("".equals(readDrivesText)) {
        	readDrives = 0;
        } else {
        	readDrives = Integer.parseInt(readDrivesText);
        }
		

		String primaryString = duplicationItemInfo.getPrimary();
		int primary = Integer.parseInt(primaryString);

		if(readServerState_) {
			String readServer = duplicationItemInfo.getReadServer();
			setReadServer(readServer);
		}

		// The count is limited to one less than the maximum: 3 copies with a maximum of 4 stays 3,
		// while 4 copies with a maximum of 4 becomes 3. The setters then ignore the extra array
		// entries beyond numCopies.
		setNumberOfCopies((int) Math.min(numCopies, (maxNumBackupCopies - 1)));
		setPrimaryCopy(primary);
		setBackupServer(backupServer);
		setNumberOfReadDrives(readDrives);
		setSelectedStorageUnits(stgUnits);
		setNumberOfWriteDrives(writeDrives);
		refreshVolumePoolcombos();
		setSelectedVolumePools(volPools);
		// Media owners are stored by setSelectedMediaOwners and applied only when the fetch
		// started here returns.
		refreshMediaOwnerCombo();
		setSelectedMediaOwners(mediaOwners);
		setSelectedRetentionLevels(retentions);

		setContinueOnFailure(continueOnFailure);
	}
	
	/**
	 * Sets the count to the minimum, which rebuilds every row, then resets each row's storage
	 * unit, pool, write drives, retention and failure choice. The type test uses entry 0 of
	 * storageUnitList for every row; when the list is null, each row just keeps the default pool.
	 */
	private void resetInputFields() {

		setNumberOfCopies(minCopies);

		for (int i = 0; i < maxCopies; i++) {

			// A null name selects the any-available entry, or entry 0 in the modes that fall back
			// to it, without raising the group warning.
			shouldExecuteAction = false;
			setSelectedStorageUnit(null, i);
			shouldExecuteAction = true;
			setSelectedVolumePool(volPoolDefault_, i);

			if (showWriteDriveFields) {
				if (i >= numCopies) {
					writeDriveFields[i].setText(BLANK_STRING);
				} else {
					setNumberOfWriteDrives(DEFAULT_NUM_WRITE_DRIVES, i);
				}
			}
			IStorageUnitData info = null;
			if(storageUnitList != null)
				info = storageUnitList[0];
			if (storageUnitList != null) {
				int storageUnitType = info.getSUDataTypeID();
				if (storageUnitType == StorageUnitConstants.MTypeDISK_I
						&& info.getLabel() != null) {
					setSelectedVolumePool(BLANK_STRING, i);
				} else if (i < numCopies) {
     				// Existing-image and vault modes start enabled rows with a blank pool, while
     				// other modes keep the default pool.
     				if (mode == EXISTING_IMAGE_DUPLICATION || mode == VAULT_DUPLICATION
     						|| mode == SIMPLE_VAULT_DUPLICATION) { 
     					setSelectedVolumePool(BLANK_STRING, i);
     				}
				} else {
					setSelectedVolumePool(BLANK_STRING, i);
				}
			}
			if (showRetentionLevelCombos) {
				setSelectedRetentionLevel(defaultRetentionLevel, i);
			}

			// true selects index 0, which is the continue entry.
			setContinueOnFailure(true, i);
		} 

		if (showSourcePanel) {
			readDrivesField
					.setText(Integer.toString(DEFAULT_NUM_READ_DRIVES));
		}

	}

	/**
	 * Returns the position in storageUnitList whose label equals the name; a null name matches the
	 * entry with a null label, the any-available entry. Returns -1 when the list is null or
	 * nothing matches.
	 */
	private int findStorageUnitIndex(String storageUnitName) {
		if (storageUnitList == null)
			return -1;
		for (int i = 0; i < storageUnitList.length; i++) {
			IStorageUnitData info = storageUnitList[i];
			if (info == null)
				continue;
			if (storageUnitName == null && info.getLabel() == null)
				return i;
			if (storageUnitName != null
					&& storageUnitName.equals(info.getLabel()))
				return i;
		}
		return -1;
	}

	public int getPolicyType() {
		return this.policyType;
	}

	public void setValidator(BackupCopyDestinationValidator validator) {
		this.validator = validator;
	}

	public void setStorageUnitDataProvider(
			StorageUnitDataProvider suProvider) {
		this.externalStorageUnitDataProvider = suProvider;
	}

	/**
	 * An unknown name falls back to index 0 only in existing-image mode or when the filter is on;
	 * otherwise index -1 is passed to setSelectedIndex, which clears the row's selection.
	 */
	public void setSelectedStorageUnit(String selectedStorageUnitName,
			int index) {
		int storageUnitIndex = findStorageUnitIndex(selectedStorageUnitName);
		if (storageUnitIndex == -1
				&& ((mode == EXISTING_IMAGE_DUPLICATION) || filterAnyAvailableSU))
			storageUnitIndex = 0;
		if (index >= 0
				&& storageUnitCombos[index].getItemCount() > storageUnitIndex)
			storageUnitCombos[index].setSelectedIndex(storageUnitIndex);
	}

	/**
	 * Only the first numCopies names are applied, and the group warning is suppressed while they
	 * are set.
	 */
	public void setSelectedStorageUnits(String[] selectedStorageUnitNames) {

		int numToSet = selectedStorageUnitNames.length;
		if (numToSet > numCopies)
			numToSet = numCopies;
		shouldExecuteAction = false;
		for (int i = 0; i < numToSet; i++) {
			setSelectedStorageUnit(selectedStorageUnitNames[i], i);
		}
		shouldExecuteAction = true;
	}

	public String[] getSelectedMediaOwners() {

		String[] selectedMediaOwners = new String[numCopies];

		for (int i = 0; i < numCopies; i++) {
			selectedMediaOwners[i] = getSelectedMediaOwner(i);
		}
		return selectedMediaOwners;
	}

	/**
	 * Only stores the names; fillComboBoxes applies them to the rows when share group names next
	 * arrive.
	 */
	public void setSelectedMediaOwners(String[] selectedMediaOwners) {
		this.selectedMediaOwners = selectedMediaOwners;
	}

	public String[] getSelectedStorageUnits() {

		String[] selectedUnits = new String[numCopies];

		for (int i = 0; i < numCopies; i++) {
			selectedUnits[i] = getSelectedStorageUnit(i);
		}
		return selectedUnits;
	}

	/**
	 * Returns an empty string when nothing is selected and null when the any-available entry,
	 * whose label is null, is selected; the validator and the check command handle these two cases
	 * differently.
	 */
	public String getSelectedStorageUnit(int index) {

		String selectedUnit = "";
		int selectedComboIndex = storageUnitCombos[index].getSelectedIndex();
		if (selectedComboIndex >= 0 && selectedComboIndex < storageUnitList.length) {
			IStorageUnitData unitInfo = storageUnitList[selectedComboIndex];
			if (unitInfo != null) {
				selectedUnit = unitInfo.getLabel();
			}
		}

		return selectedUnit;
	}

	/**
	 * Returns "*ANY*" when nothing is selected; the localized none and any entries map to "*NONE*"
	 * and "*ANY*", and any other name is returned trimmed.
	 */
	public String getSelectedMediaOwner(int index) {

		// NO_TRANSLATE
		String shareGroup = "*ANY*";

		Object selectedItem = mediaOwnerCombos[index].getSelectedItem();
		if (null != selectedItem) {
			shareGroup = selectedItem.toString().trim();
			// Map the localized "any" and "none" strings to their internal values
			if (shareGroup.equals(NONE_STRING)) {			
			// NO_TRANSLATE
			shareGroup = "*NONE*";
			} else if (shareGroup.equals(ANY_STRING)) {
			// NO_TRANSLATE
				shareGroup = "*ANY*";
			}
		}

		return shareGroup;
	}

	/**
	 * Drops the cache and rebuilds the combos only when the flag actually changes, because the
	 * any-available entry is added or left out when the cache is built.
	 */
	public void setFilterAnyAvailableStorageUnit(boolean filter) {
		boolean valueChanged = (filter != filterAnyAvailableSU);
		filterAnyAvailableSU = filter;
		if (valueChanged) {
			storageUnitCache = null;
			updateStorageUnitCombos();
		}
	}

	/**
	 * Only the first field is switched; the other rows follow it through textValueChanged and
	 * updateWriteDriveFields.
	 */
	public void setWriteDrivesEditable(boolean state) {

		if (writeDriveFields[0] != null) {
			writeDriveFields[0].setEnabled(state);
		}
	}

	public void setNumberOfWriteDrives(int numDrives, int index) {

		if (writeDriveFields == null)
			return;
		writeDriveFields[index].setText(Integer.toString(numDrives));
	}

	public void setNumberOfWriteDrives(int[] numDrives) {
		for (int i = 0; i < numDrives.length; i++) {
			setNumberOfWriteDrives(numDrives[i], i);
		}
	}

	/**
	 * Returns null when the mode has no write-drive column; Integer.parseInt throws
	 * NumberFormatException if an enabled row's field is empty.
	 */
	public int[] getNumberOfWriteDrives() {

		if (writeDriveFields == null)
			return null;
		int[] numWriteDrives = new int[numCopies];

		for (int i = 0; i < numCopies; i++) {
			String numStrings = writeDriveFields[i].getText();
			numWriteDrives[i] = Integer.parseInt(numStrings);
		}

		return numWriteDrives;
	}

	/**
	 * Ignored in every mode except VAULT_DUPLICATION, the only mode whose validation reads these
	 * lists.
	 */
	public void setMediaServersForValidation(String[] mediaServers, String[] mediaServersAliases) {
		if( mode == VAULT_DUPLICATION) {
			configuredMediaServers = mediaServers;
			mediaServerAliasList = mediaServersAliases;
		}
	}

	public void setShowUseMappingsRetentionLevel(
			boolean showUseMappingsRetentionLevel) {
		this.showUseMappingsRetentionLevel = showUseMappingsRetentionLevel;
	}

	public void setSelectedVolumePool(String selectedVolumePoolName, int index) {

		volumePoolCombos[index].setSelectedItem(selectedVolumePoolName);
	}

	/**
	 * A null entry sets NB_duplicates in vault modes and leaves the row unchanged in other modes;
	 * entries beyond numCopies are ignored.
	 */
	public void setSelectedVolumePools(
			String[] selectedVolumePoolNames) {
		int numToSet = selectedVolumePoolNames.length;
		if (numToSet > numCopies) {
			numToSet = numCopies;
		} 
		for (int i = 0; i < numToSet; i++) {
		
			if(selectedVolumePoolNames[i] == null) {
				if (mode == VAULT_DUPLICATION 
						|| mode == SIMPLE_VAULT_DUPLICATION) {
					setSelectedVolumePool("NB_duplicates", i);
				}
			} else { 		 
			    setSelectedVolumePool(selectedVolumePoolNames[i], i);
			}
		}
 }

	public String[] getSelectedVolumePools() {

		String[] selectedVolumePools = new String[numCopies];
		for (int i = 0; i < numCopies; i++) {
			selectedVolumePools[i] = getSelectedVolumePool(i);

		}
        return selectedVolumePools;
		
     }
	
	/**
	 * Despite its name, this stores rather than returns: it copies each enabled row's current
	 * pool, or null if blank, into oldSelectedVolumePools.
	 */
	public void getOldSelectedVolumePools() {
		for (int i = 0; i < numCopies; i++) {
			oldSelectedVolumePools[i] = getSelectedVolumePool(i);
		}
	}
	
	/**
	 * Saves each enabled row's storage unit for updateStorageUnitCombos. Non-vault modes save
	 * every value, including the empty string for no selection; vault modes save only non-empty
	 * values and null out the rows from the count up to maxCopies, so new vault rows start
	 * unselected.
	 */
	public void getOldSelectedStorageUnits() {
		for (int i = 0; i < numCopies; i++) {
			if (!(getSelectedStorageUnit(i) == null)) {
				if ((mode != VAULT_DUPLICATION && mode!= SIMPLE_VAULT_DUPLICATION)) {
					oldSelectedStorageUnits[i] = getSelectedStorageUnit(i);
				} else if ((!"".equals(getSelectedStorageUnit(i)) 
						|| (mode != VAULT_DUPLICATION && mode != SIMPLE_VAULT_DUPLICATION))
						&& (mode == VAULT_DUPLICATION || mode == SIMPLE_VAULT_DUPLICATION)) {
					oldSelectedStorageUnits[i] = getSelectedStorageUnit(i);
				}
			}
		}
		if (mode == VAULT_DUPLICATION || mode == SIMPLE_VAULT_DUPLICATION) {
			for(int i = numCopies; i< maxCopies; i++) {
				oldSelectedStorageUnits[i]= null;
			}
		} 
	}

	/**
	 * A blank selection returns null, and so does an index beyond the combo array.
	 */
	public String getSelectedVolumePool(int index) {
		String selectedItem = null;
		if (volumePoolCombos.length > index) {
			selectedItem = (String) volumePoolCombos[index].getSelectedItem();
			if (BLANK_STRING.equals(selectedItem)) {
				selectedItem = null;
			} 
		}
		return selectedItem;
	}

	/**
	 * Level -3 first switches the combo into its tri-state behaviour and then selects -3; nothing
	 * happens when the mode has no retention column.
	 */
	public void setSelectedRetentionLevel(int selectedLevel, int index) {
		if (showRetentionLevelCombos) {
			if (selectedLevel == -3) {
				retentionCombos[index].setTriStateBehavior(true);
				retentionCombos[index].setRetentionLevel(-3);
			} else {
				retentionCombos[index].setRetentionLevel(selectedLevel);
			}
		}
	}

	public void setSelectedRetentionLevels(int[] selectedLevels) {

		if (showRetentionLevelCombos) {
			int numToSet = selectedLevels.length;
			if (numToSet > numCopies) {
				numToSet = numCopies;
			}
			for (int i = 0; i < numToSet; i++) {
					setSelectedRetentionLevel(selectedLevels[i], i);
				
			}
		}
	}

	/**
	 * Returns null in modes without retention combos; otherwise one level per enabled row.
	 */
	public int[] getSelectedRetentionLevels() {

		if (retentionCombos == null)
			return null;

		int[] selectedLevels = new int[numCopies];
		for (int i = 0; i < numCopies; i++) {
				selectedLevels[i] = retentionCombos[i]
						.getSelectedRetentionLevel();
		}

		return selectedLevels;
	
     }

	public void setContinueOnFailure(boolean value, int index) {
		int selectedIndex = value ? 0 : 1;
		continueOnFailureCombos[index].setSelectedIndex(selectedIndex);
	}

	/**
	 * Only the first numCopies values are applied.
	 */
	public void setContinueOnFailure(boolean[] values) {
		int numToSet = values.length;
		if (numToSet > numCopies)
			numToSet = numCopies;
		for (int i = 0; i < numToSet; i++) {
			setContinueOnFailure(values[i], i);
		}
	}

	/**
	 * true means index 0, the continue entry, is selected in that row.
	 */
	public boolean[] getContinueOnFailure() {

		boolean[] selectedFlags = new boolean[numCopies];

		for (int i = 0; i < numCopies; i++) {
			selectedFlags[i] = (continueOnFailureCombos[i]
					.getSelectedIndex() == 0);
		}

		return selectedFlags;
	}

	/**
	 * Moves the spinner and then rebuilds the rows directly; the numCopies field itself is updated
	 * only by CopySpinnerChangeListener.
	 */
	public void setNumberOfCopies(int numCopies) {
		numCopiesSpinner.setCurrentValue(numCopies);
		fireNumCopiesChanged();
	}

	public int getNumberOfCopies() {
		return numCopies;
	}
	
	public int getDuplicationPriority() {
		return dupJobPriority.getCurrentValue();
	}
	
	public void setDuplicationPriority(int priority) {
		dupJobPriority.setCurrentValue(priority);
	}

	/**
	 * The check box exists only in existing-image mode; in other modes the setter does nothing and
	 * the getter returns false.
	 */
	public void setPreserveMultiplexing(boolean multiplexing) {

		if (multiplexCheckBox == null)
			return;
		multiplexCheckBox.setSelected(multiplexing);
	}

	public boolean getPreserveMultiplexing() {

		if (multiplexCheckBox == null)
			return false;
		return multiplexCheckBox.isSelected();
	}

	/**
	 * Selects the item equal to the name; if nothing matches, the selection is unchanged. The name
	 * must not be null, since equals is called on it.
	 */
	public void setBackupServer(String serverName) {
		if (backupServerField != null) {
			for (int i = 0; i < backupServerField.getItemCount(); i++) { 
				if(serverName.equals((String)backupServerField.getItemAt(i))){
					backupServerField.setSelectedIndex(i);
				}
			}
		}
	}

	public String getBackupServer() {
		if (backupServerField == null)
			return null;
		return (String) backupServerField.getSelectedItem();
	}

	public void setReadServer(String serverName) {
		if (readServerField != null) {
			for (int i = 0; i < readServerField.getItemCount(); i++) { 
				if(serverName.equals((String)readServerField.getItemAt(i))){
					readServerField.setSelectedIndex(i);
				}
			}
		}
	}

    /**
     * Only VAULT_DUPLICATION reacts: hiding the read server also relabels the remaining combo as
     * backup server, and showing it relabels that combo as media server.
     */
    public void showReadServer(boolean show) {
    	if (mode == VAULT_DUPLICATION) {
        	readServerField.setVisible(show);
        	readServerLabel.setVisible(show);
        	if(!show) {
        		backupServerLabel.setText(LBc_Backup_server);
        	} else {
        		backupServerLabel.setText(LBc_Media_server);
        	}
    	}
    }

	public String getReadServer() {
		if (readServerField == null)
			return null;
		return (String) readServerField.getSelectedItem();
	}
	
	/**
	 * A non-zero count selects removable media and disables write drive field 0; zero blanks and
	 * disables the read field and selects disk-only.
	 */
	public void setNumberOfReadDrives(int numReadDrives) {
		if (readDrivesField != null) {
			if (numReadDrives != 0) {
				readDrivesField.setText(Integer.toString(numReadDrives));
				setWriteDrivesEditable(false);
				removableMediaRadioButton.setSelected(true);
				diskOnlyRadioButton.setSelected(false);
			} else {
				readDrivesField.setText(BLANK_STRING);
				readDrivesField.setEnabled(false);
				removableMediaRadioButton.setSelected(false);
				diskOnlyRadioButton.setSelected(true);
			}
		}
	}

	/**
	 * Returns 0 without a source panel or with a blank field; other text is parsed and throws
	 * NumberFormatException if it is not a number.
	 */
	public int getNumberOfReadDrives() {
		if (readDrivesField == null)
			return 0;
		String numString = readDrivesField.getText();
		if (BLANK_STRING.equals(numString))
			return 0;
		return Integer.parseInt(numString);
	}
	
	/**
	 * Copy numbers are 1-based and must not exceed the current count; selecting the box deselects
	 * the others in its group, and the state array records it for the toggle logic in
	 * EventHandler.
	 */
	public void setPrimaryCopy(int copyNumber) {
		if (copyNumberCheckBoxs != null && copyNumber > 0
				&& copyNumber <= (numCopies)) {
				copyNumberCheckBoxs[copyNumber - 1].setSelected(true);
				checkboxsStateArray[copyNumber - 1] = true;
		}
	}

	/**
	 * Returns the 1-based row of the selected box among enabled rows, or 0 when none is selected
	 * or the mode uses labels.
	 */
	public int getPrimaryCopy() {
		int copyNumber = 0;
		if (copyNumberCheckBoxs != null) {
			for (int i = 0; i < (numCopies); i++) {
				if (copyNumberCheckBoxs[i].isSelected()) {
					copyNumber = i + 1;
				}
			}
		}

		return copyNumber;
	}
	
	String getConfigurationError() {
		return configurationErrorString;
	}


	/**
	 * Runs the checks in order and stops at the first failure: external validator, write drives
	 * present, read or write drive counts in vault modes, volume pools, then the media and read
	 * servers in VAULT_DUPLICATION. Only when two or more copies remain does it ask the server.
	 */
	int isConfigurationValid() {
		/*
		 * Check valid configuration. Returns CONFIG_VALID, CONFIG_INVALID or
		 * CONFIG_INVALID_VETOABLE; the error text is kept in
		 * configurationErrorString.
		 */

		//
		// Assume it's good configuration at the start
		//
		configurationErrorString = BLANK_STRING;

		//
		// First, perform external validation (from the BackupCopyDestinationValidator,
		// if available).
		//
		configurationErrorString = performExternalValidation();
		// performExternalValidation returns null when every row passes, so a non-null value is
		// itself the error text.
		if (configurationErrorString != null) {
			return CONFIG_INVALID;
		}

		//
		// Make sure the write drives are specified
		//
		if (showWriteDriveFields
				&& writeDriveFields[0].getText().length() == 0) {
			configurationErrorString = vrts.nbu.admin.bpvault.LocalizedConstants.ST_SELECT_WRITE_DRIVES;
			return CONFIG_INVALID;
		}

		//
		// Check that when we are using removable media or disk only then a
		// appropriate read/write drive is selected.
		//
		if (!((mode == VAULT_DUPLICATION) || mode == SIMPLE_VAULT_DUPLICATION)
				|| performReadWriteDriveValidation()) {
			;
		} else {
			return CONFIG_INVALID;
		}

		//
		// Validate the volume pool fields for all disk type storage units
		//
		if ((mode == VAULT_DUPLICATION || mode == SIMPLE_VAULT_DUPLICATION || mode == EXISTING_IMAGE_DUPLICATION)
				&& !performVolumePoolsValidation()) {
			return CONFIG_INVALID;
		}

		//
		// Validate the media servers
		//
		if (mode == VAULT_DUPLICATION) {
			if (!performMediaServerValidation()) {
				return CONFIG_INVALID;
			}
			if (!performReadServerValidaiton()) {
				return CONFIG_INVALID;
			}
		}

		//
		// Now we will go to the server and get a green light to use this
		// configuration. To do so, we will send the bpstulist command with
		// the -check argument.
		//
		int numCopies = getNumberOfCopies();
		int statusCode = 0;
		if (numCopies == 1) {
			return CONFIG_VALID;
		} else {
			// The server request is taken from a shared pool and pushed back in the inner finally,
			// and the wait cursor is restored in the outer finally, whichever path returns.
			String commandLine = getValidateStorageUnitSelectionCommand();
            Window parentWindow = Util.getWindow(this);
			Cursor saveCursor = parentWindow.getCursor();
			parentWindow.setCursor(WAIT_CURSOR);

			try {
				ServerRequest serverRequest = ServerRequestPool.getInstance().popServerRequest(argumentSupplier.getSubject());
				ServerRequestPacket srp = serverRequest.execCommand(
						commandLine, true);
				statusCode = srp.statusCode;

				try {
					if (statusCode != 0) {
						configurationErrorString = srp.dataFromServer[0];
						// Statuses 16, 37 and 227 are hard failures; any other non-zero status
						// returns the vetoable result, so the caller can decide whether to
						// proceed.
						if (srp.statusCode == 16 || srp.statusCode == 37
								|| srp.statusCode == 227) {
							return CONFIG_INVALID;
						} else {
							return CONFIG_INVALID_VETOABLE;
						}
					}
				} finally {
					if (serverRequest != null)
						ServerRequestPool.getInstance().pushServerRequest(serverRequest);
				}
			} catch (ServerException ex) {
				configurationErrorString = ex.getErrorMsg();
				ex.printStackTrace();
				return CONFIG_INVALID;
			} finally {
				if (saveCursor != null) {
					parentWindow.setCursor(saveCursor);
				}
			}
		}
		//
		// All valid
		//
		return CONFIG_VALID;
	}

	/**
	 * Checks each enabled row in order, storage unit (parameter 0) before volume pool (parameter
	 * 1), moves focus to the first failing field and returns the validator's error text.
	 */
	private String performExternalValidation() {
		if (validator != null) {
			int count = getNumberOfCopies();
			for (int i = 0; i < count; i++) {
				// parameter 0: storage unit
				if (!validator.isParameterValid(0, i)) {
					storageUnitCombos[i].requestFocus();
					return validator.getConfigurationError();
				}

				// parameter 1: volume pool
				if (!validator.isParameterValid(1, i)) {
					volumePoolCombos[i].getEditor().getEditorComponent().requestFocus();
					return validator.getConfigurationError();
				}
			}
		}
		return null;
	}

	
	/**
	 * Rows whose storage unit is not disk-like by isStuDiskorGroupType, including rows with
	 * nothing selected, need a non-blank pool. The error names the 1-based copy, so row index 1
	 * reports copy 2.
	 */
	private boolean performVolumePoolsValidation() {
		
			for(int i=0; i<numCopies; i++){
				
				if(!isStuDiskorGroupType(i)){
					String temp =(String)volumePoolCombos[i].getSelectedItem();
					if(temp==null || temp.trim().length()==0){
						configurationErrorString = SharedUtil.format(ERR_specify_volume_pool, Integer.toString(i + 1));
						return false;
					}
				
					if(temp.equals("")){
							configurationErrorString = SharedUtil.format(ERR_specify_volume_pool, Integer.toString(i + 1));
							return false;
				   }
				}
			
			}
		return true;
	}

	
	/**
	 * Passes whenever the radio buttons are absent, that is, outside VAULT_DUPLICATION. Removable
	 * media needs a positive integer read-drive count; disk-only needs a positive integer in write
	 * drive field 0. For example "0" or "abc" both fail with the negative-value message.
	 */
	private boolean performReadWriteDriveValidation() {

		if (removableMediaRadioButton != null) {
			if (removableMediaRadioButton.isSelected()) {

				String readDrives = readDrivesField.getText();
				if (BLANK_STRING.equals(readDrives)) {
					configurationErrorString = ERR_select_read_drives;
					return false;
				} 
				
				int tmp1=0;
				try {
				    tmp1 = Integer.parseInt(readDrives);
				} catch(NumberFormatException nfe){
				    configurationErrorString = ERR_negative_value_read_drives;
				    return false;
				}
				
               if((tmp1 <= 0)){
					configurationErrorString = ERR_negative_value_read_drives;
					return false;				
				}
			} else { // Disk Only
				String writeDrives = writeDriveFields[0].getText();
				if (BLANK_STRING.equals(writeDrives)) {
					configurationErrorString = ERR_select_write_drives;
					return false;
				}
				
				int tmp1=0;
				try {
				    tmp1 = Integer.parseInt(writeDrives);
				} catch(NumberFormatException nfe){
				    configurationErrorString = ERR_negative_value_write_drives;
				    return false;
				}
				
               if((tmp1 <= 0)){
					configurationErrorString = ERR_negative_value_write_drives;
					return false;				
				}
			}
		}
		return true;
	}

	/**
	 * Returns true for a disk type SU, a disk pool SU, or an STG with only
	 * disk SUs inside.
	 *
	 * @param index the copy index
	 * @return true if the selected storage unit is of disk or disk group type,
	 *         false otherwise
	 */
	private boolean isStuDiskorGroupType(int index) {
		// A row with no selection counts as not disk-like, so performVolumePoolsValidation then
		// requires a pool for it.
		int selectedIndex = storageUnitCombos[index].getSelectedIndex();
		IStorageUnitData info = null;
		if( selectedIndex <0 )
			return false;
		info = storageUnitList[selectedIndex];

		int storageUnitType = info.getSUDataTypeID();

		// disk, disk pool, or group without tape media
		if (storageUnitType == 0
				|| storageUnitType == 6
				|| (storageUnitType == -2
				&& !isTapeMediaFoundInSTG(info))) {
			return true;
		}
		return false;
	}

	/**
	 * Fails if the chosen backup server equals a configured server. Then, for each comma-separated
	 * alias entry that contains the name and also has it as an exact token, it fails if another
	 * token of that entry is configured. For example, alias entry "a, b" with current server a and
	 * configured server b reports a and b.
	 */
	private boolean performMediaServerValidation() {

		String currentMediaServer = (String) backupServerField.getSelectedItem();

		if (configuredMediaServers != null) {
			for (int i = 0; i < configuredMediaServers.length; i++) {
				if (configuredMediaServers[i].equals(currentMediaServer)) {
					configurationErrorString = SharedUtil.format(ERR_specify_media_server,
							currentMediaServer);
					return false;
				}
			}
		}

		if (mediaServerAliasList != null) {
			for (int i = 0; i < mediaServerAliasList.length; i++) {

				int has = mediaServerAliasList[i].indexOf(currentMediaServer);

				if (has != -1) {
					StringTokenizer tok = new StringTokenizer(
							mediaServerAliasList[i], ",", false);
					Vector vect = new Vector(tok.countTokens() - 1);

					boolean found = false;
					for (; tok.hasMoreTokens();) {
						String tp = tok.nextToken().trim();
						if (!tp.equals(currentMediaServer)) {
							vect.add(tp);
						} else {
							found = true;
						}
					}

					if (found) {
						for (int j = 0; j < configuredMediaServers.length; j++) {
							if (vect.contains(configuredMediaServers[j])) {
								String[] names = { currentMediaServer,
										configuredMediaServers[j] };
								configurationErrorString = SharedUtil.format(
										ERR_media_server_validation, names);
								return false;
							}
						}
					}
				}
			}
		}
		return true;
	}

	/**
	 * The read server is checked only while its combo is on screen, which showReadServer controls;
	 * a blank selection fails.
	 */
	private boolean performReadServerValidaiton() {

		if (readServerField != null && readServerField.isShowing()) {
			String rdsrv = (String) readServerField.getSelectedItem();
			if (BLANK_STRING.equals(rdsrv)) {
				configurationErrorString = ERR_select_read_server;
				return false;
			}
		}
		return true;
	}

	/**
	 * Builds a quoted admin command path, the server name and a comma-joined list of the enabled
	 * rows' storage unit labels, ending with -check. A row whose label is null is written as the
	 * quoted NULL_POINTER marker; other labels go through getShellSafeString.
	 */
	private String getValidateStorageUnitSelectionCommand() {

		StringBuffer buff = new StringBuffer("\""
				+ ServerRequestPool.getNbAdminCmdPath()
				+ "bpstulist\" -M "
				+ serverName + " -label ");

		String[] storageUnits = getSelectedStorageUnits();

		for (int i = 0; i < storageUnits.length; i++) {
			 if (storageUnits[i] == null) {
			 	buff.append("\"" + NULL_POINTER + "\"");
			 } else {
			 	buff.append(SharedUtil.getShellSafeString(storageUnits[i], ServerRequestPool
			 			.isPC()));
			 }
			 if (i < storageUnits.length - 1) {
			 	buff.append(",");
			 }
		}

		buff.append(" -check");

		return buff.toString();
	}

	/**
	 * Every mode constant is listed, so MTypeNDMP_I units are removed whenever two or more copies
	 * are set; with one copy the filter is empty.
	 */
	private void updateStorageUnitFilter() {
		storageUnitFilter = new ArrayList();
		
		if ((mode == INLINE_DUPLICATION_POLICY
				|| mode == INLINE_DUPLICATION_SCHEDULE
				|| mode == INLINE_DUPLICATION_DSSU
     			|| mode == EXISTING_IMAGE_DUPLICATION
				|| mode == VAULT_DUPLICATION 
				|| mode == SIMPLE_VAULT_DUPLICATION) &&  (numCopies > 1)){
			storageUnitFilter.add(StorageUnitConstants.MTypeNDMP_I);
		}
		
	}

	/**
	 * Enables the labels or check boxes of rows below the count, clears a primary mark on a row
	 * that has just been disabled, and then rebuilds every destination row.
	 */
	private void fireNumCopiesChanged() {
		for (int i = 0; i < maxCopies; i++) {
			if (!showPrimaryCopyCheckBoxes) {
				// Use labels
				copyNumberLabels[i]
						.setEnabled(i < numCopies);
			} else {
				// Use check boxes
					copyNumberCheckBoxs[i]
						.setEnabled(i < numCopies);
				
				if (checkboxsStateArray[i] && i >= numCopies) {
					// Selecting the hidden group member clears the visible box, and the state
					// array entry is reset so the next click on that row selects it again.
					invisibleCheckBox.setSelected(true);
					checkboxsStateArray[i] = false;
				}
			}
		}
		updateDestinationRows();
	}
	/**
	 * Media owner is enabled for the any-available entry (null label or the any-available text),
	 * for types 2 and 3, and for a type -2 group that contains a member of another type than 0 or
	 * 6; a null storage unit disables it.
	 */
	private boolean isMediaOwnerEnable(IStorageUnitData storageUnit) {
		
		if (storageUnit != null && (
			(storageUnit.getLabel() == null) || 
			ANY_AVAILABLE_STRING.equals(storageUnit.getLabel()) ||
			storageUnitIsMediaManager(storageUnit) || 
			storageUnitIsNDMP(storageUnit) || 
			((storageUnit.getSUDataTypeID() == -2) &&
			isTapeMediaFoundInSTG(storageUnit)))) {
			
			return true;
		}
		return false;
	}

	protected boolean storageUnitIsMediaManager(IStorageUnitData storageUnit) {

		return (storageUnit.getSUDataTypeID() == 2);
	}

	protected boolean storageUnitIsNDMP(IStorageUnitData storageUnit) {

		return (storageUnit.getSUDataTypeID() == 3);
	}

	/* Inner classes */

	private class ShareGroupListProvider {
		/**
		 * One name vector is shared by all media owner combos through their models, and it is
		 * rebuilt in place when names arrive.
		 */
		private Vector vSGNames = new Vector();
		private ServerGroupNameListener listener = null;

		public ShareGroupListProvider() {
		}

		/**
		 * Fetches the list of share group names from the server......
		 *  
		 */
		public void fetchShareGroupList() {
			// The listener is created and registered once, so repeated calls do not add duplicate
			// update listeners; every call still requests the names again, and the results come
			// back through that listener.
			IServerGroupDelegate serverGroupDelegate = serverPortal_.getServerGroupDelegate();

			// ( This listener initiation is being done to avoid creating a
			// number of multiple listener for the current object....)
			if (listener == null) {
				listener = new ShareGroupListener();
				serverGroupDelegate.addServerGroupNamesModelListener(listener);
			}
			serverGroupDelegate.getServerGroupNames(listener);
		}
		
		/**
		 * Provides the list of share group names for all combo boxes......
		 */
		public Vector provideShareGroupList() {
			
			// Seeds the localized any and none entries when the vector is empty, for example
			// before the first fetch returns or after a fetch that returned no names.
			if (vSGNames.size() == 0) {
					vSGNames.add(vrts.nbu.LocalizedConstants.ANY_STRING);
				    vSGNames.add(vrts.nbu.LocalizedConstants.NONE_STRING);
		}
			
			return vSGNames;
		}

		/**
		 * This class listens for server group names and accordingly makes the list......
		 * 
		 */
		private class ShareGroupListener implements ServerGroupNameListener {

			/**
			 * Fills the combos after every fetch or update. After a fetch error it still fills
			 * them, using whatever the vector holds, which provideShareGroupList seeds with any
			 * and none if it is empty.
			 */
			ShareGroupListener() {
			}

			public void serverGroupNamesFetched(ServerGroupNameEvent event) {
				populateVector(event);
				fillComboBoxes();
			}

			public void portalException(PortalExceptionEvent e) {
				Debug.print("Error while fetching Server Groups names............");
				fillComboBoxes();
			}
			
			public void serverGroupNamesUpdated(ServerGroupNameEvent event) {
				populateVector(event);
				fillComboBoxes();
			}

			/**
			 * A null name array leaves the vector empty; otherwise the any and none entries come
			 * first, followed by the server group names in the order received.
			 */
			private void populateVector(ServerGroupNameEvent event) {
				vSGNames.clear();
				String[] sgNames = event.getServerGroupNames();
				if (sgNames != null) {
					vSGNames.add(vrts.nbu.LocalizedConstants.ANY_STRING);
					vSGNames.add(vrts.nbu.LocalizedConstants.NONE_STRING);
					
					for (int i = 0; i < sgNames.length; ++i) {
						vSGNames.add(sgNames[i]);
					}
				}
			}
			/**
			 * Detaches the external listener while selecting items programmatically and attaches
			 * it again afterwards. Rows beyond the count are blanked and disabled. Rows with a
			 * storage unit selection get the fresh list, the saved owner or "*ANY*", and an
			 * enabled state taken from isMediaOwnerEnable; rows without a selection are left as
			 * they were.
			 */
			private void fillComboBoxes() {
				for (int i = 0; i < mediaOwnerCombos.length; i++) {
					if (scheduleChangeActionlistener != null)
						mediaOwnerCombos[i].removeActionListener(scheduleChangeActionlistener);
					
					if (i >= numCopies) {
						mediaOwnerCombos[i].setEnabled(false);
						mediaOwnerCombos[i].setSelectedItem(BLANK_STRING);
                      continue;
					}
					
					int selectedIndex = storageUnitCombos[i].getSelectedIndex();
					if(selectedIndex >=0 ) {
						mediaOwnerCombos[i].updateShareGroupList();
						if (selectedMediaOwners != null && selectedMediaOwners[i] != null) {
							mediaOwnerCombos[i].setSelectedItem(selectedMediaOwners[i]);
						} else {
							mediaOwnerCombos[i].setSelectedItem("*ANY*");
						}
						IStorageUnitData info = storageUnitList[selectedIndex];
						mediaOwnerCombos[i].setEnabled(isMediaOwnerEnable(info));
					}
					if (scheduleChangeActionlistener != null)
						mediaOwnerCombos[i].addActionListener(scheduleChangeActionlistener);
				}
				
			}
		} // End of inner class ShareGroupListener
	}
	
	/**
	 * This class implements changelistener for the CopySpinner......
	 */
	class CopySpinnerChangeListener implements ChangeListener {

			/**
			 * The order matters: the old count is saved first, the new count read, and current
			 * pools and units saved for the rebuild. Rows that were just enabled then get their
			 * saved pool in non-vault modes or no pool in vault modes, before fireNumCopiesChanged
			 * rebuilds everything. For example, going from 2 to 3 copies touches only row index 2
			 * in the loop.
			 */
			public void stateChanged(ChangeEvent e) {
				oldNumCopies = numCopies;
				numCopies = numCopiesSpinner.getCurrentValue();
				getOldSelectedVolumePools();
				getOldSelectedStorageUnits();
				if (oldSelectedVolumePools != null) {
					for (int i = oldNumCopies; i < numCopies; i++) {
						if (mode != VAULT_DUPLICATION && mode != SIMPLE_VAULT_DUPLICATION) {
							setSelectedVolumePool(
									oldSelectedVolumePools[i], i);
					       } else {
					        	setSelectedVolumePool(null, i);
					        }

					}
				}
				fireNumCopiesChanged();
			}
	    }
	
	/**
	 * This class provides the list of Storage Units........
	 */

	class InnerStorageUnitDataProvider implements StorageUnitDataProvider, StorageUnitSelectionProvider {

        /**
         * Each instance is bound to one row but reads the panel's shared storageUnitList, so its
         * answers follow the latest filtering and sorting.
         */
        int copyIndex;

			InnerStorageUnitDataProvider(int copyIndex) {
				this.copyIndex = copyIndex;
			}

			// methods from the StorageUnitSelectionProvider
			public IStorageUnitData getSelectedStorageUnit() {
				// Returns null when the row has no selection or the index lies outside the current
				// list.
				int selectedIndex = storageUnitCombos[copyIndex]
						.getSelectedIndex();
				if (selectedIndex < 0 || selectedIndex >= storageUnitList.length)
					return null;
				return storageUnitList[selectedIndex];
			}

			// methods from the StorageUnitDataProvider
			public IStorageUnitData getStorageUnit(String storageUnitName) {
				// Linear search by label; a null name matches the entry whose label is null.
				for (int i = 0; i < storageUnitList.length; i++) {
					IStorageUnitData info = storageUnitList[i];
					if (storageUnitName == null && info.getLabel() == null)
						return info;
					if (storageUnitName != null
							&& storageUnitName.equals(info.getLabel()))
						return info;
				}
				return null;
			}

			public StorageUnitDataEnumeration enumerateStorageUnits() {
				return new InnerStorageUnitDataEnumeration();
			}

			public int getStorageUnitCount() {
				if( storageUnitList == null)
					return 0;
				return storageUnitList.length;
			}
		}

	/**
	 * Walks the current storageUnitList from index 0; a null list counts as empty, and reading
	 * past the end throws NoSuchElementException.
	 */
	class InnerStorageUnitDataEnumeration implements StorageUnitDataEnumeration {

			int nextElementIndex = 0;

			public boolean hasMoreElements() {
				if( storageUnitList == null)
					return false;
				return nextElementIndex < storageUnitList.length;
			}

			public IStorageUnitData nextElement() {
				if (storageUnitList == null
						|| nextElementIndex >= storageUnitList.length) {
					throw new NoSuchElementException(
							"No more storage units in list");
				}
				return storageUnitList[nextElementIndex++];
			}
		}

	/**
	 * Provides the volume pool list for the storage unit selected in a
	 * copy row.
	 */

	private class InnerVolumePoolListProvider implements VolumePoolListProvider {

			/**
			 * Returns an empty array when the row has no storage unit; otherwise the pools are
			 * fetched for the unit's master server, filtered by the policy type, under a wait
			 * cursor.
			 */
			public String[] getVolumePoolList(StorageUnitSelectionProvider suProvider) {

				VolumePoolFilter volumePoolFilter = VolumePoolFilterFactory.createVolumePoolFilter(BackupCopyDestinationPanel.this.getPolicyType());
				String[] volumePoolList = new String[0];

				IStorageUnitData storageInfo = suProvider.getSelectedStorageUnit();
				if (storageInfo != null) {

					Window parentWindow = Util.getWindow(BackupCopyDestinationPanel.this);
					Cursor saveCursor = parentWindow.getCursor();
					parentWindow.setCursor(WAIT_CURSOR);

					VolumePoolListFactory factory = VolumePoolListFactory.getInstance();
					volumePoolList = factory.createVolumePoolList(argumentSupplier
							.getSubject(), storageInfo.getMasterServerName(), volumePoolFilter);

					parentWindow.setCursor(saveCursor);
				}

				return volumePoolList;
			}
		}

	/**
	 * Only type -2 entries, which are cast to StorageUnitGroup, can return true. The full unit
	 * list is fetched, the group's members are taken from the first vector getMembers returns, and
	 * the result is true at the first member whose type is neither 0 nor 6. A fetch failure is
	 * ignored and null is passed on to getMembers.
	 */
	public boolean isTapeMediaFoundInSTG(IStorageUnitData info) {
		boolean tapeMediaFound = false;
		int storageUnitType = info.getSUDataTypeID();
		int cntSUS;
		StorageUnitInfo[] suInfos = null;
		if (storageUnitType == -2) {
			try {
				suInfos = (StorageUnitInfo[]) storageUnitDelegate.getStorageUnitList(false);
			} catch (PortalException e) {
				;
			}
			StorageUnitGroup stg = (StorageUnitGroup) info;
			Vector[] suVector = stg.getMembers(suInfos);
			Vector vectSUInSTG = suVector[0];
			cntSUS = vectSUInSTG.size();
			for (int cnt = 0; cnt < cntSUS; cnt++) {
				StorageUnitInfo suInfo = (StorageUnitInfo) vectSUInSTG.get(cnt);
				int type = suInfo.getSUDataTypeID();

				if ((type != 0 && type != 6)) {
					tapeMediaFound = true;
					return tapeMediaFound;
				}
			}
		}

		return tapeMediaFound;
	}

/**
 * One listener per row. Each user or programmatic selection updates that row's media owner state,
 * the optimized duplication card, and the pool combo, and may show the group warning.
 */
class StorageUnitActionListener implements ActionListener, StorageUnitConstants, NBUConstants {
			int copyIndex;

			public StorageUnitActionListener(int copyIndex) {
				this.copyIndex = copyIndex;
			}

			public void actionPerformed(ActionEvent aev) {
				// Get the index of the item that was selected
				JComboBox combo = (JComboBox) aev.getSource();
				int selectedIndex = combo.getSelectedIndex();
				IStorageUnitData info = null;
				if( selectedIndex <0 )
					return;
				// The combo index maps straight into storageUnitList because both were filled in
				// the same order.
				info = storageUnitList[selectedIndex];
				
				mediaOwnerCombos[copyIndex].setEnabled(isMediaOwnerEnable(info));
				
				int storageUnitType = info.getSUDataTypeID();
				
				if(optDupMsgPanel != null) {
					CardLayout cl = (CardLayout)optDupMsgPanel.getLayout();
					// The help card shows only while showOptDupMsgPanel has enabled it and some
					// row selects a disk group that supports sure scale.
					if(showOptDupMsgPanel && checkForSureScale()) {
						
						cl.show(optDupMsgPanel, OPTIMIZED_DUPLICATION_PANEL);
					} else {
						
						cl.show(optDupMsgPanel, TEMP_PANEL);
					}
				}
				// if its the disk or stu group then disable the volume pool box
				if ((storageUnitType == 0
						|| storageUnitType == 6
						|| storageUnitType == -2)
						&& (info.getLabel() != null)
						&& !(storageUnitType == -2
								&& isTapeMediaFoundInSTG(info))) {
					volumePoolCombos[copyIndex].setSelectedItem(BLANK_STRING);
					volumePoolCombos[copyIndex].setEnabled(false);
					mediaOwnerCombos[copyIndex].setSelectedItem("*ANY*");
					mediaOwnerCombos[copyIndex].setEnabled(false);
				} else {
					if (copyIndex < numCopies) {
						if (mode != VAULT_DUPLICATION 
								&& mode !=SIMPLE_VAULT_DUPLICATION) {
                           // Not Twinning: reload the pools and keep the selection
							String savedSelection = (String)volumePoolCombos[copyIndex].getSelectedItem(); 
							// The pool list may change with the storage unit, so it is reloaded
							// and the previous text put back.
							volumePoolCombos[copyIndex].initializeVolumePoolList();
							volumePoolCombos[copyIndex].setSelectedItem(savedSelection);
						} else{ 					
                            /*
							 * Twinning workflow: users can only select from the
							 * provided list, so clear the selection.
							 */
							volumePoolCombos[copyIndex].setEditable(true);
							volumePoolCombos[copyIndex].setSelectedItem(BLANK_STRING);
							volumePoolCombos[copyIndex].setEditable(false);
						}
						volumePoolCombos[copyIndex].setEnabled(true);
					}
				}
				
				// Warn if another copy also uses a storage unit group in a multiple copy scenario
				if (shouldExecuteAction && numCopies > 1 && storageUnitType == -2) {
					if (checkOtherCopiesForGroups(copyIndex)) {
						AttentionDialog.showMessageDialog(getParent(),
				                 LocalizedConstants.ERR_SUGROUP_MULTIPLECOPIES_SELECTED,
				                 vrts.shared.LocalizedConstants.ST_Warning_exclamation, 0);
					}
				}
			}
		}
	
	
	
	// check if other than copyIndex copy is having group or not
    private boolean checkOtherCopiesForGroups(int indexExempt) {
		// Looks at all maxCopies rows except the given one, including disabled rows beyond the
		// count, and stops at the first row holding a type -2 entry.
		boolean isPresent = false;
		for (int i = 0; i < maxCopies; i++) {
			if(i != indexExempt) {
				int selectedIndex = storageUnitCombos[i].getSelectedIndex();
					if( selectedIndex >=0 ) {
						IStorageUnitData info = storageUnitList[selectedIndex];
				        if(info != null) {
							int storageUnitType = info.getSUDataTypeID();
							if(storageUnitType == -2) {
								isPresent = true;
								break;
							}
						}
					}
		    }
		}
		return isPresent;
	}
	
	/**
	 * This  class Extends the LightComboBox and listens for popups from the combo boxes and populates 
 	 * the list when the popup occurs.
	 */
	private class ShareGroupComboBox extends LightComboBox implements PopupMenuListener {
		
		/**
		 * Non-editable combo on a vector model; its items are replaced by the shared share group
		 * list every time its popup opens.
		 */
		ShareGroupComboBox() {
			super(new DefaultVectorComboBoxModel());
			this.setEditable(false);
			this.addPopupMenuListener(this);	
	
		}
		
		/**
		 * The current selection is saved before the list is replaced and then selected again; when
		 * there is no selection, the panel-wide saveShareGroup value is used instead.
		 */
		public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
			/*
			 * remember the selected item and update the share group list.....
			 * 
			 */
			Object selection = this.getSelectedItem();
			updateShareGroupList();
			if (selection != null) {
				saveShareGroup = selection.toString();
			}
			setSelectedItem(saveShareGroup);
		}

		public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {

		}

		public void popupMenuCanceled(PopupMenuEvent e) {

		}
		
		/**
		 * Does nothing until refreshMediaOwnerCombo has created the provider.
		 */
		public void updateShareGroupList() {
			DefaultVectorComboBoxModel model = (DefaultVectorComboBoxModel) this.getModel();
			if (shareGroupListProvider != null) {
				model.changeModel(shareGroupListProvider.provideShareGroupList());
			}
		}
		
		/*
		 * Overridden to map the internal (non-localized) share group values
		 * to the localized entries shown in the list.
		 */
		public void setSelectedItem(Object item) {
			// Maps internal values to the localized entries: null, NULL_POINTER and "*ANY*" become
			// the any entry, and "*NONE*" becomes the none entry; anything else is passed through
			// unchanged.
			if ((item == null) || item.equals(NULL_POINTER) || item.equals("*ANY*")) {
				// NO_TRANSLATE
				item = LocalizedConstants.ANY_STRING;
			} else {
				if(item.equals("*NONE*")){
				    item = LocalizedConstants.NONE_STRING;
				}
			}
				
			super.setSelectedItem(item);
		}

	}
	
	/**
	 * This  class is used to listen for resizes of the components..........
	 * 
	 */
	
	class ComponentResizedListener extends ComponentAdapter {
		/**
		 * On every resize, the component's minimum size is set to its current preferred size, so
		 * GridBagLayout does not squeeze it below that.
		 */
		public void componentResized(ComponentEvent e) {
			if (e.getSource() instanceof JComponent) {
				JComponent jComponent = (JComponent) e.getSource();
				Dimension prefSize = jComponent.getPreferredSize();
				jComponent.setMinimumSize(prefSize);
			}
		}
	}
	
	/**
	 * Retention level combo that can add the 'no change' and 'use mappings'
	 * entries.
	 */
		
	class InnerRetentionLevelComboBox extends RetentionLevelComboBox {
			/**
			 * Adds the no-change entry at the front and the use-mappings entry at the end of the
			 * superclass's retention vector, as the flags request. For example, three real levels
			 * with both flags give five items, no-change at index 0 and use-mappings at index 4,
			 * and the change notice covers indexes 0 to 4.
			 */
			private boolean usingExtraLevel = false;
			private boolean usingUseMappingsLevel = false;
			private RetentionLevelListItem noChangeRetentionItem = new RetentionLevelListItem(
					NO_CHANGE_RETENTION_LEVEL, 0L, 0, 0,
					LocalizedConstants.LB_no_change, "");
			private RetentionLevelListItem useMappingsRetentionItem = new RetentionLevelListItem(
					USE_MAPPINGS_RETENTION_LEVEL, 0L, 0, 0,
					LocalizedConstants.LB_use_mappings, "");

			public InnerRetentionLevelComboBox() {
				super();
			}

			public void changeRetentionLevelList(
					RetentionLevelList retentionLevelList,
					boolean showExtraLevel, boolean showUseMappingsLevel) {

				super.changeRetentionLevelList(retentionLevelList);
				usingExtraLevel = showExtraLevel;
				usingUseMappingsLevel = showUseMappingsLevel;

				//
				// Add the extra level if required
				//
				if (usingExtraLevel) {
					// A null level list can leave no vector, so one is created and the extra entry
					// becomes the only item.
					if (retentionVector == null) {
						retentionVector = new Vector();
					}
					retentionVector.insertElementAt(noChangeRetentionItem, 0);

					int numRetentionLevels = retentionVector.size();
					dataModel.contentsChanged(0,
							numRetentionLevels > 0 ? (numRetentionLevels - 1)
									: 0);
				}

				//
				// ...and the 'use mappings' level if required.
				//
				if (usingUseMappingsLevel) {
					if (retentionVector == null) {
						retentionVector = new Vector();
					}
					retentionVector.add(useMappingsRetentionItem);

					int numRetentionLevels = retentionVector.size();
					dataModel.contentsChanged(0,
							numRetentionLevels > 0 ? (numRetentionLevels - 1)
									: 0);
				}
			}
		}

	//This class listens for events on the radio buttons and copy check boxes...........
	class EventHandler implements ActionListener {

        /**
         * The radio buttons exist only in VAULT_DUPLICATION. Disk-only blanks and disables the
         * read drives field and enables write drive 0; removable media does the reverse and copies
         * write drive 0's text into the read field. Clicking a row box that is already primary
         * clears it through the hidden group member.
         */
        public void actionPerformed(ActionEvent e) {

            Object source = e.getSource();

            if (source == diskOnlyRadioButton) {
                readDrivesField.setEnabled(false);
				readDrivesField.setText(BLANK_STRING);
                setWriteDrivesEditable(true);
            }

            if (source == removableMediaRadioButton) {
                readDrivesField.setEnabled(true);
				setWriteDrivesEditable(false);
                readDrivesField.setText(writeDriveFields[0].getText());
            }

            //
            // Check to see if a check box has been selected/unselected
            //
            for (int i = 0; i < (numCopies); i++) {
                // Only enabled rows are checked; disabled boxes cannot be clicked anyway.
                if (source == copyNumberCheckBoxs[i]) {
                    //
                    // See if it was already selected and if so, put it back in
                    // blank mode
                    //
                    if (checkboxsStateArray[i]) {
                        // Need to set the 'invisible' check mark (from the
						// button group) on...
						invisibleCheckBox.setSelected(true);
                        checkboxsStateArray[i] = false;
                    } else {
                        //
                        // Set the fact we selected this box, and unselect any
						// other one...
						//
                        for (int j = 0; j < (numCopies); j++) {
                            // The state array is set so that exactly the clicked row is recorded
                            // as primary, matching the group, which allows only one selected box.
                            if ((i == j)) {
                                checkboxsStateArray[j] = true;
                            } else {
                                checkboxsStateArray[j] = false;
                            }
                        }
                    }
                }
            }
        }
    }
	
	/**
	 * Vault and simple vault modes get their own topics, existing-image duplication gets another,
	 * and every other mode shares one.
	 */
	public String getHelpTopicId() {
		if (mode == VAULT_DUPLICATION) {
			return "HVIDD_TWINNING_ADVANCED";
		} else if (mode == SIMPLE_VAULT_DUPLICATION){
			return "HVIDD_TWINNING_MULTIPLE";
		} else if (mode == EXISTING_IMAGE_DUPLICATION){	
			return "ImageDupHelp"; 
		} else {
			return "BPMTapeTwinHelp"; 
		}
	}

	public String getHelpSet() {
		 if ((mode == VAULT_DUPLICATION) || (mode == SIMPLE_VAULT_DUPLICATION)) {
			return "Vault";
		} else {
			return "Main";
		}
	}

	/**
	 * A configured value of 0 or above 4 gives 4. Otherwise the existing-image, both vault and
	 * DSSU modes subtract one, and the other modes use the value as is. For example, configured 3
	 * gives 2 in vault mode and 3 in policy mode, and configured 6 gives 4.
	 */
	public int findMaxCopies() {
		CONFIGURED_MAX_COPIES = configInfo.getMaxBackupCopies();

		if (CONFIGURED_MAX_COPIES > DEFAULT_MAX_COPIES
				|| CONFIGURED_MAX_COPIES == 0) {
			return DEFAULT_MAX_COPIES;
		} else {
			if (mode == EXISTING_IMAGE_DUPLICATION
					|| mode == VAULT_DUPLICATION 
					|| mode == SIMPLE_VAULT_DUPLICATION 
					|| mode == INLINE_DUPLICATION_DSSU) {
				return (CONFIGURED_MAX_COPIES - 1);
			} else {
				return CONFIGURED_MAX_COPIES;
			}
		}
	}

	/**
	 * Default validator built with the panel; it checks only the text of the selected values, and
	 * setValidator can replace it.
	 */
	public class ValidateCopyDestination implements
	BackupCopyDestinationValidator {

		public String validatorErrorString;

		/**
		 * Parameter 1 checks the row's pool and parameter 0 its storage unit; a null value,
		 * meaning a blank pool or the any-available unit, passes. The error text stays stored
		 * until getConfigurationError reads it.
		 */
		public boolean isParameterValid(int parameterID, int index) {

			validatorErrorString = null;

			// parameter 1: volume pool, parameter 0: storage unit
			if (parameterID == 1) {
				String volumePool = getSelectedVolumePool(index);
				if (volumePool != null) {
					validatorErrorString = validateVolumePool(volumePool);
					if (validatorErrorString != null) {
						return false;
					}
				}
			} else if (parameterID == 0) {
				validatorErrorString = null;
				String storageUnit = getSelectedStorageUnit(index);
				if (storageUnit != null) {
					validatorErrorString = validateStorageUnit(storageUnit);
					if (validatorErrorString != null) {
						return false;
					}
				}
			}

			return true;
		}

		/**
		 * Reading clears the stored error, so a second call returns null.
		 */
		public String getConfigurationError() {
			String temp = validatorErrorString;
			validatorErrorString = null;
			return temp;
		}

		/**
		 * Returns the first error among the names, or null when all pass or the array is null.
		 */
		String validateVolumePools(String[] volumePools) {
			if (volumePools != null) {
				int count = volumePools.length;
				for (int i = 0; i < count; i++) {
					String errorMessage = validateVolumePool(volumePools[i]);
					if (errorMessage != null) {
						return errorMessage;
					}
				}
			}
			return null;
		}

		/**
		 * Trims first, so leading and trailing spaces are accepted but "my pool" fails; the
		 * literal name "None" is also rejected.
		 */
		String validateVolumePool(String volumePool) {
			String errorMessage = null;
			if (volumePool != null) {
				volumePool = volumePool.trim();
				if (volumePool.indexOf(" ") >= 0) {
					errorMessage = LocalizedConstants.ERR_SPACES_IN_VOLUME_POOL_NAME;
				} else if (volumePool.equals("None")) {
					errorMessage = SharedUtil.format(
							LocalizedConstants.ERR_NONE_VOLUME_POOL_SELECTED, "None");
				}
			}
			return errorMessage;
		}

		/**
		 * Rejects an empty name, which getSelectedStorageUnit returns for a row with no selection.
		 */
		String validateStorageUnit(String storageUnit) {
			String errorMessage = null;
			if (storageUnit == null || storageUnit.length() <= 0) {
				errorMessage = SharedUtil.format(
						LocalizedConstants.ERR_BLANK_SU_SELECTED, "None");
			}
			return errorMessage;
		}

	}

	//Interface Text Listener........
    public void textValueChanged(TextEvent e) {
        // A read drive count that is non-blank and not "0" is copied into write drive field 0; a
        // change in field 0 is copied into rows 1 to numCopies - 1.
        if (e == null) {
            return;
        }

        Object source = e.getSource();
        if (source == readDrivesField) {
            String stemp = readDrivesField.getText();
            stemp = stemp.trim();
            if (stemp != null && !stemp.equals(BLANK_STRING)
                    && !stemp.equals("0")) {
                writeDriveFields[0].setText(stemp);
            }
        } else if (source == writeDriveFields[0]) {
			for (int i = 1; i < numCopies; i++)
				writeDriveFields[i].setText(writeDriveFields[0].getText());
        }

    }

	/**
	 * Focus goes to the read drives field only while it is editable; otherwise the request is
	 * dropped.
	 */
	public void requestFocus() {
		if (readDrivesField.isEditable()) {
			readDrivesField.requestFocus();
		}
	}

	/**
	 * Forwards a copy of the event with this panel as its source; does nothing while
	 * actionListener is null.
	 */
	void sendActionEvent(ActionEvent evt) {
		if (actionListener != null) {
			ActionEvent newevt = new ActionEvent(this, evt.getID(),
					evt.getActionCommand());
			actionListener.actionPerformed(newevt);
		}
	}

	public void actionPerformed(ActionEvent e) {

	}
	
	/**
	 * Stores the flag and the disk group list first, because checkForSureScale reads that list;
	 * the card then shows the help text or the empty panel.
	 */
	public void showOptDupMsgPanel(boolean flag, NBDiskGroupInfo[] diskGroupInfoList) {
		
		showOptDupMsgPanel = flag;
		this.diskGroupInfoList = diskGroupInfoList;
		if(optDupMsgPanel != null) {
			CardLayout cl = (CardLayout)optDupMsgPanel.getLayout();
			if(showOptDupMsgPanel && checkForSureScale()) {
				
				cl.show(optDupMsgPanel, OPTIMIZED_DUPLICATION_PANEL);
			} else {
				
				cl.show(optDupMsgPanel, TEMP_PANEL);
			}
		}
		
	}
	
	/* Method creates a msg panel which will display scale related info for Optimized Duplication*/
	private JPanel createOptDupMsgPanel() {
		
		// Two cards share one CardLayout panel, the help box and an empty panel, and the empty
		// card is shown first.
		JPanel returnPanel = new JPanel(new CardLayout());
		
		JPanel panel = new JPanel();
		GridBagLayout gbl = new GridBagLayout();
		panel.setLayout(gbl);
		GridBagConstraints gbc = new GridBagConstraints();

		panel.setBorder(new EtchedBorder(EtchedBorder.LOWERED));

		//
		// Add the image canvas...
		//
		Image infoBubbleImage = SharedUtil.getImage(vrts.shared.LocalizedConstants.URL_GF_infobubble);
		LightImageCanvas infoBubbleCanvas = new LightImageCanvas(
				infoBubbleImage, this);
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.insets.top = 5;
		gbc.insets.left = 5;
		gbc.insets.right = 10;
		gbc.insets.bottom = 5;
		gbc.weightx = 0.0;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbl.setConstraints(infoBubbleCanvas, gbc);
		panel.add(infoBubbleCanvas);

		
		MultilineLabel label = new MultilineLabel(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.LB_Opt_Dup_Help_Text);
		Font font = label.getFont();
		// The help text is drawn in the plain style of the label's current font.
		label.setFont(font.deriveFont(Font.PLAIN));
		//
		// ...and the info text
		//

		gbc.gridx = 1;
		gbc.insets.right = 10;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.weightx = 1.0;
		gbc.anchor = GridBagConstraints.WEST;
		gbl.setConstraints(label, gbc);
		panel.add(label);

		returnPanel.add(panel, OPTIMIZED_DUPLICATION_PANEL);
        returnPanel.add(new JPanel(), TEMP_PANEL);
        CardLayout cl = (CardLayout)returnPanel.getLayout();
		cl.show(returnPanel, TEMP_PANEL);
		return returnPanel;
	}
	
	/**
	 * Returns the names of the disk groups of the selected OpenStorage disk
	 * storage units; the array is empty if none is selected.
	 * 
	 * @return String[]
	 */

	public String[] getSelectedDiskGroupNames() {

		// Skips type -2 entries and lists each OpenStorage disk group once, in the order rows are
		// read; for example, copies 1 and 2 on the same group yield one name.
		ArrayList<String> diskGroupNames = new ArrayList<String>();
		StorageUnitInfo[] suInfos = null;
		try {
			suInfos = (StorageUnitInfo[]) storageUnitDelegate
					.getStorageUnitList(false);
		} catch (PortalException e) {
			;
		}

		for (int i = 0; i < numCopies; i++) {
			int selectedComboIndex = storageUnitCombos[i].getSelectedIndex();
			if (selectedComboIndex >= 0
					&& selectedComboIndex < storageUnitList.length) {
				IStorageUnitData storageUnitInfo = storageUnitList[selectedComboIndex];
				if (storageUnitInfo.getSUDataTypeID() != -2
						&& ((StorageUnitInfo) storageUnitInfo)
								.isOpenStorageDiskType()
						&& !diskGroupNames
								.contains(((StorageUnitInfo) storageUnitInfo)
										.getDiskGroupName())) {
					diskGroupNames
							.add(((StorageUnitInfo) storageUnitInfo)
									.getDiskGroupName());

				}
			}
		}

		return (diskGroupNames.toArray(new String[]{}));
	}
	
	/*
	 * This function checks if any of the selected disk groups support sure scale
	 */
	private boolean checkForSureScale() {
		// Checks every row, including disabled ones, for a type 0 unit with disk type 6 whose disk
		// group name matches an entry in diskGroupInfoList flagged as sure scale. The callers
		// shown run it only while the flag set by showOptDupMsgPanel is true.
		boolean isPresent = false;
		for (int i = 0; i < maxCopies; i++) {
				
				int selectedIndex = storageUnitCombos[i].getSelectedIndex();
					if( selectedIndex >=0 ) {
						IStorageUnitData info = storageUnitList[selectedIndex];
				        if(info != null) {
							int storageUnitType = info.getSUDataTypeID();
							if(storageUnitType == 0 && info.getSUDiskType() == 6){
							  StorageUnitInfo suInfo = (StorageUnitInfo) storageUnitList[selectedIndex];
							  for (int j = 0; j < diskGroupInfoList.length; j++) {
								if((suInfo.getDiskGroupName()).equals(diskGroupInfoList[j].getName())
										&& diskGroupInfoList[j].isSureScale()) {
									isPresent = true;
									break;
								}
							  }
							}
						}
					}
		}
		return isPresent;
	}
	
	/*
	 * This function registers listeners for Disk Combos
	 * @params : ActionListener 
	 */
public void registerListeners(final ActionListener l) {
		
		// Names each combo with a two-digit prefix for its column followed by the row index, so
		// the listener can tell which field and row changed; for example, row 1's volume pool
		// combo becomes "211". The retention combos must exist, because their array is used here
		// without a null check.
		this.scheduleChangeActionlistener = l;
		if (l != null) {
			for (int i = 0; i < maxCopies; i++) {
		  	storageUnitCombos[i].setName("20"+ i);
		 	storageUnitCombos[i].addActionListener(l);
            
		 	volumePoolCombos[i].setName("21"+ i);
		 	volumePoolCombos[i].addActionListener(l);
		 	
		 	retentionCombos[i].setName("17"+ i);
		 	retentionCombos[i].addActionListener(l);
		 	
		 	continueOnFailureCombos[i].setName("24"+ i);
		 	continueOnFailureCombos[i].addActionListener(l);
		 	
		 	mediaOwnerCombos[i].setName("22"+ i);
		 	mediaOwnerCombos[i].addActionListener(l);
		 	
			}
		}
	}

}
