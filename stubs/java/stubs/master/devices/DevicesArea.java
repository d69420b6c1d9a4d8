package stubs.master.devices;

import stubs.master.Area;
import stubs.master.MasterServerStandIn;

/** The stand-in's devices area: its records and the handlers of its commands, service-layer objects and web services. */
public final class DevicesArea implements Area {

    @Override
    public void install(MasterServerStandIn master) {
    }
}
