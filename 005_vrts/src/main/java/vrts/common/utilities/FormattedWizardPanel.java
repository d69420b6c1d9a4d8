package vrts.common.utilities;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;
import java.awt.Image;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;

/**
 * A wizard page laid out as: a header (main header, sub header and an optional image), then the
 * body header text, the body (setBody) and a footer text.
 */
public class FormattedWizardPanel extends LightWizardPanel {

    private final JLabel mainHeaderLabel = new JLabel();
    private final MultilineLabel subHeaderLabel = new MultilineLabel();
    private final MultilineLabel bodyHeaderLabel = new MultilineLabel();
    private final MultilineLabel footerLabel = new MultilineLabel();
    private final JPanel bodyHolder = new JPanel(new BorderLayout());
    private final JPanel center = new JPanel(new BorderLayout(0, 5));
    private final JPanel footerHolder = new JPanel(new BorderLayout());

    /** The area of the page below the header: main text, body and footer. */
    protected final JPanel mainPanel = center;

    private final DefaultWizardPanelArgSupplier wizard;

    public FormattedWizardPanel(int id, Image image, DefaultWizardPanelArgSupplier wizard,
            String mainHeader, String subHeader) {
        this(id, image, wizard, mainHeader, subHeader, null, null, null, 0);
    }

    public FormattedWizardPanel(int id, Image image, DefaultWizardPanelArgSupplier wizard,
            String mainHeader, String subHeader, String mainText) {
        this(id, image, wizard, mainHeader, subHeader, mainText, null, null, 0);
    }

    public FormattedWizardPanel(int id, DefaultWizardPanelArgSupplier wizard, String mainHeader,
            String subHeader, String mainText) {
        this(id, null, wizard, mainHeader, subHeader, mainText, null, null, 0);
    }

    public FormattedWizardPanel(int id, DefaultWizardPanelArgSupplier wizard, String mainHeader,
            String subHeader, String mainText, String footer) {
        this(id, null, wizard, mainHeader, subHeader, mainText, footer, null, 0);
    }

    public FormattedWizardPanel(int id, Image image, DefaultWizardPanelArgSupplier wizard,
            String mainHeader, String subHeader, String mainText, String footer) {
        this(id, image, wizard, mainHeader, subHeader, mainText, footer, null, 0);
    }

    /**
     * @param margin margin around the main text and body
     * @param headerGap space between the header and the main text, in pixels
     * @param bodyGap space between the main text and the body, in pixels
     */
    public FormattedWizardPanel(int id, Image image, DefaultWizardPanelArgSupplier wizard,
            String mainHeader, String subHeader, String mainText, java.awt.Insets margin,
            int headerGap, int bodyGap) {
        this(id, image, wizard, mainHeader, subHeader, mainText, null, null, headerGap);
        ((BorderLayout) center.getLayout()).setVgap(Math.max(0, bodyGap));
        if (margin != null) {
            center.setBorder(BorderFactory.createEmptyBorder(margin.top, margin.left,
                    margin.bottom, margin.right));
        }
    }

