package stubs.master.deployment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import Symantec.NetBackup.SL.PolicyMgmt.ScheduleInfo;
import Symantec.NetBackup.SL.PolicyMgmt.NBU_8_1_2.PolicyAttributes;
import Symantec.NetBackup.SL.PolicyMgmt.NBU_8_2_1.PolicyInfo;
import stubs.master.MasterServerStandIn;
import stubs.master.MasterServerStandIn.Answer;
import stubs.master.jobs.Jobs;
import stubs.master.policies.PolicyStore;

/**
 * Part of the stand-in master server (not the product): the deployment commands. nbinstallcmd runs a
 * deployment, either of a deployment policy's schedule ({@code -policy P -schedule S -host_filelist
 * h,... | -i}) or ad hoc ({@code -operation_type precheck|stage|install -package type_version
 * -media_server m -master_server M -hosts h,...} with the external CA options); each host gets a
 * deployment job and a record in the {@link DeploymentState}. The part of bpplsched it answers adds a
 * deployment schedule (-type precheck, stage or install, with its calendar's include days) to a
 * deployment policy of the policies area's store.
 */
final class DeploymentCommands {

    static final int DEPLOYMENT_POLICY = 46;
    /** The Activity Monitor's type of a deployment job. */
    static final int DEPLOYMENT_JOB = 37;
    static final int BAD_VALUE = 20;
    static final int NO_HOST = 48;
    static final int NO_SCHEDULE = 197;
    static final int EXISTS = 215;
    static final int STALE = 229;
    static final int NO_POLICY = 230;
    static final List<String> TYPES = Arrays.asList("FULL", "INCR", "UBAK", "UARC", "CINC", "TLOG", "precheck", "stage", "install");
    static final List<String> CRL_LEVELS = Arrays.asList("use_cdp", "use_path", "disabled");

    private final DeploymentState state;
    private final PolicyStore policies;
    private final MasterServerStandIn master;

    DeploymentCommands(DeploymentState state, PolicyStore policies, MasterServerStandIn master) {
        this.state = state;
        this.policies = policies;
        this.master = master;
    }

    void install() {
        master.addCommand("nbinstallcmd", (s, a) -> run(() -> nbinstallcmd(options(a))));
        master.addCommandPart("bpplsched", (s, a) -> a.contains("-add") && a.contains("-type") ? run(() -> addSchedule(a)) : null);
    }

    private static final class Refused extends Exception {
        final int status;

