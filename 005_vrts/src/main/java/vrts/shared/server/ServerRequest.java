package vrts.shared.server;

public class ServerRequest {
}
