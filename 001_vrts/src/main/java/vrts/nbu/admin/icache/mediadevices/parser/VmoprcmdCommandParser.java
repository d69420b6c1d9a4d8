/*
 * Turns device-management data into cached configuration objects. Text lines from vmoprcmd become
 * media, density, robot and drive type records, host types and external attributes. Server packets
 * become robot lists and message text. The structured NBSL GlobalInfo becomes a linked graph of
 * hosts, robots, drives and NDMP servers. All methods are static, and the only static field that
 * is not a constant is NDMP_FILER, which is set once at class load. parseExternalInfoOutput sends
 * each line to a per-type parser by its leading keyword, then rereads the lines for ATTRIBUTE
 * entries. parseGlobalInfo stores hosts before parsing robots and drives, because both look hosts
 * up through the target GlobalInfo, and then cross-links everything in a fixed sequence.
 */
package vrts.nbu.admin.icache.mediadevices.parser;

import Symantec.NetBackup.SL.DeviceMgmt.NDMPHostInfo;
import Symantec.NetBackup.SL.DeviceMgmt.PathInfo;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.StringTokenizer;
import java.util.Vector;

import vrts.nbu.admin.icache.AbstractCommandParser;
import vrts.nbu.admin.icache.LocalizedConstants;
import vrts.nbu.admin.icache.common.dto.ExternalInfo;
import vrts.nbu.admin.icache.mediadevices.RobotAgent;
import vrts.nbu.admin.icache.mediadevices.dto.DensityType;
import vrts.nbu.admin.icache.mediadevices.dto.DriveType;
import vrts.nbu.admin.icache.mediadevices.dto.MediaType;
import vrts.nbu.admin.icache.mediadevices.dto.RobotType;
import vrts.nbu.admin.icache.misc.dto.CredentialInfo;
import vrts.nbu.admin.icache.misc.dto.DriveInfo;
import vrts.nbu.admin.icache.misc.dto.DriveStatusInfo;
import vrts.nbu.admin.icache.misc.dto.GlobalInfo;
import vrts.nbu.admin.icache.misc.dto.HostInfo;
import vrts.nbu.admin.icache.misc.dto.MultihostedDriveInfo;
import vrts.nbu.admin.icache.misc.dto.NDMPServerInfo;
import vrts.nbu.admin.icache.misc.dto.RobotInfo;
import vrts.shared.VMConstants;
import vrts.shared.admin.DeviceManagerConstants;
import vrts.shared.admin.ExternalAttributes;
import vrts.shared.admin.HostType;
import vrts.shared.admin.MediaTypeProvider;
import vrts.shared.admin.RobotTypeProvider;
import vrts.shared.server.ServerRequestPacket;
import vrts.shared.utilities.AlphaNumericComparator;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.HostnameValidator;
import vrts.shared.utilities.ListSorter;
import vrts.shared.utilities.ResourceTranslator;
import vrts.shared.utilities.SharedUtil;
import vrts.shared.utilities.framework.BaseInfo;
import vrts.shared.utilities.framework.FrameworkConstants;

public class VmoprcmdCommandParser extends AbstractCommandParser implements LocalizedConstants, FrameworkConstants, VMConstants, DeviceManagerConstants {

    /**
     * Prefix that parseForGlobalCredential requires at the start of its input. It is built in the
     * static block below as two words joined by a single space, and everything after it is treated
     * as space-separated credential fields.
     */
    private static final String NDMP_FILER;

    /**
     * Debug level at which the per-type parsers print the stack trace of a NumberFormatException
     * or ArrayIndexOutOfBoundsException they have caught, before logging their own error line.
     */
    public static final int DEBUG_LEVEL_ERRORS = 3;
    /**
     * Each token count is the highest index its parser reads plus one: media reads token[0] to
     * token[6] (7), density token[0] to token[7] (8), robot token[0] to token[15] (16) and drive
     * type token[0] to token[5] (6). Change a count together with the reads in its parser.
     */
    public static final int NUM_MEDIA_VMOPRCMD_TOKENS = 7;
    public static final int NUM_DENSITY_VMOPRCMD_TOKENS = 8;
    private static final int NUM_ROBOT_VMOPRCMD_TOKENS = 16;
    private static final int NUM_DRIVE_VMOPRCMD_TOKENS = 6;
    public static final String INITIAL_VMOPRCMD_TOKEN = "ATTRIBUTE";
    /**
     * Minimum token count for an ATTRIBUTE line: the keyword, the attribute key and its value.
     * Shorter lines are logged and skipped by parseVmoprcmdExternalAttributesOutput.
     */
    public static final int NUM_VMOPRCMD_TOKENS = 3;

    static {
        // Runs once when the class loads, so NDMP_FILER is set before any static parse method can
        // use it.
        StringBuilder sbuf = new StringBuilder("TPC_DEV65");
        sbuf.append(" ");
        sbuf.append("FILER");
        NDMP_FILER = sbuf.toString();
    }

    /**
     * Maps the serial-number field of a discovery line. Null gives an empty string, "?" and "-"
     * give the localized ST_unknown and ST_unprintable texts, and any other value is returned
     * unchanged. For example, "ABC123" stays "ABC123".
     */
    static String parseSerialNumber(String s) {
        if (s == null) {
            return "";
        }
        if (s.equals("?")) {
            return ST_unknown;
        }
        if (s.equals("-")) {
            return ST_unprintable;
        }
        return s;
    }

    /**
     * Only passes the field through the inherited stripTilde helper. It is used by
     * parseGetRobotsResponse for the inquiry token.
     */
    static String parseInquiry(String s) {
        String rval = stripTilde(s);
        return rval;
    }

    /*
     *  Description
     *  This method parses the Shared Drive Info received from the server.
     */
    public static String[][] parseSharedDriveInfo(DriveStatusInfo driveStatusInfo) {
        // Flattens each DriveStatusInfo in the given object's collection into one row of nine
        // strings: device host, control, drive index, drive path, NDMP host, port, bus, target and
        // lun. Rows follow the order that the collection's toArray returns.
        DriveStatusInfo[] innerDriveStatusObjs = null;
        Collection<DriveStatusInfo> collection = driveStatusInfo.getCollection();
        // The result array is sized from the collection and then filled element by element from
        // the toArray copy, so both arrays hold the same references in the same order.
        DriveStatusInfo[] allDriveStatusObjs = new DriveStatusInfo[driveStatusInfo.getCollection().size()];
        innerDriveStatusObjs = (DriveStatusInfo[]) (DriveStatusInfo[]) collection.toArray(new DriveStatusInfo[0]);
        for (int cnt = 0; cnt < innerDriveStatusObjs.length; cnt++) {
            allDriveStatusObjs[cnt] = innerDriveStatusObjs[cnt];
        }
        // Every row has exactly nine columns. Callers read them by position, so the column order
        // below is part of the contract.
        String[][] sharedDriveInfo = new String[allDriveStatusObjs.length][9];
        DriveInfo driveInfo;
        int value = 0;
        for (int cnt = 0; cnt < allDriveStatusObjs.length; cnt++) {
            driveInfo = allDriveStatusObjs[cnt].getDriveInfo();
            sharedDriveInfo[cnt][0] = driveInfo.getDeviceHostname();
            sharedDriveInfo[cnt][1] = allDriveStatusObjs[cnt].getControl();
            sharedDriveInfo[cnt][2] = String.valueOf(driveInfo.getDriveIndex());
            sharedDriveInfo[cnt][3] = driveInfo.getDrivePath();
            sharedDriveInfo[cnt][4] = driveInfo.getNDMPHostname();
            // Port, bus, target and lun share one rule: -1 becomes an empty cell and any other
            // value its decimal text. For example, port -1 gives "" and port 0 gives "0". The
            // single variable value is reused for all four fields.
            value = driveInfo.getPort();
            if (value == -1) {
                sharedDriveInfo[cnt][5] = "";
            } else {
                sharedDriveInfo[cnt][5] = String.valueOf(value);
            }
            value = driveInfo.getBus();
            if (value == -1) {
                sharedDriveInfo[cnt][6] = "";
            } else {
                sharedDriveInfo[cnt][6] = String.valueOf(value);
            }
            value = driveInfo.getTarget();
            if (value == -1) {
                sharedDriveInfo[cnt][7] = "";
            } else {
                sharedDriveInfo[cnt][7] = String.valueOf(value);
            }
            value = driveInfo.getLun();
            if (value == -1) {
                sharedDriveInfo[cnt][8] = "";
            } else {
                sharedDriveInfo[cnt][8] = String.valueOf(value);
            }
        }
        return sharedDriveInfo;
    }

