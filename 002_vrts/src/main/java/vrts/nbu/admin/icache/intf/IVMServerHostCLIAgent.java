/*
 * Declares the agent operations to list, add, change and delete VM server host entries, each of
 * which can fail with the checked PortalException.
 */
package vrts.nbu.admin.icache.intf;

import java.util.ArrayList;

import vrts.nbu.admin.icache.AgentIntf;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.vmware.dto.VMServerHostInfo;

public interface IVMServerHostCLIAgent extends AgentIntf
{

    public ArrayList getVMServerHostList() throws PortalException;
    public ArrayList getVMServerHostList_HMI() throws PortalException;
    public void addVMServerHost(VMServerHostInfo serverHosts) throws PortalException;
    public void changeVMServerHost(VMServerHostInfo serverHosts) throws PortalException;
    /**
     * Deletion takes a raw ArrayList batch, whereas add and change each take a single
     * VMServerHostInfo.
     */
    public void deleteVMServerHost(ArrayList serverHosts) throws PortalException;
}
