package vrts.nbu.admin.mediamgmt2.volwiz;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import vrts.common.utilities.CommonAnimateImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonUtil;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.LightImageCanvas;
import vrts.common.utilities.MultilineLabel;
import vrts.nbu.admin.common.AdvancedRobotInvDialog;
import vrts.nbu.admin.icache.mediadevices.adapter.RobotInventoryDelegate;
import vrts.nbu.admin.icache.mediadevices.dto.MediaType;
import vrts.nbu.admin.icache.misc.dto.MediaManagerInfo;
import vrts.nbu.admin.icache.misc.dto.RobotInfo;
import vrts.nbu.admin.icache.misc.dto.VolumeInfo;
import vrts.shared.LocalizedConstants;
import vrts.shared.admin.MediaTypeProvider;
import vrts.shared.admin.RobotTypeProvider;
import vrts.shared.admin.SRTListener;
import vrts.shared.admin.UpdateOptions;
import vrts.shared.server.ServerRequestThread;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;

/**
 * Wizard step that runs a robot inventory in the background, streams the server output into a text
 * area, and on completion picks the next panel from the outcome.
 */
class PanelRobotInvResults extends VolumeWizardPanel implements ExecuteWizardPanel, SRTListener {

    private static final int INSETLEFT = 12;
    private static final int INSETRIGHT = 5;

    private static final Image WARNING_IMAGE =
	SharedUtil.getImage(LocalizedConstants.URL_GF_warning);

    /* this contains all volumes in the robot */
    private VolumeInfo[] allVolumesInRobot_ = null;

    /* the CommonAnimateImageButton animating image */
    private CommonAnimateImageButton animImage_;

    /* blank JPanel to display when there is no happy/sad image to show */
    private JPanel blankPanel_ = new JPanel();
	
    /* if true, emphasize data cleaning tapes */
    private boolean cleaningMediaMode_ = false;

    /* the current robot */
    private RobotInfo currentRobot_;

    /* this contains all volumes in the robot before inventory is performed */
    private VolumeInfo[] oldVolumeList_ = null;

    /* maybe use a different default media type in cleaning mode */
    private MediaType defaultMediaType_ = null;

    /* the ImagePanel showing status image */ 
    private ImagePanel imagePanel_;

    /* the LightImageCanvas holding the happy image */
    private LightImageCanvas infoImageCanvas_;

    /* whether an inventory error occurred */
    private boolean inventoryError_ = false;

    /* worker to execute the inventory */
    private InventoryWorker inventoryWorker_ = null;

    /* to prevent cancelling when user presses Cancel while busy */
    private boolean isBusy_ = false;

    /* the MediaManagerInfo associated with the current robot's host */
    private MediaManagerInfo mmInfo_;
	
    /* this contains the new volumes found in the robot after inventory is performed */
    private VolumeInfo[] newVolumesInRobot_ = null;

    /* the label showing progress message */
    private MultilineLabel progressLabel_;

    /* next panel to show */
    private int nextPanel_ = -1;

    /* whether in test mode */
    private boolean testing_ = false;
	
    /* JTextArea to show inventory results */
    private JTextArea textArea_;

    /* the LightImageCanvas holding the warning image */
    private LightImageCanvas warningImageCanvas_;

	/* help topic for this panel */
	protected HelpTopicInfo helpTopicInfo_ = null;

    /* longest title string */
    private static String longestTitle_;

    /* longest instruction label text */
    private static String longestText_;

    // sample values used only to size the progress label
    static {
	// These statics feed only the constructor, which nulls them after use. The title is the longer
	// of the two headers initialize() can set, so either one fits.
	longestTitle_ = LB_PanelRobotInvResults_Title_Cln;
	try {
	    if (longestTitle_.length() < LB_ROBOT_INVENTORY.length()) {
		longestTitle_ = LB_ROBOT_INVENTORY;
	    }

	    // Deliberately long sample values that reserve room for real robot names, media names and
	    // host names.
	    String [] args = {"FAKE ROBOT -- ENOUGH ROOM",
			      "QIC - 1/4\" cartridge tape",
			      "VOLUMEDBHOST.enoughroom"};
	    // Built from the same format as the real progress text plus the " Done." suffix finishUp()
	    // appends. This sizes the label for its longest expected message.
	    longestText_ = SharedUtil.format(FMT_PanelRobotInvResults_0, args) + ST_Done_period;
	}
	catch (Exception e) {
	    e.printStackTrace(Debug.out);
	}
    }

