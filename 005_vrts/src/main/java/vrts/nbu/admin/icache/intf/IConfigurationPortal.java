/*
 * Declares the same three calls as IConfigurationAgent: set an SRTListener, start analysis on
 * agent paths with arguments, and stop it.
 */
package vrts.nbu.admin.icache.intf;

import vrts.shared.admin.SRTListener;

public interface IConfigurationPortal {
    void analyzeConfiguration(String[] agentPath, String arguments);
    void setSRTListener(SRTListener srtListener);
    void stopAnalyzeConfiguration();
}
