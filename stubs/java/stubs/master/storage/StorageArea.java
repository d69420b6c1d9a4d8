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
        StorageUnitService service = new StorageUnitService(master.getServiceLayer(), units);
        for (Class<?> c : new Class<?>[] { Symantec.NetBackup.SL.STUMgmt.StorageUnitManagerOperations.class,
                Symantec.NetBackup.SL.STUMgmt.StorageUnitQueryFacetOperations.class,
                Symantec.NetBackup.SL.STUMgmt.StorageUnitModifiableFacetOperations.class }) {
            master.getServiceLayer().serve(c, service);
        }
    }
}
