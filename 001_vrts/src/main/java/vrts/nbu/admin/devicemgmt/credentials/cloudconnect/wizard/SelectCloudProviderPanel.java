/*
 * Lets the user pick a cloud storage provider from the catalogue kept as a static Cloudstore on
 * StorageServerInfo, then records that choice in the wizard's info object. createMainPanel builds
 * empty wrapper panels and loads the config file. initialize either fetches the catalogue through
 * CSCloudProvidersHelper or reuses the cached one, and populateCloudProviders then fills the
 * wrappers with an API type filter, a search field and the provider list. Picking a row sets
 * selectedServiceProvider and enables Next; searching, clearing or changing the API type resets it
 * and disables Next. validatePage requires a selection, populateInformation copies provider
 * settings from the config file or from the ServiceProvider, and getNextPanel branches on the API
 * type that populateInformation stored.
 */
package vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.xml.bind.JAXBException;

import vrts.common.swing.BusyAnimation;
import vrts.common.swing.JVButton;
import vrts.common.swing.JVLabel;
import vrts.common.swing.devicemgmt.credentials.cloudconnect.wizard.CloudStorageProviderList;
import vrts.common.swing.devicemgmt.credentials.cloudconnect.wizard.PlaceholderTextField;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.DefaultArrayComboBoxModel;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.LightComboBox;
import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.parser.CloudstoreParserHelper;
import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.parser.cloudstore.Cloudstore;
import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.parser.cloudstore.Cloudstore.CloudPlatformProvider;
import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.parser.cloudstore.Cloudstore.CloudPlatformProvider.ServiceProvider;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerInfo;
import vrts.nbu.admin.policymgmt.util.Icons;
import vrts.shared.utilities.Debug;

/**
 * Panel to select the cloud provider from a predefined list available
 * in Cloudstore
 */
