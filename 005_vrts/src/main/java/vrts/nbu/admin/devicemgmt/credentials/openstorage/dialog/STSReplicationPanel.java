/*
 * Shows and edits the replication targets and, for scalable dedup storage servers, the optimized
 * duplication targets of one source storage server, as two tables with add, edit, delete and
 * refresh buttons. Every server round trip goes through the portal with listener inner classes:
 * fetchReplicationTargets fills both table models through DedupeReplicationVolumeListener, and
 * each add or delete request carries a StorageServerPropertyListener that changes the table only
 * after the server reports success. AddRepDialog gathers a target master, target storage server
 * and credentials, then sends either key/value properties or one "##"-delimited tuple.
 * AddOptDupDialog offers targets built by a chain of fetches: the storage server list, then the
 * server groups, then displayComponent. The dialogs share outer state (the busy overlay,
 * cmbStsName, serverGroupNames, replicationTargetInfos and replicationTargetInfoMap), so
 * fetchReplicationTargets must run before an AddRepDialog reads the map.
 */
package vrts.nbu.admin.devicemgmt.credentials.openstorage.dialog;

import Symantec.NetBackup.SL.InterDomainMgmt.STORAGE_SERVER_TYPE;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.text.Document;

import vrts.common.server.VMangle;
import vrts.common.swing.BusyAnimation;
import vrts.common.swing.JVButton;
import vrts.common.swing.JVLabel;
import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.DefaultArrayComboBoxModel;
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.framework.BaseDialog;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.common.dto.HostGenderInfo;
import vrts.nbu.admin.icache.common.dto.ReplicationTargetInfo;
import vrts.nbu.admin.icache.common.dto.STSDedupReplicationTargetsInfo;
import vrts.nbu.admin.icache.common.dto.STSOptimizedDuplicationTargetsInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.DGPortalClientHelper;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.ISTSPropertiesActionListener;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.NBDGModelAdapter;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.NBDGModelEvent;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.OpenStorageFetchListener;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.ReplicationVolumeListener;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.STSCredentialActionEvent;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.ValidateReplicationTopologyListener;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.DiskVolumeInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.NBDiskGroupInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerProperty;
import vrts.nbu.admin.icache.devicemgmt.servergroups.adapter.IServerGroupDelegate;
import vrts.nbu.admin.icache.devicemgmt.servergroups.adapter.ServerGroupModelAdapter;
import vrts.nbu.admin.icache.devicemgmt.servergroups.adapter.ServerGroupModelEvent;
import vrts.nbu.admin.icache.devicemgmt.servergroups.dto.ServerGroupInfo;
import vrts.nbu.admin.icache.devicemgmt.servergroups.dto.ServerGroupServerInfo;
import vrts.nbu.admin.icache.hostproperties.adapter.HostPropertiesDelegate;
import vrts.nbu.admin.icache.hostproperties.adapter.ITargetMasterReplicationInfo;
import vrts.shared.HostGenderInfoProvider;
import vrts.shared.NbjConfig;
import vrts.shared.utilities.HostnameValidator;
import vrts.shared.utilities.SharedUtil;

@SuppressWarnings({"unchecked", "rawtypes" })
public class STSReplicationPanel extends JPanel {

	// Overlay shown while a portal call is pending; showBusy creates it only when it is null and
	// showNotBusy hides it and sets it back to null, so at most one overlay covers this panel at a
	// time.
	private BusyAnimation busyAnimation_ = null;
	// Supplies the owner frame and is the argument to PortalControl.getServerPortal for every
	// portal call made by the panel and its dialogs.
	private UIArgumentSupplier uiargSupplier = null;
	// The source storage server whose targets are listed; its type decides in the constructor,
	// init, createTable and addComponents which parts are built at all.
	private StorageServerInfo storageServerInfo = null;

	// UI components
	private JVTable jvTableReplicationTargets;
	// Rows are STSDedupReplicationTargetsInfo objects; besides driving the table, the add dialog
	// reads column 1 (name) and column 2 (type) to drop names already targeted and to reject
	// duplicates.
	private ReplicationTargetsTableModel replicationTargetsTableModel;
	private JVTablePane repTablePane;
	private JVButton addRepButton;
	private JVButton editRepButton;
	private JVButton deleteRepButton;
	private JPanel repHelpPanel;

	// Set to true only after a successful replication fetch, which makes fetchReplicationTargets
	// skip further fetches; every fetch or lookup failure sets it back to false so the next call
	// retries.
	private boolean hasFetchedReplicationTargets = false;
	// Target infos for the target master currently chosen in AddRepDialog, taken from the cache or
	// from a fresh fetch; setReplicationParameters searches it for the selected storage server.
	private ReplicationTargetInfo[] replicationTargetInfos;
	// Cache of fetched target infos keyed by target master name, created anew by
	// fetchReplicationTargets; populateStorageServerList reads it without a null check, so the
	// fetch must have been started before the add dialog is used.
	HashMap<String, ReplicationTargetInfo[]> replicationTargetInfoMap = null;
	// Most recent add-replication dialog; StorageServerPropertyListener disposes it on success or
	// resets its password field on failure.
	private AddRepDialog addRepDialog = null;

	private JVTable jvTableOptDuplicationTargets;
	// Built only for scalable dedup sources, so this model and the other optimized duplication
	// fields stay null for other source types.
	private OptimizedDuplicationTargetsTableModel optimizedDuplicationTargetsTableModel;
	private JVTablePane optTablePane;
	private JVButton addOptButton;

	private JVButton deleteOptButton;
	private JVButton refreshOptButton;
	private JPanel optHelpPanel;
	// Created by displayComponent once the candidate list is ready; its own OK handler disposes it
	// after the add call succeeds.
	private AddOptDupDialog addOptDupDialog = null;

	// These strings serve both as button action commands and as the operation types that tell the
	// listener classes which table to update and which messages to show.
	private final static String DELETE_REPLICATION = "DELETE_REPLICATION";
	private final static String DELETE_OPTDUPLICATION = "DELETE_OPTDUPLICATION";
	private final static String ADD_REPLICATION = "ADD_REPLICATION";
	private final static String EDIT_REPLICATION = "EDIT_REPLICATION";
	private final static String ADD_OPTDUPLICATION = "ADD_OPTDUPLICATION";
	private final static String REFRESH_OPTDUPLICATION = "REFRESH_OPTDUPLICATION";
	// Also passed as the operation type by fetchReplicationTargets; since it matches neither
	// optimized duplication type, DedupeReplicationVolumeListener takes its replication branch for
	// it.
	private final static String OPERATION_KEY = "operation";
	private final static String DELETE_REPLICATION_OPERATION = "delete-replication";
	private final static String REPHOSTNAME_KEY = "rephostname";
	// Property names used when the request carries a "##"-delimited tuple instead of separate
	// key/value properties.
	private final static String PROPERTY_DEDUP_REP_TARGET = "DEDUP:REP_TARGET";
	private final static String PROPERTY_DEDUP_OPTDUPLICATION_TARGET = "DEDUP:DUP_TARGET";
	// Field separator of the tuples built by getDedupReplicationTargetToAdd and cut by
	// getDedupReplicationTargetToDelete.
	private final static String DELIMETER = "##";

	// Candidate optimized duplication targets keyed by name, so a server listed twice appears
	// once; OpenStorageServersListener fills it, ServerGroupListener prunes group peers and
	// displayComponent turns it into combo items.
	private HashMap<String, StorageServerInfo> addtargetStorageServerInfoList = new HashMap<>();
	// Combo of candidate targets, created anew by AddAction for each optimized duplication add and
	// read by AddOptDupDialog, which must therefore be built after AddAction has created it.
	private LightComboBox cmbStsName;
	// Maps each server name in a server group of type "5" or "HAAppliance" to the whole server
	// list of that group; null until the first group refresh succeeds.
	private HashMap<String, List> serverGroupNames = null;
	private DefaultArrayComboBoxModel StsModel;

	// Delegate that ServerGroupListener unregisters itself from once it has handled a refresh or
	// an exception.
	private IServerGroupDelegate serverGroupDelegate = null;
	// One fetch listener reused for every storage server list request started by AddAction.
	private STSReplicationPanel.OpenStorageServersListener m_listener;

	// Components are built only for a "PureDisk" or scalable dedup source without snapshots; for
	// any other source the panel stays empty and the tables and buttons remain null, so its other
	// methods cannot be used then.
	public STSReplicationPanel(StorageServerInfo storageServerInfo, UIArgumentSupplier uiargSupplier) {
		super();

		this.storageServerInfo = storageServerInfo;
		this.uiargSupplier = uiargSupplier;
		m_listener = new OpenStorageServersListener();
		serverGroupDelegate = PortalControl.getServerPortal(uiargSupplier).getServerGroupDelegate();
		if (("PureDisk".equals(storageServerInfo.getStsType()) || storageServerInfo.isScalableDedupType())
				&& !storageServerInfo.isSnapshotEnabled()) {
			init();
			addComponents();
		}
	}

	// Modal dialog for choosing one scalable dedup server from cmbStsName; OK resolves the disk
	// groups of the source and the chosen target and asks the portal to link them.
	private class AddOptDupDialog extends BaseDialog {

		private MultilineLabel lblHeaderNote;
		private JVLabel lblInfo;
		private JVLabel lblStsName;

		private JPanel infoPanel;
		// handle to the source STS on which AddOptDup is invoked
		private StorageServerInfo storageServerInfo = null;
		/**
		 * Target captured when OK is pressed; the asynchronous disk group listener reads it later,
		 * so it must stay set until that listener runs.
		 */
		private StorageServerInfo addStorageServerInfo = null;
		/**
		 * Overlay separate from the panel's own; this dialog's showBusy keeps the first message if
		 * it is already showing.
		 */
		private BusyAnimation busyAnimation_ = null;

		public AddOptDupDialog(StorageServerInfo storageServerInfo, UIArgumentSupplier uiargSupplier) {
			super(uiargSupplier.getFrame(), LocalizedConstants.LB_Add_Optimized_duplication_Target, true, null);
			this.storageServerInfo = storageServerInfo;
			init();
			addComponents();
		}

		/**
		 * Called by displayComponent just before the dialog is made visible, so the OK button
		 * starts with focus.
		 */
		private void focus() {
			this.getButton("OK").requestFocus();
		}

		private void init() {
			lblHeaderNote = new MultilineLabel(LocalizedConstants.LB_Optimized_duplication_AddNote);
			Font font = lblHeaderNote.getFont();
			lblHeaderNote.setFont(font.deriveFont(Font.PLAIN));
			// Gives the note a 300-pixel wide size before layout, with a nominal height of 1.
			Dimension prefSize = new Dimension(300, 1);
			lblHeaderNote.setSize(prefSize);

			lblInfo = new JVLabel(" ", new ImageIcon(SharedUtil.getImage(LocalizedConstants.URL_GF_infobubble)),
					SwingConstants.LEFT);

			lblStsName = new JVLabel(LocalizedConstants.LB_StorageServer_Name);
			// cmbStsName is the outer field; AddAction creates it before this dialog exists,
			// otherwise the label would be bound to null.
			lblStsName.setLabelFor(cmbStsName);
		}

