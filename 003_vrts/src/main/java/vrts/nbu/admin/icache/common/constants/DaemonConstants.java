package vrts.nbu.admin.icache.common.constants;

/**
 * Constants used for the Daemons
 * 
 */

public interface DaemonConstants
{

    /**
     * The start operation
     */
    int START = 0x01;
    /**
     * The stop operation
     */
    int STOP = 0x02;
    /**
     * The restart operation.
     */
    int RESTART = START | STOP;
    /**
     * The ping operation.
     */
    int PING = 0x04;

    /**
     * Set start
     */
    int	SET_START = 0x04;

    /**
     * Set stop
     */
    int	SET_STOP = 0x06;

    /**
     * Set starting
     */
    int	SET_STARTING = 0x03;

    /**
     * Set stopping
     */
    int	SET_STOPPING = 0x05;

    /**
     * bpdbm
     */
    String	DAEMON_BPDBM		= "bpdbm";

    /**
     * bprd
     */
    String	DAEMON_BPRD		= "bprd";

    /**
     * ltid
     */
    String	DAEMON_LTID		= "ltid";

    /**
     * vmd
     */
    String	DAEMON_VMD		= "vmd";

    /**
     * nbevtmgr
     */
    String DAEMON_EVTMGR            = "nbevtmgr";

    /**
     * nbsl
     */
    String DAEMON_SL                = "nbsl";

    /**
     * nbvault
     */
    String DAEMON_VLT               = "nbvault";

    /**
     * nbpem
     */
    String DAEMON_PEM               = "nbpem";

    /**
     * nbjm
     */
    String DAEMON_JM                = "nbjm";

    /**
     * nbrb
     */
    String DAEMON_RB                = "nbrb";

    /**
     * nbemm
     */
    String DAEMON_EMM               = "nbemm";

    /**
     * NB_dbsrv
     */
    String DAEMON_DBMS         	= "NB_dbsrv";

    /**
     * dbsrv12 (Windows)
     */
    String DAEMON_DBMS_WIN     	= "dbsrv12";

    /**
     * bmrd
     */
    String DAEMON_BMR         	= "bmrd";

    /**
     * bpcompatd
     */
    public static final String DAEMON_BPCOMPATD         	  = "bpcompatd";
    
    /**
     * nbrmms
     */
    public static final String DAEMON_NBRMMS         	  = "nbrmms";
    
    /**
     * nbstserv
     */
    public static final String DAEMON_NBSTSERV         	  = "nbstserv";
    
    /**
     * nbsvcmon
     */
    public static final String DAEMON_NBSVCMON         	  = "nbsvcmon";
    
    /**
     * nbkms
     */
    public static final String DAEMON_NBKMS         	  = "nbkms";
    
    /**
     * These three carry an explicit public static final, which every interface field has anyway;
     * the entries above without these words behave the same. All of them are compile-time
     * constants, so classes that use them copy the text when they are compiled, and a changed
     * value only reaches those classes once they are rebuilt.
     */
    public static final String DAEMON_SPOOLD = "spoold"; 
    public static final String DAEMON_SPAD = "spad"; 
    public static final String DAEMON_NBARS = "nbars";

    /**
     * nbaudit
     */
    public static final String DAEMON_NBAUDIT = "nbaudit";
    
    /**
     * nbim
     */
    public static final String DAEMON_NBIM = "nbim";
    
    /**
     * nbatd
     */
    public static final String DAEMON_NBAUTHENTICATION = "nbatd";
    
    /**
     * nbazd
     */
    public static final String DAEMON_NBAUTHORIZATION = "nbazd";
    
    /**
     * nbftsrvr
     */
    public static final String DAEMON_NBFTSRVR = "nbftsrvr";
    
    /**
     * nbfdrv64
     */
    public static final String DAEMON_NBFDRV64 = "nbfdrv64";
    
    /**
     * nbwmc
     */
    public static final String DAEMON_NBWMC = "nbwmc";
    
    /**
     * vxesfsd
     */
    public static final String DAEMON_ESFS = "vxesfsd";

    /**
     * The code that is reported when the ltid daemon is down.
     */
    int	ERROR_LTID_DAEMON_DOWN		= 7;
    /**
     * The code that is reported when a client can't connect 
     * to the server daemons.
     */
    int	ERROR_CANNOT_CONNECT			= 70;

    /**
     * The code that is reported when the ltid daemon is already stopped.
     */
    int	ERROR_LTID_DAEMON_ALREADY_STOPPED	= 21;

    /**
     * The code that is reported when ltid can't be started.
     */
    int	ERROR_UNABLE_TO_START_LTID		= 96;

    /**
     * This code is returned when a connection to VMD is not authorized
     */
    int ERROR_NOT_AUTHORIZED_TO_CONNECT_TO_VMD = 126;

    /**
     * The number of columns in the view.
     */
    int	DAEMON_COLUMN_COUNT		= 11;

    /**
     * The number of items in a daemon info.
     */
    int	DAEMON_ITEM_COUNT		= 11;

    /**
     * Value used as Daemon icon value when status is stopped.
     */
    int ICON_KEY_DAEMON_STOPPED = 0;

    /**
     * Value used as Daemon icon value when status is running.
     */
    int	ICON_KEY_DAEMON_RUNNING = 1;

    /* The following constants are the index values into a daemon array.
     */

    /**
     * The server name
     */
    int	DAEMON_SERVER_NAME		= 0;

    /**
     * The daemon name
     */
    int	DAEMON_NAME			= 1;

    /**
     * The daemon status
     */
    int	DAEMON_STATUS			= 2;