    /**
     *  Desc:
     *
     *	Each non-blank line with enough tokens is turned into a RobotInfo object
     *	holding the inquiry string, serial number, port, bus, target, lun and
     *	robot path, with the given host as control and device host.
     *
     *	@param hostname		The host the robots were discovered on.
     *	@param packet		The packet sent back by the server.
     *
     *	@return	- an array of RobotInfo Object
     */
    public static RobotInfo[] parseGetRobotsResponse(String hostname, ServerRequestPacket packet) {

        // A null dataFromServer is treated as zero lines, which makes the method return an empty
        // RobotInfo array rather than null.
        int nlines = (packet.dataFromServer == null ? 0 : packet.dataFromServer.length);
        Vector<RobotInfo> vector = new Vector<RobotInfo>(nlines);
        for (int i = 0; i < nlines; i++) {
            String line = packet.dataFromServer[i];
            debugPrint("Line[" + i + "]: " + line);
            if (!SharedUtil.isBlank(line)) {
                // Passes -1 as the expected-count argument, unlike the per-type parsers, which
                // pass a fixed count. The length check that follows therefore decides acceptance,
                // and lines with fewer than RobotAgent.NUM_TOKENS_ROBOT_DISCOVER tokens are logged
                // and skipped.
                String[] tokens = parseStringIntoTokens(line, -1);
                if (tokens == null || tokens.length < RobotAgent.NUM_TOKENS_ROBOT_DISCOVER) {
                    errorPrint("getRobots(): ERROR - not enough tokens in LINE: " + line);
                    continue;
                }
                int type = 0;
                if (type == 0) {
                    RobotInfo robot = new RobotInfo();
                    // Discovery output carries no separate control host, so the host that was
                    // queried is recorded as both control host and device host.
                    robot.setControlHostname(hostname);
                    robot.setDeviceHostname(hostname);
                    robot.setInquiryString(parseInquiry(tokens[RobotAgent.TOKEN_INQUIRY_STRING]));
                    robot.setSerialNumber(parseSerialNumber(tokens[RobotAgent.TOKEN_SERIAL_NUMBER]));
                    // Port, bus, target and lun are read through the inherited parseInt helper
                    // with -1 as its second argument. Fields are picked by the RobotAgent token
                    // index constants, not by fixed positions here.
                    robot.setPort(parseInt(tokens[RobotAgent.TOKEN_PORT], -1));
                    robot.setBus(parseInt(tokens[RobotAgent.TOKEN_BUS], -1));
                    robot.setTarget(parseInt(tokens[RobotAgent.TOKEN_TARGET], -1));
                    robot.setLun(parseInt(tokens[RobotAgent.TOKEN_LUN], -1));
                    robot.setRobotPath(dashToEmptyString(tokens[RobotAgent.TOKEN_PATH]));
                    vector.addElement(robot);

                }
            }/* else  silently ignore blank lines */

        }

        // copyInto keeps the robots in the order their lines appeared in the packet. Skipped blank
        // or short lines leave no gaps.
        RobotInfo[] robots = new RobotInfo[vector.size()];
        vector.copyInto(robots);
        return robots;
    }

    /**
     * parseForGlobalCredential
     * @param _returnString String
     * @return CredentialInfo
     */
    public static CredentialInfo parseForGlobalCredential(final String _returnString) {
        // The argument must be non-null, because isEmpty is called on it directly. The user ID
        // stays empty unless the input starts with NDMP_FILER and at least three space-separated
        // fields follow it.
        CredentialInfo credInfo = null;
        String userID = "";
        String tokens = null;
        if (!_returnString.isEmpty()) {
            // Only text after the prefix is examined. Any other input leaves tokens null, so the
            // tokenizer block is skipped.
            if (_returnString.startsWith(NDMP_FILER)) {
                tokens = _returnString.substring(NDMP_FILER.length());
            }

            if (tokens != null) {
                // StringTokenizer skips the leading space left after the prefix. For example,
                // NDMP_FILER + " host user extra" gives the tokens host, user and extra, so userID
                // is "user". NDMP_FILER + " host user" has two tokens and leaves userID empty.
                StringTokenizer st = new StringTokenizer(tokens, " ");
                if (st.countTokens() >= 3) {
                    st.nextToken();
                    userID = st.nextToken();
                }
            }
        }

        // Each non-null input yields a new CredentialInfo with the parsed or empty user ID, null
        // as its second constructor argument and credential type 1. Callers never receive null
        // from this method.
        credInfo = new CredentialInfo(userID, null);
        credInfo.setCredentialType(1);
        return credInfo;
    }

    public static MediaType parseMediaTypeOutput(String hostname, String vmoprcmd_output) {
        // The object is created and tagged with the host before the null check. A null line still
        // returns null, and that object is discarded.
        MediaType mediaInfo = new MediaType();
        mediaInfo.setHostname_(hostname);
        if (vmoprcmd_output == null) {
            MediaTypeProvider.debugPrint("CONSTRUCTOR ERROR - null moprcmd_output string");
            return null;
        }
        // If tokenizing fails, the method returns null. Callers such as parseExternalInfoOutput
        // pass that null on without checking it.
        String[] token = parseStringIntoTokens(vmoprcmd_output, NUM_MEDIA_VMOPRCMD_TOKENS);
        if (token == null) {
            errorPrint("CONSTRUCTOR ERROR - " + "vmoprcmd_output does not tokenize.  " + "WARNING - fields not initialized.");
            return null;
        }
        try {
            // A line that tokenizes but has another first word returns null. For example, a line
            // starting with "MEDIATYPEX" matches the startsWith test in parseExternalInfoOutput
            // but is rejected here.
            if (!token[0].equals("MEDIATYPE")) {
                errorPrint("CONSTRUCTOR ERROR - output string does not begin " + "with expected initial token `MEDIATYPE'");
                return null;
            }
            // Fields are set in token order, so a failure stops filling at that point. For
            // example, if token[4] is not numeric, the ordinal, identifier and display name are
            // already set, the catch logs the error, and the partly filled object is still
            // returned.
            mediaInfo.setOrdinal_(Integer.parseInt(token[1]));
            mediaInfo.setCommandIdentifier(token[2]);
            mediaInfo.setDisplayName(token[3]);
            mediaInfo.setValidDrives_(Integer.parseInt(token[4]));
            mediaInfo.setReserved2_(dashToEmptyString(token[5]));
            mediaInfo.setFullDisplayName(token[6]);
        } catch (NumberFormatException e) {
            if (Debug.doDebug(DEBUG_LEVEL_ERRORS)) {
                e.printStackTrace(Debug.out);
            }
            errorPrint("CONSTRUCTOR ERROR - unable to parse integer value.");
        } catch (ArrayIndexOutOfBoundsException e) {
            if (Debug.doDebug(DEBUG_LEVEL_ERRORS)) {
                e.printStackTrace(Debug.out);
            }
            errorPrint("CONSTRUCTOR ERROR - vmoprcmd_output  does not " + "have expected number of tokens.  #tokens=" + token.length + " #expected=" + NUM_MEDIA_VMOPRCMD_TOKENS + " vmoprcmd_output=" + vmoprcmd_output);
        }
        return mediaInfo;
    }

    public static DensityType parseDensityTypeOutput(String hostname, String vmoprcmd_output) {
        // Same structure as the media parser: a null line or a bad tokenize returns null, a wrong
        // first word returns null, and an integer or count failure returns the partly filled
        // object.
        DensityType densityInfo = new DensityType();
        densityInfo.hostname_ = hostname;
        if (vmoprcmd_output == null) {
            debugPrint("CONSTRUCTOR ERROR - null vmoprcmd_output string");
            return null;
        }
        // Density lines need eight tokens, and the DENSITY keyword must be token[0].
        String[] token = parseStringIntoTokens(vmoprcmd_output, NUM_DENSITY_VMOPRCMD_TOKENS);
        if (token == null) {
            errorPrint("CONSTRUCTOR ERROR - " + "vmoprcmd_output does not tokenize.  " + "WARNING - fields not initialized.");
            return null;
        }
        try {
            if (!token[0].equals("DENSITY")) {
                errorPrint("CONSTRUCTOR ERROR - output string does not begin " + "with expected initial token `DENSITY'");
                return null;
            }

            // Tokens 1, 3 and 4 must be integers, and tokens 2, 5, 6 and 7 are kept as raw
            // strings. Unlike the media parser, the reserved fields here do not go through
            // dashToEmptyString.
            densityInfo.ordinal_ = Integer.parseInt(token[1]);
            densityInfo.identifier_ = token[2];
            densityInfo.validRobots_ = Integer.parseInt(token[3]);
            densityInfo.equivalentMediaType_ = Integer.parseInt(token[4]);
            densityInfo.reserved1_ = token[5];
            densityInfo.reserved2_ = token[6];
            densityInfo.name_ = token[7];
        } catch (NumberFormatException e) {
            if (Debug.doDebug(DEBUG_LEVEL_ERRORS)) {
                e.printStackTrace(Debug.out);
            }
            errorPrint("CONSTRUCTOR ERROR - unable to parse integer value.");
        } catch (ArrayIndexOutOfBoundsException e) {
            if (Debug.doDebug(DEBUG_LEVEL_ERRORS)) {
                e.printStackTrace(Debug.out);
            }
            errorPrint("CONSTRUCTOR ERROR - vmoprcmd_output  does not " + "have expected number of tokens.  #tokens=" + token.length + " #expected=" + NUM_DENSITY_VMOPRCMD_TOKENS + " vmoprcmd_output=" + vmoprcmd_output);
        }

        return densityInfo;
    }

