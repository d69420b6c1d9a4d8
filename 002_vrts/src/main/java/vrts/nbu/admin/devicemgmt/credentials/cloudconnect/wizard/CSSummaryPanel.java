/*
 * Builds the last page of the cloud storage server wizard. createMainPanel creates a read-only
 * text pane inside a scroll pane, and each call to initialize fills that pane with a styled
 * summary document. The device type option chooses the builder. The cloud builder first collects
 * label/value rows in insertion order, then pads each label with spaces measured in the pane's
 * font so the values line up after a tab. createMainPanel must run before initialize or
 * getStringWidth, because both use m_textPane. getPreviousPanel picks the prior page from the same
 * wizard choices.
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
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.text.AttributeSet;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

import vrts.common.swing.JVScrollPane;
import vrts.common.utilities.FeatureToggle;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.parser.cloudstore.AUTHURL;
import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.parser.cloudstore.Cloudstore;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerInfo;
import vrts.nbu.admin.icache.kms.dto.KMSTypeEnum;
import vrts.shared.utilities.Debug;

/**
 * This class creates Summary panel for the Storage Server Wizard.
 *
 */

public class CSSummaryPanel extends CloudStorageServerWizardPanel implements LocalizedConstants
{
    /* the text for the summary */
    private JTextPane m_textPane;
    /* possible tabs */
    private final static char TAB = '\t';
    /**
     * Padding unit for the cloud summary; its measured pixel width divides each label's shortfall
     * from the widest label.
     */
    private final static String SEPERATOR = " ";
    /**
     * Read once from the wizard at construction; its server name is passed to the feature toggle
     * check for the object size row.
     */
    private final ServerPortal m_serverPortal;
    /**
     * constructor for the summary panel - basically
     * just sets the headers.
     * @param stsWizard CloudStorageServerWizard
     * @param storageServerInfo CloudStorageServerWizardInfo
     */
    public CSSummaryPanel( CloudStorageServerWizard stsWizard,
            CloudStorageServerWizardInfo storageServerInfo)
    {
        super( 6, stsWizard, storageServerInfo,
              LB_SS_Summary_Header, LB_SS_Summary_SubHeader);

        setFooterText(LB_SS_Summary_Footer);
        m_serverPortal = getSSWizard().getServerPortal();
    }

    /**
     * Create the main panel for this panel.
     *
     * @return      The main panel.
     */
    protected Component createMainPanel()
    {
        JPanel panel = new JPanel(new GridBagLayout());
        Font font = panel.getFont();

        JPanel textPanel = getTextPanel(LB_SS_Wizard_SummaryText, 45, font.deriveFont(Font.PLAIN));
        JPanel detailsPanel = getDetailsPanel();

        GUIHelper.addTo(panel, textPanel,
                0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(5, 0, 0, 0), 0.0, 0.0);

        GUIHelper.addTo(panel, detailsPanel,
                0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(10, 5, 5, 10), 0.0, 0.0,
                2,
                1);

        return panel;
    }

    private JPanel getDetailsPanel()
    {
        JPanel panel = new JPanel(new GridBagLayout());

        // Create text panel for the details.
        m_textPane = new JTextPane()
        {
            //this is to force the horizontal scroll bar to show,
            //else it will show up only when some text is wider
            //then the scrollpane
            public boolean getScrollableTracksViewportWidth()
            {
                // The pane tracks the viewport width only while it is narrower than its parent, so
                // wider content makes the pane overflow and the horizontal bar appear; getParent
                // must already be set, which holds once the pane sits in the scroll pane.
                return getSize().width < getParent().getSize().width;
            }

            public void setSize(Dimension d)
            {
                // Never lets the pane be sized narrower than its parent, so short text still fills
                // the viewport; the passed Dimension itself is widened before being handed on.
                if(d.width < getParent().getSize().width)
                {
                    d.width = getParent().getSize().width;
                }
                super.setSize(d);
            }
        };
        m_textPane.setEditable(false);
        m_textPane.setFocusable(false);//to disable auto-scroll of the text pane
        final JVScrollPane scrollPane = new JVScrollPane(m_textPane);
        scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
        scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        // Fixes the scroll pane's requested size at 300 by 300; the 1.0 x weight given to addTo
        // lets it take spare horizontal room in the details panel.
        scrollPane.setPreferredSize(new Dimension(300, 300));
        GUIHelper.addTo(panel, scrollPane,
                0, 0, GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 0, 0), 1.0, 0.0);

