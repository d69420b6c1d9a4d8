package stubs.master.vault;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import Veritas.NetBackup.Vault.ProfileData;
import Veritas.NetBackup.Vault.ProfileFullName;
import Veritas.NetBackup.Vault.VaultSessionData;
import stubs.master.MasterServerStandIn.Answer;
import stubs.master.MasterServerStandIn.Session;

/**
 * Part of the stand-in master server (not the product): the vault commands, answered from
 * {@link VaultState}. {@code vltrun [-profile] robot/vault/profile} starts a session of the profile;
 * {@code vlteject -preview_ff -vault V [-sessionid N]} lists the sessions waiting for eject with their media
 * ("Profile: p Session: n", "Media: id"), and {@code vlteject -eject -auto y [-report] -vault V [-sessionid N]}
 * ejects them (marks them ejected); with {@code -function report} either answers a vault report (the recovery
 * and non-vaulted reports here, the others by {@link VaultReports}).
 */
final class VaultCommands {

    /** Status of vlteject when nothing waits for eject. */
    static final int NOTHING_TO_EJECT = 308;

    private final VaultState state;
    private final stubs.master.catalog.ImageCatalog catalog;

    /** The other vault reports (set by the area). */
    VaultReports reports;

    /** Media of the sessions, by session id. */
    final Map<String, List<String>> media = new LinkedHashMap<String, List<String>>();

    VaultCommands(VaultState state, stubs.master.catalog.ImageCatalog catalog) {
        this.state = state;
        this.catalog = catalog;
        media.put(state.sessions.get(0).sess_id, List.of("A00001", "A00002"));
        media.put(state.sessions.get(1).sess_id, List.of("A00004", "A00003"));
    }

    Answer vltrun(Session s, List<String> argv) {
        if (argv.contains("-function")) {
            return report(argv);
        }
        List<String> a = argv.subList(1, argv.size());
        if (!a.isEmpty() && a.get(0).equals("-profile")) {
            a = a.subList(1, a.size());
        }
        if (a.size() != 1) {
            return Answer.fail(1, "usage: vltrun [-profile] robot_number/vault_name/profile_name");
        }
        String[] names = a.get(0).split("/");
        synchronized (state) {
            for (ProfileData p : state.profiles) {
                ProfileFullName f = state.fullName(p);
                boolean same = names.length == 3 ? names[0].equals(String.valueOf(f.rbt_number))
                        && names[1].equals(f.vlt_name) && names[2].equals(f.prfl_name)
                        : names.length == 2 && names[0].equals(f.vlt_name) && names[1].equals(f.prfl_name);
                if (same) {
                    String id = state.startSession(p);
                    media.put(id, new ArrayList<String>());
                    return Answer.ok("Vault session " + id + " of profile " + a.get(0) + " started.");
                }
            }
        }
        return Answer.fail(1, "vltrun: profile " + a.get(0) + " does not exist");
    }

