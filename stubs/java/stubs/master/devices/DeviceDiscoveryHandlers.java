package stubs.master.devices;

import java.util.ArrayList;
import java.util.List;

import Symantec.NetBackup.SL.DiscoveryFacet;
import Symantec.NetBackup.SL.DeviceMgmt.DiscoveryHostInfo;
import Symantec.NetBackup.SL.DeviceMgmt.DriveDiscoveryFacetOperations;
import Symantec.NetBackup.SL.DeviceMgmt.DriveInfo;
import Symantec.NetBackup.SL.DeviceMgmt.DriveInfoSeqHolder;
import Symantec.NetBackup.SL.DeviceMgmt.RobotInfo;
import Symantec.NetBackup.SL.DeviceMgmt.RobotInfoSeqHolder;
import Symantec.NetBackup.SL.DeviceMgmt.ScannedDevInfo;
import Symantec.NetBackup.SL.NBSLOpException;
import stubs.master.MasterServerStandIn;
import stubs.master.ServiceLayer;

/**
 * Part of the stand-in master server (not the product): the device configuration wizard's device
 * scan. The service layer's drive discovery facet scans hosts (the media servers' configured
 * devices plus the attached devices not yet configured), reports the scan's progress, lists the
 * scanned devices (the cache), changes a cached drive's type, and commits the cache: the devices
 * found become configured robots and drives. The drive query facet lists a host's scanned tape
 * devices for the drive dialog's path browser.
 */
final class DeviceDiscoveryHandlers {

    private final Devices devices;
    private final DeviceMonitorHandlers monitor;
    private final MasterServerStandIn master;
    private final ServiceLayer sl;
    /** Hosts of the last scan, in the order asked; empty when the cache is flushed. */
    private final List<String> scanned = new ArrayList<String>();

    DeviceDiscoveryHandlers(Devices devices, DeviceMonitorHandlers monitor, MasterServerStandIn master) {
        this.devices = devices;
        this.monitor = monitor;
        this.master = master;
        this.sl = master.getServiceLayer();
    }

    /** DeviceManager: the drive discovery facet (and the factory of the host values the console sends it). */
    public DiscoveryFacet adiscoveryFacet() {
        ((org.omg.CORBA_2_3.ORB) sl.getOrb()).register_value_factory(Symantec.NetBackup.SL.DeviceMgmt.DiscoveryHostInfoHelper.id(),
                in -> ((org.omg.CORBA_2_3.portable.InputStream) in).read_value(new DiscoveryHostInfo() { }));
        DeviceCacheHandlers.registerFactory(sl);
        return sl.ref(DriveDiscoveryFacetOperations.class);
    }

    private String host(String name) {
        return master.isOwnName(name) ? master.getMasterName() : name;
    }

    public void scanHostList(DiscoveryHostInfo[] hosts) throws NBSLOpException {
        synchronized (devices) {
            scanned.clear();
            for (DiscoveryHostInfo h : hosts) {
                scanned.add(host(h.hostname));
            }
        }
    }

    /** One entry a scanned host: finished (1) with its robots and drive paths, or failed (-1) for no media server. */
    public DiscoveryHostInfo[] scanProgress() {
        synchronized (devices) {
            List<DiscoveryHostInfo> out = new ArrayList<DiscoveryHostInfo>();
            for (String name : scanned) {
                DiscoveryHostInfo i = new DiscoveryHostInfo() { };
                i.hostname = name;
                i.ACSLS_Hosts = new String[0];
                i.TLM_Hosts = new String[0];
                i.TLM_Clients = new String[0];
                i.NDMP_Hosts = new String[0];
                i.scanStatus = devices.host(name) == null ? -1 : 1;
                i.robotCount = robots(name).size();
                i.drivePathCount = drives(name).size();
                out.add(i);
            }
            return out.toArray(new DiscoveryHostInfo[0]);
        }
    }

    private List<Devices.Robot> robots(String host) {
        List<Devices.Robot> out = new ArrayList<Devices.Robot>();
        for (List<Devices.Robot> list : List.of(devices.robots, devices.unconfiguredRobots)) {
            for (Devices.Robot r : list) {
                if (r.host.equalsIgnoreCase(host) && devices.host(host) != null) {
                    out.add(r);
                }
            }
        }
        return out;
    }

