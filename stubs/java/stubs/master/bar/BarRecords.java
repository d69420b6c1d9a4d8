package stubs.master.bar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in master server (not the product): what each user backup or archive of the
 * Backup, Archive and Restore area took from this machine's files. The images themselves are in
 * the shared image catalog; here each image keeps its files' attributes and (small) contents, so
 * that bplist lists them and bprestore writes them back.
 */
public final class BarRecords {

    /** Files larger than this are recorded with their attributes only (restored empty). */
    static final int MAX_CONTENT = 1 << 20;

    /** One backup keeps at most this many bytes of content; further files are recorded with their attributes only. */
    static final long MAX_KEPT = 32L << 20;

    /** One backed-up file or directory (a directory's path ends with "/"). */
    public static final class Saved {
        public final String path;
        public final long size;
        /** Last change, seconds since 1970. */
        public final long mtime;
        /** The content; null for a file whose content was not kept (too large, or an image no user backup made). */
        public final byte[] data;

        Saved(String path, long size, long mtime, byte[] data) {
            this.path = path;
            this.size = size;
            this.mtime = mtime;
            this.data = data;
        }

        boolean isDirectory() {
            return path.endsWith("/");
        }
    }

    private final Map<String, List<Saved>> files = new HashMap<String, List<Saved>>();
    private final Map<String, String> keywords = new HashMap<String, String>();

    synchronized void put(String backupId, List<Saved> saved, String keyword) {
        files.put(backupId, new ArrayList<Saved>(saved));
        keywords.put(backupId, keyword == null ? "" : keyword);
    }

    /** The files of an image (empty for an image that no user backup made). */
    synchronized List<Saved> files(String backupId) {
        List<Saved> l = files.get(backupId);
        return l == null ? new ArrayList<Saved>() : new ArrayList<Saved>(l);
    }

    synchronized String keyword(String backupId) {
        String k = keywords.get(backupId);
        return k == null ? "" : k;
    }
}
