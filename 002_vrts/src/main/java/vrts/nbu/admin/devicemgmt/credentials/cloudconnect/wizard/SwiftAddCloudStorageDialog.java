/*
 * Builds and runs a modal Swift dialog that collects a cloud storage name, an authentication
 * location, a version and a URL, then submits a new cloud instance to the storage server. The
 * constructor builds the form through createMainPanel, and initialize then fills the location list
 * from the wizard's service provider. Choosing a location rebuilds versionUrlMap and the version
 * list; choosing a version copies that version's URL into the URL field. On OK, validatePage runs
 * its checks and addAction builds a CloudInstance. addCloudInstance then marshals it to XML and
 * sends it through the storage server adapter, whose listener callback either closes the dialog or
 * shows the returned error.
 */
package vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard;

import java.awt.BorderLayout;
import java.awt.Color;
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
import java.net.MalformedURLException;
import java.net.URL;
import java.text.ParsePosition;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.xml.bind.JAXBException;

import vrts.common.swing.BusyAnimation;
import vrts.common.swing.JVLabel;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.DefaultArrayComboBoxModel;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIComponent;
import vrts.nbu.admin.common.NonModalDialog;
import vrts.nbu.admin.config.CloudStorage;
import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.parser.CloudstoreParserHelper;
import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.parser.cloudstore.AUTHURL;
import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.parser.cloudstore.Cloudstore;
import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.parser.cloudstore.Cloudstore.CloudInstance;
import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.parser.cloudstore.Cloudstore.CloudInstanceAliasList.Alias;
import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.parser.cloudstore.Cloudstore.CloudPlatformProvider;
import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.parser.cloudstore.Cloudstore.CloudPlatformProvider.ServiceProvider.AuthTypes.Type;
import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.parser.cloudstore.Cloudstore.CloudPlatformProvider.ServiceProvider.Locations;
import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.parser.cloudstore.Cloudstore.CloudPlatformProvider.ServiceProvider.Locations.AUTHURLS;
import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.parser.cloudstore.CloudstoreObjectFactory;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerInfo;
import vrts.shared.utilities.CharValidator;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;

/**
 * Swift Add/ Change cloud storage dialog
 *
 */
public class SwiftAddCloudStorageDialog extends NonModalDialog implements LocalizedConstants {

	private static final long serialVersionUID = -7745600918489165445L;

	/**
	 * Overlay shown while a save request is outstanding, and null when none is showing. The null
	 * state lets showBusy avoid creating a second overlay and lets showNotBusy return early.
	 */
	private BusyAnimation busyAnimation = null;

	/**
	 * Two-way map between auth version keys and URLs for the currently selected location. It is
	 * replaced on every location choice and read by AuthVersionActionListener to fill the URL
	 * field.
	 */
	private BiHashMap<String, String> versionUrlMap;

	// Provider Type
	private JVLabel lblProviderTypeLabel;

	private JVLabel lblProviderTypeValue;

	private JVLabel lblCloudStorageName;

	private JVLabel lblAuthLocation;

	private JComboBox<String> cmbProviderType = new JComboBox<>();

	private UIComponent animationPanel = null;

	/**
	 * Wizard state that supplies the service provider, the API type, the existing cloud instances
	 * used for the duplicate check, and the adapter that performs the save.
	 */
	private CloudStorageServerWizardInfo m_storageServerInfo;

	/**
	 * Owner dialog, brought to the front after Cancel or after a successful save.
	 */
	private JDialog parent_ = null;

	/**
	 * Button panel: ok, cancel, help
	 */
	private JPanel buttonPanel;

	/**
	 * Main panel
	 */
	private JPanel mainPanel = null;

	/**
	 * The parent page will be the authentication type page.
	 */
	private SwiftAuthenticationPanel swiftAuthenticationPanel;

	/**
	 * The parent page will the swift switch cloud storage page.
	 */
	private CloudStorage cloudStoragePanel;

	/**
	 * Common width for the text fields.
	 */
	public static final int DEFAULT_FIELD_WIDTH = 250;

	public static int DEFAULT_HEIGHT = 25, DEFAULT_WIDTH = 120, DEFAULT_BUTTON_WIDTH = 100;

