package vrts.nbu.admin.applications.oracle;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

import vrts.common.swing.BusyAnimation;
import vrts.common.swing.JVCheckBox;
import vrts.common.swing.JVRadioButton;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.DefaultArrayComboBoxModel;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.framework.BaseDialog;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.applications.AppsExtJPWF;
import vrts.nbu.admin.applications.LocalizedConstants;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.applications.oracle.delegate.AOracleInstanceListener;
import vrts.nbu.admin.icache.applications.oracle.delegate.IOracleInstanceListener;
import vrts.nbu.admin.icache.applications.oracle.delegate.OracleAppDelegate;
import vrts.nbu.admin.icache.applications.oracle.delegate.OracleAppEvent;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleCredentialInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceGroupsInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleResultRecord;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleResultRecord.OracleResultSequence;
import vrts.shared.utilities.SharedUtil;

/**
 * Modal dialog that is also the delegate's listener for the requests it sends and the
 * ActionListener given to the busy pane created by showBusyWithButton, whose button reaches
 * actionPerformed below.
 */
public class OracleRegisterInstanceDlg2 extends BaseDialog implements LocalizedConstants, IOracleInstanceListener,
		IOracleAppConstants, ActionListener {
	/**
	 * Put into the combo as its only entry when no groups exist; ButtonListener and
	 * enableCredentialsPanel find it with equals and then disable OK or the combo.
	 */
	private final static String NO_INSTANCE_GROUPS_AVAILABLE = "<No instance groups available>";
	/**
	 * Supplies the owner frame to the super constructor and is the key for looking up the server
	 * portal.
	 */
	private UIArgumentSupplier m_argSup;

	/**
	 * A single instance handles the button actions and the key events of the text fields, so the
	 * handlers tell controls apart by comparing the event source.
	 */
	private ButtonListener listener;
	private JPanel m_mainPanel;
	private CommonImageButton m_btnOK;
	private CommonImageButton m_btnCancel;
	private CommonImageButton m_btnHelp;

	/**
	 * Radio pair in one ButtonGroup: btnAddToGroup takes the credentials from an instance group,
	 * and btnUseInstanceCreds enables the per-instance credential panels.
	 */
	private JVRadioButton btnAddToGroup;
	private JVRadioButton btnUseInstanceCreds;

	private CommonTextField txtOSUserName;
	private AppsExtJPWF txtOSPassword;
	private CommonTextField txtOSDomain;
	/**
	 * Three radios in one ButtonGroup, mapped to auth types 1, 2 and 3 in populateCredentials:
	 * btnOSAuthentication, btnOracleAuthentication and btnOracleOSAuthentication.
	 */
	private JVRadioButton btnOSAuthentication;
	private JVRadioButton btnOracleOSAuthentication;
	private JVRadioButton btnOracleAuthentication;
	private JVCheckBox chkOracleRMAN;
	/**
	 * The combo's entries come from modelInstanceGroups, which refreshInstanceGroups rebuilds from
	 * arrInstGroups in the same order, or which holds only the NO_INSTANCE_GROUPS_AVAILABLE
	 * marker.
	 */
	private LightComboBox cmbInstanceGroup;
	private DefaultArrayComboBoxModel modelInstanceGroups;

	private CommonTextField txtRmanUserName;
	private AppsExtJPWF txtRmanPassword;
	private CommonTextField txtRmanServiceName;

	private CommonTextField txtOracleUserName;
	private AppsExtJPWF txtOraclePassword;
	private CommonTextField txtOracleServiceName;

	private CommonLabel lblOSUserName;
	private CommonLabel lblOSPassword;
	private CommonLabel lblOSDomain;

	private CommonLabel lblOracleUserName;
	private CommonLabel lblOraclePassword;
	private CommonLabel lblOracleServiceName;

	/**
	 * Working credential object. setInstanceCredentialsInfo replaces it, populateCredentials
	 * writes the form into it, and getInstanceCredentialsInfo hands this same object to the
	 * caller.
	 */
	private OracleCredentialInfo m_instanceCredsInfo = new OracleCredentialInfo();
	/**
	 * Instances being registered. Many paths read element 0, so the array must hold at least one
	 * element before any handler or load method runs.
	 */
	private OracleInstanceInfo m_oracleInstanceInfo[];

	/**
	 * In validateCredentials and the callbacks, 0 selects one-at-a-time validation followed by
	 * saveInstanceCreds; any other value validates in a single call and only closes the dialog.
	 */
	private int mode;

	/**
	 * 0 sends the manual validation calls for the first instance only; 1 turns on the clearing of
	 * passwords in keyTyped.
	 */
	private int subMode;

	/**
	 * Called with a null event after the user accepts a save or a validation result, so
	 * setIconChangeActionListener must be called before those paths run.
	 */
	private ActionListener m_iconChangeActioListener;

	/**
	 * Busy pane without a Stop button; a non-null value means it is on screen, and
	 * showNotBusy(false) hides it and clears the field.
	 */
	private BusyAnimation busyAnimation_;

	/**
	 * Groups from the delegate, in the same order as the combo entries. The hasCreds flags cached
	 * on these objects are filled in lazily by fetchAndTestInstanceGroupCreds.
	 */
	private ArrayList<OracleInstanceGroupsInfo> arrInstGroups;

	// Variable to keep the track of the last instance being validated
	private int lastInstancePointer = 0;

	/**
	 * Sends every request; results arrive through the IOracleInstanceListener methods of this
	 * dialog or of the anonymous listener in fetchAndTestInstanceGroupCreds.
	 */
	private OracleAppDelegate delegate;

	/**
	 * Sums success and failure counts across the per-instance validations of mode 0;
	 * validateCredentials starts a new one for each run.
	 */
	private OracleResultRecord m_registerCumulativeRecord;

	// Variable to aggregate the validation error results if any
	private ArrayList<OracleResultSequence> m_arrSequenceRecs;

	// Set when the user asks to stop the validation of credentials
	private boolean cancelValidation = false;

	/**
	 * Busy pane with a Stop button, used only by the per-instance validation path;
	 * showNotBusy(true) hides it.
	 */
	private BusyAnimation busyAnimationWithBtton_;

	/**
	 * Sticky flag: verifyHasInfoChanged and populateCredentials only ever set it to true, and
	 * setInstanceCredentialsInfo resets it. If it and isAlreadyChanged are both false, OK just
	 * closes the dialog without any server call.
	 */
	private boolean hasInfoChanged = false;

	private final static String EMPTY_STRING = "";

	/**
	 * Set by Cancel and read by callers through isOperationCancelled; while it is true,
	 * portalException shows no dialogs and a failed validation in non-zero mode does not prompt.
	 */
	private boolean operationCancelled = false;

	/**
	 * Supplied by the caller through the three-argument setInstanceCredentialsInfo; when it is
	 * true, OK validates even if the form matches the stored credentials.
	 */
	private boolean isAlreadyChanged = false;

	/**
	 * One-shot flags, so that keyTyped clears each password only on the first qualifying
	 * keystroke; restFirstTimeShown resets them.
	 */
	boolean hasOSPassClear = false;
	boolean hasInstPassClear = false;
	boolean hasRMANPassClear = false;

	/**
	 * Builds the controls before addListeners, because that method attaches listeners to fields
	 * that initialize creates.
	 */
	public OracleRegisterInstanceDlg2(UIArgumentSupplier argSup) {
		super(argSup.getFrame(), DLG_Register_Instance, true, null);
		m_argSup = argSup;

		listener = new ButtonListener();
		super.addActionListener(listener);

		// The delegate comes from the portal for this argument supplier, so every request and
		// every callback goes through that portal's adapter.
		ServerPortal portal = PortalControl.getServerPortal(m_argSup);
		delegate = portal.getOracleAppAdapter();
		initialize();
		// Placeholder record; validateCredentials replaces it each time a per-instance run starts.
		m_registerCumulativeRecord = new OracleResultRecord();
		addListeners();

	}

	/**
	 * Key listeners go on the user, domain and service fields and on the OS password field;
	 * keyTyped reacts to the user, domain and service fields.
	 */
	private void addListeners() {
		btnAddToGroup.addActionListener(listener);
		btnUseInstanceCreds.addActionListener(listener);
		m_btnOK.addActionListener(listener);
		m_btnCancel.addActionListener(listener);
		m_btnHelp.addActionListener(listener);
		btnOSAuthentication.addActionListener(listener);
		btnOracleAuthentication.addActionListener(listener);
		chkOracleRMAN.addActionListener(listener);
		btnOracleOSAuthentication.addActionListener(listener);

		txtOSUserName.addKeyListener(listener);
		txtOSPassword.addKeyListener(listener);
		txtOSDomain.addKeyListener(listener);
		txtOracleUserName.addKeyListener(listener);
		txtOracleServiceName.addKeyListener(listener);
		txtRmanUserName.addKeyListener(listener);
		txtRmanServiceName.addKeyListener(listener);

		// Closing from the window frame disposes the dialog without setting operationCancelled,
		// unlike the Cancel button, which only hides it.
		this.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				dispose();
			}
		});
	}

	/**
	 * Runs only while m_mainPanel is null, so a second call does nothing. The group chooser goes
	 * in grid row 0, the credential panels in row 1, and the buttons in the south of the content
	 * pane.
	 */
	private void initialize() {
		if (m_mainPanel == null) {
			getContentPane().setLayout(new BorderLayout());
			m_mainPanel = new JPanel();
			m_mainPanel.setLayout(new GridBagLayout());
			m_mainPanel.setBorder(BorderFactory.createEmptyBorder(8, 11, 8, 11));

			// Bottom panel for buttons
			JPanel bottomPanel = new JPanel(new BorderLayout(3, 10));
			JPanel bottomButtonPanel = new JPanel(new GridLayout(1, 3, 5, 5));
			bottomPanel.setBorder(new EmptyBorder(3, 2, 5, 3));
			m_btnOK = new CommonImageButton(BT_OK);
			m_btnCancel = new CommonImageButton(BT_Cancel);
			bottomButtonPanel.add(m_btnOK);
			bottomButtonPanel.add(m_btnCancel);
			setDefaultButton(m_btnOK);
			m_btnOK.requestFocus();
			m_btnHelp = new CommonImageButton(BT_Help);
			bottomButtonPanel.add(m_btnHelp);
			bottomPanel.add(bottomButtonPanel, BorderLayout.EAST);

			// init the radio buttons
			btnAddToGroup = new JVRadioButton(LB_AddAndRegister_Group);
			btnUseInstanceCreds = new JVRadioButton(LB_Use_Instance_Creds);
			ButtonGroup btnGroup = new ButtonGroup();
			btnGroup.add(btnAddToGroup);
			btnGroup.add(btnUseInstanceCreds);
			// Starting with the group option selected means that, until setInstanceCredentialsInfo
			// runs, the credentials entered are those of the chosen group.
			btnAddToGroup.setSelected(true);

			GUIHelper.addTo(m_mainPanel, getAddToGroupPanel(), 0, 0, GridBagConstraints.NORTHWEST,
					GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 0), 1, 1, 1, 1);
			GUIHelper.addTo(m_mainPanel, getUseInstanceCredsPanel(), 0, 1, GridBagConstraints.NORTHWEST,
					GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 0), 1, 1, 2, 1);

			getContentPane().add(m_mainPanel, BorderLayout.NORTH);

			getContentPane().add(bottomPanel, BorderLayout.SOUTH);

			// The Rman fields start disabled because chkOracleRMAN starts unchecked; the checkbox
			// handler enables them.
			txtRmanUserName.setEnabled(false);
			txtRmanPassword.setEnabled(false);
			txtRmanServiceName.setEnabled(false);

			// Packing before centering gives setLocationRelativeTo the final size to center.
			pack();
			setLocationRelativeTo(getParent());
			setResizable(true);

		}

	}

	/**
	 * Builds three titled panels: the auth-type radios, the database credentials, and the OS
	 * credentials, with the Rman panel beside them. The panels' contents are assigned to the
	 * fields that the listeners and the fill methods use later.
	 */
	private JPanel getUseInstanceCredsPanel() {
		JPanel panel = new JPanel(new BorderLayout());
		Border border = BorderFactory.createEtchedBorder();

		JPanel instanceCredentials = new JPanel(new GridBagLayout());
		instanceCredentials.setBorder(BorderFactory.createTitledBorder(border, LB_Instance_Credentials));
		btnOSAuthentication = new JVRadioButton(LB_OS_Auth_Only);
		btnOracleAuthentication = new JVRadioButton(LB_Ora_Auth_Only);
		btnOracleOSAuthentication = new JVRadioButton(LB_Oracle_OS_Authentication);
		ButtonGroup authGroup1 = new ButtonGroup();
		authGroup1.add(btnOSAuthentication);
		authGroup1.add(btnOracleAuthentication);
		authGroup1.add(btnOracleOSAuthentication);
		// OS-only authentication is the default, matching enableCredentialsPanel, which selects it
		// for auth type 0 or 1.
		btnOSAuthentication.setSelected(true);
		GUIHelper.addTo(instanceCredentials, btnOSAuthentication, 0, 0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.BOTH, new Insets(0, 5, 0, 0), 1, 1, 2, 1);
		GUIHelper.addTo(instanceCredentials, btnOracleAuthentication, 0, 1, GridBagConstraints.NORTHWEST,
				GridBagConstraints.BOTH, new Insets(0, 5, 0, 0), 1, 1, 2, 1);
		GUIHelper.addTo(instanceCredentials, btnOracleOSAuthentication, 0, 2, GridBagConstraints.NORTHWEST,
				GridBagConstraints.BOTH, new Insets(0, 5, 0, 0), 1, 1, 2, 1);

		// Oracle Inst group oracle credentials

		JPanel oracleCredentialPanel = new JPanel(new GridBagLayout());
		oracleCredentialPanel.setBorder(BorderFactory.createTitledBorder(border, LB_Ora_Inst_Auth));
		lblOracleUserName = new CommonLabel(LB_Oracle_UserName);
		lblOraclePassword = new CommonLabel(LB_Oracle_Password);
		lblOracleServiceName = new CommonLabel(LB_Service_Name1);

		txtOracleUserName = new CommonTextField();
		txtOraclePassword = new AppsExtJPWF();

		txtOracleServiceName = new CommonTextField();

		lblOracleUserName.setLabelFor(txtOracleUserName);
		lblOraclePassword.setLabelFor(txtOraclePassword);
		lblOracleServiceName.setLabelFor(txtOracleServiceName);

		// Fixing only the width keeps the field's default height while setting the starting width
		// of the database user column.
		Dimension size = txtOracleUserName.getPreferredSize();
		size.width = 150;
		txtOracleUserName.setPreferredSize(size);

		GUIHelper.addTo(oracleCredentialPanel, lblOracleUserName, 0, 0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL, new Insets(5, 15, 5, 6), 0.1, 1, 1, 1);
		GUIHelper.addTo(oracleCredentialPanel, txtOracleUserName, 1, 0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL, new Insets(5, 1, 2, 6), 1, 1, GridBagConstraints.REMAINDER, 1);
		GUIHelper.addTo(oracleCredentialPanel, lblOraclePassword, 0, 1, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL, new Insets(5, 15, 2, 6), 0.1, 1, 1, 1);
		GUIHelper.addTo(oracleCredentialPanel, txtOraclePassword, 1, 1, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL, new Insets(5, 1, 2, 6), 1, 1, GridBagConstraints.REMAINDER, 1);

		// Italic caption that heads the service-name rows; validateInputControls never requires
		// the service name.
		GUIHelper.addTo(oracleCredentialPanel, new CommonLabel("<html><p style='font-style:italic;'>" + LB_Optional + "</p> </html>"), 0,
				2, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(20, 15, 2, 1), 0.1, 1,
				1, 1);
		GUIHelper.addTo(oracleCredentialPanel, lblOracleServiceName, 0, 3, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL, new Insets(5, 15, 2, 6), 0.1, 1, 1, 1);
		GUIHelper.addTo(oracleCredentialPanel, txtOracleServiceName, 1, 3, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL, new Insets(5, 1, 2, 6), 1, 1, GridBagConstraints.REMAINDER, 1);
		// Hint label under the service field; it has no linked input.
		GUIHelper.addTo(oracleCredentialPanel, new CommonLabel(LB_TN_ALIAS), 0, 4, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL, new Insets(0, 15, 5, 6), 0.1, 1, 1, 1);

		// OS Credentials
		JPanel osCredentialPanel = new JPanel(new GridBagLayout());
		osCredentialPanel.setBorder(BorderFactory.createTitledBorder(border, LB_OS_Auth));
		lblOSUserName = new CommonLabel(LB_WinUser_Name);
		lblOSPassword = new CommonLabel(LB_CTS_Wizard_Password);
		lblOSDomain = new CommonLabel(LB_Domain);
		txtOSUserName = new CommonTextField();
		txtOSPassword = new AppsExtJPWF();
		txtOSDomain = new CommonTextField();
		lblOSUserName.setLabelFor(txtOSUserName);
		lblOSPassword.setLabelFor(txtOSPassword);
		lblOSDomain.setLabelFor(txtOSDomain);

		Dimension os_size = txtOSUserName.getPreferredSize();
		os_size.width = 200;
		txtOSUserName.setPreferredSize(os_size);
		GUIHelper.addTo(osCredentialPanel, lblOSUserName, 0, 0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL, new Insets(5, 15, 2, 6), 0.1, 1, 1, 1);
		GUIHelper.addTo(osCredentialPanel, txtOSUserName, 1, 0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL, new Insets(5, 1, 2, 6), 1, 1, 1, 1);

		GUIHelper.addTo(osCredentialPanel, lblOSPassword, 0, 1, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL, new Insets(5, 15, 2, 6), 0.1, 1, 1, 1);
		GUIHelper.addTo(osCredentialPanel, txtOSPassword, 1, 1, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL, new Insets(5, 1, 2, 6), 1, 1, 1, 1);

		GUIHelper.addTo(osCredentialPanel, lblOSDomain, 0, 2, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL, new Insets(5, 15, 61, 6), 0.1, 1, 1, 1);
		GUIHelper.addTo(osCredentialPanel, txtOSDomain, 1, 2, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL, new Insets(5, 1, 61, 6), 1, 1, 1, 1);

		// Adding these panels to panel and then to instanceCredentials moves them, because a Swing
		// component has only one parent; they end up in row 3 of the auth-type grid.
		panel.add(oracleCredentialPanel, BorderLayout.SOUTH);
		panel.add(osCredentialPanel, BorderLayout.EAST);

		panel.add(instanceCredentials, BorderLayout.NORTH);
		GUIHelper.addTo(instanceCredentials, oracleCredentialPanel, 0, 3, GridBagConstraints.SOUTHWEST,
				GridBagConstraints.HORIZONTAL, new Insets(2, 0, 0, 1), 1, 1, 1, 1);
		GUIHelper.addTo(instanceCredentials, osCredentialPanel, 1, 3, GridBagConstraints.SOUTHEAST,
				GridBagConstraints.HORIZONTAL, new Insets(2, 0, 0, 1), 1, 1, 1, 1);

		// Rman settings
		JPanel rmanPanel = new JPanel(new GridBagLayout());
		rmanPanel.setBorder(BorderFactory.createTitledBorder(border, LB_RMAN_Settings));
		// Its selection decides whether the Rman fields are enabled, required by
		// validateInputControls and copied by populateCredentials.
		chkOracleRMAN = new JVCheckBox(LB_USE_RMAN_REC1);
		CommonLabel lblRmanUserName = new CommonLabel(LB_RMAN_UserName);
		CommonLabel lblRmanPassword = new CommonLabel(LB_RMAN_Password);
		CommonLabel lblRmanServiceName = new CommonLabel(LB_RMAN_Service_Name);
		txtRmanUserName = new CommonTextField();
		txtRmanPassword = new AppsExtJPWF();
		txtRmanServiceName = new CommonTextField();

		txtRmanUserName.setPreferredSize(size);
		
		lblRmanUserName.setLabelFor(txtRmanUserName);
		lblRmanPassword.setLabelFor(txtRmanPassword);
		lblRmanServiceName.setLabelFor(txtRmanServiceName);
		// The width is set again after the shared Dimension was applied, so 158 is the final
		// preferred width of the Rman user field.
		Dimension rman_size = txtRmanUserName.getPreferredSize();
		rman_size.width = 158;
		txtRmanUserName.setPreferredSize(rman_size);

		GUIHelper.addTo(rmanPanel, chkOracleRMAN, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(5, 10, 0, 0), 1, 1, 2, 1);
		GUIHelper.addTo(rmanPanel, lblRmanUserName, 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(5, 15, 2, 1), 0.1, 1, 1, 1);
		GUIHelper.addTo(rmanPanel, txtRmanUserName, 1, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(5, 5, 2, 5), 1, 1, 1, 1);

		GUIHelper.addTo(rmanPanel, lblRmanPassword, 0, 2, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(5, 15, 2, 1), 0.1, 1, 1, 1);
		GUIHelper.addTo(rmanPanel, txtRmanPassword, 1, 2, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(5, 5, 2, 5), 1, 1, 1, 1);
		
		// Italic caption heading the optional Rman service-name rows.
		GUIHelper.addTo(rmanPanel, new CommonLabel("<html><p style='font-style:italic;'>" + LB_Optional + "</p> </html>"), 0, 4,
					GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(20, 15, 2, 1), 0.1, 1,
					1, 1);

		panel.add(rmanPanel, BorderLayout.WEST);

		GUIHelper.addTo(rmanPanel, lblRmanServiceName, 0, 5, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(5, 15, 2, 1), 0.1, 1, 1, 1);
		GUIHelper.addTo(rmanPanel,txtRmanServiceName,1,5,GridBagConstraints.NORTHWEST,GridBagConstraints.HORIZONTAL
				,new Insets(5, 5, 0, 5), 1, 1, 1, 1);
		
		GUIHelper.addTo(rmanPanel, new CommonLabel(LB_TN_ALIAS), 0, 6, GridBagConstraints.NORTHWEST,
					GridBagConstraints.HORIZONTAL, new Insets(0, 15, 5, 1), 0.1, 1, 1, 1);
		
		// Puts rmanPanel in the west slot of panel, beside the auth-type panel in the north slot.
		panel.add(rmanPanel, BorderLayout.WEST);

		return panel;

	}

	/**
	 * Builds the group option row: the radio, a label and the combo, with the own-credentials
	 * radio under them. The model created here is the one refreshInstanceGroups and
	 * enableInstanceGroup later change.
	 */
	private JPanel getAddToGroupPanel() {
		JPanel panel = new JPanel(new GridBagLayout());
		CommonLabel lblInstanceGroup = new CommonLabel(LB_Instance_Group);
		modelInstanceGroups = new DefaultArrayComboBoxModel();
		cmbInstanceGroup = new LightComboBox(modelInstanceGroups);
		cmbInstanceGroup.setUsingSteppedPopup(true);
		lblInstanceGroup.setLabelFor(cmbInstanceGroup);

		GUIHelper.addTo(panel, btnAddToGroup, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(5, 0, 0, 0), 1, 0, 2, 1);

		GUIHelper.addTo(panel, lblInstanceGroup, 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(3, 20, 0, 0), 0, 0, 1, 1);

		GUIHelper.addTo(panel, cmbInstanceGroup, 1, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(3, 5, 0, 30), 1, 1, 1, 1);

		GUIHelper.addTo(panel, btnUseInstanceCreds, 0, 2, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(3, 0, 0, 0), 1, 0, 2, 1);

		// A small preferred size lets the horizontal fill and weight of the grid cell set the
		// combo's width, rather than the longest group name.
		cmbInstanceGroup.setPreferredSize(new Dimension(30, 25));
		return panel;
	}

	public void helpButton_clicked() {
		String helpSet = "Main";
		// Sets the help topic on the base class field before delegating, so the base dialog opens
		// this page.
		super.helpTopicInfo = new HelpTopicInfo(helpSet, "HSIDD_APP_ORACLE_REGISTER_INSTANCES");
		super.helpButton_clicked();
	}

	/**
	 * Routes every control event: the radio and checkbox handlers re-enable fields and clear the
	 * text of the other credential set, and OK and Help delegate to the dialog.
	 */
	class ButtonListener implements ActionListener, KeyListener {

		public void actionPerformed(ActionEvent e) {
			// Hides instead of disposing, so the caller can still read isOperationCancelled after
			// the modal dialog returns.
			if (e.getSource() == m_btnCancel) {
				operationCancelled = true;
				setVisible(false);
			} else if (e.getSource() == btnOracleOSAuthentication) {
				// The combined mode enables both the OS fields and the database fields; the domain
				// stays disabled for OS type 2.
				boolean enable = btnOracleOSAuthentication.isSelected();


				lblOSUserName.setEnabled(enable);
				lblOSPassword.setEnabled(enable);
				txtOSUserName.setEnabled(enable);
				txtOSPassword.setEnabled(enable);
				// Short-circuit: the first instance is checked only when the stored applicable OS
				// is not 2, and in that case the array must not be empty.
				if ((m_instanceCredsInfo.getApplicableOS() == 2 || m_oracleInstanceInfo[0]
						.getOSType() == 2)) {
					txtOSDomain.setEnabled(false);
				} else {
					txtOSDomain.setEnabled(true);
				}

				lblOracleUserName.setEnabled(enable);
				lblOraclePassword.setEnabled(enable);
				lblOracleServiceName.setEnabled(enable);
				txtOracleUserName.setEnabled(enable);
				txtOraclePassword.setEnabled(enable);
				txtOracleServiceName.setEnabled(enable);


			}else if (e.getSource() == btnOracleAuthentication) {
				// Database-only authentication wipes the OS text before disabling those fields, so
				// populateCredentials and verifyHasInfoChanged see empty OS values.
				boolean enable = btnOracleAuthentication.isSelected();
				txtOSUserName.setText(EMPTY_STRING);
				txtOSPassword.setText(EMPTY_STRING);
				txtOSDomain.setText(EMPTY_STRING);
				lblOracleUserName.setEnabled(enable);
				lblOraclePassword.setEnabled(enable);
				lblOracleServiceName.setEnabled(enable);
				txtOracleUserName.setEnabled(enable);
				txtOraclePassword.setEnabled(enable);
				txtOracleServiceName.setEnabled(enable);
				
				
				txtOSUserName.setEnabled(false);
				txtOSPassword.setEnabled(false);			
				txtOSDomain.setEnabled(false);

			} else if (e.getSource() == btnOSAuthentication) {
				// OS-only authentication wipes the database fields, so populateCredentials stores
				// an empty database user, password and service for auth type 1.
				txtOracleUserName.setText(EMPTY_STRING);
				txtOraclePassword.setText(EMPTY_STRING);
				txtOracleServiceName.setText(EMPTY_STRING);

				txtOSUserName.setEnabled(true);
				txtOSPassword.setEnabled(true);

				if ((m_instanceCredsInfo.getApplicableOS() == 2 || m_oracleInstanceInfo[0]
						.getOSType() == 2)) {
					txtOSDomain.setEnabled(false);
				} else {
					txtOSDomain.setEnabled(true);
				}
				txtOracleUserName.setEnabled(false);
				txtOraclePassword.setEnabled(false);
				txtOracleServiceName.setEnabled(false);

			} else if (e.getSource() == btnAddToGroup || e.getSource() == btnUseInstanceCreds) {
				// OK stays disabled only while the group option is selected and the combo shows
				// the no-groups marker; the own-credentials option always allows OK.
				if (btnAddToGroup.isSelected()) {
					if ((cmbInstanceGroup.getSelectedItem() != null)
							&& (cmbInstanceGroup.getSelectedItem().equals(NO_INSTANCE_GROUPS_AVAILABLE))) {
						m_btnOK.setEnabled(false);
					} else {
						m_btnOK.setEnabled(true);
					}
				} else {
					m_btnOK.setEnabled(true);
				}
				// clearControlsState empties and enables every field, and enableCredentialsPanel
				// then disables whatever the chosen option does not use, so switching options
				// drops all typed text.
				clearControlsState();
				enableCredentialsPanel(btnUseInstanceCreds.isSelected());

			} else if (e.getSource() == chkOracleRMAN) {
				// Only the enabled state changes; text typed earlier stays and is ignored by
				// populateCredentials while the box is unchecked.
				txtRmanUserName.setEnabled(chkOracleRMAN.isSelected());
				txtRmanPassword.setEnabled(chkOracleRMAN.isSelected());
				txtRmanServiceName.setEnabled(chkOracleRMAN.isSelected());
			} else if (e.getSource() == m_btnOK) {
				okClicked();
			} else if (e.getSource() == m_btnHelp) {
				helpButton_clicked();
			}
		}

		public void keyPressed(KeyEvent arg0) {
		}

		public void keyReleased(KeyEvent arg0) {
		}

		/**
		 * Active only in subMode 1. The first edit of a user, domain or service field blanks the
		 * matching password, so a stored or placeholder password is not kept with a changed name.
		 * Domain edits count only when a domain is stored; database edits count only when a
		 * database user is stored and the instance has no group.
		 */
		public void keyTyped(KeyEvent event) {

			
			// when value of any field contained in any of the groups (OS,
			// Oracle and Rman) is modified, corresponding password is cleared
			if (subMode == 1) {
				if (event.getSource() == txtOSUserName
						|| (event.getSource() == txtOSDomain && !m_instanceCredsInfo.getWindowsCredsDomain().equals(
								EMPTY_STRING))) {
					if (hasNoGroupName() && !hasOSPassClear) {
						txtOSPassword.setText(EMPTY_STRING);
						hasOSPassClear = true;
					}
				} else if (event.getSource() == txtOracleUserName
						|| event.getSource() == txtOracleServiceName) {
					if (hasNoGroupName() && haveOracleCredsSet() && !hasInstPassClear) {
						txtOraclePassword.setText(EMPTY_STRING);
						hasInstPassClear = true;
					}
				} else if (event.getSource() == txtOracleUserName || event.getSource() == txtOracleServiceName) {
					if (hasNoGroupName() && haveOracleCredsSet() && !hasInstPassClear) {
						txtOraclePassword.setText(EMPTY_STRING);
						hasInstPassClear = true;
					}
				} else if (event.getSource() == txtRmanUserName
						|| (event.getSource() == txtRmanServiceName && (hasNoGroupName() && m_instanceCredsInfo
								.isUseRMANCat()))) {
					// Any Rman user edit clears the password, while an Rman service edit needs a
					// group-less instance that uses the catalog.
					if (!hasRMANPassClear) {
						txtRmanPassword.setText(EMPTY_STRING);
						hasRMANPassClear = true;
					}
				}
			}
		}

		/**
		 * 
		 * when an instance does not belong to any group returns
		 * <code>true</code>
		 */
		private boolean hasNoGroupName() {
			// True only for a non-null group name that is blank after trimming; a null name gives
			// false, so no password clearing happens in that case.
			return (m_instanceCredsInfo.getGroupName() != null && m_instanceCredsInfo.getGroupName().trim().length() == 0);
		}
	}

	/**
	 * checks whether the operation was cancelled
	 */
	public boolean isOperationCancelled() {
		return operationCancelled;
	}

	/**
	 * returns the credential information
	 */
	public OracleCredentialInfo getInstanceCredentialsInfo() {
		return m_instanceCredsInfo;
	}

	/**
	 * checks whether the oracle credential information is available with the
	 * information object
	 */
	public boolean haveOracleCredsSet() {
		// A non-empty database user is the sign of stored database credentials;
		// haveCredentialsBeenSet uses the same test.
		return m_instanceCredsInfo.getOracleCredsUser() != null && m_instanceCredsInfo.getOracleCredsUser().length() > 0;
	}

	/**
	 * This method is used for registering instances and passing the credentials.
	 * */
	public void saveInstanceCreds() {

		// Sends the save and returns at once; the result arrives in oracleInstanceModified or
		// portalException. The first instance's group picks the call: populateCredentials blanks
		// every group in the standalone case, so the credentials go with
		// modifyStandaloneInstances; otherwise only the instance properties, including the group,
		// are sent. With an empty array no request is sent.
		showBusy(LB_Saving_Instance_Creds_Msg);
		int noInstances = m_oracleInstanceInfo.length;
		if (noInstances > 0) {
			if (m_oracleInstanceInfo[0].getInstanceGroup().length() == 0) {
				delegate.modifyStandaloneInstances(m_oracleInstanceInfo, m_instanceCredsInfo, this);
			} else {
				delegate.modifyInstanceProperties(m_oracleInstanceInfo, this);
			}
		}
	}

	/**
	 * Sets the dialog box in non busy mode by allowing the operation of controls
	 * @param isCancelBusy - boolean tells whether the busy pane with the stop button is to be hidden
	 */
	private void showNotBusy(boolean isCancelBusy) {
		// Hides one pane per call: false hides the plain pane, true hides the Stop pane. The
		// cursor is reset either way.
		this.setCursor(Cursor.getDefaultCursor());

		if(isCancelBusy == false){
			if (busyAnimation_ != null) {
				busyAnimation_.hidePane();
				busyAnimation_ = null;
			}
		}else if(busyAnimationWithBtton_ != null){
			busyAnimationWithBtton_.hidePane();
			busyAnimationWithBtton_ = null;
		}
		
		
	}

	/**
	 * Sets the dialog box in busy mode by disabling the controls
	 * @param displayMessage
	 */
	private void showBusy(String displayMessage) {
		// If a plain pane is already showing, no second one is made and its text is not changed;
		// only the wait cursor is set again.
		this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		if (busyAnimation_ == null) {
			busyAnimation_ = new BusyAnimation();
			busyAnimation_.setText(displayMessage);
			busyAnimation_.showPane(this);
		}
	}

	/**
	 * Unlike showBusy, this leaves the cursor alone. The dialog passed in is the listener whose
	 * actionPerformed disables this pane's button and stops further requests.
	 */
	private void showBusyWithButton(String displayMessage) {
		if (busyAnimationWithBtton_ == null) {
			busyAnimationWithBtton_ = new BusyAnimation(true, this);
			busyAnimationWithBtton_.setText(displayMessage);
			busyAnimationWithBtton_.showPane(this);
		}
	}

	/**
	 * Validates the credentials of the instances.
	 * */
	public boolean validateCredentials() {
		// Starts validation and always returns true, since results come back through the
		// callbacks. subMode 0 checks only the first instance with the manual calls. Otherwise
		// mode 0 sends one instance per request and oracleCredentialsValidated sends the next,
		// while other modes send the whole array in one call.
		boolean retValue = true;

		if (subMode == 0) {
			showBusy(LB_Validating_Instance_Creds_Msg);
			if (btnAddToGroup.isSelected())

				delegate.validateManualInstance(m_oracleInstanceInfo[0], this);

			else
				delegate.validateManualStandaloneInstance(m_oracleInstanceInfo[0], m_instanceCredsInfo, this);

		}

		// instances are validated one at a time so that the user can stop
		else if (mode == 0) {
			cancelValidation = false;
			showBusyWithButton(LB_Validating_Instance_Creds_Msg);
			m_registerCumulativeRecord = new OracleResultRecord();
			// The total lets the error dialog report failures against all instances, even when
			// Stop ends the run early.
			m_registerCumulativeRecord.setTotalInstances(m_oracleInstanceInfo.length);

			m_arrSequenceRecs = new ArrayList<OracleResultSequence>();
			// Counts the requests sent so far, starting at 1. Example with 3 instances: the first
			// request covers index 0; the callbacks see 1 and then 2, which are below 3, and send
			// indexes 1 and 2; the third callback sees 3 equal to the length and finishes.
			lastInstancePointer = 1;
			if (btnAddToGroup.isSelected())
				delegate.validateInstanceProperties(new OracleInstanceInfo[] { m_oracleInstanceInfo[0] }, this);
			else
				delegate.validateStandaloneInstanceCreds(new OracleInstanceInfo[] { m_oracleInstanceInfo[0] },
						m_instanceCredsInfo, this);
		}

		else {
			showBusy(LB_Validating_Instance_Creds_Msg);
			if (btnAddToGroup.isSelected())
				delegate.validateInstanceProperties(m_oracleInstanceInfo, this);
			else
				delegate.validateStandaloneInstanceCreds(m_oracleInstanceInfo, m_instanceCredsInfo, this);
		}

		return retValue;

	}

	/**
	 * Showing error message from the delegation return class
	 * 
	 * @param oracleResultRecord
	 */
	private void showOracleErrorDialog(OracleResultRecord oracleResultRecord) {
		// The error dialog is modal and lists each failed entity of the record; the 1 is passed
		// through unchanged.
		OracleAppErrDialog oracleErrorDlg = new OracleAppErrDialog(1, this, oracleResultRecord);
		oracleErrorDlg.show();
	}

	/**
	 * returns the name of the selected instance group
	 */
	public String getInstanceGroupName() {
		// Returns the empty string unless the group option is selected. If the combo shows the
		// no-groups marker, that marker text is returned as is.
		String groupName = "";
		if (btnAddToGroup.isSelected()) {
			String tempString = (String)cmbInstanceGroup.getSelectedItem();
			groupName = (tempString != null) ? tempString :groupName;
		}
		return groupName;
	}

	/**
	 * 
	 * Sets the credential information in instance credentials dialog
	 * 
	 * @param oracleInstanceInfos
	 * @param oraCredInfo
	 * @param hasChanged
	 */
	public void setInstanceCredentialsInfo(OracleInstanceInfo[] oracleInstanceInfos, OracleCredentialInfo oraCredInfo,
			boolean hasChanged) {
		// The two-argument overload never touches isAlreadyChanged, so it is set afterwards here.
		setInstanceCredentialsInfo(oracleInstanceInfos, oraCredInfo);
		isAlreadyChanged = hasChanged;
	}

	public boolean hasInstanceAlreadyChanged() {
		return isAlreadyChanged;
	}

	/**
	 * Loads a credential object into the form. A null object builds a new one from the first
	 * instance's OS type and selects the group option. Stored group credentials select that group
	 * and lock the credential panel. Standalone credentials select the own-credentials option and
	 * fill the OS, database and Rman fields. Empty stored passwords become the placeholder
	 * "dummy", which later code maps back to empty.
	 */
	public void setInstanceCredentialsInfo(OracleInstanceInfo[] oracleInstanceInfos,
			OracleCredentialInfo oracleCredsInfo) {
		// Clearing first stops text left from the previously shown instance from surviving into a
		// branch that does not overwrite it.
		clearControlsState();
		m_oracleInstanceInfo = oracleInstanceInfos;
		if (oracleCredsInfo != null) {
			m_instanceCredsInfo = oracleCredsInfo;
			if (haveCredentialsBeenSet()) {
				// doClick fires ButtonListener, which enables OK, clears the fields and enables
				// the credential panel, so every field is reset before the code below fills it.
				btnUseInstanceCreds.doClick();
				if (oracleCredsInfo.getGroupName() != null && oracleCredsInfo.getGroupName().trim().length() > 0) {
					// setSelected does not fire an action event, so unlike doClick it does not run
					// the listener again; the panel is locked by hand on the next lines.
					btnAddToGroup.setSelected(true);
					cmbInstanceGroup.setSelectedItem(oracleCredsInfo.getGroupName());
					enableCredentialsPanel(false);
				} else {
					btnUseInstanceCreds.setSelected(true);
					cmbInstanceGroup.setEnabled(false);
					int osType = oracleCredsInfo.getApplicableOS();
					String userName = EMPTY_STRING;
					String password = EMPTY_STRING;
					String domain = EMPTY_STRING;

					// OS type 2 takes the Unix user and password and has no domain; type 1 takes
					// the Windows user, password and domain. Example: type 1 with user "u1" and an
					// empty stored password fills "u1", "dummy" and the stored domain.
					if (osType == 2 && oracleCredsInfo.getUnixCredsUser().length() > 0) {
						userName = oracleCredsInfo.getUnixCredsUser();
						password = oracleCredsInfo.getUnixCredsPasswd();
						password = (password != null && password.length() > 0) ? password : "dummy";
						domain = EMPTY_STRING;
						lblOSDomain.setEnabled(false);
						txtOSDomain.setEnabled(false);
					} else if (osType == 1 && oracleCredsInfo.getWindowsCredsUser().length() > 0) {
						userName = oracleCredsInfo.getWindowsCredsUser();
						password = oracleCredsInfo.getWindowsCredsPasswd();
						password = (password != null && password.length() > 0) ? password : "dummy";
						domain = oracleCredsInfo.getWindowsCredsDomain();
						lblOSDomain.setEnabled(true);
						txtOSDomain.setEnabled(true);
					}
					// The fields are filled only when the branch above found a user; otherwise
					// they stay empty as clearControlsState left them.
					if (userName.length() > 0) {
						txtOSUserName.setText(userName);
						txtOSPassword.setText(password);
						txtOSDomain.setText(domain);
					}

					String netServiceName = EMPTY_STRING;
					userName = EMPTY_STRING;

					// 3 selects the combined radio, 2 the database-only radio and 1 the OS-only
					// radio. Any other value keeps the radio state that enableCredentialsPanel set
					// during doClick.
					int authType = oracleCredsInfo.getAuthType();

					if (authType == 3) {
						btnOracleOSAuthentication.setSelected(true);
						userName = oracleCredsInfo.getOracleCredsUser();
						password = oracleCredsInfo.getOracleCredsPasswd();
						password = (password != null && password.length() > 0) ? password : "dummy";
						netServiceName = oracleCredsInfo.getOracleCredsService();
						if (osType == 2) {
							txtOSDomain.setEnabled(false);
						} else {
							txtOSDomain.setEnabled(true);
						}
						txtOracleUserName.setEnabled(btnOracleOSAuthentication.isSelected());
						txtOraclePassword.setEnabled(btnOracleOSAuthentication.isSelected());
						txtOracleServiceName.setEnabled(btnOracleOSAuthentication.isSelected());
						if (userName.length() > 0) {
							txtOracleUserName.setText(userName);
							txtOraclePassword.setText(password);
							txtOracleServiceName.setText(netServiceName);
						}
					} else if (authType == 2) {
						btnOracleAuthentication.setSelected(true);
						userName = oracleCredsInfo.getOracleCredsUser();
						password = oracleCredsInfo.getOracleCredsPasswd();
						password = (password != null && password.length() > 0) ? password : "dummy";
						netServiceName = oracleCredsInfo.getOracleCredsService();
						txtOracleUserName.setEnabled(btnOracleAuthentication.isSelected());
						txtOraclePassword.setEnabled(btnOracleAuthentication.isSelected());
						txtOracleServiceName.setEnabled(btnOracleAuthentication.isSelected());
						if (userName.length() > 0) {
							txtOracleUserName.setText(userName);
							txtOraclePassword.setText(password);
							txtOracleServiceName.setText(netServiceName);

						}
						txtOSUserName.setEnabled(false);
						txtOSPassword.setEnabled(false);			
						txtOSDomain.setEnabled(false);
					}else if (authType == 1) {
						btnOSAuthentication.setSelected(true);
						txtOracleUserName.setEnabled(false);
						txtOraclePassword.setEnabled(false);
						txtOracleServiceName.setEnabled(false);
						if (osType == 2) {
							txtOSDomain.setEnabled(false);
						} else {
							txtOSDomain.setEnabled(true);
						}
					}
					
					// Rman fields are filled only when catalog use is stored; otherwise they are
					// disabled and stay empty.
					chkOracleRMAN.setSelected(oracleCredsInfo.isUseRMANCat());

					if (chkOracleRMAN.isSelected()) {
						txtRmanUserName.setText(oracleCredsInfo.getRMANCredsUser());
						password = oracleCredsInfo.getRMANCredsPasswd();
						password = (password != null && password.length() > 0) ? password : "dummy";
						txtRmanPassword.setText(password);
						txtRmanServiceName.setText(oracleCredsInfo.getRMANCredsService());
					} else {
						txtRmanUserName.setEnabled(false);
						txtRmanPassword.setEnabled(false);
						txtRmanServiceName.setEnabled(false);
					}
				}
			} else {
				// No usable stored credentials, so the dialog falls back to choosing a group.
				enableInstanceGroup();
			}
		} else {
			// With no stored credentials, the new object gets the first instance's OS type, which
			// the domain rules and populateCredentials use later; this needs a non-empty array.
			m_instanceCredsInfo = new OracleCredentialInfo();
			// set the applicable OS for the creds object
			m_instanceCredsInfo.setApplicableOS(oracleInstanceInfos[0].getOSType());
			enableInstanceGroup();
		}
		// Reset after filling, so that only edits made after loading count as changes.
		hasInfoChanged = false;
	}

	/**
	 * enables instance group panel
	 */
	private void enableInstanceGroup() {
		// Needs arrInstGroups from refreshInstanceGroups. With groups, nothing is preselected
		// (index -1) and OK is enabled, so pressing OK at once gives ERR_Invalid_Group. With none,
		// the model becomes the marker alone and OK is disabled.
		btnAddToGroup.setSelected(true);
		if (arrInstGroups.size() > 0) {
			cmbInstanceGroup.setSelectedIndex(-1);
			m_btnOK.setEnabled(true);
		} else {
			modelInstanceGroups.changeModel(new String[] { NO_INSTANCE_GROUPS_AVAILABLE });
			cmbInstanceGroup.setSelectedIndex(0);
			m_btnOK.setEnabled(false);
		}
		enableCredentialsPanel(false);
	}

	/**
	 *  clears out the controls state
	 */
	private void clearControlsState() {
		// Empties and enables every credential field; each caller disables fields afterwards as
		// needed.
		txtOSUserName.setText(EMPTY_STRING);
		txtOSUserName.setEnabled(true);

		txtOSPassword.setText(EMPTY_STRING);
		txtOSPassword.setEnabled(true);

		txtOSDomain.setText(EMPTY_STRING);
		txtOSDomain.setEnabled(true);

		txtOracleUserName.setText(EMPTY_STRING);
		txtOracleUserName.setEnabled(true);

		txtOraclePassword.setText(EMPTY_STRING);
		txtOraclePassword.setEnabled(true);

		txtOracleServiceName.setText(EMPTY_STRING);
		txtOracleServiceName.setEnabled(true);

		txtRmanUserName.setText(EMPTY_STRING);
		txtRmanUserName.setEnabled(true);
		txtRmanPassword.setText(EMPTY_STRING);
		txtRmanPassword.setEnabled(true);
		txtRmanServiceName.setText(EMPTY_STRING);
		txtRmanServiceName.setEnabled(true);
	}

	
	/**
	 * returns whether user has set the credentials or not
	 */
	private boolean haveCredentialsBeenSet() {

		// Database user set gives true. Otherwise it gives false only when the group name is
		// non-null and empty and both OS users are empty; any group name or OS user gives true.
		// Example: group "", users "" gives false, while group "G1" gives true. The user getters
		// must return non-null values.
		if (m_instanceCredsInfo.getOracleCredsUser().length() > 0)
			return true;
		else if (m_instanceCredsInfo.getGroupName() != null && m_instanceCredsInfo.getGroupName().length() == 0
				&& m_instanceCredsInfo.getUnixCredsUser().length() == 0 && m_instanceCredsInfo
						.getWindowsCredsUser().length() == 0)
			return false;

		return true;
	}

	/**
	 * checks whether the credentials info has changed or not
	 */
	private void verifyHasInfoChanged() {
		// Compares the form with m_instanceCredsInfo before populateCredentials overwrites it,
		// which is why _okClicked_continued calls it first. It applies only to own credentials,
		// because populateCredentials finds group changes itself. Each step compares only while
		// the flag is false, so the first difference wins and later steps keep true.
		if (!btnAddToGroup.isSelected()) {
			
			if (btnOSAuthentication.isSelected()) {
				hasInfoChanged = (!hasInfoChanged) ? m_instanceCredsInfo.getAuthType() != 1 : hasInfoChanged;
			}
			
			if (btnOracleOSAuthentication.isSelected()) {
				hasInfoChanged = (!hasInfoChanged) ? m_instanceCredsInfo.getAuthType() != 3 : hasInfoChanged;
			}

			if (btnOSAuthentication.isSelected() || btnOracleOSAuthentication.isSelected()) {
				int osType = m_instanceCredsInfo.getApplicableOS();
				if (osType == 2) {
					// The OS type picks which stored user and password to compare; a field holding
					// "dummy" counts as empty, matching the placeholder set on load.
					hasInfoChanged = (!hasInfoChanged) ? !m_instanceCredsInfo.getUnixCredsUser().equals(
							txtOSUserName.getText()) : hasInfoChanged;
					hasInfoChanged = (!hasInfoChanged) ? !m_instanceCredsInfo.getUnixCredsPasswd().equals(
							String.valueOf(txtOSPassword.getPassword()).equals("dummy")?EMPTY_STRING:String.valueOf(txtOSPassword.getPassword()))
							: hasInfoChanged;
				} else {
					hasInfoChanged = (!hasInfoChanged) ? !m_instanceCredsInfo.getWindowsCredsUser().equals(
							txtOSUserName.getText()) : hasInfoChanged;
					hasInfoChanged = (!hasInfoChanged) ? !m_instanceCredsInfo.getWindowsCredsPasswd().equals(
							String.valueOf(txtOSPassword.getPassword()).equals("dummy")?EMPTY_STRING:String.valueOf(txtOSPassword.getPassword()))
							: hasInfoChanged;
					hasInfoChanged = (!hasInfoChanged) ? !m_instanceCredsInfo.getWindowsCredsDomain().equals(
							txtOSDomain.getText()) : hasInfoChanged;
				}

			}

			// When neither database radio is selected these stay empty, so stored database
			// credentials count as a change once OS-only authentication is chosen.
			String username = EMPTY_STRING;
			String password = EMPTY_STRING;
			String serviceName = EMPTY_STRING;

			if (btnOracleAuthentication.isSelected() || btnOracleOSAuthentication.isSelected()) {
				
				hasInfoChanged = (!hasInfoChanged) ? m_instanceCredsInfo.getAuthType() != 2 : hasInfoChanged;
				username = txtOracleUserName.getText();
				password = String.valueOf(txtOraclePassword.getPassword()).equals("dummy")?EMPTY_STRING:String.valueOf(txtOraclePassword.getPassword());
				serviceName = txtOracleServiceName.getText();
				}
			hasInfoChanged = (!hasInfoChanged) ? !m_instanceCredsInfo.getOracleCredsUser().equals(username)
					: hasInfoChanged;
			hasInfoChanged = (!hasInfoChanged) ? !m_instanceCredsInfo.getOracleCredsPasswd().equals(password)
					: hasInfoChanged;
			hasInfoChanged = (!hasInfoChanged) ? !m_instanceCredsInfo.getOracleCredsService().equals(serviceName)
					: hasInfoChanged;

			// Toggling catalog use counts as a change even if the Rman fields are unchanged;
			// unchecked fields compare as empty below.
			hasInfoChanged = (!hasInfoChanged) ? m_instanceCredsInfo.isUseRMANCat() != chkOracleRMAN.isSelected()
					: hasInfoChanged;
			serviceName = EMPTY_STRING;
			password = EMPTY_STRING;
			username = EMPTY_STRING;

			if (chkOracleRMAN.isSelected()) {

				username = txtRmanUserName.getText();
				password = String.valueOf(txtRmanPassword.getPassword()).equals("dummy")?EMPTY_STRING:String.valueOf(txtRmanPassword.getPassword());
				serviceName = txtRmanServiceName.getText();
			}
			hasInfoChanged = (!hasInfoChanged) ? !m_instanceCredsInfo.getRMANCredsUser().equals(username)
					: hasInfoChanged;
			hasInfoChanged = (!hasInfoChanged) ? !m_instanceCredsInfo.getRMANCredsPasswd().equals(password)
					: hasInfoChanged;
			hasInfoChanged = (!hasInfoChanged) ? !m_instanceCredsInfo.getRMANCredsService().equals(serviceName)
					: hasInfoChanged;
		}

	}

	/**
	 * populates the credentials
	 */
	public void populateCredentials() {
		// Copies the form into the instances and the credential object. In the group case, each
		// instance gets the selected group when it differs from the stored group name, which also
		// marks a change; example: stored "" and selection "G1" with 2 instances set both to "G1".
		// In the standalone case, every group is blanked and the OS, database and Rman values are
		// written.
		if (btnAddToGroup.isSelected()) {
			int noInstances = m_oracleInstanceInfo.length;
			String selectedItem = (String)cmbInstanceGroup.getSelectedItem();
			for (int cnt = 0; cnt < noInstances; cnt++) {
				// A null stored group becomes empty, so the equals call below cannot throw and an
				// empty name counts as different from any selection.
				if (m_instanceCredsInfo.getGroupName() == null) {
					m_instanceCredsInfo.setGroupName("");
				}

				if (!m_instanceCredsInfo.getGroupName().equals(selectedItem)) {
					m_oracleInstanceInfo[cnt].setInstanceGroup(selectedItem);
					hasInfoChanged = true;
				}
			}

			// Set after the loop, because every pass compares against the old name.
			m_instanceCredsInfo.setGroupName(selectedItem);

		} else {
			// Blanking every instance's group sends saveInstanceCreds to
			// modifyStandaloneInstances.
			int noInstances = m_oracleInstanceInfo.length;
			m_instanceCredsInfo.setGroupName(EMPTY_STRING);
			for (int cnt = 0; cnt < noInstances; cnt++) {
				m_oracleInstanceInfo[cnt].setInstanceGroup(EMPTY_STRING);
			}
			// Only the credential set for the applicable OS type is written; the other type's
			// stored user and password are kept.
			int osType = m_instanceCredsInfo.getApplicableOS();
			if (osType == 2) {
				m_instanceCredsInfo.setUnixCredsUser(txtOSUserName.getText());
				m_instanceCredsInfo.setUnixCredsPasswd(String.valueOf(txtOSPassword.getPassword()).equals("dummy")
						?EMPTY_STRING:String.valueOf(txtOSPassword.getPassword()));
			} else {
				m_instanceCredsInfo.setWindowsCredsUser(txtOSUserName.getText());
				m_instanceCredsInfo.setWindowsCredsPasswd(String.valueOf(txtOSPassword.getPassword()).equals("dummy")
						?EMPTY_STRING:String.valueOf(txtOSPassword.getPassword()));
				m_instanceCredsInfo.setWindowsCredsDomain(txtOSDomain.getText());
			}

			String username = EMPTY_STRING;
			String password = EMPTY_STRING;
			String serviceName = EMPTY_STRING;
			
			// The three radios share a group, so at most one of these setters runs; the database
			// values stay empty for OS-only authentication.
			if(btnOSAuthentication.isSelected()){
				m_instanceCredsInfo.setAuthType(1);
			}
			if (btnOracleAuthentication.isSelected()) {
				m_instanceCredsInfo.setAuthType(2);
				username = txtOracleUserName.getText();
				password = String.valueOf(txtOraclePassword.getPassword()).equals("dummy")?EMPTY_STRING:String.valueOf(txtOraclePassword.getPassword());
				serviceName = txtOracleServiceName.getText();
			}
			if (btnOracleOSAuthentication.isSelected()) {
				m_instanceCredsInfo.setAuthType(3);
				username = txtOracleUserName.getText();
				password = String.valueOf(txtOraclePassword.getPassword()).equals("dummy")?EMPTY_STRING:String.valueOf(txtOraclePassword.getPassword());
				serviceName = txtOracleServiceName.getText();
			}
			m_instanceCredsInfo.setOracleCredsUser(username);
			m_instanceCredsInfo.setOracleCredsPasswd(password);
			m_instanceCredsInfo.setOracleCredsService(serviceName);
		
			m_instanceCredsInfo.setUseRMANCat(chkOracleRMAN.isSelected());

			serviceName = EMPTY_STRING;
			password = EMPTY_STRING;
			username = EMPTY_STRING;

			if (chkOracleRMAN.isSelected()) {
				username = txtRmanUserName.getText();
				password = String.valueOf(txtRmanPassword.getPassword()).equals("dummy")?EMPTY_STRING:String.valueOf(txtRmanPassword.getPassword());
				serviceName = txtRmanServiceName.getText();
			}

			m_instanceCredsInfo.setRMANCredsUser(username);
			m_instanceCredsInfo.setRMANCredsPasswd(password);
			m_instanceCredsInfo.setRMANCredsService(serviceName);
		}

	}

	/**
	 * With the group option selected, the group's credentials may first have to be fetched; in
	 * that case this returns, and the fetch callback continues with _okClicked_continued.
	 */
	private void okClicked() {
		if (btnAddToGroup.isSelected() && !_groupCredsTestable())
			return;
		_okClicked_continued();
	}

	/**
	 * Returns true to go on at once, and false when OK must stop or wait. It goes on when nothing
	 * is selected, when the name matches no group (such as the marker), or when the group is known
	 * to have no credentials of either OS. An unchecked flag for the first instance's OS type
	 * starts a fetch; otherwise _isGroupOK decides.
	 */
	private boolean _groupCredsTestable() {
		String grpname = (String)cmbInstanceGroup.getSelectedItem();
		if (grpname == null)
			return true;
		OracleInstanceGroupsInfo groupInfo = null;
		for (OracleInstanceGroupsInfo g : arrInstGroups) {
			if (grpname.equals(g.getGroupName())) {
				groupInfo = g;
				break;
			}
		}
		if (groupInfo == null)
			return true;
		// The OS type comes from the first instance's home path, not from m_instanceCredsInfo, so
		// it fits the instance even when it belongs to a group.
		int OStype = OracleInstanceInfo.computeOSType(m_oracleInstanceInfo[0].getOracleHome());
		if ((OStype == 2
				&& groupInfo.getHasUnixCred() == OracleInstanceGroupsInfo.hasCreds.CR_not_checked)
				|| (OStype == 1
				&& groupInfo.getHasWinCred() == OracleInstanceGroupsInfo.hasCreds.CR_not_checked)) {
			fetchAndTestInstanceGroupCreds(OStype, groupInfo);
			return false;
		}
		if ((groupInfo.getHasUnixCred() == OracleInstanceGroupsInfo.hasCreds.CR_no)
				&& groupInfo.getHasWinCred() == OracleInstanceGroupsInfo.hasCreds.CR_no) {
			return true;
		}
		return _isGroupOK(OStype, groupInfo);
	}

	/**
	 * Blocks registration, with a message, when the group is known to lack credentials for the
	 * instance's OS type; a CR_not_checked flag passes.
	 */
	private boolean _isGroupOK(int OStype, OracleInstanceGroupsInfo groupInfo) {
		if (OStype == 2
				&& groupInfo.getHasUnixCred() == OracleInstanceGroupsInfo.hasCreds.CR_no) {
			AttentionDialog.showMessageDialog(this, ERR_Ora_NoUnixCred, DLG_Register_Instance,
					2);
			return (false);
		}
		if (OStype == 1
				&& groupInfo.getHasWinCred() == OracleInstanceGroupsInfo.hasCreds.CR_no) {
			AttentionDialog.showMessageDialog(this, ERR_Ora_NoWinCred, DLG_Register_Instance,
					2);
			return (false);
		}
		return (true);
	}

	/**
	 * Fetches the group's stored credentials and caches yes or no flags on groupInfo, so later OK
	 * presses in the same group list skip the fetch. On success, OK continues unless the group
	 * lacks credentials for this OS type; on error, only a message is shown.
	 */
	private void fetchAndTestInstanceGroupCreds(int OStype, final OracleInstanceGroupsInfo groupInfo) {
		showBusy(LB_Ora_Fetch_Instgrp_Creds);
		// An anonymous listener keeps these results apart from the dialog's own callbacks; the
		// events it ignores are empty overrides.
		delegate.fetchGroupCredentialInfo(groupInfo.getId(), new AOracleInstanceListener() {
			@Override
			public void portalException(PortalExceptionEvent e) {
				showNotBusy(false);
				AttentionDialog.showMessageDialog(
						OracleRegisterInstanceDlg2.this, ERR_Ora_FetchInstgrpCreds
								+ SharedUtil.format(ERR_PortalException_Msg, new String[] {
										new Long(e.getPortalException().getStatusCode()).toString(),
										e.getPortalException().getLocalizedMessage() }), DLG_Register_Instance,
										2);
			}

			@Override
			public void oracleCredentialsFetched(OracleAppEvent event) {
				showNotBusy(false);
				OracleCredentialInfo credInfo = event.getCredentialsInfo();
				// A null result sets no flags and continues straight to _okClicked_continued.
				if (credInfo != null) {
					String user = credInfo.getUnixCredsUser();
					if (user == null || user.length() == 0) {
						groupInfo.setHasUnixCred(OracleInstanceGroupsInfo.hasCreds.CR_no);
					} else {
						groupInfo.setHasUnixCred(OracleInstanceGroupsInfo.hasCreds.CR_yes);
					}

					String user1 = credInfo.getWindowsCredsUser();
					if (user1 == null || user1.length() == 0) {
						groupInfo.setHasWinCred(OracleInstanceGroupsInfo.hasCreds.CR_no);
					} else {
						groupInfo.setHasWinCred(OracleInstanceGroupsInfo.hasCreds.CR_yes);
					}

					// check only if either credential exists
					if (groupInfo.getHasUnixCred() != OracleInstanceGroupsInfo.hasCreds.CR_no
							|| groupInfo.getHasWinCred() != OracleInstanceGroupsInfo.hasCreds.CR_no)
						if (!_isGroupOK(OStype, groupInfo))
							return;
				}
				_okClicked_continued();
			}

			@Override
			public void oracleInstanceDumpAreaRefreshed(OracleAppEvent event) {
			}

			@Override
			public void oracleInstanceDFCopyAreaRefreshed(OracleAppEvent event) {
			}

			@Override
			public void oracleInstanceDatabasesRefreshed(OracleAppEvent event) {
			}
		});
	}

	/**
	 * Checks the input, records whether anything changed against the stored values, and only then
	 * overwrites them. Nothing changed and no earlier change means close; otherwise validation
	 * starts, and saving follows from its callbacks.
	 */
	private void _okClicked_continued() {
		if (validateInput()) {
			verifyHasInfoChanged();
			populateCredentials();
			if (!hasInfoChanged && !isAlreadyChanged) {
				setVisible(false);
			} else {
				validateCredentials();
			}
		}
	}

	/**
	 * validates the input
	 */
	private boolean validateInput() {

		// Shows only the first error found and returns false, so OK leaves the dialog open for
		// correction.
		boolean bValid = true;
		StringBuilder errorString = new StringBuilder(validateInputControls());
		if (errorString.toString().length() > 0) {
			bValid = false;
			AttentionDialog.showMessageDialog(this, errorString.toString(), DLG_Register_Instance,
					2);
		}
		return bValid;

	}

	/**
	 * Verifies whether the required fields like username, password, service
	 * name , group name are not empty
	 */
	private String validateInputControls() {
		// Returns the message of the first missing required field, or an empty string. The group
		// option needs only a selection. OS fields are required for the two OS-based types, and
		// the domain only while its field is enabled. Database user and password are required for
		// the two database-based types, and Rman user and password while the box is checked.
		// Service names are never required. Example: OS-only with user "u1" and an empty password
		// returns ERR_Invalid_OS_Password.
		if (btnAddToGroup.isSelected()) {
			if (cmbInstanceGroup.getSelectedItem() == null) {
				return ERR_Invalid_Group;
			}

		} else {
			if (btnOSAuthentication.isSelected()) {

				if (isTextEmpty(txtOSUserName) || isPasswordEmpty(txtOSPassword) || isTextEmpty(txtOSDomain)) {
					if (isTextEmpty(txtOSUserName)) {
						return ERR_Invalid_OS_USer;
					}
					if (isPasswordEmpty(txtOSPassword)) {
						return ERR_Invalid_OS_Password;
					}
					if (txtOSDomain.isEnabled() && isTextEmpty(txtOSDomain)) {
						return ERR_Invalid_OS_Domain;
					}
					if ((txtOSDomain.isEnabled() && isTextEmpty(txtOSDomain)) || isTextEmpty(txtOSUserName)
							|| isPasswordEmpty(txtOSPassword)) {
						return ERR_Invalid_Creds;
					}
				}
			}


			if (btnOracleAuthentication.isSelected()) {
				if (isTextEmpty(txtOracleUserName) || isPasswordEmpty(txtOraclePassword)) {
					if (isTextEmpty(txtOracleUserName)) {
						return ERR_Invalid_Oracle_User;
					}
					if (isPasswordEmpty(txtOraclePassword)) {
						return ERR_Invalid_Oracle_Password;
					}
				}
			}
			
			
			if (btnOracleOSAuthentication.isSelected()) {

				if (isTextEmpty(txtOSUserName) || isPasswordEmpty(txtOSPassword) || isTextEmpty(txtOSDomain)) {
					if (isTextEmpty(txtOSUserName)) {
						return ERR_Invalid_OS_USer;
					}
					if (isPasswordEmpty(txtOSPassword)) {
						return ERR_Invalid_OS_Password;
					}
					if (txtOSDomain.isEnabled() && isTextEmpty(txtOSDomain)) {
						return ERR_Invalid_OS_Domain;
					}
				}				
				
				if (btnOSAuthentication.isSelected()) {

					if (isTextEmpty(txtOSUserName) || ( txtOSDomain.isEnabled() && isTextEmpty(txtOSDomain))|| isPasswordEmpty(txtOSPassword)) {
					return ERR_Invalid_Creds;
				
					}
				
				}
				
				
				
				if (isTextEmpty(txtOracleUserName) || isPasswordEmpty(txtOraclePassword)) {
					if (isTextEmpty(txtOracleUserName)) {
						return ERR_Invalid_Oracle_User;
					}
					if (isPasswordEmpty(txtOraclePassword)) {
						return ERR_Invalid_Oracle_Password;
					}
				}
			}


			// if oracle use rman is selected, verify username and password is
			// provided
			if (chkOracleRMAN.isSelected()) {
				if (isTextEmpty(txtRmanUserName)) {
					return ERR_Invalid_RMAN_User;
				}
				if (isPasswordEmpty(txtRmanPassword)) {
					return ERR_Invalid_RMAN_Password;
				}

			}
		}
		return "";
	}

	/**
	 * Returns whether the text field is empty or not
	 */
	private boolean isTextEmpty(CommonTextField field) {
		// Whitespace-only text counts as empty, and so does a null field.
		if (field != null && field.getText().trim().length() != 0) {
			return false;
		}
		return true;
	}

	/**
	 * Returns whether the password field is empty or not
	 */
	private boolean isPasswordEmpty(AppsExtJPWF field) {
		// Passwords are not trimmed, so a single space counts as filled in.
		if (field != null && field.getPassword().length != 0) {
			return false;
		}
		return true;
	}

	/**
	 * Enables disables the input areas on the credential entry dialog box
	 */
	public void enableCredentialsPanel(boolean selected) {
		// true enables the own-credentials controls and false locks them for group mode. When
		// enabling, the domain follows the OS type: 2, from the stored type or from the first
		// instance with auth type 1, disables it, and 1 enables it. Either match also writes that
		// type into m_instanceCredsInfo. The database fields follow only btnOracleAuthentication,
		// and the Rman fields and checkbox follow the stored catalog flag.
		txtOSUserName.setEnabled(selected);
		txtOSPassword.setEnabled(selected);
		if (selected) {
			if (m_instanceCredsInfo.getApplicableOS() == 2
					|| (m_oracleInstanceInfo[0].getOSType() == 2 && m_instanceCredsInfo
							.getAuthType() == 1)) {
				txtOSUserName.setEnabled(selected);
				txtOSPassword.setEnabled(selected);
				txtOSDomain.setEnabled(false);
				lblOSDomain.setEnabled(false);
				m_instanceCredsInfo.setApplicableOS(2);

			} else if (m_instanceCredsInfo.getApplicableOS() == 1
					|| (m_oracleInstanceInfo[0].getOSType() == 1 && m_instanceCredsInfo
							.getAuthType() == 1)) {
				txtOSUserName.setEnabled(selected);
				txtOSPassword.setEnabled(selected);
				txtOSDomain.setEnabled(true);
				lblOSDomain.setEnabled(true);
				m_instanceCredsInfo.setApplicableOS(1);

			}
		} else {
			txtOSDomain.setEnabled(selected);
			lblOSDomain.setEnabled(true);
		}
		int authType = m_instanceCredsInfo.getAuthType();
		// Auth type 0 is treated like 1, so a new credential object selects OS-only
		// authentication.
		boolean bOsSelected = (authType == 1 || authType == 0) ? true : false;
		btnOSAuthentication.setSelected(bOsSelected);
		btnOSAuthentication.setEnabled(selected);
		btnOracleAuthentication.setEnabled(selected);
		btnOracleOSAuthentication.setEnabled(selected);
		txtOracleUserName.setEnabled(btnOracleAuthentication.isSelected() && selected);
		txtOraclePassword.setEnabled(btnOracleAuthentication.isSelected() && selected);
		txtOracleServiceName.setEnabled(btnOracleAuthentication.isSelected() && selected);
		chkOracleRMAN.setEnabled(selected);
		txtRmanUserName.setEnabled(m_instanceCredsInfo.isUseRMANCat() && selected);
		txtRmanPassword.setEnabled(m_instanceCredsInfo.isUseRMANCat() && selected);
		txtRmanServiceName.setEnabled(m_instanceCredsInfo.isUseRMANCat() && selected);

		chkOracleRMAN.setSelected(m_instanceCredsInfo.isUseRMANCat());
		// The index check keeps the cast and equals off an empty selection; the marker keeps the
		// combo disabled whatever the argument is.
		if (cmbInstanceGroup.getSelectedIndex() != -1
				&& ((String)cmbInstanceGroup.getSelectedItem()).equals(NO_INSTANCE_GROUPS_AVAILABLE)) {
			cmbInstanceGroup.setEnabled(false);
		} else
			cmbInstanceGroup.setEnabled(!selected);

	}

	/**
	 * refreshes the list of instances group
	 */
	public void refreshInstanceGroups() {
		// Runs synchronously, unlike the other delegate calls. Replacing the list drops the
		// credential flags cached by earlier fetches, and an empty list leaves an empty combo
		// until enableInstanceGroup puts in the marker.
		arrInstGroups = delegate.fetchAllInstanceGroups();
		String[] arrInstanceGroups = new String[arrInstGroups.size()];
		int cnt = 0;
		for (OracleInstanceGroupsInfo group : arrInstGroups) {
			arrInstanceGroups[cnt++] = group.getGroupName();
		}
		modelInstanceGroups.changeModel(arrInstanceGroups);
	}

	/**
	 * sets the mode
	 */
	public void setMode(int mode) {
		this.mode = mode;
	}

	/**
	 * sets the sub mode
	 * 
	 * @param subMode
	 */
	public void setSubMode(int subMode) {
		this.subMode = subMode;
	}

	/**
	 * sets action listener to perform a action on icon change
	 * 
	 */
	public void setIconChangeActionListener(ActionListener actionListener) {
		this.m_iconChangeActioListener = actionListener;
	}

	/**
	 * portal exception handler
	 */
	public void portalException(PortalExceptionEvent e) {
		// Hides the plain pane if one is shown, otherwise the Stop pane. Operation 200 asks
		// whether to continue, and a yes saves in mode 0 or closes in other modes, then notifies
		// the icon listener. Any other operation reports a save error. Both dialogs are skipped
		// after Cancel.
		boolean busy = true;
		if (busyAnimation_ != null) {
			busy = false;
		} else if (busyAnimationWithBtton_ != null) {
			busy = true;
		}
		showNotBusy(busy);
		
		if (e.getOperation() == 200 && !operationCancelled) {
			boolean shouldSave = true;
			if (AttentionDialog.showYesNoDialog(
					this,
					ERR_Validating_Instance_Creds
							+ SharedUtil.format(
									ERR_PortalException_Msg,
									new String[] {
											(new Integer(e
													.getPortalException()
													.getStatusCode()))
													.toString(),
											e.getPortalException()
													.getLocalizedMessage() }),
					DLG_Register_Instance, 2,
					1) == false) {
				shouldSave = false;
			}
			if (shouldSave) {
				//continue saving
				if (mode == 0) {
					saveInstanceCreds();
				} else {
					setVisible(false);
				}
				m_iconChangeActioListener.actionPerformed(null);
			}
		}
		if (e.getOperation() != 200 && !operationCancelled) {
			AttentionDialog
					.showMessageDialog(
							this,
							ERR_Save_Instance_Creds
									+ SharedUtil
											.format(ERR_PortalException_Msg,
													new String[] {
															(new Long(e
																	.getPortalException()
																	.getStatusCode()))
																	.toString(),
															e.getPortalException()
																	.getLocalizedMessage() }),
							DLG_Register_Instance,
							2);
		}

	}

	/**
	 * oracle event handler function
	 */
	public void oracleInstanceCreated(OracleAppEvent event) {

	}

	/**
	 * oracle event handler function
	 */
	public void oracleInstanceDeleted(OracleAppEvent event) {

		// nothing here for this event.
	}

	/**
	 * oracle event handler function
	 */
	public void oracleInstanceModified(OracleAppEvent event) {
		// End of saveInstanceCreds: failures are listed first, and the dialog closes whether or
		// not any entity failed.
		showNotBusy(false);
		if (event.getOracleResultRecord().getNoFailedEntities() > 0) {
			showOracleErrorDialog(event.getOracleResultRecord());
		}
		this.setVisible(false);
	}

	/**
	 * oracle event handler function
	 */
	public void oracleInstancesRefreshed(OracleAppEvent event) {
		// nothing here for this event.
	}

	/**
	 * oracle event handler function
	 */
	public void oracleInstanceGroupsRefreshed(OracleAppEvent event) {

		// nothing here for this event.
	}

	/**
	 * oracle event handler function
	 */
	public void oracleCredentialsValidated(OracleAppEvent event) {
		// In mode 0 each result is added to the cumulative record and the next instance is sent
		// until the last one or Stop. At the end the Stop pane is hidden, failures are listed, and
		// saving follows unless the user answers no. In other modes a failure not cancelled offers
		// to accept it; a yes or a success closes the dialog, marks a change and notifies the icon
		// listener.
		boolean shouldSave = true;
		if (mode == 0) {
			// Compared before the increment: with 2 instances the first callback sees 1 against 2
			// and sends index 1, and the second sees 2 against 2 and finishes.
			final boolean isLastInstance = lastInstancePointer == m_oracleInstanceInfo.length;
			lastInstancePointer++;
			if (event.getOracleResultRecord().getNoFailedEntities() > 0) {
				long noFailedEntitities = m_registerCumulativeRecord.getNoFailedEntities()
						+ event.getOracleResultRecord().getNoFailedEntities();
				m_registerCumulativeRecord.setNoFailedEntities(noFailedEntitities);
				// Only the first result sequence of each failed event is kept, which matches the
				// one instance sent per request.
				m_arrSequenceRecs.add(event.getOracleResultRecord().getOracleResult()[0]);
			} else {
				long noSuccessEntities = m_registerCumulativeRecord.getNoSuccessEntities()
						+ event.getOracleResultRecord().getNoSuccessEntities();
				m_registerCumulativeRecord.setNoSuccessEntities(noSuccessEntities);
			}
			if (!isLastInstance && !cancelValidation) {
				if (btnAddToGroup.isSelected())
					delegate.validateInstanceProperties(
							new OracleInstanceInfo[] { m_oracleInstanceInfo[lastInstancePointer - 1] }, this);
				else
					delegate.validateStandaloneInstanceCreds(new OracleInstanceInfo[] { m_oracleInstanceInfo[lastInstancePointer - 1] },
							m_instanceCredsInfo, this);
			} else {
				showNotBusy(true);
				shouldSave = true;

				// The kept failures become the record's result list, so the error dialog shows one
				// entry per failed instance.
				m_registerCumulativeRecord.setOracleResult(m_arrSequenceRecs.toArray(new OracleResultSequence[0]));
				if (m_registerCumulativeRecord.getNoFailedEntities() > 0) {
					showOracleErrorDialog(m_registerCumulativeRecord);
					if (AttentionDialog.showYesNoDialog(this, ERR_Validation_Error, DLG_Register_Instance,
							0, 1) == false) {
						shouldSave = false;
					} else {
						shouldSave = true;
					}
				}
				if (shouldSave) {
					saveInstanceCreds();
				}
			}
		} else {
			showNotBusy(false);
			OracleResultRecord result = event.getOracleResultRecord();
			// did the test fail?
			if (result.getNoFailedEntities() > 0 && operationCancelled == false) {
				// The prompt shows the error code and message of the first result only, even when
				// a batch call returned several.
				if (AttentionDialog.showYesNoDialog(this, ERR_Validation_Error + SharedUtil.format(
						ERR_PortalException_Msg, new String[] {
								(new Long(result.getOracleResult()[0].getErrorCode())).toString(),
								result.getOracleResult()[0].getLocalizedErrMsg() }), DLG_Register_Instance,
								0, 1) == false) {
					shouldSave = false;
				}
				if (shouldSave) {
					this.setVisible(false);
				}
			} else
				this.setVisible(false);
			if (shouldSave) {
				hasInfoChanged = true;
				m_iconChangeActioListener.actionPerformed(null);
			}
		}
	}

	/**
	 * oracle event handler function
	 */
	public void oracleInstanceGroupsDeleted(OracleAppEvent event) {
		// nothing here for this event.
	}

	/**
	 * oracle event handler function
	 */
	public void oracleCredentialsFetched(OracleAppEvent event) {
		// Reply to the single-instance request from fetchInstanceCredentials: the form is filled
		// first, then whichever busy pane exists is hidden.
		setInstanceCredentialsInfo(m_oracleInstanceInfo, event.getCredentialsInfo());
		boolean value = true;
		if (busyAnimation_ != null) {
			value = false;
		} else if (busyAnimationWithBtton_ != null) {
			value = true;
		}
		showNotBusy(value);

	}

	/**
	 * oracle event handler function
	 */
	public void oracleInstanceGroupCreated(OracleAppEvent event) {
		// nothing here for this event.
	}

	/**
	 * Stops the validation of the remaining instances
	 */
	public void actionPerformed(ActionEvent arg0) {
		//User has pressed the Stop button on Validating instance credential dialog
		cancelValidation = true;
		// Only stops further requests: the request in flight still completes, its callback counts
		// it and then ends the run. Example: with 5 instances, Stop during the second request ends
		// after 2 results and offers to save. Disabling the button prevents a second press.
		busyAnimationWithBtton_.getButton().setEnabled(false);

	}

	/**
	 * oracle event handler function
	 */
	public void oracleInstanceTablespaceRefreshed(OracleAppEvent event) {
	}

	/**
	 * oracle event handler function
	 */
	public void oracleInstanceDatafilesRefreshed(OracleAppEvent event) {
	}

	/**
	 * Required by the listener interface; this dialog ignores dump-area, copy-area, database and
	 * RAC events.
	 */
	@Override
	public void oracleInstanceDumpAreaRefreshed(OracleAppEvent event) {
	}

	@Override
	public void oracleInstanceDFCopyAreaRefreshed(OracleAppEvent event) {
	}

	/*
	 * start fetching credential info from Server
	 */
	public void fetchInstanceCredentials(OracleInstanceInfo[] oracleInstanceInfos) {
		// A single instance fetches its stored credentials asynchronously, and
		// oracleCredentialsFetched fills the form. Several instances skip the fetch and get a
		// fresh credential object based on the first instance, so the array must not be empty.
		this.showBusy(MSG_Fetch_Instance_Creds);
		m_oracleInstanceInfo = oracleInstanceInfos;
		if (oracleInstanceInfos.length == 1) {
			delegate.fetchInstanceCredentials(oracleInstanceInfos[0].getID(), this);
		} else {
			setInstanceCredentialsInfo(oracleInstanceInfos, (OracleCredentialInfo)null);
			this.showNotBusy(false);
		}
	}

	/**
	 * Cancel sets the flag to true and nothing else in the class clears it, so callers that reuse
	 * the dialog reset it here.
	 */
	public void setOperationCancelled(boolean operationCancelled) {
		this.operationCancelled = operationCancelled;
	}

	/**
	 * Re-arms the first-edit password clearing in keyTyped for the next time the dialog is shown.
	 */
	public void restFirstTimeShown() {
		hasOSPassClear = false;
		hasInstPassClear = false;
		hasRMANPassClear = false;
	}

	@Override
	public void oracleInstanceDatabasesRefreshed(OracleAppEvent event) {
	}

	@Override
	public void oracleRacsRefreshed(OracleAppEvent event) {
	}

	@Override
	public void oracleRacCreated(OracleAppEvent event) {
	}

	@Override
	public void oracleRacDeleted(OracleAppEvent event) {
	}

	@Override
	public void oracleRacModified(OracleAppEvent event) {
	}

	@Override
	public void oracleRacInstancesRefreshed(OracleAppEvent event) {
	}

	@Override
	public void oracleRacInstanceCreated(OracleAppEvent event) {
	}

	@Override
	public void oracleRacInstanceDeleted(OracleAppEvent event) {
	}

	@Override
	public void oracleRacInstanceModified(OracleAppEvent event) {
	}

}
