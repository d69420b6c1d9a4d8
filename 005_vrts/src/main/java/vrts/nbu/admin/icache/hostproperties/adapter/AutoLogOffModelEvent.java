package vrts.nbu.admin.icache.hostproperties.adapter;

import java.util.EventObject;

/**
 * Event carrying the auto log off time as text. After setHostConfig it holds whatever follows the
 * first '=' of the GUI_IDLE_TIMEOUT setting.
 */
public class AutoLogOffModelEvent extends EventObject {

	private static final long serialVersionUID = 1L;

	private String autoLogOffTime = null;

    /**
     * This constructor takes autoLogOffTimeSetting value and describe it for
     * the event
     * 
     * @param source
     *            event source
     * @param autoLogOffTime
     *            AutoLogOffTimeSetting value
     */
    public AutoLogOffModelEvent(final Object source, final String autoLogOffTime) {
        // EventObject rejects a null source with IllegalArgumentException, so callers must always
        // pass one.
        super(source);
        this.autoLogOffTime = autoLogOffTime;
    }

    /**
     * This method returns the AutoLogOffTime Setting
     * 
     * @return String AutoLogOffTime Setting
     */
    public String getAutoLogOffTime() {
        return this.autoLogOffTime;
    }

}
