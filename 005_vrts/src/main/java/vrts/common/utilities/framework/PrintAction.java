/*
 * actionPerformed resolves the target to a PrintCapable and gets its DocFlavor and its print data,
 * laid out for PageSetupAction's shared page format. It then looks up the print services that
 * accept that flavor and picks one through the print dialog, or without a dialog when headless.
 * Finally, print sends the data as a SimpleDoc. The constructor sets the enabled state once, so
 * the owner calls updateEnabledState whenever the target's content changes. After dispose, every
 * action does nothing because the target resolves to null.
 */
package vrts.common.utilities.framework;

import java.awt.Component;
import java.awt.GraphicsEnvironment;
import java.awt.event.ActionEvent;
import java.text.MessageFormat;

import javax.print.Doc;
import javax.print.DocFlavor;
import javax.print.DocPrintJob;
import javax.print.PrintException;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.ServiceUI;
import javax.print.SimpleDoc;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.swing.JOptionPane;

/**
 * Prints the current action target (a PrintCapable) through javax.print: the user picks the
 * printer, and the target's print data is sent in its DocFlavor with the page format of the page
 * setup.
 */
public class PrintAction extends BaseAction implements LocalizedConstants {

    /**
     * Read afresh on each call, so what gets printed is whatever the target holds at that moment.
     */
    private ActionTarget target;
    private Component parent;

    public PrintAction(ActionTarget target, Component parent) {
        super(MN_Print);
        this.target = target;
        this.parent = parent;
        updateEnabledState();
    }

    /**
     * Null when the target is null, holds null, or holds something that is not a PrintCapable.
     */
    static PrintCapable getPrintCapable(ActionTarget target) {
        Object object = target == null ? null : target.getTarget();
        return object instanceof PrintCapable ? (PrintCapable) object : null;
    }

    /**
     * Enables the action when the target can print now.
     */
    public void updateEnabledState() {
        PrintCapable printCapable = getPrintCapable(target);
        setEnabled(printCapable != null && printCapable.isPrintCapable());
    }

    public void actionPerformed(ActionEvent event) {
        PrintCapable printCapable = getPrintCapable(target);
        // Checked again because the enabled state is only as current as the last
        // updateEnabledState call.
        if (printCapable == null || !printCapable.isPrintCapable()) {
            return;
        }
        DocFlavor flavor = printCapable.getDocFlavor();
        Object data = printCapable.getPrintData(PageSetupAction.getPageFormat());
        // With no flavor or no data there is nothing to print, so it returns without a message.
        if (flavor == null || data == null) {
            return;
        }
        PrintRequestAttributeSet attributes = new HashPrintRequestAttributeSet();
        // The same attribute set goes to the dialog, which updates it with the user's choices, and
        // then to print.
        PrintService[] services = PrintServiceLookup.lookupPrintServices(flavor, attributes);
        if (services.length == 0) {
            JOptionPane.showMessageDialog(parent, ERR_No_Printer, DG_Print, JOptionPane.ERROR_MESSAGE);
            return;
        }
        PrintService defaultService = PrintServiceLookup.lookupDefaultPrintService();
        PrintService service;
        if (GraphicsEnvironment.isHeadless()) {
            // ServiceUI.printDialog throws HeadlessException without a display, so here the
            // default service is used, or else the first one found.
            service = defaultService != null ? defaultService : services[0];
        } else {
            // 50, 50 is where the dialog appears. It returns null when the user cancels.
            service = ServiceUI.printDialog(parent == null ? null : parent.getGraphicsConfiguration(), 50, 50,
                    services, defaultService, flavor, attributes);
        }
        if (service == null) {
            return;
        }
        try {
            print(service, flavor, data, attributes);
        } catch (PrintException e) {
            JOptionPane.showMessageDialog(parent, MessageFormat.format(FMT_Print_Failed, e.getMessage()), DG_Print,
                    JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Sends the data in the given flavor to the print service.
     */
    public static void print(PrintService service, DocFlavor flavor, Object data, PrintRequestAttributeSet attributes)
            throws PrintException {
        DocPrintJob job = service.createPrintJob();
        // The document has no attributes of its own; the request attributes go with the job.
        Doc doc = new SimpleDoc(data, flavor, null);
        job.print(doc, attributes);
    }

    public void dispose() {
        // Drops both references, so the action holds neither the target nor the window.
        target = null;
        parent = null;
    }
}
