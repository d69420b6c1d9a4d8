/*
 * Builds the read-only summary on the last page of the snapshot policy wizard, reading the
 * wizard's policy settings, client lists, backup selections and snapshot method parameters and
 * appending one labelled line per setting to a text area. pageShown clears and rebuilds the whole
 * page every time it is shown, so the summary reflects the wizard's state at that moment.
 * Combo-typed method parameters get their display text from getDisplayFromValue, which searches
 * the wizard's method info and calls getLoacalizedName, a reflective lookup on LocalizedParamName.
 * The page always allows finishing and creates its help topic on first request.
 */
package vrts.nbu.admin.policymgmt.wizard.policywiz;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.lang.reflect.Field;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.EmptyBorder;

import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.MultilineLabel;
import vrts.nbu.admin.LocalizedParamName;
import vrts.nbu.admin.icache.FrozenImageParameter;
import vrts.nbu.admin.icache.hostproperties.FimMethodInfo;
import vrts.nbu.admin.icache.hostproperties.FimParamInfo;
import vrts.nbu.admin.icache.misc.dto.SnapshotInfo;
import vrts.nbu.admin.policymgmt.common.node.ClientNode;
import vrts.nbu.admin.policymgmt.common.node.OracleInstanceGroupNode;
import vrts.nbu.admin.policymgmt.common.node.OracleInstanceNode;
import vrts.nbu.admin.policymgmt.dialogs.attributes.ParamItem;
import vrts.shared.ClassTypeStrings;
import vrts.shared.admin.FrozenImageConstants;
import vrts.shared.admin.FrozenImageLocalizedStrings;
import vrts.shared.utilities.SharedUtil;

/**
 * This is the last page of the snapshot policy wizard, and it displays a summary of all settings.
 */
public class BPMSnapshotWizFinalePage extends BackupPoliciesWizardPage implements FrozenImageConstants, LocalizedConstants
{

	/**
	 * Prefix of four spaces that nests values under their headings, such as each client or backup
	 * selection under its list heading.
	 */
	private static String TEXT_INDENT = "    ";

	/**
	 * Kept with its concrete type so pageShown can read policyInfo, primaryClientInfo and the
	 * wizard's getters without casting.
	 */
	private BackupPoliciesWizard wizard = null;
	/**
	 * Replaced by a new instance on every pageShown, so these two fields always point at the
	 * components from the latest build.
	 */
	private JTextArea textArea = null;
	private JScrollPane textAreaScroller = null;
	/**
	 * Stays null until getHelpTopicInfo first runs, then caches the created topic.
	 */
	protected HelpTopicInfo helpTopicInfo = null;


	/**
	 * Constructor
	 */
	public BPMSnapshotWizFinalePage (int panelID, BackupPoliciesWizard wizard)
	{
		super(panelID, wizard);
		this.wizard = wizard;
	}


	@Override
	public void initialize (Object obj)
	{
		super.initialize(obj);
		// This is the final page, so the Finish button is shown before the wizard is asked to set
		// its default button.
		showFinishButton(true);
		wizard.setDefaultButton();
	}


