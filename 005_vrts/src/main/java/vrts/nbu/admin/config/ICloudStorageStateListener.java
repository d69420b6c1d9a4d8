package vrts.nbu.admin.config;

import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.CSOperationStatusEvent;

/**
 * Listener for cloud storage state changes.
 *
 */
public interface ICloudStorageStateListener {
    /**
     * Performs the cloud provider action.
     * @param cspOperationStatus the operation status event
     */
    void performCloudProviderAction(CSOperationStatusEvent cspOperationStatus);
    /**
     * Performs the cloud instances action.
     * @param cspOperationStatus the operation status event
     */
    void performCloudInstancesAction(CSOperationStatusEvent cspOperationStatus);
    /**
     * Performs the cloud instance delete action.
     * @param cspOperationStatus the operation status event
     */
    void performCloudInstanceDeleteAction(CSOperationStatusEvent cspOperationStatus);
}
