package vrts.nbu.admin.icache.intf;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.securitysettings.dto.SecuritySettingsInfo;

/**
 * Declares the same five operations with the same signatures as ISecuritySettingsPortal, so one
 * class can implement both. Keep the two in step when a signature changes. The DR password is a
 * char array, which the caller can overwrite after the call.
 */
public interface ISecuritySettingsAgent
{
    /**
     * This method sets the new security settings parameter
     * 
     * @param newSecuritySettingsInfo
     * @throws PortalException throws this exception
     * @return
     */
    public SecuritySettingsInfo setSecuritySettings(SecuritySettingsInfo newSecuritySettingsInfo) throws PortalException;
    
    /**
     * This method gets the currently applied security settings parameter
     * 
     * @return existingSecuritySettingsInfo
     * @throws PortalException throws this exception
     */
    public SecuritySettingsInfo getSecuritySettings() throws PortalException;
    
    /**
     * This method gets the default security settings parameter
     * 
     * @return defaultSecuritySettingsInfo
     * @throws PortalException throws this exception
     */
    public SecuritySettingsInfo getDefaultSecuritySettings() throws PortalException;
    
    /**
     * 
     * This method returns whether the DR Password is set
     * @return true if DR password is set
     * @throws PortalException throws this exception
     */
    public boolean isDRPasswordSet() throws PortalException;
    
    /**
     * This method sets the DR password
     * 
     * @param newDRPassword  the  DR password  to be set
     * @return true if DR password is set
     * @throws PortalException   throws this exception
     */
    public boolean setDRPassword(char [] newDRPassword) throws PortalException;
}
