/*
 * Concrete id and label pair for one server kind, built on NameObject, plus a static lookup that
 * turns a numeric type from command output into one of the shared IVMServerType constants.
 */
package vrts.nbu.admin.icache.vmware.dto;

import vrts.nbu.admin.icache.NameObject;

public class VMServerType extends NameObject implements IVMServerType
{
    
    public VMServerType(int id, String label) {
        super(id, label);
    }
    
    public VMServerType() {
        super();
    }

    /**
     * Example: 2 gives VIRTUAL_ESX and 9 gives NUTANIX_AHV. Any unlisted value, such as 0 or 5,
     * falls back to VIRTUAL_CENTER, so the result is never null.
     */
    public static IVMServerType from_VMServerType(int serverType)
    {
        IVMServerType vmServerType = null;
        switch (serverType) {
            case VIRTUALCENTER_ID:
                vmServerType = IVMServerType.VIRTUAL_CENTER;
                break;
            case ESXSERVER_ID:
                vmServerType = IVMServerType.VIRTUAL_ESX;
                break;
            case VMWARE_RESTORE_ESX_SERVER_ID:
                vmServerType = IVMServerType.VMWARE_RESTORE_ESX_SERVER;
                break;
			case VMWARE_VCLOUD_DIRECTOR_ID:
				vmServerType = IVMServerType.VMWARE_VCLOUD_DIRECTOR;
				break;
            case NUTANIX_AHV_ID:
                vmServerType = IVMServerType.NUTANIX_AHV;
                break;
            default:
                vmServerType = IVMServerType.VIRTUAL_CENTER;
                break;
        }
        return vmServerType;
    }

}
