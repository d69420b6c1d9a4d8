package stubs.master.hosts;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import Symantec.NetBackup.SL.ErrorRecord;
import Symantec.NetBackup.SL.NBSLOpException;
import Symantec.NetBackup.SL.ApplicationsMgmt.SQLServer.*;
import stubs.master.ServiceLayer;
import vrts.common.server.VMangle;

/**
 * Part of the stand-in master server (not the product): the SQL Server side of the applications
 * manager (service layer, SQLServerApp query, modify and control facets). It keeps the SQL Server
 * instances (discovered or registered), the instance groups, the availability groups and their
 * replicas, the auto-registration group and the clients' SQL Server accounts that credentials are
 * checked against; a few are seeded.
 */
public final class SqlApps {

    static final Class<?> QUERY = SQLServerAppQueryFacetOperations.class, MODIFY = SQLServerAppModifiableFacetOperations.class,
            CONTROL = SQLServerAppControlFacetOperations.class;

    /** States as the console reads them: 0 active, 1 inactive (both registered), 2 not registered. */
    public static final int ACTIVE = 0, INACTIVE = 1, UNREGISTERED = 2;

    /** A kept credential: user, domain, mangled password and the key it was mangled with. */
    public static class Account {
        public String user = "", domain = "", password = "", passwordKey = "";

        /**
         * The credential to check: as given, or this one when the console sends it back unchanged (a
         * blank password: the credential dialogs show the kept one as a blank field).
         */
        Credential effective(Credential c) {
            boolean blank = c.password == null || c.password.isEmpty() || VMangle.mangle(MANGLE_KEY, c.encryptionKey, "").equals(c.password);
            if (!blank || !user.equals(c.userName) || user.isEmpty()) {
                return c;
            }
            Credential kept = new Credential() { };
            kept.userName = user;
            kept.password = password;
            kept.encryptionKey = passwordKey;
            return kept;
        }

        /** Keeps a credential's user and domain and, unless it comes back blank, its password. */
        void keep(Credential c) {
            Credential e = effective(c);
            user = c.userName == null ? "" : c.userName;
            domain = c.domain == null ? "" : c.domain;
            password = e.password == null ? "" : e.password;
            passwordKey = e.encryptionKey == null ? "" : e.encryptionKey;
        }
    }

    /** One instance and its own credential. */
    public static final class Instance extends Account {
        public int key, state = UNREGISTERED;
        public String client, name, group = "";
        /** Registration time in 100 ns units since the epoch; 0 while not registered. */
        public long registered;
    }

    /** An instance group or an availability group (cluster and replica instance keys for the latter) and its credential. */
    public static final class Group extends Account {
        public int key;
        public String name, cluster = "";
        public boolean registered;
        public final List<Integer> replicas = new ArrayList<Integer>();
    }

    /** The key the console mangles SQL Server passwords with. */
    private static final String MANGLE_KEY = "<PASSWORD_MANGLE_KEY>";

    public final Map<Integer, Instance> instances = new LinkedHashMap<Integer, Instance>();
    public final Map<Integer, Group> groups = new LinkedHashMap<Integer, Group>(), availabilityGroups = new LinkedHashMap<Integer, Group>();
    /** SQL Server accounts (user and password) by client. */
    public final Map<String, String[]> accounts = new LinkedHashMap<String, String[]>();
    public String autoRegGroup = "";
    private final List<String[]> discoverable = new ArrayList<String[]>();
    private int nextKey = 100;
    private final ServiceLayer sl;
    private boolean factories;

    SqlApps(ServiceLayer sl) {
        this.sl = sl;
        accounts.put("client1", new String[] { "sqladmin", "sql1" });
        accounts.put("client2", new String[] { "sqladmin", "sql2" });
        discover("client1", "MSSQLSERVER");
        discover("client2", "MSSQLSERVER");
        discoverable.add(new String[] { "client1", "REPORTS" });
        sl.serve(QUERY, this);
        sl.serve(MODIFY, this);
        sl.serve(CONTROL, this);
    }

