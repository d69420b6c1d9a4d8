/*
 * Edits the SQL application attributes of a backup policy in two columns, one for database backups
 * and one for transaction-log backups, all held as strings in one Properties map keyed by the
 * KEY_* names. The constructor seeds that map with defaults, overlays the application-defined
 * properties of a cloned PolicyInfo, and only then builds the widgets, which take their start
 * values from the map. showTab reloads every widget from the map and attaches one
 * PanelActionsListener, which writes each edit back (combo index, spinner value, or 1/0 for a
 * check box) and fires a state change. The two backup preference combos share a set of disabled
 * entries that depends on the client list type, and picking a non-first preference can trigger a
 * back-level client report. haveAttributesChanged compares the map with properties fetched from
 * the server.
 */
package vrts.nbu.admin.policymgmt.dialogs.attributes;

import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Properties;
import java.util.stream.Collectors;

import javax.swing.Box;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import vrts.common.swing.JVCheckBox;
import vrts.common.swing.JVNumberSpinner;
import vrts.common.utilities.FeatureToggle;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.PanelBuilder;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.applications.sql.dto.SqlInstanceInfo;
import vrts.nbu.admin.icache.applications.sql.dto.SqlResultRecord;
import vrts.nbu.admin.icache.policy.adapter.IPolicyDelegate;
import vrts.nbu.admin.icache.policy.dto.PolicyAttrInfo;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.policymgmt.common.ClassVariableBaseEditPanel;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.common.EditClassOptionalTabPanel;
import vrts.nbu.admin.policymgmt.common.EditClassTabPanel;
import vrts.nbu.admin.policymgmt.common.SqlInstanceErrReport;
import vrts.nbu.admin.policymgmt.common.node.ClassNode;
import vrts.nbu.admin.policymgmt.common.node.FileCollection;
import vrts.nbu.admin.policymgmt.dialogs.policy.ClassNodeProvider;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.shared.HostGenderInfoProvider;
import vrts.shared.utilities.Debug;

/**
 * Plugs into the policy editor as an optional tab. The EditClassTabPanel methods near the end
 * decide visibility, tab position and help, and the getter methods expose the edited values.
 */
