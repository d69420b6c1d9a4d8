/*
 * Collects a name, an authentication location, an authentication version and an authentication URL
 * for a new Swift cloud instance, then submits it to the storage server as cloudstore XML. The
 * dialog is built in the constructor and must be filled by initialize() before it is shown.
 * Choosing a location rebuilds the version list and a per-location map from version to URL.
 * Choosing a version copies the matching URL into the URL field. OK validates the fields, builds a
 * CloudInstance, and sends it asynchronously; a listener then closes the dialog on success or
 * shows the server's error.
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
import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.parser.cloudstore.CloudstoreObjectFactory;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerInfo;
import vrts.shared.utilities.CharValidator;
import vrts.shared.utilities.Debug;

/**
 * Dialog for adding a Swift cloud storage with its authentication details.
 *
 */

public class SwiftAddCloudStorageDialog extends NonModalDialog implements LocalizedConstants {

	private static final long serialVersionUID = -7745600918489165445L;

	private BusyAnimation busyAnimation = null;
	
	/**
	 * Maps each auth version key of the selected location to its URL. It is rebuilt on every
	 * location change and read by the version listener, so it holds only the current location's
	 * URLs.
	 */
	private BiHashMap<String, String> versionUrlMap;

	private JVLabel lblProviderTypeLabel;

	private JVLabel lblProviderTypeValue;

	private JVLabel lblCloudStorageName;

	private JVLabel lblAuthLocation;

	private JComboBox<String> cmbProviderType;

	private UIComponent animationPanel = null;

	private CloudStorageServerWizardInfo m_storageServerInfo;

	private JDialog parent_ = null;

	private JPanel buttonPanel;

	private JPanel mainPanel = null;

	private SwiftAuthenticationPanel swiftAuthenticationPanel;

	private CloudStorage cloudStoragePanel;

	public static final int DEFAULT_FIELD_WIDTH = 250;

	public static int DEFAULT_HEIGHT = 25;

	public static int DEFAULT_WIDTH = 120;

	public static int DEFAULT_BUTTON_WIDTH = 100;

	public static String PORT_REGEX = "[0-9]+";

	/**
	 * The left inset is for the label column and the right inset for the field column of each
	 * settings row.
	 */
	private Insets generalPanelleftInset = new Insets(10, 10, 0, 10);
	private Insets generalPanelrightInset = new Insets(10, 5, 0, 5);

	/**
	 * Upper limit on the characters accepted by both the name field and the URL field.
	 */
	private static int MAX_CHAR_LENGTH = 255;
	
	/**
	 * Only the alias-list constructor sets this to false; populateInformation and the OK action
	 * act only while it is true.
	 */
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
	 * Counts AUTHURLS entries across all locations, not distinct location names. Zero means the
	 * provider offers no predefined regions, so the URL must be typed by hand.
	 */
	private int regionCount;
	
	/**
	 * Set by the OK action before the request is sent and read again by the listener on success,
	 * so it must outlive the asynchronous call.
	 */
	private Cloudstore.CloudInstance instance;

	public SwiftAddCloudStorageDialog(CloudStorageServerWizardInfo m_storageServerInfo,
									  JDialog dialog,
									  SwiftAuthenticationPanel swiftAuthenticationPanel)
	{
		super(null, dialog, Cloud_Add_Cloud_Storage, true);
		this.m_storageServerInfo = m_storageServerInfo;
		parent_ = dialog;
		this.swiftAuthenticationPanel = swiftAuthenticationPanel;
		// With no storage panel, a successful add is passed to the authentication panel instead of
		// refreshing a page.
		this.cloudStoragePanel = null; 
		// Controls must exist before the content pane is set, because startInitialize and
		// clearFields use them.
		mainPanel = createMainPanel();
		animationPanel = new UIComponent();
		animationPanel.setContent(mainPanel);
		setContentPane(animationPanel);
	}

