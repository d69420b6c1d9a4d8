/*
 * Holds one snapshot of the hosts, robots, drives and NDMP servers, along with the master and EMM
 * server names, and answers lookups over them. Robot and drive arrays are kept condensed: each
 * top-level entry may carry further entries through getRobotInfoList or getDriveInfoList. The
 * enumerating getters flatten those into new arrays, while the condensed getters return the stored
 * arrays directly. Lookups by robot number, drive name or hostname walk the arrays in order and
 * compare hosts with HostnameValidator.isSameHost. Hosts added through addHostInfo are skipped if
 * already present and kept sorted by HostInfo.compareTo; the underscore setters replace whole
 * arrays without that handling.
 */
package vrts.nbu.admin.icache.misc.dto;

import java.util.Arrays;
import java.util.Vector;

import vrts.nbu.admin.icache.LocalizedConstants;
import vrts.shared.VMConstants;
import vrts.shared.utilities.HostnameValidator;
import vrts.shared.utilities.SharedUtil;
import vrts.shared.utilities.framework.BaseInfo;

public class GlobalInfo extends BaseInfo implements VMConstants, LocalizedConstants
{
    /**
     * Stays null until setHostnames_ is called; getHostnames hides that by returning an empty
     * array, while getHostnames_ returns the null.
     */
    private String[] hostnames_;
    
    private HostInfo[] hostInfo_;
    private RobotInfo[] robotInfo_;
    /**
     * Top-level standalone drives; getStandaloneDriveInfo flattens their nested lists.
     */
    private DriveInfo[] standaloneDriveInfo_;
    /**
     * Every top-level drive with its nested entries; the drive-name lookups search only this
     * array, never standaloneDriveInfo_.
     */
    private DriveInfo[] allDriveInfo_;
    private NDMPServerInfo[] ndmpHostInfo_;
    
    /**
     * The constructor does not set this, so it is null until one of the two setters runs.
     */
    private String masterServerName_;
    
    /**
     * Read both by getGlobalDatabaseHost and getEmmServerName; only setEmmServerName_ changes it.
     */
    private String emmServerName_;

    /**
     * The arrays start empty rather than null, so the enumerating getters and the lookups loop
     * zero times instead of throwing before any data is set.
     */
    public GlobalInfo()
    {
    	hostnames_ = null;
        hostInfo_ = new HostInfo[0];
        robotInfo_ = new RobotInfo[0];
        standaloneDriveInfo_ = new DriveInfo[0];
        allDriveInfo_ = new DriveInfo[0];
        ndmpHostInfo_ = new NDMPServerInfo[0];
        emmServerName_ = "";
        debugHeader_ = "Globalnfo";
    }

// ================================================================================= Robot Info ==
    public synchronized RobotInfo[] getRobotInfo() 
    {
        RobotInfo[] enumRobotInfo = null;
        RobotInfo robot;
        RobotInfo[] additionalRobots;

        // Builds parent-then-children order. For example, robots [R0 with nested R0b, R1] flatten
        // to [R0, R0b, R1]. getRobotInfoList is dereferenced, so it must return an array, possibly
        // empty.
        Vector enumRobotVector = new Vector(10);

        for (int i = 0; i < robotInfo_.length; i++) {
            robot = robotInfo_[i];
            enumRobotVector.add(robot);
            additionalRobots = robot.getRobotInfoList();
            for (int j = 0; j < additionalRobots.length; j++) {
                enumRobotVector.add(additionalRobots[j]);
            }
        }
        // An empty snapshot yields a new zero-length array, never null.
        if (enumRobotVector.size() > 0) {
            enumRobotInfo = new RobotInfo[enumRobotVector.size()];
            enumRobotVector.copyInto(enumRobotInfo);
        } else {
            enumRobotInfo = new RobotInfo[0];
        }
        return(enumRobotInfo);
    }

    /**
     * Hands out the stored array itself, so writes into it change this object's data.
     */
    public synchronized RobotInfo[] getCondensedRobotInfo()
    {
        return(robotInfo_);
    }

    public synchronized RobotInfo getRobotInfo(String robotNumber)
    {
        return(getRobotInfo(robotNumber, null));
    }

