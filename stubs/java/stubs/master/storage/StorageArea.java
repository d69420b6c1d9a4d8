package stubs.master.storage;

import stubs.master.Area;
import stubs.master.MasterServerStandIn;

/** The stand-in's storage area: its records and the handlers of its commands, service-layer objects and web services. */
public final class StorageArea implements Area {

    /** The storage units and groups (commands bpstulist, bpstuadd, bpsturep, bpstudel). */
    public StorageUnits units;

    @Override
    public void install(MasterServerStandIn master) {
        units = new StorageUnits(master);
    }
}