	public SwiftAddCloudStorageDialog(CloudStorageServerWizardInfo m_storageServerInfo,
									  JDialog dialog,
									  CloudStorage cloudStorage)
	{
		super(null, dialog, Cloud_Add_Cloud_Storage, true);
		this.m_storageServerInfo = m_storageServerInfo;
		parent_ = dialog;
		this.cloudStoragePanel = cloudStorage; 
		this.swiftAuthenticationPanel = null; 
		mainPanel = createMainPanel();
		animationPanel = new UIComponent();
		animationPanel.setContent(mainPanel);
		setContentPane(animationPanel);
	}

	public SwiftAddCloudStorageDialog(CloudStorageServerWizardInfo m_storageServerInfo,
									  JDialog dialog,
									  CloudStorage cloudStorage,
									  List<Cloudstore.CloudInstanceAliasList.Alias> aliasList) {
		super(null, dialog, Cloud_Change_Cloud_Storage, true);
		isAddition = false;
		this.m_storageServerInfo = m_storageServerInfo;
		parent_ = dialog;
		this.cloudStoragePanel = cloudStorage;
		this.swiftAuthenticationPanel = null;
		mainPanel = createMainPanel();
		animationPanel = new UIComponent();
		animationPanel.setContent(mainPanel);
		setContentPane(animationPanel);
	}
	/**
	 * Initializes the dialog.
	 */
	public void initialize() {
		// Order matters: the busy state and cleared fields come first, the provider data next, and
		// the re-enable last.
		startInitialize();
		populateInformation();
		finishInitialize();
	}

	/**
	 * Prepares the dialog for display.
	 */
	private void startInitialize() {
		// Display a busy animation.
		animationPanel.showBusyAnimation();
		// Disabling the dialog blocks input while the lists are filled; finishInitialize turns it
		// back on.
		setEnabled(false);
		clearFields();
		pack();
		setResizable(false);
		//enable the ok button
		okButton_.setEnabled(true);
	}


	public void setDefaults() {	}

	private void populateInformation() {
		if(isAddition){
			setDefaults();
			if(lblProviderTypeValue != null)
			{
				// The provider must already be set on the wizard info, because its name and
				// locations are read without a null check.
				lblProviderTypeValue.setText(m_storageServerInfo.getServiceProvider().getName());
				List<Cloudstore.CloudPlatformProvider.ServiceProvider.Locations> locations = 
						               m_storageServerInfo.getServiceProvider().getLocations();
				// A LinkedHashSet keeps locations in first-seen order and drops repeated names.
				// Because the placeholder is added first, it is always at index 0.
				Set<String> locationNames = new LinkedHashSet<String>();
				locationNames.add(LS_Swift_Select_Location);
				regionCount = 0;
				for(Cloudstore.CloudPlatformProvider.ServiceProvider.Locations location : locations)
				{
					List<Cloudstore.CloudPlatformProvider.ServiceProvider.Locations.AUTHURLS> authurls = 
	                                                                             location.getAUTHURLS();
					for(Cloudstore.CloudPlatformProvider.ServiceProvider.Locations.AUTHURLS temp : authurls)
					{
						regionCount++;
						locationNames.add(temp.getLocationName());
					}
				}

		    	// The custom-instance flag is a string, so only a case-insensitive "true" adds the
		    	// Other entry that lets the user type a URL.
		    	if(m_storageServerInfo.getServiceProvider() != null &&
					Boolean.parseBoolean(m_storageServerInfo.getServiceProvider().getCustomInstance()))
				{
					locationNames.add(LS_Other);
				}
				
				// With no regions the location row is hidden and validatePage skips it, because
				// its check tests isVisible.
				if(regionCount == 0)
				{
					lblAuthLocation.setVisible(false);
					lstAuthLocation.setVisible(false);
					txtAuthURL.setEnabled(true);
				}
				else
				{
					lblAuthLocation.setVisible(true);
					lstAuthLocation.setVisible(true);

					// URL is filled in from the selected location and version.
					txtAuthURL.setEnabled(false);
				}

				// Index 0 is the select-location placeholder, so the user must pick a location
				// before validation passes.
				locationModel.changeModel(locationNames.toArray());
				lstAuthLocation.setSelectedIndex(0);

				mainPanel.revalidate();
			}
			else{
				selectDefaultProvider();
			}
		}
	}

