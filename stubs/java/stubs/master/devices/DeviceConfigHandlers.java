/*
 * Runs the device configuration commands of the master's command line against the shared Devices
 * state: install registers each handler with the master, and a handler reads its options from the
 * argument words, changes or lists drives, robots, media servers, NDMP and VM server credentials,
 * server groups and drive name rules, and returns an Answer. Most handlers hold the devices lock
 * for the whole lookup and change, so a command sees and leaves a consistent state. vmoprcmd,
 * nbemmcmd, vmquery and bpstsinfo return null for option sets they do not handle. Commands add
 * nothing unless install has been called.
 */
package stubs.master.devices;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.master.MasterServerStandIn;
import stubs.master.MasterServerStandIn.Answer;
import stubs.master.MasterServerStandIn.Session;

/**
 * Part of the stand-in master server (not the product): the Devices node's device configuration
 * from the device state. {@code vmoprcmd -devconfig} adds, changes and deletes drives, robots, NDMP host and VM server credentials,
 * {@code -autoconfig -r} lists the robot paths of a host, {@code -autoconfig -verify} checks NDMP credentials given, {@code -extall} gives a host's robot, drive, density and media types and its feature flags,
 * {@code -startltid/-stopltid/-hosttype} start, stop and ask the device daemon, and
 * {@code -activate_host/-deactivate_host} (de)activate a media server, {@code -set_ndmp_attr} keeps
 * the NDMP host credentials; {@code nbemmcmd -listhosts /
 * -deletehost} list and delete media servers; {@code vmquery -add_host / -delete_host} add and check a device host; {@code nbsvrgrp} keeps the server groups;
 * {@code tpautoconf} gives the drive name fields and keeps the drive name rules; {@code bpstsinfo
 * -plugininfo} gives the storage server types.
 */
final class DeviceConfigHandlers {

    /** The console's robot types (code, identifier). */
    private static final List<String> ROBOT_TYPES = Arrays.asList("none", "acs", "ts8", "tc8", "odl", "tl8", "tl4", "tld");
    /** The console's drive types (code = position, 0 unused). */
    private static final List<String> DRIVE_TYPES = Arrays.asList("", "4mm", "8mm", "8mm2", "dlt", "dlt2", "hcart", "hcart2",
            "qscsi", "odisk", "dtf", "hcart3");

    private final Devices devices;
    private final MasterServerStandIn master;

    DeviceConfigHandlers(Devices devices, MasterServerStandIn master) {
        this.devices = devices;
        this.master = master;
    }

    private String host(String name) {
        return name == null || master.isOwnName(name) ? master.getMasterName() : name;
    }


