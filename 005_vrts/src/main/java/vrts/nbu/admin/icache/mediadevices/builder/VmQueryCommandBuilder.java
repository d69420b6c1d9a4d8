package vrts.nbu.admin.icache.mediadevices.builder;

import java.util.Vector;

import vrts.nbu.admin.icache.AbstractCommandBuilder;
import vrts.nbu.admin.icache.LocalizedConstants;
import vrts.nbu.admin.icache.common.VolumeGroupNameValidator;
import vrts.nbu.admin.icache.mediadevices.dto.MediaType;
import vrts.nbu.admin.icache.mediadevices.dto.VolumePortalInfo;
import vrts.nbu.admin.icache.misc.dto.RobotInfo;
import vrts.shared.VMConstants;
import vrts.shared.admin.MediaManagerConstants;
import vrts.shared.admin.MediaTypeProvider;
import vrts.shared.admin.RobotTypeProvider;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;
import vrts.shared.utilities.VSNValidator;

/**
 * class to build the command lines used by the manage volume(s) portal.
 */
public class VmQueryCommandBuilder extends AbstractCommandBuilder implements VMConstants, LocalizedConstants, MediaManagerConstants {

    /**
     * Validates Media IDs
     */
    static VSNValidator vsnValidator = new VSNValidator();

    /**
     * Validates volume group names.
     */
    static VolumeGroupNameValidator volumeGroupNameValidator_ = new VolumeGroupNameValidator();

    /**
     * build a command line needed to Media Add / Delete & Restore some volume(s).
     *
     * @param mmHost master server
     * @param hostInfo hostname, mediaid,mediatype where the media will be add/ delete/restore
     * @param action action to perform on volumes
     * @return the unlocalized command line
     */
    public static StringBuffer buildVmQueryAddDeleteCommand(String mmHost, String hostInfo, String action) {
        // The opening quote and the one after "vmquery" enclose both the admin command path and
        // the program name, so a path with spaces stays one token. Every builder in this class
        // follows the same pattern.
        StringBuffer cmdline = new StringBuffer(200);
        cmdline.append("\"");
        cmdline.append(getNbVmAdminCmdPath());
        cmdline.append("vmquery\" -h ");
        cmdline.append(mmHost);
        // action and hostInfo are appended raw. The caller must supply leading spaces, option
        // flags and any quoting.
        cmdline.append(action);
        cmdline.append(hostInfo);
        return cmdline;
    }

    /**
     * builds the command to add Rescan Barcode for the media
     *
     * @param host master server.
     * @param mediaID rescan barcode for this media.
     * @return build the command to add Rescan Barcode
     */
    public static StringBuffer buildRescanBarCodesCommand(String host, String mediaID) {
        StringBuffer cmdline = new StringBuffer(200);
        cmdline.append("\"");
        cmdline.append(getNbVmAdminCmdPath());
        cmdline.append("vmquery\" -h ");
        cmdline.append(host);
        cmdline.append(" -vubc ");
        cmdline.append(SharedUtil.getShellSafeString(mediaID, isPC()));
        return cmdline;
    }

    /**
     * builds the command to get the media description
     *
     * @param host remote server.
     * @param rvsn used to get the description for this media.
     * @return the build command you will need to run to get the description
     */
    public static StringBuffer buildGetMediaDescriptionCommand(String host, String rvsn) {
        StringBuffer cmdline = new StringBuffer(200);
        cmdline.append("\"" + getNbVmAdminCmdPath());
        cmdline.append("vmquery\" -h ");
        cmdline.append(host);
        cmdline.append(" -m ");
        cmdline.append(SharedUtil.getShellSafeString(rvsn, isPC()));
        return cmdline;
    }

    /**
     * method to build a command line needed to get MediaID Prefixes Rule information.
     *
     * @param serverName_ loginServerName
     * @return command
     */
    public static StringBuffer buildGetMediaIDPrefixesCommand(String serverName_) {

        StringBuffer cmdline = new StringBuffer(200);
        cmdline.append("\"");
        cmdline.append(getNbVmAdminCmdPath());
        cmdline.append("vmquery\" -h ");
        cmdline.append(serverName_);
        cmdline.append(" -listmediaprefix ");
        return cmdline;
    }

