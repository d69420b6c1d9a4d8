/*
 * Builds the wizard's summary step as a read-only, scrollable text pane whose styled document is
 * rebuilt on every initialize call. The device type option in the shared wizard info picks the
 * content. Option 0 gets a fixed four-row target summary. Any other value gets a cloud storage
 * summary, gathered into an insertion-ordered map of label to value. In the cloud summary, each
 * label is padded with spaces measured in the pane's font so the values line up after a tab.
 * getPreviousPanel chooses the back step from the same info fields.
 */
package vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.font.FontRenderContext;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.text.AttributeSet;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

import vrts.common.swing.JVScrollPane;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.parser.cloudstore.Cloudstore;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.shared.utilities.Debug;

/**
 * CS_Summary Panel
 * This Panel displays the summary of the Server details
 */
public class CSSummaryPanel extends CloudStorageServerWizardPanel implements LocalizedConstants {
	/**
	 * Assigned only in getDetailsPanel; initialize and getStringWidth dereference it, so
	 * getDetailsPanel must run before either is called.
	 */
	private JTextPane m_textPane;
	/**
	 * Cutoff passed to trimTabs: any character whose code is at or below '\t' is stripped from
	 * both ends of credential entries.
	 */
	private final static char TAB = '\t';

	// define a Seperator used to pad the labels
	private static final String SEPERATOR = " "; 
	// server portal of the parent wizard
        private final ServerPortal m_serverPortal;

	/**
	 * The footer text and server portal are set only after the superclass constructor, which
	 * receives the header and sub-header labels.
	 */
	public CSSummaryPanel(CloudStorageServerWizard stsWizard, CloudStorageServerWizardInfo storageServerInfo) {
		super(6,
				stsWizard,
				storageServerInfo,
				LB_SS_Summary_Header,
				LB_SS_Summary_SubHeader);
		setFooterText(LB_SS_Summary_Footer);
                m_serverPortal = getSSWizard().getServerPortal();        
	}

	/**
	 * Sets the main panel for CS_Wizard
	 */
	protected Component createMainPanel() {
		JPanel panel = new JPanel(new GridBagLayout());

		Font font = panel.getFont();
		JPanel textPanel = getTextPanel(LB_SS_Wizard_SummaryText,
				45,
				font.deriveFont(Font.PLAIN));
		JPanel detailsPanel = getDetailsPanel();

		// Intro text sits in row 0 with the details panel in row 1 directly below it, both
		// anchored to the top-left and stretched horizontally.
		GUIHelper.addTo(panel, textPanel, 0,0,
				GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL,
				new Insets(5, 0, 0, 0),
				0,0);
		GUIHelper.addTo(panel, detailsPanel, 0,1,
				GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL,
				new Insets(10, 5, 5, 10),
				0,0,
				2,
				1);
		return panel;
	}

	/* Creates the panel for summary details
	 */
	private JPanel getDetailsPanel(){

		JPanel panel = new JPanel(new GridBagLayout());

		// Tracks the viewport width only while the pane is narrower than its parent, so short
		// content is stretched to fill the view and wider content makes the scroll pane show a
		// horizontal bar instead of wrapping.
		m_textPane = new JTextPane(){ public boolean getScrollableTracksViewportWidth()
		// track the width of the textPane , according to its contents
		    {
			return getSize().width < getParent().getSize().width;
		    }
		    public void setSize(Dimension d)
		    {
			// Raises any smaller width to the parent's, e.g. a requested 250 with a 300-wide
			// parent becomes 300; larger widths pass through unchanged.
			if (d.width < getParent().getSize().width) {
			    d.width = getParent().getSize().width;
			}
			super.setSize(d);
		    }};

		// The pane is display-only: it can't be edited and never takes keyboard focus.
		m_textPane.setEditable(false);
		m_textPane.setFocusable(false);

		JVScrollPane scrollPane = new JVScrollPane(m_textPane);
		scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
		scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		scrollPane.setPreferredSize(new Dimension(300, 300));
		// added the scroll pane to fit all details of Summary
		GUIHelper.addTo(panel, scrollPane, 0,0,
				GridBagConstraints.NORTH,
				GridBagConstraints.HORIZONTAL,
				new Insets(0, 0, 0, 0),
				1, 0);       
		return panel;
	}

	/**
	 * Always the same next step, whichever summary was shown.
	 */
	public int getNextPanel() {
		return 7;
	}

