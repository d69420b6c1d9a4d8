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
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JSpinner;
import javax.swing.JTextField;

import vrts.common.swing.JVButton;
import vrts.common.swing.JVCheckBox;
import vrts.common.swing.JVLabel;
import vrts.common.swing.JVMultiViewPane;
import vrts.common.swing.JVNumberSpinner;
import vrts.common.swing.JVTable;
import vrts.common.swing.table.ToolTipProvider;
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
import vrts.nbu.admin.deploymentmgmt.util.DeploymentPoliciesUtil;
import vrts.nbu.admin.deploymentmgmt.util.DeploymentValidationUtil;
import vrts.nbu.admin.deploymentmgmt.util.ErrorDisplayUtil;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.bar.dto.Client;
import vrts.nbu.admin.icache.client.HostDBInfo;
import vrts.nbu.admin.icache.common.ServerObjectInfo;
import vrts.nbu.admin.icache.deploymentmgmt.adapter.DeploymentAttributesTabDataFetchEvent;
import vrts.nbu.admin.icache.deploymentmgmt.dto.DeploymentPackageInfo;
import vrts.nbu.admin.icache.deploymentmgmt.dto.DeploymentPolicyInfo;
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
 * This class provides the implementation of Deployment Policy's Attributes
 * Panel. All the UI components and their operations are provided in this class.
 */

