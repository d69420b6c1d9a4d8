/*
 * Holds the topology view's localized text and image resources as interface constants, each
 * computed once when the interface is first initialized. Every String pairs a resource key with a
 * literal, either an image path or English text, and takes whatever
 * ResourceTranslator.translateDefaultBundle returns for that pair. The URL constants then pass the
 * resolved image paths through SharedUtil.getURL. Media and Robot implement the interface so they
 * can read these values by simple name. For example, Robot picks between the two robot arm icons,
 * and Media uses the media icon and tooltip. Because these are static initializers, an exception
 * from either helper appears as an initialization error in the first class that reads any of these
 * constants.
 */
package vrts.nbu.admin.common.topology;

import java.net.URL;

import vrts.shared.utilities.ResourceTranslator;
import vrts.shared.utilities.SharedUtil;

/**
 * Declares fields only. An implementing class also sees every constant of the parent
 * LocalizedConstants it extends, and a field here with the same name as one there would hide the
 * parent's field for those classes.
 */
public interface LocalizedConstants extends vrts.nbu.admin.common.LocalizedConstants
{

    /**
     * *******
     * Image
     * *******
     */
    public static final String GF_DRIVE_BAY = ResourceTranslator.translateDefaultBundle("JnBtopGF0001", "vrts/nbu/images/DriveBay.gif");
    public static final String GF_S_DRIVE_EMPTY = ResourceTranslator.translateDefaultBundle("JnBtopGF0002", "vrts/nbu/images/SDriveEmpty.gif");
    public static final String GF_S_DRIVE_EMPTY_PARTIAL = ResourceTranslator.translateDefaultBundle("JnBtopGF0003", "vrts/nbu/images/SDrivePartial.gif");
    public static final String GF_DRIVE_EMPTY_PARTIAL = ResourceTranslator.translateDefaultBundle("JnBtopGF0004", "vrts/nbu/images/DrivePartial.gif");
    public static final String GF_DRIVE_EMPTY = ResourceTranslator.translateDefaultBundle("JnBtopGF0005", "vrts/nbu/images/DriveEmpty.gif");
    public static final String GF_DRIVE_FOCUS = ResourceTranslator.translateDefaultBundle("JnBtopGF0006", "vrts/nbu/images/DriveFocus.gif");
    public static final String GF_DRIVE_SELECT = ResourceTranslator.translateDefaultBundle("JnBtopGF0007", "vrts/nbu/images/DriveSelect.gif");
    public static final String GF_HOST = ResourceTranslator.translateDefaultBundle("JnBtopGF0008", "vrts/nbu/images/Host.gif");
    public static final String GF_HOST_MASTER = ResourceTranslator.translateDefaultBundle("JnBtopGF0009", "vrts/nbu/images/HostMaster.gif");
    public static final String GF_HOST_FOCUS = ResourceTranslator.translateDefaultBundle("JnBtopGF0010", "vrts/nbu/images/HostFocus.gif");
    public static final String GF_HOST_SELECT = ResourceTranslator.translateDefaultBundle("JnBtopGF0011", "vrts/nbu/images/HostSelect.gif");
    public static final String GF_ROBOT_ARM = ResourceTranslator.translateDefaultBundle("JnBtopGF0012", "vrts/nbu/images/RobotArm.gif");
    /**
     * Media loads this path, through URL_GF_ROBOT_MEDIA, into one ImageIcon that every media node
     * shares.
     */
    public static final String GF_ROBOT_MEDIA = ResourceTranslator.translateDefaultBundle("JnBtopGF0013", "vrts/nbu/images/RobotMedia.gif");
    /**
     * Robot shows this image instead of GF_ROBOT_ARM when its RobotInfo reports the robot as not
     * configured.
     */
    public static final String GF_ROBOT_ARM_PARTIAL = ResourceTranslator.translateDefaultBundle("JnBtopGF0014", "vrts/nbu/images/RobotArmPartial.gif");
    /**
     * ***
     * Url
     * ***
     */
    public static final URL URL_GF_DRIVE_BAY = SharedUtil.getURL(GF_DRIVE_BAY);
    /**
     * These URLs come from the translated paths, not the literals, so a bundle that overrides an
     * image key also changes the URL. Java rejects forward references by simple name in field
     * initializers, so these constants must stay below the path constants they convert.
     */
    public static final URL URL_GF_DRIVE_EMPTY = SharedUtil.getURL(GF_DRIVE_EMPTY);
    public static final URL URL_GF_DRIVE_EMPTY_PARTIAL = SharedUtil.getURL(GF_DRIVE_EMPTY_PARTIAL);
    public static final URL URL_GF_S_DRIVE_EMPTY = SharedUtil.getURL(GF_S_DRIVE_EMPTY);
    public static final URL URL_GF_S_DRIVE_EMPTY_PARTIAL = SharedUtil.getURL(GF_S_DRIVE_EMPTY_PARTIAL);
    public static final URL URL_GF_DRIVE_FOCUS = SharedUtil.getURL(GF_DRIVE_FOCUS);
    public static final URL URL_GF_DRIVE_SELECT = SharedUtil.getURL(GF_DRIVE_SELECT);
    public static final URL URL_GF_HOST = SharedUtil.getURL(GF_HOST);
    public static final URL URL_GF_HOST_MASTER = SharedUtil.getURL(GF_HOST_MASTER);
    public static final URL URL_GF_HOST_FOCUS = SharedUtil.getURL(GF_HOST_FOCUS);
    public static final URL URL_GF_HOST_SELECT = SharedUtil.getURL(GF_HOST_SELECT);
    public static final URL URL_GF_ROBOT_ARM = SharedUtil.getURL(GF_ROBOT_ARM);
    public static final URL URL_GF_ROBOT_ARM_PARTIAL = SharedUtil.getURL(GF_ROBOT_ARM_PARTIAL);
    public static final URL URL_GF_ROBOT_MEDIA = SharedUtil.getURL(GF_ROBOT_MEDIA);
    /**
     * ******
     * String
     * ******
     */
    /**
     * Topology Panel
     */
    public static final String TP_TITLE_DESCRIPTION = ResourceTranslator.translateDefaultBundle("JnBtopTP0001", "Topology for Media Server {0}");
    public static final String TP_TITLE = ResourceTranslator.translateDefaultBundle("JnBtopTP0002", "Topology");
    public static final String TP_TYPE = ResourceTranslator.translateDefaultBundle("JnBtopTP0003", "Type:");
    public static final String TP_NAME = ResourceTranslator.translateDefaultBundle("JnBtopTP0004", "Name:");
    public static final String TP_SHOW = ResourceTranslator.translateDefaultBundle("JnBtopTP0008", "Show");
    public static final String TP_ALL = ResourceTranslator.translateDefaultBundle("JnBtopTP0009", "All");
    public static final String TP_ALL_STANDALONE = ResourceTranslator.translateDefaultBundle("JnBtopTP0010", "All Standalone");
    public static final String TP_ALL_ROBOTIC = ResourceTranslator.translateDefaultBundle("JnBtopTP0011", "All Robotic");
    /**
     * Unlike the other labels, this literal carries a bar and a letter after the word, and the
     * constant keeps that suffix as part of its value.
     */
    public static final String TP_FIND = ResourceTranslator.translateDefaultBundle("JnBtopTP0012", "Find|F");

