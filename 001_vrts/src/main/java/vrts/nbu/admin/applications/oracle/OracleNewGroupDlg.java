/*
 * Collects a group name plus Windows, Unix, Oracle and RMAN credentials for a set of Oracle
 * instances, and asks the server portal's Oracle adapter to create, modify or validate an instance
 * group. Callers use setInstanceGroupInfo, then setMode (which clears the form, and in mode 1
 * fetches stored credentials that come back through oracleCredentialsFetched), then
 * setSelectedInstances, because setMode empties the instance array. The inner ButtonListener
 * toggles fields, runs validateInputs and copies the form into the shared credential DTO with
 * populateInstanceGroupInfo before each portal request. Results arrive through the
 * IOracleInstanceListener callbacks, which hide the busy overlay and close the dialog or report
 * errors. In mode 0, validation sends one instance per request and chains the next request from
 * each callback.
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
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.BaseDialog;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.applications.AppsExtJPWF;
import vrts.nbu.admin.applications.LocalizedConstants;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.applications.oracle.delegate.IOracleInstanceListener;
import vrts.nbu.admin.icache.applications.oracle.delegate.OracleAppEvent;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleCredentialInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceGroupsInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleResultRecord;
import vrts.shared.utilities.SharedUtil;

/**
 * The dialog itself is the portal callback target and the ActionListener for the cancellable busy
 * overlay, while the inner ButtonListener handles the form's own controls.
 */
