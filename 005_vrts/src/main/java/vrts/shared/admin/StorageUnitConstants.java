package vrts.shared.admin;

/**
 * Constants of the storage unit screens: storage unit media types as the storage unit
 * commands report them, and the related messages.
 */
public interface StorageUnitConstants {

    // Storage unit media types (the type column of the storage unit list output).
    int MTypeDISK_I = 1;
    int MTypeMM_I = 2;
    int MTypeNDMP_I = 6;

    /** Maximum concurrent drives of a unit that has no limit. */
    Long INFINITY_L = Long.valueOf(Integer.MAX_VALUE);

    String FMT_ERR_CONC_JOBS_INVALID_RANGE_MSG5 =
        "Maximum concurrent jobs must be a number from %s to %s.";
    String FMT_ERR_HIGH_WATER_MARK_INVALID_RANGE_MSG6 =
        "The high water mark must be a number from %s to %s.";
    String FMT_ERR_LOW_WATER_MARK_INVALID_RANGE_MSG7 =
        "The low water mark must be a number from %s to %s.";
}