	/**
	 * method to select a default provider 
	 */ 
	public void selectDefaultProvider() {
		// Picks the first provider only when none is selected yet, so an existing choice is kept.
		if(cmbProviderType != null && cmbProviderType.getItemCount() > 0) {
			if(cmbProviderType.getSelectedIndex() == -1)
				cmbProviderType.setSelectedIndex(0);
		}
	}

	/**
	 * Finishes initialization and re-enables the dialog.
	 */
	public void finishInitialize() {
		// Hide the busy animation.
		animationPanel.hideBusyAnimation();
		setEnabled(true);
	}

	private JPanel createMainPanel() {
		// Each settings row puts the label in column 0 and the control in column 1. The row
		// counter advances only on the second cell, so both share one row.
		mainPanel = new JPanel(new GridBagLayout());

		Component compProviderType = null;

		lblProviderTypeLabel = new JVLabel(LS_Swift_Cloud_Storage_Provider);
		lblProviderTypeValue = new JVLabel("");
		compProviderType = lblProviderTypeValue;

		lblCloudStorageName = new JVLabel(LS_Swift_Cloud_Storage_Name);
		txtCloudStorageName = new CommonTextField();
		// The name field gets a fixed preferred width but keeps its default height, so every field
		// lines up at DEFAULT_FIELD_WIDTH.
		txtCloudStorageName.setMaximumLength(MAX_CHAR_LENGTH);
		txtCloudStorageName.addValidator(new NameValidator());
		Dimension prefSize = new Dimension(txtCloudStorageName.getPreferredSize());
		prefSize.width = DEFAULT_FIELD_WIDTH;
		txtCloudStorageName.setPreferredSize(prefSize);
		lblCloudStorageName.setLabelFor(txtCloudStorageName);

		lblAuthLocation = new JVLabel(LS_Swift_Authentication_Location);
		locationModel   = new DefaultArrayComboBoxModel();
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
		// The URL field is often disabled while it shows a URL filled in from the list, so black
		// disabled text keeps it readable.
		txtAuthURL.setDisabledTextColor(Color.BLACK);
		lblAuthURL.setLabelFor(txtAuthURL);

		JPanel generalSettingsPanel = new JPanel(new GridBagLayout());

		int i = 0;

		GUIHelper.addTo(generalSettingsPanel, lblProviderTypeLabel, 0, i, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL,
						generalPanelleftInset, 0.0, 0.0, 1, 1);
		GUIHelper.addTo(generalSettingsPanel, compProviderType, 1, i++, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL,
				generalPanelrightInset, 0.0, 0.0, 1, 1);

		GUIHelper.addTo(generalSettingsPanel, lblCloudStorageName, 0, i, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL,
				generalPanelleftInset, 0.0, 0.0, 1, 1);
		GUIHelper.addTo(generalSettingsPanel, txtCloudStorageName, 1, i++, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL,
				generalPanelrightInset, 0.0, 0.0, 1, 1);

		GUIHelper.addTo(generalSettingsPanel, lblAuthLocation, 0, i, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL,
				generalPanelleftInset, 0.0, 0.0, 1, 1);
		GUIHelper.addTo(generalSettingsPanel, lstAuthLocation, 1, i++, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL,
				generalPanelrightInset, 0.0, 0.0, 1, 1);

		GUIHelper.addTo(generalSettingsPanel, lblAuthVersion, 0, i, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL,
				generalPanelleftInset, 0.0, 0.0, 1, 1);
		GUIHelper.addTo(generalSettingsPanel, lstAuthVersion, 1, i++, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL,
				generalPanelrightInset, 0.0, 0.0, 1, 1);

		GUIHelper.addTo(generalSettingsPanel, lblAuthURL, 0, i, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL,
				generalPanelleftInset, 0.0, 0.0, 1, 1);
		GUIHelper.addTo(generalSettingsPanel, txtAuthURL, 1, i++, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL,
				generalPanelrightInset, 0.0, 0.0, 1, 1);

		// The settings block sits at grid row 2 and the buttons at row 11. GridBagLayout ignores
		// the empty rows between, so the buttons simply follow below with weight 0.
		GUIHelper.addTo(mainPanel, generalSettingsPanel, 0, 2, 1, 1, 1.0, 1.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(20, 20, 20, 20), 0, 0);

		buttonPanel =
				createButtonPanel(new OkAction(), null, new CancelAction(), new HelpAction());

		GUIHelper.addTo(mainPanel, buttonPanel, 0, 11, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 10, 10, 10), 0.0,
				0.0, GridBagConstraints.REMAINDER, 1);

