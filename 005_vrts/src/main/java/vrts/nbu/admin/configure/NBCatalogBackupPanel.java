/*
 * Swing panel for viewing and editing a server's catalog backup settings, shown as four tabs
 * (intro, attributes, schedule, files) above OK, Cancel, Apply and Help buttons. Data is loaded
 * into inherited state such as serverInfo.nbSyncData, and changesExist compares the on-screen
 * values against it to detect unsaved edits. Reloads happen on a ReloadWindowEvent activation, or
 * when a server-data-change event from another source names the same host. Saving goes through the
 * inherited okButton_Action and is refused while the catalog configuration wizard is running
 * against the same host. The last constructed instance is kept in a static field so that static
 * callers can ask whether the panel is visible, which server it shows and whether edits are
 * pending.
 */
package vrts.nbu.admin.configure;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.ChangeMasterServerDialog;
import vrts.common.utilities.ChangesExistDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonTabbedPane;
import vrts.common.utilities.CommonUIFactory;
import vrts.common.utilities.CommonUtil;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.InputTextDialog;
import vrts.common.utilities.MultilineImagePanel;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.ReloadWindowEvent;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.configure.catwiz.NBCatalogConfigWizard;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.shared.admin.NBSyncData;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.HostnameValidator;
import vrts.shared.utilities.SharedUtil;

/**
 * The WindowListener methods track iconified state, trigger reloads on activation and
 * de-iconification, and treat a window close as a cancel.
 */