    public static RobotType parseRobotTypeOutput(String hostname, String vmoprcmd_output) {
        // Same error contract as the media and density parsers, but with sixteen tokens and the
        // ROBOTIC keyword.
        RobotType robotData = new RobotType();
        robotData.hostname_ = hostname;
        if (vmoprcmd_output == null) {
            debugPrint("CONSTRUCTOR ERROR - null vmoprcmd_output string");
            return null;
        }
        String[] token = parseStringIntoTokens(vmoprcmd_output, NUM_ROBOT_VMOPRCMD_TOKENS);
        if (token == null) {
            errorPrint("CONSTRUCTOR ERROR - " + "vmoprcmd_output does not tokenize.  " + "WARNING - fields not initialized.");
            return null;
        }
        try {
            if (!token[0].equals("ROBOTIC")) {
                errorPrint("CONSTRUCTOR ERROR - output string does not begin " + "with expected initial token `ROBOTIC'");
                return null;
            }
            // new Integer throws NumberFormatException for non-numeric text, which is caught
            // below. ordinal_ receives the unboxed value of the same Integer, so the two ordinal
            // fields always agree.
            robotData.ordinalI_ = new Integer(token[1]);
            robotData.ordinal_ = robotData.ordinalI_;	// unbox to primitive int
            robotData.identifier_ = token[2];
            robotData.name_ = token[3];
            robotData.validMediaTypes_ = Integer.parseInt(token[4]);
            robotData.validDriveTypes_ = Integer.parseInt(token[5]);
            robotData.defaultDensityType_ = Integer.parseInt(token[6]);
            robotData.defaultMediaType_ = Integer.parseInt(token[7]);
            robotData.minslot_ = Integer.parseInt(token[8]);
            robotData.maxslot_ = Integer.parseInt(token[9]);
            robotData.maxvols_ = Integer.parseInt(token[10]);
            robotData.maxdrive_ = Integer.parseInt(token[11]);
            // A negative maximum drive count is widened to Integer.MAX_VALUE, so a check of a
            // drive count against maxdrive_ cannot fail. For example, -1 becomes 2147483647.
            if (robotData.maxdrive_ < 0) {
                robotData.maxdrive_ = Integer.MAX_VALUE;
            }
            robotData.flags_ = Integer.parseInt(token[12]);
            // The vendor media mask is split over two tokens. token[13] is the low part, and
            // token[14] is shifted left by 31 and ORed in. For example, tokens 5 and 1 give 5 |
            // 2147483648 = 2147483653.
            robotData.validVendorMedia_ = Long.parseLong(token[13]);
            // field 14 holds the high bits of the vendor media mask
            robotData.reserved_ = dashToEmptyString(token[14]);
            // If the string stored in reserved_ is not a plain long, parseLong throws, the catch
            // logs it, and fullName_ is left unset even though token[15] exists.
            long temp = Long.parseLong(robotData.reserved_);
            robotData.validVendorMedia_ |= temp << 31;

            robotData.fullName_ = token[15];
        } catch (NumberFormatException e) {
            if (Debug.doDebug(DEBUG_LEVEL_ERRORS)) {
                e.printStackTrace(Debug.out);
            }
            errorPrint("CONSTRUCTOR ERROR - unable to parse integer value.");
        } catch (ArrayIndexOutOfBoundsException e) {
            if (Debug.doDebug(DEBUG_LEVEL_ERRORS)) {
                e.printStackTrace(Debug.out);
            }
            errorPrint("CONSTRUCTOR ERROR - vmoprcmd_output  does not " + "have expected number of tokens.  #tokens=" + token.length + " #expected=" + NUM_ROBOT_VMOPRCMD_TOKENS + " vmoprcmd_output=" + vmoprcmd_output);
        }

        return robotData;
    }

    public static DriveType parseDriveTypeOutput(String hostname, String vmoprcmd_output) {
        // Same contract as the other type parsers: six tokens, the DRIVETYPE keyword, null for a
        // null or untokenizable line, and a partly filled object on a number or count failure.
        DriveType data = new DriveType();
        data.hostname_ = hostname;
        if (vmoprcmd_output == null) {
            debugPrint("CONSTRUCTOR ERROR - null vmoprcmd_output string");
            return null;
        }
        String[] token = parseStringIntoTokens(vmoprcmd_output, NUM_DRIVE_VMOPRCMD_TOKENS);
        if (token == null) {
            errorPrint("CONSTRUCTOR ERROR - " + "vmoprcmd_output does not tokenize.  " + "WARNING - fields not initialized.");
            return null;
        }
        try {
            if (!token[0].equals("DRIVETYPE")) {
                errorPrint("CONSTRUCTOR ERROR - output string does not begin " + "with expected initial token `DRIVETYPE'");
                return null;
            }

            // Tokens 1, 3 and 4 are parsed as integers (the ordinal and the default density and
            // media ordinals). The identifier and name are kept as text.
            data.ordinal_ = Integer.parseInt(token[1]);
            data.identifier_ = token[2];
            data.defaultDensityTypeOrdinal_ = Integer.parseInt(token[3]);
            data.defaultMediaTypeOrdinal_ = Integer.parseInt(token[4]);
            data.name_ = token[5];
        } catch (NumberFormatException e) {
            if (Debug.doDebug(DEBUG_LEVEL_ERRORS)) {
                e.printStackTrace(Debug.out);
            }
            errorPrint("CONSTRUCTOR ERROR - unable to parse integer value.");
        } catch (ArrayIndexOutOfBoundsException e) {
            if (Debug.doDebug(DEBUG_LEVEL_ERRORS)) {
                e.printStackTrace(Debug.out);
            }
            errorPrint("CONSTRUCTOR ERROR - vmoprcmd_output  does not " + "have expected number of tokens.  #tokens=" + token.length + " #expected=" + NUM_DRIVE_VMOPRCMD_TOKENS + " vmoprcmd_output=" + vmoprcmd_output);
        }

        return data;

    }

