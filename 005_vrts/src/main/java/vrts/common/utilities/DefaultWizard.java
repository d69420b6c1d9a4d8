package vrts.common.utilities;

import javax.swing.JDialog;
import java.awt.Window;

/**
 * A LightWizard that supplies its pages with what they need (DefaultWizardPanelArgSupplier).
 */
public class DefaultWizard extends LightWizard implements DefaultWizardPanelArgSupplier,
        DefaultWizardConstants {

    public DefaultWizard(Window owner, String title, boolean showHelpButton) {
        super(owner, title, showHelpButton);
    }

    public JDialog getParentDialog() {
        return this;
    }

    /** Width of the page area (or of the wizard before it is laid out), in pixels. */
    public int getPreferredPanelWidth() {
        int w = getCardPanel().getWidth();
        if (w <= 0) {
            w = getWidth();
        }
        return (w > 0) ? w : 500;
    }

    /** Whether a graphic column is shown; none in a plain DefaultWizard. */
    public boolean isWizardUsingCommonImage() {
        return false;
    }
}
