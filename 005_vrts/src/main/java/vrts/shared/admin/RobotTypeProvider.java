package vrts.shared.admin;

import java.util.Vector;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.intf.IHostAttrPortal;
import vrts.nbu.admin.icache.mediadevices.dto.DriveType;
import vrts.nbu.admin.icache.mediadevices.dto.MediaType;
import vrts.nbu.admin.icache.mediadevices.dto.RobotType;

/**
 * Maps robot type codes (the ordinals and command identifiers that device command output
 * holds) to the names the screens show, and answers what a robot type supports. The host's
 * own robot type table is read through the host attribute portal; the static methods use the
 * fail-safe default table.
 */
public class RobotTypeProvider {

    /** Fail-safe table: ordinal, command identifier, display name, full display name (as a host gives it). */
    private static final Object[][] DEFAULTS = {
        {0, "none", "NONE", "NONE - Not Robotic"},
        {1, "acs", "ACS", "ACS - Automated Cartridge System"},
        {2, "ts8", "TS8", "TS8 - Tape Stacker 8MM"},
        {3, "tc8", "TC8", "TC8 - Tape Carousel 8MM"},
        {4, "odl", "ODL", "ODL - Optical Disk Library"},
        {5, "tl8", "TL8", "TL8 - Tape Library 8MM"},
        {6, "tl4", "TL4", "TL4 - Tape Library 4MM"},
        {7, "tld", "TLD", "TLD - Tape Library DLT"},
        {8, "tc4", "TC4", "TC4 - Tape Carousel 4MM"},
        {9, "tsd", "TSD", "TSD - Tape Stacker DLT"},
        {10, "tsh", "TSH", "TSH - Tape Stacker Half-inch"},
        {11, "tlh", "TLH", "TLH - Tape Library Half-inch"},
        {12, "tlm", "TLM", "TLM - Tape Library Multimedia"},
        {13, "lmf", "LMF", "LMF - Library Management Facility"},
        {14, "rsm", "RSM", "RSM - Removable Storage Manager"},
    };

    private final IHostAttrPortal hostAttrPortal_;

    public RobotTypeProvider(IHostAttrPortal hostAttrPortal) {
        hostAttrPortal_ = hostAttrPortal;
    }

    /**
     * Returns the fail-safe robot type table, used when no host can report its own.
     */
    public static RobotType[] getFailSafeDefaultInfo() {
        RobotType[] types = new RobotType[DEFAULTS.length];
        for (int i = 0; i < DEFAULTS.length; i++) {
            types[i] = new RobotType(((Integer) DEFAULTS[i][0]).intValue(),
                    (String) DEFAULTS[i][2], (String) DEFAULTS[i][3], (String) DEFAULTS[i][1]);
        }
        return types;
    }

    private static Object[] find(int ordinal) {
        for (int i = 0; i < DEFAULTS.length; i++) {
            if (((Integer) DEFAULTS[i][0]).intValue() == ordinal) {
                return DEFAULTS[i];
            }
        }
        return null;
    }

    private static Object[] find(String name) {
        if (name == null) {
            return null;
        }
        for (int i = 0; i < DEFAULTS.length; i++) {
            if (name.equalsIgnoreCase((String) DEFAULTS[i][1])
                    || name.equalsIgnoreCase((String) DEFAULTS[i][2])
                    || name.equalsIgnoreCase((String) DEFAULTS[i][3])) {
                return DEFAULTS[i];
            }
        }
        return null;
    }

    public static String getDisplayName(int ordinal) {
        Object[] t = find(ordinal);
        return (t == null) ? Integer.toString(ordinal) : (String) t[2];
    }

    public static String getDisplayName(String identifier) {
        Object[] t = find(identifier);
        return (t == null) ? identifier : (String) t[2];
    }

    public static String getFullDisplayName(int ordinal) {
        Object[] t = find(ordinal);
        return (t == null) ? Integer.toString(ordinal) : (String) t[3];
    }