    /*
     * This method parses the NBSL global device data and populates
     * the GlobalInfo bean object
     */
    public static synchronized void parseGlobalInfo(GlobalInfo globalInfo, Symantec.NetBackup.SL.DeviceMgmt.GlobalInfo nbslGlobalInfo) {
        // Empty arrays are stored first. The standalone drive array is replaced only when at least
        // one standalone drive is found, so callers see an empty array rather than a leftover
        // value.
        globalInfo.setStandaloneDriveInfo_(new DriveInfo[0]);
        globalInfo.setAllDriveInfo_(new DriveInfo[0]);

        // Host names
        ArrayList<HostInfo> hostInfoSet = new ArrayList<HostInfo>();

        // Names are de-duplicated with contains, a linear search on string equality. HostInfo
        // objects are de-duplicated through HostInfo.equals, so the two lists can differ in
        // length.
        ArrayList<String> hostNames = new ArrayList<String>();

        for (Symantec.NetBackup.SL.DeviceMgmt.HostInfo nbslHostInfo : nbslGlobalInfo.hostInfoSeq) {
            // The EMM server name is passed to every host as its volume database host.
            HostInfo hostInfo = parseHostInfo(nbslHostInfo, nbslGlobalInfo.emmServerName);

            if (!hostNames.contains(nbslHostInfo.hostName)) {
                hostNames.add(nbslHostInfo.hostName);
            }

            if (!hostInfoSet.contains(hostInfo)) {
                hostInfoSet.add(hostInfo);
            }
        }
        // Only the name list is sorted, with the alphanumeric comparator. The HostInfo array keeps
        // the order in which hosts arrived.
        Collections.sort(hostNames, AlphaNumericComparator.INSTANCE);

        globalInfo.setHostnames_(hostNames.toArray(new String[0]));

        globalInfo.setEmmServerName_(nbslGlobalInfo.emmServerName);

        //list of host info parsed from new data structure and it will need for other things as well including drive & robot
        globalInfo.setHostInfo_(hostInfoSet.toArray(new HostInfo[0]));

        // Host info must already be stored, because the robot and drive parsers call
        // globalInfo.getHostInfo to choose each path's active host name. Without stored hosts,
        // every path would fall back to the EMM server name.
        globalInfo.setRobotInfo_(parseRobotInfoOutput(globalInfo, nbslGlobalInfo));

        // NDMP servers are stored after drives are parsed but before the linking loop below, which
        // looks them up through getNDMPHostInfo.
        globalInfo.setAllDriveInfo_(parseDriveInfoOutput(globalInfo, nbslGlobalInfo));

        // Now add all the ndmp servers to the global info.
        globalInfo.setNdmpHostInfo_(parseNDMPServerInfoOutput(nbslGlobalInfo));

        RobotInfo[] robotInfoList;

        DriveInfo[] additionalDrives, driveInfoList, robotAdditionalDrives;

        DriveInfo drive;

        RobotInfo robot, additionalRobots[];

        Vector<DriveInfo> standaloneDriveInfoVector = new Vector<DriveInfo>(10);

        HostInfo deviceHostInfo, tempHostInfo, hostInfo;

        String clusterName;

        // For each top-level drive, a robotic drive is tied to the robot with the same robot
        // number string, and a non-robotic drive goes to the standalone list and its host. Every
        // drive is then added to its device host and NDMP host. Additional path copies get host
        // links in each branch.
        if (globalInfo.getAllDriveInfo_() != null) {
            for (int i = 0; i < globalInfo.getAllDriveInfo_().length; i++) {
                drive = globalInfo.getAllDriveInfo_()[i];
                if (drive.isRobotic()) {
                    hostInfo = globalInfo.getHostInfo(drive.getDeviceHostname());
                    if (hostInfo != null) {
                        drive.setDeviceHostInfo(hostInfo);
                    }

                    // The first robot with a matching robot number string takes the drive, and the
                    // break ends the search. parseRobotInfoOutput already merges robots that share
                    // a number into one top-level entry, so only one can match.
                    for (int j = 0; j < globalInfo.getRobotInfo_().length; j++) {
                        if (drive.getRobotNumberString().equals(globalInfo.getRobotInfo_()[j].getRobotNumberString())) {
                            // Place the drive in the appropriate robot info
                            // object
                            globalInfo.getRobotInfo_()[j].addDrive(drive);
                            drive.setRobotInfo(globalInfo.getRobotInfo_()[j]);

                            // Place the drive in the additional robot info
                            // objects
                            robot = globalInfo.getRobotInfo_()[j];
                            // getRobotInfoList holds the other device-path entries that were
                            // merged under this robot number. Drives are also added to those
                            // entries so that every path view lists them.
                            additionalRobots = robot.getRobotInfoList();
                            for (int k = 0; k < additionalRobots.length; k++) {
                                if (drive.getRobotNumberString().equals(robot.getRobotNumberString())) {
                                    additionalRobots[k].addDrive(drive);
                                }
                            }

                            break;
                        }
                    }
                    // Link the additional drives to their robot and host info objects.

                    robotAdditionalDrives = drive.getDriveInfoList();
                    // Additional drive paths from other hosts get their robot and device host
                    // links here. They are not added to any robot's drive list in this block.
                    for (int k = 0; k < robotAdditionalDrives.length; k++) {
                        for (int r = 0; r < globalInfo.getRobotInfo_().length; r++) {
                            if (robotAdditionalDrives[k].getRobotNumberString().equals(globalInfo.getRobotInfo_()[r].getRobotNumberString())) {
                                robotAdditionalDrives[k].setRobotInfo(globalInfo.getRobotInfo_()[r]);
                                break;
                            }
                        }
                        hostInfo = globalInfo.getHostInfo(robotAdditionalDrives[k].getDeviceHostname());
                        if (hostInfo != null) {
                            robotAdditionalDrives[k].setDeviceHostInfo(hostInfo);
                        }
                    }
                } else {
                    // Place the drive in the appropriate host info object
                    standaloneDriveInfoVector.add(drive);
                    // A standalone drive and each of its additional paths are added to the
                    // standalone list of their own device host. Only the top-level drive enters
                    // standaloneDriveInfoVector.
                    hostInfo = globalInfo.getHostInfo(drive.getDeviceHostname());
                    if (hostInfo != null) {
                        hostInfo.addStandaloneDrive(drive);
                        drive.setDeviceHostInfo(hostInfo);
                    }
                    // add additional drive info objects to the host info
                    // objects
                    additionalDrives = drive.getDriveInfoList();
                    for (int k = 0; k < additionalDrives.length; k++) {
                        hostInfo = globalInfo.getHostInfo(additionalDrives[k].getDeviceHostname());
                        if (hostInfo != null) {
                            hostInfo.addStandaloneDrive(additionalDrives[k]);
                            additionalDrives[k].setDeviceHostInfo(hostInfo);
                        }
                    }
                }

                // Add the drive to the applicable host and NDMP host objects
                hostInfo = globalInfo.getHostInfo(drive.getDeviceHostname());
                // Robotic and standalone drives alike reach the device host's full drive list
                // here, independent of the standalone list above. A drive whose host or NDMP name
                // is not found is simply not linked.
                if (hostInfo != null) {
                    hostInfo.addDrive(drive);
                }
                NDMPServerInfo ndmpInfo = globalInfo.getNDMPHostInfo(drive.getNDMPHostname());
                if (ndmpInfo != null) {
                    ndmpInfo.addDrive(drive);
                }

                //	Add the additional drives to the applicable host info object(s)
                additionalDrives = drive.getDriveInfoList();
                // Additional paths are added to their own hosts' full drive lists but not to any
                // NDMP server.
                for (int k = 0; k < additionalDrives.length; k++) {
                    hostInfo = globalInfo.getHostInfo(additionalDrives[k].getDeviceHostname());
                    if (hostInfo != null) {
                        hostInfo.addDrive(additionalDrives[k]);
                    }
                }
            }
        }

        // copyInto fills a freshly sized array, so the standalone drives keep the order of
        // getAllDriveInfo_.
        if (standaloneDriveInfoVector.size() > 0) {
            globalInfo.setStandaloneDriveInfo_(new DriveInfo[standaloneDriveInfoVector.size()]);
            standaloneDriveInfoVector.copyInto(globalInfo.getStandaloneDriveInfo_());
        }

        // Robot Hosts
        //adding robots to their hosts and clusters
        for (int i = 0; i < globalInfo.getRobotInfo_().length; i++) {
            // Each top-level robot is tied to its device host. If that host has a non-empty
            // cluster name, the robot is also added to the host entry named by that cluster, with
            // no check of isActiveNode_.
            robot = globalInfo.getRobotInfo_()[i];
            deviceHostInfo = globalInfo.getHostInfo(robot.getDeviceHostname());
            if (deviceHostInfo != null) {
                deviceHostInfo.addRobot(robot);
                Debug.println("Robot #" + robot.getRobotTypeDisplayName() + "added to host #" + deviceHostInfo.getHostname());
                robot.setDeviceHostInfo(deviceHostInfo);
            }
            tempHostInfo = null;
            // getClusterName is compared with equals, so the cluster name must be non-null for
            // each host reached here.
            if (deviceHostInfo != null && !(deviceHostInfo.getClusterName().equals(""))) {
                tempHostInfo = globalInfo.getHostInfo(deviceHostInfo.getClusterName());
                if (tempHostInfo != null) {
                    tempHostInfo.addRobot(robot);
                    Debug.println("Robot #" + robot.getRobotTypeDisplayName() + "added to cluster #" + tempHostInfo.getHostname());
                }
            }
            // add additional robot info objects to the host info objects
            robotInfoList = robot.getRobotInfoList();
            // Merged path entries are added to their own device hosts. Unlike the top-level robot,
            // an entry reaches the cluster host only when its device host is an active node.
            for (int k = 0; k < robotInfoList.length; k++) {

                deviceHostInfo = globalInfo.getHostInfo(robotInfoList[k].getDeviceHostname());
                if (deviceHostInfo != null) {
                    deviceHostInfo.addRobot(robotInfoList[k]);
                    Debug.println("Additional Robot #" + robotInfoList[k].getRobotTypeDisplayName() + "added to host #" + deviceHostInfo.getHostname());
                    robotInfoList[k].setDeviceHostInfo(deviceHostInfo);
                    if (!(deviceHostInfo.getClusterName().equals(""))) {
                        if (deviceHostInfo.isActiveNode_) {
                            tempHostInfo = globalInfo.getHostInfo(deviceHostInfo.getClusterName());
                            if (tempHostInfo != null) {
                                tempHostInfo.addRobot(robotInfoList[k]);
                                Debug.println("Additional Robot #" + robotInfoList[k].getRobotTypeDisplayName() + "added to cluster #" + tempHostInfo.getHostname());
                            }
                        }
                    }
                }
            }
        }

        // add hostInfo to cluster nodes
        if (globalInfo.getHostInfo_() != null) {
            // Each host with a cluster name is registered as a node of the host entry carrying
            // that cluster name. The host that isSameHost matches to the EMM server name is
            // flagged as the EMM server.
            for (int i = 0; i < globalInfo.getHostInfo_().length; i++) {
                hostInfo = globalInfo.getHostInfo_()[i];
                clusterName = hostInfo.getClusterName();
                if (!clusterName.equals("")) {
                    tempHostInfo = globalInfo.getHostInfo(clusterName);
                    if (tempHostInfo != null) {
                        tempHostInfo.addClusterNode(hostInfo);
                    }
                }

                if (HostnameValidator.isSameHost(globalInfo.getEmmServerName_(), hostInfo.getHostname())) {
                    hostInfo.setEMMServer(true);
                }
            }
        }

        // add NDMP server info objects to applicable Host info object
        if (globalInfo.getNdmpHostInfo_() != null) {
            NDMPServerInfo ndmpHostInfo[];
            // A top-level NDMP server is linked to its media server host. Its merged entries from
            // getNDMPHosts are linked to their own media servers only when the top-level media
            // server was found.
            for (int i = 0; i < globalInfo.getNdmpHostInfo_().length; i++) {
                NDMPServerInfo ndmpHost = globalInfo.getNdmpHostInfo_()[i];
                hostInfo = globalInfo.getHostInfo(ndmpHost.getMediaServerName());
                if (hostInfo != null) {
                    ndmpHost.setMediaServer(hostInfo);
                    hostInfo.addNDMPHost(ndmpHost);
                    ndmpHostInfo = ndmpHost.getNDMPHosts();
                    for (int j = 0; j < ndmpHostInfo.length; j++) {
                        // ndmpHost and hostInfo are reused inside the inner loop. The outer loop
                        // reads the next server from the array by index, so the reuse does not
                        // change which server comes next.
                        ndmpHost = ndmpHostInfo[j];
                        hostInfo = globalInfo.getHostInfo(ndmpHost.getMediaServerName());
                        if (hostInfo != null) {
                            ndmpHost.setMediaServer(hostInfo);
                            hostInfo.addNDMPHost(ndmpHost);
                        }
                    }
                }
            }
        }

        // for inactive (ex-cluster) nodes set the robot and drive objects as
        // inactive
        if (globalInfo.getHostInfo_() != null) {
            // Runs last so that it sees every robot and drive attached to hosts above. Each of
            // them on a host that is not an active node is marked as an inactive device.
            for (int i = 0; i < globalInfo.getHostInfo_().length; i++) {
                hostInfo = globalInfo.getHostInfo_()[i];
                if (!hostInfo.isActiveNode()) {
                    robotInfoList = hostInfo.getRobotInfo();
                    for (int j = 0; j < robotInfoList.length; j++) {
                        robotInfoList[j].isActiveDevice(false);
                    }
                    driveInfoList = hostInfo.getAllDriveInfo();
                    for (int j = 0; j < driveInfoList.length; j++) {
                        driveInfoList[j].isActiveDevice(false);
                    }
                }
            }
        }
    }


