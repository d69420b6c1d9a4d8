package vrts.common.utilities;

import java.awt.Image;

/**
 * An object that supplies the icon of the window it is shown in.
 */
public interface WindowIconProvider {

    Image getWindowIcon();
}
