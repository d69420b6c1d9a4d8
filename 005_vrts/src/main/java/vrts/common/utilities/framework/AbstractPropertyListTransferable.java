/*
 * Builds a two-column plain-text list of key/value pairs for export. getTransferData asks the
 * subclass for the title, the size, the keys and the values. It makes one pass to find the widest
 * key and a second pass to write aligned lines, then returns the text as a StringReader.
 */
package vrts.common.utilities.framework;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.io.StringReader;

/**
 * Exports a list of properties: the title, then one "key: value" line per property with the keys
 * padded to one width.
 */
public abstract class AbstractPropertyListTransferable extends AbstractExportTransferable {

    public abstract String getTitle();

    public abstract int getSize();

    public abstract String getStringKeyAt(int index);

    public abstract String getStringElementAt(int index);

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
        int size = getSize();
        // A null key counts as zero width here and is written as an empty key below.
        int width = 0;
        for (int i = 0; i < size; i++) {
            String key = getStringKeyAt(i);
            width = Math.max(width, key == null ? 0 : key.length());
        }
        for (int i = 0; i < size; i++) {
            String key = getStringKeyAt(i);
            if (key == null) {
                key = "";
            }
            sb.append("  ").append(key).append(':');
            // Pads after the colon so the values line up: with keys "a" and "host", the width is 4
            // and the lines read "  a:    v" and "  host: v".
            for (int p = key.length(); p < width; p++) {
                sb.append(' ');
            }
            String value = getStringElementAt(i);
            sb.append(' ').append(value == null ? "" : value).append(nl);
        }
        return new StringReader(sb.toString());
    }
}