    private Instance discover(String client, String name) {
        Instance i = new Instance();
        i.key = nextKey++;
        i.client = client;
        i.name = name;
        instances.put(i.key, i);
        return i;
    }

    synchronized void registerFactories() {
        if (factories) {
            return;
        }
        factories = true;
        org.omg.CORBA_2_3.ORB orb = (org.omg.CORBA_2_3.ORB) sl.getOrb();
        OracleApps.register(orb, InstancePropertiesHelper.id(), () -> new InstanceProperties() { });
        OracleApps.register(orb, InstanceGroupHelper.id(), () -> new InstanceGroup() { });
        OracleApps.register(orb, BaseInstanceHelper.id(), () -> new BaseInstance() { });
        OracleApps.register(orb, InstanceCredentialHelper.id(), () -> new InstanceCredential() { });
        OracleApps.register(orb, AutoRegInstGroupHelper.id(), () -> new AutoRegInstGroup() { });
        OracleApps.register(orb, DatabaseHelper.id(), () -> new Database() { });
    }

    private ErrorRecord check(String client, Credential c) {
        String[] a = accounts.get(client);
        boolean ok = a != null && a[0].equals(c.userName) && c.password != null && !c.encryptionKey.isEmpty()
                && VMangle.mangle(MANGLE_KEY, c.encryptionKey, a[1]).equals(c.password);
        return OracleApps.error(ok ? 0 : 8058, ok ? "" : "The credentials are not valid on " + client + ".");
    }

    private static void register(Instance i) {
        if (i.registered == 0) {
            i.state = ACTIVE;
            i.registered = System.currentTimeMillis() * 10000; // 100 ns units, as the console reads them
        }
    }

    private static InstanceProperties props(Instance i) {
        InstanceProperties p = new InstanceProperties() { };
        p.name = i.name;
        p.clientName = i.client;
        p.key = i.key;
        // Version, edition and operating system are fixed for every instance here, whereas real
        // SQL Server instances each report their own version and edition.
        p.sqlVersion = "15.0";
        p.sqlEdition = "Standard";
        p.operatingSystem = "Windows";
        p.regDataTime = i.registered;
        p.state = i.state;
        p.groupName = i.group;
        p.databases = new Database[0];
        return p;
    }

    private static InstanceGroup group(Group g) {
        InstanceGroup ig = new InstanceGroup() { };
        ig.name = g.name;
        ig.key = g.key;
        return ig;
    }

    private AvailabilityGroup ag(Group g) {
        AvailabilityGroup a = new AvailabilityGroup() { };
        a.agName = g.name;
        a.clusterName = g.cluster;
        a.key = g.key;
        List<InstanceProperties> r = new ArrayList<InstanceProperties>();
        g.replicas.stream().filter(instances::containsKey).forEach(k -> r.add(props(instances.get(k))));
        a.replicas = r.toArray(new InstanceProperties[0]);
        return a;
    }

    private static <T extends OpResult> T count(T r, int ok, int failed) {
        r.NoOfSuccEntities = ok;
        r.NoOfFailedEntities = failed;
        r.overallResult = OracleApps.error(failed == 0 ? 0 : 1, failed == 0 ? "" : "The request failed.");
        return r;
    }

    private InstPropOpResult results(List<InstanceProperties> all, List<ErrorRecord> errors) {
        InstPropOpResult r = new InstPropOpResult() { };
        r.resultSeq = new InstPropResult[all.size()];
        int ok = 0;
        for (int n = 0; n < all.size(); n++) {
            r.resultSeq[n] = new InstPropResult() { };
            r.resultSeq[n].instance = all.get(n);
            r.resultSeq[n].errRec = errors.get(n);
            ok += errors.get(n).errorCode == 0 ? 1 : 0;
        }
        return count(r, ok, all.size() - ok);
    }

    private Group named(Map<Integer, Group> in, String name) {
        return in.values().stream().filter(g -> g.name.equalsIgnoreCase(name)).findFirst().orElse(null);
    }

    private Instance find(String client, String name) {
        return instances.values().stream().filter(i -> i.client.equalsIgnoreCase(client) && i.name.equalsIgnoreCase(name))
                .findFirst().orElse(null);
    }

