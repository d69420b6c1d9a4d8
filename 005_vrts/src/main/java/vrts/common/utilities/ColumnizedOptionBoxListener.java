package vrts.common.utilities;

import java.util.EventListener;

/**
 * Hears when a row of a ColumnizedOptionBox is chosen.
 */
public interface ColumnizedOptionBoxListener extends EventListener {

    void onSelect(ColumnizedOptionBox box);
}
