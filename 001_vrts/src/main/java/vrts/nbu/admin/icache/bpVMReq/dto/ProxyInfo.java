package vrts.nbu.admin.icache.bpVMReq.dto;

/**
 * Plain data holder for a proxy host; callers read and write the fields directly.
 */
public class ProxyInfo {

    public String name;   // Proxy host name
    public int    version; //Proxy version number
};
