package stubs.master.bmr;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import vrts.nbu.admin.bmr.db.CONFIG_TYPE;
import vrts.nbu.admin.bmr.db.Config;
import vrts.nbu.admin.bmr.db.OPERATIONAL_STATE;
import vrts.nbu.admin.bmr.db.P2VRestoreTask;
import vrts.nbu.admin.bmr.db.RestoreTask;
import vrts.nbu.admin.bmr.db.SRT_STATE;
import vrts.nbu.admin.bmr.db.Srt;
import vrts.nbu.admin.bmr.db.System;
import vrts.nbu.admin.bmr.db.TASK_STATE;
import vrts.nbu.admin.bmr.db.VE_TYPE;
import stubs.master.MasterServerStandIn.Answer;
import stubs.master.MasterServerStandIn.Session;

/**
 * Part of the stand-in master server (not the product): the BMR commands that prepare and change tasks
 * and edit configurations, answered from {@link BmrState}. {@code bmrprep -restore} queues a restore task
 * of a client's configuration on a ready SRT, {@code bmrprep -discover} a discover task; {@code bmrc
 * -operation change -resource restoretask} sets a restore task's state; {@code bmrconfig -operation change
 * -resource system} sets the processors or memory of a configuration that is not a saved one, and
 * {@code bmrconfig -operation initialize} replaces its network, disk, device or driver resources with those
 * of another configuration; {@code bmrconfig -operation verify} passes a configuration the client has; {@code bmrb2v} queues a conversion to a virtual machine; {@code bmrconfig -operation map} maps a resource and
 * {@code -operation add|delete -resource physicalvolume} adds or removes a Linux physical volume ({@link BmrMapCommands}).
 */
final class BmrTaskCommands {

    private final BmrState state;
    private final BmrCommands bmrs;
    private final BmrMapCommands maps;
    private final Map<String, List<String>> files;

    BmrTaskCommands(BmrState state, BmrCommands bmrs, Map<String, List<String>> files) {
        this.state = state;
        this.bmrs = bmrs;
        this.files = files;
        this.maps = new BmrMapCommands(state);
    }

    Answer bmrprep(Session s, List<String> argv) {
        Map<String, String> o = BmrCommands.options(argv);
        synchronized (state) {
            List<Object> srt = bmrs.find("Srt", "Name", o.get("-srt"));
            if (srt.isEmpty() || ((Srt) srt.get(0)).getState() != SRT_STATE.READY) {
                return BmrCommands.fail("bmrprep: SRT " + o.get("-srt") + " does not exist or is not ready");
            }
            long now = java.lang.System.currentTimeMillis() / 1000;
            String common = "<Id>" + state.newId() + "</Id><ConfigName>%s</ConfigName><Logging>" + (o.containsKey("-logging") ? 1 : 0)
                    + "</Logging><RunEp>" + (o.containsKey("-runep") ? 1 : 0) + "</RunEp><CreateTime>" + now + "</CreateTime><SrtName>"
                    + o.get("-srt") + "</SrtName><State>QUEUED</State><Operation>READY</Operation><SrtId>"
                    + BmrState.id(srt.get(0)) + "</SrtId>";
            String task;
            if (o.containsKey("-restore")) {
                String client = o.get("-client");
                Config config = (Config) bmrs.find("Config", "ClientName", client).stream()
                        .filter(c -> ((Config) c).getName().equals(o.get("-config"))).findFirst().orElse(null);
                if (config == null) {
                    return BmrCommands.fail("bmrprep: client " + client + " has no configuration " + o.get("-config"));
                }
                if (!bmrs.find("RestoreTask", "ClientName", client).isEmpty()) {
                    return BmrCommands.fail("bmrprep: client " + client + " already has a restore task");
                }
                task = "<RestoreTask><ClientName>" + client + "</ClientName>" + String.format(common, config.getName())
                        + "<QuickFormat>" + (o.containsKey("-quickformat") ? 1 : 0) + "</QuickFormat><SystemOnly>"
                        + (o.containsKey("-systemonly") ? 1 : 0) + "</SystemOnly><ImportVgs>" + (o.containsKey("-import") ? 1 : 0)
                        + "</ImportVgs><Ddr>0</Ddr><SaveVendor>0</SaveVendor><ActiveDirectory>0</ActiveDirectory>"
                        + "<CachedCatalogs>0</CachedCatalogs><EndDate>0</EndDate><WfpName></WfpName><ConfigId>" + config.getId() + "</ConfigId></RestoreTask>";
            } else if (o.containsKey("-discover")) {
                task = "<DiscoverTask><ClientName>" + o.get("-newconfig") + "</ClientName>"
                        + String.format(common, o.get("-newconfig")) + "<IpAddress>" + address(o.get("-address")) + "</IpAddress><Netmask>"
                        + address(o.getOrDefault("-netmask", "")) + "</Netmask><MacAddress>" + o.getOrDefault("-mac", "")
                        + "</MacAddress><DefaultGateway>" + address(o.getOrDefault("-default", "")) + "</DefaultGateway><ServerIpAddress>"
                        + address(o.getOrDefault("-server", "")) + "</ServerIpAddress><ServerGateway>"
                        + address(o.getOrDefault("-gateway", "")) + "</ServerGateway><Architecture>"
                        + o.getOrDefault("-architecture", "") + "</Architecture><Console>" + o.getOrDefault("-console", "")
                        + "</Console><ConfigId>0</ConfigId></DiscoverTask>";
            } else {
                return BmrCommands.fail("bmrprep: -restore or -discover is required");
            }
            byte[] b = ("<BMR>" + task + "</BMR>").getBytes(StandardCharsets.UTF_8);
            try {
                state.db.readXml(b, b.length);
            } catch (Exception e) {
                return BmrCommands.fail("bmrprep: " + e.getMessage());
            }
            return Answer.ok();
        }
    }

