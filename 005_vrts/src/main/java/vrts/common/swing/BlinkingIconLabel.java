package vrts.common.swing;

/**
 * A label whose icon blinks.
 */
public class BlinkingIconLabel extends JVLabel {
}
