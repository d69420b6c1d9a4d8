package stubs.master.support;

import stubs.master.Area;
import stubs.master.MasterServerStandIn;

/** The stand-in's support area: the Logging Assistant's records and nblogadm, the command that keeps them. */
public final class SupportArea implements Area {

    @Override
    public void install(MasterServerStandIn master) {
        NblogadmCommand nblogadm = new NblogadmCommand(master, new LogRecords());
        master.addCommand("nblogadm", nblogadm::run);
    }
}
