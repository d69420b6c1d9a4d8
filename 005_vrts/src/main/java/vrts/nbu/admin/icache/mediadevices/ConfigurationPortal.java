package vrts.nbu.admin.icache.mediadevices;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.intf.IConfigurationAgent;
import vrts.nbu.admin.icache.intf.IConfigurationPortal;
import vrts.shared.admin.SRTListener;

/**
 * Portal class for Configuration objects. Portal classes are publicly exposed.
 * Methods are forwarded to the Agent class, which holds the server name and connection
 * information.
 */
public class ConfigurationPortal implements IConfigurationPortal {
    /**
     * Set once in the constructor, so never null afterwards; each portal has its own agent and so
     * its own running crawl.
     */
    private IConfigurationAgent agent = null;

    /**
     * The only constructor. Creates an instance of the corresponding Agent class and stores it
     * in a private field.
     */
    public ConfigurationPortal(Subject subject, String serverName) {
        agent = new ConfigurationAgent(subject, serverName);
    }

    /**
     * Delegates to the Agent class for the actual implementation.
     */
    @Override
    public void analyzeConfiguration(String[] hosts, String driveName) {
        agent.analyzeConfiguration(hosts, driveName);
    }

    @Override
    public void setSRTListener(SRTListener srtListener) {
        agent.setSRTListener(srtListener);
    }

    /**
     * Delegates stopping the analysis to the Agent class.
     */
    @Override
    public void stopAnalyzeConfiguration() {
        // Stops only a crawl started through this portal.
        agent.stopAnalyzeConfiguration();
    }
}
