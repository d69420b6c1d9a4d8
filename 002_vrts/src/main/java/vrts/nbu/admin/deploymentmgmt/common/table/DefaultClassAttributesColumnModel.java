/*
 * Describes the class attributes table's columns for AbstractColumnModel. A static block fills
 * index maps, localized headers, string ids and value classes once per class load, all indexed by
 * view offset, and every instance reads those shared arrays. Lookups simply index into them.
 * getColumnCellRenderer picks a centered renderer for the job-limit and Java GUI/JRE columns and
 * falls back to the superclass otherwise; the limit renderer turns a 0 into an "unlimited" text.
 */
package vrts.nbu.admin.deploymentmgmt.common.table;

import javax.swing.table.TableCellRenderer;

import vrts.common.swing.JVTable;
import vrts.common.swing.table.DefaultVTableCellRenderer;
import vrts.nbu.admin.deploymentmgmt.LocalizedConstants;
import vrts.nbu.admin.policymgmt.util.table.AbstractColumnModel;

public class DefaultClassAttributesColumnModel extends AbstractColumnModel implements ClassAttributesModelConstants {
    /**
     * Sizes every array below; keep it equal to MAX_CLASS_ATTRIBUTES_COLUMNS, since the headers
     * are read from ClassAttributesColumnHeaders.array at model offsets 0 to 4.
     */
    static int NUMBER_OF_COLUMNS = 5;

    /**
     * int array which maps modelToView indices.
     */
    private static int[] modelToViewMap = new int[NUMBER_OF_COLUMNS];

    /**
     * int array which maps viewToModel indices.
     */
    private static int[] viewToModelMap = new int[NUMBER_OF_COLUMNS];

    /**
     * array containing the column headers
     */
    private static String[] columnHeaders = null;

  /**
     * array containing the column header IDs
     */
    private static String[] columnHeaderIDs = null;

    /**
     * array containing classes of each of the objects in the columns.
     */
    private static Class[] columnClasses = null;

    /**
     * Each view offset equals its model offset, so both maps are identities: view column 3 maps to
     * model column 3 and back.
     */
    static final int NAME_VIEW_OFFSET = 0;
    public static final int PACKAGE_VIEW_OFFSET = 1;
    public static final int MEDIA_SERVER_VIEW_OFFSET = 2;
    public static final int LIMIT_SIMUL_UPDATE_VIEW_OFFSET = 3;
    public static final int JAVAGUI_JRE_VIEW_OFFSET = 4;

    /**
     *  Initialize the class attributes column mappings, headers and classes
     */
    static {

        // initializing model to view mapper
        modelToViewMap[NAME_VIEW_OFFSET] = NAME_OFFSET;
        // Both maps receive the same identity values, so reading either direction gives the same
        // answer as long as the offsets stay equal.
        modelToViewMap[PACKAGE_VIEW_OFFSET] = PACKAGE_OFFSET;
        modelToViewMap[MEDIA_SERVER_VIEW_OFFSET] = MEDIA_SERVER_OFFSET;
        modelToViewMap[LIMIT_SIMUL_UPDATE_VIEW_OFFSET] = LIMIT_SIMUL_UPDATE_OFFSET;
        modelToViewMap[JAVAGUI_JRE_VIEW_OFFSET] = JAVAGUI_JRE_OFFSET;


        // initialize view to model mapper
        viewToModelMap[NAME_VIEW_OFFSET] = NAME_OFFSET;
        viewToModelMap[PACKAGE_VIEW_OFFSET] = PACKAGE_OFFSET;
        viewToModelMap[MEDIA_SERVER_VIEW_OFFSET] = MEDIA_SERVER_OFFSET;
        viewToModelMap[LIMIT_SIMUL_UPDATE_VIEW_OFFSET] = LIMIT_SIMUL_UPDATE_OFFSET;
        viewToModelMap[JAVAGUI_JRE_VIEW_OFFSET] = JAVAGUI_JRE_OFFSET;
       

        // instantiate column header strings
        columnHeaders = new String[NUMBER_OF_COLUMNS];
        // Reading ClassAttributesColumnHeaders.array triggers that class's static initializer
        // first, so the localized strings are in place before they are copied.
        columnHeaders[NAME_VIEW_OFFSET] = ClassAttributesColumnHeaders.array[NAME_OFFSET];
        columnHeaders[PACKAGE_VIEW_OFFSET] = ClassAttributesColumnHeaders.array[PACKAGE_OFFSET];
        columnHeaders[MEDIA_SERVER_VIEW_OFFSET] = ClassAttributesColumnHeaders.array[MEDIA_SERVER_OFFSET];
        columnHeaders[LIMIT_SIMUL_UPDATE_VIEW_OFFSET] = ClassAttributesColumnHeaders.array[LIMIT_SIMUL_UPDATE_OFFSET];
        columnHeaders[JAVAGUI_JRE_VIEW_OFFSET] = ClassAttributesColumnHeaders.array[JAVAGUI_JRE_OFFSET];

        // instantiate column header IDs
        columnHeaderIDs = new String[NUMBER_OF_COLUMNS];
        // Unlike the headers, these ids are fixed, non-localized strings, returned by
        // getColumnHeaderID.
        columnHeaderIDs[NAME_VIEW_OFFSET] = "name";
        columnHeaderIDs[PACKAGE_VIEW_OFFSET] = "package";
        columnHeaderIDs[MEDIA_SERVER_VIEW_OFFSET] = "mediaserver";
        columnHeaderIDs[LIMIT_SIMUL_UPDATE_VIEW_OFFSET] = "limit";
        columnHeaderIDs[JAVAGUI_JRE_VIEW_OFFSET] = "java gui and jre";
        
        // now instantiate classes
        columnClasses = new Class[NUMBER_OF_COLUMNS];
        columnClasses[NAME_VIEW_OFFSET] = String.class;
        columnClasses[PACKAGE_VIEW_OFFSET] = String.class;
        columnClasses[MEDIA_SERVER_VIEW_OFFSET] = String.class;
        // The limit column holds Integer values, which LimitUpgradesRenderer formats; the other
        // four are String.
        columnClasses[LIMIT_SIMUL_UPDATE_VIEW_OFFSET] = Integer.class;
        columnClasses[JAVAGUI_JRE_VIEW_OFFSET] = String.class;
        
    }

