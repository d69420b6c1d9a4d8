/*
 * Describes one server: its hostname, type, release version, status bits, database hosts and
 * cluster membership, plus the robots, drives and NDMP servers attached to it. Devices accumulate
 * in vectors through the add methods and are handed out as new arrays, so later adds do not change
 * an array already returned. getMultihostedDriveInfo wraps each multihosted drive in a
 * MultihostedDriveInfo. Equality uses HostnameValidator.isSameHost on hostnames, hashCode resolves
 * the hostname to an IP address through getKey, and compareTo orders hostnames alphanumerically.
 */
package vrts.nbu.admin.icache.misc.dto;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Vector;

import vrts.nbu.admin.icache.LocalizedConstants;
import vrts.shared.NBUConstants;
import vrts.shared.admin.MediaManagerConstants;
import vrts.shared.utilities.AlphaNumericComparator;
import vrts.shared.utilities.HostnameValidator;
import vrts.shared.utilities.framework.BaseInfo;

/**
 *  HostInfo is a container for a single servers informaion.
 *  All information contained here is subject to change.
 */
public class
    HostInfo extends BaseInfo
    implements LocalizedConstants, MediaManagerConstants, NBUConstants,
    Comparable<HostInfo>
{
    public String hostname_;
    private int hostType_;
    private String mmReleaseVersion_;
    private int mmReleaseVersionNumber_;
    /**
     * Read by getHostStatusString as bit flags; init starts it at -51.
     */
    private int status_;
    private String volumeDBHost_;
    private String globalDBHost_;
    /**
     * These four vectors are created in init and grow only through the add methods.
     */
    private Vector<RobotInfo> robotInfoVector_;
    private Vector<DriveInfo> standaloneDriveInfoVector_;
    private Vector<DriveInfo> allDriveInfoVector_;
    private Vector<NDMPServerInfo> ndmpHostInfoVector_;
    public boolean infoComplete_;
    boolean isVolumeDatabaseHost_;
    boolean isEMMServer_;
    public boolean isActive_;
    public boolean isVirtualNode_;
    public boolean isActiveNode_;
    public String virtualClusterName_;
    public String activeClusterNode_;
    /**
     * Both cluster lists are returned live by their getters, so callers can change them.
     */
    private ArrayList<HostInfo> clusterNodeList_;
    private ArrayList<String> appClusterList_;


    /**
     * Order matters here. init resets hostname_ and volumeDBHost_ to null and globalDBHost_ to "",
     * overriding the null set above. The hostname is therefore assigned last so that init does not
     * wipe it.
     */
    public HostInfo(String hostname)
    {
        volumeDBHost_ = null;
        globalDBHost_ = null;
        infoComplete_ = false;
        isVolumeDatabaseHost_ = false;
        isEMMServer_ = false;
        isActive_ = true;
        isVirtualNode_ = false;
        isActiveNode_ = false;
        virtualClusterName_ = "";
        activeClusterNode_ = "";
        clusterNodeList_ = new ArrayList<HostInfo>();
        appClusterList_ = new ArrayList<String>();
        init();
        hostname_ = hostname;
    }


    public String getDisplayName()
    {
        return getHostname();
    }

    public String getHostname()
    {
        return(hostname_);
    }

    public synchronized void setStatus(int status)
    {
        status_ = status;
    }

    public synchronized int getStatus()
    {
        return(status_);
    }

    /**
     * Checks run in priority order. For example, 9 (8|1) is deactivated because bit 1 is tested
     * first; 6 (4|2) is offline because bit 8 is missing; 14 (8|4|2) is active for tape and disk.
     */
    public String getHostStatusString()
    {
        if (isVirtualNode_)    // virtual cluster nodes show as --
            return LB_DashDash;
        
        // status bits: 1 deactivated, 8 in list, 2 tape connected, 4 disk connected
        if ((status_ & 1) > 0)
            return ST_Deactivated;
        // Without bit 8 the host reports offline whatever its tape or disk bits say.
        if ((status_ & 8) != 8)
            return ST_Offline;

        if ((status_ & 2) > 0)
        {
            if ((status_ & 4) > 0)
                return ST_Active_for_Tape_and_Disk;
            else
                return ST_Active_for_Tape;
        }
        else
        {
            if ((status_ & 4) > 0)
                return ST_Active_for_Disk;
            else
                return ST_Offline;
        }
    }

    public synchronized void setInfoComplete(boolean tf)
    {
        infoComplete_ = tf;
    }

    public boolean isInfoComplete()
    {
        return(infoComplete_);
    }
    public synchronized void setVolumeDatabaseHost(boolean tf)
    {
        isVolumeDatabaseHost_ = tf;
    }

    public boolean isVolumeDatabaseHost()
    {
        return(isVolumeDatabaseHost_);
    }

    public synchronized void setEMMServer(boolean tf)
    {
        isEMMServer_ = tf;
    }

    public boolean isActive()
    {
        return(isActive_);
    }

    /**
     * True for every host type except 11, including the int default 0 before setHostType is
     * called.
     */
    public boolean isUnix()
    {
    	return getHostType() != 11;
    }

    public boolean isEMMServer()
    {
        return(isEMMServer_);
    }

    public synchronized void setHostType(int hostType)
    {
         hostType_ = hostType;
    }

    public synchronized int getHostType()
    {
        return(hostType_);
    }

    public synchronized void setMMReleaseVersion(String mmRelVer)
    {
        mmReleaseVersion_ = mmRelVer;
    }

    public synchronized String getMMReleaseVersion()
    {
        return(mmReleaseVersion_);
    }

    /**
     * Parses decimal text; null or non-numeric input falls back to 0. For example, "7" gives 7 and
     * "7.5" gives 0.
     */
    public synchronized void setMMReleaseVersionNumber(String mmRelVer)
    {
        Integer version;
        try
        {
            version = new Integer(mmRelVer);
        }
        catch (Exception e)
        {
           version = new Integer("0");
        }
        mmReleaseVersionNumber_ = version.intValue();
    }

    public synchronized int getMMReleaseVersionNumber()
    {
        return(mmReleaseVersionNumber_);
    }

    public void setVolDBHost(String host)
    {
        volumeDBHost_ = host;
    }

    public String getVolDBHost()
    {
        return(volumeDBHost_);
    }

    public void setGlobalDatabaseHost(String host)
    {
        globalDBHost_ = host;
    }

    public String getGlobalDatabaseHost()
    {
        return(globalDBHost_);
    }

    /**
     * Standalone drives go only into their own vector; they do not appear in getAllDriveInfo
     * unless also passed to addDrive.
     */
    public void addStandaloneDrive(DriveInfo driveInfo)
    {
        standaloneDriveInfoVector_.add(driveInfo);
    }

    public void addDrive(DriveInfo driveInfo)
    {
        allDriveInfoVector_.add(driveInfo);
    }

    public void addRobot(RobotInfo robotInfo)
    {
        robotInfoVector_.add(robotInfo);
    }

    public void addNDMPHost(NDMPServerInfo ndmpHostInfo)
    {
        ndmpHostInfoVector_.add(ndmpHostInfo);
    }

    public void addClusterNode(HostInfo node) {
        clusterNodeList_.add(node);
    }

    public void addAppClusterName(String appCluster) {
        appClusterList_.add(appCluster);
    }

    /**
     * The returned array is a copy of the vector, but its elements are the same DriveInfo objects.
     */
    public DriveInfo[] getStandaloneDriveInfo()
    {
        DriveInfo[] standaloneDriveInfo;
        if (standaloneDriveInfoVector_.size() < 1)
        {
            standaloneDriveInfo = new DriveInfo[0];
        }
        else
        {
            standaloneDriveInfo = new DriveInfo[standaloneDriveInfoVector_.size()];
            standaloneDriveInfoVector_.copyInto(standaloneDriveInfo);
        }
        return( standaloneDriveInfo);
    }

    public DriveInfo[] getAllDriveInfo()
    {
        DriveInfo[] allDriveInfo;
        if (allDriveInfoVector_.size() < 1)
        {
            allDriveInfo =  new DriveInfo[0];
        }
        else
        {
            allDriveInfo =  new DriveInfo[allDriveInfoVector_.size()];
            allDriveInfoVector_.copyInto(allDriveInfo);
        }
        return(allDriveInfo);
    }

     /**
      * Scans only the all-drives vector, so a drive added only with addStandaloneDrive is never
      * wrapped here.
      */
     public MultihostedDriveInfo[] getMultihostedDriveInfo()
    {
        MultihostedDriveInfo[] multiHostedDrives;

        int size = allDriveInfoVector_.size();
        Vector<MultihostedDriveInfo> multiHostedVector = new Vector<MultihostedDriveInfo>();
        
        for(int i = 0; i < size; i++)
        {
            if(((DriveInfo)allDriveInfoVector_.elementAt(i)).isMultihosted())
            {
                multiHostedVector.addElement(new MultihostedDriveInfo((DriveInfo)allDriveInfoVector_.elementAt(i)));
            }
        }

        if (multiHostedVector.size() < 1)
        {
            multiHostedDrives =  new MultihostedDriveInfo[0];
        }
        else
        {
            multiHostedDrives =  new MultihostedDriveInfo[multiHostedVector.size()];
            multiHostedVector.copyInto(multiHostedDrives);
        }
        return( multiHostedDrives);
    }

    public RobotInfo[] getRobotInfo()
    {
        RobotInfo[] robotInfo;

        if (robotInfoVector_.size() < 1)
        {
            robotInfo = new RobotInfo[0];
        }
        else
        {
            robotInfo = new RobotInfo[robotInfoVector_.size()];
            robotInfoVector_.copyInto(robotInfo);
        }
        return( robotInfo);
    }

    /**
     * Searches only robots added to this host, with no nested lists. The empty check returns null
     * before robotNumber is used, so a null number throws only when robots exist.
     */
    public RobotInfo getRobotInfo(String robotNumber)
    {
        RobotInfo robotInfo = null;

        if (robotInfoVector_.size() < 1)
        {
            return(null);
        }
        for (int i = 0;i < robotInfoVector_.size(); i++)
        {
            robotInfo =  (RobotInfo) robotInfoVector_.elementAt(i);
            if (robotNumber.equals(robotInfo.getRobotNumberString()))
            {
                return(robotInfo);
            }
        }
        return(null);
    }

    public ArrayList<HostInfo> getClusterNodeList() {
        return clusterNodeList_;
    }

    public boolean isActiveNode() {
        return isActiveNode_;
    }

    public boolean isVirtualNode() {
        return isVirtualNode_;
    }

    public String getActiveNode() {
        return activeClusterNode_;
    }

    public String getClusterName() {
        return virtualClusterName_;
    }

    public ArrayList<String> getAppClusterList() {
        return appClusterList_;
    }

    public NDMPServerInfo[] getNDMPHostInfo()
    {
        NDMPServerInfo[] ndmpHostInfo;
        if (ndmpHostInfoVector_.size() < 1)
        {
            ndmpHostInfo = new NDMPServerInfo[0];
        }
        else
        {
            ndmpHostInfo = new NDMPServerInfo[ndmpHostInfoVector_.size()];
            ndmpHostInfoVector_.copyInto(ndmpHostInfo);
        }
        return( ndmpHostInfo);
    }

    /**
     * Host identity goes through isSameHost rather than string equality, so differently written
     * names for one host can compare equal.
     */
    public boolean equals(Object info)
    {
        if(info != null && info instanceof HostInfo)
            return HostnameValidator.isSameHost(hostname_, ((HostInfo)info).getHostname());
        else
            return false;
    }

    /**
     * Derived from getKey, which may perform a DNS lookup on each call.
     */
    public int hashCode()
    {
        return getKey().hashCode();
    }

    private void init()
    {
        hostname_ = null;
        volumeDBHost_ = null;
        globalDBHost_ = "";
        robotInfoVector_ = new Vector<RobotInfo>(10);
        standaloneDriveInfoVector_ = new Vector<DriveInfo>(10);
        allDriveInfoVector_ = new Vector<DriveInfo>(10);
        ndmpHostInfoVector_ = new Vector<NDMPServerInfo>(10);
        status_ = -51;
        debugHeader_ = "HostInfo";
    }

    /**
     * Resolves the hostname to an address string on each call. If resolution throws, the message
     * is logged and the raw hostname is returned, so the key is an IP when the lookup succeeds and
     * the name otherwise.
     */
    public String getKey()
    {
        // try to get the IP
        String return_string = hostname_;
        try {
            return_string = InetAddress.getByName(hostname_).getHostAddress();
        } catch (Exception e) {
            debugPrint(e.getLocalizedMessage());
        }
        return return_string;
    }

//  ================================================================ MISC ==============
    public boolean hasNDMPDevices()
    {
        RobotInfo[] robotInfo = getRobotInfo();

        for (int i = 0; i < robotInfo.length; i++)
        {
            if (robotInfo[i].hasNDMPRobotFlag() == true)
                return(true);
        }

        DriveInfo[] driveInfo = getAllDriveInfo();

        for (int i = 0; i < driveInfo.length; i++)
        {
            if (driveInfo[i].hasNDMPDriveFlag() == true)
                return(true);
        }

        return(false);
    }

    /**
     * Each name is appended with a trailing ", " that is then trimmed. For example, servers a and
     * b give "a, b", and no servers give "".
     */
    public String getNDMPHostString()
    {
        NDMPServerInfo ndmpHostInfo = null;
        StringBuffer ndmpHostNames = new StringBuffer();

        for (int i =  0; i < ndmpHostInfoVector_.size(); i++)
        {
            ndmpHostInfo = (NDMPServerInfo) ndmpHostInfoVector_.get(i);
            ndmpHostNames.append(ndmpHostInfo.getNDMPServerName() + ", ");
        }

        // remove the last ', '
        if (ndmpHostNames.length() > 1)
            ndmpHostNames.delete(ndmpHostNames.length() - 2, ndmpHostNames.length());

        return(ndmpHostNames.toString());
    }

    /**
     * Exact, case-sensitive match on the robot type identifier, over this host's robots only; the
     * identifier must be non-null.
     */
    public boolean hasACSRobot()
    {
        RobotInfo[] robotInfo = getRobotInfo();

        for (int i = 0; i < robotInfo.length; i++)
        {
            if (robotInfo[i].getRobotTypeIdentifier().equals("acs"))
            {
                return(true);
            }
        }
        return(false);
    }

    public boolean hasTLMRobot()
    {
        RobotInfo[] robotInfo = getRobotInfo();

        for (int i = 0; i < robotInfo.length; i++)
        {
            if (robotInfo[i].getRobotTypeIdentifier().equals("tlm"))
            {
                return(true);
            }
        }
        return(false);
    }

    /**
     * True only when every bit of the mask is set. For example, flag 6 with bit 4 gives true; with
     * bit 5 it gives false because 6&5 is 4; a bit of 0 is always true.
     */
    public boolean getBoolean(int flag, int bit)
    {
        if ((flag & bit) == bit)
            return(true);
        return(false);
    }

    /**
     * Orders by the raw hostname string, while equals uses isSameHost, so two hosts can be equal
     * yet sort apart.
     */
    public int compareTo(HostInfo o) {
        return AlphaNumericComparator.INSTANCE.compare(this.hostname_, o.hostname_);
    }

}
