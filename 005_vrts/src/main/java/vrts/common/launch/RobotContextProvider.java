package vrts.common.launch;

/**
 * Marks a ContextProvider that serves the robot context.
 */
public interface RobotContextProvider extends ContextProvider {
}
