package vrts.nbu.admin.icache.intf;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.icache.misc.dto.BarcodeRuleInfo;
import vrts.nbu.admin.icache.misc.dto.MediaManagerInfo;
import vrts.nbu.admin.icache.misc.dto.RobotInfo;
import vrts.shared.admin.SRTListener;
import vrts.shared.admin.UpdateOptions;

/**
 * This interface provides functions to show robot inventory content,update inventory, view/add/modify/delete barcode rules, Media ID prefixes, media generation rules.
 */
public interface IRobotInventoryPortal {

    /**
     * No-argument fetchBarcodeRules; the overload further down takes a server name.
     */
    public BarcodeRuleInfo[] fetchBarcodeRules() throws PortalException;

    public String[][] fetchMediaGenRuleList() throws PortalException;

    public String[] addBarcodeRule(BarcodeRuleInfo barcodeRuleInfo);

    public String getLoginServerName();

    public String[] fetchMediaIdPrefixes() throws PortalException;

    /**
     * Declares IllegalArgumentException alongside PortalException, as deleteMediaIdPrefix does.
     */
    public int addMediaIdPrefix(String prefix) throws IllegalArgumentException, PortalException;

    public int deleteMediaIdPrefix(String prefix) throws IllegalArgumentException, PortalException;


    /**
     * Used to show the RobotInventory contents on the screen
     */
    public int showRobotContents(MediaManagerInfo mediaManager, RobotInfo robot, SRTListener showRobotListener);

    /**
     * This method compares the robot content and update the database accordingly
     *
     * @param mediaManager      media manager through which robot is accessed
     * @param robot             the robot that needs to be updated
     * @param compareRobotPanel listener for getting progress dialog parameters and activity log messages
     */
    public int compareRobotContents(MediaManagerInfo mediaManager, RobotInfo robot, SRTListener compareRobotPanel);

    /**
     * This method launches the AddUpdateInvInfo wizard.
     *
     * @param mediaManager            media manager through which robot is accessed
     * @param robot                   the robot that needs to be updated
     * @param robotInventoryWizardObj listener for getting progress dialog parameters and activity log messages
     */
    public int previewUpdate(MediaManagerInfo mediaManager, RobotInfo robot, SRTListener robotInventoryWizardObj,
                             UpdateOptions mediaLoadInfoObj, String nonRobotMachineTblStr);


    /**
     * This method update database with new update media info if populate database option is selected or
     * update information of media present in the database. It also deletes media in database which are
     * not found on the robot , if update option selected.
     *
     * @param mediaManager                   media manager through which robot is accessed
     * @param robot                          the robot that needs to be updated
     * @param updateInventoryProcessPanelObj listener for getting progress dialog parameters and activity log messages
     * @param mediaLoadInfoInst              instance of wizard
     * @param filePath                       file path to display the status of add media and update information in a table on the panel
     */
    public int performUpdate(MediaManagerInfo mediaManager, RobotInfo robot, SRTListener updateInventoryProcessPanelObj, UpdateOptions mediaLoadInfoInst, String filePath);

    /**
     * Overload of performUpdate that adds two int arguments after filePath. They are passed as
     * fromStelement and then toElement, and swapping them compiles.
     */
    public int performUpdate(MediaManagerInfo mediaManager, RobotInfo robot, SRTListener updateInventoryProcessPanelObj, UpdateOptions mediaLoadInfoInst, String filePath, int fromStelement, int toElement);

    /**
     * Declares no checked exception.
     */
    public void stop();

    /**
     * Declares no checked exception.
     */
    public void reconnect();

    public BarcodeRuleInfo[] fetchBarcodeRules(String serverName) throws PortalException;

    /**
     * Declares PortalException, while IRobotInventoryAgent.getBarcodeRules declares none.
     */
    public ServerPacket getBarcodeRules(String serverName) throws PortalException;

    /**
     * Returns String[] and declares no checked exception, as do addBarcodeRule and
     * deleteBarcodeRules.
     */
    public String[] updateBarcodeRule(BarcodeRuleInfo barcodeRuleInfo);

    public String[] deleteBarcodeRules(BarcodeRuleInfo[] barcodeRuleInfo);

    /**
     * Same parameter order as updateMediaGenRule: mediaType, then the second int, then the prefix.
     */
    public String[] addMediaGenRule(int mediaType, int bftResidece, String mediaIdprefix) throws PortalException;

    public String[] updateMediaGenRule(int mediaType, int bftResidence, String mediaIdprefix) throws PortalException;

    /**
     * Takes a String[][], the same type that fetchMediaGenRuleList returns.
     */
    public String[] deleteMediaGenRule(String[][] mediaGenRuleInfo) throws PortalException;
}