public class OracleNewGroupDlg extends BaseDialog 
    implements LocalizedConstants,IOracleInstanceListener,IOracleAppConstants, ActionListener
    {
        
        /**
         * Supplies the frame and server name, and is the key passed to
         * PortalControl.getServerPortal before every portal request.
         */
        private UIArgumentSupplier m_argSup;
        private String m_hostName;
        /**
         * One listener is shared by the buttons, check boxes, radio buttons and text fields, and
         * it dispatches on the event source.
         */
        private ButtonListener listener;
        private javax.swing.JPanel m_mainPanel;
        private java.awt.Cursor m_oldCursor, m_WaitCursor;

        private CommonImageButton m_btnOK;
        private CommonImageButton m_btnCancel;
        private CommonImageButton m_btnHelp;
        private CommonImageButton m_btnValidate;
        
        private JVRadioButton btnOSAuthentication;
        private JVRadioButton btnOracleAuthentication;
        private CommonTextField txtOraUserName;
        private AppsExtJPWF txtOraPassword;
        private CommonTextField txtOraServiceName;
        
        private JVCheckBox chkOracleRMAN;
        private AppsExtJPWF txtRmanPassword;
        private CommonTextField txtRmanUserName;
        private CommonTextField txtRmanServiceName;
        private CommonLabel lblWinUserName;
        private CommonLabel lblWinPassword;
        private CommonLabel lblWinDomain;
        private CommonTextField txtWinUserName;
        private AppsExtJPWF txtWinPasswd;
        private CommonTextField txtWinDomain;
        private CommonLabel lblUnixUserName;
        private CommonLabel lblUnixPasswd;
        private CommonTextField txtUnixUserName;
        private AppsExtJPWF txtUnixPasswd;
        /**
         * Mode 0 uses the create title, per-instance validation and createInstanceGroup on OK.
         * Mode 1 fetches stored credentials, uses the edit title, calls modifyInstanceGroup on OK
         * and clears passwords on typing. Mode 2 creates on OK with Validate disabled. The field
         * stays 0 until setMode is called.
         */
        private int mode;
        /**
         * The group name is overwritten from the text field by populateInstanceGroupInfo, and its
         * id is what setMode(1) fetches credentials for.
         */
        private OracleInstanceGroupsInfo m_instanceGroupInfo = new OracleInstanceGroupsInfo();
        private JVCheckBox chkUnixCreds;;
        private JVCheckBox chkWindowCreds;
        private CommonTextField txtInstanceGroup;
        private CommonLabel lblSummary;
        /**
         * Sent with every create, modify and validate request. populateInstanceGroupInfo fills it
         * from the form, and oracleCredentialsFetched replaces it with the fetched object in mode
         * 1.
         */
        private OracleCredentialInfo m_groupCredsInfo = new OracleCredentialInfo();
        private BusyAnimation busyAnimation_;
        /**
         * Starts as an empty array rather than null, so the length checks in validateInputs and
         * updateGroupSummary work before any instances are set.
         */
        private OracleInstanceInfo[] m_selectedInstances = new OracleInstanceInfo[0];
        /**
         * Reset when mode-0 validation starts and set by the overlay button's actionPerformed.
         * oracleCredentialsValidated checks it before sending the next per-instance request.
         */
        private boolean cancelValidation;

        /**
         * Adds up the success and failure counts across the per-instance validation callbacks of
         * one mode-0 run, and is handed to the error dialog at the end.
         */
        private OracleResultRecord m_registerCumulativeRecord;
        /**
         * Holds the first result sequence of each failed per-instance validation, and becomes the
         * cumulative record's result array when the run finishes.
         */
        private ArrayList<OracleResultRecord.OracleResultSequence>   m_arrSequenceRecs;
        /**
         * A 1-based position of the instance most recently sent for validation, so the request
         * indexes the array with lastInstanceIndex - 1.
         */
        private int lastInstanceIndex;

        /**
         * The overlay created by showBusyWithButton, with the dialog passed to its constructor.
         * The dialog's actionPerformed disables this overlay's button.
         */
        private BusyAnimation busyAnimationWithBtton_;
        /**
         * Group names containing a space, tab, carriage return or newline are rejected.
         * validateInputs scans these in this order and reports the first one found.
         */
        private static final String m_invalidChars = " \t\r\n";
        

        public OracleNewGroupDlg(UIArgumentSupplier argSup) {
                super(argSup.getFrame(), DLG_Create_Group, false, null);
                m_argSup = argSup;
                m_hostName = argSup.getServerName();
                listener = new ButtonListener();
                // The same listener is registered with the base dialog as well as with each
                // control in addListeners.
                super.addActionListener(listener); 
                // initialize must run before addListeners, which dereferences controls that only
                // exist once initialize and buildPanels have built them.
                initialize();
                addListeners();
                setResizable(true);        
        }
        
        
        private void addListeners() {
                m_btnOK.addActionListener(listener);
                m_btnCancel.addActionListener(listener);
                m_btnValidate.addActionListener(listener); 
                m_btnHelp.addActionListener(listener);
                chkOracleRMAN.addActionListener(listener);
                chkUnixCreds.addActionListener(listener);
                chkWindowCreds.addActionListener(listener);
                btnOracleAuthentication.addActionListener(listener);
                btnOSAuthentication.addActionListener(listener);
                // Key listeners go on the user, domain and service fields only. keyTyped uses them
                // to blank the paired password field in mode 1.
                txtWinUserName.addKeyListener(listener);
                txtWinDomain.addKeyListener(listener);
                txtUnixUserName.addKeyListener(listener);                
                txtOraUserName.addKeyListener(listener);
                txtOraServiceName.addKeyListener(listener);
                txtRmanUserName.addKeyListener(listener);
                txtRmanServiceName.addKeyListener(listener);
                // Closing the window disposes the dialog, the same as Cancel does.
                addWindowListener(new WindowAdapter() {
                		@Override
                        public void windowClosing(WindowEvent event) {                    
                                dispose();
                        }
                });        
        }
    
        private void initialize()
        {
           // The null check makes a second call to initialize a no-op, so the controls are never
           // rebuilt or added twice.
           if (m_mainPanel == null)
           {
           	getContentPane().setLayout(new BorderLayout());
    		m_mainPanel = new JPanel();
    		m_mainPanel.setLayout(new BorderLayout());      	
    		m_mainPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(8, 11, 8, 11));
    		
    		m_oldCursor = vrts.common.utilities.Util.getFrameCursor(this);
    		m_WaitCursor = new Cursor(Cursor.WAIT_CURSOR);
    		
    		final JPanel bottomPanel = new JPanel (new BorderLayout (3,10));
    		// One row of four grid cells gives Validate, OK, Cancel and Help equal widths.
    		final JPanel bottomButtonPanel = new JPanel(new GridLayout(1,4,5,10));
    		
    		bottomPanel.setBorder(new EmptyBorder(20, 2, 5, 3));    
    	            
    		m_btnOK  = new CommonImageButton(BT_OK);
    		m_btnCancel = new CommonImageButton(BT_Cancel);
    		m_btnHelp  = new CommonImageButton(BT_Help);
    		m_btnValidate = new CommonImageButton(LB_Validate);
    		
    		bottomButtonPanel.add(m_btnValidate);    
    		bottomButtonPanel.add(m_btnOK);
    		bottomButtonPanel.add(m_btnCancel);
    		// OK is the default button, so Enter in a field goes through the same validation path
    		// as clicking OK.
    		setDefaultButton(m_btnOK);
    		m_btnOK.requestFocus();
    		bottomButtonPanel.add(m_btnHelp);    		
    		bottomPanel.add(bottomButtonPanel, "East");  
    
    		// Filled and shown by updateGroupSummary once instances are set.
    		lblSummary = new CommonLabel();
    		txtInstanceGroup = new CommonTextField();
                        
                final JPanel topPanel = new JPanel(new GridBagLayout ());

    		GUIHelper.addTo(topPanel, lblSummary, 0, 0, GridBagConstraints.NORTHWEST,
    		    GridBagConstraints.HORIZONTAL,  new java.awt.Insets (0,5,0,0), 0.1, 1.0, 1, 1);
                            
                GUIHelper.addTo(topPanel, new CommonLabel(LB_Instance_Group_Name), 0, 1, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.HORIZONTAL,  new java.awt.Insets (5,25,5,0), 0.1, 1.0, 1, 1);
                    
                GUIHelper.addTo(topPanel, txtInstanceGroup, 1, 1, GridBagConstraints.NORTHWEST,
                        GridBagConstraints.HORIZONTAL,  new java.awt.Insets (5,0,5,50), 1.0, 1.0, 1, 1);
    		
    		m_mainPanel.add(topPanel, BorderLayout.NORTH);
    			
    		// The credential grid sits under the name row. The whole form goes north in the
    		// content pane and the buttons go south.
    		m_mainPanel.add(buildPanels(), BorderLayout.SOUTH);
    		getContentPane().add(m_mainPanel, BorderLayout.NORTH);		
    		getContentPane().add(bottomPanel, BorderLayout.SOUTH);
    		                      
    		// pack runs after every component is added so the window takes their preferred sizes,
    		// and then the dialog is centred over its parent.
    		this.pack();
    		this.setLocationRelativeTo(this.getParent());
           } 
        }

        /**
         * Builds a two-by-two grid with the Windows and Unix panels on top and the authentication
         * and RMAN panels below. It creates the fields that the listeners and validation use. They
         * start enabled and with no radio selected until setMode calls clearAllStates.
         */
        private JPanel buildPanels()
        {
        	final JPanel panel = new JPanel(new GridBagLayout());
        	    	
        	final Border border = BorderFactory.createEtchedBorder();
        	
        	final JPanel windowsCredsPanel = new JPanel(new GridBagLayout());
        	windowsCredsPanel.setBorder(BorderFactory.createTitledBorder(border));
        	
        	chkWindowCreds = new JVCheckBox(LB_Windows_Creds);
        	lblWinUserName = new CommonLabel(LB_WinUser_Name);
        	lblWinPassword = new CommonLabel(LB_CTS_Wizard_Password);
        	lblWinDomain = new CommonLabel(LB_Domain);
        	txtWinUserName = new CommonTextField();
        	txtWinPasswd = new AppsExtJPWF();
        	txtWinDomain = new CommonTextField();
        	
        	lblWinUserName.setLabelFor( txtWinUserName );
        	lblWinPassword.setLabelFor( txtWinPasswd );
        	lblWinDomain.setLabelFor( txtWinDomain );
        	
        	//each component is associated to Label
        	
        	GUIHelper.addTo(windowsCredsPanel, chkWindowCreds,0,0,GridBagConstraints.NORTHWEST,
	    		GridBagConstraints.HORIZONTAL,  new java.awt.Insets (5,5,0,0), 1, 0.0, 2, 1);
    			
    		GUIHelper.addTo(windowsCredsPanel, lblWinUserName,0,1,GridBagConstraints.NORTHWEST,
    		    GridBagConstraints.HORIZONTAL,  new java.awt.Insets (5,5,0,0), 0.1, 0.0, 1, 1);
    		
    		GUIHelper.addTo(windowsCredsPanel, txtWinUserName,1,1,GridBagConstraints.NORTHWEST,
    		    GridBagConstraints.HORIZONTAL,  new java.awt.Insets (5,5,0,0), 1, 0.0, 1, 1);
    			
    		GUIHelper.addTo(windowsCredsPanel, lblWinPassword,0,2,GridBagConstraints.NORTHWEST,
    		    GridBagConstraints.HORIZONTAL,  new java.awt.Insets (5,5,0,0), 0.1, 0.0, 1, 1);
    		
    		GUIHelper.addTo(windowsCredsPanel, txtWinPasswd,1,2,GridBagConstraints.NORTHWEST,
    		    GridBagConstraints.HORIZONTAL,  new java.awt.Insets (5,5,0,0), 1, 0.0, 1, 1);
    			
    		GUIHelper.addTo(windowsCredsPanel, lblWinDomain,0,3,GridBagConstraints.NORTHWEST,
    		    GridBagConstraints.HORIZONTAL,  new java.awt.Insets (5,5,0,0), 0.1, 0.0, 1, 1);
    		
    		GUIHelper.addTo(windowsCredsPanel, txtWinDomain,1,3,GridBagConstraints.NORTHWEST,
    		    GridBagConstraints.HORIZONTAL,  new java.awt.Insets (5,5,0,0), 1, 0.0, 1, 1);
    		
    		final JPanel unixCredsPanel = new JPanel(new GridBagLayout());
    		unixCredsPanel.setBorder(BorderFactory.createTitledBorder(border));
    		
    		chkUnixCreds = new JVCheckBox(LB_Unix_Creds);
    		lblUnixUserName = new CommonLabel(LB_Unix_UserName);
    		lblUnixPasswd = new CommonLabel(LB_Unix_Password);
    		
    		txtUnixUserName = new CommonTextField();
    		txtUnixPasswd = new AppsExtJPWF();

    		lblUnixUserName.setLabelFor( txtUnixUserName );
        	lblUnixPasswd.setLabelFor( txtUnixPasswd );
    		
        	GUIHelper.addTo(unixCredsPanel,chkUnixCreds,0,0,GridBagConstraints.NORTHWEST,
    		    GridBagConstraints.HORIZONTAL,  new java.awt.Insets (5,5,0,0), 1, 0.0, 2, 1);
    		
        	GUIHelper.addTo(unixCredsPanel,lblUnixUserName,0,1,GridBagConstraints.NORTHWEST,
        	    GridBagConstraints.HORIZONTAL,  new java.awt.Insets (5,5,0,0), 0.1, 0.0, 1, 1);
        	
        	GUIHelper.addTo(unixCredsPanel,txtUnixUserName,1,1,GridBagConstraints.NORTHWEST,
    		    GridBagConstraints.HORIZONTAL,  new java.awt.Insets (5,5,0,0), 1, 0.0, 1, 1);
    		
        	GUIHelper.addTo(unixCredsPanel,lblUnixPasswd,0,2,GridBagConstraints.NORTHWEST,
        	    GridBagConstraints.HORIZONTAL,  new java.awt.Insets (5,5,0,0), 0.1, 1.0, 1, 1);
        	
        	GUIHelper.addTo(unixCredsPanel,txtUnixPasswd,1,2,GridBagConstraints.NORTHWEST,
    		    GridBagConstraints.HORIZONTAL,  new java.awt.Insets (5,5,0,0), 1, 1.0, 1, 1);
    		   		
        	final JPanel authenticationPanel = new JPanel(new GridBagLayout());
        	authenticationPanel.setBorder(BorderFactory.createTitledBorder(border,LB_Authentication));
        	btnOSAuthentication = new JVRadioButton(LB_OS_Authentication1);
    		btnOracleAuthentication = new JVRadioButton(LB_Oracle_Authentication);

    		// The group makes the two radio buttons exclusive. Neither is selected until
    		// clearAllStates or setOracleInstanceGroupInfo selects one.
    		final ButtonGroup btnGroup = new ButtonGroup();
    		btnGroup.add(btnOSAuthentication);
    		btnGroup.add(btnOracleAuthentication);
    		
    		
    		
    		final CommonLabel lblUserName1 = new CommonLabel(LB_Oracle_UserName);
    		final CommonLabel lblPassword1 = new CommonLabel(LB_Oracle_Password);
    		final CommonLabel lblServiceName = new CommonLabel(LB_Service_Name);
    		final CommonLabel lblTNSAlias1 = new CommonLabel(LB_TN_ALIAS);    		
    	
    		txtOraUserName = new CommonTextField();
    		txtOraPassword = new AppsExtJPWF();
    		txtOraServiceName = new CommonTextField();
    		lblUserName1.setLabelFor( txtOraUserName );
    		lblPassword1.setLabelFor( txtOraPassword );
    		lblServiceName.setLabelFor( txtOraServiceName );
    		
    		
    		// The same Dimension instance, narrowed to 150 pixels wide, is also given to the RMAN
    		// user field, so both user name fields share one preferred size.
    		final Dimension size = txtOraUserName.getPreferredSize();
    		size.width = 150;
    		txtOraUserName.setPreferredSize(size);
    		
    		GUIHelper.addTo(authenticationPanel, btnOSAuthentication, 0, 0, GridBagConstraints.NORTHWEST,
    		    GridBagConstraints.HORIZONTAL,  new java.awt.Insets (5,5,0,0), 1, 0.0, 2, 1);
    		
    		GUIHelper.addTo(authenticationPanel, btnOracleAuthentication, 0, 1, GridBagConstraints.NORTHWEST,
    		    GridBagConstraints.HORIZONTAL,  new java.awt.Insets (0,5,0,0), 1, 0.0, 2, 1);
    		
    		GUIHelper.addTo(authenticationPanel,lblUserName1, 0, 2, GridBagConstraints.NORTHWEST,
    		    GridBagConstraints.HORIZONTAL,  new java.awt.Insets (5,15,0,0), 0.1, 0.0, 1, 1);
    	
    		GUIHelper.addTo(authenticationPanel, txtOraUserName, 1, 2, GridBagConstraints.NORTHWEST,
    		    GridBagConstraints.HORIZONTAL,  new java.awt.Insets (5,5,0,0), 1, 0.0, 1, 1);
    		
    		GUIHelper.addTo(authenticationPanel,lblPassword1, 0, 3, GridBagConstraints.NORTHWEST,
    		    GridBagConstraints.HORIZONTAL,  new java.awt.Insets (5,15,0,0), 0.1, 0.0, 1, 1);
    		
    		GUIHelper.addTo(authenticationPanel, txtOraPassword, 1, 3, GridBagConstraints.NORTHWEST,
    		    GridBagConstraints.HORIZONTAL,  new java.awt.Insets (5,5,0,0), 1, 0.0, 1, 1);
    		
    		GUIHelper.addTo(authenticationPanel, lblServiceName,0, 4, GridBagConstraints.NORTHWEST,
    		    GridBagConstraints.HORIZONTAL,  new java.awt.Insets (5,15,0,0), 0.1, 0.0, 1, 1);
    		
    		GUIHelper.addTo(authenticationPanel, txtOraServiceName, 1, 4, GridBagConstraints.NORTHWEST,
    		    GridBagConstraints.HORIZONTAL,  new java.awt.Insets (5,5,0,0), 1, 0.0, 1, 1);
    			
    		// The TNS alias label has no field beside it. It sits alone under the service name.
    		GUIHelper.addTo(authenticationPanel,lblTNSAlias1, 0, 5, GridBagConstraints.NORTHWEST,
    		    GridBagConstraints.HORIZONTAL,  new java.awt.Insets (0,15,0,0), 0.1, 1.0, 1, 1);
    	    		
    		
    		final JPanel rmanPanel = new JPanel(new GridBagLayout());
    		rmanPanel.setBorder(BorderFactory.createTitledBorder(border,LB_RMAN_Settings));
    		chkOracleRMAN = new JVCheckBox(LB_USE_RMAN_REC);
    		final CommonLabel lblUserName2 = new CommonLabel(LB_RMAN_UserName);
    		final CommonLabel lblPassword2 = new CommonLabel(LB_RMAN_Password);
    		final CommonLabel lblServiceName1 = new CommonLabel(LB_RMAN_Service_Name);    		
    		final CommonLabel lblTNSAlias2 = new CommonLabel(LB_TN_ALIAS);
    	    		    		
    		txtRmanUserName = new CommonTextField();
    		txtRmanPassword = new AppsExtJPWF();
    		txtRmanServiceName = new CommonTextField();
    		
    		txtRmanUserName.setPreferredSize(size);
    		
    		lblUserName2.setLabelFor( txtRmanUserName );
    		lblPassword2.setLabelFor( txtRmanPassword );
    		lblServiceName1.setLabelFor( txtRmanServiceName );
    		
    		GUIHelper.addTo(rmanPanel, chkOracleRMAN, 0, 0, GridBagConstraints.NORTHWEST,
    		    GridBagConstraints.HORIZONTAL,  new java.awt.Insets (5,5,0,0), 1, 0.0, 2, 1);
    		
    		GUIHelper.addTo(rmanPanel, lblUserName2, 0, 1, GridBagConstraints.NORTHWEST,
    		    GridBagConstraints.HORIZONTAL,  new java.awt.Insets (5,15,0,0), 0.1, 0.0, 1, 1);
    		
    		GUIHelper.addTo(rmanPanel, txtRmanUserName, 1, 1, GridBagConstraints.NORTHWEST,
    		    GridBagConstraints.HORIZONTAL,  new java.awt.Insets (5,5,0,0), 1, 0.0, 1, 1);
    		
    		GUIHelper.addTo(rmanPanel, lblPassword2, 0, 2, GridBagConstraints.NORTHWEST,
    		    GridBagConstraints.HORIZONTAL,  new java.awt.Insets (5,15,0,0), 0.1, 0.0, 1, 1);
    		
    		GUIHelper.addTo(rmanPanel, txtRmanPassword, 1, 2, GridBagConstraints.NORTHWEST,
    		    GridBagConstraints.HORIZONTAL,  new java.awt.Insets (5,5,0,0), 1, 0.0, 1, 1);
    		
    		GUIHelper.addTo(rmanPanel, lblServiceName1, 0, 3, GridBagConstraints.NORTHWEST,
    		    GridBagConstraints.HORIZONTAL,  new java.awt.Insets (5,15,0,0), 0.1, 0.0, 1, 1);
    		
    		GUIHelper.addTo(rmanPanel, txtRmanServiceName, 1, 3, GridBagConstraints.NORTHWEST,
    		    GridBagConstraints.HORIZONTAL,  new java.awt.Insets (5,5,0,0), 1, 0.0, 1, 1);
    			
    		GUIHelper.addTo(rmanPanel, lblTNSAlias2, 0, 4, GridBagConstraints.NORTHWEST,
    		    GridBagConstraints.HORIZONTAL,  new java.awt.Insets (0,15,0,0), 0.1, 1.0, 1, 1);
        	
    	    //add all the panels to the main Panel which i have created.
        	GUIHelper.addTo(panel, windowsCredsPanel,0,0,GridBagConstraints.NORTHWEST,
    		    GridBagConstraints.BOTH,  new java.awt.Insets (5,5,0,0), 1, 1, 1, 1);

        	GUIHelper.addTo(panel, unixCredsPanel,1,0,GridBagConstraints.NORTHWEST,
    		    GridBagConstraints.BOTH,  new java.awt.Insets (5,5,0,0), 1, 1, 1, 1);

        	GUIHelper.addTo(panel, authenticationPanel,0,1,GridBagConstraints.NORTHWEST,
    		    GridBagConstraints.BOTH,  new java.awt.Insets (5,5,0,0), 1, 1, 1, 1);
        	
        	GUIHelper.addTo(panel, rmanPanel,1,1,GridBagConstraints.NORTHWEST,
    		    GridBagConstraints.BOTH,  new java.awt.Insets (5,5,0,0), 1, 1, 1, 1);
        	    
        	return panel;
        }
        
        /**
         * Returns true for a null field or for text made only of whitespace, so "  " counts as
         * empty.
         */
        private boolean isTextEmpty (CommonTextField textField) {
        	if ((textField == null) || 
        		(textField.getText().trim().length() == 0))
        		return true;
        	else	
        		return false;
        }
        
        /**
         * Passwords are not trimmed, so a single space counts as entered, unlike the text fields.
         */
        private boolean isPasswordEmpty (AppsExtJPWF passwordField) {
        	if ((passwordField == null) || (passwordField.getPassword().length==0))
        		return true;
        else	
        	return false;
        }
        
        
        /**
         * Returns the first error message found, or an empty string when every check passes. The
         * checks run in order: group name, OS coverage, Windows, Unix, Oracle, then RMAN. It
         * returns at the first failure, so at most one message is produced. Service names are
         * never required.
         */
        private String validateInputs () {
            StringBuilder errorString = new StringBuilder(); 

        	//If Instance Group Name is Not Entered
            if (txtInstanceGroup.getText().trim().length() == 0)
    		{
    			return (errorString.append(ERR_Invalid_Group_Name)).toString();
    		}
    		else 
    		{
                String grp = txtInstanceGroup.getText().trim();

                // For example, "sales db" fails on the space, and the character is formatted into
                // the invalid-character message.
                for (int i = 0; i < m_invalidChars.length(); i++) {
                    char invalid = m_invalidChars.charAt(i);

                    if (grp.indexOf(invalid) != -1) {
	                	return ( errorString.append(Util.format( ERR_Ora_Invalid_Instance_Group_Char,new String[]{String.valueOf(invalid)}))).toString();
	                }
                }
    		}	
    		
    		//if unix and windows creds not selected
    		if((chkUnixCreds.isSelected() == false) && (chkWindowCreds.isSelected() == false))
    		{
    				return ( errorString.append(SharedUtil.format(ERR_Creds_Required, LB_Windows))).toString();
    		}
    		else
    		{
            	// Each selected instance must have matching credentials ticked: OS type 2 needs
            	// Unix and OS type 1 needs Windows. For example, one type-1 instance with only
            	// Unix ticked returns the Windows message. Other OS type values pass unchecked.
            	for(int cnt=0;cnt<m_selectedInstances.length;cnt++)
            	{
            		if(m_selectedInstances[cnt].getOSType() == 2)
            		{					//Unix Instance
            			if(chkUnixCreds.isSelected())
            			{//ok 				        						    					
            			}
            			else
            			{//error
            				return (errorString.append(SharedUtil.format(ERR_Unique_OS_TYPE_Required, LB_Unix))).toString();
            			}
            		}
            		else
            		{
						if( m_selectedInstances[cnt].getOSType()==1)
            			{ //Windows Instance
            				if(chkWindowCreds.isSelected())
            				{// ok
            					
            				}
            				else
            				{//error
            					return ( errorString.append(SharedUtil.format(ERR_Unique_OS_TYPE_Required, LB_Windows))).toString();
            				}
            			}
            			else
            			{
							//other OS types need no credentials check
            			}
            		}
            	}
    		}
    		
			//Check for Windows credentials
            if (chkWindowCreds.isSelected())
    		{
    			if(isTextEmpty(txtWinUserName))
    				return (errorString.append(ERR_Invalid_Windows_User)).toString();
    			else if(isPasswordEmpty(txtWinPasswd))
    				return (errorString.append(ERR_Invalid_Windows_Password)).toString();
    			else if((txtWinDomain.isEnabled()) && (isTextEmpty(txtWinDomain)))
    				return (errorString.append(ERR_Invalid_Windows_Domain)).toString();
    		}		
    		
    		//Check for Unix Creds
			if(chkUnixCreds.isSelected())
    		{
    			if(isTextEmpty(txtUnixUserName))
    				return (errorString.append(ERR_Invalid_Unix_User)).toString();
    			else if(isPasswordEmpty(txtUnixPasswd))
    				return (errorString.append(ERR_Invalid_Unix_Password)).toString();
    		}
    		
    		// Oracle user and password are required whenever the OS-authentication radio is not
    		// selected, including when neither radio is selected.
    		if(btnOSAuthentication.isSelected()==false)
    		{
    			if(isTextEmpty(txtOraUserName))
    				return (errorString.append(ERR_Invalid_Oracle_User)).toString();
    			else if(isPasswordEmpty(txtOraPassword))
    				return (errorString.append(ERR_Invalid_Oracle_Password)).toString();
    		}
    		
    		if(chkOracleRMAN.isSelected())
    		{
    			if(isTextEmpty(txtRmanUserName))
    				return (errorString.append(ERR_Invalid_RMAN_User)).toString();
    			else if(isPasswordEmpty(txtRmanPassword))
    				return (errorString.append(ERR_Invalid_RMAN_Password)).toString();    			
    		}
    		return "";
        }
        
        /**
         * Handles the form's buttons, check boxes and radios, and clears passwords on typing. It
         * is separate from the dialog's own actionPerformed, which serves the busy overlay.
         */
        class ButtonListener implements ActionListener, KeyListener
        {
        	@Override
            public void actionPerformed(ActionEvent e) {
        		if (e.getSource() == m_btnCancel)
        		{
        			dispose();	
        		}
        		else if(e.getSource() == chkUnixCreds)
        		{
        			boolean enable = chkUnixCreds.isSelected();
        			txtUnixUserName.setEnabled(enable);
        			txtUnixPasswd.setEnabled(enable);
        		}
        		else if(e.getSource() == chkWindowCreds)
        		{
        			boolean enable = chkWindowCreds.isSelected();
        			txtWinUserName.setEnabled(enable);
        			txtWinPasswd.setEnabled(enable);
        			txtWinDomain.setEnabled(enable);
        		}
        		else if((e.getSource() == btnOSAuthentication) || (e.getSource() == btnOracleAuthentication))
        		{
        			boolean enable = btnOracleAuthentication.isSelected();
        			txtOraUserName.setEnabled(enable);
        			txtOraPassword.setEnabled(enable);
        			txtOraServiceName.setEnabled(enable);        			
        		}
        		else if(e.getSource() == chkOracleRMAN) {        			
        			boolean enable = chkOracleRMAN.isSelected();
        			txtRmanUserName.setEnabled(enable);
        			txtRmanPassword.setEnabled(enable);
        			txtRmanServiceName.setEnabled(enable);       			
        		}
        		else if (e.getSource() == m_btnValidate){
        			String title;
        			if (mode == 0){	        			
            			title = LocalizedConstants.DLG_Create_Group;
            		}else{
            				title = LB_Edit_Instance_Group_Dlgs;
            		}
        			String error = validateInputs();
        			StringBuilder errorString = new StringBuilder(error);
        			if (errorString.length() > 0 ){
        				AttentionDialog.showMessageDialog(OracleNewGroupDlg.this, errorString.toString(), title, 0);
        			}else{
        				String msg = OracleApplicationMgmt.buildMessage("\n\n",
        					LB_Ora_Group_Validation1, LB_Ora_Group_Validation2, LB_Ora_Group_Validation3);
        				boolean option = AttentionDialog.showYesNoDialog(OracleNewGroupDlg.this, msg, title, 0, 0);
        				if (option){	        			
		        			populateInstanceGroupInfo();
		        			validateCredentials(mode);
		        		}
        			}	
        		}	
        		else if (e.getSource() ==  m_btnOK){
        			String error = validateInputs();
        			StringBuilder errorString = new StringBuilder(error);
        			if (errorString.length() == 0){
        				populateInstanceGroupInfo();
	        			if (mode == 0) {
	        				createInstanceGroup();
	        			}else if (mode == 2){    
	        				createInstanceGroup();
	        			}else {
	        				modifyInstanceGroup();
	        			}
        			}else {
	    				AttentionDialog.showMessageDialog(OracleNewGroupDlg.this, errorString.toString(),
	    					LocalizedConstants.DLG_Create_Group, 2);
	    			}
        		}
        		else if (e.getSource() == m_btnHelp){
        			helpButton_clicked();
        		}
        	}

        	@Override
            public void keyPressed(KeyEvent e) {  }

        	@Override
            public void keyReleased(KeyEvent e) {}

        	/**
        	 * Only mode 1 reacts. Changing a user name, domain or service blanks the paired
        	 * password, so the text loaded by setOracleInstanceGroupInfo is not sent with a
        	 * changed identity, and validateInputs then requires a new password. The Oracle and
        	 * RMAN cases depend on the current credential DTO, which the last
        	 * populateInstanceGroupInfo may have changed.
        	 */
        	@Override
            public void keyTyped(KeyEvent e) 
        	{
        		if (mode == 1) {
            		if((e.getSource() == txtWinUserName) || (e.getSource() == txtWinDomain))
            		{
            			txtWinPasswd.setText("");
            		}
            		else if(e.getSource() == txtUnixUserName)
            		{
            			txtUnixPasswd.setText("");
            		}
            		else if(((e.getSource() == txtOraUserName) || (e.getSource() == txtOraServiceName)) && haveOracleCredsSet())
            		{
            			txtOraPassword.setText("");
            		}
            		else if(((e.getSource() == txtRmanUserName) || (e.getSource() == txtRmanServiceName)) && m_groupCredsInfo.isUseRMANCat())
            		{
            			txtRmanPassword.setText("");
            		}
            	}	
            }
    	}

    @Override
	public void helpButton_clicked() {
		String helpSet  = "Main"; 
		
		super.helpTopicInfo = new HelpTopicInfo( helpSet, 
				( mode == 1 ) ? "HSIDD_APP_ORACLE_PROPERTIES_INSTANCE_GROUP" : "HSIDD_APP_ORACLE_NEW_INSTANCE_GROUP");
		  
		super.helpButton_clicked();
	}

	/**
	 * True when the credential DTO holds a non-empty Oracle user. After populateInstanceGroupInfo
	 * with OS authentication, the user is "", so this turns false.
	 */
	public boolean haveOracleCredsSet() {
			return (m_groupCredsInfo.getOracleCredsUser() != null && 
				(m_groupCredsInfo.getOracleCredsUser().length() >0));
	}

	/**
	 * Creates the overlay only when none exists, so a second call keeps the first message. Unlike
	 * showBusy, it leaves the cursor unchanged, and showNotBusy(true) removes it.
	 */
	private void showBusyWithButton(String displayMessage) {
		if (busyAnimationWithBtton_ == null) {
			busyAnimationWithBtton_ = new BusyAnimation(true,this);
			busyAnimationWithBtton_.setText(displayMessage);
			busyAnimationWithBtton_.showPane(this);
		}
	}

        /**
         * Branches on the mode field. credsMode is only forwarded in the group request. In mode 0
         * it resets the cancel flag, starts a fresh cumulative record sized to the instance count,
         * and sends only the first instance, because oracleCredentialsValidated sends the rest one
         * by one. Validate is enabled only with a non-empty instance array, which the first index
         * needs.
         */
        public void validateCredentials(int credsMode) {
                ServerPortal portal = (ServerPortal) PortalControl.getServerPortal( m_argSup );
                if (mode == 0) {
                	cancelValidation = false;
                	showBusyWithButton(LB_Validating_Instance_Creds_Msg);
                	m_registerCumulativeRecord = new OracleResultRecord();
                	m_registerCumulativeRecord.setTotalInstances(m_selectedInstances.length);
                	m_arrSequenceRecs = new ArrayList<OracleResultRecord.OracleResultSequence>();
	                lastInstanceIndex  = 1;       
        	        portal.getOracleAppAdapter().validateInstancesForCredential( m_instanceGroupInfo.getGroupName(), m_groupCredsInfo,
                        new OracleInstanceInfo[] {m_selectedInstances[lastInstanceIndex - 1] }, this  );
                }
                else {
                		showBusy(LB_Validating_Instance_Group_Creds_Msg);
		                portal.getOracleAppAdapter().validateGroupCredential( m_instanceGroupInfo, m_groupCredsInfo, this,credsMode );
               }
        }
		 
        /**
         * Returns the form to empty, with every credential field disabled, OS authentication
         * selected and no instances. It does not touch the check boxes' enabled state, the summary
         * label or the credential DTO.
         */
        private void clearAllStates() {
        		txtInstanceGroup.setText("");        		
        		// Swing's setSelected fires no action event, so ButtonListener does not react, and
        		// each field's enabled state is set explicitly below.
        		chkWindowCreds.setSelected(false);        		
        		chkUnixCreds.setSelected(false);
        		txtWinUserName.setText("");
        		txtWinUserName.setEnabled(false);
        		txtWinPasswd.setText("");
        		txtWinPasswd.setEnabled(false);
        		txtWinDomain.setText("");
        		txtWinDomain.setEnabled(false);
        		txtUnixUserName.setText("");
        		txtUnixUserName.setEnabled(false);
        		txtUnixPasswd.setText("");
        		txtUnixPasswd.setEnabled(false);
        		btnOSAuthentication.setSelected(true);
        		txtOraUserName.setText("");
        		txtOraUserName.setEnabled(false);
        		txtOraPassword.setText("");
        		txtOraPassword.setEnabled(false);
        		txtOraServiceName.setText("");
        		txtOraServiceName.setEnabled(false);
        		chkOracleRMAN.setSelected(false);
        		txtRmanUserName.setText("");
        		txtRmanUserName.setEnabled(false);
        		txtRmanPassword.setText("");
        		txtRmanPassword.setEnabled(false);
        		txtRmanServiceName.setText("");
        		txtRmanServiceName.setEnabled(false);
        		m_selectedInstances = new OracleInstanceInfo[0];
        }
        
        /**
         * Clears the form first, so setSelectedInstances must be called after this, not before.
         */
        public void setMode(int mode) {
        	this.mode = mode;
        	clearAllStates();
        	if (mode == 2)
        	{
                m_btnValidate.setEnabled(false);
                // updateGroupSummary makes the label visible again when a non-empty instance array
                // is set later.
                lblSummary.setVisible(false);
            }
        	else if (mode == 1)
            {
        		setTitle(LB_Edit_Instance_Group_Dlgs);   
        		// Uses the id of the group info passed earlier to setInstanceGroupInfo. The form
        		// is filled when oracleCredentialsFetched arrives.
        		showBusy(LB_Fetch_Group_Creds_Msg);
        		ServerPortal portal = (ServerPortal) PortalControl.getServerPortal( m_argSup );
                portal.getOracleAppAdapter().fetchGroupCredentialInfo( m_instanceGroupInfo.getId(), this );                                
            }
        }
        
        /**
         * Expects populateInstanceGroupInfo to have run, as the OK handler does. The overlay is
         * hidden in oracleInstanceModified or portalException.
         */
        public void modifyInstanceGroup() {
                showBusy(LB_Modify_Group_Msg);
                ServerPortal portal = (ServerPortal) PortalControl.getServerPortal( m_argSup );
                portal.getOracleAppAdapter().modifyInstanceGroup( m_instanceGroupInfo, m_groupCredsInfo, this );                                
        }

	/**
	 * Resets the cursor on every call. The flag chooses which overlay to hide: true for the
	 * cancellable one, false for the plain one. If that overlay is absent, only the cursor
	 * changes.
	 */
	private void showNotBusy(boolean isCancelBusy)
        {
		setCursor(Cursor.getDefaultCursor() );
               
		if(!isCancelBusy)
		{
			if(busyAnimation_ != null)
			{
				busyAnimation_.hidePane();
				busyAnimation_=null;
			}
		}
		else
		{
			if(busyAnimationWithBtton_ != null)
			{
				busyAnimationWithBtton_.hidePane();
				busyAnimationWithBtton_=null;
			}
		}
	}
	
	/**
	 * Sets the wait cursor each time, but creates an overlay only if none is showing, so a second
	 * call keeps the first message.
	 */
	private void showBusy(String displayMessage)
	{
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR) );        
		if(busyAnimation_ == null)
		{
			busyAnimation_ = new BusyAnimation();
			busyAnimation_.setText(displayMessage);
			busyAnimation_.showPane(this);
		}
	}
	
	/**
	 * Sends the group name exactly as typed. validateInputs trimmed it only for its own checks.
	 */
	public void createInstanceGroup() {
		showBusy(LB_Create_Instance_Grp_Msg);
		ServerPortal portal = (ServerPortal) PortalControl.getServerPortal( m_argSup );
		portal.getOracleAppAdapter().createInstanceGroup(txtInstanceGroup.getText(), m_groupCredsInfo,
		m_selectedInstances,this);                                
	}

    /**
     * Copies every section of the form into the shared credential DTO, writing empty values for
     * unticked or unselected sections so stale values from an earlier fill do not remain.
     */
    public void populateInstanceGroupInfo() {        
    	String BLANK_STRING = "";
        m_instanceGroupInfo.setGroupName(txtInstanceGroup.getText());
        if(chkWindowCreds.isSelected()) {
        	m_groupCredsInfo.setWindowsCredsUser(txtWinUserName.getText());
        	// A password field that still holds the literal "dummy" written by
        	// setOracleInstanceGroupInfo is sent as an empty password. Any other text is sent as
        	// typed.
        	m_groupCredsInfo.setWindowsCredsPasswd(new vrts.shared.utilities.SecureString((String.valueOf(txtWinPasswd.getPassword()).equals("dummy")) ? BLANK_STRING : String.valueOf(txtWinPasswd.getPassword())));
        	m_groupCredsInfo.setWindowsCredsDomain(txtWinDomain.getText());
        } else {
        	m_groupCredsInfo.setWindowsCredsUser("");
        	m_groupCredsInfo.setWindowsCredsPasswd(new vrts.shared.utilities.SecureString(""));
        	m_groupCredsInfo.setWindowsCredsDomain("");
        }
        
      if(chkUnixCreds.isSelected())       {
        	m_groupCredsInfo.setUnixCredsUser(txtUnixUserName.getText());
        	m_groupCredsInfo.setUnixCredsPasswd(new vrts.shared.utilities.SecureString((String.valueOf(txtUnixPasswd.getPassword()).equals("dummy")) ? BLANK_STRING : String.valueOf(txtUnixPasswd.getPassword())));
        } 
       else {
        	m_groupCredsInfo.setUnixCredsUser("");
        	m_groupCredsInfo.setUnixCredsPasswd(new vrts.shared.utilities.SecureString(""));      
        }
       
       // Auth type 2 is stored when the Oracle radio is selected, and 1 otherwise.
       if(btnOracleAuthentication.isSelected())
       {	  	
	    	m_groupCredsInfo.setAuthType(2);
	    	m_groupCredsInfo.setOracleCredsUser(txtOraUserName.getText());
	    	m_groupCredsInfo.setOracleCredsPasswd(new vrts.shared.utilities.SecureString((String.valueOf(txtOraPassword.getPassword()).equals("dummy")) ? BLANK_STRING : String.valueOf(txtOraPassword.getPassword())));
	    	m_groupCredsInfo.setOracleCredsService(txtOraServiceName.getText());
       }	  
       else
       {
       		m_groupCredsInfo.setAuthType(1);
       		m_groupCredsInfo.setOracleCredsUser("");
	    	m_groupCredsInfo.setOracleCredsPasswd(new vrts.shared.utilities.SecureString(""));
	    	m_groupCredsInfo.setOracleCredsService("");	    
       } 
       
       // Applicable OS is 0 with both boxes ticked and 1 with Windows only. Every other case
       // stores 2, including neither box ticked, which validateInputs rejects before the buttons
       // get here.
       if(chkWindowCreds.isSelected() && chkUnixCreds.isSelected())
       {
       		m_groupCredsInfo.setApplicableOS(0);
       }
       else if (chkWindowCreds.isSelected()){
     	  m_groupCredsInfo.setApplicableOS(1);	  
       }
       else {
       	  m_groupCredsInfo.setApplicableOS(2);		 
       }
                
	  // The RMAN flag is stored before the fields, so keyTyped's RMAN check follows the last
	  // populated choice.
	  m_groupCredsInfo.setUseRMANCat(chkOracleRMAN.isSelected());
	  if(chkOracleRMAN.isSelected()) {
	  	m_groupCredsInfo.setRMANCredsUser(txtRmanUserName.getText());
	  	m_groupCredsInfo.setRMANCredsPasswd(new vrts.shared.utilities.SecureString((String.valueOf(txtRmanPassword.getPassword()).equals("dummy")) ? BLANK_STRING : String.valueOf(txtRmanPassword.getPassword())));
	  	m_groupCredsInfo.setRMANCredsService(txtRmanServiceName.getText());
	  }
	  else {
	    	m_groupCredsInfo.setRMANCredsUser("");
	    	m_groupCredsInfo.setRMANCredsPasswd(new vrts.shared.utilities.SecureString(""));
	    	m_groupCredsInfo.setRMANCredsService("");
	  }
    }
    /**
     * Stores the caller's object itself, so the group name later written by
     * populateInstanceGroupInfo lands in that same object.
     */
    public void setInstanceGroupInfo(OracleInstanceGroupsInfo oracleInstanceGroupsInfo) {
    	m_instanceGroupInfo = oracleInstanceGroupsInfo;
    }

    