    /**
     * Default constructor.
     */
	
    public PanelRobotInvResults() {
	this(false);
    }

    /**
     * Constructor used in test mode.
     */
    private PanelRobotInvResults(boolean testing) {
	super(3, longestTitle_,
	      FMT_PanelRobotInvResults_SubTitle, null, -1, null,
	      LB_To_continue_click_Next, false);

	testing_ = testing;
	debugHeader_ = "VOLWIZ.PanelRobotInvResults-> ";
			
	// create Panel that appears in body
	setBody(createCenterPanel());
		
	// null out to allow garbage collection
	longestTitle_ = null;
	longestText_ = null;

	// Must follow setBody(), because progressLabel_ is created inside createCenterPanel(). The
	// width is fixed 17 below the panel's preferred width so long messages wrap there.
	progressLabel_.setSize(getPreferredWidth() - (17), 1);  
    }

    /**
     * Appends data returned from server to the results area.
     */
    public void AppendData(ServerRequestThread command, String data) {
	if (command != null && doDebug_) {
	    debugPrintln("Error: " + command.m_statusCode + " " + 
			 command.m_errorMessage);
	}

	if (doDebug_) {
	    debugPrintln("AppendData(): " + data);
	}

	// Server output is appended exactly as received, with no separator added.
	textArea_.append(data);  
    }
	
    /**
     * Releases references to allow associated objects to be garbage collected.
     */
    public void cleanup() {
	// default operation: halt inventory if still running
	if (inventoryWorker_ != null) {
	    debugPrintln("cleanup(): Halting InventoryWorker thread...");
	    // This only sets the worker's flag; the fields below are cleared whether or not the worker
	    // has stopped.
	    inventoryWorker_.interrupt();
	}
	currentRobot_ = null;
	oldVolumeList_ = null;
	allVolumesInRobot_ = null;
	newVolumesInRobot_ = null;
	defaultMediaType_ = null;
    }

    /**
     * Implementation of the SRTListener interface.  Called when inventory
     * background processing has completed.
     */
    public void Done(ServerRequestThread command) {
	// Cleared first so Cancel is accepted again even if a later step throws.
	isBusy_ = false;
	// a non-zero status from the associated thread means the inventory failed
	
	inventoryError_ = null == command ? false :
	    (command.m_statusCode != 0 ? true : false);
	if (command != null && doDebug_) {
	    debugPrintln("Done(): status: " + command.m_statusCode + 
			 "  errorMessage: " + command.m_errorMessage);
	}
	
	debugPrintln("Done(): before stopping image");
	// stop the animation
	animImage_.stop();
	debugPrintln("Done(): after stopping image");
	
	// force a repaint
	imagePanel_.repaint();

	// show appropriate image
	if (inventoryError_) {
	    imagePanel_.setState("warning");
	}
	else {
	    imagePanel_.setState("info");
	}

	Runnable runnable = new Runnable() {
		public void run() {	
		    finishUp();
		}
	    };

	// finishUp() changes Swing components and the cursor, so it must run on the event dispatch
	// thread. From the worker thread, invokeAndWait blocks until it has finished.
	if (CommonUtil.isEventDispatchThread()) {
	    runnable.run();
	}
	else {
	    try {
		CommonUtil.invokeAndWait(runnable);
	    }
	    catch (Exception e) {
		// If the handoff fails, finishUp() may not have run: the footer, cursor and buttons stay
		// in their busy state.
		e.printStackTrace(Debug.out);
	    }
	}
    }

    /**
     * Returns all volumes in the robot and the newly found volumes.
     */
    public Object getNextArgument() {
	// Index 0 holds every volume in the robot and index 1 only the newly found ones. Either may be
	// null when no comparison was made.
	VolumeInfo[][] arg = new VolumeInfo[2][];
	arg[0] = allVolumesInRobot_;
	arg[1] = newVolumesInRobot_;

	return arg;
    }

