package vrts.nbu.admin.icache.bpVMReq.dto;

/**
 * A virtual machine as bpVMreq lists it: name, UUID and power state.
 */
public class VirtualMachine {

    private String name;
    private String uuid;
    private String powerState;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setPowerState(String powerState) {
        this.powerState = powerState;
    }

} // VirtualMachine