    /**
     * Build a command to add the media id prefix.
     *
     * @param mediaIdPrefix prefix of the media id.
     * @param serverName_ master server.
     * @return command to add the media id prefix.
     */
    public static StringBuffer buildAddMediaIdPrefixCommand(String mediaIdPrefix, String serverName_) {
        StringBuffer cmdline = new StringBuffer(200);
        cmdline.append("\"");
        cmdline.append(getNbVmAdminCmdPath());
        cmdline.append("vmquery\" -h ");
        cmdline.append(serverName_);
        cmdline.append(" -addmediaprefix ");
        cmdline.append(SharedUtil.getShellSafeString(mediaIdPrefix, isPC()));
        return cmdline;
    }

    /**
     * Method to build a command line needed to remove a MediaID Prefixes Rule.
     *
     * @param mediaIdPrefix prefix of the media id.
     * @param serverName_ master server.
     * @return command to remove a MediaID Prefixes Rule.
     */
    public static StringBuffer buildRemoveMediaIdPrefixCommand(String mediaIdPrefix, String serverName_) {
        StringBuffer cmdline = new StringBuffer(200);
        cmdline.append("\"");
        cmdline.append(getNbVmAdminCmdPath());
        cmdline.append("vmquery\" -h ");
        cmdline.append(serverName_);
        cmdline.append(" -removemediaprefix ");
        cmdline.append(SharedUtil.getShellSafeString(mediaIdPrefix, isPC()));
        return cmdline;
    }

    /**
     * Method to build a command line needed to get MediaID Generation Rule information.
     *
     * @param loginServerName_ login server.
     * @return command to get MediaID Generation Rule information.
     */
    public static StringBuffer buildGetListMediaGenRuleCommand(String loginServerName_) {

        StringBuffer cmdline = new StringBuffer(200);
        cmdline.append("\"");
        cmdline.append(getNbVmAdminCmdPath());
        cmdline.append("vmquery\" -h ");
        cmdline.append(loginServerName_);
        cmdline.append(" -list_media_genrule ");
        return cmdline;
    }

    /**
     * Method to build a command line needed to add a MediaID Generation Rule.
     *
     * @param robotNumber the robotnumber.
     * @param barcodeLength barcode length.
     * @param barcodeChars barcode chars.
     * @param addRule if true addRule else changeRule.
     * @param loginServerName_ master server.
     * @param pc pc platform?
     * @return command line of the  MediaID Generation Rule.
     */
    public static StringBuffer buildAddOrChangeMediaGenRuleCmd(int robotNumber, int barcodeLength, String barcodeChars, boolean addRule, String loginServerName_, boolean pc) {

        StringBuffer cmdline = new StringBuffer(200);
        cmdline.append("\"");
        cmdline.append(getNbVmAdminCmdPath());
        cmdline.append("vmquery\" -h ");
        cmdline.append(loginServerName_);
        if (addRule)
            cmdline.append(" -add_media_genrule ");
        else
            cmdline.append(" -change_media_genrule ");
        cmdline.append(" " + robotNumber);
        cmdline.append(" " + barcodeLength);
        // The caller's pc flag, not isPC(), decides the escaping style here. robotNumber and
        // barcodeLength are plain integers and are not escaped.
        cmdline.append(" " + SharedUtil.getShellSafeString(barcodeChars, pc));
        return cmdline;
    }

    /**
     * Method to unlocalized command line needed to delete MediaID Generation Rule Info.
     *
     * @param rules the rules to delete
     * @param loginServerName_ master server
     * @return unlocalized command line.
     */
    public static String[] buildDeleteMediaGenRuleCommand(String[][] rules, String loginServerName_) {
        // One command is built per rule, and an empty rules array gives an empty result. Each row
        // needs at least two entries, which are appended without shell escaping.
        String[] cmds = new String[rules.length];
        for (int i = 0; i < rules.length; i++) {
            StringBuffer cmdline = new StringBuffer(200);
            cmdline.append("\"");
            cmdline.append(getNbVmAdminCmdPath());
            cmdline.append("vmquery\" -h ");
            cmdline.append(loginServerName_);
            cmdline.append(" -remove_media_genrule ");
            cmdline.append(" " + rules[i][0]);
            cmdline.append(" " + rules[i][1]);
            cmds[i] = cmdline.toString();
        }

        return cmds;
    }

