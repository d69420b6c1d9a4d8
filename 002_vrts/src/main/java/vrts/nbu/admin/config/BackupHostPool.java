/*
 * Shows the backup host pools, meaning server groups of type BackupHostPool, in a multi-select
 * list and lets the user add, change and remove them. Groups come from the server group delegate
 * into serverGroupInfo, and their names are copied in the same order into the JList, so a list
 * index also indexes serverGroupInfo. Add and change open an AddChangeDialog whose button action
 * sends the request with ServerGroupListener attached, and that listener reloads the groups when
 * the answer arrives. Removal is a chain: a confirmation dialog, a policy fetch answered by
 * PolicyListener, a check that no policy uses a selected pool, then one delete call per group and
 * a reload.
 */
package vrts.nbu.admin.config;

import java.awt.Color;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.function.Consumer;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.border.CompoundBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.swing.JVButton;
import vrts.common.swing.JVDeleteDialog;
import vrts.common.swing.JVScrollPane;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.ObjectNameProvider;
import vrts.nbu.admin.config.backuphostpool.AddChangeDialog;
import vrts.nbu.admin.devicemgmt.ServerGroupHelper;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.devicemgmt.servergroups.adapter.IServerGroupDelegate;
import vrts.nbu.admin.icache.devicemgmt.servergroups.adapter.ServerGroupModelAdapter;
import vrts.nbu.admin.icache.devicemgmt.servergroups.adapter.ServerGroupModelEvent;
import vrts.nbu.admin.icache.devicemgmt.servergroups.dto.ServerGroupInfo;
import vrts.nbu.admin.icache.policy.adapter.IPolicyDelegate;
import vrts.nbu.admin.icache.policy.adapter.PolicyModelAdapter;
import vrts.nbu.admin.icache.policy.adapter.PolicyModelEvent;
import vrts.nbu.admin.icache.policy.dto.PolicyAttrInfo;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.policymgmt.util.widget.ButtonAdapter;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;

/**
 * UI to add/change/remove/display existing backup host pools.
 *
 */
public class BackupHostPool extends ConfigObject implements ListSelectionListener {
	private CommonLabel m_clAddBackupHostPool;
	private JVButton m_cbAdd;
	private JVButton m_cbChange;
	private JVButton m_cbRemove;
	/**
	 * Names shown in the list, rebuilt by refreshList from serverGroupInfo in the same order, so
	 * index i here matches index i there.
	 */
	private Vector<String> m_backupHostPoolVector = new Vector<>();
	private HPD localHpd;
	JList<String> m_jlBackupHostPools;
	ServerPortal sPortal;
	IServerGroupDelegate serverGroupDelegate;
	/**
	 * Backup host pools as last loaded, already filtered to the BackupHostPool type with a
	 * non-null server list; the list, the remove checks and the change dialog all read it.
	 */
	Vector<ServerGroupInfo> serverGroupInfo;
	ServerGroupListener m_serverGroupListener;
	IPolicyDelegate policyDelegate;
	PolicyListener policyListener;
	/**
	 * The add or change dialog currently open, or null; the listener callbacks dispose it when a
	 * server answer arrives.
	 */
	AddChangeDialog bhd = null;
	/**
	 * Constructor.
	 *
	 * @param hpd root of panel
	 */
	BackupHostPool(HPD hpd) {
		super(hpd);
		localHpd = hpd;
		serverGroupInfo = new Vector<ServerGroupInfo>();
		m_serverGroupListener = new ServerGroupListener();
		// Each delegate lookup has its own try, so a failure only leaves that delegate null and is
		// logged instead of stopping panel construction.
		try {
			sPortal = PortalControl.getServerPortal(localHpd.getUIArgumentSupplier().getSubject(),
					localHpd.getUIArgumentSupplier().getServerName());
			serverGroupDelegate = sPortal.getServerGroupDelegate();
		}
		catch (Exception exception) {
			Debug.println(8,
					"Unable to get serverGroupDelegate - "
					+ exception.getMessage(), true);
		}
		try {
			// If the portal lookup above failed, sPortal is null and this call throws; the catch
			// below absorbs it and leaves policyDelegate and policyListener null.
			policyDelegate = sPortal.getPolicyDelegate();
			policyListener = new PolicyListener();
		}
		catch (Exception exception) {
			Debug.println(8,
					"Unable to get policydelegate - "
					+ exception.getMessage(), true);
		}
	}

