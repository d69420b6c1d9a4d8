/*
 * Builds and runs a tabbed schedule editor with four tabs: attributes (name, backup type, schedule
 * option, copy destination), start window, exclude dates and calendar. The exclude dates and
 * calendar tabs share one calendar schedule object, which is replaced when the calendar option is
 * turned off. A class node change or a schedule type change arrives through propertyChange, which
 * re-applies the enable rules in a fixed order, using the inherited rule object and the policy
 * attributes. The getters read the widgets back into arrays or a ScheduleInfo; when the copy count
 * is above zero, storage units, pools, share groups and retention levels come from the multiple
 * copies configuration the superclass holds. validateInput checks name, overrides, start windows
 * and snapshot combinations, and registerListeners records each touched control in triStateValues.
 */
package vrts.nbu.admin.policymgmt.dialogs.schedule;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.ButtonModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.ListCellRenderer;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import vrts.common.swing.JVButton;
import vrts.common.swing.JVCheckBox;
import vrts.common.swing.JVLabel;
import vrts.common.swing.JVNumberSpinner;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonNumberSpinner;
import vrts.common.utilities.CommonTabbedPane;
import vrts.common.utilities.DefaultTextField;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.TristateDropDown;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.JobPriorityDefaultsProvider;
import vrts.nbu.LocalizedConstants;
import vrts.nbu.NBUHelpConstants;
import vrts.nbu.admin.BackupCopyDestinationDialog;
import vrts.nbu.admin.IDataClassificationSelectionProvider;
import vrts.nbu.admin.RetentionLevelComboBox;
import vrts.nbu.admin.RetentionLevelList;
import vrts.nbu.admin.RetentionLevelListItem;
import vrts.nbu.admin.StorageUnitComboBox;
import vrts.nbu.admin.StorageUnitDataEnumeration;
import vrts.nbu.admin.StorageUnitDataProvider;
import vrts.nbu.admin.StorageUnitSelectionProvider;
import vrts.nbu.admin.VolumePoolFilter;
import vrts.nbu.admin.VolumePoolFilterFactory;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.intf.IStorageDestinationUsageType;
import vrts.nbu.admin.icache.intf.IStorageUnitData;
import vrts.nbu.admin.icache.intf.IStorageUnitDataType;
import vrts.nbu.admin.icache.policy.adapter.IPolicyDelegate;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.icache.policy.dto.ScheduleInfo;
import vrts.nbu.admin.icache.policy.dto.SecondarySnapshotMethod;
import vrts.nbu.admin.icache.slp.dto.StorageServiceDestinationInfo;
import vrts.nbu.admin.icache.slp.dto.StorageServiceInfo;
import vrts.nbu.admin.policymgmt.common.ClassVariableEditPanel;
import vrts.nbu.admin.policymgmt.common.EditorInputException;
import vrts.nbu.admin.policymgmt.common.IShareGroupListProvider;
import vrts.nbu.admin.policymgmt.common.IStorageServiceListProvider;
import vrts.nbu.admin.policymgmt.common.NodeNameException;
import vrts.nbu.admin.policymgmt.common.ScheduleEditor;
import vrts.nbu.admin.policymgmt.common.ScheduleEditorConstants;
import vrts.nbu.admin.policymgmt.common.ScheduleNameValidator;
import vrts.nbu.admin.policymgmt.common.ShareGroupComboBox;
import vrts.nbu.admin.policymgmt.common.VolumePoolComboBox;
import vrts.nbu.admin.policymgmt.common.VolumePoolListProvider;
import vrts.nbu.admin.policymgmt.common.VolumePoolNameValidator;
import vrts.nbu.admin.policymgmt.common.node.AttributesNode;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyNode;
import vrts.nbu.admin.policymgmt.common.node.ClassNode;
import vrts.nbu.admin.policymgmt.common.node.ScheduleCollection;
import vrts.nbu.admin.policymgmt.common.node.ScheduleNode;
import vrts.nbu.admin.policymgmt.common.node.model.ClassNodeInfoModel;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesUtil;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.Icons;
import vrts.nbu.admin.policymgmt.util.JNICalendarSchedule;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.util.SigScheduleUI;
import vrts.nbu.admin.policymgmt.util.widget.FrequencySelector;
import vrts.nbu.admin.sumgmt2.StorageServiceData;
import vrts.shared.admin.ClassAttributeRules;
import vrts.shared.admin.ScheduleTypeStrings;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;
import vrts.shared.utilities.framework.BackupPoliciesConstants;
import vrts.shared.utilities.framework.ConfigTypeInf;

/**
 * Implements ActionListener and ChangeListener only so that registerListeners can send every named
 * control's events to actionPerformed and stateChanged, which record the control in
 * triStateValues. The enable and disable logic runs through separate anonymous listeners installed
 * in the constructor and in the inner panels.
 */
