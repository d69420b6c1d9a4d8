package vrts.nbu.admin.devicemgmt.devwiz;

/**
 * Implemented by device wizard pages that do work of their own: the wizard calls
 * startExecution when such a page is shown and nextClicked when Next is clicked on it.
 */
public interface ExecuteWizardPanel {

    /**
     * Starts the page's work; called by the wizard when the page is displayed.
     */
    public void startExecution();

    /**
     * Handles a click on the Next button.
     * @return true if the wizard may move on, false to stay on this page
     */
    public boolean nextClicked();
}
