/*
 * Shared constants for host management: length caps for free-text and host-name input, three
 * numeric codes, two action selectors, and column indexes with matching column identifier strings
 * for several host tables. Every field is an int or a String. Fields written without public or
 * final are still public static final, because all interface fields are.
 */
package vrts.nbu.admin.securitymgmt.hostmgmt;

public interface HostMgmtConstants {

	public int LIMIT_COMMENT_TEXT = 2048;
	
	public int HOST_NAME_INPUT_LIMIT  = 1024;
	
	public int LIMIT_REASON_TEXT = 512;
	
	/**
	 * These three numeric codes appear only as values here; nothing in this file says how they are
	 * used.
	 */
	public int EC_CONFLICT_APPROVE=8719;
	
	public int EC_HOST_MAPPING_CONFLICT=8715;
	
	public int HOST_DOES_NOT_EXIST = 8701;

	/**
	 * The two action selectors, 0 and 1, are distinct values a caller can switch on.
	 */
	public int ACTION_ADD_EDIT_COMMENT = 0;

	public int ACTION_DELETE_COMMENT = 1;
	
	//Host Mapping Dialog
	public final static int COL_MAPPED_HOST  = 0;

	/**
	 * The indexes 0 to 3 here are in the same order as the four COL_IDF_ identifier strings that
	 * follow, so a new column needs an entry in both runs.
	 */
	public final static int COL_AUTO_DISCOVER = 1;

	public final static int COL_ADDED_ON = 2;

	public final static int COL_UPDATED_ON = 3;

	public final static String COL_IDF_MAPPED_HOSTS = "MappedHosts";

	public final static String COL_IDF_AUTO_DISCOVER = "AutoDiscover";

	public final static String COL_IDF_ADDED_ON = "AddedOn";
	
	public final static String COL_IDF_UPDATED_ON = "UpdatedOn";
	
	//Host Mapping Response
	public final static int COL_HOST_IP = 0;

	public final static int COL_HOST_ID = 1;

	public final static int COL_HOST_DELETE = 2;

	public final static String COL_IDF_HOST_IP = "HostIP";

	public final static String COL_IDF_HOST_ID = "HostID";

	public final static String COL_IDF_HOST_DELETE = "HostDelete";

	//Host Name Panel
	// Column #, descriptions
	public final static int COL_NAME  = 0;

	public final static int COL_MAPPINGS = 1;

	public final static int COL_UUID = 2;

	// Host Panel
	// Column # for host panel.
	static final int COL_ID_HOST_NAME = 0;

	static final int COL_ID_DISCOVERED_MAPPING = 1;

	static final int COL_ID_CONFLICT = 2;
	
	static final int COL_ID_DISCOVERED_ON = 3;

	static final int COL_ID_Host_ID = 4;
	
	/**
	 * COL_ID_HOST starts again at 0, so it and COL_ID_MAPPED_HOSTS share the values 0 and 1 with
	 * COL_ID_HOST_NAME and COL_ID_DISCOVERED_MAPPING, and these pairs cannot be told apart at run
	 * time. The run then continues up to COL_ID_UPDATED_ON at 14.
	 */
	static final int COL_ID_HOST = 0;

	static final int COL_ID_MAPPED_HOSTS = 1;

	public final static int COL_ID_NBU_VERSION = 2;

	public final static int COL_ID_OS_NAME = 3;

	public final static int COL_ID_OS_TYPE = 4;

	public final static int COL_ID_CPU_ARCHITECTURE = 5;

	public final static int COL_ID_SECURED = 6;

	public final static int COL_ID_COMMENT = 7;

	public final static int COL_ID_HARDWARE_DESCRIPTION = 8;

	public final static int COL_ID_UUID = 9;

	public final static int COL_ID_EEBS_INSTALLED = 10;

	public final static int COL_ID_SERVERS = 11;

	public final static int COL_ID_MASTER_SERVER = 12;

	public final static int COL_ID_ISSUED_ON = 13;

	public final static int COL_ID_UPDATED_ON = 14;
}