		private void addComponents() {
			setLayout(new GridBagLayout());

			JPanel mainPanel = new JPanel(new GridBagLayout());
			mainPanel.setBorder(new TitledBorder(new EtchedBorder(),
					LocalizedConstants.LB_Frame_Optimized_duplication_Target));

			infoPanel = new JPanel(new BorderLayout(10, 10));
			infoPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.gray),
					BorderFactory.createEmptyBorder(5, 5, 5, 5)));
			infoPanel.add(lblInfo, BorderLayout.WEST);
			infoPanel.add(lblHeaderNote, BorderLayout.CENTER);
			GUIHelper.addTo(mainPanel, infoPanel, 0, 0, 18, 2, new Insets(10, 5, 0, 5), 0.0, 0.0, 1, 1);
			GUIHelper.addTo(mainPanel, createStorageServerPanel(), 0, 1, 18, 2, new Insets(10, 5, 5, 5), 1.0, 0.0,
					1, 1);

			// Set the state of OK button
			this.getButton("OK").setEnabled(true);
			// Focus is requested here before packing, and again through focus() just before the
			// dialog is shown.
			this.getButton("OK").requestFocus();

			GUIHelper.addTo(this, mainPanel, 0, 0, 18, 1, new Insets(10, 10, 10, 10), 1.0, 1.0, 1, 1);
			GUIHelper.addTo(this, createButtonPanel(), 0, 1, 12, 0, new Insets(0, 10, 10, 10), 0.5, 0.1, 1, 1);
			// Makes Enter press OK.
			getRootPane().setDefaultButton(this.getButton("OK"));

			setHelp();

			this.pack();
		}

		private void setHelp() {
			HelpTopicInfo helpTopicInfo = new HelpTopicInfo("Main", "HSIDD_STS_ADD_DUPLICATION_HELP");
			this.setHelpTopicInfo(helpTopicInfo);
		}

		private JPanel createStorageServerPanel() {
			JPanel panel = new JPanel(new GridBagLayout());
			GUIHelper.addTo(panel, lblStsName, 0, 0, 18, 0, new Insets(5, 5, 5, 5), 0.5, 0.0, 1, 1);
			GUIHelper.addTo(panel, cmbStsName, 0, 1, 18, 2, new Insets(0, 5, 5, 5), 1.0, 0.0, 1, 1);
			return panel;
		}

		/**
		 * Restores the cursor and drops the overlay so the next showBusy builds a fresh one.
		 */
		private void showNotBusy() {
			this.setCursor(Cursor.getDefaultCursor());
			if (busyAnimation_ != null) {
				busyAnimation_.hidePane();
				busyAnimation_ = null;
			}
		}

		/**
		 * Unlike the other showBusy methods, a second call while busy leaves the first message
		 * unchanged.
		 */
		private void showBusy(String displayMessage) {
			this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

			if (busyAnimation_ == null) {
				busyAnimation_ = new BusyAnimation();
				busyAnimation_.setText(displayMessage);
				busyAnimation_.setLableSize(240, 1);
				busyAnimation_.showPane(this);
			}
		}

		/**
		 * Nothing happens when the combo has no selection. The busy text names both servers, but
		 * switches to the group wording with only the source name when the chosen target sits in a
		 * server group of more than one server. The disk group list is then refreshed
		 * asynchronously and the rest runs in the listener.
		 */
		protected void okButton_clicked() {
			addStorageServerInfo = (StorageServerInfo) cmbStsName.getSelectedItem();
			if (addStorageServerInfo != null) {
				String message = SharedUtil.format(LocalizedConstants.LB_Adding_Optimized_duplication_Target,
						new String[] { addStorageServerInfo.getName(), storageServerInfo.getName() });

				// serverGroupNames stays null when the server group fetch failed, in which case
				// the single-target message is kept.
				if (serverGroupNames != null) {
					List serverList = serverGroupNames.get(addStorageServerInfo.getName());

					if (serverList != null && serverList.size() > 1) {
						message = SharedUtil.format(LocalizedConstants.LB_Adding_Optimized_duplication_Target_Multiple,
								storageServerInfo.getName());
					}
				}

				addOptDupDialog.showBusy(message);

				// Refreshing first means the lookups below use a current disk group model; both
				// the source and the target must resolve to a disk group by name and type.
				PortalControl.getServerPortal(uiargSupplier).getDiskGroupDelegate()
						.refreshNBDGList(new NBDGModelAdapter() {
							public void diskGroupModelUpdated(NBDGModelEvent event) {
								try {
									NBDiskGroupInfo targetNBDiskGroupInfo = DGPortalClientHelper.findDiskGroup(
											event.getNBDGModel(), addStorageServerInfo.getName(),
											addStorageServerInfo.getStsType());

									NBDiskGroupInfo srcNBDiskGroupInfo = DGPortalClientHelper.findDiskGroup(
											event.getNBDGModel(), storageServerInfo.getName(),
											storageServerInfo.getStsType());

									if (srcNBDiskGroupInfo != null && targetNBDiskGroupInfo != null) {
										// This call runs synchronously inside the listener and may
										// throw PortalException; only after it returns is the
										// dialog closed and the table reloaded.
										PortalControl.getServerPortal(uiargSupplier).getDiskGroupDelegate()
												.addOptimizedDuplicationTarget(
														new String[] { srcNBDiskGroupInfo.getName() },
														new String[] { targetNBDiskGroupInfo.getName() });

										// issue a fetch dedupe targets
										addOptDupDialog.dispose();
										// The reload is tagged ADD_OPTDUPLICATION, so
										// DedupeReplicationVolumeListener updates only the
										// optimized duplication table from index 1 of its result.
										STSReplicationPanel.this
												.showBusy(LocalizedConstants.LB_Fetching_SS_DuplicationTargets);

										PortalControl.getServerPortal(uiargSupplier).getDiskGroupDelegate()
												.fetchDedupReplicationTargets(storageServerInfo,
														new DedupeReplicationVolumeListener(ADD_OPTDUPLICATION));
									} else {
										// Either disk group was not found: the dialog stays open
										// so another target can be chosen, and the error names
										// both servers.
										addOptDupDialog.showNotBusy();
										AttentionDialog.showMessageDialog(getParent(), SharedUtil.format(
												LocalizedConstants.StsOptimized_DuplicationTargetAddOperationFailed,
												new String[] { addStorageServerInfo.getName(),
														storageServerInfo.getName() }),
												LocalizedConstants.DG_Duplication_tab_title, JOptionPane.ERROR_MESSAGE);
									}
								} catch (PortalException e) {
									// Portal and runtime failures are reported alike: the
									// formatted failure text followed by the exception's localized
									// message, with the dialog left open.
									addOptDupDialog.showNotBusy();
									StringBuffer errorMessage = new StringBuffer(SharedUtil.format(
											LocalizedConstants.StsOptimized_DuplicationTargetAddOperationFailed,
											new String[] { addStorageServerInfo.getName(),
													storageServerInfo.getName() }));
									errorMessage.append(e.getLocalizedMessage());
									AttentionDialog.showMessageDialog(getParent(), errorMessage.toString(),
											LocalizedConstants.DG_Duplication_tab_title, JOptionPane.ERROR_MESSAGE);

								} catch (RuntimeException e) {
									addOptDupDialog.showNotBusy();
									StringBuffer errorMessage = new StringBuffer(SharedUtil.format(
											LocalizedConstants.StsOptimized_DuplicationTargetAddOperationFailed,
											new String[] { addStorageServerInfo.getName(),
													storageServerInfo.getName() }));
									errorMessage.append(e.getLocalizedMessage());
									AttentionDialog.showMessageDialog(getParent(), errorMessage.toString(),
											LocalizedConstants.DG_Duplication_tab_title, JOptionPane.ERROR_MESSAGE);
								}
							}

							// Failure of the disk group refresh itself; reported the same way as a
							// failed add.
							public void portalException(PortalExceptionEvent e) {
								addOptDupDialog.showNotBusy();
								StringBuffer errorMessage = new StringBuffer(SharedUtil.format(
										LocalizedConstants.StsOptimized_DuplicationTargetAddOperationFailed,
										new String[] { addStorageServerInfo.getName(), storageServerInfo.getName() }));
								errorMessage.append(e.getPortalException().getLocalizedMessage());
								AttentionDialog.showMessageDialog(getParent(), errorMessage.toString(),
										LocalizedConstants.DG_Duplication_tab_title, JOptionPane.ERROR_MESSAGE);
							}
						});

			}
		}
	}

	// First step of the optimized duplication add chain; it narrows the storage server list to
	// candidates and then starts the server group fetch.
	private class OpenStorageServersListener implements OpenStorageFetchListener {

		public OpenStorageServersListener() {

		}

		/**
		 * Keeps only scalable dedup servers, then removes the source and every existing target.
		 * Example: fetched A, B and C, all scalable, with source A and C already in the table,
		 * leaves the map holding only B.
		 */
		public void openStorageServerListFetched(StorageServerInfo[] servers) {
			// A null or empty list ends the chain here, so no dialog is built for it.
			if (servers != null && servers.length != 0) {
				for (int i = 0; i < servers.length; i++) {
					if (servers[i].isScalableDedupType()) {
						addtargetStorageServerInfoList.put(servers[i].getName(), servers[i]);
					}
				}

				// Remove the source storage server from the list.
				addtargetStorageServerInfoList.remove(storageServerInfo.getName());

				// Remove the existing optimized duplication targets from the list.
				ArrayList<STSOptimizedDuplicationTargetsInfo> targets = optimizedDuplicationTargetsTableModel.getData();

				if (targets != null) {
					for (int i = 0; i < targets.size(); i++) {
						addtargetStorageServerInfoList
								.remove(targets.get(i).getTargetStorageServerInfo().getName());
					}
				}

				// A new listener is both registered with the model and passed as the callback; it
				// unregisters itself on the first refresh or exception.
				ServerGroupListener m_ServerGroupListener = new ServerGroupListener();

				IServerGroupDelegate serverGroupDelegate = PortalControl.getServerPortal(uiargSupplier)
						.getServerGroupDelegate();
				serverGroupDelegate.addServerGroupModelListener(m_ServerGroupListener);
				serverGroupDelegate.getServerGroups(m_ServerGroupListener);
			}
		}

		/**
		 * The storage server list could not be fetched: the overlay is removed and the error shown
		 * on the panel's parent.
		 */
		public void portalException(PortalExceptionEvent event) {
			showNotBusy();
			StringBuffer errorMessage = new StringBuffer(
					LocalizedConstants.StsOptimized_DuplicationTargetAddFetchOperationFailed);
			errorMessage.append(event.getPortalException().getLocalizedMessage());

			AttentionDialog.showMessageDialog(getParent(), errorMessage.toString(),
					LocalizedConstants.DG_Duplication_tab_title, JOptionPane.ERROR_MESSAGE);
		}

		/**
		 * Volumes are not needed for picking a target, so this callback does nothing.
		 */
		public void openStorageServerVolumesFetched(DiskVolumeInfo[] volumes) {

		}

	}

	// Second step of the optimized duplication add chain; it records server group membership,
	// removes the source's group peers from the candidates and then shows the dialog.
	class ServerGroupListener extends ServerGroupModelAdapter {
		public ServerGroupListener() {

		}

		/**
		 * Builds a new serverGroupNames map on every refresh, mapping each member to the same list
		 * object of its group. Example: a group of s1, s2 and s3 with source s1 removes s2 and s3
		 * from the candidates (s1 is already gone).
		 */
		public void serverGroupRefreshed(ServerGroupModelEvent event) {
			serverGroupNames = new HashMap<String, List>();
			// Unregisters first so a later server group refresh does not run this handler again
			// and open another dialog.
			serverGroupDelegate.removeServerGroupModelListener(this);
			ServerGroupInfo[] serverGroupInfos = event.getCompleteServerGroupInfo();

			for (int i = 0; i < serverGroupInfos.length; i++) {
				if (("5").equals(serverGroupInfos[i].getServerGroupType())
						|| ("HAAppliance").equals(serverGroupInfos[i].getServerGroupType())) {
					List serverList = serverGroupInfos[i].getServers();

					for (int j = 0; j < serverList.size(); j++) {
						ServerGroupServerInfo serverInfo = (ServerGroupServerInfo) serverList.get(j);
						serverGroupNames.put(serverInfo.getServerName(), serverList);
					}
				}
			}

			if (storageServerInfo != null) {
				List serverList = serverGroupNames.get(storageServerInfo.getName());
				if (serverList != null) {
					for (int j = 0; j < serverList.size(); j++) {
						ServerGroupServerInfo serverInfo = (ServerGroupServerInfo) serverList.get(j);
						addtargetStorageServerInfoList.remove(serverInfo.getServerName());
					}
				}
			}

			displayComponent();
		}

		@Override
		public void portalException(PortalExceptionEvent e) {

			serverGroupDelegate.removeServerGroupModelListener(this);
			displayComponent();
		}
	}

	// Copies the candidate map into the combo model, builds the dialog and removes the busy
	// overlay. An empty combo produces an error instead: "already exists" wording when the table
	// has rows, "none available" wording otherwise. The order of combo items follows HashMap
	// iteration and is not sorted.
	private void displayComponent() {
		ArrayList<StorageServerInfo> targetStorageServerInfoList = new ArrayList<StorageServerInfo>();

		Set<Map.Entry<String, StorageServerInfo>> set = addtargetStorageServerInfoList.entrySet();

		for (Map.Entry<String, StorageServerInfo> me : set) {
			targetStorageServerInfoList.add(me.getValue());
		}

		StorageServerInfo[] servers = targetStorageServerInfoList.toArray(new StorageServerInfo[0]);

		StsModel.changeModel(servers);

		addOptDupDialog = new AddOptDupDialog(storageServerInfo, uiargSupplier);

		showNotBusy();

		if (cmbStsName != null && cmbStsName.getItemCount() == 0) {
			String errorMessage = "";

			ArrayList<STSOptimizedDuplicationTargetsInfo> targets = optimizedDuplicationTargetsTableModel.getData();
			if (targets != null && targets.size() > 0) {
				errorMessage = SharedUtil.format(LocalizedConstants.LB_Optimized_duplication_Add_Exists,
						storageServerInfo.getName());
			} else {
				errorMessage = SharedUtil.format(LocalizedConstants.LB_Optimized_duplication_Add_Empty,
						storageServerInfo.getName());
			}

			AttentionDialog.showMessageDialog(getParent(), errorMessage.toString(),
					LocalizedConstants.DG_Duplication_tab_title, JOptionPane.ERROR_MESSAGE);
		} else {
			// Selecting the first entry guarantees okButton_clicked finds a non-null selection
			// unless the user clears it.
			cmbStsName.setSelectedIndex(0);
			addOptDupDialog.focus();
			addOptDupDialog.setVisible(true);
		}
	}

	// Modal dialog that collects a target master, a target storage server and credentials, then
	// sends an add request through StorageServerPropertyListener; fields show, hide, clear and
	// lock through showHideGUIComponents as the selections change.
	@SuppressWarnings("serial")
	private class AddRepDialog extends BaseDialog {

		private StorageServerInfo storageServerInfo = null;
		private JVLabel lblTargetMasterName;
		private LightComboBox cmbTargetMasterServers;
		private JVLabel lblStsName;
		private JVLabel lblStsType;
		private LightComboBox cmbTargetStorageServers;
		private CommonTextField txtTargetStorageServerType;
		private CommonTextField txtTargetStorageServer;

		private JSeparator separator;
		private MultilineLabel lblHelpText;

		private JVLabel lblDedupServerName;
		private CommonTextField txtDedupServerName;
		private JVLabel lblUserName;
		private JVLabel lblPassword;

		private MultilineLabel lblCredentialsHeader1;
		private MultilineLabel lblCredentialsHeader2;

		private CommonTextField txtUserName;
		private JPasswordField txtPassword;

		/**
		 * Name of this domain's master, fetched synchronously in init; okButton_clicked rejects a
		 * target master on the same host, and the tuple embeds it.
		 */
		private String masterServerName;
		/**
		 * Target master chosen in or typed into the master combo; it is also the key under which
		 * fetched target infos are cached.
		 */
		private String targetMasterServerName;
		private String stsName;
		private String stsType;
		/**
		 * First volume of the source, set asynchronously by STSOpenStorageFetchListener; it stays
		 * null until that fetch completes.
		 */
		private String sourceVolume;
		/**
		 * Defaults to DEFAULT_SURESCALE_VOLUME and is replaced only when a matching target info
		 * supplies its first volume.
		 */
		private String targetVolume;
		/**
		 * isSecure and port default to false and the configured nbsds port, and are reset to those
		 * values each time a storage server is chosen or typed.
		 */
		private boolean isSecure;
		private long port;

		/**
		 * Names currently listed between the default and the add entries of the master combo;
		 * populateStorageServerList uses it to tell known masters from typed ones.
		 */
		private ArrayList<String> targetMasterServers;
		/**
		 * isPDDO becomes false when a "PureDisk" source lists its own name among its media
		 * servers; it chooses the header text and the storage server type requested from a target
		 * master.
		 */
		boolean isPDDO = true;
		/**
		 * Cleared only when the host lookup in init finds the OS type prefix, linux hardware type
		 * and release at least "7.6.0" tested there; lookup failures leave it true.
		 */
		boolean isPureDiskLessThan76 = true;

		private static final String DEFAULT_SURESCALE_VOLUME = "SureScale-Pool";
		private static final String REPPASSWD_KEY = "reppasswd";
		private static final String REPLOGIN_KEY = "replogin";
		private static final String SET_REPLICATION_OPERATION = "set-replication";
		private static final String REMANGLEKEY_KEY = "reppasswd_VKey";

		/**
		 * One listener shared by the four input fields, which tell themselves apart through the
		 * NAME document property.
		 */
		private AddRepDialog.MyDocumentListener myDocumentListener;

		/**
		 * Field ids stored as document properties, also used as showHideGUIComponents options,
		 * where the sums 4 (password plus storage server) and 5 (dedup server plus storage server)
		 * select the combined cases.
		 */
		public static final int TXTUSERNAME = 0;
		public static final int TXTPASSWORD = 1;
		public static final int TXTDEDUPSERVERNAME = 2;
		public static final int TXTSTORAGESERVERNAME = 3;

		private static final String VALIDATE_REPLICATION = "1"; // if 1 then the validation of
																// connection to SsDs server is done
																// from UI

		private final String NAME = "name";

		/**
		 * Replication table rows handed in by AddAction; init only checks that it is non-null
		 * before pruning the storage server combo.
		 */
		private ArrayList<STSDedupReplicationTargetsInfo> targets;
		private BusyAnimation busyAnimation_ = null;
		private MultilineLabel lblHeaderNote;
		private JVLabel lblInfo;

		private MultilineLabel lblStorageServerNote;
		private JVLabel lblStorageServerNoteIcon;

		/**
		 * init makes synchronous portal calls for the master name and the target master list, so
		 * construction blocks until they return.
		 */
		public AddRepDialog(StorageServerInfo storageServerInfo, UIArgumentSupplier uiargSupplier,
				ArrayList<STSDedupReplicationTargetsInfo> targets) {
			super(uiargSupplier.getFrame(), LocalizedConstants.LB_Add_ReplicationTarget_Credentials, true, null);
			this.storageServerInfo = storageServerInfo;
			this.targets = targets;
			init();
			addComponents();
		}

		/**
		 * Restores the cursor and drops the overlay so the next showBusy creates a new one.
		 */
		private void showNotBusy() {
			this.setCursor(Cursor.getDefaultCursor());
			if (busyAnimation_ != null) {
				busyAnimation_.hidePane();
				busyAnimation_ = null;
			}
		}

		/**
		 * Updates the message in place when an overlay is already showing, so consecutive steps
		 * can relabel it.
		 */
		private void showBusy(String displayMessage) {
			this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

			if (busyAnimation_ == null) {
				busyAnimation_ = new BusyAnimation();
				busyAnimation_.setText(displayMessage);
				busyAnimation_.setLableSize(240, 1);
				busyAnimation_.showPane(this);
			} else {
				busyAnimation_.setText(displayMessage);
			}
		}

		/**
		 * Builds and wires every component, starts the asynchronous source volume fetch, loads the
		 * master name and the target master list, then picks the header note from the source type.
		 */
		private void init() {
			lblTargetMasterName = new JVLabel(LocalizedConstants.LB_TargetMasterName);
			cmbTargetMasterServers = new LightComboBox();
			lblTargetMasterName.setLabelFor(cmbTargetMasterServers);
			cmbTargetMasterServers.setBackground(Color.WHITE);
			cmbTargetMasterServers.setEditable(true);

			lblHeaderNote = new MultilineLabel(LocalizedConstants.LB_Replication_AddNote_PureDisk);
			Font font = lblHeaderNote.getFont();
			lblHeaderNote.setFont(font.deriveFont(Font.PLAIN));
			lblInfo = new JVLabel(" ", new ImageIcon(SharedUtil.getImage(LocalizedConstants.URL_GF_infobubble)),
					SwingConstants.LEFT);
			lblCredentialsHeader1 = new MultilineLabel(LocalizedConstants.LB_ReplicationTarget_Credential_Note1);
			lblCredentialsHeader2 = new MultilineLabel(LocalizedConstants.LB_ReplicationTarget_Credential_Note2);
			font = lblCredentialsHeader1.getFont();
			lblCredentialsHeader1.setFont(font.deriveFont(Font.PLAIN));
			lblCredentialsHeader2.setFont(font.deriveFont(Font.PLAIN));

			Dimension prefSize = new Dimension(300, 25);
			cmbTargetMasterServers.setPreferredSize(prefSize);
			// Runs on every selection or typed entry in the master combo. Events while the combo
			// holds fewer than two entries, such as while populateTargetMasters refills it, are
			// ignored.
			cmbTargetMasterServers.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent arg0) {
					if (cmbTargetMasterServers.getSelectedItem() != null
							&& cmbTargetMasterServers.getItemCount() >= 2) {

						// OK button should be enabled only if
						// 1) if a non-default option or non-add option is selected in master server
						// combo box
						// 2) if all required information is filled

						if (txtUserName.getText().trim().length() > 0
								&& ((txtDedupServerName.isVisible() && txtDedupServerName.getText()
										.length() > 0)
										|| !txtDedupServerName.isVisible())
								&& ((txtTargetStorageServer.isVisible() && txtTargetStorageServer.getText().length() > 0)
										|| !txtTargetStorageServer.isVisible())
								&& new String(txtPassword.getPassword()).length() > 0
								&& (((cmbTargetMasterServers.getSelectedIndex() == -1)
										&& ((cmbTargetMasterServers.getSelectedItem().toString().trim()
												.length()) > 0))
										|| (cmbTargetMasterServers.getSelectedIndex()) > 0
												&& ((cmbTargetMasterServers.getSelectedIndex()) < (cmbTargetMasterServers
														.getItemCount() - 1)))) {
							getButton("OK").setEnabled(true);
						} else {
							getButton("OK").setEnabled(false);
						}

						// The last index is the add entry and opens the trusted master dialog; an
						// index above 0 loads that master's storage servers; index 0 resets to
						// typed entry. A typed master (index -1) triggers nothing here.
						if (cmbTargetMasterServers.getSelectedIndex() == cmbTargetMasterServers.getItemCount() - 1) {
							// Add was selected, so bring up the dialog to add a trusted master server
							InterDomainAddDialog addDialog = new InterDomainAddDialog(uiargSupplier);
							addDialog.setVisible(true);
						} else if (cmbTargetMasterServers.getSelectedIndex() > 0) {
							// Storage servers should be populated for the already existing entries
							populateStorageServerList((String) cmbTargetMasterServers.getSelectedItem());
						} // 0 index is the default entry
						else if (cmbTargetMasterServers.getSelectedIndex() == 0) {
							showHideGUIComponents(AddRepDialog.TXTSTORAGESERVERNAME);
						}

					}
				}
			});

			lblStsName = new JVLabel(LocalizedConstants.LB_TargetStorageServer_Name);
			cmbTargetStorageServers = new LightComboBox();
			cmbTargetStorageServers.setPreferredSize(prefSize);
			lblStsName.setLabelFor(cmbTargetStorageServers);

			lblStorageServerNote = new MultilineLabel(LocalizedConstants.LB_Replication_TrustedMasterNote);
			lblStorageServerNote.setFont(font.deriveFont(Font.PLAIN));
			lblStorageServerNoteIcon = new JVLabel("",
					new ImageIcon(SharedUtil.getImage(vrts.shared.LocalizedConstants.URL_GF_info)),
					SwingConstants.LEFT);

			txtTargetStorageServer = new CommonTextField();
			// When the typed storage server field loses focus, the replication parameters are
			// reset to defaults and the typed name becomes stsName, and the help text names it.
			txtTargetStorageServer.addFocusListener(new FocusAdapter() {
				public void focusLost(FocusEvent e) {
					if (txtTargetStorageServer.isVisible()) {
						isSecure = false;
						port = NbjConfig.getInstance().getNbsdsPort();
						targetVolume = DEFAULT_SURESCALE_VOLUME;

						// Uses the same valid-master test as the combo listener; otherwise
						// targetMasterServerName keeps its earlier value.
						if ((cmbTargetMasterServers.isEnabled())
								&& (((cmbTargetMasterServers.getSelectedIndex() == -1)
										&& ((cmbTargetMasterServers.getSelectedItem().toString().trim()
												.length()) > 0))
										|| (cmbTargetMasterServers.getSelectedIndex()) > 0
												&& ((cmbTargetMasterServers.getSelectedIndex()) < (cmbTargetMasterServers
														.getItemCount() - 1)))) {
							targetMasterServerName = cmbTargetMasterServers.getSelectedItem().toString();
						}

						if (txtTargetStorageServer.getText().trim().length() > 0) {
							stsName = txtTargetStorageServer.getText().trim();
							lblHelpText
									.setText(SharedUtil.format(LocalizedConstants.LB_Dedup_Server_Name_Help_Text,
											stsName));
						} else {
							lblHelpText.setText(SharedUtil.format(LocalizedConstants.LB_Dedup_Server_Name_Help_Text,
									""));
						}

						stsType = "PureDisk";
						// Sum 2 + 3 = 5 selects the combined case that shows the credential fields
						// for a typed server name.
						showHideGUIComponents(TXTDEDUPSERVERNAME + TXTSTORAGESERVERNAME);
					}
				}
			});
			cmbTargetStorageServers.setBackground(Color.WHITE);
			cmbTargetStorageServers.setEditable(true);
			// Choosing a storage server fills in the replication parameters for it through
			// setReplicationParameters.
			cmbTargetStorageServers.addActionListener(new TargetSTSAction());

			txtTargetStorageServerType = new CommonTextField();
			txtTargetStorageServerType.setPreferredSize(prefSize);
			lblStsType = new JVLabel(LocalizedConstants.LB_TargetStorageServerType);
			lblStsType.setLabelFor(txtTargetStorageServerType);
			txtTargetStorageServerType.setBackground(Color.WHITE);
			// Read-only display; every code path in this dialog sets the type to "PureDisk".
			txtTargetStorageServerType.setEditable(false);
			txtTargetStorageServerType.setText("PureDisk");
			stsType = "PureDisk";

			lblDedupServerName = new JVLabel(LocalizedConstants.LB_Dedup_Server_Name);
			txtDedupServerName = new CommonTextField();
			lblDedupServerName.setLabelFor(txtDedupServerName);

			lblHelpText = new MultilineLabel(
					SharedUtil.format(LocalizedConstants.LB_Dedup_Server_Name_Help_Text, ""));
			separator = new JSeparator(SwingConstants.HORIZONTAL);

			lblUserName = new JVLabel(LocalizedConstants.LBc_User_Name);
			lblPassword = new JVLabel(vrts.nbu.admin.devicemgmt.credentials.LocalizedConstants.LBc_Password_P);

			txtUserName = new CommonTextField();
			txtPassword = new JPasswordField();

			lblUserName.setLabelFor(txtUserName);
			lblPassword.setLabelFor(txtPassword);

			myDocumentListener = new AddRepDialog.MyDocumentListener();

			txtTargetStorageServer.getDocument().addDocumentListener(myDocumentListener);
			// The int id is boxed to an Integer here; updateLog turns it back with
			// Integer.parseInt of its toString.
			txtTargetStorageServer.getDocument().putProperty(NAME, TXTSTORAGESERVERNAME);

			txtDedupServerName.getDocument().addDocumentListener(myDocumentListener);
			txtDedupServerName.getDocument().putProperty(NAME, TXTDEDUPSERVERNAME);
			txtDedupServerName.setEditable(true);

			txtUserName.getDocument().addDocumentListener(myDocumentListener);
			txtUserName.getDocument().putProperty(NAME, TXTUSERNAME);
			// Limits the user name to 50 characters.
			txtUserName.setMaximumLength(50);
			txtUserName.setEditable(true);

			txtPassword.getDocument().addDocumentListener(myDocumentListener);
			txtPassword.getDocument().putProperty(NAME, TXTPASSWORD);
			txtPassword.setEditable(true);

			// Asynchronous: sourceVolume is filled by STSOpenStorageFetchListener when the volumes
			// arrive.
			PortalControl.getServerPortal(uiargSupplier).getDiskGroupDelegate()
					.fetchDiskVolumesForStorageServers(new StorageServerInfo[] { storageServerInfo },
							new AddRepDialog.STSOpenStorageFetchListener());

			// Both calls are synchronous, so the master name and the master combo are ready before
			// the type-specific setup below.
			setMasterServerName();
			populateTargetMasters();

			// Remove the storage servers that are already listed in the replication table
			// (column 2 is the type, column 1 the name) from the combo
			if (targets != null) {
				// Removes from the storage server combo every name the table lists with the same
				// type.
				for (int curRow = 0; curRow < replicationTargetsTableModel.getRowCount(); curRow++) {
					if (stsType.equals(replicationTargetsTableModel.getValueAt(curRow, 2))) {
						cmbTargetStorageServers.removeItem(replicationTargetsTableModel.getValueAt(curRow, 1));
					}
				}
			}

			// Both flags start true on every init. A "PureDisk" source that names itself among its
			// media servers is not PDDO, and its host is then checked for the release test; the
			// loop stops at the first match.
			isPDDO = true;
			isPureDiskLessThan76 = true;
			if ("PureDisk".equals(storageServerInfo.getStsType())) {
				if (storageServerInfo.getMediaServerList() != null) {
					for (int k = 0; k < storageServerInfo.getMediaServerList().length; k++) {
						if (storageServerInfo.getName().equals(storageServerInfo.getMediaServerList()[k])) {
							isPDDO = false;

							// Check the release version of the storage server host
							try {
								HostGenderInfo hgInfo = PortalControl.getServerPortal(uiargSupplier)
										.getHostGenderPortal().getHostGenderInfo(storageServerInfo.getName(), false);
								if (hgInfo.getOSType().startsWith("SuSE")
										&& ("linux".equalsIgnoreCase(hgInfo.getHWType()))
										&& HostGenderInfoProvider.isReleaseVersionCompatible(hgInfo.getReleaseString(),
												"7.6.0") == true) {
									isPureDiskLessThan76 = false;
								}
							} catch (PortalException portalException) {

							} catch (RuntimeException runtimeEx) {

							}

							// Only the first media server entry that equals the source name is
							// checked.
							break;
						}
					}
				}

				// Both branches enable the master combo and show the note; only the header text
				// differs.
				if (isPDDO) {
					cmbTargetMasterServers.setEnabled(true);
					lblStorageServerNoteIcon.setVisible(true);
					lblStorageServerNote.setVisible(true);
					lblHeaderNote.setText(LocalizedConstants.LB_Replication_AddNote_PDDO);
				} else {
					cmbTargetMasterServers.setEnabled(true);
					lblStorageServerNoteIcon.setVisible(true);
					lblStorageServerNote.setVisible(true);
					lblHeaderNote.setText(LocalizedConstants.LB_Replication_AddNote_PureDisk);
				}
			} else {
				cmbTargetMasterServers.setEnabled(true);
				lblStorageServerNoteIcon.setVisible(true);
				lblStorageServerNote.setVisible(true);
				lblHeaderNote.setText(LocalizedConstants.LB_Replication_AddNote_SureScale);
			}
		}

		/**
		 * OK starts disabled and is enabled only by the document and combo listeners; the
		 * TXTUSERNAME case clears the fields and chooses the visible ones from the source type.
		 */
		private void addComponents() {
			setLayout(new GridBagLayout());

			GUIHelper.addTo(this, createReplicationPanel(), 0, 0, 18, 1, new Insets(10, 10, 10, 10), 1.0, 1.0, 1,
					16);
			GUIHelper.addTo(this, createButtonPanel(), 0, 16, 12, 0, new Insets(0, 10, 10, 10), 0.5, 0.1, 1, 1);

			// Set the state of OK button
			this.getButton("OK").setEnabled(false);
			this.getRootPane().setDefaultButton(this.getButton("OK"));

			setHelp();
			// Set the initial visibility of the input fields
			showHideGUIComponents(TXTUSERNAME);

			this.pack();
		}

		private void setHelp() {
			HelpTopicInfo helpTopicInfo = new HelpTopicInfo("Main", "HSIDD_STS_ADD_REPLICATION_HELP");
			this.setHelpTopicInfo(helpTopicInfo);
		}

		/**
		 * Synchronous fetch. The combo ends as the default entry, each known master, then the add
		 * entry; two masters give four entries with valid indices 1 and 2. On failure only the
		 * default and add entries are added.
		 */
		private void populateTargetMasters() {
			String[] targetMasterServerList = null;
			try {
				// Fetch all the existing master servers to allow user add new ones
				showBusy(LocalizedConstants.LB_Fetching_SS_Master_info);
				targetMasterServerList = PortalControl.getServerPortal(uiargSupplier).getHostPropertiesDelegate()
						.getAllTargetMasterServers();
				showNotBusy();
			} catch (PortalException e) {
				// Clearing the outer panel's flag makes its next fetchReplicationTargets call
				// fetch again.
				hasFetchedReplicationTargets = false;
				showNotBusy();

				StringBuffer errorMessage = new StringBuffer(LocalizedConstants.StsRepTargetFetchOperationFailed);
				errorMessage.append(e.getLocalizedMessage());

				AttentionDialog.showMessageDialog(getParent(), errorMessage.toString(),
						LocalizedConstants.DG_Replication_tab_title, JOptionPane.ERROR_MESSAGE);
			}

			cmbTargetMasterServers.removeAllItems();
			targetMasterServers = new ArrayList<String>();
			cmbTargetMasterServers.addItem(LocalizedConstants.Default_Target_Master_String);
			if ((targetMasterServerList != null) && (targetMasterServerList.length > 0)) {
				for (int i = 0; i < targetMasterServerList.length; i++) {
					targetMasterServers.add(targetMasterServerList[i]);
					cmbTargetMasterServers.addItem(targetMasterServerList[i]);
				}
			}
			cmbTargetMasterServers.addItem(LocalizedConstants.Add_Target_Master_String);
		}

		/**
		 * A null selection, as happens while the combo is emptied, only resets the help text.
		 * Otherwise the defaults are reset, the credentials cleared, and if the matching target
		 * info carries a user name it is filled in and locked; finally case 4 (1 + 3) arranges the
		 * fields.
		 */
		protected void setReplicationParameters(String selectedSTS) {
			lblHelpText.setText(SharedUtil.format(LocalizedConstants.LB_Dedup_Server_Name_Help_Text, ""));

			if (selectedSTS != null) {
				this.isSecure = false;
				this.port = NbjConfig.getInstance().getNbsdsPort();
				this.targetMasterServerName = cmbTargetMasterServers.getSelectedItem().toString();
				this.stsName = selectedSTS;
				this.stsType = "PureDisk";
				this.targetVolume = DEFAULT_SURESCALE_VOLUME;
				txtDedupServerName.setText("");
				txtUserName.setText("");
				txtPassword.setText("");
				txtDedupServerName.setEditable(true);
				txtUserName.setEditable(true);
				lblHelpText.setText(SharedUtil.format(LocalizedConstants.LB_Dedup_Server_Name_Help_Text, selectedSTS));

				if (stsType.equals("PureDisk")) {
					// For puredisk type servers, reset all the parameters and set the user name.
					for (int i = 0; i < replicationTargetInfos.length; i++) {
						if ((stsName.equals(replicationTargetInfos[i].getStsInfo().getStorageServerName()))
								&& (stsType.equals(replicationTargetInfos[i].getStsInfo().getStorageServerType()))) {
							if ((replicationTargetInfos[i].getStsInfo().getUserName() != null)
									&& (replicationTargetInfos[i].getStsInfo().getUserName()
											.length() > 0)) {
								txtUserName.setText(replicationTargetInfos[i].getStsInfo().getUserName());
								txtUserName.setEditable(false);
							}
							break;
						}
					}
				} else if (stsType.startsWith("SureScale")) {
					// For surescale type servers, set the dedup server name and the user name
					for (int i = 0; i < replicationTargetInfos.length; i++) {
						if ((stsName.equals(replicationTargetInfos[i].getStsInfo().getStorageServerName()))
								&& (stsType.equals(replicationTargetInfos[i].getStsInfo().getStorageServerType()))) {
							targetVolume = replicationTargetInfos[i].getStsInfo().getVolumes()[0];
							txtDedupServerName
									.setText(replicationTargetInfos[i].getDedupServer().getServerName());
							txtUserName.setText(replicationTargetInfos[i].getDedupServer().getUserName());
							isSecure = replicationTargetInfos[i].getDedupServer().isSecure();
							port = replicationTargetInfos[i].getDedupServer().getPort();
							txtDedupServerName.setEditable(false);
							txtUserName.setEditable(false);
							break;
						}
					}
				}

				showHideGUIComponents(TXTPASSWORD + TXTSTORAGESERVERNAME);
			}
		}

		/**
		 * A master listed in targetMasterServers switches to the storage server combo, filled from
		 * the cache or, on a miss, from an asynchronous fetch; any other master switches to the
		 * text field with all inputs cleared.
		 */
		protected void populateStorageServerList(String targetServer) {
			boolean flag = false;
			targetMasterServerName = targetServer;

			if ((targetMasterServers != null) && (targetMasterServers.contains(targetServer))) {
				flag = true;
			}

			if (flag) {
				cmbTargetStorageServers.setVisible(true);
				lblStsName.setLabelFor(cmbTargetStorageServers);
				txtTargetStorageServer.setVisible(false);

				// A cache miss returns null and an empty cached array also leads to a new fetch.
				replicationTargetInfos = replicationTargetInfoMap.get(targetServer);
				if ((replicationTargetInfos != null)
						&& ((replicationTargetInfos == null) || (replicationTargetInfos.length != 0))) {
					cmbTargetStorageServers.removeAllItems();
					if ((replicationTargetInfos != null) && (replicationTargetInfos.length > 0)) {
						txtPassword.setEnabled(true);
						for (int i = 0; i < replicationTargetInfos.length; i++) {
							if ((replicationTargetInfos[i].getStsInfo() != null)
									&& (stsType.equals(replicationTargetInfos[i].getStsInfo().getStorageServerType()))) {
								cmbTargetStorageServers.addItem(
										replicationTargetInfos[i].getStsInfo().getStorageServerName());
							}
						}

						// Names the replication table already lists with the same type are
						// removed, so an existing target cannot be picked again.
						if (replicationTargetsTableModel != null) {
							// Remove the storage servers that are already listed in the
							// replication table from the combo
							for (int curRow = 0; curRow < replicationTargetsTableModel
									.getRowCount(); curRow++) {
								if (stsType.equals(replicationTargetsTableModel.getValueAt(curRow, 2))) {
									cmbTargetStorageServers
											.removeItem(replicationTargetsTableModel.getValueAt(curRow, 1));
								}
							}
						}
					}

					// Case 2 shows the combo when it has entries, or falls back to typed entry
					// when none remain.
					showHideGUIComponents(TXTDEDUPSERVERNAME);
				} else {
					// Fetch the replication targets from the target master and initialize
					// accordingly.
					showBusy(SharedUtil.format(LocalizedConstants.LB_Fetching_SS_StorageServer_info, targetServer));

					// Check if pddo or puredisk. If puredisk, fetch from the master and set the
					// storage server
					if (storageServerInfo.getStsType().equals("PureDisk")
							&& !isPDDO) {
						// Fetch details from the master
						PortalControl.getServerPortal(uiargSupplier).getHostPropertiesDelegate()
								.getReplicationTargetInfoFromTargetMaster(targetServer,
										STORAGE_SERVER_TYPE.ST_MSDP,
										new TargetMasterReplicationInfoImpl());
					} else if (storageServerInfo.isScalableDedupType()) {
						// Fetch the details from the master server
						PortalControl.getServerPortal(uiargSupplier).getHostPropertiesDelegate()
								.getReplicationTargetInfoFromTargetMaster(targetServer,
										STORAGE_SERVER_TYPE.ST_TITAN,
										new TargetMasterReplicationInfoImpl());
					} else if (isPDDO) {
						PortalControl.getServerPortal(uiargSupplier).getHostPropertiesDelegate()
								.getReplicationTargetInfoFromTargetMaster(targetServer,
										STORAGE_SERVER_TYPE.ST_PDDO,
										new TargetMasterReplicationInfoImpl());
					}
				}

			} else {
				// A typed master is not in the known list, so the name must be entered by hand.
				cmbTargetStorageServers.setVisible(false);
				txtTargetStorageServer.setVisible(true);
				lblStsName.setLabelFor(txtTargetStorageServer);

				txtDedupServerName.setText("");
				txtUserName.setText("");
				txtPassword.setText("");
				txtTargetStorageServer.setText("");

				txtTargetStorageServer.requestFocus();
			}
		}

		/**
		 * Synchronous; on failure masterServerName stays null and the fetch error is shown.
		 */
		private void setMasterServerName() {
			// Fetch the host name of the master server in order to substitute the credentials
			// accordingly
			try {
				masterServerName = PortalControl.getServerPortal(uiargSupplier).getServerObjectDelegate()
						.getMasterServerName();

			} catch (PortalException e) {
				hasFetchedReplicationTargets = false;
				showNotBusy();

				String errorMessage = LocalizedConstants.StsRepTargetFetchOperationFailed;

				AttentionDialog.showMessageDialog(getParent(), errorMessage,
						LocalizedConstants.DG_Replication_tab_title, JOptionPane.ERROR_MESSAGE);
			}
		}

		/**
		 * The storage server combo and text field share row 7, and the help text and the
		 * credential notes share row 11; showHideGUIComponents keeps one of each pair visible.
		 */
		private JPanel createReplicationPanel() {
			JPanel panel = new JPanel(new GridBagLayout());
			panel.setBorder(new TitledBorder(new EtchedBorder(), LocalizedConstants.LB_Add_ReplicationTarget_FRAME));

			JPanel innerPanel = new JPanel(new GridBagLayout());
			innerPanel.setBorder(new EtchedBorder(EtchedBorder.LOWERED));

			// Header information
			GUIHelper.addTo(innerPanel, lblInfo, 0, 0, 10, 0, new Insets(10, 5, 10, 5), 0.0, 0.0, 1, 5);
			GUIHelper.addTo(innerPanel, lblHeaderNote, 1, 0, 18, 2, new Insets(10, 5, 10, 5), 1.0, 0.0, 1, 5);
			GUIHelper.addTo(panel, innerPanel, 0, 0, 18, 2, new Insets(5, 5, 5, 5), 0.0, 0.0, 0, 5);

			// target master server
			GUIHelper.addTo(panel, lblTargetMasterName, 0, 5, 12, 0, new Insets(5, 10, 5, 5), 0.5, 0.0, 1, 1);
			GUIHelper.addTo(panel, cmbTargetMasterServers, 1, 5, 18, 2, new Insets(5, 5, 5, 5), 1.0, 0.0, 1, 1);

			// type
			GUIHelper.addTo(panel, lblStsType, 0, 6, 12, 0, new Insets(5, 10, 5, 5), 0.5, 0.0, 1, 1);
			GUIHelper.addTo(panel, txtTargetStorageServerType, 1, 6, 18, 2, new Insets(5, 5, 5, 5), 1.0, 0.0, 1, 1);

			// target storage server name
			GUIHelper.addTo(panel, lblStsName, 0, 7, 12, 0, new Insets(5, 10, 5, 5), 0.5, 0.0, 1, 1);
			GUIHelper.addTo(panel, cmbTargetStorageServers, 1, 7, 18, 2, new Insets(5, 5, 5, 5), 1.0, 0.0, 1, 1);
			GUIHelper.addTo(panel, txtTargetStorageServer, 1, 7, 18, 2, new Insets(5, 5, 5, 5), 1.0, 0.0, 1, 1);

			JPanel helpPanel_ = new JPanel(new GridBagLayout());

			GUIHelper.addTo(helpPanel_, lblStorageServerNoteIcon, 0, 0, 10, 0, new Insets(5, 5, 5, 5), 0.0, 0.0, 1,
					2);
			GUIHelper.addTo(helpPanel_, lblStorageServerNote, 1, 0, 18, 2, new Insets(5, 5, 5, 5), 1.0, 0.0, 1, 2);
			GUIHelper.addTo(panel, helpPanel_, 0, 8, 18, 2, new Insets(5, 10, 5, 10), 1.0, 0.0, 2, 2);

			// Separator
			GUIHelper.addTo(panel, separator, 0, 10, 18, 2, new Insets(5, 10, 5, 10), 1.0, 0.0, 2, 1);

			// help text for the deduplication server name
			Font font = panel.getFont();
			lblHelpText.setFont(font.deriveFont(Font.PLAIN));
			GUIHelper.addTo(panel, lblHelpText, 0, 11, 18, 2, new Insets(5, 10, 5, 10), 1.0, 0.0, 2, 2);
			// the specification of the deduper server name
			GUIHelper.addTo(panel, lblDedupServerName, 0, 13, 12, 0, new Insets(5, 10, 5, 5), 0.5, 0.0, 1, 1);
			GUIHelper.addTo(panel, txtDedupServerName, 1, 13, 18, 2, new Insets(5, 5, 5, 5), 1.0, 0.0, 1, 1);

			// the credentials section
			GUIHelper.addTo(panel, lblCredentialsHeader1, 0, 11, 18, 2, new Insets(5, 5, 0, 5), 0.0, 0.0, 2, 1);
			GUIHelper.addTo(panel, lblCredentialsHeader2, 0, 12, 18, 2, new Insets(0, 5, 5, 5), 0.0, 0.0, 2, 2);
			// the user name
			GUIHelper.addTo(panel, lblUserName, 0, 14, 12, 0, new Insets(5, 10, 5, 5), 0.0, 0.0, 1, 1);
			GUIHelper.addTo(panel, txtUserName, 1, 14, 18, 2, new Insets(5, 5, 5, 5), 0.5, 0.0, 1, 1);
			// the password
			GUIHelper.addTo(panel, lblPassword, 0, 15, 12, 0, new Insets(5, 10, 5, 5), 0.5, 0.0, 1, 1);
			GUIHelper.addTo(panel, txtPassword, 1, 15, 18, 2, new Insets(5, 5, 5, 5), 0.5, 0.0, 1, 1);

			return panel;
		}

		/**
		 * Chooses which inputs are visible, editable and focused for the given field id or id sum,
		 * clearing fields where a fresh start is needed, and packs the dialog to the visible set.
		 */
		private void showHideGUIComponents(int options) {
			switch (options) {
				// Initial or reset state: typed entry with all fields cleared; a scalable dedup
				// source shows the dedup server field and help text instead of the credential
				// notes.
				case TXTUSERNAME: {
					txtTargetStorageServer.setText("");
					txtDedupServerName.setText("");
					txtUserName.setText("");
					txtPassword.setText("");

					cmbTargetStorageServers.setVisible(false);
					txtTargetStorageServer.setVisible(true);
					lblStsName.setLabelFor(txtTargetStorageServer);

					if (!storageServerInfo.isScalableDedupType()) {
						lblDedupServerName.setVisible(false);
						txtDedupServerName.setVisible(false);
						lblHelpText.setVisible(false);
						lblCredentialsHeader1.setVisible(true);
						lblCredentialsHeader2.setVisible(true);
						txtTargetStorageServer.requestFocus();
					} else {
						lblDedupServerName.setVisible(true);
						txtDedupServerName.setVisible(true);
						lblHelpText.setVisible(true);
						lblCredentialsHeader1.setVisible(false);
						lblCredentialsHeader2.setVisible(false);

						cmbTargetMasterServers.requestFocus();
					}

				}
					break;
				// Clears and unlocks the inputs, picks the fields by stsType, then shows the
				// storage server combo only for a real master whose combo has entries.
				case TXTPASSWORD:

					txtTargetStorageServer.setText("");
					txtDedupServerName.setText("");
					txtUserName.setText("");
					txtPassword.setText("");

					txtUserName.setEditable(true);
					txtDedupServerName.setEditable(true);

					if ("PureDisk".equals(this.stsType)) {
						lblDedupServerName.setVisible(false);
						txtDedupServerName.setVisible(false);
						lblHelpText.setVisible(false);
						lblCredentialsHeader1.setVisible(true);
						lblCredentialsHeader2.setVisible(true);
					} else {
						lblDedupServerName.setVisible(true);
						txtDedupServerName.setVisible(true);
						lblHelpText.setVisible(true);
						lblCredentialsHeader1.setVisible(false);
						lblCredentialsHeader2.setVisible(false);
					}
					// A real master is one that is selected, neither the default nor the add
					// entry, and non-blank.
					if ((cmbTargetMasterServers.getSelectedIndex() != -1
							&& cmbTargetMasterServers.getSelectedIndex() != 0)
							&& (cmbTargetMasterServers.getSelectedIndex() != cmbTargetMasterServers.getItemCount()
									- 1)
							&& cmbTargetMasterServers.getSelectedItem() != null
							&& cmbTargetMasterServers.getSelectedItem().toString().trim().length() != 0) {
						if (cmbTargetStorageServers.getItemCount() == 0) {
							cmbTargetStorageServers.setVisible(false);
							txtTargetStorageServer.setVisible(true);
							lblStsName.setLabelFor(txtTargetStorageServer);
							txtTargetStorageServer.requestFocus();

						} else {
							cmbTargetStorageServers.setVisible(true);
							txtTargetStorageServer.setVisible(false);
							lblStsName.setLabelFor(cmbTargetStorageServers);
							txtUserName.setEditable(false);
							txtDedupServerName.setEditable(false);
							txtPassword.requestFocus();
						}
					} else {
						cmbTargetStorageServers.setVisible(false);
						txtTargetStorageServer.setVisible(true);
						lblStsName.setLabelFor(txtTargetStorageServer);
						if ((cmbTargetMasterServers.getSelectedIndex() == -1)
								&& (cmbTargetMasterServers.getSelectedItem() != null)
								&& (cmbTargetMasterServers.getSelectedItem().toString().trim()
										.length() > 0)) {
							txtTargetStorageServer.requestFocus();
						} else {
							cmbTargetMasterServers.requestFocus();
						}
					}

					break;
				// Used after a target list has been loaded: entries in the combo move focus to the
				// password, while an empty combo falls back to typed entry with cleared fields.
				case TXTDEDUPSERVERNAME:
					if ((cmbTargetMasterServers.getSelectedIndex() != -1
							&& cmbTargetMasterServers.getSelectedIndex() != 0)
							&& (cmbTargetMasterServers.getSelectedIndex() != cmbTargetMasterServers.getItemCount()
									- 1)
							&& cmbTargetMasterServers.getSelectedItem() != null
							&& cmbTargetMasterServers.getSelectedItem().toString().trim().length() != 0) {
						if (cmbTargetStorageServers.getItemCount() > 0) {
							// Enable to select the list of dedupe servers
							cmbTargetStorageServers.setVisible(true);
							lblStsName.setLabelFor(cmbTargetStorageServers);
							txtTargetStorageServer.setVisible(false);
							txtPassword.requestFocus();
						} else {
							txtUserName.setEditable(true);
							cmbTargetStorageServers.setVisible(false);
							txtTargetStorageServer.setVisible(true);
							lblStsName.setLabelFor(txtTargetStorageServer);

							txtTargetStorageServer.setText("");
							txtDedupServerName.setText("");
							txtUserName.setText("");
							txtPassword.setText("");

							txtTargetStorageServer.requestFocus();
						}
					} else {
						cmbTargetStorageServers.setVisible(false);
						txtTargetStorageServer.setVisible(true);
						lblStsName.setLabelFor(txtTargetStorageServer);
						if ((cmbTargetMasterServers.getSelectedIndex() == -1)
								&& (cmbTargetMasterServers.getSelectedItem() != null)
								&& (cmbTargetMasterServers.getSelectedItem().toString().trim()
										.length() > 0)) {
							txtTargetStorageServer.requestFocus();
						} else {
							cmbTargetMasterServers.requestFocus();
						}
					}

					break;
				// Used for the default master or after a failed fetch: unlocks and clears
				// everything and returns to typed entry with type "PureDisk".
				case TXTSTORAGESERVERNAME:
					txtUserName.setEditable(true);
					txtDedupServerName.setEditable(true);

					txtTargetStorageServer.setText("");
					txtDedupServerName.setText("");
					txtUserName.setText("");
					txtPassword.setText("");

					cmbTargetStorageServers.setVisible(false);
					txtTargetStorageServer.setVisible(true);
					lblStsName.setLabelFor(txtTargetStorageServer);
					stsType = "PureDisk";
					if (stsType.equals("PureDisk")) {
						lblDedupServerName.setVisible(false);
						txtDedupServerName.setVisible(false);
						lblHelpText.setVisible(false);
						lblCredentialsHeader1.setVisible(true);
						lblCredentialsHeader2.setVisible(true);
						txtTargetStorageServer.requestFocus();
					} else {
						lblDedupServerName.setVisible(true);
						txtDedupServerName.setVisible(true);
						lblHelpText.setVisible(true);
						lblCredentialsHeader1.setVisible(false);
						lblCredentialsHeader2.setVisible(false);

						cmbTargetMasterServers.requestFocus();
					}

					break;

				// Used after a storage server is selected: focus goes to the user name when it is
				// empty, otherwise to the password.
				case TXTPASSWORD + TXTSTORAGESERVERNAME:
					if (stsType.equals("PureDisk")) {
						lblDedupServerName.setVisible(false);
						txtDedupServerName.setVisible(false);
						lblHelpText.setVisible(false);
						lblCredentialsHeader1.setVisible(true);
						lblCredentialsHeader2.setVisible(true);

						if (txtUserName.getText().length() == 0) {
							txtUserName.requestFocus();
						} else {
							txtPassword.requestFocus();
						}

					} else {
						if (stsType.startsWith("SureScale")) {
							lblCredentialsHeader1.setVisible(false);
							lblCredentialsHeader2.setVisible(false);
							lblDedupServerName.setVisible(true);
							txtDedupServerName.setVisible(true);
							lblHelpText.setVisible(true);
							if (txtDedupServerName.getText().length() == 0) {
								txtDedupServerName.requestFocus();
							} else {
								txtPassword.requestFocus();
							}
						}
					}
					break;
				// Used when a typed storage server field loses focus; it does nothing while that
				// field is empty.
				case TXTDEDUPSERVERNAME + TXTSTORAGESERVERNAME:
					if (txtTargetStorageServer.getText().length() > 0) {
						txtUserName.setEditable(true);
						txtDedupServerName.setEditable(true);
						if (stsType.equals("PureDisk")) {
							lblDedupServerName.setVisible(false);
							txtDedupServerName.setVisible(false);
							lblHelpText.setVisible(false);
							lblCredentialsHeader1.setVisible(true);
							lblCredentialsHeader2.setVisible(true);
							if ((txtUserName.isEditable()) || (txtUserName.getText().length() == 0)) {
								txtUserName.requestFocus();
							} else {
								txtPassword.requestFocus();
							}
						} else {
							lblCredentialsHeader1.setVisible(false);
							lblCredentialsHeader2.setVisible(false);
							lblDedupServerName.setVisible(true);
							txtDedupServerName.setVisible(true);
							lblHelpText.setVisible(true);

							if ((txtDedupServerName.isEditable())
									|| (txtDedupServerName.getText().length() == 0)) {
								txtDedupServerName.requestFocus();
							} else {
								if ((txtUserName.isEditable()) || (txtUserName.getText().length() == 0)) {
									txtUserName.requestFocus();
								} else {
									txtPassword.requestFocus();
								}
							}
						}
					}

					break;
			}
			// Packs so the dialog resizes to the fields that are now visible.
			this.pack();
		}

		/**
		 * Receives the target infos of the chosen target master, caches them under
		 * targetMasterServerName, fills the storage server combo with those of type stsType,
		 * removes the names the table already lists, and then arranges the fields through case 2.
		 */
		private final class TargetMasterReplicationInfoImpl implements ITargetMasterReplicationInfo {
			public void targetMasterReplicationInfoFetched(ReplicationTargetInfo[] targetInfos) {
				hasFetchedReplicationTargets = false;
				replicationTargetInfos = targetInfos;
				// Caching lets a later selection of the same master skip the fetch in
				// populateStorageServerList.
				replicationTargetInfoMap.put(targetMasterServerName, targetInfos);

				cmbTargetStorageServers.removeAllItems();
				if ((replicationTargetInfos != null) && (replicationTargetInfos.length > 0)) {
					txtPassword.setEnabled(true);

					for (int i = 0; i < replicationTargetInfos.length; i++) {
						if ((replicationTargetInfos[i].getStsInfo() != null) && (stsType
								.equals(replicationTargetInfos[i].getStsInfo().getStorageServerType()))) {
							cmbTargetStorageServers
									.addItem(replicationTargetInfos[i].getStsInfo().getStorageServerName());
						}
					}

					if (replicationTargetsTableModel != null) {
						// Remove the storage servers that are already listed in the replication
						// table from the combo
						for (int curRow = 0; curRow < replicationTargetsTableModel.getRowCount(); curRow++) {
							if (stsType.equals(replicationTargetsTableModel.getValueAt(curRow, 2))) {
								cmbTargetStorageServers
										.removeItem(replicationTargetsTableModel.getValueAt(curRow, 1));
							}
						}
					}
				}

				showHideGUIComponents(TXTDEDUPSERVERNAME);

				showNotBusy();
			}

			/**
			 * The fetch failed: case 3 returns to typed entry and the error names the target
			 * master.
			 */
			public void portalException(PortalExceptionEvent e) {
				hasFetchedReplicationTargets = false;
				showHideGUIComponents(TXTSTORAGESERVERNAME);
				showNotBusy();

				StringBuffer errorMessage = new StringBuffer(SharedUtil
						.format(LocalizedConstants.StsRepTargetAddFetchOperationFailed, targetMasterServerName));
				errorMessage.append(e.getPortalException().getLocalizedMessage());

				AttentionDialog.showMessageDialog(getParent(), errorMessage.toString(),
						LocalizedConstants.DG_Replication_tab_title, JOptionPane.ERROR_MESSAGE);
			}

		}

		// Listens for completion of fetching volumes for a storage server
		private final class STSOpenStorageFetchListener implements OpenStorageFetchListener {
			public STSOpenStorageFetchListener() {
			}

			public void openStorageServerListFetched(StorageServerInfo[] servers) {
			}

			/**
			 * Only the first volume's name is kept, as sourceVolume.
			 */
			public void openStorageServerVolumesFetched(DiskVolumeInfo[] volumes) {
				if ((volumes != null) && (volumes.length > 0)) {
					sourceVolume = volumes[0].getName();
				}
			}

			public void portalException(PortalExceptionEvent e) {
				StringBuffer errorMessage = new StringBuffer(LocalizedConstants.StsRepTargetFetchOperationFailed);
				errorMessage.append(e.getPortalException().getLocalizedMessage());

				AttentionDialog.showMessageDialog(getParent(), errorMessage.toString(),
						LocalizedConstants.DG_Replication_tab_title, JOptionPane.ERROR_MESSAGE);
			}
		}

		/**
		 * Routes storage server selection into setReplicationParameters.
		 */
		private class TargetSTSAction implements ActionListener {
			public void actionPerformed(ActionEvent arg0) {
				setReplicationParameters((String) cmbTargetStorageServers.getSelectedItem());
			}
		}

		/**
		 * Keeps the OK button in step with the input fields after each insert or remove in any of
		 * the four documents.
		 */
		class MyDocumentListener implements DocumentListener {
			public void insertUpdate(DocumentEvent e) {
				updateLog(e);
			}

			public void removeUpdate(DocumentEvent e) {
				updateLog(e);
			}

			public void changedUpdate(DocumentEvent e) {
			}

			public void updateLog(DocumentEvent e) {
				// OK is disabled first when a non-"PureDisk" type has no real master, or when the
				// storage server combo is visible without a non-blank selection.
				if ("PureDisk".equals(stsType) == false
						&& (cmbTargetMasterServers.getSelectedIndex() == 0
								|| cmbTargetMasterServers.getSelectedIndex() == cmbTargetMasterServers.getItemCount()
										- 1
								|| cmbTargetMasterServers.getSelectedItem() == null
								|| cmbTargetMasterServers.getSelectedItem().toString().trim()
										.length() == 0)
						// In case the storage server combo is visible, a storage server must be
						// selected
						|| ((cmbTargetStorageServers.isVisible() && (cmbTargetStorageServers.getSelectedItem() == null
								|| cmbTargetStorageServers.getSelectedItem().toString().trim()
										.length() == 0)))) {
					getButton("OK").setEnabled(false);
					return;
				}

				Document doc = (Document) e.getDocument();
				int length = doc.getLength();
				// Reads back the id stored under NAME to know which field changed; the length
				// comes from that field's document.
				int componentName = Integer.parseInt(doc.getProperty(NAME).toString());
				switch (componentName) {
					case TXTUSERNAME:
						// If the user name changed, the dedup server name (if visible), the storage
						// server name (if visible) and the password should be specified.
						if (length > 0 && ((txtDedupServerName.isVisible() && txtDedupServerName.getText()
								.length() > 0)
								|| !txtDedupServerName.isVisible())
								&& ((txtTargetStorageServer.isVisible() && txtTargetStorageServer.getText().length() > 0)
										|| !txtTargetStorageServer.isVisible())) {
							if (new String(txtPassword.getPassword()).length() > 0) {
								getButton("OK").setEnabled(true);
							} else {
								getButton("OK").setEnabled(false);
							}
						} else {
							getButton("OK").setEnabled(false);
						}
						break;
					case TXTPASSWORD:
						// If the password changed, the dedup server name (if visible), the storage
						// server name (if visible) and the user name should be specified.
						if (length > 0 && ((txtDedupServerName.isVisible() && txtDedupServerName.getText()
								.length() > 0)
								|| !txtDedupServerName.isVisible())
								&& ((txtTargetStorageServer.isVisible() && txtTargetStorageServer.getText().length() > 0)
										|| !txtTargetStorageServer.isVisible())) {

							if (txtUserName.getText().length() > 0) {
								getButton("OK").setEnabled(true);
							} else {
								getButton("OK").setEnabled(false);
							}

						} else {
							getButton("OK").setEnabled(false);
						}
						break;
					case TXTDEDUPSERVERNAME:
						// If the dedup server name changed, the user name, the storage server name
						// (if visible) and the password should be specified.
						if (length > 0 && txtUserName.getText().length() > 0
								&& ((txtTargetStorageServer.isVisible() && txtTargetStorageServer.getText().length() > 0)
										|| !txtTargetStorageServer.isVisible())) {
							if (new String(txtPassword.getPassword()).length() > 0) {
								getButton("OK").setEnabled(true);
							} else {
								getButton("OK").setEnabled(false);
							}
						} else {
							getButton("OK").setEnabled(false);
						}
						break;
					// Emptying the storage server name also clears the credentials and the help
					// text; those setText calls fire this listener again for the other fields.
					case TXTSTORAGESERVERNAME:
						if (length == 0) {
							txtUserName.setText("");
							txtDedupServerName.setText("");
							txtPassword.setText("");
							lblHelpText.setText(SharedUtil
									.format(LocalizedConstants.LB_Dedup_Server_Name_Help_Text, ""));
						}

						// If the storage server name changed, the user name, the dedup server name
						// (if visible) and the password should be specified.
						if (length > 0 && txtUserName.getText().length() > 0
								&& ((txtDedupServerName.isVisible() && txtDedupServerName.getText()
										.length() > 0)
										|| !txtDedupServerName.isVisible())) {
							if (new String(txtPassword.getPassword()).length() > 0) {
								getButton("OK").setEnabled(true);
							} else {
								getButton("OK").setEnabled(false);
							}
						} else {
							getButton("OK").setEnabled(false);
						}
						break;
				}
			}
		}

		// Check if replication already exists
		private boolean isValidInput() {
			// Returns false when a table row has the same type and name as the chosen target; for
			// example, a row "s2"/"PureDisk" blocks adding "s2" of type "PureDisk".
			boolean isOK = true;
			if (replicationTargetsTableModel != null) {
				for (int curRow = 0; curRow < replicationTargetsTableModel.getRowCount(); curRow++) {
					// Column 2 holds the type and column 1 the name
					if (stsType.equals(replicationTargetsTableModel.getValueAt(curRow, 2)) &&
							stsName.equals(replicationTargetsTableModel.getValueAt(curRow, 1))) {
						isOK = false;
						break;
					}
				}
			}
			return isOK;
		}

		/**
		 * Checks run in order: target master on the same host as this master, target identical to
		 * the source when no target master is set, then target already listed. Only then does the
		 * overlay appear and a request go out; each rejection shows a warning and leaves the
		 * dialog open.
		 */
		protected void okButton_clicked() {
			// master server name cannot be same as target master server name
			if ((targetMasterServerName != null)
					&& HostnameValidator.isSameHost(masterServerName, targetMasterServerName)) {
				AttentionDialog.showMessageDialog(getParent(),
						LocalizedConstants.Error_master_Server_same,
						LocalizedConstants.DG_Replication_tab_title, JOptionPane.WARNING_MESSAGE);
				return;
			}
			// source and the target cannot be the same
			if (((targetMasterServerName == null) || "".equals(targetMasterServerName))
					&& ((stsType.equals(storageServerInfo.getStsType()))
							&& (stsName.equals(storageServerInfo.getName())))) {
				AttentionDialog.showMessageDialog(getParent(),
						SharedUtil.format(LocalizedConstants.Error_Storage_Server_same,
								new String[] { stsName, stsName }),
						LocalizedConstants.DG_Replication_tab_title, JOptionPane.WARNING_MESSAGE);
				return;
			}

			if (isValidInput() == false) {
				String errMsg = SharedUtil.format(LocalizedConstants.Error_storage_Server_duplicate,
						stsName);
				AttentionDialog.showMessageDialog(getParent(), errMsg,
						LocalizedConstants.DG_Replication_tab_title, JOptionPane.WARNING_MESSAGE);
				// Clears the inputs so the duplicate is not sent again, and refocuses whichever
				// storage server input is visible.
				txtTargetStorageServer.setText("");
				txtDedupServerName.setText("");
				txtUserName.setText("");
				txtPassword.setText("");
				if (txtTargetStorageServer.isVisible()) {
					txtTargetStorageServer.requestFocus();
				} else {
					cmbTargetStorageServers.requestFocus();
				}
				return;
			}

			showBusy(SharedUtil.format(LocalizedConstants.LB_Adding_Replication_Target,
					new String[] { stsName, storageServerInfo.getName() }));

			// if the stsType is pureDisk, then invoke a puredisk specific method else proceed to
			// solve it for surescale type.
			if ("PureDisk".equalsIgnoreCase(stsType)) {
				// The five properties, in this order: operation set-replication, the target host
				// name, the login, the mangled password and the random key used to mangle it.
				StorageServerProperty[] storageServerProperty = new StorageServerProperty[5];
				StorageServerProperty storageServerProperty1 = new StorageServerProperty();
				storageServerProperty1.setName(OPERATION_KEY);
				storageServerProperty1.setValue(SET_REPLICATION_OPERATION);
				storageServerProperty1.setIntDataType(StorageServerProperty.CDT_STRING);
				storageServerProperty[0] = storageServerProperty1;

				StorageServerProperty storageServerProperty2 = new StorageServerProperty();
				storageServerProperty2.setName(REPHOSTNAME_KEY);
				storageServerProperty2.setValue(stsName);
				storageServerProperty2.setIntDataType(StorageServerProperty.CDT_STRING);
				storageServerProperty[1] = storageServerProperty2;

				StorageServerProperty storageServerProperty3 = new StorageServerProperty();
				storageServerProperty3.setName(REPLOGIN_KEY);
				storageServerProperty3.setValue(txtUserName.getText());
				storageServerProperty3.setIntDataType(StorageServerProperty.CDT_STRING);
				storageServerProperty[2] = storageServerProperty3;

				// Mangle the password
				String mangledPasswd = null;
				// A new random hex key is generated on every OK; it travels as the fifth property
				// next to the mangled password.
				String guiKey = SharedUtil.generateRandomNumInHex();
				mangledPasswd = VMangle.mangle("MANGLE_KEY_PLACEHOLDER", guiKey,
						new String(txtPassword.getPassword()));

				StorageServerProperty storageServerProperty4 = new StorageServerProperty();
				storageServerProperty4.setName(REPPASSWD_KEY);
				storageServerProperty4.setValue(mangledPasswd);
				storageServerProperty4.setIntDataType(StorageServerProperty.CDT_STRING);
				storageServerProperty[3] = storageServerProperty4;

				// The key used to mangle the password
				StorageServerProperty storageServerProperty5 = new StorageServerProperty();
				storageServerProperty5.setName(REMANGLEKEY_KEY);
				storageServerProperty5.setValue(guiKey);
				storageServerProperty5.setIntDataType(StorageServerProperty.CDT_STRING);
				storageServerProperty[4] = storageServerProperty5;

				// The row object is created now but added to the table only when
				// StorageServerPropertyListener gets stsPropertiesSaved.
				STSDedupReplicationTargetsInfo stsDedupReplicationTargetsInfo = new STSDedupReplicationTargetsInfo(
						sourceVolume, vrts.nbu.admin.LocalizedConstants.LB_Puredisk_disk_type, stsName, true);

				/*
				 * Invoke adaptor to send this to portal and also the listener, so that on completion
				 * of this method, the stsDedupReplicationTargetsInfo object can be added to the
				 * replication table
				 */

				ServerPortal serverPortal = PortalControl.getServerPortal(uiargSupplier);
				serverPortal.getStorageServerPortalAdapter().addReplicationTarget(storageServerProperty,
						storageServerInfo, true,
						new StorageServerPropertyListener(ADD_REPLICATION, stsDedupReplicationTargetsInfo));
			} else {
				// if "VALIDATE_REPLICATION_TOPOLOGY" is set to 1 , validation of NbSdSs server is
				// done from UI
				String isToValidate = NbjConfig.getOptionValue("VALIDATE_REPLICATION_TOPOLOGY")
						.trim();
				if (VALIDATE_REPLICATION.equals(isToValidate)) {
					PortalControl.getServerPortal(uiargSupplier).getDiskGroupDelegate()
							.validateReplicationTopology(storageServerInfo.getName(), txtDedupServerName.getText(),
									txtUserName.getText(), new String(txtPassword.getPassword()),
									Long.toString(port), new ValidateReplicationTopology());
				} else {
					// Non-validating path: one property carries the whole tuple, and the tuple is
					// also stored on the row object so a later delete can rebuild it.
					StorageServerProperty[] storageServerProperty = new StorageServerProperty[1];
					storageServerProperty[0] = new StorageServerProperty();
					storageServerProperty[0].setName(PROPERTY_DEDUP_REP_TARGET);
					String tuple = getDedupReplicationTargetToAdd();

					storageServerProperty[0].setValue(tuple);
					storageServerProperty[0].setIntDataType(StorageServerProperty.CDT_STRING);

					STSDedupReplicationTargetsInfo stsDedupReplicationTargetsInfo = new STSDedupReplicationTargetsInfo(
							sourceVolume, targetMasterServerName, stsType, stsName, targetVolume, false);
					stsDedupReplicationTargetsInfo.setTuple(tuple);

					/*
					 * Invoke adaptor to send this to portal and also the listener, so that on
					 * completion of this method, the stsDedupReplicationTargetsInfo object can be
					 * added to the replication table
					 */

					ServerPortal serverPortal = PortalControl.getServerPortal(uiargSupplier);
					serverPortal.getStorageServerPortalAdapter().addReplicationTarget(storageServerProperty,
							storageServerInfo, false,
							new StorageServerPropertyListener(ADD_REPLICATION, stsDedupReplicationTargetsInfo));
				}
			}
		}

		/**
		 * When validation succeeds, sends the same tuple request as the non-validating branch;
		 * when it fails, hides the overlay and shows a warning while the dialog stays open.
		 */
		private class ValidateReplicationTopology implements ValidateReplicationTopologyListener {

			public void portalException(PortalExceptionEvent e) {
				StringBuffer errorMessage = new StringBuffer();
				errorMessage.append(SharedUtil.format(LocalizedConstants.StsRepTargetValidateOperationFailed,
						new String[] { stsName, storageServerInfo.getName() }));

				showNotBusy();
				errorMessage.append(e.getPortalException().getLocalizedMessage());
				AttentionDialog.showMessageDialog(getParent(), errorMessage.toString(),
						LocalizedConstants.DG_Replication_tab_title, JOptionPane.WARNING_MESSAGE);
			}

			public void replicationTopologyValidated() {
				StorageServerProperty[] storageServerProperty = new StorageServerProperty[1];
				storageServerProperty[0] = new StorageServerProperty();
				storageServerProperty[0].setName(PROPERTY_DEDUP_REP_TARGET);
				String tuple = getDedupReplicationTargetToAdd();
				storageServerProperty[0].setValue(tuple);
				storageServerProperty[0].setIntDataType(StorageServerProperty.CDT_STRING);

				STSDedupReplicationTargetsInfo stsDedupReplicationTargetsInfo = new STSDedupReplicationTargetsInfo(
						sourceVolume, targetMasterServerName, stsType, stsName, targetVolume, false);
				stsDedupReplicationTargetsInfo.setTuple(tuple);

				/*
				 * Invoke adaptor to send this to portal and also the listener, so that on
				 * completion of this method, the stsDedupReplicationTargetsInfo object can be added
				 * to the replication table
				 */

				ServerPortal serverPortal = PortalControl.getServerPortal(uiargSupplier);
				serverPortal.getStorageServerPortalAdapter().addReplicationTarget(storageServerProperty,
						storageServerInfo, false,
						new StorageServerPropertyListener(ADD_REPLICATION, stsDedupReplicationTargetsInfo));
			}

		}

		/**
		 * Joins 14 fields with "##". Example: source volume v1, default target volume, source
		 * T:s:m, dedup server d, port 1234, user u, password p, not secure, target master tm, type
		 * "PureDisk", name n gives
		 * "v1##SureScale-Pool##T:s:m##d##1234##u##p##0##tm##PureDisk##n######1".
		 */
		private String getDedupReplicationTargetToAdd() {
			/*
			 * The variable that will have the entry that is required to be added to persistence is:
			 * sourceVolume + ## + targetVolume + ## + ( sts.getServerType() + : + sts.getName() +
			 * : + masterServerName) + ## + dedupservername + ## + port + ## + username + ## +
			 * password + ## + issecure + ## + targetMasterName + ## + type + ## + name + ## +
			 * cached info + ## + syncdate + ## + status
			 */
			String replicationTargetValue = sourceVolume + DELIMETER;
			replicationTargetValue = replicationTargetValue + targetVolume + DELIMETER;

			replicationTargetValue = replicationTargetValue + storageServerInfo.getStsType() + ":"
					+ storageServerInfo.getName() + ":" + masterServerName + DELIMETER;

			replicationTargetValue = replicationTargetValue + txtDedupServerName.getText() + DELIMETER;
			replicationTargetValue = replicationTargetValue + port + DELIMETER;
			replicationTargetValue = replicationTargetValue + txtUserName.getText() + DELIMETER;
			replicationTargetValue = replicationTargetValue + new String(txtPassword.getPassword()) + DELIMETER;

			// The secure flag is written as 1 or 0.
			if (isSecure) {
				replicationTargetValue = replicationTargetValue + 1 + DELIMETER;
			} else {
				replicationTargetValue = replicationTargetValue + 0 + DELIMETER;
			}

			// Target Master Name
			replicationTargetValue = replicationTargetValue + targetMasterServerName + DELIMETER;
			// Type
			replicationTargetValue = replicationTargetValue + stsType + DELIMETER;
			// Name
			replicationTargetValue = replicationTargetValue + stsName + DELIMETER;
			// Cached Info
			replicationTargetValue = replicationTargetValue + "" + DELIMETER;
			// Sync date
			replicationTargetValue = replicationTargetValue + "" + DELIMETER;
			// Status
			replicationTargetValue = replicationTargetValue + "1";

			// The final field is "1"; getDedupReplicationTargetToDelete swaps it for "2" to form
			// the delete request.
			return replicationTargetValue;
		}

		// Dialog to add a trusted remote master server.
		class InterDomainAddDialog extends BaseDialog {
			/**
			 * Inputs for the trusted master name, login and password; MyDocumentListener enables
			 * OK only when all three are non-empty.
			 */
			private CommonTextField userNameTextField;
			private JPasswordField passwordTextField;
			private CommonTextField masterServerTextField;
			/**
			 * Set after init builds the components, and used only when OK is pressed.
			 */
			private HostPropertiesDelegate hostPropertiesDelegate = null;

			private MyDocumentListener myDocumentListener;
			private final String NAME = "name";

			/**
			 * These ids shadow the outer dialog's constants of the same names; this dialog's
			 * MyDocumentListener switches on them.
			 */
			public static final int TXTUSERNAME = 0;
			public static final int TXTPASSWORD = 1;
			public static final int TXTMASTERSERVERNAME = 2;

			private HostnameValidator hostnameValidator;
			private UIArgumentSupplier uiargSupplier;

			private MultilineLabel lblHeaderNote;
			private JVLabel lblInfo;
			private JSeparator separator;
			private MultilineLabel lblHelpText;

			private MultilineLabel lblUserNameNote;
			private JVLabel lblUserNameNoteIcon;

			private static final String domainNameSeparator = "\\\\";
			private static final String defaultDomainName = "unixpwd";

			/**
			 * Longer master names are cut in the help text; a 60-character name shows its first 50
			 * characters followed by "...".
			 */
			public static final int MASTERSERVER_NAME_DISPLAY_LIMIT = 50;

			public InterDomainAddDialog(UIArgumentSupplier uiargSupplier) {
				super(uiargSupplier.getFrame(), LocalizedConstants.LB_TrustedMaster_Title, true, null);
				this.hostnameValidator = new HostnameValidator();
				this.myDocumentListener = new MyDocumentListener();
				this.uiargSupplier = uiargSupplier;
				init();
				hostPropertiesDelegate = PortalControl.getServerPortal(uiargSupplier).getHostPropertiesDelegate();
			}

			/**
			 * Builds the header note, the master name with its help text, the login with a warning
			 * note and the password, and leaves OK disabled until all three are filled.
			 */
			private void init() {
				setLayout(new GridBagLayout());

				JPanel mainPanel = new JPanel(new GridBagLayout());
				mainPanel.setBorder(BorderFactory.createCompoundBorder(
						BorderFactory.createTitledBorder(new EtchedBorder(),
								LocalizedConstants.LB_TrustedMaster_FrameTitle),
						BorderFactory.createEmptyBorder(5, 5, 5, 5)));

				JPanel topPanel_ = new JPanel(new GridBagLayout());
				JPanel centerPanel_ = new JPanel(new GridBagLayout());

				JPanel helpPanel_ = new JPanel(new GridBagLayout());

				topPanel_.setBorder(new EtchedBorder(EtchedBorder.LOWERED));
				lblHeaderNote = new MultilineLabel(LocalizedConstants.LB_TrustedMaster_AddNote);
				Font font = lblHeaderNote.getFont();
				lblHeaderNote.setFont(font.deriveFont(Font.PLAIN));
				lblInfo = new JVLabel(" ",
						new ImageIcon(SharedUtil.getImage(LocalizedConstants.URL_GF_infobubble)),
						SwingConstants.LEFT);

				lblUserNameNote = new MultilineLabel(LocalizedConstants.LB_TrustedMaster_Domain_Name_Help);
				lblUserNameNote.setFont(font.deriveFont(Font.PLAIN));

				// The warning note gets a fixed 350 by 40 preferred size.
				lblUserNameNote.setPreferredSize(new Dimension(350, 40));

				lblUserNameNoteIcon = new JVLabel("",
						new ImageIcon(SharedUtil.getImage(LocalizedConstants.URL_GF_warnings)),
						SwingConstants.LEFT);

				userNameTextField = new CommonTextField();
				Dimension prefSize = new Dimension(300, 25);
				userNameTextField.setPreferredSize(prefSize);

				passwordTextField = new JPasswordField();
				passwordTextField.setPreferredSize(prefSize);

				lblHelpText = new MultilineLabel(SharedUtil.format(LocalizedConstants.LB_TrustedMaster_Help, ""));
				lblHelpText.setFont(font.deriveFont(Font.PLAIN));

				masterServerTextField = new CommonTextField();
				masterServerTextField.setPreferredSize(prefSize);
				// When the master field loses focus, the help text names the master, shortened to
				// MASTERSERVER_NAME_DISPLAY_LIMIT characters, and the dialog is repacked.
				masterServerTextField.addFocusListener(new FocusAdapter() {
					public void focusLost(FocusEvent e) {
						if (masterServerTextField.getText().trim().length() > 0) {
							String displayName = masterServerTextField.getText().trim();
							if (masterServerTextField.getText().trim().length() > MASTERSERVER_NAME_DISPLAY_LIMIT) {
								displayName = displayName.substring(0, MASTERSERVER_NAME_DISPLAY_LIMIT) + "...";
							}
							lblHelpText.setText(
									SharedUtil.format(LocalizedConstants.LB_TrustedMaster_Help, displayName));
							pack();
						} else {
							lblHelpText.setText(SharedUtil.format(LocalizedConstants.LB_TrustedMaster_Help, ""));
						}
					}
				});

				separator = new JSeparator(SwingConstants.HORIZONTAL);

				masterServerTextField.getDocument().addDocumentListener(myDocumentListener);
				masterServerTextField.getDocument().putProperty(NAME, TXTMASTERSERVERNAME);
				userNameTextField.getDocument().addDocumentListener(myDocumentListener);
				userNameTextField.getDocument().putProperty(NAME, TXTUSERNAME);
				passwordTextField.getDocument().addDocumentListener(myDocumentListener);
				passwordTextField.getDocument().putProperty(NAME, TXTPASSWORD);

				GUIHelper.addTo(topPanel_, lblInfo, 0, 0, 10, 0, new Insets(10, 5, 10, 5), 0.0, 0.0, 1, 4);
				GUIHelper.addTo(topPanel_, lblHeaderNote, 1, 0, 18, 2, new Insets(10, 5, 10, 5), 1.0, 0.0, 1, 4);

				GUIHelper.addTo(centerPanel_, new JVLabel(vrts.nbu.admin.config.LocalizedConstants.LB_MasterServerName),
						0, 0, 12, 0, new Insets(5, 10, 5, 5), 0.0, 0.0, 1, 1);
				GUIHelper.addTo(centerPanel_, masterServerTextField, 1, 0, 18, 2, new Insets(5, 5, 5, 5), 1.0, 0.0, 1,
						1);

				GUIHelper.addTo(centerPanel_, separator, 0, 1, 18, 2, new Insets(5, 10, 5, 10), 1.0, 0.0, 2, 1);
				GUIHelper.addTo(centerPanel_, lblHelpText, 0, 2, 18, 2, new Insets(5, 10, 5, 10), 1.0, 0.0, 2, 2);

				GUIHelper.addTo(centerPanel_, new JVLabel(vrts.nbu.admin.config.LocalizedConstants.LBc_Login_User_name),
						0, 4, 12, 0, new Insets(5, 10, 5, 5), 0.0, 0.0, 1, 1);
				GUIHelper.addTo(centerPanel_, userNameTextField, 1, 4, 18, 2, new Insets(5, 5, 5, 5), 1.0, 0.0, 1, 1);

				GUIHelper.addTo(helpPanel_, lblUserNameNoteIcon, 0, 0, 10, 0, new Insets(5, 5, 5, 5), 0.0, 0.0, 1, 2);
				GUIHelper.addTo(helpPanel_, lblUserNameNote, 1, 0, 18, 2, new Insets(5, 5, 5, 5), 1.0, 0.0, 1, 2);

				GUIHelper.addTo(centerPanel_, helpPanel_, 0, 5, 12, 0, new Insets(10, 5, 0, 5), 1.0, 0.0, 2, 2);

				GUIHelper.addTo(centerPanel_, new JVLabel(vrts.nbu.admin.config.LocalizedConstants.LBc_Login_Password),
						0, 7, 12, 0, new Insets(5, 10, 5, 5), 0.0, 0.0, 1, 1);
				GUIHelper.addTo(centerPanel_, passwordTextField, 1, 7, 18, 2, new Insets(5, 5, 5, 5), 1.0, 0.0, 1, 1);

				GUIHelper.addTo(mainPanel, topPanel_, 0, 0, 18, 2, new Insets(10, 5, 0, 5), 1.0, 0.0, 1, 3);
				GUIHelper.addTo(mainPanel, centerPanel_, 0, 3, 18, 2, new Insets(10, 5, 5, 5), 1.0, 0.0, 1, 8);

				this.getButton("OK").setEnabled(false);
				GUIHelper.addTo(this, mainPanel, 0, 0, 18, 1, new Insets(10, 10, 10, 10), 1.0, 1.0, 1, 1);
				GUIHelper.addTo(this, createButtonPanel(), 0, 1, 12, 0, new Insets(0, 10, 10, 10), 0.5, 0.1, 1, 1);
				getRootPane().setDefaultButton(this.getButton("OK"));

				setHelp();

				this.pack();
			}

			private void setHelp() {
				HelpTopicInfo helpTopicInfo = new HelpTopicInfo("Main", "HSIDD_ADD_REMOTE_MASTER_HELP");
				this.setHelpTopicInfo(helpTopicInfo);
			}

			/**
			 * Returns the master combo from the add entry to the default entry before closing.
			 */
			protected void cancelButton_clicked() {
				// Reset the master server selection to the default entry.
				cmbTargetMasterServers.setSelectedIndex(0);
				this.dispose();
			}

			/**
			 * Validates the host name, rejects a master already listed, splits the login into
			 * domain and user, then registers the trusted master synchronously. Only on success is
			 * the name inserted before the add entry and its storage servers loaded; a failure
			 * leaves the dialog open.
			 */
			protected void okButton_clicked() {
				this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
				try {
					boolean is_valid = hostnameValidator.isValid(masterServerTextField.getText().trim());

					if (is_valid == false) {
						AttentionDialog attentionDialog = new AttentionDialog(this,
								vrts.nbu.admin.config.LocalizedConstants.ERROR_Invalid_Host_name_specified,
								vrts.shared.LocalizedConstants.ST_Invalid_Input);
						attentionDialog.show();
						masterServerTextField.requestFocus();
						this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
						return;
					}

					// Check if the entry already exists.
					if ((targetMasterServers != null) && (targetMasterServers.contains(masterServerTextField.getText().trim()))) {
						this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
						AttentionDialog.showMessageDialog(this.getParent(),
								vrts.nbu.admin.config.LocalizedConstants.ERROR_EntryAlreadyExists,
								LocalizedConstants.LB_TrustedMaster_Title, JOptionPane.ERROR_MESSAGE);
						return;
					}

					// Parse out the domain name (domain\\user); default domain otherwise
					String userName = userNameTextField.getText().trim();
					String[] userNameSplit = userName.split(domainNameSeparator);
					String domainName = defaultDomainName;
					if ((userNameSplit != null) && (userNameSplit.length > 1)) {
						domainName = userNameSplit[0];
						userName = userNameSplit[1];
					}
					// Synchronous call with false as its last argument; a PortalException skips
					// every combo change below.
					hostPropertiesDelegate.addRemoveTrustedMasterServer(
							PortalControl.getServerPortal(uiargSupplier).getServerObjectDelegate()
									.getMasterServerName(),
							masterServerTextField.getText().trim(), userName,
							passwordTextField.getText().trim(), domainName, false);

					// Append the new master server before the last ("add") element
					int position = cmbTargetMasterServers.getItemCount() - 1;
					cmbTargetMasterServers.insertItemAt(masterServerTextField.getText().trim(), position);
					targetMasterServers.add(masterServerTextField.getText().trim());
					cmbTargetMasterServers.setSelectedIndex(position);
					populateStorageServerList((String) cmbTargetMasterServers.getSelectedItem());

					this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
					this.dispose();
				} catch (PortalException e1) {

					// errorMessage ends as the last non-empty entry plus a newline, for example
					// ["", "a", null, "b"] gives "b\n"; with no non-empty entry the exception's
					// own message is used.
					String[] errorMessages = e1.getMessages();
					String errorMessage = null;

					// Obtain the error messages array
					for (int i = 0; i < errorMessages.length; i++) {
						if (errorMessages[i] != null && (!(errorMessages[i].equals("")))) {
							errorMessage = errorMessages[i] + "\n";
						}
					}

					if (errorMessage == null) {
						errorMessage = e1.getMessage();
					}

					this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
					// Status codes from 5680 to 5699 are shown as errors and all others as
					// warnings.
					if ((e1.getStatusCode() >= 5680)
							&& (e1.getStatusCode() <= 5699)) {
						AttentionDialog.showMessageDialog(this.getParent(), errorMessage,
								LocalizedConstants.LB_TrustedMaster_Title, JOptionPane.ERROR_MESSAGE);
					} else {
						AttentionDialog.showMessageDialog(this.getParent(), errorMessage,
								LocalizedConstants.LB_TrustedMaster_Title, JOptionPane.WARNING_MESSAGE);
					}
				}
			}

			class MyDocumentListener implements DocumentListener {
				public void insertUpdate(DocumentEvent e) {
					updateLog(e);
				}

				public void removeUpdate(DocumentEvent e) {
					updateLog(e);
				}

				public void changedUpdate(DocumentEvent e) {
				}

				/**
				 * Enables OK only when the changed field, whose length comes from its document,
				 * and the other two fields are all non-empty.
				 */
				public void updateLog(DocumentEvent e) {
					Document doc = (Document) e.getDocument();
					int length = doc.getLength();
					int componentName = Integer.parseInt(doc.getProperty(NAME).toString());
					switch (componentName) {
						case TXTUSERNAME:

							if (length > 0 && masterServerTextField.getText().length() > 0
									&& new String(passwordTextField.getPassword()).length() > 0) {
								getButton("OK").setEnabled(true);
							} else {
								getButton("OK").setEnabled(false);
							}
							break;

						case TXTPASSWORD:
							if (length > 0 && masterServerTextField.getText().length() > 0
									&& userNameTextField.getText().length() > 0) {
								getButton("OK").setEnabled(true);
							} else {
								getButton("OK").setEnabled(false);
							}
							break;
						case TXTMASTERSERVERNAME:
							if (length > 0 && userNameTextField.getText().length() > 0
									&& new String(passwordTextField.getPassword()).length() > 0) {
								getButton("OK").setEnabled(true);
							} else {
								getButton("OK").setEnabled(false);
							}
							break;
					}
				}
			}
		}
	}

	// Builds the tables and buttons; the edit button is created hidden, and the optimized
	// duplication buttons exist only for scalable dedup sources. Delete, edit and refresh stay
	// disabled until a row is selected.
	private void init() {
		createTable();
		DeleteAction deleteAction = new DeleteAction();
		AddAction addAction = new AddAction();

		deleteRepButton = new JVButton(LocalizedConstants.BT_Delete_Replication_Target);
		deleteRepButton.setActionCommand(DELETE_REPLICATION);
		deleteRepButton.addActionListener(deleteAction);
		editRepButton = new JVButton(LocalizedConstants.BT_Edit);
		editRepButton.setVisible(false);
		// EditAction keeps the frame so it can later parent the password dialog it creates lazily.
		editRepButton.addActionListener(new EditAction(uiargSupplier.getFrame()));
		addRepButton = new JVButton(LocalizedConstants.BT_Add);
		addRepButton.setActionCommand(ADD_REPLICATION);
		addRepButton.addActionListener(addAction);
		addRepButton.setEnabled(true);
		editRepButton.setEnabled(false);
		deleteRepButton.setEnabled(false);

		if (storageServerInfo.isScalableDedupType()) {
			deleteOptButton = new JVButton(LocalizedConstants.BT_Delete_Optimized_duplication_Target);
			deleteOptButton.addActionListener(deleteAction);
			deleteOptButton.setActionCommand(DELETE_OPTDUPLICATION);

			// To refresh the optimized duplication targets
			refreshOptButton = new JVButton(LocalizedConstants.BT_Refresh_Optimized_duplication_Target);
			refreshOptButton.addActionListener(new RefreshAction());

			addOptButton = new JVButton(LocalizedConstants.BT_Add_Optimized_duplication_Target);
			addOptButton.setActionCommand(ADD_OPTDUPLICATION);
			addOptButton.addActionListener(addAction);
			addOptButton.setEnabled(true);
			refreshOptButton.setEnabled(false);
			deleteOptButton.setEnabled(false);
		}
	}

	// Builds the replication table and, for scalable dedup sources, the optimized duplication
	// table, each at a fixed height with a help note and a selection listener that drives the
	// buttons.
	private void createTable() {
		replicationTargetsTableModel = new ReplicationTargetsTableModel();
		repTablePane = new JVTablePane(replicationTargetsTableModel);

		// Fixed preferred height for the replication table
		Dimension prefSize = repTablePane.getPreferredSize();
		// Fixes the preferred height at 160 pixels and keeps the computed width.
		prefSize.height = 160;
		repTablePane.setPreferredSize(prefSize);

		jvTableReplicationTargets = repTablePane.getTable();

		// Optional Columns
		int columnIndex = 0;
		String stsType = storageServerInfo.getStsType();
		if (stsType.equals("SureScale")
				|| stsType.equals("SureScale_crypt")) {
			// do nothing
		} else {
			// The target master column is shown only for "SureScale" and "SureScale_crypt"
			// sources; removeColumn changes only the view, so model column indices such as 1 and 2
			// used elsewhere stay valid.
			columnIndex = replicationTargetsTableModel
					.getColumnIndexByName(LocalizedConstants.CH_Target_MasterServer);
			jvTableReplicationTargets.removeColumn(jvTableReplicationTargets.getColumn(
					replicationTargetsTableModel.getColumnIdentifier(columnIndex)));
		}

		FocusedLineBorder focusedBorder = new FocusedLineBorder(this.getBackground(), jvTableReplicationTargets,
				repTablePane);
		repTablePane.setBorder(new CompoundBorder(focusedBorder, repTablePane.getBorder()));

		repHelpPanel = new JPanel(new GridBagLayout());
		repHelpPanel.setBorder(new EtchedBorder(EtchedBorder.LOWERED));

		GUIHelper.addTo(repHelpPanel,
				new JVLabel("", new ImageIcon(SharedUtil.getImage(LocalizedConstants.URL_GF_infobubble)),
						SwingConstants.LEFT),
				0, 0, 18, 0, new Insets(5, 5, 0, 5), 0.0, 0.0, 1, 1);

		MultilineLabel labelRep = new MultilineLabel(LocalizedConstants.LB_Replication_Note);
		Font font = labelRep.getFont();
		labelRep.setFont(font.deriveFont(Font.PLAIN));
		GUIHelper.addTo(repHelpPanel, labelRep, 1, 0, 18, 1, new Insets(5, 5, 0, 5), 1.0, 1.0, 0, 0);

		// Table related setup
		jvTableReplicationTargets.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
		// Limits the replication table to one selected row at a time.
		jvTableReplicationTargets.setMultipleSelectionAllowed(false);
		repTablePane.setSortable(false);

		// Delete is enabled for any selected row, but edit only for a row that is not a "PureDisk"
		// target.
		jvTableReplicationTargets.addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				if (jvTableReplicationTargets.getSelectedRowCount() > 0) {
					deleteRepButton.setEnabled(true);
					if (!((STSDedupReplicationTargetsInfo) jvTableReplicationTargets.getSelectedRowObjects()[0])
							.isPureDiskTarget()) {
						editRepButton.setEnabled(true);
					} else {
						editRepButton.setEnabled(false);
					}

				} else {
					deleteRepButton.setEnabled(false);
					editRepButton.setEnabled(false);
				}
			}
		});

		if (storageServerInfo.isScalableDedupType()) {
			optimizedDuplicationTargetsTableModel = new OptimizedDuplicationTargetsTableModel();
			optTablePane = new JVTablePane(optimizedDuplicationTargetsTableModel);

			// Fixed preferred height for the optimized duplication table
			prefSize = optTablePane.getPreferredSize();
			prefSize.height = 160;
			optTablePane.setPreferredSize(prefSize);

			jvTableOptDuplicationTargets = optTablePane.getTable();

			focusedBorder = new FocusedLineBorder(this.getBackground(), jvTableOptDuplicationTargets, optTablePane);
			optTablePane.setBorder(new CompoundBorder(focusedBorder, optTablePane.getBorder()));

			optHelpPanel = new JPanel(new GridBagLayout());
			optHelpPanel.setBorder(new EtchedBorder(EtchedBorder.LOWERED));

			GUIHelper.addTo(optHelpPanel,
					new JVLabel("", new ImageIcon(SharedUtil.getImage(vrts.shared.LocalizedConstants.URL_GF_infobubble)),
							SwingConstants.LEFT),
					0, 0, 18, 0, new Insets(5, 5, 0, 5), 0.0, 0.0, 1, 1);

			MultilineLabel label = new MultilineLabel(LocalizedConstants.LB_Optimized_duplication_Note);

			font = label.getFont();
			label.setFont(font.deriveFont(Font.PLAIN));

			GUIHelper.addTo(optHelpPanel, label, 1, 0, 18, 1, new Insets(5, 5, 0, 5), 1.0, 1.0, 0, 0);

			jvTableOptDuplicationTargets.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
			jvTableOptDuplicationTargets.setMultipleSelectionAllowed(false);
			optTablePane.setSortable(false);

			// Delete and refresh of optimized duplication targets follow the selection together.
			jvTableOptDuplicationTargets.addListSelectionListener(new ListSelectionListener() {
				public void valueChanged(ListSelectionEvent e) {
					if (jvTableOptDuplicationTargets.getSelectedRowCount() > 0) {
						deleteOptButton.setEnabled(true);
						refreshOptButton.setEnabled(true);
					} else {
						deleteOptButton.setEnabled(false);
						refreshOptButton.setEnabled(false);
					}
				}
			});
		}
	}

	// Maps the view selection to model rows through getSelectedDataModelRows and returns the row
	// objects as a typed array; it returns null when nothing is selected or the operation type is
	// not one listed here.
	public Object[] getSelectedObjects(String operationType) {
		if (DELETE_REPLICATION.equals(operationType) || EDIT_REPLICATION.equals(operationType)) {
			if (jvTableReplicationTargets.getSelectedRowCount() != 0) {
				int[] selectedModelRows = jvTableReplicationTargets.getSelectedDataModelRows();

				STSDedupReplicationTargetsInfo[] selectedRows = new STSDedupReplicationTargetsInfo[jvTableReplicationTargets
						.getSelectedRowCount()];

				for (int curRow = 0; curRow < selectedModelRows.length; curRow++) {
					selectedRows[curRow] = (STSDedupReplicationTargetsInfo) replicationTargetsTableModel
							.getRowObject(selectedModelRows[curRow]);
				}

				return selectedRows;
			}
		} else if (DELETE_OPTDUPLICATION.equals(operationType)) {
			if (jvTableOptDuplicationTargets.getSelectedRowCount() > 0) {
				int[] selectedModelRows = jvTableOptDuplicationTargets.getSelectedDataModelRows();

				STSOptimizedDuplicationTargetsInfo[] selectedRows = new STSOptimizedDuplicationTargetsInfo[jvTableOptDuplicationTargets
						.getSelectedRowCount()];
				for (int curRow = 0; curRow < selectedModelRows.length; curRow++) {
					selectedRows[curRow] = (STSOptimizedDuplicationTargetsInfo) optimizedDuplicationTargetsTableModel
							.getRowObject(selectedModelRows[curRow]);
				}

				return selectedRows;
			}
		}

		return null;
	}

	// Nests a titled replication section and, for scalable dedup sources, a titled optimized
	// duplication section in one panel placed at PAGE_START of a BorderLayout, so the sections
	// keep their preferred heights.
	private void addComponents() {
		setLayout(new GridBagLayout());

		JPanel panel = new JPanel(new GridBagLayout());

		JPanel jpReplication = new JPanel(new GridBagLayout());
		jpReplication.setBorder(new TitledBorder(LocalizedConstants.DG_Replicationtarget_table_title));
		GUIHelper.addTo(panel, jpReplication, 0, 0, 18, 1, new Insets(5, 5, 0, 5), 1.0, 1.0, 1, 1);
		GUIHelper.addTo(jpReplication, repHelpPanel, 0, 0, 18, 2, new Insets(5, 5, 5, 5), 1.0, 0.0, 0, 1);
		GUIHelper.addTo(jpReplication, repTablePane, 0, 1, 18, 1, new Insets(5, 5, 5, 5), 1.0, 1.0, 0, 1);

		GUIHelper.addTo(jpReplication, addRepButton, 0, 2, 18, 0, new Insets(0, 5, 5, 5), 0.0, 0.0, 1, 1);
		GUIHelper.addTo(jpReplication, editRepButton, 1, 2, 18, 0, new Insets(0, 5, 5, 5), 0.0, 0.0, 1, 1);
		GUIHelper.addTo(jpReplication, deleteRepButton, 2, 2, 18, 0, new Insets(0, 5, 5, 5), 0.0, 0.0, 1, 1);

		if (storageServerInfo.isScalableDedupType()) {
			JPanel jpOptimizedDuplication = new JPanel(new GridBagLayout());
			jpOptimizedDuplication.setBorder(new TitledBorder(LocalizedConstants.DG_Optimized_Duplicationtarget_table_title));
			GUIHelper.addTo(panel, jpOptimizedDuplication, 0, 1, 18, 1, new Insets(5, 5, 0, 5), 1.0, 1.0, 1, 1);
			GUIHelper.addTo(jpOptimizedDuplication, optHelpPanel, 0, 0, 18, 2, new Insets(5, 5, 5, 5), 1.0, 0.0, 0,
					1);
			GUIHelper.addTo(jpOptimizedDuplication, optTablePane, 0, 1, 18, 1, new Insets(5, 5, 5, 5), 1.0, 1.0, 0,
					1);

			GUIHelper.addTo(jpOptimizedDuplication, addOptButton, 0, 2, 18, 0, new Insets(0, 5, 5, 5), 0.0, 0.0, 1,
					1);
			GUIHelper.addTo(jpOptimizedDuplication, deleteOptButton, 1, 2, 18, 0, new Insets(0, 5, 5, 5), 0.0, 0.0,
					1, 1);
			GUIHelper.addTo(jpOptimizedDuplication, refreshOptButton, 2, 2, 18, 0, new Insets(0, 5, 5, 5), 0.0, 0.0,
					1, 1);
		}

		this.setLayout(new BorderLayout());
		this.add(panel, BorderLayout.PAGE_START);
	}

	// Restores the cursor and drops the overlay so the next showBusy creates a fresh one.
	private void showNotBusy() {
		this.setCursor(Cursor.getDefaultCursor());
		if (busyAnimation_ != null) {
			busyAnimation_.hidePane();
			busyAnimation_ = null;
		}
	}

	// Updates the message in place when an overlay is already showing.
	private void showBusy(String displayMessage) {
		this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		if (busyAnimation_ == null) {
			busyAnimation_ = new BusyAnimation();
			busyAnimation_.setText(displayMessage);
			busyAnimation_.setLableSize(240, 1);
			busyAnimation_.showPane(this);
		} else {
			busyAnimation_.setText(displayMessage);
		}
	}

	// Public entry point to load both tables; a new target info cache is created before each
	// fetch, and the call does nothing once a fetch has succeeded.
	public void fetchReplicationTargets() {
		ServerPortal serverPortal = PortalControl.getServerPortal(uiargSupplier);
		// Ensures that no duplicate calls are made to a STS on opening the Properties UI.
		if (hasFetchedReplicationTargets == false) {
			showBusy(LocalizedConstants.LB_Fetching_SS_ReplicationTargets);
			replicationTargetInfoMap = new HashMap<String, ReplicationTargetInfo[]>();
			serverPortal.getDiskGroupDelegate().fetchDedupReplicationTargets(storageServerInfo,
					new DedupeReplicationVolumeListener(OPERATION_KEY));
		}
	}

	// Sends one delete request per selected target, each with its own listener, so rows leave the
	// table one by one as the server confirms them.
	private class DeleteAction implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			if (DELETE_REPLICATION.equals(e.getActionCommand())) {
				STSDedupReplicationTargetsInfo[] replicationTargets = (STSDedupReplicationTargetsInfo[]) getSelectedObjects(
						e.getActionCommand());

				// The confirmation text names only the first selected target.
				if (AttentionDialog.showYesNoDialog(getParent(),
						SharedUtil.format(LocalizedConstants.LB_Delete_Replication_Target,
								new String[] { replicationTargets[0].getTargetStorageServerName(),
								storageServerInfo.getName() }),
						LocalizedConstants.DG_Replication_tab_title, 0, 0)) {
					showBusy(SharedUtil.format(LocalizedConstants.LB_Deleting_Replication_Target,
							new String[] { replicationTargets[0].getTargetStorageServerName(),
							storageServerInfo.getName() }));

					// Collect the targets to delete
					ArrayList<STSDedupReplicationTargetsInfo> listRepTargetsToDelete = new ArrayList<STSDedupReplicationTargetsInfo>();
					int len = replicationTargets.length;
					for (int i = 0; i < len; i++) {
						listRepTargetsToDelete.add(replicationTargets[i]);
					}

					StorageServerProperty[] storageServerProperty = new StorageServerProperty[0];
					boolean isPureDiskTarget = true;

					for (int i = 0; i < listRepTargetsToDelete.size(); i++) {
						// "PureDisk" targets are deleted with an operation property and a host
						// name property; other targets send their stored tuple with the status
						// field set to 2.
						if (listRepTargetsToDelete.get(i).getTargetStorageServerType().equals("PureDisk")) {
							isPureDiskTarget = true;
							String replicationTarget = listRepTargetsToDelete.get(i).getTargetStorageServerName();

							storageServerProperty = new StorageServerProperty[2];
							StorageServerProperty storageServerProperty1 = new StorageServerProperty();
							storageServerProperty1.setName(OPERATION_KEY);
							storageServerProperty1.setValue(DELETE_REPLICATION_OPERATION);
							storageServerProperty1.setIntDataType(StorageServerProperty.CDT_STRING);
							storageServerProperty[0] = storageServerProperty1;

							StorageServerProperty storageServerProperty2 = new StorageServerProperty();
							storageServerProperty2.setName(REPHOSTNAME_KEY);
							storageServerProperty2.setValue(replicationTarget);
							storageServerProperty2.setIntDataType(StorageServerProperty.CDT_STRING);
							storageServerProperty[1] = storageServerProperty2;

						} else {
							isPureDiskTarget = false;
							storageServerProperty = new StorageServerProperty[1];
							storageServerProperty[0] = new StorageServerProperty();

							storageServerProperty[0].setName(PROPERTY_DEDUP_REP_TARGET);
							storageServerProperty[0].setValue(getDedupReplicationTargetToDelete(
									listRepTargetsToDelete.get(i).getTuple()));
							storageServerProperty[0].setIntDataType(StorageServerProperty.CDT_STRING);
						}
						// Send the delete request to the portal.
						ServerPortal serverPortal = PortalControl.getServerPortal(uiargSupplier);
						serverPortal.getStorageServerPortalAdapter().deleteReplicationTarget(
								storageServerProperty, storageServerInfo, isPureDiskTarget,
								new StorageServerPropertyListener(DELETE_REPLICATION, listRepTargetsToDelete.get(i)));
					}
				}
			} else {
				STSOptimizedDuplicationTargetsInfo[] optimizedDuplicationTargets = (STSOptimizedDuplicationTargetsInfo[]) getSelectedObjects(
						e.getActionCommand());

				if (AttentionDialog.showYesNoDialog(getParent(),
						SharedUtil.format(LocalizedConstants.LB_Delete_Optimized_duplication_Target,
								new String[] { optimizedDuplicationTargets[0].getTargetStorageServerInfo().getName(),
								storageServerInfo.getName() }),
						LocalizedConstants.DG_Duplication_tab_title, 0, 0)) {
					// For optimized duplication targets, each request sends the stored tuple under
					// DEDUP:DUP_TARGET with its status field set to 2.
					if (optimizedDuplicationTargets != null) {
						// Collect the targets to delete
						ArrayList<STSOptimizedDuplicationTargetsInfo> listRepTargetsToDelete = new ArrayList<STSOptimizedDuplicationTargetsInfo>();
						int len = optimizedDuplicationTargets.length;
						for (int i = 0; i < len; i++) {
							listRepTargetsToDelete.add(optimizedDuplicationTargets[i]);
						}

						showBusy(SharedUtil.format(LocalizedConstants.LB_Deleting_Optimized_duplication_Targets,
								new String[] { optimizedDuplicationTargets[0].getTargetStorageServerInfo().getName(),
								storageServerInfo.getName() }));

						StorageServerProperty[] storageServerProperty = new StorageServerProperty[0];
						for (int i = 0; i < listRepTargetsToDelete.size(); i++) {
							storageServerProperty = new StorageServerProperty[1];
							storageServerProperty[0] = new StorageServerProperty();
							storageServerProperty[0].setName(PROPERTY_DEDUP_OPTDUPLICATION_TARGET);
							storageServerProperty[0].setValue(
									getDedupReplicationTargetToDelete(listRepTargetsToDelete.get(i).getTupple()));
							storageServerProperty[0].setIntDataType(StorageServerProperty.CDT_STRING);

							// Send the delete request to the portal.
							ServerPortal serverPortal = PortalControl.getServerPortal(uiargSupplier);
							serverPortal.getStorageServerPortalAdapter().deleteReplicationTarget(
									storageServerProperty, storageServerInfo, false,
									new StorageServerPropertyListener(DELETE_OPTDUPLICATION, listRepTargetsToDelete.get(i)));
						}
					}
				}
			}
		}

		/**
		 * The tuple must contain DELIMETER; everything after the last one is replaced by 2, so
		 * "a##b##1" becomes "a##b##2".
		 */
		private String getDedupReplicationTargetToDelete(String tuple) {
			String modifiedTuple = tuple.substring(0, tuple.lastIndexOf(DELIMETER));
			modifiedTuple = modifiedTuple + DELIMETER + 2;// Delete operation

			return modifiedTuple;
		}
	}

	// One password dialog is created on first use and reused afterwards; a click while it is
	// visible is ignored.
	private class EditAction implements ActionListener {
		private Frame parent_ = null;
		private ChangePasswordReplicationDialog changePasswordReplicationDialog_ = null;

		public EditAction(Frame parent) {
			super();
			parent_ = parent;
		}

		public void actionPerformed(ActionEvent e) {
			if (changePasswordReplicationDialog_ == null) {
				changePasswordReplicationDialog_ = new ChangePasswordReplicationDialog(parent_,
						uiargSupplier, storageServerInfo);
			}

			if (!changePasswordReplicationDialog_.isVisible()) {
				STSDedupReplicationTargetsInfo[] selection = (STSDedupReplicationTargetsInfo[]) getSelectedObjects(
						EDIT_REPLICATION);
				// Only the first selected target is edited, with null as the second argument.
				changePasswordReplicationDialog_.initialize(selection[0], null);
				changePasswordReplicationDialog_.setVisible(true);
			}
		}
	}

	// Adding a replication target builds AddRepDialog while the overlay shows, since its
	// constructor makes synchronous portal calls. Adding an optimized duplication target creates a
	// fresh combo and starts the asynchronous chain: storage server list, server groups, then
	// displayComponent.
	private class AddAction implements ActionListener {
		public void actionPerformed(ActionEvent e) {

			if (ADD_REPLICATION.equals(e.getActionCommand())) {
				showBusy(LocalizedConstants.LB_Fetching_SS_Master_info);
				addRepDialog = new AddRepDialog(storageServerInfo, uiargSupplier,
						replicationTargetsTableModel.getData());
				showNotBusy();
				addRepDialog.setVisible(true);
			} else if (ADD_OPTDUPLICATION.equals(e.getActionCommand())) {
				showBusy(LocalizedConstants.LB_Fetching_Optimized_duplication_Targets);
				StsModel = new DefaultArrayComboBoxModel();
				cmbStsName = new LightComboBox(StsModel);
				cmbStsName.setBackground(Color.WHITE);
				cmbStsName.setEnabled(true);

				PortalControl.getServerPortal(uiargSupplier).getDiskGroupDelegate()
						.fetchOpenStorageServerList(m_listener);

			}
		}
	}

	// Created per request with the operation type and the row object; on success it adds or
	// removes that single row in the matching table.
	private class StorageServerPropertyListener implements ISTSPropertiesActionListener {

		private Object replicationTarget;
		String operationType = null;

		public StorageServerPropertyListener(String operationType, Object replicationTarget) {
			this.replicationTarget = replicationTarget;
			this.operationType = operationType;
		}

		public void stsPropertiesFetched(STSCredentialActionEvent credentialActionEvent) {

		}

		/**
		 * A successful add also disposes the dialog that sent it.
		 */
		public void stsPropertiesSaved(STSCredentialActionEvent event) {
			if (ADD_REPLICATION.equals(operationType)) {
				addRepDialog.dispose();
				replicationTargetsTableModel
						.addRows(new STSDedupReplicationTargetsInfo[] { (STSDedupReplicationTargetsInfo) replicationTarget });
			} else if (ADD_OPTDUPLICATION.equals(operationType)) {
				addOptDupDialog.dispose();
				optimizedDuplicationTargetsTableModel
						.addRows(new STSOptimizedDuplicationTargetsInfo[] { (STSOptimizedDuplicationTargetsInfo) replicationTarget });
			} else if (DELETE_REPLICATION.equals(operationType)) {
				replicationTargetsTableModel
						.removeRows(new STSDedupReplicationTargetsInfo[] { (STSDedupReplicationTargetsInfo) replicationTarget });
			} else if (DELETE_OPTDUPLICATION.equals(operationType)) {
				optimizedDuplicationTargetsTableModel.removeRows(new STSOptimizedDuplicationTargetsInfo[] {
						(STSOptimizedDuplicationTargetsInfo) replicationTarget });
			}
			showNotBusy();
		}

		/**
		 * Failed adds keep AddRepDialog open, clear its password and focus it; failed deletes are
		 * reported on the panel's parent. Any other operation type is reported with a null parent
		 * and an empty title.
		 */
		public void portalException(PortalExceptionEvent e) {
			StringBuffer errorMessage = new StringBuffer();
			String messageTitle = "";
			Component parent = null;
			if (ADD_REPLICATION.equals(operationType)) {
				addRepDialog.showNotBusy();
				// Set the focus on the password input.
				addRepDialog.txtPassword.setText("");
				addRepDialog.txtPassword.requestFocus();
				parent = addRepDialog;

				STSDedupReplicationTargetsInfo target = (STSDedupReplicationTargetsInfo) replicationTarget;
				errorMessage.append(SharedUtil.format(LocalizedConstants.StsRepTargetAddOperationFailed,
						new String[] { target.getTargetStorageServerName(), storageServerInfo.getName() }));
				messageTitle = LocalizedConstants.DG_Replication_tab_title;
			} else if (DELETE_REPLICATION.equals(operationType)) {
				// the delete failed; report it on the main UI

				parent = getParent();// main UI;

				STSDedupReplicationTargetsInfo target = (STSDedupReplicationTargetsInfo) replicationTarget;
				errorMessage.append(SharedUtil.format(LocalizedConstants.StsRepTargetDeleteOperationFailedColon,
						new String[] { target.getTargetStorageServerName(), storageServerInfo.getName() }));
				messageTitle = LocalizedConstants.DG_Replication_tab_title;
			} else if (DELETE_OPTDUPLICATION.equals(operationType)) {
				// the delete failed; report it on the main UI

				parent = getParent();// main UI;

				STSOptimizedDuplicationTargetsInfo target = (STSOptimizedDuplicationTargetsInfo) replicationTarget;
				errorMessage.append(SharedUtil.format(LocalizedConstants.StsOptimized_DuplicationTargetDeleteOperationFailedColon,
						new String[] { target.getTargetStorageServerInfo().getName(), storageServerInfo.getName() }));
				messageTitle = LocalizedConstants.DG_Duplication_tab_title;
			}
			showNotBusy();

			errorMessage.append(e.getPortalException().getLocalizedMessage());

			AttentionDialog.showMessageDialog(parent, errorMessage.toString(), messageTitle,
					JOptionPane.ERROR_MESSAGE);
		}
	}

	// Listens for completion of fetching the replication and duplication targets
	private final class DedupeReplicationVolumeListener implements ReplicationVolumeListener {
		/**
		 * The operation type picks which table a fetch result updates and which title and text an
		 * error gets.
		 */
		private String operationType;

		public DedupeReplicationVolumeListener(String operationType) {
			this.operationType = operationType;
		}

		/**
		 * The result list holds replication rows at index 0, optimized duplication rows at index 1
		 * and PortalExceptions at index 2. Optimized duplication operations update only index 1;
		 * other operations update index 0 and also index 1 for scalable dedup sources, then mark
		 * the fetch as done.
		 */
		public void dedupReplicationTopologyFetched(ArrayList targets) {
			if (REFRESH_OPTDUPLICATION.equals(operationType)
					|| ADD_OPTDUPLICATION.equals(operationType)) {
				if (storageServerInfo.isScalableDedupType() == true) {
					optimizedDuplicationTargetsTableModel.updateModel((ArrayList) targets.get(1));
				}
			} else {
				hasFetchedReplicationTargets = true;
				replicationTargetsTableModel.updateModel((ArrayList) targets.get(0));

				if (storageServerInfo.isScalableDedupType() == true) {
					optimizedDuplicationTargetsTableModel.updateModel((ArrayList) targets.get(1));
				}
			}
			showNotBusy();

			// Partial failures are joined into one message; for replication fetches the done flag
			// is cleared so the next call fetches again.
			if ((targets.get(2) != null) && ((ArrayList) targets.get(2)).size() > 0) {
				StringBuffer errorMessage = new StringBuffer();
				String messageTitle = "";
				if (REFRESH_OPTDUPLICATION.equals(operationType)
						|| ADD_OPTDUPLICATION.equals(operationType)) {
					errorMessage.append(LocalizedConstants.StsOptDupTargetFetchOperationFailed);
					messageTitle = LocalizedConstants.DG_Duplication_tab_title;
				} else {
					hasFetchedReplicationTargets = false;
					errorMessage.append(LocalizedConstants.StsRepTargetFetchOperationFailed);
					messageTitle = LocalizedConstants.DG_Replication_tab_title;
				}

				Iterator it = ((ArrayList) targets.get(2)).iterator();
				PortalException portalException = null;
				while (it.hasNext()) {
					portalException = (PortalException) it.next();
					errorMessage.append(portalException.getLocalizedMessage());
				}

				AttentionDialog.showMessageDialog(getParent(), errorMessage.toString(), messageTitle,
						JOptionPane.ERROR_MESSAGE);
			}
		}

		/**
		 * A complete fetch failure shows the fetch-failed text with the tab title for the
		 * operation; replication fetches also clear the done flag.
		 */
		public void portalException(PortalExceptionEvent e) {
			showNotBusy();
			StringBuffer errorMessage = new StringBuffer();
			String messageTitle = "";

			if (REFRESH_OPTDUPLICATION.equals(operationType)
					|| ADD_OPTDUPLICATION.equals(operationType)) {
				errorMessage.append(LocalizedConstants.StsOptDupTargetFetchOperationFailed);
				messageTitle = LocalizedConstants.DG_Duplication_tab_title;
			} else {
				hasFetchedReplicationTargets = false;
				errorMessage.append(LocalizedConstants.StsRepTargetFetchOperationFailed);
				messageTitle = LocalizedConstants.DG_Replication_tab_title;
			}

			errorMessage.append(e.getPortalException().getLocalizedMessage());

			AttentionDialog.showMessageDialog(getParent(), errorMessage.toString(), messageTitle,
					JOptionPane.ERROR_MESSAGE);
		}
	}

	// For each selected row, the busy message depends on whether the row's disk group has several
	// storage servers and whether all of them are already targets. It then refreshes the disk
	// groups, adds the source-to-target link again and reloads the optimized duplication table.
	private class RefreshAction implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			if (jvTableOptDuplicationTargets.getSelectedRowCount() > 0) {
				int[] selectedModelRows = jvTableOptDuplicationTargets.getSelectedDataModelRows();
				for (int curRow = 0; curRow < selectedModelRows.length; curRow++) {
					final STSOptimizedDuplicationTargetsInfo refreshSTSOptimizedDuplicationTargetsInfo = (STSOptimizedDuplicationTargetsInfo) optimizedDuplicationTargetsTableModel
							.getRowObject(selectedModelRows[curRow]);
					final StorageServerInfo refreshStorageServerInfo = refreshSTSOptimizedDuplicationTargetsInfo
							.getTargetStorageServerInfo();
					final NBDiskGroupInfo refreshDiskGroupInfo = refreshSTSOptimizedDuplicationTargetsInfo
							.getDiskGroupInfo();

					if ((refreshStorageServerInfo != null) && (refreshDiskGroupInfo != null)) {
						// Example: a disk group of servers a and b with only a in the table finds
						// b missing and shows the "new" multiple-server message; when both are
						// present, the plain multiple-server message is used.
						if ((refreshDiskGroupInfo.getStorageServerList() != null)
								&& refreshDiskGroupInfo.getStorageServerList().length > 1) {
							// The disk group has several storage servers; check whether all of
							// them are already listed as targets
							boolean flag = false;
							StorageServerInfo selectedStorageServer = null;
							if (optimizedDuplicationTargetsTableModel != null) {
								for (int ss = 0; ss < refreshDiskGroupInfo.getStorageServerList().length; ss++) {
									selectedStorageServer = refreshDiskGroupInfo.getStorageServerList()[ss];
									flag = false;
									for (int row = 0; row < optimizedDuplicationTargetsTableModel
											.getRowCount(); row++) {

										if (selectedStorageServer.getName()
												.equalsIgnoreCase(((STSOptimizedDuplicationTargetsInfo) optimizedDuplicationTargetsTableModel
														.getRowObject(row)).getTargetStorageServerInfo()
																.getName())) {
											flag = true;
											break;
										}
									}

									if (!flag) {
										showBusy(SharedUtil.format(
												LocalizedConstants.LB_Refreshing_Optimized_duplication_Targets_New_Multiple,
												storageServerInfo.getName()));
										break;
									}
								}
							}

							if (flag) {
								showBusy(SharedUtil.format(
										LocalizedConstants.LB_Refreshing_Optimized_duplication_Targets_Multiple,
										storageServerInfo.getName()));
							}
						} else {
							showBusy(SharedUtil.format(LocalizedConstants.LB_Refreshing_Optimized_duplication_Targets,
									refreshStorageServerInfo.getName()));
						}

						PortalControl.getServerPortal(uiargSupplier).getDiskGroupDelegate()
								.refreshNBDGList(new NBDGModelAdapter() {
									public void diskGroupModelUpdated(NBDGModelEvent event) {
										try {
											NBDiskGroupInfo targetNBDiskGroupInfo = DGPortalClientHelper.findDiskGroup(
													event.getNBDGModel(), refreshStorageServerInfo.getName(),
													refreshStorageServerInfo.getStsType());

											NBDiskGroupInfo srcNBDiskGroupInfo = DGPortalClientHelper.findDiskGroup(
													event.getNBDGModel(), storageServerInfo.getName(),
													storageServerInfo.getStsType());

											// Both disk groups must resolve; the add call is
											// synchronous, and the reload is tagged
											// REFRESH_OPTDUPLICATION so only the optimized
											// duplication table changes.
											if (srcNBDiskGroupInfo != null && targetNBDiskGroupInfo != null) {

												PortalControl.getServerPortal(uiargSupplier).getDiskGroupDelegate()
														.addOptimizedDuplicationTarget(
																new String[] { srcNBDiskGroupInfo.getName() },
																new String[] { targetNBDiskGroupInfo.getName() });

												// issue a fetch dedupe targets
												PortalControl.getServerPortal(uiargSupplier).getDiskGroupDelegate()
														.fetchDedupReplicationTargets(storageServerInfo,
																new DedupeReplicationVolumeListener(
																		REFRESH_OPTDUPLICATION));
											}
										} catch (PortalException e) {
											// Portal and runtime failures are reported alike, with
											// the refresh failure text naming both servers
											// followed by the exception message.
											showNotBusy();
											StringBuffer errorMessage = new StringBuffer(SharedUtil.format(
													LocalizedConstants.StsOptimized_DuplicationTargetRefreshOperationFailedColon,
													new String[] { refreshStorageServerInfo.getName(),
															storageServerInfo.getName() }));
											errorMessage.append(e.getLocalizedMessage());
											AttentionDialog.showMessageDialog(getParent(), errorMessage.toString(),
													LocalizedConstants.DG_Duplication_tab_title,
													JOptionPane.ERROR_MESSAGE);

										} catch (RuntimeException e) {
											showNotBusy();
											StringBuffer errorMessage = new StringBuffer(SharedUtil.format(
													LocalizedConstants.StsOptimized_DuplicationTargetRefreshOperationFailedColon,
													new String[] { refreshStorageServerInfo.getName(),
															storageServerInfo.getName() }));
											errorMessage.append(e.getLocalizedMessage());
											AttentionDialog.showMessageDialog(getParent(), errorMessage.toString(),
													LocalizedConstants.DG_Duplication_tab_title,
													JOptionPane.ERROR_MESSAGE);
										}
									}

									public void portalException(PortalExceptionEvent e) {
										showNotBusy();
										StringBuffer errorMessage = new StringBuffer(SharedUtil.format(
												LocalizedConstants.StsOptimized_DuplicationTargetRefreshOperationFailedColon,
												new String[] { refreshStorageServerInfo.getName(),
														storageServerInfo.getName() }));
										errorMessage.append(e.getPortalException().getLocalizedMessage());
										AttentionDialog.showMessageDialog(getParent(), errorMessage.toString(),
												LocalizedConstants.DG_Duplication_tab_title,
												JOptionPane.ERROR_MESSAGE);
									}
								});
					}
				}
			}
		}
	}

	// Pairs a hidden value with a display label for combo use.
	public class ComboItem {

		private String value;
		private String label;

		/**
		 * Constructor
		 * 
		 * @param value
		 *            the hidden value of the item
		 * @param label
		 *            the displayed value of the item
		 */
		public ComboItem(String value, String label) {
			this.value = value;
			this.label = label;
		}

		/**
		 * Get the hidden value of the item
		 * 
		 * @return value
		 */
		public String getValue() {
			return this.value;
		}

		/**
		 * Get the displayed value of the item
		 * 
		 * @return label
		 */
		public String getLabel() {
			return this.label;
		}

		/**
		 * Get the displayed value
		 */
		public String toString() {
			// Returning the label makes a combo show the label rather than the value.
			return label;
		}
	}

}