    public DefaultClassAttributesColumnModel() {
    }

    @Override
    public int[] getModelToViewMapper() {
        return modelToViewMap;
    }

    @Override
    public int convertViewIndexToModel(int viewIndex) {
        // No bounds check: any index outside 0 to 4 throws ArrayIndexOutOfBoundsException, as do
        // the header, id and class lookups.
        return viewToModelMap[viewIndex];
    }

    @Override
    public int getNumberOfColumns() {
        return NUMBER_OF_COLUMNS;
    }

    @Override
    public String getColumnHeader(int columnIndex) {
        return columnHeaders[columnIndex];
    }

    public String getColumnHeaderID(int columnIndex) {
        return columnHeaderIDs[columnIndex];
    }


    @Override
    public String getModelID() {
        // A fixed id that is the same for every instance.
        return "DeploymentPolicyAttributes";
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        // columnIndex should be viewIndex
        return columnClasses[columnIndex];
    }

    public TableCellRenderer getColumnCellRenderer(int columnIndex, final JVTable table) {
        // columnIndex is compared with view offsets, and a new renderer object is built on each
        // call for the two special columns.
        TableCellRenderer cellRenderer = null;
        if (columnIndex == LIMIT_SIMUL_UPDATE_VIEW_OFFSET) {
            cellRenderer = new LimitUpgradesRenderer();
        }else if (columnIndex == JAVAGUI_JRE_VIEW_OFFSET) {
                cellRenderer = new JavaGUIJRERenderer();
        } else {
            cellRenderer = super.getColumnCellRenderer(columnIndex, table);
        }

        return cellRenderer;
    }

    private static class LimitUpgradesRenderer extends DefaultVTableCellRenderer {
        LimitUpgradesRenderer() {
            setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        }

        @Override
		protected void setValue(Object value) {
            // A missing value shows as an empty cell instead of the text "null".
            if (value == null) {
                setText("");
            } else {

                // a limit of 0 means no limit
                if (value.equals(0)) {
                    // Reached only for Integer 0, because equals(0) compares against a boxed
                    // Integer; a Long 0 would fall through and print "0".
                    setText(LocalizedConstants.UNLIMITED_SIMULTANEOUS_JOBS_STR);
                } else {
                    // Any other limit, such as 4, is shown as its plain toString text, "4".
                    setText(value.toString());
                }
            }

        }
    }
    
    /**
     * Adds only centered alignment; it does no value formatting of its own.
     */
    private static class JavaGUIJRERenderer extends DefaultVTableCellRenderer {
        JavaGUIJRERenderer() {
            setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        }
    }
}
