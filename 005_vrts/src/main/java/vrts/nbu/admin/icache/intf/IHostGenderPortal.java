/*
 * Declares host gender access: fetchHostGenderInfo and getHostGenderInfo return HostGenderInfo,
 * isHostGenderCached reports on one server without throwing, and getMSDataObjects returns a
 * ServerPacket.
 */
package vrts.nbu.admin.icache.intf;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.icache.common.dto.HostGenderInfo;

public abstract interface IHostGenderPortal {

    public HostGenderInfo fetchHostGenderInfo(String server)
            throws PortalException;

    public ServerPacket getMSDataObjects(boolean update) throws PortalException;

    public boolean isHostGenderCached(String server);

    public HostGenderInfo getHostGenderInfo(String server , boolean auxFlag)
            throws PortalException;

}
