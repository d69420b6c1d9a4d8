package vrts.nbu.admin.icache.bmr.adapter;

/*
 * Event to be fired after required disks have been retrieved by the model.
 */
public class BMRDDRDisksModelEvent extends java.util.EventObject {
    /**
     * The array of disks for which the operation has to be performed.
     */
    Object[] m_disksInfoForEvent = null;
    /**
     * The list of disk objects that are to be shown after the operation
     * has been performed.
     */
    Object[] m_completeDisksInfo = null;

    /**
     *Constructor.
     *@param source Source of the event.
     *@param disksInfo Changed list of disk objects to be shown.
     *@param allDisksInfo Complete list of disks that queried for.
     */
    public BMRDDRDisksModelEvent(Object source, Object[] disksInfo,
                Object[] allDisksInfo) {
        // EventObject rejects a null source. The arrays are untyped, so listeners must cast each
        // element to the type the sender used.
        super(source);
        // Stored by reference, not copied.
        m_disksInfoForEvent = disksInfo;
        m_completeDisksInfo = allDisksInfo;
    }

    /**
     *Returns the changed set of disks that are to be shown.
     *@return Changed Set of Disks of BMR.
     */
    public Object[] getChangedDisksInfo() {
        return  m_disksInfoForEvent;
    }

    /**
     *Returns the complete set of disks that are queried.
     *@return complete Set of disks to be shown.
     */
    public Object[] getCompleteDisksInfo() {
        return  m_completeDisksInfo;
    }
}
