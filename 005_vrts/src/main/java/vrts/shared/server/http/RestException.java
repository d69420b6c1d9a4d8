package vrts.shared.server.http;

public class RestException extends Exception {
}