    private List<Devices.Drive> drives(String host) {
        List<Devices.Drive> out = new ArrayList<Devices.Drive>();
        for (List<Devices.Drive> list : List.of(devices.drives, devices.unconfiguredDrives)) {
            for (Devices.Drive d : list) {
                if (d.host.equalsIgnoreCase(host) && devices.host(host) != null) {
                    out.add(d);
                }
            }
        }
        return out;
    }

    /** The status bit of a device the wizard will configure: every scanned device starts enabled. */
    private static final int ENABLED = 0x800000;

    public void listCache(RobotInfoSeqHolder robotSeq, DriveInfoSeqHolder driveSeq) {
        synchronized (devices) {
            List<RobotInfo> robots = new ArrayList<RobotInfo>();
            List<DriveInfo> drives = new ArrayList<DriveInfo>();
            for (String name : scanned) {
                for (Devices.Robot r : robots(name)) {
                    RobotInfo i = monitor.robotInfo(r);
                    i.reason |= ENABLED;
                    robots.add(i);
                }
                for (Devices.Drive d : drives(name)) {
                    DriveInfo i = monitor.driveInfo(d);
                    i.reason |= ENABLED;
                    for (Devices.Robot r : devices.unconfiguredRobots) {
                        i.robotType = r.number == d.robotNumber && devices.unconfiguredDrives.contains(d) ? r.type : i.robotType;
                    }
                    drives.add(i);
                }
            }
            robotSeq.value = robots.toArray(new RobotInfo[0]);
            driveSeq.value = drives.toArray(new DriveInfo[0]);
        }
    }

    public void updateCachedDriveType(String name, int type) throws NBSLOpException {
        synchronized (devices) {
            for (String host : scanned) {
                for (Devices.Drive d : drives(host)) {
                    if (d.name.equals(name)) {
                        d.type = type;
                        return;
                    }
                }
            }
            throw sl.failure(35, "drive " + name + " is not in the device cache");
        }
    }

    public void flushCache() {
        synchronized (devices) {
            scanned.clear();
        }
    }

    /** The scanned hosts' unconfigured devices become configured (a robot number in use gets the next free one). */
    public void commitCache() throws NBSLOpException {
        synchronized (devices) {
            if (scanned.isEmpty()) {
                throw sl.failure(1, "the device cache is empty");
            }
            for (String host : scanned) {
                for (Devices.Robot r : robots(host)) {
                    if (devices.unconfiguredRobots.remove(r)) {
                        int number = r.number;
                        while (devices.robot(number) != null) {
                            number++;
                        }
                        for (Devices.Drive d : devices.unconfiguredDrives) {
                            d.robotNumber = d.robotNumber == r.number ? number : d.robotNumber;
                        }
                        r.number = number;
                        devices.robots.add(r);
                    }
                }
                for (Devices.Drive d : drives(host)) {
                    if (devices.unconfiguredDrives.remove(d)) {
                        int index = 0;
                        for (Devices.Drive other : devices.drives) {
                            index = Math.max(index, other.index + 1);
                        }
                        d.index = index;
                        devices.drives.add(d);
                    }
                }
            }
            scanned.clear();
        }
    }

    /** Tape devices (type 1) attached to the host: its configured and unconfigured drive paths. */
    public ScannedDevInfo[] getScannedDeviceList(int type, String hostname) {
        synchronized (devices) {
            List<ScannedDevInfo> out = new ArrayList<ScannedDevInfo>();
            for (Devices.Drive d : type == 1 ? drives(host(hostname)) : new ArrayList<Devices.Drive>()) {
                ScannedDevInfo i = new ScannedDevInfo() { };
                i.deviceName = d.path;
                i.inquiry = d.name.replace('.', ' ');
                i.serialNumber = d.serialNumber;
                i.port_ = -1;
                i.bus = -1;
                i.target = -1;
                i.lun = -1;
                i.deviceType = 1;
                out.add(i);
            }
            return out.toArray(new ScannedDevInfo[0]);
        }
    }

    void install() {
        sl.serve(Symantec.NetBackup.SL.DeviceMgmt.DeviceManagerOperations.class, this);
        sl.serve(DriveDiscoveryFacetOperations.class, this);
        sl.serve(Symantec.NetBackup.SL.DeviceMgmt.DriveQueryFacetOperations.class, this);
    }
}