    /** vmoprcmd -h host -devconfig/-extall/-startltid/-stopltid/-hosttype/-activate_host/-deactivate_host; null otherwise. */
    Answer vmoprcmd(Session s, List<String> argv) {
        List<String> a = DeviceMonitorHandlers.words(argv);
        String host = host(MasterServerStandIn.option(a, "-h"));
        synchronized (devices) {
            Devices.Host h = devices.host(host);
            if (a.contains("-devconfig")) {
                List<String> d = a.subList(a.indexOf("-devconfig") + 1, a.size());
                if (h == null) {
                    return Answer.fail(70, "vmoprcmd: cannot connect to vmd on host " + host);
                }
                if (d.contains("-dvirtualmachines") || d.contains("-virtual_machine")) {
                    return vmServer(d);
                }
                if (d.contains("-ddnh") || d.contains("-default_user_id")) {
                    return ndmpDefault(d);
                }
                return d.contains("-drive") ? drive(host, d) : d.contains("-robot") ? robot(host, d)
                        : d.contains("-nh") ? ndmpHost(host, d) : Answer.fail(1, "vmoprcmd: unsupported -devconfig option " + String.join(" ", d));
            }
            if (a.contains("-autoconfig") && a.contains("-verify")) {
                String filer = MasterServerStandIn.option(a, "-verify");
                // In this stub -verify succeeds whenever -user_id is given, without reaching the
                // NDMP host or checking any password, so wrong credentials pass; NetBackup's
                // verification does connect to the host.
                return h == null ? Answer.fail(70, "vmoprcmd: cannot connect to vmd on host " + host)
                        : a.contains("-user_id") ? Answer.ok("NDMP host " + filer + " credentials verified")
                        : Answer.fail(1, "vmoprcmd: no default NDMP credentials for " + filer);
            }
            if (a.contains("-autoconfig") && a.contains("-r")) {
                return h == null ? Answer.fail(70, "vmoprcmd: cannot connect to vmd on host " + host) : Answer.ok(robotPaths(host));
            }
            if (a.contains("-extall")) {
                return h == null ? Answer.fail(70, "vmoprcmd: cannot connect to vmd on host " + host) : Answer.ok(extall());
            }
            boolean start = a.contains("-startltid");
            if (start || a.contains("-stopltid") || a.contains("-hosttype")) {
                if (h == null) {
                    return Answer.fail(70, "vmoprcmd: cannot connect to vmd on host " + host);
                }
                if (a.contains("-hosttype")) {
                    return Answer.ok("HOSTTYPE 2W1 " + (h.ltidRunning ? 1 : 0) + " 2");
                }
                if (start == h.ltidRunning) {
                    return start ? new Answer(7, "ltid is already running", null) : Answer.fail(21, "ltid is not running");
                }
                h.ltidRunning = start;
                return Answer.ok();
            }
            if (a.contains("-set_ndmp_attr")) {
                return ndmp(host, a);
            }
            if (a.contains("-activate_host") || a.contains("-deactivate_host")) {
                if (h == null) {
                    return Answer.fail(1, "vmoprcmd: " + host + " is not a media server");
                }
                h.active = a.contains("-activate_host");
                return Answer.ok();
            }
        }
        return null;
    }

    /** The global NDMP credential: -ddnh shows it (status 74: none), -add/-update/-delete -default_user_id u [-password p -key k] set it. */
    private Answer ndmpDefault(List<String> d) {
        if (d.contains("-ddnh")) {
            return devices.ndmpDefaultUser.isEmpty() ? Answer.fail(74, "vmoprcmd: no global NDMP credentials")
                    : Answer.ok("TPC_DEV65 FILER * " + devices.ndmpDefaultUser + " *");
        }
        String user = d.contains("-delete") ? "" : MasterServerStandIn.option(d, "-default_user_id");
        if (user == null || d.contains("-add") && !devices.ndmpDefaultUser.isEmpty()) {
            return Answer.fail(1, "vmoprcmd: the global NDMP credentials cannot be changed so");
        }
        // Only the user name is kept: the password and key the command carries are ignored here,
        // whereas NetBackup stores them with the global credentials. -update keeps the existing
        // user.
        devices.ndmpDefaultUser = d.contains("-update") ? devices.ndmpDefaultUser : user;
        return Answer.ok();
    }