    /**
     * robotNumber must be non-null because equals is called on it; a null deviceHostname matches
     * any top-level robot. Each top-level entry is checked before its nested list, so a nested
     * match under robot i wins over a top-level match at i+1.
     */
    public synchronized RobotInfo getRobotInfo(String robotNumber, String deviceHostname)
    {
        RobotInfo robot;
        RobotInfo[] additionalRobots;

        // First pass: a nested entry can match only when a host is given. For example, with number
        // "0" and host B, a top-level robot 0 on host A fails, and its nested robot 0 on host B is
        // returned.
        for (int i = 0; i < robotInfo_.length; i++) {
            robot = robotInfo_[i];
            if (robotNumber.equals(robot.getRobotNumberString()) && ((deviceHostname == null) || (HostnameValidator.isSameHost(deviceHostname, robot.getDeviceHostname())))) {
                return(robot);
            }

            additionalRobots = robot.getRobotInfoList();
            for (int j = 0; j < additionalRobots.length; j++) {
                robot = additionalRobots[j];
                if (robotNumber.equals(robot.getRobotNumberString()) && (deviceHostname != null) && (HostnameValidator.isSameHost(deviceHostname, robot.getDeviceHostname()))) {
                    return(robot);
                }
            }
        }

        //  make a second pass to catch any extra info for this robot
        for (int i = 0; i < robotInfo_.length; i++) {
            robot = robotInfo_[i];
            if (robotNumber.equals(robot.getRobotNumberString()) && ((deviceHostname == null) || (HostnameValidator.isSameHost(deviceHostname, robot.getDeviceHostname())))) {
                return(robot);
            }

            additionalRobots = robot.getRobotInfoList();
            for (int j = 0; j < additionalRobots.length; j++) {
                robot = additionalRobots[j];
                if (robotNumber.equals(robot.getRobotNumberString()) && HostnameValidator.isSameHost(deviceHostname, robot.getDeviceHostname())) {
                    return(robot);
                }
            }
        }
        return(null);
    }

// ================================================================================= Drive Info ==
    public synchronized DriveInfo[] getStandaloneDriveInfo()
    {
        DriveInfo[] enumDriveInfo = null;
        DriveInfo drive;
        DriveInfo[] additionalDrives = null;

        Vector enumDriveVector = new Vector(10);

        // Same flattening as getRobotInfo(): each top-level drive is followed by its
        // getDriveInfoList entries.
        for (int i = 0; i < standaloneDriveInfo_.length; i++) {
            drive = standaloneDriveInfo_[i];
            enumDriveVector.add(drive);
            additionalDrives = drive.getDriveInfoList();
            for (int j = 0; j < additionalDrives.length; j++) {
                enumDriveVector.add(additionalDrives[j]);
            }
        }
        if (enumDriveVector.size() > 0) {
            enumDriveInfo = new DriveInfo[enumDriveVector.size()];
            enumDriveVector.copyInto(enumDriveInfo);
        } else {
            enumDriveInfo = new DriveInfo[0];
        }
        return(enumDriveInfo);
    }

    public synchronized DriveInfo[] getCondensedStandaloneDriveInfo()
    {
        return(standaloneDriveInfo_);
    }

    public synchronized DriveInfo[] getAllDriveInfo()
    {
        DriveInfo[] enumDriveInfo = null;
        DriveInfo drive;
        DriveInfo[] additionalDrives = null;

        Vector enumDriveVector = new Vector(10);

        // Same flattening over allDriveInfo_.
        for (int i = 0; i < allDriveInfo_.length; i++) {
            drive = allDriveInfo_[i];
            enumDriveVector.add(drive);
            additionalDrives = drive.getDriveInfoList();
            for (int j = 0; j < additionalDrives.length; j++) {
                enumDriveVector.add(additionalDrives[j]);
            }
        }
        if (enumDriveVector.size() > 0) {
            enumDriveInfo = new DriveInfo[enumDriveVector.size()];
            enumDriveVector.copyInto(enumDriveInfo);
        } else {
            enumDriveInfo = new DriveInfo[0];
        }
        return(enumDriveInfo);
    }

    public synchronized DriveInfo[] getCondensedAllDriveInfo()
    {
        return(allDriveInfo_);
    }

    public synchronized DriveInfo getDriveInfo(String driveName)
    {
        return(getDriveInfo(driveName, null));
    }

    public synchronized DriveInfo getDriveInfo(String driveName, String deviceHostname)
    {
        return(getDriveInfo(driveName, deviceHostname, null));
    }

    /**
     * driveName must be non-null; a null path or null deviceHostname acts as a wildcard. For
     * example, ("d1", "hostB", null), where top-level d1 is on hostA and its nested list holds d1
     * on hostB, returns the nested entry. Returns null if nothing matches.
     */
    public synchronized DriveInfo getDriveInfo(String driveName, String deviceHostname, String path)
    {
        DriveInfo drive;
        DriveInfo[] additionalDrives;

        for (int i = 0; i < allDriveInfo_.length; i++) {
            drive = allDriveInfo_[i];
            if (driveName.equals(drive.getDriveName()) && ((path == null) || (path.equals(drive.getDrivePath()))) && ((deviceHostname == null) || (HostnameValidator.isSameHost(deviceHostname, drive.getDeviceHostname())))) {
                return(drive);
            }

            // If the requested drive and deviceHost didn't match the first drive
            // we see, then we are going to look to see if this is actually an
            // additional info/or multihosted drive
            additionalDrives = drive.getDriveInfoList();
            for (int j = 0; j < additionalDrives.length; j++) {
                drive = additionalDrives[j];
                if (driveName.equals(drive.getDriveName()) && ((path == null) || (path.equals(drive.getDrivePath()))) && ((deviceHostname == null) || (HostnameValidator.isSameHost(deviceHostname, drive.getDeviceHostname())))) {
                    return(drive);
                }
            }
        }
        return(null);
    }

// ===================================================================================== hostnames ==
    public String[] getHostnames()
    {
        // Not synchronized, unlike the other named getters.
        if (hostnames_ == null) {
            return(new String[0]);
        }
        return(hostnames_);
    }

// ============================================================================== hostInfo stuff ==
    public synchronized void addHostInfo(HostInfo hostInfo)
    {
        // The duplicate check calls getHostInfo(String), which returns null for a blank hostname,
        // so hosts with blank names are always appended. Re-entering the synchronized lookup is
        // allowed because the lock is reentrant.
        int nhosts;
        HostInfo[] hosts;

        //   let's not put in duplicate mms hosts
        if (getHostInfo(hostInfo.getHostname()) != null)
            return;
        hosts = hostInfo_;
        // The array is rebuilt one slot longer on each add and then re-sorted, so the order always
        // follows compareTo (alphanumeric by hostname) after this method.
        hostInfo_ = new HostInfo[hosts.length + 1];
        nhosts = hosts.length;

        // copy over old values
        for (int i = 0; i < nhosts; i++) {
            hostInfo_[i] = hosts[i];
        }

        //  add the new host info
        hostInfo_[nhosts] = hostInfo;

        // sort the list
        Arrays.sort(hostInfo_);
    }

