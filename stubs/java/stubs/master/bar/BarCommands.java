package stubs.master.bar;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.attribute.FileTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

import Symantec.NetBackup.SL.PolicyMgmt.PolicyClientInfo;
import Symantec.NetBackup.SL.PolicyMgmt.PolicyInfo;
import stubs.master.MasterServerStandIn;
import stubs.master.MasterServerStandIn.Answer;
import stubs.master.MasterServerStandIn.Session;
import stubs.master.catalog.ImageCatalog;
import stubs.master.policies.PoliciesArea;

/**
 * Part of the stand-in master server (not the product): the commands of the Backup, Archive and
 * Restore console. bpplclients lists the clients; bpbackup and bparchive back up this machine's
 * files named in the console's file list into a new image of the shared image catalog (an archive
 * then removes them); bpclimagelist lists a client's images, their likely date and the media a
 * restore needs; bplist lists the files in the images; bprestore writes the chosen files, with
 * their renames, back to this machine's file system. Each backup, archive and restore is a task
 * (BarTasks).
 */
final class BarCommands {

    /** Schedule types (image and bplist): 2 user backup, 3 user archive. */
    static final int USER_BACKUP = 2;
    static final int USER_ARCHIVE = 3;

    /**
     * Policy types whose images go back where they came from, not to this machine's files: an application's
     * objects (8 MS-SharePoint, 16 MS-Exchange-Server, 25 Lotus-Notes, 39 Enterprise-Vault) to the application, a
     * guest's files (40 VMware, 41 Hyper-V) to the virtual machine's server (VMware: -vmserver; Hyper-V: -vmproxy).
     */
    private static final Set<Integer> APPLICATION_TYPES = Set.of(8, 16, 25, 39, BarVmRestores.VMWARE, BarVmRestores.HYPERV);

    /** At most this many files in one backup. */
    private static final int MAX_FILES = 2000;

    private final MasterServerStandIn master;
    private final BarRecords records;
    private final BarTasks tasks;

    BarCommands(MasterServerStandIn master, BarRecords records, BarTasks tasks) {
        this.master = master;
        this.records = records;
        this.tasks = tasks;
    }

    void install() {
        master.addCommandPart("bpplclients", this::bpplclients);
        // A user backup; a staging relocation (-dssu) and a policy's manual backup (-i) are other areas'.
        master.addCommandPart("bpbackup", (s, a) -> a.contains("-dssu") || a.contains("-i") ? null : backup(s, a, false));
        master.addCommand("bparchive", (s, a) -> backup(s, a, true));
        master.addCommandPart("bpclimagelist", this::bpclimagelist);
        master.addCommand("bplist", this::bplist);
        master.addCommand("bprestore", this::bprestore);
        master.addCommand("SPSRecoveryAsst", this::spsRecovery);
    }

    /** Options of a command line: valued options with their value, flags with "", the rest in order. */
    static final class Opts {
        final Map<String, String> map = new HashMap<String, String>();
        final List<String> rest = new ArrayList<String>();

        Opts(List<String> argv, String valued) {
            Set<String> withValue = new LinkedHashSet<String>(Arrays.asList(valued.split(" ")));
            for (int i = 1; i < argv.size(); i++) {
                String t = argv.get(i);
                if (withValue.contains(t) && i + 1 < argv.size()) {
                    map.put(t, argv.get(++i));
                } else if (t.startsWith("-") && t.length() > 1) {
                    map.put(t, "");
                } else {
                    rest.add(t);
                }
            }
        }

        String get(String o, String dflt) {
            String v = map.get(o);
            return v == null ? dflt : v;
        }

        long num(String o, long dflt) {
            try {
                return Long.parseLong(get(o, "").trim());
            } catch (NumberFormatException e) {
                return dflt;
            }
        }

        boolean has(String o) {
            return map.containsKey(o);
        }
    }

    private boolean sameClient(String a, String b) {
        return a.equalsIgnoreCase(b) || (master.isOwnName(a) && master.isOwnName(b));
    }