    /** -set_ndmp_attr -gui -raw (the host's credentials), [-preencoded -key k] -gui -insert/-update -auth filer user password, -gui -delete -auth filer, -quiet -verify filer. */
    private Answer ndmp(String host, List<String> a) {
        if (a.contains("-raw")) {
            List<String> out = new ArrayList<String>();
            for (Devices.NdmpHost x : devices.ndmpHosts) {
                if (x.mediaServer.equalsIgnoreCase(host)) {
                    out.add("AUTH " + x.name + " " + x.user);
                }
            }
            return Answer.ok(out);
        }
        String filer = MasterServerStandIn.option(a, a.contains("-verify") ? "-verify" : "-auth");
        Devices.NdmpHost n = null;
        for (Devices.NdmpHost x : devices.ndmpHosts) {
            n = x.name.equalsIgnoreCase(String.valueOf(filer)) && x.mediaServer.equalsIgnoreCase(host) ? x : n;
        }
        if (filer == null || (n == null) != a.contains("-insert")) {
            return Answer.fail(1, "vmoprcmd: NDMP host " + filer + (n == null ? " has no credentials on " : " already has credentials on ") + host);
        }
        if (a.contains("-verify")) {
            return Answer.ok("AUTH " + n.name + " " + n.user);
        }
        if (a.contains("-delete")) {
            devices.ndmpHosts.remove(n);
            return Answer.ok();
        }
        if (n == null) {
            n = new Devices.NdmpHost();
            n.name = filer;
            n.mediaServer = host;
            devices.ndmpHosts.add(n);
        }
        // The user is the word after the filer name in the -auth list. The password after it is
        // never stored in this stub, whereas NetBackup keeps it with the host's credentials.
        n.user = String.valueOf(MasterServerStandIn.option(a, filer));
        return Answer.ok();
    }

    /**
     * -devconfig -add -nh filer [-filer_user_id u | -user_id u -password p -key k] (global, filer or this media
     * server's credentials), -update -nh filer -filer_user_id u …, -delete -nh filer -filer_user_id/-user_id u.
     */
    private Answer ndmpHost(String host, List<String> d) {
        String filer = MasterServerStandIn.option(d, "-nh");
        String user = MasterServerStandIn.option(d, d.contains("-filer_user_id") ? "-filer_user_id" : "-user_id");
        int type = d.contains("-filer_user_id") ? 2 : user != null ? 3 : 1;
        Devices.NdmpHost n = null;
        for (Devices.NdmpHost x : devices.ndmpHosts) {
            n = x.name.equalsIgnoreCase(String.valueOf(filer)) && x.credType == type && (type != 3 || x.mediaServer.equalsIgnoreCase(host)) ? x : n;
        }
        if (filer == null || (n == null) != d.contains("-add")) {
            return Answer.fail(1, "vmoprcmd: NDMP host " + filer + (n == null ? " has no such credentials" : " already has these credentials"));
        }
        if (d.contains("-delete")) {
            devices.ndmpHosts.remove(n);
            return Answer.ok();
        }
        if (n == null) {
            n = new Devices.NdmpHost();
            n.name = filer;
            n.mediaServer = host;
            n.credType = type;
            devices.ndmpHosts.add(n);
        }
        // Only the user is stored; -password and -key are ignored in this stub, so deleting and
        // adding back an entry gives no error about the password.
        n.user = user == null ? "" : user;
        return Answer.ok();
    }

    /** -devconfig -dvirtualmachines (list), -add/-update/-delete -virtual_machine h -vm_user_id u -vm_type t [-requiredport p …]. */
    private Answer vmServer(List<String> d) {
        if (d.contains("-dvirtualmachines")) {
            List<String> out = new ArrayList<String>();
            for (Devices.VmServer v : devices.vmServers) {
                out.add("VIRTUAL_MACHINE 1 " + v.name + " " + v.type + " 0 \"-\" " + v.user + " " + v.port);
            }
            return Answer.ok(out);
        }
        String name = unquoted(MasterServerStandIn.option(d, "-virtual_machine"));
        int type = DeviceMonitorHandlers.number(String.valueOf(MasterServerStandIn.option(d, "-vm_type")));
        Devices.VmServer v = null;
        for (Devices.VmServer x : devices.vmServers) {
            v = x.name.equalsIgnoreCase(name) && x.type == type ? x : v;
        }
        if (name == null || !Arrays.asList(1, 2, 3, 4, 9).contains(type) || (v == null) != d.contains("-add")) {
            return Answer.fail(1, "vmoprcmd: VM server " + name + (v != null ? " already has credentials" : " has no credentials of type " + type));
        }
        if (d.contains("-delete")) {
            devices.vmServers.remove(v);
            return Answer.ok();
        }
        if (v == null) {
            v = new Devices.VmServer();
            v.name = name;
            v.type = type;
            devices.vmServers.add(v);
        }
        // The VM server's password is not kept; only the user and the required port are stored. A
        // missing or non-numeric -requiredport gives port 0 through Math.max, whatever number
        // returns for it.
        v.user = unquoted(String.valueOf(MasterServerStandIn.option(d, "-vm_user_id")));
        v.port = Math.max(0, DeviceMonitorHandlers.number(String.valueOf(MasterServerStandIn.option(d, "-requiredport"))));
        return Answer.ok();
    }

