/*
 * Integer identifiers for the fields of a schedule editor, grouped as schedule-wide fields (1 to
 * 31) and per-copy destination fields for up to four copies. As interface constants they are
 * implicitly public, static and final, so any class implementing the interface can use the bare
 * names. Each identifier is a distinct int, so they can serve as keys or switch labels without
 * clashing.
 */
package vrts.nbu.admin.policymgmt.common;

public interface ScheduleEditorConstants {

    // Identifiers of the schedule editor fields.
    public static final int NAME                            = 1;
    public static final int TYPE                            = 2;
    public static final int SYNTHETIC                       = 3;
    public static final int CHECKSUM                        = 4;
    public static final int CALENDAR                        = 6;
    public static final int RETRY_AFTER_RUNDAY              = 7;
    public static final int FREQUENCY                       = 8;
    public static final int FREQUENCY_SPINNER               = 9;
    public static final int FREQUENCY_UNIT                  = 10;
    public static final int AFTER_EACH_BACKUP_SESSION       = 11;
    public static final int COPIES                          = 12;
    public static final int CHK_STU                       = 13;
    public static final int CHK_VOLUME_POOL               = 14;
    public static final int CHK_MEDIA_OWNER                = 15;
    public static final int MULTIPLEXING                    = 16;
    public static final int RETENTION                       = 17;
    public static final int SNAPSHOT_ONLY                   = 18;
    public static final int SNAPSHOT_TO_STU                 = 19;
    public static final int STU                             = 20;
    public static final int VOLUME_POOL                     = 21;
    public static final int MEDIA_OWNER                    = 22;
    public static final int DUPLICATION_PRIORITY            = 23;
    public static final int FAIL_ON_ERROR                   = 24;
    public static final int START_WINDOW                    = 25;
    public static final int EXCLUDE_DAYS_OF_WEEK            = 26;
    public static final int EXCLUDE_DAYS_OF_MONTH           = 27;
    public static final int EXCLUDE_DATES                   = 28;
    public static final int INCLUDE_DAYS_OF_WEEK            = 29;
    public static final int INCLUDE_DAYS_OF_MONTH           = 30;
    public static final int INCLUDE_DATES                   = 31;

    /**
     * The per-copy identifiers follow one arithmetic pattern: the base field's value times ten,
     * plus the copy number minus one. For example, STU is 20, so STU_1 is 200 and STU_4 is 203,
     * and RETENTION is 17, so RETENTION_2 is 171. A new per-copy field or copy should keep this
     * pattern so its values stay clear of the existing ones.
     */
    public static final int STU_1                            =200;
    public static final int VOLUME_POOL_1                    =210;
    public static final int MEDIA_OWNER_1                  =220;
    public static final int RETENTION_1                     =170;
    public static final int FAIL_ON_ERROR_1                 =240;

    public static final int STU_2                            =201;
    public static final int VOLUME_POOL_2                    =211;
    public static final int MEDIA_OWNER_2                  =221;
    public static final int RETENTION_2                     =171;
    public static final int FAIL_ON_ERROR_2                 =241;

    public static final int STU_3                            =202;
    public static final int VOLUME_POOL_3                    =212;
    public static final int MEDIA_OWNER_3                  =222;
    public static final int RETENTION_3                     =172;
    public static final int FAIL_ON_ERROR_3                 =242;

    public static final int STU_4                            =203;
    public static final int VOLUME_POOL_4                    =213;
    public static final int MEDIA_OWNER_4                  =223;
    public static final int RETENTION_4                     =173;
    public static final int FAIL_ON_ERROR_4                 =243;

    /**
     * This is the only negative value here, so it cannot equal any field identifier above, all of
     * which are positive.
     */
    public static final int MULTIPLE_ENTRY_INDEX = -3;
}
