/*
 * Shows a non-modal dialog that views and changes Oracle auto-registration for the server: whether
 * instances auto-register into an instance group, plus optional UNIX and Windows TNSADMIN
 * overrides. initAutoRegisterGroups sets the adapter, fills the group combo box, and then asks for
 * the current setting, which arrives later in oracleInstanceGroupsRefreshed and becomes orig_info.
 * On OK, newInfoFromFields builds a record, and only a record that differs from orig_info is sent
 * with modifyAutoRegistration. The result of that request comes back through
 * oracleInstanceModified or portalException. A wait cursor is set before each request and cleared
 * in those callbacks.
 */
package vrts.nbu.admin.applications.oracle;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import vrts.common.swing.BusyAnimation;
import vrts.common.swing.JVCheckBox;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.framework.BaseDialog;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.applications.LocalizedConstants;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.applications.oracle.delegate.IOracleInstanceListener;
import vrts.nbu.admin.icache.applications.oracle.delegate.OracleAppDelegate;
import vrts.nbu.admin.icache.applications.oracle.delegate.OracleAppEvent;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleAutoRegInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceGroupsInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleResultRecord;
import vrts.shared.utilities.SharedUtil;

public class OracleAutoRegisterDlg extends BaseDialog implements LocalizedConstants, IOracleInstanceListener {
	
	private UIArgumentSupplier m_argSup;
	private String m_hostName;
	private CommonImageButton m_btnCancel; 
	private JPanel m_mainPanel;
	private CommonImageButton m_btnHelp;
	
    private OracleAppDelegate     oracleAppAdapter;
    private BusyAnimation         busyAnimation_;
    private LightComboBox         cmbInstanceGroups;
    private JVCheckBox            chkAutoRegister;
    private DefaultComboBoxModel  autoRegGroupsModel;
	private ButtonListener        listener;
	private CommonImageButton     m_btnOk;
	
	/**
	 * Status code that the auto-group fetch returns when no group is registered; portalException
	 * does not report it as an error.
	 */
	private static final int NONE_INST_GROUP_REGISTERED = 227; 
	
	private CommonLabel           lblInstanceGroup;
	private JVCheckBox            chkUnixTNS;
	private JVCheckBox            chkWinTNS;
	private CommonTextField       txtUnixTNS;
	private CommonTextField       txtWinTNS;

	/**
	 * Record with default values, used as the baseline until the server's real setting arrives,
	 * and reused to reset the fields on each initAutoRegisterGroups call.
	 */
	private OracleAutoRegInfo empty_info = new OracleAutoRegInfo();
	private OracleAutoRegInfo orig_info = empty_info;
	
	public OracleAutoRegisterDlg( UIArgumentSupplier argSup ){
		super( argSup.getFrame(), ORACLE_AUTO_REGISTER_DLG, false, null );
		m_argSup = argSup;
		
		m_hostName = m_argSup.getServerName();
	    // initialize must run before addListeners, because it creates every button and control
	    // that addListeners registers on.
	    initialize();
		listener = new ButtonListener();
		super.addActionListener( listener );
		addListeners();
	}
	
	private void addListeners(){
		m_btnCancel.addActionListener(listener);
		m_btnHelp.addActionListener(listener);
		m_btnOk.addActionListener(listener);
		
		chkAutoRegister.addActionListener(listener);
		cmbInstanceGroups.addActionListener(listener);
		chkUnixTNS.addActionListener(listener);
		chkWinTNS.addActionListener(listener);
		
		// Closing the window disposes the dialog, while Cancel and a completed OK only hide it.
		this.addWindowListener(new WindowAdapter() {
		    public void windowClosing( WindowEvent event ) {
		    	dispose();
		    }
        });		
	}

