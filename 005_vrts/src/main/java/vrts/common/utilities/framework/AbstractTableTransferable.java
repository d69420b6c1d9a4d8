package vrts.common.utilities.framework;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.io.StringReader;

import javax.swing.JComponent;

/**
 * Exports a table: the title, a header line and one line per row (only the selected rows when
 * getSelectedRows gives any), the cells separated by tabs.
 */
public abstract class AbstractTableTransferable extends AbstractExportTransferable {

    public abstract String getTitle();

    public abstract int getColumnCount();

    public abstract String getColumnName(int columnIndex);

    public abstract int getRowCount();

    public abstract String getStringValueAt(int rowIndex, int columnIndex);

    /** The selected rows; null or empty exports all rows. */
    public abstract int[] getSelectedRows();

    /** The component that edits a filter of the exported data; none here. */
    public JComponent getFilterEditorComponent() {
        return null;
    }

    public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException, IOException {
        if (!isDataFlavorSupported(flavor)) {
            throw new UnsupportedFlavorException(flavor);
        }
        String nl = System.lineSeparator();
        StringBuilder sb = new StringBuilder();
        String title = getTitle();
        if (title != null) {
            sb.append(title).append(nl);
        }
        int columns = getColumnCount();
        for (int c = 0; c < columns; c++) {
            if (c > 0) {
                sb.append('\t');
            }
            String name = getColumnName(c);
            sb.append(name == null ? "" : name);
        }
        sb.append(nl);
        int[] rows = getSelectedRows();
        if (rows == null || rows.length == 0) {
            rows = new int[getRowCount()];
            for (int r = 0; r < rows.length; r++) {
                rows[r] = r;
            }
        }
        for (int r : rows) {
            for (int c = 0; c < columns; c++) {
                if (c > 0) {
                    sb.append('\t');
                }
                String value = getStringValueAt(r, c);
                sb.append(value == null ? "" : value);
            }
            sb.append(nl);
        }
        return new StringReader(sb.toString());
    }
}
