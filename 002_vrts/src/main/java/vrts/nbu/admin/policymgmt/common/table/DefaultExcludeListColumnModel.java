package vrts.nbu.admin.policymgmt.common.table;

import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.util.table.AbstractColumnModel;
import vrts.nbu.admin.policymgmt.util.table.LazyTableValue;

/**
 * Column model for the exclude list table. It has two columns: the absolute path (String) and the
 * policy (LazyTableValue).
 */
public class DefaultExcludeListColumnModel
        extends AbstractColumnModel
        implements FileListModelConstants {
    private static final int NUMBER_OF_COLUMNS = 2;
    private static int[] modelToViewMap = new int[NUMBER_OF_COLUMNS];
    private static int[] viewToModelMap = new int[NUMBER_OF_COLUMNS];

    private static String[] columnHeaders;
    private static String[] columnHeaderIDs;
    private static Class[] columnClasses;

    /**
     * Both maps are the identity: 0 → 0 and 1 → 1.
     */
    private static final int ABS_PATH_VIEW_OFFSET = 0;
    private static final int CLASS_VIEW_OFFSET = 1;

    // set up the offset maps
    static {
        modelToViewMap[0] = ABS_PATH_VIEW_OFFSET;
        modelToViewMap[1] = CLASS_VIEW_OFFSET;

        viewToModelMap[ABS_PATH_VIEW_OFFSET] = 0;
        viewToModelMap[CLASS_VIEW_OFFSET] = 1;

        // setup the headers
        columnHeaders = new String[NUMBER_OF_COLUMNS];
        columnHeaders[ABS_PATH_VIEW_OFFSET] = LocalizedString.EXCLUDE_SEL_LIST;
        columnHeaders[CLASS_VIEW_OFFSET] = LocalizedString.HEADER_CLASS;

        // set the IDs
        columnHeaderIDs = new String[NUMBER_OF_COLUMNS];
        columnHeaderIDs[ABS_PATH_VIEW_OFFSET] = "absolutePath";
        columnHeaderIDs[CLASS_VIEW_OFFSET] = "policy";

        // set the column classes
        columnClasses = new Class[NUMBER_OF_COLUMNS];
        columnClasses[ABS_PATH_VIEW_OFFSET] = String.class;
        columnClasses[CLASS_VIEW_OFFSET] = LazyTableValue.class;
    }

    /**
     * Gets the model to view map of the DefaultExcludeListColumnModel
     * object
     *
     * @return    The modelToViewMap value
     */
    public int[] getModelToViewMapper() {
        return modelToViewMap;
    }

    /**
     * Converts a view index of the DefaultExcludeListColumnModel object
     * to its model index
     *
     * @param viewIndex  The view index
     * @return    The model index
     */
    public int convertViewIndexToModel(int viewIndex) {
        // No range check. Only 0 and 1 are valid; any other index throws
        // ArrayIndexOutOfBoundsException.
        return viewToModelMap[viewIndex];
    }

    /**
     * Gets the numberOfColumns attribute of the
     * DefaultExcludeListColumnModel object
     *
     * @return    The numberOfColumns value
     */
    public int getNumberOfColumns() {
        return NUMBER_OF_COLUMNS;
    }

    /**
     * Gets the columnHeader attribute of the
     * DefaultExcludeListColumnModel object
     *
     * @param viewIndex  The view index
     * @return           The columnHeader value
     */
    public String getColumnHeader(int viewIndex) {
        // The arrays are filled by view offset but read here by model index. The two agree only
        // while both maps stay the identity.
        return columnHeaders[convertViewIndexToModel(viewIndex)];
    }

    /**
     * Gets the columnHeaderID attribute of the
     * DefaultExcludeListColumnModel object
     *
     * @param viewIndex  The view index
     * @return           The columnHeaderID value
     */
    public String getColumnHeaderID(int viewIndex) {
        return columnHeaderIDs[convertViewIndexToModel(viewIndex)];
    }

    /**
     * Gets the modelID attribute of the DefaultExcludeListColumnModel object
     *
     * @return    The modelID value
     */
    public String getModelID() {
        return "BPMExcludeFiles";
    }

    /**
     * Gets the columnClass attribute of the DefaultExcludeListColumnModel
     * object
     *
     * @param viewIndex  The view index
     * @return           The columnClass value
     */
    public Class getColumnClass(int viewIndex) {
        return columnClasses[convertViewIndexToModel(viewIndex)];
    }
}
