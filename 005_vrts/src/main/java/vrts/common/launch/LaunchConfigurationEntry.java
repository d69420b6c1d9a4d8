package vrts.common.launch;

/**
 * One entry of a LaunchConfiguration: the class name of the launch target (also the name its
 * settings are persisted under). The arguments passed in are not kept: nothing reads them.
 */
public class LaunchConfigurationEntry {

    private final String targetClassName;

    public LaunchConfigurationEntry(String targetClassName, String[] arguments) {
        this.targetClassName = targetClassName;
    }

    public String getTargetClassName() {
        return targetClassName;
    }
}
