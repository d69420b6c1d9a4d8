/*
 * Wraps one DeviceDiscoveryPortal, created in the constructor for a subject and server, and
 * forwards NDMP host queries and add, update and delete requests to it unchanged. Any
 * PortalException from the portal passes straight through to the caller.
 */
package vrts.nbu.admin.icache.misc.adapter;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.mediadevices.DeviceDiscoveryPortal;
import vrts.shared.VMConstants;

public final class DeviceWizardDelegate implements VMConstants {
    
    /**
     * Assigned once in the constructor and used by every method; nothing here replaces it.
     */
    private DeviceDiscoveryPortal deviceDiscoveryPortal = null;
    
    public DeviceWizardDelegate(final Subject subject, final String serverName) {
        deviceDiscoveryPortal = new DeviceDiscoveryPortal(subject, serverName);
    }
    
    /**
     * Returns whatever array the portal gives back, with no copy or check in this method.
     */
    public String[] getNDMPAttrs(final String hostname) 
                throws PortalException {
        String ndmpAttrs[] = deviceDiscoveryPortal.fetchNDMPAttrs(hostname);
        return (ndmpAttrs);
    }
	
    /**
     * All five arguments, including the password, are handed to the portal in the same order they
     * arrive.
     */
    public void addNDMPServer(final String hostname, 
                              final String filerName,
                              final String user,
                              final String password,
                              final String randNum) throws PortalException {
        deviceDiscoveryPortal.addNDMPServer(hostname, filerName, user, password, randNum);		
    }    		
    
    public void updateNDMPServer(final String hostname, 
                                 final String filerName,
                                 final String user,
                                 final String password,
                                 final String randNum) throws PortalException {
        deviceDiscoveryPortal.updateNDMPServer(hostname, filerName, user, password, randNum);		
    }    	  	
    
    public void deleteNDMPServer(String hostname, String filerName) 
    throws PortalException 
    {
        deviceDiscoveryPortal.deleteNDMPServer(hostname, filerName);	
    } 
}
