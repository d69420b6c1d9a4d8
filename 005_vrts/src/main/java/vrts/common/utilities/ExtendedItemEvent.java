package vrts.common.utilities;

import java.awt.ItemSelectable;
import java.awt.event.ItemEvent;

/**
 * An item event whose source is the selecting component and whose item is the object (e.g. the
 * table) where the selection changed.
 */
public class ExtendedItemEvent extends ItemEvent {

    public ExtendedItemEvent(ItemSelectable source, int id, Object item, int stateChange) {
        super(source, id, item, stateChange);
    }
}
