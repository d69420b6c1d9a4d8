/*
 * A modal dialog for changing the credentials of one dedup replication target. It loads the
 * target's "##"-separated tuple into read-only and editable fields, and may take the dedup server
 * and user name from the target master instead. On OK it rebuilds the tuple with the typed
 * password and saves it as a storage server property. When the VALIDATE_REPLICATION_TOPOLOGY
 * option is "1", the topology is checked first and the save starts only from the validation
 * callback. initialize must run before OK is used, because it sets selectedTarget and port, which
 * the OK path reads.
 */
package vrts.nbu.admin.devicemgmt.credentials.openstorage.dialog;

import Symantec.NetBackup.SL.InterDomainMgmt.STORAGE_SERVER_TYPE;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;

import vrts.common.swing.BusyAnimation;
import vrts.common.swing.JVLabel;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.framework.BaseDialog;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.common.dto.ReplicationTargetInfo;
import vrts.nbu.admin.icache.common.dto.STSDedupReplicationTargetsInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.ISTSPropertiesActionListener;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.STSCredentialActionEvent;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.ValidateReplicationTopologyListener;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerProperty;
import vrts.shared.NbjConfig;
import vrts.shared.utilities.SecureString;
import vrts.shared.utilities.SharedUtil;

/**
 * Implementing LocalizedConstants lets the code use label and message constants such as
 * LB_Password and DG_Replication_tab_title without qualification.
 */
public class ChangePasswordReplicationDialog extends BaseDialog implements LocalizedConstants
{

	/**
	 * Every backend call gets its server portal through this supplier, both in initialize and in
	 * the OK path.
	 */
	private UIArgumentSupplier uiargSupplier = null;
	private JVLabel lblPassword;
	private JPasswordField txtPassword;
	/**
	 * After a successful save, this frame is brought back to the front.
	 */
	private Frame  				parent_ = null;
	/**
	 * Null whenever no busy pane is shown; showBusy creates it and showNotBusy hides it and clears
	 * it back to null.
	 */
	private BusyAnimation       busyAnimation_ = null;
	/**
	 * Set only by initialize; okButton_clicked and the validation callback split its tuple again
	 * instead of keeping the earlier split.
	 */
	private STSDedupReplicationTargetsInfo selectedTarget = null;
	private MyDocumentListener 		myDocumentListener = null;
	private static final String PROPERTY_DEDUP_REPLICATION_TARGET = "DEDUP:REP_TARGET";
	/**
	 * Used both to split the stored tuple and to join the rebuilt one, so the field positions stay
	 * the same in both directions.
	 */
	private static final String DELIMITER="##";
	/**
	 * Compared with the trimmed option value; any other value, including "0", skips validation and
	 * saves directly.
	 */
	private static final String VALIDATE_REPLICATION="1";
	private StorageServerInfo storageServerInfo;
	private CommonTextField txtMasterServerName;
    private CommonTextField txtStorageServerName;
    private CommonTextField txtDedupServerName;
    private CommonTextField txtUserName;
    private JVLabel lblUserName;
    private JVLabel lblDedupServerName;
    private JVLabel lblMasterServerName;
    private JVLabel lblStorageServerName;
    private MultilineLabel lblHelpText;
    /**
     * Replaced in initialize by tuple field 4 and passed only to the validation call; the saved
     * tuple copies field 4 straight from the stored string.
     */
    private int port = 5638;
	
	
    /**
     * Builds the fields first, because setHelp and pack depend on the finished layout. OK stays
     * disabled until the password field has text, and making it the default button lets Enter
     * trigger it once it is enabled.
     */
    public ChangePasswordReplicationDialog(Frame dialog,UIArgumentSupplier uiargSupplier,StorageServerInfo storageServerInfo)
    {
        super(dialog, LB_Change_Password_Dialog, true,null);
        parent_=dialog;
        this.uiargSupplier = uiargSupplier;
        this.storageServerInfo=storageServerInfo;
        JPanel panel = createMainPanel();
        this.setLayout(new BorderLayout());
        getButton("OK").setEnabled(false);
        add(panel, BorderLayout.CENTER);
        this.getRootPane().setDefaultButton(getButton("OK"));
        setHelp();
        pack();
    }

