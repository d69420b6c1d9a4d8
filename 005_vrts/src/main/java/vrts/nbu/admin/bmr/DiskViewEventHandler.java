/*
 * Keeps an ordered list of disk-view selection listeners and forwards each volume or disk
 * selection to every listener in registration order.
 */
package vrts.nbu.admin.bmr;

import java.util.Vector;

class DiskViewEventHandler {

    Vector listeners = null;

    DiskViewEventHandler() {
        listeners = new Vector();
    }

    /**
     * Ignores a listener already present, as judged by equals, so that no listener is notified
     * twice.
     */
    public void addListener(DiskViewSelectionListener obj) {
        if (!listeners.contains(obj))
        listeners.add(obj);

    }

    public void removeListener(DiskViewSelectionListener obj) {
        listeners.remove(obj);
    }

    public void removeAllListeners() {
        listeners.removeAllElements();
    }

    public void fireVolumeSelected(Object volume) {
        for (int i=0; i<listeners.size(); i++) {
            ((DiskViewSelectionListener)listeners.get(i)).volumeSelected(volume);
        }
    }

    public void fireDiskSelected(Object disk) {
        for (int i=0; i<listeners.size(); i++) {
            ((DiskViewSelectionListener)listeners.get(i)).diskSelected(disk);
        }
    }
}
