package vrts.shared.utilities;

/**
 * The logging settings that Debug reads and saves: command logs, command line logs, the debug
 * mask (hex text such as "0x00010000"), try logs and time stamps.
 */
public class DebugInfo {

    private boolean enableCommandLogs;
    private boolean enableCommandLineLogs;
    private String debugMask;
    private boolean enableTryLogs;
    private boolean enableTimeStamp;

    public boolean isEnableCommandLogs() {
        return enableCommandLogs;
    }

    public void setEnableCommandLogs(boolean enableCommandLogs) {
        this.enableCommandLogs = enableCommandLogs;
    }

    public boolean isEnableCommandLineLogs() {
        return enableCommandLineLogs;
    }

    public void setEnableCommandLineLogs(boolean enableCommandLineLogs) {
        this.enableCommandLineLogs = enableCommandLineLogs;
    }

    public String getDebugMask() {
        return debugMask;
    }

    public void setDebugMask(String debugMask) {
        this.debugMask = debugMask;
    }

    public boolean isEnableTryLogs() {
        return enableTryLogs;
    }

    public void setEnableTryLogs(boolean enableTryLogs) {
        this.enableTryLogs = enableTryLogs;
    }

    public boolean isEnableTimeStamp() {
        return enableTimeStamp;
    }

    public void setEnableTimeStamp(boolean enableTimeStamp) {
        this.enableTimeStamp = enableTimeStamp;
    }
}
