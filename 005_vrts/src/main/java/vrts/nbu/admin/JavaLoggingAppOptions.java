package vrts.nbu.admin;

import javax.swing.JPanel;

/**
 * Options tab for Java logging. Save and Reset are passed on to a single panel.
 */
public class JavaLoggingAppOptions extends AppOptions {

    //The Application ID
    private static final String JAVA_LOGGING_APP_ID = "JavaLoggingOptions";

    /**
     * Created with the object, so getOptionsDisplayPanel always returns the same non-null panel.
     */
    private JavaLoggingAppOptionsPanel loggingOptionsPanel = new JavaLoggingAppOptionsPanel();

    /**
     * This method returns the Display Panel (JPanel)
     * for the Tab of the options.
     *
     * @return JPanel
     */
    public JPanel getOptionsDisplayPanel() {
        return loggingOptionsPanel;
    }

    /**
     * This method returns the display name of the
     * Tab in the options Dialog
     *
     * @return String
     */
    public String getAppName() {
        return LocalizedConstants.LB_Java_Logging;
    }

    /**
     * This method returns the ID for the Application
     *
     * @return String
     */
    public String getAppID() {
        return JAVA_LOGGING_APP_ID;
    }

    /**
     * This method will be called when the options have to be
     * saved in case of a OK or Apply.
     */
    public void saveOptions() {
        // Save failures are shown in a dialog by the panel and are not thrown back to the caller.
        loggingOptionsPanel.saveDebugProperties();
    }

    /*
     * This method will be called when the options have to be
     * restored in case of a Reset
     */
    public void restoreOptions() {
        // Reset rereads the stored properties, discarding edits that were not saved.
        loggingOptionsPanel.intializePanel();
    }

    /**
     * This method will be called when the options have to be
     * applied
     */
    public void applyOptions() {
    }

    /**
     * Shows help if the panel is showing.
     */
    public void helpButtonClickedInDialog() {
        // Only the visible tab answers Help, so only the selected tab's topic opens.
        if (loggingOptionsPanel.isShowing()) {
            loggingOptionsPanel.showHelp();
        }
    }
}
