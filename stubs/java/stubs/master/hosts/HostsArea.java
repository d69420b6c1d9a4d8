package stubs.master.hosts;

import stubs.master.Area;
import stubs.master.MasterServerStandIn;

/** The stand-in's hosts area: its records and the handlers of its commands, service-layer objects and web services. */
public final class HostsArea implements Area {

    @Override
    public void install(MasterServerStandIn master) {
    }
}
