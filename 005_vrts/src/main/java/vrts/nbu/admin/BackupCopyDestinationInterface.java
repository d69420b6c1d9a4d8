package vrts.nbu.admin;

/**
 * The settings of backup copy destinations (one row per copy: storage
 * unit, volume pool, retention, write drives, continue on failure; plus the
 * copy count, primary copy, multiplexing and the read/backup servers), shared
 * by the copy destination panel and the dialog that holds it.
 */
public interface BackupCopyDestinationInterface
{
    public void setValidator(BackupCopyDestinationValidator validator);

    public void setStorageUnitDataProvider(StorageUnitDataProvider suProvider);

    public void setSelectedStorageUnit(String label, int index);

    public void setSelectedStorageUnits(String[] labels);

    public String[] getSelectedStorageUnits();

    public String getSelectedStorageUnit(int index);

    public void setFilterAnyAvailableStorageUnit(boolean filter);

    public void setNumberOfWriteDrives(int value, int index);

    public void setNumberOfWriteDrives(int[] values);

    public int[] getNumberOfWriteDrives();

    public void setSelectedVolumePool(String label, int index);

    public void setSelectedVolumePools(String[] labels);

    public String[] getSelectedVolumePools();

    public String getSelectedVolumePool(int index);

    public void setSelectedRetentionLevel(int label, int index);

    public void setSelectedRetentionLevels(int[] labels);

    public int[] getSelectedRetentionLevels();

    public void setContinueOnFailure(boolean state, int index);

    public void setContinueOnFailure(boolean[] states);

    public boolean[] getContinueOnFailure();

    public void setNumberOfCopies(int value);

    public int getNumberOfCopies();

    public void setPreserveMultiplexing(boolean state);

    public boolean getPreserveMultiplexing();

    public void setBackupServer(String value);

    public String getBackupServer();

    public void setReadServer(String value);

    public String getReadServer();

    public void showReadServer(boolean state);

    public void setNumberOfReadDrives(int value);

    public int getNumberOfReadDrives();

    public void setPrimaryCopy(int copyNumber);

    public int getPrimaryCopy();
}
