/*
 * Builds and runs a Swing tab that edits the Oracle RMAN settings of a backup policy: tablespace
 * and datafile options, archive-log options, backup file name formats, a backup set identifier,
 * and deletion and tag settings that only some selection list types use. showTab loads the current
 * policy's attribute info into selectedValuesMap, using lazily built defaults for empty groups,
 * and then pushes those values into the controls. Listeners rebuild the map's Properties from
 * control state after each edit and call fireStateChanged. hasAttributesChanged compares the map
 * with the policy's stored values, and the public getters return the edited groups. Three flags
 * taken from the selection list type disable or drop many controls and keys, and feature toggle 1
 * on the server host adds section size controls and keys.
 */
package vrts.nbu.admin.policymgmt.dialogs.attributes;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.text.ParseException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Properties;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import vrts.common.swing.JVCheckBox;
import vrts.common.swing.JVLabel;
import vrts.common.swing.JVNumberSpinner;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.FeatureToggle;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.LightComboBox;
import vrts.nbu.admin.icache.policy.dto.PolicyAttrInfo;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.policymgmt.common.ClassVariableBaseEditPanel;
import vrts.nbu.admin.policymgmt.common.EditClassOptionalTabPanel;
import vrts.nbu.admin.policymgmt.common.EditClassTabPanel;
import vrts.nbu.admin.policymgmt.common.node.ClassNode;
import vrts.nbu.admin.policymgmt.common.node.model.AttributesNodeInfoModel;
import vrts.nbu.admin.policymgmt.dialogs.policy.ClassNodeProvider;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.util.widget.FrequencySelector;

/**
 * Implements the tab callbacks this class overrides: isTabAllowed, showTab, cleanupTab, getHelpID,
 * getTabIndex and isApplyButtonAllowed. The unqualified LABEL_ and selection constants used below
 * come from its supertypes.
 */
