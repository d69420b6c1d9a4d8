/*
 * Tests that a JVTable over a BaseInfoTableModel keys selected row objects by their getKey() and
 * finds columns by the model's column identifiers, and that clients added in one addRows call all
 * appear in name order.
 */
package vrts.common.swing;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import vrts.common.utilities.framework.BaseInfoTableModel;
import vrts.nbu.admin.icache.misc.dto.ClientInfo;
import vrts.nbu.admin.policymgmt.util.SelectedItemModel;
import vrts.shared.utilities.framework.BaseInfo;

/** JVTable over a BaseInfoTableModel: row keys are the rows' getKey(), columns carry the model's identifiers. */
class JVTableTest {

    @Test
    void baseInfoRowsAreKeyedByTheirKeyAndColumnsByTheModelsIdentifiers() {
        // getKey is overridden so the expected hash key is known: "drive-0".
        BaseInfo row = new BaseInfo() {
            public String getKey() { return "drive-0"; }
        };
        JVTable table = new JVTable(new BaseInfoTableModel() {
            public Object getRowObject(int r) { return row; }
            public int getRowCount() { return 1; }
            public int getColumnCount() { return 1; }
            public Object getValueAt(int r, int c) { return "x"; }
            public String getColumnIdentifier(int c) { return "CH_Name"; }
        });
        // Selecting data-model row 0 should map "drive-0" to the object getRowObject(0) returns.
        table.setSelectedDataModelRows(new int[] { 0 });
        assertEquals(row, table.getSelectedRowObjectHash().get("drive-0"));
        assertEquals(0, table.getColumn("CH_Name").getModelIndex());
    }

    @Test
    void clientsAddedTogetherToTheSelectedClientsListAllShowSorted() {
        // Import Clients "Add All": several clients go into the selected list in one addRows.
        SelectedItemModel selected = new SelectedItemModel();
        JVTable table = new JVTable(selected);
        // "beta" goes in before "alpha", so "alpha" at row 0 shows the rows were sorted rather
        // than kept in insertion order.
        selected.addRows(new Object[] { new ClientInfo("beta"), new ClientInfo("alpha") });
        assertEquals(2, table.getRowCount());
        assertEquals("alpha", table.getValueAt(0, 0));
    }
}
