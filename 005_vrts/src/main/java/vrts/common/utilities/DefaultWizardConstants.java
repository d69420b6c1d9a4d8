package vrts.common.utilities;

import java.awt.Insets;

/**
 * Layout constants of the wizards.
 */
public interface DefaultWizardConstants {

    /** Margin around a page's contents. */
    Insets DEFAULT_PANEL_MARGIN = new Insets(10, 10, 10, 10);
}