/**
 * Hides both busy indicators and reports the portal failure.
 */
public void portalException(PortalExceptionEvent e) 
{
	showNotBusy(true);
	showNotBusy(false);
	// The portal status code and localized message are formatted into the detail text, and the
	// edit title is used in every mode.
	AttentionDialog.showMessageDialog(this,ERR_Operation_Failed +
	    SharedUtil.format( ERR_PortalException_Msg,
	    new String[] { (new Integer(e.getPortalException().getStatusCode())).toString(),e.getPortalException().getLocalizedMessage() }),
            LB_Edit_Instance_Group_Dlgs,	    
	    0 );	
}
/**
 * This dialog ignores create and delete instance events. Only group creation, modification,
 * validation, credential fetch and portal errors drive it.
 */
public void oracleInstanceCreated(OracleAppEvent event) {
}
public void oracleInstanceDeleted(OracleAppEvent event) {
}
/**
 * Hides the plain overlay. If any entity failed, it reports the first result's error code and
 * message. It hides the dialog whether or not the change failed.
 */
public void oracleInstanceModified(OracleAppEvent event) {
	showNotBusy(false);
	OracleResultRecord result = event.getOracleResultRecord();
	if(result.getNoFailedEntities()>0){
		AttentionDialog.showMessageDialog(this,ERR_Group_Modify +
			    SharedUtil.format( ERR_PortalException_Msg,
			    new String[] { (new Long(result.getOracleResult()[0].getErrorCode())).toString(),result.getOracleResult()[0].getLocalizedErrMsg() }),
			    LB_Edit_Instance_Group_Dlgs,	    
			    0 );	
	}	
	setVisible(false);	
}

