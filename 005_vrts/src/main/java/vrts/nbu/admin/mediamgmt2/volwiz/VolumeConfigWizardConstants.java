package vrts.nbu.admin.mediamgmt2.volwiz;

import java.awt.Image;
import java.awt.Insets;

import vrts.nbu.admin.mediamgmt2.LocalizedConstants;
import vrts.shared.utilities.SharedUtil;

/**
This interface describes the fundamental constants needed by this wizard.
*/

public interface VolumeConfigWizardConstants extends LocalizedConstants
{    

    // Size of the wizard dialog
    int WIZARD_WIDTH = 580;
    int WIZARD_HEIGHT = 350;
    
    
    // Enumeration of the wizard flow:
    
    int VOL_WIZ_PANEL_INTRO = 0;
    int VOL_WIZ_PANEL_DEVICES = 1;
    int VOL_WIZ_PANEL_ROBOT_INV = 2;
    int VOL_WIZ_PANEL_ROBOT_INV_RESULTS = 3;
    int VOL_WIZ_PANEL_CLEANING = 4;
    int VOL_WIZ_PANEL_STANDALONE = 5;
    int VOL_WIZ_PANEL_END = 6;
    /**
     * Must stay one more than the highest panel ID. The wizard constructor receives it as the
     * panel count.
     */
    int NUM_VOL_WIZ_PANELS = 7;

    /**
     * Marks a next panel that is chosen at runtime. It is not a panel ID, so it must not collide
     * with 0..6.
     */
    int DETERMINE_NEXT_PANEL_DYNAMICALLY = -1;
    
    //  Dummy strings used for computing the size of panels
    //  for display
    
    String dummyHost = "Dummyhost.enoughroom";
    String dummyRobot = "FAKE ROBOT -- ENOUGH ROOM";
    String dummyType = "WORM_OPT";
    String dummyTypeFull = "QIC - 1/4\" cartridge tape";
    String dummyVolDBHost = "VOLUMEDBHOST.enoughroom";
    String dummyRobotType = "WWW";
    String dummySADriveType = "ODISK";
    Insets NO_INSETS = new Insets(0, 0, 0, 0);
    
    /**
     * Order is media type, volume DB host, standalone drive type, used to size standalone panel
     * text.
     */
    String[] dummySAtextargs = {
        dummyType, dummyVolDBHost, dummySADriveType};

    Image WIZARD_IMAGE = SharedUtil.getImage(
         SharedUtil.getURL(GF_media_wizard));
         

    /**
     * Debug category shared by Debug.doDebug and Debug.println calls in this wizard.
     */
    static final int DEBUG_VOLUME_WIZARD = 4;

    static final String ERRORMSG_DEFAULT = 
        vrts.nbu.admin.icache.LocalizedConstants.ERRORMSG_DEFAULT;

    Image INFO_IMAGE = SharedUtil.getImage(URL_GF_info);

    }
