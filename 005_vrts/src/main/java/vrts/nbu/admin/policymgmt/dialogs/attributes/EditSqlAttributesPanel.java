/*
 * Builds the policy-editor tab for SQL Server backup settings and keeps them as string key/value
 * pairs in one Properties map. The constructor fetches the policy's application-defined properties
 * from the server through a policy delegate. It fills m_currentProperties from them or from
 * built-in defaults, then builds two option columns side by side: database backups and
 * transaction-log backups (the TL_ keys), each with an availability-group sub-panel. showTab
 * pushes the map's values into the widgets, shows or hides the availability-group sub-panels and
 * attaches one shared listener, after which each widget edit writes its value back into the map
 * under its key. haveAttributesChanged re-fetches the server values and compares them key by key,
 * and getApplicationDefined hands the map itself to callers.
 */
package vrts.nbu.admin.policymgmt.dialogs.attributes;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.Properties;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import vrts.common.swing.JVCheckBox;
import vrts.common.swing.JVLabel;
import vrts.common.swing.JVNumberSpinner;
import vrts.common.utilities.GUIHelper;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.policy.adapter.IPolicyDelegate;
import vrts.nbu.admin.icache.policy.dto.PolicyAttrInfo;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.policymgmt.common.ClassVariableBaseEditPanel;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.common.EditClassOptionalTabPanel;
import vrts.nbu.admin.policymgmt.common.EditClassTabPanel;
import vrts.nbu.admin.policymgmt.common.node.AttributesNode;
import vrts.nbu.admin.policymgmt.common.node.ClassNode;
import vrts.nbu.admin.policymgmt.common.node.FileCollection;
import vrts.nbu.admin.policymgmt.dialogs.policy.ClassNodeProvider;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.shared.NbjConfig;
import vrts.shared.utilities.Debug;

/**
 * Availability-group keys are seeded only when the policy's client list type is 3 and the
 * NbjConfig SQL AG switch is on. For any other policy the six AG keys are left out when the map is
 * filled, and showTab removes them.
 */
public class EditSqlAttributesPanel extends ClassVariableBaseEditPanel implements EditClassTabPanel, EditClassOptionalTabPanel, LocalizedString {
	/**
	 * One listener instance is attached to every spinner, combo box and check box. It dispatches
	 * on the identity of the event source, so the widget fields must keep referring to the
	 * components that were registered.
	 */
	private PanelActionsListener m_panelActionsListener = null;
	
	/**
	 * Database-backup widgets; each one mirrors exactly one non-TL key in m_currentProperties,
	 * with the mapping fixed in updateCheckBoxes, updateNumberSpinners and updateComboBoxes.
	 */
	private JVNumberSpinner 	m_numBackupStripes;
	private JVNumberSpinner 	m_buffersPerStripe;
	private JVNumberSpinner 	m_parallelBackups;
	private JComboBox<String> m_maxXferSize;
	private JComboBox<String> m_blockSize;
	private JComboBox<String> m_checksum;
	private JComboBox<String> m_agBackupPref;
	private JVCheckBox 		m_MSSQLCompression;
	private JVCheckBox 		m_skipOfflineDBs;
	private JVCheckBox 		m_copyOnlyBackup;
	private JVCheckBox 		m_skipReadOnlyFGs;
	private JVCheckBox 		m_convertBackup;
	/**
	 * Bordered sub-panel holding the three AG database widgets; showTab toggles its visibility
	 * rather than removing it from the layout.
	 */
	private JPanel 			m_agDBOptionsPanel;
	private JVCheckBox 		m_agBackupSysDB;
	private JVCheckBox 		m_agOverrideBackupPref;
	

	/**
	 * Log-backup counterparts of the fields above, mapped to the TL_ keys.
	 */
	private JVNumberSpinner 	m_numBackupStripesLog;
	private JVNumberSpinner 	m_buffersPerStripeLog;
	private JVNumberSpinner 	m_parallelBackupsLog;
	private JComboBox<String> m_maxXferSizeLog;
	private JComboBox<String> m_blockSizeLog;
	private JComboBox<String> m_checksumLog;
	private JComboBox<String> m_agBackupPrefLog;
	private JVCheckBox 		m_MSSQLCompressionLog;
	private JVCheckBox 		m_skipOfflineDBsLog;
	private JVCheckBox 		m_truncateLogs;
	private JVCheckBox 		m_convertBackupLog;
	private JPanel 			m_agLogOptionsPanel;
	private JVCheckBox 		m_agBackupSysDBLog;
	private JVCheckBox 		m_agOverrideBackupPrefLog;

	/**
	 * Insets for the value column. Labels and full-width check boxes use indentedOptionInsets,
	 * whose 20-pixel left inset places them further in than the 5-pixel inset here.
	 */
	private Insets optionInsets = new Insets(10, 5, 0, 10);
	private Insets indentedOptionInsets = new Insets(10, 20, 0, 10);
	/**
	 * Display strings of the max transfer size combo boxes. The stored value is the index into
	 * this array, not the size, so "4" selects "1 MB" and the default 6 selects "4 MB"; reordering
	 * or inserting entries changes the meaning of every stored value.
	 */
	static final String [] m_maxXferSizeOptions = {
		"64 KB",
		"128 KB",
		"256 KB",
		"512 KB",
		"1 MB",
		"2 MB",
		"4 MB"
	};
	/**
	 * Index bounds of m_maxXferSizeOptions, 0 through 6 for its seven entries.
	 */
	static final int MAX_TRANSFER_SIZE_MIN = 0;
	static final int MAX_TRANSFER_SIZE_MAX = 6;
	/**
	 * Block size choices, stored by index like the transfer sizes: the default 7 is "64 KB" and
	 * index 0 is "0.5 KB".
	 */
	static final String [] m_blockSizeOptions = {
		"0.5 KB",
		"1 KB",
		"2 KB",
		"4 KB",
		"8 KB",
		"16 KB",
		"32 KB",
		"64 KB"
	};
	/**
	 * Availability-group preference choices. AG_BACKUP_PREF and TL_AG_BACKUP_PREF hold indexes
	 * into this array, so BACKUP_PREF_DEFAULT 0 picks its first entry.
	 */
	static final String [] m_agBackupPrefOptions = {
		COMBO_SQL_AG_BACKUP_PREF_SEC,
		COMBO_SQL_AG_BACKUP_PREF_SEC_ONLY,
		COMBO_SQL_AG_BACKUP_PREF_PRIM,
		COMBO_SQL_AG_BACKUP_PREF_ANY
	};
	/**
	 * Index bounds of m_blockSizeOptions, 0 through 7 for its eight entries.
	 */
	static final int BLOCK_SIZE_MIN = 0;
	static final int BLOCK_SIZE_MAX = 7;

	/**
	 * Checksum choices, stored by index; CHECKSUM_DEFAULT 0 selects the first entry.
	 */
	static final String [] m_checkSumOptions = {
		LABEL_SQL_CHECKSUM_NONE,
		LABEL_SQL_CHECKSUM_CONTINUE ,
		LABEL_SQL_CHECKSUM_FAIL
	};
	/**
	 * Index bounds of m_checkSumOptions, 0 through 2 for its three entries.
	 */
	static final int CHECKSUM_MIN = 0;
	static final int CHECKSUM_MAX = 2;
	/**
	 * Spinner ranges: the stripe and buffer spinners of both columns allow 1 through 32, and so do
	 * the parallel-operation spinners through the BATCH_SIZE bounds.
	 */
	static final int STRIPES_MIN = 1;
	static final int STRIPES_MAX = 32;
	static final int BUFFERS_MIN = 1;
	static final int BUFFERS_MAX = 32;
	static final int BATCH_SIZE_MIN = 1;
	static final int BATCH_SIZE_MAX = 32;
	static final int GROUP_SIZE_MIN = 1;
	static final int GROUP_SIZE_MAX = 32;
	
	/**
	 * Defaults written by setDefaultValues and setCurrentValues. The transfer size, block size,
	 * checksum and backup preference defaults are combo box indexes; the rest are spinner values.
	 */
	static final int BACKUP_STRIPES_DEFAULT = 1;
	static final int PARALLEL_BACKUPS_DEFAULT= 1;
	static final int CHECKSUM_DEFAULT = 0;
	static final int BUFFERS_PER_STRIPE_DEFAULT = 2;
	static final int MAX_TRANSFER_SIZE_DEFAULT = 6;
	static final int BLOCK_SIZE_DEFAULT = 7;
	static final int BACKUP_PREF_DEFAULT = 0;
   /**
    * Keys of the database-backup settings in the application-defined properties. Booleans are
    * stored as "1" or "0", and numbers and combo indexes as decimal strings.
    */
   static final String KEY_STRIPES = "STRIPES";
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
   static final String KEY_AG_OVERRIDE_SQLSERVER_PREF = "AG_OVERRIDE_SQL_SERVER_PREF";
   static final String KEY_AG_BACKUP_PREF = "AG_BACKUP_PREF";
   static final String KEY_AG_BACKUP_SYS_DB = "AG_BACKUP_SYS_DB";

