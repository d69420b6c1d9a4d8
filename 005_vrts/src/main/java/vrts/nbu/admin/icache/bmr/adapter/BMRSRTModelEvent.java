package vrts.nbu.admin.icache.bmr.adapter;

import vrts.nbu.admin.bmr.db.Srt;

/**
 * This is an event indicating a change in the status of the data in the
 * BMRSRTModel. The data may have been deleted, refreshed or copied.
 */
public class BMRSRTModelEvent extends java.util.EventObject {
    /**
     * The array of SRT objects for which the operation
     * (delete/copy/refresh)has to be performed.
     */
    Srt[] m_srtInfoForEvent = null;
    /**
     * The list of SRT objects that are to be shown after the operation
     * has been performed.
     */
    Srt[] m_completeSRTInfo = null;

    /**
     *Constructor.
     *@param source Source of the event.
     *@param srtInfo Changed list of srt objects to be shown.
     *@param allSRTInfo Complete list of srts that are to be shown.
     */
    public BMRSRTModelEvent(Object source, Srt[] srtInfo, Srt[] allSRTInfo) {
        // EventObject throws IllegalArgumentException when source is null.
        super(source);
        // Both arrays are stored by reference and may be null. The same event type serves delete,
        // copy and refresh.
        m_srtInfoForEvent = srtInfo;
        m_completeSRTInfo = allSRTInfo;
    }

    /**
     *Returns the changed set of SRTs that are to be shown.
     *@return Changed Set of SRTs of BMR.
     */
    public Srt[] getChangedSRTInfo() {
        return  m_srtInfoForEvent;
    }

    /**
     *Returns the complete set of SRTs that are to be shown.
     *@return Complete Set of SRTs to be shown.
     */
    public Srt[] getCompleteSRTInfo() {
        // Returns the same instance on every call.
        return  m_completeSRTInfo;
    }
}