    /**
     * @param id page id
     * @param image image at the right of the header, or null
     * @param wizard the wizard (or what stands for it)
     * @param mainHeader bold title of the page
     * @param subHeader text under the title
     * @param mainText text above the body
     * @param footer text under the body
     * @param postScript text under the footer
     * @param headerGap space between header and main text, in pixels
     */
    public FormattedWizardPanel(int id, Image image, DefaultWizardPanelArgSupplier wizard,
            String mainHeader, String subHeader, String mainText, String footer,
            String postScript, int headerGap) {
        super(id);
        this.wizard = wizard;
        setLayout(new BorderLayout(0, Math.max(0, headerGap)));

        JPanel header = new JPanel(new BorderLayout(5, 3));
        header.setBorder(BorderFactory.createEmptyBorder(8, 10, 8, 10));
        Font f = mainHeaderLabel.getFont();
        if (f != null) {
            mainHeaderLabel.setFont(f.deriveFont(Font.BOLD));
        }
        JPanel texts = new JPanel(new BorderLayout(0, 3));
        texts.add(mainHeaderLabel, BorderLayout.NORTH);
        texts.add(subHeaderLabel, BorderLayout.CENTER);
        header.add(texts, BorderLayout.CENTER);
        if (image != null) {
            header.add(new JLabel(new ImageIcon(image)), BorderLayout.EAST);
        }
        JPanel north = new JPanel(new BorderLayout());
        north.add(header, BorderLayout.CENTER);
        north.add(new JSeparator(), BorderLayout.SOUTH);
        add(north, BorderLayout.NORTH);

        center.setBorder(BorderFactory.createEmptyBorder(5, 10, 5, 10));
        center.add(bodyHeaderLabel, BorderLayout.NORTH);
        center.add(bodyHolder, BorderLayout.CENTER);
        JPanel bottom = new JPanel(new BorderLayout(0, 3));
        footerHolder.add(footerLabel, BorderLayout.CENTER);
        bottom.add(footerHolder, BorderLayout.NORTH);
        if (postScript != null) {
            bottom.add(new MultilineLabel(postScript), BorderLayout.SOUTH);
        }
        center.add(bottom, BorderLayout.SOUTH);
        add(center, BorderLayout.CENTER);

        setMainHeader(mainHeader);
        setSubHeader(subHeader);
        setBodyHeader(mainText);
        setFooter(footer);
    }

    public void setMainHeader(String text) {
        mainHeaderLabel.setText(text);
        mainHeaderLabel.setVisible(text != null && text.length() > 0);
    }

    public void setSubHeader(String text) {
        subHeaderLabel.setText(text);
        subHeaderLabel.setVisible(text != null && text.length() > 0);
    }

    private void setBodyHeader(String text) {
        bodyHeaderLabel.setText(text);
        bodyHeaderLabel.setVisible(text != null && text.length() > 0);
    }

    private void setFooter(String text) {
        footerLabel.setText(text);
        footerLabel.setVisible(text != null && text.length() > 0);
    }

    /** Same as setBodyHeader: the text above the body. */
    public void setMainText(String text) {
        setBodyHeader(text);
    }

    /** Same as setFooter: the text under the body. */
    public void setFooterText(String text) {
        setFooter(text);
    }

    /** Puts the component under the body in place of the footer text. */
    public void setFooterComponent(java.awt.Component footer) {
        footerHolder.removeAll();
        footerHolder.add(footer == null ? footerLabel : footer, BorderLayout.CENTER);
        footerHolder.revalidate();
        footerHolder.repaint();
    }

    /** With show, Cancel reads Close (for a page after the work is done). */
    public void showCloseButton(boolean show) {
        cancelButton.setText(show ? "Close" : LightWizard.BT_Cancel);
    }

    /**
     * Sets the wait or the default cursor on the page's window; answers the window's previous
     * cursor, or null when the page is in no window.
     */
    public java.awt.Cursor showWaitCursor(boolean wait) {
        java.awt.Window w = Util.getWindow(this);
        if (w == null) {
            return null;
        }
        java.awt.Cursor old = w.getCursor();
        w.setCursor(wait ? waitCursor : defaultCursor);
        return old;
    }

    /** Makes the page's wrapping labels wrap again (after the page width changed). */
    public void invalidateMultilineLabels() {
        invalidateLabels(this);
        revalidate();
    }

    private static void invalidateLabels(java.awt.Container c) {
        for (java.awt.Component child : c.getComponents()) {
            if (child instanceof MultilineLabel) {
                child.invalidate();
            } else if (child instanceof java.awt.Container) {
                invalidateLabels((java.awt.Container) child);
            }
        }
    }

    /**
     * Before the page has a body (while a page builds its body from its own size), at least the
     * width the wizard gives its pages.
     */
    @Override
    public java.awt.Dimension getPreferredSize() {
        java.awt.Dimension d = super.getPreferredSize();
        if (wizard != null && bodyHolder.getComponentCount() == 0 && !isPreferredSizeSet()) {
            d.width = Math.max(d.width, wizard.getPreferredPanelWidth());
        }
        return d;
    }

    /** Puts the component in the body of the page, replacing what was there. */
    public void setBody(Component body) {
        bodyHolder.removeAll();
        if (body != null) {
            bodyHolder.add(body, BorderLayout.CENTER);
        }
        bodyHolder.revalidate();
        bodyHolder.repaint();
    }
}
