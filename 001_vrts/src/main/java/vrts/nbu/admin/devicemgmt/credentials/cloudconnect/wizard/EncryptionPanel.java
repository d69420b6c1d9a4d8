/*
 * Wizard page where the user picks compression and encryption for a cloud storage server. It
 * derives a storage server type string from those choices and, when encryption is on, gathers key
 * management details. initialize sets which checkboxes show, using the media server version and
 * the service provider's flags, and fills in the KMS server name. Ticking encryption asks the KMS
 * portal asynchronously for its service info; MyKmsListener then shows either a configured state
 * or editable key fields, and MyDocumentListener enables control 8102 only while all six key
 * fields are non-empty. validatePage checks the passphrase pairs, nextClicked asks for
 * confirmation, and populateInformation writes the results into the shared storage server info.
 */
package vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard;

import Veritas.NetBackup.ActionFailedException;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.SwingConstants;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;

import vrts.common.swing.JVCheckBox;
import vrts.common.swing.JVLabel;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.MultilineLabel;
import vrts.nbu.admin.icache.DelegateControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerDelegate;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.kms.adapter.KMSListener;
import vrts.shared.utilities.SharedUtil;

/**
 * Relies on the base panel for m_storageServerInfo, nextButton, cancelButton, backButton,
 * firstTimeShown, setSubHeader and setEnabled(int, boolean); those members are used here but not
 * declared in this class.
 */
public class EncryptionPanel extends CloudStorageServerWizardPanel implements IExecuteWizardPanel {
	/**
	 * Taken from the wizard in the constructor and used for the KMS portal request, the media
	 * server version lookup and the subject and server name in initialize.
	 */
	private final ServerPortal m_serverPortal;
	/**
	 * Used to start and stop the wizard's progress status and to reset its default button after
	 * busy state or text changes.
	 */
	private final CloudStorageServerWizard m_wizard;
	
	//Main Panel components
	private JPanel mainPanel;
	private JPanel topPanel;
	private JPanel bottomPanel;
	private JPanel kmsPanel;
	private JPanel kmsConfigMsgPanel;
	private JPanel kmsMainPanel;
	private MultilineLabel lblKmsConfigMsg;
	private JVLabel lblCompression;
	private JVLabel lblEncryption;
	private JVLabel lblKmsServerName;
	private JVLabel lblHMKPassphrase;
	private JVLabel lblReHMKPassphrase;
	private JVLabel lblHostMasterKeyID;
	private JVLabel lblKPKPassphrase;
	private JVLabel lblReKPKPassphrase;
	private JVLabel lblKeyProtectionKeyID;
	private JVLabel lblStorageServerType;
	/**
	 * Read-only for the user; its text comes from the host session lookup in initialize and is
	 * overwritten by kmsDetails[0] when the KMS answer arrives.
	 */
	private CommonTextField txtKmsServerName;
	private CommonTextField txtHostMasterKeyID;
	private CommonTextField txtKeyProtectionKeyID;
	private JPasswordField txtHMKPassphrase;
	private JPasswordField txtReHMKPassphrase;
	private JPasswordField txtKPKPassphrase;
	private JPasswordField txtReKPKPassphrase;
	private JVCheckBox encryptionCheckbox;
	private JVCheckBox compressionCheckbox;
	/**
	 * Rebuilt by both checkbox listeners and by initialize, then copied into the info object by
	 * populateInformation. For example, with provider short name "abc", no deduplication, D2C
	 * "No", encryption on and compression on, it becomes "abc_cryptc".
	 */
	private String storageServerType;
	private MyKmsListener kmsListener;
	/**
	 * Host name of the current server session, set on every initialize and shown in
	 * txtKmsServerName.
	 */
	private String kmsServerName;
	/**
	 * Written into all four passphrase fields when the KMS is already configured, so each field is
	 * non-empty and each passphrase equals its re-entry in validatePage.
	 */
	private final String DUMMY = "dummy";
	/**
	 * Document property key; each of the six key fields stores its TXT* id under it so the shared
	 * document listener can tell which field changed.
	 */
	private final String NAME = "name";
	private final String YES = "Yes";
	private final String NO = "No";
	/**
	 * The six ids must stay distinct, because updateLog switches on them to pick which of the
	 * other five fields to check.
	 */
	public static final int TXTHOSTMASTERKEYID = 0;
	public static final int TXTKEYPROTECTIONKEYID = 1;
	public static final int TXTHMKPASSPHRASE = 2;
	public static final int TXTREHMKPASSPHRASE = 3;
	public static final int TXTKPKPASSPHRASE = 4;
	public static final int TXTREKPKPASSPHRASE = 5;
	private MyDocumentListener myDocumentListener;
	/**
	 * Set on the first nextClicked and cleared only in the first-time block of initialize, so the
	 * confirmation dialog is shown at most once between first-time initializations.
	 */
	private boolean isWarningShown = false;

	/**
	 * A single MyKmsListener is created here and reused for every KMS service request made by the
	 * encryption checkbox.
	 */
	public EncryptionPanel(CloudStorageServerWizard stsWizard, CloudStorageServerWizardInfo storageServerInfo) {
		super(5, stsWizard, storageServerInfo,
				LocalizedConstants.LB_CTS_Wizard_Add_STS1, LocalizedConstants.LB_CTS_Wizard_SpecifyEncryptionSettings);
		m_serverPortal = getSSWizard().getServerPortal();
		kmsListener = new MyKmsListener(); 
		m_wizard = stsWizard;
	}

