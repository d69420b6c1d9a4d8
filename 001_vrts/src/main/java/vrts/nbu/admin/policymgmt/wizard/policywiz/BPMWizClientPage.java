/*
 * Shows the wizard page that collects the policy's clients in a table with add, change and delete
 * buttons. The rows live in a ClientCollection held in list, and every edit to list is followed by
 * a table-model event. The table model was built with this page as its row source, and
 * getSelectedRowCollection hands it list. Add and change open an EditClientDialog whose button
 * handler runs result processing on a SwingWorker thread behind a busy animation; the table
 * updates are then posted back to the event thread. initializePage or resetPage creates a fresh
 * empty list, cleanupPage drops it, and getClients reads it.
 */
package vrts.nbu.admin.policymgmt.wizard.policywiz;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import vrts.common.swing.JVButton;
import vrts.common.swing.JVScrollPane;
import vrts.common.swing.JVTable;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.SwingWorker;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.policymgmt.PolicyClientHelper;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.common.NodeNameException;
import vrts.nbu.admin.policymgmt.common.node.ClientCollection;
import vrts.nbu.admin.policymgmt.common.node.ClientNode;
import vrts.nbu.admin.policymgmt.common.table.DialogClientListColumnModel;
import vrts.nbu.admin.policymgmt.dialogs.EditClientDialog;
import vrts.nbu.admin.policymgmt.util.BackupPolicyDialogConstants;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableModel;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableRowCollection;
import vrts.nbu.admin.policymgmt.util.table.RowCollectionSource;
import vrts.nbu.admin.policymgmt.util.widget.ButtonAdapter;
import vrts.shared.admin.HardwareOSList;
import vrts.shared.utilities.SharedUtil;
import vrts.shared.utilities.framework.BackupPoliciesConstants;