    /**
     * bpplclients -allunique|-allunique_hw_os -l -M master: the clients of the policies, this host and the
     * clients of the images.
     */
    private Answer bpplclients(Session s, List<String> argv) {
        if (!argv.contains("-allunique") && !argv.contains("-allunique_hw_os")) {
            return null;
        }
        Map<String, String> clients = new LinkedHashMap<String, String>();
        for (PolicyInfo p : master.area(PoliciesArea.class).policies.list()) {
            for (PolicyClientInfo c : p.clients) {
                Symantec.NetBackup.SL.PolicyMgmt.NBU_8_2_0.PolicyClientInfo v =
                        (Symantec.NetBackup.SL.PolicyMgmt.NBU_8_2_0.PolicyClientInfo) c;
                clients.putIfAbsent(v.newHostname.toLowerCase(),
                        "CLIENT " + v.newHostname + " " + or(v.hardware) + " " + or(v.operatingSystem));
            }
        }
        clients.putIfAbsent(master.getMasterName().toLowerCase(), "CLIENT " + master.getMasterName() + " Linux Linux");
        for (ImageCatalog.Image i : master.catalog.list()) {
            if (!master.isOwnName(i.client)) {
                clients.putIfAbsent(i.client.toLowerCase(), "CLIENT " + i.client + " *NULL* *NULL*");
            }
        }
        List<String> lines = new ArrayList<String>();
        for (String c : clients.values()) {
            lines.add(c + " 0 0 0 0 *NULL*");
        }
        return Answer.ok(lines);
    }

    private static String or(String v) {
        return v == null || v.isEmpty() ? "*NULL*" : v.replace(' ', '_');
    }

    /** bpbackup/bparchive [-k keyword] -S server -h client [-t type] [-p policy] [-s schedule] -M -L log -f filelist. */
    private Answer backup(Session s, List<String> argv, boolean archive) {
        Opts o = new Opts(argv, "-k -S -h -t -p -s -L -f -w");
        List<String> list = o.has("-f") ? master.getFiles().get(MasterServerStandIn.normalize(o.get("-f", ""))) : null;
        if (list == null) {
            return Answer.fail(2, argv.get(0) + ": the file list " + o.get("-f", "") + " could not be read");
        }
        String client = o.get("-h", master.getMasterName());
        List<String> log = new ArrayList<String>();
        log.add(BarTasks.line((archive ? "Archive" : "Backup") + " started by " + s.getUser() + " on client " + client));
        Map<String, BarRecords.Saved> saved = new LinkedHashMap<String, BarRecords.Saved>();
        List<Path> taken = new ArrayList<Path>();
        long[] kept = { 0 };
        int missing = 0;
        for (String name : new ArrayList<String>(list)) {
            String n = name.trim().replaceAll("\\\\(.)", "$1");
            if (n.isEmpty()) {
                continue;
            }
            Path p = Paths.get(MasterServerStandIn.normalize(n));
            if (!Files.exists(p, LinkOption.NOFOLLOW_LINKS)) {
                log.add(BarTasks.line("WRN - " + n + ": No such file or directory"));
                missing++;
                continue;
            }
            try (Stream<Path> walk = Files.walk(p)) {
                walk.limit(MAX_FILES).forEach(f -> {
                    if (saved.size() < MAX_FILES) {
                        BarRecords.Saved sv = read(f, kept[0]);
                        if (sv != null) {
                            kept[0] += sv.data == null ? 0 : sv.data.length;
                            saved.put(sv.path, sv);
                            taken.add(f);
                        }
                    }
                });
            } catch (IOException | RuntimeException e) {
                log.add(BarTasks.line("WRN - " + n + ": " + e.getMessage()));
                missing++;
            }
        }
        int policyType = (int) o.num("-t", 0);
        long now = System.currentTimeMillis() / 1000L;
        ImageCatalog.Image img = new ImageCatalog.Image();
        synchronized (master.catalog) {
            while (imageAt(client, now) != null) {
                now++;
            }
            img.backupId = client + "_" + now;
            img.client = client;
            img.policy = o.get("-p", "user_" + (archive ? "archive" : "backup"));
            img.policyType = policyType;
            img.schedule = o.get("-s", archive ? "Default-Application-Archive" : "Default-Application-Backup");
            img.scheduleType = archive ? USER_ARCHIVE : USER_BACKUP;
            img.retentionLevel = 1;
            img.backupTime = now;
            img.expiration = now + 14L * 24 * 3600;
            long bytes = 0;
            for (BarRecords.Saved sv : saved.values()) {
                img.files.add(sv.path);
                bytes += sv.size;
            }
            img.kbytes = (bytes + 1023) / 1024;
            ImageCatalog.Fragment f = new ImageCatalog.Fragment();
            f.mediaId = "@aaaab";
            f.storageUnit = "disk_stu";
            f.host = master.getMasterName();
            f.disk = true;
            f.kbytes = img.kbytes;
            f.expiration = img.expiration;
            img.fragments.add(f);
            records.put(img.backupId, new ArrayList<BarRecords.Saved>(saved.values()), o.get("-k", ""));
            master.catalog.add(img);
        }
        log.add(BarTasks.line("INF - " + saved.size() + " files and directories, " + img.kbytes + " KB, image "
                + img.backupId));
        if (archive) {
            for (Path p : taken) {
                try {
                    // An archive removes the files it backed up; the directories and the files whose
                    // content was too large to keep here stay.
                    BarRecords.Saved sv = saved.get(p.toAbsolutePath().normalize().toString());
                    if (sv != null && !sv.isDirectory() && sv.data != null) {
                        Files.deleteIfExists(p);
                    }
                } catch (IOException e) {
                    log.add(BarTasks.line("WRN - " + p + " was backed up but could not be removed: " + e.getMessage()));
                }
            }
            log.add(BarTasks.line("INF - the archived files were removed"));
        }
        int status = saved.isEmpty() ? 71 : missing > 0 ? 1 : 0;
        tasks.finish(s.getUser(), archive ? 1 : 0, img.policy, img.schedule, client, log, status, img.kbytes,
                saved.size(), o.get("-L", null));
        return status == 71 ? Answer.fail(71, "none of the files in the file list exist") : Answer.ok();
    }

