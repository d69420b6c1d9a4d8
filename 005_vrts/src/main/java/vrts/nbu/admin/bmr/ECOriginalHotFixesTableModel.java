package vrts.nbu.admin.bmr;

import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.swing.table.VTableEnhancedModel;
import vrts.common.swing.table.VTableModel;
import vrts.nbu.admin.bmr.db.WindowsHotFix;

/**
 * Table model that provides the data for the records in the Windows Hot Fixes table.
 */
public class ECOriginalHotFixesTableModel
						extends BMRBaseTableModel
						implements LocalizedConstants, VTableModel, VTableEnhancedModel {

    /**
     * The order must match the COL_CONFIG_ORIGINALHOTFIXES_* indices below, and getColumnCount is
     * derived from this array.
     */
    private static final String[] columnNames = {
			CH_Name,
			CH_Description,
			CH_DSRRequired
	 };
    
    private static final int COL_CONFIG_ORIGINALHOTFIXES_NAME=0;
    private static final int COL_CONFIG_ORIGINALHOTFIXES_DESCR=1;
    private static final int COL_CONFIG_ORIGINALHOTFIXES_DSRRQ=2;
    
    /**
     * Fixed column identifiers returned by getColumnIdentifier, independent of the localized
     * header text.
     */
    private static final String COL_IDF_NAME="BMRConfigOriginalHotFixName";
    private static final String COL_IDF_DESCR="BMRConfigOriginalHotFixDescr";
    private static final String COL_IDF_DSRRQ="BMRConfigOriginalHotFixDSRRequired";
    
    private static final String BMR_ECORIGINALHOTFIXES_TABLE_MODEL_IDENTIFIER=
    	"BMRECOriginalHotFixesTableModelIdentifier";
    
    /**
     * One icon is loaded when the class loads and shared by every row.
     */
    private static final ImageIcon m_icoHotfix=new ImageIcon(URL_GF_HotFixes);
	
    /**
     * Returns the identifier string for the model instance.
     * 
     * @return The identifier string for the model instance.
     */
    public String getModelIdentifier() {
        return BMR_ECORIGINALHOTFIXES_TABLE_MODEL_IDENTIFIER;
    }
    
    /**
     * Reset the data for the table model. Clears all the data.
     */
    public void reset() {
		m_label.clear();
		fireTableDataChanged();
	}
        
	 public void setRowObject(Object dataObj, int row) {
		// The row must already exist, or setElementAt throws. Only that one row is repainted.
		m_label.setElementAt((WindowsHotFix)dataObj, row);
		fireTableRowsUpdated(row,row);
	 }
    
     /**
     * Returns the number of rows
     *
     * @return number of rows in table
     */
    public int getRowCount() {
    	// A null m_label counts as an empty table.
    	return (m_label == null ? 0 : m_label.size());
    }
    
    /**
     * Returns the value at a given cell
     * @param row Cell's row
     * @param col Cell's column
     * @return Cell's value
     */
    public Object getValueAt( int row, int col ) {
		WindowsHotFix winHotFix=(WindowsHotFix)m_label.elementAt(row);
        
		switch ( col ){
		    case COL_CONFIG_ORIGINALHOTFIXES_NAME:
		        return winHotFix.getName();
		    case COL_CONFIG_ORIGINALHOTFIXES_DESCR: 
		        return winHotFix.getDescription();
		    case COL_CONFIG_ORIGINALHOTFIXES_DSRRQ: 
		        // The boolean is shown as localized Yes/No text, which is why getColumnClass
		        // reports String for every column.
		        return winHotFix.getRequired()?LB_Yes:LB_No;
			default: return null; 
		}
    }
    
	public Icon getSmallIcon(int rowIndex) {
		return m_icoHotfix;
	}
	  
	public int getColumnCount() {
		return columnNames.length;
	}
	
    /**
     * Gets the column name that is currently positioned at 'col' as a string
     * @param col  Column position
     * @return Name of the column
     */
    public String getColumnName( int col ) {
		return columnNames[col];
    }
    
	 public Class getColumnClass( int col ) {
		return String.class;
	 }
	 
    /**
     * Indicates whether a certain cell is editable. No cell is editable.
     *
     * @param r Currently ignored
     * @param c  Currently ignored
     * @return false
     */
    public boolean isCellEditable( int r, int c ) {
		return false;
    }
    
    public void addRows(Vector vecWindowsHotFixes ) {
		// Appends to the existing rows. Call reset first to replace them. One change event covers
		// the whole batch.
		m_label.addAll(vecWindowsHotFixes);
		fireTableDataChanged();
    }
    
	 public String getColumnIdentifier(int idx){
		switch(idx){
		    case COL_CONFIG_ORIGINALHOTFIXES_NAME:return COL_IDF_NAME;
		    case COL_CONFIG_ORIGINALHOTFIXES_DESCR:return COL_IDF_DESCR;
		    case COL_CONFIG_ORIGINALHOTFIXES_DSRRQ:return COL_IDF_DSRRQ;
		}
		// An unknown column index yields null.
		return null;
    }
}
