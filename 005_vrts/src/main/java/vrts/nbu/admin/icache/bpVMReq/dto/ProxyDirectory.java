package vrts.nbu.admin.icache.bpVMReq.dto;

/**
 * A directory on the VMware backup host as bpVMreq lists it, with its
 * space figures in megabytes as the server reports them.
 */
public class ProxyDirectory {

    private String name;
    private String type;
    private String availableBytes;
    private String totalMbytes;
    private String FQN;

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAvailableBytes() {
        return availableBytes;
    }

    public void setAvailableBytes(String availableBytes) {
        this.availableBytes = availableBytes;
    }

    public void setTotalMbytes(String totalMbytes) {
        this.totalMbytes = totalMbytes;
    }

    public void setFQN(String FQN) {
        this.FQN = FQN;
    }

} // ProxyDirectory
