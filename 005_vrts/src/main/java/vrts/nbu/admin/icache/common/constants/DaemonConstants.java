/*
 * Shared constants for daemon control: action and state codes, daemon process names, error codes,
 * the eleven indexes of a daemon row, and the flags and values that describe a service's type,
 * start mode and accepted controls. Values are compared by number, and groups reuse numbers: PING
 * and SET_START are both 4, so codes from different groups must not be mixed.
 */
package vrts.nbu.admin.icache.common.constants;

public interface DaemonConstants {

	/**
	 * START, STOP and PING carry 1, 2 and 4, the same numbers
	 * VmoprcmdCommandBuilder.buildStartStopLTIDCommand tests for start, stop and host type query.
	 * An action of 3 there adds no option.
	 */
	int START = 1;
	int STOP = 2;
	int RESTART = 3;
	int PING = 4; 

	/**
	 * State codes do not follow the order of their names: STARTING is 3, START 4, STOPPING 5 and
	 * STOP 6.
	 */
	int SET_START = 4;
	int SET_STOP = 6;
	int SET_STARTING = 3;
	int SET_STOPPING = 5;

	String DAEMON_BPDBM = "bpdbm";
	String DAEMON_BPRD = "bprd";
	String DAEMON_LTID = "ltid";
	String DAEMON_VMD = "vmd";

	String DAEMON_EVTMGR = "nbevtmgr";
	String DAEMON_SL = "nbsl";
	String DAEMON_VLT = "nbvault";
	String DAEMON_PEM = "nbpem";
	String DAEMON_JM = "nbjm";
	String DAEMON_RB = "nbrb";
	String DAEMON_EMM = "nbemm";
	String DAEMON_DBMS = "NB_dbsrv";
	String DAEMON_DBMS_WIN = "dbsrv12";
	String DAEMON_BMR = "bmrd";
	String DAEMON_BPCOMPATD = "bpcompatd";
	String DAEMON_NBRMMS = "nbrmms";
	String DAEMON_NBSTSERV = "nbstserv";
	String DAEMON_NBSVCMON = "nbsvcmon";
	String DAEMON_NBKMS = "nbkms";
	String DAEMON_SPOOLD = "spoold";
	String DAEMON_SPAD = "spad";

	String DAEMON_NBARS = "nbars";
	String DAEMON_NBAUDIT = "nbaudit";
	String DAEMON_NBIM = "nbim";
	String DAEMON_NBAUTHENTICATION = "nbatd";
	String DAEMON_NBAUTHORIZATION = "nbazd";
	String DAEMON_NBCSSC = "nbcssc";
	String DAEMON_NBFTSRVR = "nbftsrvr";
	String DAEMON_NBFDRV64 = "nbfdrv64";
	String DAEMON_NBWMC = "nbwmc";

	int ERROR_LTID_DAEMON_DOWN = 7;
	int ERROR_CANNOT_CONNECT = 70;
	int ERROR_LTID_DAEMON_ALREADY_STOPPED = 21;
	int ERROR_UNABLE_TO_START_LTID = 96;
	int ERROR_NOT_AUTHORIZED_TO_CONNECT_TO_VMD = 126;

	/**
	 * Both counts are 11, matching the indexes 0 to 10 below, so adding a column means raising
	 * these too.
	 */
	int DAEMON_COLUMN_COUNT = 11;
	int DAEMON_ITEM_COUNT = 11;

	int ICON_KEY_DAEMON_STOPPED = 0;
	int ICON_KEY_DAEMON_RUNNING = 1;

	// DAEMON_XXX represents the relative index of the windows service
	// information of a given daemon.
	// COL_XXX represents the column index of the information in the table.
	// In UNIX the service information is stored in the same sequence
	// as the COL_XXX order, hence COL_XXX = DAEMON_XXX
	// for unix only
	int DAEMON_SERVER_NAME = 0;
	int DAEMON_NAME = 1;
	int DAEMON_STATUS = 2;
	int DAEMON_PATH = 3;
	int DAEMON_CODE = 4;
	int DAEMON_TYPE = 5;
	int DAEMON_STARTUP = 6;
	int DAEMON_START_NAME = 7;
	int DAEMON_CTRL_ACCEPTS = 8;
	int DAEMON_WINDOWS_EXIT_CODE = 9;
	int DAEMON_EXIT_CODE = 10;

	int COL_SERVER_NAME = 0;
	int COL_DAEMON_NAME = 1;
	int COL_DAEMON_STATUS = 2;
	int COL_DAEMON_PATH = 3;
	int COL_DAEMON_CODE = 4;
	int COL_DAEMON_TYPE = 5;
	int COL_DAEMON_STARTUP = 6;
	int COL_DAEMON_START_NAME = 7;
	int COL_DAEMON_CTRL_ACCEPTS = 8;
	int COL_DAEMON_WINDOWS_EXIT_CODE = 9;
	int COL_DAEMON_EXIT_CODE = 10;

	/**
	 * Type values are single bits, meant to be combined with OR and tested with AND.
	 */
	int KERNEL_DRIVER = 0x00000001;
	int FILE_SYSTEM_DRIVER = 0x00000002;
	int ADAPTER = 0x00000004;
	int RECOGNIZER_DRIVER = 0x00000008;

	/**
	 * DRIVER is 0x1 | 0x2 | 0x8 = 0x0B, and ADAPTER is left out of it.
	 */
	int DRIVER = KERNEL_DRIVER | FILE_SYSTEM_DRIVER | RECOGNIZER_DRIVER;

	int WIN32_OWN_PROCESS = 0x00000010;
	int WIN32_SHARE_PROCESS = 0x00000020;
	int WIN32 = WIN32_OWN_PROCESS | WIN32_SHARE_PROCESS;

	int INTERACTIVE_PROCESS = 0x00000100;

	/**
	 * Works out to 0x30 | 0x04 | 0x0B | 0x100 = 0x13F, which covers every type bit above.
	 */
	int TYPE_ALL = WIN32 | ADAPTER | DRIVER | INTERACTIVE_PROCESS;

	/**
	 * Start modes are plain values from 0 to 4, not bits, so they are compared with == rather than
	 * masked.
	 */
	int BOOT_START = 0x00000000;
	int SYSTEM_START = 0x00000001;
	int AUTO_START = 0x00000002;
	int DEMAND_START = 0x00000003;
	int DISABLED = 0x00000004;

	/**
	 * Accept flags are single bits from 0x1 to 0x400; a value holding stop and shutdown is 0x1 |
	 * 0x4 = 0x5.
	 */
	int ACCEPT_STOP = 0x00000001;
	int ACCEPT_PAUSE_CONTINUE = 0x00000002;
	int ACCEPT_SHUTDOWN = 0x00000004;
	int ACCEPT_PARAMCHANGE = 0x00000008;
	int ACCEPT_NETBINDCHANGE = 0x00000010;
	int ACCEPT_HARDWAREPROFILECHANGE = 0x00000020;
	int ACCEPT_POWEREVENT = 0x00000040;
	int ACCEPT_SESSIONCHANGE = 0x00000080;
	int ACCEPT_PRESHUTDOWN = 0x00000100;
	int ACCEPT_TIMECHANGE = 0x00000200;
	int ACCEPT_TRIGGEREVENT = 0x00000400;

}