    /**
     * Method to set the NDMP attributes.
     *
     * @param deviceHost device host.
     * @param pc pc platform?
     * @return command to set the NDMP attributes.
     */
    public static StringBuffer buildSetNDMPAttrCommand(String deviceHost, boolean pc) {
        StringBuffer cmdline = new StringBuffer(200);
        cmdline.append("\"");
        cmdline.append(getNbVmAdminCmdPath());
        cmdline.append("vmoprcmd\" -h ");
        cmdline.append(deviceHost);
        cmdline.append(" -set_ndmp_attr ");
        // The " -gui -raw " options pass through shell escaping as one string rather than as
        // separate words.
        cmdline.append(SharedUtil.getShellSafeString(" -gui -raw ", pc));

        return cmdline;
    }

    /**
     * Build a list of commands to be executed en masse.
     * <P>
     * For each generated media ID a vmadd command is built (if requested). For optical media,
     * two format commands (side A and side B) are added unless labeling is disabled, and a
     * robot barcode update command is added if the robot has a barcode reader and barcode
     * updates are requested.
     *
     * @param volDBHost hostname
     * @param nVolumes number of volumes to add.
     * @param mediaType type of media.
     * @param firstMediaID first media ID to add.
     * @param partnerMediaID partner media ID to add.
     * @param mediaIDStyle the style of the media id.
     * @param description string.
     * @param robot robotinfo to add.
     * @param mmountccount max mounts, or cleaning count for cleaning tapes.
     * @param firstSlotNumber first slot number.
     * @param groupname group to add to.
     * @param volumePoolNumber number of the volume pool
     * @param labelOpticalMediaOption tells if and how optical platter sides are labeled.
     * @param update_barcodes do we sync barcodes when done?
     * @param add_command add the command?
     * @throws IllegalArgumentException if any of the arguments are invalid
     * @return String[] of properly formatted command lines.
     */
    public static String[] buildNewCommands(String volDBHost,
            int nVolumes,
            MediaType mediaType,
            String firstMediaID,
            String partnerMediaID,
            int mediaIDStyle,
            String description,
            RobotInfo robot,
            Integer mmountccount,
            Integer firstSlotNumber,
            String groupname,
            Integer volumePoolNumber,
            int labelOpticalMediaOption,
            boolean update_barcodes,
            boolean add_command
            ) throws IllegalArgumentException { //buildNewCommands()
	debugPrint("buildNewCommands():");
        if (Debug.doDebug(8)) {
            debugPrint("ARGUMENTS:");
            debugPrint("       nVolumes=" + nVolumes);
            debugPrint("      groupname=" + groupname);
            debugPrint("      mediaType=" + mediaType);
            debugPrint("firstSlotNumber=" + firstSlotNumber);
            debugPrint("           pool=" + volumePoolNumber.intValue());
            debugPrint("   mmountccount=" + mmountccount);
            debugPrint("    description=" + (description));
            debugPrint("          robot=" + robot);
            debugPrint("   firstMediaID=" + firstMediaID);
            debugPrint(" partnerMediaID=" + ((partnerMediaID == null) ? "null" : partnerMediaID));
            debugPrint("   mediaIDStyle=" + mediaIDStyle);
            debugPrint("Update barcodes?" + update_barcodes);
            debugPrint("    add command=" + add_command);
        }    // ARGUMENTS


        if (nVolumes < 1) {
            throw new IllegalArgumentException(ERRORMSG_INVALID_NVOLUMES);
        }    // nVolumes > minimum (1)

        if (mediaType == null) {
            throw new IllegalArgumentException(ERRORMSG_MISSING_MEDIATYPE);
        }    // mediaType (null)

        if (!vsnValidator.isValid(firstMediaID)) {
            throw new IllegalArgumentException(ERRORMSG_INVALID_MEDIA_ID);
        }    // firstMediaID valid

        // description must not be null, since its length is read directly. The limit of 25 applies
        // to the raw text, before shell escaping.
        if (25 < description.length()) {
            throw new IllegalArgumentException(ERRORMSG_INVALID_VOLUME_DESCRIPTION_LENGTH);
        }    //description too long

        boolean cleaning_tape = MediaTypeProvider.isCleaningTape(mediaType);
        if (cleaning_tape) {
            // For cleaning tapes mmountccount must not be null, and a count of zero is rejected.
            // For other media a zero passes.
            if (mmountccount.intValue() == 0) {
                throw new IllegalArgumentException(ERRORMSG_INVALID_CLEANING_COUNT);
            }    // mmountccount is 0
        }

        boolean optical_tape = MediaTypeProvider.isOptical(mediaType);
        if (optical_tape) {
            // Check the partner VSN only for a single volume.
            if (nVolumes == 1 && partnerMediaID != null && !vsnValidator.isValid(partnerMediaID)) {
                throw new IllegalArgumentException(ERRORMSG_BLANK_PARTNER_ID);
            }    // partnerMediaID invalid
        }    // optical_tape

        // The first ID's length and style and the upper volume count are checked inside this call,
        // which throws IllegalArgumentException on failure.
        String mediaID[][] = buildMediaIDs(nVolumes, firstMediaID, partnerMediaID, mediaIDStyle, optical_tape);


        // allow blank (optional) group name, but validate non-blank names
        if (!SharedUtil.isBlank(groupname)) {
            if (!volumeGroupNameValidator_.isValid(groupname)) {
                throw new IllegalArgumentException(ERRORMSG_INVALID_VOLUME_GROUP);
            }    // valid groupname
        }

        if ((mediaID == null) || (mediaID[0] == null)) {
            throw new IllegalArgumentException(ERRORMSG_MISSING_MEDIA_ID);
        }    // mediaID - null


        // Holds up to four commands per volume (add, two formats, barcode update). The capacity is
        // only a starting size.
        Vector commands = new Vector(nVolumes * 2);

        // Options shared by every vmadd command in the batch. The slot and the IDs are appended
        // per volume inside the loop.
        StringBuffer base = new StringBuffer(400);
        base.append("\"");
        base.append(getNbVmAdminCmdPath());
        base.append("vmadd\" -h ");
        base.append(volDBHost);
        base.append(" -verbose ");

        StringBuffer vmqueryBase = new StringBuffer(200);
        vmqueryBase.append("\"");
        vmqueryBase.append(getNbVmAdminCmdPath());
        vmqueryBase.append("vmquery\" -h ");
        vmqueryBase.append(volDBHost);

        if (!SharedUtil.isBlank(description)) {
            base.append(" -d ");
            base.append(SharedUtil.getShellSafeString(description, isPC()));
        }    // description


        if (!SharedUtil.isBlank(groupname)) {
            base.append(" -v ");
            // Appended without shell escaping; only names accepted by volumeGroupNameValidator_
            // reach this point.
            base.append(groupname);
        }    // group


        if (volumePoolNumber != null) {
            base.append(" -p ");
            base.append(volumePoolNumber.intValue());
        }    // pool

        if (mmountccount != null) {
            // The same value is a cleaning count (-n) for cleaning tapes and a maximum mount count
            // (-mm) for all other media.
            if (cleaning_tape) {
                base.append(" -n ");
                base.append(mmountccount);
            } else {
                base.append(" -mm ");
                base.append(mmountccount);
            }
        }    // ccount/maxmounts




        base.append(" -mt ");
        base.append(mediaType.getIdentifier());

        if (optical_tape && partnerMediaID == null) {
            base.append(" -use_seed");
        }

        boolean barcode_reader = false;
        // Robot type, number and host must all be non-blank. Any blank value rejects the whole
        // batch before a single command is built.
        if (robot != null) {
            String rtype = robot.getRobotTypeIdentifier();
            if (SharedUtil.isBlank(rtype)) {
                throw new IllegalArgumentException(ERRORMSG_INVALID_ROBOTTYPE);
            }    // robot type


            String rnumber = robot.getRobotNumberString();
            if (SharedUtil.isBlank(rnumber)) {
                throw new IllegalArgumentException(ERRORMSG_INVALID_ROBOTNUMBER);
            }    // robotnumber


            String rhost = robot.getRobotHost();
            if (SharedUtil.isBlank(rhost)) {
                throw new IllegalArgumentException(ERRORMSG_INVALID_ROBOTHOST);
            }    // robot host


            base.append(" -rt ");
            base.append(rtype);
            base.append(" -rn ");
            base.append(rnumber);
            base.append(" -rh ");
            base.append(rhost);

            // barcode_reader stays false when there is no robot, so barcode update commands are
            // built only for robotic volumes.
            barcode_reader = RobotTypeProvider.hasBarcodeReader(robot.getRobotTypeIdentifier());
        }    // robot not null

        StringBuffer cmdline;
        // Commands are emitted volume by volume. Within one volume the order is vmadd, format side
        // A, format side B, then barcode update.
        for (int i = 0; i < nVolumes; i++) {
            // A blank generated ID is logged and skipped. No command of any kind is built for that
            // volume, and the remaining volumes continue.
            if (SharedUtil.isBlank(mediaID[0][i])) {
                debugPrint("buildNewCommands() - ERROR mediaID[" + i + "] is " + "null/empty");
            } else {
                cmdline = new StringBuffer(400);

                // With add_command false, only the format and barcode commands are produced for
                // each volume.
                if (add_command) {
                    // Build base first
                    cmdline.append(base);

                    // Add robot slot (if any)
                    if (robot != null && firstSlotNumber != null) {
                        cmdline.append(" -rc1 ");
                        // Slots are assigned consecutively from firstSlotNumber, one per volume:
                        // slot 5 and three volumes give 5, 6 and 7. A slot is written only
                        // together with a robot.
                        cmdline.append(Integer.toString(firstSlotNumber.intValue() + i));
                    }

                    cmdline.append(" -m ");
                    cmdline.append(SharedUtil.getShellSafeString(mediaID[0][i], isPC()));

                    if (optical_tape) {
                        cmdline.append(" -op ");
                        cmdline.append(SharedUtil.getShellSafeString(String.valueOf(mediaID[1][i]), isPC()));
                    }

                    commands.addElement(cmdline.toString());
                }

                // FORMAT IF APPLICABLE - If optoption value is 2, do not label.

                if (optical_tape && (labelOpticalMediaOption != 2)) {
                    // Option 2 skips labeling entirely. Option 1 adds -o to overwrite an existing
                    // label, and any other value labels without -o. Each platter side gets its own
                    // format command: A from list 0, B from list 1.
                    cmdline = new StringBuffer(400);
                    cmdline.append("\"");
                    cmdline.append(getNbVmAdminCmdPath());
                    cmdline.append("vmoprcmd\" -h ");
                    cmdline.append(volDBHost);
                    cmdline.append(" -format ");

                    // side A
                    StringBuffer tpformatargs = new StringBuffer(400);
                    tpformatargs.append(" -ev ");    // A side
                    tpformatargs.append(mediaID[0][i]);
                    tpformatargs.append(" -d ");
                    tpformatargs.append(mediaType.getIdentifier());

                    if (robot != null) {
                        tpformatargs.append(" -r ");
                        tpformatargs.append(robot.getRobotNumber());
                    }    // robot != null


                    if (labelOpticalMediaOption == 1) {
                        tpformatargs.append(" -o ");
                    }    // overwrite label

                    tpformatargs.append(" -t 120 ");


                    // The whole format argument string is escaped as one unit, while the vmadd
                    // options are escaped one by one.
                    cmdline.append(SharedUtil.getShellSafeString(tpformatargs.toString(), isPC()));
                    commands.addElement(cmdline.toString());


                    // side B
                    cmdline = new StringBuffer(400);
                    cmdline.append("\"");
                    cmdline.append(getNbVmAdminCmdPath());
                    cmdline.append("vmoprcmd\" -h ");
                    cmdline.append(volDBHost);
                    cmdline.append(" -format ");

                    tpformatargs = new StringBuffer(400);
                    tpformatargs.append(" -ev ");    // B side

                    tpformatargs.append(mediaID[1][i]);
                    tpformatargs.append(" -d ");
                    tpformatargs.append(mediaType.getIdentifier());

                    if (robot != null) {
                        tpformatargs.append(" -r ");
                        tpformatargs.append(robot.getRobotNumber());
                    }    // robot != null


                    if (labelOpticalMediaOption == 1) {
                        tpformatargs.append(" -o ");
                    }    // overwrite label

                    tpformatargs.append(" -t 120 ");


                    cmdline.append(SharedUtil.getShellSafeString(tpformatargs.toString(), isPC()));
                    commands.addElement(cmdline.toString());
                }

                // UPDATE A ROBOT'S BARCODES, IF applicable
                if (barcode_reader && update_barcodes) {
                    cmdline = new StringBuffer(400);
                    cmdline.append(vmqueryBase);
                    cmdline.append(" -vubc ");
                    cmdline.append(SharedUtil.getShellSafeString(mediaID[0][i], isPC()));
                    cmdline.append(" -noshowvubc ");
                    commands.addElement(cmdline.toString());
                }
            }
        }    // for() all volumes


        // The result can be shorter than nVolumes, or empty, when IDs are skipped or add_command
        // is false and no other command applies.
        String cmdlines[] = new String[commands.size()];
        commands.copyInto(cmdlines);
        return cmdlines;
    }


