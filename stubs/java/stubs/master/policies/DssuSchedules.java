/*
 * Answers bpschedule and bpschedulerep against the schedules of the store's DSSU policy. The -l
 * form keeps only the SCHED lines of that policy's description, and -add and -delete replace its
 * schedule array. bpschedulerep copies the schedule first and puts that copy back when an option
 * is refused.
 */
package stubs.master.policies;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import Symantec.NetBackup.SL.PolicyMgmt.CopyInfo;
import Symantec.NetBackup.SL.PolicyMgmt.ScheduleInfo;
import stubs.master.MasterServerStandIn;
import stubs.master.MasterServerStandIn.Answer;
import stubs.master.policies.PolicyCommands.Args;
import stubs.master.policies.PolicyCommands.Refused;
import stubs.master.storage.StorageArea;

/**
 * Part of the stand-in master server (not the product): the disk staging (DSSU) schedules, which
 * relocate staged images to a final storage unit. It answers {@code bpschedule -l | -add name
 * [options] | -delete name...} and {@code bpschedulerep name [options]} from the schedules the
 * {@link PolicyStore} keeps for them (listed as the SCHED lines of bpplsched); a schedule's
 * destination must be a storage unit of the storage area.
 */
final class DssuSchedules {

    private final PolicyStore store;
    private final MasterServerStandIn master;
    private final PolicyCommands commands;

    DssuSchedules(PolicyStore store, MasterServerStandIn master, PolicyCommands commands) {
        this.store = store;
        this.master = master;
        this.commands = commands;
    }

    void install() {
        master.addCommand("bpschedule", (s, a) -> commands.run(a, this::bpschedule));
        master.addCommand("bpschedulerep", (s, a) -> commands.run(a, this::bpschedulerep));
    }

    private Answer bpschedule(Args a) throws Refused {
        String add = a.value("-add");
        List<String> delete = a.values("-delete");
        if (a.flag("-l")) {
            a.end();
            List<String> out = new ArrayList<String>();
            for (String l : describe()) {
                if (l.startsWith("SCHED")) {
                    out.add(l);
                }
            }
            return Answer.ok(out);
        }
        if (add != null) {
            if (Arrays.stream(store.dssu.schedules).anyMatch(s -> s.name.equals(add))) {
                throw new Refused(PolicyCommands.EXISTS, "schedule " + add + " already exists");
            }
            ScheduleInfo s = PolicyStore.schedule(add, 0, 86400, 0);
            options(a, s);
            store.dssu.schedules = PolicyStore.plus(store.dssu.schedules, s);
        } else if (!delete.isEmpty()) {
            a.end();
            List<ScheduleInfo> kept = new ArrayList<ScheduleInfo>(Arrays.asList(store.dssu.schedules));
            for (String d : delete) {
                kept.remove(PolicyCommands.schedule(store.dssu, d));
            }
            store.dssu.schedules = kept.toArray(new ScheduleInfo[0]);
        } else {
            throw new Refused(PolicyCommands.BAD_VALUE, "usage: bpschedule -l | -add name | -delete name");
        }
        PolicyStore.changed(store.dssu);
        return Answer.ok();
    }

    private Answer bpschedulerep(Args a) throws Refused {
        ScheduleInfo s = PolicyCommands.schedule(store.dssu, a.first());
        ScheduleInfo before = PolicyStore.copyOf(s, new Symantec.NetBackup.SL.PolicyMgmt.NBU_7_5_0.ScheduleInfo() { });
        try {
            options(a, s);
        } catch (Refused r) {
            PolicyStore.copyOf(before, s);
            throw r;
        }
        PolicyStore.changed(store.dssu);
        return Answer.ok();
    }

    private List<String> describe() {
        List<String> out = new ArrayList<String>();
        PolicyCommands.describe(store.dssu, out);
        return out;
    }

    /** Takes the schedule options the DSSU schedule commands send into the schedule. */
    private void options(Args a, ScheduleInfo s) throws Refused {
        a.value("-generation");
        PolicyCommands.windows(a, s);
        String v;
        if ((v = a.value("-freq")) != null) {
            s.frequency = Integer.parseInt(v);
        }
        List<String> res = PolicyCommands.split(a.value("-residence"));
        List<String> pools = PolicyCommands.split(a.value("-pool"));
        StorageArea storage = master.area(StorageArea.class);
        for (String r : res) {
            if (!r.equals("*NULL*") && !storage.units.units.containsKey(r) && !storage.units.groups.containsKey(r)) {
                throw new Refused(219, "the required storage unit " + r + " is unavailable");
            }
        }
        if (!res.isEmpty()) {
            CopyInfo[] copies = new CopyInfo[res.size()];
            for (int i = 0; i < copies.length; i++) {
                copies[i] = PolicyStore.blank(new CopyInfo() { });
                copies[i].residence = res.get(i);
                copies[i].pool = i < pools.size() ? pools.get(i) : "CyviRa";
            }
            s.copies = copies;
            s.numberOfCopies = copies.length;
        }
        for (String o : new String[] { "-number_copies", "-sg", "-fail_on_error", "-res_is_stl", "-stage_priority", "-altreadhost", "-cal",
                "-checksum_change_detection", "-pfi_fast_recovery" }) {
            a.value(o);
        }
        for (String o : new String[] { "-incl", "-excl", "-weekday", "-dayomonth", "-xweekday", "-xdayomonth", "-ci" }) {
            a.values(o);
        }
        a.flag("-ut");
        a.end();
    }
}