    /**
     * Returns the stored sorted array; NDMP servers live separately in ndmpHostInfo_.
     */
    public synchronized HostInfo[] getHostInfo()
    {
        // can't include the ndmp hosts in this list.
        return(hostInfo_);
    }

    /**
     * Blank input returns null at once; otherwise the first host that isSameHost accepts is
     * returned, found by a linear scan.
     */
    public synchronized HostInfo getHostInfo(String hostname)
    {
        if (SharedUtil.isBlank(hostname)) {
            return null;
        }

        for (int i = 0; i < hostInfo_.length; i++)
        {
            if (HostnameValidator.isSameHost(hostname, hostInfo_[i].getHostname()))
            {
                return(hostInfo_[i]);
            }
        }
        return(null);
    }

    public NDMPServerInfo[] getNDMPHostInfo()
    {
        return(ndmpHostInfo_);
    }

    /**
     * Same blank check and first-match scan as getHostInfo(String), over the NDMP servers and
     * without synchronization.
     */
    public NDMPServerInfo getNDMPHostInfo(String ndmpHostname)
    {
        if (SharedUtil.isBlank(ndmpHostname)) {
            return null;
        }

        for (int i = 0; i < ndmpHostInfo_.length; i++)
        {
            if (HostnameValidator.isSameHost(ndmpHostname, ndmpHostInfo_[i].getNDMPServerName()))
            {
                return(ndmpHostInfo_[i]);
            }
        }
        return(null);
    }


// ================================================================================ master server ==
    public synchronized void setMasterServerName(String masterServerName)
    {
        masterServerName_ = masterServerName;
    }

    public synchronized String getMasterServerName()
    { 
        return(masterServerName_);
    }

// =============================================================== global volume database host ==
    public synchronized String getGlobalDatabaseHost()
    {
        return(emmServerName_);
    }

    public String getEmmServerName()
    {
        return(emmServerName_);
    }

//============================================================================= getKey ==
    public String getKey()
    {
        // Always null for this aggregate.
        return null;
    }

/**
 * The underscore accessors are unsynchronized and store or return the arrays as given.
 */
public String[] getHostnames_() {
	return hostnames_;
}

public void setHostnames_(String[] hostnames_) {
	this.hostnames_ = hostnames_;
}

public HostInfo[] getHostInfo_() {
	return hostInfo_;
}

/**
 * Replaces the list wholesale, bypassing the duplicate check and sort that addHostInfo applies.
 */
public void setHostInfo_(HostInfo[] hostInfo_) {
	this.hostInfo_ = hostInfo_;
}

public RobotInfo[] getRobotInfo_() {
	return robotInfo_;
}

public void setRobotInfo_(RobotInfo[] robotInfo_) {
	this.robotInfo_ = robotInfo_;
}

public DriveInfo[] getStandaloneDriveInfo_() {
	return standaloneDriveInfo_;
}

public void setStandaloneDriveInfo_(DriveInfo[] standaloneDriveInfo_) {
	this.standaloneDriveInfo_ = standaloneDriveInfo_;
}

public DriveInfo[] getAllDriveInfo_() {
	return allDriveInfo_;
}

public void setAllDriveInfo_(DriveInfo[] allDriveInfo_) {
	this.allDriveInfo_ = allDriveInfo_;
}

public NDMPServerInfo[] getNdmpHostInfo_() {
	return ndmpHostInfo_;
}

public void setNdmpHostInfo_(NDMPServerInfo[] ndmpHostInfo_) {
	this.ndmpHostInfo_ = ndmpHostInfo_;
}

public String getMasterServerName_() {
	return masterServerName_;
}

public void setMasterServerName_(String masterServerName_) {
	this.masterServerName_ = masterServerName_;
}

public String getEmmServerName_() {
	return emmServerName_;
}

public void setEmmServerName_(String emmServerName_) {
	this.emmServerName_ = emmServerName_;
}
}
