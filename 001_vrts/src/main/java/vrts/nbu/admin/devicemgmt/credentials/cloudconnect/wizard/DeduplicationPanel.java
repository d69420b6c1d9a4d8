/*
 * A wizard page that lets the user choose a raw or a deduplicated cloud storage server type and
 * records that choice in the shared CloudStorageServerWizardInfo. createMainPanel builds the
 * layout, and initialize, on each display, unchecks the checkbox, hides the deduplication section
 * and sets storageServerType to the provider short name plus "_raw". A user click on the checkbox
 * switches between the two types. Checking it also fills the read-only server field from the
 * info's default appliance server group. validatePage requires that field while the box is
 * checked, populateInformation copies the type, the flags and the server name into the info
 * object, and getNextPanel and getPreviousPanel pick the neighbouring pages from the info's flags.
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

import vrts.common.swing.JVCheckBox;
import vrts.common.swing.JVLabel;
import vrts.common.swing.JVScrollPane;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.MultilineLabel;
import vrts.shared.utilities.SharedUtil;

public class DeduplicationPanel extends CloudStorageServerWizardPanel implements IExecuteWizardPanel 
{
    private final CloudStorageServerWizard m_wizard;
    private JPanel mainPanel;
    private JPanel topPanel;
    private JPanel bottomPanel;
    private JPanel dedupPanel;
    
    private MultilineLabel lbldedupConfigMsg;
    private JVLabel lblDeduplication;
    private JVLabel lbldedupServerName;
    private JVLabel lblStorageServerType;
    private CommonTextField txtMediaServer;
    private JVCheckBox deduplicationCheckbox;
    /**
     * The type string handed to the info object in populateInformation: the short name plus either
     * the deduplication suffix constant or "_raw".
     */
    private String storageServerType;
    /**
     * YES and NO are written to both the deduplication flag and the encryption flag, so those two
     * flags always match.
     */
    private final String YES = "Yes";
    private final String NO = "No";
    public static final String APPLIANCE = "5";
    private JPanel infoPanel;
    private MultilineLabel lblSureScaleNote;
    private JVLabel lblSureScaleInfo;
    
    public DeduplicationPanel(CloudStorageServerWizard stsWizard, CloudStorageServerWizardInfo storageServerInfo) {
        super( 4, stsWizard, storageServerInfo, 
        		LocalizedConstants.LB_CTS_Wizard_Add_STS1, 
        		LocalizedConstants.LB_CTS_Wizard_SpecifyDeduplicationSettings);
        // Kept so the listener's unchecked branch can call setDefaultButton after it re-enables
        // Next.
        m_wizard = stsWizard;
    }
    
    protected Component createMainPanel( ) {
        mainPanel = new JPanel(new BorderLayout());
        topPanel = new JPanel(new GridBagLayout( ));
        bottomPanel = new JPanel(new GridBagLayout( ));
        dedupPanel = new JPanel(new GridBagLayout( ));
        // Holds the scrolling warning that lists media servers. It stays hidden unless initialize
        // finds showDeduplicationPanel true.
        infoPanel = new JPanel(new BorderLayout(10,10));
        
        infoPanel.setBorder(BorderFactory.createEmptyBorder(30, 25, 30, 10));
        
        // The heading and checkbox go at the top, the deduplication section on the leading edge,
        // the warning in the centre and the storage server type label at the bottom.
        mainPanel.add(topPanel, BorderLayout.PAGE_START);
        mainPanel.add(dedupPanel, BorderLayout.LINE_START);
        mainPanel.add(infoPanel, BorderLayout.CENTER);
        mainPanel.add(bottomPanel, BorderLayout.AFTER_LAST_LINE);
        
        lblDeduplication = new JVLabel(LocalizedConstants.LB_CTS_Wizard_Deduplication);
        Dimension prefSize = new Dimension(lblDeduplication.getPreferredSize());
        // Keeps the label's own preferred height but fixes its width at 485, so the top row does
        // not resize with the text.
        prefSize.width = 485;
        lblDeduplication.setPreferredSize(prefSize);
        
        lbldedupConfigMsg = new MultilineLabel(LocalizedConstants.LB_Dedup_Panel_Help_Text);
        lbldedupConfigMsg.setColumns(45);
        Font font = lbldedupConfigMsg.getFont();
        lbldedupConfigMsg.setFont(font.deriveFont(Font.PLAIN));
        
        lbldedupServerName = new JVLabel(LocalizedConstants.LB_CTS_Wizard_DeduplicationServerName);

        Icon icon = null;
        icon = new ImageIcon(SharedUtil.getImage(LocalizedConstants.URL_GF_info));
        lblStorageServerType = new JVLabel(LocalizedConstants.LB_CTS_Wizard_StorageServerType, icon,JVLabel.LEFT);
        lblStorageServerType.setFont(font.deriveFont(Font.PLAIN));
        prefSize = new Dimension(lblStorageServerType.getPreferredSize());
        prefSize.width = 485;
        lblStorageServerType.setPreferredSize(prefSize);
        
        txtMediaServer = new CommonTextField();
        txtMediaServer.setVisible(true);
        txtMediaServer.allowLabelCharsOnly( true );
        // The user cannot type here, so the field only ever holds what populateMediaServerTextbox
        // puts in it.
        txtMediaServer.setEditable(false);
        
        // This starts as the raw template. initialize replaces it with the formatted text plus the
        // server list before the panel is made visible.
        lblSureScaleNote = new MultilineLabel(LocalizedConstants.LB_Warning_Non_SureScale_Media_Servers);
        font = lblSureScaleNote.getFont();
        lblSureScaleNote.setFont( font.deriveFont( Font.PLAIN ));
        lblSureScaleNote.setColumns(40);
        lblSureScaleNote.setBackground(Color.WHITE);
        
        lblSureScaleInfo = new JVLabel(" ", new ImageIcon(SharedUtil
                .getImage(LocalizedConstants.URL_GF_warning)),
                JVLabel.RIGHT );

       JPanel sureScalePanel = new JPanel(new BorderLayout(5,5));

       sureScalePanel.setBackground(Color.WHITE);

       sureScalePanel.setBorder(BorderFactory.createEmptyBorder( 5, 5, 5, 5 ));

       sureScalePanel.add(lblSureScaleInfo,BorderLayout.WEST);
       sureScalePanel.add(lblSureScaleNote,BorderLayout.CENTER);
        //Add JScroll panel to scroll the information
        JVScrollPane scrollPane = new JVScrollPane( sureScalePanel );
        scrollPane.setVerticalScrollBarPolicy( JVScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
        scrollPane.setHorizontalScrollBarPolicy( JVScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        infoPanel.add(scrollPane, BorderLayout.CENTER);
        infoPanel.setVisible(false);
        
        deduplicationCheckbox = new JVCheckBox(LocalizedConstants.LB_CTS_Wizard_DeduplicationSettings);
        deduplicationCheckbox.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				JVCheckBox checkBox = (JVCheckBox) e.getSource();
				// Only user clicks reach this listener. With a short name of "abc", checking gives
				// "abc" plus the deduplication suffix constant and unchecking gives "abc_raw",
				// both in the label and in storageServerType.
				if(checkBox.isSelected())
				{
					// Fills the server field and may disable Next if no default server group
					// exists.
					populateMediaServerTextbox();
					lblStorageServerType.setText(LocalizedConstants.LB_CTS_Wizard_StorageServerType + m_storageServerInfo.getCloudProviderShortName() + LocalizedConstants.LB_CTS_Wizard_StorageServerTypeDedup);
					storageServerType = m_storageServerInfo.getCloudProviderShortName() + LocalizedConstants.LB_CTS_Wizard_StorageServerTypeDedup;
					dedupPanel.setVisible(true);
				}
				else
				{
					lblStorageServerType.setText(LocalizedConstants.LB_CTS_Wizard_StorageServerType + m_storageServerInfo.getCloudProviderShortName() + "_raw");
					storageServerType = m_storageServerInfo.getCloudProviderShortName() + "_raw";
					// Unchecking re-enables Next, which populateMediaServerTextbox may have
					// disabled. Because the field is read-only, unchecking is the only way back to
					// an enabled Next in that case.
					nextButton.setEnabled(true);
					dedupPanel.setVisible(false);
					m_wizard.setDefaultButton();
				}
			}
		});
        
        GUIHelper.addTo( 
                topPanel, 
                lblDeduplication, 
                0, 0,
                GridBagConstraints.NORTHWEST, 
                GridBagConstraints.HORIZONTAL, 
                new Insets( 20, 5, 10, 5 ),
                0.0, 0.0,
                0,
                1);
        
        GUIHelper.addTo( 
                topPanel, 
                deduplicationCheckbox, 
                0, 1,
                GridBagConstraints.NORTHWEST, 
                GridBagConstraints.HORIZONTAL, 
                new Insets( 5, 5, 0, 5 ),
                0.0, 1.0,
                0,
                1);
        
        GUIHelper.addTo( 
                dedupPanel, 
                lbldedupConfigMsg, 
                0, 0,
                GridBagConstraints.NORTHWEST, 
                GridBagConstraints.HORIZONTAL, 
                new Insets( 20, 5, 0, 20 ),
                0.0, 0.0,
                0,
                1);
        
        GUIHelper.addTo( 
                dedupPanel, 
                lbldedupServerName, 
                0, 1,
                GridBagConstraints.NORTHWEST, 
                GridBagConstraints.NONE, 
                new Insets( 10, 5, 10, 5 ),
                0.0, 0.0,
                1,
                1);
        
        GUIHelper.addTo( 
                dedupPanel, 
                txtMediaServer, 
                1, 1,
                GridBagConstraints.NORTHWEST, 
                GridBagConstraints.HORIZONTAL, 
                new Insets( 10, 5, 10, 20 ),
                0.0, 1.0,
                1,
                1);
        
        GUIHelper.addTo(
                bottomPanel, 
                lblStorageServerType, 
                0, 10,
                GridBagConstraints.NORTHWEST, 
                GridBagConstraints.HORIZONTAL, 
                new Insets( 20, 5, 20, 5 ),
                0.0, 1.0,
                0,
                1);
        
        return mainPanel;
    }
	/**
	 * Does no checking of its own. The check that a server name is present while deduplication is
	 * selected is in validatePage.
	 */
	public boolean nextClicked()
    {
        return true;
    }
    public void initialize(Object option) {       
        // The reset runs only on the first display. On later displays the button text stays as it
        // was, but the checkbox, type label and type are still reset below.
        if ( firstTimeShown ) {
        	// The help text stays hidden until populateMediaServerTextbox shows it on a checked
        	// click.
        	lbldedupConfigMsg.setVisible(false);
            cancelButton.setText (vrts.shared.LocalizedConstants.BT_Cancel);
            nextButton.setText (vrts.shared.LocalizedConstants.BTw_Next);
            cancelButton.setEnabled (true);
            nextButton.setEnabled (true);  
            backButton.setEnabled (true);
        }

        // When this flag is set, the checkbox is forced off and disabled, so this page can only
        // produce the raw type, and the warning is shown instead.
        if (m_storageServerInfo.showDeduplicationPanel())
        {
            infoPanel.setVisible(true);

            // The same provider name fills all five placeholders of the template, and each entry
            // of the non-supported list is then appended on its own line after the formatted text.
            StringBuffer lblSureScaleNoteText = new StringBuffer (SharedUtil.format(LocalizedConstants.LB_Warning_Non_SureScale_Media_Servers,new String[] {
                     m_storageServerInfo.getCloudProvider(),
                     m_storageServerInfo.getCloudProvider(),
                     m_storageServerInfo.getCloudProvider(),
                     m_storageServerInfo.getCloudProvider(),
                     m_storageServerInfo.getCloudProvider(), }));

            // Populating non supported appliances list in multiline text

            for (int i = 0; i < m_storageServerInfo.getNonSupportedMediaServerList().size(); i++) {
                // Each list entry is cast to String, so a non-String element would throw
                // ClassCastException here.
                lblSureScaleNoteText.append((String)m_storageServerInfo.getNonSupportedMediaServerList().get(i));
                lblSureScaleNoteText.append("\n");
            }
            lblSureScaleNote.setText(lblSureScaleNoteText.toString());
            
           // Calling setSelected(false) here does not run the checkbox listener. The type label
           // and storageServerType are set back to the raw type below.
           deduplicationCheckbox.setSelected(false);
           deduplicationCheckbox.setEnabled(false);
        }
        else
        {
            infoPanel.setVisible(false);
            //Reset the checkbox when the page is shown again
            deduplicationCheckbox.setSelected(false);
            deduplicationCheckbox.setEnabled(true);
        }
        // These three lines repeat the listener's unchecked branch, so the hidden section, the
        // label and storageServerType agree with the checkbox that was just unchecked without
        // firing the listener.
        dedupPanel.setVisible(false);
        lblStorageServerType.setText(LocalizedConstants.LB_CTS_Wizard_StorageServerType + m_storageServerInfo.getCloudProviderShortName() + "_raw");
        storageServerType = m_storageServerInfo.getCloudProviderShortName() + "_raw";
	}
    
    public int getNextPanel() {
		// Goes to page 5 when the info asks for the encryption page and to page 6 otherwise.
		if(m_storageServerInfo.showEncryptionPanel()) {
			return 5;
		} else {
			return 6;
		}
    }

    public int getPreviousPanel() {
		// An existing storage platform goes back to page 10. Otherwise the previous page is 3, so
		// Back is not always the reverse of Next.
		if(m_storageServerInfo.isStoragePlatform())
			return 10;//in case existing storage platform the flow is different between back and next
		else
			return 3;
    }

    public HelpTopicInfo getHelpTopicInfo() {
    	// The help set and topic ID are fixed, and a new HelpTopicInfo is stored in
    	// m_helpTopicInfo on every call.
    	String helpSet = "Cloud";
        String helpTopicID = "HZLIDD_DEDUPSETTINGSPAGE";
        m_helpTopicInfo = new HelpTopicInfo(helpSet, helpTopicID);
        return m_helpTopicInfo;
    }
    
	public void populateInformation() {
		// storageServerType is set in initialize each time the page is shown and is changed by a
		// user click on the checkbox. Programmatic setSelected calls do not fire the
		// ActionListener, so they leave it unchanged.
		m_storageServerInfo.setStorageServerType(storageServerType);
		// The checkbox state drives three fields together: deduplication, encryption and the
		// server name. Unchecked clears the server name to null.
		if (deduplicationCheckbox.isSelected()) {
			m_storageServerInfo.setDeduplicationEnabled(YES);
			m_storageServerInfo.setEncryptionEnabled(YES);
			// Stores the trimmed field text. An empty name is not rejected here; that check is in
			// validatePage.
			String deduplicationServerName = txtMediaServer.getText().trim();
			if (deduplicationServerName != null) {
				m_storageServerInfo.setDeduplicationServerName(deduplicationServerName);
			} else {
				m_storageServerInfo.setDeduplicationServerName(null);
			}
		} else {
			m_storageServerInfo.setDeduplicationEnabled(NO);
			m_storageServerInfo.setEncryptionEnabled(NO);
			m_storageServerInfo.setDeduplicationServerName(null);
		}
	}
	
    protected boolean validatePage() {
        boolean isAllInformationEntered = true;
        if(deduplicationCheckbox.isSelected()) {
        	 // Whitespace-only text counts as missing: "   " trims to length 0, so the page fails
        	 // and an error dialog is shown.
        	 if (txtMediaServer.getText().trim().length() == 0) {
        		 isAllInformationEntered = false;
        		 showErrorMessage(LocalizedConstants.ERR_ProvideDedupServer);
        	 }
        }
		return isAllInformationEntered;
	}
    
    public void showErrorMessage(String message) {
        // Shown with this panel as parent, the wizard's title and the error message type.
        AttentionDialog.showMessageDialog(this, message, LocalizedConstants.DG_CloudStorageServer_wizard, JOptionPane.ERROR_MESSAGE );
    }
    
    private void populateMediaServerTextbox() {
		lbldedupConfigMsg.setVisible(true);
        lbldedupConfigMsg.setText(LocalizedConstants.LB_Dedup_Panel_Help_Text);
        // The default group from the info object is the only source for the server field, because
        // the field cannot be edited.
        String defaultApplianceServerGroup = m_storageServerInfo.getDefaultApplianceServerGroup();
        if(defaultApplianceServerGroup != null)
        {
        	txtMediaServer.setText(defaultApplianceServerGroup);
        	nextButton.setEnabled(true);
        }else {
        	txtMediaServer.setText("");
        	// With no default group, the field is left empty and Next is disabled, so the wizard
        	// cannot move on while deduplication stays checked.
        	nextButton.setEnabled(false);
        }
    }
    
}
