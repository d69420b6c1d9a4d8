package stubs.master.hosts;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stubs.master.MasterServerStandIn;

/**
 * Part of the stand-in master server (not the product): the hosts area's records. The hosts' own
 * configuration entries stay in the core ({@link MasterServerStandIn#configOf(String)}); this keeps
 * which hosts are media servers and clients, the client attributes the master keeps per client
 * ({@code bpclient}), the trusted master servers the FIM parameters and the clients' SharePoint/Exchange accounts, and seeds a few of each.
 */
public final class HostRecords {

    /** Server types of nbemmcmd -listhosts: media server and master server. */
    public static final int MEDIA = 1, MASTER = 3;

    /** The attributes of one client, as bpclient -l prints them. */
    public static final class ClientAttributes {
        /** The 15 numbers of the attribute line (connect options, browse, restore, max jobs, WOFB, ...). */
        public final String[] values = "0 0 0 0 1 0 0 0 0 0 2 0 0 0 0".split(" ");
        /** Offline backup and restore: flag and time when they are online again. */
        public String offlineBackup = "0 0", offlineRestore = "0 0";
        /** The granular proxy server, or null. */
        public String granularProxy;
    }

    private final MasterServerStandIn master;

    /** Media servers and clients by name (lower case). */
    public final Set<String> mediaServers = new LinkedHashSet<String>(), clients = new LinkedHashSet<String>();

    /** Client attributes by client name. */
    public final Map<String, ClientAttributes> attributes = new LinkedHashMap<String, ClientAttributes>();

    /** Trusted master servers and their fingerprints. */
    public final Map<String, String> trustedMasters = new LinkedHashMap<String, String>();

    /** FIM choice lists (fast backup) by name: each choice "value=what is shown". */
    public final Map<String, List<String>> fimMethods = new LinkedHashMap<String, List<String>>();

    /** The master's global attributes (bpconfig -l), in the order of its line; "-" slots are not shown. */
    public final Map<String, String> globals = new LinkedHashMap<String, String>();

    /** Each server's media settings in the EMM database (nbemmcmd -listsettings), by host. */
    public final Map<String, Map<String, String>> emmSettings = new LinkedHashMap<String, Map<String, String>>();

    /** Platforms ("hardware,os") of the hosts that are not Linux, by host. */
    public final Map<String, String> platforms = new LinkedHashMap<String, String>();

    /** SharePoint and Exchange service accounts (user and password) by client. */
    public final Map<String, String[]> farmAccounts = new LinkedHashMap<String, String[]>();