	public int getPreviousPanel() {
		// Option 0 goes back to step 9; otherwise the first true flag wins: encryption panel 5,
		// deduplication 4, storage platform 10, else 3. E.g. no encryption panel but deduplication
		// supported gives 4.
		if(m_storageServerInfo.getDeviceTypeOption() == 0){
			return 9;
		}else{
			if(m_storageServerInfo.showEncryptionPanel()) {
				return 5 ;
			} else if(m_storageServerInfo.isSupportsDeduplication()) {
				return 4;
			} else if(m_storageServerInfo.isStoragePlatform()) {
				return 10;
			} else {
				return 3; 
			}
		} 
	}
	/**
	 * initialize() method which  display the contents as per
	 * operation, and device type selection
	 */
	public void initialize(Object _obj) {
            // The document is rebuilt on each call, so returning to this step after changing
            // earlier answers shows the current values.
            StyledDocument doc = null;
            if(m_storageServerInfo.getDeviceTypeOption() == 0){
                doc = createTargetSummary();
            }else{
                doc = createCloudStorageSummary();
            }
            m_textPane.setStyledDocument(doc);			
            // Button labels and enabled states are reset here as well.
            cancelButton.setText(vrts.shared.LocalizedConstants.BT_Cancel);
            nextButton.setText(vrts.shared.LocalizedConstants.BTw_Next);
            cancelButton.setEnabled(true);
            nextButton.setEnabled(true);
            backButton.setEnabled(true);
	}
	
	/* this method is used to display the target(disk pool) based summary
	 */
	private StyledDocument createTargetSummary(){

		StyledDocument doc = new DefaultStyledDocument();
		// Both styles inherit from "default"; only "bold" gets the bold attribute, and stl is
		// reused just to set it.
		Style stl = doc.addStyle("plain", doc.getStyle("default"));
		stl = doc.addStyle("bold", doc.getStyle("default"));
		StyleConstants.setBold(stl, true);
		AttributeSet stlPlain = doc.getStyle("plain");
		AttributeSet stlBold = doc.getStyle("bold");
                
		// Any exception stops the inserts and is only printed, so the document returned may hold
		// only the rows written so far.
		try{
			doc.insertString(doc.getLength(), LB_SS_Storage_Server_Type, stlBold);
			doc.insertString(doc.getLength(), "\t\t", stlPlain);
			doc.insertString(doc.getLength(), 
					m_storageServerInfo.getStorageServerType(), stlPlain);
			doc.insertString(doc.getLength(), "\n", stlPlain);
				
			doc.insertString(doc.getLength(), LB_SS_Storage_Server_Name_Summary, stlBold);
			doc.insertString(doc.getLength(), "\t\t", stlPlain);
			doc.insertString(doc.getLength(), 
					m_storageServerInfo.getStorageServerName(), stlPlain);
			doc.insertString(doc.getLength(), "\n", stlPlain);
						
			doc.insertString(doc.getLength(), LB_SS_Media_Server_Name, stlBold);
			doc.insertString(doc.getLength(), "\t\t", stlPlain);
			doc.insertString(doc.getLength(),
					m_storageServerInfo.getMediaServerName(), stlPlain);
			doc.insertString(doc.getLength(), "\n", stlPlain);
				
			doc.insertString(doc.getLength(), LB_User_Name_Summary, stlBold);
			// Tab counts are fixed per row here rather than measured as in the cloud summary.
			doc.insertString(doc.getLength(), "\t\t\t\t", stlPlain);
			doc.insertString(doc.getLength(), 
					m_storageServerInfo.getUserName(), stlPlain);
			
			
		}catch(Exception excp){
			Debug.print(excp.getMessage());
		}

		return doc;
	}
	
