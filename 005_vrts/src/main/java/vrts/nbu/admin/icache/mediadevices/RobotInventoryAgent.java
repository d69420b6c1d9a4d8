package vrts.nbu.admin.icache.mediadevices;

import java.util.ArrayList;
import java.util.Collection;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.Agent;
import vrts.nbu.admin.icache.LocalizedConstants;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.icache.intf.IRobotInventoryAgent;
import vrts.nbu.admin.icache.mediadevices.builder.VmCheckXXXCommandBuilder;
import vrts.nbu.admin.icache.mediadevices.builder.VmQueryCommandBuilder;
import vrts.nbu.admin.icache.mediadevices.builder.VmRuleCommandBuilder;
import vrts.nbu.admin.icache.mediadevices.builder.VmUpdateCommandBuilder;
import vrts.nbu.admin.icache.mediadevices.parser.VmQueryCommandParser;
import vrts.nbu.admin.icache.mediadevices.parser.VmRuleCommandParser;
import vrts.nbu.admin.icache.misc.dto.BarcodeRuleInfo;
import vrts.nbu.admin.icache.misc.dto.MediaManagerInfo;
import vrts.nbu.admin.icache.misc.dto.RobotInfo;
import vrts.shared.admin.MediaManagerConstants;
import vrts.shared.admin.SRTListener;
import vrts.shared.admin.UpdateOptions;
import vrts.shared.server.ServerRequestPacket;
import vrts.shared.server.ServerRequestThread;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;

/**
 * RobotInventoryAgent - 
 * RobotInventoryAgent acts as a go between for the RobotInventory
 * gui and the robot server.
 */