	@Override
	protected void pageShown ()
	{
		int gridy;
		String[] args;
		String assetType, backupSelectionType, s;
		ClientNode[] clients;
		OracleInstanceNode[] instances;
		OracleInstanceGroupNode[] instGroups;

		// The page is rebuilt from scratch on each visit; without removeAll the components from an
		// earlier visit would remain beside the new ones.
		removeAll();
		invalidate();

		super.pageShown();

		// addHeader returns the next free grid row, and gridy grows from there for each row added
		// to the page.
		gridy = addHeader(SNAPSHOT_WIZ_FINALE_HEADER, SNAPSHOT_WIZ_FINALE_SUB_HEADER);

		// Calculate what the preferred maximum with of a text block in pixels.
		int wrapLabelWidth = this.getPreferredTextWidth();

		// This one Insets object is passed to the text area's addTo and later has its top changed
		// to 20 before the paragraph is added.
		Insets constraints= new Insets(0, 0, 0, 0);

		JPanel innerPanel1 = new JPanel(new GridBagLayout());
		// The inner panel fills in both directions, and its weight of 100 against 1 for the glue
		// row below gives it nearly all spare height.
		addTo(this, innerPanel1, 0, gridy++, 1, 1, 1, 100, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(20, 10, 0, 10), 0);

		/* Build a text area to display all the individual settings */
		int innerGridy = 0;

		// Holds the single argument for SharedUtil.format calls; each use overwrites args[0], so a
		// value is only valid until the next format.
		args = new String[1];

		textArea = new JTextArea("");
		// Read-only and unfocusable, so the summary can be neither edited nor reached by keyboard
		// focus traversal.
		textArea.setEditable(false);
		textArea.setFocusable(false);
		
		textArea.setBorder(new EmptyBorder(new Insets(3, 3, 3, 3)));
		
		textArea.append(SNAPSHOT_WIZ_FINALE_POLICY_NAME + TEXT_INDENT);
		textArea.append(wizard.policyInfo.policyName);
		textArea.append("\n");

		// Policies that use neither a virtual machine nor Hyper-V list clients and assets; the
		// else branch describes VM client discovery instead.
		if (!wizard.policyInfo.useVirtualMachine && !wizard.policyInfo.useHyperv) {
			// clientListType 0 lists clients, 1 Oracle instances and 2 Oracle instance groups; any
			// other value adds no client lines.
			switch (wizard.policyInfo.clientListType)
			{
			case 0:
				// Policy type 4 lists every client returned by getClients, while other types show
				// only the primary client's name and operating system.
				if(wizard.policyInfo.policyType != 4)
				{
					textArea.append(SNAPSHOT_WIZ_FINALE_CLIENT + TEXT_INDENT);
					textArea.append(wizard.primaryClientInfo.clientName);
					textArea.append("\n");
		
					textArea.append(SNAPSHOT_WIZ_FINALE_CLIENT_OS + TEXT_INDENT);
					textArea.append(wizard.primaryClientInfo.operatingSystem);
					textArea.append("\n");
				}
				else
				{
					clients = wizard.getClients();
					textArea.append(SNAPSHOT_WIZ_FINALE_CLIENT + "\n");
					// A null or empty list prints the "none" placeholder so the heading is never
					// left without a line under it; the instance and group lists below do the
					// same.
					if (clients != null && clients.length > 0)
					{
						for (int idx = 0; idx < clients.length; idx++)
						{
							textArea.append(TEXT_INDENT);
							textArea.append(clients[idx].getClientName());
							textArea.append("\n");	
						}
					}
					else
					{
						textArea.append(TEXT_INDENT + SNAPSHOT_WIZ_NONE_SELECTIONS);
						textArea.append("\n");
					}
				}
				break;
			case 1: // Oracle instances
				instances = wizard.getOracleInstances();
				textArea.append(SNAPSHOT_WIZ_FINALE_INSTANCES + TEXT_INDENT + "\n");
				if (instances != null && instances.length > 0)
				{
					for (int idx = 0; idx < instances.length; idx++)
					{
						textArea.append(TEXT_INDENT + instances[idx].getInstanceName());
						textArea.append("\n");	
					}
				}
				else
				{
					textArea.append(TEXT_INDENT + SNAPSHOT_WIZ_NONE_SELECTIONS);
					textArea.append("\n");
				}
				break;
			case 2: // Oracle instance groups
				instGroups = wizard.getOracleInstanceGroups();
				textArea.append(SNAPSHOT_WIZ_FINALE_INSTANCE_GROUPS + TEXT_INDENT + "\n");
				if (instGroups != null && instGroups.length > 0)
				{
					for (int idx = 0; idx < instGroups.length; idx++)
					{
						textArea.append(TEXT_INDENT + instGroups[idx].getGroupName());
						textArea.append("\n");
					}
				}
				else
				{
					textArea.append(TEXT_INDENT + SNAPSHOT_WIZ_NONE_SELECTIONS);
					textArea.append("\n");
				}

				break;
			default:
				break;
			}
			
			// Both start as null so an asset or file-system type that matches no branch leaves
			// them unset.
			backupSelectionType = null;
			assetType = null;
			// The asset type picks the heading for the backup selection list; for file systems,
			// Windows maps native to NTFS, while other platforms choose among VxFS, native and
			// NAS.
			if (wizard.policyInfo.assetType == SnapshotPolicyInfo.ASSET_TYPE_FILE_SYSTEM) {
				backupSelectionType = SNAPSHOT_WIZ_FINALE_FILE_SYSTEMS;
				
				if (wizard.primaryClientInfo.isWindows)
				{
					if (wizard.policyInfo.fileSystemType == SnapshotPolicyInfo.FILE_SYSTEM_TYPE_NATIVE)
						assetType = FILE_SYSTEM_NTFS;
					else if (wizard.policyInfo.fileSystemType == SnapshotPolicyInfo.FILE_SYSTEM_TYPE_NAS)
						assetType = FILE_SYSTEM_NAS;
				}
				else if (wizard.policyInfo.fileSystemType == SnapshotPolicyInfo.FILE_SYSTEM_TYPE_VXFS)
					assetType = FILE_SYSTEM_VXFS;
				else if (wizard.policyInfo.fileSystemType == SnapshotPolicyInfo.FILE_SYSTEM_TYPE_NATIVE)
					assetType = FILE_SYSTEM_NATIVE;
				else if (wizard.policyInfo.fileSystemType == SnapshotPolicyInfo.FILE_SYSTEM_TYPE_NAS)
					assetType = FILE_SYSTEM_NAS;
			}
			else if (wizard.policyInfo.assetType == SnapshotPolicyInfo.ASSET_TYPE_RAW_PARTITION) {
				assetType = RAW_PARTITION;
				backupSelectionType = SNAPSHOT_WIZ_FINALE_RAW_PARTITIONS;
			}
			else if (wizard.policyInfo.assetType == SnapshotPolicyInfo.ASSET_TYPE_DISK_VOLUME) {
				backupSelectionType = SNAPSHOT_WIZ_FINALE_VOLUMES;
				
				if (wizard.policyInfo.diskVolumeType == SnapshotPolicyInfo.DISK_VOLUME_TYPE_VXVM)
					assetType = DISK_VOLUME_VXVM;
				else if (wizard.policyInfo.diskVolumeType == SnapshotPolicyInfo.DISK_VOLUME_TYPE_ARRAY)
					assetType = DISK_VOLUME_ARRAY;
			}
			else if (wizard.policyInfo.assetType == SnapshotPolicyInfo.ASSET_TYPE_DATABASE) {
				backupSelectionType = SNAPSHOT_WIZ_FINALE_DATABASE_SCRIPTS;
				
				// Oracle with a client list (type 0) uses the templates and scripts heading;
				// instance or group lists (1 or 2) choose the heading from bkpSelectionListType,
				// where 1 and 4 both give the directive heading and any other value leaves an
				// empty string.
				if (wizard.policyInfo.databaseType == SnapshotPolicyInfo.DB_TYPE_ORACLE) {
					switch (wizard.policyInfo.clientListType)
					{
					case 0:
						assetType = DATABASE_ORACLE;
						backupSelectionType = SNAPSHOT_WIZ_FINALE_ORACLE_TEMPLATES_SCRIPTS;
						break;
					case 1:
					case 2:
						backupSelectionType = "";
						switch (wizard.policyInfo.bkpSelectionListType) {
						case 1:
							backupSelectionType = SNAPSHOT_WIZ_FINALE_ORACLE_DIRECTIVE;
							break;
						case 2:
							backupSelectionType = SNAPSHOT_WIZ_FINALE_ORACLE_TABLESPACE;
							break;
						case 3:
							backupSelectionType = SNAPSHOT_WIZ_FINALE_ORACLE_DATAFILE;
							break;
						case 4:
							backupSelectionType = SNAPSHOT_WIZ_FINALE_ORACLE_DIRECTIVE;
							break;
						default:
							break;
						}
					
						break;
					}
				}
				else if (wizard.policyInfo.databaseType == SnapshotPolicyInfo.DB_TYPE_DB2)
					assetType = DATABASE_DB2;
				else if (wizard.policyInfo.databaseType == SnapshotPolicyInfo.DB_TYPE_EXCHANGE)
					assetType = DATABASE_EXCHANGE;
				else if (wizard.policyInfo.databaseType == SnapshotPolicyInfo.DB_TYPE_SQL)
					assetType = DATABASE_SQL;
			}
			
			// The asset line appears only for client lists, which is why instance and group lists
			// never need assetType set above.
			if (wizard.policyInfo.clientListType == 0)
			{
				textArea.append(SNAPSHOT_WIZ_FINALE_ASSET + TEXT_INDENT);
				textArea.append(assetType);
				textArea.append("\n");
			}
			
			// The selection type chosen above is substituted into the backup selections heading,
			// and the list itself follows after this block.
			args[0] = backupSelectionType;
			textArea.append(SharedUtil.format(SNAPSHOT_WIZ_FINALE_BACKUP_SELECTIONS, args));
			textArea.append("\n");	
		}
		else
		{
				// Automatic discovery shows the first client as the discovery host, a retention
				// time unless Hyper-V is used, and the query line; manual selection lists every
				// client followed by the VM backup selections heading.
				textArea.append(SNAPSHOT_WIZ_VM_AUTOMATIC_CLIENT_DISCOVERY_SUMMARY);
				if (wizard.policyInfo.isDiscoverySupported)
				{
					textArea.append(" " + SNAPSHOT_WIZ_VM_AUTOMATIC);
					textArea.append("\n");
					textArea.append(LocalizedConstants.SNAPSHOT_WIZ_VM_AUTOMATIC_CLIENT_DISCOVERY_HOST_SUMMARY);
					clients = wizard.getClients();
					if (clients != null && clients.length > 0) {
						// Only the first client is reported as the discovery host, even when
						// several are returned.
						textArea.append(" " + clients[0].getClientName());
						textArea.append("\n");
					} else {
						textArea.append(" " + SNAPSHOT_WIZ_NONE_SELECTIONS);
						textArea.append("\n");
					}
					if (!wizard.policyInfo.useHyperv) {
						textArea.append(
								SNAPSHOT_WIZ_VM_AUTOMATIC_CLIENT_DISCOVERY_RETAINTIME_SUMMARY);
						// The spinner value and the units string are joined with spaces after the
						// label.
						textArea.append(" " + wizard.policyInfo.recoverUntilSpinnerValue + " "
								+ wizard.policyInfo.recoverUntilUnits);
						textArea.append("\n");
					}
	
					textArea.append(LocalizedConstants.SNAPSHOT_WIZ_VM_QUERYBUILDER_QUERY);
					textArea.append("\n");
				}
				else
				{
					textArea.append(" " + SNAPSHOT_WIZ_VM_MANUAL);
					textArea.append("\n");
	
					textArea.append(SNAPSHOT_WIZ_CLIENTS_FORVM_SELECTIONS);
					textArea.append("\n");
	
					clients = wizard.getClients();
					if (clients != null && clients.length > 0)
					{
						for (int i=0; i<clients.length; i++)
						{
							// Clients here are printed through string concatenation of the node
							// itself rather than getClientName as in the other lists.
							textArea.append(" " + clients[i]);
							textArea.append("\n");	
						}
					}
					else
					{
						textArea.append(" " + SNAPSHOT_WIZ_NONE_SELECTIONS);
						textArea.append("\n");
					}
	
					textArea.append(SNAPSHOT_WIZ_FINALE_BACKUP_FORVM_SELECTIONS);
					textArea.append("\n");
				}
		}

		
		// Build a list of all the backup selections
		String[] backupSelections = wizard.getBackupSelections();
		if (backupSelections != null && backupSelections.length > 0)
		{
			for (int i=0; i<backupSelections.length; i++)
			{
				textArea.append(TEXT_INDENT + backupSelections[i]);
				textArea.append("\n");
			}
		}
		else
		{
			textArea.append(TEXT_INDENT + SNAPSHOT_WIZ_NONE_SELECTIONS);
			textArea.append("\n");
		}

		textArea.append(SNAPSHOT_WIZ_FINALE_POLICY_OPTIONS);
		textArea.append("\n");
		
		// Converts the numeric policy type into its display string for the policy type line.
		args[0] = ClassTypeStrings.getClassTypeString(wizard.policyInfo.policyType);
		
		textArea.append(TEXT_INDENT + SharedUtil.format(SNAPSHOT_WIZ_FINALE_POLICY_TYPE, args));
		textArea.append("\n");

		if (wizard.policyInfo.useBLIB)
			textArea.append(TEXT_INDENT + SNAPSHOT_WIZ_FINALE_BLIB_OPTION_ON);
		else
			textArea.append(TEXT_INDENT + SNAPSHOT_WIZ_FINALE_BLIB_OPTION_OFF);
		textArea.append("\n");

		// The instant recovery line appears only when it is on and shows the maximum number of
		// retained snapshots.
		if (wizard.policyInfo.useInstantRecovery) {
			args[0] = Integer.toString(wizard.policyInfo.maxRetainedSnapshots);
			textArea.append(TEXT_INDENT + SharedUtil.format(SNAPSHOT_WIZ_FINALE_INSTANT_RECOVERY_ON, args));
			textArea.append("\n");
		}


		// Under off-host backup, a data mover takes precedence over an alternate client, which
		// takes precedence over a VM proxy; Hyper-V is reported only when off-host is off, and the
		// newline after this block ends whichever line was written.
		if (wizard.policyInfo.useOffHost) {
			if (wizard.policyInfo.useDataMover) {
				String dataMover = null;

				if (wizard.policyInfo.dataMoverType == SnapshotPolicyInfo.DATA_MOVER_3PC)
					dataMover = SNAPSHOT_WIZ_DATA_MOVER_3PC;
				else if (wizard.policyInfo.dataMoverType == SnapshotPolicyInfo.DATA_MOVER_MEDIA_SERVER)
					dataMover = SNAPSHOT_WIZ_DATA_MOVER_MEDIA_SERVER;
				else if (wizard.policyInfo.dataMoverType == SnapshotPolicyInfo.DATA_MOVER_NAS)
					dataMover = SNAPSHOT_WIZ_DATA_MOVER_NAS;
				else if (wizard.policyInfo.dataMoverType == SnapshotPolicyInfo.DATA_MOVER_NDMP)
					dataMover = NDMP_WIZ_DATA_MOVER;

				args[0] = dataMover;
				textArea.append(TEXT_INDENT + SharedUtil.format(SNAPSHOT_WIZ_FINALE_OFFHOST_DATA_MOVER, args));
				textArea.append("\n");

				// No newline follows this line because the shared newline after the off-host block
				// terminates it.
				args[0] = wizard.policyInfo.storageUnit;
				textArea.append(TEXT_INDENT + SharedUtil.format(SNAPSHOT_WIZ_FINALE_OFFHOST_STORAGE_UNIT, args));
			}
			else if (wizard.policyInfo.useAlternateClient) {
				args[0] = wizard.alternateClientInfo.clientName;
				textArea.append(TEXT_INDENT + SharedUtil.format(SNAPSHOT_WIZ_FINALE_OFFHOST_ALT_CLIENT, args));
			}
			else if(wizard.policyInfo.useVirtualMachine) {
				args[0] = wizard.policyInfo.vmProxyServerName;
				textArea.append(TEXT_INDENT + SharedUtil.format(SNAPSHOT_WIZ_FINALE_OFFHOST_VMPROXY, args));
			}
		}
		else if(wizard.policyInfo.useHyperv) {
			args[0] = wizard.policyInfo.hypervName;
			textArea.append(TEXT_INDENT + SharedUtil.format(SNAPSHOT_WIZ_FINALE_HYPERV_MACHINE, args));
		}
		else
			textArea.append(TEXT_INDENT + SNAPSHOT_WIZ_FINALE_OFFHOST_OFF);
		
		textArea.append("\n");

		// && binds tighter than ||, so the method name is shown for VMware_v2, or when BLIB is off
		// and a method is set; for example, with BLIB on and method FlashSnap the line shows the
		// "none" value.
		if (wizard.policyInfo.method.equals("VMware_v2") || !wizard.policyInfo.useBLIB && wizard.policyInfo.method != null) {
			args[0] = wizard.policyInfo.method;
		} else {
			args[0] = SNAPSHOT_WIZ_FINALE_VALUE_NONE;
		}
		textArea.append(SharedUtil.format(SNAPSHOT_WIZ_FINALE_METHOD, args));
		textArea.append("\n");

		// The parameter heading is written only when method arguments exist and the method
		// declares at least one parameter; VMware_v2 uses the VM proxy heading followed by ": ".
		if(wizard.policyInfo.methodArgs != null && 
				(wizard.policyInfo.snapshotInfo != null && 
				wizard.policyInfo.snapshotInfo.getParameters()!= null &&
				wizard.policyInfo.snapshotInfo.getParameters().length > 0))
		{
			if(wizard.policyInfo.method.equals("VMware_v2"))
			{
				textArea.append(SNAPSHOT_WIZ_VM_PROXY_SELECTIONPAGE_HEADER);
				textArea.append(": ");
			} else {
				textArea.append(SNAPSHOT_WIZ_FINALE_METHOD_PARAMS);
			}
			textArea.append("\n");
		}
		
		// Two-slot argument array, parameter name then value, reused for every parameter line that
		// follows.
		String[] paramArgs = new String[2];
		// For these six methods a max-snapshots line is added first, showing maxRetainedSnapshots
		// when instant recovery is on and 0 otherwise; for example, instant recovery on with 3
		// retained snapshots gives 3.
		if ((wizard.policyInfo.method.equals("FlashSnap") || wizard.policyInfo.method.equals("vxvm")
				|| wizard.policyInfo.method.equals("VVR") || wizard.policyInfo.method.equals("VxFS_Checkpoint")
				|| wizard.policyInfo.method.equals("NAS_Snapshot")|| wizard.policyInfo.method.equals("OST_FIM")) ) {
			
			paramArgs[0] = FrozenImageLocalizedStrings.KEY_FI_ALIAS_MAX_SNAPSHOTS;
			if (wizard.policyInfo.useInstantRecovery == true) {
				paramArgs[1] = Integer.toString(wizard.policyInfo.maxRetainedSnapshots);
			} else {
				paramArgs[1] = Integer.toString(0);
			}
			textArea.append(TEXT_INDENT + SharedUtil.format(SNAPSHOT_WIZ_FINALE_METHOD_PARAM_VALUE, paramArgs));
			textArea.append("\n");
		}
		else if (wizard.policyInfo.methodArgs == null && 
					(wizard.policyInfo.snapshotInfo != null && 
					wizard.policyInfo.snapshotInfo.getParameters() != null &&
					wizard.policyInfo.snapshotInfo.getParameters().length > 0)) {
			args[0] = wizard.policyInfo.method;
			textArea.append(TEXT_INDENT + SharedUtil.format(SNAPSHOT_WIZ_FINALE_METHOD_PARAM_NONE, args));
			textArea.append("\n");
		} 

		

		// Each declared parameter of the primary method is looked up in methodArgs by its key;
		// parameters with no entry are skipped, so only values that were set appear.
		if (wizard.policyInfo.methodArgs != null) {
			FrozenImageParameter[] params = null;
			
			if (wizard.policyInfo.snapshotInfo != null)
			{
				params = wizard.policyInfo.snapshotInfo.getParameters();
			}
			
			if(params != null) {
				for(int i = 0; i < params.length; i++) {
					// The VSS file optimize alias is shown under the exclude-deleted-blocks label;
					// all other parameters use their own alias.
					if(params[i].alias.equalsIgnoreCase(FrozenImageLocalizedStrings.KEY_VSS_FILE_OPTIMIZE)) {
						paramArgs[0] = SNAPSHOT_WIZ_EXCLUDE_DELETED_BLOCKS;
					} else {
						paramArgs[0] = params[i].alias;
					}
					Properties properties = wizard.policyInfo.methodArgs;
					s = properties.getProperty(params[i].key);
					if(s != null) {
						if(params[i].type.equals(FrozenImageLocalizedStrings.FI_DATA_TYPE_BOOLEAN)) {
							// Boolean values are stored as integers, so any value above zero shows
							// Yes; for example, "1" gives Yes and "0" gives No.
							if(Integer.valueOf(s).intValue() > 0) {
								paramArgs[1] = vrts.shared.LocalizedConstants.LB_Yes;
							}
							else {
								paramArgs[1] = vrts.shared.LocalizedConstants.LB_No;
							}
						} else if(params[i].type.equals(FrozenImageLocalizedStrings.FI_DATA_TYPE_CACHE)) {
							// An empty cache value is shown as the default cache device.
							if(s.length() > 0) {
								paramArgs[1] = s;
							} else {
								paramArgs[1] = FrozenImageLocalizedStrings.DEFAULT_CACHE_DEVICE;
							}
						} else if(params[i].type.equals(FrozenImageLocalizedStrings.FI_DATA_TYPE_COMBO)) {
							// For combo parameters the parameter's value field is passed as the
							// method header name, and the matched item supplies the text shown.
							paramArgs[1] = getDisplayFromValue(s, params[i].value).toString();
						} else {
							paramArgs[1] = s;
						}
						textArea.append(TEXT_INDENT + SharedUtil.format(SNAPSHOT_WIZ_FINALE_METHOD_PARAM_VALUE, paramArgs));
						textArea.append("\n"); 
					}
				}
			}
		}


		// Each non-null secondary snapshot method gets its own heading, then its parameters, or a
		// "none" line when it declares none.
		if (null != wizard.policyInfo.secondarySnapshotMethods
				&& wizard.policyInfo.secondarySnapshotMethods.size() > 0) {
			FrozenImageParameter[] params = null;
			SnapshotInfo ssMethod = null;
			String value = null;

			for (Iterator<SnapshotInfo> itr = wizard.policyInfo.secondarySnapshotMethods.iterator(); itr.hasNext();) {
				ssMethod = itr.next();
				
				if( ssMethod != null)
				{
					args[0] = ssMethod.getMethod();
					textArea.append(SharedUtil.format(SNAPSHOT_WIZ_FINALE_SECOND_METHOD, args));
					textArea.append("\n");
					
					params = ssMethod.getParameters();
					if(params != null && params.length > 0) {
						textArea.append(SNAPSHOT_WIZ_FINALE_SECOND_ARGS);
						textArea.append("\n");
						
						for(int i = 0; i < params.length; i++) {
							if(params[i].alias.equalsIgnoreCase(FrozenImageLocalizedStrings.KEY_VSS_FILE_OPTIMIZE)) {
								paramArgs[0] = SNAPSHOT_WIZ_EXCLUDE_DELETED_BLOCKS;
							} else {
								paramArgs[0] = params[i].alias;
							}
							
							// Unlike the primary method, secondary values come from each
							// parameter's own value field, not from methodArgs; parameters whose
							// value is null are skipped.
							value = params[i].value;
							if(value != null)
							{
								if(params[i].type.equals(FrozenImageLocalizedStrings.FI_DATA_TYPE_BOOLEAN)) {
									if(Integer.valueOf(value).intValue() > 0) {
										paramArgs[1] = vrts.shared.LocalizedConstants.LB_Yes;
									}
									else {
										paramArgs[1] = vrts.shared.LocalizedConstants.LB_No;
									}
								}else if(params[i].type.equals(FrozenImageLocalizedStrings.FI_DATA_TYPE_CACHE)) {
									if(value.length() > 0) {
										paramArgs[1] = value;
									} else {
										paramArgs[1] = FrozenImageLocalizedStrings.DEFAULT_CACHE_DEVICE;
									}
								}  else if(params[i].type.equals(FrozenImageLocalizedStrings.FI_DATA_TYPE_COMBO)) {
									paramArgs[1] = getDisplayFromValue(value, params[i].value).toString();
								} else { 
									paramArgs[1] = value;
								}
								
								// Runs after the type-based formatting, so for the
								// application-consistent parameter it replaces whatever value was
								// chosen with enabled when the integer is above zero and not
								// enabled otherwise.
								if(paramArgs[0].equals(FrozenImageLocalizedStrings.KEY_SNAP_APPLICTAION_CONSISTENT)) {
									if(Integer.valueOf(value).intValue() > 0) {
										paramArgs[1] = LB_changeStatusTrack_Enabled;
									} else {
										paramArgs[1] = LB_changeStatusTrack_NotEnabled;
									}
								}
								
								textArea.append(TEXT_INDENT + SharedUtil.format(SNAPSHOT_WIZ_FINALE_METHOD_PARAM_VALUE, paramArgs));
								textArea.append("\n"); 
							}
						}
					} else { 
						args[0] = ssMethod.getMethod();
						textArea.append(TEXT_INDENT + SharedUtil.format(SNAPSHOT_WIZ_FINALE_METHOD_PARAM_NONE, args));
						textArea.append("\n");
					}
				}
				
			}
		}

		// The mirror section appears only when the wizard reports that mirror configuration is
		// needed; a manual setup gets a single fixed line, otherwise the mirror type is named.
		if (wizard.snapshotMirrorConfigurationRequired()) {
			// Determine if we are doing a manual setup, or letting the wizard do it based on
			// user choices.
			if (wizard.policyInfo.volumeMirrorType == SnapshotPolicyInfo.VXVM_MIRROR_MANUAL) {
				textArea.append(SNAPSHOT_WIZ_FINALE_MIRROR_TYPE_MANUAL);
			}
			else {
				if (wizard.policyInfo.volumeMirrorType == SnapshotPolicyInfo.VXVM_MIRROR_SOS_INSTANT)
					args[0] = SNAPSHOT_WIZ_FINALE_MIRROR_TYPE_SPACE_OPTIMIZED;
				else if (wizard.policyInfo.volumeMirrorType == SnapshotPolicyInfo.VXVM_MIRROR_FULL_INSTANT)
					args[0] = SNAPSHOT_WIZ_FINALE_MIRROR_TYPE_FULL_SIZED;
				else if (wizard.policyInfo.volumeMirrorType == SnapshotPolicyInfo.VXVM_MIRROR_SPLIT)
					args[0] = SNAPSHOT_WIZ_FINALE_MIRROR_TYPE_SPLIT_MIRROR;

				textArea.append(SharedUtil.format(SNAPSHOT_WIZ_FINALE_MIRROR_TYPE, args));
			}
			textArea.append("\n");
		}


		// Appending leaves the caret at the end, so resetting it to 0 makes the scroll pane open
		// at the first line of the summary.
		textArea.setCaretPosition(0);

		textAreaScroller = new JScrollPane(textArea, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
			   JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);

		textAreaScroller.setViewportView(textArea);
		// The scroller occupies the first row of the inner panel and fills it in both directions.
		addTo(innerPanel1, textAreaScroller, 0, innerGridy++, 1, 1, 0.5, 100, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, constraints, 0);


		// Changing the shared Insets here gives the paragraph a top gap of 20 pixels below the
		// text area.
		constraints.top = 20;
		MultilineLabel paragraph1 = new MultilineLabel(SNAPSHOT_WIZ_FINALE_P1);
		// The label is sized to the preferred text width computed at the start of this method,
		// with a height of 1.
		paragraph1.setSize(wrapLabelWidth, 1);
		addTo(innerPanel1, paragraph1, 0, innerGridy++, constraints);

		// The glue row takes what little spare height remains, which pushes the Finish prompt,
		// anchored south-west, to the bottom of the page.
		addTo(this, Box.createVerticalGlue(), 0, gridy++, 1, 1, 1, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.VERTICAL, new Insets(0, 10, 0, 10), 0);

		addTo(this, new JLabel(SNAPSHOT_WIZ_FINALE_CLICK_FINISH), 0, gridy, 1, 1, 1, 1, GridBagConstraints.SOUTHWEST, GridBagConstraints.HORIZONTAL, new Insets(20, 10, 20, 10), 0);

		// The components were replaced after invalidate, so validate lays out the rebuilt page.
		validate();
	}


