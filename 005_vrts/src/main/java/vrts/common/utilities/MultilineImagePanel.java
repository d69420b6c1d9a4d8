package vrts.common.utilities;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.Image;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A panel with an image (e.g. a warning sign) beside a text that wraps over several lines, with
 * an optional etched border.
 */
public class MultilineImagePanel extends JPanel {

    /** Border styles for setBorderStyle(). */
    public static final int NO_BORDER = 0;
    public static final int ETCHED_BORDER = 1;

    private final JLabel imageLabel = new JLabel();
    private final MultilineLabel textLabel = new MultilineLabel();
    private int borderStyle = ETCHED_BORDER;
    private int padding;

    public MultilineImagePanel(Image image, String text, int padding) {
        super(new BorderLayout(8, 0));
        if (image != null) {
            imageLabel.setIcon(new ImageIcon(image));
        }
        imageLabel.setVerticalAlignment(JLabel.TOP);
        textLabel.setText(text);
        add(imageLabel, BorderLayout.WEST);
        add(textLabel, BorderLayout.CENTER);
        this.padding = padding;
        updateBorder();
    }

    /**
     * With a short text (bold, first line) above the long text.
     * @param borderStyle NO_BORDER or ETCHED_BORDER
     */
    public MultilineImagePanel(Image image, String shortText, String longText, int padding,
            int borderStyle) {
        this(image, (shortText == null) ? longText
                : (longText == null ? shortText : shortText + "\n" + longText), padding);
        setBorderStyle(borderStyle);
    }

    /** NO_BORDER or ETCHED_BORDER. */
    public void setBorderStyle(int style) {
        borderStyle = style;
        updateBorder();
    }

    /** Space between the border and the contents, per side, in pixels. */
    public void setInternalPadding(java.awt.Insets padding) {
        javax.swing.border.Border empty = BorderFactory.createEmptyBorder(padding.top,
                padding.left, padding.bottom, padding.right);
        setBorder(borderStyle == NO_BORDER ? empty
                : BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(), empty));
    }

    private void updateBorder() {
        int p = Math.max(0, padding);
        if (borderStyle == NO_BORDER) {
            setBorder(BorderFactory.createEmptyBorder(p, p, p, p));
        } else {
            setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(),
                    BorderFactory.createEmptyBorder(p, p, p, p)));
        }
    }

    public void setLongText(String text) {
        textLabel.setText(text);
    }

    /** Width at which the text wraps, in pixels. */
    public void setPreferredWidth(int width) {
        int iw = (imageLabel.getIcon() == null) ? 0 : imageLabel.getIcon().getIconWidth() + 8;
        textLabel.setSize(Math.max(1, width - iw), Short.MAX_VALUE);
        setPreferredSize(new java.awt.Dimension(width, getPreferredSize().height));
    }

    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        textLabel.setEnabled(enabled);
        imageLabel.setEnabled(enabled);
    }

    public void setFont(Font font) {
        super.setFont(font);
        if (textLabel != null) {
            textLabel.setFont(font);
        }
    }
}
