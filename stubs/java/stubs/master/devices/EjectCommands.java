package stubs.master.devices;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubs.master.MasterServerStandIn;
import stubs.master.MasterServerStandIn.Answer;
import stubs.master.MasterServerStandIn.Session;

/**
 * Part of the stand-in master server (not the product): ejects of robotic volumes through the media
 * access port, answered from the media state ({@code vmchange -robot_info}, {@code -multi_eject},
 * {@code -verify_eject}, {@code -continue_ie}, {@code -abort_ie}). The port of a robot holds
 * {@link #MAILSLOTS} tapes: a volume that enters it leaves the robot (standalone); the rest wait until
 * the operator empties the port and continues, or aborts (they stay in the robot). Robots of the
 * stand-in are TLD robots, so the ACS/TLH/TLM forms ({@code -pre_eject}) are refused.
 */
final class EjectCommands {

    /** Tapes the media access port of a robot holds. */
    static final int MAILSLOTS = 2;

    /** An eject in progress on one robot. */
    private static final class Eject {
        final List<String> all = new ArrayList<String>();
        final List<String> waiting = new ArrayList<String>();
        final List<String> inPort = new ArrayList<String>();
        final List<String> aborted = new ArrayList<String>();
    }

    private final Media media;
    private final Map<Integer, Eject> ejects = new HashMap<Integer, Eject>();

    EjectCommands(Media media) {
        this.media = media;
    }

    void install(MasterServerStandIn master) {
        master.addCommandPart("vmchange", this::vmchange);
    }

    /** The eject forms of vmchange; null for the others. */
    Answer vmchange(Session s, List<String> argv) {
        List<String> a = DeviceMonitorHandlers.words(argv);
        String rn = MasterServerStandIn.option(a, "-rn");
        if (rn == null || !(a.contains("-robot_info") || a.contains("-pre_eject") || a.contains("-multi_eject")
                || a.contains("-api_eject") || a.contains("-verify_eject") || a.contains("-continue_ie")
                || a.contains("-abort_ie"))) {
            return null;
        }
        int robot = DeviceMonitorHandlers.number(rn);
        if (a.contains("-pre_eject") || a.contains("-api_eject") || !"tld".equalsIgnoreCase(MasterServerStandIn.option(a, "-rt"))) {
            return Answer.fail(1, "vmchange: robot " + rn + " is not a robot of type " + MasterServerStandIn.option(a, "-rt"));
        }
        synchronized (media) {
            Eject e = ejects.get(robot);
            if (a.contains("-robot_info")) {
                int full = e == null ? 0 : e.inPort.size();
                return Answer.ok("ROBOT_INFO " + robot + " tld " + MasterServerStandIn.option(a, "-rh") + " 0 0 " + MAILSLOTS + " "
                        + (MAILSLOTS - full));
            }
            if (a.contains("-multi_eject")) {
                return start(robot, e, MasterServerStandIn.option(a, "-ml"));
            }
            if (e == null) {
                return Answer.fail(1, "vmchange: no eject is in progress on robot " + robot);
            }
            if (a.contains("-verify_eject")) {
                return status(robot, e);
            }
            e.inPort.clear();
            if (a.contains("-abort_ie")) {
                e.aborted.addAll(e.waiting);
                e.waiting.clear();
            }
            fill(e);
            return Answer.ok();
        }
    }

    private Answer start(int robot, Eject running, String list) {
        if (running != null) {
            return Answer.fail(1, "vmchange: an eject is already in progress on robot " + robot);
        }
        Eject e = new Eject();
        for (String id : list == null ? new String[0] : list.replaceAll("[\"'\\\\]", "").split(":")) {
            Media.Volume v = media.volume(id);
            if (v == null || v.robotType == 0 || v.robotNumber != robot) {
                return Answer.fail(1, "vmchange: media ID " + id + " is not in robot " + robot);
            }
            e.all.add(id);
        }
        e.waiting.addAll(e.all);
        fill(e);
        ejects.put(robot, e);
        return Answer.ok();
    }

    /** Moves waiting volumes into the empty port; they leave the robot. */
    private void fill(Eject e) {
        while (e.inPort.size() < MAILSLOTS && !e.waiting.isEmpty()) {
            Media.Volume v = media.volume(e.waiting.remove(0));
            v.robotType = 0;
            v.robotNumber = -1;
            v.robotHost = "";
            v.slot = -1;
            e.inPort.add(v.mediaId);
        }
    }

    /**
     * One MAILSLOT_STATUS line a volume: 6 ejected, 3 in the full port (remove it), 1 waiting, 8
     * aborted. The eject ends when no volume waits.
     */
    private Answer status(int robot, Eject e) {
        List<String> lines = new ArrayList<String>();
        for (String id : e.all) {
            Media.Volume v = media.volume(id);
            int code = e.aborted.contains(id) ? 8 : e.waiting.contains(id) ? 1
                    : e.inPort.contains(id) && !e.waiting.isEmpty() ? 3 : 6;
            String where = code == 3 ? "MAP" : code == 6 ? "-1" : String.valueOf(v == null ? -1 : v.slot);
            lines.add(String.join(" ", Arrays.asList("MAILSLOT_STATUS", String.valueOf(lines.size()), id,
                    String.valueOf(robot), where, "0", String.valueOf(code))));
        }
        if (e.waiting.isEmpty()) {
            ejects.remove(robot);
        }
        return Answer.ok(lines.toArray(new String[0]));
    }
}