    // ----------------------------------------------------------
    /**
     * create the media ID lists for the given number of volumes. The first media ID holds the
     * prefix and the numeric base value; the style tells how many leading characters form the
     * prefix and whether IDs end with a platter side (A/B).
     * <P>
     * For optical media two lists are returned (side A and side B IDs), otherwise one list.
     * For a single volume, the first and partner media IDs are returned as given.
     */
    public static String[][] buildMediaIDs(int nvols, String firstMediaID, String partnerMediaID, int style, boolean optical) {
        boolean optical_style = false;    // true when IDs end with platter side A/B
        if (SharedUtil.isBlank(firstMediaID)) {
            throw new IllegalArgumentException(ERRORMSG_MISSING_MEDIA_ID);
        }    // mediaID - not blank
        // The upper limit of 9999 volumes is enforced only here; buildNewCommands itself checks
        // only the lower bound.
        if ((nvols < 1) || (9999 < nvols)) {
            throw new IllegalArgumentException(ERRORMSG_INVALID_NVOLUMES);
        }    // nvols in valid range


        boolean one_side = false;
        // A single volume may have an ID of up to six characters in any form. Several volumes need
        // exactly six, so the numeric tail can be counted up at a fixed width.
        if (1 == nvols) {
            if (6 < firstMediaID.length()) {
                throw new IllegalArgumentException(ERRORMSG_INVALID_MEDIA_ID_LENGTH);
            }
            one_side = true;
        } else if ((1 < nvols) && (6 != firstMediaID.length())) {
            throw new IllegalArgumentException(ERRORMSG_INVALID_FIRST_MEDIA_ID);
        }


        // If only a single volume, just return the given IDs...
        if (one_side) {
            // Two lists are returned even for non-optical media. partnerMediaID is passed through
            // unchecked and may be null.
            String mediaIDs[][] = new String[2][];

            mediaIDs[0] = new String[1];
            mediaIDs[1] = new String[1];


            mediaIDs[0][0] = firstMediaID;
            mediaIDs[1][0] = partnerMediaID;

            return mediaIDs;
        }    // only a single media

        String str = "";
        int num = -1;
        int digitsToExtract = 0;
        try {
            // Parse the first media ID into it's numeric part and everything
            // that comes before the numeric part. Optical style requires us
            // to extract the platterSide too.

            switch (style) {
                case 0: {
                    digitsToExtract = 0;
                    break;
                }
                case 1: {
                    digitsToExtract = 1;
                    break;
                }
                case 2: {
                    digitsToExtract = 2;
                    break;
                }
                case 3: {
                    digitsToExtract = 3;
                    break;
                }
                case 4: {
                    digitsToExtract = 4;
                    break;
                }
                case 5: {
                    digitsToExtract = 0;
                    optical_style = true;
                    break;
                }
                case 6: {
                    digitsToExtract = 1;
                    optical_style = true;
                    break;
                }
                case 7: {
                    digitsToExtract = 2;
                    optical_style = true;
                    break;
                }
                case 8: {
                    digitsToExtract = 3;
                    optical_style = true;
                    break;
                }
                case 9: {
                    digitsToExtract = 4;
                    optical_style = true;
                    break;
                }
                default: {
                    throw new IllegalArgumentException(ERRORMSG_INVALID_MEDIA_ID_STYLE);
                }
            }


            // digitsToExtract is the length of the prefix copied verbatim into every ID, not a
            // count of digits. With style 0 or 5 the prefix is empty and the whole numeric field
            // counts up.
            if (digitsToExtract != 0) {
                str = firstMediaID.substring(0, digitsToExtract);
            }

            if (optical && optical_style) {
                // numeric part runs up to the platter side in the 6th position
                num = Integer.parseInt(firstMediaID.substring(digitsToExtract, 5));
                String platterSide = firstMediaID.substring(5);

                if (! platterSide.equals("A") && ! platterSide.equals("B")) {
                    debugPrint("buildMediaIDs(firstMediaID=" + firstMediaID + ", style=" + style + ") ERROR - Unable to parse " + "string, digit bases, and platter side " + "according to style.");
                    debugPrint("Media ID Style (" + style + ")");
                    throw new IllegalArgumentException(ERRORMSG_INVALID_FIRST_MEDIA_ID);
                }
            } else {

                // everything after the prefix is numeric
                num = Integer.parseInt(firstMediaID.substring(digitsToExtract));
            }
        } catch (Exception e) {
            debugPrint("buildMediaIDs(firstMediaID=" + firstMediaID + ", style=" + style + ") ERROR - Unable to parse string " + "and digit bases according to style.");
            debugPrint("Media ID Style (" + style + ")");
            throw new IllegalArgumentException(ERRORMSG_INVALID_FIRST_MEDIA_ID);
        }    // parsing failure


        // Make sure we don't overflow available digits !
        int volRangeCheck = (nvols + num - 1);    // want to check if (nvols > curDigitRange)
        if (optical && optical_style) {
            // With a platter side the numeric field is 5 minus the prefix length wide, so each
            // limit is one digit shorter than in the plain case. Example: "AB998A" with style 7
            // and 3 volumes gives 1000, above the three-digit limit of 999.
            if ((digitsToExtract == 4 && 9 < volRangeCheck) || (digitsToExtract == 3 && 99 < volRangeCheck) || (digitsToExtract == 2 && 999 < volRangeCheck) || (digitsToExtract == 1 && 9999 < volRangeCheck) || (digitsToExtract == 0 && 99999 < volRangeCheck)) {
                debugPrint("buildMediaIDs(): ERROR - the #volumes is too large for " + "first media ID and media ID naming style: " + "charWidth=" + digitsToExtract + "  #vols + " + "digitBase = " + volRangeCheck + " platterside > allowed digit width of " + (5-digitsToExtract));
                throw new IllegalArgumentException(ERRORMSG_INVALID_NVOLUMES);
            }
        } else {
            if ((digitsToExtract == 4 && 99 < volRangeCheck) || (digitsToExtract == 3 && 999 < volRangeCheck) || (digitsToExtract == 2 && 9999 < volRangeCheck) || (digitsToExtract == 1 && 99999 < volRangeCheck) || (digitsToExtract == 0 && 999999 < volRangeCheck)) {
                debugPrint("buildMediaIDs(): ERROR - the #volumes is too large for " + "first media ID and media ID naming style: " + "charWidth=" + digitsToExtract + "  #vols + " + "digitBase = " + volRangeCheck + " > allowed digit width of " + (6-digitsToExtract));
                throw new IllegalArgumentException(ERRORMSG_INVALID_NVOLUMES);
            }
        }

        String mediaIDs[][];
        int i;
        int digit = num;

        if (optical) {
            mediaIDs = new String[2][];
            mediaIDs[0] = new String[nvols];
            mediaIDs[1] = new String[nvols];
            for (i = 0; i < nvols; i++) {
                if (optical_style) {
                    // Both sides share one number and differ only in the trailing letter.
                    mediaIDs[0][i] = new String(str + intToString(digit, 5-digitsToExtract) + "A");
                    mediaIDs[1][i] = new String(str + intToString(digit, 5-digitsToExtract) + "B");
                    digit++;
                } else {
                    mediaIDs[0][i] = new String(str + intToString(digit, 6-digitsToExtract));
                    digit++;
                    mediaIDs[1][i] = new String(str + intToString(digit, 6-digitsToExtract));
                    digit++;
                }
            }
        } else {
            mediaIDs = new String[1][];
            mediaIDs[0] = new String[nvols];
            for (i = 0; i < nvols; i++) {
                mediaIDs[0][i] = new String(str + intToString(digit, 6-digitsToExtract));
                digit++;
            }
        }

        return (mediaIDs);
    }    // buildMediaIDs()


