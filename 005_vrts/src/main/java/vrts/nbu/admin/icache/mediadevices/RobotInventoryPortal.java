package vrts.nbu.admin.icache.mediadevices;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.AgentIntf;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.icache.common.HostAttrPortal;
import vrts.nbu.admin.icache.intf.IRobotInventoryPortal;
import vrts.nbu.admin.icache.mediadevices.dto.MediaType;
import vrts.nbu.admin.icache.misc.dto.BarcodeRuleInfo;
import vrts.nbu.admin.icache.misc.dto.MediaManagerInfo;
import vrts.nbu.admin.icache.misc.dto.RobotInfo;
import vrts.shared.admin.SRTListener;
import vrts.shared.admin.UpdateOptions;
import vrts.shared.utilities.SharedUtil;

/**
 * This class provides an interface to access robot inventory operation
 * 
 */
public class RobotInventoryPortal implements IRobotInventoryPortal, AgentIntf {

    /**
     * Both collaborators are built from the same subject and server; hostAttrPortal is used only
     * to look up media types for barcode rules.
     */
    private final RobotInventoryAgent agent;
    private final HostAttrPortal hostAttrPortal;

    public RobotInventoryPortal(Subject subject, String serverName) {
        agent = new RobotInventoryAgent(subject, serverName);
        hostAttrPortal = new HostAttrPortal(subject, serverName);
    }

    /**
     * Add a barcode rule after filling in its media type information
     * 
     * @param rule
     *            the rule to be added
     */
    @Override
    public String[] addBarcodeRule(BarcodeRuleInfo rule) {
        // The rule is wrapped in a one-element array so it goes through the same media type
        // fill-in as fetched rules before the agent sees it. The rule is changed in place. A null
        // rule throws NullPointerException, and a failed lookup sends the rule with its media type
        // fields unchanged.
        return this.agent.addBarcodeRule(this.populateBarCodeRuleInfo(new BarcodeRuleInfo[] { rule })[0]);
    }

    /**
     * Add a media generation rule for a robot
     * 
     * @param robotNumber
     *            The robot number of the add rule Will be a know robot (will
     *            have a know type+vendor+number)
     * @param attachedPrefix
     *            The attached media id prefix or 0 for none, @ibc kludge
     * @param strMediaIdPrefix
     *            The static portion of the first generated media id
     * @return String array in another array containing the media ids that were
     *         already associated or one or more addMediaGenRule operations.
     *         This list should remove all media ids associated to another rule
     *         that now overlap with this rule. The information is used to
     *         inform user what changes have been made to other rules.
     * @throws PortalException
     */
    @Override
    public String[] addMediaGenRule(int robotNumber, int attachedPrefix, String strMediaIdPrefix) throws PortalException {
        return this.agent.addMediaGenRule(robotNumber, attachedPrefix, strMediaIdPrefix);
    }

    /**
     * Add a media id prefix
     * 
     * @param prefix
     *            the prefix to be added
     * @return integer See Media Manager API, MP_PREFIX_ADD, for possible errors
     * @throws java.lang.IllegalArgumentException
     */
    @Override
    public int addMediaIdPrefix(String prefix)
            throws java.lang.IllegalArgumentException, PortalException {
        return this.agent.addMediaIdPrefix(prefix);
    }

    /**
     * Update a barcode rule <br>
     * 
     * @param BarcodeRuleInfo
     *            rule to be updated
     * @return String array in another array [0] = message strint [1] who was
     *         the changess performed on.
     */
    @Override
    public String[] updateBarcodeRule(BarcodeRuleInfo rule) {
        // Same fill-in as addBarcodeRule, so an updated rule carries a media type and identifier
        // that match its display name and host.
        return this.agent.updateBarcodeRule(this.populateBarCodeRuleInfo(new BarcodeRuleInfo[] { rule })[0]);
    }

    /**
     * Update a Media generation rule
     * 
     * @param robotNumber
     *            The robot number associated to this generation rule
     * @param attachedPrefix
     *            The attached media id prefix or 0 for none
     * @param strMediaIdPrefix
     *            The static portion of the first generated media id
     * @return String array in another array
     * @throws PortalException
     */
    @Override
    public String[] updateMediaGenRule(int robotNumber, int attachedPrefix, String strMediaIdPrefix)
            throws PortalException {
        return this.agent.updateMediaGenRule(robotNumber, attachedPrefix, strMediaIdPrefix);
    }

