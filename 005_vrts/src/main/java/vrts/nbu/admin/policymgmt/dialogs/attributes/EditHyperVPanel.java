/*
 * Provides the Hyper-V advanced properties tab of the policy attributes dialog by wrapping a
 * VMWareHyperVPropertiesPanel and relaying its change events, BLI state, snapshot method and
 * method arguments to the owning EditAttributesPanel. When the tab is shown, it fetches FIM method
 * info once and asks the server snapshot delegate for snapshot methods through a
 * SnapshotPortalModelAdapter. The adapter's callbacks fill frozenImageAttributesHash keyed by
 * method name and then run getSnapshotParamFromHashAndNotifyListeners. That method notifies
 * snapshot parameter listeners, merges policy or subpanel values into the server defaults, and
 * loads default and selected parameters into the subpanel. cleanupTab clears the caches, so the
 * next showTab fetches again.
 */
package vrts.nbu.admin.policymgmt.dialogs.attributes;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;

import vrts.common.utilities.GUIHelper;
import vrts.nbu.admin.icache.FrozenImageParameter;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.hostproperties.FimMethodInfo;
import vrts.nbu.admin.icache.misc.adapter.ISnapshotDelegate;
import vrts.nbu.admin.icache.misc.adapter.SnapshotModelAdapter;
import vrts.nbu.admin.icache.misc.adapter.SnapshotModelEvent;
import vrts.nbu.admin.icache.misc.adapter.SnapshotModelListener;
import vrts.nbu.admin.icache.misc.dto.SnapshotInfo;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.policymgmt.common.ClassVariableBaseEditPanel;
import vrts.nbu.admin.policymgmt.common.ClientNameValidator;
import vrts.nbu.admin.policymgmt.common.EditClassOptionalTabPanel;
import vrts.nbu.admin.policymgmt.common.EditClassTabPanel;
import vrts.nbu.admin.policymgmt.common.NodeNameException;
import vrts.nbu.admin.policymgmt.common.SnapshotParameterEvent;
import vrts.nbu.admin.policymgmt.common.SnapshotParameterListener;
import vrts.nbu.admin.policymgmt.common.SnapshotParametersException;
import vrts.nbu.admin.policymgmt.common.VMWareHyperVPropertiesPanel;
import vrts.nbu.admin.policymgmt.common.node.AttributesNode;
import vrts.nbu.admin.policymgmt.common.node.ClassNode;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.ErrorDisplayUtil;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.shared.NBUConstants;
import vrts.shared.admin.FrozenImageLocalizedStrings;
import vrts.shared.utilities.SharedUtil;

/**
 * Hyper-V advanced backup properties tab
 */

