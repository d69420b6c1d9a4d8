package vrts.nbu.admin.icache.slp.dto;

import vrts.nbu.admin.icache.NameObject;
import vrts.nbu.admin.icache.intf.IStorageDestinationRetentionType;

/** Object representation of Retention Type in the storage unit destination. */
public class StorageDestinationRetentionType extends NameObject implements IStorageDestinationRetentionType {
    public StorageDestinationRetentionType(int id, String name) {
        super(id, name);
    }

    /**
     * Leaves id and name to whatever NameObject's no-argument constructor sets.
     */
    public StorageDestinationRetentionType() {

    }
}
