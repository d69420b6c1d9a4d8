/*
 * Builds the last page of the cloud storage server wizard, a read-only summary of what the user
 * chose before the server is created. initialize picks one of two document builders by the device
 * type option held in the shared CloudStorageServerWizardInfo. It then swaps the result into the
 * text pane that createMainPanel built. The cloud builder gathers label/value rows into an ordered
 * map, measures each label in the pane's font, and pads with spaces so the values start in one
 * column. getPreviousPanel reads the same wizard info to choose which earlier page Back returns
 * to.
 */
package vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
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
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.parser.cloudstore.Cloudstore;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.shared.utilities.Debug;

/**
 * This is a panel which displays a summary of the storage server settings
 * chosen in the wizard.
 */
public class CSSummaryPanel extends CloudStorageServerWizardPanel
        implements
            LocalizedConstants {

    /**
     * Created in getDetailsPanel, given a fresh document on every initialize, and its font is the
     * one getStringWidth measures with; both therefore need createMainPanel to have run first.
     */
    private JTextPane m_textPane;
    /**
     * Not used for output: trimTabs treats it as the highest character code to strip from
     * credential strings.
     */
    private static final char TAB = '\t';
    /**
     * One space, the unit of padding inserted after a short label so its value lines up with the
     * widest label's value.
     */
    private static final String SEPERATOR = " ";
    private final ServerPortal m_serverPortal;

    public CSSummaryPanel(CloudStorageServerWizard stsWizard,
            CloudStorageServerWizardInfo storageServerInfo) {
        // 6 is this page's own id, in the same numbering that getNextPanel and getPreviousPanel
        // return.
        super(6, stsWizard, storageServerInfo,
                LB_SS_Summary_Header, LB_SS_Summary_SubHeader);
        setFooterText(LB_SS_Summary_Footer);
        m_serverPortal = getSSWizard().getServerPortal();
    }

    /**
     * Creates the main panel for the wizard panel which is shown to the user
     */
    @Override
    protected Component createMainPanel() {
        // Two rows: the introductory text at row 0 and the scrolling details pane at row 1.
        JPanel panel = new JPanel(new GridBagLayout());
        Font font = panel.getFont();
        JPanel textPanel = getTextPanel(LB_SS_Wizard_SummaryText,
                45, font.deriveFont(Font.PLAIN));
        JPanel detailsPanel = getDetailsPanel();
        GUIHelper.addTo(panel, textPanel, 0, 0, 18, 2,
                new Insets(5, 0, 0, 0), 0.0, 0.0);
        GUIHelper.addTo(panel, detailsPanel, 0, 1, 18, 2,
                new Insets(10, 5, 5, 10), 0.0, 0.0,
                2, 1);
        return panel;
    }

    private JPanel getDetailsPanel() {

        JPanel panel = new JPanel(new GridBagLayout());

        // Anonymous subclass so the pane fills the viewport when the text is narrow, but keeps its
        // own width and scrolls sideways when a long value is wider.
        m_textPane = new JTextPane() {

            @Override
            public boolean getScrollableTracksViewportWidth() {
                // Only track viewport width when the viewport is wider than the
                // text pane, so horizontal scrolling occurs otherwise.
                return getSize().width < getParent().getSize().width;
            }

            @Override
            public void setSize(Dimension d) {
                // Widens any requested size to the parent's width. For example, with a 500-pixel
                // viewport a request for 320 becomes 500, while a request for 700 is kept and the
                // horizontal scroll bar appears.
                if (d.width < getParent().getSize().width) {
                    d.width = getParent().getSize().width;
                }
                super.setSize(d);
            }
        };

        // The summary is display only; not focusable keeps it out of keyboard focus traversal, and
        // it shows no caret.
        m_textPane.setEditable(false);
        m_textPane.setFocusable(false);
        JVScrollPane scrollPane = new JVScrollPane(m_textPane);
        scrollPane
                .setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
        scrollPane
                .setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);

        // Fixed preferred size so a long summary scrolls inside the page instead of growing it.
        scrollPane.setPreferredSize(new Dimension(300, 300));

        GUIHelper.addTo(panel, scrollPane, 0, 0, 11, 2,
                new Insets(0, 0, 0, 0), 1.0, 0.0);

        return panel;
    }

    /**
     * Returns the id of the panel to be displayed when user clicks next button
     */
    @Override
    public int getNextPanel() {
        return 7;
    }

    /**
     * Returns the id of the panel to be displayed when user clicks back button
     */
    @Override
    public int getPreviousPanel() {

        // Checks run in this order and the first match wins. For example, with device type option
        // 1, no encryption panel and deduplication supported, Back goes to 4 even when
        // isStoragePlatform is also true.
        if (m_storageServerInfo
                .getDeviceTypeOption() == 0) {

            return 9;
        } else if (m_storageServerInfo.showEncryptionPanel()) {
            return 5;
        } else if (m_storageServerInfo.isSupportsDeduplication()) {
            return 4;
        } else if (m_storageServerInfo.isStoragePlatform()) {
            return 10;
        } else {
            return 3;
        }
    }

    /**
     * Fills the summary text and sets up the buttons before the panel is
     * shown to the user.
     */
    @Override
    public void initialize(Object _obj) {
        // Rebuilds the whole document on each visit, so the summary reflects edits made on earlier
        // pages after the user goes Back and then Next again.
        StyledDocument doc = null;
        if (m_storageServerInfo
                .getDeviceTypeOption() == 0)

        {
            doc = createTargetSummary();
        } else {
            doc = createCloudStorageSummary();
        }

        m_textPane.setStyledDocument(doc);
        cancelButton.setText(vrts.shared.LocalizedConstants.BT_Cancel);
        nextButton.setText(vrts.shared.LocalizedConstants.BTw_Next);
        cancelButton.setEnabled(true);
        nextButton.setEnabled(true);
        backButton.setEnabled(true);
    }

    /**
     * Target variant: four fixed rows of bold label, tab padding and plain value. It does no width
     * measuring, so alignment depends only on the tab counts written here.
     */
    private StyledDocument createTargetSummary() {
        StyledDocument doc = new DefaultStyledDocument();
        // Both styles derive from the document's default style; only "bold" gets an extra
        // attribute, so "plain" renders as the default text.
        Style stl = doc.addStyle("plain", doc.getStyle("default")); //$NON-NLS-1$
        stl = doc.addStyle("bold", doc.getStyle("default")); //$NON-NLS-1$ //$NON-NLS-2$
        StyleConstants.setBold(stl, true);
        AttributeSet stlPlain = doc.getStyle("plain"); //$NON-NLS-1$
        AttributeSet stlBold = doc.getStyle("bold"); //$NON-NLS-1$

        try {
            doc.insertString(doc.getLength(), LB_SS_Storage_Server_Type,
                    stlBold);
            doc.insertString(doc.getLength(), "\t\t", stlPlain); //$NON-NLS-1$
            doc.insertString(doc.getLength(),
                    m_storageServerInfo.getStorageServerType(), stlPlain);
            doc.insertString(doc.getLength(), "\n", stlPlain); //$NON-NLS-1$
            doc.insertString(doc.getLength(),
                    LB_SS_Storage_Server_Name_Summary, stlBold);
            doc.insertString(doc.getLength(), "\t\t", stlPlain); //$NON-NLS-1$
            doc.insertString(doc.getLength(),
                    m_storageServerInfo.getStorageServerName(), stlPlain);
            doc.insertString(doc.getLength(), "\n", stlPlain); //$NON-NLS-1$
            doc.insertString(doc.getLength(), LB_SS_Media_Server_Name,
                    stlBold);
            doc.insertString(doc.getLength(), "\t\t", stlPlain); //$NON-NLS-1$
            doc.insertString(doc.getLength(),
                    m_storageServerInfo.getMediaServerName(), stlPlain);

            doc.insertString(doc.getLength(), "\n", stlPlain); //$NON-NLS-1$
            doc.insertString(doc.getLength(), LB_User_Name_Summary, stlBold);
            doc.insertString(doc.getLength(), "\t\t\t\t", stlPlain); //$NON-NLS-1$
            doc.insertString(doc.getLength(), m_storageServerInfo.getUserName(),
                    stlPlain);

        } catch (Exception excp) {

            Debug.print(excp.getMessage());

        }

        return doc;
    }

    /**
     * Cloud variant. First it collects every row into detailsMap, adding optional rows only when
     * their value is non-null or their feature applies. Then it renders the map with measured
     * padding.
     */
    private StyledDocument createCloudStorageSummary() {

        StyledDocument doc = new DefaultStyledDocument();
        Style stl = doc.addStyle("plain", doc.getStyle("default")); //$NON-NLS-1$
        stl = doc.addStyle("bold", doc.getStyle("default")); //$NON-NLS-1$ //$NON-NLS-2$
        StyleConstants.setBold(stl, true);
        AttributeSet stlPlain = doc.getStyle("plain"); //$NON-NLS-1$
        AttributeSet stlBold = doc.getStyle("bold"); //$NON-NLS-1$
        // LinkedHashMap keeps insertion order, so the order of the put calls below is the display
        // order. A label put twice keeps its first position but shows the last value.
        Map<String, String> detailsMap = new LinkedHashMap<String, String>();

        detailsMap.put(LB_SS_Storage_Server_Name_Summary,
                m_storageServerInfo.getStorageServerName());
        String[] m_mediaServers = m_storageServerInfo.getMediaServerList();
        String mediaServerName = ""; //$NON-NLS-1$
        // Plural label only for two or more servers; an empty list gets the singular label and an
        // empty value.
        if (m_mediaServers.length > 1) {
            mediaServerName = LB_MediaServers;
        } else {
            mediaServerName = LB_SS_Media_Server_Name;
        }
        StringBuffer mediaServers = new StringBuffer(""); //$NON-NLS-1$
        // Joins names with ", " and no trailing separator, e.g. {"a","b","c"} gives "a, b, c".
        for (int i = 0; i < m_mediaServers.length; i++) {
            if (i == (m_mediaServers.length - 1)) {
                mediaServers.append(m_mediaServers[i]);
            } else {
                mediaServers.append(m_mediaServers[i]);
                mediaServers.append(", "); //$NON-NLS-1$
            }
        }
        detailsMap.put(mediaServerName, mediaServers.toString());

        // Swift authentication rows appear only for the swift API with a selected instance, and
        // never for the Rackspace provider.
        if (m_storageServerInfo.getApiType().equalsIgnoreCase("swift") //$NON-NLS-1$
                && m_storageServerInfo.getSelectedInstance() != null) {
            if (!m_storageServerInfo.getServiceProvider().getName()
                    .equalsIgnoreCase("Rackspace")) { //$NON-NLS-1$
                Cloudstore.CloudInstance instance = m_storageServerInfo
                        .getSelectedInstance();

                // Only the first AUTHURL entry is summarised. Its version is shown through
                // CloudConstants.IDENTITY_MATRIX rather than as stored.
                if (instance != null && instance.getAUTHURL() != null
                        && instance.getAUTHURL().get(0) != null) {
                    if (instance.getAUTHURL().get(0)
                            .getAuthVersion() != null) {
                        detailsMap.put(LS_Swift_Authentication_Version_Summary,
                                CloudConstants.IDENTITY_MATRIX
                                        .getForward(instance.getAUTHURL().get(0)
                                        .getAuthVersion()));
                    }

                    if (instance.getAUTHURL().get(0).getURL() != null) {
                        detailsMap.put(LS_Swift_Authentication_URL_Summary,
                                instance.getAUTHURL().get(0).getURL());
                    }

                    // Region and storage URL rows belong only to the IDENTITY_V2 authentication
                    // version.
                    if ("IDENTITY_V2" //$NON-NLS-1$
                            .equalsIgnoreCase(instance.getAUTHURL().get(0)
                            .getAuthVersion())) {

                        if (m_storageServerInfo.getStorageRegion() != null) {
                            detailsMap.put(LS_Swift_Storage_Region,
                                    m_storageServerInfo.getStorageRegion());
                        }

                        if (m_storageServerInfo.getStorageURL() != null) {
                            detailsMap.put(LS_Swift_Storage_URL,
                                    m_storageServerInfo.getStorageURL());
                        }
                    }
                }
            }
        }

        // Add credential details
        if (m_storageServerInfo.getCredentialSummaryList() != null
                && ((m_storageServerInfo.getSelectedAuthMethod() == null)
                        || m_storageServerInfo.getSelectedAuthMethod()
                        .contains("CREDS_PROMPT"))) { //$NON-NLS-1$
            // Credential rows are shown when a summary list exists and no auth method was chosen,
            // or the chosen one contains "CREDS_PROMPT".
            ArrayList credentialSummaryList = m_storageServerInfo
                    .getCredentialSummaryList();

            // The list holds label/value pairs
            for (int i = 0; i < credentialSummaryList.size(); i++) {
                // The i++ here plus the loop's own i++ consume two entries per pass, so the list
                // is expected to hold an even number of items. For example, ["\tUser:\t", "bob"]
                // gives the row "User:" → "bob".
                String credentialLabel = trimTabs(
                        credentialSummaryList.get(i++).toString(), TAB);
                String credentialField = trimTabs(
                        credentialSummaryList.get(i).toString(), TAB);
                detailsMap.put(credentialLabel, credentialField);
            }
        }

        // Add maximum connections
        if (m_storageServerInfo.getMaximumConnections() != null) {
            detailsMap.put(LB_CTS_Wizard_MaximumConnections_Summary,
                    m_storageServerInfo.getMaximumConnections());
        }

        // Add compression enabled/disabled
        if (m_storageServerInfo
                .getCompressionSupportedByMedia()
                && m_storageServerInfo.getServiceProvider().getCompression()) {
            if (m_storageServerInfo.getCompressionEnabled() != null) {
                detailsMap.put(LB_CTS_Wizard_CompressionEnabled_Summary,
                        m_storageServerInfo.getCompressionEnabled());
            }
        }

        if (m_storageServerInfo.getEncryptionEnabled() != null) {
            detailsMap.put(LB_CTS_Wizard_EncryptionEnabled_Summary,
                    m_storageServerInfo.getEncryptionEnabled()); // encryption
        }

        // Add storage server type
        detailsMap.put(LB_SS_Storage_Server_Type,
                m_storageServerInfo.getStorageServerType());

        // Add KMS details if any
        if (m_storageServerInfo.getKmsServerName() != null) {
            detailsMap.put(LB_CTS_Wizard_KMSServerName_Summary,
                    m_storageServerInfo.getKmsServerName());
        }
        if (m_storageServerInfo.getHostMasterKeyID() != null) {
            detailsMap.put(LB_CTS_Wizard_HostMasterKeyID_Summary,
                    m_storageServerInfo.getHostMasterKeyID());
        }
        if (m_storageServerInfo.getKeyProtectionKeyID() != null) {
            detailsMap.put(LB_CTS_Wizard_KeyProtectionKeyID_Summary,
                    m_storageServerInfo.getKeyProtectionKeyID());
        }

        // First pass: finds the widest label in pixels, which all other labels are padded up to.
        Double maxLength = 0.0;
        String maxText = ""; //$NON-NLS-1$

        // Find the widest label so all values can be aligned after it
        for (Map.Entry<String, String> detailsMapEntry : detailsMap
                .entrySet()) {
            Double maxTextWidth = getStringWidth(detailsMapEntry.getKey());

            if (maxTextWidth > maxLength) {
                maxLength = maxTextWidth;
                maxText = detailsMapEntry.getKey();
            }

        }

        try {
            for (Map.Entry<String, String> detailsMapEntry : detailsMap
                    .entrySet()) {
                Double textWidth = getStringWidth(detailsMapEntry.getKey());
                Double spaceWidth = getStringWidth(SEPERATOR);
                Double maxTextWidth = getStringWidth(maxText);

                // The space count is rounded down so the padding never passes the widest label.
                // For example, max 120 px, label 96 px and space 4 px give floor(24/4) = 6 spaces.
                // The widest label itself gets 0, and the tab that follows sets the final column.
                int noOfSpaces = (int) Math
                        .floor((maxTextWidth - textWidth) / spaceWidth);

                doc.insertString(doc.getLength(), detailsMapEntry.getKey(),
                        stlBold);

                // Padding uses the bold style so its spaces have the same width as the bold label
                // text that was measured.
                for (int i = 0; i < noOfSpaces; i++) {
                    doc.insertString(doc.getLength(), SEPERATOR, stlBold);
                }

                doc.insertString(doc.getLength(), "\t", stlPlain); //$NON-NLS-1$
                doc.insertString(doc.getLength(), detailsMapEntry.getValue(),
                        stlPlain);
                doc.insertString(doc.getLength(), "\n", stlPlain); //$NON-NLS-1$
            }
        } catch (Exception e) {
            Debug.print(e.getMessage());
        }
        return doc;

    }

    /**
     * Measures with the text pane's font and transform, without antialiasing and with fractional
     * metrics, so labels and spaces are compared in the same units.
     */
    private Double getStringWidth(String labelText) {

        FontRenderContext fontRenderContext = new FontRenderContext(
                m_textPane.getFont().getTransform(), false, true);
        Double maxTextWidth = m_textPane.getFont()
                .getStringBounds(labelText, fontRenderContext).getWidth();
        return maxTextWidth;
    }

    /**
     * Strips leading and trailing characters whose code is at or below ch, i.e. the control
     * characters up to and including tab, but not spaces. For example, "\tUser:\t\t" becomes
     * "User:".
     */
    private String trimTabs(String source, char ch) {
        char[] value = source.toCharArray();
        int startIndex = 0;
        int length = value.length;

        while ((startIndex < length) && (value[startIndex] <= ch)) {
            startIndex++;
        }

        // startIndex < length stops the loop from moving past the start, so a string made only of
        // such characters ends up empty.
        while ((startIndex < length) && (value[length - 1] <= ch)) {
            length--;
        }

        // The original string is returned unchanged when nothing was stripped; otherwise the
        // trimmed substring is returned.
        return (((startIndex <= 0) && (length >= value.length))
                ? source
                : source.substring(startIndex, length));
    }

    /**
     * Unlike the welcome page, this creates a new HelpTopicInfo on every call and overwrites the
     * inherited field.
     */
    public HelpTopicInfo getHelpTopicInfo() {

        final String helpSet = "Cloud";
        final String helpTopicID = "HZLIDD_SUMMARY_PAGE";

        m_helpTopicInfo = new HelpTopicInfo(helpSet, helpTopicID);

        return m_helpTopicInfo;
    }

}
