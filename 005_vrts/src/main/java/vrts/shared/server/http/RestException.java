package vrts.shared.server.http;

import org.springframework.web.client.RestClientException;

/**
 * An error answer of the server's web services: its error code (the service's own code when the
 * answer carries one, otherwise the HTTP status) and message.
 */
public class RestException extends RestClientException {

    private static final long serialVersionUID = 1L;

    private final int errorCode;

    private final String errorMessage;

    public RestException(int errorCode, String errorMessage) {
        super(errorMessage);
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