    /**
     * Queues the conversion of a client's configuration to a virtual machine with a VE profile: a P2VRestoreTask
     * named after the VE configuration file's name="..." line; a client converts one at a time.
     */
    Answer bmrb2v(Session s, List<String> argv) {
        Map<String, String> o = BmrCommands.options(argv);
        synchronized (state) {
            Config config = config(o.get("-C"), o.get("-config"));
            if (config == null || bmrs.find("VmwareProfileOptions", "ProfileName", o.get("-veprofile")).isEmpty()) {
                return BmrCommands.fail("bmrb2v: client " + o.get("-C") + " has no configuration " + o.get("-config")
                        + ", or there is no VE profile " + o.get("-veprofile"));
            }
            if (!bmrs.find("P2VRestoreTask", "ClientName", o.get("-C")).isEmpty()) {
                return BmrCommands.fail("bmrb2v: client " + o.get("-C") + " already has a conversion task");
            }
            String vm = files.getOrDefault(o.get("-veconfig"), List.of()).stream().filter(l -> l.startsWith("name="))
                    .map(l -> l.substring(5).replace("\"", "")).findFirst().orElse(o.get("-C"));
            P2VRestoreTask t = new P2VRestoreTask();
            t.setId(state.newId());
            t.setClientName(config.getClientName());
            t.setConfigName(config.getName());
            t.setConfigId(config.getId());
            t.setState(TASK_STATE.getIntVal("QUEUED"));
            t.setOperation(OPERATIONAL_STATE.getIntVal("READY"));
            t.setSystemOnly(o.containsKey("-systemOnly"));
            t.setCreateTime(java.lang.System.currentTimeMillis() / 1000);
            t.setVeType(VE_TYPE.getIntVal("VMWARE"));
            t.setVmName(vm);
            t.setProfileName(o.get("-veprofile"));
            state.db.m_vP2VRestoreTask.add(t);
            return Answer.ok("The conversion of " + config.getClientName() + " to virtual machine " + vm + " is queued.");
        }
    }

    /** A dotted IPv4 address as the number the BMR records keep (0 if it is none). */
    static long address(String dotted) {
        long n = 0;
        String[] p = dotted.split("\\.");
        if (p.length != 4) {
            return 0;
        }
        for (String part : p) {
            n = n * 256 + Integer.parseInt(part);
        }
        return n;
    }

    Answer bmrc(Session s, List<String> argv) {
        Map<String, String> o = BmrCommands.options(argv);
        if (!"change".equals(o.get("-operation")) || !"restoretask".equals(o.get("-resource"))) {
            return BmrCommands.fail("bmrc: operation not supported");
        }
        synchronized (state) {
            List<Object> tasks = bmrs.find("RestoreTask", "ClientName", o.get("-client"));
            if (tasks.isEmpty()) {
                return BmrCommands.fail("bmrc: client " + o.get("-client") + " has no restore task");
            }
            RestoreTask t = (RestoreTask) tasks.get(0);
            t.setState(Integer.parseInt(o.getOrDefault("-state", String.valueOf(t.getState()))));
            t.setOperation(Integer.parseInt(o.getOrDefault("-progress", String.valueOf(t.getOperation()))));
            return Answer.ok();
        }
    }

