/*
 * Receives messages to report, typed as ERROR_MESSAGE or INFORMATION_MESSAGE codes.
 */
package vrts.nbu.client.JBP;

public interface JBPMessageLogger
    {
    public static final int ERROR_MESSAGE = 0;
    public static final int INFORMATION_MESSAGE = 1;
    
    public void logMessage(int messageType, String message);
    }
