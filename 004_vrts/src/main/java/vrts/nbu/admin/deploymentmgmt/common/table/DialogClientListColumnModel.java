/*
 * Client-list column model with its own index maps, in which the class column has no view
 * position. Its static maps hide the parent's. The inherited header, ID and class lookups call the
 * overridden convertViewIndexToModel, so they read the parent's arrays through this class's map.
 */
package vrts.nbu.admin.deploymentmgmt.common.table;

public class DialogClientListColumnModel extends DefaultClientListColumnModel
{
	private static int NUMBER_OF_COLUMNS = MAX_CLIENT_LIST_COLUMNS;
	
	private static int[] modelToViewMap = new int[MAX_CLIENT_LIST_COLUMNS];
	private static int[] viewToModelMap = new int[NUMBER_OF_COLUMNS];
	
	
	static final int NAME_VIEW_OFFSET = 0;
	static final int HARDWARE_VIEW_OFFSET = 1;
	static final int OS_VIEW_OFFSET = 2;
	/**
	 * Set to -1, outside the view range, so no view index converts back to CLASS_OFFSET 3.
	 */
	static final int CLASS_VIEW_OFFSET = -1;
	
	static
	{
		modelToViewMap[NAME_OFFSET] = NAME_VIEW_OFFSET;
		modelToViewMap[HARDWARE_OFFSET] = HARDWARE_VIEW_OFFSET;
		modelToViewMap[OS_OFFSET] = OS_VIEW_OFFSET;
		modelToViewMap[CLASS_OFFSET] = CLASS_VIEW_OFFSET;
		
		viewToModelMap[NAME_VIEW_OFFSET] = NAME_OFFSET;
		viewToModelMap[HARDWARE_VIEW_OFFSET] = HARDWARE_OFFSET;
		viewToModelMap[OS_VIEW_OFFSET] = OS_OFFSET;
	}
	
	/** Creates new DialogClientListColumnModel */
    public DialogClientListColumnModel()
    {
    }
    
    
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
	
    
	public String getModelID()
	{
		return null;
	}
			
	
    
}
