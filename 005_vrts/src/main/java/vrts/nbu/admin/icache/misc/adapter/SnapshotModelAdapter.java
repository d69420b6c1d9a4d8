package vrts.nbu.admin.icache.misc.adapter;

/**
 * An abstract class to assist implementation of a ModelListener interface.
 * To use this class, implement the modelChanged() method. If a subclass 
 * wants to subsequently be notified, it may override a more specific 
 * interface. 
 */

public abstract class SnapshotModelAdapter 
                         implements SnapshotModelListener 
{

    // SnapshotModelListener methods

    @Override
    public void snapInfoListRefreshed(SnapshotModelEvent ae) {
        // All seven callbacks end up here. Subclasses tell them apart through ae.getEventType(),
        // which may be UNKNOWN, or null if a sender passed or set null.
        modelChanged(ae);
    }
    @Override
    public void snapconfigInfoRefreshed(SnapshotModelEvent ae) {
        modelChanged(ae);
    }
    @Override
    public void snapshotPolicyValidated(SnapshotModelEvent ae) {
        modelChanged(ae);
    }
    @Override
    public void snapshotMirrorCreated(SnapshotModelEvent ae) {
        modelChanged(ae);
    }
    @Override
    public void snapshotSelectMethodRefreshed(SnapshotModelEvent ae) {
        modelChanged(ae);
    }
    @Override
    public void clientCacheDevicesRefreshed(SnapshotModelEvent ae) {
        modelChanged(ae);
    }
    @Override
    public void clientCacheDeviceValidated(SnapshotModelEvent ae) {
        modelChanged(ae);
    }

    // Our own modelChanged method

    /**
     * Called depending on the action, results or an exception.
     * Subclasses should implement this method.
     */
    public abstract void modelChanged(SnapshotModelEvent ae);

}