    /**
     * The daemon path
     */
    int	DAEMON_PATH			= 3;

    /**
     * The exit code of a daamon (0 for running)
     */
    int DAEMON_CODE			= 4;

    /**
     * The type of the daemon (Cluster, Server, Other)
     */
    int DAEMON_TYPE			= 5;

    /**
     * The startup config of the daemon (auto, demand, etc)
     */
    int DAEMON_STARTUP			= 6;

    /**
     * The start name
     */
    int DAEMON_START_NAME		= 7;

    /**
     * control
     */
    int DAEMON_CTRL_ACCEPTS             = 8;

    /**
     * windows exit code
     */
    int DAEMON_WINDOWS_EXIT_CODE        = 9;

    /**
     * exit code
     */
    int DAEMON_EXIT_CODE                = 10;

    /**
     * The server name column
     */
    int	COL_SERVER_NAME			= 0;

    /**
     * The daemon name column
     */
    int	COL_DAEMON_NAME		= 1;

    /**
     * The daemon status column
     */
    int	COL_DAEMON_STATUS		= 2;

    /**
     * The daemon path column
     */
    int	COL_DAEMON_PATH		= 3;

    /**
     * The exit code of a daamon (0 for running)
     */
    int COL_DAEMON_CODE		= 4;

    /**
     * The type of the daemon (Cluster, Server, Other)
     */
    int COL_DAEMON_TYPE		= 5;

    /**
     * The startup config of the daemon (auto, demand, etc)
     */
    int COL_DAEMON_STARTUP		= 6;

    /**
     * The startup user acount
     */
    int COL_DAEMON_START_NAME	= 7;


    /**
     * control
     */
    int COL_DAEMON_CTRL_ACCEPTS             = 8;

    /**
     * windows exit code
     */
    int COL_DAEMON_WINDOWS_EXIT_CODE        = 9;

    /**
     * exit code
     */
    int COL_DAEMON_EXIT_CODE                = 10;

    /**
     * Windows kernel driver service type
     */
    int KERNEL_DRIVER                       = 1;

    /**
     * Windows file system driver service type
     */
    int FILE_SYSTEM_DRIVER                  = 2;

    /**
     * Windows adapter service type
     */
    int ADAPTER                             = 4;

    /**
     * Windows recognizer driver service type
     */
    int RECOGNIZER_DRIVER                   = 8;

    /**
     * Windows driver service type
     */
    int DRIVER                              = KERNEL_DRIVER
        | FILE_SYSTEM_DRIVER
        | RECOGNIZER_DRIVER;

    /**
     * Windows own process service type
     */
    int WIN32_OWN_PROCESS                   = 0x10;

    /**
     * Windows share process service type
     */
    int WIN32_SHARE_PROCESS                 = 0x20;

    /**
     * Windows 32 service type
     */
    int WIN32                               = WIN32_OWN_PROCESS
        | WIN32_SHARE_PROCESS;

    /**
     * Windows interactive process service type
     */
    int INTERACTIVE_PROCESS                 = 0x100;

    /**
     * Windows all service types
     */
    int TYPE_ALL                            = WIN32 | DRIVER | ADAPTER |
    INTERACTIVE_PROCESS;

    /**
     * Windows start boot image (driver) config 
     */
    int BOOT_START                          = 0;

    /**
     * Windows start system (something at system) config 
     */
    int SYSTEM_START                        = 1;

    /**
     * Windows start auto (persistent) service config
     */
    int AUTO_START                          = 2;

    /**
     * Windows start on demand (persistent) config
     */
    int DEMAND_START                        = 3;

    /**
     * Windows start disabled config (misconfig)
     */
    int DISABLED                            = 4;

    /**
     * Windows service control accepts SERVICE_ACCEPT_STOP
     */
    public static final int ACCEPT_STOP               = 0x00000001;
    /**
     * Windows service control accepts SERVICE_ACCEPT_PAUSE_CONTINUE
     */
    public static final int ACCEPT_PAUSE_CONTINUE     = 0x00000002;
    /**
     * Windows service control accepts SERVICE_ACCEPT_SHUTDOWN
     */
    public static final int ACCEPT_SHUTDOWN           = 0x00000004;
    /**
     * Windows service control accepts SERVICE_ACCEPT_PARAMCHANGE
     */
    public static final int ACCEPT_PARAMCHANGE        = 0x00000008;
    /**
     * Windows service control accepts SERVICE_ACCEPT_NETBINDCHANGE
     */
    public static final int ACCEPT_NETBINDCHANGE      = 0x00000010;
    /**
     * Windows service control accepts SERVICE_ACCEPT_HARDWAREPROFILECHANGE
     */
    public static final int ACCEPT_HARDWAREPROFILECHANGE = 0x00000020;
    /**
     * Windows service control accepts SERVICE_ACCEPT_POWEREVENT
     */
    public static final int ACCEPT_POWEREVENT         = 0x00000040;
    /**
     * Windows service control accepts SERVICE_ACCEPT_SESSIONCHANGE
     */
    public static final int ACCEPT_SESSIONCHANGE      = 0x00000080;
    /**
     * Windows service control accepts SERVICE_ACCEPT_PRESHUTDOWN
     */
    public static final int ACCEPT_PRESHUTDOWN        = 0x00000100;
    /**
     * Windows service control accepts SERVICE_CONTROL_TIMECHANGE
     */
    public static final int ACCEPT_TIMECHANGE         = 0x00000200;
    /**
     * Windows service control accepts SERVICE_ACCEPT_TRIGGEREVENT
     */
    public static final int ACCEPT_TRIGGEREVENT       = 0x00000400;
}