    // ----------------------------------------------------------
    /**
     * convert a number in a string of specific length (prepending 0's as needed)
     */
    public static String intToString(int digit, int width) {
        // Pads with leading zeros but never truncates: intToString(7, 4) is "0007", while
        // intToString(12345, 3) stays "12345".
        String str = Integer.toString(digit);
        while (str.length() < width) {
            str = "0" + str;
        }    // while zeros needed
        return (str);
    }    // intToString()

    /**
     * the command we use to fetch the volume data
     *
     * @param volDBHost name of the host on which the command is run
     *
     * @param lastQueryTime timestamp value of the last time the volume list was refreshed.
     *
     * @param timeQueryMaxRecord the -maxrec number of records option.
     *
     * @return the command for fetching the volume list data
     */
    public static String getVolumeListCommand(String volDBHost, long lastQueryTime, long timeQueryMaxRecord) {
        StringBuffer cmdline = new StringBuffer(200);
        cmdline.append("\"");
        cmdline.append(getNbVmAdminCmdPath());
        cmdline.append("vmquery\" ");
        cmdline.append(" -h " + volDBHost);
        cmdline.append(" -a -j ");

        // see if we want only changes since last time we fetched the volume list !
        cmdline.append(" -lasttime " + lastQueryTime);
        // see how many items we want to fetch
        cmdline.append(" -maxrec " + timeQueryMaxRecord);

        if (Debug.doDebug(2))
            debugPrint("getVolumeListCommand(): cmdline = " + cmdline);
        return (cmdline.toString());
    }    // getVolumeListCommand()