public class EditHyperVPanel extends ClassVariableBaseEditPanel implements
		EditClassTabPanel, EditClassOptionalTabPanel, LocalizedString,
		NBUConstants, FrozenImageLocalizedStrings {

	/* Hyper-V snapshot parameter keys and methods */
	private static final String HYPERV_SNAPSHOT_ATTRIBUTE_KEY = "snap_attr";
	/**
	 * Provider type and snapshot attribute are the only parameters kept when the WMI FIM is not
	 * selected; keys are matched ignoring case.
	 */
	private static final String HYPERV_PROVIDER_TYPE_KEY = "prov_type";
	private final String HYPERV_SNAPSHOT_METHOD = "Hyper-V_v2";
	private final String HYPERV_WMI_SNAPSHOT_METHOD = "HV";
	private static final String HYPERV_EXPORT_PATH = "export_path";
	private static final String HYPERV_EXCLUDE_DELETED_BLOCKS = "file_system_optimization";
	private static final String HYPERV_EXCLUDE_SWAP_AND_PAGING_FILES = "exclude_swap";
	/**
	 * Disk selection, consistency level and snapshot handling are the three parameters kept when
	 * the WMI FIM is selected.
	 */
	private static final String HYPERV_VIRTUAL_DISK_SELECTION = "drive_selection";
	private static final String HYPERV_SNAPSHOT_CONSISTENCY_LEVEL = "hv_snapshot_consistency_level";
	private static final String HYPERV_SNAPSHOT_HANDLING_KEY = "snapact";

	/* variable of hyper-V */
	private VMWareHyperVPropertiesPanel vmhypervPanel;


	/**
	 * Filled once by showTab and reused until cleanupTab nulls it; passed to the subpanel when FIM
	 * parameters are initialized.
	 */
	private FimMethodInfo[] fimMethodInfos;
	private ServerPortal portal;
	/**
	 * Server snapshot info keyed by method name, created with capacity 19; while it is empty,
	 * showTab requests snapshot methods from the server.
	 */
	private Hashtable frozenImageAttributesHash;
	/**
	 * Holds class/listener pairs that fireSnapshotParameterEvent walks.
	 */
	private EventListenerList snapshotParamListeners_ = new EventListenerList();
	private EditAttributesPanel editAttributesPanel;
	private ISnapshotDelegate iSnapshotDelegate;
	/**
	 * Adapter registered for the pending snapshot-method request; it is removed from the delegate
	 * once loading finishes.
	 */
	private SnapshotPortalModelAdapter listener;
	/**
	 * Set true only at the end of a successful parameter load and reset by cleanupTab.
	 */
	public boolean tabLoadComplete = false;
	/**
	 * Null until setClassVariables runs; hasHyperVInfoChanged dereferences it, so that call must
	 * come first.
	 */
	private ClassNode classNode;
	private String m_errorString = null;

	/**
	 * Constructor
	 *
	 * @param view
	 * @param policyInfo
	 * @param editAttributesPanel
	 * 
	 */
	public EditHyperVPanel(final BackupPoliciesView view,
			final PolicyInfo policyInfo,
			final EditAttributesPanel editAttributesPanel) {
		super(view);
		this.classNode = null;
		setLayout(new GridBagLayout());
		this.editAttributesPanel = editAttributesPanel;
		// The view is cast to JDialog, so a view that is not a JDialog fails here with
		// ClassCastException.
		vmhypervPanel = new VMWareHyperVPropertiesPanel((JDialog) view,
				view.getUIArgumentSupplier(), policyInfo,
				1, 1,
				true, this.editAttributesPanel, this);
		// Places the subpanel at grid column 0, row 1, with full weights and BOTH fill, so it
		// takes all of the tab's space.
		GUIHelper.addTo(this, vmhypervPanel, 0, 1, 1, 1, 1.0, 1.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(
						0, 0, 0, 0), 0, 0);

		// Re-fires every subpanel change as this panel's own state change, so listeners on the tab
		// see edits made inside the subpanel.
		vmhypervPanel.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				fireStateChanged();
			}
		});
	}

	
	/**
	 * EditClassTabPanel Clean up Function
	 */
	public void cleanupTab() {
		// Dropping both caches makes the next showTab refetch FIM methods and server snapshot
		// info.
		if (fimMethodInfos != null) {
			fimMethodInfos = null;
		}
		if (frozenImageAttributesHash != null) {

			frozenImageAttributesHash = null;
		}
		tabLoadComplete = false;
	}

	/**
	 * Gets helpID 
	 */
	public String getHelpID() {
		return "HLIDD_HYPER_PROPERTIES_PAGE";
	}

	/**
	 * Gets error message 
	 */
	public String getErrorString() {
		return m_errorString;
	}

	/**
	 * Sets error message 
	 */

	public void setErrorString(String errStr) {
		m_errorString = errStr;
	}

	/**
	 * Is file recovery supported 
	 */

	public boolean isFileRecoveryEnable() {
		return vmhypervPanel.isFileRecoveryEnable();
	}

	/**
	 * is Offhost backup selected 
	 */

	public boolean isoffHostBackupEnabled() {
		return vmhypervPanel.getOffHostBackupSelection();
	}

	/**
	 * Set snapshot method selected  
	 */

	public void setSnapShotMethod() {
		// Pushes the subpanel's selected method to the attributes panel; it does the same as
		// updateSnapShotMethod.
		editAttributesPanel.setSnapShotMethod((String) getSelectedHyperVFIMMethod());

	}

	

	/**
	 * Show hyper-V advance properties tab 
	 */
	public void showTab() {
		// portal reference required to get FIM method info
		portal = PortalControl.getServerPortal(getView()
				.getUIArgumentSupplier());
		// FIM method info is fetched only once; if the fetch throws, the field stays null and the
		// next showTab tries again after the error dialog.
		if (fimMethodInfos == null) {
			try {
				fimMethodInfos = portal.getHostPropertiesDelegate()
						.fetchFIMMethods();
			} catch (PortalException e) {
				ErrorDisplayUtil
						.showErrorMessage(
								getParentDialog(),
								SharedUtil
										.format(SNAPSHOT_PARAMETERS_EXCEPTION_MSG,
												new String[] { getSelectedHyperVFIMMethod() }));
			}
		}
		if (frozenImageAttributesHash == null) {
			frozenImageAttributesHash = new Hashtable(19);
		}
		// A server request is made only while no snapshot info is cached and a portal was
		// obtained, so repeated showTab calls after a load do not refetch.
		if (frozenImageAttributesHash.size() == 0 && portal != null) {
			iSnapshotDelegate = portal.getSnapshotPortal();
			// Removes every listener on the delegate, not just this panel's, before the new
			// adapter is added, so no earlier adapter also handles the reply.
			removeSnapshotInfoPortalListeners(iSnapshotDelegate);
			listener = new EditHyperVPanel.SnapshotPortalModelAdapter(
					SnapshotParameterEvent.TYPE_GET_METHOD);
			// The adapter records the currently selected method; the reply handlers use it to look
			// up the cache entry and to word error messages.
			listener.setMethod(getSelectedHyperVFIMMethod());
			iSnapshotDelegate.addSnapInfoListModelListener(listener);
			// The reply arrives through the adapter's modelChanged or portalException callback,
			// not as a return value.
			iSnapshotDelegate.getServerSnapshotMethods(listener);
		}
		// Copies the policy's block-level incremental and accelerator flags into the subpanel's
		// WMI controls each time the tab is shown.
		vmhypervPanel.setBLIBForHypervWMI(vmhypervPanel
				.getPolicyInfo()
				.getAttributes().isBlockLevelIncrementalsEnabled());
		vmhypervPanel.setUseAcceleratorForHypervWMI(vmhypervPanel
				.getPolicyInfo()
				.getAttributes().isEnableAccelerator());

	}

	// remove any listeners attached to snapinfo
	private void removeSnapshotInfoPortalListeners(
			ISnapshotDelegate iSnapshotDelegate) {
		SnapshotModelListener listeners[] = iSnapshotDelegate
				.getSnapInfoListModelListeners();
		// A null listener array is treated the same as an empty one.
		if (listeners != null) {
			for (int i = 0; i < listeners.length; i++) {
				iSnapshotDelegate.removeSnapInfoListModelListener(listeners[i]);
			}
		}

	}

	

	/**
	 * Checks if tab is allowed
	 */
	public boolean isTabAllowed() {
		return isHyperVBackupPolicyType();
	}

	/**
	 * set class node  
	 */
	public void setClassVariables(ClassNode classNode) {
		this.classNode = classNode;
		super.setClassVariables(classNode);
	}

	/**
	 * return true for hyperV backup policies
	 */
	private boolean isHyperVBackupPolicyType() {
		ClassNode classNode = getClassNode();
		// A missing class node maps to -1, so no tab is allowed before a class node is set; only
		// class type 41 enables the tab.
		int selectedClassType = classNode != null ? classNode.getClassType()
				: -1;
		return (selectedClassType == 41) ? true
				: false;

	}

	/**
	 * Is Apply button allowed 
	 */
	public boolean isApplyButtonAllowed() {
		return true;
	}

	/**
	 * Return true incase if there is any changes in hyperV parameters / hyperV
	 * state 
	 * */
	public boolean hasHyperVInfoChanged() {
		// Attribute changes are checked before snapshot arguments; either one reporting a change
		// returns true immediately.
		AttributesNode attributes = this.classNode.getAttributes();
		if (vmhypervPanel.isHyperVAttributesChanged(attributes)) {
			return true;
		}
		Properties args = attributes.getSnapshotMethodArgs();
		if (vmhypervPanel.isHyperVParametersChanged(args)) {
			return true;
		}
		return false;
	}


	/**
	 * Updates Snapshot Method 
	 */
	public void updateSnapShotMethod() {
		editAttributesPanel
				.setSnapShotMethod((String) getSelectedHyperVFIMMethod());

	}

	/**
	 * Updates Snapshot Method Arguments
	 */

	public void updateSnapShotMethodArgs() {
		Properties args = null;
		// Arguments are gathered only while the tab is visible, and a null or empty result leaves
		// the attributes panel's existing arguments unchanged.
		if (isVisible()) {
			args = vmhypervPanel.fillHyperVFrozenImageParameters(getSelectedHyperVFIMMethod());
			if (args != null && args.size() != 0) {
				editAttributesPanel.setSnapshotMethodArgs(args);
			}
		}

	}

	/**
	 * Return selected snapshot method 
	 */
	public String getSelectedHyperVFIMMethod() {
		return vmhypervPanel.getSelectedHyperVFIMMethod();
	}

	/**
	 * Update BLI state 
	 */
	public void updateBlockLevelIncremental() {
		editAttributesPanel.setBlockLevelIncremental(vmhypervPanel
				.getBlockLevelIncrBackup());
	}

	/**
	 * Returns BLI selection state 
	 */
	public boolean getBlockLevelIncrementalState() {
		return vmhypervPanel.getBlockLevelIncrBackup();
	}


	/**
	 * Disable/Enable BLI 
	 */
	public void setBlockLevelIncrementalEnabled(final boolean enable) {
		vmhypervPanel.setBlockLevelIncrBackupEnabled(enable);

	}

	/**
	 * Check Block level incremental button 
	 */
	public void setBlockLevelIncrementalSelected(final boolean selected) {
		vmhypervPanel.setBlockLevelIncrBackup(selected);

	}

	/**
	 * Listener for one snapshot-method request; type_ decides whether failures are reported, and
	 * method_ names the method the reply is processed for.
	 */
	class SnapshotPortalModelAdapter extends SnapshotModelAdapter {
		int type_ = -1;
		String method_ = null;
		String client_ = null;
		String cacheDevice_ = null;

		SnapshotPortalModelAdapter(int type) {
			type_ = type;
		}

		public void setMethod(String method) {
			method_ = method;
		}

		public void setClient(String client) {
			client_ = client;
		}

		public void setCacheDevice(String cacheDevice) {
			cacheDevice_ = cacheDevice;
		}

		public void portalException(PortalExceptionEvent ce) {
			// Only TYPE_GET_METHOD requests turn a portal failure into a snapshot parameter
			// exception event; other request types ignore it.
			if (type_ == SnapshotParameterEvent.TYPE_GET_METHOD) {
				// GUI's selected method did't return any proper value

				SnapshotParameterEvent snapshotEvent = new SnapshotParameterEvent(
						method_, SnapshotParameterEvent.TYPE_EXCEPTION);
				snapshotEvent
						.setException(new SnapshotParametersException(
								SharedUtil
										.format(LocalizedString.SNAPSHOT_METHOD_INFO_FAILURE_MSG,
												new String[] { method_ })));
				fireSnapshotParameterEvent(snapshotEvent);
			}
		}

		public void modelChanged(SnapshotModelEvent event) {
			// Initial fetches and refreshes of server snapshot methods are handled the same way;
			// other model event types are ignored.
			if (event.getEventType() == SnapshotModelEvent.GET_SERVER_SNAPSHOT_METHODS
					|| event.getEventType() == SnapshotModelEvent.REFRESH_SERVER_SNAPSHOT_METHODS) {
				finishGetSnapshotParameters(
						event.getCompleteFrozenImageInfo(), method_);
			}
		}
	}

	/*
	 * Notifies snapshot parameter listeners.
	 */
	public void fireSnapshotParameterEvent(final SnapshotParameterEvent event) {
		// EventListenerList keeps alternating class and listener entries, so stepping back by two
		// from length-2 visits each pair, newest first; with two listeners the array length is 4
		// and i takes 2 then 0.
		Object[] listeners = snapshotParamListeners_.getListenerList();
		for (int i = listeners.length - 2; i >= 0; i -= 2) {
			if (listeners[i] == SnapshotParameterListener.class) {
				// Exception events go to snapshotParameterException with the attached exception;
				// every other type goes to snapshotParameterProvided with the whole event.
				if (event.getType() == SnapshotParameterEvent.TYPE_EXCEPTION) {
					(
							(SnapshotParameterListener) listeners[i + 1])
							.snapshotParameterException(event.getException());
				} else {
					((SnapshotParameterListener) listeners[i + 1])
							.snapshotParameterProvided(event);
				}
			}
		}
	}

	/**
	 * Each returned info is stored under its method name, and a later entry with the same name
	 * replaces an earlier one.
	 */
	private void finishGetSnapshotParameters(SnapshotInfo snapshotInfos[],
			String method) {
		// make a hash table out of snapshotInfo[] based on method
		if (snapshotInfos != null && snapshotInfos.length >= 1) {
			for (int i = 0; i < snapshotInfos.length; i++) {
				frozenImageAttributesHash.put(snapshotInfos[i].getMethod(),
						snapshotInfos[i]);
			}
		} else
			fireUnsupportedMethodException(method);

		// The lookup runs even after an unsupported-method event; it then returns early unless the
		// cache already holds that method.
		getSnapshotParamFromHashAndNotifyListeners(method);
	}

	private void fireUnsupportedMethodException(String method) {
		SnapshotParameterEvent snapshotEvent = new SnapshotParameterEvent(
				method, SnapshotParameterEvent.TYPE_EXCEPTION);
		snapshotEvent
				.setException(new SnapshotParametersException(
						SharedUtil
								.format(UNSUPPORTED_SNAPSHOT_METHOD_MSG,
										new String[] { method })));
		fireSnapshotParameterEvent(snapshotEvent);

	}

	public void getSnapshotParamFromHashAndNotifyListeners(String method) {
		SnapshotInfo defaultSnapShotInfo = null;
		SnapshotInfo selectedSnapShotInfo = null;
		Vector<FrozenImageParameter> params;
		// Both infos start with the requested method name and no parameters; their filtered
		// parameter arrays are set further down.
		defaultSnapShotInfo = new SnapshotInfo(method, null);
		selectedSnapShotInfo = new SnapshotInfo(method, null);
		SnapshotInfo snapshotInfo = (SnapshotInfo) (frozenImageAttributesHash
				.get(method));
		// method not reported by the server; listeners were already notified
		if (snapshotInfo == null) {
			return;
		}
		//Initialize default snapshot info
		FrozenImageParameter[] parameters = snapshotInfo.getParameters();
		FrozenImageParameter[] newParameters = null;
		params = new Vector<FrozenImageParameter>();
		// The first pass builds the default info from the server's own values, keeping only the
		// keys that apply to the FIM the subpanel has selected.
		if (vmhypervPanel.isWMIFimSelected()) {
			for (int i = 0; i < parameters.length; i++) {
				if (parameters[i].key
						.equalsIgnoreCase(HYPERV_VIRTUAL_DISK_SELECTION)
						|| parameters[i].key
								.equalsIgnoreCase(HYPERV_SNAPSHOT_CONSISTENCY_LEVEL)
						|| parameters[i].key
								.equalsIgnoreCase(HYPERV_SNAPSHOT_HANDLING_KEY)) {
					params.add(new FrozenImageParameter(parameters[i].key,
							parameters[i].type, parameters[i].alias,
							parameters[i].value));
				}
			}
		} else {
			for (int i = 0; i < parameters.length; i++) {
				if (parameters[i].key
						.equalsIgnoreCase(HYPERV_PROVIDER_TYPE_KEY)
						|| parameters[i].key
								.equalsIgnoreCase(HYPERV_SNAPSHOT_ATTRIBUTE_KEY)) {
					params.add(new FrozenImageParameter(parameters[i].key,
							parameters[i].type, parameters[i].alias,
							parameters[i].value));
				}
			}

		}
		// Copies the filtered vector into an array of exactly its size; an empty filter result
		// gives a zero-length array.
		newParameters = new FrozenImageParameter[(int) params.size()];
		for (int i = 0; i < params.size(); i++) {
			newParameters[i] = params.get(i);
		}
		defaultSnapShotInfo.setParameters(newParameters);
		if (snapshotInfo != null) {
			// The event carries the subpanel's selected method together with the server info found
			// for the requested method.
			SnapshotParameterEvent snapshotEvent = new SnapshotParameterEvent(
					getSelectedHyperVFIMMethod(),
					SnapshotParameterEvent.TYPE_GET_METHOD);
			snapshotEvent.setSnapshotInfo(snapshotInfo);
			fireSnapshotParameterEvent(snapshotEvent);
		}
		//Initialize value attribute with policy values
		if (vmhypervPanel != null) {
			vmhypervPanel.initializeHyperVFimParameters(
					snapshotInfo.getParameters(), fimMethodInfos);
			Properties props = new Properties();
			SnapshotInfo newSnapshotInfo = null;
			// Value source: with neither subpanel hash present, the policy's stored method
			// arguments; with the WMI or VSS method selected and its hash present, a copy of that
			// hash; in any other case, the policy arguments again.
			if (vmhypervPanel.hashVSS == null
					&& vmhypervPanel.hashWMI == null) {
				newSnapshotInfo = updateFrozenImageParametesValue(
						snapshotInfo,
						(Properties) editAttributesPanel
								.getSnapshotMethodArgs());
			} else if (getSelectedHyperVFIMMethod() == HYPERV_WMI_SNAPSHOT_METHOD
					&& vmhypervPanel.hashWMI != null) {
				Enumeration names = vmhypervPanel.hashWMI.keys();
				while (names.hasMoreElements()) {
					String key = (String) names.nextElement();
					props.put(key, vmhypervPanel.hashWMI.get(key));
				}
				newSnapshotInfo = updateFrozenImageParametesValue(
						snapshotInfo, props);
			} else if (getSelectedHyperVFIMMethod() == HYPERV_SNAPSHOT_METHOD
					&& vmhypervPanel.hashVSS != null) {
				Enumeration names = vmhypervPanel.hashVSS.keys();
				while (names.hasMoreElements()) {
					String key = (String) names.nextElement();
					props.put(key, vmhypervPanel.hashVSS.get(key));
				}
				newSnapshotInfo = updateFrozenImageParametesValue(
						snapshotInfo, props);
			} else {
				newSnapshotInfo = updateFrozenImageParametesValue(
						snapshotInfo,
						(Properties) editAttributesPanel
								.getSnapshotMethodArgs());
			}
			// The second argument is true only when the attributes node reports generation 1.
			vmhypervPanel.setHyperVDefaultValues(newSnapshotInfo,
					editAttributesPanel.getAttributesNode().getGeneration()==1);
			vmhypervPanel.setSnapshotMethodValues(getSelectedHyperVFIMMethod(),
					new String[]{getSelectedHyperVFIMMethod()}, defaultSnapShotInfo);
			FrozenImageParameter[] updatedParameters = newSnapshotInfo
					.getParameters();
			FrozenImageParameter[] selectedParameters = null;
			params = new Vector<FrozenImageParameter>();

			//Initialize selected snapshot info
			defaultSnapShotInfo = new SnapshotInfo(
					getSelectedHyperVFIMMethod(), null);
			// Indexes parameters and updatedParameters with the same i; this works because
			// updateFrozenImageParametesValue builds an array of equal length and order from the
			// same server info.
			if (vmhypervPanel.isWMIFimSelected()) {
				for (int i = 0; i < parameters.length; i++) {
					if (parameters[i].key
							.equalsIgnoreCase(HYPERV_VIRTUAL_DISK_SELECTION)
							|| parameters[i].key
									.equalsIgnoreCase(HYPERV_SNAPSHOT_CONSISTENCY_LEVEL)
							|| parameters[i].key
									.equalsIgnoreCase(HYPERV_SNAPSHOT_HANDLING_KEY)) {
						params.add(new FrozenImageParameter(
								updatedParameters[i].key,
								updatedParameters[i].type,
								updatedParameters[i].alias,
								updatedParameters[i].value));
					}
				}
			} else {
				for (int i = 0; i < parameters.length; i++) {
					if (updatedParameters[i].key
							.equalsIgnoreCase(HYPERV_PROVIDER_TYPE_KEY)
							|| updatedParameters[i].key
									.equalsIgnoreCase(HYPERV_SNAPSHOT_ATTRIBUTE_KEY)) {
						params.add(new FrozenImageParameter(
								updatedParameters[i].key,
								updatedParameters[i].type,
								updatedParameters[i].alias,
								updatedParameters[i].value));
					}
				}
			}

			// The selected info keeps the requested method name and holds the merged values, where
			// the default info holds the server values.
			selectedParameters = new FrozenImageParameter[(int) params.size()];
			for (int i = 0; i < params.size(); i++) {
				selectedParameters[i] = params.get(i);
			}
			selectedSnapShotInfo.setParameters(selectedParameters);
			vmhypervPanel.setSelectedSnapshotInfo(selectedSnapShotInfo);
			// Detaches the adapter once the load is done, so later model events on the delegate do
			// not repeat this work.
			if (iSnapshotDelegate != null && listener != null)
				iSnapshotDelegate.removeSnapInfoListModelListener(listener);
			vmhypervPanel.setBlockLevelIncrBackup(editAttributesPanel.getBlockLevelIncr());
			tabLoadComplete = true;
		}
	}

	/**
	 * Returns a new info with the same method and the same parameter count and order, each value
	 * taken from methodArgs under its key and falling back to the server value; a null info yields
	 * null.
	 */
	private SnapshotInfo updateFrozenImageParametesValue(
			SnapshotInfo snapshotInfo, Properties methodArgs) {
		if (snapshotInfo != null) {
			SnapshotInfo tempFIMAttr = new SnapshotInfo(
					snapshotInfo.getMethod(), null);
			tempFIMAttr.setParameters(new FrozenImageParameter[(int) snapshotInfo
					.getParameters().length]);
			for (int i = 0; i < tempFIMAttr.getParameters().length; i++)
				tempFIMAttr
						.setParameter(
								i,
								new FrozenImageParameter(
										snapshotInfo.getParameters()[i].key,
										snapshotInfo.getParameters()[i].type,
										snapshotInfo.getParameters()[i].alias,
										getValueFromProperties(
												methodArgs,
												snapshotInfo.getParameters()[i].key,
												snapshotInfo.getParameters()[i].type,
												snapshotInfo.getParameters()[i].value)));
			return tempFIMAttr;
		} else
			return null;
	}

	private String getValueFromProperties(Properties properties, String key,
			String type, String defaultValue) {
		String value = defaultValue;
		if (properties != null) {
			// A key missing from properties keeps the default value; null properties also keep it.
			value = properties.getProperty(key, defaultValue);
		}
		// handle different type data conversion here as needed:
		if (type.equals(FrozenImageLocalizedStrings.FI_DATA_TYPE_BOOLEAN)) {
			if (value.equals("0")) {
				value = LB_No;
			} else if (value.equals("1")) {
				value = LB_Yes;
			}

		}

		else if (type.equals(FrozenImageLocalizedStrings.FI_DATA_TYPE_CACHE)) {
			// An empty cache-device value is replaced with DEFAULT_CACHE_DEVICE; a non-empty one
			// is kept.
			if (value.equals("")) {
				value = DEFAULT_CACHE_DEVICE;
			}

		}

		return value;
	}

	public int getTabIndex() {
		return 4;
	}
	
	private String validateAlternateClient() {
		String errorMessage = null;
		// The alternate client is checked only when off-host backup is selected; null means no
		// error.
		if (vmhypervPanel.getOffHostBackupSelection()) {
			String alternateClient = vmhypervPanel
					.getAlternateClientMachineSelection();
			// The validator's blank-name and spaces-in-name messages are overridden with
			// alternate-client wording; a failure comes back as the NodeNameException message.
			ClientNameValidator clientValidator = new ClientNameValidator() {
				protected String getBlankNameMsg() {
					return BLANK_ALTERNATE_CLIENT_MSG;
				}

				protected String getSpacesInNameMsg() {
					return SPACES_IN_ALTERNATE_CLIENT_MSG;
				}
			};
			try {

				clientValidator.validate(alternateClient);
			} catch (NodeNameException ex) {
				errorMessage = ex.getMessage();
			}
		}
		return errorMessage;
	}

	public String validateInput() {
		String errorMessage = null;
		// Validation applies only when the faster Hyper-V backup feature is on and the VSS FIM is
		// selected; in every other case this returns null.
		if (VMWareHyperVPropertiesPanel
				.isFasterHyperVBackupFeatureON()
				&& vmhypervPanel.isVSSFimSelected()) {
			errorMessage = validateAlternateClient();
		}
		return errorMessage;

	}

}
