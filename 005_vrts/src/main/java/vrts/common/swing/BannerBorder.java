package vrts.common.swing;

/**
 * A border with a banner image.
 */
public class BannerBorder extends javax.swing.border.AbstractBorder {
}