    // ---- query facet

    public synchronized InstancePropertiesIterator getAllInstances() {
        List<InstanceProperties> out = new ArrayList<InstanceProperties>();
        instances.values().forEach(i -> out.add(props(i)));
        return sl.object(InstancePropertiesIteratorOperations.class, new OracleApps.Pages(out.toArray(new InstanceProperties[0])));
    }

    public synchronized InstanceGroupIterator getAllInstanceGroups() {
        List<InstanceGroup> out = new ArrayList<InstanceGroup>();
        groups.values().forEach(g -> out.add(group(g)));
        return sl.object(InstanceGroupIteratorOperations.class, new OracleApps.Pages(out.toArray(new InstanceGroup[0])));
    }

    public synchronized AvailabilityGroupIterator getAllAvailabilityGroups() {
        List<AvailabilityGroup> out = new ArrayList<AvailabilityGroup>();
        availabilityGroups.values().forEach(g -> out.add(ag(g)));
        return sl.object(AvailabilityGroupIteratorOperations.class, new OracleApps.Pages(out.toArray(new AvailabilityGroup[0])));
    }

    public synchronized InstancePropertiesIterator getAvailabilityGroupReplicas(int key) throws NBSLOpException {
        Group g = availabilityGroups.get(key);
        if (g == null) {
            throw sl.failure(227, "no such availability group");
        }
        return sl.object(InstancePropertiesIteratorOperations.class, new OracleApps.Pages(ag(g).replicas));
    }

    public synchronized AutoRegInstGroup getAutoRegInstanceGroup() {
        AutoRegInstGroup g = new AutoRegInstGroup() { };
        g.name = autoRegGroup;
        return g;
    }

    public synchronized InstanceCredential getInstanceCredentialInfo(int key) throws NBSLOpException {
        Instance i = instances.get(key);
        if (i == null) {
            throw sl.failure(227, "no such instance");
        }
        InstanceCredential c = new InstanceCredential() { };
        c.userName = i.user;
        c.domain = i.domain;
        c.password = ""; // the dialog shows a kept password as a blank field and sends it back blank
        c.groupName = i.group;
        return c;
    }

    public synchronized Credential getGroupCredentialInfo(int key) throws NBSLOpException {
        Group g = groups.containsKey(key) ? groups.get(key) : availabilityGroups.get(key);
        if (g == null) {
            throw sl.failure(227, "no such group");
        }
        Credential c = new InstanceCredential() { };
        c.userName = g.user;
        c.domain = g.domain;
        c.password = "";
        return c;
    }

    public synchronized DatabaseIterator getAllDatabases(int key) throws NBSLOpException {
        Instance i = instances.get(key);
        if (i == null) {
            throw sl.failure(227, "no such instance");
        }
        // Each instance here lists one database named master of 8 MiB, whereas a real SQL Server
        // instance also always holds the model, msdb and tempdb system databases.
        Database d = new Database() { };
        d.name = "master";
        d.size = 8L << 20;
        for (Group g : availabilityGroups.values()) {
            d.availibilityGroup = g.replicas.contains(key) ? g.name : d.availibilityGroup;
        }
        return sl.object(DatabaseIteratorOperations.class, new OracleApps.Pages(new Database[] { d }));
    }

    // ---- control facet: credentials are checked against the clients' SQL Server accounts

    public synchronized InstPropOpResult validateInstancesForCredential(String group, InstanceCredential c, InstanceProperties[] in) {
        Group g = named(groups, group);
        Credential e = g == null ? c : g.effective(c);
        List<ErrorRecord> errors = new ArrayList<ErrorRecord>();
        for (InstanceProperties p : in) {
            errors.add(check(p.clientName, e));
        }
        return results(List.of(in), errors);
    }

    public synchronized InstPropOpResult validateGroupCredential(InstanceGroup g, InstanceCredential c) {
        List<InstanceProperties> members = new ArrayList<InstanceProperties>();
        instances.values().stream().filter(i -> i.group.equals(g.name)).forEach(i -> members.add(props(i)));
        return validateInstancesForCredential(g.name, c, members.toArray(new InstanceProperties[0]));
    }

