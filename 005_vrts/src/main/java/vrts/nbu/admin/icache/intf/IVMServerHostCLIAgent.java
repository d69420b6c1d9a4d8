/*
 * VM server host operations for an agent: listing hosts in two forms, adding or changing one
 * VMServerHostInfo, and deleting several hosts at once; all of them declare PortalException.
 */
package vrts.nbu.admin.icache.intf;

import java.util.ArrayList;

import vrts.nbu.admin.icache.AgentIntf;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.vmware.dto.VMServerHostInfo;

public interface IVMServerHostCLIAgent extends
        AgentIntf {

    public ArrayList getVMServerHostList() throws PortalException;

    public void addVMServerHost(VMServerHostInfo vmServerHostInfo)
            throws PortalException;

    public void changeVMServerHost(VMServerHostInfo vmServerHostInfo)
            throws PortalException;

    /**
     * Deletion takes an untyped ArrayList, like the lists both getters return, so element types
     * are not checked at compile time.
     */
    public void deleteVMServerHost(ArrayList arrayListOfVMHosts)
            throws PortalException;

    public java.util.ArrayList getVMServerHostList_HMI() throws PortalException;

}
