package vrts.nbu.admin.icache.bmr.adapter;

/**
 * This is the event fired when device ids on the discovered configs have been
 * refreshed.
 */
public class BMRDeviceIDRefreshedEvent extends java.util.EventObject {
    /**
     *Constructor.
     */
    public BMRDeviceIDRefreshedEvent(Object source) {
        // Carries no data; the source alone tells listeners that the refresh finished.
        super(source);
    }
}
