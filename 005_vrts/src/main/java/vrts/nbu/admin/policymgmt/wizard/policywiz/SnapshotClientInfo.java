package vrts.nbu.admin.policymgmt.wizard.policywiz;

import vrts.nbu.admin.icache.misc.dto.SnapshotInfo;

/**
 * class that contains information about a client.
 *
 */
public class SnapshotClientInfo implements LocalizedConstants
{
    /**
     * Set by the constructor. Every other field starts as null, false or -1 until it is filled in.
     */
    public String           clientName          = null;
    public String           platform            = null;
    public String           hardware            = null;
    public String           operatingSystem     = null;

    /**
     * The platform flags are independent booleans. Nothing keeps them exclusive, and isWindows2000
     * is tracked apart from isWindows.
     */
    public boolean          isSolaris           = false;
    public boolean          isHP                = false;
    public boolean          isAIX               = false;
    public boolean          isLinux             = false;
    public boolean          isWindows           = false;
    public boolean          isWindows2000       = false;

    public boolean          clientIsValid       = false;

    /**
     * -1 means the release number is not known. The release string is kept separately and starts
     * null.
     */
    public int              nbuReleaseNumber    = -1;
    public String           nbuReleaseString    = null;
    public boolean          advancedClientInstalled = false;

    /**
     * Installed, version and licensed are tracked separately for each product. Being installed
     * does not set licensed.
     */
    public boolean          vxfsInstalled               = false;
    public String           vxfsVersion             = null;
    public boolean          vxfsLicensed                = false;

    public boolean          vxvmInstalled               = false;
    public String           vxvmVersion             = null;
    public boolean          vxvmLicensed                = false;

    public String           vvrVersion                  = null;
    public boolean          vvrLicensed                 = false;
    public boolean          flashSnapLicensed           = false;

    /**
     * Stays null, not empty, until it is assigned.
     */
    public String[]         clientMethods       = null;

    /******************************************************************
     ** protection specific information
     */
    // All possible SnapshotInfo objects for the client
    public SnapshotInfo[]   snapshotInfoList    = null;

    // All possible fileSystem backup selections
    public SnapshotBackupSelection[]  fileSystems         = null;

    // All possible rawPartition backup selections
    public SnapshotBackupSelection[]  rawPartitions       = null;

    // All possible diskVolume backup selections
    public SnapshotBackupSelection[]  diskVolumes         = null;

    // All possible oracle backup selections
    public SnapshotBackupSelection[]  oracleScripts       = null;

    // All possible DB2 backup selections
    public SnapshotBackupSelection[]  db2Scripts          = null;

    // All possible EXCHANGE backup selections
    public SnapshotBackupSelection[]  exchangeScripts         = null;

    // All possible SQL backup selections
    public SnapshotBackupSelection[]  sqlScripts          = null;


    /**
     * The name is stored as given, and null is accepted.
     */
    public SnapshotClientInfo(String clientName)
    {
        this.clientName = clientName;
    }

}
