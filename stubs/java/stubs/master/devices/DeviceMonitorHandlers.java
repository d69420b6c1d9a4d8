/*
 * Device Monitor answers built from the shared Devices state, each read or change made while
 * holding its lock. The drive query facet's lists come from robotInfo and driveInfo, which fill
 * many fields with fixed values (no SCSI port, bus, target or LUN, always enabled). The vmoprcmd
 * and vmdareq commands only change or read in-memory fields and drive no hardware, unlike the
 * product's commands. Both commands split their arguments with words and parse numbers with
 * number, which gives -1 for text that is not a number.
 */
package stubs.master.devices;

import java.util.ArrayList;
import java.util.List;

import Symantec.NetBackup.SL.QueryableFacet;
import Symantec.NetBackup.SL.DeviceMgmt.DriveInfo;
import Symantec.NetBackup.SL.DeviceMgmt.DriveQueryFacetOperations;
import Symantec.NetBackup.SL.DeviceMgmt.GlobalInfo;
import Symantec.NetBackup.SL.DeviceMgmt.HostInfo;
import Symantec.NetBackup.SL.DeviceMgmt.NDMPHostInfo;
import Symantec.NetBackup.SL.DeviceMgmt.RobotInfo;
import Symantec.NetBackup.SL.DeviceMgmt.PathInfo;
import Symantec.NetBackup.SL.DeviceMgmt.PendingRequest;
import stubs.master.MasterServerStandIn;
import stubs.master.MasterServerStandIn.Answer;
import stubs.master.MasterServerStandIn.Session;
import stubs.master.ServiceLayer;

/**
 * Part of the stand-in master server (not the product): Device Monitor's answers from the device
 * state. The service layer's drive query facet lists the drives, pending requests and the global
 * device information (media servers, robots, drives); {@code vmoprcmd}
 * takes the drive actions (up, operator up, down, reset, comment, cleaning) and the request actions
 * (assign, deny, resubmit, display); {@code vmdareq} gives the device allocation summary.
 */
final class DeviceMonitorHandlers {

    /** CORBA TimeBase::TimeT units (100 ns) of a millisecond. */
    private static final long TIME_T_PER_MS = 10000L;

    private final Devices devices;
    private final ServiceLayer sl;
    private final String master;

    DeviceMonitorHandlers(Devices devices, ServiceLayer sl, String master) {
        this.devices = devices;
        this.sl = sl;
        this.master = master;
    }

    /** DeviceManager: the drive query facet. */
    public QueryableFacet aqueryFacet(int version) {
        return sl.ref(DriveQueryFacetOperations.class);
    }

    public DriveInfo[] getDeviceMonitorInfoList() {
        synchronized (devices) {
            List<DriveInfo> out = new ArrayList<DriveInfo>();
            for (Devices.Drive d : devices.drives) {
                out.add(driveInfo(d));
            }
            return out.toArray(new DriveInfo[0]);
        }
    }

    public PendingRequest[] getRBPendingRequests() {
        synchronized (devices) {
            List<PendingRequest> out = new ArrayList<PendingRequest>();
            for (Devices.Request q : devices.requests) {
                PendingRequest r = new PendingRequest() { };
                r.allocationId = q.id;
                r.currentMediaId = q.mediaId;
                r.density = (short) q.density;
                r.accessMode = (short) q.mode;
                r.pendTime = q.time;
                r.barcode = q.barcode;
                r.volumeGroupName = q.volumeGroup;
                r.actionCode = (short) q.action;
                r.volumeDescription = q.description;
                r.mediaServerName = q.host;
                out.add(r);
            }
            return out.toArray(new PendingRequest[0]);
        }
    }