    /**
     * Update a robots inventory Compare the contents of the robot with the
     * master server database
     * 
     * @param mminfo
     *            The Media Manager info to show the Robot content for
     * @param rinfo
     *            The Robot to show the content for
     * @param listener
     *            Handle any errors, warnings, informational, progress message
     *            here.
     * @return the agent's result code
     */
    @Override
    public int compareRobotContents(MediaManagerInfo mminfo, RobotInfo rinfo, SRTListener listener) {
        return this.agent.compareRobotContents(mminfo, rinfo, listener);
    }

    /**
     * Delete barcode rules <br>
     * 
     * @param rules
     *            barcode rules
     * @return String array in another array [0] = message string [1] who was
     *         deleted.
     */
    @Override
    public String[] deleteBarcodeRules(BarcodeRuleInfo[] rules) {
        // Rules are passed through without media type fill-in.
        return this.agent.deleteBarcodeRules(rules);
    }

    /**
     * Delete Media generation rules
     * 
     * @param robotindex
     *            The rules to delete
     * @return String [] result messages
     * @throws PortalException
     */
    @Override
    public String[] deleteMediaGenRule(String[][] robotindex) throws PortalException {
        return this.agent.deleteMediaGenRule(robotindex);
    }

    /**
     * Delete a media id prefix
     * 
     * @param prefix
     *            the prefix to be deleted
     * @return integer See Media Manager API, MP_PREFIX_DELETE, for possible
     *         errors
     * @throws java.lang.IllegalArgumentException
     */
    @Override
    public int deleteMediaIdPrefix(String prefix)
            throws java.lang.IllegalArgumentException, PortalException {
        return this.agent.deleteMediaIdPrefix(prefix);
    }

    /**
     * Fetch barcode rules and fill in their media type information
     */
    @Override
    public BarcodeRuleInfo[] fetchBarcodeRules() throws PortalException {

        // A null result from the agent is returned as null.
        BarcodeRuleInfo[] barCodeRulesInfo = this.agent.fetchBarCodeRules();
        return this.populateBarCodeRuleInfo(barCodeRulesInfo);
    }

    /**
     * Fills in each rule's media type and identifier in place and returns the same array, or null
     * for a null array. A PortalException for one rule leaves that rule's fields as they were and
     * moves on to the next, so one failed lookup never fails the whole list. A null element throws
     * NullPointerException.
     */
    private BarcodeRuleInfo[] populateBarCodeRuleInfo(BarcodeRuleInfo barCodeRules[]) {
        if (barCodeRules != null) {
            int cntBarCodeRule = barCodeRules.length;
            for (int cnt = 0; cnt < cntBarCodeRule; ++cnt) {
                MediaType mediaType;
                BarcodeRuleInfo barCodeRuleInfo = barCodeRules[cnt];
                try {
                    // The lookup must come first because the identifier below is derived from the
                    // media type it returns.
                    mediaType = this.hostAttrPortal.getMediaType(barCodeRuleInfo.getMediaManagerHostname(),
                            barCodeRuleInfo.getMediaTypeDisplayName());
                    barCodeRuleInfo.setMediaType(mediaType);
                    // Setting the identifier after the media type keeps the two consistent for the
                    // same rule.
                    barCodeRuleInfo.setMediaTypeIdentifier(this.getMediaTypeIdentifier(
                            barCodeRuleInfo.getMediaTypeDisplayName(), barCodeRuleInfo.getMediaManagerHostname(),
                            mediaType));

                } catch (PortalException portEx) {
                    // This rule keeps its earlier media type and identifier, and the loop goes on
                    // with the next rule.
                    continue;
                }

            }
        }
        return barCodeRules;
    }

    /**
     * Uses the media type's identifier, or the lower-cased display name when
     * no media type is known.
     */
    private String getMediaTypeIdentifier(String mediaType_, String mediaManagerHostname_, MediaType mtype) {
        // When no media type was resolved, the display name is the fallback, lower-cased and then
        // trimmed: " HCART " becomes "hcart". The host argument does not affect the result.
        if (mtype == null) {
            return SharedUtil.nullToEmptyString(mediaType_).toLowerCase().trim();
        } else {
            return SharedUtil.nullToEmptyString(mtype.getIdentifier());
        }

    }

    /**
     * Fetch barcode rules for a host
     * 
     * @param serv
     *            the volume database host
     */
    @Override
    public BarcodeRuleInfo[] fetchBarcodeRules(String serv)
            throws PortalException {

        // Same fill-in as fetchBarcodeRules(), for the given volume database host.
        BarcodeRuleInfo[] barCodeRulesInfo = this.agent.fetchBarcodeRules(serv);
        return this.populateBarCodeRuleInfo(barCodeRulesInfo);
    }

