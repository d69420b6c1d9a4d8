package vrts.common.swing;

/**
 * A menu bar with a banner image.
 */
public class BannerMenuBar extends javax.swing.JMenuBar {
}