public class BPMWizClientPage extends BackupPoliciesWizardPage implements BackupPolicyDialogConstants,
BackupPoliciesConstants,
RowCollectionSource {

    /** help page */
    HelpTopicInfo helpTopicInfo= null;

    /**
     * Kept in fields so the SwingWorker callbacks can reach them; each is set to null once it is
     * closed and disposed.
     */
    private EditClientDialog   addClientDialog    = null;
    private EditClientDialog   changeClientDialog = null;
    PolicyTableModel           clientTableModel;
    JVTable                    clientTable = null;
    JVScrollPane               clientTableScroller;

    /**
     * Backing collection for the table rows; it is null before initialization and after
     * cleanupPage, so getClients needs initializePage or resetPage to have run first.
     */
    private ClientCollection list = null;

    private JVButton addButton;
    private JVButton changeButton;
    private JVButton deleteButton;

    /**
     * Hardware and OS choices offered to the dialogs, taken from the policy resources in
     * initializePage.
     */
    HardwareOSList hardwareOSList = null;
    
    private DefaultPolicyResources policyResources_;
    
    /**
     * Preselected in the add dialog when the policy type is 16.
     */
    public static final String WINDOWS_64_HARDWARE = "Windows-x64";
    public static final String WINDOWS_OS = "Windows";

    public BPMWizClientPage(int panelID, BackupPoliciesWizard wizard) {
        super(panelID, wizard);

        int wrapLabelWidth = getPreferredTextWidth();

        int gridy = addHeader(SharedUtil.format(WIZ_CLIENT_HEADER, BPM_POLICY_WIZ_HEADER_PART_CLIENT), SharedUtil.format(WIZ_CLIENT_SUB_HEADER, BPM_POLICY_WIZ_HEADER_PART_CLIENTS));

        Insets insets = new Insets(0, 0, 0, 0);
        insets.top = 10;
        insets.bottom = 0;
        insets.left = 10;
        insets.right = 10;
        MultilineLabel paragraph1 = new MultilineLabel(WIZ_CLIENT_P1);
        paragraph1.setSize(wrapLabelWidth, 1);
        addTo(this, paragraph1, 0, gridy++, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insets, 0);
        insets.top = 15;
        insets.bottom = 0;
        MultilineLabel paragraph2 = new MultilineLabel(WIZ_CLIENT_P2);
        paragraph2.setSize(wrapLabelWidth, 1);
        addTo(this, paragraph2, 0, gridy++, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insets, 0);
        insets.bottom = 20;
        try {
            clientTableModel = new PolicyTableModel(this, new DialogClientListColumnModel());
            clientTable = new JVTable(clientTableModel);
            clientTable.autoAdjustColumnsToViewportSize();
            clientTableScroller = new JVScrollPane(clientTable);
            // A zero preferred size lets the 5.0 weights and BOTH fill passed to addTo decide the
            // scroller's size, rather than the table's contents.
            clientTableScroller.setPreferredSize(new Dimension(0, 0));

            // An action event from the table opens the change dialog for the current selection.
            clientTable.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    processTableActionEvent();
                }
            });
            JVButton[] buttons = createButtons(clientTable);
            addTo(this, clientTableScroller, clientTable, buttons, 0, gridy++, 1, 1, 5.0, 5.0, GridBagConstraints.SOUTHWEST, GridBagConstraints.BOTH, insets);
        } catch (Exception ex) {
        }
    }

    /**
     * Called when the page is added to the container.
     */
    public void addNotify() {
        super.addNotify();
    }

    /**
     * Get the currently configured clients.
     *
     * @return the configured clients
     */
    ClientNode[] getClients() {
        // Returns the collection's children as ClientNode objects, in collection order.
        ClientNode[] clients =  ClientNode.castNodeArray(list.getChildren());
        return clients;
    }

    /**
     * Starts a new, empty client list.
     */
    private void doInitialization() {
        // Replaces the collection rather than clearing it, then tells the model that all rows
        // changed so the view empties.
        list = new ClientCollection();

        clientTableModel.fireTableDataChanged();
    }

    /**
     * Initialize the page from the policy resources.
     *
     */
    protected void initializePage(String className, DefaultPolicyResources policyResources) {
        doInitialization();

        // The resources are kept for the later detectClientOS and isClientNdmpCdot calls.
        hardwareOSList = policyResources.getHardwareOSList();
        setHardwareOSList(policyResources.getHardwareOSList());
        this.policyResources_ = policyResources;
    }

    /**
     * Reset the page.
     *
     */
    protected void resetPage(String className) {
        // Empties the client list but keeps the hardware list and resources from initializePage.
        doInitialization();
    }

    /**
     * Clean up the page.
     *
     */
    protected void cleanupPage() {
        // The model is notified after list has been set to null.
        list = null;
        clientTableModel.fireTableDataChanged();
    }

    private void setHardwareOSList(HardwareOSList hardwareOSList) {
    }

    private void processTableActionEvent() {
        changeAction();
    }

    /**
     * Returns the three buttons in add, change, delete order, each bound to the table and to its
     * action.
     */
    private JVButton[] createButtons(JVTable table) {
        addButton = createAddButton(table, new ButtonAdapter() {
            public void buttonClicked(ActionEvent e) {
                addAction();
            }
        }, ADD_ELLIPSE_BUTTON);
        changeButton = createChangeButton(table, new ButtonAdapter() {
            public void buttonClicked(ActionEvent e) {
                changeAction();
            }
        }, CHANGE_ELLIPSE_BUTTON);
        deleteButton = createDeleteButton(table, new ButtonAdapter() {
            public void buttonClicked(ActionEvent e) {
                deleteAction();
            }
        });

        JVButton[] buttons = new JVButton[3];
        buttons[0] = addButton;
        buttons[1] = changeButton;
        buttons[2] = deleteButton;
        return buttons;
    }

    private void addAction() {
        // A dialog is fetched each time and starts with an empty name. Its listener runs for any
        // dialog button, and processing happens off the event thread, with the busy animation on
        // until the worker finishes.
        addClientDialog = EditClientDialog.getWizardAddClientDialog(wizard);
        addClientDialog.setResizable(false);
        addClientDialog.setClientName("");
        
        addClientDialog.addActionListener(new ButtonAdapter() {
	   													public void buttonClicked(java.awt.event.ActionEvent event) {
															SwingWorker worker = new SwingWorker() {
																public Object construct(){
	                    
																	PolicyClientHelper.INSTANCE.showBusyAnimation(addClientDialog,true);
	                    
																	processAddClientResults();
	                    
																	return null;
																}

															public void finished() {
																	PolicyClientHelper.INSTANCE.showBusyAnimation(addClientDialog,false);
															}                	
														};
														worker.start();
													}
		        									});

        // Types other than 19 get the hardware/OS list, and type 16 also starts on the Windows x64
        // entry.
        if(wizard.getPolicyType()!=19) {
        addClientDialog.setHardwareOSList(hardwareOSList);
        if (wizard.getPolicyType() == 16)
        {
            addClientDialog.setSelectedHardwareOS(WINDOWS_64_HARDWARE, WINDOWS_OS); 
        }
        }
        addClientDialog.setTitle(SharedUtil.format(ADD_CLIENT_TITLE, new String[] {wizard.getPolicyName()}));
        addClientDialog.setVisible(true);
    }

    private void changeAction() {
        Object[] selection = clientTable.getSelectedRowObjects();
        // Only a single selected row can be changed; zero or several selected rows do nothing.
        if ( selection.length == 1 ) {
            changeClientDialog = EditClientDialog.getWizardChangeClientDialog(wizard);
            changeClientDialog.setResizable(false);

            changeClientDialog.addActionListener(new ButtonAdapter() {
	   													public void buttonClicked(java.awt.event.ActionEvent event) {

														SwingWorker worker = new SwingWorker() {
																public Object construct(){
	                    
																	PolicyClientHelper.INSTANCE.showBusyAnimation(changeClientDialog,true);
	                    
																	processChangeClientResults();
	                    
																	return null;
																}

																public void finished() {
																		PolicyClientHelper.INSTANCE.showBusyAnimation(changeClientDialog,false);
																}                	
														};
														worker.start();
                    }
                    });
        if(wizard.getPolicyType()!=19) {
            changeClientDialog.setHardwareOSList(hardwareOSList);
        }


            changeClientDialog.setTitle(SharedUtil.format(CHANGE_CLIENT_TITLE, new String[] {wizard.getPolicyName()}));
            ClientNode node = (ClientNode)selection[0];
            // The dialog starts from the node's current name, hardware and OS.
            changeClientDialog.setClientName(node.toString());
            changeClientDialog.setSelectedHardwareOS(node.getHardware(), node.getOS() );
            changeClientDialog.setVisible(true);
        }
    }

    /**
     * Each selected node is detached from the collection, and then one data-changed event
     * refreshes the table; an empty selection leaves everything untouched.
     */
    private void deleteAction() {
        Object[] selection = clientTable.getSelectedRowObjects();

        if ( selection.length > 0 ) {
            for( int i = 0; i < selection.length; i++ ) {
                ClientNode node = (ClientNode)selection[i];
                node.removeFromParent();
            }
            clientTableModel.fireTableDataChanged();
        }
    }

    /**
     * Runs on the SwingWorker thread. OK and apply both validate and add the client; any other
     * result closes and disposes the dialog.
     */
    private void processAddClientResults() {
        int result = addClientDialog.getResult();

        // 3 is the dialog's apply result: add the client and keep the dialog open
        if ( result == JOptionPane.OK_OPTION
        || result == 3 ) {

            try {
                // Rejects names that fail validation against list; the NodeNameException message
                // is shown and the dialog stays open.
                addClientDialog.validateClientNameForAdd(list);
                String clientName = addClientDialog.getClientName();
                // When OS detection is requested and fails, the dialog is shown again and nothing
                // is added.
                if(addClientDialog.isDetectOSChecked() && 
                   !PolicyClientHelper.INSTANCE.detectClientOS(addClientDialog, clientName, policyResources_)) {
                    addClientDialog.setVisible(true);
                    return;
                }
                ClientNode newClient = new ClientNode(clientName);

                newClient.setHardware(addClientDialog.getHardware());
                newClient.setOS(addClientDialog.getOS());

                // For type 19, a client the helper identifies as cDOT gets that OS. A
                // PortalException is reported, but the client is still added with the dialog's OS.
                if (wizard.getPolicyType() == 19) {
                    try {
						if(PolicyClientHelper.INSTANCE.isClientNdmpCdot(clientName, policyResources_)) {
                            newClient.setOS("cDOT");
						}
					} catch (PortalException e) {
                        wizard.showErrorMessage(addClientDialog, e.getMessage());
					}
                }

                // List and table changes are posted to the event thread because this method runs
                // on the worker thread.
                SwingUtilities.invokeLater(new Runnable() {
                  public void run() {
                newClient.addToParent(list);

                // The new client is taken to be the last row: with two clients already present the
                // count becomes 3, so row 2 alone is announced and scrolled into view.
                int row = clientTableModel.getRowCount() - 1;
                clientTableModel.fireTableRowsInserted(row, row);
                clientTable.scrollRowToVisible(row);

                // The name is cleared either way; OK then closes and disposes the dialog, while
                // apply refocuses the name field for the next entry.
                addClientDialog.setClientName("");

                if ( result == JOptionPane.OK_OPTION ) {
                    addClientDialog.setVisible(false);
                    addClientDialog.dispose();
                    addClientDialog = null;
                    clientTable.repaint();

                }
                else {
                    addClientDialog.requestClientNameFocus();
                }
                  }
                });
            }
            catch (NodeNameException ex) {
                wizard.showErrorMessage(addClientDialog, ex.getMessage());
            }
        }
        else {
            addClientDialog.setVisible(false);
            addClientDialog.dispose();
            addClientDialog = null;
            clientTable.repaint();
        }

    }

    /**
     * Unlike add, only OK applies the change; every other result, including apply, closes the
     * dialog.
     */
    private void processChangeClientResults() {
        int result = changeClientDialog.getResult();

        if ( result == JOptionPane.OK_OPTION ) {
            // Row and node come from the table selection at the moment the dialog is confirmed.
            int row = clientTable.getSelectedRow();

            Object selection[] = clientTable.getSelectedRowObjects();
            ClientNode node = (ClientNode) selection[0];

            String clientName = changeClientDialog.getClientName();
            try {
                // Validated against the list with the edited node passed in; a failure leaves the
                // node unchanged and the dialog open.
                changeClientDialog.validateClientName(list, node);
                if(changeClientDialog.isDetectOSChecked() &&
                   !PolicyClientHelper.INSTANCE.detectClientOS(changeClientDialog, clientName, policyResources_)) {
                    changeClientDialog.setVisible(true);
                    return;
                }


                // The node is updated in place here on the worker thread; only the row-updated
                // event and closing the dialog go to the event thread.
                node.setNodeString(clientName);

                node.setHardware(changeClientDialog.getHardware());
                node.setOS(changeClientDialog.getOS());

                if (wizard.getPolicyType() == 19) {
                    try {
						if(PolicyClientHelper.INSTANCE.isClientNdmpCdot(clientName, policyResources_)) {
                            node.setOS("cDOT");
						}
					} catch (PortalException e) {
                        wizard.showErrorMessage(changeClientDialog, e.getMessage());
					}
                }

                SwingUtilities.invokeLater(new Runnable() {
                  public void run() {
                clientTableModel.fireTableRowsUpdated(row, row);

                changeClientDialog.setVisible(false);
                changeClientDialog.dispose();
                changeClientDialog = null;
                  }
                });
            }
            catch (NodeNameException ex) {
                wizard.showErrorMessage(changeClientDialog, ex.getMessage());
            }
        }
        else {
            changeClientDialog.setVisible(false);
            changeClientDialog.dispose();
            changeClientDialog = null;
        }
    }

    public int getNextPanel() {
        // Normally continues to the wizard's file page; a snapshot-configured wizard with policy
        // type 4 goes to panel 37 instead.
        int retValue = wizard.getFilePageIndex();
        if (wizard.getSelectedOption() == BackupPoliciesWizard.POLICY_CONFIGURED.SNAPSHOT && wizard.getPolicyType() == 4)
        {
            retValue = 37;
        }
    return retValue;

    }

    /**
     * Get the selected client collection.
     *
     * @return the selected client collection
     */
    public PolicyTableRowCollection getSelectedRowCollection() {
        // Returns the whole client collection, not only selected rows; this is what the table
        // model, built with this page as its source, receives.
        return list;
    }

    /**
     * Return HelpTopicInfo
     *
     * @return HelpTopicInfo
     */
    public HelpTopicInfo getHelpTopicInfo() {
        // Created on first request and reused afterwards.
        if(helpTopicInfo==null) {
            helpTopicInfo = new HelpTopicInfo("Wizard", "HJIDD_CLIENTS");
        }
        return helpTopicInfo;
    }

}
