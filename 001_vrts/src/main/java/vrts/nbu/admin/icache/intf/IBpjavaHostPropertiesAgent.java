package vrts.nbu.admin.icache.intf;

import java.util.Hashtable;
import java.util.Vector;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.common.dto.NbseccmdDto;

/**
 * Most fetch methods here return void and write into the Hashtable or Vector the caller passes in.
 * The caller owns that container and reads the results from it after the call returns.
 */
public interface IBpjavaHostPropertiesAgent
{
    /**
     * fetchGlobalAttributes takes the same p_master and p_masterProperties pair. Neither returns a
     * value, so results come back only through the table passed in.
     */
    public void fetchEmmSetting(final String p_master, Hashtable p_masterProperties)
            throws PortalException;

    public void fetchGlobalAttributes(final String p_master, Hashtable p_masterProperties)
            throws PortalException;
    
    /**
     * Returns nothing, so results can come back only through p_Miscellaneous and p_clientTimeout.
     * This signature does not fix which values p_type accepts.
     */
    public void fetchHostConfig(final int p_type, final String p_master, 
            final Hashtable p_Miscellaneous, final Vector p_clientTimeout)
            throws PortalException;
    
    /**
     * Set the Timeout values for Miscellaneous panel
     */
    public void setHostConfig(final String p_masterServer, final String[] p_valuesToSet)
            throws PortalException;
    
    /**
     * Fetches data for Retention Level.
     */
    public void fetchRetentionLevelDetails(final String p_server,
            Hashtable p_retentionLevelListForEditing) throws PortalException;
    
    /**
     * Fetches the impact report for retention level change
     */
    public String fetchRetentionLevelDetailsImpactReport(String p_serverName)
            throws PortalException;    
    
    /**
     * Sets Global Security Settings
     */
    public void setGlobalAttributes(final String p_masterServer, 
                Hashtable p_valuesToSet) throws PortalException;
    
    /**
     * Sets the Retention Level
     */
    public void setRetentionLevel(final Hashtable p_valuesToSet, final String p_type,
                int p_newLevel) throws PortalException;
    
    /*
     * Sets the temporary retention level.
     */
    public void setRetentionLevelTmp(Hashtable p_retentionSettings, final String p_type,
				int p_newLevel) throws PortalException;
    
    /*
     * Fetches the next operation for Granular Restore Technology
     */
    public String fetchOperationForGranularProxy(final String p_server) throws PortalException;
    
    /*
     * Returns the time after which User can be inactive before logging off.
     */
    public String fetchAutoLogOffTime() throws PortalException;
    
    /*
     * Returns the time after which Master Server User can be inactive before logging off.
     */
    public String fetchAutoLogOffTimeOfMasterServer() throws PortalException;
    
    /*
     * Returns the Client details to be displayed in Bpclients UI.
     */
    public void fetchBpclientClientInfo(final String p_clientName,
            final Hashtable p_bpclientInfo) throws PortalException;

    /*
     * Returns the Master Server details to be displayed in Bpclients UI.
     */
    public void fetchBpclientMasterInfo(final String p_masterServer,
            final Hashtable p_bpclientInfo) throws PortalException;
    
    /*
     * Add or remove Trusted master server
     */
    public boolean addRemoveTrustedMasterServer(final NbseccmdDto 
            nbseccmddto) throws PortalException;
    
    /*
     * Updated Server Info for Bpclients UI
     */
    public void setBpclientMasterInfo(final String p_server, final Hashtable p_newPropertyList,
            final String p_selected) throws PortalException;
    
    /*
     * Updated EMM Server
     */
    public void setEMMSettings(final String p_masterServer,final String p_newPropertyList, 
            final String p_existingPropertyList, final Hashtable p_updateEmmServerList)
            throws PortalException;
    
    /*
     * Updated Client Info for Bpclients UI
     */
    public void setBpclientClientInfo(final String p_client, final String p_pkcs10, 
            final String p_icacert) throws PortalException;
    
}