    /**
     * {@code -profile robot/vault/profile -dup_id session -function report -command name[:from:to]}: the
     * recovery report lists the media of the profile's sessions (all sessions with session 0) that hold images
     * backed up from "from" to "to" days ago (a blank one: no limit), the non-vaulted report the images in the
     * catalog on no such media.
     */
    private Answer report(List<String> argv) {
        int p = argv.indexOf("-profile");
        int d = argv.indexOf("-dup_id");
        int c = argv.indexOf("-command");
        if (p < 0 || d < 0 || c < 0 || c + 1 >= argv.size() || d + 1 >= argv.size() || p + 1 >= argv.size()) {
            return Answer.fail(1, argv.get(0) + ": -profile, -dup_id and -command are needed for a report");
        }
        String[] names = argv.get(p + 1).split("/");
        String session = argv.get(d + 1);
        String command = argv.get(c + 1).split(":")[0];
        List<String> sessionMedia = new ArrayList<String>();
        List<VaultSessionData> chosen = new ArrayList<VaultSessionData>();
        synchronized (state) {
            for (VaultSessionData v : state.sessions) {
                if (names.length == 3 && names[1].equals(v.pfn.vlt_name) && names[2].equals(v.pfn.prfl_name)
                        && (session.equals("0") || session.equals(v.sess_id))) {
                    sessionMedia.addAll(media.getOrDefault(v.sess_id, List.of()));
                    chosen.add(v);
                }
            }
        }
        List<String> lines = new ArrayList<String>();
        List<String> other;
        synchronized (state) {
            other = reports.report(argv.get(c + 1), names.length == 3 ? names[1] : "", chosen);
        }
        if (command.equals("recovery")) {
            String[] days = (argv.get(c + 1) + "::").split(":", -1);
            long now = System.currentTimeMillis() / 1000;
            for (String m : sessionMedia) {
                if (catalog.list().stream().anyMatch(i -> (days[1].isEmpty() || i.backupTime <= now - Long.parseLong(days[1]) * 86400)
                        && (days[2].isEmpty() || i.backupTime >= now - Long.parseLong(days[2]) * 86400)
                        && i.fragments.stream().anyMatch(f -> f.mediaId.equals(m)))) {
                    lines.add(m);
                }
            }
        } else if (command.equals("non_vaulted")) {
            for (stubs.master.catalog.ImageCatalog.Image i : catalog.list()) {
                if (i.fragments.stream().noneMatch(f -> sessionMedia.contains(f.mediaId))) {
                    lines.add(i.backupId + " " + i.client + " " + i.policy);
                }
            }
        } else if (other != null) {
            lines.addAll(other);
        } else {
            return Answer.fail(1, argv.get(0) + ": the report " + command + " is not kept by this server");
        }
        return lines.isEmpty() ? Answer.fail(227, "no entity was found") : Answer.ok(lines);
    }

    Answer vlteject(Session s, List<String> argv) {
        if (argv.contains("-function")) {
            return report(argv);
        }
        String vault = null;
        String sessionId = null;
        boolean preview = false;
        boolean eject = false;
        for (int i = 1; i < argv.size(); i++) {
            String o = argv.get(i);
            if (o.equals("-preview_ff")) {
                preview = true;
            } else if (o.equals("-eject")) {
                eject = true;
            } else if (o.equals("-report")) {
                continue;
            } else if ((o.equals("-vault") || o.equals("-sessionid") || o.equals("-auto")) && i + 1 < argv.size()) {
                String v = argv.get(++i);
                if (o.equals("-vault")) {
                    vault = v;
                } else if (o.equals("-sessionid")) {
                    sessionId = v;
                }
            } else {
                return Answer.fail(1, "vlteject: unknown option " + o);
            }
        }
        if (preview == eject) {
            return Answer.fail(1, "usage: vlteject -preview_ff | -eject -auto y [-report] [-vault name [-sessionid id]]");
        }
        List<String> lines = new ArrayList<String>();
        synchronized (state) {
            List<VaultSessionData> waiting = new ArrayList<VaultSessionData>();
            for (VaultSessionData d : state.sessions) {
                if (d.ejct_ts == 0 && (vault == null || vault.equals(d.pfn.vlt_name))
                        && (sessionId == null || sessionId.equals(d.sess_id))) {
                    waiting.add(d);
                }
            }
            if (waiting.isEmpty()) {
                return Answer.fail(NOTHING_TO_EJECT, "vlteject: no sessions wait for eject");
            }
            for (VaultSessionData d : waiting) {
                if (preview) {
                    lines.add("Profile: " + d.pfn.prfl_name + " Session: " + d.sess_id);
                    media.getOrDefault(d.sess_id, List.of()).forEach(m -> lines.add("Media: " + m));
                } else {
                    d.ejct_ts = System.currentTimeMillis() / 1000;
                }
            }
        }
        return Answer.ok(lines);
    }
}