    /** Instances the Register dialog puts in a group: the group's credential on each one's client. */
    public synchronized InstPropOpResult validateInstanceProperties(InstanceProperties[] in) {
        List<ErrorRecord> errors = new ArrayList<ErrorRecord>();
        for (InstanceProperties p : in) {
            Group g = named(groups, p.groupName);
            errors.add(g == null ? OracleApps.error(227, "The instance group " + p.groupName + " does not exist.")
                    : check(p.clientName, g.effective(kept(g))));
        }
        return results(List.of(in), errors);
    }

    /** The instances the console sends as standalone instances are its instance properties. */
    private InstanceProperties[] asProps(StandaloneInstance[] in) {
        InstanceProperties[] out = new InstanceProperties[in.length];
        for (int n = 0; n < in.length; n++) {
            out[n] = in[n] instanceof InstanceProperties ? (InstanceProperties) in[n] : new InstanceProperties() { };
            out[n].name = in[n].name;
        }
        return out;
    }

    /** A credential the console sends back unchanged (blank password) for the account's kept one. */
    private static Credential kept(Account a) {
        Credential c = new Credential() { };
        c.userName = a.user;
        c.password = "";
        return c;
    }

    /**
     * Instances, or availability groups (the console sends them the same way, keyed by the group's
     * key and checked on the client of its first replica).
     */
    public synchronized InstPropOpResult validateStandaloneInstancesCredential(StandaloneInstance[] in, InstanceCredential c) {
        List<ErrorRecord> errors = new ArrayList<ErrorRecord>();
        for (InstanceProperties p : asProps(in)) {
            Account a = account(p);
            errors.add(check(client(p), a == null ? c : a.effective(c)));
        }
        return results(List.of(asProps(in)), errors);
    }

    private Account account(InstanceProperties p) {
        return instances.containsKey(p.key) ? instances.get(p.key) : availabilityGroups.get(p.key);
    }

    private String client(InstanceProperties p) {
        Group ag = availabilityGroups.get(p.key);
        return !p.clientName.isEmpty() || ag == null || ag.replicas.isEmpty() || !instances.containsKey(ag.replicas.get(0))
                ? p.clientName : instances.get(ag.replicas.get(0)).client;
    }

    // ---- modifiable facet: saving registers without checking credentials (the dialogs validate
    // first and offer to save a credential that failed)

    /**
     * Registers known instances (or availability groups, sent the same way) with their own credential.
     * The results are instances, which the console keeps: a group's are its replicas.
     */
    public synchronized InstPropOpResult modifyStandaloneInstances(StandaloneInstance[] in, InstanceCredential c) {
        List<InstanceProperties> all = new ArrayList<InstanceProperties>();
        List<ErrorRecord> errors = new ArrayList<ErrorRecord>();
        for (InstanceProperties p : asProps(in)) {
            Account a = account(p);
            if (a != null) {
                a.keep(c);
            }
            if (a instanceof Instance) {
                ((Instance) a).group = "";
                register((Instance) a);
                all.add(props((Instance) a));
            } else if (a != null) {
                ((Group) a).registered = true;
                ((Group) a).replicas.stream().filter(instances::containsKey).forEach(k -> all.add(props(instances.get(k))));
            } else {
                all.add(p);
            }
            while (errors.size() < all.size()) {
                errors.add(OracleApps.error(a == null ? 227 : 0, a == null ? p.name + " does not exist." : ""));
            }
        }
        return results(all, errors);
    }

    public synchronized InstPropOpResult createStandaloneInstance(BaseInstance b, InstanceCredential c) {
        Instance i = register(b, OracleApps.error(0, ""), "");
        i.keep(c);
        return results(List.of(props(i)), List.of(OracleApps.error(0, "")));
    }