public class EditSqlAttributesPanel extends ClassVariableBaseEditPanel implements EditClassTabPanel,
        EditClassOptionalTabPanel, LocalizedString {
    // Database Options Panel
    private JVNumberSpinner m_numBackupStripes;
    private JVNumberSpinner m_buffersPerStripe;
    private JVNumberSpinner m_parallelBackups;
    private JComboBox<String> m_maxXferSize;
    private JComboBox<String> m_blockSize;
    private JComboBox<String> m_checksum;
    private JComboBox<String> m_backupPreference;
    private JVNumberSpinner m_vdiTimeout;

    private JVCheckBox m_MSSQLCompression;
    private JVCheckBox m_skipOfflineDBs;
    private JVCheckBox m_copyOnlyBackup;
    private JVCheckBox m_skipReadOnlyFGs;
    private JVCheckBox m_convertBackup;
    // Log Options Panel
    private JVNumberSpinner m_numBackupStripesLog;
    private JVNumberSpinner m_buffersPerStripeLog;
    private JVNumberSpinner m_parallelBackupsLog;
    private JComboBox<String> m_maxXferSizeLog;
    private JComboBox<String> m_blockSizeLog;
    private JComboBox<String> m_checksumLog;
    private JComboBox<String> m_backupPreferenceLog;

    private JVCheckBox m_MSSQLCompressionLog;
    private JVCheckBox m_skipOfflineDBsLog;
    private JVCheckBox m_truncateLogs;
    private JVCheckBox m_convertBackupLog;
    // Member Variables
    private Properties m_currentProperties;
    private ClassNodeProvider m_classNodeProvider;
    private DefaultPolicyResources m_policyResources;
    private IPolicyDelegate m_policyDelegate;
    /**
     * Clone of the policy passed in. getServerPolicyAttribs fetches into this copy, not into the
     * caller's object.
     */
    private PolicyInfo m_policyInfo;
    private PanelActionsListener m_panelActionsListener = null;
    /**
     * Result of the feature toggle, read once in the constructor. isAgPolicyType is false whenever
     * this is false.
     */
    private boolean m_enableSqlAG;

    // Property Fields
    HashSet<String> m_disabledBackupPreferenceOptions = new HashSet<>();

    // Property Selections
    static final String[] m_maxXferSizeOptions = { "64 KB", "128 KB", "256 KB", "512 KB", "1 MB", "2 MB", "4 MB", };
    /**
     * Transfer size is stored as an index into m_maxXferSizeOptions, so 0..6 covers its seven
     * entries; the default 6 selects the 4 MB entry.
     */
    static final int MAX_TRANSFER_SIZE_MIN = 0;
    static final int MAX_TRANSFER_SIZE_MAX = 6;
    /**
     * Block size is likewise an index, 0..7 over eight entries; the default 7 selects the 64 KB
     * entry.
     */
    static final String[] m_blockSizeOptions = { "0.5 KB", "1 KB", "2 KB", "4 KB", "8 KB", "16 KB", "32 KB", "64 KB", };
    static final int BLOCK_SIZE_MIN = 0;
    static final int BLOCK_SIZE_MAX = 7;
    /**
     * Checksum is an index 0..2 into these labels; the default 0 picks LABEL_SQL_CHECKSUM_NONE.
     */
    static final String[] m_checkSumOptions = { LABEL_SQL_CHECKSUM_NONE, LABEL_SQL_CHECKSUM_CONTINUE, LABEL_SQL_CHECKSUM_FAIL };
    /**
     * Backup preference is an index 0..3. For AG-type policies entries 0 and 3 are disabled, which
     * is why createProperties defaults both preference keys to 1 there.
     */
    static final String[] m_backupPreferenceOptions = { LABEL_SQL_BACKUP_PREFERENCE_ALL, LABEL_SQL_BACKUP_PREFERENCE_PRIMARY, LABEL_SQL_BACKUP_PREFERENCE_PREFERRED, LABEL_SQL_BACKUP_PREFERENCE_SKIP };
    /**
     * Static, so all instances share this flag. Each constructor sets it back to true, and
     * generateInstanceErrReport clears it after showing a report, so the report appears at most
     * once until the next panel is built.
     */
    static boolean m_showAGWarning = true;
    static final int CHECKSUM_MIN = 0;
    static final int CHECKSUM_MAX = 2;
    static final int STRIPES_MIN = 1;
    static final int STRIPES_MAX = 32;
    static final int BUFFERS_MIN = 1;
    static final int BUFFERS_MAX = 32;
    static final int BATCH_SIZE_MIN = 1;
    static final int BATCH_SIZE_MAX = 32;
    static final int GROUP_SIZE_MIN = 1;
    static final int GROUP_SIZE_MAX = 32;
    /**
     * The VDI timeout spinner starts at 300, matching VDI_TIMEOUT_DEFAULT and the 300 fallback in
     * getSqlVdiTimeout.
     */
    static final int VDI_SIZE_MIN = 300;
    static final int VDI_SIZE_MAX = Integer.MAX_VALUE;
    // ============================================================
    static final int BACKUP_STRIPES_DEFAULT = 1;
    /**
     * createProperties turns these defaults into strings. The combo defaults are indexes, not
     * sizes.
     */
    static final int PARALLEL_BACKUPS_DEFAULT = 1;
    static final int CHECKSUM_DEFAULT = 0;
    static final int BUFFERS_PER_STRIPE_DEFAULT = 2;
    static final int MAX_TRANSFER_SIZE_DEFAULT = 6;
    static final int BLOCK_SIZE_DEFAULT = 7;
    static final int BACKUP_PREF_DEFAULT = 0;
    static final int VDI_TIMEOUT_DEFAULT = 300;

    // ============================= Application Attribute Keywords
    static final String KEY_STRIPES = "STRIPES";
    /**
     * These are the keys of m_currentProperties and of the policy's application-defined
     * properties; TL_ keys belong to the log column. KEY_BATCH_SIZE holds the parallel backups
     * spinner value.
     */
    static final String KEY_BUFFERS = "BUFFERS";
    static final String KEY_MAX_TRANSFER_SIZE = "MAX_TRANSFER_SIZE";
    static final String KEY_BLOCK_SIZE = "BLOCK_SIZE";
    static final String KEY_BATCH_SIZE = "BATCH_SIZE";
    static final String KEY_GROUP_SIZE = "GROUP_SIZE";
    static final String KEY_COMPRESSION = "COMPRESSION";
    static final String KEY_COPYONLY = "COPYONLY";
    static final String KEY_SKIP_READONLY_FGS = "SKIP_READONLY_FGS";
    static final String KEY_CHECKSUM = "CHECKSUM";
    static final String KEY_SKIP_OFFLINE = "SKIP_OFFLINE";
    static final String KEY_CONVERT_BACKUP = "CONVERT_BACKUP";
    /**
     * Backup preference is stored under PREFERRED_REPLICA, with TL_PREFERRED_REPLICA for the log
     * column.
     */
    static final String KEY_AVAILABILITY_GROUP_BACKUP_PREFERENCE = "PREFERRED_REPLICA";
    static final String KEY_VDI_TIMEOUT = "VDI_TIMEOUT";
    static final String KEY_TL_STRIPES = "TL_STRIPES";
    static final String KEY_TL_BUFFERS = "TL_BUFFERS";
    static final String KEY_TL_MAX_TRANSFER_SIZE = "TL_MAX_TRANSFER_SIZE";
    static final String KEY_TL_BLOCK_SIZE = "TL_BLOCK_SIZE";
    static final String KEY_TL_BATCH_SIZE = "TL_BATCH_SIZE";
    static final String KEY_TL_TRUNCATE_LOGS = "TL_TRUNCATE_LOGS";
    static final String KEY_TL_COMPRESSION = "TL_COMPRESSION";
    static final String KEY_TL_CHECKSUM = "TL_CHECKSUM";
    static final String KEY_TL_SKIP_OFFLINE = "TL_SKIP_OFFLINE";
    static final String KEY_TL_CONVERT_BACKUP = "TL_CONVERT_BACKUP";
    static final String KEY_TL_AVAILABILITY_GROUP_BACKUP_PREFERENCE = "TL_PREFERRED_REPLICA";

    /**
     * Combo model that refuses to select entries in the disabled set. JComboBox routes both
     * setSelectedItem and setSelectedIndex through the model, so a disabled entry can neither be
     * clicked nor set from code, and the previous selection stays.
     */
    static class CustomComboBoxModel extends DefaultComboBoxModel<String> {
        private HashSet<String> disabledItems;

        public CustomComboBoxModel(String[] items) {
            super(items);
        }

        /**
         * Stores the reference, not a copy, so later changes that updateDisabledItems makes to the
         * shared set take effect without calling this again.
         */
        public void setDisabledItems(HashSet<String> in) {
            disabledItems = in;
        }

        @Override
        public void setSelectedItem(Object item) {
            // Only select the item if it is not disabled
            if (!disabledItems.contains(item.toString())) {
                super.setSelectedItem(item);
            }
        }
    }

    /**
     * Renderer that draws entries of the disabled set greyed out and never highlighted. It pairs
     * with CustomComboBoxModel so that disabled entries both look and act unselectable.
     */
    static class CustomListCellRenderer extends DefaultListCellRenderer {
        private HashSet<String> disabledItems;

        public void setDisabledItems(HashSet<String> in) {
            disabledItems = in;
        }

        @Override
        public Component getListCellRendererComponent(
                JList<?> list,
                Object value, // value to display
                int index, // cell index
                boolean isSelected, // is the cell selected
                boolean cellHasFocus) // cell has the focus
        {
            // Component values are returned as they are rather than rendered as text.
            if (value instanceof JComponent) {
                return (JComponent) value;
            }

            boolean itemEnabled = !disabledItems.contains(value.toString());
            // Passing isSelected only for enabled entries keeps a disabled entry from showing the
            // selection highlight under the mouse.
            super.getListCellRendererComponent(list, value, index, (isSelected && itemEnabled), cellHasFocus);
            setEnabled(itemEnabled);
            return this;
        }
    }

    /**
     * Order matters here. m_classNodeProvider must be set before createProperties, because
     * isAgPolicyType reads the class node. The policy clone must exist before setCurrentValues
     * reads it. The widgets are built last so they start from the merged values.
     */
    public EditSqlAttributesPanel(BackupPoliciesView view, ClassNodeProvider cnProvider, PolicyInfo policyInfo) {
        super(view);
        // The toggle is checked against the server name of the view.
        m_enableSqlAG = FeatureToggle.isFeatureEnabled(1, view.getUIArgumentSupplier().getServerName());
        // Resets the static warning flag so that a new panel can warn again.
        m_showAGWarning = true;

        m_classNodeProvider = cnProvider;
        // work with a copy of the policy contents
        m_policyInfo = (PolicyInfo) policyInfo.clone();
        // One listener instance serves every widget and dispatches by event source.
        m_panelActionsListener = new PanelActionsListener();

        createProperties();
        setCurrentValues();
        createPanelLayout();
    }

    /**
     * True only when the toggle is on and the current class node's client list type equals 3. It
     * is read fresh on each call, so it follows changes to the class node.
     */
    private boolean isAgPolicyType() {
        return m_enableSqlAG && 3 == getClassNode().getAttributes().getClientListType();
    }

    /**
     * Asks the server for application properties and returns the attributes of the panel's policy
     * copy, or null when the fetch throws PortalException. The policyInfo parameter is not read;
     * m_policyInfo is used instead.
     */
    private PolicyAttrInfo getServerPolicyAttribs(PolicyInfo policyInfo) {
        PolicyAttrInfo attribs = null;
        // Each call refreshes m_policyResources and m_policyDelegate from the current class node
        // before fetching.
        m_policyResources = (DefaultPolicyResources) ((ClassNodeProvider) m_classNodeProvider).getCurrentClassNode().getPolicyResources();
        m_policyDelegate = PortalControl.getServerPortal(m_policyResources.getSubject(), m_policyResources.getServerName()).getPolicyDelegate();
        try {
            m_policyDelegate.fetchApplicationProperties(m_policyInfo);
            attribs = m_policyInfo.getAttributes();

            // For debug.
            if (Debug.doDebug(256)) {
                debugPrintln(256, "getPolicyAttributes(): APPLICATION_DEFINED = " + m_policyInfo.getAttributes().applicationDefined);
            }
        } catch (PortalException e) {
            if (Debug.doDebug(8)) {
                debugPrintln(8, "getPolicyAttributes(): Failed updating the APPLICATION_DEFINED properties in the policy attributes");
            }
            // The failure is logged through the view and attribs stays null, which
            // haveAttributesChanged treats as a change.
            this.getView().getMessageLogger().logPortalException(e);
        }

        return attribs;
    }

    /**
     * Resets the SQL attributes to their default values.
     */
    public void setToDefaults() {
        // Builds a fresh default map, which drops any keys that came only from the policy. The
        // widgets keep their shown values until showTab reloads them.
        debugPrintln(256, "Resetting Sql Attributes to default values");
        createProperties();
        updateDisabledItems();
    }

    /**
     * Sets which backup preference labels the shared model and renderer treat as disabled.
     */
    private void updateDisabledItems() {
        // If it is AG type, disable the All and Skip options
        if (isAgPolicyType()) {
            // A HashSet ignores repeats, so calling this again in AG mode leaves the set
            // unchanged.
            m_disabledBackupPreferenceOptions.add(LABEL_SQL_BACKUP_PREFERENCE_ALL);
            m_disabledBackupPreferenceOptions.add(LABEL_SQL_BACKUP_PREFERENCE_SKIP);
        } else {
            m_disabledBackupPreferenceOptions.clear();
        }
        // During construction the combos don't exist yet, so only the set is updated. After that,
        // revalidate asks both combos to lay out again.
        if (null != m_backupPreference && null != m_backupPreferenceLog) {
            m_backupPreference.revalidate();
            m_backupPreferenceLog.revalidate();
        }
    }

    /**
     * Builds a complete default map and makes it m_currentProperties, so every key has a value
     * before any policy values are merged. Truncate logs is the only check box that defaults to 1.
     */
    private void createProperties() {
        Properties defaults = new Properties();

        defaults.setProperty(KEY_STRIPES, String.valueOf(BACKUP_STRIPES_DEFAULT));
        defaults.setProperty(KEY_BUFFERS, String.valueOf(BUFFERS_PER_STRIPE_DEFAULT));
        defaults.setProperty(KEY_MAX_TRANSFER_SIZE, String.valueOf(MAX_TRANSFER_SIZE_DEFAULT));
        defaults.setProperty(KEY_BLOCK_SIZE, String.valueOf(BLOCK_SIZE_DEFAULT));
        defaults.setProperty(KEY_BATCH_SIZE, String.valueOf(PARALLEL_BACKUPS_DEFAULT));
        defaults.setProperty(KEY_CHECKSUM, String.valueOf(CHECKSUM_DEFAULT));
        defaults.setProperty(KEY_COMPRESSION, "0");
        defaults.setProperty(KEY_SKIP_OFFLINE, "0");

        defaults.setProperty(KEY_COPYONLY, "0");
        defaults.setProperty(KEY_SKIP_READONLY_FGS, "0");
        defaults.setProperty(KEY_CONVERT_BACKUP, "0");

        defaults.setProperty(KEY_VDI_TIMEOUT, String.valueOf(VDI_TIMEOUT_DEFAULT));

        defaults.setProperty(KEY_TL_STRIPES, String.valueOf(BACKUP_STRIPES_DEFAULT));
        defaults.setProperty(KEY_TL_BUFFERS, String.valueOf(BUFFERS_PER_STRIPE_DEFAULT));
        defaults.setProperty(KEY_TL_MAX_TRANSFER_SIZE, String.valueOf(MAX_TRANSFER_SIZE_DEFAULT));
        defaults.setProperty(KEY_TL_BLOCK_SIZE, String.valueOf(BLOCK_SIZE_DEFAULT));
        defaults.setProperty(KEY_TL_BATCH_SIZE, String.valueOf(PARALLEL_BACKUPS_DEFAULT));
        defaults.setProperty(KEY_TL_CHECKSUM, String.valueOf(CHECKSUM_DEFAULT));
        defaults.setProperty(KEY_TL_COMPRESSION, "0");
        defaults.setProperty(KEY_TL_SKIP_OFFLINE, "0");
        defaults.setProperty(KEY_TL_TRUNCATE_LOGS, "1");
        defaults.setProperty(KEY_TL_CONVERT_BACKUP, "0");

        // AG-type policies default both preference keys to index 1, since entries 0 and 3 are
        // disabled for them.
        if (isAgPolicyType()) {
            defaults.setProperty(KEY_AVAILABILITY_GROUP_BACKUP_PREFERENCE, "1");
            defaults.setProperty(KEY_TL_AVAILABILITY_GROUP_BACKUP_PREFERENCE, "1");
        } else {
            defaults.setProperty(KEY_AVAILABILITY_GROUP_BACKUP_PREFERENCE, "0");
            defaults.setProperty(KEY_TL_AVAILABILITY_GROUP_BACKUP_PREFERENCE, "0");
        }
        m_currentProperties = defaults;
    }

    /**
     * Values from the policy overwrite matching keys. Default-only keys remain, and keys found
     * only in the policy are kept as well. When the policy has no application properties, only the
     * defaults are used.
     */
    private void setCurrentValues() {
        // The policy values are merged as they are held, without checking them against the spinner
        // or combo ranges. For example, defaults STRIPES=1 plus policy STRIPES=4 gives 4.
        Properties attributes = m_policyInfo.getAttributes().applicationDefined;
        if (attributes != null) {
            // Overwrite values with those from the policy
            m_currentProperties.putAll(attributes);
        }

        // This runs before the widgets exist, so it only fills the disabled set that
        // makeBackupPreference later hands to the combos.
        updateDisabledItems();
    }

    /**
     * Registers the shared listener on every widget of both columns: spinners as ChangeListener,
     * combos and check boxes as ActionListener.
     */
    private void addActionListeners() {
        m_numBackupStripes.addChangeListener(m_panelActionsListener);
        m_buffersPerStripe.addChangeListener(m_panelActionsListener);
        m_parallelBackups.addChangeListener(m_panelActionsListener);
        m_checksum.addActionListener(m_panelActionsListener);
        m_maxXferSize.addActionListener(m_panelActionsListener);
        m_blockSize.addActionListener(m_panelActionsListener);
        m_vdiTimeout.addChangeListener(m_panelActionsListener);
        m_MSSQLCompression.addActionListener(m_panelActionsListener);
        m_skipOfflineDBs.addActionListener(m_panelActionsListener);
        m_copyOnlyBackup.addActionListener(m_panelActionsListener);
        m_skipReadOnlyFGs.addActionListener(m_panelActionsListener);
        m_convertBackup.addActionListener(m_panelActionsListener);
        m_backupPreference.addActionListener(m_panelActionsListener);

        m_numBackupStripesLog.addChangeListener(m_panelActionsListener);
        m_buffersPerStripeLog.addChangeListener(m_panelActionsListener);
        m_maxXferSizeLog.addActionListener(m_panelActionsListener);
        m_blockSizeLog.addActionListener(m_panelActionsListener);
        m_parallelBackupsLog.addChangeListener(m_panelActionsListener);
        m_checksumLog.addActionListener(m_panelActionsListener);
        m_MSSQLCompressionLog.addActionListener(m_panelActionsListener);
        m_skipOfflineDBsLog.addActionListener(m_panelActionsListener);
        m_truncateLogs.addActionListener(m_panelActionsListener);
        m_convertBackupLog.addActionListener(m_panelActionsListener);
        m_backupPreferenceLog.addActionListener(m_panelActionsListener);
    }

    /**
     * Create the layout for the panel.
     */
    private void createPanelLayout() {

        // Lays out two panels side by side: database options anchored northwest, log options
        // northeast, both filling horizontally with equal weight.
        setLayout(new GridBagLayout());

        GUIHelper.addTo(this, buildDatabaseOptionsPanel(), 0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(20, 20, 0, 10), 0, 2);
        GUIHelper.addTo(this, buildLogOptionsPanel(), 1, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHEAST, GridBagConstraints.HORIZONTAL, new Insets(20, 10, 0, 20), 0, 2);

    }

    /**
     * Returns -1 for null and for any text that Integer.parseInt rejects. For example, "abc"
     * prints a stack trace and yields -1, while "12" yields 12.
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

    /**
     * Each make* call both creates a widget field and returns it, so this must run before
     * addActionListeners or showTab touch those fields.
     */
    private JPanel buildDatabaseOptionsPanel() {
        PanelBuilder panelBuilder = new PanelBuilder();

        // Add UI components to Database Options Panel
        panelBuilder.addTitle(LABEL_SQL_DB_OPTIONS)
                .add(LABEL_SQL_NUM_STRIPES, makeBackupStripes())
                .add(LABEL_SQL_BUFS_PER_STRIPE, makeBuffersPerStripe())
                .add(LABEL_SQL_MAXXFER_SIZE, makeMaxXferSize())
                .add(LABEL_SQL_BLOCK_SIZE, makeBlockSize())
                .add(LABEL_SQL_PARALLEL_BACKUPS, makeParallelBackups())
                .add(LABEL_SQL_CHECKSUM, makeChecksum())
                .add(LABEL_SQL_BACKUP_PREFERENCE, makeBackupPreference())
                .add(LABEL_SQL_VD_TIMEOUT, makeVdiTimeout())
                .add(makeMssqlCompression())
                .add(makeSkipOfflineDBs())
                .add(makeCopyOnlyBackup())
                .add(makeSkipReadOnlyFGs())
                .add(makeConvertBackup());


        JPanel dbOptionsPanel = panelBuilder.getPanel();

        dbOptionsPanel.setEnabled(true);

        return dbOptionsPanel;
    }

    /**
     * Same structure for the log column, which has no VDI timeout, copy-only or read-only rows; it
     * ends with a 25-pixel vertical strut.
     */
    private JPanel buildLogOptionsPanel() {
        PanelBuilder panelBuilder = new PanelBuilder();

        // Add UI components to Log Options Panel
        panelBuilder.addTitle(LABEL_SQL_LOG_OPTIONS)
                .add(LABEL_SQL_NUM_STRIPES, makeBackupStripesLog())
                .add(LABEL_SQL_BUFS_PER_STRIPE, makeBuffersPerStripeLog())
                .add(LABEL_SQL_MAXXFER_SIZE, makeMaxXferSizeLog())
                .add(LABEL_SQL_BLOCK_SIZE, makeBlockSizeLog())
                .add(LABEL_SQL_PARALLEL_BACKUPS, makeParallelBackupsLog())
                .add(LABEL_SQL_CHECKSUM, makeChecksumLog())
                .add(LABEL_SQL_BACKUP_PREFERENCE, makeBackupPreferenceLog())
                .add(makeMssqlCompressionLog())
                .add(makeSkipOfflineDBsLog())
                .add(makeTruncateLogs())
                .add(makeConvertBackupLog())
                .add(Box.createVerticalStrut(25));

        JPanel logOptionsPanel = panelBuilder.getPanel();

        logOptionsPanel.setEnabled(true);

        return logOptionsPanel;
    }

    /**
     * Single listener for all widgets. It saves the changed value into m_currentProperties through
     * the update method for the source's kind, then calls the inherited fireStateChanged.
     */
    private class PanelActionsListener implements ActionListener, ChangeListener {

        @Override
        public void actionPerformed(ActionEvent arg) {
            if (arg.getSource() instanceof JVCheckBox) {
                JVCheckBox tCheck = (JVCheckBox) arg.getSource();
                updateCheckBoxes(tCheck);
            }

            if (arg.getSource() instanceof JComboBox) {
                JComboBox<String> tComboBox = (JComboBox) arg.getSource();
                if (null != tComboBox) {
                    updateComboBoxes(tComboBox);
                }
            }
            // Fires even when the source matched no known widget.
            fireStateChanged();
        }

        @Override
        public void stateChanged(ChangeEvent arg) {
            if (arg.getSource() instanceof JVNumberSpinner) {
                JVNumberSpinner tSpinner = (JVNumberSpinner) arg.getSource();
                updateNumberSpinners(tSpinner);
            }

            // Combo sources are handled here too, in case one raises a ChangeEvent.
            if (arg.getSource() instanceof JComboBox) {
                JComboBox<String> tComboBox = (JComboBox) arg.getSource();
                updateComboBoxes(tComboBox);
            }
            // Like actionPerformed, this fires for every change event it receives.
            fireStateChanged();
        }
    }

    /**
     * Maps the check box to its key by identity. An unknown source returns before anything is
     * stored.
     */
    private void updateCheckBoxes(JVCheckBox tCheck) {
        String key = null;

        if (tCheck == m_MSSQLCompression) {
            key = KEY_COMPRESSION;

        } else if (tCheck == m_skipOfflineDBs) {
            key = KEY_SKIP_OFFLINE;

        } else if (tCheck == m_copyOnlyBackup) {
            key = KEY_COPYONLY;

        } else if (tCheck == m_skipReadOnlyFGs) {
            key = KEY_SKIP_READONLY_FGS;

        } else if (tCheck == m_MSSQLCompressionLog) {
            key = KEY_TL_COMPRESSION;

        } else if (tCheck == m_skipOfflineDBsLog) {
            key = KEY_TL_SKIP_OFFLINE;

        } else if (tCheck == m_truncateLogs) {
            key = KEY_TL_TRUNCATE_LOGS;

        } else if (tCheck == m_convertBackup) {
            key = KEY_CONVERT_BACKUP;

        } else if (tCheck == m_convertBackupLog) {
            key = KEY_TL_CONVERT_BACKUP;

        } else {
            return;
        }
        // Stores 1 for checked and 0 for unchecked, the same strings that the widget loaders
        // compare with equals("1").
        m_currentProperties.setProperty(key, tCheck.isSelected() ? "1" : "0");
    }

    /**
     * Stores the spinner's current value as decimal text under the mapped key. The VDI timeout
     * spinner shares this path with the stripe, buffer and parallel backup spinners.
     */
    private void updateNumberSpinners(JVNumberSpinner tSpinner) {
        String key = null;

        if (tSpinner == m_numBackupStripes) {
            key = KEY_STRIPES;

        } else if (tSpinner == m_vdiTimeout) {
            key = KEY_VDI_TIMEOUT;

        } else if (tSpinner == m_buffersPerStripe) {
            key = KEY_BUFFERS;

        } else if (tSpinner == m_parallelBackups) {
            key = KEY_BATCH_SIZE;

        } else if (tSpinner == m_numBackupStripesLog) {
            key = KEY_TL_STRIPES;

        } else if (tSpinner == m_parallelBackupsLog) {
            key = KEY_TL_BATCH_SIZE;

        } else if (tSpinner == m_buffersPerStripeLog) {
            key = KEY_TL_BUFFERS;

        } else {
            return;
        }
        m_currentProperties.setProperty(key, "" + tSpinner.getCurrentValue());
    }

    /**
     * Stores the selected index, not the label, so the value is a position in the options array;
     * with no selection it stores -1.
     */
    private void updateComboBoxes(JComboBox<String> tComboBox) {
        String key = null;

        if (tComboBox == m_maxXferSize) {
            key = KEY_MAX_TRANSFER_SIZE;

        } else if (tComboBox == m_blockSize) {
            key = KEY_BLOCK_SIZE;

        } else if (tComboBox == m_checksum) {
            key = KEY_CHECKSUM;

        } else if (tComboBox == m_backupPreference) {
            key = KEY_AVAILABILITY_GROUP_BACKUP_PREFERENCE;
            // A non-first preference (index 1..3) triggers the back-level check while the static
            // warning flag is still set; index 0 never does.
            if (m_showAGWarning && tComboBox.getSelectedIndex() != 0) {
                checkBackLevelClients();
            }

        } else if (tComboBox == m_maxXferSizeLog) {
            key = KEY_TL_MAX_TRANSFER_SIZE;

        } else if (tComboBox == m_blockSizeLog) {
            key = KEY_TL_BLOCK_SIZE;

        } else if (tComboBox == m_checksumLog) {
            key = KEY_TL_CHECKSUM;

        } else if (tComboBox == m_backupPreferenceLog) {
            key = KEY_TL_AVAILABILITY_GROUP_BACKUP_PREFERENCE;
            if (m_showAGWarning && tComboBox.getSelectedIndex() != 0)
                checkBackLevelClients();

        } else {
            return;
        }
        
        // The key is written after the back-level check, whatever that check finds. The warning
        // never blocks the choice.
        m_currentProperties.setProperty(key, "" + tComboBox.getSelectedIndex());
    }

    /**
     * Checks only when the client list type equals 1; other types return without a report. A null
     * or empty instance selection also returns.
     */
    private void checkBackLevelClients() {
        if (getClassNode().getAttributes().getClientListType() == 1) {
            ArrayList<SqlInstanceInfo> srcInstancelist = getClassNode().getSqlInstances().getSelectedInstances();
            if (srcInstancelist == null || srcInstancelist.isEmpty()) {
                return;
            }

            // Builds new SqlInstanceInfo objects from the selected ones. The next step blanks the
            // database on these new objects, not on the class node's list entries.
            ArrayList<SqlInstanceInfo> destInstancelist = (ArrayList) srcInstancelist.stream()
                    .map(i -> new SqlInstanceInfo(i)).collect(Collectors.toList());
            checkFeatureCompatabilityWithInstances(destInstancelist);
        }
    }

    /**
     * Collects instances whose client name and client version are both non-empty and whose version
     * HostGenderInfoProvider finds incompatible with 8.2.0, then hands them to
     * generateInstanceErrReport. Entries missing either field are skipped.
     */
    private void checkFeatureCompatabilityWithInstances(ArrayList<SqlInstanceInfo> instanceList) {
        HashSet<SqlInstanceInfo> backlevelClientSet = null;
        HashSet<SqlInstanceInfo> filterInstanceSet = null;
        if (instanceList == null || instanceList.isEmpty()) {
            return;
        }
        filterInstanceSet = new HashSet<SqlInstanceInfo>();
        for (SqlInstanceInfo info : instanceList) {
            // Blanking the database before adding means the HashSet can merge instances that
            // differ only by database, as far as SqlInstanceInfo's equals takes the database into
            // account.
            info.setDatabase("");
            filterInstanceSet.add(info);
        }
        if (filterInstanceSet.isEmpty()) {
            return;
        }

        backlevelClientSet = new HashSet<SqlInstanceInfo>();
        for (SqlInstanceInfo instinfo : filterInstanceSet) {
            if (null != instinfo.getClient() && !instinfo.getClient().isEmpty()) {
                if (null != instinfo.getClientNbuVersion() && !instinfo.getClientNbuVersion().isEmpty()) {
                    if (!HostGenderInfoProvider.isReleaseVersionCompatible(instinfo.getClientNbuVersion(), "8.2.0")) {
                        backlevelClientSet.add(instinfo);
                    }
                }
            } else {
                continue;
            }
        }
        // Called even with an empty set; generateInstanceErrReport then shows nothing and leaves
        // the warning flag set.
        generateInstanceErrReport(backlevelClientSet);
    }

    /**
     * Wraps each back-level instance in its own SqlResult inside one SqlResultRecord, in the set's
     * iteration order, and shows them in a validation report dialog.
     */
    private void generateInstanceErrReport(HashSet<SqlInstanceInfo> backlevelClientSet) {
        SqlResultRecord.SqlResult[] sqlResult = null;
        SqlResultRecord rr;

        if (null != backlevelClientSet && !backlevelClientSet.isEmpty()) {
            rr = new SqlResultRecord();
            sqlResult = new SqlResultRecord.SqlResult[backlevelClientSet.size()];
            rr.setSqlResult(sqlResult);

           int i=0;
            for (SqlInstanceInfo instinfo : backlevelClientSet) {
                // SqlResult is an inner class, so each one is created through the record rr.
                sqlResult[i] = rr.new SqlResult();
                sqlResult[i].setSqlInstanceInfo(instinfo);
                i++;
            }
            
            if(sqlResult != null && sqlResult.length > 0) {
                // The title comes from the applications package's DLG_Validation_report, and the
                // message is SQL_AVAILABILITYGRP_OPTION_WARNING.
                SqlInstanceErrReport dialog = new SqlInstanceErrReport(this.getParentDialog(), vrts.nbu.admin.applications.LocalizedConstants.DLG_Validation_report, SQL_AVAILABILITYGRP_OPTION_WARNING, rr);
                dialog.show();
                // Cleared only after a report was shown, so later preference changes skip the
                // check until a new panel is constructed.
                m_showAGWarning = false;
            }
        }

    }

    /**
     * Returns true when the server copy can't be fetched or lacks application properties, or when
     * any key in m_currentProperties has a different or missing server value. Server keys absent
     * from the local map are not compared. For example, local STRIPES=2 against server STRIPES=1
     * returns true at that key.
     */
    public boolean haveAttributesChanged() {
        // This call also refetches into m_policyInfo, so the comparison is against what the server
        // returns now.
        PolicyAttrInfo attribs = this.getServerPolicyAttribs(m_policyInfo);
        Properties server = attribs == null ? null : attribs.getApplicationDefined();
        if (server == null) 
            return true;
        
        for (Iterator<String> my_iterator = m_currentProperties.stringPropertyNames().iterator(); my_iterator.hasNext();) {
            String key = my_iterator.next();
            String my_value = m_currentProperties.getProperty(key);
            String policy_value = server.getProperty(key);
            // A key missing on the server gives a null policy_value, which equals treats as a
            // difference.
            if (my_value.equals(policy_value) == false) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * @return the applicationDefined
     */
    public Properties getApplicationDefined() {
        // Returns the live map, so callers see, and can change, the panel's working values.
        return m_currentProperties;
    }

    /**
     * @param props
     *            the applicationDefined to set
     */
    public void setApplicationDefined(Properties props) {
        // Adopts the caller's map as the working copy. The widgets pick it up on the next showTab,
        // and the getter fallbacks cover any key it lacks.
        m_currentProperties = props;
    }

    /**
     * Each getter returns the stored string, or a fallback when the key is missing. Most fallbacks
     * match the defaults in createProperties; here it is BACKUP_STRIPES_DEFAULT, 1.
     */
    public String getSqlBackupStripes() {
        String value = m_currentProperties.getProperty(KEY_STRIPES);
        if (value == null) {
            value = "1";
        }

        return value;
    }

    /**
     * The fallback 300 equals both VDI_TIMEOUT_DEFAULT and VDI_SIZE_MIN.
     */
    public String getSqlVdiTimeout() {
        String value = m_currentProperties.getProperty(KEY_VDI_TIMEOUT);
        if (value == null) {
            value = "300";
        }

        return value;
    }

    public String getSqlBuffersPerStripe() {
        String value = m_currentProperties.getProperty(KEY_BUFFERS);
        if (value == null) {
            value = "2";
        }

        return value;
    }

    /**
     * The fallback is combo index 6, the 4 MB entry, not a size.
     */
    public String getSqlMaxXferSize() {
        String value = m_currentProperties.getProperty(KEY_MAX_TRANSFER_SIZE);
        if (value == null) {
            value = "6";
        }

        return value;
    }

    /**
     * The fallback is index 7, the 64 KB entry.
     */
    public String getSqlBackupBlockSize() {
        String value = m_currentProperties.getProperty(KEY_BLOCK_SIZE);
        if (value == null) {
            value = "7";
        }

        return value;
    }

    public String getSqlParallelOps() {
        String value = m_currentProperties.getProperty(KEY_BATCH_SIZE);
        if (value == null) {
            value = "1";
        }
        return value;
    }

    public String getSqlChecksum() {
        String value = m_currentProperties.getProperty(KEY_CHECKSUM);
        if (value == null) {
            value = "0";
        }
        return value;
    }

    public String getSqlCompression() {
        String value = m_currentProperties.getProperty(KEY_COMPRESSION);
        if (value == null) {
            value = "0";
        }
        return value;
    }

    public String getSqlSkipOfflineDBs() {
        String value = m_currentProperties.getProperty(KEY_SKIP_OFFLINE);
        if (value == null) {
            value = "0";
        }
        return value;
    }

    public String getSqlCopyOnly() {
        String value = m_currentProperties.getProperty(KEY_COPYONLY);
        if (value == null) {
            value = "0";
        }
        return value;
    }

    public String getSqlSkipReadOnlyFGs() {
        String value = m_currentProperties.getProperty(KEY_SKIP_READONLY_FGS);
        if (value == null) {
            value = "0";
        }
        return value;
    }

    public String getSqlConvertBackup() {
        String value = m_currentProperties.getProperty(KEY_CONVERT_BACKUP);
        if (value == null) {
            value = "0";
        }
        return value;
    }

    /**
     * The fallback is index 0 whatever the policy type, whereas createProperties gives AG-type
     * policies 1. In AG mode the model refuses index 0, since that entry is disabled.
     */
    public String getSqlBackupPreference() {
        String value = m_currentProperties.getProperty(KEY_AVAILABILITY_GROUP_BACKUP_PREFERENCE);
        if (value == null) {
            value = "0";
        }
        return value;
    }

    // =======================================================

    public String getSqlBackupStripesLog() {
        // The log column getters mirror the database ones, using TL_ keys and the same fallbacks.
        String value = m_currentProperties.getProperty(KEY_TL_STRIPES);
        if (value == null) {
            value = "1";
        }
        return value;
    }

    public String getSqlBuffersPerStripeLog() {
        String value = m_currentProperties.getProperty(KEY_TL_BUFFERS);
        if (value == null) {
            value = "2";
        }
        return value;
    }

    public String getSqlMaxXferSizeLog() {
        String value = m_currentProperties.getProperty(KEY_TL_MAX_TRANSFER_SIZE);
        if (value == null) {
            value = "6";
        }
        return value;
    }

    public String getSqlBackupBlockSizeLog() {
        String value = m_currentProperties.getProperty(KEY_TL_BLOCK_SIZE);
        if (value == null) {
            value = "7";
        }
        return value;
    }

    public String getSqlParallelOpsLog() {
        String value = m_currentProperties.getProperty(KEY_TL_BATCH_SIZE);
        if (value == null) {
            value = "1";
        }
        return value;
    }

    public String getSqlChecksumLog() {
        String value = m_currentProperties.getProperty(KEY_TL_CHECKSUM);
        if (value == null) {
            value = "0";
        }
        return value;
    }

    public String getSqlSkipOfflineDBsLog() {
        String value = m_currentProperties.getProperty(KEY_TL_SKIP_OFFLINE);
        if (value == null) {
            value = "0";
        }
        return value;
    }

    public String getSqlCompressionLog() {
        String value = m_currentProperties.getProperty(KEY_TL_COMPRESSION);
        if (value == null) {
            value = "0";
        }
        return value;
    }

    public String getSqlTruncateLogs() {
        // Falls back to 0, although createProperties seeds this key with 1. The fallback only
        // applies when a map set through setApplicationDefined lacks the key.
        String value = m_currentProperties.getProperty(KEY_TL_TRUNCATE_LOGS);
        if (value == null) {
            value = "0";
        }
        return value;
    }

    public String getSqlConvertBackupLog() {
        String value = m_currentProperties.getProperty(KEY_TL_CONVERT_BACKUP);
        if (value == null) {
            value = "0";
        }
        return value;
    }

    public String getSqlBackupPreferenceLog() {
        String value = m_currentProperties.getProperty(KEY_TL_AVAILABILITY_GROUP_BACKUP_PREFERENCE);
        if (value == null) {
            value = "0";
        }
        return value;
    }
// ================================= EDIT TABS =====================================

    @Override
    public ClassNode getClassNode() {
        // Asks the provider on every call, so the panel follows the provider's current class node.
        return m_classNodeProvider.getCurrentClassNode();
    }

    /**
     * Pushes every stored value into its widget, then packs the parent window and registers the
     * shared listener. Listeners are added after loading, so on the first call the loading steps
     * neither write back into the map nor fire state changes.
     */
    @Override
    public void showTab() {
        // Database Options Panel
        m_numBackupStripes.setEnabled(true);
        // Spinners get parsed ints; a value that doesn't parse reaches setValue as -1.
        m_numBackupStripes.setValue(convertString2Int(getSqlBackupStripes()));
        m_vdiTimeout.setEnabled(true);
        m_vdiTimeout.setValue(convertString2Int(getSqlVdiTimeout()));
        m_buffersPerStripe.setEnabled(true);
        m_buffersPerStripe.setValue(convertString2Int(getSqlBuffersPerStripe()));
        m_parallelBackups.setEnabled(true);
        m_parallelBackups.setValue(convertString2Int(getSqlParallelOps()));
        m_maxXferSize.setEnabled(true);
        // Combos are set by their stored index.
        m_maxXferSize.setSelectedIndex(convertString2Int(getSqlMaxXferSize()));
        m_blockSize.setEnabled(true);
        m_blockSize.setSelectedIndex(convertString2Int(getSqlBackupBlockSize()));
        m_checksum.setEnabled(true);
        m_checksum.setSelectedIndex(convertString2Int(getSqlChecksum()));
        m_backupPreference.setEnabled(true);
        // This combo uses CustomComboBoxModel, so an index that points at a disabled entry leaves
        // the previous selection in place.
        m_backupPreference.setSelectedIndex(convertString2Int(getSqlBackupPreference()));
        m_MSSQLCompression.setEnabled(true);
        // A check box is on only for exactly "1"; any other text leaves it off.
        m_MSSQLCompression.setSelected((getSqlCompression().equals("1") ? true : false));
        m_copyOnlyBackup.setEnabled(true);
        m_copyOnlyBackup.setSelected((getSqlCopyOnly().equals("1") ? true : false));
        m_skipOfflineDBs.setEnabled(true);
        m_skipOfflineDBs.setSelected((getSqlSkipOfflineDBs().equals("1") ? true : false));

        boolean enabled = false;
        boolean selected = false;
        FileCollection fc = getClassNode().getFiles();
        // Skip-read-only is offered only when the policy's files include an entry named
        // WHOLE_DATABASE. Otherwise it is shown disabled and unchecked, while the stored value
        // stays as it was.
        if (fc != null && fc.findChildrenWithName("WHOLE_DATABASE").hasMoreElements()) {
            enabled = true;
            selected = (getSqlSkipReadOnlyFGs().equals("1") ? true : false);
        }
        m_skipReadOnlyFGs.setEnabled(enabled);
        m_skipReadOnlyFGs.setSelected(selected);

        m_convertBackup.setEnabled(true);
        m_convertBackup.setSelected((getSqlConvertBackup().equals("1") ? true : false));

        // Log Options Panel
        m_numBackupStripesLog.setEnabled(true);
        m_numBackupStripesLog.setValue(convertString2Int(getSqlBackupStripesLog()));
        m_buffersPerStripeLog.setEnabled(true);
        m_buffersPerStripeLog.setValue(convertString2Int(getSqlBuffersPerStripeLog()));
        m_maxXferSizeLog.setEnabled(true);
        m_maxXferSizeLog.setSelectedIndex(convertString2Int(getSqlMaxXferSizeLog()));
        m_blockSizeLog.setEnabled(true);
        m_blockSizeLog.setSelectedIndex(convertString2Int(getSqlBackupBlockSizeLog()));
        m_parallelBackupsLog.setEnabled(true);
        m_parallelBackupsLog.setValue(convertString2Int(getSqlParallelOpsLog()));
        m_checksumLog.setEnabled(true);
        m_checksumLog.setSelectedIndex(convertString2Int(getSqlChecksumLog()));
        m_backupPreferenceLog.setEnabled(true);
        m_backupPreferenceLog.setSelectedIndex(convertString2Int(getSqlBackupPreferenceLog()));
        m_MSSQLCompressionLog.setEnabled(true);
        m_MSSQLCompressionLog.setSelected((getSqlCompressionLog().equals("1") ? true : false));
        m_truncateLogs.setEnabled(true);
        m_truncateLogs.setSelected((getSqlTruncateLogs().equals("1") ? true : false));
        m_convertBackupLog.setEnabled(true);
        m_convertBackupLog.setSelected((getSqlConvertBackupLog().equals("1") ? true : false));
        // Packs after loading so that the window fits the filled-in widgets.
        getView().getParentWindow().pack();
        this.addActionListeners();
    }

    @Override
    public void cleanupTab() {
    }

    @Override
    public String getHelpID() {
        return "HSIDD_POLICY_SQL_ATTRIBUTES_PANEL";
    }

    @Override
    public boolean isTabAllowed() {
        // Both values are read from the current class node at call time. The tab is allowed only
        // for class type 15 with a client list type other than 0.
        int classType = getClassNode().getClassType();
        int clientListType = getClassNode().getAttributes().getClientListType();

        return (classType == 15 &&
                clientListType != 0);
    }

    @Override
    public boolean isApplyButtonAllowed() {
        return true;
    }

    @Override
    public int getTabIndex() {
        // Fixed position 4 among the policy editor's tabs.
        return 4;
    }

// ==================================== Database Options Panel =================================================

    // Number of Backup Stripes
    private JComponent makeBackupStripes() {
        // Spinners are created with the current stored value and the range constants; STRIPES_MAX
        // caps stripes at 32.
        m_numBackupStripes = new JVNumberSpinner(convertString2Int(getSqlBackupStripes()), STRIPES_MIN, STRIPES_MAX, null);
        return m_numBackupStripes;
    }
    
    //Number of Backup Stripes for the Log Pane

    private JComponent makeBackupStripesLog() {
        m_numBackupStripesLog = new JVNumberSpinner(convertString2Int(getSqlBackupStripesLog()), STRIPES_MIN, STRIPES_MAX, null);
        return m_numBackupStripesLog;
    }

    // Buffers Per Stripe
    private JComponent makeBuffersPerStripe() {
        m_buffersPerStripe = new JVNumberSpinner(convertString2Int(getSqlBuffersPerStripe()), BUFFERS_MIN, BUFFERS_MAX, null);
        return m_buffersPerStripe;
    }

    private JComponent makeBuffersPerStripeLog() {
        m_buffersPerStripeLog = new JVNumberSpinner(convertString2Int(getSqlBuffersPerStripeLog()), BUFFERS_MIN, BUFFERS_MAX, null);
        return m_buffersPerStripeLog;
    }

    // Max Transfer Size
    private JComponent makeMaxXferSize() {
        // Combos select their stored index at creation. No listener is attached yet, so this
        // doesn't write back into the map.
        m_maxXferSize = new JComboBox<>(m_maxXferSizeOptions);
        m_maxXferSize.setSelectedIndex(convertString2Int(getSqlMaxXferSize()));
        correctComboboxFont(m_maxXferSize);
        return m_maxXferSize;
    }

    private JComponent makeMaxXferSizeLog() {
        m_maxXferSizeLog = new JComboBox<>(m_maxXferSizeOptions);
        m_maxXferSizeLog.setSelectedIndex(convertString2Int(getSqlMaxXferSizeLog()));
        correctComboboxFont(m_maxXferSizeLog);
        return m_maxXferSizeLog;
    }

    // Block Size
    private JComponent makeBlockSize() {
        m_blockSize = new JComboBox<>(m_blockSizeOptions);
        m_blockSize.setSelectedIndex(convertString2Int(getSqlBackupBlockSize()));
        correctComboboxFont(m_blockSize);
        return m_blockSize;
    }

    private JComponent makeBlockSizeLog() {
        m_blockSizeLog = new JComboBox<>(m_blockSizeOptions);
        m_blockSizeLog.setSelectedIndex(convertString2Int(getSqlBackupBlockSizeLog()));
        correctComboboxFont(m_blockSizeLog);
        return m_blockSizeLog;
    }

    // Parallel Backups
    private JComponent makeParallelBackups() {
        m_parallelBackups = new JVNumberSpinner(convertString2Int(getSqlParallelOps()), BATCH_SIZE_MIN, BATCH_SIZE_MAX, null);
        return m_parallelBackups;
    }

    private JComponent makeParallelBackupsLog() {
        m_parallelBackupsLog = new JVNumberSpinner(convertString2Int(getSqlParallelOpsLog()), BATCH_SIZE_MIN, BATCH_SIZE_MAX, null);
        return m_parallelBackupsLog;
    }

    // Checksum
    private JComponent makeChecksum() {
        m_checksum = new JComboBox<>(m_checkSumOptions);
        m_checksum.setSelectedIndex(convertString2Int(getSqlChecksum()));
        correctComboboxFont(m_checksum);
        return m_checksum;
    }

    private JComponent makeChecksumLog() {
        m_checksumLog = new JComboBox<>(m_checkSumOptions);
        m_checksumLog.setSelectedIndex(convertString2Int(getSqlChecksumLog()));
        correctComboboxFont(m_checksumLog);
        return m_checksumLog;
    }

    /**
     * The model and renderer hold the same m_disabledBackupPreferenceOptions set as the log
     * combo's pair, so one updateDisabledItems call affects both preference combos.
     */
    private JComponent makeBackupPreference() {
        CustomComboBoxModel comboBoxModel = new CustomComboBoxModel(m_backupPreferenceOptions);
        comboBoxModel.setDisabledItems(m_disabledBackupPreferenceOptions);
        CustomListCellRenderer listCellRenderer = new CustomListCellRenderer();
        listCellRenderer.setDisabledItems(m_disabledBackupPreferenceOptions);

        m_backupPreference = new JComboBox<>(comboBoxModel);
        m_backupPreference.setRenderer(listCellRenderer);
        // Set after the model has received the disabled set, so an index naming a disabled entry
        // is refused here too.
        m_backupPreference.setSelectedIndex(convertString2Int(getSqlBackupPreference()));
        correctComboboxFont(m_backupPreference);
        return m_backupPreference;
    }

    private JComponent makeBackupPreferenceLog() {
        CustomComboBoxModel comboBoxModel = new CustomComboBoxModel(m_backupPreferenceOptions);
        comboBoxModel.setDisabledItems(m_disabledBackupPreferenceOptions);
        CustomListCellRenderer listCellRenderer = new CustomListCellRenderer();
        listCellRenderer.setDisabledItems(m_disabledBackupPreferenceOptions);

        m_backupPreferenceLog = new JComboBox<>(comboBoxModel);
        m_backupPreferenceLog.setRenderer(listCellRenderer);
        m_backupPreferenceLog.setSelectedIndex(convertString2Int(getSqlBackupPreferenceLog()));
        correctComboboxFont(m_backupPreferenceLog);
        return m_backupPreferenceLog;
    }

    // MSSQL Compression Check Box
    private JComponent makeMssqlCompression() {
        // Check boxes start checked only when the stored value is exactly "1".
        m_MSSQLCompression = new JVCheckBox(LABEL_SQ__MS_COMPRESSION, (getSqlCompression().equals("1") ? true : false));
        return m_MSSQLCompression;
    }

    private JComponent makeMssqlCompressionLog() {
        m_MSSQLCompressionLog = new JVCheckBox(LABEL_SQ__MS_COMPRESSION, (getSqlCompressionLog().equals("1") ? true : false));
        return m_MSSQLCompressionLog;
    }

    // Skip Offline Databases Check Box
    private JComponent makeSkipOfflineDBs() {
        m_skipOfflineDBs = new JVCheckBox(LABEL_SQL_SKIP_OFFLINE_DBS_LABEL, (getSqlSkipOfflineDBs().equals("1") ? true : false));
        return m_skipOfflineDBs;
    }

    private JComponent makeSkipOfflineDBsLog() {
        m_skipOfflineDBsLog = new JVCheckBox(LABEL_SQL_SKIP_OFFLINE_DBS_LABEL, (getSqlSkipOfflineDBsLog().equals("1") ? true : false));
        return m_skipOfflineDBsLog;
    }

    // Copy Only Backup Check Box
    private JComponent makeCopyOnlyBackup() {
        m_copyOnlyBackup = new JVCheckBox(LABEL_SQL_COPYONLY, (getSqlCopyOnly().equals("1") ? true : false));
        return m_copyOnlyBackup;
    }

    /**
     * Truncate logs starts checked with the defaults, since createProperties seeds its key with 1.
     */
    private JComponent makeTruncateLogs() {
        m_truncateLogs = new JVCheckBox(LABEL_SQL_TRUNCATE_LOGS, (getSqlTruncateLogs().equals("1") ? true : false));
        return m_truncateLogs;
    }

    // Skip Read Only File Groups Check Box
    private JComponent makeSkipReadOnlyFGs() {
        // Created from the stored value alone; showTab later decides whether it is enabled.
        m_skipReadOnlyFGs = new JVCheckBox(LABEL_SQL_SKIP_READONLY, (getSqlSkipReadOnlyFGs().equals("1") ? true : false));
        return m_skipReadOnlyFGs;
    }

    // Convert Recovery Model Check Box
    private JComponent makeConvertBackup() {
        m_convertBackup = new JVCheckBox(LABEL_SQL_CONVERT_BACKUP, (getSqlConvertBackup().equals("1") ? true : false));
        return m_convertBackup;
    }

    private JComponent makeConvertBackupLog() {
        m_convertBackupLog = new JVCheckBox(LABEL_SQL_CONVERT_BACKUP, (getSqlConvertBackupLog().equals("1") ? true : false));
        return m_convertBackupLog;
    }

    // Virtual Device Timeout
    private JComponent makeVdiTimeout() {
        // The upper bound of Integer.MAX_VALUE leaves the timeout open-ended above the 300
        // minimum.
        m_vdiTimeout = new JVNumberSpinner(convertString2Int(getSqlVdiTimeout()), VDI_SIZE_MIN, VDI_SIZE_MAX, null);
        return m_vdiTimeout;
    }

    /**
     * Replaces the combo's font with a plain-style font of the same name and size, whatever style
     * the combo had.
     */
    private void correctComboboxFont(JComboBox comboBox) {
        Font boldFont = comboBox.getFont();
        Font plainFont = new Font(boldFont.getName(), Font.PLAIN, boldFont.getSize());
        comboBox.setFont(plainFont);
    }
}
