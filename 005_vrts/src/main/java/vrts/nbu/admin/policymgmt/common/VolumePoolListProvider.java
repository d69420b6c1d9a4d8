package vrts.nbu.admin.policymgmt.common;

import vrts.nbu.admin.StorageUnitSelectionProvider;
import vrts.nbu.admin.VolumePoolFilter;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;

/**
 * This interface defines methods a visual component can use when
 * obtaining volume pool list.
 */
public interface VolumePoolListProvider {      
    /**
     * Returns pool names for the storage unit selection. The combo box passes a null filter until
     * one is set.
     */
    public String[] getVolumePoolList(StorageUnitSelectionProvider infoProvider,
                                      BackupPoliciesView view, VolumePoolFilter filter);
}
