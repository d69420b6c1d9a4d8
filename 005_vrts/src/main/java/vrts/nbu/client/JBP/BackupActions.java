package vrts.nbu.client.JBP;

import java.util.Vector;

/**
 * A root of the backup selection tree: it names the kind of backup its
 * selections make, and starts the backup of the selected objects gathered
 * for it (returning the text that describes the started operation, or null).
 */
public interface BackupActions
{
    public String getBackupType();

    public String doBackup(Vector selObjects, int requestNbr);
}