    /** The file's attributes, with its content when it fits the limits after the bytes already kept. */
    private static BarRecords.Saved read(Path f, long kept) {
        try {
            boolean dir = Files.isDirectory(f, LinkOption.NOFOLLOW_LINKS);
            if (!dir && !Files.isRegularFile(f, LinkOption.NOFOLLOW_LINKS)) {
                return null;
            }
            long size = dir ? 0 : Files.size(f);
            boolean fits = size <= BarRecords.MAX_CONTENT && kept + size <= BarRecords.MAX_KEPT;
            byte[] data = dir ? new byte[0] : fits ? Files.readAllBytes(f) : null;
            String path = f.toAbsolutePath().normalize().toString();
            return new BarRecords.Saved(dir && !path.endsWith("/") ? path + "/" : path, size,
                    Files.getLastModifiedTime(f).toMillis() / 1000L, data);
        } catch (IOException e) {
            return null;
        }
    }

    private ImageCatalog.Image imageAt(String client, long time) {
        for (ImageCatalog.Image i : master.catalog.list()) {
            if (i.backupTime == time && sameClient(i.client, client)) {
                return i;
            }
        }
        return null;
    }

    /**
     * The client's images of the policy type (negative: any), archives or the rest (null: both, as for a
     * point-in-time rollback, -rb), in [from, to], newest first.
     */
    private List<ImageCatalog.Image> images(String client, long type, Boolean archive, long from, long to) {
        List<ImageCatalog.Image> out = new ArrayList<ImageCatalog.Image>();
        for (ImageCatalog.Image i : master.catalog.list()) {
            if (sameClient(i.client, client) && (type < 0 || i.policyType == type)
                    && (archive == null || (i.scheduleType == USER_ARCHIVE) == archive) && i.backupTime >= from && i.backupTime <= to) {
                out.add(i);
            }
        }
        out.sort(Comparator.comparingLong((ImageCatalog.Image i) -> i.backupTime).reversed());
        return out;
    }