        return panel;
    }

    /**
     * get the next panel to show
     * @return the ID of the next panel
     */
    public int getNextPanel()
    {
        // The next page is the same whatever was chosen in the wizard.
        return 7;
    }

    /**
     * get the prior panel that should be visible
     * @return the ID of the previous panel, depending on the device type
     * and the options chosen in the wizard
     */
    public int getPreviousPanel()
    {
        // Tests run in order and the first match wins; for example, a nonzero device type with
        // both the encryption and storage tier panels shown returns 5, not 15.
        if( m_storageServerInfo.getDeviceTypeOption() == 0 )
        {
            return 9;
        }
        else if(m_storageServerInfo.showEncryptionPanel())
        {
            return 5;
        }
        else if(m_storageServerInfo.isShowStorageTierPanel())
        {
            return 15;
        }
        else if( m_storageServerInfo.isSupportsDeduplication() == true )
        {
            return 4;
        }
        else if( m_storageServerInfo.isStoragePlatform() == true )
        {
            return 10;
        }
        else
        {
            return 3;
        }
    }

    /**
     * initialize the summary panel
     */
    public void initialize(Object _obj)
    {
        StyledDocument doc = null;

        // Uses the same option-0 test as getPreviousPanel, so the summary shown matches the route
        // taken back.
        if ( m_storageServerInfo.getDeviceTypeOption() == 0)
        {
            doc = createTargetSummary();
        }
        else
        {
            doc = createCloudStorageSummary();
        }

        // The document is rebuilt on every call, so returning to this page shows the current
        // wizard values rather than those from an earlier visit.
        m_textPane.setStyledDocument(doc);
        cancelButton.setText(vrts.shared.LocalizedConstants.BT_Cancel);
        nextButton.setText(vrts.shared.LocalizedConstants.BTw_Next);

        // Button text and enabled state are set on every visit, overwriting whatever state earlier
        // code left these inherited buttons in.
        cancelButton.setEnabled( true );
        nextButton.setEnabled( true );
        backButton.setEnabled( true );
    }

    /**
     * Create a StyledDocument containing the information
     * for the target storage server summary
     *
     * @return styled doc containing the information
     */
    private StyledDocument createTargetSummary()
    {
        StyledDocument doc = new DefaultStyledDocument();
        // Both styles derive from "default"; the same variable is reused so only the second style
        // is made bold, while "plain" keeps the default attributes.
        Style stl = doc.addStyle("plain", doc.getStyle("default"));
        stl = doc.addStyle("bold", doc.getStyle("default"));
        StyleConstants.setBold(stl, true);

        AttributeSet stlPlain = doc.getStyle("plain");
        AttributeSet stlBold = doc.getStyle("bold");

        // Every insert is at the current length, so positions stay valid; a null or empty value is
        // skipped by insertString and leaves that row's value blank.
        try
        {
            doc.insertString(doc.getLength(), LB_SS_Storage_Server_Type, stlBold);       //storage server type
            doc.insertString(doc.getLength(), "\t\t", stlPlain);
            doc.insertString(doc.getLength(), m_storageServerInfo.getStorageServerType(), stlPlain);
            doc.insertString(doc.getLength(), "\n", stlPlain);

            doc.insertString(doc.getLength(), LB_SS_Storage_Server_Name_Summary, stlBold);	//storage server name
            doc.insertString(doc.getLength(), "\t\t", stlPlain);
            doc.insertString(doc.getLength(), m_storageServerInfo.getStorageServerName(), stlPlain);  //storage server name
            doc.insertString(doc.getLength(), "\n", stlPlain);

            doc.insertString(doc.getLength(), LB_SS_Media_Server_Name, stlBold);	//media server name
            doc.insertString(doc.getLength(), "\t\t", stlPlain);
            doc.insertString(doc.getLength(), m_storageServerInfo.getMediaServerName(), stlPlain);  //media server name
            doc.insertString(doc.getLength(), "\n", stlPlain);

            doc.insertString(doc.getLength(), LB_User_Name_Summary, stlBold);	//user name
            // Tab counts here are fixed per row rather than computed from label widths, so
            // alignment depends on the tab stops; the last row has no trailing newline.
            doc.insertString(doc.getLength(), "\t\t\t\t", stlPlain);
            doc.insertString(doc.getLength(), m_storageServerInfo.getUserName(), stlPlain);  //user name
        }
        catch(Exception excp)
        {
            Debug.print(excp.getMessage());
        }

        return doc;
    }

    /**
     * Create a StyledDocument containing the information
     * for the cloud storage server summary
     *
     * @return styled doc containing the information
     */
    private StyledDocument createCloudStorageSummary()
    {
        StyledDocument doc = new DefaultStyledDocument();
        Style stl = doc.addStyle("plain", doc.getStyle("default"));
        stl = doc.addStyle("bold", doc.getStyle("default"));
        StyleConstants.setBold(stl, true);

        AttributeSet stlPlain = doc.getStyle("plain");
        AttributeSet stlBold = doc.getStyle("bold");
        String label;
        String value;
        // Insertion order becomes display order; a repeated label, for example a credential label
        // equal to an earlier one, replaces that row's value but keeps its original position.
        Map<String, String> detailsMap = new LinkedHashMap<>();

        label = LB_SS_Storage_Server_Name_Summary;
        value = m_storageServerInfo.getStorageServerName();
        detailsMap.put(label, value);

        // The list must not be null; an empty array gives the singular label and an empty value.
        String[] m_mediaServers = m_storageServerInfo.getMediaServerList();
        //label for single and multiple media servers
        String mediaServerName = "";
        // For {"a", "b"}, the plural label is used and the loop below builds "a, b"; for {"a"},
        // the singular label and "a".
        if( m_mediaServers.length > 1 )
        {
            mediaServerName = LB_MediaServers;

        }
        else
        {

            mediaServerName = LB_SS_Media_Server_Name;
        }

		String mediaServerNames;
        StringBuffer mediaServers = new StringBuffer("");
        // A comma and space follow every name except the last.
        for(int i = 0; i < m_mediaServers.length; i++)
        {
            if( i == m_mediaServers.length - 1 )
            {
                mediaServers.append(m_mediaServers[i]);
            }
            else
            {
                mediaServers.append(m_mediaServers[i]);
                mediaServers.append(", ");
            }
        }
		mediaServerNames = mediaServers.toString( );
        label = mediaServerName;
        value = mediaServerNames;
        detailsMap.put(label, value);

        // getApiType must not be null. Only the first auth URL entry of the selected instance is
        // read for version, URL and the identity test.
        if( m_storageServerInfo.getApiType().equalsIgnoreCase("swift") && m_storageServerInfo.getSelectedInstance() != null )
        {
            Cloudstore.CloudInstance instance = m_storageServerInfo.getSelectedInstance();
            if( instance != null && instance.getAUTHURL() != null && instance.getAUTHURL().get(0) != null )
            {
                if(((AUTHURL) instance.getAUTHURL().get(0)).getAuthVersion() != null){
	                label = LS_Swift_Authentication_Version_Summary;
	                // The stored auth version is mapped to its display value through the forward
	                // lookup of IDENTITY_MATRIX.
	                value = CloudConstants.IDENTITY_MATRIX.getForward(((AUTHURL) instance.getAUTHURL().get(0)).getAuthVersion());
	                detailsMap.put(label, value);
                }
                if(((AUTHURL) instance.getAUTHURL().get(0)).getURL() != null) {
	                label = LS_Swift_Authentication_URL_Summary;
	                value = ((AUTHURL) instance.getAUTHURL().get(0)).getURL();
	                detailsMap.put(label, value);
                }
                // Region and storage URL rows appear only for these two identity versions, matched
                // without regard to case, and each only when set.
                if ("IDENTITY_V2".equalsIgnoreCase(((AUTHURL) instance.getAUTHURL().get(0)).getAuthVersion()) ||
                		"IDENTITY_V3".equalsIgnoreCase(((AUTHURL) instance.getAUTHURL().get(0)).getAuthVersion())) {
                	if(m_storageServerInfo.getStorageRegion() != null) {
    	                label = LS_Swift_Storage_Region;
    	                value = m_storageServerInfo.getStorageRegion();
    	                detailsMap.put(label, value);
                	}
                	if(m_storageServerInfo.getStorageURL() != null) {
                		label = LS_Swift_Storage_URL;
                		value = m_storageServerInfo.getStorageURL();
                		detailsMap.put(label, value);
                	}
                }
            }
        }
        //credentials are listed only when no auth method or a prompted one is selected;
        //the list holds label/value pairs
        if (m_storageServerInfo.getCredentialSummaryList() != null &&
                (m_storageServerInfo.getSelectedAuthMethod() == null
                	|| m_storageServerInfo.getSelectedAuthMethod().contains("CREDS_PROMPT"))) {
                // The list holds alternating label and value entries, so it must have even length;
                // the loop advances i twice per pass, for example [L1, V1, L2, V2] reads indexes
                // 0,1 then 2,3.
                ArrayList credentialSummaryList = m_storageServerInfo.getCredentialSummaryList();

                for ( int i = 0; i < credentialSummaryList.size(); i++ )
                {
                		// Trimming leading and trailing tabs keeps them out of the label width
                		// measured later, so the padding stays right.
                		String credentialLabel = trimTabs(credentialSummaryList.get(i++).toString(), TAB);
                		String credentialField = trimTabs(credentialSummaryList.get(i).toString(), TAB);
                        detailsMap.put(credentialLabel, credentialField);
                }
        }
        //if Maximum Connections option is selected, only then display it on the Summary Panel
        if(m_storageServerInfo.getMaximumConnections() != null)
        {
            label = LB_CTS_Wizard_MaximumConnections_Summary;
            value = m_storageServerInfo.getMaximumConnections();
            detailsMap.put(label, value);
        }

        // Compression is listed only when media and provider both support it, a value is set, and
        // D2C is anything but "Yes", null included.
        if (m_storageServerInfo.getCompressionSupportedByMedia() &&
                m_storageServerInfo.getServiceProvider().getCompression() &&
                m_storageServerInfo.getCompressionEnabled() != null && !"Yes".equals(m_storageServerInfo.getD2CEnabled()))
        {
            label = LB_CTS_Wizard_CompressionEnabled_Summary;
            value = m_storageServerInfo.getCompressionEnabled();
            detailsMap.put(label, value);
        }
        if (m_storageServerInfo.getEncryptionEnabled() != null)
        {
            label = LB_CTS_Wizard_EncryptionEnabled_Summary;
            value = m_storageServerInfo.getEncryptionEnabled();
            detailsMap.put(label, value);
        }
        if (m_storageServerInfo.getD2CEnabled() != null)
        {
            label = LB_CTS_Wizard_D2CEnabled_Summary;
            value = m_storageServerInfo.getD2CEnabled();
            detailsMap.put(label, value);
            // The local cache path row needs D2C to be exactly "Yes", case-sensitive, unlike the
            // case-insensitive "No" test below.
            if("Yes".equals(m_storageServerInfo.getD2CEnabled()))
            {
                label = LB_CTS_Wizard_LocalCachePath_Summary;
                value = m_storageServerInfo.getLocalCachePath();
                detailsMap.put(label, value);
            }
        }
        // The object size row needs toggle 1 on for this server, D2C equal to "No" in any case,
        // and a positive size.
        if (FeatureToggle.isFeatureEnabled(1, m_serverPortal.getServerName())
            && "No".equalsIgnoreCase(m_storageServerInfo.getD2CEnabled())
            &&  (m_storageServerInfo.getObjectSize() > 0))
        {
        	label = LB_CTS_Wizard_Object_Size_Summary;
        	value = Long.toString(m_storageServerInfo.getObjectSize());
        	detailsMap.put(label, value);        	
        }
        //storage server type
        label = LB_SS_Storage_Server_Type;
        // Added after the option rows, so the storage server type appears below them in the
        // summary.
        value = m_storageServerInfo.getStorageServerType();
        detailsMap.put(label, value);

        // For KMIP, the KMS server, host master key and key protection key rows are left out, and
        // the key name below is labelled as a key group name instead.
        if (m_storageServerInfo.getKmsType() != KMSTypeEnum.KMIP) {
            if(m_storageServerInfo.getKmsServerName() != null)
            {
                label = LB_CTS_Wizard_KMSServerName_Summary;
                value = m_storageServerInfo.getKmsServerName();
                detailsMap.put(label, value);
            }
            if(m_storageServerInfo.getHostMasterKeyID() != null)
            {
                label = LB_CTS_Wizard_HostMasterKeyID_Summary;
                value = m_storageServerInfo.getHostMasterKeyID();
                detailsMap.put(label, value);
            }
            if(m_storageServerInfo.getKeyProtectionKeyID() != null)
            {
                label = LB_CTS_Wizard_KeyProtectionKeyID_Summary;
                value = m_storageServerInfo.getKeyProtectionKeyID();
                detailsMap.put(label, value);
            }
        }
        if(m_storageServerInfo.isKeyNameSet())
        {
            if (m_storageServerInfo.getKmsType() != KMSTypeEnum.KMIP) {
                label = LB_CTS_Wizard_KMSKeyName_Summary;
                value = m_storageServerInfo.getKeyName();
                detailsMap.put(label, value);
            } else {
                label = LB_CTS_Wizard_KMSKeyGroupName_Summary;
                value = m_storageServerInfo.getKeyName();
                detailsMap.put(label, value);
            }
        }

        if(m_storageServerInfo.getSelectedAlias() != null && m_storageServerInfo.getSelectedAlias().getSelectedStorage() != null){
            String idStorageClass = LB_CTS_Wizard_STORAGE_Class;
            if(IsAzure()){
                idStorageClass = LB_CTS_Wizard_ACCESS_Tier;
            }
            detailsMap.put(idStorageClass, m_storageServerInfo.getSelectedAlias().getSelectedStorage().getValue());
            // A result of 0 means a case-insensitive match; only then is a region row added, which
            // needs a selected region to be set.
            if(0 == "GLACIER_VAULT".compareToIgnoreCase(m_storageServerInfo.getSelectedAlias().getSelectedStorage().getValue())){
                detailsMap.put(LB_CTS_Wizard_Summary_Region, m_storageServerInfo.getSelectedRegion().getName());
            }
        }

        // First pass finds the widest label in pixels; on ties the earlier label is kept, and an
        // empty map leaves maxText empty.
        Double maxLength = 0.0;
        String maxText = "";
        for(Map.Entry<String, String> detailsMapEntry : detailsMap.entrySet())
        {
            Double maxTextWidth = getStringWidth(detailsMapEntry.getKey());
            if(maxTextWidth > maxLength){
                maxLength = maxTextWidth;
                maxText = detailsMapEntry.getKey();
            }
        }

        try
        {
            for(Map.Entry<String, String> detailsMapEntry : detailsMap.entrySet())
            {
                Double textWidth = getStringWidth(detailsMapEntry.getKey());
                Double spaceWidth = getStringWidth(SEPERATOR);
                Double maxTextWidth = getStringWidth(maxText);
                // Example: widest label 120 px, this label 80 px, a space 4 px gives floor(40 / 4)
                // = 10 spaces; rounding down can leave a label up to one space short, which the
                // following tab absorbs.
                int noOfSpaces = (int)Math.floor((maxTextWidth - textWidth) / spaceWidth);

                doc.insertString(doc.getLength(), detailsMapEntry.getKey(), stlBold);
                for (int i = 0; i < noOfSpaces; i++)
                {
                    doc.insertString(doc.getLength(), SEPERATOR, stlBold);
                }
                // Once the labels are padded to nearly equal widths, one tab moves every value to
                // the same tab stop.
                doc.insertString(doc.getLength(), TAB + "", stlPlain);
                doc.insertString(doc.getLength(), detailsMapEntry.getValue(), stlPlain);
                doc.insertString(doc.getLength(), "\n", stlPlain);
            }
        }
        catch(Exception e)
        {
            Debug.print(e.getMessage());
        }

        return doc;
    }

    /**
     * Looks up the API type of the selected provider's identifier through the static cloudstore,
     * then lets the wizard info decide whether it is Azure.
     */
    private boolean IsAzure() {
        String apiType = StorageServerInfo.getCloudstore().getAPITypeOfServiceProvider(m_storageServerInfo.getServiceProvider().getIdentifier());
        return CloudStorageServerWizardInfo.isAzure(apiType);
    }

    /**
     * get width in pixels of the text.
     * @param labelText
     * @return
     */
    private Double getStringWidth(String labelText)
    {
        // Measures with the text pane's current font and that font's transform, with antialiasing
        // off and fractional metrics on, so results are pixel widths in that font.
        FontRenderContext fontRenderContext = new FontRenderContext(m_textPane.getFont().getTransform(), false,true);
        Double maxTextWidth = m_textPane.getFont().getStringBounds(labelText, fontRenderContext).getWidth();
        return maxTextWidth;
    }

    /**
     * Trims tab characters from the specified String.
     */
    private String trimTabs(String str, char tabChar)
    {
        // Strips every leading and trailing char whose code is at or below tabChar; with a tab
        // that covers the tab and lower control chars, but not spaces or newlines. For example,
        // "\tName\t" gives "Name", an all-tab string gives "", and an untouched string is returned
        // as the same instance.
        char[]  val = str.toCharArray();
        int     len = val.length;
        int     st = 0;

        while ((st < len) && (val[st] <= tabChar))
        {
            st++;
        }

        while ((st < len) && (val[len - 1] <= tabChar))
        {
            len--;
        }

        return ((st > 0) || (len < val.length)) ? str.substring(st, len) : str;
    }

    /**
     * Each call builds a new help topic for this page and stores it in the inherited
     * m_helpTopicInfo before returning it.
     */
    public HelpTopicInfo getHelpTopicInfo(){
    	String helpSet = "Cloud";
        String helpTopicID = "HZLIDD_SUMMARY_PAGE";
        m_helpTopicInfo = new HelpTopicInfo(helpSet, helpTopicID);
        return m_helpTopicInfo;
    }

}
