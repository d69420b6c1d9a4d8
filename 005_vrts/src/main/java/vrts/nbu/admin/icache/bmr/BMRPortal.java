package vrts.nbu.admin.icache.bmr;

import javax.security.auth.Subject;

import vrts.nbu.admin.bmr.Client;
import vrts.nbu.admin.bmr.db.BootServer;
import vrts.nbu.admin.bmr.db.Config;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.icache.intf.IBMRPortal;

/**
 * BMR portal class to handle all functionality related
 * to BMR Boot Servers and Clients and BMR Tasks
 * related to using the facilities provided
 * by a Boot Server and Client tasks.
 */


public class BMRPortal implements IBMRPortal {



    private BMRAgent bmrAgent_;
/**
 * constructor
 */
    public BMRPortal(Subject subject, String serverName) {
        bmrAgent_ = new BMRAgent(subject, serverName);
    }

    public ServerPacket fetchBMRRegistered() throws PortalException {
        return bmrAgent_.fetchBMRRegistered();
    }

    public ServerPacket getBootServers(boolean refresh) {

        return bmrAgent_.getBootServers(refresh);
    }

    public ServerPacket deleteBootServers(BootServer[] bsToDel) {
        return bmrAgent_.deleteBootServers(bsToDel);
    }

    public ServerPacket getClients(boolean refresh) {

        return bmrAgent_.getClients(refresh);
    }

    public ServerPacket getClientDetails(String clientName) {

        return bmrAgent_.getClientDetails(clientName);
    }

    public ServerPacket deleteClients(Client[] clients) {
        return bmrAgent_.deleteClients(clients);
    }

    public ServerPacket prepareToRestoreClient(Client client, // the client to restore
        Config config, // the config and srt to use.
        String srtName, boolean restoreOSOnly, // the options to use
        boolean importNonSysVGs, boolean quickFormatting, boolean ddr, boolean runEPs,
        boolean enableLogging, String policyName)
    {

        return bmrAgent_.prepareToRestoreClient(client, config, srtName,
            restoreOSOnly, importNonSysVGs,
            quickFormatting, ddr, runEPs,
            enableLogging, policyName);
    }

    public ServerPacket setRTActive(Client client, String configName) {
        return bmrAgent_.setRTActive(client, configName);
    }

    public ServerPacket getBackupEndDates(Client client) {
        return bmrAgent_.getBackupEndDates(client);
    }

    public ServerPacket getRestoreOptions(String clientName) {
        return bmrAgent_.getRestoreOptions(clientName);
    }

    public ServerPacket getVolumeInfoForClient(long configId) {
        return bmrAgent_.getVolumeInfoForClient(configId);
    }

    public ServerPacket getP2VTasks(int what) {
        return bmrAgent_.getP2VTasks(what);
    }

    /**
     * Return all tasks of a certain type.
     *
     * @param what total or completed Tasks
     * @return server packet with the tasks.
     */
    public ServerPacket getTasks(int what) {

        return bmrAgent_.getTasks(what);
    }

    /**
     * Delete the Log files of completed tasks.
     *
     * @param  tasklogs Array of TaskLog objects to be deleted.
     * @return error code and messages.
     */
    public ServerPacket deleteTaskLogs(Object[] tasklogs) {

        return bmrAgent_.deleteTaskLogs(tasklogs);
    }

    /**
     * Cancel Tasks
     *
     * @param  tasks Array of TaskLog objects to be cancelled.
     * @return error code and messages.
     */
    public ServerPacket cancelTasks(Object[] tasks) {

        return bmrAgent_.cancelTasks(tasks);
    }

} // end class BMRPortal
