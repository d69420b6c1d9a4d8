package stubs.master.security;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Part of the stand-in master server (not the product): the security area's records, kept in memory
 * and shared by its web services and its bpnbaz command. Audit events and login history, hosts with
 * their ID mappings and comments, host certificates and the CA certificate, tokens, the global
 * security settings with the DR passphrase state, access-management (NBAC) users and user groups,
 * and the RBAC roles, permissions, object groups and the roles each user holds. The public fields are
 * the JSON members the console reads (written as they are by {@link stubs.master.WebServices#JSON}).
 */
final class SecurityState {

    static final long DAY = 24L * 3600 * 1000;

    /** Audit categories from id 14 on. */
    static final List<String> CATEGORIES = java.util.Arrays.asList("TOKEN", "CERT", "LOGIN", "SEC_CONFIG", "HOST");

    /** One audit record: an event, or (category LOGIN) one login of the login history. */
    static final class Audit {
        public int categoryId;
        public String categoryIdDisplayString;
        public String operationIdDisplayString;
        public String messageIdDisplayString;
        public String reason = "";
        /** Microseconds. */
        public long auditTime;
        public List<Object> auditKeyList = new ArrayList<Object>();
        public List<Map<String, Object>> auditRecordAttributeList = new ArrayList<Map<String, Object>>();
        public Map<String, Object> auditUserIdentity = new LinkedHashMap<String, Object>();

        Audit(String category, String operation, String message, long timeMillis, String user, String domain) {
            categoryId = CATEGORIES.indexOf(category) + 14;
            categoryIdDisplayString = category;
            operationIdDisplayString = operation;
            messageIdDisplayString = message;
            auditTime = timeMillis * 1000;
            auditUserIdentity.put("userName", user);
            auditUserIdentity.put("domainName", domain);
            auditUserIdentity.put("domainType", 0);
        }

        /** The reason the request gave (its audit reason, or a certificate's revocation reason). */
        Audit reason(String text) {
            reason = text == null ? "" : text;
            return this;
        }

        Audit attribute(String name, String value, String display) {
            Map<String, Object> a = new LinkedHashMap<String, Object>();
            a.put("attributeName", name);
            a.put("oldValue", "");
            a.put("newValue", value);
            a.put("oldValueDisplayString", "");
            a.put("newValueDisplayString", display);
            a.put("typeId", 0);
            auditRecordAttributeList.add(a);
            return this;
        }
    }

    /** One name mapped to a host's ID. */
    static final class Mapping {
        public String mappedHostName;
        public boolean isApproved;
        public boolean isConflicting;
        public boolean isAddedManually;
        public boolean isShared;
        public long createdOn = System.currentTimeMillis();
        public long updatedOn = createdOn;

        Mapping(String name, boolean approved, boolean manual) {
            mappedHostName = name;
            isApproved = approved;
            isAddedManually = manual;
        }
    }

    /** One host known by its ID. */
    static final class Host {
        public String uuid;
        public String hostName;
        public List<Mapping> hostMappings = new ArrayList<Mapping>();
        public String masterServer;
        /** As a host reports them: OS family and OS name (the deployment dialog maps UNIX and "RedHat..." on x86_64 to redhat_x64). */
        public String osType = "UNIX";
        public String osVersion = "RedHat Linux 9";
        public String installedEEBs = "";
        public String hwDescription = "x86_64";
        public String cpuArchitecture = "x86_64";
        public String nbuVersion = "10.3";
        public List<String> servers = new ArrayList<String>();
        public long createdDateTime = System.currentTimeMillis() - 30 * DAY;
        public long lastUpdatedDateTime = createdDateTime;
        public boolean isSecureEnabled = true;
        public String comment = "";
        public long autoReissueDuration;
        public boolean autoReissue;
        public String installedPackages = "";
        public String vxUpdatePlatform = "";

        Host(String uuid, String hostName, String master) {
            this.uuid = uuid;
            this.hostName = hostName;
            this.masterServer = master;
            servers.add(master);
        }
    }

    /** One host certificate (state 0 expired, 1 active, 2 revoked; host type 1 server, 2 client). */
    static final class Cert {
        public String hostId;
        public String hostName;
        public int hostType;
        public String serialNumber;
        public int state = 1;
        public Integer revocationReason;
        public long notBefore = System.currentTimeMillis() - 30 * DAY;
        public long notAfter = notBefore + 365 * DAY;
        public long createOn = notBefore;
        public long updatedOn = notBefore;

        Cert(Host h, int hostType, String serial) {
            hostId = h.uuid;
            hostName = h.hostName;
            this.hostType = hostType;
            serialNumber = serial;
        }
    }

    /** One authorization token (state 1 valid, 0 used up or expired). */
    static final class Token {
        public int tokenKey;
        public String tokenName;
        public String tokenValue;
        public int allowedCount = 1;
        public int usedCount;
        public String hostId = "";
        public long tokenActivationTime = System.currentTimeMillis();
        public long tokenExpirationTime;
        public String validFor;
        public String reason = "";
        public int tokenState;

        Token update(long now) {
            tokenState = now < tokenExpirationTime && usedCount < allowedCount ? 1 : 0;
            return this;
        }
    }

    /** One access-management user group: members ("type:domain:name" and kind) and permissions by object. */
    static final class UserGroup {
        final Map<String, String> members = new LinkedHashMap<String, String>();
        final Map<String, String> perms = new TreeMap<String, String>();
    }

    final List<Audit> events = new ArrayList<Audit>();
    final List<Audit> logins = new ArrayList<Audit>();
    final Map<String, Host> hosts = new LinkedHashMap<String, Host>();
    final List<Cert> certs = new ArrayList<Cert>();
    final Map<String, Token> tokens = new LinkedHashMap<String, Token>();
    int nextTokenKey = 1;

    /** Global security settings: automatic certificate deployment level (0 very high .. 2 medium). */
    int autoDeployLevel = 1;
    boolean allowInsecureBackLevelHost;
    boolean aliasAutoAdd = true;
    boolean drPassphraseSet;
    /** Certificate authorities the master uses: 0 its own CA only, 1 its own and an external CA, 2 an external CA only. */
    int externalCaUsage = 1;

    /** Access-management user groups by name. */
    final Map<String, UserGroup> groups = new TreeMap<String, UserGroup>(String.CASE_INSENSITIVE_ORDER);
    /** Access-management objects and the operations (Browse/Read/Operate/Configure numbers) of each. */
    static final Map<String, String> OBJECTS = new LinkedHashMap<String, String>();

    static {
        OBJECTS.put("Policy", "Browse:1:Read:2:Operate:3,4:Configure:5,6");
        OBJECTS.put("Media", "Browse:1:Read:2:Operate:3:Configure:5");
        OBJECTS.put("Job", "Browse:1:Read:2:Operate:3,4");
    }

    /** RBAC: permissions (id → name), roles and object groups by id. */
    final Map<Integer, String> permissions = new LinkedHashMap<Integer, String>();
    final Map<Integer, Map<String, Object>> roles = new TreeMap<Integer, Map<String, Object>>();
    final Map<Integer, Map<String, Object>> objectGroups = new TreeMap<Integer, Map<String, Object>>();
    int nextRbacId = 100;
    /** RBAC: the roles (ids) each user holds; the Administrator role (1) makes the user an administrator. */
    final Map<String, List<Integer>> userRoles = new TreeMap<String, List<Integer>>();
    /** The console node each permission (id 1, 2, ...) opens. */
    static final String[] PERMISSION_NODES = { "POLICY", "POLICY", "ACTIVITY_MONITOR", "ACTIVITY_MONITOR", "RBAC_MGMT" };

    SecurityState(String master) {
        long now = System.currentTimeMillis();
        Host m = new Host("a1b2c3d4-0000-4000-8000-000000000001", master, master);
        m.hostMappings.add(new Mapping("localhost", true, false));
        Host media = new Host("a1b2c3d4-0000-4000-8000-000000000002", "media1", master);
        Host client = new Host("a1b2c3d4-0000-4000-8000-000000000003", "client1", master);
        client.hostMappings.add(new Mapping("client1-alias", false, false));
        client.comment = "web tier";
        // The BMR client (Prepare to Restore finds its one host entry by its name and allows its certificate's reissue).
        Host bmr = new Host("a1b2c3d4-0000-4000-8000-000000000004", "bmrclient1", master);
        bmr.hostMappings.add(new Mapping("bmrclient1", true, false));
        for (Host h : new Host[] { m, media, client, bmr }) {
            hosts.put(h.uuid, h);
        }
        certs.add(new Cert(m, 1, "5A01"));
        certs.add(new Cert(media, 1, "5A02"));
        Cert c = new Cert(client, 2, "5A03");
        c.notAfter = now + 10 * DAY;
        certs.add(c);

        Token t = new Token();
        t.tokenKey = nextTokenKey++;
        t.tokenName = "deploy-clients";
        t.tokenValue = "QWERTYUIOPASDFGH";
        t.allowedCount = 5;
        t.tokenExpirationTime = now + 7 * DAY;
        t.validFor = String.valueOf(7 * 24 * 3600);
        tokens.put(t.tokenName, t);

        events.add(new Audit("CERT", "ISSUED", "Certificate issued for host media1", now - 20 * DAY, "root", master)
                .attribute("hostName", "media1", "media1"));
        events.add(new Audit("CERT", "REVOKED", "Certificate revoked for host old-client", now - 5 * DAY, "admin", master)
                .attribute("hostName", "old-client", "old-client"));
        events.add(new Audit("TOKEN", "CREATE", "Token deploy-clients created", now - DAY, "admin", master)
                .attribute("tokenName", "deploy-clients", "deploy-clients"));
        logins.add(login("admin", master, "console1", master, true, now - 2 * DAY));
        logins.add(login("admin", master, "console1", master, false, now - DAY));
        logins.add(login("operator", master, "console2", master, true, now - 3600 * 1000));

        groups.put("Administrators", new UserGroup());
        groups.get("Administrators").members.put("unixpwd:" + master + ":root", "USER");
        groups.put("Operators", new UserGroup());
        groups.get("Operators").members.put("unixpwd:" + master + ":operator", "USER");
        groups.get("Operators").perms.put("Job", "1,2,3");

        String[] perms = { "Manage policies", "View policies", "Manage jobs", "View jobs", "Manage security" };
        for (int i = 0; i < perms.length; i++) {
            permissions.put(i + 1, perms[i]);
        }
        roles.put(1, role(1, "Administrator", "All operations", true, 1, 2, 3, 4, 5));
        roles.put(2, role(2, "Operator", "Runs and views jobs", false, 3, 4));
        userRoles.put("admin", new ArrayList<Integer>(List.of(1)));
        userRoles.put("operator", new ArrayList<Integer>(List.of(2)));
        Map<String, Object> og = new LinkedHashMap<String, Object>();
        og.put("objectGroupId", 1);
        og.put("objectGroupName", "Web policies");
        og.put("objectGroupDescription", "Policies of the web tier");
        og.put("objectGroupCriteria", new ArrayList<Object>(Collections.singletonList(criterion(1, "policy.name:web1"))));
        objectGroups.put(1, og);
    }

    /** What the user's roles open (the login answer's RBAC_AUTHZ): ADMIN, then the nodes of the roles' permissions. */
    synchronized String rbacAuthz(String user) {
        java.util.Set<String> open = new java.util.LinkedHashSet<String>();
        for (Integer id : userRoles.getOrDefault(user, Collections.<Integer>emptyList())) {
            Map<String, Object> role = roles.get(id);
            if (role != null && id == 1) {
                open.add("ADMIN");
            }
            if (role != null && role.get("permissions") instanceof List) {
                for (Object p : (List<?>) role.get("permissions")) {
                    int permission = ((Number) ((Map<?, ?>) p).get("permissionId")).intValue();
                    if (permission >= 1 && permission <= PERMISSION_NODES.length) {
                        open.add(PERMISSION_NODES[permission - 1]);
                    }
                }
            }
        }
        return String.join(",", open);
    }

    /** A login of the history; its attributes are read by position (status 1 success, 0 failure). */
    static Audit login(String user, String domain, String from, String to, boolean ok, long t) {
        return new Audit("LOGIN", "LOGIN", ok ? "Login succeeded" : "Login failed", t, user, domain)
                .attribute("accessedFrom", "Java console", "Java console").attribute("fromHost", from, from)
                .attribute("toHost", to, to).attribute("hostType", "master", "Master server")
                .attribute("status", ok ? "1" : "0", ok ? "Success" : "Failure");
    }

    Map<String, Object> role(int id, String name, String description, boolean system, int... permIds) {
        Map<String, Object> r = new LinkedHashMap<String, Object>();
        r.put("roleId", id);
        r.put("name", name);
        r.put("description", description);
        r.put("isSystemDefined", system);
        List<Object> ps = new ArrayList<Object>();
        for (int p : permIds) {
            Map<String, Object> m = new LinkedHashMap<String, Object>();
            m.put("permissionId", p);
            m.put("permissionName", permissions.get(p));
            ps.add(m);
        }
        r.put("permissions", ps);
        return r;
    }

    static Map<String, Object> criterion(int id, String text) {
        Map<String, Object> c = new LinkedHashMap<String, Object>();
        c.put("criterionId", id);
        c.put("objectCriterion", text);
        return c;
    }

    /** The CA certificate (PEM) of the stand-in's certificate authority. */
    static final String CA_CERT = "-----BEGIN CERTIFICATE-----\n"
            + "MIIBlzCCAT2gAwIBAgIJALNP+C1oUWLuMAoGCCqGSM49BAMCMDcxHzAdBgNVBAoT\n"
            + "FlN0YW5kLWluIG1hc3RlciBzZXJ2ZXIxFDASBgNVBAMTC1N0YW5kLWluIENBMB4X\n"
            + "DTI2MTIxNTAyMjIwMFoXDTQ2MTIxMDAyMjIwMFowNzEfMB0GA1UEChMWU3RhbmQt\n"
            + "aW4gbWFzdGVyIHNlcnZlcjEUMBIGA1UEAxMLU3RhbmQtaW4gQ0EwWTATBgcqhkjO\n"
            + "PQIBBggqhkjOPQMBBwNCAATSUn23FOVZYHp5oVdds/vLH8y3p6wx2WAOPISlbqN4\n"
            + "BjCTXCg1QcdMNvnXuDb9tHqxKJJF5/v73inSDu8QIvQ1ozIwMDAdBgNVHQ4EFgQU\n"
            + "J9NBFJigJ/1MeRsEEnuyRoV6hlowDwYDVR0TAQH/BAUwAwEB/zAKBggqhkjOPQQD\n"
            + "AgNIADBFAiAJl04ZetdUuIC10Ybk/DGKMamaHdkwRWefYNwkzdLp3wIhAILIfajK\n"
            + "C2VdacjuNNJbQ72cRDbvgS1cPLyX4zOQEu3m\n"
            + "-----END CERTIFICATE-----\n";
}
