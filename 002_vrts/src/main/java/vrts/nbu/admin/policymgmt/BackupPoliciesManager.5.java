package vrts.nbu.admin.policymgmt;

import java.awt.Cursor;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.EventListener;
import java.util.List;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.swing.SwingUtilities;
import vrts.nbu.NBUHelpConstants;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.misc.dto.ClientInfo;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.policymgmt.command.InstallSoftwareCommand;
import vrts.nbu.admin.policymgmt.command.ManualBackupCommand;
import vrts.nbu.admin.policymgmt.common.AttributesEditorAgent;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.common.PolicySnapshotMethodProvider;
import vrts.nbu.admin.policymgmt.common.UniqueClientListProvider;
import vrts.nbu.admin.policymgmt.common.VolumePoolListProvider;
import vrts.nbu.admin.policymgmt.common.node.AttributesNode;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyNode;
import vrts.nbu.admin.policymgmt.common.node.ClassCollection;
import vrts.nbu.admin.policymgmt.common.node.ClassNode;
import vrts.nbu.admin.policymgmt.common.node.ClientNode;
import vrts.nbu.admin.policymgmt.common.node.OperationDelegate;
import vrts.nbu.admin.policymgmt.common.node.model.ClassNodeInfoModel;
import vrts.nbu.admin.policymgmt.dialogs.InstallSoftwareDialog;
import vrts.nbu.admin.policymgmt.dialogs.ManualBackupDialog;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.BackupPolicyDialogConstants;
import vrts.nbu.admin.policymgmt.util.ErrorDisplayUtil;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.util.widget.ButtonAdapter;
import vrts.nbu.admin.policymgmt.wizard.WizardCommandProxy;
import vrts.shared.NBUConstants;
import vrts.shared.admin.BackupPolicyObject;
import vrts.shared.admin.CommandOutput;
import vrts.shared.server.ServerException;
import vrts.shared.utilities.Debug;

/**
 * This class controls the behavior of the BackupPolicies GUI.
 */