public class EditSchedulePanel extends ClassVariableEditPanel implements ScheduleEditor, IDataClassificationSelectionProvider,
        LocalizedString, BackupPoliciesConstants, NBUHelpConstants, ClassVariableEditPanel.MultipleCopiesConfigurationConsumer,
        ActionListener, ChangeListener, ScheduleEditorConstants {
    
    /**
     * Compared with the snapshot method argument stored under VIRTUAL_MACHINE_BACKUP_KEY. A match
     * in setClassVariables leaves only the full backup type in the list for class type 29,
     * provided the policy uses virtual machines without block level incremental.
     */
    private static final String FULL_VM_BACKUP_VALUE = "1";
    /**
     * Property name looked up in the policy's snapshot method arguments, both in setClassVariables
     * and in validateInput, where its value is parsed with Integer.parseInt.
     */
    private static final String VIRTUAL_MACHINE_BACKUP_KEY = "Virtual_machine_backup";
    /**
     * Level passed to Debug.doDebug before each trace message is built, so the string
     * concatenation runs only when that debug level is active.
     */
    public static int HIGH_PRI_DEBUG_LEVEL = 8;
    public static int MED_PRI_DEBUG_LEVEL = 16;
    
    /**
     * Pixel insets used by most rows of the single copy destination panel; they are also passed to
     * the superclass when the surrounding destination panel is built.
     */
    static int DESTINATION_PANEL_LEFT_MARGIN = 10;
    static int DESTINATION_PANEL_RIGHT_MARGIN = 10;
    
    /**
     * Mode given by the caller. In mode 0 a schedule type change resets MPX, frequency and
     * retention level to the rule defaults. In mode 1, while multiple copies is selected, the
     * storage unit, pool and share group getters return the original first entries unchanged.
     */
    private int dialogMode;
    
    /**
     * Initial multiplexing spinner bounds. setMaxMPX later replaces the maximum with the rule's
     * value, and setMPX clamps to the rule's range, so 32 is only the starting ceiling.
     */
    private static int MPX_MIN = 1;
    private static int MPX_MAX = 32;
    private static int MPX_INC = 1;
    private static int MPX_COL = 2;
    
    /**
     * Duplication priority spinner range: 0 through 99999 in steps of 1, shown six columns wide so
     * that the largest value fits.
     */
    private static final int DUPLICATION_PRIORITY_MIN     = 0;
    private static final int DUPLICATION_PRIORITY_MAX     = 99999;
    private static final int DUPLICATION_PRIORITY_INC     = 1;
    private static final int DUPLICATION_PRIORITY_COLUMNS = 6;
    

    /**
     * Empty date array that getExcludeDates returns, instead of the schedule's dates, when the
     * exclude dates tab is not shown.
     */
    private static Date[] EMPTY_DATE_ARRAY = new Date[0];
    private static short[] EMPTY_SHORT_ARRAY = new short[0];
    private static int[] EMPTY_INT_ARRAY = new int[0];
    /**
     * Property names fired through firePanelPropertyChange; propertyChange in this class and in
     * ScheduleOptionSelector compare the event name against them.
     */
    public static final String SELECTED_SCHEDULE_TYPE_CHANGED = "selectedScheduleType";
    public static final String CALENDAR_ENABLED_STATE_CHANGED = "calendarEnabledState";
    /**
     * Numeric type of the selected backup type: -1 before any selection and -3 for the multiple
     * schedule (tristate) case. Rule arrays are indexed by this value, so several lookups check
     * for >= 0 or catch ArrayIndexOutOfBoundsException.
     */
    private int selectedScheduleType = -1;
    /**
     * Schedule type names taken from the rule in setClassVariables. getScheduleType maps the combo
     * box text back to a number through this object and returns -1 while it is null.
     */
    private ScheduleTypeStrings scheduleTypes = null;

    //
    // retentionLevels: an array which stores the retention level for each copy.
    // If set to null, then only the primary copy (copy 1) is using
    // the retention level.
    //
    private int[] retentionLevels = null;
    /**
     * Retention level read from the combo box by the single copy panel's setEnabledRetentionLevel.
     * A value of -1 means none was found, and that method then falls back to the DETERMINEDBYSLP
     * entry or the rule default.
     */
    private int saveRetentionLevel = -1;
    /**
     * Multiplexing value kept aside while MPX is disabled for a snapshot-only backup, so it can be
     * written back when MPX is enabled again; -1 means nothing is kept.
     */
    private int saveMPX = -1;

    /**
     * Arrays handed to setCopyDestinationOptions. In dialog mode 1 with multiple copies selected,
     * the getters return their first entries unchanged instead of reading the widgets.
     */
    private String[] originalStorageUnits = null;
    private String[] originalVolumePools = null;
    private String[] originalShareGroups = null;

    //
    // lastErrorComponentTab: if a component has been flagged as caused
    // the last input error, and the top level panel has multiple tabs,
    // then this variable keeps track of which tab contained the component,
    // thereby providing a way of ensuring that the user can see the component
    // that caused the problem.
    //
    private Component lastErrorComponentTab = null;
    //
    // scheduleNameValidator: validates schedule names based on rules
    // for permitted characters etc.
    //
    private ScheduleNameValidator scheduleNameValidator
            = new ScheduleNameValidator();

    //
    // Panel-specific fields
    //
    private CommonTabbedPane tabbedPane;
    /**
     * Size captured once all tabs were added; ExtendedTabbedPane uses it as a lower bound.
     */
    private Dimension tabbedPanePreferredSize = null;
    
    private JPanel attributesPanel;

    private EditScheduleWindowPanel startWindowPanel;
    private EditScheduleExcludeDatesPanel excludeDatesPanel;
    private EditScheduleCalendarPanel calendarPanel;

    /**
     * Calendar schedule shared by the exclude dates panel and the calendar panel.
     * setCalendarTabVisible(false) moves it to saveCalendarChanges and gives both panels a new
     * schedule that holds only the exclude dates.
     */
    private JNICalendarSchedule sigSchedule;
    /**
     * Values passed to the setters, kept as the baseline for the have...Changed comparisons. The X
     * variants hold the day lists for type 2, the others those for type 1.
     */
    private Date[] originalExcludeDates;
    private Date[] originalIncludeDates;
    private short[] originalDaysOfWeek;
    private int[] originalDaysOfMonth;
    private short[] originalXDaysOfWeek;
    private int[] originalXDaysOfMonth;
    /**
     * Calendar schedule taken away when the calendar option was turned off. It is copied back into
     * the current schedule if the calendar tab is shown again before reset clears it.
     */
    private JNICalendarSchedule saveCalendarChanges;

    private JVLabel nameLabel;
    private JVLabel backupTypeLabel;
    private DefaultTextField nameField;
    private TristateDropDown backupTypeComboBox;
    private JVCheckBox syntheticBackupCheckBox;
    private JVCheckBox checksumValidationCheckBox;
    private ScheduleOptionSelector scheduleOptionSelector;
    private InnerStorageUnitComboBox storageUnitComboBox;
    private InnerVolumePoolComboBox volumePoolComboBox;
    /**
     * Right-hand panel with the override checkboxes, retention, MPX and snapshot options. The
     * outer class's single copy getters and setters delegate to it.
     */
    private AbstractSingleCopyDestinationPanel singleCopyDestination;
    /**
     * Set in propertyChange for vault catalog schedule types without multiple copies. While it is
     * true, an enabled storage unit, pool or share group row gets its override checkbox selected
     * but disabled, and the setOverride... methods return without changes.
     */
    private boolean overrideStuAndVolumePoolForVault = false;
    
    private DuplicationPrioritySpinner duplicationPrioritySpinner;
    
    private ShareGroupComboBox m_mediaOwnerComboBox;
    /**
     * Set only through setIsResidenceSS. It makes setStorageUnit resolve a name as a storage
     * service instead of a storage unit; isResidenceSS does not read it.
     */
    private boolean m_isResSS = false;
    /**
     * Label-only placeholder items with type id 0. BLANKDATA fills the disabled storage unit box
     * and ends the list when any-available is not offered, MULTIPLEDATA shows the multiple copies
     * text, and DETERMINEDBYSLP is selected in the retention box when a storage service is chosen.
     */
    private static IStorageUnitData BLANKDATA = new TypedStringData("");
    private static IStorageUnitData MULTIPLEDATA = new TypedStringData(MULTIPLE_COPIES_COMBO_BOX_STRING);
    private static IStorageUnitData DETERMINEDBYSLP = new TypedStringData(DETERMINED_BY_SLP_STRING);
    private IShareGroupListProvider sgListProvider;
    
    /**
     * Marker returned by getSelectedDataClassification when the policy has no classification;
     * setCopyDestinationOptions treats a first share group equal to it as no override.
     */
    public static final String NULL_POINTER = "*NULL*";
    /**
     * Share group remembered by setShareGroup while the share group box is disabled;
     * InnerShareGroupComboBox selects it again when the box is re-enabled.
     */
    private String saveSharegroup = "*ANY*";
    /**
     * True only while CheckboxListener handles the storage unit override checkbox. The storage
     * unit combo's action handler is skipped, and a rebuilt storage unit list starts with no
     * selection.
     */
    private boolean isOrverideClicked;


    /**
     * Maps a control's name, set in registerListeners, to true once that control has fired an
     * action or change event, so callers can tell which fields the user touched.
     */
    private HashMap<String, Boolean> triStateValues;
    /**
     * @return the triStateValues
     */
    public HashMap<String, Boolean> getTriStateValues() {
        // Returns the live map, so changes made by the caller are seen by actionPerformed and
        // stateChanged and the other way round.
        return triStateValues;
    }

    /**
     * true if the schedule editor is used to update multiple schedule(s).
     * false, if the schedule editor is used to create single schedule.
     */
    private boolean isMultipleChange = false; 

    //
    // lastRetentionLevelSelected: the last retention level read from the
    // enabled retention combo box; returned while the combo box is disabled.
    //
    private int lastRetentionLevelSelected = 0;

    /**
     * Destination panel that wraps the single copy panel; isConfigurationEnabled delegates to it.
     */
    private CopyDestinationPanel destPanel;
    private RetentionLevelList retentionLevelsList;


    /**
     * The storage unit, pool and share group combos must be created before
     * createSingleCopyDestinationPanel, whose constructor places them in its grid.
     * multipleCopiesCheckbox is created inside that constructor, so its listener can only be
     * attached at the end. Rule-dependent fields start disabled until setClassVariables and a
     * schedule type arrive.
     */
    public EditSchedulePanel(int dialogMode, BackupPoliciesView parentView,
        VolumePoolListProvider volumePoolProvider,
        IStorageServiceListProvider ssListProvider) {
        super(parentView, volumePoolProvider, ssListProvider);
        
        this.dialogMode = dialogMode;
        
        // Must exist before registerListeners connects actionPerformed and stateChanged, which
        // write into it.
        triStateValues= new HashMap<String, Boolean>();
        
        setLayout(new java.awt.BorderLayout(0, 0));
        setBorder(new EmptyBorder(new Insets(5, 5, 5, 5)));
        // The extended pane never reports a preferred size smaller than the one captured after
        // construction, so removing the calendar or exclude dates tab does not shrink the dialog.
        tabbedPane = new ExtendedTabbedPane();
        add("Center", tabbedPane);

        //
        // Set up the attributes panel
        //
        attributesPanel = createAttributesPanel();
        // Two equal columns: the left for name, type and schedule option, the right for the copy
        // destination.
        attributesPanel.setLayout(new GridLayout(1, 2));
        tabbedPane.addTab(TAB_ATTRIBUTES, Icons.SCHEDULE_ATTRIBUTES_ICON,
            attributesPanel);

        //
        // Create the Start Window panel
        //
        startWindowPanel = new EditScheduleWindowPanel();
        tabbedPane.addTab(TAB_SCHED_START_WINDOW,
            Icons.SCHEDULE_START_WINDOW_ICON, startWindowPanel);

        //
        // Create the Exclude Dates panel
        //
        sigSchedule = SigScheduleUI.createJSchedule();
        excludeDatesPanel = new EditScheduleExcludeDatesPanel();
        excludeDatesPanel.setSchedule(sigSchedule);
        // Added before the calendar tab exists, so it lands at the end; when it is added again
        // later, addExcludeDatesTab puts it in front of the calendar tab, keeping the same order.
        addExcludeDatesTab();
        
        //
        // Create the Calendar panel
        //
        calendarPanel = new EditScheduleCalendarPanel();
        calendarPanel.setSchedule(sigSchedule);
        addCalendarTab();
        
        // Taken after all four tabs exist, so it covers the largest tab.
        tabbedPanePreferredSize = tabbedPane.getPreferredSize();

        //
        // Left-hand half of Attributes panel: name, backup type,
        // schedule type (incl. freq and cal)
        //
        JPanel leftPanel = new JPanel(new GridBagLayout());
        attributesPanel.add(leftPanel);

        //
        // Right-hand half of Attributes panel: storage unit, volume pool,
        // retention level, multiplexing
        //
        JPanel rightPanel = new JPanel(new GridBagLayout());
        attributesPanel.add(rightPanel);

        //
        // Components in the left-hand half of the panel
        //
        int yOffset = 0;

        nameLabel = new JVLabel(NAME_LABEL);
        GUIHelper.addTo(leftPanel, nameLabel, 0, yOffset++, 1, 1, 1.0, 0.0,
            GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
            new Insets(10, 10, 0, 5), 0);
        nameField = new DefaultTextField(10);
        nameLabel.setLabelFor(nameField);
        GUIHelper.addTo(leftPanel, nameField, 0, yOffset++, 1, 1, 1.0, 0.0,
            GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
            new Insets(0, 10, 0, 5), 0);
        // Vertical glue with weight 0.2 takes part of the spare height between the name and the
        // priority and type rows.
        GUIHelper.addTo(leftPanel, Box.createVerticalGlue(), 0, yOffset++, 1, 1,
            1.0, 0.2, GridBagConstraints.NORTHWEST, GridBagConstraints.VERTICAL,
            new Insets(5, 0, 0, 0), 0);

        duplicationPrioritySpinner = new DuplicationPrioritySpinner();
        GUIHelper.addTo(leftPanel, duplicationPrioritySpinner, 0, yOffset++, 1, 1,
                        1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                        new Insets(0, 10, 0, 5), 0);
        

        backupTypeLabel = new JVLabel(TYPE_OF_BACKUP_LABEL);
        GUIHelper.addTo(leftPanel, backupTypeLabel, 0, yOffset++, 1, 1, 1.0,
            0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
            new Insets(5, 10, 0, 5), 0);
        backupTypeComboBox = new TristateDropDown();
        backupTypeLabel.setLabelFor(backupTypeComboBox);
        GUIHelper.addTo(leftPanel, backupTypeComboBox, 0, yOffset++, 1, 1, 1.0,
            0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
            new Insets(0, 10, 0, 5), 0);

        //
        // The synthetic backup & checksum validation checkboxes sit in
        // their own panel.
        //
        JPanel chkboxPanel = new JPanel(new GridBagLayout());
        syntheticBackupCheckBox = new JVCheckBox(SYNTHETIC_BACKUP_LABEL);
        GUIHelper.addTo(chkboxPanel, syntheticBackupCheckBox, 0, 0, 1, 1,
            1.0, 0.0, GridBagConstraints.NORTHWEST,
            GridBagConstraints.HORIZONTAL,
            new Insets(5, 10, 0, 5), 0);
        checksumValidationCheckBox = new JVCheckBox(CHECKSUM_VALIDATION_LABEL);
        GUIHelper.addTo(chkboxPanel, checksumValidationCheckBox, 0, 1, 1, 1,
            1.0, 0.0, GridBagConstraints.NORTHWEST,
            GridBagConstraints.HORIZONTAL,
            new Insets(5, 10, 0, 5), 0);
        GUIHelper.addTo(leftPanel, chkboxPanel, 0, yOffset++, 1, 1, 1.0,
            0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
            new Insets(0, 10, 0, 5), 0);

        GUIHelper.addTo(leftPanel, Box.createVerticalGlue(), 0, yOffset++, 1, 1,
            1.0, 0.1, GridBagConstraints.NORTHWEST, GridBagConstraints.VERTICAL,
            new Insets(3, 0, 0, 0), 0);

        //
        // Set up frequency panel
        //
        scheduleOptionSelector = new ScheduleOptionSelector();
        // The only left-hand row with a vertical weight of 1.0, so the schedule option box takes
        // the remaining height.
        GUIHelper.addTo(leftPanel, scheduleOptionSelector, 0, yOffset++,
            1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
            GridBagConstraints.BOTH, new Insets(5, 10, 10, 5), 0);

        //
        // Storage unit, volume pool and share group combo boxes; the storage
        // unit and share group boxes use stepped popups.
        //
        storageUnitComboBox = new InnerStorageUnitComboBox();
        storageUnitComboBox.setUsingSteppedPopup(true);
        // The panel itself serves as both the pool list provider and the storage unit selection
        // provider for this box.
        volumePoolComboBox = new InnerVolumePoolComboBox(this, this, getView());
        m_mediaOwnerComboBox = new InnerShareGroupComboBox();
        m_mediaOwnerComboBox.setUsingSteppedPopup(true);

        // Must follow the creation of the three combos above, which this panel adds to its layout.
        singleCopyDestination = createSingleCopyDestinationPanel();
        destPanel = getDestinationPanel(singleCopyDestination);
        GUIHelper.addTo(rightPanel, destPanel, 0, 0, 1, 1, 1.0, 1.0,
            GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
            new Insets(10, 5, 10, 10), 0);

        // Every tab change resets the default button, calls the new tab's tabToFront and refreshes
        // both date panels.
        tabbedPane.addChangeListener(new ChangeListener() {
                public void stateChanged(ChangeEvent e) {
                    processTabChange();
                }
            });

        // Recomputes checksum validation first, then publishes the chosen type. A change fires
        // SELECTED_SCHEDULE_TYPE_CHANGED, and propertyChange re-applies all the enable rules.
        backupTypeComboBox.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    setEnabledChecksumValidation();
                    setSelectedScheduleType(getScheduleType());
                }
            });

        storageUnitComboBox.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {

                    // Skipped while the override checkbox handler rebuilds or toggles the combo,
                    // so a list rebuild is not taken as a user choice of storage unit.
                    if (!isOrverideClicked) {
                        IStorageUnitData stuData = (IStorageUnitData) storageUnitComboBox.getSelectedItem();
                        setSelectedStorageUnit(stuData);
                        setEnabledMultipleCopies(EditSchedulePanel.this);

                    }
                }
            });



        //
        // Start off with these fields disabled with default values selected
        //
        setEnabledSyntheticBackup(false);
        setEnabledChecksumValidation(false);
        scheduleOptionSelector.setEnabled(false);
        setEnabledMPX(false);
        setEnabledRetentionLevel(false);
        setEnabledStorageUnit(false);

        setVisibleDuplicationPrioritySpinner(false);
                
        syntheticBackupCheckBox.addItemListener(new ItemListener() {
                public void itemStateChanged(ItemEvent ie) {
                    //
                    // Note: need to update the multiple copies checkbox
                    // when the synthetic backup checkbox is changed, since
                    // multiple copies configurations are disabled when
                    // the synthetic backup checkbox is selected.
                    //
                    setEnabledMultipleCopies(EditSchedulePanel.this);
                    // MPX is not editable while synthetic backup is selected (see isMPXEditable),
                    // so its state follows the checkbox.
                    setEnabledMPX();
                }
            });

        //
        // Need to update the disk-only backup checkbox when
        // multiple copies is enabled or disabled, since the former
        // is disabled when the latter is enabled.
        //
        multipleCopiesCheckbox.addItemListener(new ItemListener() {
                public void itemStateChanged(ItemEvent ie) {
                    setEnabledDiskOnlyBackup();
                    setEnabledSyntheticBackup(); // Synthetic backup and multiple copies are not allowed together.
                }
            });
    }

    /**
     * Adds focus on name field of schedule.
     */
    public void addNotify() {
        super.addNotify();

        // Called after super.addNotify, once the panel is in a hierarchy, so the parent dialog is
        // known and is told to focus the name field when it opens.
        getParentDialog().setWantsFocusOnOpen(nameField);
    }

    /**
     * createAttributesPanel
     *
     * @return JPanel
     */
    protected JPanel createAttributesPanel() {
        // Overridable factory for the attributes tab. Whatever it returns must implement
        // EditScheduleTabPanel, because processTabChange and getHelpID cast the selected tab to
        // that interface.
        return new AttributesPanel();
    }

    /**
     * Attributes tab; its help topic depends on the parent dialog's mode.
     */
    private class AttributesPanel extends JPanel implements EditScheduleTabPanel {

        /**
         * getHelpID
         *
         * @return String
         */

        public String getHelpID() {
            // Parent dialog mode 1 gets the attributes-specific help topic; every other mode gets
            // the general schedules topic.
            int parentDialogMode = getParentDialog().getDialogMode();
            if (parentDialogMode == 1) {
                return "BPMScheduleAttributesHelp";
            } else {
                return "BPMSchedulesHelp";
            }
        }

        /**
         * This does nothing since we have no tab-specific initializations.
         */
        public void tabToFront() {
        }
    }

    private class ExtendedTabbedPane extends CommonTabbedPane {
        /**
         * getPreferredSize
         *
         * @return Dimension
         */
        public Dimension getPreferredSize() {
            // Returns the larger of each dimension; for example, a stored 600x400 against a
            // current 550x420 gives 600x420.
            Dimension d = super.getPreferredSize();
            if (tabbedPanePreferredSize != null
                        && (tabbedPanePreferredSize.width > d.width
                                || tabbedPanePreferredSize.height > d.height)) {
                d = new Dimension(
                            Math.max(tabbedPanePreferredSize.width, d.width),
                            Math.max(tabbedPanePreferredSize.height, d.height));
            }
            return d;
        }
    }

    /**
     * processTabChange
     */
    private void processTabChange() {
        // Each tab in the pane must implement EditScheduleTabPanel, or the cast on the next line
        // throws ClassCastException.
        getParentDialog().setDefaultButton();
        ((EditScheduleTabPanel) tabbedPane.getSelectedComponent()).tabToFront();
        
        // Refresh the calendar and exclude dates panels.
        calendarPanel.UpdatePanel();
        excludeDatesPanel.UpdatePanel();
    }

    /**
     * requestLastErrorFocus
     */
    public void requestLastErrorFocus() {
        // Brings the tab that holds the faulty component to the front before the superclass moves
        // focus, so the component is visible. The field is cleared so that a later call does not
        // switch tabs again.
        if (lastErrorComponentTab != null) {
            tabbedPane.setSelectedComponent(lastErrorComponentTab);
            lastErrorComponentTab = null;
        }
        super.requestLastErrorFocus();
    }

    /**
     * This resets the values of all the fields in the dialog box
     * to their default values. This must be called before the dialog
     * box is reused to add or edit another schedule.
     */

    public void reset() {
        // Clears the stored baselines, so the have...Changed comparisons and the mode 1 getters
        // start fresh. Setting the storage unit combo to null makes InnerStorageUnitComboBox
        // select the policy's first storage unit whenever a class node is set.
        if (Debug.doDebug(HIGH_PRI_DEBUG_LEVEL)) {
            debugPrintln(HIGH_PRI_DEBUG_LEVEL, "reset()");
        }

        super.reset();
        saveCalendarChanges = null;
        originalExcludeDates = null;
        originalIncludeDates = null;

        originalDaysOfWeek = null;
        originalDaysOfMonth = null;
        originalXDaysOfWeek = null;
        originalXDaysOfMonth = null;
        try {
            // A NullPointerException raised while clearing the schedule is caught so that the rest
            // of reset still runs.
            sigSchedule.ResetAll();
        } catch (java.lang.NullPointerException npe) {
        }
        storageUnitComboBox.setSelectedItem(null);
        setSelectedStorageUnit(null);
        saveRetentionLevel = -1;
        
        originalStorageUnits = null;
        originalVolumePools = null;
        originalShareGroups = null;
    }

    /**
     * Helper method to create the ScheduleInfo object.
     *
     * @return ScheduleInfo from UI.
     */
    public ScheduleInfo getScheduleObject() {
        // Builds a ScheduleInfo entirely through the public getters, so it follows the same rules
        // they apply; for example, a copy count above zero yields the multiple copies arrays.
        // Dates become longs, and days of month and week are read for both calendar day types, 1
        // and 2.
        ScheduleInfo scheduleInfo = new ScheduleInfo();
        scheduleInfo.setScheduleName(getScheduleName());
        scheduleInfo.setInternal(false);
        scheduleInfo.setScheduleType(getScheduleType());
        scheduleInfo.setSyntheticBackupEnabled(isSyntheticBackup());
        scheduleInfo.setChecksumValidationEnabled(isChecksumValidation());
        scheduleInfo.setDiskOnlyBackupEnabled(isDiskOnlyBackup());
        scheduleInfo.setRetentionLevels(getRetentionLevels());
        scheduleInfo.setFrequency(getFrequency());
        scheduleInfo.setStorageUnits(getStorageUnits());
        scheduleInfo.setShareGroups(getShareGroups());
        scheduleInfo.setVolumePools(getVolumePools());
        scheduleInfo.setCopyCount(getCopyCount());
        scheduleInfo.setFailOnError(getFailOnError());
        scheduleInfo.setMaxMediaMultiplexing(getMPX());
        scheduleInfo.setCalendarSelected(isCalendarSelected());
        scheduleInfo.setExcludeDates(BackupPoliciesUtil.convertDateToLong(getExcludeDates()));
        scheduleInfo.setIncludeDates(BackupPoliciesUtil.convertDateToLong(getIncludeDates()));
        scheduleInfo.setDaysOfMonth((short)1, getDaysOfMonth((short)1));
        scheduleInfo.setDaysOfMonth((short)2, getDaysOfMonth((short)2));
        scheduleInfo.setDaysOfWeek((short)1, 
                        BackupPoliciesUtil.convertShortToDayOfWeek(getDaysOfWeek((short)1)));
        scheduleInfo.setDaysOfWeek((short)2, 
                        BackupPoliciesUtil.convertShortToDayOfWeek(getDaysOfWeek((short)2)));
        scheduleInfo.setRetryAfterRundayAllowed(isRetryAfterRundayAllowed());
        scheduleInfo.setAfterEachBackupSession(isAfterEachBackupSessionSelected());
        scheduleInfo.setIsResidenceSS(isResidenceSS());
        
        return scheduleInfo;
    }
    

    /**
     * Sets the selected backup type for use in determining whether
     * or not to initialize certain fields e.g. storage unit, volume pool.
     *
     * @param scheduleType int
     */
    void setSelectedScheduleType(int scheduleType) {
        if (Debug.doDebug(HIGH_PRI_DEBUG_LEVEL)) {
            debugPrintln(HIGH_PRI_DEBUG_LEVEL,
                "setSelectedScheduleType(): schedule type " + scheduleType);
        }
        // Fires only on an actual change, so choosing the same type again does not re-run the
        // enable rules.
        if (selectedScheduleType != scheduleType) {
            int oldScheduleType = selectedScheduleType;
            selectedScheduleType = scheduleType;
            firePanelPropertyChange(SELECTED_SCHEDULE_TYPE_CHANGED,
                new Integer(oldScheduleType),
                new Integer(selectedScheduleType));
        }
    }

    /**
     * @return the single copy destination panel
     */
    AbstractSingleCopyDestinationPanel createSingleCopyDestinationPanel() {
    	// Overridable so that a subclass can supply a different right-hand destination panel.
    	return new SingleCopyDestinationPanel();
    }

    /**
     * Contract through which the outer class reads and writes all single copy destination state,
     * so a different destination panel can be plugged in through createSingleCopyDestinationPanel.
     */
    abstract class AbstractSingleCopyDestinationPanel extends JPanel {
    	abstract void setEnabledDiskOnlyBackup(boolean enable);
    	abstract void setDiskOnlyBackup(boolean diskOnlyBackup);
    	abstract boolean isDiskOnlyBackup();
    	abstract void setEnabledStorageUnit(boolean enabled);
        abstract boolean getOverrideSingleStorageUnit();
        abstract void setOverrideSingleStorageUnit(boolean override);
        abstract boolean getOverrideShareGroup();
        abstract void setOverrideShareGroup(boolean override);
        abstract void setEnabledShareGroup(boolean enabled);
        
        abstract void setEnabledVolumePool(boolean enabled);
        abstract boolean getOverrideSingleVolumePool();
        abstract void setOverrideSingleVolumePool(boolean override);
        
        abstract void setEnabledMPX(boolean enable);
        abstract void setMaxMPX(int max);
        abstract int getMPX();
        abstract void setMPX(int mpx);

        abstract void setEnabledRetentionLevel(boolean enable);
        abstract int getSelectedRetentionLevel();
        abstract void setRetentionLevelList(RetentionLevelList retentionLevelList);
        abstract void setRetentionLevel(int level);
        abstract void setUseAlternateReadServer(boolean useAlternateReadServer);
        abstract boolean getUseAlternateReadServer();
        abstract void setSelectedAlternateReadServer(String alternateReadServer);
        abstract String getSelectedAlternateReadServer();
    }

    /**
     * SingleCopyDestinationPanel
     */
    class SingleCopyDestinationPanel extends AbstractSingleCopyDestinationPanel {

        /**
         * Widgets owned by this panel. The storage unit, pool and share group combos are outer
         * fields that this panel only places in its layout.
         */
        private JVLabel instantRecoveryLabel;
        private JRadioButton snapshotToStorageUnitRadioButton;
        private JRadioButton snapshotOnlyRadioButton;
        private JCheckBox storageUnitCheckbox;
        private JCheckBox volumePoolCheckbox;
        private JCheckBox mediaOwnerShipCheckbox;
        private JVLabel mpxLabel;
        private CommonNumberSpinner mpxSpinner;
        private JVLabel retentionLabel;
        private RetentionLevelComboBox retentionComboBox;

        /**
         * SingleCopyDestinationPanel constructor comment.
         */
        SingleCopyDestinationPanel() {
            super();

            // One listener serves all three override checkboxes and tells them apart by the event
            // source.
            CheckboxListener checkboxListener = new CheckboxListener();

            setLayout(new GridBagLayout());

            int yOffset = 0;

            // multipleCopiesCheckbox and copiesConfigurationButton are inherited fields assigned
            // here; the outer constructor adds its own listener to the checkbox after this
            // constructor returns.
            multipleCopiesCheckbox = new JCheckBox(MULTIPLE_COPIES_LABEL);
            multipleCopiesCheckbox.setSelected(false);
            GUIHelper.addTo(this, multipleCopiesCheckbox, 0, yOffset, 1, 1, 0.5,
                0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(5, DESTINATION_PANEL_LEFT_MARGIN, 0, 0), 0);
            copiesConfigurationButton = new JVButton(CONFIGURE_BUTTON);
            copiesConfigurationButton.setEnabled(false);
            GUIHelper.addTo(this, copiesConfigurationButton, 1, yOffset++, 1, 1,
                0.5, 0.0, GridBagConstraints.NORTHEAST, GridBagConstraints.NONE,
                new Insets(5, DESTINATION_PANEL_LEFT_MARGIN, 0,
                    DESTINATION_PANEL_RIGHT_MARGIN), 0);

            storageUnitCheckbox = new JCheckBox(OVERRIDE_STORAGE_UNIT_LABEL);
            GUIHelper.addTo(this, storageUnitCheckbox, 0, yOffset++, 2, 1,
                1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(5, DESTINATION_PANEL_LEFT_MARGIN, 0,
                    DESTINATION_PANEL_RIGHT_MARGIN), 0);
            // The override checkbox controls whether the combo below it is enabled; see
            // CheckboxListener.
            storageUnitCheckbox.addItemListener(checkboxListener);
            GUIHelper.addTo(this, storageUnitComboBox, 0, yOffset++, 2, 1, 1.0,
                0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(0, DESTINATION_PANEL_LEFT_MARGIN, 0,
                    DESTINATION_PANEL_RIGHT_MARGIN), 0);

            GUIHelper.addTo(this, Box.createVerticalGlue(), 0, yOffset++, 2, 1,
                1.0, 0.25, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE,
                new Insets(5, DESTINATION_PANEL_LEFT_MARGIN, 0,
                    DESTINATION_PANEL_RIGHT_MARGIN), 0);

            volumePoolCheckbox = new JCheckBox(OVERRIDE_VOLUME_POOL_LABEL);
            GUIHelper.addTo(this, volumePoolCheckbox, 0, yOffset++, 2, 1, 1.0,
                0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(0, DESTINATION_PANEL_LEFT_MARGIN, 0,
                    DESTINATION_PANEL_RIGHT_MARGIN), 0);
            volumePoolCheckbox.addItemListener(checkboxListener);
            GUIHelper.addTo(this, volumePoolComboBox, 0, yOffset++, 2, 1, 1.0,
                0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(0, DESTINATION_PANEL_LEFT_MARGIN, 0,
                    DESTINATION_PANEL_RIGHT_MARGIN), 0);

            GUIHelper.addTo(this, Box.createVerticalGlue(), 0, yOffset++, 2, 1,
                1.0, 0.25, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE,
                new Insets(10, DESTINATION_PANEL_LEFT_MARGIN, 0,
                DESTINATION_PANEL_RIGHT_MARGIN), 0);

            mediaOwnerShipCheckbox = new JCheckBox(OVERRIDE_OWNERSHIP_MODE_LABEL);
            mediaOwnerShipCheckbox.addItemListener(checkboxListener);

            GUIHelper.addTo(this, mediaOwnerShipCheckbox, 0, yOffset++, 2, 1, 1.0,
                0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(0, DESTINATION_PANEL_LEFT_MARGIN, 0,
                    DESTINATION_PANEL_RIGHT_MARGIN), 0);
            GUIHelper.addTo(this, m_mediaOwnerComboBox, 0, yOffset++, 2, 1, 1.0,
                0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(0, DESTINATION_PANEL_LEFT_MARGIN, 5,
                    DESTINATION_PANEL_RIGHT_MARGIN), 0);

            retentionLabel = new JVLabel(RETENTION_LABEL);
            GUIHelper.addTo(this, retentionLabel, 0, yOffset++, 2, 1, 1.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(0, DESTINATION_PANEL_LEFT_MARGIN, 0,
                    DESTINATION_PANEL_RIGHT_MARGIN), 0);
            // The custom renderer adds the formatted level number after each retention item.
            retentionComboBox = new RetentionLevelComboBox();
            retentionLabel.setLabelFor(retentionComboBox);
            retentionComboBox.setRenderer(new RetentionCbxRenderer());

            GUIHelper.addTo(this, retentionComboBox, 0, yOffset++, 2, 1, 1.0,
                0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(0, DESTINATION_PANEL_LEFT_MARGIN, 0,
                    DESTINATION_PANEL_RIGHT_MARGIN), 0);

            GUIHelper.addTo(this, Box.createVerticalGlue(), 0, yOffset++, 2, 1,
                1.0, 0.25, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE,
                new Insets(10, DESTINATION_PANEL_LEFT_MARGIN, 0,
                DESTINATION_PANEL_RIGHT_MARGIN), 0);

            mpxLabel = new JVLabel(MPX_LABEL);
            GUIHelper.addTo(this, mpxLabel, 0, yOffset++, 2, 1, 1.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(0, DESTINATION_PANEL_LEFT_MARGIN, 0,
                    DESTINATION_PANEL_RIGHT_MARGIN), 0);

            // Starts at the minimum of 1; the maximum is widened or narrowed later by setMaxMPX
            // from the rule.
            mpxSpinner = new CommonNumberSpinner(MPX_MIN, MPX_INC, MPX_COL);
            mpxLabel.setLabelFor(mpxSpinner);
            mpxSpinner.setMinimumValue(MPX_MIN);
            mpxSpinner.setMaximumValue(MPX_MAX);

            GUIHelper.addTo(this, mpxSpinner, 0, yOffset++, 1, 1, 1.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(0, DESTINATION_PANEL_LEFT_MARGIN, 15,
                    DESTINATION_PANEL_RIGHT_MARGIN), 0);

            // MPX above 1 disables synthetic backup and snapshot-only backup, so both are
            // re-evaluated whenever the spinner value changes.
            mpxSpinner.addChangeListener(new ChangeListener() {
                    public void stateChanged(ChangeEvent ce) {
                        setEnabledSyntheticBackup();
                        EditSchedulePanel.this.setEnabledDiskOnlyBackup();
                    }
                });

            GUIHelper.addTo(this, Box.createVerticalGlue(), 0, yOffset++, 1, 1,
                1.0, 0.1, GridBagConstraints.NORTHWEST, GridBagConstraints.VERTICAL,
                new Insets(0, 0, 0, 0), 0);

            instantRecoveryLabel = new JVLabel(INSTANT_RECOVERY_LABEL);
            GUIHelper.addTo(this, instantRecoveryLabel, 0, yOffset++, 2, 1, 1.0,
                0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(0, 10, 0, 5), 0);

            // Exactly one snapshot option is selected at a time, and snapshot to storage unit is
            // the default.
            ButtonGroup instantRecoveryGroup = new ButtonGroup();
            snapshotToStorageUnitRadioButton = new JRadioButton(
                SNAPSHOT_TO_STORAGE_UNIT_LABEL);
            snapshotToStorageUnitRadioButton.setSelected(true);
            instantRecoveryGroup.add(snapshotToStorageUnitRadioButton);
            GUIHelper.addTo(this, snapshotToStorageUnitRadioButton, 0,
                yOffset++, 2, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 5), 0);

            snapshotOnlyRadioButton = new JRadioButton(
                SNAPSHOT_ONLY_BACKUP_LABEL);
            instantRecoveryGroup.add(snapshotOnlyRadioButton);
            GUIHelper.addTo(this, snapshotOnlyRadioButton, 0, yOffset++, 2, 1,
                1.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 5), 0);

            // After a change, each radio button's enabled state is recomputed; the
            // snapshot-to-storage-unit button is disabled when the policy's backup selection list
            // type is 5 or 6.
            snapshotToStorageUnitRadioButton.addItemListener(new java.awt.event.ItemListener() {
                    public void itemStateChanged(java.awt.event.ItemEvent ie) {
                        snapshotStateChanged();
                        snapshotToStorageUnitRadioButton.setEnabled(isSnapshotToStorageUnitBackupEditable());
                    }
                }
            );
            
            // The snapshot-only button is disabled again after a change whenever
            // isSnapshotOnlyBackupEditable forbids it for the current type and policy.
            snapshotOnlyRadioButton.addItemListener(new java.awt.event.ItemListener() {
                    public void itemStateChanged(java.awt.event.ItemEvent ie) {
                        snapshotStateChanged();
                        snapshotOnlyRadioButton.setEnabled(isSnapshotOnlyBackupEditable());
                    }
                }
            );
        }

        /**
         * The snapshot-to-storage-unit button and the label are touched only when that button's
         * enabled state differs from the request, and the button then follows the selection list
         * rule rather than the request. The snapshot-only button always follows the request
         * combined with isSnapshotOnlyBackupEditable.
         */
        void setEnabledDiskOnlyBackup(boolean enable) {
        	if (snapshotToStorageUnitRadioButton.isEnabled() != enable) {
            	snapshotToStorageUnitRadioButton.setEnabled(isSnapshotToStorageUnitBackupEditable());
            	instantRecoveryLabel.setEnabled(enable);
            }
            snapshotOnlyRadioButton.setEnabled(enable && isSnapshotOnlyBackupEditable());
        }
        
        /**
         * Both buttons are set explicitly, so a false request selects the snapshot-to-storage-unit
         * button instead of leaving nothing selected.
         */
        void setDiskOnlyBackup(boolean diskOnlyBackup) {
        	snapshotToStorageUnitRadioButton.setSelected( ! diskOnlyBackup);
        	snapshotOnlyRadioButton.setSelected(diskOnlyBackup); 
        }

        boolean isDiskOnlyBackup() {
            // True means snapshot only; the pool, share group, MPX and multiple copies rules all
            // read this.
            return snapshotOnlyRadioButton.isSelected();
        }

        /**
         * Snapshot-only changes which destination fields apply, so the multiple copies, storage
         * unit, pool, share group and MPX states are all recomputed.
         */
        private void snapshotStateChanged() {
            setEnabledMultipleCopies(EditSchedulePanel.this);
            EditSchedulePanel.this.setEnabledStorageUnit();
            EditSchedulePanel.this.setEnabledVolumePool();
            EditSchedulePanel.this.setEnabledShareGroup();
            EditSchedulePanel.this.setEnabledMPX();
        }

        /**
         * Multiple copies forces the override off. The checkbox is written only when its enabled
         * or selected state differs from the target, which avoids firing CheckboxListener without
         * need. For example, enabled with the vault flag set gives a selected, disabled checkbox
         * and an enabled combo, because the combo follows the checkbox selection.
         */
        void setEnabledStorageUnit(boolean enabled) {

            boolean enableCheckbox;
            boolean selectCheckbox;

            boolean multipleCopies = isMultipleCopiesSelected();
            if (multipleCopies) {
                enabled = false;
            }
            enableCheckbox = enabled && !overrideStuAndVolumePoolForVault;
            selectCheckbox = enabled && overrideStuAndVolumePoolForVault;
            if ((storageUnitCheckbox.isEnabled() != enableCheckbox)
                || (storageUnitCheckbox.isSelected() != selectCheckbox))
            {

                storageUnitCheckbox.setSelected(selectCheckbox);

                storageUnitCheckbox.setEnabled(enableCheckbox);
            }
            storageUnitComboBox.setEnabled(storageUnitCheckbox.isSelected());
        }

        boolean getOverrideSingleStorageUnit() {
            return storageUnitCheckbox.isSelected();
        }

        /**
         * Does nothing while the vault flag is set. Otherwise the checkbox is selected and the
         * combo enabled only when the request is true and the rule allows the storage unit; a
         * false request leaves the checkbox's enabled state as it was.
         */
        void setOverrideSingleStorageUnit(boolean override) {
            boolean editable;
            if (!overrideStuAndVolumePoolForVault) {
            	
            	editable = isStorageUnitEditable();
            	if (override) {
            		storageUnitCheckbox.setEnabled(override && editable);
            	}
            	storageUnitCheckbox.setSelected(override && editable);
            	storageUnitComboBox.setEnabled(override && editable);
			}
            
        }

        /**
         * Works like setEnabledStorageUnit, but a snapshot-only backup also forces the pool
         * override off.
         */
        void setEnabledVolumePool(boolean enabled) {
            boolean enableCheckbox;
            boolean selectCheckbox;
            if (Debug.doDebug(HIGH_PRI_DEBUG_LEVEL)) {
                debugPrintln(HIGH_PRI_DEBUG_LEVEL,
                    "setEnabledVolumePool(): " + enabled);
            }
            boolean multipleCopies = isMultipleCopiesSelected();
            boolean diskOnlyBackup = isDiskOnlyBackup();
            if (multipleCopies || diskOnlyBackup) {
                enabled = false;
            }
            enableCheckbox = enabled && !overrideStuAndVolumePoolForVault;
            selectCheckbox = enabled && overrideStuAndVolumePoolForVault;
            if (volumePoolCheckbox.isEnabled() != enableCheckbox
                || volumePoolCheckbox.isSelected() != selectCheckbox) {
                volumePoolCheckbox.setSelected(selectCheckbox);
                volumePoolCheckbox.setEnabled(enableCheckbox);
            }
            volumePoolComboBox.setEnabled(volumePoolCheckbox.isSelected());
        }

        boolean getOverrideSingleVolumePool() {
            return volumePoolCheckbox.isSelected();
        }

        /**
         * Same pattern as setOverrideSingleStorageUnit, checked against isVolumePoolEditable.
         */
        void setOverrideSingleVolumePool(boolean override) {
            boolean editable;
            if (!overrideStuAndVolumePoolForVault) {
            	editable = isVolumePoolEditable();
            	if (override) {
            		volumePoolCheckbox.setEnabled(override && editable);
            	}
            	volumePoolCheckbox.setSelected(override && editable);
            	volumePoolComboBox.setEnabled(override && editable);
            }
        }

        /**
         * Disabling while snapshot-only is set keeps the current value in saveMPX and shows the
         * spinner minimum; any other call writes a kept value back and clears it. For example,
         * with MPX 4 and snapshot-only chosen, disabling shows 1 and stores 4, and the next enable
         * shows 4 again.
         */
        void setEnabledMPX(boolean enable) {
            mpxLabel.setEnabled(enable);
            mpxSpinner.setEnabled(enable);
            if (!enable && isDiskOnlyBackup()) {
                saveMPX = getMPX();
                setMPX(mpxSpinner.getMinimumValue());
            }
            else {
                if (saveMPX != -1) {
                    setMPX(saveMPX);
                }
                saveMPX = -1;
            }
        }

        void setMaxMPX(int max) {
            mpxSpinner.setMaximumValue(max);
        }

        int getMPX() {
            return mpxSpinner.getCurrentValue();
        }

        void setMPX(int mpx) {
            mpxSpinner.setCurrentValue(mpx);
        }

        /**
         * Stores the current level in saveRetentionLevel before changing the combo. With multiple
         * copies the combo becomes editable and shows the multiple copies text. Otherwise it is
         * not editable and shows the stored level; when none was found (-1), it shows the
         * DETERMINEDBYSLP entry for a storage service or the rule default.
         */
        void setEnabledRetentionLevel(boolean enable) {
            boolean multipleCopies = isMultipleCopiesSelected();
            if (multipleCopies) {
                enable = false;
            }
            saveRetentionLevel = retentionComboBox.getSelectedRetentionLevel();
            retentionLabel.setEnabled(enable);
            if (multipleCopies) {
                retentionComboBox.setEditable(true);
                retentionComboBox.setSelectedItem(MULTIPLE_COPIES_COMBO_BOX_STRING);
            }
            else {
                retentionComboBox.setEditable(false);
                if (saveRetentionLevel == -1) {
                    if (isStorageServiceSelected()) {
                        retentionComboBox.setSelectedItem(DETERMINEDBYSLP);
                    } else {
                        setDefaultRetentionLevel();
                    }
                }
                else {
                    retentionComboBox.setRetentionLevel(saveRetentionLevel);
                }
            }
            retentionComboBox.setEnabled(enable);
        }

        /**
         * Reads and caches the level while the combo is enabled. When the combo is disabled it
         * returns 0 for a storage service and the last cached level otherwise, so a disabled combo
         * that shows the multiple copies text still yields a numeric level.
         */
        int getSelectedRetentionLevel() {
            if (retentionComboBox.isEnabled()) {
                return lastRetentionLevelSelected = retentionComboBox.getSelectedRetentionLevel();
            }
            if ( isStorageServiceSelected() ) {
                return 0;
            }
            return lastRetentionLevelSelected;
        }

        /**
         * For a storage service the model is replaced with a single DETERMINEDBYSLP entry and
         * disabled; otherwise the real list is installed and the enable rule re-applied.
         * Validation and packing follow because the widths of the items can change.
         */
        void setRetentionLevelList(RetentionLevelList retentionLevelList) {
            if ( isStorageServiceSelected() )
            {
                retentionComboBox.setModel(new DefaultComboBoxModel<String>(new String[] {LocalizedString.DETERMINED_BY_SLP_STRING}));
                retentionComboBox.setSelectedItem(DETERMINEDBYSLP);
                retentionComboBox.setEnabled(false);
            }
            else
            {
                retentionComboBox.changeRetentionLevelList(retentionLevelList);
                retentionComboBox.revalidate();
                EditSchedulePanel.this.setEnabledRetentionLevel();
            }
            validate();
            packDialog();
        }

        void setRetentionLevel(int level) {
            retentionComboBox.setRetentionLevel(level);
            if (isStorageServiceSelected() ) {
                return;
            } else {
                retentionComboBox.setRetentionLevel(level);
            }
        }

       /*
        *  No alternate read server at this level.
        */
        public void setUseAlternateReadServer(boolean useAlternateReadServer) {}
        public boolean getUseAlternateReadServer() {return false;}
        public void setSelectedAlternateReadServer(String alternateReadServer) {}
        public String getSelectedAlternateReadServer() {return null;}

        boolean getOverrideShareGroup() {
            return mediaOwnerShipCheckbox.isSelected();
        }

        /**
         * Same pattern as setOverrideSingleStorageUnit, checked against isShareGroupEditable.
         */
        void setOverrideShareGroup(boolean override) {
            boolean editable;
            if (!overrideStuAndVolumePoolForVault) {
            	editable = isShareGroupEditable();
            	if (override) {
            		mediaOwnerShipCheckbox.setEnabled(override && editable);
            	}
            	mediaOwnerShipCheckbox.setSelected(override && editable);
            	m_mediaOwnerComboBox.setEnabled(override && editable);
    		}
        }

        /**
         * Same pattern as setEnabledVolumePool; multiple copies or snapshot-only forces the share
         * group override off.
         */
        void setEnabledShareGroup(boolean enabled) {
            boolean enableCheckbox;
            boolean selectCheckbox;

            if (Debug.doDebug(HIGH_PRI_DEBUG_LEVEL)) {
                debugPrintln(HIGH_PRI_DEBUG_LEVEL,
                    "setEnabledShareGroup(): " + enabled);
            }
            boolean multipleCopies = isMultipleCopiesSelected();
            boolean diskOnlyBackup = isDiskOnlyBackup();
            if (multipleCopies || diskOnlyBackup) {
                enabled = false;
            }
            enableCheckbox = enabled && !overrideStuAndVolumePoolForVault;
            selectCheckbox = enabled && overrideStuAndVolumePoolForVault;
            if (mediaOwnerShipCheckbox.isEnabled() != enableCheckbox
                || mediaOwnerShipCheckbox.isSelected() != selectCheckbox) {
                mediaOwnerShipCheckbox.setSelected(selectCheckbox);
                mediaOwnerShipCheckbox.setEnabled(enableCheckbox);
            }

            m_mediaOwnerComboBox.setEnabled(mediaOwnerShipCheckbox.isSelected());

        }

        /**
         * Each toggle first re-evaluates snapshot-only availability, which depends on the pool and
         * share group overrides and on the selected storage unit.
         */
        class CheckboxListener implements ItemListener {
            public void itemStateChanged(ItemEvent event) {
                if (Debug.doDebug(HIGH_PRI_DEBUG_LEVEL)) {
                    debugPrintln(HIGH_PRI_DEBUG_LEVEL,
                        "CheckboxListener#itemStateChanged(): "
                            + event.paramString());
                }
                EditSchedulePanel.this.setEnabledDiskOnlyBackup();
                boolean state = (event.getStateChange() == ItemEvent.SELECTED);
                if (event.getSource().equals(storageUnitCheckbox)) {
                    if (Debug.doDebug(HIGH_PRI_DEBUG_LEVEL)) {
                        debugPrintln(HIGH_PRI_DEBUG_LEVEL,
                            "CheckboxListener#itemStateChanged(): "
                                + "storageUnitComboBox.setEnabled("
                                + state + ")");
                    }
                    // The flag frames the combo changes, so the outer storage unit action listener
                    // ignores them and the rebuilt list starts with no selection.
                    isOrverideClicked = true;
                    storageUnitComboBox.setEnabled(state);

                    // Turning the storage unit override on re-applies the pool and share group
                    // rules, which depend on the chosen unit: a storage service or a disk unit
                    // disables them.
                    if (state) {
                        EditSchedulePanel.this.setEnabledVolumePool();

                        EditSchedulePanel.this.setEnabledShareGroup();
                    }
                    else {
                        // Turning the storage unit override off enables the pool and share group
                        // checkboxes and combos unconditionally here, because state is false and
                        // the argument is true.
                        volumePoolCheckbox.setEnabled(!state);
                        volumePoolComboBox.setEnabled(!state);
                        m_mediaOwnerComboBox.setEnabled(!state);
                        mediaOwnerShipCheckbox.setEnabled(!state);
                        // With no storage unit or pool override and no multiple copies, the copy
                        // count is reset to 0, meaning a single copy.
                        if (!volumePoolCheckbox.isSelected()
                            && !isMultipleCopiesSelected()) {
                            setCopyCount(0);
                        }
                    }
                    isOrverideClicked = false;
                }
                else if (event.getSource().equals(volumePoolCheckbox)) {
                    if (Debug.doDebug(HIGH_PRI_DEBUG_LEVEL)) {
                        debugPrintln(HIGH_PRI_DEBUG_LEVEL,
                            "CheckboxListener#itemStateChanged(): "
                                + "volumePoolComboBox.setEnabled("
                                + state + ")");
                    }
                    // The pool combo follows the checkbox. Clearing it resets the copy count to 0
                    // when there is also no storage unit override and no multiple copies.
                    volumePoolComboBox.setEnabled(state);
                    if (!state && !storageUnitCheckbox.isSelected()
                        && !isMultipleCopiesSelected()) {
                        setCopyCount(0);
                    }
                }

                else if (event.getSource().equals(mediaOwnerShipCheckbox)) {
                    if (Debug.doDebug(HIGH_PRI_DEBUG_LEVEL)) {
                        debugPrintln(HIGH_PRI_DEBUG_LEVEL,
                            "CheckboxListener#itemStateChanged(): "
                                + "mediaOwnerShipCheckbox.setEnabled("
                                + state + ")");
                    }
                    // Same rule as for the pool checkbox, applied to the share group combo.
                    m_mediaOwnerComboBox.setEnabled(state);
                    if (!state && !storageUnitCheckbox.isSelected()
                        && !isMultipleCopiesSelected()) {
                        setCopyCount(0);
                    }
                }
            }
        }
    }

    /**
     * getDestinationPanel
     *
     * @return CopyDestinationPanel
     */
    CopyDestinationPanel getDestinationPanel(AbstractSingleCopyDestinationPanel singleCopyPanel) {
        // Wraps the single copy panel in the superclass destination panel and registers this
        // editor for its multiple copies events.
        CopyDestinationPanel destinationPanel = super.getDestinationPanel(
            DESTINATION_PANEL_LEFT_MARGIN,
            DESTINATION_PANEL_RIGHT_MARGIN,
            null);
        destinationPanel.setContentPane(singleCopyPanel);
        destinationPanel.addMultipleCopiesListeners(this);
        return destinationPanel;
    }

    /**
     * @return StorageUnitComboBox
     */
    StorageUnitComboBox getStorageUnitComboBox() {
        return storageUnitComboBox;
    }

    /**
     * @return ShareGroupComboBox
     */
    ShareGroupComboBox getShareGroupComboBox() {
        return m_mediaOwnerComboBox;
    }

    /**
     * @return VolumePoolComboBox
     */
    VolumePoolComboBox getVolumePoolComboBox() {
        return volumePoolComboBox;
    }

    /**
     * setEditableName
     *
     * @param editable boolean
     */
    void setEditableName(boolean editable) {
        nameField.setEditable(editable);
    }

    /**
     * setEnabledName
     *
     * @param enable boolean
     */
    private void setEnabledName(boolean enable) {
        nameLabel.setEnabled(enable);
        nameField.setEnabled(enable);
    }

    /**
     * setVisibleBackupType
     *
     * @param visible boolean
     */
    void setVisibleBackupType(boolean visible) {
        // Label and combo are switched together, and only when the label's visibility differs from
        // the request.
        if (backupTypeLabel.isVisible() != visible) {
            backupTypeLabel.setVisible(visible);
            backupTypeComboBox.setVisible(visible);
        }
    }

    /**
     * setEnabledBackupType
     */
    void setEnabledBackupType() {
        setEnabledBackupType(isBackupTypeEditable());
    }

    /**
     * setEnabledBackupType
     *
     * @param enable boolean
     */
    void setEnabledBackupType(boolean enable) {
        // The label's state is the reference; label and combo change together only when the label
        // differs from the request.
        if (backupTypeLabel.isEnabled() != enable) {
            backupTypeLabel.setEnabled(enable);
            backupTypeComboBox.setEnabled(enable);
        }
    }

    /**
     * isBackupTypeEditable
     *
     * @return boolean
     */
    boolean isBackupTypeEditable() {
        // The -3 multiple mode is editable. Otherwise the rule array is indexed by type, and -1 or
        // any index past its end throws and is read as not editable.
        boolean editable = false;

        // For multiple schedule change operation (-3), the backup type field is editable.
        if (selectedScheduleType == -3) {
                    return true;
        }
        if (rule != null) {
            try {
                editable = rule.schedTypeEditable[selectedScheduleType];
            }
            catch (ArrayIndexOutOfBoundsException e) {
            }
        }
        return editable;
    }

    /**
     * setVisibleSyntheticBackup
     *
     * @param visible boolean
     */
    void setVisibleSyntheticBackup(boolean visible) {
        if (syntheticBackupCheckBox.isVisible() != visible) {
            syntheticBackupCheckBox.setVisible(visible);
        }
    }

    /**
     * setEnabledSyntheticBackup
     */
    void setEnabledSyntheticBackup() {
        setEnabledSyntheticBackup(isSyntheticBackupEditable());
    }

    /**
     * setEnabledSyntheticBackup
     *
     * @param enable boolean
     */
    void setEnabledSyntheticBackup(boolean enable) {
        // Disabling also clears the selection, so a disabled checkbox does not keep a stale
        // selection.
        if (syntheticBackupCheckBox.isEnabled() != enable) {
            if (!enable) {
                syntheticBackupCheckBox.setSelected(false);
            }
            syntheticBackupCheckBox.setEnabled(enable);
        }
    }

    /**
     * isSyntheticBackupEditable
     *
     * @return boolean
     */
    boolean isSyntheticBackupEditable() {
        // Denied for a multiple change, multiple copies or MPX above 1. Otherwise the rule decides
        // from the type together with the policy's TIR move detection and accelerator settings,
        // which needs a rule, a class node, attributes and a type of at least 0.
        boolean editable = false;

        
        if(isMultipleChange) {
            return false;
        }

        if (multipleCopiesCheckbox.isSelected()) {
            // If Multiple Copies is selected then Synthetic backup is not allowed.
            return false;
        }

        if (getMPX() > 1) {
            // If the defined Maximum number of jobs per disk/mount path is greater
            // than one then Synthetic backup is not allowed.
            return false;
        }

        if (rule != null) {
        	ClassNode myClassNode = getClassNode();
            if( myClassNode != null && selectedScheduleType >= 0) {
            	AttributesNode attributes = myClassNode.getAttributes();
            	if (attributes != null) {
            		editable = rule.isSyntheticBackupsEditable(
                        selectedScheduleType,
                        attributes.getTIRMoveDetection(),
                        attributes.getEnableAcceleratorSelection());
            	}
            }
        }
        return editable;
    }

    /**
     * Make the Checksum Validation checkbox visible/hidden.
     *
     * @param visible boolean
     */
    void setVisibleChecksumValidation(boolean visible) {
        if (checksumValidationCheckBox.isVisible() != visible) {
            checksumValidationCheckBox.setVisible(visible);
        }
    }

    /**
     * setEnabledChecksumValidation
     */
    void setEnabledChecksumValidation() {
        setEnabledChecksumValidation(isChecksumValidationEditable());
    }

    /**
     * This enables and disables the ChecksumValidation checkbox.
     *
     * @param enable boolean
     */
    void setEnabledChecksumValidation(boolean enable) {
        // Disabling also clears the selection, as for synthetic backup.
        if (checksumValidationCheckBox.isEnabled() != enable) {
            if (!enable) {
                checksumValidationCheckBox.setSelected(false);
            }
            checksumValidationCheckBox.setEnabled(enable);
        }
    }

    /**
     * Checksum validation is editable only for schedule type 0 with
     * accelerator enabled and multiplexing at most one.
     *
     * @return boolean
     */
    boolean isChecksumValidationEditable() {
        // Also false for a multiple schedule change and when there is no rule, no class node or no
        // attributes.
        boolean editable = false;

        if(isMultipleChange) {
            return false;
        }

        if (getMPX() > 1) {
            // If the defined Maximum number of jobs per disk/mount path is greater
            // than one then checksum validation is not allowed.
            return false;
        }

        if (rule != null) {
        	ClassNode myClassNode = getClassNode();
            if( myClassNode != null && selectedScheduleType == 0) {
            	AttributesNode attributes = myClassNode.getAttributes();
            	if (attributes != null) {
            		editable = attributes.getEnableAcceleratorSelection();
            	}
            }
        }
        return editable;
    }

    /**
     * setVisibleDuplicationPrioritySpinner
     *
     * @param visible boolean
     */
    protected void setVisibleDuplicationPrioritySpinner(boolean visible) {
        duplicationPrioritySpinner.setVisible(visible);
    }

    /**
     * Recomputes snapshot-only availability and passes it to the single copy panel.
     */
    void setEnabledDiskOnlyBackup() {
        setEnabledDiskOnlyBackup(isDiskOnlyBackupEditable());
    }

    /**
     * setEnabledDiskOnlyBackup
     *
     * @param enable boolean
     */
    void setEnabledDiskOnlyBackup(boolean enable) {
    	singleCopyDestination.setEnabledDiskOnlyBackup(enable);
    }

    /**
     * isDiskOnlyBackupEditable
     *
     * Determines whether it is possible for a snapshot to be
     * configured without a corresponding backup.
     *
     * @return boolean
     */
    boolean isDiskOnlyBackupEditable() {
        // For example, class type 15, schedule type 0, retained snapshots, a policy residence that
        // is not a storage service, no overrides and MPX 1 return true at once, whatever the rule
        // says. Class type 4 with types 1, 4 or 5 returns false after the rule is asked.
        boolean editable = false;

        if(isMultipleChange) {
            return false;
        }
        if (!multipleCopiesCheckbox.isSelected() && getMPX() <= 1
            && !getOverrideSingleVolumePool()
            && !getOverrideSharegroup())
         {
            // If Multiple Copies is selected then Disk only backup is not allowed.
            //
            // If the defined Maximum number of jobs per disk/mount path
            // is greater than one then Disk only backup is not allowed.
            //
            // If a particular volume pool is selected then Disk only
            // backup is not allowed.
            //
            // If a particular share group is selected then Disk only
            // backup is not allowed.

        	ClassNode myClassNode = getClassNode();
            if (myClassNode != null && selectedScheduleType >= 0) {
            	AttributesNode attributes = myClassNode.getAttributes();
            	if (attributes != null) {
            		// A storage service (type -4) does not allow disk only
            		// backup when snapshots are retained.
	                if (getOverrideSingleStorageUnit())
	                {
	                	// A selected item with type id -4 counts as a storage service here as in
	                	// the rest of the class; retained snapshots then forbid snapshot-only.
	                	IStorageUnitData selectedObject =
	                        (IStorageUnitData)storageUnitComboBox.getSelectedItem();
	                	
	                    if (attributes.getRetainSnapshots() && selectedObject != null
	                        && selectedObject.getSUDataTypeID() == -4)
	                    {
	                    	return false;
	                    }
	                }
	                else if (attributes.getRetainSnapshots() && attributes.isResidenceSS())
	                {
	                	return false;
	                }

                	if ( rule != null ) {
                		editable = rule.isDiskOnlyBackupsEditable(
                            	selectedScheduleType, attributes.getRetainSnapshots());
                	}
                	// Class type 4: no disk only backup for schedule types 1, 4 and 5
                	if (attributes.getClassType() == 4) {
                		switch(selectedScheduleType) {
                		case 1:
                		case 4:
                		case 5:
                		editable = false;
                		break;
                		default:
                		break;
                		}
                	}
                	// Class type 15: schedule type 0 allows it only with retained
                	// snapshots; types 1 and 5 never allow it.
                	if (attributes.getClassType() == 15) {
                		switch(selectedScheduleType) {
                		case 0:
                		if (attributes.getRetainSnapshots()) {
                			return true;
                		}
                		editable = false;
                		break;
                		case 1:
                		case 5:
                		editable = false;
                		break;
                		default:
                		break;
                		}
                	}
                }
            }
            return editable;
        }
        return false;
    }    

    /**
     * isSnapshotOnlyBackupEditable
     *
     * @return boolean
     */    
    private boolean isSnapshotOnlyBackupEditable() {
        // Starts true and only rules against it, so a missing rule, class node or attributes, or a
        // negative type, leaves it allowed. Differential or cumulative incremental types, and
        // backup selection list types 5 or 6, disable it.
        boolean enable = true;
        
        if (rule != null) {
            ClassNode myClassNode = getClassNode();
            
            if (myClassNode != null) {
            
                if (selectedScheduleType >= 0) {
                    AttributesNode attributes = myClassNode.getAttributes();
                    
                    if (attributes != null) {
                	    int classtype = attributes.getClassType();
                	    String     selectedScedultTypeString = ScheduleTypeStrings.getScheduleTypeString(selectedScheduleType, classtype);
                	                	    
                	    // Disable when snapshots are retained, class type is 16
                	    // and the backup type is differential incremental.
                	    if (attributes.getRetainSnapshots() && (classtype == 16)) {
                	    	if ((selectedScedultTypeString.equals(ScheduleTypeStrings.DIFFERENTIAL_INCREMENTAL_BACKUP)) 
                	    	  && (rule.isDiskOnlyBackupsEditable(selectedScheduleType, attributes.getRetainSnapshots()))) {
                	    		enable = false;
                	    	}
                	    }
                	    
                	    //check for type of backup
                	    if (enable) {
                    	    if ((selectedScedultTypeString.equals(ScheduleTypeStrings.DIFFERENTIAL_INCREMENTAL_BACKUP)) 
                    	      || (selectedScedultTypeString.equals(ScheduleTypeStrings.CUMULATIVE_INCREMENTAL_BACKUP))) {
                    		enable = false;
                    	    }
                	    }
                	    
                	    // Disable for backup selection list types 5 and 6.
                        if((attributes.getBackupSelectionListType()==5) || (attributes.getBackupSelectionListType()==6)){
                    	  enable = false;
                        }                        
                    }
                }
            }
        }
        return enable;    
    }
    
    /**
     * Unlike the snapshot-only check, reads the class node's attributes without null checks, so it
     * needs a class node with attributes.
     */
    private boolean isSnapshotToStorageUnitBackupEditable() {
        boolean enable = true;
        ClassNode myClassNode = getClassNode();
        AttributesNode attributes = myClassNode.getAttributes();
        
        if((attributes.getBackupSelectionListType()==5) || (attributes.getBackupSelectionListType()==6)) {
            enable = false;
        }
        return enable;
    }

    	
    /**
     * isFrequencyEditable
     *
     * @return boolean
     */
    private boolean isFrequencyEditable() {
        // A missing rule and an out-of-range type both read as not editable.
        boolean editable = false;
        try {
            editable = rule.frequencyEditable[selectedScheduleType];
        }
        catch (NullPointerException ex) {
        }
        catch (ArrayIndexOutOfBoundsException ae) {
        }
        return editable;
    }

    /**
     * setDefaultMPX
     */
    void setDefaultMPX() {
        // Applied only in dialog mode 0 and for a known type, using the rule's default for that
        // type.
        if (rule != null && selectedScheduleType >= 0 && dialogMode == 0) {
            setMPX(rule.schedMaxMPXDefaults[selectedScheduleType]);
        }
    }

    /**
     * setMaxMPX
     */
    void setMaxMPX() {
        // Passes the rule's maximum to the spinner once a rule and a type are present.
        if (rule != null && selectedScheduleType >= 0) {
        	singleCopyDestination.setMaxMPX(rule.schedMaxMPXMax);
        }
    }

    /**
     * isMPXEditable
     *
     * @return boolean
     */
    boolean isMPXEditable() {
        // Denied for a multiple change, synthetic backup or snapshot-only; otherwise the rule
        // array for the type decides, and an out-of-range type gives false.
        boolean editable = false;

        if(isMultipleChange) {
            return false;
        }

        if (syntheticBackupCheckBox.isSelected()) {

            // If synthetic backup is selected then multiplexing is not allowed
            return false;
        }
        
        if (isDiskOnlyBackup()) { // no multiplexing for disk only backup
            return false;
        }

        if ( rule != null ) {
            try {
                editable = rule.schedMaxMPXEditable[selectedScheduleType];
            }
            catch (ArrayIndexOutOfBoundsException ae) {}

        }
        return editable;
    }

    /**
     * setEnabledMPX
     */
    public void setEnabledMPX() {
        setEnabledMPX(isMPXEditable());
    }

    /**
     * setEnabledMPX
     *
     */
    void setEnabledMPX(boolean enable) {
    	singleCopyDestination.setEnabledMPX(enable);
    }

    /**
     * Applies only when the policy residence is a storage service whose destinations include a
     * snapshot destination (usage id 2). The policy's schedule nodes plus the current editor are
     * counted as snapshot-only or with backup; all snapshot-only is rejected. For example, two
     * snapshot-only nodes plus this one snapshot-only give counts 3 and 0, so a dialog is shown
     * and false returned.
     */
    private boolean performValidationsOnSnapshotStateChange() {

        boolean isValid = true;
        boolean hasSnapshotDestination = false;


        AttributesNode attributes = getClassNode().getAttributes();
        if (attributes != null && attributes.isResidenceSS()) {
            IStorageUnitData stuDataI = getClassStorageUnit();
            StorageServiceInfo ssInfo = null;
            if (stuDataI instanceof StorageServiceData) {
                ssInfo = ((StorageServiceData)stuDataI).getStorageServiceInfo();
            }
            if ( ssInfo != null ) {
                ArrayList destinations = ssInfo.getStorageServiceDestinationList();
                if ( destinations != null && destinations.size() > 0 ) {
                    // Verify if there is any destination marked for snapshot (usage id 2).
                    Iterator itr = destinations.iterator();
                    StorageServiceDestinationInfo destInfo;
                    while ( itr.hasNext() ) {
                        destInfo = (StorageServiceDestinationInfo)itr.next();
                        if ( destInfo.getUseFor().getId() == 2 ) {
                            hasSnapshotDestination = true;
                            break;
                        }
                    }
                }
            }

            // Counts are only filled when a snapshot destination was found; otherwise both stay 0
            // and the check passes.
            int numSnapshotOnlySch = 0;
            int numSnapshotPlusBackup = 0;
            if ( hasSnapshotDestination ) {
                ScheduleCollection schedules = classNode.getSchedules();
                BackupPolicyNode[] scheduleNodes = schedules.getChildren();
                for (int i = 0; i < scheduleNodes.length; i++) {
                    ScheduleNode schedule = (ScheduleNode) scheduleNodes[i];
                    if ( schedule.isDiskOnlyBackup() )
                        numSnapshotOnlySch ++;
                    else
                        numSnapshotPlusBackup ++;
                }
                if ( isDiskOnlyBackup() )
                    numSnapshotOnlySch ++;
                else
                    numSnapshotPlusBackup ++;
                if ( numSnapshotOnlySch != 0 && numSnapshotPlusBackup == 0 ) {
                    AttentionDialog.showMessageDialog(getParentDialog(),
                                                    SharedUtil.format(INVALID_SNAPSHOT_SCHEDULE, ssInfo.getName()),
                                                    ST_Backup_Policy_Management,
                                                    0);
                    isValid = false;
                }
            }
        }
        return isValid;
    }
    
    
    /** 
     *  Output an error message if the storage service has a snapshot
     *  duplication destination used with synthetic or type 3 schedules,
     *  or with multiple data streams.
     */
    private boolean validateSnapshotWithDuplicationSTU() {
        // When a snapshot destination is followed by a duplication one level deeper: with no
        // schedule nodes yet, a synthetic or type 3 setting in this editor is rejected; otherwise
        // any existing synthetic or type 3 node is rejected. An overriding unit with that layout
        // is also rejected when the policy uses multiple data streams.
        boolean isValid = true;
        
        AttributesNode attributes = getClassNode().getAttributes();
        IStorageUnitData stuDataI = null;
        if (attributes != null && attributes.isResidenceSS() || isResidenceSS()) { 
            stuDataI = getClassStorageUnit();
        }
        
            // stuDataI stays null unless the policy or the selected item is a storage service, and
            // checkIfSnapDupeDestination then returns false.
            boolean hasSnapDuplicationDestination = checkIfSnapDupeDestination(stuDataI);
            if ( hasSnapDuplicationDestination ) {
                ScheduleCollection schedules = classNode.getSchedules();
                BackupPolicyNode[] scheduleNodes = schedules.getChildren();
                if (scheduleNodes != null && scheduleNodes.length ==0){
                    if (isSyntheticBackup()) {
                        AttentionDialog.showMessageDialog(getParentDialog(),
                                INVALID_SNAPSHOT_SCHEDULE_SNAPDUPE,
                                ST_Backup_Policy_Management,
                                0);
                        isValid = false;
                        return isValid;
                    }
                    else if (getScheduleType() == 3){
                        AttentionDialog.showMessageDialog(getParentDialog(),
                                INVALID_SNAPSHOT_SCHEDULE_SNAPDUPE,
                                ST_Backup_Policy_Management,
                                0);
                        isValid = false;
                        return isValid;
                    }
                }
                for (int i = 0; i < scheduleNodes.length; i++) {
                    ScheduleNode schedule = (ScheduleNode) scheduleNodes[i];
                    if ( schedule.isSyntheticBackup() ) {
                        AttentionDialog.showMessageDialog(getParentDialog(),
                                INVALID_SNAPSHOT_SCHEDULE_SNAPDUPE,
                                ST_Backup_Policy_Management,
                                0);
                        isValid = false;
                        return isValid;
                    } else if (schedule.getScheduleType() == 3) {
                        AttentionDialog.showMessageDialog(getParentDialog(),
                                INVALID_SNAPSHOT_SCHEDULE_SNAPDUPE,
                                ST_Backup_Policy_Management,
                                0);
                        isValid = false;
                        return isValid;
                        
                    }
                }
            }
        if (isValid && getOverrideSingleStorageUnit() && attributes.getMultipleDataStreamsSelection()) {
            // Multiple data streams are not allowed with a snapshot duplication destination.
            IStorageUnitData selectedObject =
                (IStorageUnitData)storageUnitComboBox.getSelectedItem();

            if (checkIfSnapDupeDestination(selectedObject)){
                String errMessage = SharedUtil.format(INVALID_DATA_STREAM_SET_FOR_SNAPDUPE, new String[] {getStorageUnit()});
                 AttentionDialog.showMessageDialog(getParentDialog(), errMessage,
                                                   ST_Backup_Policy_Management,
                                                   0);
                 isValid = false;
                 return isValid;
            }
        }
        return isValid;
    }
    
    
    /**
     * This utility method is used to check if the Storage Service has Snapshot to Duplication type of destination configuration.
     * @param stuDataI
     * @return
     */
    
    private boolean checkIfSnapDupeDestination(IStorageUnitData stuDataI) {
        // Walks the destinations. The first snapshot directly followed by a duplication returns
        // whether the duplication's level is the snapshot's level plus one: snapshot level 0 then
        // duplication level 1 gives true, and level 2 gives false and ends the search. A snapshot
        // followed by something else uses up that entry and the scan goes on.
        boolean hasSnapDuplicationDestination = false;
        StorageServiceInfo ssInfo = null;
        if ( stuDataI != null) {
            if(stuDataI instanceof StorageServiceData) {
                ssInfo = ((StorageServiceData)stuDataI).getStorageServiceInfo();
            }else if (isResidenceSS()) {
                // A selected item with type id -4 that is not itself a StorageServiceData is
                // looked up again by its label as a storage service before its destinations are
                // read.
                stuDataI = getStorageService(this.getStorageUnit());
                ssInfo = ((StorageServiceData)stuDataI).getStorageServiceInfo();
            }
        }
        if ( ssInfo != null ) {
            ArrayList destinations = ssInfo.getStorageServiceDestinationList();
            if ( destinations != null && destinations.size() > 0 ) {
                Iterator lstItr = destinations.iterator();
                boolean hasSnapshotDestination = false;
                int dupLevel = -1;

                while ( lstItr.hasNext() ) {
                    Object obj1 = lstItr.next();
                    StorageServiceDestinationInfo ssdi =
                        (StorageServiceDestinationInfo)obj1;

                    if ( IStorageDestinationUsageType.SNAPSHOT.equals(ssdi.getUseFor()) ) {
                        hasSnapshotDestination = true;
                        dupLevel = ssdi.getLevel() + 1;
                        if (lstItr.hasNext()) {
                            ssdi =
                                    (StorageServiceDestinationInfo)lstItr.next();
                            if (IStorageDestinationUsageType.DUPLICATION.equals(ssdi.getUseFor())) {
                                if ( dupLevel > 0 && dupLevel == ssdi.getLevel() ) {
                                    hasSnapDuplicationDestination = true;
                                }
                                return hasSnapDuplicationDestination;
                            }
                        }
                    }
                }
                return hasSnapDuplicationDestination;
            }
        }
        return hasSnapDuplicationDestination;
    }

    /**
     * setDefaultRetentionLevel
     */
    void setDefaultRetentionLevel() {
        // Cannot set the default retention level unless an appropriate
        // retention level has been defined.
        if (rule != null && selectedScheduleType >= 0) {
            if (Debug.doDebug(HIGH_PRI_DEBUG_LEVEL)) {
                debugPrintln(HIGH_PRI_DEBUG_LEVEL,
                    "setDefaultRetentionLevel(): new level = "
                        + rule.retLevelDefaults[selectedScheduleType]);
            }
            // Goes through setRetentionLevel, so the rule default is also clamped to the rule's
            // minimum and maximum.
            setRetentionLevel(rule.retLevelDefaults[selectedScheduleType]);
        }
    }

    /**
     * isRetentionLevelEditable
     *
     * @return boolean
     */
    boolean isRetentionLevelEditable() {
        // For example, a rule that allows retention for the type but a policy residence that is a
        // storage service, with no override, gives false.
        boolean editable = false;
        // -3 is the multiple schedule mode, in which the field is editable.
        if (rule != null && selectedScheduleType != -3) {
            try {
                editable = rule.schedRetLevelEditable[selectedScheduleType];
            }
            catch (ArrayIndexOutOfBoundsException ae) {}
        }
        if ( selectedScheduleType == -3 ) {
            editable = true;
        }
        boolean enable = false;
        if (editable) {
            // if the storageservice option is enabled, the retention level cannot be set
            enable = !isStorageServiceSelected();
        }
        return enable;
    }

    /**
     * isStorageServiceSelected
     *
     * @return boolean
     */
    private boolean isStorageServiceSelected() {
        // The policy residence decides unless the storage unit override is on with an item
        // selected; then that item's type id alone decides, with -4 meaning storage service. For
        // example, a storage service residence overridden by a disk unit gives false. This needs
        // attributes on the class node.
        boolean isStorageServiceSelected = false;

        if (getClassNode() != null) {
            AttributesNode attributes = getClassNode().getAttributes();
            isStorageServiceSelected = attributes.isResidenceSS();
            Object selectedItem = storageUnitComboBox.getSelectedItem();
            if ( selectedItem != null && getOverrideSingleStorageUnit()) {
                IStorageUnitData stuData = (IStorageUnitData)selectedItem;
                if ( stuData.getSUDataTypeID() != -4 )
                    isStorageServiceSelected = false;
                else
                    isStorageServiceSelected = true;
            }
        }
        return isStorageServiceSelected;
    }

    /**
     * setEnabledRetentionLevel
     */
    void setEnabledRetentionLevel() {
        setEnabledRetentionLevel(isRetentionLevelEditable());
    }

    /**
     * setEnabledRetentionLevel
     *
     * @param enable boolean
     */
    void setEnabledRetentionLevel(boolean enable) {
    	singleCopyDestination.setEnabledRetentionLevel(enable);
    }

    /**
     * isVolumePoolEditable
     *
     * @return boolean
     */
    boolean isVolumePoolEditable() {
        // After the rule or multiple mode allows it, a storage service residence disables the
        // pool. An overriding selection replaces that result: a storage service item gives false,
        // and any other item allows a pool only when storageUnitIsDisk reports it is not a disk
        // unit.
        boolean editable = false;
boolean enable = false;
        // -3 is the multiple schedule mode.
        if (rule != null && selectedScheduleType != -3) {
            try {
                editable = rule.schedVolPoolEditable[selectedScheduleType];
            }
            catch (ArrayIndexOutOfBoundsException ae) {}
        }
        if ( selectedScheduleType == -3 ) {
            editable = true;
        }

        if (editable) {
        	AttributesNode attributes = getClassNode().getAttributes();
        	enable = !attributes.isResidenceSS();
        	Object selectedItem = storageUnitComboBox.getSelectedItem();
        	if ( selectedItem != null && getOverrideSingleStorageUnit()) {
        		IStorageUnitData stuData = (IStorageUnitData)selectedItem;
        		if ( stuData != null && stuData.getSUDataTypeID() != -4 ) {
        			enable = !storageUnitIsDisk(stuData.getLabel());
        		} else {
        			enable = false;
        		}
        	}
        }
        return enable;
    }

    /**
     * setEnabledVolumePool
     */
    protected void setEnabledVolumePool() {
        setEnabledVolumePool(isVolumePoolEditable());
    }

    /**
     * setEnabledVolumePool
     *
     * @param enabled boolean
     */
    void setEnabledVolumePool(boolean enabled) {
        if (Debug.doDebug(HIGH_PRI_DEBUG_LEVEL)) {
            debugPrintln(HIGH_PRI_DEBUG_LEVEL,
                "setEnabledVolumePool(): " + enabled);
        }
        singleCopyDestination.setEnabledVolumePool(enabled);
    }

    /**
     * isShareGroupEditable
     *
     * @return boolean
     */
    boolean isShareGroupEditable() {
        // Same decision as isVolumePoolEditable, checked against the rule's share group array.
        boolean editable = false;
        // -3 is the multiple schedule mode, in which the field is editable.
        if (rule != null && selectedScheduleType != -3) {
            try {
                editable = rule.schedShareGroupEditable[selectedScheduleType];
            }
            catch (ArrayIndexOutOfBoundsException ae) {}
        }
        if ( selectedScheduleType == -3 ) {
            editable = true;
        }
        boolean enable = false;
        if (editable) {
            AttributesNode attributes = getClassNode().getAttributes();
            enable = !attributes.isResidenceSS();
            // We don't allow share groups to be specified if the selected
            // SU is a storage service or a disk SU.
            Object selectedItem = storageUnitComboBox.getSelectedItem();
             if ( selectedItem != null && getOverrideSingleStorageUnit()) {
                 IStorageUnitData stuData =
                     (IStorageUnitData)selectedItem;
                 if ( stuData != null && stuData.getSUDataTypeID() != -4 ) {
                     enable = !storageUnitIsDisk(stuData.getLabel());
        }
                 else
                     {
                         enable = false;
                     }
                 }
             }
        return enable;
    }

    /**
     * setEnabledShareGroup
     */
    protected void setEnabledShareGroup() {
        setEnabledShareGroup(isShareGroupEditable());
    }

    /**
     * setEnabledShareGroup
     *
     * @param enabled boolean
     */
    void setEnabledShareGroup(boolean enabled) {
        if (Debug.doDebug(HIGH_PRI_DEBUG_LEVEL)) {
            debugPrintln(HIGH_PRI_DEBUG_LEVEL,
                "setEnabledShareGroup(): " + enabled);
        }
        singleCopyDestination.setEnabledShareGroup(enabled);
    }

    /**
     * getSelectedStorageUnit
     *
     * Returns the overriding storage unit if one is selected,
     * otherwise the first storage unit of the policy.
     *
     * @return IStorageUnitData
     */
    public IStorageUnitData getSelectedStorageUnit() {
        // getStorageUnit(String), from the superclass, resolves the name. It receives null when
        // there is neither an override nor a policy storage unit.
        String storageUnit = getStorageUnit();
        if (storageUnit == null) {
            ClassNode myClassNode = getClassNode();
            if (getClassNode() != null) {
                //
                // Return the first storage unit on the list.
                //
                String[] units = myClassNode.getStorageUnits();
                storageUnit = ((units != null) && units.length > 0)
                    ? units[0] : null;
            }
        }
        return getStorageUnit(storageUnit);
    }

    /**
     * Sets the duplication priority.
     * @param duplicationPriority
     */
    public void setDuplicationPriority(int duplicationPriority) {
        // Delegates to the spinner panel, which wraps the value in an Integer.
        duplicationPrioritySpinner.setDuplicationPriority(duplicationPriority);
    }

    /**
     * Gets the duplication priority.
     * @return duplicationPriority
     */
    public int getDuplicationPriority() {
        return duplicationPrioritySpinner.getDuplicationPriority();
    }
    
    /**
     * setUseAlternateReadServer
     *
     * @param useAlternateReadServer boolean
     */
 public  void setUseAlternateReadServer(boolean useAlternateReadServer) {
    		// These four delegate to the single copy panel. Its default implementation ignores the
    		// values and reports false and null, so they only take effect with a replacement
    		// panel.
    		singleCopyDestination.setUseAlternateReadServer(useAlternateReadServer);
    	}

    	/**
    	 * getUseAlternateReadServer
    	 *
    	 * @return boolean
    	 */
 public boolean getUseAlternateReadServer() {
    		return singleCopyDestination.getUseAlternateReadServer();
    	}

