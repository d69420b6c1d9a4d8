/*
 * Wizard page where the user chooses whether the cloud storage server uses deduplication, and
 * records that choice into the shared wizard info. initialize resets the page on each display to
 * the "<provider short name>_raw" type with the checkbox cleared. When the info asks for it,
 * initialize also shows a warning that lists unsupported media servers and disables the checkbox.
 * Ticking the checkbox switches the type to the dedup suffix and fills the read-only server field
 * from the default appliance server group. validatePage and populateInformation then check the
 * choice and copy it back before the wizard moves to the page index that getNextPanel returns.
 */
package vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

import vrts.common.swing.JVCheckBox;
import vrts.common.swing.JVLabel;
import vrts.common.swing.JVScrollPane;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.MultilineLabel;
import vrts.shared.utilities.SharedUtil;

public class DeduplicationPanel extends CloudStorageServerWizardPanel implements IExecuteWizardPanel{
	
	private final CloudStorageServerWizard m_wizard;	
	private JPanel mainPanel;	
	private JPanel topPanel;	
	private JPanel bottomPanel;	
	private JPanel dedupPanel;	
	private MultilineLabel lbldedupConfigMsg;	
	private JVLabel lblDeduplication;	
	private JVLabel  lbldedupServerName;	
	private JVLabel lblStorageServerType;	
	private CommonTextField txtMediaServer;	
	private JVCheckBox deduplicationCheckbox;	
	/**
	 * Storage server type that populateInformation writes into the wizard info: the provider short
	 * name plus either "_raw" or the localized dedup suffix, kept in step with the text of
	 * lblStorageServerType.
	 */
	private String storageServerType;
	/**
	 * Flag strings written to both the deduplication and the encryption settings, so the two
	 * settings always move together.
	 */
	private final String YES = "Yes";	
	private final String NO = "No";
	public static final String APPLIANCE = "5";
	private JPanel infoPanel;
	private MultilineLabel lblSureScaleNote;
	private JVLabel lblSureScaleInfo;
	
    public DeduplicationPanel(CloudStorageServerWizard stsWizard, CloudStorageServerWizardInfo storageServerInfo)
	{
		super(4, stsWizard, storageServerInfo, LocalizedConstants.LB_CTS_Wizard_Add_STS1,LocalizedConstants.LB_CTS_Wizard_SpecifyDeduplicationSettings);  
		m_wizard = stsWizard;		 
	}	
    
