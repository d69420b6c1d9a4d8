package stubs.master.bmr;

import stubs.master.Area;
import stubs.master.MasterServerStandIn;

/** The stand-in's bmr area: its records and the handlers of its commands, service-layer objects and web services. */
public final class BmrArea implements Area {

    @Override
    public void install(MasterServerStandIn master) {
    }
}
