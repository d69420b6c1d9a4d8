/*
 * Receives the WhoAmIInfo from an identity lookup; failures arrive through the inherited
 * PortalExceptionListener callback.
 */
package vrts.nbu.admin.icache.accessmgmt.adapter;

import vrts.nbu.admin.icache.PortalExceptionListener;
import vrts.nbu.admin.icache.accessmgmt.dto.WhoAmIInfo;

public interface UserIdentityListener extends PortalExceptionListener {
    public void whoAmI (WhoAmIInfo whoAmIInfo);
}
