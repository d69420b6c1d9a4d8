/*
 * Declares host attribute lookups by server name: host type, PBX port and ExternalInfo, with an
 * overload of the last adding an update flag.
 */
package vrts.nbu.admin.icache.intf;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.common.dto.ExternalInfo;
import vrts.shared.admin.HostType;

public abstract interface IHostAttrAgent {

    public HostType getHostType(final String server) throws PortalException;

    public int getPBXPort(final String server) throws PortalException;

    public ExternalInfo getExternalInfo(final String host) throws PortalException;

    public ExternalInfo getExternalInfo(final String host, final boolean update) throws PortalException;
}
