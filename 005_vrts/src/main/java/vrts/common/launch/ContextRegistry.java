package vrts.common.launch;

/**
 * Keeps the ContextProviders of a console by context id and hands a Context to the provider
 * registered for its id.
 */
public interface ContextRegistry {

    void addContextProvider(int contextID, ContextProvider contextProvider);

    void removeContextProvider(int contextID);

    void setContext(Context context);

    boolean allowSetContext(int contextID);
}
