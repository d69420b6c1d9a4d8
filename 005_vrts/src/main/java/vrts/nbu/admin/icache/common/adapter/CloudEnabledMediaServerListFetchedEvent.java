/*
 * Event carrying the names of cloud-enabled media servers fetched for a source; the array is
 * stored and returned as given.
 */
package vrts.nbu.admin.icache.common.adapter;

import java.util.EventObject;

public class CloudEnabledMediaServerListFetchedEvent extends EventObject {
	
	private String [] m_CloudEnabledMediaServerList;

	public CloudEnabledMediaServerListFetchedEvent(Object source,
			String [] cloudEnabledMediaServerList) {
		super(source);
		m_CloudEnabledMediaServerList = cloudEnabledMediaServerList;
	}
	
	public String [] getCloudEnabledMediaServerList(){
		return m_CloudEnabledMediaServerList;
		
	}

}
