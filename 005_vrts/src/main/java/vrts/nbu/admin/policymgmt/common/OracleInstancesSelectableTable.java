/*
 * Builds a selectable table that switches between three models, keyed 0 for instance groups, 1 for
 * instances and 2 for databases, each with a matching localized title. The maps and model objects
 * are created once when the class loads. Every table built here is therefore given the same three
 * model objects.
 */
package vrts.nbu.admin.policymgmt.common;

import java.util.HashMap;

import vrts.nbu.LocalizedConstants;

public class OracleInstancesSelectableTable extends RowsHeaderSelectableTable {

    private static HashMap<Integer, SelectableTableBaseModel> tableModelsMap = null;
    private static HashMap<Integer, String> titleMap = null;

    static {
        tableModelsMap = new HashMap<Integer, SelectableTableBaseModel>();
        tableModelsMap.put(0,
                new OracleInstanceGroupSelectableTableModel());
        tableModelsMap.put(1,
                new OracleInstanceSelectableTableModel());
        tableModelsMap.put(2,
                new OracleDatabaseSelectableTableModel());

        titleMap = new HashMap<Integer, String>();
        titleMap.put(0, LocalizedConstants.TR_Instance_Groups);
        titleMap.put(1, LocalizedConstants.TR_Instances);
        titleMap.put(2, LocalizedConstants.TR_Databases);

    }

    /**
     * Hands the shared title and model maps to the base table.
     */
    public OracleInstancesSelectableTable() {
        super(titleMap, tableModelsMap, true);
    }
}
