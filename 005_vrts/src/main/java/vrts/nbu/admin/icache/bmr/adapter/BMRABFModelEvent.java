package vrts.nbu.admin.icache.bmr.adapter;

import vrts.nbu.admin.icache.bmr.dto.ArchBootFloppiesInfo;

/**
 * This is an event indicating a change in the status of the data in the
 * BMRABFModel. The data may have been deleted or refreshed.
 */
public class BMRABFModelEvent extends java.util.EventObject {
    /**
     * The array of ABF objects for which the operation
     * (delete/refresh)has to be performed.
     */
    ArchBootFloppiesInfo[] m_abfInfoForEvent = null;
    /**
     * The list of ABF objects that are to be shown after the operation
     * has been performed.
     */
    ArchBootFloppiesInfo[] m_completeABFInfo = null;

    /**
     *Constructor.
     *@param source Source of the event.
     *@param abfInfo Changed list of ABF object to be shown.
     *@param allABFInfo Complete list of ABFs that are to be shown.
     */
    public BMRABFModelEvent(Object source, ArchBootFloppiesInfo[] abfInfo,
                ArchBootFloppiesInfo[] allABFInfo) {
        // EventObject throws IllegalArgumentException when source is null, so every event must
        // name its sender.
        super(source);
        // Both arrays are kept by reference, not copied. Either may be null, and they are not
        // checked against each other.
        m_abfInfoForEvent = abfInfo;
        m_completeABFInfo = allABFInfo;
    }

    /**
     *Returns the changed set of ABFs that are to be shown.
     *@return Changed Set of ABFs of BMR.
     */
    public ArchBootFloppiesInfo[] getChangedABFInfo() {
        // Returns the same array that was passed in, so a change made to it is seen by every
        // listener of this event.
        return  m_abfInfoForEvent;
    }

    /**
     *Returns the complete set of ABFs that are to be shown.
     *@return Complete Set of ABFs to be shown.
     */
    public ArchBootFloppiesInfo[] getCompleteABFInfo() {
        return  m_completeABFInfo;
    }
}
