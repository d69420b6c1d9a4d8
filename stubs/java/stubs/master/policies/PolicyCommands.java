/*
 * Answers the policy command-line programs and manual backups by reading and changing the shared
 * policy store, so nothing runs on a real host; each command parses its arguments under the
 * store's lock and refuses any argument it does not read.
 */
package stubs.master.policies;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import Symantec.NetBackup.SL.PolicyMgmt.CopyInfo;
import Symantec.NetBackup.SL.PolicyMgmt.PolicyClientInfo;
import Symantec.NetBackup.SL.PolicyMgmt.ScheduleInfo;
import Symantec.NetBackup.SL.PolicyMgmt.NBU_8_2_1.PolicyInfo;
import stubs.master.MasterServerStandIn;
import stubs.master.MasterServerStandIn.Answer;
import stubs.master.catalog.ImageCatalog;

/**
 * Part of the stand-in master server (not the product): the policy commands (bppllist, bppolicynew,
 * bppldelete, bpplinfo, bpplclients, bpplinclude, bpplsched, bpplschedrep, bpplschedwin,
 * bpplcatdrinfo) and the manual backup (bpbackup -i; of a catalog policy also its disaster recovery
 * file at the policy's DR path, which bprecover -ldr reads), answered from the {@link PolicyStore} that the
 * service-layer policy manager also reads and changes. A change names the policy's generation
 * where the console sends one; a stale one, an unknown policy or schedule, or an option the command
 * does not take is refused with a failing status, as the host does.
 */
final class PolicyCommands {

    static final int BAD_VALUE = 20;
    static final int EXISTS = 215;
    static final int NO_CLIENT = 236;
    static final int NO_SCHEDULE = 197;
    /** Policy type NBU-Catalog: its backup is of the master and writes a disaster recovery file at its DR path. */
    static final int CATALOG_TYPE = 35;
    static final String[] SCHEDULE_TYPES = { "FULL", "INCR", "UBAK", "UARC", "CINC", "TLOG", "precheck", "stage", "install" };

    private final PolicyStore store;
    private final MasterServerStandIn master;

    PolicyCommands(PolicyStore store, MasterServerStandIn master) {
        this.store = store;
        this.master = master;
    }

    void install() {
        master.addCommand("bppllist", (s, a) -> run(a, this::bppllist));
        master.addCommand("bppolicynew", (s, a) -> run(a, this::bppolicynew));
        master.addCommand("bppldelete", (s, a) -> run(a, this::bppldelete));
        master.addCommand("bpplinfo", (s, a) -> run(a, this::bpplinfo));
        master.addCommand("bpplclients", (s, a) -> run(a, this::bpplclients));
        master.addCommand("bpplinclude", (s, a) -> run(a, this::bpplinclude));
        master.addCommand("bpplsched", (s, a) -> run(a, this::bpplsched));
        master.addCommand("bpplschedrep", (s, a) -> run(a, this::bpplschedrep));
        master.addCommand("bpplschedwin", (s, a) -> run(a, this::bpplschedwin));
        master.addCommand("bpplcatdrinfo", (s, a) -> run(a, this::bpplcatdrinfo));
        master.addCommand("bpbackup", (s, a) -> run(a, this::bpbackup));
    }

    /** A refusal: the status and message the command answers. */
    static final class Refused extends Exception {
        final int status;

