/*
 * Builds a Swing panel that collects SharePoint restore options and hands them to a caller through
 * getters. The constructor lays out every widget first and then sets the starting enabled and
 * selected states, which depend on the two flags it receives. Item listeners on the redirect
 * checkbox and on the radio buttons then enable or disable the related labels and text fields.
 * Several handlers set off one another, because selecting a grouped radio button also fires events
 * on the button it deselects. The public getters read the current radio selection to choose which
 * text field to return or which integer code to report, and fall back to null or a default code
 * when nothing applies.
 */
package vrts.nbu.client.JBP;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;

import vrts.common.swing.JVCheckBox;
import vrts.common.swing.JVLabel;
import vrts.common.swing.JVRadioButton;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.MultilineCheckBox;

/**
 * Every LAB_ caption used below comes through the implemented LocalizedConstants interface, since
 * no other source for those names is imported.
 */
public class RestoreSharepointDlgPanel extends JPanel implements LocalizedConstants {

	/**
	 * Codes returned by getVersionEnabledOverWriteState: 0 when the overwrite button is chosen and
	 * 1 for the skip button. 2 is the fallback, which also covers the case where no button is
	 * selected.
	 */
	private static final int RESTORE_OVER_EXISTING = 0;
    private static final int SKIP = 1;
    private static final int ADD_NEW_VERSION = 2;

    /**
     * Codes returned by getRedirectionParams, checked in the order SQL (1), path (2) and workspace
     * (3). 0 is the fallback when the portal-site button is selected or nothing is selected.
     */
    private static final int REDIRECT_WEB_APP = 0;
    private static final int REDIRECT_DB_TO_SQL = 1;
    private static final int REDIRECT_GRT_TO_FSYS = 2;
    private static final int REDIRECT_GRT_TO_LIVE = 3;

    private JVCheckBox m_getRestoredDBOnlineCheckbox;
    private JVCheckBox m_releaseLockCheckbox;
    private MultilineCheckBox m_preserveIISCheckbox;
    private JVCheckBox m_redirectCheckbox;
    private JVCheckBox m_restoreMostRecentVersionCheckbox;
    private JVCheckBox m_includeSecInfoCheckbox;
    private JVCheckBox m_redirectSPCheckbox;

    private JVLabel m_versionEnabledLabel;
    private JVLabel m_versionNotEnabledLabel;
    private JVLabel m_restorePortalLabel;
    private JVLabel m_webServerLabel;
    private JVLabel m_restoreToDriveLabel;
    private JVLabel m_restoreToServerLabel;
    private JVLabel m_restoreToWorkspaceLabel;
    private JVLabel m_restoreToGRTSubSiteLabel;
    private JVLabel m_restoreToGRTListLabel;
    /**
     * The portal and web-server fields are read by getRestorePortal and getWebServer. Which field
     * is read depends on the redirect mode selected at that moment.
     */
    private CommonTextField m_restorePortalTextbox;
    private CommonTextField m_webServerTextbox;
    private CommonTextField m_restoreToDriveOrUNCTextbox;
    private CommonTextField m_restoreToServerTextbox;
    private CommonTextField m_restoreToWorkspaceTextbox;
    private CommonTextField m_restoreToGRTSubSiteTextbox;
    private CommonTextField m_restoreToGRTListTextbox;

    /**
     * componentPanel is the only child added to this panel, and the restore and redirect panels
     * are nested inside it. layoutComponents replaces both inner panels with fresh instances, so
     * the instances created here are never shown.
     */
    private JPanel componentPanel = new JPanel();
    private JPanel documentRestorePanel = new JPanel();
    private JPanel documentRedirectPanel = new JPanel();

    /**
     * Version-enabled choices. The group allows at most one of add-new, skip and overwrite to be
     * selected, and getVersionEnabledOverWriteState maps that choice to a code.
     */
    private ButtonGroup m_versionEnabledButtonGrp;
    private JVRadioButton m_vEnabledOverwriteButton;
    private JVRadioButton m_vEnabledDonotOverwriteButton;
    private JVRadioButton m_vEnabledAddNewButton;

    /**
     * Non-versioned choices. getOverWriteState reports whether the overwrite member of this pair
     * is selected.
     */
    private ButtonGroup m_versionNotEnabledButtonGrp;
    private JVRadioButton m_vNEnabledOverwriteButton;
    private JVRadioButton m_vNEnabledDonotOverwriteButton;