    public static String getFullDisplayName(String identifier) {
        Object[] t = find(identifier);
        return (t == null) ? identifier : (String) t[3];
    }

    public static String getCommandIdentifier(int ordinal) {
        Object[] t = find(ordinal);
        return (t == null) ? null : (String) t[1];
    }

    public static String getCommandIdentifier(Integer ordinal) {
        return (ordinal == null) ? null : getCommandIdentifier(ordinal.intValue());
    }

    /**
     * Returns the ordinal of a robot type given by identifier or name, -1 if unknown.
     */
    public static int getOrdinal(String name) {
        Object[] t = find(name);
        return (t == null) ? -1 : ((Integer) t[0]).intValue();
    }

    private static RobotType byIdentifier(String identifier) {
        return new RobotType("", "", (identifier == null) ? "" : identifier.toLowerCase());
    }

    public static boolean canDistinguishCleaningVsDataMedia(String identifier) {
        return identifier != null && byIdentifier(identifier).canDistinguishCleaningVsDataMedia();
    }

    public static boolean hasBarcodeReader(String identifier) {
        return identifier != null && byIdentifier(identifier).hasBarcodeReader();
    }

    public static boolean isAPIRobot(String identifier) {
        return identifier != null && byIdentifier(identifier).isAPIRobot();
    }

    /**
     * Robots that the media server's API controls are addressed by volume, not by slot.
     */
    public static boolean hasSlotNumbers(String identifier) {
        if (identifier == null || identifier.equalsIgnoreCase("none")) {
            return false;
        }
        return !isAPIRobot(identifier);
    }

    public static boolean isValidMediaType(int mediaTypeOrdinal, RobotType robotType) {
        if (robotType == null || mediaTypeOrdinal < 0 || mediaTypeOrdinal > 31) {
            return false;
        }
        return (robotType.validMediaTypes_ & (1 << mediaTypeOrdinal)) != 0;
    }

    public static boolean isValidMediaType(MediaType mediaType, RobotType robotType) {
        return mediaType != null && isValidMediaType(mediaType.getOrdinal(), robotType);
    }

    public static boolean isValidVendorMediaType(int vendorMediaTypeOrdinal, RobotType robotType) {
        if (robotType == null || vendorMediaTypeOrdinal < 0 || vendorMediaTypeOrdinal > 63) {
            return false;
        }
        return (robotType.validVendorMedia_ & (1L << vendorMediaTypeOrdinal)) != 0;
    }

    public static boolean isValidDriveType(DriveType driveType, RobotType robotType) {
        if (driveType == null || robotType == null) {
            return false;
        }
        int ordinal = driveType.getOrdinal();
        return ordinal >= 0 && ordinal <= 31 && (robotType.validDriveTypes_ & (1 << ordinal)) != 0;
    }

    /**
     * Drives in any real robot (not the non-robotic type) can be shared.
     */
    public static boolean isValidDriveSharingType(RobotType robotType) {
        return robotType != null && robotType.getOrdinal() > 0;
    }

    /**
     * Returns those of the given media types that the robot type can hold.
     */
    public static MediaType[] getValidMediaTypes(MediaType[] mediaTypes, RobotType robotType) {
        Vector valid = new Vector();
        if (mediaTypes != null) {
            for (int i = 0; i < mediaTypes.length; i++) {
                if (isValidMediaType(mediaTypes[i], robotType)) {
                    valid.addElement(mediaTypes[i]);
                }
            }
        }
        MediaType[] result = new MediaType[valid.size()];
        valid.copyInto(result);
        return result;
    }

    /**
     * Returns the media types of the robot's host that the robot type can hold.
     */
    public MediaType[] getValidMediaTypes(boolean includeDefaultEntry, RobotType robotType)
            throws PortalException {
        MediaType[] all = hostAttrPortal_.getValidMediaTypes(robotType.hostname_,
                includeDefaultEntry);
        return getValidMediaTypes(all, robotType);
    }
}
