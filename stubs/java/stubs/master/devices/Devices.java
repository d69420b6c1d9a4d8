package stubs.master.devices;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the stand-in master server (not the product): the device state that Device Monitor and
 * Devices share. It keeps the media servers, their robots and drives (name, index, type, host, path,
 * up/down control, comment, cleaning), the pending requests, the server groups, the NDMP host credentials, SAN clients and FT servers, the VM server credentials, the WebSocket servers, the drive name rules and the attached
 * devices not yet configured (which a device scan finds), in memory; the commands and
 * service-layer objects of the devices area read and change these records.
 */
public final class Devices {

    /** A media server (device host). */
    public static final class Host {
        public String name;
        /** False once deactivated: its devices take no jobs. */
        public boolean active = true;
        /** Release of its software, as the console shows it. */
        public String release = "8.1";
        public int version = 810000;
        /** The device daemon (ltid) runs. */
        public boolean ltidRunning = true;
    }

    /** NDMP host credentials: an NDMP host (filer) as a media server reaches it, with its user. */
    public static final class NdmpHost {
        public String name;
        public String mediaServer;
        public String user;
        /** 1 global credentials, 2 the filer's own (all media servers), 3 one media server's. */
        public int credType = 3;
    }

    /** A SAN client (fibre transport client) with its usage preference and wait periods (minutes). */
    public static final class SanClient {
        public String name;
        /** 1 active, 2 not active, 3 disabled, 4 discovery in progress. */
        public int state = 1;
        public String usage = "Preferred";
        public int backupWait = 15;
        public int restoreWait = 5;
        /** True once the client has usage settings of its own (not the master's). */
        public boolean ownUsage;
    }

    /** A fibre transport (FT) media server with its pipe (connection) limit. */
    public static final class FtServer {
        public String name;
        public int state = 1;
        public int pipes = 16;
    }

    /** VM server credentials: a VM server host (type 1 vCenter, 2 ESX, 3 restore ESX, 4 vCloud, 9 AHV), user and port. */
    public static final class VmServer {
        public String name;
        public int type;
        public String user;
        public int port;
    }

    /** A server group: name, type (e.g. MediaSharing), state, description and members ("name:typecode"). */
    public static final class ServerGroup {
        public String name;
        public String type;
        public String state;
        public String description = "";
        public final List<String> members = new ArrayList<String>();
    }

    /** A robot (robotic library) of a media server. */
    public static final class Robot {
        public int number;
        /** Robot type code of the console's robot types (7 = TLD). */
        public int type;
        public String host;
        /** The host that controls the robot, empty when its device host does (a local robot with a path). */
        public String controlHost = "";
        public String path = "";
        public String serialNumber = "";
        public int maxDrive;
    }

    /** A tape drive of a media server. */
    public static final class Drive {
        public String name;
        public int index;
        /** Drive type code of the console's drive types (7 = hcart2). */
        public int type;
        public String host;
        public String path;
        /** "AVR" (up, automatic volume recognition), "OPR" (up, operator) or "DOWN". */
        public String control = "AVR";
        public String comment = "";
        /** Robot number and drive number in the robot; -1 for a standalone drive. */
        public int robotNumber = -1;
        public int robotDrive;
        /** Hours of use between cleanings; 0 = none. */
        public int cleaningFrequency;
        public long lastCleaned;
        public long mountHours;
        /** Media ID of the mounted volume, "" when empty. */
        public String mediaId = "";
        public String serialNumber = "";
        /** Host holding a reservation for the drive (device allocation), "" for none. */
        public String reservedBy = "";

        public boolean isUp() {
            return !"DOWN".equals(control);
        }
    }

    /** A pending mount request that waits for an operator. */
    public static final class Request {
        public int id;
        public String mediaId;
        public String barcode = "";
        public String volumeGroup = "";
        public String host;
        /** Density code of the console's densities (7 = hcart2). */
        public int density;
        /** 0 = read, 1 = write. */
        public int mode;
        public long time;
        public String description = "";
        /** Action code the operator has to take (0 = mount). */
        public int action;
    }

