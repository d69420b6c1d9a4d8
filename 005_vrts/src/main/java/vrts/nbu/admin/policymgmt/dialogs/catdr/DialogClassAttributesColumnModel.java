package vrts.nbu.admin.policymgmt.dialogs.catdr;

import vrts.nbu.admin.policymgmt.common.table.DefaultClassAttributesColumnModel;

public class DialogClassAttributesColumnModel extends DefaultClassAttributesColumnModel {
    /**
     * One column, with the view and model indices mapped one to one.
     */
    private static int NUMBER_OF_COLUMNS = 1;

    private static int[] modelToViewMap = new int[NUMBER_OF_COLUMNS];
    private static int[] viewToModelMap = new int[NUMBER_OF_COLUMNS];

    // The canonical offset of the column displaying policy names with respect
    // to the view
    static final int NAME_VIEW_OFFSET = 0;

    static {
        // Assign the mappers for a one to one mapping
        modelToViewMap[NAME_VIEW_OFFSET] = NAME_VIEW_OFFSET;
        viewToModelMap[NAME_VIEW_OFFSET] = NAME_VIEW_OFFSET;
    }

    /**
     * Returns the shared static array, so writing to it changes the mapping for all instances.
     */
    public int[] getModelToViewMapper() {
        return modelToViewMap;
    }

    public int convertViewIndexToModel(int viewIndex) {
        // Any viewIndex other than 0 throws ArrayIndexOutOfBoundsException.
        return viewToModelMap[viewIndex];
    }

    public int getNumberOfColumns() {
        return NUMBER_OF_COLUMNS;
    }

    public String getModelID() {
        return null;
    }
}
