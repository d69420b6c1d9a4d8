package vrts.nbu.admin.icache.pushinstaller.listener;

import vrts.nbu.admin.icache.PortalExceptionListener;

/**
 * Listener interface for file shredding events.
 *
 */
public interface IShredFileListener extends PortalExceptionListener {

    /**
     * Notify that the shredding is completed.
     */
    void notifyFileShredCompleted();
}
