/*
 * Collects the settings of one generic S3 cloud instance in a modal two-tab dialog and sends them
 * to the storage server, either as a new instance or as a change to the selected one (bAdd false).
 * The constructors build the panels. initialize() then clears the fields and fills them again from
 * the selected instance or from defaults. The regions list is shared state: the Add button, the
 * per-row delete buttons and the table cell editors change it and then push it into regionModel.
 * OK runs validatePage, builds a CloudInstance, marshals it inside a trimmed Cloudstore and calls
 * the storage server adapter, whose reply reaches CloudInstanceListenerImpl.
 */
package vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.ParsePosition;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.DefaultCellEditor;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.CompoundBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableColumnModelListener;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;
import javax.xml.bind.JAXBException;

import vrts.common.swing.BusyAnimation;
import vrts.common.swing.JVButton;
import vrts.common.swing.JVLabel;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonTabbedPane;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIComponent;
import vrts.nbu.admin.common.NonModalDialog;
import vrts.nbu.admin.config.CloudStorage;
import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.CloudServerS3ProvidersConfigPanel.NameValidator;
import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.parser.CloudstoreParserHelper;
import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.parser.cloudstore.Cloudstore;
import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.parser.cloudstore.Cloudstore.CloudInstance;
import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.parser.cloudstore.Cloudstore.CloudInstance.RegionList.Region;
import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.parser.cloudstore.Cloudstore.CloudInstance.ServiceEndpoint;
import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.parser.cloudstore.Cloudstore.CloudInstanceAliasList;
import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.parser.cloudstore.Cloudstore.CloudInstanceAliasList.Alias;
import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.parser.cloudstore.Cloudstore.CloudPlatformProvider;
import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.parser.cloudstore.Cloudstore.CloudPlatformProvider.ServiceProvider;
import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.parser.cloudstore.CloudstoreObjectFactory;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerInfo;
import vrts.nbu.admin.policymgmt.util.CommandAdapter;
import vrts.nbu.admin.policymgmt.util.Icons;
import vrts.nbu.admin.policymgmt.util.operation.OperationKey;
import vrts.shared.utilities.CharValidator;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;

/**
 * Dialog used to add or change a generic S3 cloud storage instance.
 * 
 */
public class GenericS3AddCloudStorageDialog extends NonModalDialog implements LocalizedConstants {

    private static final long serialVersionUID = -7745600918489165445L;

    /**
     * Busy pane for a save request. showBusy creates it only while it is null; showNotBusy hides
     * it and sets it back to null, so the next request gets a new pane.
     */
    private BusyAnimation busyAnimation_ = null;

    private CommonTabbedPane tabbedPane;

    private JVLabel lblRegions;

    private JVLabel lblRegionName; // "Region Name"

    private JVLabel lblLocationConstraint; // "Location Constraint"

    private JVLabel lblRegionEndpoint; // "Region Endpoint"

    private JVLabel lblProviderTypeLabel;

    /**
     * Read-only provider name, created only when the provider combo is not. populateInformation
     * tests it for null to tell the two add cases apart.
     */
    private JVLabel lblProviderTypeValue;

    private JVLabel lblServiceHost;

    private JVLabel lblServiceEndpoint;

    private JVLabel lblHttpPort;

    private JVLabel lblHttpsPort;

    private JVLabel lblStorageServerName;

    private JVLabel lblEndpointAccessStyle;

    /**
     * Input fields for a new region row. They line up over table columns 0 to 2, and resizeFields
     * keeps each one as wide as its column.
     */
    private CommonTextField txtRegionName;

    private CommonTextField txtLocationConstraint;

    private CommonTextField txtRegionEndpoint;

    private CommonTextField txtServiceHost;

    private CommonTextField txtServiceEndpoint;

    private CommonTextField txtHttpPort;

    private CommonTextField txtHttpsPort;

    private CommonTextField txtStorageServerName;

    /**
     * Shows the display strings in row 0 of CloudConstants.ENDPOINT_ACCESS_STYLE. The stored URL
     * style is the entry at the same index in row 1, and both the fill loop and the save loops
     * translate by that index.
     */
    private JComboBox<String> cmbEndpointAccessStyle;

    /**
     * Built only when adding with no providers config panel. Otherwise it stays null and
     * lblProviderTypeValue takes its grid cell.
     */
    private JComboBox<String> cmbProviderType;

    /**
     * Table model for regionTable. It is handed the regions list through updateTableData after
     * each change.
     */
    private CloudInstanceModel regionModel = new CloudInstanceModel();

    private CloudInstanceTable regionTable;

    /**
     * Shared editor for the delete column. It lends one button to whichever row is being edited,
     * while the renderer draws each row's own button.
     */
    private CloudDeleteCellEditor buttonEditor = new CloudDeleteCellEditor(new JCheckBox());

    private TableCellRenderer buttonRenderer = new CloudDeleteCellRenderer();

    /**
     * Content pane that wraps mainPanel, so startInitialize can show a busy animation over the
     * whole dialog.
     */
    private UIComponent animationPanel_ = null;

    /**
     * Supplies the service provider, API type, selected instance and storage server adapter that
     * every fill, check and save step reads.
     */
    private CloudStorageServerWizardInfo m_storageServerInfo;

    /**
     * Brought to the front after Cancel and after a successful save.
     */
    private JDialog parent_ = null;

    private JPanel buttonPanel;

    private JPanel mainPanel = null;

    /**
     * Holds the region input row; resizeFields revalidates it after changing field sizes.
     */
    private JPanel headerPanel;

    private JPanel regionSettingsPanel;

    /**
     * Backing list of region rows. The table model, the duplicate checks in the validators and
     * both save methods all use this same list, so a change here shows in the table once
     * updateTableData runs.
     */
    private ArrayList<CloudInstanceInfo> regions = new ArrayList<CloudInstanceInfo>();

    private JScrollPane paramsScrollPane;

    private JVButton btnAdd;

    /**
     * Owner when adding from the providers config panel. After a successful add it is refreshed
     * with the service host.
     */
    private CloudServerS3ProvidersConfigPanel cloudServerS3ProvidersConfigPanel;

    /**
     * Owner when adding or changing from the cloud storage panel. Each constructor sets one of the
     * two owner fields from its argument and sets the other to null.
     */
    private CloudStorage cloudStoragePanel;

    /**
     * Alias entries passed only to the change constructor. updateCloudInstance copies them into
     * the outgoing alias list.
     */
    private List<Alias> aliasList;

    /**
     * Visible row count used to size the region scroll pane. The height is row height times this
     * value, so 16 px rows give 128 px.
     */
    private static int MAX_ROWS = 8;

    public static int DEFAULT_FIELD_WIDTH = 250;

    public static int DEFAULT_HEIGHT = 25;

    public static int DEFAULT_WIDTH = 120;

    public static int DEFAULT_BUTTON_WIDTH = 100;

    /**
     * Used with String.matches, so the whole text must be digits: "443" passes, while "" and "44a"
     * fail. No numeric range is checked, so "99999" also passes.
     */
    public static String PORT_REGEX = "[0-9]+";

    /**
     * Compared, ignoring case, with each provider's custom-instance flag, and written as the
     * customizable value of new instances.
     */
    public static String TRUE = "true"; //$NON-NLS-1$

    /**
     * Marker location constraint. On save, a region that carries it gets an empty identifier and
     * the instance's default region name is set to it. populateInformation reverses this when it
     * loads an instance.
     */
    public static String AMZDEFAULTREGION = "us-east-1";

    /**
     * Insets for labels (left) and inputs (right) in the general tab; the two insets below are
     * used in the region header.
     */
    private Insets generalPanelleftInset = new Insets(10, 10, 0, 10);

    private Insets generalPanelrightInset = new Insets(10, 5, 0, 5);

    private Insets regionPanelLeftInset = new Insets(0, 5, 5, 5);

    private Insets regionPanelRightInset = new Insets(0, 0, 0, 0);

    /**
     * Maximum length applied to the service host, storage server name and region endpoint fields.
     */
    private static int MAX_CHAR_LENGTH = 255;

    /**
     * True for both add constructors and false for the change constructor. It decides the starting
     * OK state, whether the name can be edited, which provider widget is built, and whether OK
     * adds or updates.
     */
    private boolean bAdd = true;

    /**
     * Constructor for Adding New Instance
     * 
     * @param storageServerInfo
     * @param parent
     * @param cloudServerS3ProvidersConfigPanel
     */
    public GenericS3AddCloudStorageDialog(CloudStorageServerWizardInfo storageServerInfo, JDialog parent,
            CloudServerS3ProvidersConfigPanel cloudServerS3ProvidersConfigPanel) {
        // Passing true makes the dialog modal. The title differs only between the add constructors
        // and the change constructor.
        super(null /* msgFrame */, parent, LocalizedConstants.Cloud_Add_Cloud_Storage, // title
                true); // modal

        this.m_storageServerInfo = storageServerInfo;
        this.parent_ = parent;
        // The owner fields must be set before createMainPanel runs, because it reads
        // cloudServerS3ProvidersConfigPanel to decide whether to build the provider combo.
        this.cloudServerS3ProvidersConfigPanel = cloudServerS3ProvidersConfigPanel;

        this.cloudStoragePanel = null;
        this.mainPanel = createMainPanel();

        // create the animation panel for parent
        this.animationPanel_ = new UIComponent();
        // Wrapping mainPanel lets startInitialize cover it with a busy animation.
        this.animationPanel_.setContent(this.mainPanel);
        setContentPane(this.animationPanel_);
    }

    /**
     * Constructor for Adding New Instance from the cloud storage panel
     * 
     * @param storageServerInfo
     * @param parent
     * @param cloudStoragePanel
     */
    public GenericS3AddCloudStorageDialog(CloudStorageServerWizardInfo storageServerInfo, JDialog parent, CloudStorage cloudStoragePanel) {
        super(null /* msgFrame */, parent, LocalizedConstants.Cloud_Add_Cloud_Storage, // title
                true); // modal

        this.m_storageServerInfo = storageServerInfo;
        this.parent_ = parent;
        this.cloudStoragePanel = cloudStoragePanel;
        // Setting the config panel to null here makes createMainPanel build the provider combo,
        // since bAdd is still true.
        this.cloudServerS3ProvidersConfigPanel = null;
        this.mainPanel = createMainPanel();

        // create the animation panel for parent
        this.animationPanel_ = new UIComponent();
        this.animationPanel_.setContent(this.mainPanel);
        setContentPane(this.animationPanel_);
    }

