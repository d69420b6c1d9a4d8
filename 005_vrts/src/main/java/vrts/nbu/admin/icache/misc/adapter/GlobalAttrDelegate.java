/*
 * Implements IGlobalAttrPortal on top of PortalImpl by keeping its own GlobalAttrPortal, built
 * from the same subject and server name passed to the superclass. Reconnect and attribute lookups
 * are forwarded to that portal.
 */
package vrts.nbu.admin.icache.misc.adapter;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.IGlobalAttrPortal;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalImpl;
import vrts.nbu.admin.icache.misc.GlobalAttrPortal;
import vrts.nbu.admin.icache.misc.dto.GlobalAttrInfo;

/**
 * GlobalAttrDelegate is the implementation class for the GlobalAttrportal
 * interface
 */
public class GlobalAttrDelegate extends PortalImpl 
                                implements IGlobalAttrPortal {

    private GlobalAttrPortal globalAttrPortal;

    public GlobalAttrDelegate(Subject subject, String serverName) {
        super(subject, serverName);
        globalAttrPortal = new GlobalAttrPortal(subject, serverName);
        // Assigned after super() returns, so this value replaces any prefix the superclass
        // constructor set.
        debugHeader_ = "ICACHE.GlobalAttrPortal-> ";
    }

    /**
     * Reconnect to remote host
     */
    @Override
    public void reconnect() {
        // Reconnects only the inner portal held by this delegate.
        globalAttrPortal.reconnect();
    }

    /**
     * Get the global attributes for the given host
     */
    @Override
    public GlobalAttrInfo getGlobalAttributes(String hostname)
                    throws PortalException {
        return globalAttrPortal.getGlobalAttributes(hostname);
    }
}