//
// It performs the centralized actions on the backup policies nodes.
//
public class BackupPoliciesManager extends BackupPolicyObject implements BackupPolicyDialogConstants, NBUConstants, LocalizedString, VolumePoolListProvider, AttributesEditorAgent,
		UniqueClientListProvider, EventListener, NBUHelpConstants, PolicySnapshotMethodProvider, OperationDelegate,
		WizardCommandProxy {
	// flags and locks guarding the activation/deactivation runs
	boolean activeInProcess = false;
	boolean deActiveInProcess = false;
	private Object deactivateLock = new Object();
	private Object activateLock = new Object();

	static int activeThreadCount = 0;
	static int deactiveThreadCount = 0;

	boolean isNBUVersion652OrHigher = false;

	public static final Cursor WAIT_CURSOR = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);

	static final StringBuilder SQLregx = new StringBuilder();

	// looks at the user's response and operates accordingly
	private void processManualBackupResults(ManualBackupDialog manualBackupDialog, ClassNode node, String[] clients,
			ActionListener listener, BackupPoliciesView activeView) {
		// A result of 0 runs the backup, 2 shows help and leaves the dialog open, and any other
		// value only closes the dialog.
		int result = manualBackupDialog.getResult();
		int clientListType = manualBackupDialog.getClientListType();
		int policy_type = node.getAttributes().getClassType();

		if (result == 0) {
			ManualBackupCommand command = new ManualBackupCommand();
			DefaultPolicyResources policyResources = (DefaultPolicyResources) node.getPolicyResources();
			command.className = node.getNodeString();
			command.scheduleName = (String) manualBackupDialog.getSelectedSchedule();
			command.serverName = policyResources.getServerName();
			command.policyType = node.getAttributes().getClassType();
			// if not schedule selected, make sure its null
			// (not empty) when issuing command.
			if (command.scheduleName != null && command.scheduleName.length() == 0) {
				command.scheduleName = null;
			}
			Object[] selectedClients = manualBackupDialog.getSelectedClients();
			String[] instanceNames = null;

			String[] databaseNames = null;

			// when instances are listed, each unique instance is backed up only once
			boolean filterDuplicateInstances = false;
			// Selecting nothing counts the same as selecting every client. Both send one command
			// whose host, instance and database are null, which the command takes as all clients.
			if ((selectedClients.length == 0) || (selectedClients.length == clients.length)) {
				// backup all clients
				// in case of select instances, we will send default values since all clients selected
				selectedClients = new Object[1];
				selectedClients[0] = null;
				if (clientListType != 0) {
					instanceNames = new String[1];
					instanceNames[0] = null;

					databaseNames = new String[1]; // for SQL
					databaseNames[0] = null;
				}
			} else if (clientListType != 0 && policy_type == 15) {
				// SQL entries carry the instance, database and client names
				instanceNames = new String[selectedClients.length];
				String[] clientNames = new String[selectedClients.length];
				databaseNames = new String[selectedClients.length];

				// The buffer is shared and static, so it is cleared before each pattern is built.
				// Otherwise the text of an earlier pattern would stay in front. The pattern has
				// the form ":<instance label>:A:<database label>:B:<client label>:C", where groups
				// 1 to 3 capture A, B and C. The reluctant groups stop at the first following
				// label.
				String regx = SQLregx.delete(0, SQLregx.length()).append(
						":" + SQL_INSTANCE_NAME + ":(.+?):" + SQL_DATABASE_NAME + ":(.+?):" + SQL_CLIENT_NAME + ":(.+?)")
						.toString();
				Pattern patternstring = Pattern.compile(regx);
				for (int i = 0; i < selectedClients.length; i++) {
					String text = selectedClients[i].toString();
					Matcher matchstring = patternstring.matcher(text);
					// A text that does not match leaves null at index i in all three arrays.
					if (matchstring.matches()) {
						instanceNames[i] = matchstring.group(1);
						databaseNames[i] = matchstring.group(2);
						clientNames[i] = matchstring.group(3);
					}
				}

				// Entries are not filtered in the loop below, so an entry that did not match is
				// sent with a null host, instance and database.
				selectedClients = clientNames;
			}

			else if (clientListType != 0) {
				// Each entry here is "instance host", split at the first space. For example,
				// "inst1 hostA" gives instance "inst1" and host "hostA".
				filterDuplicateInstances = true;
				instanceNames = new String[selectedClients.length];
				String[] tempClientHostNamesArray = new String[selectedClients.length];

				String tempString = null;
				String SPACE = " ";
				int spaceIndex = -1;
				Vector<String> uniqInstances = new Vector<String>();
				for (int i = 0; i < selectedClients.length; i++) {
					// The cast needs these entries to be Strings.
					tempString = (String) selectedClients[i];
					spaceIndex = tempString.indexOf(SPACE);
					// An entry with no space also keeps nulls and is skipped.
					if (spaceIndex >= 0) {
						// run_backup for the first occurence of an instance else ignore.
						if (!uniqInstances.contains(tempString)) {
							uniqInstances.add(tempString);
							instanceNames[i] = tempString.substring(0, spaceIndex);
							tempClientHostNamesArray[i] = tempString.substring(spaceIndex + 1, tempString.length());
						} else {
							instanceNames[i] = null;
							tempClientHostNamesArray[i] = null;
						}
					}
				}

				selectedClients = tempClientHostNamesArray;
			}
			int successCount = 0;
			Cursor saveDialogCursor = manualBackupDialog.getCursor();

			manualBackupDialog.setCursor(WAIT_CURSOR);
			for (int i = 0; i < selectedClients.length; i++) {
				// Without filtering, a null entry is still sent. This is how the all-clients case
				// reaches the command.
				if (!filterDuplicateInstances || (selectedClients[i] != null && instanceNames[i] != null)) {
					// One command object is reused. Host, instance and database are overwritten on
					// every pass, and each pass sets all three.
					command.hostName = (String) selectedClients[i];
					if (clientListType != 0) {
						if (policy_type == 15) {
							command.instanceName = instanceNames[i];
							command.databaseName = databaseNames[i];
						} else {
							command.instanceName = instanceNames[i];
						}
						command.clientListType = clientListType;
					}
					try {
						command.execCommand(activeView.getUIArgumentSupplier().getSubject(), true);
						if (command.returnCode != 0) {
							String[] args = { node.getNodeString(), String.valueOf(command.returnCode),
									command.commandErrorMessage };
							// A failure is logged, not shown in a dialog, and the remaining
							// clients are still tried.
							logMessage(activeView, 0, format(MANUAL_BACKUP_FAILED_MSG, args));
						} else {
							successCount++;
						}
					} catch (ServerException ex) {
						logMessage(activeView, 0, format(MANUAL_BACKUP_SERVER_EXCEPTION_MSG,
								new String[] { node.getNodeString(), ex.getErrorMsg() }));
					}
				}
			}

			manualBackupDialog.setCursor(saveDialogCursor);

		} else if (result == 2) {
			showHelp(manualBackupDialog.getHelpID(), manualBackupDialog);
		}

		// The dialog is closed for every result except help, including after the backups have run.
		if (result != 2) {
			dismissDialog(manualBackupDialog, listener);
			manualBackupDialog.dispose();
		}
	}

	private boolean isVaultPolicyType(ClassNode node) {
		return (node != null && node.getClassType() == 30);
	}

	// activate a policy (ClassNode)
	@Override
	public void activateNode(BackupPolicyNode node, BackupPoliciesView activeView) {
		debugPrintln(16, "activateNode() called. Node doesn't support the operation: "
				+ node.getClass().getName());
	}

	@Override
	public void activateNode(ClassNode node, BackupPoliciesView activeView) {
		if (Debug.doDebug(16)) {
			debugPrintln(16, "activateNode(ClassNode)");
		}
		AttributesNode attributes = node.getAttributes();
		if (attributes != null) {
			activateNode(attributes, activeView);
		}
	}

	@Override
	public void activateNode(BackupPolicyNode[] nodes, BackupPoliciesView activeView) {
		if (Debug.doDebug(16)) {
			debugPrintln(16, "activateNode(ClassNode)");
		}
		// The loop stops at the first declined confirmation, and that cancels the whole batch. An
		// empty array leaves doChange true but starts nothing.
		boolean doChange = true;
		for (BackupPolicyNode node : nodes) {
			String[] args = { node.getClassName() };
			String title = format(CHANGE_CLASS_TITLE, args);
			// ask for confirmation before changing the policy
			doChange = confirmModifyAutoManaged(activeView, title, node.getAttributes());
			if (!doChange) {
				break;
			}
		}
		if (doChange == true) {
			Window parentWindow = activeView.getParentWindow();
			parentWindow.setCursor(WAIT_CURSOR);
			// The flag is tested before the lock is taken. A request made while a run is flagged
			// as in process is ignored apart from the wait cursor.
			if (activeInProcess == false) {
				synchronized (activateLock) {
					activeThreadCount = 0;
					activeInProcess = true;
					// This uses the same filter as the loop below, so the total handed to each
					// background task equals the number of tasks started. Nodes that are already
					// active are skipped.
					int totalNodes = getActualNodeCntToActivate(nodes);
					for (int i = 0; i < nodes.length; i++) {
						AttributesNode attributes = nodes[i].getAttributes();
						if (attributes != null) {
							if (attributes.getActive() == false) {
								(new ActivateDeactivateProcessInBackgrnd(this, attributes, activeView, true,
										totalNodes)).execute();
							}
						}
					}
				}
			}
		}
	}

	private int getActualNodeCntToActivate(BackupPolicyNode[] nodes) {
		int count = 0;
		for (int i = 0; i < nodes.length; i++) {
			AttributesNode attributes = nodes[i].getAttributes();
			if (attributes != null) {
				if (attributes.getActive() == false) {
					count++;
				}
			}
		}
		return count;
	}

	private int getActualNodeCntToDeactivate(BackupPolicyNode[] nodes) {
		int count = 0;
		for (int i = 0; i < nodes.length; i++) {
			AttributesNode attributes = nodes[i].getAttributes();
			if (attributes != null) {
				if (attributes.getActive() == true) {
					count++;
				}
			}
		}
		return count;
	}

	@Override
	public void activateNode(AttributesNode node, BackupPoliciesView activeView) {
		if (Debug.doDebug(16)) {
			debugPrintln(16, "activateNode(AttributesNode)");
		}
		execClassActDeact(node, true, activeView);
	}

	// Action performed to deactivate a policy (ClassNode)
	@Override
	public void deactivateNode(BackupPolicyNode node, BackupPoliciesView activeView) {
		debugPrintln(16, "deactivateNode() called. Node doesn't support the operation: "
				+ node.getClass().getName());
	}

	@Override
	public void deactivateNode(BackupPolicyNode[] nodes, BackupPoliciesView activeView) {
		if (Debug.doDebug(16)) {
			debugPrintln(16, "deactivateNode(ClassNode)");
		}
		boolean doChange = true;
		for (BackupPolicyNode node : nodes) {
			String[] args = { node.getClassName() };
			String title = format(CHANGE_CLASS_TITLE, args);
			// ask for confirmation before changing the policy
			doChange = confirmModifyAutoManaged(activeView, title, node.getAttributes());
			if (!doChange) {
				break;
			}
		}
		if (doChange == true) {
			Window parentWindow = activeView.getParentWindow();
			parentWindow.setCursor(WAIT_CURSOR);
			// Here the roles are mirrored: only active nodes are counted and started. A request
			// made while deactivation is flagged as in process is ignored.
			if (deActiveInProcess == false) {
				synchronized (deactivateLock) {
					deActiveInProcess = true;
					deactiveThreadCount = 0;
					int totalNodes = getActualNodeCntToDeactivate(nodes);
					for (int i = 0; i < nodes.length; i++) {
						AttributesNode attributes = nodes[i].getAttributes();
						if (attributes != null) {
							if (attributes.getActive() == true) {
								(new ActivateDeactivateProcessInBackgrnd(this, attributes, activeView, false, totalNodes))
										.execute();
							}
						}
					}
				}
			}
		}
	}

	@Override
	public void deactivateNode(ClassNode node, BackupPoliciesView activeView) {
		if (Debug.doDebug(16)) {
			debugPrintln(16, "deactivateNode(ClassNode)");
		}
		AttributesNode attributes = node.getAttributes();
		if (attributes != null) {
			deactivateNode(attributes, activeView);
		}
	}

	@Override
	public void deactivateNode(AttributesNode node, BackupPoliciesView activeView) {
		if (Debug.doDebug(16)) {
			debugPrintln(16, "deactivateNode(AttributesNode)");
		}
		execClassActDeact(node, false, activeView);
	}

	// performs activation/deactivation of a ClassNode using
	// a AttributesNode
	private boolean execClassActDeact(AttributesNode node, boolean setActive, BackupPoliciesView activeView) {
		boolean success = true;
		String title;
		String[] args;

		// create the confirmation title
		String[] titleArgs = { node.getClassName() };
		title = format(CHANGE_CLASS_TITLE, titleArgs);

		// Confirmation is asked again here, per node, before the portal call.
		if (confirmModifyAutoManaged(activeView, title, node)) {
			DefaultPolicyResources policyResources = (DefaultPolicyResources) node.getPolicyResources();
			// The policy must be found by class name in the loaded model's root node.
			PolicyInfo policy = ((ClassNodeInfoModel) policyResources.getPolicyModel().getRootNode()
					.findClass(node.getClassName()).getModel()).getInfo();
			try {
				// activate or deactivate the policy
				getPolicyPortal(policyResources).activateDeactivateProcessInBackgrnd(policy, setActive);

			} catch (PortalException exception) {
				success = false;
				args = new String[] { node.getClassName(),
						String.valueOf(exception.getStatusCode()), exception.getMessage() };
				if (setActive) {
					ErrorDisplayUtil.showErrorMessage(activeView, format(ACTIVATE_CLASS_FAILED_MSG, args));
				} else {
					ErrorDisplayUtil.showErrorMessage(activeView, format(DEACTIVATE_CLASS_FAILED_MSG, args));
				}
			}

			// If the portal call fails, the node keeps its old active state. The error has already
			// been shown.
			if (success) {
				node.setActive(setActive);
			}
			// When this flag is set, the generation is bumped whether or not the call succeeded.
			// The model is also refreshed in both cases.
			if ((isNBUVersion652OrHigher == true)) {
				// Update generation number.
				node.setGeneration(node.getGeneration() + 1);
			}
			policyResources.getPolicyModel().changeNode(node);
			ClassNode classNode = node.getClassNode();
			// The parent class node is refreshed too, so views that show it pick up the change.
			if (classNode != null) {
				policyResources.getPolicyModel().changeNode(classNode);
			}
		}
		return success;
	}

	@Override
	public void installNodeSoftware(BackupPolicyNode node, BackupPoliciesView activeView) {
		debugPrintln(16, "installSoftwareNode() called. Node doesn't support the operation: "
				+ node.getClass().getName());
	}

	@Override
	public void installNodeSoftware(ClassCollection node, BackupPoliciesView activeView) {
		if (Debug.doDebug(16)) {
			debugPrintln(16, "installNodeSoftware(ClassCollection)");
		}
		DefaultPolicyResources policyResources = (DefaultPolicyResources) node.getPolicyResources();
		// only proceed once the policy model is loaded
		if (policyResources.isModelLoaded()) {
			Window parentWindow = activeView.getParentWindow();

			// start cueing up our InstallSoftwareDialog
			InstallSoftwareDialogLoader installSoftwareDialogLoader = new InstallSoftwareDialogLoader(activeView);
			Cursor saveCursor = parentWindow.getCursor();
			parentWindow.setCursor(WAIT_CURSOR);
			// The dialog load is started before fetching the client list, so the two overlap.
			// get() below collects the dialog.
			installSoftwareDialogLoader.cue();
			// go get the unique client list while we wait for the InstallSoftwareDialog to load.
			Collection clientList = getUniqueClientList(node, activeView);
			// The cursor is restored before get(), which may still wait for the dialog.
			parentWindow.setCursor(saveCursor);
			// we get the InstallSoftwareDialog
			InstallSoftwareDialog d = installSoftwareDialogLoader.get();
			// stuff the list of clients into the dialog
			d.setClientList(clientList);
			// go ahead and kick off the rest of the client install stuff
			startClientSoftwareInstallation(d, activeView);
		}
	}

	@Override
	public Collection getUniqueClientList(ClassCollection node, BackupPoliciesView activeView) {
		if (Debug.doDebug(8192)) {
			debugPrintln(8192, "getUniqueClientList() start");
		}
		Collection clientList = node.getUniqueClientList();
		if (Debug.doDebug(8192)) {
			debugPrintln(8192, "getUniqueClientList() end");
		}
		return clientList;
	}

	private void startClientSoftwareInstallation(final InstallSoftwareDialog installationSoftwareDialog,
			final BackupPoliciesView activeView) {
		// now set the listener
		installationSoftwareDialog.addActionListener(new ButtonAdapter() {
			@Override
			public void buttonClicked(ActionEvent event) {
				processInstallSoftwareResults(installationSoftwareDialog, activeView, event, this);
			}
		});

		// now lets start the whole process off by making the dialog visible.
		installationSoftwareDialog.setVisible(true);
	}

	// looks at the user's response in the install software dialog
	void processInstallSoftwareResults(final InstallSoftwareDialog installSoftwareDailog,
			final BackupPoliciesView activeView, final ActionEvent event, ActionListener listener) {
		final int result = installSoftwareDailog.getResult();
		if (Debug.doDebug(16)) {
			debugPrintln(16, "processInstallSoftwareResults(): result = " + result);
		}
		if (result == 0) {
			if (Debug.doDebug(16)) {
				debugPrintln(16,
						"processInstallSoftwareResults(): Install Client Software button selected");
			}
			// get the next one in the list
			final ClientNode nextClient = installSoftwareDailog.getNextSelection();
			// Each pass installs one client. When it is done, the same event is sent again, so
			// this method runs again for the next selection until none is left. Then the dialog
			// stays open.
			if (nextClient != null) {
				installSoftwareDailog.startingClientInstall(nextClient);
				InstallSoftwareCommand command = new InstallSoftwareCommand(installSoftwareDailog.getAnswerFileName());
				command.clientName = nextClient.toString();
				final Cursor saveCursor = installSoftwareDailog.getCursor();

				installSoftwareDailog.setCursor(WAIT_CURSOR);
				// The install command runs in construct(), off the event thread. Cursor and dialog
				// updates are made in finished().
				vrts.common.utilities.SwingWorker worker = new vrts.common.utilities.SwingWorker() {
					public Object construct() {
						command.execCommand(activeView.getUIArgumentSupplier().getSubject(), true);
						return new Object();
					}

					public void finished() {
						installSoftwareDailog.setCursor(saveCursor);
						String[] messages = null;
						Enumeration results = command.getResultsEnumeration();
						if (results.hasMoreElements() == true) {
							// put us in an array and deal.
							ArrayList tmp = new ArrayList();
							while (results.hasMoreElements()) {
								tmp.add(((CommandOutput) results.nextElement()).getString());
							}
							messages = new String[tmp.size()];
							tmp.toArray(messages);
						}
						// The dialog is told that the client finished only when the command
						// produced output lines.
						if (messages != null) {
							installSoftwareDailog.clientInstallDone(command.returnCode, messages, nextClient);
						}
						// redispatch the event later on the event dispatch thread
						SwingUtilities.invokeLater(new Runnable() {
							@Override
							public void run() {
								installSoftwareDailog.redispatchActionEvent(event);
							}
						});
					}
				};

				worker.start();

			}
		} else if (result == 2) {
			showHelp("BPMClientsInstallHelp", installSoftwareDailog);
		} else {
			dismissDialog(installSoftwareDailog, listener);
			installSoftwareDailog.dispose();
		}
	}

	@Override
	public void installNodeSoftware(ClientNode[] nodes, BackupPoliciesView activeView) {
		debugPrintln(16, "installNodeSoftware(ClientNode[], BackupPoliciesView)");

		Window parentWindow = activeView.getParentWindow();

		// The cursor is restored as soon as loading starts. Unlike the collection path, there is
		// no client list to fetch in between.
		Cursor saveCursor = parentWindow.getCursor();
		parentWindow.setCursor(WAIT_CURSOR);

		InstallSoftwareDialogLoader installSoftwareDialogLoader = new InstallSoftwareDialogLoader(activeView);
		installSoftwareDialogLoader.cue();

		parentWindow.setCursor(saveCursor);

		InstallSoftwareDialog d = installSoftwareDialogLoader.get();

		startClientSoftwareInstallation(nodes, d, activeView);
	}

	private void startClientSoftwareInstallation(ClientNode[] nodes, InstallSoftwareDialog d,
			BackupPoliciesView activeView) {
		// stuff in the new client list.
		d.setClientList(nodes);

		startClientSoftwareInstallation(d, activeView);
	}

	@Override
	public void changeNodeProperties(BackupPolicyNode node, BackupPoliciesView activeView) {
		debugPrintln(16, "installSoftwareNode() called. Node doesn't support the operation: "
				+ node.getClass().getName());
	}

	@Override
	public void addNewChildNode(BackupPolicyNode parentNode, BackupPoliciesView activeView) {
		debugPrintln(16, "newChildNode() called. Node doesn't support new children: "
				+ parentNode.getClass().getName());
	}

	@Override
	public void addNewChildNode(ClassNode node, BackupPoliciesView activeView) {
		// A class node adds its child through its class collection.
		addNewChildNode(node.getClassCollection(), activeView);
	}

	// returns the entries of oldInfos that are not in newInfos
	public List<ClientInfo> listDiff(List<ClientInfo> oldInfos, List<ClientInfo> newInfos) {
		// The result is a new list, and neither input is changed. removeAll matches by
		// ClientInfo.equals and drops every copy. For example, old [a, b, c] and new [b] give [a,
		// c]. A null oldInfos throws NullPointerException.
		List<ClientInfo> list = new ArrayList<ClientInfo>(oldInfos);
		list.removeAll(newInfos);
		return list;
	}
}