	public static String PORT_REGEX = "[0-9]+";

	private Insets generalPanelleftInset = new Insets(10, 10, 0, 10);
	private Insets generalPanelrightInset = new Insets(10, 5, 0, 5);

	/**
	 * The URL field is capped at MAX_CHAR_LENGTH characters and the storage name field at
	 * MAX_STS_CHAR_LENGTH.
	 */
	private static int MAX_CHAR_LENGTH = 255;
	private static int MAX_STS_CHAR_LENGTH = 250;

	// flag to say if we are adding,
	// if false, we are changing a cloud storage
	private boolean isAddition = true;

	private DefaultArrayComboBoxModel locationModel;

	private LightComboBox lstAuthLocation;

	private JVLabel lblAuthVersion;

	private LightComboBox lstAuthVersion;

	private JVLabel lblAuthURL;

	private CommonTextField txtAuthURL;

	private DefaultArrayComboBoxModel authVersionModel;

	private CommonTextField txtCloudStorageName;

	/**
	 * Count of AUTHURLS entries across all provider locations, set in populateInformation. Zero
	 * means the location list is hidden and the URL is typed by hand. AuthLocationAction also
	 * reads it to decide whether the URL field is editable.
	 */
	private int regionCount;

	/**
	 * Instance built by the most recent OK. It is kept so that the add callback can pass this same
	 * object to the authentication panel.
	 */
	private CloudInstance instance;
	
    /**
     * Set of characters allowed in names, passed to CharValidator by NameValidator's no-argument
     * constructor.
     */
    private static final String VALID_LABEL_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ"
            + "abcdefghijklmnopqrstuvwxyz0123456789-._";

    /**
     * Second set passed to CharValidator alongside VALID_LABEL_CHARS. Unlike that set, it contains
     * no hyphen or underscore.
     */
    private static final String VALID_FIRST_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ"
            + "abcdefghijklmnopqrstuvwxyz0123456789.";

	
	/**
	 * Add mode opened from the authentication page: a successful save is reported back to that
	 * panel through addInstance.
	 */
	public SwiftAddCloudStorageDialog(CloudStorageServerWizardInfo storageServerInfo, JDialog parent, SwiftAuthenticationPanel authTypePanel) {
		super(null, parent, Cloud_Add_Cloud_Storage, true);
		this.m_storageServerInfo = storageServerInfo;
		this.parent_ = parent;
		this.swiftAuthenticationPanel = authTypePanel;
		cloudStoragePanel = null;
		mainPanel = createMainPanel();
		animationPanel = new UIComponent();
		animationPanel.setContent(mainPanel);
		setContentPane(animationPanel);
	}

	/**
	 * Add mode opened from the cloud storage page: a successful save adds the server's returned
	 * cloudstore to that page's table and refreshes the page.
	 */
	public SwiftAddCloudStorageDialog(CloudStorageServerWizardInfo storageServerInfo, JDialog parent,
			CloudStorage cloudStorage) {
		super(null, parent, Cloud_Add_Cloud_Storage, true);
		this.m_storageServerInfo = storageServerInfo;
		this.parent_ = parent;
		this.cloudStoragePanel = cloudStorage;
		swiftAuthenticationPanel = null;
		mainPanel = createMainPanel();
		animationPanel = new UIComponent();
		animationPanel.setContent(mainPanel);
		setContentPane(animationPanel);
	}

	/**
	 * Uses the change title and sets isAddition to false, so populateInformation fills nothing and
	 * OkAction does not submit.
	 */
	public SwiftAddCloudStorageDialog(CloudStorageServerWizardInfo storageServerInfo, JDialog parent,
			CloudStorage cloudStorage, List<Alias> instanceList) {
		super(null, parent, Cloud_Change_Cloud_Storage, true);
		isAddition = false;
		this.m_storageServerInfo = storageServerInfo;
		this.parent_ = parent;
		this.cloudStoragePanel = cloudStorage;
		swiftAuthenticationPanel = null;
		mainPanel = createMainPanel();
		animationPanel = new UIComponent();
		animationPanel.setContent(mainPanel);
		setContentPane(animationPanel);
	}