	/**
	 * Builds the dialog layout.
	 */
	private JPanel initialize(){
        // Grid row counter, post-incremented after each row: the auto-register box is row 0, the
        // group label and combo share row 1, and the two TNSADMIN checkbox and field pairs take
        // rows 2 to 5.
        int y = 0;
        int n = 18;
        int tmpfill;

        JPanel buttonPanel;
        JPanel btnPanel;

		/* set up the main dialog */
		getContentPane().setLayout(new BorderLayout());
		m_mainPanel = new JPanel();
		m_mainPanel.setLayout(new GridBagLayout());
		m_mainPanel.setBorder(BorderFactory.createEmptyBorder(8, 11, 8, 11));
		
        buttonPanel = new JPanel(new BorderLayout(3, 3));
        btnPanel = new JPanel(new GridLayout(1, 3, 5, 5));

        buttonPanel.setBorder(new EmptyBorder(10, 2, 8, 3));
        
        m_btnOk = new CommonImageButton(BT_OK);
        m_btnCancel = new CommonImageButton(BT_Cancel);
        btnPanel.add(m_btnOk);
        btnPanel.add(m_btnCancel);
        // OK is the default button, so pressing Enter runs the same validate-and-send path as
        // clicking it.
        setDefaultButton(m_btnOk);
        
        m_btnHelp = new CommonImageButton(BT_Help);  
        btnPanel.add(m_btnHelp);
		
        buttonPanel.add(btnPanel, BorderLayout.EAST);
        
    	chkAutoRegister = new JVCheckBox(LB_AutoRegister);
    	lblInstanceGroup = new CommonLabel(LB_Instance_Group);
    	cmbInstanceGroups = new LightComboBox();
    	lblInstanceGroup.setLabelFor(cmbInstanceGroups);
    	chkUnixTNS = new JVCheckBox(LB_Oracle_OvrUnixTNSADMIN);
    	txtUnixTNS = new CommonTextField(30);
    	chkWinTNS = new JVCheckBox(LB_Oracle_OvrWinTNSADMIN);
    	txtWinTNS = new CommonTextField(30);
    	
		// ---------------------------------
		// add components
		// ---------------------------------
        tmpfill=GridBagConstraints.HORIZONTAL;

    	// add the auto-register checkbox
        GUIHelper.addTo( m_mainPanel, chkAutoRegister, 0, y++, n, 0, 
        		new Insets( 5,5,0,0 ), 1, 1, 2, 1 );

        // add the instance group label and combobox
        GUIHelper.addTo( m_mainPanel, lblInstanceGroup, 0, y, 
        		n, 0, new Insets( 10, 30, 0, 0 ), .2, 1, 1, 1 );
        // The combo box sits in column 1 beside its label and takes the horizontal fill, so it
        // stretches with the dialog.
        GUIHelper.addTo( m_mainPanel, cmbInstanceGroups, 1, y++, 
        		n, tmpfill, new Insets( 5, 10, 0, 0 ), 1, 1, 1, 1 );

    	// add the UNIX TNSADMIN checkbox and text field
        GUIHelper.addTo( m_mainPanel, chkUnixTNS, 0, y++, n, 0, 
        		new Insets( 10,25,0,0 ), .2, 1, 2, 1 );
        GUIHelper.addTo( m_mainPanel, txtUnixTNS, 0, y++, n, tmpfill, 
        		new Insets( 5,55,0,0 ), 1, 1, 2, 1 );

    	// add the Windows TNSADMIN checkbox and text field
        GUIHelper.addTo( m_mainPanel, chkWinTNS, 0, y++, n, 0, 
        		new Insets( 10,25,0,0 ), .2, 1, 2, 1 );
        GUIHelper.addTo( m_mainPanel, txtWinTNS, 0, y++, n, tmpfill, 
        		new Insets( 5,55,0,0 ), 1, 1, 2, 1 );

        // Runs before pack so the dialog first appears with the controls enabled to match the
        // initial checkbox states.
        updateDisplayStates();
		
		getContentPane().add(m_mainPanel, "North");
		getContentPane().add(buttonPanel,"South");
		pack();
		setLocationRelativeTo( getParent() );
		return m_mainPanel;
	}
	
    /**
     * Sets this dialog's help topic, then lets the base class open it.
     */
    public void helpButton_clicked() { 
        String helpSet = "Main"; 

        super.helpTopicInfo =  new HelpTopicInfo(
                                helpSet,
                                "HSIDD_APP_ORACLE_AUTO_REGISTER"
                                ); 
        super.helpButton_clicked();
    }

