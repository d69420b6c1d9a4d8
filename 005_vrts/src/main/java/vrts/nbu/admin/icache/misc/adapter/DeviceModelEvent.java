/*
 * Event object that carries exactly one payload, chosen by the constructor used: global info, a
 * host name, a credential, a drive-name rule map or PureDisk info. Fields that the chosen
 * constructor does not set stay null, so each getter returns null unless the event was built with
 * the matching constructor.
 */
package vrts.nbu.admin.icache.misc.adapter;

import java.util.ArrayList;
import java.util.HashMap;

import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.misc.dto.CredentialInfo;
import vrts.nbu.admin.icache.misc.dto.GlobalInfo;
import vrts.nbu.admin.icache.misc.dto.PureDiskInfo;

public class DeviceModelEvent extends PortalExceptionEvent {        

    GlobalInfo globalInfo_ =null;
    String hostname_ = null;
    HashMap driveNameSeedRuleInfo_ = null;
    /**
     * This field has no initializer, but as an instance field it still defaults to null.
     */
    PureDiskInfo m_PureDiskInfoObject;
    CredentialInfo m_globalCredential = null;
	
    public DeviceModelEvent(Object source, GlobalInfo globalInfo) {
        super(source);
        globalInfo_ = globalInfo;
    }
		
    public DeviceModelEvent(Object source, String hostname) {
        super(source);
        hostname_ = hostname;
    }
    
    public DeviceModelEvent(Object source, CredentialInfo _credential) {
        super(source);
        m_globalCredential = _credential;
    }
    
    public DeviceModelEvent(Object source, HashMap driveNameSeedRuleInfo) {
        super(source);
        driveNameSeedRuleInfo_ = driveNameSeedRuleInfo;
    }

    public GlobalInfo getGlobalInfo() {
        return globalInfo_;
    }
    public String getHostname() {
        return hostname_;
    }

    public HashMap getDriveNameRuleInfo() {
        return driveNameSeedRuleInfo_;
    }

    public DeviceModelEvent(Object source, PureDiskInfo _pureDiskInfo) {
        super(source);
        m_PureDiskInfoObject = _pureDiskInfo; 
    }
    
    /**
     * Dereferences the PureDisk object directly, so it throws NullPointerException for an event
     * built with any other constructor.
     */
    public ArrayList getPureDiskLogicalDeviceName() {
    	return m_PureDiskInfoObject.getLogDeviceNameArray(); 
    }
    
    public PureDiskInfo getPureDiskObject() {
    	return m_PureDiskInfoObject;
    }
    
    public CredentialInfo getGlobalCredential(){
    	return m_globalCredential;
    }
}