	/**
	 * Builds the page from four sub-panels in a BorderLayout. The heading and checkbox go at the
	 * top, the dedup settings on the line-start side and the storage server type label at the
	 * bottom. The scrollable warning panel goes in the center. dedupPanel and infoPanel start
	 * hidden and are only shown by the checkbox listener and initialize.
	 */
	protected Component createMainPanel() {

		//initialize the components
		mainPanel = new JPanel(new BorderLayout());
		
		topPanel = new JPanel(new GridBagLayout());
		bottomPanel = new JPanel(new GridBagLayout());
		dedupPanel = new JPanel(new GridBagLayout());	
		
		infoPanel = new JPanel(new BorderLayout(10,10));
		infoPanel.setBorder(BorderFactory.createEmptyBorder(30, 25, 30, 10));
		
		//append all the panels and set the position of the panel
		//just for sure specify the exact place
		mainPanel.add(topPanel, BorderLayout.PAGE_START);
		mainPanel.add(dedupPanel, BorderLayout.BEFORE_LINE_BEGINS);
		mainPanel.add(infoPanel, BorderLayout.CENTER);
		mainPanel.add(bottomPanel, BorderLayout.PAGE_END);
	
		//intialize the heading for dedup
		lblDeduplication = new JVLabel(
				LocalizedConstants.LB_CTS_Wizard_Deduplication);	
		Dimension prefSize = new Dimension(lblDeduplication.getPreferredSize());
		// Only the width is forced to 485 so that the heading keeps its natural height but lines
		// up with the type label below.
		prefSize.width = 485;
		lblDeduplication.setPreferredSize(prefSize);	
		
		lbldedupConfigMsg = new MultilineLabel(
				LocalizedConstants.LB_Dedup_Panel_Help_Text);
		lbldedupConfigMsg.setColumns(45);
		Font font = lbldedupConfigMsg.getFont();	
		lbldedupConfigMsg.setFont(font.deriveFont(Font.PLAIN));		

		lbldedupServerName =new JVLabel(LocalizedConstants.LB_CTS_Wizard_DeduplicationServerName);	    
		Icon icon = new ImageIcon(SharedUtil
				.getImage(LocalizedConstants.URL_GF_info));	
		lblStorageServerType = new JVLabel(
				LocalizedConstants.LB_CTS_Wizard_StorageServerType, icon,
				SwingConstants.LEFT);
		lblStorageServerType.setFont(font.deriveFont(Font.PLAIN));
		prefSize = new Dimension(lblStorageServerType.getPreferredSize());
		prefSize.width = 485;
		lblStorageServerType.setPreferredSize(prefSize);
		
		txtMediaServer = new CommonTextField();		
		txtMediaServer.setVisible(true);
		txtMediaServer.allowLabelCharsOnly(true);
		// Not editable, so the server name only ever comes from populateMediaServerTextbox.
		txtMediaServer.setEditable(false);
		//SURE scale
		lblSureScaleNote = new MultilineLabel(LocalizedConstants.LB_Warning_Non_SureScale_Media_Servers);
		font = lblSureScaleNote.getFont();
		lblSureScaleNote.setFont(font.deriveFont(Font.PLAIN));
		lblSureScaleNote.setColumns(40);
		lblSureScaleNote.setBackground(Color.WHITE);
		// A single-space text makes this label show just the warning icon beside the note.
		lblSureScaleInfo = new JVLabel(" ", new ImageIcon(SharedUtil.getImage(LocalizedConstants.URL_GF_warning)), SwingConstants.RIGHT);
		
		JPanel temp = new JPanel(new BorderLayout(5,5));
		temp.setBackground(Color.WHITE);
		temp.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		temp.add(lblSureScaleInfo, BorderLayout.WEST);
		temp.add(lblSureScaleNote, BorderLayout.CENTER);
		JVScrollPane tempScroller = new JVScrollPane(temp);
		tempScroller.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		tempScroller.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		infoPanel.add(tempScroller, BorderLayout.CENTER);
		
		// Hidden until initialize finds that the wizard info asks for the unsupported media server
		// warning.
		infoPanel.setVisible(false);		
		
		deduplicationCheckbox = new JVCheckBox(LocalizedConstants.LB_CTS_Wizard_DeduplicationSettings);	
		deduplicationCheckbox.addActionListener(new ActionListener() {
			
			// Ticking the box fills the server field and switches the type to the dedup suffix.
			// Unticking switches back to "_raw" and re-enables Next, which
			// populateMediaServerTextbox may have disabled when no default server group existed.
			public void actionPerformed(ActionEvent e) {
						JVCheckBox temp = (JVCheckBox) e.getSource();
				if(temp.isSelected()){
					populateMediaServerTextbox();
					
					lblStorageServerType.setText(LocalizedConstants.LB_CTS_Wizard_StorageServerType
			    			+ m_storageServerInfo.getCloudProviderShortName() 
			    			+ LocalizedConstants.LB_CTS_Wizard_StorageServerTypeDedup);
					storageServerType=m_storageServerInfo.getCloudProviderShortName() 
			    			+ LocalizedConstants.LB_CTS_Wizard_StorageServerTypeDedup;
					dedupPanel.setVisible(true);	
				}else{
					lblStorageServerType.setText(LocalizedConstants.LB_CTS_Wizard_StorageServerType
			    			+ m_storageServerInfo.getCloudProviderShortName() +"_raw");
					storageServerType=m_storageServerInfo.getCloudProviderShortName() +"_raw";
					nextButton.setEnabled(true);
					dedupPanel.setVisible(false);									
					// Called after Next is re-enabled, so the wizard's default button points at an
					// enabled button again.
					m_wizard.setDefaultButton();
															
				}
				
			}
			
		});
		// Add controls to the panel
		GUIHelper.addTo(topPanel, lblDeduplication,0, 0, GridBagConstraints.NORTHWEST,GridBagConstraints.HORIZONTAL,new Insets(20, 5, 10, 5),0.0, 0.0, GridBagConstraints.NONE, 1);	
		// The weighty of 1.0 gives the checkbox row the spare vertical space in the top panel.
		GUIHelper.addTo(topPanel, deduplicationCheckbox,0, 1, GridBagConstraints.NORTHWEST,GridBagConstraints.HORIZONTAL,new Insets(5, 5, 0, 5),0.0, 1.0, GridBagConstraints.NONE, 1);		
		GUIHelper.addTo(dedupPanel, lbldedupConfigMsg,0, 0, GridBagConstraints.NORTHWEST,GridBagConstraints.HORIZONTAL,new Insets(20, 5, 0, 20),0.0, 0.0, GridBagConstraints.NONE, 1);
		GUIHelper.addTo(dedupPanel, lbldedupServerName,0, 1, GridBagConstraints.NORTHWEST,GridBagConstraints.NONE,new Insets(10, 5, 10, 5),0.0, 0.0, 1, 1);
		GUIHelper.addTo(dedupPanel, txtMediaServer,1, 1, GridBagConstraints.NORTHWEST,GridBagConstraints.HORIZONTAL,new Insets(10, 5, 10, 20),0.0, 1.0, 1, 1);		
		GUIHelper.addTo(bottomPanel, lblStorageServerType,0, 10, GridBagConstraints.NORTHWEST,GridBagConstraints.HORIZONTAL,new Insets(20, 5, 20, 5),0.0, 1.0, GridBagConstraints.NONE, 1);
			
		return mainPanel;
	}
	