public void oracleInstancesRefreshed(OracleAppEvent event) {
}

public void oracleInstanceGroupsRefreshed(OracleAppEvent event) {
}

/**
 * In mode 0 each callback adds its counts to the cumulative record and sends the next instance.
 * With three instances, the index goes 1 to 2 to 3, sending positions 1 and 2, and on the third
 * callback 3 equals the length, so the run ends. A cancel stops chaining after the reply in
 * flight.
 */
public void oracleCredentialsValidated(OracleAppEvent event) {

    OracleResultRecord result = event.getOracleResultRecord();
    String title = LB_Edit_Instance_Group_Dlgs;
    if(mode == 0) 
    	 title = DLG_Create_Group;
    if(mode == 0)
    {
    	boolean isLastInstance =  (lastInstanceIndex==m_selectedInstances.length)?true:false;    		
    	lastInstanceIndex = lastInstanceIndex + 1;      	
    	if(event.getOracleResultRecord().getNoFailedEntities() > 0) {     		
    		long noFailedEntitities = m_registerCumulativeRecord.getNoFailedEntities() + event.getOracleResultRecord().getNoFailedEntities();
    		m_registerCumulativeRecord.setNoFailedEntities(noFailedEntitities);	
    		// Only the first result sequence of a failed reply is kept.
    		m_arrSequenceRecs.add(	event.getOracleResultRecord().getOracleResult()[0]);
    	}    
    	else {
    		long noSuccessEntities = m_registerCumulativeRecord.getNoSuccessEntities() + event.getOracleResultRecord().getNoSuccessEntities();
    		m_registerCumulativeRecord.setNoSuccessEntities(noSuccessEntities);		    	
    	}
    	if (!isLastInstance && !cancelValidation){    		
    		ServerPortal portal = (ServerPortal) PortalControl.getServerPortal( m_argSup );
            portal.getOracleAppAdapter().validateInstancesForCredential( m_instanceGroupInfo.getGroupName(), m_groupCredsInfo,
                    new OracleInstanceInfo[] {m_selectedInstances[lastInstanceIndex - 1] }, this  );    		
    	}
    	else {
    		showNotBusy(true);
    		// The collected failure sequences are attached before the error dialog reads the
    		// record.
    		m_registerCumulativeRecord.setOracleResult(m_arrSequenceRecs.toArray(new OracleResultRecord.OracleResultSequence[0]));    		    		
    		if(m_registerCumulativeRecord.getNoFailedEntities()>0){    			
		        OracleAppErrDialog oracleErrorDlg = new OracleAppErrDialog(1 ,this,m_registerCumulativeRecord);
		        oracleErrorDlg.show();         
     		}
	    	else {
	    		AttentionDialog.showMessageDialog(this, LB_Validation_Complete_Msg, title, 1);
	    	}
    		
    	}
    }
    else
    {
    	// Other modes get one reply for the whole group. Its total is set to the failure count
    	// plus the success count before the error dialog shows it.
    	if(result.getNoFailedEntities()>0) {
    		showNotBusy(false);
    		result.setTotalInstances(result.getNoFailedEntities()+result.getNoSuccessEntities());
            OracleAppErrDialog oracleErrorDlg = new OracleAppErrDialog(1 ,this,result );
            oracleErrorDlg.show();         
		}	
	    else {
	    	showNotBusy(false);
	    	AttentionDialog.showMessageDialog(this, LB_Validation_Complete_Msg, title, 1);
	    }
    }
    	
}
public void oracleInstanceGroupsDeleted(OracleAppEvent event) {
}
/**
 * Hides the fetch overlay and fills the form from the fetched credentials.
 */
