/*
 * Answers bmrs command lines from the shared BmrState. options turns "-x value" pairs into a map,
 * and bmrs joins -operation and -resource into one key and dispatches on it while holding the
 * state's lock. Every failure, including a thrown exception, becomes an Answer whose message is
 * also its output. A query recursively builds every combination of rows from the named tables and
 * keeps the records of each combination that meets all conditions. A delete is refused while
 * dependent records remain: SRTs on a boot server, a restore task on a configuration, or a pending
 * task on an SRT. A copy gives the new records new ids from state.newId.
 */
package stubs.master.bmr;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import vrts.nbu.admin.bmr.db.CONFIG_TYPE;
import vrts.nbu.admin.bmr.db.Config;
import vrts.nbu.admin.bmr.db.ConfigEditSession;
import vrts.nbu.admin.bmr.db.EmbeddedSrtPackage;
import vrts.nbu.admin.bmr.db.Srt;
import stubs.master.MasterServerStandIn.Answer;
import stubs.master.MasterServerStandIn.Session;

/**
 * Part of the stand-in master server (not the product): the bmr commands, answered from {@link BmrState}.
 * {@code bmrs} queries tables (with a -where of column = / != value or column, joined by AND), deletes boot
 * servers, clients, configurations, SRTs, packages, floppies and task logs, gives a configuration with all its
 * records (querytree), completes tasks and copies SRTs
 * and configurations. {@code bmrprep}, {@code bmrc}, {@code bmrconfig} and {@code bmrb2v} are
 * {@link BmrTaskCommands}'.
 */
final class BmrCommands {

    private final BmrState state;
    private final String master;

    BmrCommands(BmrState state, String master) {
        this.state = state;
        this.master = master;
    }

    /** A failure whose message is also the output, which the console's BMR agents show. */
    static Answer fail(String message) {
        return new Answer(1, message, List.of(message));
    }

    /** The options of a command line: "-x value" pairs; a flag followed by another option gets "". */
    static Map<String, String> options(List<String> argv) {
        Map<String, String> o = new HashMap<String, String>();
        for (int i = 1; i < argv.size(); i++) {
            String k = argv.get(i);
            boolean value = i + 1 < argv.size() && !argv.get(i + 1).startsWith("-");
            o.put(k, value ? argv.get(++i) : "");
        }
        o.putIfAbsent("-operation", o.getOrDefault("-o", ""));
        o.putIfAbsent("-resource", o.getOrDefault("-res", o.getOrDefault("-r", "")));
        return o;
    }

    Answer bmrs(Session s, List<String> argv) {
        Map<String, String> o = options(argv);
        String op = o.get("-operation") + " " + o.get("-resource");
        try {
            synchronized (state) {
                switch (op) {
                case "query database":
                    return query(o.getOrDefault("-table", ""), o.get("-where"));
                case "querytree database":
                    return queryTree(o.get("-id"));
                case "query masterserver":
                    return Answer.ok(master);
                case "delete bootserver":
                    return deleteBootServer(o.get("-name"));
                case "delete client":
                    return deleteConfigs(o.get("-name"), null);
                case "delete config":
                    return deleteConfigs(o.get("-client"), o.get("-name"));
                case "delete srt":
                    return deleteSrt(o.get("-name"));
                case "delete package":
                    return delete("Package", o.containsKey("-id") ? "Id" : "Name", o.getOrDefault("-id", o.get("-name")));
                case "delete database":
                    return delete(o.getOrDefault("-table", ""), "Id", o.get("-id"));
                case "delete restoretasklog":
                    return delete("RestoreTaskLog", "Id", o.get("-id"));
                case "delete discovertasklog":
                    return delete("DiscoverTaskLog", "Id", o.get("-id"));
                case "delete b2vrestoretasklog":
                    return delete("P2VRestoreTaskLog", "Id", o.get("-id"));
                case "complete restoretask":
                    return complete("RestoreTask", o.get("-client"), o.getOrDefault("-status", "0"));
                case "complete discovertask":
                    return complete("DiscoverTask", o.get("-client"), o.getOrDefault("-status", "0"));
                case "copy srt":
                    return copySrt(o.get("-source"), o.get("-destination"), o.get("-path"), o.get("-bs"));
                case "copy config":
                    return copyConfig(o.get("-client"), o.get("-name"), o.get("-destination"), b2v(o) ? CONFIG_TYPE.B2V_COPIED : CONFIG_TYPE.COPIED);
                case "retrieve config":
                    return copyConfig(o.get("-client"), null, o.get("-destination"), b2v(o) ? CONFIG_TYPE.B2V_COPIED : CONFIG_TYPE.SAVED);
                default:
                    return fail("bmrs: operation " + op + " is not supported");
                }
            }
        } catch (Exception e) {
            return fail("bmrs: " + e.getMessage());
        }
    }

