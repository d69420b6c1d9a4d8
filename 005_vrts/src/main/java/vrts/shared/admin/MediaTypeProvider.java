package vrts.shared.admin;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.intf.IHostAttrPortal;
import vrts.nbu.admin.icache.mediadevices.dto.DriveType;
import vrts.nbu.admin.icache.mediadevices.dto.MediaType;
import vrts.nbu.admin.icache.mediadevices.dto.RobotType;
import vrts.shared.utilities.Debug;

/**
 * Maps media type codes (the ordinals and command identifiers that media command output
 * holds, e.g. "hcart2", "hcart_clean") to the names the screens show, and answers questions
 * about a media type: cleaning tape, optical, base type without density.
 */
public class MediaTypeProvider {

    private static final int DEBUG_LEVEL = 16;

    private static final String CLEAN_SUFFIX = "_clean";

    /** Media table: ordinal, command identifier, display name. */
    private static final Object[][] MEDIA = {
        {0, "default", "DEFAULT"},
        {1, "4mm", "4MM"},
        {2, "4mm_clean", "4MM_CLEAN"},
        {3, "8mm", "8MM"},
        {4, "8mm_clean", "8MM_CLEAN"},
        {5, "dlt", "DLT"},
        {6, "hcart", "HCART"},
        {7, "dlt_clean", "DLT_CLEAN"},
        {8, "hcart_clean", "HCART_CLEAN"},
        {9, "qcart", "QCART"},
        {10, "rewr_odisk", "REWR_OPT"},
        {11, "hcart2", "HCART2"},
        {12, "wofs_odisk", "WORM_OPT"},
        {13, "8mm2", "8MM2"},
        {14, "hcart3", "HCART3"},
        {15, "8mm3", "8MM3"},
        {16, "dlt2", "DLT2"},
        {17, "hcart2_clean", "HCART2_CLEAN"},
        {18, "dtf", "DTF"},
        {19, "hcart3_clean", "HCART3_CLEAN"},
        {20, "8mm2_clean", "8MM2_CLEAN"},
        {21, "8mm3_clean", "8MM3_CLEAN"},
        {22, "dlt2_clean", "DLT2_CLEAN"},
        {23, "dtf_clean", "DTF_CLEAN"},
        {24, "dlt3", "DLT3"},
        {25, "dlt3_clean", "DLT3_CLEAN"},
        {26, "hcart4", "HCART4"},
        {27, "hcart4_clean", "HCART4_CLEAN"},
        {28, "hcart5", "HCART5"},
    };

    private final IHostAttrPortal hostAttrPortal_;

    public MediaTypeProvider(IHostAttrPortal hostAttrPortal) {
        hostAttrPortal_ = hostAttrPortal;
    }

    private static Object[] find(int ordinal) {
        for (int i = 0; i < MEDIA.length; i++) {
            if (((Integer) MEDIA[i][0]).intValue() == ordinal) {
                return MEDIA[i];
            }
        }
        return null;
    }

    public static String getDisplayName(int ordinal) {
        Object[] m = find(ordinal);
        return (m == null) ? Integer.toString(ordinal) : (String) m[2];
    }

    /**
     * Returns the display name of a media type given by its ordinal (as text) or identifier.
     */
    public static String getDisplayName(String type) {
        if (type == null) {
            return "";
        }
        try {
            return getDisplayName(Integer.parseInt(type.trim()));
        } catch (NumberFormatException e) {
            for (int i = 0; i < MEDIA.length; i++) {
                if (type.equalsIgnoreCase((String) MEDIA[i][1])) {
                    return (String) MEDIA[i][2];
                }
            }
            return type;
        }
    }

    /**
     * Returns the command identifier of a media type given by display name or identifier.
     */
    public static String getIdentifier(String name) {
        if (name != null) {
            for (int i = 0; i < MEDIA.length; i++) {
                if (name.equalsIgnoreCase((String) MEDIA[i][2])
                        || name.equalsIgnoreCase((String) MEDIA[i][1])) {
                    return (String) MEDIA[i][1];
                }
            }
        }
        return name;
    }

    /**
     * Returns a three character media ID prefix for the media type, e.g. "HCA" for hcart.
     */
    public static String get3CharID(int ordinal) {
        Object[] m = find(ordinal);
        String id = (m == null) ? "" : ((String) m[1]).replace("_", "");
        id = id.toUpperCase();
        return (id.length() > 3) ? id.substring(0, 3) : id;
    }

