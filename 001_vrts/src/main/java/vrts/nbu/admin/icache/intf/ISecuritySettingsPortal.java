package vrts.nbu.admin.icache.intf;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.securitysettings.dto.SecuritySettingsInfo;

/**
 * Mirrors ISecuritySettingsAgent method for method but extends nothing. ISecuritySettingsDelegate,
 * by contrast, extends Portal and reports through listener callbacks instead of return values.
 */
public interface ISecuritySettingsPortal
{
    /**
     * This method returns the requested DR Password status
     * @return true if DR Password is set
     * @throws PortalException
     */
    public boolean isDRPasswordSet() throws PortalException;
    
    
    /**
     * This method sets the DR Password
     * @return true if DR Password is set
     * @throws PortalException
     */
    public boolean setDRPassword(char [] newDRPassword) throws PortalException;
    
    /**
     * This method sets the Security parameters
     * @param reqSecuritySettingsInfo
     * @return  
     */
    public SecuritySettingsInfo setSecuritySettings(SecuritySettingsInfo reqSecuritySettingsInfo)throws PortalException;
    
    /**
     * This method fetches the default setting parameters
     * set during installation
     * @return  
     */
    public SecuritySettingsInfo getDefaultSecuritySettings() throws PortalException;
    
    /**
     * This method fetches the parameters applied for current security settings.
     * @return  
     */
    public SecuritySettingsInfo getSecuritySettings() throws PortalException;
}
