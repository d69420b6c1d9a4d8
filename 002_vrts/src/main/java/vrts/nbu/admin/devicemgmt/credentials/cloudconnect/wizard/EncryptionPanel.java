/*
 * Builds and runs the wizard page where the user picks compression and encryption for a cloud
 * storage server and, when feature toggle 1 is on, an object size. The checkbox handlers rebuild
 * the storage server type string, which is kept in storageServerType and shown in a label. Ticking
 * encryption sends a KMS service query whose answer, delivered to MyKmsListener, fills in and
 * shows or hides the KMS fields. MyDocumentListener then enables or disables control 8102
 * according to which of those fields hold text. initialize relies on the widgets that
 * createMainPanel creates, and populateInformation copies the final choices into the shared
 * m_storageServerInfo.
 */
package vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard;

import Veritas.NetBackup.ActionFailedException;

import antlr.StringUtils;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;
import java.util.StringTokenizer;
import java.util.regex.Pattern;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;

import vrts.common.swing.JVCheckBox;
import vrts.common.swing.JVLabel;
import vrts.common.swing.JVNumberSpinner;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.FeatureToggle;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.MultilineLabel;
import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.parser.cloudstore.Cloudstore;
import vrts.nbu.admin.icache.DelegateControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerDelegate;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.kms.adapter.KMSListener;
import vrts.nbu.admin.icache.kms.dto.KMSKeyInfo;
import vrts.nbu.admin.icache.kms.dto.KMSTypeEnum;
import vrts.shared.utilities.SecureString;
import vrts.shared.utilities.SharedUtil;

/**
 * This class represents the panel with which the user can set the encryption
 * settings.
 * 
 */
public class EncryptionPanel extends CloudStorageServerWizardPanel implements IExecuteWizardPanel {

	/**
	 * Taken from the wizard in the constructor and used for three things: the KMS portal query,
	 * the media server version lookup and the server delegate lookup that supplies the KMS server
	 * name.
	 */
	private final ServerPortal m_serverPortal;
	private final CloudStorageServerWizard m_wizard;
	/**
	 * kmsMainPanel holds the KMS message above the KMS fields. initialize hides it, unticking
	 * encryption hides it again, and only a KMS service answer shows it.
	 */
	private JPanel mainPanel, topPanel, bottomPanel, kmsPanel, kmsConfigMsgPanel, kmsMainPanel; // encryption panels
	private MultilineLabel lblKmsConfigMsg;
	private JVLabel objectSizeLabel, objSizeInBytesLbl, lblObjectSizeWarning,lblObectSizeDescription;
	private JPanel objectSizePanel; // objectsize spinner and label panel;
	private JVNumberSpinner objSizeSpinner; // objectsize number spinner
	/**
	 * Next free row in topPanel, incremented after each row is added. When the object size rows
	 * are present they take the first rows and push the compression and encryption rows down.
	 */
	private int gridY = 0;

	/**
	 * Spinner bounds in the spinner's own unit, derived in initialize from the byte bounds below.
	 */
	private int minBufferSizeRangeinMB;
	private int maxBufferSizeRangeinMB;
	/**
	 * Byte bounds for the object size: the smaller of the read and write minimums and the smaller
	 * of the read and write maximums, so the spinner stays inside both buffer ranges.
	 */
	private long minBufferSizeRange;
	private long maxBufferSizeRange;
	/**
	 * Default buffer sizes in bytes, loaded in initialize. nextClicked raises the alias buffer
	 * sizes to the object size when the object size is larger than these.
	 */
	private long defaultReadBufferSize;
	private long defaultWriteBufferSize;
	/**
	 * Byte value of the current spinner setting, recomputed by the spinner's change listener and
	 * written out by nextClicked.
	 */
	private long bytesInObjSizeLbl;
	/**
	 * Starting object size in bytes, parsed from objectSize; it seeds the spinner and the bytes
	 * label.
	 */
	private long objectSizeInBytes;
	private JVLabel lblCompression, lblEncryption, lblKmsServerName, lblHMKPassphrase, lblReHMKPassphrase,
			lblHostMasterKeyID;
	private JVLabel lblKPKPassphrase, lblReKPKPassphrase, lblKeyProtectionKeyID, lblStorageServerType, lblKmsKeyName,
	lblKeyPassphrase, lblReKeyPassphrase;

	private CommonTextField txtKmsServerName, txtHostMasterKeyID, txtKeyProtectionKeyID, txtKmsKeyName;
	private JPasswordField txtHMKPassphrase, txtReHMKPassphrase, txtKPKPassphrase, txtReKPKPassphrase, txtKeyPassphrase, txtReKeyPassphrase;
	private JVCheckBox encryptionCheckbox, compressionCheckbox; // buttons selecting whether encryption & compression is needed or not
	/**
	 * Provider short name plus suffixes chosen by the checkboxes, deduplication and D2C.
	 * populateInformation writes it into the wizard info.
	 */
	private String storageServerType;
	private MyKmsListener kmsListener;
	/**
	 * objectSize is kept as text from the alias or the provider and parsed into objectSizeInBytes.
	 */
	private String kmsServerName, objectSize;
	/**
	 * Placeholder put into passphrase fields whose real value is not entered on this page. Both
	 * fields of each pair then hold the same non-empty text, so the pair comparisons in
	 * validatePage and the length checks in MyDocumentListener pass.
	 */
	private static final String DUMMY = "dummy";
	/**
	 * Document property key under which each watched field stores its TXT index constant, read
	 * back by MyDocumentListener to learn which field changed.
	 */
	private static final String NAME = "name";
	/**
	 * Index constants stored under NAME on each KMS field document and used as the case labels in
	 * MyDocumentListener.updateLog.
	 */
	public static final int TXTHOSTMASTERKEYID = 0;
	public static final int TXTKEYPROTECTIONKEYID = 1;
	public static final int TXTHMKPASSPHRASE = 2;
	public static final int TXTREHMKPASSPHRASE = 3;
	public static final int TXTKPKPASSPHRASE = 4;
	public static final int TXTREKPKPASSPHRASE = 5;
	/**
	 * Spinner step; it shares the value 2 with TXTHMKPASSPHRASE but is never used as a document
	 * tag.
	 */
	public static final int OBJECTSIZESPINNERSTEPSIZE = 2;
	public static final int TXTKMSKEYNAME = 6;
	public static final int TXTKEYPASSPHRASE = 7;
	public static final int TXTREKEYPASSPHRASE = 8;

	private MyDocumentListener myDocumentListener;
	/**
	 * Set when nextClicked first reaches the confirmation dialog and reset by the first-time setup
	 * in initialize, so the dialog is asked at most once per setup.
	 */
	private boolean isWarningShown = false;

	public EncryptionPanel(CloudStorageServerWizard stsWizard, CloudStorageServerWizardInfo storageServerInfo) {
		// Passes 5 and the title and header texts to the base wizard panel.
		super(5, stsWizard, storageServerInfo, LocalizedConstants.LB_CTS_Wizard_Add_STS1,
				LocalizedConstants.LB_CTS_Wizard_SpecifyEncryptionSettings);

		m_serverPortal = getSSWizard().getServerPortal();

		// A single listener instance is created here and passed to every KMS query made by the
		// encryption checkbox.
		kmsListener = new MyKmsListener();

		m_wizard = stsWizard;
	}

