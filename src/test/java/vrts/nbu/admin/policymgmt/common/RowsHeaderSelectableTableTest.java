/*
 * Checks that a RowsHeaderSelectableTable over a one-column anonymous model, with no tree behind
 * it, can mark every row. The test attaches the model, loads one row and selects all, then reads
 * the selection state back from the row object.
 */
package vrts.nbu.admin.policymgmt.common;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import vrts.common.utilities.SelectableTableObject;

/** A selectable table built without a tree: its rows have no tree node. */
class RowsHeaderSelectableTableTest {

    @Test
    void markAllChecksEveryRowOfATableWithoutATree() {
        // Every cell returns the row object itself, so the single column shows the selectable row
        // rather than a separate value.
        SelectableTableBaseModel model = new SelectableTableBaseModel() {
            public Class<? extends Object> getColumnClass(int c) { return SelectableTableObject.class; }
            public String getColumnIdentifier(int c) { return "name"; }
            public String getColumnName(int c) { return "Name"; }
            public int getColumnCount() { return 1; }
            public Object getValueAt(int r, int c) { return getRowObject(r); }
            public String getModelIdentifier() { return "files"; }
        };
        RowsHeaderSelectableTable table = new RowsHeaderSelectableTable("Files", model);
        table.setTableModel();
        SelectableTableObjectAdapter row = new SelectableTableObjectAdapter("c:\\data");
        model.setData(new SelectableTableObject[] { row });
        // setSelection acts on the table, but the check reads the row object, so it passes only if
        // the change reaches the model's data.
        table.setSelection(true);
        assertEquals(SelectableTableObject.SELECTED, row.getSelectionState());
    }
}
