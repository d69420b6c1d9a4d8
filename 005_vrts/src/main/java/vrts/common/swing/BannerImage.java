package vrts.common.swing;

import java.io.File;

import javax.swing.ImageIcon;

/**
 * Loads the banner image of the login and main windows.
 */
final class BannerImage {

    private BannerImage() {
    }

    /** The image in the file, or null if there is no path or no readable image. */
    static ImageIcon load(String path) {
        if (path == null || path.trim().length() == 0) {
            return null;
        }
        File f = new File(path.trim());
        if (!f.isFile() || !f.canRead()) {
            return null;
        }
        ImageIcon icon = new ImageIcon(f.getAbsolutePath());
        return icon.getIconWidth() > 0 && icon.getIconHeight() > 0 ? icon : null;
    }
}
