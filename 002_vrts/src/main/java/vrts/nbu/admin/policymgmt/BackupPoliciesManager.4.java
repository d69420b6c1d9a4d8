package vrts.nbu.admin.policymgmt;

import java.awt.Frame;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Date;
import java.util.EventListener;
import java.util.Vector;
import javax.swing.SwingWorker;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.FeatureToggle;
import vrts.common.utilities.InputTextDialog;
import vrts.common.utilities.Util;
import vrts.common.utilities.WindowPositioner;
import vrts.nbu.NBUHelpConstants;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.intf.IPolicyPortal;
import vrts.nbu.admin.icache.misc.dto.ClientInfo;
import vrts.nbu.admin.icache.policy.adapter.IPolicyDelegate;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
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
import vrts.nbu.admin.policymgmt.common.node.CompositeNode;
import vrts.nbu.admin.policymgmt.common.node.FileCollection;
import vrts.nbu.admin.policymgmt.common.node.OperationDelegate;
import vrts.nbu.admin.policymgmt.common.node.ServerAttributesCollection;
import vrts.nbu.admin.policymgmt.common.node.ServerClientCollection;
import vrts.nbu.admin.policymgmt.common.node.ServerCompositeCollection;
import vrts.nbu.admin.policymgmt.common.node.ServerExcludeFileCollection;
import vrts.nbu.admin.policymgmt.common.node.ServerFileCollection;
import vrts.nbu.admin.policymgmt.common.node.ServerOracleInstanceCollection;
import vrts.nbu.admin.policymgmt.common.node.ServerOracleInstanceGroupCollection;
import vrts.nbu.admin.policymgmt.common.node.ServerScheduleCollection;
import vrts.nbu.admin.policymgmt.common.node.ServerSqlAvailabilityGrpCollection;
import vrts.nbu.admin.policymgmt.common.node.ServerSqlInstanceCollection;
import vrts.nbu.admin.policymgmt.common.node.ServerSqlInstanceGroupCollection;
import vrts.nbu.admin.policymgmt.common.node.model.ClassNodeInfoModel;
import vrts.nbu.admin.policymgmt.common.policymodel.BackupPoliciesModel;
import vrts.nbu.admin.policymgmt.dialogs.ManualBackupDialog;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.BackupPolicyDialogConstants;
import vrts.nbu.admin.policymgmt.util.ErrorDisplayUtil;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.util.widget.ButtonAdapter;
import vrts.nbu.admin.policymgmt.wizard.WizardCommandProxy;
import vrts.shared.NBUConstants;
import vrts.shared.admin.BackupPolicyObject;
import vrts.shared.server.ServerException;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.HostnameValidator;
import vrts.shared.utilities.SharedUtil;

/**
 *
 *	<B>BackupPoliciesManager</B>
 *
 *	This class provides support for common backup policy operations,
 *	such as starting manual backups.
 *
 *
 */


public class BackupPoliciesManager
	extends BackupPolicyObject
					implements BackupPolicyDialogConstants,
							   NBUConstants,
							   LocalizedString,
							   VolumePoolListProvider,
							   AttributesEditorAgent,
							   UniqueClientListProvider,
							   EventListener,
							   NBUHelpConstants,
							   PolicySnapshotMethodProvider,
							   OperationDelegate,
							   WizardCommandProxy
							   
