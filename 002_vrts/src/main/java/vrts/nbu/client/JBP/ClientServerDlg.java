/*
 * A dialog that picks a server and, when opened for restores, also a source client, destination
 * client, policy type and workload type. The constructor builds the layout from lists held by
 * jbpConfig and selects the configured server. In restore mode it then starts
 * loadSourceAndDestinationClients, whose worker merges clients from policies with a host list kept
 * in java.util.prefs and fills both client combo boxes from one shared vector. Edits made through
 * the host list dialog or the VM wizard are queued in addClients and removeClients, then written
 * back by saveClientHostListPreferences. Callers show the dialog, then read getReturn and the
 * getters, which turn spaces into %20.
 */
package vrts.nbu.client.JBP;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Arrays;
import java.util.Collections;
import java.util.Vector;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;

import vrts.common.swing.BusyAnimation;
import vrts.common.swing.InputBlocker;
import vrts.common.swing.JVButton;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.SwingWorker;
import vrts.common.utilities.Util;
import vrts.common.utilities.VectorComboBox;
import vrts.nbu.admin.icache.bar.dto.Client;
import vrts.nbu.client.JBP.vmMachinesWizard.VmMachinesWizard;
import vrts.nbu.client.JBP.vmMachinesWizard.VmMachinesWizardInfo;
import vrts.shared.utilities.AlphaNumericComparator;
import vrts.shared.utilities.SharedUtil;

public class ClientServerDlg extends CommonDialog implements LocalizedConstants
{
	/**
	 * Created lazily by both loadClientHostListPreferences and saveClientHostListPreferences, so
	 * either may run first.
	 */
	private Preferences listNode_ = null;
	private static final String NBU_HOST_LISTS_NODE_NAME = "vrts/nbu/client";
	private static final String PREFERENCE_NAME = "vrts.nbu.client.JBP.ClientServerDlg";
	private static final String CLIENT_LIST_DELIMITER = ";";
	/**
	 * Set only by loadClientHostListPreferences; saveClientHostListPreferences writes under
	 * whatever key the latest load left here.
	 */
	private String hostListKey_ = "";

	/**
	 * Pending additions and removals for the stored host list; saveClientHostListPreferences
	 * applies both and then clears them.
	 */
	private Vector<Client> addClients = new Vector<Client>();
	private Vector<Client> removeClients = new Vector<Client>();
	/**
	 * The button that asked for the host list dialog; the worker's finished step opens the dialog
	 * for it and then resets this to null.
	 */
	private Object pendingClientListSource_ = null;
	
	public static final int OK = 0;
	public static final int CANCEL = 1;
	/**
	 * Reset to CANCEL each time the dialog is shown; only the OK button sets OK.
	 */
	private int iReturn = CANCEL;

	/**
	 * Wrapped around user-defined entries by MyComboBoxRenderer.
	 */
	private static String STAR = " * ";
	private VectorComboBox serverCB_;
	private VectorComboBox sourceClientCB_;
	private VectorComboBox destinationClientCB_;
	private LightComboBox policyTypeCB_;
	private LightComboBox workloadTypeCB_;
	private CommonLabel lbServerName;
	private CommonLabel lbSourceClient;
	private CommonLabel lbClientType;
	private CommonLabel lbWorkloadType;
	private CommonLabel lbDestinationClient;
	/**
	 * Replaced in the constructor by jbpConfig's vectors; after a client load, sourceClients_ and
	 * destinationClients_ refer to one and the same vector.
	 */
	private Vector<Client> servers_ = new Vector<>();
	private Vector<Client> sourceClients_ = new Vector<>();
	private Vector<Client> destinationClients_ = new Vector<>();
	private JBPConfig jbpConfig_ = null;
	private boolean restorePanel_ = true; //set to true if we are doing panel restores
	private InputBlocker inputBlocker_ = null;
	/**
	 * Last selection seen by any MachineListEntryActionListener; all three combo boxes share it,
	 * not only the server box.
	 */
	private String previousServer_ = "";
	/**
	 * Read from the info panel only in restore mode and applied once, by the first client load.
	 */
	private String initialSource_ = null;
	private String initialDestination_ = null;
	private BusyAnimation busyAnimation_ = null;
	/**
	 * Set just before the first load and cleared in its finished step, so later refreshes select
	 * the server name instead.
	 */
	private boolean bSetInitialSourceDestClient_;