    /* 	Desc: Parses the vmoprcmd -extall output lines beginning with
     *	MEDIATYPE, DENSITY, ROBOTIC, DRIVETYPE and ATTRIBUTE.
     *
     *	If the vmoprcmd_extall_output array is null, an error message is
     *	written to the debug output and the user gets a blank ExternalInfo
     *	object.  Unrecognized lines are reported to the debug output and
     *	skipped; the recognized ones are stored in the returned ExternalInfo.
     */
    public static ExternalInfo parseExternalInfoOutput(String hostname, String[] vmoprcmd_extall_output) {
        // The returned object is never null. With a null array it carries only the host name and
        // no type lists or attributes.
        ExternalInfo extInfoObject = new ExternalInfo(hostname);
        if (vmoprcmd_extall_output == null) {
            debugPrint("initialize(): ERROR - null argument");
            return extInfoObject;
        }

        debugPrint("intialize(): ");

        // The initial capacities of 25 only size the vectors. They grow as needed.
        Vector<MediaType> mediaTypes_ = new Vector<MediaType>(25);
        Vector<DriveType> driveTypes_ = new Vector<DriveType>(25);
        Vector<DensityType> densityTypes_ = new Vector<DensityType>(25);
        Vector<RobotType> robotTypes_ = new Vector<RobotType>(25);

        int nlines = 0;
        // nlines counts non-null lines that start with a known keyword, ATTRIBUTE included. An
        // unrecognized line increments and then decrements it, so it adds nothing.
        for (int i = 0; i < vmoprcmd_extall_output.length; i++) {
            String line = vmoprcmd_extall_output[i];
            if (line == null) {
                continue;
            }

            nlines++;
            // Keywords are matched as prefixes in this order, and none is a prefix of another. A
            // per-type parser can still return null, and that null is passed on to
            // ListSorter.insertSorted with a null third argument.
            if (line.startsWith("MEDIATYPE")) {
                MediaType mtype = parseMediaTypeOutput(hostname, line);
                ListSorter.insertSorted(mediaTypes_, mtype, null);
            } else if (line.startsWith("DENSITY")) {
                DensityType dtype = parseDensityTypeOutput(hostname, line);
                ListSorter.insertSorted(densityTypes_, dtype, null);
            } else if (line.startsWith("ROBOTIC")) {
                RobotType rtype = parseRobotTypeOutput(hostname, line);
                ListSorter.insertSorted(robotTypes_, rtype, null);
            } else if (line.startsWith("DRIVETYPE")) {
                DriveType drvtype = parseDriveTypeOutput(hostname, line);
                ListSorter.insertSorted(driveTypes_, drvtype, null);
            } else if (line.startsWith("ATTRIBUTE")) {
                /* processed in another pass below */
            } else {
                debugPrint("initialize(): WARNING - Unrecognized vmoprcmd output line: " + line);
                nlines--;
            }

        }

        // 2nd pass for ATTRIBUTE lines only; (pass #1 captured others.)
        ExternalAttributes externalAttributes = parseVmoprcmdExternalAttributesOutput(hostname, vmoprcmd_extall_output);
        extInfoObject.setAttributes_(externalAttributes);

        // The per-type totals are logged only at debug level 5, to compare against the counts a
        // caller expects.
        if (Debug.doDebug(5)) {
            StringBuilder buf = new StringBuilder(200);
            buf.append("initialize() #mediaTypes=");
            buf.append(mediaTypes_.size());
            buf.append(" #robotTypes=");
            buf.append(robotTypes_.size());
            buf.append(" #densityTypes=");
            buf.append(densityTypes_.size());
            buf.append(" #driveTypes=");
            buf.append(driveTypes_.size());
            debugPrint(buf.toString());
        }

        extInfoObject.setDensityTypes_(densityTypes_);
        extInfoObject.setDriveTypes_(driveTypes_);
        extInfoObject.setMediaTypes_(mediaTypes_);
        extInfoObject.setRobotTypes_(robotTypes_);

        // Zero recognized lines is only logged. The object with empty vectors is still returned.
        if (nlines < 1) {
            debugPrint("initialize(): ERROR - no valid external lines detected.");
        }

        return extInfoObject;
    }


