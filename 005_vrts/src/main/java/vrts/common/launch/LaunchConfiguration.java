package vrts.common.launch;

/**
 * Tells the ConsoleLauncher which launch target this program is. A program sets its own
 * configuration before ConsoleLauncher.init.
 */
public abstract class LaunchConfiguration {

    private static LaunchConfiguration current = null;

    public static synchronized void setLaunchConfiguration(LaunchConfiguration configuration) {
        current = configuration;
    }

    public static synchronized LaunchConfiguration getLaunchConfiguration() {
        return current;
    }

    public abstract LaunchConfigurationEntry getLaunchConfigurationEntry();
}
