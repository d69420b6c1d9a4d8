package vrts.common.utilities.framework;

import java.awt.print.PageFormat;

import javax.print.DocFlavor;

/**
 * Something that can be printed through javax.print: the flavor of its print data and the data
 * for a page format (for example a Printable for DocFlavor.SERVICE_FORMATTED.PRINTABLE).
 */
public interface PrintCapable {

    boolean isPrintCapable();

    DocFlavor getDocFlavor();

    Object getPrintData(PageFormat pageFormat);
}
