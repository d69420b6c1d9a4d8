package stubs.master.policies;

import stubs.master.Area;
import stubs.master.MasterServerStandIn;

/** The stand-in's policies area: its records and the handlers of its commands, service-layer objects and web services. */
public final class PoliciesArea implements Area {

    @Override
    public void install(MasterServerStandIn master) {
    }
}
