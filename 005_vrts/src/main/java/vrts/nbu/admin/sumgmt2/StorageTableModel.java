/*
 * Presents an array of UIObject as a one-column Swing table of display names, taking each row's
 * icon from the object itself. setData replaces the array and fires a full change event, and a
 * null array shows zero rows. The object itself serves as both the row key and the row object.
 */
package vrts.nbu.admin.sumgmt2;

import javax.swing.Icon;

import vrts.common.swing.VMultiViewIconModel;
import vrts.common.swing.VMultiViewModel;
import vrts.common.utilities.framework.BaseInfoTableModel;
import vrts.common.utilities.framework.UIObject;
import vrts.shared.admin.StorageUnitConstants;

/**
 * Table model listing storages by display name.
 */
 class StorageTableModel
	extends BaseInfoTableModel
    implements LocalizedConstants, StorageUnitConstants,VMultiViewModel, VMultiViewIconModel
{

	/**
	 * Null until setData is called; getRowCount treats null as zero rows, while the other
	 * accessors index the array directly.
	 */
	private UIObject[] storages_ = null;
	
	/**
	 * One-entry parallel arrays, so getColumnCount returns 1.
	 */
	private static String columnIDs[] = new String[1];
	private static String columnHeaders[] = new String[1];
    static 
    {
        columnIDs[0] = "CH_Storage";
        columnHeaders[0] = CH_Storage;

        
	}

    public StorageTableModel() 
    {
		super();
	}

    public void setData(UIObject[] storages) 
    {
        this.storages_ = storages;
        fireTableDataChanged();
    }


    // VMultiViewIconModel Implementation
    public Icon getSmallIcon(int rowIndex) 
	{
        // The object's icon is cast to Icon, so getIcon must return an Icon for every row.
        return (Icon)storages_[rowIndex].getIcon();
	}
	
    public Icon getLargeIcon(int rowIndex) 
	{
        return getSmallIcon(rowIndex);
	}

    // Table Model overriden methods
    public Class getColumnClass(int column) 
    { 
		// The only branch is default, so every column reports String.
		switch (column)
		{
			default :  
				return String.class;
		}
    }
    
    public int getRowCount()
    {
	  if(storages_ == null) return 0;  
      return storages_.length;
    }
    public int getColumnCount()
    {
      return columnHeaders.length;
    }
    
    public String getColumnName(int column)
    {
       return columnHeaders[column];
    }
    
    public Object getValueAt(int row,int column)
    {
        
        switch (column)
        {
            case 0 :    { 
                    // Get the storage display name
                    return( (Object) getCollatableString((String)storages_[row].getDisplayName()));
                }
            // Any column other than 0 shows a single space.
            default : return (Object) " ";
        }
    }

    /* object accessors */
    public String getModelIdentifier()
	{
        return getClass().getName();
	}

    public String getColumnIdentifier(int column)
	{
        return columnIDs[column];
	}

    public Object getRowKey(int row)
	{
        // The object itself is the key, so keys compare by UIObject's equality.
        return storages_[row];
	}
	
    public Object getRowObject(int row) 
	{
        return (Object) storages_[row];
	}

}