public class EditAttributesPanel extends ClassVariableBaseEditPanel
        implements AttributesEditor, EditClassTabPanel, IDeploymentAttributesTabDataListener {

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

    private AttributesNode attributesNode = null;
    private AbstractAttributesEditorDialog attributesEditorDialog;

    //Full information list of packages
    private List<DeploymentPackageInfo> deploymentPackageInfoList;
    //Original package info list same as that of deploymentPackageInfoList
    //Original information for validating package name
    private List<DeploymentPackageInfo> originalPackageInfoList;
    //List of Host DB Info
    private List<HostDBInfo> hostDBInfoList;
    //Full information of clients
    private List<Client> policyClientsList;
    //Contains list of all hosts
    private List<ClientInfo> selectHostsInfoList;
    //List of selected hosts
    private List<ClientInfo> selectedHostsInfoList;
    //Media Servers list
    private String[] deploymentMediaServers;
    //List of all media servers
    private ServerObjectInfo[] allMediaServers;
    //Delegate to perform controller tasks
    protected IDeploymentAttributesTabDataFetchDelegate attributesTabDataFetchDelegate;
    //Old mouse cursor to be restored once wait operation is complete
    private Cursor oldCursor;
    //Class ID associated with this panel
    private String classId;

    //Host transfers move constants
    private static final int MOVE_DIR_RIGHT = 0;
    private static final int MOVE_DIR_LEFT = 1;

    //No entity found error code from CA Portal
    private static final int NO_ENTITY_FOUND_ERROR = 227;

    //Tables for hosts and their models
    private JVTable selectHostTable;
    protected JVTable selectedHostTable;
    private HostTableModel selectHostsTableModel;
    private HostTableModel selectedHostsTableModel;

    //Errors list from CA Portal
    protected Vector<Object> errors;

    private DeploymentPolicyInfo currentPolicyInfo;

    //Map to act as unique list of Client Infos
    private Map<String, ClientInfo> uniqueClientsMap;
    //Old Information of current policy
    private DeploymentPolicyInfo oldPolicyInfo;

    //Variable to keep track of current spinner value while revoking/restoring spinner value
    private int lastTimesSpinnerValue = 3;
    //Lock to prevent fetching all data until all fetch threads are complete.
    protected Object attributeDataFetchLock;
    //True if Attribute Tab has been opened else false
    private boolean hasAttributesTabOpened;
    //Holds the last selected index into the package combo box. Needed for verifying EEB+PreCheck
    private int previousSelectedPackageIndex;

    /**
     * Constructor
     * 
     * @param view
     */
    public EditAttributesPanel(BackupPoliciesView view) {
        super(view);
        //Grid bag layout
        setLayout(new GridBagLayout());
        //Initialize components
        initComponents();

        //Get attribute tab fetch delegate from the portal
        attributesTabDataFetchDelegate = PortalControl
                .getServerPortal(view.getUIArgumentSupplier().getSubject(),
                        view.getUIArgumentSupplier().getServerName())
                .getDeploymentAttributesTabDataFetchDelegate();
        //Add listeners to components
        addListenersToComponents();
        selectHostsInfoList = new ArrayList<ClientInfo>();
        selectedHostsInfoList = new ArrayList<ClientInfo>();
        uniqueClientsMap = new HashMap<String, ClientInfo>();
        originalPackageInfoList = new ArrayList<DeploymentPackageInfo>();
        errors = new Vector<Object>();

        previousSelectedPackageIndex = -1;
    }

    /**
     * Constructor
     * 
     * @param view
     * @param attributesEditorDialog
     */
    public EditAttributesPanel(BackupPoliciesView view, AbstractAttributesEditorDialog attributesEditorDialog) {
        this(view);
        this.attributesEditorDialog = attributesEditorDialog;

    }

    /**
     * Constructor
     */
    public EditAttributesPanel() {
        // Only the lists and table models are created here. The UI components and the fetch
        // delegate stay unset, so UI-related methods need one of the other constructors.
        super(null);

        selectHostsInfoList = new ArrayList<ClientInfo>();
        selectedHostsInfoList = new ArrayList<ClientInfo>();
        uniqueClientsMap = new HashMap<String, ClientInfo>();
        errors = new Vector<Object>();
        selectedHostsTableModel = new HostTableModel();
        selectHostsTableModel = new HostTableModel();
        originalPackageInfoList = new ArrayList<DeploymentPackageInfo>();

        previousSelectedPackageIndex = -1;
    }

    /**
     * Initialize UI components
     */
    private void initComponents() {
        //Initialize components
        attributesPanel = new JPanel();
        attributesPanel.setName("Deployment Attributes Panel");
        packageLabel = new JVLabel();
        packageLabel.setName("Deployment Attributes Package Name Label");
        packageComboBox = new LightComboBox();
        packageComboBox.setName("Deployment Attributes Package Combo Box");
        packageLabel.setLabelFor(packageComboBox);
        packageComboBox.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent actionevent) {

                // Adding EEBPrecheck check.
                int index = packageComboBox.getSelectedIndex();
                // Index -1 means no listed package is selected, which includes the placeholder.
                // previousSelectedPackageIndex is then recorded as -1.
                if (index > -1) {
                    DeploymentPackageComboBoxModel depModel = (DeploymentPackageComboBoxModel) packageComboBox.getModel();
                    DeploymentPackageInfo packagename = depModel.getPackageInfo(index);
                    if (packagename != null) {
                        // EEB package types cannot be combined with a precheck schedule. The
                        // selection is reverted to the last accepted index, and the early return
                        // leaves previousSelectedPackageIndex unchanged.
                        if ((packagename.getAttributes().getPackageType().equals("nbeeb")
                                || packagename.getAttributes().getPackageType().equals("nbeeb.client")
                                || packagename.getAttributes().getPackageType().equals("nbeeb.server"))
                                && DeploymentPoliciesUtil.isPrecheckSchedPresent(currentPolicyInfo.getSchedules())) {
                            //Revert packageComboBox, put item in combobox and show error.
                            packageComboBox.setSelectedIndex(previousSelectedPackageIndex);
                            // If no package had been accepted yet, index -1 clears the selection.
                            // The model is then rebuilt and the placeholder added again, as in
                            // loadDataInPackagesComboBox.
                            if (previousSelectedPackageIndex == -1) {
                                packageComboBox
                                        .setModel(new DeploymentPackageComboBoxModel(deploymentPackageInfoList));
                                packageComboBox
                                        .addItem(LocalizedConstants.INFO_DEPLOYMENT_ATTRIBUTES_SELECT_PACKAGE);
                            }
                            ErrorDisplayUtil.showErrorMessage(view,
                                    LocalizedConstants.ERR_DEPLOYMENT_PACKAGE_WRONG_SCHEDULE);
                            return;
                        }
                        // Both host lists are revalidated against the chosen package, using the
                        // full original package list, and both tables are redrawn so that warning
                        // icons and tooltips follow the new package.
                        DeploymentValidationUtil.ValidateDeploymentPackage(packagename, selectHostsInfoList,
                                getDeploymentPackages(), view.getUIArgumentSupplier(), null);
                        selectHostsTableModel.setData(selectHostsInfoList);
                        DeploymentValidationUtil.ValidateDeploymentPackage(packagename, selectedHostsInfoList,
                                getDeploymentPackages(), view.getUIArgumentSupplier(), null);
                        selectedHostsTableModel.setData(selectedHostsInfoList);
                    }
                }
                previousSelectedPackageIndex = index;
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
        // The field is three characters wide for the range 1 to 999. The same bounds are enforced
        // by the key listener and by validateInput.
        timesSpinner.setFieldWidth(3);
        timesSpinner.setMinimumValue(1);
        timesSpinner.setMaximumValue(999);
        timesLabel = new JVLabel();
        timesLabel.setName("Deployment Attributes Times Name Label");
        timesLabel.setLabelFor(timesSpinner);
        JVLabel iconLabel = new JVLabel(
                "",
                new ImageIcon(
                        SharedUtil.getImage(URLs.INFOBUBBLE_GIF)),
                JVLabel.LEFT);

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

        //Layout manager for panel
        attributesPanel.setLayout(new GridBagLayout());

        //Set text for components
        packageLabel.setText(LocalizedConstants.DEPLOYMENT_ATTRIBUTES_PACKAGE_LABEL);
        mediaServerLabel.setText(LocalizedConstants.DEPLOYMENT_ATTRIBUTES_MEDIA_SERVER_ATTR_LABEL);
        limitUpgradeCheckBox.setText(LocalizedConstants.DEPLOYMENT_ATTRIBUTES_LIMIT_SIM_UPGRADE_CHECKBOX);
        timesLabel.setText(LocalizedConstants.DEPLOYMENT_ATTRIBUTES_TIMES_LABEL);
        mediaServerDescriptionLabel = new MultilineLabel(
                LocalizedConstants.DEPLOYMENT_ATTRIBUTES_MEDIA_SERVER_DESC_LABEL,
                2, 30);
        mediaServerDescriptionLabel.setName("Deployment Attributes Media Server Description Label");
        mediaServerDescriptionLabel.setFont(mediaServerDescriptionLabel.getFont().deriveFont(10.0f));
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

        //Add components to attributesPanel
        GUIHelper.addTo(attributesPanel, packageLabel, 0, 0, 1, 1,
                0, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                new Insets(10, 10, 0, 0), 0, 0);
        GUIHelper.addTo(attributesPanel, mediaServerLabel, 4, 0, 0, 1,
                0, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                new Insets(10, 0, 0, 0), 0, 0);
        GUIHelper.addTo(attributesPanel, packageComboBox, 0, 1, 3, 1,
                0, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                new Insets(10, 10, 0, 0), 0, 0);
        GUIHelper.addTo(attributesPanel, mediaServerComboBox, 4, 1, 0, 1,
                0, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                new Insets(10, 0, 0, 10), 0, 0);
        GUIHelper.addTo(attributesPanel, limitUpgradeCheckBox, 0, 2, 1, 1,
                0, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                new Insets(10, 10, 0, 0), 0, 0);
        GUIHelper.addTo(attributesPanel, timesSpinner, 1, 2, 1, 1,
                0, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                new Insets(10, 10, 0, 0), 0, 0);
        GUIHelper.addTo(attributesPanel, timesLabel, 2, 2, 1, 1,
                0, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                new Insets(10, 10, 0, 0), 0, 0);
        GUIHelper.addTo(attributesPanel, iconLabel, 4, 2, 1, 1,
                0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(10, 0, 0, 0), 0, 0);
        GUIHelper.addTo(attributesPanel, mediaServerDescriptionLabel, 5, 2, 0, 1,
                0, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                new Insets(10, 10, 0, 10), 0, 0);
        GUIHelper.addTo(attributesPanel, attributesSeparator, 0, 3, 0, 1,
                0, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                new Insets(10, 10, 0, 10), 0, 0);
        GUIHelper.addTo(attributesPanel, selectHostsLabel, 0, 4, 1, 1,
                0, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                new Insets(10, 10, 0, 0), 0, 0);
        JPanel buttPanel = new JPanel(new GridLayout(5, 1, 0, 5));
        buttPanel.add(addButton);
        buttPanel.add(addAllButton);
        buttPanel.add(new JVLabel(" "));
        buttPanel.add(removeButton);
        buttPanel.add(removeAllButton);
        buttPanel.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));
        GUIHelper.addTo(attributesPanel, selectHostsPane, 0, 5, 3, 8,
                1, 1, GridBagConstraints.WEST, GridBagConstraints.BOTH,
                new Insets(10, 10, 10, 0), 0, 0);
        GUIHelper.addTo(attributesPanel, buttPanel, 3, 5, 1, 4,
                1, 1, GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(10, 0, 0, 0), 0, 0);
        GUIHelper.addTo(attributesPanel, selectedHostsPane, 4, 5, 0, 8,
                1, 1, GridBagConstraints.WEST, GridBagConstraints.BOTH,
                new Insets(10, 0, 10, 10), 0, 0);
        //Set preferred panel size for panels
        selectHostsPane.setPreferredSize(new Dimension(468, 400));
        selectedHostsPane.setPreferredSize(new Dimension(468, 400));
        //Add attributesPanel to ClassVariableBaseEditPanel
        GUIHelper.addTo(this, attributesPanel, 0, 0, 18, 1,
                new Insets(0, 0, 0, 0), 1.0, 1.0);
    }

    /**
     * Controller method for managing the input AttributesNode object
     */

    public void setClassVariables(AttributesNode node) {
        //Attributes node
        attributesNode = node;

        ClassNode parentClassNode = null;
        //Check if attributes node is valid
        if (node != null) {
            //Get parent class node
            parentClassNode = node.getClassNode();
            //Check if class node is valid
            if (parentClassNode != null) {
                //Check for compliance with model
                if (parentClassNode.getModel() instanceof ClassNodeInfoModel) {
                    //Get current policy info from model
                    currentPolicyInfo = (DeploymentPolicyInfo) ((ClassNodeInfoModel) parentClassNode
                            .getModel()).getInfo();
                    //Do the job of a copy constructor for old policy info obj
                    oldPolicyInfo = (DeploymentPolicyInfo) currentPolicyInfo.clone();
                }
            }
        }
        // This is called even when no class node was found, in which case it passes null.
        super.setClassVariables(parentClassNode);

    }

    /**
     * Getter method for old policy information
     * 
     * @return
     */
    public DeploymentPolicyInfo getOldPolicyInfo() {
        return oldPolicyInfo;
    }

    /**
     * Getter method for Attributes node
     * 
     * @return
     */
    public AttributesNode getAttributesNode() {
        return attributesNode;
    }

    /**
     * must implement interface
     */
    public boolean validateInput() throws EditorInputException {
        String selectedPackage = getPackageNameForValidation();
        // Both null and the select-package placeholder fall through to the error branch below.
        if (selectedPackage != null && !selectedPackage.equals(LocalizedConstants.INFO_DEPLOYMENT_ATTRIBUTES_SELECT_PACKAGE)) {
            // Having no packages at all only warns; validation goes on and can still return true.
            if (selectedPackage.equals(LocalizedConstants.INFO_DEPLOYMENT_ATTRIBUTES_NO_PACKAGES)) {
                ErrorDisplayUtil.showErrorMessage(
                        view,
                        LocalizedConstants.WAR_DEPLOYMENT_ATTRIBUTES_NO_PACKAGE_JOB_FAIL_WARNING);
            }
            int selectedNumberOfSimultaneousUpgrades = getNumberOfSimultaneousUpgrades();
            // 0 (no limit) is accepted. Any other value must lie between 1 and 999, the spinner's
            // bounds.
            if ((selectedNumberOfSimultaneousUpgrades != 0) && ((selectedNumberOfSimultaneousUpgrades < 1) || (selectedNumberOfSimultaneousUpgrades > 999))) {
                ErrorDisplayUtil
                        .showErrorMessage(
                                view,
                                LocalizedConstants.ERR_DEPLOYMENT_ATTRIBUTES_INVALID_SIMULTANEOUS_JOB);
                return false;
            }
            if (getMediaServerName() == null) {
                ErrorDisplayUtil
                        .showErrorMessage(
                                view,
                                LocalizedConstants.ERR_DEPLOYMENT_ATTRIBUTES_NO_MEDIASERVER_SELECTED);
                return false;
            }
            return true;
        } else {
            ErrorDisplayUtil.showErrorMessage(view,
                    LocalizedConstants.ERR_DEPLOYMENT_ATTRIBUTES_NO_PACKAGE_SELECTED);
            return false;
        }
    }

    /**
     * must implement interface
     */
    public void showTab() {

    }

    /**
     * must implement interface
     */
    public void cleanupTab() {

    }

    /**
     * @return returns the help ID for this panel
     */
    public String getHelpID() {
        return "DPMAttributesHelp";
    }

    //Interface Methods
    /**
     * @return true: if attributes have changed
     * @return false: if attributes have not changed
     * @see vrts.nbu.admin.deploymentmgmt.common.AttributesEditor#haveAttributesChanged()
     */
    public boolean haveAttributesChanged() {
        return haveAttributesChanged(attributesNode);
    }

    /**
     * @return true: if attributes have changed
     * @return false: if attributes have not changed
     * @see vrts.nbu.admin.deploymentmgmt.common.AttributesEditor#haveAttributesChanged(vrts.nbu.admin.deploymentmgmt.common.node.AttributesNode)
     */
    public boolean haveAttributesChanged(AttributesNode node) {
        //check if package name has changed
        String newPackageName = getPackageName();
        boolean hasPackageUpdated = false;
        if (newPackageName != null) {
            if (!newPackageName.equals(node.getPackageName())) {
                hasPackageUpdated = true;
            }
        } else {
            if (node.getPackageName() != null) {
                hasPackageUpdated = true;
            }
        }
        //Consider as not updated if none of the packages are available even if there had been some old values
        if (hasPackageUpdated && (LocalizedConstants.INFO_DEPLOYMENT_ATTRIBUTES_NO_PACKAGES.equals(packageComboBox.getSelectedItem()) ||
                LocalizedConstants.INFO_DEPLOYMENT_ATTRIBUTES_SELECT_PACKAGE.equals(packageComboBox.getSelectedItem()))) {
            //Unless OK has been pressed for this policy, consider as not updated
            if (!DeploymentPolicyManagerHelper.INSTANCE.isOkPressed(currentPolicyInfo.getPolicyName())) {
                hasPackageUpdated = false;
            }
        }
        if (hasPackageUpdated) {
            return true;
        }
        //check if number of simultaneous updates have changed
        int newSimultaneousUpgrades = getNumberOfSimultaneousUpgrades();
        if (newSimultaneousUpgrades != node.getLimitNumberOfUpgrades()) {
            return true;
        }
        //check if media server name has changed
        String newMediaServer = getMediaServerName();
        boolean hasMediaServerUpdated = false;
        if (newMediaServer != null) {
            if (!newMediaServer.equals(node.getMediaServer())) {
                hasMediaServerUpdated = true;
            }
        } else {
            if (node.getMediaServer() != null) {
                hasMediaServerUpdated = true;
            }
        }
        // The media server placeholder follows the same rule as the package placeholder.
        if (hasMediaServerUpdated && LocalizedConstants.INFO_DEPLOYMENT_ATTRIBUTES_NO_MEDIA_SERVER.equals(mediaServerComboBox.getSelectedItem())) {
            //Unless OK has been pressed for this policy, consider as not updated
            if (!DeploymentPolicyManagerHelper.INSTANCE.isOkPressed(currentPolicyInfo.getPolicyName())) {
                hasMediaServerUpdated = false;
            }
        }
        if (hasMediaServerUpdated) {
            return true;
        }
        //check if list of selected clients has changed
        if (currentPolicyInfo.getClients() != null && selectedHostsInfoList.size() != currentPolicyInfo.getClients().length) {
            return true;
        }

        List<ClientInfo> newlyAddedClients = DeploymentPoliciesUtil.getNewlyAddedClients(node, this);
        List<ClientInfo> deletedClients = DeploymentPoliciesUtil.getDeletedClients(node, this);
        if (newlyAddedClients != null && newlyAddedClients.size() > 0) {
            return true;
        }

        if (deletedClients != null && deletedClients.size() > 0) {
            return true;
        }
        return false;
    }

    /**
     * @return the class ID associated with the panel.
     * @see vrts.nbu.admin.deploymentmgmt.common.AttributesEditor#getClassID()
     */
    public String getClassID() {
        return classId;
    }

    /**
     * Sets this panel with the provided class id.
     * 
     * @param classId - Id of the deployment policy
     */
    public void setClassId(String classId) {
        this.classId = classId;
    }

    /**
     * @return true if the attributes node state is active else return false.
     * @see vrts.nbu.admin.deploymentmgmt.common.AttributesEditor#getActive()
     */
    public boolean getActive() {
        if (attributesNode != null) {
            return attributesNode.getActive();
        }
        // With no node set, the policy counts as active.
        return true;
    }

    /**
     * must implement interface
     */
    public ArrayList getClientList() {
        // This returns the live selected-hosts list, not a copy. The cast holds because the field
        // is only ever assigned ArrayList instances.
        return (ArrayList) selectedHostsInfoList;
    }

    /**
     * must implement interface
     */
    public void setClientList(ArrayList clientList) {

    }

    /**
     * must implement interface
     */
    public int getClassType() {
        return 46;
    }

    /**
     * Returns the user selected package name value as is (without any conversion).
     * 
     * @return user selected package name
     */
    protected String getPackageNameForValidation() {
        //Get selected item from package combo box
        Object selectedItem = packageComboBox.getSelectedItem();
        //Check if the combo box is empty
        if (selectedItem == null || selectedItem.equals("")) {
            return null;
        }
        //Condition check if no packages are there to choose
        if (selectedItem.equals(LocalizedConstants.INFO_DEPLOYMENT_ATTRIBUTES_NO_PACKAGES)) {
            return selectedItem.toString();
        }
        //Condition check if there are packages but none is selected
        if (selectedItem.equals(LocalizedConstants.INFO_DEPLOYMENT_ATTRIBUTES_SELECT_PACKAGE)) {
            return selectedItem.toString();
        }
        //Get index of package
        int index = packageComboBox.getSelectedIndex();
        //Get the DB value for the selected package
        return index < deploymentPackageInfoList.size() ? DeploymentPoliciesUtil.getDBValueForPackage(deploymentPackageInfoList.get(index)) : null;
    }

    /**
     * Returns the user selected valid package name value (NSUOS name or Maint pack or EEB name).
     * 
     * @return user selected package name
     */
    public String getPackageName() {
        //Get selected item from package combo box
        Object object = packageComboBox.getSelectedItem();
        //Validations
        if (object == null || object.equals(LocalizedConstants.INFO_DEPLOYMENT_ATTRIBUTES_NO_PACKAGES) ||
                object.equals(LocalizedConstants.INFO_DEPLOYMENT_ATTRIBUTES_SELECT_PACKAGE)) {
            return null;
        }
        //Get index of package
        int index = packageComboBox.getSelectedIndex();
        //Return at index
        return (index < deploymentPackageInfoList.size() ? DeploymentPoliciesUtil.getDBValueForPackage(deploymentPackageInfoList.get(index)) : null);
    }

    /**
     * Returns the checkbox selected value
     * 
     * @return Value of check box
     */
    public int getNumberOfSimultaneousUpgrades() {
        //return limit simulataneous upgrades if the check box is selected
        return limitUpgradeCheckBox.isSelected() ? timesSpinner.getCurrentValue() : 0;
    }

    /**
     * Returns selected media server name
     * 
     * @return Name of media server
     */
    public String getMediaServerName() {
        //Get selected item from media server combo box
        Object selectedItem = mediaServerComboBox.getSelectedItem();
        //Validations
        if (selectedItem == null || selectedItem.toString().isEmpty() ||
                selectedItem.equals(LocalizedConstants.INFO_DEPLOYMENT_ATTRIBUTES_NO_MEDIA_SERVER)) {
            return null;
        }
        //Return media server name
        return selectedItem.toString();
    }

    /**
     * Function is used for adding the action listeners to the individual components.
     * 
     * @param none
     * @return void
     */
    private void addListenersToComponents() {
        addButton.addActionListener(e
                -> moveHosts(MOVE_DIR_RIGHT, false));
        addAllButton.addActionListener(e
                -> moveHosts(MOVE_DIR_RIGHT, true));
        removeButton.addActionListener(e
                -> moveHosts(MOVE_DIR_LEFT, false));
        removeAllButton.addActionListener(e
                -> moveHosts(MOVE_DIR_LEFT, true));
        selectHostTable.addListSelectionListener(e -> {
            //To enable or disable the add button based on no selection on the table
            if (selectHostTable.getSelectedDataModelRows().length == 0) {
                addButton.setEnabled(false);
            } else {
                addButton.setEnabled(true);
            }
        });
        selectedHostTable.addListSelectionListener(e -> {
            //To enable or disable the remove button based on no selection on the table
            if (selectedHostTable.getSelectedDataModelRows().length == 0) {
                removeButton.setEnabled(false);
            } else {
                removeButton.setEnabled(true);
            }
        });
        limitUpgradeCheckBox.addActionListener(e
                -> limitUpgradeCheckBoxClicked());
        final JTextField jTextField = ((JSpinner.DefaultEditor) timesSpinner.getEditor()).getTextField();
        jTextField.addKeyListener(new KeyAdapter() {

            // Typed text is clamped to the spinner range on each key release, e.g. "1500" becomes
            // "999" and "0" or "-5" becomes "1". Text that is not an integer, such as an empty
            // field, is only logged and left as typed.
            public void keyReleased(KeyEvent e) {
                if (jTextField.getText() == null) {
                    return;
                }
                try {
                    int currentTimesSpinnerValue = Integer.parseInt(jTextField.getText());
                    if (currentTimesSpinnerValue > 999) {
                        jTextField.setText(Integer.toString(999));
                        return;
                    }
                    if (currentTimesSpinnerValue < 1) {
                        jTextField.setText(Integer.toString(1));
                    }
                } catch (NumberFormatException nfe) {
                    Debug.println(nfe.getMessage());
                }
            }
        });
    }

    /**
     * Function is used for setting the initial states of the individual Host control buttons.
     * 
     * @param none
     * @return void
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
     * Function is used for displaying the data from the policy.
     * 
     * @return void
     */
    private void displayDataFromPolicy() {
        if (currentPolicyInfo == null) {
            Debug.println("currentPolicy info is null. setClassVariable could have failed");
            return;
        }

        // Order matters here. processCurrentPolicyHosts rebuilds both host lists, so it must run
        // before the tables are loaded and the host buttons are set from the list sizes.
        displayCurrentMediaServer();
        processCurrentPolicyHosts();
        loadDataInHostTables();
        setInitialStatesOfHostControls();
        displaySimultaneousUpgrades();
        checkAndDisplayCurrentPackage();

        // If package combo is enabled, set focus to it, else to mediaservercombo
        if (packageComboBox.isEnabled())
            packageComboBox.requestFocus();
        else
            mediaServerComboBox.requestFocus();
    }

    private void displayCurrentMediaServer() {
        String currentMediaServer = currentPolicyInfo.getAttributes().getMediaServer();
        if (currentMediaServer == null || currentMediaServer.isEmpty()) {
            Debug.println("Media server is not set in current policy");
            return;
        }
        if (deploymentMediaServers == null || deploymentMediaServers.length == 0) {
            return;
        }
        // Both sides go through convertHostNameCase before comparing, and the combo box is given
        // the list's own spelling of the name.
        currentMediaServer = DeploymentPoliciesUtil.convertHostNameCase(currentMediaServer);

        int i = 0;
        while (i < deploymentMediaServers.length &&
                !DeploymentPoliciesUtil.convertHostNameCase(deploymentMediaServers[i]).equals(currentMediaServer)) {
            i++;
        }
        //Found media server in media server list
        if (i < deploymentMediaServers.length) {
            mediaServerComboBox.setSelectedItem(deploymentMediaServers[i]);
        } else {
            //Contact portal and find if the server is Deleted or is some other anomaly
            showWaitCursor();
            attributesTabDataFetchDelegate.findMediaServerFromList(currentMediaServer,
                    Arrays.asList(deploymentMediaServers), this);
        }
    }

    private void displaySimultaneousUpgrades() {
        //Set limit upgrades checkbox based on property
        //Set value in times spinner based on property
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

    private void processCurrentPolicyHosts() {
        // When the policy has no client array, selectedHostsInfoList is left as it was and the
        // available list is not filtered.
        if (currentPolicyInfo.getClients() != null) {
            //Load data from policyInfo into selectedHostList, taking the
            //nbu version from the matching entry of the unique clients map
            selectedHostsInfoList.clear();
            // This changes the policy's own ClientInfo objects. Their NBU version is overwritten
            // from the matching unique-client entry, and the same objects go into
            // selectedHostsInfoList. Names are compared after convertHostNameCase, as everywhere
            // else in this panel.
            for (ClientInfo clientinfo : currentPolicyInfo.getClients()) {
                ClientInfo tmpclientinfo = uniqueClientsMap.get(DeploymentPoliciesUtil.convertHostNameCase(clientinfo.getClientName()));
                if (tmpclientinfo != null) {
                    clientinfo.setNBUVersion(tmpclientinfo.getNBUVersion());
                }
                selectedHostsInfoList.add(clientinfo);
            }
            // With no candidates there is nothing to filter; the selected list is already filled
            // at this point.
            if (selectHostsInfoList == null || selectHostsInfoList.size() == 0) {
                return;
            }
            //Get a set of all client names in current policy
            Set<String> currentClientsSet = new HashSet<>();
            for (ClientInfo clientInfo : currentPolicyInfo.getClients()) {
                currentClientsSet.add(DeploymentPoliciesUtil.convertHostNameCase(clientInfo.getClientName()));
            }

            //Now populate list of non selected hosts with all clients that are not
            //part of the current policy
            selectHostsInfoList = selectHostsInfoList.stream()
                    .filter(clientInfo -> !currentClientsSet
                            .contains(DeploymentPoliciesUtil.convertHostNameCase(clientInfo.getClientName())))
                    .collect(Collectors.toList());
        }
    }

    /**
     * Selects the package of the current policy in the package combo box
     * and records an error if it cannot be used or no longer exists.
     */
    private void checkAndDisplayCurrentPackage() {
        //Get package name from policy which is the DB value
        String dbValue = currentPolicyInfo.getAttributes().getPackageName();
        if (dbValue == null || dbValue.isEmpty()) {
            Debug.println("Package is not set in loaded policy");
            return;
        }
        if (deploymentPackageInfoList == null || deploymentPackageInfoList.size() == 0) {
            return;
        }
        if (DeploymentPoliciesUtil.isPackageEEBType(dbValue) &&
                DeploymentPoliciesUtil.isPrecheckSchedPresent(currentPolicyInfo.getSchedules())) {
            // A stored EEB package is not selected when the policy has a precheck schedule. The
            // error is queued and the combo box keeps the placeholder.
            errors.add(new DataFetchError(LocalizedConstants.ERR_DEPLOYMENT_EEB_PRECHECK));
            return;
        }
        //Convert DB value to user interface value
        String prettyValue = DeploymentPoliciesUtil.getPrettyPackageModelValue(dbValue);
        if (prettyValue == null) {
            return;
        }
        //Display selected item
        packageComboBox.setSelectedItem(prettyValue);
        //Check if the selected item is still the select package information item
        Object currentValue = packageComboBox.getSelectedItem();
        if (LocalizedConstants.INFO_DEPLOYMENT_ATTRIBUTES_SELECT_PACKAGE.equals(currentValue)) {
            errors.add(new DataFetchError(LocalizedConstants.ERR_DEPLOYMENT_ATTRIBUTES_PACKAGE_DELETED));
        }
    }

    /**
     * Function which is used for enabling or disabling the Jtextfield for Limit the
     * number of simultaneous upgrades.
     * 
     * @param none
     * @return void
     */
    private void limitUpgradeCheckBoxClicked() {
        timesSpinner.setEnabled(limitUpgradeCheckBox.isSelected());
        if (!limitUpgradeCheckBox.isSelected()) {
            // The current value is remembered before the spinner is reset to the default of 3, so
            // checking the box again restores what the user had entered. lastTimesSpinnerValue
            // starts at 3, the same default.
            lastTimesSpinnerValue = timesSpinner.getCurrentValue();
            timesSpinner.setCurrentValue(3);
        } else {
            timesSpinner.setCurrentValue(lastTimesSpinnerValue);
        }
    }

    /**
     * Method used for tranferring or removing hosts from tables
     * 
     * @param direction - Direction of move
     * @param all - whether transfer of all hosts is required.
     */
    private void moveHosts(int direction, boolean all) {
        if (direction == MOVE_DIR_RIGHT && !all) {
            //Single direction from table 1 to 2
            //Get the array of hosts selected
            ClientInfo[] selectedHosts = getSelectedHostsFromTable(selectHostsPane.getTable());
            //Add selected hosts to selectedHostsInfoList
            selectedHostsInfoList.addAll(Arrays.asList(selectedHosts));
            //Remove selected hosts list from selectHostsInfoList
            selectHostsInfoList.removeAll(Arrays.asList(selectedHosts));
        } else if (direction == MOVE_DIR_RIGHT) {
            //All move right from tbl 1 to 2
            selectedHostsInfoList.addAll(selectHostsInfoList);
            selectHostsInfoList.clear();
        } else if (direction == MOVE_DIR_LEFT && !all) {
            //Single selection move from table 2 to 1
            ClientInfo[] selectedHosts = getSelectedHostsFromTable(selectedHostsPane.getTable());
            selectHostsInfoList.addAll(Arrays.asList(selectedHosts));
            selectedHostsInfoList.removeAll(Arrays.asList(selectedHosts));
        } else if (direction == MOVE_DIR_LEFT) {
            //All move from tbl 2 to tbl 1
            selectHostsInfoList.addAll(selectedHostsInfoList);
            selectedHostsInfoList.clear();
        }
        //Load data from host info list to tables
        selectedHostsTableModel.setData(selectedHostsInfoList);
        selectHostsTableModel.setData(selectHostsInfoList);

        //To enable or disable the add/remove button based on no selection on the corresponding table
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

        //Disable the buttons of a table that has become empty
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

    /**
     * Method used for getting the selected hosts from the jvtable
     * 
     * @param // JVTable
     */
    private ClientInfo[] getSelectedHostsFromTable(JVTable jVTable) {
        //Get Selected rows from jvtable
        int[] selectedRowIndices = jVTable.getSelectedDataModelRows();
        // Indices are sorted so that hosts move in data-model row order rather than in the order
        // they were clicked. They are data-model rows, which is what getRowObject expects.
        Arrays.sort(selectedRowIndices);
        ClientInfo[] clientinfos = new ClientInfo[selectedRowIndices.length];
        //Get objects from row indices
        for (int i = 0; i < clientinfos.length; i++) {
            clientinfos[i] = (ClientInfo) ((HostTableModel) (HostTableModel) jVTable.getDataModel()).getRowObject(selectedRowIndices[i]);
        }
        //Return client infos
        return clientinfos;
    }

    /**
     * Start up task for getting all data for this panel.
     * This will lock the attributes panel until result of last batch is
     * exhausted.
     */
    public void loadAttributesData() {
        // The wait cursor is restored by backgroundTasksFinished or by timedOutError.
        showWaitCursor();
        attributesTabDataFetchDelegate.getData(this);
    }

    /**
     * Create and show error message list dialog
     * Adds error list vector into it and displays.
     */
    public void showErrorList() {
        // Nothing is shown when the list is empty.
        if (errors.size() == 0) {
            return;
        }
        // Column 0 has no header. DataFetchError returns null for it and supplies its icon
        // separately.
        String[] columnNameList = { "",
                LocalizedConstants.ERR_MESSAGE_ERROR };
        Class[] columnClassList = { String.class,
                String.class };
        ErrorMessageListDialog errorDialog = new ErrorMessageListDialog(LocalizedConstants.DEPLOYMENT_POLICY_ATTRIBUTES,
                columnNameList, columnClassList, errors, getParentDialog());
        errorDialog.setModal(true);
        errorDialog.setResizable(false);
        errorDialog.enableMultiLineText(1);
        errorDialog.display();
    }

    /**
     * Restores the old cursor. Call this after performing asynchronous activity
     */
    private void disableWaitCursor() {
        //Restore old cursor
        if (oldCursor != null)
            getParentDialog().setCursor(oldCursor);
    }

    /**
     * Clears the error list
     */
    public void clearErrorList() {
        errors.clear();
    }

    /**
     * Display wait cursor. Call this before performing asynchronous activity
     */
    public void showWaitCursor() {
        //First get the parent dialog
        Container parent = getParentDialog();
        //Now change the mouse cursor and store old cursor
        if (parent != null) {
            // oldCursor is overwritten on every call, so a second call before disableWaitCursor
            // would store the wait cursor itself. Calls must therefore be paired one to one.
            // Nothing happens when there is no parent dialog.
            oldCursor = parent.getCursor();
            parent.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        }
    }

    /**
     * Loads list of deployment packages in package combo box
     * Sorts list of packages and adds a info string to indicate that none is selected
     */
    private void loadDataInPackagesComboBox() {
        //Check and display packages
        if (deploymentPackageInfoList != null && deploymentPackageInfoList.size() > 0) {
            //Sort the list of packages and drop packages with the same display value,
            //keeping a copy of the original list
            Set<DeploymentPackageInfo> uniquePackages = new TreeSet<>(Comparator.comparing(DeploymentPoliciesUtil::getPrettyPackageComboBoxValue));
            uniquePackages.addAll(deploymentPackageInfoList);
            originalPackageInfoList.addAll(deploymentPackageInfoList);
            deploymentPackageInfoList.clear();
            deploymentPackageInfoList.addAll(uniquePackages);
            // This must wrap this same list object. The model's in-place sort is what keeps the
            // combo indices aligned with deploymentPackageInfoList.
            packageComboBox.setModel(new DeploymentPackageComboBoxModel(deploymentPackageInfoList));
            // The selection is cleared before the placeholder is added, so the placeholder becomes
            // the shown selection. Later code treats a selected placeholder as "no package
            // chosen": validateInput rejects it, and haveAttributesChanged ignores it until OK has
            // been pressed.
            packageComboBox.setSelectedIndex(-1);
            //Add in info string to indicate that none is selected
            packageComboBox.addItem(LocalizedConstants.INFO_DEPLOYMENT_ATTRIBUTES_SELECT_PACKAGE);
        } else if (deploymentPackageInfoList == null) {
            disablePackageComboBox();
            Debug.println("loadDataInPackagesComboBox -> package list is null");
            errors.add(new DataFetchError(LocalizedConstants.ERR_DEPLOYMENT_ATTRIBUTES_NO_PACKAGES));
        } else {
            disablePackageComboBox();
            Debug.println("loadDataInPackagesComboBox -> package list is empty");
            errors.add(new DataFetchError(LocalizedConstants.ERR_DEPLOYMENT_ATTRIBUTES_NO_PACKAGES));
        }
    }

    private void disablePackageComboBox() {
        // The model is replaced with a single no-packages entry. getPackageNameForValidation
        // returns that text, and validateInput warns but continues.
        packageComboBox.setModel(new DefaultComboBoxModel(new String[] {
                LocalizedConstants.INFO_DEPLOYMENT_ATTRIBUTES_NO_PACKAGES }));
        packageComboBox.setEnabled(false);
    }

    private boolean isValidPolicyClient(Client policyClient) {
        if (policyClient.getHardwareType() == null || policyClient.getHardwareType().isEmpty()) {
            return false;
        }
        if (policyClient.getOS() == null || policyClient.getOS().isEmpty()) {
            return false;
        }

        return true;
    }

    private boolean isValidHostDBClient(HostDBInfo hostDBInfo) {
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
     * Add the hostDBInfoList into uniqueclientsList
     * 
     * @param void
     */
    private void addHostDBClientsToList() {
        // A null list and an empty list record the same error; only the debug text differs.
        if (hostDBInfoList == null || hostDBInfoList.isEmpty()) {
            if (hostDBInfoList == null) {
                Debug.println("addHostDBClientsToList -> hostDBInfoList is null");
                errors.add(new DataFetchError(LocalizedConstants.ERR_DEPLOYMENT_ATTRIBUTES_NO_HOSTDB_CLIENTS));
            } else {
                Debug.println("addHostDBClientsToList -> hostDBInfoList is empty");
                errors.add(new DataFetchError(LocalizedConstants.ERR_DEPLOYMENT_ATTRIBUTES_NO_HOSTDB_CLIENTS));
            }
            return;
        }

        // Host DB entries are keyed by the host name after convertHostNameCase, and putAll
        // replaces any entry already stored under the same key. Collectors.toMap throws
        // IllegalStateException if two valid host DB entries convert to the same name. Spaces in
        // the CPU architecture become underscores, e.g. "x86 64" becomes "x86_64". Entries with a
        // missing architecture, OS type or OS version are left out, as are entries whose
        // ClientInfo reports OS "Unsupported".
        uniqueClientsMap.putAll(
                hostDBInfoList.stream()
                        .filter(this::isValidHostDBClient)
                        .map(hostDBInfo -> new ClientInfo(hostDBInfo.getHostName(),
                                hostDBInfo.getCpuArchitecture().replaceAll(" ", "_"),
                                hostDBInfo.getOsVersion(), hostDBInfo.getOsType(),
                                hostDBInfo.getNbuVersion()))
                        .filter(policyClient -> !policyClient.getOS().equals("Unsupported"))
                        .collect(Collectors.toMap(
                                clientInfo -> DeploymentPoliciesUtil.convertHostNameCase(clientInfo.getClientName()),
                                Function.identity())));
    }

    /**
     * Add the policyClientsList into uniqueclientsList if its not in HostDBInfo list
     * 
     * @param void
     */
    private void addPolicyClientsToList() {
        if (policyClientsList == null || policyClientsList.size() <= 0) {
            if (policyClientsList == null) {
                Debug.println("addPolicyClientsToList -> policyClientsList is null");
                errors.add(new DataFetchError(LocalizedConstants.ERR_DEPLOYMENT_ATTRIBUTES_NO_POLICY_CLIENTS));
            } else {
                Debug.println("addPolicyClientsToList -> policyClientsList is empty");
                errors.add(new DataFetchError(LocalizedConstants.ERR_DEPLOYMENT_ATTRIBUTES_NO_POLICY_CLIENTS));
            }
            return;
        }

        // This runs after addHostDBClientsToList, so a host already known from the host DB keeps
        // its host DB entry and NBU version, and policy clients only fill gaps. They get an empty
        // fourth field and the unknown-version text as their NBU version. Clients without a
        // hardware type or OS are skipped. A name that occurs twice among the remaining policy
        // clients makes toMap throw IllegalStateException, because the containsKey filter only
        // checks the map as it stood before this call.
        uniqueClientsMap.putAll(policyClientsList.stream()
                .filter(policyClient -> !uniqueClientsMap.containsKey(
                        DeploymentPoliciesUtil.convertHostNameCase(policyClient.getName())))
                .filter(this::isValidPolicyClient)
                .map(policyClient -> new ClientInfo(policyClient.getName(),
                        policyClient.getHardwareType(), policyClient.getOS(), "",
                        LocalizedConstants.TT_DEPLOYMENT_ATTRIBUTES_UNKNOWN_NBU_VERSION))
                .filter(policyClient -> !policyClient.getOS().equals("Unsupported"))
                .collect(Collectors.toMap(
                        clientInfo -> DeploymentPoliciesUtil.convertHostNameCase(clientInfo.getClientName()),
                        Function.identity())));
    }

    /**
     * Loads all media servers in media server combo box
     */
    private void loadMediaServersComboBox() {
        // If the list is missing or empty, the combo box shows only the no-media-server text and
        // OK is disabled. getMediaServerName returns null for that text, so validateInput would
        // reject it anyway.
        if (deploymentMediaServers != null && deploymentMediaServers.length > 0) {
            mediaServerComboBox.setModel(new DefaultComboBoxModel(deploymentMediaServers));
            mediaServerComboBox.setSelectedIndex(0);
        } else if (deploymentMediaServers == null) {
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

    private
            void disableMediaServerComboBox() {
        mediaServerComboBox.setModel(new DefaultComboBoxModel(new String[] {
                LocalizedConstants.INFO_DEPLOYMENT_ATTRIBUTES_NO_MEDIA_SERVER }));
        mediaServerComboBox.setEnabled(false);
    }

    /**
     * Loads data in hosts table based on what is present in selectedHostsInfoList
     */
    private void loadDataInHostTables() {
        selectHostsTableModel.setData(selectHostsInfoList);
        selectedHostsTableModel.setData(selectedHostsInfoList);
    }

    /**
     * Is called when all attributes data fetch tasks have finished.
     */
    @Override
    public void backgroundTasksFinished(DeploymentAttributesTabDataFetchEvent dataFetchEvent,
            PortalExceptionEvent[] portalExceptionEvents) {
        //Lock
        synchronized (attributeDataFetchLock) {
            //Stop displaying the wait cursor
            disableWaitCursor();
            //Check package info exception
            PortalExceptionEvent packagesExceptionEvent = portalExceptionEvents[0];
            //If exception event is non null, this means that an error occurred in retrieving packages
            if (packagesExceptionEvent != null) {
                // After a package fetch failure, deploymentPackageInfoList keeps whatever it held
                // before.
                disablePackageComboBox();
                errors.add(new DataFetchError(LocalizedConstants.ERR_DEPLOYMENT_ATTRIBUTES_PACKAGE_FETCH_ERROR,
                        packagesExceptionEvent.getPortalException().getStatusCode(),
                        packagesExceptionEvent.getPortalException().getMessage()));
            } else {
                //Otherwise retrieve the fetched package info
                deploymentPackageInfoList = dataFetchEvent.getDeploymentPackageInfoList();
                if (deploymentPackageInfoList != null) {
                    // Only package types listed in DeploymentConstants.SUPPORTED_PACKAGES are
                    // offered. Any other package never reaches the combo box or
                    // originalPackageInfoList.
                    deploymentPackageInfoList = deploymentPackageInfoList
                            .stream()
                            .filter(packageInfo -> DeploymentConstants.SUPPORTED_PACKAGES
                                    .contains(packageInfo.getAttributes().getPackageType()))
                            .collect(Collectors.toList());
                }
                //Load data in packages combo box
                loadDataInPackagesComboBox();
            }
            // The available-hosts list is rebuilt below from uniqueClientsMap, after the host DB
            // and policy client entries have been merged into it.
            selectHostsInfoList.clear();
            //Check hostDB exception event
            PortalExceptionEvent hostDBExceptionEvent = portalExceptionEvents[1];
            //If hostdb exception event is non null this is an error
            if (hostDBExceptionEvent != null) {
                errors.add(new DataFetchError(LocalizedConstants.ERR_DEPLOYMENT_ATTRIBUTES_NO_HOSTDB_CLIENTS,
                        hostDBExceptionEvent.getPortalException().getStatusCode(),
                        hostDBExceptionEvent.getPortalException().getMessage()));
            } else {
                //Else retrieve fetched host db info
                hostDBInfoList = dataFetchEvent.getHostDBInfoList();
                //Add client list
                addHostDBClientsToList();
            }
            //Check policy client exception event
            PortalExceptionEvent policyClientExceptionEvent = portalExceptionEvents[2];
            //Check if policy client exception event is non null
            if (policyClientExceptionEvent != null) {
                //Do not add the error to errors vector if no entity was found
                if (policyClientExceptionEvent.getPortalException().getStatusCode() != NO_ENTITY_FOUND_ERROR) {
                    // A not-found status records nothing at all. addPolicyClientsToList is
                    // skipped, so its empty-list error is not raised either, and policyClientsList
                    // keeps its earlier value.
                    errors.add(
                            new DataFetchError(LocalizedConstants.ERR_DEPLOYMENT_ATTRIBUTES_NO_POLICY_CLIENTS,
                                    policyClientExceptionEvent.getPortalException().getStatusCode(),
                                    policyClientExceptionEvent.getPortalException().getMessage()));
                }
            } else {
                //Else retrieve policy clients list
                policyClientsList = dataFetchEvent.getPolicyClientsList();
                //Add list
                addPolicyClientsToList();
            }
            //Check deployment media servers exception event
            PortalExceptionEvent deploymentMediaServersExceptionEvent = portalExceptionEvents[3];
            //If deployment media server exception is non-null, add error to list
            if (deploymentMediaServersExceptionEvent != null) {
                disableMediaServerComboBox();
                //Add error
                errors.add(new DataFetchError(LocalizedConstants.ERR_DEPLOYMENT_ATTRIBUTES_MEDIA_SERVER_FETCH_ERROR,
                        deploymentMediaServersExceptionEvent.getPortalException().getStatusCode(),
                        deploymentMediaServersExceptionEvent.getPortalException().getMessage()));
                //Disable ok button
                disableOkButton();
            } else {
                //Retrieve deployment media servers list and load in combo box
                deploymentMediaServers = dataFetchEvent.getDeploymentMediaServers();
                // loadMediaServersComboBox selects the first server. displayDataFromPolicy, called
                // below, replaces that with the policy's own media server when it is found.
                loadMediaServersComboBox();
            }
            //Retrieve all media servers exception event
            PortalExceptionEvent allMediaServerExceptionEvent = portalExceptionEvents[4];
            //If error occurred just print it and do nothing
            if (allMediaServerExceptionEvent != null) {
                //Just dont add to errors vector as it is not relevant for the user
                Debug.println("couldn't fetch all media servers. Host list will contain all hosts");
            } else {
                //Retrieve allMediaServers
                allMediaServers = dataFetchEvent.getAllMediaServers();
                //In case media server list is non-null, then remove media servers
                //from policy clients list
                if (allMediaServers != null) {
                    // Media servers are removed from the host candidates. If this fetch failed,
                    // the available list can include media servers.
                    Arrays.stream(allMediaServers).forEach(mediaServer -> {
                        uniqueClientsMap.remove(DeploymentPoliciesUtil.convertHostNameCase(mediaServer.getServerName()));
                    });
                }
            }
            //Remove master server name
            if (view != null) {
                // The master server is also excluded. view is null when the panel was built with
                // the no-argument constructor.
                uniqueClientsMap.remove(
                        DeploymentPoliciesUtil.convertHostNameCase(view.getUIArgumentSupplier().getServerName()));
            }
            // The order follows HashMap iteration, which is unspecified, and the tables show rows
            // in that order.
            selectHostsInfoList.addAll(uniqueClientsMap.entrySet().stream()
                    .map(Map.Entry::getValue)
                    .collect(Collectors.toList()));
            //Display data from policy
            displayDataFromPolicy();
            //Show error list if user has opened the tab and
            //there are components that have errors
            if (errors.size() > 0) {
                //Only if attribute panel is on focus
                if (hasAttributesTabOpened) {
                    // Errors are shown only once the tab has been opened, and cleared only after
                    // being shown. Errors gathered while the tab is hidden stay in the list.
                    showErrorList();
                    //Clear the errors only when they are displayed
                    clearErrorList();
                }
            }
        }
    }

    /**
     * True if Attribute Tab has been opened else false
     * 
     * @param hasAttributesTabOpened
     */
    public void setHasAttributesTabOpened(boolean hasAttributesTabOpened) {
        this.hasAttributesTabOpened = hasAttributesTabOpened;
    }

    /**
     * True if Attribute Tab has been opened else false
     *
     * @return
     */
    public boolean hasAttributesTabOpened() {
        return hasAttributesTabOpened;
    }

    /**
     * Is invoked when the controller class receives a timeout error.
     */
    @Override
    public void timedOutError() {
        //Stop wait cursor
        disableWaitCursor();
        //Display error message
        ErrorDisplayUtil.showErrorMessage(view,
                LocalizedConstants.ERR_DEPLOYMENT_ATTRIBUTES_FETCH_TIMEOUT_ERROR);
        //Disable ok button
        disableOkButton();
    }

    /**
     * Is invoked by the controller class to set the index of an existing media
     * server into the combo box
     * 
     * @param index
     *                  if exists else -1
     */
    @Override
    public void mediaServerFound(int index) {
        //Stop wait cursor
        disableWaitCursor();
        //Index equals -1, then display error
        if (index == -1) {
            // For -1 only the error is shown, and the combo box keeps its current selection.
            ErrorDisplayUtil.showErrorMessage(view,
                    LocalizedConstants.ERR_DEPLOYMENT_ATTRIBUTES_MEDIA_SERVER_DELETED);
        } else {
            mediaServerComboBox.setSelectedIndex(index);
        }
    }

    /**
     * Disable ok button depending on which dialog we are handling
     */
    private void disableOkButton() {
        // Which OK button is disabled depends on the host: the EditClassDialog view if there is
        // one, otherwise the attributes editor dialog if one was supplied. With neither, nothing
        // is disabled.
        if (view instanceof EditClassDialog) {
            ((EditClassDialog) view).setOkButtonEnabled(false);
        } else if (attributesEditorDialog != null) {
            attributesEditorDialog.setOkButtonEnabled(false);
        }
    }

    /**
     * Always used to compare with user selected package name
     * Use this for revoke and other house keeping tasks
     * 
     * @return original package list
     * 
     */
    protected List<DeploymentPackageInfo> getDeploymentPackages() {
        return originalPackageInfoList;
    }

    /**
     * Retrieves host db list
     * 
     * @return host db list
     */
    protected List<HostDBInfo> getHostDBList() {
        return hostDBInfoList;
    }

    /**
     * Retrieves clients list
     * 
     * @return clients list
     */
    protected List<Client> getPolicyClientList() {
        return policyClientsList;
    }

    /**
     * Sets the synchronization lock
     * 
     * @param attributeDataFetchLock
     */
    public void setAttributeDataFetchLock(Object attributeDataFetchLock) {
        this.attributeDataFetchLock = attributeDataFetchLock;
    }

    /**
     * Restores the attributes, schedules and clients of the current policy
     * from the old policy information.
     */
    public void revertToOldPolicy() {
        // This copies back the snapshot taken in setClassVariables. Only attributes, schedules and
        // clients are restored.
        currentPolicyInfo.setAttributes(oldPolicyInfo.getAttributes());
        currentPolicyInfo.setSchedules(oldPolicyInfo.getSchedules());
        currentPolicyInfo.setClients(oldPolicyInfo.getClients());
    }

    /**
     * A data structure DeploymentPackageComboBoxModel.
     * This provides functionality to make the deployment
     * combo box and act as a buffer.
     */
    public static class DeploymentPackageComboBoxModel extends DefaultComboBoxModel {

        private static final long serialVersionUID = 1L;

        private List<DeploymentPackageInfo> deploymentPackageInfoList;

        /**
         * Constructor
         * 
         * @param deploymentPackageInfoList
         */
        public DeploymentPackageComboBoxModel(List<DeploymentPackageInfo> deploymentPackageInfoList) {
            // The list is kept by reference and sorted in place, so the panel's
            // deploymentPackageInfoList ends up in the same order as the combo box entries.
            // getPackageName and getPackageNameForValidation rely on this when they read
            // deploymentPackageInfoList at the combo's selected index.
            this.deploymentPackageInfoList = deploymentPackageInfoList;
            //Sort internal package list so that the combo box looks neat as well
            deploymentPackageInfoList.sort(Comparator.comparing(DeploymentPoliciesUtil::getPrettyPackageComboBoxValue));
        }

        /**
         * @return size of combo box
         */
        @Override
        public int getSize() {
            // Only packages are counted. A placeholder added through addItem is held in the
            // superclass storage, so it can be the selected item without counting as an entry.
            if (deploymentPackageInfoList == null) {
                return 0;
            }
            return deploymentPackageInfoList.size();
        }

        /**
         * @return the package combo box user interface value
         */
        @Override
        public Object getElementAt(int index) {
            // This shows the display text. The DB value is produced separately by
            // getDBValueForPackage.
            return DeploymentPoliciesUtil.getPrettyPackageComboBoxValue(deploymentPackageInfoList.get(index));
        }

        /**
         * Gets package info at index
         * 
         * @param index
         * @return package info
         */
        public DeploymentPackageInfo getPackageInfo(int index) {
            if (deploymentPackageInfoList == null) {
                return null;
            }
            // index must lie within the package list; the placeholder has no entry here.
            return deploymentPackageInfoList.get(index);
        }

    }

    /**
     * This provides the table model of the hosts tables in Attributes Window.
     */
    public static class HostTableModel
            extends BaseInfoTableModel
            implements ToolTipProvider {

        private static final long serialVersionUID = 1L;

        protected static final int COL_ID_HOSTNAME = 0;
        protected static final int COL_VERSION = 1;
        protected static final int COL_OS = 2;
        private int[] columnIDs = new int[] { COL_ID_HOSTNAME, COL_VERSION, COL_OS };

        //List of client informations
        private List<ClientInfo> clientInfoList;

        //Icons for hosts without warnings and hosts with warnings
        private Icon hostIcon;
        private Icon hostWarningIcon;

        /**
         * Constructor
         */
        public HostTableModel() {
            hostIcon = new ImageIcon(
                    SharedUtil.getImage(
                            SharedUtil.getURL(
                                    "vrts/nbu/images/Host_16_v2.png")));
            hostWarningIcon = new ImageIcon(
                    SharedUtil.getImage(
                            SharedUtil.getURL(
                                    "vrts/nbu/images/Host_Warning_16.png")));
        }

        //Table Column Headers
        private String[] columnHeaders = new String[] {
                LocalizedConstants.HEADER_CLIENT_NAME,
                LocalizedConstants.TT_DEPLOYMENT_ATTRIBUTES_HOSTS_TABLE_COL_VERSION,
                LocalizedConstants.CH_Operating_System
        };

        /**
         * Loads data from a list of client info objects to the table model
         * 
         * @param clientInfoList
         */
        public void setData(List<ClientInfo> clientInfoList) {
            this.clientInfoList = clientInfoList;
            fireTableDataChanged();
        }

        /**
         * Gets icon based on the hosts warning icons
         * 
         * @param rowIndex
         * @return icon
         */
        public Icon getSmallIcon(int rowIndex) {
            // The warning icon is used when the client is flagged. The large icon never shows the
            // warning.
            return clientInfoList.get(rowIndex).isShowWarningIcon() ? hostWarningIcon : hostIcon;
        }

        /**
         * For now, both large and small icons are the same
         * 
         * @param rowIndex
         * @return icon
         */
        public Icon getLargeIcon(int rowIndex) {
            return hostIcon;
        }

        /**
         * @return row key
         */
        public Object getRowKey(int row) {
            return clientInfoList.get(row).getClientName();
        }

        @Override
        public Object getRowObject(int row) {
            return clientInfoList.get(row);
        }

        /**
         * @return a identifier
         */
        public String getModelIdentifier() {
            return "Deployment_" + HostTableModel.class.getSimpleName();
        }

        public String getColumnIdentifier(int columnIndex) {
            // The identifier is the column's numeric ID as text, e.g. "1" for the version column.
            return String.valueOf(columnIDs[columnIndex]);
        }

        /**
         * @return count of total number of host info objects
         */
        @Override
        public int getRowCount() {
            if (clientInfoList == null) {
                return 0;
            }
            return clientInfoList.size();
        }

        /**
         * @return total number of columns
         */
        @Override
        public int getColumnCount() {
            return columnIDs.length;
        }

        /**
         * @param column
         * @return column name
         */
        @Override
        public String getColumnName(int column) {
            return columnHeaders[column];
        }

        /**
         * Retrieves the value at a column at a specific row position
         * 
         * @param rowIndex
         * @param columnIndex
         * @return value at a row and column
         */
        @Override
        public Object getValueAt(int rowIndex, int columnIndex) {
            //Get client info at row from the cached list
            ClientInfo clientInfo = clientInfoList.get(rowIndex);
            //Return values based on column index
            switch (columnIndex) {
                case COL_ID_HOSTNAME:
                    return clientInfo.getClientName();
                case COL_VERSION:
                    return clientInfo.getNBUVersion();
                case COL_OS:
                    // The OS column joins OS and hardware with an underscore, e.g. OS "Linux" and
                    // hardware "x86_64" show as "Linux_x86_64".
                    return clientInfo.getOS() + "_" + clientInfo.getHardware();
                default:
                    return null;
            }
        }

        /**
         * @return a tool tip message based on the warning icon hit
         */
        public String getToolTip(int rowIndex, int colIndex) {
            // Tooltips are offered only for the host name column.
            if (colIndex != 0 || clientInfoList == null)
                return null;

            ClientInfo clientInfo = clientInfoList.get(rowIndex);
            if (clientInfo == null || clientInfo.getWarningTypes() == null)
                return null;

            StringBuilder sb = new StringBuilder();

            if (clientInfo.getWarningTypes()
                    .get(ClientInfo.WarningType.DEPLOYMENT_UPGRADE_VERSION_MISMATCH.ordinal())) {
                sb.append(LocalizedConstants.DEPLOYMENT_UPGRADE_VERSION_MISMATCH);
            }

            if (clientInfo.getWarningTypes()
                    .get(ClientInfo.WarningType.DEPLOYMENT_UPGRADE_VERSION_INCOMPATIBLE_OS.ordinal())) {
                // "<br>" separates warnings and is only added when one is already present.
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

            // When there is no warning this returns an empty string, not null. Otherwise the
            // warnings are wrapped in HTML with a fixed paragraph width so long text wraps inside
            // the tooltip.
            return tooltip.isEmpty() ? "" : "<html><p width=\"500\">" + sb.toString() + "</p></html>";
        }
    }

    /**
     * Class which implements IGenericErrorList. This acts
     * as a data structure to hold on to user error messages
     * and their associated status codes
     */
    public static class DataFetchError
            implements IGenericErrorList {

        private static final String STATUS = LocalizedConstants.ERR_MESSAGE_LIST_STATUS;
        private static final ImageIcon ERROR_ICON =
                new ImageIcon(DeploymentConstants.URL_GF_Job_State_Failed);

        /**
         * Besides real codes, statusCode holds two markers: Integer.MAX_VALUE for "no status" and
         * Integer.MIN_VALUE for "status already in the error text".
         */
        private int statusCode;
        private String error;
        private String userMessage;

        /**
         * Parameterized constructor
         * 
         * @param userMessage
         * @param statusCode
         * @param error
         */
        public DataFetchError(String userMessage, int statusCode, String error) {
            this.userMessage = userMessage;
            this.error = error;
            // The lower-cased message is searched for the status code as decimal text. Example:
            // code 25 with a message containing "status 25" sets the MIN_VALUE marker, so the code
            // is not printed twice. Any occurrence counts, so code 2 also matches a message
            // containing "25".
            String tempError = error.toLowerCase();
            //If error does not contain status code embedded, then add status code to error message
            if (!tempError.contains(String.valueOf(statusCode))) {
                this.statusCode = statusCode;
            } else {
                //Else do not add status code to error message
                this.statusCode = Integer.MIN_VALUE;
            }
        }

        /**
         * Parametrized constructor
         * 
         * @param userMessage
         */
        public DataFetchError(String userMessage) {
            // MAX_VALUE marks a message with no status code and no error text, so only the user
            // message is shown.
            this.statusCode = Integer.MAX_VALUE;
            this.userMessage = userMessage;
        }

        /**
         * Formulates a error message and its status code
         *
         * @param column
         * @return column value
         */
        @Override
        public Object getColumnValue(int column) {
            //Check if status code is unassigned
            if (statusCode == Integer.MAX_VALUE) {
                switch (column) {
                    //Column 0 is unused
                    case 0:
                        return null;
                    case 1:
                        return userMessage;
                }
                //Check if status code set to Integer MIN value
            } else if (statusCode == Integer.MIN_VALUE) {
                switch (column) {
                    case 0:
                        return null;
                    case 1:
                        return userMessage + ", " + error;
                }
            }
            // This is reached for a real status code. Example: user message "msg", code 25 and
            // error "details" give "msg, " + STATUS + "=25 details".
            switch (column) {
                //Column 0 is unused
                case 0:
                    return null;
                case 1:
                    return userMessage + ", " + STATUS + "=" + statusCode + " " + error;
            }
            //Not required to cover a default case
            return null;
        }

        /**
         * @return a icon
         */
        @Override
        public Object getIcon() {
            return ERROR_ICON;
        }

    }
}
