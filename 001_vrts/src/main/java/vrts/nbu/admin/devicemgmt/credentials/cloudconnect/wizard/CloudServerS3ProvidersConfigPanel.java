/*
 * Drives one page of the cloud storage server wizard for S3-style providers: the user picks a
 * service host, types or picks a storage server name (an alias), a media server and an
 * authentication method, and may turn on MSDP-to-cloud with a local cache path. Loading is a chain
 * of asynchronous callbacks: initialize fetches existing storage servers, then cloud instance
 * data, whose parsed result runs initializeComponents, which starts a second fetch that fills the
 * media server combo. validatePage checks the entries. populateInformation writes them, with
 * mangled credentials, into the shared CloudStorageServerWizardInfo.
 */
package vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard;

import Symantec.NetBackup.SL.ComparisionOperatorType;

import java.awt.BorderLayout;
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
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.ParsePosition;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.CompoundBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;
import javax.swing.plaf.basic.BasicBorders;
import javax.swing.text.JTextComponent;
import javax.xml.bind.JAXBException;

import vrts.common.server.VMangle;
import vrts.common.swing.BusyAnimation;
import vrts.common.swing.JVCheckBox;
import vrts.common.swing.JVLabel;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.DefaultArrayComboBoxModel;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.common.browse.BrowseDialog;
import vrts.nbu.admin.common.browse.BrowseInterface;
import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.parser.CloudstoreParserHelper;
import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.parser.cloudstore.Cloudstore;
import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.parser.cloudstore.Cloudstore.CloudInstance;
import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.parser.cloudstore.Cloudstore.CloudInstanceAliasList;
import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.parser.cloudstore.Cloudstore.CloudInstanceAliasList.Alias;
import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.parser.cloudstore.Cloudstore.CloudPlatformProvider;
import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.parser.cloudstore.Cloudstore.CloudPlatformProvider.ServiceProvider.AuthTypes;
import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.parser.cloudstore.Cloudstore.CloudPlatformProvider.ServiceProvider.AuthTypes.Type;
import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.parser.cloudstore.CloudstoreObjectFactory;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.common.adapter.CloudEnabledMediaServerListFetchedEvent;
import vrts.nbu.admin.icache.common.adapter.ServerObjectModelAdapter;
import vrts.nbu.admin.icache.common.dto.HostGenderInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.DGPortalClientHelper;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.StorageServerCredentialInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.OpenStorageFetchListener;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.DiskVolumeInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerInfo;
import vrts.nbu.admin.icache.devicemgmt.servergroups.adapter.IServerGroupDelegate;
import vrts.nbu.admin.icache.devicemgmt.servergroups.adapter.ServerGroupModelAdapter;
import vrts.nbu.admin.icache.devicemgmt.servergroups.adapter.ServerGroupModelEvent;
import vrts.nbu.admin.icache.devicemgmt.servergroups.dto.ServerGroupInfo;
import vrts.nbu.admin.icache.devicemgmt.servergroups.dto.ServerGroupServerInfo;
import vrts.nbu.admin.icache.misc.adapter.SupportServerTypeEvent;
import vrts.nbu.admin.icache.misc.adapter.SupportServerTypeListener;
import vrts.nbu.admin.support.common.FilePathValidator;
import vrts.shared.utilities.CharValidator;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;

/**
 * This class defines the GUI panel of the Cloud Storage Server Configuration
 * Wizard for configuring an S3 compatible cloud storage provider.
 *
 */
