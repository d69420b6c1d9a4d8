package vrts.common.utilities;

import java.awt.ItemSelectable;
import java.awt.event.ItemEvent;

/**
 * An item event of a CommonTree that is not a selection: the expansion of a node (SELECTED means
 * expanding, DESELECTED collapsing) or the default action on a node (a double click or Enter).
 */
public class CommonTreeItemEvent extends ItemEvent {

    /** Event id of the default action on a node. */
    public static final int NODE_ACTION = 702;

    /** Event id of the expansion or collapse of a node. */
    public static final int NODE_EXPANSION = 703;

    public CommonTreeItemEvent(ItemSelectable source, int id, Object node, int stateChange) {
        super(source, id, node, stateChange);
    }
}