    /**
     * Get barcode rules for a host Get server packet of barcode rules
     * 
     * @param serv
     *            the volume database host
     */
    @Override
    public ServerPacket getBarcodeRules(String serv)
            throws PortalException {

        ServerPacket rspPacket = this.agent.getBarcodeRules(serv);
        // The packet's objects must be a BarcodeRuleInfo array or null; any other type throws
        // ClassCastException.
        BarcodeRuleInfo[] barCodeRulesInfo = (BarcodeRuleInfo[]) rspPacket.getObjects();

        // A new packet is returned with the same status, exception and messages, carrying the
        // rules after media type fill-in.
        return new ServerPacket(rspPacket.getStatusCode(), rspPacket.getException(), rspPacket.getMessages(),
                this.populateBarCodeRuleInfo(barCodeRulesInfo));
    }

    /**
     * Get list of media generation rules for all robots
     * 
     * @return String [][] robot index, type, vendor
     * @throws PortalException
     */
    @Override
    public String[][] fetchMediaGenRuleList() throws PortalException {
        return this.agent.fetchMediaGenRuleList();
    }

    /**
     * Get the DNS host name to which this agent has logged in
     * 
     */
    @Override
    public String getLoginServerName() {
        return this.agent.getLoginServerName();
    }

    /**
     * Get the prefixes
     * 
     * @return arrays of prefixes
     * @throws PortalException
     */
    @Override
    public String[] fetchMediaIdPrefixes() throws PortalException {
        return this.agent.fetchMediaIdPrefixes();
    }

    /**
     * Perform robot inventory
     * 
     * @param mminfo
     *            the info of media manager
     * @param rinfo
     *            the info of robot
     * @param listener
     *            the listener to which progress and error need to be sent
     * @param vendorOperOptions
     *            options for adding new medias
     * @return the agent's result code
     */
    @Override
    public int performUpdate(MediaManagerInfo mminfo, RobotInfo rinfo, SRTListener listener,
            UpdateOptions vendorOperOptions, String mediaPool) {
        return this.agent.performUpdate(mminfo, rinfo, listener, vendorOperOptions, mediaPool);
    }

    /**
     * PReview update robot inventory
     * 
     * @param mminfo
     *            the info of media manager
     * @param rinfo
     *            the info of robot
     * @param listener
     *            the listener to which progress and error need to be sent
     * @param vendorOperOptions
     *            options for adding new medias
     * @return the agent's result code
     */
    @Override
    public int previewUpdate(MediaManagerInfo mminfo, RobotInfo rinfo, SRTListener listener,
            UpdateOptions vendorOperOptions, String mediaPool) {
        return this.agent.previewUpdate(mminfo, rinfo, listener, vendorOperOptions, mediaPool);
    }

    /**
     * Show the contents of a robots inventory Cause the contents to be shown
     * but no changes made to the NBU database
     * 
     * @param mminfo
     *            The Media Manager info to show the Robot content for
     * @param rinfo
     *            The Robot to show the content for
     * @param listener
     *            Handle any errors, warnings, informational, progress message
     *            here.
     * @return the agent's result code
     */
    @Override
    public int showRobotContents(MediaManagerInfo mminfo, RobotInfo rinfo, SRTListener listener) {
        return this.agent.showRobotContents(mminfo, rinfo, listener);
    }

    /**
     * Stop the backend agent
     * 
     */
    @Override
    public void stop() {
        // Only the inventory agent is stopped; hostAttrPortal is not touched here.
        this.agent.stop();
    }

    /**
     * Perform robot inventory
     * 
     * @param mminfo
     *            the info of media manager
     * @param rinfo
     *            the info of robot
     * @param listener
     *            the listener to which progress and error need to be sent
     * @param vendorOperOptions
     *            options for adding new medias
     * @param maxRetryCount
     *            The number of times performUpdate should be retried
     * @param timeBeforeRetry
     *            The amount of time that performUpdate should wait between
     *            retries
     * @return the agent's result code
     */
    @Override
    public int performUpdate(MediaManagerInfo mminfo, RobotInfo rinfo, SRTListener listener,
            UpdateOptions vendorOperOptions, String mediaPool, int maxRetryCount, int timeBeforeRetry) {
        // The retry count and wait are passed to the agent unchanged; this class does no retrying
        // itself.
        return this.agent.performUpdate(mminfo, rinfo, listener, vendorOperOptions, mediaPool, maxRetryCount,
                timeBeforeRetry);
    }

    /**
     * Only the inventory agent is reconnected; hostAttrPortal keeps its own connection state.
     */
    @Override
    public void reconnect() {
        this.agent.reconnect();

    }

}
