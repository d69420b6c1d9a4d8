package vrts.common.swing;

import javax.swing.Icon;
import javax.swing.Timer;

/**
 * A label that, while blinking, switches between two icons.
 */
public class BlinkingIconLabel extends JVLabel {

    private final Icon onIcon;
    private final Icon blinkIcon;
    private final Timer timer;
    private boolean showingOn = true;

    /**
     * @param onIcon the icon shown normally
     * @param blinkIcon the icon shown in turn with it while blinking
     * @param text the label text
     * @param interval the time each icon is shown while blinking, in tenths of a second
     */
    public BlinkingIconLabel(Icon onIcon, Icon blinkIcon, String text, int interval) {
        super(text, onIcon, LEADING);
        this.onIcon = onIcon;
        this.blinkIcon = blinkIcon;
        timer = new Timer(Math.max(1, interval) * 100, e -> {
            showingOn = !showingOn;
            setIcon(showingOn ? this.onIcon : this.blinkIcon);
        });
    }

    public void startBlinking() {
        if (!timer.isRunning()) {
            timer.start();
        }
    }

    public void stopBlinking() {
        timer.stop();
        showingOn = true;
        setIcon(onIcon);
    }
}
