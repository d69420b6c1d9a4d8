package stubs.master.catalog;

import java.util.ArrayList;
import java.util.List;

/**
 * The image catalog: the backup images the master knows, with their copies and fragments. Catalog,
 * Reports and Backup, Archive and Restore read it; a backup adds an image.
 */
public final class ImageCatalog {

    /** One fragment of a copy of an image. */
    public static final class Fragment {
        public int copy = 1;
        public int number = 1;
        public String mediaId = "";
        public String storageUnit = "";
        public String host = "";
        /** True on a disk storage unit, false on tape. */
        public boolean disk;
        public long kbytes;
        public long expiration;
    }

    /** One backup image. Times are seconds since 1970. */
    public static final class Image {
        public String backupId = "";
        public String client = "";
        public String policy = "";
        public int policyType;
        public String schedule = "";
        public int scheduleType;
        public int retentionLevel;
        public long backupTime;
        public long expiration;
        public long kbytes;
        /** The paths backed up. */
        public final List<String> files = new ArrayList<String>();
        public final List<Fragment> fragments = new ArrayList<Fragment>();
        /** The copy restores read from. */
        public int primaryCopy = 1;
        /** One bit (1 &lt;&lt; copy) for each copy on hold. */
        public int holdMask;

        /** The copy numbers of the image, in order. */
        public java.util.SortedSet<Integer> copies() {
            java.util.SortedSet<Integer> c = new java.util.TreeSet<Integer>();
            for (Fragment f : fragments) {
                c.add(f.copy);
            }
            return c;
        }
    }

    private final List<Image> images = new ArrayList<Image>();

    public synchronized void add(Image image) {
        images.add(image);
    }

    /** A copy of the list of images. */
    public synchronized List<Image> list() {
        return new ArrayList<Image>(images);
    }

    /** The image with the backup id, or null. */
    public synchronized Image find(String backupId) {
        for (Image i : images) {
            if (i.backupId.equals(backupId)) {
                return i;
            }
        }
        return null;
    }

    public synchronized boolean remove(String backupId) {
        return images.removeIf(i -> i.backupId.equals(backupId));
    }
}