    /**
     * Constructor for Modifying an existing Instance
     * 
     * @param storageServerInfo
     * @param parent
     * @param cloudStoragePanel
     * @param aliasList
     */
    public GenericS3AddCloudStorageDialog(CloudStorageServerWizardInfo storageServerInfo, JDialog parent, CloudStorage cloudStoragePanel,
            List<Alias> aliasList) {
        super(null /* msgFrame */, parent, LocalizedConstants.Cloud_Change_Cloud_Storage, // title
                true); // modal

        this.aliasList = aliasList;
        // bAdd must be false before createMainPanel runs, so that it builds the read-only provider
        // label and a name field that cannot be edited.
        this.bAdd = false;

        this.m_storageServerInfo = storageServerInfo;
        this.parent_ = parent;
        this.cloudStoragePanel = cloudStoragePanel;
        this.cloudServerS3ProvidersConfigPanel = null;
        this.mainPanel = createMainPanel();

        // create the animation panel for parent
        this.animationPanel_ = new UIComponent();
        this.animationPanel_.setContent(this.mainPanel);
        setContentPane(this.animationPanel_);
    }

    /**
     * Initialize stage
     */
    public void initialize() {
        // The three steps run in a fixed order: show busy and disable, clear then fill, then hide
        // busy and enable. The fill relies on clearFields having emptied regions first; otherwise
        // the loaded rows would be appended to the old ones.
        startInitialize();
        populateInformation();
        finishInitialize();
    }

    /**
     * okButton_ already exists here because createMainPanel built the button panel. OK starts
     * enabled only when changing an instance, since add mode begins with empty required fields.
     */
    private void startInitialize() {
        this.animationPanel_.showBusyAnimation();
        setEnabled(false);
        clearFields();
        pack();
        setResizable(false);
        okButton_.setEnabled(!this.bAdd);
    }

    public void setDefaults() {
        // Default ports for add mode. They are written after clearFields has emptied the fields.
        this.txtHttpPort.setText("80");
        this.txtHttpsPort.setText("443");
    }

    /**
     * In change mode, copies the selected instance into the fields and region rows. In add mode,
     * sets the default ports and either shows the fixed provider or selects one in the combo.
     */
    private void populateInformation() {
        if (!this.bAdd) {
            this.tabbedPane.setSelectedIndex(0);
            this.lblProviderTypeValue.setText(this.m_storageServerInfo.getServiceProvider().getName());

            this.txtStorageServerName.setText(this.m_storageServerInfo.getSelectedInstance().getName());

            Cloudstore.CloudInstance.ServiceEndpoint endpoint = this.m_storageServerInfo.getSelectedInstance().getServiceEndpoint();
            this.txtServiceEndpoint.setText(endpoint.getEndpoint());
            this.txtHttpPort.setText(endpoint.getHttpPort());
            this.txtHttpsPort.setText(endpoint.getHttpsPort());
            this.txtServiceHost.setText(endpoint.getServiceHost());

            // add endpoint access style
            for (int i = 0; i < CloudConstants.ENDPOINT_ACCESS_STYLE[0].length; i++) {

                // Looks up the saved URL style in row 1, ignoring case, and selects the display
                // string at the same index in row 0. With no match, the combo keeps its current
                // choice.
                if (endpoint.getURLStyle().equalsIgnoreCase(CloudConstants.ENDPOINT_ACCESS_STYLE[1][i])) {
                    this.cmbEndpointAccessStyle.setSelectedItem(CloudConstants.ENDPOINT_ACCESS_STYLE[0][i]);
                    break;
                }
            }

            List<Cloudstore.CloudInstance.RegionList.Region> regionList = this.m_storageServerInfo.getSelectedInstance().getRegionList()
                    .getRegion();
            String sDefaultRegion = this.m_storageServerInfo.getSelectedInstance().getRegionList().getDefaultRegionName();
            for (Cloudstore.CloudInstance.RegionList.Region region : regionList) {
                // The region identifier becomes the row's location constraint, and each loaded row
                // gets its own delete button.
                CloudInstanceInfo regionInfo = new CloudInstanceInfo(region.getName(), region.getIdentifier(), region.getServiceHost(),
                        getButton(new DeleteAdapter(new DeleteActionListener())));
                // A region saved with an empty identifier while the default region name is
                // AMZDEFAULTREGION is shown with AMZDEFAULTREGION as its location constraint. This
                // is the inverse of the save step, so saving again gives the same identifier and
                // default name.
                if ((null != regionInfo) && regionInfo.getLocationConstraint().isEmpty() && sDefaultRegion.equalsIgnoreCase(AMZDEFAULTREGION)) {
                    regionInfo.setLocationConstraint(AMZDEFAULTREGION);
                }

                regions.add(regionInfo);
            }

            // Hands the filled list to the model and tells the table to redraw every row.
            this.regionModel.updateTableData(regions);
            this.regionModel.fireTableDataChanged();
        } else {
            setDefaults();
            this.tabbedPane.setSelectedIndex(0);
            // A non-null label means the provider is fixed, so its name is shown; otherwise the
            // combo is in use.
            if (lblProviderTypeValue != null) {
                lblProviderTypeValue.setText(m_storageServerInfo.getServiceProvider().getName());
            } else {
                selectDefaultProvider();
            }
        }
    }	// populateInformation

    /**
     * Selecting first index if not Selected for combo in ProviderType
     * 
     */
    public void selectDefaultProvider() {
        // select first item if not selected
        if (cmbProviderType != null && cmbProviderType.getItemCount() > 0 && cmbProviderType.getSelectedIndex() == -1) {
            // Choosing index 0 fires ProviderCombo, which calls initialize again. In that nested
            // pass the index is no longer -1, so this guard stops a further round.
            cmbProviderType.setSelectedIndex(0);
        }
    }

    /**
     * finishInitialize
     */
    public void finishInitialize() {
        this.animationPanel_.hideBusyAnimation();
        setEnabled(true);
    }

    /**
     * Handles a provider choice. It finds a service provider with that name (ignoring case) among
     * platform providers for which isSwift is false, has cloudStoragePanel repopulate from it, and
     * reruns initialize to reset the fields. The break leaves only the inner loop, so the scan
     * goes on through the remaining platform providers.
     */
    public class ProviderCombo implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            JComboBox cb = (JComboBox) e.getSource();
            String providerName = (String) cb.getSelectedItem();

