/*
 * Lets listeners register for snapshot parameter data. The request methods take a method name
 * (plus a client name for validation) and return nothing, so results reach listeners only as
 * events passed to fireSnapshotParameterEvent.
 */
package vrts.nbu.admin.policymgmt.common;

public interface SnapshotParameterProvider
{
    public void addSnapshotParameterListener (SnapshotParameterListener l);

    public void removeAllSnapshotParameterListeners();

    public void getSnapshotParameters (String methodName);

    public void getCacheDevices (String methodName);

    public void validateClientCacheDevice (String methodName,
                                           String clientName);

    public void fireSnapshotParameterEvent(SnapshotParameterEvent e);
}
