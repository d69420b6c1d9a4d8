package vrts.common.utilities;

import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.FilteredImageSource;
import java.awt.image.RGBImageFilter;

/**
 * An image filter that makes an image half transparent; createDisabledImage() gives the faded
 * look of a disabled icon.
 */
public class DissolveFilter extends RGBImageFilter {

    private final int alphaPercent;

    /** @param alphaPercent opacity kept, 0 to 100 */
    public DissolveFilter(int alphaPercent) {
        this.alphaPercent = Math.max(0, Math.min(100, alphaPercent));
        canFilterIndexColorModel = true;
    }

    public int filterRGB(int x, int y, int rgb) {
        int alpha = (rgb >>> 24) * alphaPercent / 100;
        return (alpha << 24) | (rgb & 0x00ffffff);
    }

    /** The image at half opacity. */
    public static Image createDisabledImage(Image image) {
        if (image == null) {
            return null;
        }
        return Toolkit.getDefaultToolkit().createImage(
                new FilteredImageSource(image.getSource(), new DissolveFilter(50)));
    }
}
