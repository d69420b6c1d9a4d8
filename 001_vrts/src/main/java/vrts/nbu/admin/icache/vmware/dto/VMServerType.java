/*
 * The concrete type behind the IVMServerType constants, which adds a lookup from a numeric type id
 * to the matching shared instance.
 */
package vrts.nbu.admin.icache.vmware.dto;

import vrts.nbu.admin.icache.NameObject;

public class VMServerType extends NameObject implements  IVMServerType {
    
    public VMServerType (int id, String name){
        super (id, name);
    }
    
    public VMServerType (){
    }
    
    /**
     * Matches the id against the IVMServerType constants. Any unlisted id, such as 0 or 5, falls
     * back to VIRTUAL_CENTER instead of failing.
     */
    public static IVMServerType from_VMServerType(int name) {
        switch (name) {
        case VIRTUALCENTER_ID: return VIRTUAL_CENTER ;
	case ESXSERVER_ID: return VIRTUAL_ESX ;
        case VMWARE_RESTORE_ESX_SERVER_ID: return  VMWARE_RESTORE_ESX_SERVER;
        case VMWARE_VCLOUD_DIRECTOR_ID: return  VMWARE_VCLOUD_DIRECTOR;
        case NUTANIX_AHV_ID: return  NUTANIX_AHV;
        default: return VIRTUAL_CENTER;
        }
    }
}