	/* This is used to show the summary, after choosing the cloud storage based options
	 */
	private StyledDocument createCloudStorageSummary(){

		StyledDocument doc = new DefaultStyledDocument();
		Style stl = doc.addStyle("plain", doc.getStyle("default"));
		stl = doc.addStyle("bold", doc.getStyle("default"));
		StyleConstants.setBold(stl, true);
		AttributeSet stlPlain = doc.getStyle("plain");
		AttributeSet stlBold = doc.getStyle("bold");
                // Rows appear in the order of their put calls; a put for a label already present
                // replaces the value but keeps its first position.
                Map<String, String> detailsMap = new LinkedHashMap<String, String>();
			detailsMap.put(LB_SS_Storage_Server_Name_Summary, m_storageServerInfo.getStorageServerName());

			// The media server list is dereferenced; an empty array gives the singular label and
			// an empty value.
			String[] m_mediaServers = m_storageServerInfo.getMediaServerList();
			
			String mediaServerName = "";
                        
			
			// The plural label is used only for more than one server.
			if(m_mediaServers.length > 1)
				mediaServerName = LB_MediaServers;
			else
				mediaServerName = LB_SS_Media_Server_Name;
			
			StringBuffer mediaServers = new StringBuffer("");
			// Joins with ", " and no trailing separator, e.g. {"a","b","c"} becomes "a, b, c".
			for(int i= 0;i < m_mediaServers.length;i++){
				if(i == (m_mediaServers.length -1) ){
				mediaServers.append(m_mediaServers[i]);
				}else{
					mediaServers.append(m_mediaServers[i]);
					mediaServers.append(",").append(" ") ;
				}
			}
			detailsMap.put(mediaServerName, mediaServers.toString());

			// Swift rows are added only for the "swift" API type (any case) with a selected
			// instance and a provider not named "Rackspace"; getApiType and getServiceProvider
			// must be non-null to reach these checks.
			if(m_storageServerInfo.getApiType().equalsIgnoreCase( "swift") && m_storageServerInfo.getSelectedInstance() != null
                                && !m_storageServerInfo.getServiceProvider().getName().equalsIgnoreCase("Rackspace"))
			{
								
				Cloudstore.CloudInstance instance = m_storageServerInfo.getSelectedInstance();
				
				if(instance != null)
				{
					// Only the first authentication URL entry is read.
					if(instance.getAUTHURL() != null && instance.getAUTHURL().get(0)!=null)
					{
						if(instance.getAUTHURL().get(0).getAuthVersion() != null)
							detailsMap.put(LS_Swift_Authentication_Version_Summary, CloudConstants.IDENTITY_MATRIX.getForward(instance.getAUTHURL().get(0).getAuthVersion()));
						if(instance.getAUTHURL().get(0).getURL() != null)
							detailsMap.put(LS_Swift_Authentication_URL_Summary, instance.getAUTHURL().get(0).getURL());
						
						// Region and storage URL rows are added only for IDENTITY_V2 or
						// IDENTITY_V3 (any case), and each only when non-null.
						if("IDENTITY_V2".equalsIgnoreCase(instance.getAUTHURL().get(0).getAuthVersion())
								|| "IDENTITY_V3".equalsIgnoreCase(instance.getAUTHURL().get(0).getAuthVersion())){
                                                        if(m_storageServerInfo.getStorageRegion() != null)
                                                            detailsMap.put(LS_Swift_Storage_Region, m_storageServerInfo.getStorageRegion());
                                                        if(m_storageServerInfo.getStorageURL() != null)
                                                            detailsMap.put(LS_Swift_Storage_URL, m_storageServerInfo.getStorageURL());
                                                }
                                        }
				
				}
			}
                        // The list holds alternating label and value entries, and each pass
                        // consumes two through the inner i++. E.g. [L1, V1, L2, V2] gives rows
                        // L1=V1 and L2=V2. Rows are added only when the auth method is null or
                        // contains "CREDS_PROMPT".
                        if (m_storageServerInfo.getCredentialSummaryList() != null
                                && (m_storageServerInfo.getSelectedAuthMethod() == null || m_storageServerInfo.getSelectedAuthMethod().contains("CREDS_PROMPT"))){
                            ArrayList credentialSummaryList = m_storageServerInfo.getCredentialSummaryList();
                            for(int i = 0; i < credentialSummaryList.size();i++){
                                String credentialLabel = trimTabs(credentialSummaryList.get(i++).toString(), TAB);
                                String credentialField = trimTabs(credentialSummaryList.get(i).toString(), TAB);
				detailsMap.put(credentialLabel, credentialField);
                            }
                        }
			if(m_storageServerInfo.getMaximumConnections() != null){
				detailsMap.put(LB_CTS_Wizard_MaximumConnections_Summary, m_storageServerInfo.getMaximumConnections());
			}
                        
			// Compression is listed only when media and provider both support it, a value is set,
			// and D2C is not exactly "Yes".
			if(m_storageServerInfo.getCompressionSupportedByMedia() && m_storageServerInfo.getServiceProvider().getCompression() &&
				m_storageServerInfo.getCompressionEnabled() != null && !"Yes".equals(m_storageServerInfo.getD2CEnabled())){                            
				detailsMap.put(LB_CTS_Wizard_CompressionEnabled_Summary, m_storageServerInfo.getCompressionEnabled());
			}

			if(m_storageServerInfo.getEncryptionEnabled() != null){

				detailsMap.put(LB_CTS_Wizard_EncryptionEnabled_Summary, m_storageServerInfo.getEncryptionEnabled());

			}
			if(m_storageServerInfo.getD2CEnabled() != null){

				detailsMap.put(LB_CTS_Wizard_D2CEnabled_Summary, m_storageServerInfo.getD2CEnabled());
				// The local cache path is listed only for an exact, case-sensitive "Yes".
				if ("Yes".equals(m_storageServerInfo.getD2CEnabled())){
					detailsMap.put(LB_CTS_Wizard_LocalCachePath_Summary, m_storageServerInfo.getLocalCachePath());
				}
			}
			// Always added, and placed after the optional rows above because of insertion order.
			detailsMap.put(LB_SS_Storage_Server_Type, m_storageServerInfo.getStorageServerType());
			if(m_storageServerInfo.getKmsServerName() != null){

				detailsMap.put(LB_CTS_Wizard_KMSServerName_Summary, m_storageServerInfo.getKmsServerName());

			}
			if(m_storageServerInfo.getHostMasterKeyID() != null){

				detailsMap.put(LB_CTS_Wizard_HostMasterKeyID_Summary, m_storageServerInfo.getHostMasterKeyID());

			}
			if(m_storageServerInfo.getKeyProtectionKeyID() != null){

				detailsMap.put(LB_CTS_Wizard_KeyProtectionKeyID_Summary, m_storageServerInfo.getKeyProtectionKeyID());

			}
			 // Keeps the widest label itself, not its width; on a tie the first label found wins.
			 Double maxLength = 0.0;
			 String maxText = "";
			 //Find the max of length from all the Strings 
			 for (Map.Entry<String, String> detailsMapEntry : detailsMap.entrySet())
			 {
				 Double maxTextWidth = getStringWidth(detailsMapEntry.getKey());
				 if(maxTextWidth > maxLength){
					 maxLength  = maxTextWidth;
					 maxText = detailsMapEntry.getKey() ;
				 }
			}
		try{
			 //Add the labels in the JTextPane by adding the #of spaces and tab in between.
			 for (Map.Entry<String, String> detailsMapEntry : detailsMap.entrySet()){
				 //Get the width of the Current string
				 Double textWidth = getStringWidth(detailsMapEntry.getKey());
				 // Spaces needed are floor((widest - this) / space width). E.g. widest 120, this
				 // 80, space 3.5 gives floor(11.43) = 11 spaces; the widest label gets 0.
				 Double spaceWidth = getStringWidth(SEPERATOR);
				 //Get the max of length found in the previous for loop
				 Double maxTextWidth = getStringWidth(maxText);
				 //Get the #of spaces to be added to the current string to align with other strings.
				 int noOfSpaces = (int) Math.floor((maxTextWidth-textWidth)/spaceWidth);
				 
				 doc.insertString(doc.getLength(), detailsMapEntry.getKey(), stlBold);
				 //Adding the spaces and tab
                                 for(int i = 0; i <noOfSpaces;i++)
				 doc.insertString(doc.getLength(), SEPERATOR , stlBold);
                                 doc.insertString(doc.getLength(), "\t",stlPlain);
                                 doc.insertString(doc.getLength(), detailsMapEntry.getValue(), stlPlain);
				 doc.insertString(doc.getLength(), "\n", stlPlain);
			 }

		}catch(Exception excp){
			Debug.print(excp.getMessage());
		}
		return doc;
	}

