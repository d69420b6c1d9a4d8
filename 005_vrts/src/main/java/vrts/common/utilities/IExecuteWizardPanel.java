package vrts.common.utilities;

/**
 * A wizard page that does its work when Next is clicked.
 */
public interface IExecuteWizardPanel {

    /** Does the page's work; true when the wizard may go on to the next page. */
    boolean nextClicked();
}
