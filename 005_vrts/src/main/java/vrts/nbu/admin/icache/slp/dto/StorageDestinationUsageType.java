/*
 * Wraps a usage-type id and name in a NameObject that also implements
 * IStorageDestinationUsageType; the constructors only pass values up to NameObject.
 */
package vrts.nbu.admin.icache.slp.dto;

import vrts.nbu.admin.icache.NameObject;
import vrts.nbu.admin.icache.intf.IStorageDestinationUsageType;

/** Object representation of Schedule Usage enum values. */
public class StorageDestinationUsageType extends NameObject implements IStorageDestinationUsageType {
    public StorageDestinationUsageType(int id, String name) {
        super(id, name);
    }

    public StorageDestinationUsageType() {
    }
}