    public boolean helpPageAvailableHere() {
	return true;
    }
	
    /**
     * Returns the HelpTopicInfo for this panel.
     */
    public HelpTopicInfo getHelpTopicInfo() {
	String helpSet = "Wizard";

	// Created on first request and reused afterwards.
	if (helpTopicInfo_ == null) {	
	    helpTopicInfo_ = new HelpTopicInfo(helpSet, "MMVolWizRobInvResults");
	}
	return helpTopicInfo_;
    }

    /**
     * Gets the ID of the panel selected as next by Next/Back button.  
     * This value is used to determine to which panel to advance.
     * -1 means Done.
     */
    public int getNextPanel() {
	return nextPanel_;
    }

    /**
     * Gets the next panel that should be shown if Back is clicked.  This
     * information is required by the help system.
     * -1 means no back panel available.
     */
    public int getPreviousPanel() {
	return super.getPreviousPanel();
    }

    /**
     * Resets the panel state and prepares it for the given robot.
     */
    public void initialize(Object initObj) {
	inventoryError_ = false;
	nextPanel_ = -1;
		
	oldVolumeList_ = null;
	allVolumesInRobot_ = null;
	newVolumesInRobot_ = null;

	defaultMediaType_ = null;
	// Cleaning mode is entered when the step before was panel 4, the panel determineNextPanel()
	// sends to after new volumes are found. This must be read before setPreviousPanel(-1) below
	// overwrites it.
	cleaningMediaMode_ = 4 == getPreviousPanel();

	if (doDebug_) {
	    debugPrintln("initialize(): cleaningMediaMode_ = " + 
			 cleaningMediaMode_);
	}

	setEnabled(8103, false);

	// After this the panel has no Back target, so the inventory cannot be stepped back over.
	setPreviousPanel(-1);

	setEnabled(8101, false);
		
	// On a bad argument currentRobot_ is cleared and the rest of the reset is skipped, including
	// the media type lookup.
	if (initObj == null) {
	    errorPrintln("initialize(): ERROR - initObj is null");
	    currentRobot_ = null;
	    return;
	}

	if (!(initObj instanceof RobotInfo)) {
	    errorPrintln("initialize(): ERROR - non-RobotInfo arg");
	    currentRobot_ = null;
	    return;
	}
		
	currentRobot_ = (RobotInfo)initObj;

	setFooterText("   ");

	textArea_.setText("");

	// If no media type is found it stays null. startExecution() then refuses to start and the
	// worker returns without contacting the server.
	defaultMediaType_ = getMediaType(cleaningMediaMode_);
	if (null == defaultMediaType_) {
	    errorPrintln("initialize(): ERROR - getMediaType() returned null");
	    return;
	}

	if (cleaningMediaMode_) {
	    setMainHeader(LB_PanelRobotInvResults_Title_Cln);
	}
	else {
	    setMainHeader(LB_ROBOT_INVENTORY);
	}
	progressLabel_.setText("");
	imagePanel_.setState("blank");
	setEnabled(8102, false);
	setEnabled(8101, false);
    }

    /**
     * To prevent cancelling when user presses Cancel while busy.
     */
    public boolean isBusy() {
	return isBusy_;
    }
	
    /**
     * Determines the next panel if not yet known.  Returns whether
     * there is a next panel to advance to.
     */	
    public boolean nextClicked() {
	// -1 also results from an interrupted volume load, so each Next click retries the check until
	// a panel is found.
	if (nextPanel_ == -1) {
	    determineNextPanel();
	}
	return (nextPanel_ != -1);
    }
	
    /**
     * Enables/disables specified button.  This method is overridden
     * in order to prevent buttons from being enabled during test runs.
     */
    public void setEnabled(int buttonID, boolean tf) {
	// In test mode every enable and disable request is ignored, including the superclass's.
	if (testing_) {
	    return;
	}
	super.setEnabled(buttonID, tf);
    }

