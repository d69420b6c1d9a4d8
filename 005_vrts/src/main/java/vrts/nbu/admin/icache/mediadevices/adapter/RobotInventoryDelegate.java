/*
 * Adapts RobotInventoryPortal to the PortalImpl and AgentIntf types. The constructor builds one
 * wrapped portal from the same subject and server name it hands to the superclass. Each interface
 * method then passes its arguments unchanged to that portal and returns its result. Barcode rules,
 * media ID prefixes, media generation rules and robot inventory operations all flow through the
 * single portal field, so their state lives in the wrapped object, not here. Checked exceptions
 * such as PortalException and unchecked ones such as IllegalArgumentException reach the caller
 * exactly as the portal throws them.
 */
package vrts.nbu.admin.icache.mediadevices.adapter;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.AgentIntf;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalImpl;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.icache.intf.IRobotInventoryPortal;
import vrts.nbu.admin.icache.mediadevices.RobotInventoryPortal;
import vrts.nbu.admin.icache.misc.dto.BarcodeRuleInfo;
import vrts.nbu.admin.icache.misc.dto.MediaManagerInfo;
import vrts.nbu.admin.icache.misc.dto.RobotInfo;
import vrts.shared.admin.SRTListener;
import vrts.shared.admin.UpdateOptions;

/**
 * Forwards every call to a RobotInventoryPortal.
 */
public class RobotInventoryDelegate extends PortalImpl implements IRobotInventoryPortal, AgentIntf {
    /**
     * The only collaborator; it is final and set once in the constructor, so all calls made on one
     * delegate go to the same portal instance.
     */
    private final IRobotInventoryPortal portal;

    /**
     * Create a RobotInventoryDelegate.
     *
     * @param subject The authenticated subject.
     * @param serverName The server name.
     */
    public RobotInventoryDelegate(Subject subject, String serverName) {
        super(subject, serverName);
        // Built after super, so both the superclass and the wrapped portal use the same subject
        // and server name, and a delegate always works against the server it was created for.
        portal = new RobotInventoryPortal(subject, serverName);
    }

    @Override
    public BarcodeRuleInfo[] fetchBarcodeRules() throws PortalException {
        return portal.fetchBarcodeRules();
    }

    @Override
    public BarcodeRuleInfo[] fetchBarcodeRules(String volumeDatabaseHost) throws PortalException {
        return portal.fetchBarcodeRules(volumeDatabaseHost);
    }

    @Override
    public ServerPacket getBarcodeRules(String volumeDatabaseHost) throws PortalException {
        return portal.getBarcodeRules(volumeDatabaseHost);
    }

    @Override
    public String[][] fetchMediaGenRuleList() throws PortalException {
        return portal.fetchMediaGenRuleList();
    }

    @Override
    public String[] addBarcodeRule(BarcodeRuleInfo rule) {
        return portal.addBarcodeRule(rule);
    }

    /**
     * Returns whatever int the portal produces; the prefix is not checked here, so argument
     * validation rests with the portal.
     */
    @Override
    public int addMediaIdPrefix(String mediaIdPrefix) throws IllegalArgumentException, PortalException {
        return portal.addMediaIdPrefix(mediaIdPrefix);
    }

    @Override
    public int deleteMediaIdPrefix(String mediaIdPrefix) throws IllegalArgumentException, PortalException {
        return portal.deleteMediaIdPrefix(mediaIdPrefix);
    }

    @Override
    public String getLoginServerName() {
        return portal.getLoginServerName();
    }

    @Override
    public String[] fetchMediaIdPrefixes() throws PortalException {
        return portal.fetchMediaIdPrefixes();
    }

    @Override
    public String[] updateBarcodeRule(BarcodeRuleInfo rule) {
        return portal.updateBarcodeRule(rule);
    }

    @Override
    public String[] addMediaGenRule(int robotNumber, int barcodeLength, String barcodeChars) throws PortalException {
        return portal.addMediaGenRule(robotNumber, barcodeLength, barcodeChars);
    }

    @Override
    public String[] updateMediaGenRule(int robotNumber, int barcodeLength, String barcodeChars) throws PortalException {
        return portal.updateMediaGenRule(robotNumber, barcodeLength, barcodeChars);
    }

    /**
     * The listener is passed on as is, so anything the portal reports during the comparison goes
     * straight to the caller's listener.
     */
    @Override
    public int compareRobotContents(MediaManagerInfo mediaManager, RobotInfo robot, SRTListener listener) {
        return portal.compareRobotContents(mediaManager, robot, listener);
    }

    @Override
    public String[] deleteBarcodeRules(BarcodeRuleInfo[] rules) {
        return portal.deleteBarcodeRules(rules);
    }

    @Override
    public String[] deleteMediaGenRule(String[][] rules) throws PortalException {
        return portal.deleteMediaGenRule(rules);
    }

    @Override
    public int performUpdate(MediaManagerInfo mediaManager, RobotInfo robot, SRTListener listener, UpdateOptions options,
            String mediaMappingsOptions) {
        return portal.performUpdate(mediaManager, robot, listener, options, mediaMappingsOptions);
    }

    @Override
    public int previewUpdate(MediaManagerInfo mediaManager, RobotInfo robot, SRTListener listener, UpdateOptions options,
            String mediaMappingsOptions) {
        return portal.previewUpdate(mediaManager, robot, listener, options, mediaMappingsOptions);
    }

    @Override
    public int showRobotContents(MediaManagerInfo mediaManager, RobotInfo robot, SRTListener listener) {
        return portal.showRobotContents(mediaManager, robot, listener);
    }

    /**
     * Only the wrapped portal is told to stop; this class runs no work of its own to halt.
     */
    @Override
    public void stop() {
        portal.stop();
    }

    /**
     * Retry count and delay are handed to the portal unchanged; the delegate does not retry or
     * wait itself.
     */
    @Override
    public int performUpdate(MediaManagerInfo mediaManager, RobotInfo robot, SRTListener listener, UpdateOptions options,
            String mediaMappingsOptions, int numberRetries, int delayBetweenRetries) {
        return portal.performUpdate(mediaManager, robot, listener, options, mediaMappingsOptions, numberRetries,
                delayBetweenRetries);
    }

    @Override
    public void reconnect() {
        portal.reconnect();
    }

}
