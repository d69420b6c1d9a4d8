/*
 * Edits a table cell that holds a Vector by showing it in a JList inside a scroll pane. The
 * JCheckBox passed to the superclass is never returned as the editor; the scroll pane is.
 */
package vrts.nbu.admin.bmr;

import java.awt.Component;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JTable;

// This is the I/F cell editor...
class MyJListEditor extends DefaultCellEditor
{
    protected JScrollPane scrollpane;

    protected JList       list;

    protected Vector      v;

    public MyJListEditor()
    {
        super(new JCheckBox());

        scrollpane = new JScrollPane();
        list = new JList();
        scrollpane.getViewport().add(list);
    }

    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected,
                                                 int row, int column)
    {
        // The cell value must be a Vector, or the cast throws.
        list.setListData((Vector) value);
        v = (Vector) value;
        return scrollpane;
    }

    public Object getCellEditorValue()
    {
        // Returns the same Vector the cell held; the list does not change it.
        return (Object) v;
    }

    /**
     * Width of 15 zero digits plus 35 pixels; with a 7-pixel digit that gives 140.
     */
    public int getPrefIPCellWidth()
    {
        int width = list.getFontMetrics(list.getFont()).charWidth('0');
        return (width * 15 + 35);
    }
}
