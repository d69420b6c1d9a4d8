/*
 * A contract for loading and saving a policy's preferred server, with results delivered through an
 * IPreferredServerListener callback.
 */
package vrts.nbu.admin.policymgmt.dialogs.attributes;

import vrts.nbu.admin.icache.misc.adapter.IPreferredServerListener;

public interface IPreferredServerProvider {
	
	public void fetchPreferredServersForPolicy(IPreferredServerListener listener);
	
	public void savePreferredServersForPolicy(int prefServer, IPreferredServerListener listener);

}
