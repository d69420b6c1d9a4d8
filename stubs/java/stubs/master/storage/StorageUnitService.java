package stubs.master.storage;

import Symantec.NetBackup.SL.ModifiableFacet;
import Symantec.NetBackup.SL.NBSLOpException;
import Symantec.NetBackup.SL.QueryableFacet;
import Symantec.NetBackup.SL.STUMgmt.StorageUnitGroupInfo;
import Symantec.NetBackup.SL.STUMgmt.StorageUnitModifiableFacetOperations;
import Symantec.NetBackup.SL.STUMgmt.StorageUnitQueryFacetOperations;
import Symantec.NetBackup.SL.STUMgmt.TargetStuInfo;
import stubs.master.ServiceLayer;

/**
 * Part of the stand-in master server (not the product): the service layer's StorageUnitManager and its
 * facets over the same storage units and groups as the commands: a group's members and selection method
 * change (updateStorageUnitGroupInfo); no unit here has replication targets.
 */
final class StorageUnitService {

    private final ServiceLayer sl;
    private final StorageUnits state;

    StorageUnitService(ServiceLayer sl, StorageUnits state) {
        this.sl = sl;
        this.state = state;
    }

    public QueryableFacet aqueryFacet() {
        return sl.ref(StorageUnitQueryFacetOperations.class);
    }

    public ModifiableFacet amodifyFacet() {
        // The group the console sends is a valuetype: the ORB reads it with this factory.
        ((org.omg.CORBA_2_3.ORB) sl.getOrb()).register_value_factory(
                Symantec.NetBackup.SL.STUMgmt.StorageUnitGroupInfoHelper.id(),
                in -> ((org.omg.CORBA_2_3.portable.InputStream) in).read_value(new StorageUnitGroupInfo() { }));
        return sl.ref(StorageUnitModifiableFacetOperations.class);
    }

    public TargetStuInfo[] getReplicationtargetStus(String master, String stu, int flags) throws NBSLOpException {
        if (!state.units.containsKey(stu)) {
            throw sl.failure(219, "the required storage unit is unavailable: " + stu);
        }
        return new TargetStuInfo[0];
    }

    public void updateStorageUnitGroupInfo(StorageUnitGroupInfo info) throws NBSLOpException {
        synchronized (state) {
            StorageUnits.Group g = state.groups.get(info.group_name);
            if (g == null) {
                throw sl.failure(1, "storage unit group " + info.group_name + " does not exist");
            }
            for (String m : info.stuNames) {
                if (!state.units.containsKey(m)) {
                    throw sl.failure(219, "the required storage unit is unavailable: " + m);
                }
            }
            g.selection = info.selection_method;
            g.members.clear();
            g.members.addAll(java.util.Arrays.asList(info.stuNames));
        }
    }
}
