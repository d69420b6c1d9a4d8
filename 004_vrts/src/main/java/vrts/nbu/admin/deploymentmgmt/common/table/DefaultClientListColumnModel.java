/*
 * Describes the four client-list columns to the shared table framework. A static block fills
 * view-ordered header, ID and class arrays once for all instances, taking header text from
 * ClientListColumnHeaders. Each lookup first turns the view index into a model index with
 * convertViewIndexToModel and then reads the array, so a subclass that overrides that method
 * changes what these lookups return.
 */
package vrts.nbu.admin.deploymentmgmt.common.table;

import vrts.nbu.admin.policymgmt.util.table.AbstractColumnModel;
import vrts.nbu.admin.policymgmt.util.table.LazyTableValue;
import vrts.shared.utilities.CollatableString;

public class DefaultClientListColumnModel extends AbstractColumnModel
	implements ClientListModelConstants
{
	private static int NUMBER_OF_COLUMNS = MAX_CLIENT_LIST_COLUMNS;
	
	private static int[] modelToViewMap = new int[MAX_CLIENT_LIST_COLUMNS];
	private static int[] viewToModelMap = new int[NUMBER_OF_COLUMNS];
	private static String[] columnHeaders;
	private static String[] columnHeaderIDs;
    private static Class[]  columnClasses;
	
	private static final int NAME_VIEW_OFFSET = 0;
	private static final int HARDWARE_VIEW_OFFSET = 1;
	private static final int OS_VIEW_OFFSET = 2;
	private static final int CLASS_VIEW_OFFSET = 3;
	
	/**
	 * View offsets equal model offsets, so both maps are identities: view 3 maps to model 3, the
	 * class column.
	 */
	static
	{
		modelToViewMap[NAME_OFFSET] = NAME_VIEW_OFFSET;
		modelToViewMap[HARDWARE_OFFSET] = HARDWARE_VIEW_OFFSET;
		modelToViewMap[OS_OFFSET] = OS_VIEW_OFFSET;
		modelToViewMap[CLASS_OFFSET] = CLASS_VIEW_OFFSET;
		
		viewToModelMap[NAME_VIEW_OFFSET] = NAME_OFFSET;
		viewToModelMap[HARDWARE_VIEW_OFFSET] = HARDWARE_OFFSET;
		viewToModelMap[OS_VIEW_OFFSET] = OS_OFFSET;
		viewToModelMap[CLASS_VIEW_OFFSET] = CLASS_OFFSET;
		
		columnHeaders = new String[NUMBER_OF_COLUMNS];
		columnHeaders[NAME_VIEW_OFFSET] = ClientListColumnHeaders.headers[NAME_OFFSET];
		columnHeaders[HARDWARE_VIEW_OFFSET] = ClientListColumnHeaders.headers[HARDWARE_OFFSET];
		columnHeaders[OS_VIEW_OFFSET] = ClientListColumnHeaders.headers[OS_OFFSET];
		columnHeaders[CLASS_VIEW_OFFSET] = ClientListColumnHeaders.headers[CLASS_OFFSET];
		
		columnHeaderIDs = new String[NUMBER_OF_COLUMNS];
		columnHeaderIDs[NAME_VIEW_OFFSET] = "name"; // uniqe (to client list model) identifier (not displayed)
		columnHeaderIDs[HARDWARE_VIEW_OFFSET] = "hardware"; // uniqe (to client list model) identifier (not displayed)
		columnHeaderIDs[OS_VIEW_OFFSET] = "os"; // uniqe (to client list model) identifier (not displayed)
		columnHeaderIDs[CLASS_VIEW_OFFSET] = "policy"; // uniqe (to client list model) identifier (not displayed)
		
		columnClasses = new Class[NUMBER_OF_COLUMNS];
		columnClasses[NAME_VIEW_OFFSET] = String.class;
		columnClasses[HARDWARE_VIEW_OFFSET] = CollatableString.class;
		columnClasses[OS_VIEW_OFFSET] = CollatableString.class;
		columnClasses[CLASS_VIEW_OFFSET] = LazyTableValue.class;
		
	}
	
	/** Creates new DefaultClientListColumnModel */
    public DefaultClientListColumnModel()
    {
    }
    
    
    /**
     * Returns the shared static array itself, not a copy.
     */
    public int[] getModelToViewMapper()
    {
        return modelToViewMap;
    }
	
	
        public int convertViewIndexToModel(int viewIndex)
        {
            return viewToModelMap[viewIndex];
        }

    
    public int getNumberOfColumns()
    {
        return NUMBER_OF_COLUMNS;
    }
	
    
        /**
         * Example: view 2 converts to OS_OFFSET 2, then reads columnHeaders[2], which holds the
         * CH_Operating_System header. Because the conversion call is virtual, a subclass's map is
         * used here.
         */
        public String getColumnHeader(int viewIndex)
        {
           return columnHeaders[convertViewIndexToModel(viewIndex)];
        }

	
	public String getColumnHeaderID(int viewIndex)
        {
            return columnHeaderIDs[convertViewIndexToModel(viewIndex)];
        }
	
	
	/**
	 * Fixed ID for this column set; DialogClientListColumnModel returns null instead.
	 */
	public String getModelID()
	{
		return "DPMClients";
	}
			
	
        /**
         * Example: view 3 gives CLASS_OFFSET 3 and so LazyTableValue.class; indexes outside 0-3
         * throw ArrayIndexOutOfBoundsException.
         */
        public Class getColumnClass(int viewIndex)
        {
            return columnClasses[convertViewIndexToModel(viewIndex)];
        }

    
}
