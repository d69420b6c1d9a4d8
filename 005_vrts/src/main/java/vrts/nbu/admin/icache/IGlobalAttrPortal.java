/*
 * Contract for fetching global attribute info from a remote host, plus a reconnect hook.
 */
package vrts.nbu.admin.icache;

import vrts.nbu.admin.icache.misc.dto.GlobalAttrInfo;

public interface IGlobalAttrPortal
{
    public void reconnect();

    public GlobalAttrInfo getGlobalAttributes(String remoteHost)
      throws PortalException;

}
