package vrts.nbu.admin.icache.misc.adapter;

import java.util.EventObject;

import vrts.nbu.admin.icache.misc.dto.HostInfo;

/**
 *  A HATEvent carries the host info and the operation for one host.
 */

public class HATEvent extends EventObject {
    HostInfo hostInfo_ = null;
    /**
     * Operation codes are not interpreted here, and the constructor always overwrites this
     * default.
     */
    int operation_ = 0;

    public HATEvent(Object source, HostInfo host, int operation) {
        super(source);
        hostInfo_ = host;
        operation_ = operation;
    }       

    public HostInfo getHostInfo() {
        return hostInfo_;
    } 

    public int getOperation() {
        return operation_;
    }
}
