package vrts.nbu.admin.icache.devicemgmt.ftpipe.adapter;

import java.util.EventObject;

import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTUsageInfoIterator;

/*
FT Usage Info event
 */
public class FTUsageInfoEvent extends EventObject {

    private boolean m_UpdatedState;
    private FTUsageInfoIterator m_UsageInfoListIterator;

    /**
     * Each constructor sets one field only. This one leaves the usage info null, and the other
     * leaves the state false.
     */
    public FTUsageInfoEvent(Object source, boolean updatedState) {
        super(source);
        this.m_UpdatedState = updatedState;
    }

    public FTUsageInfoEvent(Object source, FTUsageInfoIterator iterator) {
        super(source);
        this.m_UsageInfoListIterator = iterator;
    }
    
    /* 
    Get success status of the usage info update
    */
    public boolean getState() {
        // False both for a failed update and for an event built with an iterator.
        return m_UpdatedState;
    }
    
    /* 
    Get recently fetched FT Usage Info list
    */
    public FTUsageInfoIterator getUsageInfo() {
        return m_UsageInfoListIterator;
    }
    
}