public void oracleCredentialsFetched(OracleAppEvent event) {
	showNotBusy(false);	
	setOracleInstanceGroupInfo(event.getCredentialsInfo());	
}

/**
 * Stores the fetched DTO itself, so later populateInstanceGroupInfo calls change that object. The
 * applicable OS value 0 ticks both sections, 1 ticks Windows and 2 ticks Unix. Password fields get
 * the literal "dummy" rather than any value from the DTO.
 */
private void setOracleInstanceGroupInfo( OracleCredentialInfo credentialsInfo) {
		m_groupCredsInfo = credentialsInfo;
		txtInstanceGroup.setText(m_instanceGroupInfo.getGroupName());
		// Ticking the box here fires no action event, so the fields are enabled explicitly. The
		// boxes' own enabled state is left unchanged.
		if((credentialsInfo.getApplicableOS()==1) || (credentialsInfo.getApplicableOS()==0)) {
			chkWindowCreds.setSelected(true);
			txtWinUserName.setText(credentialsInfo.getWindowsCredsUser());
			txtWinPasswd.setText("dummy");
			txtWinDomain.setText(credentialsInfo.getWindowsCredsDomain());
			txtWinUserName.setEnabled(true);
	        txtWinPasswd.setEnabled(true);
	        txtWinDomain.setEnabled(true);
		}
		if((credentialsInfo.getApplicableOS()==2) || (credentialsInfo.getApplicableOS()==0)) {
			chkUnixCreds.setSelected(true);
			txtUnixUserName.setText(credentialsInfo.getUnixCredsUser());
			txtUnixPasswd.setText("dummy"); 
			txtUnixUserName.setEnabled(true);
	        txtUnixPasswd.setEnabled(true);
		}	    				
		// Auth type 1 selects OS authentication. Any other value selects Oracle authentication and
		// loads its user and service.
		if(credentialsInfo.getAuthType() == 1) {
			btnOSAuthentication.setSelected(true);
		}
		else {
			btnOracleAuthentication.setSelected(true);
			txtOraUserName.setText(credentialsInfo.getOracleCredsUser());
			txtOraPassword.setText("dummy");
			txtOraServiceName.setText(credentialsInfo.getOracleCredsService());
			txtOraUserName.setEnabled(true);
	        txtOraPassword.setEnabled(true);
	        txtOraServiceName.setEnabled(true);
		}
		
		chkOracleRMAN.setSelected(credentialsInfo.isUseRMANCat());
		if(chkOracleRMAN.isSelected()) {
			txtRmanUserName.setText(credentialsInfo.getRMANCredsUser());
			txtRmanPassword.setText("dummy");
			txtRmanServiceName.setText(credentialsInfo.getRMANCredsService());
			txtRmanUserName.setEnabled(true);
	        txtRmanPassword.setEnabled(true);
	        txtRmanServiceName.setEnabled(true);
		}
	}