        Refused(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private interface Command {
        Answer run() throws Refused;
    }

    private Answer run(Command c) {
        try {
            synchronized (policies) {
                return c.run();
            }
        } catch (Refused r) {
            return Answer.fail(r.status, r.getMessage());
        }
    }

    /** The options: a flag (-i, -use_existing_certs) maps to "", every other option to its value. */
    private static Map<String, String> options(List<String> argv) {
        Map<String, String> o = new LinkedHashMap<String, String>();
        for (int i = 1; i < argv.size(); i++) {
            String name = argv.get(i);
            boolean flag = name.equals("-i") || name.equals("-use_existing_certs") || i + 1 == argv.size();
            o.put(name, flag ? "" : argv.get(++i));
        }
        return o;
    }

    private Answer nbinstallcmd(Map<String, String> o) throws Refused {
        List<DeploymentState.Run> made = o.containsKey("-policy") ? fromPolicy(o) : adHoc(o);
        List<String> out = new ArrayList<String>();
        synchronized (state) {
            for (DeploymentState.Run r : made) {
                // In this stub each deployment ends at once: the job is created already ended,
                // with its end time equal to its start time and a log line saying the operation is
                // done, and no host is contacted, whereas the real nbinstallcmd starts jobs that
                // do the work on each host.
                Jobs.Job job = master.jobs.add(DEPLOYMENT_JOB, r.policy, r.policy.isEmpty() ? r.operation : r.schedule, r.host);
                job.server = master.getMasterName();
                job.state = 3;
                job.endTime = job.startTime;
                job.log.add(r.operation + " of " + r.pkg + " on " + r.host + " done");
                r.jobId = job.jobId;
                state.runs.add(r);
                out.add("Deployment job " + job.jobId + " started for host " + r.host);
            }
        }
        return Answer.ok(out);
    }

    /** nbinstallcmd -policy P -schedule S (-host_filelist h,... | -i): the policy's package to the hosts. */
    private List<DeploymentState.Run> fromPolicy(Map<String, String> o) throws Refused {
        PolicyInfo p = policies.find(o.remove("-policy"));
        if (p == null || p.attributes.clientType != DEPLOYMENT_POLICY) {
            throw new Refused(NO_POLICY, "the specified deployment policy does not exist in the configuration database");
        }
        ScheduleInfo s = schedule(p, o.remove("-schedule"));
        String list = o.remove("-host_filelist");
        if (list == null && o.remove("-i") == null) {
            throw new Refused(BAD_VALUE, "nbinstallcmd: -host_filelist or -i is required");
        }
        end(o);
        List<String> clients = new ArrayList<String>();
        for (Symantec.NetBackup.SL.PolicyMgmt.PolicyClientInfo c : p.clients) {
            clients.add(((Symantec.NetBackup.SL.PolicyMgmt.NBU_8_2_0.PolicyClientInfo) c).newHostname);
        }
        List<String> hosts = list == null ? clients : Arrays.asList(list.split(","));
        List<DeploymentState.Run> l = new ArrayList<DeploymentState.Run>();
        for (String h : hosts) {
            if (!clients.contains(h)) {
                throw new Refused(NO_HOST, "host " + h + " is not in deployment policy " + p.name);
            }
            DeploymentState.Run r = new DeploymentState.Run();
            r.policy = p.name;
            r.schedule = s.name;
            r.operation = TYPES.get(s.type);
            r.pkg = ((PolicyAttributes) p.attributes).deploymentInstallable;
            r.host = h;
            l.add(r);
        }
        return l;
    }

    private static ScheduleInfo schedule(PolicyInfo p, String name) throws Refused {
        for (ScheduleInfo s : p.schedules) {
            if (s.name.equals(name) && s.type >= TYPES.indexOf("precheck")) {
                return s;
            }
        }
        throw new Refused(NO_SCHEDULE, "deployment schedule " + name + " does not exist in policy " + p.name);
    }

    /** nbinstallcmd -operation_type ... -package ... -media_server ... -master_server ... -hosts ... [security]. */
    private List<DeploymentState.Run> adHoc(Map<String, String> o) throws Refused {
        String operation = o.remove("-operation_type");
        if (operation == null || TYPES.indexOf(operation) < TYPES.indexOf("precheck")) {
            throw new Refused(BAD_VALUE, "nbinstallcmd: invalid operation type " + operation);
        }
        String pkg = o.remove("-package");
        if (state.find(pkg) == null) {
            throw new Refused(BAD_VALUE, "nbinstallcmd: package " + pkg + " is not in the package repository");
        }
        String media = o.remove("-media_server");
        String masterServer = o.remove("-master_server");
        if (media == null || media.isEmpty() || masterServer == null || !master.isOwnName(masterServer)) {
            throw new Refused(BAD_VALUE, "nbinstallcmd: a media server and this master server are required");
        }
        String hosts = o.remove("-hosts");
        if (hosts == null) {
            throw new Refused(BAD_VALUE, "nbinstallcmd: -hosts is required");
        }
        Map<String, String> security = security(o);
        String components = o.remove("-components");
        end(o);
        List<DeploymentState.Run> l = new ArrayList<DeploymentState.Run>();
        for (String h : hosts.split(",")) {
            if (!h.matches("[A-Za-z0-9]([A-Za-z0-9-]*[A-Za-z0-9])?(\\.[A-Za-z0-9]([A-Za-z0-9-]*[A-Za-z0-9])?)*") || master.isOwnName(h)) {
                throw new Refused(NO_HOST, "nbinstallcmd: " + h + " is not a valid host name for a deployment");
            }
            DeploymentState.Run r = new DeploymentState.Run();
            r.operation = operation;
            r.pkg = pkg + (components == null ? "" : " " + components);
            r.host = h;
            r.security.putAll(security);
            l.add(r);
        }
        return l;
    }

    /** The certificate options: existing certificates, or external CA files, store and CRL checks. */
    private static Map<String, String> security(Map<String, String> o) throws Refused {
        Map<String, String> m = new LinkedHashMap<String, String>();
        for (String k : new ArrayList<String>(o.keySet())) {
            if (k.equals("-use_existing_certs") || k.startsWith("-win_eca_") || k.startsWith("-unix_eca_")) {
                m.put(k.substring(1), o.remove(k));
            }
        }
        for (String os : new String[] { "win", "unix" }) {
            String level = m.get(os + "_eca_crl_check_level");
            if (level != null && !CRL_LEVELS.contains(level)) {
                throw new Refused(BAD_VALUE, "nbinstallcmd: invalid CRL check level " + level);
            }
            if ("use_path".equals(level) != m.containsKey(os + "_eca_crl_path")
                    || (m.containsKey(os + "_eca_crl_path") && m.get(os + "_eca_crl_path").isEmpty())) {
                throw new Refused(BAD_VALUE, "nbinstallcmd: a CRL path is required with the use_path check level, and only with it");
            }
        }
        if (m.containsKey("use_existing_certs") && m.size() > 1) {
            throw new Refused(BAD_VALUE, "nbinstallcmd: -use_existing_certs takes no external CA option");
        }
        return m;
    }

    private static void end(Map<String, String> o) throws Refused {
        if (!o.isEmpty()) {
            throw new Refused(BAD_VALUE, "nbinstallcmd: invalid command parameter " + o.keySet().iterator().next());
        }
    }

    /** bpplsched P -generation G -add S -type precheck|stage|install [-cal 1 -incl seconds...] [schedule options]: a deployment schedule. */
    private Answer addSchedule(List<String> a) throws Refused {
        PolicyInfo p = policies.find(a.get(1));
        if (p == null) {
            throw new Refused(NO_POLICY, "the specified policy does not exist in the configuration database");
        }
        int type = TYPES.indexOf(a.get(a.indexOf("-type") + 1));
        if (type < TYPES.indexOf("precheck")) {
            return null;
        }
        int g = a.indexOf("-generation");
        if (g > 0 && Integer.parseInt(a.get(g + 1)) != p.attributes.generationNo) {
            throw new Refused(STALE, "policy " + p.name + " was changed by another user (generation " + p.attributes.generationNo + ")");
        }
        String name = a.get(a.indexOf("-add") + 1);
        if (p.attributes.clientType != DEPLOYMENT_POLICY) {
            throw new Refused(BAD_VALUE, "schedule type " + TYPES.get(type) + " is only valid in a deployment policy");
        }
        for (ScheduleInfo s : p.schedules) {
            if (s.name.equals(name)) {
                throw new Refused(EXISTS, "schedule " + name + " already exists in policy " + p.name);
            }
        }
        ScheduleInfo s = PolicyStore.schedule(name, type, 0, 0);
        // Its calendar (-cal 1 -incl seconds...): the master keeps the days of the include dates (CORBA time).
        int cal = a.indexOf("-cal");
        s.calendarBased = cal > 0 ? Integer.parseInt(a.get(cal + 1)) : 0;
        List<Long> days = new ArrayList<Long>();
        for (int i = a.indexOf("-incl") + 1; i > 0 && i < a.size() && !a.get(i).startsWith("-"); i++) {
            Calendar day = Calendar.getInstance();
            day.setTimeInMillis(Long.parseLong(a.get(i)) * 1000L);
            day.set(Calendar.HOUR_OF_DAY, 0);
            day.set(Calendar.MINUTE, 0);
            day.set(Calendar.SECOND, 0);
            day.set(Calendar.MILLISECOND, 0);
            days.add(day.getTimeInMillis() * 10000L);
        }
        s.calendarSched.specificIncludeDates = days.stream().distinct().mapToLong(Long::longValue).toArray();
        p.schedules = Arrays.copyOf(p.schedules, p.schedules.length + 1);
        p.schedules[p.schedules.length - 1] = s;
        PolicyStore.changed(p);
        return Answer.ok();
    }
}
