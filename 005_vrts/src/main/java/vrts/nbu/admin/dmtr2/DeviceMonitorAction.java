package vrts.nbu.admin.dmtr2;

import vrts.nbu.admin.common.CommonBaseAction;
import vrts.shared.admin.DeviceMonitorMgmtConstants;
import vrts.shared.utilities.Debug;

/**
 * DM base action.
 * <P>
 */
abstract class DeviceMonitorAction extends CommonBaseAction implements
        DeviceMonitorMgmtConstants {

    /**
     * Log level used by debugPrint; errorPrint logs at -1 instead.
     */
    protected static final int DEFAULT_DEBUG_LEVEL = 8;

    /** Handle to device monitor interface */
    protected DeviceMonitorMgmtI devMonMgmt_;

    /**
     * Default constructor.
     * <P>
     * 
     * @param dmi The instance of super class interface
     */
    public DeviceMonitorAction(DeviceMonitorMgmtI dmi) {
        super(dmi);

        // Keeps the same object typed as DeviceMonitorMgmtI so that subclasses can reach the
        // device-monitor calls.
        devMonMgmt_ = dmi;

        /* Tag identifier for debug messages with class name: */
        debugHeader_ = "DMTR2.DeviceMonitorAction-> ";
    }

    /**
     * Prints error message to the debug log.
     * <P>
     * 
     * @param msg String to be placed in debug log
     * @return Nothing
     */
    protected void errorPrint(String msg) {
        // Errors are logged at level -1, apart from the level-8 debug messages.
        Debug.println(-1, debugHeader_ + msg, true);
    }

    /**
     * Prints debug message to the debug log.
     * <P>
     * 
     * @param msg String to be placed in debug log
     * @return Nothing
     */
    protected void debugPrint(String msg) {
        Debug.println(DEFAULT_DEBUG_LEVEL, debugHeader_ + msg, true);
    }
}
