package vrts.common.utilities;

import java.util.EventListener;

/**
 * Told when the selection of a table changes.
 */
public interface TableSelectionListener extends EventListener {

    void selectionChanged();
}