public void setSelectedAlternateReadServer(String alternateReadServer) {
			singleCopyDestination.setSelectedAlternateReadServer(alternateReadServer);
		}

		/**
		 * getSelectedAlternateReadServer
		 *
		 * @return String
		 */
		public String getSelectedAlternateReadServer() {
			return singleCopyDestination.getSelectedAlternateReadServer();
		}

    /**
     * Returns null; this editor's multiple copies checkbox and configure button are created in
     * SingleCopyDestinationPanel instead.
     */
    public JCheckBox getMultipleCopiesCheckbox(String defaultLabel) {
        return null;
    }
    
    public JVButton getConfigureButton(String defaultLabel) {
        return null;
    }

    /**
     * getCopyDestinationDialogTitle
     *
     * @return String
     */
    public String getCopyDestinationDialogTitle() {
        return MULTIPLE_COPIES_DIALOG_TITLE;
    }

    /**
     * getCopyDestinationDialogMode
     *
     * @return int
     */
    public int getCopyDestinationDialogMode() {
        return 1;
    }

    /**
     * isMultipleCopiesSelected
     */
    public boolean isMultipleCopiesSelected() {
        return super.isMultipleCopiesSelected();
    }

    /**
     * The -3 multiple mode is editable; snapshot-only and synthetic rule it out. Otherwise the
     * rule decides from type, data mover, retained snapshot and accelerator settings. A selected
     * storage service item, even without the override, or a storage service residence turns it
     * off. A missing class node or rule ends in the NullPointerException catch and gives false.
     */
    public boolean isMultipleCopiesEditable() {
        boolean editable = false;
        
        if (selectedScheduleType == -3) {
                    return true;
        }
        if (isDiskOnlyBackup()) { // no multiple copies for disk only backup
            return false;
        }
        if (syntheticBackupCheckBox.isSelected()) {
            return false;
        }

        try {
        	AttributesNode attributes = getClassNode().getAttributes();
        	editable = rule.isMultipleCopiesEditable(
        		getScheduleType(), attributes.getUseDataMoverSelection(),
        		attributes.getDataMoverType(), attributes.getRetainSnapshots(), attributes.getEnableAcceleratorSelection());

        	Object selectedItem = storageUnitComboBox.getSelectedItem();
        	if (selectedItem != null) {
        		IStorageUnitData stuData = (IStorageUnitData)selectedItem;
        		if ( stuData.getSUDataTypeID() == -4 )
        		{
        			editable = false;
        		}
        	}
            editable = editable && !attributes.isResidenceSS();
        }
        catch (ArrayIndexOutOfBoundsException ae) {
        }
        catch (NullPointerException ne) {
        } 
        return editable;
    }

    /**
     * initializeCopyDestinationDialog
     *
     * @param dialog BackupCopyDestinationDialog
     */
    public void initializeCopyDestinationDialog(BackupCopyDestinationDialog dialog) {
        // Filter out Any Available storage units for offhost backups,
        // retained snapshots and vault catalog backups
        AttributesNode attributesNode = getClassNode().getAttributes();
        boolean filterAnyAvailable 
            = attributesNode.getOffhostBackup()
                || attributesNode.getRetainSnapshots()
                || isVaultCatalogBackupSchedule();
        dialog.setFilterAnyAvailableStorageUnit(filterAnyAvailable);

        int numberOfCopies = getCopyCount();
        if (numberOfCopies > 0) {
            dialog.setNumberOfCopies(Math.max(2, numberOfCopies));
            dialog.setSelectedStorageUnits(super.getStorageUnits());
            String[] volumePools = super.getVolumePools();
            if (!areVolumePoolsDefault(volumePools)) {
                dialog.setSelectedVolumePools(volumePools);
            }
            String[] mediaOwners = super.getShareGroups();
            dialog.setSelectedMediaOwners(mediaOwners);

            dialog.setContinueOnFailure(getContinueOnFailure());
            dialog.setSelectedRetentionLevels(retentionLevels);
        }
    }

    /**
     * processCopyDestinationDialogResults
     */
    protected void processCopyDestinationDialogResults(BackupCopyDestinationDialog dialog) {
        // Only a dialog result of 0 replaces retentionLevels with the dialog's per-copy levels;
        // any other result leaves them as they were.
        super.processCopyDestinationDialogResults(dialog);
        if ((dialog != null) && (dialog.getResult() == 0)) {
            retentionLevels = dialog.getSelectedRetentionLevels();
        }
    }

    /**
     * isStorageUnitEditable
     *
     * @return boolean
     */
    boolean isStorageUnitEditable() {
        // Rule array indexed by type; no rule or an out-of-range type means not editable.
        boolean editable = false;
        if (rule != null) {
            try {
                editable = rule.schedStorUnitEditable[selectedScheduleType];
            }
            catch (ArrayIndexOutOfBoundsException ae) {}
        }
        return editable;
    }

    /**
     * setEnabledStorageUnit
     * Updates whenever the rule forbids the storage unit, and otherwise only when the combo box
     * is disabled.
     */
    protected void setEnabledStorageUnit() {
        // Acts when the rule forbids the storage unit, even with the combo box already disabled,
        // so the override checkbox follows the rule. When the rule allows it, only a disabled
        // combo box is enabled, so repeated calls do not reset the override checkbox.
        if (!isStorageUnitEditable() || !storageUnitComboBox.isEnabled()) {
            setEnabledStorageUnit(isStorageUnitEditable());
        }
    }

    /**
     * setEnabledStorageUnit
     *
     * @param enabled boolean
     */
    void setEnabledStorageUnit(boolean enabled) {
        if (Debug.doDebug(HIGH_PRI_DEBUG_LEVEL)) {
            debugPrintln(HIGH_PRI_DEBUG_LEVEL,
                "setEnabledStorageUnit(" + enabled + ")");
        }
        singleCopyDestination.setEnabledStorageUnit(enabled);
    }

    /**
     * Resolves the policy's first storage unit. No units gives ANY_AVAILABLE_DATA; otherwise the
     * name is looked up as a storage service or a storage unit depending on the policy residence.
     * Used as the storage unit box's default when it is set to null.
     */
    private IStorageUnitData getClassStorageUnit()
    {
    	String      classUnit = null;
        if (classNode != null)
        {
            String[]    classUnits = classNode.getStorageUnits();
            if (classUnits != null) {
                int numberOfUnits = classUnits.length;
                if (numberOfUnits > 0) {
                    classUnit = classUnits[0];
                }
            }
        }
        IStorageUnitData stuData=null;
        if ( classUnit == null )
            stuData = ANY_AVAILABLE_DATA;
        else if (! classNode.getAttributes().isResidenceSS()  ) {
            stuData = getStorageUnit(classUnit);
        } else {
            stuData = getStorageService(classUnit);
        }
        return stuData;
    }

    /**
     * Empty string when the policy has no pools, so the disabled pool box shows a blank rather
     * than null.
     */
    private String getClassVolumePoolString()
    {
    	String        classPool = null;
        if (classNode != null)
        {
            String[]    classPools = classNode.getVolumePools();
            if (classPools != null) {
                int numberOfPools = classPools.length;
                if (numberOfPools > 0) {
                    classPool = classPools[0];
                }
            }
        }
        if (classPool == null) {
            classPool = "";
        }
        return classPool;
    }

    /**
     * Returns null when there is no class node or the policy lists no share groups.
     */
    private String getClassShareGroupString()
    {
    	String      shareGroup = null;
        if (classNode != null)
        {
            String[]    shareGroups = classNode.getShareGroups();
            if (shareGroups != null) {
                int numberOfPools = shareGroups.length;
                if (numberOfPools > 0) {
                    shareGroup = shareGroups[0];
                }
            }
        }
        return shareGroup;
    }

    /**
     * setEnabledExcludeDates
     */
    private void setEnabledExcludeDates() {
        // Exclude dates need a frequency that the rule lets this type edit and calendar scheduling
        // allowed in the global rules; otherwise the tab is removed.
        setExcludeDatesTabVisible(isFrequencyEditable() && isCalendarAllowed());
    }

    /**
     * isEnabledExcludeDates
     *
     * @return boolean
     */
    private boolean isEnabledExcludeDates() {
        // Tab presence is the state: the tab is in the pane only when exclude dates apply.
        return isExcludeDatesTabVisible();
    }

    /**
     * isStartWindowAllowed
     *
     * @return boolean
     */
    private boolean isStartWindowAllowed() {
        // Allowed by default when there is no rule.
        return (rule == null) ? true
            : (rule.isStartWindowTabAllowed(selectedScheduleType));
    }

    /**
     * setEnabledStartWindow
     */
    private void setEnabledStartWindow() {
        // Only enables or disables the tab; this code does not remove the start window tab.
        int startWindowIdx = tabbedPane.indexOfComponent(startWindowPanel);
        if (startWindowIdx >= 0) {
            tabbedPane.setEnabledAt(startWindowIdx, isStartWindowAllowed());
        }
    }

    /**
     * Implementation of <class>IDataClassificationSelectionProvider</class>
     * interface: returns the name of the data classification currently
     * selected for use with this schedule, if applicable.
     *
     * @return String
     */
    public String getSelectedDataClassification() {
        // Needs a class node with attributes; a missing classification is reported as
        // NULL_POINTER.
        AttributesNode attributes = getClassNode().getAttributes();
        String dataClass = attributes.getDataClassification();
        if (dataClass == null) {
            dataClass = NULL_POINTER;
        }
        return dataClass;
    }

    /**
     * setClassVariables
     *
     * @param classNode ClassNode
     */
    public void setClassVariables(ClassNode classNode) {
        // Rebuilds the backup type list from the rule's schedule types, filtered by class type,
        // then selects the rule's default type, which fires the schedule type change and
        // re-applies all enable rules. Without a class node or rule the combo gets a single blank
        // entry.
        super.setClassVariables(classNode);
        backupTypeComboBox.removeAllItems();
        if (classNode != null && rule != null) {
            
            AttributesNode attrNode = classNode.getAttributes();
            Properties snapArgs = attrNode.getSnapshotMethodArgs();
            
            scheduleTypes = rule.getScheduleTypes();
            Vector list = new Vector(scheduleTypes.getScheduleTypeList());
            // Class type 29 with full virtual machine backup: only the full
            // backup type applies.
            if (attrNode.getClassType() == 29 && snapArgs != null)
            {	
                String property = snapArgs.getProperty(VIRTUAL_MACHINE_BACKUP_KEY);
                if(property != null && !property.equals("") && attrNode.isUseVirtualMachine() &&
                		!attrNode.getBlockLevelIncr())
                {
                	if (property.equals(FULL_VM_BACKUP_VALUE))
                	{
                		// After each removal i is set to 0, and the loop increment then resumes
                		// the scan at index 1.
                		for (int i=0; i < list.size(); i++)
                		{
                			if(!list.get(i).toString().equals(ScheduleTypeStrings.FULL_BACKUP))
                			{
                				list.remove(i);
                				i = 0;
                			} 
                		}
                	}
                }
            }
            
            // Iterates backwards so that removals do not shift entries still to be visited. Client
            // list type 0 drops the archive redo log type; any other list type drops the
            // application backup type, and with backup selection list type 6 also both incremental
            // types.
            if (attrNode.getClassType() == 4) {
                for(int i=list.size()-1;i>-1;i--)
                {
                        String str = list.get(i).toString();
                        if (attrNode.getClientListType() == 0)
                        {
                            if (str.equals(ScheduleTypeStrings.DB_ARCHIVE_REDO_LOG_BACKUP))
                            {
                                list.remove(i);
                            }
                        }
                        else
                        {
                            if (str.equals(ScheduleTypeStrings.DB_APPLICATION_BACKUP))
                            {
                                list.remove(i);
                            }
                            else if ( (attrNode.getBackupSelectionListType() == 6) &&
                                      (str.equals(ScheduleTypeStrings.DIFFERENTIAL_INCREMENTAL_BACKUP) ||
                                       str.equals(ScheduleTypeStrings.CUMULATIVE_INCREMENTAL_BACKUP)) )
                            {
                                list.remove(i);
                            }
                        }
                }
            }

            // Same backwards scan for class type 15. Client list type 0 drops the transaction log
            // and differential incremental types; other list types drop the application and
            // automatic backup types.
            if(attrNode.getClassType() == 15)
            {
                for(int i=list.size()-1;i>-1;i--)
                {
                    String str = list.get(i).toString();
                    if (attrNode.getClientListType() == 0)
                    {
                        if (str.equals(ScheduleTypeStrings.DB_TRANSACTION_LOG_BACKUP) ||
                            str.equals(ScheduleTypeStrings.DIFFERENTIAL_INCREMENTAL_BACKUP) )
                        {
                            list.remove(i);
                        }
                    }
                    else {
                        if (str.equals(ScheduleTypeStrings.DB_APPLICATION_BACKUP) ||
                            str.equals(ScheduleTypeStrings.DB_AUTO_BACKUP))
                        {
                            list.remove(i);
                        }
                    }
                } 
            }

            if (attrNode.getClassType() == 40) {
                // With secondary snapshot methods only the full backup type is kept.
                //
                String string2Keep = "";
                List<SecondarySnapshotMethod> ssmethods = attrNode.getSecondarySnapshotMethods();
                if (ssmethods != null && ssmethods.size() > 0) {
                    string2Keep = ScheduleTypeStrings.FULL_BACKUP;
                    
                    for (int idx = list.size()-1; idx > -1; idx--) {
                        if (! list.get(idx).toString().equals(string2Keep)) {
                            list.remove(idx);
                        }
                    }
                }
            }
            
            // The pool filter follows the class type, so the pool box offers only pools that suit
            // it.
            setVolumePoolFilter(classNode.getClassType());

            for (int i = 0; i <list.size(); i++)
            {
                backupTypeComboBox.addItem((String)list.elementAt(i));
            }
            backupTypeComboBox.invalidate();
            validate();
            packDialog();

            // Selecting the default type runs setSelectedScheduleType and so the
            // SELECTED_SCHEDULE_TYPE_CHANGED sequence in propertyChange.
            setScheduleType(rule.schedTypeDefault);
        } else {
            backupTypeComboBox.addItem(" ");
        }
    }

    /**
     * setRules
     *
     * @param rules ClassAttributeRules
     */
    public void setRules(ClassAttributeRules rules) {
        super.setRules(rules);
    }
    
    private boolean isVaultCatalogBackupSchedule() {
        // False without a rule; otherwise the rule decides for the selected type.
        return (rule != null)
            && rule.isVaultCatalogBackupSchedule(selectedScheduleType);
    }

    /**
     * Validates the schedule input.
     *
     * @return boolean
     */
    public boolean validateInput() {
        // Checks run in order, and a text error stops later text checks: name, vault override,
        // storage unit override with a server check under accelerator, first pool, then start
        // windows. Text errors are thrown as EditorInputException; the snapshot and virtual
        // machine checks show a dialog and return false instead. True means every check passed.
        String errorMessage = null;

        //
        // Validate the schedule name.
        //
        String scheduleName = getScheduleName();
        try {
            scheduleNameValidator.validate(scheduleName);
            //
            if (isVaultCatalogBackupSchedule()
                    && !isMultipleCopiesSelected()
                    && !getOverrideSingleStorageUnit()
                    && isVolumePoolEditable()
                    && !getOverrideSingleVolumePool()
                    && isShareGroupEditable()
                    && !getOverrideSharegroup()) {
                // A vault catalog schedule with editable pool and share group needs at least one
                // override. With no storage unit, pool or share group override and no multiple
                // copies, this message is produced.
                errorMessage = SharedUtil.format(VAULT_OVERRIDE_STORAGE_VOLUME_POOL_MSG,
                        new Object[] {ScheduleTypeStrings.CATALOG_VAULT_BACKUP});
            }
            // With accelerator enabled, the overriding storage unit is
            // validated with the server.
            if(errorMessage == null && getOverrideSingleStorageUnit()){
            	IStorageUnitData storageData =
                	(IStorageUnitData) storageUnitComboBox.getSelectedItem();
                errorMessage  = validateStorageUnit(storageData);
                if(errorMessage==null) {
	            	// The policy's schedule list is temporarily replaced by a one-entry list with
	            	// this name and storage unit, so the server checks only this residence. The
	            	// original array is put back after the call, also when a PortalException is
	            	// caught.
	            	PolicyInfo policyInfo = 
	                	((ClassNodeInfoModel)getClassNode().getModel()).getInfo();
	            	ScheduleInfo[] scheduleInfo = policyInfo.getSchedules();
	            	if(policyInfo.attributes_.isEnableAccelerator()) {
                    IPolicyDelegate policyDelegate =  PortalControl.getServerPortal(
                            getView().getUIArgumentSupplier().getSubject(), 
                            getView().getUIArgumentSupplier().getServerName()).getPolicyDelegate(); 
                    ScheduleInfo[] newscheduleInfo = new ScheduleInfo[1];
                    newscheduleInfo[0] = new ScheduleInfo(scheduleName); 
                    newscheduleInfo[0].setCopyCount(0);
                    newscheduleInfo[0].setStorageUnits(new String[] {storageData.getLabel()});
                    policyInfo.setSchedules(newscheduleInfo);
                        try {
                    	policyDelegate.validateFastBackupResidence(policyInfo,true);
                    } catch (PortalException e) {
                        // On rejection the storage types supported under accelerator are fetched
                        // to build the message; if that fetch fails as well, its message is passed
                        // along instead.
                        HashMap<String, ArrayList<String>> supportedStorageTypes = null;
                        String fetchSTUTypesErrMsg = "";
                        
                        try {
                            supportedStorageTypes = policyDelegate.fetchValidSTSTypeForAccBackup();
                        } catch (PortalException exp) {
                            fetchSTUTypesErrMsg = exp.getLocalizedMessage();
                        }
                        errorMessage = BackupPoliciesUtil.composeFastBackupInvalidSTUMessage(
                                             false,
                                             supportedStorageTypes,
                                             e,
                                             fetchSTUTypesErrMsg);
                    }
	            	policyInfo.setSchedules(scheduleInfo);
	            }
                }
        }
            
            //
            if (errorMessage != null) {
                // Records the source of the error so that requestLastErrorFocus can bring the
                // attributes tab forward and focus the storage unit box.
                lastErrorComponent = storageUnitComboBox;
                lastErrorComponentTab = attributesPanel;
            }
            else {

                //first volume pool validation
                errorMessage = validateFirstVolumePool();
                if (errorMessage != null) {
                    lastErrorComponent = volumePoolComboBox;
                    lastErrorComponentTab = attributesPanel;
                }
                else {

                    String result = checkScheduleForErrors();
                    if (result != null) {
                        errorMessage = result;
                    }
                }
            }

            // For virtual machine backups of type 1, schedule types 1 and 4
            // are not allowed.
            if (errorMessage == null) {
                
                AttributesNode attributes = getClassNode().getAttributes();
                // Applies to VMware or Hyper-V policies without block level incremental, and only
                // when snapshot arguments exist. A missing key counts as backup type 1, which
                // rejects schedule types 1 and 4 with a dialog.
                if( ( (attributes.isUseVirtualMachine() && !attributes.getBlockLevelIncr()) || 
                		( attributes.isUseHyperVMachine() && !attributes.getBlockLevelIncr() ))) {
                    int virtualBackupType = 1;
                    if ( attributes.getSnapshotMethodArgs() != null ) {
                        String prop = attributes.getSnapshotMethodArgs().getProperty(VIRTUAL_MACHINE_BACKUP_KEY);
                        if ( prop != null ) {
                            virtualBackupType = Integer.parseInt(prop);
                        }
                        if ( virtualBackupType == 1 && ( getScheduleType() == 1 
                        		|| getScheduleType() == 4) ) {
                            AttentionDialog.showMessageDialog(getParentDialog(),
                                                INVALID_VIRTUAL_BACKUP_SCHEDULE,
                                                ST_Backup_Policy_Management,
                                                0);
                            return false;
                        }
                    }
                }
            }

            boolean isValid = true;

            // Validate synthetic full backup and snapshot combination before
            // returning success.
            //
            if (errorMessage == null) {
                // The snapshot residence check shows its own dialog, so a failure returns false
                // directly rather than setting errorMessage.
                isValid = performValidationsOnSnapshotStateChange();
                if (!isValid) {
                    return isValid;
                }
            }
            else {
                isValid = true;
            }
            // Runs even when an earlier text error is pending; a false result returns before that
            // error is thrown.
            isValid = validateSnapshotWithDuplicationSTU();
            if (!isValid) {
                return isValid;
            }
            
        }
        catch (NodeNameException ex) {
            errorMessage = ex.getMessage();
            //
            // Set the focus to the schedule name field and highlight
            // the offending character.
            //
            nameField.select(ex.getInvalidCharStart(), ex.getInvalidCharEnd());
            // Name errors send focus back to the name field on the attributes tab, with the
            // invalid characters selected.
            lastErrorComponent = nameField;
            lastErrorComponentTab = attributesPanel;
        }

        //
        // Throw an exception if we have found an error, so that it is
        // reported to the user.
        //
        if (errorMessage != null) {
            // Reaching here without an exception means all checks passed.
            throw (new EditorInputException(errorMessage));
        }

        return true;
    }
    
    
    /**
     * Only an overriding pool is checked. getVolumePool turns blank text into null before the
     * validator sees it, and a failure records the pool box as the error source.
     */
    private String validateFirstVolumePool() {

        String errorMessage = null;

        if (getOverrideSingleVolumePool()) {
            String volumePool = getVolumePool();

            VolumePoolNameValidator validator =
                VolumePoolNameValidator.getInstance();
            errorMessage = validator.validate(volumePool, false);
            if (errorMessage != null)   {
                lastErrorComponent = volumePoolComboBox;
                lastErrorComponentTab = attributesPanel;
            }
        }
        return errorMessage;
    }

    public String getHelpID() {
        // Each tab must implement EditScheduleTabPanel; the help topic comes from whichever tab is
        // showing.
        return ((EditScheduleTabPanel)
            tabbedPane.getSelectedComponent()).getHelpID();
    }

    /**
     * @param storageUnit String
     * @return String
     */
    protected String validateStorageUnit(String storageUnit) {
        // A null name is an error only when the storage unit override is on; otherwise the
        // superclass check decides.
        String errorMessage = null;
        if (storageUnit != null) {
            return super.validateStorageUnit(storageUnit);
        }
        else if (getOverrideSingleStorageUnit()) {
            errorMessage = BLANK_STORAGE_UNIT_NAME_MSG;
        }
        return errorMessage;
    }

    /**
     * @param storageUnitData IStorageUnitData
     * @return String
     */
    protected String validateStorageUnit(IStorageUnitData storageUnitData) {
        // A blank label is an error only when the override is on. Anything else, including null,
        // goes to the superclass check together with the policy's offhost, retained snapshot, data
        // mover, residence and classification settings.
        AttributesNode attributes = getClassNode().getAttributes();
        String errorMessage = null;
        if (storageUnitData !=null && storageUnitData.getLabel().equals("")) {
            if (getOverrideSingleStorageUnit()) {
                errorMessage = BLANK_STORAGE_UNIT_NAME_MSG;
            }
        }
        else {
            errorMessage = validateStorageUnit(storageUnitData,
                                         attributes.getOffhostBackup(),
                                         attributes.getRetainSnapshots(),
                                         attributes.getUseDataMover(),
                                         attributes.getDataMoverType(),
                                         attributes.isResidenceSS(),
                                         attributes.getDataClassification());
        }
        return errorMessage;
    }

    /**
     * setScheduleName
     *
     * @param name String
     */
    public void setScheduleName(String name) {
        nameField.setText(name);
    }

    /**
     * requestScheduleNameFocus
     */
    public void requestScheduleNameFocus() {
        // Does nothing when the field is disabled; otherwise it shows the attributes tab and
        // selects the whole name so typing replaces it.
        if (nameField.isEnabled()) {
            tabbedPane.setSelectedComponent(attributesPanel);
            nameField.setCaretPosition(0);
            nameField.selectAll();
            nameField.requestFocus();
        }
    }

    /**
     * getScheduleName
     *
     * @return String
     */
    public String getScheduleName() {
        return nameField.getText();
    }

    /**
     * setScheduleType
     *
     * @param scheduleType int
     */
    public void setScheduleType(int scheduleType) {
    	// In multiple schedule mode (-3), the backup type
    	// combo box switches to tristate behavior.
    	if (scheduleType != -3) {
    		// Needs a class node, because the type string depends on the class type. An unknown
    		// type leaves the combo unchanged, but the number is still recorded and can fire the
    		// change event.
    		int classType = getClassNode().getClassType();
    		if (Debug.doDebug(HIGH_PRI_DEBUG_LEVEL)) {
    			debugPrintln(HIGH_PRI_DEBUG_LEVEL, 
    			"setScheduleType(): type = " +
    			scheduleType + ", class type = " + classType);
    		}
    		String typeString = ScheduleTypeStrings.getScheduleTypeString(scheduleType, classType);
    		if (Debug.doDebug(HIGH_PRI_DEBUG_LEVEL)) {
    			debugPrintln(HIGH_PRI_DEBUG_LEVEL, 
    			"setScheduleType(): type string = " + typeString);
    		}
    		if (typeString != null) {
    			backupTypeComboBox.setSelectedItem(typeString);
    		}
    		setSelectedScheduleType(scheduleType);
    	}
    	else {
    		backupTypeComboBox.setTriStateBehavior(true);
    	}
    }

    /**
     * getScheduleType
     *
     * @return int
     */
    public int getScheduleType() {
        // Maps the selected text to a number through the rule's names: the multiple marker gives
        // -3, and no selection or no names gives -1.
        int scheduleType = -1;
        String typeString = (String)backupTypeComboBox.getSelectedItem();
        if (typeString != null && scheduleTypes != null && !(typeString.equals(SS_Multiple))) {
            scheduleType = scheduleTypes.getScheduleType(typeString);
        }
        if (typeString != null && typeString.equals(SS_Multiple)) {
            return -3;
                    }
        return scheduleType;
    }

    /**
     * setSyntheticBackup
     *
     * @param selected boolean
     */
    public void setSyntheticBackup(boolean selected) {
        syntheticBackupCheckBox.setSelected(selected);
    }

    /**
     * isSyntheticBackup
     *
     * @return boolean
     */
    public boolean isSyntheticBackup() {
        // A hidden checkbox reads as false whatever its selection.
        if (syntheticBackupCheckBox.isVisible()) {
            return syntheticBackupCheckBox.isSelected();
        }
        return false;
    }

    /**
     * Sets the ChecksumValidation checkbox.
     *
     * @param selected boolean
     */
    public void setChecksumValidation(boolean selected) {
        checksumValidationCheckBox.setSelected(selected);
    }

    /**
     * isChecksumValidation
     *
     * @return boolean
     */
    public boolean isChecksumValidation() {
        // A hidden checkbox reads as false whatever its selection.
        if (checksumValidationCheckBox.isVisible()) {
            return checksumValidationCheckBox.isSelected();
        }
        return false;
    }

    /**
     * setDiskOnlyBackup
     *
     * @param selected boolean
     */
    public void setDiskOnlyBackup(boolean selected) {
    	// Delegates to the single copy panel, which selects exactly one of its two snapshot
    	// options.
    	singleCopyDestination.setDiskOnlyBackup(selected);
    }

    /**
     * isDiskOnlyBackup
     */
    public boolean isDiskOnlyBackup() {
        return singleCopyDestination.isDiskOnlyBackup();
    }

    /**
     * checkScheduleForErrors
     */
    String checkScheduleForErrors() {

        // Places each day's window on a week line in seconds, opening at i*86400 plus its start. A
        // window of 604800 or more conflicts with any other open window. For example, day 1
        // starting at 82800 for 14400 closes at 183600, so day 2 starting at 3600 (176400)
        // overlaps it. Day 6 from 82800 for 14400 wraps to 10800 and overlaps day 0 starting at
        // 3600.
        long[] startTime = startWindowPanel.getWindowStartTimes();
        long[] duration = startWindowPanel.getWindowDurations();

        //search for start window overlap
        for (int i = 0; i < 7; i++) {
            // A negative start or zero duration means that day has no window, so it is skipped on
            // both sides of the comparison.
            if (startTime[i] < 0 || duration[i] == 0) {
                // no start window specified for day i
                continue;
            }

            // compute True time interval (seconds from start of week).
            long openi = (i * 86400)
                + startTime[i];
            long closei = openi + duration[i];
            int weeklongi = 0;
            // check if day i is weeklong
            if (duration[i] >= 604800) {
                weeklongi = 1;
            }
            //another loop search for start window overlap
            for (int j = 0; j < 7; j++) {
                if (j == i || startTime[j] < 0 || duration[j] == 0) {
                    continue;
                }
                int weeklongj = 0;
                //checking for day j is weeklong
                if (duration[j] >= 604800) {
                    weeklongj = 1;
                }
                //check if day i and j both are weeklong or any of them is
                if (weeklongi == 1 || weeklongj == 1) {
                    //select the day which is weeklong
                    String day1, day2;
                    if (weeklongi > 0) {
                        day1 = DAY_STRINGS[i];
                        day2 = DAY_STRINGS[j];

                    } else {
                        day1 = DAY_STRINGS[j];
                        day2 = DAY_STRINGS[i];

                    }
                    String errorMsg = SharedUtil.format(
                        WEEKLONG_OVERLAPPED_START_WINDOW_ERROR_MSG,
                        new Object[] {day1, day2});
                    System.out.println(errorMsg);
                    return errorMsg;
                }
                long openj = (j * 86400)
                    + startTime[j];
                long closej = openj + duration[j];
                // Checked only for j after i, so each ordinary pair is compared once, in the
                // earlier-to-later direction.
                if (j > i && openj < closei) {
                    //
                    // Start windows overlap
                    //
                    String errorMsg = SharedUtil.format(
                        OVERLAPPED_START_WINDOW_ERROR_MSG,
                        new Object[] {DAY_STRINGS[i], DAY_STRINGS[j]});
                    System.out.println(errorMsg);
                    return errorMsg;
                }
                // Any window closing past the end of the week is reduced by 604800 and compared
                // with day i's opening, which catches a window running from the last day into the
                // first.
                if (closej > 604800) {
                    // window of day j wraps past the end of the week
                    long close2 = closej - 604800;
                    if (openi < close2) {
                        String errorMsg = SharedUtil.format(
                            START_WINDOW_ERROR_MSG,
                            new Object[] {DAY_STRINGS[i], DAY_STRINGS[j]});
                        System.out.println(errorMsg);
                        return errorMsg;
                    }
                }
            }

        }
        return null;
    }

    /**
     * initializeScheduleTimes
     */
    public void initializeScheduleTimes() {
        // Seven zero starts and durations; checkScheduleForErrors treats a zero duration as no
        // window.
        setScheduleTimes(new long[7],
            new long[7]);
    }

    /**
     * setScheduleTimes
     *
     * @param startTimes long[]
     * @param durations long[]
     */
    public void setScheduleTimes(long[] startTimes, long[] durations) {
        startWindowPanel.initializeWindows(startTimes, durations);
    }

    /**
     * getScheduleStartTimes
     *
     * @return long[]
     */
    public long[] getScheduleStartTimes() {
        return startWindowPanel.getWindowStartTimes();
    }

    /**
     * getScheduleDurations
     *
     * @return long[]
     */
    public long[] getScheduleDurations() {
        return startWindowPanel.getWindowDurations();
    }

    /**
     * getRetentionLevels
     *
     * @return int[]
     */
    public int[] getRetentionLevels() {
        // With copies configured, returns the per-copy array taken from the copy destination
        // dialog, which may be null. Otherwise returns a one-element array holding the single
        // copy's level.
        if (getCopyCount() > 0) {
            return retentionLevels;
        }
        return new int[] {
            singleCopyDestination.getSelectedRetentionLevel()};
    }

    /**
     * setRetentionLevels
     *
     * @param retentionLevels int[]
     */
    private void setRetentionLevels(int[] retentionLevels, boolean overrideCopies) {
        // In a multiple change with no levels the combo switches to tristate and shows -3.
        // Otherwise, when the levels cannot be used as multiple copies, none applies the rule
        // default and otherwise the first level, unless multiple copies is selected. For example,
        // [3] applies level 3 clamped to the rule's range.
        this.retentionLevels = BackupPoliciesUtil.cloneArray(retentionLevels);
        if(isMultipleChange && this.retentionLevels == null) {
            ((SingleCopyDestinationPanel) singleCopyDestination).retentionComboBox.setTriStateBehavior(true);
            ((SingleCopyDestinationPanel) singleCopyDestination).retentionComboBox.setRetentionLevel(-3); 
        }
        else {
            int numberOfLevels = (this.retentionLevels == null) ? 0 : this.retentionLevels.length;
            if (numberOfLevels < 2 || !isMultipleCopiesEditable()) {
                if (numberOfLevels > 1 && !isMultipleCopiesEditable()) {
                    System.out.println(MULTIPLE_COPIES_NOT_ENABLED_MSG);
                }
                if (numberOfLevels == 0) {
                    setDefaultRetentionLevel();
                }
                else {
                    if (!overrideCopies) {
                        setRetentionLevel(this.retentionLevels[0]);
                    }
                }
            }
        }
    }

    /**
     * setRetentionLevelList
     */
    public void setRetentionLevelList(RetentionLevelList retentionLevelList) {
        // Keep the selected retention level across the list change.
        int retLevel = singleCopyDestination.getSelectedRetentionLevel();
        //
        retentionLevelsList = retentionLevelList;
        // Also kept in retentionLevelsList, so that storageUnitChanged can rebuild the combo after
        // the storage unit changes.
        singleCopyDestination.setRetentionLevelList(retentionLevelList);

        //
        // Restore the retention level.
        //
        singleCopyDestination.setRetentionLevel(retLevel);
    }

    /**
     * setRetentionLevel
     *
     * @param level int
     */
    private void setRetentionLevel(int level) {
        if (Debug.doDebug(HIGH_PRI_DEBUG_LEVEL)) {
            debugPrintln(HIGH_PRI_DEBUG_LEVEL, "setRetentionLevel(" + level + ")");
        }
        try {
            // Clamped to the rule's retention range; for example, 25 with a maximum of 24 becomes
            // 24. Without a rule the NullPointerException is caught and the value passes through
            // unchanged.
            level = Math.max(level, rule.retLevelMin);
            level = Math.min(level, rule.retLevelMax);
        }
        catch (NullPointerException ex) {}
        singleCopyDestination.setRetentionLevel(level);
    }

    /**
     * isFrequencySelected
     *
     * @return boolean
     */
    public boolean isFrequencySelected() {
        return scheduleOptionSelector.isFrequencySelected();
    }

    /**
     * setFrequencySelected
     *
     * @param selected boolean
     */
    public void setFrequencySelected(boolean selected) {
        scheduleOptionSelector.setFrequencySelected(selected);
    }

    /**
     * getFrequency
     */
    public long getFrequency() {
        return scheduleOptionSelector.getFrequency();
    }

    /**
     * setFrequency
     *
     * @param frequency long
     */
    public void setFrequency(long frequency) {
        scheduleOptionSelector.setFrequency(frequency);
    }

    /**
     * isCalendarAllowed
     */
    private boolean isCalendarAllowed() {
        // Reads the global setting from the rules object; a missing rules object or globals counts
        // as calendar scheduling not allowed.
        boolean allowCalendarSchedules = false;
        try {
            allowCalendarSchedules
                = rules.getGlobals().allowCalendarSchedules;
        }
        catch (NullPointerException ex) {}
        return allowCalendarSchedules;
    }

    /**
     * isCalendarSelected
     *
     * @return boolean
     */
    public boolean isCalendarSelected() {
        return scheduleOptionSelector.isCalendarSelected();
    }

    /**
     * setCalendarSelected
     *
     * @param selected boolean
     */
    public void setCalendarSelected(boolean selected) {
        scheduleOptionSelector.setCalendarSelected(selected);
    }

    /**
     * isRetryAfterRundayAllowed
     *
     * @return boolean
     */
    public boolean isRetryAfterRundayAllowed() {
        return scheduleOptionSelector.isRetryAfterRundayAllowed();
    }

    /**
     * setRetryAfterRundayAllowed
     *
     * @param retryAfterRunday boolean
     */
    public void setRetryAfterRundayAllowed(boolean retryAfterRunday) {
        scheduleOptionSelector.setRetryAfterRundayAllowed(retryAfterRunday);
    }

    /**
     * isAfterEachBackupSessionSelected
     *
     * @return boolean
     */
    public boolean isAfterEachBackupSessionSelected() {
        return scheduleOptionSelector.isAfterEachBackupSessionSelected();
    }

    /**
     * setAfterEachBackupSessionSelected
     *
     * @param afterEachBackupSession boolean
     */
    public void setAfterEachBackupSessionSelected(boolean afterEachBackupSession) {
        scheduleOptionSelector.setAfterEachBackupSessionSelected(afterEachBackupSession);
    }

    /**
     * haveExcludeDatesChanged
     */
    public boolean haveExcludeDatesChanged() {
        // With the tab hidden, any original dates count as a change, because getExcludeDates then
        // returns an empty array.
        if (isEnabledExcludeDates()) {
            return !SigScheduleUI.areExcludeDatesEqual(sigSchedule, originalExcludeDates);
        }
        else {
            return (originalExcludeDates != null) && (originalExcludeDates.length > 0);
        }
    }

    /**
     * getExcludeDates
     */
    public Date[] getExcludeDates() {
        if (isEnabledExcludeDates()) {
            return sigSchedule.getExcludeDates();
        }
        else {
            return EMPTY_DATE_ARRAY;
        }
    }

    /**
     * haveIncludeDatesChanged
     */
    public boolean haveIncludeDatesChanged() {
        // Compares the shared schedule against the include dates last passed to setIncludeDates.
        return !SigScheduleUI.areIncludeDatesEqual(sigSchedule, originalIncludeDates);
    }

    /**
     * getIncludeDates
     */
    public Date[] getIncludeDates() {
        return sigSchedule.getIncludeDates();
    }

    /**
     * haveDaysOfWeekChanged
     */
    public boolean haveDaysOfWeekChanged(short type) {
        // For type 1, matching values still report true whenever the original array was non-empty;
        // only a null or empty original with matching values gives false. Type 2 reports only the
        // comparison result.
        if (!SigScheduleUI.areDaysOfWeekEqual(type, sigSchedule,
            (type == 1)
                ? originalDaysOfWeek : originalXDaysOfWeek)) {
            return true;
        }
        // else
        if (type == 1) {
            return ((originalDaysOfWeek != null)
                && (originalDaysOfWeek.length > 0));
        }
        // else
        return false;
    }

    /**
     * getDaysOfWeek
     */
    public short[] getDaysOfWeek(short type) {
        return sigSchedule.getDaysOfWeek(type);
    }

    /**
     * haveDaysOfMonthChanged
     */
    public boolean haveDaysOfMonthChanged(short type) {
        // Type 1 compares against originalDaysOfMonth, any other type against
        // originalXDaysOfMonth.
        return !SigScheduleUI.areDaysOfMonthEqual(type, sigSchedule,
            (type == 1)
                ? originalDaysOfMonth : originalXDaysOfMonth);
    }

    /**
     * getDaysOfMonth
     */
    public int[] getDaysOfMonth(short type) {
        return sigSchedule.getDaysOfMonth(type);
    }

    /**
     * setExcludeDates
     */
    public void setExcludeDates(Date[] excludeDates) {
        // Only when calendar scheduling is allowed are the dates stored as the baseline, pushed
        // into the shared schedule and announced to the schedule views. Otherwise a non-empty
        // input is only reported on standard output.
        if (isCalendarAllowed()) {
            originalExcludeDates = excludeDates;
            sigSchedule.setExcludeDates(excludeDates);
            SigScheduleUI.notifyJScheduleChanged();
        }
        else if ((excludeDates != null) && (excludeDates.length > 0)) {
            System.out.println(CALENDAR_SCHEDULING_NOT_ENABLED_MSG);
        }
    }

    /**
     * setIncludeDates
     */
    public void setIncludeDates(Date[] includeDates) {
        if (isCalendarAllowed()) {
            originalIncludeDates = includeDates;
            sigSchedule.setIncludeDates(includeDates);
            SigScheduleUI.notifyJScheduleChanged();
        }
        else if ((includeDates != null) && (includeDates.length > 0)) {
            System.out.println(CALENDAR_SCHEDULING_NOT_ENABLED_MSG);
        }
    }

    /**
     * setDaysOfWeek
     */
    public void setDaysOfWeek(short type, short[] daysOfWeek) {
        // Type 1 goes to originalDaysOfWeek, any other type to the X baseline. The same calendar
        // permission gate as setExcludeDates applies.
        if (isCalendarAllowed()) {
            if (type == 1) {
                originalDaysOfWeek = daysOfWeek;
            }
            else {
                originalXDaysOfWeek = daysOfWeek;
            }

            sigSchedule.setDaysOfWeek(type, daysOfWeek);
            SigScheduleUI.notifyJScheduleChanged();

        }
        else if ((daysOfWeek != null) && (daysOfWeek.length > 0)) {
            System.out.println(CALENDAR_SCHEDULING_NOT_ENABLED_MSG);
        }
    }

    /**
     * setDaysOfMonth
     */
    public void setDaysOfMonth(short type, int[] daysOfMonth) {
        // Same pattern as setDaysOfWeek, for days of the month.
        if (isCalendarAllowed()) {
            if (type == 1) {
                originalDaysOfMonth = daysOfMonth;
            }
            else {
                originalXDaysOfMonth = daysOfMonth;
            }

            sigSchedule.setDaysOfMonth(type, daysOfMonth);
            SigScheduleUI.notifyJScheduleChanged();
        }
        else if ((daysOfMonth != null) && (daysOfMonth.length > 0)) {
            System.out.println(CALENDAR_SCHEDULING_NOT_ENABLED_MSG);
        }
    }

    /**
     * getMPX
     */
    public int getMPX() {
        return singleCopyDestination.getMPX();
    }

    /**
     * setMPX
     */
    public void setMPX(int mpx) {
        // Clamped to the rule's range, or 1 to 32 without a rule; for example, 40 with a rule
        // maximum of 16 becomes 16. Synthetic and snapshot-only availability are then
        // re-evaluated, since both require MPX of at most 1.
        int min = 1;
        int max = 32;

        if (rule != null) {
            min = rule.schedMaxMPXMin;
            max = rule.schedMaxMPXMax;
        }
        mpx = Math.max(mpx, min);
        mpx = Math.min(mpx, max);

        singleCopyDestination.setMPX(mpx);
        setEnabledSyntheticBackup();
        setEnabledDiskOnlyBackup(); 
    }

    /**
     * setCopyDestinationOptions
     *
     * @param copyCount int
     * @param storageUnits String[]
     * @param volumePools String[]
     * @param retentionLevels int[]
     * @param shareGroups String[]
     * @param failOnError boolean[]
     */
    public void setCopyDestinationOptions(int copyCount,
                                          String[] storageUnits,
                                          String[] volumePools,
                                          int[] retentionLevels,
                                          String[] shareGroups,
                                          boolean[] failOnError
                                          )
    {
        
        //
        // Set the copy count first to determine whether the UI components
        // are enabled and hence whether or not to set their values.
        //
        setCopyCount(copyCount);
        // Need to retrieve the actual copy count - this is enabled
        // dependent.
        copyCount = super.getCopyCount();
        // Overrides are turned on only for a single copy whose first entry is present, and a share
        // group equal to NULL_POINTER counts as absent. For example, copy count 0 with units
        // {"stu1"} turns the storage unit override on and selects stu1.
        boolean overrideUnits = false;
        boolean overridePools = false;
        boolean overrideShareGroups = false;

        if (copyCount == 0)
        {
            if (storageUnits != null && storageUnits.length > 0 && storageUnits[0] != null)
                overrideUnits = true;

            if (volumePools != null && volumePools.length > 0 && volumePools[0] != null)
                overridePools = true;

            if (shareGroups != null && shareGroups.length > 0 && shareGroups[0] != null && !shareGroups[0].equals(NULL_POINTER))
                overrideShareGroups = true;
        }
        
        // With multiple copies selected, the set... helpers store the arrays in the superclass but
        // leave the single copy widgets as they are.
        boolean overrideCopies = isMultipleCopiesSelected();
        //
        // Set up the storage units.
        //
        originalStorageUnits = storageUnits;
        // Each override is set before its value, so the combo is already enabled or disabled when
        // its item is chosen; the inner combos handle selection differently in each state.
        setOverrideSingleStorageUnit(overrideUnits);
        setStorageUnits(storageUnits, overrideCopies);
        //
        // Set up the volume pools.
        //
        originalVolumePools = volumePools;
        setOverrideSingleVolumePool(overridePools);
        setVolumePools(volumePools, overrideCopies);
        //
        // Set up the share groups.
        //
        originalShareGroups = shareGroups;
        setOverrideShareGroup(overrideShareGroups);
        setShareGroups(shareGroups, overrideCopies);
        setRetentionLevels(retentionLevels, overrideCopies);
        setFailOnError(failOnError);
    }

    /**
     * getOverrideSingleStorageUnit
     *
     * @return boolean
     */
    private boolean getOverrideSingleStorageUnit() {
        return singleCopyDestination.getOverrideSingleStorageUnit();
    }

    /**
     * setOverrideSingleStorageUnit
     *
     * @param override boolean
     */
    private void setOverrideSingleStorageUnit(boolean override) {
        singleCopyDestination.setOverrideSingleStorageUnit(override);
    }

    /**
     * getStorageUnits
     *
     * @return String[]
     */
    public String[] getStorageUnits() {
        // Three cases: copies configured returns the superclass array; multiple copies in dialog
        // mode 1 returns the original first unit; otherwise the overriding unit, which is null
        // without an override.
        if (getCopyCount() > 0) {
            return super.getStorageUnits();
        }

        // In case of Multiple Copy edit in Backup Policies we should not disturb the original values.
        if (isMultipleCopiesSelected() && dialogMode == 1) {
            String[] values = new String[] {null};
            if (originalStorageUnits != null && originalStorageUnits.length > 0) {
                values[0] = originalStorageUnits[0];
            }
            return values;
        }

        String storageUnit = getStorageUnit();
        // Any-available becomes null only in subclasses that allow it; this class's
        // isAnyAvailableSUAllowed returns false.
        if (isAnyAvailableSUAllowed()
            && ANY_AVAILABLE_STRING.equals(storageUnit))
        {
            storageUnit = null;
        }
        return new String[] {storageUnit};
    }

    /**
     * getStorageUnit
     *
     * @return String
     */
    private String getStorageUnit() {
        String storageUnit = null;
        // Null unless the override checkbox is selected and an item is chosen; the item's label is
        // the name.
        if (getOverrideSingleStorageUnit()) {
            IStorageUnitData selectedObject =
                (IStorageUnitData)storageUnitComboBox.getSelectedItem();
            if (selectedObject != null) {
                storageUnit = selectedObject.getLabel();
            }
        }
        return storageUnit;
    }

    /**
     * setStorageUnit
     *
     * @param storageUnit String
     */
    private void setStorageUnit(String storageUnit) {
        // A null name selects any-available when allowed, otherwise the blank item. Names are
        // resolved as storage services only after setIsResidenceSS(true).
        IStorageUnitData stuData = null;
        if (storageUnit == null) {
            if (isAnyAvailableSUAllowed()) {
                stuData = ANY_AVAILABLE_DATA;
            } else {
                stuData = BLANKDATA;
            }
        }
        else if (!m_isResSS)
        {
            stuData = getStorageUnit(storageUnit);
        } else {
            stuData = getStorageService(storageUnit);
        }

        storageUnitComboBox.setSelectedItem(stuData);
        setSelectedStorageUnit(stuData);
    }

    /**
     * setStorageUnits
     *
     * @param storageUnits String[]
     */
    private void setStorageUnits(String[] storageUnits, boolean overrideCopies) {
        // The superclass keeps the full array for the copy dialog. The combo is set only when a
        // single unit can be shown, and not while multiple copies is selected. More than one unit
        // without multiple copies support is reported on standard output, and the first unit is
        // used.
        super.setStorageUnits(storageUnits);
        int numberOfUnits = (storageUnits == null) ? 0 : storageUnits.length;
        if (numberOfUnits < 2 || !isMultipleCopiesEditable()) {
            if (numberOfUnits > 1 && !isMultipleCopiesEditable()) {
                System.out.println(MULTIPLE_COPIES_NOT_ENABLED_MSG);
            }
            if (numberOfUnits == 0) {
                setStorageUnit(null);
            }
            else {
                if (!overrideCopies) {
                    setStorageUnit(storageUnits[0]);
                }
            }
        }
    }
	
   /**
     * setShareGroupListProvider
     *
     * @param provider IShareGroupListProvider
     */
    public void setShareGroupListProvider(IShareGroupListProvider provider) {

        m_mediaOwnerComboBox.setShareGroupListProvider(provider);
    }

    /**
     * setStorageUnitProvider
     *
     * @param provider StorageUnitDataProvider
     */
    public void setStorageUnitProvider(StorageUnitDataProvider provider) {
        // Rebuilds the combo: any-available first if allowed, then each provider unit that passes
        // isStorageUnitAllowedInList, then the blank entry last when any-available is not allowed.
        // A null provider leaves at most the any-available item.
        super.setStorageUnitProvider(provider);
        storageUnitComboBox.removeAllItems();
        boolean useAnyAvailable = isAnyAvailableSUAllowed();
        if (useAnyAvailable) {
            storageUnitComboBox.addItem(ANY_AVAILABLE_DATA);
        }
        if (provider != null) {
            StorageUnitDataEnumeration e = provider.enumerateStorageUnits();
            IStorageUnitData next;
            while (e.hasMoreElements()) {
                next = (IStorageUnitData)e.nextElement();
                if (isStorageUnitAllowedInList(next)) {
                    storageUnitComboBox.addItem(next);
                }
            }
            if (!useAnyAvailable) {
                storageUnitComboBox.addItem(BLANKDATA);
			}
        }
    }

    /**
     * isAnyAvailableSUAllowed
     *
     * @return boolean
     */
    boolean isAnyAvailableSUAllowed() {
        // Subclasses override this to offer the any-available entry; here it is never offered.
        return false;
    }

    /**
     * isStorageUnitAllowedInList
     *
     * @param storageUnit IStorageUnitData
     * @return boolean
     */
    boolean isStorageUnitAllowedInList(IStorageUnitData storageUnit) {
        // snapshot-enabled storage units are not listed
        if (storageUnit.isSnapshotEnabled()) {
            return false;
        }
        return true;
    }

    /**
     * getOverrideSingleVolumePool
     *
     * @return boolean
     */
    private boolean getOverrideSingleVolumePool() {
        return singleCopyDestination.getOverrideSingleVolumePool();
    }

    /**
     * setOverrideSingleVolumePool
     *
     * @param override boolean
     */
    private void setOverrideSingleVolumePool(boolean override) {
        singleCopyDestination.setOverrideSingleVolumePool(override);
    }

    /**
     * getOverrideSharegroup
     *
     * @return boolean
     */
    private boolean getOverrideSharegroup() {
        return singleCopyDestination.getOverrideShareGroup();
    }

    /**
     * setOverrideShareGroup
     *
     * @param override boolean
     */
    private void setOverrideShareGroup(boolean override) {
        singleCopyDestination.setOverrideShareGroup(override);
    }

    /**
     * getShareGroups
     *
     * @return String[]
     */
    public String[] getShareGroups() {

        // Same three cases as getStorageUnits, for share groups.
        if (getCopyCount() > 0) {
            return super.getShareGroups();
        }

        // In case of Multiple Copy edit in Backup Policies we should not disturb the original values.
        if (isMultipleCopiesSelected() && dialogMode == 1) {
            String[] values = new String[] {null};
            if (originalShareGroups != null && originalShareGroups.length > 0) {
                values[0] = originalShareGroups[0];
            }
            return values;
        }
        return new String[] {getShareGroup()};

    }

    /**
     * getShareGroup
     *
     * @return String
     */
    public String getShareGroup() {

        // Null without an override. The displayed none and any strings are stored as the markers
        // *NONE* and *ANY*, and other names are trimmed.
        String shareGroup = null;
        if (getOverrideSharegroup()) {
            Object selectedItem = m_mediaOwnerComboBox.getSelectedItem();
            if (selectedItem != null) {
                shareGroup = selectedItem.toString().trim();

                if (shareGroup.equals(NONE_STRING)) {
                    shareGroup = "*NONE*";
                } else if(shareGroup.equals(ANY_STRING)) {
                    shareGroup = "*ANY*";
                }
            }
        }
        return shareGroup;
    }

    /**
     * setShareGroup
     *
     * @param shareGroup String
     */
    private void setShareGroup(String shareGroup) {

        if (Debug.doDebug(DEBUG_LEVEL)) {
                    debugPrintln(DEBUG_LEVEL, "setShareGroups(): " + shareGroup);
        }

        // While the combo is disabled the value is also kept in saveSharegroup, so that
        // InnerShareGroupComboBox can select it again on enable.
        if (!m_mediaOwnerComboBox.isEnabled())
        {
            if (Debug.doDebug(DEBUG_LEVEL)) {
                debugPrintln(DEBUG_LEVEL, "setShareGroups():  pool not enabled");
            }
            saveSharegroup = shareGroup;
        }
        m_mediaOwnerComboBox.setSelectedItem(shareGroup);
    }

    /**
     * setShareGroups
     *
     * @param shareGroups String[]
     */
    private void setShareGroups(String[] shareGroups, boolean overrideCopies) {
        // Same single-value rule as setStorageUnits, for share groups.
        super.setShareGroups(shareGroups);
        int numberOfSGs = (shareGroups == null) ? 0 : shareGroups.length;
        if (numberOfSGs < 2 || !isMultipleCopiesEditable()) {
            if (numberOfSGs > 1 && !isMultipleCopiesEditable()) {
                System.out.println(MULTIPLE_COPIES_NOT_ENABLED_MSG);
            }
            if (numberOfSGs == 0) {
                setShareGroup(null);
            }
            else {
                if (!overrideCopies) {
                    setShareGroup(shareGroups[0]);
                }
            }
        }
    }

   /**
     * getVolumePools
     *
     * @return String[]
     */
    public String[] getVolumePools() {
        // Same three cases as getStorageUnits, for pools.
        if (getCopyCount() > 0) {
            return super.getVolumePools();
        }

        // In case of Multiple Copy edit in Backup Policies we should not disturb originalValues.
        if (isMultipleCopiesSelected() && dialogMode == 1) {
            String[] values = new String[] {null};
            if (originalVolumePools != null && originalVolumePools.length > 0) {
                values[0] = originalVolumePools[0];
            }
            return values;
        }
        return new String[] {getVolumePool()};
    }

    /**
     * getVolumePool
     *
     * @return String
     */
    private String getVolumePool() {
        // Blank or whitespace-only text reads as null, so a cleared override counts as no pool.
        String volumePool = null;
        if (getOverrideSingleVolumePool()) {
            Object volPool = volumePoolComboBox.getSelectedItem();
            if (volPool != null) {
                volumePool = volPool.toString();
                if (volumePool != null)   {
                    volumePool = volumePool.trim();
                    if (volumePool.length() == 0) {
                        volumePool = null;
                    }
                }
            }
        }
        return volumePool;
            }

    /**
     * setVolumePool
     *
     * @param volumePool String
     */
    private void setVolumePool(String volumePool) {
        // Gives the combo a two-entry list, the pool and an empty string, with the pool selected.
        // The full list is loaded in storageUnitChanged or when the combo is re-enabled for a
        // different storage unit.
        volumePoolComboBox.setVolumePoolList(new String[] {volumePool, ""},
                                   volumePool);
        volumePoolComboBox.setSelectedItem(volumePool);
    }

    /**
     * setVolumePools
     *
     * @param volumePools String[]
     */
    private void setVolumePools(String[] volumePools, boolean overrideCopies) {
        // Same single-value rule as setStorageUnits, for pools.
        super.setVolumePools(volumePools);
        int numberOfPools = (volumePools == null) ? 0 : volumePools.length;
        if (numberOfPools < 2 || !isMultipleCopiesEditable()) {
            if (numberOfPools > 1 && !isMultipleCopiesEditable()) {
                System.out.println(MULTIPLE_COPIES_NOT_ENABLED_MSG);
            }
            if (numberOfPools == 0) {
                setVolumePool(null);
            }
            else {
                if (!overrideCopies) {
                    setVolumePool(volumePools[0]);
                }
            }
        }
    }

    /**
     * Sets the volume pool filter for the class type.
     */
    public void setVolumePoolFilter(int classType){
        // The filter comes from the factory for the class type and limits which pools the combo
        // offers.
        VolumePoolFilter filter = VolumePoolFilterFactory.createVolumePoolFilter(classType);
        volumePoolComboBox.setVolumePoolFilter(filter);
    }

    /**
     * @param volumePools String[]
     * @return boolean
     */
    private boolean areVolumePoolsDefault(String[] volumePools) {
        // True when every entry equals the fixed pool literal; an empty array also counts as
        // default.
        boolean volumePoolsAreDefault = true;
        for (int idx = 0; volumePoolsAreDefault && idx < volumePools.length; idx++) {
            if (! ("CyviRa".equals(volumePools[idx]))) {
                volumePoolsAreDefault = false;
            }
        }
        return volumePoolsAreDefault;
    }

    /**
     * setCopyCount
     *
     * @param copyCount int
     */
    public void setCopyCount(int copyCount) {

        // When multiple copies cannot be edited, any count becomes 0 and the checkbox is cleared.
        // A count of 1 is passed on but reported on standard output. For example, count 3 with
        // copies allowed sets the superclass count to 3 and selects the checkbox.
        boolean multipleCopiesSelected = (copyCount > 0);
        if (!isMultipleCopiesEditable()) {
            if (copyCount > 0) {
                System.out.println(MULTIPLE_COPIES_NOT_ENABLED_MSG);
            }
            multipleCopiesSelected = false;
            copyCount = 0;
        }
        if (copyCount == 1) {
            System.out.println(ILLEGAL_SCHEDULE_COPY_COUNT_MSG);
        }
        super.setCopyCount(copyCount);
        setMultipleCopiesSelected(multipleCopiesSelected);
    }

    /**
     * propertyChange
     *
     * @param e PropertyChangeEvent
     */
    public void propertyChange(PropertyChangeEvent e) {
        // On a class node or schedule type change, re-applies every rule-driven state. Retention
        // defaults are reset on a type change only in dialog mode 0, but on every class node
        // change.
        super.propertyChange(e);

        String changedProperty = e.getPropertyName();

        if (changedProperty.equals("classNode")
            || changedProperty.equals(SELECTED_SCHEDULE_TYPE_CHANGED))
        {
            setEnabledBackupType();
            setEnabledSyntheticBackup();
            setEnabledDiskOnlyBackup();
            setDefaultMPX();
            setMaxMPX();
            setEnabledMPX();
            if ((dialogMode == 0) ||
                (changedProperty.equals("classNode")))
            {
                setDefaultRetentionLevel();
            }
            setEnabledRetentionLevel();
            setEnabledMultipleCopies(this);

            // The vault flag is set before the storage unit, pool and share group enables below,
            // which read it. Choosing a non-vault type clears it; a class node change leaves it as
            // it was.
            if (changedProperty.equals(SELECTED_SCHEDULE_TYPE_CHANGED) 
                            && isVaultCatalogBackupSchedule()) {
                if (!isMultipleCopiesSelected()) {
                    overrideStuAndVolumePoolForVault = true;
                }
            } else {
                if (changedProperty.equals(SELECTED_SCHEDULE_TYPE_CHANGED) 
                                && overrideStuAndVolumePoolForVault) {
                    overrideStuAndVolumePoolForVault = false;
                }
            }
            
            setEnabledChecksumValidation();
            setEnabledStorageUnit();
            setEnabledVolumePool();
            
            // The share group list is refreshed before its enabled state is computed.
            m_mediaOwnerComboBox.updateShareGroupList();
            setEnabledShareGroup();
            setEnabledExcludeDates();
            setEnabledStartWindow();

        }
        else if (changedProperty.equals(CALENDAR_ENABLED_STATE_CHANGED)) {
            // Fired by ScheduleOptionSelector whenever its selection or enabled state changes.
            processCalendarEnabledStateChange();
        }
    }

    /**
     * addCalendarTab
     */
    private void addCalendarTab() {

        tabbedPane.addTab(TAB_SCHED_CALENDAR_SCHEDULE,
            Icons.SCHEDULE_CALENDAR_ICON,
            calendarPanel);
    }

    /**
     * processCalendarEnabledStateChange
     */
    private void processCalendarEnabledStateChange() {
        // The calendar tab is shown exactly while the calendar option is selected.
        setCalendarTabVisible(scheduleOptionSelector.isCalendarSelected());
    }

    /**
     * setCalendarTabVisible
     *
     * @param visible boolean
     */
    private void setCalendarTabVisible(boolean visible) {
        // Showing adds the tab back and, if a schedule was set aside, copies its calendar dates
        // into the current one. Hiding removes the tab, sets the current schedule aside and gives
        // both panels a new schedule with only the exclude dates, so included days are left out of
        // what the getters return.
        int index = tabbedPane.indexOfComponent(calendarPanel);
        if (visible) {

            if (index < 0) {
                addCalendarTab();
                if (saveCalendarChanges != null) {
                    sigSchedule.copyCalendarDates(saveCalendarChanges);
                    saveCalendarChanges = null;
                    SigScheduleUI.notifyJScheduleChanged();
                }
            }
        }
        else {
            if (index >= 0) {
                tabbedPane.removeTabAt(index);
            }
            Date[] excludeDates = sigSchedule.getExcludeDates();
            saveCalendarChanges = sigSchedule;
            sigSchedule = SigScheduleUI.createJSchedule();
            if ((excludeDates != null) && (excludeDates.length > 0)) {
                sigSchedule.setExcludeDates(excludeDates);
            }
            excludeDatesPanel.setSchedule(sigSchedule);
            calendarPanel.setSchedule(sigSchedule);
        }
    }

    /**
     * addExcludeDatesTab
     */
    private void addExcludeDatesTab() {
        // Inserted just before the calendar tab when that tab is present, otherwise at the end, so
        // the order stays attributes, start window, exclude dates, calendar.
        if (tabbedPane.indexOfComponent(excludeDatesPanel) < 0) {
            int index
                = tabbedPane.indexOfComponent(calendarPanel);
            if (index < 0) {
                index = tabbedPane.getTabCount();
            }
            tabbedPane.insertTab(TAB_SCHED_EXCLUDE_DATES,
                Icons.SCHEDULE_EXCLUDE_DATES_ICON,
                excludeDatesPanel, null, index);
        }
    }

    /**
     * setExcludeDatesTabVisible
     *
     * @param visible boolean
     */
    private void setExcludeDatesTabVisible(boolean visible) {
        // Removing the tab also changes what getExcludeDates and haveExcludeDatesChanged return,
        // because they test whether the tab is present.
        if (visible) {
            addExcludeDatesTab();
        }
        else {
            int index = tabbedPane.indexOfComponent(excludeDatesPanel);
            if (index >= 0) {
                tabbedPane.removeTabAt(index);
            }
        }
    }

    /**
     * isExcludeDatesTabVisible
     *
     * @return boolean
     */
    private boolean isExcludeDatesTabVisible() {
        return tabbedPane.indexOfComponent(excludeDatesPanel) >= 0;
    }

    /**
     * ScheduleOptionSelector
     */
    class ScheduleOptionSelector extends JPanel
        implements PropertyChangeListener
    {
        /**
         * Holds calendar, frequency, after-each-session and the hidden clear button; selecting the
         * clear button deselects every visible option.
         */
        ButtonGroup scheduleOptionGroup = new ButtonGroup();

        private JRadioButton afterEachBackupSessionRadioButton;

        JRadioButton calendarRadioButton;

        JCheckBox retryAfterRundayCheckbox;

        JRadioButton frequencyRadioButton;

        JRadioButton clearSelectionButton;
        FrequencySelector frequencySelector;

        /**
         * Option and retry state captured while the selector is still enabled, and put back when
         * it is enabled again.
         */
        private ButtonModel saveSelection = null;
        private boolean saveRetryAfterRundayState;

        /**
         * Previous selection, sent as the old value of CALENDAR_ENABLED_STATE_CHANGED.
         */
        private ButtonModel oldSelection = null;

        /**
         * ScheduleOptionSelector
         */
        ScheduleOptionSelector() {

            setLayout(new GridBagLayout());

            setBorder(new TitledBorder(new EtchedBorder(),
                                       SCHEDULE_TYPE_LABEL,
                                       TitledBorder.LEFT,
                                       TitledBorder.TOP));

            //
            // Button that is not shown, used to clear the schedule option
            // selection.
            //
            clearSelectionButton = new JRadioButton("");
            scheduleOptionGroup.add(clearSelectionButton);

            int yOffset = 0;

            calendarRadioButton = new JRadioButton(CALENDAR_SCHEDULE_LABEL);
            scheduleOptionGroup.add(calendarRadioButton);
            GUIHelper.addTo(this, calendarRadioButton, 0, yOffset++, 1, 1,
                            1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                            new Insets(5, 5, 0, 5), 0);

            retryAfterRundayCheckbox
                = new JCheckBox(RETRIES_AFTER_RUN_DAY_LABEL);
            GUIHelper.addTo(this, retryAfterRundayCheckbox, 0, yOffset++, 1, 1,
                            1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                            new Insets(0, 25, 0, 25), 0);

            frequencyRadioButton = new JRadioButton(FREQUENCY_LABEL);
            scheduleOptionGroup.add(frequencyRadioButton);
            GUIHelper.addTo(this, frequencyRadioButton, 0, yOffset++, 1, 1, 1.0,
                            0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                            new Insets(5, 5, 0, 5), 0);
            //
            // Create the frequency control.
            //
            frequencySelector = new FrequencySelector();
            GUIHelper.addTo(this, frequencySelector, 0, yOffset++, 1, 1, 1.0,
                            1.0, GridBagConstraints.NORTHWEST,
                            GridBagConstraints.HORIZONTAL,
                            new Insets(0, 25, 15, 25), 0);

            afterEachBackupSessionRadioButton = new JRadioButton(AFTER_EACH_BACKUP_SESSION_LABEL);
            scheduleOptionGroup.add(afterEachBackupSessionRadioButton);
            GUIHelper.addTo(this, afterEachBackupSessionRadioButton, 0, yOffset++, 1, 1, 1.0,
                0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(5, 5, 0, 5), 0);

            // Calendar changes toggle the retry checkbox and can show or hide the calendar tab
            // through the fired event.
            calendarRadioButton.addItemListener(new ItemListener() {
                    public void itemStateChanged(ItemEvent e) {
                        processCalendarSelectionChange();
                    }
                });

            frequencyRadioButton.addItemListener(new ItemListener() {
                    public void itemStateChanged(ItemEvent e) {
                        processFrequencySelectionChange();
                    }
                });

            //
            // Need to listen for class node and schedule type changes.
            //
            addPanelPropertyChangeListener(this);
        }

        /**
         * propertyChange
         *
         * @param e PropertyChangeEvent
         */
        public void propertyChange(PropertyChangeEvent e) {
            // The frequency value and unit read first are written back last, over any default set
            // in between, as long as the units combo has items.
            String changedProperty = e.getPropertyName();
            if (changedProperty.equals("classNode")
                || changedProperty.equals(SELECTED_SCHEDULE_TYPE_CHANGED)) {
                //
                // Keep the current frequency value and unit across the
                // reset of the frequency options.
                //
                int frequency = frequencySelector.getFrequencySpinner_().getCurrentValue();
                String nTimeUnit = (String)frequencySelector.getFrequencyUnitsComboBox_().getSelectedItem();

                updateFrequencyOptionSelection();

                setMaxFrequency();
                setDefaultFrequency();
                setEnabledScheduleOption();
                setDefaultScheduleOption();

                // Restore the saved unit and frequency value.
                if (frequencySelector.getFrequencyUnitsComboBox_().getItemCount() > 0) {
                    frequencySelector.getFrequencyUnitsComboBox_().setSelectedItem(nTimeUnit);
                    frequencySelector.getFrequencySpinner_().setCurrentValue(frequency);
                }
            }
        }

        /**
         * setEnabled
         *
         * @param enabled boolean
         */
        public void setEnabled(boolean enabled) {
            // stateChanged is true only when the enabled flag actually flips. Disabling selects
            // the hidden clear button and clears retry; enabling from disabled selects the saved
            // option again. The calendar event fires in every case.
            boolean stateChanged = ((this.isEnabled() && (!enabled))
                || ((!this.isEnabled()) && enabled));

            if (this.isEnabled()) {
                //
                // Save the selected schedule option while still enabled.
                //

                saveSelection = scheduleOptionGroup.getSelection();
                saveRetryAfterRundayState = retryAfterRundayCheckbox.isSelected();
            }

            super.setEnabled(enabled);

            setVisibleAfterEachBackupSessionOption();
            setEnabledAfterEachBackupSessionOption(enabled);
            setEnabledCalendarOption(enabled);
            setEnabledFrequencyOption(enabled);

            if (!enabled) {
                scheduleOptionGroup.setSelected(clearSelectionButton.getModel(),
                                                true);

                retryAfterRundayCheckbox.setSelected(false);
            }
            else if (stateChanged) {
                //
                // Re-enabled: restore the saved option.
                //
                JRadioButton selectedButton = getButtonForModel(saveSelection);
                if (selectedButton != null) {
                    selectedButton.setSelected(true);
                }
            }
            fireCalendarEnabledPropertyChange();
        }

        /**
         * setMaxFrequency
         */
        private void setMaxFrequency() {
            // A missing rule ends in the NullPointerException catch, and the current maximum
            // stays.
            try {
                frequencySelector.setMaximum(EditSchedulePanel.this.rule.frequencyMax);
            }
            catch (NullPointerException npe) {}
        }

        /**
         * setDefaultFrequency
         */
        private void setDefaultFrequency() {
            // Applied only in dialog mode 0 and for a known type; setFrequency then ignores
            // defaults below 1.
            try {
                int scheduleType = EditSchedulePanel.this.selectedScheduleType;
                if ((scheduleType >= 0) && (dialogMode == 0)) {
                    setFrequency((EditSchedulePanel.this.rule.frequencyDefaults[scheduleType]));
                }
            }
            catch (NullPointerException npe) {}
        }

        /**
         * updateFrequencyOptionSelection
         */
        private void updateFrequencyOptionSelection() {
            // Refreshes the unit choices before the limits and defaults are applied.
            frequencySelector.updateFrequencyUnits();
        }

        /**
         * isScheduleOptionEditable
         *
         * @return boolean
         */
        private boolean isScheduleOptionEditable() {
            return isFrequencyEditable();
        }

        /**
         * setEnabledScheduleOption
         */
        private void setEnabledScheduleOption() {
            // The whole option group is enabled exactly when the rule lets the type edit its
            // frequency.
            setEnabled(isScheduleOptionEditable());
        }

        /**
         * setDefaultScheduleOption
         */
        private void setDefaultScheduleOption() {
            selectDefaultOption();
        }

        /**
         * processCalendarSelectionChange
         */
        private void processCalendarSelectionChange() {
            // Retry applies only to calendar scheduling: turning the calendar off stores the retry
            // state and clears it, and turning it on again restores it.
            boolean saveState = retryAfterRundayCheckbox.isSelected();
            boolean calendarSchedulingSelected = calendarRadioButton.isSelected();
            retryAfterRundayCheckbox.setEnabled(calendarSchedulingSelected);
            if (!calendarSchedulingSelected) {
                retryAfterRundayCheckbox.setSelected(false);
                saveRetryAfterRundayState = saveState;
            }
            else {
                retryAfterRundayCheckbox.setSelected(saveRetryAfterRundayState);
            }
            fireCalendarEnabledPropertyChange();
        }

        /**
         * processFrequencySelectionChange
         */
        private void processFrequencySelectionChange() {
            // The frequency field is usable only when its radio button is both enabled and
            // selected.
            frequencySelector.setEnabled(frequencyRadioButton.isEnabled()
                                             && frequencyRadioButton.isSelected());
        }

        /**
         * fireCalendarEnabledPropertyChange
         */
        private void fireCalendarEnabledPropertyChange() {
            // Sends the group's current selection, and remembers it as the old value for the next
            // event.
            ButtonModel newSelection = scheduleOptionGroup.getSelection();
            firePanelPropertyChange(CALENDAR_ENABLED_STATE_CHANGED,
                oldSelection, newSelection);
            oldSelection = newSelection;
        }

        /**
         * isAfterEachBackupSessionOptionAllowed
         *
         * @return boolean
         */
        private boolean isAfterEachBackupSessionOptionAllowed() {
            // Without a rule the after-each-session option is hidden.
            if (rule != null) {
                return rule.isAfterEachBackupSessionAllowed();
            }
            else {
                return false;
            }
        }

        /**
         * isAfterEachBackupSessionOptionEditable
         *
         * @return boolean
         */
        private boolean isAfterEachBackupSessionOptionEditable() {
            boolean editable = false;
            if (rule != null) {
                editable = rule.isAfterEachBackupSessionEditable(selectedScheduleType);
            }
            return editable;
        }

        /**
         * setVisibleAfterEachBackupSessionOption
         */
        private void setVisibleAfterEachBackupSessionOption() {
            setVisibleAfterEachBackupSessionOption(isAfterEachBackupSessionOptionAllowed());
        }

        /**
         * setVisibleAfterEachBackupSessionOption
         *
         * @param visible boolean
         */
        private void setVisibleAfterEachBackupSessionOption(boolean visible) {
            afterEachBackupSessionRadioButton.setVisible(visible);
        }

        /**
         * setEnabledAfterEachBackupSessionOption
         *
         * @param enabled boolean
         */
        private void setEnabledAfterEachBackupSessionOption(boolean enabled) {
            // Enabled only when the whole group is enabled and the rule allows the option for the
            // current type.
            boolean enable_allowed = enabled && isAfterEachBackupSessionOptionEditable();
            afterEachBackupSessionRadioButton.setEnabled(enable_allowed);
        }

        /**
         * isAfterEachBackupSessionSelected
         *
         * @return boolean
         */
        private boolean isAfterEachBackupSessionSelected() {
            return afterEachBackupSessionRadioButton.isSelected();
        }

        /**
         * setAfterEachBackupSessionSelected
         *
         * @param selected boolean
         */
        private void setAfterEachBackupSessionSelected(boolean selected) {
            // Ignored when the rule does not allow the option for the current type.
            if (isAfterEachBackupSessionOptionEditable()) {
                afterEachBackupSessionRadioButton.setSelected(selected);
            }
        }

        /**
         * setEnabledCalendarOption
         *
         * @param enabled boolean
         */
        private void setEnabledCalendarOption(boolean enabled) {
            // Retry is enabled only when the calendar option is both enabled and selected.
            if (enabled && !isCalendarAllowed()) {
                enabled = false;
            }
            calendarRadioButton.setEnabled(enabled);
            enabled = enabled && calendarRadioButton.isSelected();
            retryAfterRundayCheckbox.setEnabled(enabled);
        }

        /**
         * setEnabledFrequencyOption
         *
         * @param enabled boolean
         */
        private void setEnabledFrequencyOption(boolean enabled) {
            frequencyRadioButton.setEnabled(enabled);
            // The frequency field follows its radio button: enabled only when the button is
            // enabled and selected.
            enabled = enabled && frequencyRadioButton.isSelected();
            frequencySelector.setEnabled(enabled);
        }

        /**
         * getFrequency
         *
         * @return long
         */
        long getFrequency() {
            return frequencySelector.getFrequency();
        }

        /**
         * setFrequency
         *
         * @param frequency long
         */
        void setFrequency(long frequency) {
            // Values below 1 are ignored, so a zero or negative default leaves the current
            // frequency.
            if (frequency >= 1) {
                frequencySelector.setFrequency(frequency);
            }
        }

        /**
         * selectDefaultOption
         */
        void selectDefaultOption() {
            // Frequency is the fallback. A saved calendar choice wins only when the calendar is
            // allowed and enabled, and a saved after-each-session choice only when it is editable.
            // Nothing happens while the selector is disabled.
            if (this.isEnabled()) {
                JRadioButton selectedButton = frequencyRadioButton;
                if (saveSelection != null) {
                    if (getButtonForModel(saveSelection) == calendarRadioButton
                            && isCalendarAllowed()
                            && calendarRadioButton.isEnabled())
                    {
                        selectedButton = calendarRadioButton;
                    } else if (getButtonForModel(saveSelection) == afterEachBackupSessionRadioButton
                        && isAfterEachBackupSessionOptionEditable())   {
                        selectedButton = afterEachBackupSessionRadioButton;
                    }
                }
                selectedButton.setSelected(true);
            }
        }

        /**
         * isCalendarSelected
         *
         * @return boolean
         */
        boolean isCalendarSelected() {
            return calendarRadioButton.isSelected();
        }

        /**
         * setCalendarSelected
         *
         * @param selected boolean
         */
        void setCalendarSelected(boolean selected) {
            // When the calendar is allowed the request is applied directly. When it is not allowed
            // and the options cannot be edited, everything is deselected. Otherwise the calendar
            // is deselected, and a true request is reported on standard output.
            if (isCalendarAllowed()) {
                calendarRadioButton.setSelected(selected);
            }
            else if (!isScheduleOptionEditable()) {
                scheduleOptionGroup.setSelected(clearSelectionButton.getModel(),
                                                true);
            }
            else {
                if (selected && !isCalendarAllowed()) {
                    System.out.println(CALENDAR_SCHEDULING_NOT_ENABLED_MSG);
                    selected = false;
                }
                calendarRadioButton.setSelected(selected);
            }
        }

        /**
         * isRetryAfterRundayAllowed
         *
         * @return boolean
         */
        boolean isRetryAfterRundayAllowed() {
            return retryAfterRundayCheckbox.isSelected();
        }

        /**
         * setRetryAfterRundayAllowed
         *
         * @param retryAfterRunday boolean
         */
        void setRetryAfterRundayAllowed(boolean retryAfterRunday) {
            retryAfterRundayCheckbox.setSelected(retryAfterRunday);
        }

        /**
         * isFrequencySelected
         *
         * @return boolean
         */
        boolean isFrequencySelected() {
            return frequencyRadioButton.isSelected();
        }

        /**
         * setFrequencySelected
         *
         * @param selected boolean
         */
        private void setFrequencySelected(boolean selected) {
            frequencyRadioButton.setSelected(selected);
        }

        /**
         * getButtonForModel
         *
         * @param model ButtonModel
         * @return JRadioButton
         */
        private JRadioButton getButtonForModel(ButtonModel model) {
            // Returns null for the clear button's model or for null, and callers then skip
            // restoring a selection.
            JRadioButton button = null;
            if (calendarRadioButton.getModel().equals(model)) {
                button = calendarRadioButton;
            }
            else if (frequencyRadioButton.getModel().equals(model)) {
                button = frequencyRadioButton;
            }
            else if (afterEachBackupSessionRadioButton.getModel().equals(model)) {
                button = afterEachBackupSessionRadioButton;
            }
            return button;
        }
    }

    /**
     * setEnabled
     *
     * @param enabled boolean
     */
    public void setEnabled(boolean enabled) {
        // The name label and field follow the panel's enabled state as well as the superclass
        // components.
        setEnabledName(enabled);
        super.setEnabled(enabled);
    }

    /**
     * storageUnitChanged
     *
     * @param e PropertyChangeEvent
     */
    protected void storageUnitChanged(PropertyChangeEvent e) {
        // Rebuilds the retention list, which shows DETERMINEDBYSLP for a storage service,
        // re-applies the pool and share group rules, reloads the pool list while keeping the
        // chosen pool name, and recomputes snapshot-only availability.
        setRetentionLevelList(retentionLevelsList);
        setEnabledVolumePool();
        setEnabledShareGroup();
        
        if (volumePoolComboBox.isEnabled()) {
            String oldVolumePoolSelection = (String)volumePoolComboBox.getSelectedItem();
            volumePoolComboBox.initializeVolumePoolList();
            volumePoolComboBox.setSelectedItem(oldVolumePoolSelection);
        }
        setEnabledDiskOnlyBackup();
    }

    /**
     * The default copy count for a single copy is 0.
     *
     * @return default single copy count
     */
    protected int getDefaultSingleCopyCount() {
        // Zero copies means a single copy, which the getters read from the single copy widgets.
        return 0;
    }

    /**
     * Updates the retention level field when the multiple copies
     * selection changes.
     */
    protected void multipleCopiesSelectionChanged() {
        // The retention combo switches between the multiple copies text and a real level, so it is
        // refreshed after the superclass handles the change.
        super.multipleCopiesSelectionChanged();
        setEnabledRetentionLevel();
    }

    /**
     * InnerShareGroupComboBox
     */
    private class InnerShareGroupComboBox extends ShareGroupComboBox {

        String saveShareGroup = null;
        private IStorageUnitData saveStorageUnit = null;

        /**
         *
         */
        public InnerShareGroupComboBox() {
            super();
        }


        /**
         * setEnabled
         *
         * @param enabled boolean
         */
        public void setEnabled(boolean enabled) {

            // A disabled box is made editable so that it can show text outside its list, such as
            // the multiple copies text or the policy's share group. On enable the list is
            // refreshed if the storage unit changed since disabling, and the outer saveSharegroup
            // is selected in either case.
            setEditable(!enabled);
            if (enabled != isEnabled()) {
                if (!enabled) {
                    saveShareGroup = (String) getSelectedItem();
                    saveStorageUnit = (IStorageUnitData) storageUnitComboBox.getSelectedItem();
                } else {
                    Object selectedObject = storageUnitComboBox.getSelectedItem();
                    if (selectedObject == null || saveStorageUnit == null || !selectedObject.equals(saveStorageUnit)) {
                        //
                        // Update the item list appropriately.
                        //
                        updateShareGroupList();
                        setSelectedItem(saveSharegroup);
                    } else {
                        super.setSelectedItem(saveSharegroup);
                    }
                }
            }
            if (!enabled) {
                if (isMultipleCopiesSelected()) {
                    super.setSelectedItem(MULTIPLE_COPIES_COMBO_BOX_STRING);
                } else if (classNode != null) {
                    setSelectedItem(getClassShareGroupString());
                }
            }
            super.setEnabled(enabled);
            // Gives the editor field the panel's background, so the editable disabled state does
            // not look like an input field.
            getEditor().getEditorComponent().setBackground(EditSchedulePanel.this.getBackground());
        }
    }

    public void setStorageUnitList()
    {
        storageUnitComboBox.initializeStorageUnitList();
    }
    /**
     * InnerStorageUnitComboBox
     */
    class InnerStorageUnitComboBox extends StorageUnitComboBox {

        private IStorageUnitData saveStorageUnit = null;
        Window parent = null;

        /**
         *
         */
        public InnerStorageUnitComboBox() {
            super(EditSchedulePanel.this);
        }

        /**
         * setEnabled
         *
         * @param enabled boolean
         */
        public void setEnabled(boolean enabled) {
            // Disabling saves the selection and replaces the items with one placeholder: the
            // multiple copies text or blank. Enabling reloads the full list, which selects the
            // saved unit again unless an override toggle is in progress.
            setEditable(!enabled);
            if (isEnabled() != enabled) {
                if (!enabled) {
                    saveStorageUnit = (IStorageUnitData) getSelectedItem();
                } else {
                    super.setSelectedItem(saveStorageUnit);
                }
            }
            if (!enabled) {
                removeAllItems();

                if (isMultipleCopiesSelected()) {
                    addItem(MULTIPLEDATA);
                    super.setSelectedItem(MULTIPLEDATA);
                } else {
                    addItem(BLANKDATA);
                    super.setSelectedItem(BLANKDATA);
                }
            } else {
                initializeStorageUnitList();
            }
            super.setEnabled(enabled);
            getEditor().getEditorComponent().setBackground(EditSchedulePanel.this.getBackground());
        }

        /**
         * setSelectedItem
         *
         * @param selectedItem Object
         */
        public void setSelectedItem(Object selectedItem) {
            // A null selection means the policy's first storage unit, or any-available when the
            // policy lists none.
            if (selectedItem == null && classNode != null) {
                selectedItem = getClassStorageUnit();
            }
            super.setSelectedItem(selectedItem);
        }

        /**
         * addNotify
         */
        public void addNotify() {
            super.addNotify();
            //
            // Try to determine the parent dialog.
            //
            Component c = getParent();
            // Walks up to the first Dialog or Frame and keeps it in parent; parent stays null when
            // there is none.
            while (c != null && !(c instanceof Dialog)
                && !(c instanceof Frame))
            {
                c = c.getParent();
            }
            if (c != null) {
                parent = (Window)c;
            }
        }

        /**
         * initializeStorageUnitList
         */
        public void initializeStorageUnitList() {


            // Needs a parent container, so it may be called only after the combo has been added to
            // one.
            Component parent = getParent();
            Cursor oldCursor = parent.getCursor();
            parent.setCursor(Cursor.getPredefinedCursor(
                Cursor.WAIT_CURSOR));
            parent.setCursor(oldCursor);

            setStorageServiceList();
        }

        /**
         * setStorageServiceList
         */
        public void setStorageServiceList() {

            // Unlike setStorageUnitProvider, also appends one item for each storage service when
            // allowed, built with the server name, and adds no blank entry. During an override
            // toggle the list starts with no selection; otherwise the saved unit, or the policy's
            // unit for null, is selected.
            removeAllItems();
            boolean useAnyAvailable = isAnyAvailableSUAllowed();
            if (useAnyAvailable) {
                addItem(ANY_AVAILABLE_DATA);
            }

            if (storageUnitProvider != null) {
                StorageUnitDataEnumeration e = storageUnitProvider.
                                               enumerateStorageUnits();
                IStorageUnitData next;
                while (e.hasMoreElements()) {
                    next = (IStorageUnitData) e.nextElement();
                    if (isStorageUnitAllowedInList(next)) {
                        addItem(next);
                    }
                }
            }

            if (isStorageServiceAllowed()) {
                Vector storageService = fetchStorageServiceList();
                Iterator it = storageService.iterator();
                while (it.hasNext()) {
                    StorageServiceInfo info = (StorageServiceInfo) it.next();
                    IStorageUnitData data = new StorageServiceData(info,
                            getView().getUIArgumentSupplier().getServerName());
                    addItem(data);
                }
            }


            if (EditSchedulePanel.this.isOrverideClicked) {

                super.setSelectedIndex(-1);
            } else {
                setSelectedItem(saveStorageUnit);
            }
        }

        /**
         * fetchStorageServiceList
         *
         * @return Vector
         */
        public Vector fetchStorageServiceList() {
            // Delegates to the inherited storage service provider, passing the view and this
            // editor.
            return m_StorageServiceListProvider.fetchStorageServiceList(view, EditSchedulePanel.this);
        }
    }

    /**
     * InnerVolumePoolComboBox
     */
    class InnerVolumePoolComboBox extends VolumePoolComboBox {

        private String saveVolumePool = null;
        private IStorageUnitData saveStorageUnit = null;

        /**
         * @param volumePoolProvider VolumePoolListProvider
         * @param storageUnitProvider StorageUnitSelectionProvider
         * @param view BackupPoliciesView
         */
        public InnerVolumePoolComboBox(VolumePoolListProvider volumePoolProvider,
            StorageUnitSelectionProvider storageUnitProvider,
            BackupPoliciesView view)
        {
            super(volumePoolProvider, storageUnitProvider, view);
        }

        /**
         * setEnabled
         *
         * @param enabled boolean
         */
        public void setEnabled(boolean enabled) {
            // Disabling saves the pool and the storage unit. Enabling reloads the pool list when
            // the storage unit differs, is missing or was not saved, then selects the saved pool.
            // While disabled, the box is editable and shows the multiple copies text or the
            // policy's first pool.
            if (enabled != isEnabled()) {
                if (!enabled) {
                    saveVolumePool = (String)getSelectedItem();
                    saveStorageUnit =
                        (IStorageUnitData)storageUnitComboBox.getSelectedItem();
                } else {
                    setEditable(false);
                    Object selectedObject = storageUnitComboBox.getSelectedItem();
                    if (selectedObject == null || saveStorageUnit == null || !selectedObject.equals(saveStorageUnit)) {
                        //
                        // Update the item list appropriately.
                        //
                        initializeVolumePoolList();
                        super.setSelectedItem(saveVolumePool);
                    } else {
                        super.setSelectedItem(saveVolumePool);
                    }
                }
            }
            if (!enabled) {
                setEditable(true);
                if (isMultipleCopiesSelected()) {
                    super.setSelectedItem(MULTIPLE_COPIES_COMBO_BOX_STRING);
                }
                else if (classNode != null) {
                    super.setSelectedItem(getClassVolumePoolString());
                }
            }
            super.setEnabled(enabled);
            getEditor().getEditorComponent().setBackground(
                EditSchedulePanel.this.getBackground());
        }

        /**
         * setSelectedItem
         *
         * @param selectedItem Object
         */
        public void setSelectedItem(Object selectedItem) {
            // A null selection becomes the policy's pool only while the box is disabled; when
            // enabled it becomes an empty string.
            if (selectedItem == null) {
                if (classNode != null && !isEnabled()) {
                    selectedItem = getClassVolumePoolString();
                }
                else {
                    selectedItem = "";
                }
            }
            super.setSelectedItem(selectedItem);
        }
    }

    /**
     * A label above a row that holds the spinner and an explanatory message.
     */
    private class DuplicationPrioritySpinner
        extends JPanel
    {
        private JVNumberSpinner duplicationPrioritySpinner;


        public DuplicationPrioritySpinner() {

            javax.swing.Box labelSpinnerBox = javax.swing.Box.createVerticalBox();
            javax.swing.Box spinnerMsgBox = javax.swing.Box.createHorizontalBox();
            spinnerMsgBox.setAlignmentX(Component.LEFT_ALIGNMENT);

            JVLabel         duplicationPriorityLabel = new JVLabel(DUPLICATION_PRIORITY_LABEL);
            labelSpinnerBox.add(duplicationPriorityLabel);


            // The initial value comes from the server's job priority defaults; the range is 0 to
            // 99999.
            duplicationPrioritySpinner = new JVNumberSpinner(getDefaultStagingPriority(),
                                                             DUPLICATION_PRIORITY_MIN,
                                                             DUPLICATION_PRIORITY_MAX,
                                                             DUPLICATION_PRIORITY_INC);
            duplicationPriorityLabel.setLabelFor(duplicationPrioritySpinner);
            duplicationPrioritySpinner.setFieldWidth(DUPLICATION_PRIORITY_COLUMNS);
            spinnerMsgBox.add(duplicationPrioritySpinner);
            spinnerMsgBox.add(javax.swing.Box.createRigidArea(new Dimension(7, 0)));

            MultilineLabel    duplicationPriorityMsg = new MultilineLabel(JOB_PRIORITY_MSG);
            // Gives the message label a 200-pixel width beside the spinner.
            duplicationPriorityMsg.setSize(200, 1);

            spinnerMsgBox.add(duplicationPriorityMsg);

            labelSpinnerBox.add(spinnerMsgBox);
            labelSpinnerBox.add(javax.swing.Box.createRigidArea(new Dimension(0, 10)));
            
             add(labelSpinnerBox);
        }

        /**
         * Asks the priority defaults for job type "4" on the current server; a missing or
         * non-numeric answer gives 90000.
         */
        private int getDefaultStagingPriority() {
            UIArgumentSupplier uiArgs = getView().getUIArgumentSupplier();
            String jobType = "4";
            String defaultStagingPriority = JobPriorityDefaultsProvider.getPriorityForJobType(uiArgs.getSubject(),
                                                                                              uiArgs.getServerName(),
                                                                                              jobType);
            if (defaultStagingPriority == null)
                return 90000;
            try {
                return Integer.parseInt(defaultStagingPriority);
            } catch (NumberFormatException ne) {
                return 90000;
            }
        }
       

        public void setDuplicationPriority(int duplicationPriority) {
            duplicationPrioritySpinner.setValue(new Integer(duplicationPriority));
        }

        public int getDuplicationPriority() {
            Number value = duplicationPrioritySpinner.getNumber();
            return value.intValue();
        }

    }

    /**
     * Data classification and indexing server changes need no handling in this editor.
     */
    protected void dataClassChanged(java.beans.PropertyChangeEvent e)   {}

    protected void indexingServerChanged(java.beans.PropertyChangeEvent e)   {}
    
    /**
     * Affects only how setStorageUnit resolves names; isResidenceSS does not read this field.
     */
    public void setIsResidenceSS(boolean isResSS){
        m_isResSS = isResSS;
    }
    
    /**
     * Decided only from the storage unit combo's selection, whatever the override checkbox or
     * m_isResSS say; type id -4 means storage service.
     */
    public boolean isResidenceSS() {
        boolean isResSS = false;
        IStorageUnitData selectedItem = (IStorageUnitData)storageUnitComboBox.getSelectedItem();
        if (selectedItem != null && selectedItem.getSUDataTypeID() == -4) {
            isResSS = true;
        }
        return isResSS;
    }
    
    /**
     * Label-only storage unit data for combo placeholders. Its type id is 0, so the storage
     * service checks treat it as an ordinary unit, and toString returns the label for display.
     */
    private static class TypedStringData implements IStorageUnitData
    {
        private String m_Label = "";
        
        public TypedStringData(String label) {
            m_Label = label;
        }       
        
        public String getLabel() {
            return m_Label;
        }       
        
        public String getMasterServerName() {
            return null;
        }
        
        public IStorageUnitDataType getSUDataType() {
            return null;
        }
        
        public int getSUDataTypeID() {
            return 0;
        }
        
        public int getSUDiskType() {
            return 0;
        }
        
        public void setLabel(String label) {            
        }
        
        public String getDebugName(int propertyKey) {
            return null;
        }       
        
        public Object getPropertyValue(int propertyKey) {
            return null;
        }
        
        public ConfigTypeInf getType() {
            return null;
        }
        
        public void setPropertyValue(int propertyKey, Object newValue) {
        }
        
        public String toString() {
            return getLabel();
        }
        
        public boolean isSnapshotEnabled() {
            return false;
        }
        
        public void setSnapshotEnabled(boolean flag) {
        }
        
        public boolean isPrimary() {
            return false;
        }
        
        public boolean isMirror() {
            return false;
        }
        
        public boolean isIndependent() {
            return false;
        }
    }
    
     private class RetentionCbxRenderer extends JLabel implements ListCellRenderer {
      
        public Component getListCellRendererComponent(
                                                      JList list,
                                                      Object value,
                                                      int index,
                                                      boolean isSelected,
                                                      boolean cellHasFocus)
        {
            // Retention items show their text followed by the formatted level; other values, such
            // as the multiple copies or SLP text, are shown as they are, and null as empty.
            // Selected or focused cells use the list's selection colours.
            if (value == null) {
                value = "";
            }
            else {
                if (value instanceof RetentionLevelListItem) {  
                    RetentionLevelListItem retentionLevelItem = (RetentionLevelListItem)value;
                    value = value + " "
                            + SharedUtil.format(LocalizedConstants.FMT__Level, 
                            Integer.valueOf(retentionLevelItem.retLevel));
                }
            }
            setOpaque(true);
            setText(value.toString());

            Color       forground = ((isSelected || cellHasFocus) ? list.getSelectionForeground() : list.getForeground());
            setForeground(forground);

            Color        background = ((isSelected || cellHasFocus)
                    ? list.getSelectionBackground() : list.getBackground());

            setBackground(background);
            return this;
        }    
    }
     
     
     /**
      * Sends every attributes control to actionPerformed or stateChanged and gives each a numeric
      * string name, which becomes its key in triStateValues. Must run after construction, once all
      * the controls exist.
      */
     public void registerListeners() {
         nameField.addActionListener(this);
         backupTypeComboBox.addActionListener(this);
         syntheticBackupCheckBox.addActionListener(this);  
         checksumValidationCheckBox.addActionListener(this);   
         scheduleOptionSelector.calendarRadioButton.addActionListener(this);   
         scheduleOptionSelector.retryAfterRundayCheckbox.addActionListener(this);
         scheduleOptionSelector.frequencyRadioButton.addActionListener(this);   
         scheduleOptionSelector.frequencySelector.addActionListener(this);   
         scheduleOptionSelector.frequencySelector.addChangeListener(this); 
         scheduleOptionSelector.afterEachBackupSessionRadioButton.addActionListener(this);
         multipleCopiesCheckbox.addActionListener(this);
         ((SingleCopyDestinationPanel)singleCopyDestination).storageUnitCheckbox.addActionListener(this);
         ((SingleCopyDestinationPanel)singleCopyDestination).volumePoolCheckbox.addActionListener(this);
         ((SingleCopyDestinationPanel)singleCopyDestination).mediaOwnerShipCheckbox.addActionListener(this);
         ((SingleCopyDestinationPanel)singleCopyDestination).mpxSpinner.addChangeListener(this);        
         ((SingleCopyDestinationPanel)singleCopyDestination).retentionComboBox.addActionListener(this);
         ((SingleCopyDestinationPanel)singleCopyDestination).snapshotOnlyRadioButton.addActionListener(this);
         ((SingleCopyDestinationPanel)singleCopyDestination).snapshotToStorageUnitRadioButton.addActionListener(this);
         storageUnitComboBox.addActionListener(this);
         volumePoolComboBox.addActionListener(this);
         m_mediaOwnerComboBox.addActionListener(this);
         duplicationPrioritySpinner.duplicationPrioritySpinner.addChangeListener(this);           
         startWindowPanel.getSelectionPanel().addActionListener(this);
         
         actionListener = this;
         
         nameField.setName("1");
         backupTypeComboBox.setName("2");
         syntheticBackupCheckBox.setName("3");  
         checksumValidationCheckBox.setName("4");
         scheduleOptionSelector.calendarRadioButton.setName("6");   
         scheduleOptionSelector.retryAfterRundayCheckbox.setName("7");
         scheduleOptionSelector.frequencyRadioButton.setName("8");    
         scheduleOptionSelector.frequencySelector.getFrequencySpinner_().setName("9");  
         scheduleOptionSelector.frequencySelector.getFrequencyUnitsComboBox_().setName("10");    
         scheduleOptionSelector.afterEachBackupSessionRadioButton.setName("11");
         multipleCopiesCheckbox.setName("12"); 
         ((SingleCopyDestinationPanel)singleCopyDestination).storageUnitCheckbox.setName("13");
         ((SingleCopyDestinationPanel)singleCopyDestination).volumePoolCheckbox.setName("14");
         ((SingleCopyDestinationPanel)singleCopyDestination).mediaOwnerShipCheckbox.setName("15");
         ((SingleCopyDestinationPanel)singleCopyDestination).mpxSpinner.setName("16");       
         ((SingleCopyDestinationPanel)singleCopyDestination).retentionComboBox.setName("17");           
         ((SingleCopyDestinationPanel)singleCopyDestination).snapshotOnlyRadioButton.setName("18");   
         ((SingleCopyDestinationPanel)singleCopyDestination).snapshotToStorageUnitRadioButton.setName("19");   
         storageUnitComboBox.setName("20");
         volumePoolComboBox.setName("21");
         m_mediaOwnerComboBox.setName("22");  
         duplicationPrioritySpinner.duplicationPrioritySpinner.setName("23");             
     }
     
     /**
      * When true, synthetic backup, checksum validation, snapshot-only and MPX report not
      * editable, and a null retention array puts the retention combo into tristate.
      */
     public void setMultipleChange(boolean multiple) {
         isMultipleChange = multiple;
     }
     
     public boolean isMultipleChange() {
         return isMultipleChange;
     }
     
     /**
      * Switches every attributes control directly, skipping the rule checks in the individual
      * setEnabled helpers. The inner combos still swap in placeholders when disabled.
      */
     public void setAttributesPanelEnabled(boolean enable) {
         nameField.setEnabled(enable);
         backupTypeComboBox.setEnabled(enable);
         syntheticBackupCheckBox.setEnabled(enable);  
         checksumValidationCheckBox.setEnabled(enable);
         scheduleOptionSelector.calendarRadioButton.setEnabled(enable);  
         scheduleOptionSelector.retryAfterRundayCheckbox.setEnabled(enable);
         scheduleOptionSelector.frequencyRadioButton.setEnabled(enable);    
         scheduleOptionSelector.frequencySelector.setEnabled(enable);  
         scheduleOptionSelector.afterEachBackupSessionRadioButton.setEnabled(enable);
         ((SingleCopyDestinationPanel)singleCopyDestination).mpxSpinner.setEnabled(enable);       
         ((SingleCopyDestinationPanel)singleCopyDestination).snapshotOnlyRadioButton.setEnabled(enable);   
         ((SingleCopyDestinationPanel)singleCopyDestination).snapshotToStorageUnitRadioButton.setEnabled(enable);   
         copiesConfigurationButton.setEnabled(enable);
         storageUnitComboBox.setEnabled(enable);
         volumePoolComboBox.setEnabled(enable);
         m_mediaOwnerComboBox.setEnabled(enable);  
         
         ((SingleCopyDestinationPanel)singleCopyDestination).storageUnitCheckbox.setEnabled(enable);
         ((SingleCopyDestinationPanel)singleCopyDestination).volumePoolCheckbox.setEnabled(enable);
         ((SingleCopyDestinationPanel)singleCopyDestination).mediaOwnerShipCheckbox.setEnabled(enable);
         ((SingleCopyDestinationPanel)singleCopyDestination).retentionComboBox.setEnabled(enable);
         
         multipleCopiesCheckbox.setEnabled(enable);
         
         duplicationPrioritySpinner.duplicationPrioritySpinner.setEnabled(enable);  
     }

    /**
     * The source must be a Component; its name, set in registerListeners, is recorded as touched.
     * Repeated events simply set true again.
     */
    public void actionPerformed(ActionEvent arg0) {
        
        triStateValues.put(((Component)arg0.getSource()).getName(), true);
        
    }
    
    /**
     * Same recording as actionPerformed, for spinners and the frequency selector.
     */
    public void stateChanged(ChangeEvent e) {
         triStateValues.put(((Component)e.getSource()).getName(), true);

        
    }
    
    /**
     * Delegates to the destination panel built in the constructor.
     */
    public boolean isConfigurationEnabled() {
        return destPanel.isConfigurationEnabled();
    }
}
