package vrts.nbu.admin;

import java.util.EventListener;

/**
 * Told when a global option of an application changes.
 */
public interface GOChangeListener extends EventListener
{
    public void globalOptionChanged(GOChangeEvent event);
}