    /**
     * SPSRecoveryAsst --object_file f | --SPSObject o --start_date s --end_date e --clientname c --desthost d --master m
     * --keep 0|1 --progresslog l [...]: the SharePoint recovery assistant puts each object (an object file line is
     * its path after its length, 4 digits) of the client's SharePoint (8) images of the dates back to the application.
     */
    private Answer spsRecovery(Session s, List<String> argv) {
        Opts o = new Opts(argv, "--object_file --SPSObject --start_date --end_date --clientname --desthost --master --keep "
                + "--progresslog --redirection_host --redirection_virtual_server --spsrediroptions --nomount --spsverkeep");
        String client = o.get("--clientname", "");
        List<String> objects = o.has("--object_file") ? master.getFiles().getOrDefault(
                MasterServerStandIn.normalize(o.get("--object_file", "")), List.of()) : List.of(o.get("--SPSObject", ""));
        List<String> log = new ArrayList<String>();
        log.add(BarTasks.line("SharePoint restore of " + client + " started by " + s.getUser()));
        String policy = "";
        int restored = 0;
        for (String line : objects) {
            String path = line.matches("\\d{4}/.*") ? line.substring(4) : line;
            for (ImageCatalog.Image img : images(client, 8, null, o.num("--start_date", 0), o.num("--end_date", Long.MAX_VALUE))) {
                for (BarRecords.Saved sv : filesOf(img)) {
                    if (sv.path.equals(path) || sv.path.startsWith(path.endsWith("/") ? path : path + "/")) {
                        log.add(BarTasks.line("INF - restored " + sv.path + " to the application on client "
                                + o.get("--desthost", client)));
                        policy = img.policy;
                        restored++;
                    }
                }
            }
        }
        int status = restored == 0 ? 227 : 0;
        tasks.finish(s.getUser(), 2, policy, "", client, log, status, 0, restored, o.get("--progresslog", null));
        return status == 0 ? Answer.ok() : Answer.fail(status, "no entity was found");
    }

    /** The files of an image: those a user backup recorded, else the catalog's paths (a VM image's: the guest's files). */
    private List<BarRecords.Saved> filesOf(ImageCatalog.Image img) {
        List<BarRecords.Saved> l = records.files(img.backupId);
        if (l.isEmpty()) {
            for (String p : BarVmRestores.files(master, img)) {
                l.add(new BarRecords.Saved(p, 0, img.backupTime, null));
            }
        }
        return l;
    }

    /**
     * bpclimagelist -server s -client c -ct type -t UARC|NOT_ARCHIVE ... -likelydate | -K|-TK -X -s from -e to
     * [-keyword k]; or -X -preview datesfile -client c -server s.
     */
    private Answer bpclimagelist(Session s, List<String> argv) {
        Opts o = new Opts(argv, "-server -client -ct -t -s -e -keyword -preview -option");
        String client = o.get("-client", "");
        if (client.isEmpty()) {
            return null;
        }
        List<String> lines = new ArrayList<String>();
        if (o.has("-preview")) {
            List<String> dates = master.getFiles().get(MasterServerStandIn.normalize(o.get("-preview", "")));
            if (dates == null) {
                return Answer.fail(2, "bpclimagelist: cannot read " + o.get("-preview", ""));
            }
            for (ImageCatalog.Image i : master.catalog.list()) {
                if (sameClient(i.client, client) && (dates.contains(Long.toString(i.backupTime))
                        || dates.contains(Long.toString(i.backupTime * 1000L)))) {
                    for (ImageCatalog.Fragment f : i.fragments) {
                        if (!f.disk && !lines.contains(f.mediaId + " " + f.host)) {
                            lines.add(f.mediaId + " " + f.host);
                        }
                    }
                }
            }
            // Images on disk need no media to be mounted.
            return lines.isEmpty() ? Answer.fail(227, "no entity was found") : Answer.ok(lines);
        }
        Boolean archive = o.has("-rb") ? null : "UARC".equals(o.get("-t", ""));
        List<ImageCatalog.Image> found = images(client, o.num("-ct", -1), archive, o.num("-s", 0),
                o.num("-e", Long.MAX_VALUE));
        String keyword = o.get("-keyword", "");
        found.removeIf(i -> !keyword.isEmpty() && !records.keyword(i.backupId).contains(keyword));
        if (found.isEmpty()) {
            return Answer.fail(227, "no entity was found");
        }
        if (o.has("-likelydate")) {
            return Answer.ok(Long.toString(found.get(0).backupTime));
        }
        for (ImageCatalog.Image i : found) {
            String kw = records.keyword(i.backupId);
            lines.add(i.backupTime + " " + i.expiration + " " + filesOf(i).size() + " " + i.kbytes + " 0 " + i.scheduleType
                    + " 0 " + i.policy + (kw.isEmpty() ? "" : " " + kw));
        }
        return Answer.ok(lines);
    }

