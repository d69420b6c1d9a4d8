/*
 * Paints an image as a watermark in the lower right corner. The image comes from the canvas given
 * at construction and is painted in paintComponent, which Swing calls before it paints the child
 * components.
 */
package vrts.common.utilities;

import java.awt.BorderLayout;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.JPanel;

/**
 * A panel that draws an image in its lower right corner behind its components.
 */
public class WatermarkPanel extends JPanel {

    private final LightImageCanvas canvas;

    public WatermarkPanel(LightImageCanvas canvas) {
        super(new BorderLayout());
        this.canvas = canvas;
    }

    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        Image image = (canvas == null) ? null : canvas.getImage();
        if (image != null) {
            int w = image.getWidth(this);
            int h = image.getHeight(this);
            // A width or height of -1 means the image has not loaded yet, so nothing is drawn
            // until a later repaint.
            if (w > 0 && h > 0) {
                // For example, a 100x50 image on a 400x300 panel is drawn at (300, 250).
                g.drawImage(image, getWidth() - w, getHeight() - h, this);
            }
        }
    }
}