    /**
     * Starts the robot inventory on a background thread.
     *
     * @return boolean True if this panel was able to successfully
     * start this execution, false otherwise.
     */
    public boolean startExecution() {
	// first check for state
	if (defaultMediaType_ == null) {
	    setEnabled(8101, true);	  
	    return false;
	}
		
	// remember the volumes before the inventory so new ones can be found later
	if (!cleaningMediaMode_) {
	    // The pre-inventory snapshot is taken under the same condition that determineNextPanel()
	    // uses to compare volumes. Keep the two conditions in sync, or the comparison runs against
	    // a null old list.
	    if (!RobotTypeProvider.canDistinguishCleaningVsDataMedia(currentRobot_.
								     getRobotTypeIdentifier())) {

		oldVolumeList_ = getRoboticVolumes(currentRobot_);
		if (getDataLoadInterrupted() || getErrorDuringDataLoad()) {
		    setEnabled(8101, true);
		    return false;
		}
		
	    }
	}

	mmInfo_ = getMediaManagerInfo(currentRobot_.getVolumeDatabaseHost());

	if (getDataLoadInterrupted() || getErrorDuringDataLoad()) {
	    setEnabled(8101, true);
	    return false;
	}
    
	if (mmInfo_ == null) {
	    errorPrintln("startExecution(): ERROR - null MediaManagerInfo");

	    setEnabled(8101, true);
	    return false;
	}

	// show that an inventory is being started
	String[] args = {currentRobot_.getViewDisplayName(),
			 defaultMediaType_.getFullDisplayName(),
			 currentRobot_.getVolumeDatabaseHost()};
	// The same format as longestText_, so the pre-sized label fits this text.
	progressLabel_.setText(format(FMT_PanelRobotInvResults_0, args));

	// halt any existing inventory worker thread before starting new one
	if (inventoryWorker_ != null) {
	    inventoryWorker_.interrupt();
	}
	
	// begin inventory
	try {
	    
	    if (currentRobot_ == null) {
		errorPrintln("startExecution(): ERROR - null robot; cannot inventory.");		
		setEnabled(8101, true);
		return false;
	    }

	    setWaitCursor(true);
	
	    // disable footer buttons while the inventory runs
	    setEnabled(8102, false);
	    setEnabled(8101, false);
	    setDefaultButton(nextButton);
	    
	    // start animation image
	    imagePanel_.setState("animation");
	    animImage_.start();  
	    animImage_.revalidate();
	    imagePanel_.revalidate();
	    animImage_.repaint();
	    imagePanel_.repaint();

	    // start the inventory worker
	    debugPrintln("startExecution(): Starting update of volume config...");
	    inventoryWorker_ = new InventoryWorker();
	    // The worker returns immediately; completion arrives later through Done(), and output
	    // through AppendData().
	    new Thread(inventoryWorker_).start(); 
	    return true;
	}
	catch (Exception e) {
	    e.printStackTrace(Debug.out);	
	    setEnabled(8101, true);
	}
	return false;
    }
	
    /**
     * Not used by this panel.
     */
    public void Starting(ServerRequestThread command) {
    }

    /**
     * Returns the panel to put in the center of the wizard.  Includes image area, 
     * progress label, and the text area that holds the inventory results.
     */
    private JPanel createCenterPanel() {
	
	// create happy image container
	infoImageCanvas_ = new LightImageCanvas(INFO_IMAGE, this);
		
	// create sad image container
	warningImageCanvas_ = new LightImageCanvas(WARNING_IMAGE, this);

	// get blank JPanel's dimensions from happy image,
	// since they should be the same
	blankPanel_.setSize(infoImageCanvas_.getSize());

	animImage_ = new CommonAnimateImageButton(GFl_refresh_anim, "", 
						  32, 34, 7, 6);

	// create summary area
	imagePanel_ = new ImagePanel("blank");
		
	progressLabel_ = 
	    new MultilineLabel(longestText_);

	CommonLabel resultsLabel = new CommonLabel(LB_Results);
	textArea_ = new JTextArea("", 10, 20);
	textArea_.setEditable(false);
	JScrollPane textAreaScroller = 
	    new JScrollPane(textArea_, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, 
			    JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);

	JPanel panel = new JPanel();
	panel.setLayout(new GridBagLayout());

	constrain(imagePanel_, panel, GridBagConstraints.NORTHWEST,
		  GridBagConstraints.NONE, new Insets(0, INSETLEFT, 0, INSETRIGHT), 
		  0.0, 0.0, 1, 1);
		
	constrain(progressLabel_, panel, GridBagConstraints.NORTHWEST,
		  GridBagConstraints.HORIZONTAL, new Insets(0, INSETLEFT, 0, INSETRIGHT), 
		  0.0, 0.0, 0, 1);
	// label above the results scroll pane
	constrain(resultsLabel, panel, GridBagConstraints.NORTHWEST,
		  GridBagConstraints.HORIZONTAL, new Insets(0, INSETLEFT, 0, INSETRIGHT), 
		  0.0, 0.0, 0, 1);
	constrain(textAreaScroller, panel, GridBagConstraints.NORTHWEST,
		  GridBagConstraints.BOTH, new Insets(0, INSETLEFT, 12, INSETRIGHT),
		  1.0, 1.0, 0, 0);

	return panel;
    }
	
