package stubs.master.security;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubs.master.MasterServerStandIn;
import stubs.master.MasterServerStandIn.Answer;
import stubs.master.MasterServerStandIn.Session;

/**
 * Part of the stand-in master server (not the product): the access-management (NBAC) forms of
 * bpnbaz, answered from the user groups of {@link SecurityState}: the permission structure
 * (-GetSubSets), -IsSecAdmin, users with their groups, groups, group permissions, adding and removing
 * groups, members and permissions. The list forms end with an empty line, which the console's agents
 * drop; a refusal gives its message as its output too. Locked users (-ListLockedUsers, -UnlockUser) are
 * the console area's.
 */
final class BpnbazCommand implements MasterServerStandIn.CommandHandler {

    private final SecurityState state;

    BpnbazCommand(SecurityState state) {
        this.state = state;
    }

    @Override
    public Answer run(Session session, List<String> argv) {
        Answer r = answer(argv);
        // A refusal prints its message as its output too: the console's access-management agents read it there.
        return r == null || r.status == 0 ? r : new Answer(r.status, r.message, List.of(r.message));
    }

    private Answer answer(List<String> argv) {
        List<String> a = new ArrayList<String>(argv.subList(1, argv.size()));
        a.remove("-J");
        String op = a.isEmpty() ? "" : a.get(0);
        if (op.equals("-ListLockedUsers") || op.equals("-UnlockUser")) {
            return null;
        }
        synchronized (state) {
            switch (op) {
            case "-GetSubSets":
                List<String> subsets = new ArrayList<String>();
                SecurityState.OBJECTS.forEach((o, p) -> subsets.add(o + "," + p));
                return list(subsets);
            // -IsSecAdmin answers a fixed 0 to every caller in this stub, whereas the real
            // command's answer depends on who runs it.
            case "-IsSecAdmin":
                return Answer.ok("0");
            case "-ListUsersWithGroups":
                return list(usersWithGroups());
            case "-ListGroups":
                return list(new ArrayList<String>(state.groups.keySet()));
            case "-ListMainObjects":
                List<String> lines = new ArrayList<String>();
                state.groups.forEach((g, ug) -> {
                    lines.add("GROUP: " + g);
                    ug.perms.forEach((o, p) -> lines.add("NBU_RES_" + o + "," + p));
                });
                return list(lines);
            case "-ValidateID":
                return a.size() > 1 && a.get(1).split(":", -1).length == 3 && !a.get(1).endsWith(":") ? Answer.ok()
                        : Answer.fail(MasterServerStandIn.STATUS_FAILED, "Invalid identity: " + arg(a, 1));
            case "-AddGroup":
                if (state.groups.containsKey(arg(a, 1))) {
                    return Answer.fail(MasterServerStandIn.STATUS_FAILED, "Group " + arg(a, 1) + " already exists.");
                }
                state.groups.put(arg(a, 1), new SecurityState.UserGroup());
                return Answer.ok();
            case "-DelGroup":
                return state.groups.remove(arg(a, 1)) != null ? Answer.ok() : noGroup(arg(a, 1));
            case "-AddUser":
                return addUser(a);
            case "-DelUser":
                return delUser(a);
            case "-AddPerms":
            case "-SetPerms":
            case "-DelPerms":
                return perms(op, a);
            default:
                return Answer.fail(MasterServerStandIn.STATUS_FAILED, "bpnbaz: unsupported option " + String.join(" ", a));
            }
        }
    }

    private List<String> usersWithGroups() {
        Map<String, String> users = new LinkedHashMap<String, String>();
        state.groups.forEach((g, ug) -> ug.members.forEach((m, kind) -> {
            String[] p = m.split(":", 3);
            String key = p[0] + ":" + p[1] + ":" + kind + ":" + p[2];
            users.put(key, users.getOrDefault(key, key) + "," + g);
        }));
        return new ArrayList<String>(users.values());
    }

    private Answer addUser(List<String> a) {
        SecurityState.UserGroup g = state.groups.get(arg(a, 1));
        String member = arg(a, 2);
        if (g == null) {
            return noGroup(arg(a, 1));
        }
        if (member.split(":", -1).length != 3) {
            return Answer.fail(MasterServerStandIn.STATUS_FAILED, "Invalid identity: " + member);
        }
        if (g.members.containsKey(member)) {
            return Answer.fail(MasterServerStandIn.STATUS_FAILED, member + " is already a member of " + arg(a, 1) + ".");
        }
        g.members.put(member, a.contains("-OSGroup") ? "GRP" : a.contains("-AzGroup") ? "AZ" : "USER");
        return Answer.ok();
    }

    /** -DelUser group member removes from one group; -DelUser member (a user of the users list) from all. */
    private Answer delUser(List<String> a) {
        boolean all = a.size() == 2 || a.get(2).startsWith("-");
        String member = all ? arg(a, 1) : arg(a, 2);
        boolean removed = false;
        for (Map.Entry<String, SecurityState.UserGroup> g : state.groups.entrySet()) {
            if (all || g.getKey().equalsIgnoreCase(arg(a, 1))) {
                removed |= g.getValue().members.remove(member) != null;
            }
        }
        return removed ? Answer.ok() : Answer.fail(MasterServerStandIn.STATUS_FAILED, "No such user: " + member);
    }

    private Answer perms(String op, List<String> a) {
        int gi = a.indexOf("-Group");
        int oi = a.indexOf("-Object");
        SecurityState.UserGroup g = gi < 0 ? null : state.groups.get(arg(a, gi + 1));
        String object = arg(a, oi + 1).replaceFirst("^NBU_RES_", "");
        if (g == null) {
            return noGroup(gi < 0 ? "" : arg(a, gi + 1));
        }
        if (oi < 0 || !SecurityState.OBJECTS.containsKey(object)) {
            return Answer.fail(MasterServerStandIn.STATUS_FAILED, "No such object: " + object);
        }
        if (op.equals("-DelPerms")) {
            g.perms.remove(object);
        } else {
            g.perms.put(object, arg(a, 1));
        }
        return Answer.ok();
    }

    private static Answer noGroup(String name) {
        return Answer.fail(MasterServerStandIn.STATUS_FAILED, "Group " + name + " does not exist.");
    }

    private static Answer list(List<String> lines) {
        lines.add("");
        return Answer.ok(lines);
    }

    private static String arg(List<String> a, int i) {
        return i >= 0 && i < a.size() ? a.get(i) : "";
    }
}
