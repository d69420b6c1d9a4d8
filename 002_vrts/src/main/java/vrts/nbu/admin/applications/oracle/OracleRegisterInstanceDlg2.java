/*
 * Shows a modal dialog that collects how one or more database instances are registered: by joining
 * an existing instance group, or with per-instance credentials (OS, database, both, or wallet),
 * plus optional RMAN settings. Callers load state through fetchInstanceCredentials or
 * setInstanceCredentialsInfo, which copy an OracleCredentialInfo into the controls. OK runs
 * okClicked, which may first fetch group credentials, then checks the input, detects changes,
 * copies the controls back into m_instanceCredsInfo and asks the delegate to validate. The
 * delegate answers through the listener callbacks on this object, which chain per-instance
 * validation, save through saveInstanceCreds and hide the dialog. Because enableInstanceGroup and
 * okClicked read arrInstGroups, refreshInstanceGroups has to run before the dialog takes the group
 * path.
 */
package vrts.nbu.admin.applications.oracle;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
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
import java.util.Arrays;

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
import vrts.common.utilities.FeatureToggle;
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
import vrts.shared.utilities.SecureString;
import vrts.shared.utilities.SharedUtil;

/**
 * Implements ActionListener itself, apart from ButtonListener, because showBusyWithButton hands
 * this object to the busy overlay it builds; the class's own actionPerformed then sets
 * cancelValidation and disables that overlay's button.
 */
