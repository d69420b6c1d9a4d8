package vrts.shared.server;

public class ServerInterface {
}
