package vrts.nbu.admin.icache.common.adapter;

import java.util.EventObject;

/**
 * Carries the server list exactly as given. The getter returns that same array, so changes are
 * shared.
 */
public class DedupEnabledMediaServerListFetchedEvent extends EventObject {
	private String [] m_DedupEnabledMediaServerList;

	public DedupEnabledMediaServerListFetchedEvent(Object source,
			String [] dedupEnabledMediaServerList) {
		super(source);
		m_DedupEnabledMediaServerList = dedupEnabledMediaServerList;
	}
	
	public String [] getDedupEnabledMediaServerList(){
		return m_DedupEnabledMediaServerList;
		
	}
}