    /**
     * Returns the media type identifier without density digits and without the cleaning
     * suffix, e.g. "hcart2_clean" gives "hcart".
     */
    public static String getBaseIdentifier(String identifier) {
        if (identifier == null) {
            return null;
        }
        String base = identifier;
        if (base.endsWith(CLEAN_SUFFIX)) {
            base = base.substring(0, base.length() - CLEAN_SUFFIX.length());
        }
        int end = base.length();
        while (end > 0 && Character.isDigit(base.charAt(end - 1))) {
            end--;
        }
        // keep identifiers that start with digits, e.g. "4mm" or "8mm2" give "4mm" and "8mm"
        if (end == 0) {
            return base;
        }
        return base.substring(0, end);
    }

    public static boolean isCleaningTape(String identifier) {
        return identifier != null && identifier.toLowerCase().endsWith(CLEAN_SUFFIX);
    }

    public static boolean isCleaningTape(MediaType mediaType) {
        return mediaType != null && isCleaningTape(mediaType.getIdentifier());
    }

    public static boolean isOptical(MediaType mediaType) {
        return mediaType != null && mediaType.getIdentifier() != null
                && mediaType.getIdentifier().indexOf("odisk") >= 0;
    }

    /**
     * Whether the media type of a barcode rule (given by display name) on the given media
     * manager host is a cleaning media type.
     */
    public static boolean isCleaningTapeRule(String hostname, String mediaTypeDisplayName,
            IHostAttrPortal hostAttrPortal) {
        try {
            MediaType[] types = hostAttrPortal.getValidMediaTypes(hostname, true);
            for (int i = 0; types != null && i < types.length; i++) {
                if (types[i].getDisplayName().equals(mediaTypeDisplayName)
                        || types[i].getFullDisplayName().equals(mediaTypeDisplayName)) {
                    return isCleaningTape(types[i]);
                }
            }
        } catch (PortalException e) {
            debugPrint("isCleaningTapeRule(): " + e.getMessage());
        }
        return isCleaningTape(getIdentifier(mediaTypeDisplayName));
    }

    public static boolean isValidDriveType(DriveType driveType, MediaType mediaType) {
        if (driveType == null || mediaType == null) {
            return false;
        }
        int ordinal = driveType.getOrdinal();
        return ordinal >= 0 && ordinal <= 31 && (mediaType.getValidDrives_() & (1 << ordinal)) != 0;
    }

    public static boolean isValidVendorMediaMapping(MediaType mediaType, RobotType robotType,
            int vendorMediaTypeOrdinal) {
        return RobotTypeProvider.isValidMediaType(mediaType, robotType)
                && (vendorMediaTypeOrdinal < 0
                    || RobotTypeProvider.isValidVendorMediaType(vendorMediaTypeOrdinal, robotType));
    }

    /**
     * Returns the cleaning media type that goes with a data media type, or the data media type
     * that goes with a cleaning media type, on the media type's host; null if there is none.
     */
    public MediaType getCleaningPartner(MediaType mediaType) {
        if (mediaType == null || mediaType.getIdentifier() == null) {
            return null;
        }
        String id = mediaType.getIdentifier();
        String partner = isCleaningTape(id)
            ? id.substring(0, id.length() - CLEAN_SUFFIX.length()) : id + CLEAN_SUFFIX;
        try {
            MediaType[] types = hostAttrPortal_.getValidMediaTypes(mediaType.getHostname_(), true);
            for (int i = 0; types != null && i < types.length; i++) {
                if (partner.equals(types[i].getIdentifier())) {
                    return types[i];
                }
            }
        } catch (PortalException e) {
            debugPrint("getCleaningPartner(): " + e.getMessage());
        }
        for (int i = 0; i < MEDIA.length; i++) {
            if (partner.equals(MEDIA[i][1])) {
                return new MediaType(((Integer) MEDIA[i][0]).intValue(), partner,
                        (String) MEDIA[i][2], (String) MEDIA[i][2]);
            }
        }
        return null;
    }

    public static void debugPrint(String message) {
        Debug.println(DEBUG_LEVEL, "MediaTypeProvider-> " + message);
    }
}