    public synchronized InstPropOpResult createInstance(BaseInstance b, String group) {
        ErrorRecord e = OracleApps.error(named(groups, group) == null ? 227 : 0,
                named(groups, group) == null ? "The instance group " + group + " does not exist." : "");
        Instance i = register(b, e, group);
        InstanceProperties p = i != null ? props(i) : new InstanceProperties() { };
        p.name = b.name;
        p.clientName = b.clientName;
        return results(List.of(p), List.of(e));
    }

    private Instance register(BaseInstance b, ErrorRecord e, String group) {
        Instance i = find(b.clientName, b.name);
        if (e.errorCode == 0) {
            i = i != null ? i : discover(b.clientName, b.name);
            i.group = group;
            register(i);
        }
        return i;
    }

    private interface Change {
        void apply(Instance i);
    }

    private InstPropOpResult each(InstanceProperties[] in, Change change) {
        List<InstanceProperties> all = new ArrayList<InstanceProperties>();
        List<ErrorRecord> errors = new ArrayList<ErrorRecord>();
        for (InstanceProperties p : in) {
            Instance i = instances.get(p.key);
            if (i != null) {
                change.apply(i);
            }
            all.add(i == null ? p : props(i));
            errors.add(OracleApps.error(i == null ? 227 : 0, i == null ? "The instance " + p.name + " does not exist." : ""));
        }
        return results(all, errors);
    }

    public synchronized InstPropOpResult deleteInstances(InstanceProperties[] in) {
        return each(in, i -> instances.remove(i.key));
    }

    public synchronized InstPropOpResult removeInstancesFromGroups(InstanceProperties[] in) {
        return each(in, i -> i.group = "");
    }

    /**
     * Activate and Deactivate change a registered instance's state; an instance the Register dialog
     * puts in a group joins it and is registered.
     */
    public synchronized InstPropOpResult modifyInstanceProperties(InstanceProperties[] in) {
        for (InstanceProperties p : in) {
            Instance i = instances.get(p.key);
            if (i != null && !p.groupName.isEmpty() && named(groups, p.groupName) != null) {
                i.group = p.groupName;
                register(i);
            }
            if (i != null && i.registered != 0) {
                i.state = p.inactiveUntilTime != 0 ? INACTIVE : ACTIVE; // the console sends no state, only this time
            }
        }
        return each(in, i -> { });
    }

    public synchronized InstGroupDetResult addInstanceGroup(String name, InstanceCredential c, InstanceProperties[] in) {
        if (name.trim().isEmpty() || named(groups, name) != null) {
            Group none = new Group();
            none.name = name;
            return groupResult(none, OracleApps.error(8061, "The instance group " + name + " already exists."), results(List.of(), List.of()));
        }
        Group g = new Group();
        g.key = nextKey++;
        g.name = name;
        groups.put(g.key, g);
        return changeGroup(g, c, in);
    }

    public synchronized InstGroupDetResult modifyInstanceGroup(InstanceGroup ig, InstanceCredential c) {
        Group g = groups.get(ig.key);
        if (g == null) {
            Group none = new Group();
            none.name = ig.name;
            return groupResult(none, OracleApps.error(227, "The instance group " + ig.name + " does not exist."), results(List.of(), List.of()));
        }
        List<InstanceProperties> members = new ArrayList<InstanceProperties>();
        instances.values().stream().filter(i -> i.group.equals(g.name)).forEach(i -> members.add(props(i)));
        return changeGroup(g, c, members.toArray(new InstanceProperties[0]));
    }

    /** Sets the group's credential and adds the instances. */
    private InstGroupDetResult changeGroup(Group g, InstanceCredential c, InstanceProperties[] in) {
        g.keep(c);
        return groupResult(g, OracleApps.error(0, ""), each(in, i -> {
            i.group = g.name;
            register(i);
        }));
    }

    private InstGroupDetResult groupResult(Group g, ErrorRecord e, InstPropOpResult members) {
        InstGroupDetResult r = count(new InstGroupDetResult() { }, (int) members.NoOfSuccEntities, (int) members.NoOfFailedEntities);
        r.result = new InstGroupResult() { };
        r.result.errRec = e;
        r.result.group = group(g);
        r.instPropResultSeq = members.resultSeq;
        return r;
    }