		return mainPanel;
	}
	/**
	 * Reacts to a location choice. It enables typing in the URL field only when there are no
	 * regions or Other is chosen, and then reloads the version list.
	 */
	class AuthLocationAction implements ActionListener {
		public void actionPerformed(ActionEvent e)
		{
			if (e.getSource() instanceof JComboBox<?>)
			{
				@SuppressWarnings("unchecked")
				JComboBox<String> source = (JComboBox<String>) e.getSource();
				String selectedLocation = (String) source.getSelectedItem();
				if (selectedLocation != null){
					if(regionCount == 0 || selectedLocation.equalsIgnoreCase(LS_Other)){
						txtAuthURL.setEnabled(true);
					}
					else {
						txtAuthURL.setEnabled(false);
					}
					// The URL is cleared first, so the check inside it does not see the previous
					// location's URL.
					txtAuthURL.setText("");
					createVersionURLMap(selectedLocation);
					pack();
					mainPanel.revalidate();
				}
			}
		}

		/**
		 * When several locations hold the same name, the inner break ends only that location's
		 * scan, so the last matching entry found wins.
		 */
		private void createVersionURLMap(String selectedLocation) {

			List<Cloudstore.CloudPlatformProvider.ServiceProvider.Locations> locations =
					m_storageServerInfo.getServiceProvider().getLocations();
			Cloudstore.CloudPlatformProvider.ServiceProvider.Locations.AUTHURLS authURLS = null;
			for(Cloudstore.CloudPlatformProvider.ServiceProvider.Locations location : locations)
			{
				List<Cloudstore.CloudPlatformProvider.ServiceProvider.Locations.AUTHURLS> authurls =
																		 location.getAUTHURLS();
				for(Cloudstore.CloudPlatformProvider.ServiceProvider.Locations.AUTHURLS temp : authurls)
				{
					if(temp.getLocationName().equals(selectedLocation)){
						authURLS = temp;
						break;
					}
				}
			}
			versionUrlMap = new BiHashMap<>();
			SortedSet<String> versions = new TreeSet<>();
			// No entry matches the placeholder or Other. In that case, versions come from the
			// provider's auth types, shown through IDENTITY_MATRIX, and no URL is mapped, so
			// choosing a version fills in nothing.
			if(authURLS == null) {
				versions.add(LS_Swift_Select_Version);
				List<Cloudstore.CloudPlatformProvider.ServiceProvider.AuthTypes.Type> types = 
											m_storageServerInfo.getServiceProvider().getAuthTypes().getType();
				for(Cloudstore.CloudPlatformProvider.ServiceProvider.AuthTypes.Type type : types){
					String identity = CloudConstants.IDENTITY_MATRIX.getForward(type.getValue());
					versions.add(identity);
				}
			}else{
				// A location's entries become version-to-URL pairs. For example, entries (v2,
				// urlA) and (v3, urlB) let the version listener fill urlA when v2's display name
				// is chosen.
				List<AUTHURL> urls = authURLS.getAUTHURL();
				for(AUTHURL url : urls) {
					versionUrlMap.add(url.getAuthVersion(), url.getURL());
				}
				// Versions are listed only when the URL field is empty or holds one of this
				// location's URLs. Otherwise the list stays unchanged.
				if(txtAuthURL.getText().length() == 0 || versionUrlMap.getBackward(txtAuthURL.getText()) != null) {
					versions.add(LS_Swift_Select_Version);
					for (String str : versionUrlMap.forward().keySet()) {
						versions.add(CloudConstants.IDENTITY_MATRIX.getForward(str));
					}
				}
			}
			// The TreeSet sorts the display names, the placeholder among them, and removes
			// duplicates; index 0 is the first name in that order.
			if(versions.size() > 0) {
				authVersionModel.changeModel(versions.toArray());
				lstAuthVersion.setSelectedIndex(0);	
			}
		}
	}
	
	/**
	 * Converts the chosen display name back to a version key and then looks up that key's URL.
	 * Only a non-empty result replaces the field's text, so a typed URL survives choosing a
	 * version that has no mapping.
	 */
	class AuthVersionActionListener implements ActionListener {
		public void actionPerformed(ActionEvent e)
		{
			if (e.getSource() instanceof JComboBox<?>)
			{
				@SuppressWarnings("unchecked")
				JComboBox<String> source = (JComboBox<String>) e.getSource();
				String selectedVersion = (String) source.getSelectedItem();
				if (selectedVersion != null){
					if(versionUrlMap != null){
						String authURL = versionUrlMap.getForward(CloudConstants.IDENTITY_MATRIX.getBackward(selectedVersion));
						if(authURL != null && authURL.length() > 0){
							txtAuthURL.setText(authURL.trim());
						}
					}
				}
			}
		}
	}

	/**
	 * Always returns an empty string, whatever id is passed in.
	 */
	public String getParamInfoText(String id) {
		return "";
	}

	@Override
	protected JPanel createButtonPanel(ActionListener ok,
									   ActionListener apply,
									   ActionListener cancel,
									   ActionListener help) {
		// Buttons are added in OK, Apply, Cancel, Help order, and a null listener leaves that
		// button out. This dialog passes null for Apply, so it shows three buttons.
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
		// One row with zero columns lets GridLayout size every button equally, with a 10-pixel gap
		// between them. BorderLayout.EAST then right-aligns the row.
		innerPanel.setLayout(new GridLayout(1, 0, 10, 0));
		for (int i = 0; i < nButtons; i++) {
			innerPanel.add(vec.elementAt(i));
		}
		JPanel outerPanel = new JPanel(new BorderLayout());
		outerPanel.add(innerPanel, BorderLayout.EAST);
		return outerPanel;
	}

	private class OkAction implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			// Nothing is sent unless every check passes; validatePage has already reported the
			// first failure.
			if(validatePage()){
				if(isAddition){
					addAction();
				}
			}
		}
		
		/**
		 * Builds a customizable instance with one AUTHURL. Its version key comes from the version
		 * list's display text and its URL is the trimmed field text; the provider identifier and
		 * API type come from the wizard info.
		 */
		public void addAction() {
			CloudstoreObjectFactory factory = new CloudstoreObjectFactory();
			instance = factory.createCloudstoreCloudInstance();
			instance.setAPIType(m_storageServerInfo.getApiType());
			instance.setCustomizable(Boolean.TRUE.toString());
			instance.setDescription("");
			instance.setName(txtCloudStorageName.getText());
			instance.setProviderIdentifier(m_storageServerInfo.getServiceProvider().getIdentifier());

			List<AUTHURL> authURL = instance.getAUTHURL();
			AUTHURL url = new AUTHURL();
			// validatePage has already rejected the placeholder, so the selected item is a real
			// version display name here.
			url.setAuthVersion(CloudConstants.IDENTITY_MATRIX.getBackward(lstAuthVersion.getSelectedItem().toString()));
			url.setIdentifier("");
			url.setURL(txtAuthURL.getText().trim());
			authURL.add(url);
			addCloudInstance(instance);
		}
	}

	/**
	 * Checks run in order and stop at the first failure, so only one message is shown: empty name,
	 * duplicate name, unselected visible location, unselected version, empty URL, then URL form.
	 */
	public boolean validatePage() {

		boolean isAllInformationEntered = true;

		if(txtCloudStorageName.getText().trim().length() == 0) {
			isAllInformationEntered = false;
			showErrorMessage(LS_Swift_CloudStorageName_Validation_Msg);
		}
		else if(!isUniqueCloudStorageName()) {
			isAllInformationEntered = false;
			showErrorMessage(LS_Swift_CloudStorageName_Duplicate_Validation_Msg);
		}
		else if(lstAuthLocation.isVisible() &&
				lstAuthLocation.getSelectedItem().toString().equals(LS_Swift_Select_Location))
		{
			isAllInformationEntered = false;
			showErrorMessage(LS_Swift_AuthLocation_Validation_Msg);			
		}
		else if(lstAuthVersion.getSelectedItem().toString().equals(LS_Swift_Select_Version)) {
			isAllInformationEntered = false;
			showErrorMessage(LS_Swift_AuthVersion_Validation_Msg);
		}else if(txtAuthURL.getText().trim().length() == 0) {
			isAllInformationEntered = false;
			showErrorMessage(LS_Swift_AuthURL_Validation_Msg);
		}else if(!isValidURL(txtAuthURL.getText())){
			isAllInformationEntered = false;
			showErrorMessage(LS_Swift_URL_Validation);
		}

		return isAllInformationEntered;
	}

	/**
	 * Compares without regard to case against the instances already known to the wizard. For
	 * example, "swift1" clashes with an existing "Swift1". The text is not trimmed here, although
	 * the emptiness check trims it.
	 */
	private boolean isUniqueCloudStorageName(){

		boolean status = true;

		List<Cloudstore.CloudInstance> cloudInstanceList = m_storageServerInfo.getCloudStoreInstance().getCloudInstance();

		for (Cloudstore.CloudInstance myinstance : cloudInstanceList) {
			if(myinstance.getName().equalsIgnoreCase(txtCloudStorageName.getText())){
				status = false;
				break;
			}
		}
		return status;
	}

	private boolean isValidURL(String urlValue) {
		boolean status = true;
		try {
			URL url = new URL(urlValue);
			if(url.getHost().equals("")) {
				status = false;
			}
		} catch (MalformedURLException ex) {
			status = false;
		}
		return status;
	}

	private class CancelAction implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			setVisible(false);
			// Clearing on cancel means the next time the dialog opens, the earlier name and URL
			// are gone.
			clearFields();
			parent_.toFront();
		}
	}

	private class HelpAction implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			String helpSet = "Cloud";
			String helpTag = "HZLIDD_OSS_ADD_CLD";
			Window window = getOwner();
			Util.showHelpTopic(helpSet, helpTag, window);
		}
	}

	private void showErrorMessage(String message) {
		AttentionDialog.showMessageDialog(this, message, DG_Add_Cloud_Storage_wizard,
				0);
	}

	/**
	 * Copies the global cloudstore and narrows it to a single platform provider. That provider
	 * holds only the wizard's service provider, and the copy holds only the new instance. The copy
	 * is then marshalled to XML and sent.
	 */
	public void addCloudInstance(Cloudstore.CloudInstance instance) {
		Cloudstore cloudstore = null;
		try {
			cloudstore = new Cloudstore(StorageServerInfo.getCloudstore());
			Cloudstore.CloudPlatformProvider.ServiceProvider serviceProvider = 
					new Cloudstore.CloudPlatformProvider.ServiceProvider(
							m_storageServerInfo.getServiceProvider());
			Cloudstore.CloudPlatformProvider platformProvider = 
							   cloudstore.getPlatformProvider(serviceProvider);
			// Clearing before adding ensures the copy holds exactly one service provider, one
			// platform provider and one instance, whatever the global cloudstore held.
			platformProvider.getServiceProvider().clear();
			platformProvider.getServiceProvider().add(serviceProvider);
			cloudstore.getCloudPlatformProvider().clear();
			cloudstore.getCloudPlatformProvider().add(platformProvider);
			List<Cloudstore.CloudInstance> cloudInstance = cloudstore.getCloudInstance();
			cloudInstance.clear();
			cloudInstance.add(instance);
			CloudstoreParserHelper parserHelper = new CloudstoreParserHelper();
			String instanceXML = parserHelper.marshalCloudstore(cloudstore);
			// The busy pane appears only after marshalling succeeds. A JAXBException therefore
			// leaves nothing to clear and is only logged.
			showBusy(LB_Saving_New_Storage);
			m_storageServerInfo.getStorageServerAdapter().addCloudInstance(
					new CloudInstanceListenerImpl(),instance.getName(), instanceXML);
		} catch (JAXBException e) {
			Debug.println(this, 64, Add_Cloud_Storage_Error);
		}
	}

	/**
	 * Receives the server's asynchronous replies. Every path ends the busy state, and only a
	 * parsed reply without an error value closes the dialog.
	 */
	public class CloudInstanceListenerImpl implements CloudInstanceListener {

		public void portalException(PortalExceptionEvent event) {
			showNotBusy();
			showErrorMessage(event.getPortalException().getMessage());

		}

		public void cloudInstancesFetched(String value) {
		}

		public void addCloudInstance(String returnValue) {
			try {
				if (returnValue != null && returnValue.trim().length() > 0) {
					CloudstoreParserHelper parseHelper = new CloudstoreParserHelper();
					Cloudstore cloudstore = parseHelper.parseCloudstore(returnValue);
					// A parsed reply can still carry an error element; its text is shown as is,
					// and the dialog stays open for correction.
					if (cloudstore.getError() != null && cloudstore.getError().getValue() != null) {
						showNotBusy();
						showErrorMessage(cloudstore.getError().getValue());
					} else {

						// Only one target is updated: the authentication panel gets the new
						// instance, or else the storage page is reloaded.
						if(swiftAuthenticationPanel != null){
							swiftAuthenticationPanel.addInstance(instance);
						}else if(cloudStoragePanel != null){
							cloudStoragePanel.refreshPage();
						}
						showNotBusy();
						clearFields();
						setVisible(false);
						parent_.toFront();
					}

				} else {
					// An empty or blank reply is treated as invalid, just like one that fails to
					// parse.
					showNotBusy();
					showErrorMessage(ERR_INVALID_RESPONSE_FROM_nbcssc);
				}
			} catch (JAXBException e) {
				showNotBusy();
				showErrorMessage(ERR_INVALID_RESPONSE_FROM_nbcssc);
			}
		}

		/**
		 * Same flow as addCloudInstance, except that on success it only refreshes the storage page
		 * and never touches the authentication panel.
		 */
		public void updateCloudInstance(String returnValue) {
			try {
				if (returnValue != null && returnValue.trim().length() > 0) {
					CloudstoreParserHelper parseHelper = new CloudstoreParserHelper();
					Cloudstore cloudstore = parseHelper.parseCloudstore(returnValue);
					if (cloudstore.getError() != null && cloudstore.getError().getValue() != null) {
						showNotBusy();
						showErrorMessage(cloudstore.getError().getValue());
					} else {
						if(cloudStoragePanel != null){
							cloudStoragePanel.refreshPage();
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

	private void showNotBusy() {
		setCursor(Cursor.getDefaultCursor());
		// Resetting the reference to null lets the next showBusy create a new pane.
		if (busyAnimation != null) {
			busyAnimation.hidePane();
			busyAnimation = null;
		}
	}

	private void showBusy(String displayMessage) {
		// Repeated calls while already busy keep the first pane and its message; only the cursor
		// is set again.
		if (busyAnimation == null) {
			busyAnimation = new BusyAnimation();
			busyAnimation.setText(displayMessage);
			busyAnimation.showPane(this);
		}
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	}

	/**
	 * The name's first-character set is the same as the full set without '-' and '_'; both sets
	 * are passed to CharValidator.
	 */
	private static final String VALID_LABEL_CHARS =
			"ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-._";
	private static final String VALID_FIRST_CHARS =
			"ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789.";

	public static class NameValidator extends CharValidator {
		public NameValidator() {
			super(VALID_LABEL_CHARS, VALID_FIRST_CHARS);
		}
		public NameValidator(String validChars) {
			super(validChars);
		}
	}
	
	/**
	 * Only the name and URL text are cleared; the location and version selections are left as they
	 * were.
	 */
	private void clearFields(){
		txtCloudStorageName.setText("");
		txtAuthURL.setText("");
	}
}
