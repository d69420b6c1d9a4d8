package vrts.nbu.admin.policymgmt.wizard.policywiz;

import java.awt.Container;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.JPanel;

import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.DefaultVectorComboBoxModel;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.LightComboBox;
import vrts.nbu.admin.icache.FrozenImageParameter;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.common.adapter.IServerObjectDelegate;
import vrts.nbu.admin.icache.common.adapter.ServerObjectModelAdapter;
import vrts.nbu.admin.icache.common.adapter.VMProxyListFetchedEvent;
import vrts.nbu.admin.icache.hostproperties.FimMethodInfo;
import vrts.nbu.admin.icache.misc.dto.SnapshotInfo;
import vrts.nbu.admin.policymgmt.common.VMWareHyperVPropertiesPanel;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.wizard.BackupPoliciesWizardConstants;
import vrts.shared.utilities.HostnameValidator;

/**
 * Wizard page for the VMware policy properties. A proxy-server combo box sits above the shared
 * VMware/Hyper-V properties panel, and leaving the page copies the panel's values into
 * wizard.policyInfo.
 */
public class BPMWizVMWarePropertiesPage extends
		BackupPoliciesWizardPage implements BackupPoliciesWizardConstants,
		LocalizedString {

	private VMWareHyperVPropertiesPanel propertiesPanel;
	private SnapshotInfo displaySnapshotInfos;
	private SnapshotInfo basicSnapshotInfo;
	private FimMethodInfo[] fimMethods;
	protected HelpTopicInfo helpTopicInfo = null;
	private LightComboBox vmProxyServer;
	private DefaultVectorComboBoxModel m_vmProxyServerModel;
	private CommonLabel lab_vmProxyName;
	private String[] vmProxyServers = null;
	private Vector<String> m_proxyServerNames = null;
	private Cursor oldCursor = null;

	public BPMWizVMWarePropertiesPage(int id, BackupPoliciesWizard wizard) {
		super(id, wizard);

		int gridY = addHeader(WIZ_VMWARE_PROPERTIES_HEADER,
				WIZ_VMWARE_PROPERTIES_SUBHEADER);

		propertiesPanel = new VMWareHyperVPropertiesPanel(wizard,
				wizard.getUIArgumentSupplier(), wizard.getPolInfo(), 0, 0,
				true, this);

		lab_vmProxyName = new CommonLabel(
				LocalizedConstants.SNAPSHOT_WIZ_CLIENT_LB_VIRTUAL_MACHINE);
		JPanel tempPanel = new JPanel(new GridBagLayout());

		addTo(tempPanel, lab_vmProxyName, 0, 0, 1, 1, 0.0, 0.0,
				GridBagConstraints.NORTHEAST, GridBagConstraints.NONE, new Insets(0,
						5, 0, 0), 0);
		// Proxy server selection combo box
		m_vmProxyServerModel = new DefaultVectorComboBoxModel();
		vmProxyServer = new LightComboBox(m_vmProxyServerModel);
		addTo(tempPanel, vmProxyServer, 1, 0, 1, 1, 1.0, 0.0,
				GridBagConstraints.NORTHEAST, GridBagConstraints.HORIZONTAL,
				new Insets(0, 10, 0, 0), 0);
		// gridY++ puts the proxy row above the properties panel. The panel's weighty of 1.0 gives
		// it any spare vertical space.
		addTo(this, tempPanel, 0, gridY++, 1, 1, 1.0, 0.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(5, 10, 0, 10), 0);

		addTo(this, propertiesPanel, 0, gridY, 1, 1, 1.0, 1.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(5, 10, 0, 0), 0);

	}

	public int getNextPanel() {
		return 24;
	}

	public int getPreviousPanel() {
		return 38;
	}

	/**
	 * The busy state is cleared again at the end of this method, and the proxy-list callbacks
	 * clear it as well, so the indicator can turn off before the proxy list has arrived.
	 */
	public void pageShown() {
		wizard.showBusy(true);

		// Get the vm proxy server
		fetchVMProxyServers();

		// Enable accelerator depending on the storage unit compatibility
		propertiesPanel
				.checkAcceleratorEnable(wizard.policyInfo.compatibleSTU);

		FrozenImageParameter[] displayedParameters = null;
		if (wizard.policyInfo.snapshotInfo != null)
			displayedParameters = wizard.policyInfo.snapshotInfo
					.getParameters();
		// If the policy has no snapshot info or no parameters, the panel is left as it is and no
		// transfer type is set.
		if (displayedParameters != null) {
			// Store copies of the info in case they change
			displaySnapshotInfos = new SnapshotInfo(wizard.policyInfo.method,
					copyFIM(displayedParameters));
			basicSnapshotInfo = new SnapshotInfo(wizard.policyInfo.method,
					copyFIM(displayedParameters));

			// Set fim methods specific to vmware
			fimMethods = fetchFIMMethods();
			// And set the application consistent parameter
			wizard.getPolInfo().getAttributes().setApplicationConsistent(
					wizard.policyInfo.applicationConsistent);
			propertiesPanel.setPolicyInfo(wizard.getPolInfo());
			// Loads the sanpshot methods and initialize the objects
			propertiesPanel.setSnapshotMethodValues(wizard.policyInfo.method,
					wizard.policyInfo.snapshotMethods, basicSnapshotInfo);
			propertiesPanel.initializeVmWareFimParameters(displayedParameters,
					fimMethods);
			propertiesPanel.setSelectedSnapshotInfo(displaySnapshotInfos);
			
			
			// The transfer type is nbd:nbdssl unless applicationConsistent is -1, in which case it
			// becomes the hybrid list "san:hotadd:nbd:nbdssl".
			String transtype ="nbd:nbdssl";
			
			// if Application consistant backup is seleted, disable Crash consistant Backup controls
			propertiesPanel.enableControls4CrashConsistentBackup(true);

			switch (wizard.policyInfo.applicationConsistent) {
			   case 0: //CRASH CONSISTENT
			    propertiesPanel.enableControls4CrashConsistentBackup(false);
			    propertiesPanel.enableSharePointRecovery(false);
			    break;
			   case 1: //QUISCED
			    propertiesPanel.enableControls4QuisedBackup(false);
			    propertiesPanel.enableSharePointRecovery(false);
			    break;
			   case -1: //default
			    //By default hybrid policy. 
			    transtype = "san:hotadd:nbd:nbdssl";
			    break;
			}
			
			propertiesPanel.setDefaultTransferType(transtype);

		}

		wizard.showBusy(false);
	}

	/**
	 * Make a copy of the given FrozenImageParameter array.
	 * 
	 * @param srcFIM
	 *            The FrozenImageParameter array to be copis. May be null.
	 * @return A copy of the FrozenImageParameter array. Is null if the object
	 *         passed in is null.
	 */
	private FrozenImageParameter[] copyFIM(FrozenImageParameter[] srcFIM) {
		FrozenImageParameter[] destFIM = null;

		if (srcFIM != null) {
			destFIM = new FrozenImageParameter[srcFIM.length];
			for (int i = 0; i < srcFIM.length; i++) {
				destFIM[i] = new FrozenImageParameter(srcFIM[i].key,
						srcFIM[i].type, srcFIM[i].alias, srcFIM[i].value);
			}
		}
		return destFIM;
	}

	/**
	 * get the proxy server list and populate that in the combobox. The backup
	 * media server entry will be the very first item in the list
	 */
	private void fetchVMProxyServers() {

		ServerPortal serverPortal = PortalControl
				.getServerPortal(wizard.getUIArgumentSupplier());
		final IServerObjectDelegate serverObjectDelegate = serverPortal
				.getServerObjectDelegate();

		final Container parent = getParent();

		// The list is fetched only once per page instance. Later showings reuse the cached array
		// and only push it back into policyInfo. A failed fetch leaves the array null, so the next
		// showing tries again.
		if (vmProxyServers == null) {

			if (parent != null) {
				parent.setCursor(Cursor
						.getPredefinedCursor(Cursor.WAIT_CURSOR));
			}

			wizard.showBusy(true);

			serverObjectDelegate
					.getVMAndMediaServers(new ServerObjectModelAdapter() {

						String vmServers[];

						public void vmProxyServerListFetched(
								VMProxyListFetchedEvent event) {

							wizard.showBusy(false);
							vmServers = event.getVMProxyServerList();

							// Allocate space for one extra vm server
							// string in array and set the
							// backup media server entry at the very first element.
							// Then copy other vm servers
							vmProxyServers = new String[vmServers.length + 1];
							// This label must match the literal used in setSelectedItem below and
							// in getProxyServerName, which maps it to MEDIA_SERVER.
							vmProxyServers[0] = "Backup Media Server";
							System.arraycopy(vmServers, 0, vmProxyServers, 1,
									vmServers.length);
							wizard.policyInfo
									.setVMProxyServersList(vmProxyServers);
							if (vmProxyServers != null
									&& vmProxyServers.length > 0) {
								populateProxyServer();
								m_vmProxyServerModel
										.changeModel(m_proxyServerNames);
							}

							// Every successful fetch resets the selection to the media-server
							// entry.
							m_vmProxyServerModel
									.setSelectedItem("Backup Media Server");
							if (parent != null) {
								parent.setCursor(Cursor
										.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
							}

						}

						private void populateProxyServer() {
							m_proxyServerNames = new Vector<String>(
									vmProxyServers.length);
							for (int i = 0; i < vmProxyServers.length; i++) {
								m_proxyServerNames.add(vmProxyServers[i]);
							}
						}

						public void portalException(PortalExceptionEvent e) {
							wizard.showBusy(false);
							wizard.showErrorMessage(e.getPortalException()
									.getMessage(),
									LocalizedString.BPM_WIZARD_TITLE);
							if (parent != null) {
								parent.setCursor(oldCursor);
							}
						}
					});
		} else {
			// Set the vmServerName
			wizard.policyInfo.setVMProxyServersList(vmProxyServers);
		}
	}

	/**
	 * Performs checks before leaving this panel
	 */
	protected boolean canShowNext() {

		boolean showNext = true;
		// A proxy is required. Choosing the media-server entry validates the token MEDIA_SERVER as
		// the hostname.
		String proxyName = getProxyServerName();
		if (proxyName != null && proxyName.length() > 0) {
			HostnameValidator validator = new HostnameValidator();
			boolean isValid = validator.isValid(proxyName);
			if (!isValid) {
				wizard.showErrorMessage(
						LocalizedConstants.SNAPSHOT_WIZ_ERROR_VMPROXY_INVALID_HOSTNAME,
						BPM_SNAPSHOT_WIZARD_TITLE);
				return false;
			}
			// vmProxyServerName and the panel values below are written only after validation
			// passes. A false return leaves them unchanged.
			wizard.policyInfo.vmProxyServerName = proxyName;
		} else {
			wizard.showErrorMessage(
					LocalizedConstants.SNAPSHOT_WIZ_ERROR_VMPROXY_REQUIRED,
					BPM_SNAPSHOT_WIZARD_TITLE);
			return false;
		}

		// Save application properties page values
		wizard.policyInfo.vmBackupType = propertiesPanel.getVMBackupType();
		wizard.policyInfo.useBLIB = propertiesPanel.getBlockLevelIncrBackup();
		wizard.policyInfo.useAccelerator = propertiesPanel.getUseAccelerator();
		wizard.policyInfo.methodArgs = propertiesPanel
				.fillVmWareFrozenImageParameters(wizard.policyInfo.method);
		wizard.setFimMethodInfo(propertiesPanel.getFimMethodInfo());
		wizard.policyInfo.appProtectionValues = propertiesPanel
				.getApplicationProtectionPanelValues();
		return showNext;
	}

	/**
	 * Returns the selected proxy server name; the backup media server entry
	 * is returned as MEDIA_SERVER.
	 */
	private String getProxyServerName() {

		String proxyServerName = null;

		Object selectedItem = vmProxyServer.getSelectedItem();
		if (selectedItem != null) {
			if (selectedItem.equals("Backup Media Server")) {
				selectedItem = "MEDIA_SERVER";
			}
			// The cast assumes every combo item is a String, which holds for the lists built in
			// fetchVMProxyServers.
			proxyServerName = (String) selectedItem;

		}
		return proxyServerName;
	}

	/**
	 * Gets the help topic
	 */
	public HelpTopicInfo getHelpTopicInfo() {
		// Created lazily on first request and reused after that.
		if (helpTopicInfo == null) {
			helpTopicInfo = new HelpTopicInfo("AdvancedClient",
					"HLIDD_VMWARE_PROPERTIES_PAGE");
		}
		return helpTopicInfo;
	}

}
