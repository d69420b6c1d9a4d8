/*
 * Carries the EnclosureInfo array given to its constructor and hands back that same array
 * reference to EnclosureListFetchListener callbacks; a null array stays null.
 */
package vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter;

import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.EnclosureInfo;

public class EnclosureListFetchedEvent
{

    private EnclosureInfo[] m_enclosureListFetched;

    public EnclosureListFetchedEvent(EnclosureInfo[] encInfoList)
    {
        this.m_enclosureListFetched = encInfoList;
    }

    /**
     * Returns the EnclosureInfo list
     * 
     * @return EnclosureInfo
     */
    public EnclosureInfo[] getEnclosureInfoList()
    {
        return m_enclosureListFetched;
    }
}
