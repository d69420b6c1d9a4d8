package stubs.master.bar;

import stubs.master.Area;
import stubs.master.MasterServerStandIn;

/** The stand-in's bar area: its records and the handlers of its commands, service-layer objects and web services. */
public final class BarArea implements Area {

    @Override
    public void install(MasterServerStandIn master) {
    }
}
