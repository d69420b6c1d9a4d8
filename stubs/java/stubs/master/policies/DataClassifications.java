package stubs.master.policies;

import java.util.ArrayList;
import java.util.List;

import Symantec.NetBackup.SL.StorageServiceMgmt.DataClassificationInfo;
import Symantec.NetBackup.SL.StorageServiceMgmt.StorageServiceModifiableFacetOperations;
import stubs.master.MasterServerStandIn;
import stubs.master.storage.StorageArea;

/**
 * Part of the stand-in master server (not the product): making data classifications, which
 * policies and storage lifecycle policies name. The classifications are the storage area's (which
 * lists them); this handler adds to them through the storage service manager's modifiable facet: a
 * new one takes the next rank and a new id, and a name that is empty or already used is not made
 * (the console reports the ones not returned as failed).
 */
final class DataClassifications {

    private final MasterServerStandIn master;

    DataClassifications(MasterServerStandIn master) {
        this.master = master;
    }

    void install() {
        master.getServiceLayer().serve(StorageServiceModifiableFacetOperations.class, this);
    }

    /** The classifications kept by the storage area. */
    List<DataClassificationInfo> all() {
        return master.area(StorageArea.class).lifecyclePolicies.classifications;
    }

    public DataClassificationInfo[] createDataClassifications(DataClassificationInfo[] infos) {
        List<DataClassificationInfo> all = all();
        synchronized (master.area(StorageArea.class).lifecyclePolicies) {
            List<DataClassificationInfo> made = new ArrayList<DataClassificationInfo>();
            for (DataClassificationInfo in : infos) {
                String name = in.dataClassificiationName == null ? "" : in.dataClassificiationName.trim();
                if (name.isEmpty() || all.stream().anyMatch(d -> d.dataClassificiationName.equalsIgnoreCase(name))) {
                    continue;
                }
                DataClassificationInfo d = new DataClassificationInfo() { };
                d.dataClassificiationName = name;
                d.description = in.description == null ? "" : in.description;
                d.rank = all.stream().mapToInt(x -> x.rank).max().orElse(0) + 1;
                d.id = "dc" + (all.size() + 1) + "-" + name;
                d.protocolVersion = in.protocolVersion;
                all.add(d);
                made.add(d);
            }
            return made.toArray(new DataClassificationInfo[0]);
        }
    }
}
