package stubs.master.vault;

import stubs.master.Area;
import stubs.master.MasterServerStandIn;

/** The stand-in's vault area: its records and the handlers of its commands, service-layer objects and web services. */
public final class VaultArea implements Area {

    @Override
    public void install(MasterServerStandIn master) {
    }
}
