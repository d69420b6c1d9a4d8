package vrts.common.swing;

/**
 * A small alert window.
 */
public class DesktopAlert extends javax.swing.JWindow {
}
