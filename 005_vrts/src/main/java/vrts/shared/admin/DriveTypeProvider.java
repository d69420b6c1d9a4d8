package vrts.shared.admin;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.intf.IHostAttrPortal;
import vrts.nbu.admin.icache.mediadevices.dto.DensityType;
import vrts.nbu.admin.icache.mediadevices.dto.DriveType;
import vrts.nbu.admin.icache.mediadevices.dto.MediaType;

/**
 * Maps drive type codes (the ordinals and command identifiers that device command output
 * holds) to the names the screens show. The defaults of a drive type on a host are read
 * through the host attribute portal; the static methods use the fail-safe default table.
 */
public class DriveTypeProvider {

    /** Fail-safe table: ordinal, command identifier, display name (as a host names the type in vmoprcmd -extall). */
    private static final Object[][] DEFAULTS = {
        {1, "4mm", "4MM Cartridge (4mm)"},
        {2, "8mm", "8MM Cartridge (8mm)"},
        {3, "8mm2", "8MM Cartridge 2 (8mm2)"},
        {4, "dlt", "DLT Cartridge (dlt)"},
        {5, "dlt2", "DLT Cartridge 2 (dlt2)"},
        {6, "hcart", "1/2\" Cartridge (hcart)"},
        {7, "hcart2", "1/2\" Cartridge 2 (hcart2)"},
        {8, "qscsi", "QIC - 1/4\" Cartridge (qscsi)"},
        {9, "odisk", "Optical Disk (odisk)"},
        {10, "dtf", "DTF Cartridge (dtf)"},
        {11, "hcart3", "1/2\" Cartridge 3 (hcart3)"},
        {12, "8mm3", "8MM Cartridge 3 (8mm3)"},
        {13, "dlt3", "DLT Cartridge 3 (dlt3)"},
    };

    private final IHostAttrPortal hostAttrPortal_;

    public DriveTypeProvider(IHostAttrPortal hostAttrPortal) {
        hostAttrPortal_ = hostAttrPortal;
    }

    /**
     * Returns the fail-safe drive type table, used when no host can report its own.
     */
    public static DriveType[] getFailSafeDefaultInfo() {
        DriveType[] types = new DriveType[DEFAULTS.length];
        for (int i = 0; i < DEFAULTS.length; i++) {
            types[i] = new DriveType(((Integer) DEFAULTS[i][0]).intValue(),
                    (String) DEFAULTS[i][1], (String) DEFAULTS[i][2]);
        }
        return types;
    }

    /**
     * Returns the drive type of the given ordinal from the fail-safe table, null if unknown.
     */
    public static DriveType getDriveType(int ordinal) {
        for (int i = 0; i < DEFAULTS.length; i++) {
            if (((Integer) DEFAULTS[i][0]).intValue() == ordinal) {
                return new DriveType(ordinal, (String) DEFAULTS[i][1], (String) DEFAULTS[i][2]);
            }
        }
        return null;
    }

    public static String getDisplayName(int ordinal) {
        DriveType type = getDriveType(ordinal);
        return (type == null) ? Integer.toString(ordinal) : type.getDisplayName();
    }

    public static boolean isOptical(String identifier) {
        return identifier != null && identifier.startsWith("odisk");
    }

    /**
     * Whether a drive of this type on a host of the given type has a drive name.
     */
    public static boolean hasVHDriveName(int hostType, DriveType driveType) {
        return driveType != null && driveType.hasDriveName(hostType);
    }

    /**
     * Returns the default density of the drive type on the drive type's host, null if unknown.
     */
    public DensityType getDefaultDensityType(DriveType driveType) {
        if (driveType == null) {
            return null;
        }
        if (driveType.defaultDensityType_ != null) {
            return driveType.defaultDensityType_;
        }
        if (driveType.defaultDensityTypeOrdinal_ < 0) {
            return null;
        }
        try {
            return hostAttrPortal_.getDensityType(driveType.hostname_,
                    driveType.defaultDensityTypeOrdinal_);
        } catch (PortalException e) {
            return null;
        }
    }

    /**
     * Returns the default media type of the drive type on the drive type's host, null if unknown.
     */
    public MediaType getDefaultMediaType(DriveType driveType) {
        if (driveType == null) {
            return null;
        }
        if (driveType.defaultMediaType_ != null) {
            return driveType.defaultMediaType_;
        }
        if (driveType.defaultMediaTypeOrdinal_ < 0) {
            return null;
        }
        try {
            return hostAttrPortal_.getMediaType(driveType.hostname_,
                    driveType.defaultMediaTypeOrdinal_);
        } catch (PortalException e) {
            return null;
        }
    }
}
