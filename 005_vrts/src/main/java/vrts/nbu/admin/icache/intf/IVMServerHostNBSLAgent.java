package vrts.nbu.admin.icache.intf;

import Symantec.NetBackup.SL.VMServerMgmt.VMVirtualServerCredStatus;
import vrts.nbu.admin.icache.PortalException;

/**
 * The VM server host credential operations carried out through NBSL.
 */
public interface IVMServerHostNBSLAgent {

    public VMVirtualServerCredStatus validateVMcredentials(String serverName, String vmProxyServerName) throws PortalException;

} // IVMServerHostNBSLAgent