    /**
     * Determine automatically based on system criteria what the user
     * should see if he presses Next.
     */
    private void determineNextPanel() {
	// first assume the default next panel
	nextPanel_ = 6;

	if (doDebug_) {
	    debugPrintln("determineNextPanel(): inventoryError_ = " + inventoryError_ + 
			 ", can distinguish cleaning vs. data media = " +
			 RobotTypeProvider.canDistinguishCleaningVsDataMedia(currentRobot_.
									     getRobotTypeIdentifier()));
	}

	// if a data media inventory succeeded on a robot that cannot tell
	// cleaning from data media, check for newly found volumes
	if (!inventoryError_ && !cleaningMediaMode_ && 
	    !RobotTypeProvider.canDistinguishCleaningVsDataMedia(currentRobot_.
								 getRobotTypeIdentifier())) {
	    // This call also fills allVolumesInRobot_ and newVolumesInRobot_. On any other path both
	    // stay null, and getNextArgument() hands nulls on.
	    boolean newVolumesConfiguredForRobot = newVolumesAddedToRobot();
			
	    if (!getErrorDuringDataLoad()) {
		if (getDataLoadInterrupted()) {
		    // An interrupted volume load leaves no next panel, so nextClicked() returns false and
		    // recomputes on the next click.
		    nextPanel_ = -1;
		}
		else if (newVolumesConfiguredForRobot) {
		    // new volumes were found in the robot
		    nextPanel_ = 4;
		}
	    }
	}

	if (doDebug_) {
	    debugPrintln("determineNextPanel(): next panel is " + 
			 (nextPanel_ == -1 ? "-1" : 
			  getPanelIDString(nextPanel_)));
	}
    }

    /**
     * Common finishing actions after Done is called.
     */
    private void finishUp() {
	// Appends to the text set in startExecution() rather than replacing it.
	progressLabel_.setText(progressLabel_.getText() + "  " + ST_Done_period);
		
	setFooterText(LB_To_continue_click_Next);
		
	setWaitCursor(false);
		
	// automatically determine next panel to show
	determineNextPanel();

	// enable buttons after inventory is complete
	setEnabled(8102, true);
	setEnabled(8101, false);
    }


    /**
     * Returns the image component to display for the specified state
     * ID.  Utility method.
     */
    private Component getImage(String stateID) {
	// These IDs must match the strings passed to setState(). An unknown ID yields null, which
	// leaves the image area empty.
	if (stateID.equals("info")) {
	    return infoImageCanvas_;
	}
	else if (stateID.equals("warning")) {
	    return warningImageCanvas_;
	}
	else if (stateID.equals("blank")) {
	    return blankPanel_;
	}
	else if (stateID.equals("animation")) {
	    return animImage_;
	}
	return null;  
    }