    /**
     * Routes every control event by its source. The combo box is registered as well, but it
     * matches no branch, so choosing a group has no effect until OK.
     */
    class ButtonListener implements ActionListener {
    	public void actionPerformed( ActionEvent e ){
    		if (    e.getSource() == chkAutoRegister
    			 || e.getSource() == chkUnixTNS
    			 || e.getSource() == chkWinTNS ) {
    			updateDisplayStates();
    		}else if( e.getSource() == m_btnCancel ){
    			setVisible(false);
    		}else if( e.getSource() == m_btnHelp ){
				helpButton_clicked();
    		}else if( e.getSource() == m_btnOk ){
    			// create an info object from the current fields
    			OracleAutoRegInfo info = newInfoFromFields();
    			// A null record means validation failed and a message was already shown, so the
    			// dialog stays open for correction.
    			if (info == null) {
    			    //this is an error. do not close.
    			} else {
    			    //we have a valid record. However, is it different from
    			    //the original record?
    			    if (info.sameAs(orig_info)) {
    			        //do nothing. just close.
    			        setVisible(false);
    			    } else {
    			        // The reply reaches this dialog through oracleInstanceModified or
    			        // portalException, and both clear the wait cursor set here.
    			        showBusy();
    			        // The boolean is true only when a group name was chosen. For example,
    			        // selecting group "PROD" passes true, while an unchecked auto-register box
    			        // leaves the name empty and passes false, which marks a de-registration.
    			        oracleAppAdapter.modifyAutoRegistration(info, (info.getGroupName().length()>0), OracleAutoRegisterDlg.this );
    			    }
    			}

    		}
    	}
    }//----------------end of class ButtonListener

    /**
     * A TNSADMIN text field is editable only when both the auto-register box and its own checkbox
     * are selected. For example, if auto-register is on and the UNIX box is off, txtUnixTNS stays
     * disabled.
     */
    private void updateDisplayStates(){
        boolean sel = chkAutoRegister.isSelected();
        lblInstanceGroup.setEnabled( sel );
        cmbInstanceGroups.setEnabled( sel );
        chkUnixTNS.setEnabled( sel );
        txtUnixTNS.setEnabled(( sel && chkUnixTNS.isSelected() ));
        chkWinTNS.setEnabled( sel );
        txtWinTNS.setEnabled(( sel && chkWinTNS.isSelected() ));
    }

    /**
     * Copies orig_info into the controls. Auto-register is checked only when the stored group name
     * matches a group in the combo model. When the model does not exist yet, or the group is not
     * listed, the box stays unchecked.
     */
    private void setFieldsFromOrigInfo() {
        chkAutoRegister.setSelected(false);
        if (autoRegGroupsModel != null) {
            String group = orig_info.getGroupName();
            if (group.length() > 0) {
                //look for this instance group, and set it in place
                int cnt = autoRegGroupsModel.getSize();
                // Matches by group name rather than by object, because the fetched record holds
                // only the name string.
                for (int i = 0; i < cnt; i++) {
                    OracleInstanceGroupsInfo grpInfo = (OracleInstanceGroupsInfo) 
                            autoRegGroupsModel.getElementAt(i);
                    if (grpInfo.getGroupName().equals(group)) {
                        autoRegGroupsModel.setSelectedItem(grpInfo);
                        chkAutoRegister.setSelected(true);
                        break;
                    }
                }
            }
        }
        
        String unixtns = orig_info.getUnixTNSADMIN();
        String wintns = orig_info.getWinTNSADMIN();
        txtUnixTNS.setText( unixtns );
        // A TNSADMIN checkbox is selected exactly when its stored path is non-empty.
        chkUnixTNS.setSelected( (unixtns.length() > 0) );
        txtWinTNS.setText( wintns );
        chkWinTNS.setSelected( (wintns.length() > 0) );

        updateDisplayStates();
    }
    
