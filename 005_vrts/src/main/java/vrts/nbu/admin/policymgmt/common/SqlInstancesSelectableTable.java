/*
 * Sets up a row-header selectable table with two levels. Key 0 uses an instance model titled
 * Instances, and key 2 uses a database model titled Databases. The maps are static and filled once
 * when the class loads, so every table built from this class hands the same maps and model objects
 * to its superclass.
 */
package vrts.nbu.admin.policymgmt.common;

import java.util.HashMap;

import vrts.nbu.LocalizedConstants;

public class SqlInstancesSelectableTable extends RowsHeaderSelectableTable {

    private static HashMap<Integer, SelectableTableBaseModel> tableModelsMap = null;
    private static HashMap<Integer, String> titleMap = null;
    
    static {
        tableModelsMap = new HashMap<Integer, SelectableTableBaseModel>();
        // Keys 0 and 2 must match between tableModelsMap and titleMap.
        tableModelsMap.put(0, new SqlInstanceSelectableTableModel());
        tableModelsMap.put(2, new SqlDbSelectableTableModel());
        
        titleMap = new HashMap<Integer, String>();
        // resource type for each level : id keys
        titleMap.put(0, LocalizedConstants.TR_Instances);
        titleMap.put(2, LocalizedConstants.TR_Databases);
        
    }

    public SqlInstancesSelectableTable() {
        super(titleMap, tableModelsMap, true);
    }
}
