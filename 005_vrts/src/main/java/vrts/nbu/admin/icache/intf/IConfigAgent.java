/*
 * Declares how configuration is fetched as a ConfigInfo, with a flag for media server versions and
 * an overload that also takes an op string.
 */
package vrts.nbu.admin.icache.intf;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.vault.dto.ConfigInfo;

/**
 * IConfigAgent interface provides the method to fetch configurations.
 */
public interface IConfigAgent {

    ConfigInfo fetchConfigList(boolean isMediaServerVersionRequired) throws PortalException;

    ConfigInfo fetchConfigList(String op, boolean isMediaServerVersionRequired) throws PortalException;

}
