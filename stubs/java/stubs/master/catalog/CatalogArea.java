package stubs.master.catalog;

import stubs.master.Area;
import stubs.master.MasterServerStandIn;

/** The stand-in's catalog area: its records and the handlers of its commands, service-layer objects and web services. */
public final class CatalogArea implements Area {

    @Override
    public void install(MasterServerStandIn master) {
    }
}
