/*
 * Describes the five schedule-list columns to the shared table framework: header text copied from
 * ScheduleListColumnHeaders, hidden IDs, value classes and model/view index maps. All of these are
 * built once in a static block and shared by every instance. Lookups turn a view index into a
 * model index through convertViewIndexToModel and then read the view-ordered arrays, which works
 * because each view offset equals its model offset. DialogScheduleListColumnModel overrides the
 * maps and inherits these lookups.
 */
package vrts.nbu.admin.deploymentmgmt.common.table;

import java.util.Date;

import javax.swing.table.TableCellRenderer;

import vrts.common.swing.JVTable;
import vrts.nbu.admin.policymgmt.util.table.AbstractColumnModel;
import vrts.nbu.admin.policymgmt.util.table.LazyTableValue;

public class DefaultScheduleListColumnModel extends AbstractColumnModel
	implements ScheduleListModelConstants
{
	private static int[] modelToViewMap = new int[MAX_SCHEDULE_LIST_COLUMNS];
	private static int[] viewToModelMap = new int[MAX_SCHEDULE_LIST_COLUMNS];
	private static String[] columnHeaders;
	private static String[] columnHeaderIDs;
    private static Class[]  columnClasses;

	
	/**
	 * Declared out of numeric order, but they match the model offsets: start 2, end 3, class 4.
	 * DialogScheduleListColumnModel reuses these package-visible values.
	 */
	static final int NAME_VIEW_OFFSET = 0;
	static final int SCHEDULE_TYPE_VIEW_OFFSET = 1;
	static final int CLASS_VIEW_OFFSET = 4;
	static final int SCHEDULE_START_TIME_VIEW_OFFSET = 2;
	static final int SCHEDULE_END_TIME_VIEW_OFFSET = 3;
	
	/**
	 * Runs once when the class loads; reading ScheduleListColumnHeaders.headers loads that class,
	 * so its array is filled before it is copied.
	 */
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
		
		columnHeaders = new String[MAX_SCHEDULE_LIST_COLUMNS];
		columnHeaders[NAME_VIEW_OFFSET] = ScheduleListColumnHeaders.headers[NAME_OFFSET];
		columnHeaders[SCHEDULE_TYPE_VIEW_OFFSET] = ScheduleListColumnHeaders.headers[SCHEDULE_TYPE_OFFSET];
		columnHeaders[CLASS_VIEW_OFFSET] = ScheduleListColumnHeaders.headers[CLASS_OFFSET];
		columnHeaders[SCHEDULE_START_TIME_VIEW_OFFSET] = ScheduleListColumnHeaders.headers[SCHEDULE_START_TIME_OFFSET];
		columnHeaders[SCHEDULE_END_TIME_VIEW_OFFSET] = ScheduleListColumnHeaders.headers[SCHEDULE_END_TIME_OFFSET];
	
		columnHeaderIDs = new String[MAX_SCHEDULE_LIST_COLUMNS];
		columnHeaderIDs[NAME_VIEW_OFFSET] = "name"; // uniqe (to Schedule List model) identifier (not displayed)
		columnHeaderIDs[SCHEDULE_TYPE_VIEW_OFFSET] = "type"; // uniqe (to  Schedule List model) identifier (not displayed)
		columnHeaderIDs[CLASS_VIEW_OFFSET] = "policy"; // uniqe (to  Schedule List model) identifier (not displayed)
		columnHeaderIDs[SCHEDULE_START_TIME_VIEW_OFFSET] = "startdate"; // uniqe (to  Schedule List model) identifier (not displayed)
		columnHeaderIDs[SCHEDULE_END_TIME_VIEW_OFFSET] = "enddate"; // uniqe (to  Schedule List model) identifier (not displayed)
	
		columnClasses = new Class[MAX_SCHEDULE_LIST_COLUMNS];
		columnClasses[NAME_VIEW_OFFSET] = String.class;
		columnClasses[SCHEDULE_TYPE_VIEW_OFFSET] = String.class;
		columnClasses[CLASS_VIEW_OFFSET] = LazyTableValue.class;
		columnClasses[SCHEDULE_START_TIME_VIEW_OFFSET] = Date.class;
		columnClasses[SCHEDULE_END_TIME_VIEW_OFFSET] = Date.class;

	}
	
	/** Creates new DefaultScheduleListColumnModel */
    public DefaultScheduleListColumnModel()
    {
    }
    
    
    /**
     * Returns the shared static array itself, so changes to it affect every instance.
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
        return MAX_SCHEDULE_LIST_COLUMNS;
    }
	
    
        /**
         * Example: view 4 converts to CLASS_OFFSET 4 and reads columnHeaders[4], the HEADER_CLASS
         * text; indexes outside 0-4 throw ArrayIndexOutOfBoundsException.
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
	 * Fixed ID for this column set; the dialog subclass returns null.
	 */
	public String getModelID()
	{
		return "DeploymentSchedules";
	}
			
	
        /**
         * Example: view 2 converts to SCHEDULE_START_TIME_OFFSET 2 and returns Date.class.
         */
        public Class getColumnClass(int viewIndex)
        {
            return columnClasses[convertViewIndexToModel(viewIndex)];
        }

	
	/**
	 * Adds nothing to the base class; every column, the date columns included, gets the base
	 * renderer.
	 */
	public TableCellRenderer getColumnCellRenderer(int columnIndex, JVTable table)
	{
		return super.getColumnCellRenderer(columnIndex, table);
	}

    
}
