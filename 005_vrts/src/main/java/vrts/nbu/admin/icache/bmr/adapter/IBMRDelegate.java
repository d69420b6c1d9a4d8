/*
 * Declares the calls a BMR screen makes for boot servers, clients and restore tasks. Apart from
 * listener registration and getBootServers, which returns its array directly, every operation
 * returns void and takes a PortalExceptionListener.
 */
package vrts.nbu.admin.icache.bmr.adapter;

import vrts.nbu.admin.bmr.Client;
import vrts.nbu.admin.bmr.db.BootServer;
import vrts.nbu.admin.bmr.db.Config;
import vrts.nbu.admin.icache.PortalExceptionListener;

/**
 * The BMR host operations that the BMR screens call (boot servers,
 * clients and restore tasks).
 */
public interface IBMRDelegate {

    public void addBSModelListener(BMRBSModelListener l);
    public void addClientModelListener(BMRClientModelListener l);
    public void removeClientModelListener(BMRClientModelListener l);
    public void addRestoreTasksModelListener(BMRRestoreTaskModelListener l);
    public void removeRestoreTasksModelListener(BMRRestoreTaskModelListener l);
    public BootServer[] getBootServers();
    public void refreshBSInfo(PortalExceptionListener listener);
    public void deleteBootServers(BootServer[] bsToDel, PortalExceptionListener listener);
    public void refreshClientInfo(PortalExceptionListener listener);
    /**
     * Returns void despite its name, so the client details do not come back from this call itself.
     */
    public void getClientDetails(String clientName, PortalExceptionListener listener);
    public void deleteClients(Client[] clients, PortalExceptionListener listener);
    /**
     * policyName comes after the listener as the last argument; the six booleans before it are
     * passed in the order shown.
     */
    public void prepareToRestoreClient(Client client, Config config, String srtName, boolean restoreOSOnly, boolean importNonSysVGs, boolean quickFormatting, boolean ddr, boolean runEPs, boolean enableLogging, PortalExceptionListener listener, String policyName);
    public void setRTActive(Client client, String configName, PortalExceptionListener listener);
    public void refreshBackupEndDatesInfo(Client client, PortalExceptionListener listener);
    public void refreshRestoreOptions(String clientName, PortalExceptionListener listener);
    /**
     * Takes a configuration id, not a client name.
     */
    public void getVolumeInfoForClient(long configId , PortalExceptionListener listener);
    /**
     * The three task calls share isB2VTasks; the task and log arrays are Object[], so their
     * element type is set by the callers.
     */
    public void refreshTasks(int what, PortalExceptionListener listener, boolean isB2VTasks);
    public void deleteTaskLogs(Object[] tasklogs, PortalExceptionListener listener, boolean isB2VTasks);
    public void cancelTasks(Object[] tasks, PortalExceptionListener listener, boolean isB2VTasks);

} // IBMRDelegate
