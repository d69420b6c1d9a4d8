package vrts.common.launch;

import java.util.HashMap;
import java.util.Map;

/**
 * A context a console is asked to show: the id of the context provider that handles it
 * (see ContextConstants) and optional named values for that provider.
 */
public class Context {

    private final int contextID;
    private final Map<String, Object> values = new HashMap<String, Object>();

    public Context(int contextID) {
        this.contextID = contextID;
    }

    public int getContextID() {
        return contextID;
    }

    public void setValue(String name, Object value) {
        values.put(name, value);
    }

    public Object getValue(String name) {
        return values.get(name);
    }

    public String toString() {
        return "Context[" + contextID + "]";
    }
}
