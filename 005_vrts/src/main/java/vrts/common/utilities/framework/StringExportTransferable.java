package vrts.common.utilities.framework;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.io.StringReader;

/**
 * Exports a fixed text; subclasses may set the string just before the data is read.
 */
public class StringExportTransferable extends AbstractExportTransferable {

    protected String string;

    public StringExportTransferable(String string) {
        this.string = string;
    }

    public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException, IOException {
        if (!isDataFlavorSupported(flavor)) {
            throw new UnsupportedFlavorException(flavor);
        }
        return new StringReader(string == null ? "" : string);
    }
}
