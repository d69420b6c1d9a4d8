/*
 * Event that carries device monitor info together with global info, both set in a single
 * constructor and read back through plain getters.
 */
package vrts.nbu.admin.icache.misc.adapter;

import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.mediadevices.dto.DeviceMonitorInfo;
import vrts.nbu.admin.icache.misc.dto.GlobalInfo;

public class DeviceMonitorModelEvent extends PortalExceptionEvent {

    DeviceMonitorInfo deviceMonitorInfo_ = null;
    GlobalInfo globalInfo_ = null;

    /**
     * Neither argument is checked, so either getter may return null if the caller passed null.
     */
    public DeviceMonitorModelEvent(Object source, 
                                   DeviceMonitorInfo dmInfo,
                                   GlobalInfo globInfo) {
        super(source);
        deviceMonitorInfo_ = dmInfo;
        globalInfo_ = globInfo;
    }

    public DeviceMonitorInfo getDeviceMonitorInfo() {
        return deviceMonitorInfo_;
    }

    public GlobalInfo getGlobalInfo(){
        return (globalInfo_);
    }
}