   /**
    * Keys of the log-backup settings. Each one is the database key with a TL_ prefix, plus
    * TL_TRUNCATE_LOGS, which has no database counterpart.
    */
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
   static final String KEY_TL_AG_OVERRIDE_SQLSERVER_PREF = "TL_AG_OVERRIDE_SQL_SERVER_PREF";
   static final String KEY_TL_AG_BACKUP_PREF = "TL_AG_BACKUP_PREF";
   static final String KEY_TL_AG_BACKUP_SYS_DB = "TL_AG_BACKUP_SYS_DB";
	
	/**
	 * Working copy of the application-defined properties that every widget reads and writes. It
	 * also keeps any server keys this panel does not know, so those stay in the map handed out by
	 * getApplicationDefined.
	 */
	private Properties m_currentProperties;
	private ClassNodeProvider m_classNodeProvider;
	/**
	 * Set as a side effect of each getServerPolicyAttribs call, together with m_policyDelegate,
	 * from the resources of the current class node.
	 */
	private DefaultPolicyResources m_policyResources;
	private IPolicyDelegate m_policyDelegate;
	/**
	 * Clone of the policy passed to the constructor. fetchApplicationProperties is called on this
	 * object, and setCurrentValues reads its attributes.
	 */
	private PolicyInfo m_policyInfo;
	
	// constructor
	public EditSqlAttributesPanel(BackupPoliciesView view, ClassNodeProvider cnProvider, PolicyInfo policyInfo) {
		super(view);
		m_classNodeProvider = cnProvider;
		// Works on a clone, so the fetch below is made on this panel's own PolicyInfo object
		// rather than on the one the caller passed in.
		m_policyInfo = (PolicyInfo) policyInfo.clone();
		
		// The listener is created here but attached only in showTab, so the initial selections
		// made while createPanelLayout builds the widgets write nothing into the map.
		m_panelActionsListener = new PanelActionsListener();	   
		m_currentProperties = new Properties();
		
		// Fetch the APPLICATION_DEFINED / SQL Attributes from the server for the policy.
		// 
		// If APPLICATION_DEFINED has no values (null or empty) the defaults are used.
		// Otherwise the existing key/value pairs are copied and missing or empty
		// values of the known keys are filled with defaults:
		//	- STRIPES
		//	- BUFFERS
		//	- MAX_TRANSFER_SIZE
		//	- BLOCK_SIZE
		//	- BATCH_SIZE
		//	- CHECKSUM
		//	- TL_STRIPES
		//	- TL_BUFFERS
		//	- TL_MAX_TRANSFER_SIZE
		//	- TL_BLOCK_SIZE
		//	- TL_BATCH_SIZE
		//	- TL_CHECKSUM
		//	- COMPRESSION
		//	- SKIP_OFFLINE
		//	- COPYONLY
		//	- SKIP_READONLY_FGS
		//	- CONVERT_BACKUP
		//	- TL_COMPRESSION
		//	- TL_SKIP_OFFLINE
		//	- TL_TRUNCATE_LOGS
		//	- TL_CONVERT_BACKUP
		//	- AG_OVERRIDE_SQL_SERVER_PREF
		//	- AG_BACKUP_PREF
		//	- AG_BACKUP_SYS_DB
		//	- TL_AG_OVERRIDE_SQL_SERVER_PREF
		//	- TL_AG_BACKUP_PREF
		//	- TL_AG_BACKUP_SYS_DB
		// Keys not in the list are kept as they are.
		//		
		PolicyAttrInfo attribs = getServerPolicyAttribs(policyInfo);
		// A failed fetch, a missing map and an empty map all lead to the full default set; only a
		// non-empty map is merged.
		if ((attribs == null) || (attribs.getApplicationDefined() == null) || (attribs.getApplicationDefined().isEmpty())) {
			setDefaultValues();
		} else {
			setCurrentValues();
		}
		
		// Layout must come after the map is filled, because every widget takes its initial value
		// from the getters.
		createPanelLayout();
	}
	
	/**
	 * Asks the server for the policy's application properties and returns m_policyInfo's
	 * attributes, or null when the portal call throws. Each call also re-resolves
	 * m_policyResources and m_policyDelegate from the class node that is current at that moment.
	 * The fetch is always made on m_policyInfo.
	 */
	private PolicyAttrInfo getServerPolicyAttribs(PolicyInfo policyInfo) {
		PolicyAttrInfo attribs = null;
		
		m_policyResources = (DefaultPolicyResources) m_classNodeProvider.getCurrentClassNode().getPolicyResources();
		// The delegate comes from the server portal for the subject and server name of the current
		// class node's policy resources.
		m_policyDelegate = PortalControl.getServerPortal(m_policyResources.getSubject(), m_policyResources.getServerName()).getPolicyDelegate();
		
		try {
			m_policyDelegate.fetchApplicationProperties(m_policyInfo);
			attribs = m_policyInfo.getAttributes();
			if (Debug.doDebug(256)) debugPrintln(256, "getPolicyAttributes(): APPLICATION_DEFINED = " + m_policyInfo.getAttributes().applicationDefined);
		} catch (PortalException e) {
			// On failure the error is logged through the view's message logger and null is
			// returned, which the constructor and haveAttributesChanged treat as having no server
			// values.
			if (Debug.doDebug(8)) debugPrintln(8, "getPolicyAttributes(): Failed updating the APPLICATION_DEFINED properties inthe policy attributes");
			getView().getMessageLogger().logPortalException( e );
		}
		
		return attribs;
	}
		
	/**
	 * Writes defaults for all twenty-one non-AG keys, overwriting them if present and leaving
	 * other keys alone. For example, STRIPES becomes "1", BUFFERS "2", MAX_TRANSFER_SIZE "6" (the
	 * "4 MB" index), and TL_TRUNCATE_LOGS "1", the only boolean that defaults to on.
	 */
	private void setDefaultValues() {
		m_currentProperties.setProperty(KEY_STRIPES, "" + BACKUP_STRIPES_DEFAULT);
		m_currentProperties.setProperty(KEY_BUFFERS, "" + BUFFERS_PER_STRIPE_DEFAULT);
		m_currentProperties.setProperty(KEY_MAX_TRANSFER_SIZE, "" + MAX_TRANSFER_SIZE_DEFAULT);
		m_currentProperties.setProperty(KEY_BLOCK_SIZE, "" + BLOCK_SIZE_DEFAULT);
		// BATCH_SIZE holds the parallel-operations spinner value, so its default comes from
		// PARALLEL_BACKUPS_DEFAULT.
		m_currentProperties.setProperty(KEY_BATCH_SIZE, "" + PARALLEL_BACKUPS_DEFAULT);
		m_currentProperties.setProperty(KEY_CHECKSUM, "" + CHECKSUM_DEFAULT);
		m_currentProperties.setProperty(KEY_TL_STRIPES, "" + BACKUP_STRIPES_DEFAULT);
		m_currentProperties.setProperty(KEY_TL_BUFFERS, "" + BUFFERS_PER_STRIPE_DEFAULT);
		m_currentProperties.setProperty(KEY_TL_MAX_TRANSFER_SIZE, "" + MAX_TRANSFER_SIZE_DEFAULT);
		m_currentProperties.setProperty(KEY_TL_BLOCK_SIZE, "" + BLOCK_SIZE_DEFAULT);
		m_currentProperties.setProperty(KEY_TL_BATCH_SIZE, "" + PARALLEL_BACKUPS_DEFAULT);
		m_currentProperties.setProperty(KEY_TL_CHECKSUM, "" + CHECKSUM_DEFAULT);
		m_currentProperties.setProperty(KEY_COMPRESSION, "0");
		m_currentProperties.setProperty(KEY_SKIP_OFFLINE, "0");
		m_currentProperties.setProperty(KEY_COPYONLY, "0");
		m_currentProperties.setProperty(KEY_SKIP_READONLY_FGS, "0");
		m_currentProperties.setProperty(KEY_CONVERT_BACKUP, "0");
		m_currentProperties.setProperty(KEY_TL_COMPRESSION, "0");
		m_currentProperties.setProperty(KEY_TL_SKIP_OFFLINE, "0");
		m_currentProperties.setProperty(KEY_TL_TRUNCATE_LOGS, "1");
		m_currentProperties.setProperty(KEY_TL_CONVERT_BACKUP, "0");
		
		// The six AG keys are added only for AG policies with the AG switch on. Otherwise they
		// stay absent and the AG getters fall back to "0".
		NbjConfig nbjConfig = NbjConfig.getInstance();
	    boolean enableSQLAG = nbjConfig.enableSQLAG();
		AttributesNode attrNode = getClassNode().getAttributes();
		int clientListType = attrNode.getClientListType();
		// client list type 3 is the SQL Server availability group list
		if ((clientListType == 3) && (enableSQLAG)) {	
			m_currentProperties.setProperty(KEY_AG_OVERRIDE_SQLSERVER_PREF, "0");
			m_currentProperties.setProperty(KEY_AG_BACKUP_PREF, "" + BACKUP_PREF_DEFAULT);				
			m_currentProperties.setProperty(KEY_AG_BACKUP_SYS_DB, "0");
			m_currentProperties.setProperty(KEY_TL_AG_OVERRIDE_SQLSERVER_PREF, "0");
			m_currentProperties.setProperty(KEY_TL_AG_BACKUP_PREF, "" + BACKUP_PREF_DEFAULT);				
			m_currentProperties.setProperty(KEY_TL_AG_BACKUP_SYS_DB, "0");
		}

	}
	