    /**
     * Indicates whether new volumes were added to the specified
     * robot.  Determined by comparing saved volume list with latest volume list.
     */
    private boolean newVolumesAddedToRobot() {
	boolean newVolumes = false;

	allVolumesInRobot_ = getRoboticVolumes(currentRobot_);	

	if (getErrorDuringDataLoad()) {
	    debugPrintln("newVolumesAddedToRobot(): unable to retrieve volume info");
	    
	    if (null != defaultMediaType_) {
		MediaTypeProvider mediaProvider = 
		    new MediaTypeProvider(getHostAttrDelegate());
		
		// The argument order must match the placeholders of FMT_CantConfigClnMedia: cleaning
		// partner name, server message, then media type name.
		String[] args = {mediaProvider.getCleaningPartner(defaultMediaType_).getDisplayName(),
				 getFormattedServerMsg(getServerPacket(), true),
				 defaultMediaType_.getDisplayName()};
		displayErrorMessage(SharedUtil.format(FMT_CantConfigClnMedia, args));
	    }
	    else {
		errorPrintln("newVolumesAddedToRobot(): ERROR - defaultMediaType_ is null");
	    }
	    return false;
	}

	if (getDataLoadInterrupted()) {
	    debugPrintln("newVolumesAddedToRobot(): user interrupted during volume info load");
	    return false;
	}
		
	newVolumesInRobot_ = getNewRoboticVolumes(currentRobot_, oldVolumeList_, 
						  allVolumesInRobot_);
	// A null result and an empty array both count as no new volumes.
	newVolumes = (newVolumesInRobot_ != null && newVolumesInRobot_.length > 0);
	if (doDebug_) {
	    debugPrintln("newVolumesAddedToRobot(): new volumes = " + newVolumes);
	}
	return newVolumes;
    }

	
    /**
     * Worker class that does robot inventory on a background thread.
     */
    class InventoryWorker implements Runnable {

	boolean interrupted_ = false;

	public void interrupt() {
	    interrupted_ = true;
	}
		
	public void run() {
	    if (null == defaultMediaType_) {
		return;
	    }

	    debugPrintln("InventoryWorker-> run(): Updating volume configuration...");

	    AdvancedRobotInvDialog advOptionsDialog = getAdvOptionsDialog();
	    UpdateOptions options;

	    String mediaTypeMappings;
	    // Without the advanced dialog, default options with an empty mapping string are used.
	    // Otherwise the dialog's options and mappings are used as returned, and defaultMediaType_
	    // is not applied to them.
	    if (advOptionsDialog == null) {
		options = new UpdateOptions();		
		mediaTypeMappings = new String("");
		options.mediaType_ = defaultMediaType_;
	    }
	    else {
		options = advOptionsDialog.getUpdateOptions();
		mediaTypeMappings = advOptionsDialog.getMediaTypeMappings();
	    }
	    
	    if (doDebug_) {
		debugPrintln("InventoryWorker/run(): using media type: " + defaultMediaType_);
	    }

	    // Set on the worker thread just before the server call; Done() clears it.
	    isBusy_ = true;
	    RobotInventoryDelegate portal = getRobotInventoryPortal();
	    // This panel is passed as the SRTListener, so AppendData() and Done() are called back for
	    // this update.
	    portal.performUpdate(mmInfo_, currentRobot_, 
				 PanelRobotInvResults.this, options, 
				 mediaTypeMappings, 3, 30);

	    // Runs only after performUpdate() returns, so the dialog's options are not reset while in
	    // use.
	    resetAdvOptionsDialog();
	}
    }

    /**
     * JPanel that displays either information or warning images.  State-based,
     * with state being image that should be visible.
     */
    class ImagePanel extends JPanel {
		
	/**
	 * setState() reads the image components through getImage(), so they must be created before
	 * this panel, as createCenterPanel() does.
	 */
	public ImagePanel(String initialState) {
	    // image is placed in the center of the layout
	    super(new BorderLayout());
	    setState(initialState);
	}

	/** 
	 * Sets state, which determines which image is shown or whether animation occurs.
	 */
	public void setState(String stateID) {
	    if (doDebug_) {
		debugPrintln("setState(): setting state to " + stateID);
	    }
	    // Clears the previous image so that only one state is ever shown at a time.
	    removeAll();

	    Component comp = getImage(stateID);
	    if (null != comp) {
		add(comp, BorderLayout.CENTER);
		repaint();
	    }
	    else {
		errorPrintln("setState(): ERROR - getImage(" + stateID + ") returned null");
	    }
	}
    }
}