	/**
	 * Always allows moving on; the blocking check for an empty server name is done in
	 * validatePage.
	 */
	public boolean nextClicked() {
		return true;
	}
	
	public void initialize(Object obj) { 
		// The buttons are reset only on the first display; the type is reset to "<provider>_raw" on every display.
		if(true == firstTimeShown){
			dedupPanel.setVisible(false);
			deduplicationCheckbox.setSelected(false);
			lbldedupConfigMsg.setVisible(false);
			
			lblStorageServerType.setText(LocalizedConstants.LB_CTS_Wizard_StorageServerType
	    			+ m_storageServerInfo.getCloudProviderShortName()+"_raw");
			storageServerType=m_storageServerInfo.getCloudProviderShortName() 
					+ "_raw";
			cancelButton.setText(vrts.shared.LocalizedConstants.BT_Cancel);
			nextButton.setText(vrts.shared.LocalizedConstants.BTw_Next);
			cancelButton.setEnabled(true);
			nextButton.setEnabled(true);	
			backButton.setEnabled(true);				
		}	
		
		// Unlike the block above, these steps run on every display. Coming back to the page
		// therefore always drops any earlier dedup choice back to the raw type, with Next enabled.
		dedupPanel.setVisible(false);
		lblStorageServerType.setText(LocalizedConstants.LB_CTS_Wizard_StorageServerType
    			+ m_storageServerInfo.getCloudProviderShortName()+"_raw");
		storageServerType=m_storageServerInfo.getCloudProviderShortName() 
				+ "_raw";
		nextButton.setEnabled(true);
		
		if(m_storageServerInfo.showDeduplicationPanel()){
			//let us print the media servers which does not support the SURE scale feature.
			infoPanel.setVisible(true);
			// The localized warning gets the cloud provider name for all five of its placeholders.
			// Each unsupported media server name is then appended on its own line.
			StringBuffer lblSureScaleNoteText = new StringBuffer(SharedUtil.format(LocalizedConstants.LB_Warning_Non_SureScale_Media_Servers, 
					new String[] {m_storageServerInfo.getCloudProvider(), m_storageServerInfo.getCloudProvider(),
						m_storageServerInfo.getCloudProvider(), m_storageServerInfo.getCloudProvider(),m_storageServerInfo.getCloudProvider()}));
			for(int i = 0; i <  m_storageServerInfo.getNonSupportedMediaServerList().size(); i++){
				lblSureScaleNoteText.append((String) m_storageServerInfo.getNonSupportedMediaServerList().get(i));
				lblSureScaleNoteText.append("\n");
			}
			lblSureScaleNote.setText(lblSureScaleNoteText.toString());
			// The checkbox is cleared and disabled, so deduplication cannot be chosen while the
			// warning is shown.
			deduplicationCheckbox.setSelected(false);
			deduplicationCheckbox.setEnabled(false);			
		}
		else{
			infoPanel.setVisible(false);
			deduplicationCheckbox.setSelected(false);
			deduplicationCheckbox.setEnabled(true);			
		}
	}		
	