   private void setHelp(){
	   HelpTopicInfo helpID = new HelpTopicInfo("Main","HSIDD_STS_EDIT_REPLICATION_HELP");
		this.setHelpTopicInfo(helpID);
	}
    /**
     * Fills the form for one target and expects a tuple of at least 11 fields. The dialog is
     * disabled and shows a busy pane while the target master is queried, and finishInitialize
     * undoes both at the end, including after a PortalException.
     */
    public void initialize(STSDedupReplicationTargetsInfo selectedObject, String[] targetMasterServers) {
    	showBusy(LB_Fetching_SS_ReplicationTargets);
		this.setEnabled(false);
		// If the field still holds text from an earlier use, removing it fires removeUpdate, and
		// the listener then disables OK again.
		txtPassword.setText("");
		selectedTarget  = selectedObject;
		// The tuple is split on "##" into fields; this dialog reads index 3 as the dedup server, 4
		// as the port, 5 as the user name, 8 as the target master, 9 as the storage server type
		// and 10 as the storage server name. Empty trailing fields are kept as empty strings.
		String[] strings = selectedTarget.getTuple().split(DELIMITER, -1);
		txtMasterServerName.setText(strings[8]);
		txtStorageServerName.setText(strings[10]);
		lblHelpText.setText((SharedUtil.format(LocalizedConstants.LB_Dedup_Server_Name_Help_Text, strings[10])));
		txtDedupServerName.setText(strings[3]);
		txtUserName.setText(strings[5]);
		// Throws NumberFormatException when field 4 is not a plain integer; this method does not
		// catch it.
		port =  Integer.parseInt(strings[4]);
		// The dedup server and user fields are editable unless the target master lookup below
		// supplies a dedup server; in that case both are locked.
		txtDedupServerName.setEditable(true);
		txtUserName.setEditable(true);
		
		// The target master is queried only when it is one of the known target masters
		boolean flag = false;
		
		// The comparison ignores case; a null or empty array means the target master is never
		// queried.
		if (targetMasterServers != null) {
			for (int i=0;i<targetMasterServers.length;i++) {
				if (strings[8].equalsIgnoreCase(targetMasterServers[i])) {
					flag = true;
					break;
				}
			}
		}
		if (flag) {
			try {
			// Asks the target master for its replication targets of type ST_TITAN and looks for
			// the one that matches this tuple.
			ReplicationTargetInfo[] targetInfos = PortalControl.getServerPortal(uiargSupplier).getHostPropertiesDelegate().getReplicationTargetInfoFromTargetMaster(strings[8],STORAGE_SERVER_TYPE.ST_TITAN);
			if ((targetInfos != null) && (targetInfos.length > 0)) {
					for (int i = 0; i < targetInfos.length; i++) {
						// A match needs the same storage server name as field 10 and the same type
						// as field 9. A match without a dedup server only updates the storage
						// server name and keeps scanning, while the first match with a dedup
						// server ends the loop.
						if ((targetInfos[i].getStsInfo() != null) && (targetInfos[i].getStsInfo().getStorageServerName().equals(strings[10])) &&
								(targetInfos[i].getStsInfo().getStorageServerType().equals(strings[9]))) {
							txtStorageServerName.setText(targetInfos[i].getStsInfo().getStorageServerName());
							if (targetInfos[i].getDedupServer() != null) {
								txtDedupServerName.setText(targetInfos[i].getDedupServer().getServerName());
								txtUserName.setText(targetInfos[i].getDedupServer().getUserName());
								txtDedupServerName.setEditable(false);
								txtUserName.setEditable(false);
								break;
							}
						}
					}
			}
			} catch (PortalException e) {
				// On failure the fields keep the values from the tuple, so the user can still edit
				// them and save.
				String errorMessage = LocalizedConstants.StsRepTargetFetchOperationFailed;
				AttentionDialog.showMessageDialog(getParent(), errorMessage, LocalizedConstants.DG_Replication_tab_title, 0);
				e.printStackTrace();
			}
			
		}
		
		// Packs again because the help text and field contents set above can change the preferred
		// size.
		pack();
		setResizable(false);
		finishInitialize();
	}
	
	/**
	 * Public so that the busy state started in initialize can be ended; it also puts the cursor in
	 * the password field, the only field that always needs input.
	 */
	public void finishInitialize()
    {
        showNotBusy();
		setEnabled(true);
        txtPassword.requestFocus();
    }
	/**
	 * Details panel on row 0 and buttons right-aligned on row 1; OK starts disabled here as well
	 * as in the constructor.
	 */
	private JPanel createMainPanel() 
	{
		JPanel panel = new JPanel(new GridBagLayout());
		JPanel detailsPanel = getDetailsPanel();
		
		GUIHelper.addTo(panel,detailsPanel,0,0,GridBagConstraints.NORTHWEST,GridBagConstraints.HORIZONTAL,new Insets(10,5,5,10),0,0,2,1);

		JPanel buttonPanel = createButtonPanel();
		GUIHelper.addTo(panel, buttonPanel,0,1,GridBagConstraints.EAST, GridBagConstraints.NONE,new Insets(0,10,10,10),0,0, GridBagConstraints.REMAINDER, 1);
		okButton_.setEnabled(false);
		return panel;
	}

