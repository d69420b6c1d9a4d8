package vrts.nbu.admin.icache.emm;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.icache.emm.dto.EMMSettingsInfo;
import vrts.nbu.admin.icache.intf.IEmmConfigurationPortal;

/**
 * This class is an instance of IEmmConfigurationPortal . It provides access to different EMM configuration
 * parameter information provided by EMMConfigurationAgent.
 */


public class EMMConfigurationPortal implements IEmmConfigurationPortal {

    // The instance of EMMConfigurationAgent used to get the EMM Settings info
    private EMMConfigurationAgent emmConfigurationAgent_;

    /**
     * Constructor.
     *
     * @param subject The initiating subject.
     * @param serverName The name of the CyviRa server to connect to.
     */
    public EMMConfigurationPortal(Subject subject, String serverName) {

	emmConfigurationAgent_ = new EMMConfigurationAgent(subject, serverName);
    }

    public ServerPacket getEMMConfiguration() {

		return emmConfigurationAgent_.getEMMConfiguration();
    }

    /**
     * This method sends a request to the server to get EMM settings
     * @param _selectedHost master/media server selected in console
     */
    public EMMSettingsInfo getEMMSettings(String _selectedHost, String _emmServer, int _emmPort) throws PortalException {

		return emmConfigurationAgent_.getEMMSettings(_selectedHost, _emmServer, _emmPort);
    }

    /**
     * This method sends a request to the server  to set the given EMM Settings for
     * the selected master server
     * @param _selectedHost master/media server selected in console
     * @param _key EMM Settings parameter for which setting needs to be changed
     * @param _value value for the _key to be set.
     */
    public void setEMMSettings(String _selectedHost, String _key, String _value, String _emmServer, int _emmPort) throws PortalException {

 		emmConfigurationAgent_.setEMMSettings( _selectedHost, _key, _value, _emmServer, _emmPort);
    }
}//EMMConfigurationPortal
