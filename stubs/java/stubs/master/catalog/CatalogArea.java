package stubs.master.catalog;

import stubs.master.Area;
import stubs.master.MasterServerStandIn;
import stubs.master.catalog.ImageCatalog.Image;

/** The stand-in's catalog area: its records and the handlers of its commands, service-layer objects and web services. */
public final class CatalogArea implements Area {

    /** The catalog's commands (verify, duplicate, import, expire) and the images on media the catalog lacks. */
    CatalogCommands commands;

    @Override
    public void install(MasterServerStandIn master) {
        String host = master.getMasterName();
        long day = 24L * 3600, now = System.currentTimeMillis() / 1000L;
        // Seed: a full backup on the disk unit, an incremental of the last day with two tape copies (the second
        // written by media server media1), a full held on tape.
        master.catalog.add(image("client1", "pol_files", "full", 0, now - 2 * day, host, 1, "@aaaab", "disk_stu1", true));
        Image incr = image("client1", "pol_files", "incr", 1, now - day + 3600, host, 1, "A00001", "tld0_hcart", false);
        incr.fragments.add(fragment(2, 1, "A00002", "tld0_hcart", "media1", false, incr));
        master.catalog.add(incr);
        Image held = image("client2", "pol_db", "full", 0, now - 3 * day, host, 1, "A00001", "tld0_hcart", false);
        held.fragments.add(fragment(1, 2, "A00003", "tld0_hcart", host, false, held));
        held.holdMask = 1 << 1;
        master.catalog.add(held);
        // The default job priorities by job-priority type (the Catalog node reads verify 12, import 7,
        // duplicate 16): none set here.
        master.configOf("").putIfAbsent("JOB_PRIORITY", String.join(" ", java.util.Collections.nCopies(24, "0")));
        commands = new CatalogCommands(master);
        new CatalogBackups(master);
        // A tape from elsewhere whose image phase 1 of an import reads.
        commands.onMedia.put("B00001", new java.util.ArrayList<Image>(java.util.Collections.singletonList(
                image("client3", "pol_old", "full", 0, now - 30 * day, "oldmaster", 1, "B00001", "tld0_hcart", false))));
    }

    private static Image image(String client, String policy, String schedule, int scheduleType, long time, String host,
            int copy, String media, String unit, boolean disk) {
        Image i = new Image();
        i.client = client;
        i.backupId = client + "_" + time;
        i.policy = policy;
        i.schedule = schedule;
        i.scheduleType = scheduleType;
        i.retentionLevel = 1;
        i.backupTime = time;
        i.expiration = time + 14 * 24 * 3600;
        i.kbytes = 20480;
        i.files.add("/home/" + client);
        i.fragments.add(fragment(copy, 1, media, unit, host, disk, i));
        return i;
    }

    private static ImageCatalog.Fragment fragment(int copy, int number, String media, String unit, String host,
            boolean disk, Image i) {
        ImageCatalog.Fragment f = new ImageCatalog.Fragment();
        f.copy = copy;
        f.number = number;
        f.mediaId = media;
        f.storageUnit = unit;
        f.host = host;
        f.disk = disk;
        f.kbytes = i.kbytes;
        f.expiration = i.expiration;
        return f;
    }
}
