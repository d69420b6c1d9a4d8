package stubs.master.support;

import stubs.master.Area;
import stubs.master.MasterServerStandIn;

/** The stand-in's support area: its records and the handlers of its commands, service-layer objects and web services. */
public final class SupportArea implements Area {

    @Override
    public void install(MasterServerStandIn master) {
    }
}
