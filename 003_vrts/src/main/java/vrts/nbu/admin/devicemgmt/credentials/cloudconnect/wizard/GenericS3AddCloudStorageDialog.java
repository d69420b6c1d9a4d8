/*
 * Dialog for adding a new cloud storage instance or changing an existing one for a provider that
 * is not of the Swift API type. It has a general tab (service host, endpoint, ports, storage
 * server name, URL access style) and a region tab whose table is backed by the shared `regions`
 * list. A constructor builds the widgets, and `initialize()` must then clear and fill them. On OK,
 * `validatePage` gates `OkAction`, which turns the fields and `regions` into a
 * `Cloudstore.CloudInstance`, wraps it in a cut-down `Cloudstore`, marshals it to XML and sends it
 * through the storage server adapter. `CloudInstanceListenerImpl` then handles the asynchronous
 * reply by refreshing the panel that opened the dialog and hiding the dialog.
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
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.ParsePosition;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.DefaultCellEditor;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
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
import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.parser.CloudstoreParserHelper;
import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.parser.cloudstore.Cloudstore;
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
 * Each constructor records which panel opened the dialog and whether it is in add mode (`bAdd`),
 * then builds the whole UI through `createMainPanel`, which reads both of those values.
 */
public class GenericS3AddCloudStorageDialog extends NonModalDialog
		implements
			LocalizedConstants {
	private static final long serialVersionUID = -7745600918489165445L;

	/**
	 * Non-null only while a save request is outstanding; `showBusy` creates it and `showNotBusy`
	 * hides it and sets it back to null.
	 */
	private BusyAnimation busyAnimation_ = null;

	private CommonTabbedPane tabbedPane;
	private JVLabel lblRegions, lblRegionName, lblLocationConstraint,
			lblRegionEndpoint, lblProviderTypeLabel, lblProviderTypeValue, lblServiceHost, lblServiceEndpoint,
			lblHttpPort, lblHttpsPort, lblStorageServerName,
			lblEndpointAccessStyle;
	private CommonTextField txtRegionName, txtLocationConstraint,
			txtRegionEndpoint, txtServiceHost, txtServiceEndpoint,
			txtHttpPort, txtHttpsPort, txtStorageServerName;
	private JComboBox<String> cmbEndpointAccessStyle, cmbProviderType;
	/**
	 * Table model for the region table; it is refreshed from `regions` through `updateTableData`
	 * after every change to that list.
	 */
	private CloudInstanceModel regionModel = new CloudInstanceModel();
	private CloudInstanceTable regionTable;
	/**
	 * Editor for the delete column. The check box only satisfies the `DefaultCellEditor`
	 * constructor, because the editor always hands out its own button.
	 */
	private CloudDeleteCellEditor buttonEditor = new CloudDeleteCellEditor(
			new JCheckBox());
	private TableCellRenderer buttonRenderer = new CloudDeleteCellRenderer();

	/**
	 * Becomes the content pane and wraps `mainPanel`, so that `initialize` can show a busy
	 * animation over the whole dialog.
	 */
	private UIComponent animationPanel_ = null;
	/**
	 * Supplies the service provider, API type, the selected instance in change mode, and the
	 * adapter that sends requests.
	 */
	private CloudStorageServerWizardInfo m_storageServerInfo;
	/**
	 * Brought to the front each time this dialog hides itself.
	 */
	private JDialog parent_ = null;
	private JPanel buttonPanel, mainPanel = null, headerPanel,
			regionSettingsPanel;
	/**
	 * The authoritative region rows. The table shows them, OK builds the saved region list from
	 * them, the add/delete actions edit them, and `clearFields` empties them.
	 */
	private ArrayList<CloudInstanceInfo> regions = new ArrayList<CloudInstanceInfo>();
	private JScrollPane paramsScrollPane;
	private JVButton btnAdd;
	/**
	 * Set only by the first constructor, where `cloudStoragePanel` is null; the add reply
	 * refreshes whichever of the two panels is non-null.
	 */
	private CloudServerS3ProvidersConfigPanel cloudServerS3ProvidersConfigPanel;
	private CloudStorage cloudStoragePanel;
	/**
	 * Only the change constructor sets this; `updateCloudInstance` copies these aliases into the
	 * request it sends.
	 */
	private List<Cloudstore.CloudInstanceAliasList.Alias> aliasList;

	/**
	 * Height of the region scroll pane in table rows; with a 16-pixel row it is asked for 128
	 * pixels.
	 */
	private static int MAX_ROWS = 8;
	public static int DEFAULT_FIELD_WIDTH = 250;
	public static int DEFAULT_HEIGHT = 25;
	public static int DEFAULT_WIDTH = 120;
	public static int DEFAULT_BUTTON_WIDTH = 100;
	/**
	 * Applied with `String.matches`, so the whole text must be digits: "" and "80a" fail, while
	 * "99999" passes because no range is checked.
	 */
	public static String PORT_REGEX = "[0-9]+";
	public static String TRUE = "true";
	/**
	 * On save, a location constraint equal to this value is stored as an empty identifier and this
	 * value is stored as the default region name; on load the reverse mapping restores it.
	 */
	public static String AMZDEFAULTREGION = "us-east-1";

	private Insets generalPanelleftInset = new Insets(10, 10, 0, 10);
	private Insets generalPanelrightInset = new Insets(10, 5, 0, 5);

	private Insets regionPanelLeftInset = new Insets(0, 5, 5, 5);
	private Insets regionPanelRightInset = new Insets(0, 0, 0, 0);

	/**
	 * Maximum length of the service host and region endpoint text fields.
	 */
	private static int MAX_CHAR_LENGTH = 255;
	/**
	 * Maximum length of the storage server name field.
	 */
	private static int MAX_STS_CHAR_LENGTH = 250;

	/**
	 * True for the two add constructors and false for the change constructor. It decides how
	 * fields are filled, whether the name is editable, the initial OK state, auto-naming, and
	 * whether OK adds or updates.
	 */
	private boolean bAdd = true;

	public GenericS3AddCloudStorageDialog(
			CloudStorageServerWizardInfo m_storageServerInfo, JDialog dialog,
			CloudServerS3ProvidersConfigPanel cloudServerS3ProvidersConfigPanel) {
		// Add mode opened from the providers config panel; because that panel is non-null,
		// `createMainPanel` shows the provider as a fixed label rather than a combo.
		super(null, dialog, Cloud_Add_Cloud_Storage, true);
		this.m_storageServerInfo = m_storageServerInfo;
		this.parent_ = dialog;
		this.cloudServerS3ProvidersConfigPanel = cloudServerS3ProvidersConfigPanel;
		this.cloudStoragePanel = null;
		mainPanel = createMainPanel();

		animationPanel_ = new UIComponent();
		animationPanel_.setContent(mainPanel);
		setContentPane(animationPanel_);
	}

	public GenericS3AddCloudStorageDialog(
			CloudStorageServerWizardInfo m_storageServerInfo, JDialog dialog,
			CloudStorage cloudStorage) {
		// Add mode opened from the cloud storage panel; with no providers config panel,
		// `createMainPanel` builds the provider combo.
		super(null, dialog, Cloud_Add_Cloud_Storage, true);
		this.m_storageServerInfo = m_storageServerInfo;
		this.parent_ = dialog;
		this.cloudStoragePanel = cloudStorage;
		this.cloudServerS3ProvidersConfigPanel = null;
		mainPanel = createMainPanel();

		animationPanel_ = new UIComponent();
		animationPanel_.setContent(mainPanel);
		setContentPane(animationPanel_);
	}

	// Dialog to change an existing cloud instance
	public GenericS3AddCloudStorageDialog(
			CloudStorageServerWizardInfo m_storageServerInfo, 
			JDialog dialog,
			CloudStorage cloudStorage, 
			List<Cloudstore.CloudInstanceAliasList.Alias> aliasList) {
		// `bAdd` is cleared before `createMainPanel` runs, so the name field is built read-only
		// and the provider is shown as a label.
		super(null, dialog, Cloud_Change_Cloud_Storage, true);
		this.aliasList = aliasList;
		this.bAdd = false;
		this.m_storageServerInfo = m_storageServerInfo;
		this.parent_ = dialog;
		this.cloudStoragePanel = cloudStorage;
		this.cloudServerS3ProvidersConfigPanel = null;
		mainPanel = createMainPanel();

		animationPanel_ = new UIComponent();
		animationPanel_.setContent(mainPanel);
		setContentPane(animationPanel_);
	}

	/**
	 * The order matters: `startInitialize` empties the fields and `regions` before
	 * `populateInformation` refills them, so calling this again never duplicates region rows.
	 * `ProviderCombo` calls it again whenever the provider changes.
	 */
	public void initialize() {
		startInitialize();
		populateInformation();
		finishInitialize();
	}

	/**
	 * `okButton_` already exists because the constructor built the button panel. In change mode OK
	 * starts enabled; in add mode it waits until the general-settings listeners see all four
	 * required fields filled.
	 */
	private void startInitialize() {
		animationPanel_.showBusyAnimation();
		this.setEnabled(false);
		clearFields();
		this.pack();
		setResizable(false);
		okButton_.setEnabled(!bAdd);
	}

	public void setDefaults() {
		txtHttpPort.setText("80");
		txtHttpsPort.setText("443");
	}
	
	/**
	 * Uses the provider's own list of URL styles when it has one, otherwise every display value of
	 * `ENDPOINT_ACCESS_STYLE`. With no storage server info the combo is left empty.
	 */
	private void populateAccessStyleCombo() {

		cmbEndpointAccessStyle.removeAllItems();
		if (null != m_storageServerInfo) {

			List<String> possibleValues = m_storageServerInfo
					.getServiceProvider().getURLStyleDefault()
					.getPossibleValuesStr();

			if (null != possibleValues && !possibleValues.isEmpty()) {
				for (String value : possibleValues) {
					cmbEndpointAccessStyle.addItem(value);
				}

			} else {

				for (String value : CloudConstants.ENDPOINT_ACCESS_STYLE.values()) {
					cmbEndpointAccessStyle.addItem(value);
				}
			}
		}
	}

	/**
	 * In add mode this shows default ports and the provider, then selects the provider's default
	 * URL style. In change mode it copies the selected instance's endpoint and regions into the
	 * fields and the table.
	 */
	private void populateInformation() {
		if (bAdd) {
			setDefaults();
			tabbedPane.setSelectedIndex(0);
			// The label exists only when no provider combo was built; in combo mode the first
			// provider is selected instead.
			if (lblProviderTypeValue != null) {
				lblProviderTypeValue.setText(m_storageServerInfo
						.getServiceProvider().getName());
			} else {
				// select the first provider in the combo
				selectDefaultProvider();
			}
			populateAccessStyleCombo();
			String defaultURLStyle = m_storageServerInfo.getServiceProvider()
					.getURLStyleDefault().getValue();
			// An empty default falls back to the key "2". The key is mapped to its display text
			// before selecting; if that text is not in the combo, the selection does not change.
			if (defaultURLStyle.isEmpty()) {
				defaultURLStyle = "2";
			}
			cmbEndpointAccessStyle.setSelectedItem(CloudConstants.ENDPOINT_ACCESS_STYLE
					.get(defaultURLStyle));
		} else {
			tabbedPane.setSelectedIndex(0);
			lblProviderTypeValue.setText(m_storageServerInfo
					.getServiceProvider().getName());
			txtStorageServerName.setText(m_storageServerInfo
					.getSelectedInstance().getName());
			Cloudstore.CloudInstance.ServiceEndpoint endpoint = m_storageServerInfo
					.getSelectedInstance().getServiceEndpoint();
			// The storage server name was filled above but is read-only in this mode, so
			// `updateAction` keeps the instance name it already has.
			txtServiceEndpoint.setText(endpoint.getEndpoint());
			txtHttpPort.setText(endpoint.getHttpPort());
			txtHttpsPort.setText(endpoint.getHttpsPort());
			txtServiceHost.setText(endpoint.getServiceHost());
			populateAccessStyleCombo();
			cmbEndpointAccessStyle.setSelectedItem(CloudConstants.ENDPOINT_ACCESS_STYLE
					.get(endpoint.getURLStyle()));

			// Each stored region becomes a row with its own newly made delete button;
			// `startInitialize` has already emptied `regions`.
			List<Cloudstore.CloudInstance.RegionList.Region> regionList = m_storageServerInfo
					.getSelectedInstance().getRegionList().getRegion();
			    String sDefaultRegion = m_storageServerInfo
						.getSelectedInstance().getRegionList().getDefaultRegionName();
	        
			for (Cloudstore.CloudInstance.RegionList.Region region : regionList) {
				CloudInstanceInfo regionInfo = new CloudInstanceInfo(

				region.getName(), region.getIdentifier(),
						region.getServiceHost(),
						this.getButton(new DeleteAdapter(
								new DeleteActionListener())));
				// Reverses the saving rule. A region stored with an empty identifier, under a
				// default region name equal to `AMZDEFAULTREGION` ignoring case, shows
				// `AMZDEFAULTREGION` as its location constraint again.
				if (null!=regionInfo && regionInfo.getLocationConstraint().isEmpty() && sDefaultRegion.equalsIgnoreCase(AMZDEFAULTREGION)) {
					regionInfo.setLocationConstraint(AMZDEFAULTREGION);
				}
				regions.add(regionInfo);
			}
			regionModel.updateTableData(regions);
			regionModel.fireTableDataChanged();
		}
	}

	/**
	 * Selects only when nothing is selected yet, which is the case after the combo is filled with
	 * `insertItemAt`. Selecting fires the combo's action event, so `ProviderCombo` runs and
	 * re-enters `initialize`; there the index is already 0, so the nested call does not select
	 * again.
	 */
	public void selectDefaultProvider() {
		if (cmbProviderType != null && cmbProviderType.getItemCount() > 0
				&& cmbProviderType.getSelectedIndex() == -1) {
			cmbProviderType.setSelectedIndex(0);
		}
	}

	/**
	 * Undoes the busy state set by `startInitialize`.
	 */
	public void finishInitialize() {
		animationPanel_.hideBusyAnimation();
		this.setEnabled(true);

	}

	// Repopulates the dialog for the provider chosen in the combo
	public class ProviderCombo implements ActionListener {
		/**
		 * Matches the chosen name, ignoring case, against the service providers of every platform
		 * provider that is not of the Swift API type. It then lets the cloud storage panel load
		 * that provider and re-runs `initialize`. The `break` leaves only the inner loop, so later
		 * platform providers are still scanned.
		 */
		@Override
		public void actionPerformed(ActionEvent e) {
			JComboBox cb = (JComboBox) e.getSource();
			String providerName = (String) cb.getSelectedItem();
			if (providerName != null) {
				for (Cloudstore.CloudPlatformProvider provider : StorageServerInfo
						.getCloudstore().getCloudPlatformProvider()) {
					if (CloudStorageServerWizardInfo.isSwift(provider
							.getAPIType()))
						continue;
					for (Cloudstore.CloudPlatformProvider.ServiceProvider serviceProvider : provider
							.getServiceProvider()) {
						if (serviceProvider.getName().equalsIgnoreCase(providerName)) {
							cloudStoragePanel.populateInformation(serviceProvider);
							initialize();
							break;
						}
					}
				}
			}
		}
	}

	/**
	 * Builds both tabs and the button panel, and attaches the listeners that keep the OK and Add
	 * buttons enabled only when their required fields hold text.
	 */
	private JPanel createMainPanel() {
		Component compProviderType = null;
		JPanel generalSettingsPanel = null;
		mainPanel = new JPanel(new GridBagLayout());
		KeyListener generalSettingsFieldKeyListener = new GeneralSettingsKeyListener();
		FocusListener generalSettingsFocusListener = new GeneralSettingsFocusAdapter();

		// General Settings Panel
		lblProviderTypeLabel = new JVLabel(
				LocalizedConstants.LB_CTS_WIZARD_PROVIDER_TYPE);
		// The combo is offered only when adding from the cloud storage panel. It lists only
		// providers whose custom-instance flag equals "true" ignoring case, in the order found,
		// skipping any platform provider of the Swift API type.
		if (bAdd && cloudServerS3ProvidersConfigPanel == null) {
			// let the user choose the provider
			cmbProviderType = new JComboBox<String>();
			int index = 0;
			for (Cloudstore.CloudPlatformProvider provider : StorageServerInfo
					.getCloudstore().getCloudPlatformProvider()) {
				if (CloudStorageServerWizardInfo.isSwift(provider
						.getAPIType()))
					continue;
				for (Cloudstore.CloudPlatformProvider.ServiceProvider serviceProvider : provider
						.getServiceProvider()) {
					// insert the providers that can add new instances in the combo
					if (serviceProvider.getCustomInstance().equalsIgnoreCase(
							TRUE)) {
						String name = serviceProvider.getName();
						cmbProviderType.insertItemAt(name, index++);
					}
				}
			}
			// The listener is attached after filling, so it first reacts when
			// `selectDefaultProvider` or the user picks an item.
			cmbProviderType.addActionListener(new ProviderCombo());
			cmbProviderType.setPreferredSize(new Dimension(DEFAULT_FIELD_WIDTH,
					20));
			cmbProviderType.setVisible(true);
			compProviderType = cmbProviderType;
		} else {
			// otherwise only show the provider name
			lblProviderTypeValue = new JVLabel("");
			compProviderType = lblProviderTypeValue;
		}

		lblServiceHost = new JVLabel(LB_CTS_WIZARD_SERVICE_HOST);
		txtServiceHost = new CommonTextField();
		txtServiceHost.addKeyListener(generalSettingsFieldKeyListener);
		txtServiceHost.addFocusListener(generalSettingsFocusListener);
		txtServiceHost.addKeyListener(new ServiceHostKeyListener());
		txtServiceHost.addFocusListener(new ServiceHostFocusListener());
		txtServiceHost.addValidator(new CloudServerS3ProvidersConfigPanel.NameValidator());
		txtServiceHost.setMaximumLength(MAX_CHAR_LENGTH);
		Dimension prefSize = new Dimension(txtServiceHost.getPreferredSize());
		prefSize.width = DEFAULT_FIELD_WIDTH;
		txtServiceHost.setPreferredSize(prefSize);
		lblServiceHost.setLabelFor(txtServiceHost);

		// The service endpoint has no listeners or validator, so it is not required for OK to be
		// enabled.
		lblServiceEndpoint = new JVLabel(LB_CTS_WIZARD_SERVICE_ENDPOINT);
		txtServiceEndpoint = new CommonTextField();
		prefSize = new Dimension(txtServiceEndpoint.getPreferredSize());
		prefSize.width = DEFAULT_FIELD_WIDTH;
		txtServiceEndpoint.setPreferredSize(prefSize);
		lblServiceEndpoint.setLabelFor(txtServiceEndpoint);

		lblHttpPort = new JVLabel(LB_CTS_WIZARD_HTTP_PORT);
		txtHttpPort = new CommonTextField();
		txtHttpPort.addKeyListener(generalSettingsFieldKeyListener);
		txtHttpPort.addFocusListener(generalSettingsFocusListener);
		prefSize = new Dimension(txtHttpPort.getPreferredSize());
		prefSize.width = DEFAULT_FIELD_WIDTH;
		txtHttpPort.setPreferredSize(prefSize);
		lblHttpPort.setLabelFor(txtHttpPort);

		lblHttpsPort = new JVLabel(LB_CTS_WIZARD_HTTPS_PORT);
		txtHttpsPort = new CommonTextField();
		txtHttpsPort.addKeyListener(generalSettingsFieldKeyListener);
		txtHttpsPort.addFocusListener(generalSettingsFocusListener);
		prefSize = new Dimension(txtHttpsPort.getPreferredSize());
		prefSize.width = DEFAULT_FIELD_WIDTH;
		txtHttpsPort.setPreferredSize(prefSize);
		lblHttpsPort.setLabelFor(txtHttpsPort);

		lblStorageServerName = new JVLabel(LB_CTS_WIZARD_STORAGE_SERVER_NAME);
		txtStorageServerName = new CommonTextField();
		txtStorageServerName.addKeyListener(generalSettingsFieldKeyListener);
		txtStorageServerName.addFocusListener(generalSettingsFocusListener);
		prefSize = new Dimension(txtStorageServerName.getPreferredSize());
		prefSize.width = DEFAULT_FIELD_WIDTH;
		txtStorageServerName.setPreferredSize(prefSize);
		txtStorageServerName.addValidator(new CloudServerS3ProvidersConfigPanel.NameValidator());
		txtStorageServerName.setMaximumLength(MAX_STS_CHAR_LENGTH);
		// cloudstore name is not allowed to edit in "change" dialog    
		txtStorageServerName.setEditable(bAdd);
		lblStorageServerName.setLabelFor(txtStorageServerName);

		lblEndpointAccessStyle = new JVLabel(
				LB_CTS_WIZARD_ENDPOINT_ACCESS_STYLE);
		cmbEndpointAccessStyle = new JComboBox<String>();

		// The access-style combo also re-checks the OK state on key release and on focus loss,
		// although its own value is never part of that check.
		cmbEndpointAccessStyle.addKeyListener(generalSettingsFieldKeyListener);
		cmbEndpointAccessStyle.addFocusListener(generalSettingsFocusListener);
		cmbEndpointAccessStyle.setPreferredSize(new Dimension(
				DEFAULT_FIELD_WIDTH, 20));
		lblEndpointAccessStyle.setLabelFor(cmbEndpointAccessStyle);

		generalSettingsPanel = new JPanel(new GridBagLayout());
		// Each pair places a label in column 0 and its field in column 1 on row `i`, and `i`
		// advances after the field.
		int i = 0;
		GUIHelper.addTo(generalSettingsPanel, lblProviderTypeLabel, 0, i,
				GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL,
				generalPanelleftInset, 0, 0, 1, 1);
		GUIHelper.addTo(generalSettingsPanel, compProviderType, 1, i++,
				GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL,
				generalPanelrightInset, 0, 0, 1, 1);
		GUIHelper.addTo(generalSettingsPanel, lblServiceHost, 0, i,
				GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL,
				generalPanelleftInset, 0, 0, 1, 1);
		GUIHelper.addTo(generalSettingsPanel, txtServiceHost, 1, i++,
				GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL,
				generalPanelrightInset, 0, 0, 1, 1);
		GUIHelper.addTo(generalSettingsPanel, lblServiceEndpoint, 0, i,
				GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL,
				generalPanelleftInset, 0, 0, 1, 1);
		GUIHelper.addTo(generalSettingsPanel, txtServiceEndpoint, 1, i++,
				GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL,
				generalPanelrightInset, 0, 0, 1, 1);
		GUIHelper.addTo(generalSettingsPanel, lblHttpPort, 0, i,
				GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL,
				generalPanelleftInset, 0, 0, 1, 1);
		GUIHelper.addTo(generalSettingsPanel, txtHttpPort, 1, i++,
				GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL,
				generalPanelrightInset, 0, 0, 1, 1);
		GUIHelper.addTo(generalSettingsPanel, lblHttpsPort, 0, i,
				GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL,
				generalPanelleftInset, 0, 0, 1, 1);
		GUIHelper.addTo(generalSettingsPanel, txtHttpsPort, 1, i++,
				GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL,
				generalPanelrightInset, 0, 0, 1, 1);
		GUIHelper.addTo(generalSettingsPanel, lblStorageServerName, 0, i,
				GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL,
				generalPanelleftInset, 0, 0, 1, 1);
		GUIHelper.addTo(generalSettingsPanel, txtStorageServerName, 1, i++,
				GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL,
				generalPanelrightInset, 0, 0, 1, 1);
		GUIHelper.addTo(generalSettingsPanel, lblEndpointAccessStyle, 0, i,
				GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL,
				generalPanelleftInset, 0, 0, 1, 1);
		GUIHelper.addTo(generalSettingsPanel, cmbEndpointAccessStyle, 1, i++,
				GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL,
				generalPanelrightInset, 0, 0, 1, 1);
		// add an empty panel to adjust the elements top
		GUIHelper.addTo(generalSettingsPanel, new JPanel(new GridBagLayout()),
				1, i, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL,
				generalPanelrightInset, 1.0, 1.0, 2, 1);

		// Region Settings Panel
		JScrollPane paramsScrollPane = createRegionTable();
		lblRegions = new JVLabel(Cloud_New_Instance_Regions);
		lblRegionName = new JVLabel(Cloud_New_Instance_RegionName);
		lblLocationConstraint = new JVLabel(
				Cloud_New_Instance_LocationConstraint);
		lblRegionEndpoint = new JVLabel(Cloud_New_Instance_RegionEndpoint);
		// The three region inputs start at `DEFAULT_WIDTH` x `DEFAULT_HEIGHT`; `resizeFields`
		// later matches them to the table's first three columns.
		txtRegionName = new CommonTextField();
		prefSize = new Dimension(txtRegionName.getPreferredSize());
		prefSize.height = DEFAULT_HEIGHT;
		prefSize.width = DEFAULT_WIDTH;
		txtRegionName.setPreferredSize(prefSize);
		// Region name and location constraint have no field validator; their checks happen when
		// Add is pressed.
		txtRegionName.addKeyListener(new RegionsInputKeyAdapter());
		txtRegionName.addFocusListener(new RegionsInputFocusAdapter());
		lblRegionName.setLabelFor(txtRegionName);

		txtLocationConstraint = new CommonTextField();
		prefSize = new Dimension(txtLocationConstraint.getPreferredSize());
		prefSize.height = DEFAULT_HEIGHT;
		prefSize.width = DEFAULT_WIDTH;
		txtLocationConstraint.setPreferredSize(prefSize);
		txtLocationConstraint.addKeyListener(new RegionsInputKeyAdapter());
		txtLocationConstraint.addFocusListener(new RegionsInputFocusAdapter());
		lblLocationConstraint.setLabelFor(txtLocationConstraint);

		txtRegionEndpoint = new CommonTextField();
		prefSize = new Dimension(txtRegionEndpoint.getPreferredSize());
		prefSize.height = DEFAULT_HEIGHT;
		prefSize.width = DEFAULT_WIDTH;
		txtRegionEndpoint.setPreferredSize(prefSize);
		txtRegionEndpoint.addKeyListener(new RegionsInputKeyAdapter());
		txtRegionEndpoint.addFocusListener(new RegionsInputFocusAdapter());
		lblRegionEndpoint.setLabelFor(txtRegionEndpoint);
		txtRegionEndpoint.addValidator(new CloudServerS3ProvidersConfigPanel.NameValidator());
		txtRegionEndpoint.setMaximumLength(MAX_CHAR_LENGTH);

		// Add stays disabled until the region input listeners see the required text.
		btnAdd = this.getButton(new AddAdapter(new AddActionListener()));
		prefSize = new Dimension(btnAdd.getPreferredSize());
		prefSize.width = DEFAULT_BUTTON_WIDTH;
		btnAdd.setPreferredSize(prefSize);
		btnAdd.setEnabled(false);

		// Labels go on row 1 and inputs on row 2, columns 0 to 2, lining up over table columns 0
		// to 2; the Add button sits in column 3, above the delete column.
		headerPanel = new JPanel(new GridBagLayout());
		GUIHelper.addTo(headerPanel, lblRegionName, 0, 1,
				GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL,
				regionPanelLeftInset, 1, 0, 1, 1);
		GUIHelper.addTo(headerPanel, lblLocationConstraint, 1, 1,
				GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL,
				regionPanelLeftInset, 1, 0, 1, 1);
		GUIHelper.addTo(headerPanel, lblRegionEndpoint, 2, 1,
				GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL,
				regionPanelLeftInset, 1, 0, 1, 1);
		GUIHelper.addTo(headerPanel, txtRegionName, 0, 2,
				GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL,
				regionPanelRightInset, 1, 0, 1, 1);
		GUIHelper.addTo(headerPanel, txtLocationConstraint, 1, 2,
				GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL,
				regionPanelRightInset, 1, 0, 1, 1);
		GUIHelper.addTo(headerPanel, txtRegionEndpoint, 2, 2,
				GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL,
				regionPanelRightInset, 1, 0, 1, 1);
		GUIHelper.addTo(headerPanel, btnAdd, 3, 2, GridBagConstraints.LINE_END,
				GridBagConstraints.HORIZONTAL, regionPanelRightInset, 1, 0, 1,
				1);

		regionSettingsPanel = new JPanel(new GridBagLayout());
		GUIHelper.addTo(regionSettingsPanel, lblRegions, 0, 0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(10, 10, 10, 10), 0, 0, 1, 1);
		GUIHelper.addTo(regionSettingsPanel, headerPanel, 0, 1,
				GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL,
				new Insets(0, 10, 5, 10), 1, 0, 1, 1);
		GUIHelper.addTo(regionSettingsPanel, paramsScrollPane, 0, 2,
				GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL,
				new Insets(0, 10, 0, 10), 1, 0, 1, 1);

		// The general tab is index 0, which `populateInformation` selects each time.
		tabbedPane = new CommonTabbedPane();
		tabbedPane.addTab(General_Settings_Tab, generalSettingsPanel, null);
		tabbedPane.addTab(Region_Settings_Tab, regionSettingsPanel, null);

		GUIHelper.addTo(mainPanel, tabbedPane, 0, 2, 1, 1, 1.0, 1.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
				new Insets(20, 20, 20, 20), 0, 0);

		// No apply listener is passed, so no Apply button is created. This call assigns
		// `okButton_`, `cancelButton_` and `helpButton_`, which the listeners and
		// `startInitialize` use later.
		buttonPanel = this.createButtonPanel(new OkAction(), null,
				new CancelAction(), new HelpAction());
		// Row 11 puts the buttons below the tabbed pane at row 2; `GridBagLayout` gives the empty
		// rows between them no height.
		GUIHelper.addTo(mainPanel, buttonPanel, 0, 11,
				GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(
						0, 10, 10, 10), 0.0, 0.0, 0, 1);

		return mainPanel;
	}

	/**
	 * Called when the table's column margins change, which in Swing also happens when a column's
	 * width changes. It sizes each input to its column's width and the table's row height, then
	 * asks the header panel to lay out again.
	 */
	private void resizeFields() {
		TableColumnModel columnModel = regionTable.getColumnModel();
		int rowHeight = regionTable.getRowHeight();
		Dimension prefSize = new Dimension(txtRegionName.getPreferredSize());
		prefSize.height = rowHeight;
		prefSize.width = columnModel.getColumn(0).getWidth();
		txtRegionName.setSize(prefSize);

		prefSize = new Dimension(txtLocationConstraint.getPreferredSize());
		prefSize.height = rowHeight;
		prefSize.width = columnModel.getColumn(1).getWidth();
		txtLocationConstraint.setSize(prefSize);

		prefSize = new Dimension(txtRegionEndpoint.getPreferredSize());
		prefSize.height = rowHeight;
		prefSize.width = columnModel.getColumn(2).getWidth();
		txtRegionEndpoint.setSize(prefSize);

		headerPanel.revalidate();
	}

	/**
	 * Returns true to reject a value, and shows why. It rejects a blank name, or one that exactly
	 * matches an existing row's name (the match is case-sensitive).
	 */
	private final class RegionNameFieldValidator implements FieldValidator {
		@Override
		public boolean validate(final String newValue) {
			boolean isError = false;
			if (newValue.trim().length() == 0) {
				isError = true;
				showErrorMessage(Cloud_Add_Cloud_Storage_Empty_Region_Name); 
			} else if (containsRegionName(regions, newValue)) {
				isError = true;
				showErrorMessage(SharedUtil.format(Cloud_Add_Cloud_Storage_Duplicate_RegionName,
						newValue));
			}
			return isError;
		}
	}

	/**
	 * A blank constraint is rejected when the provider's authentication API version is "4".
	 * Otherwise a blank is rejected only if another row is already blank, so at most one row can
	 * omit it. Non-blank values must pass the three-argument character check and must not exactly
	 * match another row.
	 */
	private final class LocationConstraintFieldValidator implements
			FieldValidator {
		@Override
		public boolean validate(final String newValue) {
			boolean isError = false;
			CharValidator validator = new CloudServerS3ProvidersConfigPanel.NameValidator();
			ParsePosition parsePos = new ParsePosition(0);
			if (newValue.trim().length() == 0) {
				if (m_storageServerInfo.getServiceProvider()
						.getAuthenticationAPIVersion().equalsIgnoreCase("4")) {
					isError = true;
					showErrorMessage(LS_CS_Wizard_Location_Constraint_Err);
				} else if (containsLocationConstraint(regions, newValue)) {
					isError = true;
					showErrorMessage(Cloud_Add_Cloud_Storage_Empty_LocationConstraint);
				}
			} else if (!validator.isValid(newValue, parsePos, true)) {
				isError = true;
				// The message names the character at the index `parsePos` holds after the failed
				// check.
				showErrorMessage(SharedUtil.format(Cloud_Add_Cloud_LocationConstraint
						+ Cloud_Add_Cloud_Storage_invalid_string, new Character(
						(newValue.charAt(parsePos.getIndex())))));
			} else if (containsLocationConstraint(regions, newValue)) {
				isError = true;
				showErrorMessage(SharedUtil.format(Cloud_Add_Cloud_Storage_Duplicate_LocationConstraint,
						newValue));
			}

			return isError;
		}
	}
	
	/**
	 * Rejects a blank host. Otherwise it runs the two-argument character check first and then the
	 * three-argument one; each failure message names the character at `parsePos`'s index.
	 */
	private final class ServiceHostFieldValidator implements FieldValidator {
		@Override
		public boolean validate(final String newValue) {
			boolean isError = false;
			CharValidator validator = new CloudServerS3ProvidersConfigPanel.NameValidator();
			ParsePosition parsePos = new ParsePosition(0);
			if (newValue.trim().length() == 0) {
				isError = true;
				showErrorMessage(Cloud_Add_Cloud_Storage_Empty_ServiceHost);
			} else if (!validator.isValid(newValue, parsePos)) {
				isError = true;
				showErrorMessage(SharedUtil.format(INVALID_CHAR_IN_SERVICE_HOST_MSG,
						new Character((newValue.charAt(parsePos.getIndex())))));
			} else if (!validator.isValid(newValue, parsePos, true)) {
				isError = true;
				showErrorMessage(SharedUtil.format(Cloud_Add_Cloud_RegionEndpoint
						+ Cloud_Add_Cloud_Storage_invalid_string, new Character(
						(newValue.charAt(parsePos.getIndex())))));
			}

			return isError;
		}
	}

	/**
	 * Columns 0 to 2 get validating text editors, and column 3 shares one delete renderer and
	 * editor capped at `DEFAULT_BUTTON_WIDTH`.
	 */
	private JScrollPane createRegionTable() {
		regionTable = new CloudInstanceTable(regionModel);

		regionTable.getColumnModel().getColumn(0)
				.setCellEditor(new RegionTableCellEditor(
						new JTextField(), new RegionNameFieldValidator()));
		regionTable.getColumnModel().getColumn(1)
				.setCellEditor(new RegionTableCellEditor(
						new JTextField(), new LocationConstraintFieldValidator()));
		final JTextField serviceHostTextField = new JTextField();
		regionTable.getColumnModel()
				.getColumn(2)
				.setCellEditor(new RegionTableCellEditor(serviceHostTextField, new ServiceHostFieldValidator()));
		regionTable.getColumnModel().getColumn(3)
				.setCellRenderer(buttonRenderer);
		regionTable.getColumnModel().getColumn(3).setCellEditor(buttonEditor);
		regionTable.getColumnModel().getColumn(3)
				.setMaxWidth(DEFAULT_BUTTON_WIDTH);
		// add column listener
		regionTable.getColumnModel().addColumnModelListener(
				new ColumnModelListener());

		paramsScrollPane = new JScrollPane(regionTable,
				JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
				JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		// The width is only the row height; the horizontal fill in `regionSettingsPanel` stretches
		// it. The height is `MAX_ROWS` rows.
		paramsScrollPane.setPreferredSize(new Dimension(regionTable
				.getRowHeight(), regionTable.getRowHeight() * MAX_ROWS));
		// At build time `regions` is still empty; the rows arrive later through
		// `populateInformation` or the Add action.
		regionModel.updateTableData(regions);
		FocusedLineBorder focusedBorder = new FocusedLineBorder(this
				.getBackground(), regionTable, paramsScrollPane);
		paramsScrollPane.setBorder(new CompoundBorder(focusedBorder,
				paramsScrollPane.getBorder()));
		return paramsScrollPane;
	}

	/**
	 * Only margin changes are handled; they keep the header inputs aligned with the columns.
	 */
	class ColumnModelListener implements TableColumnModelListener {
		public void columnMarginChanged(ChangeEvent e) {
			resizeFields();
		}

		public void columnAdded(TableColumnModelEvent e) {

		}

		public void columnSelectionChanged(ListSelectionEvent e) {

		}

		public void columnRemoved(TableColumnModelEvent e) {

		}

		public void columnMoved(TableColumnModelEvent e) {

		}
	}

	/**
	 * Returns the cell value itself as the rendered component. Column 3 of the model must
	 * therefore hold a `JVButton`, which is why every `CloudInstanceInfo` is given its own delete
	 * button; any other value would fail the cast.
	 */
	public static class CloudDeleteCellRenderer extends JVButton
			implements
				TableCellRenderer,
				Icons {
		
		private static final long serialVersionUID = -6599943805657801493L;

		public Component getTableCellRendererComponent(JTable table,
				Object value, boolean isSelected, boolean hasFocus, int row,
				int column) {
			return (JVButton) value;
		}

	}

	/**
	 * One button serves every row being edited. Its `DeleteAdapter` action removes the selected
	 * row, and the extra listener ends editing after the click; `getCellEditorValue` hands back
	 * that same button.
	 */
	public class CloudDeleteCellEditor extends DefaultCellEditor {
		
		private static final long serialVersionUID = -288351344922593457L;
		private JButton button;

		public CloudDeleteCellEditor(JCheckBox checkBox) {
			super(checkBox);
			button = GenericS3AddCloudStorageDialog.this
					.getButton(new DeleteAdapter(new DeleteActionListener()));
			button.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					fireEditingStopped();
				}
			});
		}

		public Component getTableCellEditorComponent(JTable table,
				Object value, boolean isSelected, int row, int column) {

			return button;
		}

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
	 * Joins an action to an `OperationKey` and a consumer. Property changes go to the consumer
	 * along with the key and the action itself; `DeleteAdapter` and `AddAdapter` also send their
	 * button clicks to it as a property change.
	 */
	public abstract class OperationAdapter extends CommandAdapter
			implements
				PropertyChangeListener {

		
		private static final long serialVersionUID = -65064440179052457L;
		final static int NEW_INSTANCE_DEBUG_LEVEL = 8;
		OperationKey key = null;
		AddInstanceOperationConsumer consumer = null;

		public OperationAdapter(OperationKey key,
				AddInstanceOperationConsumer consumer) {
			this("", key, consumer);
		}

		public OperationAdapter(String name, OperationKey key,
				AddInstanceOperationConsumer consumer) {
			this(name, null, key, consumer);
		}

		public OperationAdapter(String name, Icon icon, OperationKey key,
				AddInstanceOperationConsumer consumer) {
			super(name, icon);
			this.key = key;
			this.consumer = consumer;
		}

		public OperationKey getOperationKey() {
			return key;
		}

		@Override
		public void propertyChange(PropertyChangeEvent e) {
			consumer.processOperationPropertyChangeEvent(e, key, this);
		}
	}

	/**
	 * Every call makes a new button bound to the given action, with its content aligned to the
	 * leading edge and text after the icon.
	 */
	private JVButton getButton(OperationAdapter action) {
		JVButton button = new JVButton();
		button.setHorizontalAlignment(SwingConstants.LEADING);
		button.setHorizontalTextPosition(SwingConstants.TRAILING);
		button.setAction(action);
		return button;
	}

	/**
	 * Returns "" whatever the id.
	 */
	public String getParamInfoText(String id) {
		return "";
	}

	// Builds the button panel from CommonImageButtons
	protected JPanel createButtonPanel(ActionListener ok, ActionListener apply,
			ActionListener cancel, ActionListener help) {

		// A null listener leaves out that button and leaves its field unassigned. The buttons sit
		// in one row, in the order OK, Apply, Cancel, Help, at equal widths with 10-pixel gaps,
		// and the outer panel pins them to the right.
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
		int nButtons = vec.size();
		JPanel innerPanel = new JPanel();
		innerPanel.setLayout(new GridLayout(1, 0, 10, 0));
		for (int i = 0; i < nButtons; i++) {
			innerPanel.add((CommonImageButton) vec.elementAt(i));
		}
		JPanel outerPanel = new JPanel(new BorderLayout());
		outerPanel.add(innerPanel, "East");
		return outerPanel;
	}

	/**
	 * Returns true when the value is rejected; by then the implementation has already shown the
	 * reason.
	 */
	public interface FieldValidator {
		boolean validate(final String newValue);
	}

	public interface AddInstanceOperationConsumer {
		void processOperationPropertyChangeEvent(PropertyChangeEvent event,
				OperationKey key, Action action);
	}

	/**
	 * Wraps a text cell editor around a `FieldValidator`. While a cell is being edited OK is
	 * disabled, and reading the value enables it again.
	 */
	private class RegionTableCellEditor extends DefaultCellEditor {
		private static final long serialVersionUID = 2949365854116111766L;
		private String oldValue;
		private FieldValidator fieldValidator;

		public RegionTableCellEditor(final JTextField textfield, FieldValidator fieldValidator) {
			super(textfield);
			this.fieldValidator = fieldValidator;
		}

		public Component getTableCellEditorComponent(JTable table,
				Object value, boolean isSelected, int rowIndex, int vColIndex) {
			okButton_.setEnabled(false);
			// Kept so that a rejected edit can fall back to it.
			oldValue = (String) value;
			return super.getTableCellEditorComponent(table, value, isSelected,
					rowIndex, vColIndex);
		}

		public Object getCellEditorValue() {
			String newValue = (String) super.getCellEditorValue();
			if (newValue != null) {
				okButton_.setEnabled(true);
				// Validation runs only when the text really changes, ignoring case; renaming
				// "east" to "East" is accepted unchecked. A rejection returns the old value, so
				// editing "east" to "" leaves the cell as "east".
				if (oldValue != null && !oldValue.equalsIgnoreCase(newValue)) {
					if (fieldValidator.validate(newValue)) {
						newValue = oldValue;
					}
				}
			}
			return newValue;
		}
	}

	/**
	 * OK does nothing unless `validatePage` passes; it then adds in add mode and updates in change
	 * mode.
	 */
	private class OkAction implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			if (validatePage()) {
				if (bAdd) {
					addAction();
				} else {
					updateAction();
				}
			}
		}

		/**
		 * Builds a new customizable instance named from the storage server name field, with the
		 * endpoint taken from the general fields and one region per row of `regions`.
		 */
		public void addAction() {
			CloudstoreObjectFactory factory = new CloudstoreObjectFactory();
			Cloudstore.CloudInstance instance = factory.createCloudstoreCloudInstance();
			instance.setAPIType(m_storageServerInfo.getApiType());
			instance.setCustomizable(TRUE);
			instance.setDescription("");
			instance.setName(txtStorageServerName.getText());
			instance.setProviderIdentifier(m_storageServerInfo
					.getServiceProvider().getIdentifier());
			Cloudstore.CloudInstance.ServiceEndpoint endpoint = instance
					.getServiceEndpoint();
			endpoint.setEndpoint(txtServiceEndpoint.getText());
			endpoint.setHttpPort(txtHttpPort.getText());
			endpoint.setHttpsPort(txtHttpsPort.getText());
			endpoint.setServiceHost(txtServiceHost.getText());
			String endpointURLStyle = "";
			// Maps the shown style text back to its key by matching the map's values, ignoring
			// case; if nothing matches, or nothing is selected, the URL style is saved as "".
			for (Map.Entry<String, String> entry : CloudConstants.ENDPOINT_ACCESS_STYLE.entrySet()) {
				if (cmbEndpointAccessStyle.getSelectedItem() != null && cmbEndpointAccessStyle.getSelectedItem()
						.toString().equalsIgnoreCase(entry.getValue())) {
					endpointURLStyle = entry.getKey();
					break;
				}
			}
			endpoint.setURLStyle(endpointURLStyle);
			List<Cloudstore.CloudInstance.RegionList.Region> regionList = instance.getRegionList()
					.getRegion();
			boolean isAMZDefault = false;
			// Rows "a" with "us-east-1" and "b" with "eu-1" are saved with identifiers "" and
			// "eu-1", and the default region name becomes `AMZDEFAULTREGION`. With no such row,
			// the default region name is "".
			for (CloudInstanceInfo instanceInfo : regions) {
				Cloudstore.CloudInstance.RegionList.Region region = factory
						.createCloudstoreCloudInstanceRegionListRegion();
				region.setName(instanceInfo.getRegionName());
				if (instanceInfo.getLocationConstraint().equalsIgnoreCase(
						AMZDEFAULTREGION)) {
					region.setIdentifier("");
					isAMZDefault = true;
				} else {
					region.setIdentifier(instanceInfo.getLocationConstraint());
				}
				region.setServiceHost(instanceInfo.getServiceHost());
				regionList.add(region);
			}
			if (isAMZDefault) {
				instance.getRegionList().setDefaultRegionName(AMZDEFAULTREGION);
			} else {
				instance.getRegionList().setDefaultRegionName("");
			}

			addCloudInstance(instance);

		}

		/**
		 * Edits the selected instance object itself rather than a copy, keeping its name and
		 * customizable flag. The changes are made before the request is sent, so they stay on that
		 * object whatever the reply is.
		 */
		public void updateAction() {
			Cloudstore.CloudInstance instance = m_storageServerInfo.getSelectedInstance();
			instance.setAPIType(m_storageServerInfo.getApiType());
			instance.setCustomizable(instance.getCustomizable());
			instance.setDescription("");
			instance.setProviderIdentifier(m_storageServerInfo
					.getServiceProvider().getIdentifier());
			Cloudstore.CloudInstance.ServiceEndpoint endpoint = instance
					.getServiceEndpoint();
			endpoint.setEndpoint(txtServiceEndpoint.getText());
			endpoint.setHttpPort(txtHttpPort.getText());
			endpoint.setHttpsPort(txtHttpsPort.getText());
			endpoint.setServiceHost(txtServiceHost.getText());

			String endpointURLStyle = "";
			for (Map.Entry<String, String> entry : CloudConstants.ENDPOINT_ACCESS_STYLE.entrySet()) {
				if (cmbEndpointAccessStyle.getSelectedItem() != null && cmbEndpointAccessStyle.getSelectedItem()
						.toString().equalsIgnoreCase(entry.getValue())) {
					endpointURLStyle = entry.getKey();
					break;
				}
			}
			endpoint.setURLStyle(endpointURLStyle);
			boolean isAMZDefault = false;
			CloudstoreObjectFactory factory = new CloudstoreObjectFactory();
			List<Cloudstore.CloudInstance.RegionList.Region> regionList = instance.getRegionList()
					.getRegion();
			// The stored regions are replaced completely by the rows now in the table, so deleted
			// rows disappear.
			regionList.clear();
			for (CloudInstanceInfo instanceInfo : regions) {
				Cloudstore.CloudInstance.RegionList.Region region = factory
						.createCloudstoreCloudInstanceRegionListRegion();
				region.setName(instanceInfo.getRegionName());
				if (instanceInfo.getLocationConstraint().equalsIgnoreCase(
						AMZDEFAULTREGION)) {
					region.setIdentifier("");
					isAMZDefault = true;
				} else {
					region.setIdentifier(instanceInfo.getLocationConstraint());
				}
				region.setServiceHost(instanceInfo.getServiceHost());
				regionList.add(region);
			}

			if (isAMZDefault) {
				instance.getRegionList().setDefaultRegionName(AMZDEFAULTREGION);
			} else {
				instance.getRegionList().setDefaultRegionName("");
			}

			updateCloudInstance(instance);
		}
	}

	/**
	 * Only the first failing check among the HTTP port, HTTPS port and, for API version "4", an
	 * empty region list shows a message. The service host check below runs only when those checks
	 * pass.
	 */
	public boolean validatePage() {
		boolean isAllInformationEntered = true;
		if (!txtHttpPort.getText().matches(PORT_REGEX)) {
			isAllInformationEntered = false;
			showErrorMessage(ERR_HTTP_PORT_VALIDATION);
		} else if (!txtHttpsPort.getText().matches(PORT_REGEX)) {
			isAllInformationEntered = false;
			showErrorMessage(ERR_HTTPS_PORT_VALIDATION);
		} else if (m_storageServerInfo.getServiceProvider()
				.getAuthenticationAPIVersion().equalsIgnoreCase("4")
				&& regions.size() == 0) {
			isAllInformationEntered = false;
			showErrorMessage(LS_CS_Wizard_Region_Empty_Err);
		}
		// For API version "4" one region's service host must equal the general service host,
		// ignoring case. With general host "host-a" and region hosts "host-b" only, the page fails
		// and the message names "host-a".
		if (isAllInformationEntered
				&& m_storageServerInfo.getServiceProvider()
						.getAuthenticationAPIVersion().equalsIgnoreCase("4")
				&& regions.size() > 0) {
			boolean isDefaultRegionConfigured = false;
			for (CloudInstanceInfo cloudInstanceInfo : regions) {
				if (txtServiceHost.getText().equalsIgnoreCase(
						cloudInstanceInfo.getServiceHost())) {
					isDefaultRegionConfigured = true;
					break;
				}
			}
			if (!isDefaultRegionConfigured) {
				isAllInformationEntered = false;
				showErrorMessage(SharedUtil.format(
						LS_CS_Wizard_DefaultLocation_Err,
						txtServiceHost.getText()));
			}
		}

		return isAllInformationEntered;
	}

	/**
	 * Hides and clears without disposing, so the same dialog can be shown again after
	 * `initialize`.
	 */
	private class CancelAction implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			setVisible(false);
			clearFields();
			parent_.toFront();
		}
	}

	/**
	 * Opens a fixed help topic in the "Cloud" help set, anchored to the dialog's owner window.
	 */
	private class HelpAction implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			String helpSet = "Cloud";
			String helpTag = "HZLIDD_S3_ADD_CLD_INSTANCE";
			Window window = GenericS3AddCloudStorageDialog.this.getOwner();
			Util.showHelpTopic(helpSet, helpTag, window);
		}
	}

	/**
	 * OK is enabled only while service host, both ports and storage server name are all non-blank
	 * after trimming; endpoint and access style are not required.
	 */
	class GeneralSettingsKeyListener extends KeyAdapter {
		public void keyReleased(KeyEvent ke) {

			if (txtServiceHost.getText().trim().length() > 0
					&& txtHttpPort.getText().trim().length() > 0
					&& txtHttpsPort.getText().trim().length() > 0
					&& txtStorageServerName.getText().trim().length() > 0) {
				okButton_.setEnabled(true);
			} else {
				okButton_.setEnabled(false);
			}
		}
	}

	class ServiceHostKeyListener extends KeyAdapter {
		public void keyReleased(KeyEvent ke) {
			// Keeps the name in step with the host while it is blank or still looks generated.
			// Because `&&` binds tighter than `||`, a name qualifies if it is empty, or if it
			// starts with "my-" and the trimmed host starts with the rest of the name. Only add
			// mode updates it.
			String storageServerName = txtStorageServerName.getText().trim();
			String serviceHost = txtServiceHost.getText().trim();

			// update the name only while it is empty or still the generated one
			if (((storageServerName.length() == 0) || (storageServerName
					.startsWith("my-"))
					&& (serviceHost.startsWith(storageServerName
							.substring("my-".length()))))
					&& bAdd) {
				// Typing "h" into an empty form gives "my-h", and typing "ho" next gives "my-ho".
				// Deleting back to "h" leaves "my-ho", since "h" does not start with "ho". A name
				// edited by hand, such as "backup", is never overwritten.
				txtStorageServerName.setText("my-"
						+ txtServiceHost.getText());
			}
		}
	}

	class ServiceHostFocusListener extends FocusAdapter {

		public void focusLost(FocusEvent e) {
			// Applies the same auto-naming rule when the host loses focus, so text pasted or
			// changed without a key release is also picked up.
			String storageServerName = txtStorageServerName.getText().trim();
			String serviceHost = txtServiceHost.getText().trim();
			// update the name only while it is empty or still the generated one
			if (((storageServerName.length() == 0) || (storageServerName
					.startsWith("my-"))
					&& (serviceHost.startsWith(storageServerName
							.substring("my-".length()))))
					&& bAdd) {
				txtStorageServerName.setText("my-"
						+ txtServiceHost.getText());
			}
		}
	}

	class RegionsInputKeyAdapter extends KeyAdapter {
		/**
		 * Add is enabled when region name and region endpoint are non-blank; for authentication
		 * API version "4" the location constraint must also be non-blank.
		 */
		public void keyReleased(KeyEvent ke) {
			boolean isEnabled = false;
			if (txtRegionName.getText().trim().length() > 0
					&& txtRegionEndpoint.getText().trim().length() > 0) {
				if (m_storageServerInfo.getServiceProvider()
						.getAuthenticationAPIVersion().equalsIgnoreCase("4")) {
					if (txtLocationConstraint.getText().trim().length() > 0) {
						isEnabled = true;
					}
				} else {
					isEnabled = true;
				}
			}
			btnAdd.setEnabled(isEnabled);

		}
	}

	class RegionsInputFocusAdapter extends FocusAdapter {
		/**
		 * Gives the same result as the key listener, evaluated on focus loss.
		 */
		public void focusLost(FocusEvent e) {
			if (txtRegionName.getText().trim().length() > 0
					&& txtRegionEndpoint.getText().trim().length() > 0) {
				if (m_storageServerInfo.getServiceProvider()
						.getAuthenticationAPIVersion().equalsIgnoreCase("4")) {
					if (txtLocationConstraint.getText().trim().length() > 0) {
						btnAdd.setEnabled(true);
					} else {
						btnAdd.setEnabled(false);
					}
				} else {
					btnAdd.setEnabled(true);
				}
			} else {
				btnAdd.setEnabled(false);
			}
		}

	}

	class GeneralSettingsFocusAdapter extends FocusAdapter {

		/**
		 * Gives the same result as `GeneralSettingsKeyListener`, evaluated when a general field
		 * loses focus.
		 */
		public void focusLost(FocusEvent e) {
			if (txtServiceHost.getText().trim().length() > 0
					&& txtHttpPort.getText().trim().length() > 0
					&& txtHttpsPort.getText().trim().length() > 0
					&& txtStorageServerName.getText().trim().length() > 0) {
				okButton_.setEnabled(true);
			} else {
				okButton_.setEnabled(false);
			}
		}

	}

	/**
	 * Every validation and server error goes through here, titled with the wizard's title and
	 * parented to this dialog.
	 */
	private void showErrorMessage(String message) {
		AttentionDialog.showMessageDialog(this, message,
				DG_Add_Cloud_Storage_wizard, 0);
	}

	private class DeleteAdapter extends OperationAdapter implements Icons {
		private static final long serialVersionUID = 2835591029002470758L;

		/**
		 * Labelled with the delete text and icon, keyed `OperationKey.DELETE`.
		 */
		public DeleteAdapter(AddInstanceOperationConsumer consumer) {
			super(Delete_Cloud_Storage_Button, DELETES_ICON,
					OperationKey.DELETE, consumer);
		}

		@Override
		public void processCommand(ActionEvent event) {
			consumer.processOperationPropertyChangeEvent(
					new PropertyChangeEvent(event, "", "", ""), key, this);
		}
	}

	private class DeleteActionListener implements AddInstanceOperationConsumer {
		public void processOperationPropertyChangeEvent(PropertyChangeEvent e,
				OperationKey key, Action action) {

			// Deletes only when a row is selected and the selected column is 3, which happens when
			// the click reaches the delete button through the table's cell editor.
			int selectedRow = regionTable.getSelectedRow();
			int selectedColumn = regionTable.getSelectedColumn();
			if (selectedRow >= 0) {
				if (selectedColumn == 3) {
					// The selected view row is converted to the model and back to the view, and
					// that view row is converted to a model index for removal; without sorting the
					// index stays the same, so selecting row 2 removes `regions` element 2.
					int row = regionTable.convertRowIndexToView((regionTable
							.convertRowIndexToModel(selectedRow)));
					regions.remove(regionTable.convertRowIndexToModel(row));
					regionModel.updateTableData(regions);
				}
			}
		}
	}

	private class AddAdapter extends OperationAdapter implements Icons {
		private static final long serialVersionUID = 5043590231243813173L;

		/**
		 * Labelled with the add text and icon, keyed `OperationKey.NEW`.
		 */
		public AddAdapter(AddInstanceOperationConsumer consumer) {
			super(Add_Cloud_Storage_Button, NEWS_ICON, OperationKey.NEW,
					consumer);
		}

		@Override
		public void processCommand(ActionEvent event) {
			consumer.processOperationPropertyChangeEvent(
					new PropertyChangeEvent(event, "", "", ""), key, this);
		}
	}

	private class AddActionListener implements AddInstanceOperationConsumer {

		/**
		 * Runs the three-argument character check. On failure it shows the field's name and the
		 * character at the index `parsePos` holds after the check, and returns false.
		 */
		public boolean isValidString(String newValue, String msgName) {
			boolean flag = true;
			CharValidator validator = new CloudServerS3ProvidersConfigPanel.NameValidator();
			ParsePosition parsePos = new ParsePosition(0);

			if (!validator.isValid(newValue, parsePos, true)) {
				flag = false;
				showErrorMessage(SharedUtil.format(msgName
						+ Cloud_Add_Cloud_Storage_invalid_string, new Character(
						newValue.charAt(parsePos.getIndex()))));
			}
			return flag;
		}

		public void processOperationPropertyChangeEvent(PropertyChangeEvent event,
				OperationKey key, Action action) {
			// The row, including its new delete button, is built before the checks and simply
			// dropped if any check fails.
			CloudInstanceInfo cloudInstanceInfo = new CloudInstanceInfo(
					txtRegionName.getText(),
					txtLocationConstraint.getText(),
					txtRegionEndpoint.getText(),
					GenericS3AddCloudStorageDialog.this
							.getButton(new DeleteAdapter(
									new DeleteActionListener())));
			String lc = txtLocationConstraint.getText();
			String sh = txtRegionEndpoint.getText();
			// Checks run in order (duplicate name, then duplicate or second blank location
			// constraint, then invalid characters), and only the first failure is shown. The text
			// stays in the inputs so it can be corrected.
			if (containsRegionName(regions, txtRegionName.getText())) {
				showErrorMessage(SharedUtil.format(Cloud_Add_Cloud_Storage_Duplicate_RegionName,
						txtRegionName.getText()));
			} else if (containsLocationConstraint(regions,
					txtLocationConstraint.getText())) {
				if (txtLocationConstraint.getText().trim().length() == 0)
					showErrorMessage(Cloud_Add_Cloud_Storage_Empty_LocationConstraint);
				else
					showErrorMessage(SharedUtil.format(Cloud_Add_Cloud_Storage_Duplicate_LocationConstraint,
							txtLocationConstraint.getText()));
			} else if (lc.trim().length() != 0
					&& !isValidString(lc, Cloud_Add_Cloud_LocationConstraint)
					|| sh.trim().length() != 0
					&& !isValidString(sh, Cloud_Add_Cloud_RegionEndpoint)) {
				// After a character error Add stays disabled until the next key release or focus
				// loss re-evaluates it.
				btnAdd.setEnabled(false);
			} else {
				// An accepted row is appended to `regions` and shown; the inputs are then cleared,
				// and Add is disabled until new text arrives.
				regions.add(cloudInstanceInfo);
				regionModel.updateTableData(regions);
				txtRegionName.setText("");
				txtLocationConstraint.setText("");
				txtRegionEndpoint.setText("");
				btnAdd.setEnabled(false);
			}
		}
	}

	/**
	 * Exact, case-sensitive match on region name; null entries are skipped, and an entry whose
	 * name is null would throw.
	 */
	public static boolean containsRegionName(Collection<CloudInstanceInfo> c, 
			String regionName) {
		for (Iterator<CloudInstanceInfo> i = c.iterator(); i.hasNext();) {
			CloudInstanceInfo o = i.next();
			if (o != null) {
				if (o.getRegionName().equals(regionName)) {

					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Exact match; with "" it finds a row whose constraint is empty, which enforces the rule of at
	 * most one blank constraint.
	 */
	public static boolean containsLocationConstraint(
			Collection<CloudInstanceInfo> c, String locationConstraint) {
		for (Iterator<CloudInstanceInfo> i = c.iterator(); i.hasNext();) {
			CloudInstanceInfo o = i.next();
			if (o != null) {
				if (o.getLocationConstraint().equals(locationConstraint)) {

					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Exact match on service host, skipping null entries.
	 */
	public static boolean containsServiceHost(
			Collection<CloudInstanceInfo> c, String serviceHost) {
		for (Iterator<CloudInstanceInfo> i = c.iterator(); i.hasNext();) {
			CloudInstanceInfo o = i.next();
			if (o != null) {
				if (o.getServiceHost().equals(serviceHost)) {

					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Builds a `Cloudstore` from the global one and narrows it to one platform provider holding a
	 * copy of the current service provider. It also holds only the new instance and one alias list
	 * with a single alias named after the instance. It then marshals the result and sends it with
	 * a listener for the reply.
	 */
	public void addCloudInstance(Cloudstore.CloudInstance instance) {
		Cloudstore cloudstore = null;
		try {
			cloudstore = new Cloudstore(StorageServerInfo.getCloudstore());
			Cloudstore.CloudPlatformProvider.ServiceProvider serviceProvider = new Cloudstore.CloudPlatformProvider.ServiceProvider(
					m_storageServerInfo.getServiceProvider());
			Cloudstore.CloudPlatformProvider platformProvider = 
					cloudstore.getPlatformProvider(serviceProvider);
			platformProvider.getServiceProvider().clear();
			platformProvider.getServiceProvider().add(serviceProvider);
			cloudstore.getCloudPlatformProvider().clear();
			cloudstore.getCloudPlatformProvider().add(platformProvider);
			List<Cloudstore.CloudInstance> cloudInstance = cloudstore.getCloudInstance();
			cloudInstance.clear();
			cloudInstance.add(instance);
			Cloudstore.CloudInstanceAliasList.Alias newAlias = new CloudstoreObjectFactory().createAlias(
					instance.getName(), m_storageServerInfo.getServiceProvider());
			Cloudstore.CloudInstanceAliasList cloudInstanceAliasList = new CloudstoreObjectFactory()
					.createCloudstoreCloudInstanceAliasList();
			cloudInstanceAliasList.setInstanceName(instance.getName());
			List<Cloudstore.CloudInstanceAliasList.Alias> aliasList = cloudInstanceAliasList
					.getAlias();
			aliasList.clear();
			aliasList.add(newAlias);

			List<Cloudstore.CloudInstanceAliasList> instanceAliasList = cloudstore
					.getCloudInstanceAliasList();
			instanceAliasList.clear();
			instanceAliasList.add(cloudInstanceAliasList);
			String instanceXML = new CloudstoreParserHelper()
					.marshalCloudstore(cloudstore);
			// The busy pane appears only after marshalling succeeds, so a `JAXBException` only
			// writes a debug line and leaves the dialog open with its fields intact.
			showBusy(LB_Saving_New_Storage);
			m_storageServerInfo.getStorageServerAdapter()
					.addCloudInstance(new CloudInstanceListenerImpl(),
							instance.getName(), instanceXML);
		} catch (JAXBException e) {
			Debug.println(this, 64, Add_Cloud_Storage_Error);
		}
	}

	/**
	 * Builds the same narrowed `Cloudstore` as `addCloudInstance`. The alias list, however, is the
	 * one handed to the change constructor; `addAll` would throw if `aliasList` were null, which
	 * can only be the case for the add constructors.
	 */
	public void updateCloudInstance(Cloudstore.CloudInstance instance) {
		Cloudstore cloudstore = null;
		try {
			cloudstore = new Cloudstore(StorageServerInfo.getCloudstore());
			Cloudstore.CloudPlatformProvider.ServiceProvider serviceProvider = new Cloudstore.CloudPlatformProvider.ServiceProvider(
					m_storageServerInfo.getServiceProvider());
			Cloudstore.CloudPlatformProvider platformProvider = 
					cloudstore.getPlatformProvider(serviceProvider);
			platformProvider.getServiceProvider().clear();
			platformProvider.getServiceProvider().add(serviceProvider);
			cloudstore.getCloudPlatformProvider().clear();
			cloudstore.getCloudPlatformProvider().add(platformProvider);
			List<Cloudstore.CloudInstance> cloudInstance = cloudstore.getCloudInstance();
			cloudInstance.clear();
			cloudInstance.add(instance);

			Cloudstore.CloudInstanceAliasList cloudInstanceAliasList = new CloudstoreObjectFactory()
					.createCloudstoreCloudInstanceAliasList();
			cloudInstanceAliasList.setInstanceName(instance.getName());
			List<Cloudstore.CloudInstanceAliasList.Alias> aliasListTemp = 
					cloudInstanceAliasList.getAlias();
			aliasListTemp.clear();
			aliasListTemp.addAll(aliasList);

			List<Cloudstore.CloudInstanceAliasList> instanceAliasList = cloudstore
					.getCloudInstanceAliasList();
			instanceAliasList.clear();
			instanceAliasList.add(cloudInstanceAliasList);

			String instanceXML = new CloudstoreParserHelper()
					.marshalCloudstore(cloudstore);
			showBusy(LB_Saving_New_Storage);
			m_storageServerInfo.getStorageServerAdapter()
					.updateCloudInstance(new CloudInstanceListenerImpl(),
							instance.getName(), instanceXML);
		} catch (JAXBException e) {
			Debug.println(this, 64, Add_Cloud_Storage_Error);
		}
	}

	/**
	 * Receives the adapter's replies. Each outcome clears the busy state before showing a message
	 * or closing the dialog, so the wait cursor never stays after a reply.
	 */
	public class CloudInstanceListenerImpl implements CloudInstanceListener {

		@Override
		public void portalException(PortalExceptionEvent event) {
			showNotBusy();
			showErrorMessage(event.getPortalException().getMessage());
		}

		@Override
		public void cloudInstancesFetched(String value) {
		}

		@Override
		public void addCloudInstance(String returnValue) {
			// A blank reply or one that cannot be parsed shows the invalid-response error, and so
			// does a parsed reply carrying an error value. In every one of these cases the dialog
			// stays open.
			try {
				if (returnValue != null && returnValue.trim().length() > 0) {
					Cloudstore cloudstore = new CloudstoreParserHelper()
							.parseCloudstore(returnValue);
					if (cloudstore.getError() != null && cloudstore.getError().getValue() != null) {
						showNotBusy();
						showErrorMessage(cloudstore.getError().getValue());
					} else {

						// The host is read before `clearFields` empties the field, and the
						// providers config panel uses it to refresh its instances.
						String serviceHost = txtServiceHost.getText();
						if(cloudServerS3ProvidersConfigPanel != null){ 
							// opened from the providers config panel
							cloudServerS3ProvidersConfigPanel
									.refreshInstances(serviceHost); 
						}else if (cloudStoragePanel != null) { 
							// opened from the cloud storage panel
							cloudStoragePanel.addCloudInstanceToTable(cloudstore);
							// The cloud storage panel gets the parsed reply to add its instance
							// row, then refreshes.
							cloudStoragePanel.refreshPage(false);
						}

						showNotBusy();
						clearFields();
						setVisible(false);
						parent_.toFront();
					}
				} else {
					showNotBusy();
					showErrorMessage(ERR_INVALID_RESPONSE_FROM_nbcssc);
				}
			} catch (JAXBException e) {
				showNotBusy();
				showErrorMessage(ERR_INVALID_RESPONSE_FROM_nbcssc);
			}
		}

		@Override
		public void updateCloudInstance(String returnValue) {
			// Same handling as `addCloudInstance`, except that only the cloud storage panel is
			// refreshed on success.
			try {
				if (returnValue != null && returnValue.trim().length() > 0) {
					Cloudstore cloudstore = new CloudstoreParserHelper()
							.parseCloudstore(returnValue);
					if (cloudstore.getError() != null && cloudstore.getError().getValue() != null) {
						showNotBusy();
						showErrorMessage(cloudstore.getError().getValue());
					} else {
						if (cloudStoragePanel != null) {
							cloudStoragePanel.refreshPage(false);
						}
						showNotBusy();
						clearFields();
						setVisible(false);
						parent_.toFront();
					}
				} else {
					showNotBusy();
					showErrorMessage(ERR_INVALID_RESPONSE_FROM_nbcssc);
				}
			} catch (JAXBException e) {
				showNotBusy();
				showErrorMessage(ERR_INVALID_RESPONSE_FROM_nbcssc);
			}

		}

	}

	/**
	 * Restores the cursor, and removes the busy pane if one is showing.
	 */
	private void showNotBusy() {
		this.setCursor(Cursor.getDefaultCursor());
		if (busyAnimation_ != null) {
			busyAnimation_.hidePane();
			busyAnimation_ = null;
		}
	}

	/**
	 * At most one pane exists at a time; a second call keeps the first message but still sets the
	 * wait cursor.
	 */
	private void showBusy(String displayMessage) {
		if (busyAnimation_ == null) {
			busyAnimation_ = new BusyAnimation();
			busyAnimation_.setText(displayMessage);
			busyAnimation_.showPane(this);
		}
		this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	}

	/**
	 * Empties every text field and the region list. It does not touch the combos or the name
	 * field's editability; it runs at the start of `initialize`, on Cancel and after a successful
	 * save.
	 */
	private void clearFields() {
		txtHttpPort.setText("");
		txtHttpsPort.setText("");
		txtLocationConstraint.setText("");
		txtRegionEndpoint.setText("");
		txtRegionName.setText("");
		txtServiceEndpoint.setText("");
		txtServiceHost.setText("");
		txtStorageServerName.setText("");
		regions.clear();
		regionModel.updateTableData(regions);

	}
}
