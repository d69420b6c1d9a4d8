/*
 * Delivers server group names and media owner names to a ServerGroupNameListener as two string
 * arrays; arrays passed in are stored as given, while lists are sorted first and then copied into
 * arrays.
 */
package vrts.nbu.admin.icache.devicemgmt.servergroups.adapter;

import java.util.Collections;
import java.util.EventObject;
import java.util.List;

import vrts.shared.utilities.AlphaNumericComparator;

/**
 * ServerGroup name event class.
 *
 */
public class ServerGroupNameEvent extends EventObject {
    String[] m_ServerGroupNames = null;
    String[] m_MediaOwnerNames = null;

    public ServerGroupNameEvent(Object object,
                                String[] serverGroupNames,
                                String[] mediaOwnersNames) {
        super(object);
        m_ServerGroupNames = serverGroupNames;
        m_MediaOwnerNames = mediaOwnersNames;
    }

    public ServerGroupNameEvent(Object object,
                                List serverGroupNames,
                                List mediaOwnersNames) {
        super(object);
        // Sorts both of the caller's lists in place with AlphaNumericComparator, so the caller
        // sees the new order; a null list throws NullPointerException, and an element that is not
        // a String makes toArray throw ArrayStoreException.
        Collections.sort(serverGroupNames, AlphaNumericComparator.INSTANCE);
        Collections.sort(mediaOwnersNames, AlphaNumericComparator.INSTANCE);

        m_ServerGroupNames = (String[]) serverGroupNames.toArray(new String[0]);
        m_MediaOwnerNames = (String[]) mediaOwnersNames.toArray(new String[0]);
    }

    public String[] getServerGroupNames() {
        return m_ServerGroupNames;
    }

    public String[] getMediaOwnerNames() {
        return m_MediaOwnerNames;
    }
}