    /** Media servers, drives, robots and NDMP host credentials; the EMM server is the master. */
    public GlobalInfo getGlobalInfo() {
        synchronized (devices) {
            GlobalInfo g = new GlobalInfo() { };
            List<HostInfo> hosts = new ArrayList<HostInfo>();
            for (Devices.Host m : devices.mediaServers) {
                HostInfo h = new HostInfo() { };
                h.hostName = m.name;
                h.operatingSystem = 0;
                h.nbReleaseVersion = m.release;
                h.nbVersionNumber = m.version;
                h.machineState = m.active ? 8 | 2 | 4 : 1;
                h.isActiveNode = true;
                h.activeClusterNode = "";
                h.machineNbuType = 1;
                h.appClusterList = new String[0];
                hosts.add(h);
            }
            List<RobotInfo> robots = new ArrayList<RobotInfo>();
            for (Devices.Robot r : devices.robots) {
                robots.add(robotInfo(r));
            }
            g.hostInfoSeq = hosts.toArray(new HostInfo[0]);
            g.emmServerName = master;
            g.driveInfoSeq = getDeviceMonitorInfoList();
            g.robotInfoSeq = robots.toArray(new RobotInfo[0]);
            List<NDMPHostInfo> ndmp = new ArrayList<NDMPHostInfo>();
            for (Devices.NdmpHost n : devices.ndmpHosts) {
                NDMPHostInfo i = new NDMPHostInfo() { };
                i.mediaServer = n.mediaServer;
                i.ndmpHostName = n.name;
                i.userID = n.user;
                i.credentialType = n.credType;
                ndmp.add(i);
            }
            g.ndmpHostInfoSeq = ndmp.toArray(new NDMPHostInfo[0]);
            return g;
        }
    }

    /** One robot as the service layer gives it. */
    RobotInfo robotInfo(Devices.Robot r) {
        RobotInfo i = new Symantec.NetBackup.SL.DeviceMgmt.NBU_7_1.RobotInfo() { };
        PathInfo p = new Symantec.NetBackup.SL.DeviceMgmt.NBU_7_0_1.PathInfo() { };
        p.deviceHost = r.host;
        p.devicePath = r.path;
        p.port_ = -1;
        p.bus = -1;
        p.target = -1;
        p.lun = -1;
        p.pathStatus = 1;
        p.ndmpHost = "";
        p.driveName = "";
        p.enabled = true;
        p.hostId = "";
        i.hostId = r.host;
        i.asciiName = "TLD(" + r.number + ")";
        i.serialNumber = r.serialNumber;
        i.controlHost = r.controlHost.isEmpty() ? "-" : r.controlHost;
        i.vmHost = master;
        i.daHost = "";
        i.inquiryInfo = "";
        i.type = r.type;
        i.robotNumber = r.number;
        i.maxDrive = r.maxDrive;
        i.devicePaths = new PathInfo[] { p };
        i.deviceStatus = 1;
        return i;
    }

    /** One drive as the service layer gives it (the newest drive and path types the console reads). */
    DriveInfo driveInfo(Devices.Drive d) {
        Devices.Robot robot = devices.robot(d.robotNumber);
        DriveInfo i = new Symantec.NetBackup.SL.DeviceMgmt.NBU_7_0_1.DriveInfo() { };
        PathInfo p = new Symantec.NetBackup.SL.DeviceMgmt.NBU_7_0_1.PathInfo() { };
        p.deviceHost = d.host;
        p.devicePath = d.path;
        p.port_ = -1;
        p.bus = -1;
        p.target = -1;
        p.lun = -1;
        p.pathStatus = d.isUp() ? 1 : 2;
        p.ndmpHost = "";
        p.pathIndex = d.index;
        p.driveControl = control(d, robot);
        p.driveName = d.name;
        p.enabled = true;
        p.hostId = "";
        p.robotControl = 0;
        i.devicePaths = new PathInfo[] { p };
        i.driveName = d.name;
        i.driveType = d.type;
        i.robotType = robot == null ? 0 : robot.type;
        i.assignedHost = d.mediaId.isEmpty() ? "" : d.host;
        i.ready = !d.mediaId.isEmpty();
        i.writeEnabled = i.ready;
        i.localControl = true;
        i.rvsn = d.mediaId;
        i.evsn = d.mediaId;
        i.oprComment = d.comment;
        i.scanHost = d.host;
        i.robotNumber = d.robotNumber;
        i.user = "";
        i.lastCleanTime = d.lastCleaned * TIME_T_PER_MS;
        i.totalTime = d.mountHours * 3600L * 1000L * TIME_T_PER_MS;
        i.mountedTime = 0;
        i.clusterServer = "";
        i.requestId = "";
        i.isControlUp = d.isUp();
        i.occupyIndex = d.index;
        i.robotDriveNumber = d.robotDrive;
        i.vendorDriveName = d.name;
        i.acs = "";
        i.lsm = "";
        i.panel = "";
        i.drive = "";
        i.serialNumber = d.serialNumber;
        i.worldWideId = "";
        i.enabled = true;
        i.cleanFreq = d.cleaningFrequency * 3600L * 10000000L; // hours, given in 100 ns ticks
        i.volumeHeader = "";
        i.inquiryInfo = "";
        i.controlHostname = d.host;
        return i;
    }

