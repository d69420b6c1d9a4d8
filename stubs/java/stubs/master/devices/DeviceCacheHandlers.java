package stubs.master.devices;

import java.util.List;

import Symantec.NetBackup.SL.NBSLOpException;
import Symantec.NetBackup.SL.DeviceMgmt.DriveDiscoveryFacetOperations;
import Symantec.NetBackup.SL.DeviceMgmt.PathInfo;
import Symantec.NetBackup.SL.DeviceMgmt.PathInfoHelper;
import stubs.master.ServiceLayer;

/**
 * Part of the stand-in master server (not the product): the changes the device configuration wizard
 * makes to the scanned devices before it commits them (drive discovery facet). A robot's type, a drive's
 * robot and drive number, and a drive's path change the device state (a robot's status is only checked);
 * an unknown robot or drive fails.
 */
final class DeviceCacheHandlers {

    private final Devices devices;
    private final ServiceLayer sl;

    DeviceCacheHandlers(Devices devices, ServiceLayer sl) {
        this.devices = devices;
        this.sl = sl;
    }

    void install() {
        sl.serve(DriveDiscoveryFacetOperations.class, this);
    }

    /** The drive paths the console sends (registered when the console takes the discovery facet). */
    static void registerFactory(ServiceLayer sl) {
        ((org.omg.CORBA_2_3.ORB) sl.getOrb()).register_value_factory(PathInfoHelper.id(),
                in -> ((org.omg.CORBA_2_3.portable.InputStream) in).read_value(new PathInfo() { }));
    }

    private Devices.Robot robot(int number) throws NBSLOpException {
        for (List<Devices.Robot> list : List.of(devices.robots, devices.unconfiguredRobots)) {
            for (Devices.Robot r : list) {
                if (r.number == number) {
                    return r;
                }
            }
        }
        throw sl.failure(42, "robot " + number + " is not in the device cache");
    }

    private Devices.Drive drive(String name) throws NBSLOpException {
        for (List<Devices.Drive> list : List.of(devices.drives, devices.unconfiguredDrives)) {
            for (Devices.Drive d : list) {
                if (d.name.equals(name)) {
                    return d;
                }
            }
        }
        throw sl.failure(35, "drive " + name + " is not in the device cache");
    }

    /** 1 enabled, 0 disabled: the stand-in keeps no disabled robots, so only the robot is checked. */
    public void updateCachedRobotStatus(int number, int status) throws NBSLOpException {
        synchronized (devices) {
            robot(number);
        }
    }

    public void updateCachedRobotType(int number, int type) throws NBSLOpException {
        synchronized (devices) {
            robot(number).type = type;
        }
    }

    public void updateCachedDriveResidence(String name, int robotNumber, int robotDrive, int backupPath) throws NBSLOpException {
        synchronized (devices) {
            Devices.Drive d = drive(name);
            d.robotNumber = robotNumber;
            d.robotDrive = robotDrive;
        }
    }

    public void updateCachedDrivePath(String name, PathInfo p) throws NBSLOpException {
        synchronized (devices) {
            Devices.Drive d = drive(name);
            d.path = p.devicePath.isEmpty() ? d.path : p.devicePath;
        }
    }
}
