package vrts.common.utilities.framework;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.print.PageFormat;
import java.awt.print.PrinterJob;

/**
 * Lets the user choose the page format that the print and print preview actions use; the format
 * is shared by all windows.
 */
public class PageSetupAction extends BaseAction implements LocalizedConstants {

    private static PageFormat pageFormat = null;

    public PageSetupAction(Frame parent) {
        super(MN_Page_Setup);
    }

    /**
     * The page format chosen by the user, or the default one.
     */
    public static synchronized PageFormat getPageFormat() {
        if (pageFormat == null) {
            pageFormat = PrinterJob.getPrinterJob().defaultPage();
        }
        return pageFormat;
    }

    public static synchronized void setPageFormat(PageFormat format) {
        pageFormat = format;
    }

    public void actionPerformed(ActionEvent event) {
        PrinterJob job = PrinterJob.getPrinterJob();
        PageFormat chosen = job.pageDialog(getPageFormat());
        setPageFormat(chosen);
    }

    /** Nothing to release: the page dialog has no owner window. */
    public void dispose() {
    }
}