            if (providerName != null) {
                for (CloudPlatformProvider platformProvider : StorageServerInfo.getCloudstore().getCloudPlatformProvider()) {
                    if (CloudStorageServerWizardInfo.isSwift(platformProvider.getAPIType()))
                        continue;
                    for (ServiceProvider provider : platformProvider.getServiceProvider()) {
                        if (provider.getName().equalsIgnoreCase(providerName)) {
                            cloudStoragePanel.populateInformation(provider);
                            initialize();
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * create main panel
     */
    private JPanel createMainPanel() {

        // Builds both tabs and the button panel into mainPanel. It reads bAdd and
        // cloudServerS3ProvidersConfigPanel, so the constructor must set them first. It also
        // creates every field that clearFields and the listeners use later.
        this.mainPanel = new JPanel(new GridBagLayout());

        // add labels and components for the general settings tab
        KeyListener generalSettingsFieldKeyListener = new GeneralSettingsKeyListener();
        FocusListener generalSettingsFocusListener = new GeneralSettingsFocusAdapter();

        Component compProviderType = null;

        lblProviderTypeLabel = new JVLabel(LocalizedConstants.LB_CTS_WIZARD_PROVIDER_TYPE);

        // The user may pick a provider only when adding without a providers config panel. In every
        // other case the provider is fixed and only shown.
        if (bAdd && cloudServerS3ProvidersConfigPanel == null) {
            this.cmbProviderType = new JComboBox<String>();
            int index = 0;

            for (CloudPlatformProvider platformProvider : StorageServerInfo.getCloudstore().getCloudPlatformProvider()) {

                if (CloudStorageServerWizardInfo.isSwift(platformProvider.getAPIType()))
                    continue;

                for (ServiceProvider provider : platformProvider.getServiceProvider()) {
                    // Only providers whose custom-instance flag equals "true", ignoring case, are
                    // offered. insertItemAt with a rising index keeps them in scan order.
                    if (provider.getCustomInstance().equalsIgnoreCase(TRUE)) {
                        this.cmbProviderType.insertItemAt(provider.getName(), index++);
                    }
                }
            }

            this.cmbProviderType.addActionListener(new ProviderCombo());
            this.cmbProviderType.setPreferredSize(new Dimension(DEFAULT_FIELD_WIDTH, 20));
            this.cmbProviderType.setVisible(true);

            compProviderType = cmbProviderType;
        } else {
            lblProviderTypeValue = new JVLabel("");
            compProviderType = lblProviderTypeValue;
        }
        lblServiceHost = new JVLabel(LocalizedConstants.LB_CTS_WIZARD_SERVICE_HOST);
        txtServiceHost = new CommonTextField();
        txtServiceHost.addKeyListener(generalSettingsFieldKeyListener);
        txtServiceHost.addFocusListener(generalSettingsFocusListener);
        // Besides the shared listeners that set the OK state, the service host gets listeners that
        // derive the storage server name from it.
        txtServiceHost.addKeyListener(new ServiceHostKeyListener());
        txtServiceHost.addFocusListener(new ServiceHostFocusListener());
        txtServiceHost.addValidator(new NameValidator());
        txtServiceHost.setMaximumLength(MAX_CHAR_LENGTH);
        // Keeps the natural height but fixes the width to DEFAULT_FIELD_WIDTH, so every general
        // field lines up.
        Dimension prefSize = new Dimension(txtServiceHost.getPreferredSize());
        prefSize.width = DEFAULT_FIELD_WIDTH;
        txtServiceHost.setPreferredSize(prefSize);
        lblServiceHost.setLabelFor(txtServiceHost);

        lblServiceEndpoint = new JVLabel(LocalizedConstants.LB_CTS_WIZARD_SERVICE_ENDPOINT);
        txtServiceEndpoint = new CommonTextField();
        prefSize = new Dimension(txtServiceEndpoint.getPreferredSize());
        prefSize.width = DEFAULT_FIELD_WIDTH;
        txtServiceEndpoint.setPreferredSize(prefSize);
        lblServiceEndpoint.setLabelFor(txtServiceEndpoint);

        lblHttpPort = new JVLabel(LocalizedConstants.LB_CTS_WIZARD_HTTP_PORT);
        txtHttpPort = new CommonTextField();
        txtHttpPort.addKeyListener(generalSettingsFieldKeyListener);
        txtHttpPort.addFocusListener(generalSettingsFocusListener);
        prefSize = new Dimension(txtHttpPort.getPreferredSize());
        prefSize.width = DEFAULT_FIELD_WIDTH;
        txtHttpPort.setPreferredSize(prefSize);
        lblHttpPort.setLabelFor(txtHttpPort);

        lblHttpsPort = new JVLabel(LocalizedConstants.LB_CTS_WIZARD_HTTPS_PORT);
        txtHttpsPort = new CommonTextField();
        txtHttpsPort.addKeyListener(generalSettingsFieldKeyListener);
        txtHttpsPort.addFocusListener(generalSettingsFocusListener);
        prefSize = new Dimension(txtHttpsPort.getPreferredSize());
        prefSize.width = DEFAULT_FIELD_WIDTH;
        txtHttpsPort.setPreferredSize(prefSize);
        lblHttpsPort.setLabelFor(txtHttpsPort);

        lblStorageServerName = new JVLabel(LocalizedConstants.LB_CTS_WIZARD_STORAGE_SERVER_NAME);
        txtStorageServerName = new CommonTextField();
        txtStorageServerName.addKeyListener(generalSettingsFieldKeyListener);
        txtStorageServerName.addFocusListener(generalSettingsFocusListener);
        prefSize = new Dimension(txtStorageServerName.getPreferredSize());
        prefSize.width = DEFAULT_FIELD_WIDTH;
        txtStorageServerName.setPreferredSize(prefSize);
        txtStorageServerName.addValidator(new NameValidator());
        txtStorageServerName.setMaximumLength(MAX_CHAR_LENGTH);
        // The instance name stays as loaded for a change request, so it can be typed only when
        // adding.
        txtStorageServerName.setEditable(this.bAdd);
        lblStorageServerName.setLabelFor(txtStorageServerName);

        lblEndpointAccessStyle = new JVLabel(LocalizedConstants.LB_CTS_WIZARD_ENDPOINT_ACCESS_STYLE);

        cmbEndpointAccessStyle = new JComboBox<String>(CloudConstants.ENDPOINT_ACCESS_STYLE[0]);
        cmbEndpointAccessStyle.addKeyListener(generalSettingsFieldKeyListener);
        cmbEndpointAccessStyle.addFocusListener(generalSettingsFocusListener);
        cmbEndpointAccessStyle.setPreferredSize(new Dimension(DEFAULT_FIELD_WIDTH, 20));
        lblEndpointAccessStyle.setLabelFor(cmbEndpointAccessStyle);

        // create the General Settings panel
        JPanel generalSettingsPanel = new JPanel(new GridBagLayout());

        // Row counter: each label goes to gridy i and its component to gridy i++. Both share a
        // row, and the next pair starts one row lower.
        int i = 0;

        // add the labels and components to the general settings panel
        GUIHelper.addTo(generalSettingsPanel, lblProviderTypeLabel, // component
                /* gridx */0, /* gridy */i, GridBagConstraints.LINE_START, // anchor
                GridBagConstraints.HORIZONTAL, // fill
                generalPanelleftInset, // insets
                0.0, // weightx
                0.0, // weighty
                /* gridwidth */1, /* gridheight */1);

        GUIHelper.addTo(generalSettingsPanel, compProviderType, // component
                /* gridx */1, /* gridy */i++, GridBagConstraints.LINE_START, // anchor
                GridBagConstraints.HORIZONTAL, // fill
                generalPanelrightInset, // insets
                0.0, // weightx
                0.0, // weighty
                /* gridwidth */1, /* gridheight */1);

        GUIHelper.addTo(generalSettingsPanel, lblServiceHost, // component
                /* gridx */0, /* gridy */i, GridBagConstraints.LINE_START, // anchor
                GridBagConstraints.HORIZONTAL, // fill
                generalPanelleftInset, // insets
                0.0, // weightx
                0.0, // weighty
                /* gridwidth */1, /* gridheight */1);

        GUIHelper.addTo(generalSettingsPanel, txtServiceHost, // component
                /* gridx */1, /* gridy */i++, GridBagConstraints.LINE_START, // anchor
                GridBagConstraints.HORIZONTAL, // fill
                generalPanelrightInset, // insets
                0.0, // weightx
                0.0, // weighty
                /* gridwidth */1, /* gridheight */1);

        GUIHelper.addTo(generalSettingsPanel, lblServiceEndpoint, // component
                /* gridx */0, /* gridy */i, GridBagConstraints.LINE_START, // anchor
                GridBagConstraints.HORIZONTAL, // fill
                generalPanelleftInset, // insets
                0.0, // weightx
                0.0, // weighty
                /* gridwidth */1, /* gridheight */1);

        GUIHelper.addTo(generalSettingsPanel, txtServiceEndpoint, // component
                /* gridx */1, /* gridy */i++, GridBagConstraints.LINE_START, // anchor
                GridBagConstraints.HORIZONTAL, // fill
                generalPanelrightInset, // insets
                0.0, // weightx
                0.0, // weighty
                /* gridwidth */1, /* gridheight */1);

        GUIHelper.addTo(generalSettingsPanel, lblHttpPort, // component
                /* gridx */0, /* gridy */i, GridBagConstraints.LINE_START, // anchor
                GridBagConstraints.HORIZONTAL, // fill
                generalPanelleftInset, // insets
                0.0, // weightx
                0.0, // weighty
                /* gridwidth */1, /* gridheight */1);

        GUIHelper.addTo(generalSettingsPanel, txtHttpPort, // component
                /* gridx */1, /* gridy */i++, GridBagConstraints.LINE_START, // anchor
                GridBagConstraints.HORIZONTAL, // fill
                generalPanelrightInset, // insets
                0.0, // weightx
                0.0, // weighty
                /* gridwidth */1, /* gridheight */1);

        GUIHelper.addTo(generalSettingsPanel, lblHttpsPort, // component
                /* gridx */0, /* gridy */i, GridBagConstraints.LINE_START, // anchor
                GridBagConstraints.HORIZONTAL, // fill
                generalPanelleftInset, // insets
                0.0, // weightx
                0.0, // weighty
                /* gridwidth */1, /* gridheight */1);

        GUIHelper.addTo(generalSettingsPanel, txtHttpsPort, // component
                /* gridx */1, /* gridy */i++, GridBagConstraints.LINE_START, // anchor
                GridBagConstraints.HORIZONTAL, // fill
                generalPanelrightInset, // insets
                0.0, // weightx
                0.0, // weighty
                /* gridwidth */1, /* gridheight */1);

        GUIHelper.addTo(generalSettingsPanel, lblStorageServerName, // component
                /* gridx */0, /* gridy */i, GridBagConstraints.LINE_START, // anchor
                GridBagConstraints.HORIZONTAL, // fill
                generalPanelleftInset, // insets
                0.0, // weightx
                0.0, // weighty
                /* gridwidth */1, /* gridheight */1);

        GUIHelper.addTo(generalSettingsPanel, txtStorageServerName, // component
                /* gridx */1, /* gridy */i++, GridBagConstraints.LINE_START, // anchor
                GridBagConstraints.HORIZONTAL, // fill
                generalPanelrightInset, // insets
                0.0, // weightx
                0.0, // weighty
                /* gridwidth */1, /* gridheight */1);

        GUIHelper.addTo(generalSettingsPanel, lblEndpointAccessStyle, // component
                /* gridx */0, /* gridy */i, GridBagConstraints.LINE_START, // anchor
                GridBagConstraints.HORIZONTAL, // fill
                generalPanelleftInset, // insets
                0.0, // weightx
                0.0, // weighty
                /* gridwidth */1, /* gridheight */1);

        GUIHelper.addTo(generalSettingsPanel, cmbEndpointAccessStyle, // component
                /* gridx */1, /* gridy */i++, GridBagConstraints.LINE_START, // anchor
                GridBagConstraints.HORIZONTAL, // fill
                generalPanelrightInset, // insets
                0.0, // weightx
                0.0, // weighty
                /* gridwidth */1, /* gridheight */1);

        // Empty filler with weights 1.0 takes the spare space, which keeps the rows packed at the
        // top left.
        GUIHelper.addTo(generalSettingsPanel, new JPanel(new GridBagLayout()), // component
                /* gridx */1, /* gridy */i, GridBagConstraints.LINE_START, // anchor
                GridBagConstraints.HORIZONTAL, // fill
                generalPanelrightInset, // insets
                1.0, // weightx
                1.0, // weighty
                /* gridwidth */2, /* gridheight */1);

        // add labels and components for the region settings tab
        JScrollPane paramsScrollPane = createRegionTable();

        this.lblRegions = new JVLabel(LocalizedConstants.Cloud_New_Instance_Regions);

        this.lblRegionName = new JVLabel(LocalizedConstants.Cloud_New_Instance_RegionName);

        this.lblLocationConstraint = new JVLabel(LocalizedConstants.Cloud_New_Instance_LocationConstraint);

        this.lblRegionEndpoint = new JVLabel(LocalizedConstants.Cloud_New_Instance_RegionEndpoint);

        this.txtRegionName = new CommonTextField();
        prefSize = new Dimension(this.txtRegionName.getPreferredSize());
        prefSize.height = DEFAULT_HEIGHT;
        prefSize.width = DEFAULT_WIDTH;
        this.txtRegionName.setPreferredSize(prefSize);
        this.txtRegionName.addKeyListener(new RegionsInputKeyAdapter());
        this.txtRegionName.addFocusListener(new RegionsInputFocusAdapter());
        this.lblRegionName.setLabelFor(this.txtRegionName);

        this.txtLocationConstraint = new CommonTextField();
        prefSize = new Dimension(this.txtLocationConstraint.getPreferredSize());
        prefSize.height = DEFAULT_HEIGHT;
        prefSize.width = DEFAULT_WIDTH;
        this.txtLocationConstraint.setPreferredSize(prefSize);
        this.txtLocationConstraint.addKeyListener(new RegionsInputKeyAdapter());
        this.txtLocationConstraint.addFocusListener(new RegionsInputFocusAdapter());
        this.lblLocationConstraint.setLabelFor(this.txtLocationConstraint);

        this.txtRegionEndpoint = new CommonTextField();
        prefSize = new Dimension(this.txtRegionEndpoint.getPreferredSize());
        prefSize.height = DEFAULT_HEIGHT;
        prefSize.width = DEFAULT_WIDTH;
        this.txtRegionEndpoint.setPreferredSize(prefSize);
        this.txtRegionEndpoint.addKeyListener(new RegionsInputKeyAdapter());
        this.txtRegionEndpoint.addFocusListener(new RegionsInputFocusAdapter());
        this.lblRegionEndpoint.setLabelFor(this.txtRegionEndpoint);
        this.txtRegionEndpoint.addValidator(new NameValidator());
        this.txtRegionEndpoint.setMaximumLength(MAX_CHAR_LENGTH);

        // Add starts disabled. RegionsInputKeyAdapter and RegionsInputFocusAdapter enable it once
        // the required region fields hold text.
        this.btnAdd = getButton(new AddAdapter(new AddActionListener()));
        prefSize = new Dimension(this.btnAdd.getPreferredSize());
        prefSize.width = DEFAULT_BUTTON_WIDTH;
        this.btnAdd.setPreferredSize(prefSize);
        this.btnAdd.setEnabled(false);

        // Row 1 holds the labels and row 2 the inputs, in columns 0 to 2 to match table columns 0
        // to 2. The Add button sits in column 3, over the delete column.
        this.headerPanel = new JPanel(new GridBagLayout());

        GUIHelper.addTo(this.headerPanel, this.lblRegionName, // component
                /* gridx */0, /* gridy */1, GridBagConstraints.LINE_START, // anchor
                GridBagConstraints.HORIZONTAL, // fill
                regionPanelLeftInset, // insets
                1.0, // weightx
                0.0, // weighty
                /* gridwidth */1, /* gridheight */1);

        GUIHelper.addTo(this.headerPanel, this.lblLocationConstraint, // component
                /* gridx */1, /* gridy */1, GridBagConstraints.LINE_START, // anchor
                GridBagConstraints.HORIZONTAL, // fill
                regionPanelLeftInset, // insets
                1.0, // weightx
                0.0, // weighty
                /* gridwidth */1, /* gridheight */1);

        GUIHelper.addTo(this.headerPanel, this.lblRegionEndpoint, // component
                /* gridx */2, /* gridy */1, GridBagConstraints.LINE_START, // anchor
                GridBagConstraints.HORIZONTAL, // fill
                regionPanelLeftInset, // insets
                1.0, // weightx
                0.0, // weighty
                /* gridwidth */1, /* gridheight */1);

        GUIHelper.addTo(this.headerPanel, this.txtRegionName, // component
                /* gridx */0, /* gridy */2, GridBagConstraints.LINE_START, // anchor
                GridBagConstraints.HORIZONTAL, // fill
                regionPanelRightInset, // insets
                1.0, // weightx
                0.0, // weighty
                /* gridwidth */1, /* gridheight */1);

        GUIHelper.addTo(this.headerPanel, this.txtLocationConstraint, // component
                /* gridx */1, /* gridy */2, GridBagConstraints.LINE_START, // anchor
                GridBagConstraints.HORIZONTAL, // fill
                regionPanelRightInset, // insets
                1.0, // weightx
                0.0, // weighty
                /* gridwidth */1, /* gridheight */1);

        GUIHelper.addTo(this.headerPanel, this.txtRegionEndpoint, // component
                /* gridx */2, /* gridy */2, GridBagConstraints.LINE_START, // anchor
                GridBagConstraints.HORIZONTAL, // fill
                regionPanelRightInset, // insets
                1.0, // weightx
                0.0, // weighty
                /* gridwidth */1, /* gridheight */1);

        GUIHelper.addTo(this.headerPanel, this.btnAdd, // component
                /* gridx */3, /* gridy */2, GridBagConstraints.LINE_END, // anchor
                GridBagConstraints.HORIZONTAL, // fill
                regionPanelRightInset, // insets
                1.0, // weightx
                0.0, // weighty
                /* gridwidth */1, /* gridheight */1);

        this.regionSettingsPanel = new JPanel(new GridBagLayout());
        GUIHelper.addTo(this.regionSettingsPanel, this.lblRegions, // component
                /* gridx */0, /* gridy */0, GridBagConstraints.NORTHWEST, // anchor
                GridBagConstraints.HORIZONTAL, // fill
                new Insets(10, 10, 10, 10), // insets
                0.0, // weightx
                0.0, // weighty
                /* gridwidth */1, /* gridheight */1);

        GUIHelper.addTo(this.regionSettingsPanel, this.headerPanel, // component
                /* gridx */0, /* gridy */1, GridBagConstraints.LINE_START, // anchor
                GridBagConstraints.HORIZONTAL, // fill
                new Insets(0, 10, 5, 10), // insets
                1.0, // weightx
                0.0, // weighty
                /* gridwidth */1, /* gridheight */1);

        GUIHelper.addTo(this.regionSettingsPanel, paramsScrollPane, // component
                /* gridx */0, /* gridy */2, GridBagConstraints.LINE_START, // anchor
                GridBagConstraints.HORIZONTAL, // fill
                new Insets(0, 10, 0, 10), // insets
                1.0, // weightx
                0.0, // weighty
                /* gridwidth */1, /* gridheight */1);

        // create the tabbed pane
        this.tabbedPane = new CommonTabbedPane();
        this.tabbedPane.addTab(LocalizedConstants.General_Settings_Tab, generalSettingsPanel, null);
        this.tabbedPane.addTab(LocalizedConstants.Region_Settings_Tab, regionSettingsPanel, null);

        // GridBagLayout keeps only the relative order of rows, so the tab pane at gridy 2 and the
        // button panel at gridy 11 sit directly one under the other.
        GUIHelper.addTo(this.mainPanel, this.tabbedPane, // component
                /* gridx */0, /* gridy */2, // grid x and grid y
                /* gridwidth */1, /* gridheight */1, // grid width and grid height
                /* weightx */1.0, /* weighty */1.0, // weight x and weight y
                GridBagConstraints.NORTHWEST, // anchor
                GridBagConstraints.BOTH, // fill
                new Insets(20, 20, 20, 20), // insets
                0, // padx
                0); // pady

        // create the button panel
        this.buttonPanel = createButtonPanel(new OkAction(), null, // apply action
                new CancelAction(), new HelpAction());

        // add button panel
        GUIHelper.addTo(this.mainPanel, this.buttonPanel, // component
                /* gridx */0, /* gridy */11, GridBagConstraints.EAST, // anchor
                GridBagConstraints.NONE, // fill
                new Insets(0, 10, 10, 10), // insets
                0.0, // weightx
                0.0, // weighty
                /* gridwidth */GridBagConstraints.REMAINDER, /* gridheight */1);

        return this.mainPanel;
    }

    /**
     * Sizes the three region input fields to the current widths of table columns 0 to 2 and to the
     * table row height, so the inputs keep matching the columns when those are resized.
     */
    private void resizeFields() {
        TableColumnModel columnModel = this.regionTable.getColumnModel();

        int rowHeight = this.regionTable.getRowHeight();

        Dimension prefSize = new Dimension(this.txtRegionName.getPreferredSize());
        prefSize.height = rowHeight;
        prefSize.width = columnModel.getColumn(0).getWidth();
        this.txtRegionName.setSize(prefSize);

        prefSize = new Dimension(this.txtLocationConstraint.getPreferredSize());
        prefSize.height = rowHeight;
        prefSize.width = columnModel.getColumn(1).getWidth();
        this.txtLocationConstraint.setSize(prefSize);

        prefSize = new Dimension(this.txtRegionEndpoint.getPreferredSize());
        prefSize.height = rowHeight;
        prefSize.width = columnModel.getColumn(2).getWidth();
        this.txtRegionEndpoint.setSize(prefSize);

        // validate so changes take effect immediately
        this.headerPanel.revalidate();
    }

    private class CancelAction implements ActionListener {

        /**
         * actionPerformed
         */

        @Override
        public void actionPerformed(ActionEvent e) {
            // Closes without saving: hides the dialog, clears every field and the region list, and
            // brings the parent back to the front.
            GenericS3AddCloudStorageDialog.this.setVisible(false);
            clearFields();
            GenericS3AddCloudStorageDialog.this.parent_.toFront();
        }
    }

    /**
     * Checks an edited region name. A blank name is rejected, and so is a name already present in
     * regions, compared case-sensitively. Returns true when the value is rejected, after showing
     * the message.
     */
    private final class RegionNameFieldValidator implements FieldValidator {

        @Override
        public boolean validate(String newValue) {
            boolean isError = false;
            // Validate for region name [mandatory and unique]
            if (newValue.trim().length() == 0) {
                isError = true;
                showErrorMessage(LocalizedConstants.Cloud_Add_Cloud_Storage_Empty_Region_Name);
            } else if (containsRegionName(GenericS3AddCloudStorageDialog.this.regions, newValue)) {
                isError = true;
                showErrorMessage(SharedUtil.format(LocalizedConstants.Cloud_Add_Cloud_Storage_Duplicate_RegionName, newValue));
            }
            return isError;
        }
    }

    /**
     * Checks an edited location constraint. A blank value is rejected when the provider's
     * authentication API version is "4"; otherwise it is rejected only when a row already holds
     * exactly the same blank text. A non-blank value is rejected when any row already has it,
     * case-sensitively. Returns true on rejection.
     */
    private final class LocationConstraintFieldValidator implements FieldValidator {

        @Override
        public boolean validate(String newValue) {
            boolean isError = false;
            // Validate for Location Constraint [unique; mandatory for authentication API version 4]
            if (newValue.trim().length() == 0) {
                if (GenericS3AddCloudStorageDialog.this.m_storageServerInfo.getServiceProvider().getAuthenticationAPIVersion()
                        .equalsIgnoreCase("4")) {
                    isError = true;
                    showErrorMessage(LocalizedConstants.LS_CS_Wizard_Location_Constraint_Err);
                } else if (containsLocationConstraint(GenericS3AddCloudStorageDialog.this.regions, newValue)) {
                    isError = true;
                    showErrorMessage(LocalizedConstants.Cloud_Add_Cloud_Storage_Empty_LocationConstraint);
                }
            } else if (containsLocationConstraint(GenericS3AddCloudStorageDialog.this.regions, newValue)) {
                isError = true;
                showErrorMessage(SharedUtil.format(LocalizedConstants.Cloud_Add_Cloud_Storage_Duplicate_LocationConstraint, newValue));
            }
            return isError;
        }
    }

    /**
     * Checks an edited region endpoint in column 2. A blank value is rejected, and so is text that
     * NameValidator refuses; in that case the message quotes the character at the index the
     * validator leaves in parsePos.
     */
    private final class ServiceHostFieldValidator implements FieldValidator {

        @Override
        public boolean validate(String newValue) {
            boolean isError = false;
            // Validate for Service Host [mandatory, valid characters only]
            CharValidator validator = new NameValidator();
            ParsePosition parsePos = new ParsePosition(0);

            if (newValue.trim().length() == 0) {
                isError = true;
                showErrorMessage(LocalizedConstants.Cloud_Add_Cloud_Storage_Empty_ServiceHost);
            } else if (!validator.isValid(newValue, parsePos)) {
                isError = true;
                showErrorMessage(SharedUtil.format(LocalizedConstants.INVALID_CHAR_IN_SERVICE_HOST_MSG,
                        new Character(newValue.charAt(parsePos.getIndex()))));
            }
            return isError;
        }

    }

    /**
     * 
     * @return scroll pane holding the region table
     */
    private JScrollPane createRegionTable() {
        // Columns 0 to 2 get editors that validate and revert, and column 3 gets the delete button
        // renderer and editor. The table is then wrapped in a scroll pane whose model is bound to
        // the regions list.
        this.regionTable = new CloudInstanceTable(this.regionModel);
        this.regionTable.getColumnModel().getColumn(0)
                .setCellEditor(new RegionTableCellEditor(new JTextField(), new RegionNameFieldValidator()));
        this.regionTable.getColumnModel().getColumn(1)
                .setCellEditor(new RegionTableCellEditor(new JTextField(), new LocationConstraintFieldValidator()));
        JTextField serviceHostTextField = new JTextField();
        this.regionTable.getColumnModel().getColumn(2)
                .setCellEditor(new RegionTableCellEditor(serviceHostTextField, new ServiceHostFieldValidator()));

        this.regionTable.getColumnModel().getColumn(3).setCellRenderer(this.buttonRenderer);
        this.regionTable.getColumnModel().getColumn(3).setCellEditor(this.buttonEditor);
        // Caps the delete column at the button width, so the text columns get the remaining space.
        this.regionTable.getColumnModel().getColumn(3).setMaxWidth(DEFAULT_BUTTON_WIDTH);
        // Keeps the region input fields as wide as their columns whenever a column width changes.
        this.regionTable.getColumnModel().addColumnModelListener(new ColumnModelListener());
        this.paramsScrollPane = new JScrollPane(this.regionTable, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        // The width given here is only the row height; the HORIZONTAL fill in the region tab
        // stretches it. The height shows MAX_ROWS rows.
        this.paramsScrollPane.setPreferredSize(new Dimension(this.regionTable.getRowHeight(), this.regionTable.getRowHeight() * MAX_ROWS));
        this.regionModel.updateTableData(this.regions);

        // set a focused border around the scrolled table
        FocusedLineBorder focusedBorder = new FocusedLineBorder(getBackground(), this.regionTable, paramsScrollPane);
        // Wraps the scroll pane's existing border inside a border that reacts to focus on the
        // table.
        this.paramsScrollPane.setBorder(new CompoundBorder(focusedBorder, paramsScrollPane.getBorder()));

        return this.paramsScrollPane;
    }

    /**
     * ColumnModelListener class.
     */
    class ColumnModelListener implements TableColumnModelListener {
        /* [ ColumnModelListener Method] ===================================================== */
        /**
         * columnMarginChanged()
         * 
         * @param e
         */
        @Override
        public void columnMarginChanged(ChangeEvent e) {
            // DefaultTableColumnModel reports column width changes as margin changes, so this runs
            // whenever a column is resized.
            resizeFields();
        }

        @Override
        public void columnAdded(TableColumnModelEvent e) {
        }

        @Override
        public void columnSelectionChanged(ListSelectionEvent e) {
        }

        @Override
        public void columnRemoved(TableColumnModelEvent e) {
        }

        @Override
        public void columnMoved(TableColumnModelEvent e) {
        }
    }

    /**
     * Renderer for the region delete button
     * 
     */
    public static class CloudDeleteCellRenderer extends JVButton implements TableCellRenderer, Icons {

        private static final long serialVersionUID = -6599943805657801493L;

        /**
         * Draws each cell with the button stored as the cell value. Column 3 values must therefore
         * be JVButton instances, or the cast throws ClassCastException.
         */
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {

            return (JVButton) value;
        }
    }

    /**
     * Editor for Delete
     */
    public class CloudDeleteCellEditor extends DefaultCellEditor {

        private static final long serialVersionUID = -288351344922593457L;

        private JButton button;

        /**
         * The check box only satisfies the DefaultCellEditor constructor; the component actually
         * shown is the delete button. A click runs the DeleteAdapter action, which removes the
         * selected row, and also stops editing.
         */
        public CloudDeleteCellEditor(JCheckBox checkBox) {
            super(checkBox);
            button = getButton(new DeleteAdapter(new DeleteActionListener()));
            button.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    fireEditingStopped();
                }
            });
        }

        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
            return button;
        }

        /**
         * Returns the button itself as the edited value, instead of a check box state.
         */
        public Object getCellEditorValue() {
            return button;
        }

        public boolean stopCellEditing() {
            return super.stopCellEditing();
        }

        protected void fireEditingStopped() {
            super.fireEditingStopped();
        }
    }

    /**
     * The base class for table operations
     */
    public abstract class OperationAdapter extends CommandAdapter implements PropertyChangeListener {

        private static final long serialVersionUID = -65064440179052457L;

        static final int NEW_INSTANCE_DEBUG_LEVEL = 8;

        OperationKey key = null;

        AddInstanceOperationConsumer consumer = null;

        /**
         * The constructors chain down to the form that takes a name and an icon; this one passes
         * an empty name and no icon.
         */
        public OperationAdapter(OperationKey key, AddInstanceOperationConsumer consumer) {
            this("", key, consumer); // empty name and no icon
        }

        /**
         * constructor that includes button text
         */
        public OperationAdapter(String name, OperationKey key, AddInstanceOperationConsumer consumer) {
            this(name, null /* icon */, key, consumer);
        }

        /**
         * constructor that includes button text and icon
         */
        public OperationAdapter(String name, Icon icon, OperationKey key, AddInstanceOperationConsumer consumer) {
            super(name, icon);
            this.key = key;
            this.consumer = consumer;
        }

        public OperationKey getOperationKey() {
            return key;
        }

        /**
         * Forwards a property change to the consumer together with this action's key.
         */
        public void propertyChange(PropertyChangeEvent e) {
            consumer.processOperationPropertyChangeEvent(e, key, this);
        }
    }

    /**
     * @param action
     * @return button bound to the given action
     */
    private JVButton getButton(OperationAdapter action) {
        // Each call builds a new button, so each region row and the delete editor get their own
        // instance. setAction takes the button's text and icon from the given action.
        JVButton button = new JVButton();

        // align content to the leading edge, text after the icon
        button.setHorizontalAlignment(JButton.LEADING);
        button.setHorizontalTextPosition(JButton.TRAILING);

        // set up the button
        button.setAction(action);

        return button;
    }

    /**
     * Returns an empty string for every id.
     */
    public String getParamInfoText(String id) {
        String str = "";
        return str;
    } // getParamInfoText

    /**
     * Creates the OK/Apply/Cancel/Help button panel.
     * 
     * @param ok
     *            handles OK button events. Button will not appear if null.
     * @param apply
     *            handles Apply button events. Button will not appear if null.
     * @param cancel
     *            handles Cancel button events. Button will not appear if null.
     * @param help
     *            handles Help button events. Button will not appear if null.
     * @return JPanel containing the OK/Apply/Cancel/Help buttons aligned to the
     *         east
     */
    @Override
    protected JPanel createButtonPanel(ActionListener ok, ActionListener apply, ActionListener cancel, ActionListener help) {
        // Buttons are made only for non-null listeners, in the order OK, Apply, Cancel, Help, and
        // each is also stored in the inherited button field. createMainPanel passes a null apply
        // listener, so no Apply button appears, and okButton_ set here is used throughout the
        // dialog.
        Vector<CommonImageButton> vec = new Vector<CommonImageButton>();
        if (ok != null) {
            okButton_ = new CommonImageButton(Btn_Ok);
            okButton_.addActionListener(ok);
            vec.addElement(okButton_);
        }
        if (apply != null) {
            applyButton_ = new CommonImageButton(BT_Apply);
            applyButton_.addActionListener(apply);
            vec.addElement(applyButton_);
        }
        if (cancel != null) {
            cancelButton_ = new CommonImageButton(BT_Cancel);
            cancelButton_.addActionListener(cancel);
            vec.addElement(cancelButton_);
        }
        if (help != null) {
            helpButton_ = new CommonImageButton(BT_Help);
            helpButton_.addActionListener(help);
            vec.addElement(helpButton_);
        }
        final int nButtons = vec.size();
        JPanel innerPanel = new JPanel();
        // A single row with any number of equal-width columns and 10 px gaps.
        innerPanel.setLayout(new GridLayout(1, 0, 10, 0));
        for (int i = 0; i < nButtons; i++)
            innerPanel.add((CommonImageButton) vec.elementAt(i));
        JPanel outerPanel = new JPanel(new BorderLayout());
        // Placing the row at EAST right-aligns the buttons at their preferred width.
        outerPanel.add(innerPanel, BorderLayout.EAST);
        return outerPanel;
    }

    /**
     * Cell editor for region table text columns; restores the previous value
     * when the new value fails validation.
     */
    private class RegionTableCellEditor extends DefaultCellEditor {

        private static final long serialVersionUID = 2949365854116111766L;

        private String oldValue;

        private FieldValidator fieldValidator;

        public RegionTableCellEditor(JTextField textfield, FieldValidator fieldValidator) {
            super(textfield);
            this.fieldValidator = fieldValidator;
        }

        /* Called when the user starts editing the cell. */
        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int rowIndex, int vColIndex) {
            // OK is disabled while a cell is being edited, so a save cannot run on a half-edited
            // row. getCellEditorValue enables it again.
            okButton_.setEnabled(false);
            // Remember previous values to undo when invalid field value is provided
            this.oldValue = (String) value;
            // The current cell value is kept as oldValue, so a rejected edit can be undone.
            return super.getTableCellEditorComponent(table, value, isSelected, rowIndex, vColIndex);
        }

        /* Called when editing is stopped */
        public Object getCellEditorValue() {
            // Called when editing stops; it returns the value the table stores in the cell.
            String newValue = (String) super.getCellEditorValue();
            if (newValue != null) {
                // OK is enabled here whether or not the general fields are filled.
                okButton_.setEnabled(true);

                // Validation runs only when the text changed by more than letter case. Renaming
                // "East" to "east" skips it. Clearing "East" to "" calls the validator, which
                // shows an error and returns true, so "East" is returned and stays in the cell.
                if (this.oldValue != null && !this.oldValue.equalsIgnoreCase(newValue)) {
                    if (this.fieldValidator.validate(newValue))
                        newValue = this.oldValue;
                }
            }
            return newValue;
        }
    }

