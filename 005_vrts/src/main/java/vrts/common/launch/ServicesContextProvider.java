package vrts.common.launch;

/**
 * Marks a ContextProvider that serves the services context.
 */
public interface ServicesContextProvider extends ContextProvider {
}
