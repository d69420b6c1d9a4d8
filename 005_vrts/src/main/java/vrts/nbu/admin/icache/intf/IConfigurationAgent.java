/*
 * Declares configuration analysis that runs on agent paths with an argument string, reports
 * through an SRTListener, and can be stopped.
 */
package vrts.nbu.admin.icache.intf;

import vrts.shared.admin.SRTListener;

public interface IConfigurationAgent {
    void setSRTListener(SRTListener srtListener);
    void analyzeConfiguration(String[] agentPath, String arguments);
    void stopAnalyzeConfiguration();
}