    private class OkAction implements ActionListener {

        public void actionPerformed(ActionEvent e) {
            // Nothing is sent if any check fails; validatePage has already shown the message.
            if (validatePage()) {

                if (GenericS3AddCloudStorageDialog.this.bAdd) {
                    addAction();
                } else {
                    updateAction();
                }
            }
        }

        /**
         * Builds a new instance from the dialog fields and the regions list and sends it as an add
         * request.
         */
        public void addAction() {
            CloudstoreObjectFactory factory = new CloudstoreObjectFactory();
            CloudInstance instance = factory.createCloudstoreCloudInstance();

            instance.setAPIType(GenericS3AddCloudStorageDialog.this.m_storageServerInfo.getApiType());
            // Instances created here are always marked customizable.
            instance.setCustomizable(TRUE);
            instance.setDescription("");
            instance.setName(txtStorageServerName.getText());
            instance.setProviderIdentifier(GenericS3AddCloudStorageDialog.this.m_storageServerInfo.getServiceProvider().getIdentifier());

            ServiceEndpoint endpoint = instance.getServiceEndpoint();
            endpoint.setEndpoint(txtServiceEndpoint.getText());
            endpoint.setHttpPort(txtHttpPort.getText());
            endpoint.setHttpsPort(txtHttpsPort.getText());
            endpoint.setServiceHost(txtServiceHost.getText());

            // add endpoint accessstyle
            String endpointURLStyle = "";
            // Maps the chosen display string back to its stored URL style by index. With no
            // selection or no match, the style stays empty.
            for (int i = 0; i < CloudConstants.ENDPOINT_ACCESS_STYLE[0].length; i++) {

                if (cmbEndpointAccessStyle.getSelectedItem() != null
                        && cmbEndpointAccessStyle.getSelectedItem().toString().equalsIgnoreCase(CloudConstants.ENDPOINT_ACCESS_STYLE[0][i])) {
                    endpointURLStyle = CloudConstants.ENDPOINT_ACCESS_STYLE[1][i];
                    break;
                }
            }
            endpoint.setURLStyle(endpointURLStyle);

            List<Region> regionList = instance.getRegionList().getRegion();

            // add regions for cloud instance.
            boolean isAMZDefault = false;
            // Each row becomes one Region, in list order. For example, rows (East,
            // AMZDEFAULTREGION, hostA) and (West, w1, hostB) give identifiers "" and "w1", and the
            // default region name becomes AMZDEFAULTREGION. With no such row, the default region
            // name is "".
            for (CloudInstanceInfo cloudInstanceInfo : regions) {
                Region region = factory.createCloudstoreCloudInstanceRegionListRegion();
                region.setName(cloudInstanceInfo.getRegionName());
                // The comparison ignores case, so the marker counts in any letter case.
                if (cloudInstanceInfo.getLocationConstraint().equalsIgnoreCase(AMZDEFAULTREGION)) {
                    region.setIdentifier("");
                    isAMZDefault = true;
                } else
                    region.setIdentifier(cloudInstanceInfo.getLocationConstraint());
                region.setServiceHost(cloudInstanceInfo.getServiceHost());

                regionList.add(region);
            }

            // The default region name is set only after every row has been checked, since any one
            // row can turn the flag on.
            if (isAMZDefault)
                instance.getRegionList().setDefaultRegionName(GenericS3AddCloudStorageDialog.AMZDEFAULTREGION);
            else
                instance.getRegionList().setDefaultRegionName("");

            addCloudInstance(instance);
        }	// addAction

