package stubs.master.hosts;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubs.master.MasterServerStandIn;
import stubs.master.MasterServerStandIn.Answer;
import stubs.master.MasterServerStandIn.Session;

/**
 * Part of the stand-in master server (not the product): the hosts area's commands, answered from
 * {@link HostRecords}: {@code nbemmcmd -listhosts} (the master and media servers), {@code bpclient}
 * (client attributes and granular proxies) and {@code nbseccmd -setuptrustedmaster}.
 */
final class HostCommands {

    private static final String NO_ENTITY = "no entity was found";

    private final MasterServerStandIn master;
    private final HostRecords records;

    HostCommands(MasterServerStandIn master, HostRecords records) {
        this.master = master;
        this.records = records;
    }

    void install() {
        master.addCommandPart("nbemmcmd", this::nbemmcmd);
        master.addCommandPart("bpclient", this::bpclient);
        master.addCommand("nbseccmd", this::nbseccmd);
        master.addCommand("bpconfig", this::bpconfig);
        master.addRequest("UPDATE_HOST_CONFIG", this::updateHostConfig);
        master.addRequest("HOST_INFO", this::hostInfo);
    }

    /** A host's kind (master 0, client 2), platform "hardware,os", release, install path and actual OS. */
    private Answer hostInfo(Session s, List<String> a) {
        String host = a.isEmpty() || a.get(0) == null ? "" : a.get(0);
        if (!master.isKnownHost(host)) {
            return Answer.fail(48, "client hostname could not be found: " + host);
        }
        boolean own = master.isOwnName(host);
        String[] p;
        synchronized (records) {
            p = records.platforms.getOrDefault(own ? "" : host.toLowerCase(), "Linux,Linux").split(",");
        }
        String bin = p[1].startsWith("Windows") ? "C:\\Program Files\\CyviRa\\bin\\" : "/usr/openv/cyvira/bin/";
        return Answer.ok((own ? "Master" : "Client") + ";" + p[0] + "," + p[1] + ";8.1;CyviRa;8.1;810000;" + bin + ";"
                + p[1] + ";" + (own ? 0 : 2) + ";1;8.1;");
    }

    /** A host's KEY=value lines; a key on several lines (SERVER, MEDIA_SERVER) keeps all its values, tab-separated as the console reads them. */
    private Answer updateHostConfig(Session s, List<String> a) {
        Map<String, String> in = new java.util.LinkedHashMap<String, String>();
        for (String line : a.subList(Math.min(1, a.size()), a.size())) {
            int eq = line == null ? -1 : line.indexOf('=');
            if (eq <= 0) {
                return Answer.fail(MasterServerStandIn.STATUS_FAILED, "Invalid configuration line: " + line);
            }
            in.merge(line.substring(0, eq).trim(), line.substring(eq + 1).trim(), (x, y) -> x + "\t" + y);
        }
        master.configOf(a.isEmpty() ? "" : a.get(0)).putAll(in);
        return Answer.ok();
    }


    /**
     * nbemmcmd -listhosts [-masterServer m] -emmname e -parsable: one parsable line a server;
     * nbemmcmd -brief -listsettings|-changesetting -option value ... -machinename h: a server's media settings.
     */
    private Answer nbemmcmd(Session s, List<String> argv) {
        if (argv.contains("-listsettings") || argv.contains("-changesetting")) {
            return emmSettings(argv);
        }
        if (!argv.contains("-listhosts") || !argv.contains("-emmname") || argv.contains("-machinename")
                || argv.contains("-servers_in_emm_cluster") || argv.contains("-list_puredisk_media_servers")) {
            return null;
        }
        List<String> lines = new ArrayList<String>();
        lines.add(hostLine(master.getMasterName(), HostRecords.MASTER));
        synchronized (records) {
            for (String m : records.mediaServers) {
                lines.add(hostLine(m, HostRecords.MEDIA));
            }
        }
        return Answer.ok(lines);
    }

