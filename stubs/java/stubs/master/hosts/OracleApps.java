package stubs.master.hosts;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import Symantec.NetBackup.SL.ErrorRecord;
import Symantec.NetBackup.SL.ApplicationsMgmt.*;
import stubs.master.ServiceLayer;
import vrts.common.server.VMangle;

/**
 * Part of the stand-in master server (not the product): the Oracle side of the applications manager
 * (service layer, OracleApp query, modify and control facets). It keeps the Oracle instances the
 * clients' discovery found or the console registered, the instance groups and their credentials, the
 * auto-registration group and each instance's databases, and the Oracle accounts of the clients
 * that credentials (OS or Oracle logins) are checked against. A few of each are seeded.
 */
public final class OracleApps {

    /** One instance (its fields as the service layer sends them). */
    public static final class Instance {
        public int key;
        public String client, name, home, tnsAdmin, group = "";
        /** As the console reads it: 0 active, 1 inactive (the Activate and Deactivate actions). */
        public int state;
        /** Registration time in 100 ns units since the epoch; 0 while not registered. */
        public long registered;
        /** The instance's own credential as the console sent it, when it is registered alone; else null. */
        public CredentialSet credential;
        /** Its logins as they are checked (passwords kept as a group's are); null with no own credential. */
        public Group login;
    }

    /**
     * One instance group and its credential: authentication (1 OS, 2 Oracle, 3 both), the OS it applies to as the
     * console sent it, OS user, mangled password and the key it was mangled with, and the same of the Oracle login
     * with its net service name.
     */
    public static final class Group {
        public int key, authType = 1, applicableOS;
        public String name, user = "", password = "", passwordKey = "";
        public String oracleUser = "", oraclePassword = "", oraclePasswordKey = "", oracleService = "";
    }

    /** The password mangling key the console uses for credentials. */
    private static final String MANGLE_KEY = "PaSsWoRdEnCrYpTiOnKeY";

    public final Map<Integer, Instance> instances = new LinkedHashMap<Integer, Instance>();
    public final Map<Integer, Group> groups = new LinkedHashMap<Integer, Group>();
    /** Oracle accounts (user and password) by client: the OS account, also the database login. */
    public final Map<String, String[]> accounts = new LinkedHashMap<String, String[]>();
    /** Instances discovery finds on the clients (client, name, home) that are not yet known. */
    private final List<String[]> discoverable = new ArrayList<String[]>();
    public String autoRegGroup = "", autoRegUnixTns = "", autoRegWinTns = "";
    public boolean autoRegEnabled;
    private int nextKey = 1;
    private final ServiceLayer sl;
    private boolean factories;

    OracleApps(ServiceLayer sl) {
        this.sl = sl;
        accounts.put("client1", new String[] { "oracle", "oracle1" });
        accounts.put("client2", new String[] { "oracle", "oracle2" });
        discover("client1", "ORCL", "/u01/app/oracle/product/19c");
        discover("client2", "SALES", "/u01/app/oracle/product/19c");
        discoverable.add(new String[] { "client2", "HR", "/u01/app/oracle/product/19c" });
        sl.serve(OracleAppQueryFacetOperations.class, this);
        sl.serve(OracleAppModifiableFacetOperations.class, this);
        sl.serve(OracleAppControlFacetOperations.class, this);
    }

    private Instance discover(String client, String name, String home) {
        Instance i = new Instance();
        i.key = nextKey++;
        i.client = client;
        i.name = name;
        i.home = home;
        i.tnsAdmin = home + "/network/admin";
        instances.put(i.key, i);
        return i;
    }

    /** The values the console sends are read with these factories (registered once the ORB runs). */
    synchronized void registerFactories() {
        if (factories) {
            return;
        }
        factories = true;
        org.omg.CORBA_2_3.ORB orb = (org.omg.CORBA_2_3.ORB) sl.getOrb();
        register(orb, InstancePropertiesHelper.id(), () -> new InstanceProperties() { });
        register(orb, InstanceGroupHelper.id(), () -> new InstanceGroup() { });
        register(orb, StandaloneInstanceHelper.id(), () -> new StandaloneInstance() { });
        register(orb, BaseInstanceHelper.id(), () -> new BaseInstance() { });
        register(orb, CredentialSetHelper.id(), () -> new CredentialSet() { });
        register(orb, AdditionalCredentialInfoHelper.id(), () -> new AdditionalCredentialInfo() { });
        register(orb, DomainCredentialHelper.id(), () -> new DomainCredential() { });
        register(orb, CredentialHelper.id(), () -> new Credential() { });
        register(orb, AppCredentialHelper.id(), () -> new AppCredential() { });
        register(orb, WalletCredentialHelper.id(), () -> new WalletCredential() { });
        register(orb, AutoRegInstGroupHelper.id(), () -> new AutoRegInstGroup() { });
        register(orb, DatabaseNameHelper.id(), () -> new DatabaseName() { });
    }

