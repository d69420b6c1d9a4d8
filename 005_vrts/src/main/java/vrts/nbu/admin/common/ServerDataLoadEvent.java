package vrts.nbu.admin.common;

import java.util.EventObject;

/**
 * Produced by a ServerDataLoader to indicate its state.
 * @see vrts.nbu.admin.common.ServerDataLoader
 */
public class ServerDataLoadEvent extends EventObject {
    /**
     * Instantiate an event.
     * @param source the source producing the event
     */
    public ServerDataLoadEvent(ServerDataLoader source) {
        // The source is the loader whose state changed; listeners get it via getSource().
        super(source);
    }
}