    // ---- query

    private Answer query(String tables, String where) {
        List<String> names = new ArrayList<String>(List.of(tables.split(",")));
        List<String[]> conditions = new ArrayList<String[]>();
        if (where != null) {
            for (String c : where.split("(?i) AND ")) {
                boolean not = c.contains("!=");
                String[] sides = c.split("!?=", 2);
                if (sides.length != 2) {
                    return fail("bmrs: cannot read the condition " + c);
                }
                conditions.add(new String[] { sides[0].trim(), sides[1].trim(), not ? "!" : "" });
            }
        }
        List<List<Object>> rows = new ArrayList<List<Object>>();
        for (String n : names) {
            Vector<Object> t = state.table(n.trim());
            if (t == null) {
                return fail("bmrs: no table " + n);
            }
            rows.add(t);
        }
        List<Object> found = new ArrayList<Object>();
        match(names, rows, conditions, new Object[names.size()], 0, found);
        return Answer.ok(BmrState.xml(found));
    }

    /** A configuration with all its records (see BmrState.tree). */
    private Answer queryTree(String id) {
        List<Object> config = find("Config", "Id", id);
        if (config.isEmpty()) {
            return fail("bmrs: no configuration with id " + id);
        }
        config.addAll(state.tree(Long.parseLong(id), t -> true));
        return Answer.ok(BmrState.xml(config));
    }

    /** Adds to found every record that takes part in a combination of records meeting all conditions. */
    private static void match(List<String> names, List<List<Object>> rows, List<String[]> conditions, Object[] pick,
            int i, List<Object> found) {
        if (i == pick.length) {
            for (String[] c : conditions) {
                String l = operand(names, pick, c[0]);
                String r = operand(names, pick, c[1]);
                if ((l != null && l.equals(r)) != c[2].isEmpty()) {
                    return;
                }
            }
            for (Object p : pick) {
                if (!found.contains(p)) {
                    found.add(p);
                }
            }
            return;
        }
        for (Object r : rows.get(i)) {
            pick[i] = r;
            match(names, rows, conditions, pick, i + 1, found);
        }
    }

    /** A column of a picked record (BmrDba.BMR_T.Column, lower(...)), a quoted text or a number. */
    private static String operand(List<String> names, Object[] pick, String x) {
        if (x.toLowerCase().startsWith("lower(") && x.endsWith(")")) {
            String v = operand(names, pick, x.substring(6, x.length() - 1));
            return v == null ? null : v.toLowerCase();
        }
        if (x.startsWith("'") && x.endsWith("'") && x.length() > 1) {
            return x.substring(1, x.length() - 1).replace("''", "'");
        }
        int dot = x.lastIndexOf('.');
        if (dot > 0) {
            String table = x.substring(0, dot);
            for (int i = 0; i < names.size(); i++) {
                if (names.get(i).trim().equalsIgnoreCase(table)) {
                    return BmrState.column(pick[i], x.substring(dot + 1));
                }
            }
        }
        return x;
    }

    // ---- changes

    List<Object> find(String table, String column, String value) {
        List<Object> out = new ArrayList<Object>();
        for (Object r : state.table(table)) {
            if (value != null && value.equals(BmrState.column(r, column))) {
                out.add(r);
            }
        }
        return out;
    }

    private Answer delete(String table, String column, String value) {
        if (state.table(table) == null) {
            return fail("bmrs: no table " + table);
        }
        List<Object> gone = find(table, column, value);
        if (gone.isEmpty()) {
            return fail("bmrs: no " + table + " with " + column + " " + value);
        }
        state.remove(gone);
        return Answer.ok();
    }

    private Answer deleteBootServer(String name) {
        List<Object> bs = find("BootServer", "Name", name);
        if (bs.isEmpty()) {
            return fail("bmrs: no boot server " + name);
        }
        if (!find("Srt", "BootServerId", String.valueOf(BmrState.id(bs.get(0)))).isEmpty()) {
            return fail("bmrs: boot server " + name + " still holds SRTs");
        }
        state.remove(bs);
        return Answer.ok();
    }

    /** Deletes a client's configurations (all, or the one named) with every record that belongs to them. */
    private Answer deleteConfigs(String client, String name) {
        List<Object> configs = find("Config", "ClientName", client);
        if (name != null) {
            configs = find("Config", "Name", name).stream().filter(configs::contains).toList();
        }
        if (configs.isEmpty()) {
            return fail("bmrs: no configuration " + (name == null ? "" : name + " ") + "of client " + client);
        }
        for (Object c : configs) {
            for (Object t : find("RestoreTask", "ClientName", client)) {
                if (((Config) c).getName().equals(BmrState.column(t, "ConfigName"))) {
                    return fail("bmrs: configuration " + ((Config) c).getName() + " is used by a restore task");
                }
            }
        }
        for (Object c : configs) {
            state.remove(state.tree(BmrState.id(c), t -> true));
        }
        state.remove(configs);
        return Answer.ok();
    }

