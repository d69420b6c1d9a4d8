/*
 * Carries an array of disk array host entries as an event payload; the getter returns the same
 * array reference the constructor received.
 */
package vrts.nbu.admin.icache.devicemgmt.diskarrayhosts.adapter;

import java.util.EventObject;

import vrts.nbu.admin.icache.devicemgmt.diskarrayhosts.dto.DiskArrayHostInfo;

public class DiskArrayHostEvent extends EventObject 
{
    DiskArrayHostInfo[] m_diskArrayHostModel;

    /**
     * Constructor
     */
    public DiskArrayHostEvent(Object source, DiskArrayHostInfo[] diskArrayHostModel) {
        // EventObject rejects a null source with an IllegalArgumentException, but a null array is
        // stored as is.
        super(source);
        this.m_diskArrayHostModel = diskArrayHostModel;
    }
    
    /**
     * Gets the diskArrayHost model.
     */
    public DiskArrayHostInfo[] getDiskArrayHostModel() {
        return m_diskArrayHostModel;
    }
}
