package vrts.nbu.admin.mediamgmt2.volwiz;

/**
 * A page of the volume configuration wizard that does work of its own: the
 * wizard calls startExecution when the page is shown (false sends the user
 * back), and nextClicked when Next is clicked on it (false keeps the page).
 */
interface ExecuteWizardPanel
{
    public boolean startExecution();

    public boolean nextClicked();
}
