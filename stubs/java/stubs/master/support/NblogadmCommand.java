package stubs.master.support;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubs.master.MasterServerStandIn;
import stubs.master.MasterServerStandIn.Answer;
import stubs.master.MasterServerStandIn.Session;
import stubs.master.WebServices;

/**
 * Part of the stand-in master server (not the product): answers nblogadm, the Logging Assistant's
 * command, from the records of {@link LogRecords}. Every answer is the JSON document the console's
 * nblogadm parsers read; a refused request prints "EXIT STATUS n text" and fails with status n, as
 * the command does. Hosts are valid when the stand-in knows them (its own names and the hosts it
 * keeps a configuration for). Debug logs grow by {@link #KB_PER_HOUR} for each enabled process.
 */
final class NblogadmCommand {

    /** Debug log written by one enabled process in an hour, in kilobytes. */
    static final long KB_PER_HOUR = 1024;

    private static final int STATUS_NO_RECORD = 2;
    private static final int STATUS_EXISTS = 3;
    private static final int STATUS_BAD_HOST = 4;
    private static final int STATUS_BUSY = 5;
    private static final int STATUS_USAGE = 22;

    private final MasterServerStandIn master;
    private final LogRecords state;

    NblogadmCommand(MasterServerStandIn master, LogRecords state) {
        this.master = master;
        this.state = state;
    }

    Answer run(Session s, List<String> a) {
        String action = MasterServerStandIn.option(a, "--action");
        long now = System.currentTimeMillis() / 1000L;
        synchronized (state) {
            state.settle(now);
            if (action == null) {
                return refuse(STATUS_USAGE, "Invalid argument: no --action");
            }
            switch (action) {
            case "listcases":
                return json(Map.of("listcases", listCases()));
            case "listcategories":
                return json(Map.of("categories", categories()));
            case "validhosts":
                return validHosts(a);
            case "showdiskspace":
                return json(Map.of("diskspace", List.of(diskSpace("/"))));
            case "jobdetail":
                return jobDetail(a);
            case "createrecord":
                return create(a, now);
            default:
                break;
            }
            LogRecords.Record r = state.records.get(MasterServerStandIn.option(a, "--recid"));
            if (r == null) {
                return refuse(STATUS_NO_RECORD, "Record " + MasterServerStandIn.option(a, "--recid") + " does not exist");
            }
            switch (action) {
            case "casedetail":
                return json(Map.of("casedetail", caseDetail(r)));
            case "removecase":
                if (r.operation != null) {
                    return refuse(STATUS_BUSY, "An operation is in progress on record " + r.id);
                }
                state.records.remove(r.id);
                return Answer.ok();
            case "enablelogging":
            case "disablelogging":
            case "resetlogging":
                return changeLogging(r, action, a, now);
            case "collectlogs":
            case "uploadlogs":
            case "collectnbsu":
                return operation(r, action, a, now);
            case "calclogsize":
                return json(Map.of("calclogsize", logSize(r, now)));
            case "calcfreespace":
                return json(Map.of("diskspace", freeSpace(a)));
            case "cancelrequest":
                if (r.operation == null) {
                    return refuse(STATUS_NO_RECORD, "No operation is in progress on record " + r.id);
                }
                r.operation = null;
                r.progress = "Cancelled";
                r.status = "Cancelled";
                r.lastActivity = now;
                return Answer.ok();
            default:
                return refuse(STATUS_USAGE, "Invalid argument: --action " + action);
            }
        }
    }

    private Answer create(List<String> a, long now) {
        String id = MasterServerStandIn.option(a, "--recid");
        if (id == null || id.trim().isEmpty()) {
            return refuse(STATUS_USAGE, "Invalid argument: no --recid");
        }
        if (state.records.containsKey(id)) {
            return refuse(STATUS_EXISTS, "Record " + id + " already exists");
        }
        LogRecords.Record r = new LogRecords.Record();
        r.id = id;
        r.description = MasterServerStandIn.option(a, "--desc") == null ? "" : MasterServerStandIn.option(a, "--desc");
        r.created = now;
        r.lastActivity = now;
        r.jobId = state.nextJobId();
        state.records.put(id, r);
        return Answer.ok();
    }

