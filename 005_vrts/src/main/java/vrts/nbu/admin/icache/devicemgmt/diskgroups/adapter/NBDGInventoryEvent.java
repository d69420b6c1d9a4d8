/*
 * Carries one NBDiskGroupInfo to NBDGInventoryListener unchanged; the source must be non-null,
 * because EventObject rejects a null source.
 */
package vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter;

import java.util.EventObject;

import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.NBDiskGroupInfo;

public class NBDGInventoryEvent extends EventObject {
	private NBDiskGroupInfo m_diskGroup;
	
	public NBDGInventoryEvent(Object source, NBDiskGroupInfo dg) {
		super(source);
		m_diskGroup = dg;
	}
	
	public NBDiskGroupInfo getDiskGroup() {
		return m_diskGroup;
	}
}
