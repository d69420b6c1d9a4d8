/*
 * Callbacks for preferred server operations: one receives the fetched server list, the other
 * receives the working list after an update.
 */
package vrts.nbu.admin.icache.misc.adapter;

import java.util.Vector;

import vrts.nbu.admin.icache.PortalExceptionListener;

public interface IPreferredServerListener 
    extends PortalExceptionListener {
 
    public void fetchPreferredServersSucceeded(Vector serverList);
    public void updatePreferredServersSucceeded(Vector workingList);
}
