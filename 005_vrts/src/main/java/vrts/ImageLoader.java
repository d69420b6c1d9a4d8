package vrts;

import java.awt.Component;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;

/**
 * Loads the program's images by the names the code asks for (paths such as
 * "images/xyz.gif", looked up on the class path). The images are not shipped
 * with the program: a name that cannot be found gives a blank (transparent)
 * placeholder image, 16 by 16 pixels, the size of the program's icons.
 */
public class ImageLoader
{
    private static final int PLACEHOLDER_SIZE = 16;

    private static final Map<String, Image> cache = new HashMap<String, Image>();

    public ImageLoader()
    {
    }

    /**
     * Returns the image of the given name; the component is the one the
     * image is drawn on (kept for the callers' sake, the image does not
     * depend on it).
     */
    public Image getImage(String name, Component component)
    {
        synchronized (cache)
        {
            Image image = cache.get(name);
            if (image == null)
            {
                image = load(name);
                cache.put(name, image);
            }
            return image;
        }
    }

    private static Image load(String name)
    {
        if (name != null)
        {
            String path = name.startsWith("/") ? name.substring(1) : name;
            URL url = ImageLoader.class.getClassLoader().getResource(path);
            if (url != null)
            {
                return new ImageIcon(url).getImage();
            }
        }
        return new BufferedImage(PLACEHOLDER_SIZE, PLACEHOLDER_SIZE, BufferedImage.TYPE_INT_ARGB);
    }
}