	/**
	 * Merges the fetched server properties into the map: putAll copies every entry first, then
	 * each known key whose server value is missing or empty is set to its default. Example: the
	 * server map {STRIPES="", BUFFERS="4", X="y"} yields STRIPES "1", BUFFERS "4" and X "y" kept,
	 * plus defaults for the other non-AG keys.
	 */
	private void setCurrentValues() {
		Properties attributes = m_policyInfo.getAttributes().applicationDefined;
		
		// A null map falls back to the full default set.
		if (attributes == null) {
			setDefaultValues();
			return;
		}
		
		// Copying everything first keeps unknown keys. The checks below read the server map, so an
		// empty string copied here is then replaced by its default.
		m_currentProperties.putAll(attributes);
		if ((attributes.getProperty(KEY_STRIPES) == null) || (attributes.getProperty(KEY_STRIPES).isEmpty())) {
			m_currentProperties.setProperty(KEY_STRIPES, "" + BACKUP_STRIPES_DEFAULT);
		} 
		if ((attributes.getProperty(KEY_BUFFERS) == null) || (attributes.getProperty(KEY_BUFFERS).isEmpty())) {
			m_currentProperties.setProperty(KEY_BUFFERS, "" + BUFFERS_PER_STRIPE_DEFAULT);
		}
		if ((attributes.getProperty(KEY_MAX_TRANSFER_SIZE) == null) || (attributes.getProperty(KEY_MAX_TRANSFER_SIZE).isEmpty())) {
			m_currentProperties.setProperty(KEY_MAX_TRANSFER_SIZE, "" + MAX_TRANSFER_SIZE_DEFAULT);
		}
		if ((attributes.getProperty(KEY_BLOCK_SIZE) == null) || (attributes.getProperty(KEY_BLOCK_SIZE).isEmpty())) {
			m_currentProperties.setProperty(KEY_BLOCK_SIZE, "" + BLOCK_SIZE_DEFAULT);
		}
		if ((attributes.getProperty(KEY_BATCH_SIZE) == null) || (attributes.getProperty(KEY_BATCH_SIZE).isEmpty())) {
			m_currentProperties.setProperty(KEY_BATCH_SIZE, "" + PARALLEL_BACKUPS_DEFAULT);
		}
		if ((attributes.getProperty(KEY_CHECKSUM) == null) || (attributes.getProperty(KEY_CHECKSUM).isEmpty())) {
			m_currentProperties.setProperty(KEY_CHECKSUM, "" + CHECKSUM_DEFAULT);
		}

		if ((attributes.getProperty(KEY_TL_STRIPES) == null) || (attributes.getProperty(KEY_TL_STRIPES).isEmpty())) {
			m_currentProperties.setProperty(KEY_TL_STRIPES, "" + BACKUP_STRIPES_DEFAULT);
		}
		if ((attributes.getProperty(KEY_TL_BUFFERS) == null) || (attributes.getProperty(KEY_TL_BUFFERS).isEmpty())) {
			m_currentProperties.setProperty(KEY_TL_BUFFERS, "" + BUFFERS_PER_STRIPE_DEFAULT);
		}
		if ((attributes.getProperty(KEY_TL_MAX_TRANSFER_SIZE) == null) || (attributes.getProperty(KEY_TL_MAX_TRANSFER_SIZE).isEmpty())) {
			m_currentProperties.setProperty(KEY_TL_MAX_TRANSFER_SIZE, "" + MAX_TRANSFER_SIZE_DEFAULT);
		}
		if ((attributes.getProperty(KEY_TL_BLOCK_SIZE) == null) || (attributes.getProperty(KEY_TL_BLOCK_SIZE).isEmpty())) {
			m_currentProperties.setProperty(KEY_TL_BLOCK_SIZE, "" + BLOCK_SIZE_DEFAULT);
		}
		if ((attributes.getProperty(KEY_TL_BATCH_SIZE) == null) || (attributes.getProperty(KEY_TL_BATCH_SIZE).isEmpty())) {
			m_currentProperties.setProperty(KEY_TL_BATCH_SIZE, "" + PARALLEL_BACKUPS_DEFAULT);
		}
		if ((attributes.getProperty(KEY_TL_CHECKSUM) == null) || (attributes.getProperty(KEY_TL_CHECKSUM).isEmpty())) {
			m_currentProperties.setProperty(KEY_TL_CHECKSUM, "" + CHECKSUM_DEFAULT);
		}
		if ((attributes.getProperty(KEY_COMPRESSION) == null) || (attributes.getProperty(KEY_COMPRESSION).isEmpty())) {
			m_currentProperties.setProperty(KEY_COMPRESSION, "0");
		}
		if ((attributes.getProperty(KEY_SKIP_OFFLINE) == null) || (attributes.getProperty(KEY_SKIP_OFFLINE).isEmpty())) {
			m_currentProperties.setProperty(KEY_SKIP_OFFLINE, "0");
		}
		if ((attributes.getProperty(KEY_COPYONLY) == null) || (attributes.getProperty(KEY_COPYONLY).isEmpty())) {
			m_currentProperties.setProperty(KEY_COPYONLY, "0");
		}
		if ((attributes.getProperty(KEY_SKIP_READONLY_FGS) == null) || (attributes.getProperty(KEY_SKIP_READONLY_FGS).isEmpty())) {
			m_currentProperties.setProperty(KEY_SKIP_READONLY_FGS, "0");
		}
		if ((attributes.getProperty(KEY_CONVERT_BACKUP) == null) || (attributes.getProperty(KEY_CONVERT_BACKUP).isEmpty())) {
			m_currentProperties.setProperty(KEY_CONVERT_BACKUP, "0");
		}
		if ((attributes.getProperty(KEY_TL_COMPRESSION) == null) || (attributes.getProperty(KEY_TL_COMPRESSION).isEmpty())) {
			m_currentProperties.setProperty(KEY_TL_COMPRESSION, "0");
		}
		if ((attributes.getProperty(KEY_TL_SKIP_OFFLINE) == null) || (attributes.getProperty(KEY_TL_SKIP_OFFLINE).isEmpty())) {
			m_currentProperties.setProperty(KEY_TL_SKIP_OFFLINE, "0");
		}
		if ((attributes.getProperty(KEY_TL_TRUNCATE_LOGS) == null) || (attributes.getProperty(KEY_TL_TRUNCATE_LOGS).isEmpty())) {
			m_currentProperties.setProperty(KEY_TL_TRUNCATE_LOGS, "1");
		}
		if ((attributes.getProperty(KEY_TL_CONVERT_BACKUP) == null) || (attributes.getProperty(KEY_TL_CONVERT_BACKUP).isEmpty())) {
			m_currentProperties.setProperty(KEY_TL_CONVERT_BACKUP, "0");
		}
		
		// AG keys are completed only under the same condition setDefaultValues uses. For other
		// policies, any AG keys the server sent stay in the map until showTab removes them.
		NbjConfig nbjConfig = NbjConfig.getInstance();
		boolean enableSQLAG = nbjConfig.enableSQLAG();
		AttributesNode attrNode = getClassNode().getAttributes();
		int clientListType = attrNode.getClientListType();
		if ((clientListType == 3) && (enableSQLAG)) {			
			if ((attributes.getProperty(KEY_AG_OVERRIDE_SQLSERVER_PREF) == null) || (attributes.getProperty(KEY_AG_OVERRIDE_SQLSERVER_PREF).isEmpty())) {
				m_currentProperties.setProperty(KEY_AG_OVERRIDE_SQLSERVER_PREF, "0");
			}				
			if ((attributes.getProperty(KEY_AG_BACKUP_PREF) == null) || (attributes.getProperty(KEY_AG_BACKUP_PREF).isEmpty())) {
				m_currentProperties.setProperty(KEY_AG_BACKUP_PREF, "" + BACKUP_PREF_DEFAULT);
			}
			if ((attributes.getProperty(KEY_AG_BACKUP_SYS_DB) == null) || (attributes.getProperty(KEY_AG_BACKUP_SYS_DB).isEmpty())) {
				m_currentProperties.setProperty(KEY_AG_BACKUP_SYS_DB, "0");
			}
			if ((attributes.getProperty(KEY_TL_AG_OVERRIDE_SQLSERVER_PREF) == null) || (attributes.getProperty(KEY_TL_AG_OVERRIDE_SQLSERVER_PREF).isEmpty())) {
				m_currentProperties.setProperty(KEY_TL_AG_OVERRIDE_SQLSERVER_PREF, "0");
			}				
			if ((attributes.getProperty(KEY_TL_AG_BACKUP_PREF) == null) || (attributes.getProperty(KEY_TL_AG_BACKUP_PREF).isEmpty())) {
				m_currentProperties.setProperty(KEY_TL_AG_BACKUP_PREF, "" + BACKUP_PREF_DEFAULT);
			}	
			if ((attributes.getProperty(KEY_TL_AG_BACKUP_SYS_DB) == null) || (attributes.getProperty(KEY_TL_AG_BACKUP_SYS_DB).isEmpty())) {
				m_currentProperties.setProperty(KEY_TL_AG_BACKUP_SYS_DB, "0");
			}
		}
		
	}

	
	/**
	 * Registers the shared listener on all widgets: spinners as a ChangeListener, and combo boxes
	 * and check boxes as an ActionListener. It is called at the end of showTab, after the widgets
	 * have been set from the map.
	 */
	private void addActionListeners() {
		// listen for the number spinner changes in the current attributes panel
		m_numBackupStripes.addChangeListener(m_panelActionsListener);
		m_buffersPerStripe.addChangeListener(m_panelActionsListener);
		m_parallelBackups.addChangeListener(m_panelActionsListener);
		// listen for the combo box and check box changes in the current attributes panel
		m_checksum.addActionListener(m_panelActionsListener);
		m_maxXferSize.addActionListener(m_panelActionsListener);
		m_blockSize.addActionListener(m_panelActionsListener);
		m_MSSQLCompression.addActionListener(m_panelActionsListener);
		m_skipOfflineDBs.addActionListener(m_panelActionsListener);
		m_copyOnlyBackup.addActionListener(m_panelActionsListener);
		m_skipReadOnlyFGs.addActionListener(m_panelActionsListener);
		m_convertBackup.addActionListener(m_panelActionsListener);
		m_agOverrideBackupPref.addActionListener(m_panelActionsListener);
		m_agBackupPref.addActionListener(m_panelActionsListener);
		m_agBackupSysDB.addActionListener(m_panelActionsListener);
			    
		// for the Current Log Attributes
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
		m_agOverrideBackupPrefLog.addActionListener(m_panelActionsListener);
		m_agBackupPrefLog.addActionListener(m_panelActionsListener);
		m_agBackupSysDBLog.addActionListener(m_panelActionsListener);

	}//end of addActionListeners
	
