package vrts.nbu.admin.icache.mediadevices;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.Agent;
import vrts.nbu.admin.icache.intf.IConfigurationAgent;
import vrts.nbu.admin.icache.mediadevices.builder.MMCrawlCommandBuilder;
import vrts.shared.admin.SRTListener;
import vrts.shared.server.ServerRequestThread;

/**
 * Agent class for Configuration objects. Includes calls to the server layer to access the
 * configuration information.
 */
public final class ConfigurationAgent extends Agent implements IConfigurationAgent {
    /**
     * Holds only the latest crawl, so stopAnalyzeConfiguration can stop just that one.
     */
    private ServerRequestThread configServerRequestThread_;
    private SRTListener srtListener_;

    public ConfigurationAgent(Subject subject, String serverName) {
        super(subject, serverName);
    }

    @Override
    public void setSRTListener(SRTListener srtListener) {
        this.srtListener_ = srtListener;
    }

    /**
     * Runs the mmcrawl command on the server in the background; results go to the SRT listener.
     */
    @Override
    public void analyzeConfiguration(String[] hosts, String driveName) {
        // Build the mmcrawl command
        StringBuffer cmdline = MMCrawlCommandBuilder.buildMMCrawlCommand(hosts,
            driveName,
            getSubject());
        System.out.println("ConfigurationAgent.analyzeConfiguration() ;)");

        // Send the command to the server for execution.
        debugPrint("SEND TO SERVER: " + cmdline.toString());
        //use background = true
        configServerRequestThread_ = new ServerRequestThread(srtListener_);
        configServerRequestThread_.execCommand(cmdline.toString(), true);


    }

    /**
     * Stops the MM crawl.
     *
     */
    @Override
    public void stopAnalyzeConfiguration() {
        // Does nothing if no crawl was ever started.
        if (configServerRequestThread_ != null) {
            debugPrint("stop clicked:  Stopping server request thread...");
            configServerRequestThread_.stop();
        }
    }
}