    /** A value the console quoted (and escaped) for the shell inside the quoted -devconfig options. */
    private static String unquoted(String value) {
        return value == null ? null : value.replace("\\", "").replace("\"", "");
    }

    /** -add/-update/-delete/-multiple_delete -drive …: drives of the host. */
    private Answer drive(String host, List<String> d) {
        if (d.contains("-multiple_delete") || d.contains("-delete")) {
            List<Devices.Drive> gone = new ArrayList<Devices.Drive>();
            String list = d.contains("-multiple_delete") ? MasterServerStandIn.option(d, "-drive") : null;
            for (String key : list != null ? list.split(":") : new String[] { MasterServerStandIn.option(d, "-asciiname") }) {
                Devices.Drive drive = list != null ? devices.drive(DeviceMonitorHandlers.number(key))
                        : key != null ? devices.drive(key) : devices.drive(DeviceMonitorHandlers.number(String.valueOf(MasterServerStandIn.option(d, "-index"))));
                if (drive == null) {
                    return Answer.fail(35, "vmoprcmd: drive " + key + " does not exist");
                }
                gone.add(drive);
            }
            devices.drives.removeAll(gone);
            return Answer.ok();
        }
        int type = DRIVE_TYPES.indexOf(String.valueOf(MasterServerStandIn.option(d, "-type")));
        if (type <= 0) {
            return Answer.fail(1, "vmoprcmd: invalid drive type " + MasterServerStandIn.option(d, "-type"));
        }
        boolean add = d.contains("-add");
        Devices.Drive drive = add ? new Devices.Drive() : devices.drive(DeviceMonitorHandlers.number(String.valueOf(MasterServerStandIn.option(d, "-drive"))));
        if (drive == null) {
            return Answer.fail(35, "vmoprcmd: drive " + MasterServerStandIn.option(d, "-drive") + " does not exist");
        }
        String name = MasterServerStandIn.option(d, add ? "-asciiname" : "-newasciiname");
        if (add && name == null) {
            name = (type < 6 ? "QUANTUM.DLT." : "HP.ULTRIUM.") + String.format("%03d", nextIndex());
        }
        if (name != null && devices.drive(name) != null && devices.drive(name) != drive) {
            return Answer.fail(42, "vmoprcmd: drive name " + name + " already exists");
        }
        String robotType = MasterServerStandIn.option(d, "-robtype");
        int robotNumber = robotType == null || "none".equals(robotType) ? -1 : DeviceMonitorHandlers.number(String.valueOf(MasterServerStandIn.option(d, "-robot")));
        Devices.Robot robot = devices.robot(robotNumber);
        int robotDrive = DeviceMonitorHandlers.number(String.valueOf(MasterServerStandIn.option(d, "-robdrnum")));
        if (robotNumber >= 0 && (robot == null || ROBOT_TYPES.indexOf(robotType) != robot.type)) {
            return Answer.fail(1, "vmoprcmd: robot " + robotType + "(" + robotNumber + ") does not exist");
        }
        for (Devices.Drive other : devices.drives) {
            if (robot != null && other != drive && other.robotNumber == robotNumber && other.robotDrive == robotDrive) {
                return Answer.fail(1, "vmoprcmd: robot drive number " + robotDrive + " is in use");
            }
        }
        if (d.contains("-preview")) {
            return Answer.ok(name);
        }
        if (add) {
            drive.index = nextIndex();
            drive.host = host;
            drive.path = String.valueOf(MasterServerStandIn.option(d, "-path"));
            drive.serialNumber = "SN" + (1000 + drive.index);
            devices.drives.add(drive);
        }
        drive.name = name != null ? name : drive.name;
        drive.type = type;
        drive.robotNumber = robotNumber;
        drive.robotDrive = robot == null ? 0 : robotDrive;
        if (MasterServerStandIn.option(d, "-cleanfreq") != null) {
            drive.cleaningFrequency = DeviceMonitorHandlers.number(MasterServerStandIn.option(d, "-cleanfreq"));
        }
        return Answer.ok(drive.name);
    }

