/*
 * Answers the robot inventory, barcode rule and media ID rule commands registered on the master,
 * reading and changing the shared Media state under its lock. Barcode rules and media ID
 * generation rules are kept as space-separated strings and matched on their leading fields.
 * Inventory lists one robot's robotic volumes by slot. The update form adds each unknown tape as a
 * volume, taking its type and pool from the longest matching barcode rule or from the options. Its
 * media ID comes from a generation rule, or else from the barcode's last six characters. The
 * update stops at the first tape it cannot add.
 */
package stubs.master.devices;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import stubs.master.MasterServerStandIn;
import stubs.master.MasterServerStandIn.Answer;
import stubs.master.MasterServerStandIn.Session;

/**
 * Part of the stand-in master server (not the product): robot inventory answered from the media
 * state. {@code vmcheckxxx} shows a robot's slots and compares them with the volume database,
 * {@code vmupdate} previews or adds the tapes the database lacks (media type and pool from the
 * barcode rules, media ID from the robot's media-ID generation rule or the barcode's last six
 * characters); {@code vmrule} lists, adds, changes and deletes barcode rules; {@code vmquery} keeps
 * the media ID prefixes and the media-ID generation rules.
 */
final class MediaInventoryCommands {

    /** Media type identifiers by the console's media type code. */
    static final List<String> TYPES = List.of("default", "4mm", "4mm_clean", "8mm", "8mm_clean", "dlt", "hcart",
            "dlt_clean", "hcart_clean", "qcart", "rewr_odisk", "hcart2", "wofs_odisk", "8mm2", "hcart3", "8mm3", "dlt2",
            "hcart2_clean", "dtf", "hcart3_clean", "8mm2_clean", "8mm3_clean", "dlt2_clean", "dtf_clean", "dlt3",
            "dlt3_clean", "hcart4", "hcart4_clean", "hcart5");

    private final Media media;

    MediaInventoryCommands(Media media) {
        this.media = media;
    }

    void install(MasterServerStandIn master) {
        master.addCommand("vmrule", this::vmrule);
        master.addCommandPart("vmquery", this::vmquery);
        master.addCommand("vmcheckxxx", (s, a) -> inventory(DeviceMonitorHandlers.words(a), false));
        master.addCommand("vmupdate", (s, a) -> inventory(DeviceMonitorHandlers.words(a), true));
    }

    /** vmrule -h host [-verbose] -listall -b | -add/-change tag type pool max description | -delete tag. */
    Answer vmrule(Session s, List<String> a) {
        synchronized (media) {
            if (a.contains("-listall")) {
                List<String> out = new ArrayList<String>(List.of("barcode tag media type volume pool max mounts/cleanings description",
                        "----------------------------------------------------------------------------", ""));
                out.addAll(media.barcodeRules);
                return Answer.ok(out.toArray(new String[0]));
            }
            String op = a.contains("-add") ? "-add" : a.contains("-change") ? "-change" : a.contains("-delete") ? "-delete" : null;
            int k = a.indexOf(op);
            if (op == null || k + (op.equals("-delete") ? 1 : 5) >= a.size()) {
                return Answer.fail(1, "vmrule: usage: vmrule -listall | -add|-change tag type pool max description | -delete tag");
            }
            String tag = a.get(k + 1);
            String rule = rule(tag);
            if (op.equals("-add") == (rule != null)) {
                return Answer.fail(1, "vmrule: barcode tag " + tag + (rule != null ? " already exists" : " does not exist"));
            }
            media.barcodeRules.remove(rule);
            if (op.equals("-delete")) {
                return Answer.ok();
            }
            if (!TYPES.contains(a.get(k + 2)) || media.pool(a.get(k + 3)) == null) {
                return Answer.fail(1, "vmrule: media type " + a.get(k + 2) + " or volume pool " + a.get(k + 3) + " is not known");
            }
            media.barcodeRules.add(String.join(" ", a.subList(k + 1, k + 6)));
            return Answer.ok();
        }
    }