    public static final String TP_Print_Title = ResourceTranslator.translateDefaultBundle("JnBtopTP0013", "Device Configuration");

    /**
     * Dialog
     */
    public static final String DG_PRINT_SETUP = ResourceTranslator.translateDefaultBundle("JnBtopDG0001", "Print Setup");
    public static final String DG_PRINT_PREVIEW = ResourceTranslator.translateDefaultBundle("JnBtopDG0002", "Print Preview");
    public static final String DG_OVERVIEW = ResourceTranslator.translateDefaultBundle("JnBtopDG0003", "Topology Overview");
    public static final String DG_TOPOLOGY_FIND = ResourceTranslator.translateDefaultBundle("JnBtopDG0004", "Find in topology");
    /**
     * Tool Tips
     */
    public static final String VOLUME_DATABASE = ResourceTranslator.translateDefaultBundle("JnBtopTT0001", "Volume Database");
    /**
     * Topology Menu
     */
    public static final String MN_TP_ZOOM = ResourceTranslator.translateDefaultBundle("JnBtopMN0003", "Zoom");
    public static final String MN_TP_ZOOM_IN = ResourceTranslator.translateDefaultBundle("JnBtopMN0005", "Zoom In");
    public static final String MN_TP_ZOOM_OUT = ResourceTranslator.translateDefaultBundle("JnBtopMN0006", "Zoom Out");
    public static final String MN_TP_FIT_TO_WINDOW = ResourceTranslator.translateDefaultBundle("JnBtopMN0008", "Fit to Window");
    public static final String MN_TP_OV_WINDOW = ResourceTranslator.translateDefaultBundle("JnBtopMN0009", "Overview Window");
    public static final String MN_TP_EXPAND_COLLAPSE = ResourceTranslator.translateDefaultBundle("JnBtopMN0010", "Expand/Collapse");
}
