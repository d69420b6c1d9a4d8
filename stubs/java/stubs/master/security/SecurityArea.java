package stubs.master.security;

import stubs.master.Area;
import stubs.master.MasterServerStandIn;

/** The stand-in's security area: its records and the handlers of its commands, service-layer objects and web services. */
public final class SecurityArea implements Area {

    @Override
    public void install(MasterServerStandIn master) {
    }
}