    /**
     * build command & arguments required to add volume(s) to the volume database
     *
     * @param newVolumeInfo the volume(s) to add
     * @param volDBHost the volume database host
     * @param tf whether to build the add command
     * @throws IllegalArgumentException if any arguments are invalid
     * @return command & arguments to add volumes to the volume database
     */
    public static String[] buildAddVolumeCommand(VolumePortalInfo newVolumeInfo, String volDBHost, boolean tf) throws IllegalArgumentException {
        String[] cmdlines = null;
        debugPrint("addVolumes(): volDBHost = " + volDBHost);
        // getMMountsCCount is boxed into a non-null Integer, so buildNewCommands always appends
        // -mm or -n for volumes added through here.
        cmdlines = buildNewCommands(volDBHost,
                newVolumeInfo.getNumberOfVolumes(),
                newVolumeInfo.getMediaType(),
                newVolumeInfo.getFirstMediaID(),
                newVolumeInfo.getPartnerMediaID(),
                newVolumeInfo.getMediaIDStyle(),
                newVolumeInfo.getDescription(),
                newVolumeInfo.getRobot(),
                new Integer(newVolumeInfo.getMMountsCCount()),
                newVolumeInfo.getFirstSlotNumber(),
                newVolumeInfo.getVolumeGroup(),
                newVolumeInfo.getVolumePoolNumber(),
                newVolumeInfo.getLabelOpticalMediaOption(),
                newVolumeInfo.getUpdateBarcodes(),
                tf);
        return cmdlines;
    }
    
    /**
     * build command & arguments required to add volume(s) to the volume database
     * @param newVolumeInfo the volume(s) to add
     * @param volDBHost the volume database host
     * @throws IllegalArgumentException if any arguments are invalid
     * @return command & arguments to add volumes to the volume database
     */
    public static String[] addVolumeCommand(VolumePortalInfo newVolumeInfo, String volDBHost) throws IllegalArgumentException {
        // Always builds the vmadd commands, in addition to any format and barcode commands.
        return buildAddVolumeCommand(newVolumeInfo, volDBHost, true);
    }
}
