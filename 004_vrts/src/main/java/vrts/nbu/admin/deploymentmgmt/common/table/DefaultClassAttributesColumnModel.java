/*
 * Describes the four columns of the class-attributes table to the shared table framework: header
 * text, hidden IDs, value classes, model/view index maps and a renderer for the limit column. A
 * static block fills every array once, copying headers from ClassAttributesColumnHeaders, so all
 * instances share the same arrays. View and model offsets coincide, so each map sends an index to
 * itself. Only the limit column gets its own renderer; the rest come from the base class.
 */
package vrts.nbu.admin.deploymentmgmt.common.table;

import javax.swing.JLabel;
import javax.swing.table.TableCellRenderer;

import vrts.common.swing.JVTable;
import vrts.common.swing.table.DefaultVTableCellRenderer;
import vrts.nbu.admin.deploymentmgmt.LocalizedConstants;
import vrts.nbu.admin.policymgmt.util.table.AbstractColumnModel;

public class DefaultClassAttributesColumnModel extends AbstractColumnModel
	implements ClassAttributesModelConstants
{
	/**
	 * Sizes the view-side arrays and is the count getNumberOfColumns reports.
	 */
	static int NUMBER_OF_COLUMNS = MAX_CLASS_ATTRIBUTES_COLUMNS;
	
	private static int[] modelToViewMap = new int[MAX_CLASS_ATTRIBUTES_COLUMNS];
	private static int[] viewToModelMap = new int[NUMBER_OF_COLUMNS];
	private static String[] columnHeaders;
	private static String[] columnHeaderIDs;
    private static Class[]  columnClasses;
	
	static final int NAME_VIEW_OFFSET = 0;
	public static final int PACKAGE_VIEW_OFFSET = 1;
	public static final int MEDIA_SERVER_VIEW_OFFSET = 2;
	public static final int LIMIT_SIMUL_UPDATE_VIEW_OFFSET = 3;
	
	/**
	 * Runs once when the class loads; reading ClassAttributesColumnHeaders.headers loads that
	 * class first, so its array is filled before the headers are copied.
	 */
	static
	{
		modelToViewMap[NAME_OFFSET] = NAME_VIEW_OFFSET;
		modelToViewMap[PACKAGE_OFFSET] = PACKAGE_VIEW_OFFSET;
		modelToViewMap[MEDIA_SERVER_OFFSET] = MEDIA_SERVER_VIEW_OFFSET;
		modelToViewMap[LIMIT_SIMUL_UPDATE_OFFSET] = LIMIT_SIMUL_UPDATE_VIEW_OFFSET;
		
		viewToModelMap[NAME_VIEW_OFFSET] = NAME_OFFSET;
		viewToModelMap[PACKAGE_VIEW_OFFSET] = PACKAGE_OFFSET;
		viewToModelMap[MEDIA_SERVER_VIEW_OFFSET] = MEDIA_SERVER_OFFSET;
		viewToModelMap[LIMIT_SIMUL_UPDATE_VIEW_OFFSET] = LIMIT_SIMUL_UPDATE_OFFSET;
		
		columnHeaders = new String[NUMBER_OF_COLUMNS];
		columnHeaders[NAME_VIEW_OFFSET] = ClassAttributesColumnHeaders.headers[NAME_OFFSET];
		columnHeaders[PACKAGE_VIEW_OFFSET] = ClassAttributesColumnHeaders.headers[PACKAGE_OFFSET];
		columnHeaders[MEDIA_SERVER_VIEW_OFFSET] = ClassAttributesColumnHeaders.headers[MEDIA_SERVER_OFFSET];
		columnHeaders[LIMIT_SIMUL_UPDATE_VIEW_OFFSET] = ClassAttributesColumnHeaders.headers[LIMIT_SIMUL_UPDATE_OFFSET];
		
		columnHeaderIDs = new String[NUMBER_OF_COLUMNS];
		columnHeaderIDs[NAME_VIEW_OFFSET] = "name"; // uniqe (to Class Attributes model) identifier (not displayed)
		columnHeaderIDs[PACKAGE_VIEW_OFFSET] = "package"; // uniqe (to Class Attributes model) identifier (not displayed)
		columnHeaderIDs[MEDIA_SERVER_VIEW_OFFSET] = "mediaserver"; // uniqe (to Class Attributes model) identifier (not displayed)
		columnHeaderIDs[LIMIT_SIMUL_UPDATE_VIEW_OFFSET] = "limit"; // uniqe (to Class Attributes model) identifier (not displayed)
		
		columnClasses = new Class[NUMBER_OF_COLUMNS];
		columnClasses[NAME_VIEW_OFFSET] = String.class;
		columnClasses[PACKAGE_VIEW_OFFSET] = String.class;
		columnClasses[MEDIA_SERVER_VIEW_OFFSET] = String.class;
		columnClasses[LIMIT_SIMUL_UPDATE_VIEW_OFFSET] = Integer.class;
	}

	
	/** Creates new DefaultClassAttributesColumnModel */
    public DefaultClassAttributesColumnModel()
    {
    }
    
    
    /**
     * Hands out the shared static array itself, so writing into it changes the mapping for every
     * instance.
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
     * Indexes the view-ordered array directly by columnIndex with no conversion; an index outside
     * 0-3 throws ArrayIndexOutOfBoundsException.
     */
    public String getColumnHeader(int columnIndex)
    {
		return columnHeaders[columnIndex];
    }

	
    public String getColumnHeaderID(int columnIndex)
    {
		return columnHeaderIDs[columnIndex];
    }
	
	
    public String getModelID()
	{
		return "DeploymentPolicyAttributes";
	}
			
	
    public Class getColumnClass(int columnIndex)
    {
		return columnClasses[columnIndex];
	}

    
	/**
	 * Only view column 3 (limit) gets a right-aligned LimitUpgradesRenderer, a new one on each
	 * call; other columns fall back to the base model's renderer.
	 */
	public TableCellRenderer getColumnCellRenderer(int columnIndex, JVTable table)
	{
		if ( columnIndex == LIMIT_SIMUL_UPDATE_VIEW_OFFSET)
			return new LimitUpgradesRenderer();
		return super.getColumnCellRenderer(columnIndex, table);
	}

    
	private static class LimitUpgradesRenderer extends DefaultVTableCellRenderer
	{
		LimitUpgradesRenderer()
		{
			setHorizontalAlignment(JLabel.RIGHT);
		}
		
		/**
		 * Example: null shows empty text, Integer 0 shows the unlimited-jobs string, and 5 shows
		 * "5". The zero check uses Integer.equals, so only an Integer zero counts.
		 */
		protected void setValue(Object value)
		{
			if ( value == null)
			{
				setText("");
				return;
			}
			else if ( value.equals(Integer.valueOf(0)))
				setText(LocalizedConstants.UNLIMITED_SIMULTANEOUS_JOBS_STR);
			else
				setText(value.toString());
		}
	}

}
