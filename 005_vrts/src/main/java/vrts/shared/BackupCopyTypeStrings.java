package vrts.shared;

import vrts.nbu.admin.icache.intf.IStorageUnitData;
import vrts.shared.utilities.ResourceTranslator;

/**
 * Names of the data mover (backup copy) types of off-host backups, by the type number the server
 * uses: 1 third-party copy device, 2 media server, 3 network attached storage, 5 NDMP.
 */
public final class BackupCopyTypeStrings {

    public static final int THIRD_PARTY_COPY = 1;
    public static final int MEDIA_SERVER = 2;
    public static final int NETWORK_ATTACHED_STORAGE = 3;
    public static final int NDMP = 5;

    /** Storage unit type number of NDMP storage units. */
    private static final int STU_TYPE_NDMP = 3;

    private static final int[] TYPES = { THIRD_PARTY_COPY, MEDIA_SERVER, NETWORK_ATTACHED_STORAGE, NDMP };

    private static final String[] NAMES = {
        ResourceTranslator.translateDefaultBundle("JnBshrBCT001", "Third-Party Copy Device"),
        ResourceTranslator.translateDefaultBundle("JnBshrBCT002", "CyviRa Media Server"),
        ResourceTranslator.translateDefaultBundle("JnBshrBCT003", "Network Attached Storage"),
        ResourceTranslator.translateDefaultBundle("JnBshrBCT005", "NDMP"),
    };

    private BackupCopyTypeStrings() {
    }

    /** The name of the type, or "" for an unknown number (such as -1). */
    public static String getBackupCopyTypeString(int type) {
        for (int i = 0; i < TYPES.length; i++) {
            if (TYPES[i] == type) {
                return NAMES[i];
            }
        }
        return "";
    }

    /** The type number of a name, or MEDIA_SERVER for an unknown name. */
    public static int getBackupCopyType(String name) {
        for (int i = 0; i < NAMES.length; i++) {
            if (NAMES[i].equals(name)) {
                return TYPES[i];
            }
        }
        return MEDIA_SERVER;
    }

    /** Orders two types by their names. */
    public static int compareStrings(int type1, int type2) {
        return getBackupCopyTypeString(type1).compareToIgnoreCase(getBackupCopyTypeString(type2));
    }

    /**
     * True if backups with the data mover type may go to the storage unit: NDMP data movers need
     * an NDMP storage unit, and other types may not use one. A null storage unit is accepted.
     */
    public static boolean isValidStorageUnit(IStorageUnitData stu, int type) {
        if (stu == null) {
            return true;
        }
        boolean ndmpUnit = stu.getSUDataTypeID() == STU_TYPE_NDMP;
        return type == NDMP ? ndmpUnit : !ndmpUnit;
    }
}
