package vrts.nbu.admin.deploymentmgmt.common;

/**
 * All tab panels in Policy Editor must implement this interface.
 */
public interface EditClassTabPanel
{
    /**
     * Do the tab panel initialization work.
     */
    public void showTab();

    /**
     * Do the tab specific cleanup work and unlocking
     */
    public abstract void cleanupTab();

    /**
     * Returns the help id of this tab panel
     */
    public String getHelpID();
}