    /** The console's drive control codes: 1 down, 2 operator, 3 automatic; robotic: 10 down, 13 robot type. */
    private static int control(Devices.Drive d, Devices.Robot robot) {
        if (!d.isUp()) {
            return robot == null ? 1 : 10;
        }
        if ("OPR".equals(d.control)) {
            return 2;
        }
        return robot == null ? 3 : 13;
    }

    /** vmoprcmd [-h host] -up/-upopr/-down/-reset/-comment/-clean/-assign/-deny/-resubmit/-xdpa; null for other options. */
    Answer vmoprcmd(Session s, List<String> argv) {
        List<String> a = words(argv);
        int h = a.indexOf("-h");
        String host = h >= 0 && h + 1 < a.size() ? a.get(h + 1) : "";
        for (int k = 1; k < a.size(); k++) {
            String o = a.get(k);
            switch (o) {
                case "-up":
                case "-upopr":
                case "-down":
                case "-reset":
                case "-comment":
                    return driveAction(o, a.subList(k + 1, a.size()));
                case "-clean":
                    return a.contains("-L") ? Answer.ok(cleaningList(host)) : clean(a.subList(k + 1, a.size()));
                case "-assign":
                case "-deny":
                case "-resubmit":
                case "-xdpa":
                    return requestAction(o, a.subList(k + 1, a.size()));
                default:
            }
        }
        return null;
    }

    private Answer driveAction(String option, List<String> rest) {
        synchronized (devices) {
            Devices.Drive d = rest.isEmpty() ? null : devices.drive(number(rest.get(0)));
            if (d == null) {
                return Answer.fail(34, "vmoprcmd: invalid drive index " + (rest.isEmpty() ? "" : rest.get(0)));
            }
            switch (option) {
                case "-up":
                    d.control = "AVR";
                    break;
                case "-upopr":
                    d.control = "OPR";
                    break;
                case "-down":
                    d.control = "DOWN";
                    break;
                case "-reset":
                    if (!d.mediaId.isEmpty()) {
                        d.mediaId = "";
                    }
                    break;
                default:
                    d.comment = String.join(" ", rest.subList(1, rest.size()));
            }
            return Answer.ok();
        }
    }

    /** -clean -java -C name (clean now), -M name (reset mount time), -F name hours (frequency). */
    private Answer clean(List<String> rest) {
        int o = Math.max(rest.indexOf("-C"), Math.max(rest.indexOf("-M"), rest.indexOf("-F")));
        synchronized (devices) {
            Devices.Drive d = o >= 0 && o + 1 < rest.size() ? devices.drive(rest.get(o + 1)) : null;
            if (d == null) {
                return Answer.fail(34, "vmoprcmd: no such drive");
            }
            switch (rest.get(o)) {
                case "-C":
                    if (d.robotNumber < 0) {
                        return Answer.fail(16, "vmoprcmd: cleaning of a standalone drive needs an operator");
                    }
                    // Cleaning here only records the time and clears the mount hours; no cleaning
                    // tape is mounted, unlike the product, where the robot cleans the drive.
                    d.lastCleaned = System.currentTimeMillis();
                    d.mountHours = 0;
                    break;
                case "-M":
                    d.mountHours = 0;
                    break;
                default:
                    int hours = o + 2 < rest.size() ? number(rest.get(o + 2)) : -1;
                    if (hours < 0) {
                        return Answer.fail(34, "vmoprcmd: invalid cleaning frequency");
                    }
                    d.cleaningFrequency = hours;
            }
            return Answer.ok();
        }
    }

