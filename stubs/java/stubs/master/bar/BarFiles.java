package stubs.master.bar;

import java.io.IOException;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubs.master.MasterServerStandIn;
import stubs.master.MasterServerStandIn.Answer;

/**
 * Part of the stand-in master server (not the product): the client's files are this machine's
 * files. Answers the console's directory listing and file attribute requests (DIR_LIST, FILE_ATTR)
 * from the real file system for a path that the stand-in's own small file store does not hold and
 * that exists here; the store keeps answering its own paths (progress logs, temporary lists).
 */
final class BarFiles {

    /** At most this many entries in one listing. */
    private static final int MAX_ENTRIES = 5000;

    private final Map<String, List<String>> store;
    private final String user;

    BarFiles(MasterServerStandIn master) {
        this.store = master.getFiles();
        this.user = System.getProperty("user.name", "root");
    }

    void install(MasterServerStandIn master) {
        master.addRequestPart("DIR_LIST", (s, a) -> {
            String dir = MasterServerStandIn.normalize(arg(a, 0));
            if (dir.startsWith(BarTasks.USER_OPS) && !under(dir)) {
                // The users' task directories are there while they hold no task.
                return Answer.ok();
            }
            Path p = real(a);
            if (p == null || !Files.isDirectory(p)) {
                return null;
            }
            List<String> lines = new ArrayList<String>();
            list(p, "", "1".equals(arg(a, 1)), lines);
            return Answer.ok(lines);
        });
        master.addRequestPart("FILE_ATTR", (s, a) -> {
            Path p = real(a);
            return p == null ? null : Answer.ok(entry(p, p.getFileName() == null ? "/" : p.getFileName().toString()));
        });
    }

    /** The real path of the request's first argument, or null when the store holds it as a file or it does not exist here. */
    private Path real(List<String> a) {
        String path = MasterServerStandIn.normalize(arg(a, 0));
        if (store.containsKey(path)) {
            return null;
        }
        Path p = Paths.get(path);
        return Files.exists(p, LinkOption.NOFOLLOW_LINKS) ? p : null;
    }

    private boolean under(String dir) {
        synchronized (store) {
            for (String k : store.keySet()) {
                if (k.startsWith(dir + "/")) {
                    return true;
                }
            }
        }
        return false;
    }

    private void list(Path dir, String prefix, boolean recursive, List<String> lines) {
        for (Path c : children(dir)) {
            if (lines.size() >= MAX_ENTRIES) {
                return;
            }
            String name = prefix + c.getFileName();
            lines.add(entry(c, name));
            if (recursive && Files.isDirectory(c, LinkOption.NOFOLLOW_LINKS)) {
                list(c, name + "/", true, lines);
            }
        }
    }

    /** A directory's entries on this machine, at most MAX_ENTRIES; an unreadable one lists as far as it could be read. */
    static List<Path> children(Path dir) {
        List<Path> entries = new ArrayList<Path>();
        try (DirectoryStream<Path> ds = Files.newDirectoryStream(dir)) {
            for (Path c : ds) {
                if (entries.size() >= MAX_ENTRIES) {
                    break;
                }
                entries.add(c);
            }
        } catch (IOException | SecurityException e) {
            // as far as it could be read
        }
        return entries;
    }

    /** mode links owner size mtime-ms name, as the console's listing parsers read them. */
    private String entry(Path p, String name) {
        try {
            BasicFileAttributes at = Files.readAttributes(p, BasicFileAttributes.class);
            boolean dir = at.isDirectory();
            return (dir ? "drwxr-xr-x" : "-rw-r--r--") + " 1 " + user + " " + (dir ? 0 : at.size()) + " "
                    + at.lastModifiedTime().toMillis() + " " + name;
        } catch (IOException e) {
            return "-rw-r--r-- 1 " + user + " 0 0 " + name;
        }
    }

    static String arg(List<String> a, int i) {
        return i < a.size() && a.get(i) != null ? a.get(i) : "";
    }
}