    static void register(org.omg.CORBA_2_3.ORB orb, String id, Supplier<Serializable> make) {
        orb.register_value_factory(id, in -> ((org.omg.CORBA_2_3.portable.InputStream) in).read_value(make.get()));
    }

    /** Pages of an iterator: everything, then an empty page. */
    public static final class Pages {
        private Object[] next;
        private final Object[] empty;

        Pages(Object[] all) {
            next = all;
            empty = java.util.Arrays.copyOf(all, 0);
        }

        public Object[] getNextPage() {
            Object[] page = next;
            next = empty;
            return page;
        }
    }

    /** True if user and mangled password (with key) are the client's Oracle account. */
    boolean accountMatches(String client, String user, String mangled, String key) {
        String[] a = accounts.get(client);
        return a != null && a[0].equals(user) && mangled != null
                && VMangle.mangle(MANGLE_KEY, key, a[1]).equals(mangled);
    }

    private static InstanceProperties props(Instance i) {
        InstanceProperties p = new InstanceProperties() { };
        p.clientName = i.client;
        p.groupName = i.group;
        p.key = i.key;
        p.name = i.name;
        p.oracleHome = i.home;
        p.tnsAdmin = i.tnsAdmin;
        p.osType = 2;
        p.regDataTime = i.registered;
        p.state = i.state;
        p.verifier = "";
        p.policies = "";
        return p;
    }

    private static InstanceGroup group(Group g) {
        InstanceGroup ig = new InstanceGroup() { };
        ig.key = g.key;
        ig.name = g.name;
        ig.verifier = "";
        ig.policies = "";
        return ig;
    }

    static ErrorRecord error(int code, String msg) {
        return new ErrorRecord(code, msg, "", 0);
    }

    /** One result an instance, with its error record (code 0: succeeded). */
    private InstPropOpResult results(List<InstanceProperties> all, List<ErrorRecord> errors) {
        InstPropOpResult r = new InstPropOpResult() { };
        r.resultSeq = new InstPropResult[all.size()];
        for (int n = 0; n < all.size(); n++) {
            InstPropResult one = new InstPropResult() { };
            one.instance = all.get(n);
            one.errRec = errors.get(n);
            r.resultSeq[n] = one;
            if (one.errRec.errorCode == 0) {
                r.NoOfSuccEntities++;
            } else {
                r.NoOfFailedEntities++;
            }
        }
        return r;
    }

    private Instance find(InstanceProperties p) {
        Instance i = instances.get(p.key);
        if (i == null) {
            for (Instance x : instances.values()) {
                if (x.client.equals(p.clientName) && x.name.equals(p.name)) {
                    return x;
                }
            }
        }
        return i;
    }

    private Group groupNamed(String name) {
        for (Group g : groups.values()) {
            if (g.name.equals(name)) {
                return g;
            }
        }
        return null;
    }

    // ---- query facet

    public synchronized InstanceGroupIterator getAllInstanceGroups() {
        List<InstanceGroup> out = new ArrayList<InstanceGroup>();
        groups.values().forEach(g -> out.add(group(g)));
        return sl.object(InstanceGroupIteratorOperations.class, new Pages(out.toArray(new InstanceGroup[0])));
    }

    public synchronized InstancePropertiesIterator getAllInstances() {
        List<InstanceProperties> out = new ArrayList<InstanceProperties>();
        instances.values().forEach(i -> out.add(props(i)));
        return sl.object(InstancePropertiesIteratorOperations.class, new Pages(out.toArray(new InstanceProperties[0])));
    }

    public synchronized AutoRegInstGroup getAutoRegInstanceGroup() {
        AutoRegInstGroup g = new AutoRegInstGroup() { };
        g.name = autoRegEnabled ? autoRegGroup : "";
        g.unixTnsAdmin = autoRegUnixTns;
        g.windowsTnsAdmin = autoRegWinTns;
        return g;
    }