	/**
	 * Six rows in two columns: help text across both columns, then master server, storage server,
	 * dedup server, user name and password, each with its label.
	 */
	private JPanel getDetailsPanel()
    {
		JPanel panel = new JPanel(new GridBagLayout());
		panel.setBorder(new TitledBorder(new EtchedBorder(),LocalizedConstants.LB_Edit_Dialog));
		Font labelFont = panel.getFont();
		
		
		lblMasterServerName = new JVLabel(LocalizedConstants.LB_TargetMasterName);
        txtMasterServerName = new CommonTextField();
        // Keeps the preferred height but fixes the width at 200 pixels, so long server names do
        // not stretch the dialog.
        Dimension size = txtMasterServerName.getPreferredSize();
        size.width = 200;
        txtMasterServerName.setPreferredSize(size);
        txtMasterServerName.setEditable(false);
        lblMasterServerName.setLabelFor(txtMasterServerName);
        
        lblStorageServerName = new JVLabel(LocalizedConstants.LB_StorageServer_Name);
        txtStorageServerName = new CommonTextField();
        size = txtStorageServerName.getPreferredSize();
        size.width = 200;
        txtStorageServerName.setPreferredSize(size);
        txtStorageServerName.setEditable(false);
        lblStorageServerName.setLabelFor(txtStorageServerName);
        
        lblDedupServerName = new JVLabel(LocalizedConstants.LB_Dedup_Server_Name);
        txtDedupServerName = new CommonTextField();
        size = txtDedupServerName.getPreferredSize();
        size.width = 200;
        txtDedupServerName.setPreferredSize(size);
        txtDedupServerName.setEditable(false);
        lblDedupServerName.setLabelFor(txtDedupServerName);
        
        // Shows the unformatted text only until initialize replaces it with the text formatted
        // with the storage server name.
        lblHelpText = new MultilineLabel(LocalizedConstants.LB_Dedup_Server_Name_Help_Text);
        lblHelpText.setFont(labelFont.deriveFont(Font.PLAIN));
        
        lblUserName  = new JVLabel(LocalizedConstants.LBc_User_Name);
        txtUserName = new CommonTextField();
        lblUserName.setLabelFor(txtUserName);
        // Starts read-only, but initialize makes it editable for each target.
        txtUserName.setEditable(false);
        lblPassword = new JVLabel(LB_Password);
        txtPassword = new JPasswordField();
        lblPassword.setLabelFor(txtPassword);
        // This listener is the only thing that enables OK, based on whether the password field has
        // text.
        myDocumentListener = new MyDocumentListener();
        txtPassword.getDocument().addDocumentListener(myDocumentListener);
       
        GUIHelper.addTo(panel, lblHelpText, 0, 0,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,new Insets(5,10,5,10),1.0,0.0, 2, 1);
        GUIHelper.addTo(panel, lblMasterServerName, 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,new Insets(5,10,5,5), 0.5, 0.0,1, 1);
        GUIHelper.addTo(panel, txtMasterServerName, 1, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,new Insets(5,10,5,5), 1.0, 0.0,1, 1);
        
        GUIHelper.addTo(panel, lblStorageServerName, 0, 2, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,new Insets(5,10,5,5), 0.5, 0.0,1, 1);
        GUIHelper.addTo(panel, txtStorageServerName, 1, 2, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,new Insets(5,10,5,5), 1.0, 0.0,1, 1);
        
        GUIHelper.addTo(panel, lblDedupServerName, 0, 3, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,new Insets(5,10,5,5), 0.5, 0.0,1, 1);
        GUIHelper.addTo(panel, txtDedupServerName, 1, 3, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,new Insets(5,10,5,5), 1.0, 0.0,1, 1);
        
        GUIHelper.addTo(panel, lblUserName, 0, 4, GridBagConstraints.NORTHWEST,GridBagConstraints.NONE, new Insets(5,10,5,5),0.0,0.0, 1,1);
        GUIHelper.addTo(panel, txtUserName, 1, 4, GridBagConstraints.NORTHWEST,GridBagConstraints.HORIZONTAL, new Insets(5,10,5,5),0.5,0.0, 1,1);
        
        GUIHelper.addTo(panel, lblPassword, 0, 5, GridBagConstraints.NORTHWEST,GridBagConstraints.NONE, new Insets(5,10,5,5),0.5,0.0, 1,1);
        GUIHelper.addTo(panel, txtPassword, 1, 5, GridBagConstraints.NORTHWEST,GridBagConstraints.HORIZONTAL, new Insets(5,10,5,5),0.5,0.0, 1,1);
        
        return panel;
    }