	/**
	 * Retrieves the ID of the node.
	 *
	 * @return the node ID
	 */
	@Override
        protected int getNodeID() {
		return 67;
	}

	/**
	 * Retrieves the display name of this panel.
	 *
	 * @return panel display name
	 */
	@Override
        String getDisplayName() {
		return SS_BackupHostPool;
	}

	/**
	 * Refresh tool. This method will reload the server groups from the server.
	 *
	 * @param refreshAll indicates if all data needs to be retrieved
	 */
	@Override
        protected void refreshPanel(boolean refreshAll) {
		// The refreshAll flag is ignored: every refresh reloads the server groups synchronously
		// and rebuilds the list.
		refreshServerGroupsSynchronous();
	}

	/**
	 * Rebuild the list from the current server groups
	 */
	public void refreshList() {
		// Copies the group names in serverGroupInfo order, keeping the list index-aligned with
		// serverGroupInfo; an empty serverGroupInfo gives an empty list.
		m_backupHostPoolVector.clear();
		if (!serverGroupInfo.isEmpty()) {
			for (ServerGroupInfo sgInfo : serverGroupInfo) {
				m_backupHostPoolVector.add(sgInfo.getServerGroupName());
			}
		}

		m_jlBackupHostPools.setListData(m_backupHostPoolVector);
		// Clears the selection, then fires a non-adjusting event whose source is the list, so it
		// passes both checks in valueChanged and the buttons drop to the no-selection state.
		m_jlBackupHostPools.setSelectedIndex(-1);
		valueChanged(new ListSelectionEvent(m_jlBackupHostPools, 0, 0, false));
	}

	/**
	 * Tune button states when valuechanged
	 *
	 * @param lse
	 */
	@Override
        public void valueChanged(ListSelectionEvent lse) {
		// Intermediate events while the selection is still moving are skipped, so the buttons are
		// set only once it settles.
		if (lse.getValueIsAdjusting()) {
			return;
		}
		if (lse.getSource() == m_jlBackupHostPools) {
			resetButtons();
		}
	}

	/**
	 * Tune button states according to number of selected groups
	 */
	void resetButtons() {
		// if we are being cleaned up, m_jlBackupHostPools will be null
		if (m_jlBackupHostPools == null)
			return;

		// enable/disabled control buttons correctly
		int idx[] = m_jlBackupHostPools.getSelectedIndices();
		// One selection enables Change and Remove, none disables both, and two or more leave only
		// Remove, because Change edits a single group.
		if (idx.length == 1) {
			m_cbChange.setEnabled(true);
			m_cbRemove.setEnabled(true);
		}
		else if (idx.length == 0) {
			m_cbChange.setEnabled(false);
			m_cbRemove.setEnabled(false);
		}
		else {
			m_cbChange.setEnabled(false);
			m_cbRemove.setEnabled(true);
		}
	}

	@Override
        String updateChangedProperties() {

		return null;
	}

	/**
	 * To specify what image will be shown on subpanel.
	 *
	 * @return Image to be shown on subpanel
	 */
	@Override
        ImageIcon getImageIcon() {
		return new ImageIcon(URL_GF_VM_Proxy_Servers);
	}