	/***************************************************************************
	 *
	 * Builds the components and layout of this panel
	 */
	protected Component createMainPanel() {
		// mainPanel holds the checkboxes at the top, the KMS section on the line-start side and
		// the storage server type label at the bottom.
		mainPanel = new JPanel(new BorderLayout());
		topPanel = new JPanel(new GridBagLayout());
		bottomPanel = new JPanel(new GridBagLayout());
		kmsMainPanel = new JPanel(new BorderLayout());
		kmsPanel = new JPanel(new GridBagLayout());
		kmsConfigMsgPanel = new JPanel(new GridBagLayout());
		// Within the KMS section the status message sits on top and the key field grid sits on its
		// line-start side; initialize and the listeners show or hide these two parts separately.
		kmsMainPanel.add(kmsConfigMsgPanel, BorderLayout.BEFORE_FIRST_LINE);
		kmsMainPanel.add(kmsPanel,BorderLayout.BEFORE_LINE_BEGINS);
		Font font = mainPanel.getFont();
		mainPanel.add(topPanel, BorderLayout.BEFORE_FIRST_LINE);
		mainPanel.add(kmsMainPanel,BorderLayout.BEFORE_LINE_BEGINS);
		mainPanel.add(bottomPanel, BorderLayout.PAGE_END);

		// Only a D2C value exactly equal to "Yes" picks the settings heading; any other value,
		// including null, gets the plain encryption heading.
		if (YES.equals(m_storageServerInfo.getD2CEnabled())) {
			lblEncryption = new JVLabel(LocalizedConstants.LB_CTS_Wizard_SpecifyEncryptionSettings);
		} else {
			lblEncryption = new JVLabel(LocalizedConstants.LB_CTS_Wizard_Encryption);
		}
		lblCompression = new JVLabel(LocalizedConstants.LB_CTS_Wizard_Compression);
		Dimension prefSize = new Dimension(lblEncryption.getPreferredSize());
        // Keeps the label's natural height but fixes its width at 485; the compression label
        // reuses the same Dimension, so both have equal size.
        prefSize.width = 485;
        lblEncryption.setPreferredSize(prefSize);
        lblCompression.setPreferredSize(prefSize);
        lblKmsConfigMsg = new MultilineLabel(LocalizedConstants.LB_CTS_Wizard_KmsNotConfigured);
        lblKmsConfigMsg.setColumns(45);
        font = lblKmsConfigMsg.getFont();
        lblKmsConfigMsg.setFont(font.deriveFont(Font.PLAIN));
        lblKmsConfigMsg.setSize(this.getPreferredWidth(), 1);
        lblKmsServerName = new JVLabel(LocalizedConstants.LB_CTS_Wizard_KMSServerName);
        lblHMKPassphrase = new JVLabel(LocalizedConstants.LB_CTS_Wizard_HMKPassphrase);
        lblReHMKPassphrase  = new JVLabel(LocalizedConstants.LB_CTS_Wizard_ReHMKPassphrase);
        lblHostMasterKeyID  = new JVLabel(LocalizedConstants.LB_CTS_Wizard_HostMasterKeyID);
        lblKPKPassphrase = new JVLabel(LocalizedConstants.LB_CTS_Wizard_KPKPassphrase);
        lblReKPKPassphrase = new JVLabel(LocalizedConstants.LB_CTS_Wizard_ReKPKPassphrase);
        lblKeyProtectionKeyID = new JVLabel(LocalizedConstants.LB_CTS_Wizard_KeyProtectionKeyID);
        Icon icon = new ImageIcon( SharedUtil.getImage( LocalizedConstants.URL_GF_info ) );
        lblStorageServerType = new JVLabel(LocalizedConstants.LB_CTS_Wizard_StorageServerType, icon, SwingConstants.LEFT);
        lblStorageServerType.setFont(font.deriveFont(Font.PLAIN));
        prefSize = new Dimension(lblStorageServerType.getPreferredSize());
        prefSize.width = 485;
        lblStorageServerType.setPreferredSize(prefSize);
        txtKmsServerName = new CommonTextField();
        // The KMS server name is never typed by the user; only code sets it.
        txtKmsServerName.setEditable(false);
        txtHostMasterKeyID = new CommonTextField();
        txtKeyProtectionKeyID = new CommonTextField();
        // Both key ID fields are limited to 256 characters; the passphrase fields have no limit
        // set here.
        txtHostMasterKeyID.setMaximumLength(256);
        txtKeyProtectionKeyID.setMaximumLength(256);
        txtHMKPassphrase = new JPasswordField();
        txtReHMKPassphrase = new JPasswordField();
        txtKPKPassphrase = new JPasswordField();
        txtReKPKPassphrase = new JPasswordField();
        // One listener instance serves all six key documents, and the NAME property set right
        // after each registration is what tells them apart in updateLog.
        myDocumentListener = new MyDocumentListener();
        txtHostMasterKeyID.getDocument().addDocumentListener(myDocumentListener);
        txtHostMasterKeyID.getDocument().putProperty(NAME, TXTHOSTMASTERKEYID);
        txtKeyProtectionKeyID.getDocument().addDocumentListener(myDocumentListener);
        txtKeyProtectionKeyID.getDocument().putProperty(NAME, TXTKEYPROTECTIONKEYID);
        txtHMKPassphrase.getDocument().addDocumentListener(myDocumentListener);
        txtHMKPassphrase.getDocument().putProperty(NAME, TXTHMKPASSPHRASE);
        txtReHMKPassphrase.getDocument().addDocumentListener(myDocumentListener);
        txtReHMKPassphrase.getDocument().putProperty(NAME, TXTREHMKPASSPHRASE);
        txtKPKPassphrase.getDocument().addDocumentListener(myDocumentListener);
        txtKPKPassphrase.getDocument().putProperty(NAME, TXTKPKPASSPHRASE);
        txtReKPKPassphrase.getDocument().addDocumentListener(myDocumentListener);
        txtReKPKPassphrase.getDocument().putProperty(NAME, TXTREKPKPASSPHRASE);
        //Label for the Fields
        lblKmsServerName.setLabelFor(txtKmsServerName);
        lblHMKPassphrase.setLabelFor(txtHMKPassphrase);
        lblReHMKPassphrase.setLabelFor(txtReHMKPassphrase);
        lblHostMasterKeyID.setLabelFor(txtHostMasterKeyID);
        lblKPKPassphrase.setLabelFor(txtKPKPassphrase);
        lblReKPKPassphrase.setLabelFor(txtReKPKPassphrase);
        lblKeyProtectionKeyID.setLabelFor(txtKeyProtectionKeyID);
    
        compressionCheckbox = new JVCheckBox(LocalizedConstants.LB_CTS_Wizard_CompressionSettings);
        // Rebuilds the type label and storageServerType when compression is toggled, reading the
        // encryption checkbox's current state to choose "_crypt" or "_raw".
        compressionCheckbox.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				StringBuilder textBuilder = new StringBuilder();
				StringBuilder typeBuilder = new StringBuilder();
				if (((JVCheckBox)e.getSource()).isSelected()) {
					compressionCheckbox.setSelected(true);
					// When ticked, the type is rebuilt only for storage without deduplication;
					// with deduplication the label and type are left unchanged. Example: provider
					// "abc", encryption off gives "abc_rawc".
					if ("No".equalsIgnoreCase(m_storageServerInfo.getDeduplicationEnabled())) {
						textBuilder.append(LocalizedConstants.LB_CTS_Wizard_StorageServerType);
						textBuilder.append(m_storageServerInfo.getCloudProviderShortName());
						typeBuilder.append(m_storageServerInfo.getCloudProviderShortName());
						if (encryptionCheckbox.isSelected()) {
							textBuilder.append("_crypt");
							textBuilder.append("c");
							typeBuilder.append("_crypt");
							typeBuilder.append("c");
						} else {
							textBuilder.append("_raw");
							textBuilder.append("c");
							typeBuilder.append("_raw");
							typeBuilder.append("c");
						}
						lblStorageServerType.setText(textBuilder.toString());
						storageServerType = typeBuilder.toString();
					}
				} else {
					// The unticked path rebuilds without the deduplication check and without the
					// D2C prefix or suffix, e.g. "abc_crypt" when encryption is on.
					compressionCheckbox.setSelected(false);
					textBuilder.append(LocalizedConstants.LB_CTS_Wizard_StorageServerType);
					textBuilder.append(m_storageServerInfo.getCloudProviderShortName());
					typeBuilder.append(m_storageServerInfo.getCloudProviderShortName());
					if (encryptionCheckbox.isSelected()) {
						textBuilder.append("_crypt");
						typeBuilder.append("_crypt");
					} else {
						textBuilder.append("_raw");
						typeBuilder.append("_raw");
					}
					lblStorageServerType.setText(textBuilder.toString());
					storageServerType = typeBuilder.toString();
				}
		    }			
		});
        encryptionCheckbox = new JVCheckBox(LocalizedConstants.LB_CTS_Wizard_EncryptionSettings);
        // Handles encryption toggles: ticking starts an asynchronous KMS lookup and shows busy;
        // unticking hides the KMS section and re-enables Next.
        encryptionCheckbox.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {				
				StringBuilder textBuilder = new StringBuilder();
				StringBuilder typeBuilder = new StringBuilder();
				if (((JVCheckBox)e.getSource()).isSelected()) {
					// The answer arrives later through kmsListener, whose callbacks call
					// showNotBusy; the second argument passes whether the media server supports an
					// external KMS.
					m_serverPortal.getKMSPortal().getKMSServiceInfo(kmsListener, m_storageServerInfo.isExternalKMSSupportedbyMedia());					
					encryptionCheckbox.setSelected(true);
					if ("No".equalsIgnoreCase(m_storageServerInfo.getDeduplicationEnabled())) {
						textBuilder.append(LocalizedConstants.LB_CTS_Wizard_StorageServerType);
						if (YES.equals(m_storageServerInfo.getD2CEnabled())) {
							textBuilder.append("PureDisk_");
							typeBuilder.append("PureDisk_");
						}
						textBuilder.append(m_storageServerInfo.getCloudProviderShortName());
						textBuilder.append("_crypt");
						typeBuilder.append(m_storageServerInfo.getCloudProviderShortName());
						typeBuilder.append("_crypt");
						// A D2C value exactly "No" appends "c" only when compression is ticked;
						// any other value, including null, appends "d" instead. Example: D2C
						// "Yes", provider "abc" gives the fixed prefix, then "abc_cryptd".
						if (NO.equals(m_storageServerInfo.getD2CEnabled())) {
							if (compressionCheckbox.isSelected()) {
								textBuilder.append("c");
								typeBuilder.append("c");
								
							}
						} else {
								textBuilder.append("d");
								typeBuilder.append("d");
						}
						lblStorageServerType.setText(textBuilder.toString());
						storageServerType = typeBuilder.toString();
					} else {
						// With deduplication the type is the provider short name plus the
						// localized dedup suffix, the same whether encryption is ticked or not.
						lblStorageServerType.setText(LocalizedConstants.LB_CTS_Wizard_StorageServerType+
								m_storageServerInfo.getCloudProviderShortName()+
								LocalizedConstants.LB_CTS_Wizard_StorageServerTypeDedup);
						storageServerType = m_storageServerInfo.getCloudProviderShortName()+
								LocalizedConstants.LB_CTS_Wizard_StorageServerTypeDedup;
					}
					// Busy state is shown after the request is issued; it stays until
					// kmsServiceStarted or portalException calls showNotBusy.
					showBusy(LocalizedConstants.LB_CTS_Wizard_GettingKMSconfiguration);
				} else {
					// No KMS request is made here, and the key fields keep their text;
					// populateInformation ignores them while encryption is unticked.
					encryptionCheckbox.setSelected(false);
					if ("No".equalsIgnoreCase(m_storageServerInfo.getDeduplicationEnabled())) {
						textBuilder.append(LocalizedConstants.LB_CTS_Wizard_StorageServerType);
						if (YES.equals(m_storageServerInfo.getD2CEnabled())) {
							textBuilder.append("PureDisk_");
							typeBuilder.append("PureDisk_");
						}
						textBuilder.append(m_storageServerInfo.getCloudProviderShortName());
						textBuilder.append("_raw");
						typeBuilder.append(m_storageServerInfo.getCloudProviderShortName());
						typeBuilder.append("_raw");
						if (NO.equals(m_storageServerInfo.getD2CEnabled())) {
							if (compressionCheckbox.isSelected()) {
								textBuilder.append("c");
								typeBuilder.append("c");
							}
						} else {
								textBuilder.append("d");
								typeBuilder.append("d");
						}
						lblStorageServerType.setText(textBuilder.toString());
						storageServerType = typeBuilder.toString();
					} else {
						lblStorageServerType.setText(LocalizedConstants.LB_CTS_Wizard_StorageServerType+
								m_storageServerInfo.getCloudProviderShortName()+
								LocalizedConstants.LB_CTS_Wizard_StorageServerTypeDedup);
						storageServerType = m_storageServerInfo.getCloudProviderShortName()+
								LocalizedConstants.LB_CTS_Wizard_StorageServerTypeDedup;
					}
					nextButton.setEnabled(true);
					kmsMainPanel.setVisible(false);
				}
		    }			
		});       
		//---Add the main panel(topPanel) 
        GUIHelper.addTo(topPanel, lblCompression, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(20, 0, 0, 5), 0, 0, 0, 1);
        GUIHelper.addTo(topPanel, compressionCheckbox, 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(5, 0, 0, 5), 0, 0, 0, 1);
        
        GUIHelper.addTo(topPanel, lblEncryption, 0, 2, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(20, 0, 0, 5), 0, 0, 0, 1);
		GUIHelper.addTo(topPanel, encryptionCheckbox, 0, 3, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(5, 0, 0, 5), 0, 0, 0, 1);
        //---Add the config msg
		GUIHelper.addTo(kmsConfigMsgPanel, lblKmsConfigMsg, 0, 2, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(15, 5, 0, 5), 0, 0, 0, 1);
		//---Add the kms fields
		JVLabel fillerLabel = new JVLabel("");
		fillerLabel.setPreferredSize(new Dimension(lblKmsConfigMsg.getPreferredSize()));
		GUIHelper.addTo(kmsPanel, fillerLabel, 0, 2, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(15, 5, 0, 5), 0, 0, 0, 1);
		// Rows 3 to 9 of the grid hold each field label in column 0 and its input in column 1.
		GUIHelper.addTo(kmsPanel, lblKmsServerName, 0, 3, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
				new Insets(20, 5, 0, 5), 0, 0, 1, 1);
		GUIHelper.addTo(kmsPanel, txtKmsServerName, 1, 3, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(20, 5, 0, 5), 0, 0, 1, 1);
		
		GUIHelper.addTo(kmsPanel, lblHMKPassphrase, 0, 4, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
				new Insets(5, 5, 0, 5), 0, 0, 1, 1);
		GUIHelper.addTo(kmsPanel, txtHMKPassphrase, 1, 4, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(5, 5, 0, 5), 0, 0, 1, 1);

		GUIHelper.addTo(kmsPanel, lblReHMKPassphrase, 0, 5, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
				new Insets(5, 5, 0, 5), 0, 0, 1, 1);
		GUIHelper.addTo(kmsPanel, txtReHMKPassphrase, 1, 5, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(5, 5, 0, 5), 0, 0, 1, 1);

		GUIHelper.addTo(kmsPanel, lblHostMasterKeyID, 0, 6, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
				new Insets(5, 5, 0, 5), 0, 0, 1, 1);
		GUIHelper.addTo(kmsPanel, txtHostMasterKeyID, 1, 6, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(5, 5, 0, 5), 0, 0, 1, 1);

		GUIHelper.addTo(kmsPanel, lblKPKPassphrase, 0, 7, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
				new Insets(5, 5, 0, 5), 0, 0, 1, 1);
		GUIHelper.addTo(kmsPanel, txtKPKPassphrase, 1, 7, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(5, 5, 0, 5), 0, 0, 1, 1);
		
		GUIHelper.addTo(kmsPanel, lblReKPKPassphrase, 0, 8, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
				new Insets(5, 5, 0, 5), 0, 0, 1, 1);
		
		GUIHelper.addTo(kmsPanel, txtReKPKPassphrase, 1, 8, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(5, 5, 0, 5), 0, 0, 1, 1);
		
		GUIHelper.addTo(kmsPanel, lblKeyProtectionKeyID, 0, 9, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
				new Insets(5, 5, 0, 5), 0, 0, 1, 1);
		
		GUIHelper.addTo(kmsPanel, txtKeyProtectionKeyID, 1, 9, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(5, 5, 0, 5), 0, 0, 1, 1);
		//Add the bottom panel		
		GUIHelper.addTo(bottomPanel, lblStorageServerType, 0, 11, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(20, 0, 20, 5), 0, 0, 0, 1);
		
		return mainPanel;
	}

	/**
	 * Called when the next button is clicked
	 * @return true if the next button caused the next panel to be loaded;false,
	 * if the current panel should remain visible
	 */
	public boolean nextClicked() {
		// Because the flag is set before the dialog opens, any later call returns true without
		// asking again, whatever the first answer was.
		if(isWarningShown)
			return true;
		else
			isWarningShown = true;
			String message = null;
			String title = null;
			// When both the media server and the provider support compression, the message depends
			// on which of the two boxes are ticked; a D2C value of "Yes" then replaces both title
			// and message with the encryption-only pair.
			if(m_storageServerInfo.getCompressionSupportedByMedia() && m_storageServerInfo.getServiceProvider().getCompression()) {
				title = LocalizedConstants.COMPRESSION_ENCRYPTION_SETTINGS_CONFIRMATION;
				if(compressionCheckbox.isSelected() && encryptionCheckbox.isSelected()) {
					message = LocalizedConstants.LB_CS_Wizard_Compression_And_Encryption_Warning;
				}
				else if (!compressionCheckbox.isSelected() && encryptionCheckbox.isSelected()) {
					message = LocalizedConstants.LB_CS_Wizard_Encryption_Only_Warning;
				}
				else if (compressionCheckbox.isSelected() && !encryptionCheckbox.isSelected()) {
					message = LocalizedConstants.LB_CS_Wizard_Compression_Only_Warning;
				}
				else {
					message = LocalizedConstants.LB_CS_Wizard_None_Selected_Warning;
				}
				if(YES.equals(m_storageServerInfo.getD2CEnabled())) {
					title = LocalizedConstants.ENCRYPTION_SETTINGS_CONFIRMATION;
					message = LocalizedConstants.LB_CS_Wizard_Encryption_Warning;
				}
			}
			else {
				title = LocalizedConstants.ENCRYPTION_SETTINGS_CONFIRMATION;
				message = LocalizedConstants.LB_CS_Wizard_Encryption_Warning;
			}
			// The dialog's boolean result is returned unchanged, so a negative answer keeps this
			// panel showing.
			if (AttentionDialog.showYesNoDialog(mainPanel,message, title, 0, 0)) {
				return true;
			}
			else {
				return false;
			}
	}

	/***************************************************************************
	 * Called to initialize the panel. This method must be called before the
	 * panel is displayed
	 * 
	 * @param _obj
	 *            Object the Object to be used to populate GUI fields.
	 */
	public void initialize(Object _obj) {
		// The setup in this block runs only on a first-time display; the KMS host lookup after it
		// runs on every call.
		if (firstTimeShown) {
			isWarningShown = false;
			kmsMainPanel.setVisible(false);
			//Check if compression is supported
	    	if(m_serverPortal.getServerObjectDelegate().fetchMediaServerVersion(m_storageServerInfo.getMediaServerName()) > 772000) {
	    		m_storageServerInfo.setCompressionSupportedByMedia(true);
	    	}
	    	else {
	    		m_storageServerInfo.setCompressionSupportedByMedia(false);
	    	}
			
			lblKmsConfigMsg.setText(LocalizedConstants.LB_CTS_Wizard_KmsNotConfigured);
			if("No".equalsIgnoreCase(m_storageServerInfo.getDeduplicationEnabled())) {
				// Initial non-deduplicated type is always raw: provider "abc" gives "abc_raw", or
				// with D2C "Yes" the fixed prefix plus "abc_rawd".
				lblStorageServerType.setText(LocalizedConstants.LB_CTS_Wizard_StorageServerType+
						(YES.equals(m_storageServerInfo.getD2CEnabled()) ? "PureDisk_" : "")+m_storageServerInfo.getCloudProviderShortName()+
						"_raw"+
						(YES.equals(m_storageServerInfo.getD2CEnabled()) ? "d" : ""));
				storageServerType = (YES.equals(m_storageServerInfo.getD2CEnabled()) ? "PureDisk_" : "")+m_storageServerInfo.getCloudProviderShortName()+
						"_raw"+
						(YES.equals(m_storageServerInfo.getD2CEnabled()) ? "d" : "");
				// Three cases: compression available and provider encryption exactly "true" shows
				// both boxes; exactly "false" shows only compression; anything else shows only
				// encryption.
				if (m_storageServerInfo.getCompressionSupportedByMedia() && m_storageServerInfo.getServiceProvider().getCompression() && m_storageServerInfo.getServiceProvider().getEncryption().equals("true")) {
					if (YES.equals(m_storageServerInfo.getD2CEnabled()))
						setSubHeader(LocalizedConstants.LB_CTS_Wizard_SpecifyD2CEncryptionSettings);
					else					
						setSubHeader(LocalizedConstants.LB_CTS_Wizard_SpecifyCompressionAndEncryptionSettings);
					
					// The compression box and its label appear only when D2C is exactly "No".
					compressionCheckbox.setVisible(NO.equals(m_storageServerInfo.getD2CEnabled()));
					compressionCheckbox.setEnabled(true);
					compressionCheckbox.setSelected(false);
					encryptionCheckbox.setVisible(true);
					encryptionCheckbox.setEnabled(true);
					encryptionCheckbox.setSelected(false);
					lblCompression.setVisible(NO.equals(m_storageServerInfo.getD2CEnabled()));
					lblEncryption.setVisible(true);
				}
				else if (m_storageServerInfo.getCompressionSupportedByMedia() && m_storageServerInfo.getServiceProvider().getCompression() && m_storageServerInfo.getServiceProvider().getEncryption().equals("false")) {
					setSubHeader(LocalizedConstants.LB_CTS_Wizard_SpecifyCompressionSettings);
					
					compressionCheckbox.setVisible(NO.equals(m_storageServerInfo.getD2CEnabled()));
					compressionCheckbox.setEnabled(true);
					compressionCheckbox.setSelected(false);					
					encryptionCheckbox.setVisible(false);
					encryptionCheckbox.setEnabled(false);
					encryptionCheckbox.setSelected(false);
					lblEncryption.setVisible(false);
					lblCompression.setVisible(NO.equals(m_storageServerInfo.getD2CEnabled()));
				}
				else  {
					setSubHeader(LocalizedConstants.LB_CTS_Wizard_SpecifyEncryptionSettings);
					
					encryptionCheckbox.setVisible(true);
					encryptionCheckbox.setEnabled(true);
					encryptionCheckbox.setSelected(false);	
					compressionCheckbox.setSelected(false);
					compressionCheckbox.setVisible(false);
					compressionCheckbox.setEnabled(false);					
					lblEncryption.setVisible(true);
					lblCompression.setVisible(false);
				}
			}
			else {
				lblStorageServerType.setText(LocalizedConstants.LB_CTS_Wizard_StorageServerType+
						m_storageServerInfo.getCloudProviderShortName()+
						LocalizedConstants.LB_CTS_Wizard_StorageServerTypeDedup);
				storageServerType = m_storageServerInfo.getCloudProviderShortName()+
						LocalizedConstants.LB_CTS_Wizard_StorageServerTypeDedup;
				
				// doClick does nothing on a disabled button, so each box is enabled, clicked from
				// unticked to ticked so its listener runs, then disabled so the user cannot change
				// it. The encryption click also starts the KMS lookup and busy state.
				encryptionCheckbox.setSelected(false);
				encryptionCheckbox.setEnabled(true);
				encryptionCheckbox.doClick();
				encryptionCheckbox.setEnabled(false);
				compressionCheckbox.setSelected(false);
				compressionCheckbox.setEnabled(true);
				compressionCheckbox.doClick();				
				compressionCheckbox.setEnabled(false);
			}
			cancelButton.setText(vrts.shared.LocalizedConstants.BT_Cancel);
			nextButton.setText(vrts.shared.LocalizedConstants.BTw_Next);
			cancelButton.setEnabled(true);
			nextButton.setEnabled(true);
			backButton.setEnabled(true);
		}
		try {
			// Both failure types show the same connection error and leave the KMS server name
			// field unchanged.
			ServerDelegate serverDelegate = DelegateControl.getServerDelegate(m_serverPortal.getSubject(), m_serverPortal.getServerName());
			kmsServerName = serverDelegate.getHostSessionPortal().getHostSession().getHostSessionInfo().hostName;
			txtKmsServerName.setText(kmsServerName);
		} catch(ActionFailedException afe) {
			showErrorMessage(LocalizedConstants.ERR_ConnectedToHost);			
		} catch (PortalException pe) {
			showErrorMessage(LocalizedConstants.ERR_ConnectedToHost);
		}
	}

	/***************************************************************************
	 * Gets the name of the panel that should be displayed after this panel.
	 * 
	 * @return int Index of the panel.
	 */
	public int getNextPanel() {
		// The next panel index is always 6, whatever was chosen here.
		return 6;
	}

	/***************************************************************************
	 * Gets the name of the panel that should be displayed before this panel.
	 * 
	 * @return int Index of the panel.
	 */
	public int getPreviousPanel() {
		// Checked in order: deduplication support gives 4. A non-null auth method without
		// "CREDS_PROMPT" and one of two API types gives 12. The "swift" API type gives 3 when the
		// provider name passes ignoreRackspace, else 14. A storage platform gives 10. Either of
		// the two API types gives 11, and anything else gives 3.
		if (m_storageServerInfo.isSupportsDeduplication()) {
			return 4;
		} else {
			if((m_storageServerInfo.getSelectedAuthMethod() != null) &&
					!m_storageServerInfo.getSelectedAuthMethod().contains("CREDS_PROMPT") && 
					(m_storageServerInfo.getApiType().equalsIgnoreCase("S3")||m_storageServerInfo.getApiType().equalsIgnoreCase("Azure")))
						return 12;
			else {
				if (m_storageServerInfo.getApiType().equalsIgnoreCase("swift")) {
					if(m_storageServerInfo.getServiceProvider()!=null && CloudStorageServerWizardInfo.ignoreRackspace(m_storageServerInfo.getServiceProvider().getName()))
						return 3;
					return 14;
				} 
				else {
					if(m_storageServerInfo.isStoragePlatform()) 
						return 10;
					else {
						if(m_storageServerInfo.getApiType()!=null && (m_storageServerInfo.getApiType().equalsIgnoreCase("Azure") || m_storageServerInfo.getApiType().equalsIgnoreCase("S3")))
							return 11;
						else
							return 3; 
					} 
				}
			}
		}
	}

	/**
	 * Builds a new HelpTopicInfo on each call and stores it in the inherited m_helpTopicInfo
	 * before returning it.
	 */
	public HelpTopicInfo getHelpTopicInfo() {
		String helpSet = "Cloud";
        String helpTopicID = "HZLIDD_ENCRYPTSETTINGSPAGE";
        m_helpTopicInfo = new HelpTopicInfo( helpSet, helpTopicID );
        return m_helpTopicInfo;
	}
	/***************************************************************************
	 * Copies the values from the user interface fields on this panel into
	 * the storage server information object.
	 */
	public void populateInformation() {
		// The type is always copied, whether or not encryption is ticked.
		m_storageServerInfo.setStorageServerType(storageServerType);
		// When ticked, only the first passphrase of each pair is stored; the re-entry fields are
		// used only for the match check in validatePage.
		if(encryptionCheckbox.isSelected()) {
			m_storageServerInfo.setKmsServerName(txtKmsServerName.getText());
			// getPassword returns a char array, which is turned into a SecureString for the info object.
			m_storageServerInfo.setHmkPassphrase(new vrts.shared.utilities.SecureString(txtHMKPassphrase.getPassword()));
			m_storageServerInfo.setHostMasterKeyID(txtHostMasterKeyID.getText());
			m_storageServerInfo.setKpkPassphrase(new vrts.shared.utilities.SecureString(txtKPKPassphrase.getPassword()));
			m_storageServerInfo.setKeyProtectionKeyID(txtKeyProtectionKeyID.getText());
			m_storageServerInfo.setEncryptionEnabled("Yes");
		}
		else {
			// When unticked, every KMS value is cleared to null so no earlier entry is carried
			// forward.
			m_storageServerInfo.setKmsServerName(null);
			m_storageServerInfo.setHmkPassphrase(null);
			m_storageServerInfo.setHostMasterKeyID(null);
			m_storageServerInfo.setKpkPassphrase(null);
			m_storageServerInfo.setKeyProtectionKeyID(null);
			m_storageServerInfo.setEncryptionEnabled("No");
		}
		if(compressionCheckbox.isSelected()) {
			m_storageServerInfo.setCompressionEnabled("Yes");
		}
		else {
			m_storageServerInfo.setCompressionEnabled("No");
		}
	}

	/***************************************************************************
	 * Check whether information entered in the panel is valid or not.
	 * 
	 * @return <code>boolean</code> true if information is valid; false
	 *         otherwise.
	 */
	protected boolean validatePage() {
		// Only the match of each pair is checked here; two empty fields are equal and pass,
		// because emptiness is handled by the document listener.
		boolean isAllInformationEntered = true;

		if (encryptionCheckbox.isSelected()) {
			// The HMK pair is checked first; if it differs the KPK pair is not checked, so at most
			// one error dialog appears per call.
			if(!new String(txtHMKPassphrase.getPassword()).equals(new String(txtReHMKPassphrase.getPassword()))) {
				isAllInformationEntered = false;
				showErrorMessage(LocalizedConstants.ERR_HMKPassphrase);				
			} else if(!new String(txtKPKPassphrase.getPassword()).equals(new String(txtReKPKPassphrase.getPassword()))) {
				isAllInformationEntered = false;
				showErrorMessage(LocalizedConstants.ERR_KPKPassphrase);
			}
		}		
		return isAllInformationEntered;
	}
	
	public void showErrorMessage(String message)
	{
	 // Shows a modal error dialog over this panel, titled with the wizard's name.
	 AttentionDialog.showMessageDialog(this, message, LocalizedConstants.DG_CloudStorageServer_wizard, JOptionPane.ERROR_MESSAGE);
	}
	
	/**
     * Show and display that activity is busy
     */
    public void showBusy ( String strToDisplay )
    {
        // Starts the wizard's progress display and disables the three controls with ids 8101, 8102
        // and 8103 until showNotBusy runs.
        m_wizard.startProgressStatus( strToDisplay );
        this.setEnabled( 8102, false );
        this.setEnabled( 8101, false );
        this.setEnabled( 8103, false );
    }
    /*
     * Show and display that the activity is no longer busy
     */
    public void showNotBusy ()
    {
        // Re-enables 8101 and 8103 but leaves 8102 disabled; it is turned back on by the
        // configured KMS path or by the document listener once all key fields are filled.
        m_wizard.stopProgressStatus();
        this.setEnabled( 8103, true );
        this.setEnabled( 8101, true );
        this.setEnabled( 8102, false );
        m_wizard.setDefaultButton();
       
    }
    
	/**
	 * Receives the asynchronous answer to getKMSServiceInfo; only kmsServiceStarted and
	 * portalException act, while keyAdded and kmsDatabaseCreated do nothing.
	 */
	private class MyKmsListener implements KMSListener {
		
		@Override
		public void kmsServiceStarted(String[] kmsDetails) {			
			// Busy state is cleared first, so the controls come back whichever branch follows.
			showNotBusy();
			// A non-null kmsDetails[1] marks the KMS as configured; that branch reads indices 0 to
			// 2 as server name, host master key ID and key protection key ID, and the other reads
			// only index 0.
			if(kmsDetails[1] != null) {
				lblKmsConfigMsg.setText(LocalizedConstants.LB_CTS_Wizard_KmsConfigured);
				txtKmsServerName.setText(kmsDetails[0]);
				txtHostMasterKeyID.setText(kmsDetails[1]);
				txtKeyProtectionKeyID.setText(kmsDetails[2]);
				// Filling every passphrase field with the same text makes both pairs match in
				// validatePage and keeps the document listener's non-empty checks satisfied.
				txtHMKPassphrase.setText(DUMMY);
				txtReHMKPassphrase.setText(DUMMY);
				txtKPKPassphrase.setText(DUMMY);
				txtReKPKPassphrase.setText(DUMMY);
				txtHostMasterKeyID.setEditable(false);
				txtKeyProtectionKeyID.setEditable(false);
				txtHMKPassphrase.setEditable(false);
				txtReHMKPassphrase.setEditable(false);
				txtKPKPassphrase.setEditable(false);
				txtReKPKPassphrase.setEditable(false);
				// Records in the shared info that the KMS was already set up; the unconfigured
				// branch sets it to false.
				m_storageServerInfo.setKMSAlreadyConfigured(true);
				nextButton.setEnabled(true);
				m_wizard.setDefaultButton();
				// Only the status message stays visible; the read-only key grid is hidden.
				kmsPanel.setVisible(false);
				kmsMainPanel.setVisible(true);
			} else {
				lblKmsConfigMsg.setText(LocalizedConstants.LB_CTS_Wizard_KmsNotConfigured);
				txtKmsServerName.setText(kmsDetails[0]);
				// Clearing the fields fires the document listener, which disables 8102 until the
				// user fills all six fields.
				txtHostMasterKeyID.setText("");
				txtKeyProtectionKeyID.setText("");
				txtHMKPassphrase.setText("");
				txtReHMKPassphrase.setText("");
				txtKPKPassphrase.setText("");
				txtReKPKPassphrase.setText("");
				txtHostMasterKeyID.setEditable(true);
				txtKeyProtectionKeyID.setEditable(true);
				txtHMKPassphrase.setEditable(true);
				txtReHMKPassphrase.setEditable(true);
				txtKPKPassphrase.setEditable(true);
				txtReKPKPassphrase.setEditable(true);
				kmsPanel.setVisible(true);
				kmsMainPanel.setVisible(true);
				m_storageServerInfo.setKMSAlreadyConfigured(false);
			}
		}

		@Override
		public void keyAdded(vrts.nbu.admin.icache.kms.dto.KMSKeyInfo[] details) {
		}

		@Override
		public void kmsDatabaseCreated() {
		}

		@Override
		public void portalException(PortalExceptionEvent e) {
			showNotBusy();
			showErrorMessage(e.getPortalException().getLocalizedMessage());
		}
		
	}
	
	/**
	 * Applies one rule to all six key fields: control 8102 is enabled only when every one of them
	 * holds at least one character.
	 */
	class MyDocumentListener implements DocumentListener
    {
        public void insertUpdate(DocumentEvent e)
        {
            updateLog(e);
        }

        public void removeUpdate(DocumentEvent e)
        {
            updateLog(e);
        }

        /**
         * Attribute changes do not alter text length, so they are ignored.
         */
        public void changedUpdate(DocumentEvent documentevent)
        {
        }

        /**
         * Finds the changed field from its NAME property and checks its own length plus the other
         * five fields. Example: with five fields filled, typing the first character into the last
         * one enables 8102; deleting it disables 8102 again.
         */
        public void updateLog(DocumentEvent e)
        {
            Document doc = e.getDocument();
            int docLength = doc.getLength();
            // The property was stored as an Integer, so toString followed by parseInt gives back
            // the TXT* id.
            int componentName = Integer.parseInt(doc.getProperty(NAME).toString());
            switch(componentName) {
            case TXTHOSTMASTERKEYID:
            	// The changed field is measured through docLength, since this document is the
            	// field being edited; the other five are read from their components.
            	if(docLength > 0 && txtKeyProtectionKeyID.getText().length() > 0 && new String(txtHMKPassphrase.getPassword()).length() > 0
            	   && new String(txtReHMKPassphrase.getPassword()).length() > 0 && new String(txtKPKPassphrase.getPassword()).length() > 0
            	   && new String(txtReKPKPassphrase.getPassword()).length() > 0) {
            		setEnabled(8102,true);            		
            	}
            	else {
            		setEnabled(8102,false);
            	}
            	break;
            case TXTKEYPROTECTIONKEYID:
            	if(docLength > 0 && txtHostMasterKeyID.getText().length() > 0 && new String(txtHMKPassphrase.getPassword()).length() > 0
               	   && new String(txtReHMKPassphrase.getPassword()).length() > 0 && new String(txtKPKPassphrase.getPassword()).length() > 0
               	   && new String(txtReKPKPassphrase.getPassword()).length() > 0) {
               		setEnabled(8102,true);            		
               	}
               	else {
               		setEnabled(8102,false);
               	}
            	break;
            case TXTHMKPASSPHRASE:
            	if(docLength > 0 && txtHostMasterKeyID.getText().length() > 0 && txtKeyProtectionKeyID.getText().length() > 0
               	   && new String(txtReHMKPassphrase.getPassword()).length() > 0 && new String(txtKPKPassphrase.getPassword()).length() > 0
               	   && new String(txtReKPKPassphrase.getPassword()).length() > 0) {
               		setEnabled(8102,true);            		
               	}
               	else {
               		setEnabled(8102,false);
               	}
            	break;
            case TXTREHMKPASSPHRASE:
            	if(docLength > 0 && txtHostMasterKeyID.getText().length() > 0 && txtKeyProtectionKeyID.getText().length() > 0
                	   && new String(txtHMKPassphrase.getPassword()).length() > 0 && new String(txtKPKPassphrase.getPassword()).length() > 0
                	   && new String(txtReKPKPassphrase.getPassword()).length() > 0) {
                		setEnabled(8102,true);            		
                	}
                	else {
                		setEnabled(8102,false);
                	}
            	break;
            case TXTKPKPASSPHRASE:
            	if(docLength > 0 && txtHostMasterKeyID.getText().length() > 0 && txtKeyProtectionKeyID.getText().length() > 0
                   && new String(txtHMKPassphrase.getPassword()).length() > 0 && new String(txtReHMKPassphrase.getPassword()).length() > 0
                   && new String(txtReKPKPassphrase.getPassword()).length() > 0) {
                	   		setEnabled(8102,true);            		
                }
                else {
                		setEnabled(8102,false);
                }
            	break;
            case TXTREKPKPASSPHRASE:
            	if(docLength > 0 && txtHostMasterKeyID.getText().length() > 0 && txtKeyProtectionKeyID.getText().length() > 0
                 	   && new String(txtHMKPassphrase.getPassword()).length() > 0 && new String(txtReHMKPassphrase.getPassword()).length() > 0
                 	   && new String(txtKPKPassphrase.getPassword()).length() > 0) {
                 		setEnabled(8102,true);            		
                }
               	else {
                 		setEnabled(8102,false);
                }
            	break;
            // Reached only by a document without one of the six ids; all six key documents are
            // tagged in createMainPanel.
            default:
            	break;
            }
            // Runs after every insert or remove, so the default button follows any change in
            // 8102's state.
            m_wizard.setDefaultButton();
        }
    }

}
