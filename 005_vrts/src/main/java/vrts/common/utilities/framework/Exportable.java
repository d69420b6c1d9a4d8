package vrts.common.utilities.framework;

import java.awt.datatransfer.Transferable;

/**
 * Something whose shown data can be exported: isExportable tells whether it can now, and
 * getTransferable gives the data (see AbstractExportTransferable).
 */
public interface Exportable {

    boolean isExportable();

    Transferable getTransferable();
}