	/**
	 * Places the database column at grid x 0 and the log column at x 1. The database panel must be
	 * built first, because both AG sub-panel builders copy the font of m_maxXferSize, which only
	 * buildDatabaseOptionsPanel creates.
	 */
	private void createPanelLayout() {
		setLayout(new GridBagLayout());
		Insets leftInsets = new Insets(20, 20, 0, 10);		
		JPanel DBOptionsPanel = buildDatabaseOptionsPanel();
		GUIHelper.addTo(this, DBOptionsPanel, 0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, leftInsets, 0, 2);
		Insets rightInsets = new Insets(20, 10, 0, 20);
		JPanel LogOptionsPanel = buildLogOptionsPanel();
		GUIHelper.addTo(this, LogOptionsPanel, 1, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHEAST, GridBagConstraints.HORIZONTAL, rightInsets, 0, 2);
	}//End createPanelLayout
	
	/**
	 * Parses the string form of the value as an int and returns -1 for null or unparsable input,
	 * after printing the stack trace. Example: "3" gives 3, while null or "abc" gives -1; a combo
	 * box given -1 through setSelectedIndex ends up with no selection.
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
	 * Builds the AG database sub-panel, one row each for the override check box, the preference
	 * label, the preference combo box and the system-database check box, starting at gridY 1. The
	 * combo box starts enabled only when AG_OVERRIDE_SQL_SERVER_PREF is "1", the same rule
	 * updateAGBackupPrefEnable applies on later clicks.
	 */
	private JPanel buildAGDatabaseOptionsPanel() {
		JPanel agDBOptionsPanel = new JPanel(new GridBagLayout());
   	Border dboBorder = BorderFactory.createEtchedBorder();
   	agDBOptionsPanel.setBorder(BorderFactory.createTitledBorder(dboBorder, LABEL_SQL_AG_OPTIONS));
   	int gridY = 0;
		
		// AlwaysOn : force compliance with backup preference on SQL Server setting
		boolean enabled = getSqlAgOverrideBackupPref().equals("1");
      String label = convertTextToMultiline(LABEL_SQL_AG_OVERRIDE_BACKUP_PREF);
		m_agOverrideBackupPref = new JVCheckBox(label, enabled);
		GUIHelper.addTo(agDBOptionsPanel, m_agOverrideBackupPref, 0, ++gridY, 2, 1, 0.1, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, indentedOptionInsets, 0, 1);
		
		// AlwaysOn : backup preference
		JVLabel  option_01 = new JVLabel(LABEL_SQL_AG_BACKUP_PREF);
		gridY++;
		GUIHelper.addTo(agDBOptionsPanel, option_01, 0, gridY, 2, 1, 0.1, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, indentedOptionInsets, 0, 1);

		// Borrows the default combo font of m_maxXferSize to derive a plain variant, so
		// m_maxXferSize must already exist when this runs.
		Font bold_font = m_maxXferSize.getFont();
		Font plain_font = new Font(bold_font.getName(), Font.PLAIN, bold_font.getSize());
		// Options for backup preference.
		// Key for selected value is AG_BACKUP_PREF,
		// Default for value is "0" (Secondary)
		m_agBackupPref = new JComboBox<String>(m_agBackupPrefOptions);
		// The stored value is an index; a missing key gives "0", the first preference entry.
		m_agBackupPref.setSelectedIndex(convertString2Int(getSqlAgBackupPref()));
		m_agBackupPref.setFont(plain_font);
		option_01.setLabelFor(m_agBackupPref);
		enabled = getSqlAgOverrideBackupPref().equals("1");
		m_agBackupPref.setEnabled(enabled);
		
		GUIHelper.addTo(agDBOptionsPanel, m_agBackupPref, 0, ++gridY, 2, 1, 0.1, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, indentedOptionInsets, 0, 1);
		
		// AlwaysOn : backup system databases
		enabled = getSqlAgBackupSysDB().equals("1");
      label = convertTextToMultiline(LABEL_SQL_AG_BACKUP_SYS_DB);
		m_agBackupSysDB = new JVCheckBox(label, enabled);
		GUIHelper.addTo(agDBOptionsPanel, m_agBackupSysDB, 0, ++gridY, 2, 1, 0.1, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, indentedOptionInsets, 0, 1);

      return agDBOptionsPanel;
    }
	
	/**
	 * Log counterpart of buildAGDatabaseOptionsPanel, reading the TL_AG_ keys. It too takes its
	 * font from the database column's m_maxXferSize.
	 */
	private JPanel buildAGLogOptionsPanel() {
       JPanel agLogOptionsPanel = new JPanel(new GridBagLayout());
       
       Border dboBorder = BorderFactory.createEtchedBorder();
       agLogOptionsPanel.setBorder(BorderFactory.createTitledBorder(dboBorder, LABEL_SQL_AG_OPTIONS));
       int gridY = 0;
       
       // AlwaysOn : force compliance with backup preference on SQL Server setting
   		boolean enabled = getSqlAgOverrideBackupPrefLog().equals("1");
   		String label = convertTextToMultiline(LABEL_SQL_AG_OVERRIDE_BACKUP_PREF_LOG);
   		m_agOverrideBackupPrefLog = new JVCheckBox(label, enabled);
   		GUIHelper.addTo(agLogOptionsPanel, m_agOverrideBackupPrefLog, 0, ++gridY, 2, 1, 0.1, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, indentedOptionInsets, 0, 1);

       // AlwaysOn : backup preference
       JVLabel  option_01 = new JVLabel(LABEL_SQL_AG_BACKUP_PREF_LOG);
       gridY++;
       GUIHelper.addTo(agLogOptionsPanel, option_01, 0, gridY, 2, 1, 0.1, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, indentedOptionInsets, 0, 1);

       Font bold_font = m_maxXferSize.getFont();
       Font plain_font = new Font(bold_font.getName(), Font.PLAIN, bold_font.getSize());
		// Key for selected value is TL_AG_BACKUP_PREF,
		// Default for value is "0" (Secondary)
		m_agBackupPrefLog = new JComboBox<String>(m_agBackupPrefOptions);
		// Selected from TL_AG_BACKUP_PREF as an index, and enabled only while
		// TL_AG_OVERRIDE_SQL_SERVER_PREF is "1".
		m_agBackupPrefLog.setSelectedIndex(convertString2Int(getSqlAgBackupPrefLog()));
		m_agBackupPrefLog.setFont(plain_font);
		option_01.setLabelFor(m_agBackupPrefLog);
		enabled = getSqlAgOverrideBackupPrefLog().equals("1");
		m_agBackupPrefLog.setEnabled(enabled);
		GUIHelper.addTo(agLogOptionsPanel, m_agBackupPrefLog, 0, ++gridY, 2, 1, 0.1, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, indentedOptionInsets, 0, 1);
		
     	// AlwaysOn : backup system databases
   		enabled = getSqlAgBackupSysDBLog().equals("1");
     		label = convertTextToMultiline(LABEL_SQL_AG_BACKUP_SYS_DB_LOG);
   		m_agBackupSysDBLog = new JVCheckBox(label, enabled);
   		GUIHelper.addTo(agLogOptionsPanel, m_agBackupSysDBLog, 0, ++gridY, 2, 1, 0.1, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, indentedOptionInsets, 0, 1);

         return agLogOptionsPanel;
    }
	