        /**
         * Writes the dialog values into the selected instance object and sends it as an update.
         * The name is left unchanged, matching the read-only name field.
         */
        public void updateAction() {
            CloudInstance instance = GenericS3AddCloudStorageDialog.this.m_storageServerInfo.getSelectedInstance();

            instance.setAPIType(GenericS3AddCloudStorageDialog.this.m_storageServerInfo.getApiType());
            // Keeps the instance's current customizable flag.
            instance.setCustomizable(instance.getCustomizable());
            instance.setDescription("");
            instance.setProviderIdentifier(GenericS3AddCloudStorageDialog.this.m_storageServerInfo.getServiceProvider().getIdentifier());

            ServiceEndpoint endpoint = instance.getServiceEndpoint();
            endpoint.setEndpoint(txtServiceEndpoint.getText());
            endpoint.setHttpPort(txtHttpPort.getText());
            endpoint.setHttpsPort(txtHttpsPort.getText());
            endpoint.setServiceHost(txtServiceHost.getText());

            // add endpoint accessstyle
            String endpointURLStyle = "";
            for (int i = 0; i < CloudConstants.ENDPOINT_ACCESS_STYLE[0].length; i++) {

                // Same index mapping as in addAction, from display string to stored URL style.
                if (cmbEndpointAccessStyle.getSelectedItem().toString().equalsIgnoreCase(CloudConstants.ENDPOINT_ACCESS_STYLE[0][i])) {
                    endpointURLStyle = CloudConstants.ENDPOINT_ACCESS_STYLE[1][i];
                    break;
                }
            }
            endpoint.setURLStyle(endpointURLStyle);

            // add regions for cloud instance.
            boolean isAMZDefault = false;
            CloudstoreObjectFactory factory = new CloudstoreObjectFactory();
            List<Region> regionList = instance.getRegionList().getRegion();
            // Clearing first makes the saved regions match the table exactly, so deleted rows are
            // dropped and no row is added twice.
            regionList.clear();
            for (CloudInstanceInfo cloudInstanceInfo : regions) {
                Region region = factory.createCloudstoreCloudInstanceRegionListRegion();
                region.setName(cloudInstanceInfo.getRegionName());
                if (cloudInstanceInfo.getLocationConstraint().equalsIgnoreCase(AMZDEFAULTREGION)) {
                    region.setIdentifier("");
                    isAMZDefault = true;
                } else
                    region.setIdentifier(cloudInstanceInfo.getLocationConstraint());
                region.setServiceHost(cloudInstanceInfo.getServiceHost());
                regionList.add(region);
            }

            if (isAMZDefault)
                instance.getRegionList().setDefaultRegionName(GenericS3AddCloudStorageDialog.AMZDEFAULTREGION);
            else
                instance.getRegionList().setDefaultRegionName("");

            updateCloudInstance(instance);
        }	// updateAction
    }

