package vrts.nbu.admin.common;

import java.util.EventListener;

/**
 * Told when a ServerDataLoader has finished loading its data.
 */
public interface ServerDataLoaderListener extends EventListener
{
    public void loadFinished(ServerDataLoadEvent event);
}
