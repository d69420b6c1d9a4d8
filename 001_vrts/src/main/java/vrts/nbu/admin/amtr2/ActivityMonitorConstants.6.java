package vrts.nbu.admin.amtr2;

/**
 * Every field here is implicitly public static final, so implementing classes use these names
 * unqualified. The array references are fixed, but their elements are not, so a write into any
 * table is seen by every user.
 */
public interface ActivityMonitorConstants {
    /**

     * 2D array which maps ID to resource name and default value.

     * [i][0] = request id

     * [i][1] = resource tag

     * [i][2] = default string

     */

    String[][]  JOB_REQUEST_TEXT =   {

    {(9)+"",    "JnBamtJCJobs",   "Viewing jobs"  },

    {(14)+"",   "JnBamtJCJDet",   "Details"       },

    {(17)+"",   "JnBamtJCRest",   "Restart Job"   },

    {(18)+"",   "JnBamtJCDelJ",   "Delete Job"    },

    {(20)+"",   "JnBamtJCCanJ",   "Cancel Job"    },

    {(21)+"",   "JnBamtJCCanA",   "Cancel All Jobs"},

    {(46)+"",   "JnBamtJCSusJ",   "Suspend Job"   },

    {(47)+"",   "JnBamtJCResu",   "Resume Job"    },

};



    /**
     * Rows follow the JOB_REQUEST_TEXT layout: decimal id string, resource tag, default text. Ids
     * run 1 through 30 in order, one row each.
     */
    public static final String[][] MDS_RETRY_REASON_TEXT =
{
    {(1)+"",    "JnBamtMRRMIU",   "Media is in use"           },
    {(2)+"",    "JnBamtMRRDIU",   "Drives are in use"         },
    {(3)+"",    "JnBamtMRMeSO",   "Tape media server is not active"  },
    {(4)+"",    "JnBamtMRRobD",   "Robotic library is down on server"},
    {(5)+"",    "JnBamtMRMSJC",   "Maximum job count has been reached for the storage unit"},
    {(6)+"",    "JnBamtMRMRDe",   "Waiting for media request delay to expire"},
    {(7)+"",    "JnBamtMRLDrD",   "Local drives are down"     },
    {(8)+"",    "JnBamtMRMDIU",   "Media is in a drive that is in use by CyviRa"  },

    {(9)+"",    "JnBamtMRPhDU",   "Physical drives are not available for use"},
    {(10)+"",   "JnBamtMRCMeU",   "Cleaning media is not availalble for use"},

    {(11)+"",   "JnBamtMRDSHO" ,  "Drive scan host is not active" },
    {(12)+"",   "JnBamtMRDMSO" ,  "Disk media server is not active"},
    {(13)+"",   "JnBamtMRNMMC" ,  "Media server is currently not connected to master server"},
    {(14)+"",   "JnBamtMRSNAN" ,  "Media server is not an active node of a cluster"},
    {(15)+"",   "JnBamtMRSJCT" ,  "Storage unit concurrent jobs throttled"},
    {(16)+"",   "JnBamtMRJHDU" ,  "Job history indicates that drives are in use"},
    {(17)+"",   "JnBamtMRRDVU" ,  "Disk volume is temporarily unavailable"},
    {(18)+"",   "JnBamtMRMCVR" ,  "Maximum number of concurrent disk volume readers has been reached"},
    {(19)+"",   "JnBamtMRDGUN" ,  "Disk pool is unavailable"},
    {(20)+"",   "JnBamtMRFPAU" ,  "FT pipes are in use"},

    {(21)+"",   "JnBamtMRDVUm" ,  "Disk volume is unmounting"},
    {(22)+"",   "JnBamtMRDViu" ,  "Disk volume is in use"},
    {(23)+"",   "JnBamtMRRmpm" ,  "Maximum partially full volumes has been reached"},
    {(24)+"",   "JnBamtMRLRSE" ,  "Limit has been reached for requested resource"},
    {(25)+"",   "JnBamtMRDINU",   "Drives are in use in storage unit"},
    {(26)+"",   "JnBamtMRSDSC",   "Waiting for shared tape drive scan to stop"},

    {(27)+"",   "JnBamtMRDVMU",   "Waiting for mount of disk volume"},
    {(28)+"",   "JnBamtMRMFES",   "Mount file for tape already exists"},

    {(29)+"",   "JnBamtMRPACT",   "A pending action is associated with the resource request. User intervention may be required."},

    {(30)+"",   "JnBamtMRDVSL",   "Maximum I/O stream count has been reached for the disk volume."},

};



    /**
     * Ids 98 to 100 sit outside the 1 to 30 retry range. The texts carry {0} and {1} placeholders,
     * so whoever formats them must supply the arguments. Id 100's text is built entirely from its
     * two arguments.
     */
    public static final String[][] MDS_UNKNOWN_REASON_TEXT =
{
    {(98)+"",   "JnBamtMRWFOR",   "Waiting on resource.  See job details. ({0})"      },
    {(99)+"",   "JnBamtMRWAOR",   "Waiting on resource"       },
    {(100)+"",  "JnBamtMRSDCE",   "{0} ({1})"                  },
};



    /**
     * Same row layout, with ids 1 through 12. Id 1 is the "No action" entry.
     */
    public static final String[][] MDS_PEND_ACT_REASON_TEXT =
{
    {(1)+"",    "JnBamtMANone",   "No action" },
    {(2)+"",    "JnBamtMARADD",   "All drives down"           },
    {(3)+"",    "JnBamtMARMTa",   "Misplaced tape"            },
    {(4)+"",    "JnBamtMARUTa",   "Tape is unmountable"        },
    {(5)+"",    "JnBamtMARobR",   "Tape needs write enable"        },
    {(6)+"",    "JnBamtMANRoR",   "Tape needs write enable"        },
    {(7)+"",    "JnBamtMAVOOS",   "Media on other system"      },
    {(8)+"",    "JnBamtMAVIDD",   "Media in down drive"        },
    {(9)+"",    "JnBamtMARURL",   "Unreadable label"           },
    {(10)+"",   "JnBamtMAAVNA",   "Media in inaccessible ACS"  },
    {(11)+"",   "JnBamtMAALOL",   "LSM Offline"                },
    {(12)+"",   "JnBamtMARVNA",   "Media in inaccessible drive"},
};