    public synchronized InstGroupOpResult deleteInstanceGroups(InstanceGroup[] in) {
        InstGroupOpResult r = new InstGroupOpResult() { };
        r.resultSeq = new InstGroupResult[in.length];
        int ok = 0;
        for (int n = 0; n < in.length; n++) {
            Group g = groups.remove(in[n].key);
            r.resultSeq[n] = new InstGroupResult() { };
            r.resultSeq[n].group = in[n];
            r.resultSeq[n].errRec = OracleApps.error(g == null ? 227 : 0, g == null ? "The instance group does not exist." : "");
            if (g != null) {
                instances.values().stream().filter(i -> i.group.equals(g.name)).forEach(i -> i.group = "");
                ok++;
            }
        }
        return count(r, ok, in.length - ok);
    }

    public synchronized OpResult refreshSQLServerDiscoveries() {
        discoverable.forEach(d -> discover(d[0], d[1]));
        int found = discoverable.size();
        discoverable.clear();
        return count(new OpResult() { }, found, 0);
    }

    public synchronized OpResult modifyAutoRegistration(AutoRegInstGroup g, boolean enable) {
        if (enable && named(groups, g.name) == null) {
            OpResult r = count(new OpResult() { }, 0, 1);
            r.overallResult = OracleApps.error(227, "The instance group " + g.name + " does not exist.");
            return r;
        }
        autoRegGroup = enable ? g.name : "";
        return count(new OpResult() { }, 1, 0);
    }

    // ---- availability groups

    /** Discovery from a registered instance finds the availability group its client's cluster holds (all clients' default instances). */
    public synchronized OpResult discoverAvailabilityGroups(String instanceKey) {
        Instance i = instances.get(Integer.parseInt(instanceKey.trim()));
        if (i == null || i.registered == 0) {
            OpResult r = count(new OpResult() { }, 0, 1);
            r.overallResult = OracleApps.error(227, "The instance is not registered.");
            return r;
        }
        clusterGroup(i);
        return count(new OpResult() { }, 1, 0);
    }

    /** The availability group AG1 that the instance's cluster holds (its replicas: every client's instance of that name). */
    private Group clusterGroup(Instance i) {
        // Every availability group found by discovery here gets the fixed name AG1 and the cluster
        // name sqlcluster, whereas real availability groups and clusters carry the names they were
        // created with.
        Group g = named(availabilityGroups, "AG1");
        if (g == null) {
            g = new Group();
            g.key = nextKey++;
            g.name = "AG1";
            g.cluster = "sqlcluster";
            for (Instance x : instances.values()) {
                if (x.name.equals(i.name)) {
                    g.replicas.add(x.key);
                }
            }
            availabilityGroups.put(g.key, g);
        }
        return g;
    }

    public synchronized AgOpResult addAvailabilityGroup(String name, String instance, String client, InstanceCredential c) {
        AgOpResult r = new AgOpResult() { };
        Instance i = find(client, instance);
        Group g = named(availabilityGroups, name);
        g = g == null && i != null && name.equalsIgnoreCase("AG1") ? clusterGroup(i) : g;
        r.status = OracleApps.error(g == null ? 227 : 0, g == null ? "There is no availability group " + name + " on " + instance + " (" + client + ")." : "");
        if (g != null) {
            g.registered = true;
            g.keep(c);
        }
        r.record = g == null ? emptyAg(name) : ag(g);
        return r;
    }

    public synchronized AgOpResult deleteAvailabilityGroup(String name, String cluster, String key, String verifier) {
        AgOpResult r = new AgOpResult() { };
        Group g = availabilityGroups.remove(Integer.parseInt(key.trim()));
        r.status = OracleApps.error(g == null ? 227 : 0, g == null ? "The availability group " + name + " does not exist." : "");
        r.record = g == null ? emptyAg(name) : ag(g);
        return r;
    }

    private static AvailabilityGroup emptyAg(String name) {
        AvailabilityGroup a = new AvailabilityGroup() { };
        a.agName = name;
        a.replicas = new InstanceProperties[0];
        return a;
    }
}
