/*
 * Edits a fixed set of named configuration properties for every host that pm enumerates, showing
 * one value per field, or a tri-state field when the hosts disagree. getCloudConnectConfiguration
 * fetches ConfigProperty arrays for those hosts through a StorageServerAdapter.
 * MediaServerPropertyListener stores the result in mapconfigPropertyListOnHosts and calls
 * populateData, which fills the fields from the first map entry and asks isPropertySame whether
 * all entries match. updateChangedProperties writes each non-tri-state field into every entry's
 * array and saves asynchronously, and the save callback triggers a new fetch. AdvancedDialog edits
 * the THR schedule properties in the same map, keeping percent and bandwidth fields in step.
 */
package vrts.nbu.admin.config;

import Symantec.NetBackup.SL.CloudMgmt.ConfigProperty;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

import vrts.common.swing.JVLabel;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.TriStateTextField;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.BaseDialog;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.ISTSPropertiesActionListener;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.STSCredentialActionEvent;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.StorageServerAdapter;
import vrts.nbu.admin.policymgmt.common.TimeField;
import vrts.nbu.admin.policymgmt.common.TimeSpinner;
import vrts.nbu.admin.policymgmt.util.AttributeChangeListener;
import vrts.shared.utilities.SharedUtil;

/**
 * CloudConnect Configuration Node
 */

public class CloudConnectConfigNode extends ConfigObject {
	/**
	 * Main-tab numeric fields. Each one's document gets a NAME property in getMyDisplayComponent
	 * so that the single shared MyDocumentListener can tell which field fired. populateData loads
	 * them from the map, and updateChangedProperties writes them back unless they are still
	 * tri-state.
	 */
	private TriStateTextField txtMeteringInterval;
	private TriStateTextField txtMaximumConnections;
	private TriStateTextField txtTotalAvailableBandwidth;
	private TriStateTextField txtSamplingInterval;
	/**
	 * Shows the CRYPT:KMS_SERVER value of the first map entry. It is made read-only in
	 * getMyDisplayComponent and is not among the names updateChangedProperties writes back, so it
	 * is display only.
	 */
	private CommonTextField txtKmsServerName;

	private JVLabel lblMeteringInterval;
	private JVLabel lblMeteringIntervalUnit;
	private JVLabel lblSamplingInterval;
	private JVLabel lblSamplingIntervalUnit;
	private JVLabel lblMaximumConnections;
	private JVLabel lblKmsServerName;
    private JVLabel lblTotalAvailableBandwidth;
    private JVLabel lblBandwidthUnit;
    private JVLabel lblHelpText;
    private JVLabel lblHelpText1;
    private MultilineLabel lblHelpText2;

	/**
	 * Opens AdvancedDialog. The action listener builds the dialog on the first press and reuses it
	 * on later presses.
	 */
	private CommonImageButton btnAdvancedProperties;

	/**
	 * Null until the first button press. It is disposed and set back to null after a fetch
	 * completes, after onValidatePage succeeds and on cancel, so the next press builds a new
	 * dialog from the current map. After OK it is only hidden and keeps its entries.
	 */
	private AdvancedDialog advancedDialog;

	/**
	 * Filled only by stsPropertiesFetched, which replaces it with the event's HashMap. Each value
	 * is a ConfigProperty array. Readers take the names to handle from the first entry's array,
	 * and writers change the value fields of every array in place, so this same map object is what
	 * updateConfigProperties receives.
	 */
	private HashMap mapconfigPropertyListOnHosts;
	
	/**
	 * One listener instance serves both the asynchronous fetch and the asynchronous save, so its
	 * callbacks must handle results of either request.
	 */
	private MediaServerPropertyListener configPropertiesListener;
	
	/**
	 * Created lazily by getStorageServerAdapter and then shared by the fetch in
	 * getCloudConnectConfiguration and the save in updateChangedProperties.
	 */
	private StorageServerAdapter storageServerAdapter;
	
	/**
	 * First tab; it holds the encryption, metering, throttling and network panels in grid rows 0
	 * to 3.
	 */
	private JPanel cloudPanel;
	
	/**
	 * Decides what refreshPanel(true) does. True starts an asynchronous fetch; false only shows
	 * the saving status. updateChangedProperties clears it just before saving, and both
	 * stsPropertiesSaved and portalException set it back, so a refresh after a save, or after any
	 * failure, fetches again.
	 */
	private boolean fetchProperties = true;
	
	/**
	 * Scale between the stored THR:AVAIL_BANDWIDTH value and the displayed one: populateData
	 * divides by it and updateChangedProperties multiplies by it. A stored 104857600 displays as
	 * 102400 and saves back as 104857600. Because the division is integer division, a stored 1500
	 * displays as 1 and would be saved as 1024 if the field is not tri-state.
	 */
	private final int MULTIPLIER = 1024;

	/**
	 * Key of the document property that holds a field's code (METERINGINTERVAL and the others);
	 * MyDocumentListener reads it back with doc.getProperty(NAME).
	 */
	private final String NAME = "name";

	/**
	 * Field codes stored under NAME on each field's document. MyDocumentListener switches on them,
	 * so each value must stay distinct and be put on exactly the field its case updates.
	 */
	public final static int METERINGINTERVAL = 0; 
	public final static int TOTALAVAILABLEBANDWIDTH = 1;
	public final static int SAMPLINGINTERVAL = 2;
	public final static int MAXIMUMCONNECTIONS = 3;
	public final static int CONTAINERAGE = 4; 
	public final static int CONNECTIONRETRYTIMEOUT = 5;
	
	/**
	 * Default values kept as text. resetToDefaults puts them into the main fields and into the THR
	 * schedule properties of every host's array.
	 */
	public final static String HUNDRED = "100";
    public final static String THREE_HUNDRED = "300";
    public final static String TEN = "10";
    /**
     * Goes straight into txtTotalAvailableBandwidth, so it is in displayed units. With MULTIPLIER
     * 1024 it is saved as 104857600.
     */
    public final static String DEFAULT_TOTAL_AVAILABLE_BW = "102400";
    public final static String ZERO = "0";
    public final static String SIX = "6";
    public final static String SEVEN = "7";
    public final static String EIGHT = "8";
    public final static String EIGHTEEN = "18";
    
    /**
     * Upper bound that onValidatePage applies to both the metering interval and the sampling
     * interval. It is compared as a long, so 86400 passes and 86401 fails. The 5-character limit
     * on the metering field still allows 99999, so this check is what rejects values such as
     * 90000.
     */
    public final static int MAX_LIMIT_METERING_INTERVAL = 86400;
	
    /**
     * Shared listener on all six main numeric fields. populateData detaches it while loading and
     * attaches it again afterwards.
     */
    private MyDocumentListener myDocumentListener;
    
    /**
     * Deduplication fields, shown on the sureScale tab. They are validated and get the shared
     * listener only when showDeduplicationPanel is true.
     */
    private TriStateTextField txtContainerAge;
    private TriStateTextField txtConnectionRetryTimeout;
    private JVLabel lblContainerAge;
    private JVLabel lblConnectionRetryTimeout;
    private JVLabel lblContainerAgeUnit;
    private JVLabel lblConnectionRetryTimeoutUnit;
    /**
     * Inclusive range that onValidatePage applies to txtConnectionRetryTimeout when the
     * deduplication panel is visible: 0 and 60 pass, 61 fails. The field accepts up to 3
     * characters, so values up to 999 can be typed and are rejected here.
     */
    public final static int MAX_LIMIT_CONNECTION_RETRY_TIMEOUT = 60; 
	public final static int MIN_LIMIT_CONNECTION_RETRY_TIMEOUT = 0; 
    public final static String DEFAULT_CONNECTION_RETRY_TIMEOUT = "5";
    public final static String DEFAULT_CONTAINER_AGE = "30";
    /**
     * Inclusive range for container age. The upper bound equals Integer.MAX_VALUE, but the field's
     * 5-character limit already keeps typed values at 99999 or less.
     */
    public final static int MAX_LIMIT_CONTAINER_AGE = 2147483647;
    public final static int MIN_LIMIT_CONTAINER_AGE = 0;
    
    
    /**
     * Holds the deduplication controls. It is hidden when built, and populateData sets its
     * visibility from showDeduplicationPanel. onValidatePage checks isVisible on it to decide
     * whether the deduplication fields are validated.
     */
    private JPanel jpDeduplication;
	/**
	 * Built in getMyDisplayComponent, so getSelectedTab must not be called before the display
	 * component exists.
	 */
	private JTabbedPane tabbedPane ;
	/**
	 * Recomputed by getCloudConnectConfiguration on every fetch; populateData reads it to show the
	 * panel, add the second tab and attach listeners to the two deduplication fields.
	 */
	boolean showDeduplicationPanel = false;
	
	
	/**
	 * Bordered wrapper around jpDeduplication. It is added as a tab only in populateData, and only
	 * when showDeduplicationPanel is true.
	 */
	private JPanel sureScale;
	private JPanel mainContainerPanel;
	/**
	 * Title and info labels of the deduplication panel, built with HTML text in
	 * getMyDisplayComponent.
	 */
	private JVLabel sureScaleTitle = null;
	private JVLabel sureScaleInfo = null;
    /**
     *
     * @param hpdInstance
     */
    public CloudConnectConfigNode(HPD hpdInstance) {
			
        // The listeners and the empty map are created here, before any UI exists, so populateData,
        // onValidatePage and isPropertySame can read a map of size 0 before the first fetch
        // arrives.
        super(hpdInstance);
        
        configPropertiesListener = new MediaServerPropertyListener();
        
        myDocumentListener = new MyDocumentListener();

        mapconfigPropertyListOnHosts = new HashMap();
		
    }
    
    /**
     *
     * @return the selected tab from tabbed pane
     */
    protected int getSelectedTab() {
        // Index of the selected tab: 0 is always cloudPanel, and 1 is sureScale once populateData
        // has added it.
        return tabbedPane.getSelectedIndex();
    }
    
    /**
     * Fetches the cloud global properties synchronously for cloud enabled media servers.
     */
    protected void getTransferable() {
    	// cntProps is used here as the write index into the host name array.
    	int cntProps = 0;
        
    	// Sized by getHostCount, so the enumeration must yield no more names than that count or
    	// the array write overflows.
    	String [] arrHostNames = new String[pm.getHostCount()];
    	Enumeration enumHostNames = pm.getHostNamesEnum();
    	
        while (enumHostNames.hasMoreElements()) {
            arrHostNames[cntProps++] = (String)enumHostNames.nextElement();
		}
        // Make a call to check if all servers selected are cloud enabled media servers
        if(PortalControl.getServerPortal(HPDManager.getUIArgumentSupplier()).getServerObjectDelegate().isCloudEnabledMediaServer(arrHostNames))
        {
        	// Reached only when the portal reports every host in the array as cloud-enabled. The
        	// synchronous fetch hands its result to pm and does not touch
        	// mapconfigPropertyListOnHosts or the fields.
        	getCloudConnectConfiguration(false);
        }
    }
    
    /**
     * Builds the host name array from pm and recomputes showDeduplicationPanel in the same pass.
     * It then fetches either asynchronously, with the result arriving in
     * MediaServerPropertyListener.stsPropertiesFetched, or synchronously, passing the returned
     * properties to pm.setCloudGlobalProperties.
     */
    private void getCloudConnectConfiguration(boolean async) {
    	
    	// Stored in the field so that the later save reuses the same adapter instance.
    	storageServerAdapter = getStorageServerAdapter();
    	
    	int cntProps = 0;
        String hostName = null;
    	String [] arrHostNames = new String[pm.getHostCount()];
    	Enumeration enumHostNames = pm.getHostNamesEnum();
        // Reset first, so a host set without any qualifying host hides the panel even if an
        // earlier fetch had shown it.
        showDeduplicationPanel = false;
                // Read once before the loop. When it is false, the && below short-circuits,
                // getHost is never called, and the flag stays false.
                boolean isSureScaleClientLicensed = pm.isSureScaleClientLicensed();
                while (enumHostNames.hasMoreElements()) {
                        hostName = (String)enumHostNames.nextElement();
                        arrHostNames[cntProps++] = hostName;
                        // The first licensed host with a non-null appliance group name sets the
                        // flag. The !showDeduplicationPanel test only skips further getHost
                        // lookups once it is set. Example: hosts A without a group and B with one
                        // give true; without the licence the result is false whatever the groups
                        // are.
                        if(!showDeduplicationPanel &&
                                        isSureScaleClientLicensed &&
                                        (pm.getHost(hostName)).getApplianceGroupName() != null) {
                                showDeduplicationPanel = true;
                        }
                }
    	
    	// refreshPanel passes true, so the panel fills only when the callback fires;
    	// getTransferable passes false and blocks until fetchConfigProperties returns.
    	if(async) {
            storageServerAdapter.fetchConfigProperties(arrHostNames, configPropertiesListener);
    	} else {
    		pm.setCloudGlobalProperties(storageServerAdapter.fetchConfigProperties(arrHostNames));
    	}
    }
    
    /**
     *
     * @return the JPanel associated with the node
     */
    protected JPanel getMyDisplayComponent() {
        // Create the UI
    	tabbedPane = new JTabbedPane(SwingConstants.TOP);
    	// Builds a new component tree on each call and reassigns every field reference. The first
    	// tab stacks four titled panels in grid rows 0 to 3. The deduplication controls are laid
    	// out inside jpDeduplication within sureScale, and that wrapper is not added as a tab
    	// here.
    	mainContainerPanel = new JPanel(new BorderLayout());
    	
    	// The tabbed pane fills the centre of the container that setComponentsVisibility shows and
    	// that this method returns.
    	mainContainerPanel.add(tabbedPane, BorderLayout.CENTER);
    	
    	// this to be displayed if the media server has surescale license installed
    	sureScale = new JPanel(new GridBagLayout());
    	    	
    	// Single-column grid; each titled panel below takes the next row and stretches
    	// horizontally.
    	cloudPanel = new JPanel(new GridBagLayout());
    	
    	tabbedPane.addTab(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.LB_Cloud_Setting_Tab, cloudPanel);
    	
    	
    	// for the sure Scale Panel
    	jpDeduplication = new JPanel(new GridBagLayout());
    	
        // Add margin to the panel
    	Border margin = BorderFactory.createEmptyBorder(20,20,20,20);
    	// Light gray line inside a 20-pixel empty margin; createCompoundBorder puts the first
    	// border outside the second.
    	Border line = new LineBorder(Color.LIGHT_GRAY);
    	Border border = BorderFactory.createCompoundBorder(margin, line);
        
        // The compound border goes on the wrapper, so jpDeduplication itself stays borderless
        // inside it.
        sureScale.setBorder(border);

        // The tooltip is on the panel, so it appears only over parts of the panel not covered by a
        // child component.
        jpDeduplication.setToolTipText(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.LB_CTS_Wizard_DeduplicationHelpText);
        
        // Weights of 1 in both directions let jpDeduplication take all spare space in sureScale,
        // with 30- and 20-pixel insets around it.
        GUIHelper.addTo(sureScale, jpDeduplication, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(
    			30, 20, 30, 20), 1d, 1d, 1, 1);
        
        
        lblContainerAge = new JVLabel(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.LB_ContainerAge);
        // Copying the preferred size and setting it back fixes the label at its current size, so
        // later layout passes do not recompute it.
        Dimension prefSize = new Dimension(lblContainerAge.getPreferredSize());
        lblContainerAge.setPreferredSize(prefSize);
        
        // HTML markup makes the title bold without changing the font object.
        sureScaleTitle = new JVLabel("<html><b>"+vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.LB_SureScale_Setting_Title+"</b></html>");
        Dimension labelSize = new Dimension(sureScaleTitle.getPreferredSize());
        sureScaleTitle.setPreferredSize(labelSize);
        
        // Border variables are reused here for the info label: a 10/5/5/10 margin outside a line
        // border built with a null colour.
        margin = BorderFactory.createEmptyBorder(10,5,5,10);
        line = new LineBorder(null);
        border = BorderFactory.createCompoundBorder(margin, line);
        
        // URL_GF_infobubble is a constant of the superclass, loaded through SharedUtil and shown
        // before the info text.
        Icon infoIcon = new ImageIcon(SharedUtil.getImage(URL_GF_infobubble));

        // Two HTML paragraphs, with a line break opening the second so the texts are visibly
        // separated in the label.
        String sureScaleInfoText = "<html><p>"+
        vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.LB_SureScale_Setting_Info_p1+
        "</p>"+
        "<p>"+
        "<br>"+
        vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.LB_SureScale_Setting_Info_p2+
        "</p>"+
        "</html>";
        
        // LEADING places the icon on the leading side of the text, which follows the component
        // orientation.
        sureScaleInfo = new JVLabel(sureScaleInfoText, infoIcon, SwingConstants.LEADING);
        
        // Plain 12-point font. setOpaque(true) makes the label paint its background, which a
        // JLabel does not do by default.
        sureScaleInfo.setFont(new Font(null, Font.PLAIN, 12));
        sureScaleInfo.setOpaque(true);
        // Fixed at the preferred size of the full HTML text, so the label keeps that size instead
        // of wrapping to the panel width.
        Dimension prefSizeInfoLabel = new Dimension(sureScaleInfo.getPreferredSize());
        sureScaleInfo.setPreferredSize(prefSizeInfoLabel);
        sureScaleInfo.setBorder(border);
        
        // jpDeduplication grid: row 0 title, row 1 info, both spanning 6 columns; row 2 container
        // age; row 3 retry timeout. Columns are label, field, unit and message.
        GUIHelper.addTo(jpDeduplication, sureScaleTitle, 0, 0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(10, 5, 10, 0), 0.5, 0d, 6, 1);
        
        GUIHelper.addTo(jpDeduplication, sureScaleInfo, 0, 1, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(10, 0, 20, 0), 0.5, 0d, 6, 1);        
        
        // Column 0 holds the labels; column 1 holds the fields.
        GUIHelper.addTo(jpDeduplication, lblContainerAge, 0, 2, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(10, 5, 10, 0), 0d, 0d, 1, 1);

        // Field for DEDUP:CONTAINER_AGE. It is loaded by populateData, checked against
        // MIN_LIMIT_CONTAINER_AGE and MAX_LIMIT_CONTAINER_AGE in onValidatePage, and reset to
        // DEFAULT_CONTAINER_AGE by resetToDefaults.
        txtContainerAge = new TriStateTextField();
        // Code that MyDocumentListener maps back to txtContainerAge; boxing stores it as an
        // Integer, and the listener reads it back through toString.
        txtContainerAge.getDocument().putProperty(NAME, CONTAINERAGE);
        txtContainerAge.allowPositiveNumericOnly(true);
        // At most 5 characters, so 99999 is the largest value that can be typed.
        txtContainerAge.setMaximumLength(5);
        prefSize = new Dimension(txtContainerAge.getPreferredSize());
        // Only the width is forced to 100; the height stays at the field's own preferred value.
        // The other numeric fields below use the same pattern.
        prefSize.width = 100; 
        txtContainerAge.setPreferredSize(prefSize);
        // setLabelFor ties the label to the field for mnemonics and accessibility.
        lblContainerAge.setLabelFor(txtContainerAge);
        GUIHelper.addTo(jpDeduplication, txtContainerAge, 1, 2, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(10, 5, 0, 0), 0.5, 0d, 1, 1);

        lblContainerAgeUnit = new JVLabel(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.LB_Days); 
        // Text shown to the right of the unit in row 2, derived to a plain font so it does not
        // match the bold labels.
        JVLabel lblContainerAgeMessage = new JVLabel(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.LB_Disable_Container_Aging);
        Font font = lblContainerAgeMessage.getFont();
        lblContainerAgeMessage.setFont(font.deriveFont(Font.PLAIN));
        
        GUIHelper.addTo(jpDeduplication, lblContainerAgeUnit, 2, 2,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(10, 5, 0, 0),
                0.5, 0d, 1, 1);
        
        // REMAINDER makes the message the last cell of row 2, whatever the column count.
        GUIHelper.addTo(jpDeduplication, lblContainerAgeMessage, 3, 2,
                GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(10, 0, 0, 5),
                0.5, 0d, GridBagConstraints.REMAINDER, 1);
        
        lblConnectionRetryTimeout = new JVLabel(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.LB_ConnectionRetryTimeout);
        prefSize = new Dimension(lblConnectionRetryTimeout.getPreferredSize());  
        lblConnectionRetryTimeout.setPreferredSize(prefSize);
        // Anchored NORTHEAST with no fill, so the label sits against the right edge of column 0.
        GUIHelper.addTo(jpDeduplication, lblConnectionRetryTimeout, 0, 3, GridBagConstraints.NORTHEAST,
                GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0d, 0d, 1, 1);

        txtConnectionRetryTimeout = new TriStateTextField();
        // Code that MyDocumentListener maps back to txtConnectionRetryTimeout.
        txtConnectionRetryTimeout.getDocument().putProperty(NAME, CONNECTIONRETRYTIMEOUT);
        txtConnectionRetryTimeout.allowPositiveNumericOnly(true);
        // 3 characters allow 999, but onValidatePage accepts only values from 0 to 60.
        txtConnectionRetryTimeout.setMaximumLength(3);
        
        prefSize = new Dimension(txtConnectionRetryTimeout.getPreferredSize());
        prefSize.width = 100;
        txtConnectionRetryTimeout.setPreferredSize(prefSize);
        lblConnectionRetryTimeout.setLabelFor(txtConnectionRetryTimeout);
        GUIHelper.addTo(jpDeduplication, txtConnectionRetryTimeout, 1, 3, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(5, 5, 10, 0), 0.5, 0d, 1, 1);

        lblConnectionRetryTimeoutUnit = new JVLabel(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.LB_Minutes); 
        GUIHelper.addTo(jpDeduplication, lblConnectionRetryTimeoutUnit, 2, 3,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 5, 10, 0),
                0.5, 0d, GridBagConstraints.REMAINDER, 1);    
        
