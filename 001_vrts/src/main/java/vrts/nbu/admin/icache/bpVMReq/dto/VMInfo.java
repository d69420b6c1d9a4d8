package vrts.nbu.admin.icache.bpVMReq.dto;

/**
 * Plain data holder describing one VM. Every field is a public string and stays null unless a
 * caller sets it.
 */
public class VMInfo {
    public String moref; //The VM moref.
    public String name; //The VM name.
    public String instanceUuid; //The instance UUID.
    public String vmxDir; //The directory containing the VMX file. -- e.g. [datastore] dirname
    public String datacenterPath; //The full path to the parent datacenter.
    public String folderPath; //The full path to the VMs parent folder.
    public String resourcePoolPath; //The full path to the VMs parent resource pool.
    public String esxHost; //The name of the ESX host on which this VM is currently running.
};
