/*
 * Holds the shared string keys, default install paths and integer column indexes used by the
 * images feature. Interface fields are implicitly public, static and final. The interface itself
 * is package-private, so only code in this package can reference these names directly.
 */
package vrts.nbu.admin.utils;

/**
 * 
 *         <p>
 *         All the Constants required for Images feature.
 *         </p>
 */
interface ImagesConstants {
       /**
        * The base suffix and its three sized variants differ only in the "sm", "md" or "lg" marker
        * before "_gif". Keep them distinct, because equal values would make the size variants
        * indistinguishable.
        */
       public static final String IMAGE_SUFFIX = "-gif";
       public static final String IMAGE_SM_SUFFIX = "-sm_gif";
       public static final String IMAGE_MD_SUFFIX = "-md_gif";
       public static final String IMAGE_LG_SUFFIX = "-lg_gif";
       public static final String TOOLTIP_SUFFIX = "-tooltip";
       public static final String ABOUT = "about";
       public static final String HELP = "help";
       public static final String EXIT = "exit";
       public static final String RESULTS = "results";
       public static final String SEARCH = "search";
       public static final String VERIFY = "verify";
       public static final String IMPORT = "import";
       public static final String DUPLICATE = "duplicate";
       /******************************************************************************************
        * Get more info for Duplicating Backup Image
        ******************************************************************************************/
       public static final String MEDIA_HOST = "media-host";
       public static final String MEDIA_ID = "media-id";
       public static final String CLASSNAME = "classname";
       public static final String CLIENT_HOSTNAME = "client-hostname";
       public static final String BACKUP_TYPE = "backup-type";
       public static final String LOG_FILES = "log-files";
       public static final String STORAGE_UNIT = "storage-unit";
       public static final String VOLUME_POOL = "volume-pool";
       public static final String SOURCE_COPY = "source-copy";
       /****************************************************************************************
        * Column Numbers
        ****************************************************************************************/
       public static final int NUM_COLUMNS = 16;
       /**
        * This value lies outside the 0 to 15 range that NUM_COLUMNS covers, so it must not be used
        * to index a row sized by NUM_COLUMNS.
        */
       public static final int COL_MASTER_SERVER = -1;
       public static final int COL_IMAGE_ID = 0;
       public static final int COL_DATE = 1;
       public static final int COL_CLASS = 2;
       public static final int COL_SCHEDULE = 3;
       public static final int COL_MEDIA_SERVER = 4;
       public static final int COL_MEDIA_ID = 5;
       public static final int COL_COPY_NO = 6;
       public static final int COL_PRIMARY = 7;
       public static final int COL_MIRROR = 8;
       public static final int COL_MOUNT_HOST = 9;
       public static final int COL_HOLD = 10;
       public static final int COL_HAS_DEPENDEE = 11;
       public static final int COL_HAS_DEPENDENT = 12;
       public static final int COL_IMMUTABLE = 13;
       public static final int COL_INDELIBLE = 14;
       /**
        * This is the highest index. NUM_COLUMNS is 16 because indexes 0 through 15 are 16 columns,
        * so adding a column means raising NUM_COLUMNS as well.
        */
       public static final int COL_WORM_UNLOCK_TIME=15;
       /**
        * This shares the value 4 with COL_MEDIA_SERVER. Values are only unique within their own
        * group, so always compare against the constant of the intended group.
        */
       public static final int INITIATE_IMPORT_SCREEN = 4;
       // All default values
       public static final String DEFAULT_BASEPATH = "/usr/openv";
       /**
        * Resolves to "/usr/openv/cyvira"; the VM path below resolves to
        * "/usr/openv/volmgr/bin".
        */
       public static final String DEFAULT_NB_BASEPATH = DEFAULT_BASEPATH + "/cyvira";
       /**
        * These are compile-time constant expressions, so javac inlines them into the classes that
        * use them. After DEFAULT_BASEPATH changes, those classes must be recompiled to see the new
        * path.
        */
       public static final String DEFAULT_VM_BASEPATH = DEFAULT_BASEPATH + "/volmgr/bin";
       public static final String DEFAULT_FILE_SEPARATOR = "/";
       public static final String ADMINCMD = "admincmd";
       public static final String LOGS = "logs";
       /****************************************************************************************
        * Column Numbers for images job details
        ****************************************************************************************/
       public static final int COL_OPERATION = 0;
       public static final int COL_TIME_REQUESTED = 1;
       public static final int COL_LAST_UPDATED = 2;
       /**
        * This 0 also equals COL_IMAGE_ID and COL_OPERATION, but it is not a column index.
        */
       public static final int ALL_TYPES = 0;
}
