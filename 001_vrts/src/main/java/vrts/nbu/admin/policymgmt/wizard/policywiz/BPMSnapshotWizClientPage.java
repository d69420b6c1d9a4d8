/*
 * Builds and drives a wizard page where the user chooses how virtual machine clients are picked
 * for a snapshot policy: automatically, through a discovery host or the Hyper-V server, or
 * manually from a table. pageShown builds the widgets on the first visit and again after the
 * creation page flags a policy type change. On every visit it then sets which widgets are visible
 * from the policy flags. In manual mode the add button opens a BrowseDialog, and
 * processAddClientResults turns the chosen VMs into ClientNode rows in the shared collection
 * `list`, which the table model reads back through getSelectedRowCollection. canShowNext copies
 * either one discovery pseudo-client or the table's clients into wizard.policyInfo, and
 * getNextPanel chooses the following panel from the same mode test.
 */
package vrts.nbu.admin.policymgmt.wizard.policywiz;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Properties;

import javax.swing.JPanel;

import vrts.common.swing.JVButton;
import vrts.common.swing.JVScrollPane;
import vrts.common.swing.JVTable;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.DefaultArrayComboBoxModel;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.MultilineLabel;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.common.adapter.IServerObjectDelegate;
import vrts.nbu.admin.icache.misc.FrozenImageAgent;
import vrts.nbu.admin.policymgmt.VmMachineInfo;
import vrts.nbu.admin.policymgmt.common.BrowseDialog;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.common.node.ClientCollection;
import vrts.nbu.admin.policymgmt.common.node.ClientNode;
import vrts.nbu.admin.policymgmt.common.table.DialogClientListColumnModel;
import vrts.nbu.admin.policymgmt.util.BackupPolicyDialogConstants;
import vrts.nbu.admin.policymgmt.util.ErrorDisplayUtil;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableModel;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableRowCollection;
import vrts.nbu.admin.policymgmt.util.table.RowCollectionSource;
import vrts.nbu.admin.policymgmt.util.widget.ButtonAdapter;
import vrts.shared.utilities.SharedUtil;
import vrts.shared.utilities.framework.BackupPoliciesConstants;

/**
 * The page serves as its own RowCollectionSource, so the client table always shows whatever
 * collection the `list` field holds at that moment.
 */
