package vrts.common.utilities;

import java.awt.Color;
import java.awt.Image;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;

/**
 * A button with an image, a short (bold) text and a long text that wraps, e.g. the choices of an
 * assistant page. It can fill with a color while the mouse is over it.
 */
public class MultilineImageButton extends JButton {

    private String shortText;
    private String longText;
    private int preferredWidth = 300;
    private Color fillColorOnMouseOver;
    private Color normalBackground;

    /**
     * @param image image at the left, or null
     * @param shortText bold first line, or null
     * @param longText wrapped text under it, or null
     * @param position SwingConstants compass value (NORTH_WEST, ..., or CENTER) where the contents sit
     * @param verticalAlignment SwingConstants value of the contents
     */
    public MultilineImageButton(Image image, String shortText, String longText,
            int position, int verticalAlignment) {
        if (image != null) {
            setIcon(new ImageIcon(image));
        }
        this.shortText = CommonUtil.textOf(shortText);
        setMnemonic(CommonUtil.mnemonicOf(shortText));
        this.longText = longText;
        setHorizontalAlignment(position == NORTH_WEST || position == WEST || position == SOUTH_WEST ? LEFT
                : position == NORTH_EAST || position == EAST || position == SOUTH_EAST ? RIGHT : CENTER);
        setVerticalAlignment(position == NORTH_WEST || position == NORTH || position == NORTH_EAST ? TOP
                : position == SOUTH_WEST || position == SOUTH || position == SOUTH_EAST ? BOTTOM : verticalAlignment);
        updateText();
        addMouseListener(new MouseAdapter() {
            public void mouseEntered(MouseEvent e) {
                if (fillColorOnMouseOver != null && isEnabled()) {
                    normalBackground = getBackground();
                    MultilineImageButton.super.setBackground(fillColorOnMouseOver);
                }
            }

            public void mouseExited(MouseEvent e) {
                if (fillColorOnMouseOver != null && normalBackground != null) {
                    MultilineImageButton.super.setBackground(normalBackground);
                }
            }
        });
    }

    private void updateText() {
        StringBuilder sb = new StringBuilder("<html><div style='width:").append(
                Math.max(50, preferredWidth - 60)).append("px'>");
        if (shortText != null) {
            sb.append("<b>").append(MultilineText.escape(shortText)).append("</b>");
            if (longText != null) {
                sb.append("<br>");
            }
        }
        if (longText != null) {
            sb.append(MultilineText.escape(longText));
        }
        super.setText(sb.append("</div></html>").toString());
    }

    public void setShortText(String text) {
        shortText = text;
        updateText();
    }

    public void setLongText(String text) {
        longText = text;
        updateText();
    }

    public void setPreferredWidth(int width) {
        preferredWidth = width;
        updateText();
    }

    /** Border styles for setBorderStyle(). */
    public static final int NO_BORDER = 0;
    public static final int RAISED_BORDER = 1;
    public static final int LINE_BORDER = 2;

    private int borderStyle = RAISED_BORDER;
    private java.awt.Insets internalPadding = new java.awt.Insets(4, 4, 4, 4);

    /** NO_BORDER, RAISED_BORDER or LINE_BORDER. */
    public void setBorderStyle(int style) {
        borderStyle = style;
        updateBorder();
    }

    /** Whether the border is drawn: 0 never, otherwise as set by setBorderStyle(). */
    public void setBorderVisibility(int visibility) {
        setBorderPainted(visibility != 0);
    }

    /** Space between the border and the contents. */
    public void setInternalPadding(java.awt.Insets padding) {
        internalPadding = (padding == null) ? new java.awt.Insets(0, 0, 0, 0) : padding;
        updateBorder();
    }

    private void updateBorder() {
        javax.swing.border.Border empty = javax.swing.BorderFactory.createEmptyBorder(
                internalPadding.top, internalPadding.left, internalPadding.bottom,
                internalPadding.right);
        if (borderStyle == NO_BORDER) {
            setBorder(empty);
        } else if (borderStyle == LINE_BORDER) {
            setBorder(javax.swing.BorderFactory.createCompoundBorder(
                    javax.swing.BorderFactory.createLineBorder(java.awt.Color.GRAY), empty));
        } else {
            setBorder(javax.swing.BorderFactory.createCompoundBorder(
                    javax.swing.BorderFactory.createRaisedBevelBorder(), empty));
        }
    }

    /** Whether the button fills with the system highlight color while the mouse is over it. */
    public void setFillColorOnMouseOver(boolean fill) {
        setFillColorOnMouseOver(fill ? java.awt.SystemColor.textHighlight : null);
    }

    /** Color the button fills with while the mouse is over it; null for none. */
    public void setFillColorOnMouseOver(Color color) {
        fillColorOnMouseOver = color;
    }
}