	/**
	 * Builds the database column: six label/value rows with the label at x 0 and the widget at x
	 * 1, then five full-width check boxes, then the AG sub-panel spanning both columns. Every
	 * widget's initial state comes from the map through the getters.
	 */
	private JPanel buildDatabaseOptionsPanel() {
		JPanel DBOptionsPanel = new JPanel(new GridBagLayout());
		Border dboBorder = BorderFactory.createEtchedBorder();
		DBOptionsPanel.setBorder(BorderFactory.createTitledBorder(dboBorder, LABEL_SQL_DB_OPTIONS));
		int gridY = 0;
				
		// SQL Server: number of data streams
		JVLabel option_01 = new JVLabel(LABEL_SQL_NUM_STRIPES);
		GUIHelper.addTo(DBOptionsPanel, option_01, 0, gridY, 1, 1, 0.1, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, indentedOptionInsets, 0, 1);
		// The spinner starts at the parsed STRIPES value and is limited to 1 through 32.
		m_numBackupStripes = new JVNumberSpinner(convertString2Int(getSqlBackupStripes()), STRIPES_MIN, STRIPES_MAX, null);
		option_01.setLabelFor(m_numBackupStripes);
		GUIHelper.addTo(DBOptionsPanel, m_numBackupStripes, 1, gridY, 1, 1, 0.1, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, optionInsets, 0, 1);
		
		// SQL Server: buffers per data stream
		JVLabel option_02 = new JVLabel(LABEL_SQL_BUFS_PER_STRIPE);
		gridY++;
		GUIHelper.addTo(DBOptionsPanel, option_02, 0, gridY, 1, 1, 0.1, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, indentedOptionInsets, 0, 1);
		m_buffersPerStripe = new JVNumberSpinner(convertString2Int(getSqlBuffersPerStripe()), BUFFERS_MIN, BUFFERS_MAX, null);
		option_02.setLabelFor(m_buffersPerStripe);
		GUIHelper.addTo(DBOptionsPanel, m_buffersPerStripe, 1, gridY, 1, 1, 0.1, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, optionInsets, 0, 1);
		
		// SQL Server: maximum transfer size
		JVLabel option_03 = new JVLabel(LABEL_SQL_MAXXFER_SIZE);
		gridY++;
		GUIHelper.addTo(DBOptionsPanel, option_03, 0, gridY, 1, 1, 0.1, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, indentedOptionInsets, 0, 1);
		m_maxXferSize = new JComboBox<String>(m_maxXferSizeOptions);
		// Selects by stored index. The plain font made below is reused for the other combo boxes
		// in this column.
		m_maxXferSize.setSelectedIndex(convertString2Int(getSqlMaxXferSize()));
		Font bold_font = m_maxXferSize.getFont();
		Font plain_font = new Font(bold_font.getName(),Font.PLAIN, bold_font.getSize());
		m_maxXferSize.setFont(plain_font);
		option_03.setLabelFor(m_maxXferSize);
		GUIHelper.addTo(DBOptionsPanel, m_maxXferSize, 1, gridY, 1, 1, 0.1, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, optionInsets, 0, 1);
		
		// SQL Server: block size
		JVLabel option_04 = new JVLabel(LABEL_SQL_BLOCK_SIZE);
		gridY++;
		GUIHelper.addTo(DBOptionsPanel, option_04, 0, gridY, 1, 1, 0.1, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, indentedOptionInsets, 0, 1);
		m_blockSize = new JComboBox<String>(m_blockSizeOptions);
		m_blockSize.setSelectedIndex(convertString2Int(getSqlBackupBlockSize()));
		m_blockSize.setFont(plain_font);
		option_04.setLabelFor(m_blockSize);
		GUIHelper.addTo(DBOptionsPanel, m_blockSize, 1, gridY, 1, 1, 0.1, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, optionInsets, 0, 1);
		
		// SQL Server: parallel backup operations
		JVLabel option_05 = new JVLabel(LABEL_SQL_PARALLEL_BACKUPS);
		gridY++;
		GUIHelper.addTo(DBOptionsPanel, option_05, 0, gridY, 1, 1, 0.1, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, indentedOptionInsets, 0, 1);
		m_parallelBackups = new JVNumberSpinner(convertString2Int(getSqlParallelOps()), BATCH_SIZE_MIN, BATCH_SIZE_MAX, null);
		option_05.setLabelFor(m_parallelBackups);
		GUIHelper.addTo(DBOptionsPanel, m_parallelBackups, 1, gridY, 1, 1, 0.1, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, optionInsets, 0, 1);
		
		// SQL Server: checksum
		JVLabel option_06 = new JVLabel(LABEL_SQL_CHECKSUM);
		gridY++;
		GUIHelper.addTo(DBOptionsPanel, option_06, 0, gridY, 1, 1, 0.1, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, indentedOptionInsets, 0, 1);
		m_checksum = new JComboBox<String>(m_checkSumOptions);
		m_checksum.setSelectedIndex(convertString2Int(getSqlChecksum()));
		m_checksum.setFont(plain_font);
		option_06.setLabelFor(m_checksum);
		GUIHelper.addTo(DBOptionsPanel, m_checksum, 1, gridY, 1, 1, 0.1, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, optionInsets, 0, 1);
		
		
		// SQL Server: compression
		boolean enabled = getSqlCompression().equals("1");
		m_MSSQLCompression = new JVCheckBox(LABEL_SQ__MS_COMPRESSION, enabled);
		GUIHelper.addTo(DBOptionsPanel, m_MSSQLCompression, 0, ++gridY, 2, 1, 0.1, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, indentedOptionInsets, 0, 1);
		
		// SQL Server specific: skip offline databases
		enabled = getSqlSkipOfflineDBs().equals("1");
		m_skipOfflineDBs = new JVCheckBox(LABEL_SQL_SKIP_OFFLINE_DBS_LABEL , enabled);
		GUIHelper.addTo(DBOptionsPanel, m_skipOfflineDBs, 0, ++gridY, 2, 1, 0.1, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, indentedOptionInsets, 0, 1);
		
		// SQL Server: copy only
		enabled = getSqlCopyOnly().equals("1");
		m_copyOnlyBackup = new JVCheckBox(LABEL_SQL_COPYONLY, enabled);
		GUIHelper.addTo(DBOptionsPanel, m_copyOnlyBackup, 0, ++gridY, 2, 1, 0.1, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, indentedOptionInsets, 0, 1);
		
		// SQL Server: skip read-only filegroups
		enabled = getSqlSkipReadOnlyFGs().equals("1");
		m_skipReadOnlyFGs = new JVCheckBox(LABEL_SQL_SKIP_READONLY, enabled);
		GUIHelper.addTo(DBOptionsPanel, m_skipReadOnlyFGs, 0, ++gridY, 2, 1, 0.1, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, indentedOptionInsets, 0, 1);
		
		// Initial state from CONVERT_BACKUP, by the same "1" rule.
		enabled = getSqlConvertBackup().equals("1");
		m_convertBackup = new JVCheckBox(LABEL_SQL_CONVERT_BACKUP, enabled);
		GUIHelper.addTo(DBOptionsPanel, m_convertBackup, 0, ++gridY, 2, 1, 0.1, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, indentedOptionInsets, 0, 1);

		// The AG sub-panel is always built and added; showTab decides whether it is visible.
		m_agDBOptionsPanel = buildAGDatabaseOptionsPanel();
      GUIHelper.addTo(DBOptionsPanel, m_agDBOptionsPanel, 0, ++gridY, 2, 6, 0.1, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(10, 20, 10, 10), 0, 1);
      
		DBOptionsPanel.setEnabled(true);
		return DBOptionsPanel;
	}
	
	
	/**
	 * Builds the log column with the same row layout as the database column, reading the TL_ keys.
	 * It has a truncate-logs box where the database column has copy-only and skip-read-only boxes,
	 * and a 25-pixel strut above its AG sub-panel.
	 */
	private JPanel buildLogOptionsPanel() {
		JPanel logOptionsPanel = new JPanel(new GridBagLayout());
		boolean enabled;
		
		Border dboBorder = BorderFactory.createEtchedBorder();
		logOptionsPanel.setBorder(BorderFactory.createTitledBorder(dboBorder, LABEL_SQL_LOG_OPTIONS));
		int gridY = 0;
		// SQL Server : number of data streams (log)
		JVLabel  option_01 = new JVLabel(LABEL_SQL_NUM_STRIPES);
		GUIHelper.addTo(logOptionsPanel, option_01, 0, gridY, 1, 1, 0.1, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, indentedOptionInsets, 0, 1);
		m_numBackupStripesLog = new JVNumberSpinner(convertString2Int(getSqlBackupStripesLog()), STRIPES_MIN, STRIPES_MAX, null);
		option_01.setLabelFor(m_numBackupStripesLog);
		GUIHelper.addTo(logOptionsPanel, m_numBackupStripesLog, 1, gridY, 1, 1, 0.1, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, optionInsets, 0, 1);
		//SQL Server: buffers per data stream (log)
		JVLabel  option_02 = new JVLabel(LABEL_SQL_BUFS_PER_STRIPE);
		gridY++;
		GUIHelper.addTo(logOptionsPanel, option_02, 0, gridY, 1, 1, 0.1, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, indentedOptionInsets, 0, 1);
		m_buffersPerStripeLog = new JVNumberSpinner(convertString2Int(getSqlBuffersPerStripeLog()), BUFFERS_MIN, BUFFERS_MAX, null);
		option_02.setLabelFor(m_buffersPerStripeLog);
		GUIHelper.addTo(logOptionsPanel, m_buffersPerStripeLog, 1, gridY, 1, 1, 0.1, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, optionInsets, 0, 1);
		// SQL Server: maximum transfer size (log)
		JVLabel  option_03 = new JVLabel(LABEL_SQL_MAXXFER_SIZE);
		gridY++;
		GUIHelper.addTo(logOptionsPanel, option_03, 0, gridY, 1, 1, 0.1, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, indentedOptionInsets, 0, 1);
		m_maxXferSizeLog = new JComboBox<String>(m_maxXferSizeOptions);
		m_maxXferSizeLog.setSelectedIndex(convertString2Int(getSqlMaxXferSizeLog()));
		// This column derives its own plain font from m_maxXferSizeLog.
		Font bold_font = m_maxXferSizeLog.getFont();
		Font plain_font = new Font(bold_font.getName(),Font.PLAIN, bold_font.getSize());
		m_maxXferSizeLog.setFont(plain_font);
		option_03.setLabelFor(m_maxXferSizeLog);
		GUIHelper.addTo(logOptionsPanel, m_maxXferSizeLog, 1, gridY, 1, 1, 0.1, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, optionInsets, 0, 1);
		// SQL Server: block size (log)
		JVLabel  option_04 = new JVLabel(LABEL_SQL_BLOCK_SIZE);
		gridY++;
		GUIHelper.addTo(logOptionsPanel, option_04, 0, gridY, 1, 1, 0.1, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, indentedOptionInsets, 0, 1);
		m_blockSizeLog = new JComboBox<String>(m_blockSizeOptions);
		m_blockSizeLog.setSelectedIndex(convertString2Int(getSqlBackupBlockSizeLog()));
		m_blockSizeLog.setFont(plain_font);
		option_04.setLabelFor(m_blockSizeLog);
		GUIHelper.addTo(logOptionsPanel, m_blockSizeLog, 1, gridY, 1, 1, 0.1, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, optionInsets, 0, 1);
		// SQL Server: parallel backup operations (log)
		JVLabel  option_05 = new JVLabel(LABEL_SQL_PARALLEL_BACKUPS);
		gridY++;
		GUIHelper.addTo(logOptionsPanel, option_05, 0, gridY, 1, 1, 0.1, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, indentedOptionInsets, 0, 1);
		m_parallelBackupsLog = new JVNumberSpinner(convertString2Int(getSqlParallelOpsLog()), BATCH_SIZE_MIN, BATCH_SIZE_MAX, null);
		option_05.setLabelFor(m_parallelBackupsLog);
		GUIHelper.addTo(logOptionsPanel, m_parallelBackupsLog, 1, gridY, 1, 1, 0.1, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, optionInsets, 0, 1);
		// SQL Server : checksum (log)
		JVLabel  option_06 = new JVLabel(LABEL_SQL_CHECKSUM);
		gridY++;
		GUIHelper.addTo(logOptionsPanel, option_06, 0, gridY, 1, 1, 0.1, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, indentedOptionInsets, 0, 1);
		m_checksumLog = new JComboBox<String>(m_checkSumOptions);
		m_checksumLog.setSelectedIndex(convertString2Int(getSqlChecksumLog()));
		m_checksumLog.setFont(plain_font);
		option_06.setLabelFor(m_checksumLog);
		GUIHelper.addTo(logOptionsPanel, m_checksumLog, 1, gridY, 1, 1, 0.1, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, optionInsets, 0, 1);
		// SQL Server : Microsoft compression
		enabled = getSqlCompressionLog().equals("1");
		m_MSSQLCompressionLog = new JVCheckBox(LABEL_SQ__MS_COMPRESSION, enabled);
		GUIHelper.addTo(logOptionsPanel, m_MSSQLCompressionLog, 0, ++gridY, 2, 1, 0.1, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, indentedOptionInsets, 0, 1);
		enabled = getSqlSkipOfflineDBsLog().equals("1");
		// SQL Server specific: : skip offline databases (log)
		m_skipOfflineDBsLog = new JVCheckBox(LABEL_SQL_SKIP_OFFLINE_DBS_LABEL, enabled);
		GUIHelper.addTo(logOptionsPanel, m_skipOfflineDBsLog, 0, ++gridY, 2, 1, 0.1, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, indentedOptionInsets, 0, 1);

		// SQL Server specific: truncate logs (log)
		enabled = getSqlTruncateLogs().equals("1");
		m_truncateLogs = new JVCheckBox(LABEL_SQL_TRUNCATE_LOGS, enabled);
		GUIHelper.addTo(logOptionsPanel, m_truncateLogs, 0, ++gridY, 2, 1, 0.1, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, indentedOptionInsets, 0, 1);
		enabled = getSqlConvertBackupLog().equals("1");
		// SQL Server specific: convert log backup to database backup (log)
		m_convertBackupLog = new JVCheckBox(LABEL_SQL_CONVERT_BACKUP_LOG, enabled);
		GUIHelper.addTo(logOptionsPanel, m_convertBackupLog, 0, ++gridY, 2, 1, 0.1, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, indentedOptionInsets, 0, 1);
		
		// the AG options for log backups go below the other options, in their own group
		GUIHelper.addTo(logOptionsPanel, Box.createVerticalStrut(25), 0, ++gridY, 2, 1, 0.1, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, indentedOptionInsets, 0, 1);
		
	    // Built and added in every case; its visibility is set in showTab.
	    m_agLogOptionsPanel = buildAGLogOptionsPanel();
	    GUIHelper.addTo(logOptionsPanel, m_agLogOptionsPanel, 0, ++gridY, 2, 6, 0.1, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(10, 20, 10, 10), 0, 1);
	      
		logOptionsPanel.setEnabled(true);
		return logOptionsPanel;
	}

	
	/**
	 * Routes every widget event to the update method for its component type, then calls the
	 * inherited fireStateChanged. That call is made even when the source maps to no key.
	 */
	private class PanelActionsListener implements ActionListener, ChangeListener {
		@Override
		public void actionPerformed(ActionEvent arg) {
			// Check box events go to updateCheckBoxes. Combo box action events, which JComboBox
			// fires when its selection changes, go to updateComboBoxes.
			if (arg.getSource() instanceof JVCheckBox) {
				JVCheckBox tCheck = (JVCheckBox) arg.getSource();
				updateCheckBoxes(tCheck);
			}
			if (arg.getSource() instanceof JComboBox) {
				@SuppressWarnings("unchecked")
				JComboBox<String> tComboBox = (JComboBox<String>) arg.getSource();
				updateComboBoxes(tComboBox);
			}
			fireStateChanged();
		}
		@Override
		public void stateChanged(ChangeEvent arg) {
			// Spinner changes go to updateNumberSpinners, which reads the spinner's current value.
			if (arg.getSource() instanceof JVNumberSpinner) {
				JVNumberSpinner tSpinner = (JVNumberSpinner) arg.getSource();
				updateNumberSpinners(tSpinner);
			}
			if (arg.getSource() instanceof JComboBox) {
				@SuppressWarnings("unchecked")
				JComboBox<String> tComboBox = (JComboBox<String>) arg.getSource();
				updateComboBoxes(tComboBox);
			}
			fireStateChanged();
		}
	}// end of PanelActionListener

