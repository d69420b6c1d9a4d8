package stubs.master.storage;

import stubs.master.Area;
import stubs.master.MasterServerStandIn;

/** The stand-in's storage area: its records and the handlers of its commands, service-layer objects and web services. */
public final class StorageArea implements Area {

    /** The storage units and groups (commands bpstulist, bpstuadd, bpsturep, bpstudel). */
    public StorageUnits units;

    /** The storage lifecycle policies (service layer StorageServiceManager). */
    public LifecyclePolicies lifecyclePolicies;

    @Override
    public void install(MasterServerStandIn master) {
        units = new StorageUnits(master);
        StorageUnitService service = new StorageUnitService(master.getServiceLayer(), units);
        for (Class<?> c : new Class<?>[] { Symantec.NetBackup.SL.STUMgmt.StorageUnitManagerOperations.class,
                Symantec.NetBackup.SL.STUMgmt.StorageUnitQueryFacetOperations.class,
                Symantec.NetBackup.SL.STUMgmt.StorageUnitModifiableFacetOperations.class }) {
            master.getServiceLayer().serve(c, service);
        }
        lifecyclePolicies = new LifecyclePolicies(master, units);
        // A host's release (bpgetconfig -g HOST -L), which the lifecycle policy screens ask before they
        // choose the service-layer types: the release of the login answer for this master.
        master.addCommandPart("bpgetconfig", (s, a) -> !a.contains("-g") ? null
                : !master.isOwnName(MasterServerStandIn.option(a, "-g"))
                        ? MasterServerStandIn.Answer.fail(48, "client hostname could not be found")
                        : MasterServerStandIn.Answer.ok("Client/Master = Master", "Version Name = 8.1",
                                "Version Number = 810000", "Platform = Linux"));
    }
}