public class BPMSnapshotWizClientPage extends BackupPoliciesWizardPage
	implements BackupPolicyDialogConstants, RowCollectionSource, LocalizedConstants, BackupPoliciesConstants{

	/**
	 * The mode decisions in the listener, canShowNext and getNextPanel all compare the combobox
	 * selection against these two values with equals.
	 */
	private static final String AUTOMATIC = SNAPSHOT_WIZ_VM_AUTOMATIC_TEXT;
	private static final String MANUAL = SNAPSHOT_WIZ_VM_MANUAL_TEXT;

	HelpTopicInfo helpTopicInfo = null;
	private BrowseDialog   addClientDialog = null;
	PolicyTableModel       clientTableModel;
	JVTable		       clientTable = null;
	JVScrollPane		   clientTableScroller;
	/**
	 * Holds the client rows. doInitialization replaces it with a new empty collection and
	 * cleanupPage sets it to null, so getClients and the table model depend on initialization
	 * having run.
	 */
	private ClientCollection list = null;
	private JVButton addButton;
	private JVButton deleteButton;
	/**
	 * A value of -1 means not yet captured. getNextPanel records super's previous panel on its
	 * first call, so getPreviousPanel keeps returning that panel afterwards; a rebuild or
	 * cleanupPage resets it.
	 */
	private int previousPanel = -1;

    private LightComboBox vmSelectionTypeCombobox = null;
    private CommonLabel vmSelectionTypeLabel = null;

    private CommonLabel discoveryHostLabel = null;
    private LightComboBox discoveryHostCombobox = null;
    private DefaultArrayComboBoxModel vmProxymodel;

	public BPMSnapshotWizClientPage(int panelID,
					 BackupPoliciesWizard wizard) {
		super(panelID, wizard);
		this.wizard = wizard;
	}

	protected void pageShown() {

		// Clearing the static change flag here stops later visits from rebuilding the widgets
		// again, unless the policy type changes once more.
		if (firstTimeShown || BPMWizVMCreationPage.hasPolicyTypeChanged) {

			removeAll();
			invalidate();
			super.pageShown();
			BPMWizVMCreationPage.hasPolicyTypeChanged = false;
            previousPanel = -1;

			int wrapLabelWidth = getPreferredTextWidth();
	        int gridy = addHeader(SNAPSHOT_WIZ_VM_CLIENT_SELECTIONPAGE_HEADER,
					  SNAPSHOT_WIZ_VM_CLIENT_SELECTIONPAGE_SUBHEADER);


            vmSelectionTypeCombobox = new LightComboBox();
            vmSelectionTypeCombobox.addItem(MANUAL);
            vmSelectionTypeCombobox.addItem(AUTOMATIC);

	        vmSelectionTypeCombobox.addItemListener(new VMClientTypeSelectionHandler());

	        Insets insets = new Insets(0,0,0,0);

	        vmSelectionTypeLabel = new CommonLabel(SNAPSHOT_WIZ_VM_AUTOMATIC_CLIENT_DISCOVERY_SUMMARY);

            discoveryHostLabel = new CommonLabel(LocalizedConstants.SNAPSHOT_WIZ_VM_AUTOMATIC_CLIENT_DISCOVERY_HOST);

            discoveryHostCombobox = new LightComboBox();
            vmProxymodel = new DefaultArrayComboBoxModel();
            discoveryHostCombobox.setModel(vmProxymodel);

            // The server name from the argument supplier is the fallback. It is kept when the
            // portal lookup of the master server name throws.
            String masterName = wizard.getUIArgumentSupplier().getServerName();
            try
            {
             ServerPortal portal = PortalControl.getServerPortal(wizard.getUIArgumentSupplier());
             IServerObjectDelegate obj = portal.getServerObjectDelegate();
             masterName = obj.getMasterServerName();
            }
            catch (Exception ex)
            {

            }
            String[] arrProxyServers = null;

            // With more than one proxy entry, the list is the master followed by each proxy not
            // already present. For example, master "m" with proxies {"a","m","a"} gives {"m","a"}.
            // With zero or one entry, only the master is offered.
            if (wizard.policyInfo.getVMProxyServersList() != null && wizard.policyInfo.getVMProxyServersList().length > 1)
            {
                ArrayList<String> arrServers = new ArrayList();
                arrServers.add(masterName);
                int size = wizard.policyInfo.getVMProxyServersList().length;
                String[] vmServers = wizard.policyInfo.getVMProxyServersList();
                for (int cnt=0; cnt<size; cnt++)
                {
                    if (!arrServers.contains(vmServers[cnt]))
                    {
                    arrServers.add(vmServers[cnt]);
                    }
                }
                arrProxyServers = arrServers.toArray(new String[0]);
                vmProxymodel.changeModel(arrProxyServers);
                if (arrProxyServers.length > 0)
                {
                    // Requests selection of the entry with this exact text; canShowNext later maps
                    // that same text to MEDIA_SERVER.
                    discoveryHostCombobox.setSelectedItem("Backup Media Server");
                }
            }
            else
            {
                arrProxyServers = new String[] {masterName};
                vmProxymodel.changeModel(arrProxyServers);
                discoveryHostCombobox.setSelectedIndex(0);

            }


	        insets.top = 10;
			insets.bottom = 0;
	        insets.left = 10;
	        insets.right = 10;

	   	    MultilineLabel paragraph1 = new MultilineLabel(SNAPSHOT_WIZ_VM_CLIENT_SELECTIONPAGE_INFO);
		    paragraph1.setSize(wrapLabelWidth, 1);

		    JPanel infoPanel = new JPanel();
		    infoPanel.setLayout(new GridBagLayout());

	        GUIHelper.addTo(infoPanel, vmSelectionTypeLabel, 0,0,1,1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
	                                                                GridBagConstraints.NONE,
                                                                    new Insets(20,0,5,5),0,0);

	   	    GUIHelper.addTo(infoPanel, vmSelectionTypeCombobox, 1,0,1,1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
                                                                GridBagConstraints.HORIZONTAL,
                                                                new Insets(20,0,5,5),0,0);

	   	    GUIHelper.addTo(infoPanel, discoveryHostLabel, 0,2,1,1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                                                                GridBagConstraints.NONE,
                                                                new Insets(5,0,5,5),0,0);

	   	    GUIHelper.addTo(infoPanel, discoveryHostCombobox, 1,2,1,1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                                                                GridBagConstraints.HORIZONTAL,
                                                                new Insets(5,0,5,5),0,0);

	   	    addTo(this, infoPanel,0,gridy++,1,1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
	                                                                        GridBagConstraints.BOTH,
	                                                                        new Insets(0,0,0,0), 0);

			// The discovery host row starts hidden; the mode code below or the selection listener
			// decides whether it is shown.
			discoveryHostLabel.setVisible(false);
            discoveryHostCombobox.setVisible(false);

	   	    insets.bottom = 20;

        // create the client table with its add/delete buttons

        try
        {
		   // createButtons also assigns addButton and deleteButton, which the visibility code
		   // below and the listener dereference on every visit.
		   clientTableModel = new PolicyTableModel(this, new DialogClientListColumnModel());
	       clientTable = new JVTable(clientTableModel);
	       clientTable.autoAdjustColumnsToViewportSize();
		   clientTableScroller = new JVScrollPane(clientTable);
	       clientTableScroller.setPreferredSize(new Dimension(0,0));
	       JVButton[] buttons = createButtons(clientTable);
	       addTo(this,
		     clientTableScroller, clientTable, buttons, 0, gridy++,
		     1, 1, 1.0, 1.0,
		     GridBagConstraints.NORTHEAST, GridBagConstraints.BOTH,
		     insets);
	    }
	    catch (Exception ignore)
          {
          }
	    validate();
            setFirstTimeShown(false);
            }

			// This block runs on every visit, not only after a rebuild. A non-negative
			// applicationConsistent value forces automatic mode and locks the combobox.
			if (wizard.policyInfo.applicationConsistent > -1)
			{
				vmSelectionTypeCombobox.setSelectedItem(AUTOMATIC);
				vmSelectionTypeCombobox.setEnabled(false);
			}
			else {
				vmSelectionTypeCombobox.setEnabled(true);
			}

			// The visibility is set directly here as well as in the listener, because
			// setSelectedItem only fires item events when the selection actually changes.
			if (wizard.policyInfo.useVirtualMachine)
			{
				vmSelectionTypeCombobox.setVisible(true);
				vmSelectionTypeLabel.setVisible(true);
				vmSelectionTypeCombobox.setSelectedItem(AUTOMATIC);

				clientTable.setVisible(false);
				clientTableScroller.setVisible(false);
				addButton.setVisible(false);
				deleteButton.setVisible(false);
				discoveryHostLabel.setVisible(true);
				discoveryHostCombobox.setVisible(true);

			}
			else {
					// Resets the client list, so clients added on an earlier visit are dropped.
					// The combobox is locked to automatic when the current server type equals that
					// string, ignoring case.
					doInitialization();
					vmSelectionTypeLabel.setVisible(true);
					vmSelectionTypeCombobox.setSelectedItem(AUTOMATIC);
					vmSelectionTypeCombobox.setVisible(true);
					if (BPMWizVMCreationPage.currentServerType.equalsIgnoreCase("System Center Virtual Machine Manager"))
					{
						vmSelectionTypeCombobox.setEnabled(false);
					}
					else
					{
						vmSelectionTypeCombobox.setEnabled(true);
					}
					clientTable.setVisible(false);
					clientTableScroller.setVisible(false);
					addButton.setVisible(false);
					deleteButton.setVisible(false);
					discoveryHostLabel.setVisible(false);
					discoveryHostCombobox.setVisible(false);
				}

		}

	/**
	 * Swing fires item events for both the deselected and the selected item. Each event reads the
	 * current selection, so both events take the same branch.
	 */
	private class VMClientTypeSelectionHandler implements ItemListener {

		public void itemStateChanged(ItemEvent event)
		{
			if (vmSelectionTypeCombobox.getSelectedItem().equals(AUTOMATIC)) {
				clientTable.setVisible(false);
				clientTableScroller.setVisible(false);
				addButton.setVisible(false);
				deleteButton.setVisible(false);
				// In automatic mode on Hyper-V the discovery host row stays hidden, because
				// canShowNext uses hypervName instead of the combobox.
				if(wizard.policyInfo.useHyperv){
					discoveryHostLabel.setVisible(false);
					discoveryHostCombobox.setVisible(false);
				}
				else{
					discoveryHostLabel.setVisible(true);
					discoveryHostCombobox.setVisible(true);
				}
			}
			else {
					// Switching to manual replaces `list`, which discards any clients added
					// earlier, and then shows the table with its buttons.
					doInitialization();
					clientTable.setVisible(true);
					clientTableScroller.setVisible(true);
					addButton.setVisible(true);
					deleteButton.setVisible(true);
					discoveryHostLabel.setVisible(false);
					discoveryHostCombobox.setVisible(false);
			}
		}
	}

	public void addNotify() {
	    super.addNotify();
	}

	/**
	 * Casts the children of `list` to ClientNode. This needs `list` to be non-null, that is,
	 * initialized and not cleaned up.
	 */
	ClientNode[] getClients() {
		final ClientNode[] clients =
			ClientNode.castNodeArray(list.getChildren());
		return clients;
	}

	/**
	 * The table model reads `list` through getSelectedRowCollection, so a full data-changed event
	 * is enough to make it show the new empty collection.
	 */
	private void doInitialization() {

		list = new ClientCollection();

		if (clientTableModel != null)
		{
			clientTableModel.fireTableDataChanged();
		}
    }

	protected void initializePage(String pageName, DefaultPolicyResources pr) {
        doInitialization();
    }

	/**
	 * Sets `list` to null, so getClients and the table need initializePage or doInitialization to
	 * run again before they are used.
	 */
	protected void cleanupPage() {
	  list = null;
	  previousPanel = -1;
	  if (clientTableModel != null)
	  {
		clientTableModel.fireTableDataChanged();
	  }
	}

	/**
	 * Stores the buttons in fields as a side effect, so that visibility can be toggled later; the
	 * returned array is laid out next to the table.
	 */
	private JVButton[] createButtons(JVTable clientTable)
	{
        addButton = createAddButton(
						    clientTable,
						    new ButtonAdapter() {
							public void buttonClicked(ActionEvent e) {
							    addAction();
							}
						    },
						    ADD_ELLIPSE_BUTTON
			);

		deleteButton = createDeleteButton(
							      clientTable,
							      new ButtonAdapter() {
								  public void buttonClicked(ActionEvent e) {
								      deleteAction();
								  }
							      }
  			);
	JVButton[] buttons =
	    new JVButton[] {addButton, deleteButton};
	return buttons;
    }

    /**
     * For Hyper-V the dialog browses the trimmed hypervName with the flag set to true; otherwise
     * it browses vmProxyServerName with the flag set to false. The dialog's action callback runs
     * processAddClientResults.
     */
    private void addAction() {
    	if(wizard.policyInfo.useHyperv){
    		String hypervServerName = wizard.policyInfo.hypervName;
    		if(hypervServerName != null){
    		hypervServerName = hypervServerName.trim();
    		}
    		addClientDialog = new BrowseDialog(
	    				wizard,
                        true,
                        wizard.getUIArgumentSupplier(),
	    				hypervServerName,true, wizard.policyInfo.methodArgs,null);
    	}
    	else{
			addClientDialog = new BrowseDialog(
							wizard,
						true,
						wizard.getUIArgumentSupplier(),
							wizard.policyInfo.vmProxyServerName,
							false, wizard.policyInfo.methodArgs,null);
		}
    	addClientDialog.setResizable(false);
		addClientDialog.addActionListener(
						      new ButtonAdapter() {
							  public void buttonClicked(
										    ActionEvent ev) {
							      processAddClientResults();
							  }
						      });

		addClientDialog.setVisible(true);
		// For a modal dialog, setVisible blocks until the dialog closes, so it can be disposed and
		// the field cleared here.
		if (addClientDialog.isModal()) {
		    addClientDialog.dispose();
		    addClientDialog = null;
		}
    }

    /**
     * Each selected node is detached from `list`, followed by one full refresh. An empty selection
     * changes nothing.
     */
    private void deleteAction() {
    		Object[] selection = clientTable.getSelectedRowObjects();
		if (selection.length > 0) {
		    for (int i = 0; i < selection.length; i++) {
				ClientNode node = (ClientNode)selection[i];
				node.removeFromParent();
		    }
			clientTableModel.fireTableDataChanged();
		}
    }

    /**
     * The integer stored in methodArgs under the client name key picks which VM attribute becomes
     * the client name: 0 is host name, 1 is VM name, 2 is BIOS UUID, 3 is DNS name and 4 is
     * instance UUID. When the key is absent or holds another value, the VM name set before the
     * checks is used.
     */
    private void processAddClientResults()
    {
    	int nameValue = -1;
    	Properties snapArg=wizard.policyInfo.methodArgs;
    	if(snapArg.containsKey(FrozenImageAgent.KEY_VM_BACKUP_CLIENT_NAME)){
    		nameValue = Integer.parseInt(snapArg.get(FrozenImageAgent.KEY_VM_BACKUP_CLIENT_NAME).toString());
    }

	Cursor oldCursor = addClientDialog.getCursor();
	addClientDialog.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

	ArrayList selectedVMs = addClientDialog.getSelectedVms();
	Iterator it1 = selectedVMs.iterator();

	// In host name mode, a first pass gathers the names of VMs with a blank host name into one
	// message. The second pass then skips those VMs through its blank name check.
	if(nameValue == 0 ) {
		final StringBuffer names = new StringBuffer();
		while (it1.hasNext()) {
		VmMachineInfo vmInfo = (VmMachineInfo) it1.next();
			final String clientName  = vmInfo.getHostName();
		if(clientName.trim().isEmpty()) {
			names.append(vmInfo.getVirtualMachineName()+"\n");
		}
		}
		if(names.length()>0) {
			ErrorDisplayUtil.showErrorMessage( addClientDialog,SharedUtil.format(DUPLICATE_CLIENT_NAME_ERR_MSG_WITH_PARAM, names));
	}
	}

	final StringBuffer duplicateClients = new StringBuffer();
	boolean duplicateClientFound = false;
	Iterator it = selectedVMs.iterator();
	while (it.hasNext()) {
	    VmMachineInfo vmInfo = (VmMachineInfo) it.next();
		String clientName = vmInfo.getVirtualMachineName();
    	
    	if (nameValue == 0) {
    		clientName  = vmInfo.getHostName();
    	}
    	else if (nameValue == 1) {
    		clientName  = vmInfo.getVirtualMachineName();
    	}
    	else if (nameValue == 2) {
    		clientName  = vmInfo.getVmBIOSUUID();
    	}
    	else if (nameValue == 3) {
    		clientName  = vmInfo.getDnsName();
    	}
    	else if (nameValue == 4) {
    		clientName  = vmInfo.getVmInstanceUUID();
    	}
    	
    	// VMs without a usable name for the chosen attribute are skipped without any message.
    	if(clientName == null || clientName.trim().isEmpty()) {
    		continue;
    	}
	    // Duplicates are checked against names already in `list`. For example, adding "vm1" when
	    // it already exists appends "vm1," to the report and adds no row.
	    if (list.findChildrenWithName(clientName, false).hasMoreElements())
	    {
            duplicateClients.append(clientName+",");
			duplicateClientFound = true;
	    }
	    else {
			final ClientNode node = new ClientNode(clientName);
			node.setHardware(vmInfo.getVmHardware());
			node.setOS(vmInfo.getVmOS());
			node.addToParent(list);
			// addToParent appends the node at the end, so its row index is rowCount - 1; only that
			// row is announced to the table.
			final int row = clientTableModel.getRowCount() - 1;
			clientTableModel.fireTableRowsInserted(row, row);
			clientTable.scrollRowToVisible(row);
			clientTable.repaint();

	    }
	}
    // Removes the trailing comma, so "a,b," becomes "a,b" in the message.
    if(!duplicateClients.toString().isEmpty())
    	duplicateClients.setLength(duplicateClients.length() - 1);
	if (duplicateClientFound)
	{
	    ErrorDisplayUtil.showErrorMessage( addClientDialog, SharedUtil
	    						   .format(DUPLICATE_CLIENT_NAME_ERR_MSG_WITH_PARAM,
							   duplicateClients));
	}

	// Restores the cursor captured before the wait cursor was set, then hides the dialog that
	// triggered this callback.
	addClientDialog.setCursor(oldCursor);
	addClientDialog.setVisible(false);
    }

    /**
     * Stores the selected or discovered clients in the policy info; always allows moving on.
    **/
	protected boolean canShowNext() {
		// VMware automatic mode: a single pseudo-client named after the chosen discovery host
		// stands for discovery. The "Backup Media Server" entry is translated to MEDIA_SERVER, and
		// hardware and OS are both set to "VMware".
		if (wizard.policyInfo.useVirtualMachine &&
			vmSelectionTypeCombobox != null && vmSelectionTypeCombobox.getSelectedItem().equals(AUTOMATIC))
		{
		    wizard.policyInfo.isDiscoverySupported = true;

		    if (discoveryHostCombobox != null)
		    {
		        String host = (discoveryHostCombobox.getSelectedItem() != null) ? discoveryHostCombobox.getSelectedItem().toString() : "";

                if (host.equalsIgnoreCase("Backup Media Server"))
                {
                    host = "MEDIA_SERVER";
                }
                ClientNode node = new ClientNode(host);
                node.setHardware("VMware");
                node.setOS("VMware");
                node.addToParent(list);

                ClientNode[] nodes = new ClientNode[1];
                nodes[0] = node;
                wizard.policyInfo.vmClients = nodes;
		    }
		}
	    else if (vmSelectionTypeCombobox != null && vmSelectionTypeCombobox.getSelectedItem().equals(AUTOMATIC)) {
            String host =  wizard.policyInfo.hypervName;
			ClientNode node = new ClientNode(host);
			node.setHardware("Windows");
			node.setOS("Windows");
			node.addToParent(list);
			ClientNode[] nodes = new ClientNode[1];
			nodes[0] = node;
			wizard.policyInfo.isDiscoverySupported = true;
			wizard.policyInfo.vmClients = nodes;
		}
        else
        {
            // In manual mode, discovery is turned off and the clients come straight from the
            // table's collection.
            wizard.policyInfo.isDiscoverySupported = false;
            wizard.policyInfo.vmClients  = getClients();
        }
		return(true);
	}

	/**
	 * The first call captures the previous panel before navigation moves on. Automatic mode leads
	 * to panel 25 for VMware or Hyper-V; every other case leads to panel 26.
	 */
	public int getNextPanel()
	{

		if (previousPanel < 0) {
            previousPanel = super.getPreviousPanel();
        }

		if (wizard.policyInfo.useVirtualMachine &&
			vmSelectionTypeCombobox != null && vmSelectionTypeCombobox.getSelectedItem().equals(AUTOMATIC))
		{
			return 25;
		}
		else if (wizard.policyInfo.useHyperv &&
				vmSelectionTypeCombobox != null && vmSelectionTypeCombobox.getSelectedItem().equals(AUTOMATIC)){
			return 25;
		}
		else
		{
			return 26;
		}
	}

	/**
	 * Falls back to super until getNextPanel has captured a value, and returns the captured panel
	 * after that.
	 */
	public int getPreviousPanel() {
        if (previousPanel < 0) {
       	 return super.getPreviousPanel();
       }
       return previousPanel;
	}

    /**
     * Implementation of the RowCollectionSource method
    **/
	public PolicyTableRowCollection getSelectedRowCollection() {
            // Returns the live collection, not a copy, so additions and deletions are seen
            // directly by the table model; it is null after cleanupPage.
            return list;
	}

	/**
	 * The help topic is created on first request and reused on later calls.
	 */
	public HelpTopicInfo getHelpTopicInfo() {
		if ( helpTopicInfo == null ) {
			helpTopicInfo = new HelpTopicInfo("AdvancedClient","HLIDD_VM_SELECT_LIST");
		}
		return helpTopicInfo;
	}
}
