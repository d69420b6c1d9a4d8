package stubs.master.reports;

import stubs.master.Area;
import stubs.master.MasterServerStandIn;

/** The stand-in's reports area: its records and the handlers of its commands, service-layer objects and web services. */
public final class ReportsArea implements Area {

    @Override
    public void install(MasterServerStandIn master) {
    }
}