    /**
     * bplist [-A|-T|-r|-rb|...] -S server -C client -Listpolicy -l -b -P -W [-R depth] -t type -E -unix_files
     * -X -s from -e to [-PI] [-I] -keyword k dir: the files in the client's images at and below dir (-flops 33554432,
     * a VM's image-level listing: the image's files alone).
     */
    private Answer bplist(Session s, List<String> argv) {
        Opts o = new Opts(argv, "-S -C -R -t -s -e -keyword -flops");
        if (o.rest.size() != 1 || !o.has("-C")) {
            return Answer.fail(1, "bplist: a client (-C) and one path are needed");
        }
        String dir = o.rest.get(0).replaceAll("\\\\(.)", "$1");
        String under = dir.endsWith("/") ? dir : dir + "/";
        int depth = (int) Math.max(1, o.num("-R", 1));
        String keyword = o.get("-keyword", "");
        List<String> lines = new ArrayList<String>();
        Boolean archive = o.has("-rb") ? null : o.has("-A");
        boolean imageLevel = "33554432".equals(o.get("-flops", ""));
        for (ImageCatalog.Image img : images(o.get("-C", ""), o.num("-t", -1), archive, o.num("-s", 0),
                o.num("-e", Long.MAX_VALUE))) {
            if (!keyword.isEmpty() && !records.keyword(img.backupId).contains(keyword)) {
                continue;
            }
            Map<String, BarRecords.Saved> all = new LinkedHashMap<String, BarRecords.Saved>();
            for (BarRecords.Saved sv : filesOf(img)) {
                all.put(sv.path, sv);
                // A file system's listing holds the directories above its files; an image-level (VM) listing only its files.
                for (int k = sv.path.lastIndexOf('/', sv.path.length() - 2); k > 0 && !imageLevel; k = sv.path.lastIndexOf('/', k - 1)) {
                    all.putIfAbsent(sv.path.substring(0, k + 1), new BarRecords.Saved(sv.path.substring(0, k + 1), 0,
                            img.backupTime, new byte[0]));
                }
            }
            all.putIfAbsent("/", new BarRecords.Saved("/", 0, img.backupTime, new byte[0]));
            for (BarRecords.Saved sv : all.values()) {
                String p = sv.path;
                boolean self = p.equals(under) || p.equals(dir);
                if (o.has("-PI") ? !sv.isDirectory() && found(p, dir, o.has("-I"))
                        : self || (p.startsWith(under) && levels(p.substring(under.length())) <= depth)) {
                    lines.add(entry(img, sv));
                }
            }
        }
        if (lines.isEmpty()) {
            return Answer.fail(227, "no entity was found");
        }
        return Answer.ok(lines);
    }

    /** -PI: the file's name (or its whole path, for a pattern with "/") matches the pattern; -I: in any case. */
    private static boolean found(String path, String pattern, boolean anyCase) {
        String subject = pattern.contains("/") ? path : path.substring(path.lastIndexOf('/') + 1);
        String glob = anyCase ? pattern.toLowerCase() : pattern;
        return java.nio.file.FileSystems.getDefault().getPathMatcher("glob:" + glob)
                .matches(Paths.get(anyCase ? subject.toLowerCase() : subject));
    }

