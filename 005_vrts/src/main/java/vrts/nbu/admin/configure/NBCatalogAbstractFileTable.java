package vrts.nbu.admin.configure;

import java.awt.ItemSelectable;
import java.awt.event.ActionListener;

/**
 * The editable table of the paths (files and directories) that a catalog
 * backup includes: rows are paths, which can be inserted, listed, selected
 * and removed. Item listeners are told when the selection changes.
 */
public interface NBCatalogAbstractFileTable extends ItemSelectable
{
    public void addActionListener(ActionListener listener);

    public int getRowCount();

    public int[] getSelectedRows();

    /** The paths of all rows, each made absolute. */
    public String[] getAbsolutePaths();

    public void insertRow(int row, String rowDataValue);

    public void removeRows(int[] rows);

    public void removeAllRows();

    public void startEditing(int row);

    public void stopEditing();

    public void initializeRowHeight();

    public void setEnabled(boolean enabled);
}