    private String rule(String tag) {
        for (String r : media.barcodeRules) {
            if (r.split(" ")[0].equals(tag)) {
                return r;
            }
        }
        return null;
    }

    /** The prefix and media-ID generation rule forms of vmquery; null for the others. */
    Answer vmquery(Session s, List<String> argv) {
        List<String> a = DeviceMonitorHandlers.words(argv);
        synchronized (media) {
            if (a.contains("-listmediaprefix")) {
                return Answer.ok(media.mediaIdPrefixes.stream().map(p -> "MEDIA_ID_PREFIX " + p).toArray(String[]::new));
            }
            if (a.contains("-list_media_genrule")) {
                return Answer.ok(media.mediaIdRules.stream().map(r -> "MEDIA_GENRULE " + MasterServerStandIn.option(a, "-h") + " " + r)
                        .toArray(String[]::new));
            }
            String add = MasterServerStandIn.option(a, "-addmediaprefix");
            String remove = MasterServerStandIn.option(a, "-removemediaprefix");
            if (add != null || remove != null) {
                String p = add != null ? add : remove;
                if ((add != null) == media.mediaIdPrefixes.contains(p)) {
                    return Answer.fail(1, "vmquery: media ID prefix " + p + (add != null ? " already exists" : " does not exist"));
                }
                if (add != null) {
                    media.mediaIdPrefixes.add(p);
                } else {
                    media.mediaIdPrefixes.remove(p);
                }
                return Answer.ok();
            }
            return genRule(a);
        }
    }

    /** -add_media_genrule / -change_media_genrule robot length rule, -remove_media_genrule robot length. */
    private Answer genRule(List<String> a) {
        String op = a.contains("-add_media_genrule") ? "-add_media_genrule" : a.contains("-change_media_genrule")
                ? "-change_media_genrule" : a.contains("-remove_media_genrule") ? "-remove_media_genrule" : null;
        if (op == null) {
            return null;
        }
        int k = a.indexOf(op);
        boolean remove = op.startsWith("-remove");
        if (k + (remove ? 2 : 3) >= a.size()) {
            return Answer.fail(1, "vmquery: " + op + " needs a robot number, a barcode length" + (remove ? "" : " and a rule"));
        }
        String key = a.get(k + 1) + " " + a.get(k + 2);
        String old = null;
        for (String r : media.mediaIdRules) {
            old = r.startsWith(key + " ") ? r : old;
        }
        if (op.startsWith("-add") == (old != null)) {
            return Answer.fail(1, "vmquery: a media ID generation rule for robot and barcode length " + key
                    + (old != null ? " already exists" : " does not exist"));
        }
        if (!remove && mediaId("X".repeat(DeviceMonitorHandlers.number(a.get(k + 2))), a.get(k + 3)) == null) {
            return Answer.fail(1, "vmquery: rule " + a.get(k + 3) + " must make 1 to 6 characters from positions within the barcode");
        }
        media.mediaIdRules.remove(old);
        if (!remove) {
            media.mediaIdRules.add(key + " " + a.get(k + 3));
        }
        return Answer.ok();
    }

    /** The media ID a rule (positions 1.. or #literal, separated by ':') makes of a barcode; null when it cannot. */
    static String mediaId(String barcode, String rule) {
        StringBuilder id = new StringBuilder();
        for (String part : rule.split(":")) {
            if (part.startsWith("#") && part.length() == 2) {
                id.append(part.charAt(1));
            } else {
                int pos = DeviceMonitorHandlers.number(part);
                if (pos < 1 || pos > barcode.length()) {
                    return null;
                }
                id.append(barcode.charAt(pos - 1));
            }
        }
        return id.length() < 1 || id.length() > 6 ? null : id.toString();
    }

