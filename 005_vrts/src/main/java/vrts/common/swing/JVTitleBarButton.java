package vrts.common.swing;

/**
 * A small button for a title bar.
 */
public class JVTitleBarButton extends JVButton {
}
