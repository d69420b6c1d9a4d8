/*
 * Declares an agent for robot inventory work: showing, comparing and updating robot contents with
 * progress reported to an SRTListener, plus barcode rules, media ID prefixes and media generation
 * rules. The inventory calls return int codes rather than throwing.
 */
package vrts.nbu.admin.icache.intf;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.icache.misc.dto.BarcodeRuleInfo;
import vrts.nbu.admin.icache.misc.dto.MediaManagerInfo;
import vrts.nbu.admin.icache.misc.dto.RobotInfo;
import vrts.shared.admin.SRTListener;
import vrts.shared.admin.UpdateOptions;

public interface IRobotInventoryAgent {

    public int showRobotContents(MediaManagerInfo mediaManager, RobotInfo robot, SRTListener srtListener);

    public int compareRobotContents(MediaManagerInfo mediaManager, RobotInfo robot, SRTListener srtListener);

    /**
     * Takes a file name string alongside the update options.
     */
    public int previewUpdate(MediaManagerInfo mediaManager, RobotInfo robot, SRTListener srtListener, UpdateOptions mediaLoadInfoObj, String temp_file_name_str);

    public int performUpdate(MediaManagerInfo mediaManager, RobotInfo robot, SRTListener srtListener, UpdateOptions mediaLoadInfoInst, String filePath);

    /**
     * Overload that adds two drive numbers to the plain performUpdate.
     */
    public int performUpdate(MediaManagerInfo mediaManager, RobotInfo robot, SRTListener srtListener, UpdateOptions mediaLoadInfoInst, String filePath, int drive1, int drive2);

    public void stop();

    /**
     * Uses the fully qualified name of the same BarcodeRuleInfo type imported above.
     */
    public vrts.nbu.admin.icache.misc.dto.BarcodeRuleInfo[] fetchBarCodeRules() throws PortalException;

    /**
     * Returns a ServerPacket and declares no exception, unlike fetchBarcodeRules, which returns
     * typed objects.
     */
    public ServerPacket getBarcodeRules(String serverName);


    public BarcodeRuleInfo[] fetchBarcodeRules(String serverName) throws PortalException;

    /**
     * Add, update and delete of barcode rules return String arrays and declare no checked
     * exception.
     */
    public String[] addBarcodeRule(BarcodeRuleInfo barcodeRuleInfo);

    public String[] updateBarcodeRule(BarcodeRuleInfo barcodeRuleInfo);

    public String[] deleteBarcodeRules(BarcodeRuleInfo[] barcodeRuleInfo);

    public String[] fetchMediaIdPrefixes() throws PortalException;

    /**
     * Returns an int result and may throw IllegalArgumentException as well as PortalException.
     */
    public int addMediaIdPrefix(String mediaIdPrefixInfo) throws IllegalArgumentException, PortalException;

    public int deleteMediaIdPrefix(String mediaIdPrefixInfo) throws IllegalArgumentException, PortalException;


    public String[][] fetchMediaGenRuleList() throws PortalException;

    public String[] updateMediaGenRule(int mediaType, int bftResidence, String mediaIdprefix) throws PortalException;

    public String[] addMediaGenRule(int mediaType, int bftResidece, String mediaIdprefix) throws PortalException;

    /**
     * Takes the same two-dimensional String layout that fetchMediaGenRuleList returns.
     */
    public String[] deleteMediaGenRule(String[][] mediaGenRuleInfo) throws PortalException;

    public String getLoginServerName();
}