    /**
     * vmcheckxxx -rt type -rn robot -rh host -vh host [-list] (show or compare) and vmupdate ... [-recommend]
     * [-use_barcode_rules] [-mt type] [-p pool] [-involgrp group] (preview or update).
     */
    Answer inventory(List<String> a, boolean update) {
        int robot = DeviceMonitorHandlers.number(MasterServerStandIn.option(a, "-rn"));
        synchronized (media) {
            Map<Integer, String> slots = new TreeMap<Integer, String>();
            for (Media.Volume v : media.volumes) {
                if (v.robotType != 0 && v.robotNumber == robot) {
                    slots.put(v.slot, v.mediaId + " " + v.barcode);
                }
            }
            // In this stub, only robot 0 ever holds tapes missing from the volume database, and
            // they come from a fixed map; every other robot reports none. A real inventory reads
            // the robot itself.
            Map<Integer, String> unknown = robot == 0 ? media.unknownTapes : Map.of();
            List<String> out = new ArrayList<String>();
            if (!update) {
                boolean list = a.contains("-list");
                out.add(list ? "Robot contents of robot " + robot : "Comparing robot " + robot + " with the volume configuration");
                out.add("Slot  Media ID  Barcode");
                unknown.forEach((slot, barcode) -> slots.put(slot, (list ? "" : "<NONE>  ") + barcode));
                slots.forEach((slot, tape) -> out.add(slot + "  " + tape));
                if (!list) {
                    out.add(unknown.isEmpty() ? "Robot contents and volume configuration agree."
                            : unknown.size() + " tape(s) in the robot are not in the volume configuration.");
                }
                return Answer.ok(out.toArray(new String[0]));
            }
            boolean preview = a.contains("-recommend");
            for (Map.Entry<Integer, String> t : new TreeMap<Integer, String>(unknown).entrySet()) {
                String barcode = t.getValue();
                String[] rule = a.contains("-use_barcode_rules") ? matchingRule(barcode) : null;
                String type = rule != null ? rule[1] : MasterServerStandIn.option(a, "-mt") != null ? MasterServerStandIn.option(a, "-mt") : "hcart2";
                String pool = rule != null ? rule[2] : MasterServerStandIn.option(a, "-p") != null ? MasterServerStandIn.option(a, "-p") : "None";
                String group = MasterServerStandIn.option(a, "-involgrp") != null ? MasterServerStandIn.option(a, "-involgrp") : "000_00000_TLD";
                String id = newMediaId(robot, barcode);
                if (media.volume(id) != null || media.pool(pool) == null) {
                    return Answer.fail(1, "vmupdate: cannot add slot " + t.getKey() + ": media ID " + id
                            + (media.volume(id) != null ? " already exists" : " would go to unknown pool " + pool));
                }
                out.add((preview ? "Would add " : "Added ") + id + " (" + type + ", pool " + pool + ", group " + group
                        + ") in slot " + t.getKey() + " with barcode " + barcode);
                if (!preview) {
                    Media.Volume v = new Media.Volume();
                    v.mediaId = id;
                    v.barcode = barcode;
                    v.mediaType = TYPES.indexOf(type);
                    v.pool = media.pool(pool).number;
                    v.group = group;
                    v.robotType = 7;
                    v.robotNumber = robot;
                    v.robotHost = MasterServerStandIn.option(a, "-rh");
                    v.slot = t.getKey();
                    media.volumes.add(v);
                    unknown.remove(t.getKey());
                }
            }
            out.add(out.isEmpty() ? "Volume configuration is up to date; no change is needed." : "");
            return Answer.ok(out.toArray(new String[0]));
        }
    }

    /** The barcode rule with the longest tag that begins the barcode, split in its five fields. */
    private String[] matchingRule(String barcode) {
        String[] best = null;
        for (String r : media.barcodeRules) {
            String[] f = r.split(" ", 5);
            if (barcode.startsWith(f[0]) && (best == null || f[0].length() > best[0].length())) {
                best = f;
            }
        }
        return best;
    }

    private String newMediaId(int robot, String barcode) {
        for (String r : media.mediaIdRules) {
            String[] f = r.split(" ");
            if (f[0].equals(String.valueOf(robot)) && f[1].equals(String.valueOf(barcode.length()))) {
                String id = mediaId(barcode, f[2]);
                if (id != null) {
                    return id;
                }
            }
        }
        return barcode.substring(Math.max(0, barcode.length() - 6));
    }
}
