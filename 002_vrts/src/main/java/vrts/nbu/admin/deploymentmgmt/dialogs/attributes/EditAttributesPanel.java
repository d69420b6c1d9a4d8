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
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.Vector;
import java.util.stream.Collectors;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

import vrts.common.swing.JVButton;
import vrts.common.swing.JVCheckBox;
import vrts.common.swing.JVLabel;
import vrts.common.swing.JVMultiViewPane;
import vrts.common.swing.JVNumberSpinner;
import vrts.common.swing.JVTable;
import vrts.common.swing.table.ToolTipProvider;
import vrts.common.utilities.CommonRadioButton;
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
import vrts.nbu.admin.icache.client.MappedHost;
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
import vrts.shared.utilities.SharedUtil;

/**
 * This class is the UI implementation for the Attributes folder in the Deployment Policies. This is where the user can
 * also choose the package.
 */

public class EditAttributesPanel extends ClassVariableBaseEditPanel
        implements AttributesEditor, EditClassTabPanel, IDeploymentAttributesTabDataListener {
    private static final long serialVersionUID = 1L;

    // GUI
    private JVButton addButton;
    /**
     * The four transfer buttons call moveHosts with a direction and an all flag. The single-row
     * buttons are enabled only while their table has a selection, and the all buttons only while
     * their list is non-empty.
     */
    private JVButton addAllButton;
    private JVButton removeButton;
    private JVButton removeAllButton;

    /**
     * When checked, getNumberOfSimultaneousUpgrades returns the spinner value. When cleared it
     * returns 0, which validateInput and displaySimultaneousUpgrades treat as no limit.
     */
    protected JVCheckBox limitUpgradeCheckBox;
    /**
     * Its model is either a DeploymentPackageComboBoxModel over deploymentPackageInfoList or,
     * after disablePackageComboBox, a plain model holding only the no-packages text. The listeners
     * cast the model to the first kind.
     */
    protected LightComboBox packageComboBox;
    /**
     * Holds the names from deploymentMediaServers, or only the no-media-server text when disabled.
     * getMediaServerName maps that text to null.
     */
    protected LightComboBox mediaServerComboBox;
    protected JVLabel packageLabel;
    protected JVLabel mediaServerLabel;
    protected JVLabel timesLabel;
    protected MultilineLabel mediaServerDescriptionLabel;
    protected JVLabel selectHostsLabel;
    protected JPanel attributesPanel;
    private JSeparator attributesSeparator;
    /**
     * Range 1 to 999, the same bounds that validateInput checks and that the key listener in
     * addListenersToComponents enforces on typed text.
     */
    protected JVNumberSpinner timesSpinner;
    /**
     * Each pane wraps one HostTableModel; selectHostsPane shows the available hosts and
     * selectedHostsPane the hosts chosen for the policy.
     */
    protected JVMultiViewPane selectHostsPane;
    protected JVMultiViewPane selectedHostsPane;

    // data
    private AttributesNode attributesNode = null;
    /**
     * Used only when view is not an EditClassDialog: disableOkButton and handleEcaSecuritySettings
     * fall back to this dialog. It stays null with the single-argument constructor.
     */
    private AbstractAttributesEditorDialog attributesEditorDialog;
    /**
     * loadDataInPackagesComboBox removes duplicate display names and sorts this list, and the
     * combo model wraps this same list instance, so a combo index can index this list directly.
     */
    protected List<DeploymentPackageInfo> deploymentPackageInfoList; // package info list mapped on console model i.e. Pretty name
    /**
     * getDeploymentPackages hands this list to host validation, and loadDataInPackagesComboBox
     * appends to it on each call.
     */
    private List<DeploymentPackageInfo> originalPackageInfoList; // package info list holding original entries and serves as source for pretty package info list
    /**
     * Raw host-database rows from the last successful fetch, exposed through getHostDBList.
     */
    private List<HostDBInfo> hostDBInfoList;
    /**
     * Raw policy clients from the last successful fetch; if that fetch fails it keeps its previous
     * value.
     */
    private List<Client> policyClientsList;
    /**
     * Rebuilt at the end of backgroundTasksFinished from uniqueDBHostsMap; these hosts become
     * available when a client package type is chosen.
     */
    private List<ClientInfo> clientsInfoList;
    /**
     * Rebuilt from uniqueMediaServersMap; these hosts become available when a server package type
     * is chosen.
     */
    private List<ClientInfo> mediaServersInfoList;
    /**
     * Rows of the available-hosts table. processCurrentPolicyHosts may replace it with a new list,
     * so other code must not hold on to the old reference.
     */
    private List<ClientInfo> selectHostsInfoList;
    /**
     * Rows of the selected-hosts table. It is created once in the constructor and never
     * reassigned, which getClientList's cast to ArrayList relies on.
     */
    private List<ClientInfo> selectedHostsInfoList;
    private List<EditAttributesHostInfo> deploymentMediaServersHostInfo; // server host list corresponding to deploymentMediaServers
    private List<String> mappedHostsList; // mapped host names of the fetched hosts
    private List<ServerObjectInfo> allMediaServers; // all fetched media servers together with trusted master servers
    /**
     * Each name is appended to allMediaServers as a ServerObjectInfo with server type 11 before
     * addMediaServersToList runs.
     */
    private String[] allTrustedMasterServers;     
    /**
     * reloadMediaServersComboBoxForPackageType replaces this array with a filtered and ordered
     * subset when a server-only package is chosen.
     */
    private String[] deploymentMediaServers; // entries shown in the media server combo box
    /**
     * Obtained from PortalControl for the view's subject and server. getData and
     * findMediaServerFromList report back to this panel as the listener.
     */
    protected IDeploymentAttributesTabDataFetchDelegate attributesTabDataFetchDelegate;
    /**
     * Saved by showWaitCursor and put back by disableWaitCursor. It stays null until a parent
     * dialog has been found once.
     */
    private Cursor oldCursor;
    private String classId;
    /**
     * Direction values for moveHosts: RIGHT moves available rows to selected, LEFT moves them
     * back.
     */
    private final static int MOVE_DIR_RIGHT = 0;
    private final static int MOVE_DIR_LEFT = 1;

    /**
     * A policy-client fetch that fails with this status code is not added to the error list in
     * backgroundTasksFinished.
     */
    private static final int NO_ENTITY_FOUND_ERROR = 0xE3;

    private JVTable selectHostTable;
    protected JVTable selectedHostTable;
    private HostTableModel selectHostsTableModel;
    private HostTableModel selectedHostsTableModel;
    /**
     * Holds DataFetchError and InfoMsgNoIconList entries until showErrorList shows them. moveHosts
     * empties it before every move.
     */
    protected Vector<Object> errors;
    /**
     * Set by setClassVariables from the parent ClassNodeInfoModel. The display, change-detection
     * and reload methods read it without a null check, except displayDataFromPolicy.
     */
    protected DeploymentPolicyInfo currentPolicyInfo;
    private Map<String, ClientInfo> invalidHostDBClientInfoMap;  // map containing client info of hosts from hostdb having unsupported OS
    /**
     * All three maps are keyed by convertHostNameCase of the host name, so lookups from policy
     * data must use the same conversion.
     */
    private Map<String, ClientInfo> uniqueDBHostsMap;  // map containing unique client info from hostdb
    private Map<String, ClientInfo> uniqueMediaServersMap; // map containing unique media server info
    /**
     * Snapshot taken by setClassVariables; revertToOldPolicy copies its attributes, schedules and
     * clients back into currentPolicyInfo.
     */
    private DeploymentPolicyInfo oldPolicyInfo;
    /**
     * Remembers the spinner value while the limit box is unchecked, so checking it again restores
     * the value; it starts at 3, the same default the spinner shows.
     */
    private int lastTimesSpinnerValue = 3;
    /**
     * backgroundTasksFinished synchronizes on this object. It must be set before that callback
     * arrives, because synchronizing on null throws NullPointerException.
     */
    protected Object attributeDataFetchLock;
    /**
     * Errors queued by backgroundTasksFinished are shown at the end of the callback only while
     * this is true; otherwise they stay in the errors vector.
     */
    private boolean hasAttributesTabOpened;
    /**
     * Starts at -1 for no selection. The first package listener compares the new selection's
     * package type with the type at this index.
     */
    private int previousSelectedPackageIndex;
    /**
     * Set by setSecurityPanel, or by each new SecurityDialog. validateInput, setSecurityAttributes
     * and the ECA getters read from it.
     */
    private SecurityPanel currentSecurityPanel;
    private JVLabel securityConfigLabel;
    private JButton securityConfigBtn;
    /**
     * The view-based constructor sets it to 1 before the UI is built, and a successful
     * security-settings fetch replaces it.
     */
    protected int externalCaUsage; // 0 == Not Usable, 1 == Usable in Mixed mode, 2 == Usable 
    /**
     * The three radio buttons, their group, the text and the bordered panel exist only when
     * feature toggle 1 is enabled at construction.
     */
    protected CommonRadioButton matchJava;
    protected CommonRadioButton includeJava;
    protected CommonRadioButton excludeJava;
    protected MultilineLabel javaOptionsText;
    protected ButtonGroup javaGroup;
    protected JPanel javaPanelBorder;
    /**
     * Holds "match", "include", "exclude" or "". PackageComboPackageListener uses it to restore
     * the user's choice when the package changes.
     */
    private String oldSavedJavaJreOption = "";

    //This variable will hold the App/Ad hoc deployment dialogs banner configuration
    private transient HostDeploymentDialogConfiguration hostDeploymentDialogConfig = null;

    public EditAttributesPanel(BackupPoliciesView view) {
        super(view);
        // Set before initComponents so that getEcaConfigurePanel chooses the label for value 1
        // when it builds the security row.
        externalCaUsage = 1;
        setLayout(new GridBagLayout());
        // Must run before addListenersToComponents, which registers listeners on the buttons,
        // tables and spinner created here.
        initComponents();
        
        // Create the PortalControl object
        attributesTabDataFetchDelegate = PortalControl.getServerPortal(
                view.getUIArgumentSupplier().getSubject(),
                view.getUIArgumentSupplier().getServerName())
                .getDeploymentAttributesTabDataFetchDelegate();
        // The listeners only act on user events, so the data lists they touch can still be created
        // on the lines that follow.
        addListenersToComponents();
        clientsInfoList = new ArrayList<ClientInfo>();
        mappedHostsList = new ArrayList<String>();
        mediaServersInfoList = new ArrayList<ClientInfo>();
        originalPackageInfoList = new ArrayList<DeploymentPackageInfo>();
        selectHostsInfoList = new ArrayList<ClientInfo>();
        selectedHostsInfoList = new ArrayList<ClientInfo>();
        invalidHostDBClientInfoMap = new HashMap<String, ClientInfo>();
        uniqueDBHostsMap = new HashMap<String, ClientInfo>();
        uniqueMediaServersMap = new HashMap<String, ClientInfo>();
        errors = new Vector<Object>();
        // -1 makes getPackageType return null for the previous index, so the first real package
        // selection counts as a type change.
        previousSelectedPackageIndex = -1;
    }

    public EditAttributesPanel(BackupPoliciesView view,
            AbstractAttributesEditorDialog attributesEditorDialog) {
        // Runs the full UI setup, then stores the dialog that disableOkButton and
        // handleEcaSecuritySettings use when view is not an EditClassDialog.
        this(view);
        this.attributesEditorDialog = attributesEditorDialog;
    }

    /**
     * This constructor is for use where no view object is set.
     */
    public EditAttributesPanel() {
        // With a null view initComponents and addListenersToComponents are not called. The combo
        // boxes, buttons, panes and spinner stay null; only the data containers, both table models
        // and, under toggle 1, the Java option controls exist.
        super(null);
        clientsInfoList = new ArrayList<ClientInfo>();
        mediaServersInfoList = new ArrayList<ClientInfo>();
        selectHostsInfoList = new ArrayList<ClientInfo>();
        selectedHostsInfoList = new ArrayList<ClientInfo>();
        mappedHostsList = new ArrayList<String>();
        invalidHostDBClientInfoMap = new HashMap<String, ClientInfo>();
        uniqueDBHostsMap = new HashMap<String, ClientInfo>();
        uniqueMediaServersMap = new HashMap<String, ClientInfo>();
        errors = new Vector<Object>();
        // host part should start with a blank selected hosts information.
        selectedHostsTableModel = new HostTableModel();
        selectHostsTableModel = new HostTableModel();
        originalPackageInfoList = new ArrayList<DeploymentPackageInfo>();
        previousSelectedPackageIndex = -1;
        // create the panel
        if (FeatureToggle.isFeatureEnabled(1)) {
            createJavaPanel();
        }
    }

    private void initComponents() {
        // default fields
        attributesPanel = new JPanel();
        attributesPanel.setName("Deployment Attributes Panel");

        // labels
        packageLabel = new JVLabel();
        packageLabel.setName("Deployment Attributes Package Name Label");
        packageComboBox = new LightComboBox();
        packageComboBox.setName("Deployment Attributes Package Combo Box");
        packageLabel.setLabelFor(packageComboBox);
        // First package listener. It reloads the media servers when the package type changes,
        // refreshes the security controls, refuses EEB packages while the policy has a precheck
        // schedule, resets the host lists on a type change and revalidates the hosts. It always
        // ends by recording the new index.
        packageComboBox.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                int packageIndex = packageComboBox.getSelectedIndex();
                // While the prompt text is shown the index is -1, so only the index update at the
                // end runs.
                if (packageIndex > -1) {
                    DeploymentPackageComboBoxModel depModel = (DeploymentPackageComboBoxModel) packageComboBox.getModel();
                    DeploymentPackageInfo packagename = depModel.getPackageInfo(packageIndex);
                    if (packagename != null) { 
                        // getPackageType(-1) returns null, so with no earlier selection any
                        // non-null type differs and triggers the reload.
                        String packageType = depModel.getPackageType(packageIndex);
                        // When package type gets changed, reload the media servers list.
                        if ((packageType != null) &&
                            !(packageType.equals(depModel.getPackageType(previousSelectedPackageIndex)))) {
                            Debug.println("actionPerformed -> New package type selected: " + packageType + ". Reloading Media combo-box for new type.");
                            reloadMediaServersComboBoxForPackageType(packageType);
                        }
                        // Set security settings only after package type related filtering is done.
                        if (packageIndex != previousSelectedPackageIndex) {
                            handleEcaSecuritySettings(DeploymentValidationUtil.areReleasesCompatible(packagename.getAttributes().getVersion(), "8.1.2.1"));
                        }
                        // An EEB package type may not be combined with a precheck schedule in the
                        // current policy, so the selection is undone and an error shown.
                        if (DeploymentPoliciesUtil.isAnyEEBPackageType(packagename.getAttributes().getPackageType()) &&
                            DeploymentPoliciesUtil.isPrecheckSchedPresent(currentPolicyInfo.getSchedules())) {
                            // Puts back the earlier selection. The early return below skips the
                            // final assignment, so previousSelectedPackageIndex keeps its earlier
                            // value.
                            packageComboBox.setSelectedIndex(previousSelectedPackageIndex);
                            // Without a previous selection, reset the model to restore the initial selection.
                            if (previousSelectedPackageIndex == -1) {
                                // Rebuilding the model and adding the prompt again reproduces the
                                // state from loadDataInPackagesComboBox, where the prompt is shown
                                // with no package selected.
                                packageComboBox.setModel(new DeploymentPackageComboBoxModel(deploymentPackageInfoList));
                                packageComboBox.addItem(LocalizedConstants.INFO_DEPLOYMENT_ATTRIBUTES_SELECT_PACKAGE);
                            }
                            ErrorDisplayUtil.showErrorMessage(view, LocalizedConstants.ERR_DEPLOYMENT_PACKAGE_WRONG_SCHEDULE);
                            // Return without doing anything further.
                            return;
                        }
                        // The stored package name keeps a policy's hosts while it is first loaded.
                        // With previous index -1 and a non-empty policy package name the reset
                        // below is skipped; with previous index 2 and a new type it runs.
                        String currentPolicyPackageName = currentPolicyInfo.getAttributes().getPackageName();
                        // If user chooses a package of a different type, move all hosts back into the available
                        // host list. The package loaded from the policy isn't treated as a package change.
                        if ((previousSelectedPackageIndex > -1 || currentPolicyPackageName == null || currentPolicyPackageName.isEmpty()) &&
                            !(packageType != null && (packageType.equals(depModel.getPackageType(previousSelectedPackageIndex))))) {
                            // Both lists are emptied and the available list is refilled from the
                            // hosts that match the new type. A type in both sets gets clients and
                            // media servers; a null type gets both. validateDeploymentHosts then
                            // pushes both lists into the tables.
                            selectHostsInfoList.clear();
                            selectedHostsInfoList.clear();
                            addAllButton.setEnabled(true);
                            removeAllButton.setEnabled(false);
                            if (packageType != null) {
                                if (DeploymentConstants.CLIENT_PACKAGE_TYPES.contains(packageType)) {
                                    selectHostsInfoList.addAll(clientsInfoList);
                                }
                                if (DeploymentConstants.SERVER_PACKAGE_TYPES.contains(packageType)) {
                                    selectHostsInfoList.addAll(mediaServersInfoList);
                                }
                            } else {
                                selectHostsInfoList.addAll(clientsInfoList);
                                selectHostsInfoList.addAll(mediaServersInfoList);
                            }
                        }
                        // Validate the hosts against the newly selected package.
                        validateDeploymentHosts();
                    }
                }
                // Runs for every event, including -1, so the next event compares against the
                // selection it replaces.
                previousSelectedPackageIndex = packageIndex;
            }
        });
        mediaServerLabel = new JVLabel();
        mediaServerLabel.setName("Deployment Attributes Media Server Label");
        mediaServerComboBox = new LightComboBox();
        mediaServerComboBox.setName("Deployment Attributes Media Server Combo Box");
        mediaServerLabel.setLabelFor(mediaServerComboBox);

        // The Java panel is created here so that javaPanelBorder and the separator exist before
        // the layout code below uses them.
        if (FeatureToggle.isFeatureEnabled(1)) {
            createJavaPanel();
        }

        limitUpgradeCheckBox = new JVCheckBox();
        limitUpgradeCheckBox.setName("Deployment Attributes Limit Upgrade Check Box");
        timesSpinner = new JVNumberSpinner();
        timesSpinner.setName("Deployment Attributes Times Spinner");
        // The field is 3 digits wide, which matches the upper bound of 999.
        timesSpinner.setFieldWidth(3); // 3 digits
        timesSpinner.setMinimumValue(1);
        timesSpinner.setMaximumValue(999);
        timesLabel = new JVLabel();
        timesLabel.setName("Deployment Attributes Times Name Label");
        timesLabel.setLabelFor(timesSpinner);

        // Horizontal alignment 2 is SwingConstants.LEFT; the icon sits beside the media-server
        // description text.
        JVLabel iconLabel = new JVLabel("", new ImageIcon(SharedUtil.getImage(URLs.INFOBUBBLE_GIF)), 2); // ICON label

        selectHostsLabel = new JVLabel();
        selectHostsLabel.setName("Deployment Attributes Select Hosts Name Label");

        // buttons
        addButton = new JVButton();
        addButton.setName("Deployment Attributes Add Button");
        // With toggle 1 enabled, createJavaPanel creates the separator instead, because it needs
        // the separator's foreground color for its titled border.
        if (!FeatureToggle.isFeatureEnabled(1)) {
            attributesSeparator = new JSeparator();
            attributesSeparator.setName("Deployment Attributes Separator");
        }
        addAllButton = new JVButton();
        addAllButton.setName("Deployment Attributes Add All Button");
        removeButton = new JVButton();
        removeButton.setName("Deployment Attributes Remove Button");
        removeAllButton = new JVButton();
        removeAllButton.setName("Deployment Attributes Remove All Button");

        //*************************
        // properties and add the components
        //*************************
        attributesPanel.setLayout(new GridBagLayout());

        // labels
        packageLabel
                .setText(LocalizedConstants.DEPLOYMENT_ATTRIBUTES_PACKAGE_LABEL);
        mediaServerLabel
                .setText(LocalizedConstants.DEPLOYMENT_ATTRIBUTES_MEDIA_SERVER_ATTR_LABEL);
        limitUpgradeCheckBox
                .setText(LocalizedConstants.DEPLOYMENT_ATTRIBUTES_LIMIT_SIM_UPGRADE_CHECKBOX);
        timesLabel.setText(LocalizedConstants.DEPLOYMENT_ATTRIBUTES_TIMES_LABEL);
        mediaServerDescriptionLabel = new MultilineLabel(
                    LocalizedConstants.DEPLOYMENT_ATTRIBUTES_MEDIA_SERVER_DESC_LABEL, 2,
                    30
                    );
        mediaServerDescriptionLabel.setName("Deployment Attributes Media Server Description Label");
        // The description uses a 10-point version of the label's own font.
        mediaServerDescriptionLabel.setFont(mediaServerDescriptionLabel
                .getFont().deriveFont(10f));
        selectHostsLabel
                .setText(LocalizedConstants.DEPLOYMENT_ATTRIBUTES_SELECT_HOST_LABEL);

        //select host table
        selectHostsTableModel = new HostTableModel();
        selectHostsPane = new JVMultiViewPane(selectHostsTableModel);
        selectHostTable = selectHostsPane.getTable();
        selectHostsPane
                .setTableTitleText(LocalizedConstants.DEPLOYMENT_ATTRIBUTES_AVAILABLE_HOSTS_LABEL);

        //selected host table
        selectedHostsTableModel = new HostTableModel();

        selectedHostsPane = new JVMultiViewPane(selectedHostsTableModel);
        selectedHostTable = selectedHostsPane.getTable();
        selectedHostsPane
                .setTableTitleText(LocalizedConstants.DEPLOYMENT_ATTRIBUTES_SELECTED_HOSTS_LABEL);

        // buttons  
        addButton
                .setText(LocalizedConstants.DEPLOYMENT_ATTRIBUTES_ADD_ATTR_BUTTON);
        addAllButton
                .setText(LocalizedConstants.DEPLOYMENT_ATTRIBUTES_ADD_ALL_ATTR_BUTTON);
        removeButton
                .setText(LocalizedConstants.DEPLOYMENT_ATTRIBUTES_REMOVE_ATTR_BUTTON);
        removeAllButton
                .setText(LocalizedConstants.DEPLOYMENT_ATTRIBUTES_REMOVE_ALL_ATTR_BUTTON);

        //***********************
        // Add the components
        //***********************

        int gridY = 0;
        // gridY counts the rows. Each block below increases it before adding the components that
        // share one row.
        GUIHelper.addTo(attributesPanel, packageLabel, 0, gridY, 1, 1, 0d, 0d, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(10, 10, 0, 0), 0, 0);
        GUIHelper.addTo(attributesPanel, mediaServerLabel, 4, gridY, 0, 1, 0d, 0d, GridBagConstraints.WEST,
            GridBagConstraints.HORIZONTAL, new Insets(10, 0, 0, 0), 0, 0);

        ++gridY;
        GUIHelper.addTo(attributesPanel, packageComboBox, 0, gridY, 3, 1, 0d, 0d, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(10, 10, 0, 0), 0, 0);
        GUIHelper.addTo(attributesPanel, mediaServerComboBox, 4, gridY, 0, 1, 0d, 0d, GridBagConstraints.WEST,
            GridBagConstraints.HORIZONTAL, new Insets(10, 0, 0, 10), 0, 0);

        // With toggle 1 the Java options box takes the left side of this row; the limit controls
        // move to their own panel further down.
        if (FeatureToggle.isFeatureEnabled(1)) {
            ++gridY;
            GUIHelper.addTo(attributesPanel, javaPanelBorder, 0, gridY, 3, 2, 0d, 0d, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(10, 10, 0, 0), 10, 10);
        }
        else {
            ++gridY;
            GUIHelper.addTo(attributesPanel, limitUpgradeCheckBox, 0, gridY, 1, 1, 0d, 0d, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(10, 10, 0, 0), 0, 0);
            GUIHelper.addTo(attributesPanel, timesSpinner, 1, gridY, 1, 1, 0d, 0d, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(10, 10, 0, 0), 0, 0);
            GUIHelper.addTo(attributesPanel, timesLabel, 2, gridY, 1, 1, 0d, 0d, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(10, 10, 0, 0), 0, 0);
        }
        // Both the icon and the description go on the current row, which is the Java row or the
        // limit row depending on the toggle.
        GUIHelper.addTo(attributesPanel, iconLabel, 4, gridY, 1, 1, 0d, 0d, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 0, 0);
        GUIHelper.addTo(attributesPanel, mediaServerDescriptionLabel, 5, gridY, 0, 1, 0d, 0d, GridBagConstraints.WEST,
            GridBagConstraints.HORIZONTAL, new Insets(10, 10, 0, 10), 0, 0);

        if (FeatureToggle.isFeatureEnabled(1)) {
            // Creating a panel for limitUpgradeCheckBox, timesSpinner and timesLabel so that it automatically
            // moves down when the mediaServerDescription lines increase.
            JPanel limitPanel = new JPanel(new GridLayout(1, 3, 5, 5));
            limitPanel.add(limitUpgradeCheckBox);
            limitPanel.add(timesSpinner);
            limitPanel.add(timesLabel);

            GUIHelper.addTo(attributesPanel, limitPanel, 4, ++gridY, 2, 1, 0d, 0d, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, new Insets(10, 10, 0, 0), 0, 0);
        }
        // Inside EditClassDialog the security settings live on a separate tab that
        // handleEcaSecuritySettings enables, so the configure row is added only in other views.
        if (!(view instanceof EditClassDialog)) {
            GUIHelper.addTo(attributesPanel, getEcaConfigurePanel(), 0, ++gridY, 0, 1, 0d, 0d, GridBagConstraints.WEST,
                    GridBagConstraints.HORIZONTAL, new Insets(30, 10, 0, 10), 0, 0);
        }

        // The separator is created in initComponents or in createJavaPanel, depending on toggle 1.
        GUIHelper.addTo(attributesPanel, attributesSeparator, 0, ++gridY, 0, 1, 0d, 0d, GridBagConstraints.WEST,
            GridBagConstraints.HORIZONTAL, new Insets(10, 10, 0, 10), 0, 0);

        ++gridY;
        GUIHelper.addTo(attributesPanel, selectHostsLabel, 0, gridY, 1, 1, 0d, 0d, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(10, 10, 0, 0), 0, 0);

        //buttons
        JPanel buttPanel = new JPanel(new GridLayout(5, 1, 0, 5));
        // Five rows: add, add all, a blank spacer label, remove, remove all.
        buttPanel.add(addButton);
        buttPanel.add(addAllButton);
        // Blank label as a spacer between the add and remove buttons.
        buttPanel.add(new JVLabel(" ")); 
        buttPanel.add(removeButton);
        buttPanel.add(removeAllButton);
        buttPanel.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));

        ++gridY;
        // The two host panes span eight rows, with the button column between them, and take the
        // extra space through weights of 1.
        GUIHelper.addTo(attributesPanel, selectHostsPane, 0, gridY, 3, 8, 1d, 1d,
            GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(10, 10, 10, 0), 0, 0);
        GUIHelper.addTo(attributesPanel, buttPanel, 3, gridY, 1, 4, 1d, 1d,
            GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 0, 0);
        GUIHelper.addTo(attributesPanel, selectedHostsPane, 4, gridY, 0, 8, 1d, 1d,
            GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(10, 0, 10, 10), 0, 0);

        // Set the preferred size
        selectHostsPane.setPreferredSize(new Dimension(468, 400));
        selectedHostsPane.setPreferredSize(new Dimension(468, 400));

        // attributesPanel is the single child of this panel and fills it through weights of 1.
        GUIHelper.addTo(this, attributesPanel, 0, 0, 18, 1, new Insets(0, 0, 0,
                0), 1d, 1d);

        // The second package listener handles only the Java radio buttons. It is added under
        // toggle 1 because those buttons exist only then.
        if (FeatureToggle.isFeatureEnabled(1)) {
            ActionListener packageComboPackageListener = new PackageComboPackageListener();
            packageComboBox.addActionListener(packageComboPackageListener);
        }
    }

    protected void createJavaPanel() {
        JPanel javaPanel = new JPanel(new GridBagLayout());
        // javaPanelBorder carries the titled line border, and the inner javaPanel adds padding so
        // the radio buttons don't touch the border.
        javaPanelBorder = new JPanel(new GridLayout(1, 1, 0, 0));
        javaPanel.setBorder(new EmptyBorder(10, 10, 0, 0));
        javaPanelBorder.setPreferredSize(new Dimension(110, 130));
        javaPanelBorder.add(javaPanel);

        matchJava = new CommonRadioButton(LocalizedConstants.JAVA_MATCH_LABEL);
        includeJava = new CommonRadioButton(LocalizedConstants.JAVA_INCLUDE_LABEL);
        excludeJava = new CommonRadioButton(LocalizedConstants.JAVA_EXCLUDE_LABEL);

        // The ButtonGroup keeps exactly one of the three options selected once match is selected
        // below.
        javaGroup = new ButtonGroup();
        javaGroup.add(matchJava);
        javaGroup.add(includeJava);
        javaGroup.add(excludeJava);

        // Setting the intial selected value as "Match" by default
        matchJava.setSelected(true);

        // One listener handles all three buttons and tells them apart by event source.
        ActionListener javaListener = new javaOptionsListener();
        matchJava.addActionListener(javaListener);
        includeJava.addActionListener(javaListener);
        excludeJava.addActionListener(javaListener);

        JPanel groupPanel = new JPanel(new GridLayout(1, 3, 0, 0));
        groupPanel.add(matchJava);
        groupPanel.add(includeJava);
        groupPanel.add(excludeJava);

        // Starts with the match text to agree with the default selection; setJavaOptionText
        // updates it afterwards.
        javaOptionsText = new MultilineLabel(LocalizedConstants.JAVA_OPTIONS_TEXT_MATCH);

        GUIHelper.addTo(javaPanel, groupPanel, 0, 0, 0, 1, 1d, 0d, GridBagConstraints.NORTH,
            GridBagConstraints.HORIZONTAL, new Insets(0, 10, 10, 10), 0, 0);
        GUIHelper.addTo(javaPanel, javaOptionsText, 0, 1, 0, 1, 1d, 1d, GridBagConstraints.NORTH,
            GridBagConstraints.HORIZONTAL, new Insets(0, 10, 10, 10), 0, 0);

        // Created here because the titled border below borrows its foreground color.
        // initComponents also places this separator in the layout.
        attributesSeparator = new JSeparator();
        attributesSeparator.setName("Deployment Attributes Separator");
        // set the title of the button border, given that the radio buttons need to be added inside this panel.
        javaPanelBorder.setBorder(BorderFactory.createTitledBorder(
            BorderFactory.createLineBorder(attributesSeparator.getForeground()),
            LocalizedConstants.JAVA_OPTIONS_LABEL, TitledBorder.LEFT, TitledBorder.TOP));
    }

    /**
     * Records the user's Java choice only when the selected package's version is compatible with
     * "8.2.1". It always refreshes the description text and revalidates the hosts, because
     * getDeploymentOptions feeds the validation.
     */
    public class javaOptionsListener implements ActionListener {
        @Override
        public void actionPerformed(ActionEvent e) {
            CommonRadioButton button = (CommonRadioButton) e.getSource();
            int index = packageComboBox.getSelectedIndex();
            boolean saveJavaJreOption = false;
            // Index -1, for the prompt or no selection, leaves saveJavaJreOption false, so the
            // choice isn't remembered.
            if (index > -1 && DeploymentValidationUtil.areReleasesCompatible(deploymentPackageInfoList.get(index)
                    .getAttributes()
                    .getVersion(), "8.2.1")) {
                saveJavaJreOption = true;
            }
            if (button == matchJava && saveJavaJreOption) {
                oldSavedJavaJreOption = "match";
            }
            else if (button == includeJava && saveJavaJreOption) {
                oldSavedJavaJreOption = "include";
            }
            else if (button == excludeJava && saveJavaJreOption) {
                oldSavedJavaJreOption = "exclude";
            }
            setJavaOptionText();
            validateDeploymentHosts();
        }
    }

    /**
     * Sets the Java radio buttons for the newly selected package: chosen option, enabled state and
     * description text.
     */
    public class PackageComboPackageListener implements ActionListener {
        @Override
        public void actionPerformed(ActionEvent evt) {
            int index = packageComboBox.getSelectedIndex();

            // Nothing to do while the prompt is shown or nothing is selected.
            if (index < 0) {
                return;
            }

            DeploymentPackageComboBoxModel depModel = (DeploymentPackageComboBoxModel) packageComboBox.getModel();
            String packageType = depModel.getPackageType(index);
            // For non-EEB packages the options are enabled only for versions compatible with
            // "8.2.1". Compatible with nothing saved or "match" gives match; with "exclude" gives
            // exclude; with "include", or an incompatible version, gives include.
            if (!DeploymentPoliciesUtil.isAnyEEBPackageType(packageType)) {
                boolean javaJreOptionEnable = DeploymentValidationUtil.areReleasesCompatible(deploymentPackageInfoList.get(index)
                        .getAttributes()
                        .getVersion(), "8.2.1");
                // Default java jre option is "Match" unless another option was saved
                if (javaJreOptionEnable && !oldSavedJavaJreOption.contains("include")) {
                    if (oldSavedJavaJreOption.contains("exclude")) {
                        excludeJava.setSelected(true);
                    }
                    else {
                        matchJava.setSelected(true);
                    }
                }
                else {
                    includeJava.setSelected(true);
                }

                matchJava.setEnabled(javaJreOptionEnable);
                includeJava.setEnabled(javaJreOptionEnable);
                excludeJava.setEnabled(javaJreOptionEnable);
                javaOptionsText.setEnabled(javaJreOptionEnable);
            }
            else {
                // EEB packages always use match with every option disabled.
                matchJava.setSelected(true);
                matchJava.setEnabled(false);
                includeJava.setEnabled(false);
                excludeJava.setEnabled(false);
                javaOptionsText.setEnabled(false);
            }
            setJavaOptionText();
        }
    } 

    /**
     * Updates the security row for the current externalCaUsage. The label follows the 0, 1 or 2
     * mode, and the button is enabled only for a non-zero mode with an ECA-compatible package. The
     * new value is then passed on to any current security panel.
     */
    public void notifyExternalCaUsageChange() {
        // The label and button exist only when getEcaConfigurePanel ran, which happens outside
        // EditClassDialog.
        if (!(view instanceof EditClassDialog) && securityConfigLabel != null && securityConfigBtn != null) {
            securityConfigLabel.setText(externalCaUsage == 0
                    ? LocalizedConstants.NBCA_CONFIGURED_SECURITY_DIALOG
                    : externalCaUsage == 1
                            ? LocalizedConstants.ECA_NBCA_CONFIGURED_SECURITY_DIALOG
                            : LocalizedConstants.ECA_CONFIGURED_SECURITY_DIALOG);
            // Enable Cfg button for ECA compatible package versions and ECA/Mixed mode enabled.
            securityConfigBtn.setEnabled(externalCaUsage != 0 &&
                                         isPackageVersionEcaCompatible());
        }
        if (currentSecurityPanel != null) {
            currentSecurityPanel.notifyExternalCaUsageChange(externalCaUsage);
        }
    }

    private JPanel getEcaConfigurePanel() {
        JPanel panel = new JPanel(new GridBagLayout());

        // Chooses the label text for modes 0, 1 and 2 with the same rule as
        // notifyExternalCaUsageChange.
        securityConfigLabel = externalCaUsage == 0
                ? new JVLabel(LocalizedConstants.NBCA_CONFIGURED_SECURITY_DIALOG)
                : externalCaUsage == 1
                        ? new JVLabel(LocalizedConstants.ECA_NBCA_CONFIGURED_SECURITY_DIALOG)
                        : new JVLabel(LocalizedConstants.ECA_CONFIGURED_SECURITY_DIALOG);

        GUIHelper.addTo(panel, securityConfigLabel, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                        new Insets(0, 0, 0, 0), 0d, 0d, 1, 1);
        securityConfigBtn = new JButton(LocalizedConstants.DEPLOYMENT_SECURITY_CONFIGURE_BUTTON);
        // Each click builds a new SecurityDialog, whose constructor makes its panel the current
        // one.
        securityConfigBtn.addActionListener(e -> {
            SecurityDialog securityDialog = new SecurityDialog();
            securityDialog.show();
        });
        // The button stays disabled until a package selection or a usage notification enables it.
        securityConfigBtn.setEnabled(false);

        GUIHelper.addTo(panel, securityConfigBtn, 1, 0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                        new Insets(0, 10, 0, 0), 1d, 0d, 1, 1);
        return panel;
    }

    @Override
    public void setClassVariables(AttributesNode node) {
        // When node is null, or its class node's model is not a ClassNodeInfoModel,
        // currentPolicyInfo and oldPolicyInfo keep their earlier values.
        attributesNode = node;
        ClassNode parentClassNode = null;

        if (node != null) {
            parentClassNode = node.getClassNode();
            if (parentClassNode != null
                    && parentClassNode.getModel() instanceof ClassNodeInfoModel) {
                currentPolicyInfo = ((ClassNodeInfoModel) parentClassNode.getModel())
                        .getInfo();
                // The snapshot is what revertToOldPolicy later restores from.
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
     * This method sets the HostDeploymentDialog Configuration instance This is useful in filtering the available hosts
     * in the Add hosts panel of Add-Hoc attributes as per the dialog configuration.
     * 
     * @param dialogConfig
     *            The Host Deployment dialog configuration
     */
    protected void setHostDeploymentDialogConfig(HostDeploymentDialogConfiguration dialogConfig) {
        // Read by filterRawDeploymentPackageInfoList and backgroundTasksFinished, so it must be
        // set before the fetch results arrive to have any effect.
        hostDeploymentDialogConfig = dialogConfig;
    }

    @Override
    public boolean validateInput() throws EditorInputException {
        // Checks run in order and stop at the first failure: package, upgrade limit, media server,
        // then the security panel. Only the no-packages case shows a message without failing.
        String selectedPackage = getPackageNameForValidation();
        if (selectedPackage == null
                || selectedPackage.equals(
                        LocalizedConstants.INFO_DEPLOYMENT_ATTRIBUTES_SELECT_PACKAGE)) {

            ErrorDisplayUtil.showErrorMessage(view,
                    LocalizedConstants.ERR_DEPLOYMENT_ATTRIBUTES_NO_PACKAGE_SELECTED);
            return false;
        }
        else {
            // A policy may be saved without an available package; the user is only warned that its
            // jobs will fail.
            if (selectedPackage
                    .equals(LocalizedConstants.INFO_DEPLOYMENT_ATTRIBUTES_NO_PACKAGES)) {
                // Generate warning that package can't be deployed
                ErrorDisplayUtil.showErrorMessage(view,
                        LocalizedConstants.WAR_DEPLOYMENT_ATTRIBUTES_NO_PACKAGE_JOB_FAIL_WARNING);
            }
        }

        // 0 means the limit box is unchecked and is allowed. Otherwise the value must be 1 to 999;
        // for example 1000 fails.
        int selectedNumberOfSimultaneousUpgrades = getNumberOfSimultaneousUpgrades();
        if ((selectedNumberOfSimultaneousUpgrades != 0)
                && ((selectedNumberOfSimultaneousUpgrades < 1) || (selectedNumberOfSimultaneousUpgrades > 999))) {

            ErrorDisplayUtil.showErrorMessage(view,
                    LocalizedConstants.ERR_DEPLOYMENT_ATTRIBUTES_INVALID_SIMULTANEOUS_JOB);
            return false;
        }

        if (getMediaServerName() == null) {
            ErrorDisplayUtil.showErrorMessage(view,
                    LocalizedConstants.ERR_DEPLOYMENT_ATTRIBUTES_NO_MEDIASERVER_SELECTED);
            return false;
        }

        if (currentSecurityPanel != null &&
            isPackageVersionEcaCompatible()) { // Validate security tab only for applicable version of selected package.
            if (!currentSecurityPanel.validateInputs()) {
                return false;
            }
            setSecurityAttributes(currentSecurityPanel);
        }
        return true;
    }

    @Override
    public void showTab() {
        // do nothing
    }

    @Override
    public void cleanupTab() {
        // do nothing
    }

    @Override
    public String getHelpID() {
        // Help topic identifier for this tab.
        return "DPMAttributesHelp";
    }

    @Override
    public boolean haveAttributesChanged() {
        return haveAttributesChanged(attributesNode);
    }

    // Finds out if the attributes of the current policy and the passed node differ.
    @Override
    public boolean haveAttributesChanged(AttributesNode attrNode) {
        // Java option changes count only under toggle 1.
        if (hasPackageChanged(attrNode) ||
            hasCountOfSimultaneousUpgradesChanged(attrNode) ||
            hasMediaServerChanged(attrNode) ||
            hasClientsListChanged(attrNode) ||
                (FeatureToggle.isFeatureEnabled(1) &&
            hasJavaJreOptionChanged(attrNode))) {
            return true;
        }
        else if (view instanceof EditClassDialog) {
            // Inside EditClassDialog, its security panel is also checked, but only when the
            // selected package is ECA-compatible.
            SecurityPanel secPanel = ((EditClassDialog) view).getSecurityPanel();
            if (  secPanel != null && isPackageVersionEcaCompatible() &&
                  secPanel.haveAttributesChanged(attrNode) ) { // Get info only if pkg version is ECA compatible.
                return true;
            }
        }
        return false;
    }

    /**
     * Checks if the selected package is ECA compatible (8.1.2.1)
     * 
     * @return true if the package version is ECA compatible, otherwise false
     */
    protected boolean isPackageVersionEcaCompatible() {
        // The prompt and no-packages entries are excluded first, because a selected prompt has
        // index -1, and the size check covers any other index outside the list.
        Object object = packageComboBox.getSelectedItem();
        if (object != null && !(object.equals(LocalizedConstants.INFO_DEPLOYMENT_ATTRIBUTES_NO_PACKAGES))
                && !(object.equals(LocalizedConstants.INFO_DEPLOYMENT_ATTRIBUTES_SELECT_PACKAGE))) {
            int index = packageComboBox.getSelectedIndex();
            return index < deploymentPackageInfoList.size()
                    ? DeploymentValidationUtil.areReleasesCompatible(
                            deploymentPackageInfoList.get(index).getAttributes().getVersion(),
                            "8.1.2.1")
                    : false;
        }
        return false;
    }

    private boolean hasPackageChanged(AttributesNode attrNode) {
        // Both sides are package DB values. Null against null counts as unchanged, and any other
        // mismatch counts as a change.
        String newPackageName = getPackageName();
        boolean hasPackageUpdated = false;
        if (newPackageName != null) {
            if (!newPackageName.equals(attrNode.getPackageName())) {
                hasPackageUpdated = true;
            }
        }
        else if (attrNode.getPackageName() != null) {
            hasPackageUpdated = true;
        }
        // When the combo shows the prompt or no-packages text, a difference counts only after
        // isOkPressed reports true for this policy. For example, a failed package fetch doesn't by
        // itself mark the tab changed.
        if (hasPackageUpdated &&
            ((LocalizedConstants.INFO_DEPLOYMENT_ATTRIBUTES_NO_PACKAGES).equals(packageComboBox.getSelectedItem()) ||
             (LocalizedConstants.INFO_DEPLOYMENT_ATTRIBUTES_SELECT_PACKAGE).equals(packageComboBox.getSelectedItem()))) {
            if (!DeploymentPolicyManagerHelper.INSTANCE.isOkPressed(currentPolicyInfo.getPolicyName())) {
                hasPackageUpdated = false;
            }
        }
        return hasPackageUpdated;
    }

    private boolean hasCountOfSimultaneousUpgradesChanged(AttributesNode attrNode) {
        // An unchecked box yields 0, matching a stored value of 0 for no limit.
        int newSimultaneousUpgrades = getNumberOfSimultaneousUpgrades();
        if (newSimultaneousUpgrades != attrNode.getLimitNumberOfUpgrades()) {
            return true;
        }
        return false;
    }

    private boolean hasMediaServerChanged(AttributesNode attrNode) {
        // Same null-aware comparison as for the package. A difference while the no-media-server
        // text is shown counts only after isOkPressed.
        String newMediaServer = getMediaServerName();
        boolean hasMediaServerUpdated = false;
        if (newMediaServer != null) {
            if (!newMediaServer.equals(attrNode.getMediaServer())) {
                hasMediaServerUpdated = true;
            }
        }
        else if (attrNode.getMediaServer() != null) {
            hasMediaServerUpdated = true;
        }
        if (hasMediaServerUpdated &&
            (LocalizedConstants.INFO_DEPLOYMENT_ATTRIBUTES_NO_MEDIA_SERVER).equals(mediaServerComboBox.getSelectedItem())) {
            if (!DeploymentPolicyManagerHelper.INSTANCE.isOkPressed(currentPolicyInfo.getPolicyName())) {
                hasMediaServerUpdated = false;
            }
        }
        return hasMediaServerUpdated;
    }

    private boolean hasClientsListChanged(AttributesNode attrNode) {
        // A different host count is decided here. For equal counts the helper methods compare the
        // node's clients with this panel's selected hosts by name.
        if ((currentPolicyInfo.getClients() != null) && (selectedHostsInfoList.size() != currentPolicyInfo.getClients().length) ){
            return true;
        }
        List<ClientInfo> newlyAddedClients = DeploymentPoliciesUtil.getNewlyAddedClients(attrNode, this);
        List<ClientInfo> deletedClients = DeploymentPoliciesUtil.getDeletedClients(attrNode, this);
        if (newlyAddedClients != null && newlyAddedClients.size() > 0) {
            return true;
        }
        else if (deletedClients != null && deletedClients.size() > 0) {
            return true;
        }
        return false;
    }

    @Override
    public String getClassID() {
        return this.classId;
    }

    @Override
    public void setClassId(String classId) {
        this.classId = classId;
    }

    private boolean hasJavaJreOptionChanged(AttributesNode attrNode) {
        // Compares the full "javagui_jre=..." string with the node's stored deployment options;
        // null against null is unchanged.
        String newJavaJreOption = getJavaJreOption();
        String oldJavaJreOption = attrNode.getAttributes().getDeploymentOptions();
        boolean hasJavaJreOptionUpdated = false;

        if (newJavaJreOption != null) {
            if (!newJavaJreOption.equals(oldJavaJreOption)) {
                hasJavaJreOptionUpdated = true;
            }
        }
        else if (oldJavaJreOption != null) {
            hasJavaJreOptionUpdated = true;
        }

        return hasJavaJreOptionUpdated;
    }

    @Override
    public boolean getActive() {
        // Without a node the policy is reported as active.
        if (attributesNode != null) {
            return attributesNode.getActive();
        }
        return true; // active by default
    }

    @Override
    public  ArrayList getClientList() {
        // Returns the live selected-hosts list, not a copy, so callers see later moves.
        return (ArrayList)selectedHostsInfoList;
    }
    
    @Override
    public  void setClientList(ArrayList clientList) {
        // The selected hosts are owned by the host tables, so a list passed in is ignored.
        return;
    }

    @Override
    public int getClassType() {
        return 46;
    }

    protected String getPackageNameForValidation() {
        // Unlike getPackageName, this returns the prompt and no-packages texts themselves, so
        // validateInput can tell them apart from a real package. null or "" yields null.
        Object o = packageComboBox.getSelectedItem();
        if (o == null || o.equals("")) {
            return null;
        } else if (o.equals(LocalizedConstants.INFO_DEPLOYMENT_ATTRIBUTES_NO_PACKAGES) ||
                   o.equals(LocalizedConstants.INFO_DEPLOYMENT_ATTRIBUTES_SELECT_PACKAGE)) {
            return o.toString();
        } else {
            int index = packageComboBox.getSelectedIndex();
            // A selected prompt never reaches here; the size check returns null for any index past
            // the list.
            return index < deploymentPackageInfoList.size() ? DeploymentPoliciesUtil.getDBValueForPackage(deploymentPackageInfoList.get(index)) : null;
        }
    }
    

    @Override
    public String getPackageName() {
        // Returns the DB value of the selected package, or null when nothing is selected or only
        // the prompt or no-packages text is shown.
        Object o = packageComboBox.getSelectedItem();
        if (o == null || o.equals(LocalizedConstants.INFO_DEPLOYMENT_ATTRIBUTES_NO_PACKAGES) ||
            o.equals(LocalizedConstants.INFO_DEPLOYMENT_ATTRIBUTES_SELECT_PACKAGE)) {
            return null;
        } else {
            int index = packageComboBox.getSelectedIndex();
            return index < deploymentPackageInfoList.size() ? DeploymentPoliciesUtil.getDBValueForPackage(deploymentPackageInfoList.get(index)) : null;
        }
    }

    @Override
    public int getNumberOfSimultaneousUpgrades() {
        // Returns 0 when the limit box is unchecked, otherwise the spinner's current value.
        return (limitUpgradeCheckBox.isSelected() == true) ? timesSpinner.getCurrentValue() : 0;
    }

    @Override
    public String getMediaServerName() {
        // null, a blank entry and the no-media-server text all become null, which validateInput
        // reports as no media server selected.
        Object o = mediaServerComboBox.getSelectedItem();
        if (o == null || o.toString().isEmpty() || o.equals(LocalizedConstants.INFO_DEPLOYMENT_ATTRIBUTES_NO_MEDIA_SERVER)) {
            return null;
        }
        return o.toString(); 
    }

    public String getJavaJreOption() {
        // Builds the option string, for example "javagui_jre=include" when include is selected.
        // With toggle 1 off it returns "", which then becomes the deployment options.
        if (FeatureToggle.isFeatureEnabled(1)) {
            String optionValue = "javagui_jre=";
            if (matchJava.isSelected()) {
                optionValue += "match";
            }
            else if (includeJava.isSelected()) {
                optionValue += "include";
            }
            else if (excludeJava.isSelected()) {
                optionValue += "exclude";
            }
            return optionValue;
        }
        else {
            return "";
        }
    }

    private void addListenersToComponents() {
        // Each button moves hosts in one direction; the boolean chooses all rows or only the
        // selected rows.
        addButton.addActionListener(e -> moveHosts(MOVE_DIR_RIGHT, false));
        addAllButton.addActionListener(e -> moveHosts(MOVE_DIR_RIGHT, true));
        removeButton.addActionListener(e -> moveHosts(MOVE_DIR_LEFT, false));
        removeAllButton.addActionListener(e -> moveHosts(MOVE_DIR_LEFT, true));

        // The selection listeners keep add and remove enabled only while their table has selected
        // rows.
        selectHostTable
                .addListSelectionListener(e -> {
                    if (selectHostTable.getSelectedDataModelRows().length == 0) {
                        addButton.setEnabled(false);
                    }
                    else {
                        addButton.setEnabled(true);
                    }
                });

        selectedHostTable
                .addListSelectionListener(e -> {
                    if (selectedHostTable.getSelectedDataModelRows().length == 0) {
                        removeButton.setEnabled(false);
                    }
                    else {
                        removeButton.setEnabled(true);
                    }
                });

        limitUpgradeCheckBox.addActionListener(e -> limitUpgradeCheckBoxClicked());
        // The typed text is clamped as each key is released. "1500" becomes "999" and "0" becomes
        // "1"; text that isn't a number is only logged.
        final JTextField jTextField = ((JSpinner.DefaultEditor) timesSpinner.getEditor()).getTextField();
        jTextField.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent evt) {
               if (jTextField.getText() == null) {
                return;
               }
               try {
                int currentTimesSpinnerValue = Integer.parseInt(jTextField.getText());
                if (currentTimesSpinnerValue > 999) {
                    jTextField.setText(Integer.toString(999));
                }
                else if (currentTimesSpinnerValue < 1) {
                    jTextField.setText(Integer.toString(1));
                }
               }
               catch (NumberFormatException ex) {
                Debug.println(ex.getMessage());
               }
            }
         });
    }

    private void setInitialStatesOfHostControls() {
        // Single-row moves need a selection, which a freshly loaded table doesn't have.
        addButton.setEnabled(false);
        removeButton.setEnabled(false);

        if (selectHostsInfoList != null && selectHostsInfoList.size() > 0) {
            addAllButton.setEnabled(true);
        }
        else {
            addAllButton.setEnabled(false);
        }

        if (selectedHostsInfoList != null && selectedHostsInfoList.size() > 0) {
            removeAllButton.setEnabled(true);
        }
        else {
            removeAllButton.setEnabled(false);
        }
    }

    /**
     * Applies the loaded policy to the controls. The order matters: processCurrentPolicyHosts
     * needs the package model to find the policy's package type. Selecting the package comes last,
     * so the package listener sees index -1 with a stored package name and keeps the policy's
     * hosts.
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

        // Focus goes to the package box, or to the media-server box when the package box has been
        // disabled.
        if (packageComboBox.isEnabled()) {
            packageComboBox.requestFocus();
        }
        else {
            mediaServerComboBox.requestFocus();
        }

        // Java options and host validation run only under toggle 1, after the package has been
        // selected.
        if (FeatureToggle.isFeatureEnabled(1)) {
            displayJavaJreOption();
            validateDeploymentHosts();
        }
    }

    private void displayCurrentMediaServer() {
        // null makes the overload use the media server stored in the policy.
        displayCurrentMediaServer(null);
    }

    // Media server names are compared after running them through convertHostNameCase, as the
    // name in the policy may differ in case from the fetched media server names.
    private void displayCurrentMediaServer(String inCurrentMediaServerName) {
        // Names are compared after convertHostNameCase on both sides. If none matches, the
        // delegate searches the list asynchronously and reports through mediaServerFound. With an
        // empty or null list nothing is selected.
        String currentMediaServer = (inCurrentMediaServerName == null) ? currentPolicyInfo.getAttributes()
                .getMediaServer() : inCurrentMediaServerName;
        if (currentMediaServer == null || currentMediaServer.isEmpty()) {
            Debug.println("Media server is not set in current policy");
            return;
        }
        if (deploymentMediaServers != null && deploymentMediaServers.length != 0) {
            currentMediaServer = DeploymentPoliciesUtil.convertHostNameCase(currentMediaServer);
            boolean isMediaServerFound = false;
            for (String mediaServerName : deploymentMediaServers) {
                if (DeploymentPoliciesUtil.convertHostNameCase(mediaServerName).equals(currentMediaServer)) {
                    mediaServerComboBox.setSelectedItem(mediaServerName);
                    isMediaServerFound = true;
                    break;
                }
            }
            if (!isMediaServerFound) {
                showWaitCursor();
                attributesTabDataFetchDelegate.findMediaServerFromList(currentMediaServer,
                                                                       Arrays.asList(deploymentMediaServers), this);
            }
        }
    }

    private void displaySimultaneousUpgrades() {
        // Display simultaneousUpgrades
        if (currentPolicyInfo.getAttributes().getLimitNumberOfUpgrades() == 0) {
            limitUpgradeCheckBox.setSelected(false);
            timesSpinner.setCurrentValue(3);
            timesSpinner.setEnabled(false);
        }
        else {
            limitUpgradeCheckBox.setSelected(true);
            timesSpinner.setEnabled(true);
            timesSpinner.setCurrentValue(currentPolicyInfo.getAttributes().getLimitNumberOfUpgrades());
        }
    }

    /**
     * Puts the policy's hosts in the selected list and rebuilds the available list from the hosts
     * matching the policy's package type, minus those already selected. If the policy's package
     * isn't in the list, neither type flag is set and the available list ends up empty.
     */
    private void processCurrentPolicyHosts() {
        // Add the hosts that were in the current policy and remove them from the complete list.
        if (currentPolicyInfo.getClients() != null) {
            selectedHostsInfoList.clear();
            boolean isCurrentClientPolicy = false;  // flag indicating if policy has client packages
            boolean isCurrentMediaServerPolicy = false; // flag indicating if policy has server packages
            List<ClientInfo> currentHostsInfoList = new ArrayList<ClientInfo>();
            Map<String, ClientInfo> uniqueHostsMap = new HashMap<String, ClientInfo>();
            if (deploymentPackageInfoList != null && !deploymentPackageInfoList.isEmpty()) {
                DeploymentPackageComboBoxModel depModel = (DeploymentPackageComboBoxModel)packageComboBox.getModel();
                String currentPolicyPackageName = currentPolicyInfo.getAttributes().getPackageName();
                // Using the package name from current policy, find its type
                String currentPolicyPackageType = depModel.getPackageTypeByPackageDBName(currentPolicyPackageName);
                // A type can be in both sets, in which case both maps feed the lookup.
                if (DeploymentConstants.CLIENT_PACKAGE_TYPES.contains(currentPolicyPackageType)) {
                    isCurrentClientPolicy = true;
                    uniqueHostsMap.putAll(uniqueDBHostsMap);
                }
                if (DeploymentConstants.SERVER_PACKAGE_TYPES.contains(currentPolicyPackageType)) {
                    isCurrentMediaServerPolicy = true;
                    uniqueHostsMap.putAll(uniqueMediaServersMap);
                }
            } else {
                // Without packages the type can't be found, so the combo box shows the no-packages
                // text instead.
                disablePackageComboBox();
            }
            for (ClientInfo clientInfo : currentPolicyInfo.getClients()) {
                // Update the NBU version of the policy host from the fetched host information
                ClientInfo clientInfoFromMap = uniqueHostsMap.get(DeploymentPoliciesUtil.convertHostNameCase(clientInfo.getClientName()));
                if (clientInfoFromMap != null) {
                    clientInfo.setNBUVersion(clientInfoFromMap.getNBUVersion());
                }
                selectedHostsInfoList.add(clientInfo);
            }

            // An empty available list has nothing left to filter, so it stays empty.
            if (selectHostsInfoList == null || selectHostsInfoList.size() == 0) {
                return;
            }

            // Remove the selected clients from the complete list.
            Set<String> currentClientsSet = new HashSet<String>();
            for (ClientInfo clientInfo : currentPolicyInfo.getClients()) {
                currentClientsSet.add(DeploymentPoliciesUtil.convertHostNameCase(clientInfo.getClientName()));
            }
            if (isCurrentClientPolicy)
                currentHostsInfoList.addAll(clientsInfoList);
            if (isCurrentMediaServerPolicy)
                currentHostsInfoList.addAll(mediaServersInfoList);
            // Replaces the field with a new list. For example, fetched clients a, b and c with
            // policy hosts b and C leave only a.
            selectHostsInfoList = currentHostsInfoList.stream()
                .filter(clientInfo -> !(currentClientsSet.contains(DeploymentPoliciesUtil.convertHostNameCase(clientInfo.getClientName()))))
                .collect(Collectors.toList());
        }
    }

    private void checkAndDisplayCurrentPackage() {
        // Selects the policy's package in the combo box and queues an error when that isn't
        // possible.
        String dbValue = currentPolicyInfo.getAttributes().getPackageName();
        if (dbValue == null || dbValue.isEmpty()) {
            Debug.println("Package is not set in loaded policy");
            return;
        }
        if (deploymentPackageInfoList != null && !deploymentPackageInfoList.isEmpty()) {
            // An EEB package can't be used together with a precheck schedule; record the error.
            if (DeploymentPoliciesUtil.packageNameStartsWithEEBType(dbValue) &&
                DeploymentPoliciesUtil.isPrecheckSchedPresent(currentPolicyInfo.getSchedules())) {
                errors.add(new DataFetchError(LocalizedConstants.ERR_DEPLOYMENT_EEB_PRECHECK));
                return;
            }

            String prettyValue = DeploymentPoliciesUtil.getPrettyPackageModelValue(dbValue);
            if (prettyValue == null) {
                return;
            }
            // JComboBox ignores setSelectedItem for a value its non-editable model doesn't
            // contain. The prompt then stays selected, which is how a deleted package is detected
            // below.
            packageComboBox.setSelectedItem(prettyValue);
            Object currentValue = packageComboBox.getSelectedItem();
            if (LocalizedConstants.INFO_DEPLOYMENT_ATTRIBUTES_SELECT_PACKAGE.equals(currentValue)) {
                // The package of the policy can't be found in the current package list
                errors.add(new DataFetchError(LocalizedConstants.ERR_DEPLOYMENT_ATTRIBUTES_PACKAGE_DELETED));
            }
        }
    }

    protected void setJavaOptionText() {
        // Exclude is the fallback, so the text always matches one of the three buttons.
        if (matchJava.isSelected()) {
            javaOptionsText.setText(LocalizedConstants.JAVA_OPTIONS_TEXT_MATCH);
        }
        else if (includeJava.isSelected()) {
            javaOptionsText.setText(LocalizedConstants.JAVA_OPTIONS_TEXT_INCLUDE);
        }
        else {
            javaOptionsText.setText(LocalizedConstants.JAVA_OPTIONS_TEXT_EXCLUDE);
        }
    }

    private void displayJavaJreOption() {
        // With a package set, the stored deployment options select a button by substring, checked
        // in the order match, include, exclude. Without a package, or with no match, all three are
        // disabled with match selected.
        String dbValue = currentPolicyInfo.getAttributes().getPackageName();
        if (dbValue != null  && !dbValue.isEmpty() &&
            currentPolicyInfo.getAttributes().getDeploymentOptions().contains("match")) {
            matchJava.setSelected(true);
            oldSavedJavaJreOption = "match";
        }
        else if (dbValue != null && !dbValue.isEmpty() &&
            currentPolicyInfo.getAttributes().getDeploymentOptions().contains("include")) {
            includeJava.setSelected(true);
            oldSavedJavaJreOption = "include";
        }
        else if (dbValue != null && !dbValue.isEmpty() &&
                currentPolicyInfo.getAttributes().getDeploymentOptions().contains("exclude")) {
            excludeJava.setSelected(true);
            oldSavedJavaJreOption = "exclude";  
        }
        else {
            matchJava.setEnabled(false);
            includeJava.setEnabled(false);
            excludeJava.setEnabled(false);
            // Initializing to "Match" if no value is set
            matchJava.setSelected(true);
            javaOptionsText.setEnabled(false);
        }
        setJavaOptionText();
    }

    private void limitUpgradeCheckBoxClicked() {
        // Unchecking saves the spinner value and shows 3; checking restores it. For example, 7
        // turns into 3 on uncheck and back into 7 on recheck.
        timesSpinner.setEnabled(limitUpgradeCheckBox.isSelected());
        if (!limitUpgradeCheckBox.isSelected()) {
            lastTimesSpinnerValue = timesSpinner.getCurrentValue();
            timesSpinner.setCurrentValue(3);
        }
        else {
            timesSpinner.setCurrentValue(lastTimesSpinnerValue);
        }
    }

    private void moveHosts(int direction, boolean all) {
        // Moving right refuses the whole move if any chosen host has the unknown-version text as
        // its hardware, and lists those hosts instead. Moving left is never checked.
        boolean foundUnknownHW = false;
        boolean resizable = true;
        // Clearing first drops any queued fetch errors, so the list shows only this move's
        // problems, headed by the info line added next.
        clearErrorList();
        errors.add(new InfoMsgNoIconList(LocalizedConstants.DEPLOYMENT_UPGRADE_VERSION_SELECTED_MEDIASERVER_UNKNOWN));
        if (direction == MOVE_DIR_RIGHT && !all) { // move members from available list to selected list
            ClientInfo[] selectedHosts = getSelectedHostsFromTable(
                        selectHostsPane.getTable());
            for (ClientInfo selectedHost : selectedHosts) {
                // addMediaServersToList gives media servers without a host-database entry this
                // text as their hardware.
                if (selectedHost.getHardware().equals(LocalizedConstants.TT_DEPLOYMENT_ATTRIBUTES_UNKNOWN_NBU_VERSION)) {
                    foundUnknownHW = true;
                    errors.add(new DataFetchError(
                                selectedHost.getClientName()));
                }
            }
            if (foundUnknownHW) {
                showErrorList(resizable); // when one or more unknown version hosts are selected, display error list
            } else {
                selectedHostsInfoList.addAll(Arrays.asList(selectedHosts));
                selectHostsInfoList.removeAll(Arrays.asList(selectedHosts));
            }
        } else if (direction == MOVE_DIR_RIGHT) {
            for (ClientInfo selectedHost : selectHostsInfoList) {
                if (selectedHost.getHardware().equals(LocalizedConstants.TT_DEPLOYMENT_ATTRIBUTES_UNKNOWN_NBU_VERSION)) {
                    foundUnknownHW = true;
                    errors.add(new DataFetchError(
                                selectedHost.getClientName()));
                }
            }
            if (foundUnknownHW) {
                showErrorList(resizable); // when one or more unknown version hosts are selected, display error list
            } else {
                selectedHostsInfoList.addAll(selectHostsInfoList);
                selectHostsInfoList.clear();
            }
        } else if (direction == MOVE_DIR_LEFT && !all) { // move members from selected list to available list
            // We don't care here if selected host is unknown version as this can only be selected if it is
            // already in the list.
            ClientInfo[] selectedHosts = getSelectedHostsFromTable(
                        selectedHostsPane.getTable());
            selectHostsInfoList.addAll(Arrays.asList(selectedHosts));
            selectedHostsInfoList.removeAll(Arrays.asList(selectedHosts));
        } else if (direction == MOVE_DIR_LEFT) { // move all
            selectHostsInfoList.addAll(selectedHostsInfoList);
            selectedHostsInfoList.clear();
        }

        // Both models are refreshed because both lists change on every move.
        selectedHostsTableModel.setData(selectedHostsInfoList);
        selectHostsTableModel.setData(selectHostsInfoList);

        // Enable disable buttons as per there state
        if (selectHostTable.getSelectedDataModelRows().length == 0) {
            addButton.setEnabled(false);
        }
        else {
            addButton.setEnabled(true);
        }

        if (selectedHostTable.getSelectedDataModelRows().length == 0) {
            removeButton.setEnabled(false);
        }
        else {
            removeButton.setEnabled(true);
        }

        if (selectHostsInfoList.size() == 0) {
            addButton.setEnabled(false);
            addAllButton.setEnabled(false);
        }
        else {
            addAllButton.setEnabled(true);
        }

        if (selectedHostsInfoList.size() == 0) {
            removeButton.setEnabled(false);
            removeAllButton.setEnabled(false);
        }
        else {
            removeAllButton.setEnabled(true);
        }
    }

    private ClientInfo[] getSelectedHostsFromTable(JVTable jVTable) {
        // The indices are model rows; sorting them returns the hosts in list order, whatever order
        // the user selected them in.
        int[] selectedRowIndices = jVTable.getSelectedDataModelRows();
        Arrays.sort(selectedRowIndices);
        ClientInfo[] clientInfos = new ClientInfo[selectedRowIndices.length];

          // iterate through the selected indexes and get the rowObjects.
        for (int i = 0; i < clientInfos.length; i++) {
            clientInfos[i] = (ClientInfo) ((HostTableModel) jVTable.getDataModel()).getRowObject(selectedRowIndices[i]);
        }

        return clientInfos;
    }

    /**
     * Load data for the Attributes tab. This makes an asynchronous server call. This method should be invoked by
     * objects who are responsible for loading the tab's data.
     */
    public void loadAttributesData() {
        // Start the wait cursor and make the asynch server call. The update is sequenced in the asynch listener
        showWaitCursor();
        // The result arrives in backgroundTasksFinished or timedOutError, and both put the cursor
        // back.
        attributesTabDataFetchDelegate.getData(this);
    }

    public void showErrorList(boolean resizable) {
        // immediate return when no errors exist.
        if (errors.size() == 0) {
            return;
        }
        String[] columnNameList = { "",
                LocalizedConstants.ERR_MESSAGE_ERROR };
        Class[] columnClassList = { String.class, String.class };
        // Column 0 shows each entry's icon and column 1 its message; the modal dialog blocks until
        // closed, and the list is left as it is.
        ErrorMessageListDialog errorMessageListDialog = new ErrorMessageListDialog(
                LocalizedConstants.DEPLOYMENT_POLICY_ATTRIBUTES,
                columnNameList, columnClassList, errors, getParentDialog());
        errorMessageListDialog.setModal(true);
        errorMessageListDialog.setResizable(resizable);
        // Column 1 is the message column, so long messages wrap.
        errorMessageListDialog.enableMultiLineText(1);
        errorMessageListDialog.display();
    }

    public void showErrorList() {
        showErrorList(false);
    }

    private void disableWaitCursor() {
        // Without a saved cursor, showWaitCursor never changed anything, so there is nothing to
        // restore.
        if (oldCursor != null) {
            getParentDialog().setCursor(oldCursor);
        }
    }

    public void clearErrorList() {
        errors.clear();
    }

    public void showWaitCursor() {
        Container parent = getParentDialog();
        if (parent != null) {
            // The current cursor is saved so disableWaitCursor can put it back.
            oldCursor = parent.getCursor();
            parent.setCursor(Cursor
                    .getPredefinedCursor(Cursor.WAIT_CURSOR));
        }
    }

    private List<DeploymentPackageInfo> filterRawDeploymentPackageInfoList(
            List<DeploymentPackageInfo> rawDeploymentPackageInfoList) {

        // Stays null when the raw list is null; loadDataInPackagesComboBox then reports no
        // packages.
        List<DeploymentPackageInfo> filteredPackageInfoList = null;

        if (rawDeploymentPackageInfoList != null) {
            // Only package types in SUPPORTED_PACKAGES are kept.
            filteredPackageInfoList = rawDeploymentPackageInfoList.stream()
                    .filter(packageInfo -> DeploymentConstants.SUPPORTED_PACKAGES
                            .contains(packageInfo.getAttributes().getPackageType()))
                    .collect(Collectors.toList());

            List<DeploymentPackageInfo> serverPackageInfoList = new ArrayList<>();
            // Converting "nb" type to "nbclient" + "nbserver"
            for (DeploymentPackageInfo pkgInfo : filteredPackageInfoList) {
                // Each "nb" entry is changed in place to "nbclient", and a copy typed "nbserver"
                // is appended. With both types supported, [A: nb, B: nbclient] becomes [A:
                // nbclient, B, A-copy: nbserver].
                if ("nb".equals(
                        pkgInfo.getAttributes().getPackageType())) {
                    Debug.println("filterRawDeploymentPackageInfoList -> Converting "
                            + "server package type nb into a client package and a server package.");
                    // The change is made on the fetched object itself.
                    pkgInfo.getAttributes().setPackageType("nbclient");
                    DeploymentPackageInfo serverPkgInfo = pkgInfo.copyObject();
                    serverPkgInfo.getAttributes().setPackageType("nbserver");
                    serverPackageInfoList.add(serverPkgInfo);
                } else if (FeatureToggle.isFeatureEnabled(1) &&
                        "maint.nb".equals(
                        pkgInfo.getAttributes().getPackageType())) {
                    Debug.println("filterRawDeploymentPackageInfoList -> Converting "
                            + "server package type maint.nb into a client package and a server package.");
                    pkgInfo.getAttributes().setPackageType("maint.nbclient");
                    DeploymentPackageInfo serverPkgInfo = pkgInfo.copyObject();
                    serverPkgInfo.getAttributes().setPackageType("maint.nbserver");
                    serverPackageInfoList.add(serverPkgInfo);
                }
            }
            filteredPackageInfoList.addAll(serverPackageInfoList);

            // A host deployment dialog keeps only the package types for the host kind it was
            // opened for: client types for CLIENT, server types otherwise.
            if (hostDeploymentDialogConfig != null) {
                // We have a Hosts Deployment banner dialog configuration
                //      Filter the packages that can have client hosts as type
                Set<String> filterPackageTypeSet;
                if (hostDeploymentDialogConfig.getSelectedHostsType() == DeploymentConstants.HostTypes.CLIENT) {
                    Debug.println("filterRawDeploymentPackageInfoList -> Filtering package set to client packages for "
                        + "HostDeploymentDialog.");
                    filterPackageTypeSet = DeploymentConstants.CLIENT_PACKAGE_TYPES;
                }
                //      Filter the packages that can have server hosts as type
                else {
                    Debug.println("filterRawDeploymentPackageInfoList -> Filtering package set to server packages for "
                        + "HostDeploymentDialog.");
                    filterPackageTypeSet = DeploymentConstants.SERVER_PACKAGE_TYPES;
                }
                //  Compute the filtered package info list
                filteredPackageInfoList = filteredPackageInfoList.stream()
                        .filter(pkgInfo -> filterPackageTypeSet.contains(pkgInfo.getAttributes().getPackageType()))
                        .collect(Collectors.toList());
            }
        }
        return filteredPackageInfoList;
    }

    private void loadDataInPackagesComboBox() {
        if (deploymentPackageInfoList != null && !deploymentPackageInfoList.isEmpty()) {
            // The TreeSet keeps one entry per display value, the first one added, and orders
            // entries by that value.
            Set<DeploymentPackageInfo> uniquePackages = new TreeSet<DeploymentPackageInfo>(
                    Comparator.comparing(DeploymentPoliciesUtil::getPrettyPackageComboBoxValue));
            uniquePackages.addAll(deploymentPackageInfoList);
            // Appends the full list before it is replaced by the deduplicated one, so the original
            // entries remain available to getDeploymentPackages.
            originalPackageInfoList.addAll(deploymentPackageInfoList);
            deploymentPackageInfoList.clear();
            deploymentPackageInfoList.addAll(uniquePackages);
            // The model shares this list instance, so its indices line up with
            // deploymentPackageInfoList.
            packageComboBox.setModel(new DeploymentPackageComboBoxModel(deploymentPackageInfoList));
            // Clearing the selection first makes the addItem below select the prompt.
            packageComboBox.setSelectedIndex(-1);
            // addItem stores the prompt in the base model's own vector, which this model's getSize
            // ignores. Since nothing is selected, the base class selects it, so the box shows the
            // prompt while getSelectedIndex stays -1.
            packageComboBox.addItem(LocalizedConstants.INFO_DEPLOYMENT_ATTRIBUTES_SELECT_PACKAGE);
        }
        else {
            // A null list and an empty list have the same result and differ only in the log text.
            if (deploymentPackageInfoList == null) {
                disablePackageComboBox();
                Debug.println("loadDataInPackagesComboBox -> package list is null");
                errors.add(new DataFetchError(LocalizedConstants.ERR_DEPLOYMENT_ATTRIBUTES_NO_PACKAGES));
            }
            else {
                disablePackageComboBox();
                Debug.println("loadDataInPackagesComboBox -> package list is empty");
                errors.add(new DataFetchError(LocalizedConstants.ERR_DEPLOYMENT_ATTRIBUTES_NO_PACKAGES));
            }
        }
    }

    private void disablePackageComboBox() {
        // Replaces the model with a plain DefaultComboBoxModel holding only the no-packages text.
        packageComboBox.setModel(new DefaultComboBoxModel<>(new String[] { LocalizedConstants.INFO_DEPLOYMENT_ATTRIBUTES_NO_PACKAGES }));
        packageComboBox.setEnabled(false);
    }

    private boolean isValidPolicyClient(Client policyClient) {
        // A policy client needs both a hardware type and an OS to be offered.
        if (policyClient.getHardwareType() == null || policyClient.getHardwareType().isEmpty()) {
            return false;
        }
        else if (policyClient.getOS() == null || policyClient.getOS().isEmpty()) {
            return false;
        }
        return true;
    }

    private boolean isValidHostDBClient(HostDBInfo hostDBInfo) {
        // A host-database entry needs a CPU architecture, OS type and OS version to be offered.
        if (hostDBInfo.getCpuArchitecture() == null || hostDBInfo.getCpuArchitecture().isEmpty()) {
            return false;
        }
        else if (hostDBInfo.getOsType() == null || hostDBInfo.getOsType().isEmpty()) {
            return false;
        }
        else if (hostDBInfo.getOsVersion() == null || hostDBInfo.getOsVersion().isEmpty()) {
            return false;
        }
        return true;
    }

    private void addHostDBClientsToList() {
        if (hostDBInfoList != null && !hostDBInfoList.isEmpty()) {
            // Spaces in the architecture become underscores, so "x86 64" becomes "x86_64".
            hostDBInfoList.stream().filter(this::isValidHostDBClient).map(hostDBInfo -> new ClientInfo(hostDBInfo.getHostName(),
                    // Replace all spaces in cpuArchitecture with underscores
                    hostDBInfo.getCpuArchitecture().replaceAll(" ", "_"),
                    hostDBInfo.getOsVersion(),
                    hostDBInfo.getOsType(),
                    hostDBInfo.getNbuVersion(), hostDBInfo.getMappedHosts())).forEach(clientInfo -> {
                        // Entries whose OS is "Unsupported" go to a separate map, which
                        // addPolicyClientsToList uses to correct matching policy clients. All
                        // other entries become available hosts, and their mapped names are
                        // recorded.
                        if (clientInfo.getOS().equals("Unsupported")) {
                            invalidHostDBClientInfoMap.put(DeploymentPoliciesUtil.convertHostNameCase(clientInfo.getClientName()), clientInfo);
                        }
                        else {
                            uniqueDBHostsMap.put(DeploymentPoliciesUtil.convertHostNameCase(clientInfo.getClientName()), clientInfo);
                            for (MappedHost mappedHost : clientInfo.getMappedHostsList()) {
                                mappedHostsList.add(DeploymentPoliciesUtil.convertHostNameCase(mappedHost.getMappedHostName()));
                            }
                        }
                    });
        }
        else {
            if (hostDBInfoList == null) {
                Debug.println("addHostDBClientsToList -> hostDBInfoList is null");
                errors.add(new DataFetchError(LocalizedConstants.ERR_DEPLOYMENT_ATTRIBUTES_NO_HOSTDB_CLIENTS));
            }
            else {
                Debug.println("addHostDBClientsToList -> hostDBInfoList is empty");
                errors.add(new DataFetchError(LocalizedConstants.ERR_DEPLOYMENT_ATTRIBUTES_NO_HOSTDB_CLIENTS));
            }
        }
    }

    private void addPolicyClientsToList() {
        if (policyClientsList != null && !policyClientsList.isEmpty()) {
            // A live view of the map's values, scanned by getHostDBInfoForMappedHost for each
            // client.
            Collection<ClientInfo> invalidHostDBInfoCollection = invalidHostDBClientInfoMap.values();
            // Offers policy clients that the host database doesn't already cover under their own
            // or a mapped name, that have hardware and OS, and whose OS isn't "Unsupported". Their
            // version is shown as unknown.
            policyClientsList.stream()
                    // Filter to retrieve only unique clients that have neither entry in uniqueDBHostsMap nor as MappedHost in some entry in uniqueDBHostsMap.
                    .filter(policyClient -> !uniqueDBHostsMap.containsKey(DeploymentPoliciesUtil.convertHostNameCase(policyClient.getName())))
                    .filter(policyClient -> !mappedHostsList.contains(DeploymentPoliciesUtil.convertHostNameCase(policyClient.getName())))
                    // Filter Out invalid policy client
                    .filter(this::isValidPolicyClient)
                    .map(policyClient -> new ClientInfo(policyClient.getName(), policyClient.getHardwareType(),
                            policyClient.getOS(), "", LocalizedConstants.TT_DEPLOYMENT_ATTRIBUTES_UNKNOWN_NBU_VERSION, Arrays.asList(new MappedHost[0])))
                    .filter(clientInfo -> !"Unsupported".equals(clientInfo.getOS())) // Filter Out unsupported Policy client
                    .forEach(clientInfo -> {
                        String clientName = clientInfo.getClientName();
                        ClientInfo hostDBInfo = invalidHostDBClientInfoMap.get(clientName);
                        if (hostDBInfo == null) {
                            hostDBInfo = getHostDBInfoForMappedHost(clientName, invalidHostDBInfoCollection);
                        }
                        // The entry is stored under the converted policy-client name even when its
                        // displayed name was replaced from the host-database entry.
                        if (hostDBInfo != null) {
                            // clientName has an invalid entry in the host database, either directly or as a MappedHost
                            // of some entry. Update both name and NBUVersion in clientInfo from the retrieved entry.
                            clientInfo.setClientName(hostDBInfo.getClientName());
                            clientInfo.setNBUVersion(hostDBInfo.getNBUVersion());
                            // Adding all mapped hosts of retrieved invalid entry to mappedHostsList so any entry with any of those can be ignored.
                            for (MappedHost mappedHost : hostDBInfo.getMappedHostsList()) {
                                mappedHostsList.add(DeploymentPoliciesUtil.convertHostNameCase(mappedHost.getMappedHostName()));
                            }
                        }
                        uniqueDBHostsMap.put(DeploymentPoliciesUtil.convertHostNameCase(clientName), clientInfo);
                    });

        }
        else {
            // A null list and an empty list both queue the same error.
            if (policyClientsList == null) {
                Debug.println("addPolicyClientsToList -> policyClientsList is null");
                errors.add(new DataFetchError(LocalizedConstants.ERR_DEPLOYMENT_ATTRIBUTES_NO_POLICY_CLIENTS));
            }
            else {
                Debug.println("addPolicyClientsToList -> policyClientsList is empty");
                errors.add(new DataFetchError(LocalizedConstants.ERR_DEPLOYMENT_ATTRIBUTES_NO_POLICY_CLIENTS));
            }
        }
    }

    private void addMediaServersToList() {
        if (allMediaServers != null && !allMediaServers.isEmpty()) {
            List<String> serverListToRemoveFromClientPickList = new ArrayList<String>();
            List<String> serverListToRemoveFromMediaServerPickList = new ArrayList<String>();
            // A live view; later lookups in the loop still find every entry, because the removals
            // are applied only after the loop.
            Collection<ClientInfo> hostDBInfoCollection = uniqueDBHostsMap.values();
            // Filter out servers of type 8
            allMediaServers.stream().filter(mediaServer -> mediaServer.getServerTypeAsInt() != 8).forEach(mediaServer -> {
                int serverType = mediaServer.getServerTypeAsInt();
                String mediaServerName = mediaServer.getServerName();
                serverListToRemoveFromClientPickList.add(mediaServerName);
                // When Operating System Type is not available.
                if (mediaServer.getOSType() == null || mediaServer.getOSType().isEmpty()) {
                    // Sets the OS on the fetched ServerObjectInfo itself.
                    mediaServer.setOSType(LocalizedConstants.TT_DEPLOYMENT_ATTRIBUTES_UNKNOWN_NBU_VERSION);
                }
                // Starts with unknown hardware and version; these stay unknown, and moveHosts
                // refuses the host, unless a host-database entry is found below.
                ClientInfo serverInfo = new ClientInfo(mediaServer.getServerName(),
                        LocalizedConstants.TT_DEPLOYMENT_ATTRIBUTES_UNKNOWN_NBU_VERSION,
                        mediaServer.getOSType(), "",
                        LocalizedConstants.TT_DEPLOYMENT_ATTRIBUTES_UNKNOWN_NBU_VERSION, Arrays.asList(new MappedHost[0]));
                // For getting the info from HostDBInfo
                ClientInfo hostDBInfo = uniqueDBHostsMap.get(DeploymentPoliciesUtil.convertHostNameCase(mediaServerName));
                if (hostDBInfo == null) {
                    hostDBInfo = getHostDBInfoForMappedHost(mediaServerName, hostDBInfoCollection);
                }
                if (hostDBInfo != null) {
                    // The server has an entry in the host database, either directly or as a MappedHost of some
                    // entry. Update serverInfo with the details from the retrieved entry.
                    serverInfo.setClientName(hostDBInfo.getClientName());
                    serverInfo.setNBUVersion(hostDBInfo.getNBUVersion());
                    serverInfo.setOS(hostDBInfo.getOS());
                    serverInfo.setHardware(hostDBInfo.getHardware());
                    serverInfo.setMappedHostsList(hostDBInfo.getMappedHostsList());
                    // For server types in VXUPDATE_EXCLUDE_SERVER_TYPES_INT, the entry's mapped
                    // names are taken off both pick lists.
                    if (IServerObjectConstants.VXUPDATE_EXCLUDE_SERVER_TYPES_INT.contains(serverType)) {
                        for (MappedHost mappedHost : serverInfo.getMappedHostsList()) {
                            serverListToRemoveFromMediaServerPickList.add(DeploymentPoliciesUtil.convertHostNameCase(mappedHost.getMappedHostName()));
                            serverListToRemoveFromClientPickList.addAll(serverListToRemoveFromMediaServerPickList);
                        }
                    }
                }
                // Only server type 1 with a supported OS becomes an available media server. Keying
                // by converted name keeps one entry per host, and its mapped names are taken off
                // the client list.
                if (serverType == 1 &&
                    !("Unsupported".equals(mediaServer.getOSType()))) { // Filter unsupported media servers
                    // Eliminate multiple entries for the same host
                    uniqueMediaServersMap.put(DeploymentPoliciesUtil.convertHostNameCase(mediaServerName), serverInfo);
                    for (MappedHost mappedHost : serverInfo.getMappedHostsList()) {
                        serverListToRemoveFromClientPickList.add(DeploymentPoliciesUtil.convertHostNameCase(mappedHost.getMappedHostName()));
                    }
                }
            });
            // Removals are applied after the loop so that matches made during the loop are
            // unaffected.
            for (String serverName : serverListToRemoveFromMediaServerPickList) {
                uniqueMediaServersMap.remove(DeploymentPoliciesUtil.convertHostNameCase(serverName));
            }
            for (String serverName : serverListToRemoveFromClientPickList) {
                uniqueDBHostsMap.remove(DeploymentPoliciesUtil.convertHostNameCase(serverName));
            }
        }
        else {
            if (allMediaServers == null) {
                Debug.println("addMediaServersToList -> allMediaServers is null");
                errors.add(new DataFetchError(LocalizedConstants.ERR_DEPLOYMENT_ATTRIBUTES_NO_EMM_SERVERS));
            }
            else {
                Debug.println("addMediaServersToList -> allMediaServers is empty");
                errors.add(new DataFetchError(LocalizedConstants.ERR_DEPLOYMENT_ATTRIBUTES_NO_EMM_SERVERS));
            }
        }
    }

    private ClientInfo getHostDBInfoForMappedHost(String hostName, Collection<ClientInfo> hostDBInfoCollection) {
        // Returns the first entry with a mapped name equal to the converted hostName, or null.
        // Mapped names are compared as stored, without converting them.
        for (ClientInfo hostDBInfo : hostDBInfoCollection) {
            if (hostDBInfo.getMappedHostsList() != null) {
                for (MappedHost mappedHost : hostDBInfo.getMappedHostsList()) {
                    if (mappedHost.getMappedHostName().equals(DeploymentPoliciesUtil.convertHostNameCase(hostName))) {
                        return hostDBInfo;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Used to add values of allTrustedMasterServers[] array to allMediaServers list by creating new ServerObjectInfo
     * objects for each one.
     */
    private void addTrustedMasterServersToAllMediaServersList() {
        // allMediaServers must already be a list; backgroundTasksFinished creates it just before
        // this call.
        if (allTrustedMasterServers != null && allTrustedMasterServers.length > 0) {
             Arrays.stream(allTrustedMasterServers)
                    .forEach(trustedMasterServer -> {
                        ServerObjectInfo trustedMasterInfo = ServerObjectInfo.createEmptyServerObjectInfo();
                        trustedMasterInfo.setServerName(trustedMasterServer);
                        trustedMasterInfo.setServerTypeAsInt(11);
                        allMediaServers.add(trustedMasterInfo);
                    });
        }
        else {
            if (allTrustedMasterServers == null) {
                Debug.println("removeTrustedMasterServersFromList -> allTrustedMasterServers is null");
            }
            else {
                Debug.println("removeTrustedMasterServersFromList -> allTrustedMasterServers is empty");
            }
        }
    }

    private void loadMediaServersComboBox() {
        if (deploymentMediaServers != null && deploymentMediaServers.length > 0) {
            // The first name is selected by default; displayCurrentMediaServer may change that
            // afterwards.
            mediaServerComboBox.setModel(new DefaultComboBoxModel<>(deploymentMediaServers));
            mediaServerComboBox.setSelectedIndex(0);
        }
        else {
            // Without any deployment media server the combo box is disabled, saving is blocked
            // through the OK button, and an error is queued.
            if (deploymentMediaServers == null) {
                disableMediaServerComboBox();
                disableOkButton();
                Debug.println("loadMediaServersComboBox -> media servers list is null");
                errors.add(new DataFetchError(LocalizedConstants.ERR_DEPLOYMENT_ATTRIBUTES_MEDIA_SERVER_FETCH_ERROR));
            } else {
                disableMediaServerComboBox();
                disableOkButton();
                Debug.println("loadMediaServersComboBox -> media servers list is empty");
                errors.add(new DataFetchError(LocalizedConstants.ERR_DEPLOYMENT_ATTRIBUTES_MEDIA_SERVER_FETCH_ERROR));
            }
        }
    }

    private void reloadMediaServersComboBoxForPackageType(String packageType) {
        // Based on package type, select appropriate subset of allowed media servers for that host type.
        boolean isPackageServerOnlyType = (DeploymentConstants.SERVER_PACKAGE_TYPES.contains(packageType) &&
                                           !DeploymentConstants.CLIENT_PACKAGE_TYPES.contains(packageType));
        if (isPackageServerOnlyType) { // Eliminate media servers from list
            Debug.println("reloadMediaServersComboBoxForPackageType -> Reloading Media combo-box for server only package.");
            // Keeps only types in VXUPDATE_DEPLOYMENT_VALID_MASTER_SERVER_TYPES_INT and orders
            // them: type 5 first, then 3, then 14. For example, hosts of types 14, 3 and 5 come
            // out as 5, 3, 14.
            deploymentMediaServers = deploymentMediaServersHostInfo.stream()
                    // Keep only the valid master server types.
                    .filter(hostInfo -> IServerObjectConstants.VXUPDATE_DEPLOYMENT_VALID_MASTER_SERVER_TYPES_INT.contains(hostInfo.getServerTypeAsInt()))
                    // Order the hosts by server type
                    .sorted( (hostInfoA, hostInfoB) -> {
                        if (hostInfoA.getServerTypeAsInt() == hostInfoB.getServerTypeAsInt()) {
                            return 0;
                        }
                        switch (hostInfoA.getServerTypeAsInt()) {
                        case 3:
                            return (hostInfoB.getServerTypeAsInt() == 14) ? -1 : 1;
                        case 5:
                            return -1;
                        case 14:
                            return 1;
                        default:
                            return 1;
                        }
                    }).map(EditAttributesHostInfo::getServerName).toArray(String[]::new);
        } else {
            // Other package types get every matched deployment media server, in fetched order.
            deploymentMediaServers = deploymentMediaServersHostInfo.stream().map(EditAttributesHostInfo::getServerName).toArray(String[]::new);
        }
        // Read before loadMediaServersComboBox replaces the model and selects index 0.
        String currentSelectedMediaName = (String)mediaServerComboBox.getSelectedItem();
        loadMediaServersComboBox();
        if (deploymentMediaServers != null && deploymentMediaServers.length > 0) {
            // If current Value in combo-box exists in new media servers list, show them as default otherwise get them from policy info.
            boolean mediaNameExists = Arrays.stream(deploymentMediaServers)
                    .filter(deploymentMediaServer -> deploymentMediaServer.equals(currentSelectedMediaName)).findAny().isPresent();
            // A name still in the new list is kept unless the package is server-only. Otherwise
            // the policy's deployment master server is selected, or, if that is null, the policy's
            // media server.
            displayCurrentMediaServer(mediaNameExists && !isPackageServerOnlyType ? currentSelectedMediaName :
                                                                                    currentPolicyInfo.getAttributes().getDeploymentMasterServer());
            // For server-only packages the user can't change the server.
            mediaServerComboBox.setEnabled(!isPackageServerOnlyType);
        }
    }
   
    private void disableMediaServerComboBox() {
        // Same pattern as disablePackageComboBox; getMediaServerName turns this text into null.
        mediaServerComboBox.setModel(new DefaultComboBoxModel<>(new String[] { LocalizedConstants.INFO_DEPLOYMENT_ATTRIBUTES_NO_MEDIA_SERVER }));
        mediaServerComboBox.setEnabled(false);
    }

    private void loadDataInHostTables() {
        // The models keep references to these lists, so later edits appear only after the next
        // setData.
        selectHostsTableModel.setData(selectHostsInfoList);
        selectedHostsTableModel.setData(selectedHostsInfoList);
    }

    @Override
    public void backgroundTasksFinished(
            DeploymentAttributesTabDataFetchEvent dataFetchEvent,
            PortalExceptionEvent[] portalExceptionEvents) {
        // Handles the results of one fetch. Each slot of portalExceptionEvents is non-null when
        // that part failed: 0 packages, 1 host database, 2 policy clients, 3 deployment media
        // servers, 4 all media servers, 5 security settings, 6 trusted master servers. The order
        // below matters: host-database entries come before policy clients and media servers, which
        // filter against them.
        synchronized (attributeDataFetchLock) {
            // Turn off the wait cursor
            disableWaitCursor();
            PortalExceptionEvent packagesExceptionEvent = portalExceptionEvents[0];
            if (packagesExceptionEvent != null) {
                disablePackageComboBox();
                errors.add(new DataFetchError(
                        LocalizedConstants.ERR_DEPLOYMENT_ATTRIBUTES_PACKAGE_FETCH_ERROR,
                        packagesExceptionEvent.getPortalException()
                                .getStatusCode(), packagesExceptionEvent.getPortalException().getMessage()));
            }
            else {
                // Get the package list for packagesCombo box
                deploymentPackageInfoList = filterRawDeploymentPackageInfoList(dataFetchEvent.getDeploymentPackageInfoList());
                // Load the packages combo box.
                loadDataInPackagesComboBox();
            }
            // Cleared here and refilled from the rebuilt maps near the end of this method.
            selectHostsInfoList.clear();
            PortalExceptionEvent hostDBExceptionEvent = portalExceptionEvents[1];
            if (hostDBExceptionEvent != null) {
                errors.add(new DataFetchError(
                        LocalizedConstants.ERR_DEPLOYMENT_ATTRIBUTES_NO_HOSTDB_CLIENTS,
                        hostDBExceptionEvent.getPortalException()
                                .getStatusCode(), hostDBExceptionEvent.getPortalException().getMessage()));
            }
            else {
                hostDBInfoList = dataFetchEvent.getHostDBInfoList();
                addHostDBClientsToList();
            }

            PortalExceptionEvent policyClientExceptionEvent = portalExceptionEvents[2];
            if (policyClientExceptionEvent != null) {
                // Ignore the error if status is NO_ENTITY_FOUND_ERROR.
                if (policyClientExceptionEvent.getPortalException().getStatusCode() != NO_ENTITY_FOUND_ERROR) {
                    errors.add(new DataFetchError(
                            LocalizedConstants.ERR_DEPLOYMENT_ATTRIBUTES_NO_POLICY_CLIENTS,
                            policyClientExceptionEvent.getPortalException()
                                    .getStatusCode(), policyClientExceptionEvent.getPortalException().getMessage()));
                }
            }
            else {
                policyClientsList = dataFetchEvent.getPolicyClientsList();
                addPolicyClientsToList();
            }
            PortalExceptionEvent allTrustedMasterServerExceptionEvent = portalExceptionEvents[6];
            if (allTrustedMasterServerExceptionEvent != null) {
                // allTrustedMasterServers keeps its earlier value, null on the first fetch.
                Debug.println("couldn't fetch all trusted master servers. Host list will contain all hosts");
            }
            else {
                allTrustedMasterServers = dataFetchEvent.getAllTrustedMasterServers();
            }
            PortalExceptionEvent allMediaServerExceptionEvent = portalExceptionEvents[4];
            // allMediaServers keeps its earlier value, so no server filtering of the client list
            // takes place on the first fetch.
            if (allMediaServerExceptionEvent != null) {
                Debug.println("couldn't fetch all media servers. Host list will contain all hosts");
            }
            else {
                ServerObjectInfo[] allMediaServersArray = dataFetchEvent.getAllMediaServers();
                if (allMediaServersArray != null) {
                    allMediaServers = new ArrayList<ServerObjectInfo>(Arrays.asList(allMediaServersArray));
                }else {
                    allMediaServers = new ArrayList<ServerObjectInfo>();
                }
                addTrustedMasterServersToAllMediaServersList();
                addMediaServersToList();
            }
            // Remove the connected server from the client host list
            if (view != null) {
                // The server this console is connected to is never offered as a client host.
                uniqueDBHostsMap.remove(DeploymentPoliciesUtil.convertHostNameCase(view.getUIArgumentSupplier().getServerName()));
            }
            PortalExceptionEvent deploymentMediaServersExceptionEvent = portalExceptionEvents[3];
            // Rebuilt on every callback; reloadMediaServersComboBoxForPackageType derives its
            // choices from this list.
            deploymentMediaServersHostInfo = new ArrayList<EditAttributesPanel.EditAttributesHostInfo>();
            if  (deploymentMediaServersExceptionEvent != null) {
                disableMediaServerComboBox();
                errors.add(new DataFetchError(
                        LocalizedConstants.ERR_DEPLOYMENT_ATTRIBUTES_MEDIA_SERVER_FETCH_ERROR,
                        deploymentMediaServersExceptionEvent.getPortalException().getStatusCode(),
                        deploymentMediaServersExceptionEvent.getPortalException().getMessage()));
                disableOkButton();
            }
            else {
                deploymentMediaServers = dataFetchEvent.getDeploymentMediaServers();
                // A deployment media server is kept only if some fetched server with the same name
                // has a type in VXUPDATE_DEPLOYMENT_VALID_MEDIA_SERVER_TYPES_INT, which also
                // supplies its server type.
                if (deploymentMediaServers != null && allMediaServers != null) {
                     for(String mediaServerName : deploymentMediaServers) { 
                         for (ServerObjectInfo mediaServerObjectInfo : allMediaServers) {
                             if (mediaServerName.equals(mediaServerObjectInfo.getServerName()) &&
                                 IServerObjectConstants.VXUPDATE_DEPLOYMENT_VALID_MEDIA_SERVER_TYPES_INT.contains(mediaServerObjectInfo.getServerTypeAsInt())) {
                                 deploymentMediaServersHostInfo.add(new EditAttributesHostInfo(mediaServerName, mediaServerObjectInfo.getServerTypeAsInt()));
                                 break;
                             }
                         }
                      }
                } else {
                    Debug.println("backgroundTasksFinished -> deploymentMediaServers is null");
                }
                if (hostDeploymentDialogConfig != null) {
                    // A host deployment dialog for servers limits the combo box to the same
                    // filtered and ordered subset as a server-only package.
                    if (hostDeploymentDialogConfig.getSelectedHostsType() == DeploymentConstants.HostTypes.SERVER) {
                        Debug.println("backgroundTasksFinished -> Filtering Media servers to Master only for HostDeploymentDialog.");
                        deploymentMediaServers = deploymentMediaServersHostInfo.stream()
                                // Keep only the valid master server types.
                                .filter(hostInfo -> IServerObjectConstants.VXUPDATE_DEPLOYMENT_VALID_MASTER_SERVER_TYPES_INT.contains(hostInfo.getServerTypeAsInt()))
                                // Order the hosts by server type
                                .sorted( (hostInfoA, hostInfoB) -> {
                                    if (hostInfoA.getServerTypeAsInt() == hostInfoB.getServerTypeAsInt()) {
                                        return 0;
                                    }
                                    switch (hostInfoA.getServerTypeAsInt()) {
                                    case 3:
                                        return (hostInfoB.getServerTypeAsInt() == 14) ? -1 : 1;
                                    case 5:
                                        return -1;
                                    case 14:
                                        return 1;
                                    default:
                                        return 1;
                                }}).map(EditAttributesHostInfo::getServerName).toArray(String[]::new);
                    }
                }
                // Load the media manager combo box.
                loadMediaServersComboBox();
                // For that dialog the server choice is fixed.
                if (deploymentMediaServers != null && deploymentMediaServers.length > 0 &&
                    hostDeploymentDialogConfig != null &&
                    hostDeploymentDialogConfig.getSelectedHostsType() == DeploymentConstants.HostTypes.SERVER) {
                    mediaServerComboBox.setEnabled(false);
                }

            }
            clientsInfoList.clear();
            mediaServersInfoList.clear();
            // The available list holds clients followed by media servers; displayDataFromPolicy
            // then narrows it to the policy's package type.
            clientsInfoList.addAll(uniqueDBHostsMap.entrySet().stream().map(entry -> entry.getValue()).collect(Collectors.toList()));
            mediaServersInfoList.addAll(uniqueMediaServersMap .entrySet().stream().map(entry -> entry.getValue()).collect(Collectors.toList()));
            selectHostsInfoList.addAll(clientsInfoList);
            selectHostsInfoList.addAll(mediaServersInfoList);

            // display various data from policy, i.e. simultaneous upgrade, hosts,
            // package and media server
            displayDataFromPolicy();

            PortalExceptionEvent securitySettingFetchExceptionEvent = portalExceptionEvents[5];
            if (securitySettingFetchExceptionEvent != null) {
                // On failure externalCaUsage keeps its earlier value, 1 from the view constructor.
                Debug.println("Couldn't fetch the security setting. Assuming, both external and CyviRa certificates are supported.");
                errors.add(new DataFetchError(LocalizedConstants.ERR_DEPLOYMENT_ATTRIBUTES_NOT_ABLE_TO_FETCH_SECURITY_SETTINGS,
                                              securitySettingFetchExceptionEvent.getPortalException().getStatusCode(),
                                              securitySettingFetchExceptionEvent.getPortalException().getMessage()));
            }
            else {
                externalCaUsage = dataFetchEvent.getExternalCaUsage();
                notifyExternalCaUsageChange();
            }
            // After being shown the errors are cleared; when the tab hasn't been opened they stay
            // queued.
            if (errors.size() > 0 && hasAttributesTabOpened) {
                  showErrorList();
                  clearErrorList();
            }
        }
    }

    public void setHasAttributesTabOpened(boolean hasAttributesTabOpened) {
        // Controls whether backgroundTasksFinished shows its queued errors at once.
        this.hasAttributesTabOpened = hasAttributesTabOpened;
    }

    public boolean hasAttributesTabOpened() {
        return hasAttributesTabOpened;
    }

    /**
     * Called instead of backgroundTasksFinished when the fetch times out; the OK button is
     * disabled so the incomplete data can't be saved.
     */
    @Override
    public void timedOutError() {
        // Turn off the wait cursor
        disableWaitCursor();

        // Show the error
        ErrorDisplayUtil.showErrorMessage(view, LocalizedConstants.ERR_DEPLOYMENT_ATTRIBUTES_FETCH_TIMEOUT_ERROR);

        // disable the ok button so no data can be saved
        disableOkButton();
    }

    @Override
    public void mediaServerFound(int index) {
        // Turn off the wait cursor
        disableWaitCursor();

        // The index refers to the list passed to findMediaServerFromList, which is the combo box's
        // own model order; -1 means the policy's server no longer exists.
        if (index == -1) { // Media server not found
            ErrorDisplayUtil.showErrorMessage(view, LocalizedConstants.ERR_DEPLOYMENT_ATTRIBUTES_MEDIA_SERVER_DELETED);
            return;
        }

        mediaServerComboBox.setSelectedIndex(index);
    }

    private void disableOkButton()
    {
        // EditClassDialog takes priority; with neither dialog nothing is disabled.
        if(view instanceof EditClassDialog ) {
            ((EditClassDialog) view).setOkButtonEnabled(false);
        }
        else if (attributesEditorDialog != null) {
            attributesEditorDialog.setOkButtonEnabled(false);
        }
    }

    private void handleEcaSecuritySettings(boolean isPackageVersionECASupported) {
        // Inside EditClassDialog the security tab is toggled. Otherwise the configure button is
        // enabled only for a non-zero externalCaUsage, and nothing happens when there is no
        // dialog.
        if(view instanceof EditClassDialog ) {
            ((EditClassDialog) view).enableSecurityTab(isPackageVersionECASupported);
        }
        else if (attributesEditorDialog != null) {
            securityConfigBtn.setEnabled(externalCaUsage != 0 &&
                    isPackageVersionECASupported);
        }
    }

    protected List<DeploymentPackageInfo> getDeploymentPackages() {
        // While getting deployment package info list, we need to consider
        // original package list not the one mapped to pretty model.
        return originalPackageInfoList;
    }

    protected List<HostDBInfo> getHostDBList() {
        return hostDBInfoList;
    }


    protected List<Client> getPolicyClientList() {
        return policyClientsList;
    }

    public void setAttributeDataFetchLock(Object attributeDataFetchLock) {
        this.attributeDataFetchLock = attributeDataFetchLock;
    }

    public void revertToOldPolicy() {
        // setClassVariables must have stored a snapshot, otherwise oldPolicyInfo is null.
        currentPolicyInfo.setAttributes(oldPolicyInfo.getAttributes());
        currentPolicyInfo.setSchedules(oldPolicyInfo.getSchedules());
        currentPolicyInfo.setClients(oldPolicyInfo.getClients());
    }

    public void setSecurityPanel(SecurityPanel secPanel) {
        // Makes validateInput and the ECA getters read from this panel.
        currentSecurityPanel = secPanel;
    }
    
    public void setSecurityAttributes (SecurityPanel currentSecurityPanel){
        // Fills a SecurityAttributesInfo from the given panel's inputs. Mode 0 stores an empty
        // info. Using existing certificates stores only that flag. Otherwise UNIX values are
        // stored when their required inputs are present, and Windows values from the certificate
        // store take precedence over file-based ones.
        if (currentSecurityPanel == null) {
            return;
        }
        SecurityPanel.SecurityAttributesInfo securityAttrInfo = new SecurityPanel.SecurityAttributesInfo();
        if (externalCaUsage != 0) {
            boolean useExistingCerts = currentSecurityPanel.isDeploymentUseExistingCerts();
            securityAttrInfo.setUseExistingCerts(useExistingCerts);
            // The result is stored on the field currentSecurityPanel, not on the parameter;
            // SecurityDialog sets that field to its own panel, so both are the same there.
            if (useExistingCerts) { // If using existing certs not attempt to set any value.
                this.currentSecurityPanel.setSecurityAttributesInfo(securityAttrInfo);
                return; // Return without setting remaining attributes
            }
            // If ECA is usable in mixed mode or alone, then there will be ECA data inputs.
            if (currentSecurityPanel.areReqdUnixCertsInputted()) {
                securityAttrInfo.setUnixEcaCertPath(currentSecurityPanel.getUnixEcaCertPath());
                securityAttrInfo.setUnixEcaTrustStorePath(currentSecurityPanel.getUnixEcaTrustStorePath());
                securityAttrInfo.setUnixEcaPrivateKeyPath(currentSecurityPanel.getUnixEcaPrivateKeyPath());
                // Password file for UNIX is optional.
                securityAttrInfo.setUnixEcaPassphraseFile(currentSecurityPanel.getUnixEcaKeyPassphrasefile());
                String ecaCrlCheckLevel = currentSecurityPanel.getUnixEcaCrlCheckLevel();
                securityAttrInfo.setUnixEcaCrlCheckLevel(ecaCrlCheckLevel);
                // When the CRL path is to be used, save the CRL path here.
                if (ecaCrlCheckLevel.equals("use_path")) {
                    securityAttrInfo.setUnixEcaCrlPath(currentSecurityPanel.getUnixEcaCrlPath());
                }
            }
            boolean winInputsPresent = false;
            if (currentSecurityPanel.areReqdWinStoreCertsInputted()) {
                winInputsPresent = true;
                securityAttrInfo.setWinEcaCertSource(currentSecurityPanel.getDeploymentCertSource());
                securityAttrInfo.setWinEcaCertStoreLocation(currentSecurityPanel.getWinEcaCertStore());
            }
            else if (currentSecurityPanel.areReqdWinFileCertsInputted()) {
                winInputsPresent = true;
                securityAttrInfo.setWinEcaCertSource(currentSecurityPanel.getDeploymentCertSource());
                securityAttrInfo.setWinEcaCertPath(currentSecurityPanel.getWinEcaCertPath());
                securityAttrInfo.setWinEcaTrustStorePath(currentSecurityPanel.getWinEcaTrustStorePath());
                securityAttrInfo.setWinEcaPrivateKeyPath( currentSecurityPanel.getWinEcaPrivateKeyPath());
                // Password file for Windows is optional.
                securityAttrInfo.setWinEcaPassphraseFile(currentSecurityPanel.getWinEcaKeyPassphrasefile());
            }
            // The Windows CRL level is read only when one of the Windows input sets was complete.
            if (winInputsPresent) {
                String ecaCrlCheckLevel = currentSecurityPanel.getWinEcaCrlCheckLevel();
                securityAttrInfo.setWinEcaCrlCheckLevel(ecaCrlCheckLevel);
                // When the CRL path is to be used, save the CRL path here.
                if (ecaCrlCheckLevel.equals("use_path")) {
                    securityAttrInfo.setWinEcaCrlPath(currentSecurityPanel.getWinEcaCrlPath());
                }
            }
        }
        // The field is set even in mode 0, so the getters then see an info object with nothing
        // filled in.
        this.currentSecurityPanel.setSecurityAttributesInfo(securityAttrInfo);
    }

    @Override
    public String getUnixEcaCertPath() {
        // The ECA getters below share this pattern: "" when there is no security panel or it holds
        // no saved info, otherwise the saved value.
        return currentSecurityPanel == null || currentSecurityPanel.getSecurityAttributesInfo() == null ?
               "" : currentSecurityPanel.getSecurityAttributesInfo().getUnixEcaCertPath();
    }

    @Override
    public String getUnixEcaTrustStorePath() {
        return currentSecurityPanel == null || currentSecurityPanel.getSecurityAttributesInfo() == null ? 
               "" : currentSecurityPanel.getSecurityAttributesInfo().getUnixEcaTrustStorePath();
    }

    @Override
    public String getUnixEcaPrivateKeyPath() {
        return currentSecurityPanel == null || currentSecurityPanel.getSecurityAttributesInfo() == null ? 
               "" : currentSecurityPanel.getSecurityAttributesInfo().getUnixEcaPrivateKeyPath(); 
    }

    @Override
    public String getUnixEcaKeyPassphrasefile(){
        return currentSecurityPanel == null || currentSecurityPanel.getSecurityAttributesInfo() == null ? 
               "" : currentSecurityPanel.getSecurityAttributesInfo().getUnixEcaPassphraseFile();
    }

    @Override
    public String getUnixEcaCrlCheckLevel() {
        return currentSecurityPanel == null || currentSecurityPanel.getSecurityAttributesInfo() == null ? 
               "" : currentSecurityPanel.getSecurityAttributesInfo().getUnixEcaCrlCheckLevel();
    }

    @Override
    public String getUnixEcaCrlPath() {
        return currentSecurityPanel == null || currentSecurityPanel.getSecurityAttributesInfo() == null ? 
               "" : currentSecurityPanel.getSecurityAttributesInfo().getUnixEcaCrlPath();
    }

    @Override
    public String getWinEcaCertPath() {
        return currentSecurityPanel == null || currentSecurityPanel.getSecurityAttributesInfo() == null ? 
               "" : currentSecurityPanel.getSecurityAttributesInfo().getWinEcaCertPath();
    }

    @Override
    public String getWinEcaTrustStorePath() {
        return currentSecurityPanel == null || currentSecurityPanel.getSecurityAttributesInfo() == null ?
               "" : currentSecurityPanel.getSecurityAttributesInfo().getWinEcaTrustStorePath();
    }

    @Override
    public String getWinEcaPrivateKeyPath() {
        return currentSecurityPanel == null || currentSecurityPanel.getSecurityAttributesInfo() == null ? 
               "" : currentSecurityPanel.getSecurityAttributesInfo().getWinEcaPrivateKeyPath();
    }

    @Override
    public String getWinEcaKeyPassphrasefile() {
        return currentSecurityPanel == null || currentSecurityPanel.getSecurityAttributesInfo() == null ?
               "" : currentSecurityPanel.getSecurityAttributesInfo().getWinEcaPassphraseFile();
    }

    @Override
    public String getWinEcaCrlPath() {
        return currentSecurityPanel == null || currentSecurityPanel.getSecurityAttributesInfo() == null ?
               "" : currentSecurityPanel.getSecurityAttributesInfo().getWinEcaCrlPath();
    }

    @Override
    public boolean isDeploymentUseExistingCerts() {
        // Defaults to true, meaning existing certificates, when nothing has been saved.
        return currentSecurityPanel == null || currentSecurityPanel.getSecurityAttributesInfo() == null ? 
               true : currentSecurityPanel.getSecurityAttributesInfo().isUseExistingCerts();
    }

    @Override
    public String getDeploymentCertSource() {
        // The certificate source is read from the Windows cert source field.
        return currentSecurityPanel == null || currentSecurityPanel.getSecurityAttributesInfo() == null ? 
               "" : currentSecurityPanel.getSecurityAttributesInfo().getWinEcaCertSource();
    }

    @Override
    public String getWinEcaCrlCheckLevel() {
        return currentSecurityPanel == null || currentSecurityPanel.getSecurityAttributesInfo() == null ? 
               "" : currentSecurityPanel.getSecurityAttributesInfo().getWinEcaCrlCheckLevel();
    }

    @Override
    public String getWinEcaCertStore() {
        return currentSecurityPanel == null || currentSecurityPanel.getSecurityAttributesInfo() == null ?
               "" : currentSecurityPanel.getSecurityAttributesInfo().getWinEcaCertStoreLocation();
    }

    /**
     * Combo model over a package list, showing each package's display value; the base class's own
     * items vector holds only the prompt text.
     */
    public static class DeploymentPackageComboBoxModel extends DefaultComboBoxModel {
        private static final long serialVersionUID = 1L;
        private List<DeploymentPackageInfo> deploymentPackageInfoList;

        public DeploymentPackageComboBoxModel(List<DeploymentPackageInfo> deploymentPackageInfoList) {
            this.deploymentPackageInfoList = deploymentPackageInfoList;
            // Sorts the given list in place by display value, so the caller's list and this model
            // use the same order and indices.
            deploymentPackageInfoList.sort(Comparator.comparing(DeploymentPoliciesUtil::getPrettyPackageComboBoxValue));
        }

        @Override
        public int getSize() {
            if(deploymentPackageInfoList == null) {
                return 0;
            }
            else {
                return deploymentPackageInfoList.size();
            }
        }

        @Override
        public Object getElementAt(int index) {
            // Shows the display value; DB values come from getDBValueForPackage in the panel's
            // getters.
            return DeploymentPoliciesUtil.getPrettyPackageComboBoxValue(deploymentPackageInfoList.get(index));
        }

        public DeploymentPackageInfo getPackageInfo(int index) {
            if (deploymentPackageInfoList == null) {
                return null;
            }
            // An index outside the list throws from List.get.
            return deploymentPackageInfoList.get(index);
        }

        public String getPackageType(int index) {
            if (deploymentPackageInfoList == null) {
                return null;
            }
            DeploymentPackageInfo pkgInfo = null;
            try {
               // Out-of-range indices, including -1, give null instead of an exception.
               pkgInfo = deploymentPackageInfoList.get(index);
            } catch (IndexOutOfBoundsException ignoreException) {
             // Ignored, as this is also called with previousSelectedPackageIndex of -1
             // when no package has been selected yet.
            }
            return (pkgInfo != null) ? pkgInfo.getAttributes().getPackageType() : null;
        }

        // Returns null if the package name is not present in the deployment packages list.
        public String getPackageTypeByPackageDBName(String packageDBName) {
            if (deploymentPackageInfoList == null || packageDBName == null || packageDBName.isEmpty()) {
                return null;
            }
            for (DeploymentPackageInfo pkgInfo : deploymentPackageInfoList) {
                // Matches on the DB value stored in policies, not on the display text.
                if (packageDBName.equals(DeploymentPoliciesUtil.getDBValueForPackage(pkgInfo))) {
                    return pkgInfo.getAttributes().getPackageType();
                }
            }
            return null;
        }

        public boolean isPackageOfType(String inPackageType, int index) {
            if (deploymentPackageInfoList == null || inPackageType == null || inPackageType.isEmpty()) {
                return false;
            }
            // A null or empty type, or a missing list, gives false.
            return inPackageType.equals(getPackageType(index));
        }

        public Set<String> getPackageTypesSet() {
            if (deploymentPackageInfoList == null) {
                return new HashSet<String>();
            }
            // The distinct package types in the list, or an empty set when there is no list.
            return deploymentPackageInfoList.stream().map(pkgInfo -> pkgInfo.getAttributes().getPackageType()).collect(Collectors.toSet());
        }
    }

    /**
     * Table model for one host list with hostname, version and OS columns. It holds the caller's
     * list reference and shows a warning icon and tooltip for hosts with validation warnings.
     */
    public static class HostTableModel extends BaseInfoTableModel implements ToolTipProvider {
        private static final long serialVersionUID = 1L;
        protected static final int COL_ID_HOSTNAME = 0;
        protected static final int COL_VERSION = 1;
        protected static final int COL_OS = 2;

        private int[] columnIDs = { COL_ID_HOSTNAME, COL_VERSION,
                COL_OS };
        private List<ClientInfo> clientInfoList;
        private Icon hostIcon;
        private Icon hostWarningIcon;

        public HostTableModel() {
            // Both images are loaded for each model instance.
            hostIcon = new ImageIcon(SharedUtil.getImage(SharedUtil.getURL("vrts/nbu/images/Host_16_v2.png")));
            hostWarningIcon = new ImageIcon(SharedUtil.getImage(SharedUtil.getURL("vrts/nbu/images/Host_Warning_16.png")));
       }

        private String[] columnHeaders = {
                LocalizedConstants.HEADER_CLIENT_NAME,
                LocalizedConstants.TT_DEPLOYMENT_ATTRIBUTES_HOSTS_TABLE_COL_VERSION,
                LocalizedConstants.CH_Operating_System };

        public void setData(List<ClientInfo> clientInfoList) {
            // Keeps the reference without copying and asks the table to redraw all rows.
            this.clientInfoList = clientInfoList;
            this.fireTableDataChanged();
        }

        public Icon getSmallIcon(int rowIndex) {
            // isShowWarningIcon on each host, set through host validation, chooses the icon.
            return clientInfoList.get(rowIndex).isShowWarningIcon() ? hostWarningIcon : hostIcon;
        }

        public Icon getLargeIcon(int rowIndex) {
            return hostIcon;
        }

        public Object getRowKey(int row) {
            // Rows are keyed by client name.
            return clientInfoList.get(row).getClientName();
        }

        @Override
        public Object getRowObject(int row) {
            return clientInfoList.get(row);
        }

        public String getModelIdentifier() {
            return "Deployment_".concat(HostTableModel.class.getSimpleName());
        }

        public String getColumnIdentifier(int columnIndex) {
            // The identifier is the column ID as text, for example "2" for the OS column.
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
            case COL_ID_HOSTNAME: {
                return clientInfo.getClientName();
            }
            case COL_VERSION: {
                return clientInfo.getNBUVersion();
            }
            case COL_OS: {
                // Hosts with unknown hardware show the unknown text; otherwise OS and hardware are
                // joined, so OS "A" with hardware "B" shows "A_B".
                if (clientInfo.getHardware().equals(LocalizedConstants.TT_DEPLOYMENT_ATTRIBUTES_UNKNOWN_NBU_VERSION)) {
                    return LocalizedConstants.TT_DEPLOYMENT_ATTRIBUTES_UNKNOWN_NBU_VERSION;
                }
                return clientInfo.getOS() + "_" + clientInfo.getHardware();
            }
            }
            return null;
        }

        @Override
        public String getToolTip(int rowIndex, int colIndex) {
            // Only the hostname column has tooltips. null means no warning data; "" means no
            // warning is set.
            String tooltip = null;

            if (colIndex == COL_ID_HOSTNAME && clientInfoList != null) {
                ClientInfo clientInfo = clientInfoList.get(rowIndex);
                if (clientInfo != null && clientInfo.getWarningTypes() != null) {
                   // Set warnings are added in a fixed order, separated by <br>, and the text is
                   // wrapped in HTML limited to a width of 500.
                   StringBuilder sb = new StringBuilder();
                   if(clientInfo.getWarningTypes().get(ClientInfo.WarningType.DEPLOYMENT_UPGRADE_VERSION_MISMATCH.ordinal())) {
                       sb.append(LocalizedConstants.DEPLOYMENT_UPGRADE_VERSION_MISMATCH);
                   }
                   if(clientInfo.getWarningTypes().get(ClientInfo.WarningType.DEPLOYMENT_UPGRADE_VERSION_INCOMPATIBLE_OS.ordinal())) {
                       if (!sb.toString().isEmpty()) {
                           sb.append("<br>");
                       }
                       sb.append(LocalizedConstants.DEPLOYMENT_UPGRADE_VERSION_INCOMPATIBLE_OS);
                   }
                   if(clientInfo.getWarningTypes().get(ClientInfo.WarningType.DEPLOYMENT_UPGRADE_VERSION_INCOMPATIBLE_EEB_OS.ordinal())) {
                       if (!sb.toString().isEmpty()) {
                           sb.append("<br>");
                       }
                       sb.append(LocalizedConstants.DEPLOYMENT_UPGRADE_VERSION_INCOMPATIBLE_EEB_OS);
                   }
                   if(clientInfo.getWarningTypes().get(ClientInfo.WarningType.DEPLOYMENT_UPGRADE_VERSION_INCOMPATIBLE_MAINT_REL.ordinal())) {
                       if (!sb.toString().isEmpty()) {
                           sb.append("<br>");
                       }
                       sb.append(LocalizedConstants.DEPLOYMENT_UPGRADE_VERSION_INCOMPATIBLE_MAINT_REL);
                   }
                   tooltip = sb.toString();
                   tooltip = tooltip.isEmpty() ? "" : "<html><p width=\"500\">" + sb.toString() + "</p></html>"; // Keeping max line width 500.
                }
            }
            return tooltip;
        }
    }

    /**
     * Implementation for the Error list type. Modeled after the GenericErrorList class
     */
    public static class DataFetchError implements IGenericErrorList {

        /**
         * Error-list row with a fixed error icon. Column 1 holds the message, and statusCode also
         * selects the row format: MAX_VALUE for the message only, MIN_VALUE for the message plus
         * the error text.
         */
        private static final String STATUS = LocalizedConstants.ERR_MESSAGE_LIST_STATUS;

        private static final ImageIcon ERROR_ICON = new ImageIcon(
            DeploymentConstants.URL_GF_Job_State_Failed);

        private int statusCode;
        private String error;
        private String userMessage;

        public DataFetchError(String userMessage, int statusCode, String error) {
            this.userMessage = userMessage;
            this.error = error;
            // error must not be null. A code already found in the text is not repeated: code 5
            // with error "failed: 5" shows "msg, failed: 5".
            String tempError = error.toLowerCase();
            if(!tempError.contains(String.valueOf(statusCode))) {
                this.statusCode = statusCode;
            }
            else { // Don't display the status code if it's already in the message.
                this.statusCode = Integer.MIN_VALUE;
            }
        }

        public DataFetchError(String userMessage) {
            this.statusCode = Integer.MAX_VALUE; // Marks an entry that only shows the user message.
            this.userMessage = userMessage;
        }

        @Override
        public Object getColumnValue(int column) {
            // Rows created with only a message show that message.
            if(statusCode == Integer.MAX_VALUE) {
                switch (column) {
                case 0:
                    return null;

                case 1:
                    return userMessage;
                }
            } else if (statusCode == Integer.MIN_VALUE) {
                switch (column) {
                case 0:
                    return null;

                case 1:
                    return userMessage + ", " + error;
                }
            }
            switch (column) {
            case 0:
                return null;

            case 1:
                // The general format is message, status label, "=", code, then the error text.
                return userMessage + ", " + STATUS + "=" + statusCode + " " + error;
            }

            return null;
        }

        @Override
        public Object getIcon() {
            return ERROR_ICON;
        }

    }

    private static class InfoMsgNoIconList extends DataFetchError {

        /**
         * Same as a message-only DataFetchError but with no icon; moveHosts uses it for the info
         * line at the head of the list.
         */
        public InfoMsgNoIconList(String userMessage) {
            super(userMessage);
        }
        
        @Override
        public Object getIcon() {
            return null;
        }
    }

    /**
     * Security dialog opened from the configure button. It is prefilled from the policy's stored
     * attributes, and its panel becomes currentSecurityPanel, so saving updates what the getters
     * return.
     */
    private class SecurityDialog extends HostSecurityDialog {

        public SecurityDialog() {
            super(EditAttributesPanel.this.externalCaUsage, view.getUIArgumentSupplier());
            initSecurityDialog(currentPolicyInfo.getAttributes());
            // securityPanel comes from HostSecurityDialog and is read after the superclass has
            // been constructed.
            currentSecurityPanel = securityPanel; // Keep the dialog's security panel as the current one.
        }

        @Override
        protected void setOkAction() {
            // The dialog closes only when the inputs pass validation and have been saved.
            if (saveSecurityDialogValues()) {
                hostSecurityDialog.dispose();
            }
        }

        private void initSecurityDialog(PolicyAttrInfo policyAttrInfo) {
            // In mode 0 there are no ECA inputs to prefill.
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

        public boolean saveSecurityDialogValues() {
            // Returns false and stores nothing when the inputs are invalid.
            if (!securityPanel.validateInputs()) {
                return false;
            }
            setSecurityAttributes(securityPanel);
            return true;
        }

    }
     
    /**
     * Pairs a deployment media server's name with its server type, which the master-type filter
     * and ordering need.
     */
    private static class EditAttributesHostInfo { // for storing hosts(Media/Master) name and type
        private String serverName;
        private int serverTypeInt;
       
        EditAttributesHostInfo (String serverName, int serverTypeInt) {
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
     * This class will hold the configuration for the Host Deployment Dialog(both App and Ad-Hoc dialog).
     */
    public static class HostDeploymentDialogConfiguration {
        /** The selected Hosts type of the dialog */
        private DeploymentConstants.HostTypes selectedHostsType;


        /**
         * Creates a new instance of HostDeploymentDialogConfiguration with the selected hosts type.
         * 
         * @param selectedHostsType
         *                The Hosts Type selected
         */
        public HostDeploymentDialogConfiguration(DeploymentConstants.HostTypes selectedHostsType) {
            this.selectedHostsType = selectedHostsType;
        }


        /**
         * Returns the selected Hosts type
         * 
         * @return The selected Hosts Type
         */
        public DeploymentConstants.HostTypes getSelectedHostsType() {
            return this.selectedHostsType;
        }


        /**
         * Sets the selectedHostsType
         * 
         * @param selectedHostsType
         *                The selected Hosts Type
         */

        public void setSelectedHostsType(DeploymentConstants.HostTypes selectedHostsType) {
            this.selectedHostsType = selectedHostsType;
        }


        @Override
        public String toString() {
            return "HostDeploymentDialogConfiguration [filterAdHocAttributesHostType=" + selectedHostsType + "]";
        }
    }

    @Override
    public String getDeploymentOptions() {
        // The deployment options are currently just the Java JRE option string, or "" with toggle
        // 1 off.
        String deploymentOptions = getJavaJreOption();
        return deploymentOptions;
    }

    public void validateDeploymentHosts() {
        // Runs host validation for both lists against the selected package, using all original
        // packages and the current deployment options, then refreshes both tables so that warning
        // icons and tooltips update. Does nothing while the prompt is shown, and needs a non-null
        // view.
        int packageIndex = packageComboBox.getSelectedIndex();
        if (packageIndex > -1) {
            DeploymentPackageComboBoxModel depModel = (DeploymentPackageComboBoxModel) packageComboBox.getModel();
            DeploymentPackageInfo packagename = depModel.getPackageInfo(packageIndex);
            DeploymentValidationUtil.ValidateDeploymentPackage(packagename, selectHostsInfoList, getDeploymentPackages(), view.getUIArgumentSupplier(), null, getDeploymentOptions()); 
            selectHostsTableModel.setData(selectHostsInfoList);
            DeploymentValidationUtil.ValidateDeploymentPackage(packagename, selectedHostsInfoList, getDeploymentPackages(), view.getUIArgumentSupplier(), null, getDeploymentOptions()); 
            selectedHostsTableModel.setData(selectedHostsInfoList);
        }
    }
}