{
	//-------------------------------------------------------------------------
	//
	//	Fields
	//
	//-------------------------------------------------------------------------

	private NullInputValidator nullInputValidator = new NullInputValidator();

	private SpacesInInputValidator spacesInInputValidator = new SpacesInInputValidator();

	private UnknownClassNameValidator unknownClassNameValidator = new UnknownClassNameValidator();

	private PolicyAppOptions policyAppOptions = null;

	void addServerCompositeNodes(
			ClassCollection classCollection,
			BackupPoliciesModel model,
			String serverName) {
		// policyAppOptions starts null and must be set before this runs. When the summary option
		// is off, no server summary nodes are added at all.
		if (policyAppOptions.isShowSummaryOfAllPolicies()) {
			CompositeNode serverComposite = new ServerCompositeCollection(serverName);
			model.addNode(classCollection, serverComposite);
			CompositeNode serverAttributes = new ServerAttributesCollection(serverName);
			model.addNode(serverComposite, serverAttributes);
			CompositeNode serverSchedules = new ServerScheduleCollection();
			model.addNode(serverComposite, serverSchedules);
			CompositeNode serverClients = new ServerClientCollection();
			model.addNode(serverComposite, serverClients);
			CompositeNode serverFiles = new ServerFileCollection();
			model.addNode(serverComposite, serverFiles);
			CompositeNode serverExcludeFiles = new ServerExcludeFileCollection();
			model.addNode(serverComposite, serverExcludeFiles);
			CompositeNode oracleInstances = new ServerOracleInstanceCollection();
			model.addNode(serverComposite, oracleInstances);
			CompositeNode oracleInstanceGrp = new ServerOracleInstanceGroupCollection();
			model.addNode(serverComposite, oracleInstanceGrp);
			CompositeNode sqlInstances = new ServerSqlInstanceCollection();
			model.addNode(serverComposite, sqlInstances);
			CompositeNode sqlInstanceGrp = new ServerSqlInstanceGroupCollection();
			model.addNode(serverComposite, sqlInstanceGrp);
			// The availability-group node is added only when this feature is enabled for the given
			// server. The other summary nodes never depend on it.
			if(FeatureToggle.isFeatureEnabled(1, serverName)) {
			    CompositeNode sqlAvailabilityGrp = new ServerSqlAvailabilityGrpCollection();
	                model.addNode(serverComposite, sqlAvailabilityGrp);
			}
		}
		
	}

	//-------------------------------------------------------------------------
	//
	//	Methods
	//
	//-------------------------------------------------------------------------

	/**
	*
	*  If the policy model is loaded, starts a manual backup
	*  for the supplied node as a BackupPolicyNode.
	*
	*/


@Override
	public void manualBackupNode(
		ClassCollection node,
		BackupPoliciesView activeView)
	{

		// Does nothing until the policy model is loaded. The node is then handled as a
		// BackupPolicyNode.
		DefaultPolicyResources policyResources = (DefaultPolicyResources) node.getPolicyResources();

		if (policyResources.isModelLoaded()) {
			manualBackupNode((BackupPolicyNode)node, activeView);
		}

	}

		private InputTextDialog createManualBackupInputTextDailog(Frame parentFrame, 
				String serverName,
				ClassCollection classCollection) {
			String[] labels = { CLASS_TO_BACKUP, SERVER_LABEL };

			InputTextDialog manualBackupInputTextDialog = new InputTextDialog(parentFrame, MANUAL_BACKUP_TITLE,  labels, true);

			// Index 1 is the SERVER_LABEL field, matching the order of the labels array. It is
			// filled in and locked so that only the policy name can be typed.
			manualBackupInputTextDialog.setInputText(serverName, 1);
			manualBackupInputTextDialog.getTextField(1).setEditable(false);

			manualBackupInputTextDialog.addValidator(nullInputValidator, BLANK_CLASS_NAME_MSG);
			manualBackupInputTextDialog.addValidator(spacesInInputValidator, SPACES_IN_CLASS_NAME_MSG);

			// The validator instance is shared, so each new dialog points it at the collection the
			// name must be found in.
			unknownClassNameValidator.classCollection = classCollection;

			manualBackupInputTextDialog.addValidator(unknownClassNameValidator, UNKNOWN_CLASS_NAME_MSG);
			// The dialog is modal, so the result and input text can be read as soon as this
			// returns.
			manualBackupInputTextDialog.setVisible(true); // this is a modal dialog
			
			return manualBackupInputTextDialog;
		}

	/**
	*
	*  Starts a manual backup.
	*
	*/


@Override
	public void manualBackupNode(
		BackupPolicyNode node,
		BackupPoliciesView activeView)
	{
		ClassNode classNode = node.getClassNode();

		// A node already tied to a policy is backed up directly. Otherwise the user is asked for a
		// policy name.
		if (classNode != null) {
			manualBackupNode(classNode, activeView);
		  } else {

			DefaultPolicyResources policyResources = (DefaultPolicyResources) node.getPolicyResources();

			InputTextDialog manualBackupInputTextDialog = createManualBackupInputTextDailog(
					activeView.getFrame(),
					policyResources.getServerName(),
					node.getClassCollection());

			// Only a result of 0 proceeds. The dialog is disposed whatever the result.
			if (manualBackupInputTextDialog.getResult() == 0) {
				String nodeName = manualBackupInputTextDialog.getInputText().trim();

				if (Debug.doDebug(16)) {
					debugPrintln(16, "manualBackupNode(): class to backup: " + nodeName);
				}

				// The name is looked up again after validation. If it still fails, the user gets
				// an error instead of a backup.
				classNode = node.getClassCollection().findClass(nodeName);

				if (classNode != null) {
					manualBackupNode(classNode, activeView);
				  } else {
					String[] args = { nodeName };
					ErrorDisplayUtil.showErrorMessage(activeView, format(CLASS_NOT_FOUND_MSG, args));
				}
			}
			manualBackupInputTextDialog.dispose();
		}
	}

@Override
	public void manualBackupNode(
		final ClassNode node, final BackupPolicyNode[] nodes,
		final BackupPoliciesView activeView)
	{

		Window parentWindow = activeView.getParentWindow();

		int selButtonIndex =
			AttentionDialog.showYesNoCancelDialog(
			parentWindow,
			MULTIPLE_MANUAL_BACKUP_QUESTION, DIALOG_TITLE,
			0, 0);

		// Button 1 shows the manual backup dialog for each policy. Button 0 shows one notice and
		// then backs up every policy without dialogs. Any other choice does nothing.
		if (selButtonIndex == 0 ||
			selButtonIndex == 1)
		{
			final boolean showManBuDialog;
			if (selButtonIndex == 1) {
				showManBuDialog = true;
			  } else {
				showManBuDialog = false;
				AttentionDialog.showMessageDialog(parentWindow, MANUAL_BACKUP_AM_MSG);
			}

			final int numNodes = nodes.length;

			// The screen location is captured here, before the background thread starts, and then
			// reused for every policy.
			final Point parentLoc = parentWindow.getLocationOnScreen();

			//
			// Use a SwingWorker thread to do this work in the background
			//
			SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
				@Override
				protected Void doInBackground() throws Exception {

					// Each entry is cast to ClassNode, so every element of nodes must be one.
					for (int i = 0; i < numNodes; i++) {

						// Vault policies never show the manual backup dialog
						manualBackupNode(
							(ClassNode) nodes[ i ],
							activeView,
							showManBuDialog &&
								!isVaultPolicyType((ClassNode) nodes[ i ]),
							parentWindow,
							parentLoc,
							null);
					}
					return null;
				}
			};

			worker.execute();
		}
	}

	/**
	*
	*  Starts a manual backup.
	*
	*/

