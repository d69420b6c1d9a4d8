/*
 * Checks that reloading the import-from-policy model with a new policy list clears the check
 * boxes. A CheckBoxTableMap wraps the model and a JVTable shows the map, so the row count and the
 * check state are both read through the wrapper.
 */
package vrts.nbu.admin.policymgmt.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.Vector;

import org.junit.jupiter.api.Test;

import vrts.common.swing.JVTable;
import vrts.common.swing.table.CheckBoxTableMap;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;

/** The import-from-policy table: a check-box map and a table over the policy rows. */
class PolicyTableModelTest {

    /**
     * Builds one policy row per name, in the order given; no names give an empty vector.
     */
    private static Vector<PolicyInfo> policies(String... names) {
        Vector<PolicyInfo> v = new Vector<PolicyInfo>();
        for (String name : names) {
            v.add(new PolicyInfo(name));
        }
        return v;
    }

    @Test
    void reloadingShowsTheNewPoliciesUnchecked() {
        PolicyTableModel model = new PolicyTableModel(null);
        CheckBoxTableMap map = new CheckBoxTableMap(model);
        JVTable table = new JVTable(map);
        model.updateModel(policies("daily", "weekly"));
        // Row 0 is checked before the reload; afterwards row 0 is fs1 and must read unchecked.
        map.setSelected(true, 0);
        model.updateModel(policies("fs1", "fs2", "fs3"));
        assertEquals(3, table.getRowCount());
        assertFalse(map.isSelected(0));
    }
}
