package vrts.shared.admin;

import java.util.Vector;

import vrts.shared.ClassTypeStrings;
import vrts.shared.utilities.CollatableString;

/**
 * Names of the schedule types. The codes are the schedule types of policy command output
 * (0 full, 1 differential incremental, 2 user backup, 3 user archive, 4 cumulative
 * incremental; user backup is shown as application backup for database agent policies). An
 * instance holds the list of schedule types a policy type supports.
 */
public class ScheduleTypeStrings {

    public static final String FULL_BACKUP = "Full Backup";
    public static final String DIFFERENTIAL_INCREMENTAL_BACKUP = "Differential Incremental Backup";
    public static final String USER_BACKUP = "User Backup";
    public static final String USER_ARCHIVE = "User Archive";
    public static final String CUMULATIVE_INCREMENTAL_BACKUP = "Cumulative Incremental Backup";
    public static final String DB_APPLICATION_BACKUP = "Application Backup";
    public static final String DB_AUTO_BACKUP = "Automatic Backup";
    public static final String DB_TRANSACTION_LOG_BACKUP = "Transaction Log Backup";
    public static final String DB_ARCHIVE_REDO_LOG_BACKUP = "Archived Redo Log Backup";
    public static final String CATALOG_VAULT_BACKUP = "Vault Catalog Backup";

    /** Names indexed by schedule type code. */
    private static final String[] NAMES = {
        FULL_BACKUP, DIFFERENTIAL_INCREMENTAL_BACKUP, USER_BACKUP, USER_ARCHIVE,
        CUMULATIVE_INCREMENTAL_BACKUP
    };

    private final Vector scheduleTypeList_ = new Vector();
    private final Vector scheduleTypeCodes_ = new Vector();

    /**
     * An empty list of schedule types.
     */
    ScheduleTypeStrings() {
    }

    void addScheduleType(int scheduleType, int classType) {
        scheduleTypeList_.addElement(getScheduleTypeString(scheduleType, classType));
        scheduleTypeCodes_.addElement(Integer.valueOf(scheduleType));
    }

    /** The names of the schedule types in this list. */
    public Vector getScheduleTypeList() {
        return scheduleTypeList_;
    }

    /**
     * Returns the code of the schedule type of the given name in this list, -1 if none.
     */
    public int getScheduleType(String name) {
        int index = scheduleTypeList_.indexOf(name);
        if (index >= 0) {
            return ((Integer) scheduleTypeCodes_.elementAt(index)).intValue();
        }
        for (int i = 0; i < NAMES.length; i++) {
            if (NAMES[i].equals(name)) {
                return i;
            }
        }
        return DB_APPLICATION_BACKUP.equals(name) ? 2 : -1;
    }

    /**
     * Returns the name of a schedule type code of a policy of the given type. A user backup
     * (code 2) of a database agent policy is its application backup.
     */
    public static String getScheduleTypeString(int scheduleType, int classType) {
        if (scheduleType == 2 && ClassTypeStrings.isDataBase(classType)) {
            return DB_APPLICATION_BACKUP;
        }
        if (scheduleType >= 0 && scheduleType < NAMES.length) {
            return NAMES[scheduleType];
        }
        return Integer.toString(scheduleType);
    }

    public static CollatableString getScheduleTypeCollatableString(int scheduleType,
            int classType) {
        return new CollatableString(getScheduleTypeString(scheduleType, classType));
    }
}
