package vrts.nbu.admin.icache.devicemgmt.diskarrayhosts.adapter;

import java.util.EventObject;

import vrts.nbu.admin.icache.devicemgmt.diskarrayhosts.dto.DiskArrayInfo;

/**
 * Event with Model, to be passed to clients when supported diskarray list is fetched.
 * 
 */
public class DiskArrayListFetchedEvent extends EventObject {
    /**
     * Stored and returned without copying, so any change a listener makes to the array is seen by
     * the other listeners.
     */
    DiskArrayInfo[]  m_diskArrayList;
    
    /**
     * Constructor
     */
    public DiskArrayListFetchedEvent(Object source, DiskArrayInfo[] diskArraylist) {
        super(source);
        this.m_diskArrayList = diskArraylist;
    }
    
    /**
     * Gets the DiskArray model.
     */
    public DiskArrayInfo[] getDiskArrayList() {
        return m_diskArrayList;
    }
}
