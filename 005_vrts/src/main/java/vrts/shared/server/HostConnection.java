package vrts.shared.server;

public class HostConnection {
}
