package vrts.nbu.admin.mediamgmt2.volwiz;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.LightImageCanvas;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.StackLayout;
import vrts.nbu.admin.common.LocalizedConstants;
import vrts.nbu.admin.icache.misc.dto.RobotInfo;
import vrts.nbu.admin.mediamgmt2.MediaManagerMgmtConstants;
import vrts.shared.utilities.SharedUtil;

/**
* This class shows the robot inventory step, with a media type warning
* and an advanced options button.
**/
class PanelRobotInv
extends VolumeWizardPanel
implements LocalizedConstants, ActionListener, MediaManagerMgmtConstants
{

    /** INSTANCE VARIABLES **/

    // holds the robot that the user selected
    private RobotInfo currentRobot_ = null;

    private CommonImageButton advOptionsButton_;
    private VolumeConfigWizard volumeConfigWizard_;
    private MultilineLabel label_;

    // help info
    protected HelpTopicInfo helpTopicInfo_ = null;
    /**
    * Creates this panel.
    */
    public PanelRobotInv(VolumeConfigWizard volumeConfigWizard) {
        // The main text built here is overwritten in initialize with the selected robot's name and
        // volume database host.
        super (2, LB_ROBOT_INVENTORY, LB_PanelRobotInv_SubTitle,

        SharedUtil.format(FMT_PanelRobotInv_Text,
        new String[]{"FAKE ROBOT -- ENOUGH ROOM", "VOLUMEDBHOST.enoughroom"}),
        3, null, LB_PanelRobotInv_ClickNext, true);

        // Kept so the advanced options action can pass the wizard on.
        volumeConfigWizard_ = volumeConfigWizard;
	debugHeader_ = "VOLWIZ.PanelRobotInv-> ";

	setBody (createCenterPanel());
    }

    /**
    * Forgets the selected robot.
    */
    public void cleanup() {
	// Until initialize runs again, getNextArgument returns null.
	currentRobot_ = null;
    }

    /**
    * Initialized the panel.
    * @param initObj initialization object -- ignored
    */
    public void initialize(Object initObj) {
	/* get the robot that was selected */
	try {
	    // The current device must be a RobotInfo. Any other type ends in the catch below.
	    currentRobot_ = (RobotInfo) getCurrentDevice();
	} catch (ClassCastException e) {
            errorPrintln(
		"initialize(): ERROR - getCurrentDevice() did not return a "+
		"RobotInfo object: " + getCurrentDevice());

	    // On a wrong type the main text and warning label keep their earlier contents, and the
	    // next panel receives null.
	    currentRobot_ = null;
	    return;
	}

	String robotName = "";
	robotName = currentRobot_.getViewDisplayName();
        if (doDebug_) debugPrintln("initialize(): robotName = " + robotName);



	// set the main text from the robot name and volume database host
	String[] args = {
	    robotName,
	    currentRobot_.getVolumeDatabaseHost()
	};
	// Argument order matters: robot name first, then volume database host.
	setMainText (format(FMT_PanelRobotInv_Text , args));


	// reset the warning label depending on the media type
	String mediaType = getMediaType(false).getFullDisplayName();
	// Rebuilt on every initialize because the media type can change between visits. The text set
	// in createCenterPanel is only the initial value.
	label_.setText(
	   SharedUtil.format(FMT_Warning_Text_mediaTypeArg, mediaType));



    }

    /**
    * Gets the robot that was selected as an argument to the next panel.
    *
    * @return	A RobotInfo object that is the robot that the user selected
    */
    public Object getNextArgument() {
	return currentRobot_;
    }

    /* end getNextArgument() */

    public boolean helpPageAvailableHere() {
        return true;
    }

    /**
    * Returns the help topic.
    * @return the help topic
    */
    public HelpTopicInfo getHelpTopicInfo() {
        String helpSet = "Wizard";
        if (helpTopicInfo_ == null) {
            helpTopicInfo_ = new HelpTopicInfo(helpSet, "MMVolWizRobInv");
        }
        return helpTopicInfo_;
    }

    /**
    * Creates the center panel for the window.
    */
    private JPanel createCenterPanel() {

	JPanel guiPanel = new JPanel();

	JPanel borderPanel = new JPanel();
	JPanel warningPanel = new JPanel();

        guiPanel.setLayout(new BorderLayout());

	borderPanel.setLayout(new BorderLayout());
	borderPanel.setBorder(new CompoundBorder(new EtchedBorder() ,
	    new EmptyBorder(8, 8, 8, 8)));

	warningPanel.setLayout(new BorderLayout());
	warningPanel.setBorder(new EmptyBorder(8, 0, 8, 8));

	//set the description text
	String mediaType = "defualt media type";

	/*add warning pixmap and label to the panel*/
	LightImageCanvas icanvas = new LightImageCanvas(
	    SharedUtil.getImage(URL_GF_warning), this);

	warningPanel.add(icanvas, BorderLayout.CENTER);
	// initialize changes only this label's text, so it is created once here and kept in label_.
	label_ = new MultilineLabel(
		    SharedUtil.format(FMT_Warning_Text_mediaTypeArg
		    , mediaType));
	borderPanel.add(label_, BorderLayout.CENTER);

	borderPanel.add(warningPanel, BorderLayout.WEST);
	/*end warning note */

	advOptionsButton_ = new CommonImageButton( BTe_Adv_Options );
	advOptionsButton_.addActionListener( this );

	/* right align button */
	JPanel buttonPanel = new JPanel();
	buttonPanel.setLayout(new StackLayout(0));
	// "Top Right" places the button at the upper right of its panel.
	buttonPanel.add(advOptionsButton_, "Top Right");

	borderPanel.add(buttonPanel, BorderLayout.SOUTH);
	// NORTH keeps the bordered box at its preferred height at the top instead of stretching it.
	guiPanel.add(borderPanel, BorderLayout.NORTH);


	return guiPanel;
    }

    /**
     * Only advOptionsButton_ registers this listener, so every event here comes from that button.
     */
    public void actionPerformed(ActionEvent e) {

	/* ADVANCED OPTIONS */
	advOptionsButton_clicked(volumeConfigWizard_);
    }
}