	/**
	 * Starts an asynchronous save. The dialog stays disabled and busy until a listener callback
	 * reports success or failure, and only those callbacks re-enable it.
	 */
	protected void okButton_clicked()
    {
		this.showBusy (SharedUtil.format(LB_Updating_SS_StorageServer_info, txtStorageServerName.getText()));
		this.setEnabled (false);
		
		String isToValidate = NbjConfig.getOptionValue("VALIDATE_REPLICATION_TOPOLOGY").trim();
    	if (VALIDATE_REPLICATION.equals(isToValidate)) {
			// Validates the storage server being edited against the trimmed dedup server, user
			// name, password and the port read from the tuple; the result arrives in
			// ValidateReplicationTopology.
			PortalControl.getServerPortal(uiargSupplier).getDiskGroupDelegate().validateReplicationTopology(
					storageServerInfo.getName(), 
					txtDedupServerName.getText().trim(), 
					txtUserName.getText().trim(),
					new String(txtPassword.getPassword()), 
					Integer.toString(port), new ValidateReplicationTopology());
    	}else{
    		
		    // Rebuilds the tuple from the stored string with the current field values and sends it
		    // as a single string property.
		    String[] strings = selectedTarget.getTuple().split(DELIMITER, -1);
			StorageServerProperty[] storageServerProperty = new StorageServerProperty[1];
			storageServerProperty[0] = new StorageServerProperty();
			storageServerProperty[0].setName(PROPERTY_DEDUP_REPLICATION_TARGET);
			storageServerProperty[0].setValue(getDedupReplicationTargetToModify(strings));
			storageServerProperty[0].setIntDataType(StorageServerProperty.CDT_STRING);
			PortalControl.getServerPortal(uiargSupplier).getStorageServerPortalAdapter().addReplicationTarget(storageServerProperty,storageServerInfo, false, new StorageServerPropertyListener());
    	}
    }
   /**
    * Receives the result of the topology validation. Success goes on to the same save as the
    * unvalidated path; failure re-enables the dialog and keeps the typed password so it can be
    * retried.
    */
   private class ValidateReplicationTopology implements ValidateReplicationTopologyListener {

	@Override
	public void portalException(PortalExceptionEvent e) {
		StringBuffer errorMessage = new StringBuffer();
		// The message is the formatted failure text for this storage server pair, followed by the
		// portal exception's localized message.
		errorMessage.append(SharedUtil.format(LocalizedConstants.StsRepTargetValidateOperationFailed,new String[] {txtStorageServerName.getText(),storageServerInfo.getName()}));
		showNotBusy();
		setEnabled(true);
		errorMessage.append(e.getPortalException().getLocalizedMessage());
		AttentionDialog.showMessageDialog(getParent(), errorMessage.toString(), LB_Change_Password_Dialog, 2);
		
	}

	@Override
	public void replicationTopologyValidated(){
		

		// Same property build and save as the else branch of okButton_clicked; a change to one
		// should be made to the other as well.
		String[] strings = selectedTarget.getTuple().split(DELIMITER, -1);
		StorageServerProperty[] storageServerProperty = new StorageServerProperty[1];
		storageServerProperty[0] = new StorageServerProperty();
		storageServerProperty[0].setName(PROPERTY_DEDUP_REPLICATION_TARGET);
		storageServerProperty[0].setValue(getDedupReplicationTargetToModify(strings));
		storageServerProperty[0].setIntDataType(StorageServerProperty.CDT_STRING);
		PortalControl.getServerPortal(uiargSupplier).getStorageServerPortalAdapter().addReplicationTarget(storageServerProperty,storageServerInfo, false, new StorageServerPropertyListener());
	}
	
   }
	/**
	 * Restores the default cursor and removes the busy pane if one exists; it does nothing to the
	 * pane when none is shown.
	 */
	private void showNotBusy()
    {
        setCursor(Cursor.getDefaultCursor());
        if (busyAnimation_ != null)
        {
            busyAnimation_.hidePane();
            busyAnimation_ = null;
        }
    }
    /**
     * Reuses an existing pane and only replaces its text, so repeated calls show one pane with the
     * latest message.
     */
    private void showBusy(String displayMessage)
    {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        if (busyAnimation_ == null)
        {
            busyAnimation_ = new BusyAnimation();
            busyAnimation_.setText(displayMessage);
            busyAnimation_.setLableSize(240,1);
            busyAnimation_.showPane(this);                  
        }else {
		    busyAnimation_.setText(displayMessage);
		    busyAnimation_.setLableSize(240,1);
		}
    }
	
