package stubs.master.console;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import stubs.master.MasterServerStandIn.Answer;
import stubs.master.MasterServerStandIn.Session;

/**
 * Part of the stand-in master server (not the product): the users locked out after failed logins
 * ("domainType:domain:user" to the time they were locked, seconds), seeded with one, and the bpnbaz
 * options of the locked users dialog: -ListLockedUsers (one line a user: name, failed attempts, two
 * unused fields, locked time; status 86 when none) and -UnlockUser -user name (status 87 when the
 * user is not locked). Other bpnbaz options are not answered here.
 */
final class LockedUsers {

    final Map<String, Long> locked = new ConcurrentHashMap<String, Long>();

    LockedUsers(String domain) {
        locked.put("unixpwd:" + domain + ":operator", System.currentTimeMillis() / 1000L - 600L);
    }

    Answer bpnbaz(Session s, List<String> argv) {
        if (argv.contains("-ListLockedUsers")) {
            if (locked.isEmpty()) {
                return Answer.fail(86, "No locked users were found.");
            }
            List<String> lines = new ArrayList<String>();
            locked.forEach((user, time) -> lines.add(user + " 3 0 0 " + time));
            return Answer.ok(lines);
        }
        int u = argv.indexOf("-user");
        if (argv.contains("-UnlockUser")) {
            String user = u < 0 || u + 1 >= argv.size() ? "" : argv.get(u + 1);
            return locked.remove(user) != null ? Answer.ok()
                    : Answer.fail(87, "Failed to unlock user " + user + ": the user is not locked.");
        }
        return null;
    }
}
