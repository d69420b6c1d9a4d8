package vrts.shared.server;

public class ServerException extends Exception {
}