    /**
     * Returns null after showing an error when a checked TNSADMIN path has the wrong OS type. The
     * UNIX path is checked first, so only one error appears at a time.
     */
    private OracleAutoRegInfo newInfoFromFields() {
        OracleAutoRegInfo newinfo = new OracleAutoRegInfo();
        
        if (chkAutoRegister.isSelected())
        {
            // retrieve the group name value from the combobox 
            OracleInstanceGroupsInfo igrp = (OracleInstanceGroupsInfo) cmbInstanceGroups.getSelectedItem();
            // With an empty combo box there is no selection, so the group name stays empty even
            // though auto-register is checked.
            if (igrp != null) {
                newinfo.setGroupName(igrp.getGroupName());
            }
            
            if (chkUnixTNS.isSelected()) {
                String path = txtUnixTNS.getText();
                // 2 is the UNIX path type
                if ( OracleInstanceInfo.computeOSType(path) != 2 ) {
                    AttentionDialog.showMessageDialog( 
                            OracleAutoRegisterDlg.this, 
                            ERR_Ora_InvalidUnixTNSADMIN,
                            ORACLE_AUTO_REGISTER_DLG,
                            0
                    ); 
                    return null;
                }
                newinfo.setUnixTNSADMIN(path);
            }
            if (chkWinTNS.isSelected()) {
                String path = txtWinTNS.getText();
                // 1 is the Windows path type
                if ( OracleInstanceInfo.computeOSType(path) != 1 ) {
                    AttentionDialog.showMessageDialog( 
                            OracleAutoRegisterDlg.this, 
                            ERR_Ora_InvalidWinTNSADMIN,
                            ORACLE_AUTO_REGISTER_DLG,
                            0
                    ); 
                    return null;
                }
                newinfo.setWinTNSADMIN(path);
            }
        }
        // else, 
        //      return a newinfo with empty values inside, and the UI's state means
        //      de-registration.
        return newinfo;
    }
    
    /**
     * Resets the fields to empty values first, so values from an earlier showing are not displayed
     * while the new fetch is pending. The group list is returned directly, but the registered
     * setting arrives asynchronously through this listener.
     */
    public void initAutoRegisterGroups(){
        orig_info = empty_info;
        setFieldsFromOrigInfo();
        
        // This is the only place oracleAppAdapter is assigned, so this method has to run before OK
        // can send a modification.
        oracleAppAdapter = PortalControl.getServerPortal(m_argSup).getOracleAppAdapter();
        //fetch all the instance groups
        ArrayList<OracleInstanceGroupsInfo> arrInstanceGroups = oracleAppAdapter.fetchAllInstanceGroups();
        //populate the instance group combobox
        autoRegGroupsModel = new DefaultComboBoxModel(arrInstanceGroups.toArray(new OracleInstanceGroupsInfo[] {}));
        // The model is replaced on each call, so setFieldsFromOrigInfo later searches the current
        // group list.
        cmbInstanceGroups.setModel(autoRegGroupsModel);

        showBusy();
        oracleAppAdapter.fetchAutoRegisteredGroups( this );
    }
    
	/* (non-Javadoc)
	 * @see vrts.nbu.admin.icache.applications.oracle.delegate.IOracleInstanceListener#portalException(vrts.nbu.admin.icache.PortalExceptionEvent)
	 */
	public void portalException(PortalExceptionEvent e) {
		// Clears the wait cursor first, whichever request failed.
		showNotBusy();
        // 200 is the modify operation
        if (e.getOperation() == 200) {
            AttentionDialog.showMessageDialog( 
            		        this, 
            		        ERR_Group_Modify_Operation + SharedUtil.format(ERR_PortalException_Msg, new String[] { 
            		                (new Integer(e.getPortalException().getStatusCode())).toString(), 
                                    e.getPortalException().getLocalizedMessage() 
                            }),
                            ORACLE_AUTO_REGISTER_DLG,
                            2
                         ); 
            // After a failed modification the dialog is hidden, and the edited values are not kept
            // as the new baseline.
            setVisible(false);
        } else {
            //in this context, this is a fetch autogroup error. Status 227 only
            //means that no group is registered, so it is not reported.
            if (e.getPortalException().getStatusCode() != NONE_INST_GROUP_REGISTERED) {
                // Any other fetch failure is reported but leaves the dialog open, with the fields
                // still showing empty values.
                AttentionDialog.showMessageDialog( 
                         this, 
                         LB_Err_Fetch_AutoGroup_Msg + SharedUtil.format(ERR_PortalException_Msg, new String[] { 
                                 (new Integer(e.getPortalException().getStatusCode())).toString(), 
                                 e.getPortalException().getLocalizedMessage() }),
                         ORACLE_AUTO_REGISTER_DLG,
                         2
                       ); 
            }
        }
	}