    /**
     * This method parses the DriveInfo received from NBSL
     * and creates driveInfo objects
     *
     * @param globalInfo
     * @param nbslGlobalInfo .GlobalInfo
     * @return vrts.nbu.admin.icache.misc.dto.DriveInfo []
     */
    public static DriveInfo[] parseDriveInfoOutput(GlobalInfo globalInfo, Symantec.NetBackup.SL.DeviceMgmt.GlobalInfo nbslGlobalInfo) {

        // Drives are collected in a HashSet, so duplicates are removed through DriveInfo equality
        // and the returned array is in no guaranteed order. This differs from robots, which keep
        // their input order.
        HashSet<DriveInfo> driveInfoSet = new HashSet<DriveInfo>();
        for (Symantec.NetBackup.SL.DeviceMgmt.DriveInfo nbslDriveInfo : nbslGlobalInfo.driveInfoSeq) {
            DriveInfo parentDriveInfo = null;
            // Each device path of a drive produces its own DriveInfo. parentDriveInfo is reset for
            // every drive, so the first path becomes the top-level entry and the later paths
            // become its children.
            for (PathInfo pInfo : nbslDriveInfo.devicePaths) {
                DriveInfo driveInfo = new DriveInfo();

                HostInfo hostInfo = globalInfo.getHostInfo(pInfo.deviceHost);

                // The active host name is the path's device host only when that host is known and
                // is an active node. Otherwise the EMM server name is used.
                if (hostInfo != null && hostInfo.isActiveNode()) {
                    driveInfo.setActiveHostName_(pInfo.deviceHost);
                } else {
                    driveInfo.setActiveHostName_(nbslGlobalInfo.emmServerName);
                }

                driveInfo.setDeviceName(nbslDriveInfo.driveName);

                driveInfo.setDriveTypeOrdinal_(nbslDriveInfo.driveType);
                // A negative drive-type ordinal is replaced by 5 and marked not configured. An
                // ordinal that is already 5 is also marked not configured, so both cases look the
                // same afterwards.
                if (driveInfo.getDriveTypeOrdinal() < 0) {
                    driveInfo.setDriveTypeOrdinal_(5);
                    driveInfo.setConfigured(false);
                } else if (driveInfo.getDriveTypeOrdinal() == 5) {
                    driveInfo.setConfigured(false);
                }

                // setting robot type identifier
                int robotTypeOrdinal = nbslDriveInfo.robotType;
                // A nonzero robot type sets the lowercase display name as identifier. Type 0
                // clears the robot number and robot drive number.
                if (robotTypeOrdinal != 0) {
                    driveInfo.setRobotTypeIdentifier(RobotTypeProvider.getDisplayName(robotTypeOrdinal).toLowerCase());
                } else {
                    driveInfo.setRobotNumber("");

                    driveInfo.setRobotDriveNumber("");
                }

                String robotNumberString = negativeOneToEmptyString(nbslDriveInfo.robotNumber);

                driveInfo.setRobotNumber(robotNumberString);

                // The robotic flag depends only on a non-blank robot number string, not on the
                // robot type above.
                if (!SharedUtil.isBlank(robotNumberString)) {
                    driveInfo.setRobotic(true);
                }

                driveInfo.setRobotDriveNumber(negativeOneToEmptyString(nbslDriveInfo.robotDriveNumber));

                driveInfo.setVendorDriveName(DriveInfo.dashToEmptyString(nbslDriveInfo.vendorDriveName));

                driveInfo.setACS(negativeOneToEmptyString(nbslDriveInfo.acs));

                driveInfo.setACSLSM(negativeOneToEmptyString(nbslDriveInfo.lsm));

                driveInfo.setACSPanel(negativeOneToEmptyString(nbslDriveInfo.panel));
                driveInfo.setACSDrive(negativeOneToEmptyString(nbslDriveInfo.drive));

                driveInfo.setDeviceHostname(pInfo.deviceHost);

                // The device path is passed through chopNTPath before dashToEmptyString.
                driveInfo.setDrivePath(DriveInfo.dashToEmptyString(driveInfo.chopNTPath(pInfo.devicePath)));

                driveInfo.setSerialNumber(nbslDriveInfo.serialNumber);

                driveInfo.setWorldWideName(DriveInfo.dashToEmptyString(nbslDriveInfo.worldWideId));

                // Bit 0x80 of the path flags marks the drive as multihosted. The flag is only ever
                // set to true here.
                if ((pInfo.flags & 0x80) > 0) {
                    driveInfo.setMultihosted(true);
                }

                driveInfo.setPathStatus_(pInfo.pathStatus);

                driveInfo.setEnabled(nbslDriveInfo.enabled);
                driveInfo.setPathEnabled(pInfo.enabled);

                driveInfo.setPort(pInfo.port_);
                driveInfo.setBus(pInfo.bus);
                driveInfo.setTarget(pInfo.target);
                driveInfo.setLun(pInfo.lun);

                // A converted CORBA time of 0 ms gives an empty string. Any other value is
                // formatted as a local date and time. The conversion runs twice, once for the test
                // and once for the value.
                driveInfo.setLastMountTime_(SharedUtil.getMilliSecsFromCORBATime(nbslDriveInfo.mountedTime) == 0 ? "" : ResourceTranslator.formatDateTime(new Date(SharedUtil.getMilliSecsFromCORBATime(nbslDriveInfo.mountedTime))));

                //convert from 100-nanoseconds to hours
                Float totalTime = new Float(nbslDriveInfo.totalTime / (Long.valueOf(10000000L) * Long.valueOf(3600L)));
                // The divisor is 10,000,000 × 3,600 = 36,000,000,000 units of 100 ns per hour.
                driveInfo.setTotalMountTime_(totalTime);

                // cleanFreq must be integral to suit Long.toString, so this is integer division
                // and fractional hours are dropped. For example, 54,000,000,000 units (1.5 hours)
                // give "1".
                driveInfo.setCleaningFrequency(Long.toString(nbslDriveInfo.cleanFreq / (Long.valueOf(10000000L) * Long.valueOf(3600L))));

                driveInfo.setLastCleaningTime_(SharedUtil.getMilliSecsFromCORBATime(nbslDriveInfo.lastCleanTime) == 0 ? "" : ResourceTranslator.formatDateTime(new Date(SharedUtil.getMilliSecsFromCORBATime(nbslDriveInfo.lastCleanTime))));

                // The comment is reset to empty first, so only drives with bit 1 of tapeAlert2 set
                // carry the cleaning text.
                driveInfo.setDriveCleaningComment_("");
                if ((nbslDriveInfo.tapeAlert2 & 1) > 0) {
                    driveInfo.setDriveCleaningComment_("NEEDS CLEANING");
                }

                driveInfo.setTapeAlertBooleanSet(true);

                driveInfo.setTapeAlertSupported(nbslDriveInfo.tapeAlertEnabled);

                driveInfo.setVhDriveName_(DriveInfo.dashToEmptyString(nbslDriveInfo.volumeHeader));

                // Tildes in the operator comment become spaces after the dash conversion.
                driveInfo.setComment(DriveInfo.dashToEmptyString(nbslDriveInfo.oprComment).replace('~', ' '));
                driveInfo.setInquiryString(driveInfo.parseInquiry(nbslDriveInfo.inquiryInfo));

                String ndmpHostname_ = DriveInfo.dashToEmptyString(pInfo.ndmpHost);
                driveInfo.setNdmpHostname_(ndmpHostname_);

                // The NDMP flag is true exactly when the NDMP host name is non-empty after
                // dashToEmptyString.
                if (ndmpHostname_.equals("")) {
                    driveInfo.setNdmpDriveFlag_(false);
                } else {
                    driveInfo.setNdmpDriveFlag_(true);
                }

                driveInfo.setDriveIndex_(Integer.toString(pInfo.pathIndex));

                // Only protection codes 2 and 3 have their own labels. Every other value,
                // including an unknown code, is shown as "Server Default".
                switch (pInfo.scsiProtection) {
                    case 2:
                        driveInfo.setSCSIProtection("Persistent SCSI Reserve");
                        break;
                    case 3:
                        driveInfo.setSCSIProtection("SPC-2 SCSI Reserve");
                        break;
                    default:
                        driveInfo.setSCSIProtection("Server Default");
                        break;
                }

                driveInfo.setInfoComplete_(true);

                // For example, a drive with three paths gives one set entry with two
                // MultihostedDriveInfo children. A single-path drive always lands in the set.
                if (nbslDriveInfo.devicePaths.length > 1 && parentDriveInfo != null) {
                    MultihostedDriveInfo drive = new MultihostedDriveInfo(driveInfo);
                    parentDriveInfo.addDriveInfo(drive);
                } else {
                    driveInfoSet.add(driveInfo);
                    parentDriveInfo = driveInfo;
                }

            }
        }
        return driveInfoSet.toArray(new DriveInfo[0]);
    }


