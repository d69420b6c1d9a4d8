package vrts.nbu.admin.policymgmt.dialogs.attributes;

import javax.security.auth.Subject;

import vrts.nbu.admin.policymgmt.command.SnapshotValidationCommand;
import vrts.shared.server.ServerException;

/**
 * SnapshotValidationCommandProxy is interface to various snapshot validation.
 * Various validation will be implement this interface to perform snapshot validation.
 * 
 */

public interface SnapshotValidationCommandProxy {

    /**
     * 
     * To perform snapshot validation 
     * 
     */
 
    public void executeValidation() throws ServerException;
    
    /**
     * 
     * To initialize the parameters required for snapshot validation
     * 
     */
    
    public void init(Subject subject, String serverName, String policyName);
    
    /**
     * 
     * To get the validation results
     * 
     */
    
    public String[] getResult();
        
    /**
     * To get the status code after command was executed
     * @return status code
     */
    public int getStatusCode();
    
    /**
     * Callers invoke init, then executeValidation, then read getResult and getStatusCode. This
     * method returns the underlying command object.
     */
    public SnapshotValidationCommand getCommand();
}