	/**
	 * Call after construction and before showing the dialog. Population runs between the busy
	 * overlay's start and finish, so the dialog stays disabled while the lists are filled.
	 */
	public void initialize() {
		startInitialize();
		populateInformation();
		finishInitialize();
	}

	/**
	 * Clears the name and URL, then packs before turning off resizing so the window fits the
	 * laid-out form.
	 */
	private void startInitialize() {
		animationPanel.showBusyAnimation();
		this.setEnabled(false);
		clearFields();
		pack();
		setResizable(false);
		okButton_.setEnabled(true);
	}

	public void setDefaults() {
	}

	/**
	 * Only add mode fills the fields. The LinkedHashSet keeps the placeholder first and preserves
	 * provider order, and a location name repeated across regions collapses into a single entry.
	 */
	private void populateInformation() {
		if (isAddition) {
			setDefaults();
			//set the swift provider
			if (lblProviderTypeValue != null) {
				lblProviderTypeValue.setText(m_storageServerInfo.getServiceProvider().getName());
				List<Locations> locations = m_storageServerInfo.getServiceProvider().getLocations();
				Set<String> locationNames = new LinkedHashSet<String>();
				locationNames.add(LS_Swift_Select_Location);
				// Reset here so that calling initialize again recounts the regions instead of
				// adding to the old count.
				regionCount = 0;
				for (Locations location : locations) {
					List<AUTHURLS> authurls = location.getAUTHURLS();
					for (AUTHURLS temp : authurls) {
						regionCount++;
						locationNames.add(temp.getLocationName());
					}
				}
				// A provider that allows custom instances gets an Other entry. AuthLocationAction
				// treats that entry as a request to type the URL by hand.
				if(m_storageServerInfo.getServiceProvider() != null && 
						Boolean.parseBoolean(m_storageServerInfo.getServiceProvider().getCustomInstance())) {
					locationNames.add(LocalizedConstants.LS_Other);
				}
				
				// With no regions the URL must be typed, so the location controls are hidden.
				// validatePage then skips the location checks because it tests isVisible on the
				// combo.
				if(regionCount == 0){
					lblAuthLocation.setVisible(false);
					lstAuthLocation.setVisible(false);
					txtAuthURL.setEnabled(true);
			} else {
					lblAuthLocation.setVisible(true);
					lstAuthLocation.setVisible(true);				
					txtAuthURL.setEnabled(false);
				}	
				
				locationModel.changeModel(locationNames.toArray());
				// Index 0 is the placeholder added first to locationNames, so nothing real is
				// preselected.
				lstAuthLocation.setSelectedIndex(0);
				mainPanel.revalidate();
			} else {
				selectDefaultProvider();
			}
		}
	}

	/**
	 * Selects the first provider only when the combo has items and nothing is selected yet, so an
	 * existing choice is left alone.
	 */
	public void selectDefaultProvider() {
		if (cmbProviderType != null && cmbProviderType.getItemCount() > 0) {
			if (cmbProviderType.getSelectedIndex() == -1) {
				cmbProviderType.setSelectedIndex(0);
			}
		}
	}

	public void finishInitialize() {
		animationPanel.hideBusyAnimation();
		this.setEnabled(true);
	}

