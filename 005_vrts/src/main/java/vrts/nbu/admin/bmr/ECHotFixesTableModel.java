package vrts.nbu.admin.bmr;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.swing.table.VTableEnhancedModel;
import vrts.common.swing.table.VTableModel;

public class ECHotFixesTableModel extends BMRBaseTableModel implements LocalizedConstants, VTableModel, VTableEnhancedModel {
    
    //strings for columns name
    private static final String[] columnNames = {CH_Name, CH_Description};
    
    // Table Column Identifiers
    private static final int COL_CONFIG_HOTFIXES_NAME = 0 ;
    /**
     * These indexes must follow the order of columnNames, which is also used by getColumnName and
     * getValueAt.
     */
    private static final int COL_CONFIG_HOTFIXES_DESCR = 1 ;
    
    /** Column Keys String Identifiers */
    private static final String COL_IDF_NAME = "BMRConfigHotFixName";
    private static final String COL_IDF_DESCR = "BMRConfigHotFixDescr";
    
    // Table Identifier
    private static final String BMR_ECHOTFIXES_TABLE_MODEL_IDENTIFIER = "BMRECHotFixesTableModelIdentifier";
    
    // icon
    private static final ImageIcon m_icoHotfix = new ImageIcon ( URL_GF_HotFixes );
    
    /** returns well defined Identifier for the ECHotFixesTableModel class
     * @return String
     */
    public String getModelIdentifier() {
        // This is a fixed string, so every instance shares one identifier.
        return BMR_ECHOTFIXES_TABLE_MODEL_IDENTIFIER;
    }
    
    public void  reset(){
        
        m_label.clear();
        fireTableDataChanged();
    }
    
    /** Returns the object at the given row
     *
     * @param rowIndex Row number
     * @return Object requested
     */
    public Object getRowObject(int rowIndex) {
        return m_label.elementAt(rowIndex);
    }
    
    public void setRowObject(Object dataObj, int row) {
        // Rows must be db.Package objects. The update event repaints only the replaced row.
        m_label.setElementAt((vrts.nbu.admin.bmr.db.Package) dataObj, row);
        
        fireTableRowsUpdated(row, row);
    }
    
    /** Returns key for the row
     *
     * @return Object
     * @param rowIndex int
     */
    public Object getRowKey(int rowIndex) {
        // The key is simply the row index, so it shifts when rows are inserted or removed ahead of
        // this one.
        return new Integer(rowIndex);
    }
    
    /** Returns number of rows in the table
     * @return int
     */
    public int getRowCount () {
        // A null row vector counts as zero rows.
        return (m_label == null)? 0 : m_label.size();
    }
    
    /** Method return values for columns
     * @return Object
     * @param col int
     * @param row int
     */
    public Object getValueAt (int row, int col) {
        // get object from row object vector
        vrts.nbu.admin.bmr.db.Package packag = (vrts.nbu.admin.bmr.db.Package)
        m_label.elementAt(row);
        switch (col) {
            
            case COL_CONFIG_HOTFIXES_NAME :
                
                return packag.getName();
                
            case COL_CONFIG_HOTFIXES_DESCR :
                
                return packag.getDescription();
                
            default :
                
		    // An index other than 0 or 1 yields an empty cell.
		    return null;
        }
        
    } // getValueAt
    
    
    /**
     * getSmallIcon
     * Returns the appropriate icon for display in the table row
     * @param	rowIndex	row index
     * @return	icon		ImageIcon
     */
    public Icon getSmallIcon( int rowIndex )
    {
        return m_icoHotfix;
    }
    
    /** Returns number of columns in this table model
     * @return int
     */
    public int getColumnCount () {
        return columnNames.length;
    }
    
    /**
     *  Returns column name for given column
     * @return String
     */
    public String getColumnName (int columnIndex) {
        return columnNames[columnIndex] ;
    }
    
    /**
     *  Returns column class for given column
     * @return Class
     */
    public Class getColumnClass( int col )
    {
        // Both columns hold the package name or description as returned by db.Package.
        return String.class;
        
    } // getColumnClass
    
    public boolean isCellEditable(int r,int c)
    {
        
        // Hot fix rows are display only, and no cell accepts edits.
        return false;
    }
    
    /** returns identifier for TableColumnModel Columns
     *
     * @param idx Column index
     * @return String identifier of column
     * @see BMRBaseTableModel#getModelIdentifier
     *
     */
    public String getColumnIdentifier(int idx)
    {
        
        switch( idx )
        {
            
            case COL_CONFIG_HOTFIXES_NAME:
                return COL_IDF_NAME;
                
            case COL_CONFIG_HOTFIXES_DESCR:
                return COL_IDF_DESCR;
                
        } // switch
        
        return null;
        
    } // getColumnIdentifier
    
}
