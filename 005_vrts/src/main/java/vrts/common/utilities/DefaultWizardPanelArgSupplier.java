package vrts.common.utilities;

import javax.swing.JDialog;

/**
 * What a wizard page needs from its wizard.
 */
public interface DefaultWizardPanelArgSupplier {

    /** Width available to a page's contents, in pixels. */
    int getPreferredPanelWidth();

    /** Whether the wizard shows its graphic column beside the pages. */
    boolean isWizardUsingCommonImage();

    /** Presses the wizard's Cancel button. */
    void clickCancelButton();

    /** The wizard's dialog, for dialogs the page opens. */
    JDialog getParentDialog();
}
