package vrts.nbu.admin.icache.intf;

import vrts.nbu.admin.icache.Portal;
import vrts.nbu.admin.icache.securitysettings.dto.SecuritySettingsInfo;
import vrts.nbu.admin.icache.securitysettings.listener.ISecuritySettingsModelListener;

/**
 * This interface is the implemented by the ConcreteDelegate class of 
 * Security Settings module.
 */
public interface ISecuritySettingsDelegate extends Portal
{
    /**
     * Gets the currently applied Security Settings parameters
     * 
     * @param callback  the listener class to be initiated
     */
    public void getSecuritySettings(ISecuritySettingsModelListener callback);
    
    /**
     * Sets the new Security Settings parametes
     * 
     * @param callback          the listener class to be initiated
     * @param securityInfoSetting the security info set by the user       
     */
    public void setSecuritySettings(ISecuritySettingsModelListener callback, SecuritySettingsInfo securityInfoSetting);
    
    /**
     * Gets the Security Settings default parameters set during installation
     * 
     * @param callback   the listener class to be initiated
     */
    public void getDefaultSecuritySettings(ISecuritySettingsModelListener callback);
    
    /**
     * Finds if the DR Password is set
     * 
     * @param callback          the listener class to be initiated
     */
    public void isDRPasswordSet(ISecuritySettingsModelListener callback);
    
    /**
     * Sets the new DR Password
     * 
     * @param callback          the listener class to be initiated
     * @param newDRPassword     the new DR Password set by user 
     */
    public void setDRPassword(ISecuritySettingsModelListener callback, char [] newDRPassword);
    
}