    /**
     * Rebuilds the replication target tuple with the new password at index 6, the dedup server
     * and user name at indexes 3 and 5 taken from the text fields, and every other field from
     * index 0 to 12 copied from the stored tuple, then appends a final "3" field. The array
     * needs at least 13 entries or this throws ArrayIndexOutOfBoundsException.
     */
    private String getDedupReplicationTargetToModify(String [] strings )
    {
			StringBuffer replicationTargetValue = new StringBuffer(strings[0]);
			replicationTargetValue.append(DELIMITER);
			replicationTargetValue.append(strings[1]);
			replicationTargetValue.append(DELIMITER);
			replicationTargetValue.append(strings[2]);
			replicationTargetValue.append(DELIMITER);
			replicationTargetValue.append(txtDedupServerName.getText().trim());
			replicationTargetValue.append(DELIMITER);
			replicationTargetValue.append(strings[4]);
			replicationTargetValue.append(DELIMITER);
			replicationTargetValue.append(txtUserName.getText().trim());
			replicationTargetValue.append(DELIMITER);
			// StringBuffer.append(char[]) adds the password characters themselves, not the array's
			// identity string.
			replicationTargetValue.append(txtPassword.getPassword());
			replicationTargetValue.append(DELIMITER);
			replicationTargetValue.append(strings[7]);
			replicationTargetValue.append(DELIMITER);
			replicationTargetValue.append(strings[8]);
			replicationTargetValue.append(DELIMITER);
			replicationTargetValue.append(strings[9]);
			replicationTargetValue.append(DELIMITER);
			replicationTargetValue.append(strings[10]);
			replicationTargetValue.append(DELIMITER);
			replicationTargetValue.append(strings[11]);
			replicationTargetValue.append(DELIMITER);
			replicationTargetValue.append(strings[12]);
			replicationTargetValue.append(DELIMITER);
			replicationTargetValue.append("3");
				return replicationTargetValue.toString();
    }
    /**
     * Keeps OK enabled only while the password field is non-empty; for example, deleting the last
     * character makes the length 0 and disables OK.
     */
    class MyDocumentListener implements DocumentListener {

        public void insertUpdate(DocumentEvent e)
        {
            updateLog(e);
        }
        public void removeUpdate(DocumentEvent e)
        {
            updateLog(e);
        }
        /**
         * Attribute changes do not change the text length, so OK is left as it is.
         */
        public void changedUpdate(DocumentEvent e)
        {
        }
        public void updateLog(DocumentEvent e)
        {
            Document doc = e.getDocument();
            int i = doc.getLength();
            if(i > 0)
                okButton_.setEnabled(true);
            else
                okButton_.setEnabled(false);
        }
    }
    /**
     * Receives the result of the save started by okButton_clicked or by the validation callback.
     */
    private class StorageServerPropertyListener implements ISTSPropertiesActionListener {

	
	@Override
	public void stsPropertiesFetched(STSCredentialActionEvent credentialActionEvent) {

	}

	@Override
	public void stsPropertiesSaved(STSCredentialActionEvent event) {
			
			showNotBusy();
			setEnabled(true);
			setVisible(false);
		    parent_.toFront();
			
		}

	@Override
	public void portalException(PortalExceptionEvent e) {
		
		showNotBusy();
		setEnabled(true);
		txtPassword.setText("");
		
		String errorMessage = SharedUtil.format(LocalizedConstants.StsRepTargetEditOperationFailed,new String[] {txtStorageServerName.getText(),storageServerInfo.getName()})
		+e.getPortalException().getLocalizedMessage();
		
		AttentionDialog.showMessageDialog(getParent(), errorMessage, DG_Replication_tab_title, 0);
		
	}



}
}
