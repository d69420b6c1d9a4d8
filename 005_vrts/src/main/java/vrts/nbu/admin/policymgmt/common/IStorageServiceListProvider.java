package vrts.nbu.admin.policymgmt.common;

import java.util.Vector;

import vrts.nbu.admin.IDataClassificationSelectionProvider;
import vrts.nbu.admin.icache.intf.IStorageUnitData;
import vrts.nbu.admin.icache.slp.dto.StorageServiceInfo;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;

/**
 * Interface that specifies those operations necessary to get the list of storage services in use by various storage mechanisms
 */
public interface IStorageServiceListProvider {

    /**
     * Fetches the existing storage services
     *
     * @param backupPoliciesView
     * @param dcsProvider
     * @return the storage services
     */
    Vector<StorageServiceInfo> fetchStorageServiceList(BackupPoliciesView backupPoliciesView,
            IDataClassificationSelectionProvider dcsProvider);

    /**
     * Gets the storage unit data for the storage service
     *
     * @param storageServiceName
     * @return the storage unit data of the storage service
     */
    IStorageUnitData getStorageService(String storageServiceName);
}
