/*
 * Holds shared integer and string constants for daemon and service control: action codes, service
 * state values, process names, status error codes, the layout of an 11-slot daemon information
 * row, and service type, start type and accepted-control values. Nothing here has behaviour;
 * callers compare or index with these values, so each group is its own value space, and equal
 * numbers in different groups (PING and SET_START are both 4) mean different things. These are
 * compile-time constants that Java inlines into callers, so code using them must be recompiled
 * after any value changes.
 */
package vrts.nbu.admin.icache.common.constants;

/**
 * This interface defines the client-side daemon specific constants
 */
public interface DaemonConstants {
    //Constants used in service actions
    public static final int START = 1;
    public static final int STOP = 2;
    public static final int RESTART = 3;
    public static final int PING = 4;
    
    
    // Service state values
    public static final int SET_START = 4;
    public static final int SET_STOP = 6;
    public static final int SET_STARTING = 3;
    public static final int SET_STOPPING = 5;
    
    //Daemon process names
    public static final String DAEMON_BPDBM = "bpdbm";
    public static final String DAEMON_BPRD = "bprd";
    public static final String DAEMON_LTID = "ltid";
    public static final String DAEMON_VMD = "vmd";
    public static final String DAEMON_EVTMGR = "nbevtmgr";
    public static final String DAEMON_SL = "nbsl";
    public static final String DAEMON_VLT = "nbvault";
    public static final String DAEMON_PEM = "nbpem";
    public static final String DAEMON_JM = "nbjm";
    public static final String DAEMON_RB = "nbrb";
    public static final String DAEMON_EMM = "nbemm";
    public static final String DAEMON_DBMS = "NB_dbsrv";
    public static final String DAEMON_DBMS_WIN = "dbsrv12";
    public static final String DAEMON_BMR = "bmrd";
	public static final String DAEMON_BPCOMPATD = "bpcompatd";
	public static final String DAEMON_NBRMMS = "nbrmms";
	public static final String DAEMON_NBSTSERV = "nbstserv";
	public static final String DAEMON_NBSVCMON = "nbsvcmon";
	public static final String DAEMON_NBKMS = "nbkms";
	public static final String DAEMON_SPOOLD = "spoold";
	public static final String DAEMON_SPAD = "spad";
	public static final String DAEMON_NBARS = "nbars";
        public static final String DAEMON_NBAUDIT = "nbaudit";
        public static final String DAEMON_NBIM = "nbim";
        public static final String DAEMON_NBAUTHENTICATION = "nbatd";
	public static final String DAEMON_NBAUTHORIZATION = "nbazd";
	public static final String DAEMON_NBCSSC = "nbcssc";
        public static final String DAEMON_NBFTSRVR = "nbftsrvr";
        public static final String DAEMON_NBFDRV64 = "nbfdrv64";
        public static final String DAEMON_NBWMC = "nbwmc";
        public static final String DAEMON_ESFS = "vxesfsd";
    //Error codes for service status
    public static final int ERROR_LTID_DAEMON_DOWN = 7;
    public static final int ERROR_CANNOT_CONNECT = 70;
    public static final int ERROR_LTID_DAEMON_ALREADY_STOPPED = 21;
    public static final int ERROR_UNABLE_TO_START_LTID = 96;
    public static final int ERROR_NOT_AUTHORIZED_TO_CONNECT_TO_VMD = 126;
    
    //Array definition for the daemon information
    public static final int DAEMON_COLUMN_COUNT = 11;
    public static final int DAEMON_ITEM_COUNT = 11;
    
    public static final int ICON_KEY_DAEMON_STOPPED = 0;
    public static final int ICON_KEY_DAEMON_RUNNING = 1;
    
    //Index of this attributes in the above specified array.
    public static final int DAEMON_SERVER_NAME = 0;
    public static final int DAEMON_NAME = 1;
    public static final int DAEMON_STATUS = 2;
    public static final int DAEMON_PATH = 3;
    public static final int DAEMON_CODE = 4;
    public static final int DAEMON_TYPE = 5;
    public static final int DAEMON_STARTUP = 6;
    public static final int DAEMON_START_NAME = 7;
    public static final int DAEMON_CTRL_ACCEPTS = 8;
    public static final int DAEMON_WINDOWS_EXIT_CODE = 9;
    public static final int DAEMON_EXIT_CODE = 10;
    
    //Columns numbers
    public static final int COL_SERVER_NAME = 0;
    public static final int COL_DAEMON_NAME = 1;
    public static final int COL_DAEMON_STATUS = 2;
    public static final int COL_DAEMON_PATH = 3;
    public static final int COL_DAEMON_CODE = 4;
    public static final int COL_DAEMON_TYPE = 5;
    public static final int COL_DAEMON_STARTUP = 6;
    public static final int COL_DAEMON_START_NAME = 7;
    public static final int COL_DAEMON_CTRL_ACCEPTS = 8;
    public static final int COL_DAEMON_WINDOWS_EXIT_CODE = 9;
    public static final int COL_DAEMON_EXIT_CODE = 10;
    
    //Service type mask
    public final static int KERNEL_DRIVER = 0x00000001;
    public final static int FILE_SYSTEM_DRIVER = 0x00000002;
    public final static int ADAPTER = 0x00000004;
    public final static int RECOGNIZER_DRIVER = 0x00000008;
    public final static int DRIVER = (KERNEL_DRIVER |
    FILE_SYSTEM_DRIVER |
    RECOGNIZER_DRIVER);
    public final static int WIN32_OWN_PROCESS = 0x00000010;
    public final static int WIN32_SHARE_PROCESS = 0x00000020;
    public final static int WIN32 = (WIN32_OWN_PROCESS |
    WIN32_SHARE_PROCESS);
    public final static int INTERACTIVE_PROCESS = 0x00000100;
    public final static int TYPE_ALL = (WIN32 | ADAPTER | DRIVER | INTERACTIVE_PROCESS);
    
    //Service default start type value
    public final static int BOOT_START = 0x00000000;
    public final static int SYSTEM_START = 0x00000001;
    public final static int AUTO_START = 0x00000002;
    public final static int DEMAND_START = 0x00000003;
    public final static int DISABLED = 0x00000004;
    
    //Service dwControlsAccepted Values
    public static final int ACCEPT_STOP = 1;
    public static final int ACCEPT_PAUSE_CONTINUE = 2;
    public static final int ACCEPT_SHUTDOWN = 4;
    public static final int ACCEPT_PARAMCHANGE = 8;
    public static final int ACCEPT_NETBINDCHANGE = 16;
    public static final int ACCEPT_HARDWAREPROFILECHANGE = 32;
    public static final int ACCEPT_POWEREVENT = 64;
    public static final int ACCEPT_SESSIONCHANGE = 128;
    public static final int ACCEPT_PRESHUTDOWN = 256;
    public static final int ACCEPT_TIMECHANGE = 512;
    public static final int ACCEPT_TRIGGEREVENT = 1024;
    
    
}