@Override
	public void manualBackupNode(
		ClassNode node, 
	    BackupPoliciesView activeView)
	{
		Window parentWindow = activeView.getParentWindow();		

		Point parentLoc = parentWindow.getLocationOnScreen();

		// Vault policies are backed up without showing the manual backup dialog.

		manualBackupNode(
			node,
			activeView,
			!isVaultPolicyType(node),
			parentWindow,
			parentLoc, 
			null);
	}

	private ManualBackupDialog createManualBackupDialog(
			ClassNode node, 
			BackupPoliciesView activeView,
			final int clientListType,
			final String[] clients  ) {
	    final ManualBackupDialog manualBackupDialog = BackupPolicyManagerHelper.INSTANCE.createManualBackupDialog(
                node, activeView, clientListType, clients  ) ;
			// These are final copies for the listener to capture. Inside it, this is the
			// ButtonAdapter, not the manager.
			final String[] tClients = clients;
			final ClassNode  tNode = node;
			final BackupPoliciesView  tActiveView = activeView;
			manualBackupDialog.addActionListener(new ButtonAdapter(){
	            @Override
	            public void buttonClicked(ActionEvent e) {
	                processManualBackupResults(manualBackupDialog,
	                        tNode,
                            tClients,
                            this,
                            tActiveView ) ;
	            }
	        });
		return manualBackupDialog;
	}
	
	/**
	*
	*  Starts a manual backup.
	*
	*/
	public void manualBackupNode(
		ClassNode node, 
		BackupPoliciesView activeView,
		boolean showMBuDialog,
		Window parentWin,
		Point parentLoc, 
		WindowPositioner winPos) 
	{


		// The message names instances unless the client list type is 0, which switches it to
		// clients.
		String msgPart = INSTANCES_ST;

		String[] schedules = node.getSchedules().getAutomaticBackupScheduleNames();

		// A manual backup needs at least one automatic schedule, non-empty backup selections, a
		// client list that passes the check below, and an active policy. Each failure logs its own
		// reason.
		if (schedules.length > 0) {

			FileCollection backupSelection = node.getFiles();

		 	// Class type 35 is allowed through even with no backup selections.
		 	if ((backupSelection.getSize() > 0) || (node.getClassType() == 35)) {

				String[] clients = null;
				int clientType = node.getAttributes().getClientListType();

				int policy_type = node.getAttributes().getClassType();

				if (clientType == 0) {

					// With client list type 0, class type 49 takes its names from the NAS arrays
					// instead of the client list.
					if(  policy_type == 49 ) {
						clients = node.getNASArrays().getNASClientNames() ;
					} else {
						clients = node.getClients().getClientNames();
					}

					msgPart = CLIENTS_ST;

				  } else if (clientType == 1) {

					// For list types 1 to 3, only the class types tested here fill clients. Any
					// other type leaves it null, which is rejected below.
					if (policy_type == 4) {
						clients = node.getOracleInstances().getInstanceNames();
					  } else if (policy_type == 15) {
						clients = node.getSqlInstances().getInstanceNames();
					}

				  } else if (clientType == 2) {

					if (policy_type == 4) {
						clients = node.getOracleInstanceGroups().getInstanceGroupNames();
					  } else if (policy_type == 15) {
						clients = node.getSqlInstanceGroups().getInstanceGroupNames();
					}
				}  else if (clientType == 3) {

				    if (policy_type == 15) {
					    clients = node.getSqlAvailabilityGrps().getAvailabilityGrpNames();
				    }
				}

				AttributesNode attributes = node.getAttributes();

				DefaultPolicyResources policyResources = (DefaultPolicyResources) node.getPolicyResources();

				try {
					// The effective date is checked before the client list. On false the reason
					// has already been logged, so this just returns.
					if(!validateEffectiveDate(activeView, node, policyResources))
					{
						return;
					}
				} catch(UnknownHostException | PortalException e)
				{
					// A failed local host lookup or a portal error aborts the backup with a logged
					// message.
					e.printStackTrace();
					logMessage(activeView, 0,
						format(MANUAL_BACKUP_SERVER_EXCEPTION_MSG,
						new String[] {node.getNodeString(), e.getLocalizedMessage()}));	
					return;
				}

				// The && binds first. A null list is always rejected, but an empty list is
				// rejected only when the attributes require clients.
				if (clients == null ||
					clients.length <= 0 &&
						attributes.areClientsRequiredForManualBackup())
				{

						String[] args = {
							node.getNodeString(),
							format(MANUAL_BACKUP_NO_CLIENTS_IN_CLASS_MSG,
								msgPart) };

						logMessage(activeView, 0,
							format(MANUAL_BACKUP_UNABLE_TO_DO_MSG, args));

				  } else {

					// For list type 2 the group names are replaced by the instances the server
					// reports for the policy's groups.
					if (clientType == 2) {
						
						IPolicyPortal policyDelegate = getPolicyPortal(policyResources);

						ClientInfo[] instances = null;
					
						PolicyInfo policy = ((ClassNodeInfoModel) node.getModel()).getInfo();

						if (Debug.doDebug(16)) {
								debugPrintln(16, "manualBackupNode: node Policy name: "
																 + node.getPolicyName());
						}

						try {
							instances = policyDelegate.getInstancesInGroup(policy);
						  } catch (PortalException e1) {
							logMessage(activeView,
									0, e1.getLocalizedMessage());
							return;
						}

						clients = new String[ instances.length ];
						Vector<String> uniqInstances = new Vector<String>();
						for (int i = 0; i < instances.length; i++) {
							if (policy_type == 15) {
								// SQL entries are colon-separated label:value pairs with
								// percent-decoded values, for example
								// ":label:inst:label:db:label:host". They are not deduplicated.
								clients[ i ] = ":" + LocalizedString.SQL_INSTANCE_NAME + ":" +
								Util.ncfPercentDecode(instances[ i ].getHardware()) + ":" +
								LocalizedString.SQL_DATABASE_NAME + ":" +
								Util.ncfPercentDecode(instances[ i ].getOS()) + ":" +
								LocalizedString.SQL_CLIENT_NAME + ":" +
								Util.ncfPercentDecode(instances[i].getClientName());
							} else {
								// Other types key on "hardware client", for example "hw1 hostA".
								// Only the first occurrence of a key fills its slot.
								if (!uniqInstances.contains(
									instances[i].getHardware() + " " +
									instances[i].getClientName()))
								{
									uniqInstances.add(
										instances[ i ].getHardware() + " " +
										instances [ i ].getClientName());
									clients[ i ] = instances[ i ].getHardware() + " " +
														  instances[ i ].getClientName();
								}
							}
						}

					}

					if (attributes.getActive()) {

						if (showMBuDialog) {

							ManualBackupDialog manualBackupDialog = createManualBackupDialog(
							    node,
							    activeView,
							    clientType,
							    clients );
	
							// The dialog is centred on the parent only when no positioner is
							// given. Every caller shown here passes null.
							if (winPos == null) {
								manualBackupDialog.setLocationRelativeTo(parentWin);
							}
	
							manualBackupDialog.setVisible(true);

						  } else {

							// Without the dialog, the whole policy is run with no schedule or host
							// chosen.
							processManualBackupResults(node, activeView);
						}

					  } else {

						String[] args = {
									node.getNodeString(),
									MANUAL_BACKUP_CLASS_INACTIVE_MSG};

						logMessage(activeView, 0,
							format(MANUAL_BACKUP_UNABLE_TO_DO_MSG, args));

					}
				}

		  } else {

				String[] args = { node.getNodeString(),
								  MANUAL_BACKUP_NO_BACKUP_FILES_MSG };

				logMessage(activeView, 0,
					format(MANUAL_BACKUP_UNABLE_TO_DO_MSG, args));

			}

	  } else {
			String[] args = {	node.getNodeString(),
								MANUAL_BACKUP_NO_AUTOMATIC_SCHEDULES_IN_CLASS_MSG };

			logMessage(activeView, 0,
				format(MANUAL_BACKUP_UNABLE_TO_DO_MSG, args));
		}

    }

	private boolean validateEffectiveDate(
			BackupPoliciesView activeView,
			ClassNode node,
		DefaultPolicyResources policyResources)
			throws UnknownHostException, PortalException
			{
			
			String localHostname = InetAddress.getLocalHost().getCanonicalHostName();
			InetAddress ip = InetAddress.getLocalHost();
		    
			String serverName = policyResources.getServerName();
			
			Date effectiveDate = node.getAttributes().getEffectiveDate();
			// When the policy server is this machine, either by host name or by address, the local
			// clock is used. Otherwise the server's own clock is fetched, so skew between the two
			// machines cannot decide the result.
			if (HostnameValidator.isSameHost(localHostname, serverName) || ip.getHostAddress().equals(serverName)) {
	    		
				Date serverDate = new Date();
				// Only an effective date strictly later than server time blocks the backup. An
				// equal time passes.
				if(effectiveDate.compareTo(serverDate) > 0)
				{
					displayErrMsg(activeView, node, effectiveDate,
							serverDate);
					return false;
				}
			}
			else
			{
				IPolicyDelegate policyDelegate =
							PortalControl.getServerPortal(
								policyResources.getSubject(), policyResources.getServerName()).getPolicyDelegate();
				
				long serverDt = policyDelegate.getServerDate();
				Date serverDate = new Date(serverDt);
				
				if(effectiveDate.compareTo(serverDate) > 0)
				{
					displayErrMsg(activeView, node, effectiveDate,	serverDate);
					return false;
				}

			}
				
			return true;
		}

	private void displayErrMsg(BackupPoliciesView activeView, ClassNode node,
			Date effectiveDate, Date serverDate) {
		// Both dates use Date.toString(), so they are shown in the local default time zone.
		String [] argsForEffectiveDate = {effectiveDate.toString(),
			 serverDate.toString()};
			String  incorrectMsg = SharedUtil.format(INCORRECT_EFFECTIVE_DATE_MSG, argsForEffectiveDate);
			String[] args = { node.getNodeString(), 
								incorrectMsg};
						logMessage(activeView, 0,
								format(MANUAL_BACKUP_UNABLE_TO_DO_MSG, args));
	}

	private void processManualBackupResults(
		ClassNode node, BackupPoliciesView activeView)
	{

		ManualBackupCommand command = new ManualBackupCommand();

		DefaultPolicyResources policyResources = (DefaultPolicyResources) node.getPolicyResources();

		// Only the policy and server are set. A null schedule and host leave the choice to the
		// command.
		command.className = node.getNodeString();
		command.serverName = policyResources.getServerName();
		command.scheduleName = null;
		command.hostName = null;

		try {
			command.execCommand(activeView.getUIArgumentSupplier().getSubject(),true);
			// A non-zero return code is reported with the code and the command's error text. A
			// ServerException is reported separately below.
			if (command.returnCode != 0) {
				String [] args = { node.getNodeString(),
								   String.valueOf(command.returnCode),
								   command.commandErrorMessage};

				logMessage(activeView,
					0, format(MANUAL_BACKUP_FAILED_MSG, args));
			}
		  } catch (ServerException ex) {

			logMessage(activeView, 0,
				format(MANUAL_BACKUP_SERVER_EXCEPTION_MSG,
				new String [] {node.getNodeString(), ex.getErrorMsg()}));

		  }
	}
}
