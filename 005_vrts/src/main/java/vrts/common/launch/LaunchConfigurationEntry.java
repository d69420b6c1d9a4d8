package vrts.common.launch;

/**
 * One entry of a LaunchConfiguration: the class name of the launch target (also the name its
 * settings are persisted under) and the arguments it is started with.
 */
public class LaunchConfigurationEntry {

    private final String targetClassName;
    private final String[] arguments;

    public LaunchConfigurationEntry(String targetClassName, String[] arguments) {
        this.targetClassName = targetClassName;
        this.arguments = arguments;
    }

    public String getTargetClassName() {
        return targetClassName;
    }

    public String[] getArguments() {
        return arguments;
    }
}