    public synchronized DatabaseInformationIterator getAllDatabases(int key) throws Symantec.NetBackup.SL.NBSLOpException {
        Instance i = instances.get(key);
        if (i == null) {
            throw sl.failure(227, "no such instance");
        }
        DatabaseInformation d = new DatabaseInformation() { };
        d.name = i.name;
        d.type = 1;
        d.size = 2L << 30;
        d.state = "OPEN";
        return sl.object(DatabaseInformationIteratorOperations.class, new Pages(new DatabaseInformation[] { d }));
    }

    /**
     * The credential of an instance registered alone as it was sent (passwords are not given back): the OS user
     * as the UNIX one (every instance here is on UNIX), authentication, Oracle login, RMAN catalog and wallet.
     */
    public synchronized InstanceCredential getInstanceCredentialInfo(int key) throws Symantec.NetBackup.SL.NBSLOpException {
        Instance i = instances.get(key);
        if (i == null) {
            throw sl.failure(227, "no such instance");
        }
        InstanceCredential c = new InstanceCredential() { };
        c.applicableOS = 2;
        c.groupName = i.group;
        c.domainCred = new DomainCredential() { };
        c.oracleCred = new AppCredential() { };
        c.rmanCred = new AppCredential() { };
        c.unixCred = new Credential() { };
        c.unixCred.userName = "";
        c.walletCred = new WalletCredential() { };
        CredentialSet k = i.credential;
        if (k != null) {
            c.authType = k.authType;
            c.unixCred.userName = k.domainCred.userName;
            c.oracleCred.userName = k.oracleCred.userName;
            c.oracleCred.netServiceName = k.oracleCred.netServiceName;
            c.useRMANCat = k.useRMANCat;
            c.rmanCred.userName = k.rmanCred.userName;
            c.rmanCred.netServiceName = k.rmanCred.netServiceName;
            c.walletCred.walletPath = k.walletCred.walletPath;
            c.walletCred.walletTNS = k.walletCred.walletTNS;
        }
        return c;
    }

    public synchronized InstanceGrpCredential getGroupCredentialInfo(int key) throws Symantec.NetBackup.SL.NBSLOpException {
        Group g = groups.get(key);
        if (g == null) {
            throw sl.failure(227, "no such instance group");
        }
        InstanceGrpCredential c = new InstanceGrpCredential() { };
        c.applicableOS = g.applicableOS;
        c.group = group(g);
        c.domainCred = new DomainCredential() { };
        c.oracleCred = new AppCredential() { };
        c.oracleCred.userName = g.oracleUser;
        c.oracleCred.netServiceName = g.oracleService;
        c.rmanCred = new AppCredential() { };
        c.unixCred = new Credential() { };
        c.unixCred.userName = g.user;
        c.walletCred = new WalletCredential() { };
        c.authType = g.authType;
        return c;
    }

    // ---- control facet: credentials are checked against the clients' Oracle accounts

    public synchronized InstPropOpResult validateStandaloneInstancesCredential(StandaloneInstance[] in, CredentialSet c) {
        List<InstanceProperties> all = new ArrayList<InstanceProperties>();
        List<ErrorRecord> errors = new ArrayList<ErrorRecord>();
        for (StandaloneInstance s : in) {
            Instance i = instances.get(s.key);
            all.add(i == null ? new InstanceProperties() { } : props(i));
            errors.add(checkCredential(s.clientName, credential(c, i)));
        }
        return results(all, errors);
    }

    public synchronized InstPropOpResult validateGroupCredential(InstanceGroup g, AdditionalCredentialInfo c) {
        List<InstanceProperties> all = new ArrayList<InstanceProperties>();
        List<ErrorRecord> errors = new ArrayList<ErrorRecord>();
        for (Instance i : instances.values()) {
            if (i.group.equals(g.name)) {
                all.add(props(i));
                errors.add(checkGroupCredential(i.client, g.name, c));
            }
        }
        return results(all, errors);
    }

    public synchronized InstPropOpResult validateInstancesForCredential(String group, AdditionalCredentialInfo c,
            InstanceProperties[] in) {
        List<InstanceProperties> all = new ArrayList<InstanceProperties>();
        List<ErrorRecord> errors = new ArrayList<ErrorRecord>();
        for (InstanceProperties p : in) {
            all.add(p);
            errors.add(checkGroupCredential(p.clientName, group, c));
        }
        return results(all, errors);
    }

