/*
 * Carries one VolumeInfo object to listeners; getVolumeInfo returns the reference the constructor
 * stored, or null if null was passed.
 */
package vrts.nbu.admin.icache.bmr.adapter;

import vrts.nbu.admin.bmr.db.VolumeInfo;

public class BMRClientVolInfoModelEvent extends java.util.EventObject {
    VolumeInfo m_volumeInfo=null;

    public BMRClientVolInfoModelEvent(Object source, VolumeInfo volInfo) {
        super(source);
        m_volumeInfo = volInfo;
    }

    public VolumeInfo getVolumeInfo() {
        return  m_volumeInfo;
    }
}
