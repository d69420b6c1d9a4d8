/*
 * Gives the export transferables their single text flavor and reads text back out of any
 * transferable. Subclasses build their text in getTransferData and offer it only in the flavor
 * that getDefaultTextDataFlavor returns. getText first asks for that flavor and then falls back to
 * the string flavor. It drains a Reader result into a String.
 */
package vrts.common.utilities.framework;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.io.IOException;
import java.io.Reader;

/**
 * Base of the export transferables: data offered as plain text read through a java.io.Reader in
 * one flavor, the default text flavor.
 */
public abstract class AbstractExportTransferable implements Transferable {

    private static final DataFlavor DEFAULT_TEXT_FLAVOR = createTextFlavor();

    /**
     * If this MIME type is rejected, the standard string flavor is used instead, so the class
     * still loads.
     */
    private static DataFlavor createTextFlavor() {
        try {
            return new DataFlavor("text/plain; class=java.io.Reader", "Plain Text");
        } catch (IllegalArgumentException e) {
            return DataFlavor.stringFlavor;
        }
    }

    public DataFlavor getDefaultTextDataFlavor() {
        return DEFAULT_TEXT_FLAVOR;
    }

    public DataFlavor[] getTransferDataFlavors() {
        return new DataFlavor[] { getDefaultTextDataFlavor() };
    }

    public boolean isDataFlavorSupported(DataFlavor flavor) {
        return flavor != null && flavor.equals(getDefaultTextDataFlavor());
    }

    /**
     * Reads the text of a transferable in the default text flavor (a Reader or a String).
     */
    public static String getText(Transferable transferable) throws IOException {
        Object data;
        try {
            data = transferable.getTransferData(DEFAULT_TEXT_FLAVOR);
        } catch (java.awt.datatransfer.UnsupportedFlavorException e) {
            try {
                data = transferable.getTransferData(DataFlavor.stringFlavor);
            } catch (java.awt.datatransfer.UnsupportedFlavorException e2) {
                throw new IOException(e2.getMessage());
            }
        }
        if (data instanceof Reader) {
            StringBuilder sb = new StringBuilder();
            char[] buf = new char[4096];
            Reader reader = (Reader) data;
            try {
                int n;
                // The loop stops when read returns -1 at the end of the stream, and the finally
                // block closes the reader even when a read fails.
                while ((n = reader.read(buf)) > 0) {
                    sb.append(buf, 0, n);
                }
            } finally {
                reader.close();
            }
            return sb.toString();
        }
        // A null result gives an empty string; any other object, such as a String, gives its
        // toString.
        return data == null ? "" : data.toString();
    }
}