/**
 * Hides the overlay and the dialog without disposing of them.
 */
public void oracleInstanceGroupCreated(OracleAppEvent event) {
	showNotBusy(false);
	setVisible(false);	
}

    /**
     * Stores the array without copying it, so it must not be null: a null argument throws on its
     * length in every mode. In mode 0, each OS check box is enabled only if a matching instance is
     * present. For example, Windows-only instances leave the Unix box disabled. Other modes keep
     * the boxes' current enabled state.
     */
    public void setSelectedInstances(OracleInstanceInfo[] selectedObjects) {
	m_selectedInstances =  selectedObjects;
	if(mode == 0){
	        int cntInstances = selectedObjects.length;
        	boolean isUnix = false;
	        boolean isWindows = false;
        	for (int cnt = 0 ; cnt < cntInstances; cnt++) {
	            if(m_selectedInstances[cnt].getOSType()==2){
        	        isUnix = true;
        	    }
        	    else if (m_selectedInstances[cnt].getOSType()==1){
        	        isWindows = true;
        	    }
            }
            chkUnixCreds.setEnabled(isUnix);
            chkWindowCreds.setEnabled(isWindows);
        }	
	updateGroupSummary();
    }

    /**
     * Validate is enabled exactly when at least one instance is selected and the mode is not 2. For example, two Unix
     * and one Windows instance give a count of 3 with both OS labels. When no Windows instance is
     * present, the Unix label is used.
     */
    private void updateGroupSummary() {
            int cntInstances = m_selectedInstances.length;
            if (cntInstances == 0) {
                lblSummary.setVisible(false);
                m_btnValidate.setEnabled(false);
                return;
            }else m_btnValidate.setEnabled(mode != 2);
            String osType = LB_Unix;
            boolean isUnix = false;
            boolean isWindows = false;
            for (int cnt = 0 ; cnt < cntInstances; cnt++) {
                if(m_selectedInstances[cnt].getOSType()==2){
                    isUnix = true;
                }
                else if (m_selectedInstances[cnt].getOSType()==1){
                    isWindows = true;
                }
            }
            if(isUnix && isWindows)
                osType=LB_Unix+","+LB_Windows;
            else if(isWindows)
                osType=LB_Windows;
            lblSummary.setVisible(true);
            // The count and OS label are formatted into the summary text. For example, two type-2
            // instances give 2 with the Unix label.
            lblSummary.setText( SharedUtil.format( INSTANCE_GROUP_SUMMARY,
                      new String[] {String.valueOf(m_selectedInstances.length), osType }));
    }

    /**
     * Serves the cancellable overlay. It sets the flag that oracleCredentialsValidated checks and
     * disables the button so repeated presses have no effect. The request already in flight still
     * completes, and its callback ends the run with partial results.
     */
    public void actionPerformed(ActionEvent e) {   	
    	cancelValidation = true;
    	busyAnimationWithBtton_.getButton().setEnabled(false);
    }

	@Override
	public void oracleInstanceTablespaceRefreshed(OracleAppEvent event) {
		
	}


	@Override
	public void oracleInstanceDatafilesRefreshed(OracleAppEvent event) {
		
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
