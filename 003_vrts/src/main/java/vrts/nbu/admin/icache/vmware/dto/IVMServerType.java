/*
 * Defines the numeric ids and localized labels of the virtualization server kinds, plus one shared
 * VMServerType constant per kind built from each id and label pair. VMServerType.from_VMServerType
 * maps an id back to these constants, and VmoprcmdCommandParser compares ids against them to
 * classify and filter server entries.
 */
package vrts.nbu.admin.icache.vmware.dto;

import vrts.nbu.admin.icache.IName;
import vrts.nbu.admin.icache.LocalizedConstants;

/**
 * This interface defines the ids for the different types of VMWare servers.
 */

public interface IVMServerType extends IName {
  /**
   * Ids are not contiguous: 5 through 8 have no constant here, so from_VMServerType maps them to
   * VIRTUAL_CENTER.
   */
  final int VIRTUALCENTER_ID = 1;
  final int ESXSERVER_ID = 2;
  final int VMWARE_RESTORE_ESX_SERVER_ID = 3;
  final int VMWARE_VCLOUD_DIRECTOR_ID = 4;
  final int NUTANIX_AHV_ID = 9;
  final int RHV_MANAGER_ID = 10;
  final int VMWARE_GUEST_ID = 11;

  final String VIRTUALCENTER_LABEL = LocalizedConstants.LB_VM_CENTER;
  final String ESXSERVER_LABEL = LocalizedConstants.LB_VM_ESX;
  final String VMWARE_RESTORE_ESX_SERVER_LABEL = LocalizedConstants.LB_VM_RESTORE_ESX;
  final String VMWARE_VCLOUD_DIRECTOR_LABEL = LocalizedConstants.LB_VM_VCLOUD_DIRECTOR;
  final String NUTANIX_AHV_LABEL = LocalizedConstants.LB_VM_NUTANIX_AHV;
  final String RHV_LABEL = LocalizedConstants.LB_VM_RHV;
  final String VMWARE_GUEST_LABEL = LocalizedConstants.LB_VM_GUEST;

  /**
   * Each constant is created once when the interface is initialized, and from_VMServerType returns
   * these same instances.
   */
  final IVMServerType VIRTUAL_CENTER =
      new VMServerType(VIRTUALCENTER_ID, VIRTUALCENTER_LABEL);

  final IVMServerType VIRTUAL_ESX = new VMServerType(ESXSERVER_ID, ESXSERVER_LABEL);

  final IVMServerType VMWARE_RESTORE_ESX_SERVER = new VMServerType(
      VMWARE_RESTORE_ESX_SERVER_ID, VMWARE_RESTORE_ESX_SERVER_LABEL);
  final IVMServerType VMWARE_VCLOUD_DIRECTOR =
      new VMServerType(VMWARE_VCLOUD_DIRECTOR_ID, VMWARE_VCLOUD_DIRECTOR_LABEL);
  final IVMServerType NUTANIX_AHV = new VMServerType(NUTANIX_AHV_ID, NUTANIX_AHV_LABEL);
  final IVMServerType RHV = new VMServerType(RHV_MANAGER_ID, RHV_LABEL);
  final IVMServerType VMWARE_GUEST_VM = new VMServerType(VMWARE_GUEST_ID, VMWARE_GUEST_LABEL);
}
