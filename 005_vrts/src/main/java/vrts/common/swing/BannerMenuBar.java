package vrts.common.swing;

import java.awt.Component;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;

/**
 * A menu bar that shows the banner image (read from a file) at its right end, after the menus.
 */
public class BannerMenuBar extends JMenuBar {

    private final JLabel bannerLabel;
    private final Component glue = Box.createHorizontalGlue();

    /** @param bannerPath the banner image file, or null for none */
    public BannerMenuBar(String bannerPath) {
        ImageIcon banner = BannerImage.load(bannerPath);
        bannerLabel = banner == null ? null : new JLabel(banner);
        if (bannerLabel != null) {
            super.add(glue);
            super.add(bannerLabel);
        }
    }

    /** Menus go before the banner. */
    @Override
    public JMenu add(JMenu menu) {
        if (bannerLabel == null) {
            return super.add(menu);
        }
        add(menu, getComponentIndex(glue));
        return menu;
    }
}
