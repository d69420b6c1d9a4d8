package vrts.common.launch;

/**
 * Marks a ContextProvider that serves the jobs context.
 */
public interface JobsContextProvider extends ContextProvider {
}
