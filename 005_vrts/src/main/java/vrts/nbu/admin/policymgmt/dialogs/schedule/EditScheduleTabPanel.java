package vrts.nbu.admin.policymgmt.dialogs.schedule;

/**
 * Interface for panels shown as tabs of the schedule dialog
 */
public interface EditScheduleTabPanel
{
    /**
     * @return help id
     */
    public String getHelpID();

/**
 * Called when this panel's tab is brought to the front.
 */
public void tabToFront();
}
