/*
 * Event listener that receives each ErrorEvent through updateError.
 */
package vrts.nbu.admin.icache.intf;

import java.util.EventListener;

import vrts.shared.ErrorEvent;

public interface IErrorStateListener extends EventListener {
    
    public void updateError(final ErrorEvent e);
}
