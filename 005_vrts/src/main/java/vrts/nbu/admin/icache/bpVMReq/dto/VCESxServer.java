package vrts.nbu.admin.icache.bpVMReq.dto;

/**
 * A vCenter or ESX server as bpVMreq lists it: its name and server type.
 */
public class VCESxServer {

    private String serverName;
    private int serverType;

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public int getServerType() {
        return serverType;
    }

    public void setServerType(int serverType) {
        this.serverType = serverType;
    }

} // VCESxServer
