/*
 * Handles storage unit group operations by passing each call to one of three agents that share one
 * subject and server. Listing goes to the storage unit agent, create and delete go to the CLI
 * agent, and update goes to the NBSL agent. It keeps no other state and adds no checks of its own.
 */
package vrts.nbu.admin.icache.storageunit;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.intf.ISUGroupPortal;
import vrts.nbu.admin.icache.intf.IStorageUnitGroupCLIAgent;
import vrts.nbu.admin.icache.intf.IStorageUnitGroupNBSLAgent;
import vrts.nbu.admin.icache.storageunit.dto.StorageUnitGroup;

public class SUGroupPortal implements ISUGroupPortal {

    private IStorageUnitGroupNBSLAgent m_storageUnitGroupNBSLAgent;
    private IStorageUnitGroupCLIAgent  m_storageUnitGroupCLIAgent;
    private StorageUnitAgent m_storageUnitAgent;

    /**
     * All three agents are built from the same subject and server name, so every operation targets
     * the same server.
     */
    public SUGroupPortal(Subject subject, String serverName){
        m_storageUnitGroupNBSLAgent = new StorageUnitGroupNBSLAgent(subject, serverName);
        m_storageUnitGroupCLIAgent = new StorageUnitGroupCLIAgent(subject, serverName);
        m_storageUnitAgent = new StorageUnitAgent(subject, serverName);
    }

    @Override
    public StorageUnitGroup[] fetchStorageUnitGroupsList(boolean refresh) throws PortalException {
        // With refresh false, the agent can return the cached list for this server. The groups
        // come back sorted, or null when the fetched packet holds no objects.
        return m_storageUnitAgent.fetchStorageUnitGroupsList(refresh);
    }

    @Override
    public int createStorageUnitGroup(StorageUnitGroup suGroup) throws PortalException {
        // The agent's status code is passed through unchanged.
        return m_storageUnitGroupCLIAgent.createStorageUnitGroup(suGroup);
    }

    @Override
    public int deleteStorageUnitGroupList(StorageUnitGroup[] suGroups) throws PortalException {
        return m_storageUnitGroupCLIAgent.deleteStorageUnitGroupList(suGroups);
    }

    @Override
    public void updateStorageUnitGroup(StorageUnitGroup suGroup) throws PortalException{
        // Unlike create and delete, update returns no status, so failures reach the caller only as
        // a PortalException.
        m_storageUnitGroupNBSLAgent.updateStorageUnitGroup(suGroup);
    }

}