	/**
	 * Finds the key for the clicked check box by identity and stores "1" if it is now selected,
	 * "0" otherwise. The two override boxes also enable or disable their preference combo box. An
	 * unknown source returns before anything is stored.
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
		} else if (tCheck == m_agOverrideBackupPref) {
			key = KEY_AG_OVERRIDE_SQLSERVER_PREF;
         // Keeps the preference combo box editable only while the override is on, matching the
         // initial state set in buildAGDatabaseOptionsPanel.
         updateAGBackupPrefEnable(tCheck.isSelected());	
		} else if (tCheck == m_agOverrideBackupPrefLog) {
			key = KEY_TL_AG_OVERRIDE_SQLSERVER_PREF;		
         updateAGBackupPrefLogEnable(tCheck.isSelected());
		} else if (tCheck == m_agBackupSysDB) {
			key = KEY_AG_BACKUP_SYS_DB;
         updateAGBackupSysDBEnable(true);
		} else if (tCheck == m_agBackupSysDBLog) {
			key = KEY_TL_AG_BACKUP_SYS_DB;
         updateAGBackupSysDBLogEnable(true);
		} else {
			// something not handled
			return;
		}
		// Example: unticking m_truncateLogs stores TL_TRUNCATE_LOGS="0".
		m_currentProperties.setProperty(key, tCheck.isSelected() == true ? "1" : "0");
	}
	
	/**
	 * Sets the enabled state of the database preference combo box to match the override check box.
	 * Disabling it leaves its selection and the stored index unchanged.
	 */
	private void updateAGBackupPrefEnable(boolean overrideBackupPref) {
	   // check for enable , disable the agBackupPref JComboBoxes
	   	if (overrideBackupPref) {
			m_agBackupPref.setEnabled(true);
		}
		else {
			m_agBackupPref.setEnabled(false);
		}
	}
	
