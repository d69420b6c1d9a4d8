/*
 * Static entry point for usage telemetry. Constructing an instance creates and starts a
 * TelemetryNBSLAgent, stores it in a static field and turns recording on. The static record
 * methods then forward to the TelemetryData singleton, but only while the initialized flag is set.
 * shutDown clears that flag before stopping the agent.
 */
package vrts.nbu.admin.icache.telemetry;

import javax.security.auth.Subject;

public class Telemetry {

    private static TelemetryNBSLAgent agent; 
    /**
     * Static, so one flag is shared by every caller, and it gates all record methods.
     */
    private static boolean initialized = false;
    
    public Telemetry(Subject subject, String server){
        agent = new TelemetryNBSLAgent(subject, server);
        agent.start();
        initialized = true;
    }
    
    /**
     * Requires the constructor to have run first, because agent is null until then and this method
     * does not check initialized.
     */
    public static void changeServerConfig(Subject subject, String serverName){
        agent.changeServerConfig(subject, serverName);
    }
    
    /*Counter for each click of any component*/
    public static void recordClick(String componentName){
        if (initialized) {
            TelemetryData.getInstance().addClicks(componentName);
        }
    }
    
    /*Recording time for use cases*/
    public static void recordTime(String componentName, String useCase, long seconds){
        if (initialized) {
            TelemetryData.getInstance().addTimeHisto(componentName, useCase, seconds);
        }
    }
    
    /*Recording memory for use cases*/
    public static void recordMemory(String componentName, String useCase, long memory){
        if (initialized) {
            TelemetryData.getInstance().addMemoryHisto(componentName, useCase, memory);
        }
    }
    
    /*Recording a log message for a use case*/
    public static void addLogs(String useCase, String logTypes){
        if (initialized) {
            TelemetryData.getInstance().addLogs(useCase, logTypes);
        }
    }
    
    /*Enables or disables recording*/
    public static void setInitialized(boolean flag){
        // Only gates recording; setting it to true does not create or start an agent.
        initialized = flag;
    }
    
    public static void shutDown(boolean eod){
         if (initialized) {
             // Cleared before the agent stops, so record calls made from then on return without
             // touching TelemetryData, and a second shutDown does nothing.
             initialized = false;
             agent.shutDown(eod);
         }
    }
}