    	// Create the Encryption panel
    	JPanel jpEncryption = new JPanel(new GridBagLayout());
    	
        // Encryption panel in row 0 of cloudPanel; it holds only the read-only server name field.
        jpEncryption.setBorder(new TitledBorder(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.LB_CTS_Wizard_Encryption));
        
        jpEncryption.setToolTipText(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.LB_CTS_Wizard_EncryptionHelpText);
        
        // Zero weights here: extra space in cloudPanel is not handed to any row, and the
        // horizontal fill stretches each panel to the column width.
        GUIHelper.addTo(cloudPanel, jpEncryption, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(
    			5, 5, 0, 5), 0d, 0d, 1, 1);
    	
        lblKmsServerName = new JVLabel(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.LB_CTS_Wizard_KMSServerName_HP);
        
        GUIHelper.addTo(jpEncryption, lblKmsServerName, 0, 0, GridBagConstraints.NORTHEAST,
                GridBagConstraints.NONE, new Insets(10, 5, 10, 0), 0d, 0d, 1, 1);

        // Fixed width of 250, wider than the numeric fields because it shows a server name rather
        // than a number.
        txtKmsServerName = new CommonTextField();
        prefSize = new Dimension(txtKmsServerName.getPreferredSize());
        prefSize.width = 250;
        txtKmsServerName.setPreferredSize(prefSize);
        // Read-only: the value comes only from populateData, and updateChangedProperties has no
        // branch for CRYPT:KMS_SERVER.
        txtKmsServerName.setEditable(false);
        lblKmsServerName.setLabelFor(txtKmsServerName);
        GUIHelper.addTo(jpEncryption, txtKmsServerName, 1, 0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(10, 5, 10, 5), 0d, 0d, 1, 1);
        
        // Create the Metering panel
        JPanel jpMetering = new JPanel(new GridBagLayout());
        
        // Metering panel in row 1, with one row of label, field and unit.
        jpMetering.setBorder(new TitledBorder(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.LB_CTS_Wizard_Metering));
    	
    	jpMetering.setToolTipText(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.LB_CTS_Wizard_MeteringHelpText);
    	
    	// Same placement pattern as the encryption panel, one grid row lower.
    	GUIHelper.addTo(cloudPanel, jpMetering, 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(
    			5, 5, 0, 5), 0d, 0d, 1, 1);
    	
        lblMeteringInterval = new JVLabel(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.LB_CTS_Wizard_MeteringInterval);
        prefSize = new Dimension(lblMeteringInterval.getPreferredSize()); 
        lblMeteringInterval.setPreferredSize(prefSize);
        GUIHelper.addTo(jpMetering, lblMeteringInterval, 0, 0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(10, 5, 10, 0), 0d, 0d, 1, 1);

        txtMeteringInterval = new TriStateTextField();
        // Code that MyDocumentListener maps back to txtMeteringInterval.
        txtMeteringInterval.getDocument().putProperty(NAME, METERINGINTERVAL);
        txtMeteringInterval.allowPositiveNumericOnly(true);
        // 5 characters allow 99999, above MAX_LIMIT_METERING_INTERVAL, which onValidatePage
        // enforces.
        txtMeteringInterval.setMaximumLength(5);
        
        prefSize = new Dimension(txtMeteringInterval.getPreferredSize());
        prefSize.width = 100;
        txtMeteringInterval.setPreferredSize(prefSize);
        lblMeteringInterval.setLabelFor(txtMeteringInterval);
        GUIHelper.addTo(jpMetering, txtMeteringInterval, 1, 0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(10, 5, 10, 0), 0d, 0d, 1, 1);


    	lblMeteringIntervalUnit = new JVLabel(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.LB_CTS_Wizard_MeteringUnit); 
        // REMAINDER together with a weight of 0.5 lets the unit label take the row's spare width,
        // which keeps the field next to its label.
        GUIHelper.addTo(jpMetering, lblMeteringIntervalUnit, 2, 0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(10, 5, 10, 0), 0.5, 0d, GridBagConstraints.REMAINDER, 1);
        
    	// Create the Throttling Configurations panel
    	JPanel jpThrottlingConfigurations = new JPanel(new GridBagLayout());
    	
    	// Throttling panel in row 2: two help lines, bandwidth row, sampling row, and the advanced
    	// button in row 4.
    	jpThrottlingConfigurations.setBorder(new TitledBorder(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.LB_CTS_Wizard_Throttling));
    	
    	jpThrottlingConfigurations.setToolTipText(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.LB_CTS_Wizard_ThrottlingHelpText);
    	
    	// Placed in row 2, between the metering and network panels.
    	GUIHelper.addTo(cloudPanel, jpThrottlingConfigurations, 0, 2, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(
    			5, 5, 0, 5), 0d, 0d, 1, 1);
    	
        // Help lines that span the full width of rows 0 and 1.
        lblHelpText = new JVLabel(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.LB_CTS_Wizard_ThrottlingHelpText1);
        lblHelpText1 = new JVLabel(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.LB_CTS_Wizard_ThrottlingHelpText2);
        // font is reassigned from lblHelpText and reused at the network panel, so lblHelpText2
        // also gets this plain variant.
        font = lblHelpText.getFont();
        lblHelpText.setFont(font.deriveFont(Font.PLAIN));
        lblHelpText1.setFont(font.deriveFont(Font.PLAIN));
        
        lblTotalAvailableBandwidth = new JVLabel(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.LB_CTS_Wizard_TotalAvailableBandwidth);
        // Field for THR:AVAIL_BANDWIDTH in displayed units. AdvancedDialog also reads its text as
        // the total that allocated percentages apply to.
        txtTotalAvailableBandwidth = new TriStateTextField();
        txtTotalAvailableBandwidth.getDocument().putProperty(NAME, TOTALAVAILABLEBANDWIDTH);
        txtTotalAvailableBandwidth.allowPositiveNumericOnly(true);
        // 10 characters; the value is parsed as a long, which also holds the result of multiplying
        // by MULTIPLIER.
        txtTotalAvailableBandwidth.setMaximumLength(10);
        prefSize = new Dimension(txtTotalAvailableBandwidth.getPreferredSize());
        prefSize.width = 100;
        txtTotalAvailableBandwidth.setPreferredSize(prefSize);
        lblTotalAvailableBandwidth.setLabelFor(txtTotalAvailableBandwidth);
        // Unit label next to the bandwidth field in row 2.
        lblBandwidthUnit = new JVLabel(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.LB_CTS_Wizard_TotalAvailableBandwidthUnit);
        
        lblSamplingInterval = new JVLabel(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.LB_CTS_Wizard_SamplingInterval);
        txtSamplingInterval = new TriStateTextField();
        // Field for THR:SAMPLE_INTERVAL. onValidatePage bounds it with
        // MAX_LIMIT_METERING_INTERVAL, the same limit as the metering interval.
        txtSamplingInterval.getDocument().putProperty(NAME, SAMPLINGINTERVAL);
        txtSamplingInterval.allowPositiveNumericOnly(true);
        // 10 characters are allowed here, but values above 86400 fail validation.
        txtSamplingInterval.setMaximumLength(10);
        prefSize = new Dimension(txtSamplingInterval.getPreferredSize());
        prefSize.width = 100;
        txtSamplingInterval.setPreferredSize(prefSize);
        lblSamplingInterval.setLabelFor(txtSamplingInterval);
        // Uses the same unit text as the metering interval.
        lblSamplingIntervalUnit = new JVLabel(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.LB_CTS_Wizard_MeteringUnit);
        
        // Opens AdvancedDialog for the THR schedule properties.
        btnAdvancedProperties = new CommonImageButton(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.LB_CTS_Wizard_AdvancedProperties);
        // The first press constructs the dialog, which builds its controls and loads them from the
        // map. Later presses keep the existing dialog and only call setFields, so entries left
        // from a previous OK survive, while bandwidth values are recomputed from the current
        // main-tab total.
        btnAdvancedProperties.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                // advancedDialog is null on the first press and again after a fetch, after a
                // successful page validation or after cancel.
                if (advancedDialog == null) {
                	advancedDialog = new AdvancedDialog();
                } else {
                	// Recomputes the derived bandwidth fields from the current
                	// txtTotalAvailableBandwidth text, which may have been edited since the dialog
                	// was last shown.
                	advancedDialog.setFields();
                }
                