    /** Instances that are (to be) in a group: the group's credential is checked on each one's client. */
    public synchronized InstPropOpResult validateInstanceProperties(InstanceProperties[] in) {
        List<ErrorRecord> errors = new ArrayList<ErrorRecord>();
        for (InstanceProperties p : in) {
            errors.add(checkGroupCredential(p.clientName, p.groupName));
        }
        return results(List.of(in), errors);
    }

    public synchronized InstPropOpResult validateManualInstance(BaseInstance b, String group) {
        InstanceProperties p = new InstanceProperties() { };
        p.clientName = b.clientName;
        p.name = b.name;
        return results(List.of(p), List.of(checkGroupCredential(b.clientName, group)));
    }

    private ErrorRecord checkGroupCredential(String client, String group) {
        Group g = groupNamed(group);
        return g == null ? error(227, "The instance group " + group + " does not exist.") : checkCredential(client, g);
    }

    /** A group's credential as given; a blank password (the edit dialog's untouched field) is the group's own. */
    private ErrorRecord checkGroupCredential(String client, String group, AdditionalCredentialInfo c) {
        Group given = new Group();
        Group g = groupNamed(group);
        setCredential(given, g == null ? given : g, c);
        return checkCredential(client, given);
    }

    /** The group's OS account on the client (OS authentication), its Oracle login (Oracle), or both. */
    private ErrorRecord checkCredential(String client, Group g) {
        boolean os = g.authType == 2 || accountMatches(client, g.user, g.password, g.passwordKey);
        boolean oracle = g.authType != 2 && g.authType != 3 || accountMatches(client, g.oracleUser, g.oraclePassword, g.oraclePasswordKey);
        return checkCredential(client, os && oracle);
    }

    /** Sets g's credential as given; a blank password of the same user as in from keeps from's. */
    private static void setCredential(Group g, Group from, AdditionalCredentialInfo c) {
        boolean keepOs = keepsPassword(c, c.unixCred.password) && c.unixCred.userName.equals(from.user);
        boolean keepOracle = keepsPassword(c, c.oracleCred.password) && c.oracleCred.userName.equals(from.oracleUser);
        g.password = keepOs ? from.password : c.unixCred.password;
        g.passwordKey = keepOs ? from.passwordKey : c.encryptionKey;
        g.oraclePassword = keepOracle ? from.oraclePassword : c.oracleCred.password;
        g.oraclePasswordKey = keepOracle ? from.oraclePasswordKey : c.encryptionKey;
        g.user = c.unixCred.userName;
        g.oracleUser = c.oracleCred.userName;
        g.oracleService = c.oracleCred.netServiceName;
        g.authType = c.authType;
        g.applicableOS = c.applicableOS;
    }

    private static boolean keepsPassword(AdditionalCredentialInfo c, String password) {
        return password.isEmpty() || VMangle.mangle(MANGLE_KEY, c.encryptionKey, "").equals(password);
    }

    /**
     * An instance's own credential set (its OS account in domainCred) as a group's, set by the same rule: a blank
     * password of the same user as in i's logins keeps i's.
     */
    private static Group credential(CredentialSet c, Instance i) {
        AdditionalCredentialInfo a = new AdditionalCredentialInfo() { };
        a.authType = c.authType;
        a.unixCred = new Credential() { };
        a.unixCred.userName = c.domainCred.userName;
        a.unixCred.password = c.domainCred.password;
        a.oracleCred = c.oracleCred;
        a.encryptionKey = c.encryptionKey;
        Group g = new Group();
        setCredential(g, i == null || i.login == null ? g : i.login, a);
        return g;
    }

    /** Sets i's own credential (null for none) and its logins as they are checked. */
    private static void setCredential(Instance i, CredentialSet c) {
        i.login = c == null ? null : credential(c, i);
        i.credential = c;
    }

    private static ErrorRecord checkCredential(String client, boolean valid) {
        return valid ? error(0, "") : error(8058, "The credentials are not valid on " + client + ".");
    }

    public synchronized InstPropOpResult validateManualStandaloneInstance(BaseInstance b, CredentialSet c) {
        InstanceProperties p = new InstanceProperties() { };
        p.clientName = b.clientName;
        p.name = b.name;
        return results(List.of(p), List.of(checkCredential(b.clientName, credential(c, null))));
    }

