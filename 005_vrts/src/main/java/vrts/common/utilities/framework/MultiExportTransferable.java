/*
 * Joins the texts of several transferables into one text, in array order, reading each through
 * AbstractExportTransferable.getText, and returns the result as a StringReader.
 */
package vrts.common.utilities.framework;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.io.StringReader;

/**
 * Exports several transferables one after the other, each text on its own lines.
 */
public class MultiExportTransferable extends AbstractExportTransferable {

    private final Transferable[] transferables;

    public MultiExportTransferable(Transferable[] transferables) {
        this.transferables = transferables;
    }

    public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException, IOException {
        if (!isDataFlavorSupported(flavor)) {
            throw new UnsupportedFlavorException(flavor);
        }
        StringBuilder sb = new StringBuilder();
        if (transferables != null) {
            for (Transferable t : transferables) {
                // Null entries are skipped, and a null array gives an empty reader.
                if (t == null) {
                    continue;
                }
                String text = getText(t);
                sb.append(text);
                // Ends each text with the line separator unless it already has one, so that the
                // next text starts on a new line. Where the separator is \n, texts "a" and "b\n"
                // give "a\nb\n".
                if (!text.endsWith(System.lineSeparator())) {
                    sb.append(System.lineSeparator());
                }
            }
        }
        return new StringReader(sb.toString());
    }
}
