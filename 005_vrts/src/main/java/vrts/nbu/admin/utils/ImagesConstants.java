/*
 * Shared constants for the image-handling classes: string keys for actions and fields, column
 * indices for the images table, default installation paths and a few codes. Classes such as
 * ExpireEventHandler implement this interface to use the names unqualified.
 */
package vrts.nbu.admin.utils;

/**
 * ImagesConstants interface contains local definitions
 * used by the image handling classes
 * 
 */
interface ImagesConstants
{
	/**
	 * The four image suffixes differ only in their size tag; TOOLTIP_SUFFIX is the one non-image
	 * suffix.
	 */
	public final static String IMAGE_SUFFIX = "-gif";
	public final static String IMAGE_SM_SUFFIX = "-sm_gif";
	public final static String IMAGE_MD_SUFFIX = "-md_gif";
	public final static String IMAGE_LG_SUFFIX = "-lg_gif";
	public final static String TOOLTIP_SUFFIX = "-tooltip";
	public final static String ABOUT = "about";
	public final static String HELP = "help";
	public final static String EXIT = "exit";
	public final static String RESULTS = "results";
	public final static String SEARCH = "search";
	public final static String VERIFY = "verify";
	public final static String IMPORT = "import";
	public final static String DUPLICATE = "duplicate";
	public final static String MEDIA_HOST = "media-host";
	public final static String MEDIA_ID = "media-id";
	public final static String CLASSNAME = "classname";
	public final static String CLIENT_HOSTNAME = "client-hostname";
	public static final String BACKUP_TYPE = "backup-type";
	public static final String LOG_FILES = "log-files";
	public static final String STORAGE_UNIT = "storage-unit";
	public static final String VOLUME_POOL = "volume-pool";
	
	public static final String SOURCE_COPY = "source-copy";
	
	// Indices into the column headers array
	public static final int NUM_COLUMNS = 13;
	public static final int COL_MASTER_SERVER = -1;	 // NOTE: Not a table column.
	/**
	 * The table columns run from 0 to 12 without gaps, matching the NUM_COLUMNS count of 13, so a
	 * new column needs the next index and a larger count.
	 */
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
	
	public static final int INITIATE_IMPORT_SCREEN = 4;
	
	/**
	 * Paths are built from the base with "/" as separator. For example, "/usr/openv" + "/" +
	 * "cyvira" gives DEFAULT_NB_BASEPATH.
	 */
	public static final String DEFAULT_BASEPATH = "/usr/openv";
	public static final String DEFAULT_NB_BASEPATH = "/usr/openv/cyvira";
	public static final String DEFAULT_VM_BASEPATH = "/usr/openv/volmgr/bin";
	/**
	 * The separator is hard-coded as a forward slash, whatever the local platform uses.
	 */
	public static final String DEFAULT_FILE_SEPARATOR = "/";
	public static final String ADMINCMD = "admincmd";
	public static final String LOGS = "logs";
	
	// Indices into the column headers array
	public static final int COL_OPERATION = 0;
	/**
	 * Together with COL_OPERATION, these reuse the values 0 to 2 already taken by COL_IMAGE_ID to
	 * COL_CLASS, so each set applies only to its own table.
	 */
	public static final int COL_TIME_REQUESTED = 1;
	public static final int COL_LAST_UPDATED = 2;
		
	public static final int ALL_TYPES = 0;
	
}