    /**
     * Groups the portal-site, SQL instance and individual-site buttons. Each member has an item
     * listener. Selecting one member makes the group deselect the previous one, so a single click
     * runs the handlers of both buttons.
     */
    private ButtonGroup m_redirectSPButtonGrp;
    private JVRadioButton m_sp2003Or2007Button;
    private JVRadioButton m_individualSPButton;
    private JVRadioButton m_sqldbredirectionButton;

    /**
     * Holds only the path button. Once selected, it stays selected until clearSelection is called,
     * because clicking a selected grouped radio button does not deselect it.
     */
    private ButtonGroup m_redirectToButtonGrp;
    private JVRadioButton m_redirectToPathButton;
    private JVRadioButton m_redirectToWorkspaceButton;
        
    /**
     * Together with m_isRelaseVersionCompatible, decides whether the version-enabled restore
     * controls, the preserve-IIS default and the individual-site toggle are active. Both flags
     * must be true.
     */
    private boolean isV2Type;
    
    /**
     * Default prefix written into the portal and workspace text fields. getRestorePortal treats a
     * portal field that still equals exactly this string as empty and returns null.
     */
    private static final String http = "http://";
	private boolean m_isRelaseVersionCompatible; 
    /**
     * layoutComponents must run before initComponentStates, because the second method calls
     * methods on widgets that exist only after layout. Swapping the two calls would throw a
     * NullPointerException.
     */
    public RestoreSharepointDlgPanel( boolean isV2Restore, boolean isReleaseVersionCompatible ){
    	
    	super();
    	isV2Type = isV2Restore;
    	m_isRelaseVersionCompatible = isReleaseVersionCompatible;
    	layoutComponents();
    	initComponentStates();   	
    }

