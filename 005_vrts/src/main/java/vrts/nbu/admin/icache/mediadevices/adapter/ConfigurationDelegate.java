/*
 * Exposes configuration analysis through a PortalImpl base built with the caller's subject and
 * server name, while every analysis call is handed to a separate ConfigurationPortal created for
 * the same pair.
 */
package vrts.nbu.admin.icache.mediadevices.adapter;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.PortalImpl;
import vrts.nbu.admin.icache.intf.IConfigurationPortal;
import vrts.nbu.admin.icache.mediadevices.ConfigurationPortal;
import vrts.shared.admin.SRTListener;

public class ConfigurationDelegate extends PortalImpl implements IConfigurationPortal {
    private IConfigurationPortal portal;
    public ConfigurationDelegate(Subject subject, String serverName) {
        super(subject, serverName);
        // The inner portal is set after the superclass constructor has run, so it is available to
        // every method.
        portal = new ConfigurationPortal(subject, serverName);
    }

    @Override
    public void analyzeConfiguration(String[] serverNames, String queryString) {
        portal.analyzeConfiguration(serverNames, queryString);
    }

    @Override
    public void setSRTListener(SRTListener m_SRTListener) {        
        portal.setSRTListener(m_SRTListener);
    }

    @Override
    public void stopAnalyzeConfiguration() {
        portal.stopAnalyzeConfiguration();
    }
}