    private static int levels(String rel) {
        String r = rel.endsWith("/") ? rel.substring(0, rel.length() - 1) : rel;
        return r.split("/").length;
    }

    /** One bplist -l entry: 21 fields, the path, data format, image property and quiesced flag. */
    private static String entry(ImageCatalog.Image img, BarRecords.Saved sv) {
        int mode = sv.isDirectory() ? 040755 : 0100644;
        return sv.path.length() + " 0 0 0 " + sv.size + " 0 0 0 " + (granularAd(img.policyType, sv.path) ? 22 : 1) + " " + mode + " root root " + sv.size + " " + img.backupTime
                + " " + sv.mtime + " " + sv.mtime + " " + sv.mtime + " " + Math.min(4, Math.max(0, img.scheduleType)) + " "
                + img.policy.length() + " " + img.policy + " " + sv.path.length() + " " + sv.path + " 0 0 0";
    }

    /**
     * bprestore [-A|-T|-r|-rb] ... -S server [-D dest] -C client [-priority n] [-X -s from -e to] [-R renamefile]
     * [-K] -t type -M -k keyword [extra] -L log -W -f filelist: writes the chosen files (their latest version in
     * each line's date range), renamed by the "change from to to" lines, to this machine's file system.
     */
    private Answer bprestore(Session s, List<String> argv) {
        Opts o = new Opts(argv, "-S -D -C -priority -s -e -R -t -k -L -f -disk_media_server -F -optimized_backup -vmproxy -vmserver"
                + " -vhd_fn -vhd_type -vhd_dsize -vhd_dof");
        List<String> list = master.getFiles().get(MasterServerStandIn.normalize(o.get("-f", "")));
        if (list == null || !o.has("-C")) {
            return Answer.fail(2, "bprestore: a client (-C) and a readable file list (-f) are needed");
        }
        List<String[]> renames = new ArrayList<String[]>();
        if (o.has("-R")) {
            for (String l : master.getFiles().getOrDefault(MasterServerStandIn.normalize(o.get("-R", "")), Collections.emptyList())) {
                int to = l.indexOf(" to ");
                if (l.startsWith("change ") && to > 7) {
                    renames.add(new String[] { l.substring(7, to), l.substring(to + 4) });
                }
            }
        }
        String client = o.get("-C", "");
        List<String> log = new ArrayList<String>();
        log.add(BarTasks.line("Restore started by " + s.getUser() + " from client " + client
                + (o.has("-D") ? " to client " + o.get("-D", "") : "")));
        Map<String, BarRecords.Saved> chosen = new LinkedHashMap<String, BarRecords.Saved>();
        Map<String, Long> when = new HashMap<String, Long>();
        Set<String> toApp = new HashSet<String>();
        List<ImageCatalog.Image> imgs = images(client, o.num("-t", -1), o.has("-rb") ? null : o.has("-A"), o.num("-s", 0),
                o.num("-e", Long.MAX_VALUE));
        String policy = "";
        for (String line : list) {
            Object[] sel = selection(line);
            if (sel == null) {
                continue;
            }
            String path = (String) sel[0];
            for (ImageCatalog.Image img : imgs) {
                if (img.backupTime < (Long) sel[1] || img.backupTime > (Long) sel[2]) {
                    continue;
                }
                for (BarRecords.Saved sv : filesOf(img)) {
                    boolean in = sv.path.equals(path) || (path.endsWith("/") && sv.path.startsWith(path))
                            || sv.path.equals(path + "/");
                    if (in && (!when.containsKey(sv.path) || when.get(sv.path) < img.backupTime)) {
                        chosen.put(sv.path, sv);
                        if (APPLICATION_TYPES.contains(img.policyType) || granularAd(img.policyType, sv.path)) {
                            toApp.add(sv.path);
                        } else {
                            toApp.remove(sv.path);
                        }
                        when.put(sv.path, img.backupTime);
                        policy = img.policy;
                    }
                }
            }
        }
        int written = 0;
        int failed = 0;
        long bytes = 0;
        for (BarRecords.Saved sv : chosen.values()) {
            String dest = rename(sv.path, renames);
            if (toApp.contains(sv.path)) {
                // An application's objects go back to the application on the client, a guest's files to its server.
                log.add(BarTasks.line("INF - restored " + sv.path + (o.has("-vmproxy") ? (dest.equals(sv.path) ? "" : " to " + dest)
                        + " on virtual machine server " + o.get("-vmserver", o.get("-vmproxy", "")) : " to the application on client " + o.get("-D", client))));
                written++;
                continue;
            }
            try {
                Path p = Paths.get(dest);
                if (sv.isDirectory()) {
                    Files.createDirectories(p);
                } else if (sv.data == null) {
                    log.add(BarTasks.line("WRN - the content of " + sv.path + " was not kept by this master"));
                    failed++;
                    continue;
                } else if (o.has("-K") && Files.exists(p)) {
                    log.add(BarTasks.line("WRN - " + dest + " exists and was not overwritten"));
                    failed++;
                    continue;
                } else {
                    if (p.getParent() != null) {
                        Files.createDirectories(p.getParent());
                    }
                    Files.write(p, sv.data);
                    bytes += sv.data.length;
                }
                Files.setLastModifiedTime(p, FileTime.fromMillis(sv.mtime * 1000L));
                log.add(BarTasks.line("INF - restored " + sv.path + (dest.equals(sv.path) ? "" : " to " + dest)));
                written++;
            } catch (IOException | RuntimeException e) {
                log.add(BarTasks.line("ERR - " + dest + ": " + e.getMessage()));
                failed++;
            }
        }
        int status = chosen.isEmpty() ? 227 : failed == 0 ? 0 : written > 0 ? 1 : 5;
        if (chosen.isEmpty()) {
            log.add(BarTasks.line("ERR - no backed-up file matches the selection"));
        }
        tasks.finish(s.getUser(), 2, policy, "", client, log, status, (bytes + 1023) / 1024, written, o.get("-L", null));
        return status == 0 || status == 1 ? Answer.ok()
                : Answer.fail(status, status == 227 ? "no entity was found" : "the restore failed to recover the requested files");
    }

