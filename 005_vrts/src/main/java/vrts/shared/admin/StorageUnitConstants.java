package vrts.shared.admin;

/**
 * Constants of the storage unit screens: storage unit media types as the storage unit
 * commands report them, and the related messages.
 */
public interface StorageUnitConstants {

    // Storage unit types as the storage unit list output gives them (0 disk, 3 NDMP; see
    // StorageUnitInfo).
    int MTypeDISK_I = 0;
    int MTypeNDMP_I = 3;

    /** Maximum concurrent drives of a unit that has no limit. */
    Long INFINITY_L = Long.valueOf(Integer.MAX_VALUE);

    String FMT_ERR_CONC_JOBS_INVALID_RANGE_MSG5 =
        "Maximum concurrent jobs must be a number from %s to %s.";
    String FMT_ERR_HIGH_WATER_MARK_INVALID_RANGE_MSG6 =
        "The high water mark must be a number from %s to %s.";
    String FMT_ERR_LOW_WATER_MARK_INVALID_RANGE_MSG7 =
        "The low water mark must be a number from %s to %s.";
}