    /**
     * Creates every widget, assigns captions, groups the radio buttons, wires the item listeners
     * and places components in nested GridBagLayout panels. Apart from the default text-field
     * contents, it sets no enabled or selected state; initComponentStates does that afterwards.
     */
    private void layoutComponents() {

    	m_releaseLockCheckbox = new JVCheckBox();
        m_preserveIISCheckbox = new MultilineCheckBox(LAB_SPS_PRESERVE_IIS);
        m_getRestoredDBOnlineCheckbox = new JVCheckBox();
        m_restoreMostRecentVersionCheckbox = new JVCheckBox();
        m_includeSecInfoCheckbox = new JVCheckBox();
        m_restorePortalLabel = new JVLabel();
        m_restorePortalTextbox = new CommonTextField();
        m_webServerLabel = new JVLabel();
    	m_webServerTextbox = new CommonTextField();
    	m_redirectCheckbox = new JVCheckBox();
    	m_redirectSPCheckbox = new JVCheckBox();
    	m_restoreToDriveOrUNCTextbox = new CommonTextField();
    	m_restoreToServerTextbox = new CommonTextField();
    	m_restoreToWorkspaceTextbox = new CommonTextField();
    	m_restoreToGRTSubSiteTextbox = new CommonTextField();
    	m_restoreToGRTListTextbox = new CommonTextField();

    	componentPanel.setLayout( new GridBagLayout() );
    	componentPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), LAB_SHAREPOINT_PORTAL_SERVER_2003));
    	m_getRestoredDBOnlineCheckbox.setText(LAB_RECONNECT_WEB_SERVERS);
    	// One constraints object is reused for every add. GridBagLayout clones the constraints
    	// when a component is added, so changing fields afterwards affects only later adds. Any
    	// field a block does not reassign keeps the previous block's value; for example,
    	// gridheight stays 1 throughout.
    	GridBagConstraints gridBagConstraints = new GridBagConstraints();
    	gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		// A width of 9 lets each of the three top checkboxes span the row. Rows 0 to 2 hold these
		// checkboxes, and rows 3 and 4 hold the nested panels.
		gridBagConstraints.gridwidth = 9;
		gridBagConstraints.gridheight = 1;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new Insets(1,5,1,0);	
		componentPanel.add( m_getRestoredDBOnlineCheckbox, gridBagConstraints );
		
        m_releaseLockCheckbox.setText(LAB_SPS_RELEASE_LOCK);
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.gridwidth = 9;
		gridBagConstraints.gridheight = 1;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new Insets(1,5,1,0);	
		componentPanel.add(m_releaseLockCheckbox, gridBagConstraints);

		m_preserveIISCheckbox.setText(LAB_SPS_PRESERVE_IIS);
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.gridwidth = 9;
		gridBagConstraints.gridheight = 1;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 0.5;
		gridBagConstraints.insets = new Insets(1,5,5,0);	
		componentPanel.add(m_preserveIISCheckbox, gridBagConstraints);
		
		//for restoring document(s)
		documentRestorePanel = new JPanel();
		documentRestorePanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), LAB_SPS_RESTORE_EXISTING));
		documentRestorePanel.setLayout( new GridBagLayout() );
    	
		// Rows 0-3 hold the version-enabled label and its three buttons, rows 4-6 the
		// non-versioned label and its two buttons, and rows 7-8 the two checkboxes. Buttons use a
		// left inset of 18 against 10 for labels, so they appear indented under their label.
		m_versionEnabledLabel = new JVLabel(LAB_VERSIONING_ENABLED);
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridwidth = 8;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new Insets(1,10,1,10);	
    	documentRestorePanel.add(m_versionEnabledLabel, gridBagConstraints);
    	
    	m_versionEnabledButtonGrp = new ButtonGroup();
    	
    	m_vEnabledAddNewButton = new JVRadioButton(LAB_SPS_ADD_VERSION);
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.gridwidth = 8;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new Insets(1,18,1,10);	
		documentRestorePanel.add(m_vEnabledAddNewButton, gridBagConstraints);
		
    	m_vEnabledDonotOverwriteButton = new JVRadioButton(LAB_SPS_SKIP_VERSION_ENABLED);
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.gridwidth = 8;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new Insets(1,18,1,10);	
		documentRestorePanel.add(m_vEnabledDonotOverwriteButton, gridBagConstraints);
		
		m_vEnabledOverwriteButton = new JVRadioButton(LAB_SPS_RESTORE_VERSION_ENABLED);
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.gridwidth = 8;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new Insets(1,18,1,10);	
		documentRestorePanel.add(m_vEnabledOverwriteButton, gridBagConstraints);

		// Grouping makes the three buttons mutually exclusive. setRestorePanelEnabled(true) later
		// picks the skip button as the default.
		m_versionEnabledButtonGrp.add(m_vEnabledAddNewButton);
		m_versionEnabledButtonGrp.add(m_vEnabledDonotOverwriteButton);
		m_versionEnabledButtonGrp.add(m_vEnabledOverwriteButton);
		
		m_versionNotEnabledLabel = new JVLabel(LAB_SPS_VERSIONING_NENABLED);
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.gridwidth = 8;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new Insets(1,10,1,10);	
		documentRestorePanel.add(m_versionNotEnabledLabel, gridBagConstraints);
		
    	m_versionNotEnabledButtonGrp = new ButtonGroup();
		m_vNEnabledDonotOverwriteButton = new JVRadioButton(LAB_SPS_SKIP_VERSION_NENABLED);
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 5;
		gridBagConstraints.gridwidth = 8;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new Insets(1,18,1,10);	
		documentRestorePanel.add(m_vNEnabledDonotOverwriteButton, gridBagConstraints);

		m_vNEnabledOverwriteButton = new JVRadioButton(LAB_SPS_RESTORE_VERSION_NENABLED);
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 6;
		gridBagConstraints.gridwidth = 8;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new Insets(1,18,1,10);	
		documentRestorePanel.add(m_vNEnabledOverwriteButton, gridBagConstraints);

		m_versionNotEnabledButtonGrp.add(m_vNEnabledDonotOverwriteButton);
		m_versionNotEnabledButtonGrp.add(m_vNEnabledOverwriteButton);

		m_restoreMostRecentVersionCheckbox.setText(LAB_SPS_RECENT_VERSION);
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 7;
		gridBagConstraints.gridwidth = 8;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new Insets(1,8,1,10);	
		documentRestorePanel.add(m_restoreMostRecentVersionCheckbox, gridBagConstraints);
    	
        m_includeSecInfoCheckbox.setText( LAB_SPS_SECURITY_INFO );
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 8;
		gridBagConstraints.gridwidth = 8;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new Insets(1,8,1,10);	
		documentRestorePanel.add(m_includeSecInfoCheckbox, gridBagConstraints);
		 
		// Places the restore panel in row 3 of componentPanel, under the three checkboxes.
		// gridwidth drops back to 1 because the previous blocks left it at 8.
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.gridwidth = 1;
		gridBagConstraints.gridheight =1;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
	    gridBagConstraints.insets = new Insets(5,12,1,20);	
		componentPanel.add(documentRestorePanel, gridBagConstraints);
		
		// Document redirection panel
		documentRedirectPanel = new JPanel();
		documentRedirectPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), LAB_SPS_REDIRECTION ));
		documentRedirectPanel.setLayout( new GridBagLayout() );
		
		// Places the redirect panel in row 4, below the restore panel. Its children are added to
		// it afterwards.
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.gridwidth = 1;
		gridBagConstraints.gridheight =1;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 0.5;
		gridBagConstraints.insets = new Insets(1,12,1,20);	
		componentPanel.add(documentRedirectPanel, gridBagConstraints);

		m_redirectCheckbox.setText(LAB_SPS_REDIRECT);
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridwidth = 8;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new Insets(1,12,1,10);	
		documentRedirectPanel.add(m_redirectCheckbox, gridBagConstraints);
		// Toggling the redirect checkbox enables or disables the whole redirect area through
		// handleRedirectCheckbox.
		m_redirectCheckbox.addItemListener(new ItemListener(){
			public void itemStateChanged(ItemEvent evt)	   
			{handleRedirectCheckbox(evt);}
		});

		m_redirectSPButtonGrp = new ButtonGroup();
    	m_sp2003Or2007Button = new JVRadioButton(LAB_SPS_PORTAL_SITES);
    	m_sqldbredirectionButton = new JVRadioButton(LAB_SPS_SQL_INSTANCE);
    	
		// The portal-site and SQL buttons share row 1, in columns 1 and 2. The 205-pixel left
		// inset on the SQL button spaces them apart horizontally.
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.gridwidth = 8;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new Insets(1,15,1,10);	
		documentRedirectPanel.add(m_sp2003Or2007Button, gridBagConstraints);
		// Runs on both selection and deselection. For that reason resetRedirLabels checks the
		// current selection rather than the event.
		m_sp2003Or2007Button.addItemListener(new ItemListener(){
			public void itemStateChanged(ItemEvent evt)	{ resetRedirLabels(evt);}
		});

		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.gridwidth = 8;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new Insets(1,205,1,10);	
		documentRedirectPanel.add(m_sqldbredirectionButton, gridBagConstraints);
		m_sqldbredirectionButton.addItemListener(new ItemListener(){
			public void itemStateChanged(ItemEvent evt)	{ resetRedirLabels( evt );}
		});
		
		m_individualSPButton = new JVRadioButton(LAB_SPS_SITES_DOCS);
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.gridwidth = 8;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new Insets(1,15,1,10);	
		documentRedirectPanel.add(m_individualSPButton, gridBagConstraints);
		// Selecting or deselecting the individual-site option switches between the path controls
		// and the portal and web-server fields.
		m_individualSPButton.addItemListener(new ItemListener(){
 								public void itemStateChanged(ItemEvent evt)	{
 								        handleIndividualSharePointOptionSelection(evt);}});

		m_redirectSPButtonGrp.add(m_sp2003Or2007Button);
		m_redirectSPButtonGrp.add(m_sqldbredirectionButton);
		m_redirectSPButtonGrp.add(m_individualSPButton);
		
        // Rows 2 and 3 each pair a label in column 0 with a text field in column 1.
        // resetRedirLabels relabels both rows when the SQL option is chosen.
        m_restorePortalLabel.setText( LAB_SPS_REDIRECT_URL );
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.gridwidth = 8;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new Insets(1,20,1,10);	
		documentRedirectPanel.add(m_restorePortalLabel, gridBagConstraints);
		
        // The field starts with the http prefix, and getRestorePortal ignores it while it holds
        // only that prefix.
        m_restorePortalTextbox.setText(http);
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.gridwidth = 8;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new Insets(1,180,1,10);	
		documentRedirectPanel.add(m_restorePortalTextbox, gridBagConstraints);
		
        m_webServerLabel.setText( LAB_SPS_FRONT_WEB_SERVER );
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.gridwidth = 8;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new Insets(1,20,1,10);	
		documentRedirectPanel.add(m_webServerLabel, gridBagConstraints);
    	
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.gridwidth = 8;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new Insets(1,180,1,10);	
		documentRedirectPanel.add(m_webServerTextbox, gridBagConstraints);

		m_redirectToButtonGrp = new ButtonGroup();
		m_redirectToPathButton = new JVRadioButton(LAB_SPS_REDIRECT_PATH);
		
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 5;
		gridBagConstraints.gridwidth = 8;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new Insets(1,25,1,10);	
		documentRedirectPanel.add(m_redirectToPathButton, gridBagConstraints);
		// The path button toggles the drive/UNC fields against the server fields through
		// disableRelevantControls.
		m_redirectToPathButton.addItemListener(new ItemListener(){
 								public void itemStateChanged(ItemEvent evt)	{
 								        disableRelevantControls(evt);}});

		m_restoreToDriveLabel = new JVLabel(LAB_SPS_RESTORE_UNC);
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 6;
		gridBagConstraints.gridwidth = 8;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new Insets(1,30,1,10);	
		documentRedirectPanel.add(m_restoreToDriveLabel, gridBagConstraints);
		
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 6;
		gridBagConstraints.gridwidth = 8;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new Insets(1,205,1,10);	
		documentRedirectPanel.add(m_restoreToDriveOrUNCTextbox, gridBagConstraints);
		
		m_redirectToWorkspaceButton = new JVRadioButton(LAB_SPS_REDIRECT_WORKSPACE);
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 8;
		gridBagConstraints.gridwidth = 8;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new Insets(1,25,1,10);	
		
		m_restoreToWorkspaceLabel = new JVLabel(LAB_SPS_FRONT_RESTORE_WORKSPACE);
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 9;
		gridBagConstraints.gridwidth = 8;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new Insets(1,30,1,10);	

        m_restoreToWorkspaceTextbox.setText(http);
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 9;
		gridBagConstraints.gridwidth = 8;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new Insets(1,325,1,10);	

		m_restoreToGRTSubSiteLabel = new JVLabel(LAB_SPS_GRT_SUBSITE_NAME);
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 10;
		gridBagConstraints.gridwidth = 8;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new Insets(1,30,1,10);	

		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 10;
		gridBagConstraints.gridwidth = 8;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new Insets(1,325,1,10);	

		m_restoreToGRTListLabel = new JVLabel(LAB_SPS_GRT_LIST_NAME);
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 11;
		gridBagConstraints.gridwidth = 8;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new Insets(1,30,1,10);	

		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 11;
		gridBagConstraints.gridwidth = 8;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new Insets(1,325,1,10);	
		
		m_restoreToServerLabel = new JVLabel(LAB_SPS_FRONT_RESTORE_SERVER);
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 12;
		gridBagConstraints.gridwidth = 8;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new Insets(1,30,1,10);	

		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 12;
		gridBagConstraints.gridwidth = 8;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new Insets(1,325,1,10);	

		m_redirectToButtonGrp.add(m_redirectToPathButton);
		
		// This panel's own layout holds only componentPanel, placed in row 1.
		this.setLayout( new GridBagLayout() );
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.gridheight = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 0.5;
        gridBagConstraints.insets = new Insets(5, 0, 5, 0);	
        this.add(componentPanel, gridBagConstraints);
        // updateUI reapplies the current look-and-feel delegate to this panel once all children
        // are in place.
        this.updateUI();
        
	}
    
    /**
     * Sets the starting state: web-server reconnect checked, redirect checkbox enabled but
     * unchecked, and the whole redirect area disabled. The version-enabled restore controls are
     * enabled only when both constructor flags are true. Otherwise they are disabled, and so are
     * the release-lock and preserve-IIS checkboxes.
     */
    private void initComponentStates() {
    	// Holds false for every call below; the local only gives a name to the disabled state.
    	boolean enabledFlag = false; 	
        m_getRestoredDBOnlineCheckbox.setSelected(true);
    	m_redirectCheckbox.setEnabled(true);	

    	if(isV2Type && m_isRelaseVersionCompatible){
    		setRestorePanelEnabled(true);
            // Preserve-IIS starts checked only in this mode, and the release-lock checkbox is left
            // enabled and unchecked.
            m_preserveIISCheckbox.setSelected(true);
    	}
        else {
        	setRestorePanelEnabled(false);
        	m_releaseLockCheckbox.setEnabled(enabledFlag);
        	m_preserveIISCheckbox.setEnabled(enabledFlag);
        }      
        // Both calls pass false, so every redirect button and field starts disabled and the path
        // selection is cleared.
        setRedirectOptions(enabledFlag);
    	setRedirectV2Options(enabledFlag);
    }
   
    /**
     * Called on both selection and deselection of the path button. When selected, the drive/UNC
     * label and field are enabled and the server label and field are disabled. When deselected,
     * which only happens through clearSelection, the reverse applies.
     */
    private void disableRelevantControls(ItemEvent evt){
    	
    	if(m_redirectToPathButton.isSelected()){
    		setRedirectToPathOptions(true);
    		setRedirectToWorkspaceOptions(false);
    	}else{
    		setRedirectToPathOptions(false);
    		setRedirectToWorkspaceOptions(true);
    	}
    }
    
    /**
     * Enables or disables the drive/UNC label and its text field together.
     */
    private void setRedirectToPathOptions(boolean state){
    	
    	m_restoreToDriveLabel.setEnabled(state);
    	m_restoreToDriveOrUNCTextbox.setEnabled(state);
}
    
    /**
     * Enables or disables the server label and its text field together.
     */
    private void setRedirectToWorkspaceOptions(boolean state){
      	m_restoreToServerLabel.setEnabled(state);
    	m_restoreToServerTextbox.setEnabled(state);
    }
    
    /**
     * Enables or disables the version-enabled block and the two trailing checkboxes. With true it
     * also preselects skip and the security-info checkbox. The non-versioned pair is always
     * enabled with skip selected, so getOverWriteState returns false until the user picks
     * overwrite.
     */
    private void setRestorePanelEnabled(boolean enableFlag) {
        m_restoreMostRecentVersionCheckbox.setEnabled(enableFlag);
        m_includeSecInfoCheckbox.setEnabled(enableFlag);
        m_vEnabledAddNewButton.setEnabled(enableFlag);
        m_vEnabledDonotOverwriteButton.setEnabled(enableFlag);
        m_vEnabledOverwriteButton.setEnabled(enableFlag);
        m_versionEnabledLabel.setEnabled(enableFlag);

        m_includeSecInfoCheckbox.setSelected(enableFlag);
        // With false this leaves any grouped selection in place, because ButtonGroup ignores
        // deselection through setSelected. At construction nothing is selected yet, so
        // getVersionEnabledOverWriteState then returns ADD_NEW_VERSION (2).
        m_vEnabledDonotOverwriteButton.setSelected(enableFlag);
        
        m_versionNotEnabledLabel.setEnabled(true);
        m_vNEnabledDonotOverwriteButton.setEnabled(true);
        m_vNEnabledOverwriteButton.setEnabled(true);
        m_vNEnabledDonotOverwriteButton.setSelected(true);
    }
    
    /**
     * Enabling selects the path button, which fires disableRelevantControls, and then forces the
     * workspace fields off. Disabling clears the path button selection through its group.
     */
    private void setRedirectV2Options(boolean enableFlag) {
    
    	//for document redirection
    	m_redirectToPathButton.setEnabled(enableFlag);
    	// When the state changes, selecting fires the path button's listener, which runs
    	// disableRelevantControls. The explicit calls below set the same state again, so the
    	// result holds even when no event fires.
    	m_redirectToPathButton.setSelected(enableFlag);
    	if(!enableFlag)
    		m_redirectToButtonGrp.clearSelection();
    	setRedirectToPathOptions(enableFlag);
		// On disable, the clearSelection above fires the deselect branch of
		// disableRelevantControls if the path button had been selected, and that branch enables
		// the server fields.
		if(enableFlag)
			setRedirectToWorkspaceOptions(!enableFlag);
    }
    
    /**
     * Runs on every selection change of the individual-site button, including its deselection when
     * the portal-site or SQL button is chosen. When selected, the path controls are enabled and
     * the portal and web-server fields are disabled. When deselected, the reverse applies.
     */
    private void handleIndividualSharePointOptionSelection(ItemEvent evt){
    	
    	if(m_individualSPButton.isSelected()){
    		setRedirectV2Options(true);
    		setSP2003Buttons(false);
		}
    	else{
    		setRedirectV2Options(false);
    		setSP2003Buttons(true);
		}
    }
    
    /**
     * Enables or disables both caption rows and both text fields together; the rows are relabeled
     * for SQL mode.
     */
    private void setSP2003Buttons(boolean state){
    	
    	m_restorePortalLabel.setEnabled(state);
		m_webServerLabel.setEnabled(state);
		m_restorePortalTextbox.setEnabled(state);
		m_webServerTextbox.setEnabled(state);   	
    }
      
    /**
     * Mirrors the redirect checkbox onto the redirect area. Checking it enables the portal-site
     * and SQL buttons and their fields, and selects the portal-site button, which in turn fires
     * resetRedirLabels.
     */
    private void handleRedirectCheckbox(ItemEvent evt)   
    {
    	
    	boolean enableFlag = m_redirectCheckbox.isSelected();
    	setRedirectSiteState(enableFlag);

    	// The individual-site button is toggled here only when both constructor flags are true.
    	// Otherwise it keeps the disabled state set at construction.
    	if(isV2Type && m_isRelaseVersionCompatible)
    		m_individualSPButton.setEnabled(enableFlag);
    }
    
	/**
	 * Shared by handleRedirectCheckbox and setRedirectOptions. It switches the portal-site and SQL
	 * buttons and their two rows.
	 */
	private void setRedirectSiteState(boolean enableFlag) {
		//for portal redirection
    	setSP2003Buttons(enableFlag);
	   	m_sp2003Or2007Button.setEnabled(enableFlag);
	   	m_sqldbredirectionButton.setEnabled(enableFlag);
	   	
	   	// With true, selecting the portal-site button makes the group deselect the SQL or
	   	// individual button and run that button's handler. With false, ButtonGroup keeps whichever
	   	// button is already selected.
	   	m_sp2003Or2007Button.setSelected(enableFlag);

	   	//individually set the states for all the other controls here
	   	if(!enableFlag){
	   		// Disabling also turns off the path and server fields and the path button, which
	   		// setSP2003Buttons does not cover.
	   		setRedirectToPathOptions(false);
	   		setRedirectToWorkspaceOptions(false);
	   		m_redirectToPathButton.setEnabled(false);
	   	}
	}
    
    /**
     * Called only from initComponentStates. It adds the individual-site button to the controls
     * that setRedirectSiteState switches.
     */
    private void setRedirectOptions(boolean enableFlag) {
        m_individualSPButton.setEnabled(enableFlag);
        setRedirectSiteState(enableFlag);
    }
    
    public String getRestorePortal()
    {
    	String retValue = null;
    	if(isSP2003Or2007ButtonChecked()){
    		if(!m_restorePortalTextbox.getText().equals(http))
    			retValue = m_restorePortalTextbox.getText();
    	} else if (isRedirectToAlternateSQLChecked()){
    		// The SQL branch checks untrimmed length, so a field containing only spaces is still
    		// returned. The other branches trim before checking.
    		if (m_restorePortalTextbox.getText().length() > 0)
    			retValue = m_restorePortalTextbox.getText();		
    	} else if(!isRedirectToPathButtonChecked()){
    		// Reached when neither portal-site nor SQL is selected and the path button is clear.
    		// Right after construction the server field is empty, so the method returns null.
    		if(m_restoreToServerTextbox.getText().trim().length() > 0)
    			retValue = m_restoreToServerTextbox.getText();
    	}else if(isRedirectToPathButtonChecked()){
    		if(m_restoreToDriveOrUNCTextbox.getText().trim().length() > 0)
    			retValue = m_restoreToDriveOrUNCTextbox.getText();
     	}
    	return retValue;
    }
        
    /**
     * Runs on both selection and deselection of the portal-site and SQL buttons, so it reads the
     * current selection. If SQL is selected, it clears the field and relabels the rows for
     * instance and database names. If portal-site is selected, it restores the prefix and the URL
     * and web-server captions. In every case the path and server fields are disabled; with neither
     * button selected, only that disabling happens.
     */
    private void resetRedirLabels(ItemEvent evt) {
        if (isRedirectToAlternateSQLChecked()) {
            m_restorePortalTextbox.setText("");
            m_restorePortalLabel.setText(LAB_SPS_SQL_SERVERINSTANCE_NAME);
            m_webServerLabel.setText(LAB_SPS_SQL_TARGETDATABASE_NAME);
            
        } else if (isSP2003Or2007ButtonChecked()) {
            m_restorePortalTextbox.setText(http);
            m_restorePortalLabel.setText(LAB_SPS_REDIRECT_URL);
            m_webServerLabel.setText(LAB_SPS_FRONT_WEB_SERVER);
        }
        setRedirectToWorkspaceOptions(false);
        setRedirectToPathOptions(false);
    }
    
    /**
     * When the path button is selected, the value is also copied into the drive/UNC field, so
     * getRestorePortal returns it in that mode too.
     */
    public void setRestorePortal( String portalName ){
        m_restorePortalTextbox.setText(portalName);
        if(isRedirectToPathButtonChecked())
        	m_restoreToDriveOrUNCTextbox.setText(portalName);
    }
    
    /**
     * For portal-site or SQL mode, returns the web-server field when its trimmed text is
     * non-empty; in SQL mode that field is captioned as the target database name. Returns null
     * when none of the three buttons checked here is selected.
     */
    public String getWebServer()
    {
    	String retValue = null;
    	
        if(isSP2003Or2007ButtonChecked()){
        	if(m_webServerTextbox.getText().trim().length() > 0)
        		retValue = m_webServerTextbox.getText();
        }	
        else if ( isRedirectToAlternateSQLChecked()){
         	if(m_webServerTextbox.getText().trim().length() > 0)
         		retValue = m_webServerTextbox.getText();
        }
    	else if(isRedirectToPathButtonChecked()) {
    		if(m_restoreToDriveOrUNCTextbox.getText().trim().length() > 0)
    			retValue = m_webServerTextbox.getText();
    	}
        
        return retValue;
    }
    
    public void setWebServer( String serverName ){
        m_webServerTextbox.setText( serverName );
    }

    public boolean isReleaseLockCheckboxSelected()
    {
        return m_releaseLockCheckbox.isSelected();
    }
    
    /**
     * Changes visibility only. isReleaseLockCheckboxSelected still reports the checkbox's
     * selection while it is hidden.
     */
    public void setReleaseLockCheckboxVisible(boolean enable) {
    	m_releaseLockCheckbox.setVisible(enable);
    }
    
    public boolean isPreserveIISCheckboxSelected()
    {
        return m_preserveIISCheckbox.isSelected();
    }
    
    public boolean isRestoredDBOnlineCheckbox()
    {
    	return m_getRestoredDBOnlineCheckbox.isSelected();
    }
    
    public boolean isRedirectChecked()
    {    	
   		return m_redirectCheckbox.isSelected();       
    }

    public boolean isRestoreMostRecentVersionChecked()
    {
    	return m_restoreMostRecentVersionCheckbox.isSelected();
    }

    public boolean isIncludeSecInfoChecked() {
    	return m_includeSecInfoCheckbox.isSelected();
     }

    public boolean isRedirectSPChecked()
    {
    	return m_redirectSPCheckbox.isSelected();
    }

    public boolean isSP2003Or2007ButtonChecked() {
    	return m_sp2003Or2007Button.isSelected();
    }
    
    public boolean isRedirectToPathButtonChecked() {
    	return m_redirectToPathButton.isSelected();
    }
  
    public boolean isRedirectToAlternateSQLChecked(){
    	return m_sqldbredirectionButton.isSelected();
    }
    
    /**
     * True only when the non-versioned overwrite button is selected. Skip is the default set by
     * setRestorePanelEnabled.
     */
    public boolean getOverWriteState() {
    	return m_vNEnabledOverwriteButton.isSelected();
    }

    /**
     * Starts from ADD_NEW_VERSION and overrides it only for overwrite (0) or skip (1). For
     * example, the default skip selection after construction with both flags true yields 1.
     */
    public int getVersionEnabledOverWriteState() {
    	
        int retValue = ADD_NEW_VERSION;

        if (m_vEnabledOverwriteButton.isSelected()) {
        	retValue = RESTORE_OVER_EXISTING;
        } else if (m_vEnabledDonotOverwriteButton.isSelected()) {
        	retValue = SKIP;
        }
        return retValue;
    }
   
    /**
     * Checks SQL, then path, then workspace; with the portal-site button selected, or nothing
     * selected, the result stays REDIRECT_WEB_APP (0). It does not read the redirect checkbox, so
     * a selection made earlier still counts after the checkbox is unchecked.
     */
    public int getRedirectionParams() {
    	int retValue = REDIRECT_WEB_APP;  
    	if(isRedirectToAlternateSQLChecked())
    		retValue = REDIRECT_DB_TO_SQL;
    	else if( isRedirectToPathButtonChecked()){ 
    		retValue = REDIRECT_GRT_TO_FSYS;
    	}
    	else if (m_redirectToWorkspaceButton.isSelected()){
    		retValue = REDIRECT_GRT_TO_LIVE;
    	}
        return retValue;
    }
}
