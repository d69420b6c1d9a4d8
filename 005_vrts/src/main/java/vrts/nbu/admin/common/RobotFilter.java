/*
 * Matches RobotInfo records against optional criteria held in public fields, where a null field or
 * a false flag means that criterion is not applied. Callers set the fields directly after
 * construction. accept requires every criterion that is set to hold. The instance filter and the
 * static filter run accept over an array, insert the matches in sorted order with
 * ListSorter.insertSorted and return them as a new array, or null when nothing matches.
 */
package vrts.nbu.admin.common;

import java.util.ArrayList;

import vrts.nbu.admin.icache.mediadevices.dto.DriveType;
import vrts.nbu.admin.icache.mediadevices.dto.MediaType;
import vrts.nbu.admin.icache.mediadevices.dto.RobotType;
import vrts.nbu.admin.icache.misc.dto.RobotInfo;
import vrts.shared.admin.RobotTypeProvider;
import vrts.shared.utilities.HostnameValidator;
import vrts.shared.utilities.ListSorter;

/**
 * Class for filtering robots of various criteria
 * @see RobotInfo
 */
public class RobotFilter
{
    /**
     * robotNumber, type and apath must equal the robot's values exactly. host, vmhost and
     * deviceHost are compared with HostnameValidator.isSameHost, so they do not need to be spelled
     * exactly as the robot reports them.
     */
    public String robotNumber;
    public String type;
    public String host;
    public String vmhost;
    public String apath;
    public String deviceHost;
    public RobotType robotType;
    public MediaType mediaType;
    public DriveType driveType;
    public boolean supportsDriveSharing;  /* if true we will only include
                                           robots of robot types
                                           that support sharing drives */

    public RobotFilter()
    {
        init();
    }

    /**
     * Called only from the constructor; it leaves every criterion unset, so a new filter accepts
     * any non-null robot.
     */
    private void init()
    {
        robotNumber = null;
        type = null;
        host = null;
        vmhost = null;
        apath = null;
        deviceHost = null;
        robotType = null;
        mediaType = null;
        driveType = null;
        supportsDriveSharing = false;
    }

                                        // This takes care of possible null RobotTypes
    public boolean accept(RobotInfo robot)
    {
        // A null entry in the input array is dropped rather than causing an exception.
        if (robot == null)
        {
            return false;
        }
        RobotType rtype = robot.getRobotType();

        // A media type or drive type check needs the robot's type, so when either criterion is
        // set, a robot without a type is rejected. For example, mediaType set and getRobotType()
        // returning null gives false.
        if (mediaType != null)
        {
                                        // API allows null RobotType to be passed.
            if (rtype == null)
            {
                return false;
            } else if (!RobotTypeProvider.isValidMediaType(mediaType, rtype))
            {
                return false;
            }
        }

        if (driveType != null)
        {
                                        // API allows null RobotType to be passed.
            if (rtype == null)
            {
                return false;
            } else if (!RobotTypeProvider.isValidDriveType(driveType, rtype))
            {
                return false;
            }
        }


        if ((robotNumber != null) && (!robotNumber.equals(robot.getRobotNumberString())))
        {
            return false;
        }

        if ((type != null) && (!type.equals(robot.getRobotTypeIdentifier())))
        {
            return false;
        }
        if ((host != null) && (!HostnameValidator.isSameHost(host, robot.getRobotControlHostname())))
        {
            return false;
        }
        if (vmhost != null && !HostnameValidator.isSameHost(vmhost, robot.getVolumeDatabaseHost()))
        {
            return false;
        }
        if ((apath != null) && (!apath.equals(robot.getRobotPath())))
        {
            return false;
        }
        if ((deviceHost != null) && (!HostnameValidator.isSameHost(deviceHost, robot.getDeviceHostname())))
        {
            return false;
        }
                                        // Only equal our robotType if both robot types are identical (may be null)
        if ((robotType != null) && (!robotType.equals(robot.getRobotType())))
        {
            return false;
        }
        // The drive-sharing check is applied only when the flag is true and is tested after all
        // the field comparisons.
        if ((supportsDriveSharing) && (!RobotTypeProvider.isValidDriveSharingType(rtype)))
        {
            return false;
        }
        return true;
    }

    /**
     * Lists only the criteria that are set, each followed by a space, and leaves out
     * supportsDriveSharing. For example, robotNumber "2" and host "h" give
     * "RobotFilter=[robotNumber=2 host=h ]".
     */
    public String toString()
    {
        String s = new String("RobotFilter=[");
        if (robotNumber != null)
        {
            s += "robotNumber=" + robotNumber + " ";
        }
        if (type != null)
        {
            s += "type=" + type + " ";
        }
        if (host != null)
        {
            s += "host=" + host + " ";
        }
        if (vmhost != null)
        {
            s += "vmhost=" + vmhost + " ";
        }
        if (apath != null)
        {
            s += "apath=" + apath + " ";
        }
        if (deviceHost != null)
        {
            s += "deviceHost=" + deviceHost + " ";
        }
        if (robotType != null)
        {
            s += "robotType=" + robotType.getIdentifier() + " ";
        }
        if (mediaType != null)
        {
            s += "mediaType=" + mediaType.getDisplayName() + " ";
        }
        if (driveType != null)
        {
            s += "driveType=" + driveType.getDisplayName() + " ";
        }
        s += "]";
        return s;
    }

    /**
     * Returns null, not an empty array, both for null input and when no robot passes, so callers
     * must check for null.
     */
    public RobotInfo[] filter(RobotInfo[] robots)
    {
        int i;
        if (robots == null)
        {
            return null;
        }

        // Sized to the input length because the number of matches can never exceed it.
        ArrayList tmp = new ArrayList(robots.length);
        for (i = 0; i < robots.length; i++)
        {
            if (accept(robots[i]))
            {
                ListSorter.insertSorted(tmp, robots[i], null);
            }
        }

        if (tmp.size() < 1)
        {
            return null;
        }

        // The array is sized exactly, so toArray fills it in place in the sorted order of tmp.
        RobotInfo[] subset = new RobotInfo[tmp.size()];
        tmp.toArray(subset);

        return subset;
    }

    /**
     * Does the same as the instance filter but uses the given criteria. A null criteria throws
     * NullPointerException only when robots has at least one element, because the loop body never
     * runs on an empty array.
     */
    public static RobotInfo[] filter(RobotInfo[] robots, RobotFilter criteria)
    {
        int i;
        if (robots == null)
        {
            return null;
        }

        ArrayList tmp = new ArrayList(robots.length);
        for (i = 0; i < robots.length; i++)
        {
            if (criteria.accept(robots[i]))
            {
                ListSorter.insertSorted(tmp, robots[i], null);
            }
        }

        if (tmp.size() < 1)
        {
            return null;
        }

        RobotInfo[] subset = new RobotInfo[tmp.size()];
        tmp.toArray(subset);

        return subset;
    }
}
