package vrts.nbu.admin.icache.bmr.adapter;

import vrts.nbu.admin.bmr.db.BootServer;

/**
 * This is an event indicating a change in the status of the data in the
 * BMRBSModel. The data may have been refreshed.
 */
public class BMRBSModelEvent extends java.util.EventObject {
    /**
     * The array of BS objects for which the operation
     * (refresh)has to be performed.
     */
    BootServer[] m_bsInfoForEvent = null;
    /**
     * The list of BS objects that are to be shown after the operation
     * has been performed.
     */
    BootServer[] m_completeBSInfo = null;

    /**
     *Constructor.
     *@param source Source of the event.
     *@param bsInfo Changed list of BS object to be shown.
     *@param allBSInfo Complete list of BSs that are to be shown.
     */
    public BMRBSModelEvent(Object source, BootServer[] bsInfo,
                BootServer[] allBSInfo) {
        // EventObject rejects a null source with IllegalArgumentException.
        super(source);
        // The arrays are held as given, with no copy and no null check. The changed set is not
        // checked to be a subset of the complete set.
        m_bsInfoForEvent = bsInfo;
        m_completeBSInfo = allBSInfo;
    }

    /**
     *Returns the changed set of BSs that are to be shown.
     *@return Changed Set of BS Info.
     */
    public BootServer[] getChangedBSInfo() {
        // This is the same array instance the constructor received, so later edits by the sender
        // show up here.
        return  m_bsInfoForEvent;
    }

    /**
     *Returns the complete set of BSs that are to be shown.
     *@return Complete Set of BS objects to be shown.
     */
    public BootServer[] getCompleteBSInfo() {
        return  m_completeBSInfo;
    }
}
