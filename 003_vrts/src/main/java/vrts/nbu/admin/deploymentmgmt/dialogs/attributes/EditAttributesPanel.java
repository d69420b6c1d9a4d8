/*
 * A panel for editing a deployment policy's attributes: the package, the media server, an optional
 * cap on simultaneous upgrades, the target hosts and, outside the edit dialog, a security
 * configure button. Once setClassVariables has supplied the policy and setAttributeDataFetchLock
 * has set a lock, loadAttributesData asks the delegate for data. backgroundTasksFinished then
 * fills both combo boxes, merges host DB entries, policy clients and media servers into maps keyed
 * by host name, builds the available and selected host lists, and shows the policy's saved values.
 * The chosen package decides which hosts are offered and whether security settings apply, and the
 * add and remove buttons move ClientInfo objects between the two lists behind two HostTableModel
 * tables. Fetch problems and refused host moves are collected in the shared errors vector and
 * shown together in one modal list.
 */
package vrts.nbu.admin.deploymentmgmt.dialogs.attributes;

import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.Vector;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import vrts.common.swing.JVButton;
import vrts.common.swing.JVCheckBox;
import vrts.common.swing.JVLabel;
import vrts.common.swing.JVMultiViewPane;
import vrts.common.swing.JVNumberSpinner;
import vrts.common.swing.JVTable;
import vrts.common.swing.table.ToolTipProvider;
import vrts.common.utilities.FeatureToggle;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.framework.BaseInfoTableModel;
import vrts.nbu.admin.deploymentmgmt.DeploymentConstants;
import vrts.nbu.admin.deploymentmgmt.DeploymentPolicyManagerHelper;
import vrts.nbu.admin.deploymentmgmt.LocalizedConstants;
import vrts.nbu.admin.deploymentmgmt.common.AttributesEditor;
import vrts.nbu.admin.deploymentmgmt.common.ClassVariableBaseEditPanel;
import vrts.nbu.admin.deploymentmgmt.common.EditClassTabPanel;
import vrts.nbu.admin.deploymentmgmt.common.EditorInputException;
import vrts.nbu.admin.deploymentmgmt.common.node.AttributesNode;
import vrts.nbu.admin.deploymentmgmt.common.node.ClassNode;
import vrts.nbu.admin.deploymentmgmt.common.node.model.ClassNodeInfoModel;
import vrts.nbu.admin.deploymentmgmt.dialogs.AbstractAttributesEditorDialog;
import vrts.nbu.admin.deploymentmgmt.dialogs.EditClassDialog;
import vrts.nbu.admin.deploymentmgmt.dialogs.HostSecurityDialog;
import vrts.nbu.admin.deploymentmgmt.dialogs.security.SecurityPanel;
import vrts.nbu.admin.deploymentmgmt.util.DeploymentPoliciesUtil;
import vrts.nbu.admin.deploymentmgmt.util.DeploymentValidationUtil;
import vrts.nbu.admin.deploymentmgmt.util.ErrorDisplayUtil;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.bar.dto.Client;
import vrts.nbu.admin.icache.client.HostDBInfo;
import vrts.nbu.admin.icache.common.IServerObjectConstants;
import vrts.nbu.admin.icache.common.ServerObjectInfo;
import vrts.nbu.admin.icache.deploymentmgmt.adapter.DeploymentAttributesTabDataFetchEvent;
import vrts.nbu.admin.icache.deploymentmgmt.dto.DeploymentPackageInfo;
import vrts.nbu.admin.icache.deploymentmgmt.dto.DeploymentPolicyInfo;
import vrts.nbu.admin.icache.deploymentmgmt.dto.PolicyAttrInfo;
import vrts.nbu.admin.icache.deploymentmgmt.listener.IDeploymentAttributesTabDataListener;
import vrts.nbu.admin.icache.intf.IDeploymentAttributesTabDataFetchDelegate;
import vrts.nbu.admin.icache.intf.IGenericErrorList;
import vrts.nbu.admin.icache.misc.dto.ClientInfo;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.URLs;
import vrts.nbu.admin.utils.ErrorMessageListDialog;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.HostnameValidator;
import vrts.shared.utilities.SharedUtil;

/**
 * Implements the attributes editor contract from live widget state: getPackageName,
 * getMediaServerName and the upgrade limit read the combo boxes and spinner when called, and the
 * ECA getters read whatever info is stored on the current security panel.
 */
