package vrts.common.launch;

/**
 * A context a console is asked to show, named by the id of the context provider that handles it
 * (see ContextConstants).
 */
public class Context {

    private final int contextID;

    public Context(int contextID) {
        this.contextID = contextID;
    }

    public int getContextID() {
        return contextID;
    }

    public String toString() {
        return "Context[" + contextID + "]";
    }
}