    private void showNotBusy() {
        this.setCursor(Cursor.getDefaultCursor());
    }

   private void showBusy() {
        this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    }
    
	/*
	 * IOracleInstanceListener implementation
	 */
	public void oracleInstanceCreated(OracleAppEvent evt) {
	}

	public void oracleInstanceDeleted(OracleAppEvent evt) {
	}

	/**
	 * Counts a result as a failure only when it has exactly one sequence with a non-zero error
	 * code. A null record, a null or multi-entry array, or an error code of 0 all fall through and
	 * hide the dialog.
	 */
	public void oracleInstanceModified(OracleAppEvent evt) {
        showNotBusy();

		// If it was a modification of auto-registered data, check status
		// and display any error.
        
        //Get the result
        OracleResultRecord resultRcd = evt.getOracleResultRecord();
        if (resultRcd != null)
        {
        	OracleResultRecord.OracleResultSequence oraResultSeqArray[] = resultRcd.getOracleResult();
        	if ( (oraResultSeqArray != null)
        		  && (oraResultSeqArray.length == 1)
        		  && (oraResultSeqArray[0].getErrorCode() != 0)
        		) {
        		// Message arguments: the numeric error code as text, followed by the localized
        		// error message.
        		String t[] = new String[] 
  						{ 
        			              (new Long( oraResultSeqArray[0].getErrorCode() )).toString(), 
                                  oraResultSeqArray[0].getLocalizedErrMsg() 
                        };
                    String m = ERR_Group_Modify_Operation + "\n" 
                            + SharedUtil.format(ERR_PortalException_Msg, t);
                    String s[] = { BT_OK };
                    Image image = SharedUtil.getImage( vrts.shared.LocalizedConstants.URL_GF_Error );
                    
                   AttentionDialog dlg = new AttentionDialog(this, m, image, s, 500 , 0);
                   dlg.setTitle(ORACLE_AUTO_REGISTER_DLG);
                   AttentionDialog.resizeDialog(dlg);
                   dlg.setVisible(true);
                   dlg.dispose();
                   // Returns without hiding, so the user can correct the values and press OK
                   // again.
                   return;
        	} // end of errorcode != 0
        }
        //here to close the dialog.
        setVisible(false);
	}

	public void oracleInstancesRefreshed(OracleAppEvent evt) {}
	public void oracleInstanceGroupsRefreshed(OracleAppEvent evt) {
	    // update the display.
        showNotBusy();
	    // The fetched record becomes the baseline that OK compares against with sameAs, so an
	    // unchanged dialog closes without sending anything.
	    orig_info = evt.getAutoRegInfo();
	    setFieldsFromOrigInfo();
	}

	/**
	 * The remaining listener callbacks do nothing here, because this dialog only makes
	 * auto-registration fetch and modify requests.
	 */
	public void oracleCredentialsValidated(OracleAppEvent evt) {}
	public void oracleInstanceGroupsDeleted(OracleAppEvent evt) {}
	public void oracleCredentialsFetched(OracleAppEvent evt) {}
	public void oracleInstanceGroupCreated(OracleAppEvent evt) {}
	public void oracleInstanceTablespaceRefreshed(OracleAppEvent evt) {}
	public void oracleInstanceDatafilesRefreshed(OracleAppEvent evt) {}
	public void oracleInstanceDumpAreaRefreshed(OracleAppEvent evt) {}
	public void oracleInstanceDFCopyAreaRefreshed(OracleAppEvent evt) {}
	public void oracleInstanceDatabasesRefreshed(OracleAppEvent evt) {}
	public void oracleRacsRefreshed(OracleAppEvent evt) {}
	public void oracleRacCreated(OracleAppEvent evt) {}
	public void oracleRacDeleted(OracleAppEvent evt) {}
	public void oracleRacModified(OracleAppEvent evt) {}
	public void oracleRacInstancesRefreshed(OracleAppEvent evt) {}
	public void oracleRacInstanceCreated(OracleAppEvent evt) {}
	public void oracleRacInstanceDeleted(OracleAppEvent evt) {}
	public void oracleRacInstanceModified(OracleAppEvent evt) {}
}// end of class OracleAutoRegisterDlg