    /** The robots attached to a host (configured or not): keyword, inquiry, serial, port, bus, target, lun, path, volume header, tape alert. */
    private List<String> robotPaths(String host) {
        List<String> out = new ArrayList<String>();
        for (List<Devices.Robot> list : List.of(devices.robots, devices.unconfiguredRobots)) {
            for (Devices.Robot r : list) {
                if (r.host.equalsIgnoreCase(host) && !r.path.isEmpty()) {
                    out.add("ROBOT " + ROBOT_TYPES.get(r.type).toUpperCase() + "~LIBRARY " + r.serialNumber + " -1 -1 -1 -1 " + r.path + " - -");
                }
            }
        }
        return out;
    }

    private int nextIndex() {
        int next = 0;
        for (Devices.Drive drive : devices.drives) {
            next = Math.max(next, drive.index + 1);
        }
        return next;
    }

    /** -add/-update -robot n -robtype t [-cntlhost h | -robpath p …] -vdbhost h; -multiple_delete -robot n:m. */
    private Answer robot(String host, List<String> d) {
        if (d.contains("-multiple_delete")) {
            for (String n : String.valueOf(MasterServerStandIn.option(d, "-robot")).split(":")) {
                Devices.Robot r = devices.robot(DeviceMonitorHandlers.number(n));
                if (r == null) {
                    return Answer.fail(1, "vmoprcmd: robot " + n + " does not exist");
                }
                devices.robots.remove(r);
                for (Devices.Drive drive : devices.drives) {
                    if (drive.robotNumber == r.number) {
                        drive.robotNumber = -1;
                    }
                }
            }
            return Answer.ok();
        }
        int number = DeviceMonitorHandlers.number(String.valueOf(MasterServerStandIn.option(d, "-robot")));
        int type = ROBOT_TYPES.indexOf(String.valueOf(MasterServerStandIn.option(d, "-robtype")));
        if (number < 0 || type <= 0) {
            return Answer.fail(1, "vmoprcmd: invalid robot " + MasterServerStandIn.option(d, "-robtype") + "(" + MasterServerStandIn.option(d, "-robot") + ")");
        }
        Devices.Robot r = devices.robot(number);
        if (d.contains("-add") == (r != null)) {
            return Answer.fail(1, "vmoprcmd: robot number " + number + (r != null ? " is in use" : " does not exist"));
        }
        if (r == null) {
            r = new Devices.Robot();
            r.number = number;
            r.serialNumber = "RB" + (1000 + number);
            devices.robots.add(r);
        }
        r.type = type;
        r.host = host;
        r.controlHost = MasterServerStandIn.option(d, "-cntlhost") != null ? MasterServerStandIn.option(d, "-cntlhost") : "";
        r.path = MasterServerStandIn.option(d, "-robpath") != null ? MasterServerStandIn.option(d, "-robpath") : r.path;
        return Answer.ok();
    }

