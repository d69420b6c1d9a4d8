package vrts.common.swing;

import javax.swing.Icon;

/**
 * An object that has a small and a large icon of its own.
 */
public interface IconProvider {

    Icon getSmallIcon();

    Icon getLargeIcon();
}
