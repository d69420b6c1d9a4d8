/*
 * Declares client, boot-server and task operations, each returning a ServerPacket. Only
 * fetchBMRRegistered declares PortalException, and it has the same signature as in
 * IBMRResourcePortal.
 */
package vrts.nbu.admin.icache.intf;

import vrts.nbu.admin.bmr.Client;
import vrts.nbu.admin.bmr.db.BootServer;
import vrts.nbu.admin.bmr.db.Config;
import vrts.nbu.admin.icache.ServerPacket;

public interface IBMRPortal {
    public ServerPacket fetchBMRRegistered() throws vrts.nbu.admin.icache.PortalException;

    public ServerPacket getBootServers(boolean isForRestore);

    public ServerPacket deleteBootServers(BootServer[] bootServers);

    // CLIENTS TAB OPERATIONS
    public ServerPacket getClients(boolean isForRestore);

    public ServerPacket getClientDetails(String clientName);

    public ServerPacket deleteClients(Client[] clients);

    /**
     * The six adjacent boolean flags and the trailing Strings are positional, so swapping two of
     * them still compiles.
     */
    public ServerPacket prepareToRestoreClient(Client client, Config clientConfig, String toClientName, boolean isClusterChecked, boolean isP2VRestore, boolean restoreToHypervHost, boolean vstToVcb, boolean restoreToPrivateVcScope,
                                                       boolean isVMConversionToVstRestore, String vStImageUser);

    public ServerPacket setRTActive(Client client, String regTokenMonthValue);

    public ServerPacket getBackupEndDates(Client client);

    public ServerPacket getRestoreOptions(String clientName);

    public ServerPacket getVolumeInfoForClient(long clientId);

    //TASK TAB OPERATIONS
    public ServerPacket getP2VTasks(int taskIndex);

    public ServerPacket getTasks(int taskIndex);

    /**
     * deleteTaskLogs and cancelTasks take untyped Object arrays, so the compiler does not check
     * the element type.
     */
    public ServerPacket deleteTaskLogs(Object[] selectedTasks);

    public ServerPacket cancelTasks(Object[] selectedTasks);
}