	/**
	 * Builds labelled rows in a nested grid in this order: provider, name, location, version, URL.
	 * The row index i is incremented on each right-hand cell, so each label and field pair shares
	 * one row.
	 */
	private JPanel createMainPanel() {
		mainPanel = new JPanel(new GridBagLayout());
		Component compProviderType = null;
		lblProviderTypeLabel = new JVLabel(LS_Swift_Cloud_Storage_Provider);
		lblProviderTypeValue = new JVLabel("");
		compProviderType = lblProviderTypeValue;
		
		lblCloudStorageName = new JVLabel(LS_Swift_Cloud_Storage_Name);
		txtCloudStorageName = new CommonTextField();
		txtCloudStorageName.setMaximumLength(MAX_STS_CHAR_LENGTH);
		txtCloudStorageName.addValidator(new NameValidator());
		// The preferred size is copied and only its width is replaced, so the field keeps its
		// natural height at DEFAULT_FIELD_WIDTH.
		Dimension prefSize = new Dimension(txtCloudStorageName.getPreferredSize());
		prefSize.width = DEFAULT_FIELD_WIDTH;
		txtCloudStorageName.setPreferredSize(prefSize);
		lblCloudStorageName.setLabelFor(txtCloudStorageName);

		lblAuthLocation = new JVLabel(LS_Swift_Authentication_Location);
		locationModel = new DefaultArrayComboBoxModel();
		lstAuthLocation = new LightComboBox(locationModel);
		lstAuthLocation.setEditable(false);
		lstAuthLocation.setFocusable(true);
		lstAuthLocation.setBackground(Color.WHITE);
		lstAuthLocation.addActionListener(new AuthLocationAction());
		lblAuthLocation.setLabelFor(lstAuthLocation);

		lblAuthVersion = new JVLabel(LS_Swift_Authentication_Version);
		authVersionModel = new DefaultArrayComboBoxModel();
		lstAuthVersion = new LightComboBox(authVersionModel);
		lstAuthVersion.setBackground(Color.WHITE);
		lstAuthVersion.addActionListener(new AuthVersionActionListener());
		lblAuthVersion.setLabelFor(lstAuthVersion);

		lblAuthURL = new JVLabel(LS_Swift_Authentication_URL);
		txtAuthURL = new CommonTextField();
		txtAuthURL.setMaximumLength(MAX_CHAR_LENGTH);
		prefSize = new Dimension(txtAuthURL.getPreferredSize());
		prefSize.width = DEFAULT_FIELD_WIDTH;
		txtAuthURL.setPreferredSize(prefSize);
		// Black disabled text keeps a location-supplied URL readable while the field is locked.
		txtAuthURL.setDisabledTextColor(Color.BLACK);
		lblAuthURL.setLabelFor(txtAuthURL);

		// General Cloud provider configuration settings panel.
		JPanel generalSettingsPanel = new JPanel(new GridBagLayout());
		int i = 0;

		GUIHelper.addTo(generalSettingsPanel, lblProviderTypeLabel, 0, i, GridBagConstraints.LINE_START,
				GridBagConstraints.HORIZONTAL, generalPanelleftInset, 0.0, 0.0, 1, 1);
		// Add the selected cloud provider
		GUIHelper.addTo(generalSettingsPanel, compProviderType, 1, i++, GridBagConstraints.LINE_START,
				GridBagConstraints.HORIZONTAL, generalPanelrightInset, 0.0, 0.0, 1, 1);

		GUIHelper.addTo(generalSettingsPanel, lblCloudStorageName, 0, i, GridBagConstraints.LINE_START,
				GridBagConstraints.HORIZONTAL, generalPanelleftInset, 0.0, 0.0, 1, 1);
		GUIHelper.addTo(generalSettingsPanel, txtCloudStorageName, 1, i++, GridBagConstraints.LINE_START,
				GridBagConstraints.HORIZONTAL, generalPanelrightInset, 0.0, 0.0, 1, 1);

		GUIHelper.addTo(generalSettingsPanel, lblAuthLocation, 0, i, GridBagConstraints.LINE_START,
				GridBagConstraints.HORIZONTAL, generalPanelleftInset, 0.0, 0.0, 1, 1);
		GUIHelper.addTo(generalSettingsPanel, lstAuthLocation, 1, i++, GridBagConstraints.LINE_START,
				GridBagConstraints.HORIZONTAL, generalPanelrightInset, 0.0, 0.0, 1, 1);

		GUIHelper.addTo(generalSettingsPanel, lblAuthVersion, 0, i, GridBagConstraints.LINE_START,
				GridBagConstraints.HORIZONTAL, generalPanelleftInset, 0.0, 0.0, 1, 1);
		GUIHelper.addTo(generalSettingsPanel, lstAuthVersion, 1, i++, GridBagConstraints.LINE_START,
				GridBagConstraints.HORIZONTAL, generalPanelrightInset, 0.0, 0.0, 1, 1);

		GUIHelper.addTo(generalSettingsPanel, lblAuthURL, 0, i, GridBagConstraints.LINE_START,
				GridBagConstraints.HORIZONTAL, generalPanelleftInset, 0.0, 0.0, 1, 1);
		GUIHelper.addTo(generalSettingsPanel, txtAuthURL, 1, i++, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL,
				generalPanelrightInset, 0.0, 0.0, 1, 1);

		// The settings panel sits in row 2 and the buttons in row 11 of the outer grid. Empty
		// GridBag rows take no space, so only their relative order matters.
		GUIHelper.addTo(mainPanel, generalSettingsPanel, 0, 2, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.BOTH, new Insets(20, 20, 20, 20), 0, 0);
		// Passing null for Apply means only the OK, Cancel and Help buttons are created.
		buttonPanel = createButtonPanel(new OkAction(), null, new CancelAction(), new HelpAction());

		GUIHelper.addTo(mainPanel, buttonPanel, 0, 11, GridBagConstraints.EAST, GridBagConstraints.NONE,
				new Insets(0, 10, 10, 10), 0.0, 0.0, GridBagConstraints.REMAINDER, 1);

		return mainPanel;
	}

