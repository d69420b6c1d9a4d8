package vrts.nbu.admin.dmtr2;

import java.util.EventListener;

/**
 * Listener by which components are notified when
 * details change.
 */
public interface DetailsListener extends EventListener {
	
/**
 * the master change method.  provides no detail.
 */
public void detailsChanged();
	
} // end interface DetailsListener
