/*
 * Table for SQL availability groups that passes its base class static maps from view id to model
 * and to title. Views 0 and 1 each get their own SqlAvailabilityGrpSelectableTableModel and view 2
 * the database model, all under the same title.
 */
package vrts.nbu.admin.policymgmt.common;

import java.util.HashMap;

import vrts.nbu.LocalizedConstants;

public class SqlAvailabilityGrpSelectableTable extends RowsHeaderSelectableTable {
    private static HashMap<Integer, SelectableTableBaseModel> tableModelsMap = null;
    private static HashMap<Integer, String> titleMap = null;
    
    // keys are the table view ids: 0 availability groups, 1 all availability
    // groups, 2 availability group databases
    static {
        // Both maps are built once in this static block and shared by every instance, so all
        // tables reuse the same three model objects.
        tableModelsMap = new HashMap<Integer, SelectableTableBaseModel>();
        tableModelsMap.put(Integer.valueOf(0),
                new SqlAvailabilityGrpSelectableTableModel());
        tableModelsMap.put(Integer.valueOf(1),
                new SqlAvailabilityGrpSelectableTableModel());
        tableModelsMap.put(Integer.valueOf(2),
                new SqlAgDbSelectableTableModel());
        
        titleMap = new HashMap<Integer, String>();
        titleMap.put(Integer.valueOf(0),
                LocalizedConstants.TR_AvailabilityGrps);
        titleMap.put(Integer.valueOf(1),
                LocalizedConstants.TR_AvailabilityGrps);
        titleMap.put(Integer.valueOf(2),
                LocalizedConstants.TR_AvailabilityGrps);
    }
    
    public SqlAvailabilityGrpSelectableTable() {
        // true turns on cached rows in the base class.
        super(titleMap, tableModelsMap, true /* = enableCachedRows */);
    }
}
