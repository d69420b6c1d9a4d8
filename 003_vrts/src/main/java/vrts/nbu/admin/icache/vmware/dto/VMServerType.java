/*
 * Concrete server type that keeps an id and label through NameObject, with a lookup that turns a
 * numeric id into one of the shared IVMServerType constants.
 */
package vrts.nbu.admin.icache.vmware.dto;

import vrts.nbu.admin.icache.NameObject;

public class VMServerType extends NameObject implements IVMServerType {

  public VMServerType(int p_Id, String p_Name) {
    super(p_Id, p_Name);
  }

  public VMServerType() {}

  /**
   * Any id without a case, for example 0 or 7, returns VIRTUAL_CENTER rather than null or an
   * exception.
   */
  static public IVMServerType from_VMServerType(int a_Type) {
    switch (a_Type) {
      case VIRTUALCENTER_ID:
        return VIRTUAL_CENTER;
      case ESXSERVER_ID:
        return VIRTUAL_ESX;
      case VMWARE_RESTORE_ESX_SERVER_ID:
        return VMWARE_RESTORE_ESX_SERVER;
      case VMWARE_VCLOUD_DIRECTOR_ID:
        return VMWARE_VCLOUD_DIRECTOR;
      case NUTANIX_AHV_ID:
        return NUTANIX_AHV;
      case RHV_MANAGER_ID:
        return RHV;
      case VMWARE_GUEST_ID:
        return VMWARE_GUEST_VM;
      default:
        return VIRTUAL_CENTER;
    }
  }
}
