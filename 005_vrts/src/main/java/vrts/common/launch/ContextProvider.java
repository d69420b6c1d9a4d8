package vrts.common.launch;

/**
 * A node that can show a Context. It registers itself with a ContextRegistry under the ids it
 * serves.
 */
public interface ContextProvider {

    void setContext(Context context);

    void registerAsContextProvider(ContextRegistry contextRegistry);

    void unregisterAsContextProvider(ContextRegistry contextRegistry);
}