                advancedDialog.setVisible(true);
            }
        });
        
        // Throttling grid rows: 0 and 1 help lines, 2 bandwidth, 3 sampling, 4 button; the three
        // columns are label, field and unit.
        GUIHelper.addTo(jpThrottlingConfigurations, lblHelpText, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(
    			5, 5, 0, 0), 0d, 0d, GridBagConstraints.REMAINDER, 1);
        GUIHelper.addTo(jpThrottlingConfigurations, lblHelpText1, 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(
    			5, 5, 5, 0), 0d, 0d, GridBagConstraints.REMAINDER, 1);
        GUIHelper.addTo(jpThrottlingConfigurations, lblTotalAvailableBandwidth, 0, 2, GridBagConstraints.NORTHEAST,
                GridBagConstraints.NONE, new Insets(10, 5, 0, 0), 0d, 0d, 1, 1);
        GUIHelper.addTo(jpThrottlingConfigurations, txtTotalAvailableBandwidth, 1, 2,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(10, 5, 0, 0), 0d, 0d, 1, 1);
        GUIHelper.addTo(jpThrottlingConfigurations, lblBandwidthUnit, 2, 2, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(10, 5, 0, 0), 0d, 0d, 1, 1);
        GUIHelper.addTo(jpThrottlingConfigurations, lblSamplingInterval, 0, 3, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(10, 5, 5, 0), 0d, 0d, 1, 1);
        GUIHelper.addTo(jpThrottlingConfigurations, txtSamplingInterval, 1, 3, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(10, 5, 5, 0), 0d, 0d, 1, 1);
        GUIHelper.addTo(jpThrottlingConfigurations, lblSamplingIntervalUnit, 2, 3, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(10, 5, 5, 0), 0d, 0d, 1, 1);
        
        // A weight of 1.0 and a span of 3 columns with a NORTHEAST anchor push the button to the
        // right edge of row 4.
        GUIHelper.addTo(jpThrottlingConfigurations, btnAdvancedProperties, 0, 4, GridBagConstraints.NORTHEAST, GridBagConstraints.NONE, new Insets(
    			5, 0, 10, 10), 1.0d, 0.0d, 3, 1);
        //Create the Network connections panel
        JPanel jpNetworkConnection = new JPanel(new GridBagLayout());
        
        // Network panel in row 3, the last row of cloudPanel.
        jpNetworkConnection.setBorder(new TitledBorder(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.LB_NetworkConnections));
    	
        jpNetworkConnection.setToolTipText(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.LB_NetworkConnectionsHelpText);
    	
    	// Unlike the other rows it has a 5-pixel bottom inset, which ends the tab with a margin.
    	GUIHelper.addTo(cloudPanel, jpNetworkConnection, 0, 3, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(
    			5, 5, 5, 5), 0d, 0d, 1, 1);
    	
    	// Multi-line help text placed in row 0, spanning two grid rows, so the connections row
    	// starts at row 2.
    	lblHelpText2 = new MultilineLabel(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.LB_NetworkConnectionsHelpText2, 2, 40);
        lblHelpText2.setFont(font.deriveFont(Font.PLAIN));
        GUIHelper.addTo(jpNetworkConnection, lblHelpText2, 0, 0, 
        		GridBagConstraints.NORTHWEST ,GridBagConstraints.HORIZONTAL , new Insets(5, 5, 5, 0), 0, 0,
        		GridBagConstraints.REMAINDER,2);
        
    	// Label for the maximum connections field, placed in row 2 below the help text.
    	lblMaximumConnections = new JVLabel(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.LB_CTS_Wizard_MaximumConnections);
        GUIHelper.addTo(jpNetworkConnection, lblMaximumConnections, 0, 2, GridBagConstraints.NORTHEAST,
                GridBagConstraints.NONE, new Insets(10, 5, 10, 0), 0d, 0d, 1, 1);

        // Field for THR:DEFAULT_MAX_CONNECTIONS; onValidatePage requires a value above 0.
        txtMaximumConnections = new TriStateTextField();
        txtMaximumConnections.getDocument().putProperty(NAME, MAXIMUMCONNECTIONS);
        txtMaximumConnections.allowPositiveNumericOnly(true);
        // 10 characters; parsed as a long in onValidatePage.
        txtMaximumConnections.setMaximumLength(10);
        
        prefSize = new Dimension(txtMaximumConnections.getPreferredSize());
        prefSize.width = 100;
        txtMaximumConnections.setPreferredSize(prefSize);
        lblMaximumConnections.setLabelFor(txtMaximumConnections);
        // A weight of 1 on this last cell absorbs the panel's spare width, so the field stays next
        // to its label.
        GUIHelper.addTo(jpNetworkConnection, txtMaximumConnections, 1, 2, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(10, 5, 10, 0), 1d, 0d, 1, 1);

        // hide the deduplication panel; it is shown only for licensed hosts that belong to an appliance group

    	jpDeduplication.setVisible(false);

        // The container starts visible, but populateData shows it again through
        // setComponentsVisibility and may add the second tab.
        return mainContainerPanel;
    }

	
	/**
	 * Shows or hides the whole node display by toggling mainContainerPanel; populateData is the
	 * only caller and passes true.
	 */
	private void setComponentsVisibility(boolean flag)
    {
	
		// mainContainerPanel exists only after getMyDisplayComponent has run, so this call must
		// come after it.
		mainContainerPanel.setVisible(flag);
    	
	}
	
    /**
     * Overridden from ConfigObject
     *      
     * @return the node Id of the Cloud Connect Configuration Node in the hpd
     */
    protected int getNodeID() {

        // portalException compares the selected node's id with this same literal 59, so the two
        // must stay equal.
        return 59;

    }
    
    /**
     * Overridden from Config Object
     * @param refreshAll, if true refreshes the the whole panel
     * 
     */
    protected void refreshPanel(boolean refreshAll) {
		// With refreshAll false nothing happens. Both branches start the animation. The fetch
		// branch ends when populateData or portalException stops it; the saving branch relies on
		// the save callbacks to do so.
		if (refreshAll) {
			// True on first display and after each save callback or failure; false only between
			// updateChangedProperties and the save result.
			if (fetchProperties) {
				hpd.startAnimation();
				hpd.setStatusText(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.LB_LoadingThrotllingConfiguration);
				getCloudConnectConfiguration(true);
			}
			else {
				// The save itself was already started by updateChangedProperties; this branch only
				// updates the animation and status text.
				hpd.startAnimation();
				hpd.setStatusText(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.LB_SavingThrotllingConfiguration);
			}
		}
    }
    
    /**
     * Copies values from the first map entry into the main fields. A field gets text and loses its
     * tri-state flag only when isPropertySame finds the same value on every host; otherwise it is
     * marked tri-state and its text is not set here.
     */
    private void populateData() {
        int cntProps = 0;
    	this.setComponentsVisibility(true);
    	// Listeners are detached while values load, so that setText, which fires document events,
    	// is not treated as a user edit by MyDocumentListener.
    	txtMeteringInterval.getDocument().removeDocumentListener(myDocumentListener);
    	txtTotalAvailableBandwidth.getDocument().removeDocumentListener(myDocumentListener);
    	txtSamplingInterval.getDocument().removeDocumentListener(myDocumentListener);
    	txtMaximumConnections.getDocument().removeDocumentListener(myDocumentListener);
    	txtContainerAge.getDocument().removeDocumentListener(myDocumentListener);
    	txtConnectionRetryTimeout.getDocument().removeDocumentListener(myDocumentListener);
    	// With an empty map no field is touched, but the container is still shown, listeners are
    	// reattached and the animation stops.
    	if(mapconfigPropertyListOnHosts.size() > 0)
        {
    		Set mapConfigInfo = mapconfigPropertyListOnHosts.entrySet();
    		Iterator itr = mapConfigInfo.iterator();
    		// HashMap iteration order is unspecified, so the first entry is an arbitrary host.
    		// This matters only for which property names are looked at, since values are displayed
    		// only when every host agrees.
    		Map.Entry me = (Map.Entry)itr.next();
    		ConfigProperty [] configPropertyList = (ConfigProperty[])me.getValue();
                cntProps = configPropertyList.length;
                // Loops over this host's properties; names not matched below, including the THR
                // schedule ones, are left for AdvancedDialog.
                for (int cnt = 0; cnt < cntProps; cnt++) {
                    ConfigProperty prop = configPropertyList[cnt];
                    
                    // Names are matched case-insensitively, here and in every other lookup on the
                    // map.
                    if (prop.name.equalsIgnoreCase("METER:INTERVAL")) {
                    	// Passes this host's value; isPropertySame compares it with the same
                    	// property on every host, this one included.
                    	if(isPropertySame("METER:INTERVAL",prop.value.toString()))
                    	{
                    		txtMeteringInterval.setTriStateBehavior(false);
                    		txtMeteringInterval.setText(prop.value.toString());
                    	}
                    	else
                    	{
                    		// Differing values: only the tri-state flag is set, so whatever text
                    		// the field already had is not replaced here.
                    		txtMeteringInterval.setTriStateBehavior(true);
                    	}
                    }
                    else if (prop.name.equalsIgnoreCase("THR:DEFAULT_MAX_CONNECTIONS")) {
                    	if(isPropertySame("THR:DEFAULT_MAX_CONNECTIONS",prop.value.toString()))
                    	{
                    		txtMaximumConnections.setTriStateBehavior(false);
                    		txtMaximumConnections.setText(prop.value.toString());
                    	}
                    	else
                    	{
                    		txtMaximumConnections.setTriStateBehavior(true);
                    	}
                    }
                    else if (prop.name.equalsIgnoreCase("THR:AVAIL_BANDWIDTH")) {
                    	if(isPropertySame("THR:AVAIL_BANDWIDTH",prop.value.toString()))
                    	{
                    		txtTotalAvailableBandwidth.setTriStateBehavior(false);
                    		// Stored value divided by 1024 for display, for example 104857600
                    		// becomes 102400. A non-numeric stored value throws
                    		// NumberFormatException, which this method does not catch.
                    		long totalAvailableBandwidth = Long.parseLong(prop.value.toString());
                        	totalAvailableBandwidth /= MULTIPLIER;
                        	txtTotalAvailableBandwidth.setText(String.valueOf(totalAvailableBandwidth));
                    	}
                    	else 
                    	{
                    		txtTotalAvailableBandwidth.setTriStateBehavior(true);
                    	}
                    }
                    else if (prop.name.equalsIgnoreCase("THR:SAMPLE_INTERVAL")) {
                    	if(isPropertySame("THR:SAMPLE_INTERVAL",prop.value.toString()))
                    	{
                    		txtSamplingInterval.setTriStateBehavior(false);
                    		txtSamplingInterval.setText(prop.value.toString());
                    	}
                    	else 
                    	{
                    		txtSamplingInterval.setTriStateBehavior(true);
                    	}
                    }
                    else if (prop.name.equalsIgnoreCase("CRYPT:KMS_SERVER")) {
                    	// Set from the first host without a sameness check, so with differing
                    	// servers only one of them is shown.
                    	txtKmsServerName.setText(prop.value.toString());
                    }
                    else if (prop.name.equalsIgnoreCase("DEDUP:CONTAINER_AGE")) {
                    	// The two DEDUP properties are loaded whether or not the deduplication
                    	// panel will be shown.
                    	if(isPropertySame("DEDUP:CONTAINER_AGE",prop.value.toString()))
                    	{
                    		txtContainerAge.setTriStateBehavior(false);
                    		txtContainerAge.setText(prop.value.toString());
                    	}
                    	else 
                    	{
                    		txtContainerAge.setTriStateBehavior(true);
                    	}
                    }
                    else if (prop.name.equalsIgnoreCase("DEDUP:RETRY_TIMEOUT")) {
                    	if(isPropertySame("DEDUP:RETRY_TIMEOUT",prop.value.toString()))
                    	{
                    		txtConnectionRetryTimeout.setTriStateBehavior(false);
                    		txtConnectionRetryTimeout.setText(prop.value.toString());
                    	}
                    	else 
                    	{
                    		txtConnectionRetryTimeout.setTriStateBehavior(true);
                    	}
                    }
                }

        }
    	// The four always-visible fields get the shared listener back now that loading is done.
    	txtMeteringInterval.getDocument().addDocumentListener(myDocumentListener);
    	txtTotalAvailableBandwidth.getDocument().addDocumentListener(myDocumentListener);
    	txtSamplingInterval.getDocument().addDocumentListener(myDocumentListener);
    	txtMaximumConnections.getDocument().addDocumentListener(myDocumentListener);
    	// The deduplication fields get the listener only when their panel is shown, matching the
    	// visibility set just below.
    	if (showDeduplicationPanel) {
    		txtContainerAge.getDocument().addDocumentListener(myDocumentListener);
    		txtConnectionRetryTimeout.getDocument().addDocumentListener(myDocumentListener);
    	}
		// Visibility follows the flag computed in the last fetch.
		jpDeduplication.setVisible(showDeduplicationPanel);
		// A tab is added each time this runs with the flag true.
		if (showDeduplicationPanel) {
			tabbedPane.addTab(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.LB_SureScale_Setting_Tab, sureScale);
		}
		
		// Ends the animation that refreshPanel started for the fetch.
		hpd.stopAnimation();
		hpd.setStatusText("");

    }
    
    /**
     * Writes every main field that is not tri-state into the matching property of every host's
     * array, so a tri-state field leaves each host's own differing value unchanged. The map is
     * then sent to the adapter asynchronously. Returns null after starting the save.
     */
    protected String updateChangedProperties()
    {
        int cntProps = 0;
    	
    	// The saving status stays until the save callbacks or the following fetch clear it.
    	hpd.startAnimation();
    	hpd.setStatusText(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.LB_SavingThrotllingConfiguration);
    	
    	// Reuses the adapter created by the fetch, or creates one if none exists yet.
    	storageServerAdapter = getStorageServerAdapter();
    	Collection innermapValues = null;
    	Iterator inneriterator = null;
    	
    	// values() covers every host's array, unlike populateData, which reads only the first
    	// entry.
    	innermapValues = mapconfigPropertyListOnHosts.values();
    	
    	inneriterator = innermapValues.iterator();
    	while(inneriterator.hasNext())
    	{
    		// Each value is cast to ConfigProperty[], the type the fetch callback delivered.
    		ConfigProperty [] configPropertyList = (ConfigProperty[])inneriterator.next();
    		// Hosts with an empty array are skipped.
    		if (configPropertyList.length > 0) {
                cntProps = configPropertyList.length;
                for (int cnt = 0; cnt < cntProps; cnt++) {
                    ConfigProperty prop = configPropertyList[cnt];
                	
                	// Each branch copies the field text unchanged into value; only
                	// THR:AVAIL_BANDWIDTH is converted.
                	if (prop.name.equalsIgnoreCase("METER:INTERVAL")) {
                    	// A tri-state field means the user left the differing values alone, so the
                    	// host keeps its own value.
                    	if (!txtMeteringInterval.isTriState())
    	            	{
                    		configPropertyList[cnt].value = txtMeteringInterval.getText();
    	            	}
        			}
        			else if (prop.name.equalsIgnoreCase("THR:DEFAULT_MAX_CONNECTIONS")) {
    		        	if (!txtMaximumConnections.isTriState())
                    	{
    		        		configPropertyList[cnt].value = txtMaximumConnections.getText();
                    	}
        			}
        			else if (prop.name.equalsIgnoreCase("THR:AVAIL_BANDWIDTH")) {
        				if (!txtTotalAvailableBandwidth.isTriState())
	                	{
        					// Displayed value times 1024 before storing: 100 is stored as 102400.
        					// Parsing assumes the text is numeric, since tri-state text never
        					// reaches this line.
        					long totalAvailableBandwidth = Long.parseLong(txtTotalAvailableBandwidth.getText());
        		        	/*
        		        	 * The displayed bandwidth value is scaled by the multiplier before saving
        		        	 */
        		        	totalAvailableBandwidth *= MULTIPLIER;
        		        	// value is written as a decimal string, the same form populateData
        		        	// parses.
        		        	configPropertyList[cnt].value = String.valueOf(totalAvailableBandwidth);
	                	}
                	}
                	else if (prop.name.equalsIgnoreCase("THR:SAMPLE_INTERVAL")) {
                		// Sampling interval is stored as typed, with no scaling.
                		if (!txtSamplingInterval.isTriState())
                    	{
                			configPropertyList[cnt].value = txtSamplingInterval.getText();
                    	}
                	}
                	else if (prop.name.equalsIgnoreCase("DEDUP:CONTAINER_AGE")) {
                		if (!txtContainerAge.isTriState()) {
                			configPropertyList[cnt].value = txtContainerAge.getText();
                		}
                	}
                	else if (prop.name.equalsIgnoreCase("DEDUP:RETRY_TIMEOUT")) {
                		if (!txtConnectionRetryTimeout.isTriState()) {
                			configPropertyList[cnt].value = txtConnectionRetryTimeout.getText();
                		}
                	}
                }
    		}
    	}
    	
    	// Must be cleared before the save starts, so that a refreshPanel(true) arriving during the
    	// save shows the saving status instead of starting a fetch that would overwrite the map.
    	fetchProperties = false;
    	// Sends the whole map, edited in place. The result arrives at stsPropertiesSaved, which
    	// refetches, or at portalException.
    	storageServerAdapter.updateConfigProperties(mapconfigPropertyListOnHosts, configPropertiesListener);
        
		// Returns null after starting the save; failures are reported later through
		// portalException.
		return null;

    }
    
    /**
     * Overridden from ConfigObject.
     * @return a String containing the name of the node
     */
    protected String getDisplayName() {

       // SS_CloudConnect is a constant of the superclass.
       return  SS_CloudConnect;

    }

    /**
	 * Overridden from ConfigObject.
	 * 
	 * @return Image Icon
	 */
	protected ImageIcon getImageIcon() {

		// The icon is built from the URL_GF_CLOUD_CONNECT_CONFIG constant of the superclass.
		return new ImageIcon(URL_GF_CLOUD_CONNECT_CONFIG);

	}
	
	/**
	 * Puts default text into the six main fields. For the THR schedule names it writes default
	 * values directly into every host's array, without going through AdvancedDialog's controls. An
	 * existing dialog keeps showing its old values, since it reads the map only when constructed.
	 */
	protected void resetToDefaults()
	{
		// setText fires document events; if MyDocumentListener is attached, it clears each field's
		// tri-state flag, so the defaults are then saved for every host.
		txtMeteringInterval.setText(THREE_HUNDRED);
        txtMaximumConnections.setText(TEN);
        // In displayed units: 102400 saves as 102400 × 1024 = 104857600.
        txtTotalAvailableBandwidth.setText(DEFAULT_TOTAL_AVAILABLE_BW);
        txtSamplingInterval.setText(ZERO);
        // The deduplication fields are reset even when their panel is hidden.
        txtContainerAge.setText(DEFAULT_CONTAINER_AGE);
        txtConnectionRetryTimeout.setText(DEFAULT_CONNECTION_RETRY_TIMEOUT);

		Collection innermapValues = null;
    	Iterator inneriterator = null;
    	int cntProps = 0;
    	
    	// Unlike the field updates above, these writes happen at once, whether or not any field
    	// changes afterwards.
    	innermapValues = mapconfigPropertyListOnHosts.values();
    	
    	inneriterator = innermapValues.iterator();
    	while(inneriterator.hasNext())
    	{
    		ConfigProperty [] configPropertyList = (ConfigProperty[])inneriterator.next();
    		if (configPropertyList.length > 0) {
                cntProps = configPropertyList.length;
                for (int cnt = 0; cnt < cntProps; cnt++) {
                    ConfigProperty prop = configPropertyList[cnt];
                	// Percentages default to 100. Work time runs from hour 8 to hour 18 and off
                	// time from 18 to 8.
                	if (prop.name.equalsIgnoreCase("THR:READ_BANDWIDTH_PERCENT")) {
        					configPropertyList[cnt].value = HUNDRED;
                	}
                	else if (prop.name.equalsIgnoreCase("THR:WRITE_BANDWIDTH_PERCENT")) {
		        			configPropertyList[cnt].value = HUNDRED;
                	}
                	else if (prop.name.equalsIgnoreCase("THR:WORK_TIME_START")) {
        					// Hours are whole numbers; AdvancedDialog reads them into
        					// Calendar.HOUR_OF_DAY.
        					configPropertyList[cnt].value = EIGHT;
                	}
                	else if (prop.name.equalsIgnoreCase("THR:WORK_TIME_END")) {
		        			configPropertyList[cnt].value = EIGHTEEN;
                	}
                	else if (prop.name.equalsIgnoreCase("THR:WORK_TIME_BANDWIDTH_PERCENT")) {
        					configPropertyList[cnt].value = HUNDRED;
                	}
                	else if (prop.name.equalsIgnoreCase("THR:OFF_TIME_START")) {
		        			// Off time starts where work time ends, so the default day splits at
		        			// hours 8 and 18.
		        			configPropertyList[cnt].value = EIGHTEEN;
                	}
                	else if (prop.name.equalsIgnoreCase("THR:OFF_TIME_END")) {
        					configPropertyList[cnt].value = EIGHT;
                	}
                	else if (prop.name.equalsIgnoreCase("THR:OFF_TIME_BANDWIDTH_PERCENT")) {
		        			configPropertyList[cnt].value = HUNDRED;
                	}
                	else if (prop.name.equalsIgnoreCase("THR:WEEKEND_START")) {
        					// Weekend values are combo box indexes: with the items added in
        					// AdvancedDialog (blank at 0, then Monday at 1), 6 selects LB_Saturday
        					// and 7 selects LB_Sunday.
        					configPropertyList[cnt].value = SIX;
                	}
                	else if (prop.name.equalsIgnoreCase("THR:WEEKEND_END")) {
		        			configPropertyList[cnt].value = SEVEN;
                	}
                	else if (prop.name.equalsIgnoreCase("THR:WEEKEND_BANDWIDTH_PERCENT")) {
        					configPropertyList[cnt].value = HUNDRED;
                	}
                }
    		}
    	}
	}
    
	/**
	 * Returns true when the page may be accepted. Checks run only if the first entry's array has
	 * more than one property. They run in a fixed order and stop at the first failure, showing one
	 * error dialog. Tri-state fields skip the range checks but not the empty checks. On success
	 * any AdvancedDialog is disposed.
	 */
	protected boolean onValidatePage()
	{
		boolean isAllInformationEntered = true;
		// With an empty map nothing is checked and the method returns true.
		if(mapconfigPropertyListOnHosts.size() > 0)
        {
    		Set mapConfigInfo = mapconfigPropertyListOnHosts.entrySet();
    		Iterator itr = mapConfigInfo.iterator();
    		// As in populateData, an arbitrary first entry stands for all hosts.
    		Map.Entry me = (Map.Entry)itr.next();
    		ConfigProperty [] configPropertyList = (ConfigProperty[])me.getValue();
    		int lengthofConfigPropList = configPropertyList.length;
    		// An array with one property or none skips every check.
    		if (lengthofConfigPropList > 1) {
			    // The deduplication checks run only while jpDeduplication is visible, which
			    // follows showDeduplicationPanel.
			    if (jpDeduplication.isVisible() && txtContainerAge.getText().trim().length() == 0) {
			        isAllInformationEntered = false;
	                showErrorMessage(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.ERR_Provide_ContainerAge);
			    } else if (jpDeduplication.isVisible() && !txtContainerAge.isTriState() && (Long.parseLong(txtContainerAge.getText().trim()) < MIN_LIMIT_CONTAINER_AGE || Long.parseLong(txtContainerAge.getText().trim()) > MAX_LIMIT_CONTAINER_AGE)) {
			        isAllInformationEntered = false;
	                showErrorMessage(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.ERR_Provide_ContainerAgeLimit);
			        
				} else if (jpDeduplication.isVisible() && txtConnectionRetryTimeout.getText().trim().length() == 0) {
			        isAllInformationEntered = false;
	                showErrorMessage(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.ERR_Provide_ConnectionRetryTimeout);
			        
				} else if (jpDeduplication.isVisible() && !txtConnectionRetryTimeout.isTriState() && (Long.parseLong(txtConnectionRetryTimeout.getText().trim()) < MIN_LIMIT_CONNECTION_RETRY_TIMEOUT || Long.parseLong(txtConnectionRetryTimeout.getText().trim()) > MAX_LIMIT_CONNECTION_RETRY_TIMEOUT)) {
			        isAllInformationEntered = false;
	                showErrorMessage(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.ERR_Provide_ConnectionRetryTimeoutLimit);
			    } else if (txtMeteringInterval.getText().trim().length() == 0) {
			        isAllInformationEntered = false;
	                showErrorMessage(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.ERR_Select_MeteringInterval);
	                
			    } else if (!txtMeteringInterval.isTriState() && Long.parseLong(txtMeteringInterval.getText().trim()) > MAX_LIMIT_METERING_INTERVAL) {
			        isAllInformationEntered = false;
	                showErrorMessage(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.ERR_Select_MeteringIntervalLimit);
	                
			    } else if (txtTotalAvailableBandwidth.getText().trim().length() == 0) {
			        isAllInformationEntered = false;
	                showErrorMessage(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.ERR_Select_TotalAvailableBandwidth);
	                
			    } else if (!txtTotalAvailableBandwidth.isTriState() && Long.parseLong(txtTotalAvailableBandwidth.getText().trim()) <= 0) {
			        isAllInformationEntered = false;
	                showErrorMessage(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.ERR_Select_TotalAvailableBandwidthLimit);
	                
			    } else if (txtSamplingInterval.getText().trim().length() == 0) {
			        isAllInformationEntered = false;
	                showErrorMessage(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.ERR_Select_SamplingInterval);
	                
			    } else if (!txtSamplingInterval.isTriState() && Long.parseLong(txtSamplingInterval.getText().trim()) > MAX_LIMIT_METERING_INTERVAL) {
			        isAllInformationEntered = false;
	                showErrorMessage(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.ERR_Select_SamplingIntervalLimit);
	                
			    } else if (txtMaximumConnections.getText().trim().length() == 0) {
			        isAllInformationEntered = false;
	                showErrorMessage(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.ERR_Select_MaximumConnections);
	                
			    } else if (!txtMaximumConnections.isTriState() && Long.parseLong(txtMaximumConnections.getText().trim()) <= 0) {
			        isAllInformationEntered = false;
	                showErrorMessage(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.ERR_Select_MaximumConnectionsLimit);
			    }
	
	        	// After a successful validation the dialog is dropped, so the next button press
	        	// builds a new one from the map.
	        	if (isAllInformationEntered && advancedDialog != null) {
	    			advancedDialog.dispose();
	    			advancedDialog = null;
	    		}
    		}
        }
		// False when any check above failed; its error dialog has already been shown.
		return isAllInformationEntered;
	}
	
	/**
	 * Shows one error dialog with the given message under the ERROR_Invalid_Input title and
	 * releases it right after setVisible returns.
	 */
	private void showErrorMessage(String message) 
	{
	    AttentionDialog  attnDlg = new AttentionDialog(hpd, message, ERROR_Invalid_Input);
		attnDlg.setVisible(true);
		// The dialog is disposed rather than kept, so each error creates a new one.
		attnDlg.dispose();
	}
	
	
    /**
     * The defaults button resets both the main fields and the schedule values stored in the map.
     */
    protected void defaultsClicked() {
        
		// Reset the fields to the default values
		resetToDefaults();
    }
    
    /**
     * btn_defaults is inherited; it is enabled here unconditionally.
     */
    protected void setBtnsState() {
    	this.btn_defaults.setEnabled(true);
    }
    
    /**
     * Creates the adapter on first use and returns the same instance on every later call.
     */
    private StorageServerAdapter getStorageServerAdapter()
    {
    	// Only the first call creates an adapter; later calls return the stored one.
    	if(storageServerAdapter == null)
    	{
    		storageServerAdapter = new StorageServerAdapter(HPDManager.getUIArgumentSupplier());
    	}
    	
    	return storageServerAdapter;
    }
    
    /**
     * Receives the adapter's asynchronous results. Fetch results fill the map and the fields; a
     * save result starts a new fetch; a failure resets the state so a later refresh can try again.
     */
    class  MediaServerPropertyListener implements ISTSPropertiesActionListener
    {
    	/**
         * Event handler for the portal exception
         */
        public void portalException(PortalExceptionEvent e) {

            // The exception message is logged at level 4, and the same text goes into the dialog
            // below.
            debugPrint(4, e.getPortalException().getMessage());
            // make it true so the next full refresh fetches again
            fetchProperties = true;
            hpd.stopAnimation();
            hpd.setStatusText("");
            
            // The dialog appears only when this node, with the same id getNodeID returns, is
            // selected and the window is on screen; otherwise the failure is only logged.
            if ((hpd.getSelectedNode().getNodeID() == 59) 
					&& hpd.isShowing()) {
    			AttentionDialog.showMessageDialog(hpd, vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.ERR_Unable_to_Fetch_Scalable_Storage_settings + ": " + e.getPortalException().getMessage());
    		}
    		
        }
		
		/**
		 * The event data is cast to HashMap, so the adapter must deliver a HashMap whose values
		 * are ConfigProperty arrays.
		 */
		public void stsPropertiesFetched(STSCredentialActionEvent event)
		{
			// The previous map object is replaced rather than merged.
			mapconfigPropertyListOnHosts = (HashMap)event.getData(); 
			// An open dialog is disposed because its controls were filled from the previous map.
			if (advancedDialog != null) {
				advancedDialog.dispose();
				advancedDialog = null;
			}

			// Fills the main fields, stops the animation and sets the tab layout.
			populateData();
		}

		/**
		 * Called after updateConfigProperties succeeds.
		 */
		public void stsPropertiesSaved(STSCredentialActionEvent event)
		{
			debugPrint(4, "MediaServerPropertyListener::stsPropertiesSaved");
			// make it true so refreshpanel does the actual fetch
			fetchProperties = true;
			// With the flag set to true this starts an asynchronous fetch, so the fields show what
			// the hosts now hold after the save.
			refreshPanel(true);
		}

		
    }
    
    /**
     * Modal-style editor for the THR schedule properties. Columns for WT, OT and WK each have an
     * allocated percent field and an allocated bandwidth field kept in step, plus read-only read
     * and write bandwidth fields derived from the read and write percentages. OK writes the
     * non-tri-state values into every host's array without saving.
     */
    private class AdvancedDialog extends BaseDialog implements FocusListener
    {
    	

    	/**
    	 * The label fields are kept so setLabelFor can link them to their controls.
    	 */
    	private JVLabel lblReadBandwidth;
    	private JVLabel lblReadBandwidthPercent;
    	private JVLabel lblWriteBandwidth;
    	private JVLabel lblWriteBandwidthPercent;
    	private JVLabel lblWorktime;
    	private JVLabel lblOfftime;
    	private JVLabel lblWeekend;
    	private JVLabel lblStart;
    	private JVLabel lblEnd;
    	private JVLabel lblBandwidthAllocatedPercent;
    	private JVLabel lblBandwidthAllocatedUnit;
    	private JVLabel lblReadBandwidthUnit;
    	private JVLabel lblWriteBandwidthUnit;
    	private LightComboBox cmbWeekendStart;
    	private LightComboBox cmbWeekendEnd;
    	private TimeSpinner tsStartWorkTime;
    	private TimeSpinner tsEndWorkTime;
    	private TimeSpinner tsStartOffTime;
    	private TimeSpinner tsEndOffTime;
    	/**
    	 * Each WT, OT and WK column has four fields: allocated percent (editable), allocated
    	 * bandwidth (editable), and read and write bandwidth (read-only, derived).
    	 */
    	private TriStateTextField txtBandwidthAllocatedPercentWT;
    	private TriStateTextField txtBandwidthAllocatedUnitWT;
    	private TriStateTextField txtReadBandwidthUnitWT;
    	private TriStateTextField txtWriteBandwidthUnitWT;
    	private TriStateTextField txtBandwidthAllocatedPercentOT;
    	private TriStateTextField txtBandwidthAllocatedUnitOT;
    	private TriStateTextField txtReadBandwidthUnitOT;
    	private TriStateTextField txtWriteBandwidthUnitOT;
    	private TriStateTextField txtBandwidthAllocatedPercentWK;
    	private TriStateTextField txtBandwidthAllocatedUnitWK;
    	private TriStateTextField txtReadBandwidthUnitWK;
    	private TriStateTextField txtWriteBandwidthUnitWK;
    	/**
    	 * Percentages of the allocated bandwidth used for reads and writes; they apply to all
    	 * three columns.
    	 */
    	private TriStateTextField txtReadBandwidth;
    	private TriStateTextField txtWriteBandwidth;
    	
    	/**
    	 * Main-tab total in displayed units, parsed from txtTotalAvailableBandwidth. It stays 0 if
    	 * that text was empty or SS_Multiple when the dialog was built, which makes every derived
    	 * bandwidth 0.
    	 */
    	long totalAvailableBandwidth = 0;
    	/**
    	 * Last parsed read and write percentages; each is reset to 0 when its field is edited to
    	 * empty or SS_Multiple.
    	 */
    	long readBandwidth = 0;
    	long writeBandwidth = 0;
    	/**
    	 * Last parsed allocated percentages per column, kept so the derived fields can be
    	 * recomputed without parsing the text again.
    	 */
    	long bandwidthAllocatedPercentWT = 0;
    	long bandwidthAllocatedPercentOT = 0;
    	long bandwidthAllocatedPercentWK = 0;
    	/**
    	 * Allocated bandwidth per column, equal to totalAvailableBandwidth × percent / 100; the
    	 * read and write values are computed from these.
    	 */
    	long bandwidthAllocatedUnitWT = 0;
    	long bandwidthAllocatedUnitOT = 0;
    	long bandwidthAllocatedUnitWK = 0;
    	/**
    	 * Derived values: allocated bandwidth of the column × read or write percent / 100.
    	 */
    	long bandwidthReadUnitWT = 0;
    	long bandwidthReadUnitOT = 0;
    	long bandwidthReadUnitWK = 0;
    	long bandwidthWriteUnitWT = 0;
    	long bandwidthWriteUnitOT = 0;
    	long bandwidthWriteUnitWK = 0;
    	
        /**
         * Re-entry guards. A percent listener clears percentComplete while it writes the matching
         * bandwidth field, and the bandwidth listeners run only when it is true; unitComplete does
         * the same in the other direction. Without them each write would trigger the opposite
         * recomputation and overwrite the value just typed.
         */
        private boolean percentComplete = true;
        /**
         * Cleared by a bandwidth listener while it writes the percent field, so the percent
         * listener skips that event.
         */
        private boolean unitComplete = true;

    	/**
    	 * Builds the controls and then loads them from the map; the order is required because
    	 * populateData sets text on controls that addComponents creates.
    	 */
    	public AdvancedDialog()
    	{
    		// hpd becomes the owner. The title comes from the wizard's constants.
    		super(hpd, vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.LB_CTS_Wizard_AdvancedThrottlingConfiguration, true, null);
    		// Must run first, since it also attaches the listeners that populateData's setText
    		// calls will trigger.
    		addComponents();
    		// Calls the dialog's own populateData, not the outer class's method of the same name.
    		populateData();
    	}
    	
    	/**
    	 * Builds the 9-row throttling grid and attaches the listeners that keep percent and
    	 * bandwidth fields consistent.
    	 */
    	private void addComponents()
    	{
    		// Takes the current main-tab total; an empty or SS_Multiple text leaves
    		// totalAvailableBandwidth unchanged.
    		if (!"".equals(txtTotalAvailableBandwidth.getText()) && 
          		   !SS_Multiple.equals(txtTotalAvailableBandwidth.getText())) {
          		   totalAvailableBandwidth = Long.parseLong(txtTotalAvailableBandwidth.getText());
          	}
    		
    		// Used below as the grid row counter; each ++cntProps starts the next row, 0 through
    		// 8.
    		int cntProps = 0;
    		
    		setLayout(new BorderLayout());
    		
    		JPanel mainPanel = new JPanel(new GridBagLayout());
    		
    		JPanel throttlingPanel = new JPanel(new GridBagLayout());
    		
			throttlingPanel.setBorder(new TitledBorder(""));
    		
            
            lblReadBandwidth = new JVLabel(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.LB_CTS_Wizard_ReadBandwidth);
            lblReadBandwidthPercent = new JVLabel(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.LB_Percent);
            // Field for THR:READ_BANDWIDTH_PERCENT; its listener recomputes the read bandwidth of
            // all three columns.
            txtReadBandwidth = new TriStateTextField();
            txtReadBandwidth.addFocusListener(this);
            txtReadBandwidth.allowPositiveNumericOnly(true);
            // 3 characters allow up to 999; values above 100 trigger an error dialog here and are
            // rejected by isValidInput.
            txtReadBandwidth.setMaximumLength(3);
            // On each edit the read bandwidth of every column becomes allocated × percent / 100.
            // Example: allocated WT 51200 and read 40 give 20480. A value above 100 shows an
            // error, but the computation still runs.
            txtReadBandwidth.getDocument().addDocumentListener(new DocumentListener()
            {
                public void insertUpdate(DocumentEvent e) {
                	
                    updateLog(e);
                }
                public void removeUpdate(DocumentEvent e) {
                	
                    updateLog(e);
                }
                public void changedUpdate(DocumentEvent e) {}

                public void updateLog(DocumentEvent e)
                {
                	Document doc = e.getDocument();
                	// Reset first, so empty or SS_Multiple text leaves 0 for later recomputation
                	// in the percent and bandwidth listeners.
                	readBandwidth = 0;
                    try
                    {
	                    // The trimmed text is tested for emptiness, but the untrimmed text is
	                    // compared with SS_Multiple.
	                    if(!"".equals(doc.getText(0, doc.getLength()).trim()) &&
	                    		!vrts.shared.LocalizedConstants.SS_Multiple.equals(doc.getText(0, doc.getLength()))) {
	                    	readBandwidth = Long.parseLong(doc.getText(0, doc.getLength()).trim());
	                    	// Only a warning: the value stays in readBandwidth and feeds the
	                    	// computations below.
	                    	if (readBandwidth > 100) {
	                            showErrorMessage(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.ERR_Select_RBPercent);
	                    	}
	                    	// Integer arithmetic truncates: allocated 1000 × 33 / 100 gives 330,
	                    	// and allocated 10 × 33 / 100 gives 3.
	                    	bandwidthReadUnitWT = bandwidthAllocatedUnitWT * readBandwidth / 100;
	                    	txtReadBandwidthUnitWT.setText(String.valueOf(bandwidthReadUnitWT));
	                    	bandwidthReadUnitOT = bandwidthAllocatedUnitOT * readBandwidth / 100;
	                    	txtReadBandwidthUnitOT.setText(String.valueOf(bandwidthReadUnitOT));
	                    	bandwidthReadUnitWK = bandwidthAllocatedUnitWK * readBandwidth / 100;
	                    	txtReadBandwidthUnitWK.setText(String.valueOf(bandwidthReadUnitWK));
	                    	txtReadBandwidth.setTriStateBehavior(false);
	                    	hpd.setStatusText("");
	                    } else if(vrts.shared.LocalizedConstants.SS_Multiple.equals(doc.getText(0, doc.getLength()))) {
	                   		txtReadBandwidthUnitWT.setText(vrts.shared.LocalizedConstants.SS_Multiple);
	                   		txtReadBandwidthUnitOT.setText(vrts.shared.LocalizedConstants.SS_Multiple);
	                   		txtReadBandwidthUnitWK.setText(vrts.shared.LocalizedConstants.SS_Multiple);
	                    } else if("".equals(doc.getText(0, doc.getLength()))) {
	                    	txtReadBandwidthUnitWT.setText(ZERO);
	                    	txtReadBandwidthUnitOT.setText(ZERO);
	                    	txtReadBandwidthUnitWK.setText(ZERO);
	                    	txtReadBandwidth.setTriStateBehavior(false);
                        	hpd.setStatusText("");
	                    }
	                }
	                catch(BadLocationException ble)
	                {
	                    // Raised only if getText is called with an offset or length outside the
	                    // document.
	                    showErrorMessage(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.ERR_Select_RB);
	                }
	                	
                }
            });
            lblReadBandwidth.setLabelFor(txtReadBandwidth);
            // Row 0: label in column 0, field in column 1, and the percent sign spanning the rest.
            GUIHelper.addTo(throttlingPanel, lblReadBandwidth, 0, cntProps, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.NONE, new Insets(10, 5, 0, 0), 0d, 0d, 1, 1);
            GUIHelper.addTo(throttlingPanel, txtReadBandwidth, 1, cntProps, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.HORIZONTAL, new Insets(10, 5, 0, 0), 0d, 0d, 1, 1);
            GUIHelper.addTo(throttlingPanel, lblReadBandwidthPercent, 2, cntProps, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.NONE, new Insets(10, 5, 0, 0), 0d, 0d, GridBagConstraints.REMAINDER, 1);
            
            lblWriteBandwidth = new JVLabel(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.LB_CTS_Wizard_WriteBandwidth);
            lblWriteBandwidthPercent = new JVLabel(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.LB_Percent);
            // Field for THR:WRITE_BANDWIDTH_PERCENT; it works like the read field, but feeds the
            // write bandwidth fields.
            txtWriteBandwidth = new TriStateTextField();
            txtWriteBandwidth.addFocusListener(this);
            txtWriteBandwidth.allowPositiveNumericOnly(true);
            txtWriteBandwidth.setMaximumLength(3);
            // Same computation as the read listener, using writeBandwidth and the write fields:
            // allocated OT 20000 with write 25 gives 5000.
            txtWriteBandwidth.getDocument().addDocumentListener(new DocumentListener()
            {
                public void insertUpdate(DocumentEvent e) {
                	
                    updateLog(e);
                }
                public void removeUpdate(DocumentEvent e) {
                	
                    updateLog(e);
                }
                public void changedUpdate(DocumentEvent e) {}

                public void updateLog(DocumentEvent e)
                {
                	Document doc = e.getDocument();
                	writeBandwidth = 0;
                    try
                    {
	                    if(!"".equals(doc.getText(0, doc.getLength()).trim()) &&
	                    		!vrts.shared.LocalizedConstants.SS_Multiple.equals(doc.getText(0, doc.getLength()))) {
	                    	writeBandwidth = Long.parseLong(doc.getText(0, doc.getLength()).trim());
	                    	if (writeBandwidth > 100) {
	                            showErrorMessage(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.ERR_Select_WBPercent);
	                    	}
	                    	bandwidthWriteUnitWT = bandwidthAllocatedUnitWT * writeBandwidth / 100;
	                    	txtWriteBandwidthUnitWT.setText(String.valueOf(bandwidthWriteUnitWT));
	                    	bandwidthWriteUnitOT = bandwidthAllocatedUnitOT * writeBandwidth / 100;
	                    	txtWriteBandwidthUnitOT.setText(String.valueOf(bandwidthWriteUnitOT));
	                    	bandwidthWriteUnitWK = bandwidthAllocatedUnitWK * writeBandwidth / 100;
	                    	txtWriteBandwidthUnitWK.setText(String.valueOf(bandwidthWriteUnitWK));
	                    	txtWriteBandwidth.setTriStateBehavior(false);
	                    	hpd.setStatusText("");
	                    } else if(vrts.shared.LocalizedConstants.SS_Multiple.equals(doc.getText(0, doc.getLength()))) {
	                   		txtWriteBandwidthUnitWT.setText(vrts.shared.LocalizedConstants.SS_Multiple);
	                   		txtWriteBandwidthUnitOT.setText(vrts.shared.LocalizedConstants.SS_Multiple);
	                   		txtWriteBandwidthUnitWK.setText(vrts.shared.LocalizedConstants.SS_Multiple);
	                    } else if("".equals(doc.getText(0, doc.getLength()))) {
	                    	txtWriteBandwidthUnitWT.setText(ZERO);
	                    	txtWriteBandwidthUnitOT.setText(ZERO);
	                    	txtWriteBandwidthUnitWK.setText(ZERO);
	                    	txtWriteBandwidth.setTriStateBehavior(false);
                        	hpd.setStatusText("");
	                    }
	                }
	                catch(BadLocationException ble)
	                {
	                    showErrorMessage(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.ERR_Select_WB);
	                }
                }
            });
            lblWriteBandwidth.setLabelFor(txtWriteBandwidth);
            // Row 1 is the write percentage; the pre-increment moves the counter from row 0 to row
            // 1.
            GUIHelper.addTo(throttlingPanel, lblWriteBandwidth, 0, ++cntProps, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.NONE, new Insets(10, 5, 10, 0), 0d, 0d, 1, 1);
            GUIHelper.addTo(throttlingPanel, txtWriteBandwidth, 1, cntProps, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.HORIZONTAL, new Insets(10, 5, 10, 0), 0d, 0d, 1, 1);
            GUIHelper.addTo(throttlingPanel, lblWriteBandwidthPercent, 2, cntProps, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.NONE, new Insets(10, 5, 10, 0), 0d, 0d, GridBagConstraints.REMAINDER, 1);
            
            // Row 2 holds only the column headings. Columns 1, 2 and 3 are the WT, OT and WK
            // columns in every row below.
            lblWorktime = new JVLabel(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.LB_CTS_Wizard_Worktime);
            GUIHelper.addTo(throttlingPanel, lblWorktime, 1, ++cntProps, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0d, 0d, 1, 1);

            lblOfftime = new JVLabel(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.LB_CTS_Wizard_Offtime);
            GUIHelper.addTo(throttlingPanel, lblOfftime, 2, cntProps, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0d, 0d, 1, 1);

            lblWeekend = new JVLabel(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.LB_CTS_Wizard_Weekend);
            GUIHelper.addTo(throttlingPanel, lblWeekend, 3, cntProps, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0d, 0d, 1, 1);
            
            lblStart = new JVLabel(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.LB_CTS_Wizard_Start);
            // Row 3 is the start row: work start, off start and weekend start.
            GUIHelper.addTo(throttlingPanel, lblStart, 0, ++cntProps, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0d, 0d, 1, 1);
            
            // Time pickers hold only the hour that okButton_clicked saves; its attribute listener
            // clears the tri-state flag on any change.
            tsStartWorkTime = new TimeSpinner(); 
    		
            tsStartWorkTime.getTimeField().addFocusListener(this);
    		
    		// Any change to the picker counts as a user decision and clears the tri-state flag, so
    		// OK will save the hour.
    		tsStartWorkTime.addAttributeChangeListener(new AttributeChangeListener() {
                  public void attributeChanged()
    		        {
    		        	tsStartWorkTime.getTimeField().setTriStateBehavior(false);
    	            	hpd.setStatusText("");
    		        }
    	    });

    		// Seconds are hidden; minutes remain visible, but okButton_clicked saves only
    		// HOUR_OF_DAY.
    		tsStartWorkTime.getTimeField().setShowSeconds(false);
    		
    		lblStart.setLabelFor(tsStartWorkTime);
    		
            GUIHelper.addTo(throttlingPanel, tsStartWorkTime, 1, cntProps, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 0), 0d, 0d, 1, 1);
            lblWorktime.setLabelFor(tsStartWorkTime);
            
            tsStartOffTime = new TimeSpinner(); 
    		
            tsStartOffTime.getTimeField().addFocusListener(this);
            
            tsStartOffTime.addAttributeChangeListener(new AttributeChangeListener() {
                 public void attributeChanged()
    		        {
    		        	tsStartOffTime.getTimeField().setTriStateBehavior(false);
    	            	hpd.setStatusText("");
    		        }
    	    });

            tsStartOffTime.getTimeField().setShowSeconds(false);
    		
            GUIHelper.addTo(throttlingPanel, tsStartOffTime, 2, cntProps, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 0), 0d, 0d, 1, 1);
            lblOfftime.setLabelFor(tsStartOffTime);
            
            // Weekend start choice; the saved value is the selected index, not the label text.
            cmbWeekendStart = new LightComboBox();
            cmbWeekendStart.addFocusListener(this);
            // A selection change clears the tri-state flag, so OK writes the index.
            cmbWeekendStart.addItemListener(new ItemListener() {
          	  public void itemStateChanged(ItemEvent evt) {
                    LightComboBox sourceText = (LightComboBox)evt.getSource();
                	sourceText.setTriStateBehavior(false);
                	hpd.setStatusText("");
                }});
            cmbWeekendStart.setBackground(Color.WHITE);
        	cmbWeekendStart.setEditable(false);
        	// Height copied from a time picker so the row lines up; width fixed at 100.
        	Dimension prefSize = new Dimension(tsStartOffTime.getPreferredSize());
            prefSize.width = 100;
            cmbWeekendStart.setPreferredSize(prefSize);
            // Index 0 is a blank entry that isValidInput rejects when the box is not tri-state.
            // Indexes 1 to 7 follow the order added here, so THR:WEEKEND_START 6 selects
            // LB_Saturday.
            cmbWeekendStart.addItem("");
            cmbWeekendStart.addItem(vrts.shared.LocalizedConstants.LB_Monday);
            cmbWeekendStart.addItem(vrts.shared.LocalizedConstants.LB_Tuesday);
            cmbWeekendStart.addItem(vrts.shared.LocalizedConstants.LB_Wednesday);
            cmbWeekendStart.addItem(vrts.shared.LocalizedConstants.LB_Thursday);
            cmbWeekendStart.addItem(vrts.shared.LocalizedConstants.LB_Friday);
            cmbWeekendStart.addItem(vrts.shared.LocalizedConstants.LB_Saturday);
            cmbWeekendStart.addItem(vrts.shared.LocalizedConstants.LB_Sunday);
            lblWeekend.setLabelFor(cmbWeekendStart);
            GUIHelper.addTo(throttlingPanel, cmbWeekendStart, 3, cntProps, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 1d, 0d, 1, 1);
            
            lblEnd = new JVLabel(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.LB_CTS_Wizard_End);
            GUIHelper.addTo(throttlingPanel, lblEnd, 0, ++cntProps, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0d, 0d, 1, 1);
            
            tsEndWorkTime = new TimeSpinner(); 
    		
            tsEndWorkTime.getTimeField().addFocusListener(this);
    		
            tsEndWorkTime.addAttributeChangeListener(new AttributeChangeListener() {
         		  public void attributeChanged()
    		        {
            			tsEndWorkTime.getTimeField().setTriStateBehavior(false);
    	            	hpd.setStatusText("");
    		        }
    	    });
            
            lblEnd.setLabelFor(tsEndWorkTime);

            tsEndWorkTime.getTimeField().setShowSeconds(false);
    		
            GUIHelper.addTo(throttlingPanel, tsEndWorkTime, 1, cntProps, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 0), 0d, 0d, 1, 1);
            
            tsEndOffTime = new TimeSpinner(); 
    		
            tsEndOffTime.getTimeField().addFocusListener(this);
            
            tsEndOffTime.addAttributeChangeListener(new AttributeChangeListener() {
                public void attributeChanged()
    		        {
    		        	tsEndOffTime.getTimeField().setTriStateBehavior(false);
    	            	hpd.setStatusText("");
    		        }
    	    });

            tsEndOffTime.getTimeField().setShowSeconds(false);
    		
            GUIHelper.addTo(throttlingPanel, tsEndOffTime, 2, cntProps, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 0), 0d, 0d, 1, 1);
            
            // Weekend end choice, built the same way as cmbWeekendStart with the same item order,
            // so indexes mean the same in both.
            cmbWeekendEnd = new LightComboBox();
            cmbWeekendEnd.addFocusListener(this);
            cmbWeekendEnd.addItemListener(new ItemListener() {
          	  public void itemStateChanged(ItemEvent evt) {
                    LightComboBox sourceText = (LightComboBox)evt.getSource();
                	sourceText.setTriStateBehavior(false);
                	hpd.setStatusText("");
                }});
            cmbWeekendEnd.setBackground(Color.WHITE);
        	cmbWeekendEnd.setEditable(false);
        	prefSize = new Dimension(tsEndWorkTime.getPreferredSize());
            prefSize.width = 100;
        	cmbWeekendEnd.setPreferredSize(prefSize);
        	cmbWeekendEnd.addItem("");
            cmbWeekendEnd.addItem(vrts.shared.LocalizedConstants.LB_Monday);
            cmbWeekendEnd.addItem(vrts.shared.LocalizedConstants.LB_Tuesday);
            cmbWeekendEnd.addItem(vrts.shared.LocalizedConstants.LB_Wednesday);
            cmbWeekendEnd.addItem(vrts.shared.LocalizedConstants.LB_Thursday);
            cmbWeekendEnd.addItem(vrts.shared.LocalizedConstants.LB_Friday);
            cmbWeekendEnd.addItem(vrts.shared.LocalizedConstants.LB_Saturday);
            cmbWeekendEnd.addItem(vrts.shared.LocalizedConstants.LB_Sunday);
            GUIHelper.addTo(throttlingPanel, cmbWeekendEnd, 3, cntProps, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 1d, 0d, 1, 1);
            
            // Row 5 holds the allocated percent for each column.
            lblBandwidthAllocatedPercent = new JVLabel(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.LB_CTS_Wizard_AllocatedBandwidth);
            GUIHelper.addTo(throttlingPanel, lblBandwidthAllocatedPercent, 0, ++cntProps, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.BOTH, new Insets(5, 5, 0, 0), 0d, 0d, 1, 1);
            txtBandwidthAllocatedPercentWT = new TriStateTextField();
            txtBandwidthAllocatedPercentWT.addFocusListener(this);
            // Percent to bandwidth for WT: allocated = total × percent / 100, then read and write
            // are derived from it. Example: total 102400 and 25 give 25600; with read 40 that
            // gives 10240. It runs only when no bandwidth listener is writing this field.
            txtBandwidthAllocatedPercentWT.getDocument().addDocumentListener(new DocumentListener()
            {
                public void insertUpdate(DocumentEvent e) {
                	// unitComplete is false while the WT bandwidth listener sets this field's
                	// text, so that update does not come back here.
                	if(unitComplete) {
                		updateLog(e);
                	}
                }
                public void removeUpdate(DocumentEvent e) {
                	if(unitComplete) {
                		updateLog(e);	
                	}
                }
                public void changedUpdate(DocumentEvent e) {}
                
                public void updateLog(DocumentEvent e)
                {
                	Document doc = e.getDocument();
                	// Reset so empty or SS_Multiple text computes the derived values as 0.
                	bandwidthAllocatedPercentWT = 0;
                    try
                    {
	                    if(!"".equals(doc.getText(0, doc.getLength()).trim()) &&
	                    		!vrts.shared.LocalizedConstants.SS_Multiple.equals(doc.getText(0, doc.getLength()))) {
	                    	bandwidthAllocatedPercentWT = Long.parseLong(doc.getText(0, doc.getLength()).trim());
	                    	if (bandwidthAllocatedPercentWT > 100) {
	                            showErrorMessage(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.ERR_Select_WorkTimeBAPercent);
	                    	}
	                    }
	                }
	                catch(BadLocationException ble)
	                {
	                    showErrorMessage(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.ERR_Select_WorkTimeBA);
	                }
                    // Cleared before the bandwidth field is written so the bandwidth listener
                    // skips the event; restored at the end of this method.
                    percentComplete = false;
                    // Uses the total read when the dialog was built or last refreshed by
                    // setFields, not the main field's current text.
                    bandwidthAllocatedUnitWT = totalAvailableBandwidth * bandwidthAllocatedPercentWT / 100;
                	txtBandwidthAllocatedUnitWT.setText(String.valueOf(bandwidthAllocatedUnitWT));
                	bandwidthReadUnitWT = bandwidthAllocatedUnitWT * readBandwidth / 100;
                	txtReadBandwidthUnitWT.setText(String.valueOf(bandwidthReadUnitWT));
                	bandwidthWriteUnitWT = bandwidthAllocatedUnitWT * writeBandwidth / 100;
                	txtWriteBandwidthUnitWT.setText(String.valueOf(bandwidthWriteUnitWT));
                	try
                    {
                		// After the numbers are written, an SS_Multiple percent replaces all three
                		// derived texts with SS_Multiple; any other text clears this field's
                		// tri-state flag.
                		if (vrts.shared.LocalizedConstants.SS_Multiple.equals(doc.getText(0, doc.getLength()))) {
                			txtBandwidthAllocatedUnitWT.setText(vrts.shared.LocalizedConstants.SS_Multiple);
                			txtReadBandwidthUnitWT.setText(vrts.shared.LocalizedConstants.SS_Multiple);
                			txtWriteBandwidthUnitWT.setText(vrts.shared.LocalizedConstants.SS_Multiple);
                		} else {
                			// Only the percent field's flag is cleared here; the bandwidth field's
                			// flag is cleared by its own listener.
                			txtBandwidthAllocatedPercentWT.setTriStateBehavior(false);
                			hpd.setStatusText("");
                		}
                    }
                    catch(BadLocationException ble)
                    {
                        showErrorMessage(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.ERR_Select_WorkTimeBA);
                    }
                    // Restored even after a BadLocationException, since both catches fall through
                    // to this line.
                    percentComplete = true;
                }
            });
            lblBandwidthAllocatedPercent.setLabelFor(txtBandwidthAllocatedPercentWT);
            txtBandwidthAllocatedPercentWT.allowPositiveNumericOnly(true);
            txtBandwidthAllocatedPercentWT.setMaximumLength(3);
            GUIHelper.addTo(throttlingPanel, txtBandwidthAllocatedPercentWT, 1, cntProps, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 0), 0d, 0d, 1, 1);
            // OT percent field: same rules as WT, with the OT variables and fields, placed in
            // column 2.
            txtBandwidthAllocatedPercentOT = new TriStateTextField();
            txtBandwidthAllocatedPercentOT.addFocusListener(this);
            txtBandwidthAllocatedPercentOT.getDocument().addDocumentListener(new DocumentListener()
            {
                public void insertUpdate(DocumentEvent e) {
                	if(unitComplete) {
                		updateLog(e);
                	}
                }
                public void removeUpdate(DocumentEvent e) {
                	if(unitComplete) {
                		updateLog(e);	
                	}
                }
                public void changedUpdate(DocumentEvent e) {}
                
                public void updateLog(DocumentEvent e)
                {
                	Document doc = e.getDocument();
                	bandwidthAllocatedPercentOT = 0;
                    try
                    {
	                    if(!"".equals(doc.getText(0, doc.getLength()).trim()) &&
	                    		!vrts.shared.LocalizedConstants.SS_Multiple.equals(doc.getText(0, doc.getLength()))) {
	                    	bandwidthAllocatedPercentOT = Long.parseLong(doc.getText(0, doc.getLength()).trim());
	                    	if (bandwidthAllocatedPercentOT > 100) {
	                            showErrorMessage(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.ERR_Select_OffTimeBAPercent);
	                    	}
	                    }
	                }
	                catch(BadLocationException ble)
	                {
	                    showErrorMessage(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.ERR_Select_OffTimeBA);
	                }
                    percentComplete = false;
                    bandwidthAllocatedUnitOT = totalAvailableBandwidth * bandwidthAllocatedPercentOT / 100;
                	txtBandwidthAllocatedUnitOT.setText(String.valueOf(bandwidthAllocatedUnitOT));
                	bandwidthReadUnitOT = bandwidthAllocatedUnitOT * readBandwidth / 100;
                	txtReadBandwidthUnitOT.setText(String.valueOf(bandwidthReadUnitOT));
                	bandwidthWriteUnitOT = bandwidthAllocatedUnitOT * writeBandwidth / 100;
                	txtWriteBandwidthUnitOT.setText(String.valueOf(bandwidthWriteUnitOT));
                	try
                    {
                		if (vrts.shared.LocalizedConstants.SS_Multiple.equals(doc.getText(0, doc.getLength()))) {
                			txtBandwidthAllocatedUnitOT.setText(vrts.shared.LocalizedConstants.SS_Multiple);
                			txtReadBandwidthUnitOT.setText(vrts.shared.LocalizedConstants.SS_Multiple);
                			txtWriteBandwidthUnitOT.setText(vrts.shared.LocalizedConstants.SS_Multiple);
                		} else {
                			txtBandwidthAllocatedPercentOT.setTriStateBehavior(false);
                			hpd.setStatusText("");
                		}
                    }
                    catch(BadLocationException ble)
                    {
                        showErrorMessage(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.ERR_Select_OffTimeBA);
                    }
                    percentComplete = true;
                }
            });
            txtBandwidthAllocatedPercentOT.allowPositiveNumericOnly(true);
            txtBandwidthAllocatedPercentOT.setMaximumLength(3);
            GUIHelper.addTo(throttlingPanel, txtBandwidthAllocatedPercentOT, 2, cntProps, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 0), 0d, 0d, 1, 1);
            // WK percent field: same rules as WT, with the WK variables and fields, placed in
            // column 3 with a 10-pixel right inset.
            txtBandwidthAllocatedPercentWK = new TriStateTextField();
            txtBandwidthAllocatedPercentWK.addFocusListener(this);
            txtBandwidthAllocatedPercentWK.getDocument().addDocumentListener(new DocumentListener()
            {
                public void insertUpdate(DocumentEvent e) {
                	if(unitComplete) {
                		updateLog(e);
                	}
                }
                public void removeUpdate(DocumentEvent e) {
                	if(unitComplete) {
                		updateLog(e);	
                	}
                }
                public void changedUpdate(DocumentEvent e) {}
                
                public void updateLog(DocumentEvent e)
                {
                	Document doc = e.getDocument();
                	bandwidthAllocatedPercentWK = 0;
                    try
                    {
	                    if(!"".equals(doc.getText(0, doc.getLength()).trim()) &&
	                    		!vrts.shared.LocalizedConstants.SS_Multiple.equals(doc.getText(0, doc.getLength()))) {
	                    	bandwidthAllocatedPercentWK = Long.parseLong(doc.getText(0, doc.getLength()).trim());
	                    	if (bandwidthAllocatedPercentWK > 100) {
	                            showErrorMessage(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.ERR_Select_WeekendBAPercent);
	                    	}
	                    }
	                }
	                catch(BadLocationException ble)
	                {
	                    showErrorMessage(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.ERR_Select_WeekendBA);
	                }
                    percentComplete = false;
                    bandwidthAllocatedUnitWK = totalAvailableBandwidth * bandwidthAllocatedPercentWK / 100;
                	txtBandwidthAllocatedUnitWK.setText(String.valueOf(bandwidthAllocatedUnitWK));
                	bandwidthReadUnitWK = bandwidthAllocatedUnitWK * readBandwidth / 100;
                	txtReadBandwidthUnitWK.setText(String.valueOf(bandwidthReadUnitWK));
                	bandwidthWriteUnitWK = bandwidthAllocatedUnitWK * writeBandwidth / 100;
                	txtWriteBandwidthUnitWK.setText(String.valueOf(bandwidthWriteUnitWK));
                	try
                    {
                		if (vrts.shared.LocalizedConstants.SS_Multiple.equals(doc.getText(0, doc.getLength()))) {
                			txtBandwidthAllocatedUnitWK.setText(vrts.shared.LocalizedConstants.SS_Multiple);
                			txtReadBandwidthUnitWK.setText(vrts.shared.LocalizedConstants.SS_Multiple);
                			txtWriteBandwidthUnitWK.setText(vrts.shared.LocalizedConstants.SS_Multiple);
                		} else {
                			txtBandwidthAllocatedPercentWK.setTriStateBehavior(false);
                			hpd.setStatusText("");
                		}
                    }
                    catch(BadLocationException ble)
                    {
                        showErrorMessage(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.ERR_Select_WeekendBA);
                    }
                    percentComplete = true;
                }
            });
            txtBandwidthAllocatedPercentWK.allowPositiveNumericOnly(true);
            txtBandwidthAllocatedPercentWK.setMaximumLength(3);
            GUIHelper.addTo(throttlingPanel, txtBandwidthAllocatedPercentWK, 3, cntProps, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 10), 0d, 0d, 1, 1);

            // Row 6 holds the allocated bandwidth for each column, editable and kept in step with
            // row 5.
            lblBandwidthAllocatedUnit = new JVLabel(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.LB_CTS_Wizard_AllocatedBandwidthUnit);
            GUIHelper.addTo(throttlingPanel, lblBandwidthAllocatedUnit, 0, ++cntProps, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.BOTH, new Insets(5, 5, 0, 0), 0d, 0d, 1, 1);
            txtBandwidthAllocatedUnitWT = new TriStateTextField();
            txtBandwidthAllocatedUnitWT.addFocusListener(this);
            // Bandwidth to percent for WT: percent = bandwidth × 100 / total, truncated; for
            // example 30000 of 102400 gives 29. It then recomputes read and write. It runs only
            // when no percent listener is writing this field.
            txtBandwidthAllocatedUnitWT.getDocument().addDocumentListener(new DocumentListener()
            {
                public void insertUpdate(DocumentEvent e) {
                	// percentComplete is false while the percent listener or setFields writes this
                	// field.
                	if(percentComplete) {
                		updateLog(e);
                	}
                }
                public void removeUpdate(DocumentEvent e) {
                	if(percentComplete) {
                		updateLog(e);
                	}
                }
                public void changedUpdate(DocumentEvent e) {}
                
                public void updateLog(DocumentEvent e)
                {
                	Document doc = e.getDocument();
                	// Reset so empty or SS_Multiple text counts as 0.
                	bandwidthAllocatedUnitWT = 0;
                    try
                    {
	                    if(!"".equals(doc.getText(0, doc.getLength()).trim()) &&
	                    		!vrts.shared.LocalizedConstants.SS_Multiple.equals(doc.getText(0, doc.getLength()))) {
	                    	bandwidthAllocatedUnitWT = Long.parseLong(doc.getText(0, doc.getLength()).trim());
	                    	// Warns when the bandwidth exceeds the total, but still uses the
	                    	// value, which can give a percent above 100.
	                    	if (bandwidthAllocatedUnitWT > totalAvailableBandwidth) {
	                            showErrorMessage(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.ERR_BandwidthAllocatedUnitWT);
	                    	}
	                    }
	                }
	                catch(BadLocationException ble)
	                {
	                    showErrorMessage(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.ERR_BandwidthAllocatedUnitWT);
	                }
                    // Cleared so that writing the percent field below does not trigger the percent
                    // listener.
                    unitComplete = false;
                    // Guards against division by zero. With a total of 0 the percent keeps its
                    // previous value and is written back unchanged.
                    if (totalAvailableBandwidth > 0) {
                    	bandwidthAllocatedPercentWT = bandwidthAllocatedUnitWT * 100 / totalAvailableBandwidth;
                    }
                	// This setText fires the percent field's listener, which returns at once
                	// because unitComplete is false.
                	txtBandwidthAllocatedPercentWT.setText(String.valueOf(bandwidthAllocatedPercentWT));
                	bandwidthReadUnitWT = bandwidthAllocatedUnitWT * readBandwidth / 100;
                	txtReadBandwidthUnitWT.setText(String.valueOf(bandwidthReadUnitWT));
                	bandwidthWriteUnitWT = bandwidthAllocatedUnitWT * writeBandwidth / 100;
                	txtWriteBandwidthUnitWT.setText(String.valueOf(bandwidthWriteUnitWT));
                	try
                    {
                		// An SS_Multiple bandwidth makes the percent and derived fields show
                		// SS_Multiple; any other text clears this field's tri-state flag.
                		if (vrts.shared.LocalizedConstants.SS_Multiple.equals(doc.getText(0, doc.getLength()))) {
                			txtBandwidthAllocatedPercentWT.setText(vrts.shared.LocalizedConstants.SS_Multiple);
                			txtReadBandwidthUnitWT.setText(vrts.shared.LocalizedConstants.SS_Multiple);
                			txtWriteBandwidthUnitWT.setText(vrts.shared.LocalizedConstants.SS_Multiple);
                		} else {
                			txtBandwidthAllocatedUnitWT.setTriStateBehavior(false);
                			hpd.setStatusText("");
                		}
                    }
                    catch(BadLocationException ble)
                    {
                        showErrorMessage(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.ERR_BandwidthAllocatedUnitWT);
                    }
                    // Restored even after a BadLocationException, since the catch falls through to
                    // this line.
                    unitComplete = true;
                }
            });
            lblBandwidthAllocatedUnit.setLabelFor(txtBandwidthAllocatedUnitWT);
            txtBandwidthAllocatedUnitWT.allowPositiveNumericOnly(true);
            txtBandwidthAllocatedUnitWT.setMaximumLength(10);
            prefSize = new Dimension(txtBandwidthAllocatedUnitWT.getPreferredSize());
            prefSize.width = 100;
            txtBandwidthAllocatedUnitWT.setPreferredSize(prefSize);
            GUIHelper.addTo(throttlingPanel, txtBandwidthAllocatedUnitWT, 1, cntProps, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0d, 0d, 1, 1);
            // OT bandwidth field: same rules as WT in column 2, with ERR_BandwidthAllocatedUnitOT
            // for errors.
            txtBandwidthAllocatedUnitOT = new TriStateTextField();
            txtBandwidthAllocatedUnitOT.addFocusListener(this);
            txtBandwidthAllocatedUnitOT.getDocument().addDocumentListener(new DocumentListener()
            {
                public void insertUpdate(DocumentEvent e) {
                	if(percentComplete) {
                		updateLog(e);
                	}
                }
                public void removeUpdate(DocumentEvent e) {
                	if(percentComplete) {
                		updateLog(e);
                	}
                }
                public void changedUpdate(DocumentEvent e) {}
                
                public void updateLog(DocumentEvent e)
                {
                	Document doc = e.getDocument();
                	bandwidthAllocatedUnitOT = 0;
                    try
                    {
	                    if(!"".equals(doc.getText(0, doc.getLength()).trim()) &&
	                    		!vrts.shared.LocalizedConstants.SS_Multiple.equals(doc.getText(0, doc.getLength()))) {
	                    	bandwidthAllocatedUnitOT = Long.parseLong(doc.getText(0, doc.getLength()).trim());
	                    	if (bandwidthAllocatedUnitOT > totalAvailableBandwidth) {
	                            showErrorMessage(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.ERR_BandwidthAllocatedUnitOT);
	                    	}
	                    }
	                }
	                catch(BadLocationException ble)
	                {
	                    showErrorMessage(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.ERR_BandwidthAllocatedUnitOT);
	                }
                    unitComplete = false;
                    if (totalAvailableBandwidth > 0) {
                    	bandwidthAllocatedPercentOT = bandwidthAllocatedUnitOT * 100 / totalAvailableBandwidth;
                    }
                	txtBandwidthAllocatedPercentOT.setText(String.valueOf(bandwidthAllocatedPercentOT));
                	bandwidthReadUnitOT = bandwidthAllocatedUnitOT * readBandwidth / 100;
                	txtReadBandwidthUnitOT.setText(String.valueOf(bandwidthReadUnitOT));
                	bandwidthWriteUnitOT = bandwidthAllocatedUnitOT * writeBandwidth / 100;
                	txtWriteBandwidthUnitOT.setText(String.valueOf(bandwidthWriteUnitOT));
                	try
                    {
                		if (vrts.shared.LocalizedConstants.SS_Multiple.equals(doc.getText(0, doc.getLength()))) {
                			txtBandwidthAllocatedPercentOT.setText(vrts.shared.LocalizedConstants.SS_Multiple);
                			txtReadBandwidthUnitOT.setText(vrts.shared.LocalizedConstants.SS_Multiple);
                			txtWriteBandwidthUnitOT.setText(vrts.shared.LocalizedConstants.SS_Multiple);
                		} else {
                			txtBandwidthAllocatedUnitOT.setTriStateBehavior(false);
                			hpd.setStatusText("");
                		}
                    }
                    catch(BadLocationException ble)
                    {
                        showErrorMessage(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.ERR_BandwidthAllocatedUnitOT);
                    }
                    unitComplete = true;
                }
            });
            txtBandwidthAllocatedUnitOT.allowPositiveNumericOnly(true);
            txtBandwidthAllocatedUnitOT.setMaximumLength(10);
            prefSize = new Dimension(txtBandwidthAllocatedUnitOT.getPreferredSize());
            prefSize.width = 100;
            txtBandwidthAllocatedUnitOT.setPreferredSize(prefSize);
            GUIHelper.addTo(throttlingPanel, txtBandwidthAllocatedUnitOT, 2, cntProps, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0d, 0d, 1, 1);
            // WK bandwidth field: same rules as WT in column 3, with ERR_BandwidthAllocatedUnitWK
            // for errors.
            txtBandwidthAllocatedUnitWK = new TriStateTextField();
            txtBandwidthAllocatedUnitWK.addFocusListener(this);
            txtBandwidthAllocatedUnitWK.getDocument().addDocumentListener(new DocumentListener()
            {
                public void insertUpdate(DocumentEvent e) {
                	if(percentComplete) {
                		updateLog(e);
                	}
                }
                public void removeUpdate(DocumentEvent e) {
                	if(percentComplete) {
                		updateLog(e);
                	}
                }
                public void changedUpdate(DocumentEvent e) {}
                
                public void updateLog(DocumentEvent e)
                {
                	Document doc = e.getDocument();
                	bandwidthAllocatedUnitWK = 0;
                    try
                    {
	                    if(!"".equals(doc.getText(0, doc.getLength()).trim()) &&
	                    		!vrts.shared.LocalizedConstants.SS_Multiple.equals(doc.getText(0, doc.getLength()))) {
	                    	bandwidthAllocatedUnitWK = Long.parseLong(doc.getText(0, doc.getLength()).trim());
	                    	if (bandwidthAllocatedUnitWK > totalAvailableBandwidth) {
	                            showErrorMessage(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.ERR_BandwidthAllocatedUnitWK);
	                    	}
	                    }
	                }
	                catch(BadLocationException ble)
	                {
	                    showErrorMessage(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.ERR_BandwidthAllocatedUnitWK);
	                }
                    unitComplete = false;
                    if (totalAvailableBandwidth > 0) {
                    	bandwidthAllocatedPercentWK = bandwidthAllocatedUnitWK * 100 / totalAvailableBandwidth;
                    }
                	txtBandwidthAllocatedPercentWK.setText(String.valueOf(bandwidthAllocatedPercentWK));
                	bandwidthReadUnitWK = bandwidthAllocatedUnitWK * readBandwidth / 100;
                	txtReadBandwidthUnitWK.setText(String.valueOf(bandwidthReadUnitWK));
                	bandwidthWriteUnitWK = bandwidthAllocatedUnitWK * writeBandwidth / 100;
                	txtWriteBandwidthUnitWK.setText(String.valueOf(bandwidthWriteUnitWK));
                	try
                    {
                		if (vrts.shared.LocalizedConstants.SS_Multiple.equals(doc.getText(0, doc.getLength()))) {
                			txtBandwidthAllocatedPercentWK.setText(vrts.shared.LocalizedConstants.SS_Multiple);
                			txtReadBandwidthUnitWK.setText(vrts.shared.LocalizedConstants.SS_Multiple);
                			txtWriteBandwidthUnitWK.setText(vrts.shared.LocalizedConstants.SS_Multiple);
                		} else {
                			txtBandwidthAllocatedUnitWK.setTriStateBehavior(false);
                			hpd.setStatusText("");
                		}
                    }
                    catch(BadLocationException ble)
                    {
                        showErrorMessage(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.ERR_BandwidthAllocatedUnitWK);
                    }
                    unitComplete = true;
                }
            });
            txtBandwidthAllocatedUnitWK.allowPositiveNumericOnly(true);
            txtBandwidthAllocatedUnitWK.setMaximumLength(10);
            prefSize = new Dimension(txtBandwidthAllocatedUnitWK.getPreferredSize());
            prefSize.width = 100;
            txtBandwidthAllocatedUnitWK.setPreferredSize(prefSize);
            GUIHelper.addTo(throttlingPanel, txtBandwidthAllocatedUnitWK, 3, cntProps, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0d, 0d, 1, 1);

            lblReadBandwidthUnit = new JVLabel(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.LB_CTS_Wizard_ReadBandwidthUnit);
            GUIHelper.addTo(throttlingPanel, lblReadBandwidthUnit, 0, ++cntProps, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.BOTH, new Insets(5, 5, 0, 0), 0d, 0d, 1, 1);
            // Rows 7 and 8 hold the derived read and write bandwidth fields; only the listeners
            // write them.
            txtReadBandwidthUnitWT = new TriStateTextField();
            // Read-only, so no listener is attached; the values change only through the percent,
            // bandwidth and read or write listeners and setFields.
            txtReadBandwidthUnitWT.setEditable(false);
            prefSize = new Dimension(txtReadBandwidthUnitWT.getPreferredSize());
            prefSize.width = 100;
            txtReadBandwidthUnitWT.setPreferredSize(prefSize);
            GUIHelper.addTo(throttlingPanel, txtReadBandwidthUnitWT, 1, cntProps, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0d, 0d, 1, 1);
            txtReadBandwidthUnitOT = new TriStateTextField();
            txtReadBandwidthUnitOT.setEditable(false);
            prefSize = new Dimension(txtReadBandwidthUnitOT.getPreferredSize());
            prefSize.width = 100;
            txtReadBandwidthUnitOT.setPreferredSize(prefSize);
            GUIHelper.addTo(throttlingPanel, txtReadBandwidthUnitOT, 2, cntProps, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0d, 0d, 1, 1);
            txtReadBandwidthUnitWK = new TriStateTextField();
            txtReadBandwidthUnitWK.setEditable(false);
            prefSize = new Dimension(txtReadBandwidthUnitWK.getPreferredSize());
            prefSize.width = 100;
            txtReadBandwidthUnitWK.setPreferredSize(prefSize);
            GUIHelper.addTo(throttlingPanel, txtReadBandwidthUnitWK, 3, cntProps, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0d, 0d, 1, 1);

            lblWriteBandwidthUnit = new JVLabel(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.LB_CTS_Wizard_WriteBandwidthUnit);
            GUIHelper.addTo(throttlingPanel, lblWriteBandwidthUnit, 0, ++cntProps, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.BOTH, new Insets(5, 5, 10, 0), 0d, 0d, 1, 1);
            txtWriteBandwidthUnitWT = new TriStateTextField();
            txtWriteBandwidthUnitWT.setEditable(false);
            prefSize = new Dimension(txtWriteBandwidthUnitWT.getPreferredSize());
            prefSize.width = 100;
            txtWriteBandwidthUnitWT.setPreferredSize(prefSize);
            GUIHelper.addTo(throttlingPanel, txtWriteBandwidthUnitWT, 1, cntProps, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.NONE, new Insets(5, 5, 10, 0), 0d, 0d, 1, 1);
            txtWriteBandwidthUnitOT = new TriStateTextField();
            txtWriteBandwidthUnitOT.setEditable(false);
            prefSize = new Dimension(txtWriteBandwidthUnitOT.getPreferredSize());
            prefSize.width = 100;
            txtWriteBandwidthUnitOT.setPreferredSize(prefSize);
            GUIHelper.addTo(throttlingPanel, txtWriteBandwidthUnitOT, 2, cntProps, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.NONE, new Insets(5, 5, 10, 0), 0d, 0d, 1, 1);
            txtWriteBandwidthUnitWK = new TriStateTextField();
            txtWriteBandwidthUnitWK.setEditable(false);
            prefSize = new Dimension(txtWriteBandwidthUnitWK.getPreferredSize());
            prefSize.width = 100;
            txtWriteBandwidthUnitWK.setPreferredSize(prefSize);
            GUIHelper.addTo(throttlingPanel, txtWriteBandwidthUnitWK, 3, cntProps, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.NONE, new Insets(5, 5, 10, 10), 0d, 0d, 1, 1);
            
    		// This GUIHelper.addTo overload takes position, span and weights before anchor and
    		// fill. Weights of 1.0 let the grid take all spare space.
    		GUIHelper.addTo(mainPanel, throttlingPanel, 0, 0, 1, 1, 1.0d, 1.0d,
    				GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(10, 5, 0, 5), 0, 0);
    		
    		// createButtonPanel is inherited; OK and cancel reach okButton_clicked and
    		// cancelButton_clicked.
    		GUIHelper.addTo(mainPanel, createButtonPanel(), 0, 1, 1, 1, 1.0d, 0.0d,
    				GridBagConstraints.NORTHEAST, GridBagConstraints.HORIZONTAL, new Insets(
    						15, 5, 10, 5), 0, 0);
    		
    		add(mainPanel, BorderLayout.CENTER);
    		
    		// Enter triggers the OK button.
    		getRootPane().setDefaultButton(getButton("OK"));
   		    // The read percentage field is made focusable explicitly.
   		    txtReadBandwidth.setFocusable(true);        
            setHelp();
            
    		// Sizes the dialog to the preferred sizes of the controls set above.
    		pack();
    	}
    	/**
    	 * Loads the THR schedule controls from the first map entry. Each control gets a value and
    	 * loses its tri-state flag when isPropertySame finds every host agreeing; otherwise it is
    	 * marked tri-state. The method finishes with setFields, which computes the derived
    	 * bandwidths.
    	 */
    	private void populateData() {
    		int cntProps = 0;
    		// Detached on entry and attached on exit. If the outer populateData had already
    		// attached it, one registration remains; if not, this adds one.
    		txtMeteringInterval.getDocument().removeDocumentListener(myDocumentListener);
    		// An empty map leaves every control at its initial state, and setFields is not called.
    		if (mapconfigPropertyListOnHosts.size() > 0) {
	    		Set mapConfigInfo = mapconfigPropertyListOnHosts.entrySet();
	    		Iterator itr = mapConfigInfo.iterator();
	    		// The same arbitrary first entry that the outer populateData uses.
	    		Map.Entry me = (Map.Entry) itr.next();
	    		ConfigProperty[] configPropertyList = (ConfigProperty[]) me
						.getValue();
	    		if (configPropertyList.length > 0) {
                    cntProps = configPropertyList.length;
                    for (int cnt = 0; cnt < cntProps; cnt++) {
                        ConfigProperty prop = configPropertyList[cnt];
                        
                        // The percent fields' listeners are already attached, so each setText
                        // below recomputes the derived fields at once.
                        if (prop.name.equalsIgnoreCase("THR:READ_BANDWIDTH_PERCENT")) {
                        	if(isPropertySame("THR:READ_BANDWIDTH_PERCENT", prop.value.toString())) 
                        	{
                        		// Setting the text fires the read listener, which parses the value
                        		// and clears the flag again.
                        		txtReadBandwidth.setTriStateBehavior(false);
                        		txtReadBandwidth.setText(prop.value.toString());
                        	}
                        	else
                        	{
                        		txtReadBandwidth.setTriStateBehavior(true);
                        	}
                       	}
                        else if (prop.name.equalsIgnoreCase("THR:WRITE_BANDWIDTH_PERCENT")) {
                        	if(isPropertySame("THR:WRITE_BANDWIDTH_PERCENT", prop.value.toString())) 
                        	{
                        		txtWriteBandwidth.setTriStateBehavior(false);
                        		txtWriteBandwidth.setText(prop.value.toString());
                        	}
                        	else
                        	{
                        		txtWriteBandwidth.setTriStateBehavior(true);
                        	}
                       	}
                        else if (prop.name.equalsIgnoreCase("THR:WORK_TIME_START")) {
                        	if(isPropertySame("THR:WORK_TIME_START", prop.value.toString()))
                        	{
                        		tsStartWorkTime.getTimeField().setTriStateBehavior(false);
                        		// Only the hour comes from the property; the date is today, and
                        		// minute and second are forced to 0. Example: 18 becomes 18:00:00
                        		// today.
                        		Calendar calendar = Calendar.getInstance();
                        		// Integer.parseInt throws on a non-numeric stored value; nothing
                        		// here catches it.
                        		calendar.set(Calendar.HOUR_OF_DAY,Integer.parseInt(prop.value.toString()));
                        		calendar.set(Calendar.MINUTE, 0);
                        		calendar.set(Calendar.SECOND, 0);
                        		Date ts = new Date(calendar.getTimeInMillis());
                        		tsStartWorkTime.getTimeField().setTime (ts);
                        	}
                        	else
                        	{
                        		tsStartWorkTime.getTimeField().setTriStateBehavior(true);
                        	}
                       	}
                        else if (prop.name.equalsIgnoreCase("THR:WORK_TIME_END")) {
                        	if(isPropertySame("THR:WORK_TIME_END", prop.value.toString())) 
                        	{
                        		tsEndWorkTime.getTimeField().setTriStateBehavior(false);
                        		Calendar calendar = Calendar.getInstance();
                        		calendar.set(Calendar.HOUR_OF_DAY,Integer.parseInt(prop.value.toString()));
                        		calendar.set(Calendar.MINUTE, 0);
                        		calendar.set(Calendar.SECOND, 0);
                        		Date ts = new Date(calendar.getTimeInMillis());
                        		tsEndWorkTime.getTimeField().setTime (ts);
                        	}
                        	else
                        	{
                        		tsEndWorkTime.getTimeField().setTriStateBehavior(true);
                        	}
                       	}
                        else if (prop.name.equalsIgnoreCase("THR:WORK_TIME_BANDWIDTH_PERCENT")) {
                        	if(isPropertySame("THR:WORK_TIME_BANDWIDTH_PERCENT", prop.value.toString())) 
                        	{
                        		txtBandwidthAllocatedPercentWT.setTriStateBehavior(false);
                        		txtBandwidthAllocatedPercentWT.setText(prop.value.toString());
                        	}
                        	else
                        	{
                        		// When the percentages differ, the matching bandwidth field is
                        		// also marked tri-state, since it is derived from the percent.
                        		txtBandwidthAllocatedPercentWT.setTriStateBehavior(true);
                        		// setFields may still write SS_Multiple into this bandwidth field,
                        		// because the percent field's text decides its branch.
                        		txtBandwidthAllocatedUnitWT.setTriStateBehavior(true);
                        	}
                       	}
                        else if (prop.name.equalsIgnoreCase("THR:OFF_TIME_START")) {
                        	if(isPropertySame("THR:OFF_TIME_START", prop.value.toString())) 
                        	{
                        		tsStartOffTime.getTimeField().setTriStateBehavior(false);
                        		Calendar calendar = Calendar.getInstance();
                        		calendar.set(Calendar.HOUR_OF_DAY,Integer.parseInt(prop.value.toString()));
                        		calendar.set(Calendar.MINUTE, 0);
                        		calendar.set(Calendar.SECOND, 0);
                        		Date ts = new Date(calendar.getTimeInMillis());
                        		tsStartOffTime.getTimeField().setTime (ts);
                        	}
                        	else
                        	{
                        		tsStartOffTime.getTimeField().setTriStateBehavior(true);
                        	}
                       	}
                        else if (prop.name.equalsIgnoreCase("THR:OFF_TIME_END")) {
                        	if(isPropertySame("THR:OFF_TIME_END", prop.value.toString())) 
                        	{
                        		tsEndOffTime.getTimeField().setTriStateBehavior(false);
                        		Calendar calendar = Calendar.getInstance();
                        		calendar.set(Calendar.HOUR_OF_DAY,Integer.parseInt(prop.value.toString()));
                        		calendar.set(Calendar.MINUTE, 0);
                        		calendar.set(Calendar.SECOND, 0);
                        		Date ts = new Date(calendar.getTimeInMillis());
                        		tsEndOffTime.getTimeField().setTime (ts);
                        	}
                        	else
                        	{
                        		tsEndOffTime.getTimeField().setTriStateBehavior(true);
                        	}
                       	}
                        else if (prop.name.equalsIgnoreCase("THR:OFF_TIME_BANDWIDTH_PERCENT")) {
                        	if(isPropertySame("THR:OFF_TIME_BANDWIDTH_PERCENT", prop.value.toString())) 
                        	{
                        		txtBandwidthAllocatedPercentOT.setTriStateBehavior(false);
                        		txtBandwidthAllocatedPercentOT.setText(prop.value.toString());
                        	}
                        	else
                        	{
                        		txtBandwidthAllocatedPercentOT.setTriStateBehavior(true);
                        		txtBandwidthAllocatedUnitOT.setTriStateBehavior(true);
                        	}
                       	}
                        else if (prop.name.equalsIgnoreCase("THR:WEEKEND_START")) {
                        	if(isPropertySame("THR:WEEKEND_START", prop.value.toString())) 
                        	{
                        		cmbWeekendStart.setTriStateBehavior(false);
                        		// The stored value is used directly as an index: 6 selects
                        		// LB_Saturday given the item order built in addComponents. A value
                        		// outside 0 to 7 makes setSelectedIndex throw
                        		// IllegalArgumentException.
                        		cmbWeekendStart.setSelectedIndex(Integer.parseInt(prop.value.toString()));
                        	}
                        	else
                        	{
                        		cmbWeekendStart.setTriStateBehavior(true);
                        	}
                       	}
                        else if (prop.name.equalsIgnoreCase("THR:WEEKEND_END")) {
                        	if(isPropertySame("THR:WEEKEND_END", prop.value.toString())) 
                        	{
                        		cmbWeekendEnd.setTriStateBehavior(false);
                        		cmbWeekendEnd.setSelectedIndex(Integer.parseInt(prop.value.toString()));
                        	}
                        	else
                        	{
                        		cmbWeekendEnd.setTriStateBehavior(true);
                        	}
                       	}
                        else if (prop.name.equalsIgnoreCase("THR:WEEKEND_BANDWIDTH_PERCENT")) {
                        	if(isPropertySame("THR:WEEKEND_BANDWIDTH_PERCENT", prop.value.toString())) 
                        	{
                        		txtBandwidthAllocatedPercentWK.setTriStateBehavior(false);
                        		txtBandwidthAllocatedPercentWK.setText(prop.value.toString());
                        	}
                        	else
                        	{
                        		txtBandwidthAllocatedPercentWK.setTriStateBehavior(true);
                        		txtBandwidthAllocatedUnitWK.setTriStateBehavior(true);
                        	}
                       	}
                    }
                    // Called only when the array had properties, after every control has its
                    // value, so the bandwidths are computed from final percentages.
                    setFields();
	    		}
    		}
    		// Reattached to the main metering field after loading.
    		txtMeteringInterval.getDocument().addDocumentListener(myDocumentListener);
    	}
    	/**
    	 * Recomputes the derived bandwidths from the current percent texts and the main-tab total.
    	 * Allocated bandwidths come first because read and write depend on them. A field with
    	 * empty or SS_Multiple input gets SS_Multiple. Example: total 102400 and WT 50 give 51200;
    	 * with read 40 that gives 20480.
    	 */
    	public void setFields()
    	{
    		// An empty or SS_Multiple total leaves totalAvailableBandwidth at its previous value;
    		// the SS_Multiple case is also handled by the checks below.
    		if (!"".equals(txtTotalAvailableBandwidth.getText()) && 
          		   !SS_Multiple.equals(txtTotalAvailableBandwidth.getText())) {
          		   totalAvailableBandwidth = Long.parseLong(txtTotalAvailableBandwidth.getText());
          	}
    		
    		// Computes only when the percent text holds a number and the total is not SS_Multiple;
    		// otherwise the bandwidth field shows SS_Multiple.
    		if (!"".equals(txtBandwidthAllocatedPercentWT.getText())
					&& !SS_Multiple.equals(txtBandwidthAllocatedPercentWT.getText()) 
					&& !SS_Multiple.equals(txtTotalAvailableBandwidth.getText())) {
				bandwidthAllocatedPercentWT = Long.parseLong(txtBandwidthAllocatedPercentWT.getText());
				bandwidthAllocatedUnitWT = totalAvailableBandwidth * bandwidthAllocatedPercentWT / 100;
				// Cleared around the setText so the bandwidth listener skips the event and does
				// not recompute the percent from the rounded bandwidth.
				percentComplete = false;
				txtBandwidthAllocatedUnitWT.setText(String.valueOf(bandwidthAllocatedUnitWT));
				percentComplete = true;
			} else {
				// This write happens without the guard, so the bandwidth listener runs on the
				// SS_Multiple text and makes the percent and derived fields show SS_Multiple.
				txtBandwidthAllocatedUnitWT.setText(SS_Multiple);
			}
    		
    		if (!"".equals(txtBandwidthAllocatedPercentOT.getText())
					&& !SS_Multiple.equals(txtBandwidthAllocatedPercentOT.getText()) 
					&& !SS_Multiple.equals(txtTotalAvailableBandwidth.getText())) {
				bandwidthAllocatedPercentOT = Long.parseLong(txtBandwidthAllocatedPercentOT.getText());
				bandwidthAllocatedUnitOT = totalAvailableBandwidth * bandwidthAllocatedPercentOT / 100;
				percentComplete = false;
				txtBandwidthAllocatedUnitOT.setText(String.valueOf(bandwidthAllocatedUnitOT));
				percentComplete = true;
			} else {
				txtBandwidthAllocatedUnitOT.setText(SS_Multiple);
			}
    		
    		if (!"".equals(txtBandwidthAllocatedPercentWK.getText())
					&& !SS_Multiple.equals(txtBandwidthAllocatedPercentWK.getText()) 
					&& !SS_Multiple.equals(txtTotalAvailableBandwidth.getText())) {
				bandwidthAllocatedPercentWK = Long.parseLong(txtBandwidthAllocatedPercentWK.getText());
				bandwidthAllocatedUnitWK = totalAvailableBandwidth * bandwidthAllocatedPercentWK / 100;
				percentComplete = false;
				txtBandwidthAllocatedUnitWK.setText(String.valueOf(bandwidthAllocatedUnitWK));
				percentComplete = true;
			} else {
				txtBandwidthAllocatedUnitWK.setText(SS_Multiple);
			}
    		
    		// Read bandwidths use the allocated values just computed, so this block must stay
    		// after the three allocation blocks.
    		if (!"".equals(txtReadBandwidth.getText()) && !SS_Multiple.equals(txtReadBandwidth.getText()) 
    				&& !SS_Multiple.equals(txtTotalAvailableBandwidth.getText())) {
            	readBandwidth = Long.parseLong(txtReadBandwidth.getText());
                bandwidthReadUnitWT = bandwidthAllocatedUnitWT * readBandwidth / 100;
            	txtReadBandwidthUnitWT.setText(String.valueOf(bandwidthReadUnitWT));
            	bandwidthReadUnitOT = bandwidthAllocatedUnitOT * readBandwidth / 100;
            	txtReadBandwidthUnitOT.setText(String.valueOf(bandwidthReadUnitOT));
            	bandwidthReadUnitWK = bandwidthAllocatedUnitWK * readBandwidth / 100;
            	// Only this write is guarded; the read fields have no listeners, so the guard has
            	// no effect here.
            	percentComplete = false;
            	txtReadBandwidthUnitWK.setText(String.valueOf(bandwidthReadUnitWK));
            	percentComplete = true;
            } else {
            	// With no usable read percentage, all three read fields show SS_Multiple.
            	txtReadBandwidthUnitWT.setText(SS_Multiple);
            	txtReadBandwidthUnitOT.setText(SS_Multiple);
            	txtReadBandwidthUnitWK.setText(SS_Multiple);
            }
    		
    		if (!"".equals(txtWriteBandwidth.getText()) && !SS_Multiple.equals(txtWriteBandwidth.getText()) 
    				&& !SS_Multiple.equals(txtTotalAvailableBandwidth.getText())) {
            	writeBandwidth = Long.parseLong(txtWriteBandwidth.getText());
                bandwidthWriteUnitWT = bandwidthAllocatedUnitWT * writeBandwidth / 100;
            	txtWriteBandwidthUnitWT.setText(String.valueOf(bandwidthWriteUnitWT));
            	bandwidthWriteUnitOT = bandwidthAllocatedUnitOT * writeBandwidth / 100;
            	txtWriteBandwidthUnitOT.setText(String.valueOf(bandwidthWriteUnitOT));
            	bandwidthWriteUnitWK = bandwidthAllocatedUnitWK * writeBandwidth / 100;
            	percentComplete = false;
            	txtWriteBandwidthUnitWK.setText(String.valueOf(bandwidthWriteUnitWK));
            	percentComplete = true;
            } else {
            	txtWriteBandwidthUnitWT.setText(SS_Multiple);
            	txtWriteBandwidthUnitOT.setText(SS_Multiple);
            	txtWriteBandwidthUnitWK.setText(SS_Multiple);
            }
    	}
    	
    	/**
    	 * Links the dialog to a help topic; the two strings pass unchanged to HelpTopicInfo.
    	 */
    	private void setHelp() {
    		HelpTopicInfo helpTopicInfo = new HelpTopicInfo("Main",
    				"HEIDD_CLOUDCONNECT_ADVANCED");
    		setHelpTopicInfo(helpTopicInfo);
    	}

		/**
		 * Throws away the dialog without writing anything to the map, so the next button press
		 * builds a new one from the stored values.
		 */
		protected void cancelButton_clicked() 
        {
        	if (advancedDialog != null) {
     			advancedDialog.dispose();
     			advancedDialog = null;
     		}
        }
        /**
         * After isValidInput passes, writes every non-tri-state control into every host's array.
         * Hours are taken as HOUR_OF_DAY, so 08:30 is saved as 8, and weekends are saved as combo
         * indexes. Nothing is sent to the server here; the page's updateChangedProperties sends
         * the edited map later.
         */
        protected void okButton_clicked()
        {
        	// On failure isValidInput has already shown the error, and the dialog stays open.
        	if (isValidInput()) {
	    		int cntProps = 0;
	        	
					Collection innermapValues = null;
			    	Iterator inneriterator = null;
			    	
			    	// Every host's array is edited, as in updateChangedProperties.
			    	innermapValues = mapconfigPropertyListOnHosts.values();
			    	
			    	inneriterator = innermapValues.iterator();
			    	while(inneriterator.hasNext())
			    	{
			    		ConfigProperty [] configPropertyList = (ConfigProperty[])inneriterator.next();
			    		if (configPropertyList.length > 0) {
		                    cntProps = configPropertyList.length;
		                    for (int cnt = 0; cnt < cntProps; cnt++) {
		                        ConfigProperty prop = configPropertyList[cnt];
		                    	
		                    	if (prop.name.equalsIgnoreCase("THR:READ_BANDWIDTH_PERCENT")) {
		                        	if (!txtReadBandwidth.isTriState())
			                    	{
		                        		configPropertyList[cnt].value = txtReadBandwidth.getText();
			                    	}
		            			}
		            			else if (prop.name.equalsIgnoreCase("THR:WRITE_BANDWIDTH_PERCENT")) {
			            			if (!txtWriteBandwidth.isTriState())
			    	            	{
			    	            		configPropertyList[cnt].value = txtWriteBandwidth.getText();
			    	            	}
		            			}
		            			else if (prop.name.equalsIgnoreCase("THR:WORK_TIME_START")) {
			    		        	// The Calendar is filled even for a tri-state picker, but its
			    		        	// hour is used only when the flag is clear.
			    		        	Calendar calendar = Calendar.getInstance();
			                		calendar.setTime(tsStartWorkTime.getTimeField().getTime());
			    		        	if (!tsStartWorkTime.getTimeField().isTriState())
			    	            	{
			    		        		// Minutes are dropped: 18:45 is saved as 18.
			    		        		configPropertyList[cnt].value = String.valueOf(calendar.get(Calendar.HOUR_OF_DAY));
			    	            	}
		            			}
		            			else if (prop.name.equalsIgnoreCase("THR:WORK_TIME_END")) {
			    		        	Calendar calendar = Calendar.getInstance();
			                		calendar.setTime(tsEndWorkTime.getTimeField().getTime());
			    		        	if (!tsEndWorkTime.getTimeField().isTriState())
			    	            	{
			    		        		configPropertyList[cnt].value = String.valueOf(calendar.get(Calendar.HOUR_OF_DAY));
			    	            	}
		            			}
		            			else if (prop.name.equalsIgnoreCase("THR:WORK_TIME_BANDWIDTH_PERCENT")) {
			    		        	if (!txtBandwidthAllocatedPercentWT.isTriState())
		    		            	{
			    		        		configPropertyList[cnt].value = txtBandwidthAllocatedPercentWT.getText();
		    		            	}
		            			}
		                        else if (prop.name.equalsIgnoreCase("THR:OFF_TIME_START")) {
		                        	Calendar calendar = Calendar.getInstance();
			                		calendar.setTime(tsStartOffTime.getTimeField().getTime());
			    		        	if (!tsStartOffTime.getTimeField().isTriState())
			    	            	{
			    		        		configPropertyList[cnt].value = String.valueOf(calendar.get(Calendar.HOUR_OF_DAY));
			    	            	}
		                       	}
		                        else if (prop.name.equalsIgnoreCase("THR:OFF_TIME_END")) {
		                        	Calendar calendar = Calendar.getInstance();
			                		calendar.setTime(tsEndOffTime.getTimeField().getTime());
			                		if (!tsEndOffTime.getTimeField().isTriState())
			                    	{
			    		        		configPropertyList[cnt].value = String.valueOf(calendar.get(Calendar.HOUR_OF_DAY));
			                    	}
		                       	}
		                        else if (prop.name.equalsIgnoreCase("THR:OFF_TIME_BANDWIDTH_PERCENT")) {
		                        	if (!txtBandwidthAllocatedPercentOT.isTriState())
		    		            	{
			    		        		configPropertyList[cnt].value = txtBandwidthAllocatedPercentOT.getText();
		    		            	}
		                       	}
		                        else if (prop.name.equalsIgnoreCase("THR:WEEKEND_START")) {
		                        	if (!cmbWeekendStart.isTriState())
		                    		{
			    		        		// The saved value is the index: LB_Sunday at index 7 gives
			    		        		// 7.
			    		        		configPropertyList[cnt].value = String.valueOf(cmbWeekendStart.getSelectedIndex());
		                    		}
		                       	}
		                        else if (prop.name.equalsIgnoreCase("THR:WEEKEND_END")) {
		                        	if (!cmbWeekendEnd.isTriState())
		                    		{
			    		        		configPropertyList[cnt].value = String.valueOf(cmbWeekendEnd.getSelectedIndex());
		                    		}
		                       	}
		                        else if (prop.name.equalsIgnoreCase("THR:WEEKEND_BANDWIDTH_PERCENT")) {
		                        	if (!txtBandwidthAllocatedPercentWK.isTriState())
		    		            	{
			    		        		configPropertyList[cnt].value = txtBandwidthAllocatedPercentWK.getText();
		    		            	}
		                       	}
		            		}
			    		}
			    	}
			    	// Only hidden, so a later button press shows the same dialog after setFields.
			    	advancedDialog.setVisible(false);
				}
			}
        
        /**
         * Checks the percentages and weekend choices in a fixed order and stops at the first
         * failure. Each failure throws an Exception carrying a message, which the catch shows in
         * one error dialog. The wait cursor is restored in finally on every path. The time pickers
         * and bandwidth fields are not checked.
         */
        private boolean isValidInput()
        {
        	// The window holding this dialog receives the wait cursor while the checks run.
        	Window parentWindow = Util.getWindow(this);
            Cursor saveCursor = parentWindow.getCursor();
            // WAIT_CURSOR is not declared in this class; the saved cursor is put back in finally.
            parentWindow.setCursor(WAIT_CURSOR); 
        	
        	boolean isValid = true;
        	
            try {
            	// Order: read, write, WT and OT percentages, weekend start and end, then WK
            	// percentage. Each empty check comes before its range check, so parseInt never
            	// sees a blank string.
            	if (txtReadBandwidth.getText().trim().length() == 0) {
            		throw new Exception(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.ERR_Select_RB);
            	} else if (!txtReadBandwidth.isTriState() && Integer.parseInt(txtReadBandwidth.getText().trim()) > 100) {
            		throw new Exception(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.ERR_Select_RBPercent);
            	} else if (txtWriteBandwidth.getText().trim().length() == 0) {
            		throw new Exception(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.ERR_Select_WB);
            	} else if (!txtWriteBandwidth.isTriState() && Integer.parseInt(txtWriteBandwidth.getText().trim()) > 100) {
            		throw new Exception(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.ERR_Select_WBPercent);
            	} else if (txtBandwidthAllocatedPercentWT.getText().trim().length() == 0) {
            		throw new Exception(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.ERR_Select_WorkTimeBA);
            	} else if (!txtBandwidthAllocatedPercentWT.isTriState() && Integer.parseInt(txtBandwidthAllocatedPercentWT.getText().trim()) > 100) {
            		throw new Exception(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.ERR_Select_WorkTimeBAPercent);
            	} else if (txtBandwidthAllocatedPercentOT.getText().trim().length() == 0) {
            		throw new Exception(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.ERR_Select_OffTimeBA);
            	} else if (!txtBandwidthAllocatedPercentOT.isTriState() && Integer.parseInt(txtBandwidthAllocatedPercentOT.getText().trim()) > 100) {
            		throw new Exception(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.ERR_Select_OffTimeBAPercent);
            	} else if (!cmbWeekendStart.isTriState() && cmbWeekendStart.getSelectedIndex() == 0) {
            		throw new Exception(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.ERR_Select_StartWeekend);
            	} else if (!cmbWeekendEnd.isTriState() && cmbWeekendEnd.getSelectedIndex() == 0) {
            		throw new Exception(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.ERR_Select_EndWeekend);
            	} else if (txtBandwidthAllocatedPercentWK.getText().trim().length() == 0) {
            		throw new Exception(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.ERR_Select_WeekendBA);
            	} else if (!txtBandwidthAllocatedPercentWK.isTriState() && Integer.parseInt(txtBandwidthAllocatedPercentWK.getText().trim()) > 100) {
            		throw new Exception(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.ERR_Select_WeekendBAPercent);
            	}
            }
            catch(Exception exception) {
            	// The message comes from the exception, so each branch above picks the text the
            	// user sees.
            	isValid = false;
                // The error dialog is owned by hpd and titled with this dialog's title.
                CommonBaseDialog.displayNBUErrorMessage(hpd, getTitle(), 0, new String[] {exception.getMessage()});
                // Returns from the catch; the finally block still runs first and restores the
                // cursor.
                return isValid;
            }
            finally {
                // The cursor is restored only when one was saved.
                if(saveCursor != null) {
                    parentWindow.setCursor(saveCursor);
                }
            }
    		return isValid;
        }
        
        /**
         * Remembers the control that lost focus in lastFocus, a field not declared in this class,
         * and clears the status line.
         */
        public void focusLost(FocusEvent fe)
        {
            // Updated on every focus loss from any control this dialog registered as a focus
            // listener.
            lastFocus = fe.getSource();
        	hpd.setStatusText("");
        }
        
	    /**
	     * When status text is enabled, focusing a tri-state control shows LB_DIFFERENT; any other
	     * control clears the line.
	     */
	    public void focusGained(FocusEvent fe) 
	    {
	    	// Does nothing when status text is turned off, leaving whatever text is shown.
	    	if (hpd.getShowStatusText())
	    	{
		        String statusText = "";
		    	
		        Object obj = fe.getSource();
		        
		        // Combo boxes, text fields and time fields expose isTriState separately, so each
		        // type is checked on its own.
		        if (obj instanceof LightComboBox) {
		        	if(((LightComboBox)fe.getSource()).isTriState())
		    		   statusText = LocalizedConstants.LB_DIFFERENT;
		        }
		        else if (obj instanceof TriStateTextField) {
		        	if(((TriStateTextField)fe.getSource()).isTriState())
		    		   statusText = LocalizedConstants.LB_DIFFERENT;
		        }
		        else if (obj instanceof TimeField) {
		        	if(((TimeField)fe.getSource()).isTriState())
		    		   statusText = LocalizedConstants.LB_DIFFERENT;
		        }
	          
		        // Called with an empty string for a control that is not tri-state, which clears
		        // any earlier message.
		        hpd.setStatusText(statusText);
	    	}
	
	    }
    }
    
    /**
     * True when every host's array holds the named property with the given value, compared
     * case-insensitively. With 0 or 1 entries it returns true without looking. A host that lacks
     * the property yields an empty string, which differs from any non-empty value. Example: values
     * 300 and 300 give true; 300 and 600 give false at the second host.
     */
    private boolean isPropertySame(String propertyName,String properyValue)
    {
    	boolean isPropertySame = true;
    	
    	// With one host no comparison is needed, so populateData shows that host's value directly.
    	if(mapconfigPropertyListOnHosts.size() <= 1)
    		return isPropertySame;
    	
    	// Every entry is compared, including the one the caller took the value from.
    	Collection innermapValues = mapconfigPropertyListOnHosts.values();
		Iterator inneriterator = innermapValues.iterator();
		
		while(inneriterator.hasNext())
		{
			
			// Each value is cast to ConfigProperty[], as elsewhere in this class.
			ConfigProperty [] newValue = (ConfigProperty []) inneriterator.next();
			// Finds the first property with that name in this host's array.
			String newProperyValue = findPropertyValue(propertyName, newValue); 

			// Stops at the first mismatch; later hosts are not examined.
			if(!properyValue.equalsIgnoreCase(newProperyValue))
			{
				isPropertySame = false;
				break;
				
			}
			
		}
		
        return isPropertySame;
    }
    
    /**
     * Linear search returning the value of the first property whose name matches
     * case-insensitively, or an empty string when none does or the array is empty.
     */
    private String findPropertyValue(String propertyName,ConfigProperty [] configPropertyList)
    {
    	if(configPropertyList.length > 0)
        {
            int cntProps = configPropertyList.length;
            
            for(int cnt = 0; cnt < cntProps; cnt++)
            {
				ConfigProperty prop = configPropertyList[cnt];
				// Only the first match counts if a name appears twice in one array.
				if (prop.name.equalsIgnoreCase(propertyName))
					return prop.value;
            }
        }
    	
    	// This empty result is what isPropertySame compares when a host lacks the property.
    	return "";
    }
    
    /**
     * Shared listener for the six main numeric fields. It identifies the field from its document's
     * NAME property and clears that field's tri-state flag and the status text on any edit, except
     * when the new text equals SS_Multiple.
     */
    class MyDocumentListener implements DocumentListener
    {
        /**
         * Insert and remove edits both count as user changes; attribute changes are ignored.
         */
        public void insertUpdate(DocumentEvent e)
        {
        	updateLog(e);
        }
        public void removeUpdate(DocumentEvent e)
        {
        	updateLog(e);
        }
        /**
         * Plain-text documents do not report attribute changes, so nothing happens here.
         */
        public void changedUpdate(DocumentEvent e)
        {}

        /**
         * Turns a text change into a cleared tri-state flag for the field whose code is stored in
         * the document.
         */
        public void updateLog(DocumentEvent e)
        {

        	
            Document doc = e.getDocument();
            // The document must carry NAME; without it getProperty returns null and toString
            // throws.
            int componentName = Integer.parseInt(doc.getProperty(NAME).toString());

            String text = "";
			try {
				// On BadLocationException the text stays empty, which is not SS_Multiple, so the
				// flag is still cleared.
				text = doc.getText(0,doc.getLength());
			} catch (BadLocationException e1) {
				// The exception is only logged at level 4 and processing continues.
				debugPrint(4, e1.getMessage());
			}
            // The case labels are the int field codes; a code with no case falls through without
            // effect.
            switch(componentName)
            {
                case METERINGINTERVAL : 
                	// SS_Multiple text keeps the flag, so setting that text does not count as a
                	// user entry.
                	if (!vrts.shared.LocalizedConstants.SS_Multiple.equals(text)) {
	                	txtMeteringInterval.setTriStateBehavior(false);
	                	hpd.setStatusText("");
                	}
                        break;
                case TOTALAVAILABLEBANDWIDTH : 
                	if (!vrts.shared.LocalizedConstants.SS_Multiple.equals(text)) {
		                txtTotalAvailableBandwidth.setTriStateBehavior(false);
	                	hpd.setStatusText("");
                	}
                        break;
                case SAMPLINGINTERVAL : 
                	if (!vrts.shared.LocalizedConstants.SS_Multiple.equals(text)) {
		                txtSamplingInterval.setTriStateBehavior(false);
	                	hpd.setStatusText("");
                	}
                        break;
                case MAXIMUMCONNECTIONS : 
                	if (!vrts.shared.LocalizedConstants.SS_Multiple.equals(text)) {
	                	txtMaximumConnections.setTriStateBehavior(false);
	                	hpd.setStatusText("");
                	}
                        break; 
                case CONTAINERAGE :
                	if (!vrts.shared.LocalizedConstants.SS_Multiple.equals(text)) {
                		txtContainerAge.setTriStateBehavior(false);
	                	hpd.setStatusText("");
                	}
                	break;
                case CONNECTIONRETRYTIMEOUT :
                	if (!vrts.shared.LocalizedConstants.SS_Multiple.equals(text)) {
                		txtConnectionRetryTimeout.setTriStateBehavior(false);
	                	hpd.setStatusText("");
                	}
                	break;
            }
        }
    }

}
