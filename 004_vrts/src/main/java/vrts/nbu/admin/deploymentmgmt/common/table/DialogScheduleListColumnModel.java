/*
 * Schedule-list column model that keeps private copies of both index maps. A static block fills
 * them from the parent's package-visible view offsets and the model constants. The copies hold the
 * same identity mapping as the parent, and the inherited header, ID and class lookups reach them
 * through the overridden convertViewIndexToModel. getModelID returns null here instead of the
 * parent's fixed ID.
 */
package vrts.nbu.admin.deploymentmgmt.common.table;

public class DialogScheduleListColumnModel extends DefaultScheduleListColumnModel
{
	private static int[] modelToViewMap = new int[MAX_SCHEDULE_LIST_COLUMNS];
	private static int[] viewToModelMap = new int[MAX_SCHEDULE_LIST_COLUMNS];
	
	static
	{
		modelToViewMap[NAME_OFFSET] = NAME_VIEW_OFFSET;
		modelToViewMap[SCHEDULE_TYPE_OFFSET] = SCHEDULE_TYPE_VIEW_OFFSET;
		modelToViewMap[CLASS_OFFSET] = CLASS_VIEW_OFFSET;
		modelToViewMap[SCHEDULE_START_TIME_OFFSET] = SCHEDULE_START_TIME_VIEW_OFFSET;
		modelToViewMap[SCHEDULE_END_TIME_OFFSET] = SCHEDULE_END_TIME_VIEW_OFFSET;
		
		viewToModelMap[NAME_VIEW_OFFSET] = NAME_OFFSET;
		viewToModelMap[SCHEDULE_TYPE_VIEW_OFFSET] = SCHEDULE_TYPE_OFFSET;
		viewToModelMap[CLASS_VIEW_OFFSET] = CLASS_OFFSET;
		viewToModelMap[SCHEDULE_START_TIME_VIEW_OFFSET] = SCHEDULE_START_TIME_OFFSET;
		viewToModelMap[SCHEDULE_END_TIME_VIEW_OFFSET] = SCHEDULE_END_TIME_OFFSET;	
		}
	
	/** Creates new DialogScheduleListColumnModel */
    public DialogScheduleListColumnModel()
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
            return MAX_SCHEDULE_LIST_COLUMNS;
        }
	
	public String getModelID()
	{
		return null;
	}		
}