public class EditAttributesPanel extends ClassVariableBaseEditPanel implements AttributesEditor, EditClassTabPanel,
		IDeploymentAttributesTabDataListener {

	private static final long serialVersionUID = 1L;
	private JVButton addButton;
	private JVButton addAllButton;
	private JVButton removeButton;
	private JVButton removeAllButton;
	protected JVCheckBox limitUpgradeCheckBox;
	protected LightComboBox packageComboBox;
	protected LightComboBox mediaServerComboBox;

	protected JVLabel packageLabel;

	protected JVLabel mediaServerLabel;
	protected JVLabel timesLabel;
	protected MultilineLabel mediaServerDescriptionLabel;
	protected JVLabel selectHostsLabel;
	protected JPanel attributesPanel;
	private JSeparator attributesSeparator;
	protected JVNumberSpinner timesSpinner;
	protected JVMultiViewPane selectHostsPane;
	protected JVMultiViewPane selectedHostsPane;
	/**
	 * Node passed to setClassVariables; haveAttributesChanged() compares the widgets against it,
	 * and getActive reports true while it is null.
	 */
	private AttributesNode attributesNode = null;
	private AbstractAttributesEditorDialog attributesEditorDialog;
	/**
	 * Packages shown in the combo box, deduplicated by display text and kept in the same order as
	 * the combo rows, so a combo index is also an index into this list.
	 */
	private List<DeploymentPackageInfo> deploymentPackageInfoList;
	/**
	 * Every filtered package before deduplication, gathered by loadDataInPackagesComboBox and
	 * handed to validation through getDeploymentPackages.
	 */
	private List<DeploymentPackageInfo> originalPackageInfoList;
	private List<HostDBInfo> hostDBInfoList;
	private List<Client> policyClientsList;
	private List<ClientInfo> clientsInfoList;
	private List<ClientInfo> mediaServersInfoList;
	/**
	 * Hosts offered in the left table; the table model holds this very list, so after the field is
	 * given a new list, that list must be passed to setData.
	 */
	private List<ClientInfo> selectHostsInfoList;
	/**
	 * Hosts chosen for the policy in the right table; getClientList hands out this live list.
	 */
	private List<ClientInfo> selectedHostsInfoList;
	/**
	 * Deployment media server names paired with their server type number; built in
	 * backgroundTasksFinished and filtered again when a server-only package type is chosen.
	 */
	private List<EditAttributesHostInfo> deploymentMediaServersHostInfo;
	/**
	 * Names the media server combo offers; null or empty leaves the combo disabled with the
	 * no-media-server text.
	 */
	private String[] deploymentMediaServers;
	private ServerObjectInfo[] allMediaServers;
	protected IDeploymentAttributesTabDataFetchDelegate attributesTabDataFetchDelegate;
	private Cursor oldCursor;
	private String classId;
	/**
	 * Direction arguments for moveHosts: right moves hosts from the available list to the selected
	 * list, left moves them back.
	 */
	private static final int MOVE_DIR_RIGHT = 0;
	private static final int MOVE_DIR_LEFT = 1;
	/**
	 * Status code of a failed policy client fetch that is not added to the error list.
	 */
	private static final int NO_ENTITY_FOUND_ERROR = 227;
	private JVTable selectHostTable;
	protected JVTable selectedHostTable;
	private HostTableModel selectHostsTableModel;
	private HostTableModel selectedHostsTableModel;
	/**
	 * Queue of rows for the error list dialog. Fetch steps, moveHosts and
	 * checkAndDisplayCurrentPackage add to it; moveHosts clears it first, and
	 * backgroundTasksFinished clears it after showing it.
	 */
	protected Vector<Object> errors;
	private DeploymentPolicyInfo currentPolicyInfo;
	/**
	 * Both maps are keyed by names passed through convertHostNameCase, so differently cased
	 * spellings of one host collapse to one entry.
	 */
	private Map<String, ClientInfo> uniqueClientsMap;
	private Map<String, ClientInfo> uniqueMediaServersMap;
	/**
	 * Clone taken in setClassVariables; revertToOldPolicy and getOldPolicyInfo use it.
	 */
	private DeploymentPolicyInfo oldPolicyInfo;
	/**
	 * Spinner value remembered while the limit check box is cleared; it starts at 3, the value the
	 * spinner is reset to.
	 */
	private int lastTimesSpinnerValue = 3;
	/**
	 * Monitor for backgroundTasksFinished. It has no default, so setAttributeDataFetchLock must
	 * run before that callback, or the synchronized block throws NullPointerException.
	 */
	protected Object attributeDataFetchLock;
	/**
	 * Fetch errors are shown at the end of backgroundTasksFinished only while this is true;
	 * otherwise they stay queued.
	 */
	private boolean hasAttributesTabOpened;
	/**
	 * Combo index of the last handled selection, -1 before any. The package listener compares
	 * against it to detect a change of package or package type.
	 */
	private int previousSelectedPackageIndex;
	/**
	 * Security panel whose inputs validateInput checks and stores; set by setSecurityPanel or by
	 * SecurityDialog.
	 */
	private SecurityPanel currentSecurityPanel;
	private JVLabel securityConfigLabel;
	@SuppressWarnings("squid:S1948")
	private JButton securityConfigBtn;
	/**
	 * Security setting that picks the label text; a value of 0 keeps the configure button
	 * disabled. The view-taking constructor starts it at 1, and backgroundTasksFinished replaces
	 * it with the fetched value.
	 */
	protected int externalCaUsage;
	/**
	 * When set, restricts the packages and media servers to one host type; see
	 * filterRawDeploymentPackageInfoList and backgroundTasksFinished.
	 */
	private transient HostDeploymentDialogConfiguration hostDeploymentDialogConfig = null;

	/**
	 * Widgets are built before listeners are attached, because addListenersToComponents needs the
	 * buttons and tables that initComponents creates. The delegate comes from the view's subject
	 * and server name, and the data lists start empty until backgroundTasksFinished fills them.
	 */
	public EditAttributesPanel(BackupPoliciesView view) {
		super(view);
		externalCaUsage = 1;
		setLayout(new GridBagLayout());
		initComponents();
		attributesTabDataFetchDelegate = PortalControl.getServerPortal(view.getUIArgumentSupplier().getSubject(),
				view.getUIArgumentSupplier().getServerName()).getDeploymentAttributesTabDataFetchDelegate();
		addListenersToComponents();
		clientsInfoList = new ArrayList<>();
		mediaServersInfoList = new ArrayList<>();
		selectHostsInfoList = new ArrayList<>();
		selectedHostsInfoList = new ArrayList<>();
		uniqueClientsMap = new HashMap<>();
		uniqueMediaServersMap = new HashMap<>();
		originalPackageInfoList = new ArrayList<>();
		errors = new Vector<>();
		previousSelectedPackageIndex = -1;
	}

	/**
	 * Keeps the dialog so disableOkButton and handleEcaSecuritySettings can reach it when the view
	 * is not an EditClassDialog.
	 */
	public EditAttributesPanel(BackupPoliciesView view, AbstractAttributesEditorDialog attributesEditorDialog) {
		this(view);
		this.attributesEditorDialog = attributesEditorDialog;
	}

	/**
	 * Creates the panel without a view. No GUI loading is done here.
	 */
	public EditAttributesPanel() {
		// no view is available here
		super(null);
		// No widgets are built in this constructor, so only the data lists, the error vector and
		// the table models exist, and externalCaUsage stays 0. Any method that touches a combo
		// box, the spinner or a button needs the view-taking constructor.
		clientsInfoList = new ArrayList<>();
		mediaServersInfoList = new ArrayList<>();
		selectHostsInfoList = new ArrayList<>();
		selectedHostsInfoList = new ArrayList<>();
		uniqueClientsMap = new HashMap<>();
		uniqueMediaServersMap = new HashMap<>();
		errors = new Vector<>();
		selectedHostsTableModel = new HostTableModel();
		selectHostsTableModel = new HostTableModel();
		originalPackageInfoList = new ArrayList<>();
		previousSelectedPackageIndex = -1;
	}

	/**
	 * Creates every widget and lays them out with GridBagLayout in attributesPanel: the package
	 * and media server rows, the limit row with its description, an optional security row, a
	 * separator, then the two host panes with the button column between them.
	 */
	private void initComponents() {
		attributesPanel = new JPanel();
		attributesPanel.setName("Deployment Attributes Panel");
		packageLabel = new JVLabel();
		packageLabel.setName("Deployment Attributes Package Name Label");
		packageComboBox = new LightComboBox();
		packageComboBox.setName("Deployment Attributes Package Combo Box");
		packageLabel.setLabelFor(packageComboBox);
		// Runs on each package selection. It reloads the media servers when the package type
		// changes and updates security when the index changes. It refuses an EEB package while the
		// policy has a precheck schedule, may rebuild the host lists for the new type, and records
		// the index. Example with the feature toggle on: a previous index of -1 gives a null
		// previous type, so the first real selection counts as a type change and reloads the media
		// server combo.
		packageComboBox.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent arg0) {
				int packageIndex = packageComboBox.getSelectedIndex();
				// With index -1 nothing is updated apart from previousSelectedPackageIndex.
				if (packageIndex > -1) {
					DeploymentPackageComboBoxModel depModel = (DeploymentPackageComboBoxModel) packageComboBox
							.getModel();
					DeploymentPackageInfo packagename = depModel.getPackageInfo(packageIndex);
					if (packagename != null) {
						String packageType = depModel.getPackageType(packageIndex);
						if (FeatureToggle.isFeatureEnabled(1)
								&& !packageType.equals(depModel.getPackageType(previousSelectedPackageIndex))) {
							Debug.println("actionPerformed -> New package type selected: " + packageType
									+ ". Reloading Media combo-box for new type.");
							reloadMediaServersComboBoxForPackageType(packageType);
						}
						if (packageIndex != previousSelectedPackageIndex) {
							/*
							 * Only update the security settings when the package selection has changed.
							 */
							handleEcaSecuritySettings(DeploymentValidationUtil
									.areReleasesCompatible(packagename.getAttributes().getVersion(), "8.1.2.1"));
						}
						/*
						 * If a new pre-check is created while the attributes tab is open, the user can
						 * again select a EEB package without knowing that precheck sched has been
						 * added. Check for pre-check again and prevent another package from being
						 * selected.
						 */
						if (DeploymentPoliciesUtil.isAnyEEBPackageType(packagename.getAttributes().getPackageType())
								&& DeploymentPoliciesUtil.isPrecheckSchedPresent(currentPolicyInfo.getSchedules())) {
							// Restores the earlier selection; the return below skips recording the
							// refused index.
							packageComboBox.setSelectedIndex(previousSelectedPackageIndex);
							if (previousSelectedPackageIndex == -1) {
								// setSelectedIndex will not reset the model. Reset it manually
								packageComboBox.setModel(new DeploymentPackageComboBoxModel(deploymentPackageInfoList));
								packageComboBox.addItem(LocalizedConstants.INFO_DEPLOYMENT_ATTRIBUTES_SELECT_PACKAGE);
							}
							ErrorDisplayUtil.showErrorMessage(view,
									LocalizedConstants.ERR_DEPLOYMENT_PACKAGE_WRONG_SCHEDULE);
							return;
						}
						// The host lists are rebuilt only when the type differs from the previous
						// selection's type and either a package was already chosen here or the
						// policy has none. Example: for a policy saved with a package, the first
						// pick has previous index -1, so the lists built from the policy are kept.
						if (FeatureToggle.isFeatureEnabled(1)) {
							String currentPolicyPackageName = currentPolicyInfo.getAttributes().getPackageName();
							if ((previousSelectedPackageIndex > -1 || currentPolicyPackageName == null
									|| currentPolicyPackageName.isEmpty())
									&& !(packageType != null
											&& packageType.equals(depModel.getPackageType(previousSelectedPackageIndex)))) {
								// Selected package type is different than previously selected package type.
								selectHostsInfoList.clear();
								selectedHostsInfoList.clear();
								// After a rebuild the selected list is empty and the available
								// list is being refilled, so Add All is enabled and Remove All
								// disabled.
								addAllButton.setEnabled(true);
								removeAllButton.setEnabled(false);
								if (packageType != null) {
									// A type that is in both sets gets both the clients and the
									// media servers.
									if (DeploymentConstants.CLIENT_PACKAGE_TYPES.contains(packageType)) {
										selectHostsInfoList.addAll(clientsInfoList);
									}
									if (DeploymentConstants.SERVER_PACKAGE_TYPES.contains(packageType)) {
										selectHostsInfoList.addAll(mediaServersInfoList);
									}
								} else {
									// An unknown type offers every host.
									selectHostsInfoList.addAll(clientsInfoList);
									selectHostsInfoList.addAll(mediaServersInfoList);
								}
							}
						}
						// Both lists are checked against the chosen package and the full package
						// list before their tables are refreshed.
						DeploymentValidationUtil.ValidateDeploymentPackage(packagename, selectHostsInfoList,
								getDeploymentPackages(), view.getUIArgumentSupplier(), null);
						selectHostsTableModel.setData(selectHostsInfoList);
						DeploymentValidationUtil.ValidateDeploymentPackage(packagename, selectedHostsInfoList,
								getDeploymentPackages(), view.getUIArgumentSupplier(), null);
						selectedHostsTableModel.setData(selectedHostsInfoList);
					}
				}
				previousSelectedPackageIndex = packageIndex;
			}
		});

		mediaServerLabel = new JVLabel();
		mediaServerLabel.setName("Deployment Attributes Media Server Label");
		mediaServerComboBox = new LightComboBox();
		mediaServerComboBox.setName("Deployment Attributes Media Server Combo Box");
		mediaServerLabel.setLabelFor(mediaServerComboBox);
		limitUpgradeCheckBox = new JVCheckBox();
		limitUpgradeCheckBox.setName("Deployment Attributes Limit Upgrade Check Box");
		timesSpinner = new JVNumberSpinner();
		timesSpinner.setName("Deployment Attributes Times Spinner");
		// The range 1 to 999 matches the limits used in validateInput and in the key listener.
		timesSpinner.setFieldWidth(3);
		timesSpinner.setMinimumValue(1);
		timesSpinner.setMaximumValue(999);
		timesLabel = new JVLabel();
		timesLabel.setName("Deployment Attributes Times Name Label");
		timesLabel.setLabelFor(timesSpinner);

		JVLabel iconLabel = new JVLabel("", new ImageIcon(SharedUtil.getImage(URLs.INFOBUBBLE_GIF)), SwingConstants.LEFT);
		selectHostsLabel = new JVLabel();
		selectHostsLabel.setName("Deployment Attributes Select Hosts Name Label");
		attributesSeparator = new JSeparator();
		attributesSeparator.setName("Deployment Attributes Separator");
		addButton = new JVButton();
		addButton.setName("Deployment Attributes Add Button");
		addAllButton = new JVButton();
		addAllButton.setName("Deployment Attributes Add All Button");
		removeButton = new JVButton();
		removeButton.setName("Deployment Attributes Remove Button");
		removeAllButton = new JVButton();
		removeAllButton.setName("Deployment Attributes Remove All Button");

		attributesPanel.setLayout(new GridBagLayout());

		packageLabel.setText(LocalizedConstants.DEPLOYMENT_ATTRIBUTES_PACKAGE_LABEL);
		mediaServerLabel.setText(LocalizedConstants.DEPLOYMENT_ATTRIBUTES_MEDIA_SERVER_ATTR_LABEL);
		limitUpgradeCheckBox.setText(LocalizedConstants.DEPLOYMENT_ATTRIBUTES_LIMIT_SIM_UPGRADE_CHECKBOX);
		timesLabel.setText(LocalizedConstants.DEPLOYMENT_ATTRIBUTES_TIMES_LABEL);

		mediaServerDescriptionLabel = new MultilineLabel(
				LocalizedConstants.DEPLOYMENT_ATTRIBUTES_MEDIA_SERVER_DESC_LABEL, 2, 30);
		mediaServerDescriptionLabel.setName("Deployment Attributes Media Server Description Label");
		mediaServerDescriptionLabel.setFont(mediaServerDescriptionLabel.getFont().deriveFont(10f));

		selectHostsLabel.setText(LocalizedConstants.DEPLOYMENT_ATTRIBUTES_SELECT_HOST_LABEL);
		selectHostsTableModel = new HostTableModel();
		selectHostsPane = new JVMultiViewPane(selectHostsTableModel);
		selectHostTable = selectHostsPane.getTable();
		selectHostsPane.setTableTitleText(LocalizedConstants.DEPLOYMENT_ATTRIBUTES_AVAILABLE_HOSTS_LABEL);
		selectedHostsTableModel = new HostTableModel();
		selectedHostsPane = new JVMultiViewPane(selectedHostsTableModel);
		selectedHostTable = selectedHostsPane.getTable();
		selectedHostsPane.setTableTitleText(LocalizedConstants.DEPLOYMENT_ATTRIBUTES_SELECTED_HOSTS_LABEL);
		addButton.setText(LocalizedConstants.DEPLOYMENT_ATTRIBUTES_ADD_ATTR_BUTTON);
		addAllButton.setText(LocalizedConstants.DEPLOYMENT_ATTRIBUTES_ADD_ALL_ATTR_BUTTON);
		removeButton.setText(LocalizedConstants.DEPLOYMENT_ATTRIBUTES_REMOVE_ATTR_BUTTON);
		removeAllButton.setText(LocalizedConstants.DEPLOYMENT_ATTRIBUTES_REMOVE_ALL_ATTR_BUTTON);

		// gridY counts layout rows. Each ++gridY starts a new row, so the optional security row
		// pushes every later row down by one.
		int gridY = 0;
		GUIHelper.addTo(attributesPanel, packageLabel, 0, gridY, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.HORIZONTAL, new Insets(10, 10, 0, 0), 0, 0);
		GUIHelper.addTo(attributesPanel, mediaServerLabel, 4, gridY, 0, 1, 0.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.HORIZONTAL, new Insets(10, 0, 0, 0), 0, 0);

		GUIHelper.addTo(attributesPanel, packageComboBox, 0, ++gridY, 3, 1, 0.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.HORIZONTAL, new Insets(10, 10, 0, 0), 0, 0);
		GUIHelper.addTo(attributesPanel, mediaServerComboBox, 4, gridY, 0, 1, 0.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.HORIZONTAL, new Insets(10, 0, 0, 10), 0, 0);

		GUIHelper.addTo(attributesPanel, limitUpgradeCheckBox, 0, ++gridY, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.HORIZONTAL, new Insets(10, 10, 0, 0), 0, 0);
		GUIHelper.addTo(attributesPanel, timesSpinner, 1, gridY, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.HORIZONTAL, new Insets(10, 10, 0, 0), 0, 0);
		GUIHelper.addTo(attributesPanel, timesLabel, 2, gridY, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.HORIZONTAL, new Insets(10, 10, 0, 0), 0, 0);
		GUIHelper.addTo(attributesPanel, iconLabel, 4, gridY, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 0, 0);
		GUIHelper.addTo(attributesPanel, mediaServerDescriptionLabel, 5, gridY, 0, 1, 0.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.HORIZONTAL, new Insets(10, 10, 0, 10), 0, 0);

		// When this is skipped, securityConfigLabel and securityConfigBtn stay null, which
		// notifyExternalCaUsageChange checks for.
		if (!(view instanceof EditClassDialog)) {
			// Currently the ECA security setting is only available in the add class
			// wizard and not available in the policy tab
			GUIHelper.addTo(attributesPanel, getEcaConfigurePanel(), 0, ++gridY, 0, 1, 0.0, 0.0, GridBagConstraints.WEST,
					GridBagConstraints.HORIZONTAL, new Insets(30, 10, 0, 10), 0, 0);
		}

		GUIHelper.addTo(attributesPanel, attributesSeparator, 0, ++gridY, 0, 1, 0.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.HORIZONTAL, new Insets(10, 10, 0, 10), 0, 0);
		GUIHelper.addTo(attributesPanel, selectHostsLabel, 0, ++gridY, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.HORIZONTAL, new Insets(10, 10, 0, 0), 0, 0);

		// Five rows: Add, Add All, a blank spacer label, Remove and Remove All.
		JPanel buttPanel = new JPanel(new GridLayout(5, 1, 0, 5));
		buttPanel.add(addButton);
		buttPanel.add(addAllButton);
		buttPanel.add(new JVLabel(" "));
		buttPanel.add(removeButton);
		buttPanel.add(removeAllButton);
		buttPanel.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));

		// Both host panes span eight rows with weight 1.0 and get the same preferred size below,
		// so they start out equally wide.
		GUIHelper.addTo(attributesPanel, selectHostsPane, 0, ++gridY, 3, 8, 1.0, 1.0, GridBagConstraints.WEST,
				GridBagConstraints.BOTH, new Insets(10, 10, 10, 0), 0, 0);
		GUIHelper.addTo(attributesPanel, buttPanel, 3, gridY, 1, 4, 1.0, 1.0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 0, 0);
		GUIHelper.addTo(attributesPanel, selectedHostsPane, 4, gridY, 0, 8, 1.0, 1.0, GridBagConstraints.WEST,
				GridBagConstraints.BOTH, new Insets(10, 0, 10, 10), 0, 0);

		selectHostsPane.setPreferredSize(new Dimension(468, 400));
		selectedHostsPane.setPreferredSize(new Dimension(468, 400));
		GUIHelper.addTo(this, attributesPanel, 0, 0, 18, 1, new Insets(0, 0, 0, 0), 1.0, 1.0);
	}

	/**
	 * Pushes the current externalCaUsage to the label, the configure button and the security
	 * panel. For the label, 0 picks the NBCA text, 1 the combined ECA and NBCA text, and any other
	 * value the ECA-only text. The button is enabled only for a non-zero value with a package that
	 * passes isPackageVersionEcaCompatible.
	 */
	public void notifyExternalCaUsageChange() {
		// securityConfigLabel will be not created in Add class wizard, so making a null
		// check.
		if (!(view instanceof EditClassDialog) && securityConfigLabel != null && securityConfigBtn != null) {
			securityConfigLabel.setText(externalCaUsage == 0
					? LocalizedConstants.NBCA_CONFIGURED_SECURITY_DIALOG
					: (externalCaUsage == 1
							? LocalizedConstants.ECA_NBCA_CONFIGURED_SECURITY_DIALOG
							: LocalizedConstants.ECA_CONFIGURED_SECURITY_DIALOG));
			// Do not enable button if selected package is pre ecaSupported version
			securityConfigBtn
					.setEnabled(externalCaUsage != 0 && isPackageVersionEcaCompatible());
		}
		// Forwarded in every view, including the edit dialog, where the label and button are not
		// built.
		if (currentSecurityPanel != null) {
			currentSecurityPanel.notifyExternalCaUsageChange(externalCaUsage);
		}
	}

	/**
	 * Builds the label and button row; initComponents calls it only outside EditClassDialog, and
	 * it assigns both fields that notifyExternalCaUsageChange later updates. The label follows the
	 * same 0, 1 and other mapping used there.
	 */
	private JPanel getEcaConfigurePanel() {
		JPanel panel = new JPanel(new GridBagLayout());
		if (externalCaUsage == 0) {
			securityConfigLabel = new JVLabel(LocalizedConstants.NBCA_CONFIGURED_SECURITY_DIALOG);
		} else if (externalCaUsage == 1) {
			securityConfigLabel = new JVLabel(LocalizedConstants.ECA_NBCA_CONFIGURED_SECURITY_DIALOG);
		} else {
			securityConfigLabel = new JVLabel(LocalizedConstants.ECA_CONFIGURED_SECURITY_DIALOG);
		}
		GUIHelper.addTo(panel, securityConfigLabel, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets(0, 0, 0, 0), 0.0, 0.0, 1, 1);
		securityConfigBtn = new JButton(LocalizedConstants.DEPLOYMENT_SECURITY_CONFIGURE_BUTTON);
		// Each click builds a new SecurityDialog, which fills itself from the policy attributes
		// and makes its panel the current security panel.
		securityConfigBtn.addActionListener(e -> {
			SecurityDialog securityDialog = new SecurityDialog();
			securityDialog.show();
		});
		// ECA needs a compatible package version, so the button starts disabled
		securityConfigBtn.setEnabled(false);
		GUIHelper.addTo(panel, securityConfigBtn, 1, 0, GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets(0, 10, 0, 0), 1.0, 0.0, 1, 1);
		return panel;
	}

	/**
	 * Keeps the node. When its parent ClassNode has a ClassNodeInfoModel, that model's policy
	 * becomes currentPolicyInfo and is cloned as the snapshot for reverting. With a null node or
	 * another model type, the previous policy stays. The parent class node, which may be null, is
	 * passed to the base class.
	 */
	@Override
	public void setClassVariables(AttributesNode node) {
		attributesNode = node;
		ClassNode parentClassNode = null;
		if (node != null) {
			parentClassNode = node.getClassNode();
			if (parentClassNode != null && parentClassNode.getModel() instanceof ClassNodeInfoModel) {
				currentPolicyInfo = ((ClassNodeInfoModel) parentClassNode.getModel()).getInfo();
				oldPolicyInfo = (DeploymentPolicyInfo) currentPolicyInfo.clone();
			}
		}
		super.setClassVariables(parentClassNode);
	}

	public DeploymentPolicyInfo getOldPolicyInfo() {
		return oldPolicyInfo;
	}

	@Override
	public AttributesNode getAttributesNode() {
		return attributesNode;
	}

	/**
	 * Has to be set before data arrives, since the filtering in backgroundTasksFinished reads it.
	 */
	protected void setHostDeploymentDialogConfig(HostDeploymentDialogConfiguration dialogConfig) {
		this.hostDeploymentDialogConfig = dialogConfig;
	}

	/**
	 * Checks in order: a package choice, the upgrade limit within 1 to 999 when one is set, a
	 * chosen media server, and then, for a compatible package version, the security panel, whose
	 * values are stored on success. Example: the select placeholder gives the no-package error and
	 * false, while a limit of 0 means the box is cleared and skips the range test.
	 */
	@Override
	public boolean validateInput() throws EditorInputException {
		String selectedPackage = getPackageNameForValidation();
		if (selectedPackage != null
				&& !selectedPackage.equals(LocalizedConstants.INFO_DEPLOYMENT_ATTRIBUTES_SELECT_PACKAGE)) {
			// The no-packages case is not refused: the warning is shown and validation continues.
			if (selectedPackage.equals(LocalizedConstants.INFO_DEPLOYMENT_ATTRIBUTES_NO_PACKAGES)) {
				ErrorDisplayUtil.showErrorMessage(view,
						LocalizedConstants.WAR_DEPLOYMENT_ATTRIBUTES_NO_PACKAGE_JOB_FAIL_WARNING);
			}
			int selectedNumberOfSimultaneousUpgrades = getNumberOfSimultaneousUpgrades();
			if (selectedNumberOfSimultaneousUpgrades != 0) {
				if (selectedNumberOfSimultaneousUpgrades < 1
						|| selectedNumberOfSimultaneousUpgrades > 999) {
					ErrorDisplayUtil.showErrorMessage(view,
							LocalizedConstants.ERR_DEPLOYMENT_ATTRIBUTES_INVALID_SIMULTANEOUS_JOB);
					return false;
				}
			}
			if (getMediaServerName() == null) {
				ErrorDisplayUtil.showErrorMessage(view,
						LocalizedConstants.ERR_DEPLOYMENT_ATTRIBUTES_NO_MEDIASERVER_SELECTED);
				return false;
			}

			// Security values are stored only after they validate, so a failed check leaves the
			// previously stored values in place.
			if (currentSecurityPanel != null && isPackageVersionEcaCompatible()) {
				if (!currentSecurityPanel.validateInputs()) {
					return false;
				}
				setSecurityAttributes(currentSecurityPanel);
			}
			return true;
		}
		ErrorDisplayUtil.showErrorMessage(view, LocalizedConstants.ERR_DEPLOYMENT_ATTRIBUTES_NO_PACKAGE_SELECTED);
		return false;
	}

	@Override
	public void showTab() {
		// need not be implemented
	}

	@Override
	public void cleanupTab() {
		// need not be implemented
	}

	@Override
	public String getHelpID() {
		return "DPMAttributesHelp";
	}

	//check if attributes have changed in gui

	@Override
	public boolean haveAttributesChanged() {
		return haveAttributesChanged(attributesNode);
	}

	//pass a node as argument and check if the attribute nodes are same

	@Override
	public boolean haveAttributesChanged(AttributesNode attrNode) {
		// Any widget difference counts as a change. The security panel is consulted only in the
		// edit dialog and only when the selected package passes isPackageVersionEcaCompatible, so
		// security edits made for an older package are not reported.
		if (hasPackageChanged(attrNode) || hasCountOfSimultaneousUpgradesChanged(attrNode)
				|| hasMediaServerChanged(attrNode) || hasClientsListChanged(attrNode)) {
			return true;
		}
		if (view instanceof EditClassDialog) {
			SecurityPanel secPanel = ((EditClassDialog) view).getSecurityPanel();
			if (secPanel != null && isPackageVersionEcaCompatible() && secPanel.haveAttributesChanged(attrNode)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * True only when a real package is selected and DeploymentValidationUtil finds its version
	 * compatible with release 8.1.2.1. Both placeholders, and an index past the end of
	 * deploymentPackageInfoList, give false.
	 */
	protected boolean isPackageVersionEcaCompatible() {
		Object object = packageComboBox.getSelectedItem();
		if (object != null && !object.equals(LocalizedConstants.INFO_DEPLOYMENT_ATTRIBUTES_NO_PACKAGES)
				&& !object.equals(LocalizedConstants.INFO_DEPLOYMENT_ATTRIBUTES_SELECT_PACKAGE)) {
			int index = packageComboBox.getSelectedIndex();
			return index < deploymentPackageInfoList.size()
					? DeploymentValidationUtil
							.areReleasesCompatible(deploymentPackageInfoList.get(index).getAttributes().getVersion(),
									"8.1.2.1")
					: false;
		}
		return false;
	}

	/**
	 * Compares the combo's database value with the node's, and two nulls count as equal. A
	 * difference is then dropped when the combo shows a placeholder and OK has not been pressed
	 * for this policy. Example: node package "pkgA", combo showing the no-packages text after a
	 * failed fetch, OK not pressed, so the result is false.
	 */
	private boolean hasPackageChanged(AttributesNode attrNode) {
		String newPackageName = getPackageName();
		boolean hasPackageUpdated = false;
		if (newPackageName != null) {
			if (!newPackageName.equals(attrNode.getPackageName())) {
				hasPackageUpdated = true;
			}
		} else {
			if (attrNode.getPackageName() != null) {
				hasPackageUpdated = true;
			}
		}
		if (hasPackageUpdated && (LocalizedConstants.INFO_DEPLOYMENT_ATTRIBUTES_NO_PACKAGES
				.equals(packageComboBox.getSelectedItem())
				|| LocalizedConstants.INFO_DEPLOYMENT_ATTRIBUTES_SELECT_PACKAGE
						.equals(packageComboBox.getSelectedItem()))
				&& !DeploymentPolicyManagerHelper.INSTANCE.isOkPressed(currentPolicyInfo.getPolicyName())) {
			hasPackageUpdated = false;
		}
		return hasPackageUpdated;
	}

	/**
	 * Clearing the box gives 0, so clearing it against a stored limit counts as a change.
	 */
	private boolean hasCountOfSimultaneousUpgradesChanged(AttributesNode attrNode) {
		int newSimultaneousUpgrades = getNumberOfSimultaneousUpgrades();
		if (newSimultaneousUpgrades != attrNode.getLimitNumberOfUpgrades()) {
			return true;
		}
		return false;
	}

	/**
	 * Same pattern as hasPackageChanged: a null-aware comparison, then a difference is ignored
	 * when the combo shows the no-media-server text and OK has not been pressed, as happens after
	 * a failed media server fetch.
	 */
	private boolean hasMediaServerChanged(AttributesNode attrNode) {
		String newMediaServer = getMediaServerName();
		boolean hasMediaServerUpdated = false;
		if (newMediaServer != null) {
			if (!newMediaServer.equals(attrNode.getMediaServer())) {
				hasMediaServerUpdated = true;
			}
		} else {
			if (attrNode.getMediaServer() != null) {
				hasMediaServerUpdated = true;
			}
		}
		if (hasMediaServerUpdated
				&& LocalizedConstants.INFO_DEPLOYMENT_ATTRIBUTES_NO_MEDIA_SERVER
						.equals(mediaServerComboBox.getSelectedItem())
				&& !DeploymentPolicyManagerHelper.INSTANCE.isOkPressed(currentPolicyInfo.getPolicyName())) {
			hasMediaServerUpdated = false;
		}
		return hasMediaServerUpdated;
	}

	/**
	 * A count that differs from the policy's client array decides at once. With equal counts, or
	 * no client array, the util methods work out the added and deleted hosts against the node.
	 */
	private boolean hasClientsListChanged(AttributesNode attrNode) {
		if (currentPolicyInfo.getClients() != null
				&& selectedHostsInfoList.size() != currentPolicyInfo.getClients().length) {
			return true;
		}
		List<ClientInfo> newlyAddedClients = DeploymentPoliciesUtil.getNewlyAddedClients(attrNode, this);
		List<ClientInfo> deletedClients = DeploymentPoliciesUtil.getDeletedClients(attrNode, this);
		if ((newlyAddedClients != null && newlyAddedClients.size() > 0)
				|| (deletedClients != null && deletedClients.size() > 0)) {
			return true;
		}
		return false;
	}

	@Override
	public String getClassID() {
		return classId;
	}

	@Override
	public void setClassId(String classId) {
		this.classId = classId;
	}

	@Override
	public boolean getActive() {
		// With no node set, the policy is reported as active.
		if (attributesNode != null) {
			return attributesNode.getActive();
		}
		return true;
	}

	@Override
	public ArrayList getClientList() {
		// Returns the live selected list, not a copy; the cast holds because the constructors
		// create that field as an ArrayList and nothing replaces it.
		return (ArrayList) selectedHostsInfoList;
	}

	@Override
	public void setClientList(ArrayList clientList) {
	}

	@Override
	public int getClassType() {
		return 46;
	}

	/**
	 * Like getPackageName, but returns the placeholder texts themselves, so validateInput can tell
	 * "nothing chosen" apart from "nothing available". A null selection or an empty item gives
	 * null.
	 */
	protected String getPackageNameForValidation() {
		Object selectedItem = packageComboBox.getSelectedItem();
		if (selectedItem != null && !selectedItem.equals("")) {
			if (selectedItem.equals(LocalizedConstants.INFO_DEPLOYMENT_ATTRIBUTES_NO_PACKAGES)) {
				return selectedItem.toString();
			} else if (selectedItem.equals(LocalizedConstants.INFO_DEPLOYMENT_ATTRIBUTES_SELECT_PACKAGE)) {
				return selectedItem.toString();
			} else {
				int index = packageComboBox.getSelectedIndex();
				return index < deploymentPackageInfoList.size()
						? DeploymentPoliciesUtil.getDBValueForPackage(deploymentPackageInfoList.get(index))
						: null;
			}
		}
		return null;
	}

	@Override
	public String getPackageName() {
		// Returns the selected package's database value from getDBValueForPackage. Either
		// placeholder, or an index outside the package list, gives null. It relies on combo
		// indices matching deploymentPackageInfoList.
		Object object = packageComboBox.getSelectedItem();
		if (object != null && !object.equals(LocalizedConstants.INFO_DEPLOYMENT_ATTRIBUTES_NO_PACKAGES)
				&& !object.equals(LocalizedConstants.INFO_DEPLOYMENT_ATTRIBUTES_SELECT_PACKAGE)) {
			int index = packageComboBox.getSelectedIndex();
			return index < deploymentPackageInfoList.size()
					? DeploymentPoliciesUtil.getDBValueForPackage(deploymentPackageInfoList.get(index))
					: null;
		}
		return null;
	}

	@Override
	public int getNumberOfSimultaneousUpgrades() {
		// 0 stands for no limit chosen; the spinner value counts only while the box is ticked.
		return limitUpgradeCheckBox.isSelected() ? timesSpinner.getCurrentValue() : 0;
	}

	@Override
	public String getMediaServerName() {

		// Returns null for no selection, an empty item, or the no-media-server text a disabled
		// combo shows.
		Object selectedItem = mediaServerComboBox.getSelectedItem();
		if (selectedItem != null && !selectedItem.toString().isEmpty()
				&& !selectedItem.equals(LocalizedConstants.INFO_DEPLOYMENT_ATTRIBUTES_NO_MEDIA_SERVER)) {
			return selectedItem.toString();
		}
		return null;
	}

	/**
	 * Wires each button to moveHosts with its direction and all flag, keeps Add and Remove enabled
	 * only while their own table has a selection, and clamps the spinner text as it is typed.
	 */
	private void addListenersToComponents() {
		addButton.addActionListener(e -> moveHosts(MOVE_DIR_RIGHT, false));
		addAllButton.addActionListener(e -> moveHosts(MOVE_DIR_RIGHT, true));
		removeButton.addActionListener(e -> moveHosts(MOVE_DIR_LEFT, false));
		removeAllButton.addActionListener(e -> moveHosts(MOVE_DIR_LEFT, true));

		selectHostTable.addListSelectionListener(e -> {
			if (selectHostTable.getSelectedDataModelRows().length == 0) {
				addButton.setEnabled(false);
			} else {
				addButton.setEnabled(true);
			}
		});

		selectedHostTable.addListSelectionListener(e -> {
			if (selectedHostTable.getSelectedDataModelRows().length == 0) {
				removeButton.setEnabled(false);
			} else {
				removeButton.setEnabled(true);
			}
		});

		limitUpgradeCheckBox.addActionListener(e -> limitUpgradeCheckBoxClicked());

		// Typed text is clamped on each key release: 1500 becomes 999, 0 becomes 1, and text that
		// does not parse is only logged.
		JTextField jTextField = ((JSpinner.DefaultEditor) timesSpinner.getEditor()).getTextField();
		jTextField.addKeyListener(new KeyAdapter() {
			@Override
			public void keyReleased(KeyEvent e) {
				if (jTextField.getText() == null) {
					return;
				}
				try {
					int currentTimesSpinnerValue = Integer.parseInt(jTextField.getText());
					if (currentTimesSpinnerValue > 999) {
						jTextField.setText(Integer.toString(999));
					} else if (currentTimesSpinnerValue < 1) {
						jTextField.setText(Integer.toString(1));
					}
				} catch (NumberFormatException ex) {
					Debug.println(ex.getMessage());
				}
			}
		});

	}

	/**
	 * No table rows are selected right after loading, so Add and Remove start disabled. Add All
	 * and Remove All follow whether their list has entries.
	 */
	private void setInitialStatesOfHostControls() {
		addButton.setEnabled(false);
		removeButton.setEnabled(false);

		if (selectHostsInfoList != null && selectHostsInfoList.size() > 0) {
			addAllButton.setEnabled(true);
		} else {
			addAllButton.setEnabled(false);
		}

		if (selectedHostsInfoList != null && selectedHostsInfoList.size() > 0) {
			removeAllButton.setEnabled(true);
		} else {
			removeAllButton.setEnabled(false);
		}
	}

	/**
	 * Shows the policy once the fetched data is in place. Host processing looks up the policy's
	 * package type in the combo model loaded before this runs. The package is selected last, after
	 * the host lists and tables exist, because that selection can fire the package listener, which
	 * reads those lists. Focus then goes to the package combo if enabled, otherwise to the media
	 * server combo.
	 */
	private void displayDataFromPolicy() {
		if (currentPolicyInfo == null) {
			Debug.println("currentPolicy info is null. setClassVariable could have failed");
			return;
		}
		displayCurrentMediaServer();
		processCurrentPolicyHosts();
		loadDataInHostTables();
		setInitialStatesOfHostControls();
		displaySimultaneousUpgrades();
		checkAndDisplayCurrentPackage();
		if (packageComboBox.isEnabled()) {
			packageComboBox.requestFocus();
		} else {
			mediaServerComboBox.requestFocus();
		}
	}

	private void displayCurrentMediaServer() {
		displayCurrentMediaServer(null);
	}

	/**
	 * Selects the given name, or the policy's media server when the argument is null. Both sides
	 * are compared after convertHostNameCase, and the combo is given the listed spelling. With no
	 * match, the server is asked asynchronously; mediaServerFound later restores the cursor and
	 * either selects the returned index or reports the server as deleted.
	 */
	private void displayCurrentMediaServer(String inCurrentMediaServerName) {
		String currentMediaServer = inCurrentMediaServerName != null ? inCurrentMediaServerName
				: currentPolicyInfo.getAttributes().getMediaServer();
		if (currentMediaServer == null || currentMediaServer.isEmpty()) {
			Debug.println("Media server is not set in current policy");
			return;
		}
		if (deploymentMediaServers == null || deploymentMediaServers.length == 0) {
			// all info message have been logged when the media servers were loaded
			return;
		}
		currentMediaServer = DeploymentPoliciesUtil.convertHostNameCase(currentMediaServer);
		boolean isMediaServerFound = false;
		for (String mediaServerName : deploymentMediaServers) {
			if (DeploymentPoliciesUtil.convertHostNameCase(mediaServerName).equals(currentMediaServer)) {
				mediaServerComboBox.setSelectedItem(mediaServerName);
				isMediaServerFound = true;
				break;
			}
		}
		// hostnames are not case sensitive, so do a case insensitive search before
		// considering as deleted
		if (!isMediaServerFound) {
			// Ask the server whether the name still matches one of the listed media servers
			showWaitCursor();
			attributesTabDataFetchDelegate.findMediaServerFromList(currentMediaServer,
					Arrays.asList(deploymentMediaServers), this);
		}
	}

	private void displaySimultaneousUpgrades() {
		// A stored limit of 0 means no limit: the box is cleared and the spinner shows 3 but is
		// disabled. Otherwise the stored number is shown with the spinner enabled.
		if (currentPolicyInfo.getAttributes().getLimitNumberOfUpgrades() == 0) {
			limitUpgradeCheckBox.setSelected(false);
			timesSpinner.setCurrentValue(3);
			timesSpinner.setEnabled(false);
		} else {
			limitUpgradeCheckBox.setSelected(true);
			timesSpinner.setEnabled(true);
			timesSpinner.setCurrentValue(currentPolicyInfo.getAttributes().getLimitNumberOfUpgrades());
		}
	}

	/**
	 * Runs only when the policy has a client array; without one, both host lists are left as they
	 * are.
	 */
	private void processCurrentPolicyHosts() {
		// Without a DeploymentPackageComboBoxModel the policy package type is unknown. Every policy
		// client goes into the selected list, and gets its NBU version from the host map when its
		// normalized name is there. The available list is rebuilt only from the hosts of the
		// policy package's type. If that type cannot be found, the available list ends up empty.
		if (currentPolicyInfo.getClients() != null) {
			selectedHostsInfoList.clear();
			boolean isCurrentClientPolicy = false;
			boolean isCurrentMediaServerPolicy = false;
			List<ClientInfo> currentHostsInfoList = new ArrayList<>();
			Map<String, ClientInfo> uniqueHostsMap = new HashMap<>();
			DeploymentPackageComboBoxModel depModel = packageComboBox.getModel() instanceof DeploymentPackageComboBoxModel
					? (DeploymentPackageComboBoxModel) packageComboBox.getModel() : null;
			String currentPolicyPackageName = currentPolicyInfo.getAttributes().getPackageName();
			String currentPolicyPackageType = depModel != null
					? depModel.getPackageTypeByPackageDBName(currentPolicyPackageName) : null;
			if (DeploymentConstants.CLIENT_PACKAGE_TYPES.contains(currentPolicyPackageType)) {
				isCurrentClientPolicy = true;
				uniqueHostsMap.putAll(uniqueClientsMap);
			}
			if (FeatureToggle.isFeatureEnabled(1)
					&& DeploymentConstants.SERVER_PACKAGE_TYPES.contains(currentPolicyPackageType)) {
				isCurrentMediaServerPolicy = true;
				uniqueHostsMap.putAll(uniqueMediaServersMap);
			}
			for (ClientInfo clientInfo : currentPolicyInfo.getClients()) {
				// Policy entries are kept as given; only their version is taken from the fetched
				// host with the same normalised name.
				ClientInfo clientInfoFromMap = uniqueHostsMap
						.get(DeploymentPoliciesUtil.convertHostNameCase(clientInfo.getClientName()));
				if (clientInfoFromMap != null) {
					clientInfo.setNBUVersion(clientInfoFromMap.getNBUVersion());
				}
				selectedHostsInfoList.add(clientInfo);
			}
			// nothing to filter when there are no available hosts
			if (selectHostsInfoList == null || selectHostsInfoList.size() == 0) {
				return;
			}
			// remove the policy hosts from the available hosts list, comparing the
			// normalized host names
			Set<String> currentClientsSet = new HashSet<>();
			for (ClientInfo clientInfo : currentPolicyInfo.getClients()) {
				currentClientsSet.add(DeploymentPoliciesUtil.convertHostNameCase(clientInfo.getClientName()));
			}
			if (isCurrentClientPolicy) {
				currentHostsInfoList.addAll(clientsInfoList);
			}
			if (FeatureToggle.isFeatureEnabled(1)
					&& isCurrentMediaServerPolicy) {
				// The policy package is a server package.
				// The selectHostsInfoList may be updated later when package is selected
				currentHostsInfoList.addAll(mediaServersInfoList);
			}
			// The field now holds a new list, so the table model must be handed it again;
			// loadDataInHostTables does that next in displayDataFromPolicy.
			selectHostsInfoList = currentHostsInfoList.stream()
					.filter(clientInfo -> !currentClientsSet
							.contains(DeploymentPoliciesUtil.convertHostNameCase(clientInfo.getClientName())))
					.collect(Collectors.toList());
		}
	}

	/**
	 * Selects the policy's saved package by its display form. It stops without touching the combo
	 * when no package is saved, when no packages were fetched, when an EEB package meets a
	 * precheck schedule (queued as an error), or when there is no display form for the value.
	 */
	private void checkAndDisplayCurrentPackage() {
		String dbValue = currentPolicyInfo.getAttributes().getPackageName();
		if (dbValue == null || dbValue.isEmpty()) {
			Debug.println("Package is not set in loaded policy");
			return;
		}
		if (deploymentPackageInfoList == null || deploymentPackageInfoList.isEmpty()) {
			return;
		}
		/* check if policy has EEB package and a precheck job */
		if (DeploymentPoliciesUtil.packageNameStartsWithEEBType(dbValue) && DeploymentPoliciesUtil
				.isPrecheckSchedPresent(currentPolicyInfo.getSchedules())) {
			errors.add(new DataFetchError(LocalizedConstants.ERR_DEPLOYMENT_EEB_PRECHECK));
			//return without setting the combobox
			return;
		}
		String prettyValue = DeploymentPoliciesUtil.getPrettyPackageModelValue(dbValue);
		if (prettyValue == null) {
			//leave the package combo box as it is
			return;
		}
		packageComboBox.setSelectedItem(prettyValue);
		// If the combo still shows the select placeholder, the saved package is not among those
		// offered, so it is reported as deleted.
		Object currentValue = packageComboBox.getSelectedItem();
		if (LocalizedConstants.INFO_DEPLOYMENT_ATTRIBUTES_SELECT_PACKAGE.equals(currentValue)) {
			errors.add(new DataFetchError(LocalizedConstants.ERR_DEPLOYMENT_ATTRIBUTES_PACKAGE_DELETED));
		}
	}

	/**
	 * Example: with 7 shown, clearing the box stores 7 and shows 3; ticking it again brings back
	 * 7.
	 */
	private void limitUpgradeCheckBoxClicked() {
		timesSpinner.setEnabled(limitUpgradeCheckBox.isSelected());
		if (!limitUpgradeCheckBox.isSelected()) {
			lastTimesSpinnerValue = timesSpinner.getCurrentValue();
			timesSpinner.setCurrentValue(3);
		} else {
			timesSpinner.setCurrentValue(lastTimesSpinnerValue);
		}
	}

	/**
	 * Moves hosts between the two lists and then refreshes both tables and all four buttons. The
	 * error vector is cleared and given a heading row first, so any refused hosts are listed under
	 * it. A move to the right refuses the whole batch if any host's hardware reads as the
	 * unknown-version text, and names those hosts. Moves to the left have no such check.
	 */
	private void moveHosts(int direction, boolean all) {
		boolean foundUnknownHW = false;
		boolean resizable = true;
		clearErrorList();
		errors.add(new InfoMsgNoIconList(LocalizedConstants.DEPLOYMENT_UPGRADE_VERSION_SELECTED_MEDIASERVER_UNKNOWN));
		if (direction == MOVE_DIR_RIGHT && !all) {
			ClientInfo[] selectedHosts = getSelectedHostsFromTable(selectHostsPane.getTable());
			for (ClientInfo selectedHost : selectedHosts) {
				if (selectedHost.getHardware().equals(LocalizedConstants.TT_DEPLOYMENT_ATTRIBUTES_UNKNOWN_NBU_VERSION)) {
					foundUnknownHW = true;
					errors.add(new DataFetchError(selectedHost.getClientName()));
				}
			}
			if (foundUnknownHW) {
				// Nothing moves; the resizable dialog lists each host that was refused.
				showErrorList(resizable);
			} else {
				selectedHostsInfoList.addAll(Arrays.asList(selectedHosts));
				selectHostsInfoList.removeAll(Arrays.asList(selectedHosts));
			}
		} else if (direction == MOVE_DIR_RIGHT) {
			for (ClientInfo selectedHost : selectHostsInfoList) {
				if (selectedHost.getHardware().equals(LocalizedConstants.TT_DEPLOYMENT_ATTRIBUTES_UNKNOWN_NBU_VERSION)) {
					foundUnknownHW = true;
					errors.add(new DataFetchError(selectedHost.getClientName()));
				}
			}
			if (foundUnknownHW) {
				showErrorList(resizable);
			} else {
				selectedHostsInfoList.addAll(selectHostsInfoList);
				selectHostsInfoList.clear();
			}
		} else if (direction == MOVE_DIR_LEFT && !all) {
			ClientInfo[] selectedHosts = getSelectedHostsFromTable(selectedHostsPane.getTable());
			selectHostsInfoList.addAll(Arrays.asList(selectedHosts));
			selectedHostsInfoList.removeAll(Arrays.asList(selectedHosts));
		} else if (direction == MOVE_DIR_LEFT) {
			//add all selected hosts to client hosts and then clear the
			//selected list
			selectHostsInfoList.addAll(selectedHostsInfoList);
			selectedHostsInfoList.clear();
		}

		// Both models are handed the lists again to fire a data change; the lists themselves are
		// shared with the models, not copied.
		selectedHostsTableModel.setData(selectedHostsInfoList);
		selectHostsTableModel.setData(selectHostsInfoList);

		if (selectHostTable.getSelectedDataModelRows().length == 0) {
			addButton.setEnabled(false);
		} else {
			addButton.setEnabled(true);
		}

		if (selectedHostTable.getSelectedDataModelRows().length == 0) {
			removeButton.setEnabled(false);
		} else {
			removeButton.setEnabled(true);
		}
		// Empty lists override the selection-based button state set just above.
		if (selectHostsInfoList.size() == 0) {
			addButton.setEnabled(false);
			addAllButton.setEnabled(false);
		} else {
			addAllButton.setEnabled(true);
		}
		if (selectedHostsInfoList.size() == 0) {
			removeButton.setEnabled(false);
			removeAllButton.setEnabled(false);
		} else {
			removeAllButton.setEnabled(true);
		}
	}

	private ClientInfo[] getSelectedHostsFromTable(JVTable jVTable) {
		int[] selectedRowIndices = jVTable.getSelectedDataModelRows();
		// Sorting the indices makes the returned hosts follow the table model's order.
		Arrays.sort(selectedRowIndices);
		ClientInfo[] clientInfos = new ClientInfo[selectedRowIndices.length];
		for (int i = 0; i < clientInfos.length; i++) {
			clientInfos[i] = (ClientInfo) ((HostTableModel) jVTable.getDataModel())
					.getRowObject(selectedRowIndices[i]);
		}
		return clientInfos;
	}

	/**
	 * called to load display all the attributes of job. called from the front end.
	 * calls the delegate
	 */
	public void loadAttributesData() {
		// The wait cursor stays until backgroundTasksFinished or timedOutError restores it.
		showWaitCursor();
		attributesTabDataFetchDelegate.getData(this);
	}

	/**
	 * show error list
	 */
	public void showErrorList(boolean resizable) {
		// No dialog is shown for an empty vector. Rows come from getColumnValue of each entry:
		// column 0 carries no text, and column 1 holds the message and is set to wrap.
		if (errors.size() == 0) {
			return;
		}
		String columnNameList[] = null;
		Class columnClassList[] = null;
		columnNameList = new String[] { "", LocalizedConstants.ERR_MESSAGE_ERROR };
		columnClassList = new Class[] { String.class, String.class };
		ErrorMessageListDialog errorMessageListDialog = new ErrorMessageListDialog(
				LocalizedConstants.DEPLOYMENT_POLICY_ATTRIBUTES, columnNameList, columnClassList, errors,
				getParentDialog());
		errorMessageListDialog.setModal(true);
		errorMessageListDialog.setResizable(resizable);
		errorMessageListDialog.enableMultiLineText(1);
		errorMessageListDialog.display();
	}

	// Shows the error list in a dialog that is not resizable
	public void showErrorList() {
		showErrorList(false);
	}

	private void disableWaitCursor() {
		// Restores only a cursor that showWaitCursor saved; with no parent dialog nothing was
		// saved.
		if (oldCursor != null) {
			getParentDialog().setCursor(oldCursor);
		}
	}

	public void clearErrorList() {
		errors.clear();
	}

	public void showWaitCursor() {
		// Saves the parent's current cursor for disableWaitCursor; with no parent dialog nothing
		// happens.
		Container parent = getParentDialog();
		if (parent != null) {
			oldCursor = parent.getCursor();
			parent.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		}
	}

	/**
	 * @param rawDeploymentPackageInfoList
	 */
	private List<DeploymentPackageInfo> filterRawDeploymentPackageInfoList(
			List<DeploymentPackageInfo> rawDeploymentPackageInfoList) {
		// Returns null for null input. Supported package types are kept. With the feature toggle
		// on, each nb package is retyped nbclient in place and a copy retyped nbserver is
		// appended; a host deployment config then narrows the list to client or server types.
		// Example: [nb P, other Q] becomes [nbclient P, Q, nbserver P] before the config filter.
		List<DeploymentPackageInfo> filteredPackageInfoList = null;
		if (rawDeploymentPackageInfoList != null) {
			filteredPackageInfoList = rawDeploymentPackageInfoList.stream()
					.filter(packageInfo -> DeploymentConstants.SUPPORTED_PACKAGES
							.contains(packageInfo.getAttributes().getPackageType()))
					.collect(Collectors.toList());

			if (FeatureToggle.isFeatureEnabled(1)) {

				List<DeploymentPackageInfo> serverPackageInfoList = new ArrayList<>();

				for (DeploymentPackageInfo pkgInfo : filteredPackageInfoList) {
					if ("nb".equals(pkgInfo.getAttributes().getPackageType())) {
						Debug.println("filterRawDeploymentPackageInfoList -> Converting server package type nb into a client package and a server package.");

						// Convert the nb package into a client package.
						pkgInfo.getAttributes().setPackageType("nbclient");

						// Create a matching server package.
						DeploymentPackageInfo serverPkgInfo = pkgInfo.copyObject();
						serverPkgInfo.getAttributes().setPackageType("nbserver");
						serverPackageInfoList.add(serverPkgInfo);
					}

				}
				// Add the converted package info.
				filteredPackageInfoList.addAll(serverPackageInfoList);

				if (FeatureToggle.isFeatureEnabled(1)
						&& hostDeploymentDialogConfig != null) {
					// Define the package types to filter by.
					Set<String> filterPackageTypeSet;
					if (hostDeploymentDialogConfig
							.getSelectedHostsType() == DeploymentConstants.HostTypes.CLIENT) {
						Debug.println(
								"filterRawDeploymentPackageInfoList -> Filtering package set to client packages for HostDeploymentDialog.");
						filterPackageTypeSet = DeploymentConstants.CLIENT_PACKAGE_TYPES;
					} else {
						Debug.println(
								"filterRawDeploymentPackageInfoList -> Filtering package set to server packages for HostDeploymentDialog.");
						filterPackageTypeSet = DeploymentConstants.SERVER_PACKAGE_TYPES;
					}

					// Filter the package list.
					filteredPackageInfoList = filteredPackageInfoList.stream()
							.filter(pkgInfo -> filterPackageTypeSet
									.contains(pkgInfo.getAttributes().getPackageType()))
							.collect(Collectors.toList());
				}
			}

		}
		return filteredPackageInfoList;
	}

	/**
	 * load data in Packages combo box
	 */
	private void loadDataInPackagesComboBox() {
		// The TreeSet orders packages by display text and drops any whose text matches one already
		// added, keeping the first. The field list is refilled in place and handed to the model,
		// which sorts it by the same key, so combo index i is package i. The selection is cleared
		// and the placeholder added. Example: two packages with the same display text leave one
		// combo row, while originalPackageInfoList keeps both.
		if (deploymentPackageInfoList != null && !deploymentPackageInfoList.isEmpty()) {
			Set<DeploymentPackageInfo> uniquePackages = new TreeSet<>(
					Comparator.comparing(DeploymentPoliciesUtil::getPrettyPackageComboBoxValue));
			uniquePackages.addAll(deploymentPackageInfoList);
			originalPackageInfoList.addAll(deploymentPackageInfoList);
			deploymentPackageInfoList.clear();
			deploymentPackageInfoList.addAll(uniquePackages);
			packageComboBox.setModel(new DeploymentPackageComboBoxModel(deploymentPackageInfoList));
			packageComboBox.setSelectedIndex(-1);
			packageComboBox.addItem(LocalizedConstants.INFO_DEPLOYMENT_ATTRIBUTES_SELECT_PACKAGE);
			// in case of no packages, show an error message
		} else {
			// Null and empty lists end the same way: a disabled combo showing the no-packages text
			// and a queued error.
			if (deploymentPackageInfoList == null) {
				disablePackageComboBox();
				Debug.println("loadDataInPackagesComboBox -> package list is null");
				errors.add(new DataFetchError(LocalizedConstants.ERR_DEPLOYMENT_ATTRIBUTES_NO_PACKAGES));
			} else {
				disablePackageComboBox();
				Debug.println("loadDataInPackagesComboBox -> package list is empty");
				errors.add(new DataFetchError(LocalizedConstants.ERR_DEPLOYMENT_ATTRIBUTES_NO_PACKAGES));
			}
		}
	}

	private void disablePackageComboBox() {
		// Swaps in a plain one-item model, so code that needs a DeploymentPackageComboBoxModel has
		// to check the model type first, as processCurrentPolicyHosts does.
		packageComboBox.setModel(new DefaultComboBoxModel<>(new String[] { LocalizedConstants.INFO_DEPLOYMENT_ATTRIBUTES_NO_PACKAGES }));
		packageComboBox.setEnabled(false);
	}

	private boolean isValidPolicyClient(Client policyClient) {
		// A policy client needs both a hardware type and an OS to be offered.
		if (policyClient.getHardwareType() == null || policyClient.getHardwareType().isEmpty()) {
			return false;
		}
		if (policyClient.getOS() == null || policyClient.getOS().isEmpty()) {
			return false;
		}
		return true;
	}

	private boolean isValidHostDBClient(HostDBInfo hostDBInfo) {
		// A host DB entry needs a CPU architecture, an OS type and an OS version to be offered.
		if (hostDBInfo.getCpuArchitecture() == null || hostDBInfo.getCpuArchitecture().isEmpty()) {
			return false;
		}
		if (hostDBInfo.getOsType() == null || hostDBInfo.getOsType().isEmpty()) {
			return false;
		}
		if (hostDBInfo.getOsVersion() == null || hostDBInfo.getOsVersion().isEmpty()) {
			return false;
		}
		return true;
	}

	/**
	 * replace all spaces in cpuArch with underscore maintain a map of
	 * hostname(lowercase) to hostinfo cpu_arch os mappings are available since this
	 * package type has these clients list
	 */
	private void addHostDBClientsToList() {
		// On duplicate normalised names the first entry wins, and entries whose OS reads
		// Unsupported are dropped. Example: a CPU architecture "a b" is stored as "a_b". This runs
		// before the policy clients and media servers are added, so host DB data takes precedence
		// over theirs.
		if (hostDBInfoList != null && !hostDBInfoList.isEmpty()) {
			uniqueClientsMap.putAll(hostDBInfoList.stream().filter(this::isValidHostDBClient)
					.map(hostDBInfo -> new ClientInfo(hostDBInfo.getHostName(),
							hostDBInfo.getCpuArchitecture().replaceAll(" ", "_"), hostDBInfo.getOsVersion(),
							hostDBInfo.getOsType(), hostDBInfo.getNbuVersion()))
					.filter(policyClient -> !policyClient.getOS().equals("Unsupported"))
					.collect(
							Collectors.toMap(
									clientInfo -> DeploymentPoliciesUtil
											.convertHostNameCase(clientInfo.getClientName()),
									Function.identity(), (clientInfo1, clientInfo2) -> clientInfo1)));

		} else if (hostDBInfoList == null) {
			Debug.println("addHostDBClientsToList -> hostDBInfoList is null");
			errors.add(new DataFetchError(LocalizedConstants.ERR_DEPLOYMENT_ATTRIBUTES_NO_HOSTDB_CLIENTS));
		} else {
			Debug.println("addHostDBClientsToList -> hostDBInfoList is empty");
			// hostdb list can't be empty unless the user has not voluntarily kept it empty
			errors.add(new DataFetchError(LocalizedConstants.ERR_DEPLOYMENT_ATTRIBUTES_NO_HOSTDB_CLIENTS));
		}
	}

	/**
	 * add policy clients to the list if they are not already there and are of a
	 * supported OS and CPU arch type
	 */
	private void addPolicyClientsToList() {
		// Names already in the map, such as host DB entries, are skipped, so this step only adds
		// new hosts. Each new entry gets an empty string and the unknown-version text for its last
		// two fields. A missing or empty list queues an error and adds nothing.
		if (policyClientsList == null || policyClientsList.size() <= 0) {
			if (policyClientsList == null) {
				Debug.println("addPolicyClientsToList -> policyClientsList is null");
			} else {
				Debug.println("addPolicyClientsToList -> policyClientsList is empty");
			}
			errors.add(new DataFetchError(LocalizedConstants.ERR_DEPLOYMENT_ATTRIBUTES_NO_POLICY_CLIENTS));
			return;
		}
		uniqueClientsMap.putAll(policyClientsList.stream()
				.filter(policyClient -> !uniqueClientsMap
						.containsKey(DeploymentPoliciesUtil.convertHostNameCase(policyClient.getName())))
				.filter(this::isValidPolicyClient)
				.map(policyClient -> new ClientInfo(policyClient.getName(),
						policyClient.getHardwareType(), 
						policyClient.getOS(),
						"", LocalizedConstants.TT_DEPLOYMENT_ATTRIBUTES_UNKNOWN_NBU_VERSION))

				.filter(policyClient -> !policyClient.getOS()
						.equals("Unsupported"))
				.collect(Collectors.toMap(
						clientInfo -> DeploymentPoliciesUtil
								.convertHostNameCase(clientInfo.getClientName()),
						Function.identity(), (clientInfo1, clientInfo2) -> clientInfo1)));
	}

	/**
	 * add the media servers that are not already in the client map and are of a
	 * supported OS
	 */
	private void addMediaServersToList() {
		// Adds servers whose type number is 1 and whose name is not yet in the client map, built
		// from the server name, its OS type and the unknown-version text. They enter
		// uniqueClientsMap here and are moved to uniqueMediaServersMap by backgroundTasksFinished.
		if (allMediaServers == null || allMediaServers.length <= 0) {
			if (allMediaServers == null) {
				Debug.println("addMediaServersToList -> allMediaServers is null");
			} else {
				Debug.println("addMediaServersToList -> allMediaServers is empty");
			}
			errors.add(new DataFetchError(LocalizedConstants.ERR_DEPLOYMENT_ATTRIBUTES_NO_EMM_SERVERS));
			return;
		}
		uniqueClientsMap.putAll(Arrays.stream(allMediaServers)
				.filter(mediaServer -> !uniqueClientsMap
						.containsKey(DeploymentPoliciesUtil.convertHostNameCase(mediaServer.getServerName())))
				.filter(mediaServer -> mediaServer.getServerTypeAsInt() == 1)
				.map(mediaServer -> new ClientInfo(mediaServer.getServerName(),
						LocalizedConstants.TT_DEPLOYMENT_ATTRIBUTES_UNKNOWN_NBU_VERSION, mediaServer.getOSType(),
						LocalizedConstants.TT_DEPLOYMENT_ATTRIBUTES_UNKNOWN_NBU_VERSION))
				.filter(mediaServer -> !mediaServer.getOS().equals("Unsupported"))
				.collect(Collectors.toMap(
						clientInfo -> DeploymentPoliciesUtil
								.convertHostNameCase(clientInfo.getClientName()),
						Function.identity())));
	}

	/**
	 * load deployment media server combo box
	 */
	private void loadMediaServersComboBox() {
		// With no names, both the combo and the OK button are disabled, in line with
		// validateInput, which refuses a missing media server. Otherwise the combo lists
		// deploymentMediaServers in array order with the first one selected, and callers may then
		// change that selection.
		if (deploymentMediaServers == null || deploymentMediaServers.length <= 0) {
			if (deploymentMediaServers == null) {
				disableMediaServerComboBox();
				disableOkButton();
				Debug.println("loadMediaServersComboBox -> media servers list is null");
			} else {
				disableMediaServerComboBox();
				disableOkButton();
				Debug.println("loadMediaServersComboBox -> media servers list is empty");
			}
			// add error message
			errors.add(new DataFetchError(LocalizedConstants.ERR_DEPLOYMENT_ATTRIBUTES_MEDIA_SERVER_FETCH_ERROR));
			return;
		}

		mediaServerComboBox.setModel(new DefaultComboBoxModel<>(deploymentMediaServers));
		mediaServerComboBox.setSelectedIndex(0);
	}

	/**
	 * A server-only type, one in the server set but not in the client set, limits the combo to
	 * valid master types, sorted by type number, and locks the combo. Other types list every
	 * deployment media server. Example of the sort: types 14, 3 and 5 come out as 5, 3, 14.
	 */
	private void reloadMediaServersComboBoxForPackageType(String packageType) {
		boolean isPackageServerOnlyType = DeploymentConstants.SERVER_PACKAGE_TYPES.contains(packageType)
				&& !DeploymentConstants.CLIENT_PACKAGE_TYPES.contains(packageType);
		if (isPackageServerOnlyType) {
			Debug.println(
					"reloadMediaServersComboBoxForPackageType -> Reloading Media combo-box for server only package.");
			deploymentMediaServers = deploymentMediaServersHostInfo.stream()
					.filter(hostInfo -> IServerObjectConstants.VXUPDATE_DEPLOYMENT_VALID_MASTER_SERVER_TYPES_INT
							.contains(hostInfo.getServerTypeAsInt()))
					.sorted((hostInfoA, hostInfoB) -> {
						if (hostInfoA.getServerTypeAsInt() == hostInfoB.getServerTypeAsInt()) {
							return 0;
						}
						switch (hostInfoA.getServerTypeAsInt()) {
						case 3:
							return hostInfoB.getServerTypeAsInt() == 14 ? -1
									: 1;
						case 5:
							return -1;
						case 14:
							return 1;
						default:
							return 1;
						}
					}).map(EditAttributesHostInfo::getServerName).toArray(String[]::new);
		} else {
			deploymentMediaServers = deploymentMediaServersHostInfo.stream()
					.map(EditAttributesHostInfo::getServerName).toArray(String[]::new);
		}
		// Store the currently selected media name because the loadMediaServersComboBox method
		// will select the default item.
		String currentSelectedMediaName = (String) mediaServerComboBox.getSelectedItem();
		loadMediaServersComboBox();
		if (deploymentMediaServers != null && deploymentMediaServers.length > 0) {
			// Verify that the Media server name exists as valid Media servers for the select package type.
			boolean mediaNameExists = Arrays.stream(deploymentMediaServers)
					.anyMatch(deploymentMediaServer -> deploymentMediaServer.equals(currentSelectedMediaName));
			// The current choice is kept only for a type that is not server-only and still lists
			// it. Otherwise the policy's deployment master server is shown, and when that is null,
			// displayCurrentMediaServer falls back to the policy's media server.
			displayCurrentMediaServer(
					mediaNameExists && !isPackageServerOnlyType ? currentSelectedMediaName :
						// Restore the Media server from the currently fetched policy.
						currentPolicyInfo.getAttributes().getDeploymentMasterServer());
			mediaServerComboBox.setEnabled(!isPackageServerOnlyType);

		}
	}

	private void disableMediaServerComboBox() {
		// Like disablePackageComboBox: a one-item model whose text getMediaServerName reads as no
		// selection.
		mediaServerComboBox.setModel(new DefaultComboBoxModel<>(new String[] { LocalizedConstants.INFO_DEPLOYMENT_ATTRIBUTES_NO_MEDIA_SERVER }));
		mediaServerComboBox.setEnabled(false);
	}

	/**
	 * load data in add hosts and selected hosts table
	 */
	private void loadDataInHostTables() {
		// Gives both table models the current list objects; this is needed after
		// processCurrentPolicyHosts replaces selectHostsInfoList.
		selectHostsTableModel.setData(selectHostsInfoList);
		selectedHostsTableModel.setData(selectedHostsInfoList);
	}

	/**
	 * call back for data fetched from data fetch thread in the delegate This
	 * function is called irrespective of any error events
	 */
	@Override
	public void backgroundTasksFinished(DeploymentAttributesTabDataFetchEvent dataFetchEvent,
			PortalExceptionEvent portalExceptionEvents[]) {
		// Array slots: 0 packages, 1 host DB, 2 policy clients, 3 deployment media servers, 4 all
		// media servers, 5 security setting; a non-null slot means that fetch failed. Host DB
		// entries, then policy clients, then media servers fill uniqueClientsMap, each adding only
		// new names. Servers are then moved to uniqueMediaServersMap before the lists and widgets
		// are built.
		synchronized (attributeDataFetchLock) {
			disableWaitCursor();
			PortalExceptionEvent packagesExceptionEvent = portalExceptionEvents[0];
			if (packagesExceptionEvent != null) {
				// disable the package combo box and reset it with no package
				disablePackageComboBox();
				// add error message
				errors.add(new DataFetchError(LocalizedConstants.ERR_DEPLOYMENT_ATTRIBUTES_PACKAGE_FETCH_ERROR,
						packagesExceptionEvent.getPortalException().getStatusCode(),
						packagesExceptionEvent.getPortalException().getMessage()));
			} else {
				deploymentPackageInfoList = filterRawDeploymentPackageInfoList(
						dataFetchEvent.getDeploymentPackageInfoList());
				loadDataInPackagesComboBox();
			}

			//if in case there was already a fetch operation done for hostdb list
			//clean up the data and do it again
			selectHostsInfoList.clear();

			PortalExceptionEvent hostDBExceptionEvent = portalExceptionEvents[1];
			if (hostDBExceptionEvent != null) {
				// add error message
				errors.add(new DataFetchError(LocalizedConstants.ERR_DEPLOYMENT_ATTRIBUTES_NO_HOSTDB_CLIENTS,
						hostDBExceptionEvent.getPortalException().getStatusCode(),
						hostDBExceptionEvent.getPortalException().getMessage()));
			} else {
				hostDBInfoList = dataFetchEvent.getHostDBInfoList();
				addHostDBClientsToList();
			}

			PortalExceptionEvent policyClientExceptionEvent = portalExceptionEvents[2];
			if (policyClientExceptionEvent != null) {
				// add error message
				if (policyClientExceptionEvent
						.getPortalException()
						.getStatusCode() != NO_ENTITY_FOUND_ERROR) {
					errors.add(new DataFetchError(LocalizedConstants.ERR_DEPLOYMENT_ATTRIBUTES_NO_POLICY_CLIENTS,
						policyClientExceptionEvent.getPortalException().getStatusCode(),
						policyClientExceptionEvent.getPortalException().getMessage()));
				}
			} else {
				policyClientsList = dataFetchEvent.getPolicyClientsList();
				addPolicyClientsToList();
			}

			PortalExceptionEvent allMediaServerExceptionEvent = portalExceptionEvents[4];
			if (allMediaServerExceptionEvent != null) {
				// Without the server list, servers are neither moved out of the client map nor
				// excluded, so they stay among the clients.
				Debug.println("couldn't fetch all media servers. Host list will contain all hosts");
			} else {
				allMediaServers = dataFetchEvent.getAllMediaServers();
				addMediaServersToList();
				if (allMediaServers != null) {
					/* From the above entries in the map, pick out the ones that are media servers */
					for (ServerObjectInfo mediaServer : allMediaServers) {
						String mediaServerName = DeploymentPoliciesUtil
								.convertHostNameCase(mediaServer.getServerName());
						ClientInfo mediaServerInfo = uniqueClientsMap.get(mediaServerName);
						if (mediaServerInfo != null
								&& (mediaServer.getServerTypeAsInt() == 1)) {
							uniqueMediaServersMap.put(mediaServerName, mediaServerInfo);
						}
					}

					/* Media servers and/or clients that should not be included, should be removed */
					for (ServerObjectInfo server : allMediaServers) {
						int serverType = server.getServerTypeAsInt();
						String serverName = DeploymentPoliciesUtil.convertHostNameCase(server.getServerName());
						if (IServerObjectConstants.VXUPDATE_EXCLUDE_SERVER_TYPES_INT.contains(serverType)) {
							uniqueMediaServersMap.remove(serverName);
						}
						/*
						 * Since all servers are also clients in CyviRa, remove the server from
						 * clientlist as well.
						 */
						uniqueClientsMap.remove(serverName);
					}
				}
			}

			/*
			 * The connected server is not offered as a client either.
			 */
			if (view != null) {
				// The connected server's own name is removed from the clients as well.
				uniqueClientsMap.remove(DeploymentPoliciesUtil.convertHostNameCase(view.getUIArgumentSupplier().getServerName()));
			}

			PortalExceptionEvent deploymentMediaServersExceptionEvent = portalExceptionEvents[3];
			if (deploymentMediaServersExceptionEvent != null) {
				// error in fetching media servers of a Deployment package type
				deploymentMediaServersHostInfo = new ArrayList<>();
				disableMediaServerComboBox();
				// add error message
				errors.add(new DataFetchError(LocalizedConstants.ERR_DEPLOYMENT_ATTRIBUTES_MEDIA_SERVER_FETCH_ERROR,
						deploymentMediaServersExceptionEvent.getPortalException().getStatusCode(),
						deploymentMediaServersExceptionEvent.getPortalException().getMessage()));
				disableOkButton();
			} else {
				deploymentMediaServers = dataFetchEvent.getDeploymentMediaServers();
				deploymentMediaServersHostInfo = new ArrayList<>();
				if (deploymentMediaServers != null && allMediaServers != null) {
					// Each name is paired with the type of the first server with exactly that name
					// and a valid type. Names without such a server are left out of the pairing
					// but remain in deploymentMediaServers.
					for (String mediaServerName : deploymentMediaServers) {
						for (ServerObjectInfo mediaServerObjectInfo : allMediaServers) {
							if (mediaServerName.equals(mediaServerObjectInfo.getServerName())
									&& IServerObjectConstants.VXUPDATE_DEPLOYMENT_VALID_MEDIA_SERVER_TYPES_INT
											.contains(mediaServerObjectInfo.getServerTypeAsInt())) {
								deploymentMediaServersHostInfo.add(new EditAttributesHostInfo(mediaServerName,
										mediaServerObjectInfo.getServerTypeAsInt()));
								break;
							}
						}
					}
				} else {
					// If deploymentMediaServers or allMediaServers is null just log a warning message.
					// Technically nothing fatal happens here, this list is used later to populate the combo-box.
					Debug.println("backgroundTasksFinished -> deploymentMediaServers is null");
				}

				// For a server host deployment, the combo offers only master types, in the same
				// order as in reloadMediaServersComboBoxForPackageType, and is locked below.
				if (FeatureToggle.isFeatureEnabled(1)
						&& hostDeploymentDialogConfig != null && hostDeploymentDialogConfig
								.getSelectedHostsType() == DeploymentConstants.HostTypes.SERVER) {
					Debug.println(
							"backgroundTasksFinished -> Filtering Media servers to Master only for HostDeploymentDialog.");
					deploymentMediaServers = deploymentMediaServersHostInfo.stream()
							.filter(hostInfo -> IServerObjectConstants.VXUPDATE_DEPLOYMENT_VALID_MASTER_SERVER_TYPES_INT
									.contains(hostInfo.getServerTypeAsInt()))
							.sorted((hostInfoA, hostInfoB) -> {
								if (hostInfoA.getServerTypeAsInt() == hostInfoB.getServerTypeAsInt()) {
									return 0;
								}
								switch (hostInfoA.getServerTypeAsInt()) {
								case 3:
									return hostInfoB
											.getServerTypeAsInt() == 14
													? -1
													: 1;
								case 5:
									return -1;
								case 14:
									return 1;
								default:
									return 1;
								}
							}).map(EditAttributesHostInfo::getServerName).toArray(String[]::new);
				}
				loadMediaServersComboBox();

				if (FeatureToggle.isFeatureEnabled(1) && deploymentMediaServers != null
						&& deploymentMediaServers.length > 0 && hostDeploymentDialogConfig != null
						&& hostDeploymentDialogConfig
								.getSelectedHostsType() == DeploymentConstants.HostTypes.SERVER) {
					mediaServerComboBox.setEnabled(false);
				}
			}

			// Both lists are rebuilt from the maps on each callback. The available list gets the
			// clients, plus the media servers when the feature toggle is on.
			clientsInfoList.clear();
			mediaServersInfoList.clear();
			clientsInfoList.addAll(uniqueClientsMap.entrySet().stream().map(Map.Entry::getValue)
					.collect(Collectors.toList()));
			mediaServersInfoList.addAll(uniqueMediaServersMap.entrySet().stream().map(Map.Entry::getValue)
					.collect(Collectors.toList()));
			selectHostsInfoList.addAll(clientsInfoList);
			if (FeatureToggle.isFeatureEnabled(1)) {
				selectHostsInfoList.addAll(mediaServersInfoList);
			}
			//remove the trusted master servers from the available hosts list
			String[] allTrustedMasterServers = dataFetchEvent.getAllTrustedMasterServers();
			if (allTrustedMasterServers != null) {
				Iterator<ClientInfo> selectHostsInfoListItr = selectHostsInfoList.iterator();
				while (selectHostsInfoListItr.hasNext()) {
					ClientInfo client = selectHostsInfoListItr.next();
					for (String trustedMasterServer : allTrustedMasterServers) {
						// HostnameValidator.isSameHost decides the match, and one match is enough
						// to drop the host.
						if (HostnameValidator.isSameHost(client.getClientName(), trustedMasterServer, false)) {
							selectHostsInfoListItr.remove();
							// host already removed, go on with the next one
							break;
						}
					}
				}
			}
			// method is called later after other information is obtained. Hence its called here
			displayDataFromPolicy();

			/*
			 * Fetch security setting. In case of error, the current setting is kept.
			 */
			PortalExceptionEvent securitySettingFetchExceptionEvent = portalExceptionEvents[5];
			if (securitySettingFetchExceptionEvent != null) {
				Debug.println("Couldn't fetch the security setting. "
						+ "Assuming, both external and CyviRa certificates are supported.");
				errors.add(new DataFetchError(LocalizedConstants.ERR_DEPLOYMENT_ATTRIBUTES_NOT_ABLE_TO_FETCH_SECURITY_SETTINGS,
						securitySettingFetchExceptionEvent.getPortalException().getStatusCode(),
						securitySettingFetchExceptionEvent.getPortalException().getMessage()));
			} else {
				// A fetched value is pushed to the label, the button and the security panel
				// straight away.
				externalCaUsage = dataFetchEvent.getExternalCaUsage();
				notifyExternalCaUsageChange();
			}

			if (errors.size() > 0 && hasAttributesTabOpened) {
				/* There is no need to show the errors if user has not navigated to attirbutes tab */
				showErrorList();
				// The list is cleared only after display; errors from a fetch that finished before
				// the tab opened stay queued.
				clearErrorList();
			}
		}
	}

	public void setHasAttributesTabOpened(boolean hasAttributesTabOpened) {
		// Set by the owner when the tab is shown, so that later fetches display their errors.
		this.hasAttributesTabOpened = hasAttributesTabOpened;
	}

	public boolean hasAttributesTabOpened() {
		return hasAttributesTabOpened;
	}

	@Override
	public void timedOutError() {
		// On a fetch timeout the cursor is restored, the timeout is reported and OK is disabled;
		// the widgets keep whatever they held.
		disableWaitCursor();
		ErrorDisplayUtil.showErrorMessage(view, LocalizedConstants.ERR_DEPLOYMENT_ATTRIBUTES_FETCH_TIMEOUT_ERROR);
		disableOkButton();
	}

	@Override
	public void mediaServerFound(int index) {
		// Callback for findMediaServerFromList. -1 means no match, so the policy's media server is
		// reported as deleted; any other value selects that combo index.
		disableWaitCursor();
		if (index == -1) {
			ErrorDisplayUtil.showErrorMessage(view, LocalizedConstants.ERR_DEPLOYMENT_ATTRIBUTES_MEDIA_SERVER_DELETED);
		} else {
			mediaServerComboBox.setSelectedIndex(index);
		}
	}

	private void disableOkButton() {
		// In the edit dialog its own OK button is disabled, otherwise that of the attributes
		// editor dialog when one was given; with neither, nothing happens.
		if (view instanceof EditClassDialog) {
			((EditClassDialog) view).setOkButtonEnabled(false);
		} else if (attributesEditorDialog != null) {
			// this section of the code will be hit when edit attributes is clicked from the attributes dialog
			attributesEditorDialog.setOkButtonEnabled(false);
		}
	}

	private void handleEcaSecuritySettings(boolean isPackageVersionECASupported) {
		// In the edit class dialog the security tab follows the package version;
		// otherwise the configure button does
		if (view instanceof EditClassDialog) {
			((EditClassDialog) view).enableSecurityTab(isPackageVersionECASupported);
		} else if (attributesEditorDialog != null) {
			// Same rule as in notifyExternalCaUsageChange: a usage of 0 keeps the button off.
			securityConfigBtn.setEnabled(
					externalCaUsage != 0 && isPackageVersionECASupported);
		}
	}

	protected List<DeploymentPackageInfo> getDeploymentPackages() {
		// The list before deduplication by display text, so validation sees every filtered
		// package.
		return originalPackageInfoList;
	}

	protected List<HostDBInfo> getHostDBList() {
		return hostDBInfoList;
	}

	protected List<Client> getPolicyClientList() {
		return policyClientsList;
	}

	public void setAttributeDataFetchLock(Object attributeDataFetchLock) {
		// Must be called before data arrives; see attributeDataFetchLock.
		this.attributeDataFetchLock = attributeDataFetchLock;
	}

	public void revertToOldPolicy() {
		// Restores the current policy object from the snapshot taken in setClassVariables by
		// setting its attributes, schedules and clients.
		currentPolicyInfo.setAttributes(oldPolicyInfo.getAttributes());
		currentPolicyInfo.setSchedules(oldPolicyInfo.getSchedules());
		currentPolicyInfo.setClients(oldPolicyInfo.getClients());
	}

	public void setSecurityPanel(SecurityPanel secPanel) {
		this.currentSecurityPanel = secPanel;
	}

	public void setSecurityAttributes(SecurityPanel currentSecurityPanel) {
		// Copies the panel's inputs into a new SecurityAttributesInfo and stores it on
		// currentSecurityPanel; with a usage of 0 the empty info is stored. Unix fields are copied
		// only when the required Unix inputs are present. For Windows, certificate store inputs
		// take precedence over file inputs. A CRL path is kept only when the check level is
		// use_path.
		if (currentSecurityPanel == null) {
			return;
		}
		SecurityPanel.SecurityAttributesInfo securityAttrInfo = new SecurityPanel.SecurityAttributesInfo();
		if (externalCaUsage != 0) {
			boolean useExistingCerts = currentSecurityPanel.isDeploymentUseExistingCerts();
			securityAttrInfo.setUseExistingCerts(useExistingCerts);
			// The new info, which holds only this flag, is not stored, so the panel keeps its
			// earlier info.
			if (useExistingCerts) {
				// return if useExistingCerts was selected
				return;
			}
			if (currentSecurityPanel.areReqdUnixCertsInputted()) {
				securityAttrInfo.setUnixEcaCertPath(currentSecurityPanel.getUnixEcaCertPath());
				securityAttrInfo.setUnixEcaTrustStorePath(currentSecurityPanel.getUnixEcaTrustStorePath());
				securityAttrInfo.setUnixEcaPrivateKeyPath(currentSecurityPanel.getUnixEcaPrivateKeyPath());
				securityAttrInfo.setUnixEcaPassphraseFile(currentSecurityPanel.getUnixEcaKeyPassphrasefile());
				String ecaCrlCheckLevel = currentSecurityPanel.getUnixEcaCrlCheckLevel();
				securityAttrInfo.setUnixEcaCrlCheckLevel(ecaCrlCheckLevel);
				// The check level must be non-null here, because equals is called on it.
				if (ecaCrlCheckLevel.equals("use_path")) {
					securityAttrInfo.setUnixEcaCrlPath(currentSecurityPanel.getUnixEcaCrlPath());
				}
			}
			boolean winInputsPresent = false;
			if (currentSecurityPanel.areReqdWinStoreCertsInputted()) {
				winInputsPresent = true;
				securityAttrInfo.setWinEcaCertSource(currentSecurityPanel.getDeploymentCertSource());
				securityAttrInfo.setWinEcaCertStoreLocation(currentSecurityPanel.getWinEcaCertStore());
			} else if (currentSecurityPanel.areReqdWinFileCertsInputted()) {
				winInputsPresent = true;
				securityAttrInfo.setWinEcaCertSource(currentSecurityPanel.getDeploymentCertSource());
				securityAttrInfo.setWinEcaCertPath(currentSecurityPanel.getWinEcaCertPath());
				securityAttrInfo.setWinEcaTrustStorePath(currentSecurityPanel.getWinEcaTrustStorePath());
				securityAttrInfo.setWinEcaPrivateKeyPath(currentSecurityPanel.getWinEcaPrivateKeyPath());
				securityAttrInfo.setWinEcaPassphraseFile(currentSecurityPanel.getWinEcaKeyPassphrasefile());
			}

			if (winInputsPresent) {
				String ecaCrlCheckLevel = currentSecurityPanel.getWinEcaCrlCheckLevel();
				securityAttrInfo.setWinEcaCrlCheckLevel(ecaCrlCheckLevel);
				if (ecaCrlCheckLevel.equals("use_path")) {
					securityAttrInfo.setWinEcaCrlPath(currentSecurityPanel.getWinEcaCrlPath());
				}
			}
		}
		// Stored on the panel held in currentSecurityPanel.
		this.currentSecurityPanel.setSecurityAttributesInfo(securityAttrInfo);
	}

	@Override
	public String getUnixEcaCertPath() {
		// Each security getter from here on reads the info last stored by setSecurityAttributes,
		// and returns an empty string while there is no panel or no stored info.
		return currentSecurityPanel != null && currentSecurityPanel.getSecurityAttributesInfo() != null
				? currentSecurityPanel.getSecurityAttributesInfo().getUnixEcaCertPath()
				: "";
	}

	@Override
	public String getUnixEcaTrustStorePath() {
		return currentSecurityPanel != null && currentSecurityPanel.getSecurityAttributesInfo() != null
				? currentSecurityPanel.getSecurityAttributesInfo().getUnixEcaTrustStorePath()
				: "";
	}

	@Override
	public String getUnixEcaPrivateKeyPath() {
		return currentSecurityPanel != null && currentSecurityPanel.getSecurityAttributesInfo() != null
				? currentSecurityPanel.getSecurityAttributesInfo().getUnixEcaPrivateKeyPath()
				: "";
	}

	@Override
	public String getUnixEcaKeyPassphrasefile() {
		return currentSecurityPanel != null && currentSecurityPanel.getSecurityAttributesInfo() != null
				? currentSecurityPanel.getSecurityAttributesInfo().getUnixEcaPassphraseFile()
				: "";
	}

	@Override
	public String getUnixEcaCrlCheckLevel() {
		return currentSecurityPanel != null && currentSecurityPanel.getSecurityAttributesInfo() != null
				? currentSecurityPanel.getSecurityAttributesInfo().getUnixEcaCrlCheckLevel()
				: "";
	}

	@Override
	public String getUnixEcaCrlPath() {
		return currentSecurityPanel != null && currentSecurityPanel.getSecurityAttributesInfo() != null
				? currentSecurityPanel.getSecurityAttributesInfo().getUnixEcaCrlPath()
				: "";
	}

	@Override
	public String getWinEcaCertPath() {
		return currentSecurityPanel != null && currentSecurityPanel.getSecurityAttributesInfo() != null
				? currentSecurityPanel.getSecurityAttributesInfo().getWinEcaCertPath()
				: "";
	}

	@Override
	public String getWinEcaTrustStorePath() {
		return currentSecurityPanel != null && currentSecurityPanel.getSecurityAttributesInfo() != null
				? currentSecurityPanel.getSecurityAttributesInfo().getWinEcaTrustStorePath()
				: "";
	}

	@Override
	public String getWinEcaPrivateKeyPath() {
		return currentSecurityPanel != null && currentSecurityPanel.getSecurityAttributesInfo() != null
				? currentSecurityPanel.getSecurityAttributesInfo().getWinEcaPrivateKeyPath()
				: "";
	}

	@Override
	public String getWinEcaKeyPassphrasefile() {
		return currentSecurityPanel != null && currentSecurityPanel.getSecurityAttributesInfo() != null
				? currentSecurityPanel.getSecurityAttributesInfo().getWinEcaPassphraseFile()
				: "";
	}

	@Override
	public String getWinEcaCrlPath() {
		return currentSecurityPanel != null && currentSecurityPanel.getSecurityAttributesInfo() != null
				? currentSecurityPanel.getSecurityAttributesInfo().getWinEcaCrlPath()
				: "";
	}

	@Override
	public boolean isDeploymentUseExistingCerts() {
		// Defaults to true, so with no stored info the use of existing certificates is assumed.
		return currentSecurityPanel != null && currentSecurityPanel.getSecurityAttributesInfo() != null
				? currentSecurityPanel.getSecurityAttributesInfo().isUseExistingCerts()
				: true;
	}

	@Override
	public String getDeploymentCertSource() {
		return currentSecurityPanel != null && currentSecurityPanel.getSecurityAttributesInfo() != null
				? currentSecurityPanel.getSecurityAttributesInfo().getWinEcaCertSource()
				: "";
	}

	@Override
	public String getWinEcaCrlCheckLevel() {
		return currentSecurityPanel != null && currentSecurityPanel.getSecurityAttributesInfo() != null
				? currentSecurityPanel.getSecurityAttributesInfo().getWinEcaCrlCheckLevel()
				: "";
	}

	@Override
	public String getWinEcaCertStore() {
		return currentSecurityPanel != null && currentSecurityPanel.getSecurityAttributesInfo() != null
				? currentSecurityPanel.getSecurityAttributesInfo().getWinEcaCertStoreLocation()
				: "";
	}

	/**
	 * Combo model over a package list: rows show getPrettyPackageComboBoxValue, and row i is list
	 * element i. The constructor sorts the given list in place, so the caller's list and the combo
	 * share one order. Items added through the inherited DefaultComboBoxModel methods are not
	 * counted by getSize.
	 */
	static public class DeploymentPackageComboBoxModel extends DefaultComboBoxModel {
		private static final long serialVersionUID = 1L;
		private List<DeploymentPackageInfo> deploymentPackageInfoList;

		public DeploymentPackageComboBoxModel(List<DeploymentPackageInfo> deploymentPackageInfoList) {
			this.deploymentPackageInfoList = deploymentPackageInfoList;
			deploymentPackageInfoList.sort(Comparator.comparing(DeploymentPoliciesUtil::getPrettyPackageComboBoxValue));
		}

		@Override
		public int getSize() {
			if (deploymentPackageInfoList == null) {
				return 0;
			}
			return deploymentPackageInfoList.size();
		}

		@Override
		public Object getElementAt(int index) {
			return DeploymentPoliciesUtil.getPrettyPackageComboBoxValue(deploymentPackageInfoList.get(index));
		}

		public DeploymentPackageInfo getPackageInfo(int index) {
			if (deploymentPackageInfoList == null) {
				return null;
			}
			return deploymentPackageInfoList.get(index);
		}

		/**
		 * Out-of-range indices, such as the -1 used before any selection, give null instead of
		 * throwing.
		 */
		public String getPackageType(int index) {
			if (deploymentPackageInfoList == null) {
				return null;
			}
			DeploymentPackageInfo pkgInfo = null;
			try {
				pkgInfo = deploymentPackageInfoList.get(index);
			} catch (IndexOutOfBoundsException e) {
				// Returns null.
			}
			return pkgInfo != null ? pkgInfo.getAttributes().getPackageType() : null;
		}

		/**
		 * Maps a stored database package name back to its type by comparing it with
		 * getDBValueForPackage of each entry; returns null when nothing matches or the name is
		 * null or empty.
		 */
		public String getPackageTypeByPackageDBName(String packageDBName) {
			if (deploymentPackageInfoList != null && packageDBName != null && !packageDBName.isEmpty()) {
				for (DeploymentPackageInfo pkgInfo : deploymentPackageInfoList) {
					if (packageDBName.equals(DeploymentPoliciesUtil.getDBValueForPackage(pkgInfo))) {
						return pkgInfo.getAttributes().getPackageType();
					}
				}
			}
			return null;
		}

		public boolean isPackageOfType(String inPackageType, int index) {
			if (deploymentPackageInfoList == null || inPackageType == null || inPackageType.isEmpty()) {
				return false;
			}
			return inPackageType.equals(getPackageType(index));
		}

		/**
		 * Returns the distinct package types in the list, or an empty set for a null list.
		 */
		public Set<String> getPackageTypesSet() {
			if (deploymentPackageInfoList == null) {
				return new HashSet<>();
			}
			return deploymentPackageInfoList.stream()
					.map(pkgInfo -> pkgInfo.getAttributes().getPackageType())
					.collect(Collectors.toSet());
		}
	}


	/**
	 * Table model over a ClientInfo list with host name, version and OS columns. It keeps the list
	 * it is given rather than copying it, so callers change the list and call setData again to
	 * refresh the table.
	 */
	public static class HostTableModel extends BaseInfoTableModel implements ToolTipProvider {
		private static final long serialVersionUID = 1L;
		protected static final int COL_ID_HOSTNAME = 0;
		protected static final int COL_VERSION = 1;
		protected static final int COL_OS = 2;
		private int[] columnIDs = { COL_ID_HOSTNAME, COL_VERSION, COL_OS };
		private List<ClientInfo> clientInfoList;
		private Icon hostIcon;
		private Icon hostWarningIcon;

		public HostTableModel() {
			// Icons are loaded by each model; getSmallIcon picks the warning icon for rows whose
			// isShowWarningIcon is true.
			hostIcon = new ImageIcon(SharedUtil.getImage(SharedUtil.getURL("vrts/nbu/images/Host_16_v2.png")));
			hostWarningIcon = new ImageIcon(SharedUtil.getImage(SharedUtil
					.getURL("vrts/nbu/images/Host_Warning_16.png")));
		}

		@SuppressWarnings("squid:S1948")
		private String[] columnHeaders = { LocalizedConstants.HEADER_CLIENT_NAME,
				LocalizedConstants.TT_DEPLOYMENT_ATTRIBUTES_HOSTS_TABLE_COL_VERSION,
				LocalizedConstants.CH_Operating_System };

		public void setData(List<ClientInfo> clientInfoList) {
			this.clientInfoList = clientInfoList;
			fireTableDataChanged();
		}

		public Icon getSmallIcon(int rowIndex) {
			return clientInfoList.get(rowIndex).isShowWarningIcon() ? hostWarningIcon : hostIcon;
		}

		public Icon getLargeIcon(int rowIndex) {
			return hostIcon;
		}

		public Object getRowKey(int row) {
			return clientInfoList.get(row).getClientName();
		}

		@Override
		public Object getRowObject(int row) {
			return clientInfoList.get(row);
		}

		public String getModelIdentifier() {
			return "Deployment_" + HostTableModel.class.getSimpleName();
		}

		public String getColumnIdentifier(int columnIndex) {
			return String.valueOf(columnIDs[columnIndex]);
		}

		@Override
		public int getRowCount() {
			if (clientInfoList == null) {
				return 0;
			}
			return clientInfoList.size();
		}

		@Override
		public int getColumnCount() {
			return columnIDs.length;
		}

		@Override
		public String getColumnName(int column) {
			return columnHeaders[column];
		}

		@Override
		public Object getValueAt(int rowIndex, int columnIndex) {
			ClientInfo clientInfo = clientInfoList.get(rowIndex);
			switch (columnIndex) {
			case COL_ID_HOSTNAME:
				return clientInfo.getClientName();
			case COL_VERSION:
				return clientInfo.getNBUVersion();
			case COL_OS:
				// Hosts whose hardware reads as the unknown-version text show only that text.
				// Others show the OS and hardware joined by an underscore, for example "osA" and
				// "hw1" give "osA_hw1".
				if (clientInfo.getHardware().equals(LocalizedConstants.TT_DEPLOYMENT_ATTRIBUTES_UNKNOWN_NBU_VERSION)) {
					return LocalizedConstants.TT_DEPLOYMENT_ATTRIBUTES_UNKNOWN_NBU_VERSION;
				}
				return clientInfo.getOS() + "_" + clientInfo.getHardware();
			default:
				return null;
			}
		}

		/**
		 * Only the host name column has tooltips. Each set warning bit adds its message, separated
		 * by <br>, wrapped in an HTML paragraph 500 wide. With no bits set the result is an empty
		 * string; other columns, or a host without warning bits, give null.
		 */
		public String getToolTip(int rowIndex, int colIndex) {
			if (colIndex == COL_ID_HOSTNAME && clientInfoList != null) {
				ClientInfo clientInfo = clientInfoList.get(rowIndex);
				if (clientInfo != null && clientInfo.getWarningTypes() != null) {

					StringBuilder sb = new StringBuilder();
					if (clientInfo.getWarningTypes()
							.get(ClientInfo.WarningType.DEPLOYMENT_UPGRADE_VERSION_MISMATCH.ordinal())) {
						sb.append(LocalizedConstants.DEPLOYMENT_UPGRADE_VERSION_MISMATCH);
					}

					if (clientInfo.getWarningTypes()
							.get(ClientInfo.WarningType.DEPLOYMENT_UPGRADE_VERSION_INCOMPATIBLE_OS.ordinal())) {
						if (!sb.toString().isEmpty()) {
							sb.append("<br>");
						}
						sb.append(LocalizedConstants.DEPLOYMENT_UPGRADE_VERSION_INCOMPATIBLE_OS);
					}
					if (clientInfo.getWarningTypes()
							.get(ClientInfo.WarningType.DEPLOYMENT_UPGRADE_VERSION_INCOMPATIBLE_EEB_OS.ordinal())) {
						if (!sb.toString().isEmpty()) {
							sb.append("<br>");
						}
						sb.append(LocalizedConstants.DEPLOYMENT_UPGRADE_VERSION_INCOMPATIBLE_EEB_OS);
					}

					String tooltip = sb.toString();
					return tooltip.isEmpty() ? "" : "<html><p width=\"500\">" + sb.toString() + "</p></html>";
				}
			}
			return null;
		}
	}

	/**
	 * One row of the error list. Integer.MAX_VALUE as status marks a message-only row,
	 * Integer.MIN_VALUE marks error text that already contains the code, and any other value is
	 * printed as a status.
	 */
	public static class DataFetchError implements IGenericErrorList {
		private static final String STATUS = LocalizedConstants.ERR_MESSAGE_LIST_STATUS;
		private static final ImageIcon ERROR_ICON = new ImageIcon(
				DeploymentConstants.URL_GF_Job_State_Failed);
		private int statusCode;
		private String error;
		private String userMessage;

		/**
		 * error must not be null, since it is lower-cased. Example: code 25 with the text "call
		 * failed" keeps 25, while "code 25 failed" switches to the MIN_VALUE form. The test is a
		 * substring search, so code 5 is also found inside "code 25".
		 */
		public DataFetchError(String userMessage, int statusCode, String error) {
			this.userMessage = userMessage;
			this.error = error;
			String tempError = error.toLowerCase();
			// 193 An error occurred: HAS00003:There was a problem in connecting to the host

			// skip the status code when the error text already contains it
			if (!tempError.contains(String.valueOf(statusCode))) {
				this.statusCode = statusCode;
			} else {
				this.statusCode = Integer.MIN_VALUE;
			}
		}

		public DataFetchError(String userMessage) {
			statusCode = Integer.MAX_VALUE;
			this.userMessage = userMessage;
		}

		@Override
		public Object getColumnValue(int column) {
			// Column 0 has no text. Column 1 holds the message alone, the message and error, or
			// the message, status label, code and error, for example "msg, <status>=25 call
			// failed".
			if (statusCode == Integer.MAX_VALUE) {
				//this is for showing only userMessage string and no status code and no error message
				switch (column) {
				case 0:
					return null;
				case 1:
					return userMessage;
				default:
					// Do Nothing
				}
			} else if (statusCode == Integer.MIN_VALUE) {
				//this is for setting in User Message and Error Message, both in column 1
				switch (column) {
				case 0:
					return null;
				case 1:
					return userMessage + ", " + error;
				default:
					return null;
				}
			}
			switch (column) {
			case 0:
				return null;
			case 1:
				return userMessage + ", " + STATUS + "=" + statusCode + " " + error;
			default:
				return null;
			}
		}

		@Override
		public Object getIcon() {
			return ERROR_ICON;
		}
	}

	/**
	 * Message-only row with no icon; moveHosts uses it as the heading above the refused hosts.
	 */
	private static class InfoMsgNoIconList extends DataFetchError {
		public InfoMsgNoIconList(String userMessage) {
			super(userMessage);
		}

		@Override
		public Object getIcon() {
			return null;
		}
	}

	/**
	 * Security dialog tied to this panel. It starts from the panel's externalCaUsage and the
	 * policy attributes, and makes its own security panel the one that validateInput and the
	 * getters use.
	 */
	private class SecurityDialog extends HostSecurityDialog {
		public SecurityDialog() {
			super(EditAttributesPanel.this.externalCaUsage, EditAttributesPanel.this.view.getUIArgumentSupplier());
			initSecurityDialog(EditAttributesPanel.this.currentPolicyInfo.getAttributes());
			EditAttributesPanel.this.currentSecurityPanel = securityPanel;
		}

		/**
		 * If the user inputs are valid, then the dialog shall be rendered invisible.
		 * Else the dialog is kept visible so the user can correct the mistakes.
		 */
		@Override
		protected void setOkAction() {
			if (saveSecurityDialogValues()) {
				hostSecurityDialog.dispose();
			}
		}

		/**
		 * Fill the security panel from the policy attributes
		 * 
		 * @param policyAttrInfo
		 */
		private void initSecurityDialog(PolicyAttrInfo policyAttrInfo) {
			// With a usage of 0 the panel keeps its defaults and nothing is copied from the
			// policy.
			if (externalCaUsage == 0) {
				return;
			}
			securityPanel.setWinEcaCertPath(policyAttrInfo.getWinEcaCertPath());
			securityPanel.setDeploymentCertSource(policyAttrInfo.getDeploymentCertSource());
			securityPanel.setWinEcaTrustStoreLocation(policyAttrInfo.getWinEcaTrustStorePath());
			securityPanel.setWinEcaPrivateKeyFile(policyAttrInfo.getWinEcaPrivateKeyPath());
			securityPanel.setWinEcaPassphraseFile(policyAttrInfo.getWinEcaKeyPassphrasefile());
			securityPanel.setWinEcaCrlCheckLevel(policyAttrInfo.getWinEcaCrlCheckLevel());
			securityPanel.setWinEcaCRLFile(policyAttrInfo.getWinEcaCrlPath());
			securityPanel.setUnixEcaCertPath(policyAttrInfo.getUnixEcaCertPath());
			securityPanel.setUnixEcaTrustStoreLocation(policyAttrInfo.getUnixEcaTrustStorePath());
			securityPanel.setUnixEcaPrivateKeyFile(policyAttrInfo.getUnixEcaPrivateKeyPath());
			securityPanel.setUnixEcaPassphraseFile(policyAttrInfo.getUnixEcaKeyPassphrasefile());
			securityPanel.setUnixEcaCrlCheckLevel(policyAttrInfo.getUnixEcaCrlCheckLevel());
			securityPanel.setUnixEcaCRLFile(policyAttrInfo.getUnixEcaCrlPath());
			securityPanel.setDeploymentUseExistingCerts(policyAttrInfo.isDeploymentUseExistingCerts());
			securityPanel.setWinEcaCertStore(policyAttrInfo.getWinEcaCertStore());
		}

		/**
		 * Verify and save the user inputs to the security panel
		 */
		public boolean saveSecurityDialogValues() {
			if (!securityPanel.validateInputs()) {
				return false;
			}
			EditAttributesPanel.this.setSecurityAttributes(securityPanel);
			return true;
		}
	}

	/**
	 * A deployment media server name with its server type number, used to filter and order the
	 * media server combo.
	 */
	private static class EditAttributesHostInfo {
		private String serverName;
		private int serverTypeInt;

		EditAttributesHostInfo(String serverName, int serverTypeInt) {
			this.serverName = serverName;
			this.serverTypeInt = serverTypeInt;
		}

		String getServerName() {
			return serverName;
		}

		int getServerTypeAsInt() {
			return serverTypeInt;
		}

		@Override
		public String toString() {
			return "EditAttributesHostInfo [serverName=" + serverName + ", serverTypeInt=" + serverTypeInt + "]";
		}
	}

	/**
	 * Host type chosen for a host deployment dialog. CLIENT limits packages to client types and
	 * any other value to server types; SERVER also limits the media server combo to master types
	 * and locks it.
	 */
	public static class HostDeploymentDialogConfiguration {
		private DeploymentConstants.HostTypes selectedHostsType;

		public HostDeploymentDialogConfiguration(DeploymentConstants.HostTypes selectedHostsType) {
			this.selectedHostsType = selectedHostsType;
		}

		public DeploymentConstants.HostTypes getSelectedHostsType() {
			return selectedHostsType;
		}

		public void setSelectedHostsType(DeploymentConstants.HostTypes selectedHostsType) {
			this.selectedHostsType = selectedHostsType;
		}

		@Override
		public String toString() {
			return "HostDeploymentDialogConfiguration [filterAdHocAttributesHostType=" + selectedHostsType + "]";
		}

	}

}
