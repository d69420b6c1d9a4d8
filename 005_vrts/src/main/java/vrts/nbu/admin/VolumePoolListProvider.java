package vrts.nbu.admin;

/**
 * Gives a volume pool combo box the names of the volume pools that fit the
 * storage unit selected in the given provider.
 */
public interface VolumePoolListProvider
{
    public String[] getVolumePoolList(StorageUnitSelectionProvider storageUnitProvider);
}
