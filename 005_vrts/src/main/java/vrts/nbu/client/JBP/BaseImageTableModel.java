/*
 * Supplies the shared storage and behaviour for read-only Swing table models that show one backup
 * image per row. Subclasses fill columnHeaders and columnClasses in their constructors and supply
 * the column count and cell values. setData swaps in a new image array and refreshes every
 * listening view.
 */
package vrts.nbu.client.JBP;

import javax.swing.Icon;
import javax.swing.table.AbstractTableModel;

import vrts.nbu.admin.icache.bar.dto.BackupImage;

abstract class BaseImageTableModel extends AbstractTableModel
{
    /**
     * Starts as an empty array so getRowCount returns zero before setData is called; passing null
     * to setData would make getRowCount throw.
     */
    protected BackupImage[] images_ = new BackupImage[0];
    /**
     * Both arrays are indexed directly by column number, so a subclass must fill them before use,
     * and an out-of-range column throws.
     */
    protected String[] columnHeaders;
    protected Class[] columnClasses;

    public abstract int getColumnCount();
    public abstract Object getValueAt(int row, int column);

    public int getRowCount()
    {
        return images_.length;
    }

    public String getColumnName(int column)
    {
        return columnHeaders[column];
    }

    public void setValueAt( Object value, int row, int col )
    {
        fireTableCellUpdated(row, col);
    }

    public void setData( BackupImage[] images )
    {
        images_ = images;
        // A full data-changed event is needed because the row count may differ from the previous
        // array.
        fireTableDataChanged();
    }

    /**
     * setIconAt(), getIcon() -
     *  these models show no icons, so setIconAt() does nothing
     *  and getIcon() always returns null.
     */
    public void setIconAt(Icon icon, int row)
    { }    
    public Icon getIcon(int rowIndex) { return null; }

    public Class getColumnClass(int column)
    {
        return columnClasses[column];
    }
    public boolean isCellEditable(int row, int column)
    { return false; }
    /**
     * The row must lie in 0 to getRowCount()-1, or an ArrayIndexOutOfBoundsException is thrown.
     */
    public BackupImage getRowObject(int row)
    {
        return images_[row];
    }

}
