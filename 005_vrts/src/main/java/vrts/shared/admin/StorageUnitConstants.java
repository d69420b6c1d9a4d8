package vrts.shared.admin;

/**
 * Constants of the storage unit screens: storage unit media types as the storage unit
 * commands report them. (The range messages of the storage unit screens are in
 * vrts.shared.LocalizedConstants.)
 */
public interface StorageUnitConstants {

    // Storage unit types as the storage unit list output gives them (0 disk, 3 NDMP; see
    // StorageUnitInfo).
    int MTypeDISK_I = 0;
    int MTypeNDMP_I = 3;

    /** Maximum concurrent drives of a unit that has no limit. */
    Long INFINITY_L = Long.valueOf(Integer.MAX_VALUE);
}
