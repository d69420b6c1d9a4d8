/*
 * Declares an agent that fetches permission sets and reports a security-administrator flag.
 */
package vrts.nbu.admin.icache.intf;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.accessmgmt.dto.PermissionSet;

public interface IPermissionAgent {

  public PermissionSet[] fetchPermissionSet() throws PortalException;
  
  public boolean isVxssSecAdmin();

}
