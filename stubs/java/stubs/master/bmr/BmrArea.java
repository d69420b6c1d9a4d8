package stubs.master.bmr;

import stubs.master.Area;
import stubs.master.MasterServerStandIn;

/**
 * Part of the stand-in master server (not the product): the Bare Metal Restore area. Keeps {@link BmrState}
 * and answers bmrs, bmrprep, bmrc and bmrconfig from it.
 */
public final class BmrArea implements Area {

    /** The BMR database. */
    public BmrState state;

    @Override
    public void install(MasterServerStandIn master) {
        state = new BmrState(master.getMasterName());
        BmrCommands bmrs = new BmrCommands(state, master.getMasterName());
        BmrTaskCommands tasks = new BmrTaskCommands(state, bmrs);
        master.addCommand("bmrs", bmrs::bmrs);
        master.addCommand("bmrprep", tasks::bmrprep);
        master.addCommand("bmrc", tasks::bmrc);
        master.addCommand("bmrconfig", tasks::bmrconfig);
    }
}
