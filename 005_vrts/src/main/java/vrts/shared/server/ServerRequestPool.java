package vrts.shared.server;

public class ServerRequestPool {
}
