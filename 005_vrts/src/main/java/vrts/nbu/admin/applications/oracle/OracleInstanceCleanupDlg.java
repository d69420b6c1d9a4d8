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
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import vrts.common.swing.JVCheckBox;
import vrts.common.swing.JVNumberSpinner;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.framework.BaseDialog;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.applications.LocalizedConstants;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.applications.oracle.delegate.IOracleInstanceListener;
import vrts.nbu.admin.icache.applications.oracle.delegate.OracleAppDelegate;
import vrts.nbu.admin.icache.applications.oracle.delegate.OracleAppEvent;
import vrts.shared.utilities.SharedUtil;

/**
 * This class implements the Instance Cleanup Dialog
 *
 */
public class OracleInstanceCleanupDlg 	extends BaseDialog
										implements LocalizedConstants, IOracleInstanceListener {
	
	private UIArgumentSupplier m_argSup;
	private CommonImageButton m_btnCancel;
	private JPanel m_mainPanel;
	private CommonImageButton m_btnHelp;
	private OracleAppDelegate m_oracleAppAdapter;
	private JVNumberSpinner m_spnDeleteAfterDays; 
	private int m_cleanupDays = 0;
	private JVCheckBox m_chkCleanup;
	private ButtonListener m_listener;
	private CommonImageButton m_btnOk;
    private CommonLabel m_lblIntro1;
    private CommonLabel m_lblIntro2;
    private CommonLabel m_lblDays;

    public static final int DFLT_CLEANUP_DAYS = 30;

	/**
	 * Modeless dialog for the Oracle auto cleanup days. m_oracleAppAdapter stays null until
	 * initAutoCleanupDays runs, so that call must come before the user can press OK.
	 */
	public OracleInstanceCleanupDlg(UIArgumentSupplier argSup) {
		super(argSup.getFrame(),DLG_Instance_Cleanup,false,null);
		this.m_argSup = argSup;
		initialize();	
		// The listener must exist before addListeners runs; otherwise every control would be
		// registered with null.
		m_listener = new ButtonListener();
		super.addActionListener(m_listener);
		addListeners();
	}
	
	/*
	 * local function adds action listeners for all controls
	 */
	private void addListeners() {
		m_btnCancel.addActionListener(m_listener);
		m_btnHelp.addActionListener(m_listener);
		m_btnOk.addActionListener(m_listener);
		m_chkCleanup.addActionListener(m_listener);

        addWindowListener( new WindowAdapter() {
            public void windowClosing(WindowEvent we) {
                // Closing from the title bar disposes the dialog, while Cancel only hides it so it
                // can be shown again.
                dispose();
            }
        });

	}
	/*
	 * Initialize the components on the dialog
	 */
	private JPanel initialize() {
		getContentPane().setLayout(new BorderLayout());
		m_mainPanel = new JPanel();
        m_mainPanel.setLayout(new GridBagLayout());
		m_mainPanel.setBorder(BorderFactory.createEmptyBorder(8, 11, 8, 11));

        JPanel bottomPanel = new JPanel( new BorderLayout(3,3) );
        JPanel bottomButtonPanel = new JPanel( new GridLayout(1, 3, 5, 5) );
        bottomPanel.setBorder( new EmptyBorder(10,2,8,3));
		m_btnOk = new CommonImageButton(BT_OK);
		m_btnCancel = new CommonImageButton(BT_Cancel);
        bottomButtonPanel.add( m_btnOk );
        bottomButtonPanel.add( m_btnCancel );
		setDefaultButton(m_btnOk);

		m_btnHelp = new CommonImageButton(BT_Help);
        bottomButtonPanel.add( m_btnHelp );
        bottomPanel.add( bottomButtonPanel, BorderLayout.EAST );
		
		m_chkCleanup = new JVCheckBox(LB_AutoCleanup);
		m_lblDays = new CommonLabel(LB_Days);
        m_lblIntro1 = new CommonLabel(LB_Cleanup_Intro1);
        m_lblIntro2 = new CommonLabel(LB_Cleanup_Intro2);
        // The range starts at 1 because 0 is kept to mean "no cleanup", and that value is sent
        // only when the box is unchecked.
        m_spnDeleteAfterDays = new JVNumberSpinner(DFLT_CLEANUP_DAYS, 1, Integer.MAX_VALUE, 1);
        m_spnDeleteAfterDays.setPreferredSize(new Dimension (60,20));

		GUIHelper.addTo(m_mainPanel, m_lblIntro1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5,5,0,0), 1.0, 1.0, 3, 1);
		GUIHelper.addTo(m_mainPanel, m_lblIntro2, 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0,5,0,0), 1.0, 1.0, 3, 1);
        GUIHelper.addTo(m_mainPanel, m_chkCleanup, 0, 2, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5,0,0,0), 1.0, 1.0, 3, 1);
        GUIHelper.addTo(m_mainPanel, m_spnDeleteAfterDays, 0, 3, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5,15,0,0), 0.0, 1.0 , 1, 1);
        GUIHelper.addTo(m_mainPanel, m_lblDays, 1, 3, GridBagConstraints.EAST, GridBagConstraints.HORIZONTAL, new Insets(5,2,0,0), 0.0, 1.0 , 1, 1);

        // Called before pack so the spinner and days label start disabled while the checkbox is
        // unchecked.
        updateDisplayStates();
		
		// add the main panel to content pane
		getContentPane().add( m_mainPanel, BorderLayout.NORTH );		
		getContentPane().add( bottomPanel, BorderLayout.SOUTH );		

		pack();
		setLocationRelativeTo(getParent());
		return m_mainPanel;
	}

	/**
	 * Sets the help topic of this dialog and shows the help.
	 * 
	 */
	public void helpButton_clicked() {
		String helpSet = "Main";
		// Sets the topic before the base class shows help, because the base class reads
		// helpTopicInfo.
		super.helpTopicInfo = new HelpTopicInfo(helpSet, "HSIDD_APP_ORACLE_CLEANUP_INSTANCES");
		super.helpButton_clicked();
		
	}

	class ButtonListener implements ActionListener {
		
		public void actionPerformed(ActionEvent e) {
			// Ignore events while the spinner shows an error.
			if (! m_spnDeleteAfterDays.isShowingErrorMsg() ) {
				if ( e.getSource() == m_chkCleanup ) {
					updateDisplayStates();
				} else if ( e.getSource() == m_btnCancel ) {
                    // Hiding keeps the fetched values in place, so the dialog can be shown again
                    // without fetching them again.
                    setVisible(false);
				}
				else if ( e.getSource() == m_btnHelp ) {
					helpButton_clicked();
				}
				else if ( e.getSource() == m_btnOk ) {
					if ( m_chkCleanup.isSelected() ) {
						// The wait cursor stays until the delegate answers, through
						// oracleInstanceModified or portalException.
						showBusy();
						m_oracleAppAdapter.modifyCleanupDays(
									m_spnDeleteAfterDays.getIntValue(),
									OracleInstanceCleanupDlg.this);
					}
					else {
						// Sending 0 turns automatic cleanup off. The dialog stays open until the
						// delegate confirms.
						m_oracleAppAdapter.modifyCleanupDays(0,OracleInstanceCleanupDlg.this);
					}		
				}
			}
		}
		
	}

	private void updateDisplayStates()
    {
        boolean sel = m_chkCleanup.isSelected();
        m_spnDeleteAfterDays.setEnabled(sel);
        m_lblDays.setEnabled(sel);
    }
	
	// make this window's cursor normal
	private void showNotBusy() {
		setCursor(Cursor.getDefaultCursor());
	}
	
	// make this window's cursor busy
	private void showBusy() {
		setCursor( Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ) );
	}

    /**
     * Fetches the existing grooming information 
     * and calls the oracle delegate to fetch cleanup days
     */
    public void initAutoCleanupDays() {			
		// The reply arrives later through oracleInstanceGroupsRefreshed, which fills in the
		// checkbox and spinner.
		m_oracleAppAdapter = PortalControl.getServerPortal( m_argSup ).getOracleAppAdapter(); 
		m_oracleAppAdapter.fetchCleanupDays( this );
    }

	/** 
	 * Method that must be implemented to receive Portal exception.
	 */
	public void portalException(PortalExceptionEvent e) {
		showNotBusy();
		// Status code 0 clears the busy cursor and shows no message.
		if (e.getPortalException().getStatusCode()!= 0) {
			AttentionDialog.showMessageDialog(this, 
				LB_Err_Fetch_AutoGroup_Msg + 
				SharedUtil.format(ERR_PortalException_Msg,
					new String[] { 
						(new Integer(e.getPortalException().getStatusCode()).toString()), 
						e.getPortalException().getLocalizedMessage()}),
				DLG_Instance_Cleanup, JOptionPane.WARNING_MESSAGE);
		}
	}		
	
	/**
	 * An instance of oracle is created
	 * @param event
	 * 
	 */
	public void oracleInstanceCreated(OracleAppEvent event) {
	
	}
	
	/**
	 * An instance of oracle is deleted
	 * @param event
	 * 
	 */
	public void oracleInstanceDeleted(OracleAppEvent event) {
	
	}
	
	/**
	 * An instances cleanup days are modified
	 * @param event
	 * 
	 */
	public void oracleInstanceModified(OracleAppEvent event) {
		// A value of 0 or less means cleanup is off. The spinner then falls back to 30, so turning
		// cleanup back on starts from the default.
		m_cleanupDays = event.getCleanupDays();
		if(m_cleanupDays > 0) {
			m_spnDeleteAfterDays.setValue(m_cleanupDays);
		} else {
			m_spnDeleteAfterDays.setValue(DFLT_CLEANUP_DAYS);
		}
		showNotBusy();
		// The dialog closes only after the new value is confirmed, not when OK is pressed.
		setVisible(false);
	}
	
	/**
	 * The list of instances was refreshed
	 * @param event
	 * 
	 */
	public void oracleInstancesRefreshed(OracleAppEvent event) {
	
	}
	
	/**
	 * Instance group display is refreshed. 
	 * @param event
	 * 
	 */
	public void oracleInstanceGroupsRefreshed(OracleAppEvent event) {
		showNotBusy();
		m_cleanupDays = event.getCleanupDays();
		if(m_cleanupDays > 0) {
			// The checkbox is only ever set here, never cleared. A result of 0 leaves it as it
			// was.
			this.m_chkCleanup.setSelected(true);
			m_spnDeleteAfterDays.setValue(m_cleanupDays);
		} else {
			m_spnDeleteAfterDays.setValue(DFLT_CLEANUP_DAYS);
		}
		// Re-syncs the spinner and label enablement after the checkbox may have changed.
		updateDisplayStates();
	}
	
	/**
	 * Validated just the credential information
	 * @param event
	 * 
	 */
	public void oracleCredentialsValidated(OracleAppEvent event) {
	
	}
	
	/**
	 * Refreshes the display for RAC.
	 * @param event
	 * 
	 */
	public void oracleRacsRefreshed(OracleAppEvent event) {
	
	}

	/**
	 * New rac groups name is created
	 * @param event
	 * 
	 */
	public void oracleRacCreated(OracleAppEvent event) {
	
	}

	/**
	 * An existing rac groups name is deleted
	 * @param event
	 * 
	 */
	public void oracleRacDeleted(OracleAppEvent event) {
	
	}

	/**
	 * The Rac groups is modified.
	 * @param event
	 * 
	 */
	public void oracleRacModified(OracleAppEvent event) {
	
	}

	/**
	 * 
	 * Oracle instance group is deleted
	 * @param event
	 * 
	 */
	public void oracleInstanceGroupsDeleted(OracleAppEvent event) {
	
	}

	/**
	 * 
	 * Oracle credentials are fetched.
	 * @param event
	 * 
	 */
	public void oracleCredentialsFetched(OracleAppEvent event) {
	
	}

	/**
	 * A new instance group is created
	 * @param event
	 * 
	 */
	public void oracleInstanceGroupCreated(OracleAppEvent event) {
	
	}

	/** 
	 * Tablespaces of an Oracle instance are refreshed
	 * @param event
	 * 
	 */
	public void oracleInstanceTablespaceRefreshed(OracleAppEvent event) {
	
	}

	/**
	 * Datafiles of an Oracle instance are refreshed
	 * @param event
	 * 
	 */
	public void oracleInstanceDatafilesRefreshed(OracleAppEvent event) {
	
	}
	
	/**
	 * Dump area of an Oracle instance is refreshed
	 * @param event
	 * 
	 */
	public void oracleInstanceDumpAreaRefreshed(OracleAppEvent event) {
	
	}
	
	/**
	 * Datafile copy area of an Oracle instance is refreshed
	 * @param event
	 * 
	 */
	public void oracleInstanceDFCopyAreaRefreshed(OracleAppEvent event) {
	
	}
	
	/**
	 * Databases of an Oracle instance are refreshed
	 * @param event
	 * 
	 */
	public void oracleInstanceDatabasesRefreshed(OracleAppEvent event) {
	
	}
	
	/**
	 * Oracle Instances for RAC are refreshed
	 * @param event
	 * 
	 */
	public void oracleRacInstancesRefreshed(OracleAppEvent event) {
	
	}

	/* (non-Javadoc)
	 * @see vrts.nbu.admin.icache.applications.oracle.delegate.IOracleInstanceListener#oracleRacInstanceCreated(vrts.nbu.admin.icache.applications.oracle.delegate.OracleAppEvent)
	 */
	public void oracleRacInstanceCreated(OracleAppEvent event) {
		
	}

	/* (non-Javadoc)
	 * @see vrts.nbu.admin.icache.applications.oracle.delegate.IOracleInstanceListener#oracleRacInstanceDeleted(vrts.nbu.admin.icache.applications.oracle.delegate.OracleAppEvent)
	 */
	public void oracleRacInstanceDeleted(OracleAppEvent event) {
		
	}

	/* (non-Javadoc)
	 * @see vrts.nbu.admin.icache.applications.oracle.delegate.IOracleInstanceListener#oracleRacInstanceModified(vrts.nbu.admin.icache.applications.oracle.delegate.OracleAppEvent)
	 */
	public void oracleRacInstanceModified(OracleAppEvent event) {
		
	}
}