	/**
	 * Builds every widget of the page once. mainPanel is a BorderLayout with topPanel (object
	 * size, compression, encryption) at the top, centralPanel holding kmsMainPanel at the line
	 * start, and bottomPanel with the server type label at the bottom. Fields that depend on the
	 * wizard info are left for initialize to set.
	 */
	protected Component createMainPanel() {
		mainPanel = new JPanel(new BorderLayout());
		JPanel centralPanel = new JPanel(new BorderLayout());
		topPanel = new JPanel(new GridBagLayout());
		bottomPanel = new JPanel(new GridBagLayout());

		objectSizePanel = new JPanel(new GridBagLayout());

		kmsMainPanel = new JPanel(new BorderLayout());
		kmsPanel = new JPanel(new GridBagLayout());
		kmsConfigMsgPanel = new JPanel(new GridBagLayout());
		// The config message sits above the KMS fields, so it can stay visible while kmsPanel
		// alone is hidden, as happens when KMS is already configured outside D2C.
		kmsMainPanel.add(kmsConfigMsgPanel, BorderLayout.PAGE_START);
		kmsMainPanel.add(kmsPanel, BorderLayout.LINE_START);

		mainPanel.add(centralPanel, BorderLayout.LINE_START);
		centralPanel.add(kmsMainPanel, BorderLayout.PAGE_START);

		Font font = mainPanel.getFont();

		mainPanel.add(topPanel, BorderLayout.PAGE_START);
		mainPanel.add(bottomPanel, BorderLayout.PAGE_END);

		lblEncryption = new JVLabel(LocalizedConstants.LB_CTS_Wizard_Encryption);// label for encryption
		lblCompression = new JVLabel(LocalizedConstants.LB_CTS_Wizard_Compression);// label for compression

		// Only the width is fixed at 485; the height comes from the label's own preferred size, so
		// both section headings line up at the same width.
		Dimension prefSize = new Dimension(lblEncryption.getPreferredSize());
		prefSize.width = 485;

		lblEncryption.setPreferredSize(prefSize);
		lblCompression.setPreferredSize(prefSize);

		lblKmsConfigMsg = new MultilineLabel(LocalizedConstants.LB_CTS_Wizard_KmsNotConfigured);
		lblKmsConfigMsg.setColumns(45);
		// font is taken from the multiline label, and the later deriveFont(Font.PLAIN) calls for
		// the other labels start from this font.
		font = lblKmsConfigMsg.getFont();
		lblKmsConfigMsg.setFont(font.deriveFont(Font.PLAIN));// label for kms configuration message
		lblKmsConfigMsg.setSize(getPreferredWidth(), 1);

		objectSizeLabel = new JVLabel(LocalizedConstants.LB_CTS_Wizard_ObjectSize);
		objSizeInBytesLbl = new JVLabel();
		lblObectSizeDescription = new JVLabel(LocalizedConstants.LB_CTS_Wizard_ObjectSizeHelp);
		lblObectSizeDescription.setFont(font.deriveFont(Font.PLAIN));
		objSizeSpinner = new JVNumberSpinner();
		objSizeSpinner.setFieldWidth(10);
		objSizeSpinner.addChangeListener(new ChangeListener() {

			@Override
			public void stateChanged(ChangeEvent e) {
				// Reads the spinner value as whole units, appends the unit text and converts it to
				// bytes through SharedUtil. The result drives both the bytes label and the value
				// nextClicked stores.
				int objSizeInMB = Integer.parseInt(objSizeSpinner.getModel().getValue().toString());
				bytesInObjSizeLbl = (long) SharedUtil.getSizeInBytes(objSizeInMB
						+ LocalizedConstants.LB_CTS_Wizard_CapacityUnit1);
				objSizeInBytesLbl.setText(SharedUtil.format(LocalizedConstants.LB_CTS_Wizard_CapacityUnit4,
						new String[] { String.valueOf(bytesInObjSizeLbl) }));
			}
		});

		lblKmsServerName = new JVLabel(LocalizedConstants.LB_CTS_Wizard_KMSServerName);// label for kms server name
		// message
		lblHMKPassphrase = new JVLabel(LocalizedConstants.LB_CTS_Wizard_HMKPassphrase);// label for host master key
		// message
		lblReHMKPassphrase = new JVLabel(LocalizedConstants.LB_CTS_Wizard_ReHMKPassphrase);// label for
		// Reenter the Host Master Key Passphrase message
		lblHostMasterKeyID = new JVLabel(LocalizedConstants.LB_CTS_Wizard_HostMasterKeyID);// label for Host Master Key
		// ID message
		lblKPKPassphrase = new JVLabel(LocalizedConstants.LB_CTS_Wizard_KPKPassphrase);// label for Key Protection Key
		// Passphrase message
		lblReKPKPassphrase = new JVLabel(LocalizedConstants.LB_CTS_Wizard_ReKPKPassphrase);// label for Reenter the Key
		// Protection Key Passphrase
		// message
		lblKeyProtectionKeyID = new JVLabel(LocalizedConstants.LB_CTS_Wizard_KeyProtectionKeyID);// label for Key
		// Protection Key ID
		// message
		lblKmsKeyName = new JVLabel(LocalizedConstants.LB_CTS_Wizard_KMSKeyName);// label for KMS Key Name
		// message
		lblKeyPassphrase = new JVLabel(LocalizedConstants.LB_CTS_Wizard_KeyPassphrase);// label for Key Passphrase	message
		lblReKeyPassphrase = new JVLabel(LocalizedConstants.LB_CTS_Wizard_ReKeyPassphrase);// label for reenter key Passphrase	message
		
		Icon icon = new ImageIcon(SharedUtil.getImage(LocalizedConstants.URL_GF_info));// information of what
		// storage server type is selected.
		lblStorageServerType = new JVLabel(LocalizedConstants.LB_CTS_Wizard_StorageServerType, icon, SwingConstants.LEFT);
		lblStorageServerType.setFont(font.deriveFont(Font.PLAIN));
		prefSize = new Dimension(lblStorageServerType.getPreferredSize());
		prefSize.width = 485;
		lblStorageServerType.setPreferredSize(prefSize);

		txtKmsServerName = new CommonTextField();
		// Read-only because the name is filled by code: the host session name in initialize, or
		// element 0 of the KMS details.
		txtKmsServerName.setEditable(false);

		txtHostMasterKeyID = new CommonTextField();
		txtKeyProtectionKeyID = new CommonTextField();
		// Key IDs and the key name are capped at 256 characters by CommonTextField.
		txtHostMasterKeyID.setMaximumLength(256);
		txtKeyProtectionKeyID.setMaximumLength(256);
		txtHMKPassphrase = new JPasswordField();
		txtReHMKPassphrase = new JPasswordField();
		txtKPKPassphrase = new JPasswordField();
		txtReKPKPassphrase = new JPasswordField();
		txtKmsKeyName = new CommonTextField();
		txtKmsKeyName.setMaximumLength(256); 
		txtKeyPassphrase = new JPasswordField();
		txtReKeyPassphrase = new JPasswordField();

		// track changes of the KMS fields to enable the next button once all of them are filled in.
		myDocumentListener = new MyDocumentListener();
		// One shared listener watches all nine KMS documents, and the NAME property set beside
		// each one tells it which field fired.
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
		txtKmsKeyName.getDocument().addDocumentListener(myDocumentListener);
		txtKmsKeyName.getDocument().putProperty(NAME, TXTKMSKEYNAME);
		txtKeyPassphrase.getDocument().addDocumentListener(myDocumentListener);
		txtKeyPassphrase.getDocument().putProperty(NAME, TXTKEYPASSPHRASE);
		txtReKeyPassphrase.getDocument().addDocumentListener(myDocumentListener);
		txtReKeyPassphrase.getDocument().putProperty(NAME, TXTREKEYPASSPHRASE);

		// to add labels against respective text field
		lblKmsServerName.setLabelFor(txtKmsServerName);
		// Links each label to its field for accessibility and mnemonic focus.
		lblHMKPassphrase.setLabelFor(txtHMKPassphrase);
		lblReHMKPassphrase.setLabelFor(txtReHMKPassphrase);
		lblHostMasterKeyID.setLabelFor(txtHostMasterKeyID);
		lblKPKPassphrase.setLabelFor(txtKPKPassphrase);
		lblReKPKPassphrase.setLabelFor(txtReKPKPassphrase);
		lblKeyProtectionKeyID.setLabelFor(txtKeyProtectionKeyID);
		lblKmsKeyName.setLabelFor(txtKmsKeyName);
		lblKeyPassphrase.setLabelFor(txtKeyPassphrase);
		lblReKeyPassphrase.setLabelFor(txtReKeyPassphrase);

		compressionCheckbox = new JVCheckBox(LocalizedConstants.LB_CTS_Wizard_CompressionSettings);
		// Rebuilds the type only when deduplication is "No" while ticking. Unticking always
		// rebuilds, whatever the deduplication setting. For example, with short name xyz and
		// encryption ticked, ticking gives xyz_cryptc and unticking gives xyz_crypt; with
		// encryption off they give xyz_rawc and xyz_raw. D2C is not consulted here.
		compressionCheckbox.addActionListener(new ActionListener() {// update the storage server type accordingly
			public void actionPerformed(ActionEvent e) {
				StringBuilder textBuilder = new StringBuilder();
				StringBuilder typeBuilder = new StringBuilder();

				if (((JVCheckBox) e.getSource()).isSelected()) {
					compressionCheckbox.setSelected(true);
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
		// Ticking encryption starts the KMS query and then sets the type. Without deduplication
		// and with D2C "Yes" the type is the fixed prefix plus name plus _rawd; otherwise it is
		// name plus _crypt, with c added when compression is ticked. With deduplication the type
		// is name plus the dedup suffix constant.
		encryptionCheckbox.addActionListener(new ActionListener() {// if it is selected, set KMS info accordingly
			public void actionPerformed(ActionEvent e) {
				StringBuilder textBuilder = new StringBuilder();
				StringBuilder typeBuilder = new StringBuilder();

				if (((JVCheckBox) e.getSource()).isSelected()) {
					// Asynchronous request; the answer arrives at kmsListener.kmsServiceStarted or
					// kmsListener.portalException, and each of them calls showNotBusy. The boolean
					// tells the portal whether the media server supports external KMS, as set in
					// initialize.
					m_serverPortal.getKMSPortal().getKMSServiceInfo(kmsListener, m_storageServerInfo.isExternalKMSSupportedbyMedia());
					encryptionCheckbox.setSelected(true);
					if ("No".equalsIgnoreCase(m_storageServerInfo.getDeduplicationEnabled())) {
						textBuilder.append(LocalizedConstants.LB_CTS_Wizard_StorageServerType);
						if ("Yes".equals(m_storageServerInfo.getD2CEnabled())) {
							textBuilder.append("PureDisk_");
							typeBuilder.append("PureDisk_");
							textBuilder.append(m_storageServerInfo.getCloudProviderShortName());
							typeBuilder.append(m_storageServerInfo.getCloudProviderShortName());
							textBuilder.append("_raw");
							typeBuilder.append("_raw");
							textBuilder.append("d");
							typeBuilder.append("d");
						}
						else {
							textBuilder.append(m_storageServerInfo.getCloudProviderShortName());
							textBuilder.append("_crypt");
							typeBuilder.append(m_storageServerInfo.getCloudProviderShortName());
							typeBuilder.append("_crypt");

							if (compressionCheckbox.isSelected()) {
								textBuilder.append("c");
								typeBuilder.append("c");
							}
						}

						lblStorageServerType.setText(textBuilder.toString());
						storageServerType = typeBuilder.toString();

					} else {
						lblStorageServerType.setText(LocalizedConstants.LB_CTS_Wizard_StorageServerType
								+ m_storageServerInfo.getCloudProviderShortName()
								+ LocalizedConstants.LB_CTS_Wizard_StorageServerTypeDedup);
						storageServerType = m_storageServerInfo.getCloudProviderShortName()
								+ LocalizedConstants.LB_CTS_Wizard_StorageServerTypeDedup;
					}
					// Busy mode starts after the request is sent and is cleared only by the
					// listener callbacks.
					showBusy(LocalizedConstants.LB_CTS_Wizard_GettingKMSconfiguration);
				} else {

					// Unticking: with deduplication "No", D2C "Yes" gives prefix plus xyz_rawd,
					// and D2C "No" gives xyz_raw or xyz_rawc. Any other D2C value gets xyz_rawd
					// without the prefix, because the prefix needs "Yes" while the compression
					// test needs "No".
					encryptionCheckbox.setSelected(false);
					if ("No".equalsIgnoreCase(m_storageServerInfo.getDeduplicationEnabled())) {
						textBuilder.append(LocalizedConstants.LB_CTS_Wizard_StorageServerType);

						if ("Yes".equals(m_storageServerInfo.getD2CEnabled())) {
							textBuilder.append("PureDisk_");
							typeBuilder.append("PureDisk_");
						}

						textBuilder.append(m_storageServerInfo.getCloudProviderShortName());
						textBuilder.append("_raw");
						typeBuilder.append(m_storageServerInfo.getCloudProviderShortName());
						typeBuilder.append("_raw");

						if ("No".equals(m_storageServerInfo.getD2CEnabled())) {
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
						lblStorageServerType.setText(LocalizedConstants.LB_CTS_Wizard_StorageServerType
								+ m_storageServerInfo.getCloudProviderShortName()
								+ LocalizedConstants.LB_CTS_Wizard_StorageServerTypeDedup);
						storageServerType = m_storageServerInfo.getCloudProviderShortName()
								+ LocalizedConstants.LB_CTS_Wizard_StorageServerTypeDedup;
					}
					// No KMS input is needed without encryption, so Next is enabled again and the
					// KMS section is hidden.
					nextButton.setEnabled(true);
					kmsMainPanel.setVisible(false);

				}
			}
		});

		lblObjectSizeWarning = new JVLabel(LocalizedConstants.LB_CTS_Wizard_Object_Size_Warn,
				new ImageIcon(SharedUtil.getImage(LocalizedConstants.URL_GF_warning)), SwingConstants.LEFT);

		lblObjectSizeWarning.setFont(font.deriveFont(Font.PLAIN));

		/* adding object size widgets if feature toggle is enabled*/
		if (FeatureToggle.isFeatureEnabled(1, getServerName())) {

			// The object size rows are added only while feature toggle 1 is on. Every later use of
			// the warning label, objectSizePanel or spinner layout is guarded by the same toggle
			// check.
			GUIHelper.addTo(topPanel, lblObjectSizeWarning, 0, gridY++, GridBagConstraints.NORTHWEST,
					GridBagConstraints.NONE, new Insets(5, 0, 10, 10), 0, 0, 1, 1);

			GUIHelper.addTo(objectSizePanel, objectSizeLabel, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
					new Insets(2, 0, 0, 20), 1, 0, 1, 1);
			GUIHelper.addTo(objectSizePanel, objSizeSpinner, 1, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
					new Insets(0, 0, 0, 10), 0, 0, 1, 1);
			GUIHelper.addTo(objectSizePanel, objSizeInBytesLbl, 2, 0, GridBagConstraints.NORTHWEST,
					GridBagConstraints.NONE, new Insets(2, 0, 0, 5), 0, 0, 1, 1);

			// objectSizePanel groups the label, spinner and bytes text in one row and spans the
			// remaining columns of topPanel.
			GUIHelper.addTo(topPanel, objectSizePanel, 0, gridY++, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
					new Insets(10, 0, 0, 5), 0, 0, GridBagConstraints.REMAINDER, 1);
		}

		// gridY continues from wherever the optional object size rows stopped, so these four rows
		// never overlap them.
		GUIHelper.addTo(topPanel, lblCompression, 0, gridY++, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(20, 0, 0, 5), 0, 0, GridBagConstraints.REMAINDER, 1);
		GUIHelper.addTo(topPanel, compressionCheckbox, 0, gridY++, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL, new Insets(5, 0, 0, 5), 0, 0, GridBagConstraints.REMAINDER, 1);
		GUIHelper.addTo(topPanel, lblEncryption, 0, gridY++, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(20, 0, 0, 5), 0, 0, GridBagConstraints.REMAINDER, 1);
		GUIHelper.addTo(topPanel, encryptionCheckbox, 0, gridY++, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL, new Insets(5, 0, 0, 5), 0, 0, GridBagConstraints.REMAINDER, 1);

		// to add kms configuration message
		GUIHelper.addTo(kmsConfigMsgPanel, lblKmsConfigMsg, 0, 2, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(15, 5, 0, 5), 0, 0, GridBagConstraints.REMAINDER, 1);

		// used this label as filler for panel
		JVLabel fillerLabel = new JVLabel("");
		// The empty filler is sized from the config message label and takes row 2 of kmsPanel
		// above the field rows.
		fillerLabel.setPreferredSize(new Dimension(lblKmsConfigMsg.getPreferredSize()));
		GUIHelper.addTo(kmsPanel, fillerLabel, 0, 2, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(15, 5, 0, 5), 0, 0, GridBagConstraints.REMAINDER, 1);

		// to add KMS encryption parameters in panel
		GUIHelper.addTo(kmsPanel, lblKmsServerName, 0, 3, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
				new Insets(20, 5, 0, 5), 0, 0, 1, 1);
		// kmsPanel is a two-column grid, with labels in column 0 and fields in column 1, on rows 3
		// to 12 in the order the fields appear.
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

		// to add Key name parameter in panel
		GUIHelper.addTo(kmsPanel, lblKmsKeyName, 0, 10, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
				new Insets(5, 5, 0, 5), 0, 0, 1, 1);
		GUIHelper.addTo(kmsPanel, txtKmsKeyName, 1, 10, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(5, 5, 0, 5), 0, 0, 1, 1);

		// to add Key passphrase parameter in panel 
		GUIHelper.addTo(kmsPanel, lblKeyPassphrase, 0, 11, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
				new Insets(5, 5, 0, 5), 0, 0, 1, 1);
		GUIHelper.addTo(kmsPanel, txtKeyPassphrase, 1, 11, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(5, 5, 0, 5), 0, 0, 1, 1);

		// to add Reenter Key passphrase parameter in panel 
		GUIHelper.addTo(kmsPanel, lblReKeyPassphrase, 0, 12, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
				new Insets(5, 5, 0, 5), 0, 0, 1, 1);
		GUIHelper.addTo(kmsPanel, txtReKeyPassphrase, 1, 12, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(5, 5, 0, 5), 0, 0, 1, 1);
		
		// Row 14 is the only row in bottomPanel; its text comes from storageServerType through
		// initialize and the checkbox handlers.
		GUIHelper.addTo(bottomPanel, lblStorageServerType, 0, 14, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(20, 0, 20, 5), 0, 0, GridBagConstraints.REMAINDER, 1);// to add storage server type info message

		return mainPanel;
	}
	/**
	 * With D2C "Yes" this returns at once: no sizes are written and no confirmation is asked.
	 * Otherwise, with toggle 1 on, the object size is stored in bytes and each alias buffer is
	 * raised to it if smaller. For example, an object size of 33554432 against a default read
	 * buffer of 16777216 sets the read buffer to "33554432". With the toggle off, the alias gets
	 * the provider's default chunk size.
	 */
	@Override
	public boolean nextClicked() {
		if ("Yes".equalsIgnoreCase(m_storageServerInfo.getD2CEnabled())) {
			return true;
		}
		if (FeatureToggle.isFeatureEnabled(1, getServerName())) {
			m_storageServerInfo.setObjectSize(bytesInObjSizeLbl);

			m_storageServerInfo.getSelectedAlias().setObjectSize(String.valueOf(bytesInObjSizeLbl));
			if (bytesInObjSizeLbl > defaultReadBufferSize) {
				// In case buffer size is lesser than chunk size, buffer size is set to be same as chunk size.
				m_storageServerInfo.getSelectedAlias().setReadBufferSize(String.valueOf(bytesInObjSizeLbl));
			}

			if (bytesInObjSizeLbl > defaultWriteBufferSize) {
				// In case buffer size is lesser than chunk size, buffer size is set to be same as chunk size.
				m_storageServerInfo.getSelectedAlias().setWriteBufferSize(String.valueOf(bytesInObjSizeLbl));
			}
		} else {
			// Without the object size widgets the alias always gets the provider default, whatever
			// it held before.
			m_storageServerInfo.getSelectedAlias().setObjectSize(m_storageServerInfo.getServiceProvider().getDefaultChunkSize());
		}
		
		// check if warning panel must be shown. If not return true without showing warning dialog anymore
		if(isWarningShown){
			return true;
		}else{
			isWarningShown = true;
		}
		
		String message = null, title = null;
	
		// When both the media server and the provider support compression, one of four messages is
		// picked by the two checkboxes; otherwise a single encryption message is used. Toggle 1
		// picks the _NEW text in every case.
		if (m_storageServerInfo.getCompressionSupportedByMedia()
				&& m_storageServerInfo.getServiceProvider().getCompression()) {
			title = LocalizedConstants.COMPRESSION_ENCRYPTION_SETTINGS_CONFIRMATION;
			if (compressionCheckbox.isSelected() && encryptionCheckbox.isSelected()) {
				if (FeatureToggle.isFeatureEnabled(1, getServerName())) {
					message = LocalizedConstants.LB_CS_Wizard_Compression_And_Encryption_Warning_NEW;
				} else {
					message = LocalizedConstants.LB_CS_Wizard_Compression_And_Encryption_Warning;
				}
			} else if (!compressionCheckbox.isSelected() && encryptionCheckbox.isSelected()) {
				if (FeatureToggle.isFeatureEnabled(1, getServerName())) {
					message = LocalizedConstants.LB_CS_Wizard_Encryption_Only_Warning_NEW;
				} else {
					message = LocalizedConstants.LB_CS_Wizard_Encryption_Only_Warning;
				}
			} else if (compressionCheckbox.isSelected() && !encryptionCheckbox.isSelected()) {
				if (FeatureToggle.isFeatureEnabled(1, getServerName())) {
					message = LocalizedConstants.LB_CS_Wizard_Compression_Only_Warning_NEW;
				} else {
					message = LocalizedConstants.LB_CS_Wizard_Compression_Only_Warning;
				}
			} else {
				if (FeatureToggle.isFeatureEnabled(1, getServerName())) {
					message = LocalizedConstants.LB_CS_Wizard_None_Selected_Warning_NEW;
				} else {
					message = LocalizedConstants.LB_CS_Wizard_None_Selected_Warning;
				}
			}
		} else {
			title = LocalizedConstants.ENCRYPTION_SETTINGS_CONFIRMATION;
			if (FeatureToggle.isFeatureEnabled(1, getServerName())) {
				message = LocalizedConstants.LB_CS_Wizard_Encryption_Warning_NEW;
			} else {
				message = LocalizedConstants.LB_CS_Wizard_Encryption_Warning;
			}

		}

		// Moving to the next page depends only on the Yes/No answer.
		if (AttentionDialog.showYesNoDialog(mainPanel, message, title, 0, 0) == true) {
			return true;
		} else {
			return false;
		}

	}

	/**
	 * The block guarded by firstTimeShown runs only while that base-class flag is set: it loads
	 * the object size data, reads the media server version and resets checkboxes, labels, type
	 * string and buttons. The KMS server name lookup after that block runs on every call.
	 */
	public void initialize(Object _obj) {
		if (firstTimeShown) {
			if (FeatureToggle.isFeatureEnabled(1, getServerName())) {
				long readBufferSizeMinRange = 0, readBufferSizeMaxRange = 0;
				long writeBufferSizeMinRange = 0, writeBufferSizeMaxRange = 0;

				// The alias is looked up by the selected alias name in the cloud store instance; a
				// null result falls back to the provider defaults below.
				String aliasName = m_storageServerInfo.getSelectedAlias().getName();
				Cloudstore.CloudInstanceAliasList.Alias alias = m_storageServerInfo.getCloudStoreInstance().getAlias(aliasName);

				// D2C uses the provider's dedupe chunk and buffer defaults even when an alias
				// exists.
				if ("Yes".equalsIgnoreCase(m_storageServerInfo.getD2CEnabled())) {
					objectSize = m_storageServerInfo.getServiceProvider().getDefaultDedupeChunkSize();
					defaultReadBufferSize = Long.parseLong(m_storageServerInfo.getServiceProvider()
							.getDedupeReadBufferSizeDefault());
					defaultWriteBufferSize = Long.parseLong(m_storageServerInfo.getServiceProvider()
							.getDedupeWriteBufferSizeDefault());

				} else {

					if (alias != null) {
						objectSize = alias.getObjectSize();
						defaultReadBufferSize = Long.parseLong(alias.getReadBufferSize());
						defaultWriteBufferSize = Long.parseLong(alias.getWriteBufferSize());

					} else {
						objectSize = m_storageServerInfo.getServiceProvider().getDefaultChunkSize();
						defaultReadBufferSize = Long.parseLong(m_storageServerInfo.getServiceProvider()
								.getReadBufferSizeDefault());
						defaultWriteBufferSize = Long.parseLong(m_storageServerInfo.getServiceProvider()
								.getWriteBufferSizeDefault());
					}

				}

				// Long.parseLong throws NumberFormatException if the stored size is not a plain
				// integer.
				objectSizeInBytes = Long.parseLong(objectSize);

				String readBufferSizeRange = m_storageServerInfo.getServiceProvider().getReadBufferSizeRange();
				String writeBufferSizeRange = m_storageServerInfo.getServiceProvider().getWriteBufferSizeRange();

				// The range text is split on '-' and read as min then max, for example "100-900"
				// gives 100 and 900. If several pairs are present, the last one wins. An odd
				// number of tokens makes the second nextToken throw NoSuchElementException.
				StringTokenizer readbuffersizetokenizer = new StringTokenizer(readBufferSizeRange, "-");
				while (readbuffersizetokenizer.hasMoreTokens()) {
					readBufferSizeMinRange = Long.parseLong(readbuffersizetokenizer.nextToken());
					readBufferSizeMaxRange = Long.parseLong(readbuffersizetokenizer.nextToken());
				}

				StringTokenizer writebuffersizetokenizer = new StringTokenizer(writeBufferSizeRange, "-");
				while (writebuffersizetokenizer.hasMoreTokens()) {
					writeBufferSizeMinRange = Long.parseLong(writebuffersizetokenizer.nextToken());
					writeBufferSizeMaxRange = Long.parseLong(writebuffersizetokenizer.nextToken());
				}

				// Example: read 100-900 and write 200-800 give a minimum of 100 and a maximum of
				// 800.
				minBufferSizeRange = Math.min(readBufferSizeMinRange, writeBufferSizeMinRange);
				maxBufferSizeRange = Math.min(readBufferSizeMaxRange, writeBufferSizeMaxRange);

				// object size spinner works in megabytes
				minBufferSizeRangeinMB = (int) SharedUtil.convertBytesToUnits(minBufferSizeRange, 2);
				maxBufferSizeRangeinMB = (int) SharedUtil.convertBytesToUnits(maxBufferSizeRange, 2);

				// preparing the object size conversion
				int bytesToMB = (int) SharedUtil.convertBytesToUnits(objectSizeInBytes, 2);

				// The bounds are set before the value, so the starting size is checked against the
				// final range. setInvalidNumberRangeMessage below supplies the text the spinner
				// uses for out-of-range input, which validatePage detects through
				// isErrorMessageShown.
				objSizeSpinner.setMinimum(minBufferSizeRangeinMB);
				objSizeSpinner.setMaximum(maxBufferSizeRangeinMB);
				objSizeSpinner.setValue(bytesToMB);
				objSizeSpinner.setStepSize(OBJECTSIZESPINNERSTEPSIZE);
				objSizeSpinner.setToolTipText(SharedUtil.format(LocalizedConstants.TOOL_TIP_Object_Size_RANGE,
						new String[] { String.valueOf(minBufferSizeRangeinMB),
						String.valueOf(maxBufferSizeRangeinMB) }));

				objSizeSpinner.setInvalidNumberRangeMessage(SharedUtil.format(
						LocalizedConstants.ERR_Object_Size_Correct_Value,
						new String[] { String.valueOf(minBufferSizeRangeinMB),
						String.valueOf(maxBufferSizeRangeinMB) }));

				objSizeInBytesLbl.setText(SharedUtil.format(LocalizedConstants.LB_CTS_Wizard_CapacityUnit4,
						new String[] { String.valueOf(objectSizeInBytes) }));

			}

			// initialize the flag that determines if warning should be shown or not
			isWarningShown = false;
			// Kept hidden until a KMS answer arrives, even if encryption was ticked during an
			// earlier pass.
			kmsMainPanel.setVisible(false);

			long mediaServerVersion = m_serverPortal.getServerObjectDelegate().fetchMediaServerVersion(
					m_storageServerInfo.getMediaServerName());

			// Both media capability flags are derived here from the one version number, and later
			// branches and the KMS query read them back from the wizard info.
			m_storageServerInfo.setCompressionSupportedByMedia(mediaServerVersion > 772000L);
			m_storageServerInfo.setExternalKMSSupportedbyMedia(mediaServerVersion >= 821000L);
			
			if ("Yes".equals(m_storageServerInfo.getD2CEnabled())) {
				lblKmsConfigMsg.setText(LocalizedConstants.LB_CTS_Wizard_MSDPKmsNotConfigured);
			} else {
				lblKmsConfigMsg.setText(LocalizedConstants.LB_CTS_Wizard_KmsNotConfigured);
			}

			// Without deduplication, D2C "Yes" shows only the encryption choice and hides object
			// size; otherwise the type starts as name plus _raw and the visible checkboxes depend
			// on compression support and on the provider encryption flag being "true" or "false".
			if ("No".equalsIgnoreCase(m_storageServerInfo.getDeduplicationEnabled())) {
				if ("Yes".equals(m_storageServerInfo.getD2CEnabled())) {
					storageServerType = new StringBuilder().append("PureDisk_")
							.append(m_storageServerInfo.getCloudProviderShortName()).append("_raw").append("d")
							.toString();
					encryptionCheckbox.setText(LocalizedConstants.LB_CTS_Wizard_MSDPEncryptionSettings);
					setSubHeader(LocalizedConstants.LB_CTS_Wizard_SpecifyD2CEncryptionSettings);
					compressionCheckbox.setVisible(false);
					compressionCheckbox.setEnabled(false);
					compressionCheckbox.setSelected(false);
					encryptionCheckbox.setVisible(true);
					encryptionCheckbox.setEnabled(true);
					encryptionCheckbox.setSelected(false);
					lblCompression.setVisible(false);
					lblEncryption.setVisible(true);
					if (FeatureToggle.isFeatureEnabled(1, getServerName())) {
						lblObjectSizeWarning.setVisible(false);
						objectSizePanel.setVisible(false);
					}
				} else {
					if (FeatureToggle.isFeatureEnabled(1, getServerName())) {
						lblObjectSizeWarning.setVisible(true);
						objectSizePanel.setVisible(true);
					}

					// Starts as the unticked type, so Next before any checkbox change stores name
					// plus _raw.
					storageServerType = m_storageServerInfo.getCloudProviderShortName() + "_raw";
					encryptionCheckbox.setText(LocalizedConstants.LB_CTS_Wizard_EncryptionSettings);

					if (m_storageServerInfo.getCompressionSupportedByMedia()
							&& m_storageServerInfo.getServiceProvider().getCompression()
							&& m_storageServerInfo.getServiceProvider().getEncryption().equals("true")) {

						if (FeatureToggle.isFeatureEnabled(1, getServerName())) {
							setSubHeader(LocalizedConstants.LB_CTS_Wizard_SpecifyCompressionAndEncryptionSettings_NEW);
						} else {
							setSubHeader(LocalizedConstants.LB_CTS_Wizard_SpecifyCompressionAndEncryptionSettings);
						}

						compressionCheckbox.setVisible(true);
						compressionCheckbox.setEnabled(true);
						compressionCheckbox.setSelected(false);
						encryptionCheckbox.setVisible(true);
						encryptionCheckbox.setEnabled(true);
						encryptionCheckbox.setSelected(false);
						lblCompression.setVisible(true);
						lblEncryption.setVisible(true);

					} else if (m_storageServerInfo.getCompressionSupportedByMedia()
							&& m_storageServerInfo.getServiceProvider().getCompression()
							&& m_storageServerInfo.getServiceProvider().getEncryption().equals("false")){
						setSubHeader(LocalizedConstants.LB_CTS_Wizard_SpecifyCompressionSettings);
						compressionCheckbox.setVisible(true);
						compressionCheckbox.setEnabled(true);
						compressionCheckbox.setSelected(false);
						encryptionCheckbox.setVisible(false);
						encryptionCheckbox.setEnabled(false);
						encryptionCheckbox.setSelected(false);
						lblCompression.setVisible(true);
						lblEncryption.setVisible(false);
					}
					else {
						setSubHeader(LocalizedConstants.LB_CTS_Wizard_SpecifyEncryptionSettings);
						compressionCheckbox.setSelected(false);
						compressionCheckbox.setVisible(false);
						compressionCheckbox.setEnabled(false);
						encryptionCheckbox.setVisible(true);
						encryptionCheckbox.setEnabled(true);
						encryptionCheckbox.setSelected(false);
						lblCompression.setVisible(false);
						lblEncryption.setVisible(true);
					}
				}
			} else {
				// With deduplication both checkboxes are forced on. Each is enabled, clicked and
				// disabled again, because doClick on a disabled Swing button does nothing. The
				// click fires the action listeners, so the encryption click also starts the KMS
				// query and busy mode.
				storageServerType = m_storageServerInfo.getCloudProviderShortName()
						+ LocalizedConstants.LB_CTS_Wizard_StorageServerTypeDedup;

				encryptionCheckbox.setSelected(false);
				encryptionCheckbox.setEnabled(true);
				encryptionCheckbox.doClick();
				encryptionCheckbox.setEnabled(false);

				compressionCheckbox.setSelected(false);
				compressionCheckbox.setEnabled(true);
				compressionCheckbox.doClick();
				compressionCheckbox.setEnabled(false);

			}
			// Refreshes the label from storageServerType after every branch, including the ones
			// that set it without touching the label.
			lblStorageServerType.setText(LocalizedConstants.LB_CTS_Wizard_StorageServerType + storageServerType);
			if (FeatureToggle.isFeatureEnabled(1, getServerName())) {
				if ("Yes".equalsIgnoreCase(m_storageServerInfo.getD2CEnabled())) {
					// With D2C "Yes" the spinner is disabled; the object size rows were already
					// hidden for that case without deduplication.
					objSizeSpinner.setEnabled(false);
				} else {
					objSizeSpinner.setEnabled(true);
				}
			}
			cancelButton.setText(vrts.shared.LocalizedConstants.BT_Cancel);
			nextButton.setText(vrts.shared.LocalizedConstants.BTw_Next);
			cancelButton.setEnabled(true);
			nextButton.setEnabled(true);
			backButton.setEnabled(true);

		}
		try {

			// The KMS server name defaults to the host name of the current session. Both failure
			// types show the same connection error and leave the field unchanged.
			ServerDelegate serverDelegate = DelegateControl.getServerDelegate(m_serverPortal.getSubject(),
					m_serverPortal.getServerName());
			kmsServerName = serverDelegate.getHostSessionPortal().getHostSession().getHostSessionInfo().hostName;
			txtKmsServerName.setText(kmsServerName);

		} catch (ActionFailedException e) {
			showErrorMessage(LocalizedConstants.ERR_ConnectedToHost);
		} catch (PortalException e) {
			showErrorMessage(LocalizedConstants.ERR_ConnectedToHost);
		}
	}

	@Override
	public int getNextPanel() {
		// Always moves to panel index 6 regardless of choices made here.
		return 6;
	}

	@Override
	public int getPreviousPanel() {
		
		// Checks run in order and the first true one wins. For example, when the storage tier
		// panel is shown but the region panel is not, the result is 15, whatever the API type is.
		if (m_storageServerInfo.isShowStorageRegionPanel()) {
			return 16;
		} else if(m_storageServerInfo.isShowStorageTierPanel()){
			return 15;
		}else if (m_storageServerInfo.isSupportsDeduplication()) {
			return 4;
		} else if (m_storageServerInfo.getSelectedAuthMethod() != null
				&& !(m_storageServerInfo.getSelectedAuthMethod().contains("CREDS_PROMPT"))
				&& !(m_storageServerInfo.getSelectedAuthMethod().contains("CREDS_ROLE"))
				&& (m_storageServerInfo.getApiType().equalsIgnoreCase("S3") || m_storageServerInfo.getApiType()
						.equalsIgnoreCase("Azure"))) {
			return 12;
		} else if (m_storageServerInfo.getApiType().equalsIgnoreCase("swift")) {
			return 14;
		} else if (m_storageServerInfo.isStoragePlatform()) {
			return 10;
		} else if (m_storageServerInfo.getApiType() != null
				&& (m_storageServerInfo.getApiType().equalsIgnoreCase("Azure") || m_storageServerInfo
						.getApiType().equalsIgnoreCase("S3"))) {
			return 11;
		} else {
			return 3;
		}
	}

	@Override
	public HelpTopicInfo getHelpTopicInfo() {
		String helpSet = "Cloud";

		String helpTopicID = "HZLIDD_ENCRYPTSETTINGSPAGE";

		// A new HelpTopicInfo is built on each call and also stored in the inherited
		// m_helpTopicInfo field.
		m_helpTopicInfo = new HelpTopicInfo(helpSet, helpTopicID);
		return m_helpTopicInfo;
	}

	@Override
	public void populateInformation() {
		// The KMS values are copied only when encryption is ticked; otherwise each is set to null
		// so values from an earlier pass are not kept. The confirm fields are not copied, since
		// validatePage has already matched them. When KMS was reported as configured, the
		// passphrase fields hold DUMMY, and that text is what gets wrapped here.
		m_storageServerInfo.setStorageServerType(storageServerType);
		if (encryptionCheckbox.isSelected()) {
			m_storageServerInfo.setKmsServerName(txtKmsServerName.getText());
			// getPassword returns a new char array, and it is wrapped in SecureString for the
			// wizard info.
			m_storageServerInfo.setHmkPassphrase(new SecureString(txtHMKPassphrase.getPassword()));
			m_storageServerInfo.setHostMasterKeyID(txtHostMasterKeyID.getText());
			m_storageServerInfo.setKpkPassphrase(new SecureString(txtKPKPassphrase.getPassword()));
			m_storageServerInfo.setKeyProtectionKeyID(txtKeyProtectionKeyID.getText());
			m_storageServerInfo.setKeyName(txtKmsKeyName.getText());
			m_storageServerInfo.setKeyPassphrase(new SecureString(txtKeyPassphrase.getPassword()));
			m_storageServerInfo.setEncryptionEnabled("Yes");
		} else {
			m_storageServerInfo.setKmsServerName(null);
			m_storageServerInfo.setHmkPassphrase(null);
			m_storageServerInfo.setHostMasterKeyID(null);
			m_storageServerInfo.setKpkPassphrase(null);
			m_storageServerInfo.setKeyProtectionKeyID(null);
			m_storageServerInfo.setKeyName(null);
			m_storageServerInfo.setKeyPassphrase(null);
			m_storageServerInfo.setEncryptionEnabled("No");
		}
		
		if (compressionCheckbox.isSelected()) {
			m_storageServerInfo.setCompressionEnabled("Yes");
		} else {
			m_storageServerInfo.setCompressionEnabled("No");
		}
	}

	@Override
	protected boolean validatePage() {
		// Only the first failing check is reported. A KMIP key group name for D2C is checked
		// first, then the HMK, KPK and key passphrase pairs in that order, and a spinner range
		// error blocks the page even when encryption is off.
		boolean isAllInformationEntered = true;
		if (encryptionCheckbox.isSelected()) {
			if(m_storageServerInfo.getKmsType() == KMSTypeEnum.KMIP && "Yes".equals(m_storageServerInfo.getD2CEnabled())) {
				// Trailing spaces are removed and written back to the field before the pattern
				// test, so the trimmed name is also what populateInformation copies.
				txtKmsKeyName.setText(StringUtils.stripBack(txtKmsKeyName.getText(), " "));
		    	if(!(isValidKeyGroupName(txtKmsKeyName.getText()))) {
		    		showErrorMessage(vrts.nbu.admin.devicemgmt.credentials.openstorage.wizard.LocalizedConstants.ERR_KMS_INVALID_KG_NAME);
		    		return false;
		    	}
			}

			// check for correctness of textfields when enabled for user
			if (!Arrays.equals(txtHMKPassphrase.getPassword(), txtReHMKPassphrase.getPassword())) {
				isAllInformationEntered = false;
				showErrorMessage(LocalizedConstants.ERR_HMKPassphrase);
			} else if (!Arrays.equals(txtKPKPassphrase.getPassword(), txtReKPKPassphrase.getPassword())) {
				isAllInformationEntered = false;
				showErrorMessage(LocalizedConstants.ERR_KPKPassphrase);
			}else if (!Arrays.equals(txtKeyPassphrase.getPassword(), txtReKeyPassphrase.getPassword())) {
				isAllInformationEntered = false;
				showErrorMessage(LocalizedConstants.ERR_KeyPassphrase);
			
			}
		
		}
		if(objSizeSpinner.isErrorMessageShown()){
			isAllInformationEntered = false;
		}

		return isAllInformationEntered;// setting the boolean value according to checking.
	}

	/**
	 * Displays the error message in the alert box.
	 * 
	 * @param message
	 *            (String) error message to be displayed.
	 */
	public void showErrorMessage(String message) {
		AttentionDialog.showMessageDialog(this, message, LocalizedConstants.DG_CloudStorageServer_wizard,
				JOptionPane.ERROR_MESSAGE);
	}

	/**
	 * Starts the wizard progress display and disables controls 8102, 8101 and 8103 while the KMS
	 * query runs.
	 */
	public void showBusy(String strToDisplay) {
		m_wizard.startProgressStatus(strToDisplay);
		setEnabled(8102, false);
		setEnabled(8101, false);
		setEnabled(8103, false);
	}

	/**
	 * 8103 and 8101 are enabled again, but 8102 stays off; the KMS answer handlers or
	 * MyDocumentListener decide when it comes back.
	 */
	public void showNotBusy() {
		m_wizard.stopProgressStatus();

		setEnabled(8103, true);
		setEnabled(8101, true);
		setEnabled(8102, false); // disabled in this panel. user should explicitly add
		// KMS parameters.
		m_wizard.setDefaultButton();
	}

	/**
	 * This innerclass represents the listener for notification from KMS delegate
	 */
	private class MyKmsListener implements KMSListener {
		/**
		 * Receives the results of getKMSServiceInfo; only the service answer and the error
		 * callback act, and the two key callbacks are empty.
		 */
		public MyKmsListener() {
		}

		@Override
		public void kmsDatabaseCreated() {
		}

		@Override
		public void keyAdded(KMSKeyInfo[] keyInfo) {
		}

		@Override
		public void portalException(PortalExceptionEvent _portalExceptionEvent) {
			showNotBusy();
			showErrorMessage(_portalExceptionEvent.getPortalException().getLocalizedMessage());
		}

		@Override
		public void kmsServiceStarted(String[] _kmsDetails) {
			showNotBusy();
			// For D2C, configured KMS hides the HMK and KPK rows behind DUMMY values while
			// unconfigured KMS clears and shows them. In both cases the key name and key
			// passphrase rows are then reset and shown, with the passphrases hidden again for
			// KMIP.
			if ("Yes".equals(m_storageServerInfo.getD2CEnabled())) {
				if (_kmsDetails[1] != null) {
					lblKmsConfigMsg.setText(LocalizedConstants.LB_CTS_Wizard_MSDPKmsConfigured);
					txtKmsServerName.setText(_kmsDetails[0]);
					txtHostMasterKeyID.setText(_kmsDetails[1]);
					txtKeyProtectionKeyID.setText(_kmsDetails[2]);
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
					txtKmsServerName.setVisible(false);
					txtHostMasterKeyID.setVisible(false);
					txtKeyProtectionKeyID.setVisible(false);
					txtHMKPassphrase.setVisible(false);
					txtReHMKPassphrase.setVisible(false);
					txtKPKPassphrase.setVisible(false);
					txtReKPKPassphrase.setVisible(false);
					lblKmsServerName.setVisible(false);
					lblHostMasterKeyID.setVisible(false);
					lblKeyProtectionKeyID.setVisible(false);
					lblHMKPassphrase.setVisible(false);
					lblReHMKPassphrase.setVisible(false);
					lblKPKPassphrase.setVisible(false);
					lblReKPKPassphrase.setVisible(false);
					// The type starts as KMSTypeEnum.NBKMS and is changed to KMIP only when
					// element 3 names KMIP.
					m_storageServerInfo.setKMSAlreadyConfigured(true);
					m_storageServerInfo.setKmsType(KMSTypeEnum.NBKMS);
					if(_kmsDetails[3] != null && KMSTypeEnum.valueOf(_kmsDetails[3]) == KMSTypeEnum.KMIP) {
						m_storageServerInfo.setKmsType(KMSTypeEnum.KMIP);
						lblKmsConfigMsg.setText(LocalizedConstants.LB_CTS_Wizard_MSDPExternalKmsConfigured);
					}
				} else {
					lblKmsConfigMsg.setText(LocalizedConstants.LB_CTS_Wizard_MSDPKmsNotConfigured);
					txtKmsServerName.setText(_kmsDetails[0]);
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
					txtKmsServerName.setVisible(true);
					txtHostMasterKeyID.setVisible(true);
					txtKeyProtectionKeyID.setVisible(true);
					txtHMKPassphrase.setVisible(true);
					txtReHMKPassphrase.setVisible(true);
					txtKPKPassphrase.setVisible(true);
					txtReKPKPassphrase.setVisible(true);
					lblKmsServerName.setVisible(true);
					lblHostMasterKeyID.setVisible(true);
					lblKeyProtectionKeyID.setVisible(true);
					lblHMKPassphrase.setVisible(true);
					lblReHMKPassphrase.setVisible(true);
					lblKPKPassphrase.setVisible(true);
					lblReKPKPassphrase.setVisible(true);
					m_storageServerInfo.setKMSAlreadyConfigured(false);
				}
				txtKmsKeyName.setText("");
				txtKeyPassphrase.setText("");
				txtReKeyPassphrase.setText("");
				txtKmsKeyName.setEditable(true);
				txtKeyPassphrase.setEditable(true);
				txtReKeyPassphrase.setEditable(true);
				txtKmsKeyName.setVisible(true);
				txtKeyPassphrase.setVisible(true);
				txtReKeyPassphrase.setVisible(true);
				lblKmsKeyName.setText(LocalizedConstants.LB_CTS_Wizard_KMSKeyName);
				lblKmsKeyName.setVisible(true);
				lblKeyPassphrase.setVisible(true);
				lblReKeyPassphrase.setVisible(true);
				// For KMIP the field asks for a key group name and no key passphrase, and
				// validatePage checks that name with isValidKeyGroupName.
				if(_kmsDetails[3] != null && KMSTypeEnum.valueOf(_kmsDetails[3]) == KMSTypeEnum.KMIP) {
					lblKmsKeyName.setText(LocalizedConstants.LB_CTS_Wizard_KMSKeyGroupName);
					txtKeyPassphrase.setEditable(false);
					txtReKeyPassphrase.setEditable(false);
					txtKeyPassphrase.setVisible(false);
					txtReKeyPassphrase.setVisible(false);
					lblKeyPassphrase.setVisible(false);
					lblReKeyPassphrase.setVisible(false);
				}
				kmsPanel.setVisible(true);
				kmsMainPanel.setVisible(true);
				m_wizard.setDefaultButton();
				// The setText calls above fire MyDocumentListener, so Next is disabled here
				// afterwards, leaving further changes to typing in the fields.
				nextButton.setEnabled(false);

			} else {
				// Outside D2C the key name and key passphrase rows are never entered, so they are
				// hidden and filled with DUMMY, which keeps their checks in MyDocumentListener and
				// validatePage satisfied.
				txtKmsKeyName.setText("");
				txtKeyPassphrase.setText(DUMMY);
				txtReKeyPassphrase.setText(DUMMY);
				txtKmsKeyName.setEditable(false);
				txtKeyPassphrase.setEditable(false);
				txtReKeyPassphrase.setEditable(false);
				txtKmsKeyName.setVisible(false);
				txtKeyPassphrase.setVisible(false);
				txtReKeyPassphrase.setVisible(false);
				lblKmsKeyName.setVisible(false);
				lblKeyPassphrase.setVisible(false);
				lblReKeyPassphrase.setVisible(false);
				if (_kmsDetails[1] != null) {
					lblKmsConfigMsg.setText(LocalizedConstants.LB_CTS_Wizard_KmsConfigured);
					m_storageServerInfo.setKmsType(KMSTypeEnum.NBKMS);
					if(_kmsDetails[3] != null && KMSTypeEnum.valueOf(_kmsDetails[3]) == KMSTypeEnum.KMIP) {
						m_storageServerInfo.setKmsType(KMSTypeEnum.KMIP);
						lblKmsConfigMsg.setText(LocalizedConstants.LB_CTS_Wizard_ExternalKmsConfigured);
					}
					txtKmsServerName.setText(_kmsDetails[0]);
					txtHostMasterKeyID.setText(_kmsDetails[1]);
					txtKeyProtectionKeyID.setText(_kmsDetails[2]);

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
					m_storageServerInfo.setKMSAlreadyConfigured(true);
					// Configured KMS needs no input: Next is enabled after the field updates, and
					// only the configured message stays visible.
					nextButton.setEnabled(true);
					m_wizard.setDefaultButton();
					kmsPanel.setVisible(false);
					kmsMainPanel.setVisible(true);

				} else {
					lblKmsConfigMsg.setText(LocalizedConstants.LB_CTS_Wizard_KmsNotConfigured);
					txtKmsServerName.setText(_kmsDetails[0]);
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
					// Unconfigured KMS shows the editable fields; whether Next is enabled is left
					// to the document listener.
					kmsPanel.setVisible(true);
					kmsMainPanel.setVisible(true);
					m_storageServerInfo.setKMSAlreadyConfigured(false);
				}
			}
		}
	}

	/**
	 * Recomputes the state of control 8102 whenever a watched KMS document gains or loses text.
	 */
	class MyDocumentListener implements DocumentListener {

		@Override
		public void insertUpdate(DocumentEvent e) {
			updateLog(e);
		}

		@Override
		public void removeUpdate(DocumentEvent e) {
			updateLog(e);

		}

		@Override
		public void changedUpdate(DocumentEvent e) {

		}

		/**
		 * length is the changed document's own length, because the field that fired cannot be read
		 * through its own getter in the case test. Every watched document is tagged in
		 * createMainPanel, so the NAME property is always present.
		 */
		public void updateLog(DocumentEvent e) {

			Document doc = e.getDocument();
			int length = doc.getLength();

			int componentName = Integer.parseInt(doc.getProperty(NAME).toString());
			// With KMIP already configured, only the key group name can be typed. Outside D2C the
			// control is enabled unconditionally; with D2C it follows whether the changed document
			// is non-empty.
			if ( m_storageServerInfo.isKMSAlreadyConfigured() &&( m_storageServerInfo.getKmsType() == KMSTypeEnum.KMIP )) {
				if("No".equals(m_storageServerInfo.getD2CEnabled()) || length > 0){
					setEnabled(8102, true);
				}else {
					setEnabled(8102, false);
				}
				m_wizard.setDefaultButton();
				return;
			}

			// Each case requires the changed field plus every other field to be non-empty. The key
			// name is required only when D2C is not "No". For example, outside D2C with both HMK
			// and KPK pairs and both IDs filled, and the key passphrase pair holding DUMMY, an
			// empty key name still enables 8102.
			switch (componentName) {
			case TXTHOSTMASTERKEYID:
				if (length > 0 && txtKeyProtectionKeyID.getText().length() > 0
				&& txtHMKPassphrase.getPassword().length > 0 && txtReHMKPassphrase.getPassword().length > 0
				&& txtKPKPassphrase.getPassword().length > 0 && txtReKPKPassphrase.getPassword().length > 0 && (("No".equals(m_storageServerInfo.getD2CEnabled()) || txtKmsKeyName.getText().length() > 0))
				&& txtKeyPassphrase.getPassword().length > 0 && txtReKeyPassphrase.getPassword().length > 0 ) {
					setEnabled(8102, true);
				} else {
					setEnabled(8102, false);
				}
				break;
			case TXTKEYPROTECTIONKEYID:
				if (length > 0 && txtHostMasterKeyID.getText().length() > 0
				&& txtHMKPassphrase.getPassword().length > 0 && txtReHMKPassphrase.getPassword().length > 0
				&& txtKPKPassphrase.getPassword().length > 0 && txtReKPKPassphrase.getPassword().length > 0 && (("No".equals(m_storageServerInfo.getD2CEnabled()) || txtKmsKeyName.getText().length() > 0))
				&& txtKeyPassphrase.getPassword().length > 0 && txtReKeyPassphrase.getPassword().length > 0 ) {
					setEnabled(8102, true);
				} else {
					setEnabled(8102, false);
				}
				break;
			case TXTHMKPASSPHRASE:
				if (length > 0 && txtHostMasterKeyID.getText().length() > 0
				&& txtKeyProtectionKeyID.getText().length() > 0 && txtReHMKPassphrase.getPassword().length > 0
				&& txtKPKPassphrase.getPassword().length > 0 && txtReKPKPassphrase.getPassword().length > 0 && (("No".equals(m_storageServerInfo.getD2CEnabled()) || txtKmsKeyName.getText().length() > 0))
				&& txtKeyPassphrase.getPassword().length > 0 && txtReKeyPassphrase.getPassword().length > 0 ) {
					setEnabled(8102, true);
				} else {
					setEnabled(8102, false);
				}
				break;
			case TXTREHMKPASSPHRASE:
				if (length > 0 && txtHostMasterKeyID.getText().length() > 0
				&& txtKeyProtectionKeyID.getText().length() > 0 && txtHMKPassphrase.getPassword().length > 0
				&& txtKPKPassphrase.getPassword().length > 0 && txtReKPKPassphrase.getPassword().length > 0 && (("No".equals(m_storageServerInfo.getD2CEnabled()) || txtKmsKeyName.getText().length() > 0))
				&& txtKeyPassphrase.getPassword().length > 0 && txtReKeyPassphrase.getPassword().length > 0) {
					setEnabled(8102, true);
				} else {
					setEnabled(8102, false);
				}
				break;
			case TXTKPKPASSPHRASE:
				if (length > 0 && txtHostMasterKeyID.getText().length() > 0
				&& txtKeyProtectionKeyID.getText().length() > 0 && txtHMKPassphrase.getPassword().length > 0
				&& txtReHMKPassphrase.getPassword().length > 0 && txtReKPKPassphrase.getPassword().length > 0 && (("No".equals(m_storageServerInfo.getD2CEnabled()) || txtKmsKeyName.getText().length() > 0))
				&& txtKeyPassphrase.getPassword().length > 0 && txtReKeyPassphrase.getPassword().length > 0) {
					setEnabled(8102, true);
				} else {
					setEnabled(8102, false);
				}
				break;
			case TXTREKPKPASSPHRASE:
				if (length > 0 && txtHostMasterKeyID.getText().length() > 0
				&& txtKeyProtectionKeyID.getText().length() > 0 && txtHMKPassphrase.getPassword().length > 0
				&& txtReHMKPassphrase.getPassword().length > 0 && txtKPKPassphrase.getPassword().length > 0 && (("No".equals(m_storageServerInfo.getD2CEnabled()) || txtKmsKeyName.getText().length() > 0))
				&& txtKeyPassphrase.getPassword().length > 0 && txtReKeyPassphrase.getPassword().length > 0) {
					setEnabled(8102, true);
				} else {
					setEnabled(8102, false);
				}
				break;
			case TXTKMSKEYNAME:
				// The key name case checks its own length directly, so it does not need the D2C
				// condition the other cases use.
				if (length > 0 && txtHostMasterKeyID.getText().length() > 0
				&& txtKeyProtectionKeyID.getText().length() > 0 && txtHMKPassphrase.getPassword().length > 0
				&& txtReHMKPassphrase.getPassword().length > 0 && txtKPKPassphrase.getPassword().length > 0 && txtReKPKPassphrase.getPassword().length > 0
				&& txtKeyPassphrase.getPassword().length > 0 && txtReKeyPassphrase.getPassword().length > 0) {
					setEnabled(8102, true);
				} else {
					setEnabled(8102, false);
				}
				break;

			case TXTKEYPASSPHRASE:
				if (length > 0 && txtHostMasterKeyID.getText().length() > 0
				&& txtKeyProtectionKeyID.getText().length() > 0 && txtHMKPassphrase.getPassword().length > 0
				&& txtReHMKPassphrase.getPassword().length > 0 && txtKPKPassphrase.getPassword().length > 0 && txtReKPKPassphrase.getPassword().length > 0 && (("No".equals(m_storageServerInfo.getD2CEnabled()) || txtKmsKeyName.getText().length() > 0))
				&& txtReKeyPassphrase.getPassword().length > 0) {
					setEnabled(8102, true);
				} else {
					setEnabled(8102, false);
				}
				break;

			case TXTREKEYPASSPHRASE:
				if (length > 0 && txtHostMasterKeyID.getText().length() > 0
				&& txtKeyProtectionKeyID.getText().length() > 0 && txtHMKPassphrase.getPassword().length > 0
				&& txtReHMKPassphrase.getPassword().length > 0 && txtKPKPassphrase.getPassword().length > 0 && txtReKPKPassphrase.getPassword().length > 0 && (("No".equals(m_storageServerInfo.getD2CEnabled()) || txtKmsKeyName.getText().length() > 0))
				&& txtKeyPassphrase.getPassword().length > 0) {
					setEnabled(8102, true);
				} else {
					setEnabled(8102, false);
				}
				break;
			}
			// Called after every case so the wizard can refresh its default button to match the
			// new enabled state.
			m_wizard.setDefaultButton();

		}
	}

	/**
	 * Validate if the key group name is valid.
	 * @param keyGroupName the key group name to check
	 * @return true if the name is not empty and matches the allowed pattern
	 */
	static boolean isValidKeyGroupName(String keyGroupName) {
		// An empty name is rejected before the pattern is compiled. Examples: "kg-01" and "a b:c"
		// pass, while "-kg" and "_x" fail because the first character must be an ASCII letter or
		// digit.
		if(keyGroupName.isEmpty()) {
			return false;
		}
		// After the first character only dot, hyphen, underscore, space, colon and ASCII letters
		// or digits are allowed, and matches() requires the whole string to fit.
		Pattern pattern = Pattern.compile("^([0-9]|[a-z]|[A-Z])(\\.|-|_| |:|[a-z]|[A-Z]|[0-9])*");
		return pattern.matcher(keyGroupName).matches();
	}
}
