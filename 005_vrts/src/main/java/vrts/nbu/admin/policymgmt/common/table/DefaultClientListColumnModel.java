/*
 * Describes the five-column client list table to AbstractColumnModel. Static arrays, all built
 * once in the static block, hold both index maps, headers copied from
 * ClientListColumnHeaders.array, fixed string IDs and value classes. The header, ID and class
 * getters first turn the view index into a model offset through convertViewIndexToModel and then
 * read the model-indexed array.
 */
package vrts.nbu.admin.policymgmt.common.table;

import vrts.nbu.admin.policymgmt.util.table.AbstractColumnModel;
import vrts.nbu.admin.policymgmt.util.table.LazyTableValue;
import vrts.shared.utilities.CollatableString;

public class DefaultClientListColumnModel extends AbstractColumnModel
    implements ClientListModelConstants {

    /**
     * Sizes the two maps at their declaration and the three arrays in the static block;
     * getNumberOfColumns returns it, which is 5.
     */
    private static int NUMBER_OF_COLUMNS = MAX_CLIENT_LIST_COLUMNS;

    private static int [] modelToViewMap = new int[NUMBER_OF_COLUMNS];
    private static int [] viewToModelMap = new int[NUMBER_OF_COLUMNS];

    private static String [] columnHeaders;
    private static String [] columnHeaderIDs;
    private static Class  [] columnClasses;

    /**
     * View positions equal the model offsets 0 to 4, so both maps below are the identity.
     */
    private static final int NAME_VIEW_OFFSET = 0;
    private static final int HARDWARE_VIEW_OFFSET = 1;
    private static final int OS_VIEW_OFFSET = 2;
    private static final int CLASS_VIEW_OFFSET = 3;
    private static final int RESILIENCY_VIEW_OFFSET = 4;

    static {
	modelToViewMap[NAME_OFFSET] = NAME_VIEW_OFFSET;
	modelToViewMap[HARDWARE_OFFSET] = HARDWARE_VIEW_OFFSET ;
	modelToViewMap[OS_OFFSET] = OS_VIEW_OFFSET ;
	modelToViewMap[CLASS_OFFSET] = CLASS_VIEW_OFFSET ;
	modelToViewMap[RESILIENCY_OFFSET] = RESILIENCY_VIEW_OFFSET ;

	viewToModelMap[NAME_VIEW_OFFSET] = NAME_OFFSET;
	viewToModelMap[HARDWARE_VIEW_OFFSET] = HARDWARE_OFFSET ;
	viewToModelMap[OS_VIEW_OFFSET] = OS_OFFSET ;
	viewToModelMap[CLASS_VIEW_OFFSET] = CLASS_OFFSET ;
	viewToModelMap[RESILIENCY_VIEW_OFFSET] = RESILIENCY_OFFSET ;

	// Reading ClientListColumnHeaders.array here triggers that class's initialization, so its
	// headers are filled before they are copied.
	columnHeaders = new String[NUMBER_OF_COLUMNS];
	columnHeaders[NAME_OFFSET] = ClientListColumnHeaders.array[NAME_OFFSET];
	columnHeaders[HARDWARE_OFFSET] = ClientListColumnHeaders.array[HARDWARE_OFFSET];
	columnHeaders[OS_OFFSET] = ClientListColumnHeaders.array[OS_OFFSET];
	columnHeaders[CLASS_OFFSET] = ClientListColumnHeaders.array[CLASS_OFFSET];
	columnHeaders[RESILIENCY_OFFSET] = ClientListColumnHeaders.array[RESILIENCY_OFFSET];

	columnHeaderIDs = new String[NUMBER_OF_COLUMNS];
	columnHeaderIDs[NAME_OFFSET] = "name";
	columnHeaderIDs[HARDWARE_OFFSET] = "hardware";
	columnHeaderIDs[OS_OFFSET] = "os";
	// The class column's ID is "policy"; IDs are fixed strings independent of the header text.
	columnHeaderIDs[CLASS_OFFSET] = "policy";
	columnHeaderIDs[RESILIENCY_OFFSET] = "resiliency";



	// Name is a plain String; hardware, OS and resiliency are CollatableString; the class column
	// is LazyTableValue.
	columnClasses = new Class[NUMBER_OF_COLUMNS];
	columnClasses[NAME_OFFSET] = String.class;
	columnClasses[HARDWARE_OFFSET] = CollatableString.class;
	columnClasses[OS_OFFSET] = CollatableString.class;
	columnClasses[CLASS_OFFSET] = LazyTableValue.class;
	columnClasses[RESILIENCY_OFFSET] = CollatableString.class;
    }

    public int [] getModelToViewMapper() {
	return modelToViewMap;
    }

    /**
     * Throws ArrayIndexOutOfBoundsException for an index outside 0 to 4. The three getters below
     * inherit that behaviour through this call.
     */
    public int convertViewIndexToModel(int viewIndex){
	return viewToModelMap[viewIndex];
    }

    public int getNumberOfColumns(){
	return NUMBER_OF_COLUMNS;
    }

    public String getColumnHeader(int viewIndex){
	// Converting first keeps the lookup correct even if the view order diverged from the model;
	// for example, view index 3 maps to CLASS_OFFSET and returns that header.
	return columnHeaders[convertViewIndexToModel(viewIndex)];
    }

    public String getColumnHeaderID(int viewIndex){
	return columnHeaderIDs[convertViewIndexToModel(viewIndex)];
    }

    public String getModelID(){
	return "BPMClients";
    }

    public Class getColumnClass(int viewIndex){
	return columnClasses[convertViewIndexToModel(viewIndex)];
    }
}
