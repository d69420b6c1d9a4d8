/*
 * A VMware-properties tab for the policy editor: a proxy-host combo box on top and a
 * VMWareHyperVPropertiesPanel below, whose change events are both relayed through
 * fireStateChanged. showTab fetches FIM method info synchronously and requests snapshot methods
 * asynchronously; the SnapshotPortalModelAdapter callback fills frozenImageAttributesHash, merges
 * pending method arguments into the parameter defaults, pushes them into the sub-panel and enables
 * controls. restoreValues reads the same hash and fimMethodInfos, so it only works after that load
 * has finished. cleanupTab clears both caches, so the next showTab fetches again. Edits flow back
 * to EditAttributesPanel through updateSnapShotMethodArgs and the block-level setters, and the
 * proxy combo maps its "Backup Media Server" label to the stored "MEDIA_SERVER".
 */
package vrts.nbu.admin.policymgmt.dialogs.attributes;

import java.awt.Container;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;
import java.util.List;
import java.util.Properties;

import javax.swing.ComboBoxModel;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import vrts.common.swing.JVLabel;
import vrts.common.utilities.DefaultArrayComboBoxModel;
import vrts.common.utilities.FeatureToggle;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.LightComboBox;
import vrts.nbu.admin.icache.FrozenImageParameter;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.common.adapter.IServerObjectDelegate;
import vrts.nbu.admin.icache.common.adapter.ServerObjectModelAdapter;
import vrts.nbu.admin.icache.common.adapter.VMProxyListFetchedEvent;
import vrts.nbu.admin.icache.hostproperties.FimMethodInfo;
import vrts.nbu.admin.icache.misc.adapter.ISnapshotDelegate;
import vrts.nbu.admin.icache.misc.adapter.SnapshotModelAdapter;
import vrts.nbu.admin.icache.misc.adapter.SnapshotModelEvent;
import vrts.nbu.admin.icache.misc.adapter.SnapshotModelListener;
import vrts.nbu.admin.icache.misc.dto.SnapshotInfo;
import vrts.nbu.admin.icache.policy.dto.PolicyAttrInfo;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.icache.policy.dto.SecondarySnapshotMethod;
import vrts.nbu.admin.policymgmt.common.ClassVariableBaseEditPanel;
import vrts.nbu.admin.policymgmt.common.EditClassOptionalTabPanel;
import vrts.nbu.admin.policymgmt.common.EditClassTabPanel;
import vrts.nbu.admin.policymgmt.common.SnapshotParameterEvent;
import vrts.nbu.admin.policymgmt.common.SnapshotParameterListener;
import vrts.nbu.admin.policymgmt.common.SnapshotParametersException;
import vrts.nbu.admin.policymgmt.common.VMWareHyperVPropertiesPanel;
import vrts.nbu.admin.policymgmt.common.node.AttributesNode;
import vrts.nbu.admin.policymgmt.common.node.ClassNode;
import vrts.nbu.admin.policymgmt.common.node.model.ClassNodeInfoModel;
import vrts.nbu.admin.policymgmt.util.AttributeChangeListener;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.ErrorDisplayUtil;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.shared.NBUConstants;
import vrts.shared.admin.FrozenImageLocalizedStrings;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;
import vrts.shared.utilities.framework.BackupPoliciesConstants;