    /**
     * This method parses the RobotInfo received from NBSL
     * and creates robotInfo objects
     *
     * @param globalInfo
     * @param nbslGlobalInfo .GlobalInfo
     * @return vrts.nbu.admin.icache.misc.dto.RobotInfo []
     */
    public static RobotInfo[] parseRobotInfoOutput(GlobalInfo globalInfo, Symantec.NetBackup.SL.DeviceMgmt.GlobalInfo nbslGlobalInfo) {

        // An ArrayList keeps robots in input order. Path entries are merged by robot number string
        // further down.
        ArrayList<RobotInfo> robotInfoList = new ArrayList<RobotInfo>();
        for (Symantec.NetBackup.SL.DeviceMgmt.RobotInfo nbslRobotInfo : nbslGlobalInfo.robotInfoSeq) {
            for (PathInfo pInfo : nbslRobotInfo.devicePaths) {
                RobotInfo robotInfo = new RobotInfo();

                HostInfo hostInfo = globalInfo.getHostInfo(pInfo.deviceHost);

                // Same active-host rule as for drives: the device host if it is known and an
                // active node, otherwise the EMM server name.
                if (hostInfo != null && hostInfo.isActiveNode()) {
                    robotInfo.setActiveHostName_(pInfo.deviceHost);
                } else {
                    robotInfo.setActiveHostName_(nbslGlobalInfo.emmServerName);
                }

                robotInfo.setDeviceName(nbslRobotInfo.asciiName);

                robotInfo.robotTypeOrdinal_ = nbslRobotInfo.type;

                // Type -1 leaves the robot type identifier unset. Any other type gets the
                // lowercase display name from RobotTypeProvider.
                if (robotInfo.robotTypeOrdinal_ != -1) {
                    if (robotInfo.robotTypeOrdinal_ == 4) // Not Configured
                    {
                        robotInfo.setConfigured(false);
                    }

                    robotInfo.setRobotTypeIdentifier(RobotTypeProvider.getDisplayName(robotInfo.robotTypeOrdinal_).toLowerCase());

                }

                // The robot number is plain integer text, so -1 becomes "-1". Drives use
                // negativeOneToEmptyString instead, which matters for the robot number comparisons
                // in parseGlobalInfo.
                robotInfo.setRobotNumber(Integer.toString(nbslRobotInfo.robotNumber));

                robotInfo.setDeviceHostname(RobotInfo.dashToEmptyString(pInfo.deviceHost));

                robotInfo.apath_ = RobotInfo.dashToEmptyString(pInfo.devicePath);

                robotInfo.setNdmpHostname_(RobotInfo.dashToEmptyString(pInfo.ndmpHost));

                // The NDMP flag is true exactly when the stored NDMP host name is non-empty.
                if (robotInfo.getNDMPHostname().equals("")) {
                    robotInfo.setNdmpRobotFlag_(false);
                } else {
                    robotInfo.setNdmpRobotFlag_(true);
                }

                robotInfo.setPort(pInfo.port_);
                robotInfo.setBus(pInfo.bus);
                robotInfo.setTarget(pInfo.target);
                robotInfo.setLun(pInfo.lun);

                robotInfo.setSerialNumber(nbslRobotInfo.serialNumber);

                robotInfo.setRobotControlHostname(RobotInfo.dashToEmptyString(nbslRobotInfo.controlHost));

                robotInfo.vmdbHostname_ = RobotInfo.dashToEmptyString(nbslRobotInfo.vmHost);
                robotInfo.setInquiryString(robotInfo.parseInquiry(nbslRobotInfo.inquiryInfo));

                // Path enablement comes from the robot's deviceStatus (0 means disabled), and the
                // enabled flag from the path.
                int status = nbslRobotInfo.deviceStatus;
                if (status == 0) {
                    robotInfo.setPathEnabled(false);
                } else {
                    robotInfo.setPathEnabled(true);
                }
                robotInfo.setEnabled(pInfo.enabled);

                robotInfo.setInfoComplete_(true);

                // The first RobotInfo with a given robot number string becomes top-level, and
                // later ones are attached to it with addRobotInfo. parseGlobalInfo walks them back
                // through getRobotInfoList. The search is linear over the list.
                boolean found = false;
                for (RobotInfo tmp : robotInfoList) {
                    if (robotInfo.getRobotNumberString().equals(tmp.getRobotNumberString())) {
                        tmp.addRobotInfo(robotInfo);
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    robotInfoList.add(robotInfo);
                }

            }
        }
        return robotInfoList.toArray(new RobotInfo[0]);
    }

    /**
     * This method parses the NDMPHostInfo data received from NBSL
     * for a NDMP server and creates a ndmpServerInfo object
     *
     * @param nbslGlobalInfo .GlobalInfo
     * @return vrts.nbu.admin.icache.misc.dto.NDMPServerInfo []
     */
    public static NDMPServerInfo[] parseNDMPServerInfoOutput(Symantec.NetBackup.SL.DeviceMgmt.GlobalInfo nbslGlobalInfo) {
        ArrayList<NDMPServerInfo> ndmpInfoList = new ArrayList<NDMPServerInfo>();
        // Servers are grouped by NDMP server name using HostnameValidator.isSameHost rather than
        // string equality, so different spellings of one host can merge. The first entry stays
        // top-level and later ones go into its list returned by getNDMPHosts.
        for (NDMPHostInfo nbslNDMPInfo : nbslGlobalInfo.ndmpHostInfoSeq) {

            NDMPServerInfo ndmpInfo = new NDMPServerInfo();

            ndmpInfo.mediaServerName_ = nbslNDMPInfo.mediaServer;
            ndmpInfo.ndmpServerName_ = nbslNDMPInfo.ndmpHostName;
            ndmpInfo.userName_ = nbslNDMPInfo.userID;
            // The credential type is stored as decimal text.
            ndmpInfo.credType_ = Integer.toString(nbslNDMPInfo.credentialType);

            boolean found = false;
            for (NDMPServerInfo tmp : ndmpInfoList) {
                if (HostnameValidator.isSameHost(tmp.getNDMPServerName(), ndmpInfo.getNDMPServerName())) {
                    tmp.addNDMPHostInfo(ndmpInfo);
                    found = true;
                    break;
                }
            }
            if (!found) {
                ndmpInfoList.add(ndmpInfo);
            }

        }

        return ndmpInfoList.toArray(new NDMPServerInfo[0]);
    }

    /**
     * This method parses the HostInfo received from NBSL
     * and creates a HostInfo object
     *
     * @param nbslHostInfo
     * @param volDBHost
     * @return vrts.nbu.admin.icache.misc.dto.HostInfo
     */
    public static HostInfo parseHostInfo(Symantec.NetBackup.SL.DeviceMgmt.HostInfo nbslHostInfo, String volDBHost) {
        // Copies the NBSL host record into a new HostInfo and sets the EMM server name as its
        // volume database host.
        HostInfo hostInfo = new HostInfo(nbslHostInfo.hostName);

        hostInfo.setHostType(nbslHostInfo.operatingSystem);
        hostInfo.setMMReleaseVersion(nbslHostInfo.nbReleaseVersion);
        hostInfo.setMMReleaseVersionNumber(Integer.toString(nbslHostInfo.nbVersionNumber));
        hostInfo.setStatus(nbslHostInfo.machineState);

        // machineState bits are checked in order. Bit 1 set or bit 8 clear gives inactive.
        // Otherwise bit 2 or bit 4 set gives active, and anything else inactive. For example, 10
        // (8|2) is active, 9 (8|1) inactive and 8 inactive.
        if (((nbslHostInfo.machineState & 1) > 0) || ((nbslHostInfo.machineState & 8) <= 0)) {
            hostInfo.isActive_ = false;
        } else if (((nbslHostInfo.machineState & 2) > 0) || ((nbslHostInfo.machineState & 4) > 0)) {
            hostInfo.isActive_ = true;
        } else {
            hostInfo.isActive_ = false;
        }

        hostInfo.isActiveNode_ = nbslHostInfo.isActiveNode;

        hostInfo.activeClusterNode_ = HostInfo.dashToEmptyString(nbslHostInfo.activeClusterNode);

        // machineNbuType 5 marks a virtual node and forces it active, overriding the machineState
        // result. Only other types take virtualClusterName_ from the active cluster node.
        if (nbslHostInfo.machineNbuType == 5) {
            hostInfo.isVirtualNode_ = true;
            hostInfo.isActive_ = true;
        } else {
            hostInfo.virtualClusterName_ = HostInfo.dashToEmptyString(nbslHostInfo.activeClusterNode);
        }

        hostInfo.setVolDBHost(volDBHost);

        // Application cluster names are added in list order, one call per entry.
        for (String appCluster : nbslHostInfo.appClusterList) {
            hostInfo.addAppClusterName(appCluster);
        }

        return hostInfo;
    }

    /*
     *	"HOSTTYPE # xx rls rlsnum" where:
     *  	xx is hosttype
     *   	rls is the release string ( eg. "4.5" or "5.0" )
     *	...or...
     *	"HOSTINFO # xx rls
     */
    public static HostType parseVmoprcmdHostTypeOutput(String[] vmoprcmd_output) {
        // Only the first output line is read. The array must be non-null with at least one
        // element, or indexing throws before any check runs.
        HostType hostType = new HostType();

        // get first line of output...
        String line = vmoprcmd_output[0];

        // verify we can parse the line...
        String[] tokens = line.split("\\s+");
        // The line is split on runs of whitespace. A line with leading whitespace yields an empty
        // first token and fails the keyword check below.
        if (tokens == null || tokens.length < 2) {
            debugPrint("ERROR - Invalid output; line does not have at least 2 tokens.\n" + " LINE: " + line);
            return null;
        }

        if (!(tokens[0].equals("HOSTTYPE") || tokens[0].equals("HOSTINFO"))) {
            debugPrint("ERROR - Invalid output; line does not begin with " + "HOSTTYPE or HOSTINFO token.\n" + " LINE: " + line);
            return null;
        }

        try {
            // Fields are read by position: token[1] is the integer host type, token[2] is skipped,
            // token[3] is the release string and token[4] the release number. A bad token[1]
            // returns the HostType with defaults. A bad token[4] keeps the release string already
            // stored.
            hostType.setHostType_(Integer.parseInt(tokens[1]));
            debugPrint(" Returning type: " + hostType);

            // parse version stuff (if present)...
            if ((4 <= tokens.length) && !SharedUtil.isBlank(tokens[3])) {
                debugPrint("getHostType(): Storing release version.  Version: " + tokens[3]);
                hostType.setReleaseVersionString_(tokens[3]);

                if ((5 <= tokens.length) && !SharedUtil.isBlank(tokens[4])) {
                    hostType.setReleaseNumber_(Integer.parseInt(tokens[4]));
                }
            }
        } catch (NumberFormatException e) {
            // The error line is printed only when debug level 4 is active, together with the stack
            // trace. Either way the method still returns the HostType.
            if (Debug.doDebug(4)) {
                e.printStackTrace(Debug.out);
                errorPrint("ERROR - Invalid output; line does not contain valid" + " integer hosttype.\n" + "LINE: " + line);
            }
        }

        return hostType;
    }


    /**
     * <DL><DT>Parameters:
     *
     *	<DD>hostname - use host to tag generated external attributes data.
     *	<DD>vmoprcmd_extall_output - results from external operator command.
     *
     *  <DT>Returns:
     *	<DD>External ExternalAttributes object.
     *	<br> External attributes have default values if it is not set in
     *	vmoprcmd output
     *</DL>
     */
    public static ExternalAttributes parseVmoprcmdExternalAttributesOutput(String hostname, String[] vmoprcmd_extall_output) {
        // Starting from the defaults means any attribute missing from the output keeps its default
        // value.
        ExternalAttributes externalAttributes = ExternalAttributes.getDefaults();
        externalAttributes.setHostname(hostname);

        int nlines = (vmoprcmd_extall_output == null ? 0 : vmoprcmd_extall_output.length);

        // A null array gives nlines 0, so only the defaults plus the host name and the derived
        // isDC and isBS flags are returned.
        for (int i = 0; i < nlines; i++) {
            String line = vmoprcmd_extall_output[i];
            if (line == null) {
                continue;
            }

            if (!line.startsWith("ATTRIBUTE")) {
                continue;
            }

            String[] tokens = BaseInfo.tokenize(line);
            // tokens[1] and tokens[2] are read only after the length check, because the ||
            // evaluates left to right. A line like "ATTRIBUTE NDMP" is logged and skipped.
            if ((tokens.length < NUM_VMOPRCMD_TOKENS) || SharedUtil.isBlank(tokens[1]) || SharedUtil.isBlank(tokens[2])) {
                StringBuilder buf = new StringBuilder(200);
                buf.append("ERROR: The following vmoprcmd attribute ");
                buf.append("line is invalid because it does not contain ");
                buf.append(Integer.toString(NUM_VMOPRCMD_TOKENS));
                buf.append(" tokens.\n\tLINE: ");
                buf.append(line);
                errorPrint(buf.toString());
                continue;
            }

            String key = SharedUtil.nullToEmptyString(tokens[1]);
            String value = SharedUtil.nullToEmptyString(tokens[2]);

            try {
                // Keys match exactly and case-sensitively. When a key appears twice, the later
                // line overwrites the earlier value. Unknown keys are logged and ignored.
                if (key.equals("REMOTE_HOST_SUPPORT")) {
                    // Y/N values go through parseYNBoolean and limits through parseLong. A bad
                    // value throws ParseException before the assignment, so the field keeps its
                    // previous value.
                    externalAttributes.allowRemoteHosts = parseYNBoolean(value);
                } else if (key.equals("LIBRARY_SHARING")) {
                    externalAttributes.allowLibrarySharing = parseYNBoolean(value);
                } else if (key.equals("NDMP")) {
                    externalAttributes.allowNDMP = parseYNBoolean(value);
                } else if (key.equals("MULTIHOSTED_DRIVES")) {
                    externalAttributes.allowMHDrives = parseYNBoolean(value);
                } else if (key.equals("MAX_ROBOTS_PER_SERVER")) {
                    externalAttributes.maxRobotsPerServer = parseLong(value);
                } else if (key.equals("MAX_DRIVES_PER_SERVER")) {
                    externalAttributes.maxDrivesPerServer = parseLong(value);
                } else if (key.equals("MAX_SLOTS_PER_DEVICE")) {
                    externalAttributes.maxSlotsPerServer = parseLong(value);
                } else if (key.equals("DEVICE_QUALIFICATION")) {
                    externalAttributes.allowDeviceQual = parseYNBoolean(value);
                } else if (key.equals("DISK_OPTIMIZATION")) {
                    externalAttributes.allowDiskOptimization = parseYNBoolean(value);
                } else if (key.equals("NETAPP_SNAPVAULT")) {
                    externalAttributes.allowSnapVaultSupport = parseYNBoolean(value);
                } else {
                    StringBuilder buf = new StringBuilder(200);
                    buf.append("ERROR: The following vmoprcmd attribute ");
                    buf.append("line is not handled.\n\t LINE: ");
                    buf.append(line);
                    errorPrint(buf.toString());
                }
            } catch (ParseException e) {
                StringBuilder buf = new StringBuilder(200);
                buf.append("ERROR: The following vmoprcmd attribute ");
                buf.append("line's value field did not parse according ");
                buf.append("to the expected data type.\n\t LINE: ");
                buf.append(line);
                errorPrint(buf.toString());
            }
        }

        // Set after all lines are read, so isDC and isBS are always opposite and follow the final
        // REMOTE_HOST_SUPPORT value. For example, "ATTRIBUTE REMOTE_HOST_SUPPORT Y" gives isDC
        // true and isBS false.
        if (externalAttributes.allowRemoteHosts) {
            externalAttributes.isDC = true;
            externalAttributes.isBS = false;
        } else {
            externalAttributes.isDC = false;
            externalAttributes.isBS = true;
        }

        return externalAttributes;
    }


    public static boolean parseYNBoolean(final String s) throws ParseException {
        // Accepts exactly one letter, y or n, in either case. Blank input and longer words such as
        // "yes" throw ParseException with offset 0.
        if (SharedUtil.isBlank(s)) {
            throw new ParseException("null/empty string", 0);
        } else if (s.toLowerCase().equals("n")) {
            return false;
        } else if (s.toLowerCase().equals("y")) {
            return true;
        } else {
            throw new ParseException("String is not in set {Y,y,N,n}", 0);
        }
    }


    public static long parseLong(final String s) throws ParseException {
        // Turns NumberFormatException into ParseException, so callers handle one checked exception
        // type. For example, "12x" throws and "-3" returns -3.
        if (SharedUtil.isBlank(s)) {
            throw new ParseException("null/empty string", 0);
        } else {
            try {
                return Long.parseLong(s);
            } catch (NumberFormatException e) {
                throw new ParseException("String does not contain long",
                        0);
            }
        }
    }

    public static String parsePerformRequestActionOutput(ServerRequestPacket packet) {
        // Joins the non-null lines of the packet, replacing each tab with nine spaces and ending
        // every line, the last one too, with a newline. For example, "a\tb" becomes "a", nine
        // spaces, then "b\n". dataFromServer must be non-null.
        String serverMsg = "";
        String line = "";
        String rawLine = null;
        int tabAt;
        int start = 0;

        String[] messages = packet.dataFromServer;

        for (int i = 0; i < messages.length; i++) {
            if (messages[i] == null) {
                continue;
            }

            // start stays 0, and rawLine is cut after each tab, so substring(0, tabAt) takes the
            // field before the next tab. Two adjacent tabs give an empty field and two padding
            // runs in a row.
            start = 0;	// initial strip point in this line
            line = "";

            rawLine = messages[i];

            while ((tabAt = rawLine.indexOf("\t")) != -1) {
                try {
                    line += rawLine.substring(start, tabAt);
                } catch (StringIndexOutOfBoundsException ex) {
                    // Silently ignore empty fields/tabs directly next to each other.
                }
                line += "         ";	// emulate tab
                rawLine = rawLine.substring(tabAt + 1);
            }
            // Appends whatever follows the last tab, or the whole line when it has no tabs.
            line += rawLine.substring(start);
            serverMsg += line + "\n";
        }

        return serverMsg;
    }


}
