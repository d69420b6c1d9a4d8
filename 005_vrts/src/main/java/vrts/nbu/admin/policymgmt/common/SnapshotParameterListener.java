/*
 * Receives snapshot parameter results as events, and exceptions through a separate callback.
 */
package vrts.nbu.admin.policymgmt.common;

import java.util.EventListener;

public interface SnapshotParameterListener extends EventListener
{
    public void snapshotParameterProvided(SnapshotParameterEvent e);
    public void snapshotParameterException(Exception e);
}
