package vrts.nbu.admin.common;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.border.EmptyBorder;

import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.Util;
import vrts.nbu.admin.icache.ServerDelegate;
import vrts.nbu.admin.icache.intf.IRobotInventoryPortal;
import vrts.nbu.admin.icache.misc.dto.BarcodeRuleInfo;
import vrts.nbu.admin.icache.misc.dto.HostInfo;
import vrts.nbu.admin.icache.misc.dto.MediaManagerInfo;
import vrts.nbu.admin.icache.misc.dto.RobotInfo;
import vrts.shared.admin.MediaManagerConstants;
import vrts.shared.admin.UpdateOptions;

/**
 * AdvancedRobotInvDialog is the dialog that lets the user view
 * barcode rules, media ID generation rules, media type mappings
 * and update options of a media manager.
 */
public final class AdvancedRobotInvDialog
    extends CommonBaseDialog
    implements ActionListener, LocalizedConstants, MediaManagerConstants, 
    vrts.nbu.admin.LocalizedConstants {

    private BarcodeRulesPanel     barcodeRulesPanel_;
    private UpdateOptionsPanel    generalOptionsPanel_;
    private MappingsPanel         mediaMappingsPanel_;
    private MediaIdGenerationPanel mediaIdGenerationPanel_;
    private JTabbedPane           tabbedPane_;
    private String                operation_ = "";
    private BarcodeRuleDialog     barcodeDialog_;
    private DeleteRuleDialog      deleteRuleDialog_;
    private MediaIdGenerationDialog mediaIdGenerationDialog_;
    
    private MediaManagerInfo 	  mediaManager_ = null; // For context.
    /**
     * These indices must follow the addTab() order in createMainPanel(): general 0, barcode 1,
     * media ID generation 2, mappings 3. helpButton_clicked() uses the same order as literal case
     * numbers.
     */
    private static int TAB_INDEX_GENERAL_OPTIONS = 0;
    private static int TAB_INDEX_BARCODE_RULES   = 0+1;
    private static int TAB_INDEX_MEDIA_MAPPINGS  = 2+1;

    private ActionListener actionListener_ = null;
    private DeviceMgmtInf  deviceMgmtInf_  = null;
    private RobotInfo      selectedRobot_  = null;
    private ServerDelegate serverPortal_   = null;

    /**
     * Creates the dialog.  This dialog should be initialized
     * using initialize().  Note this dialog is modal.
     */
    public AdvancedRobotInvDialog(DeviceMgmtInf deviceMgmtInf,
	JDialog parent,
	ServerDelegate serverPortal,
	ActionListener actionListener) {

        // The dialog is modal, so showing it blocks the caller until it is hidden. The listener is
        // handed to the base class and also kept for the child dialogs made in createMainPanel().
        super(parent, DG_ADVANCED_ROBOT_INVENTORY, true,
	      actionListener);

	serverPortal_ = serverPortal;
	actionListener_ = actionListener;
	deviceMgmtInf_ = deviceMgmtInf;

	// Make sure dialog is big enough
	int preferredWidth  = 467 + 213;
	// Content area is 680 x 500 pixels, plus the window insets on each side.
	int preferredHeight = 400 + 100;
	setSize( getInsets().left + getInsets().right  + preferredWidth, 
		 getInsets().top  + getInsets().bottom + preferredHeight );
        JPanel mainPanel = new JPanel( new BorderLayout( 0, 8 ) );
	mainPanel.setBorder(new EmptyBorder(8, 8, 8, 8));
	mainPanel.add( createMainPanel(), BorderLayout.CENTER );
	setContentPane( mainPanel );
    }

    /**
     * Create the main panel for this dialog.
     */
    private Component createMainPanel() {
        barcodeRulesPanel_         	= new BarcodeRulesPanel(); 
        generalOptionsPanel_       	= new UpdateOptionsPanel( (AdvancedRobotInvDialog )this,
								  serverPortal_ );
	mediaMappingsPanel_       	= new MappingsPanel( (AdvancedRobotInvDialog )this,
							     serverPortal_ );
	mediaIdGenerationPanel_		= new MediaIdGenerationPanel();
	barcodeDialog_                  = new BarcodeRuleDialog( (AdvancedRobotInvDialog )this,
								 serverPortal_,
								 actionListener_);
	mediaIdGenerationDialog_	= new MediaIdGenerationDialog( (AdvancedRobotInvDialog )this,
								 actionListener_ );
	tabbedPane_                	= new JTabbedPane();

	// Tab order here fixes the TAB_INDEX_* values and the help topic cases, so keep them in step.
	tabbedPane_.addTab(DG_MEDIA_SETTINGS, generalOptionsPanel_);
	tabbedPane_.addTab(DG_BARCODE_RULES, barcodeRulesPanel_);
	tabbedPane_.addTab(DG_MEDIA_ID_GENERATION, mediaIdGenerationPanel_);
	tabbedPane_.addTab(DG_MEDIA_TYPE_MAPPINGS, mediaMappingsPanel_);
	tabbedPane_.setSelectedIndex( 0 );
	
	JPanel panel = new JPanel();
	panel.setLayout(new BorderLayout());

	tabbedPane_.setBorder(new EmptyBorder(0, 0, 8, 0));
	panel.add(tabbedPane_, BorderLayout.CENTER);
	Component buttons[] = { getButton(OK), getButton(HELP) };
	panel.add(createButtonPanel(buttons), BorderLayout.SOUTH);

	setDefaultButton( okButton_ );

	// The mappings tab starts disabled and is enabled only by initializeMediaMappings() for robot
	// types that support mappings.
	tabbedPane_.setEnabledAt( TAB_INDEX_MEDIA_MAPPINGS, false );

	// Both panels report to this dialog, which dispatches on the action command in
	// actionPerformed().
	barcodeRulesPanel_.addButton   .addActionListener( this );
	barcodeRulesPanel_.changeButton.addActionListener( this );
	barcodeRulesPanel_.deleteButton.addActionListener( this );

	mediaIdGenerationPanel_.addButton_.addActionListener( this );
	mediaIdGenerationPanel_.changeButton_.addActionListener( this );
	mediaIdGenerationPanel_.deleteButton_.addActionListener( this );

	return panel;
    }

    /**
     * Handles a button clicked event sent up from internal
     * components.
     */
    @Override
    public void actionPerformed( ActionEvent e ) {
        // Every registered source must be a CommonImageButton, or the cast throws
        // ClassCastException. Commands are compared case-sensitively.
        String cmd = ((CommonImageButton)(CommonImageButton)e.getSource()).getActionCommand();
	if( cmd.equals("help") ) {
	    helpButton_clicked();
	} else if( cmd.equals("new-barcode-rule") ) {
	    newRuleButton_clicked();
	} else if( cmd.equals("change-barcode-rule") ) {
	    changeRuleButton_clicked();
	} else if( cmd.equals("delete-barcode-rule") ) {
	    deleteRuleButton_clicked();
	} else if( cmd.equals("new-generation-rule") ) {
	    newMediaGenButton_clicked();
	} else if( cmd.equals("change-gen-rule") ) {
	    changeMediaGenButton_clicked();
	} else if( cmd.equals("delete-gen-rule") ) {
	    // Barcode and generation deletes share one handler, which picks its branch from the
	    // selected tab.
	    deleteRuleButton_clicked();
	} else {
	    debugPrint( "actionPerformed(): ERROR - Command `"+ cmd + "' not handled." );
	}
    }

    /**
     * Sets the initial state of the dialog.  The selected media
     * manager is given that is used to set some of the options
     * in display.
     * @param  mediaManager  the selected media manager.
     * @param  robot         the selected robot, or null.
     */
    public void initialize(MediaManagerInfo mediaManager, RobotInfo robot) {
        mediaManager_ = mediaManager;
	selectedRobot_ = robot;

	initializeMediaMappings( mediaManager, robot );
	
	// Select the default tab
	tabbedPane_.setSelectedIndex( TAB_INDEX_GENERAL_OPTIONS );
    }

    /**
     * Initializes the panels with the given data.  A null media
     * manager releases the data held by the panels.
     * @param  robotInventoryDelegate    the server used for fetching data
     */
    public void initialize(MediaManagerInfo mediaManager, 
			   HostInfo [] hostInfo,
			   BarcodeRuleInfo [] barcodeRuleInfo,
			   String [][] theGenInfo,
			   IRobotInventoryPortal robotInventoryDelegate) {

	// A null media manager clears only the barcode and general panels and returns early. The
	// mappings and generation panels keep their data.
	mediaManager_ = mediaManager;
        // Reset data (should be released right away by garbage collector)
        if( mediaManager_ == null ) {

            debugPrint( "initialize(): Releasing memory references..." );
	    barcodeRulesPanel_.initialize( null, null );
	    generalOptionsPanel_.initialize( null, null, null);

	    return;
        }
	
	mediaMappingsPanel_.initialize( mediaManager_.getHostname() );	

	mediaIdGenerationPanel_.initialize( mediaManager_.getHostname(), theGenInfo );
	
	barcodeRulesPanel_.initialize( mediaManager.getHostname(), barcodeRuleInfo );

	// Finish initialization of general options panel. With a non-null media manager,
	// robotInventoryDelegate must be non-null, since the panel uses it for media ID prefixes.
	generalOptionsPanel_.initialize( mediaManager_, null, robotInventoryDelegate );
    }

    /**
     * Resets the panels to have defaults.  This can be used for when
     * this dialog is being re-initialized.
     */
    protected void resetPanels() {

        generalOptionsPanel_.resetPanel();

    }

    /**
     * Used for getting the mappings (if any) selected in this dialog.
     * Mappings are only returned for robot types that support them;
     * otherwise an empty string is returned.
     */
    public String getMediaTypeMappings() {

        String mediaTypeMappings = "";

	// Needs a non-null robot from initialize(). This robot type list must match the types that
	// enable the mappings tab in initializeMediaMappings().
	String identifier = selectedRobot_.getRobotTypeIdentifier();

	// Mappings not supported on all robot types...
	if( identifier.equals( "acs" ) ||
	    identifier.equals( "tlm" ) ||
	    identifier.equals( "lmf" ) ||
	    identifier.equals( "rsm" ) ||
	    identifier.equals( "tlh" ) 
	    ) {

	    mediaTypeMappings = mediaMappingsPanel_.getMappingOptions();
	}
	
	return mediaTypeMappings;
    }

    /**
     * Returns the update options that were selected in the dialog.
     */
    public UpdateOptions getUpdateOptions() {
        UpdateOptions updOptions = generalOptionsPanel_.getUpdateOptions();

	return updOptions;
    }

    /**
     * Handles showing the help.
     */
    @Override
    protected void helpButton_clicked() {
	String helpTopic = null;

	int index = tabbedPane_.getSelectedIndex();
	// Decide the help topic depending on the selected index.
	switch( index ) {
	// Case values follow the tab order set in createMainPanel(). Any other index falls back to the
	// general inventory help.
	case 0:
	    debugPrint( "helpButton_clicked():  Show update options help" );
	    helpTopic = "MMUpdateOptionsHelp";
	    break;
	case 1:
	    debugPrint( "helpButton_clicked():  Show barcode rule help" );
	    helpTopic = "MMBarCodeRuleHelp";
	    break;
	case 2:
	    debugPrint( "helpButton_clicked():  Show mappings help" );
	    helpTopic = "MMMediaIDTabHelp";
	    break;
	case 3:
	    debugPrint( "helpButton_clicked():  Show mappings help" );
	    helpTopic = "MMMappingsHelp";
	    break;
	default:
	    debugPrint( "helpButton_clicked():  Show DEFAULT help" );
	    helpTopic = "MMInventoryHelp";
	}

	Util.showHelpTopic
	    ("Main", helpTopic, Util.getWindow(getParent()));
    }

    /**
     * This method sets the media type mappings to the appropriate
     * selection.
     * @param robot   the new selected robot.
     */
    private void initializeMediaMappings(MediaManagerInfo mediaManager,
			      RobotInfo robot) {

        debugPrint( "robotSelectionChanged():  New robot is: " + robot );
	setWaitCursor( true );
	// With no robot, the mappings tab keeps whatever enabled state it already had, and only the
	// general options are refreshed.
	boolean robot_selected = (robot == null ? false : true);

	if( robot_selected ) {
	    String rtype = robot.getRobotTypeIdentifier();

	    // The panel gets the type in upper case, while the checks below compare the lowercase
	    // identifiers exactly.
	    mediaMappingsPanel_.setRobotType( rtype.toUpperCase() );
	    if( rtype.equals( "acs" ) ) {
		tabbedPane_.setEnabledAt( TAB_INDEX_MEDIA_MAPPINGS, true );
		// Each supported type gets its own view number, 1 to 5. Any other type disables the
		// mappings tab.
		mediaMappingsPanel_.showView( 1 );
	    } else if( rtype.equals( "tlh" ) ) {
		tabbedPane_.setEnabledAt( TAB_INDEX_MEDIA_MAPPINGS, true );
		mediaMappingsPanel_.showView( 2 );
	    } else if( rtype.equals( "tlm" ) ) {
		tabbedPane_.setEnabledAt( TAB_INDEX_MEDIA_MAPPINGS, true );
		mediaMappingsPanel_.showView( 3 );
	    } else if( rtype.equals( "lmf" ) ) {
		tabbedPane_.setEnabledAt( TAB_INDEX_MEDIA_MAPPINGS, true );
		mediaMappingsPanel_.showView( 4 );
	    } else if( rtype.equals( "rsm" ) ) {
		tabbedPane_.setEnabledAt( TAB_INDEX_MEDIA_MAPPINGS, true );
		mediaMappingsPanel_.showView( 5 );
	    } else {
		tabbedPane_.setEnabledAt( TAB_INDEX_MEDIA_MAPPINGS, false );

		// If the currently selected tab is the disabled one, select
		// the first tab.
		if( tabbedPane_.getSelectedIndex() == TAB_INDEX_MEDIA_MAPPINGS ) {
		    // A disabled tab must not stay selected, so the view falls back to general options.
		    tabbedPane_.setSelectedIndex( TAB_INDEX_GENERAL_OPTIONS );
		}
	    }
	} // if robot != null

	// Finish initialization of general options panel
	generalOptionsPanel_.initialize( mediaManager, robot );

	setWaitCursor( false );
    }

    /**
     * Handles when the New button is clicked for barcode rules.  This
     * method will show the 'New Barcode Rule' dialog.
     */
    public void newRuleButton_clicked() {
	// If the dialog is already open, it is not re-initialized. That keeps the user's edits and the
	// current operation_.
	if( barcodeDialog_.isShowing() ) {
	    return;
	}
	
	// operation_ is recorded before showing, so getOperation() reports this action while the child
	// dialog is open.
	operation_ = "new-barcode-rule";
        debugPrint( "newRuleButton_clicked():  Showing 'New Barcode Rule' dialog..." );
	barcodeDialog_.initialize( mediaManager_ );
	barcodeDialog_.setVisible( true );
    }


    /**
     * Handles when the New button is clicked for media generation.  This
     * method will show the 'New Media ID Generation' dialog.
     */
    public void newMediaGenButton_clicked() {
	if( mediaIdGenerationDialog_.isShowing() ) {
	    return;
	}

	operation_ = "new-generation-rule";
        debugPrint( "newGenerationButton_clicked():  Showing 'New Media ID Generation' dialog..." );
	mediaIdGenerationDialog_.initialize( mediaManager_ );
	mediaIdGenerationDialog_.setVisible( true );
    }



    /**
     * Handles when the Change button is clicked for media generation rules.  This
     * method will show the 'Change Media ID Generation' dialog.
     */
    public void changeMediaGenButton_clicked() {
	if( mediaIdGenerationDialog_.isShowing() ) {
	    return;
	}

	operation_ = "change-gen-rule";
        debugPrint( "changeGenerationButton_clicked():  Showing 'Change Media ID Generation' dialog..." );
	// Only the first selected row is edited. Columns 0 and 1 hold the robot number and barcode
	// length, as the delete list also shows.
	String[][] genRules = mediaIdGenerationPanel_.getSelectedRows();
	if( genRules.length < 1 ) {
	    debugPrint( "changeGenerationButton_clicked():  No row was selected for the change..." );
	    return;		// <-- Nothing selected
	}
	mediaIdGenerationDialog_.initialize( mediaManager_, genRules[0][0], genRules[0][1], genRules[0][2] );
	mediaIdGenerationDialog_.setVisible( true );
    }


    public int getRobotNumberSpinner() {
	return mediaIdGenerationDialog_.getRobotNumberSpinner();
    }
    public int getBarcodeLength() {
	return mediaIdGenerationDialog_.getBarcodeLength();
    }
    public String getMediaIdGenRule() {
	return mediaIdGenerationDialog_.getMediaIdGenRule();
    }


    /**
     * Handles when the Change button is clicked for barcode rules.  This
     * method will show the 'Change Barcode Rule' dialog.
     */
    public void changeRuleButton_clicked() {
	if( barcodeDialog_.isShowing() ) {
	    return;
	}

	operation_ = "change-barcode-rule";
        debugPrint( "changeRuleButton_clicked(): Showing 'Change Barcode Rule' dialog..." );
	// No selection check is made here; whatever getSelectedBarcodeRule() returns is passed on
	// unchanged.
	barcodeDialog_.initialize( mediaManager_, barcodeRulesPanel_.getSelectedBarcodeRule() );
	barcodeDialog_.setVisible( true );

    }

    /*
     * Returns the most recent operation.
     */
    public String getOperation() {
	return operation_;
    }

    /**
     * Handles when the Delete button is clicked for barcode rules or
     * media ID generation rules.  This method will show the
     * confirmation dialog for deleting the selected rules.
     */
    public void deleteRuleButton_clicked() {
        String[] items;

	// Any tab other than barcode rules is treated as the media ID generation tab. This branch is
	// reached only from that tab's Delete button.
	if( tabbedPane_.getSelectedIndex() == TAB_INDEX_BARCODE_RULES ) {
	    operation_ = "delete-barcode-rule";
	    BarcodeRuleInfo[] barcodeRules = barcodeRulesPanel_.getSelectedBarcodeRules();
	    
	    // Check that there were row(s) selected
	    if( barcodeRules == null ) {
		debugPrint( "deleteRuleButton_clicked(): ERROR - Remove button clicked"
			   + " but no rules selected" );
		return;
	    }
	    
	    // Make a list
	    items = new String[ barcodeRules.length ];
	    for( int i=0; i<barcodeRules.length; ++i ) {
		items[ i ] = barcodeRules[ i ].getTag();
	    }

	} else {
	    operation_ = "delete-gen-rule";
	    String[][] genRules = mediaIdGenerationPanel_.getSelectedRows();

	    // Make a list
	    items = new String[ genRules.length ];
	    for( int i=0; i<genRules.length; ++i ) {

		// For example, a row {"0", "8", ...} yields CH_Robot_number + " 0, " + CH_Barcode_length +
		// " 8". An empty selection yields an empty list.
		items[ i ] = CH_Robot_number +" " + genRules[i][0] + ", " + CH_Barcode_length +" "+ genRules[i][1];
	    }
	}

	// Open confirmation dialog
	if( deleteRuleDialog_ == null ) {
	    deleteRuleDialog_ = new DeleteRuleDialog( (AdvancedRobotInvDialog )this,
						      actionListener_ );
	}
	deleteRuleDialog_.initialize( items );
	// The title is reset on every use because the one dialog serves both rule kinds.
	if( tabbedPane_.getSelectedIndex() == TAB_INDEX_BARCODE_RULES ) {
	    deleteRuleDialog_.setTitle( DG_DELETE_BARCODE_RULES );
	} else {
	    deleteRuleDialog_.setTitle( DG_DELETE_GENERATION_RULES );
	}
        debugPrint( "proceedWithDelete(): Showing confirmation dialog to delete " + items.length + " rules..." );
	deleteRuleDialog_.setVisible( true );
    }

    public void hideBarcodeDialog() {

	barcodeDialog_.setVisible( false );
    }

    public void hideDeleteDialog() {

	// The delete dialog exists only after the first delete request.
	if( deleteRuleDialog_ != null ) {
	    deleteRuleDialog_.setVisible( false );
	}
    }

    public void hideMediaIdGenerationDialog() {

	mediaIdGenerationDialog_.setVisible( false );
    }

    public BarcodeRuleInfo getBarcodeRule() {

	return barcodeDialog_.getBarcodeRule();
    }

    public BarcodeRuleInfo[] getBarcodeRules() {

	return barcodeRulesPanel_.getSelectedBarcodeRules();
    }

    protected void refreshBarcodeTableData( BarcodeRuleInfo[] barcodeRuleInfo ) {
	barcodeRulesPanel_.display( barcodeRuleInfo );
    }

    public String[][] getSelectedMediaIdGenerationRules() {

	return mediaIdGenerationPanel_.getSelectedRows();
    }


    protected void refreshMediaIdGenerationData( String[][] genRules ) {
    	// Requires a non-null mediaManager_ set by initialize().
    	mediaIdGenerationPanel_.initialize( mediaManager_.getHostname(), genRules );
    }

    /**
     * Handles when the OK button selected.
     */
    @Override
    public void okButton_clicked() {
	// Hiding first ends the modal display before the window resources are released.
	setVisible( false );
	dispose();
    }
}
