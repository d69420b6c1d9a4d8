package vrts.common.utilities;

import java.util.EventListener;

/**
 * Hears when a ChildOperation has finished.
 */
public interface ChildOperationListener extends EventListener {

    void childOperationFinished(ChildOperationEvent event);
}
