package vrts.common.utilities;

import java.awt.Dialog;
import java.awt.Window;

/**
 * A LightWizard that supplies its pages with what they need (DefaultWizardPanelArgSupplier).
 */
public class DefaultWizard extends LightWizard implements DefaultWizardPanelArgSupplier,
        DefaultWizardConstants {

    public DefaultWizard(Window owner, String title) {
        super(owner, title);
    }

    public DefaultWizard(Window owner, String title, boolean showHelpButton) {
        super(owner, title, showHelpButton);
    }

    public Dialog getParentDialog() {
        return this;
    }
}
