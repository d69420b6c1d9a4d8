package stubs.master.jobs;

import stubs.master.Area;
import stubs.master.MasterServerStandIn;

/** The stand-in's jobs area: its records and the handlers of its commands, service-layer objects and web services. */
public final class JobsArea implements Area {

    @Override
    public void install(MasterServerStandIn master) {
    }
}
