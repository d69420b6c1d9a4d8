package vrts.nbu.admin.configure.recoverywiz;

import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.FormattedWizardPanel;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.shared.LocalizedConstants;

/**
 * Base class for pages in the Catalog Recovery Wizard.
 * @see LightWizard
 * @see LightWizardPanel
 */
public class NBCatalogRecoveryWizPanel extends FormattedWizardPanel implements NBCatalogRecoveryWizardConstants {
    /**
     * Set by setArgSupplier() from the wizard constructor before any page is built. The page
     * constructor passes this static value to the superclass, so a page built earlier would
     * receive null.
     */
    static NBCatRecoveryArgSupplier argSupplier = null;
    static UIArgumentSupplier uiArgumentSupplier_ = null;

    static NBCatalogRecoveryWizard recoveryWizard_;

    @Override
    public void initialize(Object initData){
        super.initialize(initData);
    }
    public static void initialize(UIArgumentSupplier in){
        uiArgumentSupplier_ = in;
    }
    /**
     * The panel became the visible panel. Override this to do something
     * now that the panel is visible.
     * Make 'Next' the DEFAULT button of the panel
     * except on the last panel and while 'Next' is disabled.
     */
    protected void panelShown() {
        // Makes Next the default button only while it is enabled and not on the last page. The
        // Back handler calls this again, so the choice is made afresh whenever a page reappears.
        if (this.getID() != WIZPAGE_END && this.nextButton.isEnabled())
            setDefaultButton(this.nextButton);
    }


    public void setDefaultButton(CommonImageButton obj){
        // Focus moves to the button as well, so the Enter key and the keyboard focus both land on
        // it.
        obj.requestFocus();
        getRootPane().setDefaultButton(obj);
    }

	public boolean canShowNext() {
        return true;
    }

	public void cleanup() {
    }

    @Override
	public boolean isBusy() {
        return false;
    }

    public void resetPage(){
        this.cancelButton.setText(LocalizedConstants.BT_Cancel);
    }

    /**
     * panelNumber indexes the PAGE_* arrays, so it must be in 0..NUMBER_OF_PANELS-1. The wizard's
     * static initializer fills those arrays, and that has to run before any page is constructed.
     */
    public NBCatalogRecoveryWizPanel(int panelNumber, boolean showImage){
        super(panelNumber,
              showImage ? WIZARD_IMAGE : null,
              argSupplier,
              PAGE_HEADERS[panelNumber],
              PAGE_SUB_HEADERS[panelNumber],
              PAGE_TEXT_STRINGS[panelNumber],
              PAGE_FOOTERS[panelNumber] );
    }


    protected static void setArgSupplier(NBCatRecoveryArgSupplier argSupp){
        argSupplier = argSupp;
        // Both statics are replaced together. argSupp must be non-null.
        uiArgumentSupplier_ = argSupp.getUIArgumentSupplier();
    }

    /**
     * Set the parent wizard that the panels are on.
     * @param wizard The wizard that owns the panels.
     * @see NBCatalogRecoveryWizard
     */
    public static void setParentWizard(NBCatalogRecoveryWizard wizard) {
        recoveryWizard_ = wizard;
    }

    /**
     * Null means the Help button does nothing for this page.
     */
    public String getHelpTopic() {
        return null;
    }


    public void doBeforeExitorCancel(){

    }

}