    /**
     * validatePage
     * 
     * @return boolean
     */
    public boolean validatePage() {
        // Because of the else-if chain, only the first failing check among the two ports and the
        // empty-region rule reports a message.
        boolean isAllInformationEntered = true;

        if (!this.txtHttpPort.getText().matches(PORT_REGEX)) {
            isAllInformationEntered = false;
            showErrorMessage(LocalizedConstants.ERR_HTTP_PORT_VALIDATION);
        } else if (!this.txtHttpsPort.getText().matches(PORT_REGEX)) {
            isAllInformationEntered = false;
            showErrorMessage(LocalizedConstants.ERR_HTTPS_PORT_VALIDATION);
        } else if (this.m_storageServerInfo.getServiceProvider().getAuthenticationAPIVersion().equalsIgnoreCase("4") && regions.size() == 0) {
            // For authentication API version "4", at least one region row is required.
            isAllInformationEntered = false;
            showErrorMessage(LocalizedConstants.LS_CS_Wizard_Region_Empty_Err);
        }

        // For version "4", the general service host must also match, ignoring case, the endpoint
        // of at least one region row. For example, host "hostA" with rows that use only "hostB"
        // fails, and the message quotes "hostA".
        if (isAllInformationEntered && this.m_storageServerInfo.getServiceProvider().getAuthenticationAPIVersion().equalsIgnoreCase("4")
                && regions.size() > 0) {
            boolean isDefaultRegionConfigured = false;

            for (CloudInstanceInfo cloudInstanceInfo : regions) {
                if (this.txtServiceHost.getText().equalsIgnoreCase(cloudInstanceInfo.getServiceHost())) {
                    isDefaultRegionConfigured = true;
                    break;
                }
            }

            if (!isDefaultRegionConfigured) {
                isAllInformationEntered = false;
                showErrorMessage(SharedUtil.format(LocalizedConstants.LS_CS_Wizard_DefaultLocation_Err, this.txtServiceHost.getText()));
            }

            return isAllInformationEntered;
        }

        return isAllInformationEntered;
    }	// validatePage

    private class HelpAction implements ActionListener {

        /**
         * actionPerformed
         * 
         * @param e
         */

        @Override
        public void actionPerformed(ActionEvent e) {
            // Opens the help topic for adding an instance, owned by this dialog's owner window.
            String helpSet = "Cloud";
            String helpTag = "HZLIDD_S3_ADD_CLD_INSTANCE"; //$NON-NLS-1$
            Window window = getOwner();
            Util.showHelpTopic(helpSet, helpTag, window);
        }
    }

