/*
 * A static facade that forwards recording calls to the shared TelemetryData singleton, but only
 * while an initialized flag is set. Constructing an instance creates and starts the upload agent,
 * then sets the flag. shutDown clears the flag before stopping the agent, so later record calls
 * are ignored. Calls made before any construction are silently dropped.
 */
package vrts.nbu.admin.icache.telemetry;

import javax.security.auth.Subject;

public class Telemetry {
    private static TelemetryNBSLAgent agent;
    private static boolean initialized = false;
    
    public Telemetry(Subject subject, String serverName) {
        agent = new TelemetryNBSLAgent(subject,serverName);
        agent.start();
        initialized = true;
    }
    
    /**
     * Needs a prior construction, because agent stays null until then.
     */
    public static void changeServerConfig(Subject subject , String serverName) {
    	agent.changeServerConfig(subject, serverName);
    }
    
    public static void recordClick(String componentName) {
    	if (initialized) {
    		TelemetryData.getInstance().addClicks(componentName);
    	}
    }
    
    public static void recordTime(String componentName, String useCase, long seconds) {
    	if(initialized) {
    		TelemetryData.getInstance().addTimeHisto(componentName, useCase, seconds);
    	}
    }
    
    public static void recordMemory(String componentName, String useCase, long seconds) {
    	if(initialized) {
    		TelemetryData.getInstance().addMemoryHisto(componentName, useCase, seconds);
    	}
    }
    
    public static void addLogs(String useCase, String info) {
    	if(initialized) {
    		TelemetryData.getInstance().addLogs(useCase, info);
    	}
    }
    
    /**
     * A second call does nothing because the flag is already false; with pushdata true, the agent
     * uploads pending data on this thread before cancelling its timer.
     */
    public static void shutDown(boolean pushdata) {
    	if (initialized) {
    		initialized = false;
    		agent.shutDown(pushdata);
    	}
    }
}
