package stubs.master.bmr;

import stubs.master.Area;
import stubs.master.MasterServerStandIn;
import stubs.master.catalog.ImageCatalog;

/**
 * Part of the stand-in master server (not the product): the Bare Metal Restore area. Keeps {@link BmrState}
 * and answers bmrs, bmrprep, bmrc, bmrconfig and bmrb2v from it;
 * adds to the catalog the backup image its seeded client's saved configuration comes from.
 */
public final class BmrArea implements Area {

    /** The BMR database. */
    public BmrState state;

    @Override
    public void install(MasterServerStandIn master) {
        state = new BmrState(master.getMasterName());
        BmrCommands bmrs = new BmrCommands(state, master.getMasterName());
        BmrTaskCommands tasks = new BmrTaskCommands(state, bmrs, master.getFiles());
        master.addCommand("bmrs", bmrs::bmrs);
        master.addCommand("bmrprep", tasks::bmrprep);
        master.addCommand("bmrc", tasks::bmrc);
        master.addCommand("bmrconfig", tasks::bmrconfig);
        master.addCommand("bmrb2v", tasks::bmrb2v);
        // The saved configuration of bmrclient1 comes from its full backup, which the catalog keeps.
        ImageCatalog.Image image = new ImageCatalog.Image();
        image.backupId = "bmrclient1_1767225600";
        image.client = "bmrclient1";
        image.policy = "bmr_policy";
        image.schedule = "full";
        image.backupTime = 1767225600L;
        image.expiration = 1798761600L;
        image.kbytes = 2048;
        image.files.add("/");
        ImageCatalog.Fragment fragment = new ImageCatalog.Fragment();
        fragment.disk = true;
        fragment.mediaId = "/disk_pool1";
        fragment.host = master.getMasterName();
        fragment.kbytes = image.kbytes;
        fragment.expiration = image.expiration;
        image.fragments.add(fragment);
        master.catalog.add(image);
    }
}