public class NBCatalogBackupPanel extends NBCatalogBackupAbstractUI
									implements WindowListener
{
    /**
     * Returned by getMyPreferredSize; main repeats the same 584x681 values as literals.
     */
    private static final int PREF_WIDTH = 584;
    private static final int PREF_HEIGHT = 681;
    
    /**
     * Static, so every instance shares it: each call to init overwrites it, and addNotify reads it
     * to offset components.
     */
    private static Insets myInsets;
    //-----------------------------------------------
    // Members specific to this UI implementation.
    //-----------------------------------------------
    private JPanel	attributesPanel, attributesTop;
    private JPanel 	introPanel;
    private InputTextDialog	changeHostDlg = null;
    private ChangeMasterServerDialog	changeMSDlg = null;
    private ChangesExistDialog		chgsExistDlg = null;
    
    /**
     * Most recently constructed panel, assigned as the constructor's last step; the static
     * isRunning, getCurrentServer and userChangesExist all answer from it and treat null as "not
     * running".
     */
    private static NBCatalogBackupPanel currentInstance = null ;
    /**
     * Set and cleared by windowIconified and windowDeiconified; decides whether a server-data
     * change reloads at once or is deferred.
     */
    private boolean iconified = false;
    private AttentionDialog invalidHostDlg = null;
    private javax.swing.JLabel label2;
    private javax.swing.JLabel label3;
    /**
     * These labels are created in createIntroPanel and createAttributesPanel, so they are null
     * until init has run.
     */
    private vrts.common.utilities.MultilineLabel clHotCatalogBkupsPolicies;
    private vrts.common.utilities.MultilineLabel scheduledToRun;
    private vrts.common.utilities.MultilineLabel notScheduledToRun;
    private vrts.common.utilities.MultilineLabel lastMediaUsed;
    
    // members for cache support
    private boolean reloadDataUponDeiconification = false;
    private Object lockObj = new Object();
    /**
     * Starts true so the first ReloadWindowEvent activation loads data; windowActivated clears it
     * and cancelButton_Action sets it again, so each new showing after a cancel reloads and drops
     * unsaved edits.
     */
    private boolean m_bReloadData = true;
    
    // Member Variables for non-abstracted GUI items.
    private CommonTabbedPane tabPanel1;
    /**
     * Null when the panel has no dialog host, as in main; the visibility checks and cancel then
     * fall back to getFrame().
     */
    private javax.swing.JDialog dialogFrame = null;
    private CommonImageButton okButton;
    private ServerPortal serverPortal_;
    /**
     * Rebuilt by updatePoliciesData and formatted into clHotCatalogBkupsPolicies; stays 0 until
     * that first update.
     */
    private Integer	catalogPolicyCount;

    /**
     * Used for the warning panel's padding on all four sides in createIntroPanel.
     */
    private final int WARNING_PANEL_INTERNAL_PADDING = 10;
    private final int WARNING_PANEL_HORIZONTAL_MARGIN = 30;
	
    /**
     * The super constructor receives the frame resolved from the dialog via Util.getFrame, and the
     * dialog itself is kept for visibility and parent lookups. The change listener is registered
     * before the policy fetch starts, and currentInstance is published only after
     * monitorPolicyUpdates returns.
     */
    public NBCatalogBackupPanel(UIArgumentSupplier uiArgSup, javax.swing.JDialog frame, int wWidth)
    {
        super(uiArgSup, Util.getFrame(frame), wWidth);
        this.dialogFrame = frame;
        serverPortal_ = PortalControl.getServerPortal(uiArgSup);
		
		// turn off StorageUnits logic for catalog panel
	checkingStorageUnits = false;
	
	// add a ServerDataChangeListener
	addServerDataChangeListener(new ServerDataChangeListener() {
	    // A change reloads this panel only when three things hold: the panel is showing, the event
	    // did not come from this panel (so its own saves do not cause a reload), and the event's
	    // server matches the displayed server according to HostnameValidator.isSameHost.
	    public void serverDataChanged(ServerDataChangeEvent e) {
		if (Debug.doDebug(16)) {
		    debugPrintln(16, "serverDataChanged(): " +
				 "isShowing() = " + isShowing() +
				 ", iconified = " + iconified +
				 ", e.getSource() != NBCatalogBackupPanel.this = " +
				 (e.getSource() != NBCatalogBackupPanel.this) +
				 ", e.getServer() = " + e.getServer());
		}

		if (isShowing() &&
		    e.getSource() != NBCatalogBackupPanel.this &&
		    (HostnameValidator.isSameHost(e.getServer(),
					  serverInfo.getCurrentServer()))) {
		    // While iconified the reload is only flagged; windowDeiconified performs it once when
		    // the window is restored.
		    if (!iconified)
			reloadCurrentServerData();
		    else
			reloadDataUponDeiconification = true;
		}
	    }
	});
		
	    // The policy fetch runs on its own thread so construction does not wait for it; nothing
	    // here joins the thread, so policies may still be unassigned when the constructor returns.
	    Thread t = new Thread(new Runnable() {
				    public void run() {
					policies = fetchPolicyData();
				    }
				    });
	    t.start();
	      // Called right after the thread starts, not after the fetch finishes.
	      monitorPolicyUpdates();
	    currentInstance = this ;
    }

    /**
     * False when no panel was ever built; otherwise reflects whether its hosting window is visible.
     */
    public static boolean	isRunning () {
	if ( null == currentInstance )
	{
	    return false ;
	}
	// When a dialog host exists, its visibility decides the result and the frame is not consulted.
	if ( null != currentInstance.dialogFrame ) {
	    return currentInstance.dialogFrame.isVisible() ;
	}
	return currentInstance.getFrame().isVisible() ;
    }

    public static String getCurrentServer () {
	// Returns null whenever the panel is absent or hidden, even though a server may still be
	// loaded.
	if ( !isRunning() ) {
	    return null;
	}
	return currentInstance.serverInfo.getCurrentServer();
    }

    /**
     * Tabs are added in a fixed order: intro at index 0, then attributes, schedule and files.
     * cancelButton_Action relies on index 0 being the intro tab. The media-server item listener
     * only logs new selections when debug level 16 is on.
     */
    protected void init() {
	serverInfo.mediaServer.addItemListener(new ItemListener() {
	    public void itemStateChanged(ItemEvent e) {
		if (e.getStateChange() == ItemEvent.SELECTED) {
		    if (Debug.doDebug(16)) {
			debugPrintln(16, "itemStateChanged(): " +
				     "new media server selected = " +
				     (String)serverInfo.mediaServer.getSelectedItem());
		    }
		}
	    }
	});

	GridBagLayout gridBagLayout = new GridBagLayout();
	setLayout(gridBagLayout);	
	// Captured before any children are sized; addNotify later uses these insets to pad the size
	// and shift components.
	myInsets = getInsets();
	tabPanel1 = new CommonTabbedPane();
	GridBagConstraints gbc = new GridBagConstraints();
	gbc.gridx = 0;
	gbc.weightx = 1.0;
	gbc.weighty = 1.0;
	gbc.fill = GridBagConstraints.BOTH;
	// The tabbed pane fills all spare space in both directions, with a 10 px gap above it.
	gbc.insets = new Insets(10,0,0,0);
	((GridBagLayout)getLayout()).setConstraints(tabPanel1, gbc);
	add (tabPanel1);
	
	introPanel = createIntroPanel();
	tabPanel1.addTab(ATTR_INTRO, introPanel);
	tabPanel1.setSelectedIndex(0);
	
	attributesPanel = createAttributesPanel();
	tabPanel1.addTab(ATTR_HDR, attributesPanel);
	
	schedulePanel=createSchedulePanel(false);
        // The schedule tab's content is indented 75 px from the left.
        schedulePanel.setBorder(new EmptyBorder(new java.awt.Insets(0, 75, 0, 0)));
	tabPanel1.addTab(SCHED_HDR, schedulePanel);
		
	outerFilesPanel=createFilesPanel();
	tabPanel1.addTab(FILES_HDR, outerFilesPanel);
		
	// This must follow createAttributesPanel, which is where label2 is created; called earlier,
	// label2 would still be null.
	label2.setEnabled(remoteMediaServersOK);

	JPanel buttonPane = createButtonPane();
	// The button row sits in the next grid row under the tabs, keeps its natural size and hugs the
	// right edge.
	gbc = new GridBagConstraints();
	gbc.gridx = 0;
	gbc.fill = GridBagConstraints.NONE;
	gbc.anchor = GridBagConstraints.EAST;
	gridBagLayout.setConstraints(buttonPane, gbc);
	add (buttonPane);
    }

    public String getTitle() {
	return CONFIG_CAT_BACK_TITLE;
    }

    /**
     * Returns the cursor that was in place so the caller can restore it with setDialogCursor once
     * the work is done.
     */
    public java.awt.Cursor setDialogWaitCursor() {
	java.awt.Cursor c = getCursor();
	setCursor(new java.awt.Cursor(java.awt.Cursor.WAIT_CURSOR));
	return c;
    }
    
    /**
     * A null argument restores the default arrow cursor rather than leaving the wait cursor
     * showing.
     */
    public void setDialogCursor(java.awt.Cursor c) {
	if (c != null) {
	    setCursor(c);
	}
	else {
	    setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
	}
    }

	/**
	 * Both schedule labels are placed in the grid, and updateScheduleText later shows exactly one
	 * of them. The policy-count text is first formatted with 0 and replaced when
	 * updatePoliciesData runs.
	 */
	private JPanel createIntroPanel() {
		
		scheduledToRun = new MultilineLabel(LBc_NewCatWiz_IsSched, 2, 40);
		notScheduledToRun = new MultilineLabel(LB_NewCatWiz_NotSched, 2, 40);
		catalogPolicyCount = new Integer( 0 );

		clHotCatalogBkupsPolicies = new MultilineLabel(
			SharedUtil.format(
				LB_NewCatWiz_HotCatBkup, 
				catalogPolicyCount.toString()
				)
			, 
			2, 
			40
			);

		MultilineImagePanel warningPanel=new MultilineImagePanel(INFO_IMAGE,Intro_Panel_Text, WARNING_PANEL_INTERNAL_PADDING); 	
		warningPanel.setInternalPadding( new java.awt.Insets(WARNING_PANEL_INTERNAL_PADDING, WARNING_PANEL_INTERNAL_PADDING, WARNING_PANEL_INTERNAL_PADDING, WARNING_PANEL_INTERNAL_PADDING));

		// The count line and the warning use a 25 px left inset; the two schedule lines use 30 px,
		// so they appear indented 5 px under the count.
		java.awt.Insets topInset = new java.awt.Insets( 20, 25, 2, 2 );
		java.awt.Insets indent = new java.awt.Insets( 2, 30, 2, 2 );
		
		JPanel panel = new JPanel(new GridBagLayout());
		
		GUIHelper.addTo(panel, clHotCatalogBkupsPolicies, 		0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, topInset, 0, 0);	
		GUIHelper.addTo(panel, scheduledToRun, 					0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, indent, 0, 0);	
		GUIHelper.addTo(panel, notScheduledToRun, 				0, 2, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, indent, 0, 0);	
				
		GUIHelper.addTo(panel, warningPanel, 		0, 3, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, topInset, 0, 0);	
		JPanel introPanel = new JPanel(new BorderLayout());
		introPanel.add(panel, BorderLayout.CENTER);
		return(introPanel);
	}

    /**
     * The button row is a single row of four equal cells with 2 px gaps. OK and Apply both save
     * through okButton_Action; OK passes true so the window closes after a successful save, Apply
     * passes false so it stays open.
     */
    private JPanel createButtonPane()
    {
        java.awt.GridLayout gridLayout = new java.awt.GridLayout(1, 4, 2, 2);
        JPanel buttonPane = new JPanel(gridLayout);
        okButton=new CommonImageButton(BT_OK);

        okButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                // Saving is refused with an attention dialog while the catalog wizard is
                // configuring the same host.
                if (!wizardConfiguringSameHost()) {
                    okButton_Action(true);
                } else {
                    showAttentionDialog(LocalizedStrings.LB_Must_Cancel_Wizard_Before_Saving);
                }
            }
        });
        buttonPane.add(okButton);
          
        CommonImageButton button = new CommonImageButton(BT_Cancel);
        button.addActionListener(new ActionListener()
            {
		public void actionPerformed(ActionEvent ae)
                {
                    cancelButton_Action();
                }
            });
        buttonPane.add(button);
  
        button = new CommonImageButton(BT_Apply);
        button.addActionListener(new ActionListener()
            {
		public void actionPerformed(ActionEvent ae)
                {
                    if (!wizardConfiguringSameHost()) {
                        okButton_Action(false);
                    } else {
                        showAttentionDialog(LocalizedStrings.LB_Must_Cancel_Wizard_Before_Saving);
                    }
                }
            });
        buttonPane.add(button);
        
        button = new CommonImageButton(BT_Help);
        // HelpAdapter picks the help topic from whichever tab is selected when the button is
        // pressed.
        button.addActionListener(new HelpAdapter());
        buttonPane.add(button);
        
        return buttonPane;
    }

    public CommonImageButton getOkButton() {
	return (okButton);
    }
    
  /**
   * Layout: row 0 holds attributesTop, with the media-server label and last-media label above the
   * server combo and last-media value; rows 1 and 2 hold the two destination-media panels; row 3
   * holds the job priority panel. The job priority panel is filled in every time but is added only
   * when bNbuVersion652AndAbove is true.
   */
  private JPanel createAttributesPanel() {
        JPanel attributesPanel=new JPanel();
        GridBagLayout gridBagLayout=new GridBagLayout();
        attributesPanel.setLayout(gridBagLayout);
            
        GridBagConstraints gbc;
        attributesTop=new JPanel();
       
        gbc=new GridBagConstraints();
        attributesTop.setLayout(gridBagLayout);
        
        
       	 gbc=new GridBagConstraints();
	 gbc.gridx=0;
	 gbc.gridy=0;
	 gbc.weightx=1.0;
	 gbc.anchor=GridBagConstraints.NORTH;
	 gbc.fill=GridBagConstraints.BOTH;
	 gbc.insets=new java.awt.Insets(10,10,0,10);
	((GridBagLayout)attributesPanel.getLayout()).setConstraints(attributesTop,gbc);
	attributesPanel.add(attributesTop); 
        
 	label2=new javax.swing.JLabel(MEDIA_SERVER); 
        gbc=new GridBagConstraints();
        gbc.gridx=0;
        gbc.gridy=0;
        gbc.weightx=1.0;
        gbc.anchor=GridBagConstraints.EAST;
        gbc.fill=GridBagConstraints.HORIZONTAL;
        gbc.insets=new java.awt.Insets(0,0,0,0);
        ((GridBagLayout)attributesTop.getLayout()).setConstraints(label2,gbc);
        attributesTop.add(label2);
       	label3=new javax.swing.JLabel(LAST_MEDIA_USED);
  	gbc=new GridBagConstraints();
        gbc.gridx=1;
        gbc.gridy=0;
        gbc.weightx=1.0;
        gbc.anchor=GridBagConstraints.WEST;
        gbc.fill=GridBagConstraints.NONE;
        gbc.insets=new java.awt.Insets(0,10,0,0);
        ((GridBagLayout)attributesTop.getLayout()).setConstraints(label3,gbc);
        attributesTop.add(label3);
        
        // Shows the last media ID from the loaded sync data at build time; updateAttributesPanel
        // refreshes it after each load.
        lastMediaUsed = new MultilineLabel(serverInfo.nbSyncData.lastID,1,30);
      	gbc=new GridBagConstraints();
        gbc.gridx=1;
        gbc.gridy=1;
        gbc.weightx=1.0;
        gbc.anchor=GridBagConstraints.WEST;
        gbc.fill=GridBagConstraints.NONE;
        gbc.insets=new java.awt.Insets(0,10,0,0);
        ((GridBagLayout)attributesTop.getLayout()).setConstraints(lastMediaUsed,gbc);
        attributesTop.add(lastMediaUsed);
        
       	
       	
 	gbc=new GridBagConstraints();
	gbc.gridx=0;
	gbc.gridy=1;
	gbc.anchor=GridBagConstraints.WEST;
	gbc.fill=GridBagConstraints.HORIZONTAL;
	gbc.insets=new java.awt.Insets(0,0,5,0);
	((GridBagLayout)attributesTop.getLayout()).setConstraints(serverInfo.mediaServer,gbc);
	attributesTop.add(serverInfo.mediaServer);
      
       
        // Exactly two destinations are created; changesExist and updateAttributesPanel index 0 and
        // 1 directly.
        mediaData = new DestinationMediaData[2]; 
        mediaData[0]=new DestinationMediaData(nbMediaIDInfo,MEDIA_1,getTitle(),serverInfo);
        Container mediaInputPanel=((DestinationMediaData)mediaData[0]).getDestinationMediaInputPanel();
       gbc=new GridBagConstraints();
       gbc.gridx=0;
       gbc.gridy=1;
       gbc.weightx=1.0;
       gbc.weighty=1.0;
       gbc.anchor=GridBagConstraints.NORTH;
       gbc.fill=GridBagConstraints.BOTH;
       gbc.insets=new java.awt.Insets(0,5,0,5);
       ((GridBagLayout)attributesPanel.getLayout()).setConstraints(mediaInputPanel,gbc);
       attributesPanel.add(mediaInputPanel); 
       
       mediaData[1]=new DestinationMediaData(nbMediaIDInfo,MEDIA_2,getTitle(),serverInfo);
       mediaInputPanel=((DestinationMediaData)mediaData[1]).getDestinationMediaInputPanel();
       gbc=new GridBagConstraints();
       gbc.gridx=0;
       gbc.gridy=2;
       gbc.weightx=1.0;
       gbc.weighty=1.0;
       gbc.fill=GridBagConstraints.BOTH;
       gbc.insets=new java.awt.Insets(0,5,0,5);
       ((GridBagLayout)attributesPanel.getLayout()).setConstraints(mediaInputPanel,gbc);
       attributesPanel.add(mediaInputPanel); 

	// job priority settings
	jobPriorityPanel.setBorder(BorderFactory.createEtchedBorder());
	gbc = new GridBagConstraints();
	gbc.gridx = 0;
	gbc.gridy = 0;
	gbc.weightx = 0;
	gbc.anchor = GridBagConstraints.NORTHWEST;
	gbc.fill = GridBagConstraints.NONE;
	gbc.insets = new java.awt.Insets(5, 5, 5, 5);
	((GridBagLayout)jobPriorityPanel.getLayout()).setConstraints(jobLabel,gbc);
	jobPriorityPanel.add(jobLabel);
	
	gbc = new GridBagConstraints();
	gbc.gridx = 1;
	gbc.gridy = 0;
	gbc.weightx = 0;
	gbc.anchor = GridBagConstraints.NORTHWEST;
	gbc.fill = GridBagConstraints.NONE;
	gbc.insets = new java.awt.Insets(5, 5, 5, 5);
	((GridBagLayout)jobPriorityPanel.getLayout()).setConstraints(jobPrioritySpinner,gbc);
	jobPriorityPanel.add(jobPrioritySpinner);

	gbc = new GridBagConstraints();
	gbc.gridx = 0;
	gbc.gridy = 1;
	gbc.weightx = 0;
	gbc.anchor = GridBagConstraints.NORTHWEST;
	gbc.fill = GridBagConstraints.NONE;
	gbc.insets = new java.awt.Insets(5, 5, 5, 5);
	// The info label spans both columns beneath the label and spinner.
	gbc.gridwidth = 2;
	((GridBagLayout)jobPriorityPanel.getLayout()).setConstraints(jobInfoLabel,gbc);
	jobPriorityPanel.add(jobInfoLabel);

	if (bNbuVersion652AndAbove) {
	  gbc = new GridBagConstraints();
	  gbc.gridx = 0;
	  gbc.gridy = 3;
	  gbc.weightx = 0;
	  gbc.weighty = 0;
	  gbc.anchor = GridBagConstraints.NORTHWEST;
	  gbc.fill = GridBagConstraints.NONE;
	  gbc.insets = new java.awt.Insets(5, 5, 5, 5);
	  ((GridBagLayout)attributesPanel.getLayout()).setConstraints(jobPriorityPanel,gbc);
	  attributesPanel.add(jobPriorityPanel);

	}

        return attributesPanel;
    }
    
    /**
     * The panel held in outerFilesPanel after the super call is wrapped in a new panel with
     * 10,10,20,10 insets. init stores the returned wrapper back into outerFilesPanel, and
     * HelpAdapter compares the selected tab against that wrapper.
     */
    JPanel createFilesPanel(){
        super.createFilesPanel();
        java.awt.Insets insets=new java.awt.Insets(10,10,20,10);
	JPanel panel1=new JPanel();
	panel1.setLayout(new GridBagLayout());
	constrain(outerFilesPanel,panel1, 10,1,insets,1.0,1.0,0,0);
	return panel1;
    }

    public void addNotify() {
        // The size is read before super.addNotify so the padding is added to the size the panel
        // had before it was attached.
        Dimension d = getSize();
        super.addNotify();
	// The adjustment runs only once per instance, even if the panel is removed and added again.
	if ( fComponentsAdjusted ) 
	    return;

	// Example: with insets top 3, left 5, bottom 3, right 5 and a size of 100x50, the panel
	// becomes 110x56 and a child at (0,0) moves to (5,3). When myInsets is null nothing moves, but
	// the flag is still set.
	if (myInsets != null) {
	    setSize(myInsets.left + myInsets.right + d.width,
		    myInsets.top + myInsets.bottom + d.height);
	    Component[] components = getComponents();
	    for (int i = 0; i < components.length; i++) {
		Point p = components[i].getLocation();
		p.translate(myInsets.left, myInsets.top);
		components[i].setLocation(p);
	    }
	}
	fComponentsAdjusted = true;
    } 
    boolean fComponentsAdjusted = false;
    
    /**
     * Cancel only hides the host window; edits are discarded by the reload that the restored flag
     * triggers on the next ReloadWindowEvent activation. It also returns the view to the intro
     * tab.
     */
    private void cancelButton_Action() {
	if (dialogFrame != null) {
	    dialogFrame.setVisible(false);
	}
	else {
	    getFrame().setVisible(false);
	}
	m_bReloadData = true;
	tabPanel1.setSelectedIndex(0);
    }
    
    /**
     * The wait cursor covers the inherited save. The schedule text is then refreshed from the
     * saved values, and the window closes only when the save set no error and bQuit was true.
     */
    private void okButton_Action(boolean bQuit) {
	java.awt.Cursor prevCur = setDialogWaitCursor();
	okButton_Action();
	updateScheduleText();
	setDialogCursor(prevCur);
	if (!saveError && (bQuit)) {
	    cancelButton_Action();
	}
    }
    
    /**	returns true if any changes have been made by the user and they have not
     yet been saved.  Returns false otherwise
     */
    public static boolean userChangesExist() {
	if ( null == currentInstance ) {
	    return false ;
	}
	return currentInstance.changesExist();
    }
    
    /**
     * Builds a throw-away NBSyncData from the controls and compares it field by field with
     * serverInfo.nbSyncData, returning true at the first difference. A media type of 0 means that
     * destination's ID and density are neither read nor compared.
     */
    boolean changesExist() {
	NBSyncData tempData = new NBSyncData(uiArgumentSupplier.getServerName());
	
	tempData.mediaServer = (String) serverInfo.mediaServer.getSelectedItem();
	
	tempData.s1MediaType = mediaData[0].getMediaType();
	if (tempData.s1MediaType != 0){
	    tempData.s1ID = mediaData[0].getMediaID().trim();
	    tempData.s1DensityStr = mediaData[0].getMediaDensity();
	}
	tempData.s2MediaType = mediaData[1].getMediaType();
	if (tempData.s2MediaType != 0){
	    tempData.s2ID = mediaData[1].getMediaID().trim();
	    tempData.s2DensityStr = mediaData[1].getMediaDensity();
	}


	// Maps the schedule radio buttons to the stored code: never is 0, afterEach is 1, and any
	// other choice is 2.
	if (never.isSelected())         tempData.backupWhen = 0;
	else if (afterEach.isSelected()) tempData.backupWhen = 1;
	else tempData.backupWhen = 2;
	int numFiles = fileList.getRowCount();
	tempData.includePaths = new String[numFiles];
	
	tempData.includePaths = fileList.getAbsolutePaths();
	
	// The selected media server counts as a change only while its combo is enabled.
	if (serverInfo.mediaServer.isEnabled())
	    if ( !tempData.mediaServer.equals(serverInfo.nbSyncData.mediaServer)) {
		return (true);
	    }
	if (tempData.s1MediaType != serverInfo.nbSyncData.s1MediaType)
	    return (true);
	if (tempData.s1MediaType != 0) {
	    if (!tempData.s1ID.equals(serverInfo.nbSyncData.s1ID))
		return (true);
	    if (!tempData.s1DensityStr.equals(serverInfo.nbSyncData.s1DensityStr))
		return (true);
	}
	if (tempData.s2MediaType != serverInfo.nbSyncData.s2MediaType)
	    return (true);
	if (tempData.s2MediaType != 0) {
	    if (!tempData.s2ID.equals(serverInfo.nbSyncData.s2ID))
		return (true);
	    if (!tempData.s2DensityStr.equals(serverInfo.nbSyncData.s2DensityStr))
		return (true);
	}
	if (tempData.backupWhen != serverInfo.nbSyncData.backupWhen)
	    return (true);
	
	// Paths are compared in order, so ["/a","/b"] against stored ["/b","/a"] counts as a change
	// even though the sets are equal.
	if (tempData.includePaths.length != serverInfo.nbSyncData.includePaths.length)
	    return (true);
	else {
	    for (int i = 0; i < tempData.includePaths.length; i++) {
		if (!tempData.includePaths[i].equals(serverInfo.nbSyncData.includePaths[i]))
		    return (true);
	    }
	}
	// Checked last, so the priority is compared only when every other field matches.
	if (jobPrioritySpinner.getCurrentValue() != serverInfo.nbSyncData.getPriority())
	  return(true);
	
	return (false);
    }
    
    /**
     * remoteMediaServersOK can change during the inherited reload of choices, so the label's
     * enabled state is refreshed afterwards.
     */
    void loadServerChoices() {
        super.loadServerChoices();
        label2.setEnabled(remoteMediaServersOK);
    }
    
    /**
     * The policy count and the schedule visibility are refreshed after the inherited UI refresh,
     * so they reflect the newly loaded data.
     */
    protected void updateUIData()
    {
        super.updateUIData();
        updatePoliciesData();
        updateScheduleText();
    }
    
    private void updateScheduleText() {
	// A non-zero schedule shows the "is scheduled" line; 0 shows the "not scheduled" line instead.
	if (getCatalogBackupSchedule() != 0) {
	    scheduledToRun.setVisible(true);
	    notScheduledToRun.setVisible(false);
	}
	else {
	    scheduledToRun.setVisible(false);
	    notScheduledToRun.setVisible(true);
	}
    }

    // Override given method to also update the hot catalog backup policies
    // string.
    protected void updatePoliciesData()
    {
        catalogPolicyCount = new Integer( getCatPolicyCount( ) );
        clHotCatalogBkupsPolicies.setText( 
            SharedUtil.format(
                LB_NewCatWiz_HotCatBkup,
                catalogPolicyCount.toString()
            )
        );
    }
    
    /**
     * The last-media label is updated and both destination option boxes are reset with false
     * before the inherited update runs with true.
     */
    void updateAttributesPanel() {
        lastMediaUsed.setText(serverInfo.nbSyncData.lastID);
        lastMediaUsed.invalidate();
        ((DestinationMediaData)mediaData[0]).resetOptionBox(false);
        ((DestinationMediaData)mediaData[1]).resetOptionBox(false);
        super.updateAttributesPanel(true);
    }

    /**
     * The three schedule radio buttons are invalidated and the panel re-validated so their layout
     * follows the inherited update.
     */
    void updateSchedulesPanel() {
	super.updateSchedulesPanel();
	afterEach.invalidate();
	afterAny.invalidate();
	never.invalidate();
	validate();
    }

    /**
     * The selected tab is matched by identity against the four stored panels; any other component
     * falls back to the general catalog topic.
     */
    class HelpAdapter implements ActionListener {
	public void actionPerformed(ActionEvent e) {
	    String helpID = "CBMainHelp";
	    Component selComp = tabPanel1.getSelectedComponent();
	    if (selComp == introPanel)
		helpID = "CBIntroHelp";
	    else if (selComp == attributesPanel)
		helpID = "CBAttributesHelp";
	    else if (selComp == schedulePanel)
		helpID = "CBSchedulesHelp";
	    else if (selComp == outerFilesPanel)
		helpID = "CBFilesHelp";
	    String helpSet = "Main";
	    Util.showHelpTopic(helpSet, helpID, Util.getWindow(NBCatalogBackupPanel.this));
	}
    }

    public Dimension getMyPreferredSize() {
        return(new Dimension(
               					PREF_WIDTH,
								PREF_HEIGHT
                            )
			  );
    }
    
    public void windowActivated(WindowEvent event)
    {
	// Only a ReloadWindowEvent reloads data, and only while m_bReloadData is set; other
	// activations just move focus to the media-server combo.
	if ((event instanceof ReloadWindowEvent) && m_bReloadData) {
	    m_bReloadData = false;
	    reloadCurrentServerData();
	}
	serverInfo.mediaServer.requestFocus();
    }
    
    private void reloadCurrentServerData() {
	loadServerData(serverInfo.getCurrentServer(), true);
    }

    /**
     * Clears the reload flag first so a later activation does not load the data a second time,
     * then loads the original server as a fresh load, which can raise the wizard warning.
     */
    private void reloadOriginalServerData() {
	m_bReloadData = false;
	loadServerData(serverInfo.originalServer, false);
    }

    /**
     * A fresh load (doingRefresh false) warns if the wizard is configuring the same host; the
     * dialog is queued through CommonUtil.invokeLater rather than shown inside the load. A
     * DataDownloadException is only printed to the debug stream and is not passed to the caller.
     */
    private void loadServerData(String server, boolean doingRefresh) {
	debugPrintln(16, "loadServerData(): loading data, " +
		     				"doingRefresh = " + doingRefresh +
		     				", server = " + server);
	try {
	    loadServerData(server);
	    if (!doingRefresh && wizardConfiguringSameHost()) {
		CommonUtil.invokeLater(new Runnable() {
		    public void run() {
			showAttentionDialog(LocalizedStrings.LB_Warning_Must_Cancel_Wizard_Before_Saving);
		    }
		});
	    }
	}
	catch (DataDownloadException e) {
	    e.printStackTrace(Debug.out);
	}
    }

    private boolean wizardConfiguringSameHost() {
	String wizardHost = NBCatalogConfigWizard.getCurrentServer();
	// Both conditions are needed: the wizard must be running and its server must match this
	// panel's current server by hostname comparison.
	return NBCatalogConfigWizard.isRunning() &&
	    HostnameValidator.isSameHost(wizardHost, serverInfo.getCurrentServer());
    }
    
    /** cancel work if window is closed */
    public void windowClosing(WindowEvent event)
    {
        // Closing the window behaves like Cancel, and also resets the sync data's status code to
        // 0.
        cancelButton_Action();
        
        serverInfo.nbSyncData.statusCode = 0;
    }
    
    public void windowOpened(WindowEvent event) { }
    
    public void windowClosed(WindowEvent event)
    {
    }

    public void windowDeactivated(WindowEvent event)
    {
	
    }
    
    public void windowIconified(WindowEvent event) {
	iconified = true;
    }
	
    /**
     * Performs any reload that serverDataChanged deferred while the window was iconified, clearing
     * the flag first so it runs once.
     */
    public void windowDeiconified(WindowEvent event) {
	iconified = false;
	if (reloadDataUponDeiconification) {
	    reloadDataUponDeiconification = false;
	    reloadCurrentServerData();
	}
    }	
    
    /**
     * Returns null when the panel has no dialog host.
     */
    protected Window getMyParent() {
	return dialogFrame;
    }

    /**
     * Standalone test harness that constructs the panel with a null argument supplier, no dialog
     * and a width of 0. pack recomputes the frame size from preferred sizes, so the 584x681 passed
     * to setSize is replaced.
     */
    public static void main(String args[]) {
	CommonUIFactory.setUIDefaults();
	Debug.debugLevel = 9;
	javax.swing.JFrame frame = new javax.swing.JFrame("Testing NBCatalogBackupPanel");
	frame.getContentPane().setLayout(new BorderLayout());
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	
	NBCatalogBackupPanel panel = new NBCatalogBackupPanel(null, null, 0);
	frame.getContentPane().add(panel, BorderLayout.CENTER);
	frame.setSize(584,681);
	frame.pack();
	frame.setLocation(400, 50);
	frame.setVisible(true);
    }
    
}
