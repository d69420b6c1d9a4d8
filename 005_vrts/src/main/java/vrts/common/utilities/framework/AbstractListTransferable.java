package vrts.common.utilities.framework;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.io.StringReader;

import javax.swing.JComponent;

/**
 * Exports a list: the title, then one indented line per element (only the selected ones when
 * getSelectedIndices gives any).
 */
public abstract class AbstractListTransferable extends AbstractExportTransferable {

    public abstract String getTitle();

    public abstract int getSize();

    public abstract String getStringElementAt(int index);

    /** The selected elements, or null for all. */
    public abstract int[] getSelectedIndices();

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
        int[] selected = getSelectedIndices();
        if (selected == null || selected.length == 0) {
            int size = getSize();
            for (int i = 0; i < size; i++) {
                sb.append("  ").append(getStringElementAt(i)).append(nl);
            }
        } else {
            for (int i : selected) {
                sb.append("  ").append(getStringElementAt(i)).append(nl);
            }
        }
        return new StringReader(sb.toString());
    }
}
