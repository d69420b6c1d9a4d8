package stubs.master.policies;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.omg.TimeBase.IntervalT;

import Symantec.NetBackup.SL.PolicyMgmt.CatalogDRInfo;
import Symantec.NetBackup.SL.PolicyMgmt.CopyInfo;
import Symantec.NetBackup.SL.PolicyMgmt.PolicyClientInfo;
import Symantec.NetBackup.SL.PolicyMgmt.SchedWindowInfo;
import Symantec.NetBackup.SL.PolicyMgmt.ScheduleInfo;
import Symantec.NetBackup.SL.PolicyMgmt.NBU_8_2_1.PolicyAttributes;
import Symantec.NetBackup.SL.PolicyMgmt.NBU_8_2_1.PolicyInfo;

/**
 * Part of the stand-in master server (not the product): the policies it keeps, one record a policy,
 * read and changed by both its service-layer policy manager ({@link PolicyServants}) and its policy
 * commands ({@link PolicyCommands}). A record is held as the service layer's own value (policy info,
 * attributes, clients, schedules with their windows and copies, catalog DR settings), so the two
 * doors show the same thing. Each change raises the policy's generation, as a master does.
 */
public final class PolicyStore {

    /** Seconds in a day; windows are kept as seconds from the start of their day. */
    static final long DAY = 86400L;

    private final Map<String, PolicyInfo> policies = new LinkedHashMap<String, PolicyInfo>();

    /** Templates the policy wizard offers (the console cannot make them). */
    final List<PolicyInfo> templates = new ArrayList<PolicyInfo>();

    /** The disk staging (DSSU) schedules, held as the schedules of a policy nobody lists. */
    final PolicyInfo dssu;

    PolicyStore() {
        dssu = make("__DSSU_POLICY");
        PolicyInfo files = create("daily_files");
        files.attributes.keyword = "file servers";
        files.clients = new PolicyClientInfo[] { client("client1", "Linux", "RedHat"), client("client2", "Linux", "RedHat") };
        files.fileList = new String[] { "/home", "/etc" };
        files.schedules = new ScheduleInfo[] { schedule("full", 0, 604800, 2), schedule("incr", 1, 86400, 1) };
        files.schedules[0].days[6].window = window(18 * 3600L, 8 * 3600L);
        PolicyInfo win = create("windows_servers");
        win.attributes.clientType = 13;
        win.clients = new PolicyClientInfo[] { client("winclient1", "Windows-x64", "Windows2016") };
        win.fileList = new String[] { "ALL_LOCAL_DRIVES" };
        win.schedules = new ScheduleInfo[] { schedule("weekly_full", 0, 604800, 2) };
        create("old_db").attributes.active = false;
        // The storage lifecycle windows: the schedules of an internal policy, open all week by default.
        PolicyInfo slp = create("SLP_Internal_Policy");
        internal.add(slp.name);
        slp.schedules = new ScheduleInfo[] { schedule("Default_24x7_Window", 2, 0, 1) };
        for (SchedWindowInfo d : slp.schedules[0].days) {
            d.window = window(0, DAY);
        }
        PolicyInfo template = make("Standard_template");
        template.fileList = new String[] { "/" };
        templates.add(template);
    }

    /** The disk staging schedules' holder, for tests. */
    public PolicyInfo dssu() {
        return dssu;
    }

    /** The names of the internal policies (LiveUpdate policies): listed apart from the others. */
    final java.util.Set<String> internal = new java.util.HashSet<String>();

    /** The policies (not the internal ones) in the order they were made. */
    public synchronized List<PolicyInfo> list() {
        return list(false);
    }

    /** The internal policies, or the others, in the order they were made. */
    synchronized List<PolicyInfo> list(boolean internals) {
        List<PolicyInfo> l = new ArrayList<PolicyInfo>();
        for (PolicyInfo p : policies.values()) {
            if (internal.contains(p.name) == internals) {
                l.add(p);
            }
        }
        return l;
    }

    /** The policy of the name, or null. */
    public synchronized PolicyInfo find(String name) {
        return policies.get(name);
    }

    /** A new policy with default attributes; null when a policy of the name exists. */
    synchronized PolicyInfo create(String name) {
        if (policies.containsKey(name)) {
            return null;
        }
        PolicyInfo p = make(name);
        policies.put(name, p);
        return p;
    }