    /**
     * Types and feature flags of the host (licensed features off); a robot's drive types and a media type's valid drives are masks
     * of the DRIVETYPE codes (bit = code); media types, their defaults and equivalents are the console's media type codes.
     */
    private static List<String> extall() {
        // The same fixed list is returned for every host in this stub, whatever devices or
        // licences it has. NetBackup reports the types and attributes of the host that is asked.
        return Arrays.asList(
                "ROBOTIC 0 none NONE 1073741823 1048575 13 11 -1 -1 -1 -1 1 0 0 NONE - Not Robotic",
                "ROBOTIC 1 acs ACS 251918401 10480 6 6 0 0 -1 -1 3 268435454 0 ACS - Automated Cartridge System",
                "ROBOTIC 5 tl8 TL8 806092849 4108 16 4 0 16000 16000 -1 1 0 0 TL8 - Tape Library 8MM",
                "ROBOTIC 7 tld TLD 1070594161 15612 13 11 1 16000 16000 -1 3 0 0 TLD - Tape Library DLT",
                "DENSITY 13 dlt 271619 5 0 0 dlt - DLT Cartridge",
                "DENSITY 6 hcart 407811 6 0 0 hcart - 1/2 Inch Cartridge",
                "DENSITY 14 hcart2 407811 11 0 0 hcart2 - 1/2 Inch Cartridge 2",
                "DRIVETYPE 4 dlt 13 5 DLT Cartridge (dlt)",
                "DRIVETYPE 5 dlt2 15 16 DLT Cartridge 2 (dlt2)",
                "DRIVETYPE 6 hcart 6 6 1/2\" Cartridge (hcart)",
                "DRIVETYPE 7 hcart2 14 11 1/2\" Cartridge 2 (hcart2)",
                "DRIVETYPE 11 hcart3 20 14 1/2\" Cartridge 3 (hcart3)",
                "MEDIATYPE 5 dlt DLT 16 0 DLT cartridge tape",
                "MEDIATYPE 16 dlt2 DLT2 32 0 DLT cartridge tape 2",
                "MEDIATYPE 6 hcart HCART 64 0 1/2\" cartridge tape",
                "MEDIATYPE 11 hcart2 HCART2 128 0 1/2\" cartridge tape 2",
                "MEDIATYPE 14 hcart3 HCART3 2048 0 1/2\" cartridge tape 3",
                "ATTRIBUTE REMOTE_HOST_SUPPORT y",
                "ATTRIBUTE LIBRARY_SHARING n",
                "ATTRIBUTE NDMP n",
                "ATTRIBUTE MULTIHOSTED_DRIVES n",
                "ATTRIBUTE MAX_ROBOTS_PER_SERVER 128",
                "ATTRIBUTE MAX_DRIVES_PER_SERVER 128",
                "ATTRIBUTE MAX_SLOTS_PER_DEVICE 0",
                "ATTRIBUTE DEVICE_QUALIFICATION y",
                "ATTRIBUTE DISK_OPTIMIZATION n");
    }

    /** nbemmcmd -listhosts -nbservers / -list_app_clusters, -deletehost -machinename h -machinetype media; null otherwise. */
    Answer nbemmcmd(Session s, List<String> argv) {
        List<String> a = DeviceMonitorHandlers.words(argv);
        synchronized (devices) {
            if (a.contains("-listhosts") && a.contains("-nbservers")) {
                List<String> out = new ArrayList<String>();
                for (Devices.Host h : devices.mediaServers) {
                    out.add(h.name);
                }
                return Answer.ok(out);
            }
            if (a.contains("-listhosts") && a.contains("-list_app_clusters")) {
                return Answer.ok();
            }
            if (a.contains("-deletehost") && "ndmp".equals(MasterServerStandIn.option(a, "-machinetype"))) {
                String name = MasterServerStandIn.option(a, "-machinename");
                return devices.ndmpHosts.removeIf(n -> n.name.equalsIgnoreCase(name)) ? Answer.ok()
                        : Answer.fail(1, "nbemmcmd: " + name + " is not an NDMP host");
            }
            if (a.contains("-deletehost") && "virtual_machine".equals(MasterServerStandIn.option(a, "-machinetype"))) {
                devices.vmServers.removeIf(v -> v.name.equalsIgnoreCase(MasterServerStandIn.option(a, "-machinename")));
                return Answer.ok();
            }
            if (a.contains("-deletehost") && "media".equals(MasterServerStandIn.option(a, "-machinetype"))) {
                Devices.Host h = devices.host(host(MasterServerStandIn.option(a, "-machinename")));
                if (h == null) {
                    return refused("nbemmcmd: " + MasterServerStandIn.option(a, "-machinename") + " is not a media server");
                }
                if (devices.drives.stream().anyMatch(d -> d.host.equalsIgnoreCase(h.name))
                        || devices.robots.stream().anyMatch(r -> r.host.equalsIgnoreCase(h.name))) {
                    return refused("nbemmcmd: " + h.name + " still has devices configured");
                }
                devices.mediaServers.remove(h);
                return Answer.ok();
            }
        }
        return null;
    }

