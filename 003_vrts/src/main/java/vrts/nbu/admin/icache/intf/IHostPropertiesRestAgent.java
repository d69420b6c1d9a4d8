/*
 * Declares fetching and saving named resources, all through NamedResourceIterator, so updates take
 * the type that fetches return.
 */
package vrts.nbu.admin.icache.intf;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.hostproperties.dto.NamedResourceIterator;

public interface IHostPropertiesRestAgent {
	
	NamedResourceIterator fetchNamedResourceValues() throws PortalException;
	
	NamedResourceIterator fetchNamedResourceList() throws PortalException;
	
	void updateNamedResources(NamedResourceIterator namedResourceIterator) throws PortalException;

}
