/*
 * Declares reading and writing EMM settings: the getter takes credentials and a timeout and
 * returns EMMSettingsInfo, the setter also takes the old password and a host, and
 * getEMMConfiguration declares no exception.
 */
package vrts.nbu.admin.icache.intf;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.icache.emm.dto.EMMSettingsInfo;

public interface IEmmConfigurationPortal {

    public ServerPacket getEMMConfiguration();

    public EMMSettingsInfo getEMMSettings(final String username, final String password, int timeout) throws PortalException;

    public void setEMMSettings(final String username, final String password, final String oldPassword, final String host, int timeout) throws PortalException;
}
