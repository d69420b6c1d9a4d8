/*
 * Collects how one or more Oracle instances are to be registered, either by assigning them to an
 * instance group or by entering standalone OS, Oracle and RMAN credentials, and then validates and
 * saves the result through the Oracle delegate. Callers load the group list with
 * refreshInstanceGroups, pass in instances through fetchInstanceCredentials or
 * setInstanceCredentialsInfo, set mode and subMode, and show the dialog. Pressing OK checks the
 * input, compares the form with the loaded credential object, copies the form into that object and
 * the instance array, and starts an asynchronous validation. The delegate answers through the
 * IOracleInstanceListener callbacks on this object, which close the dialog, ask whether to save
 * despite errors, or send the next per-instance validation. The busy overlays, the cancel flags
 * and the change flags are state shared between the UI handlers and those callbacks.
 */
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
import java.util.Iterator;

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
import vrts.shared.utilities.SharedUtil;

/**
 * Serves as its own listener for every validate, save and fetch request it sends, and as the
 * ActionListener for the cancel button on the overlay built by showBusyWithButton.
 */
public class OracleRegisterInstanceDlg extends BaseDialog implements
		LocalizedConstants, IOracleInstanceListener, IOracleAppConstants,
		ActionListener
{
    /**
     * Placeholder entry placed in the group combo when no groups exist; several checks compare the
     * selected item against it to keep OK or the combo disabled.
     */
    private final static String NO_INSTANCE_GROUPS_AVAILABLE = "<No instance groups available>";
    private UIArgumentSupplier m_argSup = null;
    /**
     * One shared handler receives the dialog's button and radio-button actions and the key events
     * of the credential text fields.
     */
    private ButtonListener listener = null;
    private JPanel m_mainPanel = null;
    private CommonImageButton m_btnOK = null;
    private CommonImageButton m_btnCancel = null;
    private CommonImageButton m_btnHelp = null;
    /**
     * Together with btnUseInstanceCreds this forms a single ButtonGroup that decides between group
     * registration and standalone credentials.
     */
    private JVRadioButton btnAddToGroup = null;
    private JVRadioButton btnUseInstanceCreds = null;
    private CommonTextField txtOSUserName = null;
    private AppsExtJPWF txtOSPassword = null;
    private CommonTextField txtOSDomain = null;
    private JVRadioButton btnOSAuthentication = null;
    private JVRadioButton btnOracleAuthentication = null;
    private JVCheckBox chkOracleRMAN = null;
    private LightComboBox cmbInstanceGroup = null;
    /**
     * Its contents are replaced wholesale, either by refreshInstanceGroups or by the single
     * placeholder entry in enableInstanceGroup.
     */
    private vrts.common.utilities.DefaultArrayComboBoxModel modelInstanceGroups = null;
    private CommonTextField txtRmanUserName = null;
    private AppsExtJPWF txtRmanPassword = null;
    private CommonTextField txtRmanServiceName = null;
    private CommonTextField txtOracleUserName = null;
    private AppsExtJPWF txtOraclePassword = null;
    private CommonTextField txtOracleServiceName = null;
    private CommonLabel lblOSUserName = null;
    private CommonLabel lblOSPassword = null;
    private CommonLabel lblOSDomain = null;
    private CommonLabel lblOracleUserName = null;
    private CommonLabel lblOraclePassword = null;
    private CommonLabel lblOracleServiceName = null;
    /**
     * The credential object the form is loaded from and written back to.
     * setInstanceCredentialsInfo replaces it, the same object is handed to the delegate, and
     * getInstanceCredentialsInfo returns it to callers.
     */
    private OracleCredentialInfo m_instanceCredsInfo = new OracleCredentialInfo();
    /**
     * Instances being registered. Index 0 supplies the OS type, Oracle home and group for
     * decisions that apply to the whole set, so the array needs at least one element on those
     * paths.
     */
    private OracleInstanceInfo[] m_oracleInstanceInfo = null;
    /**
     * When 0, validation sends one instance per request behind a cancellable overlay and is
     * followed by a save; any other value validates all instances in one request and only hides
     * the dialog.
     */
    private int mode;
    /**
     * When 0, validateCredentials uses the manual-instance validation calls on the first instance;
     * when 1, keyTyped clears paired password fields on the first edit.
     */
    private int subMode;
    /**
     * Notified with a null event after a validation or save the user accepts.
     */
    private ActionListener m_iconChangeActioListener = null;
    /**
     * busyAnimation_ is the plain overlay and busyAnimationWithBtton_ the one with a cancel
     * button; showNotBusy's argument selects which of the two to hide.
     */
    private BusyAnimation busyAnimation_=null;
    /**
     * Must be filled by refreshInstanceGroups before enableInstanceGroup or _groupCredsTestable
     * read it.
     */
    private ArrayList<OracleInstanceGroupsInfo> arrInstGroups;
    /**
     * One-based count of validation requests sent in mode 0; the request for instance k uses index
     * k-1.
     */
    private int lastInstancePointer = 0;
    private OracleAppDelegate delegate = null;
    /**
     * Sums the success and failure counts of the per-instance validation replies in mode 0.
     */
    private OracleResultRecord m_registerCumulativeRecord = null;
    /**
     * Collects the failed result sequences shown in the combined error dialog once the mode 0
     * chain ends.
     */
    private java.util.ArrayList<OracleResultRecord.OracleResultSequence> m_arrSequenceRecs = null;
    /**
     * Set by the overlay's cancel button and read before each further request in the mode 0 chain.
     */
    private boolean cancelValidation = false;
    private BusyAnimation busyAnimationWithBtton_ =null;
    /**
     * Set when the form differs from the loaded credentials or the group changed. On OK it decides
     * whether validation runs or the dialog simply hides.
     */
    private boolean hasInfoChanged = false;
    private static final String EMPTY_STRING = "";
    /**
     * Set by Cancel. Later callbacks check it to suppress their error prompts, and callers can
     * read it after the dialog closes.
     */
    private boolean operationCancelled = false;
    /**
     * Caller-supplied flag that forces validation on OK even when nothing in the form was edited.
     */
    private boolean isAlreadyChanged = false;

    /**
     * One-shot flags so each password field is cleared only on the first qualifying keystroke;
     * restFirstTimeShown resets them.
     */
    boolean hasOSPassClear = false, hasInstPassClear = false,
    		hasRMANPassClear = false;
	
    /**
     * The listener must exist before the super.addActionListener call and before addListeners. The
     * delegate comes from the server portal tied to the argument supplier.
     */
    public OracleRegisterInstanceDlg(UIArgumentSupplier argSup) {
	super(argSup.getFrame(), DLG_Register_Instance, true, null);
	m_argSup = argSup;
	listener = new ButtonListener();
	super.addActionListener(listener);
	ServerPortal portal=PortalControl.getServerPortal(m_argSup);
	delegate = portal.getOracleAppAdapter();
	// initialize creates every component that addListeners attaches to, so the two calls keep this
	// order.
	initialize();
	m_registerCumulativeRecord = new OracleResultRecord();
	addListeners();
    }

    /**
     * Key listeners go on the user, domain and service fields and on the OS password field;
     * keyTyped reacts only to the user, domain and service fields. Closing the window from its
     * frame disposes the dialog without setting operationCancelled, unlike the Cancel button.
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
	txtOSUserName.addKeyListener(listener);
	txtOSPassword.addKeyListener(listener);
	txtOSDomain.addKeyListener(listener);
	txtOracleUserName.addKeyListener(listener);
	txtOracleServiceName.addKeyListener(listener);
	txtRmanUserName.addKeyListener(listener);
	txtRmanServiceName.addKeyListener(listener);
    
	// Window closing disposes the dialog rather than only hiding it, as Cancel does.
	addWindowListener(new WindowAdapter() {

	    @Override
	    public void windowClosing(WindowEvent we) {
		dispose();
	    }
	});
    }

    /**
     * Builds the layout once, because the null check on the main panel turns repeat calls into
     * no-ops. Group registration is the initial choice, and the RMAN fields start disabled to
     * match the unchecked RMAN box.
     */
    private void initialize() {

	if (m_mainPanel == null) {

	    getContentPane().setLayout(new BorderLayout());
	    m_mainPanel = new JPanel();
	    m_mainPanel.setLayout(new GridBagLayout());
	    m_mainPanel.setBorder(BorderFactory.createEmptyBorder(8, 11, 8, 11));
	    JPanel bottomPanel = new JPanel(new BorderLayout(3, 10));
	    JPanel btnPanel = new JPanel(new GridLayout(1, 3, 5, 5));
	    bottomPanel.setBorder(new EmptyBorder(3, 2, 5, 3));
        
	    m_btnOK = new CommonImageButton(BT_OK);
	    m_btnCancel = new CommonImageButton(BT_Cancel);
	    btnPanel.add(m_btnOK);
	    btnPanel.add(m_btnCancel);
	    this.setDefaultButton(m_btnOK);
	    m_btnOK.requestFocus();
	    m_btnHelp = new CommonImageButton(BT_Help);
	    btnPanel.add(m_btnHelp);
	    bottomPanel.add(btnPanel, java.awt.BorderLayout.EAST);
	    btnAddToGroup = new JVRadioButton(LB_AddAndRegister_Group);
	    btnUseInstanceCreds = new JVRadioButton(LB_Use_Instance_Creds);
	    ButtonGroup btnGroup = new ButtonGroup();
	    btnGroup.add(btnAddToGroup);
	    btnGroup.add(btnUseInstanceCreds);
	    btnAddToGroup.setSelected(true);
	    // The radio buttons must already exist, because getAddToGroupPanel places them in its
	    // grid.
	    GUIHelper.addTo(m_mainPanel, getAddToGroupPanel(), 0, 0, GridBagConstraints.NORTHWEST,
		    GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 0), 1.0, 1.0, 1, 1);
	    // getUseInstanceCredsPanel creates the OS, Oracle and RMAN fields that addListeners and
	    // the rest of the dialog use.
	    GUIHelper.addTo(m_mainPanel, getUseInstanceCredsPanel(), 0, 1, GridBagConstraints.NORTHWEST,
		    GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 0), 1.0, 1.0, 2, 1);
	    getContentPane().add(m_mainPanel, "North");
	    getContentPane().add(bottomPanel, "South");
	    txtRmanUserName.setEnabled(false);
	    txtRmanPassword.setEnabled(false);
	    txtRmanServiceName.setEnabled(false);
	    pack();
	    setLocationRelativeTo(getParent());
	}
    }

    /**
     * Lays out the OS credentials across the top, the authentication choice with the Oracle user
     * fields on the left, and the RMAN settings on the right. OS authentication starts selected,
     * and the label-for links give each field its mnemonic target.
     */
    private JPanel getUseInstanceCredsPanel() {
	JPanel panel = new JPanel(new BorderLayout());
	Border border = BorderFactory.createEtchedBorder();
	panel.setBorder(BorderFactory.createTitledBorder(border));
	JPanel osCredsPanel = new JPanel(new GridBagLayout());
	osCredsPanel.setBorder(BorderFactory.createTitledBorder(border, LB_OS_Credentials));
	lblOSUserName = new CommonLabel(LB_WinUser_Name);
	lblOSPassword = new CommonLabel(LB_CTS_Wizard_Password);
	lblOSDomain = new CommonLabel(LB_Domain);
	txtOSUserName = new CommonTextField();
	txtOSPassword = new AppsExtJPWF();
	txtOSDomain = new CommonTextField();
	lblOSUserName.setLabelFor(txtOSUserName);
	lblOSPassword.setLabelFor(txtOSPassword);
	lblOSDomain.setLabelFor(txtOSDomain);
	int rightInset = 60;
	GUIHelper.addTo(osCredsPanel, lblOSUserName, 0, 0, GridBagConstraints.NORTHWEST,
		GridBagConstraints.HORIZONTAL, new Insets(5, 15, 0, rightInset), 0.1, 1.0, 1, 1);
	GUIHelper.addTo(osCredsPanel, txtOSUserName, 1, 0, GridBagConstraints.NORTHWEST,
		GridBagConstraints.HORIZONTAL, new Insets(5, 0, 0, rightInset), 1.0, 1.0, 1, 1);
	GUIHelper.addTo(osCredsPanel, lblOSPassword, 0, 1, GridBagConstraints.NORTHWEST,
		GridBagConstraints.HORIZONTAL, new Insets(5, 15, 0, rightInset), 0.1, 1.0, 1, 1);
	GUIHelper.addTo(osCredsPanel, txtOSPassword, 1, 1, GridBagConstraints.NORTHWEST,
		GridBagConstraints.HORIZONTAL, new Insets(5, 0, 0, rightInset), 1.0, 1.0, 1, 1);
	GUIHelper.addTo(osCredsPanel, lblOSDomain, 0, 2, GridBagConstraints.NORTHWEST,
		GridBagConstraints.HORIZONTAL, new Insets(5, 15, 0, rightInset), 0.1, 1.0, 1, 1);
	GUIHelper.addTo(osCredsPanel, txtOSDomain, 1, 2, GridBagConstraints.NORTHWEST,
		GridBagConstraints.HORIZONTAL, new Insets(5, 0, 0, rightInset), 1.0, 1.0, 1, 1);
	JPanel authenticationPanel = new JPanel(new GridBagLayout());
	authenticationPanel.setBorder(BorderFactory.createTitledBorder(border, LB_Authentication));
	btnOSAuthentication = new JVRadioButton(LB_OS_Authentication1);
	btnOracleAuthentication = new JVRadioButton(LB_Oracle_Authentication);
	ButtonGroup authGroup = new ButtonGroup();
	authGroup.add(btnOSAuthentication);
	authGroup.add(btnOracleAuthentication);
	btnOSAuthentication.setSelected(true);
	lblOracleUserName = new CommonLabel(LB_Oracle_UserName);
	lblOraclePassword = new CommonLabel(LB_Oracle_Password);
	lblOracleServiceName = new CommonLabel(LB_Service_Name);
	txtOracleUserName = new CommonTextField();
	txtOraclePassword = new AppsExtJPWF();
	txtOracleServiceName = new CommonTextField();
	lblOracleUserName.setLabelFor(txtOracleUserName);
	lblOraclePassword.setLabelFor(txtOraclePassword);
	lblOracleServiceName.setLabelFor(txtOracleServiceName);
	// The same Dimension is later applied to the RMAN user field, so both user fields share the
	// 150-pixel preferred width.
	Dimension size = txtOracleUserName.getPreferredSize();
	size.width = 150;
	txtOracleUserName.setPreferredSize(size);
	GUIHelper.addTo(authenticationPanel, btnOSAuthentication, 0, 0, GridBagConstraints.NORTHWEST,
		GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 0), 1.0, 1.0, 2, 1);
	GUIHelper.addTo(authenticationPanel, btnOracleAuthentication, 0, 1, GridBagConstraints.NORTHWEST,
		GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 0), 1.0, 1.0, 2, 1);
	GUIHelper.addTo(authenticationPanel, lblOracleUserName, 0, 2, GridBagConstraints.NORTHWEST,
		GridBagConstraints.HORIZONTAL, new Insets(5, 15, 0, 0), 0.1, 1.0, 1, 1);
	GUIHelper.addTo(authenticationPanel, txtOracleUserName, 1, 2, GridBagConstraints.NORTHWEST,
		GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 0), 1.0, 1.0, 1, 1);
	GUIHelper.addTo(authenticationPanel, lblOraclePassword, 0, 3, GridBagConstraints.NORTHWEST,
		GridBagConstraints.HORIZONTAL, new Insets(5, 15, 0, 0), 0.1, 1.0, 1, 1);
	GUIHelper.addTo(authenticationPanel, txtOraclePassword, 1, 3, GridBagConstraints.NORTHWEST,
		GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 0), 1.0, 1.0, 1, 1);
	GUIHelper.addTo(authenticationPanel, lblOracleServiceName, 0, 4, GridBagConstraints.NORTHWEST,
		GridBagConstraints.HORIZONTAL, new Insets(5, 15, 0, 0), 0.1, 1.0, 1, 1);
	GUIHelper.addTo(authenticationPanel, txtOracleServiceName, 1, 4, GridBagConstraints.NORTHWEST,
		GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 0), 1.0, 1.0, 1, 1);
	GUIHelper.addTo(authenticationPanel, new CommonLabel(LB_TN_ALIAS), 0, 5, GridBagConstraints.NORTHWEST,
		GridBagConstraints.HORIZONTAL, new Insets(0, 15, 0, 0), 0.1, 1.0, 1, 1);
	JPanel rmanPanel = new JPanel(new GridBagLayout());
	rmanPanel.setBorder(BorderFactory.createTitledBorder(border, LB_RMAN_Settings));
	chkOracleRMAN = new JVCheckBox(LB_USE_RMAN_REC);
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
	GUIHelper.addTo(rmanPanel, chkOracleRMAN, 0, 0, GridBagConstraints.NORTHWEST,
		GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 0), 1.0, 1.0, 2, 1);
	GUIHelper.addTo(rmanPanel, lblRmanUserName, 0, 1, GridBagConstraints.NORTHWEST,
		GridBagConstraints.HORIZONTAL, new Insets(5, 15, 0, 0), 0.1, 1.0, 1, 1);
	GUIHelper.addTo(rmanPanel, txtRmanUserName, 1, 1, GridBagConstraints.NORTHWEST,
		GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 0), 1.0, 1.0, 1, 1);
	GUIHelper.addTo(rmanPanel, lblRmanPassword, 0, 2, GridBagConstraints.NORTHWEST,
		GridBagConstraints.HORIZONTAL, new Insets(0, 15, 0, 0), 0.1, 1.0, 1, 1);
	GUIHelper.addTo(rmanPanel, txtRmanPassword, 1, 2, GridBagConstraints.NORTHWEST,
		GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 0), 1.0, 1.0, 1, 1);
	GUIHelper.addTo(rmanPanel, lblRmanServiceName, 0, 3, GridBagConstraints.NORTHWEST,
		GridBagConstraints.HORIZONTAL, new Insets(0, 15, 0, 0), 0.1, 1.0, 1, 1);
	GUIHelper.addTo(rmanPanel, txtRmanServiceName, 1, 3, GridBagConstraints.NORTHWEST,
		GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 0), 1.0, 1.0, 1, 1);
	GUIHelper.addTo(rmanPanel, new CommonLabel(LB_TN_ALIAS), 0, 4, GridBagConstraints.NORTHWEST,
		GridBagConstraints.HORIZONTAL, new Insets(0, 15, 0, 0), 0.1, 1.0, 1, 1);
	panel.add(osCredsPanel, java.awt.BorderLayout.NORTH);
	panel.add(authenticationPanel, java.awt.BorderLayout.WEST);
	panel.add(rmanPanel, java.awt.BorderLayout.EAST);
	return panel;
    }

    /**
     * Puts the combo on the row between the two radio buttons, so the group choice sits directly
     * under its radio and the standalone choice below.
     */
    private JPanel getAddToGroupPanel() {
	JPanel panel = new JPanel(new GridBagLayout());
	CommonLabel lblInstanceGroup = new CommonLabel(LB_Instance_Group);
	modelInstanceGroups = new vrts.common.utilities.DefaultArrayComboBoxModel();
	cmbInstanceGroup = new LightComboBox(modelInstanceGroups);
	cmbInstanceGroup.setUsingSteppedPopup(true);
	lblInstanceGroup.setLabelFor(cmbInstanceGroup);
	GUIHelper.addTo(panel, btnAddToGroup, 0, 0, GridBagConstraints.NORTHWEST,
		GridBagConstraints.HORIZONTAL, new Insets(5, 0, 0, 0), 1.0, 0.0, 2, 1);
	GUIHelper.addTo(panel, lblInstanceGroup, 0, 1, GridBagConstraints.NORTHWEST,
		GridBagConstraints.HORIZONTAL, new Insets(3, 20, 0, 0), 0.0, 0.0, 1, 1);
	GUIHelper.addTo(panel, cmbInstanceGroup, 1, 1, GridBagConstraints.NORTHWEST,
		GridBagConstraints.HORIZONTAL, new Insets(3, 5, 0, 30), 1.0, 1.0, 1, 1);
	GUIHelper.addTo(panel, btnUseInstanceCreds, 0, 2, GridBagConstraints.NORTHWEST,
		GridBagConstraints.HORIZONTAL, new Insets(3, 0, 0, 0), 1.0, 0.0, 2, 1);
	// The small preferred width stops a long group name from widening the dialog; the horizontal
	// fill with weight 1.0 stretches the combo to the space available.
	cmbInstanceGroup.setPreferredSize(new java.awt.Dimension(30, 25));
	return panel;
    }

    /**
     * Sets the help topic on the base dialog before calling the inherited handler, which shows it.
     */
    @Override
    public void helpButton_clicked() {
	String helpSet = "Main";
	String helpTopic = "HSIDD_APP_ORACLE_REGISTER_INSTANCES";
	super.helpTopicInfo = new HelpTopicInfo(helpSet, helpTopic);
	super.helpButton_clicked();
    }

    /**
     * Handles all button and radio actions plus key events of the credential fields, so that field
     * edits can clear stale passwords.
     */
    class ButtonListener implements ActionListener, KeyListener {

	public void actionPerformed(ActionEvent ae) {
	    // The flag is set before hiding so that callbacks still in flight skip their error
	    // prompts.
	    if (ae.getSource() == m_btnCancel) {
		operationCancelled = true;
		setVisible(false);
	    } else if (ae.getSource() == btnOSAuthentication || ae.getSource() == btnOracleAuthentication) {

		// The Oracle credential labels and fields are enabled only while Oracle authentication is
		// selected.
		boolean enable = btnOracleAuthentication.isSelected();
		lblOracleUserName.setEnabled(enable);
		lblOraclePassword.setEnabled(enable);
		lblOracleServiceName.setEnabled(enable);
		txtOracleUserName.setEnabled(enable);
		txtOraclePassword.setEnabled(enable);
		txtOracleServiceName.setEnabled(enable);
	    
	    } else if (ae.getSource() == btnAddToGroup || ae.getSource() == btnUseInstanceCreds) {
	    
	    	// OK stays disabled while group registration is chosen but the combo holds only the
	    	// placeholder entry.
	    	if (btnAddToGroup.isSelected() && cmbInstanceGroup.getSelectedItem() != null && 
	    			cmbInstanceGroup.getSelectedItem().equals(NO_INSTANCE_GROUPS_AVAILABLE))
	    		m_btnOK.setEnabled(false);
	    	else
	    		m_btnOK.setEnabled(true);
		// Switching choices empties every field first, and then enableCredentialsPanel sets the
		// right enablement, so values typed for one choice do not carry over into the other.
		clearControlsState();
		enableCredentialsPanel(btnUseInstanceCreds.isSelected());
	    
	    } else if (ae.getSource() == chkOracleRMAN) {
	    
	    	// The RMAN fields follow the checkbox; their content is kept when they are disabled,
	    	// but populateCredentials ignores it.
	    	txtRmanUserName.setEnabled(chkOracleRMAN.isSelected());
		txtRmanPassword.setEnabled(chkOracleRMAN.isSelected());
		txtRmanServiceName.setEnabled(chkOracleRMAN.isSelected());
	    
	    } else if (ae.getSource() == m_btnOK) {
		okClicked();
	    } else if (ae.getSource() == m_btnHelp) {
		helpButton_clicked();
	    }
	}

	/**
	 * Only keyTyped does any work; the other two methods are required by KeyListener and have
	 * empty bodies.
	 */
	public void keyPressed(KeyEvent e) {
	}

	public void keyReleased(KeyEvent e) {
	}

	/**
	 * Runs only in subMode 1 and, except in the RMAN user case, only when the loaded credentials
	 * have a blank, non-null group name. The first keystroke in a user, domain or service field
	 * clears the paired password. For example, typing in the OS user field blanks the OS password
	 * and sets hasOSPassClear, so later keystrokes leave it alone until restFirstTimeShown.
	 */
	public void keyTyped(KeyEvent e) {
	    if (subMode == 1) {
	    	// The domain field triggers the clear only if a Windows domain was stored.
	    	if ( (e.getSource() == txtOSUserName || (e.getSource() == txtOSDomain && 
	    		!m_instanceCredsInfo.getWindowsCredsDomain().equals(EMPTY_STRING)) )
	    			&& hasNoGroupName() && !hasOSPassClear) {
			txtOSPassword.setText(EMPTY_STRING);
			hasOSPassClear = true;
	    	
	    	} else if ( (e.getSource() == txtOracleUserName || e.getSource() == txtOracleServiceName) 
	    			&& hasNoGroupName() && haveOracleCredsSet() && !hasInstPassClear) {
			txtOraclePassword.setText(EMPTY_STRING);
			hasInstPassClear = true;
	    	} else if ( e.getSource() == txtRmanUserName || (e.getSource() == txtRmanServiceName 
	    			&& hasNoGroupName() && m_instanceCredsInfo.isUseRMANCat() ) ) {
	    		if (!hasRMANPassClear) {
						txtRmanPassword.setText(EMPTY_STRING);
						hasRMANPassClear = true;
					}
				}
	    }
		}
		   /**
		    * True only for a non-null group name that is empty after trimming; a null name gives
		    * false.
		    */
		   private boolean hasNoGroupName() {
			return m_instanceCredsInfo.getGroupName() != null
					&& m_instanceCredsInfo.getGroupName().trim().length() == 0;
		}
	}
	    
	public boolean isOperationCancelled() {
		return operationCancelled;
    }

	/**
	 * Returns the live object; after OK it holds the values that populateCredentials wrote.
	 */
	public OracleCredentialInfo getInstanceCredentialsInfo() {
		return m_instanceCredsInfo;
    }

	/**
	 * True when a non-empty Oracle user is stored, which keyTyped requires before it clears the
	 * Oracle password.
	 */
	public boolean haveOracleCredsSet() {
		return m_instanceCredsInfo.getOracleCredsUser() != null
				&& m_instanceCredsInfo.getOracleCredsUser().length() > 0;
	}

	/**
	 * Chooses the save call from the first instance's group. An empty group saves the standalone
	 * credentials together with the credential object; otherwise the instance properties, which
	 * carry the group set by populateCredentials, are saved. The reply arrives in
	 * oracleInstanceModified or portalException.
	 */
	public void saveInstanceCreds() {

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
	 * The cursor is reset in every case; only the chosen overlay is hidden and dropped, so a later
	 * showBusy or showBusyWithButton creates a fresh one.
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
	 * An existing overlay is reused, so a second call keeps the first message.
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
	 * The overlay's button is wired to this dialog's actionPerformed. Unlike showBusy, this method
	 * does not change the cursor.
	 */
	private void showBusyWithButton(String displayMessage) {
		if (busyAnimationWithBtton_ == null) {
			busyAnimationWithBtton_ = new BusyAnimation(true, this);
			busyAnimationWithBtton_.setText(displayMessage);
			busyAnimationWithBtton_.showPane(this);
		}
	}

	/**
	 * Method validates the fetched instance and instance group credentials
	 */
	public boolean validateCredentials() {
		// Always returns true; success or failure arrives later through oracleCredentialsValidated
		// or portalException. subMode 0 validates only the first instance as a manual instance,
		// mode 0 starts a chain of one-instance requests, and any other case sends all instances
		// in one request.
		boolean retValue = true;

		if (subMode == 0)
		{
			showBusy(LB_Validating_Instance_Creds_Msg);
			if (btnAddToGroup.isSelected()) {
				delegate.validateManualInstance(m_oracleInstanceInfo[0], this);
			} else {
				delegate.validateManualStandaloneInstance(m_oracleInstanceInfo[0], m_instanceCredsInfo,
						this);
			}
		} else if (mode == 0) {
			// The chain state is reset before each run. lastInstancePointer starts at 1 because
			// the first instance's request is sent right here.
			cancelValidation = false;
			showBusyWithButton(LB_Validating_Instance_Creds_Msg);
			m_registerCumulativeRecord = new OracleResultRecord();
			m_registerCumulativeRecord.setTotalInstances(m_oracleInstanceInfo.length);
			m_arrSequenceRecs = new java.util.ArrayList<OracleResultRecord.OracleResultSequence>();
			lastInstancePointer = 1;
			if (btnAddToGroup.isSelected()) {
				delegate.validateInstanceProperties(new OracleInstanceInfo[] { m_oracleInstanceInfo[0] },
						this);
			} else {
				delegate.validateStandaloneInstanceCreds(
						new OracleInstanceInfo[] { m_oracleInstanceInfo[0] }, m_instanceCredsInfo, this);
			}
		} else {
			showBusy(LB_Validating_Instance_Creds_Msg);
			if (btnAddToGroup.isSelected()) {
				delegate.validateInstanceProperties(m_oracleInstanceInfo, this);
			} else {
				delegate.validateStandaloneInstanceCreds(m_oracleInstanceInfo, m_instanceCredsInfo, this);
			}
		}
		return retValue;
	}

	/**
	 * The OracleAppErrDialog is shown with this dialog as parent and lists the failed entries of
	 * the record.
	 */
	private void showOracleErrorDialog(OracleResultRecord oracleResultRecord) {
		OracleAppErrDialog oracleErrorDlg = new OracleAppErrDialog(1, this, oracleResultRecord);
		oracleErrorDlg.show();
	}

	/**
	 * Returns the combo's selection only in group registration, and the empty string otherwise or
	 * when nothing is selected.
	 */
	public String getInstanceGroupName() {
		String groupName = EMPTY_STRING;
		if (btnAddToGroup.isSelected()) {
			String tempString = (String) cmbInstanceGroup.getSelectedItem();
			groupName = (tempString != null) ? tempString : groupName;
		}
		return groupName;
	}

    /**
     * Loads the form first and then records the caller's flag, because the two-argument form
     * leaves isAlreadyChanged untouched.
     */
    public void setInstanceCredentialsInfo(OracleInstanceInfo[] oracleInstanceInfos,
    		OracleCredentialInfo oraCredInfo, boolean hasChanged) {
		setInstanceCredentialsInfo(oracleInstanceInfos, oraCredInfo);
		isAlreadyChanged = hasChanged;
	}

    public boolean hasInstanceAlreadyChanged() {
		return isAlreadyChanged;
	}

	/**
	 * Loads the form from a credential object. A null object is replaced by a fresh one taking the
	 * first instance's OS type, and the dialog falls back to group selection. Credentials with a
	 * non-blank group select that group; otherwise the standalone fields are filled in. The method
	 * ends by clearing hasInfoChanged, so the loaded state becomes the baseline for
	 * verifyHasInfoChanged.
	 */
	public void setInstanceCredentialsInfo(OracleInstanceInfo[] oracleInstanceInfos,
			OracleCredentialInfo oracleCredsInfo) {
		// Clearing first keeps values from an earlier load out of the fields this load does not
		// fill.
		clearControlsState();
		m_oracleInstanceInfo = oracleInstanceInfos;
		if (oracleCredsInfo != null) {
			m_instanceCredsInfo = oracleCredsInfo;
			if (haveCredentialsBeenSet()) {
				// doClick runs the ButtonListener path for the standalone choice: OK is enabled,
				// the fields are cleared, and enableCredentialsPanel(true) sets the applicable OS
				// on the credential object just assigned. The branch below then decides the final
				// selection.
				btnUseInstanceCreds.doClick();
				// haveCredentialsBeenSet() returns true for a null group name, which counts as no
				// group.
				if (oracleCredsInfo.getGroupName() != null && oracleCredsInfo.getGroupName().trim().length() > 0) {
					// setSelected fires no action event, so enableCredentialsPanel(false) is
					// called explicitly to lock the credential fields again.
					btnAddToGroup.setSelected(true);
					cmbInstanceGroup.setSelectedItem(oracleCredsInfo.getGroupName());
					enableCredentialsPanel(false);
				} else {
					btnUseInstanceCreds.setSelected(true);
					cmbInstanceGroup.setEnabled(false);
					int osType = oracleCredsInfo.getApplicableOS();
					String userName;
					String password;
					String domain;
					// OS type 2 reads the Unix credentials and disables the domain field; any
					// other value uses the Windows credentials and domain.
					if (osType == 2) {
						userName = oracleCredsInfo.getUnixCredsUser();
						password = new StringBuilder(oracleCredsInfo.getUnixCredsPasswd()).toString();
						// An empty stored password is shown as the literal text dummy.
						// verifyHasInfoChanged and populateCredentials map that text back to
						// empty: a stored empty Unix password shows as dummy and is written back
						// as empty on OK.
						password = password != null && password.length() > 0 ? password : "dummy";
						domain = EMPTY_STRING;
						lblOSDomain.setEnabled(false);
						txtOSDomain.setEnabled(false);
					} else {
						userName = oracleCredsInfo.getWindowsCredsUser();
						password = new StringBuilder(oracleCredsInfo.getWindowsCredsPasswd()).toString();
						password = password != null && password.length() > 0 ? password : "dummy";
						domain = oracleCredsInfo.getWindowsCredsDomain();
						lblOSDomain.setEnabled(true);
						txtOSDomain.setEnabled(true);
					}
					// With no stored user name, the OS fields keep the empty text set by
					// clearControlsState.
					if (userName.length() > 0) {
						txtOSUserName.setText(userName);
						txtOSPassword.setText(password);
						txtOSDomain.setText(domain);
					}
					String netServiceName = EMPTY_STRING;
					userName = EMPTY_STRING;
					int authType = oracleCredsInfo.getAuthType();
					// Auth type 2 selects Oracle authentication and fills the Oracle fields; any
					// other value selects OS authentication and leaves userName empty, so those
					// fields stay blank.
					if (authType == 2)
					{
						btnOracleAuthentication.setSelected(true);
						userName = oracleCredsInfo.getOracleCredsUser();
						password = new StringBuilder(oracleCredsInfo.getOracleCredsPasswd()).toString();
						password = password != null && password.length() > 0 ? password : "dummy";
						netServiceName = oracleCredsInfo.getOracleCredsService();
					} else {
						btnOSAuthentication.setSelected(true);
					}
					// This repeats the ButtonListener enablement, because setSelected above
					// triggered no action event.
					txtOracleUserName.setEnabled(btnOracleAuthentication.isSelected());
					txtOraclePassword.setEnabled(btnOracleAuthentication.isSelected());
					txtOracleServiceName.setEnabled(btnOracleAuthentication.isSelected());
					if (userName.length() > 0) {
						txtOracleUserName.setText(userName);
						txtOraclePassword.setText(password);
						txtOracleServiceName.setText(netServiceName);
					}
					// With the stored RMAN flag off, the RMAN fields are left empty and disabled.
					chkOracleRMAN.setSelected(oracleCredsInfo.isUseRMANCat());
					if (chkOracleRMAN.isSelected()) {
						txtRmanUserName.setText(oracleCredsInfo.getRMANCredsUser());
						password = new StringBuilder(oracleCredsInfo.getRMANCredsPasswd()).toString();
						password = password != null && password.length() > 0 ? password : "dummy";
						txtRmanPassword.setText(password);
						txtRmanServiceName.setText(oracleCredsInfo.getRMANCredsService());
					} else {
						txtRmanUserName.setEnabled(false);
						txtRmanPassword.setEnabled(false);
						txtRmanServiceName.setEnabled(false);
					}
				}
			} else {
				// Credentials with no group and no OS user are treated as unset, so the dialog
				// opens in group selection.
				enableInstanceGroup();
			}
		} else {
			// This branch reads oracleInstanceInfos[0], so a null credential object needs at least
			// one instance.
			m_instanceCredsInfo = new OracleCredentialInfo();
			m_instanceCredsInfo.setApplicableOS(oracleInstanceInfos[0].getOSType());
			enableInstanceGroup();
		}
		hasInfoChanged = false;
	}

	/**
	 * Forces group registration. When groups exist, the selection is cleared so the user must pick
	 * one, and OK is enabled; validateInputControls then rejects a null pick. When none exist, the
	 * model holds only the placeholder and OK is disabled. refreshInstanceGroups must have run
	 * first.
	 */
	private void enableInstanceGroup() {
		btnAddToGroup.setSelected(true);
		if (arrInstGroups.size() > 0) {
			cmbInstanceGroup.setSelectedIndex(-1);
			m_btnOK.setEnabled(true);
		} else {
			// Only the combo model changes here; arrInstGroups stays empty.
			modelInstanceGroups.changeModel(new String[] {NO_INSTANCE_GROUPS_AVAILABLE});
			cmbInstanceGroup.setSelectedIndex(0);
			m_btnOK.setEnabled(false);
		}
		enableCredentialsPanel(false);
	}

	/**
	 * Empties and enables every credential text field. The radio buttons, the RMAN box and the
	 * combo are left unchanged, and callers apply the proper enablement afterwards.
	 */
	private void clearControlsState() {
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
	 * Returns false only when the group name is the empty string and both the Unix and the Windows
	 * user names are empty. A non-empty group name or either user name counts as set; for example,
	 * group "" with Windows user "x" gives true.
	 */
	private boolean haveCredentialsBeenSet() {
		if (m_instanceCredsInfo.getGroupName() != null && m_instanceCredsInfo.getGroupName().length() == 0
				&& m_instanceCredsInfo.getUnixCredsUser().length() == 0
				&& m_instanceCredsInfo.getWindowsCredsUser().length() == 0) {
			return false;
		}
		return true;
	}

	/**
	 * Works only for standalone credentials; group changes are detected in populateCredentials.
	 * Each comparison runs only while hasInfoChanged is still false, and none of them resets it.
	 * It must run before populateCredentials, which overwrites the object being compared.
	 */
	private void verifyHasInfoChanged() {
		if (!btnAddToGroup.isSelected()) {
			int osType = m_instanceCredsInfo.getApplicableOS();
			if (osType == 2) {
				hasInfoChanged = !hasInfoChanged ? !m_instanceCredsInfo.getUnixCredsUser().equals(
						txtOSUserName.getText()) : hasInfoChanged;
				// The field text dummy compares as an empty password, matching how
				// setInstanceCredentialsInfo displayed an empty stored password.
				hasInfoChanged = !hasInfoChanged ? !m_instanceCredsInfo.getUnixCredsPasswd().equals(
						String.valueOf(txtOSPassword.getPassword()).equals("dummy") ? EMPTY_STRING : String
								.valueOf(txtOSPassword.getPassword())) : hasInfoChanged;
			} else {
				hasInfoChanged = !hasInfoChanged ? !m_instanceCredsInfo.getWindowsCredsUser().equals(
						txtOSUserName.getText()) : hasInfoChanged;
				hasInfoChanged = !hasInfoChanged ? !m_instanceCredsInfo.getWindowsCredsPasswd().equals(
						String.valueOf(txtOSPassword.getPassword()).equals("dummy") ? EMPTY_STRING : String
								.valueOf(txtOSPassword.getPassword())) : hasInfoChanged;
				hasInfoChanged = !hasInfoChanged ? !m_instanceCredsInfo.getWindowsCredsDomain().equals(
						txtOSDomain.getText()) : hasInfoChanged;
			}
			// With OS authentication the Oracle values compare as empty, so a stored Oracle user
			// under OS authentication counts as a change.
			String username = EMPTY_STRING;
			String password = EMPTY_STRING;
			String serviceName = EMPTY_STRING;
			if (btnOSAuthentication.isSelected()) {
				// Auth type 1 stands for the OS authentication radio and 2 for Oracle
				// authentication, the same codes populateCredentials writes.
				hasInfoChanged = !hasInfoChanged ? m_instanceCredsInfo.getAuthType() != 1
						: hasInfoChanged;
			} else {
				hasInfoChanged = !hasInfoChanged ? m_instanceCredsInfo.getAuthType() != 2
						: hasInfoChanged;
				username = txtOracleUserName.getText();
				password = String.valueOf(txtOraclePassword.getPassword()).equals("dummy") ? EMPTY_STRING
						: String.valueOf(txtOraclePassword.getPassword());
				serviceName = txtOracleServiceName.getText();
			}
			hasInfoChanged = !hasInfoChanged ? !m_instanceCredsInfo.getOracleCredsUser().equals(username)
					: hasInfoChanged;
			hasInfoChanged = !hasInfoChanged ? !m_instanceCredsInfo.getOracleCredsPasswd().equals(password)
					: hasInfoChanged;
			hasInfoChanged = !hasInfoChanged ? !m_instanceCredsInfo.getOracleCredsService().equals(
					serviceName) : hasInfoChanged;
			hasInfoChanged = !hasInfoChanged ? m_instanceCredsInfo.isUseRMANCat() != chkOracleRMAN
					.isSelected() : hasInfoChanged;
			// The RMAN values compare as empty unless the RMAN box is checked, mirroring what
			// populateCredentials will store.
			username = EMPTY_STRING;
			password = EMPTY_STRING;
			serviceName = EMPTY_STRING;
			if (chkOracleRMAN.isSelected()) {
				username = txtRmanUserName.getText();
				password = String.valueOf(txtRmanPassword.getPassword()).equals("dummy") ? EMPTY_STRING
						: String.valueOf(txtRmanPassword.getPassword());
				serviceName = txtRmanServiceName.getText();
			}
			hasInfoChanged = !hasInfoChanged ? !m_instanceCredsInfo.getRMANCredsUser().equals(username)
					: hasInfoChanged;
			hasInfoChanged = !hasInfoChanged ? !m_instanceCredsInfo.getRMANCredsPasswd()
					.equals(password) : hasInfoChanged;
			hasInfoChanged = !hasInfoChanged ? !m_instanceCredsInfo.getRMANCredsService().equals(
					serviceName) : hasInfoChanged;
		}
	}

	/**
	 * Writes the form into the credential object and the instance array. In group registration
	 * each instance receives the selected group when it differs from the stored group name, which
	 * marks a change. For standalone credentials the group is cleared on the object and on every
	 * instance, then the OS, Oracle and RMAN values are copied, with unused sections stored as
	 * empty.
	 */
	public void populateCredentials() {
	if (btnAddToGroup.isSelected()) {
	    int noInstances = m_oracleInstanceInfo.length;
	    String selectedItem = (String)cmbInstanceGroup.getSelectedItem();
	    for (int cnt = 0; cnt < noInstances; cnt++) {
		// A null stored group is normalised to empty before the comparison. For example, stored ""
		// with "G1" selected sets G1 on every instance and makes hasInfoChanged true.
		if (m_instanceCredsInfo.getGroupName() == null) {
		    m_instanceCredsInfo.setGroupName(EMPTY_STRING);
		}
		if (!m_instanceCredsInfo.getGroupName().equals(selectedItem)) {
		    m_oracleInstanceInfo[cnt].setInstanceGroup(selectedItem);
		    hasInfoChanged = true;
		}
	    }
		
	    // Recording the selection makes the next OK treat the same group as unchanged.
	    m_instanceCredsInfo.setGroupName(selectedItem);
	    } else {
	    int noInstances = m_oracleInstanceInfo.length;
	    // Emptying the group on the instances makes saveInstanceCreds choose the standalone save.
	    m_instanceCredsInfo.setGroupName(EMPTY_STRING);
	    for (int cnt = 0; cnt < noInstances; cnt++) {
		m_oracleInstanceInfo[cnt].setInstanceGroup(EMPTY_STRING);
	    }
	    int osType = m_instanceCredsInfo.getApplicableOS();
	    if (osType == 2) {
		m_instanceCredsInfo.setUnixCredsUser(txtOSUserName.getText());
		m_instanceCredsInfo.setUnixCredsPasswd(new vrts.shared.utilities.SecureString(String.valueOf(txtOSPassword.getPassword()).equals("dummy") ?
				EMPTY_STRING : String.valueOf(txtOSPassword.getPassword())));
	    } else {
		m_instanceCredsInfo.setWindowsCredsUser(txtOSUserName.getText());
		m_instanceCredsInfo.setWindowsCredsPasswd(new vrts.shared.utilities.SecureString(String.valueOf(txtOSPassword.getPassword()).equals("dummy") ? 
				EMPTY_STRING : String.valueOf(txtOSPassword.getPassword())));
		m_instanceCredsInfo.setWindowsCredsDomain(txtOSDomain.getText());
	    }
	    String username = EMPTY_STRING;
	    String password = EMPTY_STRING;
	    String serviceName = EMPTY_STRING;
	    // Auth type 1 stores no Oracle user, password or service; type 2 copies them, mapping
	    // dummy to empty.
	    if (btnOSAuthentication.isSelected()) {
		m_instanceCredsInfo.setAuthType(1);
	    } else {
		m_instanceCredsInfo.setAuthType(2);
		username = txtOracleUserName.getText();
		password = String.valueOf(txtOraclePassword.getPassword()).equals("dummy") ? EMPTY_STRING
			: String.valueOf(txtOraclePassword.getPassword());
		serviceName = txtOracleServiceName.getText();
	    }
	    m_instanceCredsInfo.setOracleCredsUser(username);
	    m_instanceCredsInfo.setOracleCredsPasswd(new vrts.shared.utilities.SecureString(password));
	    m_instanceCredsInfo.setOracleCredsService(serviceName);
	    m_instanceCredsInfo.setUseRMANCat(chkOracleRMAN.isSelected());
	    serviceName = EMPTY_STRING;
	    password = EMPTY_STRING;
	    username = EMPTY_STRING;
		// When the RMAN box is unchecked, empty RMAN values are stored, so earlier RMAN
		// credentials are dropped.
		if (chkOracleRMAN.isSelected()) {
		username = txtRmanUserName.getText();
		password = String.valueOf(txtRmanPassword.getPassword()).equals("dummy") ? EMPTY_STRING
			: String.valueOf(txtRmanPassword.getPassword());
		serviceName = txtRmanServiceName.getText();
	    }
	    m_instanceCredsInfo.setRMANCredsUser(username);
	    m_instanceCredsInfo.setRMANCredsPasswd(new vrts.shared.utilities.SecureString(password));
	    m_instanceCredsInfo.setRMANCredsService(serviceName);
	}
    }

	/**
	 * In group registration the group's credentials may need fetching first; _groupCredsTestable
	 * then returns false, and the fetch callback resumes with _okClicked_continued.
	 */
	private void okClicked() {

	if (btnAddToGroup.isSelected() && !_groupCredsTestable())
	    return;
	_okClicked_continued();
    }


    // check for valid creds for group
    private boolean _groupCredsTestable()
    {
        
	// Returns true to go on at once when nothing is selected or the name is not in arrInstGroups.
	// If the group's credential state for the computed OS is still unchecked, it starts a fetch
	// and returns false. Otherwise it returns false only when _isGroupOK finds credentials missing
	// for that OS.
	String grpname = (String)cmbInstanceGroup.getSelectedItem();
	if (grpname == null)
            return true;
        
        final OracleInstanceGroupsInfo groupInfo;
	OracleInstanceGroupsInfo o = null;
	for (Iterator<OracleInstanceGroupsInfo> i = arrInstGroups.iterator(); i.hasNext(); )
	{
            OracleInstanceGroupsInfo g = i.next();
            if ( grpname.equals(g.getGroupName()) )
            {
                o = g;
                break;
            }
	}
	groupInfo = o;
	if (groupInfo == null)
            return true;

	// The OS type is derived from the first instance's Oracle home rather than taken from the
	// stored OS type.
	int OStype = OracleInstanceInfo.computeOSType(
                m_oracleInstanceInfo[0].getOracleHome());
        
	// Type 2 consults the Unix credential state and type 1 the Windows state; any other type skips
	// the fetch.
	if (    (OStype == 2 &&
                 groupInfo.getHasUnixCred() ==
                 OracleInstanceGroupsInfo.hasCreds.CR_not_checked ) 
             || (OStype == 1 &&
                 groupInfo.getHasWinCred() ==
                 OracleInstanceGroupsInfo.hasCreds.CR_not_checked )
            )
	{
            fetchAndTestInstanceGroupCreds(OStype, groupInfo);
            return false;
	}

	if (!_isGroupOK(OStype, groupInfo))
            return false;
        
        return true;
    }


    // Return true if groupInfo appears to have valid credentials
    private boolean
        _isGroupOK(int OStype, OracleInstanceGroupsInfo groupInfo)
    {
        // Only a definite no blocks registration; a yes or an unchecked state passes. The message
        // shown names the credential type that is missing.
        if (    OStype == 2 &&
                groupInfo.getHasUnixCred() ==
                    OracleInstanceGroupsInfo.hasCreds.CR_no )
        {
            AttentionDialog.showMessageDialog(
                this, 
                ERR_Ora_NoUnixCred,
                DLG_Register_Instance, 
                2);
            return false;
        }
        if (    OStype == 1 &&
                groupInfo.getHasWinCred() ==
                    OracleInstanceGroupsInfo.hasCreds.CR_no )
        {
            AttentionDialog.showMessageDialog(
                this, 
                ERR_Ora_NoWinCred,
                DLG_Register_Instance, 
                2);
            return false;
        }
        return true;
    }

    
    /**
     * The fetched status is stored on groupInfo, an element of arrInstGroups, so later OK presses
     * skip the fetch until refreshInstanceGroups replaces the list.
     */
    private void fetchAndTestInstanceGroupCreds(
        final int OStype,
        final OracleInstanceGroupsInfo groupInfo)
    {
	showBusy(LB_Ora_Fetch_Instgrp_Creds);
        
	delegate.fetchGroupCredentialInfo(
            groupInfo.getId(),
            new AOracleInstanceListener() 
            {
                @Override
		public void portalException(PortalExceptionEvent e) 
                {
                    // On failure the overlay is hidden and the status code and message are shown;
                    // the OK flow stops here.
                    OracleRegisterInstanceDlg.this.showNotBusy(false);
                    AttentionDialog.showMessageDialog(
                        OracleRegisterInstanceDlg.this,
                        LocalizedConstants.ERR_Ora_FetchInstgrpCreds +
                        SharedUtil.format(
                            LocalizedConstants.ERR_PortalException_Msg, 
                            new String[] {
                                new Long(
                                    e.getPortalException().getStatusCode()
                                ).toString(),
                                e.getPortalException()
                                    .getLocalizedMessage()
                            } ),
                        LocalizedConstants.DLG_Register_Instance, 
                        2);
                }
		
                @Override
		public void oracleCredentialsFetched(OracleAppEvent event)
                {
                    OracleRegisterInstanceDlg.this.showNotBusy(false);
                    OracleCredentialInfo credInfo =
                        event.getCredentialsInfo();
                    // A null credential object leaves the cached states unchanged and still
                    // continues with the remaining OK steps.
                    if (credInfo != null )
                    {
                        // A null or empty user name records no credentials for that OS, and any
                        // other value records yes; one fetch sets both the Unix and the Windows
                        // states.
                        String t = credInfo.getUnixCredsUser();
                        if (t == null || t.length()==0)
                            groupInfo.setHasUnixCred(
                                OracleInstanceGroupsInfo.hasCreds.CR_no);
                        else
                            groupInfo.setHasUnixCred(
                                OracleInstanceGroupsInfo.hasCreds.CR_yes);
                        t = credInfo.getWindowsCredsUser();
                        if (t == null || t.length()==0)
                            groupInfo.setHasWinCred(
                                OracleInstanceGroupsInfo.hasCreds.CR_no);
                        else
                            groupInfo.setHasWinCred(
                                OracleInstanceGroupsInfo.hasCreds.CR_yes);
                        if (!OracleRegisterInstanceDlg.this._isGroupOK(OStype, groupInfo))
                            return;
                    }
                    // This resumes the OK sequence that _groupCredsTestable interrupted when it
                    // started the fetch.
                    OracleRegisterInstanceDlg.this._okClicked_continued();
                }
		
                // The anonymous listener reacts only to the fetch result and failures; these
                // refresh callbacks have empty bodies.
                @Override
                public void oracleInstanceDumpAreaRefreshed
                    (OracleAppEvent event)
                {
                }

                @Override
                public void oracleInstanceDFCopyAreaRefreshed
                    (OracleAppEvent event)
                {
                }
		
                @Override
                public void oracleInstanceDatabasesRefreshed
                    (OracleAppEvent event)
                {
                }
            }
        );
	
    }
    
    
    /**
     * Order matters here. validateInput rejects incomplete input, verifyHasInfoChanged compares
     * the form with the object before populateCredentials overwrites it, and populateCredentials
     * may itself set hasInfoChanged in group registration. Validation starts only if something
     * changed or the caller flagged a change; otherwise the dialog hides.
     */
    private void _okClicked_continued()
    {
	if (validateInput()) {
	    verifyHasInfoChanged();
	    populateCredentials();
	    if (hasInfoChanged || isAlreadyChanged)
		validateCredentials();
	    else
		setVisible(false);
	}
}

	/**
	 * Shows at most one message, the first rule that fails, and returns false in that case.
	 */
	private boolean validateInput() {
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
	 * Returns the first failing rule's message, or the empty string if none fails. Group
	 * registration needs only a selection. Standalone credentials need the OS user and password,
	 * the domain only when its field is enabled, the Oracle user and password only with Oracle
	 * authentication, and the RMAN user and password only when the RMAN box is checked. Service
	 * names are never required.
	 */
	private String validateInputControls() {

		if (btnAddToGroup.isSelected()) {

			if (cmbInstanceGroup.getSelectedItem() == null) {
				return ERR_Invalid_Group;
			}
		} else {
			// For a Unix instance the disabled domain is empty, so this branch is entered, but
			// only the user and password checks can return; execution then goes on to the Oracle
			// and RMAN checks.
			if (isTextEmpty(txtOSUserName) || isPasswordEmpty(txtOSPassword)
					|| isTextEmpty(txtOSDomain)) {

				if (isTextEmpty(txtOSUserName)) {
					return ERR_Invalid_OS_USer;
				}
				if (isPasswordEmpty(txtOSPassword)) {
					return ERR_Invalid_OS_Password;
				}
				if (txtOSDomain.isEnabled() && isTextEmpty(txtOSDomain)) {
					return ERR_Invalid_OS_Domain;
				}
			} else {

				if ((btnOSAuthentication.isSelected()) && ((txtOSDomain.isEnabled() && isTextEmpty(txtOSDomain))
						|| (isTextEmpty(txtOSUserName)) || (isPasswordEmpty(txtOSPassword)))) {
					return ERR_Invalid_Creds;
				}
			}
			if (btnOracleAuthentication.isSelected()
					&& (isTextEmpty(txtOracleUserName) || isPasswordEmpty(txtOraclePassword))) {
				if (isTextEmpty(txtOracleUserName)) {
					return ERR_Invalid_Oracle_User;
				}
				if (isPasswordEmpty(txtOraclePassword)) {
					return ERR_Invalid_Oracle_Password;
				}
			}
			if (chkOracleRMAN.isSelected()) {
				if (isTextEmpty(txtRmanUserName)) {
					return ERR_Invalid_RMAN_User;
				}
				if (isPasswordEmpty(txtRmanPassword)) {
					return ERR_Invalid_RMAN_Password;
				}
			}
		}
		return EMPTY_STRING;
	}

	/**
	 * Whitespace-only text counts as empty, and so does a null field.
	 */
	private boolean isTextEmpty(CommonTextField field) {
		if (field != null && field.getText().trim().length() != 0) {
			return false;
		}
		return true;

	}

	/**
	 * Passwords are not trimmed, so a password of spaces counts as filled.
	 */
	private boolean isPasswordEmpty(AppsExtJPWF field) {

		if (field != null && field.getPassword().length != 0) {
			return false;
		}
		return true;
	}

    /**
     * Enable/desable the credentilas panel
     *
     * @param selected
     *                Boolean value for enable or disable
     */
    public void enableCredentialsPanel(boolean selected)
    {
	// When enabling, this also sets the credential object's applicable OS: 2 if either the object
	// or the first instance reports 2, otherwise 1, and the domain field follows that choice. The
	// auth radio, the Oracle fields and the RMAN box are then driven by the stored auth type and
	// RMAN flag rather than by the current form state. The combo is enabled opposite to the panel
	// unless it holds the placeholder.
	txtOSUserName.setEnabled(selected);
	txtOSPassword.setEnabled(selected);
	if (selected)
	{
	    // The first instance is consulted only when the object's OS is not 2, which needs
	    // m_oracleInstanceInfo to be set and non-empty.
	    if ( (m_instanceCredsInfo != null &&
                  m_instanceCredsInfo.getApplicableOS() == 
                    2) ||
                 m_oracleInstanceInfo[0].getOSType() == 
                    2 )
	    {
		txtOSDomain.setEnabled(false);
		lblOSDomain.setEnabled(false);
		m_instanceCredsInfo.setApplicableOS(2);
	    }

	    else {
		txtOSDomain.setEnabled(true);
		lblOSDomain.setEnabled(true);
		m_instanceCredsInfo.setApplicableOS(1);
	    }
	}
	else
	{
	    txtOSDomain.setEnabled(selected);  // only set false
	    lblOSDomain.setEnabled(true);
	}
	int authType = m_instanceCredsInfo.getAuthType();
	// Both 0 and 1 select OS authentication, so credentials with no auth type set start on OS
	// authentication.
	boolean bOsSelected = authType == 1 ||
		authType == 0;
	btnOSAuthentication.setSelected(bOsSelected);
	btnOSAuthentication.setEnabled(selected);
	btnOracleAuthentication.setEnabled(selected);
	txtOracleUserName.setEnabled(btnOracleAuthentication	.isSelected() && selected);
	txtOraclePassword.setEnabled(btnOracleAuthentication	.isSelected() && selected);
	txtOracleServiceName.setEnabled(btnOracleAuthentication	.isSelected() && selected);
	chkOracleRMAN.setEnabled(selected);
	// The RMAN fields follow the stored RMAN flag, and the checkbox is then reset to that flag as
	// well.
	txtRmanUserName.setEnabled(m_instanceCredsInfo	.isUseRMANCat() && selected);
	txtRmanPassword.setEnabled(m_instanceCredsInfo	.isUseRMANCat() && selected);
	txtRmanServiceName.setEnabled(m_instanceCredsInfo.isUseRMANCat() && selected);
	
        chkOracleRMAN.setSelected(m_instanceCredsInfo.isUseRMANCat());
	// The index check avoids casting a null selection; when the combo holds only the placeholder
	// it stays disabled in both states.
	if (cmbInstanceGroup.getSelectedIndex() != -1 && ((String)cmbInstanceGroup	.getSelectedItem()).equals(NO_INSTANCE_GROUPS_AVAILABLE))
	{
	    cmbInstanceGroup.setEnabled(false);
	} else {
	    cmbInstanceGroup.setEnabled(!selected);
	}
    }

	/**
	 * Receives the group list as the return value of the delegate call rather than through a
	 * listener callback, then replaces the combo model with the group names in list order. It must
	 * run before any path that calls enableInstanceGroup or _groupCredsTestable.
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

	public void setMode(int mode) {
		this.mode = mode;
	}

	public void setSubMode(int subMode) {
		this.subMode = subMode;
	}

	/**
	 * The listener must be set before a validation or save that the user accepts, since those
	 * paths call it unconditionally.
	 */
	public void setIconChangeActionListener(ActionListener actionListener) {
		m_iconChangeActioListener = actionListener;
	}

	// **********************************************************************//
	// Implemented methods from IOracleInstanceListener interface

	public void portalException(PortalExceptionEvent e) {
		// Hides whichever overlay is showing, preferring the plain one. For operation 200 that was
		// not cancelled, the user may choose to save anyway: mode 0 then saves the credentials
		// while other modes only hide the dialog, and the icon listener is notified in both cases.
		// Any other failed operation only shows the save error.
		boolean busy = true;
		if (busyAnimation_ != null) {
			busy = false;
		} else if (busyAnimationWithBtton_ != null) {
			busy = true;
		}
		showNotBusy(busy);
		if (e.getOperation() == 200 && !operationCancelled) {
			boolean shouldSave = true;
			// A no answer leaves the dialog open with the entered values, so the user can correct
			// them and press OK again.
			if (!AttentionDialog.showYesNoDialog(this, 
                ERR_Validating_Instance_Creds +
                SharedUtil.format(ERR_PortalException_Msg, 
                    new String[] {
                        new Integer(
                            e.getPortalException().getStatusCode()).toString(),
                            e.getPortalException().getLocalizedMessage() } ),
                DLG_Register_Instance, 
                2, 
                1)) {
				shouldSave = false;
			}
			if (shouldSave) {
				if (mode == 0) {
					saveInstanceCreds();
				} else {
					setVisible(false);
				}
				m_iconChangeActioListener.actionPerformed(null);
			}
		}
		if (e.getOperation() != 200 && !operationCancelled) {
			AttentionDialog.showMessageDialog(this, ERR_Save_Instance_Creds
					+ SharedUtil.format(ERR_PortalException_Msg, new String[] {
							new Long(e.getPortalException().getStatusCode()).toString(),
							e.getPortalException().getLocalizedMessage() }), DLG_Register_Instance,
					2);
		}
	}

	/**
	 * Creation and deletion events need no handling here; the bodies are empty.
	 */
	public void oracleInstanceCreated(OracleAppEvent event) {
	}

	public void oracleInstanceDeleted(OracleAppEvent event) {
	}

	/**
	 * The reply to saveInstanceCreds shows per-entity failures, if there are any, and then closes
	 * the dialog in either case.
	 */
	public void oracleInstanceModified(OracleAppEvent event) {
		showNotBusy(false);
		if (event.getOracleResultRecord().getNoFailedEntities() > 0)
		{
			showOracleErrorDialog(event.getOracleResultRecord());
		}
		setVisible(false);
	}

	public void oracleInstancesRefreshed(OracleAppEvent event) {
	}

	public void oracleInstanceGroupsRefreshed(OracleAppEvent event) {
	}

	/**
	 * In mode 0 each reply adds its counts to the cumulative record and keeps the first result
	 * sequence of a failing reply; the handler then either sends the next instance or, after the
	 * last reply or a cancel, shows the combined failures and asks whether to save. Other modes
	 * receive one reply covering all instances; failures prompt with the first result's code and
	 * message, and the dialog closes and the icon listener is notified unless the user declines.
	 */
	public void oracleCredentialsValidated(OracleAppEvent event) {
		boolean shouldSave = true;
		if (mode == 0)
		{
			// isLastInstance is computed before the increment. With 3 instances the replies arrive
			// with the pointer at 1, 2 and 3, so the third reply is the last. After the increment,
			// pointer-1 indexes the next instance: reply 1 moves the pointer to 2 and sends index
			// 1.
			boolean isLastInstance = lastInstancePointer == m_oracleInstanceInfo.length;
			lastInstancePointer++;
			if (event.getOracleResultRecord().getNoFailedEntities() > 0) {
				long noFailedEntitities = m_registerCumulativeRecord.getNoFailedEntities()
						+ event.getOracleResultRecord().getNoFailedEntities();
				m_registerCumulativeRecord.setNoFailedEntities(noFailedEntitities);
				// Only element 0 of each reply is kept, because every request in the chain carries
				// a single instance.
				m_arrSequenceRecs.add(event.getOracleResultRecord().getOracleResult()[0]);
			} else {
				long noSuccessEntities = m_registerCumulativeRecord.getNoSuccessEntities()
						+ event.getOracleResultRecord().getNoSuccessEntities();
				m_registerCumulativeRecord.setNoSuccessEntities(noSuccessEntities);
			}
			// A cancel stops further requests but still reaches the summary, the prompt and the
			// save below.
			if (!isLastInstance && !cancelValidation) {
				if (btnAddToGroup.isSelected()) {
					delegate.validateInstanceProperties(new OracleInstanceInfo[] { m_oracleInstanceInfo[lastInstancePointer - 1] }, this);
				} else {
					delegate.validateStandaloneInstanceCreds(new OracleInstanceInfo[] { m_oracleInstanceInfo[lastInstancePointer - 1] },
							m_instanceCredsInfo, this);
				}
			} else {
				showNotBusy(true);
				shouldSave = true;
				m_registerCumulativeRecord.setOracleResult(m_arrSequenceRecs
						.toArray(new OracleResultRecord.OracleResultSequence[] {}));
				if (m_registerCumulativeRecord.getNoFailedEntities() > 0) {
					showOracleErrorDialog(m_registerCumulativeRecord);
					if (!AttentionDialog.showYesNoDialog(this, ERR_Validation_Error, DLG_Register_Instance,
							0, 1)) {
						shouldSave = false;
					}
				}
				if (shouldSave) {
					// The dialog is not hidden here; oracleInstanceModified closes it when the
					// save reply arrives.
					saveInstanceCreds();
				}
			}
		} else {
			showNotBusy(false);
			OracleResultRecord result = event.getOracleResultRecord();
			// After Cancel, failures are not prompted; the dialog hides and the icon listener is
			// still notified.
			if (result.getNoFailedEntities() > 0 && !operationCancelled) {
				if (!AttentionDialog.showYesNoDialog(this, ERR_Validation_Error +
						SharedUtil.format(ERR_PortalException_Msg, new String[] {
                                                    new Long(result.getOracleResult()[0].getErrorCode()).toString(),
                                                    result.getOracleResult()[0].getLocalizedErrMsg() }), DLG_Register_Instance, 0,
						1)) {
					shouldSave = false;
				}
				if (shouldSave) {
					setVisible(false);
				}
			} else {
				setVisible(false);
			}
			if (shouldSave) {
				hasInfoChanged = true;
				m_iconChangeActioListener.actionPerformed(null);
			}
		}
                
	}

	public void oracleInstanceGroupsDeleted(OracleAppEvent event) {
	}

	/**
	 * The reply to fetchInstanceCredentials. It loads the fetched credentials, where a null object
	 * falls back to fresh credentials from the first instance, and then hides whichever overlay is
	 * showing.
	 */
	public void oracleCredentialsFetched(OracleAppEvent event) {
		setInstanceCredentialsInfo(m_oracleInstanceInfo, event.getCredentialsInfo());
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

	// End implemented methods from IOracleInstanceListener interface
	// **********************************************************************//

	public void actionPerformed(ActionEvent arg0) {
		// Handles the cancel button of the validation overlay. It sets the flag that
		// oracleCredentialsValidated checks before sending the next request, and disables the
		// button; the reply to the request already sent still arrives and is counted.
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
	 * Only a single instance has its stored credentials fetched. With several instances the form
	 * starts from fresh credentials in group selection and no request is sent. The fetch reply
	 * goes to oracleCredentialsFetched.
	 */
	public void fetchInstanceCredentials(OracleInstanceInfo[] oracleInstanceInfos) {
		showBusy(MSG_Fetch_Instance_Creds);
		m_oracleInstanceInfo = oracleInstanceInfos;
		if (oracleInstanceInfos.length == 1) {
			delegate.fetchInstanceCredentials(oracleInstanceInfos[0].getID(), this);
		} else {
			setInstanceCredentialsInfo(oracleInstanceInfos, null);
			showNotBusy(false);
		}
	}

	public void setOperationCancelled(boolean operationCancelled) {
		this.operationCancelled = operationCancelled;
	}
	/**
	 * Resets the one-shot password-clearing flags, so the first edit after the next showing clears
	 * the paired password again.
	 */
	public void restFirstTimeShown()
        {
            hasOSPassClear = false;
            hasInstPassClear = false;
            hasRMANPassClear = false;
        }

	public void oracleInstanceDatabasesRefreshed(OracleAppEvent event) {
	}

	/**
	 * These callbacks have empty bodies; the dialog takes no action on these events.
	 */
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

}