	/**
	 * Log counterpart, acting on the TL_ preference combo box.
	 */
	private void updateAGBackupPrefLogEnable(boolean overrideBackupPrefLog) {
	   // check for enable , disable the agBackupPrefLog JComboBoxes
	   	if (overrideBackupPrefLog) {
			m_agBackupPrefLog.setEnabled(true);
		}
		else {
			m_agBackupPrefLog.setEnabled(false);
		}
	}
	
	/**
	 * Sets the enabled state of the database system-database check box to the flag.
	 */
	private void updateAGBackupSysDBEnable(boolean backupSysDB) {
	   // check for enable , disable the agBackupSysDB JCheckBox
	   	if (backupSysDB) {
			m_agBackupSysDB.setEnabled(true);
		}
		else {

            m_agBackupSysDB.setEnabled(false);
		}
	}
	
	/**
	 * Log counterpart, acting on m_agBackupSysDBLog.
	 */
	private void updateAGBackupSysDBLogEnable(boolean backupSysDBLog) {
	   // check for enable , disable the agBackupSysDBLog JCheckBox
	   	if (backupSysDBLog) {
			m_agBackupSysDBLog.setEnabled(true);
		}
		else {
			m_agBackupSysDBLog.setEnabled(false);
		}
	}
	
	/**
	 * Maps the spinner to its key by identity and stores its current value as a decimal string;
	 * for example, stripes set to 4 stores STRIPES="4". Spinners not listed store nothing.
	 */
	private void updateNumberSpinners(JVNumberSpinner tSpinner) {
		String key = null;
		if (tSpinner == m_numBackupStripes) {
			key = KEY_STRIPES;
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
			// something not handled
			return;
		}		
		m_currentProperties.setProperty(key, "" + tSpinner.getCurrentValue());			
	}
	
	/**
	 * Stores the selected index, not the displayed text: picking "1 MB" in m_maxXferSize stores
	 * MAX_TRANSFER_SIZE="4". With no selection getSelectedIndex is -1, and "-1" is stored.
	 */
	private void updateComboBoxes(JComboBox<String> tComboBox) {
		String key = null;
		if (tComboBox == m_maxXferSize) {
			key = KEY_MAX_TRANSFER_SIZE;
		} else if (tComboBox == m_blockSize) {
			key = KEY_BLOCK_SIZE;
		} else if (tComboBox == m_checksum) {
			key = KEY_CHECKSUM;
		} else if (tComboBox == m_agBackupPref) {
			key = KEY_AG_BACKUP_PREF;
		} else if (tComboBox == m_maxXferSizeLog) {
			key = KEY_TL_MAX_TRANSFER_SIZE;
		} else if (tComboBox == m_blockSizeLog) {
			key = KEY_TL_BLOCK_SIZE;
		} else if (tComboBox == m_checksumLog) {
			key = KEY_TL_CHECKSUM;
		} else if (tComboBox == m_agBackupPrefLog) {
			key = KEY_TL_AG_BACKUP_PREF;
		} else {
			// there are no other combo boxes to handle !!!
			return;
		}
		m_currentProperties.setProperty(key, "" + tComboBox.getSelectedIndex());
	}
	