	/**
	 * Handles a location choice by setting whether the URL field is editable and reloading the
	 * version list for that location.
	 */
	class AuthLocationAction implements ActionListener {

		@SuppressWarnings("unchecked")
		@Override
		public void actionPerformed(ActionEvent e) {

			if (e.getSource() instanceof JComboBox) {
				JComboBox<String> source = (JComboBox<String>) e.getSource();
				String selectedLocation = (String) source.getSelectedItem();
				if (selectedLocation != null) {
					// The URL is editable when there are no regions or when the user picks Other.
					// For a listed region it stays locked and is filled from the chosen version.
					if(regionCount != 0 && !selectedLocation.equalsIgnoreCase(LocalizedConstants.LS_Other)) {
						txtAuthURL.setEnabled(false);
					} else {
						txtAuthURL.setEnabled(true);
					}
					// The field is cleared before createVersionURLMap, so its check sees an empty
					// field and the new location's versions are listed. It is cleared again after,
					// because selecting a version there may fill it.
					txtAuthURL.setText("");
					createVersionURLMap(selectedLocation);
					txtAuthURL.setText("");
					pack();
					mainPanel.revalidate();
				}

			}
		}

		/**
		 * Looks for the AUTHURLS entry whose location name matches the selection. The break leaves
		 * only the inner loop, so if two locations share a name, the last match wins.
		 */
		private void createVersionURLMap(String selectedLocation) {

			List<Locations> locations = m_storageServerInfo.getServiceProvider().getLocations();
			AUTHURLS authURLS = null;
			for (Locations location : locations) {
				List<AUTHURLS> authurls = location.getAUTHURLS();
				for (AUTHURLS temp : authurls) {
					if (temp.getLocationName().equals(selectedLocation)) {
						authURLS = temp;
						break;
					}
				}
			}

			// A fresh map on each call ensures that URLs from the previous location cannot be
			// looked up.
			versionUrlMap = new BiHashMap<>();
			// A TreeSet keeps entries sorted by string order, so index 0 selected below is
			// whichever entry sorts first.
			SortedSet<String> versions = new TreeSet<>();
			// No entry matches for the placeholder, for Other, or for any name absent from the
			// provider data. In that case every auth type of the provider is offered, converted to
			// display text through IDENTITY_MATRIX.
			if(authURLS == null) {
				versions.add(LocalizedConstants.LS_Swift_Select_Version);
				List<Type> types = m_storageServerInfo.getServiceProvider().getAuthTypes().getType();
				for(Type type : types) {
					versions.add(CloudConstants.IDENTITY_MATRIX.getForward(type.getValue()));
				}
			} else {
			for (AUTHURL url : authURLS.getAUTHURL()) {
				versionUrlMap.add(url.getAuthVersion(), url.getURL());
			}

			// This reads the URL text, which the caller clears before calling this method.
			// Versions are listed only when that text is empty or is one of the new location's
			// URLs. Otherwise the set stays empty and the version list keeps its previous entries.
			if ((txtAuthURL.getText().length() == 0) || (versionUrlMap.getBackward(txtAuthURL.getText()) != null)) {
				versions.add(LocalizedConstants.LS_Swift_Select_Version);
				for (String version : versionUrlMap.forward().keySet()) {
					versions.add(CloudConstants.IDENTITY_MATRIX.getForward(version));
				}
			}
			}
			if (versions.size() > 0) {
				authVersionModel.changeModel(versions.toArray());
			lstAuthVersion.setSelectedIndex(0);
		}
	}
	}

