package vrts.shared.server;

public class HostResolver {
}
