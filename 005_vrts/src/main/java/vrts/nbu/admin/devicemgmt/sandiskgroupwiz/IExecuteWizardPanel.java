package vrts.nbu.admin.devicemgmt.sandiskgroupwiz;

/**
 * Implemented by pages that act when Next is clicked. The returned boolean reports the outcome of
 * that action.
 */
public interface IExecuteWizardPanel
{
    /*********************************************************************
     * Handles a click on the next button and returns the outcome.
     ********************************************************************/
    public abstract boolean nextClicked();
}
