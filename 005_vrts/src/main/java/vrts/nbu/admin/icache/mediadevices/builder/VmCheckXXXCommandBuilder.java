package vrts.nbu.admin.icache.mediadevices.builder;

import vrts.nbu.admin.icache.AbstractCommandBuilder;
import vrts.nbu.admin.icache.LocalizedConstants;
import vrts.nbu.admin.icache.common.VolumeGroupNameValidator;
import vrts.nbu.admin.icache.misc.dto.RobotInfo;
import vrts.shared.VMConstants;
import vrts.shared.admin.MediaManagerConstants;
import vrts.shared.admin.UpdateOptions;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;
import vrts.shared.utilities.VSNValidator;

/**
 * Builds commands for Vmcheckxxx
 *
 * @see AbstractCommandBuilder
 * 
 */


public class VmCheckXXXCommandBuilder extends AbstractCommandBuilder
    implements VMConstants, MediaManagerConstants {

     /**
     * Builds a command for vmcheckxxx -list
     */
    public static String buildVmCheckXXXShowContentsCommand(String robotArgs, String mmHost) {
            // The path is wrapped in double quotes so that a path containing spaces stays one
            // token. "vmcheckxxx" is appended with no separator, so getNbVmAdminCmdPath() must end
            // with one.
            StringBuffer cmdline = new StringBuffer(200);
            cmdline.append("\"");
            cmdline.append(getNbVmAdminCmdPath());
            cmdline.append("vmcheckxxx\" ");
            // robotArgs goes in as is. buildRobotArguments yields this form: already shell-escaped
            // and starting with a space.
            cmdline.append(robotArgs);
            cmdline.append(" -vh ");
            cmdline.append(SharedUtil.getShellSafeString(mmHost, isPC()));
            // The -list flag is the only difference from the compare command below.
            cmdline.append( " -list -nostderr");

            return cmdline.toString();
        }
    
    /**
     * Builds a command for comparing robot contents with vmcheckxxx
     */
    public static String buildVmCheckXXXCompareContentsCommand(String robotArgs, String mmHost) {
        StringBuffer cmdline = new StringBuffer(200);
        cmdline.append("\"");
        cmdline.append(getNbVmAdminCmdPath());
        cmdline.append("vmcheckxxx\" ");
        cmdline.append(robotArgs);
        cmdline.append(" -vh ");
        cmdline.append(SharedUtil.getShellSafeString(mmHost, isPC()));
        // This is the show-contents command without -list.
        cmdline.append( " -nostderr");

        return cmdline.toString();
    }
    
    /**
     * Builds the Robot Arguments for the VMCheckXXX commands. This method is
     * common for building robot arguments.
     * 
     * @param aRobot
     *            The RobotInfo object which is used to build the arguments.
     * @return String
     *            The actual command containing all robot arguments.
     * @throws IllegalArgumentException
     *             For invalid robot inventory/number/type.
     * 
     */
    public static String buildRobotArguments(RobotInfo aRobot) {
        // The checks run in a fixed order, which decides the message thrown: missing robot, then
        // robot type, then number, then inventory host.
        if (aRobot == null)
         {
    	    throw new IllegalArgumentException(LocalizedConstants.ERRORMSG_MISSING_ROBOT);
        }
        
        String robotArgs = null;
        String rtype = aRobot.getRobotTypeIdentifier();
        if (SharedUtil.isBlank(rtype))
        {
            throw new IllegalArgumentException(LocalizedConstants.ERRORMSG_INVALID_ROBOTTYPE);
        }
        String rnumber = aRobot.getRobotNumberString();
        if (SharedUtil.isBlank(rnumber))
        {
            throw new IllegalArgumentException(LocalizedConstants.ERRORMSG_INVALID_ROBOTNUMBER);
        }
        String rhost = aRobot.getInventoryHost();
        if (SharedUtil.isBlank(rhost))
        {
            throw new IllegalArgumentException(LocalizedConstants.ERRORMSG_INVALID_ROBOTHOST);
        }
        // The result has the form " -rt <type> -rn <number> -rh <host>", with each value
        // shell-escaped. The leading space lets callers append it directly after other text.
        robotArgs = " -rt " + SharedUtil.getShellSafeString(rtype, isPC())
                + " -rn " + SharedUtil.getShellSafeString(rnumber, isPC())
                + " -rh " + SharedUtil.getShellSafeString(rhost, isPC());
        return robotArgs;
    }

    /**
     * This method builds a command for vmupdate(s) using the given options.
     *
     * @param options
     *            The update options; null yields an empty string.
     * @param robot
     *            The robot the options are built for.
     * @param pc
     *            Whether shell-safe strings are built for a PC.
     * @return The actual command containing all options.
     * @throws IllegalArgumentException
     *             if the media ID prefix or a volume group name is invalid.
     */
    public static String buildOptionsArguments(final UpdateOptions options, 
						final RobotInfo robot, final boolean pc)
            throws IllegalArgumentException {
        // Null options means no update flags at all. It is not an error.
        if (options == null)
            return "";
        final StringBuffer updateArgs = new StringBuffer(200);
        // TODO: Possible null pointer here. Need to check the following
        // when throwing illegalargumentException.
        String rtype = robot.getRobotTypeIdentifier();
        final VSNValidator vsnValidator_ = new VSNValidator();
        final VolumeGroupNameValidator volumeGroupNameValidator_ = new VolumeGroupNameValidator();
        String mtype = null;
        if (options.emptyInport_) {
            updateArgs.append(" -empty_ie ");
        }
        // A media type with a blank identifier is logged and skipped rather than rejected.
        if (options.mediaType_ != null) {
            mtype = options.mediaType_.getIdentifier();
            // Don't force it here. Ignore if mtype is null/empty
            if (!SharedUtil.isBlank(mtype)) {
                updateArgs.append(" -mt ");
                updateArgs.append(mtype);
            } else {
                Debug
                        .print("buildOptionsArguments(): ERROR - "
                                + " UpdateOptions.mediaType has null/empty identifier.  Disregarding media type option.");
            }
        }
        if (options.useBarcodeRules_)
            updateArgs.append(" -use_barcode_rules");

        // Use seed unless the media ID prefix is marked as not used
        // or the robot is of type acs, tlm or tlh.
        if (options.mediaIDPrefix_ == null) {
            // With no prefix, -use_seed is added for every robot type except acs, tlm and tlh.
            if (rtype.equals("acs") || rtype.equals("tlm") || rtype.equals("tlh")) {
                // Do not use seed for acs, tlm, or tlh robots.
            } else
                updateArgs.append(" -use_seed");
        } else if (options.mediaIDPrefix_.equals("nbu_MEDIA_ID_PREFIX_NOT_USED")) {
            // This marker value suppresses both -mp and -use_seed for every robot type.
            Debug.print("MediaIDPrefix=\"NOT USED\" ...no -mp or -use_seed options");
        } else if (!rtype.equals("acs") && !rtype.equals("tlm") && !rtype.equals("tlh")) {
            // A blank prefix adds nothing. A non-blank one must pass VSN validation after
            // trimming, or the whole build fails.
            if (!SharedUtil.isBlank(options.mediaIDPrefix_)) {
                if (!vsnValidator_.isValid(options.mediaIDPrefix_.trim())) {
                    Debug.print("buildOptionArguments: mediaIDPrefix=["
                            + options.mediaIDPrefix_.trim() + "] is invalid.");
                    throw new IllegalArgumentException(LocalizedConstants.ERRORMSG_INVALID_MEDIA_ID_PREFIX);
                }
                // -mp is never emitted without -use_seed.
                updateArgs.append(" -use_seed -mp ");
                updateArgs.append(options.mediaIDPrefix_);
            }
        }
        if (options.outVolumeGroup_ != null) {
            String groupname = options.outVolumeGroup_.trim();
            // The all-asterisk name skips validation. Any other name is checked after trimming, so
            // inner whitespace fails while leading and trailing whitespace does not.
            if (!groupname.equals("**********")) {
                if (containsWhitespace(groupname) || !volumeGroupNameValidator_.isValid(groupname)) {
                    Debug.print("buildOptionsArguments(): ERROR - "
                            + " UpdateOptions.outVolumeGroup is invalid. Disregarding -outvolgrp option.");
                    throw new IllegalArgumentException(LocalizedConstants.ERRORMSG_INVALID_VOLUME_GROUP);
                }
            }
            // The all-asterisk name is passed through shell escaping. A validated name is appended
            // as given.
            if (groupname.equals("**********")) // untoss
            {
                updateArgs.append(" -outvolgrp ");
                updateArgs.append(SharedUtil.getShellSafeString(options.outVolumeGroup_, pc));
            } else {
                updateArgs.append(" -outvolgrp ");
                updateArgs.append(options.outVolumeGroup_);
            }
        }
        // This follows the same rules as the -outvolgrp block above, applied to -involgrp.
        if (options.inVolumeGroup_ != null) {
            String groupname = options.inVolumeGroup_.trim();
            if (!groupname.equals("**********")) {
                if (containsWhitespace(groupname) || !volumeGroupNameValidator_.isValid(groupname)) {
                    Debug.print("buildOptionsArguments(): ERROR - "
                            + " UpdateOptions.inVolumeGroup is invalid. Disregarding -involgrp option.");
                    throw new IllegalArgumentException(LocalizedConstants.ERRORMSG_INVALID_VOLUME_GROUP);
                }
            }
            if (groupname.equals("**********")) // untoss
            {
                updateArgs.append(" -involgrp ");
                updateArgs.append(SharedUtil.getShellSafeString(options.inVolumeGroup_, pc));
            } else {
                updateArgs.append(" -involgrp ");
                updateArgs.append(options.inVolumeGroup_);
            }
        }
        if (options.volumePool_ != null) {
            updateArgs.append(" -p ");
            updateArgs.append(SharedUtil.getShellSafeString(options.volumePool_.getVolumePoolName(), pc));
        }
        // A value of 1 adds -overwrite_labels and 2 adds -no_format_optical. Any other value adds
        // neither.
        if (options.labelOpticalMediaOption_ == 1) {
            updateArgs.append(" -overwrite_labels ");
        } else if (options.labelOpticalMediaOption_ == 2) {
            updateArgs.append(" -no_format_optical ");
        }
        return updateArgs.toString();
    }
    
    /**
     * Checks whether the given string has any whitespace or not.
     * 
     * @param aString
     *            The string to be checked.
     * @return boolean true if string has whitespace else false.
     * 
     */
    public static boolean containsWhitespace(String aString) {
        // aString must not be null. An empty string returns false.
        for (int i = 0; i < aString.length(); i++) {
            char ch = aString.charAt(i);
            if (Character.isWhitespace(ch))
                return true;
        }
        return false;
    }
}
