/*
 * Offers a print preview for the action target and shows it in a modal dialog. The action looks up
 * the target's PrintCapable through PrintAction, asks it for print data in the page format from
 * PageSetupAction, and gives that data to PreviewDialog. The dialog draws each page into an image
 * with renderPage and shows it as an icon. Only Printable and Pageable data can be drawn; any
 * other data gives no page.
 */
package vrts.common.utilities.framework;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics2D;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.text.MessageFormat;

import javax.print.DocFlavor;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import vrts.common.utilities.Util;

/**
 * Shows the pages that the print action would print for the current action target (a
 * PrintCapable whose data is a Printable or a Pageable), one page at a time.
 */
public class PrintPreviewAction extends BaseAction implements LocalizedConstants {

    private ActionTarget target;
    private Component parent;

    public PrintPreviewAction(ActionTarget target, Component parent) {
        super(MN_Print_Preview);
        this.target = target;
        this.parent = parent;
        // Sets the first enabled state from the target as it is now.
        updateEnabledState();
    }

    private static boolean previewable(DocFlavor flavor) {
        // These are the only two flavors renderPage can draw.
        return DocFlavor.SERVICE_FORMATTED.PRINTABLE.equals(flavor) || DocFlavor.SERVICE_FORMATTED.PAGEABLE.equals(flavor);
    }

    /**
     * Enables the action when the target can print now in a flavor that can be previewed.
     */
    public void updateEnabledState() {
        PrintCapable printCapable = PrintAction.getPrintCapable(target);
        setEnabled(printCapable != null && printCapable.isPrintCapable() && previewable(printCapable.getDocFlavor()));
    }

    public void actionPerformed(ActionEvent event) {
        PrintCapable printCapable = PrintAction.getPrintCapable(target);
        // Checked again here because the enabled state changes only when updateEnabledState is
        // called.
        if (printCapable == null || !printCapable.isPrintCapable()) {
            return;
        }
        PageFormat format = PageSetupAction.getPageFormat();
        Object data = printCapable.getPrintData(format);
        if (data == null) {
            return;
        }
        Window owner = Util.getWindow(parent);
        // The dialog is application-modal, so setVisible returns only after it closes.
        new PreviewDialog(owner, data, format).setVisible(true);
    }

    /**
     * Draws one page of a Printable or Pageable into an image; null when there is no such page.
     */
    public static BufferedImage renderPage(Object data, PageFormat format, int pageIndex) {
        Printable printable;
        PageFormat pageFormat = format;
        if (data instanceof Pageable) {
            Pageable pageable = (Pageable) data;
            int count = pageable.getNumberOfPages();
            // When the count is UNKNOWN_NUMBER_OF_PAGES the upper bound cannot be checked here, so
            // the printable's NO_SUCH_PAGE answer decides instead.
            if (pageIndex < 0 || (count != Pageable.UNKNOWN_NUMBER_OF_PAGES && pageIndex >= count)) {
                return null;
            }
            printable = pageable.getPrintable(pageIndex);
            // A Pageable may give each page its own format, so that format replaces the one passed
            // in.
            pageFormat = pageable.getPageFormat(pageIndex);
        } else if (data instanceof Printable) {
            printable = (Printable) data;
        } else {
            return null;
        }
        // The image is the whole paper at one pixel per point, rounded up so a fractional size is
        // not cut off; a 595.3-point width gives 596 pixels.
        BufferedImage image = new BufferedImage((int) Math.ceil(pageFormat.getWidth()), (int) Math.ceil(pageFormat.getHeight()),
                BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        try {
            // The white fill stands for the paper, because TYPE_INT_RGB starts black.
            g.setColor(Color.WHITE);
            g.fillRect(0, 0, image.getWidth(), image.getHeight());
            g.setColor(Color.BLACK);
            if (printable.print(g, pageFormat, pageIndex) != Printable.PAGE_EXISTS) {
                return null;
            }
        } catch (PrinterException e) {
            // A failed print is treated like a missing page.
            return null;
        } finally {
            g.dispose();
        }
        return image;
    }

    public void dispose() {
        // Dropping the references lets the target and its window be collected while the action
        // object lives on.
        target = null;
        parent = null;
    }

    /**
     * The preview window: one page with previous, next and close buttons.
     */
    private static class PreviewDialog extends JDialog {
        private final Object data;
        private final PageFormat format;
        private final JLabel pageLabel = new JLabel();
        private final JLabel pageNumber = new JLabel();
        private final JButton previous = new JButton(LB_Previous_Page);
        private final JButton next = new JButton(LB_Next_Page);
        /**
         * Index of the page shown; it changes only when the new page renders.
         */
        private int page = 0;

        PreviewDialog(Window owner, Object data, PageFormat format) {
            super(owner, DG_Print_Preview, ModalityType.APPLICATION_MODAL);
            this.data = data;
            this.format = format;
            JPanel buttons = new JPanel(new FlowLayout(FlowLayout.CENTER));
            JButton close = new JButton(LB_Close);
            buttons.add(previous);
            buttons.add(pageNumber);
            buttons.add(next);
            buttons.add(close);
            previous.addActionListener(e -> showPage(page - 1));
            next.addActionListener(e -> showPage(page + 1));
            close.addActionListener(e -> dispose());
            JPanel pagePanel = new JPanel(new BorderLayout());
            pagePanel.setBackground(Color.GRAY);
            pagePanel.add(pageLabel, BorderLayout.CENTER);
            getContentPane().add(new JScrollPane(pagePanel), BorderLayout.CENTER);
            getContentPane().add(buttons, BorderLayout.SOUTH);
            setDefaultCloseOperation(DISPOSE_ON_CLOSE);
            // Renders page 0 before sizing. If that page cannot be drawn, the label stays empty.
            showPage(0);
            // Width is the paper plus room for the border. Height is capped at 800, and the scroll
            // pane shows the rest.
            setSize(new Dimension((int) format.getWidth() + 60, Math.min(800, (int) format.getHeight() + 100)));
            setLocationRelativeTo(owner);
        }

        private int pageCount() {
            // Returns -1 for a Printable, or for a Pageable whose count is unknown.
            if (data instanceof Pageable && ((Pageable) data).getNumberOfPages() != Pageable.UNKNOWN_NUMBER_OF_PAGES) {
                return ((Pageable) data).getNumberOfPages();
            }
            return -1;
        }

        private void showPage(int index) {
            BufferedImage image = index < 0 ? null : renderPage(data, format, index);
            // A missing page leaves the current page, label and buttons as they were, so Next past
            // the end does nothing.
            if (image == null) {
                return;
            }
            page = index;
            pageLabel.setIcon(new ImageIcon(image));
            int count = pageCount();
            // With a known count the label reads like "2 of 5"; otherwise it shows only the page
            // number.
            pageNumber.setText(count > 0 ? MessageFormat.format(FMT_Page_of, page + 1, count) : String.valueOf(page + 1));
            previous.setEnabled(page > 0);
            // With no known count, Next is enabled only if the following page renders. That page
            // is drawn once here and again when it is shown.
            next.setEnabled(count < 0 ? renderPage(data, format, page + 1) != null : page + 1 < count);
        }

    }
}
