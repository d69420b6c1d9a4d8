package vrts.nbu.admin.icache.storageunit;

import vrts.shared.admin.StorageUnitConstants;

/**
 * Interface fields are implicitly static and final, but the contents of propertyFlags_ can be
 * written. StorageUnitAgent fills its slots when that class loads, and slots it never sets stay
 * null.
 */
public interface StorageConstants extends StorageUnitConstants {

    /**
     * This constant given by NetBackup Server for the combination of
     * storage unit and group
     */
    static final int UNITS_AND_GROUPS_ID = 12;

    //common
    static final String DELIMITER = "__GROUPS__";
    /**
     * Property flag constants. Used for flagging which property changed.
     */
    public static final String propertyFlags_[] = new String[33];

    public static final String BPSTUDEL  = "bpstudel";
    public static final String BPSTUREP  = "bpsturep";
    public static final String BPSTUADD  = "bpstuadd";
    public static final String BPBACKUP  = "bpbackup";
}
