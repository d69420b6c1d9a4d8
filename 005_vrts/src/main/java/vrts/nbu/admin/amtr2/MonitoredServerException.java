/*
 * Checked exception that carries, besides its message, the source object and an integer error
 * code, both returned unchanged by its getters.
 */
package vrts.nbu.admin.amtr2;

public class MonitoredServerException extends Exception {

  Object eventSource;
  int errorCode;

  public MonitoredServerException(Object source, String message, int error) {
    super(message);
    eventSource = source;
    errorCode = error;
  }

  public Object getSource() {
    return eventSource;
  }

  public int getErrorCode() {
    return errorCode;
  }
}
