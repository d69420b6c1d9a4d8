package vrts.common.utilities;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.ItemEvent;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/** The console's node tree: redrawing a node (as the console does for the last selected one) keeps the selection. */
class CommonTreeTest {

    @Test
    void redrawingANodeKeepsTheSelectionBelowItWithoutANewSelection() {
        CommonTree tree = new CommonTree();
        CommonTreeNode root = new CommonTreeNode("localhost");
        CommonTreeNode group = new CommonTreeNode("000_00000_TLD");
        tree.add(root);
        tree.add(root, group);
        tree.selectNode(group);
        List<ItemEvent> events = new ArrayList<ItemEvent>();
        tree.addItemListener(events::add);

        tree.notifyNodeChanged(root);

        assertSame(group, tree.getSelectedNode());
        assertTrue(events.isEmpty());
    }

    /** A restore tree node's loader starts a worker that adds the children after the node opened: they show. */
    @Test
    void aNodeWhoseLoaderAddsItsChildrenLaterOpensAndShowsThem() {
        CommonTree tree = new CommonTree();
        CommonTreeNode root = new CommonTreeNode("/");
        tree.add(root);
        root.registerChildNodeLoader((t, node) -> true, tree);
        tree.expandNode(root);
        tree.add(root, new CommonTreeNode("data"));

        assertEquals(2, tree.getRealTree().getRowCount());
    }
}