    /** The tables of a kind of resource that bmrconfig -operation initialize takes from another configuration. */
    static boolean ofKind(String kind, String table) {
        boolean network = table.contains("Network") || table.contains("Gateway") || table.contains("HostList")
                || table.contains("DomainSearch");
        boolean device = table.contains("Device") || table.contains("Pnp");
        boolean driver = table.contains("Driver") || table.contains("Package");
        switch (kind) {
        case "network":
            return network;
        case "device":
            return device;
        case "driver":
            return driver;
        default:
            return !network && !device && !driver && !table.equals("System") && !table.equals("Esm")
                    && !table.startsWith("Config") && !table.startsWith("WindowsSystem");
        }
    }

    /** A configuration of a client, or null. */
    private Config config(String client, String name) {
        return (Config) bmrs.find("Config", "ClientName", client).stream().filter(c -> ((Config) c).getName().equals(name))
                .findFirst().orElse(null);
    }

    /** Replaces a configuration's resources of one kind with those of another configuration (a discovered one by name). */
    private Answer initialize(Map<String, String> o) throws Exception {
        Config target = config(o.get("-client"), o.get("-configuration"));
        String source = o.get("-sourceconfiguration");
        Config from = o.containsKey("-sourceclient") ? config(o.get("-sourceclient"), source)
                : (Config) bmrs.find("Config", "Name", source).stream().filter(c -> ((Config) c).getType() == CONFIG_TYPE.DISCOVERED).findFirst()
                        .orElse(null);
        if (target == null || from == null || target.getType() == CONFIG_TYPE.SAVED) {
            return BmrCommands.fail("bmrconfig: configuration " + o.get("-configuration") + " or " + source
                    + " does not exist, or the target is a saved configuration, which cannot be edited");
        }
        String kind = o.get("-resource");
        state.remove(state.tree(target.getId(), t -> ofKind(kind, t)));
        state.copyTree(from.getId(), target.getId(), t -> ofKind(kind, t));
        return Answer.ok();
    }

    Answer bmrconfig(Session s, List<String> argv) {
        Map<String, String> o = BmrCommands.options(argv);
        boolean pv = "physicalvolume".equals(o.get("-resource")) && List.of("add", "delete").contains(o.get("-operation"));
        if ("initialize".equals(o.get("-operation")) || "map".equals(o.get("-operation")) || pv) {
            synchronized (state) {
                try {
                    Config config = config(o.get("-client"), o.get("-configuration"));
                    if ("map".equals(o.get("-operation")) || pv) {
                        return config == null || config.getType() == CONFIG_TYPE.SAVED ? BmrCommands.fail("bmrconfig: configuration "
                                + o.get("-configuration") + " does not exist or is a saved one")
                                : pv ? maps.physicalVolume(config, o, argv) : maps.map(config, o, argv);
                    }
                    return initialize(o);
                } catch (Exception e) {
                    return BmrCommands.fail("bmrconfig: " + e.getMessage());
                }
            }
        }
        // Verify here passes any configuration that the client has under that name, while the real
        // bmrconfig verify also checks that the configuration's resources are consistent enough to
        // restore from.
        if ("verify".equals(o.get("-operation"))) {
            synchronized (state) {
                return config(o.get("-client"), o.get("-configuration")) == null ? BmrCommands.fail("bmrconfig: client "
                        + o.get("-client") + " has no configuration " + o.get("-configuration")) : Answer.ok();
            }
        }
        // Every other operation or resource fails here, while the real bmrconfig also lists, adds,
        // deletes and changes a configuration's other resources, such as disks, volumes, file
        // systems and network interfaces.
        if (!"change".equals(o.get("-operation")) || !"system".equals(o.get("-resource"))) {
            return BmrCommands.fail("bmrconfig: operation " + o.get("-operation") + " of " + o.get("-resource")
                    + " is not supported by this server");
        }
        synchronized (state) {
            Config config = config(o.get("-client"), o.get("-configuration"));
            if (config == null || config.getType() == CONFIG_TYPE.SAVED) {
                return BmrCommands.fail("bmrconfig: configuration " + o.get("-configuration")
                        + " does not exist or is a saved configuration, which cannot be edited");
            }
            System sys = (System) bmrs.find("System", "ConfigId", String.valueOf(config.getId())).get(0);
            String[] a = o.getOrDefault("-attributes", "").split("=", 2);
            if (a.length == 2 && a[0].equals("cpu")) {
                sys.setNumberOfCPUs(Integer.parseInt(a[1]));
            } else if (a.length == 2 && a[0].equals("memory")) {
                sys.setTotalPhysicalMemorySize(Long.parseLong(a[1]));
            } else {
                return BmrCommands.fail("bmrconfig: attribute " + o.get("-attributes") + " is not supported");
            }
            return Answer.ok();
        }
    }
}