    class GeneralSettingsKeyListener extends java.awt.event.KeyAdapter {
        /**
         * After each key release in a general field, OK is enabled only when the service host,
         * both ports and the storage server name hold non-blank text. The service endpoint and the
         * regions are not required here.
         */
        public void keyReleased(java.awt.event.KeyEvent ke) {

            // Enable OK only when all mandatory general fields are filled
            if (txtServiceHost.getText().trim().length() > 0 && txtHttpPort.getText().trim().length() > 0
                    && txtHttpsPort.getText().trim().length() > 0 && txtStorageServerName.getText().trim().length() > 0)
                okButton_.setEnabled(true);
            else
                okButton_.setEnabled(false);
        }
    }

    class ServiceHostKeyListener extends java.awt.event.KeyAdapter {
        /**
         * Derives the storage server name from the service host while adding. The name is replaced
         * by "my-" plus the host when it is blank or still looks derived, meaning it starts with
         * "my-" and the host starts with the rest. For example, name "my-s3" and host "s3a" give
         * "my-s3a", while a typed name "backup" is never overwritten.
         */
        public void keyReleased(java.awt.event.KeyEvent ke) {
            // Auto populate storage server name while typing using service host

            String storageServerName = txtStorageServerName.getText().trim();
            String serviceHost = txtServiceHost.getText().trim();

            if (storageServerName.length() == 0 || (storageServerName.startsWith("my-") && serviceHost.startsWith(storageServerName.substring("my-".length())))) {
                if (bAdd) // For Adding New Instance Name
                    txtStorageServerName.setText("my-" + txtServiceHost.getText());
            }
        }
    }

    class ServiceHostFocusListener extends FocusAdapter {
        /**
         * Same rule as ServiceHostKeyListener, applied when the service host loses focus, so text
         * that arrives without a key release also updates the name.
         */
        public void focusLost(FocusEvent e) {
            // Auto populate storage server name after the service host was entered

            String storageServerName = txtStorageServerName.getText().trim();
            String serviceHost = txtServiceHost.getText().trim();

            if (storageServerName.length() == 0 || (storageServerName.startsWith("my-") && serviceHost.startsWith(storageServerName.substring("my-".length())))) {
                if (bAdd) // For Adding New Instance Name
                    txtStorageServerName.setText("my-" + txtServiceHost.getText());
            }
        }
    }

    class RegionsInputKeyAdapter extends java.awt.event.KeyAdapter {
        /**
         * Enables Add when the region name and region endpoint are non-blank, and for
         * authentication API version "4" when the location constraint is also non-blank. Otherwise
         * Add is disabled.
         */
        public void keyReleased(java.awt.event.KeyEvent ke) {
            // Enabling Add Button
            if (txtRegionName.getText().trim().length() > 0 && txtRegionEndpoint.getText().trim().length() > 0) {

                if (GenericS3AddCloudStorageDialog.this.m_storageServerInfo.getServiceProvider().getAuthenticationAPIVersion()
                        .equalsIgnoreCase("4")) {
                    if (txtLocationConstraint.getText().trim().length() > 0)
                        btnAdd.setEnabled(true);
                    else
                        btnAdd.setEnabled(false);
                } else {
                    btnAdd.setEnabled(true);
                }
            } else
                btnAdd.setEnabled(false);
        }
    }

    class RegionsInputFocusAdapter extends FocusAdapter {
        /**
         * Same rule as RegionsInputKeyAdapter, applied on focus loss, so text entered without a
         * key release is also counted.
         */
        public void focusLost(FocusEvent e) {
            // Enabling Add Button
            if (txtRegionName.getText().trim().length() > 0 && txtRegionEndpoint.getText().trim().length() > 0) {

                if (GenericS3AddCloudStorageDialog.this.m_storageServerInfo.getServiceProvider().getAuthenticationAPIVersion()
                        .equalsIgnoreCase("4")) {
                    if (txtLocationConstraint.getText().trim().length() > 0)
                        btnAdd.setEnabled(true);
                    else
                        btnAdd.setEnabled(false);
                } else {
                    btnAdd.setEnabled(true);
                }
            } else
                btnAdd.setEnabled(false);
        }
    }

    class GeneralSettingsFocusAdapter extends FocusAdapter {
        /**
         * Focus-loss counterpart of GeneralSettingsKeyListener, with the same four-field rule.
         */
        public void focusLost(FocusEvent e) {
            // Enable OK only when all mandatory general fields are filled
            if (txtServiceHost.getText().trim().length() > 0 && txtHttpPort.getText().trim().length() > 0
                    && txtHttpsPort.getText().trim().length() > 0 && txtStorageServerName.getText().trim().length() > 0)
                okButton_.setEnabled(true);
            else
                okButton_.setEnabled(false);
        }
    }

