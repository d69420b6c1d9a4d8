package vrts.common.swing.table.treetable;

import java.awt.event.ActionEvent;

import vrts.common.swing.AbstractVAction;

/**
 * Sizes every column of a tree table to fit its header and data.
 */
public class HierarchyColumnResizeAction extends AbstractVAction {

    private final JVTreeTable table;

    public HierarchyColumnResizeAction(JVTreeTable table) {
        super("Size to Data");
        this.table = table;
    }

    public void actionPerformed(ActionEvent e) {
        if (table != null) {
            table.adjustColumnWidthsToPreferredSize();
        }
    }
}