	/** A utility to get a string's length in TextPane
	 * @param labelText
	 * @return width of the string
	 */
	private Double getStringWidth(String labelText){
		 // Widths come from the pane's current font, using its transform with antialiasing off and
		 // fractional metrics on.
		 FontRenderContext fontRenderContext = new FontRenderContext(m_textPane.getFont().getTransform(), false, true);
		 Double maxTextWidth = m_textPane.getFont().getStringBounds(labelText, fontRenderContext).getWidth();
		 return maxTextWidth;
	}
	
	/* Removes the leading and trailing characters that are not greater
	 * than the given character
	 */
	private String trimTabs(String source, char ch)
    {
	// Like String.trim but with a caller-chosen cutoff, e.g. "\tUser\t\t" gives "User". The source
	// is returned unchanged when nothing is stripped, and a string made only of cutoff characters
	// becomes empty.
	char value[] = source.toCharArray();
        int startIndex = 0;
        int length = value.length;
        for (startIndex = 0; startIndex < length && value[startIndex] <= ch; startIndex++);
        for (; startIndex < length && value[length - 1] <= ch; length--);
        return startIndex <= 0 && length >= value.length ? source : source.substring(startIndex, length);
    } 

	/**
	 * Each call replaces m_helpTopicInfo with a new instance for the "Cloud" help set.
	 */
	public HelpTopicInfo getHelpTopicInfo() {
		String helpSet = "Cloud";
		String helpTopicID = "HZLIDD_SUMMARY_PAGE";
		m_helpTopicInfo = new HelpTopicInfo(helpSet, helpTopicID);
		return m_helpTopicInfo;
	}
}
