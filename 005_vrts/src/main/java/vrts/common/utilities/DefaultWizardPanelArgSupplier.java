package vrts.common.utilities;

import java.awt.Dialog;

/**
 * What a wizard page needs from its wizard.
 */
public interface DefaultWizardPanelArgSupplier {

    /** The wizard's dialog, for dialogs the page opens. */
    Dialog getParentDialog();

    /** Presses the wizard's Cancel button. */
    void clickCancelButton();
}