    public final List<Host> mediaServers = new ArrayList<Host>();
    public final List<Robot> robots = new ArrayList<Robot>();
    public final List<Drive> drives = new ArrayList<Drive>();
    public final List<Request> requests = new ArrayList<Request>();
    public final List<ServerGroup> serverGroups = new ArrayList<ServerGroup>();
    public final List<NdmpHost> ndmpHosts = new ArrayList<NdmpHost>();
    /** The global NDMP credential's user (Host Properties, NDMP page), "" while none is set. */
    public String ndmpDefaultUser = "";
    public final List<VmServer> vmServers = new ArrayList<VmServer>();
    public final List<SanClient> sanClients = new ArrayList<SanClient>();
    public final List<FtServer> ftServers = new ArrayList<FtServer>();
    /** The master's default SAN client usage (FT usage preference and wait periods). */
    public final SanClient masterUsage = new SanClient();
    /** WebSocket servers by host name, each the JSON members the console reads (hostName, url, groupId, priority, token, state). */
    public final java.util.Map<String, java.util.Map<String, Object>> webSocketServers = new java.util.LinkedHashMap<String, java.util.Map<String, Object>>();
    /** Drive name rules of the device configuration: host (or GLOBAL) to rule (fields joined by ':'). */
    public final java.util.Map<String, String> driveNameRules = new java.util.LinkedHashMap<String, String>();
    /** Devices attached to the hosts but not yet configured, found by a device scan (wizard). */
    public final List<Robot> unconfiguredRobots = new ArrayList<Robot>();
    public final List<Drive> unconfiguredDrives = new ArrayList<Drive>();

    /** The seed: one media server (the master) with a TLD robot, two robotic drives, one standalone drive, one request; an unconfigured robot with a drive; the master as FT server; a MediaSharing server group of the master. */
    public Devices(String master) {
        Host h = new Host();
        h.name = master;
        mediaServers.add(h);
        Robot r = new Robot();
        r.number = 0;
        r.type = 7;
        r.host = master;
        r.path = "/dev/sg3";
        r.serialNumber = "RB0001";
        r.maxDrive = 2;
        robots.add(r);
        drive("HP.ULTRIUM4.000", 0, 7, master, "/dev/nst0", 0, 1);
        drive("HP.ULTRIUM4.001", 1, 7, master, "/dev/nst1", 0, 2);
        drive("QUANTUM.DLT.002", 2, 5, master, "/dev/nst2", -1, 0);
        FtServer ft = new FtServer();
        ft.name = master;
        ftServers.add(ft);
        masterUsage.name = master;
        driveNameRules.put("GLOBAL", "VENDOR:.:PRODUCT:.:INDEX");
        Robot found = new Robot();
        found.number = 1;
        found.type = 7;
        found.host = master;
        found.path = "/dev/sg6";
        found.serialNumber = "RB0002";
        found.maxDrive = 1;
        unconfiguredRobots.add(found);
        Drive d = new Drive();
        d.name = "IBM.ULT3580-TD5.003";
        d.type = 7;
        d.host = master;
        d.path = "/dev/nst5";
        d.robotNumber = 1;
        d.robotDrive = 1;
        d.serialNumber = "SN2003";
        unconfiguredDrives.add(d);
        Request q = new Request();
        q.id = 1;
        q.mediaId = "A00009";
        q.barcode = "A00009L4";
        q.host = master;
        q.density = 7;
        q.mode = 1;
        q.time = System.currentTimeMillis() / 1000;
        q.description = "write request";
        requests.add(q);
        ServerGroup g = new ServerGroup();
        g.name = "tapeshare";
        g.type = "MediaSharing";
        g.state = "ACTIVE";
        g.description = "shared tape media";
        g.members.add(master + ":1");
        serverGroups.add(g);
    }

    private void drive(String name, int index, int type, String host, String path, int robot, int robotDrive) {
        Drive d = new Drive();
        d.name = name;
        d.index = index;
        d.type = type;
        d.host = host;
        d.path = path;
        d.robotNumber = robot;
        d.robotDrive = robotDrive;
        d.serialNumber = "SN" + (1000 + index);
        drives.add(d);
    }

    public synchronized Drive drive(int index) {
        for (Drive d : drives) {
            if (d.index == index) {
                return d;
            }
        }
        return null;
    }

    public synchronized Drive drive(String name) {
        for (Drive d : drives) {
            if (d.name.equals(name)) {
                return d;
            }
        }
        return null;
    }

    public synchronized Host host(String name) {
        for (Host h : mediaServers) {
            if (h.name.equalsIgnoreCase(name)) {
                return h;
            }
        }
        return null;
    }

    public synchronized ServerGroup serverGroup(String name) {
        for (ServerGroup g : serverGroups) {
            if (g.name.equals(name)) {
                return g;
            }
        }
        return null;
    }

    public synchronized Robot robot(int number) {
        for (Robot r : robots) {
            if (r.number == number) {
                return r;
            }
        }
        return null;
    }

    public synchronized Request request(int id) {
        for (Request q : requests) {
            if (q.id == id) {
                return q;
            }
        }
        return null;
    }

    /** Storage servers, disk pools and disk array host credentials (set when the disk service is installed). */
    public DiskPools disks;

    /** The key management service's records (set when the KMS handlers are installed). */
    public Kms kms;
}
