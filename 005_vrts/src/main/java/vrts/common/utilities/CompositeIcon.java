package vrts.common.utilities;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

/**
 * An icon made of two icons side by side, e.g. a check box mark followed by an object's image.
 * A renderer keeps one and changes its parts for each cell.
 */
public class CompositeIcon implements Icon {

    /** Space between the two parts, in pixels. */
    private static final int GAP = 2;

    private Icon firstIcon;
    private Icon secondIcon;

    public CompositeIcon() {
    }

    public void setFirstIcon(Icon icon) {
        firstIcon = icon;
    }

    public void setSecondIcon(Icon icon) {
        secondIcon = icon;
    }

    /**
     * Sets the second part from an image path; an empty path or null removes it.
     */
    public void setSecondIcon(String imagePath) {
        secondIcon = imagePath == null || imagePath.length() == 0 ? null
                : CommonUtil.loadIcon(imagePath);
    }

    public void paintIcon(Component c, Graphics g, int x, int y) {
        int height = getIconHeight();
        int left = x;
        if (firstIcon != null) {
            firstIcon.paintIcon(c, g, left, y + (height - firstIcon.getIconHeight()) / 2);
            left += firstIcon.getIconWidth() + GAP;
        }
        if (secondIcon != null) {
            secondIcon.paintIcon(c, g, left, y + (height - secondIcon.getIconHeight()) / 2);
        }
    }

    public int getIconWidth() {
        int width = 0;
        if (firstIcon != null) {
            width += firstIcon.getIconWidth();
        }
        if (secondIcon != null) {
            width += (width > 0 ? GAP : 0) + secondIcon.getIconWidth();
        }
        return width;
    }

    public int getIconHeight() {
        int height = 0;
        if (firstIcon != null) {
            height = firstIcon.getIconHeight();
        }
        if (secondIcon != null) {
            height = Math.max(height, secondIcon.getIconHeight());
        }
        return height;
    }
}
