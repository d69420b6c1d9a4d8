/*
 * Panel that paints one image stretched over its area and reports the image's dimensions as its
 * size and, unless overridden, as its preferred size. The constructor waits for the image to load
 * so its width and height are known before they are read.
 */
package vrts.nbu.admin.devicemgmt.credentials.openstorage.wizard;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.JPanel;

import vrts.common.utilities.Util;

public class BGImagePanel extends JPanel {
    
    private Dimension m_prefSize = null;
    private Image image;

    /**
     * @param image
     * @param waiter 
     */
    public BGImagePanel(Image image, Component waiter) {
        super();

        // An image still loading reports -1 for width and height, so the wait must come first.
        Util.waitForImage(image, waiter);

        this.image = image;

        setSize(image.getWidth(this), image.getHeight(this));

    }

    /**
     * Computed once and kept; a null image gives 0 by 0, and setPreferredSize replaces it.
     */
    public Dimension getPreferredSize() {
        // just return the size of the image we loaded...
        if (m_prefSize == null) {
            if (image != null) {
                m_prefSize = new Dimension(image.getWidth(this), image.getHeight(this));
            } else {
                m_prefSize = new Dimension(0, 0);
            }
        }

        return m_prefSize;
    }

    public void setPreferredSize(Dimension prefSize) {
        super.setPreferredSize(prefSize);
        m_prefSize = prefSize;
    }
    
    /**
     * Returns the image size whatever the component's bounds are.
     */
    public Dimension getSize() {
        return new Dimension(image.getWidth(this), image.getHeight(this));
    }


    public void paintComponent(Graphics g) {
        // first clear off the complete drawing area
        super.paintComponent(g);
        // next, draw our image
        getSize();
        // Scales the image to the component's current size, which may differ from the image after
        // layout.
        g.drawImage(image, 0, 0, getWidth(), getHeight(), null);
    }


    /**
     * Calls paint directly instead of the default update, which clears the background first.
     */
    public void update(Graphics g) {
        paint(g);
    }
}
