package stubs.master.console;

import stubs.master.Area;
import stubs.master.MasterServerStandIn;

/** The stand-in's console area: its records and the handlers of its commands, service-layer objects and web services. */
public final class ConsoleArea implements Area {

    @Override
    public void install(MasterServerStandIn master) {
    }
}