    /** A refusal of nbemmcmd: its banner line, then the message, in the output where the console reads it. */
    private static Answer refused(String message) {
        return new Answer(1, message, List.of("NBEMMCMD, Version: 8.1", message));
    }

    /** vmquery -h host -add_host h / -delete_host h: the device hosts the media manager knows (-add_host adds a media server; the host record itself goes with nbemmcmd -deletehost); null otherwise. */
    Answer vmquery(Session s, List<String> argv) {
        List<String> a = DeviceMonitorHandlers.words(argv);
        String add = MasterServerStandIn.option(a, "-add_host");
        String delete = MasterServerStandIn.option(a, "-delete_host");
        if (add == null && delete == null) {
            return null;
        }
        synchronized (devices) {
            Devices.Host h = devices.host(host(add != null ? add : delete));
            if (add != null && h != null) {
                return Answer.fail(1, "vmquery: " + add + " is already a device host");
            }
            if (delete != null && h == null) {
                return Answer.fail(1, "vmquery: " + delete + " is not a device host");
            }
            if (add != null) {
                h = new Devices.Host();
                h.name = add;
                devices.mediaServers.add(h);
            }
            return Answer.ok();
        }
    }

    /** nbsvrgrp -list/-add/-update/-delete -grpname g …: the server groups. */
    Answer nbsvrgrp(Session s, List<String> argv) {
        List<String> a = DeviceMonitorHandlers.words(argv);
        String name = MasterServerStandIn.option(a, "-grpname");
        synchronized (devices) {
            Devices.ServerGroup g = name == null ? null : devices.serverGroup(name);
            if (a.contains("-list")) {
                List<String> out = new ArrayList<String>();
                for (Devices.ServerGroup x : devices.serverGroups) {
                    if (MasterServerStandIn.option(a, "-grptype") == null || x.type.equals(MasterServerStandIn.option(a, "-grptype"))) {
                        out.add("SVRGRP " + x.name + " " + x.type + " " + x.state + " " + String.join(":", x.members) + " " + x.description);
                    }
                }
                return Answer.ok(out);
            }
            if (name == null || a.contains("-add") == (g != null)) {
                return Answer.fail(1, "nbsvrgrp: server group " + name + (g != null ? " already exists" : " does not exist"));
            }
            if (a.contains("-delete")) {
                devices.serverGroups.remove(g);
                return Answer.ok();
            }
            if (g == null) {
                g = new Devices.ServerGroup();
                g.name = name;
                devices.serverGroups.add(g);
            }
            members(g.members, MasterServerStandIn.option(a, "-server"), true);
            members(g.members, MasterServerStandIn.option(a, "-addsvr"), true);
            members(g.members, MasterServerStandIn.option(a, "-remsvr"), false);
            g.type = MasterServerStandIn.option(a, "-grptype");
            g.state = MasterServerStandIn.option(a, "-grpstate");
            int k = a.indexOf("-description");
            g.description = k < 0 ? "" : String.join(" ", a.subList(k + 1, a.size())).replace("\"", "");
            return Answer.ok();
        }
    }