    // ---- modifiable facet: saving registers without checking credentials (the dialogs validate first
    // and offer to save a credential that failed)

    public synchronized InstPropOpResult createStandaloneInstance(BaseInstance b, CredentialSet c) {
        return create(b, "", error(0, ""), c);
    }

    /**
     * Registers known instances with their own credential and the home and TNS admin path sent for each (the
     * Register and Properties dialogs).
     */
    public synchronized InstPropOpResult modifyStandaloneInstances(StandaloneInstance[] in, CredentialSet c) {
        List<InstanceProperties> all = new ArrayList<InstanceProperties>();
        List<ErrorRecord> errors = new ArrayList<ErrorRecord>();
        for (StandaloneInstance s : in) {
            Instance i = instances.get(s.key);
            ErrorRecord e = error(i == null ? 227 : 0, i == null ? "The instance " + s.name + " does not exist." : "");
            if (e.errorCode == 0) {
                i.home = s.oracleHome;
                i.tnsAdmin = s.tnsAdmin;
                register(i);
                i.group = "";
                setCredential(i, c);
            }
            InstanceProperties p = i == null ? new InstanceProperties() { } : props(i);
            all.add(p);
            errors.add(e);
        }
        return results(all, errors);
    }

    public synchronized InstPropOpResult createInstance(BaseInstance b, String group) {
        ErrorRecord e = groupNamed(group) == null ? error(227, "The instance group " + group + " does not exist.")
                : error(0, "");
        return create(b, group, e, null);
    }

    private InstPropOpResult create(BaseInstance b, String group, ErrorRecord e, CredentialSet credential) {
        for (Instance x : instances.values()) {
            if (e.errorCode == 0 && x.client.equals(b.clientName) && x.name.equals(b.name) && x.registered != 0) {
                e = error(8060, "The instance " + b.name + " on " + b.clientName + " is already registered.");
            }
        }
        InstanceProperties p = new InstanceProperties() { };
        p.clientName = b.clientName;
        p.name = b.name;
        if (e.errorCode == 0) {
            Instance i = null;
            for (Instance x : instances.values()) {
                i = x.client.equals(b.clientName) && x.name.equals(b.name) ? x : i;
            }
            i = i != null ? i : discover(b.clientName, b.name, b.oracleHome);
            i.home = b.oracleHome;
            i.tnsAdmin = b.tnsAdmin;
            i.group = group;
            register(i);
            setCredential(i, credential);
            p = props(i);
        }
        return results(List.of(p), List.of(e));
    }

    public synchronized InstGroupDetResult addInstanceGroup(String name, AdditionalCredentialInfo c, InstanceProperties[] in) {
        InstGroupDetResult r = new InstGroupDetResult() { };
        r.result = new InstGroupResult() { };
        if (groupNamed(name) != null || name.trim().isEmpty()) {
            r.result.errRec = error(8061, "The instance group " + name + " already exists.");
            r.result.group = new InstanceGroup() { };
            r.instPropResultSeq = new InstPropResult[0];
            r.NoOfFailedEntities = 1;
            return r;
        }
        Group g = new Group();
        g.key = nextKey++;
        g.name = name;
        groups.put(g.key, g);
        return changeGroup(r, g, c, in);
    }

    public synchronized InstGroupDetResult modifyInstanceGroup(InstanceGroup ig, AdditionalCredentialInfo c) {
        InstGroupDetResult r = new InstGroupDetResult() { };
        r.result = new InstGroupResult() { };
        Group g = groups.get(ig.key);
        if (g == null) {
            r.result.errRec = error(227, "The instance group " + ig.name + " does not exist.");
            r.result.group = ig;
            r.instPropResultSeq = new InstPropResult[0];
            r.NoOfFailedEntities = 1;
            return r;
        }
        List<InstanceProperties> members = new ArrayList<InstanceProperties>();
        instances.values().stream().filter(i -> i.group.equals(g.name)).forEach(i -> members.add(props(i)));
        return changeGroup(r, g, c, members.toArray(new InstanceProperties[0]));
    }

