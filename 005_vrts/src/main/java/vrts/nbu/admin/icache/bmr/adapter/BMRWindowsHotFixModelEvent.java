package vrts.nbu.admin.icache.bmr.adapter;

import vrts.nbu.admin.bmr.db.WindowsHotFix;

/**
 * This is an event indicating that the Windows hot fix data of the BMR
 * resource delegate has been refreshed.
 */
public class BMRWindowsHotFixModelEvent extends java.util.EventObject {
    /**
     * The Windows hot fixes that were retrieved.
     */
    WindowsHotFix[] m_hotFixInfo = null;

    /**
     *Constructor.
     *@param source Source of the event.
     *@param hotFixInfo The Windows hot fixes that were retrieved.
     */
    public BMRWindowsHotFixModelEvent(Object source, WindowsHotFix[] hotFixInfo) {
        super(source);
        m_hotFixInfo = hotFixInfo;
    }

    /**
     *@return The Windows hot fixes that were retrieved.
     */
    public WindowsHotFix[] getWindowsHotFixInfo() {
        return m_hotFixInfo;
    }
}
