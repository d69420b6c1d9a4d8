/*
 * Extends the shared volume pool combo box so it acts as its own volume pool list provider. It
 * fetches the list once through a policy-level provider and then reuses it. The constructor
 * registers the instance with setVolumePoolProvider, so later list requests from the base class
 * come back to getVolumePoolList here. Changing the filter clears the cache, so the next request
 * fetches again using the new filter.
 */
package vrts.nbu.admin.policymgmt.common;

import vrts.nbu.admin.StorageUnitSelectionProvider;
import vrts.nbu.admin.VolumePoolFilter;
import vrts.nbu.admin.policymgmt.util.AttributeChange;
import vrts.nbu.admin.policymgmt.util.AttributeChangeListener;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;

/**
 * Volume pool combo box that caches the volume pool list obtained
 * from a VolumePoolListProvider.
 */
public class VolumePoolComboBox extends vrts.nbu.admin.VolumePoolComboBox 
    implements AttributeChange, vrts.nbu.admin.VolumePoolListProvider {
        
    VolumePoolListProvider	bpVolumePoolProvider;
    BackupPoliciesView		view;
    VolumePoolFilter		volumePoolFilter;
    /**
     * Cached list; null or empty means the next getVolumePoolList call queries the provider again.
     */
    private String          volumePoolList[] = null;

    public VolumePoolComboBox(VolumePoolListProvider bpVolumePoolProvider,
                              StorageUnitSelectionProvider storageUnitProvider,
                              BackupPoliciesView view) {
        super(storageUnitProvider);
        this.bpVolumePoolProvider = bpVolumePoolProvider;
        this.view = view;
        setVolumePoolProvider(this);
    }

    public void addAttributeChangeListener(AttributeChangeListener ls) {
        addActionListener(ls);
    }

    // Interface => vrts.nbu.admin.VolumePoolListProvider
    public String[] getVolumePoolList(StorageUnitSelectionProvider infoProvider) {
        // Do not query if we already have the volume pool list
        if (volumePoolList == null || volumePoolList.length == 0)
            volumePoolList = bpVolumePoolProvider.getVolumePoolList(infoProvider, 
                                                                    view, volumePoolFilter);
        return volumePoolList;
    }

    public void setVolumePoolFilter(VolumePoolFilter filter) {
	volumePoolFilter = filter;
        // Dropping the cache makes the next fetch apply the new filter instead of returning the
        // old list.
        volumePoolList = null;
    }
    public VolumePoolFilter getVolumePoolFilter() { return volumePoolFilter; }
}