        Refused(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    interface Command {
        Answer run(Args a) throws Refused;
    }

    Answer run(List<String> argv, Command c) {
        try {
            synchronized (store) {
                return c.run(new Args(argv));
            }
        } catch (Refused r) {
            return Answer.fail(r.status, r.getMessage());
        }
    }

    /** The arguments after the program name; options are taken out as they are read. */
    static final class Args {
        final List<String> rest;

        Args(List<String> argv) {
            rest = new ArrayList<String>(argv.subList(1, argv.size()));
            // The -M value is read here and thrown away, so every command acts on this one store.
            // On the real commands, -M names the master server to act on.
            value("-M");
            value("-tzo");
        }

        boolean flag(String name) {
            return rest.remove(name);
        }

        String value(String name) {
            int i = rest.indexOf(name);
            if (i < 0 || i + 1 >= rest.size()) {
                return null;
            }
            rest.remove(i);
            return rest.remove(i);
        }

        /** The values after the option up to the next option. */
        List<String> values(String name) {
            int i = rest.indexOf(name);
            List<String> l = new ArrayList<String>();
            if (i >= 0) {
                rest.remove(i);
                while (i < rest.size() && !rest.get(i).startsWith("-")) {
                    l.add(rest.remove(i));
                }
            }
            return l;
        }

        String first() throws Refused {
            if (rest.isEmpty() || rest.get(0).startsWith("-")) {
                throw new Refused(BAD_VALUE, "invalid command parameter");
            }
            return rest.remove(0);
        }

        /** Refuses what is left unread. */
        void end() throws Refused {
            if (!rest.isEmpty()) {
                throw new Refused(BAD_VALUE, "invalid command parameter: " + rest.get(0));
            }
        }
    }

    private PolicyInfo policy(String name) throws Refused {
        PolicyInfo p = store.find(name);
        if (p == null) {
            throw new Refused(PolicyServants.NO_POLICY, "the specified policy does not exist in the configuration database");
        }
        return p;
    }

    /** The policy, refused when the command names a generation other than its own. */
    private PolicyInfo policy(String name, Args a) throws Refused {
        PolicyInfo p = policy(name);
        String g = a.value("-generation");
        if (g != null && Integer.parseInt(g) != p.attributes.generationNo) {
            throw new Refused(PolicyServants.STALE, "policy " + name + " was changed by another user (generation "
                    + p.attributes.generationNo + ")");
        }
        return p;
    }

    static ScheduleInfo schedule(PolicyInfo p, String name) throws Refused {
        for (ScheduleInfo s : p.schedules) {
            if (s.name.equals(name)) {
                return s;
            }
        }
        throw new Refused(NO_SCHEDULE, "schedule " + name + " does not exist in policy " + p.name);
    }

    private static String or(String s, String none) {
        return s == null || s.isEmpty() ? none : s;
    }

    private static int bit(boolean b) {
        return b ? 1 : 0;
    }

    /** bppllist [policy] [-l] [-allpolicies|-allclasses] [-internal]: names, or the long listing. */
    private Answer bppllist(Args a) throws Refused {
        boolean all = a.flag("-allpolicies") | a.flag("-allclasses");
        boolean internal = a.flag("-internal");
        boolean longForm = a.flag("-l") | all;
        List<PolicyInfo> l = store.list(internal);
        if (!a.rest.isEmpty()) {
            l = Arrays.asList(policy(a.first()));
        }
        a.end();
        List<String> out = new ArrayList<String>();
        for (PolicyInfo p : l) {
            if (longForm) {
                describe(p, out);
            } else {
                out.add(p.name);
            }
        }
        return Answer.ok(out);
    }

    /** The long listing of a policy, in the order the console's parsers read it. */
    static void describe(PolicyInfo p, List<String> out) {
        Symantec.NetBackup.SL.PolicyMgmt.NBU_8_2_1.PolicyAttributes t = (Symantec.NetBackup.SL.PolicyMgmt.NBU_8_2_1.PolicyAttributes) p.attributes;
        out.add("CLASS " + p.name + " *NULL* 0 900000 0 *NULL*");
        out.add("NAMES ");
        out.add("INFO " + t.clientType + " " + bit(t.followNFSMounts) + " " + bit(t.clientCompress) + " " + t.priority + " 0 "
                + t.clientEncrypt + " 0 " + t.maxJobsPerPolicy + " " + bit(t.crossMountPoints) + " 0 " + bit(!t.active) + " "
                + t.collectTIRInfo + " " + bit(t.blockIncr) + " 0 " + bit(t.ifrfr) + " " + bit(t.streaming) + " " + t.frozenImage
                + " 0 " + PolicyStore.seconds(t.effectiveDate) + " " + t.classID + " " + Math.max(t.numberOfCopies, 1) + " " + bit(t.checkPoint) + " "
                + t.checkPointInterval + " 0 0 " + bit(t.offHostBackup) + " " + bit(t.useAltClient) + " " + bit(t.useDataMover) + " "
                + t.dataMoverType + " " + bit(t.collectBMRInfo) + " " + bit(t.isResidenceStorageService) + " "
                + bit(t.isGranularRestore) + " 0 " + t.useVirtualMachine + " " + t.ignoreClientDirect + " " + t.exchangeBackupSource
                + " " + t.generationNo);
        out.add("KEY " + or(t.keyword, "*NULL*"));
        out.add("RES " + or(t.residence, "*NULL*"));
        out.add("POOL " + or(t.pool, "*NULL*"));
        out.add("FOE 0");
        out.add("SHAREGROUP " + or(t.shareGroup, "*ANY*"));
        out.add("DATACLASSIFICATION " + or(t.dataClassificationName, "*NULL*"));
        for (PolicyClientInfo c : p.clients) {
            Symantec.NetBackup.SL.PolicyMgmt.NBU_8_2_0.PolicyClientInfo v = (Symantec.NetBackup.SL.PolicyMgmt.NBU_8_2_0.PolicyClientInfo) c;
            out.add("CLIENT " + v.newHostname + " " + or(v.hardware, "*NULL*") + " " + or(v.operatingSystem, "*NULL*") + " 0 0 0 0 ?");
        }
        for (String f : p.fileList) {
            out.add("INCLUDE " + f);
        }
        for (ScheduleInfo s : p.schedules) {
            CopyInfo c = s.copies.length > 0 ? s.copies[0] : null;
            out.add("SCHED " + s.name + " " + s.type + " " + s.maxMPX + " " + s.frequency + " " + (c == null ? 0 : c.retentionLevel)
                    + " 0 0 0 *NULL* 0 " + s.calendarBased + " " + s.copies.length + " " + s.failOnError + " " + bit(s.synthetic)
                    + " " + bit(s.fastRecovery) + " 0 " + bit(s.isResidenceStorageService));
            StringBuilder win = new StringBuilder("SCHEDWIN");
            for (int d = 0; d < 7; d++) {
                long start = d < s.days.length ? PolicyStore.seconds(s.days[d].window.lower_bound) : 0;
                long end = d < s.days.length ? PolicyStore.seconds(s.days[d].window.upper_bound) : 0;
                win.append(' ').append(start).append(' ').append(end - start);
            }
            out.add(win.toString());
            StringBuilder res = new StringBuilder("SCHEDRES");
            StringBuilder pool = new StringBuilder("SCHEDPOOL");
            StringBuilder rl = new StringBuilder("SCHEDRL");
            StringBuilder foe = new StringBuilder("SCHEDFOE");
            StringBuilder sg = new StringBuilder("SCHEDSG");
            for (CopyInfo k : s.copies) {
                res.append(' ').append(or(k.residence, "*NULL*"));
                pool.append(' ').append(or(k.pool, "*NULL*"));
                rl.append(' ').append(k.retentionLevel);
                foe.append(" 0");
                sg.append(' ').append(or(k.shareGroup, "*ANY*"));
            }
            out.addAll(Arrays.asList(res.toString(), pool.toString(), rl.toString(), foe.toString(), sg.toString()));
        }
    }

    /** bppolicynew name [-sameas source] [-internal]. */
    private Answer bppolicynew(Args a) throws Refused {
        String name = a.first();
        String source = a.value("-sameas");
        boolean internal = a.flag("-internal");
        a.end();
        if (internal && source != null) {
            throw new Refused(BAD_VALUE, "an internal policy cannot be made from another policy");
        }
        if (!name.matches("[A-Za-z0-9_.+-]+") || name.startsWith("-")) {
            throw new Refused(BAD_VALUE, "invalid policy name " + name);
        }
        if (source != null) {
            policy(source);
        }
        if ((source == null ? store.create(name) : store.copy(source, name)) == null) {
            throw new Refused(EXISTS, "policy " + name + " already exists");
        }
        if (internal) {
            store.internal.add(name);
        }
        return Answer.ok();
    }

    /** bppldelete name [-generation n]. */
    private Answer bppldelete(Args a) throws Refused {
        String name = a.first();
        policy(name, a);
        a.end();
        store.delete(name);
        return Answer.ok();
    }

    /** bpplinfo -snapshot_list_all | name -L | name -modify|-set [options]: each attribute option the edit dialog sends changes the policy. */
    private Answer bpplinfo(Args a) throws Refused {
        if (a.flag("-snapshot_list_all")) {
            a.end();
            return SnapshotMethods.list();
        }
        String name = a.first();
        PolicyInfo p = policy(name, a);
        a.flag("-internal");
        if (!a.flag("-modify") && !a.flag("-set")) {
            List<String> out = new ArrayList<String>();
            describe(p, out);
            return Answer.ok(out.subList(2, 3));
        }
        Symantec.NetBackup.SL.PolicyMgmt.NBU_8_2_1.PolicyAttributes t = (Symantec.NetBackup.SL.PolicyMgmt.NBU_8_2_1.PolicyAttributes) p.attributes;
        Symantec.NetBackup.SL.PolicyMgmt.PolicyAttributes before = PolicyStore.copyOf(t, new Symantec.NetBackup.SL.PolicyMgmt.NBU_8_2_1.PolicyAttributes() { });
        try {
            modify(a, t);
        } catch (Refused r) {
            p.attributes = before;
            throw r;
        }
        PolicyStore.changed(p);
        return Answer.ok();
    }

    /** Takes the attribute options of bpplinfo -modify into the attributes. */
    private static void modify(Args a, Symantec.NetBackup.SL.PolicyMgmt.NBU_8_2_1.PolicyAttributes t) throws Refused {
        if (a.flag("-active")) {
            t.active = true;
        }
        if (a.flag("-inactive")) {
            t.active = false;
        }
        String v;
        if ((v = a.value("-keyword")) != null) {
            t.keyword = v;
        }
        if ((v = a.value("-residence")) != null) {
            t.residence = v;
        }
        if ((v = a.value("-pool")) != null) {
            t.pool = v;
        }
        if ((v = a.value("-data_class")) != null) {
            t.dataClassificationName = v.equals("*NULL*") ? "" : v;
        }
        if ((v = a.value("-alt_client_name")) != null) {
            t.altClientName = v;
        }
        if ((v = a.value("-hyperv_server")) != null) {
            t.hyperVServer = v;
        }
        if ((v = a.value("-virt_mach_proxy_name")) != null) {
            t.proxyClient = v;
        }
        if ((v = a.value("-snapshot_method")) != null) {
            if (!v.equals("*NULL*") && !SnapshotMethods.METHODS.containsKey(v)) {
                throw new Refused(BAD_VALUE, "unknown snapshot method " + v);
            }
            t.snapshotMethod = v.equals("*NULL*") ? "" : v;
        }
        if ((v = a.value("-snapshot_method_args")) != null) {
            t.snapshotMethodArgs = v.equals("*NULL*") ? "" : v;
        }
        if ((v = a.value("-ef")) != null) {
            t.effectiveDate = Long.parseLong(v) * 10000000L;
        }
        if ((v = a.value("-clienttype")) != null) {
            t.clientType = v.matches("[0-9]+") ? Integer.parseInt(v) : Arrays.asList(vrts.shared.ClassTypeStrings.classTypeOptionStrings).indexOf(v);
            if (t.clientType < 0) {
                throw new Refused(BAD_VALUE, "unknown policy type " + v);
            }
        }
        if ((v = a.value("-pt")) != null) {
            t.clientType = Arrays.asList(vrts.nbu.admin.icache.policy.PolicyAgent.policyTypes).indexOf(v);
            if (t.clientType < 0) {
                throw new Refused(BAD_VALUE, "unknown policy type " + v);
            }
        }
        if ((v = a.value("-sg")) != null) {
            t.shareGroup = v;
        }
        t.exchangeBackupSource = number(a, "-ExchangeSource", t.exchangeBackupSource);
        t.numberOfCopies = number(a, "-number_copies", t.numberOfCopies);
        t.priority = number(a, "-priority", t.priority);
        t.clientEncrypt = number(a, "-encrypt", t.clientEncrypt);
        t.maxJobsPerPolicy = number(a, "-classjobs", number(a, "-policyjobs", t.maxJobsPerPolicy));
        t.collectTIRInfo = number(a, "-collect_tir_info", t.collectTIRInfo);
        t.frozenImage = number(a, "-fi", t.frozenImage);
        t.checkPointInterval = number(a, "-chkpt_intrvl", t.checkPointInterval);
        t.dataMoverType = number(a, "-data_mover_type", t.dataMoverType);
        t.useVirtualMachine = number(a, "-use_virtual_machine", t.useVirtualMachine);
        t.ignoreClientDirect = number(a, "-ignore_client_direct", t.ignoreClientDirect);
        t.followNFSMounts = number(a, "-follownfs", bit(t.followNFSMounts)) == 1;
        t.clientCompress = number(a, "-compress", bit(t.clientCompress)) == 1;
        t.crossMountPoints = number(a, "-crossmp", bit(t.crossMountPoints)) == 1;
        t.blockIncr = number(a, "-blkincr", bit(t.blockIncr)) == 1;
        t.streaming = number(a, "-multiple_streams", bit(t.streaming)) == 1;
        t.ifrfr = number(a, "-rfile", bit(t.ifrfr)) == 1;
        t.checkPoint = number(a, "-chkpt", bit(t.checkPoint)) == 1;
        t.offHostBackup = number(a, "-offhost_backup", bit(t.offHostBackup)) == 1;
        t.useAltClient = number(a, "-use_alt_client", bit(t.useAltClient)) == 1;
        t.useDataMover = number(a, "-use_data_mover", bit(t.useDataMover)) == 1;
        t.collectBMRInfo = number(a, "-collect_bmr_info", bit(t.collectBMRInfo)) == 1;
        t.isResidenceStorageService = number(a, "-res_is_stl", bit(t.isResidenceStorageService)) == 1;
        t.isGranularRestore = number(a, "-granular_restore_info", bit(t.isGranularRestore)) == 1;
        t.pfiEnabled = number(a, "-enable_pfi", bit(t.pfiEnabled)) == 1;
        // Settings this master does not keep (no such field in a policy's attributes).
        for (String o : new String[] { "-concurrent_data", "-disaster", "-fscp", "-backup_host_pool", "-use_backup_host_pool", "-fail_on_error", "-job_subtype" }) {
            a.value(o);
        }
        a.flag("-ut");
        a.end();
    }

    /** bpplclients name [-l] [-add c hw os] [-modify c -hardware hw -os os]... [-delete c...] [-rename old new]. */
    private Answer bpplclients(Args a) throws Refused {
        String name = a.first();
        PolicyInfo p = policy(name, a);
        a.flag("-internal");
        if (a.flag("-l") || a.rest.isEmpty()) {
            List<String> out = new ArrayList<String>();
            for (PolicyClientInfo c : p.clients) {
                Symantec.NetBackup.SL.PolicyMgmt.NBU_8_2_0.PolicyClientInfo v = (Symantec.NetBackup.SL.PolicyMgmt.NBU_8_2_0.PolicyClientInfo) c;
                out.add("CLIENT " + v.newHostname + " " + or(v.hardware, "*NULL*") + " " + or(v.operatingSystem, "*NULL*") + " 0 0 0 0 ?");
            }
            return Answer.ok(out);
        }
        List<String> add = a.values("-add");
        if (!add.isEmpty()) {
            if (PolicyServants.indexOf(p, add.get(0)) >= 0) {
                throw new Refused(EXISTS, "client " + add.get(0) + " already exists in policy " + name);
            }
            p.clients = PolicyStore.plus(p.clients, PolicyStore.client(add.get(0), add.size() > 1 ? add.get(1) : "", add.size() > 2 ? add.get(2) : ""));
        }
        String client;
        while ((client = a.value("-modify")) != null) {
            int i = PolicyServants.indexOf(p, client);
            if (i < 0) {
                throw new Refused(NO_CLIENT, "client " + client + " is not in policy " + name);
            }
            p.clients[i] = PolicyStore.client(client, a.value("-hardware"), a.value("-os"));
        }
        List<String> rename = a.values("-rename");
        if (rename.size() == 2) {
            int i = PolicyServants.indexOf(p, rename.get(0));
            if (i < 0) {
                throw new Refused(NO_CLIENT, "client " + rename.get(0) + " is not in policy " + name);
            }
            p.clients[i] = PolicyStore.client(rename.get(1), a.value("-hardware"), a.value("-os"));
        }
        List<String> delete = a.values("-delete");
        for (String c : delete) {
            int i = PolicyServants.indexOf(p, c);
            if (i < 0) {
                throw new Refused(NO_CLIENT, "client " + c + " is not in policy " + name);
            }
            List<PolicyClientInfo> l = new ArrayList<PolicyClientInfo>(Arrays.asList(p.clients));
            l.remove(i);
            p.clients = l.toArray(new PolicyClientInfo[0]);
        }
        a.end();
        PolicyStore.changed(p);
        return Answer.ok();
    }

    /** bpplinclude name -l | -add -f file | -delete -f file; a LiveUpdate policy's with -L -internal and the selections. */
    private Answer bpplinclude(Args a) throws Refused {
        String name = a.first();
        PolicyInfo p = policy(name, a);
        a.flag("-L");
        a.flag("-internal");
        boolean add = a.flag("-add");
        boolean delete = a.flag("-delete");
        String file = a.value("-f");
        if (a.flag("-l") || (!add && !delete)) {
            a.end();
            List<String> out = new ArrayList<String>();
            for (String f : p.fileList) {
                out.add("INCLUDE " + f);
            }
            return Answer.ok(out);
        }
        List<String> files = new ArrayList<String>(a.rest);
        a.rest.clear();
        if (file != null) {
            // The -f file is looked up in the master's in-memory file map. The real bpplinclude
            // reads a file from the local disk.
            List<String> lines = master.getFiles().get(file);
            if (lines == null) {
                throw new Refused(BAD_VALUE, "cannot open file " + file);
            }
            files.addAll(lines);
        }
        String[] list = files.toArray(new String[0]);
        p.fileList = add ? PolicyServants.union(p.fileList, list) : PolicyServants.minus(p.fileList, list);
        PolicyStore.changed(p);
        return Answer.ok();
    }

    /** bpplsched name -add s | -delete s... | -label s -l | -l. */
    private Answer bpplsched(Args a) throws Refused {
        String name = a.first();
        PolicyInfo p = policy(name, a);
        a.flag("-internal");
        String add = a.value("-add");
        if (add != null) {
            for (ScheduleInfo s : p.schedules) {
                if (s.name.equals(add)) {
                    throw new Refused(EXISTS, "schedule " + add + " already exists in policy " + name);
                }
            }
            p.schedules = PolicyStore.plus(p.schedules, PolicyStore.schedule(add, 0, 604800, 1));
            // the new schedule's options are those of bpplschedrep (its type comes as -type, one level as -retlevel)
            List<String> argv = new ArrayList<String>(Arrays.asList("bpplschedrep", name, add));
            for (String o : a.rest) {
                argv.add(o.equals("-type") ? "-st" : o.equals("-retlevel") ? "-rl" : o);
            }
            return bpplschedrep(new Args(argv));
        }
        List<String> delete = a.values("-delete");
        String label = a.value("-label");
        boolean list = a.flag("-l");
        a.end();
        if (!delete.isEmpty()) {
            List<ScheduleInfo> kept = new ArrayList<ScheduleInfo>(Arrays.asList(p.schedules));
            for (String d : delete) {
                kept.remove(schedule(p, d));
            }
            p.schedules = kept.toArray(new ScheduleInfo[0]);
        } else if (list) {
            List<String> out = new ArrayList<String>();
            describe(p, out);
            List<String> lines = new ArrayList<String>();
            boolean in = false;
            for (String l : out) {
                if (l.startsWith("SCHED ")) {
                    in = label == null || l.startsWith("SCHED " + label + " ");
                }
                if (in && l.startsWith("SCHED")) {
                    lines.add(l);
                }
            }
            if (label != null) {
                schedule(p, label);
            }
            return Answer.ok(lines);
        } else {
            throw new Refused(BAD_VALUE, "invalid command parameter");
        }
        PolicyStore.changed(p);
        return Answer.ok();
    }

    /** bpplschedrep name schedule [options]: windows, frequency, type, copies' levels, units and pools. */
    private Answer bpplschedrep(Args a) throws Refused {
        String name = a.first();
        PolicyInfo p = policy(name, a);
        ScheduleInfo s = schedule(p, a.first());
        a.flag("-internal");
        windows(a, s);
        String v;
        if ((v = a.value("-freq")) != null) {
            s.frequency = Integer.parseInt(v);
        }
        if ((v = a.value("-mpxmax")) != null) {
            s.maxMPX = Integer.parseInt(v);
        }
        if ((v = a.value("-st")) != null) {
            int type = Arrays.asList(SCHEDULE_TYPES).indexOf(v);
            if (type < 0) {
                throw new Refused(BAD_VALUE, "invalid schedule type " + v);
            }
            s.type = type;
        }
        List<String> rl = split(a.value("-rl"));
        List<String> res = split(a.value("-residence"));
        List<String> pools = split(a.value("-pool"));
        if (!rl.isEmpty()) {
            CopyInfo[] copies = new CopyInfo[rl.size()];
            for (int i = 0; i < copies.length; i++) {
                copies[i] = PolicyStore.blank(new CopyInfo() { });
                copies[i].retentionLevel = Integer.parseInt(rl.get(i));
                copies[i].residence = i < res.size() ? res.get(i) : "*NULL*";
                copies[i].pool = i < pools.size() ? pools.get(i) : "CyviRa";
            }
            s.copies = copies;
            s.numberOfCopies = copies.length;
        }
        a.rest.clear();
        PolicyStore.changed(p);
        return Answer.ok();
    }

    /** The number after the option, or the default when the option is not given. */
    private static int number(Args a, String option, int otherwise) throws Refused {
        String v = a.value(option);
        try {
            return v == null ? otherwise : Integer.parseInt(v);
        } catch (NumberFormatException e) {
            throw new Refused(BAD_VALUE, "invalid value " + v + " for " + option);
        }
    }

    static List<String> split(String list) {
        return list == null ? new ArrayList<String>() : Arrays.asList(list.split(","));
    }

    /** Takes the "-day start duration" windows (day 0 to 6, seconds) of the arguments into the schedule. */
    static void windows(Args a, ScheduleInfo s) throws Refused {
        for (int d = 0; d < 7; d++) {
            List<String> w = a.values("-" + d);
            if (!w.isEmpty()) {
                if (w.size() != 2) {
                    throw new Refused(BAD_VALUE, "a window takes a start and a duration");
                }
                long start = Long.parseLong(w.get(0));
                long duration = Long.parseLong(w.get(1));
                if (start < 0 || start >= PolicyStore.DAY || duration < 0) {
                    throw new Refused(BAD_VALUE, "invalid window " + start + " " + duration);
                }
                s.days[d].window = PolicyStore.window(start, duration);
            }
        }
    }

    /** bpplschedwin name schedule [-internal] [-generation n] -day start duration... */
    private Answer bpplschedwin(Args a) throws Refused {
        String name = a.first();
        if (a.flag("-internal") != store.internal.contains(name)) {
            throw new Refused(PolicyServants.NO_POLICY, "the specified policy does not exist in the configuration database");
        }
        PolicyInfo p = policy(name, a);
        ScheduleInfo s = schedule(p, a.first());
        windows(a, s);
        a.end();
        PolicyStore.changed(p);
        return Answer.ok();
    }

    /** A problem of catalog DR settings, or null: a path is needed and the critical policies must exist. */
    static String checkCatalogDR(PolicyStore store, String path, String[] policies) {
        if (path == null || path.isEmpty() || path.equals("*NULL*")) {
            return "the disaster recovery file path is required";
        }
        for (String c : policies) {
            if (store.find(c) == null) {
                return "critical policy " + c + " does not exist";
            }
        }
        return null;
    }

    /** bpplcatdrinfo name -l | -modify [-e mail] [-p path] [-u user] [-cp policies...] | -validate -p path. */
    private Answer bpplcatdrinfo(Args a) throws Refused {
        String name = a.first();
        PolicyInfo p = policy(name, a);
        Symantec.NetBackup.SL.PolicyMgmt.CatalogDRInfo dr = p.catalogDR;
        if (a.flag("-l")) {
            a.end();
            return Answer.ok("DR_PATH " + or(dr.path, "*NULL*"), "DR_EMAIL " + or(dr.email, "*NULL*"),
                    "DR_USER " + or(dr.userName, "*NULL*"), "DR_CRITICAL " + String.join(" ", dr.classNames));
        }
        boolean validate = a.flag("-validate");
        if (!validate && !a.flag("-modify")) {
            throw new Refused(BAD_VALUE, "invalid command parameter");
        }
        String path = a.value("-p");
        String mail = a.value("-e");
        String user = a.value("-u");
        List<String> critical = a.values("-cp");
        String problem = checkCatalogDR(store, path, critical.toArray(new String[0]));
        if (problem != null) {
            throw new Refused(BAD_VALUE, problem);
        }
        a.rest.clear();
        if (!validate) {
            dr.path = path;
            dr.email = mail == null ? "" : mail;
            dr.userName = user == null ? "" : user;
            dr.classNames = critical.toArray(new String[0]);
            PolicyStore.changed(p);
        }
        return Answer.ok();
    }

    /**
     * bpbackup -i -p|-c policy [-s schedule] [-h client]: queues a backup job of the policy in the
     * Activity Monitor's state, one a client.
     */
    private Answer bpbackup(Args a) throws Refused {
        if (!a.flag("-i")) {
            // Only immediate manual backups of a policy are answered. The real bpbackup also takes
            // user-directed backups of listed files without -i.
            throw new Refused(BAD_VALUE, "only immediate backups (-i) of a policy are taken by this master");
        }
        String name = a.value("-p");
        if (name == null) {
            name = a.value("-c");
        }
        if (name == null) {
            throw new Refused(BAD_VALUE, "a policy (-p) is required");
        }
        PolicyInfo p = policy(name);
        String schedule = a.value("-s");
        String host = a.value("-h");
        String type = a.value("-t");
        if (type != null && !type.equals(String.valueOf(p.attributes.clientType))) {
            throw new Refused(BAD_VALUE, "policy " + name + " is not of type " + type);
        }
        // The -S, -instance and -database values are read and discarded, so they have no effect on
        // the job or the image.
        a.value("-S");
        a.value("-instance");
        a.value("-database");
        a.flag("-decode");
        a.end();
        if (!p.attributes.active) {
            throw new Refused(247, "the specified policy is not active");
        }
        ScheduleInfo sched = schedule != null ? schedule(p, schedule) : p.schedules.length > 0 ? p.schedules[0] : null;
        schedule = sched == null ? schedule : sched.name;
        List<String> clients = new ArrayList<String>();
        for (PolicyClientInfo c : p.clients) {
            String n = PolicyServants.name(c);
            if (host == null || master.isOwnName(host) || n.equalsIgnoreCase(host)) {
                clients.add(n);
            }
        }
        if (p.attributes.clientType == CATALOG_TYPE && p.clients.length == 0) {
            clients.add(master.getMasterName());
        }
        if (clients.isEmpty()) {
            throw new Refused(NO_CLIENT, "client " + (host == null ? "" : host) + " is not in policy " + name);
        }
        long now = System.currentTimeMillis() / 1000L;
        for (String c : clients) {
            // Only a job entry and a catalog image are recorded; no data is backed up, unlike the
            // real command, which starts a backup.
            master.jobs.add(0, name, schedule, c);
            // The backup's image, its objects the policy's backup selections, in the shared catalog.
            ImageCatalog.Image img = new ImageCatalog.Image();
            img.client = c;
            long at = now;
            while (master.catalog.find(c + "_" + at) != null) {
                at++;
            }
            img.backupId = c + "_" + at;
            img.policy = name;
            img.policyType = p.attributes.clientType;
            img.schedule = or(schedule, "");
            img.scheduleType = sched == null ? 0 : sched.type;
            img.backupTime = at;
            // Expiration is always two weeks after the backup, whatever the schedule's retention
            // level. A real image expires according to the retention level of the copy that made
            // it.
            img.expiration = at + 14 * PolicyStore.DAY;
            img.files.addAll(Arrays.asList(p.fileList));
            master.catalog.add(img);
            if (p.attributes.clientType == CATALOG_TYPE && !or(p.catalogDR.path, "").isEmpty()) {
                master.getFiles().put(p.catalogDR.path + "/" + img.backupId + (img.scheduleType == 0 ? "_FULL" : "_INCR"),
                        new ArrayList<String>(Arrays.asList(img.backupId, "Policy: " + name, "Backup time: " + at)));
            }
        }
        return Answer.ok();
    }
}