    /**

     * EMM Status Reason Code to Text Map

     */

    public static final String[][]  EMM_STATUS_REASON_TEXT =

{

     {(2005001)+"",   "JnBamtEEDrUn",    "No drives are available."},

     {(2005056)+"",   "JnBamtEEmfna",    "The file name used for the mount request already exists."},

     {(2005034)+"",   "JnBamtEErtry",    "Retry the allocation request later."},

     {(2005040)+"",   "JnBamtEEmjcr", "Maximum job count has been reached for the storage unit."},

     // Fibre Transport status codes

     {(2005075)+"",   "JnBamtEEftna",  "Fibre Transport resources are not available."},

     {(2005089)+"",   "JnBamtEEftcn",  "FT client is not running."},

     {(2005090)+"",   "JnBamtEEfcnd", "FT client has no devices configured."},

     {(2005091)+"",   "JnBamtEEcdof", "FT client devices are offline."},

     {(2005092)+"",   "JnBamtEEctdo", "FT server devices for client are offline."},

     {(2005093)+"",   "JnBamtEEscnr", "No FT servers for this client are running."},

};



    /**
     * The three priority-change modes use codes 0 to 2.
     */
    public static final int SET_PRIORITY  = 0;
    public static final int INCR_PRIORITY = 1;
    public static final int DECR_PRIORITY = 2;

    /**
     * Three step amounts in ascending order: 10, 50 and 100.
     */
    public static final int[] CHANGE_PRIORITY_BY   = {10, 50, 100};

    /**
     * Frozen-image states are long codes 0 to 2.
     */
    public static final long JFROZEN_IMAGE_NONE         = 0;
    public static final long JFROZEN_IMAGE_CLEANUP_NEEDED   = 1;
    public static final long JFROZEN_IMAGE_CREATED      = 2;

    public static final int JOB_SUCCESS         = 0;
    public static final int JOB_PARTIAL_SUCCESS     = 1;

    /**
     * These strings are the keys in column 0 of JOB_STATUS_TEXT. Because the table refers to these
     * constants, editing a value here changes the key in both places at once.
     */
    public static final String  JOB_STATUS_SUCCESS      = "job-status-success";
    public static final String  JOB_STATUS_PARTIAL_SUCCESS  = "job-status-partila-success";
    public static final String  JOB_STATUS_FAILED       = "job-status-failed";

    /**
     * Rows are keyed by status string rather than by a numeric id. The other columns match the
     * other tables: resource tag, then default text.
     */
    public static final String[][]  JOB_STATUS_TEXT =
{
    {JOB_STATUS_SUCCESS,        "JnBamt_JSts00" ,   "Successful"            },
    {JOB_STATUS_PARTIAL_SUCCESS,    "JnBamt_JSts01",    "Partially Successful"  },
    {JOB_STATUS_FAILED,     "JnBamt_JSts02" ,   "Failed"                },
};

    /**
     * Menu group codes 0 to 4.
     */
    public static final int MAIN_MENU_ITEMS         = 0;
    public static final int JOBS_MENU_ITEMS         = 1;
    public static final int DAEMONS_MENU_ITEMS      = 2;
    public static final int PROCESSES_MENU_ITEMS    = 3;
    public static final int NBDBLOGS_MENU_ITEMS     = 4;

    /**
     * The item indexes below run 0 through 14, so 15 is one past the highest in use.
     */
    public static final int MAX_MAIN_MENU_INDEX = 15;
    public static final int MAX_POPUP_MENU_INDEX    = 15;

    public static final int DELETE_MENU_INDEX       = 0;
    public static final int SELECT_ALL_MENU_INDEX       = 1;
    public static final int DETAILS_MENU_INDEX      = 2;
    public static final int CANCEL_JOB_MENU_INDEX       = 3;
    public static final int SUSPEND_JOB_MENU_INDEX      = 4;
    public static final int RESUME_JOB_MENU_INDEX       = 5;
    public static final int RESTART_JOB_MENU_INDEX      = 6;
    public static final int CHANGE_JOB_PRIORITY_MENU_INDEX  = 7;
    public static final int STOP_DAEMON_MENU_INDEX      = 8;
    public static final int START_DAEMON_MENU_INDEX     = 9;
    public static final int TROUBLE_SHOOTER_MENU_INDEX  = 10;
    public static final int HIERARCHY_MENU_INDEX        = 11;

    // DRIVE MENU ITEMS
    public static final int DRIVE_UP_MENU_INDEX     = 12;
    public static final int DRIVE_DOWN_MENU_INDEX       = 13;
    public static final int DRIVE_RESET_MENU_INDEX      = 14;

    /**
     * new Boolean creates instances distinct from Boolean.FALSE and Boolean.TRUE. Compare them
     * with equals, not ==.
     */
    public static final Boolean BOOLEAN_FALSE = new Boolean(false);
    public static final Boolean BOOLEAN_TRUE  = new Boolean(true);

    public static final boolean DEFAULT_REFRESH_STATUS  = true;

    /** Default Refresh Rate */
    public static final int  DEFAULT_REFRESH_RATE = 5;

    public static final int  DELETION_STATUS_THRESHOLD = 200;
}
