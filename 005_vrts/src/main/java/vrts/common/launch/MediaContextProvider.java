package vrts.common.launch;

/**
 * Marks a ContextProvider that serves the media context.
 */
public interface MediaContextProvider extends ContextProvider {
}