    /**
     * See if the collection contains a region with the given name.
     * 
     * @param c
     * @param regionName
     * @return
     */
    public static boolean containsRegionName(Collection<CloudInstanceInfo> c, String regionName) {
        // Exact, case-sensitive match. Null entries are skipped, and an empty collection gives
        // false.
        for (CloudInstanceInfo o : c) {
            if (o != null && o.getRegionName().equals(regionName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * See if the collection contains a region with the given location constraint.
     * 
     * @param c
     * @param locationConstraint
     * @return
     */
    public static boolean containsLocationConstraint(Collection<CloudInstanceInfo> c, String locationConstraint) {
        // Same scan on the location constraint. "" matches a row whose constraint is "", which is
        // how blank duplicates are found.
        for (CloudInstanceInfo o : c) {
            if (o != null && o.getLocationConstraint().equals(locationConstraint)) {
                return true;
            }
        }
        return false;
    }

    /**
     * See if the collection contains a region with the given service host.
     * 
     * @param c
     * @param serviceHost
     * @return
     */
    public static boolean containsServiceHost(Collection<CloudInstanceInfo> c, String serviceHost) {
        // Same scan on the service host column, which holds the region endpoint.
        for (CloudInstanceInfo o : c) {
            if (o != null && o.getServiceHost().equals(serviceHost)) {
                return true;
            }
        }
        return false;
    }

    /**
     * addCloudInstance
     * 
     * @param instance
     */
    public void addCloudInstance(CloudInstance instance) {
        // Builds a Cloudstore from the shared one and cuts it down to this provider's platform
        // provider holding only this service provider, the one new instance, and one alias list
        // with a single new alias. It then marshals the Cloudstore to XML and sends it.
        Cloudstore cloudstore = null;

        try {
            cloudstore = new Cloudstore(StorageServerInfo.getCloudstore());

            // Adding this provider information only
            ServiceProvider serviceProvider = new ServiceProvider(m_storageServerInfo.getServiceProvider());

            // Finds the platform provider for this service provider in the new Cloudstore, then
            // leaves it holding only that service provider.
            CloudPlatformProvider platformProvider = cloudstore.getPlatformProvider(serviceProvider);
            platformProvider.getServiceProvider().clear();
            platformProvider.getServiceProvider().add(serviceProvider);

            cloudstore.getCloudPlatformProvider().clear();
            cloudstore.getCloudPlatformProvider().add(platformProvider);

            List<CloudInstance> cloudInstance = cloudstore.getCloudInstance();
            cloudInstance.clear();
            cloudInstance.add(instance);

            Alias newAlias = new CloudstoreObjectFactory().createAlias(instance.getName(),
                    GenericS3AddCloudStorageDialog.this.m_storageServerInfo.getServiceProvider());

            CloudInstanceAliasList cloudInstanceAliasList = new CloudstoreObjectFactory().createCloudstoreCloudInstanceAliasList();
            cloudInstanceAliasList.setInstanceName(instance.getName());
            List<Alias> aliasList = cloudInstanceAliasList.getAlias();
            aliasList.clear();
            aliasList.add(newAlias);

            List<CloudInstanceAliasList> instanceAliasList = cloudstore.getCloudInstanceAliasList();
            instanceAliasList.clear();
            instanceAliasList.add(cloudInstanceAliasList);

            // Convert the cloudstore to string
            String instanceXML = new CloudstoreParserHelper().marshalCloudstore(cloudstore);

            // The busy pane starts only after marshalling succeeds. If JAXB throws, only a debug
            // line at level 64 is written and the dialog stays open. The adapter answers through a
            // new CloudInstanceListenerImpl, which ends the busy state.
            showBusy(LB_Saving_New_Storage);

            // Add the cloud Instance to the NB storage server
            m_storageServerInfo.getStorageServerAdapter().addCloudInstance(new CloudInstanceListenerImpl(), instance.getName(), instanceXML);

        } catch (JAXBException e) {
            Debug.println(this, 64, Add_Cloud_Storage_Error);
        }
    }	// addCloudInstance

    /**
     * updateCloudInstance
     * 
     * @param instance
     */
    public void updateCloudInstance(CloudInstance instance) {
        // Same trimming as addCloudInstance, but the alias list comes from the change constructor
        // instead of a single new alias.
        Cloudstore cloudstore = null;

        try {
            cloudstore = new Cloudstore(StorageServerInfo.getCloudstore());

            // Adding this provider information only
            ServiceProvider serviceProvider = new ServiceProvider(m_storageServerInfo.getServiceProvider());

            CloudPlatformProvider platformProvider = cloudstore.getPlatformProvider(serviceProvider);
            platformProvider.getServiceProvider().clear();
            platformProvider.getServiceProvider().add(serviceProvider);

            cloudstore.getCloudPlatformProvider().clear();
            cloudstore.getCloudPlatformProvider().add(platformProvider);

            List<CloudInstance> cloudInstance = cloudstore.getCloudInstance();
            cloudInstance.clear();
            cloudInstance.add(instance);

            CloudInstanceAliasList cloudInstanceAliasList = new CloudstoreObjectFactory().createCloudstoreCloudInstanceAliasList();
            cloudInstanceAliasList.setInstanceName(instance.getName());
            List<Alias> aliasListTemp = cloudInstanceAliasList.getAlias();
            // addAll throws NullPointerException if aliasList is null, so this path needs the
            // change constructor.
            aliasListTemp.clear();
            aliasListTemp.addAll(this.aliasList);

            List<CloudInstanceAliasList> instanceAliasList = cloudstore.getCloudInstanceAliasList();
            instanceAliasList.clear();
            instanceAliasList.add(cloudInstanceAliasList);

            // Convert the cloudstore to string
            String instanceXML = new CloudstoreParserHelper().marshalCloudstore(cloudstore);
            showBusy(LB_Saving_New_Storage);

            // Update the cloud Instance on the NB storage server
            m_storageServerInfo.getStorageServerAdapter().updateCloudInstance(new CloudInstanceListenerImpl(), instance.getName(), instanceXML);

        } catch (JAXBException e) {
            Debug.println(this, 64, Add_Cloud_Storage_Error);
        }
    }	// updateCloudInstance

    /**
     * Receives the storage server's replies to add and update requests. Each reply is Cloudstore
     * XML; if its error element has a value, that value is shown as the message.
     */
    public class CloudInstanceListenerImpl implements CloudInstanceListener {

        public void portalException(PortalExceptionEvent event) {
            // Shows the message of the portal exception in an error dialog.
            showErrorMessage(event.getPortalException().getMessage());
        }

        public void cloudInstancesFetched(String value) {
            // Nothing to do
        }

        /**
         * addCloudInstance
         * 
         * @param returnValue
         */
        public void addCloudInstance(String returnValue) {
            try {
                // A null or blank reply and unparsable XML both produce the invalid-response
                // message. Each exit path ends the busy state.
                if (returnValue != null && returnValue.trim().length() > 0) {
                    Cloudstore cloudstore = new CloudstoreParserHelper().parseCloudstore(returnValue);

                    if (cloudstore.getError() != null && cloudstore.getError().getValue() != null) {
                        showNotBusy();
                        showErrorMessage(cloudstore.getError().getValue());
                    } else {
                        // The service host is read before clearFields empties it, because the
                        // providers config panel is refreshed with it.
                        String serviceHost = txtServiceHost.getText();
                        // Update the model
                        if (cloudServerS3ProvidersConfigPanel != null) {
                            cloudServerS3ProvidersConfigPanel.refreshInstances(serviceHost);
                        } else if (cloudStoragePanel != null) {
                            cloudStoragePanel.refreshPage();
                        }

                        showNotBusy();
                        clearFields();
                        GenericS3AddCloudStorageDialog.this.setVisible(false);
                        GenericS3AddCloudStorageDialog.this.parent_.toFront();
                    }
                } else {
                    // Invalid Response
                    showNotBusy();
                    showErrorMessage(LocalizedConstants.ERR_INVALID_RESPONSE_FROM_nbcssc);
                }
            } catch (JAXBException e) {
                // Malformed Response XML
                showNotBusy();
                showErrorMessage(LocalizedConstants.ERR_INVALID_RESPONSE_FROM_nbcssc);
            }
        }	// addCloudInstance

        /**
         * updateCloudInstance
         * 
         * @param returnValue
         */
        public void updateCloudInstance(String returnValue) {
            try {
                if (returnValue != null && returnValue.trim().length() > 0) {
                    Cloudstore cloudstore = new CloudstoreParserHelper().parseCloudstore(returnValue);

                    if (cloudstore.getError() != null && cloudstore.getError().getValue() != null) {
                        showNotBusy();
                        showErrorMessage(cloudstore.getError().getValue());
                    } else {
                        // Update the model
                        if (cloudStoragePanel != null) {
                            // Only the cloud storage panel is refreshed after an update, since the
                            // change constructor always sets the providers config panel to null.
                            cloudStoragePanel.refreshPage();
                        }

                        showNotBusy();
                        clearFields();
                        GenericS3AddCloudStorageDialog.this.setVisible(false);
                        GenericS3AddCloudStorageDialog.this.parent_.toFront();
                    }
                } else {
                    // Invalid Response
                    showNotBusy();
                    showErrorMessage(LocalizedConstants.ERR_INVALID_RESPONSE_FROM_nbcssc);
                }
            } catch (JAXBException e) {
                // Malformed Response XML
                showNotBusy();
                showErrorMessage(LocalizedConstants.ERR_INVALID_RESPONSE_FROM_nbcssc);
            }
        }	// updateCloudInstance

    }	// CloudInstanceListenerImpl

    /**
     * showNotBusy
     */
    private void showNotBusy() {
        // Restores the normal cursor.
        setCursor(Cursor.getDefaultCursor());

        // reset busy animation so the next request creates a new one
        if (this.busyAnimation_ != null) {
            // Hides the pane and drops the reference, so the next showBusy makes a new one.
            this.busyAnimation_.hidePane();
            this.busyAnimation_ = null;
        }
    }

    private void showBusy(String displayMessage) {
        // Only one busy pane exists at a time; a call while one is shown only sets the wait
        // cursor.
        if (this.busyAnimation_ == null) {
            this.busyAnimation_ = new BusyAnimation();
            this.busyAnimation_.setText(displayMessage);
            this.busyAnimation_.showPane(this);
        }
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    }

    private void clearFields() {
        // Empties all eight text fields and the regions list. The endpoint access style and the
        // provider choice are left as they are.
        this.txtHttpPort.setText("");
        this.txtHttpsPort.setText("");
        this.txtLocationConstraint.setText("");
        this.txtRegionEndpoint.setText("");
        this.txtRegionName.setText("");
        this.txtServiceEndpoint.setText("");
        this.txtServiceHost.setText("");
        this.txtStorageServerName.setText("");

        // The list is cleared in place and handed back to the model, so the table shows no rows.
        regions.clear();
        this.regionModel.updateTableData(this.regions);
    }

    private void showErrorMessage(String message) {
        // Modal error dialog owned by this dialog, titled with the add-wizard title in both modes.
        AttentionDialog.showMessageDialog(GenericS3AddCloudStorageDialog.this, message, LocalizedConstants.DG_Add_Cloud_Storage_wizard,
                JOptionPane.ERROR_MESSAGE);
    }

    /**
     * Receives the table button operations; the key tells which operation was triggered.
     */
    public interface AddInstanceOperationConsumer {
        void processOperationPropertyChangeEvent(PropertyChangeEvent e, OperationKey key, Action action);
    }

    /**
     * Delete action for a region row. processCommand passes a PropertyChangeEvent with an empty
     * name and empty values, so consumers act on the key and the table selection, not on the
     * event.
     */
    private class DeleteAdapter extends OperationAdapter implements Icons {

        private static final long serialVersionUID = 2835591029002470758L;

        public DeleteAdapter(AddInstanceOperationConsumer consumer) {
            super(LocalizedConstants.Delete_Cloud_Storage_Button, DELETES_ICON, OperationKey.DELETE, consumer);
        }

        public void processCommand(ActionEvent event) {
            consumer.processOperationPropertyChangeEvent(new PropertyChangeEvent(event, "", "", ""), key, this);
        }
    }

    private class DeleteActionListener implements AddInstanceOperationConsumer {

        public void processOperationPropertyChangeEvent(PropertyChangeEvent e, OperationKey key, Action action) {
            // Removes the selected row, not a row tied to the clicked button. Nothing happens
            // unless a row is selected and the selected column is 3.
            int selectedRow = regionTable.getSelectedRow();

            int selectedColumn = regionTable.getSelectedColumn();

            if (selectedRow < 0)
                return;
            if (selectedColumn == 3) {
                // After these conversions, the index passed to remove is the model index of the
                // selected view row, so the right entry is removed even when the view order
                // differs from the model order.
                selectedRow = regionTable.convertRowIndexToView(regionTable.convertRowIndexToModel(selectedRow));
                // regions.remove(int) removes by position, so the index must come from the model.
                regions.remove(regionTable.convertRowIndexToModel(selectedRow));

                // Update the model
                regionModel.updateTableData(regions);
            }
        }
    }

    /**
     * Add action for the header Add button. Like DeleteAdapter, it forwards to its consumer, here
     * with the key NEW.
     */
    private class AddAdapter extends OperationAdapter implements Icons {

        private static final long serialVersionUID = 5043590231243813173L;

        public AddAdapter(AddInstanceOperationConsumer consumer) {
            super(LocalizedConstants.Add_Cloud_Storage_Button, NEWS_ICON, OperationKey.NEW, consumer);
        }

        public void processCommand(ActionEvent event) {
            consumer.processOperationPropertyChangeEvent(new PropertyChangeEvent(event, "", "", ""), key, this);
        }
    }

    private class AddActionListener implements AddInstanceOperationConsumer {

        public void processOperationPropertyChangeEvent(PropertyChangeEvent event, OperationKey key, Action action) {
            // Builds a row from the three header fields, without trimming, and gives it its own
            // delete button.
            CloudInstanceInfo cloudInstanceInfo = new CloudInstanceInfo(txtRegionName.getText(), txtLocationConstraint.getText(),
                    txtRegionEndpoint.getText(), getButton(new DeleteAdapter(new DeleteActionListener())));

            // Region names must be unique; the comparison is case-sensitive.
            if (containsRegionName(GenericS3AddCloudStorageDialog.this.regions, txtRegionName.getText())) {
                showErrorMessage(SharedUtil.format(LocalizedConstants.Cloud_Add_Cloud_Storage_Duplicate_RegionName, txtRegionName.getText()));
            } else if (containsLocationConstraint(GenericS3AddCloudStorageDialog.this.regions, txtLocationConstraint.getText())) {
                // A blank constraint that matches another blank one gets the empty-constraint
                // message; any other match gets the duplicate message quoting the value. For
                // example, with a row whose constraint is "", a new row with "" is rejected as
                // empty.
                if (txtLocationConstraint.getText().trim().length() == 0)
                    showErrorMessage(LocalizedConstants.Cloud_Add_Cloud_Storage_Empty_LocationConstraint);
                else
                    showErrorMessage(SharedUtil.format(LocalizedConstants.Cloud_Add_Cloud_Storage_Duplicate_LocationConstraint,
                            txtLocationConstraint.getText()));
            } else {
                // On success the row is appended, the table is refreshed and the inputs are
                // cleared. Add stays disabled until the fields are filled again.
                regions.add(cloudInstanceInfo);

                // Update the model
                regionModel.updateTableData(regions);
                txtRegionName.setText("");
                txtLocationConstraint.setText("");
                txtRegionEndpoint.setText("");
                btnAdd.setEnabled(false);
            }
        }
    }

    /**
     * validate returns true when the value is rejected, after showing a message;
     * RegionTableCellEditor then keeps the old value.
     */
    public interface FieldValidator {
        public boolean validate(String newValue);
    }
}
