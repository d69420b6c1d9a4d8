package vrts.shared.server;

public class ServerRequestThread {
}
