/*
 * Callbacks through which wizard progress states report status events for storage server creation
 * and deletion, media server credential checks and property setting. It also carries description
 * text and an end-of-busy notice with an enableOK flag.
 */
package vrts.nbu.admin.devicemgmt.credentials.openstorage.wizard;

public interface IProgressStateListener {

    public void storageServerCreationStatus(SSOperationStatusEvent event);
    
    public void storageServerDeletionStatus(SSOperationStatusEvent event);
    
    public void credentialsVerificationOnMediaServerStatus(
            SSOperationStatusEvent event);
    
    public void setPropertiesStatus(SSOperationStatusEvent event); 
    
    public void setOperationDescription(String description);
    
    public void notifyNotBusy(boolean enableOK);
}
