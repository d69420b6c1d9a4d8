/*
 * Defines the numeric id, the localized label and one shared instance for each known virtual
 * machine server kind, with each instance pairing an id with its label through VMServerType.
 * VMServerType.from_VMServerType maps ids read from command output back to these same instances.
 * Adding a kind therefore takes an id, a label, an instance and a case in that switch.
 */
package vrts.nbu.admin.icache.vmware.dto;

import vrts.nbu.admin.icache.IName;
import vrts.nbu.admin.icache.LocalizedConstants;

/**************************************************************************
 * The known VMware server types
 *************************************************************************/
public interface IVMServerType extends IName {
    
    public static final int VIRTUALCENTER_ID = 1;
    public static final int ESXSERVER_ID = 2;
    public static final int VMWARE_RESTORE_ESX_SERVER_ID = 3;
	public static final int VMWARE_VCLOUD_DIRECTOR_ID = 4;
    /**
     * Ids need not be consecutive; the jump to 9 is harmless because lookups go through a switch,
     * not an array index.
     */
    public static final int NUTANIX_AHV_ID = 9;

    public static final String VIRTUALCENTER_LABEL
                               = LocalizedConstants.LB_VM_CENTER;
    public static final String ESXSERVER_LABEL
                               = LocalizedConstants.LB_VM_ESX;
    public static final String VMWARE_RESTORE_ESX_SERVER_LABEL
    = LocalizedConstants.LB_VM_RESTORE_ESX;
    public static final String VMWARE_VCLOUD_DIRECTOR_LABEL
	= LocalizedConstants.LB_VM_VCLOUD_DIRECTOR;
    
    /**
     * Each instance is created once when the interface initializes, so callers share these
     * objects.
     */
    public static final IVMServerType VIRTUAL_CENTER =
                        new VMServerType(VIRTUALCENTER_ID,
                                         VIRTUALCENTER_LABEL);
    public static final IVMServerType VIRTUAL_ESX =
                        new VMServerType(ESXSERVER_ID,
                                ESXSERVER_LABEL);
    public static final IVMServerType VMWARE_RESTORE_ESX_SERVER = 
                        new VMServerType(VMWARE_RESTORE_ESX_SERVER_ID,
                                VMWARE_RESTORE_ESX_SERVER_LABEL);
	public static final IVMServerType VMWARE_VCLOUD_DIRECTOR = 
                        new VMServerType(VMWARE_VCLOUD_DIRECTOR_ID,
								VMWARE_VCLOUD_DIRECTOR_LABEL);
    /**
     * This label must stay above the instance that reads it.
     */
    public static final String NUTANIX_AHV_LABEL = LocalizedConstants.LB_VM_NUTANIX_AHV;
    public static final IVMServerType NUTANIX_AHV = new VMServerType(NUTANIX_AHV_ID, NUTANIX_AHV_LABEL);
}
