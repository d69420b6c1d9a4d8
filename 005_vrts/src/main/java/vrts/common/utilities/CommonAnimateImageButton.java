package vrts.common.utilities;

import java.awt.Dimension;

import javax.swing.ImageIcon;
import javax.swing.JButton;

/**
 * A button that shows an animated image while it runs (start) and a still blank of the same size
 * while it is stopped, e.g. to show that the console is busy.
 */
public class CommonAnimateImageButton extends JButton {

    private final ImageIcon animation;
    private final ImageIcon still;

    /**
     * @param imagePath path of the animated image on the class path
     * @param text text shown beside the image
     * @param width width of the image
     * @param height height of the image
     * @param frames number of frames of the animation
     * @param delay frame delay hint of the animation
     */
    public CommonAnimateImageButton(String imagePath, String text, int width, int height,
            int frames, int delay) {
        super(text);
        animation = CommonUtil.loadIcon(imagePath);
        still = new ImageIcon(new java.awt.image.BufferedImage(Math.max(1, width),
                Math.max(1, height), java.awt.image.BufferedImage.TYPE_INT_ARGB));
        setIcon(still);
        setBorderPainted(false);
        setContentAreaFilled(false);
        setFocusable(false);
        Dimension size = new Dimension(width + getInsets().left + getInsets().right,
                height + getInsets().top + getInsets().bottom);
        if (text == null || text.length() == 0) {
            setPreferredSize(size);
        }
    }

    /**
     * Like the six argument form; the last value is a further frame hint.
     */
    public CommonAnimateImageButton(String imagePath, String text, int width, int height,
            int frames, int delay, int firstFrame) {
        this(imagePath, text, width, height, frames, delay);
    }

    /**
     * Starts showing the animation.
     */
    public void start() {
        setIcon(animation);
    }

    /**
     * Stops the animation and shows the still image.
     */
    public void stop() {
        setIcon(still);
    }

    /**
     * Tells whether the button repaints itself for every frame even when its window is inactive.
     */
    public void setRepaint(boolean repaint) {
        animation.setImageObserver(repaint ? this : null);
    }
}