    private Answer emmSettings(List<String> argv) {
        String host = MasterServerStandIn.option(argv, "-machinename");
        synchronized (records) {
            Map<String, String> settings = host == null ? null
                    : records.emmSettings.get(master.isOwnName(host) ? master.getMasterName().toLowerCase() : host.toLowerCase());
            if (settings == null) {
                return Answer.fail(227, "nbemmcmd: no media settings for " + host);
            }
            if (argv.contains("-listsettings")) {
                List<String> lines = new ArrayList<String>();
                settings.forEach((k, v) -> lines.add(k + "=\"" + v + "\""));
                return Answer.ok(lines);
            }
            Map<String, String> changed = new java.util.LinkedHashMap<String, String>();
            for (int i = argv.indexOf("-changesetting") + 1; i + 1 < argv.size(); i += 2) {
                String key = argv.get(i).substring(1).toUpperCase();
                if (key.equals("EMMNAME") || key.equals("EMMPORT") || key.equals("MACHINENAME")) {
                    continue;
                }
                if (!argv.get(i).startsWith("-") || !(settings.containsKey(key) || key.startsWith("NBUFS_") || key.equals("SHAREDDISK_MOUNT_POINT"))) {
                    return Answer.fail(1, "nbemmcmd: unsupported setting " + argv.get(i));
                }
                changed.put(key, argv.get(i + 1));
            }
            settings.putAll(changed);
            return Answer.ok();
        }
    }

    /** Fields by position: cluster, name, type (7), version (10; the master and media servers run 8.1.2), OS (11, 16 = linux), active node (13). */
    private static String hostLine(String name, int type) {
        return "host - " + name + " 0 0 0 0 " + type + " 0 0 812000 16 0 " + name;
    }

    /** bpclient -M m -All -l | -client c -granular_proxy -l | -client c -add|-update|-delete [attributes]. */
    private Answer bpclient(Session s, List<String> argv) {
        String client = MasterServerStandIn.option(argv, "-client");
        synchronized (records) {
            if (argv.contains("-All") && argv.contains("-l")) {
                return listAll();
            }
            if (client == null) {
                return null;
            }
            HostRecords.ClientAttributes a = records.attributes.get(client);
            if (argv.contains("-l")) {
                if (!argv.contains("-granular_proxy")) {
                    return null;
                }
                return a == null || a.granularProxy == null ? Answer.fail(227, NO_ENTITY)
                        : Answer.ok("Client Name: " + client, "Granular Proxy Server:", a.granularProxy);
            }
            if (argv.contains("-delete")) {
                return records.attributes.remove(client) == null ? Answer.fail(227, NO_ENTITY) : Answer.ok();
            }
            boolean add = argv.contains("-add");
            if (!add && !argv.contains("-update")) {
                return null;
            }
            if (add && a != null && !argv.contains("-granular_proxy")) {
                return Answer.fail(1, "bpclient: client " + client + " already exists");
            }
            if (!add && a == null) {
                return Answer.fail(227, NO_ENTITY);
            }
            HostRecords.ClientAttributes changed = a == null ? new HostRecords.ClientAttributes() : a;
            String error = apply(argv, changed);
            if (error != null) {
                return Answer.fail(1, "bpclient: " + error);
            }
            records.attributes.put(client, changed);
            return Answer.ok();
        }
    }

    private Answer listAll() {
        if (records.attributes.isEmpty()) {
            return Answer.fail(227, NO_ENTITY);
        }
        List<String> lines = new ArrayList<String>();
        for (Map.Entry<String, HostRecords.ClientAttributes> e : records.attributes.entrySet()) {
            HostRecords.ClientAttributes a = e.getValue();
            lines.add("Client Name: " + e.getKey());
            lines.add("Current Host:");
            lines.add("Hostname: " + e.getKey());
            lines.add("Attributes:");
            lines.add(String.join(" ", a.values));
            lines.add("");
            lines.add("CLIENT OFFLINE BACKUP");
            lines.add(a.offlineBackup);
            lines.add("CLIENT OFFLINE RESTORE");
            lines.add(a.offlineRestore);
            lines.add("");
        }
        return Answer.ok(lines);
    }

    /** Positions in the attribute line of the single-value options. */
    private static final String[] OPTIONS = { null, null, "-free_browse", "-list_restore", "-max_jobs", null,
            "-WOFB_enabled", "-WOFB_FIM", "-WOFB_usage", "-WOFB_error", null, "-client_direct" };