public class OracleRegisterInstanceDlg2 extends BaseDialog implements
LocalizedConstants, IOracleInstanceListener, IOracleAppConstants,ActionListener {

	/**
	 * Placeholder entry put into the combo model when the group list is empty; the listener and
	 * enableCredentialsPanel compare the selection against it to disable OK and the combo.
	 */
	private static final String NO_INSTANCE_GROUPS_AVAILABLE = "<No instance groups available>";
	private UIArgumentSupplier m_argSup;

	private ButtonListener listener;

	/** Holds value of main panel. */
	private JPanel m_mainPanel;

	/** Holds value of OK button. */
	private CommonImageButton m_btnOK;

	/** Holds value of CANCEL button. */
	private CommonImageButton m_btnCancel;

	/** Hoes value of HELP button. */
	private CommonImageButton m_btnHelp;

	/** Add to instance group option */
	private JVRadioButton btnAddToGroup;

	/** Use regular instance credentials */
	private JVRadioButton btnUseInstanceCreds;

	private CommonTextField txtOSUserName;

	private AppsExtJPWF txtOSPassword;

	private CommonTextField txtOSDomain;

	private CommonTextField txtWalletPath;

	private CommonTextField txtWalletTNS;

	private JVCheckBox chkWalletRman;

	private CommonTextField txtWalletRmanTNS;

	private JVRadioButton btnOSAuthentication;

	private JVRadioButton btnOracleOSAuthentication;

	private JVRadioButton btnOracleAuthentication;

	private JVRadioButton btnWalletAuthentication;

	private JVCheckBox chkOracleRMAN;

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
	 * Working credential record. It starts empty, is replaced by the object passed to
	 * setInstanceCredentialsInfo (so that caller's object is the one later written by
	 * populateCredentials), and is returned by getInstanceCredentialsInfo.
	 */
	private OracleCredentialInfo m_instanceCredsInfo = new OracleCredentialInfo();

	/**
	 * Instances the dialog acts on. Element 0 supplies the OS type, the group test in
	 * saveInstanceCreds and the single-instance validation call, so the array must hold at least
	 * one entry before those paths run.
	 */
	private OracleInstanceInfo[] m_oracleInstanceInfo;

	/**
	 * Mode 0 validates instances one at a time and then saves through saveInstanceCreds; any other
	 * value validates all instances in one call and only hides the dialog on success.
	 */
	private int mode;

	/**
	 * SubMode 0 makes validateCredentials use the manual-instance delegate calls for element 0
	 * only; subMode 1 turns on the password blanking in keyTyped.
	 */
	private int subMode;

	/**
	 * Receives a synthetic ActionEvent after a validation result is accepted; portalException and
	 * oracleCredentialsValidated call it without a null check, so it must be set before validation
	 * starts.
	 */
	private ActionListener m_iconChangeActioListener;

	/**
	 * Plain busy overlay; non-null exactly while shown, because showNotBusy nulls it after hiding.
	 */
	private BusyAnimation busyAnimation_;
	/**
	 * Group list from refreshInstanceGroups, in the same order as the combo entries;
	 * _groupCredsTestable finds the selected group here by name and caches its credential flags on
	 * these objects.
	 */
	private ArrayList<OracleInstanceGroupsInfo> arrInstGroups;

	/**
	 * One-based count of instances already sent for validation in mode 0. With three instances,
	 * validateCredentials sends element 0 and sets 1; the first reply sees 1 != 3, moves to 2 and
	 * sends element 1; the second moves to 3 and sends element 2; the third sees 3 == 3 and
	 * finishes.
	 */
	private int lastInstancePointer = 0;

	private OracleAppDelegate delegate;

	/**
	 * Totals of successes and failures summed over the per-instance replies of one mode-0 run;
	 * rebuilt at the start of each run.
	 */
	private OracleResultRecord m_registerCumulativeRecord;

	/**
	 * Collects the first result sequence of each failing reply in a mode-0 run;
	 * oracleCredentialsValidated turns it into an array on the cumulative record before showing
	 * errors.
	 */
	private ArrayList<OracleResultRecord.OracleResultSequence> m_arrSequenceRecs;

	/**
	 * Set by the overlay's cancel button; oracleCredentialsValidated stops sending further
	 * instances once it is true, but still reports what was gathered.
	 */
	private boolean cancelValidation = false;

	/**
	 * Busy overlay that carries a cancel button, used only for the sequential mode-0 validation.
	 */
	private BusyAnimation busyAnimationWithBtton_;

	/**
	 * True once any edit is detected; reset at the end of setInstanceCredentialsInfo, raised by
	 * verifyHasInfoChanged and by populateCredentials on a group change, and read by
	 * _okClicked_continued to choose between validating and just hiding.
	 */
	private boolean hasInfoChanged = false;

	private static final String EMPTY_STRING = "";

	/**
	 * Set by Cancel and by setOperationCancelled; while true, portalException shows no dialogs and
	 * a failed batch validation closes without asking.
	 */
	private boolean operationCancelled = false;

	/**
	 * Caller-supplied flag from the three-argument setInstanceCredentialsInfo; forces validation
	 * on OK even when no control changed.
	 */
	private boolean isAlreadyChanged = false;

	/**
	 * Fixed in the constructor before initialize; decides whether the wallet controls are laid
	 * out, wired and consulted anywhere below.
	 */
	private boolean walletEnabled = false;
	
	/**
	 * Can only be true when walletEnabled is true, as the constructor sets it behind that flag;
	 * gates the wallet RMAN checkbox and its TNS field.
	 */
	private boolean walletRmanEnabled = false;
	
	/**
	 * Set when the loaded credentials named a group. verifyHasInfoChanged then counts any switch
	 * to instance credentials as a change, and enableCredentialsPanel preselects wallet
	 * authentication when wallets are enabled.
	 */
	private boolean startedAsGroupCred = false;

	/**
	 * keeps the flag that indicates whhether OS password is cleared on action
	 * from user
	 */
	boolean hasOSPassClear = false;

	/**
	 * * keeps the flag that indicates whhether instance password is cleared on
	 * action from user
	 */
	boolean hasInstPassClear = false;

	/**
	 * * keeps the flag that indicates whhether Rman password is cleared on
	 * action from user
	 */
	boolean hasRMANPassClear = false;
	
	/**
	 * Creates new dialog OracleRegisterInstanceDlg2
	 * 
	 * @param argSupplier
	 *            The argument supplier.
	 */
	public OracleRegisterInstanceDlg2(UIArgumentSupplier argSupplier) {
		super(argSupplier.getFrame(), DLG_Register_Instance, true, null);
		m_argSup = argSupplier;
		listener = new ButtonListener();
		// The same ButtonListener instance serves the superclass hook and, through addListeners,
		// every button and text field, so all routing happens by event source in its
		// actionPerformed.
		super.addActionListener(listener);

		ServerPortal portal = PortalControl.getServerPortal(m_argSup);
		delegate = portal.getOracleAppAdapter();

		// Both wallet flags must be settled before initialize, because the layout in
		// getUseInstanceCredsPanel and the listeners in addListeners branch on them.
		if (FeatureToggle.isFeatureEnabled(1,
				argSupplier.getServerName()))
			walletEnabled = true;
		if (walletEnabled && FeatureToggle.isFeatureEnabled(1,
				argSupplier.getServerName()))
			walletRmanEnabled = true;
		// initialize has to come before addListeners, which attaches to controls that only exist
		// once the panels are built.
		initialize();
		m_registerCumulativeRecord = new OracleResultRecord();
		addListeners();
	}

	/**
	 * Adds listeners to the controls on user interface.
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

		// These key listeners feed keyTyped, which blanks a matching password the first time a
		// related name field is edited; the password fields listed here never trigger a blanking
		// themselves.
		txtOSUserName.addKeyListener(listener);
		txtOSPassword.addKeyListener(listener);
		txtOSDomain.addKeyListener(listener);
		txtOracleUserName.addKeyListener(listener);

		txtOracleServiceName.addKeyListener(listener);
		// The wallet controls are created whatever the flag, but they only receive events when the
		// feature is on.
		if(walletEnabled){
			btnWalletAuthentication.addActionListener(listener);
			txtWalletPath.addKeyListener(listener);
			txtWalletTNS.addKeyListener(listener);
		}
		if(walletRmanEnabled){
			chkWalletRman.addActionListener(listener);
			txtWalletRmanTNS.addKeyListener(listener);
		}
		txtRmanUserName.addKeyListener(listener);
		txtRmanServiceName.addKeyListener(listener);

		// Closing the window disposes the dialog, which also blanks and drops the password fields
		// through the dispose override; Cancel only hides it.
		this.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				dispose();
			}
		});

	}

	/**
	 * Initializes the dialog user interface.
	 */
	private void initialize() {

		// The null check on m_mainPanel keeps a repeat call from building a second set of
		// controls.
		if (m_mainPanel == null) {
			getContentPane().setLayout(new BorderLayout());
			m_mainPanel = new JPanel();
			m_mainPanel.setLayout(new GridBagLayout());
			m_mainPanel.setBorder(BorderFactory.createEmptyBorder(8, 11, 8, 11));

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

			// The two mode radios are created here because getAddToGroupPanel places them, so they
			// must exist before that call.
			btnAddToGroup = new JVRadioButton(LB_AddAndRegister_Group);
			btnUseInstanceCreds = new JVRadioButton(LB_Use_Instance_Creds);

			ButtonGroup btnGroup = new ButtonGroup();
			btnGroup.add(btnAddToGroup);
			btnGroup.add(btnUseInstanceCreds);
			// Group membership is the default choice; setInstanceCredentialsInfo and
			// enableInstanceGroup change it later.
			btnAddToGroup.setSelected(true);
			// The group selector takes grid row 0 and the credential panel row 1; building the
			// credential panel here also creates every text field that later methods read.
			GUIHelper.addTo(m_mainPanel, getAddToGroupPanel(), 0, 0, 18, 2,
					new Insets(5, 5, 0, 0), 1.0, 1.0, 1, 1);
			GUIHelper.addTo(m_mainPanel, getUseInstanceCredsPanel(), 0, 1, 18,
					2, new Insets(5, 5, 0, 0), 1.0, 1.0, 2, 1);

			getContentPane().add(m_mainPanel, "North");
			getContentPane().add(bottomPanel, "South");
			
			// The RMAN fields start disabled and are only enabled when chkOracleRMAN is ticked,
			// either by the user or by setInstanceCredentialsInfo and enableCredentialsPanel.
			txtRmanUserName.setEnabled(false);
			txtRmanPassword.setEnabled(false);
			txtRmanServiceName.setEnabled(false);
			this.pack();
			this.setLocationRelativeTo(this.getParent());
			this.setResizable(true);

		}

	}

	/**
	 * Returns the UseInstanceCredsPanel to the caller.
	 * 
	 * @return panel containing use instance credentials controls
	 */
	private JPanel getUseInstanceCredsPanel() {
		// Builds the credentials area: the authentication radios, then the database, OS, wallet
		// and RMAN sub-panels, nested inside one titled grid. When the wallet radio takes grid row
		// 3, the credential sub-panels shift down to row 4, and the wallet and RMAN panels sit
		// side by side in row 5.
		JPanel panel = new JPanel(new BorderLayout());

		Border border = BorderFactory.createEtchedBorder();
		JPanel instanceCredentials = new JPanel(new GridBagLayout());
		instanceCredentials.setBorder(BorderFactory.createTitledBorder(border,
				LB_Instance_Credentials));
		btnOSAuthentication = new JVRadioButton(LB_OS_Auth_Only);
		btnOracleAuthentication = new JVRadioButton(LB_Ora_Auth_Only);
		btnOracleOSAuthentication = new JVRadioButton(LB_Oracle_OS_Authentication);
		btnWalletAuthentication = new JVRadioButton(LB_Wallet_Authentication);

		ButtonGroup authGroup1 = new ButtonGroup();
		authGroup1.add(btnOSAuthentication);
		authGroup1.add(btnOracleAuthentication);
		authGroup1.add(btnOracleOSAuthentication);
		// The wallet radio joins the button group and becomes the default only when wallets are
		// enabled; otherwise OS authentication is the starting choice.
		if(walletEnabled){
			authGroup1.add(btnWalletAuthentication);
			btnWalletAuthentication.setSelected(true);
		}else
			btnOSAuthentication.setSelected(true);

		GUIHelper.addTo(instanceCredentials, btnOSAuthentication, 0, 0, 18, 3,
				new Insets(0, 5, 0, 0), 1.0, 1.0, 2, 1);
		GUIHelper.addTo(instanceCredentials, btnOracleAuthentication, 0, 1,
				18, 3, new Insets(0, 5, 0, 0), 1.0, 1.0, 2, 1);
		GUIHelper.addTo(instanceCredentials, btnOracleOSAuthentication, 0, 2,
				18, 3, new Insets(0, 5, 0, 0), 1.0, 1.0, 2, 1);
		if(walletEnabled)
			GUIHelper.addTo(instanceCredentials, btnWalletAuthentication, 0, 3,
				18, 3, new Insets(0, 5, 0, 0), 1.0, 1.0, 2, 1);

		JPanel oracleCredentialPanel = new JPanel(new GridBagLayout());
		oracleCredentialPanel.setBorder(BorderFactory.createTitledBorder(
				border, LB_Ora_Inst_Auth));
		lblOracleUserName = new CommonLabel(LB_Oracle_UserName);
		lblOraclePassword = new CommonLabel(LB_Oracle_Password);
		lblOracleServiceName = new CommonLabel(LB_Service_Name1);
		txtOracleUserName = new CommonTextField();
		txtOraclePassword = new AppsExtJPWF();
		txtOracleServiceName = new CommonTextField();
		lblOracleUserName.setLabelFor(txtOracleUserName);
		lblOraclePassword.setLabelFor(txtOraclePassword);
		lblOracleServiceName.setLabelFor(txtOracleServiceName);

		// This Dimension, at width 150, is later reused as the preferred size of the wallet path
		// and RMAN user fields before their own widths are set.
		Dimension size = txtOracleUserName.getPreferredSize();
		size.width = 150;
		txtOracleUserName.setPreferredSize(size);
		GUIHelper.addTo(oracleCredentialPanel, lblOracleUserName, 0, 0, 18, 2,
				new Insets(5, 15, 5, 6), 0.1, 1.0, 1, 1);
		GUIHelper.addTo(oracleCredentialPanel, txtOracleUserName, 1, 0, 18, 2,
				new Insets(5, 1, 2, 6), 1.0, 1.0, 0, 1);
		GUIHelper.addTo(oracleCredentialPanel, lblOraclePassword, 0, 1, 18, 2,
				new Insets(5, 15, 2, 6), 0.1, 1.0, 1, 1);
		GUIHelper.addTo(oracleCredentialPanel, txtOraclePassword, 1, 1, 18, 2,
				new Insets(5, 1, 2, 6), 1.0, 1.0, 0, 1);
		GUIHelper
				.addTo(
						oracleCredentialPanel,
						new CommonLabel("<html><p style='font-style:italic;'>" + LB_Optional + "</p> </html>"), //NOI18N
						0, 2, 18, 3, new Insets(10, 15, 0, 1), 0.1, 1.0, 1, 1);
		GUIHelper.addTo(oracleCredentialPanel, lblOracleServiceName, 0, 3, 18,
				2, new Insets(1, 15, 2, 6), 0.1, 1.0, 1, 1);
		GUIHelper.addTo(oracleCredentialPanel, txtOracleServiceName, 1, 3, 18,
				2, new Insets(1, 1, 0, 6), 1.0, 1.0, 0, 1);
		GUIHelper.addTo(oracleCredentialPanel, new CommonLabel(LB_TN_ALIAS), 0,
				4, 18, 2, new Insets(0, 15, 5, 6), 0.1, 1.0, 1, 1);

		JPanel osCredentialPanel = new JPanel(new GridBagLayout());

		osCredentialPanel.setBorder(BorderFactory.createTitledBorder(border,
				LB_OS_Auth));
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

		GUIHelper.addTo(osCredentialPanel, lblOSUserName, 0, 0, 18, 2,
				new Insets(5, 15, 2, 6), 0.1, 1.0, 1, 1);
		GUIHelper.addTo(osCredentialPanel, txtOSUserName, 1, 0, 18, 2,
				new Insets(5, 1, 2, 6), 1.0, 1.0, 1, 1);
		GUIHelper.addTo(osCredentialPanel, lblOSPassword, 0, 1, 18, 2,
				new Insets(5, 15, 2, 6), 0.1, 1.0, 1, 1);
		GUIHelper.addTo(osCredentialPanel, txtOSPassword, 1, 1, 18, 2,
				new Insets(5, 1, 2, 6), 1.0, 1.0, 1, 1);
		GUIHelper.addTo(osCredentialPanel, lblOSDomain, 0, 2, 18, 2,
				new Insets(5, 15, 40, 6), 0.1, 1.0, 1, 1);
		GUIHelper.addTo(osCredentialPanel, txtOSDomain, 1, 2, 18, 2,
				new Insets(5, 1, 41, 6), 1.0, 1.0, 1, 1);

		// These border-layout placements are superseded: adding a component to another container,
		// as the grid calls below do, removes it from its earlier parent in Swing.
		panel.add(oracleCredentialPanel, "South");

		panel.add(osCredentialPanel, "East");
		panel.add(instanceCredentials, "North");

		// The row depends on whether the wallet radio occupies row 3 of the same grid.
		GUIHelper.addTo(instanceCredentials, oracleCredentialPanel, 0, (walletEnabled?4:3), 16, 2, new Insets(2, 0, 0, 1),
				1.0, 1.0, 1, 1);
		GUIHelper.addTo(instanceCredentials, osCredentialPanel, 1, (walletEnabled?4:3), 14, 2, new Insets(2, 0, 0, 1),
				1.0, 1.0, 1, 1);
		
		// The wallet controls are created even when the feature is off, so handlers and
		// enableCredentialsPanel can call them without null checks.
		txtWalletPath = new CommonTextField();
		txtWalletTNS = new CommonTextField();
		txtWalletRmanTNS = new CommonTextField();
		chkWalletRman = new JVCheckBox(LB_Wallet_RMAN_Checkbox);
		JPanel walletPanel = new JPanel(new GridBagLayout());
		
		if(walletEnabled){
		walletPanel.setBorder(BorderFactory.createTitledBorder(border,
				LB_Oracle_Wallet));
		CommonLabel lblWalletPath = new CommonLabel(LB_Wallet_Path);
		CommonLabel lblWalletTNS = new CommonLabel(LB_Wallet_Tnsname);

		txtWalletPath.setPreferredSize(size);
		lblWalletPath.setLabelFor(txtWalletPath);
		lblWalletTNS.setLabelFor(txtWalletTNS);

		Dimension walletFieldSize = txtWalletTNS.getPreferredSize();
		walletFieldSize.width = 200;
		txtWalletTNS.setPreferredSize(walletFieldSize);
		GUIHelper.addTo(walletPanel, lblWalletPath, 0, 0, 18, 2,
				new Insets(5, 15, 2, 6), 0.1, 1.0, 1, 1);
		GUIHelper.addTo(walletPanel, txtWalletPath, 1, 0, 18, 2, new Insets(5,
				1, 2, 6), 1.0, 1.0, 1, 1);
		GUIHelper.addTo(walletPanel, lblWalletTNS, 0, 1, 18, 2,
				new Insets(5, 15, 2, 6), 0.1, 1.0, 1, 1);
		GUIHelper.addTo(walletPanel, txtWalletTNS, 1, 1, 18, 2, new Insets(5,
				1, 2, 6), 1.0, 1.0, 1, 1);
		// The bottom inset of the last wallet row depends on whether the wallet RMAN subpanel is
		// placed below it.
		GUIHelper.addTo(walletPanel, new CommonLabel(LB_TN_ALIAS), 0, 2, 18,
				2, new Insets(0, 15, (walletRmanEnabled?2:98), 6), 0.1, 1.0, 1, 1);
		
		JPanel walletRmanPanel = new JPanel(new GridBagLayout());
		if(walletRmanEnabled){
		walletRmanPanel.setBorder(BorderFactory.createTitledBorder(border, LB_Wallet_RMAN_Header));
		CommonLabel lblWalletRmanTNS = new CommonLabel(LB_Wallet_Tnsname);
		txtWalletRmanTNS.setPreferredSize(size);
		
		lblWalletRmanTNS.setLabelFor(txtWalletRmanTNS);	
		
		Dimension walletRmanSize = txtWalletRmanTNS.getPreferredSize();
		walletRmanSize.width = 180;
		txtWalletRmanTNS.setPreferredSize(walletRmanSize);
		
		GUIHelper.addTo(walletRmanPanel, chkWalletRman, 0, 0, 18, 2, new Insets(5, 10, 0, 0), 1.0,
				1.0, 2, 1);	
		GUIHelper.addTo(walletRmanPanel, lblWalletRmanTNS, 0, 1, 18,
				2, new Insets(5, 15, 2, 6), 0.1, 1.0, 1, 1);
		GUIHelper.addTo(walletRmanPanel, txtWalletRmanTNS, 1, 1, 18, 2, new Insets(5,
				1, 2, 6), 1.0, 1.0, 1, 1);
		GUIHelper.addTo(walletRmanPanel, new CommonLabel(LB_TN_ALIAS), 0, 2, 18,
				2, new Insets(0, 15, 2, 6), 0.1, 1.0, 1, 1);
		// The wallet RMAN subpanel sits inside the wallet panel, at row 3 under the TNS hint.
		GUIHelper.addTo(walletPanel, walletRmanPanel, 0, 3, 14, 2,	new Insets(2, 0, 0, 1),	1.0, 1.0, 2, 1);
		}
		}
		
		
		JPanel rmanPanel = new JPanel(new GridBagLayout());
		rmanPanel.setBorder(BorderFactory.createTitledBorder(border, LB_RMAN_Settings));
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

		Dimension rman_size = txtRmanUserName.getPreferredSize();
		rman_size.width = 158;
		txtRmanUserName.setPreferredSize(rman_size);
		GUIHelper.addTo(rmanPanel, chkOracleRMAN, 0, 0, 18, 2, new Insets(5, 10, 0, 0), 1.0,
				1.0, 2, 1);	
		GUIHelper.addTo(rmanPanel, lblRmanUserName, 0, 1, 18,
				2, new Insets(5, 15, 2, 1), 0.1, 1.0, 1, 1);
		GUIHelper.addTo(rmanPanel, txtRmanUserName, 1, 1, 18, 2, new Insets(
				5, 5, 2, 5), 1.0, 1.0, 1, 1);
		GUIHelper.addTo(rmanPanel, lblRmanPassword, 0, 2, 18,
				2, new Insets(5, 15, 2, 1), 0.1, 1.0, 1, 1);
		GUIHelper.addTo(rmanPanel, txtRmanPassword, 1, 2, 18, 2, new Insets(
				5, 5, 2, 5), 1.0, 1.0, 1, 1);
		GUIHelper.addTo(rmanPanel,
				new CommonLabel("<html><p style='font-style:italic;'>" + LB_Optional + "</p> </html>"), //NOI18N
				0, 4, 18, 2, new Insets(20, 15, 2, 1), 0.1, 1.0, 1, 1);
		// This first West placement is kept only when wallets are off; otherwise the RMAN panel is
		// moved into the grid below, next to the wallet panel.
		panel.add(rmanPanel, "West");
		GUIHelper.addTo(rmanPanel, lblRmanServiceName, 0, 5, 18, 2, new Insets(5, 15, 2, 1), 0.1,
				1.0, 1, 1);
		GUIHelper.addTo(rmanPanel, txtRmanServiceName, 1, 5, 18, 2, new Insets(
				5, 5, 0, 5), 1.0, 1.0, 1, 1);
		GUIHelper.addTo(rmanPanel, new CommonLabel(LB_TN_ALIAS), 0, 6, 18, 2,
				new Insets(0, 15, 9, 1), 0.1, 1.0, 1, 1);
		
		if(walletEnabled){
			GUIHelper.addTo(instanceCredentials, walletPanel, 0, 5, 14, 2, new Insets(2, 0, 0, 1), 1.0,
					1.0, 1, 1);
			GUIHelper.addTo(instanceCredentials, rmanPanel,1, 5, 16, 2, new Insets(2, 0, 0, 1), 1.0,
				1.0, 1, 1);
		}else
			panel.add(rmanPanel, "West");
		
		return panel;
	}

	/**
	 * Gets the panel that contains controls for the add to instance group
	 * option
	 * 
	 * @return the panel containiing controls for the add to instance group
	 *         option
	 */
	private JPanel getAddToGroupPanel() {
		// Creates the combo and its model; the model stays empty until refreshInstanceGroups fills
		// it or enableInstanceGroup puts the placeholder in it.
		JPanel panel = new JPanel(new GridBagLayout());
		CommonLabel lblInstanceGroup = new CommonLabel(LB_Instance_Group);
		modelInstanceGroups = new DefaultArrayComboBoxModel();
		cmbInstanceGroup = new LightComboBox(modelInstanceGroups);
        cmbInstanceGroup.setUsingSteppedPopup(true);
		lblInstanceGroup.setLabelFor(cmbInstanceGroup);
		GUIHelper.addTo(panel, btnAddToGroup, 0, 0, 18, 2, new Insets(5, 0, 0,
				0), 1.0, 0.0, 2, 1);
		GUIHelper.addTo(panel, lblInstanceGroup, 0, 1, 18, 2, new Insets(3, 20,
				0, 0), 0.0, 0.0, 1, 1);
		GUIHelper.addTo(panel, cmbInstanceGroup, 1, 1, 18, 2, new Insets(3, 5,
				0, 30), 1.0, 1.0, 1, 1);
		GUIHelper.addTo(panel, btnUseInstanceCreds, 0, 2, 18, 2, new Insets(3,
				0, 0, 0), 1.0, 0.0, 2, 1);
		cmbInstanceGroup.setPreferredSize(new Dimension(30,25));
		return panel;
	}

	/**
	 * calls helpButton_clicked of the superclass with unique helptopic id
	 */
	public void helpButton_clicked() {
		// Sets the help topic just before delegating so the superclass opens the page for this
		// dialog.
		String helpSet = "Main"; //NOI18N
		super.helpTopicInfo = new HelpTopicInfo(helpSet,
				"HSIDD_APP_ORACLE_REGISTER_INSTANCES"); //NOI18N
		super.helpButton_clicked();
	}

	/**
	 * contains the code to be executed when an user interface event is
	 * generated by user
	 */
	class ButtonListener implements ActionListener, KeyListener {

		/**
		 * Routes every button and radio event by comparing its source with the dialog's controls;
		 * only the first matching branch runs.
		 */
		public void actionPerformed(ActionEvent event) {

			// Cancel hides without disposing and marks the operation cancelled, which callers read
			// through isOperationCancelled and which mutes later delegate callbacks.
			if (event.getSource() == m_btnCancel) {
				operationCancelled = true;
				setVisible(false);

			} else if (event.getSource() == btnOracleOSAuthentication) {

				boolean enable = btnOracleOSAuthentication.isSelected();
				// Leaving wallet authentication blanks and disables the wallet fields; with wallet
				// RMAN on, it also clears that checkbox and re-enables chkOracleRMAN so catalog
				// RMAN can be used again.
				txtWalletPath.setText(EMPTY_STRING);
				txtWalletTNS.setText(EMPTY_STRING);
				txtWalletPath.setEnabled(false);
				txtWalletTNS.setEnabled(false);
				if(walletRmanEnabled){
				txtWalletRmanTNS.setText(EMPTY_STRING);
				txtWalletRmanTNS.setEnabled(false);
				chkWalletRman.setSelected(false);
				chkWalletRman.setEnabled(false);
				chkOracleRMAN.setEnabled(true);
				}

				lblOSUserName.setEnabled(enable);
				lblOSPassword.setEnabled(enable);

				txtOSUserName.setEnabled(enable);
				txtOSPassword.setEnabled(enable);

				// Domain is disabled when either the credential record or instance 0 reports OS
				// type 2, the branch that elsewhere uses the Unix credentials, which have no
				// domain.
				if (m_instanceCredsInfo.getApplicableOS() == 2
						|| m_oracleInstanceInfo[0].getOSType() == 2)
					txtOSDomain.setEnabled(false);
				else
					txtOSDomain.setEnabled(true);

				lblOracleUserName.setEnabled(enable);
				lblOraclePassword.setEnabled(enable);
				lblOracleServiceName.setEnabled(enable);

				txtOracleUserName.setEnabled(enable);
				txtOraclePassword.setEnabled(enable);
				txtOracleServiceName.setEnabled(enable);

			} else if (event.getSource() == btnOracleAuthentication) {

				boolean enable = btnOracleAuthentication.isSelected();
				txtWalletPath.setText(EMPTY_STRING);
				txtWalletTNS.setText(EMPTY_STRING);
				txtWalletPath.setEnabled(false);
				txtWalletTNS.setEnabled(false);
				if(walletRmanEnabled){
				txtWalletRmanTNS.setText(EMPTY_STRING);
				txtWalletRmanTNS.setEnabled(false);
				chkWalletRman.setSelected(false);
				chkWalletRman.setEnabled(false);
				chkOracleRMAN.setEnabled(true);
				}

				// Database-only authentication discards any OS entries, so populateCredentials and
				// the change check see empty OS values.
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

			} else if (event.getSource() == btnOSAuthentication) {
				txtWalletPath.setText(EMPTY_STRING);
				txtWalletTNS.setText(EMPTY_STRING);
				txtWalletPath.setEnabled(false);
				txtWalletTNS.setEnabled(false);
				if(walletRmanEnabled){
				txtWalletRmanTNS.setText(EMPTY_STRING);
				txtWalletRmanTNS.setEnabled(false);
				chkWalletRman.setSelected(false);
				chkWalletRman.setEnabled(false);
				chkOracleRMAN.setEnabled(true);
				}

				// OS-only authentication discards database entries, matching populateCredentials,
				// which stores empty database credentials for this choice.
				txtOracleUserName.setText(EMPTY_STRING);
				txtOraclePassword.setText(EMPTY_STRING);
				txtOracleServiceName.setText(EMPTY_STRING);

				txtOSUserName.setEnabled(true);
				txtOSPassword.setEnabled(true);

				if (m_instanceCredsInfo.getApplicableOS() == 2
						|| m_oracleInstanceInfo[0].getOSType() == 2)
					txtOSDomain.setEnabled(false);
				else
					txtOSDomain.setEnabled(true);

				txtOracleUserName.setEnabled(false);
				txtOraclePassword.setEnabled(false);
				txtOracleServiceName.setEnabled(false);

			}else if (walletEnabled && event.getSource() == btnWalletAuthentication) {			
				txtOSUserName.setText(EMPTY_STRING);
				txtOSPassword.setText(EMPTY_STRING);
				txtOSDomain.setText(EMPTY_STRING);

				txtOracleUserName.setText(EMPTY_STRING);
				txtOraclePassword.setText(EMPTY_STRING);
				txtOracleServiceName.setText(EMPTY_STRING);

				// Wallet authentication clears and disables both the OS and database fields and
				// leaves only the wallet path and TNS editable.
				txtWalletPath.setEnabled(true);
				txtWalletTNS.setEnabled(true);

				txtOSUserName.setEnabled(false);
				txtOSPassword.setEnabled(false);
				txtOSDomain.setEnabled(false);

				txtOracleUserName.setEnabled(false);
				txtOraclePassword.setEnabled(false);
				txtOracleServiceName.setEnabled(false);

				if(walletRmanEnabled){
				// The wallet RMAN checkbox stays usable only while catalog RMAN is unticked, and
				// its TNS field only when that checkbox is also ticked, so just one RMAN source
				// can be active.
				chkWalletRman.setEnabled(!chkOracleRMAN.isSelected());
				txtWalletRmanTNS.setEnabled(!chkOracleRMAN.isSelected() && chkWalletRman.isSelected());
				}
			}
			else if ((event.getSource() == btnAddToGroup)
					|| event.getSource() == btnUseInstanceCreds) {

				// Choosing the group option while the placeholder is shown disables OK; any other
				// mode switch enables it.
				if (btnAddToGroup.isSelected()
						&& cmbInstanceGroup.getSelectedItem() != null
						&& cmbInstanceGroup.getSelectedItem().equals(
								NO_INSTANCE_GROUPS_AVAILABLE)) {
					m_btnOK.setEnabled(false);
				} else {
					m_btnOK.setEnabled(true);
				}
				// Clearing first lets enableCredentialsPanel rebuild radio and enable state from
				// m_instanceCredsInfo alone; any text typed before the switch is lost.
				clearControlsState();
				enableCredentialsPanel(btnUseInstanceCreds.isSelected());
			} else if (event.getSource() == chkOracleRMAN) {
				txtRmanUserName.setEnabled(chkOracleRMAN.isSelected());
				txtRmanPassword.setEnabled(chkOracleRMAN.isSelected());
				txtRmanServiceName.setEnabled(chkOracleRMAN.isSelected());
				if(walletRmanEnabled){
					// Ticking catalog RMAN blanks the wallet RMAN TNS; the checkbox and field are
					// then re-enabled only when catalog RMAN is off and wallet authentication is
					// selected.
					if(chkOracleRMAN.isSelected()){
					txtWalletRmanTNS.setEnabled(false);
					txtWalletRmanTNS.setText(EMPTY_STRING);
					}
					chkWalletRman.setEnabled(!chkOracleRMAN.isSelected() && btnWalletAuthentication.isSelected());
					txtWalletRmanTNS.setEnabled(!chkOracleRMAN.isSelected() && chkWalletRman.isSelected());
				}
			}else if (walletRmanEnabled && event.getSource() == chkWalletRman){
				// Ticking wallet RMAN wipes and locks the catalog RMAN fields; unticking leaves
				// them disabled until chkOracleRMAN is ticked again, which this branch re-enables.
				if(chkWalletRman.isSelected()){ // checked
				txtRmanUserName.setText(EMPTY_STRING);
				txtRmanPassword.setText(EMPTY_STRING);
				txtRmanServiceName.setText(EMPTY_STRING);
				txtRmanUserName.setEnabled(false);
				txtRmanPassword.setEnabled(false);
				txtRmanServiceName.setEnabled(false);
				}
				chkOracleRMAN.setEnabled(!chkWalletRman.isSelected());
				txtWalletRmanTNS.setEnabled(walletRmanEnabled && chkWalletRman.isSelected());
				
			}else if (event.getSource() == m_btnOK) {
				okClicked();
			} else if (event.getSource() == m_btnHelp) {
				helpButton_clicked();
			}

		}

		public void keyPressed(KeyEvent arg0) {
		}

		public void keyReleased(KeyEvent arg0) {
		}

		public void keyTyped(KeyEvent event) {

			// Key handling runs only in subMode 1; each of the three flags limits its password
			// blanking to once per showing until restFirstTimeShown resets them.
			if (subMode == 1) {
				// An edit to the domain only counts when a Windows domain was stored, and
				// getWindowsCredsDomain must not return null here; the OS password is blanked only
				// when the stored group name is blank.
				if (event.getSource() == txtOSUserName
						|| (event.getSource() == txtOSDomain && !m_instanceCredsInfo
								.getWindowsCredsDomain().equals(""))) {
					if (hasNoGroupName() && !hasOSPassClear) {
						txtOSPassword.setText("");
						hasOSPassClear = true;
					}
				}

				else if (event.getSource() == txtOracleUserName
						|| event.getSource() == txtOracleServiceName) {

					// The database password is blanked only if database credentials were actually
					// loaded into the record.
					if (hasNoGroupName() && haveOracleCredsSet()
							&& !hasInstPassClear) {
						txtOraclePassword.setText("");
						hasInstPassClear = true;
					}
				}

				else if (event.getSource() == txtOracleUserName
						|| event.getSource() == txtOracleServiceName) {
					if (hasNoGroupName() && haveOracleCredsSet()
							&& !hasInstPassClear) {
						txtOraclePassword.setText("");
						hasInstPassClear = true;
					}
				} else if (event.getSource() == txtRmanUserName
						|| event.getSource() == txtRmanServiceName) {
					// typing in the RMAN user name field clears the password without further conditions
					if ((event.getSource() == txtRmanUserName
							|| hasNoGroupName()
							&& m_instanceCredsInfo.isUseRMANCat()
							&& m_instanceCredsInfo.getOracleCredsUser()
									.length() > 0) && !hasRMANPassClear) {
						txtRmanPassword.setText("");
						hasRMANPassClear = true;
					}

				}
			}
		}

		/**
		 * checks whether the group name is set but blank. If it is null,
		 * returns false, otherwise returns whether its trimmed length is 0
		 * 
		 * @return boolean value that represents the status of the any instance
		 *         group name detection
		 */
		private boolean hasNoGroupName() {
			// For example, a group name of "  " gives true, "G1" gives false, and null gives
			// false.
			boolean hasNoGroupName;
			// the null check guards the length check against a
			// NullPointerException
			hasNoGroupName = (m_instanceCredsInfo.getGroupName() != null && m_instanceCredsInfo
					.getGroupName().trim().length() == 0) ? true : false;
			return hasNoGroupName;
		}

	}// ButtonListener

	/**
	 * Read by the caller after the dialog hides to learn whether Cancel was pressed.
	 */
	public boolean isOperationCancelled() {
		return operationCancelled;
	}

	public OracleCredentialInfo getInstanceCredentialsInfo() {
		return m_instanceCredsInfo;
	}

	/**
	 * Null-safe test that the loaded record holds a database user name; keyTyped uses it to decide
	 * whether to blank the database password.
	 */
	public boolean haveOracleCredsSet() {
		return m_instanceCredsInfo.getOracleCredsUser() != null
				&& m_instanceCredsInfo.getOracleCredsUser().length() > 0;
	}

	/**
	 * Shows the plain overlay and picks the save call from instance 0: an empty group string saves
	 * the instances as standalone with m_instanceCredsInfo, otherwise only the instance properties
	 * are saved. The result comes back through oracleInstanceModified or portalException, and both
	 * hide the overlay.
	 */
	public void saveInstanceCreds() {
		showBusy(LB_Saving_Instance_Creds_Msg);
		int noInstances = m_oracleInstanceInfo.length;
		if (noInstances > 0) {
			if (m_oracleInstanceInfo[0].getInstanceGroup().length() == 0)
				delegate.modifyStandaloneInstances(m_oracleInstanceInfo,
						m_instanceCredsInfo, this);
			else
				delegate.modifyInstanceProperties(m_oracleInstanceInfo, this);
		}
	}


	/**
	 * The flag picks which overlay to hide (true for the one with a cancel button); the reference
	 * is nulled so the next showBusy or showBusyWithButton builds a fresh one, and the cursor is
	 * reset in every case.
	 */
	private void showNotBusy(boolean isCancelBusy) {
		setCursor(Cursor.getDefaultCursor());
		if (!isCancelBusy) {
			if (busyAnimation_ != null) {
				busyAnimation_.hidePane();
				busyAnimation_ = null;
			}
		} else {
			if (busyAnimationWithBtton_ != null) {
				busyAnimationWithBtton_.hidePane();
				busyAnimationWithBtton_ = null;
			}
		}
	}

	/**
	 * Only one plain overlay exists at a time; a second call while it is shown keeps the first
	 * message and only sets the wait cursor.
	 */
	private void showBusy(String displayMessage) {
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		if (busyAnimation_ == null) {
			busyAnimation_ = new BusyAnimation();
			busyAnimation_.setText(displayMessage);
			busyAnimation_.showPane(this);
		}
	}

	/**
	 * Unlike showBusy, this leaves the cursor unchanged so the overlay's cancel button stays
	 * usable.
	 */
	private void showBusyWithButton(String displayMessage) {
		if (busyAnimationWithBtton_ == null) {
			busyAnimationWithBtton_ = new BusyAnimation(true, this);
			busyAnimationWithBtton_.setText(displayMessage);
			busyAnimationWithBtton_.showPane(this);
		}
	}

	/**
	 * Starts an asynchronous validation and always returns true; the outcome arrives later in
	 * oracleCredentialsValidated or portalException. SubMode 0 checks only instance 0 through the
	 * manual-instance calls, mode 0 starts the one-at-a-time chain, and other modes send every
	 * instance in one call.
	 */
	public boolean validateCredentials() {

		boolean retValue = true;
		if (subMode == 0) {

			showBusy(LB_Validating_Instance_Creds_Msg);
			if (btnAddToGroup.isSelected()) {

				delegate.validateManualInstance(m_oracleInstanceInfo[0], this);
			} else {
				delegate.validateManualStandaloneInstance(
						m_oracleInstanceInfo[0], m_instanceCredsInfo, this);
			}
		} else if (mode == 0) {
			// Each mode-0 run starts with fresh totals and failure list, the total set to the
			// instance count, and the pointer at 1 because element 0 is sent below.
			cancelValidation = false;
			showBusyWithButton(LB_Validating_Instance_Creds_Msg);
			m_registerCumulativeRecord = new OracleResultRecord();
			m_registerCumulativeRecord
					.setTotalInstances(m_oracleInstanceInfo.length);
			m_arrSequenceRecs = new ArrayList<OracleResultRecord.OracleResultSequence>();
			lastInstancePointer = 1;
			if (btnAddToGroup.isSelected()) {

				delegate
						.validateInstanceProperties(
								new OracleInstanceInfo[] { m_oracleInstanceInfo[0] },
								this);
			} else {
				delegate.validateStandaloneInstanceCreds(
						new OracleInstanceInfo[] { m_oracleInstanceInfo[0] },
						m_instanceCredsInfo, this);
			}
		} else {

			showBusy(LB_Validating_Instance_Creds_Msg);
			if (btnAddToGroup.isSelected()) {
				delegate.validateInstanceProperties(m_oracleInstanceInfo, this);
			} else {
				delegate.validateStandaloneInstanceCreds(m_oracleInstanceInfo,
						m_instanceCredsInfo, this);
			}
		}
		return retValue;
	}

	private void showOracleErrorDialog(OracleResultRecord oracleResultRecord) {
		OracleAppErrDialog oracleErrorDlg = new OracleAppErrDialog(
				1, this, oracleResultRecord);
		oracleErrorDlg.show();

	}

	/**
	 * Returns the selected combo text only in group mode, or "" otherwise or when nothing is
	 * selected; when no groups exist it returns the placeholder text itself.
	 */
	public String getInstanceGroupName() {
		String groupName = "";
		if (btnAddToGroup.isSelected()) {
			String tempString = (String) cmbInstanceGroup.getSelectedItem();
			groupName = (tempString != null) ? tempString : groupName;
		}
		return groupName;

	}

	/**
	 * Loads the controls as the two-argument form does, then records the caller's flag, which that
	 * form does not touch.
	 */
	public void setInstanceCredentialsInfo(
			OracleInstanceInfo[] oracleInstanceInfos,
			OracleCredentialInfo oraCredInfo, boolean hasChanged) {
		setInstanceCredentialsInfo(oracleInstanceInfos, oraCredInfo);
		isAlreadyChanged = hasChanged;

	}

	public boolean hasInstanceAlreadyChanged() {
		return isAlreadyChanged;
	}

	/**
	 * Copies a credential record into the controls. With no record it starts a fresh one using
	 * instance 0's OS type and falls back to group mode; a record that holds no credentials also
	 * goes to group mode. Otherwise it selects group or instance mode and fills the matching
	 * fields. Either way it ends by marking the state unchanged.
	 */
	public void setInstanceCredentialsInfo(
			OracleInstanceInfo[] oracleInstanceInfos,
			OracleCredentialInfo oracleCredsInfo) {
		// Controls are cleared before the new instances are stored so values from an earlier
		// instance cannot survive into this one.
		clearControlsState();
		m_oracleInstanceInfo = oracleInstanceInfos;
		if (oracleCredsInfo != null) {
			m_instanceCredsInfo = oracleCredsInfo;
			if (haveCredentialsBeenSet()) {
				// doClick runs the listener's mode branch, which clears the fields and calls
				// enableCredentialsPanel(true) against the record just assigned above; the setters
				// that follow then override that state.
				btnUseInstanceCreds.doClick();
				// A non-blank group name puts the dialog back into group mode with the credential
				// panel locked and marks startedAsGroupCred.
				if (oracleCredsInfo.getGroupName() != null
						&& oracleCredsInfo.getGroupName().trim().length() > 0) {
					btnAddToGroup.setSelected(true);
					cmbInstanceGroup.setSelectedItem(oracleCredsInfo
							.getGroupName());
					enableCredentialsPanel(false);
					startedAsGroupCred = true;
					btnWalletAuthentication.setSelected(walletEnabled?true:false);
				} else {
					btnUseInstanceCreds.setSelected(true);
					cmbInstanceGroup.setEnabled(false);
					// Only the OS credential set matching the record's OS type is shown: type 2
					// reads the Unix user and password with no domain, type 1 the Windows user,
					// password and domain; any other type leaves the OS fields empty.
					int osType = oracleCredsInfo.getApplicableOS();
					String userName = "";
					String domain = "";
					SecureString password = OracleCredentialInfo.BLANK_SECURE_STRING;
					if (osType == 2
							&& oracleCredsInfo.getUnixCredsUser().length() > 0) {
						userName = oracleCredsInfo.getUnixCredsUser();
						password = oracleCredsInfo.getUnixCredsPasswd();
						// A stored user with an empty or null password shows DUMMY_SECURE_STRING
						// instead; verifyHasInfoChanged and populateCredentials treat a field
						// equal to DUMMY_CHARARRAY as a blank password.
						password = password != null && password.length() > 0 ? password
								: OracleCredentialInfo.DUMMY_SECURE_STRING;
						domain = "";
						lblOSDomain.setEnabled(false);
						txtOSDomain.setEnabled(false);
					} else if (osType == 1
							&& oracleCredsInfo.getWindowsCredsUser().length() > 0) {
						userName = oracleCredsInfo.getWindowsCredsUser();
						password = oracleCredsInfo.getWindowsCredsPasswd();
						password = password != null && password.length() > 0 ? password
								: OracleCredentialInfo.DUMMY_SECURE_STRING;
						domain = oracleCredsInfo.getWindowsCredsDomain();
						lblOSDomain.setEnabled(true);
						txtOSDomain.setEnabled(true);

					}
					if (userName.length() > 0) {

						txtOSUserName.setText(userName);
						txtOSPassword.setText(new StringBuilder(password)
								.toString());
						txtOSDomain.setText(domain);

					}
					String netServiceName = "";
					userName = "";
					// The auth type codes match populateCredentials: 1 is OS only, 2 database
					// only, 3 both, and 4 wallet when wallets are enabled.
					int authType = oracleCredsInfo.getAuthType();
					if (authType == 3) {
						btnOracleOSAuthentication.setSelected(true);

						userName = oracleCredsInfo.getOracleCredsUser();
						password = oracleCredsInfo.getOracleCredsPasswd();
						password = password != null && password.length() > 0 ? password
								: OracleCredentialInfo.DUMMY_SECURE_STRING;
						netServiceName = oracleCredsInfo.getOracleCredsService();

						if (osType == 2)
							txtOSDomain.setEnabled(false);
						else
							txtOSDomain.setEnabled(true);

						txtOracleUserName.setEnabled(btnOracleOSAuthentication
								.isSelected());
						txtOraclePassword.setEnabled(btnOracleOSAuthentication
								.isSelected());
						txtOracleServiceName
								.setEnabled(btnOracleOSAuthentication
										.isSelected());

						if (userName.length() > 0) {
							txtOracleUserName.setText(userName);
							txtOraclePassword.setText(new StringBuilder(
									password).toString());
							txtOracleServiceName.setText(netServiceName);

						}

					} else if (authType == 2) {
						btnOracleAuthentication.setSelected(true);
						userName = oracleCredsInfo.getOracleCredsUser();
						password = oracleCredsInfo.getOracleCredsPasswd();
						password = password != null && password.length() > 0 ? password
								: OracleCredentialInfo.DUMMY_SECURE_STRING;
						netServiceName = oracleCredsInfo.getOracleCredsService();
						txtOracleUserName.setEnabled(btnOracleAuthentication
								.isSelected());
						txtOraclePassword.setEnabled(btnOracleAuthentication
								.isSelected());
						txtOracleServiceName
								.setEnabled(btnOracleAuthentication
										.isSelected());
						if (userName.length() > 0) {
							txtOracleUserName.setText(userName);
							txtOraclePassword.setText(new StringBuilder(
									password).toString());
							txtOracleServiceName.setText(netServiceName);
						}

						txtOSUserName.setEnabled(false);
						txtOSPassword.setEnabled(false);
						txtOSDomain.setEnabled(false);
					} else if (authType == 1) {
						btnOSAuthentication.setSelected(true);

						txtOracleUserName.setEnabled(false);
						txtOraclePassword.setEnabled(false);
						txtOracleServiceName.setEnabled(false);

						if (osType == 2)
							txtOSDomain.setEnabled(false);
						else
							txtOSDomain.setEnabled(true);
					}
					else if (walletEnabled && authType == 4){
						btnWalletAuthentication.setSelected(true);
						txtWalletPath.setText(oracleCredsInfo.getWalletPath());
						txtWalletTNS.setText(oracleCredsInfo.getWalletTNS());
						txtWalletPath.setEnabled(true);
						txtWalletTNS.setEnabled(true);
						txtOracleUserName.setEnabled(false);
						txtOraclePassword.setEnabled(false);
						txtOracleServiceName.setEnabled(false);
						txtOSUserName.setEnabled(false);
						txtOSPassword.setEnabled(false);
						txtOSDomain.setEnabled(false);
						
						if(walletRmanEnabled){
							chkWalletRman.setEnabled(true);
							txtWalletRmanTNS.setEnabled(false);
						}
						// Wallet RMAN is recognised by an empty RMAN user together with a
						// non-empty RMAN service, the shape populateCredentials stores; that
						// service is shown as the wallet RMAN TNS.
						if(walletRmanEnabled && oracleCredsInfo.getRMANCredsUser().length() == 0 && oracleCredsInfo.getRMANCredsService().length() > 0){
							chkWalletRman.setSelected(true);
							txtWalletRmanTNS.setText(oracleCredsInfo.getRMANCredsService());
							chkOracleRMAN.setEnabled(false);
							txtWalletRmanTNS.setEnabled(true);
						}
					}
					
					// Any non-wallet authentication locks all wallet controls, including the
					// wallet RMAN ones.
					if (walletEnabled && authType != 4){
						txtWalletPath.setEnabled(false);
						txtWalletTNS.setEnabled(false);
						chkWalletRman.setEnabled(false);
						txtWalletRmanTNS.setEnabled(false);
					}

					// Catalog RMAN is ticked only when the record both uses the catalog and holds
					// an RMAN user; a wallet-RMAN record has no RMAN user, so it stays unticked.
					chkOracleRMAN.setSelected(oracleCredsInfo.isUseRMANCat()
							&& oracleCredsInfo.getRMANCredsUser().length() > 0);
					if (chkOracleRMAN.isSelected()) {

						txtRmanUserName
								.setText(oracleCredsInfo.getRMANCredsUser());
						password = oracleCredsInfo.getRMANCredsPasswd();
						password = password != null && password.length() > 0 ? password
								: OracleCredentialInfo.DUMMY_SECURE_STRING;
						txtRmanPassword.setText(new StringBuilder(password)
								.toString());
						txtRmanServiceName.setText(oracleCredsInfo
								.getRMANCredsService());
						if(walletRmanEnabled){
							chkWalletRman.setEnabled(false);
							txtWalletRmanTNS.setEnabled(false);
							}
					}
					txtRmanUserName.setEnabled(chkOracleRMAN.isSelected());
					txtRmanPassword.setEnabled(chkOracleRMAN.isSelected());
					txtRmanServiceName.setEnabled(chkOracleRMAN.isSelected());

				}
			} else {
				enableInstanceGroup();
			}

		} else {
			m_instanceCredsInfo = new OracleCredentialInfo();
			m_instanceCredsInfo.setApplicableOS(oracleInstanceInfos[0]
					.getOSType());
			enableInstanceGroup();
		}
		// Reset last so that filling the controls above does not count as a user change.
		hasInfoChanged = false;

	}// public void setInstanceCredentialsInfo(OracleCredentialInfo

	/**
	 * selects the add to instance group option
	 */
	private void enableInstanceGroup() {
		// Needs refreshInstanceGroups to have run. With groups, nothing is preselected (index -1)
		// and OK stays enabled, so validateInputControls reports ERR_Invalid_Group until one is
		// chosen; with none, the model is replaced by the placeholder and OK is disabled.
		btnAddToGroup.setSelected(true);
		if (arrInstGroups.size() > 0) {
			cmbInstanceGroup.setSelectedIndex(-1);
			m_btnOK.setEnabled(true);
		} else {

			modelInstanceGroups
					.changeModel(new String[] { NO_INSTANCE_GROUPS_AVAILABLE });
			cmbInstanceGroup.setSelectedIndex(0);
			m_btnOK.setEnabled(false);
		}
		enableCredentialsPanel(false);
	}

	/**
	 * clears all the control elements of the dialog
	 */
	private void clearControlsState() {
		// Blanks and enables every credential field so a following enableCredentialsPanel or
		// setter can apply the real state; the wallet RMAN TNS field is the one left disabled.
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
		if(walletEnabled){
			txtWalletPath.setText(EMPTY_STRING);
			txtWalletTNS.setText(EMPTY_STRING);
			txtWalletPath.setEnabled(true);
			txtWalletTNS.setEnabled(true);
			
		}
		if(walletRmanEnabled){
			chkWalletRman.setEnabled(true);
			txtWalletRmanTNS.setText(EMPTY_STRING);
			txtWalletRmanTNS.setEnabled(false);
		}
		txtRmanUserName.setText(EMPTY_STRING);
		txtRmanUserName.setEnabled(true);
		txtRmanPassword.setText(EMPTY_STRING);
		txtRmanPassword.setEnabled(true);
		txtRmanServiceName.setText(EMPTY_STRING);
		txtRmanServiceName.setEnabled(true);

	}// private void clearControlsState()

	/**
	 * checks whether any credentials have been passed to the dialog from the
	 * invoking panel,when dialog is made visible.
	 * 
	 * @return boolean
	 */
	private boolean haveCredentialsBeenSet() {

		// Returns true for a complete wallet path and TNS, a database user, any OS user, or a null
		// group name; only a record whose group name is "" and which has none of those returns
		// false. getWalletPath and getWalletTNS must not return null when wallets are enabled.
		if(walletEnabled && m_instanceCredsInfo.getWalletPath().length() > 0 && m_instanceCredsInfo.getWalletTNS().length() > 0)
			return true;

		// checks for oracle credentials
		if (m_instanceCredsInfo.getOracleCredsUser().length() > 0)
			return true;

		if (m_instanceCredsInfo.getGroupName() != null
				&& m_instanceCredsInfo.getGroupName().length() == 0
				&& m_instanceCredsInfo.getUnixCredsUser().length() == 0
				&& m_instanceCredsInfo.getWindowsCredsUser().length() == 0) {
			return false;
		} else {
			return true;
		}

	}// private boolean haveCredentialsBeenSet()

	

	/**
	 * verifies whether credentials have been changed and records the result
	 * in hasInfoChanged.
	 */
	private void verifyHasInfoChanged() {

		// Compares the controls with m_instanceCredsInfo in instance-credential mode only; group
		// changes are detected later in populateCredentials. Each step has the form flag = !flag ?
		// test : flag, so once a difference is found it stays true and the remaining comparisons
		// are skipped.
		if (!btnAddToGroup.isSelected()) {
			// Starting from a group credential counts as a change as soon as instance credentials
			// are chosen.
			hasInfoChanged = hasInfoChanged || startedAsGroupCred;
			if (btnOSAuthentication.isSelected()) {
				hasInfoChanged = !hasInfoChanged ? m_instanceCredsInfo
						.getAuthType() != 1
						: hasInfoChanged;
			}
			if (btnOracleOSAuthentication.isSelected()) {
				hasInfoChanged = !hasInfoChanged ? m_instanceCredsInfo
						.getAuthType() != 3
						: hasInfoChanged;
			}

			if (btnOSAuthentication.isSelected()
					|| btnOracleOSAuthentication.isSelected()) {
				int osType = m_instanceCredsInfo.getApplicableOS();
				if (osType == 2) {
					hasInfoChanged = !hasInfoChanged ? !m_instanceCredsInfo
							.getUnixCredsUser().equals(txtOSUserName.getText())
							: hasInfoChanged;

					// A password field equal to DUMMY_CHARARRAY is compared as a blank password,
					// so an untouched placeholder does not register as an edit.
					hasInfoChanged = !hasInfoChanged ? !(m_instanceCredsInfo
							.getUnixCredsPasswd())
							.equals((Arrays.equals(txtOSPassword.getPassword(),
									OracleCredentialInfo.DUMMY_CHARARRAY))? OracleCredentialInfo.BLANK_SECURE_STRING : new SecureString(txtOSPassword.getPassword()))
							: hasInfoChanged;
				} else
				{
					hasInfoChanged = !hasInfoChanged ? !m_instanceCredsInfo
							.getWindowsCredsUser().equals(
									txtOSUserName.getText()) : hasInfoChanged;
					hasInfoChanged = !hasInfoChanged ? !(m_instanceCredsInfo
							.getWindowsCredsPasswd()).equals((Arrays.equals(
							txtOSPassword.getPassword(), OracleCredentialInfo.DUMMY_CHARARRAY)? OracleCredentialInfo.BLANK_SECURE_STRING : new SecureString(txtOSPassword.getPassword()))) : hasInfoChanged;
					hasInfoChanged = !hasInfoChanged ? !m_instanceCredsInfo
							.getWindowsCredsDomain().equals(
									txtOSDomain.getText()) : hasInfoChanged;

				}
			}

			// With neither database option selected, the stored database user, password and
			// service are compared with empty values, so leaving database credentials behind
			// counts as a change.
			String username = EMPTY_STRING;
			String serviceName = EMPTY_STRING;
			SecureString password = OracleCredentialInfo.BLANK_SECURE_STRING;
			if (btnOracleAuthentication.isSelected()
					|| btnOracleOSAuthentication.isSelected()) {

				hasInfoChanged = !hasInfoChanged ? m_instanceCredsInfo
						.getAuthType() != (btnOracleAuthentication.isSelected() ? 2 : 3)
						: hasInfoChanged;
				username = txtOracleUserName.getText();
				password = (Arrays.equals(txtOraclePassword.getPassword(),OracleCredentialInfo.DUMMY_CHARARRAY)) ? OracleCredentialInfo.BLANK_SECURE_STRING : new SecureString(txtOraclePassword.getPassword());
				serviceName = txtOracleServiceName.getText();
			}
			
			
			hasInfoChanged = !hasInfoChanged ? !m_instanceCredsInfo
					.getOracleCredsUser().equals(username) : hasInfoChanged;
			hasInfoChanged = !hasInfoChanged ? !m_instanceCredsInfo
					.getOracleCredsPasswd().equals(password) : hasInfoChanged;
			hasInfoChanged = !hasInfoChanged ? !m_instanceCredsInfo
					.getOracleCredsService().equals(serviceName)
					: hasInfoChanged;

			// Since != binds tighter than &&, this is true only when the record uses the catalog
			// and whether a database user is stored differs from the RMAN checkbox state.
			hasInfoChanged = !hasInfoChanged ? m_instanceCredsInfo
					.isUseRMANCat() && (m_instanceCredsInfo
					.getOracleCredsUser().length() > 0) != chkOracleRMAN.isSelected()
					: hasInfoChanged;

			password.clear();
			serviceName = EMPTY_STRING;
			username = EMPTY_STRING;
			password = OracleCredentialInfo.BLANK_SECURE_STRING;

			if (chkOracleRMAN.isSelected()) {

				username = txtRmanUserName.getText();
				password = Arrays.equals(txtRmanPassword.getPassword(),OracleCredentialInfo.DUMMY_CHARARRAY) ? OracleCredentialInfo.BLANK_SECURE_STRING : new SecureString(txtRmanPassword.getPassword());
				serviceName = txtRmanServiceName.getText();
			}

			hasInfoChanged = !hasInfoChanged ? !m_instanceCredsInfo
					.getRMANCredsUser().equals(username) : hasInfoChanged;
			hasInfoChanged = !hasInfoChanged ? !m_instanceCredsInfo
					.getRMANCredsPasswd().equals(password) : hasInfoChanged;
			// A different RMAN service is ignored while wallet RMAN is ticked, because that
			// service then holds the wallet TNS, which the last check compares.
			hasInfoChanged = !hasInfoChanged ? (!m_instanceCredsInfo
					.getRMANCredsService().equals(serviceName) && !chkWalletRman.isSelected())
					: hasInfoChanged;
			password.clear();
			
			// The wallet checks use a plain OR, so they always run and can only raise the flag,
			// each of them only when wallet authentication is selected.
			hasInfoChanged = hasInfoChanged || (walletEnabled && btnWalletAuthentication.isSelected() && m_instanceCredsInfo.getAuthType() != 4);
			hasInfoChanged = hasInfoChanged || (walletEnabled && btnWalletAuthentication.isSelected() && !m_instanceCredsInfo.getWalletPath().equals(txtWalletPath.getText()));
			hasInfoChanged = hasInfoChanged || (walletEnabled && btnWalletAuthentication.isSelected() && !m_instanceCredsInfo.getWalletTNS().equals(txtWalletTNS.getText()));
			hasInfoChanged = hasInfoChanged || (walletRmanEnabled && btnWalletAuthentication.isSelected() && chkWalletRman.isSelected() && !m_instanceCredsInfo.getRMANCredsService().equals(txtWalletRmanTNS.getText()));
			
		}
		

}

	/**
	 * Writes the controls into m_instanceCredsInfo and the instance array; _okClicked_continued
	 * calls it after verifyHasInfoChanged, which must see the record before these writes.
	 */
	public void populateCredentials() {
		if (btnAddToGroup.isSelected()) {
			int noInstances = m_oracleInstanceInfo.length;
			String selectedItem = (String) cmbInstanceGroup.getSelectedItem();
			for (int cnt = 0; cnt < noInstances; cnt++) {

				// A null group name is turned into "" so the equals test below cannot fail; with
				// stored "" and selection "G1", every instance gets "G1" and hasInfoChanged
				// becomes true.
				if (m_instanceCredsInfo.getGroupName() == null) {
					m_instanceCredsInfo.setGroupName("");
				}
				if (!m_instanceCredsInfo.getGroupName().equals(selectedItem)) {
					m_oracleInstanceInfo[cnt].setInstanceGroup(selectedItem);
					hasInfoChanged = true;
				}
			}
			m_instanceCredsInfo.setGroupName(selectedItem);
		} else {

			// Instance-credential mode removes group membership from both the record and every
			// instance.
			int noInstances = m_oracleInstanceInfo.length;
			m_instanceCredsInfo.setGroupName("");
			for (int cnt = 0; cnt < noInstances; cnt++) {
				m_oracleInstanceInfo[cnt].setInstanceGroup("");

			}

			int osType = m_instanceCredsInfo.getApplicableOS();

			String username = EMPTY_STRING;
			String serviceName = EMPTY_STRING;
			SecureString password = OracleCredentialInfo.BLANK_SECURE_STRING;
			// Database-only and wallet authentication blank both the Unix and Windows credential
			// sets.
			if (btnOracleAuthentication.isSelected()
					|| (walletEnabled && btnWalletAuthentication.isSelected())) {
				m_instanceCredsInfo.setUnixCredsUser(username);
				m_instanceCredsInfo.setUnixCredsPasswd(password);
				m_instanceCredsInfo.setWindowsCredsUser(username);
				m_instanceCredsInfo.setWindowsCredsPasswd(password);
				m_instanceCredsInfo.setWindowsCredsDomain("");
			}

			else {
				// Only the set matching the OS type is written, so the other set keeps whatever
				// the record already held.
				if (osType == 2) {
					m_instanceCredsInfo.setUnixCredsUser(txtOSUserName
							.getText());
					m_instanceCredsInfo.setUnixCredsPasswd((Arrays.equals(txtOSPassword.getPassword(),OracleCredentialInfo.DUMMY_CHARARRAY))?  OracleCredentialInfo.BLANK_SECURE_STRING : new SecureString(txtOSPassword.getPassword()));
				} else {

					m_instanceCredsInfo.setWindowsCredsUser(txtOSUserName
							.getText());
					m_instanceCredsInfo.setWindowsCredsPasswd((Arrays.equals(txtOSPassword.getPassword(),OracleCredentialInfo.DUMMY_CHARARRAY))? OracleCredentialInfo.BLANK_SECURE_STRING : new SecureString(txtOSPassword.getPassword()));
					m_instanceCredsInfo.setWindowsCredsDomain(txtOSDomain
							.getText());

				}
			}

			// The database user, password and service stay empty unless authentication type 2 or 3
			// is selected.
			if (btnOSAuthentication.isSelected()) {
				m_instanceCredsInfo
						.setAuthType(1);
			}
			if (btnOracleAuthentication.isSelected()) {
				m_instanceCredsInfo
						.setAuthType(2);
				username = txtOracleUserName.getText();
				password = (Arrays.equals(txtOraclePassword.getPassword(),OracleCredentialInfo.DUMMY_CHARARRAY)) ? OracleCredentialInfo.BLANK_SECURE_STRING : new SecureString(txtOraclePassword.getPassword());
				serviceName = txtOracleServiceName.getText();
			}
		
			if (btnOracleOSAuthentication.isSelected()) {
				m_instanceCredsInfo
						.setAuthType(3);
				username = txtOracleUserName.getText();
				password = (Arrays.equals(txtOraclePassword.getPassword(),OracleCredentialInfo.DUMMY_CHARARRAY)) ? OracleCredentialInfo.BLANK_SECURE_STRING : new SecureString(txtOraclePassword.getPassword());
				serviceName = txtOracleServiceName.getText();
			}

			m_instanceCredsInfo.setOracleCredsUser(username);
			m_instanceCredsInfo.setOracleCredsPasswd(password);
			m_instanceCredsInfo.setOracleCredsService(serviceName);
			
			// Wallet selection overrides the type with 4 and stores the path and TNS; every other
			// choice stores empty wallet values.
			if (walletEnabled && btnWalletAuthentication.isSelected()) {
				m_instanceCredsInfo
				.setAuthType(4);
				m_instanceCredsInfo.setWalletPath(txtWalletPath.getText());
				m_instanceCredsInfo.setWalletTNS(txtWalletTNS.getText());
			}else{
				m_instanceCredsInfo.setWalletPath("");
				m_instanceCredsInfo.setWalletTNS("");
			}

			// The catalog flag is set by either RMAN option, so a wallet-RMAN record has the flag
			// set but no RMAN user, which is how setInstanceCredentialsInfo recognises it.
			m_instanceCredsInfo.setUseRMANCat(chkOracleRMAN.isSelected() || (walletRmanEnabled && chkWalletRman.isSelected()));

			serviceName = EMPTY_STRING;
			username = EMPTY_STRING;
			password = OracleCredentialInfo.BLANK_SECURE_STRING;
			
			if (chkOracleRMAN.isSelected()) {

				username = txtRmanUserName.getText();
				password = Arrays.equals(txtRmanPassword.getPassword(),OracleCredentialInfo.DUMMY_CHARARRAY) ? OracleCredentialInfo.BLANK_SECURE_STRING : new SecureString(txtRmanPassword.getPassword());
				serviceName = txtRmanServiceName.getText();
			}

			m_instanceCredsInfo.setRMANCredsUser(username);
			m_instanceCredsInfo.setRMANCredsPasswd(password);
			
			// For wallet RMAN, the wallet TNS is stored as the RMAN service alongside the empty
			// RMAN user and password.
			if(walletRmanEnabled && btnWalletAuthentication.isSelected() && chkWalletRman.isSelected()){
				m_instanceCredsInfo.setRMANCredsService(txtWalletRmanTNS.getText());
			}else
			m_instanceCredsInfo.setRMANCredsService(serviceName);
		}

	}// public void populateCredentials() {

	/**
	 * performs certain validations on user specified input and if validation
	 * fails, informs user through an alert dialog. If validation succeds, close
	 * the main dialog.
	 */
	private void okClicked() {
		// In group mode the group's credentials may first need checking; if _groupCredsTestable
		// returns false, the flow either ends here or resumes from the fetch callback.
		if (btnAddToGroup.isSelected()) {
			if (!_groupCredsTestable()) return;
		}
		_okClicked_continued();
	}

	/**
	 * Returns true when OK may go on at once: no selection, a name not in arrInstGroups, a group
	 * with neither credential, or one that passes _isGroupOK. It returns false after a rejection
	 * or when it starts a fetch.
	 */
	private boolean _groupCredsTestable() {

		String grpname = (String) cmbInstanceGroup.getSelectedItem();
		if (grpname == null) return true;
		OracleInstanceGroupsInfo groupInfo = null;
		for (OracleInstanceGroupsInfo g : arrInstGroups) {
			if (grpname.equals(g.getGroupName())) {
				groupInfo = g; break;
			}
		}
		if (groupInfo == null) return true;

		// The OS type is worked out from instance 0's home path, not read from the record.
		int OStype = OracleInstanceInfo.computeOSType(m_oracleInstanceInfo[0].getOracleHome());
		// && binds tighter than ||: a fetch is needed when the credential for the computed OS type
		// has not yet been checked for this group.
		if (OStype == 2 && groupInfo.getHasUnixCred() == OracleInstanceGroupsInfo.hasCreds.CR_not_checked ||
			OStype == 1 && groupInfo.getHasWinCred() == OracleInstanceGroupsInfo.hasCreds.CR_not_checked) {
			fetchAndTestInstanceGroupCreds(OStype, groupInfo);
			// The fetch callback calls _okClicked_continued itself when the group passes.
			return false;	// don't proceed here, do it later
		}

		// A group with no credential for either OS passes; otherwise _isGroupOK must accept the
		// one for this OS.
		if ((groupInfo.getHasUnixCred() == OracleInstanceGroupsInfo.hasCreds.CR_no &&
  		     groupInfo.getHasWinCred() == OracleInstanceGroupsInfo.hasCreds.CR_no) || _isGroupOK(OStype, groupInfo))
			return true;
		else return false;
	}

	/**
	 * Rejects with a message when the computed OS type is 2 and the group lacks the Unix
	 * credential, or it is 1 and the group lacks the Windows one; any other OS type passes.
	 */
	private boolean _isGroupOK(int OStype, OracleInstanceGroupsInfo groupInfo) {
		if (OStype == 2 && groupInfo.getHasUnixCred() == OracleInstanceGroupsInfo.hasCreds.CR_no) {
			AttentionDialog.showMessageDialog(this, ERR_Ora_NoUnixCred, DLG_Register_Instance, 2);
			return false;
		}
		if (OStype == 1 && groupInfo.getHasWinCred() == OracleInstanceGroupsInfo.hasCreds.CR_no) {
			AttentionDialog.showMessageDialog(this, ERR_Ora_NoWinCred, DLG_Register_Instance, 2);
			return false;
		}
		return true;
	}

	/**
	 * Uses its own listener, so the fetched group credentials do not reach this dialog's
	 * oracleCredentialsFetched, which would reload every control from them.
	 */
	private void fetchAndTestInstanceGroupCreds(final int OStype, final OracleInstanceGroupsInfo groupInfo) {
		showBusy(LB_Ora_Fetch_Instgrp_Creds);
		delegate.fetchGroupCredentialInfo(groupInfo.getId(),
							new AOracleInstanceListener() {
			public void portalException(PortalExceptionEvent e)  {
				showNotBusy(false);
				AttentionDialog.showMessageDialog(
						OracleRegisterInstanceDlg2.this,
			            ERR_Ora_FetchInstgrpCreds
						+SharedUtil.format(ERR_PortalException_Msg,
      			            new String[]{
							new Long(e.getPortalException().getStatusCode()).toString(),
                            e.getPortalException().getLocalizedMessage()}),
						DLG_Register_Instance, 2);			}
			@Override
			public void oracleCredentialsFetched(OracleAppEvent event)  {
				showNotBusy(false);
				OracleCredentialInfo credInfo = event.getCredentialsInfo();
				// The results are cached on groupInfo, an element of arrInstGroups, so later OK
				// clicks for the same group skip the fetch; a null credential record goes straight
				// on without setting the flags.
				if (credInfo != null) {
					String user = credInfo.getUnixCredsUser();
					if (user == null || user.length() == 0) {
						groupInfo.setHasUnixCred(OracleInstanceGroupsInfo.hasCreds.CR_no);
					} else groupInfo.setHasUnixCred(OracleInstanceGroupsInfo.hasCreds.CR_yes);

					String user1 = credInfo.getWindowsCredsUser();
					if (user1 == null || user1.length() == 0) {
						groupInfo.setHasWinCred(OracleInstanceGroupsInfo.hasCreds.CR_no);
					} else groupInfo.setHasWinCred(OracleInstanceGroupsInfo.hasCreds.CR_yes);

					// Call _isGroupOK only if there is a group cred
					if (groupInfo.getHasUnixCred() != OracleInstanceGroupsInfo.hasCreds.CR_no ||
						groupInfo.getHasWinCred() != OracleInstanceGroupsInfo.hasCreds.CR_no) {
						if (!_isGroupOK(OStype, groupInfo)) return;
					}
				}
				_okClicked_continued();
			}
			@Override
			public void oracleInstanceDumpAreaRefreshed(OracleAppEvent event)  {}
			@Override
			public void oracleInstanceDFCopyAreaRefreshed(OracleAppEvent event)  {}
			@Override
			public void oracleInstanceDatabasesRefreshed(OracleAppEvent event)  {}
			});
	}

	/**
	 * Order matters: verifyHasInfoChanged compares against the record before populateCredentials
	 * overwrites it; with no change and no caller flag the dialog simply hides.
	 */
	private void _okClicked_continued() {
		if (validateInput()) {
			verifyHasInfoChanged();
			populateCredentials();
			if (hasInfoChanged || isAlreadyChanged) {
				validateCredentials();
			} else {
				setVisible(false);
			}
		}
	}

	/**
	 * Shows the first error from validateInputControls and returns false, or returns true when it
	 * returns "".
	 */
	private boolean validateInput() {
		boolean bValid = true;
		StringBuilder errorString = new StringBuilder(validateInputControls());
		if (errorString.toString().length() > 0) {
			bValid = false;
			AttentionDialog.showMessageDialog(this, errorString.toString(),
					DLG_Register_Instance, 2);
		}
		return bValid;
	}

	/**
	 * validates input controls according to the type of the
	 * controls,ie.dropdown list,textbox etc. and returns the error message,
	 * or an empty string if the input is valid.
	 */
	private String validateInputControls() {

		// Returns the first failing check's message, or "" when all pass. Group mode only needs a
		// selection. An empty domain is reported only while the domain field is enabled, and the
		// RMAN service is optional.
		if (btnAddToGroup.isSelected()) {
			if (cmbInstanceGroup.getSelectedItem() == null) {
				return ERR_Invalid_Group;
			}
		} else {
			if (btnOSAuthentication.isSelected()) {
				if (isTextEmpty(txtOSUserName) || isPasswordEmpty(txtOSPassword)
						|| isTextEmpty(txtOSDomain)) {
					if (isTextEmpty(txtOSUserName))
						return ERR_Invalid_OS_USer;
					else if (isPasswordEmpty(txtOSPassword))
						return ERR_Invalid_OS_Password;
					else if (txtOSDomain.isEnabled() && isTextEmpty(txtOSDomain))
						return ERR_Invalid_OS_Domain;
					else if ((txtOSDomain.isEnabled() && isTextEmpty(txtOSDomain))
							|| isTextEmpty(txtOSUserName)
							|| isPasswordEmpty(txtOSPassword))
						return ERR_Invalid_Creds;
				}
			}
		
			// The wallet path is checked before the TNS, so a form missing both reports only the
			// path.
			if (walletEnabled && btnWalletAuthentication.isSelected()) {
				if (isTextEmpty(txtWalletPath))
					return ERR_Empty_Wallet_Path;
				else if (isTextEmpty(txtWalletTNS))
					return ERR_Empty_Wallet_TNS;
				
			}
			if (walletRmanEnabled && chkWalletRman.isSelected()) {
				 if (isTextEmpty(txtWalletRmanTNS))
					return ERR_Wallet_RMAN_TNS;
			}

			if (btnOracleAuthentication.isSelected()) {
				if (isTextEmpty(txtOracleUserName)
						|| isPasswordEmpty(txtOraclePassword)) {
					if (isTextEmpty(txtOracleUserName))
						return ERR_Invalid_Oracle_User;
					else if (isPasswordEmpty(txtOraclePassword))
						return ERR_Invalid_Oracle_Password;
				}
			}

			if (btnOracleOSAuthentication.isSelected()) {

				if (isTextEmpty(txtOSUserName) || isPasswordEmpty(txtOSPassword)
						|| isTextEmpty(txtOSDomain)) {
					if (isTextEmpty(txtOSUserName))
						return ERR_Invalid_OS_USer;
					else if (isPasswordEmpty(txtOSPassword))
						return ERR_Invalid_OS_Password;
					else if (txtOSDomain.isEnabled() && isTextEmpty(txtOSDomain))
						return ERR_Invalid_OS_Domain;

				}
				if (btnOSAuthentication.isSelected()
						&& ((txtOSDomain.isEnabled() && isTextEmpty(txtOSDomain))
								|| isTextEmpty(txtOSUserName) || isPasswordEmpty(txtOSPassword)))
					return ERR_Invalid_Creds;

				if (isTextEmpty(txtOracleUserName)
						|| isPasswordEmpty(txtOraclePassword))

				{
					if (isTextEmpty(txtOracleUserName))
						return ERR_Invalid_Oracle_User;
					else if (isPasswordEmpty(txtOraclePassword))
						return ERR_Invalid_Oracle_Password;
				}
			}

			// Catalog RMAN needs a user and a password; the RMAN service may stay empty, which the
			// form marks as optional.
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
	 * A null field or text made only of whitespace counts as empty.
	 */
	private boolean isTextEmpty(CommonTextField textField) {

		if ((textField == null || textField.getText().trim().length() == 0))
			return true;
		return false;
	}

	/**
	 * Passwords are not trimmed, so one made of spaces counts as filled; a null field, as after
	 * dispose, counts as empty.
	 */
	private boolean isPasswordEmpty(AppsExtJPWF textField) {

		if ((textField == null || textField.getPassword().length == 0))
			return true;
		return false;
	}

	/**
	 * enables corresponding password field component of the dialog according to
	 * state of the checkboxes
	 * 
	 * @param selected
	 */
	public void enableCredentialsPanel(boolean selected) {
		// if selected false then group select is true
		int authType = m_instanceCredsInfo.getAuthType();
		boolean walletAuth = walletEnabled && (authType == 4 || startedAsGroupCred);
		boolean bothAuth = authType == 3 && !walletAuth;
		boolean osAuth = authType == 1 && !walletAuth;
		boolean oraAuth = authType == 2 && !walletAuth;
		boolean noneAuth = authType == 0 && !walletAuth;
		

		btnWalletAuthentication.setSelected(walletEnabled && (walletAuth || noneAuth));
		btnOSAuthentication.setSelected(osAuth || !walletEnabled && noneAuth);
		btnOracleAuthentication.setSelected(oraAuth);
		btnOracleOSAuthentication.setSelected(bothAuth);

		btnOSAuthentication.setEnabled(selected);
		btnOracleAuthentication.setEnabled(selected);
		btnOracleOSAuthentication.setEnabled(selected);
		btnWalletAuthentication.setEnabled(selected && walletEnabled);

		txtOSUserName.setEnabled(false);
		txtOSPassword.setEnabled(false);
		txtOSDomain.setEnabled(false);
		// OS fields open only for OS or combined authentication; the branch taken also writes the
		// OS type back into the record, so later OS-type checks agree with it.
		if ((m_instanceCredsInfo.getApplicableOS() == 2 || m_oracleInstanceInfo[0]
				.getOSType() == 2)
				&& (bothAuth || osAuth)) {
			txtOSUserName.setEnabled(selected);
			txtOSPassword.setEnabled(selected);
			txtOSDomain.setEnabled(false);
			lblOSDomain.setEnabled(false);
			m_instanceCredsInfo
					.setApplicableOS(2);
		} else if ((m_instanceCredsInfo.getApplicableOS() == 1 || m_oracleInstanceInfo[0]
				.getOSType() == 1)
				&& (bothAuth || osAuth)) {
			txtOSUserName.setEnabled(selected);
			txtOSPassword.setEnabled(selected);
			txtOSDomain.setEnabled(selected);
			lblOSDomain.setEnabled(true);
			m_instanceCredsInfo
					.setApplicableOS(1);
		}

		txtOracleUserName.setEnabled((oraAuth || bothAuth) && selected);
		txtOraclePassword.setEnabled((oraAuth || bothAuth) && selected);
		txtOracleServiceName.setEnabled((oraAuth || bothAuth) && selected);
		
		txtWalletPath.setEnabled(btnWalletAuthentication.isSelected() && selected && walletEnabled);
		txtWalletTNS.setEnabled(btnWalletAuthentication.isSelected() && selected && walletEnabled);
		chkWalletRman.setEnabled(btnWalletAuthentication.isSelected() && selected && walletRmanEnabled);
		
		if(walletRmanEnabled) {
		// Wallet RMAN is kept ticked only when instance mode, wallet authentication and a
		// non-empty wallet TNS coincide and catalog RMAN is off; otherwise catalog RMAN is ticked
		// whenever an RMAN user name is present in instance mode.
		if (selected && btnWalletAuthentication.isSelected() && txtWalletRmanTNS.getText().length() > 0 && !chkOracleRMAN.isSelected()) {
			chkWalletRman.setSelected(true);
			txtWalletRmanTNS.setEnabled(true);
			chkOracleRMAN.setEnabled(false);
			chkOracleRMAN.setSelected(false);
		}else{
		chkWalletRman.setSelected(false);
		txtWalletRmanTNS.setEnabled(false);
		chkOracleRMAN.setEnabled(selected);
		chkOracleRMAN.setSelected(selected
				&& (txtRmanUserName.getText().length() > 0));
		}
		}else{
			chkOracleRMAN.setEnabled(selected);
			chkOracleRMAN.setSelected(selected
				&& (txtRmanUserName.getText().length() > 0));
		}
		
		txtRmanUserName.setEnabled(chkOracleRMAN.isSelected());
		txtRmanPassword.setEnabled(chkOracleRMAN.isSelected());
		txtRmanServiceName.setEnabled(chkOracleRMAN.isSelected());
		// The combo is disabled while it shows the placeholder, and otherwise is usable only in
		// group mode.
		if (cmbInstanceGroup.getSelectedIndex() != -1
				&& ((String) cmbInstanceGroup.getSelectedItem())
						.equals(NO_INSTANCE_GROUPS_AVAILABLE)) {
			cmbInstanceGroup.setEnabled(false);
		} else {
			cmbInstanceGroup.setEnabled(!selected);
		}

	}

	/**
	 * Fetches the groups in a direct call, rebuilds the combo model in list order, and replaces
	 * arrInstGroups, which drops any credential flags cached on the previous objects.
	 */
	public void refreshInstanceGroups() {

		arrInstGroups = delegate.fetchAllInstanceGroups();
		String[] arrInstanceGroups = new String[arrInstGroups.size()];
		int cnt = 0;
		for (OracleInstanceGroupsInfo group : arrInstGroups) {
			arrInstanceGroups[cnt++] = group.getGroupName();
		}
		modelInstanceGroups.changeModel(arrInstanceGroups);

	}

	/**
	 * Sets the mode of the dialog.
	 * 
	 * @param mode
	 */
	public void setMode(int mode) {
		this.mode = mode;

	}

	public void setSubMode(int subMode) {
		this.subMode = subMode;
	}

	public void setIconChangeActionListener(ActionListener actionListener) {
		m_iconChangeActioListener = actionListener;

	}

	/**
	 * Hides whichever overlay is shown; if both exist, the plain one is hidden. For operation 200,
	 * unless cancelled, it asks whether to continue anyway; on yes, mode 0 saves and other modes
	 * hide, and the icon listener is told. Other operations only show the error unless cancelled.
	 */
	public void portalException(PortalExceptionEvent e) {
		boolean busy = true;
		if (busyAnimation_ != null) {
			busy = false;
		} else if (busyAnimationWithBtton_ != null) {
			busy = true;
		}
		showNotBusy(busy);

		if (e.getOperation() == 200
				&& !operationCancelled) {
			boolean shouldSave = true;

			if (!(AttentionDialog.showYesNoDialog(
					this,
					ERR_Validating_Instance_Creds
							+ SharedUtil.format(ERR_PortalException_Msg,
									new String[] {new Integer(e.getPortalException().getStatusCode()). toString(),
											e.getPortalException().getLocalizedMessage() }),
					DLG_Register_Instance, 2,
					1)))
				shouldSave = false;

			if (shouldSave) {
				if (mode == 0) {
					saveInstanceCreds();
				} else
					setVisible(false);
				// Called straight after saveInstanceCreds starts, before its asynchronous result
				// arrives.
				m_iconChangeActioListener.actionPerformed(new ActionEvent(
						new Object(), 1111, "dummy"));
			}

		}

		if (e.getOperation() != 200
				&& !operationCancelled)
			AttentionDialog.showMessageDialog(
					this,
					ERR_Save_Instance_Creds
							+ SharedUtil.format(ERR_PortalException_Msg,
									new String[] {
											new Long(e.getPortalException()
													.getStatusCode()).toString(),
											e.getPortalException()
													.getLocalizedMessage() }),
					DLG_Register_Instance, 2);
	}

	public void oracleInstanceCreated(OracleAppEvent event) {
	}

	/**
	 * informs user about modification of an instance either through an error
	 * alert or closing of the dialog
	 * 
	 * @param event
	 */
	public void oracleInstanceModified(OracleAppEvent event) {
		// Hides the dialog even when some instances failed, after listing the failures.
		showNotBusy(false);

		if (event.getOracleResultRecord().getNoFailedEntities() > 0)
			showOracleErrorDialog(event.getOracleResultRecord());
		setVisible(false);
	}

	public void oracleInstancesRefreshed(OracleAppEvent event) {
	}

	public void oracleInstanceGroupsRefreshed(OracleAppEvent event) {
	}

	public void oracleRacsRefreshed(OracleAppEvent event) {
	}

	public void oracleRacCreated(OracleAppEvent event) {
	}

	public void oracleRacDeleted(OracleAppEvent event) {
	}

	public void oracleRacModified(OracleAppEvent event) {
	}

	public void oracleRacInstancesRefreshed(OracleAppEvent event) {
	}

	public void oracleRacInstanceCreated(OracleAppEvent event) {
	}

	public void oracleRacInstanceDeleted(OracleAppEvent event) {
	}

	public void oracleRacInstanceModified(OracleAppEvent event) {
	}

	public void oracleInstanceDeleted(OracleAppEvent event) {
	}

	/**
	 * analyses the oracle validate credential event and then performs
	 * operations on the cumulative result set
	 * 
	 * @param event
	 */
	public void oracleCredentialsValidated(OracleAppEvent event) {

		// Mode 0 sums each per-instance reply into the cumulative record and sends the next
		// instance until the last one or a cancel, then reports and offers to save. Other modes
		// hide the dialog on success; on failure they show the first error and hide only if the
		// user accepts.
		boolean shouldSave = true;
		if (mode == 0) {

			boolean isLastInstance = lastInstancePointer == m_oracleInstanceInfo.length;
			lastInstancePointer++;
			
			if(event.getOracleResultRecord().getNoFailedEntities() > 0 ){
			 long noFailedEntitities = m_registerCumulativeRecord.getNoFailedEntities()+ event.getOracleResultRecord().getNoFailedEntities();
			 m_registerCumulativeRecord.setNoFailedEntities(noFailedEntitities);
			 // Only the first result sequence of a failing reply is kept for the error dialog.
			 m_arrSequenceRecs.add(event.getOracleResultRecord().getOracleResult()[0]);
			}
			else{
			long noSuccessEntities = m_registerCumulativeRecord
					.getNoSuccessEntities()
					+ event.getOracleResultRecord().getNoSuccessEntities();
			m_registerCumulativeRecord.setNoSuccessEntities(noSuccessEntities);
			}
			// A cancel stops further sends, but the totals gathered so far are still shown and the
			// save is still offered.
			if (!isLastInstance && !cancelValidation) {

				if (btnAddToGroup.isSelected()) {
					// After the increment, pointer minus one is the index of the next unsent
					// instance.
					delegate.validateInstanceProperties(
							new OracleInstanceInfo[] { m_oracleInstanceInfo[lastInstancePointer - 1] },
							this);
				} else {
					delegate.validateStandaloneInstanceCreds(
							new OracleInstanceInfo[] { m_oracleInstanceInfo[lastInstancePointer - 1] },
							m_instanceCredsInfo, this);
				}
			} else {
				showNotBusy(true);
				shouldSave = true;
				// Failures are counted, and a Yes/No question decides whether to save despite
				// them; with no failures the save runs directly.
				m_registerCumulativeRecord.setOracleResult(m_arrSequenceRecs
						.toArray(new OracleResultRecord.OracleResultSequence[0]));

				if (m_registerCumulativeRecord.getNoFailedEntities() > 0) {
					showOracleErrorDialog(m_registerCumulativeRecord);
					if (!(AttentionDialog.showYesNoDialog(this,
							ERR_Validation_Error,
							DLG_Register_Instance,
							0,
							1)))
						shouldSave = false;
				}
				if (shouldSave) {
					saveInstanceCreds();
				}
			}
		} else {
			showNotBusy(false);
			OracleResultRecord result = event.getOracleResultRecord();
			if (result.getNoFailedEntities() > 0 && !operationCancelled) {

				if (!(AttentionDialog.showYesNoDialog(
						this,
						ERR_Validation_Error
								+ SharedUtil
										.format(
												ERR_PortalException_Msg,
												new String[] {
														new Long(
																result
																		.getOracleResult()[0]
																		.getErrorCode())
																.toString(),
														result
																.getOracleResult()[0]
																.getLocalizedErrMsg() }),
						DLG_Register_Instance, 0,
						1)))
					shouldSave = false;
				if (shouldSave)
					setVisible(false);
			} else
				setVisible(false);
			// Also reached when the batch succeeds or the operation was cancelled, so the icon
			// listener is told and hasInfoChanged is set in those cases too.
			if (shouldSave) {
				hasInfoChanged = true;
				m_iconChangeActioListener.actionPerformed(new ActionEvent(
						new Object(), 1111, "dummy"));

			}

		}
	}

	public void oracleInstanceGroupsDeleted(OracleAppEvent event) {
	}

	/**
	 * Reply to the single-instance fetch in fetchInstanceCredentials: loads the fetched record
	 * into the controls, then hides whichever overlay is shown, preferring the plain one.
	 */
	public void oracleCredentialsFetched(OracleAppEvent event) {
		setInstanceCredentialsInfo(m_oracleInstanceInfo, event
				.getCredentialsInfo());
		boolean value = true;
		if (busyAnimation_ != null) {
			value = false;
		} else if (busyAnimationWithBtton_ != null) {
			value = true;
		}
		showNotBusy(value);
	}

	public void oracleInstanceGroupCreated(OracleAppEvent event) {
	}

	/**
	 * Cancel button of the validation overlay: marks the chain to stop after the reply in flight
	 * and disables the button so it cannot be pressed again.
	 */
	public void actionPerformed(ActionEvent arg0) {
		cancelValidation = true;
		busyAnimationWithBtton_.getButton().setEnabled(false);

	}

	public void oracleInstanceTablespaceRefreshed(OracleAppEvent event) {

	}

	public void oracleInstanceDatafilesRefreshed(OracleAppEvent event) {

	}

	public void oracleInstanceDumpAreaRefreshed(OracleAppEvent event) {
	}

	public void oracleInstanceDFCopyAreaRefreshed(OracleAppEvent event) {
	}

	/**
	 * initiates a fetch credential operation and makes the dialogs visible
	 * during fetch activitiy.
	 * 
	 * @param oracleInstanceInfos
	 */
	public void fetchInstanceCredentials(
			OracleInstanceInfo[] oracleInstanceInfos) {
		// One instance has its credentials fetched asynchronously, with the reply in
		// oracleCredentialsFetched; for several, the dialog loads at once with no record, which
		// leads to group mode with a fresh record built from instance 0's OS type.
		showBusy(MSG_Fetch_Instance_Creds);
		m_oracleInstanceInfo = oracleInstanceInfos;
		if (oracleInstanceInfos.length == 1)
			delegate.fetchInstanceCredentials(oracleInstanceInfos[0].getID(),
					this);
		else {
			setInstanceCredentialsInfo(oracleInstanceInfos, null);
			showNotBusy(false);
		}

	}

	/**
	 * @param operationCancelled
	 *            The operationCancelled to set.
	 */
	public void setOperationCancelled(boolean operationCancelled) {
		this.operationCancelled = operationCancelled;
	}

	/**
	 * Resets the once-per-showing password blanking used by keyTyped; callers should call it
	 * before each showing.
	 */
	public void restFirstTimeShown() {
		hasOSPassClear = false;
		hasInstPassClear = false;
		hasRMANPassClear = false;

	}

	public void oracleInstanceDatabasesRefreshed(OracleAppEvent event) {
	}

	/**
	 * After the superclass disposes, each password field is blanked and its reference dropped, so
	 * isPasswordEmpty then treats it as empty.
	 */
	public void dispose() {
		super.dispose();
		
		if(txtOraclePassword != null)
		{
			txtOraclePassword.setText("");
			txtOraclePassword = null;
		}
		if(txtOSPassword != null)
		{
			txtOSPassword.setText("");
			txtOSPassword = null;
		}
		if(txtRmanPassword != null)
		{
			txtRmanPassword.setText("");
			txtRmanPassword = null;
		}
	}
}