    /** Sets the group's credential and adds the instances. */
    private InstGroupDetResult changeGroup(InstGroupDetResult r, Group g, AdditionalCredentialInfo c, InstanceProperties[] in) {
        setCredential(g, g, c);
        List<InstanceProperties> all = new ArrayList<InstanceProperties>();
        List<ErrorRecord> errors = new ArrayList<ErrorRecord>();
        for (InstanceProperties p : in) {
            Instance i = find(p);
            ErrorRecord e = error(i == null ? 227 : 0, i == null ? "no such instance" : "");
            if (e.errorCode == 0) {
                i.group = g.name;
                register(i);
            }
            all.add(i == null ? p : props(i));
            errors.add(e);
        }
        InstPropOpResult members = results(all, errors);
        r.instPropResultSeq = members.resultSeq;
        r.NoOfSuccEntities = members.NoOfSuccEntities;
        r.NoOfFailedEntities = members.NoOfFailedEntities;
        r.result.errRec = error(0, "");
        r.result.group = group(g);
        return r;
    }

    public synchronized InstGroupOpResult deleteInstanceGroups(InstanceGroup[] in) {
        InstGroupOpResult r = new InstGroupOpResult() { };
        r.resultSeq = new InstGroupResult[in.length];
        for (int n = 0; n < in.length; n++) {
            Group g = groups.remove(in[n].key);
            r.resultSeq[n] = new InstGroupResult() { };
            r.resultSeq[n].group = in[n];
            r.resultSeq[n].errRec = g == null ? error(227, "The instance group " + in[n].name + " does not exist.")
                    : error(0, "");
            if (g != null) {
                instances.values().stream().filter(i -> i.group.equals(g.name)).forEach(i -> i.group = "");
                r.NoOfSuccEntities++;
            } else {
                r.NoOfFailedEntities++;
            }
        }
        return r;
    }

    public synchronized InstPropOpResult deleteInstances(InstanceProperties[] in) {
        return eachInstance(in, i -> instances.remove(i.key));
    }

    public synchronized InstPropOpResult removeInstancesFromGroups(InstanceProperties[] in) {
        return eachInstance(in, i -> i.group = "");
    }

    /**
     * Changes home, TNS_ADMIN, the active state (Activate, Deactivate, Properties) and the group: an
     * instance the Register dialog puts in a group is registered with the group's credential.
     */
    public synchronized InstPropOpResult modifyInstanceProperties(InstanceProperties[] in) {
        for (InstanceProperties p : in) {
            Instance i = find(p);
            if (i != null && (p.state == 0 || p.state == 1)) {
                i.state = p.state;
            }
            if (i != null && !p.groupName.isEmpty() && !p.groupName.equals(i.group) && groupNamed(p.groupName) != null) {
                i.group = p.groupName;
                setCredential(i, null);
                register(i);
            }
        }
        return eachInstance(in, i -> { });
    }

    private static void register(Instance i) {
        i.registered = System.currentTimeMillis() * 10000; // 100 ns units, as the console reads them
    }

    private InstPropOpResult eachInstance(InstanceProperties[] in, java.util.function.Consumer<Instance> change) {
        List<InstanceProperties> all = new ArrayList<InstanceProperties>();
        List<ErrorRecord> errors = new ArrayList<ErrorRecord>();
        for (InstanceProperties p : in) {
            Instance i = find(p);
            if (i != null) {
                if (p.oracleHome != null && !p.oracleHome.isEmpty()) {
                    i.home = p.oracleHome;
                    i.tnsAdmin = p.tnsAdmin;
                }
                change.accept(i);
            }
            all.add(i == null ? p : props(i));
            errors.add(i == null ? error(227, "The instance " + p.name + " does not exist.") : error(0, ""));
        }
        return results(all, errors);
    }

    public synchronized OpResult refreshOracleDiscoveries() {
        OpResult r = new OpResult() { };
        for (String[] d : discoverable) {
            discover(d[0], d[1], d[2]);
            r.NoOfSuccEntities++;
        }
        discoverable.clear();
        r.overallResult = error(0, "");
        return r;
    }

    public synchronized OpResult modifyAutoRegistration(AutoRegInstGroup g, boolean enabled) {
        OpResult r = new OpResult() { };
        if (enabled && groupNamed(g.name) == null) {
            r.overallResult = error(227, "The instance group " + g.name + " does not exist.");
            r.NoOfFailedEntities = 1;
            return r;
        }
        autoRegEnabled = enabled;
        autoRegGroup = enabled ? g.name : "";
        autoRegUnixTns = g.unixTnsAdmin;
        autoRegWinTns = g.windowsTnsAdmin;
        r.overallResult = error(0, "");
        r.NoOfSuccEntities = 1;
        return r;
    }
}
