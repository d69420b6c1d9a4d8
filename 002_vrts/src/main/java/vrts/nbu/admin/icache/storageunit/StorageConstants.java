package vrts.nbu.admin.icache.storageunit;

import vrts.shared.admin.StorageUnitConstants;

/*
 * This interface is used as a place holder for storage unit constants.
 */
public interface StorageConstants extends StorageUnitConstants {

    public static final int UNITS_AND_GROUPS_ID = 12;

    // used to separate the units and the groups
    public static final String DELIMITER = "__GROUPS__";

    // property flags for sb attribs
    public final static String[] propertyFlags_ = new String[33];

    String BPSTUDEL = "bpstudel";
    String BPSTUREP = "bpsturep";
    String BPSTUADD = "bpstuadd";
    String BPBACKUP = "bpbackup";

}