    HostRecords(MasterServerStandIn master) {
        this.master = master;
        Map<String, String> m = master.configOf(master.getMasterName());
        m.putIfAbsent("CLIENT_READ_TIMEOUT", "300");
        m.putIfAbsent("CLIENT_CONNECT_TIMEOUT", "300");
        m.putIfAbsent("MEDIA_SERVER", "media1");
        m.putIfAbsent("EMMSERVER", master.getMasterName());
        m.putIfAbsent("EMMPORT", "1556");
        // Not a clustered master: the console reads an empty cluster name (bpgetconfig CLUSTER_NAME).
        m.putIfAbsent("CLUSTER_NAME", "");
        // Automatic instance cleanup of registered Oracle and SQL Server instances, in days (0: off).
        m.putIfAbsent("ORACLE_INSTANCE_CLEANUP", "0");
        m.putIfAbsent("MSSQL_INSTANCE_CLEANUP", "0");
        defaults(m);
        // Default job priorities by job type (0 backup, 1 catalog backup, ...), as a host answers unset.
        m.putIfAbsent("JOB_PRIORITY", "0 0 90000 90000 90000 90000 85000 85000 80000 80000 80000 80000 75000 75000 70000 70000 50000 50000 45000");
        for (String h : new String[] { "media1", "media2" }) {
            addHost(h, mediaServers);
        }
        // The master's server list: its own name first, then the media servers it knows.
        m.put("SERVER", String.join("\t", master.getMasterName(), String.join("\t", mediaServers)));
        for (String h : new String[] { "client1", "client2", "winclient1" }) {
            addHost(h, clients);
        }
        // The Windows client of the policies' seed (its open-file backup and SharePoint pages are Windows pages).
        platforms.put("winclient1", "Windows-x64,Windows2016");
        ClientAttributes a = new ClientAttributes();
        a.values[4] = "4";
        attributes.put("client1", a);
        for (String h : new String[] { master.getMasterName().toLowerCase(), "media1", "media2" }) {
            Map<String, String> e = new LinkedHashMap<String, String>();
            for (String kv : ("NON_ROBOTIC_MEDIA_ID_PREFIX=A MUST_USE_LOCAL_DRIVE=no MEDIA_REQUEST_DELAY=0"
                    + " DISABLE_STANDALONE_DRIVE_EXTENSIONS=no ALLOW_MULTIPLE_RETENTIONS_PER_MEDIA=no"
                    + " DISABLE_BACKUPS_SPANNING_DISK=no SCSI_PROTECTION=SR UNRESTRICTED_SHARING=no DO_NOT_EJECT_STANDALONE=no").split(" ")) {
                e.put(kv.substring(0, kv.indexOf('=')), kv.substring(kv.indexOf('=') + 1));
            }
            emmSettings.put(h, e);
        }
        String[] g = { "CLI_GA_EMAIL_ADDR", "*NULL*", "CLI_GA_RETRY_DELAY", "10", "CLI_GA_SCH_BU_ATTEMPTS_PER", "12",
            "CLI_GA_MAX_JOBS", "1", "CLI_GA_SCH_BU_ATTEMPTS", "2", "CLI_GA_RET_LOGS_DURATION", "28", "-6", "0",
            "CLI_GA_COMP_CATALOG_TIME", "0", "CLI_GA_MEDIA_MNT_TIMEOUT", "0", "-9", "0", "CLEANUP_INTERVAL", "720",
            "CLI_GA_STATUS_REP_INT", "5", "CLI_GA_KEEP_TIR_INFO", "1", "-13", "0", "CLI_GA_MAX_BU_COPY", "2",
            "CLI_GA_POLICY_UPDATE_INTERVAL", "10", "CATALOG_CLEANUP_WAIT", "60" };
        for (int i = 0; i < g.length; i += 2) {
            globals.put(g[i], g[i + 1]);
        }
        // A trusted master the console cannot add here (it fetches the remote master's certificate from that host).
        trustedMasters.put("master2", "3F:A1:C4:09:5B:7E:22:D8:61:0C:94:AF:13:E5:7B:C2:48:D0:96:1A");
        farmAccounts.put("winclient1", new String[] { "CORP\\spadmin", "farm1" });
        fimMethods.put("VSP", new ArrayList<String>(List.of("15=15", "10=10")));
        fimMethods.put("VSS", new ArrayList<String>(List.of("0=Auto", "1=System", "2=Software", "3=Hardware")));
    }

    private void addHost(String name, Set<String> kind) {
        kind.add(name);
        Map<String, String> cfg = master.configOf(name);
        cfg.put("SERVER", master.getMasterName());
        cfg.put("CLIENT_NAME", name);
        cfg.put("CLIENT_READ_TIMEOUT", "300");
        defaults(cfg);
    }

    /**
     * Entries a host reports at their defaults when unset, which property pages read: product
     * authentication off (no authorization service, "host port"), encryption allowed, reverse name
     * lookup allowed, IPv4 only, the port windows ("from to"), console idle timeout and login
     * lockout off (0).
     */
    private static void defaults(Map<String, String> cfg) {
        String[] d = { "USE_VXSS", "PROHIBITED", "AUTHORIZATION_SERVICE", "_NONE_ 0", "CRYPT_OPTION", "ALLOWED",
            "CRYPT_STRENGTH", "DES_40", "REVERSE_NAME_LOOKUP", "ALLOWED", "IP_ADDRESS_FAMILY", "AF_INET",
            "CLIENT_PORT_WINDOW", "0 0", "CLIENT_RESERVED_PORT_WINDOW", "512 1023", "SERVER_PORT_WINDOW", "1025 5000",
            "SERVER_RESERVED_PORT_WINDOW", "512 1023", "GUI_IDLE_TIMEOUT", "0", "GUI_MAX_LOGIN_ATTEMPTS", "0",
            "GUI_ACCOUNT_LOCKOUT_DURATION", "0" };
        for (int i = 0; i < d.length; i += 2) {
            cfg.putIfAbsent(d[i], d[i + 1]);
        }
    }

    /** True if the host is the master, a media server or a client. */
    public boolean isKnown(String host) {
        String h = host.toLowerCase();
        return master.isOwnName(h) || mediaServers.contains(h) || clients.contains(h);
    }
}