	/**
	 * This takes the string array of absolute paths and formats it so it can be displayed in an no-wrapped multi-line
	 * JLabel.
	 */
	private String getFormattedPathList ()
	{
		// Joins the wizard's absolute paths one per line, each followed by a newline; a null or
		// empty array gives an empty string.
		StringBuilder buff = new StringBuilder(256);
		String[] paths = wizard.getAbsolutePaths();

		if(paths != null && paths.length > 0)
		{
			for(int i = 0; i < paths.length; i++)
			{
				buff.append(paths[i]);
				buff.append("\n");
			}
		}

		buff.trimToSize();
		return buff.toString();
	}

	/** 
	 * This method to check and get Display name of provider
	 * 
	 * @param value the parameter value to look up
	 * @param headerName the header name of the snapshot method
	 * @return the item holding the value and, if found, its display name
	 */
	public ParamItem getDisplayFromValue(String value, String headerName) {
		// The returned item always wraps the raw value; display and localized names are set only
		// when a matching entry is found.
		ParamItem providers = null;
		FimMethodInfo[] fimMethodInfos = wizard.getFimMethodInfo();
		providers = new ParamItem(value);
		boolean found = false;
		// Among method infos whose header name equals headerName, each parameter info's map is
		// checked, and a map matches when its "Value" entry equals value; its "Display" entry
		// becomes the display name and its "ID" entry, if present, is localized.
		if(fimMethodInfos != null && fimMethodInfos.length > 0) {
			FimParamInfo[] fimParamInfos = null;
			for(int i = 0; i < fimMethodInfos.length; i++) {
				if(fimMethodInfos[i].getHeaderName().equals(headerName)) {
					fimParamInfos = fimMethodInfos[i].getFimParamInfos();
					for(int j = 0; j < fimParamInfos.length; j++) {
						// Once a match sets found, the remaining parameter infos are skipped, so
						// the first matching map wins.
						if(!found) {
							Map params = fimParamInfos[j].getParamValues();
							Set keys = params.keySet();
							Iterator it = keys.iterator();
							String key;
							String valueKey;
							while (it.hasNext()) {
								key = it.next().toString();
								valueKey = params.get(key).toString();
								// Walking every key only to reach "Value" is the way the map is
								// searched; the other keys are passed over.
								if(key.equals("Value")) {
									if(valueKey.equals(value)) {
										providers.setDisplayName(params.get("Display").toString());
										if(params.containsKey("ID")) {
											providers.setLocalizedName(getLoacalizedName(params.get("ID").toString()));
										}
										found = true;
										break;
									}
								}
							}
						}
					}
				}
			}
		}
		
		return providers;
	}
	