public final class
RobotInventoryAgent
    extends Agent
    implements LocalizedConstants, MediaManagerConstants, IRobotInventoryAgent
{
        /**
         * Holds only the thread from the latest execute() call; stop() clears it.
         */
        private ServerRequestThread robotServerRequestThread_;

        // Constants used internally
        // for building command lines and specifying type of execution.
        public static final int ADD_RULE = 1;
        /**
         * Passed as the type to the add/change barcode command builder, alongside ADD_RULE.
         */
        public static final int CHANGE_RULE = 2;


    //-------------------------------------------------------------------
    // Class constructors
    //-------------------------------------------------------------------

    // Constructs an uninitialized RobotInventoryAgent.
        
    public RobotInventoryAgent(Subject subject, String serverName) {
        
        // Call parent constructor method.
        super(subject, serverName);
        debugHeader_ = "ICACHE.RobotInventoryAgent-> ";
    }
    	/**
	 * Shows the contents of the given robot, based on the given args.
	 * Execution of this method may take a while.
	 * @return 0 if the command was sent, 1 otherwise
    */
    @Override
    public int
    showRobotContents(MediaManagerInfo mediaManager, RobotInfo robot,
                      SRTListener listener)
    {
        // Show and compare pass no update options or mapping string, and zero retries and delay.
        return execute(1, mediaManager, robot, listener, null, null, 0, 0);
    }

    /**
     * Compares the contents of the given robot with the volume database,
     * based on the given args.
     * <UL> <LI> Execution of this method may take a while.
     * <LI> Desired status is returned, and at some time after that, significant
     *      text will appear through the given SRTListener. Otherwise, nothing
     *      should happen.
     * </UL>
     * @return 0 if the command was sent, 1 otherwise
    */
    @Override
    public int
    compareRobotContents(MediaManagerInfo mediaManager, RobotInfo robot,
                         SRTListener listener)
    {
        return execute(2, mediaManager, robot, listener, null, null, 0, 0);
    }

    /**
     * A preview update of the given robot, done with the given parameters.
     * &lt;UL&gt;
     *    &lt;LI&gt; Execution of this method may take a while.
     *    &lt;LI&gt; Desired status is returned, and at some time after that,
     *           significant text will appear through the given SRTListener.
     *           Otherwise, nothing should happen.
     * &lt;/UL&gt;
     * @return 0 if the command was sent, 1 otherwise
    */
    @Override
    public int
    previewUpdate (MediaManagerInfo mediaManager, RobotInfo robot,
                   SRTListener listener, UpdateOptions options,
                   String mediaMappingsOptions)
    {
        return execute(3, mediaManager, robot,
                       listener, options, mediaMappingsOptions, 0, 0);
    }

    /**
     * Does the given updating of the given robot.
     * &lt;UL&gt;
     *      &lt;LI&gt; Execution of this method may take a while.
     *      &lt;LI&gt; Desired status is returned, and at some time after that,
     *              significant text will appear through the given SRTListener.
     *              Otherwise, nothing should happen.
     * &lt;/UL&gt;
     * @return 0 if the command was sent, 1 otherwise
    */
    @Override
    public int
    performUpdate (MediaManagerInfo mediaManager, RobotInfo robot,
                   SRTListener listener, UpdateOptions options,
                   String mediaMappingsOptions)
    {
        // Delegates with 0 retries and 0 delay between retries.
        return performUpdate(mediaManager, robot, listener, options,
                             mediaMappingsOptions, 0, 0);
    }

    /**
     * Does the given updating of the given robot.
     * &lt;UL&gt;
     *      &lt;LI&gt; Execution of this method may take a while.
     *      &lt;LI&gt; Desired status is returned, and at some time after that,
     *              significant text will appear through the given SRTListener.
     *              Otherwise, nothing should happen.
     * &lt;/UL&gt;
     * @return 0 if the command was sent, 1 otherwise
    */
    @Override
    public int
    performUpdate (MediaManagerInfo mediaManager, RobotInfo robot,
                   SRTListener listener, UpdateOptions options,
                   String mediaMappingsOptions, int numberRetries,
                   int delayBetweenRetries)
    {
        return execute(4, mediaManager, robot,
                       listener, options, mediaMappingsOptions,
                       numberRetries, delayBetweenRetries);
    }
    /**
     * Cleans up, as if the Agent will no longer be used.
     */
    @Override
    public void
    stop()
    {
        debugPrint("stop");

        // Stop what the agent is doing.
        if (robotServerRequestThread_ != null) {
            // Clearing the field after stopping makes a second stop() call do nothing.
            robotServerRequestThread_.stop();
            robotServerRequestThread_ = null;
        }
    }


	/**
	 * Builds the command for the given operation (1 show, 2 compare,
	 * 3 preview update, 4 perform update) and runs it on a new
	 * ServerRequestThread reporting to the given listener.
	 * @return 0 if the command was sent, 1 otherwise
	 */
    private int
    execute(int operation, MediaManagerInfo mediaManager,
            RobotInfo robot, SRTListener listener,
            UpdateOptions options, String mediaMappingsOptions,
            int retries, int retry_delay)
    {
        String command = null;
        // These two checks come before any listener call, so a missing media manager, a blank
        // hostname or a null listener returns 1 without Done ever being sent. From the
        // robot-argument step on, every failure path sends Done.
        if (mediaManager == null || SharedUtil.isBlank(mediaManager.getHostname())) {
            debugPrint("execute(): ERROR - null Media Manager arg; aborting operation.");
            return (1);
        }

        if(listener == null) {
           debugPrint("execute() - ERROR null SRTListener");
           return 1;
        }

         String robotArgs = null;
         try {
             // An IllegalArgumentException from the builder is reported to the listener as text
             // followed by Done, and the call returns 1 without starting a thread.
             robotArgs = VmCheckXXXCommandBuilder.buildRobotArguments(robot); 
         } catch( IllegalArgumentException e ) {
             listener.AppendData(null,e.getMessage());
             listener.Done(null);
             return(1);
         }
         if(robot == null) {
             listener.AppendData(null, ERRORMSG_MISSING_ROBOT); 
             listener.Done (null);
             return(1);
         }


        // The update arguments stay empty for show and compare, and for preview or perform when
        // options is null.
        String updateArgs = "";
        if(options != null &&
           (operation == 3 ||
            operation == 4)) {
           try {
              updateArgs = VmCheckXXXCommandBuilder.buildOptionsArguments(options, robot, isPC());
           } catch( IllegalArgumentException e ) {
             listener.AppendData(null,e.getMessage());
             listener.Done(null);
             return(1);
          } 
        }
        
        String mmHost = mediaManager.getHostname();
        switch(operation) {
           case 1:
               command = VmCheckXXXCommandBuilder.buildVmCheckXXXShowContentsCommand(robotArgs, mmHost);
               break;
           case 2:
               command = VmCheckXXXCommandBuilder.buildVmCheckXXXCompareContentsCommand(robotArgs, mmHost);
               break;
           case 3:
               command = VmUpdateCommandBuilder.buildVmUpdatePreviewUpdateCommand(mediaMappingsOptions, robotArgs, updateArgs, mmHost);
               break;
           case 4:
               command = VmUpdateCommandBuilder.buildVmUpdatePerformUpdateCommand(mediaMappingsOptions, retries, retry_delay, robotArgs, updateArgs,  mmHost);
               break;
           // An unknown operation sends Done with no text and returns 1.
           default:
               debugPrint("execute() - ERROR unknown operation: " + operation + "  Aborting execute");
               listener.Done(null);
               return 1;
        }
        
        debugPrint("SEND TO SERVER: " + command);
        // Each call starts a new thread and overwrites this field without stopping any earlier
        // thread that is still running, so stop() only reaches the most recent request.
        robotServerRequestThread_ = new ServerRequestThread(listener);
        robotServerRequestThread_.execCommand(command, true);
        // A return of 0 only means the command was handed to the request thread. Output and
        // completion arrive later through the listener.
        return (0);
    }


    @Override
    public BarcodeRuleInfo[]
    fetchBarCodeRules()
        throws PortalException
    {
        // Uses this agent's own server as the volume database host.
        return ( fetchBarcodeRules(serverName_ ));
    }

    @Override
    public BarcodeRuleInfo[]
    fetchBarcodeRules(String volumeDatabaseHost)
        throws PortalException
    {
            // A null reply sets status -1 and returns null without throwing, while a nonzero
            // status throws a PortalException carrying the server output. Callers must handle both
            // a null result and the exception.
            BarcodeRuleInfo[] rules = null;
            ServerRequestPacket packet = fetchBarCodeRulesFromServer (volumeDatabaseHost);
            if (packet == null) {
                    setStatusCode(-1);
                    if (Debug.doDebug(4))
                            errorPrint("getVolumeList(): Null packet");
            } else if (packet.statusCode != 0) {
                        setStatusCode(packet.statusCode);
                        messages_ = packet.dataFromServer;
                    throw new PortalException(getStatusCode(), messages_);
            } else {
                    rules = VmRuleCommandParser.parseGetBarCodeRulesCmdOutput (packet, serverName_);
            }
        return rules;
    }

    @Override
    public ServerPacket
    getBarcodeRules(String volumeDatabaseHost)
    {
        // This method never throws. A failure shows up only in the status code, exception_ and
        // messages_ held by the returned ServerPacket, whose rules are then null. A null reply
        // does not set messages_ here.
        ServerPacket serverPacket = null;
                    BarcodeRuleInfo[] rules = null;
                    ServerRequestPacket packet = fetchBarCodeRulesFromServer (volumeDatabaseHost);
                    if (packet == null) {
                        setStatusCode(-1);
                        if (Debug.doDebug(4))
                                errorPrint("getVolumeList(): Null packet");
                    } else if (packet.statusCode != 0) {
                                    setStatusCode(packet.statusCode);
                                    messages_ = packet.dataFromServer;
                    } else {
                                rules = VmRuleCommandParser.parseGetBarCodeRulesCmdOutput (packet, serverName_);
                    }
                    serverPacket = new ServerPacket(getStatusCode(), exception_,
                    messages_, rules);
            return serverPacket;
    }

    private ServerRequestPacket
    fetchBarCodeRulesFromServer(String volumeDatabaseHost)
    {
        StringBuffer cmdline = VmRuleCommandBuilder.buildGetBarCodeRulesCommand(volumeDatabaseHost);
        ServerRequestPacket packet = sendToServer(cmdline.toString());
        return packet;
    }


    @Override
    public String[]
    addBarcodeRule(BarcodeRuleInfo rule)
    {
        return (executeBarcode(rule, ADD_RULE ));
    }

    @Override
    public String[]
    updateBarcodeRule(BarcodeRuleInfo rule)
    {
        return ( executeBarcode (rule, CHANGE_RULE ));
    }

    private String[]
    executeBarcode (BarcodeRuleInfo rule, int type)
    {
            // The returned array is messages_. A null rule gives null, and a failure sets it to
            // one formatted line or to the raw server output. On a zero status messages_ is not
            // set here and is returned as it stands.
            if (rule == null) {
                    debugPrint("execute(): ERROR - NULL rule.  Aborting operation.");
                    return null;
            }

            // finally, send command to server...
            String[] cmdline = null;
            cmdline = VmRuleCommandBuilder.buildAddChangeBarCodeCommand(serverName_, rule, type, isPC());
            ServerRequestPacket packet = sendToServerBypassSanityChecks(cmdline);
            debugPrint("RECEIVED SERVER REPLY: " + packet);

            if (packet == null) {
                    // No reply from the server.
                    setStatusCode(-1);
            } else if (packet.statusCode != 0) {
                    // Non-Zero status code means the command failed.
                    setStatusCode(packet.statusCode);
                                debugPrint ("PACKET INDICATED FAILURE: statusCode=" +
                                                                packet.statusCode);
                    if ( ! SharedUtil.isBlank (packet.errorMessage)) {
                        // Format the server's error message together with its status code.
                        String formatStr = FMT_MMErrStat;
                        // For example, status 512 uses FMT_ErrStat, while 499 and 600 keep
                        // FMT_MMErrStat.
                        if ((packet.statusCode >= 500) &&
                            (packet.statusCode < 600)) {
                        // Status codes 500-599 use the plain error format.
                                formatStr = FMT_ErrStat;
                        }
                        Object[] args = new Object [2];
                        args[0] = packet.errorMessage;
                        args [1] = new Integer (packet.statusCode);
                        String msg = SharedUtil.format (formatStr, args);
                        messages_ = new String [] {msg};
                    } else {
                        messages_ = packet.dataFromServer;
                    }
            }
            return messages_;
    }

    @Override
    public String[]
    deleteBarcodeRules (BarcodeRuleInfo[] rules)
    {
            debugPrint ("deleteBarcodeRules()");
            // A null or empty array returns null, the same value that means every rule was deleted
            // without messages.
            if (rules == null || rules.length < 1) {
                    debugPrint ("deleteBarcodeRules() - WARNING - null/empty BarcodeRulesInfo[]");
                    return null;
            }
            
                    // One command is sent per rule; the error messages of all
                    // failed rules are collected, each preceded by its rule tag.
            ArrayList errorMsgs = new ArrayList();

            Collection messages = null;
            for (int i = 0; i < rules.length; i++) {
                    String[] returnMessages = deleteBarcodeRule (rules[i]);
                    // Any non-null return counts, including the output of a zero-status reply. The
                    // rule's tag line is added before its messages, so two failing rules give tag,
                    // messages, tag, messages.
                    if (null != returnMessages) {
                            errorMsgs.add (getPrefaceMessage (rules[i].getTag()));
                    messages = convertMessagesIntoCollection (returnMessages);
                    errorMsgs.addAll (messages);
                    }
            }
            // Returns null rather than an empty array when no rule produced messages.
            if (errorMsgs.size() == 0)
                    return (null);

            return (String[])((String[])errorMsgs.toArray(new String[0]));
    }

    private String getPrefaceMessage (String barcodeTag)
    {
            String[] args = {barcodeTag};
            return ( SharedUtil.format (ERRORMSG_DELETE_BARCODE_RULE_TAG, args));
    }

    /**
     * A null array gives an empty collection, so the caller's addAll always gets a collection.
     */
    private Collection convertMessagesIntoCollection (String[] messages)
    {
            Collection list = new ArrayList();
            if (messages ==  null) {
                    return list;
            }

            for (int i = 0; i < messages.length; i ++) {
                    list.add (messages[i]);
            }
            return list;
    }

    public String[]
    deleteBarcodeRule (BarcodeRuleInfo rule)
    {
            debugPrint ("deleteBarcodeRule()");
            if (rule == null) {
                    debugPrint ("deleteBarcodeRule() - WARNING - null/empty BarcodeRulesInfo[]");
                    return null;
            }
            // finally, send command to server...
            String[] cmdlines = VmRuleCommandBuilder.buildDeleteBarCodeRulesCommand(rule, serverName_, isPC());
            // Fewer than two command entries is treated as nothing to delete. It returns null
            // without contacting the server, which the caller cannot tell apart from success.
            if (cmdlines.length < 2 ) {
                    debugPrint ("deleteBarcodeRule(): WARNING: no rules to delete");
                    return null;
            }
            ServerRequestPacket packet = sendToServerBypassSanityChecks (cmdlines, true);
            debugPrint ("RECEIVED SERVER REPLY: " + packet);

            if (packet == null) {
                    // No reply from the server.
                    setStatusCode(-1);
            } else if (packet.statusCode != 0) {
                    // Non-Zero status code means the command failed.
                    debugPrint ("PACKET INDICATED FAILURE: statusCode=" +
                                                    packet.statusCode);
                    setStatusCode(packet.statusCode);
                    if ( ! SharedUtil.isBlank (packet.errorMessage)) {
                            // Format the server's error message together with its status code.
                            Object[] args = new Object [2];
                            args[0] = packet.errorMessage;
                            args [1] = new Integer (packet.statusCode);
                            String msg = SharedUtil.format (FMT_MMErrStat, args);
                            messages_ = new String [] {msg};
                    } else {
                            messages_ = packet.dataFromServer;
                    }
            }  else {
                            // A zero status code still returns whatever output the server sent.
                            debugPrint ("deleteBarcodeRules(): WARNING! 'vmrule -delete' returned a " +
                                    "zero status code (indicating success) but error msgs went to stdout.  " +
                                    "Command needs editing.");
                            messages_ = packet.dataFromServer;
            }
            return messages_;
    }
        



        public static int TOKEN_INQUIRY_STRING = 0;
        public static int TOKEN_MEDIA_ID_PREFIX = 1;
        public static int NUM_TOKENS_MEDIA_ID_PREFIX = 2;
        public static final String INITIAL_MEDIA_PREFIX_TOKEN = "MEDIA_ID_PREFIX";
        @Override
        public String[]
        fetchMediaIdPrefixes()
            throws PortalException
        {

                String[] prefixes = null;
                // build command line...
                StringBuffer cmdline =  VmQueryCommandBuilder.buildGetMediaIDPrefixesCommand(serverName_);

                // send command to server...
                ServerRequestPacket packet = sendToServer( cmdline.toString());
                // Unlike the barcode rule fetch, a null reply throws here. The exception carries
                // messages_ as left by an earlier call.
                if (packet == null) {
                        errorPrint("getMediaIdPrefix(): ERROR - sendToServer returned null packet.");
                        setStatusCode(-1);
                        throw new PortalException(getStatusCode(), messages_);

                } else if (packet.statusCode != 0) {
                        setStatusCode(packet.statusCode);
                        messages_ = packet.dataFromServer;
                        throw new PortalException(getStatusCode(), messages_);
                }

                prefixes = VmQueryCommandParser.parseGetMediaIdPrefixesCommandOutput (packet);
                if (prefixes == null) {
                        return null;
                }

                return prefixes;
        }

        @Override
        public int
        addMediaIdPrefix (String mediaIdPrefix)
            throws IllegalArgumentException, PortalException
        {
                // A blank prefix fails with IllegalArgumentException before a command is built, so
                // the server is never contacted.
                if (SharedUtil.isBlank (mediaIdPrefix)) {
                        errorPrint ("addMediaIdPrefix(): ERROR - null/blank mediaIdPrefix arg");
                        throw new IllegalArgumentException (ERRORMSG_INVALID_MEDIA_ID_PREFIX);
                }

                // build command line...
                StringBuffer cmdline =  VmQueryCommandBuilder.buildAddMediaIdPrefixCommand (mediaIdPrefix, serverName_);

                // send command to server...
                ServerRequestPacket packet = sendToServer (cmdline.toString());
                if (packet == null) {
                        errorPrint("getMediaIdPrefix(): ERROR - sendToServer returned null packet.");
                        setStatusCode(-1);
                        throw new PortalException(getStatusCode(), messages_);

                } else if (packet.statusCode != 0) {
                        setStatusCode(packet.statusCode);
                        messages_ = packet.dataFromServer;
                        throw new PortalException(getStatusCode(), messages_);
                }

                // Reached only when the server returned status 0. The value comes from
                // getStatusCode(), which this method does not set on success.
                return getStatusCode();
        }

        @Override
        public int
        deleteMediaIdPrefix(String mediaIdPrefix)
            throws IllegalArgumentException, PortalException
        {
                // Besides blank input, the LB_DEFAULT and LB_NOT_USED labels are rejected before
                // any server call, so they can never be sent for removal.
                if (SharedUtil.isBlank (mediaIdPrefix) ||
                        mediaIdPrefix.equals (LB_DEFAULT) ||
                        mediaIdPrefix.equals (LB_NOT_USED)) {
                        errorPrint ("deleteMediaIdPrefix(): ERROR - null/blank mediaIdPrefix arg");
                        throw new IllegalArgumentException (ERRORMSG_INVALID_MEDIA_ID_PREFIX);
                }

                // build command line...
                StringBuffer cmdline =  VmQueryCommandBuilder.buildRemoveMediaIdPrefixCommand (mediaIdPrefix, serverName_);
                // send command to server...
                ServerRequestPacket packet = sendToServer (cmdline.toString());
                if (packet == null) {
                        errorPrint ("getMediaIdPrefix(): ERROR - sendToServer returned null packet.");
                        setStatusCode(-1);
                        // The exception uses -1 directly, matching the status code just set.
                        throw new PortalException(-1, messages_);

                } else if (packet.statusCode != 0) {
                        setStatusCode(packet.statusCode);
                        messages_ = packet.dataFromServer;
                        throw new PortalException(getStatusCode(), messages_);
                }

                // Reached only when the server returned status 0. The value comes from
                // getStatusCode(), which this method does not set on success.
                return getStatusCode();
        }

        public static int TOKEN_ROBOT_NUMBER = 2;
        public static int TOKEN_BARCODE_LENGTH = 3;
        public static int TOKEN_BARCODE_CHARS = 4;
        public static int NUM_TOKENS_MEDIA_BARCODE_CHARS = 5;
        @Override
        public String[][]
        fetchMediaGenRuleList()
            throws PortalException
        {
                // Returns the parsed media generation rules, or null if the
                // server could not be reached or the command failed.
                String[][] barcodeChars = (String[][]) null;

                // build command line...
                StringBuffer cmdline =  VmQueryCommandBuilder.buildGetListMediaGenRuleCommand (loginServerName_);

                // send command to server...
                ServerRequestPacket packet = sendToServer( cmdline.toString());
                if (packet == null) {
                    errorPrint("getMediaIdPrefix(): ERROR - sendToServer returned null packet.");
                    setStatusCode(-1);
                } else if (packet.statusCode != 0) {
                                setStatusCode(packet.statusCode);
                                messages_ = packet.dataFromServer;
                } else {
                                barcodeChars = VmQueryCommandParser.parseGetListMediaGenRuleCmdOutput (packet);
                }
                return barcodeChars;
    }

    @Override
    public String[]
    updateMediaGenRule(int robotNumber, int barcodeLength, String barcodeChars)
        throws PortalException
    {
            return mediaGenRule (robotNumber, barcodeLength, barcodeChars, false);
    }

    @Override
    public String[]
    addMediaGenRule(int robotNumber, int barcodeLength, String barcodeChars)
        throws PortalException
    {
            return mediaGenRule (robotNumber, barcodeLength, barcodeChars, true);
    }

    /**
     * addRule true builds an add command and false builds a change. A null reply or nonzero status
     * throws a PortalException.
     */
    private String[]
    mediaGenRule(int robotNumber, int barcodeLength, String barcodeChars, boolean addRule)
        throws PortalException
    {
        // build command line...
        StringBuffer cmdline =  VmQueryCommandBuilder.buildAddOrChangeMediaGenRuleCmd (robotNumber, barcodeLength, barcodeChars, addRule, loginServerName_, isPC());

        // send command to server...
        ServerRequestPacket packet = sendToServer (cmdline.toString());
        if (packet == null) {
                errorPrint("addMediaGenRule(): ERROR - sendToServer returned null packet.");
                setStatusCode(-1);
                throw new PortalException(getStatusCode(), messages_);
        }
        if (packet.statusCode != 0) {
                        setStatusCode(packet.statusCode);
                        messages_ = packet.dataFromServer;
                        throw new PortalException(getStatusCode(), messages_);
        }

        // On success messages_ is not set here, so the value returned is whatever the field
        // already holds.
        return (messages_);
    }           
    @Override
    public String[]
    deleteMediaGenRule(String rules[][])
        throws PortalException
    {
            // Failures are only recorded in the status code and messages_; nothing is thrown here.
            // A null reply leaves messages_ unchanged.
            String[] cmds = VmQueryCommandBuilder.buildDeleteMediaGenRuleCommand (rules, loginServerName_);

                ServerRequestPacket packet = sendToServer (cmds, true);
                if (packet == null) {
                        errorPrint("deleteMediaGenRule(): ERROR - sendToServer returned null packet.");
                        setStatusCode(-1);
                } else if (packet.statusCode != 0) {
                        setStatusCode(packet.statusCode);
                        messages_ = packet.dataFromServer;
                }

        return (messages_);
    }
}
