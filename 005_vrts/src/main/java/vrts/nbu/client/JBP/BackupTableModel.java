package vrts.nbu.client.JBP;

import java.util.Date;

public class BackupTableModel extends BaseTableModel
{
    /**
     *
     * BackupTableModel.
     *
     * This is a model that can be used by the BaseTable for backup files.
     *
     */
	protected static final int COL_BACKUP_NAME    		= 0;
	protected static final int COL_BACKUP_SIZE        	= 1;
	protected static final int COL_BACKUP_MOD       	= 2;
	protected static final int NUM_BACKUP_COLUMNS 		= 3;
	
    // class attr
    private static Class[] columnClasses = new Class[NUM_BACKUP_COLUMNS];
    /**
     * Indexed by the COL_ constants, so NUM_BACKUP_COLUMNS must cover them all.
     */
    static
    {
		columnClasses[COL_BACKUP_NAME] = BackupFileObject.class;
		columnClasses[COL_BACKUP_SIZE] = Long.class;
		columnClasses[COL_BACKUP_MOD] = Date.class;
    }

    public BackupTableModel()
    {
        super();
		// Column IDs and headers use the same COL_ indexes as columnClasses.
		columnIDs = new String[NUM_BACKUP_COLUMNS];
		columnIDs[COL_BACKUP_NAME] = "CH_BACKUP_NAME";
		columnIDs[COL_BACKUP_SIZE] = "CH_BACKUP_SIZE";
		columnIDs[COL_BACKUP_MOD] = "CH_BACKUP_MOD";
		columnHeaders = new String[NUM_BACKUP_COLUMNS];
		columnHeaders[COL_BACKUP_NAME] = LAB_NAME_C;
		columnHeaders[COL_BACKUP_SIZE] = LAB_SIZE_C;
		columnHeaders[COL_BACKUP_MOD] = LAB_MOD_C;
    }


	public int getColumnCount()
	{
		return NUM_BACKUP_COLUMNS;
	}


	public Object getValueAt(int row, int column)
	{
		// Every data row must be a BackupFileObject, or this cast fails.
		BackupFileObject backupFile = (BackupFileObject) data_[row];

		switch (column)
		{
			// A column outside 0..2 shows an empty string.
			default:
				return "";

			case COL_BACKUP_NAME:
				return backupFile;

			case COL_BACKUP_SIZE:
				return backupFile.m_fileSize;

			// Seconds are multiplied by 1000 for Date's milliseconds, e.g. 1,000,000,000 s becomes
			// 1,000,000,000,000 ms.
			case COL_BACKUP_MOD:
				// modification time is kept in seconds
				return  new Date(backupFile.m_rawModified.longValue() * 1000L);
		}
	}
	

    /**
     *
     * This returns the class corresponding to the column in question.
     * You can override it if necessary.
     */
    public Class getColumnClass(int column)
    {
        // The column must be 0..2; any other index is out of the array's bounds.
        return columnClasses[column];
    }
	

    public String getColumnName(int column)
    {
        return columnHeaders[column];
    }

 
    /**
     *
     * Provide an identifier for the column; this model uses the column header.
     *
     */
    public String getColumnIdentifier(int column)
    {
        return columnHeaders[column];
    }
    

    /**
     *
     * Provide the identifier of this model.
     *
     */
    public String getModelIdentifier()
    {
        return "BackupTableModel";
    }
}