    /**
     * One line of the console's restore list: nine fields, the path length, the path (of that length, or
     * of another entry's), then the first and last backup time of the selection; null for another line.
     */
    static Object[] selection(String line) {
        String[] t = line.split(" ", 11);
        if (t.length < 11) {
            return null;
        }
        try {
            int len = Integer.parseInt(t[9]);
            if (!t[10].substring(Math.min(len, t[10].length())).matches(" \\d+ \\d+( .*)?")) {
                // A directory marked above its listed entries carries the length of one of them: its path
                // ends before the two dates.
                len = t[10].replaceFirst(" \\d+ \\d+( .*)?$", "").length();
            }
            String path = t[10].substring(0, Math.min(len, t[10].length()));
            String[] dates = t[10].substring(path.length()).trim().split(" ");
            path = path.replaceAll("\\[(.)\\]", "$1").replaceAll("\\\\(.)", "$1");
            return new Object[] { path, Long.parseLong(dates[0]), Long.parseLong(dates[1]) };
        } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
            return null;
        }
    }

    /** An Active Directory object of an MS-Windows (13) image: listed as granular (22) and restored to the directory. */
    static boolean granularAd(int policyType, String path) {
        return policyType == 13 && path.startsWith("/Active Directory/");
    }

    /** The path after the first rename whose source is the path or a directory above it. */
    static String rename(String path, List<String[]> renames) {
        for (String[] r : renames) {
            String from = r[0].endsWith("/") ? r[0] : r[0] + "/";
            String to = r[1].endsWith("/") ? r[1] : r[1] + "/";
            if (path.equals(r[0]) || path.equals(from)) {
                return path.endsWith("/") ? to : r[1];
            }
            if (path.startsWith(from)) {
                return to + path.substring(from.length());
            }
        }
        return path;
    }
}