	/**
	 * Scans the public fields of LocalizedParamName for one whose name equals the trimmed key
	 * ignoring case and returns that field's value as a string; with no match it returns null.
	 */
	private String getLoacalizedName(String key) {
		String localizedValue = null;
		Class cls = LocalizedParamName.class;
		Field fld[] = cls.getFields();
		boolean found = false;
		for(int i = 0; i < fld.length; i++) {
			if(!found) {
				if(fld[i].getName().equalsIgnoreCase(key.trim())) {
					try {
						// found is set before the read, so if the read throws, the loop still
						// stops looking and the method returns null.
						found = true;
						// Field.get ignores its argument for static fields, so the string passed
						// here has no effect on which value is read.
						localizedValue = fld[i].get(fld[i].getName()).toString();
						break;
					} catch(IllegalArgumentException e) {
					} catch(IllegalAccessException e) {
					}
				}
			}
		}
		return localizedValue;
	}
	
	/**
	 * This page can always finish.
	 *
	 * @return always true.
	 */
	public boolean canFinishHere ()
	{

			// No input on this page needs checking, so finishing is always allowed.
			return true;
	}
	// add help topic 
	@Override
	public HelpTopicInfo getHelpTopicInfo()
    {
        // Created on first call with a fixed help set and topic ID, then reused on later calls.
        if(helpTopicInfo == null)
            helpTopicInfo = new HelpTopicInfo("AdvancedClient",
                    "HLIDD_COMPLETION");
        return helpTopicInfo;
    }

}
