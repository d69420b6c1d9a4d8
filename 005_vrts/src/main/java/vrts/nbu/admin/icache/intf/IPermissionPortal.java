package vrts.nbu.admin.icache.intf;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.accessmgmt.dto.PermissionSet;

/**
 * Same two methods as IPermissionAgent.
 */
public interface IPermissionPortal {

  /**
   * Declares no checked exception; only fetchPermissionSet can throw PortalException.
   */
  public boolean isVxssSecAdmin();

  /**
   * Function to fetch Permission List from the Server
   * @return 	PermissionSet[]	 An Array of PermissionSet objects	
   */
  public PermissionSet[] fetchPermissionSet() throws PortalException;
  
}