public class CloudServerS3ProvidersConfigPanel
		extends CloudStorageServerWizardPanel implements IExecuteWizardPanel {
	private static final long serialVersionUID = -1472577165723688245L;
	/**
	 * Media server combo and its model, refilled from mediaServers by populateMediaServerCombo
	 * each time a media server fetch completes.
	 */
	private LightComboBox lstMediaServer;
	private DefaultArrayComboBoxModel mediaServerModel;

	private JVLabel lblMediaServerName;
	private JVLabel lblServiceHost;
	private JVLabel lblStorageServerName;
	private CommonImageButton btnAdvancedProperties;
	private CommonImageButton btnTestConnection;
	private CommonImageButton btnNewInstance;

	/**
	 * Created once, on the first run of initializeComponents; the null check there keeps later
	 * re-initializations from adding a second listener to the button.
	 */
	private GenericS3AdvancedPropertiesAction advancedPropertiesAction_ = null;
	private GenericS3AddNewInstanceAction addNewInstanceAction_ = null;
	private JLabel lblCreateAccount;
	private JLabel lblAppliance1;
	private MultilineLabel lblCreateAccount1;
	private MultilineLabel lblCreateAccount2;
	private MultilineLabel lblAppliance2;

	/**
	 * Provider portal URL read by the link's click handler; initializeComponents sets it, and an
	 * empty value hides the whole create-account box.
	 */
	private String strURL = "";
	private final ServerPortal m_serverPortal;
	private final CloudStorageServerWizard m_wizard;
	/**
	 * Last fetched media server names, written by ServerGroupListener or MediaServerObjectAdapter
	 * and then pushed into the combo model.
	 */
	private String[] mediaServers = null;
	/**
	 * Single adapter reused for every cloud-enabled media server fetch started by
	 * ServerGroupListenerNonSureScale.
	 */
	private final MediaServerObjectAdapter listener = new MediaServerObjectAdapter();
	private JPanel panel;
	private ICredentialPanel credentialPanel;
	private JPanel mainPanel;
	private JPanel infoPanel;
	private JVLabel lblInfo;
	private JVLabel lblAppliance;
	/**
	 * Servers of the appliance group that holds the selected media server, or null when that
	 * server is in no group. When set, populateInformation builds one credential per entry instead
	 * of one for the selected server.
	 */
	private String[] mediaServerList = null;
	private OpenStorageServersListener openStorageServersListener;
	private IServerGroupDelegate serverGroupDelegate = null;
	/**
	 * First existing raw or crypt storage server of this provider, if any;
	 * ServerGroupListenerNonSureScale compares its media servers with the appliance servers.
	 */
	private StorageServerInfo nonSureScaleStorageServer = null;
	/**
	 * Maps each appliance server name to its server group; rebuilt by both server group listeners
	 * and set to null when their refresh fails.
	 */
	private HashMap<String, ServerGroupInfo> appplianceMap = null;
	private MultilineLabel lblSureScaleNote;
	private JVLabel lblSureScaleInfo;
	private MultilineLabel cloudStorageProvider;
	private JComboBox<String> lstStorageServiceHost;
	private JComboBox<String> lstStorageServerName;
	private DefaultArrayComboBoxModel storageServiceHostModel;
	private Cloudstore.CloudInstance selectedCloudInstance;
	private List<Cloudstore.CloudInstance> cloudInstanceList;
	private List<Cloudstore.CloudInstanceAliasList> cloudInstanceAliasList;
	private CloudstoreParserHelper cloudStoreParser = new CloudstoreParserHelper();
	private CloudstoreObjectFactory cloudstoreObjectFactory = new CloudstoreObjectFactory();
	/**
	 * Names of storage servers that already exist; aliases in this list are left out of the name
	 * combo, and validatePage rejects a typed name found here.
	 */
	private List<String> existingStorageServerList = new ArrayList<String>();
	/**
	 * Receives the cloud instance fetch result; a new one is made on each initialize.
	 */
	private CloudInstanceProgressStateListenerImpl cloudWizardProgressStateListener_;

	/**
	 * Host added through the new-instance dialog, set by refreshInstances; initializeComponents
	 * selects it once and then clears it.
	 */
	private String newlyAddedServiceHost;
	/**
	 * Argument of the last initialize call, kept so refreshInstances can rerun initialize with it.
	 */
	private Object _obj;

	/**
	 * Busy overlay; non-null only between showBusy and showNotBusy, so nested showBusy calls reuse
	 * the first overlay and its text.
	 */
	private BusyAnimation busyAnimation_ = null;

	/**
	 * A name may contain these characters; '-' and '_' are not allowed as the first one, so "-abc"
	 * is refused but "a-bc" is accepted.
	 */
	private static final String VALID_LABEL_CHARS =
			"ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-._";
	private static final String VALID_FIRST_CHARS =
			"ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789.";

	private JPanel panelPrompt;

	private JPanel lblAuthenticationMethods;
	private JPanel authMethodPanel;
	/**
	 * Maps an authentication type key to the panel shown for it; "CREDS_PROMPT" maps to
	 * panelPrompt and every other type gets a panel from createCAPPanel.
	 */
	private Map<String, JPanel> authenticationPanels;
	private ButtonGroup typesRadioGroup;
	/**
	 * Auth entry taken off the selected alias while the prompt method is chosen, so it can be put
	 * back if the user switches away; initialize resets it.
	 */
	private CloudInstanceAliasList.Alias.Auth cachedAlias;
	
	private JVLabel lblMSDPToCloud;
	private JVLabel lblLocalCachePath;
	private JVCheckBox msdpToCloudCheckbox;
	private CommonTextField filePathField;
	private CommonImageButton browseButton;
	/**
	 * Set by ServerTypeSupportedListener: true only when the media server supports the server type
	 * and the provider has dedup enabled.
	 */
	private boolean d2cSupported = false;
	

	/**
	 * Constructs a new instance of this class.
	 *
	 * @param stsWizard        The wizard that contains this screen
	 * @param storageServerInfo Object of type
	 *                         CloudStorageServerWizardInfo from which initial
	 *                         values are read and where new ones are saved.
	 * @see CloudStorageServerWizard
	 * @see CloudStorageServerWizardInfo
	 */
	public CloudServerS3ProvidersConfigPanel(CloudStorageServerWizard stsWizard,
	                                         CloudStorageServerWizardInfo storageServerInfo) {
		super(11, stsWizard,
				storageServerInfo, LocalizedConstants.LB_CTS_Wizard_Add_STS1,
				LocalizedConstants.LB_CTS_Wizard_Cloud_Provider_Credentials);

		// The portal and the listener built here live as long as the panel and are reused by every
		// later fetch.
		m_serverPortal = getSSWizard().getServerPortal();
		serverGroupDelegate = m_serverPortal.getServerGroupDelegate();
		m_wizard = stsWizard;
		openStorageServersListener = new OpenStorageServersListener();
	}

	/**
	 * Overrides createMainPanel in CloudStorageServerWizardPanel. Creates and
	 * returns the GUI controls for this panel.
	 *
	 * @return Component
	 */
	protected Component createMainPanel() {
		// Builds every control once and lays them out in a GridBagLayout; values that depend on
		// the provider are filled in later by initializeComponents.
		strURL = "";
		mainPanel = new JPanel(new GridBagLayout());
		cloudStorageProvider = new MultilineLabel(" ");
		lblServiceHost = new JVLabel(
				LocalizedConstants.LB_CS_Wizard_Cloud_Service_Host);
		storageServiceHostModel = new DefaultArrayComboBoxModel();
		lstStorageServiceHost = new LightComboBox(
				storageServiceHostModel);
		lstStorageServiceHost.setBackground(Color.WHITE);
		lblServiceHost.setLabelFor(lstStorageServiceHost);
		lblStorageServerName = new JVLabel(
				LocalizedConstants.LB_CS_Wizard_Display_Name);
		// Editable so the user can type a new storage server name as well as pick an existing
		// alias of the chosen host.
		lstStorageServerName = new JComboBox<String>();
		lstStorageServerName.setEditable(true);
		lstStorageServerName.setFocusable(true);
		// Any selection in either combo re-evaluates the advanced properties button, the
		// MSDP-to-cloud controls and the Next state.
		lstStorageServerName.addActionListener(new DisableAdvancedPropertiesActionListener());
		lstStorageServiceHost.addActionListener(new DisableAdvancedPropertiesActionListener());
	    lstStorageServerName.getEditor().getEditorComponent().addKeyListener(new DisableAdvancedPropertiesKeyAdapter());
	    final Component lstEditor = lstStorageServerName.getEditor().getEditorComponent();
	    // The border and font change is applied only when the editor component is itself a
	    // JComboBox.
	    if (lstEditor instanceof JComboBox) {
	      final JComboBox hostEditor = ((JComboBox) lstEditor);
	      hostEditor.setBorder(new CompoundBorder(hostEditor.getBorder(), new BasicBorders.MarginBorder()));
	      hostEditor.setFont(UIManager.getFont("TextField.font"));
	    }
		lblStorageServerName.setLabelFor(lstStorageServerName);
		lstStorageServerName.setFocusable(true);
		// DisableKeys filters typed characters and keeps the chosen authentication method in step
		// with the typed name.
		lstStorageServerName.getEditor().getEditorComponent()
				.addKeyListener(new DisableKeys());

		lblSureScaleNote = new MultilineLabel(
				LocalizedConstants.LB_Info_SureScale_Media_Servers_Only);
		Font font = lblSureScaleNote.getFont();
		lblSureScaleNote.setFont(
				font.deriveFont(Font.PLAIN));
		lblSureScaleNote.setColumns(40);

		lblSureScaleInfo = new JVLabel(" ", new ImageIcon(
				SharedUtil.getImage(LocalizedConstants.URL_GF_info)),
				JVLabel.LEFT);

		lblMediaServerName = new JVLabel(
				LocalizedConstants.LB_CTS_Wizard_Media_Server_Name);

		mediaServerModel = new DefaultArrayComboBoxModel();
		lstMediaServer = new LightComboBox(mediaServerModel);
		lstMediaServer.setBackground(Color.WHITE);
		// On a media server choice, records it in the wizard info, looks up its appliance group
		// and starts the server type check.
		lstMediaServer.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				LightComboBox cb = (LightComboBox) e.getSource();
				String strMediaServerName;

				strMediaServerName = (String) cb.getSelectedItem();
				m_storageServerInfo.setMediaServerName(strMediaServerName);
				// showBusy and showNotBusy reset the Next state through setEnabled, so the state
				// from before the choice is saved here and restored after.
				boolean state = nextButton.isEnabled();

				if (strMediaServerName != null) {
					showBusy(LocalizedConstants.LB_CTS_Wizard_Validating_MS_Appliance);
					mediaServerList = null;
					// When the chosen server belongs to an appliance group, every server of that
					// group becomes mediaServerList and the group name becomes the default
					// appliance server group. Example: the group holds a and b, so mediaServerList
					// is {a, b} and the warning below is shown.
					if (appplianceMap != null && appplianceMap.size() > 0) {
						if (appplianceMap.containsKey(strMediaServerName)) {
							ServerGroupInfo selectedServerGroupInfo = appplianceMap
									.get(strMediaServerName);
							ArrayList m_ServersInGroup = new ArrayList();

							List serverList = selectedServerGroupInfo
									.getServers();

							for (int j = 0; j < serverList.size(); j++) {
								ServerGroupServerInfo serverInfo = (ServerGroupServerInfo) serverList
									.get(j);
								m_ServersInGroup.add(serverInfo.getServerName());
							}

							mediaServerList = (String[]) m_ServersInGroup
									.toArray(new String[0]);
							m_storageServerInfo.setDefaultApplianceServerGroup(
									selectedServerGroupInfo
											.getServerGroupName());
						}
					}

					// The appliance warning shows only for groups of more than one server; a group
					// of one behaves like a plain media server here.
					boolean enable = mediaServerList != null &&
							mediaServerList.length > 1;
					lblAppliance.setVisible(enable);
					lblAppliance1.setVisible(enable);
					lblAppliance2.setVisible(enable);
					showNotBusy();
					nextButton.setEnabled(state);
					m_wizard.setDefaultButton();
					// Starts an asynchronous check that shows busy again until
					// ServerTypeSupportedListener responds.
					setMSDPToCloudCheckboxStatus(strMediaServerName);
				}
			}
		});
		lblMediaServerName.setLabelFor(lstMediaServer);
		
		lblMSDPToCloud = new JVLabel(LocalizedConstants.LB_CTS_Wizard_MSDPToCloud);
		msdpToCloudCheckbox = new JVCheckBox(
				LocalizedConstants.LB_CTS_Wizard_MSDPToCloudSettings);
		// The cache path field and browse button are usable only while the checkbox is selected.
		msdpToCloudCheckbox.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				boolean flag = ((JVCheckBox)e.getSource()).isSelected();
				filePathField.setEnabled(flag);
				browseButton.setEnabled(flag);
				
			}
		});
		
		lblLocalCachePath = new JVLabel(LocalizedConstants.LB_CTS_Wizard_LocalCacheDirectory);
		filePathField = new CommonTextField();
		
		lblLocalCachePath.setLabelFor(filePathField);
		browseButton = new CommonImageButton(
				LocalizedConstants.BTe_Browse_Button);
		
		// Opens a directory browser on the selected media server; the chosen path is written into
		// filePathField through PathBrowse.
		browseButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				BrowseDialog browseDialog = new BrowseDialog(new PathBrowse(filePathField), Util.getFrame(CloudServerS3ProvidersConfigPanel.this));		
				browseDialog.loadBrowsePanel();
				browseDialog.setVisible(true);					
				// A modal dialog's setVisible returns only after it closes, so it can be disposed
				// right away.
				if (browseDialog.isModal()) {
					browseDialog.dispose();
				}			
			}
		});

		lblInfo = new JVLabel("", new ImageIcon(
				SharedUtil.getImage(LocalizedConstants.URL_GF_warning)),
				JVLabel.LEFT);
		lblCreateAccount1 = new MultilineLabel(
				LocalizedConstants.LB_CTS_Wizard_CreateAccount_4);
		font = new Font(mainPanel.getFont().getName(), Font.BOLD,
				mainPanel.getFont().getSize());
		lblCreateAccount1.setFont(font);
		
		lblAuthenticationMethods = new JPanel(new GridBagLayout());
		
		// strURL is still empty here; initializeComponents rewrites both the link text and strURL
		// once the provider is known.
		lblCreateAccount = new JLabel(
				"<html><a href=\"" + strURL + "\">" + LocalizedConstants.LB_CTS_Wizard_CreateAccount_5
						+ "</a></html>");
		lblCreateAccount.setFont(font.deriveFont(Font.PLAIN));
		lblCreateAccount2 = new MultilineLabel(
				SharedUtil.format(LocalizedConstants.LB_CTS_Wizard_CreateAccount_3,
						m_storageServerInfo.getCloudProviderAccountType()));
		Dimension prefSize = new Dimension(lblCreateAccount2.getPreferredSize());
		prefSize.width = 430;
		lblCreateAccount2.setPreferredSize(prefSize);
		lblCreateAccount2.setFont(font.deriveFont(Font.PLAIN));

		// Shows a hand cursor over the link and opens strURL on click; any failure there is only
		// logged.
		lblCreateAccount.addMouseListener(new MouseAdapter() {
			public void mouseEntered(MouseEvent me) {
				lblCreateAccount.setCursor(new Cursor(Cursor.HAND_CURSOR));
			}

			public void mouseExited(MouseEvent me) {
				lblCreateAccount
						.setCursor(Cursor.getDefaultCursor());
			}

			public void mouseClicked(MouseEvent me) {
				try {
					openURL(strURL);
				} catch (Exception e) {
					Debug.println(e);
				}

			}
		});

		// Bordered box with a warning icon and the create-account message and link; it is hidden
		// when the provider has no portal URL.
		JPanel innerPanel = new JPanel(new GridBagLayout());
		innerPanel.setBorder(
				BorderFactory.createLineBorder(Color.gray));
		GUIHelper.addTo(innerPanel, lblInfo, 0, 0, GridBagConstraints.CENTER,
				GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0.0, 0.0, 1, 2);
		GUIHelper.addTo(innerPanel, lblCreateAccount2, 1, 0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
				new Insets(5, 0, 0, 5), 0.0, 0.0, 3,
				1);
		GUIHelper.addTo(innerPanel, lblCreateAccount, 1, 1,
				GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
				new Insets(0, 0, 5, 5), 0.0, 0.0, 3,
				1);
		innerPanel.revalidate();

		// Warning box for appliance groups with several servers; hidden on initialize and shown by
		// the media server listener.
		lblAppliance =
				new JVLabel("", new ImageIcon(
						SharedUtil.getImage(LocalizedConstants.URL_GF_warning)),
						JVLabel.LEFT);
		lblAppliance1 =
				new JLabel(LocalizedConstants.LB_CTS_Wizard_MS_Appliance_Msg1);
		lblAppliance1.setFont(font.deriveFont(Font.PLAIN));
		lblAppliance2 = new MultilineLabel(
				LocalizedConstants.LB_CTS_Wizard_MS_Appliance_Msg2);
		prefSize = new Dimension(
				lblAppliance2.getPreferredSize());
		prefSize.width = 430;
		lblAppliance2.setPreferredSize(prefSize);
		lblAppliance2.setFont(font.deriveFont(Font.PLAIN));

		JPanel appliancePanel = new JPanel(new GridBagLayout());
		GUIHelper.addTo(appliancePanel, lblAppliance, 0, 0,
				GridBagConstraints.CENTER, GridBagConstraints.NONE,
				new Insets(5, 5, 5, 5), 0.0, 0.0, 1, 2);
		GUIHelper.addTo(appliancePanel, lblAppliance1, 1, 0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
				new Insets(5, 0, 0, 5), 0.0, 0.0,
				3, 1);
		GUIHelper.addTo(appliancePanel, lblAppliance2, 1, 1,
				GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
				new Insets(0, 0, 5, 5), 0.0, 0.0,
				3, 1);
		appliancePanel.revalidate();

		{
			// Note shown only when a storage server of the provider's dedup type already exists.
			infoPanel = new JPanel(new BorderLayout(10, 10));
			infoPanel.setBorder(BorderFactory
					.createCompoundBorder(
							BorderFactory.createLineBorder(Color.gray),
							BorderFactory.createEmptyBorder(5, 5, 5, 5)));
			infoPanel.add(lblSureScaleInfo, BorderLayout.WEST);
			infoPanel.add(lblSureScaleNote, BorderLayout.CENTER);
		}

		// Row counter: each addTo with y++ ends a row, while a label added with plain y shares its
		// row with the field added after it.
		int y = 0;
		Dimension panelPrefSize = mainPanel.getPreferredSize();
		panelPrefSize.height = 75;

		GUIHelper.addTo(mainPanel, cloudStorageProvider, 0, y++,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(25, 0, 0, 25), 1.0, 0.0,
				3, 1);

		GUIHelper.addTo(mainPanel, lblServiceHost, 0, y,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(10, 0, 0, 0), 0.0, 0.0, 1, 1);
		GUIHelper.addTo(mainPanel, lstStorageServiceHost, 1, y++,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(10, 5, 0, 25), 2.0, 0.0, 2, 1);

		GUIHelper.addTo(mainPanel, lblStorageServerName, 0, y,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(10, 0, 0, 0), 0.0, 0.0, 1, 1);
		GUIHelper.addTo(mainPanel, lstStorageServerName, 1, y++,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(10, 5, 0, 25), 0.0, 0.0, 2, 1);

		// Button for adding a new cloud instance
		btnNewInstance = new CommonImageButton(
				LocalizedConstants.LB_CTS_Wizard_CreateNewInstance);
		btnNewInstance.setEnabled(true);
		GUIHelper.addTo(mainPanel, btnNewInstance, 0, y++,
				GridBagConstraints.NORTHEAST, GridBagConstraints.NONE,
				new Insets(10, 0, 0, 25), 1.0, 0.0,
				3, 1);
		GUIHelper.addTo(mainPanel,
				new JSeparator(SwingConstants.HORIZONTAL), 0, y++,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(10, 0, 10, 25), 1.0, 0.0,
				3, 1);

		GUIHelper.addTo(mainPanel, infoPanel, 0, y++,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(0, 0, 0, 25), 0.0, 0.0,
				3, 1);

		GUIHelper.addTo(mainPanel, lblMediaServerName, 0, y,
				GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
				new Insets(10, 0, 0, 0), 0.0, 0.0, 1, 1);
		GUIHelper.addTo(mainPanel, lstMediaServer, 1, y++,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(10, 5, 0, 25), 0.0, 0.0, 2, 1);

		GUIHelper.addTo(mainPanel, appliancePanel, 0, y++,
				GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
				new Insets(5, 0, 0, 25), 1.0, 0.0,
				3, 1);

		GUIHelper.addTo(mainPanel,
				new JSeparator(SwingConstants.HORIZONTAL), 0, y++,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(10, 0, 10, 25), 1.0, 0.0,
				3, 1);
		
		GUIHelper.addTo(mainPanel, lblMSDPToCloud, 0, y++,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(0, 0, 0, 25), 1.0, 0.0,
				3, 1);
		GUIHelper.addTo(mainPanel, msdpToCloudCheckbox, 0, y++,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(0, 0, 0, 25), 1.0, 0.0,
				3, 1);
		
		GUIHelper.addTo(mainPanel, lblLocalCachePath, 0, y,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(10, 0, 0, 0), 0.0, 0.0, 1, 1);
		GUIHelper.addTo(mainPanel, filePathField, 1, y++,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(10, 5, 0, 25), 0.0, 0.0, 2, 1);
		
		GUIHelper.addTo(mainPanel, browseButton,
				0, y++,
				GridBagConstraints.NORTHEAST, GridBagConstraints.NONE,
				new Insets(10, 0, 0, 25), 1.0, 0.0,
				3, 1);
		
		GUIHelper.addTo(mainPanel,
				new JSeparator(SwingConstants.HORIZONTAL), 0, y++,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(10, 0, 10, 25), 1.0, 0.0,
				3, 1);

		GUIHelper.addTo(mainPanel, lblCreateAccount1, 0, y++,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(0, 0, 0, 25), 1.0, 0.0,
				3, 1);
		
		// Holds the authentication radio buttons, one per column; it is cleared and refilled in
		// initializeComponents.
		GUIHelper.addTo(mainPanel, lblAuthenticationMethods, 0, y++,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, 
				new Insets(0, 0, 0, 25), 0.0, 0.0,
				0, 1);
		
		// panelPrompt holds the credential panel and the create-account box. authMethodPanel shows
		// exactly one registered panel at a time, swapped by selectAuthenticationMethod.
		panelPrompt = new JPanel(new GridBagLayout());
		// New panel for credentials and for Create new account message
		panel = new JPanel(new GridBagLayout());
		// y keeps counting here only to order the two rows inside panelPrompt.
		GUIHelper.addTo(panelPrompt, panel, 0, y++, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL, new Insets(10, 0, 10, 0), 1.0,
				0.0, 3, 1);
		GUIHelper.addTo(panelPrompt, innerPanel, 0, y++, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL, new Insets(5, 0, 0, 25), 0.0,
				0.0, 3, 1);
		authenticationPanels = new HashMap<String, JPanel>();
		authenticationPanels.put("CREDS_PROMPT", panelPrompt);
		authMethodPanel = new JPanel(new GridBagLayout());
		authMethodPanel.add(panelPrompt);
		GUIHelper.addTo(mainPanel, authMethodPanel, 0, y++, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL, new Insets(5, 0, 0, 0), 1.0,
				0.0, 3, 1);

		// Advanced properties button
		JPanel buttonsPanel = new JPanel(new GridBagLayout());
		btnAdvancedProperties = new CommonImageButton(
				LocalizedConstants.LB_CTS_Wizard_AdvancedProperties);
		btnTestConnection = new CommonImageButton(
				LocalizedConstants.LB_CTS_Wizard_TestConnection);

		GUIHelper.addTo(buttonsPanel, btnTestConnection, 0, y,
				GridBagConstraints.NORTHEAST, GridBagConstraints.HORIZONTAL,
				new Insets(10, 0, 0, 10), 1.0, 0.0, 1, 1);
		GUIHelper.addTo(buttonsPanel, btnAdvancedProperties, 1, y++,
				GridBagConstraints.NORTHEAST, GridBagConstraints.HORIZONTAL,
				new Insets(10, 0, 0, 0), 1.0, 0.0, 1, 1);

		GUIHelper.addTo(mainPanel, buttonsPanel, 0, y++,
				GridBagConstraints.NORTHEAST, GridBagConstraints.NONE,
				new Insets(10, 0, 0, 25), 1.0, 1.0,
				3, 1);
		return mainPanel;
	}

	@Override
	public boolean nextClicked() {
		return true;

	}

	@Override
	public void initialize(final Object _obj) {
		btnTestConnection.setVisible(false);
		showBusy(LocalizedConstants.LB_Fetching_Cloud_Instances);
		this._obj = _obj;

		cloudWizardProgressStateListener_ = new CloudInstanceProgressStateListenerImpl();
		mainPanel.setVisible(false);
		lblAppliance.setVisible(false);
		lblAppliance1.setVisible(false);
		lblAppliance2.setVisible(false);
		infoPanel.setVisible(false);

		cancelButton
				.setText(vrts.shared.LocalizedConstants.BT_Cancel);
		nextButton.setText(vrts.shared.LocalizedConstants.BTw_Next);
		cancelButton.setEnabled(true);
		backButton.setEnabled(true);
		// The same id is set again after every state change, always from isNextEnabled.
		setEnabled(8102, isNextEnabled());
		btnAdvancedProperties.setEnabled(false);

		// Cleared so an auth entry cached on an earlier pass is not restored onto a different
		// alias.
		cachedAlias = null;
		
		OpenStorageFetchListener openStorageServerListener = new OpenStroageFetchListenerImpl();
		m_storageServerInfo.getStorageServerAdapter()
				.fetchOpenStorageServerList(openStorageServerListener);
	}

	/**
	 * First stage of the load chain: records the names of existing storage servers, then starts
	 * the cloud instance fetch.
	 */
	private class OpenStroageFetchListenerImpl implements OpenStorageFetchListener {

		@Override
		public void portalException(PortalExceptionEvent e) {
			showErrorMessage(e.getPortalException().getMessage());
			showNotBusy();
		}

		@Override
		public void openStorageServerListFetched(
				StorageServerInfo[] servers) {
			// Replaced, not appended to, so a rerun through refreshInstances does not keep stale
			// names.
			existingStorageServerList = new ArrayList<String>();
			for (StorageServerInfo info : servers) {
				existingStorageServerList.add(info.getName());
			}

			// Getting the Cloud provider instances
			CSCloudInstanceHelper helper = new CSCloudInstanceHelper(m_storageServerWizard,
					cloudWizardProgressStateListener_);
			helper.initiateOperations();
		}

		@Override
		public void openStorageServerVolumesFetched(
				DiskVolumeInfo[] volumes) {
		}

	}

	/**
	 * Runs after the cloud instance data has been parsed. It copies the selected service
	 * provider's details into the wizard info, rebuilds the authentication choices, fills the
	 * service host combo and starts the media server fetch.
	 */
	private void initializeComponents() {
		m_storageServerInfo.setCloudProvider(m_storageServerInfo.getServiceProvider().getName());
		m_storageServerInfo.setCloudProviderShortName(m_storageServerInfo.getServiceProvider().getIdentifier());
		m_storageServerInfo.setCloudProviderPrefix(m_storageServerInfo.getServiceProvider().getPropertyPrefix());
		m_storageServerInfo.setCloudProviderUrl(m_storageServerInfo.getServiceProvider().getProviderPortalURL());
		m_storageServerInfo.setCloudProviderAccountType(m_storageServerInfo.getServiceProvider().getName());

		cloudStorageProvider.setText(LocalizedConstants.LB_CS_Wizard_Cloud_Storage_Provider
				+ m_storageServerInfo.getServiceProvider().getName());
		cloudStorageProvider.setSize(getPreferredSize());
		
		AuthTypes authTypesList = m_storageServerInfo.getServiceProvider().getAuthTypes(); 
		List<Type> types = null;
		// Clear all the authentication methods
		lblAuthenticationMethods.removeAll();
		// Made only for the contains checks below, which rely on Type's equals to match the listed
		// prompt type.
		Type promptType = CloudstoreObjectFactory.createType();
		promptType.setValue("CREDS_PROMPT");
		if(authTypesList != null){
			types = authTypesList.getType();
			// Create authentication methods type in radio button group
			typesRadioGroup = new ButtonGroup();
			int i = 0; 
			// A prompt button is added, in the first column, only when other types exist as well.
			// With types {CREDS_PROMPT, X} the prompt button takes column 0 and X column 1; with
			// {CREDS_PROMPT} alone no button is made.
			if(types.contains(promptType) && types.size() > 1) {
				createField(authTypesList, typesRadioGroup, i++, promptType);
			}
			
			for (CloudPlatformProvider.ServiceProvider.AuthTypes.Type type : types) {
				if (!"CREDS_PROMPT".equalsIgnoreCase(type.getValue())) {
					createField(authTypesList, typesRadioGroup, i++, type);
				}
			}
		}
		// Runs after the radio buttons are made, so when the prompt type is listed, or no types
		// are, a fresh prompt panel is built and CREDS_PROMPT ends up selected whatever default
		// createField applied.
		if((types == null || types.size() == 0) || types.contains(promptType)){
			createPromptPanel();
			selectAuthenticationMethod("CREDS_PROMPT");
		}
		
		// The link's parent is the create-account box, so an empty URL hides the whole box.
		strURL =  m_storageServerInfo.getServiceProvider().getProviderPortalURL();
		if (strURL.isEmpty()) {
			lblCreateAccount.getParent().setVisible(false);
		} else {
			lblCreateAccount.getParent().setVisible(true);
			lblCreateAccount2.setText(
					SharedUtil.format(LocalizedConstants.LB_CTS_Wizard_CreateAccount_3,
							m_storageServerInfo.getServiceProvider().getName()));
			lblCreateAccount
					.setText("<html><a href=\"" + strURL + "\">" + SharedUtil.format(
							LocalizedConstants.LB_CTS_Wizard_CreateAccount_5,
							m_storageServerInfo.getCloudProvider())
							+ "</a></html>");
		}

		lblSureScaleNote.setText(SharedUtil.format(
				LocalizedConstants.LB_Info_SureScale_Media_Servers_Only,
				new String[] { m_storageServerInfo.getCloudProvider(),
						m_storageServerInfo.getCloudProvider() }));
		lblCreateAccount1.setText(
				SharedUtil.format(LocalizedConstants.LB_CTS_Wizard_CreateAccount_4,
						m_storageServerInfo.getCloudProvider()));

		// Starts the second fetch chain, which fills the media server combo.
		populateMediaServers();

		if (advancedPropertiesAction_ == null) {
			advancedPropertiesAction_ = new GenericS3AdvancedPropertiesAction(
					getSSWizardInfo(),
					(JDialog) getSSWizardInfo().getDialog(this));
			btnAdvancedProperties.addActionListener(advancedPropertiesAction_);
		}

		// Listeners on the new-instance button and both combos are added only on the first run, so
		// they fire once per event after refreshInstances.
		if (addNewInstanceAction_ == null) {
			addNewInstanceAction_ = new GenericS3AddNewInstanceAction(
					getSSWizardInfo(),
					(JDialog) getSSWizardInfo().getDialog(this));
			btnNewInstance.addActionListener(addNewInstanceAction_);
			storageServiceHostModel.addListDataListener(new ServiceHostActionListener());
			lstStorageServerName.getModel().addListDataListener(new StorageServerActionListener());
			lstStorageServerName.addItemListener(new StorageServerActionListener());
			lstStorageServerName.addKeyListener(new StorageServerActionListener());
		}

		lstStorageServiceHost.setEditable(false);

		// Collects one service host per cloud instance and remembers the host of the instance
		// whose default flag is "true".
		String[] cloudServiceHosts = null;
		String defaultServiceHost = "";
		if (getCloudInstanceList() != null) {
			cloudServiceHosts = new String[getCloudInstanceList().size()];
			int i = 0;
			for (CloudInstance cloudInstance : getCloudInstanceList()) {
				cloudServiceHosts[i] = cloudInstance.getServiceEndpoint().getServiceHost();
				if ("true".equalsIgnoreCase(cloudInstance.getDefaultInstance())) {
					defaultServiceHost = cloudServiceHosts[i];
				}
				i++;
			}
			storageServiceHostModel.changeModel(cloudServiceHosts);
		}
		// Selects the default host when the loop assigned one, else the first host;
		// ServiceHostActionListener, registered on this model, refills the storage server names.
		if (storageServiceHostModel.getSize() > 0) {
			if (defaultServiceHost != "") {
				storageServiceHostModel.setSelectedItem(defaultServiceHost);
			} else {
				storageServiceHostModel.setSelectedItem(storageServiceHostModel.getElementAt(0));
			}
		}
		// Adding a new instance is allowed only when the provider's custom instance flag is
		// "true".
		if ("true".equalsIgnoreCase(m_storageServerInfo.getServiceProvider().getCustomInstance())) {
			btnNewInstance.setEnabled(true);
		} else {
			btnNewInstance.setEnabled(false);
		}
		
		if (lstStorageServerName.getSelectedItem() != null) {
			selectedCloudInstance = StorageServerInfo.getCloudstore().getSelectedInstance(lstStorageServerName.getSelectedItem().toString());
		}
		
		// After a new instance is added, its host is selected over the default, then cleared so it
		// applies once.
		if (newlyAddedServiceHost != null && newlyAddedServiceHost.trim().length() > 0) {
			lstStorageServiceHost.setSelectedItem(newlyAddedServiceHost);
		}
		newlyAddedServiceHost = null;
		
		// Restores the MSDP-to-cloud state from the wizard info; "Yes" is the only value that
		// turns it on.
		boolean flag = "Yes".equals(m_storageServerInfo.getD2CEnabled());
		msdpToCloudCheckbox.setSelected(flag);
		filePathField.setEnabled(flag);
		filePathField.setText(m_storageServerInfo.getLocalCachePath());
		browseButton.setEnabled(flag);
	}
	
	/**
	 * Adds one radio button in column i, labelled with the display text for the type or the raw
	 * type when it has none. It builds the panel for that type and selects the button when the
	 * type matches the list's default, ignoring case.
	 */
	private void createField(AuthTypes authTypesList,
			ButtonGroup typesRadioGroup, int i,
			CloudPlatformProvider.ServiceProvider.AuthTypes.Type type) {
		String text = CloudConstants.credsDisplayMap.get(type.getValue());
		if(text == null) text = type.getValue();
		JRadioButton rdoAuthenticationMethod = new JRadioButton(text);
		typesRadioGroup.add(rdoAuthenticationMethod);
		GUIHelper.addTo(lblAuthenticationMethods, rdoAuthenticationMethod, i, 0, GridBagConstraints.NORTHEAST,
				GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 1.0,
				0.0, 1, 1);
		rdoAuthenticationMethod
				.addActionListener(new AuthenticationMethodActionListener());
		rdoAuthenticationMethod
				.addChangeListener(new AuthenticationMethodActionListener());
		switch (type.getValue()) {
		case "CREDS_PROMPT":
			createPromptPanel();
			if (authTypesList.getDefault() != null && authTypesList.getDefault()
					.equalsIgnoreCase("CREDS_PROMPT")) {
				rdoAuthenticationMethod.setSelected(true);
				selectAuthenticationMethod(rdoAuthenticationMethod.getText());
			}
			break;
		default: {
			createCAPPanel(type.getValue());
			if (authTypesList.getDefault() != null && authTypesList.getDefault()
					.equalsIgnoreCase(type.getValue())) {
				rdoAuthenticationMethod.setSelected(true);
				selectAuthenticationMethod(rdoAuthenticationMethod.getText());
			}
			break;
		}
		}
	}

	/**
	 * Listens for both action and change events; a button's change events also fire for other
	 * model changes, so each handler acts only while the button is selected.
	 */
	class AuthenticationMethodActionListener implements ActionListener,ChangeListener {

		@Override
		public void actionPerformed(ActionEvent e) {
			JRadioButton button = (JRadioButton) e.getSource();
			if (button.isSelected())
				selectAuthenticationMethod(button.getText());
		}

		@Override
		public void stateChanged(ChangeEvent e) {
			if(e.getSource() != null) {
				JRadioButton button = (JRadioButton) e.getSource();
				if (button.isSelected())
					selectAuthenticationMethod(button.getText());
			}
		}
	}

	/**
	 * Takes a type key or a display text. A display text is mapped back to its key by searching
	 * credsDisplayMap's values; without a break the last match wins. A panel must be registered
	 * under the resolved key. The key is stored as the selected auth method and the Next state is
	 * re-evaluated.
	 */
	public void selectAuthenticationMethod(String method) {
		authMethodPanel.removeAll();
		String authMethod = null;
		for(Map.Entry<String, String> displayMapEntry:CloudConstants.credsDisplayMap.entrySet()) {
			if(displayMapEntry.getValue().equalsIgnoreCase(method)) {
				authMethod = displayMapEntry.getKey();
			}
		}
		if(authMethod == null) {
			authMethod = method;
		}
		
		authMethodPanel.add(authenticationPanels.get(authMethod));
		authMethodPanel.revalidate();
		m_storageServerInfo.setSelectedAuthMethod(authMethod);
		// Set radio button for authentication selection
		setAuthenticationMethodOptionButton(method);
		setEnabled(8102, isNextEnabled());
	}
	
	/**
	 * Selects the radio button whose label equals the display text of the given key; a display
	 * text or a key with no display text matches nothing and leaves the selection as it is.
	 */
	public void setAuthenticationMethodOptionButton(String method) {
		Enumeration<AbstractButton> buttons = typesRadioGroup.getElements();
		while (buttons.hasMoreElements()) {
			AbstractButton button = buttons.nextElement();
			if(!(button instanceof JRadioButton)) {
				continue;
			}
			JRadioButton radioButton = (JRadioButton)button;
			if(CloudConstants.credsDisplayMap.get(method) != null && radioButton.getText().equalsIgnoreCase(CloudConstants.credsDisplayMap.get(method))) {
				radioButton.setSelected(true);
				break;
			}
		}
	}

	/**
	 * Builds a message-only panel for a non-prompt type and registers it under the type key; these
	 * types collect no credentials here.
	 */
	private void createCAPPanel(String type) {
		JPanel capPanel = new JPanel(new GridBagLayout());
		JPanel textPanel = getTextPanel(LocalizedConstants.LS_CS_Wizard_CAP_Message, 45);
		GUIHelper.addTo(capPanel, textPanel, 0, 0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 1.0,
				0.0, 1, 1);
		authenticationPanels.put(type, capPanel);
	}

	/**
	 * Instantiates the provider's credential panel class by name, which needs a public no-argument
	 * constructor, and puts it into panel. Label and field widths are passed so it lines up with
	 * the labels above; they read 0 until the form has been laid out.
	 */
	private void createPromptPanel() {
		try {
			Class credentialPanelClass = Class.forName(m_storageServerInfo
					.getCloudProviderCredentialPanelClass());

			credentialPanel = (ICredentialPanel) credentialPanelClass
					.newInstance();
			panel.removeAll();
			final String accessKeyLabel = m_storageServerInfo.getServiceProvider().getUserLabel().getValue();
			final String accessTokenLabel = m_storageServerInfo.getServiceProvider().getPasswordLabel().getValue();

			final List<Integer> widthArray = new ArrayList<Integer>();
			widthArray.add(lblServiceHost.getWidth());
			widthArray.add(lblStorageServerName.getWidth());
			widthArray.add(lblMediaServerName.getWidth());
			GUIHelper.addTo(panel,credentialPanel
					.createCredentialPanel(Collections.max(widthArray),lstMediaServer.getWidth(), this, accessKeyLabel, accessTokenLabel), 0, 0,
					GridBagConstraints.CENTER, GridBagConstraints.NONE,
					new Insets(5, 0, 5, 0), 0.0, 0.0, 1, 1);
		} catch (RuntimeException e) {
			// Runtime failures propagate; checked reflection failures are only logged, leaving
			// credentialPanel as it was.
			throw e;
		} catch (Exception e) {
			Debug.println(e);
		}
	}

	/**
	 * On each change to the service host model, refills the storage server combo with the aliases
	 * of the selected host's instance, skipping names already in use. Example: aliases a and b
	 * with b already a storage server gives only a.
	 */
	class ServiceHostActionListener implements ListDataListener {
		@Override
		public void intervalAdded(ListDataEvent e) {
		}

		@Override
		public void intervalRemoved(ListDataEvent e) {
		}

		@Override
		public void contentsChanged(ListDataEvent e) {
			DefaultArrayComboBoxModel selectedItem = ((DefaultArrayComboBoxModel) e.getSource());
			// Clearing the combo fires its own model events, which reach
			// StorageServerActionListener before the new aliases are added.
			lstStorageServerName.removeAllItems();
			String serviceHost = (String) selectedItem.getSelectedItem();
			if (serviceHost != null) {
				selectedCloudInstance =
					m_storageServerInfo.getCloudStoreInstance().getSelectedInstance(serviceHost);
						if(selectedCloudInstance != null) {
							for(CloudInstanceAliasList aliasList : getCloudInstanceAliasList()) {
								if(selectedCloudInstance.getName().equals(aliasList.getInstanceName())) {
									for(Alias alias : aliasList.getAlias()) {
										if (!existingStorageServerList.contains(alias.getName())) {
											lstStorageServerName.addItem(alias.getName());
										}
									}
								}
							}
						}
			}
		}
	}
	
	/**
	 * Listens when any selection change 
	 */
	class StorageServerActionListener implements ListDataListener, ItemListener, KeyListener{

		@Override
		public void intervalAdded(ListDataEvent e) {
		}

		@Override
		public void intervalRemoved(ListDataEvent e) {
		}

		@Override
		public void contentsChanged(ListDataEvent e) {
	        changeStorageServerName(e.getSource());
		}

		@Override
		public void itemStateChanged(ItemEvent e) {
	        changeStorageServerName(e.getSource());
		}

		@Override
		public void keyTyped(KeyEvent e) {
		}

		@Override
		public void keyPressed(KeyEvent e) {			
		}

		@Override
		public void keyReleased(KeyEvent e) {
	        changeStorageServerName(e.getSource());
		}
	}

	/**
	 * Reads the name from the model when the event came from it, otherwise from the editor text,
	 * and selects the first auth type of the matching alias, or CREDS_PROMPT when there is no
	 * alias or no auth entry.
	 */
	private synchronized void changeStorageServerName(Object object){  
       String storageServerName = "";
    	if(object instanceof DefaultComboBoxModel) {
    		@SuppressWarnings("unchecked")
			DefaultComboBoxModel<String> selectedItem = ((DefaultComboBoxModel<String>) object);
        	storageServerName = (String) selectedItem.getSelectedItem();
        } else {
        	storageServerName = lstStorageServerName.getEditor().getItem().toString();
        }
        Alias alias = m_storageServerInfo.getCloudStoreInstance().getAlias(storageServerName);
        // Reset this to null now and only after pressing the next button, the value will be set. 
        // This will avoid pre-population of bucket details during cancel or scenarios like back button.
        m_storageServerInfo.setSelectedAlias(null);
        if(alias != null && alias.getAuth() != null &&
                alias.getAuth().size() > 0) {
                    selectAuthenticationMethod(alias.getAuth().get(0).getType());
        } else {
        	selectAuthenticationMethod("CREDS_PROMPT");
        }
        authMethodPanel.revalidate();
    }
	
	// private class for cloud instance operation completion
	class CloudInstanceProgressStateListenerImpl implements ICloudWizardProgressStateListener {
		@Override
		public void perform(CSOperationStatusEvent event) {
			if (event.isSuccess() && event.getErrorMessage() == null) {
				Cloudstore instanceCloudstore;
				try {
					// A non-empty response is parsed as Cloudstore XML. A response carrying an
					// error empties the host list but still runs initializeComponents, so the page
					// is shown with no hosts.
					if (event.getInformation() != null && event.getInformation().toString().trim().length() > 0) {
						final String instanceInformation = (String) event.getInformation();
						instanceCloudstore = cloudStoreParser.parseCloudstore(instanceInformation);
						if(instanceCloudstore.getError() != null && instanceCloudstore.getError().getValue() != null) {
							setCloudInstanceList(null);
							storageServiceHostModel.changeModel(new String[]{});
						} else {
							m_storageServerInfo.setCloudStoreInstance(instanceCloudstore);
							setCloudInstanceList(m_storageServerInfo.getCloudStoreInstance().getCloudInstance());
							setCloudInstanceAliasList(m_storageServerInfo.getCloudStoreInstance().getCloudInstanceAliasList());
						} 
						initializeComponents();
						mainPanel.setVisible(true);
						showNotBusy();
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
		}
	}

	@Override
	public int getNextPanel() {
		if (m_storageServerInfo.isSupportsDeduplication()) {
			return 4;
		} else {
			if(m_storageServerInfo.getSelectedAuthMethod() != null &&  !m_storageServerInfo.getSelectedAuthMethod().contains("CREDS_PROMPT")) {
				return 12;
			} else {
				if (!m_storageServerInfo.showEncryptionPanel() && 
						!m_storageServerInfo.getServiceProvider().getCompression()) {
					return 6;
				}
				return 5;
			}
		}
	}

	@Override
	public int getPreviousPanel() {
		return 2;
	}

	@Override
	public HelpTopicInfo getHelpTopicInfo() {
		String helpSet = "Cloud";
		String helpTopicID = "HZLIDD_CLOUDPROVIDER_CONFIG_PAGE_"
				+ m_storageServerInfo.getCloudProviderPrefix().substring(0,
				m_storageServerInfo.getCloudProviderPrefix().length() - 1);
		m_helpTopicInfo = new HelpTopicInfo(helpSet, helpTopicID);
		return m_helpTopicInfo;
	}

	/*
	 * Save the data supplied in the screen into the
	 * CloudStorageServerWizardInfo object.
	 */
	public void populateInformation() {
		String selectedStorageServiceHost = (String) lstStorageServiceHost
																				 .getSelectedItem();
		String selectedStorageServerName = (String) lstStorageServerName
					 .getSelectedItem();
		
		selectedCloudInstance = m_storageServerInfo.getCloudStoreInstance().getSelectedInstance(selectedStorageServiceHost);
		m_storageServerInfo.setSelectedInstance(selectedCloudInstance);
		m_storageServerInfo.setStorageServerName(selectedStorageServerName.toString());
		m_storageServerInfo.setDefaultStorageServerName(selectedStorageServerName.toString());
		m_storageServerInfo.setStorageServerHost(selectedStorageServiceHost);
		if(m_storageServerInfo.getServiceProvider().getEncryption() != null) {
			m_storageServerInfo.setShowEncryptionPanel(Boolean.valueOf(m_storageServerInfo.getServiceProvider().getEncryption().toLowerCase()));
		}
		// Run before the credentials are read so the selected alias, and its auth entries, match
		// the current name and method.
		addCloudAliasIfNotExist();
		String mediaServerName = (String) lstMediaServer.getSelectedItem();

		Properties credentialValues = credentialPanel
				.getCredentialPanelValues();

		// For any method other than the prompt, the credential panel's values are replaced with
		// fixed USER_NAME and PASSWORD values.
		if (m_storageServerInfo.getSelectedAuthMethod() != null && !m_storageServerInfo.getSelectedAuthMethod().equalsIgnoreCase("CREDS_PROMPT")) {
			credentialValues = new Properties();
			credentialValues.put("USER_NAME", "admin");
			credentialValues.put("PASSWORD", "password");
		}

		if(credentialValues.containsKey("STORAGE_POOL_NAME")){
			m_storageServerInfo.setStoragePoolName(credentialValues.getProperty("STORAGE_POOL_NAME"));
			
		}
		
		m_storageServerInfo.setStorageServerType(m_storageServerInfo.getCloudProviderShortName() +"_raw");


		m_storageServerInfo.getStorageServerInfo().setCloudEnabled(true);
		m_storageServerInfo.getStorageServerInfo()
				.setCloudProviderName(m_storageServerInfo.getCloudProvider());
		m_storageServerInfo.setMasterAccountName(
				credentialValues.getProperty("USER_NAME"));
		m_storageServerInfo.setPassword(new vrts.shared.utilities.SecureString(credentialValues.getProperty("PASSWORD")));

		m_storageServerInfo.setCredentialSummaryList(
				credentialPanel.getCredentialSummaryList());

		final ArrayList arrCreds = new ArrayList();
		String mangledPasswd = null;
		// A random hex key is made per call and stored with each credential next to the mangled
		// password.
		String guiKey = SharedUtil.generateRandomNumInHex();

		// Passwords of at least VMangle.MD5_MAX_PLAIN_TEXT characters go through manglevar with a
		// length of 112; shorter ones use mangle.
		if (credentialValues.getProperty("PASSWORD")
				.length() >= VMangle.MD5_MAX_PLAIN_TEXT) {
			mangledPasswd = VMangle.manglevar("PaSsWoRdEnCrYpTiOnKeY", guiKey,
					credentialValues.getProperty("PASSWORD"),
					112);
		} else {
			mangledPasswd = VMangle.mangle("PaSsWoRdEnCrYpTiOnKeY", guiKey,
					credentialValues.getProperty("PASSWORD"));
		}

		// Supporting Multiple Media Servers for credential.
		boolean supportsDeduplication = false;
		m_storageServerInfo.setDeduplicationServerName(null);
		StorageServerCredentialInfo theStorageServerCredentialInfo;
		// With an appliance group, one credential is built per group server; otherwise a single
		// credential for the selected media server.
		if (mediaServerList != null && (mediaServerList == null || mediaServerList.length != 0)) {
			for (int i = 0; i < mediaServerList.length; i++) {
				theStorageServerCredentialInfo = new StorageServerCredentialInfo();
				theStorageServerCredentialInfo.setUserName(
						credentialValues.getProperty("USER_NAME"));
				theStorageServerCredentialInfo.setPassword(mangledPasswd);
				theStorageServerCredentialInfo.setPasswordKey(guiKey);
				theStorageServerCredentialInfo.setMediaServerName(mediaServerList[i]);
				// Group entries get fixed user and password values when the method is not the
				// prompt.
				if (!m_storageServerInfo.getSelectedAuthMethod().equalsIgnoreCase("CREDS_PROMPT")) {
					theStorageServerCredentialInfo.setUserName("admin");
					theStorageServerCredentialInfo.setPassword("password");
				}
				arrCreds.add(theStorageServerCredentialInfo);
			}
			m_storageServerInfo.setMediaServerList(mediaServerList);
			m_storageServerInfo.getStorageServerInfo().setMediaServerList(mediaServerList);
		} else {
			if (mediaServerName != null) {
				m_storageServerInfo.setMediaServerName(mediaServerName);
				final String[] tmpMediaServerList = new String[1];
				tmpMediaServerList[0] = mediaServerName;
				m_storageServerInfo.setMediaServerList(tmpMediaServerList);
				m_storageServerInfo.getStorageServerInfo().setMediaServerList(tmpMediaServerList);
			}
			final StorageServerCredentialInfo credInfo = new StorageServerCredentialInfo();

			credInfo.setMediaServerName(mediaServerName);
			credInfo.setUserName(credentialValues.getProperty("USER_NAME"));
			credInfo.setPassword(mangledPasswd);
			credInfo.setPasswordKey(guiKey);

			arrCreds.add(credInfo);
		}

		m_storageServerInfo.setCredentialInformation(arrCreds);

		// Dedup is always "No" from this page; MSDP-to-cloud is "Yes" or "No" from the checkbox.
		m_storageServerInfo.setDeduplicationEnabled("No");
		m_storageServerInfo.setD2CEnabled(msdpToCloudCheckbox.isSelected() ? "Yes" :"No");
		m_storageServerInfo.setLocalCachePath(filePathField.getText());

	}

	/**
	 * Makes the selected alias match the name in the combo. An existing alias is reused when it is
	 * the selected one, else copied; an unknown name reuses a pending new alias, renamed, or gets
	 * a new one from the provider defaults. The new-alias flag is updated to match.
	 */
	private void addCloudAliasIfNotExist() {
		String aliasName = (lstStorageServerName.getSelectedItem() == null) ? "" : lstStorageServerName.getSelectedItem().toString();
		Alias selectedAlias = m_storageServerInfo.getSelectedAlias();
		Alias tempAlias = m_storageServerInfo.getCloudStoreInstance().getAlias(aliasName);
		if(tempAlias == null) {
			if(m_storageServerInfo.getIsNewAlias() && selectedAlias != null) {
				tempAlias = selectedAlias;
				tempAlias.setName(aliasName);
			} else {
				tempAlias = cloudstoreObjectFactory.createAlias(aliasName, m_storageServerInfo.getServiceProvider());
			}
			m_storageServerInfo.setIsNewAlias(true);
		} else {
			if(selectedAlias != null && tempAlias.getName().equals(selectedAlias.getName())) {
				tempAlias = selectedAlias;
			} else {
				tempAlias = new Alias(tempAlias);
			}
			m_storageServerInfo.setIsNewAlias(false);
		}
		
		// Switching to the prompt moves a single auth entry into cachedAlias and empties the list;
		// switching back puts it on an alias whose list is empty. Example: alias with one entry,
		// choose prompt, then choose that type again, and the entry returns.
		if("CREDS_PROMPT".equals(m_storageServerInfo.getSelectedAuthMethod())) {
			if(tempAlias.getAuth().size() == 1) {
				cachedAlias = new Alias.Auth((Alias.Auth)tempAlias.getAuth().get(0)); 
				tempAlias.getAuth().clear();
			} 
		} else {
			if(cachedAlias != null && tempAlias.getAuth() != null && tempAlias.getAuth().size() == 0) {
				tempAlias.getAuth().add(cachedAlias);
				cachedAlias = null;
			}
		}
		
		m_storageServerInfo.setSelectedAlias(tempAlias);
	}

	/*
	 * Verifies all the required information is entered.
	 */
	protected boolean validatePage() {
		boolean isAllInformationEntered = true;
		ParsePosition parsePos = new ParsePosition(0);
		CharValidator validator = new NameValidator();

		if (lstStorageServerName.getSelectedItem() == null
				|| lstStorageServerName.getSelectedItem().toString().trim()
				.length() == 0) {
			isAllInformationEntered = false;
			showErrorMessage(LocalizedConstants.ERR_Select_Storage_Server_Name);
		} else if (!validator
				.isValid(lstStorageServerName.getSelectedItem().toString(),
						parsePos)) {
			isAllInformationEntered = false;
			showErrorMessage(SharedUtil.format(
					LocalizedConstants.INVALID_CHAR_IN_STORAGE_SERVER_NAME_MSG,
					new Character(lstStorageServerName.getSelectedItem()
							.toString().charAt(parsePos.getIndex()))));
		} else {
			if (((String) lstMediaServer.getSelectedItem()) == null
					|| ((String) lstMediaServer.getSelectedItem())
					.trim().length() == 0) {
				isAllInformationEntered = false;
				showErrorMessage(
						LocalizedConstants.ERR_Select_Media_Server);
			} else {
				if (existingStorageServerList
						.contains(lstStorageServerName.getSelectedItem())) {
					isAllInformationEntered = false;
					showErrorMessage(
							LocalizedConstants.ERR_Duplicate_Storage_Server);
				} else {
					if (lstStorageServiceHost.getSelectedItem() == null) {
						isAllInformationEntered = false;
						showErrorMessage(
								LocalizedConstants.ERR_Select_Storage_Server_Host);
					} else {
						// Credential panel validation
						if(m_storageServerInfo.getSelectedAuthMethod() != null && m_storageServerInfo.getSelectedAuthMethod().equalsIgnoreCase("CREDS_PROMPT")) {
							final String msg = credentialPanel
									.validateCredentialPanel();
							if (!("").equalsIgnoreCase(msg)) {
								showErrorMessage(msg);
								isAllInformationEntered = false;
							} 
						} // else for CAPS no validation required
					}
				}
			}
		}
		
		// Path rules depend on the media server's OS; isWindows answers false on failure, so Unix
		// rules apply then.
		if(isAllInformationEntered && msdpToCloudCheckbox.isSelected()){
			boolean isPC = isWindows(((String) lstMediaServer.getSelectedItem()).trim());
			return verifyStoragePath(isPC);
		}
	
		return isAllInformationEntered;
	}

	private void showErrorMessage(final String message) {
		AttentionDialog.showMessageDialog(this, message,
				LocalizedConstants.DG_CloudStorageServer_wizard,
				JOptionPane.ERROR_MESSAGE);
	}

	/**
	 * On Windows the URL is handed to the shell's URL handler; elsewhere each command in a fixed
	 * list is probed with which, blocking on each probe, and the first found is run. Any failure
	 * is shown in a message dialog.
	 */
	public static void openURL(String url) {
		String osName = System.getProperty("os.name");
		try {
			if (osName.startsWith("Windows")) {
				Runtime.getRuntime()
						.exec(new String[] {"rundll32", "url.dll,FileProtocolHandler", url});
			} else // assume Unix or Linux
			{
				String[] browsers = { "firefox", "opera", "konqueror",
						"epiphany", "mozilla", "netscape" };
				String browser = null;
				for (int count = 0; count < browsers.length && browser == null;
				     count++)
					if (Runtime.getRuntime()
							.exec(new String[]{"which", browsers[count]})
							.waitFor() == 0)
						browser = browsers[count];
				Runtime.getRuntime().exec(new String[] {browser, url});
			}
		} catch (Exception e) {
			JOptionPane.showMessageDialog(null,
					LocalizedConstants.ERR_Opening_Browser + ":\n" +
							e.getLocalizedMessage());
		}
	}

	/**
	 * Starts the wizard progress, sets the three button ids and the wait cursor, and installs the
	 * overlay only if none is showing.
	 */
	public void showBusy(String strToDisplay) {
		m_wizard.startProgressStatus(strToDisplay);
		setEnabled(8102, isNextEnabled());
		setEnabled(8101, false);
		setEnabled(8103, false);
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		// install the busyPane
		if (busyAnimation_ == null) {
			busyAnimation_ = new BusyAnimation();
			busyAnimation_.setText(strToDisplay);
			busyAnimation_.showPane(this);
		}
	}

	/**
	 * Undoes showBusy; because the overlay is shared, the first showNotBusy after nested showBusy
	 * calls ends the busy state for all of them.
	 */
	public void showNotBusy() {
		m_wizard.stopProgressStatus();
		setEnabled(8103, true);
		setEnabled(8101, true);
		setEnabled(8102, isNextEnabled());
		m_wizard.setDefaultButton();
		setCursor(Cursor.getDefaultCursor());
		if (busyAnimation_ != null) {
			busyAnimation_.hidePane();
			busyAnimation_ = null;
		}
	}

	/**
	 * Fetches storage servers again through openStorageServersListener, which picks the media
	 * server source from the storage server types it finds.
	 */
	private void populateMediaServers() {
		showBusy(LocalizedConstants.LB_Fetching_Media_Servers);
		m_serverPortal.getDiskGroupDelegate()
				.fetchOpenStorageServerList(openStorageServersListener);
	}

	/**
	 * Needs mediaServers to be set; selects the first server and checks its server type, or clears
	 * and disables the combo when the list is empty.
	 */
	private void populateMediaServerCombo() {
		mediaServerModel.changeModel(mediaServers);

		if (mediaServers.length > 0) {
			lstMediaServer.setEnabled(true);
			lstMediaServer.setSelectedIndex(0);
			setMSDPToCloudCheckboxStatus((String) lstMediaServer.getSelectedItem());
		} else {
			lstMediaServer.setSelectedIndex(-1);
			lstMediaServer.setEnabled(false);
		}
	}

	/**
	 * Receives the cloud-enabled media servers used when no dedup-type storage server exists.
	 */
	class MediaServerObjectAdapter extends ServerObjectModelAdapter {
		public void portalException(PortalExceptionEvent event) {
			debugPrintln(64,
					"--notified m_LockObjServerObjects: failure");
			showErrorMessage(event.getPortalException().getMessage());
			showNotBusy();
		}

		@Override
		public void cloudEnabledMediaServerListFetched(
				final CloudEnabledMediaServerListFetchedEvent event) {
			Debug.println("Inside  cloudEnabledMediaServerListFetched event " + event);
			mediaServers = event.getCloudEnabledMediaServerList();
				if (mediaServers.length == 0) {
					showErrorMessage(LocalizedConstants.ERR_NoMediaServer);
					lstMediaServer.setEnabled(false);
				} else {
					lstMediaServer.setEnabled(true);
				}
				populateMediaServerCombo();
			showNotBusy();
		}

	}

	/**
	 * Decides how media servers are found. An existing crypt server turns off the encryption panel
	 * and clears the key fields. An existing dedup-type server leads to ServerGroupListener.
	 * Otherwise the first crypt or raw server is kept for ServerGroupListenerNonSureScale.
	 * Example: short name "xy" filters on "xy_crypt", then "xy_raw".
	 */
	private class OpenStorageServersListener
			implements OpenStorageFetchListener {

		public OpenStorageServersListener() {
		}

		public void openStorageServerListFetched(StorageServerInfo[] servers) {
			m_storageServerInfo.setExistingStorageServerName(null);
			// First check if there are any STS configured of dedupe type
			StorageServerInfo[] serverList = DGPortalClientHelper
					.filterStorageServersBySTSType(servers,
							m_storageServerInfo.getCloudProviderShortName()
									+ LocalizedConstants.LB_CTS_Wizard_StorageServerTypeDedup);
			StorageServerInfo[] nonSureScaleStorageServerList = DGPortalClientHelper
					.filterStorageServersBySTSType(servers,
							m_storageServerInfo.getCloudProviderShortName()
									+ "_crypt");
			if (nonSureScaleStorageServerList != null && nonSureScaleStorageServerList.length > 0) {
				m_storageServerInfo.setShowEncryptionPanel(false);
				m_storageServerInfo.setKmsServerName(null);
				m_storageServerInfo.setHmkPassphrase(null);
				m_storageServerInfo.setHostMasterKeyID(null);
				m_storageServerInfo.setKpkPassphrase(null);
				m_storageServerInfo.setKeyProtectionKeyID(null);
				m_storageServerInfo.setEncryptionEnabled("No");
				m_storageServerInfo.setKMSAlreadyConfigured(true);
			} else {
				m_storageServerInfo.setShowEncryptionPanel(true);
				m_storageServerInfo.setKMSAlreadyConfigured(false);
			}

			if (serverList != null && serverList.length > 0) {
				nonSureScaleStorageServer = null;
				infoPanel.setVisible(true);
				m_storageServerInfo
						.setExistingStorageServerName(serverList[0].getName());
				m_storageServerInfo
						.setStorageServerName(serverList[0].getName());
				m_storageServerInfo.setShowDeduplicationPanel(false);
				ServerGroupListener serverGroupListener = new ServerGroupListener();
				serverGroupDelegate
						.addServerGroupModelListener(serverGroupListener);
				serverGroupDelegate.refreshServerGroups(serverGroupListener);

			} else {
				nonSureScaleStorageServer = null;
				infoPanel.setVisible(false);
				// The raw type is searched only when no crypt server exists, so a crypt server is
				// preferred.
				if (nonSureScaleStorageServerList == null ||
						nonSureScaleStorageServerList.length == 0) {
					nonSureScaleStorageServerList = DGPortalClientHelper
							.filterStorageServersBySTSType(servers,
									m_storageServerInfo.getCloudProviderShortName() +
											"_raw");
				}
				if (nonSureScaleStorageServerList != null &&
						nonSureScaleStorageServerList.length > 0) {
					nonSureScaleStorageServer = nonSureScaleStorageServerList[0];
					m_storageServerInfo.setExistingStorageServerName(nonSureScaleStorageServer.getName());
					m_storageServerInfo.setStorageServerName(nonSureScaleStorageServer.getName());

				}
				m_storageServerInfo.setShowDeduplicationPanel(true);
				ServerGroupListenerNonSureScale serverGroupListenerNonSureScale = new ServerGroupListenerNonSureScale();
				serverGroupDelegate.addServerGroupModelListener(serverGroupListenerNonSureScale);
				serverGroupDelegate.refreshServerGroups(serverGroupListenerNonSureScale);
			}
		}

		public void openStorageServerVolumesFetched(DiskVolumeInfo[] volumes) {
			// do nothing
		}

		public void portalException(PortalExceptionEvent event) {
			showErrorMessage(event.getPortalException().getMessage());
			showNotBusy();
		}
	}

	/**
	 * Collects the media servers of the appliance server groups and maps each
	 * of them to its server group.
	 */
	class ServerGroupListener extends ServerGroupModelAdapter {
		/**
		 * Removes itself first so later refreshes do not call it again. It collects the servers of
		 * groups of type "5" or "HAAppliance" as the only media servers and maps each to its
		 * group.
		 */
		public void serverGroupRefreshed(ServerGroupModelEvent event) {
			serverGroupDelegate.removeServerGroupModelListener(this);

			ServerGroupInfo[] serverGroupInfos = event
					.getCompleteServerGroupInfo();
			debugPrintln(64,
					"DeduplicationPanel.ServerGroupListener.serverGroupRefreshed ");
			ArrayList m_ServersInGroup = new ArrayList();
			appplianceMap = new HashMap<String, ServerGroupInfo>();
			for (int i = 0; i < serverGroupInfos.length; i++) {
				if (("5"
						.equals(serverGroupInfos[i].getServerGroupType())) ||
						"HAAppliance"
								.equals(serverGroupInfos[i]
										.getServerGroupType())) {
					List serverList = serverGroupInfos[i].getServers();

					for (int j = 0; j < serverList.size(); j++) {
						ServerGroupServerInfo serverInfo = (ServerGroupServerInfo) serverList.get(j);
						m_ServersInGroup.add(serverInfo.getServerName());

						appplianceMap.put(serverInfo.getServerName(), serverGroupInfos[i]);
					}
				}
			}
			mediaServers = (String[]) m_ServersInGroup.toArray(new String[0]);
			if ((mediaServers.length) == 0) {
				showErrorMessage(LocalizedConstants.ERR_NoMediaServer);

				lstMediaServer.setEnabled(false);
			} else {
				lstMediaServer.setEnabled(true);
			}
			populateMediaServerCombo();
			showNotBusy();
		}

		public void portalException(PortalExceptionEvent e) {
			appplianceMap = null;
			debugPrintln(64,
					"--notified DeduplicationPanel.ServerGroupListener: failure");
			serverGroupDelegate.removeServerGroupModelListener(this);
			showNotBusy();
		}
	}

	/**
	 * The ServerGroupListener to fetch all configured ServerGroups when no
	 * SureScale storage server exists.
	 */
	class ServerGroupListenerNonSureScale extends ServerGroupModelAdapter {
		/**
		 * Builds the appliance map like ServerGroupListener, but the media server combo is filled
		 * by the cloud-enabled fetch started at the end. Example: existing server on {a, c} with
		 * appliance servers {a, b} gives non-supported {c} and shows the dedup panel.
		 */
		public void serverGroupRefreshed(ServerGroupModelEvent event) {
			serverGroupDelegate.removeServerGroupModelListener(this);

			ServerGroupInfo[] serverGroupInfos = event.getCompleteServerGroupInfo();
			debugPrintln(64, "DeduplicationPanel.ServerGroupListener.serverGroupRefreshed ");
			ArrayList m_ServersInGroup = new ArrayList();
			appplianceMap = new HashMap<String, ServerGroupInfo>();
			for (int i = 0; i < serverGroupInfos.length; i++) {
				if (("5"
						.equals(serverGroupInfos[i].getServerGroupType()))
						|| "HAAppliance"
								.equals(serverGroupInfos[i].getServerGroupType())) {
					List serverList = serverGroupInfos[i].getServers();

					for (int j = 0; j < serverList.size(); j++) {
						ServerGroupServerInfo serverInfo = (ServerGroupServerInfo) serverList.get(j);
						m_ServersInGroup.add(serverInfo.getServerName());

						appplianceMap.put(serverInfo.getServerName(), serverGroupInfos[i]);
					}
				}
			}

			m_storageServerInfo.setShowDeduplicationPanel(false);
			m_storageServerInfo.setNonSupportedMediaServerList(null);
			// See if the server list of non surescale needs to be disabled.
			if (nonSureScaleStorageServer != null) {
				// Check for all the non surescale servers and see if it is part of
				// available server list for surescale
				final String[] nonSureScaleStorageServerMediaServerList =
						nonSureScaleStorageServer.getMediaServerList();
				final ArrayList<String> nonSupportedMediaServerList = new ArrayList<String>();
				for (int i = 0;i < nonSureScaleStorageServerMediaServerList.length; i++) {
					if (!m_ServersInGroup.contains(nonSureScaleStorageServerMediaServerList[i])) {
						nonSupportedMediaServerList.add(
								nonSureScaleStorageServerMediaServerList[i]);
						m_storageServerInfo.setShowDeduplicationPanel(true);
					}
				}
				m_storageServerInfo.setNonSupportedMediaServerList(nonSupportedMediaServerList);
			}

			// Check for the CloudEnable Media Server
			m_serverPortal.getServerObjectDelegate()
					.fetchCloudConfiguredMediaServersWithVersionSupport(listener,
							ComparisionOperatorType.EQUAL_TO,
							0);
		}

		/**
		 * On failure there is no appliance map and no dedup panel, but the cloud-enabled media
		 * server fetch still runs so the combo gets filled.
		 */
		public void portalException(PortalExceptionEvent e) {
			debugPrintln(64,
					"--notified DeduplicationPanel.ServerGroupListener: failure");
			serverGroupDelegate.removeServerGroupModelListener(this);
			appplianceMap = null;
			m_storageServerInfo.setShowDeduplicationPanel(false);
			m_storageServerInfo.setNonSupportedMediaServerList(null);

			// Check for the CloudEnable Media Server
			m_serverPortal.getServerObjectDelegate()
					.fetchCloudConfiguredMediaServersWithVersionSupport(listener,
							ComparisionOperatorType.EQUAL_TO,
							0);
		}

	}

	public List<Cloudstore.CloudInstance> getCloudInstanceList () {
		return cloudInstanceList;
	}

	public void setCloudInstanceList(
			List<Cloudstore.CloudInstance> cloudInstanceList) {
		this.cloudInstanceList = cloudInstanceList;
	}

	public List<Cloudstore.CloudInstanceAliasList> getCloudInstanceAliasList() {
		return cloudInstanceAliasList;
	}

	public void setCloudInstanceAliasList(
			List<Cloudstore.CloudInstanceAliasList> cloudInstanceAliasList) {
		this.cloudInstanceAliasList = cloudInstanceAliasList;
	}

	/**
	 * Brings the selected alias up to date, then opens one dialog that is reused and
	 * re-initialized each time it is opened while hidden.
	 */
	private class GenericS3AdvancedPropertiesAction implements ActionListener {

		private JDialog parent_ = null;

		private GenericS3AdvancedPropertiesDialog advancedPropertiesDialog_ = null;
		private CloudStorageServerWizardInfo storageServerInfo_ = null;

		public GenericS3AdvancedPropertiesAction(
				CloudStorageServerWizardInfo storageServerInfo,
				JDialog parent) {

			storageServerInfo_ = storageServerInfo;
			parent_ = parent;
		}

		public void actionPerformed(ActionEvent e) {
			addCloudAliasIfNotExist();
			if (advancedPropertiesDialog_ == null) {
				advancedPropertiesDialog_ =
						new GenericS3AdvancedPropertiesDialog(storageServerInfo_, parent_);
			}
			if (!advancedPropertiesDialog_.isVisible()) {
				advancedPropertiesDialog_.initialize();
				advancedPropertiesDialog_.setVisible(true);
			}
		}
	}

	/**
	 * The dialog gets this panel so it can call refreshInstances once a new instance is added.
	 */
	private class GenericS3AddNewInstanceAction implements ActionListener {

		private JDialog parent_ = null;

		private GenericS3AddCloudStorageDialog addNewInstanceDialog_ = null;
		private CloudStorageServerWizardInfo storageServerInfo_ = null;

		public GenericS3AddNewInstanceAction(CloudStorageServerWizardInfo storageServerInfo,
		                                     JDialog parent) {

			storageServerInfo_ = storageServerInfo;
			parent_ = parent;
		}

		public void actionPerformed(ActionEvent e) {
			if (addNewInstanceDialog_ == null) {
				addNewInstanceDialog_ = new GenericS3AddCloudStorageDialog(
						storageServerInfo_ , parent_, CloudServerS3ProvidersConfigPanel.this);
			}
			if (!addNewInstanceDialog_.isVisible()) {
				addNewInstanceDialog_.initialize();
				addNewInstanceDialog_.setVisible(true);
			}
		}
	}

	/**
	 * Reruns the full load chain; initializeComponents then selects the given host.
	 */
	public void refreshInstances(String serviceHost) {
		newlyAddedServiceHost = serviceHost;
		initialize(_obj);
	}

	/**
	 * @return the combo
	 */
	public JComboBox<String> getStorageServerName() {
		return lstStorageServerName;
	}

	/**
	 * The advanced properties button needs at least one host and a non-blank name; the
	 * MSDP-to-cloud controls and Next state are re-evaluated as well.
	 */
	public class DisableAdvancedPropertiesActionListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			if (lstStorageServiceHost.getModel().getSize() == 0
					 || (lstStorageServerName.getSelectedItem() == null || lstStorageServerName.getSelectedItem().toString().trim().length() == 0)) {
				btnAdvancedProperties.setEnabled(false);
			} else {
				btnAdvancedProperties.setEnabled(true);
			}
			updateDeDupControls();
			setEnabled(8102, isNextEnabled());
		}
	}

	/**
	 * Reads the editor text untrimmed, so a name of only spaces enables the button here while the
	 * action listener, which trims, disables it.
	 */
	public class DisableAdvancedPropertiesKeyAdapter extends KeyAdapter {
		public void keyReleased(KeyEvent eventt) {

			final JComboBox t = (JComboBox) ((Component) eventt.getSource())
					.getParent();
			final String s = ((JTextComponent) t.getEditor()
					.getEditorComponent()).getText();
			final boolean stringIsEmpty = s.isEmpty();
			if (lstStorageServiceHost.getModel().getSize() == 0 || stringIsEmpty) {
				btnAdvancedProperties.setEnabled(false);
			} else {
				btnAdvancedProperties.setEnabled(true);
			}
			setEnabled(8102, isNextEnabled());
			updateDeDupControls();
			super.keyReleased(eventt);
		}
	}

	/**
	 * keyTyped runs before the character is inserted: when the field is empty the first-character
	 * rule applies, otherwise the normal one, and once the text reaches 255 characters every typed
	 * key is consumed.
	 */
	public class DisableKeys extends KeyAdapter {

		@Override
		public void keyTyped(KeyEvent e) {

			char c = e.getKeyChar();
			CharValidator validator = new NameValidator();
			changeStorageServerName(e.getSource());
			if (lstStorageServerName.getEditor().getItem().toString()
					.length() < 255) {
				if ((lstStorageServerName.getEditor().getItem().toString()
						.length() == 0 && !validator.isValidFirstChar(c)) ||
						!validator.isValid(c)) {
					e.consume();
				}
			} else {
				e.consume();
			}
		}

		/**
		 * Strips one invalid leading character per key release, so a pasted "--abc" becomes "-abc"
		 * and then "abc" on the next release.
		 */
		public void keyReleased(KeyEvent e) {
			changeStorageServerName(e.getSource());
			// Needed the block, when user enters spaces and deletes them.
			final String storageServerName = lstStorageServerName.getEditor().getItem().toString();
			if (storageServerName != null && storageServerName.length() > 0
					&& !(new NameValidator())
					.isValidFirstChar(storageServerName.charAt(0))) {
				lstStorageServerName.getEditor().setItem((storageServerName.substring(1)));
			}
		}
	}

	public static class NameValidator extends CharValidator {
		public NameValidator() {
			super(VALID_LABEL_CHARS, VALID_FIRST_CHARS);
		}

		public NameValidator(String validChars) {
			super(validChars);
		}
	}
	
	public String getAuthenticationMethod() {
		return m_storageServerInfo.getSelectedAuthMethod();
	}
	
	/**
	 * Only an AmazonCredentialPanel can allow Next; any other panel type, or none, returns false.
	 */
	public boolean isNextEnabled() {
		if (credentialPanel != null && credentialPanel instanceof AmazonCredentialPanel) {
			AmazonCredentialPanel credsPanel = (AmazonCredentialPanel)credentialPanel;
			return credsPanel.isNextEnabled();
		}
		return false;
	}

	/**
	 * Browses directories on the selected media server, one path at a time, starting from the
	 * field's trimmed text.
	 */
	private class PathBrowse implements BrowseInterface {
		private final CommonTextField browsedPath;

		public PathBrowse(CommonTextField textField) {
			browsedPath = textField;
		}

		@Override
		public void setAbsolutePath(String path) {
			browsedPath.setText(path);
		}

		@Override
		public void addPathsToList(Vector<String> paths) {
			// Do Nothing
		}

		public String[] getClientList() {
			return new String[] {(String)lstMediaServer.getSelectedItem()};
		}

		@Override
		public UIArgumentSupplier getUIArgumentSupplier() {
			return m_storageServerInfo.getUIArgumentSupplier();
		}

		@Override
		public boolean isMultipleSelectionAllowed() {
			return false;
		}

		@Override
		public String getCurrentDirectory() {
			return browsedPath.getText().trim();
		}

		@Override
		public boolean loadDirectoriesOnly() {
			return true;
		}

	}
	
	/**
	 * On failure the MSDP-to-cloud controls are cleared and disabled; on success support is
	 * recorded and the controls are updated.
	 */
	private class ServerTypeSupportedListener implements
			SupportServerTypeListener {

		@Override
		public void portalException(PortalExceptionEvent e) {
			msdpToCloudCheckbox.setSelected(false);
			msdpToCloudCheckbox.setEnabled(false);
			filePathField.setText("");
			filePathField.setEnabled(false);
			browseButton.setEnabled(false);
			showNotBusy();
		}

		@Override
		public void supportServerTypeInfoUpdate(SupportServerTypeEvent e) {

			d2cSupported = e.getSupported() && m_storageServerInfo.getServiceProvider().isDedupEnabled();
			updateDeDupControls();
			showNotBusy();
		}		
	}
	
	/**
	 * Enables the MSDP to cloud controls only when the server type is supported
	 * and the entered alias storage supports deduplication.
	 */
	private void updateDeDupControls() {

		boolean supported = d2cSupported;
		if(supported) {
			String aliasName = lstStorageServerName.getEditor().getItem().toString();
			if(aliasName != null && !aliasName.isEmpty()) {
				supported = isAliasStroageSupportDeDupe(aliasName);
			}
		}
		msdpToCloudCheckbox.setEnabled(supported);

		// Clear and disable the MSDP to cloud controls when not supported.
		if(!supported) {
			msdpToCloudCheckbox.setSelected(supported);
			filePathField.setText("");
			filePathField.setEnabled(supported);
			browseButton.setEnabled(supported);
		}
	}
	
	/**
	 * Asynchronous; the result reaches ServerTypeSupportedListener, which ends the busy state.
	 */
	private void setMSDPToCloudCheckboxStatus(String mediaServer) {
		showBusy(LocalizedConstants.LB_Checking_Supported_Server_Type);
		m_serverPortal.getDevicePortal().fetchSupportedStorageServerTypeInfo(new ServerTypeSupportedListener(),mediaServer);
		
	}
	
	/**
	 * Asks the portal for the host's OS; any PortalException is logged and reported as not
	 * Windows.
	 */
	private boolean isWindows(String serverName) {
		try {
			HostGenderInfo hostGenderInfo = m_serverPortal.getHostGenderPortal().getHostGenderInfo(serverName, false);
			return hostGenderInfo.isWindows();
		} catch (PortalException e) {
			debugPrintln(64,"Not able to get HostGenderInfo for serverName:" + serverName);
			e.printStackTrace();

		}
		return false;
	}
	

	/**
	 * Besides FilePathValidator, a non-Windows path must be absolute: "data/cache" is refused
	 * while "/data/cache" passes.
	 */
	private boolean verifyStoragePath(boolean isPC) {
		String path = filePathField.getText();
		boolean isValid = true;
		isValid = FilePathValidator.isValidPath(path, isPC);
		if (!isValid) {
			showErrorMessage(LocalizedConstants.ERROR_Storage_Path_Not_Entered
					+ LocalizedConstants.ERROR_Invalid_Path_Entered);
		}
		else {
			if (!isPC && !path.startsWith("/")) {
				showErrorMessage(LocalizedConstants.ERROR_Invalid_Absolute_Path);
				isValid = false;
			}
		}
		return isValid;
	}
}