	/**
	 * Converts the displayed version back to its key through IDENTITY_MATRIX, looks up that key's
	 * URL for the current location and writes it, trimmed, into the field. When the lookup gives
	 * null or an empty string, as it does after Other or the placeholder since the map is empty, a
	 * hand-typed URL is left as it is.
	 */
	class AuthVersionActionListener implements ActionListener {
		@SuppressWarnings("unchecked")
		@Override
		public void actionPerformed(ActionEvent e) {

			if (e.getSource() instanceof JComboBox) {
				JComboBox<String> source = (JComboBox<String>) e.getSource();
				String selectedVersion = (String) source.getSelectedItem();
				if (selectedVersion != null && versionUrlMap != null) {
					String authURL = (String) versionUrlMap
							.getForward(CloudConstants.IDENTITY_MATRIX.getBackward(selectedVersion));
					if (authURL != null && authURL.length() > 0) {
						txtAuthURL.setText(authURL.trim());
					}

				}

			}
		}
	}

	public String getParamInfoText(String id) {
		return "";
	}

	/**
	 * Creates a button only for each non-null listener, in OK, Apply, Cancel, Help order, and
	 * stores each one in the inherited button fields. A one-row GridLayout gives the buttons equal
	 * widths with 10-pixel gaps, and the EAST slot aligns them to the right.
	 */
	@Override
	protected JPanel createButtonPanel(ActionListener ok, ActionListener apply, ActionListener cancel,
			ActionListener help) {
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
			innerPanel.add((Component) vec.elementAt(i));
		}
		JPanel outerPanel = new JPanel(new BorderLayout());
		outerPanel.add(innerPanel, BorderLayout.EAST);
		return outerPanel;
	}

	/**
	 * Validation and submission run only in add mode. validatePage shows its own error, so a
	 * failed check just leaves the dialog open for correction.
	 */
	private class OkAction implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			if (isAddition && validatePage()) {
				addAction();
			}
		}

		/**
		 * Add instance
		 */
		public void addAction() {
			// Builds a customizable instance carrying one AUTHURL: its version key is converted
			// back from the displayed label, its identifier is empty, and its URL is the trimmed
			// field text.
			CloudstoreObjectFactory factory = new CloudstoreObjectFactory();
			instance = factory.createCloudstoreCloudInstance();
			instance.setAPIType(m_storageServerInfo.getApiType());
			instance.setCustomizable(Boolean.TRUE.toString());
			instance.setDescription("");
			instance.setName(txtCloudStorageName.getText());
			instance.setProviderIdentifier(m_storageServerInfo.getServiceProvider().getIdentifier());
			List<AUTHURL> authURL = instance.getAUTHURL();
			AUTHURL url = new AUTHURL();
			// The selected item is not null here, because validatePage has already called toString
			// on it.
			url.setAuthVersion(CloudConstants.IDENTITY_MATRIX.getBackward(lstAuthVersion.getSelectedItem().toString()));
			url.setIdentifier("");
			url.setURL(txtAuthURL.getText().trim());
			authURL.add(url);
			addCloudInstance(instance);
		}
	}

	/**
	 * The checks run in a fixed order and stop at the first failure, so only one message appears
	 * at a time: empty name, duplicate name, placeholder location, placeholder version, empty URL,
	 * unparsable URL, then invalid characters in the name or location.
	 */
	public boolean validatePage() {

		boolean isAllInformationEntered = true;
		String cloudStorageName = txtCloudStorageName.getText().trim();
		// if the location combo box is hidden,
		// the location is an empty string
		boolean isAuthLcVisible = lstAuthLocation.isVisible();
		String authLocation = isAuthLcVisible ? lstAuthLocation.getSelectedItem().toString() : "";
		String authVersion = lstAuthVersion.getSelectedItem().toString();
		String authURL = txtAuthURL.getText().trim();

		if (cloudStorageName.length() == 0) {
			isAllInformationEntered = false;
			showErrorMessage(LS_Swift_CloudStorageName_Validation_Msg);
		} else if (!isUniqueCloudStorageName()) {
			isAllInformationEntered = false;
			showErrorMessage(LS_Swift_CloudStorageName_Duplicate_Validation_Msg);
		} else if (isAuthLcVisible && authLocation.equals(LS_Swift_Select_Location)) {
			isAllInformationEntered = false;
			showErrorMessage(LS_Swift_AuthLocation_Validation_Msg);
		} else if (authVersion.equals(LS_Swift_Select_Version)) {
			isAllInformationEntered = false;
			showErrorMessage(LS_Swift_AuthVersion_Validation_Msg);
		} else if (authURL.length() == 0) {
			isAllInformationEntered = false;
			showErrorMessage(LS_Swift_AuthURL_Validation_Msg);
		} else if (!isValidURL(authURL)) {
			isAllInformationEntered = false;
			showErrorMessage(LS_Swift_URL_Validation);
		} else if (!isValidString(cloudStorageName, LS_Swift_CloudStorageName)
				|| (isAuthLcVisible && !isValidString(authLocation, LS_Swift_Authentication_Location))) {
			isAllInformationEntered = false;
		}
		return isAllInformationEntered;
	}

	/**
	 * Validates the value against the name characters and shows an error if
	 * it contains an invalid character
	 * 
	 * @param newValue
	 *            - value to be validated
	 * @param msgName
	 *            - name of the field, used in the error message
	 * @return
	 */
	private boolean isValidString(String newValue, String msgName) {
		boolean flag = true;

		CharValidator validator = new SwiftAddCloudStorageDialog.NameValidator();

		// The position starts at 0, and the character at the index left in parsePos after a failed
		// check is quoted in the error text.
		ParsePosition parsePos = new ParsePosition(0);
		if (!validator.isValid(newValue, parsePos, true)) {
			flag = false;
			showErrorMessage(SharedUtil.format(msgName + Cloud_Add_Cloud_Storage_invalid_string,
					new Character(newValue.charAt(parsePos.getIndex()))));
		}
		return flag;
	}

	/**
	 * Serves both as the live validator attached to the name field and for the final check in
	 * isValidString. The no-argument form passes both character sets to CharValidator.
	 */
	public static class NameValidator extends CharValidator {
		public NameValidator() {
			super(VALID_LABEL_CHARS, VALID_FIRST_CHARS);
		}

		public NameValidator(String validChars) {
			super(validChars);
		}
	}

	/**
	 * Compares the field text case-insensitively with the name of each existing instance in the
	 * wizard's cloudstore, so "Store1" clashes with an existing "store1".
	 */
	private boolean isUniqueCloudStorageName() {

		boolean status = true;

		List<CloudInstance> cloudInstanceList = m_storageServerInfo.getCloudStoreInstance().getCloudInstance();
		for (CloudInstance instance : cloudInstanceList) {
			if (instance.getName().equalsIgnoreCase(txtCloudStorageName.getText())) {
				status = false;
				break;
			}
		}

		return status;
	}

	private boolean isValidURL(String url) {
		boolean status = true;
		try {
			URL url_test = new URL(url);
			if (url_test.getHost().equals("")) {
				status = false;
			}
		} catch (MalformedURLException e) {
			status = false;
		}

		return status;
	}

	/**
	 * Hides the dialog instead of disposing it, and clears the name and URL so that a reused
	 * dialog starts empty.
	 */
	private class CancelAction implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			setVisible(false);
			clearFields();
			parent_.toFront();
		}
	}

	/**
	 * Opens the fixed help topic for this dialog against the owner window.
	 */
	private class HelpAction implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			String helpSet = "Cloud";
			String helpTag = "HZLIDD_OSS_ADD_CLD";
			Window window = getOwner();
			Util.showHelpTopic(helpSet, helpTag, window);
		}
	}

	/**
	 * Shows a message over this dialog, titled with the wizard name.
	 */
	private void showErrorMessage(String message) {
		AttentionDialog.showMessageDialog(this, message, DG_Add_Cloud_Storage_wizard,
				0);
	}

	/**
	 * Builds a request cloudstore from the cached server cloudstore, then narrows it to one
	 * service provider under its platform, one platform and the one new instance. The narrowed
	 * document is marshalled to XML and sent with the instance name, and the reply comes back
	 * through CloudInstanceListenerImpl. The busy overlay appears only after marshalling succeeds,
	 * so a JAXB failure leaves no overlay and only writes a debug line.
	 */
	public void addCloudInstance(CloudInstance instance) {
		Cloudstore cloudstore = null;
		try {

			cloudstore = new Cloudstore(StorageServerInfo.getCloudstore());
			CloudPlatformProvider.ServiceProvider serviceProvider = new CloudPlatformProvider.ServiceProvider(
					m_storageServerInfo.getServiceProvider());
			CloudPlatformProvider platformProvider = cloudstore.getPlatformProvider(serviceProvider);
			// Replacing the platform's list with just this provider means the request names only
			// the provider chosen in the wizard.
			platformProvider.getServiceProvider().clear();
			platformProvider.getServiceProvider().add(serviceProvider);

			cloudstore.getCloudPlatformProvider().clear();
			cloudstore.getCloudPlatformProvider().add(platformProvider);

			// The instance list is emptied so that the request carries only the new instance.
			List<CloudInstance> cloudInstance = cloudstore.getCloudInstance();
			cloudInstance.clear();
			cloudInstance.add(instance);

			String instanceXML = new CloudstoreParserHelper().marshalCloudstore(cloudstore);
			showBusy(LB_Saving_New_Storage);
			m_storageServerInfo.getStorageServerAdapter().addCloudInstance(new CloudInstanceListenerImpl(), instance.getName(),
					instanceXML);
		} catch (JAXBException e) {
			Debug.println(this, 64, Add_Cloud_Storage_Error);
		}

	}

	/**
	 * Receives the server's replies to the add and update calls. Those two callbacks clear the
	 * busy overlay on every outcome; on success they also clear the fields, hide the dialog and
	 * raise the parent.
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

		/**
		 * A blank reply or unparsable XML gives the generic invalid-response error. A parsed reply
		 * that carries an error value shows that text and keeps the dialog open. On success the
		 * result goes to whichever page opened the dialog: the authentication panel receives the
		 * locally built instance, and the storage page receives the server's cloudstore.
		 */
		@Override
		public void addCloudInstance(String returnValue) {

			Cloudstore cloudstore;
			try {
				if (null != returnValue && returnValue.trim().length() > 0) {
					cloudstore = new CloudstoreParserHelper().parseCloudstore(returnValue);
					if (cloudstore.getError() != null && cloudstore.getError().getValue() != null) {
						showNotBusy();
						showErrorMessage(cloudstore.getError().getValue());
					} else {
						if (swiftAuthenticationPanel != null) {
							swiftAuthenticationPanel.addInstance(instance);
						}
						else if (cloudStoragePanel != null) {
							cloudStoragePanel.addCloudInstanceToTable(cloudstore);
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

		/**
		 * Follows the same flow as addCloudInstance, but on success only the storage page is
		 * refreshed; nothing is added to a table.
		 */
		@Override
		public void updateCloudInstance(String returnValue) {
			Cloudstore cloudstore;
			try {
				if (null != returnValue && returnValue.trim().length() > 0) {
					cloudstore = new CloudstoreParserHelper().parseCloudstore(returnValue);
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
	 * Resets the cursor and, if an overlay exists, hides it and clears the field, so the next
	 * showBusy creates a new overlay.
	 */
	private void showNotBusy() {
		setCursor(Cursor.getDefaultCursor());
		if (busyAnimation != null) {
			busyAnimation.hidePane();
			busyAnimation = null;
		}
	}

	/**
	 * Creates an overlay only when none is showing, so repeated calls keep the first message. The
	 * wait cursor is set either way.
	 */
	private void showBusy(String displayMessage) {
		if (busyAnimation == null) {
			busyAnimation = new BusyAnimation();
			busyAnimation.setText(displayMessage);
			busyAnimation.showPane(this);
		}
		this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	}
	
	/**
	 * Resets only the name and URL. The location and version selections keep their current values.
	 */
	private void clearFields() {
		txtCloudStorageName.setText("");
		txtAuthURL.setText("");
	}

}
