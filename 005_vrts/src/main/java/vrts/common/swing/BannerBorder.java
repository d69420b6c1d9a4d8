package vrts.common.swing;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.border.AbstractBorder;

/**
 * A border that shows a banner image (read from a file) across the top of a component. Without a
 * readable image it takes no space.
 */
public class BannerBorder extends AbstractBorder {

    private final ImageIcon banner;

    /** @param bannerPath the banner image file, or null */
    public BannerBorder(String bannerPath) {
        banner = BannerImage.load(bannerPath);
    }

    @Override
    public Insets getBorderInsets(Component c, Insets insets) {
        insets.set(banner == null ? 0 : banner.getIconHeight(), 0, 0, 0);
        return insets;
    }

    @Override
    public Insets getBorderInsets(Component c) {
        return getBorderInsets(c, new Insets(0, 0, 0, 0));
    }

    @Override
    public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
        if (banner != null) {
            int left = x + Math.max(0, (width - banner.getIconWidth()) / 2);
            banner.paintIcon(c, g, left, y);
        }
    }
}
