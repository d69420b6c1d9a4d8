package vrts.nbu.admin.policymgmt;

import java.awt.Cursor;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Date;
import java.util.EventListener;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.swing.SwingWorker;
import vrts.common.utilities.AttentionDialog;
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
import vrts.nbu.admin.policymgmt.common.node.FileCollection;
import vrts.nbu.admin.policymgmt.common.node.OperationDelegate;
import vrts.nbu.admin.policymgmt.common.node.model.ClassNodeInfoModel;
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
 * Carries out policy operations for the policy tree, mainly manual backups and activation. It
 * builds the backup commands from the selected nodes and reports every failure through logMessage
 * rather than throwing.
 */
public class BackupPoliciesManager extends BackupPolicyObject implements
        BackupPolicyDialogConstants, NBUConstants, LocalizedString, VolumePoolListProvider, AttributesEditorAgent, UniqueClientListProvider, EventListener, NBUHelpConstants,
        PolicySnapshotMethodProvider, OperationDelegate, WizardCommandProxy {
	
	

    /**
     * Flag to make sure we don't launch multiple activate operation's in the Background
     */
    boolean activeInProcess = false;
    
    /**
     * Guards the start of an activation batch. activeInProcess is read before this lock is taken,
     * so only the writes happen under it.
     */
    private Object activateLock = new Object() ;
    /**
     * Static, so the count is shared by every manager instance. It is reset to zero at the start
     * of each activation batch.
     */
    static int activeThreadCount = 0;

    private NullInputValidator nullInputValidator = new NullInputValidator();
    private SpacesInInputValidator spacesInInputValidator = new SpacesInInputValidator();
    /**
     * A single validator instance is reused by every prompt. Its classCollection is reassigned
     * before each prompt is shown.
     */
    private UnknownClassNameValidator unknownClassNameValidator = new UnknownClassNameValidator();

    static final Cursor WAIT_CURSOR = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
    
    /**
     * String builder for SQL instance regular expression
     * */
    static final StringBuilder SQLregx = new StringBuilder();

    // Methods for each operation supported
    private InputTextDialog createManualBackupInputTextDailog(Frame parentFrame,
            String serverName, ClassCollection classCollection) {
        String[] labels = new String[] { CLASS_TO_BACKUP, SERVER_LABEL };

        InputTextDialog manualBackupInputTextDialog = new InputTextDialog(
                parentFrame, MANUAL_BACKUP_TITLE, labels, true);
        // Field 1 holds the server name. It is filled in and made read-only, so only the class
        // name in field 0 can be edited.
        manualBackupInputTextDialog.setInputText(serverName, 1);
        manualBackupInputTextDialog.getTextField(1).setEditable(false);
        // Validators are added in this order: blank input, then embedded spaces, then a class name
        // not found in the collection.
        manualBackupInputTextDialog.addValidator(nullInputValidator,
                BLANK_CLASS_NAME_MSG);
        manualBackupInputTextDialog.addValidator(spacesInInputValidator,
                SPACES_IN_CLASS_NAME_MSG);
        unknownClassNameValidator.classCollection = classCollection;
        manualBackupInputTextDialog.addValidator(unknownClassNameValidator,
                UNKNOWN_CLASS_NAME_MSG);

        manualBackupInputTextDialog.setVisible(true);

        return manualBackupInputTextDialog;
    }

    @Override
	public void manualBackupNode(BackupPolicyNode node,
            BackupPoliciesView activeView) {
        // A node inside a class is backed up directly. The class-name prompt appears only for
        // nodes with no class.
        ClassNode classNode = node.getClassNode();

        if (classNode != null) {
            manualBackupNode(classNode, activeView);
        } else {
            DefaultPolicyResources policyResources = (DefaultPolicyResources) node
                    .getPolicyResources();
            InputTextDialog manualBackupInputTextDialog = createManualBackupInputTextDailog(
                    activeView.getFrame(), policyResources.getServerName(),
                    node.getClassCollection());

            // A result of 0 means the prompt was accepted. The name is trimmed before lookup, and
            // the dialog is disposed on every path.
            if (manualBackupInputTextDialog.getResult() == 0) {
                String nodeName = manualBackupInputTextDialog.getInputText()
                        .trim();

                if (Debug.doDebug(16)) {
                    debugPrintln(16, "manualBackupNode(): class to backup: " + nodeName);
                }
                
                classNode = node.getClassCollection().findClass(nodeName);

                if (classNode != null) {
                    manualBackupNode(classNode, activeView);
                } else {
                    String[] args = new String[] { nodeName };
                    ErrorDisplayUtil.showErrorMessage(activeView, format(CLASS_NOT_FOUND_MSG, args));
                }
            }

            manualBackupInputTextDialog.dispose();
        }
    }

    @Override
	public void manualBackupNode(final ClassNode node,
            final BackupPolicyNode[] nodes, final BackupPoliciesView activeView) {
        int selButtonIndex = -1;
        final Window parentWindow = activeView.getParentWindow(); 

        // Button 0 runs every backup without the per-policy dialog, after one notice. Button 1
        // shows the dialog for each policy. Any other choice does nothing.
        selButtonIndex = AttentionDialog.showYesNoCancelDialog(parentWindow,
                MULTIPLE_MANUAL_BACKUP_QUESTION, DIALOG_TITLE,
                0, 0);

        if (selButtonIndex == 0
                || selButtonIndex == 1) {
            final boolean showManBuDialog;
            
            if (selButtonIndex == 1) {
                showManBuDialog = true; 
            } else {
                showManBuDialog = false;
                AttentionDialog.showMessageDialog(parentWindow,
                        MANUAL_BACKUP_AM_MSG);
            }

            final int numNodes = nodes.length;
            // The window and its screen position are captured once, before the worker starts, and
            // reused for every node.
            final Point parentLoc = parentWindow.getLocationOnScreen();
        
			SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {

				/**
				 * Runs the manual backups on a worker thread
				 */
				@Override
				protected Void doInBackground() throws Exception {
					
					for (int i = 0; i < numNodes; i++) {
						// Every element must be a ClassNode or the cast fails. Vault policies
						// never get the dialog, even when button 1 was chosen.
						BackupPoliciesManager.this.manualBackupNode((ClassNode) nodes[i], activeView,
								showManBuDialog && !isVaultPolicyType((ClassNode) nodes[i]), parentWindow, parentLoc, null);
					}
					return null;
				}
			};
			
			worker.execute();
        }
    }

    @Override
	public void manualBackupNode(ClassNode node, BackupPoliciesView activeView) {
        
    	Window parentWindow = activeView.getParentWindow();
    	Point parentLoc = parentWindow.getLocationOnScreen();
    	
    	manualBackupNode(node, activeView, !isVaultPolicyType(node), parentWindow,
                parentLoc, null);
    }

    private ManualBackupDialog createManualBackupDialog(final ClassNode node,
            final BackupPoliciesView activeView, int clientListType,
            String[] clients) {
        final ManualBackupDialog manualBackupDialog = BackupPolicyManagerHelper.INSTANCE
                .createManualBackupDialog(node, activeView, clientListType,
                        clients);

        // The client array is captured for the listener. The listener passes itself so
        // processManualBackupResults can detach it when the dialog closes.
        final String[] tClients = clients;

        manualBackupDialog.addActionListener(new ButtonAdapter() {
            @Override
            public void buttonClicked(ActionEvent e) {
                processManualBackupResults(manualBackupDialog, node, tClients,
                        this, activeView);
            }
        });

        return manualBackupDialog;
    }

	public void manualBackupNode(final ClassNode node,
            final BackupPoliciesView activeView, boolean showMBuDialog,
            Window parentWin, Point parentLoc, WindowPositioner winPos) {
    	
        String[] schedules = ((ClassNode) node)
                .getSchedules().getAutomaticBackupScheduleNames();
        ClientInfo [] instances = null;
        PolicyInfo policy = null;

        // A manual backup needs at least one automatic schedule. Otherwise only a message is
        // logged.
        if (schedules.length > 0) {
            FileCollection backupSelection = (((ClassNode) node)
                    .getFiles());
            String msgPart = INSTANCES_ST;

            // An empty backup selection is rejected unless the class type is 35.
            if (backupSelection.getSize() <= 0
                    && ((ClassNode) node).getClassType() != 35) {
                String[] args = new String[] { node.getNodeString(),
                        MANUAL_BACKUP_NO_BACKUP_FILES_MSG };
                logMessage(activeView, 0, format(
                        MANUAL_BACKUP_UNABLE_TO_DO_MSG, args));
            } else {
                int clientListType = (((ClassNode) node)
                        .getAttributes().getClientListType());
                String[] clients = null;
                int policy_type=((ClassNode) node)
                .getAttributes().getClassType();

                // Client list type 0 uses client names, 1 uses instances and 2 uses instance
                // groups. Types 1 and 2 fill the list only for policy types 4 and 15. Any other
                // type leaves clients null, which ends in the no-clients message.
                if (clientListType == 0) {
                    clients = (((ClassNode) node).getClients())
                            .getClientNames();
                    // The no-clients message names instances unless the list is of plain clients.
                    msgPart = CLIENTS_ST;
                } else if (clientListType == 1) {
                    if(policy_type == 4) {
                        clients = (((ClassNode) node)
                                .getOracleInstances()).getInstanceNames();
                    } else if (policy_type == 15) {
                        clients = (((ClassNode) node)
                                .getSqlInstances()).getInstanceNames();
                    }
                } else if (clientListType == 2) {
                    if(policy_type == 4) {
                        clients = (((ClassNode) node)
                                .getOracleInstanceGroups()).getInstanceGroupNames();
                    } else if (policy_type == 15) {
                        clients = (((ClassNode) node)
                                .getSqlInstanceGroups()).getInstanceGroupNames();
                    }
                }

                AttributesNode attributes = ((ClassNode) node)
                        .getAttributes();

                DefaultPolicyResources policyResources = (DefaultPolicyResources) ((ClassNode) node)
                        .getPolicyResources();
                
                try {
    				// The effective date is checked before the client list. A future date, or a
    				// failure to reach the host or portal, stops the backup with a logged message.
    				if (!validateEffectiveDate(activeView, node,	policyResources)) return;
    			} catch (UnknownHostException | PortalException e) {
    				e.printStackTrace();
    				 logMessage(activeView, 0, format(
                             MANUAL_BACKUP_SERVER_EXCEPTION_MSG, new String[] {
                                     node.getNodeString(), e.getLocalizedMessage() }));
    				 return;
    			}

                // The backup proceeds only with a non-null list that is non-empty, or when the
                // attributes say clients are not required.
                if (clients != null
                        && (clients.length > 0 || !attributes
                                .areClientsRequiredForManualBackup())) {
                	// Instance groups are expanded on the server into their member instances. The
                	// clients array is rebuilt with one slot per instance.
                	if (clientListType == 2) {
                		IPolicyPortal policyDelegate;
                		policyDelegate = getPolicyPortal(policyResources);
                		policy = ((ClassNodeInfoModel) node.getModel()).getInfo();
                		if (Debug.doDebug(16)) {
                            debugPrintln(16, "manualBackupNode: node Policy name: " + node.getPolicyName());
                        }
                		try {
                			instances = policyDelegate.getInstancesInGroup(policy);
                		}
                		catch (PortalException pe) {
                			logMessage(activeView, 0, pe.getLocalizedMessage());
                			return;
                		}
               
                		clients = new String[instances.length];
                		Vector<String> uniqInstances = new Vector<String>();
                		
                		for (int i = 0; i < instances.length; i++) {
                			if(policy_type==15) { 
                				// The SQL entry is a composite display string, ":<instance
                				// label>:<instance>:<database label>:<database>:<client
                				// label>:<client>". The pattern built at line 473 parses this
                				// format back, so the two must change together.
                				clients[i] = ":"+LocalizedString.SQL_INSTANCE_NAME+":"					//$NON-NLS-1$
                						+ Util.ncfPercentDecode(instances[i] .getHardware())+":"		//$NON-NLS-1$
                						+ LocalizedString.SQL_DATABASE_NAME+":"							//$NON-NLS-1$
                						+ Util.ncfPercentDecode(instances[i] .getOS())+":"	  			//$NON-NLS-1$
                						+ LocalizedString.SQL_CLIENT_NAME+":"							//$NON-NLS-1$
                						+ Util.ncfPercentDecode(instances[i] .getClientName());
                			} else {
                				// Other types use "<hardware> <client>". A repeated pair leaves
                				// its clients slot null, so the array can hold nulls after this
                				// loop.
                				if ( !(uniqInstances.contains(instances[i]
                						.getHardware() + " " + instances[i]
                								.getClientName()))) {
                      					uniqInstances.add(instances[i].getHardware()
                        					+ " "+ instances[i].getClientName());
                      					clients[i] = instances[i].getHardware()
                        					+ " " + instances[i].getClientName();
                       				}
                			}
                      }
                	}

                    if (attributes.getActive()) {

                        // Without the dialog, a single command runs with no schedule or host
                        // named.
                        if (showMBuDialog) {

                            ManualBackupDialog manualBackupDialog = createManualBackupDialog(
                                    node, activeView, clientListType, clients);

                            // winPos is only tested for null here. Any non-null value leaves the
                            // dialog where it was created.
                            if (winPos == null) {
                                manualBackupDialog
                                        .setLocationRelativeTo(parentWin);
                            }

                            manualBackupDialog.setVisible(true);
                        } else {
                            processManualBackupResults(node, activeView);
                        }
                    } else {
                        String[] args = new String[] { node.getNodeString(),
                                MANUAL_BACKUP_CLASS_INACTIVE_MSG };
                        logMessage(activeView, 0, format(
                                MANUAL_BACKUP_UNABLE_TO_DO_MSG, args));
                    }
                } else {
                    String[] args = new String[] {
                            node.getNodeString(),
                            format(MANUAL_BACKUP_NO_CLIENTS_IN_CLASS_MSG,
                                    msgPart) };
                    logMessage(activeView, 0, format(
                            MANUAL_BACKUP_UNABLE_TO_DO_MSG, args));
                }
            }
        } else {
            String[] args = new String[] { node.getNodeString(),
                    MANUAL_BACKUP_NO_AUTOMATIC_SCHEDULES_IN_CLASS_MSG };
            logMessage(activeView, 0, format(
                    MANUAL_BACKUP_UNABLE_TO_DO_MSG, args));
        }
    }

	private boolean validateEffectiveDate(final BackupPoliciesView activeView, final ClassNode node,
			DefaultPolicyResources policyResources) throws UnknownHostException, PortalException {

		String localHostname = InetAddress.getLocalHost().getCanonicalHostName();
		InetAddress ip = InetAddress.getLocalHost();
		String serverName = policyResources.getServerName();

		Date effectiveDate = ((ClassNode) node).getAttributes().getEffectiveDate();

		// The server counts as local when its name resolves to the same host, or when it equals
		// this host's address string. Only a remote server is asked for its clock.
		if ((!HostnameValidator.isSameHost(localHostname, serverName))&&(!ip.getHostAddress().equals(serverName))) {
			IPolicyDelegate policyDelegate = PortalControl.getServerPortal(policyResources.getSubject(), policyResources.getServerName()).getPolicyDelegate();
			long serverDt = policyDelegate.getServerDate();
			Date serverDate = new Date(serverDt);

			// Dates equal to the server time pass. Only an effective date strictly after it is
			// rejected.
			if (effectiveDate.compareTo(serverDate) > 0) {
				displayErrMsg(activeView, node, effectiveDate, serverDate);
				return false;
			}
		}
		else {
			Date serverDate = new Date();
			if (effectiveDate.compareTo(serverDate) > 0) {
				displayErrMsg(activeView, node, effectiveDate, serverDate);
				return false;
			}
		}
		return true;
	}

	private void displayErrMsg(BackupPoliciesView activeView, ClassNode node, Date effectiveDate, Date serverDate) {
		String[] argsForEffectiveDate = { effectiveDate.toString(), serverDate.toString() };
		String incorrectMsg = SharedUtil.format(INCORRECT_EFFECTIVE_DATE_MSG, argsForEffectiveDate);
		String[] args = new String[] { node.getNodeString(), incorrectMsg };
		logMessage(activeView, 0, format( MANUAL_BACKUP_UNABLE_TO_DO_MSG, args));
	}

    private void processManualBackupResults(ClassNode node,
            BackupPoliciesView activeView) {
        ManualBackupCommand command = new ManualBackupCommand();
        DefaultPolicyResources policyResources = (DefaultPolicyResources) node
                .getPolicyResources();

        command.className = node.getNodeString();
        command.serverName = policyResources.getServerName();
        // A null schedule and host are sent, so the command names only the class and the server.
        command.scheduleName = null;
        command.hostName = null;

        try {
            command.execCommand(activeView.getUIArgumentSupplier()
                    .getSubject(), true);

            // A non-zero return code is logged together with the command's error text. A
            // ServerException is logged and not rethrown.
            if (command.returnCode != 0) {
                String[] args = new String[] { node.getNodeString(),
                        String.valueOf(command.returnCode),
                        command.commandErrorMessage };
                logMessage(activeView, 0, format(
                        MANUAL_BACKUP_FAILED_MSG, args));
            }
        } catch (ServerException ex) {
            logMessage(
                    activeView,
                    0,
                    format(MANUAL_BACKUP_SERVER_EXCEPTION_MSG, new String[] {
                            node.getNodeString(), ex.getErrorMsg() }));
        }
    }

    private void processManualBackupResults(
            ManualBackupDialog manualBackupDialog, ClassNode node,
            String[] clients, ActionListener listener,
            BackupPoliciesView activeView) {
        int result = manualBackupDialog.getResult();
        int clientListType = manualBackupDialog.getClientListType();
        int policy_type = node.getAttributes().getClassType();

        if (result == 0) {
            ManualBackupCommand command = new ManualBackupCommand();
            DefaultPolicyResources policyResources = (DefaultPolicyResources) node
                    .getPolicyResources();
            command.className = node.getNodeString();
            command.scheduleName = (String) manualBackupDialog
                    .getSelectedSchedule();
            command.serverName = policyResources.getServerName();
            command.policyType = node.getAttributes().getClassType();

            // An empty schedule selection is normalised to null, the same value used when no
            // schedule is chosen.
            if (command.scheduleName != null
                    && command.scheduleName.length() == 0) {
                command.scheduleName = null;
            }

            int successCount = 0;
            Object[] selectedClients = manualBackupDialog.getSelectedClients();
            
            boolean filterDuplicateInstances = false;
            String[] instanceNames = null;
            String[] databaseNames = null;

            // Selecting no clients and selecting all of them are treated alike. One command runs
            // with null host, instance and database. The length comparison counts null duplicate
            // slots in clients too.
            if (selectedClients.length == 0
                    || selectedClients.length == clients.length) {
                selectedClients = new Object[1];
                selectedClients[0] = null;
                if (clientListType != 0) {
                    instanceNames = new String[1];
                    instanceNames[0] = null;
                    databaseNames = new String[1];
                    databaseNames[0] = null;
                }
            }
            else if(clientListType != 0 && policy_type==15) {
                instanceNames = new String[selectedClients.length];
            	String[] clientNames = new String[selectedClients.length];
            	databaseNames = new String[selectedClients.length];
            	
            	// The static builder is cleared before reuse so earlier pattern text does not
            	// accumulate. Because matches() requires the whole string, groups 1 to 3 are the
            	// instance, database and client from the format built at line 302.
            	String regx = SQLregx.delete(0, SQLregx.length()).append(":"+LocalizedString.SQL_INSTANCE_NAME+":(.+?):"+LocalizedString.SQL_DATABASE_NAME+":(.+?):"+LocalizedString.SQL_CLIENT_NAME+":(.+?)").toString();
            	Pattern patternstring = Pattern.compile(regx);
            	

        		for (int i = 0; i < selectedClients.length; i++) {
        		String text = selectedClients[i].toString();
        		Matcher matchstring = patternstring.matcher(text);
			
        			// The break makes this act as a single test. A non-matching entry leaves all
        			// three slots null.
        			while (matchstring.matches()) {
        			instanceNames[i] = matchstring.group(1);
        			databaseNames[i] = matchstring.group(2);
        			clientNames[i] = matchstring.group(3);
        			break;
        			}
        		}
       		selectedClients = clientNames;
       		} 
            else if (clientListType != 0) {
            	filterDuplicateInstances = true;
            	instanceNames = new String[selectedClients.length];
            	String[] tempClientHostNamesArray = new String[selectedClients.length];
            	String tempString = null;
            	String SPACE = " ";
            	int spaceIndex = -1;
            	Vector<String> uniqInstances = new Vector<String>();
            	for (int i = 0; i < selectedClients.length; i++) {
            		tempString = (String)selectedClients[i];   
            		// Entries are split at the first space: the text before it is the instance and
            		// the text after it is the host. For example, "inst1 hostA" gives "inst1" and
            		// "hostA".
            		spaceIndex = tempString.indexOf(SPACE); 
            		// An entry without a space, or a repeated entry, keeps both slots null. The
            		// loop at line 520 then skips it.
            		if (spaceIndex >= 0) {
            			if (!(uniqInstances.contains(tempString))) {
                      		uniqInstances.add(tempString);
                      		instanceNames[i] = tempString.substring(0, spaceIndex);
                      		tempClientHostNamesArray[i] = tempString.substring(spaceIndex + 1, tempString.length());
                   		}
                   		else {
                   			//We set the entries to be null entries for duplicate instances and it will not be backed up in later code
                   			instanceNames[i] = null;
                   			tempClientHostNamesArray[i] = null;
                   		}
            		}
            	} // for
            	selectedClients = tempClientHostNamesArray;
            }

            // The wait cursor stays on while the commands run one after another. It is restored
            // after the loop.
            Cursor saveDialogCursor = manualBackupDialog.getCursor();
            manualBackupDialog.setCursor(WAIT_CURSOR);

            for (int i = 0; i < selectedClients.length; i++) {

            	// for instance groups, we might some null entries for name 
            	// or instance name for duplicate instances. We need to skip them.
            	if (filterDuplicateInstances && ((selectedClients[i] == null) || (instanceNames[i] == null))) {
            		continue;
            	}
                // The same command object is reused for every client. Only the fields set in this
                // iteration change; the class, schedule, server and policy type stay fixed.
                command.hostName = (String) selectedClients[i];

                if (clientListType != 0) {
                	if (policy_type==15){
                    	command.instanceName = instanceNames[i];
                        command.databaseName = databaseNames[i];	
                	} else {
                		command.instanceName = instanceNames[i];
                	}
                    command.clientListType = clientListType;
                }

                try {
                    command.execCommand(activeView.getUIArgumentSupplier()
                            .getSubject(), true);

                    if (command.returnCode == 0) {
                        ++successCount;
                    } else {
                        String[] args = new String[] { node.getNodeString(),
                                String.valueOf(command.returnCode),
                                command.commandErrorMessage };
                        logMessage(activeView, 0, format(
                                MANUAL_BACKUP_FAILED_MSG, args));
                    }
                } catch (ServerException ex) {
                    logMessage(
                            activeView,
                            0,
                            format(MANUAL_BACKUP_SERVER_EXCEPTION_MSG,
                                    new String[] { node.getNodeString(),
                                            ex.getErrorMsg() }));
                }
            }

            manualBackupDialog.setCursor(saveDialogCursor);
        } else if( result == 2 ) {
           showHelp(manualBackupDialog.getHelpID(), manualBackupDialog);
        }

        
        // Result 2 is Help, which leaves the dialog open. Any other result, including cancel,
        // detaches the listener and disposes the dialog.
        if(result != 2 ) {
            dismissDialog(manualBackupDialog, listener);
            manualBackupDialog.dispose();
        }
    }

    /**
     * Check to see if this is a Vault policy type
     * @param node ClassNode
     * @return true if Vault policy, false if not a policy, or not Vault Policy
     */
    private boolean isVaultPolicyType(ClassNode node) {
        // A null node is not a policy, so it is never treated as Vault.
        if(node == null) {
            // this is not a policy
            return false;
        } else {
            return (node.getClassType() == 30);
        }
    }
    
    @Override
	public void activateNode(BackupPolicyNode node,
            BackupPoliciesView activeView) {
        // Plain nodes do not support activation, so the call is only logged.
        debugPrintln(16, "activateNode() called. Node doesn't support the operation: " //$NON-NLS-1$
                + node.getClass().getName());
    }

    @Override
	public void activateNode(ClassNode node, BackupPoliciesView activeView) {
        if (Debug.doDebug(16)) {
            debugPrintln(16, "activateNode(ClassNode)");
        }

        AttributesNode attributes = node.getAttributes();

        // A class without attributes is silently left unchanged.
        if (attributes != null) {
            activateNode(attributes, activeView);
        }
    }

    /**
     * Activate an array of Class nodes
     * @param nodes
     * @param activeView
     */
    @Override
	public void activateNode(BackupPolicyNode[] nodes, BackupPoliciesView activeView) {
        if (Debug.doDebug(16)) {
            debugPrintln(16, "activateNode(ClassNode)");
        }

        Window parentWindow = activeView.getParentWindow();
        // The wait cursor is set before the in-progress check, so it is applied even when a batch
        // is already running.
        parentWindow.setCursor(WAIT_CURSOR);
        if (!activeInProcess) {
            synchronized(activateLock) {
            	activeThreadCount = 0;
                activeInProcess = true;
                // Only inactive nodes with attributes are dispatched. The same total is handed to
                // every background worker.
                int totalNodes = getActualNodeCntToActivate(nodes);
                for (int i = 0; i < nodes.length; i++) {
                    AttributesNode attributes = nodes[i].getAttributes();
                    if (attributes != null && !(attributes.getActive())) {
                         ActivateDeactivateProcessInBackgrnd activeProcess = new  ActivateDeactivateProcessInBackgrnd(this, attributes, activeView, true, totalNodes); 
                         activeProcess.execute();
                    }
                }
            }
        }
    }
    
    /**
     * This must use the same test as the dispatch loop at line 628, or the total passed to the
     * workers will not match the number started.
     */
    private int getActualNodeCntToActivate(BackupPolicyNode[] nodes){
    	int count = 0;
    	for(int i = 0; i < nodes.length;i++){
    		AttributesNode attributes = nodes[i].getAttributes();
    		if((attributes != null) && !(attributes.getActive())){
    			count++;
    		}
    	}
    	return count;
    }
    /**
     * Counts nodes that have attributes and are active, the mirror of the activation count.
     */
    private int getActualNodeCntToDeactivate(BackupPolicyNode[] nodes){
    	int count = 0;
    	for(int i = 0; i < nodes.length;i++){
    		AttributesNode attributes = nodes[i].getAttributes();
    		if((attributes != null) && (attributes.getActive())){
    			count++;
    		}
    	}
    	return count;
    }
    

    @Override
	public void activateNode(AttributesNode node, BackupPoliciesView activeView) {
        if (Debug.doDebug(16)) {
            debugPrintln(16, "activateNode(AttributesNode)");
        }

        // true selects activation on the attributes node.
        execClassActDeact(node, true, activeView);
    }
}