    /** Cleaning list of the drives of a host: name, type, mount hours, frequency, last cleaned (seconds). */
    private List<String> cleaningList(String host) {
        synchronized (devices) {
            List<String> out = new ArrayList<String>();
            for (Devices.Drive d : devices.drives) {
                if (host.isEmpty() || d.host.equalsIgnoreCase(host)) {
                    out.add(d.name + " " + d.type + " " + d.mountHours + " " + d.cleaningFrequency + " " + d.lastCleaned / 1000);
                }
            }
            return out;
        }
    }

    /** -assign drive-index request-id, -deny id, -resubmit id, -xdpa id. */
    private Answer requestAction(String option, List<String> rest) {
        synchronized (devices) {
            int id = number(rest.isEmpty() ? "" : rest.get("-assign".equals(option) && rest.size() > 1 ? 1 : 0));
            Devices.Request q = devices.request(id);
            if (q == null) {
                return Answer.fail(1, "vmoprcmd: request " + id + " does not exist");
            }
            switch (option) {
                case "-assign":
                    Devices.Drive d = devices.drive(number(rest.get(0)));
                    if (d == null || !d.isUp()) {
                        return Answer.fail(1, "vmoprcmd: drive " + rest.get(0) + " is not available for the request");
                    }
                    // Assigning only copies the request's media ID to the drive and drops the
                    // request; no volume is mounted, unlike the product, where the request is met
                    // by the mount.
                    d.mediaId = q.mediaId;
                    devices.requests.remove(q);
                    return Answer.ok();
                case "-deny":
                    devices.requests.remove(q);
                    return Answer.ok();
                case "-resubmit":
                    q.time = System.currentTimeMillis() / 1000;
                    return Answer.ok();
                default:
                    return Answer.ok("Request " + q.id + ": " + (q.mode == 1 ? "write" : "read") + " media " + q.mediaId,
                            "\tMount the volume in a drive of " + q.host + ", then assign the request.");
            }
        }
    }

    /** vmdareq -java -h host [-hostinfo -a]: device allocation hosts, or the shared drives and their hosts. */
    Answer vmdareq(Session s, List<String> argv) {
        List<String> a = words(argv);
        List<String> out = new ArrayList<String>();
        synchronized (devices) {
            if (a.contains("-hostinfo")) {
                for (Devices.Host m : devices.mediaServers) {
                    String host = m.name;
                    int n = 0;
                    int reserved = 0;
                    for (Devices.Drive d : devices.drives) {
                        if (d.robotNumber >= 0) {
                            n++;
                            reserved += host.equals(d.reservedBy) ? 1 : 0;
                        }
                    }
                    out.add("DA_HOST_INFO " + host + " " + (m.active ? 1 : 0) + " 1 " + n + " " + reserved);
                }
                return Answer.ok(out);
            }
            if (!a.contains("-java")) {
                return Answer.fail(1, "vmdareq: unsupported option " + String.join(" ", a.subList(1, a.size())));
            }
            for (Devices.Drive d : devices.drives) {
                if (d.robotNumber >= 0) {
                    out.add("DA_DRIVE_1 " + d.name + " " + (d.reservedBy.isEmpty() ? 0 : 1) + " 0");
                    for (Devices.Host m : devices.mediaServers) {
                        String host = m.name;
                        out.add("DA_HOST " + host + " " + (host.equals(d.reservedBy) ? 1 : 0) + " " + (host.equals(d.host) ? 1 : 0));
                    }
                }
            }
        }
        return Answer.ok(out);
    }

    /** The arguments split at blanks (the console quotes groups of options as one argument). */
    static List<String> words(List<String> argv) {
        List<String> out = new ArrayList<String>();
        for (String arg : argv) {
            for (String w : arg.trim().split("\\s+")) {
                if (!w.isEmpty()) {
                    out.add(w);
                }
            }
        }
        return out;
    }

    static int number(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    void install(MasterServerStandIn master) {
        sl.serve(Symantec.NetBackup.SL.DeviceMgmt.DeviceManagerOperations.class, this);
        sl.serve(DriveQueryFacetOperations.class, this);
        master.addCommandPart("vmoprcmd", this::vmoprcmd);
        master.addCommand("vmdareq", this::vmdareq);
    }
}