    /** name:type:name:type… added to or removed from the members as name:typecode. */
    private static void members(List<String> members, String list, boolean add) {
        String[] p = list == null ? new String[0] : list.split(":");
        for (int i = 0; i + 1 < p.length; i += 2) {
            String m = p[i] + ":" + Math.max(1, Arrays.asList("", "media", "ndmp", "master", "", "cluster").indexOf(p[i + 1]));
            members.remove(m);
            if (add) {
                members.add(m);
            }
        }
    }

    /** tpautoconf -get_field_names / -all -list_rule -java / (-h host | -global) -add_rule/-update_rule r / -delete_rule. */
    Answer tpautoconf(Session s, List<String> argv) {
        List<String> a = DeviceMonitorHandlers.words(argv);
        if (a.contains("-get_field_names")) {
            // The drive name fields are a fixed line here, the same for every host.
            return Answer.ok("TPAC60 VENDOR Vendor~ID PRODUCT Product~ID SERIAL Serial~Number INDEX Drive~Index"
                    + " HOST Host~Name ROBOT_NUM Robot~Number ROBOT_TYPE Robot~Type #INQUIRY Inquiry");
        }
        synchronized (devices) {
            if (a.contains("-list_rule")) {
                StringBuilder out = new StringBuilder("TPAC60");
                devices.driveNameRules.forEach((host, rule) -> out.append(' ').append(host).append(' ').append(rule));
                return Answer.ok(out.toString());
            }
            String host = a.contains("-global") ? "GLOBAL" : host(MasterServerStandIn.option(a, "-h"));
            String old = devices.driveNameRules.get(host);
            if (a.contains("-delete_rule") && old != null && !"GLOBAL".equals(host)) {
                devices.driveNameRules.remove(host);
                return Answer.ok();
            }
            String rule = MasterServerStandIn.option(a, a.contains("-add_rule") ? "-add_rule" : "-update_rule");
            if (rule == null || a.contains("-add_rule") == (old != null)) {
                return Answer.fail(1, "tpautoconf: " + (old != null ? "a drive name rule for " + host + " exists" : "no drive name rule to change for " + host));
            }
            devices.driveNameRules.put(host, rule.replace("\"", ""));
            return Answer.ok();
        }
    }

    /** bpstsinfo -plugininfo: the storage server types (disk plug-ins) of the host; null for other options. */
    Answer bpstsinfo(Session s, List<String> argv) {
        if (!argv.contains("-plugininfo")) {
            return null;
        }
        // Every host reports the same three disk plug-ins with the same versions in this stub;
        // NetBackup lists the plug-ins installed on the host that is asked.
        List<String> out = new ArrayList<String>();
        for (String[] p : new String[][] { { "libstspibasicdisk.so", "STSBasicDisk:", "BasicDisk" },
                { "libstspiadvanceddisk.so", "AdvancedDisk:", "AdvancedDisk" }, { "libstspipd.so", "PureDisk:", "PureDisk" } }) {
            out.addAll(Arrays.asList("Plugin Info:", "    Plugin Name: " + p[0], "    Prefix: " + p[1],
                    "    Label: " + p[2] + " plug-in", "    Build Version: 11", "    Operating Version: 11"));
        }
        return Answer.ok(out);
    }

    void install() {
        master.addCommandPart("bpstsinfo", this::bpstsinfo);
        master.addCommand("tpautoconf", this::tpautoconf);
        master.addCommandPart("vmoprcmd", this::vmoprcmd);
        master.addCommandPart("nbemmcmd", this::nbemmcmd);
        master.addCommandPart("vmquery", this::vmquery);
        master.addCommand("nbsvrgrp", this::nbsvrgrp);
    }
}