    /** Sets the attributes of the command line; answers an error text for a value the command does not take. */
    private static String apply(List<String> argv, HostRecords.ClientAttributes a) {
        String[] values = a.values.clone();
        for (int i = 0; i < OPTIONS.length; i++) {
            String v = OPTIONS[i] == null ? null : MasterServerStandIn.option(argv, OPTIONS[i]);
            if (v != null) {
                values[i] = v;
            }
        }
        int c = argv.indexOf("-connect_options");
        if (c >= 0) {
            if (c + 3 >= argv.size()) {
                return "-connect_options takes three values";
            }
            values[0] = argv.get(c + 1);
            values[5] = argv.get(c + 2);
            values[10] = argv.get(c + 3);
        }
        for (String v : values) {
            if (!v.matches("\\d+")) {
                return "invalid value " + v;
            }
        }
        int maxJobs = Integer.parseInt(values[4]);
        if (maxJobs < 1 || maxJobs > 99) {
            return "-max_jobs must be between 1 and 99";
        }
        System.arraycopy(values, 0, a.values, 0, values.length);
        if (argv.contains("-online_backup") || argv.contains("-offline_backup")) {
            a.offlineBackup = argv.contains("-offline_backup") ? "1 " + MasterServerStandIn.option(argv, "-online_backup_at") : "0 0";
        }
        if (argv.contains("-online_restore") || argv.contains("-offline_restore")) {
            a.offlineRestore = argv.contains("-offline_restore") ? "1 " + MasterServerStandIn.option(argv, "-online_restore_at") : "0 0";
        }
        if (argv.contains("-granular_proxy")) {
            a.granularProxy = MasterServerStandIn.option(argv, "-granular_proxy");
        }
        return null;
    }

    /** bpconfig -M m -l (the global attributes line) | -set KEY value ...: only the master keeps them. */
    private Answer bpconfig(Session s, List<String> argv) {
        String host = MasterServerStandIn.option(argv, "-M");
        if (host != null && !master.isOwnName(host)) {
            return Answer.fail(1, "bpconfig: " + host + " is not the master server");
        }
        synchronized (records) {
            if (argv.contains("-l")) {
                return Answer.ok(String.join(" ", records.globals.values()));
            }
            Map<String, String> changed = new java.util.LinkedHashMap<String, String>();
            for (int i = 1; i < argv.size(); i++) {
                if (!argv.get(i).equals("-set")) {
                    continue;
                }
                String key = i + 2 < argv.size() ? argv.get(i + 1) : "";
                String value = i + 2 < argv.size() ? argv.get(i + 2) : "";
                if (key.startsWith("-") || !records.globals.containsKey(key) || value.contains(" ")
                        || (!key.equals("CLI_GA_EMAIL_ADDR") && !value.matches("\\d+"))) {
                    return Answer.fail(1, "bpconfig: invalid value for " + key + ": " + value);
                }
                changed.put(key, key.equals("CLI_GA_EMAIL_ADDR") && value.isEmpty() ? "*NULL*" : value);
            }
            if (changed.isEmpty()) {
                return Answer.fail(1, "bpconfig: unsupported option " + String.join(" ", argv.subList(1, argv.size())));
            }
            records.globals.putAll(changed);
            return Answer.ok();
        }
    }

    /**
     * nbseccmd -setuptrustedmaster -add|-remove -masterserver m -remotemasterserver r [-token t |
     * -username u -password p -domainname d] [-fpfile f] [-skiprevoke]: adds or removes a trusted master.
     */
    private Answer nbseccmd(Session s, List<String> argv) {
        String remote = MasterServerStandIn.option(argv, "-remotemasterserver");
        boolean add = argv.contains("-add");
        if (!argv.contains("-setuptrustedmaster") || remote == null || add == argv.contains("-remove")) {
            return Answer.fail(1, "nbseccmd: unsupported option " + String.join(" ", argv.subList(1, argv.size())));
        }
        if (master.isOwnName(remote)) {
            return Answer.fail(1, "nbseccmd: a master server cannot trust itself");
        }
        synchronized (records) {
            if (!add) {
                return records.trustedMasters.remove(remote) == null
                        ? Answer.fail(1, "nbseccmd: " + remote + " is not a trusted master server") : Answer.ok();
            }
            if (records.trustedMasters.containsKey(remote)) {
                return Answer.fail(1, "nbseccmd: " + remote + " is already a trusted master server");
            }
            String file = MasterServerStandIn.option(argv, "-fpfile");
            List<String> fp = file == null ? null : master.getFiles().get(file.replaceAll("/+", "/"));
            if (file != null && (fp == null || fp.isEmpty())) {
                return Answer.fail(2, "nbseccmd: cannot read the fingerprint file " + file);
            }
            if (file == null && MasterServerStandIn.option(argv, "-token") == null && MasterServerStandIn.option(argv, "-password") == null) {
                return Answer.fail(1, "nbseccmd: the remote master's credentials are missing");
            }
            records.trustedMasters.put(remote, fp == null ? "" : fp.get(0));
            return Answer.ok();
        }
    }
}