    /** A policy of the name with default attributes, one generation old. */
    private PolicyInfo make(String name) {
        PolicyInfo p = blank(newPolicy());
        p.name = name;
        p.attributes = blank(new PolicyAttributes() { });
        p.attributes.active = true;
        p.attributes.numberOfCopies = 1;
        p.attributes.maxJobsPerPolicy = Integer.MAX_VALUE;
        p.attributes.residence = "*NULL*";
        p.attributes.pool = "CyviRa";
        p.attributes.shareGroup = "*ANY*";
        p.attributes.exchangeBackupSource = 3;
        p.attributes.classID = "policy-" + (policies.size() + 1);
        p.attributes.effectiveDate = System.currentTimeMillis() * 10000L;
        p.catalogDR = blank(new CatalogDRInfo() { });
        changed(p);
        return p;
    }

    /** A copy of the source under the new name; null when the source is missing or the name is taken. */
    synchronized PolicyInfo copy(String source, String name) {
        PolicyInfo from = policies.get(source);
        if (from == null || policies.containsKey(name)) {
            return null;
        }
        PolicyInfo p = create(name);
        String id = p.attributes.classID;
        p.attributes = copyOf(from.attributes, new PolicyAttributes() { });
        p.attributes.classID = id;
        p.attributes.generationNo = 1;
        p.clients = from.clients.clone();
        p.fileList = from.fileList.clone();
        p.excludeFileList = from.excludeFileList.clone();
        p.schedules = from.schedules.clone();
        return p;
    }

    synchronized boolean delete(String name) {
        internal.remove(name);
        return policies.remove(name) != null;
    }

    /** Marks a change: a new generation and update time. */
    public static void changed(Symantec.NetBackup.SL.PolicyMgmt.PolicyInfo p) {
        p.attributes.generationNo++;
        p.lastUpdateTime = System.currentTimeMillis() / 1000L;
    }

    static PolicyInfo newPolicy() {
        return new PolicyInfo() { };
    }

    static Symantec.NetBackup.SL.PolicyMgmt.NBU_8_2_0.PolicyClientInfo client(String name, String hardware, String os) {
        Symantec.NetBackup.SL.PolicyMgmt.NBU_8_2_0.PolicyClientInfo c = blank(new Symantec.NetBackup.SL.PolicyMgmt.NBU_8_2_0.PolicyClientInfo() { });
        c.newHostname = name;
        c.hardware = hardware;
        c.operatingSystem = os;
        return c;
    }

    /** A schedule of the type (0 full, 1 incremental, ...) and frequency, one copy kept at the retention level, no windows. */
    public static ScheduleInfo schedule(String name, int type, int frequency, int retentionLevel) {
        Symantec.NetBackup.SL.PolicyMgmt.NBU_7_5_0.ScheduleInfo s = blank(new Symantec.NetBackup.SL.PolicyMgmt.NBU_7_5_0.ScheduleInfo() { });
        s.name = name;
        s.type = type;
        s.frequency = frequency;
        s.maxMPX = 1;
        s.numberOfCopies = 1;
        CopyInfo copy = blank(new CopyInfo() { });
        copy.residence = "*NULL*";
        copy.pool = "CyviRa";
        copy.retentionLevel = retentionLevel;
        s.copies = new CopyInfo[] { copy };
        s.calendarSched = blank(new Symantec.NetBackup.SL.PolicyMgmt.NBU_7_6_0.CalendarSchedule() { });
        s.days = new SchedWindowInfo[7];
        for (int d = 0; d < 7; d++) {
            s.days[d] = blank(new SchedWindowInfo() { });
            s.days[d].window = window(0, 0);
        }
        return s;
    }

    /** A window of a day, start and duration in seconds from the start of the day (CORBA time, 100 ns). */
    static IntervalT window(long start, long duration) {
        return new IntervalT(start * 10000000L, (start + duration) * 10000000L);
    }

    static long seconds(long timeT) {
        return timeT / 10000000L;
    }

    /** Fills every array field of a value with an empty array (the service layer marshals no null sequence). */
    static <T> T blank(T value) {
        for (Class<?> c = value.getClass(); c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isPublic(f.getModifiers()) && !Modifier.isStatic(f.getModifiers()) && f.getType().isArray()) {
                    try {
                        f.set(value, Array.newInstance(f.getType().getComponentType(), 0));
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        return value;
    }

    /** Copies the public fields of from into to (a value of the same or a derived type); nulls become blanks. */
    static <T> T copyOf(Object from, T to) {
        blank(to);
        for (Class<?> c = from.getClass(); c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isPublic(f.getModifiers()) && !Modifier.isStatic(f.getModifiers())) {
                    try {
                        Object v = f.get(from);
                        if (v != null) {
                            f.set(to, v);
                        }
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        return to;
    }

    /** The list with the item added at the end. */
    static <T> T[] plus(T[] list, T item) {
        T[] l = Arrays.copyOf(list, list.length + 1);
        l[list.length] = item;
        return l;
    }
}
