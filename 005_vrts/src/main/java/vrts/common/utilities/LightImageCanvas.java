package vrts.common.utilities;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.JComponent;

/**
 * A lightweight component that shows an image at its natural size.
 */
public class LightImageCanvas extends JComponent {

    private Image image;

    /** @param observer component that waits for the image to load */
    public LightImageCanvas(Image image, Component observer) {
        this.image = image;
        Util.waitForImage(image, observer == null ? this : observer);
    }

    public Image getImage() {
        return image;
    }

    public Dimension getPreferredSize() {
        if (isPreferredSizeSet() || image == null) {
            return super.getPreferredSize();
        }
        return new Dimension(Math.max(0, image.getWidth(this)), Math.max(0, image.getHeight(this)));
    }

    protected void paintComponent(Graphics g) {
        if (image != null) {
            g.drawImage(image, 0, 0, this);
        }
    }
}
