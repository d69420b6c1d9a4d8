package vrts.nbu.client.JBP;

import java.util.Vector;

/**
 * A root of the restore selection tree: it starts the restore of the
 * selected objects gathered for it and returns the text that describes the
 * started operation, or null when nothing was started.
 */
public interface RestoreActions
{
    public String doRestore(Vector rios);
}
