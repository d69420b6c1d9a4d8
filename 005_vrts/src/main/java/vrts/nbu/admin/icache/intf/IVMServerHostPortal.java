/*
 * Declares VM server host list and credential calls; the lists are raw ArrayList values whose
 * element type the signatures do not fix.
 */
package vrts.nbu.admin.icache.intf;

import Symantec.NetBackup.SL.VMServerMgmt.VMVirtualServerCredStatus;
import java.util.ArrayList;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.vmware.dto.VMServerHostInfo;

/**
 * The VM server host credential operations that the VM server screens call.
 */
public interface IVMServerHostPortal {

    /**
     * Declares no exception, unlike refreshVMServerHostList.
     */
    public ArrayList getVMServerHostList();
    public ArrayList refreshVMServerHostList() throws PortalException;
    public void addVMServerHost(VMServerHostInfo vmServerHostInfo) throws PortalException;
    public void changeVMServerHost(VMServerHostInfo vmServerHostInfo) throws PortalException;
    public void deleteVMServerHosts(ArrayList vmServerHosts) throws PortalException;
    /**
     * Spelled validateVmCredentials, while IVMServerHostNBSLAgent spells its method
     * validateVMcredentials; Java names are case sensitive, so the two never match by name.
     */
    public VMVirtualServerCredStatus validateVmCredentials(String vmServerName, String vmProxyServerName) throws PortalException;
    public void setSkipValidate(boolean validate);
    /**
     * Takes a single proxy server name and an array of proxy server names in addition to the host
     * info.
     */
    public void addValidatedVMServerHost(VMServerHostInfo vmServerHostInfo, String vmProxyServername, String[] vmProxyServers) throws PortalException;

} // IVMServerHostPortal