    private Answer deleteSrt(String name) {
        List<Object> srt = find("Srt", "Name", name);
        if (srt.isEmpty()) {
            return fail("bmrs: no SRT " + name);
        }
        if (!find("RestoreTask", "SrtName", name).isEmpty() || !find("DiscoverTask", "SrtName", name).isEmpty()) {
            return fail("bmrs: SRT " + name + " is used by a pending task");
        }
        state.remove(find("EmbeddedSrtPackage", "SrtId", String.valueOf(BmrState.id(srt.get(0)))));
        state.remove(srt);
        return Answer.ok();
    }

    /** Ends a client's task: the task goes, its log records the end and the status. */
    private Answer complete(String table, String client, String status) throws Exception {
        List<Object> tasks = find(table, "ClientName", client);
        if (tasks.isEmpty()) {
            return fail("bmrs: client " + client + " has no " + table);
        }
        String x = String.join("\n", BmrState.xml(tasks)).replace("<" + table + ">", "<" + table + "Log>")
                .replace("</" + table + ">", "<Status>" + status + "</Status><EndTime>" + System.currentTimeMillis() / 1000
                        + "</EndTime></" + table + "Log>").replaceAll("<State>[A-Z_]*</State>", "<State>DONE</State>");
        byte[] b = x.getBytes(StandardCharsets.UTF_8);
        state.remove(tasks);
        state.db.readXml(b, b.length);
        return Answer.ok();
    }

    private Answer copySrt(String source, String destination, String path, String bootServer) throws Exception {
        List<Object> src = find("Srt", "Name", source);
        List<Object> bs = find("BootServer", "Name", bootServer);
        if (src.isEmpty() || bs.isEmpty()) {
            return fail("bmrs: no SRT " + source + " or boot server " + bootServer);
        }
        if (!find("Srt", "Name", destination).isEmpty()) {
            return fail("bmrs: SRT " + destination + " already exists");
        }
        Srt copy = (Srt) BmrState.copies(src).get(0);
        copy.setId(state.newId());
        copy.setName(destination);
        copy.setPath(path);
        copy.setBootServerId(BmrState.id(bs.get(0)));
        state.db.m_vSrt.add(copy);
        // The software installed in the SRT goes with it.
        for (Object p : BmrState.copies(find("EmbeddedSrtPackage", "SrtId", String.valueOf(BmrState.id(src.get(0)))))) {
            ((EmbeddedSrtPackage) p).setId(state.newId());
            ((EmbeddedSrtPackage) p).setSrtId(copy.getId());
            state.db.m_vEmbeddedSrtPackage.add(p);
        }
        return Answer.ok();
    }

    /** Whether a copy is for a VM conversion client (-destconfigtype b2v: a B2V copy, which its panel lists). */
    private static boolean b2v(Map<String, String> o) throws Exception {
        String type = o.getOrDefault("-destconfigtype", "");
        if (!type.isEmpty() && !type.equals("b2v")) {
            throw new Exception("invalid -destconfigtype " + type);
        }
        return !type.isEmpty();
    }

    /** A new configuration of the client from the named one (or its saved one), with all its records. */
    private Answer copyConfig(String client, String name, String destination, int type) throws Exception {
        Config src = null;
        for (Object c : find("Config", "ClientName", client)) {
            if (name == null ? ((Config) c).getType() == CONFIG_TYPE.SAVED : ((Config) c).getName().equals(name)) {
                src = (Config) c;
            }
        }
        if (src == null) {
            return fail("bmrs: client " + client + " has no configuration " + (name == null ? "saved" : name));
        }
        if (!find("Config", "Name", destination).stream().filter(c -> client.equals(((Config) c).getClientName())).toList()
                .isEmpty()) {
            return fail("bmrs: configuration " + destination + " of client " + client + " already exists");
        }
        Config copy = (Config) BmrState.copies(List.of(src)).get(0);
        copy.setId(state.newId());
        copy.setName(destination);
        copy.setType(type);
        copy.setCreateTime(System.currentTimeMillis() / 1000);
        state.db.m_vConfig.add(copy);
        state.copyTree(src.getId(), copy.getId(), t -> !t.equals("ConfigEditSession"));
        // The copy is edited against the configuration it came from (the change dialog's read-only side).
        ConfigEditSession session = new ConfigEditSession();
        session.setId(state.newId());
        session.setConfigId(copy.getId());
        session.setOriginalConfigId(src.getId());
        state.db.m_vConfigEditSession.add(session);
        return Answer.ok();
    }
}