public class EditOracleRMANAttributesPanel extends ClassVariableBaseEditPanel
        implements EditClassTabPanel, EditClassOptionalTabPanel, LocalizedString {

    /**
     * The TextListener (KeyTypeListner) copies edits in these fields into selectedValuesMap. The
     * four format fields are enabled only while chkSpecifyBkpFileNameFormat is checked.
     */
    private CommonTextField txtBkpSetIdentifier;
    private CommonTextField txtDataFileFormat;
    private CommonTextField txtArchiveFileFormat;
    private CommonTextField txtControlFileFormat;
    private CommonTextField txtFRAFormat;
    private CommonTextField txtDFCopyTag;

    /**
     * populateTablespaceArgs reads these spinners. spnSectionSize is created only when feature
     * toggle 1 is enabled for hostname, and it stays null otherwise.
     */
    private JVNumberSpinner spnReadRate;
    private JVNumberSpinner spnBkpPieceSize;
    private JVNumberSpinner spnOpenFileNumber;
    private JVNumberSpinner spnSectionSize;
    private JVNumberSpinner spnBkpFileSetNumber;
    private JVNumberSpinner spnBkpSetSize;
    private JVNumberSpinner spnParallelStreamNumber;

    /**
     * Archive-log spinners, read by populateArchLogArgs and filled by putArchiveLogArgValues.
     */
    private JVNumberSpinner spnDeleteAfterCopyNumber;
    private JVNumberSpinner spnDelParallelStreamNumber;
    private JVNumberSpinner spnDelBkpSetSize;
    private JVNumberSpinner spnDelBkpFileSetNumber;

    /**
     * Hold retention periods in seconds for the DB_BKUP_SHARE_ARGS group. They are capped at
     * Integer.MAX_VALUE when built, and 604800 is used when no positive stored value exists.
     */
    private FrequencySelector deleteBkupSetsFrequencySelector;
    private FrequencySelector deleteDfCopiesFrequencySelector;

    /**
     * These checkboxes drive both control enablement and the 0/1 values written into the
     * Properties groups. enableControl unchecks any of them that it disables, so a disabled option
     * is stored as off.
     */
    private JVCheckBox chkSkipReadOnly;
    private JVCheckBox chkSkipOffline;
    private JVCheckBox chkColdOfflineBkp;
    private JVCheckBox chkIncludeRedoLog;
    private JVCheckBox chkDeleteAfterCopy;
    private JVCheckBox chkSpecifyArchiveMax;
    private JVCheckBox chkSpecifyTablespaceMax;
    private JVCheckBox chkSpecifyBkpFileNameFormat;
    private JVCheckBox chkDeleteBkupSets;
    private JVCheckBox chkDeleteDfCopies;
    /**
     * Exists only under feature toggle 1. It shows MB_STRING or GB_STRING, which
     * populateTablespaceArgs stores as M_STRING or G_STRING.
     */
    private LightComboBox comboSectionUnits;

    /**
     * The display strings map to the stored codes in both directions: a stored G selects
     * GB_STRING, and any other stored unit selects MB_STRING.
     */
    private static final String MB_STRING = MEGABYTES_SELECTION;
    private static final String GB_STRING = GIGABYTES_SELECTION;
    private static final String M_STRING = "M";
    private static final String G_STRING = "G";
    /**
     * Server name passed as the host argument to every feature toggle check. The constructor sets
     * it before any control is built, so all checks agree.
     */
    private String hostname = "";

    /**
     * Holds SKIP_STRING and FORCE_STRING. Choosing FORCE is stored as FORCE_READ_ONLY=1 with
     * SKIP_READ_ONLY=0.
     */
    private LightComboBox comboSkipOptions;
    private static final String SKIP_STRING = "SKIP";
    private static final String FORCE_STRING = "FORCE";
    /**
     * Map key for the four file name formats. The policy keeps these as separate string fields,
     * not as one Properties group.
     */
    private static final String FILE_FORMAT_ID = "File Formats";

    /**
     * Shared insets: no padding, a small gap above and to the right, and a 20-pixel left indent
     * for rows that sit under a checkbox.
     */
    private Insets uiControlInset = new Insets(0, 0, 0, 0);
    private Insets uiInset = new Insets(5, 0, 0, 5);
    private Insets uiIndentedInset = new Insets(0, 20, 0, 5);

    private ClassNodeProvider classNodeProvider_;
    /**
     * A single instance handles every checkbox, combo, spinner and frequency selector event,
     * telling them apart by event source.
     */
    private PanelActionsListener panelActionsListner = null;

    /**
     * showTab sets this flag. Until then, spinner and selector change events do not rebuild the
     * map, and hasAttributesChanged returns the cached flag.
     */
    private boolean isTabShown = false;
    /**
     * Cached result of the last hasAttributesChanged evaluation. Each showTab resets it to false.
     */
    private boolean hasAttributesChanged = false;

    /**
     * Working copy of the edited settings under FILE_FORMAT_ID, ORA_BKUP_ARCH_LOG_ARGS,
     * ORA_BKUP_DATA_FILE_ARGS, DB_BKUP_SHARE_ARGS and ORA_BKUP_SET_ID. makeSelectedValuesMap fills
     * all five entries, the populate methods replace or edit them, and the public getters read
     * them.
     */
    private HashMap<String, Properties> selectedValuesMap = new HashMap<>();
    /**
     * Snapshot of the current class node's attribute info. makeSelectedValuesMap refreshes it, and
     * the has...Changed methods use it as the baseline.
     */
    private PolicyAttrInfo policyAttributes = null;

    /**
     * Default groups, filled on first use, that stand in when the policy stores an empty group.
     * makeSelectedValuesMap may put these same objects into the map. The three populate methods
     * replace map entries with new Properties instead of editing them, so these defaults stay
     * unchanged as comparison baselines.
     */
    private Properties defaultDataFileArgs = new Properties();
    private Properties defaultArchiveFileArgs = new Properties();
    private Properties defaultDbBkupShareArgs = new Properties();

    /**
     * Set from selection list type values 4, 5 and 6 respectively, so at most one is true. When
     * none is true, every option is available.
     */
    private boolean isFRABkpTypeSelected = false;
    private boolean isDumpAreaBkpTypeSelected = false;
    private boolean isDFCopyAreaBkpTypeSelected = false;

    /**
     * Builds the tab for the current class node of cnProvider. The view supplies the server name
     * used for feature toggle checks.
     */
    public EditOracleRMANAttributesPanel(BackupPoliciesView view, ClassNodeProvider cnProvider,
            PolicyInfo policyInfo) {
        super(view);
        hostname = view.getUIArgumentSupplier().getServerName();
        classNodeProvider_ = cnProvider;
        panelActionsListner = new PanelActionsListener();

        // The order is required. classNodeProvider_ and hostname must be set before
        // populateDefaultValues and createControls read the class node and the toggle. All
        // controls must exist before addActionListners registers on them.
        populateDefaultValues();
        createControls();
        addActionListners();
    }

    /**
     * Fills the map and the selection-type flags at construction, so control building can rely on
     * the flags before the first showTab.
     */
    private void populateDefaultValues() {
        makeSelectedValuesMap();
    }

    /**
     * Runs after all controls are created and their initial values are set, so those
     * construction-time values never reach the handlers.
     */
    private void addActionListners() {
        chkSkipReadOnly.addActionListener(panelActionsListner);
        chkColdOfflineBkp.addActionListener(panelActionsListner);
        chkSkipOffline.addActionListener(panelActionsListner);
        chkSpecifyTablespaceMax.addActionListener(panelActionsListner);
        chkIncludeRedoLog.addActionListener(panelActionsListner);
        chkDeleteAfterCopy.addActionListener(panelActionsListner);
        chkSpecifyArchiveMax.addActionListener(panelActionsListner);
        chkSpecifyBkpFileNameFormat.addActionListener(panelActionsListner);
        chkDeleteBkupSets.addActionListener(panelActionsListner);
        chkDeleteDfCopies.addActionListener(panelActionsListner);
        comboSkipOptions.addActionListener(panelActionsListner);
        spnParallelStreamNumber.addChangeListener(panelActionsListner);
        spnReadRate.addChangeListener(panelActionsListner);
        spnBkpPieceSize.addChangeListener(panelActionsListner);
        spnOpenFileNumber.addChangeListener(panelActionsListner);

        // The section size listeners are added only when those controls exist. The unit combo
        // follows the section spinner's text, and the section and piece size spinners enable each
        // other only while the other holds zero.
        if (FeatureToggle.isFeatureEnabled(1, hostname)) {
            spnSectionSize.addChangeListener(panelActionsListner);
            comboSectionUnits.addActionListener(panelActionsListner);

            // Assumes the spinner uses a JSpinner.DefaultEditor. Listening on its text field's
            // document reacts to each keystroke, before the typed value is committed to the model.
            JFormattedTextField textFieldPrimary = ((JSpinner.DefaultEditor) spnSectionSize.getEditor()).getTextField();
            if (textFieldPrimary != null) {
                textFieldPrimary.getDocument().addDocumentListener(new conjoinedListener(spnSectionSize, comboSectionUnits));
            }
            disableRemoteSpinnerWhenTextChangedInit(spnSectionSize, spnBkpPieceSize);
        }
        spnBkpFileSetNumber.addChangeListener(panelActionsListner);
        spnBkpSetSize.addChangeListener(panelActionsListner);

        spnDeleteAfterCopyNumber.addChangeListener(panelActionsListner);
        spnDelParallelStreamNumber.addChangeListener(panelActionsListner);
        spnDelBkpFileSetNumber.addChangeListener(panelActionsListner);
        spnDelBkpSetSize.addChangeListener(panelActionsListner);

        deleteBkupSetsFrequencySelector.addChangeListener(panelActionsListner);
        deleteDfCopiesFrequencySelector.addChangeListener(panelActionsListner);

        // A single TextListener routes each field's edits to the matching populate method by
        // comparing event sources.
        KeyTypeListner keyListner = new KeyTypeListner();
        txtBkpSetIdentifier.addTextListener(keyListner);
        txtDataFileFormat.addTextListener(keyListner);
        txtArchiveFileFormat.addTextListener(keyListner);
        txtControlFileFormat.addTextListener(keyListner);
        txtFRAFormat.addTextListener(keyListner);
        txtDFCopyTag.addTextListener(keyListner);
    }

    /**
     * Rebuilds every map entry from the policy's stored values and discards unsaved edits. Format
     * strings that are null or empty are left out, so the FILE_FORMAT_ID group may hold fewer than
     * four keys. The three argument groups fall back to their defaults when the policy's group is
     * null or empty.
     */
    private void makeSelectedValuesMap() {
        policyAttributes = ((AttributesNodeInfoModel) classNodeProvider_.getCurrentClassNode()
                .getAttributes().getModel()).getInfo();
        isFRABkpTypeSelected = policyAttributes.getSelectionListType() == 4;
        isDumpAreaBkpTypeSelected = policyAttributes.getSelectionListType() == 5;
        isDFCopyAreaBkpTypeSelected = policyAttributes.getSelectionListType() == 6;

        Properties props = new Properties();
        String tempString = null;
        tempString = policyAttributes.getOraBkupDataFileNameFmt();
        if (tempString != null && !tempString.isEmpty()) {
            props.setProperty("ORA_BKUP_DATA_FILE_NAME_FMT", tempString);
        }
        tempString = policyAttributes.getOraBkupArchFileNameFmt();
        if (tempString != null && !tempString.isEmpty()) {
            props.setProperty("ORA_BKUP_ARCH_FILE_NAME_FMT", tempString);
        }
        tempString = policyAttributes.getOraBkupCtrlFileNameFmt();
        if (tempString != null && !tempString.isEmpty()) {
            props.setProperty("ORA_BKUP_CTRL_FILE_NAME_FMT", tempString);
        }
        tempString = policyAttributes.getOraBkupFraFileNameFmt();
        if (tempString != null && !tempString.isEmpty()) {
            props.setProperty("ORA_BKUP_FRA_FILE_NAME_FMT", tempString);
        }

        selectedValuesMap.put(FILE_FORMAT_ID, props);

        // The object returned by each attribute getter is stored as is when it is non-empty.
        props = policyAttributes.getOraBkupArchLogArgs();
        selectedValuesMap.put("ORA_BKUP_ARCH_LOG_ARGS",
                !isEmptyProperties(props) ? props : getDefaultArchiveFileArgs());

        props = policyAttributes.getOraBkupDataFileArgs();
        selectedValuesMap.put("ORA_BKUP_DATA_FILE_ARGS",
                !isEmptyProperties(props) ? props : getDefaultDataFileArgs());

        props = policyAttributes.getDbBkupShareArgs();
        selectedValuesMap.put("DB_BKUP_SHARE_ARGS",
                !isEmptyProperties(props) ? props : getDefaultDbBkupShareArgs());

        props = new Properties();
        // The backup set ID is trimmed, and a missing ID becomes an empty string, so this group
        // always holds its key.
        tempString = retValidString(policyAttributes.getOraBkupSetId());
        props.setProperty("ORA_BKUP_SET_ID", !tempString.isEmpty() ? tempString : "");
        selectedValuesMap.put("ORA_BKUP_SET_ID", props);
    }

    /**
     * Filled only on the first call, while the object is still empty, and the same instance is
     * returned afterwards. It sets deletion after 1 copy, 1 stream, archive logs included, and no
     * maximum limits.
     */
    private Properties getDefaultArchiveFileArgs() {
        if (defaultArchiveFileArgs != null && defaultArchiveFileArgs.isEmpty()) {
            defaultArchiveFileArgs.setProperty("DELETE_ARCH_LOGS_AFTER_COPIES", "1");
            defaultArchiveFileArgs.setProperty("NUM_STREAMS", "1");
            defaultArchiveFileArgs.setProperty("INCLUDE_ARCH_LOGS", "1");
            defaultArchiveFileArgs.setProperty("SPECIFY_MAX_LIMITS", "0");
            if (convertInt2Boolean(0)) {
                defaultArchiveFileArgs.setProperty("NUM_FILES_PER_BACKUP_SET", "0");
                defaultArchiveFileArgs.setProperty("SIZE_BACKUP_SET", "0");
            }
        }
        return defaultArchiveFileArgs;
    }

    /**
     * Filled once, like the archive defaults. It sets 1 stream, no read-only skipping, no offline
     * or skip-offline, and no maximum limits.
     */
    private Properties getDefaultDataFileArgs() {
        if (defaultDataFileArgs != null && defaultDataFileArgs.isEmpty()) {
            defaultDataFileArgs.setProperty("NUM_STREAMS", "1");
            defaultDataFileArgs.setProperty("SKIP_READ_ONLY", "0");
            if (convertInt2Boolean(0)) {
                defaultDataFileArgs.setProperty("FORCE_READ_ONLY", "0");
            }
            defaultDataFileArgs.setProperty("OFFLINE", "0");
            defaultDataFileArgs.setProperty("SKIP_OFFLINE", "0");
            defaultDataFileArgs.setProperty("SPECIFY_MAX_LIMITS", "0");
            if (convertInt2Boolean(0)) {
                defaultDataFileArgs.setProperty("READ_RATE", "0");
                defaultDataFileArgs.setProperty("SIZE_BACKUP_PIECE", "0");
                defaultDataFileArgs.setProperty("NUM_OPEN_FILES", "0");
                defaultDataFileArgs.setProperty("NUM_FILES_PER_BACKUP_SET", "0");
                if (FeatureToggle.isFeatureEnabled(1, hostname)) {
                    defaultDataFileArgs.setProperty("SECTION_SIZE", "0");
                    defaultDataFileArgs.setProperty("SECTION_UNITS", M_STRING);
                }

                defaultDataFileArgs.setProperty("SIZE_BACKUP_SET", "0");
            }
        }
        return defaultDataFileArgs;
    }

    /**
     * Sets both deletion flags off, both retention periods to 604800 seconds (7 × 86400), and an
     * empty datafile copy tag.
     */
    private Properties getDefaultDbBkupShareArgs() {
        if (defaultDbBkupShareArgs != null && defaultDbBkupShareArgs.isEmpty()) {
            defaultDbBkupShareArgs.setProperty("DELETE_SETS", "0");
            defaultDbBkupShareArgs.setProperty("DELETE_SETS_AFTER_SECS", "604800");
            defaultDbBkupShareArgs.setProperty("DELETE_COPIES", "0");
            defaultDbBkupShareArgs.setProperty("DELETE_COPIES_AFTER_SECS", "604800");
            defaultDbBkupShareArgs.setProperty("DATAFILE_COPY_TAG", "");
        }
        return defaultDbBkupShareArgs;
    }

    /**
     * Treats null the same as an empty group, so callers can pass attribute getters directly.
     */
    private boolean isEmptyProperties(Properties props) {
        boolean retValue = false;
        if (props == null || props.isEmpty()) {
            retValue = true;
        }
        return retValue;
    }

    /**
     * The left column has weightx 1.0 and the right 0.5, so the left receives two thirds of any
     * extra width.
     */
    private void createControls() {
        setLayout(new GridBagLayout());
        GUIHelper.addTo(this, buildLeftOraclePanel(), 0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(10, 5, 0, 5), 0, 2);

        GUIHelper.addTo(this, buildRightOraclePanel(), 1, 0, 1, 1, 0.5, 0, GridBagConstraints.NORTHEAST,
                GridBagConstraints.HORIZONTAL, new Insets(10, 5, 0, 5), 0, 2);
    }

    private JPanel buildBackupsetIdPanel() {
        JPanel pnlBkpSetIdPanel = new JPanel(new GridBagLayout());
        Border palBorder = BorderFactory.createEtchedBorder();
        pnlBkpSetIdPanel.setBorder(BorderFactory.createTitledBorder(palBorder, LABEL_BACKUPID_OPTION));

        JVLabel lblBkpsetId = new JVLabel(LABEL_BACKUP_SET_IDENTIFIER);
        // Shared preferred size for the identifier and tag fields, so the two rows line up.
        Dimension preferredSize = new Dimension(31, 25);
        txtBkpSetIdentifier = new CommonTextField("");
        txtBkpSetIdentifier.setPreferredSize(preferredSize);
        txtBkpSetIdentifier.setFocusable(true);
        txtBkpSetIdentifier.allowNoSpaces(true);
        lblBkpsetId.setLabelFor(txtBkpSetIdentifier);
        GUIHelper.addTo(pnlBkpSetIdPanel, lblBkpsetId, 0, 0, uiControlInset, 2, 0.3, 0, 0, 0);
        GUIHelper.addTo(pnlBkpSetIdPanel, txtBkpSetIdentifier, 1, 0, uiControlInset, 2, 1.0, 0, 0, 0);

        JVLabel lblDFCopyTag = new JVLabel(LABEL_DF_COPY_TAG);
        // The default tag is the policy name cut to its first 31 characters. For example, a
        // 40-character name keeps characters 0 to 30. putDbBkupShareArgValues applies the same
        // rule.
        String s = getClassNode().getClassName();
        if (s.length() > 31) {
            s = s.substring(0, 31);
        }
        txtDFCopyTag = new CommonTextField(s);
        txtDFCopyTag.setPreferredSize(preferredSize);
        txtDFCopyTag.setFocusable(true);
        txtDFCopyTag.allowNoSpaces(true);
        lblDFCopyTag.setLabelFor(txtDFCopyTag);
        GUIHelper.addTo(pnlBkpSetIdPanel, lblDFCopyTag, 0, 1, uiControlInset, 2, 0.3, 0, 0, 0);
        GUIHelper.addTo(pnlBkpSetIdPanel, txtDFCopyTag, 1, 1, uiControlInset, 2, 1.0, 0, 0, 0);

        return pnlBkpSetIdPanel;
    }

    private JPanel buildTablespacePanel() {
        JPanel tabSpacePanel = new JPanel(new GridBagLayout());
        Border tabSpacePanelBorder = BorderFactory.createEtchedBorder();
        tabSpacePanel.setBorder(BorderFactory.createTitledBorder(tabSpacePanelBorder, LABEL_TABLE_SPACE_OPTION));
        int gridY = 0;

        JVLabel lblParallelStream = new JVLabel(LABEL_PARALLEL_STREAMS_NUMBER);
        GUIHelper.addTo(tabSpacePanel, lblParallelStream, 0, gridY, 1, 1, 1.0, 0,
                GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 0), 0, 0);
        // Starts at 1 with a range of 1 to 255, so a stream count of zero cannot be entered.
        spnParallelStreamNumber = new JVNumberSpinner(Integer.valueOf(1), Integer.valueOf(1), Integer.valueOf(255),
                null);
        lblParallelStream.setLabelFor(spnParallelStreamNumber);
        GUIHelper.addTo(tabSpacePanel, spnParallelStreamNumber, 1, gridY, 1, 1, 1.0, 0,
                GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, uiInset, 0, 0);

        chkSkipReadOnly = new JVCheckBox(LABEL_SKIP_READ_ONLY);

        // The skip/force choice starts at SKIP and disabled. It is enabled only while
        // chkSkipReadOnly is checked.
        comboSkipOptions = new LightComboBox();
        addSkipOptions();
        comboSkipOptions.setSelectedItem(SKIP_STRING);

        chkColdOfflineBkp = new JVCheckBox(LABEL_OFFLINE_DB_BACKUP);
        chkSkipOffline = new JVCheckBox(LABEL_SKIP_OFFLINE_DB_FILES);

        // All three start unchecked, because convertInt2Boolean(0) is false.
        chkSkipReadOnly.setSelected(convertInt2Boolean(0));
        chkColdOfflineBkp.setSelected(convertInt2Boolean(0));
        chkSkipOffline.setSelected(convertInt2Boolean(0));
        
        comboSkipOptions.setEnabled(convertInt2Boolean(0));

        GUIHelper.addTo(tabSpacePanel, chkSkipReadOnly, 0, ++gridY, 1, 1, 0.5, 0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(10, 0, 0, 0), 0, 0);
        GUIHelper.addTo(tabSpacePanel, comboSkipOptions, 1, gridY, 1, 1, 0.5, 0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(10, 0, 0, 5), 0, 0);
        GUIHelper.addTo(tabSpacePanel, chkColdOfflineBkp, 0, ++gridY, 2, 1, 1.0, 0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, uiControlInset, 0, 0);
        GUIHelper.addTo(tabSpacePanel, chkSkipOffline, 0, ++gridY, 2, 1, 1.0, 0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, uiControlInset, 0, 0);

        JSeparator seperator = new JSeparator(SwingConstants.HORIZONTAL);
        GUIHelper.addTo(tabSpacePanel, seperator, 0, ++gridY, 2, 1, 1.0, 0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(10, 0, 10, 0), 0, 0);

        chkSpecifyTablespaceMax = new JVCheckBox(LABEL_SPECIFY_MAXIMA);
        chkSpecifyTablespaceMax.setSelected(convertInt2Boolean(0));
        GUIHelper.addTo(tabSpacePanel, chkSpecifyTablespaceMax, 0, ++gridY, 2, 1, 1.0, 0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 5, 0), 0, 0);

        // The IO and backup set panels are built here, before enableTableSpaceOptions below reads
        // their spinners.
        JPanel panel = buildIOPanel();
        GUIHelper.addTo(tabSpacePanel, panel, 0, ++gridY, 2, 1, 1.0, 0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, uiControlInset, 0, 0);

        JPanel panel1 = buildBkpSetLimitsPanel();
        GUIHelper.addTo(tabSpacePanel, panel1, 0, ++gridY, 2, 1, 1.0, 0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(10, 0, 0, 0), 0, 0);

        // Applies the initial unchecked state of the maxima checkbox, which disables every limit
        // spinner.
        enableTableSpaceOptions(chkSpecifyTablespaceMax.isSelected());

        return tabSpacePanel;
    }

    private void addSkipOptions() {
        comboSkipOptions.addItem(SKIP_STRING);
        comboSkipOptions.addItem(FORCE_STRING);
    }

    private void addSectionUnits() {
        comboSectionUnits.addItem(MB_STRING);
        comboSectionUnits.addItem(GB_STRING);
    }

    private JPanel buildIOPanel() {
    	JPanel ioPanel = new JPanel(new GridBagLayout());
        Border ioPanelBorder = BorderFactory.createEtchedBorder();
        ioPanel.setBorder(BorderFactory.createTitledBorder(ioPanelBorder, LABEL_IO_MAXIMUM));
        int gridY = 0;
        // When the section size row exists, the other spinners span two columns to line up with
        // the section spinner plus its unit combo.
        int rightGridWidth = 1;
        if (FeatureToggle.isFeatureEnabled(1, hostname)) {
            rightGridWidth = 2;
        }
        JVLabel lblReadRate = new JVLabel(LABEL_READ_RATE_KBYTES);
        // Read rate, piece size and section size accept 0 to Integer.MAX_VALUE, and the open files
        // spinner is capped at 65533.
        spnReadRate = new JVNumberSpinner(Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(Integer.MAX_VALUE),
                null);
        lblReadRate.setLabelFor(spnReadRate);
        GUIHelper.addTo(ioPanel, lblReadRate, 0, gridY, uiInset, 2, 1.0, 0, 0, 0);
        GUIHelper.addTo(ioPanel, spnReadRate, 1, gridY, rightGridWidth, 1, 1.0, 0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, uiInset, 0, 0);
        
        JVLabel lblBkpPieceSize = new JVLabel(LABEL_BACKUP_PIECE_SIZE);
        spnBkpPieceSize = new JVNumberSpinner(Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(Integer.MAX_VALUE),
                null);
        lblBkpPieceSize.setLabelFor(spnBkpPieceSize);
        GUIHelper.addTo(ioPanel, lblBkpPieceSize, 0, ++gridY, uiInset, 2, 1.0, 0, 0, 0);
        GUIHelper.addTo(ioPanel, spnBkpPieceSize, 1, gridY, rightGridWidth, 1, 1.0, 0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, uiInset, 0, 0);
        
        JVLabel lblOpenFilesNumber = new JVLabel(LABEL_OPEN_FILE_NUMBER);
        spnOpenFileNumber = new JVNumberSpinner(Integer.valueOf(0), Integer.valueOf(0),
                Integer.valueOf(65533), null);
        lblOpenFilesNumber.setLabelFor(spnOpenFileNumber);
        GUIHelper.addTo(ioPanel, lblOpenFilesNumber, 0, ++gridY, uiInset, 2, 1.0, 0, 0, 0);
        GUIHelper.addTo(ioPanel, spnOpenFileNumber, 1, gridY, rightGridWidth, 1, 1.0, 0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, uiInset, 0, 0);
        
        // spnSectionSize and comboSectionUnits are created only under feature toggle 1. Every
        // later use is guarded by the same toggle check or by a null test.
        if (FeatureToggle.isFeatureEnabled(1, hostname)) {
            JVLabel lblSectionSize = new JVLabel(LABEL_SECTION_SIZE);
            spnSectionSize = new JVNumberSpinner(Integer.valueOf(0), Integer.valueOf(0),
                    Integer.valueOf(Integer.MAX_VALUE), null);
            lblSectionSize.setLabelFor(spnSectionSize);
            GUIHelper.addTo(ioPanel, lblSectionSize, 0, ++gridY, uiInset, 2, 1.0, 0, 0, 0);
            GUIHelper.addTo(ioPanel, spnSectionSize, 1, gridY, uiInset, 2, 1.0, 0, 0, 0);

            comboSectionUnits = new LightComboBox();
            addSectionUnits();
            // Units start at megabytes, matching the M stored by the defaults.
            comboSectionUnits.setSelectedItem(MB_STRING);
            GUIHelper.addTo(ioPanel, comboSectionUnits, 2, gridY, uiInset, 2, 0.3, 0, 0, 0);
        }
        
        return ioPanel;
    }

    /**
     * Datafile backup set limits, files per set and set size, each ranging from 0 to
     * Integer.MAX_VALUE. enableTableSpaceOptions disables them for some selection types.
     */
    private JPanel buildBkpSetLimitsPanel() {
        JPanel bkpSetPanel = new JPanel(new GridBagLayout());
        Border bkpSetPanelBorder = BorderFactory.createEtchedBorder();
        bkpSetPanel.setBorder(BorderFactory.createTitledBorder(bkpSetPanelBorder, LABEL_BACKUP_SET_MAXIMUM));
        int gridY = 0;

        JVLabel lblBkpSetFileNumber = new JVLabel(LABEL_BACKUP_SET_FILE_MAXIMUM);
        GUIHelper.addTo(bkpSetPanel, lblBkpSetFileNumber, 0, gridY, 1, 1, 1.0, 0,
                GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, uiControlInset, 0, 0);

        spnBkpFileSetNumber = new JVNumberSpinner(Integer.valueOf(0), Integer.valueOf(0),
                Integer.valueOf(Integer.MAX_VALUE), null);
        lblBkpSetFileNumber.setLabelFor(spnBkpFileSetNumber);
        GUIHelper.addTo(bkpSetPanel, spnBkpFileSetNumber, 1, gridY, uiInset, 2, 1.0, 0, 0, 0);

        JVLabel lblBkpSetSize = new JVLabel(LABEL_BACKUP_SET_SIZE);
        GUIHelper.addTo(bkpSetPanel, lblBkpSetSize, 0, ++gridY, 1, 1, 1.0, 0,
                GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, uiControlInset, 0, 0);

        spnBkpSetSize = new JVNumberSpinner(Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(Integer.MAX_VALUE),
                null);
        lblBkpSetSize.setLabelFor(spnBkpSetSize);
        GUIHelper.addTo(bkpSetPanel, spnBkpSetSize, 1, gridY, uiInset, 2, 1.0, 0, 0, 0);

        return bkpSetPanel;
    }

    private JPanel buildLeftOraclePanel() {
        JPanel leftOraclePanel = new JPanel(new GridBagLayout());

        GUIHelper.addTo(leftOraclePanel, buildTablespacePanel(), 0, 0, uiControlInset, 2, 1.0, 1.0, 5, 0);
        GUIHelper.addTo(leftOraclePanel, buildBackupsetIdPanel(), 0, 1, new Insets(5, 0, 0, 0), 2, 1.0, 1.0, 0, 0);

        return leftOraclePanel;
    }

    private JPanel buildRightOraclePanel() {
    	JPanel rightOraclePanel = new JPanel(new GridBagLayout());

        GUIHelper.addTo(rightOraclePanel, buildArchivePanel(), 0, 0, uiControlInset, 2, 1.0, 1.0, 5, 0);
        GUIHelper.addTo(rightOraclePanel, buildFileNamesPanel(), 0, 1, new Insets(5, 0, 0, 0), 2, 1.0, 1.0, 0, 0);
        
        JPanel dbBkupSharePanel = buildDbBkupSharePanel();
        GUIHelper.addTo(rightOraclePanel, dbBkupSharePanel, 0, 2, new Insets(5, 0, 0, 0), 2, 1.0, 1.0, 0, 0);

        return rightOraclePanel;
    }

    private JPanel buildArchivePanel() {
        JPanel archiveMainPanel = new JPanel(new GridBagLayout());
        Border ioPanelBorder = BorderFactory.createEtchedBorder();
        archiveMainPanel.setBorder(BorderFactory.createTitledBorder(ioPanelBorder, LABEL_ARCHIVE_OPTION));
        int gridY = 0;

        // Include-logs and delete-after-copy both start checked, matching the archive defaults.
        chkIncludeRedoLog = new JVCheckBox(LABEL_INCLUDE_ARCHIVE_LOGS);
        chkIncludeRedoLog.setSelected(convertInt2Boolean(1));
        GUIHelper.addTo(archiveMainPanel, chkIncludeRedoLog, 0, gridY, 2, 1, 1.0, 0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, uiControlInset, 0, 0);

        chkDeleteAfterCopy = new JVCheckBox(LABEL_DELETE_AFTER_COPY);
        chkDeleteAfterCopy.setSelected(convertInt2Boolean(1));
        GUIHelper.addTo(archiveMainPanel, chkDeleteAfterCopy, 0, ++gridY, uiControlInset, 2, 1.0, 0, 0, 0);

        // The copies-before-deletion count starts at 1, within a range of 0 to 1000.
        spnDeleteAfterCopyNumber = new JVNumberSpinner(Integer.valueOf(1), Integer.valueOf(0), Integer.valueOf(1000),
                null);

        GUIHelper.addTo(archiveMainPanel, spnDeleteAfterCopyNumber, 1, gridY, uiInset, 2, 1.0, 0, 0, 0);

        // Must run after the spinner is created, because this call enables or disables it.
        enableDeleteAfterOptions(chkDeleteAfterCopy.isSelected());

        JVLabel lblParallelStream = new JVLabel(LABEL_PARALLEL_STREAMS_NUMBER);
        GUIHelper.addTo(archiveMainPanel, lblParallelStream, 0, ++gridY, new Insets(10, 7, 0, 0), 2, 1.0, 0, 0, 0);

        // The archive stream count has its own spinner, range 1 to 255, separate from the
        // tablespace stream count.
        spnDelParallelStreamNumber = new JVNumberSpinner(Integer.valueOf(1), Integer.valueOf(1), Integer.valueOf(255),
                null);
        lblParallelStream.setLabelFor(spnDelParallelStreamNumber);
        GUIHelper.addTo(archiveMainPanel, spnDelParallelStreamNumber, 1, gridY, new Insets(10, 0, 0, 5), 2, 1.0, 0, 0,
                0);

        JSeparator seperator = new JSeparator(SwingConstants.HORIZONTAL);
        GUIHelper.addTo(archiveMainPanel, seperator, 0, ++gridY, 2, 1, 1.0, 0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(10, 0, 10, 0), 0, 0);

        chkSpecifyArchiveMax = new JVCheckBox(LABEL_SPECIFY_MAXIMA);
        chkSpecifyArchiveMax.setSelected(convertInt2Boolean(0));
        GUIHelper.addTo(archiveMainPanel, chkSpecifyArchiveMax, 0, ++gridY, 2, 1, 1.0, 0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 5, 0), 0, 0);

        JVLabel lblBkpSetFileNumber = new JVLabel(LABEL_BACKUP_SET_FILE_MAXIMUM);
        GUIHelper.addTo(archiveMainPanel, lblBkpSetFileNumber, 0, ++gridY, 1, 1, 1.0, 0,
                GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, uiIndentedInset, 0, 0);

        spnDelBkpFileSetNumber = new JVNumberSpinner(Integer.valueOf(0), Integer.valueOf(0),
                Integer.valueOf(Integer.MAX_VALUE), null);
        lblBkpSetFileNumber.setLabelFor(spnDelBkpFileSetNumber);
        GUIHelper.addTo(archiveMainPanel, spnDelBkpFileSetNumber, 1, gridY, uiInset, 2, 1.0, 0, 0, 0);

        JVLabel lblBkpSetSize = new JVLabel(LABEL_BACKUP_SET_SIZE);
        GUIHelper.addTo(archiveMainPanel, lblBkpSetSize, 0, ++gridY, 1, 1, 1.0, 0,
                GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, uiIndentedInset, 0, 0);

        spnDelBkpSetSize = new JVNumberSpinner(Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(Integer.MAX_VALUE),
                null);
        lblBkpSetSize.setLabelFor(spnDelBkpSetSize);
        GUIHelper.addTo(archiveMainPanel, spnDelBkpSetSize, 1, gridY, uiInset, 2, 1.0, 0, 0, 0);

        // The archive maxima checkbox starts unchecked, so both archive limit spinners begin
        // disabled.
        enableArchiveMaxOptions(chkSpecifyArchiveMax.isSelected());

        return archiveMainPanel;
    }

    private JPanel buildFileNamesPanel() {
    	JPanel fileNamePanel = new JPanel(new GridBagLayout());
        Border fileNamePanelBorder = BorderFactory.createEtchedBorder();
        fileNamePanel.setBorder(BorderFactory.createTitledBorder(fileNamePanelBorder, LABEL_BACKUP_FILE_FORMAT));
        int gridY = 0;

        chkSpecifyBkpFileNameFormat = new JVCheckBox(LABEL_FORMAT_BACKUP_FILE);
        GUIHelper.addTo(fileNamePanel, chkSpecifyBkpFileNameFormat, 0, gridY, 2, 1, 1.0, 0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 5, 0), 0, 0);

        JVLabel lblDataFileFormat = new JVLabel(LABEL_FORMAT_DATAFILES);
        GUIHelper.addTo(fileNamePanel, lblDataFileFormat, 0, ++gridY, 1, 1, 0.3, 0,
                GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, uiIndentedInset, 0, 0);

        // Default patterns are shown before any policy value is loaded. putFileNameFormatValues
        // shows the same four strings when the policy stores no formats.
        txtDataFileFormat = new CommonTextField("bk_d%d_u%u_s%s_p%p_t%t");
        lblDataFileFormat.setLabelFor(txtDataFileFormat);
        GUIHelper.addTo(fileNamePanel, txtDataFileFormat, 1, gridY, uiInset, 2, 1.0, 0, 0, 0);

        JVLabel lblArchiveLogs = new JVLabel(LABEL_FORMAT_ARCHIVE_LOGS);
        GUIHelper.addTo(fileNamePanel, lblArchiveLogs, 0, ++gridY, 1, 1, 0.3, 0,
                GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, uiIndentedInset, 0, 0);

        txtArchiveFileFormat = new CommonTextField("arch_d%d_u%u_s%s_p%p_t%t");
        lblArchiveLogs.setLabelFor(txtArchiveFileFormat);
        GUIHelper.addTo(fileNamePanel, txtArchiveFileFormat, 1, gridY, uiInset, 2, 1.0, 0, 0, 0);

        JVLabel lblControlFile = new JVLabel(LABEL_FORMAT_CONTROL_FILE);
        GUIHelper.addTo(fileNamePanel, lblControlFile, 0, ++gridY, 1, 1, 0.3, 0,
                GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, uiIndentedInset, 0, 0);

        txtControlFileFormat = new CommonTextField("ctrl_d%d_u%u_s%s_p%p_t%t");
        lblControlFile.setLabelFor(txtControlFileFormat);
        GUIHelper.addTo(fileNamePanel, txtControlFileFormat, 1, gridY, uiInset, 2, 1.0, 0, 0, 0);

        JVLabel lblFRA = new JVLabel(LABEL_FORMAT_FRA);
        GUIHelper.addTo(fileNamePanel, lblFRA, 0, ++gridY, 1, 1, 0.3, 0, GridBagConstraints.CENTER,
                GridBagConstraints.HORIZONTAL, uiIndentedInset, 0, 0);

        txtFRAFormat = new CommonTextField("fra_d%d_u%u_s%s_p%p_t%t");
        lblFRA.setLabelFor(txtFRAFormat);
        GUIHelper.addTo(fileNamePanel, txtFRAFormat, 1, gridY, uiInset, 2, 1.0, 0, 0, 0);

        // The format fields start disabled because the checkbox starts unchecked.
        enableBkpFileFormatOptions(false);

        return fileNamePanel;
    }

    private JPanel buildDbBkupSharePanel() {
        JPanel dbBkupShareMainPanel = new JPanel(new GridBagLayout());
        Border ioPanelBorder = BorderFactory.createEtchedBorder();
        dbBkupShareMainPanel.setBorder(BorderFactory.createTitledBorder(ioPanelBorder, LABEL_DB_BKUP_SHARE_OPTION));
        int gridY = 0;

        chkDeleteBkupSets = new JVCheckBox(LABEL_DELETE_BKUP_SETS);
        chkDeleteBkupSets.setSelected(convertInt2Boolean(0));
        GUIHelper.addTo(dbBkupShareMainPanel, chkDeleteBkupSets, 0, ++gridY, uiControlInset, 2, 1.0, 0, 0, 0);
        deleteBkupSetsFrequencySelector = new FrequencySelector();
        // The maximum 2147483647 equals Integer.MAX_VALUE, so a chosen period still fits the int
        // that convertString2Int parses when the group is compared.
        deleteBkupSetsFrequencySelector.setMaximum(2147483647L);
        GUIHelper.addTo(dbBkupShareMainPanel, deleteBkupSetsFrequencySelector, 0, ++gridY, uiIndentedInset, 2, 1.0,
                0, 0, 0);
        // The selection-type flags were set by populateDefaultValues before createControls, so
        // enableDeleteBkupSets can read them here. It keeps the selector disabled unless the
        // dump-area type applies.
        enableDeleteBkupSets(chkDeleteBkupSets.isSelected());

        chkDeleteDfCopies = new JVCheckBox(LABEL_DELETE_DF_COPIES);
        chkDeleteDfCopies.setSelected(convertInt2Boolean(0));
        GUIHelper.addTo(dbBkupShareMainPanel, chkDeleteDfCopies, 0, ++gridY, uiInset, 2, 1.0, 0, 0, 0);
        deleteDfCopiesFrequencySelector = new FrequencySelector();
        deleteDfCopiesFrequencySelector.setMaximum(2147483647L);
        GUIHelper.addTo(dbBkupShareMainPanel, deleteDfCopiesFrequencySelector, 0, ++gridY, uiIndentedInset, 2, 1.0,
                0, 0, 0);
        enableDeleteDfCopies(chkDeleteDfCopies.isSelected());

        return dbBkupShareMainPanel;
    }

    // Each spinner is enabled only while the other one holds zero.
    private void disableRemoteSpinnerWhenTextChangedInit(JVNumberSpinner spnPrimary,
            JVNumberSpinner spnSecondary) {
        // Listens on the text fields instead of the spinner models, so the other spinner is
        // enabled or disabled while the user types, before commitEdit.
        JFormattedTextField textFieldPrimary = ((JSpinner.DefaultEditor) spnPrimary.getEditor()).getTextField();
        JFormattedTextField textFieldSecondary = ((JSpinner.DefaultEditor) spnSecondary.getEditor()).getTextField();
        if (textFieldPrimary != null && textFieldSecondary != null) {
            textFieldPrimary.getDocument()
                    .addDocumentListener(new TextEditedListener(spnPrimary, spnSecondary));
            // Each direction gets its own listener, so typing in either spinner updates the other
            // one.
            textFieldSecondary.getDocument().addDocumentListener(new TextEditedListener(spnSecondary, spnPrimary));
        }
    }

    /**
     * Enables spnSecondary only while spnPrimary's text is exactly "0". For example, typing 5 into
     * section size disables piece size, and setting it back to 0 enables piece size again.
     */
    private class TextEditedListener implements DocumentListener {
        private JVNumberSpinner spnPrimary;
        private JVNumberSpinner spnSecondary;

        public TextEditedListener(JVNumberSpinner spnPrimary, JVNumberSpinner spnSecondary) {
            this.spnPrimary = spnPrimary;
            this.spnSecondary = spnSecondary;
        }

        @Override
        public void insertUpdate(DocumentEvent e) {
            // Insert and remove both go through changedUpdate, so every text edit triggers the
            // same check.
            changedUpdate(e);
        }

        @Override
        public void removeUpdate(DocumentEvent e) {
            changedUpdate(e);
        }

        @Override
        public void changedUpdate(DocumentEvent e) {
            // invokeLater defers the enable change and fireStateChanged until after the document
            // finishes notifying listeners, so neither runs in the middle of the edit.
            Runnable runAfterDocumentUnlocked = new Runnable() {
                @Override
                public void run() {
                    // Compares raw text, so an empty field or "00" counts as non-zero and keeps
                    // the other spinner disabled.
                    enableControl(spnSecondary, spnPrimary.getText().equals("0"));
                    fireStateChanged();
                }
            };
            SwingUtilities.invokeLater(runAfterDocumentUnlocked);
        }
    }

    /**
     * Enables the unit combo only while the section size text is anything other than "0". For
     * example, 64 enables it and 0 disables it. Changes are deferred the same way as in
     * TextEditedListener.
     */
    private class conjoinedListener implements DocumentListener {
    	private JVNumberSpinner conPrimary;
        private LightComboBox conSecondary;

        public conjoinedListener(JVNumberSpinner conPrimary, LightComboBox conSecondary) {
            this.conPrimary = conPrimary;
            this.conSecondary = conSecondary;
        }

        @Override
        public void insertUpdate(DocumentEvent e) {
            changedUpdate(e);
        }

        @Override
        public void removeUpdate(DocumentEvent e) {
            changedUpdate(e);
        }

        @Override
        public void changedUpdate(DocumentEvent e) {
            Runnable runAfterDocumentUnlocked = new Runnable() {
                @Override
                public void run() {
                    enableControl(conSecondary, !conPrimary.getText().equals("0"));
                    fireStateChanged();
                }
            };
            SwingUtilities.invokeLater(runAfterDocumentUnlocked);
        }
    }

    private class PanelActionsListener implements ActionListener, ChangeListener {

        @Override
        public void actionPerformed(ActionEvent arg) {
            // For a non-checkbox source, such as either combo, tCheck stays null. None of the
            // checkbox branches then match, and only the tablespace test below can fire.
            JVCheckBox tCheck = null;
            boolean isSelected = false;
            if (arg.getSource() instanceof JVCheckBox) {
                tCheck = (JVCheckBox) arg.getSource();
                isSelected = tCheck.isSelected();
            }

            // Each checkbox branch first updates dependent enablement, then rewrites its group in
            // selectedValuesMap. chkSkipReadOnly only toggles the combo here, and its group is
            // rewritten by the tablespace step below.
            if (tCheck == chkSpecifyTablespaceMax) {
                enableTableSpaceOptions(isSelected);
            } else if (tCheck == chkSpecifyBkpFileNameFormat) {
                enableBkpFileFormatOptions(isSelected);
                populateFileNameFormats();
            } else if (tCheck == chkSpecifyArchiveMax) {
                enableArchiveMaxOptions(isSelected);
                populateArchLogArgs();
            } else if (tCheck == chkDeleteAfterCopy) {
                enableDeleteAfterOptions(isSelected);
                populateArchLogArgs();
            } else if (tCheck == chkSkipReadOnly) {
                comboSkipOptions.setEnabled(isSelected);
            } else if (tCheck == chkIncludeRedoLog) {
                populateArchLogArgs();
            } else if (tCheck == chkDeleteBkupSets) {
                enableDeleteBkupSets(isSelected);
                populateDbBkupShareArgs();
            } else if (tCheck == chkDeleteDfCopies) {
                enableDeleteDfCopies(isSelected);
                populateDbBkupShareArgs();
            }

            // Any control that feeds ORA_BKUP_DATA_FILE_ARGS triggers a rebuild of that whole
            // group.
            if (tCheck == chkSkipReadOnly || tCheck == chkColdOfflineBkp || tCheck == chkSkipOffline
                    || tCheck == chkSpecifyTablespaceMax || arg.getSource() == comboSkipOptions
                    || arg.getSource() == comboSectionUnits ) {
                populateTablespaceArgs();
            }

            // Runs for every action event, including ones that changed no group.
            fireStateChanged();
        }

        @Override
        public void stateChanged(ChangeEvent arg) {
            // Spinner and frequency selector events do not show which group they belong to, so all
            // three argument groups are rebuilt. Nothing is rebuilt before the first showTab.
            if (isTabShown) {
                populateArchLogArgs();
                populateTablespaceArgs();
                populateDbBkupShareArgs();
                fireStateChanged();
            }
        }
    }

    private class KeyTypeListner implements TextListener {
        @Override
        public void textValueChanged(TextEvent arg) {
            // Any of the four format fields rewrites the whole format group.
            if (arg.getSource() == txtArchiveFileFormat || arg.getSource() == txtControlFileFormat
                    || arg.getSource() == txtDataFileFormat || arg.getSource() == txtFRAFormat) {
                populateFileNameFormats();
            } else if (arg.getSource() == txtBkpSetIdentifier) {
                populateBackupSetId();
            } else if (arg.getSource() == txtDFCopyTag) {
                populateDbBkupShareArgs();
            }

            fireStateChanged();
        }
    }

    /**
     * A text comparison, so a spinner counts as zero only when its editor shows exactly "0".
     */
    private boolean isZero(JVNumberSpinner spn) {
        return spn.getText().equals("0");
    }

    /**
     * Example with feature toggle 1 on, maxima checked, piece size 0 and section size 64: piece
     * size is disabled, and section size and units are enabled. spnBkpFileSetNumber is off for the
     * dump-area and datafile-copy types, and spnBkpSetSize is also off for FRA.
     */
    private void enableTableSpaceOptions(boolean isSelected) {
        enableControl(spnReadRate, isSelected);
        enableControl(spnOpenFileNumber, isSelected);
        if (FeatureToggle.isFeatureEnabled(1, hostname)) {
            enableControl(spnBkpPieceSize, isSelected && isZero(spnSectionSize));
            enableControl(spnSectionSize, isSelected && isZero(spnBkpPieceSize));
            enableControl(comboSectionUnits, isSelected && isZero(spnBkpPieceSize) && !isZero(spnSectionSize));
        } else {
            enableControl(spnBkpPieceSize, isSelected);
        }
        enableControl(spnBkpFileSetNumber, !isDumpAreaBkpTypeSelected && !isDFCopyAreaBkpTypeSelected ? isSelected
                : false);
        enableControl(spnBkpSetSize,
                !isFRABkpTypeSelected && !isDumpAreaBkpTypeSelected && !isDFCopyAreaBkpTypeSelected ? isSelected
                        : false);
    }

    private void enableBkpFileFormatOptions(boolean isSelected) {
        enableControl(txtFRAFormat, isSelected);
        enableControl(txtDataFileFormat, isSelected);
        enableControl(txtArchiveFileFormat, isSelected);
        enableControl(txtControlFileFormat, isSelected);
    }

    private void enableArchiveMaxOptions(boolean isSelected) {
        enableControl(spnDelBkpFileSetNumber, isSelected);
        enableControl(spnDelBkpSetSize, isSelected);
    }

    private void enableDeleteAfterOptions(boolean isSelected) {
        enableControl(spnDeleteAfterCopyNumber, isSelected);
    }

    /**
     * The frequency selector is usable only for the dump-area type, and only while its checkbox is
     * checked. enableDeleteDfCopies follows the same rule.
     */
    private void enableDeleteBkupSets(boolean isSelected) {
        deleteBkupSetsFrequencySelector.setEnabled(!isDumpAreaBkpTypeSelected ? false : isSelected);
    }

    private void enableDeleteDfCopies(boolean isSelected) {
        deleteDfCopiesFrequencySelector.setEnabled(!isDumpAreaBkpTypeSelected ? false : isSelected);
    }

    /**
     * Calls setEnabled only when the state actually changes. A checkbox being disabled is also
     * unchecked, so the next populate call writes it as 0, and it stays unchecked if it is enabled
     * again later.
     */
    private void enableControl(JComponent component, boolean value) {
        if (component.isEnabled() != value) {
            component.setEnabled(value);
        }

        if (component instanceof JCheckBox) {
            if (!value) {
                ((JCheckBox) component).setSelected(false);
            }
        }
    }

    /**
     * Asks the provider on every call, so it always follows whichever class node is current.
     */
    @Override
    public ClassNode getClassNode() {
        return classNodeProvider_.getCurrentClassNode();
    }

    /**
     * Reloads everything from the policy, discarding unsaved edits, then pushes each group into
     * its controls. putBackupDatafileArgValues rewrites its group from the controls it has just
     * filled.
     */
    @Override
    public void showTab() {
        makeSelectedValuesMap();

        putBackupDatafileArgValues(selectedValuesMap.get("ORA_BKUP_DATA_FILE_ARGS"));
        putFileNameFormatValues(selectedValuesMap.get(FILE_FORMAT_ID));
        putBackupSetFormatId(selectedValuesMap.get("ORA_BKUP_SET_ID"));
        putArchiveLogArgValues(selectedValuesMap.get("ORA_BKUP_ARCH_LOG_ARGS"));
        putDbBkupShareArgValues(selectedValuesMap.get("DB_BKUP_SHARE_ARGS"));

        // Set only after every control is filled, so spinner changes made during the first load
        // are not written back through stateChanged.
        isTabShown = true;
        hasAttributesChanged = false;
    }

    /**
     * Relies on the ORA_BKUP_SET_ID group existing, which makeSelectedValuesMap always ensures.
     */
    private void putBackupSetFormatId(Properties args) {
        putUpdatedValue(args.getProperty("ORA_BKUP_SET_ID"), txtBkpSetIdentifier, true);
    }

    private void putFileNameFormatValues(Properties arguments) {
        // fillIn is true when the policy stored at least one non-empty format. A key missing from
        // that group yields null. The archive and control fields then keep their current text
        // because null is skipped, while the data and FRA fields go through retValidString and
        // become empty.
        boolean fillIn = arguments != null && arguments.size() > 0;

        String tempString = null;
        tempString = fillIn ? arguments.getProperty("ORA_BKUP_ARCH_FILE_NAME_FMT")
                : "arch_d%d_u%u_s%s_p%p_t%t";
        putUpdatedValue(tempString, txtArchiveFileFormat, fillIn);

        tempString = fillIn ? arguments.getProperty("ORA_BKUP_CTRL_FILE_NAME_FMT") : "ctrl_d%d_u%u_s%s_p%p_t%t";
        putUpdatedValue(tempString, txtControlFileFormat, fillIn);

        tempString = fillIn ? arguments.getProperty("ORA_BKUP_DATA_FILE_NAME_FMT") : "bk_d%d_u%u_s%s_p%p_t%t";
        putUpdatedValue(retValidString(tempString), txtDataFileFormat, fillIn);

        tempString = fillIn ? arguments.getProperty("ORA_BKUP_FRA_FILE_NAME_FMT") : "fra_d%d_u%u_s%s_p%p_t%t";
        putUpdatedValue(retValidString(tempString), txtFRAFormat, fillIn);

        // The checkbox and the field enablement follow fillIn. With no stored formats, the four
        // default patterns are shown but the checkbox is left unchecked.
        chkSpecifyBkpFileNameFormat.setSelected(fillIn);

        enableBkpFileFormatOptions(fillIn);
    }

    private void putBackupDatafileArgValues(Properties arguments) {
        if (arguments != null && arguments.size() > 0) {
            Enumeration<?> keys = arguments.keys();
            String skipreadvalue = null;
            int intVal = 0;
            String key = null;
            // SPECIFY_MAX_LIMITS is read before the loop because Properties iteration order is
            // unspecified, and limit keys may arrive before this flag.
            String value = arguments.getProperty("SPECIFY_MAX_LIMITS");
            boolean foundMaxLimits = convertInt2Boolean(convertString2Int(value));
            // bval is true only when none of the three special types applies. bval2 also allows
            // FRA. Disabling through enableControl unchecks the read-only and offline checkboxes,
            // so for special types those options read as off.
            boolean bval = !isFRABkpTypeSelected && !isDumpAreaBkpTypeSelected && !isDFCopyAreaBkpTypeSelected;

            enableControl(chkSkipReadOnly, bval);
            enableControl(comboSkipOptions, bval);
            enableControl(chkSkipOffline, bval);
            enableControl(chkColdOfflineBkp, bval);
            enableControl(spnBkpSetSize, bval);
            boolean bval2 = !isDumpAreaBkpTypeSelected && !isDFCopyAreaBkpTypeSelected;
            enableControl(spnBkpFileSetNumber, bval2);

            while (keys.hasMoreElements()) {
                key = (String) keys.nextElement();
                value = arguments.getProperty(key);
                if (value != null) {
                    if (key.equalsIgnoreCase("NUM_STREAMS")) {
                        putUpdatedValue(spnParallelStreamNumber, convertString2Int(value), 1);
                    } else if (key.equalsIgnoreCase("SKIP_READ_ONLY")) {
                        if (bval) {
                            skipreadvalue = value;
                            value = arguments.getProperty("FORCE_READ_ONLY");
                            intVal = convertString2Int(value);
                            if (intVal == 1)
                                comboSkipOptions.setSelectedItem(FORCE_STRING);
                            else if ((intVal = convertString2Int(skipreadvalue)) == 1)
                                comboSkipOptions.setSelectedItem(SKIP_STRING);
                            chkSkipReadOnly.setSelected(convertInt2Boolean(intVal));
                            enableControl(comboSkipOptions, convertInt2Boolean(intVal));
                        } else {
                            comboSkipOptions.setSelectedItem(SKIP_STRING);
                        }
                    } else if (key.equalsIgnoreCase("OFFLINE")) {
                        intVal = convertString2Int(value);
                        if (bval) {
                            chkColdOfflineBkp.setSelected(convertInt2Boolean(intVal));
                        }
                    } else if (key.equalsIgnoreCase("SKIP_OFFLINE")) {
                        intVal = convertString2Int(value);
                        if (bval) {
                            chkSkipOffline.setSelected(convertInt2Boolean(intVal));
                        }
                    } else if (key.equalsIgnoreCase("SPECIFY_MAX_LIMITS")) {
                        intVal = convertString2Int(value);
                        setSelectedCheckbox(chkSpecifyTablespaceMax, convertInt2Boolean(intVal));
                    } else if (foundMaxLimits) {
                        if (key.equalsIgnoreCase("READ_RATE")) {
                            putUpdatedValue(spnReadRate, convertString2Int(value), 0);
                        } else if (key.equalsIgnoreCase("SIZE_BACKUP_PIECE")
                                && (spnSectionSize == null || isZero(spnSectionSize))) {
                            putUpdatedValue(spnBkpPieceSize, convertString2Int(value), 0);
                        } else if (key.equalsIgnoreCase("NUM_OPEN_FILES")) {
                            putUpdatedValue(spnOpenFileNumber, convertString2Int(value), 0);
                        } else if (key.equalsIgnoreCase("SECTION_SIZE") && isZero(spnBkpPieceSize)) {
                            if (FeatureToggle.isFeatureEnabled(1, hostname)) {
                                putUpdatedValue(spnSectionSize, convertString2Int(value), 0);
                            }
                        } else if (key.equalsIgnoreCase("SECTION_UNITS")) {
                            if (FeatureToggle.isFeatureEnabled(1, hostname)
                                    && value != null) {
                                String unitsvalue = value;
                                // A stored G selects gigabytes, and any other value selects
                                // megabytes.
                                if (unitsvalue.equals(G_STRING)) {
                                    comboSectionUnits.setSelectedItem(GB_STRING);
                                } else {
                                    comboSectionUnits.setSelectedItem(MB_STRING);
                                }
                            }
                        } else if (key.equalsIgnoreCase("NUM_FILES_PER_BACKUP_SET")) {
                            // For types that exclude this setting, the spinner gets 0 instead of
                            // the stored value. The set size branch below does the same for the
                            // wider set of excluded types.
                            if (bval2) {
                                putUpdatedValue(spnBkpFileSetNumber, convertString2Int(value), 0);
                            } else {
                                putUpdatedValue(spnBkpFileSetNumber, 0, 0);
                            }
                        } else if (key.equalsIgnoreCase("SIZE_BACKUP_SET")) {
                            if (bval) {
                                putUpdatedValue(spnBkpSetSize, convertString2Int(value), 0);   
                            } else {
                                putUpdatedValue(spnBkpSetSize, 0, 0);
                            }
                        }
                    }
                }
            }

            // Rewrites the data file group from the controls just filled, then applies the maxima
            // enablement. A SPECIFY_MAX_LIMITS value other than 1 leaves all limit spinners
            // disabled.
            populateTablespaceArgs();
            enableTableSpaceOptions(foundMaxLimits);
        }
    }

    private void putArchiveLogArgValues(Properties arguments) {
        if (arguments != null && arguments.size() > 0) {
            String key = null;
            String value = null;
            Enumeration<?> keys = arguments.keys();
            boolean delKeyFound = false;
            boolean archiveKeyFound = false;
            int intVal = 0;
            value = arguments.getProperty("SPECIFY_MAX_LIMITS");
            boolean foundMaxLimits = convertInt2Boolean(convertString2Int(value));
            boolean bval = !isFRABkpTypeSelected && !isDumpAreaBkpTypeSelected && !isDFCopyAreaBkpTypeSelected;
            // For the special types, disabling also unchecks the include checkbox, and the loop
            // below ignores INCLUDE_ARCH_LOGS.
            enableControl(chkIncludeRedoLog, bval);

            while (keys.hasMoreElements()) {
                key = (String) keys.nextElement();
                value = arguments.getProperty(key);
                if (value != null) {
                    if (key.equalsIgnoreCase("DELETE_ARCH_LOGS_AFTER_COPIES")) {
                        intVal = convertString2Int(value);
                        putUpdatedValue(spnDeleteAfterCopyNumber, intVal, 1);
                        // Any parsed value of 0 or more counts as present. A missing or
                        // unparseable value becomes -1, so the spinner falls back to 1 and the
                        // delete option ends unchecked. A stored 0 leaves the option checked with
                        // a count of 0.
                        delKeyFound = intVal >= 0;
                    } else if (key.equalsIgnoreCase("NUM_STREAMS")) {
                        putUpdatedValue(spnDelParallelStreamNumber, convertString2Int(value), 1);
                    } else if (key.equalsIgnoreCase("INCLUDE_ARCH_LOGS")) {
                        if (bval) {
                            intVal = convertString2Int(value);
                            setSelectedCheckbox(chkIncludeRedoLog, convertInt2Boolean(intVal));
                            // archiveKeyFound is true only for values above 0. The final
                            // setSelectedCheckbox call below applies this result over the
                            // selection made in the loop.
                            archiveKeyFound = intVal > 0;
                        }
                    } else if (key.equalsIgnoreCase("SPECIFY_MAX_LIMITS")) {
                        intVal = convertString2Int(value);
                        setSelectedCheckbox(chkSpecifyArchiveMax, convertInt2Boolean(intVal));
                    } else if (foundMaxLimits) {
                        if (key.equalsIgnoreCase("NUM_FILES_PER_BACKUP_SET")) {
                            putUpdatedValue(spnDelBkpFileSetNumber, convertString2Int(value), 0);
                        } else if (key.equalsIgnoreCase("SIZE_BACKUP_SET")) {
                            putUpdatedValue(spnDelBkpSetSize, convertString2Int(value), 0);
                        }
                    }

                    // Runs for each key with a non-null value, so the archive limit spinners end
                    // up enabled exactly when foundMaxLimits is true.
                    enableArchiveMaxOptions(foundMaxLimits);
                }
            }

            if (!delKeyFound) {
                putUpdatedValue(spnDeleteAfterCopyNumber, 1, 1);
            }

            enableDeleteAfterOptions(delKeyFound);

            setSelectedCheckbox(chkDeleteAfterCopy, delKeyFound);
            setSelectedCheckbox(chkIncludeRedoLog, archiveKeyFound);
        }
    }

    private void putDbBkupShareArgValues(Properties arguments) {
        if (arguments != null && arguments.size() > 0) {
            Enumeration<?> keys = arguments.keys();
            String key = null;
            String value = null;
            int intVal = 0;
            boolean bkupSetsDelete = false;
            boolean dfCopiesDelete = false;
            boolean bkupSetsTimeFound = false;
            boolean dfCopiesTimeFound = false;

            // The deletion checkboxes are usable only for the dump-area type, and the tag field
            // only for the datafile-copy type. enableControl unchecks the deletion checkboxes in
            // every other case.
            boolean bval = isDumpAreaBkpTypeSelected;
            enableControl(chkDeleteBkupSets, bval);
            enableControl(chkDeleteDfCopies, bval);

            boolean bval2 = isDFCopyAreaBkpTypeSelected;
            enableControl(txtDFCopyTag, bval2);

            while (keys.hasMoreElements()) {
                key = (String) keys.nextElement();
                value = arguments.getProperty(key);
                if (value != null) {
                    if (key.equalsIgnoreCase("DELETE_SETS")) {
                        if (bval) {
                            intVal = convertString2Int(value);
                            bkupSetsDelete = convertInt2Boolean(intVal);
                            setSelectedCheckbox(chkDeleteBkupSets, bkupSetsDelete);
                        }
                    } else if (key.equalsIgnoreCase("DELETE_SETS_AFTER_SECS")) {
                        // A zero, negative or unparseable period falls back to 604800 seconds.
                        intVal = convertString2Int(value);
                        if (intVal > 0) {
                            deleteBkupSetsFrequencySelector.setFrequency(intVal);
                        } else {
                            deleteBkupSetsFrequencySelector.setFrequency(604800L);
                        }
                        bkupSetsTimeFound = true;
                    } else if (key.equalsIgnoreCase("DELETE_COPIES")) {
                        if (bval) {
                            intVal = convertString2Int(value);
                            dfCopiesDelete = convertInt2Boolean(intVal);
                            setSelectedCheckbox(chkDeleteDfCopies, dfCopiesDelete);
                        }
                    } else if (key.equalsIgnoreCase("DELETE_COPIES_AFTER_SECS")) {
                        intVal = convertString2Int(value);
                        if (intVal > 0) {
                            deleteDfCopiesFrequencySelector.setFrequency(intVal);
                        } else {
                            deleteDfCopiesFrequencySelector.setFrequency(604800L);
                        }
                        dfCopiesTimeFound = true;
                    } else if (key.equalsIgnoreCase("DATAFILE_COPY_TAG")) {
                        // Outside the datafile-copy type, or when the stored tag is empty, the
                        // field shows the policy name cut to 31 characters.
                        if (bval2 && !value.isEmpty()) {
                            putUpdatedValue(value, txtDFCopyTag, true);
                        } else {
                            String s = getClassNode().getClassName();
                            if (s.length() > 31) {
                                s = s.substring(0, 31);
                            }
                            putUpdatedValue(s, txtDFCopyTag, true);
                        }
                    }
                }
            }

            // A period missing from the group is still reset to 604800, so a selector never keeps
            // a value from an earlier load.
            if (!bkupSetsTimeFound) deleteBkupSetsFrequencySelector.setFrequency(604800L);
            if (!dfCopiesTimeFound) deleteDfCopiesFrequencySelector.setFrequency(604800L);

            // bkupSetsDelete and dfCopiesDelete stay false unless the dump-area branch read them,
            // so both selectors are disabled for every other type.
            enableDeleteBkupSets(bkupSetsDelete);
            enableDeleteDfCopies(dfCopiesDelete);
        }
    }

    /**
     * Tolerates a null checkbox and changes the selection only when it differs from the requested
     * value.
     */
    private void setSelectedCheckbox(JCheckBox chbox, boolean value) {
        if (chbox != null && chbox.isSelected() != value) {
            chbox.setSelected(value);
        }
    }

    /**
     * Sets text only for non-null values. A null keeps the current text, and an empty string
     * clears it.
     */
    private void putUpdatedValue(String value, JTextField textbox, boolean bvalue) {
        if (value != null && value.length() >= 0) {
            textbox.setText(value);
        }
    }

    /**
     * Negative values, including the -1 that convertString2Int returns for missing or bad input,
     * become defaultValue. For example, (-1, 1) sets 1 and (0, 1) sets 0.
     */
    private void putUpdatedValue(JVNumberSpinner spinner, int newValue, int defaultValue) {
        int ivalue = 0;
        if (newValue < 0) {
            ivalue = defaultValue;
        } else {
            ivalue = newValue;
        }
        spinner.setValue(ivalue);
    }

    /**
     * Returns -1 for null and for any text Integer.parseInt rejects, printing the stack trace
     * first. Examples are "abc" and " 5" with a leading space. Callers treat -1 as absent, and two
     * absent values compare as equal.
     */
    private int convertString2Int(Object value) {
        int intValue = -1;
        String strValue = null;
        try {
            if (value != null) {
                strValue = value.toString();
                intValue = Integer.parseInt(strValue);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return intValue;
    }

    private int convertBoolean2Int(boolean value) {
        return (value) ? 1 : 0;
    }

    /**
     * Only exactly 1 maps to true, so 2 and -1 both give false.
     */
    private boolean convertInt2Boolean(int value) {
        return (value == 1) ? true : false;
    }

    @Override
    public void cleanupTab() {
    }

    @Override
    public String getHelpID() {
        return "HSIDD_POLICY_ORACLE_RMAN_ATTRIBUTES_PANEL";
    }

    /**
     * Reads the current class node on every call: class type 4 and a non-zero client list type are
     * both required.
     */
    @Override
    public boolean isTabAllowed() {
        int classType = getClassNode().getClassType();
        int clientListType = getClassNode().getAttributes().getClientListType();

        return ((classType == 4) && (clientListType != 0));
    }

    @Override
    public boolean isApplyButtonAllowed() {
        return true;
    }

    /**
     * Before the first showTab, returns the cached false without looking at any control.
     */
    public boolean hasAttributesChanged() {
        boolean retValue = false;

        if (isTabShown) {
            // Committing pushes typed but uncommitted spinner text into the models. A changed
            // value fires the spinner's change event, which rebuilds the groups through
            // PanelActionsListener.stateChanged.
            commitSpinnerChanges();

            // For the special types the groups are rebuilt explicitly, so the keys those types
            // omit are gone before comparison.
            if (isFRABkpTypeSelected || isDumpAreaBkpTypeSelected || isDFCopyAreaBkpTypeSelected) {
                populateTablespaceArgs();
                populateArchLogArgs();
                populateDbBkupShareArgs();
            }
            // Once any group reports a change, the remaining checks are skipped.
            retValue = (!retValue) ? hasBackupSetIdChanged() : true;
            retValue = (!retValue) ? hasArchiveLogArgsChanged() : true;
            retValue = (!retValue) ? hasTablespaceArgsChanged() : true;
            retValue = (!retValue) ? hasFileNameFormatChanged() : true;
            retValue = (!retValue) ? hasDbBkupShareArgsChanged() : true;
            hasAttributesChanged = retValue;
        }

        return hasAttributesChanged;
    }

    /**
     * Public so callers can force typed spinner text into the models. The section size spinner is
     * committed only when it exists.
     */
    public void commitSpinnerChanges() {
        try {
            spnReadRate.commitEdit();
            spnBkpPieceSize.commitEdit();
            spnOpenFileNumber.commitEdit();
            if (FeatureToggle.isFeatureEnabled(1, hostname)) {
                spnSectionSize.commitEdit();
            }
            spnBkpFileSetNumber.commitEdit();
            spnBkpSetSize.commitEdit();
            spnParallelStreamNumber.commitEdit();
            spnDeleteAfterCopyNumber.commitEdit();
            spnDelParallelStreamNumber.commitEdit();
            spnDelBkpSetSize.commitEdit();
            spnDelBkpFileSetNumber.commitEdit();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * The baseline is the policy's stored group or, when that is empty, the same default object
     * makeSelectedValuesMap used, so an untouched policy with no archive settings compares equal.
     * Each key is compared as an int. A key absent on both sides gives -1 == -1 and counts as
     * unchanged. A stored INCLUDE_ARCH_LOGS of 1 against a missing one gives 1 != -1 and counts as
     * changed.
     */
    private boolean hasArchiveLogArgsChanged() {
        boolean retValue = false;
        Properties selectedProps = selectedValuesMap.get("ORA_BKUP_ARCH_LOG_ARGS");
        Properties oldProps = !isEmptyProperties(policyAttributes.getOraBkupArchLogArgs())
                ? policyAttributes.getOraBkupArchLogArgs()
                : getDefaultArchiveFileArgs();
        // A missing working group counts as changed.
        if (selectedProps == null) {
            retValue = true;
        } else if (oldProps == null) {
            retValue = true;
        } else {
            retValue = (!retValue) ? (convertString2Int(oldProps.getProperty("DELETE_ARCH_LOGS_AFTER_COPIES")) != convertString2Int(
                    selectedProps.getProperty("DELETE_ARCH_LOGS_AFTER_COPIES"))) : true;
            retValue = (!retValue) ? (convertString2Int(
                    oldProps.getProperty("NUM_STREAMS")) != convertString2Int(selectedProps.getProperty("NUM_STREAMS"))) : true;
            retValue = (!retValue) ? (convertString2Int(oldProps.getProperty("NUM_FILES_PER_BACKUP_SET")) != convertString2Int(
                    selectedProps.getProperty("NUM_FILES_PER_BACKUP_SET"))) : true;
            retValue = (!retValue) ? (convertString2Int(oldProps.getProperty("SIZE_BACKUP_SET")) != convertString2Int(
                    selectedProps.getProperty("SIZE_BACKUP_SET"))) : true;
            retValue = (!retValue) ? (convertString2Int(
                    oldProps.getProperty("INCLUDE_ARCH_LOGS")) != convertString2Int(selectedProps.getProperty("INCLUDE_ARCH_LOGS"))) : true;
            retValue = (!retValue) ? (convertString2Int(
                    oldProps.getProperty("SPECIFY_MAX_LIMITS")) != convertString2Int(selectedProps.getProperty("SPECIFY_MAX_LIMITS"))) : true;
        }

        return retValue;
    }

    /**
     * Uses the same int comparison as the archive group, over the data file keys, with the same
     * fallback to defaults.
     */
    private boolean hasTablespaceArgsChanged() {
        boolean retValue = false;
        Properties selectedProps = selectedValuesMap.get("ORA_BKUP_DATA_FILE_ARGS");
        Properties oldProps = !isEmptyProperties(policyAttributes.getOraBkupDataFileArgs())
                ? policyAttributes.getOraBkupDataFileArgs()
                : getDefaultDataFileArgs();
        if (selectedProps == null) {
            retValue = true;
        } else if (oldProps == null) {
            retValue = true;
        } else {
            retValue = (!retValue) ? (convertString2Int(
                    oldProps.getProperty("NUM_STREAMS")) != convertString2Int(selectedProps.getProperty("NUM_STREAMS"))) : true;
            retValue = (!retValue) ? (convertString2Int(oldProps.getProperty(
                    "SKIP_READ_ONLY")) != convertString2Int(selectedProps.getProperty("SKIP_READ_ONLY"))) : true;
            retValue = (!retValue) ? (convertString2Int(
                    oldProps.getProperty("FORCE_READ_ONLY")) != convertString2Int(selectedProps.getProperty("FORCE_READ_ONLY"))) : true;
            retValue = (!retValue) ? (convertString2Int(
                    oldProps.getProperty("OFFLINE")) != convertString2Int(selectedProps.getProperty("OFFLINE"))) : true;
            retValue = (!retValue) ? (convertString2Int(oldProps.getProperty(
                    "SKIP_OFFLINE")) != convertString2Int(selectedProps.getProperty("SKIP_OFFLINE"))) : true;
            retValue = (!retValue) ? (convertString2Int(oldProps.getProperty(
                    "SPECIFY_MAX_LIMITS")) != convertString2Int(selectedProps.getProperty("SPECIFY_MAX_LIMITS"))) : true;
            retValue = (!retValue) ? (convertString2Int(
                    oldProps.getProperty("READ_RATE")) != convertString2Int(selectedProps.getProperty("READ_RATE"))) : true;
            retValue = (!retValue) ? (convertString2Int(oldProps.getProperty(
                    "SIZE_BACKUP_PIECE")) != convertString2Int(selectedProps.getProperty("SIZE_BACKUP_PIECE"))) : true;
            retValue = (!retValue) ? (convertString2Int(oldProps.getProperty(
                    "NUM_OPEN_FILES")) != convertString2Int(selectedProps.getProperty("NUM_OPEN_FILES"))) : true;
            if (FeatureToggle.isFeatureEnabled(1, hostname)) {
                retValue = (!retValue) ? (convertString2Int(
                        oldProps.getProperty("SECTION_SIZE")) != convertString2Int(selectedProps.getProperty("SECTION_SIZE"))) : true;
                // SECTION_UNITS is compared as a string, and only when both sides hold it. Its
                // appearance or removal alone does not count as a change.
                if (!retValue && oldProps.getProperty("SECTION_UNITS") != null
                        && selectedProps.getProperty("SECTION_UNITS") != null
                        && !oldProps.getProperty("SECTION_UNITS").equals(selectedProps.getProperty("SECTION_UNITS"))) {
                    retValue = true;
                }
            }
            retValue = (!retValue) ? (convertString2Int(oldProps.getProperty(
                    "NUM_FILES_PER_BACKUP_SET")) != convertString2Int(selectedProps.getProperty("NUM_FILES_PER_BACKUP_SET"))) : true;
            retValue = (!retValue) ? (convertString2Int(
                    oldProps.getProperty("SIZE_BACKUP_SET")) != convertString2Int(selectedProps.getProperty("SIZE_BACKUP_SET"))) : true;
        }

        return retValue;
    }

    /**
     * The deletion flags and periods are compared as ints. The baseline falls back to the shared
     * defaults when the policy's group is empty.
     */
    private boolean hasDbBkupShareArgsChanged() {
        boolean retValue = false;
        Properties selectedProps = selectedValuesMap.get("DB_BKUP_SHARE_ARGS");
        Properties oldProps = !isEmptyProperties(policyAttributes.getDbBkupShareArgs()) ? policyAttributes.getDbBkupShareArgs()
                : getDefaultDbBkupShareArgs();
        if (selectedProps == null) {
            retValue = true;
        } else if (oldProps == null) {
            retValue = true;
        } else {
            retValue = (!retValue) ? (convertString2Int(
                    oldProps.getProperty("DELETE_SETS")) != convertString2Int(selectedProps.getProperty("DELETE_SETS"))) : true;
            retValue = (!retValue) ? (convertString2Int(oldProps.getProperty(
                    "DELETE_SETS_AFTER_SECS")) != convertString2Int(selectedProps.getProperty("DELETE_SETS_AFTER_SECS"))) : true;
            retValue = (!retValue) ? (convertString2Int(oldProps.getProperty(
                    "DELETE_COPIES")) != convertString2Int(selectedProps.getProperty("DELETE_COPIES"))) : true;
            retValue = (!retValue) ? (convertString2Int(oldProps.getProperty(
                    "DELETE_COPIES_AFTER_SECS")) != convertString2Int(selectedProps.getProperty("DELETE_COPIES_AFTER_SECS"))) : true;
            // The tag is compared as trimmed text, so a missing tag and an empty tag are equal.
            retValue = (!retValue) ? (!retValidString(oldProps.getProperty(
                    "DATAFILE_COPY_TAG")).equals(retValidString(selectedProps.getProperty("DATAFILE_COPY_TAG")))) : true;
        }

        return retValue;
    }

    /**
     * Returns 1 only for FORCE_STRING. It relies on the item being a non-null String, which holds
     * because the combo contains only SKIP and FORCE.
     */
    private int convertForceString2Int(Object obj) {
        String value = (String) obj;
        int retValue = 0;
        if (value.equals(FORCE_STRING)) {
            retValue = 1;
        }
        return retValue;
    }

    /**
     * Compares each stored policy format with the working value, both trimmed and with null
     * treated as empty. With custom formats off the working group is empty, so any stored format
     * counts as changed.
     */
    private boolean hasFileNameFormatChanged() {
        boolean retValue = false;
        Properties props = selectedValuesMap.get(FILE_FORMAT_ID);

        String tempString = null;
        tempString = policyAttributes.getOraBkupArchFileNameFmt();
        retValue = (!retValue)
                ? (!retValidString(tempString).equals(retValidString(props.getProperty("ORA_BKUP_ARCH_FILE_NAME_FMT"))))
                : true;

        tempString = policyAttributes.getOraBkupCtrlFileNameFmt();
        retValue = (!retValue)
                ? (!retValidString(tempString).equals(retValidString(props.getProperty("ORA_BKUP_CTRL_FILE_NAME_FMT"))))
                : true;

        tempString = policyAttributes.getOraBkupDataFileNameFmt();
        retValue = (!retValue)
                ? (!retValidString(tempString).equals(retValidString(props.getProperty("ORA_BKUP_DATA_FILE_NAME_FMT"))))
                : true;

        tempString = policyAttributes.getOraBkupFraFileNameFmt();
        retValue = (!retValue)
                ? (!retValidString(tempString).equals(retValidString(props.getProperty("ORA_BKUP_FRA_FILE_NAME_FMT"))))
                : true;

        return retValue;
    }

    /**
     * Edits the group in place and stores trimmed text, so adding only leading or trailing spaces
     * does not count as a change.
     */
    private void populateBackupSetId() {
        String tempString = null;
        tempString = txtBkpSetIdentifier.getText();

        Properties props;
        props = selectedValuesMap.get("ORA_BKUP_SET_ID");
        props.setProperty("ORA_BKUP_SET_ID", retValidString(tempString));
    }

    /**
     * When checked, writes the four trimmed field texts. When unchecked, empties the group so
     * hasFileNameFormatChanged sees every format as empty.
     */
    private void populateFileNameFormats() {
        Properties props = selectedValuesMap.get(FILE_FORMAT_ID);
        if (props == null) {
            props = new Properties();
        }
        if (chkSpecifyBkpFileNameFormat.isSelected()) {
            props.put("ORA_BKUP_DATA_FILE_NAME_FMT", retValidString(txtDataFileFormat.getText()));
            props.put("ORA_BKUP_FRA_FILE_NAME_FMT", retValidString(txtFRAFormat.getText()));
            props.put("ORA_BKUP_CTRL_FILE_NAME_FMT", retValidString(txtControlFileFormat.getText()));
            props.put("ORA_BKUP_ARCH_FILE_NAME_FMT", retValidString(txtArchiveFileFormat.getText()));
        } else {
            props.clear();
            selectedValuesMap.put(FILE_FORMAT_ID, props);
        }
    }

    private boolean hasBackupSetIdChanged() {
        boolean retValue = false;

        String tempString = policyAttributes.getOraBkupSetId();
        Properties props = selectedValuesMap.get("ORA_BKUP_SET_ID");
        retValue = !retValidString(tempString).equals(retValidString(props.getProperty("ORA_BKUP_SET_ID")));

        return retValue;
    }

    /**
     * Returns "" for both null and "", and trims anything else, so "  " also gives "".
     */
    private String retValidString(String str) {
        String retString = "";
        if (str != null && str.length() > 0) {
            retString = str.trim();
        }

        return retString;
    }

    /**
     * Returns null, not an empty string, while custom formats are off. Otherwise it returns the
     * trimmed stored value, or "" when the key is absent. The three getters below follow the same
     * rule.
     */
    public String getOraBkupDataFileNameFmt() {
        String retValue = null;
        if (chkSpecifyBkpFileNameFormat.isSelected()) {
            Properties props = selectedValuesMap.get(FILE_FORMAT_ID);
            retValue = retValidString(props.getProperty("ORA_BKUP_DATA_FILE_NAME_FMT"));
        }
        return retValue;
    }

    public String getOraBkupArchFileNameFmt() {
        String retValue = null;
        if (chkSpecifyBkpFileNameFormat.isSelected()) {
            Properties props = selectedValuesMap.get(FILE_FORMAT_ID);
            retValue = retValidString(props.getProperty("ORA_BKUP_ARCH_FILE_NAME_FMT"));
        }
        return retValue;
    }

    public String getOraBkupCtrlFileNameFmt() {
        String retValue = null;
        if (chkSpecifyBkpFileNameFormat.isSelected()) {
            Properties props = selectedValuesMap.get(FILE_FORMAT_ID);
            retValue = retValidString(props.getProperty("ORA_BKUP_CTRL_FILE_NAME_FMT"));
        }
        return retValue;
    }

    public String getOraBkupFraFileNameFmt() {
        String retValue = null;
        if (chkSpecifyBkpFileNameFormat.isSelected()) {
            Properties props = selectedValuesMap.get(FILE_FORMAT_ID);
            retValue = retValidString(props.getProperty("ORA_BKUP_FRA_FILE_NAME_FMT"));
        }
        return retValue;
    }

    /**
     * Never null, because the ORA_BKUP_SET_ID group always holds its key.
     */
    public String getOraBkupSetId() {
        Properties props = selectedValuesMap.get("ORA_BKUP_SET_ID");
        String retValue = retValidString(props.getProperty("ORA_BKUP_SET_ID"));
        return retValue;
    }

    /**
     * Returns the current group object. The next tablespace edit swaps in a new object instead of
     * changing this one.
     */
    public Properties getOraBkupDataFileArgs() {
        return selectedValuesMap.get("ORA_BKUP_DATA_FILE_ARGS");
    }

    /**
     * Builds a new group from the controls on every call. For a normal type with skip checked and
     * FORCE selected, it stores SKIP_READ_ONLY=0 and FORCE_READ_ONLY=1. For the three special
     * types, none of the read-only or offline keys are kept.
     */
    private void populateTablespaceArgs() {
        boolean bval = !isFRABkpTypeSelected && !isDumpAreaBkpTypeSelected && !isDFCopyAreaBkpTypeSelected;

        Properties props = new Properties();
        props.setProperty("NUM_STREAMS", spnParallelStreamNumber.getNumber().toString());
        props.setProperty("SKIP_READ_ONLY", "" + convertBoolean2Int(chkSkipReadOnly.isSelected()));
        if (bval) {
            if (chkSkipReadOnly.isSelected()) {
                int forceValue = convertForceString2Int(comboSkipOptions.getSelectedItem());
                if (forceValue == 1) {
                    props.setProperty("SKIP_READ_ONLY", "0");
                }
                props.setProperty("FORCE_READ_ONLY", "" + forceValue);
            } else {
                props.setProperty("FORCE_READ_ONLY", "0");
            }
            props.setProperty("OFFLINE", "" + convertBoolean2Int(chkColdOfflineBkp.isSelected()));
            props.setProperty("SKIP_OFFLINE", "" + convertBoolean2Int(chkSkipOffline.isSelected()));
        } else {
            props.remove("OFFLINE");
            props.remove("SKIP_OFFLINE");
            props.remove("FORCE_READ_ONLY");
            props.remove("SKIP_READ_ONLY");
        }
        // With maxima off, only NUM_STREAMS and SPECIFY_MAX_LIMITS=0 remain, plus the four
        // read-only and offline keys for normal types.
        props.setProperty("SPECIFY_MAX_LIMITS", "" + convertBoolean2Int(chkSpecifyTablespaceMax.isSelected()));
        if (chkSpecifyTablespaceMax.isSelected()) {
            props.setProperty("SPECIFY_MAX_LIMITS", "" + convertBoolean2Int(chkSpecifyTablespaceMax.isSelected()));
            props.setProperty("NUM_OPEN_FILES", spnOpenFileNumber.getNumber().toString());
            if (FeatureToggle.isFeatureEnabled(1, hostname)) {
                props.setProperty("SECTION_SIZE", spnSectionSize.getNumber().toString());
                // Relies on a unit being selected. The display string is stored as G or M.
                if (comboSectionUnits.getSelectedItem().toString().equals(GB_STRING)) {
                    props.setProperty("SECTION_UNITS", G_STRING);
                } else {
                    props.setProperty("SECTION_UNITS", M_STRING);
                }
            }
            props.setProperty("READ_RATE", spnReadRate.getNumber().toString());
            props.setProperty("SIZE_BACKUP_PIECE", spnBkpPieceSize.getNumber().toString());
            // The dump-area and datafile-copy types leave out files per set, and FRA also leaves
            // out set size.
            if (!isDumpAreaBkpTypeSelected && !isDFCopyAreaBkpTypeSelected) {
                props.setProperty("NUM_FILES_PER_BACKUP_SET", spnBkpFileSetNumber.getNumber().toString());
            } else {
                props.remove("NUM_FILES_PER_BACKUP_SET");
            }
            if (!isFRABkpTypeSelected && !isDumpAreaBkpTypeSelected && !isDFCopyAreaBkpTypeSelected) {
                props.setProperty("SIZE_BACKUP_SET", spnBkpSetSize.getNumber().toString());
            } else {
                props.remove("SIZE_BACKUP_SET");
            }
        } else {
            props.remove("NUM_OPEN_FILES");
            if (FeatureToggle.isFeatureEnabled(1, hostname)) {
                props.remove("SECTION_SIZE");
                props.remove("SECTION_UNITS");
            }
            props.remove("READ_RATE");
            props.remove("SIZE_BACKUP_PIECE");
            props.remove("NUM_FILES_PER_BACKUP_SET");
            props.remove("SIZE_BACKUP_SET");
        }
        selectedValuesMap.put("ORA_BKUP_DATA_FILE_ARGS", props);
    }

    public Properties getOraBkupArchLogArgs() {
        return selectedValuesMap.get("ORA_BKUP_ARCH_LOG_ARGS");
    }

    /**
     * DELETE_ARCH_LOGS_AFTER_COPIES is written only while the delete checkbox is checked, and
     * putArchiveLogArgValues reads its absence as unchecked. INCLUDE_ARCH_LOGS is left out for the
     * special types.
     */
    private void populateArchLogArgs() {
        Properties props = new Properties();
        boolean bval = !isFRABkpTypeSelected && !isDumpAreaBkpTypeSelected && !isDFCopyAreaBkpTypeSelected;
        props.setProperty("NUM_STREAMS", spnDelParallelStreamNumber.getNumber().toString());
        if (bval) {
            if (chkIncludeRedoLog.isSelected()) {
                props.setProperty("INCLUDE_ARCH_LOGS", "" + convertBoolean2Int(chkIncludeRedoLog.isSelected()));
            } else {
                props.setProperty("INCLUDE_ARCH_LOGS", "0");
            }
        } else {
            props.remove("INCLUDE_ARCH_LOGS");
        }
        if (chkDeleteAfterCopy.isSelected()) {
            props.setProperty("DELETE_ARCH_LOGS_AFTER_COPIES", spnDeleteAfterCopyNumber.getNumber().toString());
        } else {
            props.remove("DELETE_ARCH_LOGS_AFTER_COPIES");
        }
        props.setProperty("SPECIFY_MAX_LIMITS", "" + convertBoolean2Int(chkSpecifyArchiveMax.isSelected()));
        if (chkSpecifyArchiveMax.isSelected()) {
            props.setProperty("NUM_FILES_PER_BACKUP_SET", spnDelBkpFileSetNumber.getNumber().toString());
            props.setProperty("SIZE_BACKUP_SET", spnDelBkpSetSize.getNumber().toString());
        } else {
            props.remove("NUM_FILES_PER_BACKUP_SET");
            props.remove("SIZE_BACKUP_SET");
        }
        selectedValuesMap.put("ORA_BKUP_ARCH_LOG_ARGS", props);
    }

    public Properties getDbBkupShareArgs() {
        return selectedValuesMap.get("DB_BKUP_SHARE_ARGS");
    }

    /**
     * Types other than dump-area store both delete flags as 0 with no periods. The tag is stored,
     * trimmed, only for the datafile-copy type.
     */
    private void populateDbBkupShareArgs() {
        Properties props = new Properties();
        if (isDumpAreaBkpTypeSelected) {
            props.setProperty("DELETE_SETS", "" + convertBoolean2Int(chkDeleteBkupSets.isSelected()));
            props.setProperty("DELETE_SETS_AFTER_SECS", "" + deleteBkupSetsFrequencySelector.getFrequency());
            props.setProperty("DELETE_COPIES", "" + convertBoolean2Int(chkDeleteDfCopies.isSelected()));
            props.setProperty("DELETE_COPIES_AFTER_SECS", "" + deleteDfCopiesFrequencySelector.getFrequency());
        } else {
            props.setProperty("DELETE_SETS", "0");
            props.setProperty("DELETE_COPIES", "0");
            props.remove("DELETE_SETS_AFTER_SECS");
            props.remove("DELETE_COPIES_AFTER_SECS");
        }
        if (isDFCopyAreaBkpTypeSelected) {
            props.setProperty("DATAFILE_COPY_TAG", "" + retValidString(txtDFCopyTag.getText()));
        } else {
            props.remove("DATAFILE_COPY_TAG");
        }
        selectedValuesMap.put("DB_BKUP_SHARE_ARGS", props);
    }

    @Override
    public int getTabIndex() {
        return 4;
    }
}