	public ClientServerDlg(Frame parent, JBPConfig jbpConfig, OVInfoPanel infoPanel, boolean restorePanelSelected)
	{		
		super(parent, true);
		if(restorePanelSelected){
			initialSource_ = ((OVInfoPanel) infoPanel).getSourceClient();
			initialDestination_ = ((OVInfoPanel) infoPanel).getDestinationClient();
		}
		inputBlocker_ = new InputBlocker();
		setGlassPane(inputBlocker_);
		jbpConfig_ = jbpConfig;
		restorePanel_ = restorePanelSelected;

		// The fields hold the vectors jbpConfig returns; the sort below reorders the one held in
		// servers_.
		servers_ = jbpConfig_.getServers();
		sourceClients_ = jbpConfig_.getSourceClients();
		destinationClients_ = jbpConfig_.getDestinationClients();

		if (restorePanelSelected) {
			setTitle(LAB_SPEC_SERVER_CLIENTS);
		} else {
			setTitle(LAB_SPEC_SERVER);
		}
		setSize(400, 200);

		setLayout(new GridLayout(2, 1));
		JPanel topPanel = new JPanel();
		JPanel bottomPanel = new JPanel();

		GridBagLayout topGBL = new GridBagLayout();
		topPanel.setLayout(topGBL);
		GridBagLayout bottomGBL = new GridBagLayout();
		bottomPanel.setLayout(bottomGBL);

		// This GridBagLayout takes over from the GridLayout set above; the top panel gets weighty
		// 1 and the button panel keeps its natural height.
		GridBagLayout mainGBL = new GridBagLayout();
		setLayout(mainGBL);

		lbServerName = new CommonLabel(LAB_NBSERVER_LONG);
		
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(10, 10, 5, 10);
		topGBL.setConstraints(lbServerName, gbc);
		topPanel.add(lbServerName);

		// Sorted before it is handed to the combo box, so the list shows in Client's natural
		// order.
		Collections.sort(servers_);
		serverCB_ = new VectorComboBox(new ServerActionListener(), servers_);
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 1;
		// Widens the server box by 200 pixels beyond its preferred width.
		gbc.ipadx = 200;
		if (restorePanelSelected) {
			gbc.weightx = 1.0;
			gbc.weighty = 1.0;
		}
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(0, 10, 10, 10);
		topGBL.setConstraints(serverCB_, gbc);
		topPanel.add(serverCB_);

		editServersBTN = new JVButton(LAB_EDIT_SERVER_LIST);
		gbc = new GridBagConstraints();
		gbc.gridx = 1;
		gbc.gridy = 1;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.weightx = 1.0;
		gbc.insets = new Insets(0, 10, 10, 10);
		topGBL.setConstraints(editServersBTN, gbc);
		topPanel.add(editServersBTN);

		// The client, policy and workload widgets exist only in restore mode; otherwise those
		// fields stay null, so methods that touch them are meant for restore mode only.
		if (restorePanelSelected) {
			lbSourceClient = new CommonLabel(LAB_CLIENT_LONG);
			gbc = new GridBagConstraints();
			gbc.gridx = 0;
			gbc.gridy = 2;
			gbc.anchor = GridBagConstraints.NORTHWEST;
			gbc.fill = GridBagConstraints.NONE;
			gbc.insets = new Insets(10, 10, 5, 10);
			topGBL.setConstraints(lbSourceClient, gbc);
			topPanel.add(lbSourceClient);

			sourceClientCB_ = new VectorComboBox(new SourceClientActionListener(), sourceClients_);
			gbc = new GridBagConstraints();
			gbc.gridx = 0;
			gbc.gridy = 3;
			gbc.anchor = GridBagConstraints.NORTHWEST;
			gbc.fill = GridBagConstraints.HORIZONTAL;
			gbc.insets = new Insets(0, 10, 10, 10);
			topGBL.setConstraints(sourceClientCB_, gbc);
			topPanel.add(sourceClientCB_);
			// A 2-by-2 grid holding three buttons, so one cell stays empty.
			JPanel panel = new JPanel(new GridLayout(2, 2, 2, 5));

			refreshClientsBTN = new JVButton(LocalizedConstants.JBP_REFRESH_CLIENTS_LIST);
			browseSrcCltBTN = new JVButton(LAB_EDIT_CLIENT_LIST);
			specifyVMSrcCltBTN = new JVButton(LAB_SPECIFY_VMS);
			
			panel.add(browseSrcCltBTN);
			panel.add(refreshClientsBTN);
			panel.add(specifyVMSrcCltBTN);

			gbc = new GridBagConstraints();
			gbc.gridx = 1;
			gbc.gridy = 3;
			gbc.anchor = GridBagConstraints.NORTHWEST;
			gbc.fill = GridBagConstraints.NONE;
			gbc.weightx = 1.0;
			gbc.insets = new Insets(0, 10, 10, 10);
			topGBL.setConstraints(panel, gbc);
			topPanel.add(panel);

			lbDestinationClient = new CommonLabel(LAB_RESTTO_LONG);
			// Label and box are enabled unless the backup type is 7; the policy listener below
			// applies the same rule again.
			lbDestinationClient.setEnabled(jbpConfig.getBackupType() != 7);
			gbc = new GridBagConstraints();
			gbc.gridx = 0;
			gbc.gridy = 4;
			gbc.anchor = GridBagConstraints.NORTHWEST;
			gbc.fill = GridBagConstraints.NONE;
			gbc.insets = new Insets(10, 10, 5, 10);
			topGBL.setConstraints(lbDestinationClient, gbc);
			topPanel.add(lbDestinationClient);

			destinationClientCB_ = new VectorComboBox(new DestinationClientActionListener(), destinationClients_);
			destinationClientCB_.setEnabled(jbpConfig.getBackupType() != 7);
			gbc = new GridBagConstraints();
			gbc.gridx = 0;
			gbc.gridy = 5;
			gbc.weightx = 1.0;
			gbc.weighty = 1.0;
			gbc.anchor = GridBagConstraints.NORTHWEST;
			gbc.fill = GridBagConstraints.HORIZONTAL;
			gbc.insets = new Insets(0, 10, 10, 10);
			topGBL.setConstraints(destinationClientCB_, gbc);
			topPanel.add(destinationClientCB_);

			lbClientType = new CommonLabel(LAB_CLASS_TYPE_LONG);
			gbc = new GridBagConstraints();
			gbc.gridx = 0;
			gbc.gridy = 6;
			gbc.anchor = GridBagConstraints.NORTHWEST;
			gbc.fill = GridBagConstraints.NONE;
			gbc.insets = new Insets(10, 10, 5, 10);
			topGBL.setConstraints(lbClientType, gbc);
			topPanel.add(lbClientType);

			Collections.sort(jbpConfig_.getPolicyTypes());
			policyTypeCB_ = new LightComboBox(jbpConfig_.getPolicyTypes());
			// When the policy changes, VMware enables the specify-VMs button, NAS data protection
			// always enables the destination, any other type falls back to the backup-type rule,
			// and Hypervisor shows the workload row; pack then resizes the dialog.
			policyTypeCB_.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e){
					String selPol= (String) policyTypeCB_.getSelectedItem();
					if(selPol.equals(vrts.nbu.LocalizedConstants.CTST_VMWare)){
						specifyVMSrcCltBTN.setEnabled(true);
					}else{
						specifyVMSrcCltBTN.setEnabled(false);
					}
					if(vrts.nbu.LocalizedConstants.CTST_NAS_Data_Protection.equals(selPol))
					{
							lbDestinationClient.setEnabled(true);
							destinationClientCB_.setEnabled(true);
					}else
					{
						lbDestinationClient.setEnabled(jbpConfig.getBackupType() != 7);
						destinationClientCB_.setEnabled(jbpConfig.getBackupType() != 7);
					}
					lbWorkloadType.setVisible(vrts.nbu.LocalizedConstants.CTST_Hypervisor.equals(selPol));
					workloadTypeCB_.setVisible(vrts.nbu.LocalizedConstants.CTST_Hypervisor.equals(selPol));
					pack();
				}
			});
			gbc = new GridBagConstraints();
			gbc.gridx = 0;
			gbc.gridy = 7;
			gbc.anchor = GridBagConstraints.NORTHWEST;
			gbc.fill = GridBagConstraints.HORIZONTAL;
			gbc.insets = new Insets(0, 10, 10, 10);
			topGBL.setConstraints(policyTypeCB_, gbc);
			topPanel.add(policyTypeCB_);

			lbWorkloadType = new CommonLabel(LAB_WORKLOAD_TYPE_LONG);		
			workloadTypeCB_ = new LightComboBox(jbpConfig_.getWorkloadTypes());
			lbWorkloadType.setLabelFor(workloadTypeCB_);	
			GUIHelper.addTo(topPanel, lbWorkloadType, 0, 8, GridBagConstraints.NORTHWEST,
							GridBagConstraints.NONE, new Insets(10, 10, 5, 10), 0, 0);
			GUIHelper.addTo(topPanel, workloadTypeCB_, 0, 9, GridBagConstraints.NORTHWEST,
							GridBagConstraints.HORIZONTAL, new Insets(0, 10, 10, 10), 0, 0);
			// Hidden until the Hypervisor policy type is chosen.
			lbWorkloadType.setVisible(false);
			workloadTypeCB_.setVisible(false);
		}

		okBTN = new JVButton(BT_OK);
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.anchor = GridBagConstraints.SOUTHEAST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.weightx = 1.0;
		gbc.insets = new Insets(10, 10, 10, 10);
		bottomGBL.setConstraints(okBTN, gbc);
		bottomPanel.add(okBTN);

		cancelBTN = new JVButton(BT_Cancel);
		gbc = new GridBagConstraints();
		gbc.gridx = 1;
		gbc.anchor = GridBagConstraints.SOUTHEAST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(10, 10, 10, 10);
		bottomGBL.setConstraints(cancelBTN, gbc);
		bottomPanel.add(cancelBTN);

		helpBTN = new JVButton(BT_Help);
		gbc = new GridBagConstraints();
		gbc.gridx = 2;
		gbc.anchor = GridBagConstraints.SOUTHEAST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(10, 10, 10, 10);
		bottomGBL.setConstraints(helpBTN, gbc);
		bottomPanel.add(helpBTN);

		// The top panel takes all extra height, which keeps the button panel at the bottom.
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.weighty = 1.0;
		gbc.insets = new Insets(10, 10, 10, 10);
		mainGBL.setConstraints(topPanel, gbc);
		add(topPanel);

		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.anchor = GridBagConstraints.SOUTHEAST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.weighty = 0.0;
		gbc.insets = new Insets(10, 10, 10, 10);
		mainGBL.setConstraints(bottomPanel, gbc);
		add(bottomPanel);

		// Closing the window only hides the dialog, so iReturn keeps its CANCEL value.
		SymWindow aSymWindow = new SymWindow();
		this.addWindowListener(aSymWindow);

		SymAction lSymAction = new SymAction();
		okBTN.addActionListener(lSymAction);
		cancelBTN.addActionListener(lSymAction);
		helpBTN.addActionListener(lSymAction);
		editServersBTN.addActionListener(lSymAction);
		// These buttons exist only in restore mode, so listeners are registered only then.
		if (restorePanelSelected) {
			refreshClientsBTN.addActionListener(lSymAction);
			browseSrcCltBTN.addActionListener(lSymAction);
			specifyVMSrcCltBTN.addActionListener(lSymAction);
		}
        String serverName = jbpConfig_.getServerName();
		// Cleared so the first selection event differs from previousServer_ and reaches the
		// listener.
		previousServer_ = "";
        boolean notify = true;
        setServerName(serverName, notify);
		if (restorePanelSelected) {
			// Makes the first load select the info panel's source and destination instead of the
			// server name.
			bSetInitialSourceDestClient_ = true;
			// The load runs through a SwingWorker; the combo boxes are filled in its finished
			// step, after the constructor has returned.
			loadSourceAndDestinationClients(this, false);
		}
		pack();
	}

	private JVButton okBTN;
	private JVButton cancelBTN;
	private JVButton helpBTN;
	private JVButton refreshClientsBTN;
	private JVButton editServersBTN;
	private JVButton editClientsBTN;
	private JVButton browseSrcCltBTN;
	private JVButton specifyVMSrcCltBTN;
	@Override 
	public void addNotify() {
		Dimension d = getSize();
		super.addNotify();
		if (fComponentsAdjusted) {
			return;
		}
		// Adjust components according to the insets
		Insets insets = getInsets();
		setSize(insets.left + insets.right + d.width, insets.top+insets.bottom+d.height);
		Component components[] = getComponents();
		for (int i = 0; i < components.length; i++) {
			Point p = components[i].getLocation();
			p.translate (insets.left, insets.top);
			components[i].setLocation(p);
		}
		fComponentsAdjusted = true;
	}

	boolean fComponentsAdjusted = false;

	public void setVisible (boolean b)
	{
		// Centres the dialog over its parent: a parent at x=100 and 800 wide and a 400-wide dialog
		// give x = 100 + (800 - 400) / 2 = 300.
		if (b)
		{
			Rectangle bounds = getParent().getBounds();
			Rectangle abounds = getBounds();
			setLocation(bounds.x + (bounds.width - abounds.width) /2,
				bounds.y + (bounds.height - abounds.height)/2);
			iReturn = CANCEL;
			setDefaultButton(okBTN);
		}
		super.setVisible(b);
	}

    public void setServerName(String serverName) {
        setServerName(serverName, false);
    }

	/**
	 * Wraps the name in a new Client and passes notify through to the combo box.
	 */
	public void setServerName(String serverName, boolean notify)
	{
        serverCB_.setSelectedItem(new Client(serverName), notify);
	}

	/**
	 * Setters turn %20 into spaces and the getters turn spaces back, so "my host" in the box is
	 * "my%20host" to callers.
	 */
	public void setSourceClient(String srcClient)
	{
		sourceClientCB_.setSelectedItem(srcClient.replaceAll("%20", " "));
	}

	public void setDestinationClient (String destClient)
	{
		destinationClientCB_.setSelectedItem(destClient.replaceAll("%20", " "));
	}

	public void setPolicyType(String pt)
	{
		policyTypeCB_.setSelectedItem(pt);
	}

    public String getServer() {
        // The server name is the default client selection and the key passed to the client-list
        // and host-list dialogs.
        return (((Client) serverCB_.getSelectedItem()).getName());
    }

	public String getSourceClient()
	{
		// Returns an empty string when nothing is selected.
		String retString = "";
		if(sourceClientCB_.getSelectedItem() != null)
			retString = sourceClientCB_.getSelectedItem().toString().replaceAll(" ", "%20");
		return retString;
	}

	public String getDestinationClient()
	{
		String retString = "";
		if(destinationClientCB_.getSelectedItem() != null)
			retString = destinationClientCB_.getSelectedItem().toString().replaceAll(" ", "%20");
		return retString;
	}

	public String getPolicyType()
	{
		String retString = "";
		// Outside restore mode the combo is null, so this returns an empty string.
		if (policyTypeCB_ != null && policyTypeCB_.getSelectedItem() != null)  //policy type combo box exists only for restores
		{          
			retString = (String) policyTypeCB_.getSelectedItem();
		}
		return retString;
	}

	public String getWorkloadType()
	{
		// Valid only in restore mode, where workloadTypeCB_ is created.
		return (String) workloadTypeCB_.getSelectedItem();
	}

	public void setWorkloadType(String wt)
	{
		workloadTypeCB_.setSelectedItem(wt);
	}
	
	public int getReturn()
	{
		return iReturn;
	}

	public Vector<Client> getServers() 
	{
		// Returns the live vectors, not copies; after a client load the source and destination
		// getters return the same vector.
		return servers_;
	}

	public Vector<Client> getSourceClients() 
	{
		return sourceClients_;
	}

	public Vector<Client> getDestinationClients() 
	{
		return destinationClients_;
	}
		
	private void showHelp()
	{
		Util.showHelpTopic("Client", "BAR_SPECIFY_NB_MACHINES", Util.getWindow(this));
	}
	
	//unselect previous selection and set new selection in combo box  

	private void setCBSelection (VectorComboBox cb, String oldName, String newName)
	{
		if (newName.trim().length() > 0) {
			Client newEntry = new Client(newName);
			if (cb.getData().contains(newEntry))
				cb.setSelectedItem(newEntry);
			else
				cb.setSelectedIndex(0);
		} else {
			Client oldEntry = new Client(oldName);
			if (cb.getData().contains(oldEntry))
				cb.setSelectedItem(oldEntry);
			else
				cb.setSelectedIndex(0);
		}
	}

	class SymWindow extends WindowAdapter
	{
		public void windowClosing(WindowEvent event)
		{
			Object object = event.getSource();
			if (object == ClientServerDlg.this)
				setVisible(false);
		}
	}

	class SymAction implements ActionListener
	{
		public void actionPerformed(ActionEvent event)
		{
			// Dispatches on which button fired, compared by identity.
			Object object = event.getSource();
			if (object == okBTN)
			{
				// iReturn is set before hiding so the caller sees OK once setVisible returns.
				iReturn = OK;
				setVisible(false);
			}
			else if (object == cancelBTN)
			{
				setVisible(false);
			}
			else if (object == helpBTN)
			{
				showHelp();
			}
			else if (object == refreshClientsBTN) {
				// Refresh reloads the policy clients through getClientListFromCore rather than
				// getClientList.
				loadSourceAndDestinationClients(ClientServerDlg.this, true);
			}
			else if (object == editServersBTN) {
				EditHostListDialog dialog = new EditHostListDialog(getServer(), ClientServerDlg.this, getPolicyType(), servers_, true);
				// Remembered before the dialog opens so it can be restored if the dialog returns
				// no selected host.
				String rememberedServer = serverCB_.getSelectedItem().toString();
				dialog.setVisible(true);
				if (dialog.isOk()) {
					servers_  = dialog.getHosts();
					serverCB_.changeData(servers_, false);
					String selectedServer = dialog.getSelectedHost();
					setCBSelection(serverCB_, rememberedServer, selectedServer);
				}
			} else if (object == editClientsBTN || object == browseSrcCltBTN) {
				// The list dialog opens once the client load has finished.
				pendingClientListSource_ = object;
				// Runs a full client load first; its finished step then calls displayClientList
				// with this button.
				loadSourceAndDestinationClients(ClientServerDlg.this, false);
			} else if (object == specifyVMSrcCltBTN) {
				VmMachinesWizardInfo vmMachinesWizardInfo = new VmMachinesWizardInfo();
				vmMachinesWizardInfo.setUIArgs(jbpConfig_.getUIArgumentSupplier());
				VmMachinesWizard wizard = new VmMachinesWizard(vmMachinesWizardInfo);
				vmMachinesWizardInfo.setWizard(wizard);
				vmMachinesWizardInfo.setSelectedServer(getServer());
				wizard.setLocationRelativeTo(jbpConfig_.getUIArgumentSupplier().getFrame());
				wizard.startChildOperation();
				// The selected VM is read once startChildOperation returns; a null or blank
				// selection changes nothing.
				if(vmMachinesWizardInfo.getSelectedVM() != null && !vmMachinesWizardInfo.getSelectedVM().trim().isEmpty()){
					Client newVMClient = new Client(vmMachinesWizardInfo.getSelectedVM().replaceAll("%20", " "));
					// The VM is queued and added to the working list only if neither list holds it
					// yet; the save that follows still runs and clears the queues.
					if((!sourceClients_.contains(newVMClient)) && (!addClients.contains(newVMClient))){
						addClients.add(newVMClient);
						sourceClients_.add(newVMClient);
					}
					saveClientHostListPreferences();
					// After this both combo boxes are filled from the same vector, with the new VM
					// selected.
					destinationClients_ = sourceClients_ = convertPercent20ToSpace(sourceClients_);
					FillCheckboxAndSelectItem (sourceClientCB_, sourceClients_, newVMClient.getName(), newVMClient.getName(), true);
					FillCheckboxAndSelectItem (destinationClientCB_, destinationClients_, newVMClient.getName(), newVMClient.getName(), true);
				}

			}
		}
	}

	/**
	 * Changes each Client's name in place and returns the same vector, so "a%20b" becomes "a b"
	 * for every holder of that vector.
	 */
	private Vector<Client> convertPercent20ToSpace(Vector<Client> hostList) {
		for(int i=0; i < hostList.size(); i++) {
			Client machineListEntry = (Client) hostList.elementAt(i);
			machineListEntry.setName(machineListEntry.getName().replaceAll("%20", " "));
		}
		return hostList;
	}


	class MyCellRenderer extends DefaultListCellRenderer {

		/**
		 * Entries marked current are shown through the LAB_CURRENT_FMT pattern; others show their
		 * plain name.
		 */
		public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
			Client entry = (Client) value;
			String retVal;
			if (entry.isCurrent()) {
				retVal =  SharedUtil.format(LocalizedConstants.LAB_CURRENT_FMT, entry.getName());
			} else {
				retVal = entry.getName();
			}
			return super.getListCellRendererComponent(list, retVal, index, isSelected, cellHasFocus);
		}	    
	}

	abstract class MachineListEntryActionListener implements ActionListener {
		/**
		 * Subclasses supply the vector this listener edits and may react to a new selection
		 * through valueChanged.
		 */
		public abstract void setData(Vector v);
		public abstract Vector getData();
		public void valueChanged(Object value) {
		}
		public void actionPerformed(ActionEvent e)	{
			VectorComboBox cb = (VectorComboBox) e.getSource();
			// Typed text becomes a Client with the same flag loadClientHostListPreferences passes
			// as isUserDefined; if not yet listed, it is appended, pushed back to the box and
			// stored through setData, then selected.
			if (e.getActionCommand().equals("comboBoxEdited"))	{
				Vector v = cb.getData();
				// determine if newly added entry
				String newSelection = cb.getSelectedItem().toString();
				Client newEntry = new Client(newSelection, true);
				if (!v.contains(newEntry))	{
					v.addElement(newEntry);
					cb.changeData(v, true);
					setData(v);
				}
				cb.setSelectedItem(newEntry);
				valueChanged ((Object) cb.getSelectedItem());
			} else if (e.getActionCommand().equals("comboBoxChanged")) {
				// Index -1 means no current entry, so there is nothing to report.
				if (cb.getSelectedIndex() == -1) {
					return;
				}
				String selection = cb.getSelectedItem().toString();
				// previousServer_ is shared by all three boxes, so after server "hostA" is chosen,
				// choosing source "HOSTA" is treated as unchanged and valueChanged is not called.
				if (!selection.equalsIgnoreCase(previousServer_))	{
					previousServer_ = selection;
					valueChanged ((Object) cb.getSelectedItem());
				}
			}
		}
	}

	class ServerActionListener extends MachineListEntryActionListener {
		/**
		 * The server box keeps the no-op valueChanged, so a server change updates only servers_
		 * and previousServer_.
		 */
		public void setData(Vector v) {
			servers_ = v;
		}

		public Vector getData() {
			return servers_;
		}
		
	}

	public void displayClientList(Object source){
		// Opens the host list dialog on sourceClients_; the remembered client is the current
		// source selection, or the server name when that is empty.
		if (this != null && this.isVisible()) {
			EditHostListDialog hostListDlg = new EditHostListDialog(getServer(), this, getPolicyType(), sourceClients_, false);
			String rememberedClient = "";  // used to restore the selected client after dialog
			if (sourceClientCB_.getSelectedItem() == null || sourceClientCB_.getSelectedItem().toString().isEmpty() ){
				rememberedClient = getServer();
			}else
				rememberedClient = sourceClientCB_.getSelectedItem().toString();
			hostListDlg.setVisible(true);
			if (hostListDlg.isOk()) {
				// On OK the dialog's queued changes are saved first, then both client fields take
				// the dialog's host list.
				addClients = hostListDlg.getAddClients();
				removeClients = hostListDlg.getRemoveClients();
				saveClientHostListPreferences();
				destinationClients_ = sourceClients_ = hostListDlg.getHosts();
				// Only the browse button refills and reselects both boxes, and only when the
				// dialog returned a selected host.
				if(source == browseSrcCltBTN){
					// Fill the selected item to Source client
					String selectedClient = rememberedClient;
					if (hostListDlg.getSelectedHost() != null && !hostListDlg.getSelectedHost().isEmpty() ) {
						selectedClient = hostListDlg.getSelectedHost();
						FillCheckboxAndSelectItem (sourceClientCB_, sourceClients_, rememberedClient, selectedClient, false);
						FillCheckboxAndSelectItem (destinationClientCB_, destinationClients_, rememberedClient, selectedClient, false);
						sourceClientCB_.setSelectedItem(hostListDlg.getSelectedHost());
						destinationClientCB_.setSelectedItem(hostListDlg.getSelectedHost());
					}
				}
			}
		}
		// Reset even when the dialog was cancelled or not shown.
		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}


	class SourceClientActionListener extends MachineListEntryActionListener	{
		public void setData(Vector v) {
			sourceClients_ = v;
		}
		public Vector getData() {
			return sourceClients_;
		}
		public void valueChanged(Object value) {
			// Choosing a source client also selects the same entry as destination, with
			// notification.
			destinationClientCB_.setSelectedItem(value, true);
		}
	}

	class DestinationClientActionListener extends MachineListEntryActionListener {
		public void setData(Vector v) {
			destinationClients_ = v;
		}
		public Vector getData() {
			return destinationClients_;
		}
		public void valueChanged(Object value) {
		}
	}

	class MyComboBoxRenderer extends JLabel implements ListCellRenderer {

		public MyComboBoxRenderer() {
		}

		public Component getListCellRendererComponent(JList list, Object value,
		int index, boolean isSelected, boolean cellHasFocus) {
			Client entry = (Client) value;
			if (entry.isUserDefined()) {
				// User-defined entries are framed by STAR, so "h1" shows as " * h1 * ".
				setText(STAR + entry.getName() + STAR);
			} else {
				setText(entry.getName());
			}
			return this;
		}
	}

	public void showBusyAnimation(Component parent, boolean bStatus) {
		// At most one animation exists at a time; the dialog is disabled while it shows and
		// enabled again when it is hidden.
		if (bStatus) { 
			if(busyAnimation_ == null) {
				busyAnimation_ = new BusyAnimation();
				busyAnimation_.setText(LocalizedConstants.JBP_CLIENTS_LOADING_STATUS);
				busyAnimation_.showPane(parent);
			}
		} else {
			if(busyAnimation_ != null) {
				busyAnimation_.hidePane();
				busyAnimation_ = null;
			}
		}
		this.setEnabled(!bStatus);
	}

	public void loadSourceAndDestinationClients(Component parent, boolean bLoadFromCore) {

		//Load the source client list from the policies and the stored preferences
		SwingWorker clientListWorker = new SwingWorker() {
				private Vector<Client> clientsLoadedFromPolicy = new Vector<Client>();
				private Vector<Client> clientsLoadedFromPrefFile = new Vector<Client>();
				public Object construct(){
					//set the dialog cursor to busy
					setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
					showBusyAnimation(parent, true);
					// Policy clients are fetched only when jbpConfig reports root on the master
					// server and the dialog is in restore mode; otherwise only stored entries are
					// used.
					if (jbpConfig_.isRootOnMasterServer() && restorePanel_ ) {
						if (bLoadFromCore) {
							clientsLoadedFromPolicy = jbpConfig_.getClientListFromCore(getServer());
						} else {
							clientsLoadedFromPolicy = jbpConfig_.getClientList(getServer());
						}
					}
					return loadClientHostListPreferences();
				}

				public void finished() {
					Vector<Client> tempHostList =  (Vector<Client>) getValue();

					//Load the client list preferences
					//tempHostList contains the client list loaded from the preferences
					for (Client host : tempHostList) {
						// Keeps stored entries not already found among policy clients or earlier
						// stored entries: stored [a, b] and policy [b, c] give [a], and the final
						// list is [a, b, c].
						if((clientsLoadedFromPolicy.contains(host)) || (clientsLoadedFromPrefFile.contains(host)))
							continue;
										
						clientsLoadedFromPrefFile.addElement(host);
					}

					// When both sources are empty, the existing list is left as it was.
					if((!clientsLoadedFromPrefFile.isEmpty()) || (!clientsLoadedFromPolicy.isEmpty()))
						sourceClients_.removeAllElements();
					
					//Add client lists loaded from policy and preferences to the dialog	
					sourceClients_.addAll(clientsLoadedFromPrefFile);

					int size = sourceClients_.size();
					// Policy clients go after the stored ones; the sort below fixes the final
					// order.
					sourceClients_.addAll(size, clientsLoadedFromPolicy);

					// From here the source and destination fields refer to one vector.
					destinationClients_ = sourceClients_ = convertPercent20ToSpace(sourceClients_);

					//Sort the source clients
					Collections.sort(sourceClients_);

					String newSourceName = getServer(); //use server name as default client to be selected
					String newDestinationName = getServer();

					//set the selected client as default only for restores
					if (bSetInitialSourceDestClient_) {
						if (initialSource_ != null) {
							newSourceName = initialSource_;
						}
						if (initialDestination_ != null) {
							newDestinationName = initialDestination_;
						}
						bSetInitialSourceDestClient_ = false;
					}

					FillCheckboxAndSelectItem (sourceClientCB_, sourceClients_, getServer(), newSourceName, true);
					FillCheckboxAndSelectItem (destinationClientCB_, destinationClients_, getServer(), newDestinationName, true);
					showBusyAnimation(parent, false);
					setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
					if (pendingClientListSource_ != null) {
						// Cleared before the call so the dialog is opened once per button press.
						Object listSource = pendingClientListSource_;
						pendingClientListSource_ = null;
						displayClientList(listSource);
					}
				}
			};
		clientListWorker.start();

	}


	private Vector<Client> loadClientHostListPreferences() {
		// The key is the server name from the UI arguments; the stored value is a ";"-separated
		// list such as "x;y;".
		hostListKey_ = jbpConfig_.getUIArgumentSupplier().getServerName();
		Vector<Client> hostList = new Vector<Client>();
		String configFileHost = Util.getDefaultLoginHostName();
		if (listNode_ == null) {
			listNode_ = Preferences.userRoot().node(NBU_HOST_LISTS_NODE_NAME).node(PREFERENCE_NAME.replace('.', '-'));
		}
		String list = listNode_.get(hostListKey_, "");
		// If the login host name is not found as a substring of the stored text, the key is
		// appended: stored "x;y;" with login host and key "m" becomes "x;y;m;".
		if (list.indexOf(configFileHost) == -1) {
			list = list + hostListKey_ + CLIENT_LIST_DELIMITER;
		}
		String[] clientListFromPref = list.split(CLIENT_LIST_DELIMITER);
		// Sorted by AlphaNumericComparator; every entry is marked user-defined except the one
		// equal to the key, so the example gives [m, x, y] with m not user-defined.
		Arrays.sort(clientListFromPref, AlphaNumericComparator.INSTANCE);
		hostList.removeAllElements();
		boolean isUserDefined = false;

		for (String client : clientListFromPref) {
			isUserDefined = true;
			if (hostListKey_.equals(client)) {
				isUserDefined = false;
			}
			Client newClient = new Client(client, isUserDefined);
			// Duplicate names in the stored text are added only once.
			if (!hostList.contains(newClient)) {
				hostList.add(newClient);
			}
		}
		return hostList;
	}

	/**
	 * Rewrites the stored value for hostListKey_ with the entries stored earlier plus the pending
	 * additions, leaving out any that were removed.
	 */
	private void saveClientHostListPreferences() {
		boolean shouldFlush = false;
		if (listNode_ == null) {
			listNode_ = Preferences.userRoot().node(NBU_HOST_LISTS_NODE_NAME).node(PREFERENCE_NAME.replace('.', '-'));
		}
		StringBuffer newHostList = new StringBuffer();

		Vector<Client> kept = new Vector<Client>();
		// Keeps stored names in order, skipping empty ones, removed ones and repeats.
		for (String name : listNode_.get(hostListKey_, "").split(CLIENT_LIST_DELIMITER)) {
			Client stored = new Client(name);
			if (name.isEmpty() || removeClients.contains(stored) || kept.contains(stored))
				continue;
			kept.add(stored);
			newHostList.append(name + CLIENT_LIST_DELIMITER);
		}
		// Queued additions follow the kept names: stored "a;b;", remove [b], add [c, a] writes
		// "a;c;".
		for (Client host : addClients) {
			if(removeClients.contains(host) || kept.contains(host))
				continue;
			kept.add(host);
			newHostList.append(host.getName() + CLIENT_LIST_DELIMITER);
		}
		listNode_.put(hostListKey_, newHostList.toString());
		shouldFlush = true;
		if (shouldFlush) {
			try {
				// A flush failure is only printed; the queues below are cleared either way.
				listNode_.flush();
			} catch (BackingStoreException bse) {
				System.out.println(bse.getMessage());
			}
		}
		addClients.clear();
		removeClients.clear();
	}

	private void FillCheckboxAndSelectItem (VectorComboBox cboBox, Vector<Client> clList, String oldName, String newName, boolean notify) {
		// Replaces the box's data with clList, then selects newName, or oldName as fallback,
		// through setCBSelection.
		cboBox.changeData (clList, notify);
		setCBSelection (cboBox, oldName, newName);
	}
}
