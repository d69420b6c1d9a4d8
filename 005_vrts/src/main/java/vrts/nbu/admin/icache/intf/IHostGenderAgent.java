/*
 * Declares one lookup that returns HostGenderInfo for a named host and fails with PortalException.
 */
package vrts.nbu.admin.icache.intf;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.common.dto.HostGenderInfo;

public abstract interface IHostGenderAgent {

    public HostGenderInfo fetchHostGenderInfo(final String host)
            throws PortalException;

}
