package vrts.shared;

import java.util.EventObject;

import vrts.nbu.admin.icache.misc.dto.ErrorInfo;

/**
 * Tells error state listeners about an error (partial failure) reported by a server call.
 */
public class ErrorEvent extends EventObject {

    private static final long serialVersionUID = 1L;

    private final transient ErrorInfo errorInfo;

    public ErrorEvent(Object source, ErrorInfo errorInfo) {
        super(source);
        this.errorInfo = errorInfo;
    }

    public ErrorInfo getErrorInfo() {
        return errorInfo;
    }
}