public class EditVMWarePanel extends ClassVariableBaseEditPanel
		implements EditClassTabPanel, EditClassOptionalTabPanel, LocalizedString, NBUConstants,
		FrozenImageLocalizedStrings, BackupPoliciesConstants {

	private static final String VIRTUAL_MACHINE_QUIESCE = "Virtual machine quiesce";
	private JVLabel vmHostLabel = null;
	private ClassNode classNode = null;
	/**
	 * Method name used as the lookup key into frozenImageAttributesHash and as the snapshot method
	 * written to the edit panel.
	 */
	private final String VMWARE_SNAPSHOT_METHOD = "VMware_v2";
	private VMProxyServerComboBox vmProxyServerComboBox;
	private FimMethodInfo[] fimMethodInfos;
	/**
	 * SnapshotInfo objects keyed by method name, filled by finishGetSnapshotParameters; an empty
	 * table tells showTab the asynchronous load has not happened yet.
	 */
	private Hashtable frozenImageAttributesHash;
	/**
	 * Holds SnapshotParameterListener entries that fireSnapshotParameterEvent walks.
	 */
	private EventListenerList snapshotParamListeners_ = new EventListenerList();
	private VMWareHyperVPropertiesPanel vmhypervPanel;
	private ServerPortal portal;
	private EditAttributesPanel editAttributesPanel;
	private ISnapshotDelegate iSnapshotDelegate;
	/**
	 * Adapter registered with the snapshot delegate in showTab;
	 * getSnapshotParamFromHashAndNotifyListeners unregisters it once the load completes.
	 */
	private SnapshotPortalModelAdapter listener;
	/**
	 * Becomes true only after snapshot parameters have been pushed into the sub-panel.
	 */
	public boolean tabLoadComplete = false;
	/**
	 * Becomes true once the proxy list has been loaded into the combo; hasVMWareInfoChanged
	 * compares the combo only after that.
	 */
	public boolean serverComboBoxupdated = false;
	private PolicyInfo policyInfoObj;
	private String m_errorString = null;
	/**
	 * enableControls uses this narrower transport list for application-consistent policies that
	 * have secondary snapshot methods, and the full list otherwise.
	 */
	private static final String NBD_NBDSSL_TYPE = "nbd:nbdssl"; //$NON-NLS-1$
	private static final String ALL_TRANSPORT_TYPE = "san:hotadd:nbd:nbdssl"; //$NON-NLS-1$
	/**
	 * When true, the next enableControls pushes a default transport type to the sub-panel and then
	 * clears the flag.
	 */
	private boolean isRDSelectionChanged = false;
	/**
	 * Server name passed to the feature-toggle check in updateSnapShotMethodArgs.
	 */
	private String serverName;

	/**
	 * EditVMWarePanel Constructor.
	 * 
	 * @param parent
	 * @param policyInfo
	 * @param editAttributesPanel
	 */
	public EditVMWarePanel(BackupPoliciesView parent, PolicyInfo policyInfo,
			EditAttributesPanel editAttributesPanel) {
		super(parent);
		setLayout(new GridBagLayout());
		this.editAttributesPanel = editAttributesPanel;
		policyInfoObj = policyInfo;
		// Both the server name and the properties sub-panel come from the view's argument
		// supplier.
		serverName = parent.getUIArgumentSupplier().getServerName();

		// The host row is built first, so vmProxyServerComboBox exists before any later method
		// touches it.
		GUIHelper.addTo(this, createVMHostPanel(), 0, 0, 1, 1, 1.0, 0.0,
				GridBagConstraints.NORTHWEST, 0, new Insets(0, 0, 0, 0), 100, 0);

		// The view is cast to JDialog, so the parent passed in must be a dialog at runtime or
		// construction throws ClassCastException.
		vmhypervPanel = new VMWareHyperVPropertiesPanel((JDialog) parent,
				parent.getUIArgumentSupplier(), policyInfo, 0, 1, true);
		GUIHelper.addTo(this, vmhypervPanel, 0, 1, 1, 1, 1.0, 1.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0,
				0);
		// Sub-panel edits are re-fired as this panel's own state change, so listeners on this tab
		// see them.
		vmhypervPanel.addChangeListener(new ChangeListener() {

			@Override
			public void stateChanged(ChangeEvent changeEvent) {
				fireStateChanged();

			}
		});
	}

	/**
	 * Read and cleared by enableControls.
	 */
	public void setRDSelectionChanged(boolean isRDSelectionChanged) {
		this.isRDSelectionChanged = isRDSelectionChanged;
	}

	/*
	 * Set the class variables needed by this class, usually the ClassNode.
	 */
	public void setClassVariables(ClassNode classNode) {
		// Kept locally as well as in the base class; restoreValues and hasVMWareInfoChanged read
		// this copy.
		this.classNode = classNode;
		super.setClassVariables(classNode);
	}

	/* Clean up any remaining work before hiding or closing the panel */
	public void cleanupTab() {
		// Clearing both caches makes the next showTab fetch FIM methods and request snapshot
		// methods again.
		if (fimMethodInfos != null)
			fimMethodInfos = null;

		if (frozenImageAttributesHash != null)
			frozenImageAttributesHash = null;
	}

	/**
	 * restoreValues.
	 */
	public void restoreValues() {
		// The attribute's snapshot method must already be a key in frozenImageAttributesHash, so
		// this is only usable after showTab's asynchronous load has filled it.
		AttributesNode attributes = classNode.getAttributes();
		vmProxyServerComboBox.setVMProxySelection(attributes.getVMProxyServerName());
		String method = attributes.getSnapshotMethod();
		SnapshotInfo snapshotInfo = (SnapshotInfo) frozenImageAttributesHash.get(method);

		vmhypervPanel.initializeVmWareFimParameters(snapshotInfo.getParameters(), fimMethodInfos);

		// update value of parameters....
		SnapshotInfo newSnapshotInfo = updateFrozenImageParametesValue(snapshotInfo,
				attributes.getSnapshotMethodArgs());

		// The flag is true when the edit panel holds no pending method arguments.
		vmhypervPanel.setVMWareDefaultValues(newSnapshotInfo,
				(editAttributesPanel.getSnapshotMethodArgs() == null ? true : false));
		vmhypervPanel.setPolicyInfo(((ClassNodeInfoModel) classNode.getModel()).getInfo());
		// With accelerator enabled, block-level incremental backup is forced on and its control is
		// disabled; otherwise it follows the edit panel's value.
		if (policyInfoObj.getAttributes().isEnableAccelerator()) {
			vmhypervPanel.setBlockLevelIncrBackupEnabled(false);
			vmhypervPanel.setBlockLevelIncrBackup(true);
		} else {
			vmhypervPanel.setBlockLevelIncrBackup(editAttributesPanel.getBlockLevelIncr());
		}
		// The method list offered to the sub-panel holds only the policy's current method.
		vmhypervPanel.setSnapshotMethodValues(attributes.getSnapshotMethod(),
				new String[] { attributes.getSnapshotMethod() }, snapshotInfo);
		vmhypervPanel.setSelectedSnapshotInfo(vmhypervPanel.removeFixedParameters(newSnapshotInfo));

		// If the ASC is available, set the values accordingly
		vmhypervPanel.setApplicationProtectionPanelValues();
	}

	public void setSnapShotMethod() {
		editAttributesPanel.setSnapShotMethod(VMWARE_SNAPSHOT_METHOD);
	}

	public String getHelpID() {
		return "HLIDD_VMWARE_PROPERTIES_PAGE";
	}

	public String getErrorString() {
		return m_errorString;
	}

	public void setErrorString(String errStr) {
		m_errorString = errStr;
	}

	/**
	 * getVMProxyServer.
	 * 
	 * @return
	 */
	public String getVMProxyServer() {
		// Blank selections become null, and the display label maps to the stored token: "Backup
		// Media Server" (any case) returns "MEDIA_SERVER", while "proxy1" is returned unchanged.
		String selection = (String) this.vmProxyServerComboBox.getSelectedItem();
		if (selection != null && selection.trim().length() == 0)
			selection = null;
		if (selection != null && selection.equalsIgnoreCase("Backup Media Server"))
			selection = "MEDIA_SERVER";
		return selection;
	}

	public void showTab() {
		// The portal is looked up again on every call because showTab can run many times while the
		// tab is switched.
		portal = PortalControl.getServerPortal(getView().getUIArgumentSupplier());
		if (fimMethodInfos == null) {
			try {
				// This call is synchronous; on failure an error is shown and fimMethodInfos stays
				// null, so the next showTab tries again.
				fimMethodInfos = portal.getHostPropertiesDelegate().fetchFIMMethods();
			} catch (PortalException e) {
				ErrorDisplayUtil.showErrorMessage(getParentDialog(), SharedUtil.format(
						SNAPSHOT_PARAMETERS_EXCEPTION_MSG,
						new String[] { VMWARE_SNAPSHOT_METHOD }));
			}
		}
		if (frozenImageAttributesHash == null)
			frozenImageAttributesHash = new Hashtable(19);

		// An empty table means snapshot info is still needed, so an asynchronous request is
		// started; otherwise the data is already cached and only the control states are refreshed.
		if (frozenImageAttributesHash.size() == 0) {
			if (portal != null) {
				iSnapshotDelegate = portal.getSnapshotPortal();
				// Every snapshot listener on the delegate is removed, including adapters left by
				// earlier calls, before a fresh one is added.
				removeSnapshotInfoPortalListeners(iSnapshotDelegate);
				listener = new SnapshotPortalModelAdapter(SnapshotParameterEvent.TYPE_GET_METHOD);
				listener.setMethod(VMWARE_SNAPSHOT_METHOD);
				iSnapshotDelegate.addSnapInfoListModelListener(listener);
				// The result arrives later in SnapshotPortalModelAdapter.modelChanged, or
				// portalException on failure.
				iSnapshotDelegate.getServerSnapshotMethods(listener);
			}
		} else
			enableControls();

		// The proxy list refresh is also asynchronous on its first call; accelerator state is
		// pushed from the policy each time the tab is shown.
		vmProxyServerComboBox.updateVMProxyServerNames();
		setAcceleratorSelected(policyInfoObj.getAttributes().isEnableAccelerator());
	}

	/**
	 * Removes any snapshot info model listener
	 * 
	 * @param iSnapshotDelegate
	 */
	private void removeSnapshotInfoPortalListeners(ISnapshotDelegate iSnapshotDelegate) {
		// Each listener currently registered on the delegate is removed one by one.
		SnapshotModelListener[] listeners = iSnapshotDelegate.getSnapInfoListModelListeners();
		if (listeners != null) {
			for (int i = 0; i < listeners.length; i++)
				iSnapshotDelegate.removeSnapInfoListModelListener(listeners[i]);
		}
	}

	public boolean isTabAllowed() {
		// The tab is offered only when the class node's type equals 40; with no class node the
		// type is -1, so the tab is refused.
		return (isVMWareBackupPolicyType() ? true : false);
	}

	/**
	 * Determines whether the backup policy type is "VMware"
	 * 
	 * @return true If the backup policy type is VMWARE_BACKUP
	 */
	private boolean isVMWareBackupPolicyType() {
		ClassNode classNode = getClassNode();
		int selectedClassType = ((classNode != null) ? classNode.getClassType() : -1);

		return (selectedClassType == 40 ? true : false);
	}

	/**
	 * validateInput.
	 * 
	 * @return the validation result of the VMware properties panel
	 */
	public boolean validateInput() {
		// All input checks live in the sub-panel; the proxy combo is not validated here.
		return (vmhypervPanel.validateInput());
	}

	public boolean isApplyButtonAllowed() {
		return true;
	}

	/**
	 * createVMHostPanel.
	 * 
	 * @return hostPanel
	 */
	public JPanel createVMHostPanel() {
		// Called from the constructor before the properties sub-panel exists; it also creates
		// vmProxyServerComboBox.
		JPanel hostPanel = new JPanel();
		hostPanel.setLayout(new GridBagLayout());
		vmHostLabel = new JVLabel(LocalizedString.VM_HOST_NAME_TEXT);
		GUIHelper.addTo(hostPanel, vmHostLabel, 0, 0, GridBagConstraints.WEST, 0,
				new Insets(10, 10, 5, 5), 0.0, 1.0, 1, 1);
		// The string is stored as the combo's attribute change method name.
		vmProxyServerComboBox = new VMProxyServerComboBox("enableOffhostBackupMachine");
		GUIHelper.addTo(hostPanel, vmProxyServerComboBox, 1, 0, GridBagConstraints.WEST,
				GridBagConstraints.HORIZONTAL, new Insets(10, 5, 5, 400), 1.0, 1.0, 1, 1);
		// Picking a proxy marks the tab as changed through the same fireStateChanged path as the
		// sub-panel.
		vmProxyServerComboBox.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				fireStateChanged();
			}
		});
		return hostPanel;
	}

	/**
	 * A stored null proxy counts as "MEDIA_SERVER", which matches the combo label: stored null
	 * with "Backup Media Server" selected is no change, while "proxy1" selected is a change. The
	 * proxy is compared only after the combo list has loaded; block-level and method-parameter
	 * differences are checked regardless.
	 */
	public boolean hasVMWareInfoChanged() {
		boolean result = false;
		AttributesNode attributes = classNode.getAttributes();
		if (attributes != null) {
			String vmSever = attributes.getVMProxyServerName();
			if (vmSever == null) {
				vmSever = "MEDIA_SERVER";
			}
			if (serverComboBoxupdated) {
				Object comboboxValue = vmProxyServerComboBox.getSelectedItem();

				if (comboboxValue != null) {
					if (vmSever.equals("MEDIA_SERVER")) {
						if (!comboboxValue.equals("Backup Media Server"))
							result = true;
					} else if (!vmSever.equals(comboboxValue))
						result = true;
				}
			}
			if (attributes.getBlockLevelIncr() != vmhypervPanel.getBlockLevelIncrBackup()) {
				result = true;
			}
			Properties args = attributes.getSnapshotMethodArgs();
			// The sub-panel decides whether its parameters differ from the stored method
			// arguments.
			if (vmhypervPanel.isVMParametersChanged(args)) {
				result = true;
			}
		}

		return result;
	}

	/**
	 * updateSnapShotMethod
	 */
	public void updateSnapShotMethod() {
		editAttributesPanel.setSnapShotMethod(VMWARE_SNAPSHOT_METHOD);
	}

	/**
	 * updateSnapShotMethodArgs
	 */
	public void updateSnapShotMethodArgs(Properties snapshotArguments) {
		// Runs only while the tab is visible. The sub-panel builds fresh arguments, then these
		// keys are copied over from snapshotArguments when present, replacing any sub-panel value.
		// drive_selection is copied only when feature toggle 1 is enabled for this server. Null or
		// empty sub-panel arguments leave the edit panel untouched.
		Properties args = null;
		if (isVisible()) {
			args = vmhypervPanel.fillVmWareFrozenImageParameters(VMWARE_SNAPSHOT_METHOD);

			if (args != null && args.size() != 0) {
				if (snapshotArguments != null
						&& snapshotArguments.getProperty("enable_vCloud") != null) {
					args.put("enable_vCloud", snapshotArguments.getProperty("enable_vCloud"));
				}

				if (FeatureToggle.isFeatureEnabled(1, serverName)) {
					if (snapshotArguments != null
							&& snapshotArguments.getProperty("drive_selection") != null) {
						args.put("drive_selection", snapshotArguments.getProperty("drive_selection"));
					}
				}
				if (snapshotArguments != null && snapshotArguments.getProperty("vmdk_ca") != null) {
					args.put("vmdk_ca", snapshotArguments.getProperty("vmdk_ca"));
				}
				if (snapshotArguments != null && snapshotArguments.getProperty("vmdk_list") != null) {
					args.put("vmdk_list", snapshotArguments.getProperty("vmdk_list"));
				}

				editAttributesPanel.setSnapshotMethodArgs(args);
			}
		}
	}

	/**
	 * This and the following setters and getters pass straight through to the sub-panel or the
	 * edit panel.
	 */
	public void updateBlockLevelIncremental() {
		editAttributesPanel.setBlockLevelIncremental(vmhypervPanel.getBlockLevelIncrBackup());
	}

	public boolean getBlockLevelIncrementalState() {
		return vmhypervPanel.getBlockLevelIncrBackup();
	}

	public void setBlockLevelIncrementalEnabled(boolean enable) {
		vmhypervPanel.setBlockLevelIncrBackupEnabled(enable);
	}

	public void setBlockLevelIncrementalSelected(boolean selected) {
		vmhypervPanel.setBlockLevelIncrBackup(selected);
	}

	public void setAcceleratorSelected(boolean selected) {
		vmhypervPanel.setAcceleratorSelected(selected);
	}

	public String[] getAscAppandAttrs() {
		return vmhypervPanel.getApplicationProtectionPanelValues();
	}

	/**
	 * Combo box that carries an attribute key and change-method name; attribute change listeners
	 * are registered as plain action listeners.
	 */
	private class AttributeComboBox extends LightComboBox implements AttributePropertyEditor {

		private AttributeKey key;
		private String attributeChangeMethod;

		EventListenerList attributeListeners = new EventListenerList();

		public AttributeComboBox(AttributeKey key, String attributeChangeMethod,
				ComboBoxModel model) {
			super(model);
			setUsingSteppedPopup(true);
			this.key = key;
			this.attributeChangeMethod = attributeChangeMethod;
		}

		public void addAttributeChangeListener(AttributeChangeListener listener) {
			addActionListener(listener);
		}

		public AttributeKey getKey() {
			return key;
		}

		public String getAttributeChangeMethod() {
			return attributeChangeMethod;
		}
	}

	/**
	 * Proxy combo that loads the server list once and caches it in vmProxyServers; opening the
	 * popup triggers a refresh, which after the first load only reapplies the selection.
	 */
	private class VMProxyServerComboBox extends AttributeComboBox implements PopupMenuListener {

		String[] vmProxyServers = null;
		Cursor oldCursor = null;

		VMProxyServerComboBox(String attributeChangeMethod) {
			super(AttributeKey.VM_PROXY, attributeChangeMethod, new DefaultArrayComboBoxModel());
			this.setEditable(false);
			this.setMaximumRowCount(4);
			this.addPopupMenuListener(this);
		}

		public void addAttributeChangeListener(AttributeChangeListener listener) {
			super.addAttributeChangeListener(listener);
		}

		/**
		 * popupMenuWillBecomeVisible
		 * 
		 * @param e
		 */
		public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
			// The list is refreshed whenever the popup opens, so a list that failed to load is
			// fetched again.
			updateVMProxyServerNames();
		}

		/**
		 * popupMenuWillBecomeInvisible
		 * 
		 * @param e
		 */
		public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
		}

		/**
		 * popupMenuCanceled
		 * 
		 * @param e
		 */
		public void popupMenuCanceled(PopupMenuEvent e) {
		}

		/**
		 * A wait cursor is set on the parent, and the saved cursor is restored in
		 * setVMProxySelection() or in the exception callback. If there is no parent yet, oldCursor
		 * keeps its earlier value.
		 */
		public void updateVMProxyServerNames() {
			Container parent = getParent();
			if (parent != null) {
				oldCursor = parent.getCursor();
				parent.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			}
			// Only the first successful fetch goes to the server; later calls reuse the cached
			// array.
			if (vmProxyServers == null) {
				ServerPortal serverPortal = PortalControl
						.getServerPortal(getView().getUIArgumentSupplier());

				IServerObjectDelegate serverObjectDelegate = serverPortal.getServerObjectDelegate();

				serverObjectDelegate.getVMAndMediaServers(new ServerObjectModelAdapter() {

					String[] vmServers;

					/**
					 * vmProxyServerListFetched
					 * 
					 * @param event
					 */
					public void vmProxyServerListFetched(VMProxyListFetchedEvent event) {
						// The label is prepended at index 0: a list ["p1","p2"] becomes ["Backup
						// Media Server","p1","p2"].
						vmServers = event.getVMProxyServerList();
						vmProxyServers = new String[vmServers.length + 1];
						vmProxyServers[0] = "Backup Media Server";
						System.arraycopy(vmServers, 0, vmProxyServers, 1, vmServers.length);

						setVMProxySelection();
					}

					/**
					 * portalException
					 * 
					 * @param e
					 */
					public void portalException(PortalExceptionEvent e) {
						if (Debug.doDebug(DEBUG_LEVEL)) {
							debugPrintln(DEBUG_LEVEL, e.getPortalException().getMessage());
						}

						// The list stays null here, so the next call fetches again.
						getParent().setCursor(oldCursor);
					}
				});
			} else {
				setVMProxySelection();
			}
		}

		private void setVMProxySelection() {
			// The current selection is read before changeModel replaces the items, so it can be
			// reapplied afterwards.
			Object selection = getSelectedItem();
			getParent().setCursor(oldCursor);
			setVMProxySelection((String) selection);
			// From here on hasVMWareInfoChanged compares the combo value.
			serverComboBoxupdated = true;
		}

		/**
		 * setVMProxySelection.
		 * 
		 * @param selection
		 */
		public void setVMProxySelection(String selection) {
			// The model is reloaded with the cached list. A non-empty selection is reapplied
			// directly; otherwise the stored proxy is used, with null selecting the first item
			// (the media server label) and "MEDIA_SERVER" mapped to that label.
			DefaultArrayComboBoxModel model = (DefaultArrayComboBoxModel) getModel();
			model.changeModel(vmProxyServers);
			if (selection != null && (!selection.equals(""))) {
				setSelectedItem(selection);
			} else {
				AttributesNode node = getClassNode().getAttributes();
				String vmServer = node.getVMProxyServerName();
				if (vmServer == null) {
					Object firstElement = model.getElementAt(0);
					setSelectedItem(firstElement);
				} else {
					if (vmServer.equalsIgnoreCase("MEDIA_SERVER"))
						vmServer = "Backup Media Server";
					setSelectedItem(vmServer);
				}
			}
		}
	}

	/**
	 * class SnapshotPortalModelAdapter snapshot listeners
	 */
	class SnapshotPortalModelAdapter extends SnapshotModelAdapter {
		int type_ = -1;
		String method_ = null;
		String client_ = null;
		String cacheDevice_ = null;

		/**
		 * Constructor
		 * 
		 * @param type
		 *            one of SnapshotParameterEvent.TYPE_XXX
		 */
		SnapshotPortalModelAdapter(int type) {
			type_ = type;
		}

		/** set the method for the search **/
		public void setMethod(String method) {
			method_ = method;
		}

		/** set the client for the search **/
		public void setClient(String client) {
			client_ = client;
		}

		/** set the cache device for the search **/
		public void setCacheDevice(String cacheDevice) {
			cacheDevice_ = cacheDevice;
		}

		/** handle portal exception **/
		public void portalException(PortalExceptionEvent event) {
			// if a get method event was set the exception
			if (type_ == SnapshotParameterEvent.TYPE_GET_METHOD) {
				// create a new snapshot parameter event to indicate the
				// exception
				SnapshotParameterEvent snapshotEvent;
				// Only get-method requests report failures, as an exception event naming the
				// method.
				snapshotEvent = new SnapshotParameterEvent(method_,
						SnapshotParameterEvent.TYPE_EXCEPTION);

				// set the exception
				snapshotEvent
						.setException(new SnapshotParametersException(SharedUtil.format(
								LocalizedString.SNAPSHOT_METHOD_INFO_FAILURE_MSG,
								new String[] { method_ })));
				// fire the event
				fireSnapshotParameterEvent(snapshotEvent);
			}
		}

		/** handle snapshot model events **/
		public void modelChanged(SnapshotModelEvent event) {
			// Both the initial fetch and a refresh complete the load.
			if (event.getEventType() == SnapshotModelEvent.GET_SERVER_SNAPSHOT_METHODS
					|| event.getEventType() == SnapshotModelEvent.REFRESH_SERVER_SNAPSHOT_METHODS) {
				// finish the get snapshot parameters
				finishGetSnapshotParameters(event.getCompleteFrozenImageInfo(), method_);
			}
		}
	}

	/**
	 * EventListenerList stores flat pairs [class, listener], so the loop steps by 2 from the end
	 * and delivers to the most recently added listener first. Exception events go to
	 * snapshotParameterException; all others go to snapshotParameterProvided.
	 */
	public void fireSnapshotParameterEvent(SnapshotParameterEvent event) {
		// fire the event to each interested listener in reversed
		// order
		Object[] listeners = snapshotParamListeners_.getListenerList();
		for (int i = listeners.length - 2; i >= 0; i -= 2) {
			if (listeners[i] == SnapshotParameterListener.class) {
				if (event.getType() == SnapshotParameterEvent.TYPE_EXCEPTION) {
					((SnapshotParameterListener) listeners[i + 1]).snapshotParameterException(event
							.getException());
				} else {
					((SnapshotParameterListener) listeners[i + 1])
							.snapshotParameterProvided(event);
				}
			}
		}
	}

	/**
	 * Finish a get snapshot parameters operation triggered as part of show tab
	 * 
	 * @param snapshotInfos
	 */
	private void finishGetSnapshotParameters(SnapshotInfo[] snapshotInfos, String method) {

		// if no snapshot method in array, fire exception
		if (snapshotInfos == null || snapshotInfos.length < 1)
			fireUnsupportedMethodException(method);

		// iterate over the snapshot infos and put in the hashtable
		else {
			// Each SnapshotInfo is stored under its own method name; a later entry with the same
			// name replaces an earlier one.
			for (int i = 0; i < snapshotInfos.length; i++) {
				// put snapshot info in hashtable keyed off of method
				frozenImageAttributesHash.put(snapshotInfos[i].getMethod(), snapshotInfos[i]);
			}
		}

		// This runs even after an unsupported-method exception; with no entry for the method it
		// does nothing further.
		getSnapshotParamFromHashAndNotifyListeners(method);
	}

	private void fireUnsupportedMethodException(String method) {
		// create a new snapshot parameter event to indicate the exception
		SnapshotParameterEvent snapshotEvent;
		// The exception event carries a message formatted with the method name.
		snapshotEvent = new SnapshotParameterEvent(method, SnapshotParameterEvent.TYPE_EXCEPTION);

		// set the exception
		snapshotEvent.setException(new SnapshotParametersException(SharedUtil.format(
				UNSUPPORTED_SNAPSHOT_METHOD_MSG, new String[] { method })));
		// fire the event
		fireSnapshotParameterEvent(snapshotEvent);
	}

	/**
	 * set the snapshot that needs to be used by this dialog after that notify
	 * listeners
	 * 
	 * @param method
	 */
	private void getSnapshotParamFromHashAndNotifyListeners(String method) {
		SnapshotInfo defaultSnapShotInfo = null;
		SnapshotInfo selectedSnapShotInfo = null;
		// With no entry for the method, no event fires, the listener stays registered and
		// tabLoadComplete stays false.
		SnapshotInfo snapshotInfo = (SnapshotInfo) frozenImageAttributesHash.get(method);
		if (snapshotInfo != null) {
			SnapshotParameterEvent snapshotEvent;
			snapshotEvent = new SnapshotParameterEvent(method,
					SnapshotParameterEvent.TYPE_GET_METHOD);
			snapshotEvent.setSnapshotInfo(snapshotInfo);
			// fire the event to the listeners
			fireSnapshotParameterEvent(snapshotEvent);

			// initialize the snapsot method arguments
			if (vmhypervPanel != null) {
				// These steps match restoreValues, except that the values come from the edit
				// panel's pending arguments rather than the stored attributes.
				vmhypervPanel.initializeVmWareFimParameters(snapshotInfo.getParameters(),
						fimMethodInfos);

				// update value of parameters....
				SnapshotInfo newSnapshotInfo = updateFrozenImageParametesValue(snapshotInfo,
						editAttributesPanel.getSnapshotMethodArgs());

				vmhypervPanel.setVMWareDefaultValues(newSnapshotInfo,
						(editAttributesPanel.getSnapshotMethodArgs() == null ? true : false));

				if (policyInfoObj.getAttributes().isEnableAccelerator()) {
					vmhypervPanel.setBlockLevelIncrBackupEnabled(false);
					vmhypervPanel.setBlockLevelIncrBackup(true);
				} else {
					vmhypervPanel.setBlockLevelIncrBackup(editAttributesPanel
							.getBlockLevelIncr());
				}
				vmhypervPanel.setSnapshotMethodValues(VMWARE_SNAPSHOT_METHOD,
						new String[] { VMWARE_SNAPSHOT_METHOD }, snapshotInfo);

				vmhypervPanel.setSelectedSnapshotInfo(vmhypervPanel
						.removeFixedParameters(newSnapshotInfo));

				// un-register the listener
				if (iSnapshotDelegate != null && listener != null)
					iSnapshotDelegate.removeSnapInfoListModelListener(listener);

				// If the ASC is available, set the values accordingly
				vmhypervPanel.setApplicationProtectionPanelValues();
				// Control states are set only after the sub-panel holds the loaded values;
				// tabLoadComplete is set last.
				enableControls();
				tabLoadComplete = true;
			}
		}
	}

	/**
	 * Enable or control application consistent mode
	 * 
	 */

	private void enableControls() {

		PolicyAttrInfo polAttrs = this.policyInfoObj.getAttributes();
		int appConsistent = polAttrs.getApplicationConsistent();
		List<SecondarySnapshotMethod> tList = polAttrs.getSecondarySnapshotMethods();
		/**
		 * Disable EUA on all the disabled elements in the panel
		 */
		vmhypervPanel.enableControls4CrashConsistentBackup(polAttrs);
		String transtype = ALL_TRANSPORT_TYPE;

		// An application-consistent value above -1 with at least one secondary snapshot method
		// narrows the transport to nbd:nbdssl and forces it to be pushed. Value 0 disables the
		// crash-consistent controls, and 1 disables the quiesce controls, both also disabling
		// SharePoint recovery; other values only change the transport.
		if (appConsistent > -1 && tList != null && tList.size() > 0) {

			// Default RD selection
			transtype = NBD_NBDSSL_TYPE;
			isRDSelectionChanged = true;

			switch (appConsistent) {
			case 0:
				vmhypervPanel.enableControls4CrashConsistentBackup(false);
				vmhypervPanel.enableSharePointRecovery(false);
				break;
			case 1:
				vmhypervPanel.enableControls4QuisedBackup(false);
				vmhypervPanel.enableSharePointRecovery(false);

			}
		}
		// The transport is pushed only when flagged, either by the branch above or by
		// setRDSelectionChanged, and the flag is then cleared.
		if (isRDSelectionChanged) {
			vmhypervPanel.setDefaultTransferType(transtype);
			isRDSelectionChanged = false;
		}
	}

	/**
	 * updateFrozenImageParametesValue
	 * 
	 * @param snapshotInfo
	 * @param methodArgs
	 * 
	 * @return
	 */
	private SnapshotInfo updateFrozenImageParametesValue(SnapshotInfo snapshotInfo,
			Properties methodArgs) {

		if (snapshotInfo != null) {

			// A new SnapshotInfo is built, so the input's parameter array is never modified; null
			// input returns null.
			SnapshotInfo tempFIMAttr = new SnapshotInfo(snapshotInfo.getMethod(), null);
			tempFIMAttr.setParameters(new FrozenImageParameter[snapshotInfo.getParameters().length]);

			for (int i = 0; i < tempFIMAttr.getParameters().length; i++) {
				// Key, type and alias are kept; the value comes from methodArgs by key, falling
				// back to the parameter's own value.
				tempFIMAttr.setParameter(i, new FrozenImageParameter(snapshotInfo.getParameters()[i].key,
						snapshotInfo.getParameters()[i].type, snapshotInfo.getParameters()[i].alias,
						getValueFromProperties(methodArgs, snapshotInfo.getParameters()[i].key,
								snapshotInfo.getParameters()[i].type, snapshotInfo.getParameters()[i].value)));
			}
			return tempFIMAttr;
		}

		return null;
	}

	/**
	 * getValueFromProperties
	 * 
	 * @param properties
	 * @param key
	 * @param type
	 * @param defaultValue
	 * 
	 * @return
	 */
	private String getValueFromProperties(Properties properties, String key, String type, String defaultValue) {
		// Boolean values are normalized from "0"/"1" to LB_No/LB_Yes, so a stored "1" becomes
		// LB_Yes; an empty cache value becomes DEFAULT_CACHE_DEVICE; other types are returned as
		// found.
		String value = defaultValue;

		if (properties != null)
			value = properties.getProperty(key, defaultValue);

		// normalize if boolean
		if (type.equals(FrozenImageLocalizedStrings.FI_DATA_TYPE_BOOLEAN)) {
			if (value.equals("0"))
				value = LB_No;
			else if (value.equals("1"))
				value = LB_Yes;
		} else if (type.equals(FrozenImageLocalizedStrings.FI_DATA_TYPE_CACHE)) {
			if (value.equals(""))
				value = DEFAULT_CACHE_DEVICE;
		}
		return value;
	}

	public boolean showSharePointConfigDialog() {
		return vmhypervPanel.showSharePointConfigDialog();
	}

	/**
	 * Fixed position of this tab in the policy dialog.
	 */
	public int getTabIndex() {

		return 4;
	}
}
