/*
 * Declares the same two ConfigInfo fetches as IConfigAgent: one takes a media-server-version flag,
 * and the overload adds an op string.
 */
package vrts.nbu.admin.icache.intf;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.vault.dto.ConfigInfo;

/**
 * IConfigPortal interface provides the method to fetch configurations.
 */
public interface IConfigPortal {
    ConfigInfo fetchConfigList(boolean isMediaServerVersionRequired) throws PortalException;
    ConfigInfo fetchConfigList(String op, boolean isMediaServerVersionRequired) throws PortalException;
}