public class SelectCloudProviderPanel extends CloudStorageServerWizardPanel
		implements IExecuteWizardPanel {

	private static final long serialVersionUID = 2064045318627519099L;
	/**
	 * Both wrappers are created empty in createMainPanel and emptied and refilled each time the
	 * catalogue is shown, so rebuilding never stacks old components.
	 */
	private JPanel wrapperCloudStorageProviders;
	private JPanel wrapperPlaceHolderText;

	final static int DEBUG_LOW = 8;
	final static int DEBUG_MED = 16;
	final static int DEBUG_HIGH = 32;
	final static int DEBUG_VERY_HIGH = 128;

	private JVLabel lblCloudStorageProvider;
	/**
	 * Null until a list row is picked, and set back to null whenever the list is filtered, cleared
	 * or rebuilt; validatePage blocks Next while it is null, and populateInformation dereferences
	 * it.
	 */
	private ServiceProvider selectedServiceProvider;
	/**
	 * Loaded in createMainPanel and read by key pairs (identifier, setting name) in getNextPanel
	 * and populateInformation.
	 */
	private CloudConnectConfigFile cfile;
	private CloudStorageProviderList cloudStorageProviders;
	private CloudstoreParserHelper cloudStoreParser; // CloudstoreParserHelper
														// for Service Layer
														// response parsing
	private PlaceholderTextField placeHolderTextField;
	private BusyAnimation busyAnimation_ = null;
	public static int DEFAULT_FIELD_WIDTH = 400;

	private LightComboBox providerTypeFilter;
	/**
	 * Either CloudConstants.API_TYPE_ALL or the value that CloudConstants.API_TYPES maps the combo
	 * label to; createCloudProviderListPanel keeps only platforms whose API type matches it.
	 */
	private String currentAPIType;
	private DefaultArrayComboBoxModel providerTypeModel;
	private JVButton clearButton;
	private JPanel wrapperProviderTypeFilter;
	private JVLabel lblApiType;
	/**
	 * Rebuilt on every list build; maps each listed provider to its platform's API type so rows
	 * can read "Name (type)".
	 */
	private HashMap<ServiceProvider, String> providerMap;

	public SelectCloudProviderPanel(CloudStorageServerWizard stsWizard,
			CloudStorageServerWizardInfo storageServerInfo) {
		super(2, stsWizard,
				storageServerInfo, LocalizedConstants.LB_CTS_Wizard_Add_STS1,
				LocalizedConstants.LB_CTS_Wizard_Select_Cloud_Provider,
				10);
		// One parser per panel, reused for each service response that the progress listener
		// receives.
		cloudStoreParser = new CloudstoreParserHelper();
	}

	/**
	 * Next panel will be determined as per selected cloud provider service
	 * provider
	 */
	public int getNextPanel() {
		// Reads the API type that populateInformation saved, not the combo value, so Azure and S3
		// go to 11 whatever provider was chosen.
		if (m_storageServerInfo.getApiType() != null
				&& (m_storageServerInfo.getApiType().equalsIgnoreCase("Azure")
						|| m_storageServerInfo.getApiType().equalsIgnoreCase(
								"S3"))) {
			return 11;
		} else if (m_storageServerInfo.getApiType() != null
				&& m_storageServerInfo.getApiType().equalsIgnoreCase("swift")) {
			// Within swift, a provider named "Rackspace" (case ignored) goes to 3 and every other
			// swift provider goes to 13.
			if (m_storageServerInfo.getServiceProvider() != null
					&& m_storageServerInfo.getServiceProvider().getName()
							.equalsIgnoreCase(
									"Rackspace")) {
				return 3;
			} else {
				return 13;
			}
		} else if (m_storageServerInfo.getApiType() != null
				&& selectedServiceProvider != null
				&& selectedServiceProvider.getName() != null) {
			// For other API types the config lookup uses the same key rule as populateInformation:
			// an "ATT" identifier is replaced by the provider name before reading TYPE.
			String identifier = selectedServiceProvider.getIdentifier();
			String name = selectedServiceProvider.getName();

			if (identifier.equalsIgnoreCase("ATT")) {
				identifier = name;
			}
			if ("STORAGE_PLATFORM".equalsIgnoreCase(cfile.get(identifier,
					"TYPE"))) {
				return 10;
			}
		}
		// Reached when no API type is set, when no provider is selected, or when TYPE is anything
		// other than STORAGE_PLATFORM.
		return 3;
	}

	/**
	 * This can be the first panel, hence the previous panel is blank so that
	 * it will be simply ignored
	 */
	public int getPreviousPanel() {
		// Returning 0 means there is no earlier panel to go back to.
		return 0;
	}

	/**
	 * Method to create user interface for select cloud provider panel
	 * 
	 */
	protected Component createMainPanel() {
		JPanel mainPanel = new JPanel(new GridBagLayout());

		// initialize config files
		try {
			// A failed load is only logged, so later config lookups run against whatever cfile
			// holds.
			cfile = new CloudConnectConfigFile(
					"cloudstorejava.conf");
		} catch (Exception e) {
			Debug.println(e.getMessage());
		}

		// These wrappers stay empty until the catalogue is available; createPlaceHolderTextPanel
		// and createCloudProviderListPanel fill them later.
		wrapperPlaceHolderText = new JPanel(new GridBagLayout());
		wrapperCloudStorageProviders = new JPanel(new GridBagLayout());
		// Select cloud provider label
		lblCloudStorageProvider = new JVLabel(
				LocalizedConstants.LB_CS_Wizard_Cloud_Storage_Provider2);
		lblCloudStorageProvider
				.setToolTipText(LocalizedConstants.LB_CS_Wizard_Cloud_Storage_Provider2);
		wrapperProviderTypeFilter = new JPanel(new GridBagLayout());
		// create GUI
		int row = 0;
		GUIHelper.addTo(mainPanel, wrapperProviderTypeFilter, 0, row++,
				GridBagConstraints.PAGE_START, GridBagConstraints.HORIZONTAL,
				new Insets(0, 0, 0, 0), 0, 0, 1, 1);

		GUIHelper.addTo(mainPanel, lblCloudStorageProvider, 0, row++,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(10, 5, 10, 25), 0, 0, 1, 1);

		GUIHelper.addTo(mainPanel, wrapperPlaceHolderText, 0, row++,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(0, 5, 0, 25), 0, 0, 1, 1);

		GUIHelper.addTo(mainPanel, wrapperCloudStorageProviders, 0, row++,
				GridBagConstraints.CENTER, GridBagConstraints.BOTH,
				new Insets(0, 5, 0, 25), 1.0, 1.0, 1, 1);

		return mainPanel;
	}

	/**
	 * Method to create JTable to show list of available cloud providers in
	 * Cloudstore
	 * 
	 * @param cloudPlatformProviders
	 */
	private void createCloudProviderListPanel(
			List<CloudPlatformProvider> cloudPlatformProviders) {
		// Platforms pass the filter when currentAPIType is ALL (any case) or equals their API
		// type; the providers they keep are collected and then sorted by their natural order.
		providerMap = new HashMap<ServiceProvider, String>();
		List<ServiceProvider> providersList = new ArrayList<ServiceProvider>();
		for (CloudPlatformProvider platformProviders : cloudPlatformProviders) {
			if (CloudConstants.API_TYPE_ALL.equalsIgnoreCase(currentAPIType)
					|| currentAPIType.equalsIgnoreCase(platformProviders
							.getAPIType())) {
				providersList.addAll(platformProviders.getServiceProvider());
				for (ServiceProvider provider : platformProviders
						.getServiceProvider()) {
					providerMap.put(provider, platformProviders.getAPIType());
				}
			}
		}

		Collections.sort(providersList);

		// One row per provider. Column 0 is plain text such as "Acme (S3)". Column 1 is a panel
		// that stacks the same label over the description, which is drawn in a plain version of
		// the panel font.
		int i = 0;
		Object[][] rows = new Object[providersList.size()][];
		for (ServiceProvider provider : providersList) {
			rows[i] = new Object[2];

			String cloudProvider = provider.getName();
			rows[i][0] = cloudProvider + " (" + providerMap.get(provider) + ")";

			JPanel cloudProviderPanel = new JPanel();
			cloudProviderPanel.setLayout(new BoxLayout(cloudProviderPanel,
					BoxLayout.Y_AXIS));
			JPanel cloudProviderName = getTextPanel(provider.getName() + " ("
					+ providerMap.get(provider) + ")",
					10);
			java.awt.Font font = getFont();
			JPanel txtCloudProviderDescription = getTextPanel(
					provider.getDescription(), 10, font.deriveFont(Font.PLAIN));
			cloudProviderPanel.add(cloudProviderName);
			cloudProviderPanel.add(txtCloudProviderDescription);

			JPanel cloudRowPanel = new JPanel(new GridBagLayout());
			GUIHelper.addTo(cloudRowPanel, cloudProviderPanel, 1, 0,
					GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
					new Insets(0, 5, 0, 25), 1.0, 0, 1, 1);

			rows[i][1] = cloudRowPanel;
			i++;
		}

		String[] columns = {
				LocalizedConstants.LB_CTS_Wizard_CloudProviderName,
				LocalizedConstants.LB_CTS_Wizard_CloudProviderDescription };

		cloudStorageProviders = new CloudStorageProviderList(rows, columns);
		cloudStorageProviders.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// A null command is ignored. The text is split at the last " (", so a name that
				// itself contains " (" still parses: "Acme (EU) (S3)" gives name "Acme (EU)" and
				// type "S3".
				String providerName = e.getActionCommand();
				if (providerName != null) {

					String pName = providerName.substring(0,
							providerName.lastIndexOf(" ("));
					String apiType = providerName.substring(
							providerName.lastIndexOf(" (") + 2,
							providerName.length() - 1);

					// The provider is looked up again in the cached Cloudstore by name and type,
					// because the list only carries text.
					selectedServiceProvider = StorageServerInfo
							.getCloudstore().getServiceProvider(pName, apiType);
					nextButton.setEnabled(true);
				}
			}
		});
		// Needed because the API type filter calls this method again; without it a second list
		// would be added below the first.
		wrapperCloudStorageProviders.removeAll();
		GUIHelper.addTo(wrapperCloudStorageProviders, cloudStorageProviders, 0,
				0, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
				new Insets(0, 0, 0, 0), 1.0, 1.0, 1, 1);
	}

	/**
	 * Method to create place holder text field for searching cloud providers
	 */
	private void createPlaceHolderTextPanel() {
		// The model is filled from the API_TYPES keys and index 0 is selected before the listener
		// is attached, so setup does not trigger a list rebuild.
		providerTypeModel = new DefaultArrayComboBoxModel();

		providerTypeFilter = new LightComboBox(providerTypeModel);
		providerTypeFilter.setBackground(Color.WHITE);
		// Filter field
		placeHolderTextField = new PlaceholderTextField();
		// Width 0 leaves the width to the grid's horizontal fill; only the 26-pixel height matters
		// here.
		placeHolderTextField.setPreferredSize(new Dimension(0, 26));
		placeHolderTextField.setPlaceholderText(LocalizedConstants.LB_CTS_Wizard_SearchText);
		java.awt.Font f = placeHolderTextField.getFont();
        placeHolderTextField.setFont(new java.awt.Font(f.getName(), f.getStyle(), 15));
		placeHolderTextField.setSize(
				placeHolderTextField.getWidth(),
				20);
		lblCloudStorageProvider.setLabelFor(placeHolderTextField);
		providerTypeModel.changeModel(CloudConstants.API_TYPES.keySet()
				.toArray());
		providerTypeFilter.setSelectedIndex(0);
		providerTypeFilter.addActionListener(new ProviderTypeActionListener());

		lblApiType = new JVLabel(LocalizedConstants.LB_CTS_Wizard_API_TYPE);
		lblApiType.setToolTipText(LocalizedConstants.LB_CTS_Wizard_API_TYPE);
		lblApiType.setLabelFor(providerTypeFilter);
		clearButton = new JVButton();
		// The clear button takes the text field's height so the two line up; its width comes from
		// the grid weights (16 to 1 in favour of the field).
		Dimension preferredSize = clearButton.getPreferredSize();
		preferredSize.setSize(1.0, placeHolderTextField.getPreferredSize().getHeight());
		clearButton.setPreferredSize(preferredSize);
		// The button starts with the search icon and only switches to the clear icon once the
		// field holds text.
		ImageIcon clearIcon = Icons.SEARCH_ICON;
		setIcon(clearIcon);
		clearButton.setSize(preferredSize);
		clearButton.addActionListener(new ClearButtonActionListener());
		// Every key release refilters the list and drops the selection, since the selected row may
		// no longer be visible.
		placeHolderTextField.addKeyListener(new KeyAdapter() {
			// Handler for filter event
			public void keyReleased(KeyEvent e) {
				PlaceholderTextField textField = (PlaceholderTextField) e
						.getSource();
				String text = textField.getText();

				if (cloudStorageProviders != null) {
					selectedServiceProvider = null;
					nextButton.setEnabled(false);
					cloudStorageProviders.filter(text);
				}
				// Empty text shows the search icon, any other text the clear icon; setIcon applies
				// it to every button state.
				ImageIcon tempIcon = Icons.SEARCH_ICON;
				if (text.length() == 0) {
					tempIcon = Icons.SEARCH_ICON;
				} else {
					tempIcon = Icons.CLEAR_ICON;
				}
				setIcon(tempIcon);
			}
		});
		// This method recreates every control each time the catalogue is shown, so the old filter
		// and search controls are removed first.
		wrapperPlaceHolderText.removeAll();
		wrapperProviderTypeFilter.removeAll();
		GUIHelper.addTo(wrapperProviderTypeFilter, lblApiType, 0, 0,
				GridBagConstraints.LINE_START, GridBagConstraints.NONE, 
				new Insets(10, 5, 10, 0), 1.0, 0.0, 1, 1);
		GUIHelper.addTo(wrapperProviderTypeFilter, providerTypeFilter, 1, 0,
				GridBagConstraints.LINE_END, GridBagConstraints.HORIZONTAL, 
				new Insets(5, 5, 0, 25), 2.0, 0.0, 1, 1);

		GUIHelper.addTo(wrapperPlaceHolderText, placeHolderTextField, 0, 0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(0, 0, 0, 0), 16.0, 0, 1, 1);
		GUIHelper.addTo(wrapperPlaceHolderText, clearButton, 1, 0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(0, 0, 0, 0), 1.0, 0, 1, 1);
		placeHolderTextField.grabFocus();
	}

	/**
	 * Sets the same icon for normal, rollover, pressed and disabled states so the button image
	 * never changes when hovered or clicked.
	 */
	private void setIcon(ImageIcon clearIcon) {
		clearButton.setIcon(clearIcon);
		clearButton.setRolloverIcon(clearIcon);
		clearButton.setPressedIcon(clearIcon);
		clearButton.setDisabledIcon(clearIcon);
	}

	/**
	 * Event handler for the action event on clear button to reset the search
	 * provider string
	 */
	private class ClearButtonActionListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			// Puts the panel back in its unfiltered state: empty text, no selection, Next
			// disabled, full list and the search icon.
			placeHolderTextField.setText("");
			selectedServiceProvider = null;
			nextButton.setEnabled(false);
			cloudStorageProviders.filter("");
			ImageIcon tempIcon = Icons.SEARCH_ICON;
			clearButton.setIcon(tempIcon);
			clearButton.setRolloverIcon(tempIcon);
			clearButton.setPressedIcon(tempIcon);
			clearButton.setDisabledIcon(tempIcon);
		}
	}

	class ProviderTypeActionListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			// Maps the selected label through API_TYPES, rebuilds the list from the cached
			// Cloudstore, and revalidates because the list component was replaced.
			LightComboBox comboBox = (LightComboBox) e.getSource();
			currentAPIType = (String) CloudConstants.API_TYPES
					.get((String) comboBox.getSelectedItem());
			createCloudProviderListPanel(StorageServerInfo.getCloudstore()
					.getCloudPlatformProvider());
			wrapperCloudStorageProviders.revalidate();
			// refresh upper panel
			placeHolderTextField.setText("");
			selectedServiceProvider = null;
			nextButton.setEnabled(false);
			cloudStorageProviders.filter("");

		}
	}

	/**
	 * Method to show appropriate error messages if any
	 * 
	 * @param message
	 */

	private void showErrorMessage(String message) {
		AttentionDialog.showMessageDialog(this, message,
				LocalizedConstants.DG_CloudStorageServer_wizard,
				0);
	}

	/**
	 * Update panel state
	 */

	public void initialize(Object _obj) {
		// Runs each time the panel is shown: resets button labels and the API type filter to ALL
		// before loading the catalogue.
		cancelButton.setText(vrts.shared.LocalizedConstants.BT_Cancel);
		nextButton.setText(vrts.shared.LocalizedConstants.BTw_Next);
		cancelButton.setEnabled(true);

		currentAPIType = CloudConstants.API_TYPE_ALL;

		// The busy overlay goes up before either path; the cached path hides it straight away,
		// while the fetch path hides it from the progress listener.
		showBusy(LocalizedConstants.LB_Fetching_Storage_Provider_List);

		// populate cloud providers list
		if (StorageServerInfo.getCloudstore() == null) {
			CSCloudProvidersHelper helper = new CSCloudProvidersHelper(
					m_storageServerWizard,
					new CloudProvidersProgressStateListenerImpl());
			helper.initiateOperations();
		} else {
			populateCloudProviders();
			showNotBusy();
		}
	}

	class CloudProvidersProgressStateListenerImpl implements
			ICloudWizardProgressStateListener {
		@Override
		public void perform(CSOperationStatusEvent event) {
			// examine response
			if (event.isSuccess() && event.getErrorMessage() == null) {
				// parse response xml and create Cloudstore object
				try {
					// Missing or empty response text is treated as an invalid response, like a
					// JAXB parse failure.
					if (event.getInformation() != null
							&& event.getInformation().toString().length() > 0) {
						Cloudstore cloudstore = cloudStoreParser
								.parseCloudstore((String) event
										.getInformation());
						// A parsed catalogue can still carry an error element; it is shown and the
						// catalogue is not cached, so the next initialize fetches again.
						if (cloudstore.getError() != null
								&& cloudstore.getError().getValue() != null) {
							showErrorMessage(cloudstore.getError().getValue());
							showNotBusy();
						} else {
							// Cached before populating, because populateCloudProviders and the
							// list's listener read it back through getCloudstore.
							StorageServerInfo.setCloudstore(cloudstore);
							populateCloudProviders();
						}
					} else {
						showErrorMessage(LocalizedConstants.ERR_INVALID_RESPONSE_FROM_nbcssc);
						showNotBusy();
					}
				} catch (JAXBException e) {
					showErrorMessage(LocalizedConstants.ERR_INVALID_RESPONSE_FROM_nbcssc);
					showNotBusy();
				}
			} else {
				showErrorMessage(LocalizedConstants.ERR_Error_ServiceLayer + " "
						+ event.getErrorMessage());
				showNotBusy();
			}

		}

		@Override
		public void setOperationDescription(String msg) {

		}

		@Override
		public void notifyNotBusy(boolean isSuccess) {
			showNotBusy();
		}
	}

	/**
	 * Add cloud providers to the JTable
	 */
	private void populateCloudProviders() {
		// populate cloud providers

		if (StorageServerInfo.getCloudstore() != null) {
			// add placeholder text field
			createPlaceHolderTextPanel();
			// Rebuilds the list with the current API type filter, which initialize has just reset
			// to ALL.
			createCloudProviderListPanel(StorageServerInfo.getCloudstore()
					.getCloudPlatformProvider());

			// On the first showing row 0 is selected; on later showings the list reselects the row
			// index it reports.
			if (firstTimeShown) {
				cloudStorageProviders.setSelection(0);
				setFirstTimeShown(false);
			} else {
				cloudStorageProviders.setSelection(cloudStorageProviders
						.getSelectedRowIndex());
			}
			wrapperCloudStorageProviders.revalidate();

			StorageServerInfo.populateCloudStorageServerProperties(StorageServerInfo
					.getCloudstore());
		}
	}

	/**
	 * Provide the help topic info of the panel
	 * 
	 * @return helpTopicinfo
	 */
	public HelpTopicInfo getHelpTopicInfo() {
		final String helpSet = "Cloud"; // the name of the helpset
		// Created on first request and reused after that.
		if (m_helpTopicInfo == null) {
			m_helpTopicInfo = new HelpTopicInfo(helpSet,
					"HZLIDD_CLOUDPROVIDER_SELECTION_PAGE");
		}
		return m_helpTopicInfo;
	}

	/**
	 * Checks that a cloud provider has been selected, showing an error
	 * otherwise
	 */
	protected boolean validatePage() {
		boolean isAllInformationEntered = true;
		// A null provider means no row is currently selected, including after any search or filter
		// change.
		if (selectedServiceProvider == null) {
			isAllInformationEntered = false;
			showErrorMessage(LocalizedConstants.ERR_Select_Cloud_Provider);
		}
		return isAllInformationEntered;
	}

	/**
	 * Next button click; nothing to do on this panel
	 * 
	 * @return always true
	 */
	public boolean nextClicked() {
		// Returning true lets the wizard continue; the panel's real work happens in
		// populateInformation.
		return true;
	}

	/**
	 * Populate information in storage server info object as per cloud provider
	 * config and cloud provider service provider
	 */
	public void populateInformation() {
		// Requires a selected provider, so it must run only after validatePage passes; the API
		// type is looked up by the provider's identifier.
		String apiType = StorageServerInfo.getCloudstore()
				.getAPITypeOfServiceProvider(
						selectedServiceProvider.getIdentifier());
		String identifier = "";
		String name = "";

		m_storageServerInfo.setServiceProvider(selectedServiceProvider);
		// S3 providers are keyed as "Amazon" and Swift ones as "Rackspace"; every other type keeps
		// the provider's own identifier and name.
		if (apiType != null && CloudStorageServerWizardInfo.isS3(apiType)) {
			identifier = "Amazon";
		} else if (apiType != null
				&& CloudStorageServerWizardInfo.isSwift(apiType)) {
			identifier = "Rackspace";
		} else {
			identifier = selectedServiceProvider.getIdentifier();
			name = selectedServiceProvider.getName();
		}
		{
			m_storageServerInfo.setApiType(apiType);

			// ATT and Rackspace take every setting from the config file. ATT entries are keyed by
			// provider name, so identifier "ATT" with name "Acme" reads keys under "Acme".
			if (identifier
					.equalsIgnoreCase("ATT")
					|| identifier
							.equalsIgnoreCase("Rackspace")) {
				if (identifier.equalsIgnoreCase("ATT")) {
					identifier = name;
				}
				// Set properties from config
				m_storageServerInfo.setCloudProvider(cfile.get(identifier,
						"CLOUD_PROVIDER_NAME"));
				m_storageServerInfo.setCloudProviderShortName(cfile.get(
						identifier,
						"CLOUD_PROVIDER_SHORT_NAME"));
				m_storageServerInfo.setCloudProviderPrefix(cfile.get(
						identifier,
						"CLOUD_PROVIDER_PREFIX"));
				m_storageServerInfo.setCloudProviderUrl(cfile.get(identifier,
						"CLOUD_PROVIDER_URL"));
				m_storageServerInfo.setStorageServerName(cfile.get(identifier,
						"DEFAULT_STORAGE_SERVER_NAME"));
				m_storageServerInfo
						.setDefaultStorageServerName(cfile.get(identifier,
								"DEFAULT_STORAGE_SERVER_NAME"));
				m_storageServerInfo
						.setCloudProviderCredentialPanelClass(cfile.get(
								identifier,
								"CREDENTIAL_PANEL_CLASS"));
				m_storageServerInfo.setPreferredColumnWidth(cfile.get(
						identifier,
						"PREFERRED_COLUMN_WIDTH"));
				m_storageServerInfo
						.setCloudProviderAccountType(cfile.get(
								identifier,
								"CLOUD_PROVIDER_ACCOUNT_TYPE"));
				// The storage platform flag is true only when the config TYPE equals
				// STORAGE_PLATFORM, ignoring case.
				m_storageServerInfo.setStoragePlatform("STORAGE_PLATFORM"
						.equalsIgnoreCase(cfile.get(identifier,
								"TYPE")));
			} else {
				// Other providers take their name, short name and portal URL from the
				// ServiceProvider itself rather than from the config file.
				m_storageServerInfo
						.setCloudProvider(m_storageServerInfo
								.getServiceProvider().getName());
				m_storageServerInfo
						.setCloudProviderShortName(m_storageServerInfo
								.getServiceProvider().getIdentifier());
				// Only Amazon reads its prefix from the config; the others append ":" to the
				// provider's property prefix, so "acme" becomes "acme:".
				if (identifier.equalsIgnoreCase("Amazon")) {
					m_storageServerInfo.setCloudProviderPrefix(cfile.get(
							identifier,
							"CLOUD_PROVIDER_PREFIX"));
				} else {
					m_storageServerInfo.setCloudProviderPrefix(m_storageServerInfo
							.getServiceProvider().getPropertyPrefix() + ":");
				}
				m_storageServerInfo.setCloudProviderUrl(m_storageServerInfo
						.getServiceProvider().getProviderPortalURL());
				// Every provider on this branch gets the same credential panel class and a column
				// width of "133".
				m_storageServerInfo
						.setCloudProviderCredentialPanelClass("vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.AmazonCredentialPanel");
				m_storageServerInfo.setPreferredColumnWidth("133");
			}
			// These fields are cleared on every pass, so values from an earlier run through the
			// wizard do not carry over.
			m_storageServerInfo.setMaximumConnections(null);
			m_storageServerInfo.setExistingStorageServerName(null);
			m_storageServerInfo.setD2CEnabled("No");
			m_storageServerInfo.setLocalCachePath(null);
		}

	}

	/**
	 * Restores the cursor and drops the overlay reference so the next showBusy creates a fresh
	 * one.
	 */
	private void showNotBusy() {
		setCursor(Cursor.getDefaultCursor());
		if (busyAnimation_ != null) {
			busyAnimation_.hidePane();
			busyAnimation_ = null;
		}
	}

	private void showBusy(String displayMessage) {

		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		// While an overlay is already showing, a second call only sets the wait cursor and keeps
		// the first message.
		if (busyAnimation_ == null) {
			busyAnimation_ = new BusyAnimation();
			busyAnimation_.setText(displayMessage);
			busyAnimation_.showPane(this);
		}
	}

	public void cleanup() {

	}
}