    private List<Map<String, Object>> listCases() {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (LogRecords.Record r : state.records.values()) {
            list.add(summary(r));
        }
        return list;
    }

    private static Map<String, Object> summary(LogRecords.Record r) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("ID", r.id);
        m.put("DATE_SETUP", r.created);
        m.put("LAST_ACTIVITY", r.lastActivity);
        m.put("STATUS", r.status);
        m.put("LOGS_ENABLED", r.logsEnabled);
        m.put("PROGRESS", r.progress);
        m.put("DESCRIPTION", r.description);
        m.put("LOGS_ENABLE_STATUS", r.logsOn());
        m.put("ACTIVITY_INPROGRESS", r.operation != null);
        return m;
    }

    private static Map<String, Object> caseDetail(LogRecords.Record r) {
        Map<String, Object> m = summary(r);
        m.put("JOBID", String.valueOf(r.jobId));
        m.putAll(selections(r));
        m.put("STAGINGROOTDIR", r.stagingDir);
        m.put("LAST_UPLOAD_TS", r.lastUpload);
        return m;
    }

    private static Map<String, Object> selections(LogRecords.Record r) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        // Every host type is listed; one the record did not enable logging on is empty.
        for (String type : LogRecords.TYPES) {
            LogRecords.Selection sel = r.selections.getOrDefault(type, new LogRecords.Selection());
            Map<String, Object> s = new LinkedHashMap<String, Object>();
            s.put("hostList", sel.hosts);
            s.put("category", sel.categories);
            s.put("processList", sel.processes);
            s.put("enableLogs", sel.enableLogs);
            m.put(type, s);
        }
        return m;
    }

    /** jobdetail --jobid J: the hosts that took part in a job of the Activity Monitor (the master, its media server, its client). */
    private Answer jobDetail(List<String> a) {
        String id = MasterServerStandIn.option(a, "--jobid");
        stubs.master.jobs.Jobs.Job job = id == null || !id.matches("\\d+") ? null : master.jobs.get(Long.parseLong(id));
        if (job != null) {
            Map<String, Object> detail = new LinkedHashMap<String, Object>();
            detail.put("JOBID", job.jobId);
            LogRecords.Record r = new LogRecords.Record();
            String[] hosts = { master.getMasterName(), job.server, job.client };
            for (int i = 0; i < hosts.length; i++) {
                LogRecords.Selection sel = new LogRecords.Selection();
                if (!hosts[i].isEmpty()) {
                    sel.hosts.add(hosts[i]);
                    sel.enableLogs = true;
                }
                r.selections.put(LogRecords.TYPES[i], sel);
            }
            detail.putAll(selections(r));
            return json(Map.of("jobdetail", detail));
        }
        return refuse(STATUS_NO_RECORD, "Job " + id + " does not exist");
    }

    private List<Map<String, Object>> categories() {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (LogRecords.Category c : state.categories) {
            Map<String, Object> m = new LinkedHashMap<String, Object>();
            m.put("key", c.key);
            m.put("displayName", c.displayName);
            m.put("master", c.master);
            m.put("media", c.media);
            m.put("client", c.client);
            list.add(m);
        }
        return list;
    }

    /** --hostandlog TYPE:host,host[@key,process,...] of each host type named. */
    private Map<String, LogRecords.Selection> hostAndLog(List<String> a) {
        Map<String, LogRecords.Selection> out = new LinkedHashMap<String, LogRecords.Selection>();
        for (int i = 1; i + 1 < a.size(); i++) {
            if (!a.get(i).equals("--hostandlog")) {
                continue;
            }
            String v = a.get(i + 1);
            int colon = v.indexOf(':');
            int at = v.indexOf('@');
            LogRecords.Selection sel = new LogRecords.Selection();
            sel.enableLogs = true;
            sel.hosts.addAll(split(v.substring(colon + 1, at < 0 ? v.length() : at)));
            for (String item : at < 0 ? List.<String>of() : split(v.substring(at + 1))) {
                boolean category = state.categories.stream().anyMatch(c -> c.key.equals(item));
                (category ? sel.categories : sel.processes).add(item);
            }
            out.put(v.substring(0, Math.max(colon, 0)).trim(), sel);
        }
        return out;
    }

    private Answer validHosts(List<String> a) {
        Map<String, LogRecords.Selection> sel = hostAndLog(a);
        Map<String, Object> detail = new LinkedHashMap<String, Object>();
        int bad = 0;
        for (String type : LogRecords.TYPES) {
            List<Map<String, Object>> hosts = new ArrayList<Map<String, Object>>();
            for (String h : sel.containsKey(type) ? sel.get(type).hosts : List.<String>of()) {
                boolean known = master.isKnownHost(h);
                bad += known ? 0 : 1;
                Map<String, Object> m = new LinkedHashMap<String, Object>();
                m.put("HOST", h);
                m.put("STATUS", known ? 0 : STATUS_BAD_HOST);
                m.put("NBUVERSION", known ? "8.1" : "");
                m.put("EN_MESSAGE", known ? "" : "Host " + h + " could not be reached");
                m.put("L10N_MESSAGE", known ? "" : "Host " + h + " could not be reached");
                hosts.add(m);
            }
            detail.put(type, hosts);
        }
        detail.put("STATUS", bad == 0 ? 0 : STATUS_BAD_HOST);
        Answer doc = json(Map.of("hosts", detail));
        if (bad == 0) {
            return doc;
        }
        List<String> lines = new ArrayList<String>(doc.lines);
        lines.add("EXIT STATUS " + STATUS_BAD_HOST + " " + bad + " host(s) could not be reached");
        return new Answer(STATUS_BAD_HOST, "", lines);
    }

    private Answer changeLogging(LogRecords.Record r, String action, List<String> a, long now) {
        if (action.equals("enablelogging")) {
            Map<String, LogRecords.Selection> sel = hostAndLog(a);
            for (LogRecords.Selection s : sel.values()) {
                for (String h : s.hosts) {
                    if (!master.isKnownHost(h)) {
                        return refuse(STATUS_BAD_HOST, "Host " + h + " could not be reached");
                    }
                }
            }
            r.selections.clear();
            r.selections.putAll(sel);
            r.logsEnabled = now;
            r.logsOff = false;
        } else if (!r.logsOn()) {
            return refuse(STATUS_NO_RECORD, "Logging is not enabled for record " + r.id);
        } else if (action.equals("disablelogging")) {
            r.logsOff = true;
        } else {
            r.logsEnabled = now;
        }
        r.lastActivity = now;
        Map<String, Object> status = new LinkedHashMap<String, Object>();
        status.put("STATUS", 0);
        status.put("ACTION", action);
        for (String type : LogRecords.TYPES) {
            List<Map<String, Object>> hosts = new ArrayList<Map<String, Object>>();
            LogRecords.Selection s = r.selections.get(type);
            for (String h : s == null ? List.<String>of() : s.hosts) {
                List<String> processes = new ArrayList<String>(s.processes);
                for (LogRecords.Category c : state.categories) {
                    if (s.categories.contains(c.key)) {
                        processes.addAll(Arrays.asList(type.equals("MASTER") ? c.master : type.equals("MEDIA") ? c.media
                                : c.client));
                    }
                }
                Map<String, Object> process = new LinkedHashMap<String, Object>();
                process.put("SUCCESS", processes);
                process.put("FAIL", List.of());
                process.put("WARN", List.of());
                hosts.add(Map.of("HOST", h, "PROCESS", process));
            }
            status.put(type, hosts);
        }
        return json(Map.of("loggingstatus", status));
    }

    private Answer operation(LogRecords.Record r, String action, List<String> a, long now) {
        if (r.operation != null) {
            return refuse(STATUS_BUSY, "An operation is in progress on record " + r.id);
        }
        String target = MasterServerStandIn.option(a, "--targetdir");
        if (target == null || target.isEmpty()) {
            return refuse(STATUS_USAGE, "Invalid argument: no --targetdir");
        }
        if (action.equals("collectnbsu")) {
            for (LogRecords.Selection s : hostAndLog(a).values()) {
                for (String h : s.hosts) {
                    if (!master.isKnownHost(h)) {
                        return refuse(STATUS_BAD_HOST, "Host " + h + " could not be reached");
                    }
                }
            }
        }
        r.operation = action;
        r.operationEnds = now + LogRecords.OPERATION_SECONDS;
        r.stagingDir = target;
        r.progress = action.equals("uploadlogs") ? "Uploading logs" : action.equals("collectnbsu")
                ? "Collecting nbsu output" : "Collecting logs";
        r.lastActivity = now;
        r.jobId = state.nextJobId();
        String progressFile = target + "/" + r.id + "_" + action + ".progress";
        List<String> progress = new ArrayList<String>();
        progress.add(r.progress + " for record " + r.id + " into " + target);
        if (a.contains("--upload") || action.equals("uploadlogs")) {
            progress.add("Upload to case " + MasterServerStandIn.option(a, "--supportcase") + " at " + MasterServerStandIn.option(a, "--location"));
        }
        master.getFiles().put(MasterServerStandIn.normalize(progressFile), progress);
        return json(Map.of("progressinfo", Map.of("PROGRESSFILEPATH", progressFile)));
    }

    private Map<String, Object> logSize(LogRecords.Record r, long now) {
        List<Map<String, Object>> hosts = new ArrayList<Map<String, Object>>();
        long total = 0;
        for (Map.Entry<String, LogRecords.Selection> e : r.selections.entrySet()) {
            int processes = e.getValue().processes.size() + e.getValue().categories.size();
            long kb = r.logsEnabled >= 0 ? Math.max(1, (now - r.logsEnabled) / 3600) * KB_PER_HOUR * processes : 0;
            for (String h : e.getValue().hosts) {
                Map<String, Object> m = new LinkedHashMap<String, Object>();
                m.put("HOST", h);
                m.put("COLLECT_LOGS_ROOT_DIR", "/usr/openv/logs");
                m.put("FREE_SPACE", size(new File("/").getUsableSpace() / 1024));
                m.put("REQUIRED_SPACE", size(kb));
                hosts.add(m);
                total += kb;
            }
        }
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("HOSTLOGSIZE", hosts);
        m.put("TOTALSIZE", size(total));
        return m;
    }

    /** --collectdir host:dir of each host: the free space where the logs would be collected. */
    private List<Map<String, Object>> freeSpace(List<String> a) {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (int i = 1; i + 1 < a.size(); i++) {
            if (a.get(i).equals("--collectdir")) {
                String v = a.get(i + 1);
                int colon = v.indexOf(':');
                Map<String, Object> m = new LinkedHashMap<String, Object>();
                m.put("HOST", v.substring(0, Math.max(colon, 0)));
                m.put("COLLECT_LOGS_ROOT_DIR", v.substring(colon + 1));
                m.put("FREE_SPACE", size(usable(v.substring(colon + 1)) / 1024));
                list.add(m);
            }
        }
        return list;
    }

    private static Map<String, Object> diskSpace(String mount) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("MOUNT_POINT", mount);
        m.put("FREE_SPACE", size(usable(mount) / 1024));
        m.put("TOTAL_SPACE", size(new File(mount).getTotalSpace() / 1024));
        return m;
    }

    /** The usable space of the nearest existing directory of path on this machine. */
    private static long usable(String path) {
        File f = new File(path);
        while (f != null && !f.exists()) {
            f = f.getParentFile();
        }
        return (f == null ? new File("/") : f).getUsableSpace();
    }

    private static String size(long kb) {
        return kb >= 1024 * 1024 ? String.format("%.1f GB", kb / (1024.0 * 1024)) : kb >= 1024
                ? String.format("%.1f MB", kb / 1024.0) : kb + " KB";
    }

    private static List<String> split(String list) {
        List<String> out = new ArrayList<String>();
        for (String s : list.split(",")) {
            if (!s.trim().isEmpty()) {
                out.add(s.trim());
            }
        }
        return out;
    }


    private static Answer refuse(int status, String text) {
        return Answer.fail(status, "EXIT STATUS " + status + " " + text);
    }

    private static Answer json(Object doc) {
        try {
            return Answer.ok(WebServices.JSON.writeValueAsString(doc));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