	/**
	 * Build the GUI for this object.
	 *
	 * @return panel for this object
	 */
	@Override
        protected JPanel getMyDisplayComponent() {
		// Builds a grid-bag panel with the caption in row 1, the scrolled list in row 2 column 0,
		// the buttons beside it and the info bubble in row 3. The list cell is the only one with
		// weight, so it takes the extra space.
		m_clAddBackupHostPool = new CommonLabel(LBc_BackupHostPools);

		m_jlBackupHostPools = new JList<>();

		// Multiple selection lets Remove act on several pools at once.
		m_jlBackupHostPools.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		m_jlBackupHostPools.addListSelectionListener(this);
		m_jlBackupHostPools.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(final MouseEvent evt) {
				// change only on double-click
				if (evt.getClickCount() == 2) {
					// The rectangle spans cells 0 through the last visible one, so a double-click
					// on empty space below the items is ignored. On an empty list the bounds are
					// null and nothing happens.
					final Rectangle r = m_jlBackupHostPools.getCellBounds(0, m_jlBackupHostPools.getLastVisibleIndex());
					if (r != null && r.contains(evt.getPoint())) {
						changeClicked();
					}
				}
			}
		});
		m_jlBackupHostPools.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent evt) {
				// The Delete key runs the same confirm-and-remove path as the Remove button.
				if (evt.getKeyCode() == KeyEvent.VK_DELETE) {
					removeClicked();
				}
			}

		});

		m_cbAdd = new JVButton(BTe_Add);
		m_cbRemove = new JVButton(BT_Rem1);
		m_cbChange = new JVButton(BT_Change);

		// All three buttons report to actionPerformed, which tells them apart by their text.
		m_cbAdd.addActionListener(this);
		m_cbRemove.addActionListener(this);
		m_cbChange.addActionListener(this);

		m_jlBackupHostPools.setCellRenderer(new ListCtrlCellRenderer(hpd,
				new ImageIcon(URL_GF_VM_Proxy_Servers), new ImageIcon(URL_GF_VM_Proxy_Servers)));

		JPanel jpButtons = new JPanel(new GridLayout(3, 1));		// grid layout autoadjust
		jpButtons.add(m_cbAdd);
		jpButtons.add(m_cbChange);
		jpButtons.add(m_cbRemove);

		JPanel jpButtongroup = new JPanel();
		jpButtongroup.add(jpButtons);

		JPanel jp = new JPanel(new GridBagLayout());

		Insets inset = new Insets(3, 15, 15, 5);
		Insets insetButtons = new Insets(0, 5, 5, 5);
		Insets insetLabel = new Insets(10, 15, 0, 5);

		JVScrollPane jspProxyServ = new JVScrollPane(m_jlBackupHostPools);
		FocusedLineBorder border = new FocusedLineBorder(jspProxyServ.getBackground(), m_jlBackupHostPools,
				jspProxyServ);
		jspProxyServ.setBorder(new CompoundBorder(border, jspProxyServ.getBorder()));

		GUIHelper.addTo(jp, m_clAddBackupHostPool, 0, 1, 1, 1, 0, 0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.NONE, insetLabel, 0, 0);

		GUIHelper.addTo(jp, jspProxyServ, 0, 2, 1, 1, 1, 1, GridBagConstraints.NORTHWEST,
				GridBagConstraints.BOTH, inset, 0, 0);

		GUIHelper.addTo(jp, jpButtongroup, 1, 2, 1, 1, 0, 0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL, insetButtons, 0, 0);

		GUIHelper.addTo(jp, createBubbleInfoPanel(), 0, 3, 1, 1, 0, 0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.BOTH, inset, 0, 0);

		return jp;
	}

	/**
	 * create the bubble icon, label and text
	 *
	 * @return bubblepanel
	 */
	private JPanel createBubbleInfoPanel() {
		JPanel bubblePanel = new JPanel();

		bubblePanel.setLayout(new GridBagLayout());
		bubblePanel.setBorder(BorderFactory.createLineBorder(Color.gray));

		CommonLabel m_BubbleInfoLabel = new CommonLabel(new ImageIcon(URL_GF_infobubble));

		MultilineLabel m_ChangeRankInfoLabel = new MultilineLabel(LB_BackupHostPoolInfo);

		GUIHelper.addTo(bubblePanel, m_BubbleInfoLabel, 0, 0, 1, 1, 0, 0, GridBagConstraints.NORTHEAST,
				GridBagConstraints.HORIZONTAL, new Insets(5, 15, 5, 5), 0, 0);
		GUIHelper.addTo(bubblePanel, m_ChangeRankInfoLabel, 1, 0, 1, 1, 0.5, 0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 15), 0, 0);

		return bubblePanel;
	}

	/**
	 * Disables the Defaults button
	 */
	@Override
        protected void setBtnsState() {
		// Disable default button
		btn_defaults.setEnabled(false);
	}

	/**
	 * button click handler
	 *
	 * @param ae action event
	 */
	@Override
        public void actionPerformed(ActionEvent ae) {
		Object src = ae.getSource();
		if (src instanceof JVButton) {
			// Buttons are matched by their label text, not by reference, and the first matching
			// branch handles the click.
			if (((JVButton) src).getText().equals(m_cbAdd.getText())){
				addClicked();
			}
			else if (((JVButton) src).getText().equals(m_cbRemove.getText())) {
				removeClicked();
			}
			else if (((JVButton) src).getText().equals(m_cbChange.getText())) {
				changeClicked();
			}
		}
	}

	/**
	 * Add server group provided by user
	 */
	private void addClicked() {

		// The new group is prefilled with type BackupHostPool, the type the reload filter keeps.
		ServerGroupInfo serverGroup = ServerGroupInfo.createEmpty();
		serverGroup.setServerGroupType("BackupHostPool");
		serverGroup.setState("ACTIVE");
		serverGroup.setDescription("New Backup Host Pool");
		// Mode 0 is passed here and 1 in changeClicked, each time with the group the dialog edits.
		bhd = new AddChangeDialog(localHpd, LBc_AddBackupHostPools, 0,
				localHpd.getUIArgumentSupplier(), serverGroup);

		bhd.addActionListener(new ButtonAdapter() {

			@Override
			public void buttonClicked(ActionEvent e) {
				// The listener is registered just before the request so that its serverGroupAdded
				// or portalException callback is received, and each of those callbacks unregisters
				// it again.
				serverGroupDelegate.addServerGroupModelListener(m_serverGroupListener);

				serverGroupDelegate.addServerGroup(bhd.serverGroupInfo, m_serverGroupListener);
			}
		});
		// For a modal dialog this call returns when it closes, and the dialog is then disposed and
		// the field cleared. A non-modal dialog stays referenced so that the listener callbacks
		// can dispose it.
		bhd.setVisible(true);
		if (bhd.isModal()) {
			bhd.dispose();
			bhd = null;
		}
	}

	/**
	 * Remove the selected server groups after confirmation
	 */
	private void removeClicked() {
		// Indices are used directly on serverGroupInfo, which relies on refreshList having built
		// the list from it in the same order.
		int idx[] = m_jlBackupHostPools.getSelectedIndices();
		// sanity checks
		if (idx.length == 0){
			return;
		}

		List<ServerGroupInfo> sinfo = new ArrayList<>();
		for (int i : idx){
			sinfo.add(serverGroupInfo.get(i));
		}

		ObjectNameProvider onp = new BackHostObjectProvider(sinfo);
		// The dialog shows the names supplied by BackHostObjectProvider, and getDeleteChoice is
		// read once setVisible returns.
		JVDeleteDialog dialog = new JVDeleteDialog(new Frame(), onp);
		dialog.setLocationRelativeTo(dialog.getParent());
		dialog.setVisible(true);
		boolean delete = dialog.getDeleteChoice();
		dialog.dispose();

		if (delete) {
			// Deletion does not happen here; it goes on when the policies arrive in
			// PolicyListener.
			validateAndRemove();
		}
	}
	/*
	 * Request all policies from the server
	 */
	void getAllPolicies() {
		// set to listen
		policyDelegate.addPolicyModelListener(policyListener);

		// get all of the policies
		policyDelegate.getPolicies(policyListener);

		// Note: results are done async by event
	}

	/**
	 * Remove backup host pool only if not associated with any protection policies
	 */
	private void validateAndRemove() {
		// Starts the policy fetch. PolicyListener.modelChanged later re-reads the current
		// selection, checks it against the policies and deletes the groups that are not in use.
		getAllPolicies();
	}

	/**
	 * Modify server group
	 */
	void changeClicked() {
	    // Change works on one group only, so multiple selection, no selection and an index past
	    // the name list all return quietly.
	    if (m_jlBackupHostPools.getSelectedIndices().length > 1)
	      return;

	    int idx = m_jlBackupHostPools.getSelectedIndex();

	    if (idx == -1 || idx >= m_backupHostPoolVector.size()) {
            return;
        }

	    ServerGroupInfo sinfo = serverGroupInfo.get(idx);

	    // The existing ServerGroupInfo is handed to the dialog, and changeServerGroup later sends
	    // whatever the dialog holds in its serverGroupInfo field.
	    bhd = new AddChangeDialog(localHpd, LBc_ChgBackupHostPools, 1,
	    		localHpd.getUIArgumentSupplier(), sinfo);
		bhd.addActionListener(new ButtonAdapter() {

			@Override
			public void buttonClicked(ActionEvent e) {

				// As in addClicked, the listener is attached right before the request and detaches
				// itself in the callback.
				serverGroupDelegate.addServerGroupModelListener(m_serverGroupListener);
				serverGroupDelegate.changeServerGroup(bhd.serverGroupInfo, m_serverGroupListener);
			}
		});
		bhd.setVisible(true);
		if (bhd.isModal()) {
			bhd.dispose();
			bhd = null;
		}
	}

	/**
	 * To handle the call backs from model which include success as well as failure
	 *
	 */
	class ServerGroupListener extends ServerGroupModelAdapter {
		@Override
		public void serverGroupAdded(ServerGroupModelEvent event) {

			// After a successful add the groups are reloaded from the server rather than taken
			// from the event, and then the listener detaches.
			refreshServerGroupsSynchronous();
			serverGroupDelegate.removeServerGroupModelListener(m_serverGroupListener);
		}

		@Override
		public void serverGroupRefreshed(ServerGroupModelEvent event) {
			    // Type and state are converted in place by ServerGroupHelper before filtering, as
			    // refreshServerGroupsSynchronous does, so the BackupHostPool comparison works on
			    // the same kind of values on both paths.
			    ServerGroupInfo[] objects = event.getCompleteServerGroupInfo();
			    int size = objects.length;

			    for(int cnt = 0; cnt < size; cnt++) {
			      objects[cnt].setServerGroupType(ServerGroupHelper.getCliGroupType(objects[cnt].getServerGroupType()));
			      objects[cnt].setState(ServerGroupHelper.getStateType(objects[cnt].getState()));
			    }

			    // The filtered groups must be stored before refreshList, which reads
			    // serverGroupInfo to rebuild the names.
			    updateServerGroups(event);
			    refreshList();
			    if (bhd!=null) {
			    	bhd.dispose();
			    }
			serverGroupDelegate.removeServerGroupModelListener(m_serverGroupListener);

		}

		@Override
		public void serverGroupChanged(ServerGroupModelEvent event) {
			refreshServerGroupsSynchronous();
			serverGroupDelegate.removeServerGroupModelListener(m_serverGroupListener);
		}

		@Override
		public void portalException(PortalExceptionEvent e) {
			resetButtons();
			if (bhd!=null) {
		    	bhd.dispose();
		    }
			// Status code 227 skips the message dialog but still gets the cleanup below. Any other
			// failure shows every message from the exception, one per line.
			if(e.getPortalException().getStatusCode()!=227) {
				String[] errorMessagesArray = e.getPortalException().getMessages();
				String errorMessage = String.join("\n", errorMessagesArray);
				AttentionDialog.showMessageDialog(BackupHostPool.this.displayComponent,
								SharedUtil.format(ERR_BHP_UNABLE_TO_PERFORM_OPR,errorMessage.toString()),
								BackupHostPool.this.getNodeTitle(), 2);
			}
			serverGroupDelegate.removeServerGroupModelListener(m_serverGroupListener);
			// A failed add or change still reloads the groups, so the list matches the server.
			refreshPanel(true);
		}


		/**
		   * Updates server groups vector and server groups information
		   * List
		   * @param event
		   */
		private void updateServerGroups(ServerGroupModelEvent event) {
			// Keeps only BackupHostPool groups with a non-null server list, the same filter as the
			// synchronous refresh. The shared vector is cleared and refilled rather than replaced,
			// so anything holding that reference sees the new contents.
			Vector<ServerGroupInfo> serverGroupsVector = new Vector<>();
			for (ServerGroupInfo serverGroupInfo: event.getCompleteServerGroupInfo()) {
				if ("BackupHostPool".equals(serverGroupInfo.getServerGroupType())
				    && null != serverGroupInfo.getServers()) {
					serverGroupsVector.add(serverGroupInfo);
				}
			}
			BackupHostPool.this.serverGroupInfo.clear();
			BackupHostPool.this.serverGroupInfo.addAll(serverGroupsVector);

			if (bhd!=null) {
				bhd.dispose();
		    }
			resetButtons();
		}
	}

	/**
	 * call to model for deletion
	 *
	 * @param sinfo list of groups to be deleted
	 */
	private void removeGroups(List<ServerGroupInfo> sinfo) {
		StringBuilder errMessage = new StringBuilder();

		// Each group is deleted with its own call. A PortalException for one group is noted and
		// the loop goes on with the rest, so three groups with one failure give two deletions and
		// one error line.
		sinfo.stream().forEach(new Consumer<ServerGroupInfo>() {

			@Override
			public void accept(ServerGroupInfo sGrp) {
				try {
					serverGroupDelegate.deleteServerGroup(sGrp);
				}
		        catch (PortalException e) {
		        	errMessage.append("Failed to delete server group: ").append(sGrp.getServerGroupName()).append("\n");
		        }

			}
		});
		// All failures are reported in one dialog, and the panel is reloaded in every case so the
		// list shows which groups remain.
		if(! (errMessage.toString().isEmpty())) {
			AttentionDialog.showMessageDialog(displayComponent, SharedUtil.format(ERR_BHP_UNABLE_TO_PERFORM_OPR,errMessage),
		      		getNodeTitle(), 2);
		}
		refreshPanel(true);
	}

	/**
	 * Querying if the server group is used in protection policy as backup host pool
	 * @param sGroup server group
	 * @param policyInfoArray Array of policies
	 * @return name of the first policy using the group as backup host pool, else an empty string
	 */
	private String isBackupHostPoolUsed(ServerGroupInfo sGroup, PolicyInfo[] policyInfoArray) {

		// Returns the empty string when the array is null or no policy matches, and callers treat
		// an empty result as not in use.
		String policyName = "";
		if (policyInfoArray != null) {


			int index = 0;
			for (index = 0; index < policyInfoArray.length; index++) {
				PolicyAttrInfo policyAttributesInfo = policyInfoArray[index].getAttributes();
			    // A policy counts only when its attributes exist, its backup host pool option is
			    // enabled and the pool name matches exactly. For policies P1 (option off, pool A)
			    // and P2 (option on, pool A), checking A returns P2, and the loop stops at the
			    // first match.
			    if (null != policyAttributesInfo && policyAttributesInfo.isUseBackupHostPoolEnabled() &&
			        sGroup.getServerGroupName().equals(policyAttributesInfo.getBackupHostPool())) {
			    	policyName = policyInfoArray[index].getPolicyName();
			    	break;
			    }
			}

		}

		return policyName;
	}

	/**
	 * Method to synchronously refresh server groups info from servers
	 */
	private void refreshServerGroupsSynchronous() {
		ServerGroupInfo[] serverGroupInfoArray = null;
		try {
			// This call returns only with the server's answer or an exception.
			serverGroupInfoArray = serverGroupDelegate.refreshServerGroupsSynchronous();

			Vector<ServerGroupInfo> serverGroupsVector = new Vector<>();
			for (ServerGroupInfo serverGroupInfo: serverGroupInfoArray) {

				// Type and state are converted before the filter, so the comparison with
				// BackupHostPool sees the converted type.
				serverGroupInfo.setServerGroupType(
						ServerGroupHelper.getCliGroupType(serverGroupInfo.getServerGroupType()));
				serverGroupInfo.setState(ServerGroupHelper.getStateType(serverGroupInfo.getState()));

				if ("BackupHostPool".equals(serverGroupInfo.getServerGroupType())
				    && null != serverGroupInfo.getServers()) {
					serverGroupsVector.add(serverGroupInfo);
				}
			}
			// The shared vector is refilled only after the whole array has been processed.
			this.serverGroupInfo.clear();
			this.serverGroupInfo.addAll(serverGroupsVector);
		}
		catch (PortalException e) {
			// On failure the groups are dropped, so the list ends up empty rather than outdated;
			// status 227 skips the dialog.
			serverGroupInfo.clear();
			if(e.getStatusCode()!=227) {
				AttentionDialog.showMessageDialog(displayComponent, SharedUtil.format(ERR_BHP_UNABLE_TO_PERFORM_OPR,
						e.getMessage()), getNodeTitle(), 2);
			}
	    }finally {
    		// Runs after success or failure alike: the buttons are reset, an open dialog is closed
    		// and the list is rebuilt from serverGroupInfo.
    		resetButtons();
    		if (bhd!=null) {
    	    	bhd.dispose();
    	    }
    		refreshList();
	    }
	}
	/**
	 * Validate if server group is in use in protection policies
	 * @param policyInfoArray
	 */
	private void  validateAndRemoveGroup(PolicyInfo[] policyInfoArray) {
		// The panel may have been torn down while the policies were loading.
		if (m_jlBackupHostPools == null){
			return;
		}
		String errMessage = "";
		// The selection is read now, when the policies have arrived, not when Remove was pressed.
		int idx[] = m_jlBackupHostPools.getSelectedIndices();
		List<ServerGroupInfo> sinfo = new ArrayList<>();
		String policyName = "";

		for (int i : idx) {
			policyName  = isBackupHostPoolUsed(serverGroupInfo.get(i), policyInfoArray);

			if(!policyName.isEmpty()) { // Server group is in use in a policy
				errMessage = errMessage.concat(serverGroupInfo.get(i).getServerGroupName()).concat(": ")
						.concat(SharedUtil.format(DG_Error_In_Removing_BackupHostPool,policyName))
						.concat("\n");
			}
			else{
				sinfo.add(serverGroupInfo.get(i));
			}
		}

		// Removal is all or nothing. If any selected pool is in use, one error line per such pool
		// is shown and no pool is deleted; selecting A and B with A used by policy P reports A and
		// leaves B as well.
		if (!errMessage.isEmpty()) {
			AttentionDialog.showMessageDialog(displayComponent, SharedUtil.format(ERR_BHP_UNABLE_TO_PERFORM_OPR,
					errMessage), getNodeTitle(),
					2);
			return;

		}

		removeGroups(sinfo);

	}

	/**
	 * Listener for policies
	 * gets called back when policies are constructed
	 */
	class PolicyListener extends PolicyModelAdapter {

		/**
		 * Handles exceptions
		 * @param e the portal exception event
		 */
		@Override
		public void portalException(PortalExceptionEvent e) {
			// The listener detaches before reporting, so a later removal attempt registers it
			// afresh.
			Debug.println("Error PolicyListener: - " + e.getPortalException());
			policyDelegate.removePolicyModelListener(policyListener);
			AttentionDialog.showMessageDialog(BackupHostPool.this.displayComponent,
					SharedUtil.format(ERR_BHP_UNABLE_TO_PERFORM_OPR, e.getPortalException().getMessage()),
					BackupHostPool.this.getNodeTitle(), 2);
		}

		/**
		 * Invoked to see if backup host pool can be deleted or not. If the backup host pool is used in policy, it shows
		 * the error message otherwise removes the selected server groups.
		 */
		@Override
		public void modelChanged(PolicyModelEvent event) {

			// Detaching first means the listener handles one answer per getAllPolicies call.
			policyDelegate.removePolicyModelListener(policyListener);
			// Nothing is removed if the list is gone, hidden, or its selection was cleared while
			// the policies were loading.
			if (m_jlBackupHostPools == null || !m_jlBackupHostPools.isVisible() ||
					m_jlBackupHostPools.getSelectedIndices().length == 0) {
				return;
			}
			validateAndRemoveGroup(event.getAllPolicies());

		}
	}

	/**
	 * To help in displaying the group names in delete group dialogue
	 *
	 */
	private static class BackHostObjectProvider implements ObjectNameProvider {
		/**
		 * Holds the list it is given, and the delete dialog reads the count and names from it on
		 * demand.
		 */
		private List<ServerGroupInfo> sInfo;

		public BackHostObjectProvider(List<ServerGroupInfo> sinfo) {
			sInfo = sinfo;
		}

		@Override public int getCount(){
			return sInfo.size();
		}

		@Override public String getNameAt(int index){
			return sInfo.get(index).getServerGroupName();
		}
	}
}
