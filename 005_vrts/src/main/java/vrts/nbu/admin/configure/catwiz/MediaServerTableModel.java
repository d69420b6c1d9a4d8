/*
 * Table model that keeps its rows as ServerTableEntry objects in a Vector and shows each row's
 * text in one column. Rows are appended with addRow and dropped all at once by reset. The check
 * state of each row is kept on the entry's isSelected field, which setSelected and isSelected
 * write and read, and every cell is read-only.
 */
package vrts.nbu.admin.configure.catwiz;

import java.util.Vector;

import vrts.common.swing.table.CheckBoxTableMap;
import vrts.nbu.admin.configure.LocalizedStrings;

/**
 * Table model listing media servers, each with a selection check box.
 *
 */


public class MediaServerTableModel extends CheckBoxTableMap
implements NBCatalogConfigWizardConstants, LocalizedStrings
{

    /**
     * One header, so getColumnCount returns 1.
     */
    private String[] columnNames = { CH_CatPathsWiz_Panel0 };
    private Vector dataVector = new Vector();

    public MediaServerTableModel()
    {
        super();
    }

    public void reset()
    {
        dataVector.clear();
    }

    public Object getRowObject(int rowIndex)
    {
        // An index at or past the row count yields null instead of an entry.
        if( rowIndex < getRowCount() )
        {
            return ((ServerTableEntry)dataVector.elementAt(rowIndex));
        }
        else
            return null;
    }
    public int getRowCount()
    {
        return (dataVector == null)? 0: dataVector.size();
    }

    public Object  getValueAt(int row,int col)
    {
        if( row < getRowCount() )
        {
            // The column index is ignored, so every column shows the entry's text.
            return ((ServerTableEntry)dataVector.elementAt(row)).text;
        }
        else
            return null;
    }

    public int getColumnCount()
    {  return columnNames.length;  }

    public String getColumnName(int columnIndex)
    { return columnNames[columnIndex]; }

    public void addRow(ServerTableEntry sE)
    { dataVector.addElement(sE); }

    public Class getColumnClass(int column)
    {
        try{ return String.class;} catch(Exception e){ return Object.class;}
    }

    public boolean isCellEditable(int r,int c)
    { return false; }

    public void setSelected(boolean selected , int row)
    {
        ServerTableEntry value = (ServerTableEntry)getRowObject(row);
        value.isSelected = selected;
    }
    /**
     * The column index is ignored, so the flag belongs to the whole row.
     */
    public boolean isSelected(int row ,int col)
    {
        ServerTableEntry value = (ServerTableEntry)getRowObject(row);
        return value.isSelected;
    }
} // class MediaServerTableModel