	// Compare the current values to the server application properties
	public boolean haveAttributesChanged() {	
		// Re-fetches from the server through getServerPolicyAttribs and treats a failed fetch or a
		// missing map as a change.
		PolicyAttrInfo attribs = getServerPolicyAttribs(m_policyInfo);
		Properties server = (attribs == null) ? null : attribs.getApplicationDefined();

		// no server application properties counts as changed
		if (server == null) {
			return true;
		}
		
		// Only local keys are compared, so keys that exist only on the server never count. A local
		// key absent on the server gives policy_value null and counts as changed, so defaults that
		// setCurrentValues filled in report a change before any edit. Example: local STRIPES "2"
		// against server "1" returns true at the first mismatch.
		Iterator<String> my_iterator = m_currentProperties.stringPropertyNames().iterator();
		
		while (my_iterator.hasNext()) {
			String key = (String) my_iterator.next();
			String my_value = m_currentProperties.getProperty(key);
			String policy_value = server.getProperty(key);
			
			if (! my_value.equals(policy_value)) {
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * Returns the live map, not a copy, so edits made in the panel after this call show up in what
	 * the caller holds.
	 */
	public Properties getApplicationDefined() {
		return m_currentProperties;
	}
	
	/**
	 * Replaces the map the widgets write into; the widgets show its values only after the next
	 * showTab.
	 */
	public void setApplicationDefined(Properties props) {
		m_currentProperties = props;
	}
	
	/**
	 * Each getter returns the stored string for its key, or a fallback when the key is absent; an
	 * empty string is returned as is. Here the fallback is "1" stripe, the same as the default.
	 */
	public String getSqlBackupStripes() {
	   String value = m_currentProperties.getProperty(KEY_STRIPES);
	   if (value == null) {
	      value = "1";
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
	 * Returns an index into m_maxXferSizeOptions, not a size; the fallback is "6".
	 */
	public String getSqlMaxXferSize() {
      String value = m_currentProperties.getProperty(KEY_MAX_TRANSFER_SIZE);
      if (value == null) {
         value = "6";
      }		
		return value;
	}

	/**
	 * Returns an index into m_blockSizeOptions; the fallback is "7".
	 */
	public String getSqlBackupBlockSize() {
      String value = m_currentProperties.getProperty(KEY_BLOCK_SIZE);
      if (value == null) {
         value = "7";
      }		
		return value;
	}
	
	/**
	 * Returns BATCH_SIZE, the value of the parallel backup operations spinner.
	 */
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
	 * The AG getters fall back to "0" because the AG keys are absent for policies that are not AG
	 * policies, yet the AG widgets are still built from these getters.
	 */
	public String getSqlAgOverrideBackupPref() {
      String value = m_currentProperties.getProperty(KEY_AG_OVERRIDE_SQLSERVER_PREF);
      if (value == null) {
         value = "0";
      }		
		return value;
	}
	
	public String getSqlAgBackupPref() {
      String value = m_currentProperties.getProperty(KEY_AG_BACKUP_PREF);
      if (value == null) {
         value = "0";
      }		
		return value;
	}
	
	public String getSqlAgBackupSysDB() {
      String value = m_currentProperties.getProperty(KEY_AG_BACKUP_SYS_DB);
      if (value == null) {
         value = "0";
      }		
		return value;
	}
	
	/**
	 * The log getters read the TL_ keys with the same fallbacks as the database getters.
	 */
	public String getSqlBackupStripesLog() {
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
	
	/**
	 * Fallback "0". Both constructor paths always store TL_TRUNCATE_LOGS, so the fallback is
	 * reached only for a map installed through setApplicationDefined.
	 */
	public String getSqlTruncateLogs() {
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
	
	public String getSqlAgOverrideBackupPrefLog() {
      String value = m_currentProperties.getProperty(KEY_TL_AG_OVERRIDE_SQLSERVER_PREF);
      if (value == null) {
         value = "0";
      }		
		return value;
	}
	
	public String getSqlAgBackupPrefLog() {
      String value = m_currentProperties.getProperty(KEY_TL_AG_BACKUP_PREF);
      if (value == null) {
         value = "0";
      }		
		return value;
	}
	
	public String getSqlAgBackupSysDBLog() {
      String value = m_currentProperties.getProperty(KEY_TL_AG_BACKUP_SYS_DB);
      if (value == null) {
         value = "0";
      }		
		return value;
	}

	// returns the current ClassNode
	@Override
	public ClassNode getClassNode() {
		// Asks the provider on every call, so the node is whichever policy is current at that
		// moment.
		return m_classNodeProvider.getCurrentClassNode();
	}
	
	// Implement the EditClassTabPanel interface
	// Called to Show the Tab
	@Override
	public void showTab() {
		// Reloads every widget from the map and enables it, so values installed by
		// setApplicationDefined appear here. Spinners and combo boxes receive numbers and indexes
		// parsed by convertString2Int.
		m_numBackupStripes.setEnabled(true);
		m_numBackupStripes.setValue(convertString2Int(getSqlBackupStripes()));
		
		m_buffersPerStripe.setEnabled(true);
		m_buffersPerStripe.setValue(convertString2Int(getSqlBuffersPerStripe()));
		
		m_parallelBackups.setEnabled(true);
		m_parallelBackups.setValue(convertString2Int(getSqlParallelOps()));
		
		m_maxXferSize.setEnabled(true);
		m_maxXferSize.setSelectedIndex(convertString2Int(getSqlMaxXferSize()));
		
		m_blockSize.setEnabled(true);
		m_blockSize.setSelectedIndex(convertString2Int(getSqlBackupBlockSize()));		
		
		m_checksum.setEnabled(true);
		m_checksum.setSelectedIndex(convertString2Int(getSqlChecksum()));		
		
		m_MSSQLCompression.setEnabled(true);
		m_MSSQLCompression.setSelected(getSqlCompression().equals("1"));		
		
		m_copyOnlyBackup.setEnabled(true);
		m_copyOnlyBackup.setSelected(getSqlCopyOnly().equals("1"));		
		
		// skipping read-only filegroups is only offered for whole database backups
		boolean enabled = false;
		boolean selected = false;
		FileCollection fc = getClassNode().getFiles();
		// The check box is enabled and shows SKIP_READONLY_FGS only when the file list has an
		// entry named WHOLE_DATABASE; otherwise it is disabled and cleared. setSelected fires no
		// ActionEvent, so clearing it leaves the stored value unchanged.
		if (fc != null && fc.findChildrenWithName("WHOLE_DATABASE").hasMoreElements()) {
			enabled = true;
			selected = getSqlSkipReadOnlyFGs().equals("1");
		}
		m_skipReadOnlyFGs.setEnabled(enabled);
		m_skipReadOnlyFGs.setSelected(selected);
		
		m_convertBackup.setEnabled(true);
		m_convertBackup.setSelected(getSqlConvertBackup().equals("1"));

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
		
		m_MSSQLCompressionLog.setEnabled(true);
		m_MSSQLCompressionLog.setSelected(getSqlCompressionLog().equals("1"));
		
		m_truncateLogs.setEnabled(true);
		m_truncateLogs.setSelected(getSqlTruncateLogs().equals("1"));

		m_convertBackupLog.setEnabled(true);
		m_convertBackupLog.setSelected(getSqlConvertBackupLog().equals("1"));

		m_agOverrideBackupPref.setEnabled(true);
		m_agOverrideBackupPref.setSelected(getSqlAgOverrideBackupPref().equals("1"));

		// The preference combo box follows the override flag, as in the AG panel builders.
		m_agBackupPref.setEnabled((getSqlAgOverrideBackupPref().equals("1")));
		m_agBackupPref.setSelectedIndex(convertString2Int(getSqlAgBackupPref()));
		

		m_agBackupSysDB.setEnabled(true);
		m_agBackupSysDB.setSelected(getSqlAgBackupSysDB().equals("1"));		

		
		m_agOverrideBackupPrefLog.setEnabled(true);
		m_agOverrideBackupPrefLog.setSelected(getSqlAgOverrideBackupPrefLog().equals("1"));
		m_agBackupPrefLog.setEnabled((getSqlAgOverrideBackupPrefLog().equals("1")));
		m_agBackupPrefLog.setSelectedIndex(convertString2Int(getSqlAgBackupPrefLog()));
		

		m_agBackupSysDBLog.setEnabled(true);
		m_agBackupSysDBLog.setSelected(getSqlAgBackupSysDBLog().equals("1"));		
	
		NbjConfig nbjConfig = NbjConfig.getInstance();
		boolean enableSQLAG = nbjConfig.enableSQLAG();
		AttributesNode attrNode = getClassNode().getAttributes();
		int clientListType = attrNode.getClientListType();
		// For AG policies with the switch on, both AG sub-panels are shown. Otherwise they are
		// hidden and the six AG keys are dropped from the map, so getApplicationDefined no longer
		// returns them.
		if ((clientListType == 3) && (enableSQLAG)) {	
			m_agDBOptionsPanel.setVisible(true);
		    m_agLogOptionsPanel.setVisible(true);
		} else {
			m_agDBOptionsPanel.setVisible(false);
		    m_agLogOptionsPanel.setVisible(false);
		    removeAGKeysFromApplicationDefined();
		}
		
		// repack the GUI
		getView().getParentWindow().pack();
		// Listeners are attached last, once the widgets hold the map's values. The pack above
		// resizes the parent window to the panels that are now visible.
		addActionListeners();
	}
	
	public void removeAGKeysFromApplicationDefined(){
		// Removes all six AG keys, database and log; Properties.remove does nothing for a key that
		// is absent.
		m_currentProperties.remove(KEY_AG_OVERRIDE_SQLSERVER_PREF);
		m_currentProperties.remove(KEY_AG_BACKUP_PREF);				
		m_currentProperties.remove(KEY_AG_BACKUP_SYS_DB);
		m_currentProperties.remove(KEY_TL_AG_OVERRIDE_SQLSERVER_PREF);
		m_currentProperties.remove(KEY_TL_AG_BACKUP_PREF);				
		m_currentProperties.remove(KEY_TL_AG_BACKUP_SYS_DB);
	}
	
	public void setDefaultAGKeysApplicationDefined(){
		
		// If the properties do not contain the AG keys, add them
		if (!m_currentProperties.containsKey(KEY_AG_OVERRIDE_SQLSERVER_PREF)){
			// Only AG_OVERRIDE_SQL_SERVER_PREF is tested: if it is present nothing is added, even
			// when the other five keys are missing. If it is absent, all six are set to "0", which
			// for the two preference keys means the first combo entry.
			m_currentProperties.setProperty(KEY_AG_OVERRIDE_SQLSERVER_PREF, "0");
			m_currentProperties.setProperty(KEY_AG_BACKUP_PREF, "" + 0);				
			m_currentProperties.setProperty(KEY_AG_BACKUP_SYS_DB, "0");
			m_currentProperties.setProperty(KEY_TL_AG_OVERRIDE_SQLSERVER_PREF, "0");
			m_currentProperties.setProperty(KEY_TL_AG_BACKUP_PREF, "" + 0);				
			m_currentProperties.setProperty(KEY_TL_AG_BACKUP_SYS_DB, "0");	
		}
		
	}
	
	//Implement the EditClassTabPanel interface; nothing to clean up
	@Override
	public void cleanupTab() {
	}
	
	//Implement the EditClassTabPanel interface to get the Help ID for this tab
	@Override
	public String getHelpID() {
		// Help topic identifier returned to the tab framework.
		return "HSIDD_POLICY_SQL_ATTRIBUTES_PANEL";
	}
	
	// Implement the EditClassTabPanel interface
	// Returns true if the SQL Attribute Tab should be displayed:
	// policy type 15 (SQL Server) with a client list type other than 0.
	@Override
	public boolean isTabAllowed() {
		AttributesNode attrNode = getClassNode().getAttributes();
		int classType = getClassNode().getClassType();
		int clientListType = attrNode.getClientListType();
		
		// Example: class type 15 with client list type 3 shows the tab, while the same type with
		// list type 0 hides it.
		return (classType == 15) && (clientListType != 0);
	}
	
	// Implement the EditClassTabPanel interface
	// Returns true if the SqlAttributes Tab can handle the
	// selection of the APPLY button
	@Override
	public boolean isApplyButtonAllowed() {
		return true;
	}
	
	// Implementation the EditClassOptionalTab interface
	// The tab index is used to control the order of the Tabs
	@Override
	public int getTabIndex() { 
		// This tab takes position 4 in the optional-tab ordering.
		int policy_index = 4;
		return policy_index;
	}
	
	/**
	 * Wraps text in html tags and turns each newline into <br>, so Swing renders the check box
	 * label on several lines. For example, "Force\nbackup" becomes "<html>Force<br>backup</html>".
	 * The replaceAll pattern is the regex \n, which matches a newline character.
	 */
	public String convertTextToMultiline(String text){
		String multiText = null;

		multiText = "<html>" + text + "</html>";
		multiText = multiText.replaceAll("\\n", "<br>");
		return multiText;
		
		
	}
	
}//end of class