	/**
	 * Goes to page 5 when the wizard info asks for the encryption page, otherwise to page 6.
	 */
	public int getNextPanel()
	{
		if(m_storageServerInfo.showEncryptionPanel())
			return 5;
		else
			return 6;
	}
	
	/**
	 * Goes back to page 10 for a storage platform, otherwise to page 3.
	 */
	public int getPreviousPanel()
	{
		if(m_storageServerInfo.isStoragePlatform()){
			return 10;
		}
		else{
		return 3;
		}
	}
	
	public HelpTopicInfo getHelpTopicInfo(){
		String helpSet = "Cloud";
		String helpTopicID = "HZLIDD_DEDUPSETTINGSPAGE";
		m_helpTopicInfo = new HelpTopicInfo(helpSet, helpTopicID);
		return m_helpTopicInfo;
	}

	/**
	 * Copies the page state into the wizard info. A ticked box sets deduplication and encryption
	 * to "Yes" and stores the trimmed server name. Otherwise both flags are set to "No" and the
	 * server name is cleared to null.
	 */
	public void populateInformation() {
		m_storageServerInfo.setStorageServerType(storageServerType);
		if (deduplicationCheckbox.isSelected()) {
			m_storageServerInfo.setDeduplicationEnabled(YES);
			m_storageServerInfo.setEncryptionEnabled(YES);
			String deduplicationServerName = txtMediaServer.getText().trim();
			if (deduplicationServerName != null) {
				m_storageServerInfo
						.setDeduplicationServerName(deduplicationServerName);
			} else {
				m_storageServerInfo.setDeduplicationServerName(null);
			}
		} else {
			m_storageServerInfo.setDeduplicationEnabled(NO);
			m_storageServerInfo.setEncryptionEnabled(NO);
			m_storageServerInfo.setDeduplicationServerName(null);
		}

	}
	
	/**
	 * Fails only when the box is ticked and the server field is blank after trimming; an error
	 * dialog is shown in that case.
	 */
	protected boolean validatePage() {
		boolean isAllInformationEntered = true;
		if (deduplicationCheckbox.isSelected() && txtMediaServer.getText().trim().length() == 0) {
			isAllInformationEntered = false;
			showErrorMessage(LocalizedConstants.ERR_ProvideDedupServer);
		}
		return isAllInformationEntered;
	}
	
	public void showErrorMessage(String message) {
		AttentionDialog.showMessageDialog(this, message,
				LocalizedConstants.DG_CloudStorageServer_wizard,
				JOptionPane.ERROR_MESSAGE);
	} // end of showErrorMessage function

	/**
	 * Shows the help text and copies the default appliance server group into the read-only field.
	 * When there is no group, the field is emptied and Next is disabled, so the user can only go
	 * on by unticking the box.
	 */
	private void populateMediaServerTextbox() {
		lbldedupConfigMsg.setVisible(true);
		lbldedupConfigMsg.setText(LocalizedConstants.LB_Dedup_Panel_Help_Text);
		String defaultApplianceServerGroup = m_storageServerInfo
				.getDefaultApplianceServerGroup();
		if (defaultApplianceServerGroup != null) {
			txtMediaServer.setText(defaultApplianceServerGroup);
			nextButton.setEnabled(true);
		} else {
			txtMediaServer.setText("");			
			nextButton.setEnabled(false);
		}
	}
}
